/*
 * Holds the three String inputs of a to-do-list inquiry: operateUserId, sheetId and title. Each is
 * set and read through a plain accessor. All three start null, and none is checked here, so a
 * caller may leave any of them unset.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class PageInquiryComplainTodoListInfoSrvRequest implements Serializable {
    private String operateUserId;
    private String sheetId;
    private String title;

    public PageInquiryComplainTodoListInfoSrvRequest() {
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
}
