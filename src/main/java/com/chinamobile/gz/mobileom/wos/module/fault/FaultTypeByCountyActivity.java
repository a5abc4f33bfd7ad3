/*
 * Shows fault work-order statistics for one area, broken down by county and by specialty, as a pie
 * chart in a WebView and as a scrollable table. A pull-to-refresh starts an AsyncTask, and
 * onCreate fires it once automatically. The task sets the month-to-date range through refreshTime
 * and calls the remote statistics service. Every failure becomes a response flagged "FALSE" with a
 * message, which onPostExecute turns into a dialog. On success the county list is stored, summed
 * by getTotal into the pie slices, and extended with the summed row, which the adapter shows last
 * and leaves unclickable.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByCountrySrv.StatisticsFaultTypeByCountrySrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByCountrySrv.StatisticsFaultTypeByCountrySrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByCountrySrv.StatisticsFaultTypeByCountrySrvResponse;
import com.welrarix.bmdp.eoms.service.statisticssheet.IStatisticsSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.FaultBaseActivity;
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

/**
 * 描述：故障工单统计——区县专业占比
 */
public class FaultTypeByCountyActivity extends FaultBaseActivity {

	/**
	 * Area picked on the previous screen, read from the "faultTypeAreaInfo" extra; its id and name
	 * scope the request and every list screen opened from a cell.
	 */
	private StatisticsFaultTypeByAreaSrvInfo areaInfo;
	/**
	 * Rows read by the adapter: the counties from the latest non-empty response, followed by one
	 * appended total row; null until the first such response arrives.
	 */
	private List<StatisticsFaultTypeByCountrySrvInfo> countyInfoList;
	/**
	 * Month-to-date range; refreshTime sets it on the worker thread and onPostExecute reads it
	 * back for the period label.
	 */
	private Calendar start,end;
	private WebView chartWv;
	/**
	 * Created on the first non-empty result; later results only notify it, because getView reads
	 * the countyInfoList field afresh on each call.
	 */
	private FalutTypeByCountyAdapter adapter = null;
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_fault_type_new);
		// The extra must be present, because the very next line builds the title from areaInfo.
		areaInfo = (StatisticsFaultTypeByAreaSrvInfo) getIntent().getSerializableExtra("faultTypeAreaInfo");

		InitTitleBar("故障工单统计(专业占比-" + areaInfo.getAreaName() + ")");
		head = (CHScrollView) findViewById(R.id.chs_head);
		// The header's scroll view goes to addView, as every newly inflated row's scroll view does
		// in getView, so header and rows are registered with the same helper.
		addView(head);
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources()
				.getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		listView = (ListView) findViewById(R.id.pull_list_view);
		// Every pull, including the autoRefresh at the end of onCreate, starts a new task whose
		// onPostExecute ends the refresh animation.
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
					new FaultTypeByCountyTask().execute();
			}
		});
		chartWv = (WebView) findViewById(R.id.wv_pie_chart);
        // The chart page is later loaded from an HTML string, so JavaScript is switched on here
        // before any load.
        chartWv.clearCache(true);
        chartWv.getSettings().setJavaScriptEnabled(true);
        timeTv= (TextView) findViewById(R.id.tv_statistics_time);
        regionTv = (TextView) findViewById(R.id.tv_region);
        regionTv.setText("区县");
		// ///////////////////////initData///////////////////////
        ptrClassicFrameLayout.autoRefresh();
	}

	/**
	 * 描述：请求线程
	 */
	private class FaultTypeByCountyTask extends
			AsyncTask<Void, Void, StatisticsFaultTypeByCountrySrvResponse> {

		@Override
		protected void onPreExecute() {
			// Set on the UI thread here and cleared at the end of onPostExecute on both the
			// success path and the failure path.
			isRequesting = true;
		}

		@Override
		protected StatisticsFaultTypeByCountrySrvResponse doInBackground(
				Void... voids) {
			StatisticsFaultTypeByCountrySrvRequest request = new StatisticsFaultTypeByCountrySrvRequest();
			// The statistics type is sent as the fixed string "30"; the area id and name come from
			// areaInfo.
			request.setStatisticsType("30");
			request.setAreaId(areaInfo.getAreaId());
			request.setAreaName(areaInfo.getAreaName());
			// Runs before the times are copied into the request, so the request and the label in
			// onPostExecute use the same start and end objects.
			refreshTime();
			request.setStartTime(start);
			request.setEndTime(end);
			// Built up front so every failure branch can fill its flag and message, and the method
			// never returns null.
			StatisticsFaultTypeByCountrySrvResponse response = new StatisticsFaultTypeByCountrySrvResponse();

			// Without a connection the service is not called at all, and the message "没有网络" is
			// later shown verbatim by the last dialog branch.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					
					response = ServiceUtils
							.getBO(IStatisticsSheetProvideSrv.class)
							.statisticsFaultTypeByCountrySrv(
									MsgHeaderProducer.produce(user.getUserId(),
											user.getUserName()), request);

				} catch (UndeclaredThrowableException ex) {
					ex.printStackTrace();
					// The cause's message is matched against two known texts, and any other cause,
					// or no cause, falls back to "网络异常". Example: a cause message of "连接超时" yields
					// flag "FALSE" with that message, which onPostExecute maps to the timeout
					// dialog.
					String message = ex.getCause() == null ? null : ex.getCause().getMessage();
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
				} catch (Exception ex) {
					// Any other exception is reported the same way as an unrecognised proxy
					// failure.
					ex.printStackTrace();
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
		protected void onPostExecute(
				final StatisticsFaultTypeByCountrySrvResponse result) {

			// Stopped first so the animation ends whatever the outcome.
			ptrClassicFrameLayout.refreshComplete();
			// Only the exact flag "FALSE" counts as failure; a null or any other flag takes the
			// success branch.
			if (result.getServiceFlag() != null
					&& result.getServiceFlag().equals("FALSE")) {
				// The dialog appears only while isShowing is true; otherwise the failure is
				// dropped, and only isRequesting is cleared.
				if(isShowing){
					// A null or empty message is replaced by a default text, which matches none of
					// the known messages and so reaches the last branch, where it is shown as is.
					if (result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase("")) {

						result.setServiceMessage("后台处理数据发生错误，请联系管理员");
					}
					// The three messages set in doInBackground map to fixed dialog texts; any
					// other message, including one from the server, is displayed verbatim.
					if (result.getServiceMessage().equals("连接超时")) {

						DialogUtil
								.getInstance()

								.showAlertConfirm(activity, "错误",
										"获取数据超时，请稍后重试！", false,
										1);

					} else if (result.getServiceMessage().equals("服务器异常")) {

						DialogUtil
								.getInstance()

								.showAlertConfirm(activity, "错误",
										"服务器连接失败，请稍后重试",
										false, 1);

					} else if (result.getServiceMessage().equals("网络异常")) {

						DialogUtil
								.getInstance()

								.showAlertConfirm(activity, "错误",
										"获取数据过程中发生错误，请稍后重试", false,
										1);

					} else {

						DialogUtil
								.getInstance()

								.showAlertConfirm(activity, "错误",
										result.getServiceMessage(), false,
										1);

					}
				}
			} else {
				// The period label is updated even when the list then turns out empty.
				timeTv.setText(DateUtil.datetimeToString(start.getTime()) + " 至 "
						+ DateUtil.datetimeToString(end.getTime()));
				timeTv.setVisibility(View.VISIBLE);
				List<StatisticsFaultTypeByCountrySrvInfo> newList = result.getStatisticsFaultTypeByCountrySrvInfo();
				// A null or empty list keeps the previous table and chart and only shows a toast.
				if(newList != null && newList.size() != 0){
					countyInfoList = newList;
					// parseStatisticsDatas must run after countyInfoList is assigned, because it
					// sums that list and appends the total row to it. The list is replaced with
					// each response, so each response gets exactly one total row.
					String resutl = FusionChartsUtil.getPieChartHtml(
							parseStatisticsDatas());
					log.i(resutl);
					chartWv.loadDataWithBaseURL("about:blank",
							resutl, "text/html",
							"utf-8", null);
					if (adapter == null) {
						listView.setAdapter(adapter = new FalutTypeByCountyAdapter());
					} else {
						adapter.notifyDataSetChanged();
					}
				}else{
					if(isShowing){
						DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!", Toast.LENGTH_SHORT, true);
					}
				}
			}

			isRequesting = false;

		}
	}

	/**
	 * Builds seven pie slices in a fixed order from the summed totals, each labelled with its
	 * specialty and its share of the total count. Example: a total of 200 with getWxTotalNum of 50
	 * gives 50f/200 = 0.25, formatted as "无线网:25%". A share of 1 in 3 shows as "33.33%" because of
	 * the two-fraction-digit limit.
	 */
	private List<PieChartData> parseStatisticsDatas() {
		List<PieChartData> pieChartDatas = new LinkedList<PieChartData>();
		NumberFormat percentInstance = NumberFormat.getPercentInstance();
		percentInstance.setMaximumIntegerDigits(3);//百分比数字最多保留3位整数
		percentInstance.setMaximumFractionDigits(2);//百分比最多保留2位小数
		PieChartData pieChartData = null;
		
		StatisticsFaultTypeByCountrySrvInfo totoalInfo = getTotal();
		// With a total of 0 the divisor becomes 1, so every slice reads 0% instead of NaN.
		int totalNum = Math.max(totoalInfo.getTotalNum(), 1);
		
		pieChartData = new PieChartData();
		pieChartData.setLabel(
				"无线网:"+percentInstance.format((totoalInfo .getWxTotalNum()+0f)/totalNum));
		pieChartData.setValue(totoalInfo .getWxTotalNum());
		pieChartDatas.add(pieChartData);

		pieChartData = new PieChartData();
		pieChartData.setLabel("交换网:"+percentInstance.format((totoalInfo.getDhTotalNum()+0f)/totalNum));
		pieChartData.setValue(totoalInfo.getDhTotalNum());
		pieChartDatas.add(pieChartData);
		
		pieChartData = new PieChartData();
		pieChartData.setLabel("数据网:"+percentInstance.format((totoalInfo.getCsTotalNum()+0f)/totalNum));
		pieChartData.setValue(totoalInfo.getCsTotalNum());
		pieChartDatas.add(pieChartData);

		pieChartData = new PieChartData();
		// Reserved1 to Reserved3 are strings parsed with Integer.valueOf, so they must hold
		// decimal integers; a null or non-numeric value throws NumberFormatException here.
		pieChartData.setLabel("动环:"+percentInstance.format((Integer.valueOf(totoalInfo.getReserved1())+0f)/totalNum));
		pieChartData.setValue(Integer.valueOf(totoalInfo.getReserved1()));
		pieChartDatas.add(pieChartData);

		pieChartData = new PieChartData();
		pieChartData.setLabel("传输网:"+percentInstance.format((totoalInfo.getWlanTotalNum()+0f)/totalNum));
		pieChartData.setValue(totoalInfo.getWlanTotalNum());
		pieChartDatas.add(pieChartData);

		pieChartData = new PieChartData();
		pieChartData.setLabel("全业务:"+percentInstance.format((Integer.valueOf(totoalInfo.getReserved2())+0f)/totalNum));
		pieChartData.setValue(Integer.valueOf(totoalInfo.getReserved2()));
		pieChartDatas.add(pieChartData);
		

		pieChartData = new PieChartData();
		pieChartData.setLabel("其他:"+percentInstance.format((Integer.valueOf(totoalInfo.getReserved3())+0f)/totalNum));
		pieChartData.setValue(Integer.valueOf(totoalInfo.getReserved3()));
		pieChartDatas.add(pieChartData);
		
		// Appended only after the sums are taken, so the total is not counted into itself; it
		// becomes the adapter's last row.
		countyInfoList.add(totoalInfo);
		return pieChartDatas;
	}

	/**
	 * Sums each county's counts into a new info named "总计". Each local is stored back through the
	 * setter matching the getter it summed; for example, dh sums getReserved1 and is written with
	 * setReserved1. Each total field is therefore the sum of the same field across counties:
	 * WxTotalNum values of 3 and 5 give 8. The int sums wrap silently past Integer.MAX_VALUE.
	 */
	private StatisticsFaultTypeByCountrySrvInfo getTotal() {
		int total = 0;
		int wx = 0;
		int jh = 0;
		int sj = 0;
		int cs = 0;
		int dh = 0;
		int jr = 0;
		int jtzx = 0;
		for (StatisticsFaultTypeByCountrySrvInfo imInfo : countyInfoList) {
			total += imInfo.getTotalNum();
			wx += imInfo.getWxTotalNum();
			dh += Integer.valueOf(imInfo.getReserved1());
			cs += imInfo.getWlanTotalNum();
			jh += imInfo.getDhTotalNum();
			sj += imInfo.getCsTotalNum();
			jr += Integer.valueOf(imInfo.getReserved2());
			jtzx += Integer.valueOf(imInfo.getReserved3());
		}
		StatisticsFaultTypeByCountrySrvInfo totoalInfo = new StatisticsFaultTypeByCountrySrvInfo();
				totoalInfo.setCountryName("总计");
			totoalInfo.setTotalNum(total);
			totoalInfo.setWxTotalNum(wx);
			totoalInfo.setDhTotalNum(jh);
			totoalInfo.setCsTotalNum(sj);
			totoalInfo.setWlanTotalNum(cs);
			// The reserved sums are turned back into strings so the total row is parsed and
			// displayed exactly like a county row.
			totoalInfo.setReserved1(dh+"");
			totoalInfo.setReserved2(jr+"");
			totoalInfo.setReserved3(jtzx+"");
		return totoalInfo;
	}

	/**
	 * Reads countyInfoList directly, so assigning a new list and calling notifyDataSetChanged is
	 * enough to redraw.
	 */
	private class FalutTypeByCountyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return countyInfoList.size();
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
			View view = convertView;
			final ViewHolder holder;
			// A new row is inflated only when no recycled view is offered; its scroll view is
			// passed to addView like the header in onCreate. A recycled row reuses the ViewHolder
			// kept in its tag.
			if (view == null) {
				view = View.inflate(context,
						R.layout.boco_item_wos_falut_type_by_county_new, null);
				holder = new ViewHolder();
				holder.regionNameTv = (TextView) view.findViewById(R.id.tv_region_name);
				holder.totalNumTv= (TextView) view.findViewById(R.id.tv_total);
				holder.wxTv = (TextView) view.findViewById(R.id.tv_wx);
				holder.dhTv = (TextView) view.findViewById(R.id.tv_dh);
				holder.csTv = (TextView) view.findViewById(R.id.tv_cs);
				holder.jhTv = (TextView) view.findViewById(R.id.tv_jh);
				holder.sjTv = (TextView) view.findViewById(R.id.tv_sj);
				holder.jrTv = (TextView) view.findViewById(R.id.tv_jr);
				holder.jtzxTv = (TextView) view.findViewById(R.id.tv_jtzx);
				CHScrollView ch = (CHScrollView) view.findViewById(R.id.chs_item);
				addView(ch);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Row background alternates by position parity: even rows get the grey selector, odd
			// rows the white one.
			view.setBackgroundResource(position % 2 == 0 ?
					R.drawable.boco_wos_selector_list_item_gay : R.drawable.boco_wos_selector_list_item_white);
			// Declared final so each click listener captures its own row's info.
			final StatisticsFaultTypeByCountrySrvInfo countyInfo = countyInfoList.get(position);
			holder.regionNameTv.setText(countyInfo.getCountryName());
			holder.totalNumTv.setText(String.valueOf(countyInfo.getTotalNum()));
			holder.wxTv.setText(String.valueOf(countyInfo.getWxTotalNum()));
			holder.dhTv.setText(String.valueOf(countyInfo.getReserved1()));
			holder.csTv.setText(String.valueOf(countyInfo.getWlanTotalNum()));
			holder.jhTv.setText(String.valueOf(countyInfo.getDhTotalNum()));
			holder.sjTv.setText(String.valueOf(countyInfo.getCsTotalNum()));
			holder.jrTv.setText(String.valueOf(countyInfo.getReserved2()));
			holder.jtzxTv.setText(String.valueOf(countyInfo.getReserved3()));
			// Every row but the last gets listeners; the last is the total row appended in
			// parseStatisticsDatas. Each column sends its own code to go2FaultList: tapping the
			// total cell sends "27", the wx cell "28", and so on.
			if(position < countyInfoList.size() -1){
				holder.totalNumTv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						go2FaultList("27",countyInfo);
					}
				});
				holder.wxTv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								go2FaultList("28",countyInfo);
							}
						});
				holder.dhTv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								go2FaultList("32",countyInfo);
							}
						});
				holder.csTv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								go2FaultList("31",countyInfo);
							}
						});
				holder.jhTv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								go2FaultList("29",countyInfo);
							}
						});
				holder.sjTv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								go2FaultList("30",countyInfo);
							}
						});
				holder.jrTv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								go2FaultList("33",countyInfo);
							}
						});
				holder.jtzxTv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								go2FaultList("34",countyInfo);
							}
						});
			}else{
				// Cleared explicitly because a recycled view may come from a county row and still
				// carry that row's listeners.
				holder.totalNumTv.setOnClickListener(null);
				holder.wxTv.setOnClickListener(null);
				holder.dhTv.setOnClickListener(null);
				holder.csTv.setOnClickListener(null);
				holder.jhTv.setOnClickListener(null);
				holder.sjTv.setOnClickListener(null);
				holder.jrTv.setOnClickListener(null);
				holder.jtzxTv.setOnClickListener(null);
			}
			// County-row cells repeat the row's alternating background, and total-row cells are
			// transparent. Each branch sets all eight cells so that recycled views carry no stale
			// colour.
			if(position < countyInfoList.size() -1){
				if(position % 2 == 0){
					holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.wxTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.dhTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.csTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.jhTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.sjTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.jrTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.jtzxTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
				}else{
					holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.wxTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.dhTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.csTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.jhTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.sjTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.jrTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.jtzxTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
				}
			}else{
				holder.totalNumTv.setBackgroundColor(Color.TRANSPARENT);
				holder.wxTv.setBackgroundColor(Color.TRANSPARENT);
				holder.dhTv.setBackgroundColor(Color.TRANSPARENT);
				holder.csTv.setBackgroundColor(Color.TRANSPARENT);
				holder.jhTv.setBackgroundColor(Color.TRANSPARENT);
				holder.sjTv.setBackgroundColor(Color.TRANSPARENT);
				holder.jrTv.setBackgroundColor(Color.TRANSPARENT);
				holder.jtzxTv.setBackgroundColor(Color.TRANSPARENT);
			}
			return view;
		}

	}
	class ViewHolder {
		TextView regionNameTv;
		TextView totalNumTv;
		TextView wxTv;//无线网
		TextView dhTv;//动环
		TextView csTv;//传输
		TextView jhTv;//交换
		TextView sjTv;//数据
		TextView jrTv;//全业务
		TextView jtzxTv;//其他
	}
	
	/**
	 * 描述：点击进入故障详情列表
	* @param statisticsListType
	* @param countyInfo
	 */
	private void go2FaultList(String statisticsListType,
			StatisticsFaultTypeByCountrySrvInfo countyInfo) {
		// Opens FaultWOlist with the area from areaInfo, the county from the tapped row, the
		// column's type code and the list type "fault".
		Intent intent = new Intent(context, FaultWOlist.class);
		intent.putExtra("statisticsListType", statisticsListType);
		intent.putExtra("areaId", areaInfo.getAreaId());
		intent.putExtra("areaName", areaInfo.getAreaName());
		intent.putExtra("countyId", countyInfo.getCountryId());
		intent.putExtra("countyName", countyInfo.getCountryName());
		intent.putExtra("woListType", "fault");
		startActivity(intent);
	}
	@Override
	protected void refreshTime() {
        // start becomes the first day of the current month at 00:00:00, with milliseconds left as
        // taken from the current instant, and end is the moment of the call. Called from
        // doInBackground before each request.
        start =Calendar.getInstance();
		start.set(Calendar.DAY_OF_MONTH, 1);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		end = Calendar.getInstance();
	}

	
}
