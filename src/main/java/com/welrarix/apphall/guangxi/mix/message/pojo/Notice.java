/*
 * Holds one notice as plain fields with getters and setters. Each setter stores its argument as
 * given, with no checks and no derived values, and a whole notice can be serialized and read back.
 */
package com.welrarix.apphall.guangxi.mix.message.pojo;

import java.io.Serializable;

/**
 * A notice kept in the local notice table (_notice of _hall.db).
 */
public class Notice implements Serializable {

	/**
	 * A fixed version id keeps serialized notices readable after compatible field changes. Without
	 * it the runtime computes one from the class shape, and a field edit would make earlier
	 * serialized copies fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Two separate ids are kept, a long id and an int nativeId. Nothing here ties one to the
	 * other, so whoever fills the notice must set both.
	 */
	private long id;
	private int nativeId;
	private String title;
	private String content;
	private int noticeType;
	/**
	 * Start and end are plain long values, with no check that startTime is not after endTime.
	 */
	private long startTime;
	private long endTime;
	private long createUserId;
	private long createDate;
	private long issuerUserId;
	private long issuerDate;
	private long receiveTime;
	private String createUserName;
	private String orgId;
	private String issuerOrgId;
	/**
	 * state and readStatus are bare ints with no allowed range here. An unset notice reports 0 for
	 * both, as it does for every number, and null for every string.
	 */
	private int state;
	private int readStatus;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getNativeId() {
		return nativeId;
	}

	public void setNativeId(int nativeId) {
		this.nativeId = nativeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(long createUserId) {
		this.createUserId = createUserId;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getIssuerUserId() {
		return issuerUserId;
	}

	public void setIssuerUserId(long issuerUserId) {
		this.issuerUserId = issuerUserId;
	}

	public long getIssuerDate() {
		return issuerDate;
	}

	public void setIssuerDate(long issuerDate) {
		this.issuerDate = issuerDate;
	}

	public long getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getIssuerOrgId() {
		return issuerOrgId;
	}

	public void setIssuerOrgId(String issuerOrgId) {
		this.issuerOrgId = issuerOrgId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}
}
