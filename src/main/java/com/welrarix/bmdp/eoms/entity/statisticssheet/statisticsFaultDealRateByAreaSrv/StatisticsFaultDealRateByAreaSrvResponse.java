/*
 * Returns the per-area rows as a list of this package's Info records, next to the status flag and
 * message. The list getter returns the stored list itself, not a copy, and that list stays null
 * until the setter is called.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByAreaSrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class StatisticsFaultDealRateByAreaSrvResponse implements Serializable {
    /**
     * The flag is a String, not a boolean, so the "TRUE"/"FALSE" test is a text comparison; null
     * or any other text matches neither value.
     */
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Null and an empty list are separate states here: the field is null until it is set, and the
     * class never turns one into the other.
     */
    private List<StatisticsFaultDealRateByAreaSrvInfo> statisticsFaultDealRateByAreaSrvInfo;

    public StatisticsFaultDealRateByAreaSrvResponse() {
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

    public List<StatisticsFaultDealRateByAreaSrvInfo> getStatisticsFaultDealRateByAreaSrvInfo() {
        return statisticsFaultDealRateByAreaSrvInfo;
    }

    public void setStatisticsFaultDealRateByAreaSrvInfo(List<StatisticsFaultDealRateByAreaSrvInfo> statisticsFaultDealRateByAreaSrvInfo) {
        this.statisticsFaultDealRateByAreaSrvInfo = statisticsFaultDealRateByAreaSrvInfo;
    }
}
