/*
 * Shows a network-optimisation screen: one indicator request fetches special-topic data for the
 * user's stored region. The first returned topic sets six bar heights and value labels, and the
 * second fills five text fields. Each topic is also stored as the tag of its card, so a tap on a
 * card reads the tag back and opens the statistics screen with that topic. Views are bound in
 * initView and initAction starts the request, and the response callback, bar sizing and click
 * handling all share these bound view fields.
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

/**
 * The bound view fields stay null until ButterKnife.bind runs in initView, and the response
 * callback writes to them.
 */
public class NetWorkActivity extends BaseBmdpActivity {

    /**
     * Each of the six bar groups has a value label, a bar view whose height setBarView sets, and a
     * time label that is only bound in this class.
     */
    @BindView(R.id.boco_tv_n1_1current)
    TextView bocoTvN11current;
    @BindView(R.id.boco_column_n1_1sp)
    View bocoColumnN11sp;
    @BindView(R.id.boco_tv_n1_1time)
    TextView bocoTvN11time;
    @BindView(R.id.boco_tv_n1_2current)
    TextView bocoTvN12current;
    @BindView(R.id.boco_column_n1_2sp)
    View bocoColumnN12sp;
    @BindView(R.id.boco_tv_n1_2time)
    TextView bocoTvN12time;
    @BindView(R.id.boco_tv_n1_3current)
    TextView bocoTvN13current;
    @BindView(R.id.boco_column_n1_3sp)
    View bocoColumnN13sp;
    @BindView(R.id.boco_tv_n1_3ime)
    TextView bocoTvN13ime;
    @BindView(R.id.boco_tv_n1_4current)
    TextView bocoTvN14current;
    @BindView(R.id.boco_column_n1_4sp)
    View bocoColumnN14sp;
    @BindView(R.id.boco_tv_n1_4time)
    TextView bocoTvN14time;
    @BindView(R.id.boco_tv_n1_5current)
    TextView bocoTvN15current;
    @BindView(R.id.boco_column_n1_5sp)
    View bocoColumnN15sp;
    @BindView(R.id.boco_tv_n1_5time)
    TextView bocoTvN15time;
    @BindView(R.id.boco_tv_n1_6current)
    TextView bocoTvN16current;
    @BindView(R.id.boco_column_n1_6sp)
    View bocoColumnN16sp;
    @BindView(R.id.boco_tv_n1_6time)
    TextView bocoTvN16time;
    /**
     * Card for the first topic; onSuccess stores a SpecialTopicInfo in its tag, and onViewClicked
     * reads it back.
     */
    @BindView(R.id.boco_tap_n_01)
    CardView bocoTapN01;
    /**
     * Filled from the second topic's map; the neighbouring textView field is bound but not written
     * here.
     */
    @BindView(R.id.boco_tv_n2_01)
    TextView bocoTvN201;
    @BindView(R.id.boco_tv_n2_02)
    TextView bocoTvN202;
    @BindView(R.id.boco_tv_n2_03)
    TextView bocoTvN203;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.boco_tv_n2_04)
    TextView bocoTvN204;
    @BindView(R.id.boco_tv_n2_05)
    TextView bocoTvN205;
    /**
     * Card for the second topic, tagged the same way as the first.
     */
    @BindView(R.id.boco_tap_n_02)
    CardView bocoTapN02;


    /**
     * Timeout handed to rxRequest: 30000 ms is 30 seconds.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;
    private static final String METHOD_NAME = "getSpecialTopicInfo";

    /**
     * Created on the first request and then reused; both the request and its listener receive it.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Full scale for the bars: a value of 100 gives the maximum bar height.
     */
    private final float mSeriesMax = 100;

    Unbinder unbinder;
    /**
     * Set just before the request and cleared at the start of both callbacks, before the progress
     * dialog is dismissed.
     */
    private boolean mIsRequesing = false;
    /**
     * Stays null when no region info has been stored, and is then sent as a null area id.
     */
    private String mUserRegionId;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Reads the region object saved in shared storage under the key regionInfo.
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
        }
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setTitle("网络优化");
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.activity_network;
    }

    @Override
    protected void initView() {
        super.initView();
        // Assigns every @BindView field and the click handlers; the returned Unbinder is kept
        // here.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Starts the fetch as soon as the action step runs.
        getSpecialTopicInfo();
    }

    private void getSpecialTopicInfo() {
        if(mWeakActivity == null){
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        // This progress dialog stays up until onSuccess or onFail dismisses it.
        showProgress(R.drawable.boco_animation_mobileprogress,"正在获取专题数据",false);
        SpecialTopicRequest specialTopicRequest = new SpecialTopicRequest();
        // The request carries flag C1 and the user's region id as its area id.
        specialTopicRequest.setFlag("C1");
        specialTopicRequest.setAreaId(mUserRegionId);

        // Captured so the anonymous listener can call dismissProgress and infoToast on this
        // activity.
        final BaseActivity activity = this;
        mIsRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, "getSpecialTopicInfo",specialTopicRequest,
                TIMEOUT_MILSECONDS_RQINDEXGRID,new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse commMsgResponse) {
                        mIsRequesing = false;
                        // A null or empty response leaves every view unchanged, but the dialog is
                        // still dismissed below.
                        if (commMsgResponse == null
                                || commMsgResponse.getDataList() == null
                                || commMsgResponse.getDataList().isEmpty()) {
                        }else {
                            // The data list is cast to ArrayList and its elements are used as
                            // SpecialTopicInfo.
                            ArrayList<SpecialTopicInfo> specialTopicInfoLists = (ArrayList) commMsgResponse.getDataList();
                            if(specialTopicInfoLists == null || specialTopicInfoLists.isEmpty()){
                            }else{
                                SpecialTopicInfo specialTopicInfo;
                                // An exception ends this block at the failing step: a missing key
                                // makes Float.valueOf throw, so later bars keep their old size.
                                // The tag is set first, so the card stays clickable anyway.
                                try{
                                    specialTopicInfo = specialTopicInfoLists.get(0);
                                    bocoTapN01.setTag(specialTopicInfo);
                                    Map<String,String> mapInfo =  specialTopicInfo.getSpecialTopicMap();
                                    // Example: a map value of "98.456" gives a bar 98.456 percent
                                    // of the maximum height, labelled "98.46".
                                    setBarView(bocoColumnN11sp,bocoTvN11current,Float.valueOf(mapInfo.get("无线接通率")),mSeriesMax);
                                    setBarView(bocoColumnN12sp,bocoTvN12current,Float.valueOf(mapInfo.get("无线掉话率")),mSeriesMax);
                                    setBarView(bocoColumnN13sp,bocoTvN13current,Float.valueOf(mapInfo.get("切换成功率")),mSeriesMax);
                                    setBarView(bocoColumnN14sp,bocoTvN14current,Float.valueOf(mapInfo.get("弱覆盖占比")),mSeriesMax);
                                    setBarView(bocoColumnN15sp,bocoTvN15current,Float.valueOf(mapInfo.get("弱覆盖占比（室分）")),mSeriesMax);
                                    setBarView(bocoColumnN16sp,bocoTvN16current,Float.valueOf(mapInfo.get("CSFB回落成功率")),mSeriesMax);
                                }catch (Exception ex){

                                }
                                // A separate try, so a failure in the first block does not stop
                                // this one. A one-element list throws IndexOutOfBoundsException
                                // here, and the second card is left without a tag.
                                try{
                                    specialTopicInfo = specialTopicInfoLists.get(1);
                                    bocoTapN02.setTag(specialTopicInfo);
                                    Map<String,String> mapInfo =  specialTopicInfo.getSpecialTopicMap();
                                    bocoTvN201.setText(mapInfo.get("CSFB被叫寻呼成功率"));
                                    bocoTvN202.setText(mapInfo.get("CSFB被叫回落成功率"));
                                    bocoTvN203.setText(mapInfo.get("CSFB被叫接通率"));
                                    bocoTvN204.setText(mapInfo.get("SGs关联用户数"));
                                    bocoTvN205.setText(mapInfo.get("SGs联合普通位置更新成功率"));
                                }catch (Exception ex){
                                }
                            }
                        }

                        // mIsRequesing was cleared at the top of onSuccess, so every success path
                        // dismisses the dialog.
                        if(!mIsRequesing){
                            activity.dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String errorInfo, boolean isRetry, SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
                        mIsRequesing = false;
                        if(!mIsRequesing){
                            activity.dismissProgress();
                        }
                        // The error text from the request layer is shown as a short toast once the
                        // dialog is gone.
                        activity.infoToast(errorInfo, Toast.LENGTH_SHORT, true);
                    }
                },false,null);
    }

    /**
     * At most two decimals and no trailing zeros: 75.0 prints as "75" and 98.456 as "98.46".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###.##");
    /**
     * Adds one series per map, coloured by parsing its "color" string, with range 0 to mSeriesMax.
     * It then queues an event with delay 1000 that moves that series to the map's "value", which
     * must hold a Float for the cast to work.
     */
    private void setPieView(DPieView dPieView,List<HashMap<String,Object>> dataList){
        for (Map<String,Object> pieData:dataList
                ) {
            SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor((String) pieData.get("color")))
                    .setCapRounded(false)
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(true)
                    .build();

            int seriesItem1Index = dPieView.addSeries(seriesItem);
            DEvent dEvent = new DEvent.Builder((float) pieData.get("value"))
                    .setIndex(seriesItem1Index)
                    .setDelay(1000)
                    .build();
            dPieView.addEvent(dEvent);
        }
    }

    // Scales the bar to the value and lifts its label to the bar's top
    private void setBarView(View barSP,@Nullable TextView barTV ,float cuValue,float maxValue){
        // Both limits are dimension resources converted to pixels.
        final int BAR_MIN_HEIGHT = getResources().getDimensionPixelSize(R.dimen.boco_minheight_column);
        final int BAR_MAX_HEIGHT = getResources().getDimensionPixelSize(R.dimen.boco_maxheight_column);

        FrameLayout.LayoutParams layoutParamsSP = (FrameLayout.LayoutParams) barSP.getLayoutParams();
        // Example with a 200 px maximum and maxValue 100: 120 gives 200 px, 75 gives 150 px, and
        // 0.3 gives (int) 0.6 = 0, which the check below raises to the minimum.
        if(cuValue > maxValue){
            layoutParamsSP.height = BAR_MAX_HEIGHT;
        }else if(cuValue < maxValue){
            layoutParamsSP.height = (int)(BAR_MAX_HEIGHT * cuValue /maxValue);
        }else if(cuValue == 0){
            layoutParamsSP.height = BAR_MIN_HEIGHT;
        }else{
            layoutParamsSP.height = BAR_MAX_HEIGHT;
        }

        // Keeps a visible stub for values that truncate to 0 px.
        if(layoutParamsSP.height == 0){
            layoutParamsSP.height = BAR_MIN_HEIGHT;
        }
        barSP.setLayoutParams(layoutParamsSP);

        if(barTV != null){
            barTV.setText("" + decimalFormat.format(cuValue));

            // The cast requires the label's parent to be a FrameLayout, as it is for the bar.
            FrameLayout.LayoutParams layoutParamsT = (FrameLayout.LayoutParams) barTV.getLayoutParams();
            layoutParamsT.setMargins(0,0,0,layoutParamsSP.height);
            barTV.setLayoutParams(layoutParamsT);
        }
    }


    @OnClick({R.id.boco_tap_n_01, R.id.boco_tap_n_02})
    public void onViewClicked(View view) {
        // Both cards take the same path, and the tag stored in onSuccess decides whether anything
        // opens.
        switch (view.getId()) {
            case R.id.boco_tap_n_01:
            case R.id.boco_tap_n_02:
                Object obTag = view.getTag();
                goNext(obTag);
                break;
            default:
                break;
        }
    }


    private void goNext(Object obTag) {
        // Until a response supplies a topic for this card, the tag is not a SpecialTopicInfo and a
        // tap does nothing.
        if(obTag instanceof SpecialTopicInfo){
            Intent intent = new Intent(this, SpecialStatisticsMainActivity.class);
            intent.putExtra(Constant.SPECIALTOPIC_INFO,(SpecialTopicInfo) obTag);
            startActivity(intent);
        }
    }
}
