/*
 * Lets the current user file a deferral request on a fault work sheet. It shows the sheet and the
 * user's own details, collects an approver, a new time limit and a request text, and sends them to
 * the fault-sheet service. The sheet data arrives in the launching Intent's extras, and that same
 * Bundle is changed and passed on to every screen opened from here. The approver is picked on a
 * separate screen and read back from the shared GlobalWSToTreeRoleUser state in onResume.
 * Submission runs in SubmitTask off the UI thread, and an operation menu can switch to other
 * operation screens, finishing this one.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultDeferInfoSrv.ImportFaultDeferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.commonui.actionsheet.view.ActionSheet;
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

/**
 * 故障工单延期申请Activity
 */
public class WorkSheetExtension extends BaseAct{

	private TextView wsTitle;
	private TextView titleTV;
	private TextView operatorTV;	//执行人名称
	private TextView deptTV;		//执行人部门
	private TextView phoneTV;		//执行人联系方式
	private TextView toZjrTV;		//延期待审批对象
	private TextView gzxcsjTV;		//延期时限
	private EditText descET;		//申请内容
	private RelativeLayout toZjrLayout;	//延期待审批对象选择部分
	private SpinnerView operateSpinner;	//工单操作下拉部分
	private PopupWindow menuWindow;		//工单操作下拉框
	private String operateUserId;
	private String operateUserName;
	private MsgHeader mhr;
	private WorkSheetOperatePo op;
	private PageInquiryFaultTodoListInfo ws;		//列表的工单信息
	private InquiryFaultDetailInfo wsDetail;		//工单详细信息
	private PopupWindow actionSheet;
	private User user;
	private Bundle extras;
	private OperateMapping om;
	/**
	 * The sheet's completion limit as a formatted string; the time picker only accepts a deferral
	 * time strictly later than this.
	 */
	private String completeLimit;		//处理时限
	/**
	 * Id of the chosen approver, filled from the shared selection in onResume and sent as the
	 * request's send owner.
	 */
	private String sendOwner;			//审批对象id
	/**
	 * Type of the chosen approver. onResume always runs after onCreate and sets this to a selected
	 * value or to null, so the initial "role" is replaced before any submit.
	 */
	private String sendOwnerType = "role";	//审批对象类型
	/**
	 * True from SubmitTask.onPreExecute until onPostExecute; while set, onKeyDown swallows the
	 * back key so the screen cannot be left mid-submit.
	 */
	private boolean isSubmitting;
	private ProgressHUD submitingWindow;
	/**
	 * True between onResume and onPause; the validation dialogs are only shown while it is set, so
	 * a title-bar click while paused shows nothing.
	 */
	private boolean isShowing ;  

	/**
	 * Does nothing when the progress dialog is cancelled; the running SubmitTask is not stopped.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
        }
    };
    
    /**
     * Holds this activity so the anonymous listeners and inner classes can reach it as a Context
     * and to start or finish screens.
     */
    private Activity context = this;	//上下文环境
    private ActionSheet as;
    
    /**
     * Keeps the progress dialog in a field so SubmitTask.onPostExecute can dismiss it later.
     */
    private void openSubmitView(String text)
    {
    	submitingWindow=ProgressHUD.show(context, text, true, false, onCancelListener);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_fws_extension);
		// Registers this screen with the shared activity stack manager before any other setup.
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		// This Bundle is kept and reused: later steps add keys to it and attach it to each
		// outgoing Intent, so the sheet data travels on to the next screen.
		extras = this.getIntent().getExtras();
		if(extras!=null)
		{
			op=(WorkSheetOperatePo) extras.getSerializable("op");
			ws=(PageInquiryFaultTodoListInfo)extras.getSerializable("ws");
			wsDetail=(InquiryFaultDetailInfo)extras.getSerializable("wsDetail");
			// Formats the sheet's completion limit once, as the lower bound used by the time
			// picker's confirm check.
			completeLimit=DateUtil.datetimeToString(wsDetail.getSheetCompleteLimit().getTime());
		}
		BocoApp2 APP = BocoApp2.getApplication2();//获得Application对象
		user=APP.getUser();
		operateUserId=user.getUserId();
		operateUserName=user.getUserName();
		// The message header is built once here and reused by SubmitTask for the service call.
		mhr = MsgHeaderProducer.produce(operateUserId, operateUserName, 0, 1);
		
		//初始化AcitonBar
		InitActionBar(op.getOperateName(),R.id.mobileom_fws_reply_actionbar);
		//初始化组件
		titleTV=(TextView)this.findViewById(R.id.mobielom_fws_reply_title);//工单号
		wsTitle=(TextView)this.findViewById(R.id.fws_extension_title);//主题
		operateSpinner=(SpinnerView)this.findViewById(R.id.mobileom_fs_operator_show_spinnper);//操作类型
		operatorTV=(TextView)this.findViewById(R.id.mobielom_fws_assign_opuser_text);//执行人
		deptTV=(TextView)this.findViewById(R.id.mobielom_fws_accrej_department_text);//部门
		phoneTV=(TextView)this.findViewById(R.id.mobielom_fws_assign_contact_text);//联系方式
		gzxcsjTV=(TextView)this.findViewById(R.id.mobileom_fail_clear_time_show);//延期时限
		descET=(EditText)this.findViewById(R.id.mobileom_fs_measures_input);//申请内容
		toZjrLayout=(RelativeLayout)this.findViewById(R.id.mobileom_cws_reply_zjr_layout);//延期待审批对象
		toZjrTV=(TextView)this.findViewById(R.id.mobielom_fws_assign);
		// Opens the approver chooser with the current extras plus parentId "-1" and wstype "12".
		// It is started with startActivity, not for a result, so the choice comes back only
		// through the shared selection read in onResume.
		toZjrLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,FWSToTreeRole.class);
				extras.putString("parentId", "-1");
				extras.putString("wstype", "12");
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		});
		operateUserId=user.getUserId();
		operateUserName=user.getUserName();
		
		// Moving focus to this label keeps the description field from taking focus when the screen
		// opens.
		TextView opLabelTV =(TextView)this.findViewById(R.id.mobileom_fs_operator_label);
		opLabelTV.setFocusable(true);
		opLabelTV.setFocusableInTouchMode(true);
		opLabelTV.requestFocus();
		opLabelTV.requestFocusFromTouch();
		//设置组件内容
		titleTV.setText(wsDetail.getSheetId());
		wsTitle.setText(wsDetail.getTitle());
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText(user.getDeptName());
		phoneTV.setText(user.getContact());
		om=new OperateMapping();
		om.initActionMapping();
		om.initResourceMapping();
		// The title bar's right action validates, then submits. Fields are checked in a fixed
		// order (contact, approver, deferral time, request text); the first empty one shows its
		// own hint and stops. Only when all four are filled does a confirmation dialog appear.
		ab.addRightAction(new MyTitleBar.Action() {
			
			@Override
			public void onClick() {
				if(phoneTV.getText()==null||"".equals(phoneTV.getText().toString()))
				{
					if(isShowing){
					//显示信息
					MyAlertDialog dialog=new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("请填写联系方式！");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
					}
				}
				else if(toZjrTV.getText().toString()==null||"".equals(toZjrTV.getText().toString()))
				{
					if(isShowing){
					//显示信息
					MyAlertDialog dialog=new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("请先选择审批对象！");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
					}
				}
				else if(gzxcsjTV.getText().toString()==null||"".equals(gzxcsjTV.getText().toString()))
				{
					if(isShowing){
					//显示信息
					MyAlertDialog dialog=new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("请先选择延期时限！");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
					}
				}
				else if(descET.getText().toString()==null||"".equals(descET.getText().toString()))
				{
					if(isShowing){
					//显示信息
					MyAlertDialog dialog=new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("请先填写申请内容！");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
					}
				}
				else{
					if(isShowing){
					//显示信息
					MyAlertDialog dialog=new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("确定提交操作？");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							
							// A new task is created on each confirmation because an AsyncTask
							// instance can only be executed once.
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
			
			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});
		
		//工单操作类型下拉单击监听
		operateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View menuView=context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
				ListView lv=(ListView)menuView.findViewById(R.id.mobileom_popup_menu_list);
				// The sheet's allowed operations come as one comma-separated string. For example
				// "4,16,27" gives three entries. split never returns null and yields at least one
				// element (an empty string gives [""]), so the menu opens whenever the string
				// itself is non-null.
				String[] operateLists=wsDetail.getOperateTypeList().split(",");
				//设置菜单中的元素
				if(operateLists!=null&&operateLists.length>0){
					List<WorkSheetOperatePo> operateList=OperatorList.getOperatorList(op.getOperateId(), operateLists);
					OperateMenuAdapter adapter=new OperateMenuAdapter(context.getLayoutInflater(),operateList);
					lv.setAdapter(adapter);
					// The popup is as wide as the spinner view and sits directly under it; being
					// focusable with a background lets taps outside it close it.
					menuWindow=new PopupWindow(menuView,v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT,true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					//设置菜单显示的位置
					menuWindow.showAsDropDown(v);
				}
			}
		});
		//延期时限单击监听
		RelativeLayout resolveTimeLayout=(RelativeLayout)this.findViewById(R.id.mobileom_fws_reply_relativeLayout7);
		resolveTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTimeWheelView(gzxcsjTV,context);
			}
		});
	}
	
	/**
	 * 功能：打开时间滚轮控件
	 */
	@SuppressLint("SimpleDateFormat")
	private void openTimeWheelView(final TextView textView,Context contexts)
	{
		// Builds the date-time wheel, seeds it from the field's current text or from now, and
		// shows it as a bottom sheet whose confirm button enforces the lower bound.
		LayoutInflater inflater=(LayoutInflater)contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timeView=inflater.inflate(R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI=(TimeWheelUI)timeView.findViewById(R.id.commonui_wheelview_timewheelview);
		
		// An empty field means no deferral time has been picked yet, so the current time is used
		// as the wheel's starting point.
		String date=(String)textView.getText();

		if(date == null || "".equals(date)){
            //日期格式变换
            Date nowdate=new Date();
            SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date=formatter.format(nowdate);
		}

		// The pieces are cut at fixed positions of a "yyyy-MM-dd HH:mm" prefix: year at 0–3, month
		// at 5–6, day at 8–9, hour at 11–12, minute at 14–15. The text must therefore be at least
		// 16 characters in that layout.
		String tempyears =date.substring(0,4);
		String tempmonths=date.substring(5,7);
		String tempdays=date.substring(8,10);
		String temphours=date.substring(11,13);
		String tempminutes=date.substring(14,16);
		
	    int years=Integer.valueOf(tempyears).intValue();
		// The wheel takes a zero-based month, as java.util.Calendar does, so a month text of "07"
		// becomes 6.
		int months=Integer.valueOf(tempmonths).intValue()-1;
		int days=Integer.valueOf(tempdays).intValue();

		int hours = Integer.valueOf(temphours).intValue();
		int minutes = Integer.valueOf(tempminutes).intValue();
		
		// Seconds are always started at zero; the picked value later carries only minutes.
		timeWheelUI.initDate(years, months, days, hours, minutes,0);
		Button cancelButton=(Button)timeView.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});
		Button confirmButton=(Button)timeView.findViewById(R.id.commonui_wheelview_confirmbutton);
		// 获取后的日期格式
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds "year-month-day hour:minute" from the wheel and accepts it only if it is
				// strictly after completeLimit. With a limit of 18:00, picking 18:00 is rejected
				// and 18:01 is accepted. On rejection the sheet stays open and the field keeps its
				// old text.
				timeWheelUI.positiveClick();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				String hour = timeWheelUI.getHourString();
				String minute = timeWheelUI.getMinuteString();
				String dateString = year + "-" + month + "-" + day + " " + hour
						+ ":" + minute;
				if(DateUtil.stringToDateTimeM(dateString).after(DateUtil.stringToDateTimeM(completeLimit)))
				{
					actionSheet.dismiss();
					textView.setText(dateString);
				}
				else
				{
					MyAlertDialog dialog=new MyAlertDialog(context);
					dialog.setTitle("提示");
					dialog.setMessage("延期时限必须晚于处理时限!");
					dialog.setCancelable(true);
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});
		// Stored in a field so the cancel and confirm buttons above can dismiss it; it fills the
		// width and is anchored to the bottom of the parent layout.
		actionSheet=new PopupWindow(timeView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout parentLayout=(RelativeLayout)context.findViewById(R.id.mobileom_fws_reply_parentLayout);
		actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled specially; repeats and other keys go to the default
		// handling.
		boolean returnDefValue=false;
		 if ((keyCode == KeyEvent.KEYCODE_BACK)&&event.getRepeatCount()==0) {
			 if(isSubmitting)
			 {
				 // Returning true consumes the back key, so the screen stays open while a
				 // submission is running.
				 returnDefValue=true;
			 }
			 else
			 {
				 // Clears the shared approver selection before leaving, so the next operation
				 // screen does not start with this screen's choice.
				 GlobalWSToTreeRoleUser.setSeled(false);
				 GlobalWSToTreeRoleUser.removeAllToRole();
				 returnDefValue=super.onKeyDown(keyCode, event);
			 }
		 }
		 else {
			 returnDefValue=super.onKeyDown(keyCode, event);
		 }
		 return returnDefValue;
	}
	
	/**
	 * 操作类型菜单对应的业务逻辑适配器
	 */
	public  class OperateMenuAdapter extends BaseAdapter
	{
		/**
		 * Lists the operations the sheet allows; each row's click switches to that operation's
		 * screen.
		 */
		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;
		public OperateMenuAdapter(LayoutInflater inflater,List<WorkSheetOperatePo> operateList)
		{
			this.inflater=inflater;
			this.operateList=operateList;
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
			// Each call inflates a fresh row and ignores convertView, so no row is recycled.
			View view=inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			final WorkSheetOperatePo opDetail=operateList.get(position);
			final TextView opTitleTV=(TextView)view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes the menu first, then acts only if the picked operation differs from
					// the current one; picking the current operation does nothing.
					if(menuWindow!=null&&menuWindow.isShowing())
					menuWindow.dismiss();
					WorkSheetOperatePo operate=operateList.get(position);
					if(operate.getOperateId()!=op.getOperateId())
					{
					// Most cases replace op, store it in extras, reset the shared approver
					// selection, start the matching screen with the same extras and finish this
					// one. Cases 27, 28, 52, 15 and 53 reset the selection with clear() instead,
					// and unknown ids do nothing.
					switch(operate.getOperateId())
					{
						case 1:
							//接单
							op=new WorkSheetOperatePo(1,"接单（确认受理）");
							
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent1=new Intent(context,FWSAccRej.class);
							intent1.putExtras(extras);
							context.startActivity(intent1);
							context.finish();
							break;
						case 2:
							//驳回
							op=new WorkSheetOperatePo(2,"驳回");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent2=new Intent(context,FWSAccRej.class);
							intent2.putExtras(extras);
							context.startActivity(intent2);
							context.finish();
							break;
						case 3:
							//分派
							op=new WorkSheetOperatePo(3,"分派");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent3=new Intent(context,FWSAssign.class);
							intent3.putExtras(extras);
							context.startActivity(intent3);
							context.finish();
							break;
						case 4:
							op=new WorkSheetOperatePo(4,"处理回复通过");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent4=new Intent(context,FWSOperate.class);
							intent4.putExtras(extras);
							context.startActivity(intent4);
							context.finish();
							break;
						case 5:
							op=new WorkSheetOperatePo(5,"处理回复不通过");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent5=new Intent(context,FWSOperate.class);
							intent5.putExtras(extras);
							context.startActivity(intent5);
							context.finish();
							break;
						case 6:
							//阶段回复
							op=new WorkSheetOperatePo(6,"阶段回复");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent6=new Intent(context,FWSOperate.class);
							intent6.putExtras(extras);
							context.startActivity(intent6);
							context.finish();
							break;
						case 7:
							//分派回复
							op=new WorkSheetOperatePo(7,"分派回复");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent inten7=new Intent(context,FWSReply.class);
							inten7.putExtras(extras);
							context.startActivity(inten7);
							context.finish();
							break;
						case 8:
							op=new WorkSheetOperatePo(8,"回复建单人");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent=new Intent(context,FWSReply.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 11:
							//处理完成
							op=new WorkSheetOperatePo(11,"处理完成");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intent7=new Intent(context,FWSDone.class);
							intent7.putExtras(extras);
							context.startActivity(intent7);
							context.finish();
							break;
						case 16:
							//延期申请
							op=new WorkSheetOperatePo(16,"延迟申请");
							extras.putSerializable("op", op);
							break;
						case 27:
							op = new WorkSheetOperatePo(27,"延期审批通过");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();
							Intent intent8 = new Intent(context,FWSExtendedApproval.class);
							intent8.putExtras(extras);
							context.startActivity(intent8);
							context.finish();
							break;
						case 28:
							op = new WorkSheetOperatePo(28,"延期审批不通过");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();
							Intent intent9 = new Intent(context,FWSExtendedApproval.class);
							intent9.putExtras(extras);
							context.startActivity(intent9);
							context.finish();
							break;
						case 52:
							op = new WorkSheetOperatePo(52,"T2申请T3支撑");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();
							Intent intent10 = new Intent(context,FWSTranserT3Help.class);
							intent10.putExtras(extras);
							context.startActivity(intent10);
							context.finish();
							break;
						case 15:
							op = new WorkSheetOperatePo(15,"移交");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();
							Intent intent15 = new Intent(context,FWSAssign.class);
							intent15.putExtras(extras);
							context.startActivity(intent15);
							context.finish();
							break;
						case 53:
							op = new WorkSheetOperatePo(53,"T3意见回复");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.clear();
							Intent intent53 = new Intent(context,FWST3FeedBack.class);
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
	 * Sends the deferral request off the UI thread. onPreExecute and onPostExecute run on the UI
	 * thread and bracket the work with isSubmitting and the progress dialog.
	 */
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse>
	{

		@Override
		protected void onPreExecute() {
			isSubmitting=true;
			openSubmitView("正在提交...");
		}
		
		@SuppressLint("SdCardPath")
		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			
			//判断是否有网络
		 		boolean haveNet = NetworkUtil.isConnectInternet(context);
		 		// This local response is returned for every failure path; only a successful call
		 		// replaces it with the service's own response.
		 		CommonSheetResponse cssr = new CommonSheetResponse();
				if(!haveNet){
					cssr.setServiceFlag("FALSE");
					cssr.setServiceMessage("无网络，请先打开网络");
					return cssr;
				} else {
					ImportFaultDeferInfoSrvRequest input = new ImportFaultDeferInfoSrvRequest();
					input.setOperateType(op.getOperateId());
					input.setSheetId(wsDetail.getSheetId());
					input.setMainId(ws.getMainId());
					input.setTaskId(ws.getTaskId());
					input.setIsCentralize("1030101");
					input.setOperateUserId(operateUserId);
					input.setOperateDeptId(user.getDeptId());
					input.setOperaterContact(phoneTV.getText().toString());
					String gjxcsj=gzxcsjTV.getText().toString();
					input.setDeferAppContent(descET.getText().toString());
					// The deferral time is parsed from the field text, which only the time
					// picker's confirm step fills.
					input.setDeferTimeLimit(DateUtil.stringToDateTimeC(gjxcsj));
					// The validation requires a non-empty approver text, and onResume sets that
					// text only together with sendOwner, so a submitted request carries the
					// approver's id and type.
					input.setSendOwner(sendOwner);
					input.setSendOwnerType(sendOwnerType);
					// Connectivity is checked a second time just before the call; if it was lost
					// since the first check, the result reports "没有网络" instead of calling out.
					boolean flag = NetworkUtil.isConnectInternet(context);
					if(flag)
					{
						try{
							// The flag set here is overwritten when the service call returns its
							// own response object; if the call throws, the catch blocks set the
							// flag to FALSE.
							cssr.setServiceFlag("TRUE");
							//调用接口
							ServiceUtils.initClient();
							cssr = ServiceUtils.getBO(IFaultSheetProvideSrv.class).importFaultDeferInfoSrv(mhr, input);
							Log.i("调用接口后 response ", cssr.getServiceFlag() + "  " + cssr.getServiceMessage());
						}
						catch(UndeclaredThrowableException ex){
					    	String ss = ex.getCause().getMessage();
					    	if(ss != null && ss.equals("连接超时")){
					    		cssr.setServiceFlag("FALSE");
								cssr.setServiceMessage("连接超时");
					    	} else if(ss != null && ss.equals("服务器异常")){
					    		cssr.setServiceFlag("FALSE");
								cssr.setServiceMessage("服务器异常");
					    	} else {
					    		cssr.setServiceFlag("FALSE");
								cssr.setServiceMessage("网络异常");
					    	}
						}catch (Exception ex){
							cssr.setServiceFlag("FALSE");
							cssr.setServiceMessage("网络异常");
						}
					}
					else
					{
						cssr.setServiceFlag("FALSE");
						cssr.setServiceMessage("没有网络");
					}
				}
				return cssr;
		}

		@Override
		protected void onPostExecute(CommonSheetResponse result) 
		{
			// Runs whether the call succeeded or failed, so the dialog and the back-key block are
			// always released.
			if(submitingWindow!=null&&submitingWindow.isShowing())
			submitingWindow.dismiss();
			isSubmitting=false;
			// WorkSheetSendParam decides from the response whether the operation succeeded. Only
			// then is the shared selection cleared and the success screen opened with an empty
			// sheetId added to the extras, and this screen finished.
			if(WorkSheetSendParam.getIsShowView(result, context))
			{
				GlobalWSToTreeRoleUser.setSeled(false);
				GlobalWSToTreeRoleUser.removeAllToRole();
				Intent intent=new Intent(context,WorkSheetOperateSuccess.class);
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
		// The approver chooser writes its result to shared static state. When a selection exists,
		// values holds the owner id at index 0, its type at index 1 and the display text at index
		// 2. Otherwise all three are cleared, so a cancelled choice leaves no stale approver.
		if(GlobalWSToTreeRoleUser.isSeled()&&GlobalWSToTreeRoleUser.getSeledDeptUserList()!=null&&GlobalWSToTreeRoleUser.getSeledDeptUserList().size()>=1)
		{
			String[] values=GlobalWSToTreeRoleUser.getValues();
			sendOwner=values[0];
			sendOwnerType=values[1];
			toZjrTV.setText(values[2]);
		}
		else
		{
			toZjrTV.setText("");
			sendOwner=null;
			sendOwnerType=null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Marks the screen hidden so the title-bar action stops showing dialogs while paused.
		isShowing = false;
		if(as != null){
			as.dismiss();
		}
	}
}
