/*
 * Nothing here validates or links the fields, so each default comes straight from Java: the
 * strings are null and the two ints are 0 until set. Every field has one plain getter and setter,
 * and this class does not extend the core BaseBo.
 */
package com.welrarix.bmdp.core.pojo.common;

import java.io.Serializable;

/**
 * Base of the requests: who calls, from which phone system, and which page is wanted.
 */
public class CommMsgRequest implements Serializable {

    private String opUserId;
    private String opUserName;
    /**
     * callerPwd is stored and returned exactly as given; this class does not transform it.
     */
    private String callerPwd;
    private String phoneSys;
    private String sysType;
    /**
     * currentPageIndex and pageSize are primitive ints, so an unset request reads as page index 0
     * with size 0, and whether 0 or 1 is the first page is not fixed here.
     */
    private int currentPageIndex;
    private int pageSize;
    /**
     * reserved2 and reserved3 are separate from the reserved1 and reserved5 of the core BaseBo.
     */
    private String reserved2;
    private String reserved3;

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public String getCallerPwd() {
        return callerPwd;
    }

    public void setCallerPwd(String callerPwd) {
        this.callerPwd = callerPwd;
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

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }
}
