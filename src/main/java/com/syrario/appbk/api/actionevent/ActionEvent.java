/*
 * Mutable record of one user action: who acted, type and domain codes, a readable description,
 * machine-readable before and after states, the table and row it touched, a transaction state
 * code, and the source IP, location, device and time. Every field is an object wrapper, String or
 * Date, so each getter returns null until its setter runs. The setters store values as given, with
 * no checks or defaults.
 */
package com.syrario.appbk.api.actionevent;

import java.util.Date;

/**
 * 用户操作事件以及事件的前后状态记录说明
 */
public class ActionEvent {
	/** ID */
	private Long actioneventid;

	/** 操作发生用户ID */
	private Long usermainid;

	/** 操作类型 */
	private Integer actioneventtype;

	/** 操作域 */
	private Integer actioneventdomain;

	/** 操作描述（人阅读形式） */
	private String actioneventdesc;

	/** 操作前状态（机器阅读形式） */
	private String beforestate;

	/** 操作后状态（机器阅读形式） */
	private String afterstate;

	/** 主数据表名 */
	private String primarytablename;

	/** 主数据ID */
	private Long primarydataid;

	/** 事务状态 */
	private Integer transactionstate;

	/** 来源IP */
	private String occuredip;

	/** 来源区域 */
	private String occuredlocation;

	/** 来源设备 */
	private String occureddevice;

	/** 事件发生时间 */
	private Date occuredat;

	public Long getActioneventid() {
		return actioneventid;
	}

	public void setActioneventid(Long actioneventid) {
		this.actioneventid = actioneventid;
	}

	public Long getUsermainid() {
		return usermainid;
	}

	public void setUsermainid(Long usermainid) {
		this.usermainid = usermainid;
	}

	public Integer getActioneventtype() {
		return actioneventtype;
	}

	public void setActioneventtype(Integer actioneventtype) {
		this.actioneventtype = actioneventtype;
	}

	public Integer getActioneventdomain() {
		return actioneventdomain;
	}

	public void setActioneventdomain(Integer actioneventdomain) {
		this.actioneventdomain = actioneventdomain;
	}

	public String getActioneventdesc() {
		return actioneventdesc;
	}

	public void setActioneventdesc(String actioneventdesc) {
		this.actioneventdesc = actioneventdesc;
	}

	public String getBeforestate() {
		return beforestate;
	}

	/**
	 * Before and after states are kept as opaque strings; nothing here parses them or checks that
	 * they match each other.
	 */
	public void setBeforestate(String beforestate) {
		this.beforestate = beforestate;
	}

	public String getAfterstate() {
		return afterstate;
	}

	public void setAfterstate(String afterstate) {
		this.afterstate = afterstate;
	}

	public String getPrimarytablename() {
		return primarytablename;
	}

	/**
	 * Goes with primarydataid to locate the affected row; the two are set separately and neither
	 * checks the other.
	 */
	public void setPrimarytablename(String primarytablename) {
		this.primarytablename = primarytablename;
	}

	public Long getPrimarydataid() {
		return primarydataid;
	}

	public void setPrimarydataid(Long primarydataid) {
		this.primarydataid = primarydataid;
	}

	public Integer getTransactionstate() {
		return transactionstate;
	}

	/**
	 * Any Integer, including null, is accepted; no set of allowed transaction states is enforced
	 * here.
	 */
	public void setTransactionstate(Integer transactionstate) {
		this.transactionstate = transactionstate;
	}

	public String getOccuredip() {
		return occuredip;
	}

	public void setOccuredip(String occuredip) {
		this.occuredip = occuredip;
	}

	public String getOccuredlocation() {
		return occuredlocation;
	}

	public void setOccuredlocation(String occuredlocation) {
		this.occuredlocation = occuredlocation;
	}

	public String getOccureddevice() {
		return occureddevice;
	}

	public void setOccureddevice(String occureddevice) {
		this.occureddevice = occureddevice;
	}

	public Date getOccuredat() {
		return occuredat;
	}

	/**
	 * Stores the caller's Date reference, not a copy, so mutating that Date later changes this
	 * event's time too.
	 */
	public void setOccuredat(Date occuredat) {
		this.occuredat = occuredat;
	}
}
