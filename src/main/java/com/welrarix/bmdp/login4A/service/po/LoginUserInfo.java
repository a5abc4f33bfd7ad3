/*
 * Serializable holder pairing a user id with a list of this package's AppInfo entries, read and
 * written through plain accessors with no checks.
 */
package com.welrarix.bmdp.login4A.service.po;

import java.io.Serializable;
import java.util.List;

public class LoginUserInfo implements Serializable {

    private List<AppInfo> appInfolist;
    private String userId;

    public List<AppInfo> getAppInfolist() {
        return appInfolist;
    }

    /**
     * The caller's list is kept as is, not copied, so later changes to that list show through the
     * getter.
     */
    public void setAppInfolist(List<AppInfo> appInfolist) {
        this.appInfolist = appInfolist;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
