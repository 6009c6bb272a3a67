/*
 * Serializable holder for a single package-visible topicId, exposed through a getter and a setter.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

public class TopicEs implements Serializable {

	private static final long serialVersionUID = 1L;
	
	Long topicId;

	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

}
