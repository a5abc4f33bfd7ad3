/*
 * A plain holder of the worksheet user's id, name, department, phone, contact and region values,
 * with no logic of its own.
 */
package com.welrarix.std.mobileom.util.po;

/**
 * The logged-in worksheet user, read from the local table mobile_eoms_user (BocoApp.getUserinfo)
 * or filled by Start from the login data.
 */
public class User {
	/**
	 * All fields are strings and stay null until their setter runs.
	 */
	private String userId;
	private String userName;
	private String deptId;
	private String deptName;
	private String phone;
	private String contact;
	private String regionId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
}
