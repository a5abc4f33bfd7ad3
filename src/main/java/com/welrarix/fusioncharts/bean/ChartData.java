/*
 * Bean written to JSON through its getters for the chart page.
 */
package com.welrarix.fusioncharts.bean;

/**
 * One point of a chart: its value, category label and colour (hex without #).
 */
public class ChartData {
    /**
     * Text the chart script parses as a number; text that does not parse draws no bar or point and
     * counts as zero in a pie.
     */
    private String value;
    private String label;
    /**
     * A leading '#' is optional; when empty the script picks a palette colour by index.
     */
    private String color;

    public ChartData() {
    }

    public ChartData(String value) {
        this.value = value;
    }

    public ChartData(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
