/*
 * Holds one user entry, a name and an id, as listed under an InquiryFaultSendOrgInfo sub-role;
 * both fields start null and change only through their setters.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class RoleUserListInfo implements Serializable {
    private String userName;
    private String userid;

    public RoleUserListInfo() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
