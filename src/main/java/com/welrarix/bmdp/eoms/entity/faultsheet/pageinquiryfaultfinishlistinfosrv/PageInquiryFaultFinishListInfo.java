/*
 * Holds one finished-list row: ids for the main record, the sheet and the task, the task status
 * and title, two reserved strings and two Calendar times. The setters fill the row and the getters
 * read it back, one field each, with no checks or derived values.
 * PageInquiryFaultFinishListInfoSrvResponse holds a list of these rows.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class PageInquiryFaultFinishListInfo implements Serializable {
    private String mainId;
    private String sheetId;
    private String taskId;
    private String taskStatus;
    private String title;
    private String reserved2;
    private String reserved4;
    /**
     * Both Calendar fields are mutable and held by reference, so a caller that edits a returned
     * Calendar edits this row.
     */
    private Calendar replyTimeLimit;
    private Calendar sendTime;

    public PageInquiryFaultFinishListInfo() {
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

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public Calendar getReplyTimeLimit() {
        return replyTimeLimit;
    }

    public void setReplyTimeLimit(Calendar replyTimeLimit) {
        this.replyTimeLimit = replyTimeLimit;
    }

    public Calendar getSendTime() {
        return sendTime;
    }

    public void setSendTime(Calendar sendTime) {
        this.sendTime = sendTime;
    }
}
