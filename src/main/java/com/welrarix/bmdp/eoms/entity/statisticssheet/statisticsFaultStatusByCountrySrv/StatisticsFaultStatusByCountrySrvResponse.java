/*
 * Wraps the reply to the country fault-status call: flag and message strings plus a list of
 * StatisticsFaultStatusByCountrySrvInfo rows.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByCountrySrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class StatisticsFaultStatusByCountrySrvResponse implements Serializable {
    /**
     * A plain string with no default, null until setServiceFlag runs, so comparing with
     * "TRUE".equals(flag) avoids a NullPointerException when the flag is unset.
     */
    private String serviceFlag;
    private String serviceMessage;
    private List<StatisticsFaultStatusByCountrySrvInfo> statisticsFaultStatusByCountrySrvInfo;

    public StatisticsFaultStatusByCountrySrvResponse() {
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
     * Gives back the same list reference that was set, not a copy, so changes made through it
     * alter this response.
     */
    public List<StatisticsFaultStatusByCountrySrvInfo> getStatisticsFaultStatusByCountrySrvInfo() {
        return statisticsFaultStatusByCountrySrvInfo;
    }

    public void setStatisticsFaultStatusByCountrySrvInfo(List<StatisticsFaultStatusByCountrySrvInfo> statisticsFaultStatusByCountrySrvInfo) {
        this.statisticsFaultStatusByCountrySrvInfo = statisticsFaultStatusByCountrySrvInfo;
    }
}
