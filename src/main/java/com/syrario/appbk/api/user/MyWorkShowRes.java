/*
 * Response bundling dashboard counters for a user's workspace: goods and their listing states,
 * customers, trade and order states, community activity, messages and a not-passed count. Every
 * counter is a String that starts as "0", so an unset counter still reads as zero, and no setter
 * checks that a value is numeric. Each field has a plain getter and setter, and nothing here links
 * the counters, so totals are never derived from their parts.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

public class MyWorkShowRes extends BaseRes {
	private static final long serialVersionUID = 3812260708161165906L;

	// 商品管理
	private String goodsNum = "0"; // 我的商品-商品
	/**
	 * Counts are text, not numbers: callers doing arithmetic must parse them, and a null or
	 * non-numeric value set here passes through unchanged.
	 */
	private String topicNum = "0"; // 我的商品-话题
	private String coinNum = "0"; // 我的商品-金币
	private String reardNum = "0"; // 我的商品-奖励
	private String partnerNum = "0"; // 我的商品-合伙人列表
	private String checkPendingNum = "0"; // 我的商品-待审核

	// 商品统计数据
	private String putOnNum = "0"; // 已上架
	/**
	 * The listing-state counts are independent fields; nothing keeps them consistent with
	 * goodsNum.
	 */
	private String pullOffNum = "0"; // 已下架
	private String failNum = "0"; // 未通过

	// 客户管理
	private String collectionNum = "0"; // 客户管理-意向候选
	private String consultNum = "0"; // 客户管理-咨询列表
	// 交易管理
	private String OrderInSuspenseNum = "0"; // 交易管理-订单悬念
	/**
	 * The trade-management counts and the order-state counts below are separate fields with
	 * overlapping labels; setting one group leaves the other at "0".
	 */
	private String underWayNum = "0"; // 交易管理-进行中
	private String finishedNum = "0"; // 交易管理-已完成
	private String closedNum = "0"; // 交易管理-已关闭

	// 四种订单状态
	private String underWayOrderNum = "0"; // 进行中
	private String revokeOrderNum = "0"; // 已撤销
	private String finishedOrderNum = "0"; // 已完成
	private String closedOrderNum = "0"; // 已关闭

	// 社区管理
	private String commentNum = "0"; // 我的评论
	private String attentionsNum = "0"; // 我的关注
	private String fansNum = "0"; // 我的粉丝
	private String myCollectionNum = "0"; // 我的收藏

	// 消息
	private String messageNum = "0"; // 消息数量

	// 未通过
	private String disableNum = "0"; // 未通过

	/**
	 * disableNum and failNum carry the same not-passed label but are separate fields, so setting
	 * one leaves the other at "0".
	 */
	public String getDisableNum() {
		return disableNum;
	}

	public void setDisableNum(String disableNum) {
		this.disableNum = disableNum;
	}

	public String getPutOnNum() {
		return putOnNum;
	}

	public void setPutOnNum(String putOnNum) {
		this.putOnNum = putOnNum;
	}

	public String getPullOffNum() {
		return pullOffNum;
	}

	public void setPullOffNum(String pullOffNum) {
		this.pullOffNum = pullOffNum;
	}

	public String getFailNum() {
		return failNum;
	}

	public void setFailNum(String failNum) {
		this.failNum = failNum;
	}

	public String getCollectionNum() {
		return collectionNum;
	}

	public void setCollectionNum(String collectionNum) {
		this.collectionNum = collectionNum;
	}

	public String getConsultNum() {
		return consultNum;
	}

	public void setConsultNum(String consultNum) {
		this.consultNum = consultNum;
	}

	/**
	 * The field name begins with a capital letter, but Jackson derives the property from this
	 * getter, giving orderInSuspenseNum in JSON.
	 */
	public String getOrderInSuspenseNum() {
		return OrderInSuspenseNum;
	}

	/**
	 * Works without this because the parameter name differs from the field only in the case of its
	 * first letter.
	 */
	public void setOrderInSuspenseNum(String orderInSuspenseNum) {
		OrderInSuspenseNum = orderInSuspenseNum;
	}

	public String getUnderWayNum() {
		return underWayNum;
	}

	public void setUnderWayNum(String underWayNum) {
		this.underWayNum = underWayNum;
	}

	public String getFinishedNum() {
		return finishedNum;
	}

	public void setFinishedNum(String finishedNum) {
		this.finishedNum = finishedNum;
	}

	public String getClosedNum() {
		return closedNum;
	}

	public void setClosedNum(String closedNum) {
		this.closedNum = closedNum;
	}

	public String getUnderWayOrderNum() {
		return underWayOrderNum;
	}

	public void setUnderWayOrderNum(String underWayOrderNum) {
		this.underWayOrderNum = underWayOrderNum;
	}

	public String getRevokeOrderNum() {
		return revokeOrderNum;
	}

	public void setRevokeOrderNum(String revokeOrderNum) {
		this.revokeOrderNum = revokeOrderNum;
	}

	public String getFinishedOrderNum() {
		return finishedOrderNum;
	}

	public void setFinishedOrderNum(String finishedOrderNum) {
		this.finishedOrderNum = finishedOrderNum;
	}

	public String getClosedOrderNum() {
		return closedOrderNum;
	}

	public void setClosedOrderNum(String closedOrderNum) {
		this.closedOrderNum = closedOrderNum;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getAttentionsNum() {
		return attentionsNum;
	}

	public void setAttentionsNum(String attentionsNum) {
		this.attentionsNum = attentionsNum;
	}

	public String getFansNum() {
		return fansNum;
	}

	public void setFansNum(String fansNum) {
		this.fansNum = fansNum;
	}

	public String getMyCollectionNum() {
		return myCollectionNum;
	}

	public void setMyCollectionNum(String myCollectionNum) {
		this.myCollectionNum = myCollectionNum;
	}

	public String getMessageNum() {
		return messageNum;
	}

	public void setMessageNum(String messageNum) {
		this.messageNum = messageNum;
	}

	public String getCheckPendingNum() {
		return checkPendingNum;
	}

	public void setCheckPendingNum(String checkPendingNum) {
		this.checkPendingNum = checkPendingNum;
	}

	/**
	 * Accessors for the first counter group come last; member order has no effect on the bean.
	 */
	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getTopicNum() {
		return topicNum;
	}

	public void setTopicNum(String topicNum) {
		this.topicNum = topicNum;
	}

	public String getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(String coinNum) {
		this.coinNum = coinNum;
	}

	public String getReardNum() {
		return reardNum;
	}

	public void setReardNum(String reardNum) {
		this.reardNum = reardNum;
	}

	public String getPartnerNum() {
		return partnerNum;
	}

	public void setPartnerNum(String partnerNum) {
		this.partnerNum = partnerNum;
	}

}
