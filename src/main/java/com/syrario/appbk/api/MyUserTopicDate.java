/*
 * Serializable set of five per-topic counters (award, collect, tread, praise and attention), held
 * as Integer with plain getters and setters.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

public class MyUserTopicDate implements Serializable {
	
	private static final long serialVersionUID = -229297236102435973L;

	/**
	 * Counters are null, not zero, until set, so unboxing an unset count to int throws
	 * NullPointerException. Nothing here increments the counters or keeps them non-negative.
	 */
	private Integer		    awardCount;
	
	private Integer          collectCount;

	private Integer          treadCount;
	
	private Integer         praiseCount;
	
	private Integer         attentionCount;

	public Integer getAwardCount() {
		return awardCount;
	}

	public void setAwardCount(Integer awardCount) {
		this.awardCount = awardCount;
	}

	public Integer getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(Integer collectCount) {
		this.collectCount = collectCount;
	}

	public Integer getTreadCount() {
		return treadCount;
	}

	public void setTreadCount(Integer treadCount) {
		this.treadCount = treadCount;
	}

	public Integer getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(Integer praiseCount) {
		this.praiseCount = praiseCount;
	}

	public Integer getAttentionCount() {
		return attentionCount;
	}

	public void setAttentionCount(Integer attentionCount) {
		this.attentionCount = attentionCount;
	}

}
