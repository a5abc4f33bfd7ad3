/*
 * Loads one indicator's time series for a region and shows it both as a table and as a combined
 * column chart. initView binds the table, its container and a WebView with JavaScript enabled, and
 * initDataAfterView then calls getData. getData sends a queryTimeIndicator request built from the
 * fragment arguments and the queryTime field. A successful response goes to showData, which builds
 * the column titles, collects each indicator's values into resultList, fills the table from them
 * and hands resultList to the chart helper. A failed request hides the container, and a null
 * result only shows an alert.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.ColName;
import com.welrarix.bmdp.indicator.pojo.IndicatorRequest;
import com.welrarix.bmdp.indicator.pojo.IndicatorTimeResponse;
import com.welrarix.bmdp.indicator.pojo.RegionColValue;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsType;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.StatisticsTableAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.StatisticsData;
import com.chinamobile.gz.mobileom.statistics.po.TableData;
import com.chinamobile.gz.mobileom.statistics.util.FusionChartsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: StatisticsTrendFragment
 * @Description: 指标看板趋势展示picFragment
 */
public class StatisticsTrendFragment extends BaseBmdpFragment {
    private FixedHeaderTableView tableView;
    /**
     * Container of the results; showData makes it visible and a failed request hides it again.
     */
    private LinearLayout parent_layout;
    /**
     * The chart is drawn into this WebView by script, so initView enables JavaScript on it.
     */
    private WebView chartWebView;
    private StatisticsTableAdapter trendTableAdapter;
    /**
     * Per-indicator data in the order of the response's column names; showData rebuilds it on
     * every load and passes all of it to the chart.
     */
    private List<StatisticsData> resultList;
    /**
     * Time sent with the next request. getData reads it when it runs, so a caller must set it
     * before initDataAfterView for the first load to use it.
     */
    private String queryTime;

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_statistics;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        tableView = (FixedHeaderTableView) view.findViewById(R.id.tableView);
        parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        chartWebView = (WebView) view.findViewById(R.id.chartWebView);
        // Clearing the cache, including disk files, stops the WebView from reusing resources
        // cached by earlier pages.
        chartWebView.clearCache(true);
        chartWebView.getSettings().setJavaScriptEnabled(true);
    }


    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        getData();
    }

    /**
     * Can be called again to reload. Each call shows the progress indicator, and both callbacks
     * dismiss it before doing anything else.
     */
    public void getData() {
        ((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
        IndicatorRequest body = new IndicatorRequest();
        // The region id comes from the arguments, with a fixed default when the NE_ID key is
        // absent; the dimension time and indicator id have no default.
        body.setRegionId(getArguments().getString(Constant.NE_ID,"185858522"));
        body.setQueryTime(queryTime);
        body.setDimTime(getArguments().getString(Constant.DIM_TIME));
        body.setIndId(getArguments().getString(Constant.IND_ID));

        Class<IindicatorService> c = IindicatorService.class;
        // The request and its listener hold the activity only weakly, so a pending call does not
        // keep a finished activity in memory.
        WeakReference<BaseActivity> mWeakActivity = new WeakReference((BaseActivity) getActivity());
        // The remote method is named by string, and its result arrives in onSuccess or onFail.
        BMDPRxRequest.rxRequest(mWeakActivity, c, "queryTimeIndicator", body,
                Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        ((BaseBmdpActivity) StatisticsTrendFragment.this.getActivity()).dismissProgress();
                        if (result != null) {
                            // The cast relies on the service returning an IndicatorTimeResponse
                            // for this method.
                            IndicatorTimeResponse response = (IndicatorTimeResponse) result;
                            showData(response);
                        } else {
                            ((BaseBmdpActivity) StatisticsTrendFragment.this.getActivity()).showAlert((BaseActivity) StatisticsTrendFragment.this.getActivity(), 0, "提示", "未获取到数据！", "确定",
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    }, false);
                        }

                    }

                    @Override
                    public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                        ((BaseBmdpActivity) StatisticsTrendFragment.this.getActivity()).dismissProgress();
                        // The base listener's failure handling runs once the progress is
                        // dismissed. The container is then hidden, so results from an earlier load
                        // do not stay on screen.
                        super.onFail(msg, isRetry, retryLisener);
                        //表格隐藏
                        parent_layout.setVisibility(View.GONE);
                    }
                }, false, null);
    }

    /**
     * Rebuilds the table and chart from one response. The header and every row have
     * colNameList.size() + 3 cells: the time, one cell per indicator, then the year-on-year and
     * period-on-period ratios.
     */
    private void showData(IndicatorTimeResponse response) {
        parent_layout.setVisibility(View.VISIBLE);
        String[] tableTitles;
        List<ColName> colNameList = response.getReportColName();
        //显示头title
        tableTitles = new String[(colNameList.size() + 1 + 2)];//"time"+"同比"+"环比"
        tableTitles[0] = "时间";
        // Runs for i = 1 to size, so slot i takes indicator i - 1 and the last two slots are left
        // for the ratio titles.
        for (int i = 1; i < tableTitles.length - 2; i++) {
            tableTitles[i] = colNameList.get(i - 1).getIndName() + "(" + colNameList.get(i - 1).getIndUnit() + ")";
        }
        tableTitles[colNameList.size() + 1] = "同比";
        tableTitles[colNameList.size() + 2] = "环比";
        //显示表格数据
        HashMap<String, List<RegionColValue>> colValueMap = new HashMap<>();
        // The response's value map, keyed by indicator id, replaces the empty map created above.
        colValueMap = (HashMap) response.getReportColValue();
        resultList = new ArrayList<>();
        for (int i = 0; i < colNameList.size(); i++) {
            StatisticsData statisticsData = new StatisticsData();
            // An indicator with no entry in the map gets a null value list, and the row loop below
            // shows it as empty cells.
            List<RegionColValue> colValueList = colValueMap.get(colNameList.get(i).getIndId());
            statisticsData.setColValueList(colValueList);
            statisticsData.setName(colNameList.get(i).getIndName());
            statisticsData.setUnit(colNameList.get(i).getIndUnit());
            statisticsData.setIndicatorGraphType(colNameList.get(i).getIndicatorGraphType());
            resultList.add(statisticsData);
        }//区县下的时间数据tableViewList
        // Rows follow the first indicator's time points. With no indicator nothing is shown, and
        // another indicator's missing points are shown as empty cells.
        List<RegionColValue> colValueList = resultList.isEmpty() ? null : resultList.get(0).getColValueList();
        if (colValueList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int i = 0; i < colValueList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                // Each row's time and both ratios come from the first indicator's point at the
                // same index.
                tableDataList.add(colValueList.get(i).getEventTime());
                // Adds one value per indicator in column order, so the row cells line up with the
                // header titles.
                for (int j = 0; j < resultList.size(); j++) {
                    List<RegionColValue> values = resultList.get(j).getColValueList();
                    tableDataList.add(values != null && i < values.size() ? values.get(i).getCurVal() : "");
                }
                tableDataList.add(colValueList.get(i).getSynRatio());//同比
                tableDataList.add(colValueList.get(i).getCycleRatio());//环比
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }

            // A new adapter is made on every load, and refreshTable redraws the table from it.
            trendTableAdapter = new StatisticsTableAdapter(getActivity(), tableTitles, tableList);

            tableView.setAdapter(trendTableAdapter);
            tableView.refreshTable();
            //曲线图
            if (resultList != null && resultList.size() > 0) {
                // Starts from the default chart settings and adds plot gradient fill parameters,
                // then draws every indicator in resultList with the trend type.
                FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
                config.addParams("usePlotGradientColor", "1");
                config.addParams("plotGradientColor", "06acf3");
                config.addParams("plotFillAlpha", "100");
                FusionChartsUtil.getMSCombi2D(getActivity(), chartWebView, FusionChartsType.MsColumnbi2D, config, resultList, Constant.TREND_TYPE);
            }

        }
    }

}
