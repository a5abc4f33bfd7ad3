/*
 * Holds one area's RRU summary: the area, a color with a numeric level, RRU and out-of-service
 * counts, two rates with separate unit strings, and a cell id. Counts and rates are strings, so no
 * arithmetic or range check happens here.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.BaseBo;

public class RRUOutInfo extends BaseBo {
    private int areaId;
    private String areaName;
    /**
     * The color text and the int levelColor are set separately, so nothing keeps them in
     * agreement.
     */
    private String color;
    private int levelColor;//指标级别
    /**
     * Counts are strings, so sorting or comparing them needs parsing first: as text "10" sorts
     * before "9".
     */
    private String rruNum;
    private String outOfServiceNum;
    /**
     * Each rate has its own unit field, set independently; this class never joins value and unit,
     * so a rate of 98.5 and a unit of % must be combined by the reader.
     */
    private String wirelessConnectionRate;
    private String wirelessConnectionRateUnit;
    private String wirelessDropRate;
    private String wirelessDropRateUnit;
    /**
     * Unlike the int areaId, which defaults to 0, this id is null until set.
     */
    private String rruCellId;



    public String getRruNum() {
        return rruNum;
    }

    public void setRruNum(String rruNum) {
        this.rruNum = rruNum;
    }

    public String getOutOfServiceNum() {
        return outOfServiceNum;
    }

    public void setOutOfServiceNum(String outOfServiceNum) {
        this.outOfServiceNum = outOfServiceNum;
    }

    public String getWirelessConnectionRate() {
        return wirelessConnectionRate;
    }

    public void setWirelessConnectionRate(String wirelessConnectionRate) {
        this.wirelessConnectionRate = wirelessConnectionRate;
    }

    public String getWirelessConnectionRateUnit() {
        return wirelessConnectionRateUnit;
    }

    public void setWirelessConnectionRateUnit(String wirelessConnectionRateUnit) {
        this.wirelessConnectionRateUnit = wirelessConnectionRateUnit;
    }

    public String getWirelessDropRate() {
        return wirelessDropRate;
    }

    public void setWirelessDropRate(String wirelessDropRate) {
        this.wirelessDropRate = wirelessDropRate;
    }

    public String getWirelessDropRateUnit() {
        return wirelessDropRateUnit;
    }

    public void setWirelessDropRateUnit(String wirelessDropRateUnit) {
        this.wirelessDropRateUnit = wirelessDropRateUnit;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(int levelColor) {
        this.levelColor = levelColor;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getRruCellId() {
        return rruCellId;
    }

    public void setRruCellId(String rruCellId) {
        this.rruCellId = rruCellId;
    }

}
