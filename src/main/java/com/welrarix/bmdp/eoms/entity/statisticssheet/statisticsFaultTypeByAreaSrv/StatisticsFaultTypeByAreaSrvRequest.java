/*
 * Carries the query for the area fault-type call: a statistics type and a start and end time, the
 * same fields as the area fault-status request.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByAreaSrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Request of the work-order service call of the same name.
 */
public class StatisticsFaultTypeByAreaSrvRequest implements Serializable {
    private String statisticsType;
    /**
     * The Calendar is kept by reference and is not checked against startTime, so a range that ends
     * before it starts is accepted.
     */
    private Calendar endTime;
    private Calendar startTime;

    public StatisticsFaultTypeByAreaSrvRequest() {
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }
}
