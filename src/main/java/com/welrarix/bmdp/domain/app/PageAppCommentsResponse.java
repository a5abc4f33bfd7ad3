/*
 * Holds six values as a Serializable bean with plain getters and setters: five strings that are
 * null until set and one float score.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class PageAppCommentsResponse implements Serializable {

    private String appVersionName;
    private String commentsContent;
    /**
     * Kept as text; no date format is fixed or checked here.
     */
    private String commentsDate;
    /**
     * A primitive float that reads 0.0f until set, so an unset score and a real zero look the
     * same. AppResponse keeps its score as a boxed Double and PageAppResponse as a double, so
     * copying between these classes widens or unboxes the value.
     */
    private float commentsStore;
    private String commentsUser;
    private String phoneType;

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

    public float getCommentsStore() {
        return commentsStore;
    }

    public void setCommentsStore(float commentsStore) {
        this.commentsStore = commentsStore;
    }

    public String getCommentsUser() {
        return commentsUser;
    }

    public void setCommentsUser(String commentsUser) {
        this.commentsUser = commentsUser;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
