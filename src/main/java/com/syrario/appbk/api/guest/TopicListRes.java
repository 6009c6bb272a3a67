/*
 * Reuses the api-package TopicListRes unchanged under the guest package.
 */
package com.syrario.appbk.api.guest;

public class TopicListRes extends com.syrario.appbk.api.TopicListRes {

	private static final long serialVersionUID = 1L;


}
