/*
 * Holds one user record as sixteen String fields with plain accessors and no logic. Every value
 * starts null and is returned exactly as last set.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryAllUserInfo implements Serializable {
    /**
     * deptId and deptName are stored separately, so setting one never updates the other, and the
     * two can disagree if only one is changed.
     */
    private String deptId;
    private String deptName;
    /**
     * The contact fields email, fax, mobile and phone are Strings with no format check, so
     * whatever the setter gets, including empty text, is kept.
     */
    private String email;
    private String fax;
    private String mobile;
    /**
     * password is an ordinary non-transient String field, so Java serialization of this object
     * includes it along with the others.
     */
    private String password;
    private String phone;
    private String remark;
    /**
     * sex is free text, not an enum, so no fixed set of values is enforced here.
     */
    private String sex;
    /**
     * userId and userName are independent, and the class keeps no uniqueness or pairing rule
     * between them.
     */
    private String userId;
    private String userName;
    /**
     * reserved1 to reserved5 carry no behaviour in this class.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;

    /**
     * Leaves all sixteen fields null.
     */
    public InquiryAllUserInfo() {
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
