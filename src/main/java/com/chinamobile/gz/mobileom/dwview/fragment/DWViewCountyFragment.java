/*
 * Shows per-area order statistics for one region, fetched for yesterday's date, as a table with
 * frozen headers and as a column chart in a WebView. initDataBeforeView reads the region from the
 * "info" argument and prepares the date, inflater and gesture detector. initView binds the views
 * and builds the empty table through initHeader, and initAction sends the request. The success
 * callback fills the left name column and the scrolling data rows with one entry per returned
 * entity, and builds one chart bar per entity. onScrollChanged keeps the top header strip and the
 * data rows at the same horizontal offset.
 */
package com.chinamobile.gz.mobileom.dwview.fragment;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderStatisticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderStatisticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.OrderStatistics;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsCreator;
import com.welrarix.fusioncharts.creator.FusionChartsType;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.dwview.ui.HScrollView;
import com.chinamobile.gz.mobileom.dwview.ui.OnScrollChangedListener;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the scroll listener of both HScrollViews, so that it can mirror their
 * horizontal offsets.
 */
public class DWViewCountyFragment extends BaseBmdpFragment implements OnScrollChangedListener {


    @BindView(R.id.fragment_dwviewcounty_web)
    WebView mWbChart;
    @BindView(R.id.fragment_dwviewcounty_content)
    LinearLayout mContain;
    Unbinder unbinder;
    private OrderStatistics mOrderStatistics;
    private LayoutInflater inflater;

    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * The request timeout of 30 * 1000 = 30000 ms, passed to rxRequest.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30 * 1000;
    private static final String METHOD_NAME = "getOrderStatistics";

    private String date;
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Set to true just before the request is sent, and cleared in each callback before the
     * progress dialog is dismissed.
     */
    private boolean mIsRequesing = false;

    private HScrollView mItemRoom = null;
    private ScrollView mVertical = null;
    private HScrollView mTimeItem = null;

    private LinearLayout VLayout = null;
    private LinearLayout vlayout = null;
    private LinearLayout hlayout = null;
    private LinearLayout tophlayout = null;
    private String mUserRegionId;

    private GestureDetector mGestureDetector = null;
    /**
     * Claims a scroll only when it is more horizontal than vertical; for example, distanceX 10 and
     * distanceY 4 return true, while 3 and 8 return false. The same detector is passed to both
     * HScrollViews.
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    };

    @Override
    protected int setMainView() {
        return R.layout.fragment_dwview_county;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Precondition: the arguments must hold a Serializable OrderStatistics under "info",
        // because its regionId is read when the request is built.
        mOrderStatistics = (OrderStatistics) this.getArguments().getSerializable("info");
        mGestureDetector = new GestureDetector(mGestureListener);
        // Subtracting 86,400,000 ms gives the same time one day earlier, formatted as yyyy-MM-dd
        // in the default time zone; the product still fits in an int.
        date = df.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        // The chart HTML produced by FusionChartsCreator draws the chart with JavaScript, so it
        // stays blank without this setting.
        mWbChart.getSettings().setJavaScriptEnabled(true);

        // Has to run after binding, because initHeader adds its views to mContain.
        initHeader();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();

    }

    @Override
    protected void initAction() {
        super.initAction();
        getOrderStatistics();
    }

    /**
     * Each HScrollView's scroll is copied to the other one. The echo call back to the first view
     * finds it already at that position, and View.scrollTo makes no change in that case, so the
     * two views do not loop.
     */
    @Override
    public void onScrollChanged(HScrollView scroll, int x, int y, int oldx, int oldy) {
        if (scroll == mItemRoom) {
            mTimeItem.scrollTo(x, y);
        } else if (scroll == mTimeItem) {
            mItemRoom.scrollTo(x, y);
        }
    }
    /**
     * The result is a fixed top row of a header cell plus mTimeItem, above a vertical ScrollView.
     * That ScrollView holds the name column (vlayout) beside mItemRoom, which wraps the data rows
     * (VLayout), so names and rows scroll vertically together.
     */
    private void initHeader() {
        mItemRoom = new HScrollView(getActivity(), mGestureDetector);
        mItemRoom.setListener(this);
        VLayout = new LinearLayout(getActivity());
        VLayout.setOrientation(LinearLayout.VERTICAL);
        mItemRoom.addView(VLayout);
        mVertical = new ScrollView(getActivity());
        mVertical.setVerticalScrollBarEnabled(false);
        hlayout = new LinearLayout(getActivity());
        vlayout = new LinearLayout(getActivity());
        vlayout.setOrientation(LinearLayout.VERTICAL);
        hlayout.addView(vlayout);
        hlayout.addView(mItemRoom);
        mVertical.addView(hlayout);

        tophlayout = new LinearLayout(getActivity());
        mTimeItem = new HScrollView(getActivity(), mGestureDetector);
        mTimeItem.setListener(this);

        // The header body goes inside mTimeItem so that it scrolls with the data rows; the first
        // header cell is added straight to tophlayout and stays fixed.
        mTimeItem.addView(LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_dwview_county_body, null));
        tophlayout.addView(LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_dwview_county_first, null));
        tophlayout.addView(mTimeItem);

        mContain.addView(tophlayout);
        mContain.addView(mVertical);
    }

    private void getOrderStatistics() {

        // The weak reference is created once and then reused; the request and the listener both
        // receive it.
        final BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(activity);
        }
        activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);

        GetOrderStatisticsRequest request = new GetOrderStatisticsRequest();
        request.setType("3");
        request.setRegionId(mOrderStatistics.getRegionId());
        request.setDate(date);

        mIsRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse msg) {
                mIsRequesing = false;
                GetOrderStatisticsResponse response = (GetOrderStatisticsResponse) msg;
                // When the service flag is false, the service message is shown as a toast instead
                // of data.
                if (response.isServiceFlag()) {
                    List<OrderStatistics> list = response.getDataList();
                    if (list != null && list.size() > 0) {
                        List<ChartData> chartsDatas = new ArrayList<ChartData>();
                        for (OrderStatistics entity : list) {
                            // A name header and a data row are added for each entity in the same
                            // order, so row i lines up with name i. Views are appended to whatever
                            // the layouts already hold.
                            View headerView = inflater.inflate(R.layout.header_dwview_city_first, null);
                            ((TextView) headerView.findViewById(R.id.header_dwview_city_first)).setText(entity.getAreaName() + "");

                            View itemView = inflater.inflate(R.layout.item_dwview_city_list, null);
                            ((TextView) itemView.findViewById(R.id.item_dwview_city_list_total)).setText(entity.getTotal() + "");
                            ((TextView) itemView.findViewById(R.id.item_dwview_city_list_acttotal)).setText(entity.getActiveTotal() + "");
                            ((TextView) itemView.findViewById(R.id.item_dwview_city_list_actcs)).setText(entity.getActiveOvertime() + "");
                            ((TextView) itemView.findViewById(R.id.item_dwview_city_list_actwcs)).setText(entity.getActiveOntime() + "");
                            ((TextView) itemView.findViewById(R.id.item_dwview_city_list_gdtotal)).setText(entity.getFileTotal() + "");
                            ((TextView) itemView.findViewById(R.id.item_dwview_city_list_gdcs)).setText(entity.getFileOvertime() + "");
                            ((TextView) itemView.findViewById(R.id.item_dwview_city_list_gdwcs)).setText(entity.getFileOntime() + "");

                            vlayout.addView(headerView);
                            VLayout.addView(itemView);

                            // Each bar takes the entity's total as its value and its area name as
                            // its label, all in one fixed colour.
                            ChartData chartsData = new ChartData();
                            chartsData.setValue(entity.getTotal());
                            chartsData.setLabel(entity.getAreaName());
                            chartsData.setColor("4df3d3");
                            chartsDatas.add(chartsData);
                        }
                        FusionChartsCreator fcCreator = FusionChartsCreator.getInstance(getActivity());
                        FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
                        configFusionChart(config);
                        String chartString = fcCreator.createChartHtml(FusionChartsType.Column2D, config, chartsDatas);

                        // about:blank is used as the base URL for the HTML string; the chart is
                        // built only when the list is non-empty.
                        mWbChart.loadDataWithBaseURL("about:blank", chartString, "text/html", "utf-8", null);


                    } else {
                        Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                }
                // mIsRequesing was cleared at the top of this callback, so the progress dialog is
                // dismissed on every path through it, including the empty-list and failed-service
                // cases.
                if (!mIsRequesing) {
                    activity.dismissProgress();
                }
            }

            @Override
            public void onFail(String errMsg, boolean isConnectError, SweetAlertDialog.OnSweetClickListener listener) {
                // On failure the progress dialog is closed before the error toast is shown; no
                // rows or chart are added.
                mIsRequesing = false;
                if (!mIsRequesing) {
                    activity.dismissProgress();
                }
                activity.infoToast(errMsg, Toast.LENGTH_SHORT, true);
            }
        }, false, null);
    }

    /**
     * Only adds display parameters to the config passed in, as string key and value pairs. It is
     * called before createChartHtml so that they take effect in the generated chart.
     */
    private void configFusionChart(FusionChartsConfig chartConfig) {

        // background color
        chartConfig.addParams("bgColor", "ffffff");
        chartConfig.addParams("canvasBgColor", "ffffff");
        chartConfig.addParams("canvasBgAlpha", "100");
        chartConfig.addParams("bgAlpha", "100");

        chartConfig.addParams("plotBorderAlpha", "10");
        chartConfig.addParams("usePlotGradientColor", "0");
        chartConfig.addParams("placevaluesInside", "0");
        chartConfig.addParams("rotatevalues", "1");
        chartConfig.addParams("valueFontColor", "ffffff");

        // background line color
        chartConfig.addParams("showXAxisLine", "1");
        chartConfig.addParams("xAxisLineColor", "999999");
        chartConfig.addParams("divlineColor", "999999");
        chartConfig.addParams("divLineDashed", "1");
        chartConfig.addParams("showAlternateHGridColor", "0");
        chartConfig.addParams("subcaptionFontSize", "14");
        chartConfig.addParams("showvalues", "0");
        chartConfig.addParams("legendShadow", "0");
        chartConfig.addParams("legendBorderThickness", "0");

        chartConfig.addParams("linethickness", "2");
        chartConfig.addParams("formatNumberScale", "0");
        chartConfig.addParams("setAdaptiveYMin", "1");

        chartConfig.addParams("adjustDiv", "0");
        chartConfig.addParams("decimals", "4");
        chartConfig.addParams("showAlternateVGridColor", "0");

        // Show Legend
        chartConfig.addParams("showLegend", "0");

        chartConfig.addParams("slantlabels", "1");
        chartConfig.addParams("labelDisplay", "WRAP");

        chartConfig.addParams("sFormatNumberScale", "0");

        chartConfig.addParams("setAdaptiveYMin", "1");
        chartConfig.addParams("setAdaptiveSYMin", "1");

        chartConfig.addParams("legendBgColor", "ffffff");
        chartConfig.addParams("legendBorderColor", "ffffff");

        chartConfig.addParams("showDivLineValues", "1");
        chartConfig.addParams("showDivLineSecondaryValue", "1");
        chartConfig.addParams("showLimits", "1");
        chartConfig.addParams("showSecondaryLimits", "1");

        chartConfig.addParams("baseFontSize", "8");

        chartConfig.addParams("legendPadding", "0");
        chartConfig.addParams("chartBottomMargin", "0");
        chartConfig.addParams("canvasBottomMargin", "0");

        chartConfig.addParams("showYAxisValues", "1");
    }
}
