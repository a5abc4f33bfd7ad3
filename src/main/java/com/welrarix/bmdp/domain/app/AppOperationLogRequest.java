package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class AppOperationLogRequest extends CommMsgRequest implements Serializable {

    private String appId;
    private String appName;
    private String appVersionName;
    private String imei;
    private String modelName;
    private String opUserName;
    private String phoneSoftware;
    private String phoneSys;
    private String phoneType;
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

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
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

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }
}
