/*
 * Response that carries a list of ProjectLogSetType entries; the list is null until set.
 */
package com.syrario.appbk.api.project;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class ProjectLogSetTypeRes extends BaseRes {
	private static final long serialVersionUID = 4189055408964106739L;
	private List<ProjectLogSetType> ProjectLogSetTypeList;
	public List<ProjectLogSetType> getProjectLogSetTypeList() {
		return ProjectLogSetTypeList;
	}
	public void setProjectLogSetTypeList(List<ProjectLogSetType> projectLogSetTypeList) {
		// The parameter differs from the field only in the case of its first letter, so this plain
		// assignment reaches the field.
		ProjectLogSetTypeList = projectLogSetTypeList;
	}
}
