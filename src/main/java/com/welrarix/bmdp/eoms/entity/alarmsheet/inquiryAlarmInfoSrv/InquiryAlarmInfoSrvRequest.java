/*
 * Sends the operator id and the sheetId for one alarm inquiry; both are plain strings, null until
 * set.
 */
package com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class InquiryAlarmInfoSrvRequest implements Serializable {
    private String operateUserId;
    /**
     * Taken as given; the class does not check it against any sheet.
     */
    private String sheetId;

    public InquiryAlarmInfoSrvRequest() {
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
}
