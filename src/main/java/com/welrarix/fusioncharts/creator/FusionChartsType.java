package com.welrarix.fusioncharts.creator;

/**
 * Chart kinds; toString() gives the chart name (e.g. "mscombi2d") that chart settings store.
 */
public enum FusionChartsType {
    /** One series of columns. */
    Column2D("column2d"),
    /** One series as pie slices. */
    Pie2D("pie2d"),
    /** Several series, each drawn as columns, line or area. */
    MsColumnbi2D("mscombi2d"),
    /** Several series stacked in one column per category. */
    StackedColumn2D("stackedcolumn2d"),
    /** Several series on two y axes (a series with parentYAxis "S" uses the right one). */
    MsCombidy2D("mscombidy2d");

    private final String chartName;

    FusionChartsType(String chartName) {
        this.chartName = chartName;
    }

    @Override
    public String toString() {
        return chartName;
    }
}
