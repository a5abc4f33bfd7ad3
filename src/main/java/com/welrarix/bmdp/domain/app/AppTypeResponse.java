/*
 * Holds three string values, appIcoUrl, appTypeName and groupId, as a Serializable bean with plain
 * getters and setters; all three are null until set.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class AppTypeResponse implements Serializable {

    private String appIcoUrl;
    private String appTypeName;
    /**
     * A string, the same type as the groupId field of PageAppTypeRequest.
     */
    private String groupId;

    public String getAppIcoUrl() {
        return appIcoUrl;
    }

    public void setAppIcoUrl(String appIcoUrl) {
        this.appIcoUrl = appIcoUrl;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
