/*
 * Holds the three string keys of one history inquiry. Its fields match
 * InquiryTaskAnswerObjInfoSrvRequest in name and type, yet the two classes share no supertype
 * beyond Serializable, so a value of one cannot stand in for the other. Each setter stores its
 * argument as given, and an unset key stays null.
 */
package com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class InquiryTaskHistoryInfoSrvRequest implements Serializable {
    private String mainId;
    private String sheetId;
    private String operateUserId;

    public InquiryTaskHistoryInfoSrvRequest() {
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }
}
