/*
 * Shows one day of network-optimization topic data in two ways: as a fixed-header table and as
 * labels on a region map. The intent supplies the title, type, page and query info. Once the views
 * are bound, getNetworkOptimization sends a single request dated the day before today. On success
 * it builds the table rows and makes row and cell taps open NetWorkThreeActivity for the tapped
 * row. It then appends each city's cellNum value to the matching text label on the canvas, whose
 * file path is set in initView before the request is sent.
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
import com.welrarix.pathmap.graphics.Mode;
import com.welrarix.pathmap.graphics.PathCanvasView;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.pathmap.model.TextBlock;
import com.welrarix.table.view.FixedHeaderTableView;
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

/**
 * 专题分析子图
 */
public class NetWorkPathActivity extends BaseActivity {

    /**
     * Assigned by NetWorkPathActivity_ViewBinding when ButterKnife.bind runs in initView, and
     * cleared again on unbind, so it is usable only between those two points.
     */
    @BindView(R.id.boco_table_net)
    FixedHeaderTableView bocoTableNet;
    @BindView(R.id.pathCanvas)
    PathCanvasView pathCanvas;

    /**
     * Created on the first request and handed to both rxRequest and its listener, so neither holds
     * a strong reference to the activity.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Name of the remote method that BMDPRxRequest invokes on IGuizhouAlarmService.
     */
    private static final String METHOD_NAME = "getNetworkOptimization";
    /**
     * Intent extra keys read in initDataBeforeView; a caller that leaves one out gets null in the
     * matching field.
     */
    public final static String TITLE = "title";
    public final static String TYPE = "type";
    public final static String PAGE = "page";
    public final static String QUERYINFO = "queryInfo";
    /**
     * Set true just before the request and false at the start of each callback; the callbacks
     * dismiss the progress dialog only after this reset.
     */
    private boolean mIsRequesing = false;
    private String mTitle;
    private String mType;
    private String mPage;
    private String mQueryInfo;
    private ArrayList<String> tableHeaders = new ArrayList<>();
    private ArrayList<TableData> tableDatas = new ArrayList<>();
    private NetWorkOneAdapter mNetWorkOneAdapter;
    /**
     * Collects the "图片路径" column value from each response row; these values are kept apart from
     * the table cells.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Collects the "地市ID" column value from each response row; these values are also left out of
     * the table cells.
     */
    private ArrayList<String> regionIDList = new ArrayList<>();

    @Override
    protected int setMainView() {
        return R.layout.activity_net_work_path;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // A missing extra yields null, which goes unchanged into the title bar or the request
        // setters.
        mTitle = getIntent().getStringExtra(TITLE);
        mType = getIntent().getStringExtra(TYPE);
        mPage = getIntent().getStringExtra(PAGE);
        mQueryInfo = getIntent().getStringExtra(QUERYINFO);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before bocoTableNet or pathCanvas is touched; the returned Unbinder is kept in
        // mUnbinder.
        mUnbinder = ButterKnife.bind(this);
        // Loads the map drawing into the canvas; the success handler later reads the shapes it
        // produced and rewrites their text.
        pathCanvas.setFilePath("贵州.xaml");
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        // Depends on mTitle, which initDataBeforeView has already read from the intent.
        mTitleBar.setTitle(mTitle);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // This is the screen's only request; this class has no retry or refresh path.
        getNetworkOptimization();
    }

    /**
     * Timeout of 30 * 1000 = 30000 ms passed to rxRequest.
     */
    private final static int TIMEOUT_MILSECONDS_RQINDEXGRID = 30 * 1000;


    private void getNetworkOptimization() {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        GetNetworkOptimizationRequest request = new GetNetworkOptimizationRequest();
        // Formats today as yyyy-MM-dd, then passes that string to TimeUtls.getSpecifiedDayBefore,
        // so the request asks for the previous day as the trailing comment says.
        request.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new java.util.Date())));//默认上一天

        request.setType(mType);
        request.setPage(mPage);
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
                        // The flag is cleared before it is tested, so the progress dialog is
                        // dismissed on every success, including empty responses.
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            NetWorkPathActivity.this.dismissProgress();
                        }
                        List<TableData> tableList = new ArrayList<>();
                        // A null response or a null or empty data list returns here, so the table
                        // and map keep whatever they showed before.
                        if (commMsgResponse == null || commMsgResponse.getDataList() == null || commMsgResponse.getDataList().isEmpty()) {
                            return;
                        } else {
                            tableDatas.clear();
                            // Raw cast: each element is read as a NetworkOptimization in the loop
                            // below.
                            List<NetworkOptimization> list = (ArrayList) commMsgResponse.getDataList();
                            for (int i = 0; i < list.size(); i++) {
                                NetworkOptimization networkOptimization = list.get(i);
                                List<ColumnValue> columnValueList = networkOptimization.getColumnList();
                                TableData tableData = new TableData();
                                List<String> tableDataList = new ArrayList<>();
                                // Columns are routed by their Chinese label. Picture-path and
                                // city-ID values go to the side lists; every other value becomes a
                                // cell, in column order. Headers come only from row 0, so each row
                                // must have the same columns in the same order as the first row
                                // for cells to line up with titles.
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

                        }
                        // The title count equals the number of row-0 columns that were not
                        // filtered out; for example, 5 columns that include both filtered labels
                        // give 3 titles.
                        String[] tableTitles = new String[tableHeaders.size()];
                        tableHeaders.toArray(tableTitles);
                        mNetWorkOneAdapter = new NetWorkOneAdapter(NetWorkPathActivity.this, tableTitles, tableList);
                        bocoTableNet.setAdapter(mNetWorkOneAdapter);
                        bocoTableNet.setTransverseScroll(true);
                        bocoTableNet.setSort(false);
                        // Captures this response's rows for the tap callbacks, which index into it
                        // by row position.
                        final List<TableData> finalTableList = tableList;
                        mNetWorkOneAdapter.setmOnAdapterListener(new NetWorkOneAdapter.OnAdapterListener() {
                            @Override
                            public void onItemSelect(int position) {
                                // Takes the row's first unfiltered cell as a name, maps it through
                                // RegionMappingUtils.getRegionId and sends the result as the next
                                // screen's query info.
                                String sceneName = finalTableList.get(position).getDataList().get(0);
                                Intent intent = new Intent(NetWorkPathActivity.this, NetWorkThreeActivity.class);
                                intent.putExtra(NetWorkThreeActivity.TITLE, mTitle);
                                intent.putExtra(NetWorkThreeActivity.TYPE, mType);
                                intent.putExtra(NetWorkThreeActivity.QUERYINFO, RegionMappingUtils.getRegionId(sceneName));
                                startActivity(intent);
                            }

                            @Override
                            public void onCellClick(int rowPosition, int columnPosition) {
                                String sceneName = finalTableList.get(rowPosition).getDataList().get(0);
                                Intent intent = new Intent(NetWorkPathActivity.this, NetWorkThreeActivity.class);
                                intent.putExtra(NetWorkThreeActivity.TITLE, mTitle);
                                intent.putExtra(NetWorkThreeActivity.TYPE, mType);
                                intent.putExtra(NetWorkThreeActivity.QUERYINFO, RegionMappingUtils.getRegionId(sceneName));
                                startActivity(intent);
                            }
                        });

                        bocoTableNet.refreshTable();
                        //填充贵州地图
                        List<Shape> shapeList = pathCanvas.getmShapeLists();
                        // For each text shape, scans every row for one whose "地市" value equals the
                        // label's current text and appends ":" plus that row's cellNum. For
                        // example, label "A" matching a row with cellNum 12 becomes "A:12". After
                        // the change the label no longer equals any city name, so a later row
                        // cannot append again.
                        for (Shape shape : shapeList) {
                            if (shape.getMode() == Mode.TEXT) {
                                TextBlock textBlock = (TextBlock) shape;
                                List<NetworkOptimization> netWorkOptimizationList = (ArrayList) commMsgResponse.getDataList();
                                for (NetworkOptimization networkOptimization : netWorkOptimizationList) {
                                    // Empty defaults: a row without a "地市" column matches only an
                                    // empty label, and a matched row without cellNum gives a label
                                    // like "A:".
                                    String regionName = "";
                                    String numm = "";
                                    for (ColumnValue columnValue : networkOptimization.getColumnList()) {
                                        if (columnValue.getColZh().equals("地市")) {
                                            regionName = columnValue.getValue();
                                        }
                                        // This match uses the English column name (getColEn),
                                        // whereas the city is matched by its Chinese label.
                                        if (columnValue.getColEn().equals("cellNum")) {
                                            numm = columnValue.getValue();
                                        }

                                    }
                                    if (textBlock.getText().equals(regionName)) {
                                        String value = textBlock.getText() + ":" + numm;
                                        textBlock.setText(value);
                                    }
                                }
                            }
                        }
                        // Stores the edited shapes back on the canvas so the new labels are shown.
                        pathCanvas.setmShapeLists(shapeList);

                    }


                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener listener) {
                        super.onFail(msg, canRetry, listener);
                        // On failure the progress dialog is always dismissed, then the message is
                        // shown as a short toast.
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            NetWorkPathActivity.this.dismissProgress();
                        }
                        NetWorkPathActivity.this.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);

    }
}
