/*
 * Carries the inputs of one ImportComplainFeedbackInfoSrv call as a plain mutable bean, built with
 * the no-argument constructor and filled through setters in any order. Each getter returns exactly
 * the stored field, and each setter stores its argument as given, with no checks or conversion.
 * Besides the identifier and operator fields, it holds dealResult, two link fields, seventeen
 * reservedN Strings and one Calendar. It implements Serializable without declaring
 * serialVersionUID, so the runtime derives that ID from the class shape, and adding, removing or
 * renaming a field changes it.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainfeedbackinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Request of the work-order service call of the same name.
 */
public class ImportComplainFeedbackInfoSrvRequest implements Serializable {
    /**
     * mainId, sheetId and taskId default to null, and this class never checks that any of them is
     * set.
     */
    private String mainId;
    private String sheetId;
    private String taskId;
    private String operateUserId;
    private String operateDeptId;
    private String operaterContact;
    /**
     * operateType is a primitive int, so it reads 0 if its setter is never called; a reader of
     * this object sees 0 and "not set" as the same value.
     */
    private int operateType;
    private String dealResult;
    private String linkIfInvokeChange;
    private String linkRingClass;
    /**
     * reserved1 through reserved17 are separate String fields with no shared logic. Each getter
     * and setter touches only its own field, so setting reserved3 leaves reserved13 unchanged.
     * Adding or removing one means adding or removing the field and both of its accessors
     * together.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;
    private String reserved6;
    private String reserved7;
    private String reserved8;
    private String reserved9;
    private String reserved10;
    private String reserved11;
    private String reserved12;
    private String reserved13;
    private String reserved14;
    private String reserved15;
    private String reserved16;
    private String reserved17;
    /**
     * issueEliminatTime is the only date-time field here, and it stays null until set.
     */
    private Calendar issueEliminatTime;

    public ImportComplainFeedbackInfoSrvRequest() {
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

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public String getLinkIfInvokeChange() {
        return linkIfInvokeChange;
    }

    public void setLinkIfInvokeChange(String linkIfInvokeChange) {
        this.linkIfInvokeChange = linkIfInvokeChange;
    }

    public String getLinkRingClass() {
        return linkRingClass;
    }

    public void setLinkRingClass(String linkRingClass) {
        this.linkRingClass = linkRingClass;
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

    public String getReserved6() {
        return reserved6;
    }

    public void setReserved6(String reserved6) {
        this.reserved6 = reserved6;
    }

    public String getReserved7() {
        return reserved7;
    }

    public void setReserved7(String reserved7) {
        this.reserved7 = reserved7;
    }

    public String getReserved8() {
        return reserved8;
    }

    public void setReserved8(String reserved8) {
        this.reserved8 = reserved8;
    }

    public String getReserved9() {
        return reserved9;
    }

    public void setReserved9(String reserved9) {
        this.reserved9 = reserved9;
    }

    public String getReserved10() {
        return reserved10;
    }

    public void setReserved10(String reserved10) {
        this.reserved10 = reserved10;
    }

    public String getReserved11() {
        return reserved11;
    }

    public void setReserved11(String reserved11) {
        this.reserved11 = reserved11;
    }

    public String getReserved12() {
        return reserved12;
    }

    public void setReserved12(String reserved12) {
        this.reserved12 = reserved12;
    }

    public String getReserved13() {
        return reserved13;
    }

    public void setReserved13(String reserved13) {
        this.reserved13 = reserved13;
    }

    public String getReserved14() {
        return reserved14;
    }

    public void setReserved14(String reserved14) {
        this.reserved14 = reserved14;
    }

    public String getReserved15() {
        return reserved15;
    }

    public void setReserved15(String reserved15) {
        this.reserved15 = reserved15;
    }

    public String getReserved16() {
        return reserved16;
    }

    public void setReserved16(String reserved16) {
        this.reserved16 = reserved16;
    }

    public String getReserved17() {
        return reserved17;
    }

    public void setReserved17(String reserved17) {
        this.reserved17 = reserved17;
    }

    public Calendar getIssueEliminatTime() {
        // Returns the stored Calendar itself, not a copy. A caller that changes it, for example
        // with add or set, changes this request's value too.
        return issueEliminatTime;
    }

    public void setIssueEliminatTime(Calendar issueEliminatTime) {
        // Keeps the caller's Calendar reference, so later changes the caller makes to that same
        // object show up in this request.
        this.issueEliminatTime = issueEliminatTime;
    }
}
