/*
 * Holds twenty-one values as a mutable Serializable bean, each with one getter and one setter and
 * nothing else. No field depends on another and none is checked, so a reader must expect any of
 * them to be null, including commentsStore, which is a boxed Double rather than a primitive.
 * Counts and times are kept as strings, so this class does no arithmetic and no date parsing.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class AppResponse implements Serializable {

    private String appDownUrl;
    private String appGroupName;
    /**
     * Spelled appIconPng here but appIcoPng in PageAppResponse and AppHallVersionResponse, so
     * copying by matching property names between these classes leaves this value unmatched.
     */
    private String appIconPng;
    private String appId;
    private String appMemo;
    private String appName;
    private String appPackageName;
    private String appTypeName;
    /**
     * The setter keeps the caller's array reference and the getter hands back that same reference,
     * so element changes made through either side are visible to the other.
     */
    private String[] appUpdateMemo;
    private String appUsePng;
    private String appUsesSdk;
    private String appVendorName;
    /**
     * A string, so version codes compare as text unless parsed; for example "10" sorts before "9"
     * in a plain string comparison.
     */
    private String appVersionCode;
    private String appVersionName;
    /**
     * Boxed, so an unset value is null rather than 0.0; assigning it to a primitive double, such
     * as PageAppResponse's commentsStore, unboxes it and throws NullPointerException when it is
     * null.
     */
    private Double commentsStore;
    /**
     * A string here, while PageAppResponse keeps appDownNum as an int, so moving a value between
     * them needs Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private String downloadNum;
    private String fileName;
    private String idKey;
    private String sysId;
    /**
     * Held as plain text; no date format is fixed or checked in this class.
     */
    private String updateTime;
    private String useNum;

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public String getAppGroupName() {
        return appGroupName;
    }

    public void setAppGroupName(String appGroupName) {
        this.appGroupName = appGroupName;
    }

    public String getAppIconPng() {
        return appIconPng;
    }

    public void setAppIconPng(String appIconPng) {
        this.appIconPng = appIconPng;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppMemo() {
        return appMemo;
    }

    public void setAppMemo(String appMemo) {
        this.appMemo = appMemo;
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

    public String[] getAppUpdateMemo() {
        return appUpdateMemo;
    }

    public void setAppUpdateMemo(String[] appUpdateMemo) {
        this.appUpdateMemo = appUpdateMemo;
    }

    public String getAppUsePng() {
        return appUsePng;
    }

    public void setAppUsePng(String appUsePng) {
        this.appUsePng = appUsePng;
    }

    public String getAppUsesSdk() {
        return appUsesSdk;
    }

    public void setAppUsesSdk(String appUsesSdk) {
        this.appUsesSdk = appUsesSdk;
    }

    public String getAppVendorName() {
        return appVendorName;
    }

    public void setAppVendorName(String appVendorName) {
        this.appVendorName = appVendorName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public Double getCommentsStore() {
        return commentsStore;
    }

    public void setCommentsStore(Double commentsStore) {
        this.commentsStore = commentsStore;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(String downloadNum) {
        this.downloadNum = downloadNum;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }
}
