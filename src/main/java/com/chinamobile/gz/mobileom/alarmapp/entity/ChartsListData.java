/*
 * Pairs chart input (MultiSeriesData) with table input (ListData). ChartsData.getChartsData fills
 * both from the same arrays, so the chart and the table describe the same categories.
 */
package com.chinamobile.gz.mobileom.alarmapp.entity;

import com.welrarix.fusioncharts.bean.MultiSeriesData;

public class ChartsListData {

    private MultiSeriesData mMultiSeriesData;

    public MultiSeriesData getmMultiSeriesData() {
        return mMultiSeriesData;
    }

    public void setmMultiSeriesData(MultiSeriesData mMultiSeriesData) {
        this.mMultiSeriesData = mMultiSeriesData;
    }

    public ListData getmListData() {
        return mListData;
    }

    public void setmListData(ListData mListData) {
        this.mListData = mListData;
    }

    private ListData mListData;

}
