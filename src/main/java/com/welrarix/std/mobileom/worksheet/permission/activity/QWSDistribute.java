/*
 * Builds a form of label and text-entry rows at runtime, and defines a background task that sends
 * an accept or reject operation for a work order to the task-sheet service. onCreate fills the
 * container mobileom_per_count_loyout with rows; which layout it builds depends on the local
 * appId, which is set to 2. SubmitTask follows the AsyncTask order. onPreExecute marks the screen
 * as submitting and shows a progress HUD. doInBackground builds and sends the request off the UI
 * thread. onPostExecute hides the HUD, clears the flag and opens a success screen. The task reads
 * the shared fields op, ws, user, descET, operateUserId and operateUserName, so these must be set
 * before it is executed.
 */
package com.welrarix.std.mobileom.worksheet.permission.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskrecinfosrv.ImportTaskRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskrejectinfosrv.ImportTaskRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetAccSuccess;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;

public class QWSDistribute extends BaseAct{
	private EditText ed;
	private TextView lineTv;
	private TextView tv;
	private int i;
	private View view;
	/** 加载进度 */
	private ProgressHUD submitingWindow;
	 
	/**
	 * Passed to the progress HUD; its onCancel body is empty, so cancelling the HUD triggers no
	 * action here.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};
	/** 用户信息 */
	private User user;
	/** 当前Activity */
	private Activity context = this;
	/** Bundle */
	private Bundle extras;
	/** 工单的操作Po（此） */
	private WorkSheetOperatePo op;
	/** 工单Po（前 ） */
	private PageInquiryTaskTodoListInfo ws;
	/** 工单详细Po */
	private InquiryTaskDetailInfo wsDetail;
	/** MsgHeader */
	private MsgHeader mhr;
	
	private TextView titleTV;
	
	private TextView deptTV;
	
	private TextView operatorTV;
	
	private TextView phoneTV;
	
	private TextView czsjTV;
	private TextView descLabelTV;
	private EditText descET;
	
	private TextView descHintTV;
	
	/** 判断Popmenu 是否在显示 */
	private boolean isShowing = false;
	/** 是否正在提交 */
	private boolean isSubmitting = false;
	/** SpinnerView 工单操作 */
	private SpinnerView operateSpinner;
	/** parentLayout 主窗口 */
	private RelativeLayout parentLayout;
	/** operateUserName 操作人信息*/
	private String operateUserName,operateUserId;
	/** operateId 操作类型和节点和结果*/
	private int operateId;
	/** menuWindow Popup选择框*/
	private PopupWindow menuWindow;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_per_distribute);
		// Extras from the launching intent; onPostExecute reuses this same bundle and forwards it
		// to the success screen.
		extras = getIntent().getExtras();
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.mobileom_per_count_loyout);
		// Used for the divider rows: full width (FILL_PARENT is the older name of MATCH_PARENT)
		// and wrap-content height.
		ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// relativeParams pins labels to the left and relativeParams2 pins edit texts to the right,
		// both centred vertically; each object is shared by every row built below, so changing one
		// changes all rows.
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relativeParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		// -1 equals RelativeLayout.TRUE, so this rule acts the same as the one-argument addRule
		// used for the left side.
		relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		
		// With appId set to 2, only the appId==2 branch below runs.
		int appId=2;
		
		// Branch 1 adds five name rows in the loop, then a single password row after it.
		if (appId==1) {
			//个人信息
			for (int k = 0; k < 5; k++) {
				// Each row is preceded by a 1-pixel-high TextView whose background is the divider
				// drawable, so it draws as a separator line.
				lineTv = new TextView(this);
				lineTv.setHeight(1);
				lineTv.setPadding(3, 10, 3, 0);
				lineTv.setLayoutParams(linearParams);
				lineTv.setBackgroundResource(R.drawable.commonui_divider_group);
				ll.addView(lineTv);
				
				RelativeLayout rl =new RelativeLayout(this);
				rl.setPadding(0, 10, 0, 10);
				
				
				tv = new TextView(this);
				tv.setLayoutParams(relativeParams);
				tv.setText("申请人：（张三）");
				tv.setTextSize(14);
				tv.setTextColor(getResources().getColor(R.color.mobile_ws_detail_title));
				// Labels get ids 1000+k and edit texts 2000+k, giving 1000–1004 and 2000–2004 over
				// the five passes; the tags are the same on every row, so only the ids tell the
				// rows apart.
				tv.setId(1000+k);
				tv.setTag("tvName1");
				tv.setPadding(10, 10, 0, 10);
				rl.addView(tv);
				
				ed = new EditText(this);
				ed.setLayoutParams(relativeParams2);
				ed.setText("");
				ed.setPadding(100, 10, 0, 10);
				ed.setTag("edName1");
				ed.setId(2000+k);
				ed.setHeight(40);
				ed.setEms(10);
				//设置水平对齐方式为靠右
				ed.setGravity(Gravity.CENTER_VERTICAL);
				ed.setGravity(Gravity.RIGHT);
				ed.setTextColor(getResources().getColor(R.color.black));
				ed.setTextSize(14);
				// The params object is passed again to addView; it is the same relativeParams2
				// already set on the edit text.
				rl.addView(ed,relativeParams2);
				ll.addView(rl);
			}
			
			//账户信息
			lineTv = new TextView(this);
			lineTv.setHeight(1);
			lineTv.setPadding(3, 10, 3, 0);
			lineTv.setLayoutParams(linearParams);
			lineTv.setBackgroundResource(R.drawable.commonui_divider_group);
			ll.addView(lineTv);
			
			RelativeLayout rl =new RelativeLayout(this);
			rl.setPadding(0, 10, 0, 10);
			
			
			tv = new TextView(this);
			tv.setLayoutParams(relativeParams);
			tv.setText("初始密码");
			tv.setTextSize(14);
			tv.setTextColor(getResources().getColor(R.color.mobile_ws_detail_title));
			// Branch 1 builds only one password row, so its ids are the fixed values 3001 and
			// 4001.
			tv.setId(3001);
			tv.setTag("tvKey");
			tv.setPadding(10, 10, 0, 10);
			rl.addView(tv);
			
			ed = new EditText(this);
			ed.setLayoutParams(relativeParams2);
			ed.setText("");
			ed.setPadding(100, 10, 0, 10);
			ed.setTag("edkey");
			ed.setId(4001);
			ed.setHeight(40);
			ed.setEms(10);
			//设置水平对齐方式为靠右
			ed.setGravity(Gravity.CENTER_VERTICAL);
			ed.setGravity(Gravity.RIGHT);
			ed.setTextColor(getResources().getColor(R.color.black));
			ed.setTextSize(14);
			rl.addView(ed,relativeParams2);
			
			ll.addView(rl);
			
			
		} else if (appId==2) {
			// Branch 2 adds a name row and a password row on each of the five passes, each with
			// its own divider, so the container receives 20 children. For k=0 the pair uses ids
			// 1000/2000 and 3001/4001; for k=4 it uses 1004/2004 and 3005/4005.
			for (int k = 0; k < 5; k++) {
				lineTv = new TextView(this);
				lineTv.setHeight(1);
				lineTv.setPadding(3, 10, 3, 0);
				lineTv.setLayoutParams(linearParams);
				lineTv.setBackgroundResource(R.drawable.commonui_divider_group);
				ll.addView(lineTv);
				
				RelativeLayout rl =new RelativeLayout(this);
				rl.setPadding(0, 10, 0, 10);
				
				
				tv = new TextView(this);
				tv.setLayoutParams(relativeParams);
				tv.setText("申请人：（张三）");
				tv.setTextSize(14);
				tv.setTextColor(getResources().getColor(R.color.mobile_ws_detail_title));
				tv.setId(1000+k);
				tv.setTag("tvName1");
				tv.setPadding(10, 10, 0, 10);
				rl.addView(tv);
				
				ed = new EditText(this);
				ed.setLayoutParams(relativeParams2);
				ed.setText("");
				ed.setPadding(100, 10, 0, 10);
				ed.setTag("edName1");
				ed.setId(2000+k);
				ed.setHeight(40);
				ed.setEms(10);
				//设置水平对齐方式为靠右
				ed.setGravity(Gravity.CENTER_VERTICAL);
				ed.setGravity(Gravity.RIGHT);
				ed.setTextColor(getResources().getColor(R.color.black));
				ed.setTextSize(14);
				rl.addView(ed,relativeParams2);
				ll.addView(rl);
				
					lineTv = new TextView(this);
					lineTv.setHeight(1);
					lineTv.setPadding(3, 10, 3, 0);
					lineTv.setLayoutParams(linearParams);
					lineTv.setBackgroundResource(R.drawable.commonui_divider_group);
					ll.addView(lineTv);
					
					RelativeLayout r2 =new RelativeLayout(this);
					r2.setPadding(0, 10, 0, 10);
					
					
					tv = new TextView(this);
					tv.setLayoutParams(relativeParams);
					tv.setText("初始密码");
					tv.setTextSize(14);
					tv.setTextColor(getResources().getColor(R.color.mobile_ws_detail_title));
					// The password ids start one above their base (3001+k, 4001+k), unlike the
					// name ids, so they run 3001–3005 and 4001–4005.
					tv.setId(3001+k);
					tv.setTag("tvKey");
					tv.setPadding(10, 10, 0, 10);
					r2.addView(tv);
					
					ed = new EditText(this);
					ed.setLayoutParams(relativeParams2);
					ed.setText("");
					ed.setPadding(100, 10, 0, 10);
					ed.setTag("edkey");
					ed.setId(4001+k);
					ed.setHeight(40);
					ed.setEms(10);
					//设置水平对齐方式为靠右
					ed.setGravity(Gravity.CENTER_VERTICAL);
					ed.setGravity(Gravity.RIGHT);
					ed.setTextColor(getResources().getColor(R.color.black));
					ed.setTextSize(14);
					r2.addView(ed,relativeParams2);
					
					ll.addView(r2);
				}
					
		}else if (appId==3) {
			// Branch 3 builds only the five name rows, with no password rows.
			for (int k = 0; k < 5; k++) {
				lineTv = new TextView(this);
				lineTv.setHeight(1);
				lineTv.setPadding(3, 10, 3, 0);
				lineTv.setLayoutParams(linearParams);
				lineTv.setBackgroundResource(R.drawable.commonui_divider_group);
				ll.addView(lineTv);
				
				RelativeLayout rl =new RelativeLayout(this);
				rl.setPadding(0, 10, 0, 10);
				
				
				tv = new TextView(this);
				tv.setLayoutParams(relativeParams);
				tv.setText("申请人：（张三）");
				tv.setTextSize(14);
				tv.setTextColor(getResources().getColor(R.color.mobile_ws_detail_title));
				tv.setId(1000+k);
				tv.setTag("tvName1");
				tv.setPadding(10, 10, 0, 10);
				rl.addView(tv);
				
				ed = new EditText(this);
				ed.setLayoutParams(relativeParams2);
				ed.setText("");
				ed.setPadding(100, 10, 0, 10);
				ed.setTag("edName1");
				ed.setId(2000+k);
				ed.setHeight(40);
				ed.setEms(10);
				//设置水平对齐方式为靠右
				ed.setGravity(Gravity.CENTER_VERTICAL);
				ed.setGravity(Gravity.RIGHT);
				ed.setTextColor(getResources().getColor(R.color.black));
				ed.setTextSize(14);
				rl.addView(ed,relativeParams2);
				ll.addView(rl);
			}
					
		}
		
	}
	
	/**
	 * 显示等待
	 * @param txt
	 */
	private void openSubmitView(String txt) {
		// The HUD is kept in submitingWindow so onPostExecute can dismiss it; it is given the
		// empty onCancelListener.
		submitingWindow = ProgressHUD.show(context, txt, true, false, onCancelListener);
	}
	
	
	
	/**
	 * 提交工单异步类
	 */
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> {
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work starts; onPostExecute sets the flag
			// back to false.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}
		
		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			// A fresh response is the fallback: if the operate id is neither 1 nor 2, this empty
			// response is returned unchanged.
			CommonSheetResponse response = new CommonSheetResponse();
			
			// Without a connection no request is made, and the response carries flag "FALSE" and
			// the no-network message.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					//调用服务
					if(op.getOperateId() == 1) {//接单
							ImportTaskRecInfoSrvRequest input = new ImportTaskRecInfoSrvRequest(); 
							input.setOperateType(1);
							input.setSheetId(ws.getSheetId());
							input.setMainId(ws.getMainId());
							input.setTaskId(ws.getTaskId());
							// The operator id comes from the operateUserId field, while department
							// and contact come from user, so both must be set.
							input.setOperateUserId(operateUserId);
							input.setOperateDeptId(user.getDeptId());
							input.setOperaterContact(user.getContact());
		
							// The text typed into descET is sent as the deal description.
							input.setDealDesc(descET.getText().toString()); 
						
						// initClient is called before the getBO lookup in both branches.
						ServiceUtils.initClient();
						
						// The message header is built by MsgHeaderProducer from the operator id
						// and name.
						response = ServiceUtils.getBO(ITaskSheetProvideSrv.class).importTaskRecInfoSrv(MsgHeaderProducer.produce(operateUserId, operateUserName), input);
					} else if(op.getOperateId() == 2) {//拒单
						ImportTaskRejectInfoSrvRequest input = new ImportTaskRejectInfoSrvRequest();
						input.setOperateType(op.getOperateId());
						input.setSheetId(ws.getSheetId());
						input.setMainId(ws.getMainId());
						input.setTaskId(ws.getTaskId());
						
						input.setOperateUserId(operateUserId);
						input.setOperateDeptId(user.getDeptId());
						input.setOperaterContact(user.getContact());
						input.setDealDesc(descET.getText().toString());
						
						ServiceUtils.initClient();
						response = ServiceUtils.getBO(ITaskSheetProvideSrv.class).importTaskRejectInfoSrv(MsgHeaderProducer.produce(operateUserId, operateUserName), input);
					}
					
					
				} catch (UndeclaredThrowableException ex) {
					// The cause's message selects the user-facing text: the two known messages are
					// copied as they are, and any other message becomes the generic network error;
					// every path sets the flag to "FALSE".
					String exMsg = ex.getCause().getMessage();
					
					if(exMsg.equals("连接超时")) {
						
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
						
					} else if(exMsg.equals("服务器异常")) {
						
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
						
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					// Any other exception is reported as a network error with flag "FALSE".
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
			
			// Checking for null and isShowing skips the dismiss when the HUD was never created or
			// is already closed.
			if(submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			
			isSubmitting = false;
			
			// Navigation happens only when getIsShowView returns true for this result; otherwise
			// the user stays on this screen, with the submitting flag already cleared.
			if(WorkSheetSendParam.getIsShowView(result, context)) {
				
				Intent intent;
				
				//跳转页面
				if(op.getOperateId() == 1) {//接单
					// Accepting (id 1) opens WorkSheetAccSuccess; any other operate id opens
					// WorkSheetOperateSuccess.
					intent = new Intent(context, WorkSheetAccSuccess.class);
					// sheetId in the forwarded bundle is overwritten with an empty string before
					// the bundle is copied into the intent.
					extras.putString("sheetId", "");
					intent.putExtras(extras);
					
				}else {
					intent = new Intent(context, WorkSheetOperateSuccess.class);
					extras.putString("sheetId", "");
					intent.putExtras(extras);
					
				}
				
				// Calling finish after starting the next screen removes this activity from the
				// back stack, so Back does not return to the submitted form.
				context.startActivity(intent);
				//销毁此Activity
				context.finish();
				
			} 
					
		}
	}
			 
}
