/*
 * Shows a dashboard screen of three cards filled from one indicator request. The region id read
 * from stored RegionInfo goes into a request flagged "D1", and the first three SpecialTopicInfo
 * items of the reply fill card one, two and three in that order. Cards one and three draw bar
 * columns through setBarView, each bar scaled against a maximum, while card two shows three text
 * values. Each card keeps its item as its view tag, and a tap hands that item to
 * SpecialStatisticsMainActivity. mIsRequesing is set before the request and cleared in both
 * callbacks before the progress dialog is dismissed.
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
import java.util.List;
import java.util.Map;

public class AshaburnaActivity extends BaseBmdpActivity {

    /**
     * Service method name passed to BMDPRxRequest together with IindicatorService.
     */
    private static final String METHOD_NAME = "getSpecialTopicInfo";
    //请求超时时间
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 1000 * 30;
    /**
     * Bar column and value label pairs for card one, d1_1 to d1_5, filled in the order of the five
     * count keys read in onSuccess.
     */
    @BindView(R.id.boco_column_d1_1sp)
    View bocoColumnD11sp;
    @BindView(R.id.boco_tv_d1_1current)
    TextView bocoTvD11current;
    @BindView(R.id.boco_tv_d1_1time)
    TextView bocoTvD11time;
    @BindView(R.id.boco_column_d1_2sp)
    View bocoColumnD12sp;
    @BindView(R.id.boco_tv_d1_2current)
    TextView bocoTvD12current;
    @BindView(R.id.boco_tv_d1_2time)
    TextView bocoTvD12time;
    @BindView(R.id.boco_column_d1_3sp)
    View bocoColumnD13sp;
    @BindView(R.id.boco_tv_d1_3current)
    TextView bocoTvD13current;
    @BindView(R.id.boco_tv_d1_3ime)
    TextView bocoTvD13ime;
    @BindView(R.id.boco_column_d1_4sp)
    View bocoColumnD14sp;
    @BindView(R.id.boco_tv_d1_4current)
    TextView bocoTvD14current;
    @BindView(R.id.boco_tv_d1_4time)
    TextView bocoTvD14time;
    @BindView(R.id.boco_column_d1_5sp)
    View bocoColumnD15sp;
    @BindView(R.id.boco_tv_d1_5current)
    TextView bocoTvD15current;
    @BindView(R.id.boco_tv_d1_5time)
    TextView bocoTvD15time;
    /**
     * Card roots; each one receives its SpecialTopicInfo as a tag in onSuccess, which
     * onViewClicked reads back.
     */
    @BindView(R.id.boco_tap_d_01)
    CardView bocoTapD01;
    @BindView(R.id.boco_tap_d_02)
    CardView bocoTapD02;
    /**
     * Bar column and value label pairs for card three, d3_1 to d3_5; the last two show rates
     * against a fixed scale of 100.
     */
    @BindView(R.id.boco_column_d3_1sp)
    View bocoColumnD31sp;
    @BindView(R.id.boco_tv_d3_1current)
    TextView bocoTvD31current;
    @BindView(R.id.boco_tv_d3_1time)
    TextView bocoTvD31time;
    @BindView(R.id.boco_column_d3_2sp)
    View bocoColumnD32sp;
    @BindView(R.id.boco_tv_d3_2current)
    TextView bocoTvD32current;
    @BindView(R.id.boco_tv_d3_2time)
    TextView bocoTvD32time;
    @BindView(R.id.boco_column_d3_3sp)
    View bocoColumnD33sp;
    @BindView(R.id.boco_tv_d3_3current)
    TextView bocoTvD33current;
    @BindView(R.id.boco_tv_d3_3ime)
    TextView bocoTvD33ime;
    @BindView(R.id.boco_column_d3_4sp)
    View bocoColumnD34sp;
    @BindView(R.id.boco_tv_d3_4current)
    TextView bocoTvD34current;
    @BindView(R.id.boco_tv_d3_4time)
    TextView bocoTvD34time;
    @BindView(R.id.boco_column_d3_5sp)
    View bocoColumnD35sp;
    @BindView(R.id.boco_tv_d3_5current)
    TextView bocoTvD35current;
    @BindView(R.id.boco_tv_d3_5time)
    TextView bocoTvD35time;
    /**
     * Plain text fields of card two, set straight from the map strings with no parsing.
     */
    @BindView(R.id.boco_tv_d2_01)
    TextView bocoTvD201;
    @BindView(R.id.boco_tv_d2_02)
    TextView bocoTvD202;
    @BindView(R.id.boco_tap_d_03)
    CardView bocoTapD03;
    @BindView(R.id.boco_tv_d2_03)
    TextView bocoTvD203;
    /**
     * Area id sent with the request; it stays null when no RegionInfo is stored.
     */
    private String mUserRegionId;
    /**
     * Created on the first request and reused, shared by the request call and its listener.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    Unbinder unbinder;

    /**
     * Upper bound of every pie series range built in setPieView.
     */
    private final float mSeriesMax = 100f;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        // Reads the RegionInfo object stored under the key "regionInfo".
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
        }
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setTitle("代维视图");
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.activity_ashaburna;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be bound here, before initAction starts the request whose callback writes
        // into them.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initAction() {
        super.initAction();
        getSpecialTopicInfo();
    }

    //获取专题数据
    private void getSpecialTopicInfo() {
        // The reference is only created once, so repeated calls reuse the same one.
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }

        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        SpecialTopicRequest request = new SpecialTopicRequest();
        // The "D1" flag and the user's area id select the data set this screen draws.
        request.setFlag("D1");
        request.setAreaId(mUserRegionId);
        // The anonymous listener uses this reference to reach the BaseActivity progress and toast
        // methods.
        final AshaburnaActivity activity = this;
        mIsRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class,
                METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing = false;
                        // An empty or missing list draws nothing, but control still falls through
                        // to dismiss the progress dialog below.
                        if (result == null || result.getDataList() == null
                                || result.getDataList().isEmpty()) {
                        } else {
                            List<SpecialTopicInfo> allIndexList = (ArrayList<SpecialTopicInfo>) result.getDataList();
                            if (allIndexList == null || allIndexList.isEmpty()) {
                            } else {
                                // Each card has its own try block, so a missing item or an
                                // unparsable number skips the rest of that card only. Bars already
                                // set before the exception stay drawn, and the other cards still
                                // fill.
                                try {
                                    SpecialTopicInfo specialTopicInfo1 = allIndexList.get(0);
                                    bocoTapD01.setTag(specialTopicInfo1);
                                    Map<String, String> map1 = specialTopicInfo1.getSpecialTopicMap();
                                    // Every entry in the map, not only the five keys drawn below,
                                    // feeds the maximum. Float.MIN_VALUE is the smallest positive
                                    // float, so if all values are 0, each bar gets height 0 in
                                    // setBarView and is then raised to the minimum height.
                                    float maxValue = Float.MIN_VALUE;
                                    for (Map.Entry<String, String> entry : map1.entrySet()) {
                                        maxValue = Math.max(maxValue, Float.valueOf(entry.getValue()));
                                    }
                                    // Example: with counts 10, 20, 5, 0 and 40, the maximum is 40,
                                    // so the first bar gets a quarter of the maximum height.
                                    setBarView(bocoColumnD11sp, bocoTvD11current, Float.valueOf(map1.get("待接单数量")), maxValue);
                                    setBarView(bocoColumnD12sp, bocoTvD12current, Float.valueOf(map1.get("待出发数量")), maxValue);
                                    setBarView(bocoColumnD13sp, bocoTvD13current, Float.valueOf(map1.get("待到达数量")), maxValue);
                                    setBarView(bocoColumnD14sp, bocoTvD14current, Float.valueOf(map1.get("正在处理数量")), maxValue);
                                    setBarView(bocoColumnD15sp, bocoTvD15current, Float.valueOf(map1.get("待审批数量")), maxValue);
                                } catch (Exception e) {}

                                try {
                                    SpecialTopicInfo specialTopicInfo2 = allIndexList.get(1);
                                    bocoTapD02.setTag(specialTopicInfo2);
                                    Map<String, String> map2 = specialTopicInfo2.getSpecialTopicMap();
                                    bocoTvD201.setText(map2.get("标配人数"));
                                    bocoTvD202.setText(map2.get("实配人数"));
                                    bocoTvD203.setText(map2.get("适配率"));
                                } catch (Exception e) {}

                                try {
                                    SpecialTopicInfo specialTopicInfo3 = allIndexList.get(2);
                                    bocoTapD03.setTag(specialTopicInfo3);
                                    Map<String, String> map3 = specialTopicInfo3.getSpecialTopicMap();
                                    // The two rate keys are left out of the maximum because they
                                    // are drawn on a fixed 0 to 100 scale below. This keeps a
                                    // large rate from flattening the count bars.
                                    float maxValue1 = Float.MIN_VALUE;
                                    for (Map.Entry<String, String> entry : map3.entrySet()) {
                                        if(!entry.getKey().equals("巡检制定率")&&!entry.getKey().equals("巡检完成率")) {
                                            maxValue1 = Math.max(maxValue1, Float.valueOf(entry.getValue()));
                                        }
                                    }
                                    setBarView(bocoColumnD31sp, bocoTvD31current, Float.valueOf(map3.get("应制定巡检量")), maxValue1);
                                    setBarView(bocoColumnD32sp, bocoTvD32current, Float.valueOf(map3.get("实际制定量")), maxValue1);
                                    setBarView(bocoColumnD33sp, bocoTvD33current, Float.valueOf(map3.get("实际巡检量")), maxValue1);
                                    // A rate of 85.5 gives a bar 85.5% of the maximum height and
                                    // the label "85.5".
                                    setBarView(bocoColumnD34sp, bocoTvD34current, Float.valueOf(map3.get("巡检制定率")), 100f);
                                    setBarView(bocoColumnD35sp, bocoTvD35current, Float.valueOf(map3.get("巡检完成率")), 100f);
                                } catch (Exception e) {}

                            }
                        }
                        // This is always true at this point, because the flag was cleared at the
                        // top of onSuccess.
                        if (mIsRequesing == false) {
                            ((BaseActivity) activity).dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        // The flag is cleared first so the check below dismisses the progress
                        // dialog before the error message is shown.
                        mIsRequesing = false;
                        if (mIsRequesing == false) {
                            ((BaseActivity) activity).dismissProgress();
                        }
                        ((BaseActivity) activity).infoToast(msg, Toast.LENGTH_SHORT, true);
                    }

                }, false, null);
    }

    /**
     * True only while a request is in flight; it is set just before rxRequest and reset in each
     * callback.
     */
    private boolean mIsRequesing = false;

    /**
     * For each map, the "color" string is parsed with Color.parseColor and "value" is cast to
     * Float, so a missing or wrong-typed entry throws. Each series spans 0 to mSeriesMax and gets
     * an event that animates it to its value after a 1000 ms delay.
     */
    private void setPieView(DPieView pieView, List<HashMap<String, Object>> dataList) {
        for (Map<String, Object> map : dataList) {
            final SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor((String) map.get("color")))
                    .setCapRounded(false)
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(true)
                    .build();
            // The index returned by addSeries ties the following event to this series.
            int seriesIndex = pieView.addSeries(seriesItem);
            pieView.addEvent(new DEvent.Builder((Float) map.get("value"))
                    .setIndex(seriesIndex)
                    .setDelay(1000)
                    .build());
        }
    }

    /**
     * The bar height is the maximum height when cuValue is above or equal to maxValue (unless both
     * are 0), and otherwise scales linearly. Example: with a maxHeight of 200 px, a value of 30
     * and a max of 60, the height is 100 px.
     */
    private void setBarView(View view, @Nullable TextView textView, float cuValue, float maxValue) {
        int minHeight = getResources().getDimensionPixelSize(R.dimen.boco_minheight_column);
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.boco_maxheight_column);

        FrameLayout.LayoutParams spParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (cuValue > maxValue) {
            spParams.height = maxHeight;
        } else if (cuValue < maxValue) {
            spParams.height = (int) (maxHeight * cuValue / maxValue);
        } else if (cuValue == 0) {
            spParams.height = minHeight;
        } else {
            spParams.height = maxHeight;
        }
        //处理极小数字
        if (spParams.height == 0) {
            spParams.height = minHeight;
        }
        view.setLayoutParams(spParams);

        if (textView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // The label's bottom margin equals the bar height, so the label moves up with the top
            // of the bar.
            layoutParams.setMargins(0, 0, 0, spParams.height);
            textView.setLayoutParams(layoutParams);
            // The two rate labels keep up to two decimals; all other labels are rounded to a whole
            // number.
            if(textView.equals(bocoTvD34current)||textView.equals(bocoTvD35current)){
                textView.setText("" + decimalFormat1.format(cuValue));
            }else {
                textView.setText("" + decimalFormat.format(cuValue));
            }
        }
    }

    /**
     * The "0" pattern uses DecimalFormat's default half-even rounding, so 2.5 shows as "2" and 3.5
     * as "4".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");//格式化设置
    private DecimalFormat decimalFormat1 = new DecimalFormat("###.##");//格式化设置

    /**
     * All three cards take the same path; what each opens depends only on the tag set in
     * onSuccess.
     */
    @OnClick({R.id.boco_tap_d_01, R.id.boco_tap_d_02, R.id.boco_tap_d_03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boco_tap_d_01:
            case R.id.boco_tap_d_02:
            case R.id.boco_tap_d_03:
                // Before a successful reply the tag is null, so a tap does nothing.
                goNext(view.getTag());
                break;
            default:
                break;
        }
    }

    private void goNext(Object object) {
        // The instanceof check also rejects null, so a card whose data failed to load opens
        // nothing.
        if (object instanceof SpecialTopicInfo) {
            Intent intent = new Intent(this, SpecialStatisticsMainActivity.class);
            intent.putExtra(Constant.SPECIALTOPIC_INFO, (SpecialTopicInfo) object);
            startActivity(intent);
        }
    }
}
