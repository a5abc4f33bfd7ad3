/*
 * Assigns or transfers a fault work sheet. It reads the operation, list entry and sheet detail
 * from the launching intent and prefills an ImportFaultTransferInfoSrvRequest with sheet and
 * current-user fields. The user picks a recipient in FWSToTreeRole, and onResume reads that choice
 * back from GlobalWSToTreeRoleUser into SendOwner and SendOwnerType. The confirm action checks
 * that a recipient and a reason exist, adds the deadlines, fault flag and reason to the request,
 * and runs SubmitTask, which calls the fault sheet service off the UI thread. The operation menu
 * either relabels this screen (ids 3 and 15) or forwards the same extras to another screen and
 * finishes this one.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaulttransferinfosrv.ImportFaultTransferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonui.wheelview.view.TimeWheelUI;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.SwitchView;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.GlobalWSToTreeRoleUser;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FWSAssign extends BaseAct {

	/**
	 * Alias of this activity, used by the anonymous listeners and inner classes, where a bare this
	 * would mean the listener itself.
	 */
	private Activity context = this;
	/**
	 * Current operation; replaced when the user picks another entry in the operation menu, and its
	 * id is written into the request again at every confirm.
	 */
	private WorkSheetOperatePo op;
	private PageInquiryFaultTodoListInfo ws;
	private InquiryFaultDetailInfo wsDetail;
	/**
	 * Time-wheel popup; a new one is created on each openTimeWheelView call, and its cancel and
	 * confirm buttons dismiss whichever instance the field holds at that moment.
	 */
	private PopupWindow actionSheet;
	private SpinnerView operateSpinner;
	private ProgressHUD submitingWindow;
	/**
	 * Operation drop-down; kept in a field so a tapped menu row can dismiss it.
	 */
	private PopupWindow menuWindow;
	/**
	 * Message header built once in onCreate from the user's id and name and sent with every
	 * submit.
	 */
	private MsgHeader mhr = null;
	/**
	 * Bundle from the launching intent; it is changed in place and reused as the extras of every
	 * screen started from here, so added keys such as parentId, op and sheetId travel along.
	 */
	private Bundle extras = null;
	/**
	 * True between onResume and onPause; the confirm action shows its dialogs only while this is
	 * true.
	 */
	private boolean isShowing = false;
	/**
	 * True from SubmitTask.onPreExecute until onPostExecute; onKeyDown swallows the back key while
	 * it is set.
	 */
	private boolean isSubmitting = false;
	private String operateUserId;
	private String operateUserName;
	private int assignback = 0;
	/**
	 * Recipient id and type taken from the shared selection in onResume; a null or empty SendOwner
	 * stops the confirm action at the "choose a target" prompt.
	 */
	String SendOwner;
	String SendOwnerType;
	/**
	 * Forwarded to the selection screen as seledNeIdStr, but only when non-null and non-empty.
	 */
	private String toRoleIdStr;
	private TextView mobielom_fws_assign;
	private TextView mobielom_fws_assign_label,
			mobielom_fws_detail_level_label;
	private EditText mobileom_fws_detail_regectreson;

	/**
	 * Passed to the progress HUD; its body is empty, so a cancel of the HUD triggers no further
	 * action.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
		}

	};

	/**
	 * Stores the HUD in submitingWindow so SubmitTask.onPostExecute can dismiss it.
	 */
	private void openSubmitView(String title) {
		submitingWindow = ProgressHUD.show(context, title, true,
				false, onCancelListener);

	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_fws_assign);
		WSActivityStackManager.getInstance().pushActivity(context);

		isShowing = true;

		// extras must be non-null, because the calls below read from it without a check.
		extras = getIntent().getExtras();

		BocoApp2 APP = BocoApp2.getApplication2();
		User user = APP.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();

		// op, ws and wsDetail are dereferenced further down without a null guard, so the launching
		// intent must supply all three.
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		ws = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
		wsDetail = (InquiryFaultDetailInfo) extras
				.getSerializable("wsDetail");
		if (assignback == 0) {
			assignback = 1;
		} else {
			assignback = extras.getInt("assignback");
		}

		if (op == null)
			android.util.Log.i("从工单详细传递参数：" + "operate", "null");
		if (ws == null)
			android.util.Log.i("从工单详细传递参数：" + "ws", "null");
		if (wsDetail == null)
			android.util.Log.i("从工单详细传递参数：" + "wsDetail", "null");

		if (op != null) {
			android.util.Log.i("从工单详细传递参数：operate", op.getOperateName());
			android.util.Log.i("从工单详细传递参数：ws", ws.getMainId());
			android.util.Log
					.i("从工单详细传递参数：wsDetail", wsDetail.getOperateTypeList());
		}

		// Built once and captured by the confirm listener. The fields set here stay fixed; the
		// operation type, limits, fault flag and reason are overwritten on each confirm, and the
		// recipient is added inside SubmitTask.
		final ImportFaultTransferInfoSrvRequest input = new ImportFaultTransferInfoSrvRequest();
		mhr = MsgHeaderProducer.produce(operateUserId, operateUserName);
		input.setOperateType(op.getOperateId());
		input.setSheetId(wsDetail.getSheetId());
		input.setMainId(ws.getMainId());
		input.setTaskId(ws.getTaskId());
		// Fixed code, sent unchanged on every submit.
		input.setIsCentralize("1030101");
		input.setOperateUserId(user.getUserId());
		input.setOperateDeptId(user.getDeptId());
		input.setOperaterContact(user.getContact());

		// 1,个人控件
		final TextView titleTV = (TextView) this
				.findViewById(R.id.mobielom_fws_title);
		final TextView wsTitle = (TextView) this
				.findViewById(R.id.fws_assign_title);
		operateSpinner = (SpinnerView) this
				.findViewById(R.id.mobileom_ws_operate_spinner);
		mobielom_fws_assign = (TextView) this
				.findViewById(R.id.mobielom_fws_assign);
		final TextView mobielom_fws_accept_time = (TextView) this
				.findViewById(R.id.mobielom_fws_accept_time);
		final TextView mobielom_fws_process_time = (TextView) this
				.findViewById(R.id.mobielom_fws_process_time);
		mobileom_fws_detail_regectreson = (EditText) this
				.findViewById(R.id.mobileom_fws_detail_regectreson);
		// Bound to the view with id mobileom_fs_is_net_change_switch; at confirm its checked state
		// chooses the linkIfGreatFault value.
		final SwitchView mobileom_fs_is_major_fail_switch = (SwitchView) this
				.findViewById(R.id.mobileom_fs_is_net_change_switch);
		mobielom_fws_assign_label = (TextView) this
				.findViewById(R.id.mobielom_fws_assign_label);
		// Both labels are the operation name plus a suffix, and they are rewritten when the menu
		// switches to id 3 or 15.
		mobielom_fws_assign_label.setText(op.getOperateName() + "对象:");

		mobielom_fws_detail_level_label = (TextView) this
				.findViewById(R.id.mobielom_fws_detail_level_label);
		mobielom_fws_detail_level_label.setText(op.getOperateName() + "理由:");

		TextView mobielom_fws_assign_opuser_text = (TextView) this
				.findViewById(R.id.mobielom_fws_assign_opuser_text);
		String username = user.getUserName();
		mobielom_fws_assign_opuser_text.setText(username);

		TextView mobielom_fws_accrej_department_text = (TextView) this
				.findViewById(R.id.mobielom_fws_accrej_department_text);
		String departmentname = user.getDeptName();
		mobielom_fws_accrej_department_text.setText(departmentname);

		TextView mobielom_fws_assign_contact_text = (TextView) this
				.findViewById(R.id.mobielom_fws_assign_contact_text);
		String contact = user.getContact();
		mobielom_fws_assign_contact_text.setText(contact);

		// 2,控件初始化
		final OperateMapping om = new OperateMapping();
		om.initActionMapping();
		// Starts checked, so a submit sends 1030102 unless the user turns the switch off.
		mobileom_fs_is_major_fail_switch.setChecked(true);
		titleTV.setText(input.getSheetId());
		wsTitle.setText(wsDetail.getTitle());
		operateSpinner.setText(op.getOperateName());
		Date date = new Date();
		// Both time fields start at the current time in this pattern; openTimeWheelView slices the
		// text by fixed offsets, and DateUtil.stringToDateTimeC reads the same text at confirm.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String dateStr = formater.format(date);

		mobielom_fws_accept_time.setText(dateStr);
		final RelativeLayout mobielom_fws_accept_time_layout = (RelativeLayout) this
				.findViewById(R.id.mobielom_fws_accept_time_layout);
		// Tapping the row opens the wheel, seeded from the field's current text, and the result is
		// written back into that same field.
		mobielom_fws_accept_time_layout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openTimeWheelView(mobielom_fws_accept_time, context);
					}
				});

		mobielom_fws_process_time.setText(dateStr);
		final RelativeLayout mobielom_fws_process_time_layout = (RelativeLayout) this
				.findViewById(R.id.mobielom_fws_process_time_layout);
		mobielom_fws_process_time_layout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openTimeWheelView(mobielom_fws_process_time, context);
					}
				});

		// Moving focus onto this label at start keeps the reason field from taking focus when the
		// screen opens.
		TextView operateLavelTV = (TextView) this
				.findViewById(R.id.mobielom_fws_detail_subject_label);
		operateLavelTV.setFocusable(true);
		operateLavelTV.setFocusableInTouchMode(true);
		operateLavelTV.requestFocus();
		operateLavelTV.requestFocusFromTouch();

		// 标题
		InitActionBar(R.id.mobileom_ws_actionbar);
		ab.setTitle(op.getOperateName());
		// Back arrow: it resets the shared recipient selection before finishing, so a later assign
		// screen does not inherit a stale choice.
		ab.addLeftAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				GlobalWSToTreeRoleUser.setSeled(false);
				GlobalWSToTreeRoleUser.removeAllToRole();
				context.finish();

			}

			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
		});
		// Confirm has three outcomes: with no recipient it prompts for one; with a recipient but
		// an empty reason it prompts for the reason; with both it asks for confirmation and then
		// submits.
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				if (!(SendOwner == null || "".equals(SendOwner))) {
					if (mobileom_fws_detail_regectreson.getText().toString() == null
							|| "".equals(mobileom_fws_detail_regectreson
									.getText().toString())) {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先填写分派理由！");
							dialog.setPositiveButton("确定",
									new View.OnClickListener() {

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
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											dialog.dismiss();

											// Set again because the menu may have replaced op with
											// id 3 or 15 after onCreate built the request.
											input.setOperateType(op
													.getOperateId());

											// Both deadlines are parsed from the text fields at
											// confirm time, so any time picked in the wheel is
											// used.
											input.setNodeAcceptLimit(DateUtil
													.stringToDateTimeC(mobielom_fws_accept_time
															.getText()
															.toString()));
											input.setNodeCompleteLimit(DateUtil
													.stringToDateTimeC(mobielom_fws_process_time
															.getText()
															.toString()));
											// 是否重大故障
											if (mobileom_fs_is_major_fail_switch
													.isChecked()) {
												// A checked switch sends 1030102 and an unchecked
												// one sends 1030101.
												input.setLinkIfGreatFault(1030102);
											} else {
												input.setLinkIfGreatFault(1030101);
											}

											System.out.println("-------------------- "
													+ input.getLinkIfGreatFault());
											
											input.setDealDesc(mobileom_fws_detail_regectreson
													.getText().toString());
											// A fresh task is needed for each submit, because an
											// AsyncTask instance can be executed only once.
											SubmitTask task = new SubmitTask();
											task.execute(input);
										}
									});
							dialog.setMyNegativeButton("取消",
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
							dialog.show();
						}
					}

				} else {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先选择分派对象！");
						dialog.setPositiveButton("确定", new View.OnClickListener() {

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

		// Puts parentId "-1", wstype "1", op and an optional seledNeIdStr into the shared extras
		// and opens FWSToTreeRole; the choice comes back through GlobalWSToTreeRoleUser and is
		// read in onResume.
		RelativeLayout assignLayout = (RelativeLayout) this
				.findViewById(R.id.mobileom_fws_assign_layout);
		assignLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				extras.putString("parentId", "-1");
				if (toRoleIdStr != null && toRoleIdStr.length() > 0) {
					extras.putString("seledNeIdStr", toRoleIdStr);
				}
				extras.putString("wstype", "1");
				extras.putSerializable("op", op);
				Intent intent = new Intent(context, FWSToTreeRole.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		});

		// spinner监听
		operateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// operateTypeList is a comma-separated string; its tokens and the current
				// operation id are handed to OperatorList.getOperatorList to build the menu
				// entries.
				String[] operateLists = wsDetail.getOperateTypeList().split(",");
				if (operateLists != null && operateLists.length > 0) {
					LayoutInflater inflater = context.getLayoutInflater();
					View menuView = inflater
							.inflate(
									R.layout.worksheet_mobileom_ws_popup_menu,
									null);
					ListView lv = (ListView) menuView
							.findViewById(R.id.mobileom_popup_menu_list);

					List<WorkSheetOperatePo> operateList = OperatorList
							.getOperatorList(op.getOperateId(), operateLists);

					OperateMenuAdapter adapter = new OperateMenuAdapter(
							operateList);
					lv.setAdapter(adapter);

					// The drop-down is as wide as the spinner and sized to its content, and it
					// opens directly below the spinner.
					menuWindow = new PopupWindow(menuView, v.getWidth(),
							LayoutParams.WRAP_CONTENT, true);
					// 需要设置一下此参数，点击外边可消失

					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);

				}

			}
		});

	}

	/**
	 * Expects text in the "yyyy-MM-dd HH:mm" form, at least 16 characters long, because fields are
	 * cut at fixed offsets; for example "..-03-.. 09:45" yields month 2 after the minus one, hour
	 * 9 and minute 45.
	 */
	private void openTimeWheelView(final TextView textView,
			Context contexts) {
		LayoutInflater inflater = (LayoutInflater) contexts
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timeView = inflater.inflate(
				R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView
				.findViewById(R.id.commonui_wheelview_timewheelview);
		String dateStr = (String) textView.getText();
		String yearStr;
		String monthStr;
		String dayStr;
		String hourStr;
		String minStr;
		yearStr = dateStr.substring(0, 4);
		monthStr = dateStr.substring(5, 7);
		dayStr = dateStr.substring(8, 10);
		hourStr = dateStr.substring(11, 13);
		minStr = dateStr.substring(14, 16);
		int year = Integer.valueOf(yearStr);
		// One is subtracted before initDate, so "03" becomes 2.
		int month = Integer.valueOf(monthStr) - 1;
		int day = Integer.valueOf(dayStr);
		int hour = Integer.valueOf(hourStr);
		int minute = Integer.valueOf(minStr);

		timeWheelUI.initDate(year, month, day, hour, minute, 0);
		Button cancelButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel leaves the text field unchanged.
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});
		Button confirmButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Confirm joins the wheel's strings back into the "year-month-day hour:minute"
				// shape, so the next open and the submit can parse the field again.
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

		// Full width and content height; it is shown at the bottom of mobileom_ws_assign_parent
		// with the wheel's animation style.
		actionSheet = new PopupWindow(timeView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

		actionSheet.setFocusable(true);

		actionSheet.setBackgroundDrawable(new BitmapDrawable());

		RelativeLayout parentLayout = (RelativeLayout) context
				.findViewById(R.id.mobileom_ws_assign_parent);

		actionSheet
				.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * While a submit is running, the first back press is consumed so the screen stays until the
	 * result arrives. Otherwise the shared selection is reset before the default back handling
	 * runs; repeated key events go straight to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (isSubmitting) {
				return true;
			}
			GlobalWSToTreeRoleUser.setSeled(false);
			GlobalWSToTreeRoleUser.removeAllToRole();
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Runs on first start and after returning from FWSToTreeRole. When a selection is flagged and
	 * its list is non-empty, values[0] becomes the owner, values[1] its type and values[2] the
	 * displayed text. Otherwise the display and both fields are cleared, and confirm stays blocked
	 * until a recipient is chosen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;

		if (GlobalWSToTreeRoleUser.isSeled()
				&& GlobalWSToTreeRoleUser.getSeledDeptUserList() != null
				&& GlobalWSToTreeRoleUser.getSeledDeptUserList().size() >= 1) {
			String[] values = GlobalWSToTreeRoleUser.getValues();
			SendOwner = values[0];
			SendOwnerType = values[1];
			mobielom_fws_assign.setText(values[2]);
		} else {
			mobielom_fws_assign.setText("");
			SendOwner = null;
			SendOwnerType = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	/**
	 * Supplies one row per operation in the drop-down; getView inflates a new row each time rather
	 * than reusing convertView.
	 */
	public class OperateMenuAdapter extends BaseAdapter {
		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(List<WorkSheetOperatePo> operateList) {
			super();
			this.operateList = operateList;
		}

		@Override
		public int getCount() {
			return operateList.size();
		}

		@Override
		public Object getItem(int position) {
			return operateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			View view = inflater.inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			final WorkSheetOperatePo opDetail = operateList
					.get(position);
			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// dismiss menu
					if (menuWindow != null && menuWindow.isShowing()) {
						// The menu is dismissed first, so picking the current operation closes it
						// and does nothing else.
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList
							.get(position);
					if (operate.getOperateId() != op.getOperateId()) {
						// Ids 3 and 15 stay on this screen and only relabel it. Every other listed
						// id stores the new op in extras, resets the shared selection, starts its
						// screen with the same extras and finishes this one. Unlisted ids reach
						// default and do nothing.
						switch (operate.getOperateId()) {
						case 1:
							op = new WorkSheetOperatePo(1, "接单（确认受理）");
							extras.putSerializable("op", op);

							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent1 = new Intent(context,
									FWSAccRej.class);
							intent1.putExtras(extras);
							context.startActivity(intent1);
							context.finish();
							break;
						case 2:
							op = new WorkSheetOperatePo(2, "驳回");
							extras.putSerializable("op", op);

							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent2 = new Intent(context,
									FWSAccRej.class);
							intent2.putExtras(extras);
							context.startActivity(intent2);
							context.finish();
							break;
						case 3:
							// Only the visible texts change here; the request picks up the new
							// operation id from op at the next confirm.
							op = new WorkSheetOperatePo(3, "分派");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							mobielom_fws_assign_label.setText(op
									.getOperateName() + "对象:");
							mobielom_fws_detail_level_label.setText(op
									.getOperateName() + "理由:");
							mobileom_fws_detail_regectreson
									.setHint("请填写分派理由");
							break;
						case 4:
							op = new WorkSheetOperatePo(4, "处理回复通过");
							extras.putSerializable("op", op);

							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent4 = new Intent(context,
									FWSOperate.class);
							intent4.putExtras(extras);
							context.startActivity(intent4);
							context.finish();
							break;
						case 5:
							op = new WorkSheetOperatePo(5, "处理回复不通过");
							extras.putSerializable("op", op);

							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent5 = new Intent(context,
									FWSOperate.class);
							intent5.putExtras(extras);
							context.startActivity(intent5);
							context.finish();
							break;
						case 6:
							op = new WorkSheetOperatePo(6, "阶段回复");
							extras.putSerializable("op", op);

							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent6 = new Intent(context,
									FWSOperate.class);
							intent6.putExtras(extras);
							context.startActivity(intent6);
							context.finish();
							break;
						case 7:
							op = new WorkSheetOperatePo(7, "分派回复");
							extras.putSerializable("op", op);

							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent7 = new Intent(context,
									FWSReply.class);
							intent7.putExtras(extras);
							context.startActivity(intent7);
							context.finish();
							break;
						case 8:
							op = new WorkSheetOperatePo(8, "回复建单人");
							extras.putSerializable("op", op);

							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent8 = new Intent(context,
									FWSReply.class);
							intent8.putExtras(extras);
							context.startActivity(intent8);
							context.finish();
							break;

						case 11:
							op = new WorkSheetOperatePo(11, "处理完成");
							extras.putSerializable("op", op);
							// Some branches reset the shared selection through clear() and others
							// through setSeled(false) plus removeAllToRole(); both run before this
							// screen is left.
							GlobalWSToTreeRoleUser.clear();

							Intent intent11 = new Intent(context,
									FWSDone.class);
							intent11.putExtras(extras);
							context.startActivity(intent11);
							context.finish();
							break;

						case 15:
							// Same in-place relabelling as case 3, with a transfer hint in the
							// reason field.
							op = new WorkSheetOperatePo(15, "移交");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							mobielom_fws_assign_label.setText(op
									.getOperateName() + "对象:");
							mobielom_fws_detail_level_label.setText(op
									.getOperateName() + "理由:");
							mobileom_fws_detail_regectreson
									.setHint("请填写移交理由");
							break;
						case 16:
							op = new WorkSheetOperatePo(16, "延迟申请");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();

							Intent intent16 = new Intent(context,
									WorkSheetExtension.class);
							intent16.putExtras(extras);
							context.startActivity(intent16);
							context.finish();
							break;

						case 27:
							op = new WorkSheetOperatePo(27, "延期审批通过");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();

							Intent intent27 = new Intent(context,
									FWSExtendedApproval.class);
							intent27.putExtras(extras);
							context.startActivity(intent27);
							context.finish();
							break;
						case 28:
							op = new WorkSheetOperatePo(28, "延期审批不通过");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();

							Intent intent28 = new Intent(context,
									FWSExtendedApproval.class);
							intent28.putExtras(extras);
							context.startActivity(intent28);
							context.finish();
							break;
						case 52:
							op = new WorkSheetOperatePo(52, "T2申请T3支撑");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();
							Intent intent52 = new Intent(context,
									FWSTranserT3Help.class);
							intent52.putExtras(extras);
							context.startActivity(intent52);
							context.finish();
							break;
						case 53:
							op = new WorkSheetOperatePo(53, "T3意见回复");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();
							Intent intent53 = new Intent(context,
									FWST3FeedBack.class);
							intent53.putExtras(extras);
							context.startActivity(intent53);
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
	 * The pre- and post-steps run on the UI thread and toggle isSubmitting and the HUD;
	 * doInBackground performs the network call.
	 */
	private class SubmitTask extends
			AsyncTask<ImportFaultTransferInfoSrvRequest, Void, CommonSheetResponse> {
		@Override
		protected void onPreExecute() {
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		@Override
		protected CommonSheetResponse doInBackground(
				ImportFaultTransferInfoSrvRequest... params) {

			ImportFaultTransferInfoSrvRequest input = params[0];
			// Starting from a fresh response means every path returns a non-null object with
			// serviceFlag set.
			CommonSheetResponse response = new CommonSheetResponse();
			// Without a connection, the service is never called and the result is FALSE with a "no
			// network" message.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					// The recipient is read from the activity fields when the task runs, not when
					// the request was built in onCreate.
					input.setSendOwnerType(SendOwnerType);
					input.setSendOwner(SendOwner);
					// This preset TRUE is replaced by the object the service returns when the call
					// succeeds.
					response.setServiceFlag("TRUE");
					android.util.Log.i("Test Data 分派 getMainId ",
							input.getMainId());
					android.util.Log.i("Test Data 分派 getSheetId ",
							input.getSheetId());
					android.util.Log.i("Test Data 分派 getTaskId ",
							input.getTaskId() + "");
					android.util.Log.i("Test Data 分派 getOperateUserId ",
							input.getOperateUserId());
					android.util.Log.i("Test Data 分派 getOperateDeptId ",
							input.getOperateDeptId() + "");
					android.util.Log.i("Test Data 分派 getOperateType ",
							input.getOperateType() + "");
					android.util.Log.i("Test Data 分派 getDealDesc ",
							input.getDealDesc());
					android.util.Log.i("Test Data 分派 getSendOwner ",
							input.getSendOwner());
					android.util.Log.i("Test Data 分派 getSendOwnerType ",
							input.getSendOwnerType());
					android.util.Log.i("Test Data 分派 getLinkIfGreatFault ",
							input.getLinkIfGreatFault() + "");
					android.util.Log.i("Test Data 分派 getNodeAcceptLimit ",
							input.getNodeAcceptLimit().getTime().toString());
					android.util.Log.i("Test Data 分派 getNodeCompleteLimit ",
							input.getNodeCompleteLimit().getTime().toString());
					// The service result replaces the local response entirely, so its flag and
					// message are what onPostExecute sees.
					response = ServiceUtils
							.getBO(IFaultSheetProvideSrv.class)
							.importFaultTransferInfoSrv(mhr, input);

					android.util.Log.i("调用接口后 response ",
							response.getServiceFlag() + "  "
									+ response.getServiceMessage());
				} catch (UndeclaredThrowableException ex) {
					// The cause's message is mapped onto a result: the timeout and server-error
					// texts are kept as they are, and any other message becomes the generic
					// network-error text.
					String message = ex.getCause().getMessage();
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
					// Any other exception gives the same FALSE network-error result.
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
		// 返回结果
		protected void onPostExecute(CommonSheetResponse result) {

			// The HUD is closed and isSubmitting cleared before the result is examined, so the
			// back key works again even after a failure.
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;
			// WorkSheetSendParam.getIsShowView decides from the result whether to move on. When it
			// returns true, the shared selection is reset, sheetId is set to "" in extras,
			// WorkSheetOperateSuccess is opened and this screen finishes; otherwise the screen
			// stays open for another attempt.
			boolean isShow = WorkSheetSendParam.getIsShowView(result, context);
			if (isShow) {
				GlobalWSToTreeRoleUser.setSeled(false);
				GlobalWSToTreeRoleUser.removeAllToRole();
				Intent intent = new Intent(context,
						WorkSheetOperateSuccess.class);
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			}
			return;
		}

	}
}
