/*
 * Holds one entry of the list carried by InquiryTaskAnswerObjInfoSrvResponse: three performer
 * fields, a flag field and a task display name. All five fields are strings, including isCheck,
 * which is kept as text and never parsed or compared in this class.
 */
package com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryTaskAnswerObjInfo implements Serializable {
    private String dealPerformerId;
    private String dealPerformerName;
    private String dealPerformerType;
    /**
     * isCheck is null until it is set; it does not start at any flag value.
     */
    private String isCheck;
    private String taskDisplayName;

    public InquiryTaskAnswerObjInfo() {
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

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getTaskDisplayName() {
        return taskDisplayName;
    }

    public void setTaskDisplayName(String taskDisplayName) {
        this.taskDisplayName = taskDisplayName;
    }
}
