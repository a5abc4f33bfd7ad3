/*
 * Serializable bean for one alarm record and the element type of IdenticalAlarmResponse's list.
 * Its eighteen properties are each a private field with a plain getter and setter, with no checks
 * or conversions. All but orgSeverity are strings that stay null until set; orgSeverity is an int
 * that reads 0 until set.
 */
package com.welrarix.wnms.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and stops older serialized forms from being read.
 */
public class PageInquiryAlarmInfo implements Serializable {

    private String alarmText;
    private String alarmTitleTrans;
    /**
     * Times, like eventTime below, are kept as plain strings; nothing here parses them or checks
     * their format.
     */
    private String cancelTime;
    private String cityName;
    private String eqpIntId;
    private String eventTime;
    private String neLabel;
    private String objectClass;
    private String objectClassName;
    /**
     * A primitive int, so an unset value cannot be told apart from a real 0.
     */
    private int orgSeverity;
    private String professionalType;
    private String regionName;
    private String sendStatus;
    /**
     * Sheet fields are stored separately; nothing ties sheetStatus to sheetNo being set.
     */
    private String sheetNo;
    private String sheetStatus;
    private String standardAlarmId;
    private String titleText;
    private String vendorName;

    public String getAlarmText() {
        return alarmText;
    }

    public void setAlarmText(String alarmText) {
        this.alarmText = alarmText;
    }

    public String getAlarmTitleTrans() {
        return alarmTitleTrans;
    }

    public void setAlarmTitleTrans(String alarmTitleTrans) {
        this.alarmTitleTrans = alarmTitleTrans;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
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

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getNeLabel() {
        return neLabel;
    }

    public void setNeLabel(String neLabel) {
        this.neLabel = neLabel;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    public String getObjectClassName() {
        return objectClassName;
    }

    public void setObjectClassName(String objectClassName) {
        this.objectClassName = objectClassName;
    }

    public int getOrgSeverity() {
        return orgSeverity;
    }

    /**
     * Any int is accepted, negatives included; there is no range check.
     */
    public void setOrgSeverity(int orgSeverity) {
        this.orgSeverity = orgSeverity;
    }

    public String getProfessionalType() {
        return professionalType;
    }

    public void setProfessionalType(String professionalType) {
        this.professionalType = professionalType;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public String getSheetStatus() {
        return sheetStatus;
    }

    public void setSheetStatus(String sheetStatus) {
        this.sheetStatus = sheetStatus;
    }

    public String getStandardAlarmId() {
        return standardAlarmId;
    }

    public void setStandardAlarmId(String standardAlarmId) {
        this.standardAlarmId = standardAlarmId;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
