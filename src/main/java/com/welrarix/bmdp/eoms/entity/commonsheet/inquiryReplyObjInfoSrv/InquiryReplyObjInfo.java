/*
 * Holds one InquiryReplyObjInfo record as four strings: a task key, its display name, a performer
 * name and isCheck. Each has its own accessor pair.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryReplyObjInfo implements Serializable {
    private String dealPerformerName;
    /**
     * Held as a String, so any text is kept as sent; the class does not turn it into a boolean.
     */
    private String isCheck;
    private String taskDisplayName;
    private String taskId;

    /**
     * All four fields start null.
     */
    public InquiryReplyObjInfo() {
    }

    public String getDealPerformerName() {
        return dealPerformerName;
    }

    public void setDealPerformerName(String dealPerformerName) {
        this.dealPerformerName = dealPerformerName;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
