/*
 * Serializable contact entry linking a maintainModule value to a user name and a telephone number,
 * all stored as plain text.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import java.io.Serializable;

public class MaintainContactInfo implements Serializable {

    private String maintainModule;
    /**
     * telephone is free text, with no format or length rule applied here.
     */
    private String telephone;
    private String userName;

    public String getMaintainModule() {
        return maintainModule;
    }

    public void setMaintainModule(String maintainModule) {
        this.maintainModule = maintainModule;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
