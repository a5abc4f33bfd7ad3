/*
 * Holds one sheet's detail: nine strings, four Calendar times and a nested list of AlarmInfo
 * records, each behind a plain getter and setter. Nothing is computed or checked. Every field
 * starts as null and keeps whatever the caller sets. InquiryFaultDetailInfoSrvResponse carries a
 * list of these.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * One record of the work-order service of this package.
 */
public class InquiryFaultDetailInfo implements Serializable {
    /**
     * This is a single String, not a collection. Any splitting of it into separate values has to
     * happen outside this class.
     */
    private String operateTypeList;
    private String sheetId;
    private String title;
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;
    private String reserved6;
    /**
     * The four Calendar fields are independent and held by reference, and each starts as null.
     * Nothing here orders them; for example, sendTime is not required to precede
     * sheetCompleteLimit.
     */
    private Calendar sendTime;
    private Calendar sheetAcceptLimit;
    private Calendar sheetCompleteLimit;
    private Calendar dealTime2;
    /**
     * Null until it is set, so callers must check before iterating. The setter keeps the caller's
     * list and the getter returns that same list, so adding an AlarmInfo through either reference
     * changes this record.
     */
    private List<AlarmInfo> alarmInfoList;

    public InquiryFaultDetailInfo() {
    }

    public String getOperateTypeList() {
        return operateTypeList;
    }

    public void setOperateTypeList(String operateTypeList) {
        this.operateTypeList = operateTypeList;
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

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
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

    public String getReserved6() {
        return reserved6;
    }

    public void setReserved6(String reserved6) {
        this.reserved6 = reserved6;
    }

    public Calendar getSendTime() {
        return sendTime;
    }

    public void setSendTime(Calendar sendTime) {
        this.sendTime = sendTime;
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

    public Calendar getDealTime2() {
        return dealTime2;
    }

    public void setDealTime2(Calendar dealTime2) {
        this.dealTime2 = dealTime2;
    }

    public List<AlarmInfo> getAlarmInfoList() {
        return alarmInfoList;
    }

    public void setAlarmInfoList(List<AlarmInfo> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }
}
