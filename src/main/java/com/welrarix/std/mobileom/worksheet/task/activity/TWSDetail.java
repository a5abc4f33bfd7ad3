/*
 * Shows the details of one task worksheet and offers the operations allowed on it. The item picked
 * in a list arrives in the intent extras, and wsState says which list type to read it as. A
 * background task fetches the detail into a pull-to-refresh list; on success that list is swapped
 * for a plain ListView holding the result. Toolbar buttons reload, open the history, or open an
 * action sheet built from the detail's operation ids, and each choice launches an operation
 * screen. The extras bundle, isRequesting and isShowing are shared by the listeners and the
 * request task.
 */
package com.welrarix.std.mobileom.worksheet.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytaskfinishlistinfosrv.PageInquiryTaskFinishListInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.commonui.actionsheet.view.ActionSheet;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.history.activity.WorkSheetHistoryList;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.task.adapter.TWSDetailAdapter;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * isRequesting and isShowing are plain fields read and written on the UI thread: in listeners,
 * lifecycle methods and the AsyncTask's pre/post callbacks.
 */
public class TWSDetail extends BaseAct {
	private Activity context=this;
	private String taskId;
	private String mainId;
	private String sheetId;
	private String operateUserId;
	private String operateUserName;
	private User user;
	private RelativeLayout parentLayout;
	private PullListView plv;
	private ListView lv;
	private PageInquiryTaskTodoListInfo todoFault;
	private PageInquiryTaskFinishListInfo finishFault;
	private PageInquiryTaskTodoListInfo inquiryFault;
	private InquiryTaskDetailInfo wsDetail;
	private Bundle extras;
	private int wsState;
	/**
	 * Raw list holding either the one-item placeholder or the service's output collection,
	 * whichever was last set.
	 */
	private List displayList;
	/**
	 * Comma-separated integer operation ids taken from the loaded detail; stays null until a
	 * request succeeds, so the action sheet has no items before then.
	 */
	private String operateTypeStrs;
	private TWSDetailAdapter wsDetailAdapter;
	private ActionSheet as;
	/**
	 * True from onPreExecute until onPostExecute; reload and history clicks do nothing while it is
	 * set.
	 */
	private boolean isRequesting;
	/**
	 * True while the activity is in the foreground (set in onCreate and onResume, cleared in
	 * onPause); error dialogs are shown only while it is true.
	 */
	private boolean isShowing;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing=true;
		// Without extras the ids stay null, and the request is sent with null ids.
		if(getIntent().getExtras()!=null){
			extras=getIntent().getExtras();
			wsState=extras.getInt("wsState");
			BocoApp2 APP= BocoApp2.getApplication2();
			 this.user=APP.getUser();
			this.operateUserId=user.getUserId();
			this.operateUserName=user.getUserName();
			// All three branches copy the same three ids; only the class the "ws" extra is cast to
			// differs.
			if(this.wsState==0){
				this.todoFault=(PageInquiryTaskTodoListInfo) extras.getSerializable("ws");
				mainId=todoFault.getMainId();
				sheetId=todoFault.getSheetId();
				taskId=todoFault.getTaskId();
			}else if(this.wsState==1){
				this.finishFault=(PageInquiryTaskFinishListInfo) extras.getSerializable("ws");
				mainId=finishFault.getMainId();
				sheetId=finishFault.getSheetId();
				taskId=finishFault.getTaskId();
			}else if(this.wsState==2){
				this.inquiryFault=(PageInquiryTaskTodoListInfo) extras.getSerializable("ws");
				mainId=inquiryFault.getMainId();
				sheetId=inquiryFault.getSheetId();
				taskId=inquiryFault.getTaskId();
			}
		}

		
		setContentView(R.layout.worksheet_mobileom_ws_detail);
		parentLayout=(RelativeLayout) findViewById(R.id.mobileom_ws_detail_parent);
		InitActionBar(getString(R.string.mobileom_ws_detail),R.id.mobileom_ws_list_actionbar);
		
		// Reload removes the plain ListView that a successful load put in, puts the pull list
		// back, and triggers a refresh, which runs the onRefresh listener below.
		Button reloadBtn=(Button) findViewById(R.id.mobileom_ws_detail_reload);
		reloadBtn.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				if(isRequesting==false){
					if(lv!=null){
						parentLayout.removeView(lv);
					}
					// The parent check keeps plv from being added twice, since addView rejects a
					// view that already has a parent.
					if(plv.getParent()==null){
						parentLayout.addView(plv);
					}
					plv.pullToRefresh();
				}
			}
			
		});
		

		Button historyBtn=(Button) findViewById(R.id.mobileom_ws_detail_history);
		historyBtn.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v) {
					if(isRequesting==false){
						// historyExtras is the same object as extras, so the mainId, sheetId and
						// wsDetail keys put here also stay in the bundle for later operation
						// launches; wsDetail is null if no load has succeeded yet.
						Bundle historyExtras=extras;
						historyExtras.putString("mainId", mainId);
						historyExtras.putString("sheetId", sheetId);
						historyExtras.putSerializable("wsDetail", wsDetail);
						Intent intent = new Intent(context,WorkSheetHistoryList.class);
						intent.putExtras(historyExtras);
						context.startActivity(intent);
					}
	            }
			
		});
		// Built once and captured by the listeners; getActionMaping_z() supplies the label for
		// each operation id.
		final OperateMapping otem=new OperateMapping();
		otem.initActionMapping();
		Button opBtn=(Button) findViewById(R.id.mobileom_ws_detail_action);
		opBtn.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				// A new sheet is built on each click and kept in the field so onPause can dismiss
				// it.
				as=new ActionSheet(context);
				as.setTitle("操作");
				// For example "1,3,7" gives three menu items with ids 1, 3 and 7; a token that is
				// not a plain integer makes parseInt throw NumberFormatException.
				if(operateTypeStrs!=null&&!"".equals(operateTypeStrs)){
					String[] operates=operateTypeStrs.split(",");
					int i;
					for(i=0;i<operates.length; i++){
						// Declared final per iteration so each item's listener captures its own
						// id.
						final int num=Integer.parseInt(operates[i]);
						as.addMenuItem(context, otem.getActionMaping_z().get(num), new View.OnClickListener(){

							public void onClick(View v) {
										WorkSheetOperatePo operate=new WorkSheetOperatePo(num, otem.getActionMaping_z().get(num));
										// Ids 1 and 2 open TWSAccRej, 3 opens TWSAssign, 4 to 6
										// open TWSOperate, 7, 8 and 14 open TWSReply, 9 and 19
										// open TWSVerify, and other ids do nothing. Each case
										// first writes op, wsDetail and the user id and name into
										// the shared extras.
										switch(operate.getOperateId()){
											case 1:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSAccRej.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											case 2:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSAccRej.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											case 3:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSAssign.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											case 4:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSOperate.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											case 5:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSOperate.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											case 6:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSOperate.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											case 7:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSReply.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											case 8:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSReply.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											case 9:
											case 19:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSVerify.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											case 14:
											{
												extras.putSerializable("op", operate);
												extras.putSerializable("wsDetail", wsDetail);
												extras.putString("operateUserId",operateUserId);
												extras.putString("operateUserName",operateUserName);
												Intent intent = new Intent(context,TWSReply.class);
												intent.putExtras(extras);
												context.startActivity(intent);
												break;
											}
											default:
												break;
									    }
										
									}
									
								});
					}
					// Gravity value 81 is BOTTOM (80) combined with CENTER_HORIZONTAL (1), so the
					// sheet appears at the bottom centre of the screen.
					as.showAtLocation(parentLayout, 81, 0, 0);
				}
			}
			
		});
		
		// The pull list is created before onCreate returns, so it exists before any click listener
		// above can run.
		plv=new PullListView(context);
		plv.setCacheColorHint(0);
		plv.setAlwaysDrawnWithCacheEnabled(true);
		// Fills the space between the action bar and the toolbar, with 10px side margins and 20px
		// top and bottom margins; the success path builds the same parameters for its ListView.
		RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT);
		params.setMargins(10, 20, 10, 20);
		params.addRule(RelativeLayout.BELOW,R.id.mobileom_ws_list_actionbar);
		params.addRule(RelativeLayout.ABOVE,R.id.mobileom_ws_detail_toolbar);
		plv.setLayoutParams(params);
		plv.setDividerHeight(0);

		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){

			public void onRefresh() {
				// When offline, no request is started, so isRequesting is left unchanged; the
				// refresh is ended at once and the placeholder row is shown.
				boolean flag =NetworkUtil.isConnectInternet(context); 
				if(!flag){
					
	            	plv.onRefreshComplete();
					displayList = new ArrayList();
					// The placeholder is a single detail with an empty title and a null completion
					// limit, so the adapter always has one row to draw.
					InquiryTaskDetailInfo tempWs=new InquiryTaskDetailInfo();
					tempWs.setTitle("");
					tempWs.setSheetCompleteLimit(null);
					displayList.add(tempWs);
					wsDetailAdapter= new TWSDetailAdapter(context, sheetId, user,displayList,isRequesting);
					plv.setAdapter(wsDetailAdapter);
					if(isShowing){
						final MyAlertDialog dialog = new MyAlertDialog(context);
						 dialog.setCancelable(true);
						 dialog.setTitle("错误");
						 dialog.setMessage("无网络，请先打开网络");
						 dialog.setPositiveButton("确定",new View.OnClickListener(){
							 public void onClick(View v){
							 dialog.dismiss();
							 }
						 });
						 dialog.show();
					}
				}else{
					// The task's onPreExecute shows the placeholder and sets isRequesting before
					// the network call.
					new RequestWsDetailTask().execute();	//处理上拉刷新或者下拉刷新 
				}
			}
			
		});
		parentLayout.addView(plv);
		// Starts the first load as soon as the screen is built, going through onRefresh.
		plv.pullToRefresh();
	}
	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
	 * thread, so only the first two touch views.
	 */
	private class RequestWsDetailTask extends AsyncTask<String, Void, InquiryTaskDetailInfoSrvResponse>{

		@Override
		protected void onPreExecute() {
			// Set before the adapter is built, so this placeholder adapter receives isRequesting
			// as true; the value is copied at construction.
			isRequesting=true;
			displayList = new ArrayList();
			InquiryTaskDetailInfo tempWs=new InquiryTaskDetailInfo();
			tempWs.setTitle("");
			tempWs.setSheetCompleteLimit(null);
			displayList.add(tempWs);
			wsDetailAdapter= new TWSDetailAdapter(context, sheetId, user,displayList,isRequesting);
			plv.setAdapter(wsDetailAdapter);
		}


		@Override
		protected InquiryTaskDetailInfoSrvResponse doInBackground(String... params) {
			InquiryTaskDetailInfoSrvRequest faultDetailRequest = new InquiryTaskDetailInfoSrvRequest();
			faultDetailRequest.setOperateUserId(operateUserId);
			faultDetailRequest.setMainId(mainId);
			faultDetailRequest.setSheetId(sheetId);
			faultDetailRequest.setTaskId(taskId);
			System.out.println(mainId+" "+sheetId+" "+taskId);
			// Created up front so the catch blocks have a response to fill in; a successful call
			// replaces it with the service's own response.
			InquiryTaskDetailInfoSrvResponse faultDetailResponse = new InquiryTaskDetailInfoSrvResponse();
			try {
				ServiceUtils.initClient();
				// A checked exception thrown by the service proxy arrives wrapped in
				// UndeclaredThrowableException, and the message of its cause sorts it into
				// timeout, server error or general network error.
				faultDetailResponse = ServiceUtils.getBO(
						ITaskSheetProvideSrv.class).inquiryTaskDetailInfoSrv(MsgHeaderProducer.produce(operateUserId, operateUserName),
												faultDetailRequest);					
			}catch (UndeclaredThrowableException ex) {
				String message = ex.getCause().getMessage();
				if(message.equals("连接超时")){
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("连接超时");
				}else if(message.equals("服务器异常")){
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("服务器异常");
				}else{
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("网络异常");
				}
			}catch(Exception e){
				faultDetailResponse.setServiceFlag("FALSE");
				faultDetailResponse.setServiceMessage("网络异常");
			}
			return faultDetailResponse;
		}
		
		
		@Override
		protected void onPostExecute(InquiryTaskDetailInfoSrvResponse result) {
			isRequesting=false;
			plv.onRefreshComplete();
			// Only an explicit "FALSE" flag takes the error path; any other flag value is treated
			// as success.
			if (result != null && result.getServiceFlag().equals("FALSE")) {
					displayList = new ArrayList();
					InquiryTaskDetailInfo tempWs=new InquiryTaskDetailInfo();
					tempWs.setTitle("");
					tempWs.setSheetCompleteLimit(null);
					displayList.add(tempWs);
					wsDetailAdapter= new TWSDetailAdapter(context, sheetId, user,displayList,isRequesting);
					plv.setAdapter(wsDetailAdapter);
					if(isShowing){
						final MyAlertDialog dialog = new MyAlertDialog(context);
						 dialog.setCancelable(true);
						 dialog.setTitle("错误");
							// The three internal error codes set in doInBackground are turned into
							// user-facing retry messages, and any other service message is shown
							// as returned.
							if(result.getServiceMessage().equals("连接超时")){
								dialog.setMessage("获取数据超时，请稍后重试！");
							}else if(result.getServiceMessage().equals("服务器异常")){
								dialog.setMessage("服务器连接失败，请稍后重试");
							}else if(result.getServiceMessage().equals("网络异常")){
								dialog.setMessage("获取数据过程中发生错误，请稍后重试");
							}else{
								dialog.setMessage(result.getServiceMessage());
							}
						 dialog.setPositiveButton("确定",new View.OnClickListener(){
							 public void onClick(View v){
							 dialog.dismiss();
							 }
						 });
						 dialog.show();
					}
			}else {
				// On success the pull list is taken out and a plain ListView is put in its place,
				// so pull-to-refresh is gone until the reload button puts plv back.
				if(plv!=null){
					parentLayout.removeView(plv);
				}
				lv=new ListView(context);
				lv.setCacheColorHint(0);
				lv.setAlwaysDrawnWithCacheEnabled(true);
				RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT);
				params.setMargins(10, 20, 10, 20);
				params.addRule(RelativeLayout.BELOW,R.id.mobileom_ws_list_actionbar);
				params.addRule(RelativeLayout.ABOVE,R.id.mobileom_ws_detail_toolbar);
				lv.setLayoutParams(params);
				lv.setDividerHeight(0);
				parentLayout.addView(lv);
				// The output collection must hold at least one element, because its first element
				// becomes wsDetail, whose operation ids drive the action sheet.
				displayList=result.getOutputCollectionList();
				wsDetailAdapter=new TWSDetailAdapter(context, sheetId, user,displayList,isRequesting);
				lv.setAdapter(wsDetailAdapter);
				wsDetail=result.getOutputCollectionList().get(0);
				operateTypeStrs=wsDetail.getOperateTypeList();
			}
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// Clearing the flag stops a request that finishes while the activity is hidden from
		// showing a dialog, and an open action sheet is dismissed.
		isShowing=false;
		if(as!=null){
			as.dismiss();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Error dialogs may be shown again once the activity is back in the foreground.
		isShowing=true;
	}
}
