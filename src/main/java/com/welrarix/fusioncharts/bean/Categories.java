/*
 * Holds the category labels of a multi-series chart; FusionChartsCreator wraps it in a one-element
 * list, and the chart script reads each label in order.
 */
package com.welrarix.fusioncharts.bean;

import java.util.List;

/**
 * The categories (x-axis labels) of a multi-series chart.
 */
public class Categories {
    private List<Category> category;
    private String fontSize;

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }
}
