/*
 * Converts parallel input arrays into a stacked-chart model and a matching table model at the same
 * time. labels gives the categories and the table rows, and data.get(i) holds series i's values in
 * label order. title lists the table columns: the first column shows the label and each later
 * column shows one series. alarmLis supplies, row by row, the object that click listeners receive.
 */
package com.chinamobile.gz.mobileom.alarmapp.model;

import com.welrarix.bmdp.alarmIntegration.entity.AlarmStatics;
import com.welrarix.fusioncharts.bean.Categories;
import com.welrarix.fusioncharts.bean.Category;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.bean.MultiSeriesData;
import com.welrarix.fusioncharts.bean.SerieData;
import com.chinamobile.gz.mobileom.alarmapp.entity.ChartsListData;
import com.chinamobile.gz.mobileom.alarmapp.entity.ListData;

import java.util.ArrayList;
import java.util.List;

public class ChartsData {


    public static ChartsListData getChartsData(List<String> labels, String[] color, String[] titleCharts, List<List<String>> data, String[] title, List<AlarmStatics> alarmLis){
        ChartsListData mChartsListData = new ChartsListData();
        MultiSeriesData multiSeriesData = new MultiSeriesData();
        Categories mCategories = new Categories();
        List<Category> listcatgory = new ArrayList<Category>();
        int i;

        // Adds one category per label, keeping label order, so the category index matches the
        // value index inside each series.
        for (i=0;i<labels.size();i++){
            Category mCategory = new Category();
            mCategory.setLabel(labels.get(i));
            listcatgory.add(mCategory);
        }

        mCategories.setCategory(listcatgory);

        List<SerieData> SerieDatas = new ArrayList<SerieData>();


        // color must have at least as many entries as titleCharts, and data at least as many
        // lists; otherwise an index exception is thrown.
        for (i=0;i<titleCharts.length;i++){
            SerieData mDataset = new SerieData();
            mDataset.setSeriesname(titleCharts[i]);
            mDataset.setColor(color[i]);
            List<ChartData> datas = new ArrayList<ChartData>();

            // Each value string is copied into a point unchanged, so a series may have a different
            // length from labels.
            for (int k=0;k<data.get(i).size();k++){

                ChartData mData = new ChartData();
                mData.setValue(data.get(i).get(k));

                datas.add(mData);
            }

            mDataset.setData(datas);

            SerieDatas.add(mDataset);
        }

        multiSeriesData.setCategories(mCategories);
        multiSeriesData.setDataset(SerieDatas);

        mChartsListData.setmMultiSeriesData(multiSeriesData);

        ListData listData = new ListData();

        List<String> listTitle = new ArrayList<String>();

        for (i=0;i<title.length;i++){
            listTitle.add(title[i]);
        }

        listData.setListTitle(listTitle);



        List<List<String>> listlistValue = new ArrayList<List<String>>();
        List<Object> objectList = new ArrayList<Object>();

        // Builds row i. Example: labels [A,B], title [Name,S1,S2], data [[1,2],[3,4]] produce rows
        // [A,1,3] and [B,2,4]. title.length must be at most data.size()+1, and each data list must
        // have at least labels.size() values.
        for (i=0;i<labels.size();i++){
            List<String> listValue = new ArrayList<String>();

            // alarmLis must have at least labels.size() entries; entry i stays aligned with row i
            // of listValue.
            objectList.add(alarmLis.get(i));

            for (int k=0;k<title.length;k++){

                if (k==0){
                    listValue.add(labels.get(i));
                }else {
                    listValue.add(data.get(k-1).get(i));
                }

            }

            listlistValue.add(listValue);
        }

        listData.setListValue(listlistValue);

        listData.setListObject(objectList);

        mChartsListData.setmListData(listData);

        return mChartsListData;
    }
}
