/*
 * Serializable entry describing one app by id, name, image URL text and package name;
 * AddAppUserRequest carries a list of these.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import java.io.Serializable;

public class AppInfo implements Serializable {

    private String appId;
    private String appName;
    /**
     * imgUrl is stored as plain text with no URL parsing or checks.
     */
    private String imgUrl;
    private String packageName;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
