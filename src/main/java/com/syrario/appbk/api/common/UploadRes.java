/*
 * Holds the attachment list returned by an image upload. The list reference is stored and returned
 * as is, not copied.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 上传图片响应对象
 */
public class UploadRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set, which is a different state from an empty list.
	 */
	private List<Attachment> attachments;

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}
}
