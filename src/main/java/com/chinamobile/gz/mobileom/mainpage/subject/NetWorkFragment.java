/*
 * Shows a network topic page of bar columns, text metrics and eight coloured scene tiles, filled
 * from two chained remote calls. On creation and each time the fragment is shown again,
 * getSpecialTopicInfo asks the indicator service for topic data for the user's region. On success
 * it fills the bars and texts, then calls getSceneMonitor, which colours the eight tiles from the
 * alarm service. mIsRequesing and a shared WeakReference to the host activity tie the two calls to
 * one progress dialog. Taps on the two topic cards open the statistics screen with the stored
 * topic, and taps on the tiles open a second-level activity chosen by the tile's tag.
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

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetSceneMonitorRequest;
import com.welrarix.bmdp.alarmIntegration.entity.SceneMonitor;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicInfo;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicRequest;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.chartlibrary.DPieView;
import com.welrarix.chartlibrary.charts.SeriesItem;
import com.welrarix.chartlibrary.events.DEvent;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.netsubject.NetWorkOneActivity;
import com.chinamobile.gz.mobileom.mainpage.netsubject.NetWorkPathActivity;
import com.chinamobile.gz.mobileom.mainpage.netsubject.NetWorkTwoActivity;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.TimeUtls;
import com.chinamobile.gz.mobileom.statistics.activity.SpecialStatisticsMainActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The views bound below fall into three groups: six bar/value/time groups (n1), five text values
 * of the second topic (n2) and eight scene tiles (n_03_01 to n_03_08). The two CardViews carry the
 * matching SpecialTopicInfo as their tag once data has loaded.
 */
public class NetWorkFragment extends BaseBmdpFragment {

    @BindView(R.id.boco_column_n1_1sp)
    View bocoColumnN11sp;
    @BindView(R.id.boco_tv_n1_1current)
    TextView bocoTvN11current;
    @BindView(R.id.boco_column_n1_2sp)
    View bocoColumnN12sp;
    @BindView(R.id.boco_tv_n1_2current)
    TextView bocoTvN12current;
    @BindView(R.id.boco_column_n1_3sp)
    View bocoColumnN13sp;
    @BindView(R.id.boco_tv_n1_3current)
    TextView bocoTvN13current;
    @BindView(R.id.boco_column_n1_4sp)
    View bocoColumnN14sp;
    @BindView(R.id.boco_tv_n1_4current)
    TextView bocoTvN14current;
    @BindView(R.id.boco_column_n1_5sp)
    View bocoColumnN15sp;
    @BindView(R.id.boco_tv_n1_5current)
    TextView bocoTvN15current;
    @BindView(R.id.boco_column_n1_6sp)
    View bocoColumnN16sp;
    @BindView(R.id.boco_tv_n1_6current)
    TextView bocoTvN16current;
    @BindView(R.id.layoutIndex_n1_1)
    LinearLayout layoutIndexN11;
    @BindView(R.id.layoutIndex_n1_2)
    LinearLayout layoutIndexN12;
    @BindView(R.id.layoutIndex_n1_3)
    LinearLayout layoutIndexN13;
    @BindView(R.id.layoutIndex_n1_4)
    LinearLayout layoutIndexN14;
    @BindView(R.id.layoutIndex_n1_5)
    LinearLayout layoutIndexN15;
    @BindView(R.id.layoutIndex_n1_6)
    LinearLayout layoutIndexN16;
    @BindView(R.id.boco_tv_n1_1time)
    TextView bocoTvN11time;
    @BindView(R.id.boco_tv_n1_2time)
    TextView bocoTvN12time;
    @BindView(R.id.boco_tv_n1_3ime)
    TextView bocoTvN13ime;
    @BindView(R.id.boco_tv_n1_4time)
    TextView bocoTvN14time;
    @BindView(R.id.boco_tv_n1_5time)
    TextView bocoTvN15time;
    @BindView(R.id.boco_tv_n1_6time)
    TextView bocoTvN16time;
    @BindView(R.id.boco_tap_n_01)
    CardView bocoTapN01;
    @BindView(R.id.boco_tv_n2_01)
    TextView bocoTvN201;
    @BindView(R.id.boco_tv_n2_02)
    TextView bocoTvN202;
    @BindView(R.id.boco_tv_n2_03)
    TextView bocoTvN203;
    @BindView(R.id.boco_tv_n2_04)
    TextView bocoTvN204;
    @BindView(R.id.boco_tv_n2_05)
    TextView bocoTvN205;
    @BindView(R.id.boco_tap_n_02)
    CardView bocoTapN02;
    @BindView(R.id.boco_tap_n_03_01)
    TextView bocoTapN0301;
    @BindView(R.id.boco_tap_n_03_02)
    TextView bocoTapN0302;
    @BindView(R.id.boco_tap_n_03_03)
    TextView bocoTapN0303;
    @BindView(R.id.boco_tap_n_03_04)
    TextView bocoTapN0304;
    @BindView(R.id.boco_tap_n_03_05)
    TextView bocoTapN0305;
    @BindView(R.id.boco_tap_n_03_06)
    TextView bocoTapN0306;
    @BindView(R.id.boco_tap_n_03_07)
    TextView bocoTapN0307;
    @BindView(R.id.boco_tap_n_03_08)
    TextView bocoTapN0308;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * 饼图序列的最大值
     */
    private final float mSeriesMax = 100f;

    /**
     * 获取专题接口调用超时时长30秒
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30 * 1000;

    /**
     * rpc 接口方法名
     */
    private static final String METHOD_NAME = "getSpecialTopicInfo";

    /**
     * rpc 接口方法名
     */
    private static final String METHOD_NAME_1 = "getSceneMonitor";

    /**
     * Set true just before either request is sent and false when its callback runs. Because
     * getSceneMonitor sets it true again inside the first callback, the first callback's check
     * leaves the progress dialog open until the second request ends.
     */
    private boolean mIsRequesing = false;

    /**
     * Created from the first activity seen and then reused by both requests and their listeners
     * for the life of the fragment.
     */
    private WeakReference<BaseActivity> mWeakActivity;

    /**
     * Formats bar labels with at most two decimals and no trailing zeros: 95.456 becomes "95.46",
     * 100.0 becomes "100".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###.##");

    /**
     * Region id read from shared storage. It stays null when no "regionInfo" object was saved, and
     * is then sent as the request's area id unchanged.
     */
    private String mUserRegionId;
    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Share.getObject looks up the stored object under the key "regionInfo" and maps it to
        // RegionInfo. The region id is taken only when that lookup returns an object.
        RegionInfo re = Share.getObject("regionInfo", RegionInfo.class);
        if (re != null)
            mUserRegionId = re.getRegionId();
    }


    @Override
    protected int setMainView() {
        return R.layout.fragment_network;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Fills every @BindView field from rootView. Until this runs those fields are null, so the
        // request callbacks below depend on it having happened first. The returned binder is kept
        // in mUnbinder.
        mUnbinder = ButterKnife.bind(this, rootView);
    }


    @Override
    protected void initAction() {
        super.initAction();
        //请求指标网格
        getSpecialTopicInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads both data sets each time the fragment becomes visible again after being hidden,
        // e.g. on a tab switch, so the bars and tiles show fresh values.
        if (!hidden) {
            //请求指标网格
            getSpecialTopicInfo();
        }
    }

    private void getSceneMonitor() {
        // Today's date in yyyy-MM-dd form is passed through TimeUtls.getSpecifiedDayBefore, and
        // the returned string becomes the request date.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        final BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        GetSceneMonitorRequest getSceneMonitorRequest = new GetSceneMonitorRequest();
        getSceneMonitorRequest.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new Date())));
        mIsRequesing = true;
        // Calls the alarm service's getSceneMonitor method with a 30-second timeout. The listener
        // callbacks update the tiles and close the progress dialog that getSpecialTopicInfo
        // opened.
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME_1, getSceneMonitorRequest, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                mIsRequesing = false;
                // An empty or missing list leaves the tiles as they were and only closes the
                // dialog.
                if (result == null || result.getDataList() == null || result.getDataList().isEmpty()) {
                } else {
                    List<SceneMonitor> sceneMonitorList = (ArrayList<SceneMonitor>) result.getDataList();
                    // Each item's type "1" to "8" picks one tile, and its color picks that tile's
                    // background. Types outside this range are ignored. If two items share a type,
                    // the later one in the list sets the final colour.
                    for (SceneMonitor sc : sceneMonitorList) {
                        if (sc.getType().equals("1")) {
                            setTextViewColor(bocoTapN0301, sc.getColor());
                        }
                        if (sc.getType().equals("2")) {
                            setTextViewColor(bocoTapN0302, sc.getColor());
                        }
                        if (sc.getType().equals("3")) {
                            setTextViewColor(bocoTapN0303, sc.getColor());
                        }
                        if (sc.getType().equals("4")) {
                            setTextViewColor(bocoTapN0304, sc.getColor());
                        }
                        if (sc.getType().equals("5")) {
                            setTextViewColor(bocoTapN0305, sc.getColor());
                        }
                        if (sc.getType().equals("6")) {
                            setTextViewColor(bocoTapN0306, sc.getColor());
                        }
                        if (sc.getType().equals("7")) {
                            setTextViewColor(bocoTapN0307, sc.getColor());
                        }
                        if (sc.getType().equals("8")) {
                            setTextViewColor(bocoTapN0308, sc.getColor());
                        }
                    }
                }
                if (!mIsRequesing) {
                    activity.dismissProgress();
                }

            }

            @Override
            public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                // With the flag cleared the dialog is closed. Then the failure message is shown as
                // a short toast through the captured activity.
                mIsRequesing = false;
                if (!mIsRequesing) {
                    activity.dismissProgress();
                }
                activity.infoToast(msg, Toast.LENGTH_SHORT, true);
            }
        }, false, null);
    }

    /**
     * Colour "0" selects the blue shape, and any other value selects the red shape.
     */
    private void setTextViewColor(TextView tv, String color) {

        if (color.equals("0")) {
            tv.setBackground(getResources().getDrawable(R.drawable.boco_shape_5h1d2m_bule));
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.boco_shape_5h1d2m_red));
        }
    }

    /**
     * Opens the progress dialog with the text "正在获取专题数据" and sends a SpecialTopicRequest with flag
     * "C1" and the user's region to the indicator service's getSpecialTopicInfo method. The dialog
     * is closed here only when no scene request follows.
     */
    private void getSpecialTopicInfo() {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        SpecialTopicRequest specialTopicRequest = new SpecialTopicRequest();
        specialTopicRequest.setFlag("C1");
        specialTopicRequest.setAreaId(mUserRegionId);
        mIsRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, METHOD_NAME, specialTopicRequest, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                mIsRequesing = false;
                // With no data, neither the bars nor the scene tiles are touched and the dialog is
                // closed right away.
                if (result == null || result.getDataList() == null || result.getDataList().isEmpty()) {

                } else {
                    List<SpecialTopicInfo> allIndexList = (ArrayList<SpecialTopicInfo>) result.getDataList();
                    if (allIndexList != null && !allIndexList.isEmpty()) {
                        try {
                            // Item 0 feeds the six bars. Each map value is parsed with
                            // Float.valueOf, so a missing key (null) or unparsable text throws.
                            // The catch then skips that bar and every bar after it in this block,
                            // while earlier bars keep their new heights.
                            SpecialTopicInfo specialTopicInfoN1= allIndexList.get(0);
                            // Storing the topic on the card lets onViewClicked hand it to goNext
                            // later.
                            bocoTapN01.setTag(specialTopicInfoN1);
                            Map<String,String> map1= specialTopicInfoN1.getSpecialTopicMap();
                            setBarView(bocoColumnN11sp,bocoTvN11current,Float.valueOf(map1.get("无线接通率")),100f);
                            setBarView(bocoColumnN12sp,bocoTvN12current,Float.valueOf(map1.get("无线掉话率")),100f);
                            setBarView(bocoColumnN13sp,bocoTvN13current,Float.valueOf(map1.get("切换成功率")),100f);
                            setBarView(bocoColumnN14sp,bocoTvN14current,Float.valueOf(map1.get("弱覆盖占比")),100f);
                            setBarView(bocoColumnN15sp,bocoTvN15current,Float.valueOf(map1.get("弱覆盖占比（室分）")),100f);
                            setBarView(bocoColumnN16sp,bocoTvN16current,Float.valueOf(map1.get("CSFB回落成功率")),100f);
                        }catch (Exception e){

                        }
                        try {
                            // Item 1 feeds the five text fields. When the list holds only one
                            // item, get(1) throws and the catch leaves the card and its texts
                            // unchanged.
                            SpecialTopicInfo specialTopicInfoN2= allIndexList.get(1);
                            bocoTapN02.setTag(specialTopicInfoN2);
                            Map<String,String> map2= specialTopicInfoN2.getSpecialTopicMap();
                            bocoTvN201.setText(map2.get("CSFB被叫寻呼成功率"));
                            bocoTvN202.setText(map2.get("CSFB被叫回落成功率"));
                            bocoTvN203.setText(map2.get("CSFB被叫接通率"));
                            bocoTvN204.setText(map2.get("SGs关联用户数"));
                            bocoTvN205.setText(map2.get("SGs联合普通位置更新成功率"));
                        }catch (Exception e){

                        }
                    }

                    // Runs only after a non-empty response and sets mIsRequesing true again before
                    // the check below, so the dialog stays up for the scene request.
                    getSceneMonitor();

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
                activity.infoToast(msg, Toast.LENGTH_SHORT, true);
            }
        }, false, null);
    }


    /**
     * Adds one series per map to pieView, its colour parsed from the "color" string, with range 0
     * to mSeriesMax starting empty. The event then animates that series to the map's "value" after
     * a 1000 ms delay. The value is cast straight to float, so it has to be stored as a Float.
     */
    private void setPieView(DPieView pieView, List<HashMap<String, Object>> values) {
        DEvent pieEvent;
        SeriesItem pieSeries;
        int seriesIndex;
        for (Map<String, Object> map : values) {
            pieSeries = new SeriesItem.Builder(Color.parseColor((String) map.get("color"))).setCapRounded(false).setRange(0, mSeriesMax, 0).setInitialVisibility(true).build();
            seriesIndex = pieView.addSeries(pieSeries);
            pieEvent = new DEvent.Builder((float) map.get("value")).setIndex(seriesIndex).setDelay(1000).build();
            pieView.addEvent(pieEvent);
        }
    }

    /**
     * 设置柱形控件
     *
     * @param spView          柱形view
     * @param textView        柱顶显示数值的view  可能为null
     * @param cuValue         当前数值
     * @param maxValue        手动规定的一个最大值  作为计算基础
     */
    private void setBarView(View spView, @Nullable TextView textView, float cuValue, float maxValue) {
        // Both limits come from dimension resources in pixels, so the bar heights scale with
        // screen density.
        int minHeight = getResources().getDimensionPixelSize(R.dimen.boco_minheight_column);// 设置最小高度值
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.boco_maxheight_column);// 设置最大高度值

        FrameLayout.LayoutParams spParams = (FrameLayout.LayoutParams) spView.getLayoutParams();// 底层sp
        // Values above maxValue are capped at full height. Values below it scale in proportion:
        // with maxValue 100 and a maxHeight of 200 px, a rate of 95.5 gives (int)(200 * 95.5 /
        // 100) = 191 px.
        if (cuValue > maxValue) {
            spParams.height = maxHeight;
        } else if (cuValue < maxValue) {
            spParams.height = (int) (maxHeight * cuValue / maxValue);
        } else if (cuValue == 0) {
            spParams.height = minHeight;
        } else {
            spParams.height = maxHeight;
        }
        // A small value can truncate to 0 px, e.g. 0.3 of 100 at 200 px gives (int)0.6 = 0, so the
        // bar is raised to minHeight and stays visible.
        if (spParams.height == 0) {
            spParams.height = minHeight;// 设置sp到最小高度
        }
        spView.setLayoutParams(spParams);
        if (textView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // The label's bottom margin equals the bar height, so in the FrameLayout the label
            // sits right on top of the bar.
            layoutParams.setMargins(0, 0, 0, spParams.height);// 设置tv_current_value
            textView.setLayoutParams(layoutParams);
            // The label shows the raw value, not the clamped height, so a value above maxValue
            // still prints as it is.
            textView.setText("" + decimalFormat.format(cuValue));// 设置当前数值
        }

    }

    @OnClick({R.id.boco_tap_n_01, R.id.boco_tap_n_02, R.id.boco_tap_n_03_01, R.id.boco_tap_n_03_02, R.id.boco_tap_n_03_03, R.id.boco_tap_n_03_04, R.id.boco_tap_n_03_05, R.id.boco_tap_n_03_06, R.id.boco_tap_n_03_07, R.id.boco_tap_n_03_08})
    public void onViewClicked(View view) {
        // The two cards go by their SpecialTopicInfo tag. The eight scene tiles go by their string
        // tag and text.
        switch (view.getId()) {
            case R.id.boco_tap_n_01:
            case R.id.boco_tap_n_02:
                goNext(view.getTag());
                break;
            case R.id.boco_tap_n_03_01:
            case R.id.boco_tap_n_03_02:
            case R.id.boco_tap_n_03_03:
            case R.id.boco_tap_n_03_04:
            case R.id.boco_tap_n_03_05:
            case R.id.boco_tap_n_03_06:
            case R.id.boco_tap_n_03_07:
            case R.id.boco_tap_n_03_08:
                /****************************跳转下级菜单*****************/
                goLevel2View(view);
                break;
        }
    }


    /**
     * 跳转到专题统计页面
     *
     * @param object
     */
    private void goNext(Object object) {
        // Opens the statistics screen only when the tag is a SpecialTopicInfo. Before a successful
        // load the tag is not one, e.g. null, and the tap does nothing.
        if (object instanceof SpecialTopicInfo) {
            Intent intent = new Intent(getContext(), SpecialStatisticsMainActivity.class);
            intent.putExtra(Constant.SPECIALTOPIC_INFO, (SpecialTopicInfo) object);
            startActivity(intent);
        }
    }

    /*
     **************************前往二级页面****************
     */
    private void goLevel2View(View view) {
        // The tile's tag is compared with the strings "1" to "8" and has to be non-null for equals
        // to be called.
        Object type = view.getTag();
        // Tile type "6" opens no screen.
        if(type.equals("6")){
            return;
        }
        Intent intent = null;
        // Types 1, 3, 7 and 8 open NetWorkTwoActivity, 2 and 4 open NetWorkOneActivity, and 5
        // opens NetWorkPathActivity. Each intent carries the tile text as "title", the type
        // string, page "1" and an empty "queryInfo".
        if (type.equals("1")) {
            intent = new Intent(getContext(), NetWorkTwoActivity.class);
            intent.putExtra("title", ((TextView) view).getText());
            intent.putExtra("type", String.valueOf(type));
            intent.putExtra("page", "1");
            intent.putExtra("queryInfo", "");

        } else if (type.equals("2")) {
            intent = new Intent(getContext(), NetWorkOneActivity.class);
            intent.putExtra("title", ((TextView) view).getText());
            intent.putExtra("type", String.valueOf(type));
            intent.putExtra("page", "1");
            intent.putExtra("queryInfo", "");

        } else if (type.equals("3")) {
            intent = new Intent(getContext(), NetWorkTwoActivity.class);
            intent.putExtra("title", ((TextView) view).getText());
            intent.putExtra("type", String.valueOf(type));
            intent.putExtra("page", "1");
            intent.putExtra("queryInfo", "");
        } else if (type.equals("4")) {
            intent = new Intent(getContext(), NetWorkOneActivity.class);
            intent.putExtra("title", ((TextView) view).getText());
            intent.putExtra("type", String.valueOf(type));
            intent.putExtra("page", "1");
            intent.putExtra("queryInfo", "");

        } else if (type.equals("5")) {
            intent = new Intent(getContext(), NetWorkPathActivity.class);

            intent.putExtra("title", ((TextView) view).getText());
            intent.putExtra("type", String.valueOf(type));
            intent.putExtra("page", "1");
            intent.putExtra("queryInfo", "");
        } else if (type.equals("7")) {
            intent = new Intent(getContext(), NetWorkTwoActivity.class);
            intent.putExtra("title", ((TextView) view).getText());
            intent.putExtra("type", String.valueOf(type));
            intent.putExtra("page", "1");
            intent.putExtra("queryInfo", "");
        } else if (type.equals("8")) {
            intent = new Intent(getContext(), NetWorkTwoActivity.class);
            intent.putExtra("title", ((TextView) view).getText());
            intent.putExtra("type", String.valueOf(type));
            intent.putExtra("page", "1");
            intent.putExtra("queryInfo", "");
        }


        // The intent is set only when the tag is one of "1" to "5", "7" or "8".
        startActivity(intent);
    }
}
