/*
 * Returns the per-country rows as a list of this package's Info records, next to the status flag
 * and message. The getter hands back the stored list itself, so adding to or removing from it
 * changes this response, and it returns null until the setter has run.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByCountrySrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class StatisticsFaultDealRateByCountrySrvResponse implements Serializable {
    /**
     * Because the flag is a String, the "TRUE"/"FALSE" check is done on its text; null or any
     * other value matches neither case.
     */
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Null and empty are separate states: the field stays null until it is set, and an empty list
     * passed in is kept as it is.
     */
    private List<StatisticsFaultDealRateByCountrySrvInfo> statisticsFaultDealRateByCountrySrvInfo;

    public StatisticsFaultDealRateByCountrySrvResponse() {
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public List<StatisticsFaultDealRateByCountrySrvInfo> getStatisticsFaultDealRateByCountrySrvInfo() {
        return statisticsFaultDealRateByCountrySrvInfo;
    }

    public void setStatisticsFaultDealRateByCountrySrvInfo(List<StatisticsFaultDealRateByCountrySrvInfo> statisticsFaultDealRateByCountrySrvInfo) {
        this.statisticsFaultDealRateByCountrySrvInfo = statisticsFaultDealRateByCountrySrvInfo;
    }
}
