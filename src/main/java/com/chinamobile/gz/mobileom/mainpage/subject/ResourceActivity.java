/*
 * Shows a resource overview screen: once the region id is read from stored data and the views are
 * bound, one request fetches special-topic data for that region. The success callback fills three
 * ring charts from the first topic and three bar columns from the second. Both cards keep their
 * topic as a view tag, so a tap opens the statistics screen for that topic. A progress dialog is
 * shown before the request and dismissed by either callback; a failure shows its message as a
 * toast. A parse error in one topic is logged and does not stop the other topic's views from being
 * filled.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.Log;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceActivity extends BaseBmdpActivity {
    /**
     * Three ring charts: base stations by generation, cells by generation, and BSC against RNC.
     * Each one gets its arcs through setPieView.
     */
    @BindView(R.id.dynamicArcView1)
    DPieView dynamicArcView1;

    @BindView(R.id.dynamicArcView2)
    DPieView dynamicArcView2;

    @BindView(R.id.dynamicArcView3)
    DPieView dynamicArcView3;

    /**
     * Card for the first topic; its tag holds that topic once loaded, and onViewClicked passes the
     * tag on.
     */
    @BindView(R.id.boco_tap_r_1)
    CardView bocoTapR1;

    /**
     * Value label, column and time label for the first bar; setBarView sets the column height and
     * the label's bottom margin, and nothing here writes the time label.
     */
    @BindView(R.id.boco_tv_r2_1current)
    TextView bocoTvR21current;

    @BindView(R.id.boco_column_r2_1sp)
    View bocoColumnR21sp;

    @BindView(R.id.boco_tv_r2_1time)
    TextView bocoTvR21time;

    @BindView(R.id.boco_tv_r2_2current)
    TextView bocoTvR22current;

    @BindView(R.id.boco_column_r2_2sp)
    View bocoColumnR22sp;

    @BindView(R.id.boco_tv_r2_2time)
    TextView bocoTvR22time;

    @BindView(R.id.boco_tv_r2_3current)
    TextView bocoTvR23current;

    @BindView(R.id.boco_column_r2_3sp)
    View bocoColumnR23sp;

    @BindView(R.id.boco_tv_r2_3time)
    TextView bocoTvR23time;

    /**
     * Card for the second topic; its tag is set only when index 1 of the reply exists.
     */
    @BindView(R.id.boco_tap_r_2)
    CardView bocoTapR2;


    /**
     * Legend labels for base-station counts, filled in the order 4G, 3G, 2G.
     */
    @BindView(R.id.jzText1)
    TextView jzText1;
    @BindView(R.id.jzText2)
    TextView jzText2;
    @BindView(R.id.jzText3)
    TextView jzText3;
    /**
     * Legend labels for cell counts, filled in the order 4G, 3G, 2G.
     */
    @BindView(R.id.xqText1)
    TextView xqText1;
    @BindView(R.id.xqText2)
    TextView xqText2;
    @BindView(R.id.xqText3)
    TextView xqText3;
    /**
     * Legend labels for the BSC and RNC counts.
     */
    @BindView(R.id.bscText)
    TextView bscText;
    @BindView(R.id.rncText)
    TextView rncText;


    /**
     * Holds the binding made in initView; calling unbind on it clears the view fields and both
     * click listeners.
     */
    Unbinder unbinder;
    //请求超时 
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30 * 1000;
    /**
     * Service method name sent along with IindicatorService.class to BMDPRxRequest.
     */
    private static final String METHOD_NAME = "getSpecialTopicInfo";
    /**
     * Stays null when no region info is stored, and the request then carries a null area id.
     */
    private String mUserRegionId;
    /**
     * Created on the first request and reused, so the request and its listener share one reference
     * to this screen.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Upper end of every arc's range; arc values are percentages, so 100 fills the ring.
     */
    private final float mSeriesMax = 100;
    private boolean mIsRequesing = false;
    /**
     * The pattern prints no decimals; with the default half-even rounding, 12.5 prints as "12".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");// 数据转换


    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Read here because getSpecialTopicInfo, started from initAction, sends this region's id.
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
        }
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setTitle("资源全局视图");
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.activity_resource;
    }

    @Override
    protected void initView() {
        super.initView();
        // The success callback writes to these fields, so binding has to happen before any
        // response arrives.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initAction() {
        super.initAction();
        // The only place in this screen that starts the data request.
        getSpecialTopicInfo();

    }

    /**
     * Sends flag "B1" with the user's area id, and the listener below renders the reply on this
     * screen.
     */
    private void getSpecialTopicInfo() {
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }

        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        SpecialTopicRequest specialTopicRequest = new SpecialTopicRequest();
        specialTopicRequest.setFlag("B1");
        specialTopicRequest.setAreaId(mUserRegionId);
        mIsRequesing = true;
        // Captured so the anonymous listener can call this screen's dismissProgress and infoToast.
        final ResourceActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, METHOD_NAME, specialTopicRequest, TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing = false;
                        // A null or empty data list touches no view and goes straight on to the
                        // progress dismissal below.
                        if (result == null || result.getDataList() == null || result.getDataList().isEmpty()) {
                        } else {
                            // Order in the list matters: index 0 feeds the ring charts and index 1
                            // feeds the bars.
                            List<SpecialTopicInfo> allIndexList = (ArrayList<SpecialTopicInfo>) result.getDataList();
                            if (allIndexList != null && !allIndexList.isEmpty()) {

                                // Each try block covers one topic. A missing key (parseFloat of
                                // null) or a non-numeric value ends that block with a log entry. Views
                                // already set before the failure keep their new values.
                                try {
                                    // Index 0 always exists after the non-empty check above.
                                    SpecialTopicInfo specialTopicInfo1 = allIndexList.get(0);
                                    // Stored so that a tap on the first card can hand this topic
                                    // to the next screen.
                                    bocoTapR1.setTag(specialTopicInfo1);
                                    Map<String, String> map1 = specialTopicInfo1.getSpecialTopicMap();

                                    //基站
                                    List<Map<String, Object>> arcsList = new ArrayList<>();
                                    // Values arrive as strings under fixed labels; parseFloat
                                    // accepts decimals, and the legend below truncates them with
                                    // an int cast, so 12.7 shows as 12.
                                    float num_2g = Float.parseFloat(map1.get("2G基站"));
                                    float num_3g = Float.parseFloat(map1.get("3G基站"));
                                    float num_4g = Float.parseFloat(map1.get("4G基站"));

                                    jzText1.setText("4G基站-" + ((int) num_4g));
                                    jzText2.setText("3G基站-" + ((int) num_3g));
                                    jzText3.setText("2G基站-" + ((int) num_2g));

                                    // Each generation's share of the total in percent; for
                                    // example, 2G=10, 3G=30 and 4G=60 give 10, 30 and 60.
                                    float num_2g_rate = num_2g / (num_2g + num_3g + num_4g) * 100;
                                    float num_3g_rate = num_3g / (num_2g + num_3g + num_4g) * 100;
                                    float num_4g_rate = num_4g / (num_2g + num_3g + num_4g) * 100;
                                    float values[] = {num_2g_rate, num_3g_rate, num_4g_rate};
                                    Map<String, Object> mapJz1 = new HashMap<>();
                                    Map<String, Object> mapJz2 = new HashMap<>();
                                    Map<String, Object> mapJz3 = new HashMap<>();
                                    // Sorting ascending lets each arc end at a running total. In
                                    // the example the three maps get 10, 40 and 100, and the color
                                    // checks pick the generation whose share sits at that
                                    // position: 2G, then 3G, then 4G.
                                    Arrays.sort(values);
                                    mapJz1.put("value", values[0]);
                                    // Each slot is matched by exact comparison with the unsorted
                                    // rates; when two rates are equal, the later matching check
                                    // sets the color, so both slots get the same color.
                                    if (values[0] == num_2g_rate) {
                                        mapJz1.put("color", "#FFB18CF3");
                                    }
                                    if (values[0] == num_3g_rate) {
                                        mapJz1.put("color", "#FF30E373");
                                    }
                                    if (values[0] == num_4g_rate) {
                                        mapJz1.put("color", "#FF57ABF4");
                                    }
                                    mapJz2.put("value", values[0] + values[1]);
                                    if (values[1] == num_2g_rate) {
                                        mapJz2.put("color", "#FFB18CF3");
                                    }
                                    if (values[1] == num_3g_rate) {
                                        mapJz2.put("color", "#FF30E373");
                                    }
                                    if (values[1] == num_4g_rate) {
                                        mapJz2.put("color", "#FF57ABF4");
                                    }
                                    // If all three counts are zero, every share is NaN and no
                                    // check matches, so the map has no color; setPieView then
                                    // fails and the catch below logs it.
                                    mapJz3.put("value", values[0] + values[1] + values[2]);
                                    if (values[2] == num_2g_rate) {
                                        mapJz3.put("color", "#FFB18CF3");
                                    }
                                    if (values[2] == num_3g_rate) {
                                        mapJz3.put("color", "#FF30E373");
                                    }
                                    if (values[2] == num_4g_rate) {
                                        mapJz3.put("color", "#FF57ABF4");
                                    }
                                    // Added largest first, so the full ring goes in before the
                                    // shorter arcs: 100, then 40, then 10 in the example.
                                    arcsList.add(mapJz3);
                                    arcsList.add(mapJz2);
                                    arcsList.add(mapJz1);
                                    setPieView(dynamicArcView1, arcsList);

                                    //小区

                                    List<Map<String, Object>> arcsList2 = new ArrayList<>();
                                    // Same steps as the base-station chart, using cell counts and
                                    // the same color for each generation.
                                    float num_2g_cell = Float.parseFloat(map1.get("2G小区"));
                                    float num_3g_cell = Float.parseFloat(map1.get("3G小区"));
                                    float num_4g_cell = Float.parseFloat(map1.get("4G小区"));


                                    xqText1.setText("4G小区-" + ((int)num_4g_cell));
                                    xqText2.setText("3G小区-" + ((int) num_3g_cell));
                                    xqText3.setText("2G小区-" + ((int) num_2g_cell));


                                    float num_2g_cell_rate = num_2g_cell / (num_2g_cell + num_3g_cell + num_4g_cell) * 100;
                                    float num_3g_cell_rate = num_3g_cell / (num_2g_cell + num_3g_cell + num_4g_cell) * 100;
                                    float num_4g_cell_rate = num_4g_cell / (num_2g_cell + num_3g_cell + num_4g_cell) * 100;
                                    float values_cell[] = {num_2g_cell_rate, num_3g_cell_rate, num_4g_cell_rate};
                                    Arrays.sort(values_cell);
                                    Map<String, Object> map_cell1 = new HashMap<>();
                                    Map<String, Object> map_cell2 = new HashMap<>();
                                    Map<String, Object> map_cell3 = new HashMap<>();
                                    map_cell1.put("value", values_cell[0]);
                                    if (values_cell[0] == num_2g_cell_rate) {
                                        map_cell1.put("color", "#FFB18CF3");
                                    }
                                    if (values_cell[0] == num_3g_cell_rate) {
                                        map_cell1.put("color", "#FF30E373");
                                    }
                                    if (values_cell[0] == num_4g_cell_rate) {
                                        map_cell1.put("color", "#FF57ABF4");
                                    }
                                    map_cell2.put("value", values_cell[0] + values_cell[1]);
                                    if (values_cell[1] == num_2g_cell_rate) {
                                        map_cell2.put("color", "#FFB18CF3");
                                    }
                                    if (values_cell[1] == num_3g_cell_rate) {
                                        map_cell2.put("color", "#FF30E373");
                                    }
                                    if (values_cell[1] == num_4g_cell_rate) {
                                        map_cell2.put("color", "#FF57ABF4");
                                    }
                                    map_cell3.put("value", values_cell[0] + values_cell[1] + values_cell[2]);
                                    if (values_cell[2] == num_2g_cell_rate) {
                                        map_cell3.put("color", "#FFB18CF3");
                                    }
                                    if (values_cell[2] == num_3g_cell_rate) {
                                        map_cell3.put("color", "#FF30E373");
                                    }
                                    if (values_cell[2] == num_4g_cell_rate) {
                                        map_cell3.put("color", "#FF57ABF4");
                                    }
                                    arcsList2.add(map_cell3);
                                    arcsList2.add(map_cell2);
                                    arcsList2.add(map_cell1);
                                    setPieView(dynamicArcView2, arcsList2);


                                    //BSC/RNC
                                    List<Map<String, Object>> arcsList3 = new ArrayList<>();
                                    // BSC and RNC counts; the legend truncates them with an int
                                    // cast like the others.
                                    float num_bsc = Float.parseFloat(map1.get("bsc"));

                                    float num_rnc = Float.parseFloat(map1.get("rnc"));


                                    bscText.setText("BSC-" + ((int) num_bsc));
                                    rncText.setText("RNC-" + ((int) num_rnc));

                                    // For example, bsc=30 and rnc=10 give 75 and 25.
                                    float bsc_rate=num_bsc/(num_bsc+num_rnc)*100;
                                    float rnc_rate=num_rnc/(num_bsc+num_rnc)*100;
                                    // The larger share becomes a full arc of 100 added first, and
                                    // the smaller share is added after it at its own value, so in
                                    // the example BSC gets 100 and RNC 25. Equal shares take the
                                    // else branch, so RNC gets the full ring.
                                    if (bsc_rate > rnc_rate) {
                                        Map<String, Object> mapBsc = new HashMap<>();
                                        mapBsc.put("value", 100f);
                                        mapBsc.put("color", "#FF57ABF4");
                                        Map<String, Object> mapRnc = new HashMap<>();
                                        mapRnc.put("value", rnc_rate);
                                        mapRnc.put("color", "#FF30E373");
                                        arcsList3.add(mapBsc);
                                        arcsList3.add(mapRnc);
                                    } else {
                                        Map<String, Object> mapBsc = new HashMap<>();
                                        mapBsc.put("value", bsc_rate);
                                        mapBsc.put("color", "#FF57ABF4");
                                        Map<String, Object> mapRnc = new HashMap<>();
                                        mapRnc.put("value",  100f);
                                        mapRnc.put("color", "#FF30E373");
                                        arcsList3.add(mapRnc);
                                        arcsList3.add(mapBsc);
                                    }

                                    setPieView(dynamicArcView3, arcsList3);


                                } catch (Exception ex) {
                                    Log.e("ResourceActivity", "Failed to show pie data of first topic", ex);
                                }


                                try {

                                    // Throws when the reply has only one topic; the catch logs it,
                                    // and the second card keeps no tag.
                                    SpecialTopicInfo specialTopicInfo2 = allIndexList.get(1);
                                    bocoTapR2.setTag(specialTopicInfo2);
                                    Map<String, String> map2 = specialTopicInfo2.getSpecialTopicMap();
                                    // The scale is the largest value in the whole map, not only
                                    // the three bars, so each bar's height is its share of that
                                    // maximum. Any value in the map that is not a number stops all
                                    // three bars.
                                    float max = Float.MIN_VALUE;
                                    for (Map.Entry<String, String> entry : map2.entrySet()) {
                                        max = Math.max(max, Float.valueOf(entry.getValue()));
                                    }


                                    // A missing key makes Float.valueOf(null) throw, which leaves
                                    // the later bars unset.
                                    setBarView(bocoColumnR21sp, bocoTvR21current, Float.valueOf(map2.get("站点")), max);
                                    setBarView(bocoColumnR22sp, bocoTvR22current, Float.valueOf(map2.get("机房")), max);
                                    setBarView(bocoColumnR23sp, bocoTvR23current, Float.valueOf(map2.get("资源点")), max);

                                } catch (Exception ex) {
                                    Log.e("ResourceActivity", "Failed to show bar data of second topic", ex);
                                }


                            }
                        }

                        // mIsRequesing was cleared at the start of this callback, so the dialog is
                        // dismissed on every success path, including empty data.
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }

                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        // Clears the flag and dismisses the dialog before showing the message as a
                        // short toast.
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);

                    }
                }, false, null);
    }


    /**
     * Adds one series per map to the chart in list order, each with range 0 to mSeriesMax. It then
     * adds an event for that series' index carrying the map's value, with a delay of 10. Each map
     * needs a "color" string that Color.parseColor accepts and a "value" holding a Float.
     */
    private void setPieView(final DPieView dynamicArcView, List<Map<String, Object>> arcsList) {

        for (Map<String, Object> item : arcsList) {
            SeriesItem myStP = new SeriesItem.Builder(Color.parseColor((String) item.get("color")))
                    .setCapRounded(false)
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(true)
                    .build();
            int myStPI = dynamicArcView.addSeries(myStP);
            // The cast unboxes the stored Float; the rate values and 100f put into the maps are
            // all autoboxed to Float, so this cast succeeds.
            dynamicArcView.addEvent(new DEvent.Builder((float) item.get("value"))
                    .setIndex(myStPI)
                    .setDelay(10)
                    .build());

        }

    }


    /**
     * Sizes the column from cuValue relative to maxValue within the two dimension resources, then
     * writes the value into textView and raises the label by the column height. For example, a
     * maxHeight of 300 px with max 200 and value 50 gives 75 px.
     */
    private void setBarView(final View view, @Nullable TextView textView, final float cuValue, float maxValue) {
        int minHeight = getResources().getDimensionPixelSize(R.dimen.boco_minheight_column);
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.boco_maxheight_column);
        FrameLayout.LayoutParams bocoColumnR21spParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Values above the maximum are capped at full height; equal values that are not zero also
        // get full height.
        if (cuValue > maxValue) {
            bocoColumnR21spParams.height = maxHeight;
        } else if (cuValue < maxValue) {
            bocoColumnR21spParams.height = (int) (maxHeight * cuValue / maxValue);
        } else {
            // When the value and the maximum are both zero, the column still shows at minimum
            // height.
            if (cuValue == 0) {
                bocoColumnR21spParams.height = minHeight;
            } else {
                bocoColumnR21spParams.height = maxHeight;
            }
        }
        // Small ratios can truncate to 0, as 300 * 1 / 1000 = 0.3 becomes 0; such columns get
        // minHeight so they stay visible.
        if (bocoColumnR21spParams.height == 0) {
            bocoColumnR21spParams.height = minHeight;
        }
        view.setLayoutParams(bocoColumnR21spParams);
        if (textView != null) {
            textView.setText("" + decimalFormat.format(cuValue));
            FrameLayout.LayoutParams bocoTvR21currentParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // The bottom margin equals the column height, so the label moves up together with the
            // column.
            bocoTvR21currentParams.setMargins(0, 0, 0, bocoColumnR21spParams.height);
            textView.setLayoutParams(bocoTvR21currentParams);
        }
    }


    /**
     * Both cards share one handler, and each carries its topic as a tag set in the success
     * callback.
     */
    @OnClick({R.id.boco_tap_r_1, R.id.boco_tap_r_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boco_tap_r_1:
            case R.id.boco_tap_r_2:
                goNext(view.getTag());
                break;
        }
    }

    /**
     * Opens the statistics screen with the topic as an extra. A null tag, meaning no data yet or
     * no second topic, fails the instanceof check, so the tap does nothing.
     */
    private void goNext(Object tag) {
        if (tag instanceof SpecialTopicInfo) {
            Intent itent = new Intent(this, SpecialStatisticsMainActivity.class);
            itent.putExtra(Constant.SPECIALTOPIC_INFO, (SpecialTopicInfo) tag);
            startActivity(itent);
        }
    }
}
