/*
 * Serializable record of one task, holding its descriptive text, numeric state, progress, priority
 * and score codes, planned and actual time strings, its parent task and three child lists.
 * parentTask is itself a Task, so a chain of parents can nest to any depth, with each level a full
 * record. Nothing here checks one field against another, such as the planned start against the
 * planned end.
 */
package com.syrario.appbk.api;

import java.io.Serializable;
import java.util.List;

/**
 * 任务. TaskInfoRes shows one Task as flat properties.
 */
public class Task implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long taskId;
	private Integer taskType;
	private String taskName;
	private Integer taskState;
	private String taskContent;
	private String remark;
	/**
	 * Boxed, so null means not reported; no range such as 0 to 100 is enforced.
	 */
	private Integer progress;
	private Integer priority;
	/**
	 * score and scoreReason are stored independently; setting one neither clears nor requires the
	 * other.
	 */
	private Integer score;
	private String scoreReason;
	private String taskResult;
	/**
	 * Planned dates are strings, so their order and validity are left to the code that reads them.
	 */
	private String planedStart;
	private String planedEnd;
	/**
	 * assignedTo is a single string, separate from assignmentList, and nothing keeps the two
	 * consistent.
	 */
	private String assignedTo;
	private String createTime;
	private String updatedAt;
	/**
	 * Self-reference: a cycle, such as a task set as its own parent, would make a recursive walk
	 * up the parents never end.
	 */
	private Task parentTask;
	private List<Assignment> assignmentList;
	private List<Execution> executionList;
	/**
	 * Attachments are plain strings, not Attachment objects, unlike the other two lists.
	 */
	private List<String> attachmentList;

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public Integer getTaskType() {
		return taskType;
	}

	public void setTaskType(Integer taskType) {
		this.taskType = taskType;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public Integer getTaskState() {
		return taskState;
	}

	public void setTaskState(Integer taskState) {
		this.taskState = taskState;
	}

	public String getTaskContent() {
		return taskContent;
	}

	public void setTaskContent(String taskContent) {
		this.taskContent = taskContent;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getProgress() {
		return progress;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getScoreReason() {
		return scoreReason;
	}

	public void setScoreReason(String scoreReason) {
		this.scoreReason = scoreReason;
	}

	public String getTaskResult() {
		return taskResult;
	}

	public void setTaskResult(String taskResult) {
		this.taskResult = taskResult;
	}

	public String getPlanedStart() {
		return planedStart;
	}

	public void setPlanedStart(String planedStart) {
		this.planedStart = planedStart;
	}

	public String getPlanedEnd() {
		return planedEnd;
	}

	public void setPlanedEnd(String planedEnd) {
		this.planedEnd = planedEnd;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Task getParentTask() {
		return parentTask;
	}

	public void setParentTask(Task parentTask) {
		this.parentTask = parentTask;
	}

	public List<Assignment> getAssignmentList() {
		return assignmentList;
	}

	public void setAssignmentList(List<Assignment> assignmentList) {
		this.assignmentList = assignmentList;
	}

	public List<Execution> getExecutionList() {
		return executionList;
	}

	public void setExecutionList(List<Execution> executionList) {
		this.executionList = executionList;
	}

	/**
	 * Returns the stored list itself, so a caller that adds to it changes this task.
	 */
	public List<String> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<String> attachmentList) {
		this.attachmentList = attachmentList;
	}
}
