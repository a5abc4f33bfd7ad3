/*
 * Shows a user's fault work sheets in one pull-to-refresh list, in one of three modes kept in
 * wsListState: to-do (0), finished (1) or search results (2). Each pull-to-refresh starts the
 * first-page task for the current mode. That task shows a single placeholder row, resets the page
 * index, fetches page data on a background thread and rebuilds the adapter from the result. A
 * footer row appears while the server's total record count exceeds the rows loaded, and it starts
 * a next-page task that requests index + 1, appends to the list the adapter already holds and then
 * advances the index. The isRequesting flag is shared by all tasks and click handlers so that only
 * one request runs at a time.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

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

import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.commonui.badge.view.BadgeView;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.adapter.WorkSheetListAdapter;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Relies on the title bar field ab that BaseAct provides once InitActionBar has been called in
 * onCreate.
 */
public class FWSList extends BaseAct {
	/* 显示工单类型 */
	private int wsType = 1; // 工单类型
	/**
	 * Rows per page, sent in every request header and shown in the footer text, so the footer
	 * reads "show next 20".
	 */
	private int pageSize = 20; // 显示记录数目


	/* 界面组件 */
	private TextView footerTV; // FootView的标题
	/**
	 * One footer is shared by all modes; each mode switch and first-page load removes it first, so
	 * the list never carries two footers.
	 */
	private View footerView; // FootView
	/**
	 * Tapping this tab switches to the to-do list; the identifier views below mark which tab is
	 * selected.
	 */
	private RelativeLayout unDoSeg; // 未完成工单选项控件
	private RelativeLayout doneSeg; // 已完成工单选项控件
	/**
	 * Re-assigned from the same view id inside the tab click handlers, so it always refers to the
	 * list in this layout.
	 */
	private PullListView plv; // 工单列表
	/**
	 * Held as a field so anonymous listeners and AsyncTasks can start activities and inflate views
	 * without qualifying FWSList.this.
	 */
	private Activity context = this; // 上下文
	/**
	 * The intent's extras, reused for the whole life of the screen: the search tasks read the
	 * search keys from it, and item clicks add keys to it before handing it to FWSDetail.
	 */
	private Bundle extras; // Activity参数
	private View unDoIdentifer; // 选中（未完成）标识符
	private View doneIdentifier; // 选中（已完成）标识符

	/**
	 * Anchor view the count badge is attached to.
	 */
	private View undoNoTargetView;// 未办工单标题

	/**
	 * Created lazily by whichever task first needs it; it shows the total record count of the
	 * to-do or search result.
	 */
	private BadgeView undoNoBadge;
	/* 维护工单查询时各状态当前取得的页索引 */
	private int currentTodoPageIndex = 0; // 取待办工单列表的页号
	/**
	 * Index of the last page loaded for finished sheets. The first-page task sets it to 0, a
	 * next-page task requests index + 1 and increments only after a successful append, so after
	 * two successful next-page loads the next request asks for page 3.
	 */
	private int currentFinishPageIndex = 0; // 取已完成工单列表的页号
	/**
	 * Same scheme as the finished index, but for the search results.
	 */
	private int currentInquiryPageIndex = 0; // 取查询工单的页号

	/* 维护数据 */
	private int wsListState = 0; // 工单列表的状态（0表示未完成；1表示已完成；2表示查询结果）
	/**
	 * Taken from the logged-in user in onCreate and sent with every request.
	 */
	private String operateUserId; // 登录名
	private String operateUserName; // 用户姓名

	/**
	 * False between onPause and onResume; tasks that finish in that window skip their dialogs.
	 */
	private boolean isShowing; // 界面是否正在显示
	/**
	 * Set in each task's onPreExecute and cleared in its onPostExecute; tab clicks, item clicks,
	 * footer clicks and refresh all do nothing new while it is true.
	 */
	private boolean isRequesting;

	/**
	 * Finished sheets loaded so far; next-page results are appended to it.
	 */
	private List<PageInquiryFaultFinishListInfo> doneList; // 已完成工单列表内容
	/**
	 * To-do sheets loaded so far; next-page results are appended to it.
	 */
	private List<PageInquiryFaultTodoListInfo> undoList; // 未完成工单列表内容
	/**
	 * Last page returned by a search; the search next-page task appends that page into displayList
	 * rather than keeping it here.
	 */
	private List<PageInquiryFaultTodoListInfo> searchList; // 查询工单列表内容
	/**
	 * The very list object handed to the current adapter. Next-page tasks append into that same
	 * object and then call notifyDataSetChanged, which works only because the adapter and this
	 * field share the reference.
	 */
	private List displayList;
	/**
	 * Server total for the to-do query. While it exceeds the loaded size the footer is shown: a
	 * total of 45 with 20 rows loaded shows the footer, and 45 with 45 loaded removes it.
	 */
	private int faultTodoNum;
	private int faultFinishNum;
	private int searchNum;

	/**
	 * Rebuilt by each first-page load and each tab switch; next-page loads only notify it.
	 */
	private WorkSheetListAdapter wsListAdapter; // 工单列表适配器

	/**
	 * Log stream for the to-do task; it is opened and closed within a single doInBackground call.
	 */
	private FileOutputStream output; // 错误日志输出流

	/**
	 * Passed to every adapter so the adapter can size its rows.
	 */
	private int screenWidth;

	/**
	 * Builds the views, wires the tabs, the refresh and the item click listeners, reads the launch
	 * extras and user, and ends by triggering a pull-to-refresh that loads the first page for the
	 * starting mode.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_wsf_list);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		isShowing = true;
		// Registers this screen with the stack manager; onKeyDown pops every activity registered
		// there when Back is pressed.
		WSActivityStackManager.getInstance().pushActivity(context);

		isShowing = true;
		// Sets up the title bar held in ab; the setTitle and addAction calls below need it to run
		// first.
		InitActionBar(R.id.mobileom_ws_list_actionbar);
		unDoSeg = (RelativeLayout) findViewById(R.id.mobileom_ws_list_unseg);
		doneSeg = (RelativeLayout) findViewById(R.id.mobileom_ws_list_seged);

		// 未办工单数量

		undoNoTargetView = findViewById(R.id.mobile_ws_list_unseg_image);

		unDoIdentifer = findViewById(R.id.mobile_ws_list_unseg_identifier);
		doneIdentifier = findViewById(R.id.mobile_ws_list_seged_identifier);

		plv = (PullListView) findViewById(R.id.mobile_ws_list);
		ab.setTitle("集中化故障工单列表");

		// Left title action opens the search parameter screen, passing along the current extras.
		ab.addLeftAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				// 设置检索条件
				Intent intent = new Intent(FWSList.this.context,
						FWSSearchParam.class);
				// extras is assigned further down in onCreate, but this runs only on a click after
				// onCreate has returned, so the field is already set.
				intent.putExtras(extras);
				context.startActivity(intent);
			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_search_white_icon;
			}
		});

		// Right title action goes through the refresh listener, so it obeys the same isRequesting
		// check as a manual pull.
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				plv.pullToRefresh();
			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_refresh_icon;
			}
		});

		extras = this.getIntent().getExtras();

		// A true "isSearch" extra starts the screen in search mode; otherwise it stays in mode 0
		// and the to-do list loads.
		boolean searchInd=extras.getBoolean("isSearch",false);
		if(searchInd){
			wsListState = 2;
		}
		// User id and name are read once here and sent with every later request.
		BocoApp2 app = BocoApp2.getApplication2();
		User user = app.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();

				// 初始化工单列表
		if(wsListState==2){

			// Search mode marks the to-do tab as selected, the same as mode 0.
			unDoIdentifer.setVisibility(View.VISIBLE);
			doneIdentifier.setVisibility(View.GONE);

		}else if(wsListState==0){

			unDoIdentifer.setVisibility(View.VISIBLE);
			doneIdentifier.setVisibility(View.GONE);
		}else if(wsListState==1){
			// Mode 1 marks the finished tab as selected.
			unDoIdentifer.setVisibility(View.GONE);
			doneIdentifier.setVisibility(View.VISIBLE);

		}

				// 监听未办和已办切换事件
				unDoSeg.setOnClickListener(new View.OnClickListener() {
					// Switches to the to-do tab, reusing the cached to-do list when there is one,
					// or fetching it through refresh otherwise.
					@Override
					public void onClick(View v) {
						// Ignores a tap on the tab that is already showing, and any tap while a
						// request is in flight.
						if (wsListState != 0 && !isRequesting) {
							plv = (PullListView) findViewById(R.id.mobile_ws_list);

							if (footerView != null)
								plv.removeFooterView(footerView);

							// 设置选中质标识符
							unDoIdentifer.setVisibility(View.VISIBLE);
							doneIdentifier.setVisibility(View.GONE);

							// The mode must change before the adapter is built, since the adapter
							// takes wsListState and the refresh listener dispatches on it.
							wsListState = 0;
							// A cached non-empty list is shown directly with no network call; if
							// the list is empty or missing, the pull-to-refresh fetches the first
							// page.
							if (undoList != null && undoList.size() != 0) {
								plv.setDividerHeight(2);
								displayList = undoList;
								// The footer is rebuilt only while the server total exceeds the
								// cached rows, so a switch back can still load more.
								if (faultTodoNum > displayList.size()) {
									footerView = context.getLayoutInflater()
											.inflate(
													R.layout.worksheet_mobileom_ws_list_footview,
													null);
									footerTV = (TextView) footerView
											.findViewById(R.id.mobileom_ws_list_item_title);
									footerTV.setText("显示下" + pageSize + "条工单");
									footerTV
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// The footer listener checks the mode at click time,
													// so the same footer loads to-do or finished pages,
													// whichever tab is current.
													if (wsListState == 0
															&& !isRequesting) {
														// 新线程请求下页待办工单
														new RequestNextTodoTask()
																.execute();
													} else if (wsListState == 1
															&& !isRequesting) {
														// 新线程请求下页已完成工单
														new RequestNextFinishTask()
																.execute();
													}
												}
											});

									plv.addFooterView(footerView);
								}
								// 显示用户工单列表
								wsListAdapter = new WorkSheetListAdapter(
										context, wsType, displayList,
										wsListState, screenWidth);
								plv.setAdapter(wsListAdapter);
							} else {
								// 拉下刷新列表
								plv.pullToRefresh();
							}
						}
					}
				});

				// Mirror of the to-do tab handler for finished sheets, keyed on mode 1, doneList
				// and faultFinishNum.
				doneSeg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Ignores a tap on the finished tab while already in mode 1 or while a
						// request is running.
						if (wsListState != 1 && !isRequesting) {
							plv = (PullListView) findViewById(R.id.mobile_ws_list);

							if (footerView != null)
								plv.removeFooterView(footerView);
							// 设置选中质标识符
							unDoIdentifer.setVisibility(View.GONE);
							doneIdentifier.setVisibility(View.VISIBLE);

							wsListState = 1;
							// The cached finished list is reused if non-empty; otherwise refresh
							// fetches page 0.
							if (doneList != null && doneList.size() != 0) {
								plv.setDividerHeight(2);
								displayList = doneList;
								// Example: faultFinishNum 30 with 20 cached rows adds the footer;
								// 20 with 20 cached rows does not.
								if (faultFinishNum > displayList.size()) {
									footerView = context.getLayoutInflater()
											.inflate(
													R.layout.worksheet_mobileom_ws_list_footview,
													null);
									footerTV = (TextView) footerView
											.findViewById(R.id.mobileom_ws_list_item_title);
									footerTV.setText("显示下" + pageSize + "条工单");
									footerTV
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													if (wsListState == 0
															&& !isRequesting) {
														// 新线程请求下页待办工单
														new RequestNextTodoTask()
																.execute();
													} else if (wsListState == 1
															&& !isRequesting) {
														// 新线程请求下页已完成工单
														new RequestNextFinishTask()
																.execute();
													}
												}
											});

									plv.addFooterView(footerView);
								}
								// 显示用户工单列表
								wsListAdapter = new WorkSheetListAdapter(
										context, wsType, displayList,
										wsListState, screenWidth);
								plv.setAdapter(wsListAdapter);
							} else {
								// 拉下刷新列表
								plv.pullToRefresh();
							}
						}
					}
				});

				// 设置下拉刷新列表监听器

				plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					// Called for both a manual pull and the programmatic pullToRefresh calls; it
					// always starts a first-page load, never a next-page one.
					@Override
					public void onRefresh() {
						// A pull started while a request is running starts no new task and ends at once.
						if (!isRequesting) {
							// Picks the first-page task for the current mode; each task resets its
							// own page index to 0.
							if (wsListState == 2) {

								// 新线程按查询条件请求工单列表
								new InquiryFaultWsTask().execute();

							} else if(wsListState == 0) {
								// 新线程请求未完成工单列表
								new RequestTodoWsTask().execute();
							} else if(wsListState == 1){
								// 新线程请求已完成工单列表
								new RequestFinishWsTask().execute();
							}
						} else {
							plv.onRefreshComplete();
						}
					}
				});

				// 工单列表项目监听
				plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Taps during a request are ignored, since the list may be holding only
						// the placeholder row then.
						if (!isRequesting) {

							// 选中的表头项
							if (wsListState==2) {

								// Search and to-do lists both hold to-do info objects, so the same
								// cast serves mode 2 and mode 0.
								PageInquiryFaultTodoListInfo ws = (PageInquiryFaultTodoListInfo) parent
										.getItemAtPosition(position);

								String title = ws.getTitle();
								// The placeholder row added by the first-page tasks has an empty
								// title, so this check keeps it from opening a detail screen.
								if (title != null && !"".equals(title)) {
									// Writes into the shared extras, so the search keys from
									// launch are passed on to FWSDetail along with these values.
									extras.putInt("wsType", wsType);
									// wsState tells FWSDetail which list the sheet came from: 2
									// search, 0 to-do, 1 finished.
									extras.putInt("wsState", 2);
									extras.putSerializable("ws", ws);
									extras.putBoolean("isAccBac", false);

									// 加载新的工单
									Intent intent = new Intent(context,
											FWSDetail.class);
									intent.putExtras(extras);
									context.startActivity(intent);
								}

							 } else if (wsListState == 0) {
								PageInquiryFaultTodoListInfo ws = (PageInquiryFaultTodoListInfo) parent
										.getItemAtPosition(position);

								String title = ws.getTitle();
								if (title != null && !"".equals(title)) {
									extras.putInt("wsType", wsType);
									extras.putInt("wsState", 0);
									extras.putSerializable("ws", ws);
									extras.putBoolean("isAccBac", false);

									// 加载新的工单
									Intent intent = new Intent(context,
											FWSDetail.class);
									intent.putExtras(extras);
									context.startActivity(intent);
								}

							} else if (wsListState == 1) {
								// The finished list holds finish info objects, so this branch
								// needs a different cast from the other two.
								PageInquiryFaultFinishListInfo ws = (PageInquiryFaultFinishListInfo) parent
										.getItemAtPosition(position);

								String title = ws.getTitle();
								if (title != null && !"".equals(title)) {
									extras.putInt("wsType", wsType);
									extras.putInt("wsState", 1);
									extras.putSerializable("ws", ws);
									extras.putBoolean("isAccBac", false);

									// 加载新的工单
									Intent intent = new Intent(context,
											FWSDetail.class);
									intent.putExtras(extras);
									context.startActivity(intent);
								}
							}
						}
					}
				});

		// 拉下刷新列表
		plv.pullToRefresh();
	}

	/**
	 * Back with no key repeat clears the whole work-sheet activity stack, then the default
	 * handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// 删除该类工单所有的Activity
			WSActivityStackManager.getInstance().popAllActivity();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Marks the screen hidden so that tasks completing in the background skip their alert dialogs.
	 */
	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	/**
	 * Marks the screen visible again, so later task results may show dialogs.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}

    //根据查询条件查询故障工单
	private class InquiryFaultWsTask extends
			AsyncTask<String, Void, PageInquiryFaultTodoListInfoSrvResponse> {

		/**
		 * Resets the badge to 0 and the page index to 0, sets the busy flag, and shows a one-row
		 * placeholder list with no dividers until results arrive.
		 */
		@Override
		protected void onPreExecute() {
			// The badge is created on first use because it needs the anchor view that onCreate
			// looks up.
			if (undoNoBadge == null)
			{
				undoNoBadge = new BadgeView(context, undoNoTargetView);
			}
			undoNoBadge.setBadgeBackgroundColor(getResources().getColor(R.color.green));
			undoNoBadge.setText("0");
			undoNoBadge.show();
			currentInquiryPageIndex = 0;
			isRequesting = true;
			if (footerView != null)
				plv.removeFooterView(footerView);
			// The placeholder has an empty title and sheet id; item clicks skip it by that empty
			// title.
			displayList = new ArrayList();
			PageInquiryFaultTodoListInfo tempWs = new PageInquiryFaultTodoListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			displayList.add(tempWs);
			wsListAdapter = new WorkSheetListAdapter(context, wsType,
					displayList, wsListState, screenWidth);
			plv.setDividerHeight(0);
			plv.setAdapter(wsListAdapter);
		}

		/**
		 * Builds the search request from the extras keys searchType, searchTitle and
		 * searchSheetId. Every failure is turned into a response flagged FALSE, carrying a message
		 * that onPostExecute maps to dialog text.
		 */
		@Override
		protected PageInquiryFaultTodoListInfoSrvResponse doInBackground(
				String... params) {
			PageInquiryFaultTodoListInfoSrvRequest searchFaultRequest=new PageInquiryFaultTodoListInfoSrvRequest();
			searchFaultRequest.setOperateUserId(operateUserId);
			searchFaultRequest.setIsCentralize("1030101");
			searchFaultRequest.setReserved3("1");
			String netType=extras.getString("searchType");
			String title=extras.getString("searchTitle");
			String sheetId=extras.getString("searchSheetId");

			PageInquiryFaultTodoListInfoSrvResponse searchFaulResponse = new PageInquiryFaultTodoListInfoSrvResponse();
			// With no connection the service is never called, and the response carries the
			// no-network message.
			boolean flag = NetworkUtil.isConnectInternet(context);

			if(flag){
				try {
					if(netType!=null && netType.equals("")){
						searchFaultRequest.setNetType1("");
					}else{
						searchFaultRequest.setNetType1(netType);
					}
					searchFaultRequest.setTitle(title);
					searchFaultRequest.setSheetId(sheetId);
					searchFaultRequest.setTitle(title);
					searchFaultRequest.setSheetId(sheetId);
					// The client is initialized before each getBO call, and every task here
					// repeats this pair of calls.
					ServiceUtils.initClient();
					// The first page always uses index 0, the value onPreExecute just set.
					searchFaulResponse = ServiceUtils.getBO(
							IFaultSheetProvideSrv.class).pageInquiryFaultTodoListInfoSrv(
							MsgHeaderProducer.produce(operateUserId,
									operateUserName, pageSize,
									currentInquiryPageIndex ),searchFaultRequest);
				} catch (UndeclaredThrowableException ex) {
					// The timeout text is recognised only through the message of the wrapped
					// cause; any other cause becomes the network-error message.
					searchFaulResponse.setServiceFlag("FALSE");
					if (ex.getCause().getMessage().equals(
							"连接超时")) {
						searchFaulResponse.setServiceMessage("连接超时");
					}else{

						searchFaulResponse.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					// Any other exception is reported as the network-error message.
					searchFaulResponse.setServiceFlag("FALSE");
					searchFaulResponse.setServiceMessage("网络异常");
				}
		} else {
			searchFaulResponse.setServiceFlag("FALSE");
			searchFaulResponse.setServiceMessage("没有网络");
		}
		return searchFaulResponse;
	}

	/**
	 * Stops the refresh spinner first, then either shows an error dialog or replaces the list with
	 * the search page.
	 */
	@Override
	protected void onPostExecute(PageInquiryFaultTodoListInfoSrvResponse result) {

		// 收起刷新列表
		plv.onRefreshComplete();
		// Maps the message to dialog text: timeout, server error and network error each get a
		// fixed retry message, and any other message is shown as it is.
		if (result != null && result.getServiceFlag().equals("FALSE")) {
			if (isShowing) {
				// 网络错误处理
				final MyAlertDialog dialog = new MyAlertDialog(context);
				dialog.setCancelable(true);
				dialog.setTitle("错误");
				if (result.getServiceMessage().equals("连接超时")) {
					dialog.setMessage("获取数据超时，请稍后重试！");
				} else {
					if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试"	);
					} else {
						if (result.getServiceMessage().equals("网络异常")) {
							dialog.setMessage("获取数据过程中发生错误，请稍后重试");
						} else {
							dialog.setMessage(result.getServiceMessage());
						}
					}
				}

				dialog.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		} else {
			Log.i("搜索 数据 ", "else");

			// The badge shows the server's total match count, not the number of rows on this page.
			searchNum = result.getTotalRecord();
			searchList = result.getOutputCollectionList();
			if (undoNoBadge == null)
			{
				undoNoBadge = new BadgeView(context, undoNoTargetView);
			}
			undoNoBadge.setBadgeBackgroundColor(getResources().getColor(R.color.green));
			undoNoBadge.setText("" + searchNum);
			undoNoBadge.show();
			if (searchList != null && searchList.size() > 0) {
				displayList = searchList;
				// Example: 35 matches with 20 returned adds the footer; the next page is then
				// requested with index 1.
				if (searchNum > displayList.size()) {
					footerView = context.getLayoutInflater().inflate(
							R.layout.worksheet_mobileom_ws_list_footview,
							null);
					footerTV = (TextView) footerView
							.findViewById(R.id.mobileom_ws_list_item_title);
					footerTV.setText("显示下" + pageSize + "条工单");
					footerTV
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (wsListState == 2 && !isRequesting) {
										// 新线程请求下页查询工单
										new InquiryNextFaultWsTask()
												.execute();
									}
								}
							});

					plv.addFooterView(footerView);
				} else if (searchNum <= displayList
						.size()) {
					if (footerView != null) {
						plv.removeFooterView(footerView);
					}
				}

				// 显示用户工单列表
				wsListAdapter = new WorkSheetListAdapter(context, wsType,
						displayList, wsListState, screenWidth);
				plv.setDividerHeight(2);
				plv.setAdapter(wsListAdapter);
			} else {
				// An empty page leaves the placeholder list in place and shows a no-match notice.
				if (isShowing) {
					// 无数据提示
					final MyAlertDialog dialog = new MyAlertDialog(
							context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("暂时没有符合查询条件的工单信息！");

					dialog.setPositiveButton("确定",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

					dialog.show();

				}
			}

		}
		// Cleared on both the error path and the success path, since this method has no early
		// return.
		isRequesting = false;

	}
	}

	//根据查询条件获取下一页故障工单列表结果
	private class InquiryNextFaultWsTask
			extends
			AsyncTask<String, Void, PageInquiryFaultTodoListInfoSrvResponse> {

		/**
		 * Uses the current footer's label for progress, so it needs the footer created by the
		 * previous load.
		 */
		@Override
		protected void onPreExecute() {
			footerTV.setText("正在加载...");

			isRequesting = true;
		}

		@Override
		protected PageInquiryFaultTodoListInfoSrvResponse doInBackground(
				String... params) {

			PageInquiryFaultTodoListInfoSrvRequest searchFaultRequest=new PageInquiryFaultTodoListInfoSrvRequest();
			searchFaultRequest.setOperateUserId(operateUserId);
			searchFaultRequest.setIsCentralize("1030101");
			searchFaultRequest.setReserved3("1");
			String netType=extras.getString("searchType");
			String title=extras.getString("searchTitle");
			String sheetId=extras.getString("searchSheetId");
			PageInquiryFaultTodoListInfoSrvResponse searchFaulResponse = new PageInquiryFaultTodoListInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);

			if(flag){
				try {
					if(netType!=null && netType.equals("")){
						searchFaultRequest.setNetType1("");
					}else{
						searchFaultRequest.setNetType1(netType);
					}
					searchFaultRequest.setTitle(title);
					searchFaultRequest.setSheetId(sheetId);
					ServiceUtils.initClient();
					// Asks for the page after the last one loaded; the index advances only in
					// onPostExecute, after success.
					searchFaulResponse = ServiceUtils.getBO(
							IFaultSheetProvideSrv.class).pageInquiryFaultTodoListInfoSrv(
							MsgHeaderProducer.produce(operateUserId,
									operateUserName, pageSize,
									currentInquiryPageIndex + 1 ),searchFaultRequest);
				} catch (UndeclaredThrowableException ex) {
					searchFaulResponse.setServiceFlag("FALSE");
					if (ex.getCause().getMessage().equals(
							"连接超时")) {
						searchFaulResponse.setServiceMessage("连接超时");
					}else{

						searchFaulResponse.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					searchFaulResponse.setServiceFlag("FALSE");
					searchFaulResponse.setServiceMessage("网络异常");
				}
			} else {
				searchFaulResponse.setServiceFlag("FALSE");
				searchFaulResponse.setServiceMessage("没有网络");
			}

			return searchFaulResponse;
		}

		/**
		 * Restores the footer label first, so it no longer reads as loading whatever the outcome.
		 */
		@Override
		protected void onPostExecute(PageInquiryFaultTodoListInfoSrvResponse result) {
			footerTV.setText("显示下" + pageSize + "条工单");

			// 收起刷新列表
			plv.onRefreshComplete();
			// On failure the index is left unchanged, so tapping the footer again retries the same
			// page.
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					// 网络错误处理
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");

					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试"	);
						} else {
							if (result.getServiceMessage().equals("网络异常")) {
								dialog.setMessage("获取数据过程中发生错误，请稍后重试");
							} else {
								dialog.setMessage(result.getServiceMessage());
							}
						}
					}

					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			} else {
				Log.i("搜索 数据 ", "else");

				// Drops the footer and nulls the field so that, if more rows remain, a fresh
				// footer is added at the new end of the list.
				if(footerView!=null){
					plv.removeFooterView(footerView);
					footerView=null;
				}
				searchNum = result.getTotalRecord();
				searchList = result.getOutputCollectionList();
				if (searchList != null) {
					// Appends into displayList, the object the adapter holds; searchList now
					// refers only to this new page.
					displayList.addAll(searchList);
				}
				if (displayList != null && displayList.size() > 0) {
					// Compares the total with the grown list: 35 matches after 40 rows loaded adds
					// no footer.
					if (searchNum > displayList.size()) {
						footerView = context.getLayoutInflater().inflate(
								R.layout.worksheet_mobileom_ws_list_footview,
								null);
						footerTV = (TextView) footerView
								.findViewById(R.id.mobileom_ws_list_item_title);
						footerTV.setText("显示下" + pageSize + "条工单");
						footerTV.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (wsListState == 2 && !isRequesting) {
									// 新线程请求下页查询工单
									new InquiryNextFaultWsTask().execute();
								}
							}
						});

						plv.addFooterView(footerView);
					} else if (searchNum <= displayList.size()) {
						if (footerView != null) {
							plv.removeFooterView(footerView);
						}
					}

					// The list is changed in place, so notifying the adapter is enough and no new
					// adapter is built.
					wsListAdapter.notifyDataSetChanged();
					// After this, a footer tap requests index + 1 again, one page beyond this one.
					currentInquiryPageIndex++;
				} else {
					if (isShowing) {
						// 无数据提示
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("暂时没有符合查询条件的工单信息！");

						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								dialog.dismiss();

							}
						});

						dialog.show();

					}
				}

			}

			isRequesting = false;
		}

	}

	//获取已办故障单列表结果
	private class RequestFinishWsTask extends
			AsyncTask<String, Void, PageInquiryFaultFinishListInfoSrvResponse> {

		/**
		 * Clears the footer, sets the busy flag, resets the page index and shows the placeholder
		 * list before fetching finished sheets.
		 */
		@Override
		protected void onPreExecute() {
			if (footerView != null)
				plv.removeFooterView(footerView);

			isRequesting = true; //设置正在请求的标志变量
			currentFinishPageIndex = 0; //设置当前的页号为0

			// 表头
			displayList = new ArrayList<PageInquiryFaultFinishListInfo>();
			// The placeholder row has an empty title, so item clicks ignore it while loading.
			PageInquiryFaultFinishListInfo tempWs = new PageInquiryFaultFinishListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			displayList.add(tempWs);

			wsListAdapter = new WorkSheetListAdapter(context, wsType,
					displayList, wsListState, screenWidth);
			plv.setDividerHeight(0);
			plv.setAdapter(wsListAdapter);
		}

		/**
		 * Empties or creates doneList first. The adapter is on the placeholder list at this point,
		 * so no visible rows change, and onPostExecute replaces doneList with the server's list.
		 */
		@Override
		protected PageInquiryFaultFinishListInfoSrvResponse doInBackground(
				String... params) {
			// 初始化或清空已办工单列表
			if (doneList == null)
				doneList = new ArrayList<PageInquiryFaultFinishListInfo>();
			else if (doneList != null && doneList.size() > 0)
				doneList.clear();

			// 构造请求参数
			PageInquiryFaultFinishListInfoSrvRequest faultFinishListRequestInput = new PageInquiryFaultFinishListInfoSrvRequest();
			faultFinishListRequestInput.setOperateUserId(operateUserId);
			faultFinishListRequestInput.setIsCentralize("1030101");
			Log.i("历史记录 ", operateUserId);
			PageInquiryFaultFinishListInfoSrvResponse response = new PageInquiryFaultFinishListInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					// Requests page 0, the index onPreExecute just reset.
					response = ServiceUtils.getBO(
							IFaultSheetProvideSrv.class).pageInquiryFaultFinishListInfoSrv(
							MsgHeaderProducer.produce(operateUserId,
									operateUserName, pageSize,
									currentFinishPageIndex ),faultFinishListRequestInput);

				} catch (UndeclaredThrowableException ex) {
					// Keeps the timeout and server-error messages from the wrapped cause and maps
					// any other cause to the network-error message.
					String message = ex.getCause().getMessage();
					if (message.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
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

		/**
		 * Stops the spinner, then handles failure, then an empty result, then a non-empty result;
		 * each path clears the busy flag before returning.
		 */
		@Override
		protected void onPostExecute(
				PageInquiryFaultFinishListInfoSrvResponse result) {

			// 收起刷新列表
			plv.onRefreshComplete();

			// On failure the placeholder list stays up and the error dialog is shown only while
			// the screen is visible.
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else {
							if (result.getServiceMessage().equals("网络异常")) {
								dialog.setMessage("获取数据过程中发生错误，请稍后重试");
							} else {
								dialog.setMessage(result.getServiceMessage());
							}
						}
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
				isRequesting = false;
				return;
			}

			faultFinishNum = result.getTotalRecord();
			doneList = result.getOutputCollectionList();
			// A null or empty list leaves the placeholder up; the notice text is picked by the
			// current mode, which is 1 when this task was started by refresh.
			if (doneList == null || doneList.size() <= 0) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					if (wsListState == 0)
						dialog.setMessage("暂时没有待办工单信息！");
					else
						dialog.setMessage("暂时没有已办工单信息！");

					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
				isRequesting = false;
				return;
			}

			// From here on the adapter will share doneList, so later pages can be appended into
			// it.
			displayList = doneList;
			// Logging the first item is safe here because the empty case has already returned.
			Log.i("step show value", displayList.size() + " "
					+ displayList.get(0));

			// Example: faultFinishNum 50 with 20 rows returned adds the footer; the next footer
			// tap requests index 1.
			if (faultFinishNum > displayList.size()) {
				footerView = context.getLayoutInflater().inflate(
						R.layout.worksheet_mobileom_ws_list_footview, null);
				footerTV = (TextView) footerView
						.findViewById(R.id.mobileom_ws_list_item_title);
				footerTV.setText("显示下" + pageSize + "条工单");
				footerTV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (wsListState == 0 && !isRequesting) {
							// 新线程请求下页待办工单
							new RequestNextTodoTask().execute();

						} else if (wsListState == 1 && !isRequesting) {
							// 新线程请求下页已完成工单
							new RequestNextFinishTask().execute();

						}
					}
				});

				plv.addFooterView(footerView);
			} else if (faultFinishNum <= displayList.size()) {
				if (footerView != null) {
					plv.removeFooterView(footerView);
				}
			}

			// 显示用户工单列表
			wsListAdapter = new WorkSheetListAdapter(context, wsType,
					displayList, wsListState, screenWidth);
			// Restores the divider that the placeholder list had set to 0.
			plv.setDividerHeight(2);
			plv.setAdapter(wsListAdapter);

			isRequesting = false;
		}
	}

	//获取下一页已办故障单列表结果
	private class RequestNextFinishTask
			extends
			AsyncTask<String, Void, PageInquiryFaultFinishListInfoSrvResponse> {

		/**
		 * Shows loading text on the current footer and sets the busy flag.
		 */
		@Override
		protected void onPreExecute() {
			footerTV.setText("正在加载...");

			isRequesting = true;
		}

		@Override
		protected PageInquiryFaultFinishListInfoSrvResponse doInBackground(
				String... params) {

			PageInquiryFaultFinishListInfoSrvRequest faultFinishListRequestInput = new PageInquiryFaultFinishListInfoSrvRequest();
			faultFinishListRequestInput.setOperateUserId(operateUserId);
			faultFinishListRequestInput.setIsCentralize("1030101");
			PageInquiryFaultFinishListInfoSrvResponse response = new PageInquiryFaultFinishListInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);

			if (flag) {
				try {
					ServiceUtils.initClient();
					// Requests the page after currentFinishPageIndex, without changing the index
					// yet.
					response = ServiceUtils.getBO(
							IFaultSheetProvideSrv.class).pageInquiryFaultFinishListInfoSrv(
							MsgHeaderProducer.produce(operateUserId,
									operateUserName, pageSize,
									currentFinishPageIndex + 1),faultFinishListRequestInput);

				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if (message.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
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
		protected void onPostExecute(
				PageInquiryFaultFinishListInfoSrvResponse result) {
			// The footer label is restored before the outcome is known, so it never stays stuck on
			// the loading text.
			footerTV.setText("显示下" + pageSize + "条工单");
			// On failure the rows and the page index stay as they were, so the next tap retries
			// the same page.
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else {
							if (result.getServiceMessage().equals("网络异常")) {
								dialog.setMessage("获取数据过程中发生错误，请稍后重试");
							} else {
								dialog.setMessage(result.getServiceMessage());
							}
						}
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}

				isRequesting = false;
				return;
			}

			// The old footer is removed so that a new one, if still needed, sits after the
			// appended rows.
			if (footerView != null) {
				plv.removeFooterView(footerView);
				footerView = null;
			}
			if (result.getOutputCollectionList() != null) {
				// Appends into doneList, the list the adapter was built on, so
				// notifyDataSetChanged shows the new rows.
				doneList.addAll(result.getOutputCollectionList());
			}

			displayList = doneList;

			// Example: faultFinishNum 50 with 40 rows now loaded keeps a footer; at 50 rows none
			// is added.
			if (faultFinishNum > displayList.size()) {
				footerView = context.getLayoutInflater().inflate(
						R.layout.worksheet_mobileom_ws_list_footview, null);
				footerTV = (TextView) footerView
						.findViewById(R.id.mobileom_ws_list_item_title);
				footerTV.setText("显示下" + pageSize + "条工单");
				footerTV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (wsListState == 0 && !isRequesting) {
							// 新线程请求下页待办工单
							new RequestNextTodoTask().execute();

						} else if (wsListState == 1 && !isRequesting) {
							// 新线程请求下页已完成工单
							new RequestNextFinishTask().execute();

						}
					}
				});

				plv.addFooterView(footerView);
			} else if (faultFinishNum <= displayList.size()) {
				if (footerView != null) {
					plv.removeFooterView(footerView);
				}
			}

			// The adapter is notified only after the footer has been rebuilt.
			wsListAdapter.notifyDataSetChanged();
			// Advances only after rows were appended, keeping the index equal to the last page
			// loaded.
			currentFinishPageIndex++;

			isRequesting = false;
		}
	}

	//获取待办工单列表结果
	private class RequestTodoWsTask
			extends
			AsyncTask<String, Void, PageInquiryFaultTodoListInfoSrvResponse> {

		/**
		 * Sets the busy flag, resets the to-do page index, zeroes the badge and shows the
		 * placeholder list before the fetch starts.
		 */
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			currentTodoPageIndex = 0;

			// The badge reads 0 until onPostExecute sets the server total.
			if (undoNoBadge == null)
			{
				undoNoBadge = new BadgeView(context, undoNoTargetView);
			}
			undoNoBadge.setBadgeBackgroundColor(getResources().getColor(R.color.green));
			undoNoBadge.setText("0");
			undoNoBadge.show();
			if (footerView != null)
				plv.removeFooterView(footerView);

			// 表头
			displayList = new ArrayList<PageInquiryFaultTodoListInfo>();
			// The placeholder row has an empty title, so item clicks skip it.
			PageInquiryFaultTodoListInfo tempWs = new PageInquiryFaultTodoListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			displayList.add(tempWs);

			wsListAdapter = new WorkSheetListAdapter(context, wsType,
					displayList, wsListState, screenWidth);
			plv.setDividerHeight(0);
			plv.setAdapter(wsListAdapter);
		}

		/**
		 * Fetches to-do page 0 and, as a side effect, writes a line about the call's outcome to
		 * the app-private file errorinfo.txt.
		 */
		@Override
		protected PageInquiryFaultTodoListInfoSrvResponse doInBackground(
				String... params) {
			// 初始化或清空待办工单列表
			if (undoList == null)
				undoList = new ArrayList<PageInquiryFaultTodoListInfo>();
			else if (undoList != null && undoList.size() > 0)
				undoList.clear();

			// 构造请求参数
			PageInquiryFaultTodoListInfoSrvRequest faultTodoListRequestInput = new PageInquiryFaultTodoListInfoSrvRequest();
			faultTodoListRequestInput.setOperateUserId(operateUserId);
			faultTodoListRequestInput.setIsCentralize("1030101");
			faultTodoListRequestInput.setReserved3("1");
			System.out.println("查询列表时用户参数:" + operateUserId);
			PageInquiryFaultTodoListInfoSrvResponse response = new PageInquiryFaultTodoListInfoSrvResponse();
			// With no connection neither the log file nor the service is touched.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();

					// 应用重启后覆盖错误日志，否则追加
					try {
						// The restart flag is used once: the first to-do load after it is set
						// opens the file with MODE_PRIVATE, which replaces the old contents, and
						// it resets the flag so that later loads use MODE_APPEND.
						if (BocoApp.isReStarted) {
							BocoApp.isReStarted = false;

							output = context.openFileOutput(
									"errorinfo.txt", MODE_PRIVATE);
						} else {
							output = context.openFileOutput("errorinfo.txt",
									MODE_APPEND);
						}
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}

					// This getBO call takes an extra argument that the other tasks do not pass.
					response = ServiceUtils.getBO(
							IFaultSheetProvideSrv.class, 300000).pageInquiryFaultTodoListInfoSrv(
							MsgHeaderProducer.produce(operateUserId,
									operateUserName, pageSize,
									currentTodoPageIndex ),faultTodoListRequestInput);

				try {
					// Both the start line and the end line are written here, after the service
					// call has returned.
					output.write((DateUtil.datetimesToString(new Date())
							+ ":调用服务PageInquiryFaultTodoListInfoSrv开始\r\n").getBytes());
					output.write((DateUtil.datetimesToString(new Date())
							+ ":调用服务PageInquiryFaultTodoListInfoSrv结束\r\n").getBytes());
					// A FALSE flag logs the service message and a TRUE flag logs a normal-call
					// line; any other flag value writes no status line.
					if (response.getServiceFlag().equals("FALSE")) {
						output
								.write((DateUtil.datetimesToString(new Date())
										+ ":").getBytes());
						output
								.write((response.getServiceMessage()
										+ "\r\n").getBytes());
						output.close();
					} else if (response.getServiceFlag().equals("TRUE")) {
						output
								.write((DateUtil.datetimesToString(new Date())
										+ ":").getBytes());
						output.write("调用服务正常\r\n".getBytes());
						output.close();
					}

					System.out.println("service flag("
							+ response.getServiceFlag() + ") service message("
							+ response.getServiceMessage() + ")");
				} catch (Exception e) {

					e.printStackTrace();
				}

				} catch (UndeclaredThrowableException ex) {
					// Same wrapped-cause mapping as the finished task: timeout, server error,
					// otherwise network error.
					String message = ex.getCause().getMessage();
					if (message.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
					 ex.printStackTrace();
				} catch (Exception e) {
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
					 e.printStackTrace();
				} finally {
					// The stream is closed in finally, so it is closed whether the call succeeded
					// or threw.
					if (output != null) {
						try {
							output.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			} else {
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}

			return response;
		}

		/**
		 * Stops the spinner, then handles failure, then sets the badge total, then handles an
		 * empty result or shows the list.
		 */
		@Override
		protected void onPostExecute(
				PageInquiryFaultTodoListInfoSrvResponse result) {

			// 收起刷新列表
			plv.onRefreshComplete();

			// This handler checks the service message for null before comparing it, so a null
			// message is passed to the dialog as it is.
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");

					if (result.getServiceMessage() != null
							&& result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage() != null
							&& result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage() != null
							&& result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}

					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}

				isRequesting = false;
				return;
			}

			// The badge shows the server total even when the returned page is empty.
			faultTodoNum = result.getTotalRecord();
			if (undoNoBadge == null)
			{
				undoNoBadge = new BadgeView(context, undoNoTargetView);
			}
			undoNoBadge.setBadgeBackgroundColor(getResources().getColor(R.color.green));
			undoNoBadge.setText(faultTodoNum + "");
			undoNoBadge.show();

			// undoList becomes the server's own list, and later pages are appended into it.
			undoList = result.getOutputCollectionList();

			// An empty page leaves the placeholder list up and shows a notice chosen by mode.
			if (undoList == null || undoList.size() <= 0) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					if (wsListState == 0)
						dialog.setMessage("暂时没有待办工单信息！");
					else
						dialog.setMessage("暂时没有已办工单信息！");

					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}

				isRequesting = false;
				return;
			}

			// The adapter and undoList will share this object, which the next-page task relies on.
			displayList = undoList;
			Log.i("step show value", displayList.size() + " "
					+ displayList.get(0));

			// Example: faultTodoNum 45 with 20 rows returned adds the footer; a tap then loads
			// index 1.
			if (faultTodoNum > displayList.size()) {
				footerView = context.getLayoutInflater().inflate(
						R.layout.worksheet_mobileom_ws_list_footview, null);
				footerTV = (TextView) footerView
						.findViewById(R.id.mobileom_ws_list_item_title);
				footerTV.setText("显示下" + pageSize + "条工单");
				footerTV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (wsListState == 0 && !isRequesting) {
							// 新线程请求下页待办工单
							new RequestNextTodoTask().execute();

						} else if (wsListState == 1 && !isRequesting) {
							// 新线程请求下页已完成工单
							new RequestNextFinishTask().execute();

						}
					}
				});

				plv.addFooterView(footerView);
			} else if (faultTodoNum <= displayList.size()) {
				if (footerView != null) {
					plv.removeFooterView(footerView);
				}
			}

			// 显示用户工单列表
			wsListAdapter = new WorkSheetListAdapter(context, wsType,
					displayList, wsListState, screenWidth);
			// Restores the divider that the placeholder list had set to 0.
			plv.setDividerHeight(2);
			plv.setAdapter(wsListAdapter);
			// Cleared only after the new adapter is in place, so taps never see a half-built list.
			isRequesting = false;
		}
	}

	/**
	 * 获取下一页待办工单列表
	 * */
	private class RequestNextTodoTask
			extends
			AsyncTask<String, Void, PageInquiryFaultTodoListInfoSrvResponse> {

		/**
		 * Shows loading text on the current footer and sets the busy flag.
		 */
		@Override
		protected void onPreExecute() {
			footerTV.setText("正在加载...");

			isRequesting = true;
		}

		@Override
		protected PageInquiryFaultTodoListInfoSrvResponse doInBackground(
				String... params) {

			PageInquiryFaultTodoListInfoSrvRequest faultTodoListRequestInput = new PageInquiryFaultTodoListInfoSrvRequest();
			faultTodoListRequestInput.setOperateUserId(operateUserId);
			faultTodoListRequestInput.setIsCentralize("1030101");
			faultTodoListRequestInput.setReserved3("1");
			PageInquiryFaultTodoListInfoSrvResponse response = new PageInquiryFaultTodoListInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);

			if (flag) {
				try {
					ServiceUtils.initClient();
					// Requests the page after currentTodoPageIndex; the index moves only after a
					// successful append.
					response = ServiceUtils.getBO(
							IFaultSheetProvideSrv.class).pageInquiryFaultTodoListInfoSrv(
							MsgHeaderProducer.produce(operateUserId,
									operateUserName, pageSize,
									currentTodoPageIndex + 1),faultTodoListRequestInput);

				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if (message.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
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
		protected void onPostExecute(
				PageInquiryFaultTodoListInfoSrvResponse result) {
			// The label is restored first, so neither outcome leaves it showing the loading text.
			footerTV.setText("显示下" + pageSize + "条工单");

			// On failure the rows and the index are unchanged, so a retry asks for the same page.
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else {
							if (result.getServiceMessage().equals("网络异常")) {
								dialog.setMessage("获取数据过程中发生错误，请稍后重试");
							} else {
								dialog.setMessage(result.getServiceMessage());
							}
						}
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}

				isRequesting = false;
				return;
			}

			// The footer is removed and nulled so a new one can be added at the end of the longer
			// list.
			if (footerView != null) {
				plv.removeFooterView(footerView);
				footerView = null;
			}
			if (result.getOutputCollectionList() != null) {
				// Appends into undoList, the list the adapter already displays.
				undoList.addAll(result.getOutputCollectionList());
			}

			displayList = undoList;

			// Example: faultTodoNum 45 with 40 rows loaded keeps a footer for the last 5; at 45
			// rows it is not added.
			if (faultTodoNum > displayList.size()) {
				footerView = context.getLayoutInflater().inflate(
						R.layout.worksheet_mobileom_ws_list_footview, null);
				footerTV = (TextView) footerView
						.findViewById(R.id.mobileom_ws_list_item_title);
				footerTV.setText("显示下" + pageSize + "条工单");
				footerTV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (wsListState == 0 && !isRequesting) {
							// 新线程请求下页待办工单
							new RequestNextTodoTask().execute();

						} else if (wsListState == 1 && !isRequesting) {
							// 新线程请求下页已完成工单
							new RequestNextFinishTask().execute();

						}
					}
				});

				plv.addFooterView(footerView);
			} else if (faultTodoNum <= displayList.size()) {
				if (footerView != null) {
					plv.removeFooterView(footerView);
				}
			}

			// The list changed in place, so notifying the existing adapter refreshes the rows.
			wsListAdapter.notifyDataSetChanged();
			// Keeps the index equal to the last page loaded, so the next tap requests the page
			// after it.
			currentTodoPageIndex++;

			isRequesting = false;
		}
	}
}
