/*
 * Shows a pull-to-refresh table and a pie chart of complaint counts per region, covering the first
 * of the current month until now. Each pull runs FaultTypeByCountyTask, which sets start and end
 * through refreshTime, queries the statistics service and, on success, stores the rows in
 * areaInfoList. parseStatisticsDatas then appends a computed totals row to that same list and
 * builds the pie slices, so the adapter renders the totals as the last row. Tapping a count in any
 * other row opens the work-order list for that region, passing a fixed category code per column.
 */
package com.chinamobile.gz.mobileom.wos.module.complain;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByAreaSrv.StatisticsFaultTypeByAreaSrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByAreaSrv.StatisticsFaultTypeByAreaSrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByAreaSrv.StatisticsFaultTypeByAreaSrvResponse;
import com.welrarix.bmdp.eoms.service.statisticssheet.IStatisticsSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.FaultBaseFragment;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultWOlist;
import com.chinamobile.gz.mobileom.wos.po.PieChartData;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.FusionChartsUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class CWOComplainTypeByAreaFragment extends FaultBaseFragment {

	private WebView chartWv;

	/**
	 * This is the query window. refreshTime writes it during each request, and onPostExecute reads
	 * it again to label the period shown.
	 */
	private Calendar start;
	private Calendar end;

	/**
	 * Holds the rows from the last successful response, followed by the totals row appended by
	 * parseStatisticsDatas. It stays null until the first successful response and is the adapter's
	 * only data source.
	 */
	private List<StatisticsFaultTypeByAreaSrvInfo> areaInfoList;

	/**
	 * The adapter is created on the first non-empty result; later results only notify it, since it
	 * reads areaInfoList directly.
	 */
	private FalutTypeByCountyAdapter adapter = null;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.boco_fragment_cwos_complain_type, null);
		this.head = (CHScrollView) findViewById(R.id.chs_head);
		addView(head);
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(
				com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		listView = (ListView) findViewById(R.id.pull_list_view);
		// Each pull, including the automatic refresh triggered at the end of this method, starts a
		// new FaultTypeByCountyTask.
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				new FaultTypeByCountyTask().execute();
			}
		});
		chartWv = (WebView) findViewById(R.id.wv_pie_chart);
		chartWv.clearCache(true);
		// 允许加载JS
		chartWv.getSettings().setJavaScriptEnabled(true);
		timeTv = (TextView)findViewById(R.id.tv_statistics_time);
		regionTv = (TextView)findViewById(R.id.tv_region);
		regionTv.setText("地市");

		// 自动刷新
		ptrClassicFrameLayout.autoRefresh();
		return mView;
	}

	/**
	 * 解析统计数据。统计数据类型包含饼图数据和所有数据。
	 * 
	 * @return 饼图数据
	 */
	private List<PieChartData> parseStatisticsDatas() {
		// Must run only after areaInfoList holds the service rows. It computes the totals row,
		// builds one slice per category from it, and appends that row to the list as a side
		// effect. Calling it twice on the same list would add the earlier totals row into the sums
		// again.
		List<PieChartData> pieChartDatas = new LinkedList<PieChartData>();
		// Percent format with up to two decimals. Example: 25 of 100 gives 0.25 and prints "25%";
		// 1 of 3 gives about 0.3333 and prints "33.33%". Separators and symbol placement follow
		// the default locale.
		NumberFormat numberFormat = NumberFormat.getPercentInstance();
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMaximumFractionDigits(2);
		StatisticsFaultTypeByAreaSrvInfo totalInfo = getTotal();
		PieChartData wxPcd = new PieChartData();
		// Adding 0.0f forces float division; plain int division would give 0 for any share smaller
		// than the total.
		wxPcd.setLabel("家庭宽带:" + numberFormat.format((0.0f + totalInfo.getWxTotalNum()) / totalInfo.getTotalNum()));
		wxPcd.setValue(totalInfo.getWxTotalNum());
		pieChartDatas.add(wxPcd);

		PieChartData jhPcd = new PieChartData();
		jhPcd.setLabel("基础业务:" + numberFormat.format((0.0f + totalInfo.getDhTotalNum()) / totalInfo.getTotalNum()));
		jhPcd.setValue(totalInfo.getDhTotalNum());
		pieChartDatas.add(jhPcd);

		PieChartData sjPcd = new PieChartData();
		sjPcd.setLabel("互联网电视:" + numberFormat.format((0.0f + totalInfo.getCsTotalNum()) / totalInfo.getTotalNum()));
		sjPcd.setValue(totalInfo.getCsTotalNum());
		pieChartDatas.add(sjPcd);

		PieChartData jrPcd = new PieChartData();
		// Integer.valueOf boxes the count here. For reserved1 below it parses a string instead, so
		// a non-numeric value throws NumberFormatException and aborts the chart.
		jrPcd.setLabel("集团业务:" + numberFormat.format((0.0f + Integer.valueOf(totalInfo.getWlanTotalNum())) / totalInfo.getTotalNum()));
		jrPcd.setValue(Integer.valueOf(totalInfo.getWlanTotalNum()));
		pieChartDatas.add(jrPcd);

		PieChartData jtzxPcd = new PieChartData();
		jtzxPcd.setLabel("其他:" + numberFormat.format((0.0f + Integer.valueOf(totalInfo.getReserved1())) / totalInfo.getTotalNum()));
		jtzxPcd.setValue(Integer.valueOf(totalInfo.getReserved1()));

		pieChartDatas.add(jtzxPcd);
		// This append is what puts the totals at position size - 1, which the adapter treats as
		// the non-clickable totals row.
		areaInfoList.add(totalInfo);
		return pieChartDatas;
	}

	private StatisticsFaultTypeByAreaSrvInfo getTotal() {
		// Sums every row's counts into these accumulators and copies them into a new info named
		// "总计", whose area id is not set here. Each row's reserved1 string is parsed with
		// Integer.valueOf, so a non-numeric value throws NumberFormatException. An empty list
		// yields zero in every field.
		int total = 0, wx = 0, dh = 0, cs = 0, jh = 0, sj = 0, jr = 0, jtzx = 0;
		for (StatisticsFaultTypeByAreaSrvInfo areaInfo : areaInfoList) {
			total += areaInfo.getTotalNum();
			wx += areaInfo.getWxTotalNum();
			dh += Integer.valueOf(areaInfo.getReserved1());
			cs += areaInfo.getWlanTotalNum();
			jh += areaInfo.getDhTotalNum();
			sj += areaInfo.getCsTotalNum();
			jr += Integer.valueOf(areaInfo.getWlanTotalNum());
			jtzx += Integer.valueOf(areaInfo.getReserved1());
		}
		StatisticsFaultTypeByAreaSrvInfo totoalInfo = new StatisticsFaultTypeByAreaSrvInfo();
		totoalInfo.setAreaName("总计");
		totoalInfo.setTotalNum(total);
		totoalInfo.setWxTotalNum(wx);
		totoalInfo.setDhTotalNum(jh);
		totoalInfo.setCsTotalNum(sj);
		totoalInfo.setWlanTotalNum(cs);
		totoalInfo.setReserved1("" + dh);
		totoalInfo.setReserved2("" + jr);
		totoalInfo.setReserved3("" + jtzx);
		return totoalInfo;
	}

	/**
	 * 根据统计类型跳转到对应地市的工单列表
	 * 
	 * @param statisticsListType
	 */
	private void go2FaultList(String statisticsListType, StatisticsFaultTypeByAreaSrvInfo areaInfo) {
		// Opens the work-order list for one region, with empty county fields and the list type
		// fixed to "complain". The statistics type code comes from the tapped column.
		Intent intent = new Intent(context, FaultWOlist.class);
		intent.putExtra("statisticsListType", statisticsListType);
		intent.putExtra("areaId", areaInfo.getAreaId());
		intent.putExtra("areaName", areaInfo.getAreaName());
		intent.putExtra("countyId", "");
		intent.putExtra("countyName", "");
		intent.putExtra("woListType", "complain");
		startActivity(intent);
	}

	/**
	 * 刷新起始时间和结束时间 起始时间为当月1日零点 结束时间为当前时间
	 */
	@Override
	protected void refreshTime() {
		// Called from the task's doInBackground, so it runs on a worker thread and replaces both
		// Calendar fields on each request. Example: at 10:05 on the 17th, start is the 1st at
		// 00:00:00 and end is the current instant; start keeps the current milliseconds.
		start = Calendar.getInstance();
		start.set(Calendar.DAY_OF_MONTH, 1);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		end = Calendar.getInstance();
	}

	/**
	 * Caches one row's seven TextViews in the row view's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public  TextView  regionNameTv;
		public  TextView  totalNumTv;
		public  TextView  wxTv;
		public  TextView  jhTv;
		public  TextView  sjTv;
		public  TextView  jrTv;
		public  TextView  jtzxTv;

	}

	/**
	 * Reads areaInfoList on every call, so the list must not be null while attached. onPostExecute
	 * replaces null with an empty list before notifying.
	 */
	private class FalutTypeByCountyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return areaInfoList.size();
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
			View normalView = convertView;

			ViewHolder viewHolder;
			if (normalView == null) {
				normalView = View.inflate(context, R.layout.boco_item_cwos_complain_type_by_area, null);
				viewHolder = new ViewHolder();
				viewHolder.regionNameTv=(TextView)normalView.findViewById(R.id.tv_region_name);
				viewHolder.totalNumTv=(TextView)normalView.findViewById(R.id.tv_total);
				viewHolder.wxTv=(TextView)normalView.findViewById(R.id.tv_wx);
				viewHolder.jhTv=(TextView)normalView.findViewById(R.id.tv_jh);
				viewHolder.sjTv=(TextView)normalView.findViewById(R.id.tv_sj);
				viewHolder.jrTv=(TextView)normalView.findViewById(R.id.tv_jr);
				viewHolder.jtzxTv=(TextView)normalView.findViewById(R.id.tv_jtzx);
				// Each newly inflated row's scroll view is passed to addView exactly once;
				// recycled rows skip this because the branch runs only on inflation.
				CHScrollView item = (CHScrollView) normalView
						.findViewById(R.id.chs_item);
				addView(item);

				normalView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) normalView.getTag();
			}
			// Row backgrounds alternate grey and white by position parity.
			if (position % 2 == 0) {
				normalView
						.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
			} else {
				normalView
						.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
			}
			// Captured by the click listeners below. Those listeners are recreated on every bind,
			// so a recycled view opens the region it currently shows.
			final StatisticsFaultTypeByAreaSrvInfo countyInfo = areaInfoList.get(position);
			viewHolder.regionNameTv.setText(countyInfo.getAreaName());
			viewHolder.totalNumTv.setText(String.valueOf(countyInfo.getTotalNum()));
			viewHolder.wxTv.setText(String.valueOf(countyInfo.getWxTotalNum()));
			viewHolder.jhTv.setText(String.valueOf(countyInfo.getDhTotalNum()));
			viewHolder.sjTv.setText(String.valueOf(countyInfo.getCsTotalNum()));
			viewHolder.jrTv.setText(String.valueOf(countyInfo.getWlanTotalNum()));
			viewHolder.jtzxTv.setText(String.valueOf(countyInfo.getReserved1()));

			// Every row but the last is a region row and gets one click listener per count column,
			// each passing its own fixed type code. The last row is the totals row appended by
			// parseStatisticsDatas.
			if (position < areaInfoList.size() - 1) {
				viewHolder.totalNumTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("59", countyInfo);
					}
				});
				viewHolder.wxTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("54", countyInfo);
					}
				});
				viewHolder.jhTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("55", countyInfo);
					}
				});
				viewHolder.sjTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("56", countyInfo);
					}
				});
				viewHolder.jrTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("57", countyInfo);
					}
				});
				viewHolder.jtzxTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("58", countyInfo);
					}
				});
			}else{
				// Listeners are cleared explicitly because a recycled view may still carry a
				// region row's listeners. Without this, a tap on the totals row would open a
				// region list.
				viewHolder.totalNumTv.setOnClickListener(null);
				viewHolder.wxTv.setOnClickListener(null);
				viewHolder.jhTv.setOnClickListener(null);
				viewHolder.sjTv.setOnClickListener(null);
				viewHolder.jrTv.setOnClickListener(null);
				viewHolder.jtzxTv.setOnClickListener(null);
			}
			// Cell backgrounds follow the row's parity. On the totals row the cells go transparent
			// so the row background shows through, which also overrides whatever a recycled view
			// had.
			if (position < areaInfoList.size() - 1){
				if (position % 2 == 0){
					viewHolder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					viewHolder.wxTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					viewHolder.jhTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					viewHolder.sjTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					viewHolder.jrTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					viewHolder.jtzxTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
				}
				else{
					viewHolder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					viewHolder.wxTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					viewHolder.jhTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					viewHolder.sjTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					viewHolder.jrTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					viewHolder.jtzxTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
				}
			}
			else{
				viewHolder.totalNumTv.setBackgroundColor(Color.TRANSPARENT);
				viewHolder.wxTv.setBackgroundColor(Color.TRANSPARENT);
				viewHolder.jhTv.setBackgroundColor(Color.TRANSPARENT);
				viewHolder.sjTv.setBackgroundColor(Color.TRANSPARENT);
				viewHolder.jrTv.setBackgroundColor(Color.TRANSPARENT);
				viewHolder.jtzxTv.setBackgroundColor(Color.TRANSPARENT);
			}
			return normalView;
		}
	}

	/**
	 * Sets isRequesting for the duration of one request and fills the chart, time label and list
	 * from the response on the UI thread.
	 */
	private class FaultTypeByCountyTask extends AsyncTask<Void, Void, StatisticsFaultTypeByAreaSrvResponse> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
		}

		@Override
		protected StatisticsFaultTypeByAreaSrvResponse doInBackground(Void... params) {
			StatisticsFaultTypeByAreaSrvRequest statistRequest = new StatisticsFaultTypeByAreaSrvRequest();
			statistRequest.setStatisticsType("36");
			// Refreshing the window just before the request is built means the label shown
			// afterwards matches the queried period.
			refreshTime();
			statistRequest.setStartTime(start);
			statistRequest.setEndTime(end);

			// Placeholder response, so failures are reported through its flag and message rather
			// than as an exception.
			StatisticsFaultTypeByAreaSrvResponse response = new StatisticsFaultTypeByAreaSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);

			if (flag) {
				try {
					ServiceUtils.initClient();
					IStatisticsSheetProvideSrv iStatisticsSrv = ServiceUtils
							.getBO(IStatisticsSheetProvideSrv.class);
					response = iStatisticsSrv.statisticsFaultTypeByAreaSrv(
							MsgHeaderProducer.produce(user.getUserId(),
									user.getUserName()), statistRequest);

				} catch (UndeclaredThrowableException e) {
					e.printStackTrace();
					// Only the cause's message decides which of three failure texts is stored;
					// anything but the timeout or server-error text counts as a generic network
					// error.
					String message = e.getCause().getMessage();
					if ("连接超时".equals(message)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(message)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					e.printStackTrace();
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
			} else {
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		@Override
		protected void onPostExecute(StatisticsFaultTypeByAreaSrvResponse response) {
			// The pull-to-refresh header is closed first, whatever the outcome.
			ptrClassicFrameLayout.refreshComplete();
			if (response.getServiceFlag() != null
					&& response.getServiceFlag().equals("FALSE")) {
				// Error dialogs appear only while isShowing is true; otherwise the failure just
				// ends the refresh. An empty message is replaced by a generic one, and the three
				// known texts map to longer dialog texts.
				if (isShowing) {
					if (response.getServiceMessage() == null
							|| response.getServiceMessage().equalsIgnoreCase("")) {
						response.setServiceMessage("后台处理数据发生错误，请联系管理员");
					}
					if (response.getServiceMessage().equals("连接超时")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误",
								"获取数据超时，请稍后重试！", false, 1);
					} else if (response.getServiceMessage().equals("服务器异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误",
								"服务器连接失败，请稍后重试", false, 1);
					} else if (response.getServiceMessage().equals("网络异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误",
								"获取数据过程中发生错误，请稍后重试", false, 1);
					} else {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误",
								response.getServiceMessage(), false, 1);
					}
				}
			} else {
				// The label shows the window that refreshTime computed for this request.
				timeTv.setText(DateUtil.datetimeToString(start.getTime()) + " 至 "
						+ DateUtil.datetimeToString(end.getTime()));
				timeTv.setVisibility(View.VISIBLE);
				areaInfoList = response.getStatisticsFaultTypeByAreaSrvInfo();

				// Null is swapped for an empty list so the adapter's getCount keeps working. The
				// chart is left unchanged, and only a toast reports the empty result.
				if (areaInfoList == null || areaInfoList.size() == 0) {
					if (areaInfoList == null) {
						areaInfoList = new LinkedList<StatisticsFaultTypeByAreaSrvInfo>();
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					if (isShowing) {
						DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!",
								Toast.LENGTH_SHORT, true);
					}
				}else{
					// 绘制饼图
					String resutl = FusionChartsUtil.getPieChartHtml(parseStatisticsDatas());
					log.i(resutl);
					// Loads the chart HTML with a blank base URL. By this point
					// parseStatisticsDatas has appended the totals row, so the adapter set or
					// notified next draws it last.
					chartWv.loadDataWithBaseURL("about:blank", resutl, "text/html", "utf-8", null);

					// 更新列表控件
					if (adapter == null) {
						listView.setAdapter(adapter = new FalutTypeByCountyAdapter());
					} else {
						adapter.notifyDataSetChanged();
					}
				}
			}
			// Reached on both the failure and the success path.
			isRequesting = false;
		}
	}
}
