/*
 * Fetches the LTE high-speed railway index for one region from a remote service and shows four
 * indicators, each as a coloured arc gauge, an animated number, a unit and a name, then fills a
 * tabbed pager of pages from the same response. Control runs init, then initView to bind every
 * view, then refreshList, which shows the loading dialog and sends the request; the success
 * callback hands the response to initData, which draws the four blocks and builds the pager.
 * setRegionId and setRegionType must be called before init, because refreshList reads both fields
 * when it builds the request. A null result shows an alert, while a failure goes to the base
 * listener and offers a retry that runs refreshList again.
 */
package com.chinamobile.gz.mobileom.railway.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.ui.runningtextview.RunningNumberTextView;
import com.welrarix.android.crpv.ColorfulArcProgressView;
import com.welrarix.android.indicator.CustomIndicator;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.mobile.hightrailway.entity.HighRailwayIndexRequest;
import com.welrarix.mobile.hightrailway.entity.HighRailwayIndexResponse;
import com.welrarix.mobile.hightrailway.service.IMobileHighSpeedRailService;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.railway.adapter.WebFragmentPagerAdapter;
import com.chinamobile.gz.mobileom.railway.pojo.Constant;
import com.chinamobile.gz.mobileom.railway.pojo.WebInfo;
import com.chinamobile.gz.mobileom.railway.util.ColorUtil;
import com.chinamobile.gz.mobileom.railway.util.RailwayIndexUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 高铁LTE详情fragment
 */
public class LTEFragment extends RailwayBaseFragment {
    private ViewPager mPagerInstrument;
    private WebFragmentPagerAdapter mAdapter;
    private CustomIndicator mIndicatorInstrument;
    /**
     * RailwayIndexUtil.setLTEIndex fills this list from each response, and it then becomes the
     * pager adapter's page list; its size also sets the pager's offscreen page limit.
     */
    protected ArrayList<WebInfo> mTabs = new ArrayList<WebInfo>();
    /**
     * 圆弧图
     */
    private ColorfulArcProgressView cpv_wxjtl;
    private ColorfulArcProgressView cpv_wxdhl;
    private ColorfulArcProgressView cpv_gysxq;
    private ColorfulArcProgressView cpv_gdhxq;

    /**
     * 数据展示
     */
    private RunningNumberTextView rnt_wxjtl;
    private RunningNumberTextView rnt_wxdhl;
    private RunningNumberTextView rnt_gysxq;
    private RunningNumberTextView rnt_gdhxq;

    /**
     * 展示单位
     */
    private TextView textWxjtlUnit;
    private TextView textWxdhlUnit;
    private TextView textGysxqUnit;
    private TextView textGdhxqUnit;

    /**
     * 指标名字
     */
    private TextView indicatorName1;
    private TextView indicatorName2;
    private TextView indicatorName3;
    private TextView indicatorName4;

    /**
     * Sent as the request's geo id, while regionType is sent as the geo type and is also passed to
     * the pager pages through the bundle.
     */
    private String regionId;
    private int regionType;


    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException here.
     */
    public void setRegionType(Integer regionType) {
        this.regionType = regionType;
    }

    @Override
    public int getContentLayout() {
        return R.layout.boco_layout_railway_lte;
    }

    @Override
    public void init() {
        // Views are bound first because the success callback started by refreshList writes into
        // them through initData.
        initView();
        refreshList();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mPagerInstrument = (ViewPager) findViewById(R.id.boco_pager_instrument);
        mIndicatorInstrument = (CustomIndicator) findViewById(R.id.boco_indicator_instrument);
        mIndicatorInstrument.setFillColor(getResources().getColor(R.color.boco_fillcolor_indicator));
        cpv_wxjtl = (ColorfulArcProgressView) findViewById(R.id.cpv_wxjtl);
        rnt_wxjtl = (RunningNumberTextView) findViewById(R.id.rnt_wxjtl);
        textWxjtlUnit = (TextView) findViewById(R.id.textWxjtlUnit);

        cpv_wxdhl = (ColorfulArcProgressView) findViewById(R.id.cpv_wxdhl);
        rnt_wxdhl = (RunningNumberTextView) findViewById(R.id.rnt_wxdhl);
        textWxdhlUnit = (TextView) findViewById(R.id.textWxdhlUnit);

        cpv_gysxq = (ColorfulArcProgressView) findViewById(R.id.cpv_gysxq);
        rnt_gysxq = (RunningNumberTextView) findViewById(R.id.rnt_gysxq);
        textGysxqUnit = (TextView) findViewById(R.id.textGysxqUnit);

        cpv_gdhxq = (ColorfulArcProgressView) findViewById(R.id.cpv_gdhxq);
        rnt_gdhxq = (RunningNumberTextView) findViewById(R.id.rnt_gdhxq);
        textGdhxqUnit = (TextView) findViewById(R.id.textGdhxqUnit);


        indicatorName1 = (TextView) findViewById(R.id.indicatorName1);
        indicatorName2 = (TextView) findViewById(R.id.indicatorName2);
        indicatorName3 = (TextView) findViewById(R.id.indicatorName3);
        indicatorName4 = (TextView) findViewById(R.id.indicatorName4);


    }

    /**
     * 数据渲染
     */
    private void initData(final HighRailwayIndexResponse response) {
        //渲染无线接通率指标块
        //颜色处理
        String wxjtlColorStr;
        // A null arrow colour falls back to black. A non-null value is trimmed and passed through
        // ColorUtil.repairColor, and Color.parseColor throws IllegalArgumentException if the
        // result is still not a colour string.
        if (response.getWirelessConnectionRate().getArrowColor() != null) {
            wxjtlColorStr = response.getWirelessConnectionRate().getArrowColor().trim();
        } else {
            wxjtlColorStr = "#000000";
        }
        int wxjtlColor = Color.parseColor(ColorUtil.repairColor(wxjtlColorStr));
        textWxjtlUnit.setTextColor(wxjtlColor);
        textWxjtlUnit.setText(response.getWirelessConnectionRate().getUnit());
        // The arc fill is the value's position between meter min and max as a percentage, computed
        // by getRenderingData; if any of the three strings is null or empty, the gauge gets 0.
        float wxjtlNum = getRenderingData(response.getWirelessConnectionRate().getMeterMax(), response.getWirelessConnectionRate().getMeterMin(),
                response.getWirelessConnectionRate().getIndicatorValue());
        cpv_wxjtl.setPercent(wxjtlNum);
        cpv_wxjtl.startBottomCenterAnimation();
        // The same colour is used for the start and end of the gradient, so the arc is drawn in
        // one solid colour that matches the number and the unit.
        cpv_wxjtl.setFgColorStart(wxjtlColor);
        cpv_wxjtl.setFgColorEnd(wxjtlColor);
        //渲染指标值
        rnt_wxjtl.setTextColor(wxjtlColor);
        // A null or empty indicator value shows as 0. Otherwise the text must parse as a float.
        rnt_wxjtl.withNumber((response.getWirelessConnectionRate().getIndicatorValue() == null || response.getWirelessConnectionRate().getIndicatorValue().equals("")) ? 0 :
                Float.valueOf(response.getWirelessConnectionRate().getIndicatorValue()));
        // The number counts up to its target over 1000 ms once start is called.
        rnt_wxjtl.setDuration(1000);
        rnt_wxjtl.start();
        indicatorName1.setText(response.getWirelessConnectionRate().getIndicatorName());

        //渲染无线掉话率指标块
        //颜色处理
        String wxdhlColorStr;
        // The second block repeats the first for the wireless drop rate section and writes into
        // the second gauge, number, unit and name views.
        if (response.getWirelessDropRate().getArrowColor() != null) {
            wxdhlColorStr = response.getWirelessDropRate().getArrowColor().trim();
        } else {
            wxdhlColorStr = "#000000";
        }
        int wxdhlColor = Color.parseColor(ColorUtil.repairColor(wxdhlColorStr));
        textWxdhlUnit.setTextColor(wxdhlColor);
        textWxdhlUnit.setText(response.getWirelessDropRate().getUnit());
        float wxdhlNum = getRenderingData(response.getWirelessDropRate().getMeterMax(), response.getWirelessDropRate().getMeterMin(),
                response.getWirelessDropRate().getIndicatorValue());
        cpv_wxdhl.setPercent(wxdhlNum);
        cpv_wxdhl.startBottomCenterAnimation();
        cpv_wxdhl.setFgColorStart(wxdhlColor);
        cpv_wxdhl.setFgColorEnd(wxdhlColor);
        //渲染指标值
        rnt_wxdhl.setTextColor(wxdhlColor);
        // Same rule as the first block: null or empty shows 0, and any other text must parse as a
        // float or Float.valueOf throws NumberFormatException.
        rnt_wxdhl.withNumber((response.getWirelessDropRate().getIndicatorValue() == null || response.getWirelessDropRate().getIndicatorValue().equals("")) ? 0 :
                Float.valueOf(response.getWirelessDropRate().getIndicatorValue()));
        rnt_wxdhl.setDuration(1000);
        rnt_wxdhl.start();
        indicatorName2.setText(response.getWirelessDropRate().getIndicatorName());

        //渲染高拥塞小区指标块
        //颜色处理
        String gysxqColorStr;
        // The third block repeats the pattern for the high congestion section and uses the third
        // set of views.
        if (response.getHighCongestionArea().getArrowColor() != null) {
            gysxqColorStr = response.getHighCongestionArea().getArrowColor().trim();
        } else {
            gysxqColorStr = "#000000";
        }
        int gysxqColor = Color.parseColor(ColorUtil.repairColor(gysxqColorStr));
        textGysxqUnit.setTextColor(gysxqColor);
        textGysxqUnit.setText(response.getHighCongestionArea().getUnit());
        float gysxqNum = getRenderingData(response.getHighCongestionArea().getMeterMax(), response.getHighCongestionArea().getMeterMin(),
                response.getHighCongestionArea().getIndicatorValue());
        cpv_gysxq.setPercent(gysxqNum);
        cpv_gysxq.startBottomCenterAnimation();
        cpv_gysxq.setFgColorStart(gysxqColor);
        cpv_gysxq.setFgColorEnd(gysxqColor);
        //渲染指标值
        rnt_gysxq.setTextColor(gysxqColor);
        rnt_gysxq.withNumber((response.getHighCongestionArea().getIndicatorValue() == null || response.getHighCongestionArea().getIndicatorValue().equals("")) ? 0 :
                Float.valueOf(response.getHighCongestionArea().getIndicatorValue()));
        rnt_gysxq.setDuration(1000);
        rnt_gysxq.start();
        indicatorName3.setText(response.getHighCongestionArea().getIndicatorName());

        //渲染高掉话小区指标块
        //颜色处理
        String gdhxqColorStr;
        // The fourth block repeats the pattern for the high drop cell section and uses the fourth
        // set of views.
        if (response.getHighDropCellArea().getArrowColor() != null) {
            gdhxqColorStr = response.getHighDropCellArea().getArrowColor().trim();
        } else {
            gdhxqColorStr = "#000000";
        }
        int gdhxqColor = Color.parseColor(ColorUtil.repairColor(gdhxqColorStr));
        textGdhxqUnit.setTextColor(gdhxqColor);
        textGdhxqUnit.setText(response.getHighDropCellArea().getUnit());
        float gdhxqNum = getRenderingData(response.getHighDropCellArea().getMeterMax(), response.getHighDropCellArea().getMeterMin(),
                response.getHighDropCellArea().getIndicatorValue());
        cpv_gdhxq.setPercent(gdhxqNum);
        cpv_gdhxq.startBottomCenterAnimation();
        cpv_gdhxq.setFgColorStart(gdhxqColor);
        cpv_gdhxq.setFgColorEnd(gdhxqColor);
        //渲染指标值
        rnt_gdhxq.setTextColor(gdhxqColor);
        rnt_gdhxq.withNumber((response.getHighDropCellArea().getIndicatorValue() == null || response.getHighDropCellArea().getIndicatorValue().equals("")) ? 0 :
                Float.valueOf(response.getHighDropCellArea().getIndicatorValue()));
        rnt_gdhxq.setDuration(1000);
        rnt_gdhxq.start();
        indicatorName4.setText(response.getHighDropCellArea().getIndicatorName());

        // Builds the tab entries for this response and region type into mTabs before the adapter
        // is created, so the adapter sees the complete list.
        RailwayIndexUtil.setLTEIndex(mTabs, regionType, response);

        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so the whole response object travels in the bundle
        // that the adapter receives along with the tab list.
        bundle.putSerializable(Constant.RAILWAY_INDEX, response);
        bundle.putInt(Constant.REGION_TYPE, regionType);
        // The fixed "LTE" tag travels in the bundle so the adapter can tell which kind of railway
        // index the pages belong to.
        bundle.putString(Constant.RAILWAY_INDEX_TYPE, "LTE");
        // A new adapter is created on every successful load and replaces the previous one on the
        // pager.
        mAdapter = new WebFragmentPagerAdapter(getContext(), getChildFragmentManager(), mTabs, bundle);
        mPagerInstrument.setAdapter(mAdapter);
        mIndicatorInstrument.setViewPager(mPagerInstrument);
        mIndicatorInstrument.setCurrentItem(0);
        // Setting the limit to the tab count keeps every page alive, so swiping never rebuilds
        // one. ViewPager treats a limit below 1 as 1, which covers an empty list.
        mPagerInstrument.setOffscreenPageLimit(mTabs.size());
    }

    /**
     * 渲染数据换算
     *
     * @param max     最大值
     * @param min     最小值
     * @param current 当前值
     * @return 百分比数值
     */
    private float getRenderingData(String max, String min, String current) {
        //换算比例
        float percent = 0f;
        //最大值转float
        float maxNum;
        //最小值转float
        float minNum;
        //当前值转float
        float currentNum;
        // If any bound or the current value is null or empty, the method returns 0 without
        // parsing.
        if (max == null || max.equals("") || min == null || min.equals("") || current == null || current.equals("")) return percent;
        // Each string must parse as a float, or Float.valueOf throws NumberFormatException.
        maxNum = Float.valueOf(max);
        minNum = Float.valueOf(min);
        currentNum = Float.valueOf(current);
        //(当前值-最小值)/(最大值-最小值) 表示百分比数值
        percent = ((currentNum - minNum) / (maxNum - minNum)) * 100;
        return percent;
    }

    private void refreshList() {
        // The loading dialog comes from the base fragment and is shown only when it exists; both
        // callbacks dismiss it.
        if (progressDialog != null) progressDialog.show();
        HighRailwayIndexRequest request = new HighRailwayIndexRequest();
        request.setGeoType(regionType);
        request.setGeoId(regionId);
        request.setType(2);
        // The activity is held weakly, so the pending request does not keep it reachable.
        WeakReference<BaseActivity> weakActivity = new WeakReference<BaseActivity>((BaseActivity) getActivity());
        // The service method is named by the string "getHighRailwayIndex" on
        // IMobileHighSpeedRailService, so renaming that method requires changing this string too.
        BMDPRxRequest.rxRequest(weakActivity, IMobileHighSpeedRailService.class, "getHighRailwayIndex", request, Constant.TIMEOUT_MILILISECONDS,
                new BMDPBaseResponseListener(weakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        // 关闭Loading动画
                        LTEFragment.this.progressDialog.dismiss();
                        // A null result means no data came back, so an alert with a single confirm
                        // button is shown instead of rendering.
                        if (result != null) {
                            // The cast requires the service to return a HighRailwayIndexResponse;
                            // any other CommMsgResponse subtype would throw ClassCastException.
                            HighRailwayIndexResponse response = (HighRailwayIndexResponse) result;
                            initData(response);
                        } else {
                            ((BaseActivity) LTEFragment.this.getActivity()).showAlert((BaseActivity) LTEFragment.this.getActivity(),
                                    0, "提示", "未获取到数据！",
                                    "确定", new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            ((BaseActivity) LTEFragment.this.getActivity()).dismissAlert();
                                        }
                                    }, false);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                        // The base listener handles the failure message and retry prompt first,
                        // and only then is this fragment's loading dialog closed.
                        super.onFail(msg, isRetry, retryLisener);
                        LTEFragment.this.progressDialog.dismiss();
                    }
                }, true, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Retry closes the prompt and calls refreshList again, which shows the
                        // loading dialog and builds a fresh request from the current region
                        // fields.
                        sweetAlertDialog.dismiss();
                        refreshList();
                    }
                });
    }

}
