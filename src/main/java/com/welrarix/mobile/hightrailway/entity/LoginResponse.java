/*
 * A response message that adds a mobile number string and a role type code to CommMsgResponse.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

public class LoginResponse extends CommMsgResponse {

    private String mobile;
    /**
     * Primitive int, so it reads 0 when the response never sets it.
     */
    private int roleType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}
