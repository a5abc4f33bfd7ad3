/*
 * A screen where the signed-in user files a reply on a task work sheet and sends it to a remote
 * task-sheet service. onCreate reads the chosen operation, the sheet summary and the sheet detail
 * from the intent extras, fills in the user fields and wires the title-bar confirm action. That
 * action checks the measures text, asks for confirmation and starts SubmitTask, which calls the
 * service off the main thread and hands the response to WorkSheetSendParam. The operation spinner
 * opens a menu built from the sheet's allowed operation ids; picking one either relabels this
 * screen or opens another screen with the updated extras and closes this one. Two flags shared by
 * the callbacks gate dialogs and the back key.
 */
package com.welrarix.std.mobileom.worksheet.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.AttachInfo;
import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskfeedbackinfosrv.ImportTaskFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonui.wheelview.view.TimeWheelUI;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.Dictionary;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class TWSReply extends BaseAct {

	private Activity context;
	private User user;
	/**
	 * True from onResume to onPause; the confirm action shows its dialogs only while this is true,
	 * so no dialog is shown on a paused activity.
	 */
	private boolean isShowing;
	/**
	 * True from SubmitTask.onPreExecute until onPostExecute; onKeyDown uses it to swallow the back
	 * key while a request is in flight.
	 */
	private boolean isSubmitting;
	/**
	 * Built once in onCreate from the current user and reused as the header of the service call.
	 */
	private MsgHeader mhr;
	private PageInquiryTaskTodoListInfo ws;
	private InquiryTaskDetailInfo wsDetail;
	/**
	 * The launching intent's own Bundle; it is changed in place ("op", "sheetId") and forwarded to
	 * whichever screen is opened next.
	 */
	private Bundle extras;
	private WorkSheetOperatePo op;
	private OperateMapping om;
	private ArrayList<Dictionary> diclist2;
	private String operateUserId;
	private String operateUserName;
	private TextView titleTV, operatorTV, deptTV, phoneTV, czsjTV;
	/**
	 * Progress overlay opened in onPreExecute and dismissed in onPostExecute.
	 */
	private ProgressHUD submitingWindow;
	/**
	 * Kept as a field so a row click inside OperateMenuAdapter can close the drop-down it belongs
	 * to.
	 */
	private PopupWindow menuWindow;
	/**
	 * Kept as a field so the time picker's cancel and confirm listeners can dismiss the popup they
	 * live in.
	 */
	private PopupWindow actionSheet;
	private EditText descET;

	private SpinnerView operateSpinner;

	/**
	 * Passed to ProgressHUD.show; its body is empty, so cancelling the overlay runs no code here.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface dialog) {

		}
	};

	private void openSubmitView(String msg) {
		submitingWindow = ProgressHUD.show(this.context, msg, true, false,
				this.onCancelListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_tws_reply);
		context = TWSReply.this;
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		extras = this.getIntent().getExtras();
		// op and ws are read in onCreate and wsDetail when the spinner is tapped, so the caller
		// must put all three in the extras.
		if (extras != null) {
			op = (WorkSheetOperatePo) extras.getSerializable("op");//操作类型
			ws = (PageInquiryTaskTodoListInfo) extras.getSerializable("ws");//工单基本信息
			wsDetail = (InquiryTaskDetailInfo) extras.getSerializable("wsDetail");//工单详细信息
		}
		BocoApp2 APP = BocoApp2.getApplication2();
		user = APP.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		mhr = MsgHeaderProducer.produce(operateUserId, operateUserName, 0, 1);
		InitActionBar(op.getOperateName(),R.id.mobileom_fws_reply_actionbar);
		titleTV = (TextView) findViewById(R.id.mobielom_fws_reply_title);
		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_fs_operator_show_spinnper);
		operatorTV = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
		deptTV = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
		phoneTV = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);
		descET = (EditText) findViewById(R.id.mobileom_fs_measures_input);

		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		// Focus is given to the label so the measures EditText does not hold focus when the screen
		// opens.
		TextView opLabelTV=(TextView) findViewById(R.id.mobileom_fs_operator_label);
		opLabelTV.setFocusable(true);
		opLabelTV.setFocusableInTouchMode(true);
		opLabelTV.requestFocus();
		opLabelTV.requestFocusFromTouch();
		titleTV.setText(ws.getSheetId());
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText(user.getDeptName());
		phoneTV.setText(user.getContact());
		om = new OperateMapping();
		om.initActionMapping();
		om.initResourceMapping();

		// The confirm action in the title bar: an empty measures text gives a warning dialog, and
		// anything else gives a confirm dialog whose OK button starts the submit.
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				// Only a text of length zero counts as empty here; whitespace-only text goes on to
				// the confirm dialog.
				if (descET.getText().toString() == null
						|| "".equals(descET.getText().toString())) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写处理措施！");

						dialog.setPositiveButton("确定", new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();

							}
						});
						dialog.show();
					}
				} else {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("确定提交操作？");

						dialog.setPositiveButton("确定", new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// A fresh SubmitTask is built on each confirm because an AsyncTask
								// instance can be executed only once.
								new SubmitTask().execute();
							}
						});
						dialog.setMyNegativeButton("取消", new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
			}

			@Override
			public int setDrawable() {

				return R.drawable.ws_confirm_white;

			}
		});

		// The menu is rebuilt from wsDetail on every tap, so it always reflects the current detail
		// object.
		operateSpinner.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				final View menuView = context.getLayoutInflater().inflate(
						R.layout.worksheet_mobileom_ws_popup_menu, null);
				final ListView lv = (ListView) menuView
						.findViewById(R.id.mobileom_popup_menu_list);
				// The allowed ids come as one comma-separated string, e.g. "1,4,14" splits into
				// three ids and gives three menu rows. split never returns null, and an empty
				// string yields one empty element, which matches no id and leaves an empty menu
				// that is still shown.
				String[] operateList = wsDetail.getOperateTypeList().split(",");

				if (operateList != null && operateList.length > 0) {
					String[] operates = operateList;

					// 下面是对可操作工单按钮的添加判断
					List<WorkSheetOperatePo> OperateList = new ArrayList<WorkSheetOperatePo>();
					// Rows follow the order of the ids in the string; ids with no branch below are
					// skipped, and a repeated id gives a repeated row.
					for (String operateId : operates) {
						if (operateId.equals("1")) {
							OperateList.add(new WorkSheetOperatePo(
									1, "接单（确认受理）"));
						} else if (operateId.equals("2")) {
							OperateList.add(new WorkSheetOperatePo(2, "驳回"));
						} else if (operateId.equals("3")) {
							OperateList.add(new WorkSheetOperatePo(3, "分派"));
						} else if (operateId.equals("4")) {
							OperateList.add(new WorkSheetOperatePo(4, "处理回复通过"));
						} else if (operateId.equals("5")) {
							OperateList.add(new WorkSheetOperatePo(5, "处理回复不通过"));
						} else if (operateId.equals("6")) {
							OperateList.add(new WorkSheetOperatePo(6, "阶段回复"));
						} else if (operateId.equals("7")) {
							OperateList.add(new WorkSheetOperatePo(7, "分派回复"));
						} else if (operateId.equals("8")) {
							OperateList.add(new WorkSheetOperatePo(8, "回复建单人"));
						} else if (operateId.equals("9")) {
							OperateList.add(new WorkSheetOperatePo(9, "审核通过"));
						} else if (operateId.equals("10")) {
							OperateList.add(new WorkSheetOperatePo(10, "质检"));
						} else if (operateId.equals("14")) {
							OperateList.add(new WorkSheetOperatePo(14, "回复"));
						} else if (operateId.equals("19")) {
							OperateList.add(new WorkSheetOperatePo(19, "审核不通过"));
						}
					}

					OperateMenuAdapter adapter = new OperateMenuAdapter(context
							.getLayoutInflater(), OperateList);
					lv.setAdapter(adapter);
					// The popup is as wide as the spinner and drops down under it; making it
					// focusable and giving it a background lets a touch outside close it.
					menuWindow = new PopupWindow(menuView, v.getWidth(),
							LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);
				}
			}
		});
	}

	/**
	 * Runs the feedback call on a background thread and reports the result on the UI thread; every
	 * outcome, including failures, comes back as a CommonSheetResponse with a flag and a message.
	 */
	private class SubmitTask extends
			AsyncTask<Void, Void, CommonSheetResponse> {

		@Override
		protected void onPreExecute() {
			// Set on the UI thread before the overlay opens, so the back key is blocked for the
			// whole request.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		/**
		 * Builds the request from the current op, the sheet ids in ws, the user fields and the
		 * measures text.
		 */
		protected CommonSheetResponse doInBackground(Void... params) {

			// 准备入参
			ImportTaskFeedbackInfoSrvRequest input = new ImportTaskFeedbackInfoSrvRequest();
			input.setOperateType(op.getOperateId());
			input.setSheetId(ws.getSheetId());
			input.setMainId(ws.getMainId());
			input.setTaskId(ws.getTaskId());
			input.setOperateUserId(operateUserId);
			input.setOperateDeptId(user.getDeptId());
			input.setOperaterContact(user.getContact());
			input.setCompletion(descET.getText().toString());
			
			// No attachments are sent from this screen; an empty list is set rather than none.
			List<AttachInfo> listattho = new ArrayList<AttachInfo>();
			input.setAttachInfoList(listattho);
			// Created up front so the offline branch and the catch blocks always have a non-null
			// object to mark as failed.
			CommonSheetResponse response = new CommonSheetResponse();

			// 判断网络是否连接
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					// Marked "TRUE" before the call; if initClient or getBO throws, a catch block
					// below sets it back to "FALSE".
					response = new CommonSheetResponse();
					response.setServiceFlag("TRUE");

					// 调用接口
					ServiceUtils.initClient();
					ITaskSheetProvideSrv iWOPS = ServiceUtils
							.getBO(ITaskSheetProvideSrv.class);
					// The object returned by the service replaces the local one, so on success its
					// own flag and message are what get returned.
					response = iWOPS.ImportTaskFeedbackInfoSrv(mhr, input);
					Log.i("调用接口后 response finish ", response.getServiceFlag()
							+ "  " + response);
					Log.i("调用接口后 response ", response.getServiceFlag() + "  "
							+ response.getServiceMessage());
				} catch (UndeclaredThrowableException e) {
					String errorMsg = e.getCause().getMessage();
					if (errorMsg != null && errorMsg.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if (errorMsg != null && errorMsg.equals("服务器异常")) {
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
			} else {
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		/**
		 * Runs on the UI thread after doInBackground: it closes the overlay, clears the flag, then
		 * lets WorkSheetSendParam decide from the response whether to go on.
		 */
		protected void onPostExecute(CommonSheetResponse result) {
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}

			isSubmitting = false;
			// Only when that check returns true is the success screen opened; otherwise the user
			// stays on this form with its text intact.
			if (WorkSheetSendParam.getIsShowView(result, TWSReply.this.context)) {
				Intent intent = new Intent(context,
						WorkSheetOperateSuccess.class);
				// The "sheetId" entry of the shared extras is overwritten before they are
				// forwarded to the success screen.
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				// finish removes this form, so back from the success screen does not return to it.
				context.finish();
			}
		}
	}

	/**
	 * 弹出时间选择控件
	 */
	private void openTimeWheelView(final TextView textView, Context contexts) {
		// The TextView's text is parsed by fixed positions as "yyyy-MM-dd HH:mm": characters 0–3
		// are the year, 5–6 the month, 8–9 the day, 11–12 the hour and 14–15 the minute. Shorter
		// text throws StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
		LayoutInflater inflater = (LayoutInflater) contexts
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timeView = inflater.inflate(
				R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView
				.findViewById(R.id.commonui_wheelview_timewheelview);
		String dateStr = (String) textView.getText();
		String yearStr = dateStr.substring(0, 4);
		String monthStr = dateStr.substring(5, 7);
		String dayStr = dateStr.substring(8, 10);
		String hourStr = dateStr.substring(11, 13);
		String minStr = dateStr.substring(14, 16);
		int year = Integer.valueOf(yearStr);
		// The month is passed to the wheel one lower than written, e.g. text "03" gives 2.
		int month = Integer.valueOf(monthStr) - 1;
		int day = Integer.valueOf(dayStr);
		int hour = Integer.valueOf(hourStr);
		int minute = Integer.valueOf(minStr);
		timeWheelUI.initDate(year, month, day, hour, minute, 0);
		Button cancelButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel tells the wheel and closes the popup without touching the TextView.
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});
		Button confirmButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// positiveClick runs before the getters are read, then the values are joined with
				// "-", " " and ":", the same separators the parse above expects.
				timeWheelUI.positiveClick();
				actionSheet.dismiss();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				String hour = timeWheelUI.getHourString();
				String minute = timeWheelUI.getMinuteString();
				String timeStr = year + "-" + month + "-" + day + " " + hour
						+ ":" + minute;
				textView.setText(timeStr);
			}
		});

		// Full-width popup anchored to the bottom centre of the screen's parent layout, with the
		// wheel's slide animation.
		actionSheet = new PopupWindow(timeView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout parentLayout = (RelativeLayout) context
				.findViewById(R.id.mobileom_fws_reply_parentLayout);
		actionSheet
				.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Backs the operation drop-down; each row's title carries its own click handler, which
	 * switches the operation.
	 */
	public class OperateMenuAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(LayoutInflater inflater,
				List<WorkSheetOperatePo> operateList) {
			this.inflater = inflater;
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
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row view is inflated on each call; convertView is not reused.
			View view = inflater.inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			WorkSheetOperatePo opDetail = this.operateList.get(position);
			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The drop-down is closed before any navigation so it is not left attached to
					// a finishing activity.
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					// Picking the operation that is already active does nothing beyond closing the
					// menu, e.g. choosing 14 while op is 14.
					if (operate.getOperateId() != op.getOperateId()) {
						// Each case stores the new operation in both the field and the "op" extra,
						// so the next screen reads the chosen operation from the same Bundle
						// together with ws and wsDetail.
						switch (operate.getOperateId()) {
						// Ids 1 and 2 both open TWSAccRej, which tells them apart by the "op"
						// extra.
						case 1:
							op = new WorkSheetOperatePo(1, "接单（确认受理）");
							extras.putSerializable("op", op);
							Intent reject = new Intent(context,
									TWSAccRej.class);
							reject.putExtras(extras);
							context.startActivity(reject);
							context.finish();
							break;
						case 2:
							op = new WorkSheetOperatePo(2, "驳回");
							extras.putSerializable("op", op);
							Intent assign = new Intent(context, //跳转至驳回界面
									TWSAccRej.class);
							assign.putExtras(extras);
							context.startActivity(assign);
							context.finish();
							break;
						case 3:
							op = new WorkSheetOperatePo(3, "分派");
							extras.putSerializable("op", op);
							Intent wsAssign = new Intent(context, //跳转至分派界面
									TWSAssign.class);
							wsAssign.putExtras(extras);
							context.startActivity(wsAssign);
							context.finish();
							break;
						case 4:
							op = new WorkSheetOperatePo(4, "处理回复通过");
							extras.putSerializable("op", op);
							Intent TwsOperate = new Intent(context, TWSOperate.class);
							TwsOperate.putExtras(extras);
							context.startActivity(TwsOperate);
							context.finish();
							break;
						case 5:
							op = new WorkSheetOperatePo(5, "处理回复不通过");
							extras.putSerializable("op", op);
							Intent TwsOperate5 = new Intent(context, TWSOperate.class);
							TwsOperate5.putExtras(extras);
							context.startActivity(TwsOperate5);
							context.finish();
							break;
						case 6:
							op = new WorkSheetOperatePo(6, "阶段回复");
							extras.putSerializable("op", op);
							Intent TwsOperate6 = new Intent(context, TWSOperate.class);
							TwsOperate6.putExtras(extras);
							context.startActivity(TwsOperate6);
							context.finish();
							break;
						case 7:
							// Operations 7 and 8 are handled by this screen itself. Only the
							// field, the "op" extra, the spinner text and the title change.
							op = new WorkSheetOperatePo(7, "分派回复");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							break;
						case 8:
							op = new WorkSheetOperatePo(8, "回复建单人");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							break;
						case 9:
							op = new WorkSheetOperatePo(9, "审核通过");
							extras.putSerializable("op", op);
							Intent verify = new Intent(context, TWSVerify.class);
							verify.putExtras(extras);
							context.startActivity(verify);
							context.finish();
							break;
						// Id 14 starts a new instance of this same screen with the new op and
						// finishes the current one.
						case 14:
							op = new WorkSheetOperatePo(14, "回复");
							extras.putSerializable("op", op);
							Intent replay = new Intent(context, TWSReply.class);
							replay.putExtras(extras);
							context.startActivity(replay);
							context.finish();
							break;
						case 19:
							op = new WorkSheetOperatePo(19, "审核不通过");
							extras.putSerializable("op", op);
							Intent review = new Intent(context, TWSVerify.class);
							review.putExtras(extras);
							context.startActivity(review);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press (repeat count 0) is checked; while a submit runs it
		// is consumed, so the screen cannot be left mid-request.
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

	/**
	 * Re-enables the confirm dialogs once the screen is visible again.
	 */
	public void onResume() {
		super.onResume();
		isShowing = true;
	}

	/**
	 * Cleared when the screen is paused, so a late tap cannot show a dialog on a paused activity.
	 */
	public void onPause() {
		super.onPause();
		isShowing = false;

	}
}
