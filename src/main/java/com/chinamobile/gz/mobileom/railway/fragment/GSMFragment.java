/*
 * Shows four GSM railway indicators as colored arc gauges with count-up numbers, plus a pager of
 * tabs below them. init binds the views and then calls refreshList. refreshList sends the region
 * type and id, with type 1, to the getHighRailwayIndex service call. On success, initData paints
 * each gauge from its block of the response and builds the tab pager from the same response. A
 * null result shows an alert. The retry listener passed with the request calls refreshList again.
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

public class GSMFragment extends RailwayBaseFragment {
    /**
     * Sent as the request's geo id. It is read only when refreshList runs, so setRegionId must be
     * called before init.
     */
    private String regionId;//地市id
    /**
     * Sent as the request's geo type. It is also handed to RailwayIndexUtil.setGSMIndex and put
     * into the bundle each tab page receives.
     */
    private int regionType;

    private CustomIndicator mIndicatorInstrument;
    private ViewPager mPagerInstrument;//viewpager

    /**
     * Index n of each of these groups belongs to the same indicator, in the order the response
     * blocks are read in initData.
     */
    private ColorfulArcProgressView cpv_wxjtl, cpv_wxdhl, cpv_gysxq, cpv_gdhxq;//无线接通率，无线掉话率，高铁拥塞小区，高铁掉话小区
    private RunningNumberTextView rnt_wxjtl, rnt_wxdhl, rnt_gysxq, rnt_gdhxq;//数字显示
    private TextView textWxjtlUnit, textWxdhlUnit, textGysxqUnit, textGdhxqUnit;//单位
    private WebFragmentPagerAdapter mAdapter;
    private TextView indicatorName1, indicatorName2, indicatorName3, indicatorName4;//指标名称

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    /**
     * Tab list filled by RailwayIndexUtil.setGSMIndex in initData and handed to the pager adapter.
     * Its size also sets the pager's offscreen limit.
     */
    protected ArrayList<WebInfo> mTabs = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.boco_layout_railway_gsm;
    }

    @Override
    public void init() {
        // Views must be bound before the request starts, because the success callback writes
        // straight into these fields.
        initView();
        refreshList();
    }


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
     * Applies one identical sequence to each of the four response blocks in turn: color, unit,
     * gauge percent, animated number and name. It then builds the tab pager from the whole
     * response.
     */
    private void initData(HighRailwayIndexResponse response) {
        String wxjtlColorStr;
        // A null arrow color falls back to black. Otherwise the string is trimmed and passed
        // through ColorUtil.repairColor before Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        if (response.getWirelessConnectionRate().getArrowColor() != null)
            wxjtlColorStr = response.getWirelessConnectionRate().getArrowColor().trim();
        else
            wxjtlColorStr = "#000000";
        int wxjtlColor = Color.parseColor(ColorUtil.repairColor(wxjtlColorStr));
        textWxjtlUnit.setTextColor(wxjtlColor);
        textWxjtlUnit.setText(response.getWirelessConnectionRate().getUnit());
        // The gauge position is the value's place between the meter min and max, scaled to 0 to
        // 100. For example, max "100", min "90" and value "99" give (99 - 90) / (100 - 90) * 100 =
        // 90.
        float wxjtlNum = getRenderingData(response.getWirelessConnectionRate().getMeterMax(), response.getWirelessConnectionRate().getMeterMin(), response.getWirelessConnectionRate().getIndicatorValue());
        cpv_wxjtl.setPercent(wxjtlNum);
        cpv_wxjtl.startBottomCenterAnimation();
        // Start and end colors are the same, so the gauge arc is drawn in one solid color matching
        // the number and unit.
        cpv_wxjtl.setFgColorStart(wxjtlColor);
        cpv_wxjtl.setFgColorEnd(wxjtlColor);

        rnt_wxjtl.setTextColor(wxjtlColor);
        // A null or empty value shows 0, as in getRenderingData, but a non-numeric string makes
        // Float.valueOf throw NumberFormatException.
        rnt_wxjtl.withNumber(response.getWirelessConnectionRate().getIndicatorValue() == null || response.getWirelessConnectionRate().getIndicatorValue().equals("") ? 0f : Float.valueOf(response.getWirelessConnectionRate().getIndicatorValue()));
        // The number counts up to its target over 1000 ms.
        rnt_wxjtl.setDuration(1000);
        rnt_wxjtl.start();
        indicatorName1.setText(response.getWirelessConnectionRate().getIndicatorName());

        String WxdhlColorStr;
        if (response.getWirelessDropRate().getArrowColor() != null)
            WxdhlColorStr = response.getWirelessDropRate().getArrowColor().trim();
        else
            WxdhlColorStr = "#000000";
        int WxdhlColor = Color.parseColor(ColorUtil.repairColor(WxdhlColorStr));
        textWxdhlUnit.setTextColor(WxdhlColor);
        textWxdhlUnit.setText(response.getWirelessDropRate().getUnit());
        float wxdhlNum = getRenderingData(response.getWirelessDropRate().getMeterMax(), response.getWirelessDropRate().getMeterMin(), response.getWirelessDropRate().getIndicatorValue());
        cpv_wxdhl.setPercent(wxdhlNum);
        cpv_wxdhl.startBottomCenterAnimation();

        cpv_wxdhl.setFgColorStart(WxdhlColor);
        cpv_wxdhl.setFgColorEnd(WxdhlColor);
        rnt_wxdhl.setTextColor(WxdhlColor);
        rnt_wxdhl.withNumber(response.getWirelessDropRate().getIndicatorValue() == null || response.getWirelessDropRate().getIndicatorValue().equals("") ? 0f : Float.valueOf(response.getWirelessDropRate().getIndicatorValue()));
        rnt_wxdhl.setDuration(1000);
        rnt_wxdhl.start();
        indicatorName2.setText(response.getWirelessDropRate().getIndicatorName());

        String GysxqColorStr;
        if (response.getHighCongestionArea().getArrowColor() != null)
            GysxqColorStr = response.getHighCongestionArea().getArrowColor().trim();
        else
            GysxqColorStr = "#000000";
        int GysxqColor = Color.parseColor(ColorUtil.repairColor(GysxqColorStr));
        textGysxqUnit.setTextColor(GysxqColor);
        textGysxqUnit.setText(response.getHighCongestionArea().getUnit());
        float gysxqNum = getRenderingData(response.getHighCongestionArea().getMeterMax(), response.getHighCongestionArea().getMeterMin(), response.getHighCongestionArea().getIndicatorValue());
        cpv_gysxq.setPercent(gysxqNum);
        cpv_gysxq.startBottomCenterAnimation();

        cpv_gysxq.setFgColorStart(GysxqColor);
        cpv_gysxq.setFgColorEnd(GysxqColor);
        rnt_gysxq.setTextColor(GysxqColor);
        rnt_gysxq.withNumber(response.getHighCongestionArea().getIndicatorValue() == null || response.getHighCongestionArea().getIndicatorValue().equals("") ? 0f : Float.valueOf(response.getHighCongestionArea().getIndicatorValue()));
        rnt_gysxq.setDuration(1000);
        rnt_gysxq.start();
        indicatorName3.setText(response.getHighCongestionArea().getIndicatorName());

        String GdhxqColorStr;
        if (response.getHighDropCellArea().getArrowColor() != null)
            GdhxqColorStr = response.getHighDropCellArea().getArrowColor().trim();
        else
            GdhxqColorStr = "#000000";
        int GdhxqColor = Color.parseColor(ColorUtil.repairColor(GdhxqColorStr));
        textGdhxqUnit.setTextColor(GdhxqColor);
        textGdhxqUnit.setText(response.getHighDropCellArea().getUnit());
        float gdhxqNum = getRenderingData(response.getHighDropCellArea().getMeterMax(), response.getHighDropCellArea().getMeterMin(), response.getHighDropCellArea().getIndicatorValue());
        cpv_gdhxq.setPercent(gdhxqNum);
        cpv_gdhxq.startBottomCenterAnimation();

        cpv_gdhxq.setFgColorStart(GdhxqColor);
        cpv_gdhxq.setFgColorEnd(GdhxqColor);
        rnt_gdhxq.setTextColor(GdhxqColor);
        rnt_gdhxq.withNumber(response.getHighDropCellArea().getIndicatorValue() == null || response.getHighDropCellArea().getIndicatorValue().equals("") ? 0f : Float.valueOf(response.getHighDropCellArea().getIndicatorValue()));
        rnt_gdhxq.setDuration(1000);
        rnt_gdhxq.start();
        indicatorName4.setText(response.getHighDropCellArea().getIndicatorName());

        // setGSMIndex fills mTabs from the response before the adapter is built, so the adapter
        // sees the complete tab list.
        RailwayIndexUtil.setGSMIndex(mTabs, regionType, response);
        Bundle bundle = new Bundle();
        // Every tab page gets the full response, the region type and the "GSM" tag through this
        // bundle.
        bundle.putSerializable(Constant.RAILWAY_INDEX, response);
        bundle.putInt(Constant.REGION_TYPE, regionType);
        bundle.putString(Constant.RAILWAY_INDEX_TYPE, "GSM");
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        mAdapter = new WebFragmentPagerAdapter(getContext(), getChildFragmentManager(), mTabs, bundle);
        mPagerInstrument.setAdapter(mAdapter);
        mIndicatorInstrument.setViewPager(mPagerInstrument);
        mIndicatorInstrument.setCurrentItem(0);
        // With the limit equal to the tab count, every page stays alive once created instead of
        // being rebuilt when it is swiped back into view.
        mPagerInstrument.setOffscreenPageLimit(mTabs.size());
    }

    /**
     * 从接口中获取的最大值最小值以及当前值计算仪表盘上指针的位置
     */
    private float getRenderingData(String max, String min, String current) {
        // Returns 0 when any of max, min or current is null or empty. Values outside min..max give
        // results below 0 or above 100, and these are returned as they are.
        float renderingData = 0;
        if (max != null && !max.equals("") && min != null && !min.equals("") && current != null && !current.equals("")) {
            float fMax = Float.valueOf(max);
            float fMin = Float.valueOf(min);
            renderingData = (Float.valueOf(current) - fMin) / (fMax - fMin) * 100;
        }
        return renderingData;
    }

    private void refreshList() {
        // The progress dialog is shown only if the base class supplied one.
        if (progressDialog != null) {
            progressDialog.show();
        }
        final HighRailwayIndexRequest request = new HighRailwayIndexRequest();
        request.setGeoType(regionType);
        request.setGeoId(regionId);
        // The type is fixed at 1 for this fragment's request.
        request.setType(1);

        final Class<IMobileHighSpeedRailService> service = IMobileHighSpeedRailService.class;

        // The weak reference lets the listener reach the host activity without keeping it from
        // being collected.
        final WeakReference<BaseActivity> mWeakActivity = new WeakReference<>((BaseActivity) getActivity());
        // Calls the service method named by the string "getHighRailwayIndex" with the request and
        // Constant.TIMEOUT_MILILISECONDS. The trailing true and the click listener are the retry
        // flag and retry action.
        BMDPRxRequest.rxRequest(mWeakActivity, service, "getHighRailwayIndex", request, Constant.TIMEOUT_MILILISECONDS,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        progressDialog.dismiss();
                        if (result != null) {
                            // The cast assumes the service returns a HighRailwayIndexResponse. Any
                            // other CommMsgResponse subtype would throw ClassCastException here.
                            HighRailwayIndexResponse response = (HighRailwayIndexResponse) result;
                            initData(response);
                        } else {
                            ((BaseActivity) getActivity()).showAlert(((BaseActivity) getActivity()), 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    ((BaseActivity) getActivity()).dismissAlert();
                                }
                            }, false);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                        // The base listener's failure handling runs first. The progress dialog is
                        // closed afterwards in either case.
                        super.onFail(msg, isRetry, retryLisener);
                        progressDialog.dismiss();
                    }
                }, true, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Retry closes the dialog and calls refreshList again, which shows the progress
                // dialog and resends with the current region fields.
                sweetAlertDialog.dismiss();
                refreshList();
            }
        });
    }
}
