/*
 * Lets the signed-in user accept (operation id 1) or reject (operation id 2) a fault work sheet
 * and submit that choice to the remote fault-sheet service. onCreate reads the operation, the
 * to-do entry and the sheet detail from the intent extras, fills the operator fields from the
 * application's current user, and shows the reject-reason picker only in reject mode. The
 * title-bar confirm action checks the contact and the reason, asks for confirmation, then runs
 * SubmitTask, which builds an accept or reject request off the UI thread and opens a success
 * screen when the result is accepted. The operation menu can switch between accept and reject on
 * this screen; for the other listed ids it writes the new op into the shared extras, starts the
 * matching activity and finishes this one. isShowing stops dialogs from being built while paused,
 * and isSubmitting blocks the back key during a submission.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultrecinfosrv.ImportFaultRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultrejectinfosrv.ImportFaultRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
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
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetAccSuccess;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 电子运维系统 接单（确认受理）和 驳回
 */
@SuppressLint("NewApi")
public class FWSAccRej extends BaseAct{
	
	/**
	 * Handed to the progress HUD when a submission starts; its body is empty, so a cancel event
	 * starts no extra work here and the background task is not stopped by it.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface dialog) {}};
		
	
	/**
	 * Taken from the application in onCreate; its id, name and department id go into every request
	 * and message header.
	 */
	private User user;
	private String operateUserId;
	private String operateUserName;
	
	/**
	 * Current operation; it is replaced when another entry is picked from the operation menu and
	 * is also written back into extras so the next activity receives it.
	 */
	private WorkSheetOperatePo op;
	/**
	 * To-do list entry; it supplies mainId and taskId for both request types.
	 */
	private PageInquiryFaultTodoListInfo ws;
	/**
	 * Sheet detail; it supplies the sheet id, the title, the comma-separated list of allowed
	 * operations and reserved5.
	 */
	private InquiryFaultDetailInfo wsDetail;
	private TextView operatorTV;
	private TextView deptTV;
	private TextView phoneTV;
	private TextView titleTV;
	private TextView wsTitle;
	private EditText descET;
	/**
	 * The intent's own bundle; it is modified in place and forwarded unchanged to whichever
	 * activity opens next.
	 */
	private Bundle extras;
	
	/**
	 * Shows the current operation name and opens the operation menu when tapped.
	 */
	private SpinnerView operateSpinner;
	/**
	 * Holds the reject reason chosen from a fixed list; its trimmed text is sent as reserved1.
	 */
	private SpinnerView spinnerView;

	private TextView descLabelTV;
	private TextView descHintTV;
	/**
	 * Gets the item background only in reject mode and none in accept mode.
	 */
	private View hit_layout;
	private ProgressHUD submitingWindow;
	/**
	 * Shared by both dropdowns, so it always refers to whichever menu was opened last.
	 */
	private PopupWindow menuWindow;
	private PopupWindow actionSheet;
	/**
	 * Kept as a field so the anonymous listeners and inner classes can use the activity directly.
	 */
	private Activity context = this;
	
	/** 是否正在显示 */
	private boolean isShowing = false;
	/** 是否正在提交 */
	private boolean isSubmitting = false;
	
	/**
	 * The HUD is stored so onPostExecute can dismiss it after the request returns.
	 */
	private void openSubmitView(String message) {
		submitingWindow = ProgressHUD.show(context, message, true, false, onCancelListener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_fws_accrej);
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		// Moving focus to the label keeps the description field from holding focus when the screen
		// opens.
		TextView operateLavelTV = (TextView)findViewById(R.id.mobielom_fws_detail_subject_label);
		operateLavelTV.setFocusable(true);
		operateLavelTV.setFocusableInTouchMode(true);  
		operateLavelTV.requestFocus();  
		operateLavelTV.requestFocusFromTouch();
		// The bundle must carry op, ws and wsDetail; if any is absent, the dereferences below
		// throw before the screen is shown.
		extras = this.getIntent().getExtras();
		
		op = (WorkSheetOperatePo)extras.getSerializable("op");
		ws = (PageInquiryFaultTodoListInfo)extras.getSerializable("ws");
		wsDetail = (InquiryFaultDetailInfo)extras.getSerializable("wsDetail");
		
		BocoApp2 APP = BocoApp2.getApplication2();
		user = APP.getUser();
		
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		
		titleTV = (TextView)findViewById(R.id.mobielom_fws_title);
		titleTV.setText(wsDetail.getSheetId());
		wsTitle = (TextView)findViewById(R.id.fws_accrej_title);
		wsTitle.setText(wsDetail.getTitle());
		
		operateSpinner = (SpinnerView)findViewById(R.id.mobileom_ws_operate_spinner);
		operatorTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarm);
		deptTV = (TextView)findViewById(R.id.mobielom_fws_accrej_department_text);
		phoneTV = (TextView)findViewById(R.id.mobielom_fws_detail_phone);
		descET = (EditText)findViewById(R.id.mobileom_fws_detail_regectreson);
		
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText(user.getDeptName());
		phoneTV.setText(user.getContact());
		
		descLabelTV = (TextView)findViewById(R.id.mobielom_fws_detail_desc_label);
		descHintTV = (TextView)findViewById(R.id.mobileom_fws_detail_desc_hint);
		spinnerView = (SpinnerView)findViewById(R.id.mobileom_ws_operate_bhly);
		
		hit_layout =this.findViewById(R.id.hit_layout);
		
		
		// Only ids 1 and 2 change the layout here; any other id leaves the layout's default
		// visibility.
		if(op.getOperateId() == 1) {
			descLabelTV.setText("操作描述:");
			descLabelTV.setVisibility(View.GONE);
			descET.setVisibility(View.GONE);
			descHintTV.setVisibility(View.GONE);
			descET.setHint("请填写操作描述");
			// Accept mode hides the whole reason area, so accepting needs only a contact number.
			spinnerView.setVisibility(View.GONE);
			hit_layout.setBackground(null);
		}else if(op.getOperateId() == 2) {
			descLabelTV.setText("驳回理由:");
			descHintTV.setVisibility(View.VISIBLE);
			descHintTV.setText("*");
			descET.setHint("请填写驳回理由");
			// In reject mode the free-text field stays hidden until the reason "其他" is picked from
			// the list.
			descET.setVisibility(View.GONE);
			spinnerView.setVisibility(View.VISIBLE);
			hit_layout.setBackgroundResource(R.drawable.mobileom_item_bg);
		}
		
		this.InitActionBar(op.getOperateName(), R.id.mobileom_ws_actionbar);
		// The confirm action validates in a fixed order: contact first, then for reject the
		// reason, and only then the confirmation dialog.
		ab.addRightAction(new MyTitleBar.Action() {
			public void onClick() {
			 //操作：接单
			 if(op.getOperateId() == 1) {
				 // The phone field is filled from the user's stored contact, so an empty contact
				 // blocks both accept and reject.
				 if (phoneTV.getText()==null||"".equals(phoneTV.getText().toString())) {
					 // Each dialog is built only while isShowing is true, so no dialog is shown on
					 // a paused activity.
					 if(isShowing) {
						 MyAlertDialog dialog = new MyAlertDialog(context);
						 dialog.setCancelable(true);
						 dialog.setTitle("提示");
						 dialog.setMessage("请先填写联系方式!");
						 dialog.setPositiveButton("确定",new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						 dialog.show();
					 }
				 } else {
						if(isShowing) {
							MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("确定提交操作？");
							dialog.setPositiveButton("确定",new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
									// A new task is created for each confirmation because an
									// AsyncTask instance can be executed only once.
									SubmitTask task = new SubmitTask();
									task.execute();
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
				 //操作：驳回
			 }else if (op.getOperateId() == 2) {
				 // Same contact check as for accept.
				 if (phoneTV.getText()==null||"".equals(phoneTV.getText().toString())) {
					 if(isShowing) {
						 MyAlertDialog dialog = new MyAlertDialog(context);
						 dialog.setCancelable(true);
						 dialog.setTitle("提示");
						 dialog.setMessage("请先填写联系方式!");
						 dialog.setPositiveButton("确定",new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						 dialog.show();
					 }
				 } else if((spinnerView.getText().toString().trim().isEmpty()) || ("其他".equalsIgnoreCase(spinnerView.getText().toString().trim()))&&(descET.getText().toString()==null||"".equals(descET.getText().toString()))) {
					 
					 if(isShowing) {
						 MyAlertDialog dialog = new MyAlertDialog(context);
						 dialog.setCancelable(true);
						 dialog.setTitle("提示");
						 dialog.setMessage("请先填写驳回理由!");
						 dialog.setPositiveButton("确定",new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						 dialog.show();
					 }
				}else {
					if(isShowing) {
						MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("确定提交操作？");
						dialog.setPositiveButton("确定",new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// Reaching this point means the contact is present and a usable
								// reason is set.
								SubmitTask task = new SubmitTask();
								task.execute();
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
			public int setDrawable() {
			 return R.drawable.ws_confirm_white;
			}
		});
		operateSpinner.setOnClickListener(new View.OnClickListener(){
		
		@Override
		public void onClick(final View v) {
				// OperatorList maps the comma-separated entries, together with the current
				// operation id, to the menu rows.
				String[] operateLists = wsDetail.getOperateTypeList().split(",");
				if(operateLists==null||operateLists.length<=0) {
					return;
				}
				LayoutInflater inflater = context.getLayoutInflater();
				View menuView = inflater.inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
				ListView lv = (ListView)menuView.findViewById(R.id.mobileom_popup_menu_list);
				List<WorkSheetOperatePo> operateList = OperatorList.getOperatorList(op.getOperateId(),operateLists);
				OperateMenuAdapter adapter = new OperateMenuAdapter(operateList);
				lv.setAdapter(adapter);
				// The popup is as wide as the anchor view, and it is made focusable with a
				// background drawable so a touch outside it dismisses it.
				menuWindow = new PopupWindow(menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
				menuWindow.setFocusable(true);
				menuWindow.setBackgroundDrawable(new BitmapDrawable());
				menuWindow.showAsDropDown(v);
		}
	});
	// The reason starts empty, so a reject cannot pass validation until a reason is picked.
	spinnerView.setText("");
	spinnerView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			LayoutInflater inflater = context.getLayoutInflater();
			View menuView =  inflater.inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
			
			ListView lv = (ListView)menuView.findViewById(R.id.mobileom_popup_menu_list);
			
			// Fixed reject reasons; only the last entry, "其他", reveals the free-text field.
			String[] arr ={"资源信息错误","误告警派单","重复派单","工程局点派单","无需处理的告警","其他"};
			
			MyAdapter adapter = new MyAdapter(v.getContext(), arr);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// When reserved5 already holds a sheet number, the user sees it in an
					// information dialog; the selection below still goes ahead.
					if("资源信息错误".equals(parent.getItemAtPosition(position).toString().trim())){
						if(wsDetail.getReserved5()!=null&&!wsDetail.getReserved5().isEmpty()){
							MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
							dialog.setMessage("已经生成一张资源勘误工单,工单号为:"+wsDetail.getReserved5());
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}
					//判断对应选项是否为"其他"
					if("其他".equals(parent.getItemAtPosition(position).toString().trim())){
					descET.setVisibility(View.VISIBLE);
					}else{
					descET.setVisibility(View.GONE);
					}
					// This text is what the confirm check reads and what SubmitTask sends as
					// reserved1.
					spinnerView.setText(parent.getItemAtPosition(position).toString().trim());
					// Logs the description that would be used: the free text for "其他", otherwise
					// the reason itself.
					Log.i("", "---------setDealDesc------------------"+("其他".equals(spinnerView.getText().toString().trim())?descET.getText().toString():spinnerView.getText().toString().trim()));
					// At this point menuWindow is the popup created just below for this list.
					menuWindow.dismiss();
				}
			});
			
			menuWindow = new PopupWindow(menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
			menuWindow.setFocusable(true);
			menuWindow.setBackgroundDrawable(new BitmapDrawable());
			menuWindow.showAsDropDown(v);
		}
		
		// Adapter over a plain string array; each row is inflated anew on every call, and
		// convertView is not reused.
		class MyAdapter extends BaseAdapter{

			Context context;
			String[] arr;
			
			public MyAdapter(Context context, String[] arr) {
				super();
				this.context = context;
				this.arr = arr;
			}

			@Override
			public int getCount() {
				return arr==null?0:arr.length;
			}

			@Override
			public Object getItem(int position) {
				return arr[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = View.inflate(context, R.layout.worksheet_mobileom_ws_operate_menu_item, null);
				TextView opTitleTV = (TextView)view.findViewById(R.id.mobileom_ws_operate_title);
				opTitleTV.setText(arr[position]);
				return view;
			}
		}
	});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of Back is checked; while a submission runs, the event is consumed
		// so the screen cannot be left mid-request.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(isSubmitting) {
				return true;
			}else {
			return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//开启页面
	public void onResume() {
		super.onResume();
		// Set again on each resume, so dialogs are allowed once the screen is back in front.
		isShowing = true;
	}
	//关闭页面
	public void onPause() {
		super.onPause();
		// Cleared on pause; every dialog branch in the confirm action checks this flag.
		isShowing = false;
	}
	/**
	 * Operation menu rows handle clicks on their own title view, not through the ListView item
	 * click.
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView)view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener()  {
				public void onClick(View v) {
					// The menu is closed first, whichever branch follows.
					if(menuWindow!=null&&menuWindow.isShowing()){
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					// Choosing the operation that is already active does nothing.
					if(operate.getOperateId() != op.getOperateId()) {
						int operateId = operate.getOperateId();
						switch(operateId) {
						// Matches onCreate's accept layout, and also clears any text typed for a
						// reject.
						case 1://操作--接单
							op = new WorkSheetOperatePo(1, "接单（确认受理）");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							descLabelTV.setText("操作描述:");
							descLabelTV.setVisibility(View.GONE);
							descET.setHint("请填写操作描述");
							descHintTV.setVisibility(View.GONE);
							descET.setVisibility(View.GONE);
							spinnerView.setVisibility(View.GONE);
							descET.setText("");
							hit_layout.setBackground(null);
							break;
							
							
						// Everything is reset before the reject layout is applied; the free-text
						// field ends up visible only if the previously chosen reason is "其他".
						case 2://操作--驳回
							spinnerView.setVisibility(View.GONE);
							descET.setText("");
							hit_layout.setBackground(null);
							
							op = new WorkSheetOperatePo(2, "驳回");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							descLabelTV.setText("驳回理由:");
							descHintTV.setText("*");
							descET.setHint("请填写驳回理由");
							descHintTV.setVisibility(View.VISIBLE);
							descET.setVisibility(View.VISIBLE);
							// Unlike onCreate's reject branch, the label is made visible
							// explicitly here, because accept mode hides it.
							descLabelTV.setVisibility(View.VISIBLE);
							
							descET.setVisibility("其他".equalsIgnoreCase(spinnerView.getText().toString().trim())?View.VISIBLE:View.GONE);
							spinnerView.setVisibility(View.VISIBLE);
							descET.setText("");
							hit_layout.setBackgroundResource(R.drawable.mobileom_item_bg);
							break;
						// From here on each id is handed to another activity with the updated
						// extras, and this one finishes: 3 and 15 go to FWSAssign, 4, 5 and 6 to
						// FWSOperate, 7 and 8 to FWSReply, and 27 and 28 to FWSExtendedApproval.
						// Ids with no case do nothing.
						case 3://操作--分派
							op = new WorkSheetOperatePo(3, "分派");
							extras.putSerializable("op", op);
							Intent assignIntent = new Intent(context, FWSAssign.class);
							assignIntent.putExtras(extras);
							context.startActivity(assignIntent);
							context.finish();
							break;
						case 4://操作--处理回复通过
							op = new WorkSheetOperatePo(4, "处理回复通过");
							extras.putSerializable("op", op);
							Intent operateIntent = new Intent(context, FWSOperate.class);
							operateIntent.putExtras(extras);
							context.startActivity(operateIntent);
							context.finish();
							break;
						case 5://操作--处理回复不通过
							op = new WorkSheetOperatePo(5, "处理回复不通过");
							extras.putSerializable("op", op);
							Intent notOperateIntent = new Intent(context, FWSOperate.class);
							notOperateIntent.putExtras(extras);
							context.startActivity(notOperateIntent);
							context.finish();
							break;
						case 6://操作--阶段回复
							op = new WorkSheetOperatePo(6, "阶段回复");
							extras.putSerializable("op", op);
							Intent operateIntent1 = new Intent(context, FWSOperate.class);
							operateIntent1.putExtras(extras);
							context.startActivity(operateIntent1);
							context.finish();
							break;
						case 7://操作--分派回复
							op = new WorkSheetOperatePo(7, "分派回复");
							extras.putSerializable("op", op);
							Intent replyIntent = new Intent(context, FWSReply.class);
							replyIntent.putExtras(extras);
							context.startActivity(replyIntent);
							context.finish();
							break;
						case 8://操作--回复建单人
							op = new WorkSheetOperatePo(8, "回复建单人");
							extras.putSerializable("op", op);
							Intent replyIntent1 = new Intent(context, FWSReply.class);
							replyIntent1.putExtras(extras);
							context.startActivity(replyIntent1);
							context.finish();
							break;
						case 11://操作--处理完成
							op = new WorkSheetOperatePo(11, "处理完成");
							extras.putSerializable("op", op);
							Intent doneIntent = new Intent(context, FWSDone.class);
							doneIntent.putExtras(extras);
							context.startActivity(doneIntent);
							context.finish();
							break;
						case 16://操作--延迟申请
							op = new WorkSheetOperatePo(16, "延迟申请");
							extras.putSerializable("op", op);
							Intent extensionIntent = new Intent(context, WorkSheetExtension.class);
							extensionIntent.putExtras(extras);
							context.startActivity(extensionIntent);
							context.finish();
							break;
						case 27://操作--延期审批通过
							op = new WorkSheetOperatePo(27, "延期审批通过");
							extras.putSerializable("op", op);
							Intent passIntent = new Intent(context, FWSExtendedApproval.class);
							passIntent.putExtras(extras);
							context.startActivity(passIntent);
							context.finish();
							break;
						case 28://操作--延期审批不通过
							op = new WorkSheetOperatePo(28, "延期审批不通过");
							extras.putSerializable("op", op);
							Intent notPassIntent = new Intent(context, FWSExtendedApproval.class);
							notPassIntent.putExtras(extras);
							context.startActivity(notPassIntent);
							context.finish();
							break;
						case 52://操作--T2申请T3支撑
							op = new WorkSheetOperatePo(52, "T2申请T3支撑");
							extras.putSerializable("op", op);
							Intent transerT3HelpIntent = new Intent(context, FWSTranserT3Help.class);
							transerT3HelpIntent.putExtras(extras);
							context.startActivity(transerT3HelpIntent);
							context.finish();
							break;
						case 15://操作--移交
							op = new WorkSheetOperatePo(15, "移交");
							extras.putSerializable("op", op);
							Intent turnOverIntent = new Intent(context, FWSAssign.class);
							turnOverIntent.putExtras(extras);
							context.startActivity(turnOverIntent);
							context.finish();
							break;
						case 53://操作--T3意见回复
							op = new WorkSheetOperatePo(53, "T3意见回复");
							extras.putSerializable("op", op);
							Intent t3FeedBackIntent = new Intent(context, FWST3FeedBack.class);
							t3FeedBackIntent.putExtras(extras);
							context.startActivity(t3FeedBackIntent);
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
	 * 弹出时间选择轮，将选择的时间填入文本控件
	 * */
	@SuppressLint("SimpleDateFormat")
	private void openTimeWheelView(final TextView textView, final Context contexts) {
		// Opens a time wheel popup at the bottom of the screen that is prefilled from the text
		// view's current value.
		LayoutInflater inflater = (LayoutInflater)contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View timeView = inflater.inflate(R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI = (TimeWheelUI)timeView.findViewById(R.id.commonui_wheelview_timewheelview);
		String dateStr = (String)textView.getText();
		// An empty field is replaced by the current time formatted as yyyy-MM-dd HH:mm:ss, so the
		// fixed positions below always apply to it.
		if(dateStr==null||"".equals(dateStr)) {
			Date date = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateStr = formatter.format(date);
		}
		// Fixed character positions: 0-3 year, 5-6 month, 8-9 day, 11-12 hour, 14-15 minute. Text
		// shorter than 16 characters makes substring throw.
		String yearStr = dateStr.substring(0, 4);
		String monthStr = dateStr.substring(5, 7);
		String dayStr = dateStr.substring(8, 10);
		String hourStr = dateStr.substring(11, 13);
		String minStr = dateStr.substring(14, 16);
		//解析出年 月 日 小时 分钟
		int year = Integer.valueOf(yearStr).intValue();
		// The month is made zero-based before it is passed to the wheel, for example "03" becomes
		// 2.
		int month = Integer.valueOf(monthStr).intValue() - 1;
		int day = Integer.valueOf(dayStr).intValue();
		int hour = Integer.valueOf(hourStr).intValue();
		int minute = Integer.valueOf(minStr).intValue();
		timeWheelUI.initDate(year, month, day, hour, minute, 0);
		//定义一个界面取消按钮，取消手机操作的时间选择弹窗
		
		Button cancelButton = (Button)timeView.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				// Cancel closes the popup and leaves the text view unchanged.
				actionSheet.dismiss();
			}
		});
		//定义一个确认按钮，将手机测用户选择的时间，配置到文本控件上。
		Button confirmButton = (Button)timeView.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				timeWheelUI.positiveClick();
				actionSheet.dismiss();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				String hour = timeWheelUI.getHourString();
				String minute = timeWheelUI.getMinuteString();
				// The result has no seconds, but it keeps the year-month-day hour:minute layout
				// that the parser above reads back, provided each part has its fixed width.
				String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
				textView.setText(timeStr);
			}
		});
		actionSheet = new PopupWindow(timeView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout parentLayout = (RelativeLayout)context.findViewById(R.id.mobileom_ws_accrej_parent);
		actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		// Gravity 81 is Gravity.BOTTOM (80) combined with CENTER_HORIZONTAL (1), which anchors the
		// full-width popup at the bottom centre of the parent layout.
		actionSheet.showAtLocation(parentLayout, 81, 0, 0);
	}
	
	/**
	 * Runs the accept or reject call off the UI thread and always returns a response; failures
	 * come back as a response with a FALSE flag and a message, not as an exception.
	 */
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> {
		protected void onPreExecute() {
			// Runs on the UI thread before the background work, so Back is blocked from the moment
			// the HUD appears.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}
		protected CommonSheetResponse doInBackground(Void... params) {
			CommonSheetResponse response = new CommonSheetResponse();
			// Without a connection the service is not called, and the response carries the message
			// "没有网络".
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					// Only ids 1 and 2 build a request; for any other id the empty response is
					// returned as it is.
					if(op.getOperateId() == 1) {
						ImportFaultRecInfoSrvRequest input = new ImportFaultRecInfoSrvRequest();
						input.setOperateType(op.getOperateId());
						input.setSheetId(wsDetail.getSheetId());
						input.setMainId(ws.getMainId());
						input.setTaskId(ws.getTaskId());
						input.setIsCentralize("1030101");
						input.setOperateUserId(operateUserId);
						input.setOperateDeptId(user.getDeptId());
						input.setOperaterContact(phoneTV.getText().toString());
						// The accept request sends the description untrimmed, even though the
						// field is hidden in accept mode.
						input.setDealDesc(descET.getText().toString());
						
						// The client is initialised before the service proxy is fetched.
						ServiceUtils.initClient();
						IFaultSheetProvideSrv faultSheetProvideSrv = ServiceUtils.getBO(IFaultSheetProvideSrv.class);
						response = faultSheetProvideSrv.importFaultRecInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName), input);
					} else if(op.getOperateId() == 2) {
						ImportFaultRejectInfoSrvRequest input = new ImportFaultRejectInfoSrvRequest();
						input.setOperateType(op.getOperateId());
						input.setSheetId(wsDetail.getSheetId());
						input.setMainId(ws.getMainId());
						input.setTaskId(ws.getTaskId());
						input.setIsCentralize("1030101");
						input.setOperateUserId(operateUserId);
						input.setOperateDeptId(user.getDeptId());
						input.setOperaterContact(phoneTV.getText().toString());
						// For a reject, dealDesc holds the trimmed free text, which is empty
						// unless "其他" was chosen and filled in; reserved1 holds the reason itself.
						input.setDealDesc(descET.getText().toString().trim());
						input.setReserved1(spinnerView.getText().toString().trim());
						ServiceUtils.initClient();
						IFaultSheetProvideSrv faultSheetProvideSrv = ServiceUtils.getBO(IFaultSheetProvideSrv.class);
						response = faultSheetProvideSrv.importFaultRejectInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName), input);
					}
				} catch(UndeclaredThrowableException ex) {
					 // Service failures wrapped in this exception are mapped by the cause's
					 // message: the two exact texts are kept as they are, and anything else,
					 // including a missing cause, becomes "网络异常".
					 String message = ex.getCause() == null ? null : ex.getCause().getMessage();
					 if("连接超时".equals(message)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if("服务器异常".equals(message)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch(Exception e) {
					// Any other exception is reported the same way as a generic network failure.
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
			} else {
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			return response;
		}
		//判断是执行接单任务，还是驳回任务
		protected void onPostExecute(CommonSheetResponse result) {
			// The HUD is dismissed and isSubmitting cleared before the result is checked, so Back
			// works again whether or not the submission succeeded.
			if(submitingWindow!=null&&submitingWindow.isShowing()){
				submitingWindow.dismiss();
		}
			isSubmitting = false;
			// Navigation happens only when WorkSheetSendParam.getIsShowView accepts the result;
			// otherwise the user stays on this screen and can submit again.
			boolean isTrue = WorkSheetSendParam.getIsShowView(result, context);
			if(isTrue) {
				// Accept leads to WorkSheetAccSuccess and reject to WorkSheetOperateSuccess; both
				// receive the same extras with sheetId set to an empty string, and this screen
				// finishes.
				if(op.getOperateId() == 1) {
					Intent intent = new Intent(context, WorkSheetAccSuccess.class);
					extras.putString("sheetId", "");
					intent.putExtras(extras);
					context.startActivity(intent);
					context.finish();
				} else {
					Intent intent = new Intent(context, WorkSheetOperateSuccess.class);
					extras.putString("sheetId", "");
					intent.putExtras(extras);
					context.startActivity(intent);
					context.finish();
				}
			}
		}
	}
}
