/*
 * Holds one task-detail record from the detail inquiry: text fields, two Calendar deadlines and a
 * list of attachments. Setters store references as given and getters return them, so the Calendar
 * and List objects stay shared with whoever set or read them. Nothing here validates the fields or
 * relates them to one another.
 */
package com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv;

import com.welrarix.bmdp.eoms.entity.base.AttachInfo;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * One record of the work-order service of this package.
 */
public class InquiryTaskDetailInfo implements Serializable {
    /**
     * operateTypeList is a single String, not a collection. It is returned exactly as set, and
     * this class does no splitting or parsing of it.
     */
    private String operateTypeList;
    private String taskContent;
    private String taskType;
    private String title;
    private String netType1;
    private String netType2;
    private String netType3;
    /**
     * sheetAcceptLimit and sheetCompleteLimit are mutable Calendar instances. A caller that calls
     * add or set on a returned object changes the value stored here, and no check keeps the accept
     * limit before the complete limit.
     */
    private Calendar sheetAcceptLimit;
    private Calendar sheetCompleteLimit;
    private List<AttachInfo> attachInfoList;

    public InquiryTaskDetailInfo() {
    }

    public String getOperateTypeList() {
        return operateTypeList;
    }

    public void setOperateTypeList(String operateTypeList) {
        this.operateTypeList = operateTypeList;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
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

    public String getNetType2() {
        return netType2;
    }

    public void setNetType2(String netType2) {
        this.netType2 = netType2;
    }

    public String getNetType3() {
        return netType3;
    }

    public void setNetType3(String netType3) {
        this.netType3 = netType3;
    }

    public Calendar getSheetAcceptLimit() {
        return sheetAcceptLimit;
    }

    public void setSheetAcceptLimit(Calendar sheetAcceptLimit) {
        this.sheetAcceptLimit = sheetAcceptLimit;
    }

    public Calendar getSheetCompleteLimit() {
        return sheetCompleteLimit;
    }

    public void setSheetCompleteLimit(Calendar sheetCompleteLimit) {
        this.sheetCompleteLimit = sheetCompleteLimit;
    }

    public List<AttachInfo> getAttachInfoList() {
        return attachInfoList;
    }

    public void setAttachInfoList(List<AttachInfo> attachInfoList) {
        this.attachInfoList = attachInfoList;
    }
}
