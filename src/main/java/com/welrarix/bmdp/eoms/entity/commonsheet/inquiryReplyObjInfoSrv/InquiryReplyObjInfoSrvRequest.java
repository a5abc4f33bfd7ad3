/*
 * Holds the four String inputs of one inquiry call as a mutable bean. The caller fills it through
 * the setters, and nothing is checked. Any field left unset stays null and is carried as null.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class InquiryReplyObjInfoSrvRequest implements Serializable {
    private String mainId;
    private String operateUserId;
    private String sheetType;
    private String taskId;

    /**
     * Leaves every field null, so an instance can be built empty and then filled field by field
     * through the setters.
     */
    public InquiryReplyObjInfoSrvRequest() {
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getSheetType() {
        return sheetType;
    }

    public void setSheetType(String sheetType) {
        this.sheetType = sheetType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
