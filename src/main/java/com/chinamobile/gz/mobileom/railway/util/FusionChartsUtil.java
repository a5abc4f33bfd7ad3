/*
 * Turns lists of WebData, IndexInfo or RoamInfo into FusionCharts data, builds chart HTML with
 * FusionChartsCreator and loads it into a WebView. Each public method follows the same order:
 * initConifg adds the shared look to the caller's config, a private builder converts the data, the
 * creator renders HTML, and the WebView loads that HTML inline. The three WebData builders share
 * one pattern: the longest data list supplies the x-axis labels, and each WebData becomes one
 * series. They differ only in the label field and in whether a series is bound to a Y axis. The
 * roaming builder instead makes exactly two fixed series from RoamInfo items.
 */
package com.chinamobile.gz.mobileom.railway.util;

import android.content.Context;
import android.webkit.WebView;

import com.welrarix.bmdp.core.pojo.index.IndexInfo;
import com.welrarix.fusioncharts.bean.Categories;
import com.welrarix.fusioncharts.bean.Category;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.bean.MultiSeriesData;
import com.welrarix.fusioncharts.bean.SerieData;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsCreator;
import com.welrarix.fusioncharts.creator.FusionChartsType;
import com.welrarix.mobile.hightrailway.entity.RoamInfo;
import com.chinamobile.gz.mobileom.railway.pojo.WebData;

import java.util.ArrayList;
import java.util.List;

public class FusionChartsUtil {

    private static final String[] COLOR_LIST = {"25ADDF", "B975DC", "2AA13E", "8ABD00", "FFAE17", "F13031",
            "D3EA92", "FFE3A1", "FFAFB0", "A7E0F4", "DC0CEE", "3ADFAD",
            "EA293D", "2AA13E", "A85B93", "F303B7", "13A7FB", "540EF2",
            "AA5988", "880FFA", "231FAE", "90EE03", "OF2FEF", "2FDCAD",
            "BE0DC6"};

    /**
     * 多折线图，折线数量不固定
     *
     * @param context
     * @param webView
     * @param fcType
     * @param config
     */
    public static void getMSCombi2D(Context context, WebView webView, FusionChartsType fcType, FusionChartsConfig config, List<WebData> datas) {
        FusionChartsCreator creator = FusionChartsCreator.getInstance(context);
        // initConifg changes the config object passed in, so the caller's config carries these
        // defaults after the call.
        initConifg(config);
        // The returned string is page markup, not an address; it is loaded as inline UTF-8 HTML
        // with about:blank as its base.
        String url = creator.createMultiChartHtml(fcType, config, createMSCombi2DData(datas));
        webView.loadDataWithBaseURL("about:blank", url, "text/html", "utf-8", null);
    }

    /**
     * 双Y轴多折线图，折线数量不固定
     *
     * @param context
     * @param webView
     * @param fcType
     * @param config
     */
    public static void getMSCombidy2D(Context context, WebView webView, FusionChartsType fcType, FusionChartsConfig config, List<WebData> datas) {
        FusionChartsCreator creator = FusionChartsCreator.getInstance(context);
        initConifg(config);
        String url = creator.createMultiChartHtml(fcType, config, createMSCombidy2DData(datas));
        webView.loadDataWithBaseURL("about:blank", url, "text/html", "utf-8", null);
    }

    /**
     * Draws one single-series bar or column chart, with one data point per IndexInfo.
     */
    public static void getBar2DOrColumn2D(Context context, WebView webView, FusionChartsType fcType, FusionChartsConfig config, List<IndexInfo> datas) {
        FusionChartsCreator creator = FusionChartsCreator.getInstance(context);
        initConifg(config);
        // This is added after initConifg, which adds "0" for the same key, to ask for values on
        // the bars.
        config.addParams("showvalues", "1");
        // createChartHtml takes a flat list of points, unlike the multi-series calls above.
        String url = creator.createChartHtml(fcType, config, createDatas(datas));
        webView.loadDataWithBaseURL("about:blank", url, "text/html", "utf-8", null);
    }

    /**
     * 漫游用户排名
     *
     * @param context
     * @param webView
     * @param fcType
     * @param config
     * @param datas
     */
    public static void getRoamMSCombi2D(Context context, WebView webView, FusionChartsType fcType, FusionChartsConfig config, List<WebData> datas) {
        FusionChartsCreator creator = FusionChartsCreator.getInstance(context);
        initConifg(config);
        String url = creator.createMultiChartHtml(fcType, config, createRoamMSCombi2DData(datas));
        webView.loadDataWithBaseURL("about:blank", url, "text/html", "utf-8", null);
    }

    /**
     * 漫游用户排名  在一个图表显示两类指标
     *
     * @param context
     * @param webView
     * @param fcType
     * @param config
     * @param datas
     */
    public static void getRoamMSCombidy2D(Context context, WebView webView, FusionChartsType fcType, FusionChartsConfig config, List<RoamInfo> datas) {
        FusionChartsCreator creator = FusionChartsCreator.getInstance(context);
        initConifg(config);
        String url = creator.createMultiChartHtml(fcType, config, createRoamMSCombidy2DData(datas));
        webView.loadDataWithBaseURL("about:blank", url, "text/html", "utf-8", null);
    }

    /**
     * Shared defaults for every chart. They give white opaque backgrounds, flat unshaded plots, a
     * grey X axis line and dashed grey division lines, and no alternating grid bands. Values are
     * hidden by default, numbers are shown in full with up to four decimals, and the Y axis
     * minimum adapts to the data.
     */
    public static void initConifg(FusionChartsConfig config) {
        config.addParams("bgColor", "ffffff");
        config.addParams("canvasBgColor", "ffffff");   //图表区背景颜色
        config.addParams("canvasBgAlpha", "100");
        config.addParams("bgAlpha", "100");
        config.addParams("plotBorderAlpha", "10");
        config.addParams("usePlotGradientColor", "0");  //渐变
        config.addParams("placevaluesInside", "0");
        config.addParams("rotatevalues", "1");
        config.addParams("valueFontColor", "ffffff");
        config.addParams("showXAxisLine", "1");

        config.addParams("xAxisLineColor", "999999");
        config.addParams("divlineColor", "999999");
        config.addParams("divLineDashed", "1");

        config.addParams("showAlternateHGridColor", "0");  //网格的颜色

        config.addParams("subcaptionFontSize", "14");
        config.addParams("showvalues", "0");   //默认不显示数据点的值
        config.addParams("legendShadow", "0");
        config.addParams("legendBorderThickness", "0.2");
        config.addParams("legendBorderColor", "FFFFFF");
        config.addParams("linethickness", "2");
        config.addParams("formatNumberScale", "0");  //1000不会以k显示，以数值显示
        // The Y axis minimum follows the smallest value instead of starting at zero, which keeps
        // closely spaced lines apart.
        config.addParams("setAdaptiveYMin", "1");

        config.addParams("adjustDiv", "1");

        config.addParams("decimals", "4");
        config.addParams("showAlternateVGridColor", "0");
    }

    /**
     * On null or empty input this returns an empty MultiSeriesData with no categories or dataset
     * set.
     */
    private static MultiSeriesData createMSCombi2DData(List<WebData> datas) {
        MultiSeriesData multiSeries = new MultiSeriesData();
        Categories categories = new Categories();
        List<Category> categoryList = new ArrayList<>();
        if (datas == null || datas.size() == 0) {
            return multiSeries;
        }
        List<IndexInfo> xCategory = new ArrayList<>();
        // A strict less-than keeps the first list of the greatest length on ties. With series of
        // 3, 5 and 4 points, the times of the 5-point list label the x-axis, and the shorter
        // series plot fewer points. If every list is null or empty, the labels stay empty but a
        // series is still made for each entry.
        int maxSize = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getDataList() != null && maxSize < datas.get(i).getDataList().size()) {
                maxSize = datas.get(i).getDataList().size();
                xCategory = datas.get(i).getDataList();
            }
        }
        if (xCategory == null) {
            return multiSeries;
        }
        for (int i = 0; i < xCategory.size(); i++) {
            categoryList.add(new Category(xCategory.get(i).getTime()));
        }
        categories.setCategory(categoryList);
        List<SerieData> dataset = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // unit ends up as the unit of the last point. A series "Traffic" whose last point has
            // unit "GB" is named "Traffic(GB)", and a series with no points is named "Traffic()".
            String unit = "";
            WebData wd = datas.get(i);
            List<ChartData> chartDataList = new ArrayList<>();
            for (int j = 0; j < (wd.getDataList() == null ? 0 : wd.getDataList().size()); j++) {
                chartDataList.add(new ChartData(wd.getDataList().get(j).getIndicatorValue()));
                unit = wd.getDataList().get(j).getUnit();
            }
            SerieData sd = new SerieData();
            sd.setData(chartDataList);
            sd.setSeriesname(wd.getSeriesname() + "(" + unit + ")");
            sd.setRenderAs(wd.getRenderas());
            sd.setColor(wd.getColor());
            // Area series get fully opaque anchors so their points stay visible over the filled
            // area.
            if ("area".equals(wd.getRenderas())) {
                sd.setAnchoralpha("100");
            }
            dataset.add(sd);
        }

        multiSeries.setCategories(categories);
        multiSeries.setDataset(dataset);
        return multiSeries;
    }

    /**
     * Same steps as the single-axis builder, except that labels come from object names and each
     * series is bound to the Y axis given by its WebData.
     */
    private static MultiSeriesData createMSCombidy2DData(List<WebData> datas) {
        MultiSeriesData multiSeries = new MultiSeriesData();
        Categories categories = new Categories();
        List<Category> categoryList = new ArrayList<>();
        if (datas == null || datas.size() == 0) {
            return multiSeries;
        }
        List<IndexInfo> xCategory = new ArrayList<>();
        int maxSize = 0;
        for (int i = 0; i < datas.size(); i++) {
            // The longest list, first on ties, supplies the labels here as well.
            if (datas.get(i).getDataList() != null && maxSize < datas.get(i).getDataList().size()) {
                maxSize = datas.get(i).getDataList().size();
                xCategory = datas.get(i).getDataList();
            }
        }
        if (xCategory == null) {
            return multiSeries;
        }
        for (int i = 0; i < xCategory.size(); i++) {
            categoryList.add(new Category(xCategory.get(i).getOjectName()));  //地市或区县名称
        }
        categories.setCategory(categoryList);
        List<SerieData> dataset = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String unit = "";
            WebData wd = datas.get(i);
            List<ChartData> chartDataList = new ArrayList<>();
            for (int j = 0; j < (wd.getDataList() == null ? 0 : wd.getDataList().size()); j++) {
                chartDataList.add(new ChartData(wd.getDataList().get(j).getIndicatorValue()));
                unit = wd.getDataList().get(j).getUnit();
            }
            SerieData sd = new SerieData();
            sd.setData(chartDataList);
            sd.setSeriesname(wd.getSeriesname() + "(" + unit + ")");
            sd.setRenderAs(wd.getRenderas());
            // parentYAxis decides which of the two Y axes this series is scaled against.
            sd.setParentYAxis(wd.getParentYAxis());
            if ("area".equals(wd.getRenderas())) {
                sd.setAnchoralpha("100");
            }

            sd.setColor(wd.getColor());
            dataset.add(sd);
        }

        multiSeries.setCategories(categories);
        multiSeries.setDataset(dataset);
        return multiSeries;
    }

    /**
     * Each IndexInfo becomes one point labelled by its object name, and all points get the same
     * fixed colour; null input gives an empty list.
     */
    private static List<ChartData> createDatas(List<IndexInfo> datas) {
        List<ChartData> list = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                ChartData cd = new ChartData(datas.get(i).getOjectName(), datas.get(i).getIndicatorValue());
                cd.setColor("FF5D58");
                list.add(cd);
            }
        }
        return list;
    }

    /**
     * 漫游用户排名
     */
    private static MultiSeriesData createRoamMSCombi2DData(List<WebData> datas) {
        MultiSeriesData multiSeries = new MultiSeriesData();
        Categories categories = new Categories();
        List<Category> categoryList = new ArrayList<>();
        if (datas == null || datas.size() == 0) {
            return multiSeries;
        }
        List<IndexInfo> xCategory = new ArrayList<>();
        int maxSize = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getDataList() != null && maxSize < datas.get(i).getDataList().size()) {
                maxSize = datas.get(i).getDataList().size();
                xCategory = datas.get(i).getDataList();
            }
        }
        if (xCategory == null) {
            return multiSeries;
        }
        // Apart from labelling the x-axis by object name instead of time, this builder produces
        // the same series as the time-based one.
        for (int i = 0; i < xCategory.size(); i++) {
            categoryList.add(new Category(xCategory.get(i).getOjectName()));
        }
        categories.setCategory(categoryList);
        List<SerieData> dataset = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String unit = "";
            WebData wd = datas.get(i);
            List<ChartData> chartDataList = new ArrayList<>();
            for (int j = 0; j < (wd.getDataList() == null ? 0 : wd.getDataList().size()); j++) {
                chartDataList.add(new ChartData(wd.getDataList().get(j).getIndicatorValue()));
                unit = wd.getDataList().get(j).getUnit();
            }
            SerieData sd = new SerieData();
            sd.setData(chartDataList);
            sd.setSeriesname(wd.getSeriesname() + "(" + unit + ")");
            sd.setRenderAs(wd.getRenderas());
            sd.setColor(wd.getColor());

            if ("area".equals(wd.getRenderas())) {
                sd.setAnchoralpha("100");
            }
            dataset.add(sd);
        }

        multiSeries.setCategories(categories);
        multiSeries.setDataset(dataset);
        return multiSeries;
    }

    /**
     * 漫游用户排名  在一个图表显示两类指标
     *
     * @param datas
     * @return
     */
    private static MultiSeriesData createRoamMSCombidy2DData(List<RoamInfo> datas) {
        MultiSeriesData multiSeries = new MultiSeriesData();
        Categories categories = new Categories();
        List<Category> categoryList = new ArrayList<>();
        if (datas == null || datas.size() == 0) {
            return multiSeries;
        }

        // One label per RoamInfo, in list order, formed as start name, a hyphen, then end name.
        for (int i = 0; i < datas.size(); i++) {
            categoryList.add(new Category(datas.get(i).getRoamNameStart() + "-" + datas.get(i).getRoamNameEnd()));
        }

        categories.setCategory(categoryList);
        List<SerieData> dataset = new ArrayList<>();
        // Exactly two passes. Pass 0 builds roam-in user counts as columns on the primary axis,
        // and pass 1 builds increases as a line on the secondary axis. Items A-B with 120 users
        // and 5 increase, and C-D with 80 and -2, give labels "A-B" and "C-D", columns [120, 80]
        // and line [5, -2].
        for (int i = 0; i < 2; i++) {
            String unit = "";
            List<ChartData> chartDataList = new ArrayList<>();
            for (int j = 0; j < datas.size(); j++) {
                if (i == 0) {
                    ChartData cd = new ChartData(datas.get(j).getRoamInUser());
                    // Each column takes its own item's colour, with "#" added by repairColor when
                    // it is missing.
                    cd.setColor(ColorUtil.repairColor(datas.get(j).getColor()));
                    chartDataList.add(cd);
                    // Like the other builders, the series name takes the unit of the last item.
                    unit = datas.get(j).getRoamUserUnit();
                } else if (i == 1) {
                    ChartData cd = new ChartData(datas.get(j).getIncrease());
                    chartDataList.add(cd);
                    unit = datas.get(j).getIncreaseUnit();
                }
            }
            if (i == 0) {
                SerieData sd = new SerieData();
                sd.setData(chartDataList);
                // The column series is named "漫游用户数" (roaming user count) plus the unit, and the
                // line series "增幅" (increase) plus a fixed percent sign.
                sd.setSeriesname("漫游用户数" + "(" + unit + ")");
                sd.setRenderAs("column");
                sd.setParentYAxis("P");
                dataset.add(sd);
            } else if (i == 1) {
                SerieData sd = new SerieData();
                sd.setData(chartDataList);
                sd.setSeriesname("增幅" + "(" + "%" + ")");
                sd.setRenderAs("line");
                // The line series uses one fixed colour for all of its points.
                sd.setColor("d1e0ea");
                sd.setParentYAxis("S");
                dataset.add(sd);
            }
        }

        multiSeries.setCategories(categories);
        multiSeries.setDataset(dataset);
        return multiSeries;
    }

}
