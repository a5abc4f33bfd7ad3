/*
 * Serializable description of an indicator group: id, name, graph type, time dimension and flags,
 * with plain accessors.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import java.io.Serializable;

public class IndicatorGroup implements Serializable {

	private String groupId;
	private String groupName;
	/**
	 * groupGraphType and dimTime are ints that default to 0 when never set.
	 */
	private int    groupGraphType;
	private int    dimTime;
	/**
	 * isSite is a string, not a boolean, so its accepted values are whatever the producer writes.
	 */
	private String isSite;
	private String groupDesc;    //数值描述
	/**
	 * Kept apart from the int dimTime; setting one does not update the other.
	 */
	private String dimTimeNum;   //指标维度时间
	
	
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getGroupGraphType() {
		return groupGraphType;
	}
	public void setGroupGraphType(int groupGraphType) {
		this.groupGraphType = groupGraphType;
	}
	public int getDimTime() {
		return dimTime;
	}
	public void setDimTime(int dimTime) {
		this.dimTime = dimTime;
	}
	public String getIsSite() {
		return isSite;
	}
	public void setIsSite(String isSite) {
		this.isSite = isSite;
	}
	public String getGroupDesc() {
		return groupDesc;
	}
	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}
	public String getDimTimeNum() {
		return dimTimeNum;
	}
	public void setDimTimeNum(String dimTimeNum) {
		this.dimTimeNum = dimTimeNum;
	}
	
	
}
