/*
 * Holds the eight String values one send-check-sheet call carries as a mutable bean with plain
 * getters and setters. Unlike the other fault requests it has no taskId, operateType or dealDesc,
 * and it adds operateRoleId and taskName. Since every field is a String, each reads null until its
 * setter runs.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.importfaultsendchecksheetinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class ImportFaultSendCheckSheetInfoSrvRequest implements Serializable {
    private String mainId;
    private String sheetId;
    private String operateUserId;
    private String isCentralize;
    private String operateDeptId;
    /**
     * The role id is stored alongside operateUserId and operateDeptId with no check that the three
     * belong together.
     */
    private String operateRoleId;
    private String operaterContact;
    /**
     * taskName is free text; nothing here maps it to a task id.
     */
    private String taskName;

    /**
     * Leaves all eight fields null.
     */
    public ImportFaultSendCheckSheetInfoSrvRequest() {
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

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getIsCentralize() {
        return isCentralize;
    }

    public void setIsCentralize(String isCentralize) {
        this.isCentralize = isCentralize;
    }

    public String getOperateDeptId() {
        return operateDeptId;
    }

    public void setOperateDeptId(String operateDeptId) {
        this.operateDeptId = operateDeptId;
    }

    public String getOperateRoleId() {
        return operateRoleId;
    }

    public void setOperateRoleId(String operateRoleId) {
        this.operateRoleId = operateRoleId;
    }

    public String getOperaterContact() {
        return operaterContact;
    }

    public void setOperaterContact(String operaterContact) {
        this.operaterContact = operaterContact;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
