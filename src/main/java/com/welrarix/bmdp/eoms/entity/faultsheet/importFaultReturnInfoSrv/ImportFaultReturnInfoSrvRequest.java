/*
 * Holds the values of one request as plain mutable properties: two ticket identifiers, the
 * operator's user, department, role and contact, three Calendar timestamps, a task id, an integer
 * operation type, a free-text description and five spare strings. Each private field is reached
 * only through its getter and setter pair. These read or write the field directly, with no checks,
 * conversion or defaults. A caller fills the request by calling setters in any order and reads it
 * back through getters, and no field depends on another.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.importFaultReturnInfoSrv;

import java.util.Calendar;

public class ImportFaultReturnInfoSrvRequest {
    private String mainId;                   //外部系统工单id
    /**
     * isCentralize is kept as a String rather than a boolean, so any text, including null or an
     * empty string, is stored as given.
     */
    private String isCentralize;            //是否集中
    private String sheetId;                 //eoms工单Id
    private String operateUserId;              //当前操作人userid
    private String operateDeptId;              //当前操作人部门id
    private String operateRoleId;              //当前操作人角色id
    private String operaterContact;            //当前操作人联系方式
    /**
     * The three Calendar fields hold object references. Each setter stores the object passed in,
     * and each getter returns that same object, so changing a Calendar after setting it, or one
     * obtained from a getter, changes this request too.
     */
    private Calendar operateTime;               //操作时间
    private Calendar nodeAcceptLimit;           //节点受理时限
    private Calendar sheetCompleteLimit;        //工单完成时限
    private String taskId;                  //当前流程实例的taskid
    /**
     * As a primitive int, operateType reads 0 until setOperateType is called, so an unset value
     * looks the same as an explicit 0; the String and Calendar fields read null instead.
     */
    private int operateType;                //操作类型
    private String dealDesc;                //处理信息或填写意见
    /**
     * The five reserved strings are never read inside this class and stay null unless a caller
     * sets them.
     */
    private String reserved1;               //预留字段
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

    public String getIsCentralize() {
        return isCentralize;
    }

    public void setIsCentralize(String isCentralize) {
        this.isCentralize = isCentralize;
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

    public Calendar getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Calendar operateTime) {
        this.operateTime = operateTime;
    }

    public Calendar getNodeAcceptLimit() {
        return nodeAcceptLimit;
    }

    public void setNodeAcceptLimit(Calendar nodeAcceptLimit) {
        this.nodeAcceptLimit = nodeAcceptLimit;
    }

    public Calendar getSheetCompleteLimit() {
        return sheetCompleteLimit;
    }

    public void setSheetCompleteLimit(Calendar sheetCompleteLimit) {
        this.sheetCompleteLimit = sheetCompleteLimit;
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
