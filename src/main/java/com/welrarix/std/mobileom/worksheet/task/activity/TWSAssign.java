/*
 * Lets the current user transfer a task sheet to other people or roles and submit that transfer to
 * the task sheet service. onCreate reads the operation, task and task detail from the intent
 * extras and builds one transfer request from them and the logged-in user. The request is then
 * finished and sent later from the title bar's submit action. Targets are picked on the TWSToRole
 * screen, which fills the shared GlobalWorkSheetToRole selection; onResume reads it back into
 * SendOwner and SendOwnerType, and SubmitTask copies these into the request on a background
 * thread. The operation spinner can switch to another operation's screen, passing on the same
 * extras and finishing this one. Whenever the screen is left, the shared selection is cleared so
 * the next screen starts with no targets picked.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtasktransferinfosrv.ImportTaskTransferInfoSrvRequest;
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
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TWSAssign extends BaseAct {

	// 任务详细
	private InquiryTaskDetailInfo wsDetail;
	// 任务
	private PageInquiryTaskTodoListInfo ws;
	// 操作信息
	private WorkSheetOperatePo op;

	private Activity context = this;
	private SpinnerView operateSpinner;
	private PopupWindow actionSheet;
	private TextView mobielom_fws_assign;
	private PopupWindow menuWindow;

	/**
	 * Comma-terminated string of the chosen target ids, built in onResume; null or empty means no
	 * target is chosen, and the submit action then refuses to go on.
	 */
	private String SendOwner;
	/**
	 * Comma-terminated string of the chosen targets' types, built in the same loop as SendOwner so
	 * both strings list their entries in the same order.
	 */
	private String SendOwnerType;
	private String operateUserId;
	private String operateUserName;

	/**
	 * Progress window shown by SubmitTask.onPreExecute and closed in onPostExecute.
	 */
	private ProgressHUD submitingWindow;
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface dialog) {

		}
	};

	/**
	 * Shows the progress window and keeps a handle to it in submitingWindow, so onPostExecute can
	 * close it.
	 */
	private void openSubmitView(String msg) {
		submitingWindow = ProgressHUD.show(context, msg, true, false,
				onCancelListener);
	}

	/**
	 * Message header made once in onCreate from the user's id and name, and reused by SubmitTask
	 * for the service call.
	 */
	private MsgHeader mhr = null;

	// 工单信息
	private Bundle extras = null;
	/**
	 * True between onCreate or onResume and onPause; the submit action shows its alert dialogs
	 * only while this is true, so no dialog is raised for a paused screen.
	 */
	private boolean isShowing = false;

	/**
	 * Set for the length of a submit; while true, onKeyDown swallows the back key so the screen
	 * cannot be left mid-submit.
	 */
	private boolean isSubmitting = false;

	private int assignback = 0;

	@SuppressWarnings({ "unchecked", "deprecation", "unused" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_tws_assign);
		// Registers this screen with the shared activity stack manager.
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		// 获取传递参数
		extras = getIntent().getExtras();
		BocoApp2 APP = BocoApp2.getApplication2();
		User user = APP.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		// The extras must carry op, ws and wsDetail; the request built below reads op and ws at
		// once, and the spinner reads wsDetail.
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		ws = (PageInquiryTaskTodoListInfo) extras.getSerializable("ws");
		wsDetail = (InquiryTaskDetailInfo) extras.getSerializable("wsDetail");
		if (assignback == 0) {
			assignback = 1;
		} else {
			assignback = extras.getInt("assignback");
		}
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
			Log.i("从工单详细传递参数：ws", ws.getMainId() + "");
			Log.i("从工单详细传递参数：wsDetail", wsDetail.getOperateTypeList() + "");
		}
		final ImportTaskTransferInfoSrvRequest input = new ImportTaskTransferInfoSrvRequest();

		// Built here rather than at submit time, so every submit from this screen uses the same
		// header.
		mhr = MsgHeaderProducer.produce(operateUserId, operateUserName);

		// 设置操作类型
		input.setOperateType(op.getOperateId());
		input.setSheetId(ws.getSheetId());
		input.setMainId(ws.getMainId());

		input.setTaskId(ws.getTaskId());

		input.setOperateUserId(operateUserId);
		input.setOperateDeptId(user.getDeptId());
		input.setOperaterContact(user.getContact());
		TextView titleTV = (TextView) findViewById(R.id.mobielom_fws_title);
		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_ws_operate_spinner);
		mobielom_fws_assign = (TextView) findViewById(R.id.mobielom_fws_assign);
		final EditText mobileom_fws_detail_regectreson = (EditText) findViewById(R.id.mobileom_fws_detail_regectreson);

		TextView mobielom_fws_assign_opuser_text = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
		String username = user.getUserName();
		mobielom_fws_assign_opuser_text.setText(username);

		TextView mobielom_fws_accrej_department_text = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
		String departmentname = user.getDeptName();
		mobielom_fws_accrej_department_text.setText(departmentname);

		TextView mobielom_fws_assign_contact_text = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);
		String contact = user.getContact();
		mobielom_fws_assign_contact_text.setText(contact);

		OperateMapping om = new OperateMapping();
		om.initActionMapping();
		titleTV.setText(input.getSheetId());
		// Shows the display name that OperateMapping gives for the current operation id.
		operateSpinner.setText((CharSequence) om.getActionMaping_z().get(
				input.getOperateType()));

		Date date = new Date();
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		formater.format(date);

		// 设置默认焦点
		TextView operateLavelTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject_label);
		operateLavelTV.setFocusable(true);
		operateLavelTV.setFocusableInTouchMode(true);
		operateLavelTV.requestFocus();
		operateLavelTV.requestFocusFromTouch();
		// ab is used only after InitActionBar is called with the title bar's view id.
		InitActionBar(R.id.mobileom_ws_actionbar);

		// Back action: clears the shared target selection before finishing, just as the back key
		// does in onKeyDown.
		ab.addLeftAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				// 返回动作
				GlobalWorkSheetToRole.setSeled(false);
				GlobalWorkSheetToRole.removeAllToRole();
				context.finish();
			}

			@Override
			public int setDrawable() {
				// 设置返回按钮前景图片
				return R.drawable.worksheet_ic_arrow_back;
			}
		});
		// Submit action: it checks in order that a target is chosen and that a reason is filled
		// in, and only then asks for confirmation; each check shows its own alert and stops there.
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				// 提交
				if (SendOwner == null || SendOwner.equals("")) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先选择分派对象！");
						dialog.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				} else if (mobileom_fws_detail_regectreson.getText().toString() == null
						|| mobileom_fws_detail_regectreson.getText().toString()
								.equals("")) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写分派理由！");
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
								// 提交数据
								input.setDealDesc(mobileom_fws_detail_regectreson
										.getText().toString());
								// A new task is made on each confirm, since an AsyncTask instance
								// can be run only once.
								SubmitTask task = new SubmitTask();
								task.execute(input);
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
				// 设置提交按钮的前景图片
				return R.drawable.ws_confirm_white;
			}
		});

		// Tapping the target row opens TWSToRole with this screen's own extras bundle; the picked
		// targets come back through GlobalWorkSheetToRole and are read in onResume.
		RelativeLayout assignLayout = (RelativeLayout) findViewById(R.id.mobileom_fws_assign_layout);
		assignLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Writes into the same bundle that came with the intent, so these keys are also
				// passed on to any later screen started with extras.
				extras.putString("parentId", "-1");
				// 已选对象的ID串，打开选择界面时传递以恢复勾选状态
				if (SendOwner != null && SendOwner.length() > 0) {
					extras.putString("seledNeIdStr", SendOwner);
				}

				Intent intent = new Intent(context, TWSToRole.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}

		});

		// 下拉选择触发事件
		operateSpinner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The allowed operations come as a comma-separated id list; for example "1,3,7"
				// yields three menu entries: accept, assign and assign reply.
				String[] operateLists = wsDetail.getOperateTypeList()
						.split(",");
				if (operateLists != null && operateLists.length > 0) {
					LayoutInflater inflater = context.getLayoutInflater();
					final View menuView = inflater.inflate(
							R.layout.worksheet_mobileom_ws_popup_menu, null);

					ListView lv = (ListView) menuView
							.findViewById(R.id.mobileom_popup_menu_list);

					List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
					// Ids not handled below add no entry, so the menu can be shorter than the id
					// list.
					for (String operateId : operateLists) {
						if (operateId.equals("1")) {
							operateList
									.add(new WorkSheetOperatePo(1, "接单（确认受理）"));
						} else if (operateId.equals("2")) {
							operateList.add(new WorkSheetOperatePo(2, "驳回"));
						} else if (operateId.equals("3")) {
							operateList.add(new WorkSheetOperatePo(3, "分派"));
						} else if (operateId.equals("4")) {
							operateList
									.add(new WorkSheetOperatePo(4, "处理回复通过"));
						} else if (operateId.equals("5")) {
							operateList
									.add(new WorkSheetOperatePo(5, "处理回复不通过"));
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
							operateList
									.add(new WorkSheetOperatePo(19, "审核不通过"));
						}

					}

					OperateMenuAdapter adapter = new OperateMenuAdapter(
							operateList);
					lv.setAdapter(adapter);

					// 创建弹出框
					menuWindow = new PopupWindow(menuView, v.getWidth(),
							ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					// A background drawable is set so the popup can be dismissed by touching
					// outside it.
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);
				}
			}
		});

	}

	// ontextview 时间点击触发事件
	@SuppressWarnings("deprecation")
	private void openTimeWheelView(final TextView textView, Context contexts) {

		LayoutInflater inflater = (LayoutInflater) contexts
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timeView = inflater.inflate(
				R.layout.commonui_wheelview_timeparam_layout, null);

		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView
				.findViewById(R.id.commonui_wheelview_timewheelview);

		// The text must follow the "yyyy-MM-dd HH:mm" layout, since each field is cut out at a
		// fixed offset (year 0-4, month 5-7, day 8-10, hour 11-13, minute 14-16). A shorter text
		// throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		String dateStr = (String) textView.getText();
		String yearStr = dateStr.substring(0, 4);
		String monthStr = dateStr.substring(5, 7);
		String dayStr = dateStr.substring(8, 10);
		String hourStr = dateStr.substring(11, 13);
		String minStr = dateStr.substring(14, 16);
		int year = Integer.valueOf(yearStr);
		// The month is passed to the wheel zero-based, so a text month of "03" becomes 2.
		int month = Integer.valueOf(monthStr) - 1;
		int day = Integer.valueOf(dayStr);
		int hour = Integer.valueOf(hourStr);
		int minute = Integer.valueOf(minStr);

		// The last argument sets the seconds to zero, since the text carries none.
		timeWheelUI.initDate(year, month, day, hour, minute, 0);

		Button cancelButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});

		Button confirmButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel's positive action runs before its fields are read, and the result is
				// rebuilt in the same "yyyy-MM-dd HH:mm" layout, so the view can be parsed again
				// on the next open.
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

		actionSheet = new PopupWindow(timeView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		actionSheet.setFocusable(true);

		actionSheet.setBackgroundDrawable(new BitmapDrawable());

		// The sheet is anchored to the screen's root layout and shown at the bottom, centred
		// horizontally.
		RelativeLayout parentLayout = (RelativeLayout) context
				.findViewById(R.id.mobileom_ws_assign_parent);

		actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);

		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	/**
	 * 快捷菜单列表适配器
	 * */
	public class OperateMenuAdapter extends BaseAdapter {

		/**
		 * The list given to the constructor is kept as is; the rows are shown in its order, and a
		 * row's position indexes straight into it.
		 */
		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(List<WorkSheetOperatePo> operateList) {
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
			// The position serves as the row id, since the items carry no id of their own.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			LayoutInflater layoutInflater = context.getLayoutInflater();
			view = layoutInflater.inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			final WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);

			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The menu is closed first, so it is gone even when the same operation is
					// picked and the handler returns early.
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}

					// 针对当前操作是同一操作不做切换
					WorkSheetOperatePo operate = operateList.get(position);
					// Operation ids are compared as ints, so picking the operation already in use,
					// such as 3 on this screen, does nothing.
					if (operate.getOperateId() == op.getOperateId()) {
						return;
					}
					Intent intent = null;
					// Switches to the screen for the picked operation: 1 and 2 go to TWSAccRej; 4,
					// 5 and 6 to TWSOperate; 7, 8 and 14 to TWSReply; 9 and 19 to TWSVerify. In
					// each case the new op is put into extras before intent.putExtras, so the next
					// screen reads the new operation, and the shared target selection is cleared
					// before this screen finishes. Ids 3 and 10 and any other id lead nowhere.
					switch (operate.getOperateId()) {
					case 1:// 接单
						op = new WorkSheetOperatePo(1, "接单（确认受理）");
						extras.putSerializable("op", op);
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						intent = new Intent(context, TWSAccRej.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 2:// 驳回
						op = new WorkSheetOperatePo(2, "驳回");
						extras.putSerializable("op", op);
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						intent = new Intent(context, TWSAccRej.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 3:// 分派
						break;
					case 4:// 处理回复通过
						op = new WorkSheetOperatePo(4, "处理回复通过");
						extras.putSerializable("op", op);
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						intent = new Intent(context, TWSOperate.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 5:// 处理回复不通过
						op = new WorkSheetOperatePo(5, "处理回复不通过");
						extras.putSerializable("op", op);
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						intent = new Intent(context, TWSOperate.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 6:// 阶段回复
						op = new WorkSheetOperatePo(6, "阶段回复");
						extras.putSerializable("op", op);
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						intent = new Intent(context, TWSOperate.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 7:// 分派回复
						op = new WorkSheetOperatePo(7, "分派回复");
						extras.putSerializable("op", op);
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						intent = new Intent(context, TWSReply.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 8:// 回复建单人
						op = new WorkSheetOperatePo(8, "回复建单人");
						extras.putSerializable("op", op);
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						intent = new Intent(context, TWSReply.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 9:// 审核通过
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(9, "审核通过");
						extras.putSerializable("op", op);
						intent = new Intent(context, TWSVerify.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 10:// 质检

						break;
					case 14://回复
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(14, "回复");
						extras.putSerializable("op", op);
						intent = new Intent(context, TWSReply.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 19://审核不通过
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(19, "审核不通过");
						extras.putSerializable("op", op);
						intent = new Intent(context, TWSVerify.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					default:
						break;
					}

				}
			});

			return view;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back press is handled here; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// When no submit is running, the shared selection is cleared before the default back
			// handling finishes the screen, as in the title bar's back action.
			if (!isSubmitting) {
				GlobalWorkSheetToRole.setSeled(false);
				GlobalWorkSheetToRole.removeAllToRole();
				result = super.onKeyDown(keyCode, event);
			} else {
				// Returning true consumes the back key, so the screen stays open until SubmitTask
				// ends.
				return true;
			}

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Runs on first show and again on return from the target picker. It rebuilds the target
	 * display text, SendOwner and SendOwnerType from the shared selection, or clears all three
	 * when nothing is marked as selected.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
		// Goes on only if the selection flag is set and at least one of the two lists, people or
		// roles, holds an entry.
		if (GlobalWorkSheetToRole.isSeled()
				&& ((GlobalWorkSheetToRole.getSeledDeptUserList() != null && GlobalWorkSheetToRole
						.getSeledDeptUserList().size() >= 1) || (GlobalWorkSheetToRole
						.getSeledRoleList() != null && GlobalWorkSheetToRole
						.getSeledRoleList().size() >= 1))) {

			// 网元下拉列表名称拼接
			StringBuilder sb = new StringBuilder();
			StringBuilder idSb = new StringBuilder();
			StringBuilder typeSb = new StringBuilder();
			// Becomes true once any person is ticked; it makes a "|" go before each ticked role,
			// so people and roles can be told apart in the display.
			boolean flag = false;
			if (GlobalWorkSheetToRole.getSeledDeptUserList() != null
					&& GlobalWorkSheetToRole.getSeledDeptUserList().size() >= 1) {
				List<WorkSheetToRolePo> seledDeptUserList = GlobalWorkSheetToRole
						.getSeledDeptUserList();
				for (int i = 0; i < seledDeptUserList.size(); i++) {
					WorkSheetToRolePo wpo = seledDeptUserList.get(i);
					if (wpo.isChecked()) { // 如果是勾选的数据
						// A comma follows a name unless its item is the last one in the list by
						// index, whether or not that item is ticked.
						if (i != seledDeptUserList.size() - 1) {
							sb.append(((wpo.getNeName() == null) ? ""
									: wpo.getNeName() + ","));
						} else {
							sb.append(((wpo.getNeName() == null) ? ""
									: wpo.getNeName()));
						}
						// Unlike the names, each id and type always ends with a comma, and a null
						// id or type adds nothing.
						idSb.append(((wpo.getNeId() == null) ? "" : wpo
								.getNeId() + ","));
						typeSb.append(((wpo.getNeType() == null) ? "" : wpo
								.getNeType() + ","));

						flag = true;
					}
				}
			}

			if (GlobalWorkSheetToRole.getSeledRoleList() != null
					&& GlobalWorkSheetToRole.getSeledRoleList().size() >= 1) {
				List<WorkSheetToRolePo> seledRoleList = GlobalWorkSheetToRole
						.getSeledRoleList();

				for (int i = 0; i < seledRoleList.size(); i++) {
					WorkSheetToRolePo wpo = seledRoleList.get(i);
					if (wpo.isChecked()) { // 如果是勾选的数据
						if (flag) {
							sb.append("|");
						}
						if (i != seledRoleList.size() - 1) {
							sb.append(((wpo.getNeName() == null) ? ""
									: wpo.getNeName() + ","));
						} else {
							sb.append(((wpo.getNeName() == null) ? ""
									: "" + wpo.getNeName()));
						}
						idSb.append(((wpo.getNeId() == null) ? "" : wpo
								.getNeId() + ","));
						typeSb.append(((wpo.getNeType() == null) ? "" : wpo
								.getNeType() + ","));
					}
				}
			}
			// If the lists hold entries but none is ticked, SendOwner ends up empty, and submit
			// treats that as no target chosen.
			SendOwner = idSb.toString();
			SendOwnerType = typeSb.toString();
			mobielom_fws_assign.setText(sb.toString());

		} else {
			mobielom_fws_assign.setText("");
			SendOwner = null;
			SendOwnerType = null;
		}

	}

	/**
	 * Sends the transfer request off the UI thread and ends either on the success screen or, when
	 * WorkSheetSendParam.getIsShowView returns false, on this screen with the back key released.
	 */
	private class SubmitTask extends
			AsyncTask<ImportTaskTransferInfoSrvRequest, Void, CommonSheetResponse> {

		@Override
		protected void onPreExecute() {
			// 提交中…弹窗
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		@Override
		protected CommonSheetResponse doInBackground(
				ImportTaskTransferInfoSrvRequest... params) {
			// 如果有网络，提交
			ImportTaskTransferInfoSrvRequest input = params[0];
			CommonSheetResponse response = new CommonSheetResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);
			// Without a connection, no call is made and a failed response reading "没有网络" is
			// returned.
			if (flag) {
				try {
					ServiceUtils.initClient();
					// The targets are copied into the request here from the fields onResume set,
					// so the request carries the selection in place when the task runs.
					input.setSendOwnerType(SendOwnerType);
					input.setSendOwner(SendOwner);
					response.setServiceFlag("TRUE");
					// On success, the response object made above is replaced by the one the
					// service returns; the flag set just before matters only if the call throws.
					response = ServiceUtils.getBO(ITaskSheetProvideSrv.class)
							.importTaskTransferInfoSrv(mhr, input);
					Log.i("调用接口后 response ", response.getServiceFlag() + "  "
							+ response.getServiceMessage());
				} catch (UndeclaredThrowableException ex) {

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
		protected void onPostExecute(CommonSheetResponse result) {
			// The progress window is closed and the submit flag cleared before the result is
			// judged, so the back key works again if the screen stays open.
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;
			// When the result is to be shown, the shared selection is cleared, the success screen
			// is opened with an empty sheetId extra, and this screen finishes.
			if (WorkSheetSendParam.getIsShowView(result, context)) {
				GlobalWorkSheetToRole.setSeled(false);
				GlobalWorkSheetToRole.removeAllToRole();
				Intent intent = new Intent(context,
						WorkSheetOperateSuccess.class);
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared so the submit action shows no dialogs while the screen is in the background.
		isShowing = false;
	}

}
