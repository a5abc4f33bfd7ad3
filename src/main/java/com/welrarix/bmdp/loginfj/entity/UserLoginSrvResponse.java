/*
 * Serializable reply wrapping a service flag, a service message and a nested UserInfo, all set and
 * read as plain fields without checks.
 */
package com.welrarix.bmdp.loginfj.entity;

import java.io.Serializable;

public class UserLoginSrvResponse implements Serializable {

    private String serviceFlag;
    private String serviceMessage;
    /**
     * Holds the UserInfo reference as set, and stays null until setUserInfo is called.
     */
    private UserInfo userInfo;

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
