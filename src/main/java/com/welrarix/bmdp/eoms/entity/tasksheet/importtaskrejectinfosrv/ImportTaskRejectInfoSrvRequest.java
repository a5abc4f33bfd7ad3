/*
 * Holds the inputs of one reject import call as a mutable serializable bean. Its fields match
 * ImportTaskRecInfoSrvRequest exactly in name and type, yet the two are distinct classes with no
 * common supertype beyond Serializable and Object. One therefore cannot be passed where the other
 * is expected, and a conversion must copy each field.
 */
package com.welrarix.bmdp.eoms.entity.tasksheet.importtaskrejectinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class ImportTaskRejectInfoSrvRequest implements Serializable {
    private String mainId;
    private String sheetId;
    private String taskId;
    private String operateUserId;
    private String operateDeptId;
    private String operaterContact;
    /**
     * operateType is an int that defaults to 0, so an unset value is sent as 0.
     */
    private int operateType;
    /**
     * dealDesc holds the free-text description. A null stays null, since the setter stores
     * whatever it gets.
     */
    private String dealDesc;

    public ImportTaskRejectInfoSrvRequest() {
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
}
