/*
 * Source of the "categories" and "dataset" parts of a multi-series chart page; either may be null,
 * and FusionChartsCreator then sends an empty list.
 */
package com.welrarix.fusioncharts.bean;

import java.util.List;

/**
 * The data of a multi-series chart: categories and series.
 */
public class MultiSeriesData {
    private Categories categories;
    private List<SerieData> dataset;

    public Categories getCategories() {
        return categories;
    }

    public void setCategories(Categories categories) {
        this.categories = categories;
    }

    public List<SerieData> getDataset() {
        return dataset;
    }

    public void setDataset(List<SerieData> dataset) {
        this.dataset = dataset;
    }
}
