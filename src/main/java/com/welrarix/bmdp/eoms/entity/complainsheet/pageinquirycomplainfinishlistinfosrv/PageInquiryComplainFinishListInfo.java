/*
 * Carries one row of a finish-list inquiry: four String identifiers and titles plus one Calendar
 * deadline. Each field is read and written through plain accessors with no validation, and every
 * field starts null.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class PageInquiryComplainFinishListInfo implements Serializable {
    private String mainId;
    private String sheetId;
    private String taskId;
    private String title;
    /**
     * The stored Calendar is the object passed in, and the getter returns that same object.
     * Changing it outside this class therefore changes this row.
     */
    private Calendar replyTimeLimit;

    public PageInquiryComplainFinishListInfo() {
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Calendar getReplyTimeLimit() {
        return replyTimeLimit;
    }

    public void setReplyTimeLimit(Calendar replyTimeLimit) {
        this.replyTimeLimit = replyTimeLimit;
    }
}
