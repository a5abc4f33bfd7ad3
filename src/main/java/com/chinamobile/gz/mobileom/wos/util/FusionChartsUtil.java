/*
 * Both methods turn chart beans into FusionCharts data items, with the value as text and the label
 * copied. They add display options to the default config and let the creator build the page. They
 * differ only in chart type and options.
 */
package com.chinamobile.gz.mobileom.wos.util;

import com.chinamobile.gz.mobileom.wos.po.ColumnChartData;
import com.chinamobile.gz.mobileom.wos.po.PieChartData;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsCreator;
import com.welrarix.fusioncharts.creator.FusionChartsType;

import java.util.ArrayList;
import java.util.List;

/**
 * Whole HTML pages (with their drawing script inline) for the statistics pie and column charts,
 * loaded into a WebView with the base URL about:blank.
 */
public class FusionChartsUtil {

	public static String getPieChartHtml(List<PieChartData> datas) {
		List<ChartData> data = new ArrayList<ChartData>();
		for (PieChartData pie : datas) {
			// String.valueOf writes a count of 12 as "12" and a rate of 87.5 as "87.5". A null
			// list throws in the loop above.
			ChartData item = new ChartData(String.valueOf(pie.getValue()));
			item.setLabel(pie.getLabel());
			data.add(item);
		}
		FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
		config.addParams("showLabels", "1");
		config.addParams("showValues", "1");
		return FusionChartsCreator.getInstance(null).createChartHtml(FusionChartsType.Pie2D, config, data);
	}

	public static String getColumnChartHtml(List<ColumnChartData> datas) {
		List<ChartData> data = new ArrayList<ChartData>();
		for (ColumnChartData column : datas) {
			ChartData item = new ChartData(String.valueOf(column.getValue()));
			item.setLabel(column.getLabel());
			data.add(item);
		}
		FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
		// Each value gets a % suffix and the axis top is set to 100, to suit rates given in
		// percent.
		config.addParams("numberSuffix", "%");
		config.addParams("yAxisMaxValue", "100");
		config.addParams("showValues", "1");
		return FusionChartsCreator.getInstance(null).createChartHtml(FusionChartsType.Column2D, config, data);
	}
}
