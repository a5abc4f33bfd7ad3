/*
 * Shows task work-order statistics per region for the span from the first day of the current month
 * up to now, as a pie chart in a WebView and as a table in a ListView. Pull-to-refresh runs
 * FaultStatusByAreaTask, and the view starts one refresh on its own when it is created. The task
 * calls refreshTime to set start and end, queries the statistics service in the background, and
 * turns each failure into a response flagged "FALSE" with a message. On success the returned list
 * is stored in areaInfoList, and parseStatisticsDatas builds the pie slices and appends a summed
 * total row to that list. The adapter renders the same list, and in every row but the last (the
 * total) the count cells open the work-order list filtered by region and a type code.
 */
package com.chinamobile.gz.mobileom.wos.module.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv.StatisticsFaultStatusByAreaSrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv.StatisticsFaultStatusByAreaSrvResponse;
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

public class TWOStatusByAreaFragment extends FaultBaseFragment {

	private WebView chartWv;
	/**
	 * Rows from the last successful response, plus the total row that parseStatisticsDatas appends
	 * last; the adapter relies on that order. Null before the first response and possibly null
	 * after one.
	 */
	private List<StatisticsFaultStatusByAreaSrvInfo> areaInfoList;
	/**
	 * Created on the first non-empty result and reused afterwards through notifyDataSetChanged.
	 */
	private TaskWOByCountyAdapter adapter = null;
	/**
	 * Set by refreshTime in the background thread, sent in the request and read again in
	 * onPostExecute for the time label, so both describe the same query.
	 */
	private Calendar start;
	private Calendar end;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.boco_fragment_twos_status_new, null);
		this.head = (CHScrollView) findViewById(R.id.chs_head);
		this.addView(this.head);
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout
				.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		listView = (ListView) findViewById(R.id.pull_list_view);
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				// Each refresh gesture needs a new task object, since an AsyncTask instance can be
				// executed only once.
				new FaultStatusByAreaTask().execute();
			}
		});
		chartWv = (WebView) findViewById(R.id.wv_pie_chart);
		chartWv.clearCache(true);
		chartWv.getSettings().setJavaScriptEnabled(true);
		timeTv = (TextView) findViewById(R.id.tv_statistics_time);
		regionTv = (TextView) findViewById(R.id.tv_region);
		regionTv.setText("地市");
		// Starts the first load through the handler above, without waiting for a pull gesture.
		ptrClassicFrameLayout.autoRefresh();
		return mView;
	}

	/**
	 * 解析并转换统计数据
	 * 
	 * @return 饼图要展示的数据
	 */
	private List<PieChartData> parseStatisticsDatas() {
		List<PieChartData> pieChartDatas = new LinkedList<PieChartData>();
		// A percent format multiplies by 100 and keeps at most two decimals, so 1 of 3 becomes
		// 0.3333 and is shown as "33.33%".
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMaximumIntegerDigits(3);
		nf.setMaximumFractionDigits(2);
		// The total is summed before the loop, so it covers only the region rows; this expects
		// areaInfoList to hold a fresh response list that has no total row yet.
		StatisticsFaultStatusByAreaSrvInfo totalInfo = getTotal();
		for (StatisticsFaultStatusByAreaSrvInfo info : areaInfoList) {
			PieChartData pieChartData = new PieChartData();
			// Adding 0f makes the division float. For example, a region with 30 of 120 orders gets
			// a label such as "name:25%". A zero total gives NaN rather than an exception.
			pieChartData.setLabel(info.getAreaName() + ":" + nf.format((info.getTotalNum() + 0f) / totalInfo.getTotalNum()));
			pieChartData.setValue(info.getTotalNum());
			pieChartDatas.add(pieChartData);
		}
		// The total row is added after the slices are built, so it is not a pie slice but becomes
		// the last row of the table.
		areaInfoList.add(totalInfo);
		return pieChartDatas;
	}

	/**
	 * 获取每个列的总和
	 * 
	 * @return Info
	 */
	private StatisticsFaultStatusByAreaSrvInfo getTotal() {
		int woTotal = 0;
		int unAccept = 0;
		int unAcceptUnTimeout = 0;
		int toTimeoutUnAccept = 0;
		int unAcceptTimeout = 0;
		int acceptTotal = 0;
		int acceptUnreply = 0;
		int acceptUntimeout = 0;
		int acceptTimeout = 0;

		// Sums each of the nine counters over every region row; an empty list gives a row of
		// zeros.
		for (StatisticsFaultStatusByAreaSrvInfo info : areaInfoList) {
			woTotal += info.getTotalNum();
			unAccept += info.getUnAcceptCnt();
			unAcceptUnTimeout += info.getUnOverAcceptCnt();
			toTimeoutUnAccept += info.getToOverAcceptTimeCnt();
			unAcceptTimeout += info.getOverAcceptCnt();
			acceptTotal += info.getAcceptCnt();
			acceptUnreply += info.getUnOverReplyCnt();
			acceptUntimeout += info.getToOverReplyTimeCnt();
			acceptTimeout += info.getOverReplyCnt();
		}
		StatisticsFaultStatusByAreaSrvInfo totalInfo = new StatisticsFaultStatusByAreaSrvInfo();
		totalInfo.setAreaName("总计");
		totalInfo.setTotalNum(woTotal);
		totalInfo.setUnAcceptCnt(unAccept);
		totalInfo.setUnOverAcceptCnt(unAcceptUnTimeout);
		totalInfo.setToOverAcceptTimeCnt(toTimeoutUnAccept);
		totalInfo.setOverAcceptCnt(unAcceptTimeout);
		totalInfo.setAcceptCnt(acceptTotal);
		totalInfo.setUnOverReplyCnt(acceptUnreply);
		totalInfo.setToOverReplyTimeCnt(acceptUntimeout);
		totalInfo.setOverReplyCnt(acceptTimeout);
		return totalInfo;
	}

	/**
	 * 跳转到故障工单列表
	 * 
	 * @param statisticsListType
	 *            点击的统计类型
	 * @param areaInfo
	 *            地市信息
	 */
	private void go2FaultList(String statisticsListType, StatisticsFaultStatusByAreaSrvInfo areaInfo) {
		// Opens the work-order list for one region. The county extras are empty because this view
		// works at region level, and "task" selects the task list type.
		Intent intent = new Intent(context, FaultWOlist.class);
		intent.putExtra("statisticsListType", statisticsListType);
		intent.putExtra("areaId", areaInfo.getAreaId());
		intent.putExtra("areaName", areaInfo.getAreaName());
		intent.putExtra("countyId", "");
		intent.putExtra("countyName", "");
		intent.putExtra("woListType", "task");
		startActivity(intent);
	}

	/**
	 * 请求前刷新统计时间：开始为本月1日零点，结束为当前时间
	 */
	@Override
	protected void refreshTime() {
		// Uses the default time zone. Only day, hour, minute and second are reset, so the
		// milliseconds of the current moment stay. Called on the 15th at 14:30:12, start becomes
		// the 1st at 00:00:00 and end stays at the call time.
		start = Calendar.getInstance();
		start.set(Calendar.DAY_OF_MONTH, 1);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		end = Calendar.getInstance();
	}

	/**
	 * 按地市展示的统计详情数据适配器
	 */
	private class TaskWOByCountyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Gives zero rows while no response has arrived or after a response without data.
			return areaInfoList == null ? 0 : areaInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return areaInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder = null;
			// View-holder pattern: the lookups and the scroll-view registration run only when a
			// row is inflated, not when a recycled view is reused.
			if (view == null) {
				view = View.inflate(context, R.layout.boco_item_wos_falut_wo_status_by_county_new, null);
				holder = new ViewHolder();
				holder.regionNameTv = (TextView) view.findViewById(R.id.tv_region_name);
				holder.totalNumTv = (TextView) view.findViewById(R.id.tv_total);
				holder.toOverAcceptTimeTv = (TextView) view.findViewById(R.id.tv_unaccept_will_timeout);
				holder.lessOverAcceptTotalTv = (TextView) view.findViewById(R.id.tv_unaccept_timeout_less);
				holder.toOverReplyTimeTotalTv = (TextView) view.findViewById(R.id.tv_accetp_will_timeout);
				holder.lessOverReplyTotalTv = (TextView) view.findViewById(R.id.tv_accept_timeout_less);

				CHScrollView scrollView = (CHScrollView) view.findViewById(R.id.chs_item);
				// Each new row's horizontal scroll view is registered with the base fragment just
				// as the header is, by the same addView call.
				addView(scrollView);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Final so the click listeners below keep this row's area.
			final StatisticsFaultStatusByAreaSrvInfo areaInfo = areaInfoList.get(position);
			// 每行显示颜色不同
			int bgColor = (position % 2 == 0) ? R.drawable.boco_wos_selector_list_item_gay : R.drawable.boco_wos_selector_list_item_white;
			view.setBackgroundResource(bgColor);
			holder.regionNameTv.setText(areaInfo.getAreaName());
			holder.totalNumTv.setText(String.valueOf(areaInfo.getTotalNum()));
			holder.toOverAcceptTimeTv.setText(String.valueOf(areaInfo.getToOverAcceptTimeCnt()));
			holder.lessOverAcceptTotalTv.setText(String.valueOf(areaInfo.getOverAcceptCnt()));
			holder.toOverReplyTimeTotalTv.setText(String.valueOf(areaInfo.getAcceptCnt()));
			holder.lessOverReplyTotalTv.setText(String.valueOf(areaInfo.getToOverReplyTimeCnt()));
			// 列表最后总计行不需要有点击事件
			if (position < areaInfoList.size() - 1) {
				holder.totalNumTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each cell passes its own type code to go2FaultList together with this
						// row's area.
						go2FaultList("38", areaInfo);
					}
				});
				holder.toOverAcceptTimeTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("40", areaInfo);
					}
				});
				holder.lessOverAcceptTotalTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("39", areaInfo);
					}
				});

				holder.toOverReplyTimeTotalTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("42", areaInfo);
					}
				});
				holder.lessOverReplyTotalTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						go2FaultList("41", areaInfo);
					}
				});
			} else {
				// Listeners must be cleared because a recycled view may still carry listeners set
				// for a region row.
				holder.totalNumTv.setOnClickListener(null);
				holder.toOverAcceptTimeTv.setOnClickListener(null);
				holder.lessOverAcceptTotalTv.setOnClickListener(null);
				holder.toOverReplyTimeTotalTv.setOnClickListener(null);
				holder.lessOverReplyTotalTv.setOnClickListener(null);
			}
			// 总计行没有点击事件，设置无色背景
			if (position < areaInfoList.size() - 1) {
				if (position % 2 == 0) {
					holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.toOverAcceptTimeTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.lessOverAcceptTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.toOverReplyTimeTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
					holder.lessOverReplyTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
				} else {
					holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.toOverAcceptTimeTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.lessOverAcceptTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.toOverReplyTimeTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
					holder.lessOverReplyTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
				}
			} else {
				holder.totalNumTv.setBackgroundColor(Color.TRANSPARENT);
				holder.toOverAcceptTimeTv.setBackgroundColor(Color.TRANSPARENT);
				holder.lessOverAcceptTotalTv.setBackgroundColor(Color.TRANSPARENT);
				holder.toOverReplyTimeTotalTv.setBackgroundColor(Color.TRANSPARENT);
				holder.lessOverReplyTotalTv.setBackgroundColor(Color.TRANSPARENT);
			}
			return view;
		}
	}

	/**
	 * 任务工单按地市统计
	 */
	private class FaultStatusByAreaTask extends AsyncTask<Void, Void, StatisticsFaultStatusByAreaSrvResponse> {

		@Override
		protected void onPreExecute() {
			// Set on the UI thread before the request and cleared at the end of onPostExecute on
			// every path.
			isRequesting = true;
		}

		@Override
		protected StatisticsFaultStatusByAreaSrvResponse doInBackground(Void... params) {
			StatisticsFaultStatusByAreaSrvRequest request = new StatisticsFaultStatusByAreaSrvRequest();
			StatisticsFaultStatusByAreaSrvResponse response = new StatisticsFaultStatusByAreaSrvResponse();
			request.setStatisticsType("33");
			// Refreshes the period on each request, so a later refresh moves the end time forward.
			refreshTime();
			request.setStartTime(start);
			request.setEndTime(end);
			// Without a connection no call is made, and the response carries "没有网络".
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					response = ServiceUtils.getBO(IStatisticsSheetProvideSrv.class)
							.statisticsFaultStatusByAreaSrv(MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), request);
				} catch (UndeclaredThrowableException e) {
					e.printStackTrace();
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
		protected void onPostExecute(StatisticsFaultStatusByAreaSrvResponse result) {
			// Stops the refresh indicator first, whatever the outcome.
			ptrClassicFrameLayout.refreshComplete();
			// Only an explicit "FALSE" counts as failure; a null flag is handled as success.
			if (result.getServiceFlag() != null && result.getServiceFlag().equals("FALSE")) {
				// Dialogs appear only while isShowing is true; otherwise the failure is dropped
				// silently.
				if (isShowing) {
					// A null or empty message gets a generic text so the dialog always has
					// something to show.
					if (result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase("")) {
						result.setServiceMessage("后台处理数据发生错误，请联系管理员");
					}

					// The three internal messages set in doInBackground map to user-facing texts;
					// any other message from the server is shown unchanged.
					if (result.getServiceMessage().equals("连接超时")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", false, 1);
					} else if (result.getServiceMessage().equals("服务器异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试", false, 1);
					} else if (result.getServiceMessage().equals("网络异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", false, 1);
					} else {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误", result.getServiceMessage(), false, 1);
					}
				}
			} else {

				timeTv.setText(DateUtil.datetimeToString(start.getTime()) + " 至 " + DateUtil.datetimeToString(end.getTime()));
				timeTv.setVisibility(View.VISIBLE);
				// Replaces the previous list, which may leave it null or empty.
				areaInfoList = result.getStatisticsFaultStatusByAreaSrvInfo();
				if (areaInfoList != null && areaInfoList.size() != 0) {
					// parseStatisticsDatas also appends the total row, so it must run before the
					// adapter is attached or notified.
					String resutl = FusionChartsUtil.getPieChartHtml(parseStatisticsDatas());
					log.i(resutl);
					chartWv.loadDataWithBaseURL("about:blank", resutl, "text/html", "utf-8", null);
					if (adapter == null) {
						adapter = new TaskWOByCountyAdapter();
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}

				} else {
					// With a null or empty list the table empties through getCount, while the
					// chart keeps the previous page.
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					if (isShowing) {
						DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!", Toast.LENGTH_SHORT, true);
					}
				}
			}
			// Reset on both the failure and the success paths.
			isRequesting = false;
		}
	}

	/**
	 * ListView ViewHolder对象
	 */
	class ViewHolder {
		TextView regionNameTv;
		TextView totalNumTv;
		TextView toOverAcceptTimeTv;
		TextView lessOverAcceptTotalTv;
		TextView toOverReplyTimeTotalTv;
		TextView lessOverReplyTotalTv;
	}
}
