/*
 * Wraps the reply to the new-fault list call: flag and message strings plus a list of
 * StatisticsNewFaultListInfo records.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsNewFaultListInfoSrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class StatisticsNewFaultListInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Null until set; the getter hands back this same list, so edits made through it change the
     * response.
     */
    private List<StatisticsNewFaultListInfo> statisticsNewFaultListInfo;

    public StatisticsNewFaultListInfoSrvResponse() {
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

    public List<StatisticsNewFaultListInfo> getStatisticsNewFaultListInfo() {
        return statisticsNewFaultListInfo;
    }

    /**
     * Keeps the given reference and replaces any earlier list without merging.
     */
    public void setStatisticsNewFaultListInfo(List<StatisticsNewFaultListInfo> statisticsNewFaultListInfo) {
        this.statisticsNewFaultListInfo = statisticsNewFaultListInfo;
    }
}
