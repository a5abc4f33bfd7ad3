/*
 * Drives the screen for three reply operations on a task work sheet: reply pass (4), reply reject
 * (5) and stage reply (6). It reads the operation, the sheet and its detail from the launching
 * intent, and the current user from the application. The target picker WorkSheetNotifyRole stores
 * its picks in the static GlobalWorkSheetToRole state, and onResume joins them into
 * comma-separated ids. The confirm action checks that a target and a description exist, asks once
 * more, then runs SubmitTask, which calls one of three sheet services. The operation menu switches
 * among 4, 5 and 6 in place, and hands any other operation to another activity before finishing
 * this one.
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
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskanswerinfosrv.ImportTaskAnswerInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskreplypasssrv.ImportTaskReplyPassSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskreplyrejsrv.ImportTaskReplyRejSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfo;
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
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetNotifyRole;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class TWSOperate extends BaseAct {

	/**
	 * Current operation: taken from the intent, replaced when another menu entry is chosen, and
	 * its id picks the labels, the checks, the onResume branch and the service SubmitTask calls.
	 */
	private WorkSheetOperatePo op;
	/**
	 * True from onResume until onPause; each prompt dialog is guarded by it, so none is built
	 * while the activity is not in front.
	 */
	private boolean isShowing;// 是否正在显示
	/**
	 * Set in onPreExecute and cleared in onPostExecute; onKeyDown swallows the back key while it
	 * is true.
	 */
	private boolean isSubmitting;// 是否正在提交
	/**
	 * Built anew on each spinner click and dismissed by the adapter when an entry is tapped.
	 */
	private PopupWindow menuWindow;
	private ProgressHUD submitingWindow;

	private SpinnerView operateSpinner;
	private RelativeLayout notifyLayout;

	private TextView operatorTV;
	private TextView deptTV;
	private TextView phoneTV;
	private TextView toRoleTV;
	private TextView toRoleLabel;
	private TextView czsjTV;

	private EditText descET;

	private PageInquiryTaskTodoListInfo ws;
	private InquiryTaskDetailInfo wsDetail;
	private User user;
	/**
	 * The launching intent's bundle. It is changed in place and forwarded to every activity
	 * started from here, so keys written into it (op, taskId, sheetId, toRoleType) reach the next
	 * screen.
	 */
	private Bundle extras;

	private String operateUserId;
	private String operateUserName;

	/**
	 * Comma-joined task ids of the chosen reply targets, built in onResume; null or empty blocks
	 * submission for operations 4 and 5 and is sent as the target task id.
	 */
	private String toReplyRole;
	/**
	 * Comma-joined performer ids of the chosen notify targets, filled only for operation 6; null
	 * or empty blocks submission for every operation other than 4 and 5.
	 */
	private String toNotifyRole;
	/**
	 * Performer types in the same order as toNotifyRole, so the n-th type belongs to the n-th id.
	 */
	private String toNotifyRoleType;
	
	/**
	 * 0 while the operation is 4 or 5, 1 otherwise; passed to WorkSheetNotifyRole so it knows
	 * which kind of target list to offer.
	 */
	private int toRoleType;

	/**
	 * Shows the progress HUD for a submit and keeps it in submitingWindow so onPostExecute can
	 * dismiss it.
	 */
	private void openSubmitView(String message) {
		submitingWindow = ProgressHUD.show(context, message, true, false, onCancelListener);
	}

	/**
	 * Held so the anonymous listeners and inner classes can reach this activity.
	 */
	private Activity context = this;

	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface dialog) {
		}
	};

	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.worksheet_mobileom_tws_process);

	    // Registers the screen with WSActivityStackManager before anything else can fail.
	    WSActivityStackManager.getInstance().pushActivity(context);
	    isShowing = true;

		extras = this.getIntent().getExtras();
		// The bundle must carry op, ws and wsDetail; a missing key leaves the field null, and the
		// later calls on it throw.
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		ws = (PageInquiryTaskTodoListInfo) extras.getSerializable("ws");
		wsDetail = (InquiryTaskDetailInfo) extras.getSerializable("wsDetail");

		BocoApp2 APP = BocoApp2.getApplication2();
		user = APP.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();

		TextView opLabelTV = (TextView) findViewById(R.id.mobileom_fs_proces_label);
		opLabelTV.setFocusable(true);
		opLabelTV.setFocusableInTouchMode(true);
		opLabelTV.requestFocus();
		opLabelTV.requestFocusFromTouch();

		TextView titleTV = (TextView) findViewById(R.id.mobielom_fws_process_title);
		operateSpinner  = (SpinnerView) findViewById(R.id.mobileom_fs_proces_show_spinnper);
		operatorTV = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
		deptTV = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
		phoneTV = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);

		toRoleLabel = (TextView) findViewById(R.id.mobileom_fs_zhdx_label);
		toRoleTV = (TextView) findViewById(R.id.mobileom_fs_zhdx);
		
		descET = (EditText) findViewById(R.id.mobileom_fws_detail_regectreson);

		titleTV.setText(ws.getSheetId());
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText(user.getDeptName());
		phoneTV.setText(user.getContact());
		
		// Reply operations 4 and 5 pick reply targets (type 0); all others pick notify targets
		// (type 1). The label text follows the same split.
		if(op.getOperateId()==4 || op.getOperateId()==5){
			toRoleType=0;
			toRoleLabel.setText(getString(R.string.mobileom_ws_xzhfdx));
			
		}else {
			toRoleType=1;
			toRoleLabel.setText(getString(R.string.mobileom_ws_xzzhdx));
		}

		notifyLayout = (RelativeLayout) findViewById(R.id.mobileom_fws_proces_relativeLayout2);
		notifyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These keys go into the shared extras bundle, so they also travel with any later
				// hand-off built from it.
				extras.putString("taskId", ws.getTaskId());
				extras.putString("mainId", ws.getMainId());
				extras.putString("sheetId", ws.getSheetId());
				extras.putInt("toRoleType", toRoleType);
				Intent intent = new Intent(context, WorkSheetNotifyRole.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		});

		// descET is bound again here, to the description input; this is the binding the confirm
		// checks and SubmitTask read.
		descET = (EditText) findViewById(R.id.mobileom_fs_proces_desc_input);

		InitActionBar(R.id.mobileom_fws_process_actionbar);
		ab.setTitle(op.getOperateName());
	
		ab.addLeftAction(new MyTitleBar.Action() {

			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}

			@Override
			public void onClick() {
				// The global selection is cleared on leaving, so the next visit to any sheet
				// screen starts with no targets chosen.
				GlobalWorkSheetToRole.setNotified(false);
				GlobalWorkSheetToRole.removeAllReplyRole();
				GlobalWorkSheetToRole.removeAllTWSNotifyRole();
				context.finish();
			}
		});
	
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}

			@Override
			public void onClick() {
				// The checks run in a fixed order: target first, then description, then a
				// confirmation whose positive button starts SubmitTask. Only the first failing
				// check shows a dialog.
				if(op.getOperateId()==4 || op.getOperateId()==5){
					if(toReplyRole==null || "".equals(toReplyRole)){
						if(isShowing){//关闭状态下不显示对话框
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择回复对象！");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}else if(descET.getText().toString()==null || "".equals(descET.getText().toString())){
						if(isShowing){//关闭状态下不显示对话框
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先填写操作描述！");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}else{
						if(isShowing){//关闭状态下不显示对话框
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("确定提交操作？");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									// Each confirmation starts a new SubmitTask; the HUD it opens
									// is what keeps a second tap from reaching this button.
									new SubmitTask().execute();
								}
							});
							dialog.setMyNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}
				}else{
					// Operations other than 4 and 5 need a notify target. For any operation except
					// 6, onResume never fills toNotifyRole, so this check fails for them.
					if(toNotifyRole==null || "".equals(toNotifyRole)){
						if(isShowing){//关闭状态下不显示对话框
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择知会对象！");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}else if(descET.getText().toString()==null || "".equals(descET.getText().toString())){
						if(isShowing){//关闭状态下不显示对话框
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先填写操作描述！");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}else{
						if(isShowing){//关闭状态下不显示对话框
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("确定提交操作？");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									new SubmitTask().execute();
								}
							});
							dialog.setMyNegativeButton("取消", new View.OnClickListener() {
								@Override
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
		operateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// split always returns at least one element. For example, "1,4,6" gives three
				// entries, and "" gives one empty string that matches nothing, which shows an
				// empty popup.
				String[] operateLists = wsDetail.getOperateTypeList().split(",");
				if (operateLists != null && operateLists.length > 0) {
					View menuView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);

					ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);
					List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
					// Ids other than 1–10, 14 and 19 are skipped, so the menu lists the allowed
					// operations in server order.
					for(String operateId : operateLists){
						if(operateId.equals("1")){
							operateList.add(new WorkSheetOperatePo(1, "接单（确认受理）"));
						}else if(operateId.equals("2")){
							operateList.add(new WorkSheetOperatePo(2, "驳回"));
						}else if(operateId.equals("3")){
							operateList.add(new WorkSheetOperatePo(3, "分派"));
						}else if(operateId.equals("4")){
							operateList.add(new WorkSheetOperatePo(4, "处理回复通过"));
						}else if(operateId.equals("5")){
							operateList.add(new WorkSheetOperatePo(5, "处理回复不通过"));
						}else if(operateId.equals("6")){
							operateList.add(new WorkSheetOperatePo(6, "阶段回复"));
						}else if(operateId.equals("7")){
							operateList.add(new WorkSheetOperatePo(7, "分派回复"));
						}else if(operateId.equals("8")){
							operateList.add(new WorkSheetOperatePo(8, "回复建单人"));
						}else if(operateId.equals("9")){
							operateList.add(new WorkSheetOperatePo(9, "审核通过"));
						}else if(operateId.equals("10")){
							operateList.add(new WorkSheetOperatePo(10, "质检"));
						}else if(operateId.equals("14")){
							operateList.add(new WorkSheetOperatePo(14, "回复"));
						}else if(operateId.equals("19")){
							operateList.add(new WorkSheetOperatePo(19, "审核不通过"));
						}
					}
					OperateMenuAdapter adapter = new OperateMenuAdapter(operateList);
					lv.setAdapter(adapter);
					
					// The popup is as wide as the spinner it drops from; with a focusable window
					// and a background set, a touch outside closes it.
					menuWindow = new PopupWindow(menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
					// 点击其他地方消失
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);
				}
			}
		});
	}
	
	/**
	 * Only the first back press is handled, not auto-repeats. While a submit runs, the key is
	 * consumed so the task can finish here. Otherwise the global selection is cleared before the
	 * default back handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isSubmitting) {
				return true;
			} else {
				GlobalWorkSheetToRole.setNotified(false);
				GlobalWorkSheetToRole.removeAllReplyRole();
				GlobalWorkSheetToRole.removeAllTWSNotifyRole();
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(op.getOperateId()==4 || op.getOperateId()==5){
			// A selection counts only when the notified flag is set and the list is non-empty.
			// Otherwise the fields are reset, so returning without a pick clears an earlier one.
			if (GlobalWorkSheetToRole.isNotified()
					&& GlobalWorkSheetToRole.getSeledReplyObjList() != null
					&& GlobalWorkSheetToRole.getSeledReplyObjList().size() > 0) {
				List<InquiryReplyObjInfo> seledReplyObjList = GlobalWorkSheetToRole
						.getSeledReplyObjList();
				StringBuilder idSb = new StringBuilder();
				StringBuilder nameSb = new StringBuilder();
				for (int i = 0; i < seledReplyObjList.size(); i++) {
					InquiryReplyObjInfo replyRole = seledReplyObjList.get(i);
					// A comma follows every element but the last, and null parts become empty.
					// Task ids "t1", "t2" give "t1,t2", and names "A" and null give "A,".
					if (i != seledReplyObjList.size() - 1) {
						idSb.append(
								replyRole.getTaskId() == null ? "" : replyRole
										.getTaskId()).append(",");
						nameSb.append(
								replyRole.getDealPerformerName() == null ? ""
										: replyRole.getDealPerformerName())
								.append(",");
					} else {
						idSb.append(
								replyRole.getTaskId() == null ? "" : replyRole
										.getTaskId());
						nameSb.append(
								replyRole.getDealPerformerName() == null ? ""
										: replyRole.getDealPerformerName());
					}
				}
				toRoleTV.setText(nameSb.toString());
				toReplyRole = idSb.toString();
			} else {
				toRoleTV.setText("");
				toReplyRole = null;
			}
		}else{
			// Only operation 6 reads notify targets; for any other operation outside 4 and 5, the
			// fields are left as they are.
			if(op.getOperateId()==6){
				if (GlobalWorkSheetToRole.isNotified()
						&& GlobalWorkSheetToRole.getSeledTWSNotifyObjList() != null
						&& GlobalWorkSheetToRole.getSeledTWSNotifyObjList().size() > 0) {
					List<InquiryTaskAnswerObjInfo> seledNotifyObjList = GlobalWorkSheetToRole.getSeledTWSNotifyObjList();
					StringBuilder idSb = new StringBuilder();
					StringBuilder nameSb = new StringBuilder();
					StringBuilder typeSb = new StringBuilder();
					for (int i = 0; i < seledNotifyObjList.size(); i++) {
						InquiryTaskAnswerObjInfo notifyRole = seledNotifyObjList.get(i);
						if (i != seledNotifyObjList.size() - 1) {
							idSb.append(
									notifyRole.getDealPerformerId() == null ? "" : notifyRole.getDealPerformerId()).append(",");
							nameSb.append(
									notifyRole.getDealPerformerName() == null ? "" : notifyRole.getDealPerformerName()).append(",");
							typeSb.append(
									notifyRole.getDealPerformerType() == null ? "" : notifyRole.getDealPerformerType()).append(",");
						} else {
							idSb.append(
									notifyRole.getDealPerformerId() == null ? "" : notifyRole.getDealPerformerId());
							nameSb.append(
									notifyRole.getDealPerformerName() == null ? "" : notifyRole.getDealPerformerName());
							typeSb.append(
									notifyRole.getDealPerformerType() == null ? "" : notifyRole.getDealPerformerType());
						}
					}
					toRoleTV.setText(nameSb.toString());
					toNotifyRole = idSb.toString();
					toNotifyRoleType = typeSb.toString();
				} else {
					toRoleTV.setText("");
					toNotifyRole = null;
					toNotifyRoleType=null;
				}
			}
		}
		isShowing = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared so dialogs triggered later (for example by a late result) are not shown while
		// another screen is on top.
		isShowing = false;
	}

	/**
	 * Lists the allowed operations in the popup. Tapping one either changes this screen in place
	 * (4, 5, 6) or hands the sheet to another activity.
	 */
	public class OperateMenuAdapter extends BaseAdapter {

		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(List<WorkSheetOperatePo> operateList) {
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

		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);

			WorkSheetOperatePo opDetail = operateList.get(position);

			TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);

			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup is closed first, whatever the choice, so it never outlives the
					// switch.
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}

					WorkSheetOperatePo operate = operateList.get(position);

					// Choosing the operation already active does nothing beyond closing the popup.
					if (operate.getOperateId() != op.getOperateId()) {
						switch (operate.getOperateId()) {
						// Each hand-off case writes the new op into extras, clears the global
						// selection, starts the matching screen with the same bundle and finishes
						// this one.
						case 1:
							op = new WorkSheetOperatePo(1, "接单（确认受理）");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllTWSNotifyRole();
							Intent intent1 = new Intent(context,TWSAccRej.class);
							intent1.putExtras(extras);
							context.startActivity(intent1);
							context.finish();
							break;
						case 2:
							op = new WorkSheetOperatePo(2, "驳回");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllTWSNotifyRole();
							Intent intent2 = new Intent(context,TWSAccRej.class);
							intent2.putExtras(extras);
							context.startActivity(intent2);
							context.finish();
							break;
						case 3:
							op = new WorkSheetOperatePo(3, "分派");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllTWSNotifyRole();
							Intent intent3 = new Intent(context,TWSAssign.class);
							intent3.putExtras(extras);
							context.startActivity(intent3);
							context.finish();
							break;
						case 4:
							// Moving from 6 to a reply operation drops the notify selection,
							// because the target kind changes. Moving between 4 and 5 keeps the
							// reply selection, as both use reply targets.
							if(op.getOperateId()==6){
								GlobalWorkSheetToRole.setNotified(false);
								GlobalWorkSheetToRole.removeAllReplyRole();
								GlobalWorkSheetToRole.removeAllTWSNotifyRole();
								toRoleTV.setText("");
								toReplyRole = null;
								toNotifyRole = null;
								toNotifyRoleType = null;
							}
							op = new WorkSheetOperatePo(4, "处理回复通过");
							extras.putSerializable("op", op);
							toRoleType=0;
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							toRoleLabel.setText(getString(R.string.mobileom_ws_xzhfdx));
							break;
						case 5:
							if(op.getOperateId()==6){
								GlobalWorkSheetToRole.setNotified(false);
								GlobalWorkSheetToRole.removeAllReplyRole();
								GlobalWorkSheetToRole.removeAllTWSNotifyRole();
								toRoleTV.setText("");
								toReplyRole = null;
								toNotifyRole = null;
								toNotifyRoleType = null;
							}
							op = new WorkSheetOperatePo(5, "处理回复不通过");
							extras.putSerializable("op", op);
							toRoleType=0;
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							toRoleLabel.setText(getString(R.string.mobileom_ws_xzhfdx));
							break;
						case 6:
							// Entering 6 from 4 or 5 drops the reply selection for the same
							// reason; re-choosing 6 is already excluded above.
							if (op.getOperateId()!=6) {
								GlobalWorkSheetToRole.setNotified(false);
								GlobalWorkSheetToRole.removeAllReplyRole();
								GlobalWorkSheetToRole.removeAllTWSNotifyRole();
								toRoleTV.setText("");
								toReplyRole = null;
								toNotifyRole = null;
								toNotifyRoleType = null;
							}
							op = new WorkSheetOperatePo(6, "阶段回复");
							extras.putSerializable("op", op);
							toRoleType=1;
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							toRoleLabel.setText(getString(R.string.mobileom_ws_xzzhdx));
							break;
						case 7:
							op = new WorkSheetOperatePo(7, "分派回复");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllTWSNotifyRole();
							Intent intent7 = new Intent(context,TWSReply.class);
							intent7.putExtras(extras);
							context.startActivity(intent7);
							context.finish();
							break;
						case 8:
							op = new WorkSheetOperatePo(8, "回复建单人");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllTWSNotifyRole();
							Intent intent8 = new Intent(context,TWSReply.class);
							intent8.putExtras(extras);
							context.startActivity(intent8);
							context.finish();
							break;
						case 9:
							op = new WorkSheetOperatePo(9, "审核通过");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllTWSNotifyRole();
							Intent intent9 = new Intent(context,TWSVerify.class);
							intent9.putExtras(extras);
							context.startActivity(intent9);
							context.finish();
							break;
						case 14:
							op = new WorkSheetOperatePo(14, "回复");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllTWSNotifyRole();
							Intent intent14 = new Intent(context,TWSReply.class);
							intent14.putExtras(extras);
							context.startActivity(intent14);
							context.finish();
							break;
						case 19:
							op = new WorkSheetOperatePo(19, "审核不通过");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllTWSNotifyRole();
							Intent intent19 = new Intent(context,TWSVerify.class);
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
	 * Sends the chosen operation off the UI thread and moves to WorkSheetOperateSuccess when the
	 * response is accepted.
	 */
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> {
		@Override
		protected void onPreExecute() {
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			// A blank response is returned when no call is made, and each failure path marks it
			// with flag "FALSE" and a message for the user.
			CommonSheetResponse response = new CommonSheetResponse();
			// With no connection, no request is built and the response carries the no-network
			// message.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					// 4 and 5 use their own reply request types and send toReplyRole as the target
					// task. Every other operation goes through the answer service with the notify
					// ids and types.
					if (op.getOperateId()==4) {// 处理回复通过
						ImportTaskReplyPassSrvRequest input = new ImportTaskReplyPassSrvRequest();
						input.setOperateType(op.getOperateId());
						input.setSheetId(ws.getSheetId());
						input.setMainId(ws.getMainId());
						input.setTaskId(ws.getTaskId());

						input.setOperateUserId(operateUserId);
						input.setOperateDeptId(user.getDeptId());
						input.setOperaterContact(user.getContact());

						input.setDealDesc(descET.getText().toString());

						// The comma-joined ids from onResume are sent as one string.
						input.setToTaskId(toReplyRole);

						response = ServiceUtils
								.getBO(ITaskSheetProvideSrv.class)
								.importTaskReplyPassSrv(
										MsgHeaderProducer.produce(operateUserId,
												operateUserName), input);
					} else if (op.getOperateId()==5) {// 处理回复驳回
						ImportTaskReplyRejSrvRequest input = new ImportTaskReplyRejSrvRequest();
						input.setOperateType(op.getOperateId());
						input.setSheetId(ws.getSheetId());
						input.setMainId(ws.getMainId());
						input.setTaskId(ws.getTaskId());

						input.setOperateUserId(operateUserId);
						input.setOperateDeptId(user.getDeptId());
						input.setOperaterContact(user.getContact());

						input.setDealDesc(descET.getText().toString());

						input.setToTaskId(toReplyRole);

						response = ServiceUtils
								.getBO(ITaskSheetProvideSrv.class)
								.importTaskReplyRejSrv(MsgHeaderProducer.produce(operateUserId,operateUserName), input);
					} else {
						ImportTaskAnswerInfoSrvRequest input = new ImportTaskAnswerInfoSrvRequest();
						input.setOperateType(op.getOperateId());
						input.setSheetId(ws.getSheetId());
						input.setMainId(ws.getMainId());
						input.setTaskId(ws.getTaskId());

						input.setOperateUserId(operateUserId);
						input.setOperateDeptId(user.getDeptId());
						input.setOperaterContact(user.getContact());

						input.setDealDesc(descET.getText().toString());

						// Owner ids and owner types are sent as two parallel comma-joined strings.
						input.setSendOwner(toNotifyRole);
						input.setSendOwnerType(toNotifyRoleType);
						
						response = ServiceUtils
								.getBO(ITaskSheetProvideSrv.class)
								.importTaskAnswerInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName), input);
					}
				} catch (UndeclaredThrowableException ex) {
					// The remote proxy wraps failures in UndeclaredThrowableException. A cause
					// message equal to one of the two known texts is passed to the user as is; any
					// other cause, including none, becomes the generic network message.
					String message = ex.getCause() == null ? null : ex.getCause().getMessage();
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
			// The HUD is closed and isSubmitting cleared before the result is judged, so back
			// works again even when the submit fails.
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;
			// Only when getIsShowView accepts the result is the selection cleared and the success
			// screen opened; otherwise this screen stays with its inputs.
			if (WorkSheetSendParam.getIsShowView(result, context)) {
				GlobalWorkSheetToRole.setNotified(false);
				GlobalWorkSheetToRole.removeAllReplyRole();
				GlobalWorkSheetToRole.removeAllTWSNotifyRole();
				Intent intent = new Intent(context,WorkSheetOperateSuccess.class);
				// sheetId is blanked in the shared bundle before it is forwarded to the success
				// screen.
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				// 退出操作页签
				context.finish();
			}
		}
	}
}
