/*
 * Serializable value object for one alarm: source, severity and type, vendor, network element and
 * equipment labels, province, region and city, sheet state and several text and id fields. Every
 * field is private with a plain getter and setter, with no validation and no derived values, so
 * callers read back exactly what the filling code supplied. It is the element type of the list in
 * PageinquiryAlarmSiteInfoResponse.
 */
package com.welrarix.bmdp.base.entity.po;

import java.io.Serializable;

/**
 * 告警信息类
 */
public class PageInquiryAlarmInfo implements Serializable {
	
	/**
	 * Times such as cancelTime and eventTime are kept as strings; nothing here parses or checks
	 * them, so their format is whatever the producer wrote.
	 */
	private String cancelTime;
	
	private String alarmSource;
	
	private String orgSeverity;
	
	private String logicAlarmType;
	
	private String logicSubAlarmType;
	
	private String alarmText;
	
	/**
	 * Primitive int, so an alarm whose vendor was never set reads as 0; vendorName is a separate
	 * field and nothing here keeps the two consistent.
	 */
	private int vendorID;
	
	private String vendorName;
	
	private String neLabel;
	
	private String eventTime;
	
	private String provinceName;
	
	private String regionName;
	
	private String effectService;
	
	private String cityName;
	
	/**
	 * Held as a String despite the Int in its name; it is set independently of eqpLabel and the ne
	 * fields.
	 */
	private String eqpIntId;
	
	private String neLocation;
	
	private String eqpLabel;
	
	private String probableCauseTxt;
	
	/**
	 * eqpObjectClass is a String, objectClass below is an int and objectClassName is a third
	 * field; no code here converts between them or keeps them in step.
	 */
	private String eqpObjectClass;
	
	private String objectClassName;
	
	private int objectClass;
	
	/**
	 * sendStatus and sheetStatus are ints defaulting to 0, so a never-filled object cannot be told
	 * apart from one explicitly set to status 0.
	 */
	private int sendStatus;
	
	private int sheetStatus;
	
	/**
	 * Stored independently of sheetStatus; a sheet number can be present whatever the status value
	 * is.
	 */
	private String sheetNo;
	
	private String professionalType;
	
	private String projName;
	
	/**
	 * Another int status with default 0 when unset.
	 */
	private int alarmResourceStatus;
	
	/**
	 * fp0 to fp3 are four long values with plain getters and setters; each reads 0 until set and
	 * the class treats all four alike.
	 */
	private long fp0;
	
	private long fp1;
	
	private long fp2;
	
	private long fp3;
	
	/**
	 * titleText, alarmTitleTrans and mainAlarmDescTrans are kept apart from alarmText and
	 * probableCauseTxt; none is computed from another.
	 */
	private String titleText;
	
	private String alarmTitleTrans;
	
	private String mainAlarmDescTrans;
	
	/**
	 * standardAlarmId and nmsAlarmId are two independent string ids; setting one leaves the other
	 * untouched.
	 */
	private String standardAlarmId;
	
	private String nmsAlarmId;

	/**
	 * Accessors from here on only read or write one field each, so null strings pass through
	 * unchanged in both directions.
	 */
	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public String getAlarmTitleTrans() {
		return alarmTitleTrans;
	}

	public void setAlarmTitleTrans(String alarmTitleTrans) {
		this.alarmTitleTrans = alarmTitleTrans;
	}

	public String getMainAlarmDescTrans() {
		return mainAlarmDescTrans;
	}

	public void setMainAlarmDescTrans(String mainAlarmDescTrans) {
		this.mainAlarmDescTrans = mainAlarmDescTrans;
	}

	public String getStandardAlarmId() {
		return standardAlarmId;
	}

	public void setStandardAlarmId(String standardAlarmId) {
		this.standardAlarmId = standardAlarmId;
	}

	public String getNmsAlarmId() {
		return nmsAlarmId;
	}

	public void setNmsAlarmId(String nmsAlarmId) {
		this.nmsAlarmId = nmsAlarmId;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getAlarmSource() {
		return alarmSource;
	}

	public void setAlarmSource(String alarmSource) {
		this.alarmSource = alarmSource;
	}

	public String getOrgSeverity() {
		return orgSeverity;
	}

	public void setOrgSeverity(String orgSeverity) {
		this.orgSeverity = orgSeverity;
	}

	public String getLogicAlarmType() {
		return logicAlarmType;
	}

	public void setLogicAlarmType(String logicAlarmType) {
		this.logicAlarmType = logicAlarmType;
	}

	public String getLogicSubAlarmType() {
		return logicSubAlarmType;
	}

	public void setLogicSubAlarmType(String logicSubAlarmType) {
		this.logicSubAlarmType = logicSubAlarmType;
	}

	public String getAlarmText() {
		return alarmText;
	}

	public void setAlarmText(String alarmText) {
		this.alarmText = alarmText;
	}

	public int getVendorID() {
		return vendorID;
	}

	public void setVendorID(int vendorID) {
		this.vendorID = vendorID;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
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

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getEffectService() {
		return effectService;
	}

	public void setEffectService(String effectService) {
		this.effectService = effectService;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getEqpIntId() {
		return eqpIntId;
	}

	public void setEqpIntId(String eqpIntId) {
		this.eqpIntId = eqpIntId;
	}

	public String getEqpLabel() {
		return eqpLabel;
	}

	public void setEqpLabel(String eqpLabel) {
		this.eqpLabel = eqpLabel;
	}

	public String getNeLocation() {
		return neLocation;
	}

	public void setNeLocation(String neLocation) {
		this.neLocation = neLocation;
	}

	public String getProbableCauseTxt() {
		return probableCauseTxt;
	}

	public void setProbableCauseTxt(String probableCauseTxt) {
		this.probableCauseTxt = probableCauseTxt;
	}

	public String getEqpObjectClass() {
		return eqpObjectClass;
	}

	public void setEqpObjectClass(String eqpObjectClass) {
		this.eqpObjectClass = eqpObjectClass;
	}

	public String getObjectClassName() {
		return objectClassName;
	}

	public void setObjectClassName(String objectClassName) {
		this.objectClassName = objectClassName;
	}

	public int getObjectClass() {
		return objectClass;
	}

	public void setObjectClass(int objectClass) {
		this.objectClass = objectClass;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public int getSheetStatus() {
		return sheetStatus;
	}

	public void setSheetStatus(int sheetStatus) {
		this.sheetStatus = sheetStatus;
	}

	public String getSheetNo() {
		return sheetNo;
	}

	public void setSheetNo(String sheetNo) {
		this.sheetNo = sheetNo;
	}

	public String getProfessionalType() {
		return professionalType;
	}

	public void setProfessionalType(String professionalType) {
		this.professionalType = professionalType;
	}

	public String getProjName() {
		return projName;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public int getAlarmResourceStatus() {
		return alarmResourceStatus;
	}

	public void setAlarmResourceStatus(int alarmResourceStatus) {
		this.alarmResourceStatus = alarmResourceStatus;
	}

	public long getFp0() {
		return fp0;
	}

	public void setFp0(long fp0) {
		this.fp0 = fp0;
	}

	public long getFp1() {
		return fp1;
	}

	public void setFp1(long fp1) {
		this.fp1 = fp1;
	}

	public long getFp2() {
		return fp2;
	}

	public void setFp2(long fp2) {
		this.fp2 = fp2;
	}

	public long getFp3() {
		return fp3;
	}

	public void setFp3(long fp3) {
		this.fp3 = fp3;
	}
	
	
}
