/*
 * Plain holder pairing an Integer projectsteptype with updatedat kept as a String, not a date
 * type; nothing here parses or checks it.
 */
package com.syrario.appbk.api.project;

public class ProjectLogSetType {
	private Integer projectsteptype;
	private String updatedat;	
	public Integer getProjectsteptype() {
		return projectsteptype;
	}
	public void setProjectsteptype(Integer projectsteptype) {
		this.projectsteptype = projectsteptype;
	}
	public String getUpdatedat() {
		return updatedat;
	}
	public void setUpdatedat(String updatedat) {
		this.updatedat = updatedat;
	}
}
