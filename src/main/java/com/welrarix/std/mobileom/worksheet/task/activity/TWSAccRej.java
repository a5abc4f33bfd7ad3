/*
 * Screen for accepting (operation id 1) or rejecting (id 2) a work-sheet task. onCreate reads the
 * chosen operation, the to-do row and the sheet detail from the launching intent's extras, and the
 * logged-in user from the application object, then fills the form and wires up a confirm action
 * and an operation drop-down. Confirm opens a dialog that starts SubmitTask, which builds the
 * accept or reject request from ws, user and the description field and calls the service off the
 * main thread. On success it opens a result screen and finishes. Other drop-down choices forward
 * the same extras, with op replaced, to another screen.
 */
package com.welrarix.std.mobileom.worksheet.task.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskrecinfosrv.ImportTaskRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskrejectinfosrv.ImportTaskRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetAccSuccess;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * 接单、驳回界面
 */
public class TWSAccRej extends BaseAct {
	
	// 上下文对象
	private Activity context;
	
	// 标志位，标志Activity是否在前台显示
	private boolean isShowing = false;
	
	// 提交标志位
	private boolean isSubmitting = false;
	
	/**
	 * Bundle from the launching intent. It is changed in place (op replaced, sheetId added) and
	 * handed on whole to the next screen, so every key passed in travels onward.
	 */
	private Bundle extras;
	/**
	 * Current operation. Its id selects the form variant in onCreate, the confirm branch, and the
	 * request SubmitTask sends. The drop-down replaces it.
	 */
	private WorkSheetOperatePo op;
	/**
	 * To-do row. It supplies the sheet, main and task ids for the title and for both requests.
	 */
	private PageInquiryTaskTodoListInfo ws;
	/**
	 * Sheet detail. Its comma-separated operateTypeList decides which entries the operation
	 * drop-down offers.
	 */
	private InquiryTaskDetailInfo wsDetail;
	private User user;
	/**
	 * Cached from user in onCreate. Both are used in the request body and in the message header of
	 * every submit.
	 */
	private String operateUserId;
	private String operateUserName;
	private MsgHeader mhr;
	
	private RelativeLayout parentLayout;
	/**
	 * Held so onPostExecute can dismiss the HUD that onPreExecute opened.
	 */
	private ProgressHUD submitingWindow;
	
	// 取消按钮监听
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};
	
	// 打开提交数据进度条
	private void openSubmitView(String tvStr) {
		// Called only from SubmitTask.onPreExecute, on the main thread.
		submitingWindow = ProgressHUD.show(context, tvStr, true, false,
				onCancelListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_tws_accrej);
		this.context = TWSAccRej.this;
		// Registers this screen with the shared worksheet activity stack.
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		// 保持自动填单的时候 不获得焦点 获得更好的体验
		TextView operateLavelTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject_label);
		// Focus is placed on a plain label so the description EditText does not take focus and
		// raise the keyboard when the screen opens.
		operateLavelTV.setFocusable(true);
		operateLavelTV.setFocusableInTouchMode(true);
		operateLavelTV.requestFocus();
		operateLavelTV.requestFocusFromTouch();
		
		/** ------- 获取前一activity传过来的参数－开始 ------- */
		extras = getIntent().getExtras();
		// The extras must carry "op", "ws" and "wsDetail". There is no null check, so a missing
		// key fails at the first use below.
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		ws = (PageInquiryTaskTodoListInfo) extras.getSerializable("ws");
		wsDetail = (InquiryTaskDetailInfo) extras.getSerializable("wsDetail");
		
		// Requires a logged-in user on the application object. Its id, name, dept and contact feed
		// both the form and the request.
		BocoApp2 APP = BocoApp2.getApplication2();
		user = APP.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		
		/** ------- 获取前一activity传过来的参数－结束 ------- */
		parentLayout = (RelativeLayout) findViewById(R.id.mobileom_ws_accrej_parent);
		titleTV = (TextView) findViewById(R.id.mobielom_fws_title);
		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_ws_operate_spinner);
		operatorTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		deptTV = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
		phoneTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
		descET = (EditText) findViewById(R.id.mobileom_fws_detail_regectreson);
		
		titleTV.setText(ws.getSheetId());
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText(user.getDeptName());
		phoneTV.setText(user.getContact());
		descLabelTV = (TextView) findViewById(R.id.mobielom_fws_detail_desc_label);
		descHintTV = (TextView) findViewById(R.id.mobileom_fws_detail_desc_hint);
		// Id 1 hides the whole description block. Id 2 keeps it and marks it required with a "*"
		// hint. Any other id leaves the layout defaults.
		if (op.getOperateId() == 1) {
			descLabelTV.setVisibility(View.GONE);
			descHintTV.setVisibility(View.GONE);
			descET.setVisibility(View.GONE);
		} else if (op.getOperateId() == 2) {
			descLabelTV.setText("驳回理由:");
			descHintTV.setVisibility(View.VISIBLE);
			descHintTV.setText("*");
			descET.setHint("请填写驳回理由");
		}
		InitActionBar(op.getOperateName(), R.id.mobileom_ws_actionbar);
		// Title-bar confirm action. What it does depends on op as it stands at click time, not at
		// creation, since the drop-down can change op.
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}

			@Override
			public void onClick() {
				// Accept has no required input, so it goes straight to a confirmation dialog.
				if (op.getOperateId() == 1) {
					// Dialogs open only while the activity is resumed, which avoids showing a
					// window for a paused screen.
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("确定提交操作？");
						dialog.setPositiveButton("确定",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										// A new SubmitTask is made each time because an AsyncTask
										// instance can be executed only once.
										new SubmitTask().execute();
									}
								});
						dialog.setMyNegativeButton("取消",
								new android.view.View.OnClickListener() {
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				} else if (op.getOperateId() == 2) {
					// Reject needs a non-empty reason. The text is not trimmed, so a reason of
					// only spaces counts as filled.
					if (descET.getText().toString() == null
							|| "".equals(descET.getText().toString())) {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先填写驳回理由");
							dialog.setPositiveButton("确定",
									new android.view.View.OnClickListener() {

										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
							dialog.show();
						}
					} else {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("确定提交操作？");
							dialog.setPositiveButton("确定",
									new android.view.View.OnClickListener() {

										@Override
										public void onClick(View v) {
											dialog.dismiss();
											new SubmitTask().execute();
										}
									});
							dialog.setMyNegativeButton("取消",
									new android.view.View.OnClickListener() {
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
							dialog.show();
						}
					}
				}
			}
		});
		// Opens a drop-down of the operations allowed for this sheet, built fresh on each click.
		operateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, "1,2,3" gives three entries. Ids with no branch below (such as
				// "11") are skipped. An empty string splits into one empty token, which matches
				// nothing and yields an empty menu.
				String[] operateLists = wsDetail.getOperateTypeList().split(",");
				if (operateLists != null && operateLists.length > 0) {
					View menuView = context.getLayoutInflater().inflate(
							R.layout.worksheet_mobileom_ws_popup_menu, null);
					ListView lv = (ListView) menuView
							.findViewById(R.id.mobileom_popup_menu_list);
					List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
					for (String operateId : operateLists) {
						if (operateId.equals("1")) {
							operateList.add(new WorkSheetOperatePo(1, "接单（确认受理）"));
						} else if (operateId.equals("2")) {
							operateList.add(new WorkSheetOperatePo(2, "驳回"));
						} else if (operateId.equals("3")) {
							operateList.add(new WorkSheetOperatePo(3, "分派"));
						} else if (operateId.equals("4")) {
							operateList.add(new WorkSheetOperatePo(4, "处理回复通过"));
						} else if (operateId.equals("5")) {
							operateList.add(new WorkSheetOperatePo(5, "处理回复不通过"));
						} else if (operateId.equals("6")) {
							operateList.add(new WorkSheetOperatePo(6, "阶段回复"));
						} else if (operateId.equals("7")) {
							operateList.add(new WorkSheetOperatePo(7, "分派回复"));
						} else if (operateId.equals("8")) {
							operateList.add(new WorkSheetOperatePo(8, "回复建单人"));
						} else if (operateId.equals("9")) {
							operateList.add(new WorkSheetOperatePo(9, "审核通过"));
						} else if (operateId.equals("10")) {
							operateList.add(new WorkSheetOperatePo(10, "质检"));
						} else if (operateId.equals("14")) {
							operateList.add(new WorkSheetOperatePo(14, "回复"));
						} else if (operateId.equals("19")) {
							operateList.add(new WorkSheetOperatePo(19, "审核不通过"));
						}
					}
					OperateMenuAdapter adapter = new OperateMenuAdapter(
							operateList);
					lv.setAdapter(adapter);
					// The popup matches the spinner's width. Being focusable plus having a
					// background drawable lets a touch outside, or Back, dismiss it.
					menuWindow = new PopupWindow(menuView, v.getWidth(),
							ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);
				}
			}
		});
	}
	
	private TextView phoneTV;
	private TextView deptTV;
	private TextView operatorTV;
	private TextView czsjTV;
	private TextView titleTV;
	private SpinnerView operateSpinner;
	private TextView descLabelTV;
	private TextView descHintTV;
	private EditText descET;
	
	/**
	 * Kept as a field so the adapter's item click can close the popup.
	 */
	private PopupWindow menuWindow;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a submit is running, the first Back press is consumed so the screen cannot close
		// mid-request. All other keys use default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isSubmitting) {
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void onResume() {
		super.onResume();
		// Re-enables dialogs once the screen is in the foreground again.
		isShowing = true;
	}

	public void onPause() {
		super.onPause();
		// Cleared on pause so the confirm action shows no dialog while the screen is not visible.
		isShowing = false;
	}

	/**
	 * Adapter for the operation popup. Each row's click either reconfigures this screen or moves
	 * to the screen for the chosen operation.
	 */
	public class OperateMenuAdapter extends BaseAdapter {
		
		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(List<WorkSheetOperatePo> operateList) {
			this.operateList = operateList;
		}

		@Override
		public int getCount() {
			return this.operateList.size();
		}

		@Override
		public Object getItem(int position) {
			return this.operateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = context.getLayoutInflater().inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			final WorkSheetOperatePo opDetail = this.operateList.get(position);
			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup is closed first, whatever is chosen.
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					// Picking the operation already in force changes nothing.
					if (operate.getOperateId() != op.getOperateId()) {
						switch (operate.getOperateId()) {
						// Switching to accept sets the reject-field texts back to their neutral
						// form, then hides the whole description block. Case 2 therefore has to
						// make it visible again.
						case 1:
							op = new WorkSheetOperatePo(1, "接单（确认受理）");
							// op is written back into extras too, so a later forward or result
							// screen sees the current choice.
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							descLabelTV.setText("操作描述:");
							descHintTV.setVisibility(View.GONE);
							descET.setHint("请填写操作描述");
							descLabelTV.setVisibility(View.GONE);
							descHintTV.setVisibility(View.GONE);
							descET.setVisibility(View.GONE);
							break;
						case 2:
							// These must be shown again explicitly, because onCreate or case 1 may
							// have hidden them.
							descLabelTV.setVisibility(View.VISIBLE);
							descHintTV.setVisibility(View.VISIBLE);
							descET.setVisibility(View.VISIBLE);
							op = new WorkSheetOperatePo(2, "驳回");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							descLabelTV.setText("驳回理由:");
							descHintTV.setVisibility(View.VISIBLE);
							descHintTV.setText("*");
							descET.setHint("请填写驳回理由");
							break;
						// From here on, each case stores the new op in extras, passes the whole
						// bundle to the matching screen, and finishes this one, so Back does not
						// return here.
						case 3:
							op = new WorkSheetOperatePo(3, "分派");
							extras.putSerializable("op", op);
							Intent intent = new Intent(context, TWSAssign.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 4:
							op = new WorkSheetOperatePo(4, "处理回复通过");
							extras.putSerializable("op", op);
							Intent intent4 = new Intent(context, TWSOperate.class);
							intent4.putExtras(extras);
							context.startActivity(intent4);
							context.finish();
							break;
						case 5:
							op = new WorkSheetOperatePo(5, "处理回复不通过");
							extras.putSerializable("op", op);
							Intent intent5 = new Intent(context, TWSOperate.class);
							intent5.putExtras(extras);
							context.startActivity(intent5);
							context.finish();
							break;
						case 6:
							op = new WorkSheetOperatePo(6, "阶段回复");
							extras.putSerializable("op", op);
							Intent intent6 = new Intent(context, TWSOperate.class);
							intent6.putExtras(extras);
							context.startActivity(intent6);
							context.finish();
							break;
						case 7:
							op = new WorkSheetOperatePo(7, "分派回复");
							extras.putSerializable("op", op);
							Intent intent7 = new Intent(context, TWSReply.class);
							intent7.putExtras(extras);
							context.startActivity(intent7);
							context.finish();
							break;
						case 8:
							op = new WorkSheetOperatePo(8, "回复建单人");
							extras.putSerializable("op", op);
							Intent intent8 = new Intent(context, TWSReply.class);
							intent8.putExtras(extras);
							context.startActivity(intent8);
							context.finish();
							break;
						case 9:
							op = new WorkSheetOperatePo(9, "审核通过");
							extras.putSerializable("op", op);
							Intent intent9 = new Intent(context, TWSVerify.class);
							intent9.putExtras(extras);
							context.startActivity(intent9);
							context.finish();
							break;
						case 14:
							op = new WorkSheetOperatePo(14, "回复");
							extras.putSerializable("op", op);
							Intent intent14 = new Intent(context, TWSReply.class);
							intent14.putExtras(extras);
							context.startActivity(intent14);
							context.finish();
							break;
						case 19:
							op = new WorkSheetOperatePo(19, "审核不通过");
							extras.putSerializable("op", op);
							Intent intent19 = new Intent(context, TWSVerify.class);
							intent19.putExtras(extras);
							context.startActivity(intent19);
							context.finish();
							break;
						default:
							break;
						}
					}
				}
			});
			return view;
		}

	}

	/**
	 * Sends the accept or reject request. It runs the service call on a background thread and
	 * reports the result on the main thread.
	 */
	private class SubmitTask extends
			AsyncTask<Void, Void, CommonSheetResponse> {

		@Override
		protected void onPreExecute() {
			// Set before the HUD opens, so Back is blocked for the whole submit.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			CommonSheetResponse output = new CommonSheetResponse();
			boolean isConnect = true;
			// Connectivity is checked first. When offline, no call is made and a FALSE response
			// with a no-network message is returned.
			isConnect = NetworkUtil.isConnectInternet(context);
			if (isConnect) {
				try {
					// Only ids 1 and 2 send a request. Any other id returns the fresh, unfilled
					// response.
					if (op.getOperateId() == 1) {
						ImportTaskRecInfoSrvRequest input = new ImportTaskRecInfoSrvRequest();
						input.setOperateType(op.getOperateId());
						input.setSheetId(ws.getSheetId());
						input.setMainId(ws.getMainId());
						input.setTaskId(ws.getTaskId());
						input.setOperateUserId(operateUserId);
						input.setOperateDeptId(user.getDeptId());
						input.setOperaterContact(user.getContact());
						input.setDealDesc(descET.getText().toString());
						// The client is initialised right before each service lookup.
						ServiceUtils.initClient();
						output = ServiceUtils
								.getBO(ITaskSheetProvideSrv.class)
								.importTaskRecInfoSrv(
										MsgHeaderProducer.produce(operateUserId, operateUserName),
										input);
					} else if (op.getOperateId() == 2) {
						ImportTaskRejectInfoSrvRequest input = new ImportTaskRejectInfoSrvRequest();
						input.setOperateType(op.getOperateId());
						input.setSheetId(ws.getSheetId());
						input.setMainId(ws.getMainId());
						input.setTaskId(ws.getTaskId());
						input.setOperateUserId(operateUserId);
						input.setOperateDeptId(user.getDeptId());
						input.setOperaterContact(user.getContact());
						input.setDealDesc(descET.getText().toString());
						ServiceUtils.initClient();
						output = ServiceUtils
								.getBO(ITaskSheetProvideSrv.class)
								.importTaskRejectInfoSrv(
										MsgHeaderProducer.produce(operateUserId, operateUserName),
										input);
					}
				} catch (UndeclaredThrowableException ex) {
					String errorMessage = ex.getCause().getMessage();
					if("连接超时".equals(errorMessage)){
						output.setServiceFlag("FALSE");
						output.setServiceMessage("连接超时");
					}else if("服务器异常".equals(errorMessage)){
						output.setServiceFlag("FALSE");
						output.setServiceMessage("服务器异常");
					}else {
						output.setServiceFlag("FALSE");
						output.setServiceMessage("网络异常");
					}
				} catch (Exception ex) {
					output.setServiceFlag("FALSE");
					output.setServiceMessage("网络异常");
				}
			} else {
				output.setServiceFlag("FALSE");
				output.setServiceMessage("没有网络");
			}
			// On every failure path above, serviceFlag is "FALSE" with a message, so the caller
			// always receives a response object.
			return output;
		}

		@Override
		protected void onPostExecute(CommonSheetResponse result) {
			// Dismissed only if it exists and is still showing, so a HUD that is already gone is
			// not dismissed twice.
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			// Reset before the result is checked, so Back works again even when the submit failed.
			isSubmitting = false;
			// The screen navigates only when getIsShowView returns true. Otherwise it stays open,
			// and confirm can be pressed again to retry.
			if (WorkSheetSendParam.getIsShowView(result, context)) {
				Intent intent;
				// Accept leads to the acceptance result screen. Reject, and any other id, leads to
				// the general operation result screen. Both receive the same extras.
				if (op.getOperateId() == 1) {
					intent = new Intent(context, WorkSheetAccSuccess.class);
					extras.putString("sheetId", "");
					intent.putExtras(extras);
				} else {
					intent = new Intent(context, WorkSheetOperateSuccess.class);
					extras.putString("sheetId", "");
					intent.putExtras(extras);
				}
				context.startActivity(intent);
				// Finished after starting the result screen, so Back from there skips this form.
				context.finish();
			}
		}
	}
}
