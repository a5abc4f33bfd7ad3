/*
 * Drives the app's main page: a paged grid of configured indicators, a list of per-region
 * indicator charts, alarm and fault counts, and a collapsible bar of subject tabs that swaps child
 * fragments. Data arrives in two steps. A worker thread first reads the user's cached rows from
 * the local database and posts to mHandler, which shows them and then starts a network request. A
 * successful response overwrites the user's rows and refreshes the view. The indicator lists are
 * read and replaced under the fragment's monitor, and two flags let the grid and chart requests
 * share one progress dialog.
 */
package com.chinamobile.gz.mobileom.mainpage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.ui.noscrolllv.NoScrollListView;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.indicator.CirclePageIndicator;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.AlarmNum;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.ColName;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.welrarix.bmdp.indicator.pojo.IndicatorRegionResponse;
import com.welrarix.bmdp.indicator.pojo.IndicatorRequest;
import com.welrarix.bmdp.indicator.pojo.RegionColValue;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.commonutil.dimconvertor.DimConvertor;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.activity.RealTimeAlarmActivity;
import com.chinamobile.gz.mobileom.db.CipherDatabase;
import com.chinamobile.gz.mobileom.db.tables.IndexInfo;
import com.chinamobile.gz.mobileom.db.tables.IndexInfo_Table;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexInfo;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexInfo_Table;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexValue;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexValue_Table;
import com.chinamobile.gz.mobileom.indexconfig.activity.IndexConfigActivity;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;
import com.chinamobile.gz.mobileom.mainpage.adapter.MPIndexChartListAdapter;
import com.chinamobile.gz.mobileom.mainpage.adapter.MPIndexViewPagerAdapter;
import com.chinamobile.gz.mobileom.mainpage.comparator.MPIndexComparator;
import com.chinamobile.gz.mobileom.mainpage.subject.AshaburnaFragment;
import com.chinamobile.gz.mobileom.mainpage.subject.BusinessNewFragment;
import com.chinamobile.gz.mobileom.mainpage.subject.DWViewFragment;
import com.chinamobile.gz.mobileom.mainpage.subject.NetWorkFragment;
import com.chinamobile.gz.mobileom.mainpage.subject.ResourceFragment;
import com.chinamobile.gz.mobileom.statistics.activity.StatisticsMainActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultMainActivity;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The views below are bound by ButterKnife in initView and are null again once unbound. The
 * handler treats a null mMpIndexViewPager as the sign that they are gone.
 */
public class MainPageFragment extends BaseBmdpFragment {
    @BindView(R.id.boco_nsv_mp_gzmom)
    NestedScrollView mNsvMp;
    @BindView(R.id.boco_rb_mp_allbs)
    TextView mRbMpAllbs;
    @BindView(R.id.boco_rb_mp_res)
    TextView mRbMpRes;
    @BindView(R.id.boco_rb_mp_networks)
    TextView mRbMpNetworks;
    @BindView(R.id.boco_rb_mp_dwviews)
    TextView mRbMpDwviews;
    @BindView(R.id.boco_iv_topic_mp_gzmom)
    ImageView mTopicIv;
    @BindView(R.id.boco_rb_indexsc_gzmom)
    LinearLayout mTopicRb;
    @BindView(R.id.boco_indicator_mpindex)
    CirclePageIndicator mMpIndexPagerIndicator;
    @BindView(R.id.boco_fl_index_mp_gzmom)
    LinearLayout mIndexLl;
    @BindView(R.id.boco_ll_unhandle_mp_gzmom)
    LinearLayout mUnHandleLl;
    @BindView(R.id.boco_ll_topic_mp_gzmom)
    LinearLayout mTopicLl;
    @BindView(R.id.boco_layout_container_indexchart)
    NoScrollListView mMpIndexChartLv;
    /**
     * Container that hosts the subject fragments; every tab transaction adds to this id.
     */
    @BindView(R.id.boco_fl_topic_mp_gzmom)
    FrameLayout mTopicFl;
    /**
     * The subject tab bar. The click handlers move it between mMainFLayout, where it is collapsed
     * and pinned to the bottom, and mTitleLLayout, where it is expanded.
     */
    @BindView(R.id.boco_layout_topic_mp)
    FrameLayout mTopicLayout;
    @BindView(R.id.boco_fl_rtfail_mp_gzmom)
    FrameLayout mRtFFl;
    @BindView(R.id.boco_tv_2gnum)
    TextView m2gNumTv;
    @BindView(R.id.boco_tv_4gnum)
    TextView m4gNumTv;
    @BindView(R.id.boco_tv_unhandle)
    TextView mUnhandleTv;
    @BindView(R.id.boco_tv_unhandle_complain)
    TextView mUnhandleComplainTv;
    @BindView(R.id.boco_fl_fws_mp_gzmom)
    FrameLayout mFwsFl;
    @BindView(R.id.boco_ll_2g_mp_gzmom)
    LinearLayout m2GLl;
    @BindView(R.id.boco_ll_4g_mp_gzmom)
    LinearLayout m4GLl;
    @BindView(R.id.boco_ll_title_mp)
    LinearLayout mTitleLLayout;
    @BindView(R.id.boco_fl_main_mp)
    FrameLayout mMainFLayout;
    /**
     * Its bottom margin is 43dp while the tab bar is collapsed (35dp bar plus an 8dp gap) and 8dp
     * while the bar is expanded.
     */
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCorLayout;
    @BindView(R.id.boco_ablayout_mainpage)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.boco_viewpager_mpindex)
    ViewPager mMpIndexViewPager;


    /**
     * Per-region values keyed by indicator id. An indicator with no values has no key, so a lookup
     * can return null.
     */
    private Map<String, List<RegionColValue>> mIndexChartMap;
    private FragmentManager mFm;
    /**
     * Grid cells per page. initGridData divides by it, so it must stay above zero.
     */
    private int mItemNumPerPage = 6;
    /**
     * Recomputed by each initGridData run as the ceiling of the list size over mItemNumPerPage.
     */
    private int mTotalPage = 0;
    private String mUserId;
    private String mUserRegionId;
    /**
     * Read once in initDataBeforeView. saveMpIndex writes the stored flag but not this field, so
     * the value only changes for a later instance of the page. While it is false, each network
     * request shows the blocking progress dialog.
     */
    private boolean mHasCacheData = false;
    /**
     * Cleared by either callback of requestIndexGvData. The dialog is dismissed only once this
     * flag and mIsIndexCtRequesing are both false, so whichever request ends last closes it.
     */
    private boolean mIsIndexGdRequesing = false; //是否正在请求指标数据
    private boolean mIsIndexCtRequesing = false; //是否正在请求指标图表数据
    /**
     * Set by the first request and reused by every later one, so all requests are tied to the
     * activity held when the first one started.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Each 30000 ms timeout pairs with the service method name on the next line. The names are
     * passed as plain strings to BMDPRxRequest.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;//getIndicatorName
    private static final String METHOD_NAME_RQINDEXGRID = "getIndicatorName";
    private static final int TIMEOUT_MILSECONDS_RQINDEXCHART = 30000;//queryRegionIndicator
    private static final String METHOD_NAME_RQINDEXCHART = "queryRegionIndicator";
    private static final int TIMEOUT_MILSECONDS_RQALARMNUM = 30000;//getAlarmNum
    private static final String METHOD_NAME_RQALARMNUM = "getAlarmNum";
    private List<ColName> mIndexChartList;//指标图表数据
    /**
     * Every indicator from the database or from the last grid response. initGridData filters it,
     * and go2IndexConfig passes it to the configuration screen.
     */
    private ArrayList<IndicatorInfo> mAllIndexList;//所有配置指标
    /**
     * Indicators with view type "1" plus one trailing "allIndex" entry. It stays null until the
     * first initGridData run, and requestDataIfNeeded uses that null as the sign that nothing has
     * been loaded.
     */
    private List<IndicatorInfo> mMpIndexList;//首页显示配置指标
    private List<Fragment> mMpIndexGridFragments;//首页显示配置指标Fragment
    private MPIndexChartListAdapter mMpIndexChartListAdapter;//指标图表显示适配器
    private MPIndexViewPagerAdapter mMpIndexViewAdapter;//指标配置显示ViewPager

    /**
     * Codes 1 to 4 are posted to mHandler. Code 5 is never posted; it only tells initGridData that
     * the list came from the network and must be sorted.
     */
    private static final int MSGWHAT_INDEX_SELED = 1;//数据库查询指标返回
    private static final int MSGWHAT_INDEXChart_SELED = 2;//数据库查询指标图表返回
    private static final int MSGWHAT_INDEX_SELED_ONLY = 3;//数据库查询指标返回
    private static final int MSGWHAT_GVDATA_INITED = 4;//指标分页数据初始化完成
    private static final int MSGWHAT_INDEX_REQED = 5;//网络请求指标返回
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. The worker threads post here so that all view work happens on that
     * thread. Every handled message ends by scrolling the page back to the top.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The views are unbound once the page is gone: a message arriving after the user has
            // left is dropped.
            if (mMpIndexViewPager == null) {
                return;
            }
            // Cached indicators are ready. The alarm counts are requested unless a request is
            // pending, the cache is shown, then the network refresh starts. initGridData gets the
            // database code, so the grid keeps the stored selOrder order instead of being sorted.
            if (msg != null && msg.what == MSGWHAT_INDEX_SELED) {
                if (!mIsAlarmNumRequesting) {
                    requestAlarmData();
                }
                initGridData(MSGWHAT_INDEX_SELED);
                requestIndexGvData();
            } else if (msg != null && msg.what == MSGWHAT_INDEXChart_SELED) {
                if (mMpIndexChartListAdapter != null && mIndexChartList != null && mIndexChartMap != null) {
                    mMpIndexChartListAdapter.setData(mIndexChartList, mIndexChartMap);
                }
                requestIndexChartData();
            } else if (msg != null && msg.what == MSGWHAT_INDEX_SELED_ONLY) {
                initGridData(MSGWHAT_INDEX_SELED);
            } else if (msg != null && msg.what == MSGWHAT_GVDATA_INITED) {
                mMpIndexViewAdapter = new MPIndexViewPagerAdapter(mFm, (List<Fragment>) msg.obj);
                mMpIndexViewPager.setAdapter(mMpIndexViewAdapter);
                mMpIndexPagerIndicator.setViewPager(mMpIndexViewPager);
            }
            if (null != mNsvMp) {
                mNsvMp.scrollTo(0, 0);
            }
        }
    };

    /**
     * While true, the handler and reRequestAlarmData start no alarm request. Both alarm callbacks
     * set it back to false; a pause also does, since the request bound to the activity's
     * lifecycle then ends without a callback.
     */
    private boolean mIsAlarmNumRequesting = false;

    @Override
    public void onPause() {
        super.onPause();
        mIsAlarmNumRequesting = false;
    }


    @Override
    protected int setMainView() {
        return R.layout.boco_layout_mainpage_gzmom;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mUserId = Share.getString("userId");
        mHasCacheData = Share.getBoolean("boco_gzmom_hascache", false);
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
        }
        mFm = getChildFragmentManager();
        mMpIndexChartListAdapter = new MPIndexChartListAdapter(getContext(), mUserRegionId);

    }

    //跳转到首页配置
    public void go2IndexConfig() {
        MainPageActivity activity = (MainPageActivity) getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, IndexConfigActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("allIndexList", mAllIndexList);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, MainPageActivity.RQCODE_CONFIGINDEX);
        }
    }

    //跳转到指标统计
    public void go2Index(IndicatorInfo index) {
        MainPageActivity activity = (MainPageActivity) getActivity();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.IND_ID, index.getIndId());//指标ID
            bundle.putString(Constant.IND_NAME, index.getIndName());//指标名称
            bundle.putString(Constant.STATISTICS_TIME, index.getValTime());
            bundle.putString(Constant.DIM_TIME, index.getLowDimTime());
            bundle.putString(Constant.ALL_DIM_TIME, index.getDimTime());
            Intent intent = new Intent(activity, StatisticsMainActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }


    /**
     * Full refresh, with the progress dialog shown even when cached data exists. The grid goes
     * through the database read and then the network, while the charts go straight to the network
     * and skip the cached step. The alarm request starts here directly. Its pending flag is
     * normally still set when the database message reaches the handler, so the handler does not
     * start a second request.
     */
    public void reRequestData() {
        ((BaseActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在获取指标数据", false);
        selectMpIndex(MSGWHAT_INDEX_SELED);
        requestIndexChartData();
        requestAlarmData();
    }

    /**
     * Starts the alarm count request only when none is pending, so repeated calls do not stack
     * requests.
     */
    public void reRequestAlarmData() {
        if (!mIsAlarmNumRequesting) {
            requestAlarmData();
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    /**
     * Reads the user's stored indicators on a new thread, ordered by selOrder ascending, and turns
     * each row back into an IndicatorInfo. The work holds the fragment's monitor, the same one
     * saveMpIndex and initGridData use, so the list is not rebuilt while they read or replace it.
     * mAllIndexList is emptied rather than replaced, so an empty table leaves it empty, not null.
     * The message is sent after the lock is released.
     */
    private void selectMpIndex(final int msgWhat) {
        new Thread() {
            @Override
            public void run() {
                synchronized (MainPageFragment.this) {
                if (mAllIndexList == null) {
                    mAllIndexList = new ArrayList<>();
                }
                mAllIndexList.clear();
                List<IndexInfo> indexInfos = SQLite.select().from(IndexInfo.class).
                        where(IndexInfo_Table.userId.eq(mUserId)).orderBy(IndexInfo_Table.selOrder,true).queryList();
                if (indexInfos != null && !indexInfos.isEmpty()) {
                    for (IndexInfo index : indexInfos) {
                        IndicatorInfo info = new IndicatorInfo();
                        info.setIndId(index.indId);
                        info.setIndName(index.indName);
                        info.setIndUnit(index.indUnit);
                        info.setIndFlag(index.indFlag);
                        info.setIndViewType(index.indViewType);
                        info.setCurVal(index.curVal);
                        info.setSynRatio(index.synRatio);
                        info.setLowDimTime(index.lowDimTime);
                        info.setCycleRatio(index.cycleRatio);
                        info.setValTime(index.valTime);
                        info.setDimTime(index.dimTime);
                        info.setSynRatioDir(index.synRatioDir);
                        info.setCycleRatioDir(index.cycleRatioDir);
                        info.setGroupId(index.groupId);
                        info.setGroupName(index.groupName);
                        info.setParId(index.parId);
                        info.setParName(index.parName);
                        // selOrder is stored as an int, but IndicatorInfo carries it as text.
                        info.setSelOrderid(Integer.toString(index.selOrder));
                        mAllIndexList.add(info);
                    }
                }
                }
                mHandler.sendEmptyMessage(msgWhat);
            }
        }.start();
    }

    /**
     * Loads cached chart data on a new thread: one query for the user's indicator rows, then one
     * query per indicator for its region values. An indicator without value rows gets no map
     * entry. Unlike selectMpIndex, this does not take the fragment's lock.
     */
    private void selectMpIndexChart() {
        new Thread() {
            @Override
            public void run() {
                if (mIndexChartList == null) {
                    mIndexChartList = new ArrayList<>();
                }
                mIndexChartList.clear();
                List<RegionIndexInfo> indexInfos = SQLite.select().from(RegionIndexInfo.class)
                        .where(RegionIndexInfo_Table.userId.eq(mUserId)).queryList();

                if (indexInfos != null && !indexInfos.isEmpty()) {
                    for (RegionIndexInfo index : indexInfos) {
                        ColName info = new ColName();
                        info.setIndId(index.indId);
                        info.setIndName(index.indName);
                        info.setIndicatorGraphType(index.indicatorGraphType);
                        info.setIndUnit(index.indUnit);
                        mIndexChartList.add(info);
                    }
                }
                if (mIndexChartList != null) {
                    if (mIndexChartMap == null) {
                        mIndexChartMap = new HashMap<>();
                    }
                    mIndexChartMap.clear();
                    for (ColName colName : mIndexChartList) {
                        List<RegionIndexValue> indexValues = SQLite.select().from(RegionIndexValue.class).
                                where(RegionIndexValue_Table.userId.eq(mUserId)).
                                and(RegionIndexValue_Table.indId.eq(colName.getIndId())).queryList();
                        if (indexValues != null && !indexValues.isEmpty()) {
                            List<RegionColValue> values = new ArrayList<>();
                            for (RegionIndexValue index : indexValues) {
                                RegionColValue info = new RegionColValue();
                                info.setRegionId(index.regionId);
                                info.setRegionName(index.regionName);
                                info.setCurVal(index.curVal);
                                info.setSynRatio(index.synRatio);
                                info.setCycleRatio(index.cycleRatio);
                                info.setSynRatioDir(index.synRatioDir);
                                info.setCycleRatioDir(index.cycleRatioDir);
                                info.setEventTime(index.eventTime);
                                values.add(info);
                            }
                            mIndexChartMap.put(colName.getIndId(), values);
                        }
                    }
                }
                mHandler.sendEmptyMessage(MSGWHAT_INDEXChart_SELED);
            }
        }.start();
    }

    /**
     * Binds the views and keeps the unbinder in the base-class field; from here on the handler may
     * touch the pager. The chart list gets the adapter made in initDataBeforeView.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUnbinder = ButterKnife.bind(this, rootView);
        mMpIndexChartLv.setAdapter(mMpIndexChartListAdapter);
        mMpIndexPagerIndicator.setFillColor(getResources().getColor(R.color.boco_back_titlebar));
    }

    private int mTopicStatus = 0;//0: 专题栏在底部, 1: 专题栏在顶部并显示专题页
    private int mTopicIndex = 0;//0: 未选中, 1: 业务, 2: 资源, 3: 网络, 4: 动环
    /**
     * Holds a fresh transaction for each tab click; it matters only for the length of that click.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The subject fragment now shown in mTopicFl. Each tab click hides it before showing its own
     * fragment. Fragments stay added when switched away, so they keep their state.
     */
    private Fragment mCurrentFragment;
    /**
     * Each subject fragment is created and added on the first click of its tab only; later clicks
     * just show it.
     */
    private BusinessNewFragment mBusinessFragment;
    private ResourceFragment mResourceFragment;
    private NetWorkFragment mNetWorkFragment;
    private DWViewFragment mDWViewFragment;
    private AshaburnaFragment mAshaburnaFragment;

    /**
     * Moves the tab bar from the main frame into the title row and swaps the index area for the
     * subject container. It matches the expand branch of the topic click but picks no tab, and it
     * does nothing when the bar is already expanded.
     */
    private void pullUpTopic() {
        if (mTopicStatus == 0) {
            mMainFLayout.removeView(mTopicLayout);
            mTitleLLayout.addView(mTopicLayout);

            FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) mCorLayout.getLayoutParams();
            // When expanded, the coordinator only needs the 8dp gap, because the bar no longer
            // sits over its bottom edge.
            mainParams.setMargins(0, 0, 0, DimConvertor.dip2Pix(getContext(), 8));

            mIndexLl.setVisibility(View.GONE);
            mTopicFl.setVisibility(View.VISIBLE);
            mTopicStatus = 1;

        }

    }

    /**
     * Resets the arrow icon and all four tabs to the unselected look and sets mTopicIndex to 0. It
     * changes styling only. The caller moves the bar and sets mTopicStatus, and the shown subject
     * fragment stays added, hidden inside its GONE container.
     */
    private void pullDownTopic() {
        mTopicIndex = 0;
        mTopicIv.setImageResource(R.drawable.boco_ic_topic_gzmom);
        mRbMpAllbs.setBackgroundResource(R.color.white);
        mRbMpAllbs.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
        mRbMpRes.setBackgroundResource(R.color.white);
        mRbMpRes.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
        mRbMpNetworks.setBackgroundResource(R.color.white);
        mRbMpNetworks.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
        mRbMpDwviews.setBackgroundResource(R.color.white);
        mRbMpDwviews.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));

    }

    @Override
    protected void initAction() {
        super.initAction();
        mRtFFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RealTimeAlarmActivity.class);
                getActivity().startActivity(intent);
            }
        });
        m2GLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RealTimeAlarmActivity.class);
                getActivity().startActivity(intent);
            }
        });
        m4GLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RealTimeAlarmActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mFwsFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FaultMainActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mUnHandleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FaultMainActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Toggles on mTopicStatus. Expanding selects the business tab by default, so the subject
        // area is never empty when opened.
        mTopicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopicStatus == 0) {
                    mMainFLayout.removeView(mTopicLayout);
                    mTitleLLayout.addView(mTopicLayout);

                    FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) mCorLayout.getLayoutParams();
                    mainParams.setMargins(0, 0, 0, DimConvertor.dip2Pix(getContext(), 8));
                    // The cast holds because addView gave the bar layout params of its new
                    // LinearLayout parent. Its bottom margin is cleared there.
                    LinearLayout.LayoutParams topicParams = (LinearLayout.LayoutParams) mTopicLayout.getLayoutParams();
                    topicParams.setMargins(0, 0, 0, 0);
                    mIndexLl.setVisibility(View.GONE);
                    mTopicFl.setVisibility(View.VISIBLE);
                    mTopicStatus = 1;
                    mTopicIndex = 1;
                    mRbMpAllbs.setTextColor(getResources().getColor(R.color.white));
                    mRbMpAllbs.setBackgroundResource(R.color.boco_back_titlebar);
                    mRbMpRes.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                    mRbMpRes.setBackgroundResource(R.color.white);
                    mRbMpNetworks.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                    mRbMpNetworks.setBackgroundResource(R.color.white);
                    mRbMpDwviews.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                    mRbMpDwviews.setBackgroundResource(R.color.white);
                    fragmentTransaction = mFm.beginTransaction();
                    if (mCurrentFragment != null) {
                        fragmentTransaction.hide(mCurrentFragment);
                    }
                    if (mBusinessFragment == null) {
                        mBusinessFragment = new BusinessNewFragment();
                        mCurrentFragment = mBusinessFragment;
                        fragmentTransaction.add(R.id.boco_fl_topic_mp_gzmom, mBusinessFragment);
                    } else {
                        fragmentTransaction.show(mBusinessFragment);
                        mCurrentFragment = mBusinessFragment;
                    }
                    mTopicIv.setImageResource(R.drawable.ic_angle_double_down);
                    fragmentTransaction.commit();
                } else if (mTopicStatus == 1) {
                    mTitleLLayout.removeView(mTopicLayout);
                    mMainFLayout.addView(mTopicLayout);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimConvertor.dip2Pix(getContext(), 35));
                    params.gravity = Gravity.BOTTOM;
                    params.setMargins(0, 0, 0, DimConvertor.dip2Pix(getContext(), 8));

                    FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) mCorLayout.getLayoutParams();
                    mainParams.setMargins(0, 0, 0, DimConvertor.dip2Pix(getContext(), 43));
                    FrameLayout.LayoutParams topicParams = (FrameLayout.LayoutParams) mTopicLayout.getLayoutParams();
                    topicParams.setMargins(0, 0, 0, DimConvertor.dip2Pix(getContext(), 8));
                    mTopicLayout.setLayoutParams(params);
                    mIndexLl.setVisibility(View.VISIBLE);
                    mTopicFl.setVisibility(View.GONE);
                    pullDownTopic();
                    mTopicStatus = 0;
                }
            }
        });
        mRbMpAllbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same expand steps as the topic click, but a tab click never collapses
                // the bar; when the bar is already expanded it only switches tabs.
                if (mTopicStatus == 0) {
                    mMainFLayout.removeView(mTopicLayout);
                    mTitleLLayout.addView(mTopicLayout);
                    mTopicIv.setImageResource(R.drawable.ic_angle_double_down);

                    FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) mCorLayout.getLayoutParams();
                    mainParams.setMargins(0, 0, 0, DimConvertor.dip2Pix(getContext(), 8));
                    LinearLayout.LayoutParams topicParams = (LinearLayout.LayoutParams) mTopicLayout.getLayoutParams();
                    topicParams.setMargins(0, 0, 0, 0);
                    mIndexLl.setVisibility(View.GONE);
                    mTopicFl.setVisibility(View.VISIBLE);
                    mTopicStatus = 1;
                }
                // Tab 1 is the business subject.
                mTopicIndex = 1;
                mRbMpAllbs.setTextColor(getResources().getColor(R.color.white));
                mRbMpAllbs.setBackgroundResource(R.color.boco_back_titlebar);
                mRbMpRes.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpRes.setBackgroundResource(R.color.white);
                mRbMpNetworks.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpNetworks.setBackgroundResource(R.color.white);
                mRbMpDwviews.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpDwviews.setBackgroundResource(R.color.white);
                // Clicking the tab that is already shown hides and shows the same fragment in one
                // transaction, which leaves it shown.
                fragmentTransaction = mFm.beginTransaction();
                if (mCurrentFragment != null) {
                    fragmentTransaction.hide(mCurrentFragment);
                }
                if (mBusinessFragment == null) {
                    mBusinessFragment = new BusinessNewFragment();
                    mCurrentFragment = mBusinessFragment;
                    fragmentTransaction.add(R.id.boco_fl_topic_mp_gzmom, mBusinessFragment);
                } else {
                    fragmentTransaction.show(mBusinessFragment);
                    mCurrentFragment = mBusinessFragment;
                }
                fragmentTransaction.commit();
            }
        });
        mRbMpRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopicStatus == 0) {
                    mMainFLayout.removeView(mTopicLayout);
                    mTitleLLayout.addView(mTopicLayout);
                    mTopicIv.setImageResource(R.drawable.ic_angle_double_down);
                    FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) mCorLayout.getLayoutParams();
                    mainParams.setMargins(0, 0, 0, DimConvertor.dip2Pix(getContext(), 8));
                    LinearLayout.LayoutParams topicParams = (LinearLayout.LayoutParams) mTopicLayout.getLayoutParams();
                    topicParams.setMargins(0, 0, 0, 0);
                    mIndexLl.setVisibility(View.GONE);
                    mTopicFl.setVisibility(View.VISIBLE);
                    mTopicStatus = 1;
                }
                // Tab 2 is the resource subject; the steps match the business tab but use its own
                // fragment.
                mTopicIndex = 2;
                mRbMpRes.setTextColor(getResources().getColor(R.color.white));
                mRbMpRes.setBackgroundResource(R.color.boco_back_titlebar);
                mRbMpAllbs.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpAllbs.setBackgroundResource(R.color.white);
                mRbMpNetworks.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpNetworks.setBackgroundResource(R.color.white);
                mRbMpDwviews.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpDwviews.setBackgroundResource(R.color.white);
                fragmentTransaction = mFm.beginTransaction();
                if (mCurrentFragment != null) {
                    fragmentTransaction.hide(mCurrentFragment);
                }
                if (mResourceFragment == null) {
                    mResourceFragment = new ResourceFragment();
                    mCurrentFragment = mResourceFragment;
                    fragmentTransaction.add(R.id.boco_fl_topic_mp_gzmom, mResourceFragment);
                } else {
                    fragmentTransaction.show(mResourceFragment);
                    mCurrentFragment = mResourceFragment;
                }
                fragmentTransaction.commit();
            }
        });
        mRbMpNetworks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopicStatus == 0) {
                    mMainFLayout.removeView(mTopicLayout);
                    mTitleLLayout.addView(mTopicLayout);
                    mTopicIv.setImageResource(R.drawable.ic_angle_double_down);
                    FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) mCorLayout.getLayoutParams();
                    mainParams.setMargins(0, 0, 0, DimConvertor.dip2Pix(getContext(), 8));
                    LinearLayout.LayoutParams topicParams = (LinearLayout.LayoutParams) mTopicLayout.getLayoutParams();
                    topicParams.setMargins(0, 0, 0, 0);
                    mIndexLl.setVisibility(View.GONE);
                    mTopicFl.setVisibility(View.VISIBLE);
                    mTopicStatus = 1;

                }
                // Tab 3 is the network subject, handled the same way with its own fragment.
                mTopicIndex = 3;
                mRbMpNetworks.setTextColor(getResources().getColor(R.color.white));
                mRbMpNetworks.setBackgroundResource(R.color.boco_back_titlebar);
                mRbMpAllbs.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpAllbs.setBackgroundResource(R.color.white);
                mRbMpRes.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpRes.setBackgroundResource(R.color.white);
                mRbMpDwviews.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpDwviews.setBackgroundResource(R.color.white);
                fragmentTransaction = mFm.beginTransaction();
                if (mCurrentFragment != null) {
                    fragmentTransaction.hide(mCurrentFragment);
                }
                if (mNetWorkFragment == null) {
                    mNetWorkFragment = new NetWorkFragment();
                    mCurrentFragment = mNetWorkFragment;
                    fragmentTransaction.add(R.id.boco_fl_topic_mp_gzmom, mNetWorkFragment);
                } else {
                    fragmentTransaction.show(mNetWorkFragment);
                    mCurrentFragment = mNetWorkFragment;
                }
                fragmentTransaction.commit();
            }
        });
        mRbMpDwviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopicStatus == 0) {
                    mMainFLayout.removeView(mTopicLayout);
                    mTitleLLayout.addView(mTopicLayout);
                    mTopicIv.setImageResource(R.drawable.ic_angle_double_down);
                    FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) mCorLayout.getLayoutParams();
                    mainParams.setMargins(0, 0, 0, DimConvertor.dip2Pix(getContext(), 8));
                    LinearLayout.LayoutParams topicParams = (LinearLayout.LayoutParams) mTopicLayout.getLayoutParams();
                    topicParams.setMargins(0, 0, 0, 0);
                    mIndexLl.setVisibility(View.GONE);
                    mTopicFl.setVisibility(View.VISIBLE);
                    mTopicStatus = 1;

                }
                // Tab 4 is the DWView subject, handled the same way with its own fragment.
                mTopicIndex = 4;
                mRbMpDwviews.setTextColor(getResources().getColor(R.color.white));
                mRbMpDwviews.setBackgroundResource(R.color.boco_back_titlebar);
                mRbMpAllbs.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpAllbs.setBackgroundResource(R.color.white);
                mRbMpRes.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpRes.setBackgroundResource(R.color.white);
                mRbMpNetworks.setTextColor(getResources().getColor(R.color.boco_textcolor_tabitem));
                mRbMpNetworks.setBackgroundResource(R.color.white);
                fragmentTransaction = mFm.beginTransaction();
                if (mCurrentFragment != null) {
                    fragmentTransaction.hide(mCurrentFragment);
                }
                if (mDWViewFragment == null) {
                    mDWViewFragment = new DWViewFragment();
                    mCurrentFragment = mDWViewFragment;
                    fragmentTransaction.add(R.id.boco_fl_topic_mp_gzmom, mDWViewFragment);
                } else {
                    fragmentTransaction.show(mDWViewFragment);
                    mCurrentFragment = mDWViewFragment;
                }
                fragmentTransaction.commit();
            }
        });

    }

    /**
     * Loads from the database only what has not been loaded yet. Each load then triggers its own
     * network refresh through the handler.
     */
    public void requestDataIfNeeded() {
        if (mMpIndexList == null) {
            selectMpIndex(MSGWHAT_INDEX_SELED);
        }
        if (mIndexChartList == null || mIndexChartMap == null) {
            selectMpIndexChart();
        }
    }

    /**
     * Fetches alarm and fault counts for the user's region, which is sent in reserved2. The
     * pending flag is set before sending and cleared by both callbacks. Only the first AlarmNum in
     * the response is shown. A null or empty response, or a failure, leaves the counts as they
     * were.
     */
    private void requestAlarmData() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        CommMsgRequest request = new CommMsgRequest();
        request.setReserved2(mUserRegionId);
        mIsAlarmNumRequesting = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME_RQALARMNUM, request, TIMEOUT_MILSECONDS_RQALARMNUM,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {

                        mIsAlarmNumRequesting = false;
                        if (result != null && (result.getDataList() != null) && !result.getDataList().isEmpty()) {

                            List<AlarmNum> alarmNumList = result.getDataList();
                            if (alarmNumList != null && !alarmNumList.isEmpty()) {
                                AlarmNum alarmNum = alarmNumList.get(0);
                                if (alarmNum != null) {

                                    m2gNumTv.setText(Integer.toString(alarmNum.getTwogNum()));
                                    m4gNumTv.setText(Integer.toString(alarmNum.getFourgNum()));
                                    mUnhandleTv.setText(Integer.toString(alarmNum.getOrderNum()));
                                    // reserved1 carries the unhandled complaint count as text; it
                                    // is trimmed, and shown as "--" when absent.
                                    mUnhandleComplainTv.setText(alarmNum.getReserved1() != null ? alarmNum.getReserved1().trim() : "--");

                                }
                            }

                        }

                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsAlarmNumRequesting = false;
                    }
                }, false, null);
    }

    /**
     * Fetches the user's indicators for the region. The progress dialog appears only when there is
     * no cache, since cached values are already on screen. A non-empty response is saved and
     * rebuilds the grid; an empty one changes nothing.
     */
    private void requestIndexGvData() {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        if (!mHasCacheData) {
            activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取指标数据", false);
        }

        IndicatorRequest request = new IndicatorRequest();
        request.setOpUserId(mUserId);
        request.setRegionId(mUserRegionId);
        mIsIndexGdRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, METHOD_NAME_RQINDEXGRID, request, TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsIndexGdRequesing = false;

                        if (result != null && (result.getDataList() != null) && !result.getDataList().isEmpty()) {
                            ArrayList<IndicatorInfo> allIndexList = (ArrayList<IndicatorInfo>) result.getDataList();
                            if (allIndexList != null && !allIndexList.isEmpty()) {
                                saveMpIndex(allIndexList);
                            }
                        }
                        // The chart request shares this progress dialog, which closes only when
                        // neither request is pending.
                        if (!mIsIndexGdRequesing && !mIsIndexCtRequesing) {
                            activity.dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsIndexGdRequesing = false;
                        if (!mIsIndexGdRequesing && !mIsIndexCtRequesing) {
                            activity.dismissProgress();
                        }
                        // A failure shows its message even when cached data stays on screen.
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    /**
     * Replaces the user's stored indicators with the response and rebuilds the grid from it. It is
     * synchronized on the fragment, like the worker blocks in selectMpIndex and initGridData, so
     * it does not swap mAllIndexList while they read it.
     */
    private synchronized void saveMpIndex(ArrayList<IndicatorInfo> allIndexList) {
        List<IndexInfo> indexList = new ArrayList<>();
        for (final IndicatorInfo ind : allIndexList) {
            // Entries marked "allIndex", the marker initGridData gives its extra trailing entry,
            // are not stored.
            if (ind.getReserved5() != null && ind.getReserved5().equals("allIndex")) {
                continue;
            }
            IndexInfo indexInfo = new IndexInfo();
            indexInfo.userId = mUserId;
            indexInfo.indId = ind.getIndId();
            indexInfo.indName = ind.getIndName();
            indexInfo.indUnit = ind.getIndUnit();
            indexInfo.indFlag = ind.getIndFlag();
            indexInfo.indViewType = ind.getIndViewType();
            indexInfo.curVal = ind.getCurVal();
            indexInfo.synRatio = ind.getSynRatio();
            indexInfo.cycleRatio = ind.getCycleRatio();
            indexInfo.valTime = ind.getValTime();
            indexInfo.dimTime = ind.getDimTime();
            indexInfo.lowDimTime = ind.getLowDimTime();
            indexInfo.synRatioDir = ind.getSynRatioDir();
            indexInfo.cycleRatioDir = ind.getCycleRatioDir();
            indexInfo.groupId = ind.getGroupId();
            indexInfo.groupName = ind.getGroupName();
            indexInfo.parId = ind.getParId();
            indexInfo.parName = ind.getParName();
            // A missing order becomes "0", also on the response object itself. Any other
            // non-numeric text makes Integer.valueOf throw NumberFormatException.
            if (ind.getSelOrderid() == null || ind.getSelOrderid().isEmpty()) {
                ind.setSelOrderid("0");
            }
            indexInfo.selOrder = Integer.valueOf(ind.getSelOrderid());
            indexList.add(indexInfo);
        }

        // The delete runs on its own, before the batch insert. The insert then adds every
        // converted row in one transaction.
        SQLite.delete(IndexInfo.class).where(IndexInfo_Table.userId.eq(mUserId)).execute();
        FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                .insertBuilder(FlowManager.getModelAdapter(IndexInfo.class))
                .addAll(indexList)
                .build();


        FlowManager.getDatabase(CipherDatabase.class).executeTransaction(fastStoreModelTransaction);
        Date date = new Date();
        // The refresh day is stored as yyyy-MM-dd text. The cache flag makes a later instance of
        // the page skip the progress dialog.
        Share.putString("boco_date_mpindex_gzmom", new SimpleDateFormat("yyyy-MM-dd").format(date));
        Share.putBoolean("boco_gzmom_hascache", true);
        // The whole response, including any "allIndex" entries skipped above, becomes the new
        // source list. The network code makes initGridData sort it.
        mAllIndexList = allIndexList;
        initGridData(MSGWHAT_INDEX_REQED);
    }

    /**
     * Builds the grid pages on a new thread under the fragment's lock. Only indicators with view
     * type "1" are kept. After an optional sort they are renumbered 0, 1, 2... in place, which
     * changes the same objects held in mAllIndexList. One extra entry marked "allIndex" is always
     * appended, so even an empty list gives one page.
     */
    private void initGridData(final int what) {
        new Thread() {
            @Override
            public void run() {
                synchronized (MainPageFragment.this) {
                if (mMpIndexList == null) {
                    mMpIndexList = new ArrayList<>();
                }
                mMpIndexList.clear();
                for (IndicatorInfo allIndex : mAllIndexList) {
                    if (allIndex.getIndViewType() != null && "1".equals(allIndex.getIndViewType())) {
                        mMpIndexList.add(allIndex);
                    }
                }
                if (what == MSGWHAT_INDEX_REQED) {  //网络请求指标后，对指标排序
                    Collections.sort(mMpIndexList, new MPIndexComparator());
                }
                for (int i = 0; i < mMpIndexList.size(); i++) {
                    IndicatorInfo indicator = mMpIndexList.get(i);
                    indicator.setSelOrderid(Integer.toString(i));
                }
                IndicatorInfo allIndex = new IndicatorInfo();
                allIndex.setReserved5("allIndex");
                mMpIndexList.add(allIndex);

                // Page count is the ceiling of the size over 6. For example, 13 kept indicators
                // plus the extra entry make 14; 14 % 6 = 2, so there are 14 / 6 + 1 = 3 pages.
                int totalSize = mMpIndexList.size();
                if (totalSize % mItemNumPerPage == 0) {
                    mTotalPage = totalSize / mItemNumPerPage;
                } else {
                    mTotalPage = totalSize / mItemNumPerPage + 1;
                }
                // Each run fills a list of its own and hands it to the handler whole, so a later run
                // never changes the pages the pager has been given.
                List<Fragment> pages = new ArrayList<>();
                for (int i = 0; i < mTotalPage; i++) {
                    int begin = (i) * mItemNumPerPage;
                    int end;
                    // The last page may be short: with 14 entries, page 2 runs from 12 to 14, not
                    // to 18.
                    if ((i + 1) * mItemNumPerPage > totalSize) {
                        end = totalSize;
                    } else {
                        end = (i + 1) * mItemNumPerPage;
                    }
                    ArrayList<IndicatorInfo> indexList = new ArrayList<>();
                    for (int j = begin; j < end; j++) {
                        indexList.add(mMpIndexList.get(j));
                    }
                    MPIndexGridFragment mpIndexGridFragment = MPIndexGridFragment.newInstance(indexList);
                    pages.add(mpIndexGridFragment);
                }
                // The page list travels as the message object. The handler is the only code that
                // touches the pager, and it runs on the fragment's looper thread.
                mHandler.obtainMessage(MSGWHAT_GVDATA_INITED, pages).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Fetches per-region chart data. The response must be an IndicatorRegionResponse, or the cast
     * throws. Data is saved only when both the column list and the value map are non-empty;
     * otherwise the cached charts stay on screen.
     */
    private void requestIndexChartData() {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        if (!mHasCacheData) {
            activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取指标数据", false);
        }

        IndicatorRequest request = new IndicatorRequest();
        request.setOpUserId(mUserId);
        request.setRegionId(mUserRegionId);
        mIsIndexCtRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, METHOD_NAME_RQINDEXCHART, request, TIMEOUT_MILSECONDS_RQINDEXCHART,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsIndexCtRequesing = false;
                        if (result != null) {
                            IndicatorRegionResponse indicatorRegionResponse = (IndicatorRegionResponse) result;
                            List<ColName> indexChartList = indicatorRegionResponse.getReportColName();
                            Map<String, List<RegionColValue>> indexChartMap = indicatorRegionResponse.getReportColValue();
                            if (indexChartList != null && !indexChartList.isEmpty()) {
                                if (indexChartMap != null && !indexChartMap.isEmpty()) {
                                    saveIndexChart(indexChartList, indexChartMap);
                                }
                            }
                        }
                        if (!mIsIndexGdRequesing && !mIsIndexCtRequesing) {
                            activity.dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsIndexCtRequesing = false;
                        if (!mIsIndexGdRequesing && !mIsIndexCtRequesing) {
                            activity.dismissProgress();
                        }
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    /**
     * Replaces the user's stored chart rows and shows the new data. The writes run in a DBFlow
     * transaction that execute() queues, so the screen update below does not wait for the
     * database. The fields and the adapter take the response objects directly.
     */
    private synchronized void saveIndexChart(final List<ColName> indexChartList, final Map<String, List<RegionColValue>> indexChartMap) {
        DatabaseDefinition database = FlowManager.getDatabase(CipherDatabase.class);
        Transaction saveCategoryTransaction = database.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // Indicator rows are written first, one per column. An indicator with no values in
                // the map still gets a row here, but no value rows below.
                SQLite.delete(RegionIndexInfo.class).where(RegionIndexInfo_Table.userId.eq(mUserId)).execute();
                for (final ColName ind : indexChartList) {
                    RegionIndexInfo indexInfo = new RegionIndexInfo();
                    indexInfo.userId = mUserId;
                    indexInfo.indId = ind.getIndId();
                    indexInfo.indName = ind.getIndName();
                    indexInfo.indicatorGraphType = ind.getIndicatorGraphType();
                    indexInfo.indUnit = ind.getIndUnit();
                    indexInfo.insert(databaseWrapper);
                }
                // Value rows follow: one per region for each indicator, tagged with the indicator
                // id that serves as the map key.
                SQLite.delete(RegionIndexValue.class).where(RegionIndexValue_Table.userId.eq(mUserId)).execute();
                for (final ColName ind : indexChartList) {
                    List<RegionColValue> colValues = indexChartMap.get(ind.getIndId());
                    if (colValues != null && !colValues.isEmpty()) {
                        for (final RegionColValue colValue : colValues) {
                            RegionIndexValue indexValue = new RegionIndexValue();
                            indexValue.userId = mUserId;
                            indexValue.indId = ind.getIndId();
                            indexValue.regionId = colValue.getRegionId();
                            indexValue.regionName = colValue.getRegionName();
                            indexValue.curVal = colValue.getCurVal();
                            indexValue.synRatio = colValue.getSynRatio();
                            indexValue.cycleRatio = colValue.getCycleRatio();
                            indexValue.synRatioDir = colValue.getSynRatioDir();
                            indexValue.cycleRatioDir = colValue.getCycleRatioDir();
                            indexValue.eventTime = colValue.getEventTime();
                            indexValue.insert(databaseWrapper);
                        }
                    }
                }
            }
        }).build();
        saveCategoryTransaction.execute();
        Date date = new Date();
        // Only the refresh day is updated here; the cache flag is set by saveMpIndex.
        Share.putString("boco_date_mpindex_gzmom", new SimpleDateFormat("yyyy-MM-dd").format(date));
        mIndexChartList = indexChartList;
        mIndexChartMap = indexChartMap;
        updateIndexChart();
    }

    /**
     * Pushes the current list and map to the adapter. The adapter is null only before
     * initDataBeforeView has run.
     */
    private void updateIndexChart() {
        if (mMpIndexChartListAdapter != null) {
            mMpIndexChartListAdapter.setData(mIndexChartList, mIndexChartMap);
        }
    }

}
