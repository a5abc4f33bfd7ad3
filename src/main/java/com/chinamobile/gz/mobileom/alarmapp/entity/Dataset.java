/*
 * Describes one chart series: its display color, its series name, and its data points.
 */
package com.chinamobile.gz.mobileom.alarmapp.entity;

import com.welrarix.fusioncharts.bean.ChartData;

import java.util.List;

public class Dataset {
    private String color;
    /**
     * This ChartData is the fusioncharts bean, not the ChartData entity in this package.
     */
    private List<ChartData> data;
    private String seriesname;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setData(List<ChartData> data) {
        this.data = data;
    }

    public List<ChartData> getData() {
        return data;
    }
}
