/*
 * Loads the flow history of one work order into a pager fragment's list and opens TWSHistoryDetail
 * for a tapped entry. initDataBeforeView takes the order's ids from the fragment arguments, and
 * initAction wires pull-to-refresh to RequestCWSHistoryListTask and triggers the first refresh.
 * The task clears the list, calls the task-sheet history service off the main thread, and turns
 * each failure into a response flagged "FALSE" with a fixed message. Back on the main thread it
 * either shows an error dialog or binds the returned entries as a timeline. The isRequesting flag,
 * set in onPreExecute and cleared in onPostExecute, blocks overlapping requests and item taps
 * while loading.
 */
package com.chinamobile.gz.mobileom.wos.module.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.ViewPagerBaseFragment;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * 流转信息
 */
public class TWSHistoryFragment extends ViewPagerBaseFragment {
	// 从父页面传递过来的参数
	private Bundle extras;
	/**
	 * Only state 0 makes initDataBeforeView read the order ids; for other states mainId and
	 * sheetId stay "" and are sent as such.
	 */
	private int wsState;// 工单状态标识
	private PageInquiryTaskTodoListInfo todoFault;
	private boolean isAccBac;// 是否受理
	// 请求时所用的参数
	private String mainId = "";// 业务ID
	private String sheetId = "";// 工单标识ID
	private String taskId = "";// 节点标识ID
	
	/**
	 * Replaced by the service's output list on each successful load; item clicks index into it, so
	 * it has to match the adapter's rows.
	 */
	private List historyList = new ArrayList();
	
	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
		extras = this.getArguments();
		if (null != extras) {
			this.wsState = extras.getInt("wsState");
			this.isAccBac = extras.getBoolean("isAccBac");
			if (wsState == 0) {
				// The "ws" argument must be present when wsState is 0, since its getters are
				// called without a null check.
				this.todoFault = (PageInquiryTaskTodoListInfo) extras.getSerializable("ws");
				this.mainId = todoFault.getMainId();
				this.sheetId = todoFault.getSheetId();
				this.taskId = todoFault.getTaskId();
			}
		}
	}
	
	@Override
	protected void initAction() {
		super.initAction();
		mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// 请求服务器，获取数据
				if (!isRequesting) {
					// Skipped while a request is running, so a second pull does not start a
					// parallel task.
					RequestCWSHistoryListTask requestHistoryList = new RequestCWSHistoryListTask();
					requestHistoryList.execute();
				}
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps are ignored during loading because onPreExecute removes the adapter while
				// historyList still holds the previous load.
				if (!isRequesting) {
					Intent intent = new Intent(context, TWSHistoryDetail.class);
					// Reuses the fragment's argument bundle, adding the tapped entry under
					// "historyInfo" for TWSHistoryDetail to read; position works as an index
					// because the adapter was built from this same list.
					extras.putSerializable("historyInfo", (InquiryTaskHistoryInfo) historyList.get(position));
					intent.putExtras(extras);
					context.startActivity(intent);
				}
			}
		});
		// Starts the first load at once through the refresh handler set above.
		mClassicPtrLayout.autoRefresh();
	}
	
	// 请求服务器端数据
	private class RequestCWSHistoryListTask extends
			AsyncTask<String, Void, InquiryTaskHistoryInfoSrvResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// Clearing the adapter first leaves the list empty during the request and after a
			// failure.
			mListView.setAdapter(null);
			mListView.setDividerHeight(0);
		}

		@Override
		protected InquiryTaskHistoryInfoSrvResponse doInBackground(
				String... params) {
			InquiryTaskHistoryInfoSrvRequest faultHistoryRequest = new InquiryTaskHistoryInfoSrvRequest();
			faultHistoryRequest.setMainId(mainId);
			faultHistoryRequest.setSheetId(sheetId);
			faultHistoryRequest.setOperateUserId(user.getUserId());
			// Starts as an empty response so every failure path can mark it and return it; the
			// method never returns null.
			InquiryTaskHistoryInfoSrvResponse response = new InquiryTaskHistoryInfoSrvResponse();
			// With no connection the service is not called and the message is "没有网络", which
			// onPostExecute shows as is because it matches none of its mapped messages.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					response = ServiceUtils.getBO(ITaskSheetProvideSrv.class)
							.inquiryTaskHistoryInfoSrv(MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), faultHistoryRequest);
				} catch (UndeclaredThrowableException e) {
					// The service proxy wraps its failure; the cause's message selects one of two
					// fixed messages, and any other cause becomes "网络异常".
					String error_msg = "";
					error_msg = e.getCause().getMessage();
					if ("连接超时".equals(error_msg)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(error_msg)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					// Any other exception is reported as a network error.
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
			} else {
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(
				InquiryTaskHistoryInfoSrvResponse result) {
			// Cleared and the refresh indicator stopped before either branch, so success and
			// failure both re-enable pulling and taps.
			isRequesting = false;
			mClassicPtrLayout.refreshComplete();
			if (result != null && result.getServiceFlag() != null
					&& result.getServiceFlag().equals("FALSE")) {
				// Error dialogs appear only when isShowing is true; otherwise the failure is
				// dropped without notice.
				if (isShowing) {
					// The three messages written by doInBackground map to user-facing texts; any
					// other message, such as "没有网络" or one sent by the server, is shown verbatim.
					if (result.getServiceMessage().equals("连接超时")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！",
								true, 1);
					} else if (result.getServiceMessage().equals("服务器异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试",
								true, 1);
					} else if (result.getServiceMessage().equals("网络异常")) {
						DialogUtil
								.getInstance()
								.showAlertConfirm(activity, "错误",
										"获取数据过程中发生错误，请稍后重试", true,
										1);
					} else {
						DialogUtil
								.getInstance()
								.showAlertConfirm(activity, "错误",
										result.getServiceMessage(), true,
										1);
					}
				}
			} else {
				// Any response not flagged "FALSE", including one with a null flag, is treated as
				// success.
				historyList = result.getOutputCollectionList();
				if(historyList!= null && historyList.size()>0){
					Adapter<InquiryTaskHistoryInfo> adapter = new Adapter<InquiryTaskHistoryInfo>(context, historyList,new int[] { R.layout.boco_item_wos_fws_history_list }) {
						@Override
						protected void convert(final AdapterHelper helper, final InquiryTaskHistoryInfo historyInfo) {
							final int position = helper.getPosition();
							// Type, user and time are only filled in when the type is non-empty;
							// otherwise they are cleared. The labels stay even when their value is null.
							if (historyInfo.getOperateType() != null && !"".equals(historyInfo.getOperateType())) {
								helper.setText(R.id.common_history_operate_type,
										"【" + DialogUtil.getInstance().splitFlag(historyInfo.getOperateType()) + "】");

								helper.setText(
										R.id.common_history_operate_user,
										historyInfo.getOperateUserId() == null ? "处理人:"
												: "处理人:"
														+ historyInfo.getOperateUserId());

								helper.setText(
										R.id.common_history_operate_time,
										historyInfo.getOperateTime() == null ? "操作时间:"
												: "操作时间:"
														+ DateUtil.datetimesToString(historyInfo.getOperateTime().getTime()));
							} else {
								helper.setText(R.id.common_history_operate_type, "");
								helper.setText(R.id.common_history_operate_user, "");
								helper.setText(R.id.common_history_operate_time, "");
							}

							// The first row, the top of the timeline, hides its head line (4 is
							// View.INVISIBLE, so it keeps its space), uses the light circle and
							// the title-bar color; later rows show both line views, a grey circle
							// and dark-grey text.
							if (position == 0) {
								helper.setVisible(R.id.common_history_head_line, 4);
								helper.setImageResource(R.id.common_history_circle, R.drawable.boco_wos_fws_history_light_circle);
								helper.setTextColor(R.id.common_history_operate_type,
										context.getResources().getColor(R.color.boco_back_titlebar));
								helper.setTextColor(R.id.common_history_operate_user,
										context.getResources().getColor(R.color.boco_back_titlebar));
								helper.setTextColor(R.id.common_history_operate_dept,
										context.getResources().getColor(R.color.boco_back_titlebar));
								helper.setTextColor(R.id.common_history_operate_time,
										context.getResources().getColor(R.color.boco_back_titlebar));
							} else {
								helper.setVisible(R.id.common_history_line_rl, View.VISIBLE);
								helper.setVisible(R.id.common_history_head_line, View.VISIBLE);
								helper.setImageResource(R.id.common_history_circle, R.drawable.boco_wos_fws_history_grey_circle);
								helper.setTextColor(R.id.common_history_operate_type,
										context.getResources().getColor(R.color.wos_dark_gray));
								helper.setTextColor(R.id.common_history_operate_user,
										context.getResources().getColor(R.color.wos_dark_gray));
								helper.setTextColor(R.id.common_history_operate_dept,
										context.getResources().getColor(R.color.wos_dark_gray));
								helper.setTextColor(R.id.common_history_operate_time,
										context.getResources().getColor(R.color.wos_dark_gray));
							}
						}
					};
					mListView.setAdapter(adapter);// 加载数据
					mListView.setDividerHeight(0);
				}else{					
					// A null or empty list keeps the cleared adapter and only shows a notice.
					DialogUtil.getInstance().showAlertConfirm(activity, "提示",
							"暂时没有流转信息！", true, 3);
				}
			}
		}
	}
}
