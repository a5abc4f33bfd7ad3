/*
 * Shows the details of one fault work sheet and launches the operations that can be done on it.
 * onCreate takes the sheet ids from the serialized "ws" extra, builds the title bar, the toolbar
 * buttons and a pull-to-refresh list, and then starts a refresh. Each refresh runs
 * RequestWsDetailTask, which calls the fault sheet service off the UI thread. On success it
 * replaces the pull list with a plain ListView and stores the operation codes that the action
 * button later offers. Choosing an operation writes the detail and user into the shared extras
 * bundle and opens that operation's screen. sendCheck runs a second task that creates a check
 * sheet; the flags isRequesting, isRequest and isShowing, shared by listeners and tasks, block
 * duplicate requests and keep dialogs from opening while paused.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultsendchecksheetinfosrv.ImportFaultSendCheckSheetInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultsendchecksheetinfosrv.ImportFaultSendCheckSheetInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.commonui.actionsheet.view.ActionSheet;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.fault.adapter.FWSDetailAdapter;
import com.welrarix.std.mobileom.worksheet.history.activity.WorkSheetHistoryList;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class FWSDetail extends BaseAct {
	/**
	 * Alias for the activity, so anonymous listeners and inner tasks can reach it where a plain
	 * this would refer to the inner object.
	 */
	private Activity context = this;

	private RelativeLayout parentLayout;
	/**
	 * Only one of plv and lv is attached to parentLayout at a time: plv while loading or after a
	 * failure, and lv after a successful load.
	 */
	private PullListView plv;
	private ListView lv;

	/**
	 * Holds either a one-entry placeholder with blank fields or the list returned by the service.
	 */
	private ArrayList<InquiryFaultDetailInfo> displayList;
	/**
	 * First element of the last successful response and null until then; it is handed to every
	 * operation screen and updated by the check-sheet task.
	 */
	private InquiryFaultDetailInfo wsDetail;
	private FWSDetailAdapter wsDetailAdapter;
	/**
	 * Rebuilt on each press of the action button and kept here so that the back action and onPause
	 * can dismiss it.
	 */
	private ActionSheet as;

	/**
	 * Only one of these three is filled, chosen by wsState.
	 */
	private PageInquiryFaultTodoListInfo todoFault;
	private PageInquiryFaultFinishListInfo finishFault;
	private PageInquiryFaultTodoListInfo inquiryFault;
	private String operateUserId;
	private String operateUserName;
	/**
	 * taskOwner is set only for wsState 0 and 2, so for finished sheets it stays null and none of
	 * the owner ids checked in onPostExecute can match.
	 */
	private String mainId, sheetId, taskId, taskOwner;
	private int wsState;
	private boolean isAccBac;
	/**
	 * Comma-separated numeric operation codes from the detail; while this is null or empty the
	 * action button shows nothing.
	 */
	private String operateTypeStrs;
	/**
	 * The launching intent's own bundle, reused and changed for the history and operation screens,
	 * so keys added by one launch are still present for later ones.
	 */
	private Bundle extras;
	/**
	 * Task status text; it goes to every adapter and is sent as the task name of the check-sheet
	 * request.
	 */
	String wsstate = "";
	private ProgressHUD hud;
	/**
	 * Guards RequestFaultSendCheckSheetTask; true from its onPreExecute until its onPostExecute.
	 */
	private boolean isRequest = false;
	
	/**
	 * True from onPreExecute to onPostExecute of the detail task; the reload and history buttons
	 * ignore clicks while it is set.
	 */
	private boolean isRequesting;
	/**
	 * False between onPause and onResume; error dialogs are shown only while it is true.
	 */
	private boolean isShowing;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WSActivityStackManager.getInstance().pushActivity(this.context);
		

		isShowing = true;
		// Without extras every id stays null, and the request would be sent with null ids.
		if (this.getIntent().getExtras() != null) {
			extras = this.getIntent().getExtras();
			wsState = extras.getInt("wsState");
			isAccBac = extras.getBoolean("isAccBac");
			// The operating user comes from the application object, not from the intent.
			BocoApp2 APP = BocoApp2.getApplication2();
			User user = APP.getUser();
			operateUserId = user.getUserId();
			operateUserName = user.getUserName();
			// wsState 2 uses the same serialized type as 0 and also reads taskOwner; other values
			// leave every id null.
			if (wsState == 0) {// 代办
				todoFault = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
				mainId = todoFault.getMainId();
				sheetId = todoFault.getSheetId();
				taskId = todoFault.getTaskId();
				wsstate = todoFault.getTaskStatus();
				taskOwner = todoFault.getTaskOwner();
			} else if (wsState == 1) {// 已办
				finishFault = (PageInquiryFaultFinishListInfo) extras.getSerializable("ws");
				mainId = finishFault.getMainId();
				sheetId = finishFault.getSheetId();
				taskId = finishFault.getTaskId();
				wsstate = finishFault.getTaskStatus();
			}else if (wsState == 2) {
				inquiryFault = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
				mainId = inquiryFault.getMainId();
				sheetId = inquiryFault.getSheetId();
				taskId = inquiryFault.getTaskId();
				wsstate = inquiryFault.getTaskStatus();
				taskOwner = inquiryFault.getTaskOwner();
			}
		}
		
		
		Log.i("", "-------------阶段-------------"+wsstate);

		setContentView(R.layout.worksheet_mobileom_ws_detail);
		parentLayout = (RelativeLayout) findViewById(R.id.mobileom_ws_detail_parent);
        
		InitActionBar(R.id.mobileom_ws_list_actionbar);
		ab.setTitle(this.getString(R.string.mobileom_ws_detail));

		// Behaves like onKeyDown for back: it dismisses the sheet and then either finishes, or
		// opens FWSList with isSearch false when isAccBac is set, in which case this activity
		// stays open.
		ab.addLeftAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {

				if (as != null) {
					as.dismiss();
				}
				if (!isAccBac) {
					context.finish();
				}else {
					Bundle extras = new Bundle();
					extras.putBoolean("isSearch", false);
					Intent intent = new Intent(context, FWSList.class);
					intent.putExtras(extras);
					context.startActivity(intent);
				}
			}

			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
		});
		// Opens FWSBaike with the operating user and the sheet id.
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				Intent intent = new Intent(context,FWSBaike.class);
				intent.putExtra("operateUserId", operateUserId);
				intent.putExtra("operateUserName", operateUserName);
				intent.putExtra("sheetId", sheetId);
				
				startActivity(intent);
			}

			@Override
			public String setText() {

				return "百科";
			}
		});


		Button reloadBtn = (Button) findViewById(R.id.mobileom_ws_detail_reload);
		// A reload detaches the success ListView and puts plv back before pullToRefresh fires
		// onRefresh. The getParent check is needed because adding a view that already has a parent
		// throws.
		reloadBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!isRequesting){
					if (lv != null) {
						parentLayout.removeView(lv);
					}
					if (plv.getParent() == null) {
						parentLayout.addView(plv);
					}
					plv.pullToRefresh();
				}
			}
		});

		Button historyBtn = (Button) findViewById(R.id.mobileom_ws_detail_history);
		// Writes mainId and sheetId into the shared extras bundle itself, so those keys stay for
		// any later launch that uses it.
		historyBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!isRequesting){
					Bundle extras = FWSDetail.this.extras;
					extras.putString("mainId", mainId);
					extras.putString("sheetId", sheetId);
					Intent intent = new Intent(context, WorkSheetHistoryList.class);
					intent.putExtras(extras);
					context.startActivity(intent);
				}
			}
		});

		// initActionMapping must run before getActionMaping_z is used to look up a label by
		// operation code.
		final OperateMapping otem = new OperateMapping();
		otem.initActionMapping();

		Button opBtn = (Button) findViewById(R.id.mobileom_ws_detail_action);
		// Only a supervisorType of 1 hides the action button; a missing key reads as 0, so the
		// button stays visible.
		if(1 == extras.getInt("supervisorType")){
			opBtn.setVisibility(View.GONE);
		}else{
			opBtn.setVisibility(View.VISIBLE);
		}
		
		// Each press builds a new sheet with one item per code; for example "1,3,52" gives three
		// items whose labels come from the mapping for 1, 3 and 52.
		opBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				as = new ActionSheet(context);
				as.setTitle("操作");
				if (operateTypeStrs != null && !"".equals(operateTypeStrs)) {
					String[] operates = operateTypeStrs.split(",");

					for (int i = 0; i < operates.length; i++) {

						// Each entry must be a bare integer, since parseInt throws on spaces or
						// other text.
						final int num = Integer.parseInt(operates[i]);
						as.addMenuItem(context, otem.getActionMaping_z().get(
								num), new OnClickListener() {

							@Override
							public void onClick(View v) {
								WorkSheetOperatePo operate = new WorkSheetOperatePo(
										num, otem.getActionMaping_z().get(num));
								// Codes 1 and 2 open FWSAccRej, 3 and 15 FWSAssign, 4 to 6
								// FWSOperate, 7 and 8 FWSReply, 11 FWSDone, 16 WorkSheetExtension,
								// 27 and 28 FWSExtendedApproval, 52 FWSTranserT3Help and 53
								// FWST3FeedBack; any other code does nothing. Each target gets the
								// same keys and tells cases apart by "op".
								switch (operate.getOperateId()) {
								case 1:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t1 = new Intent(context, FWSAccRej.class);
									t1.putExtras(extras);
									context.startActivity(t1);
									break;
								case 2:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t2 = new Intent(context, FWSAccRej.class);
									t2.putExtras(extras);
									context.startActivity(t2);
									break;
								case 3:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t3 = new Intent(context, FWSAssign.class);
									t3.putExtras(extras);
									context.startActivity(t3);
									break;
								case 4:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t4 = new Intent(context, FWSOperate.class);
									t4.putExtras(extras);
									context.startActivity(t4);
									break;

								case 5:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t5 = new Intent(context, FWSOperate.class);
									t5.putExtras(extras);
									context.startActivity(t5);
									break;

								case 6:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t6 = new Intent(context, FWSOperate.class);
									t6.putExtras(extras);
									context.startActivity(t6);
									break;
								case 7:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t7 = new Intent(context, FWSReply.class);
									t7.putExtras(extras);
									context.startActivity(t7);
									break;
								case 8:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t8 = new Intent(context, FWSReply.class);
									t8.putExtras(extras);
									context.startActivity(t8);
									break;
								case 11:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t11 = new Intent(context, FWSDone.class);
									t11.putExtras(extras);
									context.startActivity(t11);
									break;

								case 15:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t15 = new Intent(context, FWSAssign.class);
									t15.putExtras(extras);
									context.startActivity(t15);
									break;

								case 16:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t16 = new Intent(context, WorkSheetExtension.class);
									t16.putExtras(extras);
									context.startActivity(t16);
									break;

								case 27:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t27 = new Intent(context, FWSExtendedApproval.class);
									t27.putExtras(extras);
									context.startActivity(t27);
									break;

								case 28:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t28 = new Intent(context, FWSExtendedApproval.class);
									t28.putExtras(extras);
									context.startActivity(t28);
									break;

								// Codes 52 and 53 also put mainId, sheetId and taskId into the
								// bundle, which the other cases do not.
								case 52:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("mainId", mainId);
									extras.putString("sheetId", sheetId);
									extras.putString("taskId", taskId);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t52 = new Intent( context, FWSTranserT3Help.class);
									t52.putExtras(extras);
									context.startActivity(t52);
									break;
									
								case 53:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail",wsDetail);
									extras.putString("mainId", mainId);
									extras.putString("sheetId", sheetId);
									extras.putString("taskId", taskId);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName",operateUserName);
									Intent t53 = new Intent( context, FWST3FeedBack.class);
									t53.putExtras(extras);
									context.startActivity(t53);
									break;

								default:
									break;
								}

							}
						});
					}

					// The sheet is shown only when at least one code exists, anchored to the
					// bottom center of the root layout.
					as.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});

		// The list is built in code and placed between the action bar and the toolbar with 10 and
		// 20 pixel margins; onPostExecute gives lv the same layout.
		plv = new PullListView(context);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		params.setMargins(10, 20, 10, 20);
		params.addRule(RelativeLayout.BELOW, R.id.mobileom_ws_list_actionbar);
		params.addRule(RelativeLayout.ABOVE, R.id.mobileom_ws_detail_toolbar);
		plv.setLayoutParams(params);
		plv.setDividerHeight(0);
		plv.setCacheColorHint(0);
		plv.setAlwaysDrawnWithCacheEnabled(true);
		// Starts the detail task only when NetworkUtil reports a connection; otherwise it stops
		// the refresh animation at once and shows the placeholder and a dialog.
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				boolean flag = NetworkUtil.isConnectInternet(context);
				if (flag) {

					new RequestWsDetailTask().execute();

				} else {
					plv.onRefreshComplete();
					// The placeholder is one detail whose title and single alarm fields are empty
					// strings and whose completion limit is null, the same shape that onPreExecute
					// and the failure branch build.
					displayList = new ArrayList<InquiryFaultDetailInfo>();
					InquiryFaultDetailInfo tempWs = new InquiryFaultDetailInfo();
					AlarmInfo tempAlarm = new AlarmInfo();
					tempAlarm.setAlarmLevel("");
					tempAlarm.setMainEquipmentFactory("");
					tempAlarm.setMainAlarmDesc("");
					tempWs.setTitle("");
					tempWs.setSheetCompleteLimit(null);
					List<AlarmInfo> tempList = new ArrayList<AlarmInfo>();
					tempList.add(tempAlarm);
					tempWs.setAlarmInfoList(tempList);
					displayList.add(tempWs);
					// isRequesting is false here because no task was started.
					wsDetailAdapter = new FWSDetailAdapter(context, displayList,isRequesting,wsstate);
					plv.setAdapter(wsDetailAdapter);
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("错误");
						dialog.setMessage("无网络，请先打开网络");
						dialog.setPositiveButton("确定",new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				}
			}
		});
		// Attaching the list and calling pullToRefresh starts the first load as soon as the screen
		// opens.
		parentLayout.addView(plv);
		plv.pullToRefresh();

	}


	/**
	 * Loads the sheet detail. onPreExecute shows a placeholder in a loading state, doInBackground
	 * always returns a response object with failures marked by the flag "FALSE", and onPostExecute
	 * picks the failure or success view.
	 */
	private class RequestWsDetailTask extends
			AsyncTask<String, Void, InquiryFaultDetailInfoSrvResponse> {

		@Override
		protected void onPreExecute() {
			// Set before the adapter is built, so this placeholder adapter is created in the
			// loading state.
			isRequesting = true;
			
			displayList = new ArrayList<InquiryFaultDetailInfo>();
			InquiryFaultDetailInfo tempWs = new InquiryFaultDetailInfo();
			AlarmInfo tempAlarm = new AlarmInfo();
			tempAlarm.setAlarmLevel("");
			tempAlarm.setMainEquipmentFactory("");
			tempAlarm.setMainAlarmDesc("");
			tempWs.setTitle("");
			tempWs.setSheetCompleteLimit(null);
			List<AlarmInfo> tempList = new ArrayList<AlarmInfo>();
			tempList.add(tempAlarm);
			tempWs.setAlarmInfoList(tempList);
			displayList.add(tempWs);
			wsDetailAdapter = new FWSDetailAdapter(context, displayList,isRequesting,wsstate);
			plv.setAdapter(wsDetailAdapter);
		}

		@Override
		protected InquiryFaultDetailInfoSrvResponse doInBackground(
				String... params) {
			InquiryFaultDetailInfoSrvRequest faultDetailRequest = new InquiryFaultDetailInfoSrvRequest();
			faultDetailRequest.setOperateUserId(operateUserId);
			faultDetailRequest.setMainId(mainId);
			faultDetailRequest.setSheetId(sheetId);
			faultDetailRequest.setTaskId(taskId);
			// The same fixed centralize value is sent by the check-sheet request.
			faultDetailRequest.setIsCentralize("1030101");
			System.out.println(mainId+" "+sheetId+" "+taskId);
			// Created up front so the catch blocks have an object to mark as failed; on success
			// the service result replaces it.
			InquiryFaultDetailInfoSrvResponse faultDetailResponse = new InquiryFaultDetailInfoSrvResponse();
			try {
				// The client is initialized again before each lookup of the service.
				ServiceUtils.initClient();
				IFaultSheetProvideSrv aSer = ServiceUtils
						.getBO(IFaultSheetProvideSrv.class);
				faultDetailResponse = aSer.inquiryFaultDetailInfoSrv(
						MsgHeaderProducer.produce(operateUserId, operateUserName),
						faultDetailRequest);
			} catch (UndeclaredThrowableException ex) {
				// A dynamic proxy wraps checked exceptions in UndeclaredThrowableException, so the
				// cause is examined. String.valueOf turns a null message into "null", which falls
				// to the generic network error.
				String message = String.valueOf(ex.getCause().getMessage());
				if (message.equals("连接超时")) {
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("连接超时");
				} else if (message.equals("服务器异常")) {
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("服务器异常");
				} else {
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("网络异常");
				}
			} catch (Exception e) {
				// Any other exception is reported as the generic network error.
				faultDetailResponse.setServiceFlag("FALSE");
				faultDetailResponse.setServiceMessage("网络异常");
			}
			return faultDetailResponse;
		}

		@Override
		protected void onPostExecute(InquiryFaultDetailInfoSrvResponse result) {
			// Cleared before either adapter is built, so both the failure and the success adapters
			// are created outside the loading state.
			isRequesting = false;
			plv.onRefreshComplete();
			// Any response whose flag is not "FALSE" is treated as success, including one with no
			// flag value set to "TRUE".
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				displayList = new ArrayList<InquiryFaultDetailInfo>();
				InquiryFaultDetailInfo tempWs = new InquiryFaultDetailInfo();
				AlarmInfo tempAlarm = new AlarmInfo();
				tempAlarm.setAlarmLevel("");
				tempAlarm.setMainEquipmentFactory("");
				tempAlarm.setMainAlarmDesc("");
				tempWs.setTitle("");
				tempWs.setSheetCompleteLimit(null);
				List<AlarmInfo> tempList = new ArrayList<AlarmInfo>();
				tempList.add(tempAlarm);
				tempWs.setAlarmInfoList(tempList);
				displayList.add(tempWs);
				wsDetailAdapter = new FWSDetailAdapter(context, displayList,isRequesting,wsstate);
				plv.setAdapter(wsDetailAdapter);
				
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					// The three internal messages are mapped to user-facing text; any other
					// message from the service is shown unchanged.
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					}
					else if(result.getServiceMessage().equals("服务器异常")){
						dialog.setMessage("服务器连接失败，请稍后重试");
					}
					else if(result.getServiceMessage().equals("网络异常")){
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}
					else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
			} else {
				if (plv != null) {
					// A new ListView is created on every success; the reload button removes it
					// again before refreshing.
					parentLayout.removeView(plv);
				}
				lv = new ListView(context);
				LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				params.setMargins(10, 20, 10, 20);
				params.addRule(RelativeLayout.BELOW, R.id.mobileom_ws_list_actionbar);
				params.addRule(RelativeLayout.ABOVE, R.id.mobileom_ws_detail_toolbar);
				lv.setLayoutParams(params);
				lv.setDividerHeight(0);
				lv.setCacheColorHint(0);
				lv.setAlwaysDrawnWithCacheEnabled(true);
				parentLayout.addView(lv);

				// The service must return at least one entry, because the first is taken as
				// wsDetail and supplies the operation codes.
				displayList = (ArrayList<InquiryFaultDetailInfo>) result
						.getOutputCollectionList();
				wsDetailAdapter = new FWSDetailAdapter(context, displayList,isRequesting,wsstate);
				lv.setAdapter(wsDetailAdapter);
				wsDetail = result.getOutputCollectionList().get(0);
				operateTypeStrs = wsDetail.getOperateTypeList();
				
				Log.i("", "-------wsDetail.getReserved5()-------"+wsDetail.getReserved5());
				
				Log.i("", "-------operateTypeStrs1-------"+operateTypeStrs);
				// The owner filter runs only when Reserved5 is set, taskOwner is one of the nine
				// listed ids, and codes exist.
				if(wsDetail.getReserved5() != null){
					// 对以下任务驱动人去掉操作 "2"
					if (("8a43ed0147fc785a0147fcc6be4a737f".equals(taskOwner) || 
							"8a43ed01438a000101439e025396124e".equals(taskOwner) || 
							"8a43ed01437cb71c01438971560e0749".equals(taskOwner) ||
							"8a43ed0245fb91170145fe8c12095f41".equals(taskOwner) ||
							"8a43ed0246ed664b0146f5ce069b3ff7".equals(taskOwner) ||
							"8a43ed0245cb00f00145d9c70d8d2ff6".equals(taskOwner) ||
							"828081904187621d0141876e91960018".equals(taskOwner) ||
							"8a43ed0245fb9117014603e39d7c6e24".equals(taskOwner) ||
							"8a43ed0246c6bdeb0146cbd6aaef29c2".equals(taskOwner) 
							)
							&& operateTypeStrs != null && !"".equals(operateTypeStrs)) {
						// Keeps every code except "2" and adds a comma after each, so "1,2,3"
						// becomes "1,3," and then "1,3" once the last comma is cut.
						String[] operates = operateTypeStrs.split(",");
						StringBuilder sb = new StringBuilder();
						for( int i=0;i< operates.length; i++ ){
							if(!"2".equals(operates[i])){
								sb.append(operates[i]+",");
							}
						}
						
						String str = sb.toString();
						// If every entry was "2" the builder stays empty, and the original string,
						// "2" included, is kept.
						if(!str.isEmpty()){
							str = str.substring(0, str.length()-1);
							operateTypeStrs = str;
							// Written back into wsDetail so the operation screens receive the
							// filtered codes too.
							wsDetail.setOperateTypeList(operateTypeStrs);	
						}
					}
				}
				Log.i("", "-------operateTypeStrs2-------"+operateTypeStrs);
			}
		}

	}

	
	// 生成勘误工单请求
	private class RequestFaultSendCheckSheetTask extends AsyncTask<Void, Void, ImportFaultSendCheckSheetInfoSrvResponse>{

		/**
		 * Sends a request to create a check sheet for this work sheet. Because execute runs
		 * onPreExecute at once on the calling thread, isRequest is set before a second sendCheck
		 * call can start another task.
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			isRequest = true;
			hud = ProgressHUD.show(context, "生成勘误工单...", true,false,null);
		}

		@Override
		protected ImportFaultSendCheckSheetInfoSrvResponse doInBackground(
				Void... params) {
			// The role id comes from taskOwner and the task name from wsstate, both fixed in
			// onCreate.
			BocoApp2 APP = BocoApp2.getApplication2();
			User user = APP.getUser();
			ImportFaultSendCheckSheetInfoSrvRequest request = new  ImportFaultSendCheckSheetInfoSrvRequest();
			request.setMainId(mainId);
			request.setSheetId(sheetId);
			request.setIsCentralize("1030101");
			request.setOperateUserId(operateUserId);
			request.setOperateDeptId(user.getDeptId());
			request.setOperaterContact(user.getContact());
			request.setOperateRoleId(taskOwner);
			request.setTaskName(wsstate);
			Log.i("", "--------setTaskName----------"+wsstate+" setOperateRoleId"+ taskOwner);
			ImportFaultSendCheckSheetInfoSrvResponse response = new ImportFaultSendCheckSheetInfoSrvResponse();
			// The network is checked in the background here; without a connection the request is
			// never sent and its message is shown as-is by the else branch below.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
				try {
					ServiceUtils.initClient();
					IFaultSheetProvideSrv aSer = ServiceUtils.getBO(IFaultSheetProvideSrv.class);
					response = aSer.importFaultSendCheckSheetInfoSrv(MsgHeaderProducer.produce(operateUserId, operateUserName), request);
				}catch (UndeclaredThrowableException ex) {
					String message = String.valueOf(ex.getCause().getMessage());
					if (message.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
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
		protected void onPostExecute(ImportFaultSendCheckSheetInfoSrvResponse result) {
			super.onPostExecute(result);
			isRequest = false;
			// The progress display is closed before any result is shown, whether the request
			// succeeded or failed.
			if(hud!=null){
				if(hud.isShowing()){
					hud.cancel();
				}
			}
			if (result != null && result.getServiceFlag().equals("FALSE")) {// 请求失败
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					}
					else if(result.getServiceMessage().equals("服务器异常")){
						dialog.setMessage("服务器连接失败，请稍后重试");
					}
					else if(result.getServiceMessage().equals("网络异常")){
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}
					else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				
			} else {  // 请求成功
				Toast.makeText(context, "已生成勘误工单！", Toast.LENGTH_SHORT).show();
				// On success the adapter hides its send control and the new sheet id is stored in
				// Reserved5 of the current detail.
				if(wsDetailAdapter!=null){
					wsDetailAdapter.hidSendCheck();
					wsDetail.setReserved5(result.getCommonCooperationSheetId());
				}
			}
			
		}
		
		
	}


	/**
	 * Starts at most one check-sheet task at a time; a call while one is running is ignored.
	 */
	public void sendCheck() {
		if(!isRequest){
			RequestFaultSendCheckSheetTask task = new RequestFaultSendCheckSheetTask();
			task.execute();
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first, non-repeated press of back is handled, in the same way as the left title
		// bar action; the event is then still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			if (!isAccBac) {
				context.finish();
			}else {
				Bundle extras = new Bundle();
				extras.putBoolean("isSearch", false);
				Intent intent = new Intent(context, FWSList.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		}

		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onPause() {
		super.onPause();
		// Results that arrive while the activity is paused open no dialog, and an open action
		// sheet is closed.
		isShowing = false;
		if (as != null) {
			as.dismiss();
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		// Dialogs are allowed again once the activity is back in the foreground.
		isShowing = true;
	}

}
