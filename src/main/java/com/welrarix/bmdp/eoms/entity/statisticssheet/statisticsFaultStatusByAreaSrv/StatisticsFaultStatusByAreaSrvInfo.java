/*
 * Holds one area's row of fault-status counts as plain mutable properties. The setters fill it and
 * the getters read it back, with no logic between them. It keeps no state beyond its own fields
 * and needs no call order.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class StatisticsFaultStatusByAreaSrvInfo implements Serializable {
    /**
     * Null until setAreaId runs; nothing here checks that it matches areaName or that either one
     * is set.
     */
    private String areaId;
    private String areaName;
    /**
     * Each int count starts at 0 in a new object, so a count the caller never sets reads back as
     * 0, the same as a real zero.
     */
    private int acceptCnt;
    private int overAcceptCnt;
    private int overReplyCnt;
    private int toOverAcceptTimeCnt;
    private int toOverReplyTimeCnt;
    /**
     * No code ties totalNum to the other counts: setting acceptCnt to 3 and unAcceptCnt to 2
     * leaves totalNum at whatever was set, which is 0 if nothing was.
     */
    private int totalNum;
    private int unAcceptCnt;
    private int unOverAcceptCnt;
    private int unOverReplyCnt;

    public StatisticsFaultStatusByAreaSrvInfo() {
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

    public int getAcceptCnt() {
        return acceptCnt;
    }

    /**
     * Stores any int, negatives included; there is no range check.
     */
    public void setAcceptCnt(int acceptCnt) {
        this.acceptCnt = acceptCnt;
    }

    public int getOverAcceptCnt() {
        return overAcceptCnt;
    }

    public void setOverAcceptCnt(int overAcceptCnt) {
        this.overAcceptCnt = overAcceptCnt;
    }

    public int getOverReplyCnt() {
        return overReplyCnt;
    }

    public void setOverReplyCnt(int overReplyCnt) {
        this.overReplyCnt = overReplyCnt;
    }

    public int getToOverAcceptTimeCnt() {
        return toOverAcceptTimeCnt;
    }

    public void setToOverAcceptTimeCnt(int toOverAcceptTimeCnt) {
        this.toOverAcceptTimeCnt = toOverAcceptTimeCnt;
    }

    public int getToOverReplyTimeCnt() {
        return toOverReplyTimeCnt;
    }

    public void setToOverReplyTimeCnt(int toOverReplyTimeCnt) {
        this.toOverReplyTimeCnt = toOverReplyTimeCnt;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getUnAcceptCnt() {
        return unAcceptCnt;
    }

    public void setUnAcceptCnt(int unAcceptCnt) {
        this.unAcceptCnt = unAcceptCnt;
    }

    public int getUnOverAcceptCnt() {
        return unOverAcceptCnt;
    }

    public void setUnOverAcceptCnt(int unOverAcceptCnt) {
        this.unOverAcceptCnt = unOverAcceptCnt;
    }

    public int getUnOverReplyCnt() {
        return unOverReplyCnt;
    }

    public void setUnOverReplyCnt(int unOverReplyCnt) {
        this.unOverReplyCnt = unOverReplyCnt;
    }
}
