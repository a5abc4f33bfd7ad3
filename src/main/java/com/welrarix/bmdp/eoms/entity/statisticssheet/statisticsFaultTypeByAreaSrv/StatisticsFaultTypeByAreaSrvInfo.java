/*
 * Holds one area's row of fault-type totals as plain properties: an area id and name, three
 * reserved strings, and five int totals. Each has a getter and setter with no logic.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByAreaSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class StatisticsFaultTypeByAreaSrvInfo implements Serializable {
    private String areaId;
    private String areaName;
    /**
     * The three reserved fields are stored and returned as given; no code here reads or fills them
     * beyond their accessors.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    /**
     * Each int total starts at 0, so an unset total reads as 0.
     */
    private int csTotalNum;
    private int dhTotalNum;
    /**
     * totalNum is not derived from csTotalNum, dhTotalNum, wlanTotalNum or wxTotalNum: with those
     * at 2, 3, 1 and 4, totalNum still holds only what setTotalNum stored.
     */
    private int totalNum;
    private int wlanTotalNum;
    private int wxTotalNum;

    public StatisticsFaultTypeByAreaSrvInfo() {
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

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public int getCsTotalNum() {
        return csTotalNum;
    }

    public void setCsTotalNum(int csTotalNum) {
        this.csTotalNum = csTotalNum;
    }

    public int getDhTotalNum() {
        return dhTotalNum;
    }

    public void setDhTotalNum(int dhTotalNum) {
        this.dhTotalNum = dhTotalNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Replaces the stored value with any int, negative ones included.
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getWlanTotalNum() {
        return wlanTotalNum;
    }

    public void setWlanTotalNum(int wlanTotalNum) {
        this.wlanTotalNum = wlanTotalNum;
    }

    public int getWxTotalNum() {
        return wxTotalNum;
    }

    public void setWxTotalNum(int wxTotalNum) {
        this.wxTotalNum = wxTotalNum;
    }
}
