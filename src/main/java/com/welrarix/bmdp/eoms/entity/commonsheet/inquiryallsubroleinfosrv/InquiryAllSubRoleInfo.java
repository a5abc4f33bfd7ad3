/*
 * Holds one sub-role record as twenty String fields with plain getters and setters and no other
 * logic. Values are kept exactly as set and are null by default; no field is derived from another
 * or checked.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallsubroleinfosrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryAllSubRoleInfo implements Serializable {
    /**
     * area and countyId are both free Strings, and nothing here ties a county to an area.
     */
    private String area;
    private String countyId;
    private String deptId;
    private String remark;
    /**
     * roleId and deptId are only id strings, so relating the sub-role to its role or department
     * means matching them against other records.
     */
    private String roleId;
    /**
     * subRoleId and subRoleName are set independently; neither setter touches the other.
     */
    private String subRoleId;
    private String subRoleName;
    /**
     * reserved1 to reserved5 have no behaviour in this class and are returned as stored.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;
    /**
     * type1 to type8 are Strings here, while the sub-role lookup request holds its type1 as an
     * int, so moving a value between them needs an explicit conversion. Integer.parseInt turns "3"
     * into 3 but throws NumberFormatException on null or non-numeric text. String.valueOf turns an
     * unset int 0 into "0".
     */
    private String type1;
    private String type2;
    private String type3;
    private String type4;
    private String type5;
    private String type6;
    private String type7;
    private String type8;

    /**
     * Leaves all twenty fields null.
     */
    public InquiryAllSubRoleInfo() {
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getSubRoleId() {
        return subRoleId;
    }

    public void setSubRoleId(String subRoleId) {
        this.subRoleId = subRoleId;
    }

    public String getSubRoleName() {
        return subRoleName;
    }

    public void setSubRoleName(String subRoleName) {
        this.subRoleName = subRoleName;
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

    public String getType1() {
        return type1;
    }

    /**
     * Stores the text as given, so " 3" with a leading space stays that way and fails an int parse
     * unless it is trimmed.
     */
    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getType3() {
        return type3;
    }

    public void setType3(String type3) {
        this.type3 = type3;
    }

    public String getType4() {
        return type4;
    }

    public void setType4(String type4) {
        this.type4 = type4;
    }

    public String getType5() {
        return type5;
    }

    public void setType5(String type5) {
        this.type5 = type5;
    }

    public String getType6() {
        return type6;
    }

    public void setType6(String type6) {
        this.type6 = type6;
    }

    public String getType7() {
        return type7;
    }

    public void setType7(String type7) {
        this.type7 = type7;
    }

    public String getType8() {
        return type8;
    }

    public void setType8(String type8) {
        this.type8 = type8;
    }
}
