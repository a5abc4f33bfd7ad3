package com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class PageInquiryFaultTodoListInfo implements Serializable {
    private String mainId;
    private String sheetId;
    private String taskId;
    private String taskOwner;
    private String taskStatus;
    private String title;
    private String reserved1;
    private String reserved2;
    private String reserved4;
    private String reserved5;
    /**
     * A primitive int, so a row whose setter never ran reads 0, the same as a row that was given
     * 0; this class does not define what each number means.
     */
    private int overTimeStatus;
    /**
     * replyTimeLimit and sendTime are both mutable Calendar references, and the getters return the
     * stored objects, so any change made through them also alters this row.
     */
    private Calendar replyTimeLimit;
    private Calendar sendTime;

    public PageInquiryFaultTodoListInfo() {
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

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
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

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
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

    public Calendar getSendTime() {
        return sendTime;
    }

    public void setSendTime(Calendar sendTime) {
        this.sendTime = sendTime;
    }
}
