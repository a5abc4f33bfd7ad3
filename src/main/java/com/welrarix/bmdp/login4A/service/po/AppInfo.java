/*
 * Bean of three strings, appName, appUserId and typeId, with plain accessors and no checks; it
 * extends nothing, so these fields are its whole state.
 */
package com.welrarix.bmdp.login4A.service.po;

import java.io.Serializable;

public class AppInfo implements Serializable {

    private String appName;
    private String appUserId;
    private String typeId;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
