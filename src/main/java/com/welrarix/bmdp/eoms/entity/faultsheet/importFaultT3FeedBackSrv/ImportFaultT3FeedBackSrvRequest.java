/*
 * Carries one request as plain mutable properties: two ticket identifiers, the operator's user,
 * role, department and contact, a task id, an integer operation type, a free-text description and
 * five spare strings. Setters store their argument unchanged and getters return it with no
 * validation, so any field may read null or empty. Implementing Serializable lets instances pass
 * through Java serialization, and since every field is a String or an int, all of its state is
 * written.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.importFaultT3FeedBackSrv;

import java.io.Serializable;

public class ImportFaultT3FeedBackSrvRequest implements Serializable{
    private String mainId;                  //外部系统工单id
    /**
     * mainId and sheetId are independent fields; setting one never fills, checks or clears the
     * other.
     */
    private String sheetId;                 //eoms工单Id
    private String operateUserId;           //当前操作人userid
    private String operateRoleId;           //当前操作人角色id
    private String operateDeptId;           //当前操作人部门id
    private String operaterContact;         //操作员联系方式
    private String taskId;                  //当前流程实例的taskid
    /**
     * operateType is a primitive int, so it reads 0 until set, and a missing value cannot be told
     * apart from an explicit 0.
     */
    private int operateType;                //操作类型
    private String dealDesc;               //处理信息或者填写意见
    /**
     * The reserved fields have no use inside the class and keep whatever text, or null, a caller
     * stores in them.
     */
    private String reserved1;              //预留字段
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;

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

    public String getDealDesc() {
        return dealDesc;
    }

    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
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
