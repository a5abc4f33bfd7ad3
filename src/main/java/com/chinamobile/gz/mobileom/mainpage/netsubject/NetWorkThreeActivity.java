/*
 * Shows network-optimization rows split into two groups, each in its own fixed-header table, with
 * a radio group choosing which table is visible. A single request uses the intent's type and query
 * info, a fixed page "3" and the day before today. The response map's "1" and "2" entries are
 * stored as gsmList and lteList, and the first group is displayed at once. Later radio changes
 * rebuild a table from the stored lists without a new request. Both fill methods share
 * tableHeaders and tableList and clear them before every build.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.ColumnValue;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkOptimizationRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkOptimizationResponse;
import com.welrarix.bmdp.alarmIntegration.entity.NetworkOptimization;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.netsubject.adapter.NetWorkThreeAdapter;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.TimeUtls;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 专题分析
 */
public class NetWorkThreeActivity extends BaseActivity {


    /**
     * Its checked-change listener, set in initAction, decides which table is rebuilt and shown.
     */
    @BindView(R.id.radio_group_type)
    RadioGroup radioGroupType;
    @BindView(R.id.boco_table_net)
    FixedHeaderTableView bocoTableNet;
    /**
     * Second table, shown only by fillTableData1 and hidden by fillTableData.
     */
    @BindView(R.id.boco_table_net1)
    FixedHeaderTableView bocoTableNet1;

    private WeakReference<BaseActivity> mWeakActivity;
    private static final String METHOD_NAME = "getNetworkOptimization";
    public final static String TITLE = "title";
    public final static String TYPE = "type";
    public final static String QUERYINFO = "queryInfo";
    /**
     * Set true before the request and false at the start of each callback, so the progress dialog
     * is always dismissed.
     */
    private boolean mIsRequesing = false;
    private String mTitle;
    private String mType;
    private String mQueryInfo;
    private ArrayList<String> tableHeaders = new ArrayList<>();
    private ArrayList<TableData> tableDatas = new ArrayList<>();
    private NetWorkThreeAdapter mNetWorkThreeAdapter;
    private NetWorkThreeAdapter mNetWorkThreeAdapter1;
    /**
     * Start out empty, so a radio change before any response builds an empty table rather than
     * failing on null.
     */
    private List<NetworkOptimization> gsmList = new ArrayList<>();
    private List<NetworkOptimization> lteList = new ArrayList<>();
    /**
     * Shared row buffer: every fill clears and refills it, and it is the list instance handed to
     * whichever adapter is built.
     */
    private List<TableData> tableList = new ArrayList<>();

    @Override
    protected int setMainView() {
        return R.layout.activity_net_work_three;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mTitle = getIntent().getStringExtra(TITLE);
        mType = getIntent().getStringExtra(TYPE);
        mQueryInfo = getIntent().getStringExtra(QUERYINFO);
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle(mTitle);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        getNetworkOptimization();
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Switching buttons only rebuilds from the stored lists; no new request is sent.
        radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.radio_gsm) {
                    fillTableData(gsmList);
                } else if (i == R.id.radio_lte) {
                    fillTableData1(lteList);
                }
            }
        });
    }

    private final static int TIMEOUT_MILSECONDS_RQINDEXGRID = 30 * 1000;

    private void getNetworkOptimization() {

        // Request date is today's yyyy-MM-dd string passed through TimeUtls.getSpecifiedDayBefore,
        // giving the previous day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        GetNetworkOptimizationRequest request = new GetNetworkOptimizationRequest();
        request.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new java.util.Date())));//默认上一天

        request.setType(mType);
        // The page is fixed at "3" here; NetWorkPathActivity instead takes its page from the
        // intent.
        request.setPage("3");
        request.setQueryInfo(mQueryInfo);

        mIsRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity,
                IGuizhouAlarmService.class,
                METHOD_NAME,
                request,
                TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {

                    @Override
                    public void onSuccess(CommMsgResponse commMsgResponse) {
                        super.onSuccess(commMsgResponse);
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            NetWorkThreeActivity.this.dismissProgress();
                        }
                        // The response must be a GetNetworkOptimizationResponse, because its data
                        // map is read below.
                        GetNetworkOptimizationResponse response = (GetNetworkOptimizationResponse) commMsgResponse;
                        List<TableData> tableList = new ArrayList<>();
                        // A null response or a null or empty map returns early, leaving both
                        // stored lists and both tables unchanged.
                        if (response == null || response.getDataMap() == null || response.getDataMap().isEmpty()) {
                            return;
                        } else {
                            // A missing "1" or "2" key is replaced by an empty list, so the fill
                            // methods never receive null.
                            gsmList = (List) response.getDataMap().get("1");
                            if (gsmList == null) {
                                gsmList = new ArrayList<>();
                            }
                            lteList = (List) response.getDataMap().get("2");
                            if (lteList == null) {
                                lteList = new ArrayList<>();
                            }
                            // The first group is displayed by default after each successful
                            // response.
                            fillTableData(gsmList);

                        }

                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener listener) {
                        super.onFail(msg, canRetry, listener);
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            NetWorkThreeActivity.this.dismissProgress();
                        }
                        NetWorkThreeActivity.this.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);

    }


    /**
     * Shows the first table and builds its rows from list. Every column becomes a cell, and
     * headers are the Chinese labels of row 0, so all rows need row 0's column order. An empty
     * list gives a table with no titles and no rows.
     */
    private void fillTableData(List<NetworkOptimization> list) {
        tableDatas.clear();
        tableHeaders.clear();
        tableList.clear();
        bocoTableNet.setVisibility(View.VISIBLE);
        bocoTableNet1.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            NetworkOptimization networkOptimization = list.get(i);
            List<ColumnValue> columnValueList = networkOptimization.getColumnList();
            TableData tableData = new TableData();
            List<String> tableDataList = new ArrayList<>();
            for (ColumnValue columnValue : columnValueList) {
                tableDataList.add(columnValue.getValue());
                if (i == 0) {
                    tableHeaders.add(columnValue.getColZh());
                }
            }
            tableData.setDataList(tableDataList);
            tableList.add(tableData);
        }
        String[] tableTitles = new String[tableHeaders.size()];
        tableHeaders.toArray(tableTitles);
        mNetWorkThreeAdapter = new NetWorkThreeAdapter(NetWorkThreeActivity.this, tableTitles, tableList);
        bocoTableNet.setAdapter(mNetWorkThreeAdapter);
        bocoTableNet.setTransverseScroll(true);
        bocoTableNet.setSort(false);
        bocoTableNet.refreshTable();
    }

    /**
     * Same build as fillTableData, but it shows bocoTableNet1, hides bocoTableNet and stores the
     * adapter in mNetWorkThreeAdapter1.
     */
    private void fillTableData1(List<NetworkOptimization> list) {
        tableDatas.clear();
        tableHeaders.clear();
        tableList.clear();
        bocoTableNet.setVisibility(View.GONE);
        bocoTableNet1.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            NetworkOptimization networkOptimization = list.get(i);
            List<ColumnValue> columnValueList = networkOptimization.getColumnList();
            TableData tableData = new TableData();
            List<String> tableDataList = new ArrayList<>();
            for (ColumnValue columnValue : columnValueList) {
                tableDataList.add(columnValue.getValue());
                if (i == 0) {
                    tableHeaders.add(columnValue.getColZh());
                }
            }
            tableData.setDataList(tableDataList);
            tableList.add(tableData);
        }
        String[] tableTitles = new String[tableHeaders.size()];
        tableHeaders.toArray(tableTitles);
        mNetWorkThreeAdapter1 = new NetWorkThreeAdapter(NetWorkThreeActivity.this, tableTitles, tableList);
        bocoTableNet1.setAdapter(mNetWorkThreeAdapter1);
        bocoTableNet1.setTransverseScroll(true);
        bocoTableNet1.setSort(false);
        bocoTableNet1.refreshTable();
    }
}
