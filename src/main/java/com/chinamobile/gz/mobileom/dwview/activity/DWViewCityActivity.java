/*
 * Shows work order statistics per region for the user's region and the day before today, as a
 * scrollable table with a frozen name column and header row, plus a column chart in a WebView. The
 * base activity lifecycle drives it: initDataBeforeView prepares the gesture detector, region id
 * and date, initView binds views and builds the empty table frame, and initAction starts the
 * request. The response callback fills the table rows and the chart. Tapping a region name opens
 * the county screen with that region's statistics. The two horizontal scrollers share one gesture
 * detector and mirror each other's position through onScrollChanged.
 */
package com.chinamobile.gz.mobileom.dwview.activity;

import android.content.Intent;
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
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderStatisticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderStatisticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.OrderStatistics;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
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

public class DWViewCityActivity extends BaseBmdpActivity implements OnScrollChangedListener{

    @BindView(R.id.dwviewcity_web)
    WebView mWbChart;

    @BindView(R.id.dwviewcity_content)
    LinearLayout mContain;

    /**
     * Region id from the saved RegionInfo. It stays null if nothing is stored and is then sent
     * as-is in the request.
     */
    private String mUserRegionId;
    /**
     * Day to query, as yyyy-MM-dd text built with df.
     */
    private String date;
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Set true when a request starts and set false in either callback before the progress dialog
     * is dismissed.
     */
    private boolean mIsRequesing = false;
    /**
     * Request timeout in milliseconds: 30000 is 30 seconds.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;
    /**
     * Service method name, passed to the request helper together with the service interface.
     */
    private static final String METHOD_NAME = "getOrderStatistics";

    Unbinder unbinder;

    /**
     * Horizontal scroller holding the table body rows, kept in step with mTimeItem.
     */
    private HScrollView mItemRoom = null;
    private ScrollView mVertical = null;
    /**
     * Horizontal scroller holding the scrollable part of the header row, kept in step with
     * mItemRoom.
     */
    private HScrollView mTimeItem = null;
    /**
     * Column of body rows, one per region, inside mItemRoom.
     */
    private LinearLayout VLayout = null;
    /**
     * Frozen column of region name cells. It sits beside mItemRoom, so it scrolls vertically with
     * the rows but not sideways.
     */
    private LinearLayout vlayout = null;
    private LinearLayout hlayout = null;
    /**
     * Header bar: a fixed first header cell followed by mTimeItem.
     */
    private LinearLayout tophlayout = null;
    private GestureDetector mGestureDetector = null;
    private LayoutInflater inflater;

    @Override
    protected int setMainView() {
        return R.layout.activity_dwviewcity;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Created here because initHeader hands it to both HScrollViews, so it must exist before
        // initView runs.
        mGestureDetector = new GestureDetector(mGestureListener);

        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if(regionInfo != null) {
            mUserRegionId= regionInfo.getRegionId();
        }

        // 24*60*60*1000 = 86,400,000 ms, well inside int range. The date is therefore formatted
        // from one day before now, in the device's default time zone.
        date = df.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));

        // Reused by the response callback to inflate one name cell and one body row per region.
        inflater = LayoutInflater.from(this);

    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("代维工单统计");
    }

    @Override
    protected void initView() {
        super.initView();

        // Both bound views are null until this call, so it must come before the WebView and
        // mContain are used below.
        unbinder = ButterKnife.bind(this);

        // The chart page is rendered by script, so JavaScript is enabled before any page loads.
        mWbChart.getSettings().setJavaScriptEnabled(true);

        initHeader();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();

        // Runs after the view is built, so the table columns and WebView exist when the response
        // arrives.
        getOrderStatistics();
    }

    @Override
    public void onScrollChanged(HScrollView scroll, int x, int y, int oldx, int oldy) {
        // Copies the moved scroller's position to the other so header and body columns stay
        // aligned. For example, dragging the body to x=240 moves the header to x=240 too.
        if (scroll == mItemRoom) {
            mTimeItem.scrollTo(x, y);
        } else if (scroll == mTimeItem) {
            mItemRoom.scrollTo(x, y);
        }
    }

    private void initHeader(){
        // Body rows scroll sideways here; vertical scrolling is handled by the outer mVertical.
        mItemRoom = new HScrollView(this, mGestureDetector);
        mItemRoom.setListener(this);
        VLayout = new LinearLayout(this);
        VLayout.setOrientation(LinearLayout.VERTICAL);
        mItemRoom.addView(VLayout);

        mVertical = new ScrollView(this);
        mVertical.setVerticalScrollBarEnabled(false);
        hlayout = new LinearLayout(this);
        vlayout = new LinearLayout(this);
        vlayout.setOrientation(LinearLayout.VERTICAL);
        // Name column first, then the scrollable body, so names stay at the left edge while the
        // body moves sideways.
        hlayout.addView(vlayout);
        hlayout.addView(mItemRoom);
        mVertical.addView(hlayout);

        tophlayout = new LinearLayout(this);
        mTimeItem = new HScrollView(this, mGestureDetector);
        mTimeItem.setListener(this);
        // The scrollable header part goes inside the synced scroller, with the fixed first header
        // cell placed before it to sit above the name column.
        mTimeItem.addView(LayoutInflater.from(this).inflate(R.layout.header_dwview_city_body, null));
        tophlayout.addView(LayoutInflater.from(this).inflate(R.layout.header_dwview_city_first, null));
        tophlayout.addView(mTimeItem);

        // The header bar is added before the vertical scroller, so it stays above the rows and
        // does not scroll vertically.
        mContain.addView(tophlayout);
        mContain.addView(mVertical);

    }

    private void getOrderStatistics() {
        // mWeakActivity is inherited; it is created once here and reused by the request helper and
        // the listener.
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }

        // The progress dialog stays visible until one of the callbacks below dismisses it.
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);

        final GetOrderStatisticsRequest request = new GetOrderStatisticsRequest();

        // Queries the user's region for the previously computed day, with the type sent as the
        // literal "1".
        request.setType("1");
        request.setRegionId(mUserRegionId);
        request.setDate(date);

        mIsRequesing = true;

        final BaseActivity activity = this;

        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME,
                request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing = false;

                        // The cast assumes the helper returns the response type for this method.
                        GetOrderStatisticsResponse response = (GetOrderStatisticsResponse)result;
                        // A false service flag shows the server's message instead of data.
                        if (response.isServiceFlag()) {
                            final List<OrderStatistics> list = (List<OrderStatistics>) response
                                    .getDataList();

                            // Null and empty lists both fall through to the no-data toast, leaving
                            // the table and chart empty.
                            if (list != null && list.size()>0) {

                                List<ChartData> chartsDatas= new ArrayList<>();
                                for (final OrderStatistics entity : list) {
                                    // Final copy so the click listener below opens the county
                                    // screen with this row's entity.
                                    final OrderStatistics info = entity;
                                    //表格数据
                                    View header = inflater.inflate(R.layout.header_dwview_city_first, null);
                                    TextView getHeader = (TextView) header.findViewById(R.id.header_dwview_city_first);
                                    getHeader.setText(entity.getRegionName()+"");
                                    // Tapping a region name passes its OrderStatistics as the
                                    // "info" extra, which DWViewCountyActivity reads and forwards
                                    // to both of its tabs.
                                    header.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent it = new Intent(DWViewCityActivity.this, DWViewCountyActivity.class);
                                            it.putExtra("info",info);
                                            startActivity(it);
                                        }
                                    });

                                    // Body cells are filled in this order: total, active total,
                                    // active overtime, active on time, filed total, filed
                                    // overtime, filed on time. Appending an empty string turns
                                    // each number into text.
                                    View body = inflater.inflate(R.layout.item_dwview_city_list, null);
                                    TextView total = (TextView) body.findViewById(R.id.item_dwview_city_list_total);
                                    total.setText(entity.getTotal()+"");
                                    TextView acttotal = (TextView) body.findViewById(R.id.item_dwview_city_list_acttotal);
                                    acttotal.setText(entity.getActiveTotal()+"");
                                    TextView actcs = (TextView) body.findViewById(R.id.item_dwview_city_list_actcs);
                                    actcs.setText(entity.getActiveOvertime()+"");
                                    TextView actwcs = (TextView) body.findViewById(R.id.item_dwview_city_list_actwcs);
                                    actwcs.setText(entity.getActiveOntime()+"");
                                    TextView gdtotal = (TextView) body.findViewById(R.id.item_dwview_city_list_gdtotal);
                                    gdtotal.setText(entity.getFileTotal()+"");
                                    TextView gdcs = (TextView) body.findViewById(R.id.item_dwview_city_list_gdcs);
                                    gdcs.setText(entity.getFileOvertime()+"");
                                    TextView gdwcs = (TextView) body.findViewById(R.id.item_dwview_city_list_gdwcs);
                                    gdwcs.setText(entity.getFileOntime()+"");
                                    // The name cell and body row are appended at the same position
                                    // in their columns, so row n of names lines up with row n of
                                    // figures.
                                    vlayout.addView(header);
                                    VLayout.addView(body);

                                    //图表数据
                                    ChartData s=new ChartData();
                                    // Each bar is one region's total, all drawn in one fixed
                                    // colour.
                                    s.setValue(entity.getTotal());
                                    s.setLabel(entity.getRegionName());
                                    s.setColor("4df3d3");
                                    chartsDatas.add(s);

                                }


                                //图表数据
                                FusionChartsCreator creator = FusionChartsCreator.getInstance(DWViewCityActivity.this);
                                FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
                                configFusionChart(config);
                                String html = creator.createChartHtml(FusionChartsType.Column2D, config, chartsDatas);
                                // Loads the generated chart HTML as an in-memory page with an
                                // about:blank base URL.
                                mWbChart.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);

                            } else {
                                Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(activity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // Reached after data, no-data and service-failure outcomes alike, so the
                        // progress dialog is closed in each case.
                        if (!mIsRequesing) {
                            (activity).dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        // Clears the flag, closes the progress dialog and shows the failure
                        // message, leaving the table and chart unchanged.
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            (activity).dismissProgress();
                        }
                        (activity).infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    /**
     * Fills chart display options as string values, mostly "0"/"1" switches and hex colours
     * without a leading "#". It is called on the default config before createChartHtml.
     */
    private void configFusionChart(FusionChartsConfig chartConfig) {
        chartConfig.addParams("bgColor", "ffffff");//flash背景色
        chartConfig.addParams("canvasBgColor", "ffffff");//图表区背景色
        chartConfig.addParams("canvasBgAlpha", "100");
        chartConfig.addParams("bgAlpha", "100");//背景色透明度
        chartConfig.addParams("plotBorderAlpha", "10");
        chartConfig.addParams("usePlotGradientColor", "0");//不使用渐变色
        chartConfig.addParams("placevaluesInside", "0");
        chartConfig.addParams("rotatevalues", "1");
        chartConfig.addParams("valueFontColor", "ffffff");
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
        chartConfig.addParams("showAlternateVGridColor", "0");//不显示交替网格颜色
        chartConfig.addParams("showLegend", "0");
        chartConfig.addParams("slantlabels", "1");
        chartConfig.addParams("labelDisplay", "WRAP");//不固定显示文字，自适应
        chartConfig.addParams("sFormatNumberScale", "0");
        chartConfig.addParams("setAdaptiveYMin", "1");
        chartConfig.addParams("setAdaptiveSYMin", "1");
        chartConfig.addParams("legendBgColor", "ffffff");//图例区背景颜色
        chartConfig.addParams("legendBorderColor", "ffffff");//边框为空白色
        chartConfig.addParams("showDivLineValues", "1");
        chartConfig.addParams("showDivLineSecondaryValue", "1");//显示第二Y轴刻度
        chartConfig.addParams("showLimits", "1");//显示主Y轴刻度
        chartConfig.addParams("showSecondaryLimits", "1");//显示第二Y轴刻度
        chartConfig.addParams("baseFontSize", "8");//图表字体
        chartConfig.addParams("legendPadding", "0");
        chartConfig.addParams("chartBottomMargin", "0");
        chartConfig.addParams("canvasBottomMargin", "0");
        chartConfig.addParams("showYAxisValues", "1");
    }

    /**
     * Shared by both HScrollViews; it reports a scroll only when the drag is more horizontal than
     * vertical.
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // For example, distanceX=-12 and distanceY=5 gives 12 > 5, so true; distanceX=3 and
            // distanceY=8 gives false.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    };

}
