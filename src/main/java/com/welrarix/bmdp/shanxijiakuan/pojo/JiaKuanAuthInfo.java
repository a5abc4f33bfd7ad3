/*
 * Serializable entry tying a module (id, name, status, parent module id and name) to an app (id,
 * name, package name, image URL) and a group id, plus an isDelete marker. Its app fields overlap
 * AppInfo's, but it is a separate type, so values must be copied field by field between the two.
 * Every accessor stores or returns its field unchanged.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import java.io.Serializable;

public class JiaKuanAuthInfo implements Serializable {

    private String appId;
    private String appName;
    private String groupId;
    private String imgUrl;
    /**
     * isDelete and moduleStatus are ints that read 0 until set, and this class gives no meaning to
     * their values.
     */
    private int isDelete;
    private String moduleId;
    private String moduleName;
    private int moduleStatus;
    private String packageName;
    /**
     * parentModuleId and parentModuleName are set independently, so nothing keeps the name in step
     * with the id.
     */
    private String parentModuleId;
    private String parentModuleName;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleStatus() {
        return moduleStatus;
    }

    public void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getParentModuleId() {
        return parentModuleId;
    }

    public void setParentModuleId(String parentModuleId) {
        this.parentModuleId = parentModuleId;
    }

    public String getParentModuleName() {
        return parentModuleName;
    }

    public void setParentModuleName(String parentModuleName) {
        this.parentModuleName = parentModuleName;
    }
}
