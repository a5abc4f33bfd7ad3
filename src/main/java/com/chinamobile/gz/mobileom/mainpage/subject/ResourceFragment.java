/*
 * Shows a resource dashboard with two tappable cards, filled from special-topic data for the
 * user's region as three percentage rings and three proportional bars. The region id is read from
 * shared storage before the view exists, and ButterKnife binds the views. The request is sent when
 * the fragment first starts its actions and again each time it is unhidden. The first list item
 * feeds the rings and card one, the second feeds the bars and card two, and each item is stored as
 * its card's tag so a tap opens the statistics screen with it. Progress shows while the request
 * runs and is dismissed on success or failure.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceFragment extends BaseBmdpFragment {

    @BindView(R.id.dynamicArcView1)
    DPieView dynamicArcView1;
    @BindView(R.id.dynamicArcView2)
    DPieView dynamicArcView2;
    @BindView(R.id.dynamicArcView3)
    DPieView dynamicArcView3;
    @BindView(R.id.boco_tap_r_1)
    CardView bocoTapR1;
    @BindView(R.id.bscText)
    TextView bscText;
    @BindView(R.id.jzText1)
    TextView jzText1;
    @BindView(R.id.jzText2)
    TextView jzText2;
    @BindView(R.id.jzText3)
    TextView jzText3;
    @BindView(R.id.rncText)
    TextView rncText;
    @BindView(R.id.xqText1)
    TextView xqText1;
    @BindView(R.id.xqText2)
    TextView xqText2;
    @BindView(R.id.xqText3)
    TextView xqText3;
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
    @BindView(R.id.boco_tap_r_2)
    CardView bocoTapR2;

    /**
     * Upper end of every ring's range; ring values are percentages of a whole, so a full ring is
     * 100.
     */
    private final float mSeriesMax = 100f;

    /**
     * Set just before each request is sent and cleared at the start of both callbacks.
     */
    private boolean mIsRequesing = false;
    private static final String METHOD_NAME = "getSpecialTopicInfo";
    /**
     * Request timeout handed to rxRequest: 30 000 ms.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30*1000;
    /**
     * Created once, from the first host activity, then reused by every later request and its
     * listener.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Stays null when no region was saved, and the request then carries a null area id.
     */
    private String mUserRegionId;

    /**
     * Pattern with no fraction digits, so bar labels show whole numbers; 12.6 is shown as 13.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Region saved earlier under the regionInfo key, read here so the id is ready before the
        // first request goes out.
        RegionInfo mRegionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (mRegionInfo!=null){
            mUserRegionId=mRegionInfo.getRegionId();
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.fragment_resource;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must run before any request callback touches the bound fields; the returned unbinder is
        // kept in the inherited field.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initAction() {
        super.initAction();
        // First load of the data, once the views are bound.
        getSpecialTopicInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again; hiding it sends nothing.
        if(!hidden){
            getSpecialTopicInfo();
        }
    }

    /**
     * Sends one getSpecialTopicInfo request with flag B1 and the user's area id, then fills both
     * cards in the success callback. The cast assumes the host is a BaseActivity, and the listener
     * keeps a strong reference to it for the progress and toast calls.
     */
    private void getSpecialTopicInfo() {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        SpecialTopicRequest request = new SpecialTopicRequest();
        request.setFlag("B1");
        request.setAreaId(mUserRegionId);
        mIsRequesing = true;
        // Runs asynchronously; the listener below receives either the response or an error
        // message.
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class,
                METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse t) {
                        mIsRequesing = false;
                        // A null or empty list leaves the cards and their tags as they were; the
                        // progress is still dismissed further down.
                        if (t != null && t.getDataList() != null && !t.getDataList().isEmpty()) {
                            List<SpecialTopicInfo> allIndexList = (ArrayList<SpecialTopicInfo>) t.getDataList();
                            if(allIndexList==null||allIndexList.isEmpty()){
                                return;
                            }
                            // Card one has its own try: a missing key makes parseFloat(null) throw
                            // NullPointerException, which is logged here without stopping card
                            // two.
                            try {
                                SpecialTopicInfo specialTopicInfo = allIndexList.get(0);
                                // Tag read back by onViewClicked to open the statistics screen for
                                // this item.
                                bocoTapR1.setTag(specialTopicInfo);
                                Map<String, String> specialTopicMap = specialTopicInfo.getSpecialTopicMap();

                                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

                                float num2G = Float.parseFloat(specialTopicMap.get("2G基站"));
                                float num3G = Float.parseFloat(specialTopicMap.get("3G基站"));
                                float num4G = Float.parseFloat(specialTopicMap.get("4G基站"));

                                jzText1.setText("4G基站-" + (int) num4G);
                                jzText2.setText("3G基站-" + (int) num3G);
                                jzText3.setText("2G基站-" + (int) num2G);

                                // Share of each generation in percent; 10, 30 and 60 base stations
                                // give 10, 30 and 60.
                                float rate2g = num2G / (num2G + num3G + num4G) * 100;
                                float rate3g = num3G / (num2G + num3G + num4G) * 100;
                                float rate4g = num4G / (num2G + num3G + num4G) * 100;

                                float[] a = new float[]{rate2g, rate3g, rate4g};


                                Map<String, Object> map5 = null;
                                Map<String, Object> map6 = null;
                                Map<String, Object> map7 = null;
                                // Sorted ascending so the rings can be stacked as running totals;
                                // each slot then takes the fixed color of the generation whose
                                // rate it equals.
                                Arrays.sort(a);


                                // Smallest share alone; every generation keeps the same color in
                                // whichever slot it lands.
                                map5 = new HashMap<String, Object>();
                                map5.put("value", a[0]);
                                if (a[0] == rate2g) {
                                    map5.put("color", "#FFB18CF3");
                                }
                                if (a[0] == rate3g) {
                                    map5.put("color", "#FF30E373");
                                }
                                if (a[0] == rate4g) {
                                    map5.put("color", "#FF57ABF4");
                                }

                                map6 = new HashMap<String, Object>();
                                // Running total of the two smallest shares.
                                map6.put("value", a[0] + a[1]);
                                if (a[1] == rate2g) {
                                    map6.put("color", "#FFB18CF3");
                                }
                                if (a[1] == rate3g) {
                                    map6.put("color", "#FF30E373");
                                }
                                if (a[1] == rate4g) {
                                    map6.put("color", "#FF57ABF4");
                                }

                                map7 = new HashMap<String, Object>();
                                // Sum of all three shares, about 100, so this ring is full.
                                map7.put("value", a[0] + a[1] + a[2]);
                                if (a[2] == rate2g) {
                                    map7.put("color", "#FFB18CF3");
                                }
                                if (a[2] == rate3g) {
                                    map7.put("color", "#FF30E373");
                                }
                                if (a[2] == rate4g) {
                                    map7.put("color", "#FF57ABF4");
                                }

                                // Added largest first. If later series draw over earlier ones,
                                // each color shows only its own share: rates 10, 30 and 60 give
                                // values 100, 40 and 10, leaving visible arcs of 60, 30 and 10.
                                data.add(map7);
                                data.add(map6);
                                data.add(map5);
                                setPieView(dynamicArcView1, data);


                                // Second ring repeats the same stacking with cell counts instead
                                // of base-station counts.
                                List<Map<String, Object>> data2 = new ArrayList<Map<String, Object>>();

                                float num2GS = Float.parseFloat(specialTopicMap.get("2G小区"));
                                float num3GS = Float.parseFloat(specialTopicMap.get("3G小区"));
                                float num4GS = Float.parseFloat(specialTopicMap.get("4G小区"));

                                xqText1.setText("4G小区-" + (int) num4GS);
                                xqText2.setText("3G小区-" + (int) num3GS);
                                xqText3.setText("2G小区-" + (int) num2GS);

                                float rate2gS = num2GS / (num2GS + num3GS + num4GS) * 100;
                                float rate3gS = num3GS / (num2GS + num3GS + num4GS) * 100;
                                float rate4gS = num4GS / (num2GS + num3GS + num4GS) * 100;
                                float[] b = new float[]{rate2gS, rate3gS, rate4gS};

                                Arrays.sort(b);

                                Map<String, Object> map55 = null;
                                Map<String, Object> map66 = null;
                                Map<String, Object> map77 = null;
                                map55 = new HashMap<String, Object>();
                                map55.put("value", b[0]);
                                if (b[0] == rate2gS) {
                                    map55.put("color", "#FFB18CF3");
                                }
                                if (b[0] == rate3gS) {
                                    map55.put("color", "#FF30E373");
                                }
                                if (b[0] == rate4gS) {
                                    map55.put("color", "#FF57ABF4");
                                }

                                map66 = new HashMap<String, Object>();
                                map66.put("value", b[0] + b[1]);
                                if (b[1] == rate2gS) {
                                    map66.put("color", "#FFB18CF3");
                                }
                                if (b[1] == rate3gS) {
                                    map66.put("color", "#FF30E373");
                                }
                                if (b[1] == rate4gS) {
                                    map66.put("color", "#FF57ABF4");
                                }

                                map77 = new HashMap<String, Object>();
                                map77.put("value", b[0] + b[1] + b[2]);
                                if (b[2] == rate2gS) {
                                    map77.put("color", "#FFB18CF3");
                                }
                                if (b[2] == rate3gS) {
                                    map77.put("color", "#FF30E373");
                                }
                                if (b[2] == rate4gS) {
                                    map77.put("color", "#FF57ABF4");
                                }
                                data2.add(map77);
                                data2.add(map66);
                                data2.add(map55);
                                setPieView(dynamicArcView2, data2);

                                List<Map<String, Object>> data3 = new ArrayList<Map<String, Object>>();
                                float BSCnum = Float.parseFloat(specialTopicMap.get("bsc"));
                                float RNCnum = Float.parseFloat(specialTopicMap.get("rnc"));
                                bscText.setText("BSC-" + (int) BSCnum);
                                rncText.setText("RNC-" + (int) RNCnum);
                                // Each count's share of BSC plus RNC; 30 and 10 give 75 and 25.
                                float bscRate = BSCnum / (BSCnum + RNCnum) * 100;
                                float rncRate = RNCnum / (BSCnum + RNCnum) * 100;

                                // Two-part ring: the larger side is drawn as a full ring in its
                                // color, and the smaller share is added after it. With 75 and 25
                                // the list is 100 then 25.
                                if (bscRate > rncRate) {
                                    Map<String, Object> map8 = new HashMap<>();
                                    map8.put("value", 100f);
                                    map8.put("color", "#FF57ABF4");
                                    HashMap<String, Object> map9 = new HashMap<>();
                                    map9.put("value", rncRate);
                                    map9.put("color", "#FF30E373");

                                    data3.add(map8);
                                    data3.add(map9);
                                } else {
                                    Map<String, Object> map8 = new HashMap<>();
                                    map8.put("value", bscRate);
                                    map8.put("color", "#FF57ABF4");
                                    HashMap<String, Object> map9 = new HashMap<>();
                                    map9.put("value", 100f);
                                    map9.put("color", "#FF30E373");

                                    data3.add(map9);
                                    data3.add(map8);
                                }
                                setPieView(dynamicArcView3, data3);
                            }catch (Exception e){
                                Log.e("ResourceFragment", "Failed to update ring card", e);
                            }

                            try {
                                // Second item feeds card two; with fewer than two items get(1)
                                // throws and only the catch below runs.
                                SpecialTopicInfo specialTopicInfo2 = allIndexList.get(1);
                                bocoTapR2.setTag(specialTopicInfo2);
                                Map<String, String> specialTopicMap2 = specialTopicInfo2.getSpecialTopicMap();


                                // Starts at the smallest positive float, so max ends as the
                                // largest value over every entry in the map, not only the three
                                // keys drawn below. Each value must parse as a float.
                                float max = Float.MIN_VALUE;
                                for (Map.Entry<String, String> entry :
                                        specialTopicMap2.entrySet()) {
                                    max = Math.max(max,Float.valueOf(entry.getValue()));
                                }


                                // Each bar's height is its value's fraction of that max.
                                setBarView(bocoColumnR21sp, bocoTvR21current, Float.valueOf(specialTopicMap2.get("站点")), max);

                                setBarView(bocoColumnR22sp, bocoTvR22current, Float.valueOf(specialTopicMap2.get("机房")), max);

                                setBarView(bocoColumnR23sp, bocoTvR23current, Float.valueOf(specialTopicMap2.get("资源点")), max);
                            }catch (Exception e){
                                Log.e("ResourceFragment", "Failed to update bar card", e);
                            }

                        }

                        // Dismisses the progress shown when the request was sent, whether or not
                        // the list held usable data.
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }

                    }

                    @Override
                    public void onFail(String s, boolean b, SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
                        // Clears the flag, closes the progress and shows the error text in a short
                        // toast.
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            activity.dismissProgress();
                        }
                        activity.infoToast(s, Toast.LENGTH_SHORT, true);

                    }
                }, false, null);


    }

    /**
     * Replaces the view's series with one series and one animated event per map, in list order,
     * so a reload does not draw over the rings already there. Each map needs a "color"
     * string that Color.parseColor accepts and a Float "value". The cast from Object fails for any
     * other type.
     */
    private void setPieView(DPieView dynamicArcView, List<Map<String, Object>> data1) {
        dynamicArcView.deleteAll();
        for (int i = 0; i < data1.size(); i++) {
            Map<String, Object> map = data1.get(i);
            // Range 0 to mSeriesMax, so each event value reads as a percent of a full ring.
            SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor((String) map.get("color")))
                    .setCapRounded(false)
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(true)
                    .build();

            int seriesIndex = dynamicArcView.addSeries(seriesItem);
            // The value must be a boxed Float; the float primitives put into the maps above
            // autobox to Float.
            DEvent event = new DEvent.Builder((float) map.get("value"))
                    .setIndex(seriesIndex)
                    .setDelay(10)
                    .build();
            dynamicArcView.addEvent(event);

        }
    }

    /**
     * 进行柱状图设置
     */
    private void setBarView(View column, @Nullable TextView tvCurrent, float currentVal, float max) {
        // Bar heights are kept between these two dimension resources.
        final int minHeight = getResources().getDimensionPixelSize(R.dimen.boco_minheight_column);
        final int maxHeight = getResources().getDimensionPixelSize(R.dimen.boco_maxheight_column);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)
                column.getLayoutParams();
        float totalVal = max;
        // A value at or above max gets the full height; below it, height scales linearly, so
        // maxHeight 200 px with value 50 and max 200 gives 50 px.
        if(currentVal>=totalVal){
            param.height = maxHeight;
        }else if(currentVal<totalVal){
            param.height = (int) ((maxHeight * currentVal) / totalVal);
        }else if(currentVal==0f){
            param.height = minHeight;
        }else{
            param.height = maxHeight;
        }
        // A result that truncates to 0, such as a value of 0, is raised to minHeight so the bar
        // stays visible.
        if(param.height==0){
            param.height = minHeight;
        }
        column.setLayoutParams(param);
        if (tvCurrent != null) {
            FrameLayout.LayoutParams tvParam = (FrameLayout.LayoutParams)
                    tvCurrent.getLayoutParams();
            // A bottom margin equal to the bar height places the label just above the top of the
            // bar.
            tvParam.setMargins(0, 0, 0, param.height);
            tvCurrent.setLayoutParams(tvParam);
            tvCurrent.setText("" + decimalFormat.format(currentVal));
        }
    }

    /**
     * Both cards share this handler, and each passes its own tag.
     */
    @OnClick({R.id.boco_tap_r_1,  R.id.boco_tap_r_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.boco_tap_r_1:
                // The tag stays null until a successful response sets it, and until then a tap
                // does nothing.
                goNext( view.getTag());
                break;
            case R.id.boco_tap_r_2:
                goNext(view.getTag());
                break;
        }
    }

    private void goNext(Object tag) {
        // Only a SpecialTopicInfo tag starts SpecialStatisticsMainActivity, with the item carried
        // under Constant.SPECIALTOPIC_INFO.
        if(tag instanceof SpecialTopicInfo) {
            Intent intent = new Intent(getContext(), SpecialStatisticsMainActivity.class);
            intent.putExtra(Constant.SPECIALTOPIC_INFO,(SpecialTopicInfo)tag);
            startActivity(intent);
        }
    }
}
