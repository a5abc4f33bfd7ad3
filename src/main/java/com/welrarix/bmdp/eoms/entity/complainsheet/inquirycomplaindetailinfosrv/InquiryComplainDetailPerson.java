/*
 * Holds one record of the detail inquiry as a flat mutable bean of String and Calendar fields.
 * Each field has one getter that returns it as stored and one setter that stores its argument as
 * given, so no value is parsed, derived or validated. It implements Serializable without declaring
 * serialVersionUID, so the runtime derives that ID from the class shape, and adding, removing or
 * renaming any of these fields changes it.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class InquiryComplainDetailPerson implements Serializable {
    /**
     * bdeptContact and bdeptContactPhone are separate fields; setting one leaves the other
     * unchanged.
     */
    private String bdeptContact;
    private String bdeptContactPhone;
    private String complaintDesc;
    /**
     * complaintNum is held as a String. The class never parses it, so any text, including an empty
     * string, is kept.
     */
    private String complaintNum;
    private String complaintSource;
    private String customAttribution;
    private String customBrand;
    private String customLevel;
    private String customPhone;
    /**
     * customerName and customPhone, like the other custom fields, are stored exactly as given,
     * with no trimming or format check.
     */
    private String customerName;
    private String faultSite;
    private String mainInterfaceSheetType;
    /**
     * mainSearchTimes is a String, not a number. Any conversion is left to the code that reads it.
     */
    private String mainSearchTimes;
    /**
     * operateTypeList is a single String, while the import requests carry operateType as an int.
     * No conversion between the two happens here.
     */
    private String operateTypeList;
    private String parentCorrelation;
    private String preDealResult;
    private String remark;
    private String remarker;
    /**
     * repeatComplaintTimes is also a String, and it is stored and returned unparsed.
     */
    private String repeatComplaintTimes;
    /**
     * This sheetId has the same name as the sheetId in the request classes, but nothing in this
     * class links or copies between them.
     */
    private String sheetId;
    private String terminalType;
    private String title;
    private String toDeptId;
    private String urgentDegree;
    /**
     * btype1 is a single field with no numbered siblings in this class.
     */
    private String btype1;
    /**
     * complaintType1 through complaintType8 are eight independent String fields. Each accessor
     * touches only its own field, and nothing keeps them in order or consistent.
     */
    private String complaintType1;
    private String complaintType2;
    private String complaintType3;
    private String complaintType4;
    private String complaintType5;
    private String complaintType6;
    private String complaintType7;
    private String complaintType8;
    /**
     * All Calendar fields stay null until set, and no ordering among complaintTime, faultTime,
     * sendTime or the limit fields is checked.
     */
    private Calendar complaintTime;
    private Calendar faultTime;
    /**
     * mainKFDealLimit and mainKFTransmitLimit are independent Calendars; setting one does not
     * affect the other.
     */
    private Calendar mainKFDealLimit;
    private Calendar mainKFTransmitLimit;
    private Calendar remarkTime;
    private Calendar sendTime;
    /**
     * sheetAcceptLimit and sheetCompleteLimit are stored as given; the class never compares them.
     */
    private Calendar sheetAcceptLimit;
    private Calendar sheetCompleteLimit;

    public InquiryComplainDetailPerson() {
    }

    public String getBdeptContact() {
        return bdeptContact;
    }

    public void setBdeptContact(String bdeptContact) {
        this.bdeptContact = bdeptContact;
    }

    public String getBdeptContactPhone() {
        return bdeptContactPhone;
    }

    public void setBdeptContactPhone(String bdeptContactPhone) {
        this.bdeptContactPhone = bdeptContactPhone;
    }

    public String getComplaintDesc() {
        return complaintDesc;
    }

    public void setComplaintDesc(String complaintDesc) {
        this.complaintDesc = complaintDesc;
    }

    public String getComplaintNum() {
        return complaintNum;
    }

    public void setComplaintNum(String complaintNum) {
        this.complaintNum = complaintNum;
    }

    public String getComplaintSource() {
        return complaintSource;
    }

    public void setComplaintSource(String complaintSource) {
        this.complaintSource = complaintSource;
    }

    public String getCustomAttribution() {
        return customAttribution;
    }

    public void setCustomAttribution(String customAttribution) {
        this.customAttribution = customAttribution;
    }

    public String getCustomBrand() {
        return customBrand;
    }

    public void setCustomBrand(String customBrand) {
        this.customBrand = customBrand;
    }

    public String getCustomLevel() {
        return customLevel;
    }

    public void setCustomLevel(String customLevel) {
        this.customLevel = customLevel;
    }

    public String getCustomPhone() {
        return customPhone;
    }

    public void setCustomPhone(String customPhone) {
        this.customPhone = customPhone;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFaultSite() {
        return faultSite;
    }

    public void setFaultSite(String faultSite) {
        this.faultSite = faultSite;
    }

    public String getMainInterfaceSheetType() {
        return mainInterfaceSheetType;
    }

    public void setMainInterfaceSheetType(String mainInterfaceSheetType) {
        this.mainInterfaceSheetType = mainInterfaceSheetType;
    }

    public String getMainSearchTimes() {
        return mainSearchTimes;
    }

    public void setMainSearchTimes(String mainSearchTimes) {
        this.mainSearchTimes = mainSearchTimes;
    }

    public String getOperateTypeList() {
        return operateTypeList;
    }

    public void setOperateTypeList(String operateTypeList) {
        this.operateTypeList = operateTypeList;
    }

    public String getParentCorrelation() {
        return parentCorrelation;
    }

    public void setParentCorrelation(String parentCorrelation) {
        this.parentCorrelation = parentCorrelation;
    }

    public String getPreDealResult() {
        return preDealResult;
    }

    public void setPreDealResult(String preDealResult) {
        this.preDealResult = preDealResult;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarker() {
        return remarker;
    }

    public void setRemarker(String remarker) {
        this.remarker = remarker;
    }

    public String getRepeatComplaintTimes() {
        return repeatComplaintTimes;
    }

    public void setRepeatComplaintTimes(String repeatComplaintTimes) {
        this.repeatComplaintTimes = repeatComplaintTimes;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToDeptId() {
        return toDeptId;
    }

    public void setToDeptId(String toDeptId) {
        this.toDeptId = toDeptId;
    }

    public String getUrgentDegree() {
        return urgentDegree;
    }

    public void setUrgentDegree(String urgentDegree) {
        this.urgentDegree = urgentDegree;
    }

    public String getBtype1() {
        return btype1;
    }

    public void setBtype1(String btype1) {
        this.btype1 = btype1;
    }

    public String getComplaintType1() {
        return complaintType1;
    }

    public void setComplaintType1(String complaintType1) {
        this.complaintType1 = complaintType1;
    }

    public String getComplaintType2() {
        return complaintType2;
    }

    public void setComplaintType2(String complaintType2) {
        this.complaintType2 = complaintType2;
    }

    public String getComplaintType3() {
        return complaintType3;
    }

    public void setComplaintType3(String complaintType3) {
        this.complaintType3 = complaintType3;
    }

    public String getComplaintType4() {
        return complaintType4;
    }

    public void setComplaintType4(String complaintType4) {
        this.complaintType4 = complaintType4;
    }

    public String getComplaintType5() {
        return complaintType5;
    }

    public void setComplaintType5(String complaintType5) {
        this.complaintType5 = complaintType5;
    }

    public String getComplaintType6() {
        return complaintType6;
    }

    public void setComplaintType6(String complaintType6) {
        this.complaintType6 = complaintType6;
    }

    public String getComplaintType7() {
        return complaintType7;
    }

    public void setComplaintType7(String complaintType7) {
        this.complaintType7 = complaintType7;
    }

    public String getComplaintType8() {
        return complaintType8;
    }

    public void setComplaintType8(String complaintType8) {
        this.complaintType8 = complaintType8;
    }

    public Calendar getComplaintTime() {
        // Returns the stored Calendar, not a copy, so changing it alters this record's
        // complaintTime.
        return complaintTime;
    }

    public void setComplaintTime(Calendar complaintTime) {
        // Stores the caller's reference, so later edits to that Calendar show in this record.
        this.complaintTime = complaintTime;
    }

    public Calendar getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(Calendar faultTime) {
        this.faultTime = faultTime;
    }

    public Calendar getMainKFDealLimit() {
        return mainKFDealLimit;
    }

    public void setMainKFDealLimit(Calendar mainKFDealLimit) {
        this.mainKFDealLimit = mainKFDealLimit;
    }

    public Calendar getMainKFTransmitLimit() {
        return mainKFTransmitLimit;
    }

    public void setMainKFTransmitLimit(Calendar mainKFTransmitLimit) {
        this.mainKFTransmitLimit = mainKFTransmitLimit;
    }

    public Calendar getRemarkTime() {
        return remarkTime;
    }

    public void setRemarkTime(Calendar remarkTime) {
        this.remarkTime = remarkTime;
    }

    public Calendar getSendTime() {
        return sendTime;
    }

    public void setSendTime(Calendar sendTime) {
        this.sendTime = sendTime;
    }

    public Calendar getSheetAcceptLimit() {
        // Returns the same Calendar instance that was set, so a caller must copy it before
        // changing it if this record should stay unchanged.
        return sheetAcceptLimit;
    }

    public void setSheetAcceptLimit(Calendar sheetAcceptLimit) {
        this.sheetAcceptLimit = sheetAcceptLimit;
    }

    public Calendar getSheetCompleteLimit() {
        // Like the other Calendar getters, this returns the stored instance itself.
        return sheetCompleteLimit;
    }

    public void setSheetCompleteLimit(Calendar sheetCompleteLimit) {
        // Stores the reference as passed; null is accepted and clears the value.
        this.sheetCompleteLimit = sheetCompleteLimit;
    }
}
