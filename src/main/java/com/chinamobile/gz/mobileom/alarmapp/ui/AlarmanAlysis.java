/*
 * Draws a stacked-column chart in a WebView, with a table below it, from the MultiSeriesData and
 * ListData passed in. The constructor looks up the webview, listview and linear_title views and
 * reads the screen metrics, so the context must be an Activity. showAlarmanAlysis loads the chart
 * HTML and then builds the header row and the list. Each column is as wide as the screen width
 * divided by the column count. The row and cell click listeners are read while rows are built or
 * tapped, so they should be set before the list is shown.
 */
package com.chinamobile.gz.mobileom.alarmapp.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welrarix.fusioncharts.bean.MultiSeriesData;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsCreator;
import com.welrarix.fusioncharts.creator.FusionChartsType;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.entity.ListData;

public class AlarmanAlysis {
	private Context context;
	private View view;
	private WebView mWebView;
	private ListView mListView;
	private LinearLayout linear_title;

	private ItemOnClick mItemOnClick;

	private UnitOnClick mUnitOnClick;

	private MultiSeriesData multiSeriesData;
	private ListData listData;

	private DisplayMetrics dm;
	
	/**
	 * Runs init right away, so mview must already contain the three views that init looks up.
	 */
	public AlarmanAlysis(Context mcontext, View mview,MultiSeriesData mChartsData,ListData mListData)
	{
		this.context=mcontext;
		this.view=mview;
		this.multiSeriesData=mChartsData;
		this.listData=mListData;

		init();
		
	}

	private void init() {
		mWebView= (WebView) view.findViewById(R.id.webview);
		mListView= (ListView) view.findViewById(R.id.listview);
		linear_title = (LinearLayout) view.findViewById(R.id.linear_title);



		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);



		linear_title.setBackgroundColor(0xffe9e9e9);
		// Empties the header so that the title cells added by loadList are its only children.
		linear_title.removeAllViews();
	}

	/**
	 * 显示
	 */
	public void showAlarmanAlysis()
	{

		loadCharts();

		loadList();
	}

	private void loadCharts() {
		mWebView.clearCache(true);


		// The chart HTML draws through JavaScript, so the chart stays blank without this setting.
		mWebView.getSettings().setJavaScriptEnabled(true);
		FusionChartsCreator creator = FusionChartsCreator.getInstance(context);
		FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
		config.addParams("bgColor", "#ffffff");
		config.addParams("borderAlpha", "20");
		config.addParams("showCanvasBorder", "0");
		config.addParams("usePlotGradientColor", "0");
		config.addParams("plotBorderAlpha", "10");
		config.addParams("legendBorderAlpha", "0");
		config.addParams("legendShadow", "0");
		config.addParams("valueFontColor", "#ffffff");
		config.addParams("showXAxisLine", "1");
		config.addParams("xAxisLineColor", "#999999");
		config.addParams("divlineColor", "#999999");
		config.addParams("divLineDashed", "1");
		config.addParams("showAlternateHGridColor", "0");
		config.addParams("subcaptionFontBold", "0");
		config.addParams("subcaptionFontSize", "14");
		config.addParams("showHoverEffect", "1");
		config.addParams("showValues", "0");
		config.addParams("interactiveLegend", "0");
		config.addParams("formatNumberScale", "0");
		config.addParams("labelDisplay", "ROTATE");
		config.addParams("slantLabels", "1");
		config.addParams("showLegend", "1");
		// StackedColumn2D stacks each series' value for a category into one column, so with three
		// series each label shows one three-part bar.
		String html = creator.createMultiChartHtml(FusionChartsType.StackedColumn2D,config,multiSeriesData);
		JSON.toJSONString(multiSeriesData.getDataset());

		mWebView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
	}


	private void loadList() {

		// Worked example: on a 1080 px wide screen with 3 titles, each cell is 1080/3 = 360 px
		// wide; integer division drops any remainder, such as 1 px for 1081. With an empty title
		// list the loop body never runs, so nothing is divided by zero.
		for (int i=0;i<listData.getListTitle().size();i++){
			TextView tv = new TextView(context);
			LinearLayout.LayoutParams linear_params = new LinearLayout.LayoutParams(dm.widthPixels/listData.getListTitle().size(),LinearLayout.LayoutParams.MATCH_PARENT);
			tv.setText(listData.getListTitle().get(i));
			tv.setTextColor(context.getResources().getColor(R.color.black));
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(linear_params);
			linear_title.addView(tv);


			// Because the adapter is set inside this loop, an empty title list leaves the ListView
			// with no adapter and no rows.
			mListView.setAdapter(new listadapter());
		}





	}



	/**设置item点击
	 *
	 * @param mitemOnClick
	 */
	public void setOnItemClick(ItemOnClick mitemOnClick)
	{
		mItemOnClick = mitemOnClick;
	}

	/**设置每个单位的点击
	 *
	 * @param mitemOnClick
	 */
	public void setOnUnitClick(UnitOnClick mitemOnClick)
	{
		mUnitOnClick = mitemOnClick;
	}


	public interface ItemOnClick { void OnClick(Object object); }

	public interface UnitOnClick { void OnClick(Object object, String parameter, String parameter1); }




	/**
	 * Row count comes from listValue, and each row's cells follow the order of listTitle.
	 */
	public class listadapter extends BaseAdapter{


		@Override
		public int getCount() {
			return listData.getListValue().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so no cells are
			// left over from an earlier position.
			view = LayoutInflater.from(context).inflate(R.layout.boco_faultstatistics_analysislistitem,parent,false);



			LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear_listview);


			// Alternates row colors: even positions are white and odd positions are light blue.
			if (position%2==0){
				linear.setBackgroundColor(0xffffffff);
			}else {
				linear.setBackgroundColor(0xfff2faff);
			}
			// Each row's value list must have at least as many entries as there are titles, or
			// get(i) throws.
			for (int i=0;i<listData.getListTitle().size();i++){
				TextView tv = new TextView(context);
				LinearLayout.LayoutParams linear_params = new LinearLayout.LayoutParams(dm.widthPixels/listData.getListTitle().size(),LinearLayout.LayoutParams.MATCH_PARENT);
				tv.setText(listData.getListValue().get(position).get(i));
				tv.setTextColor(context.getResources().getColor(R.color.black));
				tv.setGravity(Gravity.CENTER);
				tv.setLayoutParams(linear_params);

				// A cell listener is attached only if mUnitOnClick was set when this row was
				// built.
				if (mUnitOnClick!=null)
				{

					// Captured for the callback. For example, tapping row 0, column 1 of [A,1,3]
					// passes (listObject[0], "S1", "1").
					final String name = listData.getListTitle().get(i);
					final String data = listData.getListValue().get(position).get(i);


					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mUnitOnClick.OnClick(listData.getListObject().get(position),name,data);
						}
					});
				}
				linear.addView(tv);


			}



			// mItemOnClick is called with no null check, so setOnItemClick must run before a row
			// is tapped. Cells that have their own click listener take the tap first.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mItemOnClick.OnClick(listData.getListObject().get(position));
				}
			});

			return view;
		}
	}

}
