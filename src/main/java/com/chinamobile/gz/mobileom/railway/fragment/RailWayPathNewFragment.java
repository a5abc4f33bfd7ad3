/*
 * Shows high-speed railway data for one area as a path map plus a column chart of RRU
 * out-of-service counts, switched between GSM and LTE by a radio group. The area and network type
 * are kept in fields, and onActivityCreated, loadData and every radio change send the same two
 * remote requests built from them. The map request ends in setResult, which colours the railway
 * line shapes and fills the summary and threshold legend. The histogram request ends in
 * setChartData, which renders an HTML chart in a WebView and keeps the RRU list that onClick
 * passes on. Both callbacks write to bound views, so requests are expected only after onCreateView
 * has bound the layout.
 */
package com.chinamobile.gz.mobileom.railway.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.fusioncharts.bean.Categories;
import com.welrarix.fusioncharts.bean.Category;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.bean.MultiSeriesData;
import com.welrarix.fusioncharts.bean.SerieData;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsCreator;
import com.welrarix.fusioncharts.creator.FusionChartsType;
import com.welrarix.mobile.hightrailway.entity.HighRailwayListRequest;
import com.welrarix.mobile.hightrailway.entity.HighRailwayMap;
import com.welrarix.mobile.hightrailway.entity.HighRailwayMapRequest;
import com.welrarix.mobile.hightrailway.entity.HighRailwayMapResponse;
import com.welrarix.mobile.hightrailway.entity.RRUOutInfo;
import com.welrarix.mobile.hightrailway.service.IMobileHighSpeedRailService;
import com.welrarix.pathmap.graphics.HighSpeedRailView;
import com.welrarix.pathmap.graphics.Mode;
import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.railway.RailwayRRuNewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新版本 高铁 特性数据 地图显示列表
 *
 */
public class RailWayPathNewFragment extends Fragment {

    /**
     * Canvas that loads a .xaml shape file named after the area; setResult recolours its line
     * shapes in place.
     */
    @BindView(R.id.pathCanvas)
    HighSpeedRailView mPathCanvasView;
    @BindView(R.id.tv_th_unit)
    TextView tvThUnit;
    @BindView(R.id.tv_th_value_01)
    TextView tvThValue01;
    @BindView(R.id.tv_th_value_02)
    TextView tvThValue02;
    @BindView(R.id.tv_th_value_03)
    TextView tvThValue03;
    @BindView(R.id.tv_th_value_04)
    TextView tvThValue04;
    @BindView(R.id.tv_th_value_05)
    TextView tvThValue05;
    @BindView(R.id.ig_th_01)
    ImageView igTh01;
    @BindView(R.id.ig_th_02)
    ImageView igTh02;
    @BindView(R.id.ig_th_03)
    ImageView igTh03;
    @BindView(R.id.ig_th_04)
    ImageView igTh04;
    @BindView(R.id.ig_th_05)
    ImageView igTh05;
    @BindView(R.id.tv_provinceNum)
    TextView tvProvinceNum;
    @BindView(R.id.tv_totalMileageNum)
    TextView tvTotalMileageNum;
    @BindView(R.id.tv_networkCoverageNum)
    TextView tvNetworkCoverageNum;
    @BindView(R.id.radio_gsm)
    RadioButton radioGsm;
    @BindView(R.id.radio_lte)
    RadioButton radioLte;
    @BindView(R.id.radio_group_rru)
    RadioGroup radioGroupRru;
    @BindView(R.id.webContext)
    WebView webContext;
    @BindView(R.id.tv_area_name)
    TextView mTxAreaName;//区域图例名字
    @BindView(R.id.tv_area_unit)
    TextView mTxAraeUnit;//区域图例单位
    @BindView(R.id.boco_img_nodata)
    ImageView mNoDataImageView;
    @BindView(R.id.boco_charts_area_ll)
    LinearLayout mChartsLL;
    @BindView(R.id.tv_chart_unit)
    TextView tvChartUnit;

    /**
     * Area name used to build the shape file path, for example the default gives "全国.xaml";
     * callbacks read this field when they run, not when the request was sent.
     */
    private String mAreaName = "全国";
    /**
     * 1 selects the province legend text in setResult, 2 the railway line text; any other value
     * falls back to the province text.
     */
    private Integer mAreaType = 1;
    /**
     * Network type sent with both requests: 1 when the GSM radio is checked, 2 when the LTE radio
     * is checked.
     */
    private Integer mType = 1;
    /**
     * Default area id used until loadData supplies one.
     */
    private Integer mAreaId = -1275219157;

    /**
     * Remote method names passed to BMDPRxRequest together with mIboClass, which selects the
     * service interface.
     */
    private static final String METHODNAME_GETHighRailwayMap = "getHighRailwayMap";
    private static final String METHODNAME_GETHighRailwayHistogram = "getHighRailwayHistogram";
    /**
     * Request timeout handed to BMDPRxRequest for both calls.
     */
    private int TIMEOUT_REQUEST = 30000;
    private Class<? extends IBusinessObject> mIboClass = IMobileHighSpeedRailService.class;
    /**
     * Filled only by a non-empty histogram response; onClick does nothing while it is null or
     * empty.
     */
    List<RRUOutInfo> rruOutInfoList = null;

    /**
     * Stores the new area and re-requests both map and histogram data with the current network
     * type, so the views must already be bound.
     */
    public void loadData(String areaName, Integer areaId, Integer areaType) {
        this.mAreaName = areaName;
        this.mAreaType = areaType;
        this.mAreaId = areaId;

        getHighRailwayMap(mAreaId, mAreaType, mType);
        getHighRailwayHistogram(mAreaId, mAreaType, mType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no parent layout parameters are applied to the root view.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.boco_layout_railway_path_new_fragment, null);
        initData();
        initView(contentView);
        initAction();
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load happens here rather than in onCreateView because the requests cast
        // getActivity() to BaseActivity, and this callback runs once the host activity has
        // finished its own onCreate.
        getHighRailwayMap(mAreaId, mAreaType, mType);
        getHighRailwayHistogram(mAreaId, mAreaType, mType);
    }

    private void initData() {
    }

    /**
     * ButterKnife.bind must run first; every later line here and in the callbacks uses the
     * injected views.
     */
    private void initView(View contentView) {
        ButterKnife.bind(this, contentView);
        mPathCanvasView.setFilePath(mAreaName + ".xaml");
        // Draws the shapes initially with the default file, before any response supplies colours.
        mPathCanvasView.setBaseLineColor(false);

        // 清除缓存
        webContext.clearCache(true);
        // 支持与js交互
        webContext.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * A check change updates mType and re-sends both requests for the same area; a checked id
     * matching neither radio keeps the old type but still re-sends.
     */
    private void initAction() {
        radioGroupRru.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_gsm) {
                    mType = 1;
                } else if (checkedId == R.id.radio_lte) {
                    mType = 2;
                }
                getHighRailwayMap(mAreaId, mAreaType, mType);
                getHighRailwayHistogram(mAreaId, mAreaType, mType);
            }
        });
    }

    /**
     * Shows a progress dialog, then sends the map request asynchronously; the activity is held
     * weakly so a finished activity is not kept alive by the pending call.
     */
    private void getHighRailwayMap(final Integer areaId, final Integer areaType, final Integer type) {
        ((BaseActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "获取数据...", false);
        HighRailwayMapRequest mCommonMapRequest = new HighRailwayMapRequest();
        mCommonMapRequest.setAreaIdType(areaType);
        mCommonMapRequest.setAreaId(areaId);
        mCommonMapRequest.setType(type);

        final WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(
                (BaseActivity) getActivity());
        BMDPRxRequest.rxRequest(mWeakActivity, mIboClass, METHODNAME_GETHighRailwayMap, mCommonMapRequest,
                TIMEOUT_REQUEST, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        // The progress dialog is dismissed only if the activity still exists;
                        // setResult runs either way.
                        super.onSuccess(result);
                        BaseActivity activity = mWeakActivity.get();
                        if (activity != null) {
                            activity.dismissProgressAlert();
                        }
                        setResult(result, mAreaName);

                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        super.onFail(msg, canRetry, retryListener);
                        // A failure still calls setResult, with null, so the legend text is reset
                        // and every line shape is painted the fallback green.
                        setResult(null, mAreaName);
                    }
                }, false, null);
    }

    /**
     * Same request pattern as getHighRailwayMap, but the response goes to setChartData; the two
     * calls run independently and may finish in either order.
     */
    private void getHighRailwayHistogram(final Integer areaId, final Integer areaType, final Integer type) {
        ((BaseActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "获取数据...", false);
        HighRailwayListRequest highRailwayListRequest = new HighRailwayListRequest();
        highRailwayListRequest.setType(type);
        highRailwayListRequest.setAreaIdType(areaType);
        highRailwayListRequest.setAreaId(areaId);
        final WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(
                (BaseActivity) getActivity());
        BMDPRxRequest.rxRequest(mWeakActivity, mIboClass, METHODNAME_GETHighRailwayHistogram, highRailwayListRequest,
                TIMEOUT_REQUEST, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        super.onSuccess(result);
                        BaseActivity activity = mWeakActivity.get();
                        if (activity != null) {
                            activity.dismissProgressAlert();
                        }

                        setChartData(result);
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        super.onFail(msg, canRetry, retryListener);
                        // A null result makes setChartData show the no-data image instead of the
                        // chart.
                        setChartData(null);
                    }
                }, false, null);
    }

    /**
     * A null result is allowed: the cast yields null, the summary numbers and threshold legend are
     * left unchanged, and every line shape is painted the fallback green.
     */
    private void setResult(CommMsgResponse result, String regionName) {
        // Reloads the shape file before colouring, so shapes from any previous area are replaced
        // by those of regionName.
        mPathCanvasView.setFilePath(regionName + ".xaml");

        HighRailwayMapResponse commonMapResponse = (HighRailwayMapResponse) result;
        if (mAreaType == 1) {
            mTxAreaName.setText("省份");
            mTxAraeUnit.setText("个");
        } else if (mAreaType == 2) {
            mTxAreaName.setText("线路");
            mTxAraeUnit.setText("条");
        } else {
            mTxAreaName.setText("省份");
            mTxAraeUnit.setText("个");
        }
        if (commonMapResponse != null) {
            tvProvinceNum.setText(commonMapResponse.getProvinceNum());
            tvTotalMileageNum.setText(commonMapResponse.getTotalMileageNum());
            tvNetworkCoverageNum.setText(commonMapResponse.getNetworkCoverageNum());
        }

        //设置区域颜色
        List<Shape> list = mPathCanvasView.getmShapeLists();
        for (Shape shape : list) {
            if (shape.getMode() == Mode.LINE) {
                PathShape pathShape = (PathShape) shape;
                if (result != null && commonMapResponse.getHighRailwayMapList() != null && !commonMapResponse.getHighRailwayMapList().isEmpty()) {
                    for (HighRailwayMap commonMap : commonMapResponse.getHighRailwayMapList()) {
                        // Ids arrive as strings and are parsed to compare with the shape tag; a
                        // non-numeric id makes parseInt throw.
                        if (pathShape.getTag() == Integer.parseInt(commonMap.getHighRailwayId())) {
                            pathShape.setColor(commonMap.getColor());
                        }
                    }
                } else {
                    pathShape.setColor("#00ff00");
                }
            }
        }
        // Writes the recoloured list back so the canvas redraws with the new colours.
        mPathCanvasView.setmShapeLists(list);

        // Needs at least four thresholds because indexes 0 to 3 are read; the unit comes from the
        // first entry and defaults to "个" when empty.
        if (commonMapResponse != null && commonMapResponse.getThreshold().size() >= 4) {
            String unitString = "单位：";
            unitString += TextUtils.isEmpty(commonMapResponse.getThreshold().get(0).getUnit()) ? "个" : (commonMapResponse.getThreshold().get(0).getUnit());
            tvThUnit.setText(unitString);
            tvThValue02.setText((commonMapResponse.getThreshold().get(0).getThresholdDesc()));
            tvThValue03.setText((commonMapResponse.getThreshold().get(1).getThresholdDesc()));
            tvThValue04.setText((commonMapResponse.getThreshold().get(2).getThresholdDesc()));
            tvThValue05.setText((commonMapResponse.getThreshold().get(3).getThresholdDesc()));

            // Colour strings go through Color.parseColor, which accepts forms such as "#RRGGBB"
            // and throws on anything it cannot parse.
            igTh01.setBackgroundColor(Color.parseColor((commonMapResponse.getThreshold().get(0).getColor())));
            igTh02.setBackgroundColor(Color.parseColor((commonMapResponse.getThreshold().get(1).getColor())));
            igTh03.setBackgroundColor(Color.parseColor((commonMapResponse.getThreshold().get(2).getColor())));
            igTh04.setBackgroundColor(Color.parseColor((commonMapResponse.getThreshold().get(3).getColor())));
        }
    }

    /**
     * An empty or missing data list hides the chart area and shows the no-data image, and leaves
     * rruOutInfoList unchanged, so an earlier list stays available to onClick.
     */
    private void setChartData(CommMsgResponse result) {
        if (result == null || result.getDataList() == null || result.getDataList().isEmpty()) {
            mNoDataImageView.setVisibility(View.VISIBLE);
            mChartsLL.setVisibility(View.GONE);
            return;
        } else {
            mNoDataImageView.setVisibility(View.GONE);
            mChartsLL.setVisibility(View.VISIBLE);
        }
        // 初始化FusionChartsConfig对象
        FusionChartsConfig chartConfig = FusionChartsConfig.createDefaultConfig();
        // 显示图例
        chartConfig.addParams("showLegend", "1");
        // 标签自动换行
        chartConfig.addParams("labelDisplay", "WRAP");
        // 背景颜色
        chartConfig.addParams("bgColor", "ffffff");
        // 图形的背景色
        chartConfig.addParams("canvasBgColor", "ffffff");
        // 图形的背景透明度
        chartConfig.addParams("canvasBgAlpha", "100");
        // 背景透明度
        chartConfig.addParams("bgAlpha", "100");
        // 图形边线线条的透明度
        chartConfig.addParams("plotBorderAlpha", "10");
        // 是否使用渐变色，取值0 或 1
        chartConfig.addParams("usePlotGradientColor", "0");
        // 数值是放到柱状图形里面还是放到图形外面
        chartConfig.addParams("placevaluesInside", "0");
        // Values are rotated and drawn in white, though showvalues further down is set to 0.
        chartConfig.addParams("rotatevalues", "1");
        chartConfig.addParams("valueFontColor", "ffffff");
        // 显示x轴所在位置的线
        chartConfig.addParams("showXAxisLine", "1");
        // x轴线的颜色
        chartConfig.addParams("xAxisLineColor", "999999");
        // 分割线的颜色
        chartConfig.addParams("divlineColor", "999999");
        // 分割线是否为虚线，取值0 或 1
        chartConfig.addParams("divLineDashed", "1");
        chartConfig.addParams("showAlternateHGridColor", "0");
        chartConfig.addParams("subcaptionFontSize", "14");
        // 是否在数据柱上显示数值
        chartConfig.addParams("showvalues", "0");
        // 图例是否显示阴影
        chartConfig.addParams("legendShadow", "0");
        // 图例边线的粗细
        chartConfig.addParams("legendBorderThickness", "0");

        // 折线的粗细
        chartConfig.addParams("linethickness", "2");

        // 不采用缩写值，例如 超过千位用k表示
        chartConfig.addParams("formatNumberScale", "0");
        // Adaptive Y minimum lets the axis start near the smallest value instead of zero;
        // adjustDiv 0 keeps the chart's own division settings, and decimals allows up to four
        // places.
        chartConfig.addParams("setAdaptiveYMin", "1");
        chartConfig.addParams("adjustDiv", "0");
        chartConfig.addParams("decimals", "4");
        chartConfig.addParams("showAlternateVGridColor", "0");

        chartConfig.addParams("showLegend", "1");
        chartConfig.addParams("slantlabels", "1");
        chartConfig.addParams("labelDisplay", "WRAP");
        chartConfig.addParams("sFormatNumberScale", "0");
        chartConfig.addParams("setAdaptiveYMin", "1");
        chartConfig.addParams("setAdaptiveSYMin", "1");
        // 图例背景色
        chartConfig.addParams("legendBgColor", "ffffff");
        // 图例边线颜色
        chartConfig.addParams("legendBorderColor", "ffffff");
        chartConfig.addParams("showDivLineValues", "1");
        chartConfig.addParams("showDivLineSecondaryValue", "1");
        // 主副数轴上限值是否显示
        chartConfig.addParams("showLimits", "1");
        chartConfig.addParams("showSecondaryLimits", "1");
        // 字体大小
        chartConfig.addParams("baseFontSize", "9");
        chartConfig.addParams("legendPadding", "0");
        chartConfig.addParams("chartBottomMargin", "0");
        chartConfig.addParams("canvasBottomMargin", "0");
        // 数值轴是否显示
        chartConfig.addParams("showYAxisValues", "1");
        chartConfig.addParams("showDivLineValues", "1");

        // 柱状图形数据及颜色
        List<RRUOutInfo> rruOutInfoList = result.getDataList();
        // Kept on the fragment so onClick can hand the same list to the detail activity.
        this.rruOutInfoList = rruOutInfoList;
        List<ChartData> datas = new ArrayList<>();
        List<Category> category = new ArrayList<>();
        Categories categories = new Categories();

        // Builds one category and one data point per entry, keeping both lists in the same order
        // so label i matches bar i.
        for (RRUOutInfo rruOutInfo : rruOutInfoList) {
            // Drops the word "高铁" from labels to shorten them, for example "京沪高铁" becomes "京沪".
            Category category01 = new Category(rruOutInfo.getAreaName().replace("高铁", ""));
            ChartData chartData01 = new ChartData(rruOutInfo.getOutOfServiceNum());
            if (rruOutInfo != null && rruOutInfo.getColor() != null && !rruOutInfo.getColor().isEmpty()) {
                // Chart colours are passed as hex without '#', so "#F26277" becomes "F26277";
                // entries without a colour get that value as the default.
                chartData01.setColor(rruOutInfo.getColor().replaceAll("#", ""));
            } else {
                chartData01.setColor("F26277");
            }
            datas.add(chartData01);
            category.add(category01);
        }
        categories.setCategory(category);

        List<SerieData> dataSets = new ArrayList<SerieData>();

        // A single series holds every bar; its own colour is the series default, while per-point
        // colours set above apply to individual bars.
        SerieData serieData01 = new SerieData();
        serieData01.setSeriesname("RUU退服数");
        serieData01.setData(datas);
        serieData01.setColor("eb6878");
        dataSets.add(serieData01);

        MultiSeriesData multiSeriesData = new MultiSeriesData();
        multiSeriesData.setDataset(dataSets);
        multiSeriesData.setCategories(categories);

        // The creator produces a full HTML page for a 2D multi-series column chart, which the
        // WebView loads as a string with an about:blank base URL.
        FusionChartsCreator creator = FusionChartsCreator.getInstance(getActivity());

        String html = creator.createMultiChartHtml(
                FusionChartsType.MsColumnbi2D, chartConfig, multiSeriesData);
        webContext.loadDataWithBaseURL("about:blank", html,
                "text/html", "utf-8", null);
        webContext.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Opens the RRU detail list for the current area and network type, but only after the
     * histogram has returned data.
     */
    @OnClick(R.id.boco_layout_go2list)
    public void onClick() {
        if (rruOutInfoList == null || rruOutInfoList.isEmpty()) {
            return;
        }
        Intent itt = new Intent(getActivity(), RailwayRRuNewActivity.class);
        itt.putExtra("AREA_ID", mAreaId);
        itt.putExtra("NE_TYPE", mType);
        // The cast requires the list from the response to be an ArrayList, since a List cannot be
        // put into an Intent directly.
        itt.putExtra("rru_list", (ArrayList<RRUOutInfo>) rruOutInfoList);
        startActivity(itt);
    }

}
