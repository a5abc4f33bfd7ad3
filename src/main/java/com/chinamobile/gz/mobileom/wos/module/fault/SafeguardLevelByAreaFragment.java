/*
 * Shows safeguard-level fault statistics per area for the last 30 days, as a pie chart in a
 * WebView above a scrollable table. Each pull-to-refresh runs SafeguardLevelByAreaTask. Its
 * onPreExecute fixes the time window through refreshTime, and doInBackground calls the remote
 * IYnStatSrv, turning failures into a FALSE response. On success onPostExecute builds the header
 * from the titles with initHead. It then turns the rows into pie data, which also appends a total
 * row, and installs SafeguardLevelAdapter. Tapping any row except that total opens the county
 * screen for that area.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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
import com.chinamobile.gz.mobileom.wos.base.FaultBaseFragment;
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

public class SafeguardLevelByAreaFragment extends FaultBaseFragment {
	private WebView chartWv;// 展示饼形图的WebView
	/**
	 * Each row is one area: index 0 is its row id, index 1 its name, and index 2 onward its
	 * counts. After a load, a total row is added at the end.
	 */
	private List<String[]> dataResultList;// 数据的返回集合

	private String reportId;// 配置ID
	/**
	 * Both are set by refreshTime before each request and sent to the service as strings.
	 */
	private Date startTime;// 开始时间，
	private Date endTime;// 结束时间

	private View tabHeadView;// 表头layout
	private LinearLayout headItemContainerLl;// 表头具体信息的layout

	/**
	 * 实例化视图,获得各个需要操作的控件实例
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		this.mView = inflater.inflate(R.layout.boco_fragment_wos_safeguard_level,
				null);
		reportId = getArguments().getString("reportId");

		head = (CHScrollView) findViewById(R.id.chs_head);
		// The header's CHScrollView is passed to addView, as each row's CHScrollView is later in
		// the adapter.
		addView(head);

		tabHeadView = findViewById(R.id.vg_tab_head);
		// Kept invisible until initHead has built the column headers from the first successful
		// response.
		tabHeadView.setVisibility(View.INVISIBLE);
		headItemContainerLl = (LinearLayout) findViewById(R.id.vg_head_container);

		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources()
				.getDrawable(
						com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		listView = (ListView) findViewById(R.id.pull_list_view);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				onItemClicked(position);
			}
		});
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@SuppressWarnings("unchecked")
			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				// The flag is checked here, but it is set in the task's onPreExecute.
				if (!isRequesting) {
					new SafeguardLevelByAreaTask().execute();
				}
			}
		});

		chartWv = (WebView) findViewById(R.id.wv_pie_chart);
		chartWv.clearCache(true);
		chartWv.getSettings().setJavaScriptEnabled(true);

		this.timeTv = (TextView) findViewById(R.id.tv_statistics_time);
		this.regionTv = (TextView) findViewById(R.id.tv_region);
		regionTv.setText("地市");

		ptrClassicFrameLayout.autoRefresh();
		return mView;
	}

	private void onItemClicked(int position) {
		// The last row is the total row added by parseStatisticsDatas, so tapping it opens
		// nothing. With three areas plus the total, size is 4 and only positions 0 to 2 open the
		// county screen.
		if (position < dataResultList.size() - 1) {
			Intent intent = new Intent(context,
					SafeguardLevelByCountyActivity.class);
			intent.putExtra("reportId", reportId);
			intent.putExtra("rowId", dataResultList.get(position)[0]);
			intent.putExtra("areaName", dataResultList.get(position)[1]);
			startActivity(intent);
		}
	}

	private class SafeguardLevelByAreaTask extends
			AsyncTask<Void, Void, YnStatResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// Recomputes the window before doInBackground reads startTime and endTime.
			refreshTime();
		}

		@Override
		protected YnStatResponse doInBackground(Void... params) {
			YnStatRequest request = new YnStatRequest();
			request.setUserId(user.getUserId());
			request.setReportId(reportId);
			request.setReportLevel(1);/*1,标示地市*/
			request.setRowId("");
			request.setStartTime(DateUtil.datetimesToString(startTime));
			request.setEndTime(DateUtil.datetimesToString(endTime));
			// Starts as an empty response so that each failure branch below only has to set the
			// flag and the message.
			YnStatResponse response = new YnStatResponse();

			if (NetworkUtil.isConnectInternet(context)) {
				try {
					ServiceUtils.initClient();
					IYnStatSrv stub = ServiceUtils
							.getBO(IYnStatSrv.class);
					response = stub.stat(request);

				} catch (UndeclaredThrowableException ex) {
					ex.printStackTrace();
					String message = ex.getCause().getMessage();
					if ("连接超时".equals(message)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("获取数据超时，请稍后重试！");
					} else if ("服务器异常".equals(message)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器连接失败，请稍后重试");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("获取数据过程中发生错误，请稍后重试");
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					response.setServiceFlag("FALSE");
					response.setServiceMessage("获取数据过程中发生错误，请稍后重试");
				}
			} else {
				// With no connection the service is not called at all, and the user gets a prompt
				// to turn the network on.
				response.setServiceFlag("FALSE");
				response.setServiceMessage("无网络，请先打开网络");
			}
			return response;
		}

		@Override
		protected void onPostExecute(YnStatResponse result) {
			// Stops the refresh header whatever the outcome.
			ptrClassicFrameLayout.refreshComplete();
			if ("FALSE".equalsIgnoreCase(result
					.getServiceFlag())) {
				if (isShowing) {
					if (result.getServiceMessage() == null
							|| result.getServiceMessage().equalsIgnoreCase("")) {
						result.setServiceMessage("后台处理数据发生错误，请联系管理员");
					}
					DialogUtil.getInstance().showAlertConfirm(activity, "错误",
							result.getServiceMessage(), false, 1);
				}
			} else {
				// The header is rebuilt on every success, even when the result list turns out
				// empty.
				initHead(result.getTitles());
				dataResultList = result.getResult();// 当前页面的数据结构为二维数组
				if (dataResultList != null && dataResultList.size() != 0) {

					// 绘制饼形图
					String resutl = FusionChartsUtil
							.getPieChartHtml(parseStatisticsDatas());
					log.i(resutl);
					chartWv.loadDataWithBaseURL("about:blank", resutl,
							"text/html", "utf-8", null);
					listView.setAdapter(new SafeguardLevelAdapter());
				} else {
					if (isShowing) {
						DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!",
								Toast.LENGTH_SHORT, true);
					}
				}
			}
			isRequesting = false;
		}
	}

	@Override
	protected void refreshTime() {
		Calendar startCal = Calendar.getInstance();
		// The start is 30 days back at 00:00:00; milliseconds are left as the clock gave them.
		startCal.add(Calendar.DAY_OF_MONTH, -30);
		startCal.set(Calendar.HOUR_OF_DAY, 0);
		startCal.set(Calendar.MINUTE, 0);
		startCal.set(Calendar.SECOND, 0);

		Calendar endCal = Calendar.getInstance();
		// Rounds the minutes down to a quarter hour: at 10:37, 37 / 15 = 2, so the end becomes
		// 10:30:00.
		int i = endCal.get(Calendar.MINUTE) / 15;
		endCal.set(Calendar.MINUTE, i * 15);
		endCal.set(Calendar.SECOND, 0);

		startTime = startCal.getTime();
		endTime = endCal.getTime();
		timeTv.setText(DateUtil.datetimeToString(startTime) + " 至 "
				+ DateUtil.datetimeToString(endTime));
		timeTv.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化表头的信息
	 */
	private void initHead(String[] titles) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headItemContainerLl.removeAllViews();
		// titles[0] names the region column. Each later title is a comma list whose first item is
		// a group name and whose other items are its sub-column names.
		regionTv.setText(titles[0]);
		for (int i = 1; i < titles.length; i++) {
			LinearLayout itemVg = (LinearLayout) inflater.inflate(
					R.layout.boco_item_wos_child_safeguard_level, null);
			TextView typeNameTv = (TextView) itemVg
					.findViewById(R.id.tv_type_name);
			// For example, "A,x,y" gives group A over sub-columns x and y, with one divider
			// between them.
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
				LayoutParams params = new LayoutParams(
						DisplayUtil.dip2px(context, 50), LayoutParams.MATCH_PARENT);
				itemChildVg.addView(childTv, params);
				// A divider goes only between sub-columns, so a group with a single sub-column
				// gets none.
				if (items.length > 2 && j < items.length - 1) {
					View divider = new View(context);
					divider.setBackgroundColor(0xffbedded);
					LayoutParams divierParams = new LayoutParams(
							DisplayUtil.dip2px(appContext, 1),
							LayoutParams.MATCH_PARENT);
					itemChildVg.addView(divider, divierParams);
				}
			}

			LayoutParams itemParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			headItemContainerLl.addView(itemVg, itemParams);

			// Group dividers go between groups only, never after the last one. They take a group's
			// 40dp: a MATCH_PARENT view here would take all the height offered and hide the table.
			if (titles.length > 2 && i < titles.length - 1) {
				View divider = new View(context);
				divider.setBackgroundColor(0xffbedded);
				LayoutParams params = new LayoutParams(
						DisplayUtil.dip2px(appContext, 1),
						DisplayUtil.dip2px(appContext, 40));
				headItemContainerLl.addView(divider, params);
			}
		}
		tabHeadView.setVisibility(View.VISIBLE);
	}

	/**
	 * Caches the name view and the value cells of a row so that a recycled row view is filled
	 * without looking them up again.
	 */
	private class ViewHold {
		private TextView regionNameTv;
		private TextView[] valueTvs;
	}

	/**
	 * 具体数值的adapter
	 *
	 */
	private class SafeguardLevelAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// This count includes the appended total row.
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
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			ViewHold hold;
			final String[] values = dataResultList.get(position);

			if (convertView == null) {
				hold = new ViewHold();
				convertView = View.inflate(appContext,
						R.layout.boco_item_wos_safrguard_level, null);
				hold.regionNameTv = (TextView) convertView
						.findViewById(R.id.tv_region_name);
				LinearLayout container = (LinearLayout) convertView
						.findViewById(R.id.vg_container);

				// The number of cells comes from the row that first inflates the view, minus the
				// id and name: a row of length 6 gets 4 cells. Recycled views keep that count, so
				// this relies on every row having the same length.
				hold.valueTvs = new TextView[values.length - 2];
				for (int i = 0; i < hold.valueTvs.length; i++) {
					hold.valueTvs[i] = new TextView(appContext);
					hold.valueTvs[i].setTextColor(Color.BLACK);
					hold.valueTvs[i].setTextSize(14);
					hold.valueTvs[i].setGravity(Gravity.CENTER);
					LayoutParams params = new LayoutParams(
							DisplayUtil.dip2px(context, 50),
							LayoutParams.MATCH_PARENT);
					container.addView(hold.valueTvs[i], params);

					// Dividers go only between cells, matching how the header places its dividers.
					if (hold.valueTvs.length > 1 && i < hold.valueTvs.length - 1) {
						View divider = new View(context);
						divider.setBackgroundColor(0xffbedded);
						LayoutParams divierParams = new LayoutParams(
								DisplayUtil.dip2px(appContext, 1),
								LayoutParams.MATCH_PARENT);
						container.addView(divider, divierParams);
					}
				}

				CHScrollView chsItem = (CHScrollView) convertView
						.findViewById(R.id.chs_item);
				// Registers the row's horizontal scroller alongside the header's.
				addView(chsItem);
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}

			hold.regionNameTv.setText(values[1]);
			for (int i = 0; i < hold.valueTvs.length; i++) {
				// Cell i shows values[i + 2], skipping the id and name columns.
				hold.valueTvs[i].setText(values[i + 2]);
			}
			// 设置一有一白相间的item
			convertView
					.setBackgroundResource(position % 2 == 0 ? R.drawable.boco_wos_selector_list_item_gay
							: R.drawable.boco_wos_selector_list_item_white);

			((InterceptView) convertView)
					.setOnInterceptClickListener(new InterceptView.OnClickListener() {

						@Override
						public void onClick(View v) {
							onItemClicked(position);
						}
					});

			return convertView;
		}
	}

	/**
	 * 将解析好的数据转化成绘制饼形图的数据对象
	 *
	 * @return
	 */
	private List<PieChartData> parseStatisticsDatas() {
		List<PieChartData> pieChartDatas = new LinkedList<PieChartData>();
		int[] totalValue = getTotal();

		// Percent format with at most two decimals, so a share of 0.3333 prints as 33.33%.
		NumberFormat format = NumberFormat.getPercentInstance(); // 建立百分比格式化用对象
		format.setMaximumIntegerDigits(3); // 最大整数位数
		format.setMaximumFractionDigits(2); // 最大小数位数
		// Each label is the area name plus that area's share of the column-2 total. With counts 3
		// and 1, the shares are 3 / 4 = 75% and 1 / 4 = 25%.
		for (String[] values : dataResultList) {
			PieChartData pieChartData = new PieChartData();
			pieChartData.setLabel(values[1]
					+ ":"
					+ format.format(Float.parseFloat(values[2])
					/ totalValue[2]));
			pieChartData.setValue(Integer.parseInt(values[2]));
			pieChartDatas.add(pieChartData);
		}

		String[] total = new String[totalValue.length];
		// total[0] stays null because no row id belongs to the sum; onItemClicked never reaches
		// this row.
		total[1] = "总计";
		for (int i = 2; i < total.length; i++) {
			total[i] = String.valueOf(totalValue[i]);
		}
		// The total row is appended after the loop so that it is not itself counted as a slice of
		// the pie.
		dataResultList.add(total);
		return pieChartDatas;
	}

	/**
	 * 求得当前数据的总值
	 * <p>
	 * 若地市数据 a a a a
	 * <p>
	 * a a a a
	 * <p>
	 * a a a a
	 * <p>
	 * a a a a
	 * <p>
	 * 则输入返回所有A的总数值
	 * <p>
	 * { 0， 0， sum(a), sum(a), sum(a), sum(a) }
	 *
	 * @return 返回表内的总值
	 */
	private int[] getTotal() {
		// The width comes from the first row, so the list must be non-empty, as onPostExecute
		// checks. Columns 0 and 1 are never summed and stay 0: rows {"01","A","3","5"} and
		// {"02","B","1","2"} give {0,0,4,7}.
		int[] totalValue = new int[dataResultList.get(0).length];
		for (String[] values : dataResultList) {
			for (int i = 2; i < values.length; i++) {
				totalValue[i] += Integer.parseInt(values[i]);
			}
		}

		return totalValue;
	}
}
