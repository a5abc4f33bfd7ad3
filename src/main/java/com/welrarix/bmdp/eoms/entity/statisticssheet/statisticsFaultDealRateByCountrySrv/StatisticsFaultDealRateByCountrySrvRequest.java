/*
 * Carries the filter for the per-country query. It holds an area's id and name, which have the
 * same names and String type as the fields of the per-area record, alongside a statistics type and
 * a start and an end time.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByCountrySrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Request of the work-order service call of the same name.
 */
public class StatisticsFaultDealRateByCountrySrvRequest implements Serializable {
    /**
     * The area id and name are stored separately as given, null included, and no code checks that
     * they refer to the same area.
     */
    private String areaId;
    private String areaName;
    private String statisticsType;
    /**
     * The setters keep the Calendar objects they are passed, and the getters return those same
     * objects, so a later change by the caller changes this request. No order between start and
     * end is enforced.
     */
    private Calendar endTime;
    private Calendar startTime;

    public StatisticsFaultDealRateByCountrySrvRequest() {
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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
