/*
 * Holds seventeen values as a mutable Serializable bean with one getter and one setter per field.
 * AppVersionResponse, PageAppByAppNameResponse and PageAppTypeResponse extend it without adding
 * anything, so all four share exactly this shape. Numeric fields are primitives that read 0 or 0.0
 * until set, while the other fields are strings that read null.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class PageAppResponse implements Serializable {

    /**
     * A primitive long that reads 0 until set, so an unset size cannot be told apart from a size
     * of zero.
     */
    private long appAttchSize;
    /**
     * An int that reads 0 until set; a count above Integer.MAX_VALUE cannot be stored.
     */
    private int appDownNum;
    private String appDownUrl;
    /**
     * Set and read independently of fileName further down; nothing keeps the two fields in step.
     */
    private String appFileName;
    private String appIcoPng;
    private String appId;
    private String appName;
    private String appPackageName;
    private String appTypeName;
    private String appVersion;
    private String appVersionCode;
    /**
     * A primitive double that reads 0.0 until set; assigning AppResponse's boxed Double to it
     * throws NullPointerException when that value is null.
     */
    private double commentsStore;
    private String fileName;
    private String idKey;
    private String sysId;
    private String updateState;
    /**
     * A string, unlike the int appDownNum above, so reading it as a number needs a parse; this
     * class does no parsing.
     */
    private String useNum;

    public long getAppAttchSize() {
        return appAttchSize;
    }

    public void setAppAttchSize(long appAttchSize) {
        this.appAttchSize = appAttchSize;
    }

    public int getAppDownNum() {
        return appDownNum;
    }

    public void setAppDownNum(int appDownNum) {
        this.appDownNum = appDownNum;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public String getAppFileName() {
        return appFileName;
    }

    public void setAppFileName(String appFileName) {
        this.appFileName = appFileName;
    }

    public String getAppIcoPng() {
        return appIcoPng;
    }

    public void setAppIcoPng(String appIcoPng) {
        this.appIcoPng = appIcoPng;
    }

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

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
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

    public double getCommentsStore() {
        return commentsStore;
    }

    public void setCommentsStore(double commentsStore) {
        this.commentsStore = commentsStore;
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

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getUpdateState() {
        return updateState;
    }

    public void setUpdateState(String updateState) {
        this.updateState = updateState;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }
}
