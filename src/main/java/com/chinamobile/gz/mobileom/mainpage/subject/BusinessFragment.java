/*
 * Shows a dashboard of three topic cards, filled from one remote request, and opens a statistics
 * screen for the card the user taps. The first request is sent during action setup, and another is
 * sent each time the fragment becomes visible again. Each request asks for the user's region,
 * which is read from shared storage before the view is built, and a progress dialog stays up until
 * the request returns. The success callback reads up to three SpecialTopicInfo items by position.
 * The first item sets two rate bars against a maximum of 100, the second scales four order-count
 * columns against their shared largest value, and the third writes three device counts as text.
 * Each item is stored as its card's tag, and a later tap passes that tag on in an Intent.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class BusinessFragment extends BaseBmdpFragment {
    /**
     * Service method name passed to rxRequest together with the IindicatorService interface.
     */
    private static final String METHOD_NAME = "getSpecialTopicInfo";
    /**
     * Request timeout in milliseconds, here 30 seconds.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;
    /**
     * Binding returned by ButterKnife.bind in initView.
     */
    Unbinder unbinder;
    /**
     * These view fields are null until initView binds them, so the response handler relies on
     * binding having happened first.
     */
    @BindView(R.id.boco_tap_b_01)
    CardView bocoTapB01;
    @BindView(R.id.boco_tv_b1current)
    TextView bocoTvB1current;
    @BindView(R.id.boco_column_b1sp)
    View bocoColumnB1sp;
    @BindView(R.id.boco_tv_b1time)
    TextView bocoTvB1time;
    @BindView(R.id.layoutIndex_B_1)
    LinearLayout layoutIndexB1;
    @BindView(R.id.boco_tv_b2current)
    TextView bocoTvB2current;
    @BindView(R.id.boco_column_b2sp)
    View bocoColumnB2sp;
    @BindView(R.id.boco_tv_b2time)
    TextView bocoTvB2time;
    @BindView(R.id.layoutIndex_B_2)
    LinearLayout layoutIndexB2;
    @BindView(R.id.boco_tv_b3current)
    TextView bocoTvB3current;
    @BindView(R.id.boco_column_b3sp)
    View bocoColumnB3sp;
    @BindView(R.id.boco_tv_b3ime)
    TextView bocoTvB3ime;
    @BindView(R.id.layoutIndex_B_3)
    LinearLayout layoutIndexB3;
    @BindView(R.id.boco_tv_b4current)
    TextView bocoTvB4current;
    @BindView(R.id.boco_column_b4sp)
    View bocoColumnB4sp;
    @BindView(R.id.boco_tv_b4time)
    TextView bocoTvB4time;
    @BindView(R.id.layoutIndex_B_4)
    LinearLayout layoutIndexB4;
    @BindView(R.id.boco_tap_b_02)
    CardView bocoTapB02;
    @BindView(R.id.boco_tv_b3_01)
    TextView bocoTvB301;
    @BindView(R.id.boco_tv_b3_02)
    TextView bocoTvB302;
    @BindView(R.id.boco_tv_b3_03)
    TextView bocoTvB303;
    @BindView(R.id.boco_tap_b_03)
    CardView bocoTapB03;
    @BindView(R.id.boco_b1_bar1)
    View bocoB1Bar01;
    @BindView(R.id.boco_b1_bar2)
    View bocoB1Bar02;
    @BindView(R.id.boco_tv_b1_1current)
    TextView bocoTvB11current;
    @BindView(R.id.boco_tv_b1_2current)
    TextView bocoTvB12current;
    /**
     * Stays null when no region is stored, and the request then carries a null area id.
     */
    private String mUserRegionId;
    /**
     * Created on the first request and reused for every later one, so it always refers to the
     * first host activity.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Upper end of each pie series range in setPieView.
     */
    private final float mSeriesMax = 100f;
    /**
     * Set before the request and cleared in both callbacks before the progress check.
     */
    private boolean mIsRequesing = false;
    /**
     * Pattern "0" prints no decimals, so 87.6 is shown as "88".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        //获取用户区域信息
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        // A missing region is allowed; the request is still sent.
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.fragment_business;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // ButterKnife fills the annotated fields and attaches the click handler to the three
        // cards.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initAction() {
        super.initAction();
        getSpecialTopicInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment is shown again, so the numbers are refreshed on each
        // return.
        if (!hidden) {
            getSpecialTopicInfo();
        }
    }

    private void getSpecialTopicInfo() {
        // Assumes the host activity is a BaseActivity, because progress and toast calls go through
        // it.
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(baseActivity);
        }
        baseActivity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        SpecialTopicRequest specialTopicRequest = new SpecialTopicRequest();
        specialTopicRequest.setFlag("A1");
        specialTopicRequest.setAreaId(mUserRegionId);
        // Marks a request as running until one of the two callbacks clears the flag.
        mIsRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, METHOD_NAME, specialTopicRequest, TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing = false;
                        // A null or empty data list leaves every view unchanged, but the progress
                        // dialog is still dismissed below.
                        if (result != null && result.getDataList() != null && !result.getDataList().isEmpty()) {
                            List<SpecialTopicInfo> allIndexList = (ArrayList<SpecialTopicInfo>) result.getDataList();
                            if (allIndexList != null && !allIndexList.isEmpty()) {
                                // Each card has its own try block, so a short list, a missing key
                                // or a bad number in one card stops only that card. For example,
                                // Float.valueOf(null) on a missing key throws and the card keeps
                                // its old bars. Any such exception is dropped with no message.
                                try {
                                    SpecialTopicInfo mRequestSpecialTopicInfo = allIndexList.get(0);
                                    // The tag is set before parsing, so the card opens its detail
                                    // screen even if its values fail to parse.
                                    bocoTapB01.setTag(mRequestSpecialTopicInfo);
                                    Map<String, String> av = mRequestSpecialTopicInfo.getSpecialTopicMap();
                                    // Both values are rates, so 100 is used as the full-height
                                    // value.
                                    setBarView(bocoB1Bar01, bocoTvB11current, Float.valueOf(av.get("装机及时率")), 100);
                                    setBarView(bocoB1Bar02, bocoTvB12current, Float.valueOf(av.get("投诉及时率")), 100);
                                } catch (Exception e) {

                                }
                                try {
                                    SpecialTopicInfo mRequestObjetInfo = allIndexList.get(1);
                                    bocoTapB02.setTag(mRequestObjetInfo);
                                    Map<String, String> av = mRequestObjetInfo.getSpecialTopicMap();
                                    // Float.MIN_VALUE is the smallest positive float, so the
                                    // maximum starts just above zero and is never zero.
                                    float previousMax = Float.MIN_VALUE;
                                    // Every entry in the map is included, so a key not drawn below
                                    // can still set the scale. A single unparsable value aborts
                                    // this whole card.
                                    for (Map.Entry<String, String> value1 : av.entrySet()) {
                                        previousMax = Math.max(previousMax, Float.valueOf(value1.getValue()));
                                    }
                                    // Example: with values 120, 30, 10 and 80, the maximum is 120.
                                    // The first column gets full height and the second gets a
                                    // quarter of it.
                                    setBarView(bocoColumnB1sp, bocoTvB1current, Float.valueOf(av.get("工单总数")), previousMax);
                                    setBarView(bocoColumnB2sp, bocoTvB2current, Float.valueOf(av.get("在途工单")), previousMax);
                                    setBarView(bocoColumnB3sp, bocoTvB3current, Float.valueOf(av.get("超时工单")), previousMax);
                                    setBarView(bocoColumnB4sp, bocoTvB4current, Float.valueOf(av.get("归档工单")), previousMax);

                                } catch (Exception e) {

                                }
                                try {
                                    SpecialTopicInfo mRequesetConfInfo = allIndexList.get(2);
                                    bocoTapB03.setTag(mRequesetConfInfo);
                                    Map<String, String> av = mRequesetConfInfo.getSpecialTopicMap();
                                    // These counts are shown as received, with no parsing or
                                    // formatting.
                                    bocoTvB301.setText(av.get("OLT设备数"));
                                    bocoTvB302.setText(av.get("PON口数"));
                                    bocoTvB303.setText(av.get("ONU设备数"));
                                } catch (Exception e) {

                                }
                            }
                        }
                        // The flag was just cleared, so the dialog is dismissed after every
                        // success.
                        if (!mIsRequesing) {
                            baseActivity.dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String errorInfo, boolean isCustomException, SweetAlertDialog.OnSweetClickListener
                            onSweetClickListener) {
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            baseActivity.dismissProgress();
                        }
                        // The error text from the listener is shown as a short toast after the
                        // dialog closes.
                        baseActivity.infoToast(errorInfo, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    /**
     * Adds one series per map entry, coloured from its "color" string, and queues an event that
     * moves that series to its "value" after a 1000 ms delay.
     */
    private void setPieView(DPieView dPieView, List<HashMap<String, Object>> rightSpecialList) {
        for (Map<String, Object> map : rightSpecialList) {
            SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor((String) map.get("color")))
                    .setCapRounded(false)
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(true)
                    .build();
            int seriesItem1Index = dPieView.addSeries(seriesItem);
            dPieView.addEvent(new DEvent.Builder(((Float) (map.get("value"))).floatValue())
                    .setIndex(seriesItem1Index)
                    .setDelay(1000)
                    .build());
        }
    }

    /**
     * Sets the column height in proportion to cuValue over maxValue, between the min and max
     * column dimensions, and then places the optional label above the column. The view's layout
     * params must be FrameLayout params, or the cast fails.
     */
    private void setBarView(View view, @Nullable TextView current, float cuValue, float maxValue) {
        int minHeigth = getResources().getDimensionPixelSize(R.dimen.boco_minheight_column);
        int maxHeigth = getResources().getDimensionPixelSize(R.dimen.boco_maxheight_column);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Values above the maximum are capped at full height. A value equal to a nonzero maximum
        // also gets full height, through the final else branch.
        if (cuValue > maxValue) {
            layoutParams.height = maxHeigth;
        } else if (cuValue < maxValue) {
            // Example: maxHeigth 200 px, value 50 and maximum 100 give 100 px.
            layoutParams.height = (int) (maxHeigth * cuValue / maxValue);
        } else if (cuValue == 0) {
            layoutParams.height = minHeigth;
        } else {
            layoutParams.height = maxHeigth;
        }
        // A small ratio can truncate to 0, for example 200 × 0.2 / 100 = 0.4, which becomes 0. The
        // minimum height keeps such a column visible.
        if (layoutParams.height == 0) {
            layoutParams.height = minHeigth;
        }
        view.setLayoutParams(layoutParams);
        if (current != null) {
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) current.getLayoutParams();
            // A bottom margin equal to the column height lifts the label so it sits on top of the
            // column.
            layoutParams1.setMargins(0, 0, 0, layoutParams.height);
            current.setLayoutParams(layoutParams1);
            // The label shows the raw value rounded to a whole number, not the pixel height.
            current.setText(decimalFormat.format(cuValue) + "");
        }
    }

    @OnClick({R.id.boco_tap_b_01, R.id.boco_tap_b_02, R.id.boco_tap_b_03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boco_tap_b_01:
            case R.id.boco_tap_b_02:
            case R.id.boco_tap_b_03:
                // Before data arrives the tag is null, so goNext does nothing.
                goNext(view.getTag());
                break;
        }
    }

    private void goNext(Object object) {
        // The instanceof check skips null and any other tag type, so a tap opens a screen only
        // once a card has data.
        if (object instanceof SpecialTopicInfo) {
            Intent intent = new Intent(getContext(), SpecialStatisticsMainActivity.class);
            intent.putExtra(Constant.SPECIALTOPIC_INFO, ((SpecialTopicInfo) object));
            startActivity(intent);
        }
    }
}
