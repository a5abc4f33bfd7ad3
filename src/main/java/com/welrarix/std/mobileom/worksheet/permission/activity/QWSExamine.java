package com.welrarix.std.mobileom.worksheet.permission.activity;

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

import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfo;
import com.welrarix.bmdp.eoms.entity.base.AttachInfo;
import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultfeedbackinfosrv.ImportFaultFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv.InquiryFaultReplyStInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv.InquiryFaultReplyStInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv.InquiryFaultReplyStInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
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
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSAccRej;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSOperate;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one examine (approval) step on an account permission sheet. The user writes an
 * opinion in descET and submits it through the title bar's confirm action. The operation chosen
 * in the spinner can restart this screen or hand over to another screen.
 */
public class QWSExamine extends BaseAct{
	
	/**
	 * The activity itself, held in a field so the anonymous listeners and inner tasks can build
	 * dialogs, start activities and call finish on it.
	 */
	private Activity context = this;
	
	/**
	 * True from onCreate and onResume until onPause; the confirm handler checks it and builds no
	 * dialog at all while the screen is paused.
	 */
	private boolean isShowing;//onPause时，弹出的对话框不显示//
	
	/**
	 * The selected operation. Its id becomes the request's operate type in SubmitTask, menu
	 * choices replace it, and each replacement is also written back into extras under "op".
	 */
	private WorkSheetOperatePo op;//操作//
	
	/**
	 * Taken from the "ws" extra; SubmitTask reads its sheet, main and task ids for the request.
	 */
	private PageInquiryAccperTodoListInfo ws;//工单摘要//
	private InquiryFaultDetailInfo wsDetail;//工单详细//
	
	/**
	 * The launch intent's bundle, kept and mutated: menu choices put a new "op" and the success
	 * path puts "sheetId", and the same bundle is then handed to whichever activity is started
	 * next.
	 */
	private Bundle extras;//初始化操作//
	private OperateMapping om;
	/**
	 * Built once in onCreate from the current user's id and name, and passed to the service call
	 * in both tasks.
	 */
	private MsgHeader mhr;//发送服务的消息头//
	
	private TextView titleTV;//抬头//
	private SpinnerView operateSpinner;//操作步骤//
	private TextView operatorTV;//操作人//
	private TextView roleTv;//操作人角色//
	private TextView deptTV;//操作人部门//
	private TextView phoneTV;//操作人电话//
	private TextView czsjTV;//操作时间//
	private EditText descET;//描述//
	
	private PopupWindow actionSheet;
	private PopupWindow  menuWindow;//弹出菜单//
	
	/**
	 * Set in SubmitTask.onPreExecute and cleared in its onPostExecute; while it is true, onKeyDown
	 * consumes the back key.
	 */
	private boolean isSubmitting;//是否正在提交//
	
	private User user;//当前用户//
	private String operateUserId;//操作用户ID//
	private String operateUserName;//操作用户名//
	
	/**
	 * Holds the HUD opened by openSubmitView so onPostExecute can dismiss it; each call overwrites
	 * the previous reference.
	 */
	private ProgressHUD submitingWindow;//提交时的进度条//
	
	/**
	 * Passed to the progress HUD; it does nothing, so cancelling the HUD does not cancel the
	 * running submit task.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};
	
	private void openSubmitView(String message){//进度条//
		submitingWindow = ProgressHUD.show(this.context ,message,true,false,onCancelListener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_per_examine);
		// Registers this activity with the shared worksheet activity stack before any other setup.
		WSActivityStackManager.getInstance().pushActivity(context);
		
		isShowing=true;
		// op and ws are only filled when the intent carried extras; the title bar and spinner
		// setup below read op directly.
		extras = this.getIntent().getExtras();
		if(extras!=null){
			op=(WorkSheetOperatePo) extras.getSerializable("op");
			ws=(PageInquiryAccperTodoListInfo) extras.getSerializable("ws");
		}
		
		//获取机构ID和人员信息//
		
		BocoApp2 APP=BocoApp2.getApplication2();
		// The user object from the application supplies the id and name for the message header,
		// and later the dept id and contact for the submit request.
		this.user=APP.getUser();
		operateUserId = this.user.getUserId();
		operateUserName = this.user.getUserName();
		
		System.out.println("get user now id"+operateUserId+"Name"+operateUserName);
		
		/**获取消息头，选取当前已登陆用户**/
		mhr= MsgHeaderProducer.produce(operateUserId, operateUserName, 0, 1);
		
		System.out.println("get user error");
		
		// The title bar is created from the current operation's name, so relaunching this screen
		// with a new op (menu ids 3 and 4) is how its title changes for those choices.
		InitActionBar(op.getOperateName(), R.id.mobileom_per_examine_actionbar);//获取标题内容//
		
		//初始化title//
		
		
		titleTV=(TextView)findViewById(R.id.mobileom_per_examine_title);
		operateSpinner=(SpinnerView)findViewById(R.id.mobileom_per_examine_spinnper);
		operatorTV=(TextView)findViewById(R.id.mobileom_per_examine_name_text);
		roleTv=(TextView)findViewById(R.id.mobileom_per_examine_role_text);
		deptTV=(TextView)findViewById(R.id.mobileom_per_examine_department_text);
		phoneTV=(TextView)findViewById(R.id.mobileom_per_examine_tel_text);
		czsjTV=(TextView)findViewById(R.id.mobileom_per_examine_time_text);
		descET=(EditText) findViewById(R.id.mobileom_per_examine_spyj_input);
		
		System.out.println("right11111111111111");
		operateUserId =  user.getUserId();
		operateUserName = user.getUserName();
		
		// Looks up the same view as titleTV and makes it take focus, so the screen opens with
		// focus on the title rather than on the opinion field.
		TextView opLabelTV=(TextView)findViewById(R.id.mobileom_per_examine_title);
		opLabelTV.setFocusable(true);
		opLabelTV.setFocusableInTouchMode(true);
		opLabelTV.requestFocus();
		opLabelTV.requestFocusFromTouch();
		titleTV.setText("title");
		
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText("department");
		phoneTV.setText("phone");
		System.out.println("right22222222");

		czsjTV.setText("");
		
		om = new OperateMapping();
		om.initActionMapping();
		om.initResourceMapping();

		// 提交动作
		ab.addRightAction(new MyTitleBar.Action() {
			
			// Only a non-empty opinion leads to the confirmation dialog; an empty one gets a
			// prompt asking for the approval opinion. Neither dialog is built while isShowing is
			// false.
			@Override
			public void onClick() {
				//检查
				if(descET.getText().toString()!=null && !"".equals(descET.getText().toString())){
					if(isShowing){
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("确定提交操作？");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The dialog is dismissed before the task starts; the task's
								// onPreExecute then opens the progress HUD on the UI thread.
								dialog.dismiss();
								// A new task object is created on every confirmation, since an
								// AsyncTask instance can be executed only once.
								new SubmitTask().execute();//确定操作//
							}
						});
						dialog.setMyNegativeButton("取消",new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();//显示提示框//
					}
				}
				else{
					if(isShowing){
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写审批意见！");
						dialog.setPositiveButton( "确定",new View.OnClickListener() {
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
				// Icon shown for the confirm action in the title bar.
				return R.drawable.ws_confirm_white;
			}
		});
		
		// The popup menu and its adapter are rebuilt from scratch on every tap of the spinner.
		operateSpinner.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				View menuView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
				ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);
				
				// The id list is a fixed literal: splitting "3,4" gives ["3","4"], so the loop
				// below adds exactly two entries, 审批通过 (3) and 审批不通过 (4), and the remaining
				// branches never match.
				String opIdStr="3,4";
				String[] operateLists = opIdStr.split(",");
				if(operateLists!=null && operateLists.length >0){
					String[] operates=operateLists;
					List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
					// Each id is matched by string equality; an id outside 1 to 10 adds no entry
					// and is skipped without notice.
					for(String operateId :operates){
						if(operateId.equals("1")){
							operateList.add(new WorkSheetOperatePo(1,"接单（确认受理）"));
						}
						else if(operateId.equals("2")){
							operateList.add(new WorkSheetOperatePo(2,"驳回"));
						}
						else if(operateId.equals("3")){
							operateList.add(new WorkSheetOperatePo(3,"审批通过"));
						}
						else if(operateId.equals("4")){
							operateList.add(new WorkSheetOperatePo(4,"审批不通过"));
						}
						else if(operateId.equals("5")){
							operateList.add(new WorkSheetOperatePo(5,"处理回复不通过"));
						}
						else if(operateId.equals("6")){
							operateList.add(new WorkSheetOperatePo(6,"阶段回复"));
						}
						else if(operateId.equals("7")){
							operateList.add(new WorkSheetOperatePo(7,"分派回复"));
						}
						else if(operateId.equals("8")){
							operateList.add(new WorkSheetOperatePo(8,"回复建单人"));
						}
						else if(operateId.equals("9")){
							operateList.add(new WorkSheetOperatePo(9,"审核"));
						}
						else if(operateId.equals("10")){
							operateList.add(new WorkSheetOperatePo(10,"质检"));
						}
					}
					
					OperateMenuAdapter adapter = new OperateMenuAdapter(context.getLayoutInflater(),operateList);
					lv.setAdapter(adapter);
					// The menu is as wide as the spinner and wraps its height. It is focusable and
					// gets a background drawable so that a touch outside the popup dismisses it.
					menuWindow = new PopupWindow(menuView,v.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT,true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);
				}
			}
		});
	}
	
	/*
	 * 打开一个时间选择控件
	 */
	private void openTimeWheelView(TextView textView,Context ctx){
		// Expects the TextView to hold text shaped "YYYY-MM-DD hh:mm": year at chars 0-4, month
		// 5-7, day 8-10, hour 11-13, minute 14-16. Shorter text throws
		// StringIndexOutOfBoundsException and non-digit fields throw NumberFormatException.
		LayoutInflater factory =(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View timeView = factory.inflate(R.layout.commonui_wheelview_timeparam_layout,null);
        final TimeWheelUI timeWheelUI = (TimeWheelUI)timeView.findViewById(R.id.commonui_wheelview_timewheelview);
        String dateStr = (String) textView.getText();
        String yearStr = dateStr.substring(0, 4);
        String monthStr = dateStr.substring(5, 7);
        String dayStr = dateStr.substring(8, 10);
        
        String hourStr = dateStr.substring(11, 13);
        String minStr = dateStr.substring(14, 16);
        
        int year = Integer.valueOf(yearStr);
        // The month is passed zero-based, so text "03" gives 2 here; the other fields are passed
        // as read.
        int month = Integer.valueOf(monthStr)-1;
        int day = Integer.valueOf(dayStr);
        int hour = Integer.valueOf(hourStr);
        int minute = Integer.valueOf(minStr);
        timeWheelUI.initDate(year,month,day,hour,minute,0);
        Button cancelButton = (Button) timeView.findViewById(R.id.commonui_wheelview_cancelbutton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				// Both buttons dismiss whatever popup is stored in actionSheet, which is assigned
				// below before either button can be clicked.
				actionSheet.dismiss();
			}
		});
        
        Button confirmButton = (Button) timeView.findViewById(R.id.commonui_wheelview_confirmbutton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeWheelUI.positiveClick();
				actionSheet.dismiss();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				
				String hour = timeWheelUI.getHourString();
				String minute = timeWheelUI.getMinuteString();
				// Rebuilds "year-month-day hour:minute" from the wheel's strings and writes it
				// back into the same TextView the initial value was read from.
				String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
				textView.setText(timeStr);
			}
		});
        actionSheet = new PopupWindow(timeView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        actionSheet.setFocusable(true);
        actionSheet.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored to this layout and slides in at the bottom, centred horizontally,
        // using the wheel animation style.
        RelativeLayout parentLayout = (RelativeLayout) context.findViewById(R.id.mobileom_fws_reply_parentLayout);
        actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
        actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        
	}
	
	/**
	 * 操作列表适配类
	 */
	public class OperateMenuAdapter extends BaseAdapter{
		/**
		 * Supplies the operation entries for the spinner's popup list; getItemId simply returns
		 * the position.
		 */
		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;
		
		public OperateMenuAdapter(LayoutInflater inflater,List<WorkSheetOperatePo> operateList){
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
			// A fresh row is inflated on every call and convertView is not reused, which keeps
			// each row's click listener bound to its own position.
			View view = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			final WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView)view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			// The listener is on the title text, so only a tap on the text selects the operation.
			opTitleTV.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The menu is closed first so it does not stay over the screen that is started
					// next or over the relabelled one.
					if(menuWindow!=null && menuWindow.isShowing()){
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					
					// Ids 1 and 2 go to TWSAccRej, 5 and 6 go to TWSOperate, and 3 and 4 restart
					// this screen with the new op. Ids 7 and 8 replace "op" and relabel the spinner
					// and title in place. Any other id does nothing.
					switch(operate.getOperateId()){
					case 1://接单
						op = new WorkSheetOperatePo(1,"接单（确认受理）");
						
						extras.putSerializable("op", op);
						
						final Intent intentAcc=new Intent(context,TWSAccRej.class);
						intentAcc.putExtras(extras);
						context.startActivity(intentAcc);
						// This instance is finished after the new activity starts, so back does
						// not return to a screen still holding the old operation.
						context.finish();
						break;
					case 2://驳回
						op =new WorkSheetOperatePo(2,"驳回");
						
						extras.putSerializable("op",op);
						final Intent intentRej=new Intent(context,TWSAccRej.class);
						intentRej.putExtras(extras);
						context.startActivity(intentRej);
						context.finish();
						break;
					case 3:
						op =new WorkSheetOperatePo(3,"分派");
						
						extras.putSerializable("op",op);
						// Choices 3 and 4 relaunch this same class because the title bar and
						// spinner label are only set up in onCreate from the "op" extra.
						final Intent intentCPatrol3=new Intent(context,QWSExamine.class);
						intentCPatrol3.putExtras(extras);
						context.startActivity(intentCPatrol3);
						context.finish();
						break;
					case 4:
						op =new WorkSheetOperatePo(4,"审批不通过");
						
						extras.putSerializable("op",op);
						final Intent intentCPatrol4=new Intent(context,QWSExamine.class);
						intentCPatrol4.putExtras(extras);
						context.startActivity(intentCPatrol4);
						context.finish();
						break;
					case 5:
						op =new WorkSheetOperatePo(5,"处理回复不通过");
						
						extras.putSerializable("op",op);
						final Intent intentFAR=new Intent(context,TWSOperate.class);
						intentFAR.putExtras(extras);
						context.startActivity(intentFAR);
						context.finish();
						break;
					case 6:
						op =new WorkSheetOperatePo(6,"阶段回复");
						
						extras.putSerializable("op",op);
						final Intent intentAP=new Intent(context,TWSOperate.class);
						intentAP.putExtras(extras);
						context.startActivity(intentAP);
						context.finish();
						break;
					case 7://分派回复//
						op =new WorkSheetOperatePo(7,"分派回复");
						// Ids 7 and 8 keep this instance; the field op changes, so the next submit
						// sends the new id, and extras carries it on to any later screen.
						extras.putSerializable("op",op);
						operateSpinner.setText(op.getOperateName());
						ab.setTitle(op.getOperateName());
						break;
					case 8://回复建单人
						op =new WorkSheetOperatePo(8,"回复建单人");
						extras.putSerializable("op",op);
						operateSpinner.setText(op.getOperateName());
						ab.setTitle(op.getOperateName());
						break;
					}
					
				}
			});
			return view;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Only the first press of back is examined; auto-repeat events go straight to the default
		 // handling.
		 if (keyCode == KeyEvent.KEYCODE_BACK
	                  && event.getRepeatCount() == 0) {
			 // Back is swallowed while a submit is in flight, so the activity stays until
			 // onPostExecute, which uses context and extras.
			 if(this.isSubmitting){
		            return true;
			 }
			 else{
				 return super.onKeyDown(keyCode, event);
			 }
		 }
		 else {
	            return super.onKeyDown(keyCode, event);
	     }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the confirm dialogs once the screen is visible again.
		isShowing = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops new dialogs from being built while the screen is paused.
		isShowing = false;
	}
	
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse>{
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the flag is set and the HUD is up
			// before the network call begins.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			// The request is assembled on the background thread from op, ws, the current user and
			// the opinion text as it stands at that moment.
			ImportFaultFeedbackInfoSrvRequest input = new ImportFaultFeedbackInfoSrvRequest();
			input.setOperateType(op.getOperateId());// 操作类型
			input.setSheetId(ws.getSheetId());// 故障单
			input.setMainId(ws.getMainId());// 工单ID
			input.setTaskId(ws.getTaskId());// 任务ID 
			input.setIsCentralize("1030101");// 集中方式
			input.setOperateUserId(operateUserId);// 操作用户ID 
			input.setOperateDeptId(user.getDeptId());// 操作机构ID 
			input.setOperaterContact(user.getContact());// 操作人联系方式 
			input.setLinkDealStep(descET.getText().toString());
			// The request always carries an empty attachment list.
			List<AttachInfo> listattho = new ArrayList<AttachInfo>();
			input.setAttachInfoList(listattho);
			
			// Every path returns this or a replacement object with the service flag set, so
			// onPostExecute always gets a response.
			CommonSheetResponse response = new CommonSheetResponse();
			// Without connectivity no call is made and the result is FALSE with message 没有网络.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
				try{
					response = new CommonSheetResponse();
					// TRUE is set before the call; on success the returned object replaces this
					// one, and on an exception the catch blocks overwrite the flag on this
					// pre-created object.
					response.setServiceFlag("TRUE");
					// 初始化客户端    
					ServiceUtils.initClient();    
					// 无状态服务调用方式    
					response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).importFaultFeedbackInfoSrv(mhr, input);
					Log.i("调用接口后 response finish ", response.getServiceFlag() + "  "+ response);
					Log.i("调用接口后 response ", response.getServiceFlag() + "  "+ response.getServiceMessage());
					
				}catch(UndeclaredThrowableException exception){
					String message = exception.getCause().getMessage();
					if(message!=null && message.equals("连接超时")){
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					}
					else if(message!=null && message.equals("服务器异常")){
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					}
					else{
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				}catch(Exception e){
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
			}
			else{
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			return response;
		}
		
		@Override
		protected void onPostExecute(CommonSheetResponse result) {
			// The HUD is dismissed whatever the outcome, before the result is checked.
			if(submitingWindow!=null&&submitingWindow.isShowing()){
				submitingWindow.dismiss();
			}
			// Cleared here on the UI thread for both paths.
			isSubmitting = false;
			// WorkSheetSendParam decides from the result and context whether to proceed. On true
			// the success screen starts with extras plus an empty "sheetId" and this screen
			// finishes; otherwise it stays open so the user can submit again.
			if(WorkSheetSendParam.getIsShowView(result,context)){
				final Intent intent=new Intent(context,WorkSheetOperateSuccess.class);//成功页//
				extras.putString("sheetId","");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
				
			}
		}
		
	}
	
	/**
	 * Queries the standard reply info for a caller-supplied request (params[0]) and, when a record
	 * comes back, puts its standard reply content into the opinion field, replacing what the user
	 * typed. It uses the same error mapping as SubmitTask but opens no HUD.
	 */
	private class SubmitStdTask extends AsyncTask<InquiryFaultReplyStInfoSrvRequest, Void, InquiryFaultReplyStInfoSrvResponse>{
		@Override
		protected InquiryFaultReplyStInfoSrvResponse doInBackground(InquiryFaultReplyStInfoSrvRequest... params) {
			InquiryFaultReplyStInfoSrvRequest input=params[0];
			InquiryFaultReplyStInfoSrvResponse response = new InquiryFaultReplyStInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
				try{
					// 初始化客户端    
					ServiceUtils.initClient();    
					// 无状态服务调用方式    
					response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).inquiryFaultReplyStInfoSrv(mhr, input);
				}catch(UndeclaredThrowableException exception){
					String message = exception.getCause().getMessage();
					if(message!=null && message.equals("连接超时")){
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					}
					else if(message!=null && message.equals("服务器异常")){
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					}
					else{
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				}catch(Exception e){
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
				// Cleared on the background thread, and only in the connected path; onPostExecute
				// here does not touch the flag.
				isSubmitting = false;
			}
			else{
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			
			return response;
		}
		
		@Override
		protected void onPostExecute(InquiryFaultReplyStInfoSrvResponse response2) {
			
			// Only the first record is used; a null or empty list leaves the opinion field
			// unchanged, and the service flag itself is not checked.
			if(response2.getOutputCollectionList()!=null && response2.getOutputCollectionList().size()>0){
				InquiryFaultReplyStInfo results=response2.getOutputCollectionList().get(0) ;
				Log.i("调用接口后 标准化回复 response finish ", response2.getServiceFlag() + "  "+ response2.getServiceMessage());
				if(results!=null){
					Log.i("getFaultType ", results.getFaultType());
					Log.i("getFaultTypeSub ", results.getFaultTypeSub());
					if(results!=null){
						descET.setText(results.getStanderReplyContent());
					}
					Log.i("调用接口后 标准化回复传递 ", "" + results.getFaultTypeSub());
				}
			}
		}
		
	}
}
