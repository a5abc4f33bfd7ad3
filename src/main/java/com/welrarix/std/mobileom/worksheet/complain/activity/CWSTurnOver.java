/*
 * Lets the user hand a complaint work sheet over to other people. The screen takes the operation,
 * the sheet and its detail from the launching intent, and fills the handler's name, department and
 * contact from the logged-in user. It also collects acceptance and processing deadlines, the
 * chosen recipients and a description. Deadlines come from a time-wheel popup, recipients come
 * from a separate picker screen whose result is read back from the shared GlobalWSToTreeRoleUser
 * state in onResume, and a popup menu can switch to another operation screen. The title-bar
 * confirm action checks the fields in a fixed order, asks for confirmation and runs SubmitTask,
 * which sends the request off the UI thread and opens a success screen when the response is
 * accepted.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainturnoverinfosrv.ImportComplainTurnoverInfoSrvRequest;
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
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 投诉工单移交操作
 * 初始化操作
 * 操作列表视图
 * 操作完成，提交单子
 */
public class CWSTurnOver extends BaseAct{
	
	/**
	 * Held as an Activity so the inner listeners, the adapter and the task can start screens,
	 * finish this one and anchor dialogs and popups without qualifying this.
	 */
	private Activity context = this;
	
	/** 界面是否处于显示状态 */
	private boolean isShowing = false;
	
	/** 标识是否正在提交单子 */
	private boolean isSubmitting = false;
	
	/**
	 * The launching intent's bundle, kept and reused as the extras of every screen started from
	 * here, so keys added for one launch (parentId, wstype, op, sheetId) travel along with later
	 * ones.
	 */
	private Bundle extras;
	
	/** 操作对象 */
	private WorkSheetOperatePo op;
	
	/** 工单对象 */
	private PageInquiryComplainTodoListInfo ws; 
	
	/** 工单详细对象 */
	private InquiryComplainDetailPerson wsDetail;
	
	/** 用户对象 */
	private User user;
	
	/**
	 * Message header built once in onCreate from the user's id and name, and sent unchanged with
	 * the submit request.
	 */
	private MsgHeader msg;
	
	//本地数据
	/** 用户id */
	private String operateUserId;
	
	/** 用户名 */
	private String operateUserName;
	
	/** 发送用户 */
	private String sendOwner;
	
	/** 发送用户类型 */
	private String sendOwnerType;
	
	//操作视图
	/** 标题标签 */
	private TextView titleTV;
	
	/** 操作标签 */
	private TextView operateLabel;
	
	/** 操作 */
	private SpinnerView operateSpinner;
	
	/** 承办人 */
	private TextView operator;
	
	/** 承办人单位 */
	private TextView operatorDept;
	
	/** 承办联系方式 */
	private TextView operatorContact;
	
	/** 受理时限布局 */
	private RelativeLayout acceptTimeLimitLayout;
	
	/** 受理时限 */
	private TextView acceptTimeLimit;
	
	/** 处理时限布局 */
	private RelativeLayout processTimeLimitLayout;
	
	/** 处理时限 */
	private TextView processTimeLimit;
	
	/** 移交人布局 */
	private RelativeLayout turnoverLayout;
	
	/** 移交人 */
	private TextView turnoverPerson;
	
	/** 移交说明 */
	private EditText dealDesc;
	
	/** 弹出菜单 */
	private PopupWindow actionSheet;
	
	//弹出提示窗口
	/** 提示窗口 */
	private ProgressHUD submitingWindow;
	
	/**
	 * Handed to the progress window; its body is empty, so if that window is cancelled nothing
	 * happens here and isSubmitting stays set until the task's onPostExecute runs.
	 */
	private DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_cws_turnover);
        WSActivityStackManager.getInstance().pushActivity(context);
        isShowing = true;
        // The screen expects the op, ws and wsDetail extras: initView reads op and ws at once, and
        // the operation menu reads wsDetail when tapped.
        extras = getIntent().getExtras();
        if (extras != null){
	        op = (WorkSheetOperatePo) extras.getSerializable("op");
	        ws = (PageInquiryComplainTodoListInfo) extras.getSerializable("ws");
	        wsDetail = (InquiryComplainDetailPerson) extras.getSerializable("wsDetail");
        }
        BocoApp2 app = BocoApp2.getApplication2();
		user = app.getUser();
		
		// Id and name are copied into fields because the submit request and the header both use
		// them after create time.
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		
		msg = MsgHeaderProducer.produce(operateUserId, operateUserName);
		
		// initView must run before initListener, since the listeners are attached to the views
		// that initView looks up.
		this.initView();
	    this.initListener();
	    
	    //提交按钮
	    ab.addRightAction(new MyTitleBar.Action() {
	            @Override
	            public void onClick() {
	                // Checks the fields in a fixed order (contact, acceptance deadline, processing
	                // deadline, recipient, description) and stops at the first empty one with a
	                // dialog naming it. Only when all five are filled does it ask for
	                // confirmation. Every dialog here is opened only while isShowing is true, so
	                // none is shown between onPause and onResume.
	                if (operatorContact.getText() != null && !operatorContact.getText().toString().equals("")){
		            	if (acceptTimeLimit.getText() != null && !"".equals(acceptTimeLimit.getText().toString())){
		            		if (processTimeLimit.getText() != null && !"".equals(processTimeLimit.getText().toString())){
		            			// sendOwner is set only by onResume from the shared recipient
		            			// selection, so this check means a recipient has been picked and
		            			// read back.
		            			if (sendOwner != null && !"".equals(sendOwner)){
		            				if (dealDesc.getText().toString() != null && !"".equals(dealDesc.getText().toString())){
					                	if (isShowing){
						            		final MyAlertDialog dialog = new MyAlertDialog(context);
						                    dialog.setCancelable(true);
						                    dialog.setTitle("提示");
						                    dialog.setMessage("确定提交操作？");
						                    dialog.setPositiveButton("确定", new View.OnClickListener() {
						                        public void onClick(View v) {
						                            dialog.dismiss();
						                            // A new SubmitTask is created on each confirmation,
						                            // because an AsyncTask instance can be executed only
						                            // once.
						                            new SubmitTask().execute();
						                            
						                        }
						                    });
						                    dialog.setMyNegativeButton("取消", new View.OnClickListener() {
						                        public void onClick(View v) {
						                            dialog.dismiss();
						                        }
						                    });
						                    dialog.show();
					                    }
		                	        } else {
		                	        	if (isShowing){
				            				final MyAlertDialog dialog = new MyAlertDialog(context);
				            	            dialog.setCancelable(true);
				            	            dialog.setTitle("提示");
				            	            dialog.setMessage("请先填写移交说明!");
				            	            dialog.setPositiveButton("确定", new View.OnClickListener() {
				            	                public void onClick(View v) {
				            	                    dialog.dismiss();
				            	                }
				            	            });
				            	            dialog.show();
		            	        		}
		                		    }
		            			} else {
		                			if (isShowing){
			            				final MyAlertDialog dialog = new MyAlertDialog(context);
			            	            dialog.setCancelable(true);
			            	            dialog.setTitle("提示");
			            	            dialog.setMessage("请先选择派往对象!");
			            	            dialog.setPositiveButton("确定", new View.OnClickListener() {
			            	                public void onClick(View v) {
			            	                    dialog.dismiss();
			            	                }
			            	            });
			            	            dialog.show();
		                 	        }
		                		}
		            		} else {
		            			if (isShowing){
		            				final MyAlertDialog dialog = new MyAlertDialog(context);
		            	            dialog.setCancelable(true);
		            	            dialog.setTitle("提示");
		            	            dialog.setMessage("请先填写处理时限!");
		            	            dialog.setPositiveButton("确定", new View.OnClickListener() {
		            	                public void onClick(View v) {
		            	                    dialog.dismiss();
		            	                }
		            	            });
		            	            dialog.show();
		            	        }
		            		}
		            	} else {
		            		if (isShowing){
			            		final MyAlertDialog dialog = new MyAlertDialog(context);
		        	            dialog.setCancelable(true);
		        	            dialog.setTitle("提示");
		        	            dialog.setMessage("请先填写受理时限!");
		        	            dialog.setPositiveButton("确定", new View.OnClickListener() {
		        	                public void onClick(View v) {
		        	                    dialog.dismiss();
		        	                }
		        	            });
		        	            dialog.show();
	            	        }
		            	}
	                } else {
	                	if (isShowing){
		            		final MyAlertDialog dialog = new MyAlertDialog(context);
	        	            dialog.setCancelable(true);
	        	            dialog.setTitle("提示");
	        	            dialog.setMessage("联系方式不能为空！");
	        	            dialog.setPositiveButton("确定", new View.OnClickListener() {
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
    }
	
	/**
     * 初始化视图
     */
    private void initView(){
    	//初始化标题栏
    	InitActionBar(R.id.mobileom_cws_turnover_actionbar);
		ab.setTitle(op.getOperateName());
		ab.addLeftAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {
                // Back arrow clears the shared recipient selection before finishing, so a pick
                // made for this sheet is not left behind in the static state.
                GlobalWSToTreeRoleUser.setSeled(false);
                GlobalWSToTreeRoleUser.removeAllToRole();
                context.finish();
            }
    
            @Override
            public int setDrawable() {
                return R.drawable.worksheet_ic_arrow_back;
            }
        });
		
	    //标题
		titleTV = (TextView) this.findViewById(R.id.mobileom_cws_turnover_title);
		// The title shows the sheet id of the work sheet passed in.
		titleTV.setText(ws.getSheetId());
		
		//操作标签
		operateLabel = (TextView) this.findViewById(R.id.operate_spinnper_label);
		// Moves the initial focus onto the operation label, so the description field does not
		// start out focused.
		operateLabel.setFocusable(true);   
		operateLabel.setFocusableInTouchMode(true);   
		operateLabel.requestFocus();   
		operateLabel.requestFocusFromTouch();
		
		//操作视图
		operateSpinner = (SpinnerView) this.findViewById(R.id.operate_spinnper);
		operateSpinner.setText(op.getOperateName());
		
		//承办人
		operator = (TextView) this.findViewById(R.id.operator_text);
		// Handler name and department are filled from the logged-in user and are sent only through
		// operateUserId and the user's dept id, not from these views.
		operator.setText(operateUserName);
		
		//承办人部门
		operatorDept = (TextView) this.findViewById(R.id.operator_department_text);
		operatorDept.setText(user.getDeptName());
		
		//联系方式
		operatorContact = (TextView) this.findViewById(R.id.operator_contact_text);
		// The contact is prefilled from the user record; if that is empty, the first confirm check
		// stops the submit with the contact dialog.
		operatorContact.setText(user.getContact());
		
		//受理时限布局
		acceptTimeLimitLayout = (RelativeLayout) this.findViewById(R.id.accept_time_limit_layout);
		
		//受理时限
		acceptTimeLimit = (TextView) this.findViewById(R.id.accept_time_limit_show);
		
		//处理时限布局
		processTimeLimitLayout = (RelativeLayout) this.findViewById(R.id.process_time_limit_layout);
		
		//处理时限
		processTimeLimit = (TextView) this.findViewById(R.id.process_time_limit_show);
		
		//移交人布局
		turnoverLayout = (RelativeLayout) this.findViewById(R.id.assign_layout);
		
		//移交人
		turnoverPerson = (TextView) this.findViewById(R.id.assign);
		
		//移交说明
		dealDesc = (EditText) this.findViewById(R.id.turnover_illustration_input);
    }

	/**
     * 初始化事件监听
     */
    private void initListener(){
    	//操作监听
    	operateSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds the operation menu from the comma-separated code list in the sheet
				// detail. An empty list string still splits into one blank entry, which matches no
				// code, so the popup then opens with no items.
				String[] operates = wsDetail.getOperateTypeList().split(",");
				
				if (operates != null && operates.length > 0){
					View menuView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
					
					ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);
					
					ArrayList<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
					// Only codes 1, 2, 3, 6, 8 and 11 become menu entries, each with its fixed
					// label; any other code in the list is skipped.
					for (String operate : operates){
						if (operate.equals("1")){
							operateList.add(new WorkSheetOperatePo(1, "接单（确认受理）"));
						} else if (operate.equals("2")){
							operateList.add(new WorkSheetOperatePo(2, "驳回"));
						} else if (operate.equals("3")){
							operateList.add(new WorkSheetOperatePo(3, "分派"));
						} else if (operate.equals("6")){
							operateList.add(new WorkSheetOperatePo(6, "阶段回复"));
						} else if (operate.equals("8")){
							operateList.add(new WorkSheetOperatePo(8, "回复建单人"));
						} else if (operate.equals("11")){
							operateList.add(new WorkSheetOperatePo(11, "处理完成"));
						}
					}
					
					OperateMenuAdapter adapter = new OperateMenuAdapter(context.getLayoutInflater(), operateList);
					lv.setAdapter(adapter);
					
					// The menu popup is as wide as the tapped spinner and drops down below it; it
					// is stored in actionSheet so a row click can close it.
					actionSheet = new PopupWindow(menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
					actionSheet.setFocusable(true);
					// A background drawable is set so that a touch outside the popup dismisses it.
					actionSheet.setBackgroundDrawable(new BitmapDrawable());
					actionSheet.showAsDropDown(v);
				}
			}
		});
		
		//受理时限选择时间
    	acceptTimeLimitLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both deadline rows open the same time wheel, passing the label that receives the
				// chosen time.
				openTimeWheelView(acceptTimeLimit, context);
			}
		});
		
    	//处理时限选择时间
    	processTimeLimitLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openTimeWheelView(processTimeLimit, context);
			}
		});
		
    	//移交人选择
    	turnoverLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Marks the bundle for the recipient picker with a root parent id and type 11 and
				// the current operation. The picked users come back through
				// GlobalWSToTreeRoleUser, which onResume reads.
				extras.putString("parentId", "-1");
        		extras.putString("wstype", "11");
        		extras.putSerializable("op", op);
        		Intent intent = new Intent(context, FWSToTreeRole.class);
        		intent.putExtras(extras);
        		context.startActivity(intent);
			}
		});
		
    }
     
    /**
     * 显示时间滚动轮视图
     * @param textView
     */
    private void openTimeWheelView(final TextView textView, Context contexts){
    	// Shows a bottom popup time wheel, seeded from the label's current text, and writes the
    	// confirmed time back into that label.
    	LayoutInflater inflater = (LayoutInflater) contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
    	//显示视图
        View timeView = inflater.inflate(R.layout.commonui_wheelview_timeparam_layout, null);

        final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView.findViewById(R.id.commonui_wheelview_timewheelview);
        
        String dateStr = (String) textView.getText();
        
        // An empty label starts the wheel at the current time, formatted by DateUtil.
        if (dateStr == null || dateStr.equals("")){
        	dateStr = DateUtil.datetimeToString(new Date());
        }
        // The substrings assume a year-month-day hour:minute layout: characters 0–3 give the year,
        // 5–6 the month, 8–9 the day, 11–12 the hour and 14–15 the minute. Seconds are not read
        // and the wheel gets 0.
        String yearStr = dateStr.substring(0, 4);
    	String monthStr = dateStr.substring(5, 7);
    	String dayStr = dateStr.substring(8, 10);
    	String hourStr = dateStr.substring(11, 13);
    	String minStr = dateStr.substring(14, 16);
    	
		final int year = Integer.valueOf(yearStr);
		// The month is passed zero-based, so a month text of "03" becomes 2.
		final int month = Integer.valueOf(monthStr) - 1;
		final int day = Integer.valueOf(dayStr);
		final int hour = Integer.valueOf(hourStr);
		final int minute = Integer.valueOf(minStr);
		final int second = 0;
		timeWheelUI.initDate(year, month, day, hour, minute, second);

    	Button cancelButton = (Button) timeView.findViewById(R.id.commonui_wheelview_cancelbutton);
    	cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// By the time either button can be tapped, actionSheet has been reassigned below
				// to this wheel popup, so these calls close the wheel and not the operation menu.
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});
    	Button confirmButton = (Button) timeView.findViewById(R.id.commonui_wheelview_confirmbutton);
    	confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				timeWheelUI.positiveClick();
				//界面设置
				actionSheet.dismiss();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				String hour = timeWheelUI.getHourString();
				String minute = timeWheelUI.getMinuteString();
				
				// The chosen values are joined as year-month-day hour:minute. This is the text the
				// seeding code above parses when the row is reopened, and the text SubmitTask
				// hands to DateUtil.stringToDateTimeC.
				String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
				
				textView.setText(timeStr);
			}
		});
    	
    	// The wheel popup spans the full width and is pinned to the bottom centre of the screen's
    	// root layout, with its own animation style.
    	actionSheet = new PopupWindow(timeView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout parentLayout = (RelativeLayout) context.findViewById(R.id.mobileom_cws_turnover_layout);
		actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    /**
     * 打开提交等待视图
     * @param str
     */
    private void openSubmitView(String str){
    	// The progress window is kept in a field so onPostExecute can dismiss it when the task
    	// ends.
    	submitingWindow = ProgressHUD.show(context, str, true, false, this.onCancelListener);
	}
    
    /**
	 * 拦截back事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a submit is running, the first back press is consumed and the screen stays.
		// Otherwise the shared recipient selection is cleared before the default back handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (isSubmitting){
				return true;
			} else {
				GlobalWSToTreeRoleUser.setSeled(false);
	    		GlobalWSToTreeRoleUser.removeAllToRole();
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 主界面恢复方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Set again here because onPause clears it; the confirm checks rely on it before opening
		// any dialog.
		isShowing = true;
		
		//如果以派往某个对象
		if (GlobalWSToTreeRoleUser.isSeled() && GlobalWSToTreeRoleUser.getSeledDeptUserList() != null && GlobalWSToTreeRoleUser.getSeledDeptUserList().size() >= 1){
            String[] values = GlobalWSToTreeRoleUser.getValues();
            sendOwner = values[0];
            sendOwnerType = values[1];
            turnoverPerson.setText(values[2]);
        }else{
        	turnoverPerson.setText("");
        	sendOwner = null;
        	sendOwnerType = null;
        }
	}
	    
	/**
     * 活动主界面暂停
     */
    @Override
    public void onPause(){
    	super.onPause();
    	// Clearing this stops the confirm handler from opening dialogs while the screen is not in
    	// front.
    	isShowing = false;
    }
	
	/**
     * 投诉工单移交操作菜单适配
     */
    class OperateMenuAdapter extends BaseAdapter{
    	/**
    	 * Holds only the entries built from the sheet's operation codes, in the order they appear
    	 * in that list.
    	 */
    	private ArrayList<WorkSheetOperatePo> operateList;
    	private LayoutInflater inflater;
    	
    	public OperateMenuAdapter(LayoutInflater inflater, ArrayList<WorkSheetOperatePo> operateList){
    		this.inflater = inflater;
    		this.operateList = operateList;
    	}
    	
		@Override
		public int getCount() {
			// Size, item and id come straight from the list, with the position used as the id.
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
			// Inflates a fresh row on each call and leaves convertView unused; the click listener
			// captures the row's position.
			View view = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			WorkSheetOperatePo wsOp = operateList.get(position);
			TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(wsOp.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The menu popup is closed first, whichever operation is chosen.
					if(actionSheet != null && actionSheet.isShowing()){
						actionSheet.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					
					// Choosing the operation already open does nothing beyond closing the menu.
					if (operate.getOperateId() != op.getOperateId()){
						Intent intent = null;
						// Every other choice clears the shared recipient selection, replaces op,
						// stores it in the bundle, opens the matching screen and finishes this
						// one. Codes 1 and 2 open CWSAccRej, 3 opens CWSAssign, 6 opens
						// CWSOperate, and 8 and 11 open CWSReply.
						switch(operate.getOperateId()){
							case 1:
								GlobalWSToTreeRoleUser.setSeled(false);
								GlobalWSToTreeRoleUser.removeAllToRole();
								op = new WorkSheetOperatePo(1, "接单（确认受理）");
								extras.putSerializable("op", op);
								intent = new Intent(context, CWSAccRej.class);
								intent.putExtras(extras);
								context.startActivity(intent);
								context.finish();
								break;
							case 2:
								GlobalWSToTreeRoleUser.setSeled(false);
								GlobalWSToTreeRoleUser.removeAllToRole();
								op = new WorkSheetOperatePo(2, "驳回");
								extras.putSerializable("op", op);
								intent = new Intent(context, CWSAccRej.class);
					            intent.putExtras(extras);
					            context.startActivity(intent);
					            context.finish();
								break;
							case 3:
								GlobalWSToTreeRoleUser.setSeled(false);
								GlobalWSToTreeRoleUser.removeAllToRole();
								op = new WorkSheetOperatePo(3, "分派");
								extras.putSerializable("op", op);
								intent = new Intent(context, CWSAssign.class);
								intent.putExtras(extras);
								context.startActivity(intent);
								context.finish();
								break;
							case 6:
								GlobalWSToTreeRoleUser.setSeled(false);
								GlobalWSToTreeRoleUser.removeAllToRole();
								op = new WorkSheetOperatePo(6, "阶段回复");
								extras.putSerializable("op", op);
	                			intent = new Intent(context, CWSOperate.class);
	    	        			intent.putExtras(extras);
	    	        			context.startActivity(intent);
	    	        			context.finish();
								break;
							case 8:
								GlobalWSToTreeRoleUser.setSeled(false);
								GlobalWSToTreeRoleUser.removeAllToRole();
								op = new WorkSheetOperatePo(8, "回复建单人");
								extras.putSerializable("op", op);
								intent = new Intent(context, CWSReply.class);
	                			intent.putExtras(extras);
	                			context.startActivity(intent);
	                			context.finish();
								break;
							case 11:
								GlobalWSToTreeRoleUser.setSeled(false);
								GlobalWSToTreeRoleUser.removeAllToRole();
								op = new WorkSheetOperatePo(11, "处理完成");
								extras.putSerializable("op", op);
								intent = new Intent(context, CWSReply.class);
	                			intent.putExtras(extras);
	                			context.startActivity(intent);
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
     * 提交数据
     */
    private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> { 
		@Override
	    protected void onPreExecute() {
			// Runs on the UI thread before the background work, so the back key is blocked from
			// the moment the progress window appears.
			isSubmitting = true;
    		openSubmitView("正在提交...");
	    }
		@Override
	    protected CommonSheetResponse doInBackground(Void... params) {
			// Builds the hand-over request from the sheet's ids, the user, the contact, the
			// description and both deadlines. The deadlines are parsed from the labels' displayed
			// text.
			ImportComplainTurnoverInfoSrvRequest input = new ImportComplainTurnoverInfoSrvRequest();
			input.setOperateType(op.getOperateId());
			input.setSheetId(ws.getSheetId());
			input.setMainId(ws.getMainId());
			input.setTaskId(ws.getTaskId());
			input.setOperateUserId(operateUserId);
			input.setOperateDeptId(user.getDeptId());
			input.setOperaterContact(operatorContact.getText().toString());
			input.setDealDesc(dealDesc.getText().toString());
			input.setNodeAcceptLimit(DateUtil.stringToDateTimeC(acceptTimeLimit.getText().toString()));
			input.setNodeCompleteLimit(DateUtil.stringToDateTimeC(processTimeLimit.getText().toString()));
			// A trailing comma on the owners is removed, and one character is cut from the types
			// as well. For example, owners "u1,u2," become "u1,u2", and the types lose their last
			// character on the assumption that it is also a comma.
			if (sendOwner.substring(sendOwner.length() - 1, sendOwner.length()).equals(",")){
				sendOwner = sendOwner.substring(0, sendOwner.length() - 1);
				sendOwnerType = sendOwnerType.substring(0, sendOwnerType.length() - 1);
			}
			input.setSendOwner(sendOwner);
			input.setSendOwnerType(sendOwnerType);
			
			// This starts as a blank response, so the no-network branch has an object to mark as
			// failed.
			CommonSheetResponse response = new CommonSheetResponse();
			
        	// Without a connection the service is not called and the result says there is no
        	// network.
        	boolean flag = NetworkUtil.isConnectInternet(context);
        	if (flag){
	        	try{
		           response = new CommonSheetResponse();
		           // The response is first marked TRUE and then replaced by the service's reply.
		           // If the call throws, this local object is the one that the catch blocks mark
		           // FALSE.
		           response.setServiceFlag("TRUE");
		           ServiceUtils.initClient();
		           response = ServiceUtils.getBO(IComplaintSheetProvideSrv.class).importComplainTurnoverInfoSrv(msg,input);
		        }catch(UndeclaredThrowableException e){
		        	//超时
		        	String message = e.getCause().getMessage();
		            if(message!=null && message.equals("连接超时")){
		            	 response.setServiceFlag("FALSE");
		            	 response.setServiceMessage("连接超时");
		            }else if(message!=null && message.equals("服务器异常")){
		        	   response.setServiceFlag("FALSE");
		        	   response.setServiceMessage("服务器异常");
		            }
		            else{
		            	//其他异常直接提示网络异常
		        	   response.setServiceFlag("FALSE");
		        	   response.setServiceMessage("网络异常");
		            }
		        }catch(Exception e){
	        		// Any other exception is reported as the generic network error rather than
	        		// escaping the task.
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
			// The progress window is closed only if it was created and is still up.
			if (submitingWindow != null && submitingWindow.isShowing()){
				submitingWindow.dismiss();
			}
			// isSubmitting is reset here, on the UI thread, for every path; doInBackground leaves it
			// set.
			isSubmitting = false;
			
			// WorkSheetSendParam.getIsShowView judges the response and decides whether this counts
			// as success.
			boolean isSuccess = WorkSheetSendParam.getIsShowView(result, context);
			
			// On success, the shared selection is cleared and the success screen opens with this
			// bundle, and this screen finishes. On failure nothing else happens here, so the
			// entered fields stay and the user can confirm again.
			if (isSuccess){
				GlobalWSToTreeRoleUser.setSeled(false);
				GlobalWSToTreeRoleUser.removeAllToRole();
        		
        		Intent intent = new Intent(context, WorkSheetOperateSuccess.class);
    			// sheetId is put into the bundle as an empty string before the success screen
    			// starts.
    			extras.putString("sheetId", "");
    			intent.putExtras(extras);
    			context.startActivity(intent);
    			context.finish();
			}
			
	    }
    }

}
