/*
 * Renders one chart, described by a WebInfo passed in the fragment arguments, into a WebView
 * through FusionChartsUtil. init finds the views and calls lazyLoad, which draws only while the
 * WebInfo's hasTips flag is true and its chart type is one of two known types. When the fragment
 * becomes visible with its view built and the flag false, onVisible sets the flag and then loads,
 * so a deferred chart is drawn once. A double tap on the chart opens the landscape activity with
 * the same arguments, unless these arguments already mark the landscape view.
 */
package com.chinamobile.gz.mobileom.railway.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsType;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.railway.RailwayIndexTransverseActivity;
import com.chinamobile.gz.mobileom.railway.pojo.Constant;
import com.chinamobile.gz.mobileom.railway.pojo.WebInfo;
import com.chinamobile.gz.mobileom.railway.util.FusionChartsUtil;

public class WebFragment extends RailwayBaseFragment {

    private WebView webContext;
    private TextView textTitle;
    private WebInfo webInfo;
    /**
     * preClickTime and mCurTime hold the times of the last two touch-downs; their gap decides
     * whether a tap is a double tap.
     */
    private long preClickTime;
    private long mCurTime;
    private boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebInfo under ARGUMENTS_NAME supplies the title, the chart type and the series data
        // that every later method reads.
        webInfo = getArguments().getParcelable(Constant.ARGUMENTS_NAME);
    }

    @Override
    public int getContentLayout() {
        return R.layout.boco_layout_web;
    }

    @Override
    public void init() {
        initView();
        lazyLoad();
    }

    private void initView() {
        textTitle = (TextView) findViewById(R.id.textTitle);
        webContext = (WebView) findViewById(R.id.webContext);
        // Passing true also drops disk-cached files, so each chart load starts without cached
        // content.
        webContext.clearCache(true);
        webContext.getSettings().setJavaScriptEnabled(true);
        webContext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each touch-down shifts the times along. Downs at 1000 ms and 1300 ms
                        // give a gap of 300, which is under 500, so this counts as a double tap
                        // and the event is consumed.
                        preClickTime = mCurTime;
                        mCurTime = System.currentTimeMillis();
                        if (mCurTime - preClickTime < 500) {
                            doubleClick();
                            return true;
                        }
                        break;
                }
                // Single taps and all other actions return false, so the WebView still gets them
                // for scrolling and its own touch handling.
                return false;
            }
        });
    }

    private void doubleClick() {
        // In landscape the arguments carry ISTRANSVERSE true, so a double tap there does nothing;
        // otherwise the whole argument bundle is forwarded to the landscape activity.
        boolean isTransverse = getArguments().getBoolean(Constant.ISTRANSVERSE, false);
        if (!isTransverse) {
            Intent intent = new Intent();
            intent.setClass(getContext(), RailwayIndexTransverseActivity.class);
            intent.putExtras(getArguments());
            startActivity(intent);
        }
    }

    private void lazyLoad() {
        if (webInfo.isHasTips()) {
            textTitle.setText(webInfo.getName());
            if (webInfo != null) {
                // The chart type string is compared with the enum names. The first type adds only
                // a legend. The second also adds a percent suffix on the secondary axis and
                // wrapped labels. Any other type leaves the WebView empty.
                if (FusionChartsType.MsColumnbi2D.toString().equals(webInfo.getChartType())) {
                    FusionChartsConfig fc = FusionChartsConfig.createDefaultConfig();
                    fc.addParams("showLegend", "1");
                    FusionChartsUtil.getMSCombi2D(context, webContext, FusionChartsType.MsColumnbi2D, fc, webInfo.getChartDataList());
                } else if (FusionChartsType.MsCombidy2D.toString().equals(webInfo.getChartType())) {
                    FusionChartsConfig fc = FusionChartsConfig.createDefaultConfig();
                    fc.addParams("snumbersuffix", "%");
                    fc.addParams("showLegend", "1");
                    fc.addParams("labelDisplay", "WRAP");
                    FusionChartsUtil.getMSCombidy2D(context, webContext, FusionChartsType.MsCombidy2D, fc, webInfo.getChartDataList());
                }
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint returns the value just passed to super, so the flag follows each
        // visibility change.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    protected void onVisible() {
        // mView is non-null only after the view is built. The flag is set before lazyLoad so that
        // lazyLoad's own check passes, and so that later visibility changes do not draw the chart
        // again.
        if (isVisible && mView != null && !webInfo.isHasTips()) {
            onInvisible();
            lazyLoad();
        }
    }

    protected void onInvisible() {
        webInfo.setHasTips(true);
    }
}
