/*
 * Fetches the detail list for one report cell (report, row and column ids) in the background and
 * hands the response to an OnResponseListener on the UI thread. onPreExecute fixes the query
 * window first, then doInBackground builds the request from that window and calls the remote
 * service. Each failure branch returns a response flagged "FALSE" with a short message instead of
 * throwing.
 */
package com.chinamobile.gz.mobileom.wos.module.common;

import android.content.Context;
import android.os.AsyncTask;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.bmdp.ynstat.po.YnDetailRequest;
import com.welrarix.bmdp.ynstat.po.YnDetailResponse;
import com.welrarix.bmdp.ynstat.service.IYnStatSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.commonutil.dateutil.DateUtil;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Calendar;
import java.util.Date;

public class DetailListTask extends AsyncTask<Void, Void, YnDetailResponse> {

	private Context context;
	private OnResponseListener listener;
	private String reportId;
	private String rowId;
	private String columnId;
	private Date startTime;
	private Date endTime;
	/**
	 * 构造获取明细列表的异步任务对象
	 * @param context
	 * @param reportId
	 * @param rowId
	 * @param columnId
	 * @param listener
	 */
	public DetailListTask(Context context,String reportId,String rowId,String columnId,
			OnResponseListener listener) {
		super();
		this.context = context;
		this.reportId = reportId;
		this.rowId = rowId;
		this.columnId = columnId;
		this.listener = listener;
	}
	/**
	 * 刷新起始时间和结束时间
	 * 起始时间为当前时间减30天并去除时分秒
	 * 结束时间为当前的整15分钟
	 */
	protected void refreshTime(){
		// Worked example: run at 14:37:42, start becomes 00:00:00 thirty days earlier and end
		// becomes 14:30:00 today (37 minus 37 % 15 = 30). Milliseconds are not cleared on either
		// Calendar.
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.add(Calendar.DAY_OF_MONTH, -30);
		startCalendar.set(Calendar.HOUR_OF_DAY, 0);
		startCalendar.set(Calendar.MINUTE, 0);
		startCalendar.set(Calendar.SECOND, 0);
		Calendar endCalendar = Calendar.getInstance();
		int minutes = endCalendar.get(Calendar.MINUTE);
		int extra = minutes % 15;
		minutes -= extra;
		endCalendar.set(Calendar.MINUTE, minutes);
		endCalendar.set(Calendar.SECOND, 0);

		startTime = startCalendar.getTime(); //去除时分秒
		endTime = endCalendar.getTime(); //获取分钟整点
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// This runs on the UI thread before doInBackground, so the background request reads a
		// window computed for this execution.
		refreshTime(); //刷新起始时间和结束时间
	}

	@Override
	protected YnDetailResponse doInBackground(Void... params) {
		YnDetailRequest stat_condition=new YnDetailRequest();
		stat_condition.setStartTime(DateUtil.datetimesToString(startTime));
		stat_condition.setEndTime(DateUtil.datetimesToString(endTime));
		stat_condition.setReportId(reportId);
		stat_condition.setRowId(rowId);
		stat_condition.setColId(columnId);

		// The response is created up front so the failure branches have an object to mark; a
		// successful call replaces it with the service's result.
		YnDetailResponse response=new YnDetailResponse();
		boolean flag = NetworkUtil.isConnectInternet(context);
		if(flag){
			try {
				ServiceUtils.initClient();
				response=ServiceUtils.getBO(IYnStatSrv.class).getDetailList(stat_condition);

			} catch (UndeclaredThrowableException e) {
				e.printStackTrace();
				// Only the wrapped cause's message is checked. An exact match on the timeout or
				// server-error text is passed through, and any other text, or a missing cause,
				// becomes the generic network error.
				String message = e.getCause() == null ? null : e.getCause().getMessage();
				if("连接超时".equals(message)){
					response.setServiceFlag("FALSE");
					response.setServiceMessage("连接超时");
				}else if("服务器异常".equals(message)){
					response.setServiceFlag("FALSE");
					response.setServiceMessage("服务器异常");
				}else{
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
			} catch (Exception e) {
				e.printStackTrace();
				response.setServiceFlag("FALSE");
				response.setServiceMessage("网络异常");
			}
		}else{
			response.setServiceFlag("FALSE");
			response.setServiceMessage("没有网络");
		}
		return response;
	}

	@Override
	protected void onPostExecute(YnDetailResponse response) {
		// With a null listener the result is simply dropped.
		if(listener != null){
			listener.onRequestComplate(response);
		}
	}
}
