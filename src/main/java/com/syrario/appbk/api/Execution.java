/*
 * Serializable record of one execution: the executor, start and end strings, result, remark,
 * location and the id of the task it belongs to. Each field has a getter and a setter, and neither
 * checks the value.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

public class Execution implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These fields have package access, so other classes in this package can read or write them
	 * directly without going through the setters.
	 */
	UserBasic executor;
     
	/**
	 * Start and end are plain strings, and this class checks no format and no ordering between
	 * them.
	 */
	String executionStart;

	String executionEnd;
	
	String executionResult;
	
	String executionRemark;
	
	Long taskId;
	
	String executionLocation;
	
	public String getExecutionLocation() {
		return executionLocation;
	}

	public void setExecutionLocation(String executionLocation) {
		this.executionLocation = executionLocation;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public String getExecutionRemark() {
		return executionRemark;
	}

	public void setExecutionRemark(String executionRemark) {
		this.executionRemark = executionRemark;
	}

	public String getExecutionResult() {
		return executionResult;
	}

	public void setExecutionResult(String executionResult) {
		this.executionResult = executionResult;
	}

	public String getExecutionStart() {
		return executionStart;
	}

	public void setExecutionStart(String executionStart) {
		this.executionStart = executionStart;
	}

	public String getExecutionEnd() {
		return executionEnd;
	}

	public void setExecutionEnd(String executionEnd) {
		this.executionEnd = executionEnd;
	}

	public UserBasic getExecutor() {
		return executor;
	}

	public void setExecutor(UserBasic executor) {
		this.executor = executor;
	}
	
}
