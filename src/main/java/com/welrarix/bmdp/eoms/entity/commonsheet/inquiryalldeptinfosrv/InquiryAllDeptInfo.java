/*
 * Holds one department record as eleven nullable String fields, each with a plain getter and
 * setter. Nothing is derived, validated or linked between fields, so the object reflects exactly
 * what was last set.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryAllDeptInfo implements Serializable {
    private String areaId;
    private String deptId;
    /**
     * The mobile and phone numbers are Strings, so leading zeros and signs are kept as given and
     * no format is checked.
     */
    private String deptMobile;
    private String deptName;
    private String deptPhone;
    /**
     * parentDeptId is only a String, and no link to another InquiryAllDeptInfo object is kept.
     * Relating records means comparing this value with other records' deptId.
     */
    private String parentDeptId;
    /**
     * The five reserved fields have no behaviour in this class; they are stored and returned
     * unchanged.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;

    /**
     * Leaves all fields null; callers populate them through the setters.
     */
    public InquiryAllDeptInfo() {
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptMobile() {
        return deptMobile;
    }

    public void setDeptMobile(String deptMobile) {
        this.deptMobile = deptMobile;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptPhone() {
        return deptPhone;
    }

    public void setDeptPhone(String deptPhone) {
        this.deptPhone = deptPhone;
    }

    public String getParentDeptId() {
        return parentDeptId;
    }

    public void setParentDeptId(String parentDeptId) {
        this.parentDeptId = parentDeptId;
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
