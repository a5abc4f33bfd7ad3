/*
 * Carries the query for the new-fault list call: an area id and name, a country id and name, and a
 * list type string, with no time range and no checks.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsNewFaultListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class StatisticsNewFaultListInfoSrvRequest implements Serializable {
    private String areaId;
    private String areaName;
    /**
     * Country and area fields are set independently, so a request may name a country without an
     * area, or the reverse; unset fields stay null.
     */
    private String countryId;
    private String countryName;
    /**
     * Free text stored exactly as given, with no allowed set of values enforced.
     */
    private String statisticsListType;

    public StatisticsNewFaultListInfoSrvRequest() {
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

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getStatisticsListType() {
        return statisticsListType;
    }

    public void setStatisticsListType(String statisticsListType) {
        this.statisticsListType = statisticsListType;
    }
}
