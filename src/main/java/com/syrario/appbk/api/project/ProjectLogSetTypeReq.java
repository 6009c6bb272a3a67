/*
 * Request adding an Integer sourcetype and a Long sourcepk to BaseReq; both are null until set.
 */
package com.syrario.appbk.api.project;

import com.syrario.appbk.api.BaseReq;

public class ProjectLogSetTypeReq extends BaseReq {
	/**
	 * Shares its value with GetProSetReq, which is harmless because each class is checked on its
	 * own.
	 */
	private static final long serialVersionUID = 6718019387797988946L;
	private Integer sourcetype;
	private Long sourcepk;
	public Integer getSourcetype() {
		return sourcetype;
	}
	public void setSourcetype(Integer sourcetype) {
		this.sourcetype = sourcetype;
	}
	public Long getSourcepk() {
		return sourcepk;
	}
	public void setSourcepk(Long sourcepk) {
		this.sourcepk = sourcepk;
	}
}
