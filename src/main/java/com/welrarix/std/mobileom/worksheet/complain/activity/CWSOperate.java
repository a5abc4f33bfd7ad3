/*
 * Runs the screen where a user submits a reply-type operation on a complaint work sheet and
 * chooses who receives it. onCreate reads the operation, the list item and the sheet detail from
 * the intent extras, fills in the user's details and wires the title-bar buttons, the recipient
 * row and the operation popup. The recipient row opens WorkSheetNotifyRole; the chosen recipients
 * come back through static GlobalWorkSheetToRole lists, which onResume joins into comma-separated
 * strings. The confirm button checks the inputs and asks for confirmation, then SubmitTask sends
 * one of three service requests off the UI thread and opens WorkSheetOperateSuccess when the
 * result counts as shown. The static selections are cleared on back, on switching to most other
 * operations, and after a successful submit, so the next screen starts with no recipients.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainanswerinfosrv.ImportComplainAnswerInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainreplypasssrv.ImportComplainReplyPassSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainreplyrejsrv.ImportComplainReplyRejSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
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

/**
 * The sheet data, the current operation and the joined recipient strings live in fields shared by
 * the UI callbacks, onResume and SubmitTask.
 */
public class CWSOperate<T> extends BaseAct {
	private Bundle extras;
	private EditText descET;
	/**
	 * Progress view opened in SubmitTask.onPreExecute and dismissed in onPostExecute.
	 */
	private ProgressHUD submitingWindow;
	/**
	 * True from SubmitTask.onPreExecute until onPostExecute; while true, onKeyDown swallows the
	 * back key so the screen cannot close mid-submit.
	 */
	private boolean isSubmitting;
	/**
	 * Refers to this activity, so the listeners and inner classes can start activities and build
	 * dialogs with it.
	 */
	private Activity context = this;
	private TextView operatorTV;
	private TextView deptTV;
	private TextView phoneTV;
	private TextView toRoleLabel;
	private TextView toRoleTV;
	private RelativeLayout notifyLayout;
	/**
	 * Current operation; ids 4 and 5 put the screen in reply mode (reply objects), any other id in
	 * notify mode. Picking 4, 5 or 6 from the popup replaces it without leaving the screen.
	 */
	private WorkSheetOperatePo op;
	private SpinnerView operateSpinner;	
	private PopupWindow menuWindow;
	/**
	 * Passed to ProgressHUD.show and does nothing when the progress view is cancelled.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};
	private PageInquiryComplainTodoListInfo ws;
	private InquiryComplainDetailPerson wsDetail;
	private String operateUserId;
	private String operateUserName;
	private User user;
	/**
	 * Message header for service calls; doInBackground rebuilds it before each submit.
	 */
	private MsgHeader mhr;
	/**
	 * Comma-joined ids of the selected notify recipients, set by onResume only when the operation
	 * is 6, and null when none is selected; non-reply submits require it and send it as the send
	 * owner.
	 */
	private String toNotifyRole;
	/**
	 * Comma-joined task ids of the selected reply objects for operations 4 and 5, or null when
	 * none is selected; sent as the target task id.
	 */
	private String toReplyRole;
	/**
	 * Comma-joined recipient types in the same order as toNotifyRole.
	 */
	private String toNotifyRoleType;
	/**
	 * True between onResume and onPause; the confirm button shows its dialogs only while it is
	 * true.
	 */
	private boolean isShowing;
	/**
	 * 0 selects reply objects (operations 4 and 5), 1 selects notify objects; passed to
	 * WorkSheetNotifyRole so it knows which list to offer.
	 */
	private int toRoleType;
	private void openSubmitView(String content) {
		submitingWindow = ProgressHUD.show(context, content, true, false, onCancelListener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_cws_process);
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing=true;
		// The extras must hold "op", "ws" and "wsDetail"; the code below dereferences all three,
		// starting with the log call.
		extras=this.getIntent().getExtras();
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		ws = (PageInquiryComplainTodoListInfo) extras.getSerializable("ws");
		wsDetail = (InquiryComplainDetailPerson) extras.getSerializable("wsDetail");	
		Log.i(" ws ---- ", ws.getTaskOwner()+"  "+ws.getTaskOwnerType());
		
		/**用户信息*/
		BocoApp2 APP = BocoApp2.getApplication2();
		user = APP.getUser();
		operateUserId =user.getUserId();
		operateUserName = user.getUserName();
		// Built once here and again in each SubmitTask run.
		mhr = MsgHeaderProducer.produce(operateUserId, operateUserName);
		
		/**获取界面控件*/
		TextView opLabelTV = (TextView) findViewById(R.id.mobileom_fs_proces_label);
		// Moves focus onto the label so the description input does not hold focus when the screen
		// opens.
		opLabelTV.setFocusable(true);
		opLabelTV.setFocusableInTouchMode(true);
		opLabelTV.requestFocus();
		opLabelTV.requestFocusFromTouch();
		TextView titleTV = (TextView) findViewById(R.id.mobielom_fws_process_title);
		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_fs_proces_show_spinnper);	
		operatorTV = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
		deptTV = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
		phoneTV = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);
		toRoleLabel = (TextView) findViewById(R.id.mobileom_fs_zhdx_label);
		toRoleTV = (TextView) findViewById(R.id.mobileom_fs_zhdx);
		descET = (EditText) findViewById(R.id.mobileom_fws_detail_regectreson);
		InitActionBar(R.id.mobileom_fws_process_actionbar);
		/**初始化操作内容*/
		titleTV.setText(wsDetail.getSheetId());
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText(user.getDeptName());
		phoneTV.setText(user.getContact());
		/**处理回复通过和不通过时的标签显示为回复对象，其他为知会对象*/
		if(op.getOperateId()==4 || op.getOperateId()==5){
			toRoleType=0;
			toRoleLabel.setText(getString(R.string.mobileom_ws_xzhfdx));
		}else{
			toRoleType=1;
			toRoleLabel.setText(getString(R.string.mobileom_ws_xzzhdx));
		}
		
		/**处理知会对象层级单击事件*/
		notifyLayout = (RelativeLayout) findViewById(R.id.mobileom_fws_proces_relativeLayout2);
		notifyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes these keys into the same extras Bundle this screen received, so every
				// later intent that reuses extras carries them too. The selection made on
				// WorkSheetNotifyRole is read back in onResume.
				extras.putString("taskId", ws.getTaskId());
				extras.putString("mainId", ws.getMainId());
				extras.putString("sheetId", wsDetail.getSheetId());
				extras.putInt("toRoleType", toRoleType);
				Intent intent=new Intent(context,WorkSheetNotifyRole.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		});
		// This second lookup replaces the earlier descET value; the validation and the submit read
		// this input.
		descET = (EditText) findViewById(R.id.mobileom_fs_proces_desc_input);
		
		ab.setTitle(getString(R.string.mobileom_reply));
		ab.addLeftAction(new MyTitleBar.Action() {
			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
			@Override
			public void onClick() {
				// Clears the static selections before finishing, so the next screen does not
				// inherit these recipients.
				GlobalWorkSheetToRole.setNotified(false);
				GlobalWorkSheetToRole.removeAllReplyRole();
				GlobalWorkSheetToRole.removeAllCWSNotifyRole();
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
				// Non-reply operations are checked in this order: contact, notify recipients,
				// description. The first failure shows a prompt and stops. Example: contact filled
				// but no notify recipient selected gives only the select-notify-object prompt.
				if(op.getOperateId()!=4 && op.getOperateId()!=5){
					// The phone text comes from the user's stored contact, so a user with no
					// contact cannot submit a non-reply operation here.
					if(phoneTV.getText().toString().equals("")){
						if(isShowing){
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写联系方式！");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
						}
					}else if(toNotifyRole==null || "".equals(toNotifyRole)){
						if(isShowing){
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
						if(isShowing){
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
						// All checks passed; the submit starts only from the dialog's positive
						// button.
						if(isShowing){
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("确定提交操作？");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// A new task is created on each confirm because an AsyncTask
								// instance can be executed only once.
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
					// Reply operations 4 and 5 check only reply recipients and description; the
					// contact is not checked.
					if(toReplyRole==null || "".equals(toReplyRole)){
						if(isShowing){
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
						if(isShowing){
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
						if(isShowing){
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
		/**处理模块的选择事件*/
		operateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**存储从接口中获取到的匹配操作*/
				String[] operateLists=wsDetail.getOperateTypeList().split(",");
				if(operateLists!=null && operateLists.length>0){
					/**加载选择控件界面*/
					View menuView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
					ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);
					String[] operates=operateLists;			
					/**存储实际匹配到的操作*/
					List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
					for (String operateId : operates) {
						// The current operation is left out of the menu, and ids without a branch
						// below are ignored. Example: "1,4,6,13" with current operation 4 offers
						// only 1 and 6.
						if(!operateId.equals(Integer.toString(op.getOperateId()))){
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
							}else if(operateId.equals("11")){
								operateList.add(new WorkSheetOperatePo(11, "处理完成"));
							}else if(operateId.equals("9")){
								operateList.add(new WorkSheetOperatePo(9, "审核"));
							}else if(operateId.equals("10")){
								operateList.add(new WorkSheetOperatePo(10, "质检合格"));
							}else if(operateId.equals("12")){
								operateList.add(new WorkSheetOperatePo(12, "质检不合格"));
							}else if(operateId.equals("15")){
								operateList.add(new WorkSheetOperatePo(15, "移交"));
							}								
						}
					}
					/**将信息加载到适配器展示*/
					OperateMenuAdapter adapter = new OperateMenuAdapter(context.getLayoutInflater(), operateList);
					lv.setAdapter(adapter);				
					// The popup is as wide as the spinner. Being focusable and having a background
					// drawable lets it close when the user touches outside it.
					menuWindow = new PopupWindow(menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());				
					menuWindow.showAsDropDown(v);
				}
			}
		});	
	}
	
	/**
	 * 该类用来实现选择操作模块功能
	 */
	public class OperateMenuAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;	
		
		public OperateMenuAdapter(LayoutInflater inflater, List<WorkSheetOperatePo> operateList){
			this.inflater = inflater;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call instead of reusing convertView.
			View view = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Closes the popup before acting on the choice.
					if(menuWindow != null && menuWindow.isShowing())
						menuWindow.dismiss();
					WorkSheetOperatePo operate = operateList.get(position);
					/**选择的操作和当前操作不同时才处理*/
					if(operate.getOperateId() != op.getOperateId()) {
						switch (operate.getOperateId()) {
						// The branches that leave this screen all follow one pattern: set op,
						// store it in extras, clear the static selections, start the target screen
						// with extras, and finish. 1 and 2 go to CWSAccRej, 3 to CWSAssign, 7, 8
						// and 11 to CWSReply, 10 and 12 to CWSCheckOperate, and 15 to CWSTurnOver.
						case 1:
							op = new WorkSheetOperatePo(1, "接单（确认受理）");
							extras.putSerializable("op", op);
							/**清空已选知会对象*/
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							/**跳转到接单界面*/
							Intent intent = new Intent(context, CWSAccRej.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 3:
							op = new WorkSheetOperatePo(3, "分派");
							extras.putSerializable("op", op);
							/**清空已选知会对象*/
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							/**跳转到分派界面*/
							intent = new Intent(context, CWSAssign.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 2:
							op = new WorkSheetOperatePo(2, "驳回");
							extras.putSerializable("op", op);
							/**清空已选知会对象*/
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							/**跳转到驳回界面*/
							intent = new Intent(context, CWSAccRej.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 11:
							op = new WorkSheetOperatePo(11, "处理完成");
							extras.putSerializable("op", op);
							/**清空已选知会对象*/
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							/**跳转到处理完成界面*/
							intent = new Intent(context, CWSReply.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 10:
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							op = new WorkSheetOperatePo(10, "质检合格");
							extras.putSerializable("op", op);
							/**跳转到质检通过界面*/
							intent = new Intent(context, CWSCheckOperate.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 12:
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							op = new WorkSheetOperatePo(12, "质检不合格");
							extras.putSerializable("op", op);
							/**跳转到质检不通过界面*/
							intent = new Intent(context, CWSCheckOperate.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;	
						// Operations 4 and 5 stay on this screen and only relabel it. Selections
						// are cleared only when coming from 6, whose notify list does not apply,
						// so switching 4 to 5 keeps the chosen reply objects.
						case 4:
							/**当前操作是阶段回复时清空数据*/
							if(op.getOperateId()==6){
								GlobalWorkSheetToRole.setNotified(false);
								GlobalWorkSheetToRole.removeAllReplyRole();
								GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							}
							op = new WorkSheetOperatePo(4, "处理回复通过");
							extras.putSerializable("op", op);
							toRoleType=0;
							toRoleLabel.setText(getString(R.string.mobileom_ws_xzhfdx));
							operateSpinner.setText(op.getOperateName());
							break;
						case 5:
							/**当前操作是阶段回复时清空数据*/
							if(op.getOperateId()==6){
								GlobalWorkSheetToRole.setNotified(false);
								GlobalWorkSheetToRole.removeAllReplyRole();
								GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							}
							op = new WorkSheetOperatePo(5, "处理回复不通过");
							extras.putSerializable("op", op);
							toRoleType=0;
							toRoleLabel.setText(getString(R.string.mobileom_ws_xzhfdx));
							operateSpinner.setText(op.getOperateName());
							break;
						// Switching to 6 from 4 or 5 clears the reply selections. The new
						// recipient strings are rebuilt on the next onResume.
						case 6:
							if(op.getOperateId()!=6){
								GlobalWorkSheetToRole.setNotified(false);
								GlobalWorkSheetToRole.removeAllReplyRole();
								GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							}
							op = new WorkSheetOperatePo(6, "阶段回复");
							extras.putSerializable("op", op);
							toRoleType=1;
							toRoleLabel.setText(getString(R.string.mobileom_ws_xzzhdx));
							operateSpinner.setText(op.getOperateName());
							break;
						case 15:
							op = new WorkSheetOperatePo(15, "移交");
							extras.putSerializable("op", op);
							/**清空已选知会对象*/
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							/**跳转到移交界面*/
							intent = new Intent(context, CWSTurnOver.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 8:
							op = new WorkSheetOperatePo(8, "回复建单人");
							extras.putSerializable("op", op);
							/**清空已选知会对象*/
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							/**跳转到回复建单人界面*/
							intent = new Intent(context, CWSReply.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 7:
							op = new WorkSheetOperatePo(7, "分派回复");
							extras.putSerializable("op", op);
							/**清空已选知会对象*/
							GlobalWorkSheetToRole.setNotified(false);
							GlobalWorkSheetToRole.removeAllReplyRole();
							GlobalWorkSheetToRole.removeAllCWSNotifyRole();
							/**跳转到分派回复界面*/
							intent = new Intent(context, CWSReply.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						// Any other id, including 9, which the menu can offer, only closes the
						// popup.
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
		// Only the first back press counts; auto-repeat events fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// When no submit is running, the static selections are cleared and the default back
			// handling closes the screen. During a submit the key is consumed.
			if (!isSubmitting) {
				GlobalWorkSheetToRole.setNotified(false);
				GlobalWorkSheetToRole.removeAllReplyRole();
				GlobalWorkSheetToRole.removeAllCWSNotifyRole();
				return super.onKeyDown(keyCode, event);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/*非UI主线程异步处理，生产报文和通信，降低UI线程压力，并处理异常*/
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> {
		@Override
		protected void onPreExecute() {
			// Set before the progress view opens, so back is blocked for the whole submit.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}
		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			CommonSheetResponse response=new CommonSheetResponse();
			mhr = MsgHeaderProducer.produce(operateUserId, operateUserName);
			// Without a connection the service is not called, and the result is a FALSE response
			// with the no-network message.
			boolean flag = NetworkUtil.isConnectInternet(context);
	 		if(flag){		 			
	 			try{
	 				/**初始化用户通信基础资料*/
	 				ServiceUtils.initClient();
	 				/**处理完成回复操作的通信接口和报文生产，包括回复通过和不通过*/
	 				if(op.getOperateId()==4){
	 					ImportComplainReplyPassSrvRequest input=new ImportComplainReplyPassSrvRequest();
		 				input.setOperateType(op.getOperateId());
		 				input.setSheetId(wsDetail.getSheetId());
		 				input.setMainId(ws.getMainId());
		 				input.setTaskId(ws.getTaskId());
		 				input.setOperateUserId(operateUserId);
		 				input.setOperateDeptId(user.getDeptId());
		 				// A missing contact is sent as an empty string.
		 				input.setOperaterContact((user.getContact()==null) ? "" : user.getContact());
		 				input.setDealDesc(descET.getText().toString());
		 				input.setToTaskId(toReplyRole);
		 				response = ServiceUtils.getBO(IComplaintSheetProvideSrv.class).importComplainReplyPassSrv(mhr, input);
		 				Log.i("调用接口后 response finish ",response.getServiceFlag()+"  "+response.getServiceMessage());
	 				}else if(op.getOperateId()==5){	
	 					ImportComplainReplyRejSrvRequest input=new ImportComplainReplyRejSrvRequest();
		 				input.setOperateType(op.getOperateId());
		 				input.setSheetId(wsDetail.getSheetId());
		 				input.setMainId(ws.getMainId());
		 				input.setTaskId(ws.getTaskId());
		 				input.setOperateUserId(operateUserId);
		 				input.setOperateDeptId(user.getDeptId());
		 				input.setOperaterContact((user.getContact()==null) ? "" : user.getContact());
		 				input.setDealDesc(descET.getText().toString());
		 				input.setToTaskId(toReplyRole);
		 				response = ServiceUtils.getBO(IComplaintSheetProvideSrv.class).importComplainReplyRejSrv(mhr, input);
		 				Log.i("调用接口后 response finish ",response.getServiceFlag()+"  "+response.getServiceMessage());
	 				}else{
	 					ImportComplainAnswerInfoSrvRequest input=new ImportComplainAnswerInfoSrvRequest();
		 				input.setOperateType(op.getOperateId());
		 				input.setSheetId(wsDetail.getSheetId());
		 				input.setMainId(ws.getMainId());
		 				input.setTaskId(ws.getTaskId());
		 				input.setOperateUserId(operateUserId);
		 				input.setOperateDeptId(user.getDeptId());
		 				input.setOperaterContact((user.getContact()==null) ? "" : user.getContact());
		 				input.setDealDesc(descET.getText().toString());
		 				// The type and id strings are sent as parallel comma-joined lists.
		 				input.setSendOwnerType(toNotifyRoleType);
		 				input.setSendOwner(toNotifyRole);
		 				response = ServiceUtils.getBO(IComplaintSheetProvideSrv.class).importComplainAnswerInfoSrv(mhr, input);
		 				Log.i("调用接口后 response finish ",response.getServiceFlag()+"  "+response.getServiceMessage());
	 				}
	 			}catch(UndeclaredThrowableException e){
	 				String exceptionMessage = e.getCause().getMessage();				
					if ("连接超时".equals(exceptionMessage)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(exceptionMessage)) {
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
		protected void onPostExecute(CommonSheetResponse result) {
			// Closes the progress view and re-enables back before the result is judged.
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}			
			isSubmitting = false;
			
			// WorkSheetSendParam decides from the response whether to go on. When it returns false
			// this screen stays open with its inputs and selections intact.
			boolean isShow=WorkSheetSendParam.getIsShowView(result, context);
			if(isShow){
				/**提交成功按结果跳转到对应界面，设置知会对象保存到的静态变量为无效值*/
				GlobalWorkSheetToRole.setNotified(false);
				GlobalWorkSheetToRole.removeAllReplyRole();
				GlobalWorkSheetToRole.removeAllCWSNotifyRole();
				Intent intent = new Intent(context, WorkSheetOperateSuccess.class);
				// Blanks sheetId in the shared extras before passing them to the success screen.
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			}
			
		}
	}
	
	/**每次页面打开检查是否有数据保存到静态变量，有则取出展示*/
	@Override
	public void onResume() {
		super.onResume();
		if(op.getOperateId()==4 || op.getOperateId()==5){
			// Uses the list only when the notified flag is set and the list is non-empty;
			// otherwise the recipients are cleared.
			if(GlobalWorkSheetToRole.isNotified() && GlobalWorkSheetToRole.getSeledReplyObjList()!=null && GlobalWorkSheetToRole.getSeledReplyObjList().size()>0){
				List<InquiryReplyObjInfo> seledReplyObjList = GlobalWorkSheetToRole.getSeledReplyObjList();
				StringBuilder idSb = new StringBuilder();
				StringBuilder nameSb = new StringBuilder();
				// Joins items with commas and no trailing comma. Example: task ids t1 and t2 with
				// names A and B give toReplyRole "t1,t2" and the text "A,B". A null id becomes an
				// empty segment, as in "t1,".
				for(int i=0; i<seledReplyObjList.size(); i++){
					InquiryReplyObjInfo replyRole = seledReplyObjList.get(i);
					if(i!=seledReplyObjList.size()-1){
						idSb.append(replyRole.getTaskId()==null ? "" : replyRole.getTaskId()).append(",");
						nameSb.append(replyRole.getDealPerformerName()==null ? "" : replyRole.getDealPerformerName()).append(",");
					}else{
						idSb.append(replyRole.getTaskId()==null ? "" : replyRole.getTaskId());
						nameSb.append(replyRole.getDealPerformerName()==null ? "" : replyRole.getDealPerformerName());
					}
				}
				toRoleTV.setText(nameSb.toString());
				toReplyRole = idSb.toString();
			}else{
				toRoleTV.setText("");
				toReplyRole = null;
			}
		}else if(op.getOperateId()==6){
			if(GlobalWorkSheetToRole.isNotified() && GlobalWorkSheetToRole.getSeledCWSNotifyObjList()!=null && GlobalWorkSheetToRole.getSeledCWSNotifyObjList().size()>0){
				List<InquiryComplainAnswerObjInfo> seledNotifyObjList = GlobalWorkSheetToRole.getSeledCWSNotifyObjList();
				StringBuilder idSb = new StringBuilder();
				StringBuilder nameSb = new StringBuilder();
				StringBuilder typeSb = new StringBuilder();
				for(int i=0; i<seledNotifyObjList.size(); i++){
					InquiryComplainAnswerObjInfo notifyRole = seledNotifyObjList.get(i);
					if(i!=seledNotifyObjList.size()-1){
						// Id, name and type are appended in the same order, so position n in each
						// string belongs to the same recipient.
						idSb.append(notifyRole.getDealPerformerId()==null ? "" : notifyRole.getDealPerformerId()).append(",");
						nameSb.append(notifyRole.getDealPerformerName()==null ? "" : notifyRole.getDealPerformerName()).append(",");
						typeSb.append(notifyRole.getDealPerformerType()==null ? "" : notifyRole.getDealPerformerType()).append(",");
					}else{
						idSb.append(notifyRole.getDealPerformerId()==null ? "" : notifyRole.getDealPerformerId());
						nameSb.append(notifyRole.getDealPerformerName()==null ? "" : notifyRole.getDealPerformerName());
						typeSb.append(notifyRole.getDealPerformerType()==null ? "" : notifyRole.getDealPerformerType());
					}
				}
				toRoleTV.setText(nameSb.toString());
				toNotifyRole = idSb.toString();
				toNotifyRoleType = typeSb.toString();
			}else{
				toRoleTV.setText("");
				toNotifyRole = null;
				toNotifyRoleType = null;
			}
		}
		// Set after the refresh, so the confirm dialogs are allowed again.
		isShowing = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared while paused, so the confirm button shows no dialog while the screen is not in
		// the foreground.
		isShowing = false;
	}
	
}
