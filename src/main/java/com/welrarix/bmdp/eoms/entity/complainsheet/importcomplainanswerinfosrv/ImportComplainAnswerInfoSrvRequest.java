/*
 * Carries the inputs of one complaint-answer import as a mutable bean: nine String fields and one
 * int. Each is set and read through plain accessors, with no validation or derived values.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainanswerinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class ImportComplainAnswerInfoSrvRequest implements Serializable {
    /**
     * mainId, sheetId and taskId are independent Strings, and nothing here ties them together, so
     * the caller must fill them consistently.
     */
    private String mainId;
    private String sheetId;
    private String taskId;
    private String operateUserId;
    private String operateDeptId;
    private String operaterContact;
    /**
     * operateType is a primitive int, so it is 0 when its setter is never called, which cannot be
     * told from an explicit 0. The other fields default to null instead.
     */
    private int operateType;
    private String dealDesc;
    /**
     * sendOwner and sendOwnerType are separate Strings; setting one neither sets nor checks the
     * other.
     */
    private String sendOwner;
    private String sendOwnerType;

    /**
     * Leaves the String fields null and operateType at 0.
     */
    public ImportComplainAnswerInfoSrvRequest() {
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getOperateDeptId() {
        return operateDeptId;
    }

    public void setOperateDeptId(String operateDeptId) {
        this.operateDeptId = operateDeptId;
    }

    public String getOperaterContact() {
        return operaterContact;
    }

    public void setOperaterContact(String operaterContact) {
        this.operaterContact = operaterContact;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getDealDesc() {
        return dealDesc;
    }

    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
    }

    public String getSendOwner() {
        return sendOwner;
    }

    public void setSendOwner(String sendOwner) {
        this.sendOwner = sendOwner;
    }

    public String getSendOwnerType() {
        return sendOwnerType;
    }

    public void setSendOwnerType(String sendOwnerType) {
        this.sendOwnerType = sendOwnerType;
    }
}
