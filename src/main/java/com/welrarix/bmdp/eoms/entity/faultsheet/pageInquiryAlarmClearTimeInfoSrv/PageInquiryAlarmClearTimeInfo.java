/*
 * Wraps a single Calendar clear time for one result row.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryAlarmClearTimeInfoSrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class PageInquiryAlarmClearTimeInfo implements Serializable {
    /**
     * Calendar is mutable and is stored and returned by reference, so changing the returned object
     * also changes this record.
     */
    private Calendar alarmClearTime;

    public PageInquiryAlarmClearTimeInfo() {
    }

    public Calendar getAlarmClearTime() {
        return alarmClearTime;
    }

    public void setAlarmClearTime(Calendar alarmClearTime) {
        this.alarmClearTime = alarmClearTime;
    }
}
