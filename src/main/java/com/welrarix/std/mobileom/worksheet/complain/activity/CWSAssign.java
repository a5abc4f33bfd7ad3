/*
 * Runs the screen for assigning a complaint work sheet to another party and sending that
 * assignment to the complaint sheet service. onCreate reads the operation, the to-do item and the
 * sheet detail from the intent extras, fills an ImportComplainTransferInfoSrvRequest with the
 * sheet ids and the current user, and wires up the UI: two time-wheel popups for the deadlines, an
 * assignee picker and an operation menu. The assignee is chosen in FWSToTreeRole and returned
 * through the static GlobalWSToTreeRoleUser state, which onResume reads into sendOwner and
 * sendOwnerType. The confirm action checks the fields in a fixed order, copies them into the
 * request and runs SubmitTask off the UI thread. Choosing another operation from the menu forwards
 * the same extras bundle to that operation's screen and finishes this one.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplaintransferinfosrv.ImportComplainTransferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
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
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSToTreeRole;
import com.welrarix.std.mobileom.worksheet.po.GlobalWSToTreeRoleUser;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each exit path (back arrow, back key, switching to another operation, successful submit) clears
 * the global assignee selection first, so the next screen does not start with this screen's
 * choice.
 */
public class CWSAssign extends BaseAct {
	/**
	 * Held as a field so the anonymous listeners and the inner classes can start activities, build
	 * dialogs and finish this screen.
	 */
	private Activity context = this;

	/**
	 * The current operation. The operation menu can replace it, and its id is written into the
	 * request again at confirm time.
	 */
	private WorkSheetOperatePo op;
	/**
	 * Supplies the sheet id and the comma-separated list of operation ids that the operation menu
	 * offers.
	 */
	private InquiryComplainDetailPerson wsDetail;
	private PageInquiryComplainTodoListInfo ws;

	/**
	 * Kept as a field so that a menu row click in OperateMenuAdapter can dismiss the popup that
	 * opened it.
	 */
	private PopupWindow menuWindow;

	private SpinnerView operateSpinner;
	private TextView mobielom_fws_assign;
	/**
	 * Set by openSubmitView when the submit starts and dismissed in onPostExecute.
	 */
	private ProgressHUD submitingWindow;
	/**
	 * Message header built once in onCreate from the current user and sent with the service call
	 * in SubmitTask.
	 */
	private MsgHeader mhr = null;
	private User user;
	/**
	 * This single bundle is changed in place (op, parentId, wstype, sheetId) and forwarded to
	 * every screen started from here, so those keys reach later screens as well.
	 */
	private Bundle extras = null;
	/**
	 * Filled by onResume from the global assignee selection. Null or empty means no assignee is
	 * chosen, which blocks the submit.
	 */
	String sendOwner;
	String sendOwnerType;
	private String operateUserId;
	private String operateUserName;
	/**
	 * When it is non-empty, the assignee picker receives it as seledNeIdStr.
	 */
	private String toRoleIdStr;

	/**
	 * True between onResume and onPause. Every prompt dialog is built only while it is true, so no
	 * dialog is shown on a paused screen.
	 */
	private boolean isShowing = false;
	/**
	 * True from onPreExecute to onPostExecute. While it is set, onKeyDown consumes the back key so
	 * the screen stays until the result arrives.
	 */
	private boolean isSubmitting = false;

	private int assignback = 0;

	/**
	 * Runs no code, so cancelling the progress HUD does not stop SubmitTask; onPostExecute still
	 * handles the result.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};

	/**
	 * Stores the HUD in submitingWindow so onPostExecute can check that it is showing and dismiss
	 * it.
	 */
	private void openSubmitView(String submitMsg) {
		submitingWindow = ProgressHUD.show(context, submitMsg, true, false,
				this.onCancelListener);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_cws_assign);
		// Registers this screen with the shared activity stack manager as soon as its layout is
		// set.
		WSActivityStackManager.getInstance().pushActivity(context);
		this.isShowing = true;

		// 1.receive prms
		extras = getIntent().getExtras();
		// The three objects come from whichever screen started this one. The code that follows
		// dereferences op, ws and wsDetail.
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		ws = (PageInquiryComplainTodoListInfo) extras.getSerializable("ws");
		wsDetail = (InquiryComplainDetailPerson) extras
				.getSerializable("wsDetail");

		BocoApp2 APP = BocoApp2.getApplication2();
		user = APP.getUser();
		this.operateUserId = user.getUserId();
		this.operateUserName = user.getUserName();

		// assignback starts at 0 on every new instance, so this branch sets it to 1.
		if (assignback == 0) {
			assignback = 1;
		} else
			assignback = extras.getInt("assignback");

		// This block and the next ones only log the incoming values.
		if (op == null) {
			Log.i("从工单详细传递参数：operate", "null");
		}
		if (ws == null) {
			Log.i("从工单详细传递参数：ws", "null");
		}
		if (wsDetail == null) {
			Log.i("从工单详细传递参数：wsDetail", "null");
		}
		if (op != null) {
			Log.i("从工单详细传递参数：operate", op.getOperateName());
			Log.i("从工单详细传递参数：ws", ws.getMainId());
			Log.i("从工单详细传递参数：wsDetail", wsDetail.getOperateTypeList());
		}
		// 对象定义
		final ImportComplainTransferInfoSrvRequest input = new ImportComplainTransferInfoSrvRequest();
		this.mhr = MsgHeaderProducer.produce(this.operateUserId,
				this.operateUserName);

		// Also used below to look up the spinner caption through OperateMapping.
		input.setOperateType(op.getOperateId());
		input.setSheetId(wsDetail.getSheetId());
		input.setMainId(ws.getMainId());
		input.setTaskId(ws.getTaskId());

		input.setOperateUserId(user.getUserId());
		input.setOperateDeptId(user.getDeptId());
		// Starts from the stored contact. At confirm time it is overwritten with the contact
		// field's text.
		input.setOperaterContact(user.getContact());
		// 2.define ui elements
		TextView titleTV = (TextView) this.findViewById(R.id.mobielom_fws_title);
		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_ws_operate_spinner);
		// 派给对象
		mobielom_fws_assign = (TextView) this
				.findViewById(R.id.mobielom_fws_assign);
		// 接收时限
		TextView mobielom_fws_accept_time = (TextView) findViewById(R.id.mobielom_fws_accept_time);
		// 处理时限
		TextView mobielom_fws_process_time = (TextView) findViewById(R.id.mobielom_fws_process_time);
		// 原因
		EditText mobileom_fws_detail_regectreson = (EditText) findViewById(R.id.mobileom_fws_detail_regectreson);
		// 受理人
		TextView mobielom_fws_assign_opuser_text = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
		// The operator name, department and contact shown on screen come from the logged-in user.
		String username = user.getUserName();
		mobielom_fws_assign_opuser_text.setText(username);
		TextView mobielom_fws_accrej_department_text = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
		String departmentname = user.getDeptName();
		mobielom_fws_accrej_department_text.setText(departmentname);
		// 联系方式
		final TextView mobielom_fws_assign_contact_text = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);
		String contact = user.getContact();
		mobielom_fws_assign_contact_text.setText(contact);

		// 3.get value
		final OperateMapping om = new OperateMapping();
		om.initActionMapping();

		// 4.initeValue
		titleTV.setText(input.getSheetId());
		operateSpinner.setText(om.getActionMaping_z().get(
				input.getOperateType()));
		final RelativeLayout mobielom_fws_accept_time_layout = (RelativeLayout) findViewById(R.id.mobielom_fws_accept_time_layout);
		// Each deadline row opens the time wheel bound to its own TextView, and the chosen time is
		// written back into that view.
		mobielom_fws_accept_time_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTimeWheelView(mobielom_fws_accept_time, context);
			}

		});
		final RelativeLayout mobielom_fws_process_time_layout = (RelativeLayout) findViewById(R.id.mobielom_fws_process_time_layout);
		mobielom_fws_process_time_layout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openTimeWheelView(mobielom_fws_process_time, context);
					}
				});
		// focus
		final TextView operateLavelTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject_label);
		operateLavelTV.setFocusable(true);
		operateLavelTV.setFocusableInTouchMode(true);
		operateLavelTV.requestFocus();
		operateLavelTV.requestFocusFromTouch();

		InitActionBar(R.id.mobileom_ws_actionbar);
		this.ab.setTitle(this
				.getString(R.string.mobileom_ws_operate_assign));
		// The back arrow clears the static assignee selection before finishing, so a later assign
		// screen does not start with this one's choice.
		this.ab.addLeftAction(new MyTitleBar.Action() {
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
		// The confirm action checks, in this order: contact, assignee, accept deadline, process
		// deadline and reason. The first empty one shows its own prompt and stops. The submit is
		// reached only when all five are present.
		this.ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				if (mobielom_fws_assign_contact_text.getText().toString()
						.equals("")) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写联系方式！");
						dialog.setPositiveButton("确定",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				} else if (sendOwner == null || "".equals(sendOwner)) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先选择分派对象！");
						dialog.setPositiveButton("确定",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				} else if (mobielom_fws_accept_time.getText().toString()
						.equals("")) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写接收时限！");
						dialog.setPositiveButton("确定",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				} else if (mobielom_fws_process_time.getText().toString()
						.equals("")) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写处理时限！");
						dialog.setPositiveButton("确定",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				} else if (mobileom_fws_detail_regectreson.getText().toString() == null
						|| "".equals(mobileom_fws_detail_regectreson.getText()
								.toString())) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写分派理由！");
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
					// 触发提交任务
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
										// Written again because the operation menu may have
										// replaced op after onCreate.
										input.setOperateType(op.getOperateId());
										// Parses the text that the time wheel wrote in
										// year-month-day hour:minute form back into date values
										// for the request.
										input.setNodeAcceptLimit(DateUtil
												.stringToDateTimeC(mobielom_fws_accept_time
														.getText().toString()));
										input.setNodeCompleteLimit(DateUtil.stringToDateTimeC(mobielom_fws_process_time
												.getText().toString()));
										input.setDealDesc(mobileom_fws_detail_regectreson
												.getText().toString());
										// The contact field's text replaces the contact set in
										// onCreate.
										input.setOperaterContact(mobielom_fws_assign_contact_text
												.getText().toString());
										// A new task is created on each confirm, because an
										// AsyncTask instance can be executed only once.
										SubmitTask task = new SubmitTask();
										task.execute(input);
									}
								});
						dialog.setMyNegativeButton("取消",
								new android.view.View.OnClickListener() {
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
		// Opens the role and user tree picker. The choice is not returned as an activity result;
		// it comes back through GlobalWSToTreeRoleUser and is read in onResume.
		RelativeLayout assignLayout = (RelativeLayout) findViewById(R.id.mobileom_fws_assign_layout);
		assignLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("传值。。。。 ", "send parentId   " + ws.getTaskOwner());
				// These keys are written into the shared extras, so they stay in the bundle for
				// later screens too.
				extras.putString("parentId", "-1");

				if (toRoleIdStr != null && toRoleIdStr.length() > 0) {
					extras.putString("seledNeIdStr", toRoleIdStr);
				}
				extras.putString("wstype", "11");
				extras.putSerializable("op", op);
				Intent intent = new Intent(context, FWSToTreeRole.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		});
		// 操作类型选择
		operateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] operateLists = wsDetail.getOperateTypeList().split(
						",");
				// split never returns null. An empty list string gives one empty element that
				// matches no id, so the popup opens with no rows.
				if (operateLists != null && operateLists.length > 0) {
					View menuView = context.getLayoutInflater().inflate(
							R.layout.worksheet_mobileom_ws_popup_menu, null);
					ListView lv = (ListView) menuView
							.findViewById(R.id.mobileom_popup_menu_list);
					List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
					for (String operateId : operateLists) {
						// The current operation is compared as text, so it must use the same
						// decimal form as the ids in the list.
						if (!operateId.equals(Integer.toString(op
								.getOperateId()))) {
							if (operateId.equals("1")) {
								WorkSheetOperatePo accept = new WorkSheetOperatePo(
										1, "接单（确认受理）");
								operateList.add(accept);
							} else if (operateId.equals("2")) {
								WorkSheetOperatePo reject = new WorkSheetOperatePo(
										2, "驳回");
								operateList.add(reject);
							} else if (operateId.equals("3")) {
								WorkSheetOperatePo assign = new WorkSheetOperatePo(
										3, "分派");
								operateList.add(assign);
							} else if (operateId.equals("4")) {
								WorkSheetOperatePo pass = new WorkSheetOperatePo(
										4, "处理回复通过");
								operateList.add(pass);
							} else if (operateId.equals("5")) {
								WorkSheetOperatePo nopass = new WorkSheetOperatePo(
										5, "处理回复不通过");
								operateList.add(nopass);
							} else if (operateId.equals("6")) {
								WorkSheetOperatePo stagereply = new WorkSheetOperatePo(
										6, "阶段回复");
								operateList.add(stagereply);
							} else if (operateId.equals("7")) {
								WorkSheetOperatePo assignreply = new WorkSheetOperatePo(
										7, "分派回复");
								operateList.add(assignreply);
							} else if (operateId.equals("8")) {
								WorkSheetOperatePo create = new WorkSheetOperatePo(
										8, "回复建单人");
								operateList.add(create);
							} else if (operateId.equals("11")) {
								WorkSheetOperatePo finish = new WorkSheetOperatePo(
										11, "处理完成");
								operateList.add(finish);
							} else if (operateId.equals("9")) {
								WorkSheetOperatePo examine = new WorkSheetOperatePo(
										9, "审核");
								operateList.add(examine);
							} else if (operateId.equals("10")) {
								WorkSheetOperatePo okOperate = new WorkSheetOperatePo(
										10, "质检合格");
								operateList.add(okOperate);
							} else if (operateId.equals("12")) {
								WorkSheetOperatePo failOperate = new WorkSheetOperatePo(
										12, "质检不合格");
								operateList.add(failOperate);
							}

							else if (operateId.equals("15")) {
								WorkSheetOperatePo failOperate = new WorkSheetOperatePo(
										15, "移交");
								operateList.add(failOperate);
							}

						}
					}
					OperateMenuAdapter adapter = new OperateMenuAdapter(
							context.getLayoutInflater(), operateList);
					lv.setAdapter(adapter);
					// The popup is as wide as the spinner. It is focusable and has a background
					// drawable, so touching outside it closes it.
					menuWindow = new PopupWindow(menuView, v.getWidth(),
							ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);
				}
			}
		});

	}

	/**
	 * Seeds the wheel with the date already in textView, or with the current time when it is
	 * empty. It then shows the wheel as a bottom sheet, and the confirm button writes the picked
	 * time back into textView.
	 */
	@SuppressLint("SimpleDateFormat")
	private void openTimeWheelView(final TextView textView,
			final Context contexts) {
		LayoutInflater inflater = (LayoutInflater) contexts
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timeView = inflater.inflate(
				R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView
				.findViewById(R.id.commonui_wheelview_timewheelview);
		String dateStr = ((String) textView.getText()).toString();
		if (dateStr.equals("")) {
			Date date = new Date();
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			dateStr = formater.format(date);
		}
		// Fixed offsets read year 0-4, month 5-7, day 8-10, hour 11-13 and minute 14-16. The text
		// needs two-digit fields as in yyyy-MM-dd HH:mm; shorter text throws
		// StringIndexOutOfBoundsException.
		String yearStr = dateStr.substring(0, 4);
		String monthStr = dateStr.substring(5, 7);
		String dayStr = dateStr.substring(8, 10);
		String hourStr = dateStr.substring(11, 13);
		String minStr = dateStr.substring(14, 16);
		int year = Integer.valueOf(yearStr);
		// The month goes to the wheel one lower than written; for example, "03" becomes 2.
		int month = Integer.valueOf(monthStr) - 1;
		int day = Integer.valueOf(dayStr);
		int hour = Integer.valueOf(hourStr);
		int minute = Integer.valueOf(minStr);
		timeWheelUI.initDate(year, month, day, hour, minute, 0);
		Button cancelButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_cancelbutton);
		// Cancel tells the wheel to discard the change and closes the sheet. textView is left
		// unchanged.
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}

		});
		Button confirmButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_confirmbutton);
		// Confirm reads each part from the wheel's string getters and joins them with "-", " " and
		// ":", the same layout the parser above and the submit code expect.
		confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		// actionShee弹出
		actionSheet = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout parentLayout = (RelativeLayout) context
				.findViewById(R.id.mobileom_ws_assign_parent);
		actionSheet
				.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		// Anchored at the bottom of the screen's root layout and centred horizontally, with no
		// offset.
		actionSheet.showAtLocation(parentLayout,
				android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0,
				0);
	}

	private PopupWindow actionSheet;

	/**
	 * A first back press (repeat count 0) is consumed while a submit runs. Otherwise it clears the
	 * global assignee selection before the default back handling. All other keys go straight to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isSubmitting)
				flag = true;
			else {
				GlobalWSToTreeRoleUser.setSeled(false);
				GlobalWSToTreeRoleUser.removeAllToRole();
				flag = super.onKeyDown(keyCode, event);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Lists the operations built by the spinner handler. A new row view is inflated on every
	 * getView call, and convertView is not reused.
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = inflater.inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			// Closes the menu first. If a different operation was picked, most cases store the new
			// op in extras, clear the global assignee selection, start that operation's screen
			// with the same extras and finish this one. An id with no case, such as 9, only closes
			// the menu.
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					if (operate.getOperateId() != op.getOperateId())// 同一subject选择相同操作不需要跳转
						switch (operate.getOperateId()) {
						case 1:
							op = new WorkSheetOperatePo(1,
									"接单（确认受理）");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent accInt = new Intent(context,
									CWSAccRej.class);
							accInt.putExtras(extras);
							context.startActivity(accInt);
							context.finish();
							break;
						case 2:
							op = new WorkSheetOperatePo(2,
									"驳回");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent rejInt = new Intent(context, CWSAccRej.class);
							rejInt.putExtras(extras);
							context.startActivity(rejInt);
							context.finish();
							break;
						// The assign operation stays on this screen. Only op and the spinner
						// caption change, and the chosen assignee and entered fields are kept.
						case 3:// 从分派 切换到分派或者是从非分派 切换到了 分派
							op = new WorkSheetOperatePo(3, "分派");
							operateSpinner.setText(op.getOperateName());
							break;
						case 4:
							op = new WorkSheetOperatePo(4,
									"处理回复通过");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent accInt1 = new Intent(context,
									CWSOperate.class);
							accInt1.putExtras(extras);
							context.startActivity(accInt1);
							context.finish();
							break;
						case 5:
							op = new WorkSheetOperatePo(5,
									"处理回复不通过");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent rejInt1 = new Intent(context,
									CWSOperate.class);
							rejInt1.putExtras(extras);
							context.startActivity(rejInt1);
							context.finish();
							break;
						case 6: {
							op = new WorkSheetOperatePo(6,
									"阶段回复");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent stage = new Intent(context, CWSOperate.class);
							stage.putExtras(extras);
							context.startActivity(stage);
							context.finish();
							break;
						}
						case 7: {
							op = new WorkSheetOperatePo(7,
									"分派回复");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent rere = new Intent(context, CWSReply.class);
							rere.putExtras(extras);
							context.startActivity(rere);
							context.finish();
							break;
						}
						case 8: {
							op = new WorkSheetOperatePo(8,
									"回复建单人");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent createerReply = new Intent(context,
									CWSReply.class);
							createerReply.putExtras(extras);
							context.startActivity(createerReply);
							context.finish();
							break;
						}
						case 10: {
							op = new WorkSheetOperatePo(
									10, "质检合格");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent okOperate = new Intent(context,
									CWSCheckOperate.class);
							okOperate.putExtras(extras);
							context.startActivity(okOperate);
							context.finish();
							break;
						}
						case 11: {
							op = new WorkSheetOperatePo(11, "处理完成");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent finish = new Intent(context,
									CWSReply.class);
							finish.putExtras(extras);
							context.startActivity(finish);
							context.finish();
							break;
						}
						case 12: {
							op = new WorkSheetOperatePo(
									12, "质检不合格");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent failOperate = new Intent(context,
									CWSCheckOperate.class);
							failOperate.putExtras(extras);
							context.startActivity(failOperate);
							context.finish();
							break;
						}
						case 15: {
							op = new WorkSheetOperatePo(
									15, "移交");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent failOperate = new Intent(context,
									CWSTurnOver.class);
							failOperate.putExtras(extras);
							context.startActivity(failOperate);
							context.finish();
							break;
						}
						}
				}
			});
			return view;
		}
	}

	/**
	 * Runs on first display and again on return from FWSToTreeRole. If a selection exists, entry 0
	 * of getValues is the owner, entry 1 the owner type and entry 2 the display name. Otherwise
	 * the assignee is cleared, which blocks submit until one is picked.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
		if (GlobalWSToTreeRoleUser.isSeled()
				&& GlobalWSToTreeRoleUser.getSeledDeptUserList() != null
				&& GlobalWSToTreeRoleUser.getSeledDeptUserList().size() >= 1) {
			String[] seledList = GlobalWSToTreeRoleUser.getValues();
			sendOwner = seledList[0];
			sendOwnerType = seledList[1];
			mobielom_fws_assign.setText(seledList[2]);
		} else {
			mobielom_fws_assign.setText("");
			sendOwner = null;
			sendOwnerType = null;
		}
	}

	/**
	 * Clearing isShowing here stops the prompt dialogs from being built while the screen is
	 * paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	/**
	 * Sends the filled request to the transfer service on a background thread and reports the
	 * result on the UI thread.
	 */
	private class SubmitTask
			extends AsyncTask<ImportComplainTransferInfoSrvRequest, Void, CommonSheetResponse> {
		@Override
		protected void onPreExecute() {
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		@Override
		protected CommonSheetResponse doInBackground(
				ImportComplainTransferInfoSrvRequest... params) {
			ImportComplainTransferInfoSrvRequest input = params[0];
			CommonSheetResponse response = new CommonSheetResponse();
			// 检查网络
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					// The client is initialised before getBO is used. The assignee fields are read
					// from the activity at this point, not at confirm time.
					ServiceUtils.initClient();
					input.setSendOwnerType(sendOwnerType);
					input.setSendOwner(sendOwner);
					// Only a placeholder: the service call replaces the whole response, and each
					// error branch sets FALSE.
					response.setServiceFlag("TRUE");
					Log.i("Test Data 分派 getMainId ", input.getMainId());
					Log.i("Test Data 分派 getSheetId ", input.getSheetId());
					Log.i("Test Data 分派 getTaskId ", input.getTaskId() + "");
					Log.i("Test Data 分派 getOperateUserId ",
							input.getOperateUserId());
					Log.i("Test Data 分派 getOperateDeptId ",
							input.getOperateDeptId() + "");
					Log.i("Test Data 分派 getOperateType ",
							input.getOperateType() + "");
					Log.i("Test Data 分派 getDealDesc ", input.getDealDesc());
					Log.i("Test Data 分派 getSendOwner ", input.getSendOwner());
					Log.i("Test Data 分派 getSendOwnerType ",
							input.getSendOwnerType());
					// Dereferences both deadlines. Any exception in this block lands in the
					// generic catch and is reported as the network-error message.
					Log.i("Test Data 分派 getNodeAcceptLimit ", input
							.getNodeAcceptLimit().getTime().toString());
					Log.i("Test Data 分派 getNodeCompleteLimit ", input
							.getNodeCompleteLimit().getTime().toString());

					// The blocking remote call, made with the header built in onCreate.
					response = ServiceUtils
							.getBO(IComplaintSheetProvideSrv.class)
							.importComplainTransferInfoSrv(mhr, input);
					Log.i("调用接口后 response ", response.getServiceFlag() + "  "
							+ response.getServiceMessage());
				} catch (UndeclaredThrowableException ex) {
					// 处理请求超时或者服务器异常
					String ErrorMessage = String.valueOf(ex.getCause().getMessage());
					if (ErrorMessage.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if (ErrorMessage.equals("服务器异常")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception ex) {
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
			} else {
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		// 处理提交结果，如果成功，展示成功信息的Activity
		@Override
		protected void onPostExecute(CommonSheetResponse result) {
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;
			boolean flag = WorkSheetSendParam.getIsShowView(result, context);
			if (flag) {
				// 清除已选的分派对象，跳转到操作成功页面
				GlobalWSToTreeRoleUser.setSeled(false);
				GlobalWSToTreeRoleUser.removeAllToRole();
				Intent intent = new Intent(context,
						WorkSheetOperateSuccess.class);
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			}
		}
	}
}
