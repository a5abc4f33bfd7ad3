/*
 * Draws one chart for a single indicator's data, which the caller passes in the fragment
 * arguments. initDataBeforeView reads that data before the view exists, and initView prepares a
 * WebView with JavaScript enabled. initDataAfterView then uses both to render a combination chart
 * captioned with the data's name.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.view.View;
import android.webkit.WebView;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsType;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.StatisticsData;
import com.chinamobile.gz.mobileom.statistics.util.FusionChartsUtil;

/**
 * @ClassName: StatisticsWebFragment
 * @Description: 指标看板各种类型图页面显示Fragment
 */
public class StatisticsWebFragment extends BaseBmdpFragment {
    private WebView webContext;
    private StatisticsData dataInfo;

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_statistics_web;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // The arguments must carry a serialized StatisticsData under STATISTICS_DATA, because
        // initDataAfterView reads its name and type.
        dataInfo = (StatisticsData) getArguments().getSerializable(Constant.STATISTICS_DATA);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        webContext = (WebView) view.findViewById(R.id.webContext);
        webContext.clearCache(true);
        webContext.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        //曲线图
        FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
        config.addParams("caption", dataInfo.getName());
        // The chart variant comes from the data's own statistics type, not from a fixed constant.
        FusionChartsUtil.getSpecialMSCombi2D(getActivity(), webContext, FusionChartsType.MsColumnbi2D, config, dataInfo, dataInfo.getStatisticsType());
    }


}
