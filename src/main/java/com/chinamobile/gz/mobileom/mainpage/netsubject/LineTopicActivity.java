/*
 * Shows a topic-analysis screen: a two-column table of scenes at the top and three tabbed pages of
 * detail below. The screen title and a type code come from the starting intent. A getSurvey
 * request, sent with the type, fills the table with one row per scene. A getNetworkInfo request
 * then loads details for one scene and hands its three result lists to the three tab fragments.
 * Both requests share one weak activity reference, the in-flight flag and the progress dialog.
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
import com.chinamobile.gz.mobileom.mainpage.netsubject.adapter.LineTopIcListAdapter;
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
 * 专题分析
 */

public class LineTopicActivity extends BaseActivity {


    @BindView(R.id.boco_tl_netview_gx_rt)
    TabLayout bocoTlNetviewGxRt;
    @BindView(R.id.boco_vp_netview_gx_rt)
    ViewPager bocoVpNetviewGxRt;
    @BindView(R.id.boco_table_net)
    FixedHeaderTableView bocoTableNet;

    /**
     * Tab labels in the order of the fragments added to the fragments list; the pager's offscreen
     * limit is derived from this length.
     */
    private static final String[] TABS_PROGRAM = new String[]{
            "网络规模", "网络质量", "业务规模"
    };
    /**
     * Service method names that BMDPRxRequest calls on IGuizhouAlarmService.
     */
    private static final String METHOD_NAME = "getSurvey";
    private static final String METHOD_NAME_1 = "getNetworkInfo";
    /**
     * Intent extra keys that callers use to pass the screen title and the type code.
     */
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    /**
     * Timeout in milliseconds (30 seconds) passed to both requests.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;

    private String mTitle;
    private String mType;
    private String mUserRegionId;
    private LineTopIcListAdapter mLIneTopIcListAdapter;
    private NetFragmentAdapter mNetFragmentAdapter;
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Set true just before each request is sent and set false in both success and failure
     * callbacks.
     */
    private boolean mIsRequesing = false;
    /**
     * Table header: the first column is labelled with the screen title and the second with a fixed
     * label.
     */
    private String[] tableTitles = new String[2];
    private ArrayList<TableData> tableDatas = new ArrayList<>();
    /**
     * Order matters: getNetworkInfo casts adapter items 0, 1 and 2 to PhotoFragment,
     * QualityFragment and BusinessFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected int setMainView() {
        return R.layout.activity_line_topic;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // getStringExtra returns null when the extra is absent, and a null type is then sent as-is
        // in both requests.
        mTitle = getIntent().getStringExtra(TITLE);
        mType = getIntent().getStringExtra(TYPE);
        fragments.add(new PhotoFragment());
        fragments.add(new QualityFragment());
        fragments.add(new BusinessFragment());
        // initView hands this adapter to the pager, so this method must run before initView.
        mNetFragmentAdapter = new NetFragmentAdapter(getSupportFragmentManager(),TABS_PROGRAM,fragments);
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
        // Posting defers setIndicator until the tab strip's queued layout work has run, so the
        // tabs exist when it adjusts them.
        bocoTlNetviewGxRt.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setIndicator (bocoTlNetviewGxRt, 10, 10);
            }
        });
        for(int i=0;i < TABS_PROGRAM.length;i++){
            // Only the first tab starts out selected.
            boolean isTabSeled = i==0?true:false;
            bocoTlNetviewGxRt.addTab(bocoTlNetviewGxRt.newTab().setText(TABS_PROGRAM[i]),isTabSeled);
        }
        // With three tabs the limit is 2, so every fragment stays attached; getNetworkInfo only
        // pushes data to fragments whose isAdded() is true.
        bocoVpNetviewGxRt.setOffscreenPageLimit(TABS_PROGRAM.length-1);
        bocoVpNetviewGxRt.setAdapter(mNetFragmentAdapter);
        // Ties tab clicks and page swipes together, so the tabs follow the adapter's pages.
        bocoTlNetviewGxRt.setupWithViewPager(bocoVpNetviewGxRt);
    }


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
     * Sets the header labels before the request, because the success callback builds the table
     * adapter from tableTitles.
     */
    private void fillTableData(){
        tableTitles[0] = mTitle;
        tableTitles[1] = "描述";
        getSurvey();
    }
    private void getSurvey(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Created lazily and reused by both request methods, so the pending request and its
        // listener refer to the activity only weakly.
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        // 组织请求体
        GetSurveyRequest request = new GetSurveyRequest();
        request.setType(mType);
        mIsRequesing = true;
        BaseActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME,
                request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {

                        // Both callbacks clear the flag and close the progress dialog before
                        // handling the outcome.
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                        List<TableData> tableList = new ArrayList<TableData>();
                        // A null or empty data list leaves the table as it was; the dialog is
                        // still closed.
                        if (result != null && result.getDataList() != null && !result.getDataList().isEmpty()) {
                            tableDatas.clear();
                            // Raw cast: the data list is taken to hold Survey objects.
                            List<Survey> list = (ArrayList) result.getDataList();
                            TableData tableData;
                            List<String> tableDataList;
                            // Each survey becomes one row of [scene name, summary].
                            for (Survey survey : list) {
                                tableData = new TableData();
                                tableDataList = new ArrayList<>();
                                tableDataList.add(survey.getSceneName());
                                tableDataList.add(survey.getSummary());
                                tableData.setDataList(tableDataList);
                                tableList.add(tableData);
                            }
                            // Preloads the details for the second row, so with three surveys the
                            // second survey's scene name is requested. With fewer than two rows,
                            // get(1) throws, the exception is caught, and no detail request is
                            // sent.
                            try {
                                String sceneName = tableList.get(1).getDataList().get(0);
                                getNetworkInfo(sceneName);
                            }catch (Exception e){

                            }
                            mLIneTopIcListAdapter = new LineTopIcListAdapter(LineTopicActivity.this,tableTitles,tableList);
                            bocoTableNet.setAdapter(mLIneTopIcListAdapter);
                            // Sorting is turned off, so rows stay in the order the server
                            // returned.
                            bocoTableNet.setSort(false);
                            bocoTableNet.refreshTable();
                            // Selecting any cell reloads the details for that row's scene. The row
                            // index is used to look up tableList, and the column index is ignored.
                            mLIneTopIcListAdapter.setmOnPathMapSelectListener(new LineTopIcListAdapter.OnItemSelectListener() {
                                @Override
                                public void onItemSelect(int row, int column) {
                                    String sceneName = tableList.get(row).getDataList().get(0);
                                    getNetworkInfo(sceneName);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                        // Shows the failure message as a short toast.
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    /**
     * Requests the detail lists for one scene; it runs once after the survey loads and again on
     * each row selection.
     */
    private void getNetworkInfo(String sceneName){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题详细数据", false);
        // 组织请求体
        GetNetworkInfoRequest request = new GetNetworkInfoRequest();
        // The date sent is today's yyyy-MM-dd string passed through
        // TimeUtls.getSpecifiedDayBefore.
        request.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new Date())));
        request.setType(mType);
        request.setSceneName(sceneName);
        mIsRequesing = true;
        BaseActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME_1,
                request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                        // The result is taken to be a GetNetworkInfoResponse. A list that is null
                        // or empty, or a fragment that is not attached, leaves that fragment's
                        // current data in place.
                        GetNetworkInfoResponse response = (GetNetworkInfoResponse)result;
                        if (response != null && response.getNetworkSizeList() != null && !response.getNetworkSizeList().isEmpty()){
                            // Each fragment gets its own list plus extra context: photo gets the
                            // reserved1 field, quality gets the scene name, and business gets the
                            // scene name and type.
                            PhotoFragment photoFragment = (PhotoFragment)mNetFragmentAdapter.getItem(0);
                            if (photoFragment.isAdded()){
                                photoFragment.setDataList(response.getNetworkSizeList(),response.getReserved1());
                            }
                        }
                        if (response != null && response.getNetworkQualityList() != null && !response.getNetworkQualityList().isEmpty()){
                            QualityFragment qualityFragment = (QualityFragment)mNetFragmentAdapter.getItem(1);
                            if (qualityFragment.isAdded()){
                                qualityFragment.setDataList(response.getNetworkQualityList(),sceneName);
                            }
                        }
                        if (response != null && response.getBusinessScaleList() != null && !response.getBusinessScaleList().isEmpty()){
                            BusinessFragment businessFragment = (BusinessFragment)mNetFragmentAdapter.getItem(2);
                            if (businessFragment.isAdded()){
                                businessFragment.setDataList(response.getBusinessScaleList(),sceneName,mType);
                            }
                        }

                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

}
