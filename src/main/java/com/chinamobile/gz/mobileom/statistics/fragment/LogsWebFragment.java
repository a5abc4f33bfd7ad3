/*
 * Draws one statistics chart inside a WebView using values taken from the fragment arguments.
 * initDataBeforeView reads the data object and the chart kind. initView finds the WebView, clears
 * its cache and enables JavaScript. initDataAfterView then builds a default chart config captioned
 * with the data's name and passes it, with the WebView, to FusionChartsUtil.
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

public class LogsWebFragment extends BaseBmdpFragment{
    private WebView webContext;
    private StatisticsData dataInfo;
    private int statisticsType;
    @Override
    protected int setMainView() {
        return R.layout.boco_layout_statistics_web;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // No default is given here, so the arguments must carry a StatisticsData.
        dataInfo = (StatisticsData) getArguments().getSerializable(Constant.STATISTICS_DATA);
        statisticsType = getArguments().getInt(Constant.STATISTICS_TYPE);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        webContext = (WebView) rootView.findViewById(R.id.webContext);
        // The cache is cleared every time the view is created.
        webContext.clearCache(true);
        webContext.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
        config.addParams("caption", dataInfo.getName());
        // COLUMN_TYPE selects Column2D and PIE_TYPE selects Pie2D; any other value draws nothing,
        // leaving the WebView empty.
        if (statisticsType == Constant.COLUMN_TYPE) {
            FusionChartsUtil.getLogColumnOrPie(getActivity(), webContext,
                    FusionChartsType.Column2D, config, dataInfo, dataInfo.getStatisticsType(),statisticsType);
        } else if (statisticsType == Constant.PIE_TYPE) {
            FusionChartsUtil.getLogColumnOrPie(getActivity(), webContext,
                    FusionChartsType.Pie2D, config, dataInfo, dataInfo.getStatisticsType(),statisticsType);
        }

    }
}
