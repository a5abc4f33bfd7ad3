/*
 * Lists the history of one sheet, fetched from a remote service, and opens the detail screen for a
 * tapped record. onCreate takes the user from the application object and wsType, mainId and
 * sheetId from extras. It routes the title-bar refresh button and the initial load through the
 * list's pull-to-refresh, whose listener starts RequestQWSHistoryListTask for wsType 4. The task
 * shows a one-row placeholder, calls the service off the UI thread, then either shows an error
 * dialog or swaps in an adapter over the returned list. isRequesting blocks item taps while a
 * request runs, and isShowing suppresses the dialog while paused.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperhistoryinfosrv.InquiryAccperHistoryInfo;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperhistoryinfosrv.InquiryAccperHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperhistoryinfosrv.InquiryAccperHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.accpersheet.IAccperSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.history.adapter.QWS_HistoryListAdapter;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class QWS_HistoryList extends BaseAct {
	private Activity context = this;
	/**
	 * Holds the activity's own extras Bundle. The item click handler adds to this same object
	 * before passing it on.
	 */
	private Bundle extras;
	private int wsType;
	private String operateUserId, operateUserName, mainId, sheetId;
	private PullListView plv;
	/**
	 * Raw list replaced wholesale on every refresh: first the placeholder, then the service
	 * result. It is never modified in place.
	 */
	private List displayList;
	private QWS_HistoryListAdapter wsHistoryListAdapter;
	/**
	 * isShowing follows onResume and onPause. isRequesting is set in onPreExecute and cleared at
	 * the end of onPostExecute.
	 */
	private boolean isShowing, isRequesting;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_ws_history_list);
		isShowing = true;

		BocoApp2 APP = BocoApp2.getApplication2();
		User user = APP.getUser();
		this.operateUserId = user.getUserId();
		this.operateUserName = user.getUserName();
		this.extras = this.getIntent().getExtras();
		this.wsType = extras.getInt("wsType");
		this.mainId = extras.getString("mainId");
		this.sheetId = extras.getString("sheetId");
		this.plv = (PullListView) this.findViewById(R.id.mobile_ws_history_list);

		InitActionBar(getString(R.string.mobileom_ws_history), R.id.mobileom_ws_history_list_actionbar);
		
		// The refresh button does not start a task itself. It goes through plv.pullToRefresh, the
		// same call used for the initial load.
		ab.addRightAction(new MyTitleBar.Action(){

			public void onClick() {
				plv.pullToRefresh();
			}

			public int setDrawable() {
				return R.drawable.ws_refresh_icon;
			}
			
		});

		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {

				// Only sheet type 4 issues a request. Other types do nothing on refresh.
				if (wsType == 4) {
					new RequestQWSHistoryListTask().execute();
				} 
			}
		});

		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (wsType == 4) {
					InquiryAccperHistoryInfo faultHistoryDetail = (InquiryAccperHistoryInfo) parent
							.getItemAtPosition(position);
					// The placeholder row has an empty operate type, so this check keeps it from
					// opening a detail screen. Taps are also ignored while isRequesting is true.
					if (!isRequesting&&faultHistoryDetail.getOperateType()!=null && !("").equals(faultHistoryDetail.getOperateType())) {
						// This is the same Bundle as the activity's extras, not a copy. The detail
						// screen therefore receives wsType, mainId and sheetId along with the
						// tapped record, and it reads wsType from there.
						Bundle historyDetailExtras = extras;
						historyDetailExtras.putSerializable("historyDetail", faultHistoryDetail);
						Intent intent = new Intent();
						intent.setClass(context, QWS_HistoryDetail.class);
						intent.putExtras(historyDetailExtras);
						context.startActivity(intent);
					}
				} 
			}
		});

		this.plv.pullToRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.isShowing = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		this.isShowing = false;
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
	 * thread. The activity's fields shared between them are touched only in the UI-thread
	 * callbacks, apart from reads of ids and context.
	 */
	private class RequestQWSHistoryListTask extends AsyncTask<String, Void, InquiryAccperHistoryInfoSrvResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// The placeholder is a single record with empty type and user and a null time, shown
			// with zero divider height until the result arrives.
			displayList = new ArrayList();
			InquiryAccperHistoryInfo tempHistory = new InquiryAccperHistoryInfo();
			tempHistory.setOperateType("");
			tempHistory.setOperateUserId("");
			tempHistory.setOperateTime(null);
			displayList.add(tempHistory);
			wsHistoryListAdapter = new QWS_HistoryListAdapter(context, wsType, displayList);
			plv.setDividerHeight(0);
			plv.setAdapter(wsHistoryListAdapter);
		}

		@Override
		protected InquiryAccperHistoryInfoSrvResponse doInBackground(String... params) {
			InquiryAccperHistoryInfoSrvRequest faultHistoryRequest = new InquiryAccperHistoryInfoSrvRequest();
			faultHistoryRequest.setMainId(mainId);
			faultHistoryRequest.setSheetId(sheetId);
			faultHistoryRequest.setOperateUserId(operateUserId);

			// The response is created up front so every failure path returns an object with
			// ServiceFlag "FALSE" and a message, which onPostExecute reads without a null check on
			// the result.
			InquiryAccperHistoryInfoSrvResponse response = new InquiryAccperHistoryInfoSrvResponse();
			if (NetworkUtil.isConnectInternet(context)) {
				try {
					// The client is initialised before each lookup of the service proxy.
					ServiceUtils.initClient();
					response = ServiceUtils.getBO(IAccperSheetProvideSrv.class).inquiryAccperHistoryInfoSrv(
							MsgHeaderProducer.produce(operateUserId, operateUserName), faultHistoryRequest);
				} catch (UndeclaredThrowableException ex) {
					// The cause's message is matched against two fixed strings, and each is kept
					// as the response message. Any other cause gets the same generic message as
					// the catch-all below.
					String emsg = ex.getCause().getMessage();
					if ("\u8fde\u63a5\u8d85\u65f6".equals(emsg)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("\u8fde\u63a5\u8d85\u65f6");
					} else if ("\u670d\u52a1\u5668\u5f02\u5e38".equals(emsg)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("\u670d\u52a1\u5668\u5f02\u5e38");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("\u7f51\u7edc\u5f02\u5e38");
					}
				} catch (Exception e) {
					response.setServiceFlag("FALSE");
					response.setServiceMessage("\u7f51\u7edc\u5f02\u5e38");
				}
			} else {
				// A separate message marks the case where NetworkUtil.isConnectInternet reports no
				// connection, so no call is attempted.
				response.setServiceFlag("FALSE");
				response.setServiceMessage("\u6ca1\u6709\u7f51\u7edc");
			}
			return response;
		}

		@Override
		protected void onPostExecute(InquiryAccperHistoryInfoSrvResponse result) {

			// Failure messages set in doInBackground act as keys that select the dialog text. A
			// message matching none of the three keys, such as one set by the server, is shown as
			// it is.
			if (result.getServiceFlag().equals("FALSE")) {
				// When the activity is paused the error is dropped, with no dialog and no retry,
				// and the placeholder stays in the list.
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("\u9519\u8bef");
					if (result.getServiceMessage().equals("\u8fde\u63a5\u8d85\u65f6")) {
						dialog.setMessage("\u83b7\u53d6\u6570\u636e\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
					} else if (result.getServiceMessage().equals("\u670d\u52a1\u5668\u5f02\u5e38")) {
						dialog.setMessage("\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
					} else if (result.getServiceMessage().equals("\u7f51\u7edc\u5f02\u5e38")) {
						dialog.setMessage("\u83b7\u53d6\u6570\u636e\u8fc7\u7a0b\u4e2d\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("\u786e\u5b9a", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}

					});
					dialog.show();
				}
			} else {
				// On success the service's output list replaces the placeholder in a new adapter,
				// and row dividers are restored at height 2.
				displayList = result.getOutputCollectionList();

				wsHistoryListAdapter = new QWS_HistoryListAdapter(context, wsType, displayList);
				plv.setDividerHeight(2);
				plv.setAdapter(wsHistoryListAdapter);
			}

			// This runs on both paths, so the list always leaves its refreshing state and item
			// taps are accepted again.
			plv.onRefreshComplete();
			isRequesting = false;
		}
	}

}
