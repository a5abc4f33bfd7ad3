/*
 * Carries five strings about an alarm worksheet: work sheet code, alarm title, alarmNeName, alarm
 * time and vendor name. Each has a plain getter and setter that store and return the value without
 * checks.
 */
package com.mobile.troubleassistant.activity.po;

public class PretreatmentBean {
	private String workSheetCode;
	private String alarmTitle;
	private String alarmNeName;
	private String alarmTime;
	private String venderName;

	public String getWorkSheetCode() {
		return workSheetCode;
	}

	public void setWorkSheetCode(String workSheetCode) {
		this.workSheetCode = workSheetCode;
	}

	public String getAlarmTitle() {
		return alarmTitle;
	}

	/**
	 * The parameter is named alarmName, but it is stored as the alarm title.
	 */
	public void setAlarmTitle(String alarmName) {
		this.alarmTitle = alarmName;
	}

	public String getAlarmNeName() {
		return alarmNeName;
	}

	public void setAlarmNeName(String alarmNeName) {
		this.alarmNeName = alarmNeName;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}

	public String getVenderName() {
		return venderName;
	}

	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}
}
