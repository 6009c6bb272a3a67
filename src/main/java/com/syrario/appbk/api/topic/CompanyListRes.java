/*
 * Returns a List of Company entries, each carrying its own topic list, so one response nests two
 * levels of lists.
 */
package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 企业列表响应对象
 */
public class CompanyListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<Company> companyList;

	public List<Company> getCompanyList() {
		return companyList;
	}

	public void setCompanyList(List<Company> companyList) {
		this.companyList = companyList;
	}
}
