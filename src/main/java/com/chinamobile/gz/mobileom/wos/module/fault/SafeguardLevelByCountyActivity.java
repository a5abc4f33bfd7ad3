/*
 * Shows fault ticket statistics broken down by safeguard level for one area, as a pie chart and a
 * horizontally scrollable table. A pull-to-refresh gesture, also fired automatically on start,
 * runs a background task that computes a 30-day time window, calls the stat service and hands the
 * response back on the UI thread. A successful response builds the grouped column header from the
 * titles, appends a computed total row to the result list, renders the pie chart HTML into the web
 * view and attaches the table adapter. Tapping a count in a data row opens a detail list for that
 * row and column.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.app.base.utils.display.DisplayUtil;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.ynstat.po.YnStatRequest;
import com.welrarix.bmdp.ynstat.po.YnStatResponse;
import com.welrarix.bmdp.ynstat.service.IYnStatSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.FaultBaseActivity;
import com.chinamobile.gz.mobileom.wos.module.outservice.OutServiceListOfSafeguardLevelActivity;
import com.chinamobile.gz.mobileom.wos.po.PieChartData;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.FusionChartsUtil;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.chinamobile.gz.mobileom.wos.widget.InterceptView;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SafeguardLevelByCountyActivity extends FaultBaseActivity {

	/**
	 * Holds one inflated group view per title after the first, rebuilt on every successful load.
	 */
	private LinearLayout headItemContainerLl;

	/**
	 * Query window set by refreshTime just before each request and sent as the request's start and
	 * end times.
	 */
	private Date startTime, endTime;

	private WebView chartWv;

	/**
	 * Column ids from the response; value column i of a row maps to columnIds[i + 1].
	 */
	private String[] columnIds;

	/**
	 * Rows from the service, each laid out as row id, region name, then counts; after
	 * parseStatisticsDatas it also ends with the total row.
	 */
	private List<String[]> dataResultList;

	/**
	 * Kept invisible until initHead has filled the header, so an empty header is never shown.
	 */
	private View tabHeadView;

	private String reportId;

	/**
	 * Both come from the launching intent; rowId scopes the request, and areaName only appears in
	 * the title.
	 */
	private String rowId;
	private String areaName;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_safeguard_level);
		Intent intent = getIntent();
		reportId = intent.getStringExtra("reportId");
		rowId = intent.getStringExtra("rowId");
		areaName = intent.getStringExtra("areaName");
		head = (CHScrollView) findViewById(R.id.chs_head);
		addView(head);
		tabHeadView = findViewById(R.id.vg_tab_head);
		tabHeadView.setVisibility(View.INVISIBLE);
		InitTitleBar("故障工单统计(保障等级-" + areaName+")");

		headItemContainerLl = (LinearLayout) findViewById(R.id.vg_head_container);
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources()
				.getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		listView = (ListView) findViewById(R.id.pull_list_view);
		// The isRequesting flag stops a second pull from starting a task while one is still
		// running.
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				if (!isRequesting) {
					new SafeguardLevelByCountyTask().execute();
				}
			}
		});

		chartWv = (WebView) findViewById(R.id.wv_pie_chart);
		chartWv.clearCache(true);
		chartWv.getSettings().setJavaScriptEnabled(true);

		timeTv = (TextView) findViewById(R.id.tv_statistics_time);

		regionTv = (TextView) findViewById(R.id.tv_region);
		regionTv.setText("地市");

		// Triggers onRefreshBegin, so the first load runs through the same path as a manual pull.
		ptrClassicFrameLayout.autoRefresh();
	}

	/**
	 * The window starts at midnight 30 days back and ends at the current time rounded down to a
	 * quarter hour, e.g. 10:47:33 becomes 10:45:00, since integer division drops the remainder
	 * minutes.
	 */
	@Override
	protected void refreshTime() {
		Calendar c1 = Calendar.getInstance();
		c1.add(Calendar.DAY_OF_MONTH, -30);
		c1.set(Calendar.HOUR_OF_DAY, 0);
		c1.set(Calendar.MINUTE, 0);
		c1.set(Calendar.SECOND, 0);
		Calendar c2 = Calendar.getInstance();
		int min = c2.get(Calendar.MINUTE);
		min = (min / 15) * 15;
		c2.set(Calendar.MINUTE, min);
		c2.set(Calendar.SECOND, 0);
		startTime = c1.getTime();
		endTime = c2.getTime();
		timeTv.setText(DateUtil.datetimeToString(startTime) + " 至 "
				+ DateUtil.datetimeToString(endTime));
		timeTv.setVisibility(View.VISIBLE);
	}

	/**
	 * titles[0] labels the region column; each later title is comma-separated, with the group name
	 * first and its column labels after, e.g. "A,x,y" makes group A with two 50dp columns x and y
	 * and one divider between them.
	 */
	private void initHead(String[] titles) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// 地市
		regionTv.setText(titles[0]);
		headItemContainerLl.removeAllViews();
		LinearLayout.LayoutParams params;
		for (int i = 1; i < titles.length; i++) {
			LinearLayout itemVg = (LinearLayout) inflater.inflate(
					R.layout.boco_item_wos_child_safeguard_level, null);
			// 保障类型
			TextView typeNameTv = (TextView) itemVg
					.findViewById(R.id.tv_type_name);
			String[] items = titles[i].split(",");
			typeNameTv.setText(items[0]);
			LinearLayout itemChildVg = (LinearLayout) itemVg
					.findViewById(R.id.vg_child_item_container);
			for (int j = 1; j < items.length; j++) {
				TextView childTv = new TextView(context);
				childTv.setTextColor(Color.BLACK);
				childTv.setTextSize(14);
				childTv.setGravity(Gravity.CENTER);
				childTv.setText(items[j]);
				params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 50),
						LinearLayout.LayoutParams.MATCH_PARENT);
				itemChildVg.addView(childTv, params);

				// Dividers go only between child columns, so a group with a single column gets
				// none.
				if (items.length > 2 && j < items.length - 1) {
					View divider = new View(context);
					divider.setBackgroundColor(0xffbedded);
					params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 1),
							LinearLayout.LayoutParams.MATCH_PARENT);
					itemChildVg.addView(divider, params);
				}
			}
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			headItemContainerLl.addView(itemVg, params);

			// Group dividers are added between groups, never after the last one. They take a group's
			// 40dp: a MATCH_PARENT view here would take all the height offered and hide the table.
			if (titles.length > 2 && i < titles.length - 1) {
				View divider = new View(context);
				divider.setBackgroundColor(0xffbedded);
				params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 1),
						DisplayUtil.dip2px(context, 40));
				headItemContainerLl.addView(divider, params);
			}
		}
		tabHeadView.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds one pie slice per row from the first count column (index 2), labelled with the region
	 * name and its share of that column's total. The share is a percentage with at most two
	 * decimals: 3 of 8 gives 0.375, shown as 37.5%, and a zero total shows 0%. As a side effect it
	 * appends the total row, so it must run before the adapter is set and only once per load.
	 */
	private List<PieChartData> parseStatisticsDatas() {
		List<PieChartData> pieChartDatas = new LinkedList<PieChartData>();
		int[] totalValue = getTotal();
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMaximumIntegerDigits(3);
		nf.setMaximumFractionDigits(2);
		for (String[] values : dataResultList) {
			PieChartData pieChartData = new PieChartData();
			pieChartData.setLabel(values[1]
					+ ":"
					+ nf.format(totalValue[2] == 0 ? 0f : Float.parseFloat(values[2])
							/ (float) totalValue[2]));
			pieChartData.setValue(Integer.parseInt(values[2]));
			pieChartDatas.add(pieChartData);
		}
		// The total row leaves index 0 null and gets no row id; the adapter never makes it
		// clickable, so that id is never read.
		String[] total = new String[totalValue.length];
		total[1] = "总计";
		for (int i = 2; i < total.length; i++) {
			total[i] = String.valueOf(totalValue[i]);
		}
		dataResultList.add(total);
		return pieChartDatas;
	}

	/**
	 * Sums every count column across all rows into an array sized like the first row; indexes 0
	 * and 1 stay zero. It needs a non-empty list, which onPostExecute checks before calling it.
	 */
	private int[] getTotal() {
		int[] totalValue = new int[dataResultList.get(0).length];
		for (String[] values : dataResultList) {
			for (int i = 2; i < values.length; i++) {
				totalValue[i] += Integer.parseInt(values[i]);
			}
		}
		return totalValue;
	}

	/**
	 * Builds each table row from dataResultList, treating the last entry as the total row.
	 */
	private class SafeguardLevelAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dataResultList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			InterceptView view;
			final ViewHold hold;
			final String[] values = dataResultList.get(position);
			if (convertView == null) {
				hold = new ViewHold();
				view = (InterceptView) View.inflate(context,
						R.layout.boco_item_wos_safrguard_level, null);
				hold.regionNameTv = (TextView) view
						.findViewById(R.id.tv_region_name);
				LinearLayout container = (LinearLayout) view
						.findViewById(R.id.vg_container);
				// The cell count is set when the view is first inflated and reused on recycling,
				// which relies on every row, the total included, having the same length.
				hold.valueTvs = new TextView[values.length - 2];
				LinearLayout.LayoutParams params;
				for (int i = 0; i < hold.valueTvs.length; i++) {
					hold.valueTvs[i] = new TextView(context);
					hold.valueTvs[i].setTextColor(Color.BLACK);
					hold.valueTvs[i].setTextSize(14);
					hold.valueTvs[i].setGravity(Gravity.CENTER);
					params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 50),
							LinearLayout.LayoutParams.MATCH_PARENT);
					container.addView(hold.valueTvs[i], params);
					if (hold.valueTvs.length > 1
							&& i < hold.valueTvs.length - 1) {
						View divider = new View(context);
						divider.setBackgroundColor(0xffbedded);
						params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context,
								1), LinearLayout.LayoutParams.MATCH_PARENT);
						container.addView(divider, params);
					}
				}
				// Registers the row's horizontal scroller with the base activity, the same way
				// onCreate registers the header scroller.
				addView((CHScrollView) view.findViewById(R.id.chs_item));
				view.setTag(hold);
			} else {
				view = (InterceptView) convertView;
				hold = (ViewHold) view.getTag();
			}

			hold.regionNameTv.setText(values[1]);
			for (int i = 0; i < hold.valueTvs.length; i++) {
				hold.valueTvs[i].setText(values[i + 2]);
			}
			int bgResource = 0;
			if (position % 2 == 0) {
				// gray
				bgResource = R.drawable.boco_wos_selector_list_item_gay;
			} else {
				// white
				bgResource = R.drawable.boco_wos_selector_list_item_white;
			}

			// Data rows get alternating selector backgrounds by position parity and a click
			// listener per cell; only the last position, the total row, is excluded.
			if (position < dataResultList.size() - 1) {
				hold.regionNameTv.setBackgroundResource(bgResource);
				for (int i = 0; i < hold.valueTvs.length; i++) {
					final int index = i;
					hold.valueTvs[i].setBackgroundResource(bgResource);
					hold.valueTvs[i].setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Passes this row's id and the column id that matches the cell's
							// offset.
							go2FaultList(values[0], columnIds[index + 1]);
						}
					});
				}
			} else {
				// total row: plain background, not clickable
				int bgResource2 = 0;
				if (position % 2 == 0) {
					// gray
					bgResource2 = R.color.wos_list_item_gay;
				} else {
					// white
					bgResource2 = R.color.white;
				}
				hold.regionNameTv.setBackgroundResource(bgResource2);
				for (int i = 0; i < hold.valueTvs.length; i++) {
					hold.valueTvs[i].setBackgroundResource(bgResource2);
					// Clearing the listener matters because a recycled view may still carry one
					// from a data row.
					hold.valueTvs[i].setOnClickListener(null);
				}
			}
			return view;
		}

	}

	/**
	 * Starts the fault ticket list for report "1" and the out-of-service list for report "2",
	 * sending the report, row and column ids.
	 */
	private void go2FaultList(String rowId, String columnId) {
		Intent intent = new Intent();
		intent.putExtra("reportId", reportId);
		intent.putExtra("columnId", columnId);
		intent.putExtra("rowId", rowId);
		if ("1".equals(reportId)) {
			intent.setClass(context, FaultWOlistOfSafeguardLevel.class);
		} else if ("2".equals(reportId)) {
			intent.setClass(context, OutServiceListOfSafeguardLevelActivity.class);
		}
		startActivity(intent);
	}

	/**
	 * Runs the stat query off the UI thread; every failure path returns a response flagged "FALSE"
	 * with a message instead of throwing.
	 */
	private class SafeguardLevelByCountyTask extends
			AsyncTask<Void, Void, YnStatResponse> {

		@Override
		protected void onPreExecute() {
			// Set here on the UI thread and cleared only at the end of onPostExecute, marking the
			// whole request as in flight.
			isRequesting = true;
			refreshTime();
		}

		@Override
		protected YnStatResponse doInBackground(Void... params) {
			YnStatRequest request = new YnStatRequest();
			request.setUserId(user.getUserId());
			request.setReportId(reportId);
			request.setReportLevel(2);
			request.setRowId(rowId);
			request.setStartTime(DateUtil
					.datetimesToString(startTime));
			request.setEndTime(DateUtil.datetimesToString(endTime));

			YnStatResponse result = new YnStatResponse();
			// With no network the service is not called at all and a no-network message is
			// returned.
			if (NetworkUtil.isConnectInternet(context)) {
				try {
					ServiceUtils.initClient();
					IYnStatSrv service = ServiceUtils
							.getBO(IYnStatSrv.class);
					result = service.stat(request);

				} catch (UndeclaredThrowableException e) {
					e.printStackTrace();
					// The cause's message is matched against the known timeout and server-error
					// texts to choose a message; anything else gets the generic error text.
					String exceptionError = e.getCause().getMessage();
					// 连接超时
					if ("连接超时".equals(exceptionError)) {
						result.setServiceFlag("FALSE");
						result.setServiceMessage("获取数据超时，请稍后重试！");
					} else if ("服务器异常".equals(exceptionError)) {
						result.setServiceFlag("FALSE");
						result.setServiceMessage("服务器连接失败，请稍后重试");

					} else {
						result.setServiceFlag("FALSE");
						result.setServiceMessage("获取数据过程中发生错误，请稍后重试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					result.setServiceFlag("FALSE");
					result.setServiceMessage("获取数据过程中发生错误，请稍后重试");
				}
			} else {
				result.setServiceFlag("FALSE");
				result.setServiceMessage("没有网络");
			}
			return result;
		}

		@Override
		protected void onPostExecute(YnStatResponse result) {
			ptrClassicFrameLayout.refreshComplete();
			// Errors show a dialog only while the activity is showing; an empty message is
			// replaced with a default before display.
			if ("FALSE".equalsIgnoreCase(result.getServiceFlag())) {
				if (isShowing) {
					if (result.getServiceMessage() == null
							|| result.getServiceMessage().equalsIgnoreCase("")) {
						result.setServiceMessage("后台处理数据发生错误，请联系管理员");
					}
					DialogUtil.getInstance().showAlertConfirm(activity, "错误",
							result.getServiceMessage(), false, 1);
				}
			} else {
				// The header is built even when the result list turns out to be empty.
				initHead(result.getTitles());
				columnIds = result.getTitlesId();
				dataResultList = result.getResult();
				// An empty result clears the table and leaves the previous chart in the web view.
				if (dataResultList == null || dataResultList.size() == 0) {
					listView.setAdapter(null);
					if (isShowing) {
						DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!", Toast.LENGTH_SHORT,
								true);
					}
				} else {
					// parseStatisticsDatas runs before the adapter is set so the table already
					// contains the appended total row.
					List<PieChartData> pieChartDatas = parseStatisticsDatas();
					String resutl = FusionChartsUtil
							.getPieChartHtml(pieChartDatas);
					log.i(resutl);
					chartWv.loadDataWithBaseURL("about:blank", resutl,
							"text/html", "utf-8", null);
					listView.setAdapter(new SafeguardLevelAdapter());
				}
			}
			isRequesting = false;
		}
	}

	/**
	 * Caches the region cell and the count cells of an inflated row so recycled rows skip the view
	 * lookups.
	 */
	private class ViewHold {
		private TextView regionNameTv;
		private TextView[] valueTvs;
	}

}
