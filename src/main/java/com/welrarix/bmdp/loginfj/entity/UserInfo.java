/*
 * Serializable record of a user name and password plus two free reserved text fields, each read
 * and written directly through its own getter and setter with no validation.
 */
package com.welrarix.bmdp.loginfj.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * This class gives the reserved fields no meaning; what they hold depends on the code that
     * fills them.
     */
    private String reserved1;
    private String reserved2;
    private String userName;
    private String userPassword;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
