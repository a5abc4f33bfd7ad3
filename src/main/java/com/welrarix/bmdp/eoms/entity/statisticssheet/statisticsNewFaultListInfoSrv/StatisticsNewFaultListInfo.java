/*
 * Holds one listed fault record: a network name, a sheet id and key, a title, and two Calendar
 * times. Each is a plain field with a getter and setter.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsNewFaultListInfoSrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class StatisticsNewFaultListInfo implements Serializable {
    private String netName;
    /**
     * sheetId and sheetKey are separate strings with no check that they agree or are unique.
     */
    private String sheetId;
    private String sheetKey;
    private String title;
    /**
     * The Calendar fields keep the reference passed to their setters, stay null unless set, and
     * nothing orders alarmOccurTime against dealTime2.
     */
    private Calendar alarmOccurTime;
    private Calendar dealTime2;

    public StatisticsNewFaultListInfo() {
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetKey() {
        return sheetKey;
    }

    public void setSheetKey(String sheetKey) {
        this.sheetKey = sheetKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Calendar getAlarmOccurTime() {
        return alarmOccurTime;
    }

    public void setAlarmOccurTime(Calendar alarmOccurTime) {
        this.alarmOccurTime = alarmOccurTime;
    }

    public Calendar getDealTime2() {
        return dealTime2;
    }

    public void setDealTime2(Calendar dealTime2) {
        this.dealTime2 = dealTime2;
    }
}
