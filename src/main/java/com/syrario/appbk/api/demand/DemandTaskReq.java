/*
 * Request naming a demand record by Id, plus the taker's phone and name, all stored unchecked.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseReq;

public class DemandTaskReq extends BaseReq {
	private static final long serialVersionUID = 1L;
	/**
	 * 帮买帮卖信息ID
	 */

	private Long Id;

	/**
	 * 	 接单人电话
	 */

	private String taskPhone;

	/**
	 * 	 接单人姓名/英文名
	 */

	private String taskName;

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	public String getTaskPhone() {
		return taskPhone;
	}

	public void setTaskPhone(String taskPhone) {
		this.taskPhone = taskPhone;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

}
