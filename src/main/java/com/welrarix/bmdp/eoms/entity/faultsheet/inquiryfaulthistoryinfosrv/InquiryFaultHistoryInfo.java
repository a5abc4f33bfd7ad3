/*
 * Stores one entry of a sheet's handling history as thirty-one strings and five Calendar
 * timestamps, each with a plain getter and setter. Setters assign their argument directly without
 * checks. Fields therefore start as null, and any value, null included, is kept as given.
 * InquiryFaultHistoryInfoSrvResponse carries a list of these entries.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class InquiryFaultHistoryInfo implements Serializable {
    private String dealContent;
    private String dealPerformDesc;
    private String faultDealDesc;
    /**
     * This is a String, not a number or duration, so no unit or range is enforced here. Any
     * arithmetic on it needs parsing outside this class, and that parsing must handle null and
     * non-numeric text.
     */
    private String linkAffectTimeLength;
    private String linkDealStep;
    private String linkFaultDealResult;
    private String linkFaultReasonSort;
    private String linkFaultReasonSubsection;
    /**
     * The six linkIf fields are plain Strings, so the class accepts any text for them and defines
     * no true or false values. Comparisons must use whatever values the service actually sends.
     */
    private String linkIfAddCaseDataBase;
    private String linkIfContact;
    private String linkIfExcuteNetChange;
    private String linkIfFinallySolveProject;
    private String linkIfGreatFault;
    private String linkIfSafe;
    private String operateDeptId;
    /**
     * Stored as given. Nothing here ties it to which of the entry's other fields are filled in.
     */
    private String operateType;
    /**
     * This field belongs to the returned record and is separate from the operateUserId sent in
     * InquiryFaultHistoryInfoSrvRequest. Nothing in these classes copies one into the other.
     */
    private String operateUserId;
    private String operaterContact;
    private String rejectDesc;
    private String toOrgName;
    /**
     * The reserved fields are opaque to this class. The declared set is reserved1, reserved2,
     * reserved4, reserved5, reserved8 to reserved12 and reserved16, with reserved3 last. Java
     * serialization matches fields by name, so that order does not change it.
     */
    private String reserved1;
    private String reserved2;
    private String reserved4;
    private String reserved5;
    private String reserved8;
    private String reserved9;
    private String reserved10;
    private String reserved11;
    private String reserved12;
    private String reserved16;
    private String reserved3;
    /**
     * All five Calendar fields start as null, are held by reference and are never compared with
     * one another. Nothing here enforces, for example, that operateTime falls before
     * nodeCompleteLimit.
     */
    private Calendar linkFaultAvoidTime;
    private Calendar linkOperRenewTime;
    private Calendar nodeAcceptLimit;
    private Calendar nodeCompleteLimit;
    private Calendar operateTime;

    public InquiryFaultHistoryInfo() {
    }

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    public String getDealPerformDesc() {
        return dealPerformDesc;
    }

    public void setDealPerformDesc(String dealPerformDesc) {
        this.dealPerformDesc = dealPerformDesc;
    }

    public String getFaultDealDesc() {
        return faultDealDesc;
    }

    public void setFaultDealDesc(String faultDealDesc) {
        this.faultDealDesc = faultDealDesc;
    }

    public String getLinkAffectTimeLength() {
        return linkAffectTimeLength;
    }

    public void setLinkAffectTimeLength(String linkAffectTimeLength) {
        this.linkAffectTimeLength = linkAffectTimeLength;
    }

    public String getLinkDealStep() {
        return linkDealStep;
    }

    public void setLinkDealStep(String linkDealStep) {
        this.linkDealStep = linkDealStep;
    }

    public String getLinkFaultDealResult() {
        return linkFaultDealResult;
    }

    public void setLinkFaultDealResult(String linkFaultDealResult) {
        this.linkFaultDealResult = linkFaultDealResult;
    }

    public String getLinkFaultReasonSort() {
        return linkFaultReasonSort;
    }

    public void setLinkFaultReasonSort(String linkFaultReasonSort) {
        this.linkFaultReasonSort = linkFaultReasonSort;
    }

    public String getLinkFaultReasonSubsection() {
        return linkFaultReasonSubsection;
    }

    public void setLinkFaultReasonSubsection(String linkFaultReasonSubsection) {
        this.linkFaultReasonSubsection = linkFaultReasonSubsection;
    }

    public String getLinkIfAddCaseDataBase() {
        return linkIfAddCaseDataBase;
    }

    public void setLinkIfAddCaseDataBase(String linkIfAddCaseDataBase) {
        this.linkIfAddCaseDataBase = linkIfAddCaseDataBase;
    }

    public String getLinkIfContact() {
        return linkIfContact;
    }

    public void setLinkIfContact(String linkIfContact) {
        this.linkIfContact = linkIfContact;
    }

    public String getLinkIfExcuteNetChange() {
        return linkIfExcuteNetChange;
    }

    public void setLinkIfExcuteNetChange(String linkIfExcuteNetChange) {
        this.linkIfExcuteNetChange = linkIfExcuteNetChange;
    }

    public String getLinkIfFinallySolveProject() {
        return linkIfFinallySolveProject;
    }

    public void setLinkIfFinallySolveProject(String linkIfFinallySolveProject) {
        this.linkIfFinallySolveProject = linkIfFinallySolveProject;
    }

    public String getLinkIfGreatFault() {
        return linkIfGreatFault;
    }

    public void setLinkIfGreatFault(String linkIfGreatFault) {
        this.linkIfGreatFault = linkIfGreatFault;
    }

    public String getLinkIfSafe() {
        return linkIfSafe;
    }

    public void setLinkIfSafe(String linkIfSafe) {
        this.linkIfSafe = linkIfSafe;
    }

    public String getOperateDeptId() {
        return operateDeptId;
    }

    public void setOperateDeptId(String operateDeptId) {
        this.operateDeptId = operateDeptId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getOperaterContact() {
        return operaterContact;
    }

    public void setOperaterContact(String operaterContact) {
        this.operaterContact = operaterContact;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }

    public String getToOrgName() {
        return toOrgName;
    }

    public void setToOrgName(String toOrgName) {
        this.toOrgName = toOrgName;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }

    public String getReserved8() {
        return reserved8;
    }

    public void setReserved8(String reserved8) {
        this.reserved8 = reserved8;
    }

    public String getReserved9() {
        return reserved9;
    }

    public void setReserved9(String reserved9) {
        this.reserved9 = reserved9;
    }

    public String getReserved10() {
        return reserved10;
    }

    public void setReserved10(String reserved10) {
        this.reserved10 = reserved10;
    }

    public String getReserved11() {
        return reserved11;
    }

    public void setReserved11(String reserved11) {
        this.reserved11 = reserved11;
    }

    public String getReserved12() {
        return reserved12;
    }

    public void setReserved12(String reserved12) {
        this.reserved12 = reserved12;
    }

    public String getReserved16() {
        return reserved16;
    }

    public void setReserved16(String reserved16) {
        this.reserved16 = reserved16;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    /**
     * Returns the stored Calendar object itself, so changing it through the result alters this
     * entry.
     */
    public Calendar getLinkFaultAvoidTime() {
        return linkFaultAvoidTime;
    }

    /**
     * Stores the caller's reference, so later changes the caller makes to that Calendar show
     * through here. Passing null clears the value.
     */
    public void setLinkFaultAvoidTime(Calendar linkFaultAvoidTime) {
        this.linkFaultAvoidTime = linkFaultAvoidTime;
    }

    public Calendar getLinkOperRenewTime() {
        return linkOperRenewTime;
    }

    public void setLinkOperRenewTime(Calendar linkOperRenewTime) {
        this.linkOperRenewTime = linkOperRenewTime;
    }

    public Calendar getNodeAcceptLimit() {
        return nodeAcceptLimit;
    }

    public void setNodeAcceptLimit(Calendar nodeAcceptLimit) {
        this.nodeAcceptLimit = nodeAcceptLimit;
    }

    public Calendar getNodeCompleteLimit() {
        return nodeCompleteLimit;
    }

    public void setNodeCompleteLimit(Calendar nodeCompleteLimit) {
        this.nodeCompleteLimit = nodeCompleteLimit;
    }

    /**
     * Returns the same Calendar object the setter received, not a copy.
     */
    public Calendar getOperateTime() {
        return operateTime;
    }

    /**
     * Keeps the reference as given. Passing one Calendar to several entries links their operate
     * times together.
     */
    public void setOperateTime(Calendar operateTime) {
        this.operateTime = operateTime;
    }
}
