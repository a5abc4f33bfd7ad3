/*
 * Shows fault statistics from the hosting FaultStatisticsActivity as a multi-series chart plus a
 * table, laid out according to the activity's type code. onCreateView inflates the layout, keeps
 * the chart container and the activity, then calls show. onHiddenChanged calls show again each
 * time the fragment becomes visible, so the chart is rebuilt from whatever statistics the activity
 * holds at that moment. show turns each AlarmStatics record into one chart category, one value in
 * every series and one table row. It hands the result to AlarmanAlysis and installs a click
 * handler that opens a detail screen for the tapped row.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarix.bmdp.alarmIntegration.entity.AlarmStatics;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.fusioncharts.bean.Categories;
import com.welrarix.fusioncharts.bean.Category;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.bean.MultiSeriesData;
import com.welrarix.fusioncharts.bean.SerieData;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.entity.ListData;
import com.chinamobile.gz.mobileom.alarmapp.ui.AlarmanAlysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartFragment extends Fragment {
    /**
     * Container found in onCreateView and drawn into by show, so show can only run after
     * onCreateView has set it.
     */
    private View chartview;
    /**
     * Replaced by a new instance on every show call; only the latest one is kept in this field.
     */
    private AlarmanAlysis mAlarmanAlysis;
    /**
     * Set in onCreateView; show and the click handler read the type code and the statistics
     * through it.
     */
    private FaultStatisticsActivity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.boco_fragment_chart, container, false);
        chartview = view.findViewById(R.id.baseview);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        activity = (FaultStatisticsActivity) getActivity();
      // The first drawing happens here because onHiddenChanged is called only when visibility
      // changes, not when the fragment is first shown.
      show(activity.getAlarmStaticsList());

        return view;
    }


    /**
     * Builds chart and table data for the activity's type code and displays it. Types 1, 2, 3 and
     * 5 each fill multiSeriesData and listData. Any other code leaves both empty, and they are
     * still passed to AlarmanAlysis. Every record's reserved1 must split on "/" into at least as
     * many parts as the type reads, or split(...)[i] throws ArrayIndexOutOfBoundsException.
     */
    public void show(GetAlarmStaticsResponse AlarmStaticsList) {
        List<AlarmStatics> ListAlarmStatics = AlarmStaticsList.getDataList();
        MultiSeriesData multiSeriesData = new MultiSeriesData();
        ListData listData = new ListData();
        // Type 1 gives two series and a three-column table; each reserved1 needs two "/"-separated
        // counts.
        if (activity.getType().equals("1")) {
            String[] color = new String[]{"#06ACF3", "#46df73", "#43cbdf"};//表格列数及图例颜色

            String[] title = new String[]{"地市", "2G退服基站", "4G退服基站"};//表格列表题
            String[] title1 = new String[]{"2G", "4G"};//图例列表题
            Categories mCategories = new Categories();
            List<Category> listcatgory = new ArrayList<>();
            // Categories keep the list order, so category k lines up with the k-th ChartData of
            // every series and with table row k.
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                Category mCategory = new Category();
                mCategory.setLabel(mAlarmStatics.getRegionName());
                listcatgory.add(mCategory);
            }
            mCategories.setCategory(listcatgory);
            List<SerieData> SerieDatas = new ArrayList<>();
            // title1 sets how many series there are. Here that is 2, so only the first two colors
            // are used. N regions give 2 x N ChartData objects. A region's reserved1 holds its
            // counts in series order, joined by "/" (e.g. "5/3" for 2G and 4G); series i and table
            // column i + 1 read the i-th.
            for (int i = 0; i < title1.length; i++) {
                SerieData mDataset = new SerieData();
                mDataset.setSeriesname(title1[i]);
                mDataset.setColor(color[i]);
                List<ChartData> datas = new ArrayList<>();
                for (int k = 0; k < ListAlarmStatics.size(); k++) {
                    AlarmStatics statics = ListAlarmStatics.get(k);
                    ChartData mData = new ChartData();
                    switch (i) {

                    }
                    // The count is stored as the raw string part; nothing here parses or checks
                    // that it is numeric.
                    mData.setValue(statics.getReserved1().split("/")[i]);
                    datas.add(mData);
                }
                mDataset.setData(datas);
                SerieDatas.add(mDataset);
            }
            multiSeriesData.setCategories(mCategories);
            multiSeriesData.setDataset(SerieDatas);
            //验证层数据操作
            List<String> listTitle = new ArrayList<>();//表格头
            // Header order matters: column 0 is the region name, and column j is read from
            // reserved1 part j - 1.
            for (int i = 0; i < title.length; i++) {
                listTitle.add(title[i]);
            }
            listData.setListTitle(listTitle);
            List<Object> listobject = new ArrayList<>();
            List<List<String>> listlistValue = new ArrayList<>();
            // One row per record. Column 0 holds the region name and column k holds reserved1 part
            // k - 1, so table column k shows the same count as series k - 1. The record itself
            // goes into listobject at the same index as its row.
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                List<String> listValue = new ArrayList<>();
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                for (int k = 0; k < title.length; k++) {
                    switch (k) {
                        case 0:
                            listValue.add(mAlarmStatics.getRegionName());
                            break;
                        default:
                            listValue.add(mAlarmStatics.getReserved1().split("/")[k - 1]);
                            break;
                    }
                }
                listlistValue.add(listValue);
                listobject.add(mAlarmStatics);
            }
            //验证层数据赋值
            listData.setListValue(listlistValue);//listValue 一个元素代表一行的数据
            listData.setListObject(listobject);
        }
        // Type 2 gives three series and a four-column table. reserved1 needs three parts; for
        // example, "4/7/2" gives 4, 7 and 2 to the series in title1 order and to table columns 1
        // to 3.
        if (activity.getType().equals("2"))
        {
            // All three colors are used here, one for each series.
            String[] color = new String[]{"#06ACF3", "#46df73", "#43cbdf"};//表格列数及图例颜色

            String[] title = new String[]{"区县", "移动节点站数", "移动普通站数", "铁塔普通站数"};//表格列表题
            String[] title1 = new String[]{"移动节点站数", "移动普通站数", "铁塔普通站数"};//图例列表题
            Categories mCategories = new Categories();
            List<Category> listcatgory = new ArrayList<>();
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                Category mCategory = new Category();
                mCategory.setLabel(mAlarmStatics.getRegionName());
                listcatgory.add(mCategory);
            }
            mCategories.setCategory(listcatgory);
            List<SerieData> SerieDatas = new ArrayList<>();
            for (int i = 0; i < title1.length; i++) {
                SerieData mDataset = new SerieData();
                mDataset.setSeriesname(title1[i]);
                mDataset.setColor(color[i]);
                List<ChartData> datas = new ArrayList<>();
                for (int k = 0; k < ListAlarmStatics.size(); k++) {
                    AlarmStatics statics = ListAlarmStatics.get(k);
                    ChartData mData = new ChartData();
                    switch (i) {


                    }
                    mData.setValue(statics.getReserved1().split("/")[i]);
                    datas.add(mData);
                }
                mDataset.setData(datas);
                SerieDatas.add(mDataset);
            }
            multiSeriesData.setCategories(mCategories);
            multiSeriesData.setDataset(SerieDatas);
            //验证层数据操作
            List<String> listTitle = new ArrayList<>();//表格头
            for (int i = 0; i < title.length; i++) {
                listTitle.add(title[i]);
            }
            listData.setListTitle(listTitle);
            List<Object> listobject = new ArrayList<>();
            List<List<String>> listlistValue = new ArrayList<>();
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                List<String> listValue = new ArrayList<>();
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                for (int k = 0; k < title.length; k++) {
                    switch (k) {
                        case 0:
                            listValue.add(mAlarmStatics.getRegionName());
                            break;
                        default:
                            listValue.add(mAlarmStatics.getReserved1().split("/")[k - 1]);
                            break;
                    }
                }
                listlistValue.add(listValue);
                listobject.add(mAlarmStatics);
            }
            //验证层数据赋值
            listData.setListValue(listlistValue);//listValue 一个元素代表一行的数据
            listData.setListObject(listobject);
        }
        // Type 3 gives a single series. Its loop count comes from color, not from a title array,
        // and it gets no series name. Only the first reserved1 part is read, so a value without
        // "/" is enough.
        if (activity.getType().equals("3")) {
            String[] color = new String[]{"#06ACF3"};//表格列数及图例颜色

            String[] title = new String[]{"地市", "WLAN故障数"};//表格列表题
            Categories mCategories = new Categories();
            List<Category> listcatgory = new ArrayList<>();
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                Category mCategory = new Category();
                mCategory.setLabel(mAlarmStatics.getRegionName());
                listcatgory.add(mCategory);
            }
            mCategories.setCategory(listcatgory);
            List<SerieData> SerieDatas = new ArrayList<>();
            for (int i = 0; i < color.length; i++) {
                SerieData mDataset = new SerieData();
                mDataset.setColor(color[i]);
                List<ChartData> datas = new ArrayList<>();
                for (int k = 0; k < ListAlarmStatics.size(); k++) {
                    AlarmStatics statics = ListAlarmStatics.get(k);
                    ChartData mData = new ChartData();
                    mData.setValue(statics.getReserved1().split("/")[i]);
                    datas.add(mData);
                }
                mDataset.setData(datas);
                SerieDatas.add(mDataset);
            }
            multiSeriesData.setCategories(mCategories);
            multiSeriesData.setDataset(SerieDatas);
            //验证层数据操作
            List<String> listTitle = new ArrayList<>();//表格头
            for (int i = 0; i < title.length; i++) {
                listTitle.add(title[i]);
            }
            listData.setListTitle(listTitle);
            List<Object> listobject = new ArrayList<>();
            List<List<String>> listlistValue = new ArrayList<>();
            // Each row has two columns: the region name and reserved1 part 0.
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                List<String> listValue = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                for (int k = 0; k < title.length; k++) {
                    switch (k) {
                        case 0:
                            listValue.add(mAlarmStatics.getRegionName());
                            break;
                        default:
                            listValue.add(mAlarmStatics.getReserved1().split("/")[k - 1]);
                            break;
                    }
                }
                listlistValue.add(listValue);
                listobject.add(mAlarmStatics);
            }
            //验证层数据赋值
            listData.setListValue(listlistValue);//listValue 一个元素代表一行的数据
            listData.setListObject(listobject);
        }


        // Type 5 has the same shape as type 1: two series taken from reserved1 parts 0 and 1, with
        // its own titles.
        if (activity.getType().equals("5")) {
            String[] color = new String[]{"#06ACF3", "#46df73", "#43cbdf"};//表格列数及图例颜色
            String[] title = new String[]{"地市", "2G退服小区", "4G退服小区"};//表格列表题
            String[] title1 = new String[]{"2G小区", "4G小区"};//图例列表题
            Categories mCategories = new Categories();
            List<Category> listcatgory = new ArrayList<>();
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                Category mCategory = new Category();
                mCategory.setLabel(mAlarmStatics.getRegionName());
                listcatgory.add(mCategory);
            }
            mCategories.setCategory(listcatgory);
            List<SerieData> SerieDatas = new ArrayList<>();
            for (int i = 0; i < title1.length; i++) {
                SerieData mDataset = new SerieData();
                mDataset.setSeriesname(title1[i]);
                mDataset.setColor(color[i]);
                List<ChartData> datas = new ArrayList<>();
                for (int k = 0; k < ListAlarmStatics.size(); k++) {
                    AlarmStatics statics = ListAlarmStatics.get(k);
                    ChartData mData = new ChartData();
                    switch (i) {
                        case 0:
                            break;
                        case 1:
                            break;
                    }
                    mData.setValue(statics.getReserved1().split("/")[i]);
                    datas.add(mData);
                }
                mDataset.setData(datas);
                SerieDatas.add(mDataset);
            }
            multiSeriesData.setCategories(mCategories);
            multiSeriesData.setDataset(SerieDatas);
            //验证层数据操作
            List<String> listTitle = new ArrayList<>();//表格头
            for (int i = 0; i < title.length; i++) {
                listTitle.add(title[i]);
            }
            listData.setListTitle(listTitle);
            List<Object> listobject = new ArrayList<>();
            List<List<String>> listlistValue = new ArrayList<>();
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                List<String> listValue = new ArrayList<>();
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                for (int k = 0; k < title.length; k++) {
                    switch (k) {
                        case 0:
                            listValue.add(mAlarmStatics.getRegionName());
                            break;
                        default:
                            listValue.add(mAlarmStatics.getReserved1().split("/")[k - 1]);
                            break;
                    }
                }
                listlistValue.add(listValue);
                listobject.add(mAlarmStatics);
            }
            //验证层数据赋值
            listData.setListValue(listlistValue);//listValue 一个元素代表一行的数据
            listData.setListObject(listobject);
        }
        // Each call builds a new AlarmanAlysis over the same chartview, so a repeated call redraws
        // into the same container. When no type branch matched, the empty chart and table objects
        // are shown.
        mAlarmanAlysis = new AlarmanAlysis(getActivity(), chartview, multiSeriesData, listData);
        mAlarmanAlysis.showAlarmanAlysis();
        // The handler reads the type code when the tap happens, not when show ran.
        mAlarmanAlysis.setOnItemClick(new AlarmanAlysis.ItemOnClick() {
            @Override
            public void OnClick(Object object) {
                // The cast needs AlarmanAlysis to pass back an AlarmStatics; every entry put into
                // listobject above is one.
                AlarmStatics mAlarmStatics=(AlarmStatics) object;
                // Types 1, 2 and 5 open FaultStatisticCityActivity with the type as a String, and
                // the region id goes under both "regionid" and "RegionId". Every other type opens
                // OutServiceActivity with the type parsed to an Integer, so a non-numeric code
                // throws NumberFormatException here.
                if (activity.getType().equals("1")||activity.getType().equals("5")||activity.getType().equals("2")) {
                    Intent intent = new Intent(getActivity(), FaultStatisticCityActivity.class);
                    intent.putExtra("regionid", mAlarmStatics.getRegionId());
                    intent.putExtra("cellid", mAlarmStatics.getCellId());
                    intent.putExtra("areaName", mAlarmStatics.getRegionName());
                    intent.putExtra("RegionId", mAlarmStatics.getRegionId());
                    intent.putExtra("type", activity.getType());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), OutServiceActivity.class);
                    intent.putExtra("regionid", mAlarmStatics.getRegionId());
                    intent.putExtra("cellid", mAlarmStatics.getCellId());
                    intent.putExtra("areaName", mAlarmStatics.getRegionName());
                    intent.putExtra("type", Integer.valueOf(activity.getType()));
                    startActivity(intent);
                }

            }
        });


    }

    /**
     * Showing the fragment again rebuilds the chart from the activity's current statistics, so
     * data the activity refreshed while the fragment was hidden appears. Hiding does nothing
     * extra.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
              show(activity.getAlarmStaticsList());
        }
    }

}
