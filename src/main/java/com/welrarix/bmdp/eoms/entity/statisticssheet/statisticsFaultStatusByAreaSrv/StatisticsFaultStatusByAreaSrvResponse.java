/*
 * Wraps the reply to the area fault-status call: the flag and message as strings and a list of
 * per-area StatisticsFaultStatusByAreaSrvInfo records.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class StatisticsFaultStatusByAreaSrvResponse implements Serializable {
    /**
     * Held as a plain string, so a check against "TRUE" must compare text; nothing here limits the
     * value or supplies a default, and it is null until set.
     */
    private String serviceFlag;
    private String serviceMessage;
    private List<StatisticsFaultStatusByAreaSrvInfo> statisticsFaultStatusByAreaSrvInfo;

    public StatisticsFaultStatusByAreaSrvResponse() {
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
     * Returns the stored list itself, which is null if never set, so code that iterates it must
     * handle null.
     */
    public List<StatisticsFaultStatusByAreaSrvInfo> getStatisticsFaultStatusByAreaSrvInfo() {
        return statisticsFaultStatusByAreaSrvInfo;
    }

    public void setStatisticsFaultStatusByAreaSrvInfo(List<StatisticsFaultStatusByAreaSrvInfo> statisticsFaultStatusByAreaSrvInfo) {
        this.statisticsFaultStatusByAreaSrvInfo = statisticsFaultStatusByAreaSrvInfo;
    }
}
