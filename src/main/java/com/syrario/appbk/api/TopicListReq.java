/*
 * Paged topic list request built on BaseReq, so it also carries lang. Callers set page and
 * pageSize plus optional filters by publisher, keyword, module and campaign state; every field is
 * boxed, so an unset filter stays null.
 */
package com.syrario.appbk.api;

/**
 * 帖子列表 request; topic.TopicListReq and guest.TopicListReq extend it.
 */
public class TopicListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/**
	 * No default or lower bound is applied to page or pageSize here.
	 */
	private Integer page;
	private Integer pageSize;
	/**
	 * publisherId is an Integer, although user ids elsewhere, as in UserBasic, are Longs.
	 */
	private Integer publisherId;
	private Integer publisherType;
	private String keyword;
	// 模块id, comma separated
	private String moduleId;
	private Integer campaignState;

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getPublisherId() {
		return publisherId;
	}

	public void setPublisherId(Integer publisherId) {
		this.publisherId = publisherId;
	}

	public Integer getPublisherType() {
		return publisherType;
	}

	public void setPublisherType(Integer publisherType) {
		this.publisherType = publisherType;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public Integer getCampaignState() {
		return campaignState;
	}

	public void setCampaignState(Integer campaignState) {
		this.campaignState = campaignState;
	}
}
