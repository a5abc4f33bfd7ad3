/*
 * Loads one page of a network-optimization topic from the remote service, shows it as a
 * fixed-header table, and opens the next drill-down screen when a row is tapped. The title, topic
 * type, page and query text arrive as intent extras. getNetworkOptimization sends them with a date
 * built from today. Its success callback turns each returned record's columns into a table row and
 * keeps the "地市ID" column out of view. The adapter's row and cell callbacks choose the target
 * activity and its extras from mType and the row's first shown value.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.content.Intent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.ColumnValue;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkOptimizationRequest;
import com.welrarix.bmdp.alarmIntegration.entity.NetworkOptimization;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.netsubject.adapter.NetWorkTwoAdapter;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.RegionMappingUtils;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.TimeUtls;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 专题第二层页面
 */

public class NetWorkTwoActivity extends BaseActivity {


    /**
     * Remote method name passed to BMDPRxRequest for IGuizhouAlarmService.
     */
    private static final String METHOD_NAME = "getNetworkOptimization";
    /**
     * Request timeout handed to BMDPRxRequest, in milliseconds: 30000 ms is 30 seconds.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;
    /**
     * Intent extra keys are read from this screen's own intent and reused for the intents sent to
     * NetWorkOneActivity and NetWorkThreeActivity, so both sides must use the same strings.
     */
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String PAGE = "page";
    public static final String QUERYINFO = "queryInfo";
    @BindView(R.id.boco_table_net)
    FixedHeaderTableView bocoTableNet;
    private String mTitle;
    private String mType;
    private String mPage;
    private String mQueryInfo;
    private WeakReference<BaseActivity> mWeakActivity;
    private boolean mIsRequesing = false;
    /**
     * Filled from the first returned record only.
     */
    private ArrayList<String> tableHeaders = new ArrayList<>();//表头的集合
    private ArrayList<TableData> tableDatas = new ArrayList<>();
    /**
     * Values of the "地市ID" column, one per returned record in record order; the table never shows
     * them.
     */
    private ArrayList<String> regionIDList = new ArrayList<>();
    private NetWorkTwoAdapter mNetWorkTwoAdapter;

    @Override
    protected int setMainView() {
        return R.layout.activity_net_work_two;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Read here so that configTitleBar and the request can use them; a missing extra leaves
        // its field null.
        mTitle =getIntent().getStringExtra(TITLE);
        mType = getIntent().getStringExtra(TYPE);
        mPage = getIntent().getStringExtra(PAGE);
        mQueryInfo = getIntent().getStringExtra(QUERYINFO);
    }

    @Override
    protected void initView() {
        super.initView();
        // Binds bocoTableNet to its view and keeps the returned Unbinder in the base class field
        // mUnbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        // Depends on mTitle having already been read from the intent in initDataBeforeView.
        mTitleBar.setTitle(mTitle);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // Starts the data load; the table stays empty until the response arrives.
        getNetworkOptimization();
    }

    /**
     * 获取专题数据
     */
    private void getNetworkOptimization() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The weak reference is created once and reused on later calls; BMDPRxRequest and the
        // listener get it instead of a strong reference to the activity.
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        // Captured so that the anonymous listener can dismiss the progress dialog and show toasts
        // through this activity.
        BaseActivity activity = this;
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        GetNetworkOptimizationRequest request = new GetNetworkOptimizationRequest();
        // Today is formatted as yyyy-MM-dd text, and TimeUtls.getSpecifiedDayBefore turns that
        // text into the date sent with the request.
        request.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new Date())));
        request.setType(mType);//专题类型
        request.setPage(mPage);//查询页
        request.setQueryInfo(mQueryInfo);
        // Set before sending and cleared in both onSuccess and onFail, so the flag marks the time
        // the request is outstanding.
        mIsRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                super.onSuccess(result);
                mIsRequesing = false;
                if (!mIsRequesing) {
                    activity.dismissProgress();
                }
                List<TableData> tableList = new ArrayList<>();
                // A missing or empty list leaves the current table and adapter unchanged and shows
                // no message.
                if (result != null && result.getDataList() != null && !result.getDataList().isEmpty()) {
                    tableDatas.clear();
                    // Records are cast to NetworkOptimization, and each one becomes one TableData
                    // row in the same order.
                    List<NetworkOptimization> list = (ArrayList<NetworkOptimization>) result.getDataList();
                    for (int i = 0; i < list.size(); i++) {
                        NetworkOptimization networkOptimization = list.get(i);
                        List<ColumnValue> columnValueList = networkOptimization.getColumnList();
                        TableData tableData = new TableData();
                        List<String> tableDataList = new ArrayList<>();
                        // Example: columns 地市, 地市ID and 指标 with values A, 52 and 9 give the row
                        // [A, 9]. For the first record they also give the headers [地市, 指标]. The
                        // value 52 is appended to regionIDList.
                        for (ColumnValue columnValue : columnValueList) {
                            if (!columnValue.getColZh().equals("地市ID")) {
                                tableDataList.add(columnValue.getValue());
                                // Headers come from record 0 only, so every record is expected to
                                // carry the same columns in the same order as the first.
                                if (i == 0) {
                                    tableHeaders.add(columnValue.getColZh());
                                }
                            } else {
                                regionIDList.add(columnValue.getValue());
                            }
                        }
                        tableData.setDataList(tableDataList);
                        tableList.add(tableData);
                    }
                    // Converted to an array because NetWorkTwoAdapter takes the titles as
                    // String[].
                    String[] tableTitles = new String[tableHeaders.size()];
                    tableHeaders.toArray(tableTitles);
                    // A new adapter is built from this response's rows on each successful load.
                    mNetWorkTwoAdapter = new NetWorkTwoAdapter(NetWorkTwoActivity.this, tableTitles, tableList);
                    bocoTableNet.setAdapter(mNetWorkTwoAdapter);
                    // Sideways scrolling is turned on and column sorting turned off before the
                    // table redraws.
                    bocoTableNet.setTransverseScroll(true);
                    bocoTableNet.setSort(false);
                    bocoTableNet.refreshTable();
                    // Row taps and cell taps run the same routing; the clicked column is not used.
                    mNetWorkTwoAdapter.setmOnAdapterListener(new NetWorkTwoAdapter.OnAdapterListener() {
                        @Override
                        public void onItemSelect(int row) {
                            Intent intent;
                            // The row's first shown value is the first column other than "地市ID";
                            // the next screen drills into it.
                            String sceneName = tableList.get(row).getDataList().get(0);
                            // Types 1, 3, 7 and 8 reopen NetWorkOneActivity at page 2, with the
                            // region ID that RegionMappingUtils looks up from the row's first
                            // value.
                            if (mType.equals("1") || mType.equals("3")) {
                                intent = new Intent(NetWorkTwoActivity.this,NetWorkOneActivity.class);
                                intent.putExtra(TITLE, mTitle);
                                intent.putExtra(TYPE,mType);
                                intent.putExtra(PAGE,"2");
                                intent.putExtra(QUERYINFO, RegionMappingUtils.getRegionId(sceneName));
                            }else if(mType.equals("7") || mType.equals("8")){
                                intent = new Intent(NetWorkTwoActivity.this,NetWorkOneActivity.class);
                                intent.putExtra(TITLE, mTitle);
                                intent.putExtra(TYPE,mType);
                                intent.putExtra(PAGE,"2");
                                intent.putExtra(QUERYINFO, RegionMappingUtils.getRegionId(sceneName));
                            }else if(mType.equals("2")){
                                intent = new Intent(NetWorkTwoActivity.this,NetWorkThreeActivity.class);
                                intent.putExtra(TITLE, mTitle);
                                intent.putExtra(TYPE,mType);
                                intent.putExtra(QUERYINFO, RegionMappingUtils.getRegionId(sceneName));
                            }else {
                                //其他式样
                                intent = new Intent(NetWorkTwoActivity.this,NetWorkThreeActivity.class);
                                intent.putExtra(TITLE, mTitle);
                                intent.putExtra(TYPE,mType);
                                intent.putExtra(QUERYINFO, sceneName);
                            }
                            startActivity(intent);
                        }
                        @Override
                        public void onCellClick(int row, int column) {
                            Intent intent;
                            // Routes the same way as onItemSelect. For example, type "7" with a
                            // first cell of A opens NetWorkOneActivity with page "2" and QUERYINFO
                            // set to RegionMappingUtils.getRegionId("A").
                            String sceneName = tableList.get(row).getDataList().get(0);
                            if (mType.equals("1") || mType.equals("3")) {
                                intent = new Intent(NetWorkTwoActivity.this,NetWorkOneActivity.class);
                                intent.putExtra(TITLE, mTitle);
                                intent.putExtra(TYPE,mType);
                                intent.putExtra(PAGE,"2");
                                intent.putExtra(QUERYINFO, RegionMappingUtils.getRegionId(sceneName));
                            }else if(mType.equals("7") || mType.equals("8")){
                                intent = new Intent(NetWorkTwoActivity.this,NetWorkOneActivity.class);
                                intent.putExtra(TITLE, mTitle);
                                intent.putExtra(TYPE,mType);
                                intent.putExtra(PAGE,"2");
                                intent.putExtra(QUERYINFO, RegionMappingUtils.getRegionId(sceneName));
                            }else if(mType.equals("2")){
                                intent = new Intent(NetWorkTwoActivity.this,NetWorkThreeActivity.class);
                                intent.putExtra(TITLE, mTitle);
                                intent.putExtra(TYPE,mType);
                                intent.putExtra(QUERYINFO, RegionMappingUtils.getRegionId(sceneName));
                            }else {
                                //其他式样
                                intent = new Intent(NetWorkTwoActivity.this,NetWorkThreeActivity.class);
                                intent.putExtra(TITLE, mTitle);
                                intent.putExtra(TYPE,mType);
                                intent.putExtra(QUERYINFO, sceneName);
                            }
                            startActivity(intent);
                        }
                    });
                }
            }
            @Override
            public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                super.onFail(msg, canRetry, retryListener);
                mIsRequesing = false;
                if (!mIsRequesing) {
                    activity.dismissProgress();
                }
                // After the progress dialog closes, the failure message from the request layer is
                // shown as a short toast.
                activity.infoToast(msg, Toast.LENGTH_SHORT, true);
            }
        }, false, null);
    }

}
