/*
 * Holds one history record from the history inquiry: who acted, from which department, with what
 * type and description, plus three Calendar times. Each field is set and read on its own through
 * its setter and getter, with no validation and no link between fields. The Calendar fields hold
 * the caller's instances, so changing a returned Calendar changes the record.
 */
package com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class InquiryTaskHistoryInfo implements Serializable {
    private String dealContent;
    private String dealPerformDesc;
    private String operateDeptId;
    /**
     * operateType is a String here, while the import requests hold it as an int. This class does
     * no conversion, so moving a value between them needs an explicit parse or format.
     */
    private String operateType;
    private String operateUserId;
    private String operaterContact;
    /**
     * rejectDesc is separate from dealContent and dealPerformDesc. All three start as null and
     * none is filled from another.
     */
    private String rejectDesc;
    private String toOrgName;
    private String reserved4;
    /**
     * nodeAcceptLimit and nodeCompleteLimit are separate from operateTime. Nothing here orders
     * them or checks that operateTime falls before either limit.
     */
    private Calendar nodeAcceptLimit;
    private Calendar nodeCompleteLimit;
    private Calendar operateTime;

    public InquiryTaskHistoryInfo() {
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

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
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

    public void setOperateTime(Calendar operateTime) {
        this.operateTime = operateTime;
    }
}
