/*
 * Presents a Task as a flat response: each getter and setter pair forwards straight to the wrapped
 * Task, so this class stores no task data of its own. The no-argument constructor creates a fresh
 * Task. The other constructor adopts the caller's Task by reference, so setters here change that
 * same object, and changes made to it elsewhere show through the getters. Passing null to that
 * constructor makes every accessor throw NullPointerException.
 */
package com.syrario.appbk.api.task;

import com.syrario.appbk.api.Assignment;
import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.Execution;
import com.syrario.appbk.api.Task;

import java.util.List;

public class TaskInfoRes extends BaseRes {

  private static final long serialVersionUID = 1L;
  
  /**
   * The single backing object for every property below; it is null only when the Task constructor
   * was given null.
   */
  Task task;
  
  public String getRemark() {
    return task.getRemark();
  }

  public void setRemark(String remark) {
    task.setRemark(remark);
  }

  /**
   * Gives the delegating accessors a non-null target, so a response built this way can be filled
   * through the setters alone.
   */
  public TaskInfoRes () {
    task = new Task();
  }
  
  /**
   * Keeps the reference rather than copying it; for example, calling setTaskName on this response
   * also renames the caller's Task.
   */
  public TaskInfoRes (Task task) {
    this.task = task;
  }
  
  /**
   * The parent is another full Task object, not an id, so it is passed through unwrapped.
   */
  public Task getParentTask() {
    return task.getParentTask();
  }

  public void setParentTask(Task parentTask) {
    task.setParentTask(parentTask);
  }

  public Long getTaskId() {
    return task.getTaskId();
  }

  public void setTaskId(Long taskId) {
    task.setTaskId(taskId);
  }

  public Integer getTaskType() {
    return task.getTaskType();
  }

  public void setTaskType(Integer taskType) {
    task.setTaskType(taskType);
  }

  public String getTaskName() {
    return task.getTaskName();
  }

  public void setTaskName(String taskName) {
    task.setTaskName(taskName);
  }

  public Integer getTaskState() {
    return task.getTaskState();
  }

  public void setTaskState(Integer taskState) {
    task.setTaskState(taskState);
  }

  public String getTaskContent() {
    return task.getTaskContent();
  }

  public void setTaskContent(String taskContent) {
    task.setTaskContent(taskContent);
  }

  public Integer getProgress() {
    return task.getProgress();
  }

  public void setProgress(Integer progress) {
    task.setProgress(progress);
  }

  public Integer getPriority() {
    return task.getPriority();
  }

  public void setPriority(Integer priority) {
    task.setPriority(priority);
  }

  public Integer getScore() {
    return task.getScore();
  }

  public void setScore(Integer score) {
    task.setScore(score);
  }

  public String getScoreReason() {
    return task.getScoreReason();
  }

  public void setScoreReason(String scoreReason) {
    task.setScoreReason(scoreReason);
  }

  public String getTaskResult() {
    return task.getTaskResult();
  }

  public void setTaskResult(String taskResult) {
    task.setTaskResult(taskResult);
  }

  public String getPlanedStart() {
    return task.getPlanedStart();
  }

  public void setPlanedStart(String planedStart) {
    task.setPlanedStart(planedStart);
  }

  public String getPlanedEnd() {
    return task.getPlanedEnd();
  }

  public void setPlanedEnd(String planedEnd) {
    task.setPlanedEnd(planedEnd);
  }

  public String getAssignedTo() {
    return task.getAssignedTo();
  }

  public void setAssignedTo(String assignedTo) {
    task.setAssignedTo(assignedTo);
  }

  public String getCreateTime() {
    return task.getCreateTime();
  }

  public void setCreateTime(String createTime) {
    task.setCreateTime(createTime);
  }

  public String getUpdatedAt() {
    return task.getUpdatedAt();
  }

  public void setUpdatedAt(String updatedAt) {
    task.setUpdatedAt(updatedAt);
  }

  /**
   * Returns whatever Task returns; whether that is the Task's own list or a copy depends on
   * Task.getAssignmentList, and the same holds for the execution and attachment lists.
   */
  public List<Assignment> getAssignmentList() {
    return task.getAssignmentList();
  }

  public void setAssignmentList(List<Assignment> assignmentList) {
    task.setAssignmentList(assignmentList);
  }

  public List<Execution> getExecutionList() {
    return task.getExecutionList();
  }

  public void setExecutionList(List<Execution> executionList) {
    task.setExecutionList(executionList);
  }

  public List<String> getAttachmentList() {
    return task.getAttachmentList();
  }

  public void setAttachmentList(List<String> attachmentList) {
    task.setAttachmentList(attachmentList);
  }
  
}
