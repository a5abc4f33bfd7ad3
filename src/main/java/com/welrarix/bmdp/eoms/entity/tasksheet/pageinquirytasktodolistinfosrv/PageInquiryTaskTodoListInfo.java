/*
 * Holds one row of the task to-do list that PageInquiryTaskTodoListInfoSrvResponse returns in its
 * outputCollectionList. It is a plain serializable bean. Each field is read and written only
 * through its own getter and setter, and nothing checks a value or links one field to another.
 */
package com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class PageInquiryTaskTodoListInfo implements Serializable {
    private String mainId;
    private String sheetId;
    private String taskId;
    private String title;
    /**
     * This is a primitive int, so it reads 0 until it is set, and an unset record cannot be told
     * apart from one set to 0.
     */
    private int overTimeStatus;
    /**
     * The getter returns the same Calendar instance the setter received, so a caller that changes
     * it also changes this record.
     */
    private Calendar replyTimeLimit;

    public PageInquiryTaskTodoListInfo() {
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
