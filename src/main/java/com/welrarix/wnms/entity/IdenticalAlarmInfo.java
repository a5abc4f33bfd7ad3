/*
 * Holds one same-source alarm's data as eleven String fields, among them region, city, label,
 * event time, title, severity, vendor and object class, each with a plain getter and setter.
 * Setters store the value as given, with no null check, parsing or validation, so eventTime and
 * orgSeverity stay text. The class implements Serializable, so instances can be written by Java
 * serialization as long as their fields are Strings.
 */
package com.welrarix.wnms.entity;

import java.io.Serializable;

public class IdenticalAlarmInfo implements Serializable {

	private String regionName;

	private String cityName;

	private String neLabel;

	private String eventTime;

	private String alarmTitleText;

	/**
	 * Kept as a String; no numeric range is checked here.
	 */
	private String orgSeverity;

	private String standardAlarmId;

	private String alarmResourceStatus;

	private String vendorName;

	private String objectClass;

	private String networkTypeTop;

	/**
	 * networkTypeTop is the only field whose accessors come before the others; it is stored like
	 * the rest, unchanged.
	 */
	public String getNetworkTypeTop() {
		return networkTypeTop;
	}

	public void setNetworkTypeTop(String networkTypeTop) {
		this.networkTypeTop = networkTypeTop;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getNeLabel() {
		return neLabel;
	}

	public void setNeLabel(String neLabel) {
		this.neLabel = neLabel;
	}

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getAlarmTitleText() {
		return alarmTitleText;
	}

	public void setAlarmTitleText(String alarmTitleText) {
		this.alarmTitleText = alarmTitleText;
	}

	public String getObjectClass() {
		return objectClass;
	}

	public void setObjectClass(String objectClass) {
		this.objectClass = objectClass;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getOrgSeverity() {
		return orgSeverity;
	}

	public void setOrgSeverity(String orgSeverity) {
		this.orgSeverity = orgSeverity;
	}

	public String getStandardAlarmId() {
		return standardAlarmId;
	}

	public void setStandardAlarmId(String standardAlarmId) {
		this.standardAlarmId = standardAlarmId;
	}

	public String getAlarmResourceStatus() {
		return alarmResourceStatus;
	}

	public void setAlarmResourceStatus(String alarmResourceStatus) {
		this.alarmResourceStatus = alarmResourceStatus;
	}

}
