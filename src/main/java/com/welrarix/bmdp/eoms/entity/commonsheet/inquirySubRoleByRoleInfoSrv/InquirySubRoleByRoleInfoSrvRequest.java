/*
 * Carries the two inputs of a sub-role lookup. The role id is a String, null until set. type1 is
 * an int that defaults to 0, so an unset type1 cannot be told from an explicit 0.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class InquirySubRoleByRoleInfoSrvRequest implements Serializable {
    private String roleId;
    private int type1;

    public InquirySubRoleByRoleInfoSrvRequest() {
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }
}
