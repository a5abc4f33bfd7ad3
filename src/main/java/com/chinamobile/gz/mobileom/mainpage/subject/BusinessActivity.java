/*
 * Shows a screen of three indicator cards filled from one request sent when the activity starts.
 * initDataBeforeView reads the stored region id, initView binds the views, and initAction sends a
 * request with flag "A1" for that region. On success, list entries 0, 1 and 2 fill the cards: two
 * bars scaled against 100, four bars scaled to the largest value in the second entry's map, and
 * three plain text counts. Each card keeps its entry as a tag, so a tap opens
 * SpecialStatisticsMainActivity with that entry. The progress dialog shown before the request is
 * dismissed in both the success and the failure callback.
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
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BusinessActivity extends BaseBmdpActivity {
    @BindView(R.id.boco_tv_b1_1current)
    TextView bocoTvB11current;
    @BindView(R.id.boco_b1_bar1)
    View bocoB1Bar01;
    @BindView(R.id.boco_tv_b1_2current)
    TextView bocoTvB12current;
    @BindView(R.id.boco_b1_bar2)
    View bocoB1Bar02;
    @BindView(R.id.boco_tap_b_01)
    CardView bocoTapB01;
    @BindView(R.id.layoutIndex_B_1)
    LinearLayout layoutIndexB1;
    @BindView(R.id.boco_tv_b1current)
    TextView bocoTvB1current;
    @BindView(R.id.boco_column_b1sp)
    View bocoColumnB1sp;
    @BindView(R.id.boco_tv_b1time)
    TextView bocoTvB1time;
    @BindView(R.id.boco_tv_b2current)
    TextView bocoTvB2current;
    @BindView(R.id.boco_column_b2sp)
    View bocoColumnB2sp;
    @BindView(R.id.boco_tv_b2time)
    TextView bocoTvB2time;
    @BindView(R.id.boco_tv_b3current)
    TextView bocoTvB3current;
    @BindView(R.id.boco_column_b3sp)
    View bocoColumnB3sp;
    @BindView(R.id.boco_tv_b3ime)
    TextView bocoTvB3ime;
    @BindView(R.id.boco_tv_b4current)
    TextView bocoTvB4current;
    @BindView(R.id.boco_column_b4sp)
    View bocoColumnB4sp;
    @BindView(R.id.boco_tv_b4time)
    TextView bocoTvB4time;
    @BindView(R.id.layoutIndex_B_2)
    LinearLayout layoutIndexB2;
    @BindView(R.id.boco_tap_b_02)
    CardView bocoTapB02;
    @BindView(R.id.boco_tv_b3_01)
    TextView bocoTvB301;
    @BindView(R.id.boco_tv_b3_02)
    TextView bocoTvB302;
    @BindView(R.id.boco_tv_b3_03)
    TextView bocoTvB303;
    @BindView(R.id.layoutIndex_B_3)
    LinearLayout layoutIndexB3;
    @BindView(R.id.layoutIndex_B_4)
    LinearLayout layoutIndexB4;
    @BindView(R.id.boco_tap_b_03)
    CardView bocoTapB03;
    Unbinder unbinder;
    private String mUserRegionId;
    /**
     * Full-scale value for the first card's two bars, so each of those values is drawn as a share
     * of 100.
     */
    private final float mSeriesMax = 100;

    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;//超时时间
    private static final String METHOD_NAME = "getSpecialTopicInfo";//调用接口的方法名
    /**
     * Created on the first request and then reused. The request and its listener receive it, so
     * they hold this activity only through a weak reference.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Set to true just before the request and back to false at the start of each callback, before
     * the progress dialog is checked.
     */
    private boolean mIsRequesing = false;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // If nothing is stored under "regionInfo", mUserRegionId stays null and the request goes
        // out with a null area id.
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
        }
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setTitle("全业务");
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.activity_business;
    }

    @Override
    protected void initView() {
        super.initView();
        // bind looks up the @BindView ids in this activity's content view, so it needs the layout
        // from setMainView to be in place already.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initAction() {
        super.initAction();
        getSpecialTopicInfo();
    }

    /**
     * 获取专题数据
     */
    private void getSpecialTopicInfo() {
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        SpecialTopicRequest request = new SpecialTopicRequest();
        request.setFlag("A1");
        request.setAreaId(mUserRegionId);
        mIsRequesing = true;
        // Captured so the anonymous listener below can call the activity's dialog and toast
        // methods.
        final BusinessActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                mIsRequesing = false;
                // A null response or an empty list leaves every card untouched, but the progress
                // dialog is still dismissed below.
                if (result != null && result.getDataList() != null && !result.getDataList().isEmpty()) {
                    List<SpecialTopicInfo> allIndexList = (ArrayList<SpecialTopicInfo>) result.getDataList();
                    if (allIndexList == null || allIndexList.isEmpty()) {
                        return;
                    }
                    SpecialTopicInfo specialTopicInfo;
                    // Each card has its own try block. A missing list entry, or a key whose value
                    // is missing or not numeric (Float.valueOf throws on both), skips only the
                    // rest of that card. The tag is set before parsing, so a card whose bars
                    // failed can still be tapped.
                    try {
                        specialTopicInfo = allIndexList.get(0);
                        bocoTapB01.setTag(specialTopicInfo);
                        Map<String, String> map = specialTopicInfo.getSpecialTopicMap();
                    // Example: a value of "87.5" against the 100 maximum gives a bar 87.5% of the
                    // maximum height, labelled "88".
                    setBarView(bocoB1Bar01, bocoTvB11current,Float.valueOf(map.get("装机及时率")),Float.valueOf(mSeriesMax));
                    setBarView(bocoB1Bar02, bocoTvB12current,Float.valueOf(map.get("投诉及时率")),Float.valueOf(mSeriesMax));
                } catch (Exception e) {

                }

                    try {
                        specialTopicInfo = allIndexList.get(1);
                        bocoTapB02.setTag(specialTopicInfo);
                        // Float.MIN_VALUE is the smallest positive float, so the running maximum
                        // starts just above zero. If every value is 0, each bar takes the minimum
                        // height.
                        float maxValue = Float.MIN_VALUE;
                        Map<String, String> map = specialTopicInfo.getSpecialTopicMap();
                        Iterator iter = map.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            // Every entry in the map is parsed, not just the four keys drawn
                            // below. One non-numeric value anywhere aborts card two.
                            maxValue = Math.max(maxValue, Float.valueOf(entry.getValue().toString()));
                        }
                        // Example: with values 120, 30, 5 and 85, the maximum is 120. The total
                        // takes the full height and 30 takes a quarter of it.
                        setBarView(bocoColumnB1sp, bocoTvB1current, Float.valueOf(map.get("工单总数")), Float.valueOf(maxValue));
                        setBarView(bocoColumnB2sp, bocoTvB2current, Float.valueOf(map.get("在途工单")), Float.valueOf(maxValue));
                        setBarView(bocoColumnB3sp, bocoTvB3current, Float.valueOf(map.get("超时工单")), Float.valueOf(maxValue));
                        setBarView(bocoColumnB4sp, bocoTvB4current, Float.valueOf(map.get("归档工单")), Float.valueOf(maxValue));
                    } catch (Exception e) {

                    }

                    try {
                        specialTopicInfo = allIndexList.get(2);
                        bocoTapB03.setTag(specialTopicInfo);
                        Map<String, String> map = specialTopicInfo.getSpecialTopicMap();
                        bocoTvB301.setText(map.get("OLT设备数"));
                        bocoTvB302.setText(map.get("PON口数"));
                        bocoTvB303.setText(map.get("ONU设备数"));
                    } catch (Exception e) {

                    }
                }
                // This check is outside the list check above, so the dialog is dismissed whether
                // or not any data arrived.
                if (!mIsRequesing) {
                    ((BaseActivity) activity).dismissProgress();
                }
            }

            @Override
            public void onFail(String msg, boolean systemException, SweetAlertDialog.OnSweetClickListener reloadlistener) {
                mIsRequesing = false;
                if (!mIsRequesing) {
                    ((BaseActivity) activity).dismissProgress();
                }
                ((BaseActivity) activity).infoToast(msg, Toast.LENGTH_SHORT, true);
            }
        }, false, null);
    }


    /**
     * Adds one series per map: its colour comes from the "color" string, its range is 0 to 100,
     * and an event animates it to "value" after 1000 ms. The "value" entry must be a Float object,
     * or the cast throws.
     */
    private void setPieView(DPieView pieView, List<HashMap<String, Object>> dataList) {
        for (Map<String, Object> info : dataList) {
            SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor((String) info.get("color")))
                    .setCapRounded(false)
                    .setRange(0, 100, 0)
                    .setInitialVisibility(true)
                    .build();
            int seriesIndex = pieView.addSeries(seriesItem);
            DEvent event = new DEvent.Builder(Float.valueOf((float) info.get("value")))
                    .setIndex(seriesIndex)
                    .setDelay(1000).build();
            pieView.addEvent(event);

        }
    }

    /**
     * Pattern "0" formats a number as a whole value with no decimals, using the format's default
     * half-even rounding.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");

    /**
     * 设置柱状图显示
     */
    private void setBarView(View view, @Nullable TextView currentTv, float cuValue, float maxValue) {
        // Bar heights run between two dimension resources. The view's parent must be a
        // FrameLayout, or the cast of its layout params throws ClassCastException.
        int minHeight = getResources().getDimensionPixelSize(R.dimen.boco_minheight_column);
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.boco_maxheight_column);
        FrameLayout.LayoutParams spParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (cuValue > maxValue) {
            spParams.height = maxHeight;
        } else if (cuValue < maxValue) {
            // Integer truncation applies. With a 360 px maximum, 30 of 120 gives 90 px, and a very
            // small share can truncate to 0.
            spParams.height = (int) ((maxHeight * cuValue) / maxValue);
        } else {
            if (cuValue == 0) {
                spParams.height = minHeight;
            } else {
                spParams.height = maxHeight;
            }
        }
        // A zero height from truncation, or from a zero value, is raised to the minimum height so
        // the bar stays visible.
        if (spParams.height == 0) {
            spParams.height = minHeight;
        }
        view.setLayoutParams(spParams);
        if (currentTv != null) {
            currentTv.setText("" + decimalFormat.format(cuValue));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentTv.getLayoutParams();
            // The bottom margin equals the bar height, which places the label just above the top
            // of the bar.
            layoutParams.setMargins(0, 0, 0, spParams.height);
            currentTv.setLayoutParams(layoutParams);
        }

    }

    @OnClick({R.id.boco_tap_b_01, R.id.boco_tap_b_02, R.id.boco_tap_b_03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boco_tap_b_01:
            case R.id.boco_tap_b_02:
            case R.id.boco_tap_b_03:
                // Each card carries its own SpecialTopicInfo as a tag, so one path serves all
                // three cards.
                goNext(view.getTag());
                break;
        }
    }


    private void goNext(Object object) {
        // Before data arrives, or if a card's list entry was missing, the tag is null and the tap
        // does nothing.
        if (object instanceof SpecialTopicInfo) {
            Intent intent = new Intent(BusinessActivity.this, SpecialStatisticsMainActivity.class);
            intent.putExtra(Constant.SPECIALTOPIC_INFO, (SpecialTopicInfo) object);
            startActivity(intent);
        }
    }
}
