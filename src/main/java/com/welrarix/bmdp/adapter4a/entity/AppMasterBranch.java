/*
 * Request entity for one link between a master user and a branch user in a group, carrying the
 * branch's name, password, phone and group name alongside. It is the argument that addData and
 * modifyData of IMasterBranchOperationService take, and it adds no logic beyond plain getters and
 * setters over the inherited common request fields.
 */
package com.welrarix.bmdp.adapter4a.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class AppMasterBranch extends CommMsgRequest {
	private String masterUserId;
	private String branchUserId;
	/**
	 * masterUserId, branchUserId and branchGroupId are the same three identifiers that deleteData
	 * takes as separate arguments instead of a whole entity.
	 */
	private String branchGroupId;
	private String masterName;
	private String branchName;
	private String branchPassword;
	private String branchPhone;
	private String branchGroupName;

	public String getMasterUserId() {
		return masterUserId;
	}

	public void setMasterUserId(String masterUserId) {
		this.masterUserId = masterUserId;
	}

	public String getBranchUserId() {
		return branchUserId;
	}

	public void setBranchUserId(String branchUserId) {
		this.branchUserId = branchUserId;
	}

	public String getBranchGroupId() {
		return branchGroupId;
	}

	public void setBranchGroupId(String branchGroupId) {
		this.branchGroupId = branchGroupId;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBranchPassword() {
		return branchPassword;
	}

	public void setBranchPassword(String branchPassword) {
		this.branchPassword = branchPassword;
	}

	public String getBranchPhone() {
		return branchPhone;
	}

	public void setBranchPhone(String branchPhone) {
		this.branchPhone = branchPhone;
	}

	public String getBranchGroupName() {
		return branchGroupName;
	}

	public void setBranchGroupName(String branchGroupName) {
		this.branchGroupName = branchGroupName;
	}

}
