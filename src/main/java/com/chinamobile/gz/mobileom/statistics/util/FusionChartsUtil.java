/*
 * Builds FusionCharts HTML from statistics data and shows it in an Android WebView. Each of the
 * three public entry points follows the same steps: it gets a creator from
 * FusionChartsCreator.getInstance, fills the caller's config through initConifg, builds chart data
 * with one private builder, turns that into HTML, and loads the HTML as a string. The two
 * multi-series entry points draw either one column series per data set or a line-plus-area trend.
 * The single-series entry point draws columns or pie slices. The chart type constants passed in
 * pick both the category labels and the series layout.
 */
package com.chinamobile.gz.mobileom.statistics.util;

import android.content.Context;
import android.webkit.WebView;

import com.welrarix.bmdp.indicator.pojo.ColValue;
import com.welrarix.bmdp.indicator.pojo.RegionColValue;
import com.welrarix.bmdp.log.pro.LogInfos;
import com.welrarix.fusioncharts.bean.Categories;
import com.welrarix.fusioncharts.bean.Category;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.bean.MultiSeriesData;
import com.welrarix.fusioncharts.bean.SerieData;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsCreator;
import com.welrarix.fusioncharts.creator.FusionChartsType;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.StatisticsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建统计饼图或者柱状图FusionCharts报表
 * 
 */
public class FusionChartsUtil {
	/**
	 * Per-slice colours for pie charts, picked in createDatas by index modulo the array length (25
	 * entries). With 27 items, item 26 wraps to index 1, "B975DC".
	 */
	public static final String[] COLOR_LIST = { "06ACF3", "B975DC", "2AA13E","8ABD00", "FFAE17", "F13031","D3EA92", "FFE3A1", "FFAFB0", 
		"A7E0F4", "DC0CEE", "3ADFAD","EA293D", "2AA13E", "A85B93", "F303B7", "13A7FB", "540EF2", "AA5988", "880FFA", "231FAE",
		"90EE03", "0F2FEF", "2FDCAD", "BE0DC6" };
	
	/**
	 * 获取二维多系列的图表（包含柱图和面积图）
	 * 
	 * @param context
	 * @param webView
	 * @param type
	 * @param fuConfig
	 * @param infos
	 * @param chartType
	 */
	public static void getMSCombi2D(Context context, WebView webView,
			FusionChartsType type, FusionChartsConfig fuConfig,
			List<StatisticsData> infos, int chartType) {

		FusionChartsCreator fcCreator = FusionChartsCreator.getInstance(context);
		// Must run before the HTML is built, because it writes into the same config that
		// createMultiChartHtml reads.
		initConifg(fuConfig);
		String html = fcCreator.createMultiChartHtml(type, fuConfig,
				createMSCombi2DData(infos, chartType));

		// Loads the generated page as an in-memory string with a blank base URL. No history URL is
		// given.
		webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8",
				null);

	}

	/**
	 * 获取二维多系列的图表（包含柱图和面积图）
	 * 
	 * @param context
	 * @param webView
	 * @param type
	 * @param fuConfig
	 * @param info
	 * @param chartType
	 */
	public static void getSpecialMSCombi2D(Context context, WebView webView,
			FusionChartsType type, FusionChartsConfig fuConfig,
			StatisticsData info, int chartType) {

		FusionChartsCreator fcCreator = FusionChartsCreator
				.getInstance(context);
		initConifg(fuConfig);
		String html = fcCreator.createMultiChartHtml(type, fuConfig,
				createSpecialMSCombi2DData(info, chartType));

		webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8",
				null);

	}

	/**
	 * 获取二维单系列的图表（柱状图、饼图）
	 * 
	 * @param context
	 * @param webView
	 * @param type
	 * @param fuConfig
	 * @param info
	 *            不同地区的区域信息
	 */
	public static void getLogColumnOrPie(Context context, WebView webView,
			FusionChartsType type, FusionChartsConfig fuConfig,
			StatisticsData info, int chartType, int statisticsType) {

		FusionChartsCreator fcCreator = FusionChartsCreator
				.getInstance(context);
		initConifg(fuConfig);
		// The single-series creator takes a flat list of labelled ChartData instead of the
		// categories-plus-datasets structure used by the multi-series entry points.
		String html = fcCreator.createChartHtml(type, fuConfig,
				createDatas(info, chartType, statisticsType));

		webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8",
				null);

	}

	/**
	 * Sets a fixed white background, grid, legend and pie look on the given config. Each entry
	 * point calls it, so these keys are set again on every render even if the caller set them
	 * earlier. With showvalues at 0, plot values are hidden, so the value font and rotation
	 * settings only show if a caller turns values back on. With decimals at 4 and
	 * formatNumberScale at 0, numbers keep up to four decimals and are not shortened with scale
	 * suffixes.
	 */
	public static void initConifg(FusionChartsConfig fuConfig) {
		fuConfig.addParams("bgColor", "ffffff");
		fuConfig.addParams("canvasBgColor", "ffffff");
		fuConfig.addParams("canvasBgAlpha", "100");
		fuConfig.addParams("bgAlpha", "100");
		fuConfig.addParams("plotBorderAlpha", "10");

		// 以下配置为具体的图形或者轴、网格线
		fuConfig.addParams("placevaluesInside", "0");
		fuConfig.addParams("rotatevalues", "1");
		fuConfig.addParams("valueFontColor", "ffffff");
		fuConfig.addParams("showXAxisLine", "1");
		fuConfig.addParams("xAxisLineColor", "999999");
		fuConfig.addParams("divlineColor", "999999");
		fuConfig.addParams("divLineDashed", "1");
		fuConfig.addParams("showAlternateHGridColor", "0");

		fuConfig.addParams("subcaptionFontSize", "14");
		fuConfig.addParams("showvalues", "0");

		fuConfig.addParams("legendShadow", "0");
		fuConfig.addParams("legendBorderThickness", "0.2");
		fuConfig.addParams("legendBorderColor", "FFFFFF");
		fuConfig.addParams("linethickness", "2");
		fuConfig.addParams("formatNumberScale", "0");

		fuConfig.addParams("setAdaptiveYMin", "1");
		fuConfig.addParams("adjustDiv", "1");
		fuConfig.addParams("decimals", "4");

		fuConfig.addParams("showAlternateVGridColor", "0");
		fuConfig.addParams("labelDisplay", "WRAP");

		// 以下配置为饼状图的配置
		fuConfig.addParams("pieRadius", "40");
		fuConfig.addParams("use3dLighting", "0");

	}

	/**
	 * Builds a multi-series chart from one StatisticsData whose data list holds ColValue items. If
	 * the data or its list is null, it returns a MultiSeriesData with no categories or dataset
	 * set. Any chart type other than column or trend gives empty categories and an empty dataset.
	 */
	private static MultiSeriesData createSpecialMSCombi2DData(StatisticsData datas, int chartType) {
		MultiSeriesData msd = new MultiSeriesData();

		Categories categroies = new Categories();
		List<Category> categoryList = new ArrayList<Category>();
		if (null != datas && datas.getDataList() != null) {
			List<ColValue> colValueInfos = datas.getDataList();
			if (colValueInfos != null) {

				// Column charts label each bar with the element name. Trend charts instead label
				// each point with its event time, cut according to the time dimension.
				if (chartType == Constant.COLUMN_TYPE) {
					for (int i = 0; i < colValueInfos.size(); i++) {
						categoryList.add(new Category(
								colValueInfos.get(i).getNeName()));
					}
				} else {
					// Trend labels come from event times. A null time gives an empty label. A
					// non-null time shorter than 10 characters (7 for monthly) throws
					// StringIndexOutOfBoundsException in monthly and daily reports.
					if (chartType == Constant.TREND_TYPE) {
						// 按时间维度截取统计时间
						for (int i = 0; i < colValueInfos.size(); i++) {
							//月报表
							if ("1".equals(datas.getDimTime())) {
								// Monthly labels keep only the first 7 characters of the event
								// time. Daily labels below keep the first 10.
								categoryList
										.add(new Category(
												colValueInfos.get(i)
														.getEvenTime() == null?"":
												colValueInfos.get(i).getEvenTime().substring(0, 7)));
						    // 日报表
							} else if ("2".equals(datas.getDimTime())) {
								categoryList.add(new Category(
										colValueInfos.get(i).getEvenTime() == null?"":
										colValueInfos.get(i).getEvenTime().substring(0, 10)));
							}
							// 小时报表
							else {
								// Every dimTime other than "1" or "2" keeps the whole time, so the
								// hours stay apart.
								categoryList.add(new Category(
										colValueInfos.get(i).getEvenTime() == null?"":colValueInfos.get(i).getEvenTime()));
							}
						}
					}
				}
				// Categories are attached even when empty, so the chart always gets a category
				// block once the data list is present.
				categroies.setCategory(categoryList);

				List<SerieData> datasetList = new ArrayList<SerieData>();
				if (chartType == Constant.COLUMN_TYPE) {
					List<ChartData> chartDataList = new ArrayList<ChartData>();
					for (int i = 0; i < (colValueInfos == null ? 0
							: colValueInfos.size()); i++) {
						ChartData chartData = new ChartData(colValueInfos.get(i)
								.getNeValue());
						chartDataList.add(chartData);
					}
					SerieData serieData = new SerieData();
					serieData.setData(chartDataList);
					// In a column chart the single series takes its colour from the data object
					// and not from COLOR_LIST.
					serieData.setColor(datas.getColor());

					datasetList.add(serieData);
				} else if (chartType == Constant.TREND_TYPE) {
					// The trend chart emits the same values twice: first as a line with coloured
					// anchors, then as a lighter area. The area fills the region under the line.
					for (int j = 0; j < 2; j++) {

						List<ChartData> chartDataList = new ArrayList<ChartData>();
						for (int i = 0; i < (colValueInfos == null ? 0
								: colValueInfos.size()); i++) {
							ChartData chartData = new ChartData(colValueInfos
									.get(i).getNeValue());
							chartDataList.add(chartData);
						}
						SerieData serieData = new SerieData();
						serieData.setData(chartDataList);
						if (j == 0) {
							serieData.setRenderAs("line");
							serieData.setColor("06acf3");
							serieData.setAnchorBgColor("1d7fd3");
							serieData.setAnchorBorderColor("1d7fd3");
						}
						if (j == 1) {
							serieData.setRenderAs("area");
							serieData.setColor("b7e9f2");
						}
						datasetList.add(serieData);
					}

				}

				msd.setCategories(categroies);
				msd.setDataset(datasetList);
			}
		}
		return msd;
	}

	/**
	 * Builds a multi-series chart from several StatisticsData, each holding a list of
	 * RegionColValue. A null or empty input list returns a MultiSeriesData with nothing set.
	 */
	private static MultiSeriesData createMSCombi2DData(List<StatisticsData> infos,
			int chartType) {
		MultiSeriesData msd = new MultiSeriesData();

		Categories categroies = new Categories();
		List<Category> categoryList = new ArrayList<Category>();
		if (infos != null && infos.size() != 0) {
			List<RegionColValue> regionInfos = new ArrayList<RegionColValue>();
			int size = 0;
			// 取数据最多的一组作为分类
			for (int i = 0; i < infos.size(); i++) {
				if (infos.get(i).getColValueList() != null) {
					if (size < infos.get(i).getColValueList().size()) {
						size = infos.get(i).getColValueList().size();
						regionInfos = infos.get(i).getColValueList();
					}
				}
			}

			if (regionInfos != null) {

				if (chartType == Constant.COLUMN_TYPE) {
					for (int i = 0; i < regionInfos.size(); i++) {
						categoryList.add(new Category(regionInfos.get(i)
								.getRegionName()));
					}
				} else {
					if (chartType == Constant.TREND_TYPE) {
						for (int i = 0; i < regionInfos.size(); i++) {
							categoryList.add(new Category(regionInfos.get(i)
									.getEventTime()));
						}
					}
				}
				categroies.setCategory(categoryList);

				List<SerieData> datasetList = new ArrayList<SerieData>();
				if (chartType == Constant.COLUMN_TYPE) {
					// One series per StatisticsData, coloured by that object's colour. A series
					// shorter than the category list just has fewer points; it is not padded.
					for (int j = 0; j < infos.size(); j++) {
						StatisticsData info = infos.get(j);

						List<ChartData> chartDataList = new ArrayList<ChartData>();
						for (int i = 0; i < (info.getColValueList() == null ? 0
								: info.getColValueList().size()); i++) {
							ChartData chartData = new ChartData(info
									.getColValueList().get(i).getCurVal());
							chartDataList.add(chartData);
						}
						SerieData serieData = new SerieData();
						serieData.setData(chartDataList);
						serieData.setColor(info.getColor());

						datasetList.add(serieData);
					}
				} else if (chartType == Constant.TREND_TYPE) {
					for (int j = 0; j < 2; j++) {
						// Trend mode reads values only from the first StatisticsData, while its
						// labels come from the longest list chosen above. The two lists can differ
						// when the first is not the longest.
						StatisticsData info = infos.get(0);

						List<ChartData> chartDataList = new ArrayList<ChartData>();
						for (int i = 0; i < (info.getColValueList() == null ? 0
								: info.getColValueList().size()); i++) {
							ChartData chartData = new ChartData(info
									.getColValueList().get(i).getCurVal());
							chartDataList.add(chartData);
						}
						SerieData serieData = new SerieData();
						serieData.setData(chartDataList);
						if (j == 0) {
							serieData.setRenderAs("line");
							serieData.setColor("06acf3");
							serieData.setAnchorBgColor("1d7fd3");
							serieData.setAnchorBorderColor("1d7fd3");
						}
						if (j == 1) {
							serieData.setRenderAs("area");
							serieData.setColor("b7e9f2");
						}
						datasetList.add(serieData);
					}

				}

				msd.setCategories(categroies);
				msd.setDataset(datasetList);
			}
		}
		return msd;
	}

	/**
	 * Builds single-series chart points from LogInfos. datas.getDataList() must be non-null
	 * whenever datas is non-null, because its size is read without a check. The name picks the
	 * measure: "下载量" uses download counts and "使用量" uses usage counts. Any other name gives an
	 * empty list.
	 */
	private static List<ChartData> createDatas(StatisticsData datas, int chartType,
			int statisticsType) {
		List<ChartData> list = new ArrayList<ChartData>();
		if (datas != null) {
			List<LogInfos> logInfosList = datas.getDataList();

			for (int i = 0; i < logInfosList.size(); i++) {
				LogInfos info = logInfosList.get(i);
				// The data-set name is compared on every item. Since it cannot change inside the
				// loop, all items take the same branch.
				if ("下载量".equals(datas.getName())) {
					if (chartType == Constant.APP_STATISTICS_TYPE
							|| chartType == Constant.USER_STATISTICS_TYPE) {
						// App and user scopes label points by app name. City and county scopes
						// label them by region name. Any other chartType value adds no points.
						ChartData chartData = new ChartData(info.getAppName(),
								info.getDownloadNum());
						// For pies, each slice gets its own colour by position. For example, index
						// 27 maps to 27 % 25 = 2, "2AA13E". Every other display type paints all
						// points in the single colour of the data object.
						if(statisticsType == Constant.PIE_TYPE){
							chartData.setColor(COLOR_LIST[i%COLOR_LIST.length]);
						}else{
							chartData.setColor(datas.getColor());
						}
						list.add(chartData);
					} else if (chartType == Constant.CITY_STATISTICS_TYPE
							|| chartType == Constant.COUNTY_STATISTICS_TYPE) {
						ChartData chartData = new ChartData(info
								.getRegionName(), info.getDownloadNum());
						if(statisticsType == Constant.PIE_TYPE){
							chartData.setColor(COLOR_LIST[i%COLOR_LIST.length]);
						}else{
							chartData.setColor(datas.getColor());
						}
						list.add(chartData);
					}
				} else if ("使用量".equals(datas.getName())) {
					if (chartType == Constant.APP_STATISTICS_TYPE
							|| chartType == Constant.USER_STATISTICS_TYPE) {
						ChartData chartData = new ChartData(info.getAppName(),
								info.getUseNum());
						if(statisticsType == Constant.PIE_TYPE){
							chartData.setColor(COLOR_LIST[i%COLOR_LIST.length]);
						}else{
							chartData.setColor(datas.getColor());
						}
						list.add(chartData);
					} else if (chartType == Constant.CITY_STATISTICS_TYPE
							|| chartType == Constant.COUNTY_STATISTICS_TYPE) {

						ChartData chartData = new ChartData(info
								.getRegionName(), info.getUseNum());
						if(statisticsType == Constant.PIE_TYPE){
							chartData.setColor(COLOR_LIST[i%COLOR_LIST.length]);
						}else{
							chartData.setColor(datas.getColor());
						}
						list.add(chartData);
					}
				}
			}
		}
		return list;
	}

}
