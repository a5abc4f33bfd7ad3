/*
 * Holds one performer entry as five mutable properties behind plain getters and setters, with no
 * checks and no field depending on another. InquiryFaultAnswerObjInfoSrvResponse carries a list of
 * these. Each String starts as null, and isCheck starts as 0 until it is set.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryFaultAnswerObjInfo implements Serializable {
    private String dealPerformerId;
    private String dealPerformerName;
    private String dealPerformerType;
    private String taskDisplayName;
    /**
     * This is a primitive int, so an unset value reads as 0 rather than null and cannot be told
     * apart from an explicit 0. The setter accepts any int, negative values included.
     */
    private int isCheck;

    public InquiryFaultAnswerObjInfo() {
    }

    public String getDealPerformerId() {
        return dealPerformerId;
    }

    public void setDealPerformerId(String dealPerformerId) {
        this.dealPerformerId = dealPerformerId;
    }

    public String getDealPerformerName() {
        return dealPerformerName;
    }

    public void setDealPerformerName(String dealPerformerName) {
        this.dealPerformerName = dealPerformerName;
    }

    public String getDealPerformerType() {
        return dealPerformerType;
    }

    public void setDealPerformerType(String dealPerformerType) {
        this.dealPerformerType = dealPerformerType;
    }

    public String getTaskDisplayName() {
        return taskDisplayName;
    }

    public void setTaskDisplayName(String taskDisplayName) {
        this.taskDisplayName = taskDisplayName;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
