/*
 * Activity for editing which indicators a user shows in the simple view (view type "1") and the
 * compare view (view type "2"). It takes the full indicator list from an intent extra and splits
 * it into two sorted lists. It keeps a field-by-field backup for reset and collects changed
 * indicator ids, which turn the reset and save buttons on or off. Two pages, added and all, are
 * kept in step with a segmented control and a search box. Saving and resetting hop from dialog, to
 * worker thread, to mHandler on the main thread. A successful save sets RESULT_OK, which is handed
 * back on exit.
 */
package com.chinamobile.gz.mobileom.indexconfig.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.welrarix.bmdp.indicator.pojo.LSelectIndi;
import com.welrarix.bmdp.indicator.pojo.modifySelectRequest;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.db.CipherDatabase;
import com.chinamobile.gz.mobileom.db.tables.IndexInfo;
import com.chinamobile.gz.mobileom.db.tables.IndexInfo_Table;
import com.chinamobile.gz.mobileom.indexconfig.adapter.IndexConfigViewPagerAdapter;
import com.chinamobile.gz.mobileom.indexconfig.fragment.AllIndexConfigFragment;
import com.chinamobile.gz.mobileom.indexconfig.fragment.MpIndexConfigFragment;
import com.chinamobile.gz.mobileom.mainpage.comparator.MPIndexComparator;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.xw.repo.XEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class IndexConfigActivity extends BaseBmdpActivity {

    /**
     * Public limits on how many simple-view (18) and compare-view (10) indicators may be chosen;
     * getSeledSimpleIndexNum and getSeledCompareIndexNum give the counts to hold against them.
     */
    public static final int MAXNUM_SIMPLE_INDEX = 18;
    public static final int MAXNUM_COMPARE_INDEX = 10;
    /**
     * The what codes sent to mHandler: 1 refreshes the visible page after a reset, 2 carries a
     * built save request to the main thread, and 3 ends a save with the success alert.
     */
    private static final int MSGWHAT_RESETINDEXDATA = 1;   //重置指标库
    private static final int MSGWHAT_SAVEINDEX = 2;    //保存指标库
    private static final int MSGWHAT_SAVEINDEX_COMPLETE = 3; //本地保存指标库结束
    /**
     * Timeout for the remote save call in milliseconds: 30 * 1000 = 30000.
     */
    private static final int TIMEOUT_MILSECONDS_SAVEINDEXCONFIG=30*1000;
    private IndexConfigViewPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private FragmentManager mFm;
    /**
     * After a split, the entries of mSimpleIndexList and mCompareIndexList are the same objects
     * held in mAllIndexList, so editing one through either list shows in both.
     */
    private ArrayList<IndicatorInfo> mAllIndexList; //所有指标list
    private List<IndicatorInfo> mSimpleIndexList;   //已添加的简单视图指标list
    private List<IndicatorInfo> mCompareIndexList;  //已添加的对比视图指标list
    /**
     * Holds separate IndicatorInfo objects, not shared references, so edits to the live lists
     * never reach it; it is null until backupIndexList first runs.
     */
    private List<IndicatorInfo> mBackIndexList;      //指标库备份list，用于重置
    private String mUserId;     //用户Id
    private String mUserRegionId;   //用户所在区域id
    /**
     * Any non-empty content enables reset and save in updateBtns; the set is emptied by a reset
     * and by a finished save, which disables both buttons again.
     */
    private Set<String> mTempIndexIdSet = new HashSet<>();  //用来存储被改动的指标id集合
    private String mSearchStr;         //搜索指标字符串
    /**
     * Stays RESULT_CANCELED until a remote save succeeds; backPressed passes it to setResult
     * before finishing.
     */
    private int mResultCode=RESULT_CANCELED;  //退出activity的返回码
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Remote method name passed with IindicatorService to BMDPRxRequest.rxRequest when saving.
     */
    private static final String METHOD_NAME_SAVEINDEXCONFIG = "addSelectIndicator";
    @BindView(R.id.boco_layout_back)
    FrameLayout mLayoutBack;
    @BindView(R.id.boco_seg_indexconfig)
    SegmentedGroup mSegIndexconfig;
    @BindView(R.id.boco_vp_indexconfig)
    ViewPager mVpIndexconfig;
    @BindView(R.id.boco_rb_index_added)
    RadioButton mRbIndexAdded;
    @BindView(R.id.boco_rb_index_all)
    RadioButton mRbIndexAll;
    @BindView(R.id.boco_layout_reset)
    LinearLayout mResetLayout;
    @BindView(R.id.boco_iv_reset)
    ImageView mResetIv;
    @BindView(R.id.boco_tv_reset)
    TextView mResetTv;
    @BindView(R.id.boco_iv_save)
    ImageView mSaveIv;
    @BindView(R.id.boco_tv_save)
    TextView mSaveTv;
    @BindView(R.id.boco_layout_save)
    LinearLayout mSaveLayout;
    @BindView(R.id.boco_layout_indexsearch)
    FrameLayout mLayoutIndexsearch;
    @BindView(R.id.boco_xet_indexsearch)
    XEditText mXetIndexsearch;


    /**
     * Returns the live list itself, so callers that change it change this activity's state.
     */
    public ArrayList<IndicatorInfo> getAllIndexes() {
        return mAllIndexList;
    }

    /**
     * Gives 0 while the list has never been created, e.g. when the intent carried no indicators.
     */
    public int getSeledSimpleIndexNum() {
        return mSimpleIndexList != null ? mSimpleIndexList.size() : 0;
    }

    public int getSeledCompareIndexNum() {
        return mCompareIndexList != null ? mCompareIndexList.size() : 0;
    }

    /**
     * Returns the live list, which may be null if no indicators were loaded and none added.
     */
    public List<IndicatorInfo> getSimpleIndexList() {
        return mSimpleIndexList;
    }

    public List<IndicatorInfo> getCompareIndexList() {
        return mCompareIndexList;
    }

    /**
     * Records the id as changed, creates the list lazily when absent, appends, and refreshes the
     * buttons. No check is made for an indicator already in the list, so adding it twice gives two
     * entries. The indicator must be non-null.
     */
    public void addSimpleIndex(IndicatorInfo indicator) {
        if(!mTempIndexIdSet.contains(indicator.getIndId()))
            mTempIndexIdSet.add(indicator.getIndId());
        if (mSimpleIndexList == null)
            mSimpleIndexList = new LinkedList<>();
        mSimpleIndexList.add(indicator);
        updateBtns();
    }

    /**
     * Same steps as addSimpleIndex, applied to the compare-view list.
     */
    public void addCompareIndex(IndicatorInfo indicator) {
        if(!mTempIndexIdSet.contains(indicator.getIndId()))
            mTempIndexIdSet.add(indicator.getIndId());
        if (mCompareIndexList == null)
            mCompareIndexList = new LinkedList<>();
        mCompareIndexList.add(indicator);
        updateBtns();
    }

    /**
     * Picks the list by the indicator's own view type, "1" for simple and "2" for compare. The
     * indicator's view type must be non-null, and the chosen list must exist.
     */
    public void dellIndex(IndicatorInfo indicator) {
        // Matches are gathered first and removed after the loop, because removing from a list
        // while iterating it with for-each throws ConcurrentModificationException.
        List<IndicatorInfo> tobeDelIndexList=new ArrayList<>();
        if (indicator.getIndViewType().equals("1")) {
            for (IndicatorInfo simpleIndex : mSimpleIndexList) {
                // Entries with a null or empty id on either side are skipped, so an indicator with
                // an empty id removes nothing. For example, with id "A" and two simple entries
                // both "A", both get order "0" and both are removed.
                if(simpleIndex.getIndId()==null||simpleIndex.getIndId().isEmpty()||indicator.getIndId()==null||indicator.getIndId().isEmpty())
                    continue;
                if (simpleIndex.getIndId().equals(indicator.getIndId())) {
                    simpleIndex.setSelOrderid("0");
                    tobeDelIndexList.add(simpleIndex);
                }
            }
            mSimpleIndexList.removeAll(tobeDelIndexList);
        } else if (indicator.getIndViewType().equals("2")) {
            for (IndicatorInfo compareIndex : mCompareIndexList) {
                if(compareIndex.getIndId()==null||compareIndex.getIndId().isEmpty()||indicator.getIndId()==null||indicator.getIndId().isEmpty())
                    continue;
                if (compareIndex.getIndId().equals(indicator.getIndId())) {
                    compareIndex.setSelOrderid("0");
                    tobeDelIndexList.add(compareIndex);
                }
            }
            mCompareIndexList.removeAll(tobeDelIndexList);
        }
        // Clearing the view type means later splits (initDataBeforeView, restoreIndexList) no
        // longer put this indicator into either list.
        indicator.setIndViewType("");
        // The id is recorded even when nothing matched, so the buttons still turn on; a null id is
        // stored too, since HashSet accepts null.
        if(!mTempIndexIdSet.contains(indicator.getIndId()))
            mTempIndexIdSet.add(indicator.getIndId());
        updateBtns();
    }

    /**
     * Reset and save always share one state: both are enabled exactly when at least one indicator
     * id has been changed.
     */
    public void updateBtns() {
        //判断重置和保存按钮的状态，关键标志位mTempIndexIdSet
        if (mTempIndexIdSet == null || mTempIndexIdSet.isEmpty()) {
            disableReset();
            disableSave();
        } else {
            enableReset();
            enableSave();
        }
    }

    /**
     * Hooks read by the base activity: swipe-back off, this layout, a title bar that exists but is
     * hidden in configTitleBar, no full screen and an opaque status bar.
     */
    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_activity_indexconfig;
    }

    @Override
    protected boolean isNoTitle() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        if (mTitleBar != null)
            mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected boolean isTransParentStatusBar() {
        return false;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // The user id and region come from shared storage; mUserRegionId stays null if no
        // regionInfo object is stored.
        mUserId = Share.getString("userId");
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null)
            mUserRegionId = regionInfo.getRegionId();
        mFm = getSupportFragmentManager();
        Bundle bundle = getIntent().getExtras();
        // Unchecked cast: the extra is expected to be an ArrayList of IndicatorInfo.
        if (bundle != null)
            mAllIndexList = (ArrayList<IndicatorInfo>) bundle.getSerializable("allIndexList");
        // When the list is missing or empty, the simple and compare lists stay null and no backup
        // is taken, so mBackIndexList remains null.
        if (mAllIndexList != null && !mAllIndexList.isEmpty()) {
            mSimpleIndexList = new ArrayList<>();
            mCompareIndexList = new ArrayList<>();
            for (IndicatorInfo allIndex : mAllIndexList) {
                // Only view types "1" and "2" are sorted into lists; null or other values leave an
                // indicator in the all-list only.
                if (allIndex.getIndViewType() != null) {
                    if (allIndex.getIndViewType().equals("1")) {
                        mSimpleIndexList.add(allIndex);
                    } else if (allIndex.getIndViewType().equals("2")) {
                        mCompareIndexList.add(allIndex);
                    }
                }

            }
            // Both lists are ordered with MPIndexComparator, matching the order restoreIndexList
            // uses after a reset.
            if (mSimpleIndexList != null)
                Collections.sort(mSimpleIndexList, new MPIndexComparator());
            if (mCompareIndexList != null)
                Collections.sort(mCompareIndexList, new MPIndexComparator());
            backupIndexList();
        }
        // Order matters: index 0 is the added page and index 1 the all page, and later code casts
        // getItem(0) and getItem(1) to these types.
        mFragments = new ArrayList<>();
        mFragments.add(MpIndexConfigFragment.newInstance());
        mFragments.add(AllIndexConfigFragment.newInstance());
        mAdapter = new IndexConfigViewPagerAdapter(mFm, mFragments);
    }

    /**
     * Copies each listed field into a fresh IndicatorInfo, so changes that dellIndex makes on
     * shared objects do not touch the backup. Fields not copied here are lost on restore. It is
     * rerun after a local save, so a later reset returns to the saved state.
     */
    private void backupIndexList() {
        mBackIndexList = new LinkedList<>();
        if (mAllIndexList != null && !mAllIndexList.isEmpty()) {
            for (IndicatorInfo allIndex : mAllIndexList) {
                IndicatorInfo bkIndex = new IndicatorInfo();
                bkIndex.setIndId(allIndex.getIndId());
                bkIndex.setIndName(allIndex.getIndName());
                bkIndex.setIndUnit(allIndex.getIndUnit());
                bkIndex.setIndFlag(allIndex.getIndFlag());
                bkIndex.setIndViewType(allIndex.getIndViewType());
                bkIndex.setCurVal(allIndex.getCurVal());
                bkIndex.setLowDimTime(allIndex.getLowDimTime());
                bkIndex.setSynRatio(allIndex.getSynRatio());
                bkIndex.setCycleRatio(allIndex.getCycleRatio());
                bkIndex.setValTime(allIndex.getValTime());
                bkIndex.setDimTime(allIndex.getDimTime());
                bkIndex.setSynRatioDir(allIndex.getSynRatioDir());
                bkIndex.setCycleRatioDir(allIndex.getCycleRatioDir());
                bkIndex.setGroupId(allIndex.getGroupId());
                bkIndex.setGroupName(allIndex.getGroupName());
                bkIndex.setParId(allIndex.getParId());
                bkIndex.setParName(allIndex.getParName());
                bkIndex.setSelOrderid(allIndex.getSelOrderid());
                mBackIndexList.add(bkIndex);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
        // A limit of 2 keeps both pages alive, so the fragments fetched through the adapter keep
        // their views while hidden.
        mVpIndexconfig.setOffscreenPageLimit(2);
        mVpIndexconfig.setAdapter(mAdapter);
        // Buttons start disabled because no indicator has been changed yet.
        disableReset();
        disableSave();
    }

    /**
     * Reuses the shared mSweetAlert, resetting it to NORMAL_TYPE because an earlier use may have
     * switched its type. Confirming starts initSaveRequest; cancelling only closes the dialog.
     */
    private void showSaveAlert() {
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.NORMAL_TYPE);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        mSweetAlert.setTitleText("提示");
        mSweetAlert.setContentText("确定保存设置?");
        mSweetAlert.setConfirmText("确定");
        mSweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                initSaveRequest();
            }
        });
        mSweetAlert.setCancelText("取消");
        mSweetAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        // The dialog cannot be cancelled by tapping outside, so the user must choose, and it is
        // shown only when the activity is not finishing and it is not already showing.
        mSweetAlert.setCancelable(false);
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing())
            mSweetAlert.show();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();
        //返回
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressed();
            }
        });
        //已添加和全部指标切换
        mSegIndexconfig.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.boco_rb_index_all) {
                    if (mVpIndexconfig.getCurrentItem() != 1)
                        mVpIndexconfig.setCurrentItem(1);
                } else if (checkedId == R.id.boco_rb_index_added) {
                    if (mVpIndexconfig.getCurrentItem() != 0)
                        mVpIndexconfig.setCurrentItem(0);
                }
            }
        });
        //viewpager的滑动监听
        mVpIndexconfig.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换页面时清空搜索框
                if (mXetIndexsearch != null)
                    mXetIndexsearch.setText("");
                if (position == 0) {
                    if (!mRbIndexAdded.isChecked())
                        mRbIndexAdded.setChecked(true);
                } else if (position == 1) {
                    if (!mRbIndexAll.isChecked())
                        mRbIndexAll.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //默认选中全部指标
        mVpIndexconfig.setCurrentItem(1);
        //重置按钮的监听
        mResetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResetAlert();
            }
        });
        //保存按钮的监听
        mSaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveAlert();
            }
        });
        //搜索按钮的监听
        mLayoutIndexsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box does nothing; otherwise the text is handed to whichever page is
                // showing.
                String searchStr = mXetIndexsearch.getText().toString();
                if (searchStr != null && !searchStr.isEmpty()) {
                    if (mVpIndexconfig.getCurrentItem() == 0) {   //已添加指标页面
                        MpIndexConfigFragment mpIcFragment = (MpIndexConfigFragment) mAdapter.getItem(0);
                        if (mpIcFragment != null) {
                            mpIcFragment.searchIndex(searchStr);
                        }
                    } else {    //全部指标页面
                        AllIndexConfigFragment allIcFragment = (AllIndexConfigFragment) mAdapter.getItem(1);
                        if (allIcFragment != null)
                            allIcFragment.searchIndex(searchStr);
                    }
                }
            }
        });
        //监听搜索框的字符变化，记录搜索字符串，为空时刷新列表
        mXetIndexsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty box resets mSearchStr to null and reloads the visible page's full list.
                // Any other text is only stored; searching waits for the search button.
                if (charSequence == null || charSequence.length() == 0) {
                    mSearchStr = null;
                    //如果删除整个字符串，则刷新对应Fragment的显示列表
                    if (mVpIndexconfig.getCurrentItem() == 0) {
                        MpIndexConfigFragment mpIcFragment = (MpIndexConfigFragment) mAdapter.getItem(0);
                        if (mpIcFragment != null)
                            mpIcFragment.updateIndexGv(false);
                    } else {
                        AllIndexConfigFragment allIcFragment = (AllIndexConfigFragment) mAdapter.getItem(1);
                        if (allIcFragment != null)
                            allIcFragment.updateIndexGv();
                    }
                } else {
                    mSearchStr = charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Null while the search box is empty, otherwise the last text typed.
     */
    public String getSearchStr() {
        return mSearchStr;
    }

    /**
     * Same dialog reuse as showSaveAlert, but confirming runs resetIndexConfig.
     */
    private void showResetAlert() {
        if (mSweetAlert == null)
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        else
            mSweetAlert.changeAlertType(SweetAlertDialog.NORMAL_TYPE);

        mSweetAlert.setTitleText("提示");
        mSweetAlert.setContentText("确定要重置指标设置？");
        mSweetAlert.setConfirmText("确定");
        mSweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                resetIndexConfig();
            }
        });
        mSweetAlert.setCancelText("取消");
        mSweetAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        mSweetAlert.setCancelable(false);
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing())
            mSweetAlert.show();

    }

    /**
     * The lists are rebuilt on a worker thread; the refresh of fragments and buttons is posted to
     * mHandler so it runs on the main thread.
     */
    private void resetIndexConfig() {
        new Thread() {
            @Override
            public void run() {
                //重置指标list
                mTempIndexIdSet = new HashSet<>();
                restoreIndexList();
                mHandler.sendEmptyMessage(MSGWHAT_RESETINDEXDATA);
            }
        }.start();
    }

    /**
     * Shows a progress dialog and marks a request in flight, which makes backPressed ignore exit
     * until a callback clears the flag.
     */
    private void saveIndexConfig(modifySelectRequest request) {
        if (mSweetAlert != null) {
            mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在保存设置", false);
        // The weak reference is created once and reused for the request and its listener.
        if (mWeakActivity == null)
            mWeakActivity = new WeakReference<BaseActivity>(this);
        mIsSavingRequest = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class,
                METHOD_NAME_SAVEINDEXCONFIG, request, TIMEOUT_MILSECONDS_SAVEINDEXCONFIG,
                new BMDPBaseResponseListener(mWeakActivity) {
                    // On success the result code becomes RESULT_OK. With a non-null result, the
                    // progress dialog stays up while saveIndex writes locally and is closed when
                    // MSGWHAT_SAVEINDEX_COMPLETE arrives.
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsSavingRequest = false;
                        mResultCode=RESULT_OK;
                        if (result != null) {
                            saveIndex();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        IndexConfigActivity.this.dismissProgress();
                        mIsSavingRequest = false;
                        super.onFail(msg == null ? "发生未知错误" : msg, canRetry, retryListener);
                    }
                }, true, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        saveIndexConfig(request);
                    }
                });
    }

    /**
     * Runs on a worker thread. It builds a DBFlow transaction on CipherDatabase, hands it to
     * execute(), refreshes the backup and then posts MSGWHAT_SAVEINDEX_COMPLETE to the main
     * thread.
     */
    private void saveIndex() {
        new Thread() {
            @Override
            public void run() {
                DatabaseDefinition database = FlowManager.getDatabase(CipherDatabase.class);
                Transaction saveCategoryTransaction = database.beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        //删除之前的指标设置
                        SQLite.delete(IndexInfo.class).where(IndexInfo_Table.userId.eq(mUserId)).execute();
                        // Each selected indicator becomes one IndexInfo row, simple-view rows
                        // first and then compare-view rows.
                        if (mSimpleIndexList != null && !mSimpleIndexList.isEmpty()) {
                            for (IndicatorInfo simpleIndex : mSimpleIndexList) {
                                IndexInfo indexInfo = new IndexInfo();
                                indexInfo.userId = mUserId;
                                indexInfo.indId = simpleIndex.getIndId();
                                indexInfo.indName = simpleIndex.getIndName();
                                indexInfo.indUnit = simpleIndex.getIndUnit();
                                indexInfo.indFlag = simpleIndex.getIndFlag();
                                indexInfo.indViewType = simpleIndex.getIndViewType();
                                indexInfo.curVal = simpleIndex.getCurVal();
                                indexInfo.lowDimTime = simpleIndex.getLowDimTime();
                                indexInfo.synRatio = simpleIndex.getSynRatio();
                                indexInfo.cycleRatio = simpleIndex.getCycleRatio();
                                indexInfo.valTime = simpleIndex.getValTime();
                                indexInfo.dimTime = simpleIndex.getDimTime();
                                indexInfo.synRatioDir = simpleIndex.getSynRatioDir();
                                indexInfo.cycleRatioDir = simpleIndex.getCycleRatioDir();
                                indexInfo.groupId = simpleIndex.getGroupId();
                                indexInfo.groupName = simpleIndex.getGroupName();
                                indexInfo.parId = simpleIndex.getParId();
                                indexInfo.parName = simpleIndex.getParName();
                                // The string order id is parsed with Integer.valueOf; a null or
                                // non-numeric value throws and ends the transaction body.
                                indexInfo.selOrder = Integer.valueOf(simpleIndex.getSelOrderid());
                                indexInfo.insert(databaseWrapper);
                            }
                        }
                        if (mCompareIndexList != null && !mCompareIndexList.isEmpty()) {
                            for (IndicatorInfo compareIndex : mCompareIndexList) {
                                IndexInfo indexInfo = new IndexInfo();
                                indexInfo.userId = mUserId;
                                indexInfo.indId = compareIndex.getIndId();
                                indexInfo.indName = compareIndex.getIndName();
                                indexInfo.indUnit = compareIndex.getIndUnit();
                                indexInfo.indFlag = compareIndex.getIndFlag();
                                indexInfo.indViewType = compareIndex.getIndViewType();
                                indexInfo.curVal = compareIndex.getCurVal();
                                indexInfo.lowDimTime = compareIndex.getLowDimTime();
                                indexInfo.synRatio = compareIndex.getSynRatio();
                                indexInfo.cycleRatio = compareIndex.getCycleRatio();
                                indexInfo.valTime = compareIndex.getValTime();
                                indexInfo.dimTime = compareIndex.getDimTime();
                                indexInfo.synRatioDir = compareIndex.getSynRatioDir();
                                indexInfo.cycleRatioDir = compareIndex.getCycleRatioDir();
                                indexInfo.groupId = compareIndex.getGroupId();
                                indexInfo.groupName = compareIndex.getGroupName();
                                indexInfo.parId = compareIndex.getParId();
                                indexInfo.parName = compareIndex.getParName();
                                indexInfo.selOrder = Integer.valueOf(compareIndex.getSelOrderid());
                                indexInfo.insert(databaseWrapper);
                            }
                        }
                    }
                }).build();
                saveCategoryTransaction.execute();
                backupIndexList();
                mHandler.sendEmptyMessage(MSGWHAT_SAVEINDEX_COMPLETE);
            }
        }.start();
    }

    /**
     * The progress dialog is shown here on the main thread before the worker thread starts
     * building the request.
     */
    private void initSaveRequest() {
        if (mSweetAlert != null) {
            mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在保存设置", false);
        new Thread() {
            @Override
            public void run() {
                //构造设置指标请求结构
                //1.被选中的指标List
                ArrayList<LSelectIndi> seledIndexList = new ArrayList<>();
                if (mSimpleIndexList != null && !mSimpleIndexList.isEmpty()) {
                    for (IndicatorInfo simpleIndex : mSimpleIndexList) {
                        LSelectIndi selInd = new LSelectIndi();
                        selInd.setIndicatorId(simpleIndex.getIndId());
                        selInd.setIndicatorIdName(simpleIndex.getIndName());
                        selInd.setSelType(simpleIndex.getIndViewType());
                        selInd.setSelOrderid(simpleIndex.getSelOrderid());
                        seledIndexList.add(selInd);
                    }
                }
                if (mCompareIndexList != null && !mCompareIndexList.isEmpty()) {
                    for (IndicatorInfo compareIndex : mCompareIndexList) {
                        LSelectIndi selInd = new LSelectIndi();
                        selInd.setIndicatorId(compareIndex.getIndId());
                        selInd.setIndicatorIdName(compareIndex.getIndName());
                        selInd.setSelType(compareIndex.getIndViewType());
                        selInd.setSelOrderid(compareIndex.getSelOrderid());
                        seledIndexList.add(selInd);
                    }
                }
                // The request carries the user id and region id read in initDataBeforeView; either
                // may be null if not stored.
                modifySelectRequest request = new modifySelectRequest();
                request.setOpUserId(mUserId);
                request.setRegionId(mUserRegionId);
                request.setSelectIndiList(seledIndexList);
                // The request travels in the message bundle under "saverequest" so mHandler can
                // start the network call from the main thread.
                Message saveRequestMsg = new Message();
                saveRequestMsg.what = MSGWHAT_SAVEINDEX;
                Bundle bundle = new Bundle();
                bundle.putSerializable("saverequest", request);
                saveRequestMsg.setData(bundle);
                mHandler.sendMessage(saveRequestMsg);
            }
        }.start();
    }

    /**
     * Rebuilds mAllIndexList as fresh copies of the backup, so the backup stays unchanged for a
     * later reset. It then splits and sorts exactly as initDataBeforeView does.
     */
    private void restoreIndexList() {
        mAllIndexList = new ArrayList<>();
        for (IndicatorInfo bkIndex : mBackIndexList) {
            IndicatorInfo allIndex = new IndicatorInfo();
            allIndex.setIndId(bkIndex.getIndId());
            allIndex.setIndName(bkIndex.getIndName());
            allIndex.setIndUnit(bkIndex.getIndUnit());
            allIndex.setIndFlag(bkIndex.getIndFlag());
            allIndex.setIndViewType(bkIndex.getIndViewType());
            allIndex.setCurVal(bkIndex.getCurVal());
            allIndex.setLowDimTime(bkIndex.getLowDimTime());
            allIndex.setSynRatio(bkIndex.getSynRatio());
            allIndex.setCycleRatio(bkIndex.getCycleRatio());
            allIndex.setValTime(bkIndex.getValTime());
            allIndex.setDimTime(bkIndex.getDimTime());
            allIndex.setSynRatioDir(bkIndex.getSynRatioDir());
            allIndex.setCycleRatioDir(bkIndex.getCycleRatioDir());
            allIndex.setGroupId(bkIndex.getGroupId());
            allIndex.setGroupName(bkIndex.getGroupName());
            allIndex.setParId(bkIndex.getParId());
            allIndex.setParName(bkIndex.getParName());
            allIndex.setSelOrderid(bkIndex.getSelOrderid());
            mAllIndexList.add(allIndex);
        }
        // When the backup is empty the simple and compare lists are left as they were.
        if (mAllIndexList != null && !mAllIndexList.isEmpty()) {
            mSimpleIndexList = new ArrayList<>();
            mCompareIndexList = new ArrayList<>();
            for (IndicatorInfo allIndex : mAllIndexList) {
                if (allIndex.getIndViewType() != null) {
                    if (allIndex.getIndViewType().equals("1")) {
                        mSimpleIndexList.add(allIndex);
                    } else if (allIndex.getIndViewType().equals("2")) {
                        mCompareIndexList.add(allIndex);
                    }
                }
            }
            if (mSimpleIndexList != null)
                Collections.sort(mSimpleIndexList, new MPIndexComparator());
            if (mCompareIndexList != null)
                Collections.sort(mCompareIndexList, new MPIndexComparator());
        }
    }

    /**
     * Each of these four helpers sets one button's enabled state together with its icon and text
     * color, so the three always agree.
     */
    public void disableSave() {
        mSaveLayout.setEnabled(false);
        mSaveIv.setImageResource(R.drawable.boco_ic_index_save_disable);
        mSaveTv.setTextColor(getResources().getColor(R.color.boco_color_indexbtntv_disable));
    }

    public void enableSave() {
        mSaveLayout.setEnabled(true);
        mSaveIv.setImageResource(R.drawable.boco_ic_index_save);
        mSaveTv.setTextColor(getResources().getColor(R.color.boco_textcolor_addindex));
    }

    public void disableReset() {
        mResetLayout.setEnabled(false);
        mResetIv.setImageResource(R.drawable.boco_ic_index_reset_disable);
        mResetTv.setTextColor(getResources().getColor(R.color.boco_color_indexbtntv_disable));
    }

    public void enableReset() {
        mResetLayout.setEnabled(true);
        mResetIv.setImageResource(R.drawable.boco_ic_index_reset);
        mResetTv.setTextColor(getResources().getColor(R.color.boco_textcolor_addindex));
    }

    /**
     * Clearing the box also fires onTextChanged, which reloads the visible page's list.
     */
    public void clearXet() {
        if (mXetIndexsearch != null)
            mXetIndexsearch.setText("");
    }

    /**
     * Created while the activity is constructed on the main thread, so these messages are handled
     * on that thread's looper even when sent from worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == MSGWHAT_RESETINDEXDATA) {
                //重置指标库
                if (mVpIndexconfig != null) {
                    // Only the visible page is refreshed; the added page also leaves edit mode
                    // first.
                    if (mVpIndexconfig.getCurrentItem() == 0) {
                        MpIndexConfigFragment mpIcFragment = (MpIndexConfigFragment) mAdapter.getItem(0);
                        if (mpIcFragment != null) {
                            mpIcFragment.exitEditMode();
                            mpIcFragment.updateIndexGv(true);
                        }
                    } else if (mVpIndexconfig.getCurrentItem() == 1) {
                        AllIndexConfigFragment allIcFragment = (AllIndexConfigFragment) mAdapter.getItem(1);
                        if (allIcFragment != null)
                            allIcFragment.updateIndexGv();
                    }
                    // The change set was emptied by the reset, so this disables both buttons.
                    updateBtns();
                }
            } else if (msg != null && msg.what == MSGWHAT_SAVEINDEX) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    //保存指标库逻辑
                    modifySelectRequest request = (modifySelectRequest) bundle.getSerializable("saverequest");
                    saveIndexConfig(request);
                }
            } else if (msg != null && msg.what == MSGWHAT_SAVEINDEX_COMPLETE) {
                //保存指标库完毕
                dismissProgress();
                showAlert(IndexConfigActivity.this, SweetAlertDialog.NORMAL_TYPE, "提示", "保存设置成功", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        if (mVpIndexconfig.getCurrentItem() == 0) {
                            MpIndexConfigFragment mpIcFragment = (MpIndexConfigFragment) mAdapter.getItem(0);
                            if (mpIcFragment != null)
                                mpIcFragment.exitEditMode();
                        }
                    }
                }, false);
                // The saved state is the new baseline, so the change set is cleared and both
                // buttons are disabled.
                mTempIndexIdSet = new HashSet<>();
                updateBtns();
            }
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Only the first back key-up is handled; held-key repeats and other keys are reported as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mVpIndexconfig.getCurrentItem() == 1) {
                // On the all page, an open topic window is closed first and the key is consumed
                // without leaving.
                AllIndexConfigFragment fragment = (AllIndexConfigFragment) mFragments.get(1);
                if (fragment != null) {
                    if (fragment.getTopicWindow() != null && fragment.getTopicWindow().isShowing()) {
                        fragment.getTopicWindow().dismiss();
                        return handled;
                    }
                }
            }
            backPressed();

        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * True from the start of the remote save until its success or failure callback runs.
     */
    private boolean mIsSavingRequest = false;
    /**
     * Does nothing while a remote save is running, so the user cannot leave mid-request; otherwise
     * it sets the stored result code and finishes.
     */
    private void backPressed(){
        if(!mIsSavingRequest) {
            setResult(mResultCode);
            finish();
        }
    }

}
