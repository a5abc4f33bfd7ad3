/*
 * Holds eleven values as a mutable Serializable bean, each with one plain getter and one setter
 * and nothing else. Callers fill it through the setters and read it back through the getters. No
 * field depends on another and none is checked, so any mix of set and unset fields is allowed.
 * Every field is a string or a string array, so each one reads null until it is set.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class AppHallVersionResponse implements Serializable {

    private String appDownUrl;
    private String appHallId;
    private String appHallName;
    /**
     * The setter stores the caller's array reference and the getter returns that same reference,
     * so later changes to the array's elements show through here; null and empty arrays are kept
     * exactly as given.
     */
    private String[] appHallUpdateMemo;
    private String appIcoPng;
    private String appPackageName;
    private String appVersion;
    /**
     * Kept as a String rather than a number, so comparing two values numerically needs a parse
     * first; this class does no parsing.
     */
    private String appVersionCode;
    private String fileName;
    private String idKey;
    private String updateState;

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public String getAppHallId() {
        return appHallId;
    }

    public void setAppHallId(String appHallId) {
        this.appHallId = appHallId;
    }

    public String getAppHallName() {
        return appHallName;
    }

    public void setAppHallName(String appHallName) {
        this.appHallName = appHallName;
    }

    public String[] getAppHallUpdateMemo() {
        return appHallUpdateMemo;
    }

    public void setAppHallUpdateMemo(String[] appHallUpdateMemo) {
        this.appHallUpdateMemo = appHallUpdateMemo;
    }

    public String getAppIcoPng() {
        return appIcoPng;
    }

    public void setAppIcoPng(String appIcoPng) {
        this.appIcoPng = appIcoPng;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIdKey() {
        return idKey;
    }

    public void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    public String getUpdateState() {
        return updateState;
    }

    public void setUpdateState(String updateState) {
        this.updateState = updateState;
    }
}
