package com.syrario.base.bean;

import com.syrario.appbk.api.BaseReq;

import java.io.File;
import java.util.List;

/**
 * 上传文件 request. NetUtil sends it as multipart: the files under "file" and mate
 * as a header.
 */
public class MultiUploadReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	// what the files are for, e.g. "avatar"
	private String mate;
	private List<File> fileList;

	public String getMate() {
		return mate;
	}

	public void setMate(String mate) {
		this.mate = mate;
	}

	public List<File> getFileList() {
		return fileList;
	}

	public void setFileList(List<File> fileList) {
		this.fileList = fileList;
	}
}
