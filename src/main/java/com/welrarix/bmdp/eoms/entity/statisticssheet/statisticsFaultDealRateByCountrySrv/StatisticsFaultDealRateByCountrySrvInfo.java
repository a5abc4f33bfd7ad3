/*
 * Holds one per-country row of three int counts (two overtime counts and a total) together with
 * the country's id and name and two spare string fields. Every field sits behind a plain getter
 * and setter pair that stores its argument as given, with no check. The response class of this
 * package keeps these rows in its list, in the same layout as the per-area record.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByCountrySrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class StatisticsFaultDealRateByCountrySrvInfo implements Serializable {
    /**
     * Both strings start as null, and nothing requires the id and the name to be set together.
     */
    private String countryId;
    private String countryName;
    private String reserved1;
    private String reserved2;
    /**
     * The counts are ints that start at 0, so a count that was never set cannot be told apart from
     * a real zero, and nothing keeps either overtime count at or below totalNum.
     */
    private int acceptOverTimeNum;
    private int dealOverTimeNum;
    private int totalNum;

    public StatisticsFaultDealRateByCountrySrvInfo() {
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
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
