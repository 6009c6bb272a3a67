/*
 * Reuses the api-package TopicListReq unchanged under the guest package.
 */
package com.syrario.appbk.api.guest;

public class TopicListReq extends com.syrario.appbk.api.TopicListReq {
	private static final long serialVersionUID = 1L;

}
