/*
 * List adapter that shows one card per indicator. Each row looks up that indicator's values for
 * every region. It fills the header texts and trend icons from the entry for the user's region,
 * and it draws a column chart of the other regions in a WebView. setData replaces the indicator
 * list and the region-value map and refreshes the list. getView reads both on every call and
 * rebuilds the chart HTML for each row shown. Tapping a row that has a user-region entry opens
 * StatisticsMainActivity with the indicator's ids and time dimensions.
 */
package com.chinamobile.gz.mobileom.mainpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.welrarix.bmdp.indicator.pojo.ColName;
import com.welrarix.bmdp.indicator.pojo.RegionColValue;
import com.welrarix.fusioncharts.bean.Categories;
import com.welrarix.fusioncharts.bean.Category;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.bean.MultiSeriesData;
import com.welrarix.fusioncharts.bean.SerieData;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsCreator;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.activity.StatisticsMainActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MPIndexChartListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * One list row per entry; getCount follows its size, and each row reads the entry at its own
     * position.
     */
    private List<ColName> mColIndexNames = new ArrayList<>();
    /**
     * Keyed by indicator id, as returned by ColName.getIndId. Each value holds that indicator's
     * entries for all regions, including the user's.
     */
    private Map<String,List<RegionColValue>> mRegionColValues = new HashMap<>();
    /**
     * The region whose entry fills the row's texts and which is left out of the chart.
     */
    private String mUserRegionId;

    public MPIndexChartListAdapter(Context context,String userRegionId) {
        mContext = context;
        mUserRegionId = userRegionId;
    }

    /**
     * Replaces rather than merges. Both containers are cleared first, so a null or empty argument
     * leaves that container empty. The entries are copied into the adapter's own list and map, but
     * the per-indicator lists inside the map are still the caller's objects.
     */
    public void setData(List<ColName> colIndexNames,Map<String,List<RegionColValue>> regionColValues) {
        if(mColIndexNames == null) {
            mColIndexNames = new ArrayList<>();
        }
        if(mRegionColValues == null) {
            mRegionColValues = new HashMap<>();
        }
        mColIndexNames.clear();
        mRegionColValues.clear();
        if(colIndexNames != null && !colIndexNames.isEmpty()) {
            mColIndexNames.addAll(colIndexNames);
        }
        if(regionColValues != null && !regionColValues.isEmpty()) {
            mRegionColValues.putAll(regionColValues);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mColIndexNames == null ? 0 : mColIndexNames.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MPIndexChartViewHolder holder;
        // A new view gets a holder stored as its tag, and a reused view returns that holder. View
        // lookups and WebView setup therefore happen once per inflated view.
        if(view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.boco_layout_indexchart_mp_gzmom,null);
            holder = new MPIndexChartViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MPIndexChartViewHolder) view.getTag();
        }
        final ColName indexName = mColIndexNames.get(i);
        // A recycled view still holds the row it showed before, so its text, icons and click
        // listener are cleared first; early returns also clear the chart.
        holder.titleTv.setText("");
        holder.valueTv.setText("");
        holder.datetimeTv.setText("");
        holder.regionTv.setText("");
        holder.tbIndicatorIv.setImageDrawable(null);
        holder.tbValueTv.setText("");
        holder.hbIndicatorIv.setImageDrawable(null);
        holder.hbValueTv.setText("");
        view.setOnClickListener(null);
        if(indexName == null || indexName.getIndId() == null || indexName.getIndId().isEmpty() || mRegionColValues == null || mRegionColValues.isEmpty()) {
            holder.indexchartWv.loadUrl("about:blank");
            return view;
        }

        // Values are found by the indicator's id; a missing or empty list leaves the row as
        // cleared above, with no click handling.
        List<RegionColValue> regionColValueList = mRegionColValues.get(indexName.getIndId());
        if(regionColValueList == null || regionColValueList.isEmpty()) {
            holder.indexchartWv.loadUrl("about:blank");
            return view;
        }
        RegionColValue colValue = null;
        // The first entry whose region id equals mUserRegionId is used. A null mUserRegionId (no
        // region stored) matches no entry.
        for(RegionColValue regionColValue : regionColValueList) {
            if(regionColValue.getRegionId() != null && !regionColValue.getRegionId().isEmpty()) {
                if(regionColValue.getRegionId().equals(mUserRegionId)) {
                    colValue = regionColValue;
                    break;
                }
            }
        }

        // Without an entry for the user's region, text and click handling stay cleared,
        // but the chart is still drawn below.
        if(colValue != null) {
            holder.titleTv.setText(indexName.getIndName() != null ? indexName.getIndName().trim() : "");
            // The value text is the trimmed current value followed by the trimmed unit. For
            // example, curVal " 98.5 " with unit "%" gives "98.5%", and a null value shows "--"
            // with no unit.
            holder.valueTv.setText(colValue.getCurVal() != null ? colValue.getCurVal().trim()+(indexName.getIndUnit() != null ? indexName.getIndUnit().trim() : "") : "--");
            holder.datetimeTv.setText(colValue.getEventTime() != null ? colValue.getEventTime().trim() : "");
            holder.regionTv.setText(colValue.getRegionName() != null ? colValue.getRegionName().trim() : "");
            // Direction code "1" shows the up icon, "2" the down icon, and null or any other value
            // the level icon. The cycle-ratio icon below follows the same rule with the blue set.
            if(colValue.getSynRatioDir() != null && "1".equals(colValue.getSynRatioDir())) {
                holder.tbIndicatorIv.setImageResource(R.drawable.boco_ic_whiteup_gzmom);
            } else if(colValue.getSynRatioDir() != null && "2".equals(colValue.getSynRatioDir())) {
                holder.tbIndicatorIv.setImageResource(R.drawable.boco_ic_whitedown_gzmom);
            } else {
                holder.tbIndicatorIv.setImageResource(R.drawable.boco_ic_whiteeq_gzmom);
            }
            // Ratios are trimmed and get a "%" suffix, so "3.2" becomes "3.2%"; null shows "--".
            holder.tbValueTv.setText(colValue.getSynRatio() != null ? colValue.getSynRatio().trim()+"%" : "--");
            if(colValue.getCycleRatioDir() != null && "1".equals(colValue.getCycleRatioDir())) {
                holder.hbIndicatorIv.setImageResource(R.drawable.boco_ic_blueup_gzmom);
            } else if(colValue.getCycleRatioDir() != null && "2".equals(colValue.getCycleRatioDir())) {
                holder.hbIndicatorIv.setImageResource(R.drawable.boco_ic_bluedown_gzmom);
            } else {
                holder.hbIndicatorIv.setImageResource(R.drawable.boco_ic_blueeq_gzmom);
            }
            holder.hbValueTv.setText(colValue.getCycleRatio() != null ? colValue.getCycleRatio().trim()+"%" : "--");
            // A final copy so the anonymous listener can capture the entry found in the loop.
            final RegionColValue finalColValue = colValue;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The details screen receives the indicator id and name, the event time of the
                    // user-region entry, and both time-dimension strings of the indicator.
                    bundle.putString(Constant.IND_ID, indexName.getIndId());
                    bundle.putString(Constant.IND_NAME, indexName.getIndName());
                    bundle.putString(Constant.STATISTICS_TIME,finalColValue.getEventTime());
                    bundle.putString(Constant.DIM_TIME, indexName.getLowDimTime());
                    bundle.putString(Constant.ALL_DIM_TIME, indexName.getDimTime());
                    Intent intent = new Intent(mContext, StatisticsMainActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        // The chart is rebuilt and reloaded on every getView call, even when a recycled view
        // already showed this row.
        drawChart(holder.indexchartWv,regionColValueList);


        return view;
    }

    private void drawChart(WebView wv,List<RegionColValue> regionColValueList) {
        FusionChartsConfig chartConfig = FusionChartsConfig.createDefaultConfig();
        configFusionChart(chartConfig);
        MultiSeriesData data = createChartData(regionColValueList);
        // The chart type is passed by the name "MSCombi2D", and the generated page is loaded
        // directly as UTF-8 HTML data instead of from a URL.
        String html = FusionChartsCreator.getInstance(mContext).createMultiChartHtml("MSCombi2D", chartConfig, data);
        wv.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
    }

    /**
     * Overrides the default chart settings with string key/value pairs. It sets white backgrounds,
     * hides values and the legend, and uses dashed grey divider lines, slanted wrapped labels, a
     * small base font, no bottom margins, and adaptive minimums on both y axes.
     */
    private void configFusionChart(FusionChartsConfig chartConfig) {
        chartConfig.addParams("bgColor", "ffffff");  //背景颜色
        chartConfig.addParams("canvasBgColor", "ffffff");    //画布背景颜色
        chartConfig.addParams("canvasBgAlpha", "100");
        chartConfig.addParams("bgAlpha", "100");
        chartConfig.addParams("plotBorderAlpha", "10");
        chartConfig.addParams("usePlotGradientColor", "0");
        chartConfig.addParams("placevaluesInside", "0");
        chartConfig.addParams("rotatevalues", "1");  //值是否90度旋转
        chartConfig.addParams("valueFontColor", "ffffff"); //值字体颜色
        chartConfig.addParams("showXAxisLine", "1");
        chartConfig.addParams("xAxisLineColor", "999999");  //x轴线颜色
        chartConfig.addParams("divlineColor", "999999"); //分割线颜色
        chartConfig.addParams("divLineDashed", "1");   // 分割线设置成虚线
        chartConfig.addParams("showAlternateHGridColor", "0");
        chartConfig.addParams("subcaptionFontSize", "14");
        chartConfig.addParams("showvalues", "0");

        chartConfig.addParams("legendShadow", "0");
        chartConfig.addParams("legendBorderThickness", "0");    //图例边框尺寸
        chartConfig.addParams("linethickness", "2");    // 折线的尺寸
        chartConfig.addParams("formatNumberScale", "0");
        chartConfig.addParams("setAdaptiveYMin", "1");
        chartConfig.addParams("adjustDiv", "0");   //  改变格中有几个刻度值
        chartConfig.addParams("decimals", "4");    //小数位
        chartConfig.addParams("showAlternateVGridColor", "0");
        chartConfig.addParams("showLegend", "0");
        chartConfig.addParams("slantlabels", "1");
        chartConfig.addParams("labelDisplay", "WRAP");
        chartConfig.addParams("sFormatNumberScale", "0");
        chartConfig.addParams("setAdaptiveYMin", "1");
        chartConfig.addParams("setAdaptiveSYMin", "1");
        chartConfig.addParams("legendBgColor", "ffffff");  //图例背景颜色
        chartConfig.addParams("legendBorderColor", "ffffff");    //图例边框颜色
        chartConfig.addParams("showDivLineValues", "1"); //一级轴分割线是否显示值
        chartConfig.addParams("showDivLineSecondaryValue", "1");  //二级轴分割线是否显示值
        chartConfig.addParams("showLimits", "1");   //一级坐标轴是否显示上下限值
        chartConfig.addParams("showSecondaryLimits", "1");   //二级坐标轴是否显示上下限值
        chartConfig.addParams("baseFontSize", "8");
        chartConfig.addParams("legendPadding", "0"); //图例离边框的距离
        chartConfig.addParams("chartBottomMargin", "0");//距离底部的宽度
        chartConfig.addParams("canvasBottomMargin", "0");//x轴的刻度与底部的距离
        chartConfig.addParams("showYAxisValues", "1");  //y轴的值是否显示
    }

    /**
     * Builds a single column series. A category label and a value are appended together for each
     * region, so both lists keep the same length and order.
     */
    private MultiSeriesData createChartData(List<RegionColValue> regionColValueList) {
        MultiSeriesData data = new MultiSeriesData();

        // Categories
        Categories categories = new Categories();
        categories.setFontSize("8");
        List<Category> categoryList = new ArrayList<>();

        List<SerieData> dataSet = new ArrayList<>();
        SerieData bar = new SerieData();
        bar.setColor("4df3d3");
        bar.setRenderAs("COLUMN");
        List<ChartData> datas = new ArrayList<>();

        for(int i = 0; i < regionColValueList.size(); i++) {
            RegionColValue colValue = regionColValueList.get(i);
            // Entries with a null region id, and the user's own region, are skipped. For example,
            // entries A (the user's region), B with curVal " 12 ", and C with a null curVal give
            // categories B and C with values "12" and "0".
            if(colValue.getRegionId() != null && !colValue.getRegionId().equals(mUserRegionId)) {
                categoryList.add(new Category(colValue.getRegionName() != null ? colValue.getRegionName().trim() : ""));
                String value = colValue.getCurVal() != null ? colValue.getCurVal().trim() : "0";
                ChartData chartData = new ChartData(value);
                datas.add(chartData);
            }
        }
        categories.setCategory(categoryList);
        bar.setData(datas);
        dataSet.add(bar);

        data.setCategories(categories);
        data.setDataset(dataSet);
        return data;
    }

    /**
     * Sizes a row to the screen width minus the horizontal margin on both sides, with a fixed
     * height taken from resources. A 1080 px screen with a 32 px margin gives a width of 1080 - 64
     * = 1016 px. Existing layout params are edited in place; new ones are created only when the
     * view has none.
     */
    private void measureItemView(View itemView)
    {
        //获取屏幕宽度
        int w = ScreenUtils.getScreenWidth(mContext);
        int l = w - mContext.getResources().getDimensionPixelSize(R.dimen.boco_horizontal_margin_gv_mp_gzmom)*2;
        int r = mContext.getResources().getDimensionPixelSize(R.dimen.boco_height_mpindexchartlayout);

        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) itemView.getLayoutParams();

        if (layoutParams == null)
        {
            layoutParams = new AbsListView.LayoutParams(l,r);
        } else
        {
            //修改宽高的数值
            layoutParams.width = l;
            layoutParams.height = r;
        }
        //设置宽高
        itemView.setLayoutParams(layoutParams);

        itemView.invalidate();

    }

    /**
     * Holds one row's views so recycled rows skip findViewById; it is built once per inflated
     * view.
     */
    class MPIndexChartViewHolder {

        TextView titleTv,valueTv;
        FrameLayout switchIndexLayout;
        ImageView tbIndicatorIv,hbIndicatorIv;
        TextView tbValueTv,hbValueTv;
        TextView datetimeTv,regionTv;
        WebView indexchartWv;

        public MPIndexChartViewHolder(View itemView) {
            titleTv =(TextView) itemView.findViewById(R.id.boco_tv_indextitle);
            valueTv =(TextView) itemView.findViewById(R.id.boco_tv_indexvalue);
            switchIndexLayout =(FrameLayout) itemView.findViewById(R.id.boco_layout_switchindex);
            tbIndicatorIv =(ImageView) itemView.findViewById(R.id.boco_iv_tbindicator);
            tbValueTv =(TextView) itemView.findViewById(R.id.boco_tv_tbvalue);
            hbIndicatorIv =(ImageView) itemView.findViewById(R.id.boco_iv_hbindicator);
            hbValueTv =(TextView) itemView.findViewById(R.id.boco_tv_hbvalue);
            datetimeTv =(TextView) itemView.findViewById(R.id.boco_tv_datetime);
            regionTv =(TextView) itemView.findViewById(R.id.boco_tv_region);
            indexchartWv =(WebView) itemView.findViewById(R.id.boco_wv_indexchart);
            // The cache is cleared and JavaScript is enabled once per row view, before any chart
            // HTML is loaded into it.
            indexchartWv.clearCache(true);
            indexchartWv.getSettings().setJavaScriptEnabled(true);

            // Row size is set here when the holder is made, from screen width and resources, not
            // from the list's own measurements.
            measureItemView(itemView);
        }
    }
}
