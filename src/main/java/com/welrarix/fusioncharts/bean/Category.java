package com.welrarix.fusioncharts.bean;

/**
 * One category (x-axis label) of a multi-series chart.
 */
public class Category {
    private String label;

    public Category() {
    }

    public Category(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
