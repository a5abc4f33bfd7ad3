/*
 * Shows fault work-order statistics for one area broken down by county, as a pie chart in a
 * WebView and as a table of counts. Pull-to-refresh runs FaultStatusByAreaTask, and onCreate
 * starts the first refresh itself. The task computes the month-to-date window with refreshTime,
 * calls the remote statistics service off the main thread and hands the response to onPostExecute.
 * On success the county list is stored in countyInfoList, and parseStatisticsDatas builds the
 * chart slices and appends a summed total row. FalutWOByCountyAdapter renders every row, with the
 * total last. Tapping a count cell of a county row opens FaultWOlist filtered by that county and
 * column.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv.StatisticsFaultStatusByAreaSrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByCountrySrv.StatisticsFaultStatusByCountrySrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByCountrySrv.StatisticsFaultStatusByCountrySrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByCountrySrv.StatisticsFaultStatusByCountrySrvResponse;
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

public class WOStatusByCountyActivity extends FaultBaseActivity {
	private FalutWOByCountyAdapter adapter = null;// 故障工单统计适配器
	/**
	 * Rows from the latest successful response. After parseStatisticsDatas runs, the last element
	 * is the synthetic total row, and the adapter relies on that position to disable clicks.
	 */
	private List<StatisticsFaultStatusByCountrySrvInfo> countyInfoList;
	/**
	 * Area passed in by the caller under the woStatusAreaInfo extra. It supplies the title and the
	 * area id and name used in requests and list intents.
	 */
	private StatisticsFaultStatusByAreaSrvInfo areaInfo;

	/**
	 * Statistics window, rebuilt by refreshTime on each fetch and read again in onPostExecute for
	 * the time label.
	 */
	private Calendar start,end;

	private WebView chartWv;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_wo_status_new);
		// The extra must be present, because the title on the lines below dereferences areaInfo
		// directly.
		areaInfo = (StatisticsFaultStatusByAreaSrvInfo) getIntent()
				.getSerializableExtra("woStatusAreaInfo");
		head = (CHScrollView) findViewById(R.id.chs_head);
		addView(head);
		InitTitleBar("故障工单统计(区域占比-" + areaInfo.getAreaName() + ")");
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources()
				.getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		listView = (ListView) findViewById(R.id.pull_list_view);
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Each pull starts a new task instance, including the pull triggered by
				// autoRefresh below, because an AsyncTask can only be executed once.
				new FaultStatusByAreaTask().execute();

			}
		});
		chartWv = (WebView) findViewById(R.id.wv_pie_chart);
		// The chart arrives as generated HTML and is rendered here with JavaScript enabled. The
		// cache is cleared, including disk files, before the first page loads.
		chartWv.clearCache(true);
		chartWv.getSettings().setJavaScriptEnabled(true);
		timeTv = (TextView) findViewById(R.id.tv_statistics_time);
		regionTv = (TextView) findViewById(R.id.tv_region);
		regionTv.setText("区县");
		// Shows the refresh header and fires onRefreshBegin, which performs the first data load.
		ptrClassicFrameLayout.autoRefresh();
	}

	/**
	 * Builds one pie slice per county, labelled with the county name and its share of the grand
	 * total, then appends the total row to countyInfoList. Because of that append it must run once
	 * per freshly fetched list; a second call would sum the total row in as if it were a county.
	 * Example: a county with 3 of 8 orders gives 3/8 = 0.375, which is formatted as 37.5%.
	 */
	private List<PieChartData> parseStatisticsDatas() {
		List<PieChartData> pieChartDatas = new LinkedList<PieChartData>();
		// Percent formatting multiplies by 100, uses the default locale and keeps at most two
		// fraction digits. Three integer digits are enough for 100%.
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMaximumIntegerDigits(3);
		nf.setMaximumFractionDigits(2);
		StatisticsFaultStatusByCountrySrvInfo total = getTotal();
		for (StatisticsFaultStatusByCountrySrvInfo countyInfo : countyInfoList) {
			PieChartData data = new PieChartData();
			// Adding 0.0f forces float division; integer division would turn every share below the
			// whole into 0.
			data.setLabel(countyInfo.getCountryName()
					+ ":"
					+ nf.format((countyInfo.getTotalNum() + 0.0f)
							/ total.getTotalNum()));
			data.setValue(countyInfo.getTotalNum());
			pieChartDatas.add(data);
		}
		// Appended after the loop so the total does not become a slice itself; getView treats the
		// last element as this row.
		countyInfoList.add(total);
		return pieChartDatas;
	}

	/**
	 * 获取总计
	 * 
	 */
	private StatisticsFaultStatusByCountrySrvInfo getTotal() {
		// Sums each count field across all entries of countyInfoList into a new info that carries
		// the total row's name. An empty list yields all zeros.
		int totalTotal = 0;
		int unAcceptTotal = 0;
		int unAcceptUnTimeout = 0;
		int toTimeoutUnAccept = 0;
		int unAcceptTimeout = 0;
		int acceptTotal = 0;
		int acceptUnreply = 0;
		int acceptUntimeout = 0;
		int acceptTimeout = 0;
		for (StatisticsFaultStatusByCountrySrvInfo info : countyInfoList) {
			totalTotal += info.getTotalNum();
			unAcceptTotal += info.getUnAcceptCnt();
			unAcceptUnTimeout += info.getUnOverAcceptCnt();
			toTimeoutUnAccept += info.getToOverAcceptTimeCnt();
			unAcceptTimeout += info.getOverAcceptCnt();
			acceptTotal += info.getAcceptCnt();
			acceptUnreply += info.getUnOverReplyCnt();
			acceptUntimeout += info.getToOverReplyTimeCnt();
			acceptTimeout += info.getOverReplyCnt();

		}
		// Each sum is written back to the same field it was read from, so the total row lines up
		// column by column with the county rows. The country id is left unset, which is harmless
		// because the total row is never clickable.
		StatisticsFaultStatusByCountrySrvInfo info = new StatisticsFaultStatusByCountrySrvInfo();
		info.setCountryName("总计");
		info.setTotalNum(totalTotal);
		info.setUnAcceptCnt(unAcceptTotal);
		info.setUnOverAcceptCnt(unAcceptUnTimeout);
		info.setToOverAcceptTimeCnt(toTimeoutUnAccept);
		info.setOverAcceptCnt(unAcceptTimeout);
		info.setAcceptCnt(acceptTotal);
		info.setUnOverReplyCnt(acceptUnreply);
		info.setToOverReplyTimeCnt(acceptUntimeout);
		info.setOverReplyCnt(acceptTimeout);
		return info;
	}

	/**
	 * Opens FaultWOlist for one county's orders. statisticsListType is the code chosen by the
	 * tapped column in getView, and the area and county ids and names narrow the list.
	 */
	private void go2FaultList(String statisticsListType,
			StatisticsFaultStatusByCountrySrvInfo countyInfo) {
		Intent intent = new Intent(context, FaultWOlist.class);
		intent.putExtra("statisticsListType", statisticsListType);
		intent.putExtra("areaId", areaInfo.getAreaId());
		intent.putExtra("areaName", areaInfo.getAreaName());
		intent.putExtra("countyId", countyInfo.getCountryId());
		intent.putExtra("countyName", countyInfo.getCountryName());
		intent.putExtra("woListType", "fault");
		startActivity(intent);
	}

	/**
	 * Loads the county statistics for areaInfo. isRequesting is raised in onPreExecute and lowered
	 * at the end of onPostExecute, bracketing the whole request.
	 */
	private class FaultStatusByAreaTask
			extends
			AsyncTask<Void, Void, StatisticsFaultStatusByCountrySrvResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
		}

		@Override
		protected StatisticsFaultStatusByCountrySrvResponse doInBackground(
				Void... params) {
			StatisticsFaultStatusByCountrySrvRequest request = new StatisticsFaultStatusByCountrySrvRequest();
			request.setStatisticsType("28");
			request.setAreaId(areaInfo.getAreaId());
			request.setAreaName(areaInfo.getAreaName());
			// Recomputes start and end on this background thread. onPostExecute later prints the
			// same instances, so the label matches the requested window.
			refreshTime();
			request.setStartTime(start);
			request.setEndTime(end);
			IStatisticsSheetProvideSrv iStatisticsSheetProvideSrv = null;
			// Pre-built so that each failure branch below has an object to mark with FALSE and a
			// message. A successful call replaces it with the service's response.
			StatisticsFaultStatusByCountrySrvResponse response = new StatisticsFaultStatusByCountrySrvResponse();
			// Without connectivity the service is not called at all.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {// 1、网络连接状况
				try {
					ServiceUtils.initClient();
					iStatisticsSheetProvideSrv = ServiceUtils
							.getBO(IStatisticsSheetProvideSrv.class);
					response = iStatisticsSheetProvideSrv
							.statisticsFaultStatusByCountrySrv(
									MsgHeaderProducer.produce(user.getUserId(),
											user.getUserName()), request);
					System.out.println(response
							.getStatisticsFaultStatusByCountrySrvInfo()
							+ "|");
				} catch (UndeclaredThrowableException e) {
					// For this exception, the wrapped cause's message picks the service message.
					// The two recognised texts are copied through, and anything else becomes the
					// generic network message, the same one used for other exceptions.
					e.printStackTrace();
					String causeMsg = e.getCause().getMessage();
					if ("连接超时".equals(causeMsg)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(causeMsg)) {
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
		protected void onPostExecute(
				StatisticsFaultStatusByCountrySrvResponse result) {
			// Stops the pull-to-refresh header first, so it closes on both success and failure.
			ptrClassicFrameLayout.refreshComplete();
			// A null flag counts as success; only an explicit FALSE takes the error path.
			if (result.getServiceFlag() != null
					&& result.getServiceFlag().equals("FALSE")) {
				// Errors are shown only when isShowing is true; otherwise nothing is displayed.
				if (isShowing) {
					// A missing or empty message is replaced first, so the equals checks below
					// never run on null. Such a response then reaches the final branch and shows
					// the replacement text.
					if (result.getServiceMessage() == null
							|| result.getServiceMessage().equalsIgnoreCase("")) {
						result.setServiceMessage("后台处理数据发生错误，请联系管理员");
					}
					// The three messages set in doInBackground map to fixed dialog texts. Any
					// other message from the service is shown as it is.
					if (result.getServiceMessage().equals("连接超时")) {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", "获取数据超时，请稍后重试！", false,
								1);
					} else if (result.getServiceMessage().equals("服务器异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", "服务器连接失败，请稍后重试", false,
								1);
					} else if (result.getServiceMessage().equals("网络异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", "获取数据过程中发生错误，请稍后重试", false,
								1);
					} else {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", result.getServiceMessage(), false,
								1);
					}
				}
			} else {
				timeTv.setText(DateUtil.datetimeToString(start.getTime())
						+ " 至 " + DateUtil.datetimeToString(end.getTime()));
				timeTv.setVisibility(View.VISIBLE);
				// Replaces the previous rows outright. The total row is appended only when the
				// list is non-empty.
				countyInfoList = result
						.getStatisticsFaultStatusByCountrySrvInfo();
				if (countyInfoList != null && countyInfoList.size() != 0) {
					String resutl = FusionChartsUtil
							.getPieChartHtml(parseStatisticsDatas());
					log.i(resutl);
					chartWv.loadDataWithBaseURL("about:blank", resutl,
							"text/html", "utf-8", null);

					// The adapter reads countyInfoList directly, so it is created once and after
					// that only notified.
					if (adapter == null) {
						adapter = new FalutWOByCountyAdapter();
						listView.setAdapter(adapter);
					} else
						adapter.notifyDataSetChanged();
				} else {
					// Notifying here clears stale rows, since getCount now reports 0 for a null or
					// empty list.
					if (adapter != null)
						adapter.notifyDataSetChanged();
					if (isShowing)
						DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!",
								Toast.LENGTH_SHORT, true);
				}
			}
			isRequesting = false;
		}
	}

	/**
	 * Renders countyInfoList as table rows, one per county, followed by the total row.
	 */
	private class FalutWOByCountyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return countyInfoList == null ? 0 : countyInfoList.size();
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
			ViewHolder holder;
			// Rows are inflated only when there is no view to recycle. For each new row the holder
			// caches the lookups, and the row's scroller is passed to addView just as head is in
			// onCreate.
			if (view == null) {
				view = View
						.inflate(context,
								R.layout.boco_item_wos_falut_wo_status_by_county_new,
								null);
				holder = new ViewHolder();
				holder.regionNameTv = (TextView) view
						.findViewById(R.id.tv_region_name);
				holder.totalNumTv = (TextView) view.findViewById(R.id.tv_total);
				holder.toOverAcceptTimeTv = (TextView) view
						.findViewById(R.id.tv_unaccept_will_timeout);
				holder.lessOverAcceptTotalTv = (TextView) view
						.findViewById(R.id.tv_unaccept_timeout_less);
				holder.toOverReplyTimeTotalTv = (TextView) view
						.findViewById(R.id.tv_accetp_will_timeout);
				holder.lessOverReplyTotalTv = (TextView) view
						.findViewById(R.id.tv_accept_timeout_less);
				addView((CHScrollView) view.findViewById(R.id.chs_item));
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			final StatisticsFaultStatusByCountrySrvInfo countyInfo = countyInfoList
					.get(position);
			// Even positions get the grey selector and odd positions the white one, so rows 0, 2
			// and 4 are grey.
			view.setBackgroundResource(position % 2 == 0 ? R.drawable.boco_wos_selector_list_item_gay
					: R.drawable.boco_wos_selector_list_item_white);
			holder.regionNameTv.setText(countyInfo.getCountryName());
			holder.totalNumTv
					.setText(String.valueOf(countyInfo.getTotalNum()));
			holder.toOverAcceptTimeTv.setText(String.valueOf(countyInfo
					.getToOverAcceptTimeCnt()));
			holder.lessOverAcceptTotalTv.setText(String.valueOf(countyInfo
					.getOverAcceptCnt()));
			holder.toOverReplyTimeTotalTv.setText(String.valueOf(countyInfo
					.getAcceptCnt()));
			holder.lessOverReplyTotalTv.setText(String.valueOf(countyInfo
					.getToOverReplyTimeCnt()));

			// 最后一行是总计，不可点击
			if (position < countyInfoList.size() - 1) {
				// Each count cell passes its own list type code along with the county captured for
				// this position. Listeners are set again on every bind because recycled views keep
				// whatever was set last.
				holder.totalNumTv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						go2FaultList("18", countyInfo);

					}
				});
				holder.toOverAcceptTimeTv
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								go2FaultList("20", countyInfo);
							}
						});
				holder.lessOverAcceptTotalTv
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								go2FaultList("21", countyInfo);

							}
						});
				holder.toOverReplyTimeTotalTv
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								go2FaultList("23", countyInfo);

							}
						});
				holder.lessOverReplyTotalTv
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								go2FaultList("24", countyInfo);

							}
						});
			} else {
				// Clearing is required for the total row, since a recycled view bound earlier to a
				// county would otherwise still open that county's list.
				holder.totalNumTv.setOnClickListener(null);
				holder.toOverAcceptTimeTv.setOnClickListener(null);
				holder.lessOverAcceptTotalTv.setOnClickListener(null);
				holder.toOverReplyTimeTotalTv.setOnClickListener(null);
				holder.lessOverReplyTotalTv.setOnClickListener(null);
			}
			// County cells repeat the row's parity background, so they match the row's selector.
			if (position < countyInfoList.size() - 1) {
				if (position % 2 == 0) {
					holder.totalNumTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.toOverAcceptTimeTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.lessOverAcceptTotalTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.toOverReplyTimeTotalTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.lessOverReplyTotalTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
				} else {
					holder.totalNumTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.toOverAcceptTimeTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.lessOverAcceptTotalTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.toOverReplyTimeTotalTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.lessOverReplyTotalTv
							.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
				}
			} else {
					// Colour 0 is fully transparent, so the total row's cells show the row
					// background behind them.
					holder.totalNumTv
							.setBackgroundColor(0);
					holder.toOverAcceptTimeTv
							.setBackgroundColor(0);
					holder.lessOverAcceptTotalTv
							.setBackgroundColor(0);
					holder.toOverReplyTimeTotalTv
							.setBackgroundColor(0);
					holder.lessOverReplyTotalTv
							.setBackgroundColor(0);
			}
			return view;
		}

	}

	/**
	 * Per-row cache of the six text views looked up at inflation, stored in the view's tag.
	 */
	class ViewHolder {
		TextView regionNameTv;
		TextView totalNumTv;
		TextView toOverAcceptTimeTv;
		TextView lessOverAcceptTotalTv;
		TextView toOverReplyTimeTotalTv;
		TextView lessOverReplyTotalTv;
	}
	
	
	/**
	 * The window runs from the first day of the current month at 00:00:00 up to now. Milliseconds
	 * keep their current value because only date, hour, minute and second are reset. For example,
	 * a fetch made mid-month at 14:05 covers the 1st of that month from midnight up to 14:05.
	 */
	@Override
	protected void refreshTime() {
		start = Calendar.getInstance();
		start.set(Calendar.DATE, 1);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		end = Calendar.getInstance();
	}
}
