/*
 * Holds one tab entry: an id, a name and a total, all as plain strings.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsNewFaultListInfoSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class StatisticsTabListInfo implements Serializable {
    private String tabId;
    private String tabName;
    /**
     * Unlike the int totals in the statistics records, this total is a String, so a value like
     * "12" must be parsed before use as a number, and non-numeric text is accepted.
     */
    private String totalNum;

    public StatisticsTabListInfo() {
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
