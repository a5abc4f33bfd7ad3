/*
 * Serializable holder for one application's metadata: ids, package and version, download size,
 * count and URL, file names, icon path, type, score and update state. Every field has a plain
 * getter and setter with no checks, so any field stays null or zero until it is set. Equality and
 * hashing use only the numeric id, so two instances with the same id but different other fields
 * count as one entry in sets and maps.
 */
package com.welrarix.apphall.guangxi.mix.apps.home.view;

import java.io.Serializable;

public class Updatelnfo implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable after compatible field changes; changing
     * the value makes previously written data fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String groupId;
    private String keySn;
    private long id;
    private String appId;
    private String appName;
    private String appPackageName;
    private String  appVersionName  ;    //版本名称
    /**
     * Held as a String rather than a number, so comparing two codes as text would order "10"
     * before "9".
     */
    private String appVersionCode;        //版本号
    private long appAttchSize;
    private int appDownNum;  //当前应用下载次数
    private String appDownUrl;//下载路径
    private String appFileName;
    private String fileName;//下载文件名
    private String appIcoPng;//应用图片路径
    private String appTypeName;//应用类型名
    private String appVersion;//应用版本信息

    private double commentsStore;  //应用评分
    private String updateState; //更新状态

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getKeySn() {
        return keySn;
    }

    public void setKeySn(String keySn) {
        this.keySn = keySn;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAppIcoPng() {
        return appIcoPng;
    }

    public void setAppIcoPng(String appIcoPng) {
        this.appIcoPng = appIcoPng;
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

    public double getCommentsStore() {
        return commentsStore;
    }

    public void setCommentsStore(double commentsStore) {
        this.commentsStore = commentsStore;
    }

    public String getUpdateState() {
        return updateState;
    }

    public void setUpdateState(String updateState) {
        this.updateState = updateState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also returns false for null and accepts subclasses.
        if (!(o instanceof Updatelnfo)) return false;

        Updatelnfo manageAppDbEntity = (Updatelnfo) o;

        // Only id is compared and every other field is ignored, which matches hashCode below.
        if (id != manageAppDbEntity.id)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half onto its low half, the same
        // formula as Long.hashCode; for example id 0x100000001 gives 0x100000000, which casts to
        // int 0.
        return (int) (id ^ (id >>> 32));
    }
}
