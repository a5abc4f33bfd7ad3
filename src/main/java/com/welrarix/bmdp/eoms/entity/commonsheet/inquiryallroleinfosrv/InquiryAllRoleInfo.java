/*
 * Holds one role record as eleven String fields with plain accessors and no logic. deptId and
 * parentId are stored only as id strings, so relating a role to its department or to another role
 * means matching these values against other records.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallroleinfosrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryAllRoleInfo implements Serializable {
    private String deptId;
    private String parentId;
    private String remark;
    private String roleId;
    private String roleName;
    /**
     * workFlowFlag is a String, not a boolean. Whatever text the setter receives, including null,
     * is kept as is, and no set of allowed values is enforced here.
     */
    private String workFlowFlag;
    /**
     * reserved1 to reserved5 carry no behaviour in this class and pass through unchanged.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;

    /**
     * Leaves all eleven fields null until their setters run.
     */
    public InquiryAllRoleInfo() {
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getWorkFlowFlag() {
        return workFlowFlag;
    }

    public void setWorkFlowFlag(String workFlowFlag) {
        this.workFlowFlag = workFlowFlag;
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
