/*
 * Holds one history record of a work-order as six strings and three Calendar values. Each is set
 * and read through its own accessor pair, and no rule links one field to another.
 */
package com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperhistoryinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class InquiryAccperHistoryInfo implements Serializable {
    /**
     * Stored exactly as given; the setters accept null or empty text and do no trimming.
     */
    private String dealContent;
    private String operateDeptId;
    private String operateType;
    private String operateUserId;
    private String operaterContact;
    private String toOrgName;
    /**
     * The three Calendar fields keep the very instance passed to the setter, so changing that
     * Calendar afterwards also changes the time this record reports.
     */
    private Calendar nodeAcceptLimit;
    private Calendar nodeCompleteLimit;
    private Calendar operateTime;

    /**
     * Leaves every field null; no Calendar is created until a setter supplies one.
     */
    public InquiryAccperHistoryInfo() {
    }

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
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

    public String getToOrgName() {
        return toOrgName;
    }

    public void setToOrgName(String toOrgName) {
        this.toOrgName = toOrgName;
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
        // Returns the stored Calendar, not a copy, so a caller that moves it with add or set
        // alters this record too.
        return operateTime;
    }

    public void setOperateTime(Calendar operateTime) {
        this.operateTime = operateTime;
    }
}
