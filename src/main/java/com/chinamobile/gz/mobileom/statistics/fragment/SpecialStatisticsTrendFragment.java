/*
 * Loads indicator values over time for a special topic and shows them as a time-by-indicator table
 * plus one chart page per indicator. getData sends the same kind of IndicatorInfoRequest as the
 * region view, but to queryTimeIndicator. On success showData records the max time and calls
 * mActivity.setTime. It then builds resultList with each entry tagged as a trend and given the
 * topic's dimTime. Table rows start with each value's event time, cut to a length that depends on
 * dimTime. The pager adapter is created on the first load and only notified on later loads, while
 * a failed request hides the layout.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialStatisticsTrendFragment extends SpecialStatisticsHomeFragment {

    @Override
    public void getData() {
        ((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
        // The request is filled from the same fields as in the region view; only the service
        // method differs.
        IndicatorInfoRequest request = new IndicatorInfoRequest();
        request.setGroupId(specialTopicInfo.getGroupId());
        request.setNeId(neId);
        request.setQueryTime(queryTime);
        request.setDimTime(specialTopicInfo.getDimTime());

        WeakReference<BaseActivity> mWeakActivity = new WeakReference<>((BaseActivity) getActivity());
        // Rows are keyed by time here: each ColValue supplies its row label through getEvenTime
        // rather than a region name.
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, "queryTimeIndicator", request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                ((BaseBmdpActivity) SpecialStatisticsTrendFragment.this.getActivity()).dismissProgress();
                // A null result only raises an alert; the layout and table stay as they were.
                if (result != null) {
                    IndicatorResponse response = (IndicatorResponse) result;
                    showData(response);
                } else {
                    ((BaseBmdpActivity) SpecialStatisticsTrendFragment.this.getActivity()).showAlert((BaseActivity) SpecialStatisticsTrendFragment.this.getActivity(), 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, false);
                }
            }

            @Override
            public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                ((BaseBmdpActivity) SpecialStatisticsTrendFragment.this.getActivity()).dismissProgress();
                super.onFail(msg, isRetry, retryLisener);
                // A failure hides the layout so results from an earlier load are no longer shown.
                parentLayout.setVisibility(View.GONE);
            }
        }, false, null);
    }

    private void showData(IndicatorResponse response) {
        parentLayout.setVisibility(View.VISIBLE);
        setStatisticsTime(response.getMaxTime());
        // mActivity must already be set through setmActivity; the max time is saved into the
        // arguments bundle before the call.
        mActivity.setTime();

        List<ColName> colNameList = response.getReportColName();
        // The first title is the time column; e.g. one indicator "Rate" in "%" gives two titles,
        // the time label and "Rate(%)".
        String[] titles = new String[colNameList.size() + 1];
        titles[0] = "时间";
        for(int i=0; i<colNameList.size(); i++){
            titles[i+1] = colNameList.get(i).getIndName() + "(" + colNameList.get(i).getIndUnit() + ")";
        }
        HashMap<String, List<ColValue>> colValueMap = new HashMap<>();
        // The cast only succeeds if the response's map is a HashMap.
        colValueMap = (HashMap<String, List<ColValue>>) response.getReportColValue();
        resultList = new ArrayList<>();

        for(int i=0; i<colNameList.size(); i++){
            StatisticsData statisticsData = new StatisticsData();
            // An indicator id that is absent from the map gives a null list, and that indicator's
            // column then holds empty cells.
            List<ColValue> colValueList = colValueMap.get(colNameList.get(i).getIndId());
            statisticsData.setDataList(colValueList);
            statisticsData.setName(colNameList.get(i).getIndName());
            statisticsData.setUnit(colNameList.get(i).getIndUnit());
            statisticsData.setIndicatorGraphType(colNameList.get(i).getIndicatorGraphType());
            // Unlike the region view, each entry carries the topic's dimTime, and no colour is
            // set.
            statisticsData.setStatisticsType(Constant.TREND_TYPE);
            statisticsData.setDimTime(specialTopicInfo.getDimTime());
            resultList.add(statisticsData);
        }

        // With no indicator the table is not built. The first indicator's list sets the row
        // count and supplies the times.
        List<ColValue> colValueList = resultList.isEmpty() ? null : resultList.get(0).getDataList();
        if(colValueList!=null){
            List<TableData> tableList = new ArrayList<>();
            for(int j=0; j<colValueList.size(); j++){
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                // With dimTime "1" the first 7 characters of the time are kept, with "2" the first
                // 10; any other (hourly) keeps the whole time, so the hours stay apart. A null time
                // gives an empty cell. A non-null time shorter than the cut throws
                // StringIndexOutOfBoundsException.
                if("1".equals(specialTopicInfo.getDimTime())){
                    tableDataList.add(colValueList.get(j).getEvenTime()==null?"":colValueList.get(j).getEvenTime().substring(0, 7));
                }else if("2".equals(specialTopicInfo.getDimTime())){
                    tableDataList.add(colValueList.get(j).getEvenTime()==null?"":colValueList.get(j).getEvenTime().substring(0, 10));
                }else{
                    tableDataList.add(colValueList.get(j).getEvenTime()==null?"":colValueList.get(j).getEvenTime());
                }
                // Value columns follow resultList order, which matches titles. Each non-null list
                // is read at index j, so it needs at least as many entries as the first list.
                for(int i=0; i<resultList.size(); i++){
                    List<ColValue> dataList = resultList.get(i).getDataList();
                    tableDataList.add(dataList != null ? dataList.get(j).getNeValue() : "");
                }
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }

            tableAdapter = new StatisticsTableAdapter(getActivity(), titles, tableList);
            tableView.setAdapter(tableAdapter);
            // Horizontal scrolling is enabled because a table gains one column per indicator.
            tableView.setTransverseScroll(true);
            tableView.refreshTable();

            if(resultList!=null && resultList.size()>0){
                if(mFragmentList!=null){
                    // The list object is cleared and refilled rather than replaced.
                    mFragmentList.clear();
                }
                for(int i=0; i<resultList.size(); i++){
                    StatisticsWebFragment webFragment =  new StatisticsWebFragment();
                    Bundle extras = new Bundle();
                    extras.putSerializable(Constant.STATISTICS_DATA, resultList.get(i));
                    webFragment.setArguments(extras);
                    mFragmentList.add(webFragment);
                }
                // Only the first load with data creates the adapter and links the indicator to the
                // pager. Later loads just notify the existing adapter, which was built with this
                // same mFragmentList reference.
                if(mAdapter==null){
                    mAdapter = new WebFragmentPagerAdapter(getActivity(), getChildFragmentManager(), mFragmentList);
                    bocoPagerInstrument.setAdapter(mAdapter);
                    bocoIndicatorInstrument.setViewPager(bocoPagerInstrument);
                }else{
                    mAdapter.notifyDataSetChanged();
                }
                // Every load returns the indicator to the first page.
                bocoIndicatorInstrument.setCurrentItem(0);
                // The offscreen limit equals the page count, so every chart page stays alive.
                bocoPagerInstrument.setOffscreenPageLimit(mFragmentList.size());
            }
        }
    }
}
