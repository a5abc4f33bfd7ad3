/*
 * Shows a dashboard of special-topic figures for the user's region. The region id is read from
 * shared storage before the view exists, the views are bound, and then one remote request fetches
 * a list of SpecialTopicInfo records. Records 0 to 3 each fill one card: record 0 is drawn as two
 * bars scaled against 100, and the other records are shown as text. Each record is also stored as
 * its card's tag, and a tap reads that tag back to open the statistics screen. The request runs
 * again whenever the fragment becomes visible.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicInfo;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicRequest;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.chartlibrary.DPieView;
import com.welrarix.chartlibrary.charts.SeriesItem;
import com.welrarix.chartlibrary.events.DEvent;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.activity.SpecialStatisticsMainActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessNewFragment extends BaseBmdpFragment {
    @BindView(R.id.boco_tap_b_01)
    CardView bocoTapB01;
    @BindView(R.id.boco_tv_b1_1current)
    TextView bocoTvB11current;
    @BindView(R.id.boco_tv_b1_2current)
    TextView bocoTvB12current;
    @BindView(R.id.boco_b1_bar1)
    View bocoB1Bar1;
    @BindView(R.id.boco_b1_bar2)
    View bocoB1Bar2;
    @BindView(R.id.boco_tap_jkkhywfzgm)
    CardView bocoTapJkkhywfzgm;
    @BindView(R.id.boco_tap_jkywgm)
    CardView bocoTapJkywgm;
    @BindView(R.id.boco_tap_jktsgd)
    CardView bocoTapJktsgd;

    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID =  30 * 1000;
    /**
     * Remote method name passed to BMDPRxRequest together with the IindicatorService interface.
     */
    private static final String METHOD_NAME = "getSpecialTopicInfo";

    /**
     * Created on the first request only and reused afterwards, so later requests keep pointing at
     * the activity seen first.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    @BindView(R.id.jkyhsTV)
    TextView jkyhsTV;
    @BindView(R.id.hlwdsyhsTV)
    TextView hlwdsyhsTV;
    @BindView(R.id.khfbTV)
    TextView khfbTV;
    @BindView(R.id.ywfbTV)
    TextView ywfbTV;
    @BindView(R.id.tscljslTV)
    TextView tscljslTV;
    @BindView(R.id.ztgdTV)
    TextView ztgdTV;
    @BindView(R.id.jjcsgdTV)
    TextView jjcsgdTV;
    @BindView(R.id.csgdTV)
    TextView csgdTV;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // When no regionInfo is stored, mUserRegionId stays null and the request is sent with a
        // null area id.
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
        }
    }

    /**
     * Upper bound for bar values and pie series ranges; a bar value of 100 gives a full-height
     * bar.
     */
    private final float mSeriesMax = 100f;
    @Override
    protected int setMainView() {
        return R.layout.fragment_business_new;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initAction() {
        super.initAction();
        getSpecialTopicInfo();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload; hiding the fragment leaves the shown data
        // as it is.
        if (!hidden){
            getSpecialTopicInfo();
        }
    }

    /**
     * Set true while a request is in flight, and set false in both callbacks before the progress
     * dialog is dismissed.
     */
    private boolean mIsRequesing = false;
    private void getSpecialTopicInfo() {
      // The host must be a BaseActivity, or this cast throws ClassCastException. The final local
      // lets both callbacks dismiss progress and show toasts on it.
      final  BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        // The progress dialog opened here is closed by whichever callback runs, success or
        // failure.
        activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        SpecialTopicRequest request = new SpecialTopicRequest();
        request.setFlag("A1");
        request.setAreaId(mUserRegionId);
        mIsRequesing  = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, METHOD_NAME, request,
                TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing = false;
                        // A missing or empty list skips every card update but still falls through
                        // to dismiss the progress dialog.
                        if (result != null && result.getDataList() != null
                                && !result.getDataList().isEmpty()) {
                            List<SpecialTopicInfo> allIndexList = (ArrayList) result.getDataList();
                            if (allIndexList!=null&&!allIndexList.isEmpty()) {
                                    // Each record is handled in its own try block, so a short list
                                    // (IndexOutOfBoundsException) or a missing value leaves only
                                    // that card unchanged while the other cards still update.
                                    try {
                                        SpecialTopicInfo plinedata = allIndexList.get(0);
                                        // The tag is set before parsing, so the card can open the
                                        // statistics screen even if the bar values fail to parse.
                                        bocoTapB01.setTag(plinedata);
                                        Map<String, String> specialTopicMap = plinedata.getSpecialTopicMap();
                                        // Float.valueOf throws NullPointerException when the key
                                        // is absent and NumberFormatException for non-numeric
                                        // text. Either one aborts the whole block, so if the first
                                        // bar fails the second is not drawn. Example: a value of
                                        // 92.4 gives a bar at 92.4% of the maximum height,
                                        // labelled 92.
                                        setBarView(bocoB1Bar1, bocoTvB11current, Float.valueOf(specialTopicMap.get("装机及时率")), mSeriesMax);
                                        setBarView(bocoB1Bar2, bocoTvB12current, Float.valueOf(specialTopicMap.get("投诉及时率")), mSeriesMax);
                                    } catch (Exception e) {
                                    }
                                try {
                                    SpecialTopicInfo specialTopicInfo = allIndexList.get(1);
                                    bocoTapJkkhywfzgm.setTag(specialTopicInfo);
                                    Map<String, String> specialTopicMap = specialTopicInfo.getSpecialTopicMap();
                                    // Values are shown as the raw strings from the map, with no
                                    // formatting.
                                    jkyhsTV.setText(specialTopicMap.get("家客用户数"));
                                    hlwdsyhsTV.setText(specialTopicMap.get("互联网电视用户数"));
                                }catch (Exception e){}
                                try {
                                    SpecialTopicInfo specialTopicInfo = allIndexList.get(2);
                                    bocoTapJkywgm.setTag(specialTopicInfo);
                                    Map<String, String> specialTopicMap = specialTopicInfo.getSpecialTopicMap();
                                    khfbTV.setText(specialTopicMap.get("客户分布"));
                                    ywfbTV.setText(specialTopicMap.get("业务分布"));
                                }catch (Exception e){}
                                try {
                                    SpecialTopicInfo specialTopicInfo = allIndexList.get(3);
                                    bocoTapJktsgd.setTag(specialTopicInfo);
                                    Map<String, String> specialTopicMap = specialTopicInfo.getSpecialTopicMap();
                                    tscljslTV.setText(specialTopicMap.get("投诉处理及时率"));
                                    ztgdTV.setText(specialTopicMap.get("在途工单"));
                                    jjcsgdTV.setText(specialTopicMap.get("即将超时工单"));
                                    csgdTV.setText(specialTopicMap.get("超时工单"));
                                }catch (Exception e){}
                            }
                        }
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                        // The failure message from the request layer is shown as a short toast
                        // after the dialog is closed.
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }
    /**
     * Adds one series per map, coloured from its "color" string and ranged from 0 to mSeriesMax.
     * It then schedules an event that moves the series to its "value" after a 1000 ms delay.
     * Color.parseColor throws IllegalArgumentException on an unrecognised colour, and the value
     * must be a boxed Float for the cast to succeed.
     */
    private void setPieView(DPieView pieView, List<HashMap<String, Object>> dataList) {
        for (Map<String, Object> map : dataList) {
            SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor((String) map.get("color")))
                    .setCapRounded(false).setRange(0, mSeriesMax, 0).setInitialVisibility(true)
                    .build();
            int seriesIndex = pieView.addSeries(seriesItem);
            pieView.addEvent(new DEvent.Builder((float) map.get("value")).setIndex(seriesIndex).setDelay(1000)
                    .build());
        }
    }

    /**
     * The pattern "0" prints a whole number with no decimals, so 87.6 is shown as 88.
     */
    DecimalFormat decimalFormat=new DecimalFormat("0");
    /**
     * Sets a bar view's height in proportion to cuValue / maxValue, using the min and max column
     * dimensions, and raises its label by the same height. Both views must sit in a FrameLayout,
     * because their layout params are cast to FrameLayout.LayoutParams.
     */
    private void setBarView(View view, @Nullable TextView textView, float cuValue, float maxValue) {
        int minHeight = getResources().getDimensionPixelSize(R.dimen.boco_minheight_column);
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.boco_maxheight_column);
        FrameLayout.LayoutParams spParams = (FrameLayout.LayoutParams) view
                .getLayoutParams();
        float max = maxValue;
        float cur = cuValue;
        // Values above the maximum are clamped to full height. Example with maxHeight 200 px and
        // max 100: cur 150 gives 200, cur 45 gives 200 * 45 / 100 = 90, and cur 100 gives 200.
        if (cur > max) {
            spParams.height = maxHeight;
        } else if (cur < max) {
            spParams.height = (int) (maxHeight * cur / max);
        } else if (cur == 0) {
            spParams.height = minHeight;
        } else {
            spParams.height = maxHeight;
        }
        // Handles heights truncated to zero, such as cur 0 with max 100, or cur 0.4 with maxHeight
        // 200, where 0.8 is cast to 0. A zero result becomes a minimum-height bar instead.
        if (spParams.height == 0) {
            spParams.height = minHeight;
        }
        view.setLayoutParams(spParams);
        if (textView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // A bottom margin equal to the bar height moves the label up by exactly the bar's
            // height.
            layoutParams.setMargins(0, 0, 0, spParams.height);
            textView.setLayoutParams(layoutParams);
            textView.setText("" + decimalFormat.format(cuValue));
        }
    }

    private String mUserRegionId;
    /**
     * All four cards share one handler, and each card's tag, set in onSuccess, decides what opens.
     */
    @OnClick({R.id.boco_tap_b_01, R.id.boco_tap_jkkhywfzgm, R.id.boco_tap_jktsgd,R.id.boco_tap_jkywgm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boco_tap_b_01:
            case R.id.boco_tap_jkkhywfzgm:
            case R.id.boco_tap_jktsgd:
            case R.id.boco_tap_jkywgm:
                goNext(view.getTag());
                break;
        }
    }

    /**
     * A tag that is not a SpecialTopicInfo makes the tap do nothing. That includes null, as seen
     * before any data has arrived or when a record failed to load.
     */
    private void goNext(Object object) {
        if (object instanceof SpecialTopicInfo){
            Intent intent = new Intent(getContext(), SpecialStatisticsMainActivity.class);
            intent.putExtra(Constant.SPECIALTOPIC_INFO, (SpecialTopicInfo)object);
            startActivity(intent);
        }
    }
}
