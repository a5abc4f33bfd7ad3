/*
 * Shows month-to-date fault-handling timeliness statistics per area, as a column chart in a
 * WebView and as a list ending in a computed total row. A pull-to-refresh starts an AsyncTask that
 * builds the date range, calls the remote statistics service, and turns connectivity or service
 * failures into a response flagged "FALSE" with a message. On the UI thread a successful result
 * may be narrowed to the user's own area, is charted, gets a total row appended and is bound to
 * the list. Tapping any row except the total opens the county screen for that row. The inherited
 * isRequesting flag keeps two requests from overlapping.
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
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByAreaSrv.StatisticsFaultDealRateByAreaSrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByAreaSrv.StatisticsFaultDealRateByAreaSrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByAreaSrv.StatisticsFaultDealRateByAreaSrvResponse;
import com.welrarix.bmdp.eoms.service.statisticssheet.IStatisticsSheetProvideSrv;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.FaultBaseFragment;
import com.chinamobile.gz.mobileom.wos.po.ColumnChartData;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.FusionChartsUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.chinamobile.gz.mobileom.wos.widget.InterceptView;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * JavaScript is switched on for the chart WebView in onCreateView, which this annotation lets past
 * lint.
 */
@SuppressLint("SetJavaScriptEnabled")
public class DealTimelyByAreaFragment extends FaultBaseFragment {
	
	/**
	 * After a load with data this holds the server rows, possibly narrowed to one, followed by the
	 * total row that parseStatisticsDatas appends, so the total is the last element; the adapter
	 * and onItemClicked both depend on that order.
	 */
	private List<StatisticsFaultDealRateByAreaSrvInfo> areaInfoList;//地市统计List
	private WebView chartWv;
	private Calendar start;
	private Calendar end;
    private DealTimelyByAreaAdapter adapter;
	/**
	 * Recomputed by computTime on each request in the background and displayed by refreshTime once
	 * the request succeeds.
	 */
	private Calendar startTime;
	private Calendar endTime;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.boco_fragment_wos_deal_timely_new, null);
		
		head = (CHScrollView) findViewById(R.id.chs_head);
		// The header's scroll view is registered through the inherited addView, the same
		// registration each row's scroll view gets in getView.
		addView(head);
		
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		listView = (ListView) findViewById(R.id.pull_list_view);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClicked(position);
			}
		});
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				// A pull while a request is still running is ignored; the flag is set in
				// onPreExecute and cleared at the end of onPostExecute.
				if(!isRequesting) {
					new DealTimelyByAreaTask().execute();
				}
			}
		});
		chartWv = (WebView) findViewById(R.id.wv_pie_chart);
		chartWv.clearCache(true);
		// The chart HTML from FusionChartsUtil is rendered here.
		chartWv.getSettings().setJavaScriptEnabled(true);
		timeTv = (TextView) findViewById(R.id.tv_statistics_time);
		regionTv = (TextView) findViewById(R.id.tv_region);
		regionTv.setText("地市");
		// The first load goes through the refresh handler above rather than a direct task launch.
		ptrClassicFrameLayout.autoRefresh();
		return mView;
	}

	private void onItemClicked(int position) {
		// The last row is the appended total, e.g. with 4 areas plus the total (size 5), positions
		// 0 to 3 open the county screen and position 4 does nothing.
		if(position < areaInfoList.size() - 1) {  //除去合计那一行
			Intent intent = new Intent(context, DealTimelyByCountyActivity.class);
			intent.putExtra("dealTimelyAreaInfo", areaInfoList.get(position));
			startActivity(intent);
		}
	}
	
	
	private void computTime() {
		// The range runs from the first of the current month at 00:00:00 to now, e.g. a run on the
		// 15th at 10:30 covers the 1st 00:00:00 to the 15th 10:30.
		startTime = Calendar.getInstance();
		endTime = Calendar.getInstance();
		startTime.set(Calendar.DAY_OF_MONTH, 1);
		startTime.set(Calendar.HOUR_OF_DAY,0);
		startTime.set(Calendar.MINUTE,0);
		startTime.set(Calendar.SECOND,0);
	}
	
	
	private class DealTimelyByAreaTask extends AsyncTask<Void, Void, StatisticsFaultDealRateByAreaSrvResponse>{
		
		@Override
		protected void onPreExecute() {
			isRequesting = true;
		}
		
		@Override
		protected StatisticsFaultDealRateByAreaSrvResponse doInBackground(Void... params) {
			StatisticsFaultDealRateByAreaSrvRequest request = new StatisticsFaultDealRateByAreaSrvRequest();
			request.setStatisticsType("31");
			// Called on every run so a refresh always uses the current time as the end of the
			// range.
			computTime();
			request.setStartTime(startTime);
			request.setEndTime(endTime);
			
			boolean flag = false;
			StatisticsFaultDealRateByAreaSrvResponse response = new StatisticsFaultDealRateByAreaSrvResponse();
			// Without connectivity no call is made and the response carries only the no-network
			// message.
			flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					response = ServiceUtils.getBO(IStatisticsSheetProvideSrv.class).
							statisticsFaultDealRateByAreaSrv(
									MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), request);
				} catch (UndeclaredThrowableException ex) {
					ex.printStackTrace();
					// The cause may be null, in which case the generic network-error message is
					// used.
					String message = ex.getCause() == null ? null : ex.getCause().getMessage();
					// Only these two cause messages are passed through; onPostExecute matches on
					// the same texts to pick its dialog.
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
				} catch (final Exception ex) {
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
		protected void onPostExecute(StatisticsFaultDealRateByAreaSrvResponse result) {
			// Stopping the refresh indicator first means it ends on success, empty data and
			// failure alike.
			ptrClassicFrameLayout.refreshComplete();
			if ("TRUE".equalsIgnoreCase(result.getServiceFlag())) {
				refreshTime();
				areaInfoList = result.getStatisticsFaultDealRateByAreaSrvInfo();
				if(areaInfoList != null && areaInfoList.size() != 0) {
					//如果当前登录人所属region属于属于地市级别，则仅展示对应地市数据
					String areaId = "";
					// If the stored region maps to an area id that is non-empty and not the
					// excluded id, the list is replaced by the single row with that area id; if no
					// row matches, the full list is kept.
					if(Share.getObject("regionInfo") instanceof RegionInfo) {
						RegionInfo regionInfo = (RegionInfo)Share.getObject("regionInfo");
						areaId = regionToArea.get(regionInfo.getRegionId() == null ? "" : regionInfo.getRegionId());
					}
					if(areaId != null && !areaId.equals("") && !areaId.equals("2513")) {
						for(StatisticsFaultDealRateByAreaSrvInfo areaInfo : areaInfoList) {
							if(areaInfo.getAreaId() != null && areaInfo.getAreaId().equals(areaId)) {
								List<StatisticsFaultDealRateByAreaSrvInfo> areaListTemp = new ArrayList<StatisticsFaultDealRateByAreaSrvInfo>();
								areaListTemp.add(areaInfo);
								areaInfoList = areaListTemp;
								break;
							}
						}
					}

					// parseStatisticsDatas must run before the adapter is bound or notified,
					// because it appends the total row that the list shows last.
					String resutl = FusionChartsUtil.getColumnChartHtml(parseStatisticsDatas());
					log.i(resutl);
					chartWv.loadDataWithBaseURL("about:blank", resutl, "text/html", "utf-8", null);
					
					if (adapter == null) {
						listView.setAdapter(adapter = new DealTimelyByAreaAdapter());
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					// An empty list replaces null so the adapter's getCount keeps working and the
					// old rows disappear.
					areaInfoList = new ArrayList<StatisticsFaultDealRateByAreaSrvInfo>();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					if(isShowing) {
						DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!", Toast.LENGTH_SHORT, true);
					}
				}
			} else {
				if (isShowing) {
					if (result.getServiceMessage() == null
							|| result.getServiceMessage()
									.equalsIgnoreCase("")) {
						// An empty or missing message is replaced by a default text so the
						// comparisons below never run on null.
						result.setServiceMessage("后台处理数据发生错误，请联系管理员");
					}
					if (result.getServiceMessage().equals("连接超时")) {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", "获取数据超时，请稍后重试！", false, 1);
					} else if (result.getServiceMessage().equals("服务器异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", "服务器连接失败，请稍后重试", false, 1);
					} else if (result.getServiceMessage().equals("网络异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", "获取数据过程中发生错误，请稍后重试", false, 1);
					} else {
						DialogUtil.getInstance().showAlertConfirm(activity,
								"错误", result.getServiceMessage(), false, 1);
					}
				}
			}
			// Cleared last, after every branch, so the next pull can start a new request.
			isRequesting = false;
		}
	}
	
	/**
	 * 柱状图显示 解析统计数据，并在列表末尾追加总计行
	 */
	private List<ColumnChartData> parseStatisticsDatas(){  
		List<ColumnChartData> ColumnChartDatas =  new LinkedList<ColumnChartData>();
		
		NumberFormat numberFormat= NumberFormat.getPercentInstance();
		numberFormat.setMaximumIntegerDigits(3);//最大整数位数  
		numberFormat.setMaximumFractionDigits(2);//最大小数位数
		
		// The total is computed before the loop, so it covers only the real rows and is not
		// charted; the chart value of each column comes from getReserved2.
		StatisticsFaultDealRateByAreaSrvInfo totalInfo = getTotal();
		for (StatisticsFaultDealRateByAreaSrvInfo info : areaInfoList) {
			ColumnChartData ColumnChartData1 = new ColumnChartData();
			ColumnChartData1.setLabel(info.getAreaName());
			ColumnChartData1.setValue(Double.valueOf(info.getReserved2()));
			ColumnChartDatas.add(ColumnChartData1);
		}
		// Appending here changes the shared areaInfoList that the adapter reads.
		areaInfoList.add(totalInfo);
		return ColumnChartDatas;
	}
	
	/**
	 * Counts are summed, while the two percentage strings are averaged without weighting by row
	 * size, e.g. rows with reserved2 "90.00" and "80.00" give a total reserved2 of "85.00"
	 * regardless of their totals.
	 */
	private StatisticsFaultDealRateByAreaSrvInfo getTotal() {
		int total = 0;
		int acceptNum = 0;
		float acceptTimelyPercent = (float) 0;
		int dealOrverNum = 0;
		float dealTimelyPercent = (float)0 ;
		DecimalFormat decimalFormat = new  DecimalFormat("##0.00");
		
		for (StatisticsFaultDealRateByAreaSrvInfo info : areaInfoList) {
			total += info.getTotalNum();
			acceptNum += info.getAcceptOverTimeNum();
			acceptTimelyPercent +=  Float.parseFloat(info.getReserved1());
			
			dealOrverNum += info.getDealOverTimeNum();
			dealTimelyPercent +=  Float.parseFloat(info.getReserved2());
		}
		
		StatisticsFaultDealRateByAreaSrvInfo totalInfo = new StatisticsFaultDealRateByAreaSrvInfo();
		totalInfo.setAreaName("总计");
		totalInfo.setTotalNum(total);
		totalInfo.setAcceptOverTimeNum(acceptNum);
		// The list is non-empty at this point because onPostExecute only reaches
		// parseStatisticsDatas when its size is not zero, so the division never divides by zero.
		totalInfo.setReserved1(decimalFormat.format(acceptTimelyPercent/areaInfoList.size()));
		totalInfo.setDealOverTimeNum(dealOrverNum);
		totalInfo.setReserved2(decimalFormat.format(dealTimelyPercent/areaInfoList.size()));
		
		return totalInfo;
	}

	private float parse(String str){
		// Turns a percent string into a fraction, e.g. "12.5%" gives 0.125.
		float f = Float.parseFloat(str.replace("%",""));
		return f/100;
	}
	
	@Override
	protected void refreshTime() {
		// Shows the range computed by the last request's computTime.
		timeTv.setText(DateUtil.datetimeToString(startTime.getTime()) + " 至 " +
				DateUtil.datetimeToString(endTime.getTime()));
		timeTv.setVisibility(View.VISIBLE); //统计时间可见
	}
	
	private class DealTimelyByAreaAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Includes the total row, so the list shows one more row than there are areas.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			InterceptView interceptView = (InterceptView) convertView;
			ViewHolder holder;
			// Views are recycled; a new row is inflated and its ViewHolder stored in the tag,
			// while a reused row reads the holder back.
			if (interceptView == null) {
				interceptView = (InterceptView) View.inflate(context, R.layout.boco_item_wos_falut_deal_timely_by_area_new, null);
				holder = new ViewHolder();
				holder.regionNameTv = (TextView) interceptView.findViewById(R.id.tv_region_name);
				holder.totalNumTv = (TextView) interceptView.findViewById(R.id.tv_total);
				holder.acceptTimeoutNumTv = (TextView) interceptView.findViewById(R.id.tv_accept_timeout_num);
				holder.acceptTimelyPercentTv = (TextView) interceptView.findViewById(R.id.tv_accept_timely_percent);
				holder.timeoutNumTv = (TextView) interceptView.findViewById(R.id.tv_timeout_num);
				holder.dealTimelyTv = (TextView) interceptView.findViewById(R.id.tv_deal_timely_percent);
				CHScrollView scrollView = (CHScrollView) interceptView.findViewById(R.id.chs_item);
				// Only newly inflated rows register their scroll view, so each row view is added
				// once.
				addView(scrollView);
				interceptView.setTag(holder);
			} else {
				holder = (ViewHolder) interceptView.getTag();
			}
			StatisticsFaultDealRateByAreaSrvInfo areaInfo = areaInfoList.get(position);
			holder.regionNameTv.setText(areaInfo.getAreaName());
			holder.totalNumTv.setText(String.valueOf(areaInfo.getTotalNum()));
			holder.acceptTimeoutNumTv.setText(String.valueOf(areaInfo.getAcceptOverTimeNum()));
			holder.acceptTimelyPercentTv.setText(areaInfo.getReserved1());
			holder.timeoutNumTv.setText(String.valueOf(areaInfo.getDealOverTimeNum()));
			holder.dealTimelyTv.setText(areaInfo.getReserved2());
			// Even positions get one background and odd positions the other, so rows alternate.
			interceptView.setBackgroundResource((position % 2 == 0) ? 
					R.drawable.boco_wos_selector_list_item_gay : R.drawable.boco_wos_selector_list_item_white);
			// The click is routed through InterceptView so taps on the scrollable row still reach
			// onItemClicked with the same total-row check.
			interceptView.setOnInterceptClickListener(new InterceptView.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClicked(position);
				}
			});
			return interceptView;
		}
		
	}
	
	/**
	 * Caches the six text views of one row so getView avoids repeated findViewById calls on
	 * recycled rows.
	 */
	class ViewHolder {
		TextView regionNameTv;
		TextView totalNumTv;
		TextView acceptTimeoutNumTv;
		TextView acceptTimelyPercentTv; 
		TextView timeoutNumTv;
		TextView dealTimelyTv;
	}
}
