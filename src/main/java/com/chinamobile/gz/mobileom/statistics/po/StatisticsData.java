/*
 * Plain serializable bean with one getter and setter per field and no logic. Nothing is checked or
 * copied: values and lists are stored and returned exactly as given, and every field stays null or
 * 0 until it is set.
 */
package com.chinamobile.gz.mobileom.statistics.po;

import com.welrarix.bmdp.indicator.pojo.RegionColValue;

import java.io.Serializable;
import java.util.List;

/**
 * What one chart page shows: an indicator (name, unit, graph type, colour), whether it is the
 * region (column) or time (trend) statistics, its time granularity, and its values.
 */
public class StatisticsData implements Serializable {
    private String name;
    private String unit;
    /**
     * indicatorGraphType and statisticsType are bare ints with no range check here; their meaning
     * comes only from the code that fills and reads this bean.
     */
    private int indicatorGraphType;
    private String color;
    private int statisticsType;
    private String dimTime;
    /**
     * Serializing this bean also serializes both lists, so each element in them must itself be
     * Serializable, or writing the object fails.
     */
    private List<RegionColValue> colValueList;
    /**
     * dataList is a raw List, so its element type is known only to the code that fills it and the
     * code that reads it back; reads need a cast.
     */
    private List dataList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIndicatorGraphType() {
        return indicatorGraphType;
    }

    public void setIndicatorGraphType(int indicatorGraphType) {
        this.indicatorGraphType = indicatorGraphType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(int statisticsType) {
        this.statisticsType = statisticsType;
    }

    public String getDimTime() {
        return dimTime;
    }

    public void setDimTime(String dimTime) {
        this.dimTime = dimTime;
    }

    public List<RegionColValue> getColValueList() {
        return colValueList;
    }

    public void setColValueList(List<RegionColValue> colValueList) {
        this.colValueList = colValueList;
    }

    public List getDataList() {
        return dataList;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }
}
