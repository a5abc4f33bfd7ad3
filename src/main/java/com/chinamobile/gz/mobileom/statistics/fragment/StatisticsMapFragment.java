/*
 * Colours the path shapes of a map by area, using indicator data from the indicator service, and
 * fills a threshold legend beside the map. initView binds the views. initDataAfterView then sets
 * the canvas's base colour, shape file and click setting, and calls getData. getData sends the
 * area, dimension, period and indicator. On success, showData matches each path shape's tag
 * against the area IDs in the response, writes the coloured shape list back to the canvas, and
 * fills up to four legend entries from the thresholds.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.CommonMap;
import com.welrarix.bmdp.indicator.pojo.CommonMapRequest;
import com.welrarix.bmdp.indicator.pojo.CommonMapResponse;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.welrarix.pathmap.graphics.Mode;
import com.welrarix.pathmap.graphics.PathCanvasView;
import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 展示图层的业务类
 */
public class StatisticsMapFragment extends BaseBmdpFragment {


    /**
     * The view fields below are assigned by StatisticsMapFragment_ViewBinding when initView calls
     * ButterKnife.bind, and set to null by its unbind. They are null before binding.
     */
    @BindView(R.id.pathCanvas)
    PathCanvasView pathCanvas;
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

    /**
     * Query period sent with every request; it stays null unless setQueryTime is called before
     * getData runs.
     */
    private String queryTime;

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_statistics_map;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Keeps the Unbinder in the inherited mUnbinder field, so the bindings can be released
        // later through unbind.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // Same green that showData gives every path shape when the response carries no area data.
        pathCanvas.setmBaseFillColor("#00ff00");
        pathCanvas.setFilePath("贵州.xaml");
        pathCanvas.setClickPermission(false);

        // The canvas is set up before the request goes out, so showData works on the shapes of
        // this file.
        getData();
    }

    public void getData() {
        ((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);

        CommonMapRequest request = new CommonMapRequest();
        // Uses a fixed area ID when the arguments carry no NE_ID. getArguments() is dereferenced,
        // so the fragment must be created with a Bundle.
        request.setAreaId(getArguments().getString(Constant.NE_ID, "185858522"));//地区ID
        request.setDimTime(getArguments().getString(Constant.DIM_TIME));//查询维度
        request.setQueryTime(queryTime);//查询周期
        request.setIndicatorId(getArguments().getString(Constant.IND_ID));//查询指标
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<>((BaseActivity) getActivity());
        // Calls getCommonMap on the service by name. Both listener methods dismiss the progress
        // dialog, and on failure the map stays as last drawn.
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, "getCommonMap", request,
                Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(final CommMsgResponse result) {
                        ((BaseBmdpActivity) StatisticsMapFragment.this.getActivity()).dismissProgress();
                        // A null result only shows a "no data" alert, and the map keeps its
                        // colours.
                        if (null != result) {
                            CommonMapResponse response = (CommonMapResponse) result;
                            showData(response);
                        } else {
                            ((BaseBmdpActivity) StatisticsMapFragment.this.getActivity()).showAlert(
                                    (BaseActivity) StatisticsMapFragment.this.getActivity(),
                                    0, "提示", "未获取到数据！", "确定",
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    }, false);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        ((BaseBmdpActivity) StatisticsMapFragment.this.getActivity()).dismissProgress();
                        super.onFail(msg, isRetry, retryListener);
                    }

                }, false, null);

    }

    private void showData(CommMsgResponse result) {
        // Only shapes in PATH mode are coloured; shapes in any other mode keep whatever colour
        // they have.
        List<Shape> list = pathCanvas.getmShapeLists();
        for (Shape shape : list) {
            if (shape.getMode() == Mode.PATH) {
                PathShape pathShape = (PathShape) shape;
                // With data present, a shape takes the colour of each CommonMap whose area ID
                // equals its tag's text. If several match, the last one wins, and a shape with no
                // match keeps its colour. A missing or empty data list resets every path to green.
                if (null != result && null != result.getDataList() && !result.getDataList().isEmpty()) {
                    List<CommonMap> mMapDataList = result.getDataList();
                    for (CommonMap commonMap : mMapDataList) {
                        if (pathShape.getTag().toString().equals(commonMap.getAreaId())) {
                            pathShape.setColor(commonMap.getColor());
                        }

                    }
                }else{
                    pathShape.setColor("#00ff00");
                }
            }
        }
        // Hands the list back so the canvas uses the updated colours.
        pathCanvas.setmShapeLists(list);

        // result is always a CommonMapResponse here, since that is the only type getData passes
        // in. Descriptions go into texts 02 to 04 while colours go into swatches 01 to 03. Text
        // 05 and swatch 04 are then hidden. When the unit is empty it defaults to "个".
        if (((CommonMapResponse)result).getThreshold().size()==3){
            String unitString = "单位：";
            unitString += TextUtils.isEmpty(((CommonMapResponse)result).getThreshold().get(0).getUnit()) ? "个" : ((CommonMapResponse)result).getThreshold().get(0).getUnit();
            tvThUnit.setText(unitString);
            tvThValue02.setText(((CommonMapResponse)result).getThreshold().get(0).getThresholdDesc());
            tvThValue03.setText(((CommonMapResponse)result).getThreshold().get(1).getThresholdDesc());
            tvThValue04.setText(((CommonMapResponse)result).getThreshold().get(2).getThresholdDesc());
            tvThValue04.setVisibility(View.VISIBLE);
            tvThValue05.setVisibility(View.INVISIBLE);

            // Color.parseColor throws IllegalArgumentException on strings it cannot parse, such as
            // ones missing the leading '#', so each threshold colour must be in a form like
            // "#RRGGBB".
            igTh01.setBackgroundColor(Color.parseColor(((CommonMapResponse)result).getThreshold().get(0).getColor()));
            igTh02.setBackgroundColor(Color.parseColor(((CommonMapResponse)result).getThreshold().get(1).getColor()));
            igTh03.setBackgroundColor(Color.parseColor(((CommonMapResponse)result).getThreshold().get(2).getColor()));
            igTh04.setVisibility(View.INVISIBLE);
        }else if (((CommonMapResponse)result).getThreshold().size()>=4){
            String unitString = "单位：";
            unitString += TextUtils.isEmpty(((CommonMapResponse)result).getThreshold().get(0).getUnit()) ? "" : ((CommonMapResponse)result).getThreshold().get(0).getUnit();
            tvThUnit.setText(unitString);
            tvThValue02.setText(((CommonMapResponse)result).getThreshold().get(0).getThresholdDesc());
            tvThValue03.setText(((CommonMapResponse)result).getThreshold().get(1).getThresholdDesc());
            tvThValue04.setText(((CommonMapResponse)result).getThreshold().get(2).getThresholdDesc());
            tvThValue05.setText(((CommonMapResponse)result).getThreshold().get(3).getThresholdDesc());


            igTh01.setBackgroundColor(Color.parseColor(((CommonMapResponse)result).getThreshold().get(0).getColor()));
            igTh02.setBackgroundColor(Color.parseColor(((CommonMapResponse)result).getThreshold().get(1).getColor()));
            igTh03.setBackgroundColor(Color.parseColor(((CommonMapResponse)result).getThreshold().get(2).getColor()));
            igTh04.setBackgroundColor(Color.parseColor(((CommonMapResponse)result).getThreshold().get(3).getColor()));
        }

    }
}
