/*
 * Holds the ten values one reject call carries as a mutable bean: the same header fields as the
 * rec request plus one reserved text slot, each with a plain getter and setter. Nothing here
 * validates, converts or links fields, so a value never set stays null, or 0 for operateType.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.importfaultrejectinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class ImportFaultRejectInfoSrvRequest implements Serializable {
    private String mainId;
    private String sheetId;
    private String taskId;
    private String operateUserId;
    private String operateDeptId;
    private String operaterContact;
    /**
     * A primitive int that cannot be null; unset reads as 0.
     */
    private int operateType;
    private String dealDesc;
    private String isCentralize;
    /**
     * A single free-text slot whose meaning is not fixed by this class; it is the only reserved
     * field here.
     */
    private String reserved1;

    /**
     * Leaves all fields at their Java defaults.
     */
    public ImportFaultRejectInfoSrvRequest() {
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

    /**
     * Stores the text as given; no length or content check is applied.
     */
    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
    }

    public String getIsCentralize() {
        return isCentralize;
    }

    public void setIsCentralize(String isCentralize) {
        this.isCentralize = isCentralize;
    }

    public String getReserved1() {
        return reserved1;
    }

    /**
     * Overwrites the slot with any value, null included.
     */
    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }
}
