/*
 * Adds a group id plus paging, caller and platform fields to the shared request base. Each is a
 * plain getter-setter pair with no validation; the strings stay null until set.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class PageAppTypeRequest extends CommMsgRequest implements Serializable {

    /**
     * Primitive, so it reads 0 until set; no bounds are checked.
     */
    private int currentPageIndex;
    private String groupId;
    private String opUserName;
    /**
     * 0 until set; zero or negative sizes are stored unchanged.
     */
    private int pageSize;
    private String phoneSys;
    private String sysType;

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
