/*
 * Response body extending CommMsgResponse with high-railway index results: four single IndexInfo
 * values and eight lists of IndexInfo. The single values cover wireless connection rate, wireless
 * drop rate, a high-congestion area figure and a high-drop cell area figure. The lists hold series
 * such as GSM traffic for the current and same periods, and connection-rate lines. Every field is
 * a plain property: nothing is computed, checked or defaulted, so any field that was not set reads
 * null.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.core.pojo.index.IndexInfo;

import java.util.List;

/**
 * @desc   高铁指标返回实体
 */

public class HighRailwayIndexResponse extends CommMsgResponse {

    /**
     * Single readings; each stays null unless the sender set it.
     */
    private IndexInfo wirelessConnectionRate;
    private IndexInfo wirelessDropRate;
    private IndexInfo highCongestionArea;
    private IndexInfo highDropCellArea;

    /**
     * Current and same-period GSM traffic are held in separate lists, and nothing here checks that
     * matching lists have equal length or aligned entries.
     */
    private List<IndexInfo> gsmTrafficSamePeriodList;
    private List<IndexInfo> gsmTrafficCurrentPeriodList;
    /**
     * Connection rate appears both as this list and as a line series below, and the class does not
     * derive one from the other.
     */
    private List<IndexInfo> wirelessConnectionRateList;
    private List<IndexInfo> gsmTrafficList;
    private List<IndexInfo> gsmTrafficLineList;
    private List<IndexInfo> wirelessConnectionRateLineList;

    /**
     * Day-level counterpart to the period lists above, stored the same way.
     */
    private List<IndexInfo> gsmTrafficSameDayPeriodList;

    private List<IndexInfo> gsmTrafficCurrentDayPeriodList;


    /**
     * Getters return the stored object itself, not a copy.
     */
    public IndexInfo getWirelessConnectionRate() {
        return wirelessConnectionRate;
    }

    public void setWirelessConnectionRate(IndexInfo wirelessConnectionRate) {
        this.wirelessConnectionRate = wirelessConnectionRate;
    }

    public IndexInfo getWirelessDropRate() {
        return wirelessDropRate;
    }

    public void setWirelessDropRate(IndexInfo wirelessDropRate) {
        this.wirelessDropRate = wirelessDropRate;
    }

    public IndexInfo getHighCongestionArea() {
        return highCongestionArea;
    }

    public void setHighCongestionArea(IndexInfo highCongestionArea) {
        this.highCongestionArea = highCongestionArea;
    }

    public IndexInfo getHighDropCellArea() {
        return highDropCellArea;
    }

    public void setHighDropCellArea(IndexInfo highDropCellArea) {
        this.highDropCellArea = highDropCellArea;
    }

    public List<IndexInfo> getGsmTrafficSamePeriodList() {
        return gsmTrafficSamePeriodList;
    }

    public void setGsmTrafficSamePeriodList(List<IndexInfo> gsmTrafficSamePeriodList) {
        this.gsmTrafficSamePeriodList = gsmTrafficSamePeriodList;
    }

    public List<IndexInfo> getGsmTrafficCurrentPeriodList() {
        return gsmTrafficCurrentPeriodList;
    }

    public void setGsmTrafficCurrentPeriodList(List<IndexInfo> gsmTrafficCurrentPeriodList) {
        this.gsmTrafficCurrentPeriodList = gsmTrafficCurrentPeriodList;
    }

    public List<IndexInfo> getWirelessConnectionRateList() {
        return wirelessConnectionRateList;
    }

    public void setWirelessConnectionRateList(List<IndexInfo> wirelessConnectionRateList) {
        this.wirelessConnectionRateList = wirelessConnectionRateList;
    }

    public List<IndexInfo> getGsmTrafficList() {
        return gsmTrafficList;
    }

    public void setGsmTrafficList(List<IndexInfo> gsmTrafficList) {
        this.gsmTrafficList = gsmTrafficList;
    }

    public List<IndexInfo> getGsmTrafficLineList() {
        return gsmTrafficLineList;
    }

    public void setGsmTrafficLineList(List<IndexInfo> gsmTrafficLineList) {
        this.gsmTrafficLineList = gsmTrafficLineList;
    }

    public List<IndexInfo> getWirelessConnectionRateLineList() {
        return wirelessConnectionRateLineList;
    }

    public void setWirelessConnectionRateLineList(List<IndexInfo> wirelessConnectionRateLineList) {
        this.wirelessConnectionRateLineList = wirelessConnectionRateLineList;
    }

    public List<IndexInfo> getGsmTrafficSameDayPeriodList() {
        return gsmTrafficSameDayPeriodList;
    }

    public void setGsmTrafficSameDayPeriodList(List<IndexInfo> gsmTrafficSameDayPeriodList) {
        this.gsmTrafficSameDayPeriodList = gsmTrafficSameDayPeriodList;
    }

    public List<IndexInfo> getGsmTrafficCurrentDayPeriodList() {
        return gsmTrafficCurrentDayPeriodList;
    }

    public void setGsmTrafficCurrentDayPeriodList(List<IndexInfo> gsmTrafficCurrentDayPeriodList) {
        this.gsmTrafficCurrentDayPeriodList = gsmTrafficCurrentDayPeriodList;
    }
}
