/*
 * Wraps the reply to the area fault-type call: flag and message strings plus a list of
 * StatisticsFaultTypeByAreaSrvInfo rows, each set and read on its own.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByAreaSrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class StatisticsFaultTypeByAreaSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Null until set, so an unset list (null) and a reply with no rows (an empty list) are
     * different values.
     */
    private List<StatisticsFaultTypeByAreaSrvInfo> statisticsFaultTypeByAreaSrvInfo;

    public StatisticsFaultTypeByAreaSrvResponse() {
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

    public List<StatisticsFaultTypeByAreaSrvInfo> getStatisticsFaultTypeByAreaSrvInfo() {
        return statisticsFaultTypeByAreaSrvInfo;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show up here.
     */
    public void setStatisticsFaultTypeByAreaSrvInfo(List<StatisticsFaultTypeByAreaSrvInfo> statisticsFaultTypeByAreaSrvInfo) {
        this.statisticsFaultTypeByAreaSrvInfo = statisticsFaultTypeByAreaSrvInfo;
    }
}
