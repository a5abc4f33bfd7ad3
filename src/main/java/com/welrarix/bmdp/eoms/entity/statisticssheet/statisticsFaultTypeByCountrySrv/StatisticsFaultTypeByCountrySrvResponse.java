/*
 * Wraps the reply to the country fault-type call: flag and message strings plus a list of
 * StatisticsFaultTypeByCountrySrvInfo rows, each set and read on its own.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByCountrySrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class StatisticsFaultTypeByCountrySrvResponse implements Serializable {
    private String serviceFlag;
    /**
     * Stored as given with no link to serviceFlag, so a message can be present alongside any flag
     * value.
     */
    private String serviceMessage;
    private List<StatisticsFaultTypeByCountrySrvInfo> statisticsFaultTypeByCountrySrvInfo;

    public StatisticsFaultTypeByCountrySrvResponse() {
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

    /**
     * Returns the stored list itself, possibly null, with no copy made.
     */
    public List<StatisticsFaultTypeByCountrySrvInfo> getStatisticsFaultTypeByCountrySrvInfo() {
        return statisticsFaultTypeByCountrySrvInfo;
    }

    /**
     * Replacing the list drops the previous one; nothing merges old and new rows.
     */
    public void setStatisticsFaultTypeByCountrySrvInfo(List<StatisticsFaultTypeByCountrySrvInfo> statisticsFaultTypeByCountrySrvInfo) {
        this.statisticsFaultTypeByCountrySrvInfo = statisticsFaultTypeByCountrySrvInfo;
    }
}
