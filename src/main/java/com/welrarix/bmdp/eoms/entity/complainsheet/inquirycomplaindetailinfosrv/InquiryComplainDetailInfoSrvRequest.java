/*
 * Holds the four String inputs of one InquiryComplainDetailInfoSrv call. Each field is set and
 * read only through its own accessor, with no validation or conversion, and there is no
 * operateType field.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class InquiryComplainDetailInfoSrvRequest implements Serializable {
    /**
     * Every field starts as null, and nothing here checks that mainId, sheetId, operateUserId or
     * taskId is present.
     */
    private String mainId;
    private String sheetId;
    private String operateUserId;
    private String taskId;

    public InquiryComplainDetailInfoSrvRequest() {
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
