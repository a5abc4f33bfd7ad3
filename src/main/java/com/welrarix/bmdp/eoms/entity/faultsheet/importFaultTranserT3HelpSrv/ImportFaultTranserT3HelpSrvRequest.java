/*
 * Carries one request as plain mutable properties: two ticket identifiers, the operator's user,
 * role, department and contact, a task id, an integer operation type, a description of the
 * request, a recipient and that recipient's type, plus five spare strings. Every setter stores its
 * argument unchanged and every getter returns it, with no validation or defaults. Serializable
 * lets instances go through Java serialization, which works for all fields because each is a
 * String or an int.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.importFaultTranserT3HelpSrv;

import java.io.Serializable;

public class ImportFaultTranserT3HelpSrvRequest implements Serializable{
    /**
     * All String fields start as null and stay null until their setter runs, so readers must
     * expect null for anything the caller skipped.
     */
    private String  mainId;                 //外部系统工单id
    private String  sheetId;                 //eoms工单Id
    private String operateUserId;           //当前操作人userid
    private String operateRoleId;           //当前操作人角色id
    private String operateDeptId;           //当前操作人部门id
    private String operaterContact;         //操作人联系方式
    private String taskId;                  //当前流程实例的taskid
    /**
     * operateType is a primitive int, so it reads 0 until set, and an unset value looks the same
     * as an explicit 0.
     */
    private int operateType;                //操作类型
    private String applyDesc;               //T3协助申请信息描述
    /**
     * sendOwner and sendOwnerType are two separate, unlinked strings; nothing requires a type when
     * an owner is given, or the reverse.
     */
    private String sendOwner;               //被分发人
    private String sendOwnerType;           //被转发人类型
    /**
     * The reserved strings are never read inside this class and keep whatever a caller stores, or
     * null.
     */
    private String reserved1;               //预留字段
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;

    /**
     * The accessors for sendOwnerType and sendOwner come before the others, but method order has
     * no effect on behaviour.
     */
    public String getSendOwnerType() {
        return sendOwnerType;
    }

    public void setSendOwnerType(String sendOwnerType) {
        this.sendOwnerType = sendOwnerType;
    }

    public String getSendOwner() {
        return sendOwner;
    }

    public void setSendOwner(String sendOwner) {
        this.sendOwner = sendOwner;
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

    public String getOperateRoleId() {
        return operateRoleId;
    }

    public void setOperateRoleId(String operateRoleId) {
        this.operateRoleId = operateRoleId;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
