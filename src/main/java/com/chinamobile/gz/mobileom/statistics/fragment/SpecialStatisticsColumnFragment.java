/*
 * Loads per-region indicator values for a special topic and shows them twice: as a table, and as
 * one chart page per indicator. getData builds an IndicatorInfoRequest from the topic's group and
 * time dimension, the stored region id and the query time, then calls queryRegionIndicator. On
 * success showData reveals the layout, records the response's max time and calls
 * mActivity.setTime. It then turns each reported column into a StatisticsData entry in resultList,
 * which feeds both the table rows and the pager pages. A failed request hides the whole layout.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.os.Bundle;
import android.view.View;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.ColName;
import com.welrarix.bmdp.indicator.pojo.ColValue;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfoRequest;
import com.welrarix.bmdp.indicator.pojo.IndicatorResponse;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.StatisticsTableAdapter;
import com.chinamobile.gz.mobileom.statistics.adapter.WebFragmentPagerAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.StatisticsData;
import com.chinamobile.gz.mobileom.statistics.po.TableData;
import com.chinamobile.gz.mobileom.statistics.util.FusionChartsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialStatisticsColumnFragment extends SpecialStatisticsHomeFragment {

    @Override
    public void getData() {
        ((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
        // specialTopicInfo and neId are set in initDataBeforeView and queryTime comes from
        // setQueryTime; neId and queryTime stay null if those were never provided.
        IndicatorInfoRequest request = new IndicatorInfoRequest();
        request.setGroupId(specialTopicInfo.getGroupId());
        request.setNeId(neId);
        request.setQueryTime(queryTime);
        request.setDimTime(specialTopicInfo.getDimTime());

        WeakReference<BaseActivity> mWeakActivity = new WeakReference<>((BaseActivity) getActivity());
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, "queryRegionIndicator", request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                ((BaseBmdpActivity) SpecialStatisticsColumnFragment.this.getActivity()).dismissProgress();
                // A null result shows an alert but, unlike a failure, leaves parentLayout's
                // visibility unchanged.
                if (result != null) {
                    IndicatorResponse response = (IndicatorResponse) result;
                    showData(response);
                } else {
                    ((BaseBmdpActivity) SpecialStatisticsColumnFragment.this.getActivity()).showAlert((BaseActivity) SpecialStatisticsColumnFragment.this.getActivity(), 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, false);
                }
            }

            @Override
            public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                ((BaseBmdpActivity) SpecialStatisticsColumnFragment.this.getActivity()).dismissProgress();
                super.onFail(msg, isRetry, retryLisener);
                // Hiding parentLayout after a failure keeps the table and charts from an earlier
                // load out of view.
                parentLayout.setVisibility(View.GONE);
            }
        }, false, null);
    }

    private void showData(IndicatorResponse response) {
        parentLayout.setVisibility(View.VISIBLE);
        // The max time goes into the arguments bundle before mActivity.setTime runs; mActivity
        // must already have been set through setmActivity.
        setStatisticsTime(response.getMaxTime());
        mActivity.setTime();

        List<ColName> colNameList = response.getReportColName();
        // Titles get one extra slot for the region column; e.g. indicators "Rate" in "%" and
        // "Count" in "pcs" give three titles, ending with "Rate(%)" and "Count(pcs)".
        String[] titles = new String[colNameList.size() + 1];
        titles[0] = "地市";
        for(int i=0; i<colNameList.size(); i++){
            titles[i+1] = colNameList.get(i).getIndName() + "(" + colNameList.get(i).getIndUnit() + ")";
        }
        HashMap<String, List<ColValue>> colValueMap = new HashMap<>();
        // The cast only succeeds if the response's map really is a HashMap.
        colValueMap = (HashMap<String, List<ColValue>>) response.getReportColValue();
        resultList = new ArrayList<>();

        for(int i=0; i<colNameList.size(); i++){
            StatisticsData statisticsData = new StatisticsData();
            // Values are looked up by indicator id; an id missing from the map leaves a null list,
            // and that indicator's column is filled with empty cells.
            List<ColValue> colValueList = colValueMap.get(colNameList.get(i).getIndId());
            statisticsData.setDataList(colValueList);
            statisticsData.setName(colNameList.get(i).getIndName());
            statisticsData.setUnit(colNameList.get(i).getIndUnit());
            statisticsData.setIndicatorGraphType(colNameList.get(i).getIndicatorGraphType());
            // Every indicator gets the first colour in COLOR_LIST and the column chart type.
            statisticsData.setColor(FusionChartsUtil.COLOR_LIST[0]);
            statisticsData.setStatisticsType(Constant.COLUMN_TYPE);
            resultList.add(statisticsData);
        }

        // With no indicator the table is not built. The first indicator's list sets the row
        // count and supplies the region names.
        List<ColValue> colValueList = resultList.isEmpty() ? null : resultList.get(0).getDataList();
        if(colValueList!=null){
            List<TableData> tableList = new ArrayList<>();
            for(int j=0; j<colValueList.size(); j++){
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                tableDataList.add(colValueList.get(j).getNeName());
                // Each non-null indicator list is read at index j, so it needs at least as many
                // entries as the first list. With two indicators, a row reads [region, value1,
                // value2].
                for(int i=0; i<resultList.size(); i++){
                    List<ColValue> dataList = resultList.get(i).getDataList();
                    tableDataList.add(dataList != null ? dataList.get(j).getNeValue() : "");
                }
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }

            tableAdapter = new StatisticsTableAdapter(getActivity(), titles, tableList);
            tableView.setAdapter(tableAdapter);
            // Transverse scrolling is turned on because the column count grows with the number of
            // indicators.
            tableView.setTransverseScroll(true);
            tableView.refreshTable();

            if(resultList!=null && resultList.size()>0){
                if(mFragmentList!=null){
                    // The same list object is emptied and refilled with one web fragment per
                    // indicator, each carrying its StatisticsData under STATISTICS_DATA.
                    mFragmentList.clear();
                }
                for(int i=0; i<resultList.size(); i++){
                    StatisticsWebFragment webFragment =  new StatisticsWebFragment();
                    Bundle extras = new Bundle();
                    extras.putSerializable(Constant.STATISTICS_DATA, resultList.get(i));
                    webFragment.setArguments(extras);
                    mFragmentList.add(webFragment);
                }
                // In this view a new pager adapter is created on every load, and the indicator is
                // attached to the pager again.
                mAdapter = new WebFragmentPagerAdapter(getActivity(), getChildFragmentManager(), mFragmentList);
                bocoPagerInstrument.setAdapter(mAdapter);
                bocoIndicatorInstrument.setViewPager(bocoPagerInstrument);
                mAdapter.notifyDataSetChanged();
                bocoIndicatorInstrument.setCurrentItem(0);
                // The offscreen limit equals the page count, so the ViewPager keeps every chart
                // page alive.
                bocoPagerInstrument.setOffscreenPageLimit(mFragmentList.size());
            }
        }
    }
}
