/*
 * Holds one per-area row of three int counts (two overtime counts and a total) together with the
 * area's id and name and two spare string fields. Every field is a private value behind a getter
 * and setter pair that stores whatever it is given, with no check. The response class of this
 * package keeps these rows in its list.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByAreaSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class StatisticsFaultDealRateByAreaSrvInfo implements Serializable {
    /**
     * Strings start as null, so an area whose id or name was never set reads back as null.
     */
    private String areaId;
    private String areaName;
    private String reserved1;
    private String reserved2;
    /**
     * The three counts are int fields that start at 0, so a row whose counts were never set reads
     * as 0, the same as a real zero count.
     */
    private int acceptOverTimeNum;
    private int dealOverTimeNum;
    /**
     * No code here links totalNum to the two overtime counts, and nothing keeps either one at or
     * below the total.
     */
    private int totalNum;

    public StatisticsFaultDealRateByAreaSrvInfo() {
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

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public int getAcceptOverTimeNum() {
        return acceptOverTimeNum;
    }

    public void setAcceptOverTimeNum(int acceptOverTimeNum) {
        this.acceptOverTimeNum = acceptOverTimeNum;
    }

    public int getDealOverTimeNum() {
        return dealOverTimeNum;
    }

    public void setDealOverTimeNum(int dealOverTimeNum) {
        this.dealOverTimeNum = dealOverTimeNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
