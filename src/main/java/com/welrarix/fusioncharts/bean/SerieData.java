/*
 * Bean for one entry of the page's "dataset" array; its getter names become the JSON keys the
 * chart script reads, so renaming one changes the key.
 */
package com.welrarix.fusioncharts.bean;

import java.util.List;

/**
 * One series of a multi-series chart: its values per category and how it is drawn (renderAs line/column/area; parentYAxis P or S for the left or right axis of a dual-axis chart).
 */
public class SerieData {
    private String seriesname;
    /**
     * Only the first of several comma-separated colours is used; when empty, the palette colour
     * for the series index is chosen.
     */
    private String color;
    /**
     * Read in any case: empty, column or bar draw as bars, area as a filled area, anything else as
     * a line; in stacked charts every series is drawn as bars.
     */
    private String renderAs;
    private String parentYAxis;
    private String anchorBgColor;
    private String anchorBorderColor;
    private String anchoralpha;
    /**
     * Point i belongs to category i; points past the category count are not drawn.
     */
    private List<ChartData> data;

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRenderAs() {
        return renderAs;
    }

    public void setRenderAs(String renderAs) {
        this.renderAs = renderAs;
    }

    public String getParentYAxis() {
        return parentYAxis;
    }

    public void setParentYAxis(String parentYAxis) {
        this.parentYAxis = parentYAxis;
    }

    public String getAnchorBgColor() {
        return anchorBgColor;
    }

    public void setAnchorBgColor(String anchorBgColor) {
        this.anchorBgColor = anchorBgColor;
    }

    public String getAnchorBorderColor() {
        return anchorBorderColor;
    }

    public void setAnchorBorderColor(String anchorBorderColor) {
        this.anchorBorderColor = anchorBorderColor;
    }

    public String getAnchoralpha() {
        return anchoralpha;
    }

    public void setAnchoralpha(String anchoralpha) {
        this.anchoralpha = anchoralpha;
    }

    public List<ChartData> getData() {
        return data;
    }

    public void setData(List<ChartData> data) {
        this.data = data;
    }
}
