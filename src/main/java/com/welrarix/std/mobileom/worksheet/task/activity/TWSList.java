/*
 * Shows the current user's task work orders in a pull-to-refresh list with three modes held in
 * wsListState: to-do (0), done (1) and search results (2), the last chosen when the launching
 * extras carry isSearch. Each full load runs as an AsyncTask that first shows a one-row
 * placeholder, then fetches page 0 from the task sheet service, caches the rows in undoList,
 * doneList or searchList and builds a new adapter over them. The "show next" tasks fetch the
 * following page, append it to the list the adapter already holds, and advance the matching page
 * index only on success. A footer offering the next page is attached only while the server's total
 * exceeds the rows held. Every place that starts a task first checks isRequesting, so one request
 * runs at a time, and dialogs appear only while isShowing says the activity is resumed.
 */
package com.welrarix.std.mobileom.worksheet.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytaskfinishlistinfosrv.PageInquiryTaskFinishListInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytaskfinishlistinfosrv.PageInquiryTaskFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytaskfinishlistinfosrv.PageInquiryTaskFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.commonui.badge.view.BadgeView;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.adapter.WorkSheetListAdapter;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class TWSList extends BaseAct{
	/**
	 * Reference to this activity, used as the Context for intents, dialogs, badge views, the
	 * layout inflater and the connectivity check.
	 */
	private Activity context=TWSList.this;
	/**
	 * Launching extras; read for isSearch and the search terms, forwarded to the search screen,
	 * and reused as the Bundle that carries the tapped row to the detail screen.
	 */
	private Bundle extras;
	
	private PullListView plv;
	/**
	 * Always points at the list the current adapter shows: a one-row placeholder while loading,
	 * otherwise undoList, doneList or the first searchList page.
	 */
	private List displayList;//显示的工单列表
	private RelativeLayout unDoSeg;//未处理分段按钮
	private RelativeLayout doneSeg;//已处理分段按钮
	private View unDoIdentifer;//未处理标志
	private View doneIdentifier;//已处理标志
	/**
	 * Passed to every WorkSheetListAdapter and put into the extras for the detail screen as
	 * "wsType".
	 */
	private int wsType=3;//工单种类
	/**
	 * Sent as the page size in every request header and shown in the footer text, e.g. "显示下20条工单".
	 */
	private int pageSize=20;//页面显示数量
	/**
	 * Page indices start at 0 on each full load; a "next" request asks for index + 1 and then
	 * stores that value, e.g. first load page 0, first next page 1, second next page 2.
	 */
	private int currentTodoPageIndex=0;//待办工单页数
	private int currentFinishPageIndex=0;//已办工单页数
	private int currentInquiryPageIndex=0;//查询工单页数
	/**
	 * Totals come from getTotalRecord() of the latest successful response and are compared with
	 * the rows held to decide whether the next-page footer is shown.
	 */
	private int faultTodoNum;//待办工单数量
	private int faultFinishNum;//已办工单数量
	private int searchNum;//查询工单数量
	private WorkSheetListAdapter wsListAdapter;//工单列表适配器
	private String operateUserId;
	private String operateUserName;

	/**
	 * Chooses which load task onRefresh starts, which row type the item click casts to, and which
	 * next task a footer click starts.
	 */
	private int wsListState=0;//任务单列表状态，0-待办列表，1-已办列表，2-查询结果列表
	
	/**
	 * At most one footer is attached at a time: every code path removes the old one before
	 * inflating a new one. footerTV is also written by the next-page tasks to show loading text.
	 */
	private View footerView;
	private TextView footerTV;

	/**
	 * Set false in onPause and true in onResume; tasks finishing while the activity is not resumed
	 * skip their dialogs.
	 */
	private boolean isShowing=false;//判断该ACTIVITY是否显示
	/**
	 * Per-mode caches so switching segments can redisplay rows without a new request; a cache is
	 * emptied at the start of its full reload.
	 */
	private List doneList;//已办任务单信息
	private List undoList;//待办任务单信息
	private List searchList;//查询待办任务单信息
	
	/**
	 * Set true in each task's onPreExecute and false at the end of each onPostExecute branch;
	 * every click, footer and refresh handler checks it before starting another task.
	 */
	private boolean isRequesting;//是否在服务器请求数据
	/**
	 * Badge on the to-do segment showing the to-do total, or the search total in search mode;
	 * created lazily by whichever task first needs it.
	 */
	private BadgeView undoNoBadge;
	private View undoNoTargetView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_ws_list);
		isShowing = true;
		WSActivityStackManager.getInstance().pushActivity(TWSList.this);
		
		isShowing = true;
		unDoSeg=(RelativeLayout) findViewById(R.id.mobileom_ws_list_unseg);
		doneSeg=(RelativeLayout) findViewById(R.id.mobileom_ws_list_seged);
		undoNoTargetView = findViewById(R.id.mobile_ws_list_unseg_image);
		unDoIdentifer=findViewById(R.id.mobile_ws_list_unseg_identifier);
		doneIdentifier=findViewById(R.id.mobile_ws_list_seged_identifier);
		
		plv = (PullListView) findViewById(R.id.mobile_ws_list);
		//titlebar
		InitActionBar(R.id.mobileom_ws_list_actionbar);
		// The title stays the to-do title in every mode; only the segment identifiers change.
		ab.setTitle("任务工单待办列表");
		ab.addLeftAction(new MyTitleBar.Action(){
			@Override
			public void onClick() {
				Intent intent=new Intent(TWSList.this.context,TWSSearchParam.class);
				// extras is assigned further down in onCreate, but this handler only reads it when
				// clicked, after onCreate has finished.
				intent.putExtras(extras);
				context.startActivity(intent);
				
			}
			@Override
			public int setDrawable() {
				return R.drawable.ws_search_white_icon;
			}
		});
		ab.addRightAction(new MyTitleBar.Action(){
			@Override
			public void onClick() {
				// Refresh goes through the pull-to-refresh listener below, so the task it starts
				// depends on wsListState and is skipped while a request is running.
				plv.pullToRefresh();
			}
			@Override
			public int setDrawable() {
				return R.drawable.ws_refresh_icon;
			}
		});
		
		extras = getIntent().getExtras();
		// Search mode is fixed at creation; without the flag the screen starts on the to-do list.
		if(extras.getBoolean("isSearch", false)){
			wsListState = 2;
		}
		/**从application中获取登录用户的对象*/
		BocoApp2 APP = BocoApp2.getApplication2();
		User user=APP.getUser();
		/**获取userId*/
		operateUserId=user.getUserId();
		operateUserName=user.getUserName();
		// Segment identifiers: both hidden for search results, otherwise only the one for the
		// current list is visible.
		if(wsListState == 2){
			unDoIdentifer.setVisibility(View.GONE);
			doneIdentifier.setVisibility(View.GONE);
		}else{
			if(wsListState == 0){
				unDoIdentifer.setVisibility(View.VISIBLE);;
				doneIdentifier.setVisibility(View.GONE);
			}else if(wsListState == 1){
				unDoIdentifer.setVisibility(View.GONE);;
				doneIdentifier.setVisibility(View.VISIBLE);
			}
		}
		unDoSeg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ignored when already on the to-do list or while a request runs, so a
				// half-finished load is never replaced by a segment switch.
				if(wsListState != 0 && !isRequesting){
					// The old footer is removed before the identifiers change so the done or
					// search footer never carries over onto the to-do list.
					plv=(PullListView) findViewById(R.id.mobile_ws_list);
					if(footerView!=null) {
						plv.removeFooterView(footerView);
					}
					unDoIdentifer.setVisibility(View.VISIBLE);;
					doneIdentifier.setVisibility(View.GONE);
					wsListState = 0;
					// An empty or never-loaded cache triggers a full network load; a filled cache
					// is shown again without a request.
					if(undoList == null || undoList.size() == 0){
						
						plv.pullToRefresh();
					
					}else{
						
						// Restores the normal divider, which is set to 0 while the loading
						// placeholder is shown.
						plv.setDividerHeight(2);
						displayList=undoList;
						// Footer is attached only if the server reported more to-do rows than are
						// cached, e.g. total 45 with 20 cached.
						if(faultTodoNum>displayList.size()){
							footerView = (View)context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_list_footview, null);
							footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
							footerTV.setText("显示下"+ pageSize +"条工单");
							footerTV.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// The footer handler picks the next task by the mode current
									// at click time, not at the time the footer was built.
									if(wsListState == 0 && !isRequesting){	
										
										new RequestNextTodoTask().execute();
										
									}else if(wsListState == 1 && !isRequesting){
										
										new RequestNextFinishTask().execute();
									}
								}
							});
							plv.addFooterView(footerView);
						}
						
						wsListAdapter= new WorkSheetListAdapter(context,wsType,displayList,wsListState);
						plv.setAdapter(wsListAdapter);
					}
				}
			}
		});
		doneSeg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirror of the to-do segment handler for the done list: same guard, footer
				// removal, cache reuse and pull-to-refresh fallback.
				if(wsListState != 1 && !isRequesting){
					plv=(PullListView) findViewById(R.id.mobile_ws_list);
					if(footerView!=null) {
						plv.removeFooterView(footerView);
					}
					unDoIdentifer.setVisibility(View.GONE);;
					doneIdentifier.setVisibility(View.VISIBLE);
					wsListState = 1;
					// doneList is also emptied at the start of every done reload, so a failed
					// reload leads to a fresh request here.
					if(doneList == null || doneList.size() == 0){
						
						plv.pullToRefresh();
					
					}else{
						
						plv.setDividerHeight(2);
						displayList=doneList;
						// Compares the done total with the cached done rows, e.g. total 20 with 20
						// cached shows no footer.
						if(faultFinishNum>displayList.size()){
							footerView = (View)context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_list_footview, null);
							footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
							footerTV.setText("显示下"+ pageSize +"条工单");
							footerTV.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(wsListState == 0 && !isRequesting){	
										
										new RequestNextTodoTask().execute();
										
									}else if(wsListState == 1 && !isRequesting){
										
										 new RequestNextFinishTask().execute();
										 
									}
								}
							});
							plv.addFooterView(footerView);
						}
						
						wsListAdapter= new WorkSheetListAdapter(context,wsType,displayList,wsListState);
						plv.setAdapter(wsListAdapter);
					}
				}
			}
		});
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Only one request at a time: if one is already running, the refresh gesture is
				// ended at once so the indicator does not stay spinning.
				if(!isRequesting){
					if(wsListState == 2){
						new InquiryFaultWsTask().execute();	
					}else if(wsListState == 0){
						new RequestTodoWsTask().execute();	
					}else if(wsListState == 1){
						new RequestFinishWsTask().execute();
					}
				}else{
					plv.onRefreshComplete();
				}				
			}
		});

		// Rows are cast by mode: to-do and search rows are PageInquiryTaskTodoListInfo, done rows
		// PageInquiryTaskFinishListInfo.
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps are ignored while loading, when the list may hold only the placeholder row.
				if(!isRequesting){
					if(wsListState == 2){
						PageInquiryTaskTodoListInfo ws = (PageInquiryTaskTodoListInfo) parent.getItemAtPosition(position);
						String title = ws.getTitle();
						// The loading placeholder has an empty title, so this check keeps it from
						// opening the detail screen.
						if(title != null && !"".equals(title)){
							// The same extras Bundle is reused for every tap, so "wsState", "ws"
							// and "wsType" overwrite the previous tapped row's values.
							extras.putInt("wsState", 2);
							extras.putSerializable("ws", ws);
							extras.putInt("wsType", wsType);
							Intent intent=new Intent(TWSList.this.context,TWSDetail.class);
							intent.putExtras(extras);
							TWSList.this.context.startActivity(intent);
						}
						
					}else if(wsListState == 0){
						
						PageInquiryTaskTodoListInfo ws = (PageInquiryTaskTodoListInfo) parent.getItemAtPosition(position);
						String title = ws.getTitle();
						if(title != null && !"".equals(title)){
							extras.putInt("wsState", 0);
							extras.putSerializable("ws", ws);
							extras.putInt("wsType", wsType);
							Log.i("指向 工单详情", title + " " + ws.getMainId() + " " + ws.getSheetId());
							Intent intent=new Intent(TWSList.this.context,TWSDetail.class);
							intent.putExtras(extras);
							TWSList.this.context.startActivity(intent);
						}
						
					}else if(wsListState == 1){
						
						PageInquiryTaskFinishListInfo ws = (PageInquiryTaskFinishListInfo) parent.getItemAtPosition(position);
						String title=ws.getTitle();
						if(title != null && !"".equals(title)){
							extras.putInt("wsState", 1);
							extras.putSerializable("ws", ws);
							extras.putInt("wsType", wsType);
							Intent intent=new Intent(TWSList.this.context,TWSDetail.class);
							intent.putExtras(extras);
							TWSList.this.context.startActivity(intent);
						}
						
						
					}
				}
			}
		});
		// Requests a refresh as soon as the screen is built; the first load is then dispatched by
		// the refresh listener according to wsListState.
		plv.pullToRefresh();
	}
	/**显示下n条工单异步任务*/
	private class RequestNextTodoTask extends AsyncTask<String,Void,PageInquiryTaskTodoListInfoSrvResponse>{
		@Override
		protected void onPreExecute() {
			// Shows loading text on the footer the click came from; onPostExecute restores it
			// whatever the outcome.
			footerTV.setText("正在加载...");
			isRequesting=true;
		}
		@Override
		protected PageInquiryTaskTodoListInfoSrvResponse doInBackground(String... p) {
			PageInquiryTaskTodoListInfoSrvRequest faultTodoListRequestInput=new PageInquiryTaskTodoListInfoSrvRequest();
			// Unlike the search tasks, list requests carry only the user id; paging goes in the
			// message header.
			faultTodoListRequestInput.setOperateUserId(operateUserId);
			
			PageInquiryTaskTodoListInfoSrvResponse Response=new PageInquiryTaskTodoListInfoSrvResponse();
			// With no connection the service is never called; the response is marked "FALSE" with
			// "没有网络", which the dialog shows word for word.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
				try{
					ServiceUtils.initClient();
					// Asks for one page beyond the last loaded one; currentTodoPageIndex is only
					// advanced in onPostExecute after success.
					Response = ServiceUtils.getBO(ITaskSheetProvideSrv.class)
					.pageInquiryTaskTodoListInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName,pageSize,currentTodoPageIndex+1), faultTodoListRequestInput);						

				}catch(UndeclaredThrowableException ex){						
					// Failures wrapped in UndeclaredThrowableException, as Java reflection proxies
					// throw them, are classified by the cause's message into timeout, server error
					// or general network error. Any other exception counts as a network error.
					String message = ex.getCause().getMessage();
					if(message.equals("连接超时")){
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("连接超时");
				
					}else if(message.equals("服务器异常")){
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("服务器异常");
					}else{
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("网络异常");
					}
				}catch(Exception e){
					(Response).setServiceFlag("FALSE");
					(Response).setServiceMessage("网络异常");
				}
			}else{
				(Response).setServiceFlag("FALSE");
				(Response).setServiceMessage("没有网络");
			}
			return Response;
		}
		@Override
		protected void onPostExecute(PageInquiryTaskTodoListInfoSrvResponse result) {
			footerTV.setText("显示下"+ pageSize + "条工单");
			// Only a flag of exactly "FALSE" counts as failure; any other flag value goes to the
			// success branch.
			if(result != null && result.getServiceFlag().equals("FALSE")){
				if(isShowing){
					final MyAlertDialog dialog= new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					// The short codes set in doInBackground become user messages here; any other
					// service message, including one sent by the server, is shown as is.
					if(result.getServiceMessage().equals("连接超时")){
						dialog.setMessage("获取数据超时，请稍后重试！");
					}else if(result.getServiceMessage().equals("服务器异常")){
						dialog.setMessage("服务器连接失败，请稍后重试");
					}else if(result.getServiceMessage().equals("网络异常")){
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",
							new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				// On failure the page index is not advanced, so the next footer click asks for the
				// same page again.
				isRequesting=false;
			}else{
				PageInquiryTaskTodoListInfoSrvResponse ws=result;
					
				if(ws.getOutputCollectionList() != null){
					// Appends to the cached list; a null collection adds nothing but still counts
					// as a successful page.
					undoList.addAll(ws.getOutputCollectionList());
				}
				displayList=undoList;
				// Footer rule with the grown list, e.g. total 45: after 40 rows a new footer is
				// attached, after 45 it is removed.
				if(faultTodoNum>displayList.size()){
					if(footerView != null){
						plv.removeFooterView(footerView);
					}
					footerView = (View)context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_list_footview, null);
					footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
					footerTV.setText("显示下"+ pageSize +"条工单");
					footerTV.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(wsListState == 0 && !isRequesting){	
								
								new RequestNextTodoTask().execute();
							}else if(wsListState == 1 && !isRequesting){
								
								new RequestNextFinishTask().execute();
								 
							}
						}
					});
					plv.addFooterView(footerView);
				}else if(faultTodoNum<=displayList.size()){
					if(footerView != null){
						plv.removeFooterView(footerView);
					}
				}
				// No new adapter is built; the adapter was created over this same undoList object
				// at the full load, and is only told its data changed.
				wsListAdapter.notifyDataSetChanged();
				// Advanced only after success, so the stored index always matches the last page
				// actually appended.
				currentTodoPageIndex ++;
				isRequesting=false;
			}
		}
	}
	/**显示下n条工单异步任务*/
	private class RequestNextFinishTask extends AsyncTask<String,Void,PageInquiryTaskFinishListInfoSrvResponse>{
		@Override
		protected void onPreExecute() {
			footerTV.setText("正在加载...");
			isRequesting=true;
		}
		@Override
		protected PageInquiryTaskFinishListInfoSrvResponse doInBackground(String... p) {
			PageInquiryTaskFinishListInfoSrvRequest faultFinishListRequestInput=new PageInquiryTaskFinishListInfoSrvRequest();
			faultFinishListRequestInput.setOperateUserId(operateUserId);
			
			PageInquiryTaskFinishListInfoSrvResponse Response=new PageInquiryTaskFinishListInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
				try{
					ServiceUtils.initClient();
					// Asks for currentFinishPageIndex + 1; the index is advanced in onPostExecute
					// only after success.
					Response = ServiceUtils.getBO(ITaskSheetProvideSrv.class)
					.pageInquiryTaskFinishListInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName,pageSize,currentFinishPageIndex+1), faultFinishListRequestInput);						

				}catch(UndeclaredThrowableException ex){	
					String message = ex.getCause().getMessage();
					if(message.equals("连接超时")){
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("连接超时");
				
					}else if(message.equals("服务器异常")){
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("服务器异常");
					}else{
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("网络异常");
					}
				}catch(Exception e){
					(Response).setServiceFlag("FALSE");
					(Response).setServiceMessage("网络异常");
				}
			}else{
				(Response).setServiceFlag("FALSE");
				(Response).setServiceMessage("没有网络");
			}
			return Response;
		}
		@Override
		protected void onPostExecute(PageInquiryTaskFinishListInfoSrvResponse result) {
			// Restores the footer text first, so the loading text disappears on both success and
			// failure.
			footerTV.setText("显示下"+ pageSize + "条工单");
			if(result != null && result.getServiceFlag().equals("FALSE")){				
				if(isShowing){
					final MyAlertDialog dialog= new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if(result.getServiceMessage().equals("连接超时")){
						dialog.setMessage("获取数据超时，请稍后重试！");
					}else if(result.getServiceMessage().equals("服务器异常")){
						dialog.setMessage("服务器连接失败，请稍后重试");
					}else if(result.getServiceMessage().equals("网络异常")){
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",
							new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				// A failed next-page load leaves doneList and currentFinishPageIndex unchanged.
				isRequesting=false;
			}else{
				PageInquiryTaskFinishListInfoSrvResponse ws=result;
					
				if(ws.getOutputCollectionList() != null){
					// Appends in place to the list the current adapter was built over, so
					// notifyDataSetChanged below shows the new rows.
					doneList.addAll(ws.getOutputCollectionList());
				}
				displayList=doneList;
				// Footer is rebuilt while more done rows remain on the server and removed once the
				// cached count reaches the total.
				if(faultFinishNum>displayList.size()){
					if(footerView != null){
						plv.removeFooterView(footerView);
					}
					footerView = (View)context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_list_footview, null);
					footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
					footerTV.setText("显示下"+ pageSize +"条工单");
					footerTV.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(wsListState == 0 && !isRequesting){	
								
								new RequestNextTodoTask().execute();
							}else if(wsListState == 1 && !isRequesting){				

								new RequestNextFinishTask().execute();
							}
						}
					});
					plv.addFooterView(footerView);
				}else if(faultFinishNum<=displayList.size()){
					if(footerView != null){
						plv.removeFooterView(footerView);
					}
				}
				wsListAdapter.notifyDataSetChanged();
				// Advanced only on success so a retry asks for the same page.
				currentFinishPageIndex ++;
				isRequesting=false;
			}
		}
	}
	
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // On the first back press (not on key repeat) every activity in WSActivityStackManager is
        // popped; the key is then still passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            WSActivityStackManager.getInstance().popAllActivity();
        }  
        return super.onKeyDown(keyCode, event);  
    }
	/**查询任务工单异步任务*/
	private class RequestFinishWsTask extends AsyncTask<String,Void,PageInquiryTaskFinishListInfoSrvResponse>{
		@Override
		protected void onPreExecute() {
			// Any footer is removed before the placeholder adapter is set, so the footer of the
			// previous list never stays under the loading row.
			if(footerView != null){
				plv.removeFooterView(footerView);
			}
			isRequesting = true;
			// Resets paging so the first "next" request after this load asks for page 1.
			currentFinishPageIndex = 0;
			// One placeholder row with empty title and sheet id fills the list while loading; the
			// item click ignores it because its title is empty.
			displayList=new ArrayList();
			PageInquiryTaskFinishListInfo tempWs = new PageInquiryTaskFinishListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			displayList.add(tempWs);
			wsListAdapter= new WorkSheetListAdapter(context,wsType,displayList,wsListState);
			// No divider under the single placeholder row; it is set back to 2 when real rows
			// arrive.
			plv.setDividerHeight(0);
			plv.setAdapter(wsListAdapter);

		}
		@Override
		protected PageInquiryTaskFinishListInfoSrvResponse doInBackground(String... p) {
			// Empties the cache before the request, so if the request fails the segment switch
			// later finds it empty and reloads.
			if(doneList == null){
				doneList = new ArrayList();
			}else if(doneList != null && doneList.size()>0){
				doneList.clear();
			}
			
			PageInquiryTaskFinishListInfoSrvRequest faultFinishListRequestInput=new PageInquiryTaskFinishListInfoSrvRequest();
			faultFinishListRequestInput.setOperateUserId(operateUserId);
			Log.i("历史记录 ", operateUserId);
			PageInquiryTaskFinishListInfoSrvResponse Response=new PageInquiryTaskFinishListInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
				try{
					ServiceUtils.initClient();
					Response = ServiceUtils.getBO(ITaskSheetProvideSrv.class)
					.pageInquiryTaskFinishListInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName,pageSize,currentFinishPageIndex), faultFinishListRequestInput);						

				}catch(UndeclaredThrowableException ex){	
					String message = ex.getCause().getMessage();
					if(message.equals("连接超时")){
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("连接超时");
				
					}else if(message.equals("服务器异常")){
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("服务器异常");
					}else{
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("网络异常");
					}
				}catch(Exception e){
					(Response).setServiceFlag("FALSE");
					(Response).setServiceMessage("网络异常");
				}
			}else{
				(Response).setServiceFlag("FALSE");
				(Response).setServiceMessage("没有网络");
			}

			return Response;
		}
		@Override
		protected void onPostExecute(PageInquiryTaskFinishListInfoSrvResponse result) {
			// Ends the pull-to-refresh indicator before either branch, since this task is started
			// from onRefresh.
			plv.onRefreshComplete();
			if(result != null && result.getServiceFlag().equals("FALSE")){	
				if(isShowing){
					final MyAlertDialog dialog= new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if(result.getServiceMessage().equals("连接超时")){
						dialog.setMessage("获取数据超时，请稍后重试！");
					}else if(result.getServiceMessage().equals("服务器异常")){
						dialog.setMessage("服务器连接失败，请稍后重试");
					}else if(result.getServiceMessage().equals("网络异常")){
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",
							new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				
				isRequesting=false;
			}else{
				PageInquiryTaskFinishListInfoSrvResponse ws=result;
				// Total done count; the footer is shown only while it exceeds the rows held.
				faultFinishNum=ws.getTotalRecord();
				// The cache is replaced by the returned list object, which also becomes
				// displayList and the new adapter's data.
				doneList=ws.getOutputCollectionList();
				if(doneList != null && doneList.size()>0){
					displayList=doneList;
					Log.i("step show value", displayList.size() + " " + displayList.get(0));
					// Example: total 35 with a first page of 20 attaches a footer; total 12 with
					// 12 rows does not.
					if(faultFinishNum>displayList.size()){
						footerView = (View)context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_list_footview, null);
						footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
						footerTV.setText("显示下"+ pageSize +"条工单");
						footerTV.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(wsListState == 0 && !isRequesting){	
									
									new RequestNextTodoTask().execute();
									
								}else if(wsListState == 1 && !isRequesting){
									
									new RequestNextFinishTask().execute();
									
								}
							}
						});
						plv.addFooterView(footerView);
					}else if(faultFinishNum<=displayList.size()){
						if(footerView != null){
							plv.removeFooterView(footerView);
						}
					}
					wsListAdapter= new WorkSheetListAdapter(context,wsType,displayList,wsListState);
					plv.setDividerHeight(2);
					plv.setAdapter(wsListAdapter);
				}else{
					if(isShowing){
						final MyAlertDialog dialog= new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						if(wsListState == 0){
							dialog.setMessage("暂时没有待办工单信息！");
						}else{
							dialog.setMessage("暂时没有已办工单信息！");
						}
						
						dialog.setPositiveButton("确定",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				}
				// Cleared in both the rows and no-rows cases so the next refresh can start.
				isRequesting=false;
				
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Dialogs raised by tasks that finish while the activity is paused are skipped.
		isShowing=false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isShowing=true;
	}

	/**查询任务工单异步任务*/
	private class RequestTodoWsTask extends AsyncTask<String,Void,PageInquiryTaskTodoListInfoSrvResponse>{
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			currentTodoPageIndex = 0;
			// The badge is created once and reused; it shows "0" during loading and the total
			// after success.
			if(undoNoBadge == null){
				undoNoBadge = new BadgeView(context, undoNoTargetView);
			}
			undoNoBadge.setBadgeBackgroundColor(TWSList.this.getResources().getColor(R.color.green));
			undoNoBadge.setText("0");
			undoNoBadge.show();
			if(footerView != null){
				plv.removeFooterView(footerView);
			}
			displayList=new ArrayList();
			PageInquiryTaskTodoListInfo tempWs = new PageInquiryTaskTodoListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			displayList.add(tempWs);
			wsListAdapter= new WorkSheetListAdapter(context,wsType,displayList,wsListState);
			plv.setDividerHeight(0);
			plv.setAdapter(wsListAdapter);
		}
		@Override
		protected PageInquiryTaskTodoListInfoSrvResponse doInBackground(String... p) {
			// Emptied before the request, so after a failed load the to-do cache is empty and a
			// segment switch reloads it.
			if(undoList == null){
				undoList = new ArrayList();
			}else if(undoList != null && undoList.size()>0){
				undoList.clear();
			}
			
			PageInquiryTaskTodoListInfoSrvRequest faultTodoListRequestInput=new PageInquiryTaskTodoListInfoSrvRequest();
			faultTodoListRequestInput.setOperateUserId(operateUserId);
			
			PageInquiryTaskTodoListInfoSrvResponse Response=new PageInquiryTaskTodoListInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
				try{
					ServiceUtils.initClient();
					Response = ServiceUtils.getBO(ITaskSheetProvideSrv.class)
					.pageInquiryTaskTodoListInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName,pageSize,currentTodoPageIndex), faultTodoListRequestInput);						
					Log.i("列表查询", Response.getServiceFlag() + " " + Response.getServiceMessage());
				}catch(UndeclaredThrowableException ex){	
					String message = ex.getCause().getMessage();
					if(message.equals("连接超时")){
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("连接超时");
				
					}else if(message.equals("服务器异常")){
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("服务器异常");
					}else{
						(Response).setServiceFlag("FALSE");
						(Response).setServiceMessage("网络异常");
					}
				}catch(Exception e){
					(Response).setServiceFlag("FALSE");
					(Response).setServiceMessage("网络异常");
				}
			}else{
				(Response).setServiceFlag("FALSE");
				(Response).setServiceMessage("没有网络");
			}
			return Response;
		}
		@Override
		protected void onPostExecute(PageInquiryTaskTodoListInfoSrvResponse result) {
			plv.onRefreshComplete();
			if(result != null && result.getServiceFlag().equals("FALSE")){
				if(isShowing){
					final MyAlertDialog dialog= new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if(result.getServiceMessage().equals("连接超时")){
						dialog.setMessage("获取数据超时，请稍后重试！");
					}else if(result.getServiceMessage().equals("服务器异常")){
						dialog.setMessage("服务器连接失败，请稍后重试");
					}else if(result.getServiceMessage().equals("网络异常")){
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",
							new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				
				isRequesting=false;
			}else{
				PageInquiryTaskTodoListInfoSrvResponse ws=result;
				// Total to-do count drives both the badge text and the footer rule.
				faultTodoNum=ws.getTotalRecord();
				if(undoNoBadge == null){
					undoNoBadge = new BadgeView(context, undoNoTargetView);
				}
				undoNoBadge.setBadgeBackgroundColor(TWSList.this.getResources().getColor(R.color.green));
				undoNoBadge.setText(faultTodoNum + "");
				undoNoBadge.show();
				// The returned list becomes the cache and the list the new adapter shows; later
				// to-do next pages append to this object.
				undoList=ws.getOutputCollectionList();
				if(undoList != null && undoList.size()>0){
					displayList=undoList;
					Log.i("step show value", displayList.size() + " " + displayList.get(0));
					// Example: total 45 and 20 rows returned attaches a footer offering the next
					// 20.
					if(faultTodoNum>displayList.size()){
						footerView = (View)context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_list_footview, null);
						footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
						footerTV.setText("显示下"+ pageSize +"条工单");
						footerTV.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(wsListState == 0 && !isRequesting){	
									
									new RequestNextTodoTask().execute();
									
								}else if(wsListState == 1 && !isRequesting){
									
									new RequestNextFinishTask().execute();
									
								}
							}
						});
						plv.addFooterView(footerView);
					}else if(faultTodoNum<=displayList.size()){
						if(footerView != null){
							plv.removeFooterView(footerView);
						}
					}
					wsListAdapter= new WorkSheetListAdapter(context,wsType,displayList,wsListState);
					plv.setDividerHeight(2);
					plv.setAdapter(wsListAdapter);
				}else{
					// Empty result keeps the placeholder row and shows an informational dialog;
					// the badge still shows the total set above.
					if(isShowing){
						final MyAlertDialog dialog= new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						if(wsListState == 0){
							dialog.setMessage("暂时没有待办工单信息！");
						}else{
							dialog.setMessage("暂时没有已办工单信息！");
						}
						
						dialog.setPositiveButton("确定",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				}
				isRequesting=false;
				
			}
		}
		
	}
	
	/**
	 * Runs a search in the to-do service with the title and sheet id taken from the launching
	 * extras, resets the search paging and replaces the list and adapter with the first result
	 * page.
	 */
	private class InquiryFaultWsTask extends AsyncTask<String,Void,PageInquiryTaskTodoListInfoSrvResponse>{
		@Override
		protected void onPreExecute() {
			// In search mode the badge shows the number of matches; it is reset to "0" while the
			// search runs.
			if(undoNoBadge == null){
				undoNoBadge = new BadgeView(context, undoNoTargetView);
			}
			undoNoBadge.setBadgeBackgroundColor(TWSList.this.getResources().getColor(R.color.green));
			undoNoBadge.setText("0");
			undoNoBadge.show();
			currentInquiryPageIndex = 0;
			isRequesting = true;
			if(footerView != null){
				plv.removeFooterView(footerView);
			}
			displayList=new ArrayList();
			PageInquiryTaskTodoListInfo tempWs = new PageInquiryTaskTodoListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			displayList.add(tempWs);
			wsListAdapter= new WorkSheetListAdapter(context,wsType,displayList,wsListState);
			plv.setDividerHeight(0);
			plv.setAdapter(wsListAdapter);
		}
		@Override
		protected PageInquiryTaskTodoListInfoSrvResponse doInBackground(String... p) {
			
			PageInquiryTaskTodoListInfoSrvRequest searchFaultRequest = new PageInquiryTaskTodoListInfoSrvRequest();
			searchFaultRequest.setOperateUserId(operateUserId);
			// Search terms come from the extras this activity was started with, so every refresh
			// repeats the same search.
			String title = extras.getString("searchTitle");
			String sheetId = extras.getString("searchSheetId");
			searchFaultRequest.setTitle(title);
			searchFaultRequest.setSheetId(sheetId);
			PageInquiryTaskTodoListInfoSrvResponse searchFaulResponse = new PageInquiryTaskTodoListInfoSrvResponse();;
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
				try{
					ServiceUtils.initClient();
					// First result page, index 0 as set in onPreExecute.
					searchFaulResponse = ServiceUtils.getBO(ITaskSheetProvideSrv.class).pageInquiryTaskTodoListInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName,pageSize,currentInquiryPageIndex), searchFaultRequest);
				}catch(UndeclaredThrowableException ex){
					// Only a timeout is told apart here; every other wrapped failure, and any
					// other exception, becomes a general network error.
					String message = ex.getCause().getMessage();
					if(message.equals("连接超时")){
						searchFaulResponse.setServiceFlag("FALSE");
						searchFaulResponse.setServiceMessage("连接超时");
				
					}else{
						searchFaulResponse.setServiceFlag("FALSE");
						searchFaulResponse.setServiceMessage("网络异常");
					}
				}catch(Exception e){
					searchFaulResponse.setServiceFlag("FALSE");
					searchFaulResponse.setServiceMessage("网络异常");
				}
			}else{
				searchFaulResponse.setServiceFlag("FALSE");
				searchFaulResponse.setServiceMessage("没有网络");
			}
			return searchFaulResponse;

		}
		@Override
		protected void onPostExecute(PageInquiryTaskTodoListInfoSrvResponse result) {
			plv.onRefreshComplete();
			if(result != null && result.getServiceFlag().equals("FALSE")){
				if(isShowing){
					final MyAlertDialog dialog= new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if(result.getServiceMessage().equals("连接超时")){
						dialog.setMessage("获取数据超时，请稍后重试！");
					}else if(result.getServiceMessage().equals("服务器异常")){
						dialog.setMessage("服务器连接失败，请稍后重试");
					}else if(result.getServiceMessage().equals("网络异常")){
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",
							new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				
				isRequesting=false;
			}else{
				Log.i("搜索 数据 ", "else");
				PageInquiryTaskTodoListInfoSrvResponse ws=result;
				// Total matches and this page's rows; searchList refers to the first page, which
				// also becomes displayList for the adapter.
				searchNum=ws.getTotalRecord();
				searchList=ws.getOutputCollectionList();
				undoNoBadge.setBadgeBackgroundColor(TWSList.this.getResources().getColor(R.color.green));
				undoNoBadge.setText(searchNum + "");
				undoNoBadge.show();
				if(searchList != null && searchList.size()>0){
					displayList = searchList;
					// Search footers start only the next search task, and only while the mode is
					// still 2.
					if(searchNum>displayList.size()){
						footerView = (View)context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_list_footview, null);
						footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
						footerTV.setText("显示下"+ pageSize +"条工单");
						footerTV.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(wsListState == 2 && !isRequesting){
									
									new InquiryNextFaultWsTask().execute();
									
								}
							}
						});
						plv.addFooterView(footerView);
					}else if(searchNum<=displayList.size()){
						if(footerView != null){
							plv.removeFooterView(footerView);
						}
					}
					wsListAdapter= new WorkSheetListAdapter(context,wsType,displayList,wsListState);
					plv.setDividerHeight(2);
					plv.setAdapter(wsListAdapter);
					
				}else{
					// No matches: the placeholder row stays and a notice is shown.
					if(isShowing){
						final MyAlertDialog dialog= new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("暂时没有符合查询条件的工单信息！");
						dialog.setPositiveButton("确定",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				}
				isRequesting=false;
				
			}
		}
	}
	
	/**
	 * Fetches the next page of the same search and appends it to the list shown, advancing
	 * currentInquiryPageIndex only when rows are held.
	 */
	private class InquiryNextFaultWsTask extends AsyncTask<String,Void,PageInquiryTaskTodoListInfoSrvResponse>{
		@Override
		protected void onPreExecute() {
			footerTV.setText("正在加载...");
			isRequesting = true;
		}
		@Override
		protected PageInquiryTaskTodoListInfoSrvResponse doInBackground(String... p) {
			PageInquiryTaskTodoListInfoSrvRequest searchFaultRequest = new PageInquiryTaskTodoListInfoSrvRequest();
			searchFaultRequest.setOperateUserId(operateUserId);
			// The same search terms are read again so each following page matches the first one.
			String title = extras.getString("searchTitle");
			String sheetId = extras.getString("searchSheetId");
			searchFaultRequest.setTitle(title);
			searchFaultRequest.setSheetId(sheetId);
			PageInquiryTaskTodoListInfoSrvResponse searchFaulResponse = new PageInquiryTaskTodoListInfoSrvResponse();;
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
				try{
					ServiceUtils.initClient();
					// Asks for one page beyond the last one loaded.
					searchFaulResponse = ServiceUtils.getBO(ITaskSheetProvideSrv.class).pageInquiryTaskTodoListInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName,pageSize,currentInquiryPageIndex+1), searchFaultRequest);
				}catch(UndeclaredThrowableException ex){	
					String message = ex.getCause().getMessage();
					if(message.equals("连接超时")){
						(searchFaulResponse).setServiceFlag("FALSE");
						(searchFaulResponse).setServiceMessage("连接超时");
				
					}else{
						(searchFaulResponse).setServiceFlag("FALSE");
						(searchFaulResponse).setServiceMessage("网络异常");
					}
				}catch(Exception e){
					(searchFaulResponse).setServiceFlag("FALSE");
					(searchFaulResponse).setServiceMessage("网络异常");
				}
			}else{
				(searchFaulResponse).setServiceFlag("FALSE");
				(searchFaulResponse).setServiceMessage("没有网络");
			}
			return searchFaulResponse;
		}
		@Override
		protected void onPostExecute(PageInquiryTaskTodoListInfoSrvResponse result) {
			plv.onRefreshComplete();
			// Restores the footer text whatever the outcome.
			footerTV.setText("显示下"+ pageSize + "条工单");
			if(result != null && result.getServiceFlag().equals("FALSE")){
				if(isShowing){
					final MyAlertDialog dialog= new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if(result.getServiceMessage().equals("连接超时")){
						dialog.setMessage("获取数据超时，请稍后重试！");
					}else if(result.getServiceMessage().equals("服务器异常")){
						dialog.setMessage("服务器连接失败，请稍后重试");
					}else if(result.getServiceMessage().equals("网络异常")){
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",
							new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				isRequesting=false;
			}else{
				Log.i("搜索 数据 ", "else");
				PageInquiryTaskTodoListInfoSrvResponse ws=result;
				searchNum=ws.getTotalRecord();
				// searchList now refers to the new page alone, while displayList (the first page's
				// list) keeps growing.
				searchList=ws.getOutputCollectionList();
				if(searchList != null && searchList.size()>0){
					// Rows are appended to the list the current adapter was built over, so
					// notifyDataSetChanged below is enough to show them.
					displayList.addAll(searchList);
				}
				if(displayList != null && displayList.size()>0){
					// Example: 50 matches with 40 rows held keeps a footer; at 50 it is removed.
					if(searchNum>displayList.size()){
						if(footerView != null){
							plv.removeFooterView(footerView);
						}
						footerView = (View)context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_list_footview, null);
						footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
						footerTV.setText("显示下"+ pageSize +"条工单");
						footerTV.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(wsListState == 2 && !isRequesting){
									
									new InquiryNextFaultWsTask().execute();
									
								}
							}
						});
						plv.addFooterView(footerView);
					}else if(searchNum<=displayList.size()){
						if(footerView != null){
							plv.removeFooterView(footerView);
						}
					}
					wsListAdapter.notifyDataSetChanged();
					// Advanced only when rows are held after a successful response; a failure
					// leaves it so the same page is asked for again.
					currentInquiryPageIndex ++;
				}else{
					// Reached only if nothing is held at all, in which case the no-match notice is
					// shown.
					if(isShowing){
						final MyAlertDialog dialog= new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("暂时没有符合查询条件的工单信息！");
						dialog.setPositiveButton("确定",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				}
				isRequesting=false;
				
			}
		}
	}
	
}
