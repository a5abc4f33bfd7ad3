/*
 * Shows assessment statistics for one month and one area. The area table is built in memory, the
 * user's stored region picks the starting spinner entry, and the month is fixed to the previous
 * one. initAction sends the first request, and each later change of spinner entry sends another.
 * getAssessment clears the shared datas list, calls the remote getAssessment method with the
 * selected area's region id, and on success appends the returned rows so the adapter over that
 * same list redraws them. A progress dialog is opened per request and closed in both callbacks.
 */
package com.chinamobile.gz.mobileom.dwview.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.Assessment;
import com.welrarix.bmdp.alarmIntegration.entity.GetAssessmentRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAssessmentResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.dwview.adapter.KaoheSinnerAdapter;
import com.chinamobile.gz.mobileom.dwview.adapter.KaoheStatisticsAdapter;
import com.chinamobile.gz.mobileom.dwview.entity.AreaInfo;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 考核统计
 */
public class KaohestatisticsActivity extends BaseBmdpActivity {

    @BindView(R.id.activity_kaohestatistics_area_sp)
    Spinner mSpArea;
    @BindView(R.id.activity_kaohestatistics_list)
    ListView mLvDatas;

    Unbinder unbinder;

    /**
     * Spinner entries in fixed order, built by initAreaInfo; a spinner position is the index into
     * this list, and index 0 carries an empty region id.
     */
    private List<AreaInfo> arealist;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<Assessment> datas;
    private KaoheStatisticsAdapter adapter;

    private String mUserRegionId;
    private String mUserRegionName;

    private DateFormat df = new SimpleDateFormat("yyyy-MM");
    /**
     * Previous month as formatted by df, computed once in initDataBeforeView, so every request
     * from this screen sends the same month even if the screen stays open past a month change.
     */
    private String date;

    /**
     * Index of the selected area in arealist; it decides the region id sent and stops the spinner
     * listener from re-requesting the entry already shown.
     */
    private int currentIndex = 0;

    private static final String METHOD_NAME = "getAssessment";
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 1000 * 30;

    /**
     * Set true when a request starts and false at the top of either callback.
     */
    private boolean mIsRequesing = false;

    @Override
    protected int setMainView() {
        return R.layout.activity_kaohestatistics;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("考核统计");
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // The area list must exist before the region lookup below and before initView hands it to
        // the spinner.
        initAreaInfo();
        // Reads the region saved under the key regionInfo; when nothing is stored, currentIndex
        // stays 0 and the first entry is preselected.
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
            mUserRegionName = regionInfo.getRegionName();
            // Names containing either literal keep index 0; other names are matched by region id
            // against the list.
            if (!mUserRegionName.contains("省") && !mUserRegionName.contains("贵州")) {
                // Linear scan that stops at the first entry whose region id equals the user's; a
                // stored id equal to the third entry's, for example, stops at index 2.
                while (currentIndex < arealist.size() && !arealist.get(currentIndex).getAreaRegionId().equals(mUserRegionId)) {
                    currentIndex++;
                }
                // 未匹配到地市时默认全省
                if (currentIndex >= arealist.size()) {
                    currentIndex = 0;
                }
            } else {
                // Replaces the stored id with the value the second list entry also uses;
                // currentIndex is left at 0 in this branch.
                mUserRegionId = "-1759012897";
            }
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        // Calendar rolls the year when subtracting a month, so in January the result is December
        // of the year before.
        ca.add(Calendar.MONTH, -1);
        Date lastMonth = ca.getTime();
        date = df.format(lastMonth);

        datas = new ArrayList<>();
        // The adapter wraps datas itself, so later adds and clears only need notifyDataSetChanged.
        adapter = new KaoheStatisticsAdapter(this, datas);
    }

    @Override
    protected void initView() {
        super.initView();
        // mSpArea and mLvDatas stay null until this bind, so the steps above must not touch them.
        unbinder = ButterKnife.bind(this);

        mLvDatas.setAdapter(adapter);
        mSpArea.setAdapter(new KaoheSinnerAdapter(this, arealist));
        // Preselects the entry chosen from the stored region before the listener is attached.
        mSpArea.setSelection(currentIndex);
        mSpArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The position check keeps the index inside arealist, and the inequality skips a
            // selection of the entry already in currentIndex, so the initial selection does not
            // repeat the request sent by initAction.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //选了一个区域
                if (position < arealist.size() && currentIndex != position) {
                    currentIndex = position;
                    getAssessment();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();
        // The only automatic load; later loads come from the spinner listener.
        getAssessment();
    }

    /**
     * Requests assessment rows for date and the selected area, then refills datas; called once at
     * start and again each time a different area is picked.
     */
    private void getAssessment() {
        BaseActivity baseActivity;
        // Creates the weak reference taken by the request helper and its listener when none is set
        // yet.
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        baseActivity = this;
        GetAssessmentRequest request = new GetAssessmentRequest();
        request.setDate(date);
        // The region id comes from the selected spinner entry, not from the stored user region.
        request.setRegionId(arealist.get(currentIndex).getAreaRegionId());
        // Old rows are removed before the call so one area's rows are not shown while another's
        // load; the redraw is skipped when there is nothing to clear.
        if (datas.size() != 0) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }

        mIsRequesing = true;
        final BaseActivity finalBaseActivity = baseActivity;
        // Calls the remote method named by METHOD_NAME with a 30-second timeout (1000 * 30 ms).
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse commMsgResponse) {
                        mIsRequesing = false;
                        GetAssessmentResponse response = (GetAssessmentResponse) commMsgResponse;
                        // A false service flag shows the server's message and leaves the list
                        // empty, since it was cleared before the call.
                        if (response.isServiceFlag()) {
                            List<Assessment> list = response.getDataList();
                            // A null or empty list leaves datas empty and skips the redraw.
                            if (list != null && list.size() > 0) {
                                for (Assessment item : list) {
                                    datas.add(item);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(finalBaseActivity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // The flag was cleared at the top of this callback, so this branch runs
                        // and the dialog closes.
                        if (!mIsRequesing) {
                            finalBaseActivity.dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg, boolean isSessionTimeOrRemoteLogined,
                                       SweetAlertDialog.OnSweetClickListener listener) {
                        // On failure the dialog is closed before the error text is shown.
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            finalBaseActivity.dismissProgress();
                        }
                        finalBaseActivity.infoToast(errorMsg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }


    /**
     * Builds the fixed area table of eleven entries, each a name and a region id, with the
     * empty-id entry first.
     */
    private void initAreaInfo() {
        arealist = new ArrayList<>();
        arealist.add(new AreaInfo("全省", ""));
        arealist.add(new AreaInfo("贵阳", "-1759012897"));
        arealist.add(new AreaInfo("遵义", "-800535492"));
        arealist.add(new AreaInfo("安顺", "-1775419272"));
        arealist.add(new AreaInfo("黔南", "1429628303"));
        arealist.add(new AreaInfo("铜仁", "1119410190"));
        arealist.add(new AreaInfo("黔东南", "640247354"));
        arealist.add(new AreaInfo("六盘水", "-1428884639"));
        arealist.add(new AreaInfo("黔西南", "-2098121042"));
        arealist.add(new AreaInfo("毕节", "-1637807379"));
        arealist.add(new AreaInfo("贵安", "156789014"));
    }
}
