/*
 * A fragment that shows, for one area and one network type, a map of path shapes coloured by
 * out-of-service RRU data and a bar chart of the same data rendered in a WebView. loadData,
 * onActivityCreated and a change of the GSM/LTE radio group each call getRRUOutOfServiceTop, which
 * sends one remote request. On success the response goes to setResult, which colours the map and
 * fills the threshold legend, and then to setChartData, which builds the chart HTML or shows the
 * no-data image; on failure both get null. The area and net-type fields feed every request, and
 * the list button works from the last charted list, so views must be bound in onCreateView before
 * any response arrives.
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
import com.welrarix.mobile.hightrailway.entity.RRUOutInfo;
import com.welrarix.mobile.hightrailway.entity.RRUOutOfServiceTopRequest;
import com.welrarix.mobile.hightrailway.entity.RRUOutOfServiceTopResponse;
import com.welrarix.mobile.hightrailway.service.IMobileHighSpeedRailService;
import com.welrarix.pathmap.graphics.HighSpeedRailBorderView;
import com.welrarix.pathmap.graphics.Mode;
import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.railway.RailwayRRuNewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RailWayPathBorderFragment extends Fragment {



    @BindView(R.id.pathBorderCanvas)
    HighSpeedRailBorderView mPathCanvasView;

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

    @BindView(R.id.radio_gsm)
    RadioButton radioGsm;
    @BindView(R.id.radio_lte)
    RadioButton radioLte;
    @BindView(R.id.radio_group_rru)
    RadioGroup radioGroupRru;

    @BindView(R.id.webContext)
    WebView webContext;

    @BindView(R.id.boco_img_nodata)
    ImageView mNoDataImageView;

    @BindView(R.id.boco_charts_area_ll)
    LinearLayout mChartsLL;


    /**
     * These defaults drive the first request from onActivityCreated unless loadData has already
     * replaced them.
     */
    private String mAreaName="全国";
    private Integer mAreaType=1;
    /**
     * Set only by the radio group, to 711 or 8111; onClick turns 711 into 1 and any other value
     * into 2 for the list screen.
     */
    private Integer mNetType=711;
    private Integer mAreaId=-1275219157;
    /**
     * Passed unchanged to BMDPRxRequest.rxRequest as the request timeout.
     */
    private int TIMEOUT_REQUEST = 30000;
    /**
     * Service interface that BMDPRxRequest calls, together with the method name below, to reach
     * the remote query.
     */
    private Class<? extends IBusinessObject> mIboClass = IMobileHighSpeedRailService.class;


    private static final String METHODNAME_GetRRUOutOfServiceTop = "getRRUOutOfServiceTop";

    /**
     * Filled only by setChartData when a response has a non-empty data list; onClick opens the
     * list screen only when it is non-empty.
     */
    List<RRUOutInfo> rruOutInfoList=null;

    /**
     * Description	传入参数
     */
    public void loadData(String areaName,Integer areaId,Integer areaType) {
        // The new area is stored before the request, so the success callback colours the map for
        // this area name.
        this.mAreaName=areaName;
        this.mAreaType=areaType;
        this.mAreaId=areaId;
        getRRUOutOfServiceTop(mAreaId,mAreaType,mNetType);
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the container only attaches it after it is
        // returned.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.boco_layout_railway_path_border_fragment,null);
        initData();
        // initView must run before initAction, because initAction uses radioGroupRru, which only
        // ButterKnife.bind assigns.
        initView(contentView);
        initAction();
        return contentView;
    }

    private void initData() {
    }

    private void initView(View contentView) {
        ButterKnife.bind(this,contentView);
        // The map file name is the area name plus ".xaml"; setResult sets it again on every
        // response.
        mPathCanvasView.setFilePath(mAreaName+ ".xaml");
        mPathCanvasView.setBaseLineColor(true);
        webContext.clearCache(true);
        // The chart page built in setChartData is FusionCharts HTML, which needs JavaScript to
        // draw.
        webContext.getSettings().setJavaScriptEnabled(true);
    }

    private void initAction() {
        radioGroupRru.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id that is neither button leaves mNetType as it is, but the query
                // below still runs.
                if(checkedId == R.id.radio_gsm) {
                    mNetType=711;
                } else if (checkedId == R.id.radio_lte) {
                    mNetType=8111;
                }
                // Each switch queries the current area again, so the map and chart always follow
                // the selected network type.
                getRRUOutOfServiceTop(mAreaId,mAreaType,mNetType);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First query of the fragment; the host activity must be a BaseActivity, since
        // getRRUOutOfServiceTop casts to it to show the progress dialog.
        getRRUOutOfServiceTop(mAreaId,mAreaType,mNetType);
    }




    /**
     * Description	查询区域RRU退服排名
     * Params:[areaId, areaType, Netype]
     * Return:void
     */
    private void getRRUOutOfServiceTop(final Integer areaId, final Integer areaType, Integer Netype) {
        ((BaseActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress,"获取数据...",false);
        // The request carries the area type, the area id and the network type; the server's answer
        // drives both the map and the chart.
        RRUOutOfServiceTopRequest request = new RRUOutOfServiceTopRequest();
        request.setAreaIdType(areaType);
        request.setAreaId(areaId);
        request.setNeType(Netype);

        // The callbacks hold the activity only weakly, so a pending request does not keep a
        // finished activity alive.
        final WeakReference<BaseActivity> mWeakActivity = new WeakReference<>((BaseActivity) getActivity());
        //rx请求
        BMDPRxRequest.rxRequest(mWeakActivity, mIboClass, RailWayPathBorderFragment.METHODNAME_GetRRUOutOfServiceTop, request, TIMEOUT_REQUEST,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        super.onSuccess(result);
                        BaseActivity activity = mWeakActivity.get();
                        if (activity != null) {
                            activity.dismissProgressAlert();
                        }
                        // mAreaName is read when the response arrives, so a loadData call made
                        // while a request is pending picks the map file of the newer area.
                        RailWayPathBorderFragment.this.setResult(result,mAreaName);
                        //处理柱状图数据
                        RailWayPathBorderFragment.this.setChartData(result);
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        super.onFail(msg, canRetry, retryListener);
                        // With null, setResult recolours no shape and keeps the old legend, and
                        // setChartData shows the no-data image.
                        RailWayPathBorderFragment.this.setResult(null,mAreaName);
                        RailWayPathBorderFragment.this.setChartData(null);
                    }
                }, false,
                null);
    }
    /**
     * Description	设置查询集合
     * Params:[result, regionName]
     * Return:void
     */
    private void setResult(CommMsgResponse result,String regionName) {
        mPathCanvasView.setFilePath(regionName+ ".xaml");
        // A null result stays null after the cast; the checks below guard each use.
        RRUOutOfServiceTopResponse rruOutOfServiceTopResponse=(RRUOutOfServiceTopResponse)result;
        List<Shape> list = mPathCanvasView.getmShapeLists();
        // Only PATH shapes are coloured. A shape whose tag equals an entry's areaId takes that
        // entry's colour, and if two entries share an id the later one wins. Shapes with no match
        // keep their colour; for example, tag 12 with entries for ids 12 and 15 gets the colour of
        // the id-12 entry.
        for(Shape shape : list) {
            if(shape.getMode() == Mode.PATH) {
                PathShape pathShape = (PathShape) shape;
                if(result!=null &&rruOutOfServiceTopResponse.getDataList()!=null&&!rruOutOfServiceTopResponse.getDataList().isEmpty()) {
                    for (RRUOutInfo rruOutInfo : rruOutOfServiceTopResponse.getDataList()) {
                        if (pathShape.getTag().intValue() == rruOutInfo.getAreaId()) {
                            pathShape.setColor(rruOutInfo.getColor());
                        }
                    }
                }
            }
        }
        // The changed list is handed back to the view so that it draws the new colours.
        mPathCanvasView.setmShapeLists(list);

        // The legend needs at least four thresholds and uses only the first four; with fewer, or
        // with no response, the previous legend stays on screen.
        if(rruOutOfServiceTopResponse!=null&&rruOutOfServiceTopResponse.getThreshold().size()>=4){
            String unit="单位：";
            // The unit comes from the first threshold and falls back to "个" when it is empty.
            unit=unit+(TextUtils.isEmpty(rruOutOfServiceTopResponse.getThreshold().get(0).getUnit())?"个":rruOutOfServiceTopResponse.getThreshold().get(0).getUnit());
            tvThUnit.setText(unit);
            // Threshold i's description goes to tvThValue0(i+2), and its colour to igTh0(i+1)
            // below. The colours must be strings that Color.parseColor accepts, such as "#RRGGBB".
            tvThValue02.setText(rruOutOfServiceTopResponse.getThreshold().get(0).getThresholdDesc());
            tvThValue03.setText(rruOutOfServiceTopResponse.getThreshold().get(1).getThresholdDesc());
            tvThValue04.setText(rruOutOfServiceTopResponse.getThreshold().get(2).getThresholdDesc());
            tvThValue05.setText(rruOutOfServiceTopResponse.getThreshold().get(3).getThresholdDesc());
            igTh01.setBackgroundColor(Color.parseColor(rruOutOfServiceTopResponse.getThreshold().get(0).getColor()));
            igTh02.setBackgroundColor(Color.parseColor(rruOutOfServiceTopResponse.getThreshold().get(1).getColor()));
            igTh03.setBackgroundColor(Color.parseColor(rruOutOfServiceTopResponse.getThreshold().get(2).getColor()));
            igTh04.setBackgroundColor(Color.parseColor(rruOutOfServiceTopResponse.getThreshold().get(3).getColor()));
        }




    }
    /**
     * Description	柱状图
     * Params:[result]
     * Return:void
     */
    private void setChartData(CommMsgResponse result) {
        // The chart is built only for a non-empty data list; otherwise the no-data image replaces
        // the chart area.
        if(result!=null&&result.getDataList()!=null&&!result.getDataList().isEmpty()) {
            mNoDataImageView.setVisibility(View.GONE);
            mChartsLL.setVisibility(View.VISIBLE);

            // Each key/value below is passed to the chart as a display attribute; the values are
            // hex colours without '#', flags "0"/"1", or sizes.
            FusionChartsConfig chartConfig = FusionChartsConfig.createDefaultConfig();
            chartConfig.addParams("showLegend","1");
            chartConfig.addParams("labelDisplay","WRAP");
            chartConfig.addParams("bgColor","ffffff");//背景颜色
            chartConfig.addParams("canvasBgColor","ffffff");//放图的画布背景颜色
            chartConfig.addParams("canvasBgAlpha","100");
            chartConfig.addParams("bgAlpha","100");//设置图形背景的填充不透明度。 0-100
            chartConfig.addParams("plotBorderAlpha","10");//绘制边框透明度
            chartConfig.addParams("usePlotGradientColor","0");
            chartConfig.addParams("placevaluesInside","0");//是否在图里显示值
            chartConfig.addParams("rotatevalues","1");//值显示是否要竖行
            chartConfig.addParams("valueFontColor","ffffff");//值显示字体颜色
            chartConfig.addParams("showXAxisLine","1");//是否显示X轴
            chartConfig.addParams("xAxisLineColor","999999");//X轴颜色
            chartConfig.addParams("divlineColor","999999");//分隔线颜色
            chartConfig.addParams("divLineDashed","1");//Y方向线样式1：虚线0：实线
            chartConfig.addParams("showAlternateHGridColor","0");//水平背景条纹1：条纹0：无条纹
            chartConfig.addParams("subcaptionFontSize","14");//副标题字体大小
            chartConfig.addParams("showvalues","0");//显示值
            chartConfig.addParams("legendShadow","0");
            chartConfig.addParams("legendBorderThickness","0");
            chartConfig.addParams("linethickness","2");//曲线粗细
            chartConfig.addParams("formatNumberScale","0");//是否按数量级缩写数值，如1000变成1k
            chartConfig.addParams("setAdaptiveYMin","1");
            chartConfig.addParams("adjustDiv","0");
            chartConfig.addParams("decimals","4");
            chartConfig.addParams("showAlternateVGridColor","0");
            chartConfig.addParams("showLegend","1");
            chartConfig.addParams("slantlabels","1");//标签倾斜
            chartConfig.addParams("labelDisplay","WRAP");
            chartConfig.addParams("sFormatNumberScale","0");
            chartConfig.addParams("setAdaptiveYMin","1");
            chartConfig.addParams("setAdaptiveSYMin","1");
            chartConfig.addParams("legendBgColor","ffffff");
            chartConfig.addParams("legendBorderColor","ffffff");
            chartConfig.addParams("showDivLineValues","1");//是否显示Y数值
            chartConfig.addParams("showDivLineSecondaryValue","1");
            chartConfig.addParams("showLimits","1");
            chartConfig.addParams("showSecondaryLimits","1");
            chartConfig.addParams("baseFontSize","9");

            chartConfig.addParams("legendPadding","0");
            chartConfig.addParams("chartBottomMargin","0");
            chartConfig.addParams("canvasBottomMargin","0");

            chartConfig.addParams("showYAxisValues","1");
            chartConfig.addParams("showDivLineValues","1");

            List<RRUOutInfo>  rruOutInfoList=result.getDataList();
            // This list is the one onClick later sends to the list screen.
            this.rruOutInfoList=rruOutInfoList;
            List<ChartData> datas = new ArrayList<>();
            List<Category> categoryList = new ArrayList<>();
            Categories categorie = new Categories();
            // Each entry adds one category label and one data point at the same index, so labels
            // and bars stay aligned. "高铁" is removed from the label. A colour such as "#3A8FE0"
            // becomes "3A8FE0", and an entry with no colour gets "F26277".
            for(RRUOutInfo rruOutInfo: rruOutInfoList){
                Category category = new Category(rruOutInfo.getAreaName().replace("高铁",""));
                ChartData chartData = new ChartData(rruOutInfo.getOutOfServiceNum());
                if(rruOutInfo!=null&&rruOutInfo.getColor()!=null&&!rruOutInfo.getColor().isEmpty()){
                    chartData.setColor(rruOutInfo.getColor().replaceAll("#",""));
                }else{
                    chartData.setColor("F26277");
                }
                datas.add(chartData);
                categoryList.add(category);
            }
            categorie.setCategory(categoryList);


            List<SerieData> serieDatas = new ArrayList<>();
            // There is a single series, so every bar belongs to it; a bar's own colour comes from
            // its ChartData entry.
            SerieData serieData = new SerieData();
            serieData.setSeriesname("RUU退服数");
            serieData.setData(datas);
            serieData.setColor("eb6878");
            serieDatas.add(serieData);

            MultiSeriesData multiSeriesData = new MultiSeriesData();
            multiSeriesData.setDataset(serieDatas);
            multiSeriesData.setCategories(categorie);


            FusionChartsCreator creator = FusionChartsCreator.getInstance(getActivity());
            // The HTML is built for the MsColumnbi2D type and loaded with an about:blank base URL,
            // so the page comes from this string and not from a network address.
            String html = creator.createMultiChartHtml(FusionChartsType.MsColumnbi2D,
                    chartConfig, multiSeriesData);
            webContext.loadDataWithBaseURL("about:blank", html,
                    "text/html", "utf-8", null);
            webContext.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        }else{
            mNoDataImageView.setVisibility(View.VISIBLE);
            mChartsLL.setVisibility(View.GONE);
        }
    }




    /**
     * The click is wired through the generated binding. It does nothing until a chart has been
     * built from a non-empty list. The list is cast to ArrayList so that putExtra takes the
     * Serializable overload, and the net type is sent as 1 for 711 and as 2 for anything else.
     */
    @OnClick(R.id.boco_layout_go2list)
    public void onClick() {
        if(rruOutInfoList!=null&&!rruOutInfoList.isEmpty()) {
            Intent itt = new Intent(getActivity(), RailwayRRuNewActivity.class);
            itt.putExtra("AREA_ID", mAreaId);
            itt.putExtra("NE_TYPE",mNetType==711?1:2);
            itt.putExtra("rru_list",(ArrayList)rruOutInfoList);
            startActivity(itt);
        }
    }



}
