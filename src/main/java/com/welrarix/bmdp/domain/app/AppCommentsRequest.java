/*
 * Carries one comment about an app on top of CommMsgRequest. The app is given by id, name, package
 * and version code and name; the comment by title, content, date, user and commentsStore; and the
 * device by imei, phoneType, phoneSys, phoneVersion and phoneSoftware. Every field has a plain
 * getter and setter with no check, so the strings are null and commentsStore is 0 until set.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class AppCommentsRequest extends CommMsgRequest implements Serializable {

    private String appId;
    private String appName;
    private String appPackageName;
    /**
     * appVersionCode and appVersionName are both strings, so nothing here keeps the code numeric
     * or ties it to the name.
     */
    private String appVersionCode;
    private String appVersionName;
    private String commentsContent;
    /**
     * commentsDate is free text, and no date format is parsed or enforced here.
     */
    private String commentsDate;
    /**
     * commentsStore is the only int field; it reads 0 when unset, and because no range is checked,
     * any int value is kept.
     */
    private int commentsStore;
    private String commentsTitle;
    private String commentsUser;
    private String imei;
    private String phoneSoftware;
    /**
     * phoneSys and sysType are declared again here and reached through this class's own getters
     * and setters, which read and write these fields rather than any same-named one in
     * CommMsgRequest.
     */
    private String phoneSys;
    private String phoneType;
    private String phoneVersion;
    private String sysType;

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

    public String getCommentsContent() {
        return commentsContent;
    }

    public void setCommentsContent(String commentsContent) {
        this.commentsContent = commentsContent;
    }

    public String getCommentsDate() {
        return commentsDate;
    }

    public void setCommentsDate(String commentsDate) {
        this.commentsDate = commentsDate;
    }

    public int getCommentsStore() {
        return commentsStore;
    }

    public void setCommentsStore(int commentsStore) {
        this.commentsStore = commentsStore;
    }

    public String getCommentsTitle() {
        return commentsTitle;
    }

    public void setCommentsTitle(String commentsTitle) {
        this.commentsTitle = commentsTitle;
    }

    public String getCommentsUser() {
        return commentsUser;
    }

    public void setCommentsUser(String commentsUser) {
        this.commentsUser = commentsUser;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhoneSoftware() {
        return phoneSoftware;
    }

    public void setPhoneSoftware(String phoneSoftware) {
        this.phoneSoftware = phoneSoftware;
    }

    public String getPhoneSys() {
        return phoneSys;
    }

    public void setPhoneSys(String phoneSys) {
        this.phoneSys = phoneSys;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneVersion() {
        return phoneVersion;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }
}
