/*
 * Serializable record of one demand as listed to the user: its ids, type, three category names,
 * content, address, dates, a take count and two separate state codes. It holds no logic, and every
 * field is a boxed value or a string that stays null when absent, so readers must null-check
 * before unboxing.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * 需求信息: one demand of the demand hall, my demands or my grabs.
 */
public class DemandInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Kept apart from id: a demand carries both its own id and the id of a task.
	 */
	private Long taskId;
	// 1 shows the 求租 icon, any other the 求购 icon
	private Integer demandType;
	/**
	 * Three category names kept side by side, with no ids alongside them.
	 */
	private String categoryName;
	private String categoryNameTwo;
	private String categoryNameThree;
	private String demandContent;
	private String address;
	// 有效期
	private String demandEnd;
	/**
	 * Dates arrive and stay as text; nothing here parses or compares them.
	 */
	private String createdAt;
	/**
	 * Boxed count, so null and zero stay distinct.
	 */
	private Integer takeNum;
	// 需求状态
	private Integer status;
	// 列表状态 (index of the tab's state names)
	private Integer state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public Integer getDemandType() {
		return demandType;
	}

	public void setDemandType(Integer demandType) {
		this.demandType = demandType;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryNameTwo() {
		return categoryNameTwo;
	}

	public void setCategoryNameTwo(String categoryNameTwo) {
		this.categoryNameTwo = categoryNameTwo;
	}

	public String getCategoryNameThree() {
		return categoryNameThree;
	}

	public void setCategoryNameThree(String categoryNameThree) {
		this.categoryNameThree = categoryNameThree;
	}

	public String getDemandContent() {
		return demandContent;
	}

	public void setDemandContent(String demandContent) {
		this.demandContent = demandContent;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDemandEnd() {
		return demandEnd;
	}

	public void setDemandEnd(String demandEnd) {
		this.demandEnd = demandEnd;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public Integer getTakeNum() {
		return takeNum;
	}

	public void setTakeNum(Integer takeNum) {
		this.takeNum = takeNum;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Read separately from getStatus; this class does not tie the two codes to each other.
	 */
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
