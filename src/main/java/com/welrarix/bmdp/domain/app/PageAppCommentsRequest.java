/*
 * Adds an app id plus paging, caller and platform fields to the shared request base. Each is a
 * plain getter-setter pair with no validation; the strings stay null until set.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class PageAppCommentsRequest extends CommMsgRequest implements Serializable {

    private String appId;
    /**
     * Primitive, so it reads 0 until set; no range is enforced.
     */
    private int currentPageIndex;
    private String opUserName;
    /**
     * 0 until set; zero or negative sizes are accepted as-is.
     */
    private int pageSize;
    private String phoneSys;
    private String sysType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPhoneSys() {
        return phoneSys;
    }

    public void setPhoneSys(String phoneSys) {
        this.phoneSys = phoneSys;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }
}
