/*
 * Carries one request as plain mutable properties: two ticket identifiers, a centralisation flag
 * kept as text, the operator's user, department, contact and role, a task id, an integer operation
 * type, a Calendar deadline, a recipient code and type, a reason text and five spare strings. Each
 * setter stores its argument unchanged and each getter returns it, with no checks. Serializable
 * lets instances go through Java serialization; Calendar implements Serializable, so the deadline
 * is written along with the String and int fields.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.importFaultTranserT3InfoSrv;

import java.io.Serializable;
import java.util.Calendar;

public class ImportFaultTranserT3InfoSrvRequest implements Serializable{
    private String mainId;                  //外部系统工单id
    /**
     * isCentralize is a String rather than a boolean, so any text, including null or an empty
     * string, is accepted as is.
     */
    private String isCentralize;            //是否集中
    private String sheetId;                 //eoms工单Id
    private String operateUserId;           //当前操作人userid
    private String operateDeptId;           //当前操作人部门id
    private String operaterContact;         //操作人联系方式
    private String operateRoleId;           //当前操作人角色id
    private String taskId;                  //当前流程实例的taskid
    /**
     * As a primitive int, operateType reads 0 until set, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int operateType;                //操作类型
    /**
     * expectDealLimit holds a reference. The setter keeps the Calendar passed in and the getter
     * returns that same object, so later changes to either one also change this request.
     */
    private Calendar expectDealLimit;        //协助处理时限
    /**
     * sendOwner and sendOwnerType are independent strings; neither setter checks or fills the
     * other.
     */
    private String sendOwner;               //相关方代码
    private String sendOwnerType;           //相关方类型
    private String applyReason;             //转T3协助理由描述

    /**
     * The five reserved strings are never read inside this class and stay null unless set.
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

    public String getOperaterContact() {
        return operaterContact;
    }

    public void setOperaterContact(String operaterContact) {
        this.operaterContact = operaterContact;
    }

    public String getOperateRoleId() {
        return operateRoleId;
    }

    public void setOperateRoleId(String operateRoleId) {
        this.operateRoleId = operateRoleId;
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

    public Calendar getExpectDealLimit() {
        return expectDealLimit;
    }

    /**
     * Accepts null, which clears any deadline set before, since the argument is stored without a
     * check.
     */
    public void setExpectDealLimit(Calendar expectDealLimit) {
        this.expectDealLimit = expectDealLimit;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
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
