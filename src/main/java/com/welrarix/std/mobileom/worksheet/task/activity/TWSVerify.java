/*
 * Screen for an audit step on a task work sheet: it reads the operation, sheet and sheet detail
 * from the launching intent, shows the operator's details, and submits the audit result through
 * ITaskSheetProvideSrv on a background task. The current operation is held in op and can be
 * switched from a popup menu built from the detail's operation codes; codes 9 and 19 stay here and
 * toggle auditResult and the send-target row, while most other codes start another screen and
 * finish this one. Send targets come from the static GlobalWorkSheetToRole selection, rebuilt into
 * sendOwner and sendOwnerType on every onResume. That selection is cleared when this screen is
 * left by back, by an operation switch or by a successful submit.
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
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskaduitinfosrv.ImportTaskAduitInfoSrvRequest;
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
import java.util.ArrayList;
import java.util.List;

public class TWSVerify extends BaseAct {

	/**
	 * Alias of this, so the anonymous listeners and the async task can reach the activity.
	 */
	private Activity context = this;
	// 标题
	private TextView titleTV;
	// 操作名称
	private SpinnerView operateSpinner;

	// 操作人
	private TextView operatorTV;
	// 操作单位
	private TextView deptTV;
	// 联系方式
	private TextView phoneTV;
	// 措施
	private EditText descET;
	/**
	 * Current operation; its id decides auditResult, whether a send target is required, and
	 * whether the reserved fields are sent. The operation menu replaces it.
	 */
	private WorkSheetOperatePo op;

	// 工单
	private PageInquiryTaskTodoListInfo ws;
	// 工单详情
	private InquiryTaskDetailInfo wsDetail;


	/**
	 * Created on each spinner tap; the adapter's item click dismisses it.
	 */
	private PopupWindow menuWindow;
	// 通用参数
	private Bundle extras;
	
	private User user;
	private String operateUserId;
	private String operateUserName;
	/**
	 * Message header built once in onCreate and reused by the submit call.
	 */
	private MsgHeader mhr;
	
	private OperateMapping om;
	
	//送下一环节中转
	private RelativeLayout toRoleLayout;
	private TextView toRoleTV;
	private PopupWindow actionSheet;
	
	/**
	 * Comma-terminated ids of the checked targets, rebuilt in onResume and null when nothing is
	 * selected; it must be non-empty only for operation 9.
	 */
	private String sendOwner;
	/**
	 * Types of the same targets, in the same order and with the same trailing commas as sendOwner.
	 */
	private String sendOwnerType;
	
	
	// 是否正在显示
	private boolean isShowing;
	// 回复是否提交
	private boolean isSubmitting;
	/**
	 * Progress window opened by openSubmitView in onPreExecute and dismissed in onPostExecute.
	 */
	private ProgressHUD submitingWindow;
	// 取消网络加载中
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface dialog) {

		}
	};
	/**
	 * Stays -1 unless op is 9 (0) or 19 (1) at creation or after a menu switch; it is sent as-is,
	 * so any other operation submits -1.
	 */
	private int auditResult=-1;

	private void openSubmitView(String message) {
		submitingWindow = ProgressHUD.show(this.context, message, true, false,
				onCancelListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_tws_verify);
		// Registers this screen with the shared activity stack manager before anything else runs.
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		// The intent is expected to carry op, ws and wsDetail; op and ws are dereferenced below
		// without null checks.
		extras = getIntent().getExtras();
		if (extras != null) {
			op = (WorkSheetOperatePo) extras.getSerializable("op");
			ws = (PageInquiryTaskTodoListInfo) extras.getSerializable("ws");
			wsDetail=(InquiryTaskDetailInfo)extras.getSerializable("wsDetail");
		}

		 BocoApp2 APP = BocoApp2.getApplication2();
		 user = APP.getUser();
		 operateUserId = user.getUserId();
		 operateUserName =user.getUserName();
		 
		 
		//构造消息头
	    mhr = MsgHeaderProducer.produce(operateUserId, operateUserName, 0, 1);

		// The action bar title comes from op, so op must already be read from extras here.
		InitActionBar(op.getOperateName(), R.id.mobileom_fws_reply_actionbar);
		
		titleTV = (TextView) findViewById(R.id.mobielom_fws_reply_title);
		

		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_fs_operator_show_spinnper);

		operatorTV = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
		deptTV = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
		phoneTV = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);
		descET = (EditText) findViewById(R.id.mobileom_fs_measures_input);
		
		//送下一环节
		this.toRoleLayout =(RelativeLayout)findViewById(R.id.mobileom_fws_proces_relativeLayout2);
		this.toRoleTV =(TextView)findViewById(R.id.mobileom_fs_zhdx);
		
		toRoleLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// parentId is written into the shared extras bundle, so it also travels with every
				// later intent that reuses extras.
				extras.putString("parentId", "-1");
				Intent intent = new Intent(context, TWSToRole.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		});
		//获得验证操作
		if (op.getOperateId()==9){
			// Operation 9 submits auditResult 0 and shows the target row; 19 submits 1 and hides
			// it; any other id keeps -1 and the layout's own visibility.
			auditResult =0;
			this.toRoleLayout.setVisibility(View.VISIBLE);
		}
		
		else if (op.getOperateId()==19){
			auditResult =1;
			this.toRoleLayout.setVisibility(View.GONE);
		}
		

		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		// Moving initial focus onto this label keeps the description field from taking focus when
		// the screen opens.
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
		
		om=new OperateMapping();
		om.initActionMapping();
		om.initResourceMapping();

		ab.addRightAction(new MyTitleBar.Action() {
			public void onClick() {
				// Only operation 9 requires a target: with op 9 and a null or empty sendOwner, a
				// notice is shown and nothing is submitted; other operations go on even with no
				// target.
				if (sendOwner==null||"".equals(sendOwner)){
					if (op.getOperateId() == 9) {
					// Dialogs are only shown while the activity is resumed, since onPause clears
					// isShowing; otherwise the tap does nothing.
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(
								context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先选派发对象！");
						dialog.setPositiveButton("确定",
								new View.OnClickListener() {
									public void onClick(View v) {
										dialog.dismiss();
									}
								});

						dialog.show();
					}
					return;
					}
				}
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");

					dialog.setMessage("确定提交操作？");
					dialog.setPositiveButton("确定",
							new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
									// SubmitTask is started only after the user confirms this
									// dialog.
									new SubmitTask().execute();
								}
							});
					dialog.setMyNegativeButton("取消",
							new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

					dialog.show();
				}

			}

			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});
		operateSpinner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View aView) {
				// 加载操作菜单
				LayoutInflater layoutInflater = context.getLayoutInflater();
				View menuView = layoutInflater.inflate(
						R.layout.worksheet_mobileom_ws_popup_menu, null);
				ListView lv = (ListView) menuView
						.findViewById(R.id.mobileom_popup_menu_list);
				// The detail's operation list is a comma-separated string of numeric codes; an
				// empty string splits into one empty item, which matches no code, so the menu
				// opens empty.
				String[] operateLists = wsDetail.getOperateTypeList().split(",");
				if(operateLists==null || operateLists.length<=0){
					return;
				}
				List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
				// Each known code becomes a menu entry in list order and unknown codes are
				// dropped; for example "1,9,19" gives three entries in that order.
				for (String item: operateLists){
					if (item.equals("1")){
						operateList.add(new WorkSheetOperatePo(1,"接单（确认受理）"));
					}else if (item.equals("2")){
						operateList.add(new WorkSheetOperatePo(2,"驳回"));
					}else if (item.equals("3")){
						operateList.add(new WorkSheetOperatePo(3,"分派"));
					}else if (item.equals("4")){
						operateList.add(new WorkSheetOperatePo(4,"处理回复通过"));
					}else if (item.equals("5")){
						operateList.add(new WorkSheetOperatePo(5,"处理回复不通过"));
					}else if (item.equals("6")){
						operateList.add(new WorkSheetOperatePo(6,"阶段回复"));
					}else if (item.equals("7")){
						operateList.add(new WorkSheetOperatePo(7,"分派回复"));
					}else if (item.equals("8")){
						operateList.add(new WorkSheetOperatePo(8,"回复建单人"));
					}else if (item.equals("9")){
						operateList.add(new WorkSheetOperatePo(9,"审核通过"));
					}else if (item.equals("10")){
						operateList.add(new WorkSheetOperatePo(10,"质检"));
					}else if (item.equals("14")){
						operateList.add(new WorkSheetOperatePo(14,"回复"));
					}else if (item.equals("19")){
						operateList.add(new WorkSheetOperatePo(19,"审核不通过"));
					}
				}

				OperateMenuAdapter adapter = new OperateMenuAdapter(
						context.getLayoutInflater(), operateList);
				lv.setAdapter(adapter);
				// 创建PopupWindow对象
				menuWindow = new PopupWindow(menuView, aView.getWidth(),
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				// 获取焦点
				menuWindow.setFocusable(true);
				// A background drawable lets the focusable popup close on outside touches and back
				// presses.
				menuWindow.setBackgroundDrawable(new BitmapDrawable());
				// The menu is anchored below the spinner and takes the spinner's width.
				menuWindow.showAsDropDown(aView);
			}
		});

	}

	/**
	 * Opens a bottom time picker seeded from textView and writes the chosen value back into it.
	 */
	private void openTimeWheelView(final TextView textView, Context contexts) {
		final TimeWheelUI timeWheelUI;
		LayoutInflater inflater = (LayoutInflater) contexts
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(
				R.layout.commonui_wheelview_timeparam_layout, null);
		timeWheelUI = (TimeWheelUI) layout
				.findViewById(R.id.commonui_wheelview_timewheelview);
		// The text must follow the fixed layout year-month-day hour:minute with four-digit year
		// and two-digit fields: characters 0-3, 5-6, 8-9, 11-12 and 14-15 are read, and a shorter
		// text fails in substring.
		String dateStr = (String) textView.getText();
		String year = dateStr.substring(0, 4);
		String month = dateStr.substring(5, 7);
		String day = dateStr.substring(8, 10);
		String hour = dateStr.substring(11, 13);
		String min = dateStr.substring(14, 16);

		int yearInt = Integer.valueOf(year);
		// The wheel takes a zero-based month, so one is subtracted from the parsed value.
		int monthInt = Integer.valueOf(month) - 1;
		int dayInt = Integer.valueOf(day);
		int hourInt = Integer.valueOf(hour);
		int minInt = Integer.valueOf(min);

		timeWheelUI.initDate(yearInt, monthInt, dayInt, hourInt, minInt, 0);

		Button cancelButton = (Button) layout
				.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});

		Button confirmButton = (Button) layout
				.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				timeWheelUI.positiveClick();
				actionSheet.dismiss();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				String hour = timeWheelUI.getHourString();
				String minute = timeWheelUI.getMinuteString();

				StringBuilder sb = new StringBuilder();
				// Rebuilds the same layout that the parsing above expects, so the field can be
				// reopened; zero padding depends on the strings TimeWheelUI returns.
				sb.append(year).append("-").append(month).append("-")
						.append(day).append(" ").append(hour).append(":")
						.append(minute);
				textView.setText(sb.toString());
			}
		});

		// Full-width popup shown at the bottom of the parent layout with the wheel animation
		// style.
		actionSheet = new PopupWindow(layout,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());

		RelativeLayout parentLayout = (RelativeLayout) this
				.findViewById(R.id.mobileom_fws_reply_parentLayout);
		actionSheet
				.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Handles the back key so leaving the screen also drops the shared target selection.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// While a submit is running, back is consumed and the screen stays.
			if (isSubmitting) {
				result = true;
			} else {
				// Clearing the static selection keeps it from carrying over into the next sheet
				// screen.
				GlobalWorkSheetToRole.setSeled(false);
				GlobalWorkSheetToRole.removeAllToRole();
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Rebuilds the send target from the static selection on every resume, including the return
	 * from the TWSToRole screen opened by the target row.
	 */
	public void onResume() {
		super.onResume();
		isShowing = true;
		
		// With no selection flag, or with both lists null or empty, the target text and both send
		// fields are cleared and the method stops.
		if ((!GlobalWorkSheetToRole.isSeled())
				|| ((GlobalWorkSheetToRole.getSeledDeptUserList() == null || GlobalWorkSheetToRole
						.getSeledDeptUserList().size() < 1)
						&& (GlobalWorkSheetToRole.getSeledRoleList() == null || GlobalWorkSheetToRole
								.getSeledRoleList().size() < 1))) {
			toRoleTV.setText("");
			sendOwner=null;
			sendOwnerType=null;
			return;
		}
		// Set once any department or user entry is checked; it makes each checked role name start
		// with a bar separator.
		boolean flag = false;
		StringBuilder sb = new StringBuilder();				//名称
		StringBuilder idSb = new StringBuilder();			//对象ID
		StringBuilder typeSb = new StringBuilder();			//对象类型
		// 如果有选择部门或人员
		if (GlobalWorkSheetToRole.getSeledDeptUserList() != null
				&& GlobalWorkSheetToRole.getSeledDeptUserList().size() >= 1) {

			List<WorkSheetToRolePo> seledDeptUserList = GlobalWorkSheetToRole
					.getSeledDeptUserList();
			for (int i = 0; i < seledDeptUserList.size(); i++) {
				WorkSheetToRolePo wpo = seledDeptUserList
						.get(i);
				// Only checked entries contribute names, ids and types.
				if (wpo.isChecked()) {
					// A name gets a trailing comma unless its entry sits at the last index of the
					// list; a null name adds nothing, not even the comma.
					if (i != seledDeptUserList.size() - 1) {
						sb.append(wpo.getNeName() == null ? "" : wpo
								.getNeName() + ",");

					} else {
						sb.append(wpo.getNeName() == null ? "" : wpo
								.getNeName());

					}
					// Ids and types always get a trailing comma; for example, users A and B
					// checked plus role R checked give the text "A,B|R" and ids "idA,idB,idR,".
					idSb.append(wpo.getNeId() == null ? "" : wpo.getNeId() + ",");
					typeSb.append(wpo.getNeType() == null ? "" : wpo.getNeType() + ",");
					
					flag = true;
				}
			}
		}

		if (GlobalWorkSheetToRole.getSeledRoleList() != null
				&& GlobalWorkSheetToRole.getSeledRoleList().size() >= 1) {

			List<WorkSheetToRolePo> seledRoleList = GlobalWorkSheetToRole
					.getSeledRoleList();
			for (int i = 0; i < seledRoleList.size(); i++) {
				WorkSheetToRolePo wpo = seledRoleList
						.get(i);
				if (wpo.isChecked()) {
					if (flag) {
						sb.append("|");
					}

					if (i != seledRoleList.size() - 1) {
						sb.append(wpo.getNeName() == null ? "" : wpo
								.getNeName() + ",");

					} else {
						sb.append(wpo.getNeName() == null ? "" : ""	+ wpo.getNeName());

					}
					idSb.append(wpo.getNeId() == null ? "" : wpo.getNeId() + ",");
					typeSb.append(wpo.getNeType() == null ? "" : wpo.getNeType() + ",");
				}
			}

		}

		// The comma-terminated strings are stored exactly as built and sent later by SubmitTask
		// for operation 9.
		sendOwner=idSb.toString();
		sendOwnerType=typeSb.toString();
		toRoleTV.setText(sb.toString());
	}

	public void onPause() {
		super.onPause();
		// Stops the submit button from showing dialogs while the screen is not in front.
		isShowing = false;
	}

	/**
	 * Menu rows for the operation popup; a row tap switches op, either in place or by moving to
	 * another screen.
	 */
	public class OperateMenuAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(LayoutInflater inflater,
				List<WorkSheetOperatePo> operateList) {
			super();
			this.inflater = inflater;
			this.operateList = operateList;
		}

		public int getCount() {
			return operateList.size();
		}

		public Object getItem(int position) {
			return operateList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row for every call and binds the click handler to the row's position.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = null;
			view = inflater.inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			// 取出当前item的值
			WorkSheetOperatePo opDetail = operateList
					.get(position);
			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList
							.get(position);

					// Choosing the operation already in effect only closes the menu.
					if (operate.getOperateId() == op.getOperateId()) {
						return;
					}

					switch (operate.getOperateId()) {
					// For operations that leave this screen, the selection is cleared, the new op
					// is put into extras, the matching screen starts and this one finishes.
					case 1:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(1,
								"接单（确认受理）");
						extras.putSerializable("op", op);
						Intent intent = new Intent(context, TWSAccRej.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
						break;
					case 2:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(2,
								"驳回");
						extras.putSerializable("op", op);
						Intent intent2 = new Intent(context,
								TWSAccRej.class);
						intent2.putExtras(extras);
						context.startActivity(intent2);
						context.finish();
						break;
					case 3:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(3,
								"分派");
						extras.putSerializable("op", op);
						Intent intent3 = new Intent(context,
								TWSAssign.class);
						intent3.putExtras(extras);
						context.startActivity(intent3);
						context.finish();
						break;
					case 4:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(4,
								"处理回复通过");
						extras.putSerializable("op", op);

						Intent intent5 = new Intent(context,
								TWSOperate.class);
						intent5.putExtras(extras);
						context.startActivity(intent5);
						context.finish();
						break;
					case 5:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(5,
								"处理回复不通过");
						extras.putSerializable("op", op);

						Intent intent6 = new Intent(context,
								TWSOperate.class);
						intent6.putExtras(extras);
						context.startActivity(intent6);
						context.finish();
						break;
					case 6:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(6,
								"阶段回复");
						extras.putSerializable("op", op);

						Intent intent7 = new Intent(context,
								TWSOperate.class);
						intent7.putExtras(extras);
						context.startActivity(intent7);
						context.finish();
						break;
					case 7:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						// Operations 7 and 8 stay here and only relabel the title and spinner;
						// extras and auditResult keep their earlier values, while submit sends the
						// new op id.
						op = new WorkSheetOperatePo(7,
								"分派回复");
						
						operateSpinner.setText(op.getOperateName());
						ab.setTitle(op.getOperateName());
						break;
					case 8:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(8,
								"回复建单人");
						
						operateSpinner.setText(op.getOperateName());
						ab.setTitle(op.getOperateName());
						break;
					case 9:
						// Switching to 9 keeps the current target selection, unlike the other
						// branches, and shows the target row again.
						op = new WorkSheetOperatePo(9,
								"审核通过");
						extras.putSerializable("op", op);
						ab.setTitle(op.getOperateName());
						operateSpinner.setText(op.getOperateName());
						auditResult =0;
						toRoleLayout.setVisibility(View.VISIBLE);
						
						break;
					case 14:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						op = new WorkSheetOperatePo(14,
								"回复");
						extras.putSerializable("op", op);

						Intent intent8 = new Intent(context,
								TWSReply.class);
						intent8.putExtras(extras);
						context.startActivity(intent8);
						context.finish();
						break;
					case 19:
						GlobalWorkSheetToRole.setSeled(false);
						GlobalWorkSheetToRole.removeAllToRole();
						// Switching to 19 clears the selection, sets auditResult to 1 and hides
						// the target row, so no target is needed.
						op = new WorkSheetOperatePo(19,
								"审核不通过");
						extras.putSerializable("op", op);
						ab.setTitle(op.getOperateName());
						operateSpinner.setText(op.getOperateName());
						auditResult =1;
						toRoleLayout.setVisibility(View.GONE);
						break;
					}
				}
			});

			return view;
		}
	}
	/**
	 * Sends the audit request off the main thread; the back key is blocked while it runs.
	 */
	private class SubmitTask extends
			AsyncTask<Void, Void, CommonSheetResponse> {
		protected void onPreExecute() {
			// Set before the progress window opens, so onKeyDown blocks back for the whole
			// request.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		protected CommonSheetResponse doInBackground(Void... params) {
			ImportTaskAduitInfoSrvRequest input = new ImportTaskAduitInfoSrvRequest();
			input.setOperateType(op.getOperateId());
			input.setSheetId(ws.getSheetId());
			input.setMainId(ws.getMainId());
			input.setTaskId(ws.getTaskId());
			input.setOperateUserId(operateUserId);
			input.setOperateDeptId(user.getDeptId());
			input.setOperaterContact(user.getContact());
			
			// The target ids and types go into the reserved fields only for operation 9.
			if (op.getOperateId()==9){
				input.setReserved1(sendOwner);
				input.setReserved2(sendOwnerType);
			}
			
			input.setAduitResult(auditResult);
			
			// The description is read from the edit text on the background thread at send time.
			input.setDealDesc(descET.getText().toString());

		
			CommonSheetResponse response = new CommonSheetResponse();
			// With no connection, the service is not called and the response carries a failure
			// flag and message.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					response = new CommonSheetResponse();
					response.setServiceFlag("TRUE");
					ServiceUtils.initClient();
					// The client is initialised before each call, and the service reply replaces
					// the locally built response.
					response = ServiceUtils.getBO(ITaskSheetProvideSrv.class).importTaskAduitInfoSrv(mhr, input);
					Log.i("调用接口后 response finish ", response.getServiceFlag()+"  "+response);
					Log.i("调用接口后 response ", response.getServiceFlag()+"  "+response.getServiceMessage());
				} catch (UndeclaredThrowableException ue) {
					String message = ue.getCause().getMessage();
					if (message != null && message.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if (message != null && message.equals("服务器异常")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception ue) {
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
		 * Runs on the main thread: closes the progress window and re-enables back before acting on
		 * the result.
		 */
		protected void onPostExecute(CommonSheetResponse result) {
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;

			// Whether to move on is decided by WorkSheetSendParam.getIsShowView from the response;
			// if false, the screen stays.
			boolean isShowView = WorkSheetSendParam.getIsShowView(result,
					context);

			if (isShowView) {
				GlobalWorkSheetToRole.setSeled(false);
				GlobalWorkSheetToRole.removeAllToRole();
				Intent intent = new Intent(context,
						WorkSheetOperateSuccess.class);
				// On success, the shared selection is cleared and the success screen gets the same
				// extras with sheetId blanked, then this screen finishes.
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			}
		}

	}
}
