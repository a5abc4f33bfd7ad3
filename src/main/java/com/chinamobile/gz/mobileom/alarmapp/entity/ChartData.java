/*
 * Holds the two parts of a multi-series chart: the category axis as a Categories bean, and a list
 * of series as this package's own Dataset entries.
 */
package com.chinamobile.gz.mobileom.alarmapp.entity;

import com.welrarix.fusioncharts.bean.Categories;

import java.util.List;

public class ChartData {

    private Categories categories;

    public Categories getCategories() {
        return categories;
    }

    public void setCategories(Categories categories) {
        this.categories = categories;
    }

    public List<Dataset> getLsitDataset() {
        return lsitDataset;
    }

    public void setLsitDataset(List<Dataset> lsitDataset) {
        this.lsitDataset = lsitDataset;
    }

    private List<Dataset> lsitDataset;
}
