/*
 * Carries one row of a to-do-list inquiry: six String fields, one int status and one Calendar
 * deadline. Each field has a plain getter and setter with no logic between them. The String and
 * Calendar fields start null, while the int starts at 0.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class PageInquiryComplainTodoListInfo implements Serializable {
    private String mainId;
    private String sheetId;
    private String taskId;
    private String taskOwner;
    private String taskOwnerType;
    private String title;
    /**
     * This is a primitive int, so it can never be null. Until it is set it reads 0, and an unset
     * row cannot be told apart from one where 0 was set on purpose. Any int value is accepted.
     */
    private int overTimeStatus;
    /**
     * The getter returns the same Calendar object that was set, so a change made to it through
     * either reference shows up in this row.
     */
    private Calendar replyTimeLimit;

    public PageInquiryComplainTodoListInfo() {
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

    public String getTaskOwner() {
        return taskOwner;
    }

    public void setTaskOwner(String taskOwner) {
        this.taskOwner = taskOwner;
    }

    public String getTaskOwnerType() {
        return taskOwnerType;
    }

    public void setTaskOwnerType(String taskOwnerType) {
        this.taskOwnerType = taskOwnerType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOverTimeStatus() {
        return overTimeStatus;
    }

    public void setOverTimeStatus(int overTimeStatus) {
        this.overTimeStatus = overTimeStatus;
    }

    public Calendar getReplyTimeLimit() {
        return replyTimeLimit;
    }

    public void setReplyTimeLimit(Calendar replyTimeLimit) {
        this.replyTimeLimit = replyTimeLimit;
    }
}
