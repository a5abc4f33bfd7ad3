/*
 * Shows fault work-order statistics per area for the current month, both as a pie chart in a
 * WebView and as a list that ends with a summed total row. A pull-to-refresh, fired automatically
 * once the view is built, starts FaultStatusByAreaTask. Its background step sets the month-to-now
 * range and calls the statistics service. Its UI step may narrow the list to the user's own area,
 * builds the chart data, appends the total row and refreshes the adapter. The isRequesting flag
 * stops refreshes from overlapping, and areaInfoList is shared by the task, the adapter and the
 * click handler.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv.StatisticsFaultStatusByAreaSrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv.StatisticsFaultStatusByAreaSrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv.StatisticsFaultStatusByAreaSrvResponse;
import com.welrarix.bmdp.eoms.service.statisticssheet.IStatisticsSheetProvideSrv;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.FaultBaseFragment;
import com.chinamobile.gz.mobileom.wos.po.PieChartData;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.FusionChartsUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.chinamobile.gz.mobileom.wos.widget.InterceptView;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WOStatusByAreaFragment extends FaultBaseFragment {

	private WebView chartWv;
	private FalutWOAdapter adapter;
	/**
	 * Rows from the latest successful response, plus the total row that parseStatisticsDatas
	 * appends; it stays null until the first response, and the adapter is only created after it is
	 * set.
	 */
	private List<StatisticsFaultStatusByAreaSrvInfo> areaInfoList;
	/**
	 * Range bounds set by refreshTime on the background thread and read again in onPostExecute for
	 * the time title.
	 */
	private Calendar start;
	private Calendar end;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.boco_fragment_wos_status_new, null);
		head = (CHScrollView) findViewById(R.id.chs_head);
		// The header's horizontal scroller is registered with the base class through addView, the
		// same way each row's scroller is in getView.
		addView(head);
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
		// A refresh is ignored while a task is running; isRequesting is set in onPreExecute and
		// cleared at the end of onPostExecute.
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				if (!isRequesting) {
					new FaultStatusByAreaTask().execute();
				}
			}
		});

		chartWv = (WebView) findViewById(R.id.wv_pie_chart);
		// The pie chart is rendered from the HTML string built by FusionChartsUtil, and JavaScript
		// is enabled for that page.
		chartWv.clearCache(true);
		chartWv.getSettings().setJavaScriptEnabled(true);
		timeTv = (TextView) findViewById(R.id.tv_wos_statistics_time);
		regionTv = (TextView) findViewById(R.id.tv_region);
		regionTv.setText("地市");
		// autoRefresh fires onRefreshBegin, which starts the first load without a user gesture.
		ptrClassicFrameLayout.autoRefresh();

		return mView;
	}

	private void onItemClicked(int position) {
		// The last row is always the total appended by parseStatisticsDatas, so only indexes below
		// size - 1 open a detail screen: with 3 areas plus the total, positions 0 to 2 open and
		// position 3 does nothing. An empty list gives a bound of -1, so no position passes.
		if (position < areaInfoList.size() - 1) {
			Intent intent = new Intent(context, WOStatusByCountyActivity.class);
			// The area's record itself is passed as the extra, so its type must be one that
			// putExtra accepts, that is Serializable or Parcelable.
			intent.putExtra("woStatusAreaInfo", areaInfoList.get(position));
			startActivity(intent);
		}
	}

	/**
	 * Builds one pie slice per area, labelled with its share of the summed total, then appends
	 * that total as the list's last row; it must run once per fresh areaInfoList, because each
	 * call adds another total row.
	 */
	private List<PieChartData> parseStatisticsDatas() {
		List<PieChartData> pieChartDatas = new LinkedList<>();
		NumberFormat nf = NumberFormat.getPercentInstance();
		// Allows up to 3 integer and 2 fraction digits, so an area with 25 of 200 orders gives
		// 0.125, shown as 12.5%.
		nf.setMaximumIntegerDigits(3);

		nf.setMaximumFractionDigits(2);
		// The total is computed before the loop and added after it, so it never becomes a slice
		// and never counts toward its own sum.
		StatisticsFaultStatusByAreaSrvInfo total = getTotal();
		for (StatisticsFaultStatusByAreaSrvInfo areaInfo : areaInfoList) {
			PieChartData pieChartData = new PieChartData();
			// The label is the area name, a colon and its share, such as name:12.5%; adding 0.0f
			// makes the division floating point, since integer division would give 0 for every
			// area short of the whole.
			pieChartData.setLabel(areaInfo.getAreaName()
					+ ":"
					+ nf.format((areaInfo.getTotalNum() + 0.0f)
					/ total.getTotalNum()));
			// The slice size uses the raw count; the percentage appears only in the label text.
			pieChartData.setValue(areaInfo.getTotalNum());
			pieChartDatas.add(pieChartData);
		}
		areaInfoList.add(total);
		return pieChartDatas;
	}

	// 计算列表的总计项
	private StatisticsFaultStatusByAreaSrvInfo getTotal() {
		// Each of the eight counters is summed over every row now in areaInfoList, so this must
		// run before the total row is added.
		int woTotal = 0, unAccept = 0, unAcceptUnTimeout = 0, toTimeoutUnAccept = 0, unAcceptTimeout = 0, acceptTotal = 0, acceptUnreply = 0, acceptUntimeout = 0;
		for (StatisticsFaultStatusByAreaSrvInfo areaInfo : areaInfoList) {
			woTotal += areaInfo.getTotalNum();
			unAccept += areaInfo.getUnAcceptCnt();
			unAcceptUnTimeout += areaInfo.getUnOverAcceptCnt();
			toTimeoutUnAccept += areaInfo.getToOverAcceptTimeCnt();
			unAcceptTimeout += areaInfo.getOverAcceptCnt();
			acceptTotal += areaInfo.getAcceptCnt();
			acceptUnreply += areaInfo.getUnOverReplyCnt();
			acceptUntimeout += areaInfo.getToOverReplyTimeCnt();
		}
		StatisticsFaultStatusByAreaSrvInfo totalInfo = new StatisticsFaultStatusByAreaSrvInfo();
		// This fixed name is what the list shows for the synthetic total row.
		totalInfo.setAreaName("总计");
		totalInfo.setTotalNum(woTotal);
		totalInfo.setUnAcceptCnt(unAccept);
		totalInfo.setUnOverAcceptCnt(unAcceptUnTimeout);
		totalInfo.setToOverAcceptTimeCnt(toTimeoutUnAccept);
		totalInfo.setOverAcceptCnt(unAcceptTimeout);
		totalInfo.setAcceptCnt(acceptTotal);
		totalInfo.setUnOverReplyCnt(acceptUnreply);
		totalInfo.setToOverReplyTimeCnt(acceptUntimeout);
		return totalInfo;
	}

	// 按周期统计时间，当前月从本月1号起计算
	@Override
	protected void refreshTime() {
		// start is the first day of the current month at 00:00:00 and end is the moment of the
		// call, so each refresh covers month-to-date with an end that moves forward.
		start = Calendar.getInstance();
		start.set(Calendar.DAY_OF_MONTH, 1);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		end = Calendar.getInstance();
	}

	/**
	 * Caches the six row TextViews on each recycled view, so getView avoids repeated findViewById
	 * calls.
	 */
	class ViewHolder {
		TextView regionNameTv;
		TextView totalNumTv;
		TextView toOverAcceptTimeTv;
		TextView lessOverAcceptTotalTv;
		TextView toOverReplyTimeTotalTv;
		TextView lessOverReplyTotalTv;
	}

	private class FalutWOAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count includes the appended total row; areaInfoList is non-null here because the
			// adapter is attached only after a response sets it.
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
		public View getView(final int position, View convertView,
							ViewGroup parent) {

			// A new row is inflated only when no recycled convertView is offered; otherwise the
			// holder stored as its tag is reused.
			InterceptView view = (InterceptView) convertView;
			ViewHolder holder;
			if (view == null) {
				view = (InterceptView) View
						.inflate(context,
								R.layout.boco_item_wos_falut_wo_status_by_area_new,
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
				CHScrollView item = (CHScrollView) view
						.findViewById(R.id.chs_item);
				// Each new row's horizontal scroller is registered once, at inflation, like the
				// header's in onCreateView.
				addView(item);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			StatisticsFaultStatusByAreaSrvInfo areaInfo = areaInfoList
					.get(position);
			// Binds the counts of the record at this position, including the total row at the end.
			holder.regionNameTv.setText(areaInfo.getAreaName());
			holder.totalNumTv.setText(String.valueOf(areaInfo.getTotalNum()));
			holder.toOverAcceptTimeTv.setText(String.valueOf(areaInfo
					.getToOverAcceptTimeCnt()));
			holder.lessOverAcceptTotalTv.setText(String.valueOf(areaInfo
					.getOverAcceptCnt()));
			holder.toOverReplyTimeTotalTv.setText(String.valueOf(areaInfo
					.getAcceptCnt()));

			holder.lessOverReplyTotalTv.setText(String.valueOf(areaInfo
					.getToOverReplyTimeCnt()));
			// Backgrounds alternate by index parity: even rows get the grey selector and odd rows
			// the white one.
			view.setBackgroundResource(position % 2 == 0 ? R.drawable.boco_wos_selector_list_item_gay
					: R.drawable.boco_wos_selector_list_item_white);
			// Clicks that InterceptView consumes go through the same onItemClicked rule as the
			// ListView listener, so the total row stays unclickable either way.
			view.setOnInterceptClickListener(new InterceptView.OnClickListener() {

				@Override
				public void onClick(View view) {
					onItemClicked(position);
				}
			});
			return view;

		}

	}

	// 异步任务获取服务器的数据，显示到饼图上，标题栏时间改变，列表适配器notifyDataChange
	private class FaultStatusByAreaTask
			extends
			AsyncTask<Void, Void, StatisticsFaultStatusByAreaSrvResponse> {

		@Override
		protected void onPreExecute() {
			// Set on the UI thread before the background work starts, so a second pull during the
			// request is ignored.
			isRequesting = true;
		}

		@Override
		protected StatisticsFaultStatusByAreaSrvResponse doInBackground(
				Void... params) {

			StatisticsFaultStatusByAreaSrvRequest request = new StatisticsFaultStatusByAreaSrvRequest();
			StatisticsFaultStatusByAreaSrvResponse response = new StatisticsFaultStatusByAreaSrvResponse();
			request.setStatisticsType("27");
			// refreshTime runs here, off the UI thread, so start and end are fixed just before the
			// request and reused later for the title.
			refreshTime();
			request.setStartTime(start);
			request.setEndTime(end);
			// Without a connection the service is not called; every failure path fills the
			// pre-built response with flag FALSE and a message for onPostExecute.
			boolean flag = NetworkUtil
					.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					response = ServiceUtils.getBO(
							IStatisticsSheetProvideSrv.class)
							.statisticsFaultStatusByAreaSrv(
									MsgHeaderProducer.produce(user.getUserId(), user.getUserName()),
									request);
				} catch (UndeclaredThrowableException e) {
					e.printStackTrace();
					// The wrapped cause's message is matched against two known texts, the timeout
					// and server-error messages; any other cause is reported as a general network
					// error.
					String fault = e.getCause().getMessage();
					if ("连接超时".equals(fault)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(fault)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					// Any other exception is also reported as a general network error.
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
				StatisticsFaultStatusByAreaSrvResponse result) {
			// Stops the pull-to-refresh indicator first, whether the request succeeded or failed.
			ptrClassicFrameLayout.refreshComplete();
			// A missing flag counts as success; only the exact text FALSE takes the error branch.
			if (result.getServiceFlag() == null
					|| !result.getServiceFlag().equals("FALSE")) {
				timeTv.setText(DateUtil.datetimeToString(start.getTime())
						+ " 至 "
						+ DateUtil.datetimeToString(end.getTime()));
				timeTv.setVisibility(View.VISIBLE);

				areaInfoList = result.getStatisticsFaultStatusByAreaSrvInfo();
				if (areaInfoList == null || areaInfoList.size() == 0) {
					// An empty list replaces null so getCount stays valid; the adapter, if
					// present, then shows no rows, and no total row is added.
					areaInfoList = new ArrayList<StatisticsFaultStatusByAreaSrvInfo>();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					if (isShowing) {
						DialogUtil.getInstance().infoToast(context,
								"暂时没有统计数据!", Toast.LENGTH_SHORT, true);
					}
				} else {
					String areaId = "";
					// A stored RegionInfo is mapped through regionToArea to an area id, and a null
					// region id is looked up as the empty string.
					if (Share.getObject("regionInfo") instanceof RegionInfo) {
						RegionInfo regionInfo = (RegionInfo) Share
								.getObject("regionInfo");
						areaId = regionToArea.get(regionInfo.getRegionId() == null ? ""
								: regionInfo.getRegionId());
					}
					// Only a non-empty id other than 2513 narrows the list, down to the single
					// matching record; if no record matches, the full list is kept.
					if (areaId != null && !areaId.equals("")
							&& !areaId.equals("2513")) {
						for (StatisticsFaultStatusByAreaSrvInfo info : areaInfoList) {
							if (info.getAreaId() != null
									&& info.getAreaId().equals(areaId)) {
								List<StatisticsFaultStatusByAreaSrvInfo> areaListTemp = new ArrayList<StatisticsFaultStatusByAreaSrvInfo>();
								areaListTemp.add(info);
								areaInfoList = areaListTemp;
								break;
							}
						}
					}
					// Chart data is built after filtering, so a narrowed list gives a one-slice
					// pie; this call also appends the total row that the list shows.
					String resutl = FusionChartsUtil
							.getPieChartHtml(parseStatisticsDatas());
					log.i(resutl);
					chartWv.loadDataWithBaseURL("about:blank", resutl,
							"text/html", "utf-8", null);
					// The adapter is created on the first non-empty response and only notified on
					// later ones.
					if (adapter == null) {
						listView.setAdapter(adapter = new FalutWOAdapter());
					} else {
						adapter.notifyDataSetChanged();
					}
				}

			} else {
				// Errors are shown only while the fragment is marked as showing; otherwise the
				// failure passes without a message.
				if (isShowing) {
					// 此处根据不同的返回不同的提示语，来提醒用户网络状况
					if (result.getServiceMessage() == null
							|| result.getServiceMessage().equalsIgnoreCase("")) {
						// An empty or null message falls back to a generic text, so the
						// comparisons and alert below always have a message.
						result.setServiceMessage("后台处理数据发生错误，请联系管理员");
					}
					// Known messages set in doInBackground map to fuller alert texts; anything
					// else, including the no-network text, is shown as is.
					if (result.getServiceMessage().equals("连接超时")) {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", "获取数据超时，请稍后重试！", false,
								Toast.LENGTH_LONG);
					} else if (result.getServiceMessage().equals("服务器异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", "服务器连接失败，请稍后重试", false,
								Toast.LENGTH_LONG);
					} else if (result.getServiceMessage().equals("网络异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", "获取数据过程中发生错误，请稍后重试", false,
								Toast.LENGTH_LONG);
					} else {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", result.getServiceMessage(), false,
								Toast.LENGTH_LONG);
					}
				}

			}
			// Cleared last, so a new refresh can start only after this result has been applied.
			isRequesting = false;
		}

	}

}
