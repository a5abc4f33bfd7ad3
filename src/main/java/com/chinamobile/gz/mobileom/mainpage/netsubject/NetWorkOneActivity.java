/*
 * Shows one topic table and a picture, based on the title, type, page and query extras from the
 * starting intent. A getNetworkOptimization request returns records, and each record is a list of
 * named columns. The columns are split into visible cells, picture URLs and region IDs, and the
 * headers come from the first record. Selecting a row loads that row's picture with Glide.
 * Clicking a cell opens NetWorkThreeActivity or NetWorkTwoActivity, depending on the type, and
 * passes along the row's first cell.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.content.Intent;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.netsubject.adapter.NetWorkOneAdapter;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.RegionMappingUtils;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.TimeUtls;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NetWorkOneActivity extends BaseActivity {
    /**
     * Intent extra keys read in initDataBeforeView; the same literal keys are used on the intents
     * this screen starts.
     */
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String PAGE = "page";
    public static final String QUERYINFO = "queryInfo";
    private static final String METHOD_NAME = "getNetworkOptimization";
    /**
     * Request timeout in milliseconds (30 seconds).
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;
    @BindView(R.id.boco_table_net)
    FixedHeaderTableView bocoTableNet;
    @BindView(R.id.boco_iv_image)
    ImageView bocoIvImage;
    private String mTitle;
    private String mType;
    private NetWorkOneAdapter mNetWorkOneAdapter;
    private WeakReference<BaseActivity> mWeakActivity;
    private boolean mIsRequesing = false;
    private String mPage;
    private String mQueryInfo;
    /**
     * Column names taken from the first record only. Later records are expected to list the same
     * columns in the same order, or their cells will not line up with the headers.
     */
    private ArrayList<String> tableHeaders = new ArrayList<>();
    private ArrayList<TableData> tableDatas = new ArrayList<>();
    /**
     * Picture URLs in record order, so a row index looks up that row's picture; this holds when
     * every record has exactly one picture-path column.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<String> regionIDList = new ArrayList<>();

    @Override
    protected int setMainView() {
        return R.layout.activity_net_work_one;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mTitle = getIntent().getStringExtra(TITLE);
        mType = getIntent().getStringExtra(TYPE);
        mPage = getIntent().getStringExtra(PAGE);
        // Any extra that is absent comes back null and is forwarded as null in the request.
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

    private void getNetworkOptimization() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        // 组织请求体
        GetNetworkOptimizationRequest request = new GetNetworkOptimizationRequest();
        // The date sent is today's yyyy-MM-dd string passed through
        // TimeUtls.getSpecifiedDayBefore.
        request.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new Date())));
        request.setType(mType);
        request.setPage(mPage);
        request.setQueryInfo(mQueryInfo);
        mIsRequesing = true;
        BaseActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME,
                request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        // Lets the base listener run its own success handling before the table is
                        // built.
                        super.onSuccess(result);
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                        List<TableData> tableList = new ArrayList<TableData>();
                        // A null or empty data list leaves the table and picture unchanged.
                        if (result != null && result.getDataList() != null && !result.getDataList().isEmpty()) {
                            tableDatas.clear();
                            // Raw cast: the data list is taken to hold NetworkOptimization
                            // records.
                            List<NetworkOptimization> list = (ArrayList) result.getDataList();
                            TableData tableData;
                            List<String> tableDataList;
                            for (int i = 0; i < list.size(); i++) {
                                NetworkOptimization networkOptimization = list.get(i);
                                List<ColumnValue> columnValueList = networkOptimization.getColumnList();
                                tableData = new TableData();
                                tableDataList = new ArrayList<>();
                                // Routes each column by its name. For a record whose columns are
                                // [名称, 图片路径, 值], the row becomes [名称's value, 值's value], the
                                // picture path is added to urlList, and on the first record the
                                // headers become [名称, 值].
                                for (ColumnValue columnValue : columnValueList) {
                                    if (columnValue.getColZh().equals("图片路径")) {
                                        urlList.add(columnValue.getValue());
                                    } else if (columnValue.getColZh().equals("地市ID")) {
                                        regionIDList.add(columnValue.getValue());
                                    } else {
                                        tableDataList.add(columnValue.getValue());
                                        if (i == 0) {
                                            tableHeaders.add(columnValue.getColZh());
                                        }
                                    }
                                }
                                tableData.setDataList(tableDataList);
                                tableList.add(tableData);
                            }
                            // Copies the collected headers into the array form the table adapter
                            // takes.
                            String[] tableTitles = new String[tableHeaders.size()];
                            tableHeaders.toArray(tableTitles);
                            mNetWorkOneAdapter = new NetWorkOneAdapter(NetWorkOneActivity.this, tableTitles, tableList);
                            bocoTableNet.setAdapter(mNetWorkOneAdapter);
                            bocoTableNet.setTransverseScroll(true);
                            bocoTableNet.setSort(false);
                            mNetWorkOneAdapter.setmOnAdapterListener(new NetWorkOneAdapter.OnAdapterListener() {
                                @Override
                                public void onItemSelect(int row) {
                                    String photoUrl = urlList.get(row);
                                    Glide.with(NetWorkOneActivity.this).load(photoUrl).into(bocoIvImage);
                                }

                                @Override
                                public void onCellClick(int row, int column) {
                                    // Uses the row's first cell as the scene name, whichever
                                    // column was clicked.
                                    String sceneName = tableList.get(row).getDataList().get(0);
                                    Intent intent;
                                    // Types 1, 3, 7 and 8 open NetWorkThreeActivity with the scene
                                    // name. Type 4 opens it with
                                    // RegionMappingUtils.getRegionId(scene name). Any other type
                                    // opens NetWorkTwoActivity with the scene name and page "2".
                                    if(mType.equals("1") || mType.equals("3") || mType.equals("7") || mType.equals("8")){
                                        intent = new Intent(NetWorkOneActivity.this, NetWorkThreeActivity.class);
                                        intent.putExtra("title", mTitle);
                                        intent.putExtra("type", mType);
                                        intent.putExtra("queryInfo", sceneName);
                                    }else if(mType.equals("4")){
                                        intent = new Intent(NetWorkOneActivity.this, NetWorkThreeActivity.class);
                                        intent.putExtra("title", mTitle);
                                        intent.putExtra("type", mType);
                                        intent.putExtra("queryInfo", RegionMappingUtils.getRegionId(sceneName));
                                    }else {
                                        intent = new Intent(NetWorkOneActivity.this, NetWorkTwoActivity.class);
                                        intent.putExtra("title", mTitle);
                                        intent.putExtra("type", mType);
                                        intent.putExtra("queryInfo", sceneName);
                                        intent.putExtra("page", "2");
                                    }
                                    NetWorkOneActivity.this.startActivity(intent);
                                }
                            });
                            // Refreshes only after the adapter and its listener are in place.
                            bocoTableNet.refreshTable();
                            // Shows the first record's picture at first, before any row is
                            // selected.
                            if (urlList != null && !urlList.isEmpty()) {
                                String photoUrl = urlList.get(0);
                                Glide.with(NetWorkOneActivity.this).load(photoUrl).into(bocoIvImage);
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        // Runs the base failure handling first, then shows the message as a short
                        // toast.
                        super.onFail(msg, canRetry, retryListener);
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }
}
