/*
 * Shows a topic screen with a fixed-header table of survey rows above a three-tab pager of detail
 * fragments. Once the views exist, a survey request fills the table. A detail request for the
 * second row's scene name then fills whichever of the three fragments are attached, and tapping
 * any table row repeats the detail request for that row's scene. Both requests share the lazily
 * created weak activity reference, the progress dialog and the in-flight flag. Detail results
 * reach the fragments by the fixed positions in which they were added to the adapter's list.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetSurveyRequest;
import com.welrarix.bmdp.alarmIntegration.entity.Survey;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.netsubject.adapter.FlowTopIcListAdapter;
import com.chinamobile.gz.mobileom.mainpage.netsubject.adapter.NetFragmentAdapter;
import com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen.BusinessFragment;
import com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen.PhotoFragment;
import com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen.QualityFragment;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.TabLayoutUtils;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.TimeUtls;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The title and type shown here arrive as intent extras under the TITLE and TYPE keys declared at
 * the end of the class.
 */
public class FlowTopicActivity extends BaseActivity {

    /**
     * Timeout given to both the survey and the detail request: 30 * 1000 = 30000 milliseconds.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30 * 1000;

    @BindView(R.id.boco_tl_netview_gx_rt)
    TabLayout bocoTlNetviewGxRt;
    @BindView(R.id.boco_vp_netview_gx_rt)
    ViewPager bocoVpNetviewGxRt;

    @BindView(R.id.boco_table_net)
    FixedHeaderTableView bocoTableNet;

    /**
     * Order matters: index 0 is the photo fragment, 1 quality, 2 business, and getNetworkInfo
     * casts adapter items by exactly these positions.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private NetFragmentAdapter mNetFragmentAdapter;
    private final static String[] TABS_PROGRAM = {"网络规模", "网络质量", "业务规模"};
    /**
     * Four column headers, set in fillTableData; each row built from a survey response carries
     * four values in the same order.
     */
    private String[] tableTitles = new String[4];
    private ArrayList<TableData> tableDatas = new ArrayList<>();
    private FlowTopIcListAdapter mFlowTopIcListAdapter;
    private String mTitle;
    /**
     * Sent as the detail request's type and also passed on to the business fragment; the survey
     * request uses its own fixed type instead.
     */
    private String mType;

    private static final String METHOD_NAME = "getSurvey";
    private static final String METHOD_NAME_1 = "getNetworkInfo";
    /**
     * Created on the first request and reused afterwards; both the request helper and its listener
     * receive it rather than the activity itself.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Set true just before each request is sent and set false again in both the success and the
     * failure callback.
     */
    private boolean mIsRequesing = false;
    private String mUserRegionId;

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected int setMainView() {
        return R.layout.activity_flow_topic;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mTitle = getIntent().getStringExtra(TITLE);
        mType = getIntent().getStringExtra(TYPE);

        // Added in the same order as TABS_PROGRAM, so tab i and pager page i show fragment i.
        fragments.add(new PhotoFragment());
        fragments.add(new QualityFragment());
        fragments.add(new BusinessFragment());

        mNetFragmentAdapter = new NetFragmentAdapter(getSupportFragmentManager(), TABS_PROGRAM, fragments);
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);

        // Posted so the indicator change runs after the current UI pass, once the TabLayout has
        // built its tab views.
        bocoTlNetviewGxRt.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setIndicator(bocoTlNetviewGxRt, 10, 10);
            }
        });

        // Only the first tab starts selected; setupWithViewPager below repopulates the tabs from
        // the pager adapter, replacing these manual ones.
        for (int i = 0; i < TABS_PROGRAM.length; i++) {
            boolean isTabSeled = (i == 0) ? true : false;
            bocoTlNetviewGxRt.addTab(bocoTlNetviewGxRt.newTab().setText(TABS_PROGRAM[i]), isTabSeled);
        }
        // With three pages, a limit of 2 keeps every created fragment alive from any position,
        // which the isAdded checks in getNetworkInfo depend on.
        bocoVpNetviewGxRt.setOffscreenPageLimit(2);
        bocoVpNetviewGxRt.setAdapter(mNetFragmentAdapter);
        bocoTlNetviewGxRt.setupWithViewPager(bocoVpNetviewGxRt);

    }

    /**
     * 配置顶部导航栏
     */
    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle(mTitle);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        fillTableData();
    }


    /**
     * The headers must be set before the survey callback builds the table adapter from
     * tableTitles, so they are filled before the request starts.
     */
    private void fillTableData() {
        tableTitles[0] = "地市";
        tableTitles[1] = "高流量小区数";
        tableTitles[2] = "同比";
        tableTitles[3] = "环比";
        getSurvey();
    }

    private void getSurvey() {
        // Today's date as yyyy-MM-dd is passed to TimeUtls.getSpecifiedDayBefore, and that result
        // becomes the request date.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);

        GetSurveyRequest request = new GetSurveyRequest();
        request.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new Date())));
        request.setType("5");

        mIsRequesing = true;
        final BaseActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {

                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing = false;
                        if (mIsRequesing) {
                        } else {
                            activity.dismissProgress();
                        }

                        final List<TableData> tableList = new ArrayList<TableData>();
                        // On a null result or an empty list, tableList stays empty: the table
                        // still gets an adapter with headers and no rows, and no detail request is
                        // made.
                        if (null != result && null != result.getDataList() && !result.getDataList().isEmpty()) {
                            tableDatas.clear();

                            // The cast assumes every element of the response's data list is a
                            // Survey.
                            List<Survey> list = (ArrayList<Survey>) result.getDataList();
                            for (Survey survey : list) {
                                // Each row holds scene name, cell count, year ratio and link
                                // ratio, matching the tableTitles column order.
                                TableData tableData = new TableData();
                                List<String> tableDataList = new ArrayList<String>();
                                tableDataList.add(survey.getSceneName());
                                tableDataList.add(survey.getCellNum());
                                tableDataList.add(survey.getYearRatio());
                                tableDataList.add(survey.getLinkRatio());
                                tableData.setDataList(tableDataList);
                                tableList.add(tableData);
                            }

                            try {
                                // The first detail load uses the second row (index 1); with fewer
                                // than two rows get throws, the catch ignores it, and the
                                // fragments stay unfilled.
                                String sceneName = tableList.get(1).getDataList().get(0);
                                getNetworkInfo(sceneName);
                            } catch (Exception e) {

                            }
                        }

                        // A new adapter is built on every successful survey response, with sorting
                        // turned off before the refresh.
                        mFlowTopIcListAdapter = new FlowTopIcListAdapter(FlowTopicActivity.this, tableTitles, tableList);
                        bocoTableNet.setAdapter(mFlowTopIcListAdapter);
                        bocoTableNet.setSort(false);
                        bocoTableNet.refreshTable();

                        // The position indexes the tableList captured by this listener, and column
                        // 0 of that row is the scene name sent in the detail request.
                        mFlowTopIcListAdapter.setmOnPathMapSelectListener(new FlowTopIcListAdapter.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int position, int index) {
                                String sceneName = tableList.get(position).getDataList().get(0);
                                getNetworkInfo(sceneName);
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsRequesing = false;
                        if (mIsRequesing) {
                        } else {
                            activity.dismissProgress();
                        }
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    /**
     * Requests detail data for one scene and hands each non-empty list to its tab fragment; empty
     * or missing lists leave that tab's previous content in place.
     */
    private void getNetworkInfo(final String sceneName) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题详细数据", false);

        GetNetworkInfoRequest request = new GetNetworkInfoRequest();
        // Uses the same day-before date as the survey request, so table and detail figures refer
        // to the same day.
        request.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new Date())));
        request.setType(mType);
        request.setSceneName(sceneName);

        mIsRequesing = true;
        final BaseActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME_1, request, TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {

                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing = false;
                        if (mIsRequesing) {
                        } else {
                            activity.dismissProgress();
                        }

                        // The cast assumes this service method answers with a
                        // GetNetworkInfoResponse.
                        GetNetworkInfoResponse response = (GetNetworkInfoResponse) result;

                        //图片
                        if (null != response && response.getNetworkSizeList() != null
                                && !response.getNetworkSizeList().isEmpty()) {
                            // This cast holds only while the adapter returns items in the order
                            // the fragments list was built.
                            PhotoFragment photoFragment = (PhotoFragment) mNetFragmentAdapter.getItem(0);
                            // Data for a fragment that is not attached is dropped, because the
                            // response is not stored; that tab stays unfilled until the next
                            // detail response.
                            if (photoFragment.isAdded()) {
                                // The photo fragment receives the response's reserved1 value,
                                // whereas the quality and business fragments receive the scene
                                // name.
                                photoFragment.setDataList(response.getNetworkSizeList(), response.getReserved1());
                            }
                        }

                        // 网络质量
                        if (null != response && response.getNetworkQualityList() != null
                                && !response.getNetworkQualityList().isEmpty()) {
                            QualityFragment qualityFragment = (QualityFragment) mNetFragmentAdapter.getItem(1);
                            if (qualityFragment.isAdded())
                                qualityFragment.setDataList(response.getNetworkQualityList(), sceneName);
                        }

                        // 业务规模
                        if (null != response && response.getBusinessScaleList() != null
                                && !response.getBusinessScaleList().isEmpty()) {
                            // The business fragment also receives mType, the same type value sent
                            // in the request.
                            BusinessFragment businessFragment = (BusinessFragment) mNetFragmentAdapter.getItem(2);
                            if (businessFragment.isAdded())
                                businessFragment.setDataList(response.getBusinessScaleList(), sceneName, mType);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        // On failure only the progress dialog is dismissed and the message is
                        // toasted; the table and fragments keep what they last showed.
                        mIsRequesing = false;
                        if (mIsRequesing) {
                        } else {
                            activity.dismissProgress();
                        }
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    /**
     * Callers starting this activity must put the title and type extras under these keys, which
     * initDataBeforeView reads.
     */
    public static final String TITLE = "title";
    public static final String TYPE = "type";
}
