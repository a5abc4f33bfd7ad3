/*
 * Loads a regional indicator report from the indicator service and shows it as a fixed-header
 * table and a multi-series column chart drawn in a WebView. The lifecycle runs initView first,
 * which finds the views and prepares the WebView, then initDataAfterView, which starts getData.
 * The query period must be set through setQueryTime before that step, because getData reads the
 * field directly. On success, showData builds the header row, one chart series per indicator and
 * one table row per region. A failed request hides the whole content layout.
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
import com.welrarix.bmdp.indicator.pojo.IndicatorRegionResponse;
import com.welrarix.bmdp.indicator.pojo.IndicatorRequest;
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
 * 柱状页面展示
 */
public class StatisticsColumnFragment extends BaseBmdpFragment {

	private FixedHeaderTableView tableView;// 表格数据
	/**
	 * Replaced by a new adapter on every showData call, so each response rebuilds the table from
	 * scratch.
	 */
	private StatisticsTableAdapter columnTableAdapter;

	private LinearLayout parent_layout;
	private List<StatisticsData> resultList;// 显示图例的内容列表

	private WebView chartWebView;// 图表显示控件

	/**
	 * Query period sent with every request; it stays null unless setQueryTime is called before
	 * getData runs.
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
	protected void initView(View rootView) {
		super.initView(rootView);

		tableView = rootView.findViewById(R.id.tableView);

		parent_layout = rootView.findViewById(R.id.parent_layout);

		chartWebView = rootView.findViewById(R.id.chartWebView);

		// Drops cached pages and turns JavaScript on before showData passes this view to
		// FusionChartsUtil to draw the chart.
		chartWebView.clearCache(true);
		chartWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
		// Runs after initView, so tableView, parent_layout and chartWebView are already found when
		// the response reaches showData.
		getData();
	}

	/**
	 * 获取数据
	 */
	public void getData() {
		((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
		IndicatorRequest request = new IndicatorRequest();
		// Uses a fixed region ID when the arguments carry no NE_ID. getArguments() is
		// dereferenced, so the fragment must be created with a Bundle.
		request.setRegionId(getArguments().getString(Constant.NE_ID, "185858522"));//地区ID
		request.setQueryTime(queryTime);//查询周期
		request.setDimTime(getArguments().getString(Constant.DIM_TIME));//查询维度
		request.setIndId(getArguments().getString(Constant.IND_ID));//查询指标
        // The request and listener hold the activity only through this weak reference, so a
        // pending call does not keep a finished activity reachable.
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<>((BaseActivity) getActivity());
        // Calls queryRegionIndicator on the service by name. Both listener methods first dismiss
        // the progress dialog shown above.
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, "queryRegionIndicator", request,
                Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(final CommMsgResponse result) {
                        ((BaseBmdpActivity) StatisticsColumnFragment.this.getActivity()).dismissProgress();
                        // A null result shows a "no data" alert whose single button only closes
                        // it. The layout keeps its current visibility.
                        if (null != result) {
                            // The cast needs the service to answer this method with an
                            // IndicatorRegionResponse; any other type throws ClassCastException.
                            IndicatorRegionResponse response = (IndicatorRegionResponse) result;
                            showData(response);
                        } else {
                            ((BaseBmdpActivity) StatisticsColumnFragment.this.getActivity()).showAlert(
                                    (BaseActivity) StatisticsColumnFragment.this.getActivity(),
                                    0, "提示", "未获取到数据！", "确定",
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    }, false);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        ((BaseBmdpActivity) StatisticsColumnFragment.this.getActivity()).dismissProgress();
                        super.onFail(msg, isRetry, retryListener);
                        // After the base failure handling, the table and chart area is hidden.
                        // showData makes it visible again on the next success.
                        parent_layout.setVisibility(View.GONE);
                    }

                }, false, null);
	}

	/**
	 * 展示数据
	 * @param response
	 */
	private void showData(IndicatorRegionResponse response){
         parent_layout.setVisibility(View.VISIBLE);
         List<ColName> colNameList = response.getReportColName();//指标标题列表
         // One cell per indicator, plus the region name in front and two ratio columns at the end.
         // For example, with 3 indicators the length is 6: index 0 is the region, 1 to 3 are
         // "name(unit)", 4 is 同比 (year-on-year) and 5 is 环比 (period-on-period).
         String[] titles = new String[colNameList.size()+1+2];//显示标题
         titles[0] = "地市";
         // The bound titles.length - 2 equals size + 1, so i runs from 1 to size and reads
         // colNameList entries 0 to size-1.
         for (int i = 1; i < titles.length - 2; i++)
             titles[i] = colNameList.get(i-1).getIndName() +"(" + colNameList.get(i-1).getIndUnit() + ")";
         titles[colNameList.size() + 1] = "同比";
         titles[colNameList.size() + 2] = "环比";

         HashMap<String,List<RegionColValue>> colValueMap = new HashMap<>();
         // Map from indicator ID to that indicator's per-region values. The raw cast needs the
         // response to hold a HashMap.
         colValueMap = (HashMap) response.getReportColValue();//数据列表

         resultList = new ArrayList<>();//用于列表显示的数据
         //先遍历title
		  for (int i =0;i<colNameList.size();i++)
          {
              // One series per indicator, in header order. Indicator i takes COLOR_LIST[i], and an
              // ID missing from the map leaves its value list null.
              StatisticsData statisticsData = new StatisticsData();
              List<RegionColValue>colValueList = colValueMap.get(colNameList.get(i).getIndId());
              statisticsData.setColValueList(colValueList);
              statisticsData.setName(colNameList.get(i).getIndName());
              statisticsData.setUnit(colNameList.get(i).getIndUnit());
              statisticsData.setIndicatorGraphType(colNameList.get(i).getIndicatorGraphType());
              statisticsData.setColor(FusionChartsUtil.COLOR_LIST[i]);
              resultList.add(statisticsData);
          }
          // The table rows come from the first indicator's list; with no column name the table is
          // not built. Region names and both ratios are read from this list only.
          List<RegionColValue> colValueList = resultList.isEmpty() ? null : resultList.get(0).getColValueList();//数据列表
          if (null != colValueList)
          {
              List<TableData> tableList = new ArrayList<>();
              // One row per region of the first indicator. Row j reads entry j of every other
              // indicator's list, so each non-null list must be at least as long as the first one.
              for (int j = 0 ;j< colValueList.size();j++)
              {
                  TableData tableData = new TableData();
                  List<String>tableDataList = new ArrayList<>();//表格单条
                  tableDataList.add(colValueList.get(j).getRegionName());
                  for (int i = 0;i<resultList.size();i++)
                  {
                      // An indicator without a value list gets an empty cell, which keeps the row
                      // aligned with the header.
                      tableDataList.add(resultList.get(i).getColValueList() != null ? resultList.get(i).getColValueList().get(j).getCurVal() : "");
                  }
                  tableDataList.add(colValueList.get(j).getSynRatio());
                  tableDataList.add(colValueList.get(j).getCycleRatio());
                  tableData.setDataList(tableDataList);
                  tableList.add(tableData);
              }

              // Titles and rows have the same width: 1 + indicator count + 2.
              columnTableAdapter = new StatisticsTableAdapter(getActivity(), titles, tableList);
              tableView.setAdapter(columnTableAdapter);
              tableView.refreshTable();

              if(null != resultList && resultList.size()>0){
                  FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
                  // The chart is drawn only when the table is built, and it receives every series
                  // together with COLUMN_TYPE.
                  FusionChartsUtil.getMSCombi2D(getActivity(), chartWebView, FusionChartsType.MsColumnbi2D,config,resultList, Constant.COLUMN_TYPE);
              }
          }

    }



}
