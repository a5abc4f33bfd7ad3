/*
 * Holds one sub-role entry: its id, name and type strings, plus the list of users that belong to
 * it, each a RoleUserListInfo. Each accessor reads or replaces one field directly with no checks,
 * so any field may be null.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv;

import java.io.Serializable;
import java.util.List;

/**
 * One record of the work-order service of this package.
 */
public class InquiryFaultSendOrgInfo implements Serializable {
    private String subRoleId;
    private String subRoleName;
    private String subRoleType;
    /**
     * The list is kept by reference: setRoleUserListInfo stores the caller's own list and the
     * getter hands back that same list, so a change made through either side shows in this object.
     */
    private List<RoleUserListInfo> roleUserListInfo;

    public InquiryFaultSendOrgInfo() {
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

    public String getSubRoleType() {
        return subRoleType;
    }

    public void setSubRoleType(String subRoleType) {
        this.subRoleType = subRoleType;
    }

    public List<RoleUserListInfo> getRoleUserListInfo() {
        return roleUserListInfo;
    }

    public void setRoleUserListInfo(List<RoleUserListInfo> roleUserListInfo) {
        this.roleUserListInfo = roleUserListInfo;
    }
}
