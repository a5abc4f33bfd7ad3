package com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class PageInquiryFaultTodoListInfoSrvRequest implements Serializable {
    private String isCentralize;
    private String operateUserId;
    /**
     * Unlike the finished-list request, this one also carries sheetId, title, netType1 and
     * reserved3; any of them left unset stays null.
     */
    private String sheetId;
    private String title;
    private String netType1;
    private String reserved3;

    public PageInquiryFaultTodoListInfoSrvRequest() {
    }

    public String getIsCentralize() {
        return isCentralize;
    }

    public void setIsCentralize(String isCentralize) {
        this.isCentralize = isCentralize;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNetType1() {
        return netType1;
    }

    public void setNetType1(String netType1) {
        this.netType1 = netType1;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }
}
