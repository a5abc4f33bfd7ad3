/*
 * Shows the details of one complaint work sheet and lets the user act on it. onCreate reads the
 * chosen sheet from the intent and the current user from the application, then builds the screen
 * and triggers a pull refresh. The refresh listener either runs RequestWsDetailTask or, when
 * offline, shows a placeholder row and an error dialog. The task queries the remote complaint
 * sheet service in the background. On success it swaps the pull list for a plain list and stores
 * the first returned entry with its comma-separated operation ids, which the action button turns
 * into menu items that each open a matching operation screen.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPersonResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv.PageInquiryComplainFinishListInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
import com.welrarix.commonui.actionsheet.view.ActionSheet;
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
import com.welrarix.std.mobileom.worksheet.complain.adapter.CWSDetailAdapter;
import com.welrarix.std.mobileom.worksheet.history.activity.WorkSheetHistoryList;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity pushed onto WSActivityStackManager when created; all request and view state lives in
 * instance fields that the anonymous listeners, the inner task and the lifecycle methods read and
 * write.
 */
public class CWSDetail extends BaseAct {
	private Activity context = this;
	/**
	 * True from onPreExecute until onPostExecute of the detail task; while true the reload and
	 * history buttons ignore taps, and its current value is handed to each new adapter.
	 */
	private boolean isRequesting;
	/**
	 * True while the activity is in the foreground (set in onCreate and onResume, cleared in
	 * onPause); error dialogs are only built when it is true.
	 */
	private boolean isShowing;
	private String sheetId;
	private String operateUserId;
	private String operateUserName;
	private String mainId;
	private String taskId;
	private int wsState;
	/**
	 * Comma-separated operation ids taken from the first detail entry after a successful request,
	 * for example "1,3,15"; it stays null until then, so the action button shows nothing before
	 * data arrives.
	 */
	private String operateTypeStrs;
	private CWSDetailAdapter wsDetailAdapter;

	private PullListView plv;
	private ListView lv;
	private List<InquiryComplainDetailPerson> displayList;
	/**
	 * The intent's own bundle, which the history and operation handlers write into, so keys such
	 * as "op" and "wsDetail" accumulate across taps and are passed on to later screens.
	 */
	private Bundle extras;
	private PageInquiryComplainTodoListInfo todoFault;
	private PageInquiryComplainFinishListInfo finishFault;
	private PageInquiryComplainTodoListInfo inquiryFault;
	private ActionSheet as;
	private RelativeLayout parentLayout;
	/**
	 * First entry of the last successful response; it is passed to the history and operation
	 * screens and is null before any success.
	 */
	private InquiryComplainDetailPerson wsDetail;
	/**
	 * Controls back navigation in both the title bar and onKeyDown: false finishes this screen,
	 * true opens CWSList with isSearch set to false.
	 */
	private boolean isAccBac;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WSActivityStackManager.getInstance().pushActivity(context);
		
		this.isShowing = true;
		// 获取选定工单和其它参数
		if (getIntent().getExtras() != null) {
			extras = getIntent().getExtras();//bundle
			wsState = extras.getInt("wsState");
			isAccBac = extras.getBoolean("isAccBac");
			BocoApp2 APP = BocoApp2.getApplication2();//直接获取的进程中的唯一一个公共的运行空间
			User user = APP.getUser();
			operateUserId = user.getUserId();
			operateUserName = user.getUserName();
			if (wsState == 0) {
				todoFault = (PageInquiryComplainTodoListInfo)extras.getSerializable("ws");
				mainId = todoFault.getMainId();
				sheetId = todoFault.getSheetId();
				taskId = todoFault.getTaskId();
			} else if (wsState == 1) {
				finishFault = (PageInquiryComplainFinishListInfo) extras.getSerializable("ws");
				mainId = finishFault.getMainId();
				sheetId = finishFault.getSheetId();
				taskId = finishFault.getTaskId();
			} else if (wsState == 2) {
				inquiryFault = (PageInquiryComplainTodoListInfo) extras.getSerializable("ws");
				mainId = inquiryFault.getMainId();
				sheetId = inquiryFault.getSheetId();
				taskId = inquiryFault.getTaskId();
			}
		}
		// 控件初始化
		setContentView(R.layout.worksheet_mobileom_ws_detail);
		parentLayout = (RelativeLayout) findViewById(R.id.mobileom_ws_detail_parent);
		InitActionBar(R.id.mobileom_ws_list_actionbar);
		ab.setTitle(getString(R.string.mobileom_ws_detail));
		ab.addLeftAction(new MyTitleBar.Action() {
			
			@Override
			public void onClick() {
				// Any open action sheet is dismissed before leaving, so it does not remain over
				// the window.
				if (as != null) {
					as.dismiss();
				}
				if (!isAccBac) {
					context.finish();
				} else {
					Bundle extras = new Bundle();
					extras.putBoolean("isSearch", false);
					Intent intent = new Intent(context, CWSList.class);
					intent.putExtras(extras);
					context.startActivity(intent);
				}
			}

			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}

		});
		Button reloadBtn = (Button) findViewById(R.id.mobileom_ws_detail_reload);
		reloadBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isRequesting) {
					// After a successful load the plain list replaces the pull list, so a reload
					// first removes it, re-attaches the pull list only if it is detached, and then
					// starts a new pull refresh.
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
		historyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isRequesting) {
					// historyExtras is the same Bundle object as extras, not a copy, so mainId,
					// sheetId and wsDetail stay in it after the history screen is opened.
					Bundle historyExtras = extras;
					historyExtras.putString("mainId", mainId);
					historyExtras.putString("sheetId", sheetId);
					historyExtras.putSerializable("wsDetail", wsDetail);
					Intent intent = new Intent(context, WorkSheetHistoryList.class);
					intent.putExtras(historyExtras);
					context.startActivity(intent);

				}
			}
		});
		// 操作
		final OperateMapping otem = new OperateMapping();
		// Built once per onCreate and shared by every menu and item handler below, which look up
		// labels by operation id through getActionMaping_z.
		otem.initActionMapping();

		Button opBtn = (Button) findViewById(R.id.mobileom_ws_detail_action);
		opBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				as = new ActionSheet(context);
				as.setTitle("操作");
				// With no operation ids the sheet is created but never shown.
				if (operateTypeStrs != null && !operateTypeStrs.equals("")) {
					String[] operates = operateTypeStrs.split(",");
					for (int i = 0; i < operates.length; i++) {
						// Each id must parse as an int, and a non-numeric entry throws
						// NumberFormatException here. For "1,3,15", three items are added,
						// labelled with the mapping's text for ids 1, 3 and 15.
						final int num = Integer.parseInt(operates[i]);
						as.addMenuItem(context, otem.getActionMaping_z().get(num), new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								final WorkSheetOperatePo operate;
								operate = new WorkSheetOperatePo(num, otem.getActionMaping_z().get(num));
								// Ids map to screens as follows: 1 and 2 open CWSAccRej, 3 opens
								// CWSAssign, 4 to 6 open CWSOperate, 7, 8 and 11 open CWSReply, 10
								// and 12 open CWSCheckOperate, and 15 opens CWSTurnOver, while any
								// other id does nothing. Each case stores the operation and
								// wsDetail in the shared extras before starting the screen.
								switch (operate.getOperateId()) {
								case 1:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent1 = new Intent(context, CWSAccRej.class);
									intent1.putExtras(extras);
									context.startActivity(intent1);
									break;
								case 2:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent2 = new Intent(context, CWSAccRej.class);
									intent2.putExtras(extras);
									context.startActivity(intent2);
									break;
								case 3:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent3 = new Intent(context, CWSAssign.class);
									intent3.putExtras(extras);
									context.startActivity(intent3);
									break;
								case 4:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent4 = new Intent(context, CWSOperate.class);
									intent4.putExtras(extras);
									context.startActivity(intent4);
									break;
								case 5:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent5 = new Intent(context, CWSOperate.class);
									intent5.putExtras(extras);
									context.startActivity(intent5);
									break;
								case 6:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent6 = new Intent(context, CWSOperate.class);
									intent6.putExtras(extras);
									context.startActivity(intent6);
									break;
								case 7:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent7 = new Intent(context, CWSReply.class);
									intent7.putExtras(extras);
									context.startActivity(intent7);
									break;
								case 8:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent8 = new Intent(context, CWSReply.class);
									intent8.putExtras(extras);
									context.startActivity(intent8);
									break;
								case 10:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent10 = new Intent(context, CWSCheckOperate.class);
									intent10.putExtras(extras);
									context.startActivity(intent10);
									break;
								case 11:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent11 = new Intent(context, CWSReply.class);
									intent11.putExtras(extras);
									context.startActivity(intent11);
									break;
								case 12:
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									extras.putString("operateUserId", operateUserId);
									extras.putString("operateUserName", operateUserName);
									Intent intent12 = new Intent(context, CWSCheckOperate.class);
									intent12.putExtras(extras);
									context.startActivity(intent12);
									break;
								case 15: // 移交
									// Unlike the other cases, no operateUserId or operateUserName
									// is put here; any values left in extras by an earlier tap
									// remain.
									extras.putSerializable("op", operate);
									extras.putSerializable("wsDetail", wsDetail);
									Intent intent15 = new Intent(context, CWSTurnOver.class);
									intent15.putExtras(extras);
									context.startActivity(intent15);
									break;
								default:
									break;
								}

							}
						});

					}
					as.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});
		plv = new PullListView(context);// 新建ListView
		// Fills the area between the action bar and the bottom toolbar, with margins of 10 on the
		// sides and 20 at the top and bottom; the success branch builds the plain list with the
		// same rules.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		params.setMargins(10, 20, 10, 20);
		params.addRule(RelativeLayout.BELOW, R.id.mobileom_ws_list_actionbar);
		params.addRule(RelativeLayout.ABOVE, R.id.mobileom_ws_detail_toolbar);
		plv.setLayoutParams(params);
		plv.setDividerHeight(0);
		plv.setCacheColorHint(0);// setCacheColorHint设置拖动背景色为透明，避免拖动时的黑色背景
		plv.setAlwaysDrawnWithCacheEnabled(true);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				// 判断网络状态
				boolean flag = NetworkUtil.isConnectInternet(context);
				if (flag == true) {
					new RequestWsDetailTask().execute();// 建立异步任务

				} else if (flag == false) {
					// When offline the refresh indicator is stopped and a single blank placeholder
					// entry replaces the detail data, the same way onPreExecute and the failure
					// branch do it.
					plv.onRefreshComplete();
					displayList = new ArrayList<InquiryComplainDetailPerson>();
					InquiryComplainDetailPerson tempWs = new InquiryComplainDetailPerson();
					tempWs.setTitle("");
					tempWs.setSheetId("");
					tempWs.setSheetCompleteLimit(null);
					displayList.add(tempWs);
					wsDetailAdapter = new CWSDetailAdapter(context, displayList, isRequesting);
					plv.setAdapter(wsDetailAdapter);

					// Skipped while paused, so no dialog is created for an activity that is not in
					// the foreground.
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("错误");
						dialog.setMessage("无网络，请先打开网络");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
			}
		});
		parentLayout.addView(plv);
		// Triggered only after the refresh listener is set and the list is attached to the layout,
		// so the first load goes through the same onRefresh path as later reloads.
		plv.pullToRefresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press is handled, and repeats are ignored here. In
		// both branches the event is still passed on to the superclass afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (!isAccBac) {
				context.finish();

			} else {
				Bundle extras = new Bundle();
				extras.putBoolean("isSearch", false);
				Intent intent = new Intent(context, CWSList.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs one detail query: onPreExecute shows a placeholder, doInBackground calls the service,
	 * and onPostExecute chooses the failure or success layout. The result is never null, because
	 * doInBackground returns a response object on every path.
	 */
	private class RequestWsDetailTask extends AsyncTask<String, Void, InquiryComplainDetailPersonResponse> {
		@Override
		protected void onPreExecute() {
			// Set before the placeholder adapter is built, so that adapter receives true.
			isRequesting = true;
			displayList = new ArrayList<InquiryComplainDetailPerson>();
			InquiryComplainDetailPerson tempWs = new InquiryComplainDetailPerson();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			tempWs.setSheetCompleteLimit(null);
			displayList.add(tempWs);
			wsDetailAdapter = new CWSDetailAdapter(context, displayList, isRequesting);
			plv.setAdapter(wsDetailAdapter);
		}

		// protected在doInBackground()里面的一般是不能操作界面控件的
		protected InquiryComplainDetailPersonResponse doInBackground(String... params) {
			// 拼装客户端请求的入参Bo
			final InquiryComplainDetailInfoSrvRequest faultDetailRequest = new InquiryComplainDetailInfoSrvRequest();
			faultDetailRequest.setOperateUserId(operateUserId);
			faultDetailRequest.setMainId(mainId);
			faultDetailRequest.setSheetId(sheetId);
			faultDetailRequest.setTaskId(taskId);
			System.out.println(mainId+" "+sheetId+" "+taskId);

			InquiryComplainDetailPersonResponse faultDetailResponse = new InquiryComplainDetailPersonResponse();

			try {
				// The client is initialised on every request, before the service proxy is fetched
				// with getBO.
				ServiceUtils.initClient();

				IComplaintSheetProvideSrv addfaultSrv = ServiceUtils.getBO(IComplaintSheetProvideSrv.class);
				faultDetailResponse = addfaultSrv.inquiryComplainDetailInfoSrvPerson(
						MsgHeaderProducer.produce(operateUserId, operateUserName), faultDetailRequest);
			} catch (UndeclaredThrowableException ex) {
				String message = ex.getCause().getMessage();
				if ("连接超时".equals(message)) {
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("连接超时");
				} else if ("服务器异常".equals(message)) {
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("服务器异常");
				} else {
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("网络异常");
				}
			} catch (Exception e) {
				// Any other exception is reported the same way as an unrecognised network error.
				faultDetailResponse.setServiceFlag("FALSE");
				faultDetailResponse.setServiceMessage("网络异常");
			}

			return faultDetailResponse;

		}

		@Override
		protected void onPostExecute(InquiryComplainDetailPersonResponse result) {

			// 显示结果,释放屏幕，使用户可以操作
			isRequesting = false;
			// isRequesting is cleared just before this, so the adapters built below receive false
			// and the buttons respond again.
			plv.onRefreshComplete();

			// A response whose flag is exactly "FALSE" is treated as a failure; any other flag
			// value counts as success.
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				displayList = new ArrayList<InquiryComplainDetailPerson>();
				InquiryComplainDetailPerson tempWs = new InquiryComplainDetailPerson();
				tempWs.setTitle("");
				tempWs.setSheetId("");
				tempWs.setSheetCompleteLimit(null);
				displayList.add(tempWs);
				wsDetailAdapter = new CWSDetailAdapter(context, displayList, isRequesting);
				plv.setAdapter(wsDetailAdapter);

				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					// The three known failure texts are replaced by retry messages for timeout,
					// server connection failure and data errors; any other service message is
					// shown exactly as received.
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}

			} else {
				if (plv != null) {
					// The pull list is detached and a new plain list with the same layout rules
					// takes its place; the reload button reverses this swap.
					parentLayout.removeView(plv);
				}
				lv = new ListView(context);// 新建ListView
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				params.setMargins(10, 20, 10, 20);
				params.addRule(RelativeLayout.BELOW, R.id.mobileom_ws_list_actionbar);
				params.addRule(RelativeLayout.ABOVE, R.id.mobileom_ws_detail_toolbar);
				lv.setLayoutParams(params);
				lv.setDividerHeight(0);
				lv.setCacheColorHint(0);// setCacheColorHint设置拖动背景色为透明，避免拖动时的黑色背景
				lv.setAlwaysDrawnWithCacheEnabled(true);
				parentLayout.addView(lv);

				displayList = result.getOutputCollectionPersonList();
				wsDetailAdapter = new CWSDetailAdapter(context, displayList, isRequesting);
				lv.setAdapter(wsDetailAdapter);

				// The first entry supplies wsDetail and the operation ids for the action button;
				// an empty result list makes get(0) throw IndexOutOfBoundsException.
				wsDetail = result.getOutputCollectionPersonList().get(0);
				operateTypeStrs = wsDetail.getOperateTypeList();

			}

		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared so that a request finishing while paused shows no dialog; any open action sheet
		// is also closed.
		this.isShowing = false;
		if (as != null) {
			as.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables error dialogs once the activity is back in the foreground.
		this.isShowing = true;
	}

}
