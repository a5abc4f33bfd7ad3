/*
 * Carries one history entry as sixteen String fields and four Calendar fields, each with one
 * getter and one setter and no logic between them. The public no-argument constructor sets
 * nothing, so every field starts null and stays null until its setter runs. A caller fills the
 * entry through the setters and reads it back through the getters. The class is Serializable with
 * no declared serialVersionUID, so Java derives the serial version from the class shape, and
 * adding, removing or retyping a field changes that value.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class InquiryComplainHistoryInfo implements Serializable {
    /**
     * None of the String setters validate their input: null, empty and any other text are stored
     * exactly as given.
     */
    private String checkDesc;
    private String checkResult;
    private String dealContent;
    private String dealPerformDesc;
    private String dealResult;
    private String linkIfInvokeChange;
    private String linkRingClass;
    private String operateDeptId;
    private String operateType;
    private String operateUserId;
    /**
     * The field, getter and setter all use the spelling operaterContact, so any code that maps
     * values by property name has to match it exactly.
     */
    private String operaterContact;
    private String rejectDesc;
    private String toOrgName;
    /**
     * reserved1 to reserved3 are handled the same way as the named String fields, and nothing in
     * this class gives them a meaning.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    /**
     * The four Calendar fields keep the very objects passed to their setters, and the getters
     * return those same objects. If a caller later changes a Calendar it set or one it got back,
     * this entry changes with it.
     */
    private Calendar issueEliminatTime;
    private Calendar nodeAcceptLimit;
    private Calendar nodeCompleteLimit;
    private Calendar operateTime;

    /**
     * Because nothing is set here, a partly filled entry returns null from every getter whose
     * setter was never called.
     */
    public InquiryComplainHistoryInfo() {
    }

    public String getCheckDesc() {
        return checkDesc;
    }

    public void setCheckDesc(String checkDesc) {
        this.checkDesc = checkDesc;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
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

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public String getLinkIfInvokeChange() {
        return linkIfInvokeChange;
    }

    public void setLinkIfInvokeChange(String linkIfInvokeChange) {
        this.linkIfInvokeChange = linkIfInvokeChange;
    }

    public String getLinkRingClass() {
        return linkRingClass;
    }

    public void setLinkRingClass(String linkRingClass) {
        this.linkRingClass = linkRingClass;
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

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public Calendar getIssueEliminatTime() {
        return issueEliminatTime;
    }

    public void setIssueEliminatTime(Calendar issueEliminatTime) {
        this.issueEliminatTime = issueEliminatTime;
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

    public Calendar getOperateTime() {
        return operateTime;
    }

    /**
     * Passing null clears a time that was set earlier, because the setter stores whatever it
     * receives.
     */
    public void setOperateTime(Calendar operateTime) {
        this.operateTime = operateTime;
    }
}
