/*
 * Shows the current user's account-permission worksheets in one of three modes held in
 * wsListState: to-do (0), finished (1) or search results (2). Tapping a row opens QWSDetail.
 * Pulling the list down runs a first-page AsyncTask for the current mode, which resets that mode's
 * page index, shows a single empty placeholder row, calls IAccperSheetProvideSrv off the UI thread
 * and binds the returned rows with a new adapter. While the server's total record count exceeds
 * the rows loaded, a footer offers the next pageSize rows, and tapping it runs a next-page task
 * that appends to the bound list. Tasks share the isRequesting flag and report failures as a
 * response flagged "FALSE", whose message picks the error dialog.
 */
package com.welrarix.std.mobileom.worksheet.permission.activity;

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

import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccperfinishlistinfosrv.PageInquiryAccperFinishListInfo;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccperfinishlistinfosrv.PageInquiryAccperFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccperfinishlistinfosrv.PageInquiryAccperFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfo;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.accpersheet.IAccperSheetProvideSrv;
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

public class QWSList extends BaseAct {
	/**
	 * Held as a field so the anonymous listeners and inner tasks can pass the activity wherever a
	 * Context or Activity is needed.
	 */
	private Activity context = this;

	private RelativeLayout unDoSeg;
	private RelativeLayout doneSeg;
	private View undoNoTargetView;
	/**
	 * Created lazily on undoNoTargetView by the first to-do or search task. Those tasks set it to
	 * 0 before a request, and a successful first page sets it to the total record count.
	 */
	private BadgeView undoNoBadge;
	private View unDoIdentifer;
	private View doneIdentifier;
	private PullListView plv;
	/**
	 * The load-more row currently attached to plv, or null. Each handler that rebuilds it detaches
	 * the previous one first and inflates a new one only when more rows remain.
	 */
	private View footerView;
	/**
	 * Label of the current footer. The next-page tasks switch it to a loading text and back, so it
	 * must exist before they start; this holds because only a footer tap starts them.
	 */
	private TextView footerTV;

	/**
	 * Passed unchanged to every WorkSheetListAdapter and into the detail screen's extras under
	 * "wsType".
	 */
	private int wsType = 4;
	/**
	 * Rows per request, sent in the message header and repeated in the footer label.
	 */
	private int pageSize = 20;
	/**
	 * Per-mode page indexes. A first-page task resets its index to 0 and requests that page. A
	 * next-page task requests index + 1 and increments only on success, so pages 0, 1, 2 are asked
	 * for in order and a failed load retries the same page.
	 */
	private int currentTodoPageIndex = 0;
	private int currentFinishPageIndex = 0;
	private int currentInquiryPageIndex = 0;
	/**
	 * Total record count reported by the latest search response; the search footer stays while it
	 * exceeds the rows shown.
	 */
	private int searchNum;

	private String operateUserId;
	private String operateUserName;

	/**
	 * Set in each task's onPreExecute and cleared in its onPostExecute. While true, tab switches,
	 * row taps and pull refreshes are ignored, and a pull is closed at once.
	 */
	private boolean isRequesting;
	/**
	 * True from onCreate and onResume until onPause. Error and empty-result dialogs appear only
	 * while it is true, so a result arriving in the background still updates the list but shows no
	 * dialog.
	 */
	private boolean isShowing;

	// 0 待办, 1 已办, 2 搜索
	private int wsListState = 0;
	/**
	 * Cached to-do rows. Switching back to the to-do tab rebinds them without a request unless the
	 * list is null or empty. RequestNextTodoTask appends here, and the bound adapter sees the new
	 * rows because displayList points at this same list.
	 */
	private List undoList;
	/**
	 * Cached finished rows, handled like undoList by the finished tab, RequestFinishWsTask and
	 * RequestNextFinishTask.
	 */
	private List doneList;
	/**
	 * Only the most recently returned page of search results, not the accumulated list.
	 */
	private List searchList;
	/**
	 * The list handed to the current adapter. It is the placeholder list while a first page loads,
	 * and afterwards the same object as undoList, doneList or the first search page.
	 */
	private List displayList;
	/**
	 * Total to-do count from the last successful first page. With 45 total and 20 loaded the
	 * footer is shown; with 45 loaded it is not.
	 */
	private int faultTodoNum;
	/**
	 * Total finished count from the last successful first page, compared against doneList's size
	 * the same way.
	 */
	private int faultFinishNum;
	private WorkSheetListAdapter wsListAdapter;
	/**
	 * The launching intent's bundle. Search criteria are read from it, and row taps write detail
	 * keys into it before reusing it as the detail intent's extras.
	 */
	private Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_ws_list);
		// Registered so the back-key handling in onKeyDown can pop it together with the other
		// registered screens.
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		// 初始化控件
		unDoSeg = (RelativeLayout) findViewById(R.id.mobileom_ws_list_unseg);
		doneSeg = (RelativeLayout) findViewById(R.id.mobileom_ws_list_seged);
		undoNoTargetView = findViewById(R.id.mobile_ws_list_unseg_image);
		unDoIdentifer = findViewById(R.id.mobile_ws_list_unseg_identifier);
		doneIdentifier = findViewById(R.id.mobile_ws_list_seged_identifier);
		plv = (PullListView) findViewById(R.id.mobile_ws_list);

		InitActionBar(R.id.mobileom_ws_list_actionbar);
		ab.setTitle("帐号权限管理工单列表");
		ab.addLeftAction(new MyTitleBar.Action() {
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}

			// Despite the back-arrow icon, this opens QWSSearchParam with the current extras
			// rather than finishing this screen. Those extras include any detail keys added by
			// earlier row taps.
			public void onClick() {
				Intent intent = new Intent(QWSList.this.context,
						QWSSearchParam.class);
				intent.putExtras(extras);
				QWSList.this.context.startActivity(intent);
			}
		});

		ab.addRightAction(new MyTitleBar.Action() {
			public int setDrawable() {
				return R.drawable.ws_refresh_icon;
			}

			public void onClick() {
				// Goes through the same refresh listener as a manual pull, so it does nothing
				// while a request is running.
				plv.pullToRefresh();
			}
		});

		// 获取传递的参数和用户id，name
		extras = getIntent().getExtras();
		// extras is dereferenced without a null check, so the launching intent must carry a
		// bundle. isSearch true selects search mode; otherwise the screen starts on to-do.
		boolean isSearch = extras.getBoolean("isSearch", false);
		if (isSearch) {
			wsListState = 2;
		}

		BocoApp2 APP = BocoApp2.getApplication2();
		User user = APP.getUser();

		// Every request in this screen is sent with this user's id and name, both in the request
		// body and the message header.
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();

		// 开启判断 如果是点的搜索按钮 不显示待办已办界面
		if (wsListState == 2) {
			// Search mode hides both tab indicators, since search results belong to neither tab.
			unDoIdentifer.setVisibility(View.GONE);
			doneIdentifier.setVisibility(View.GONE);
		} else if (wsListState == 0) {
			unDoIdentifer.setVisibility(View.VISIBLE);
			doneIdentifier.setVisibility(View.GONE);
		} else if (wsListState == 1) {
			unDoIdentifer.setVisibility(View.GONE);
			doneIdentifier.setVisibility(View.VISIBLE);
		}

		// 监听待办
		unDoSeg.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Ignored when to-do is already active or a request is running.
				if (wsListState != 0 && !isRequesting) {
					plv = (PullListView) findViewById(R.id.mobile_ws_list);
					// The old footer is detached, but the field keeps its value until a new footer
					// replaces it below.
					if (footerView != null) {
						plv.removeFooterView(footerView);
					}
					unDoIdentifer.setVisibility(View.VISIBLE);
					doneIdentifier.setVisibility(View.GONE);
					wsListState = 0;
					// With nothing cached, the refresh runs RequestTodoWsTask because wsListState
					// is already 0. Otherwise the cached rows are rebound without any network
					// call.
					if (undoList == null || undoList.size() == 0) {
						// 切换到待办tab开始请求数据
						plv.pullToRefresh();
					} else {
						// Restores row separators, which the placeholder layout sets to 0.
						plv.setDividerHeight(2);
						displayList = undoList;
						if (faultTodoNum > displayList.size()) {
							footerView = context.getLayoutInflater().inflate(
									R.layout.worksheet_mobileom_ws_list_footview,
									null);
							footerTV = (TextView) footerView
									.findViewById(R.id.mobileom_ws_list_item_title);
							footerTV.setText("显示下" + pageSize + "条工单");
							// Reads wsListState at tap time, so one footer serves whichever of
							// to-do or finished is active. In search mode both checks fail and the
							// tap does nothing.
							footerTV.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									if (wsListState == 0
											&& !isRequesting) {
										new RequestNextTodoTask()
												.execute(new String[0]);
									} else if (wsListState == 1
											&& !isRequesting) {
										new RequestNextFinishTask()
												.execute(new String[0]);
									}
								}
							});
							plv.addFooterView(footerView);
						}

						// 这边开始绑定undolist数据
						wsListAdapter = new WorkSheetListAdapter(context,
								wsType, displayList, wsListState);
						plv.setAdapter(wsListAdapter);
					}
				}
			}
		});

		// 监听已办
		doneSeg.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Mirror of the to-do tab using doneList and faultFinishNum. When nothing is
				// cached, the refresh runs RequestFinishWsTask because wsListState is already 1.
				if (wsListState != 1 && !isRequesting) {
					plv = (PullListView) findViewById(R.id.mobile_ws_list);
					if (footerView != null) {
						plv.removeFooterView(footerView);
					}
					unDoIdentifer.setVisibility(View.GONE);
					doneIdentifier.setVisibility(View.VISIBLE);

					wsListState = 1;

					if (doneList == null || doneList.size() == 0) {
						// 切换到已办tab开始请求数据
						plv.pullToRefresh();
					} else {
						plv.setDividerHeight(2);
						displayList = doneList;
						if (faultFinishNum > displayList.size()) {
							footerView = context.getLayoutInflater().inflate(
									R.layout.worksheet_mobileom_ws_list_footview,
									null);
							footerTV = (TextView) footerView
									.findViewById(R.id.mobileom_ws_list_item_title);
							footerTV.setText("显示下" + pageSize + "条工单");
							footerTV.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									if (wsListState == 0
											&& !isRequesting) {
										new RequestNextTodoTask()
												.execute(new String[0]);
									} else if (wsListState == 1
											&& !isRequesting) {
										new RequestNextFinishTask()
												.execute(new String[0]);
									}
								}
							});
							plv.addFooterView(footerView);
						}

						// 这边开始绑定donelist数据
						wsListAdapter = new WorkSheetListAdapter(context,
								wsType, displayList, wsListState);
						plv.setAdapter(wsListAdapter);
					}
				}
			}
		});

		// 监听下拉刷新listview
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				// A pull during a running request is closed immediately instead of starting a
				// second task. Otherwise the current mode's first page is loaded again from index
				// 0.
				if (!isRequesting) {
					if (wsListState == 2) {
						new QWSList.InquiryComplainWsTask().execute(new String[0]);
					} else if (wsListState == 0) {
						// 获取待办工单
						new RequestTodoWsTask().execute(new String[0]);
					} else if (wsListState == 1) {
						// 获取已办工单
						new RequestFinishWsTask().execute(new String[0]);
					}
				} else {
					plv.onRefreshComplete();
				}
			}
		});
		// 监听listview 根据不同的状态点击不一样
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each mode casts the row to its own entity type. Search and to-do rows are
				// PageInquiryAccperTodoListInfo, and finished rows are
				// PageInquiryAccperFinishListInfo.
				if (!isRequesting) {
					Intent intent;
					String str;
					if (wsListState == 2) {
						// 搜索：跳转到工单详情activity
						PageInquiryAccperTodoListInfo ws = (PageInquiryAccperTodoListInfo) parent
								.getItemAtPosition(position);
						str = ws.getTitle();
						// A null or empty title skips navigation, which keeps the empty
						// placeholder row shown during a first-page load from opening a detail
						// screen.
						if (str != null && !"".equals(str)) {
							// Keys go into the activity's own extras bundle, so they persist after
							// this tap. wsState carries the mode the row came from (2 search, 0
							// to-do, 1 finished), and isAccBac is always false here.
							extras.putInt("wsType", wsType);
							extras.putInt("wsState", 2);
							extras.putBoolean("isAccBac", false);
							extras.putSerializable("ws", ws);

							intent = new Intent(context, QWSDetail.class);
							intent.putExtras(extras);
							context.startActivity(intent);
						}
					} else if (wsListState == 0) {
						// 待办：跳转到工单详情activity
						PageInquiryAccperTodoListInfo ws = (PageInquiryAccperTodoListInfo) parent
								.getItemAtPosition(position);
						str = ws.getTitle();
						if (str != null && !"".equals(str)) {
							extras.putInt("wsType", wsType);
							extras.putInt("wsState", 0);
							extras.putBoolean("isAccBac", false);
							extras.putSerializable("ws", ws);
							Log.i("指向 工单详情", str + " " + ws.getMainId() + " "
									+ ws.getSheetId());
							intent = new Intent(context, QWSDetail.class);
							intent.putExtras(extras);
							context.startActivity(intent);
						}
					} else if (wsListState == 1) {
						// 已办：跳转到工单详情activity
						PageInquiryAccperFinishListInfo ws = (PageInquiryAccperFinishListInfo) parent
								.getItemAtPosition(position);
						str = ws.getTitle();
						if (str != null && !"".equals(str)) {
							extras.putInt("wsType", wsType);
							extras.putInt("wsState", 1);
							extras.putBoolean("isAccBac", false);
							extras.putSerializable("ws", ws);
							intent = new Intent(context, QWSDetail.class);
							intent.putExtras(extras);
							context.startActivity(intent);
						}
					}
				}
			}
		});

		// 开始 刷新 加载第一页数据
		plv.pullToRefresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key on its first press, not on auto-repeat, closes every
		// activity registered with WSActivityStackManager before the default back handling runs.
		// That includes this one, pushed in onCreate.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
			WSActivityStackManager.getInstance().popAllActivity();

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dialogs from tasks that finish after this point are skipped until onResume.
		isShowing = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}

	/**
	 * Loads the next page of search results for the criteria in extras and appends it to the rows
	 * already bound. Only the search footer starts it.
	 */
	private class InquiryNextComplainWsTask extends
			AsyncTask<String, Void, PageInquiryAccperTodoListInfoSrvResponse> {
		
		protected void onPreExecute() {
			// Shows the badge at 0 and marks a request running. Unlike InquiryComplainWsTask, it
			// leaves the current list, footer and adapter in place.
			if (undoNoBadge == null) {
				undoNoBadge = new BadgeView(context, undoNoTargetView);
			}
			undoNoBadge.setBadgeBackgroundColor(getResources().getColor(
					R.color.green));
			undoNoBadge.setText("0");
			undoNoBadge.show();
			isRequesting = true;
		}

		protected PageInquiryAccperTodoListInfoSrvResponse doInBackground(
				String[] params) {
			PageInquiryAccperTodoListInfoSrvRequest searchFaultRequest = new PageInquiryAccperTodoListInfoSrvRequest();

			searchFaultRequest.setOperateUserId(operateUserId);
			
			// Missing search keys fall back to empty strings, the same criteria the first-page
			// search sent.
			String title = extras.getString("searchTitle", "");
			String sheetId = extras.getString("searchSheetId", "");
			searchFaultRequest.setTitle(title);
			searchFaultRequest.setSheetId(sheetId);
			PageInquiryAccperTodoListInfoSrvResponse searchFaulResponse = new PageInquiryAccperTodoListInfoSrvResponse();
			// Without a connection the service is never called, and the response carries the
			// no-network message instead.
			boolean flag = NetworkUtil.isConnectInternet(context); // 判断网络是否连通
			if (flag) {
				try {
					// The client is initialised before every call, since getBO follows it.
					ServiceUtils.initClient();

					// After page 0 this asks for page 1. currentInquiryPageIndex itself moves only
					// in onPostExecute after the rows are appended.
					searchFaulResponse = ServiceUtils
							.getBO(IAccperSheetProvideSrv.class)
							.pageInquiryAccperTodoListInfoSrv(
									MsgHeaderProducer.produce(operateUserId,
											operateUserName, pageSize,
											currentInquiryPageIndex + 1),
									searchFaultRequest);
				} catch (UndeclaredThrowableException ex) {
					// A wrapped cause whose message is the timeout text keeps that message. Any
					// other cause, and any other exception below, becomes the generic
					// network-error message.
					searchFaulResponse.setServiceFlag("FALSE");
					if (ex.getCause().getMessage().equals("连接超时"))
						searchFaulResponse.setServiceMessage("连接超时");
					else {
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

		protected void onPostExecute(PageInquiryAccperTodoListInfoSrvResponse result) {
			// 下拉刷新取消,去掉底部的加载...
			plv.onRefreshComplete();
			// The dialog text follows the message: timeout, server error and network error get
			// fixed texts, and any other message, such as no network, is shown as is.
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					MyAlertDialog dialog = new MyAlertDialog(
							context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时"))
						dialog.setMessage("获取数据超时，请稍后重试！");
					else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else if (result.getServiceMessage().equals("网络异常")) {
							dialog.setMessage("获取数据过程中发生错误，请稍后重试");
						} else {
							dialog.setMessage(result.getServiceMessage());
						}
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			} else {
				Log.i("搜索 数据 ", "else");
				// The footer is detached and cleared so it can be re-added at the end of the
				// longer list.
				if (footerView != null) {
					plv.removeFooterView(footerView);
					footerView = null;
				}
				searchNum = result.getTotalRecord();
				searchList = result.getOutputCollectionList();
				if (searchList != null) {
					// displayList is the list the first-page search gave the adapter. Appending to
					// it and calling notifyDataSetChanged grows the visible list without a new
					// adapter.
					displayList.addAll(searchList);
				}
				if (displayList != null && displayList.size() > 0) {
					// With 45 results and 40 now shown the footer returns; with 45 shown it stays
					// off.
					if (searchNum > displayList.size()) {
						footerView = context
								.getLayoutInflater()
								.inflate(
										R.layout.worksheet_mobileom_ws_list_footview,
										null);
						footerTV = (TextView) footerView
								.findViewById(R.id.mobileom_ws_list_item_title);
						footerTV.setText("显示下" + pageSize + "条工单");
						footerTV.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The search footer checks only that search mode is still active
								// before loading the next page.
								if (wsListState == 2) {
									new InquiryNextComplainWsTask()
											.execute(new String[0]);
								}
							}
						});
						plv.addFooterView(footerView);
					} else if (searchNum <= displayList.size()) {
						if (footerView != null) {
							plv.removeFooterView(footerView);
						}
					}
					wsListAdapter.notifyDataSetChanged();
					// Advanced only after rows were appended, so a failed page is requested again
					// with the same index.
					currentInquiryPageIndex++;
				} else {
					// This is reached when the shown list is still empty after the append.
					if (isShowing) {
						MyAlertDialog dialog = new MyAlertDialog(
								context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("暂时没有符合查询条件的工单信息！");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}

			}
			// Cleared on every path so the list accepts new taps and refreshes.
			isRequesting = false;
		}
	}

	/**
	 * Runs the first page of a search with the title and sheet id from extras and rebinds the list
	 * with the results.
	 */
	private class InquiryComplainWsTask
			extends
			AsyncTask<String, Void, PageInquiryAccperTodoListInfoSrvResponse> {

		protected void onPreExecute() {
			if (undoNoBadge == null) {
				undoNoBadge = new BadgeView(context, undoNoTargetView);
			}
			undoNoBadge.setBadgeBackgroundColor(getResources().getColor(
					R.color.green));
			undoNoBadge.setText("0");
			undoNoBadge.show();
			isRequesting = true;
			// Resets the page index and binds a one-row placeholder with no dividers, so stale
			// rows from another mode are not shown while the search runs.
			currentInquiryPageIndex = 0;
			if (footerView != null) {
				plv.removeFooterView(footerView);
			}
			displayList = new ArrayList();
			PageInquiryAccperTodoListInfo tempWs = new PageInquiryAccperTodoListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			displayList.add(tempWs);
			wsListAdapter = new WorkSheetListAdapter(context, wsType,
					displayList, wsListState);
			plv.setDividerHeight(0);
			plv.setAdapter(wsListAdapter);
		}

		protected PageInquiryAccperTodoListInfoSrvResponse doInBackground(
				String[] params) {
			PageInquiryAccperTodoListInfoSrvRequest searchFaultRequest = new PageInquiryAccperTodoListInfoSrvRequest();
			searchFaultRequest.setOperateUserId(operateUserId);
			String title = extras.getString("searchTitle", "");
			String sheetId = extras.getString("searchSheetId", "");
			searchFaultRequest.setTitle(title);
			searchFaultRequest.setSheetId(sheetId);
			PageInquiryAccperTodoListInfoSrvResponse searchFaulResponse = new PageInquiryAccperTodoListInfoSrvResponse();

			boolean flag = NetworkUtil.isConnectInternet(context); // 判断网络是否连通

			if (flag) {
				try {
					ServiceUtils.initClient();
					// currentInquiryPageIndex is 0 here, set in onPreExecute.
					searchFaulResponse = ServiceUtils
							.getBO(IAccperSheetProvideSrv.class)
							.pageInquiryAccperTodoListInfoSrv(
									MsgHeaderProducer.produce(operateUserId,
											operateUserName, pageSize,
											currentInquiryPageIndex),
									searchFaultRequest);
				} catch (UndeclaredThrowableException ex) {
					searchFaulResponse.setServiceFlag("FALSE");
					if (ex.getCause().getMessage().equals("连接超时"))
						searchFaulResponse.setServiceMessage("连接超时");
					else {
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

		protected void onPostExecute(PageInquiryAccperTodoListInfoSrvResponse result) {
			// 下拉刷新取消,去掉底部的加载...
			plv.onRefreshComplete();
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					MyAlertDialog dialog = new MyAlertDialog(
							context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时"))
						dialog.setMessage("获取数据超时，请稍后重试！");
					else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else if (result.getServiceMessage().equals("网络异常")) {
							dialog.setMessage("获取数据过程中发生错误，请稍后重试");
						} else {
							dialog.setMessage(result.getServiceMessage());
						}
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			} else {
				Log.i("搜索 数据 ", "else");
				// The badge shows the total number of matches, not just this page's count.
				searchNum = result.getTotalRecord();
				searchList = result.getOutputCollectionList();
				if (undoNoBadge == null) {
					undoNoBadge = new BadgeView(context, undoNoTargetView);
				}
				undoNoBadge.setBadgeBackgroundColor(getResources().getColor(
						R.color.green));
				undoNoBadge.setText("" + searchNum);
				undoNoBadge.show();
				// 这边开始绑定搜索结果数据
				if (searchList != null && searchList.size() > 0) {
					// displayList takes the returned list itself, and later next-page loads append
					// to this same object.
					displayList = searchList;
					if (searchNum > displayList.size()) {
						footerView = context
								.getLayoutInflater()
								.inflate(
										R.layout.worksheet_mobileom_ws_list_footview,
										null);
						footerTV = (TextView) footerView
								.findViewById(R.id.mobileom_ws_list_item_title);
						footerTV.setText("显示下" + pageSize + "条工单");
						footerTV.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (wsListState == 2) {
									new InquiryNextComplainWsTask()
											.execute(new String[0]);
								}
							}
						});
						plv.addFooterView(footerView);
					} else if (searchNum <= displayList.size()) {
						if (footerView != null) {
							plv.removeFooterView(footerView);
						}
					}
					// New adapter with dividers restored, replacing the placeholder one.
					wsListAdapter = new WorkSheetListAdapter(context,
							wsType, displayList, wsListState);
					plv.setDividerHeight(2);
					plv.setAdapter(wsListAdapter);

				} else {
					// With no matches the placeholder stays bound and an informational dialog is
					// shown.
					if (isShowing) {
						MyAlertDialog dialog = new MyAlertDialog(
								context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("暂时没有符合查询条件的工单信息！");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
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

	/**
	 * Appends the next page of finished worksheets to doneList; only a footer tap in finished mode
	 * starts it.
	 */
	private class RequestNextFinishTask extends
			AsyncTask<String, Void, PageInquiryAccperFinishListInfoSrvResponse> {
		protected void onPreExecute() {
			// The footer shows a loading text for the duration of the request.
			footerTV.setText("正在加载...");
			isRequesting = true;
		}

		protected PageInquiryAccperFinishListInfoSrvResponse doInBackground(String[] params) {
			PageInquiryAccperFinishListInfoSrvRequest faultFinishListRequestInput = new PageInquiryAccperFinishListInfoSrvRequest();
			// Only the user id is set, so finished-list requests carry no search criteria.
			faultFinishListRequestInput.setOperateUserId(operateUserId);

			PageInquiryAccperFinishListInfoSrvResponse Response = new PageInquiryAccperFinishListInfoSrvResponse();

			boolean flag = NetworkUtil.isConnectInternet(context); // 判断网络是否连通
			if (flag) {
				try {
					ServiceUtils.initClient();
					// Requests the page after the last one loaded; the index moves only after a
					// successful append.
					Response = ServiceUtils
							.getBO(IAccperSheetProvideSrv.class)
							.pageInquiryAccperFinishListInfoSrv(
									MsgHeaderProducer.produce(operateUserId,
											operateUserName, pageSize,
											currentFinishPageIndex + 1),
									faultFinishListRequestInput);
				} catch (UndeclaredThrowableException ex) {
					// Unlike the search tasks, this one also keeps a server-error cause as its own
					// message, which onPostExecute maps to the server-connection dialog.
					String message = ex.getCause().getMessage();
					if (message.equals("连接超时")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}

			} else {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("没有网络");
			}
			return Response;
		}

		protected void onPostExecute(PageInquiryAccperFinishListInfoSrvResponse result) {
			// The label is restored first, so after a failure the same footer stays attached for a
			// retry at the same page index.
			footerTV.setText("显示下" + pageSize + "条工单");
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					MyAlertDialog dialog = new MyAlertDialog(
							context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时"))
						dialog.setMessage("获取数据超时，请稍后重试！");
					else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else if (result.getServiceMessage().equals("网络异常")) {
							dialog.setMessage("获取数据过程中发生错误，请稍后重试");
						} else {
							dialog.setMessage(result.getServiceMessage());
						}
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				isRequesting = false;
			} else {
				if (footerView != null) {
					plv.removeFooterView(footerView);
					footerView = null;
				}
				if (result.getOutputCollectionList() != null) {
					// doneList is the list the current adapter holds through displayList, so
					// appending here and calling notifyDataSetChanged shows the new rows.
					doneList.addAll(result.getOutputCollectionList());
				}
				displayList = doneList;

				// With faultFinishNum 45 and 40 rows loaded the footer returns; at 45 it stays
				// off.
				if (faultFinishNum > displayList.size()) {
					footerView = context
							.getLayoutInflater()
							.inflate(
									R.layout.worksheet_mobileom_ws_list_footview,
									null);
					footerTV = (TextView) footerView
							.findViewById(R.id.mobileom_ws_list_item_title);
					footerTV.setText("显示下" + pageSize + "条工单");
					footerTV.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (wsListState == 0
									&& !isRequesting) {
								new RequestNextTodoTask()
										.execute(new String[0]);
							} else if (wsListState == 1
									&& !isRequesting) {
								new RequestNextFinishTask()
										.execute(new String[0]);
							}
						}
					});
					plv.addFooterView(footerView);
				} else if (faultFinishNum <= displayList.size()) {
					if (footerView != null) {
						plv.removeFooterView(footerView);
					}
				}
				wsListAdapter.notifyDataSetChanged();
				// Moves to the page just loaded, so the next footer tap asks for the one after.
				currentFinishPageIndex++;
			}

			isRequesting = false;
		}
	}

	/**
	 * Loads the first page of finished worksheets and rebinds the list. It leaves the badge
	 * untouched.
	 */
	private class RequestFinishWsTask extends
			AsyncTask<String, Void, PageInquiryAccperFinishListInfoSrvResponse> {
		protected void onPreExecute() {
			// Detaches any footer, resets the page index and binds a one-row placeholder with no
			// dividers while the request runs.
			if (footerView != null) {
				plv.removeFooterView(footerView);
			}
			isRequesting = true;
			currentFinishPageIndex = 0;

			displayList = new ArrayList();
			PageInquiryAccperFinishListInfo tempWs = new PageInquiryAccperFinishListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			displayList.add(tempWs);
			wsListAdapter = new WorkSheetListAdapter(context, wsType,
					displayList, wsListState);

			plv.setDividerHeight(0);
			plv.setAdapter(wsListAdapter);
		}

		protected PageInquiryAccperFinishListInfoSrvResponse doInBackground(String[] params) {
			// Empties the cached finished list, creating it when null. On success the field is
			// then replaced by the server's list.
			if (doneList == null) {
				doneList = new ArrayList();
			} else if ((doneList != null) && (doneList.size() > 0)) {
				doneList.clear();
			}
			PageInquiryAccperFinishListInfoSrvRequest faultFinishListRequestInput = new PageInquiryAccperFinishListInfoSrvRequest();
			faultFinishListRequestInput.setOperateUserId(operateUserId);
			Log.i("历史记录 ", operateUserId);

			PageInquiryAccperFinishListInfoSrvResponse Response = new PageInquiryAccperFinishListInfoSrvResponse();

			boolean flag = NetworkUtil.isConnectInternet(context); // 判断网络是否连通
			if (flag) {
				try {
					ServiceUtils.initClient();
					// currentFinishPageIndex is 0 here, set in onPreExecute.
					Response = ServiceUtils
							.getBO(IAccperSheetProvideSrv.class)
							.pageInquiryAccperFinishListInfoSrv(
									MsgHeaderProducer.produce(operateUserId,
											operateUserName, pageSize,
											currentFinishPageIndex),
									faultFinishListRequestInput);
				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if (message.equals("连接超时")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}

			} else {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("没有网络");
			}
			return Response;
		}

		protected void onPostExecute(PageInquiryAccperFinishListInfoSrvResponse result) {
			// 下拉刷新取消,去掉底部的加载...
			plv.onRefreshComplete();
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					MyAlertDialog dialog = new MyAlertDialog(
							context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时"))
						dialog.setMessage("获取数据超时，请稍后重试！");
					else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else if (result.getServiceMessage().equals("网络异常")) {
							dialog.setMessage("获取数据过程中发生错误，请稍后重试");
						} else {
							dialog.setMessage(result.getServiceMessage());
						}
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				isRequesting = false;
			} else {
				// faultFinishNum sets whether a footer is offered. doneList now refers to the
				// server's list, which next-page loads extend.
				faultFinishNum = result.getTotalRecord();
				doneList = result.getOutputCollectionList();
				// 这边开始绑定donelist数据
				if (doneList != null && doneList.size() > 0) {
					displayList = doneList;

					Log.i("step show value", displayList.size() + " "
							+ displayList.get(0));

					// The footer appears only when the total exceeds the first page, e.g. 45 total
					// against 20 rows.
					if (faultFinishNum > displayList.size()) {
						footerView = context.getLayoutInflater().inflate(
								R.layout.worksheet_mobileom_ws_list_footview,
								null);
						footerTV = (TextView) footerView
								.findViewById(R.id.mobileom_ws_list_item_title);
						footerTV.setText("显示下" + pageSize + "条工单");
						footerTV.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (wsListState == 0
										&& !isRequesting) {
									new RequestNextTodoTask()
											.execute(new String[0]);
								} else if (wsListState == 1
										&& !isRequesting) {
									new RequestNextFinishTask()
											.execute(new String[0]);
								}
							}
						});
						plv.addFooterView(footerView);
					} else if (faultFinishNum <= displayList.size()) {
						if (footerView != null) {
							plv.removeFooterView(footerView);
						}
					}
					// A new adapter replaces the placeholder one and dividers return to height 2.
					wsListAdapter = new WorkSheetListAdapter(context,
							wsType, displayList, wsListState);
					plv.setDividerHeight(2);
					plv.setAdapter(wsListAdapter);
				} else {
					if (isShowing) {
						MyAlertDialog dialog = new MyAlertDialog(
								context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						// The text follows the mode at completion: 0 gives the no-to-do message,
						// and any other value the no-finished message.
						if (wsListState == 0)
							dialog.setMessage("暂时没有待办工单信息！");
						else {
							dialog.setMessage("暂时没有已办工单信息！");
						}
						dialog.setPositiveButton("确定", new View.OnClickListener() {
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

	/**
	 * Appends the next page of to-do worksheets to undoList; only a footer tap in to-do mode
	 * starts it.
	 */
	private class RequestNextTodoTask extends
			AsyncTask<String, Void, PageInquiryAccperTodoListInfoSrvResponse> {
		protected void onPreExecute() {
			// The footer shows a loading text until onPostExecute restores it.
			footerTV.setText("正在加载...");
			isRequesting = true;
		}

		protected PageInquiryAccperTodoListInfoSrvResponse doInBackground(String[] params) {
			PageInquiryAccperTodoListInfoSrvRequest faultTodoListRequestInput = new PageInquiryAccperTodoListInfoSrvRequest();
			faultTodoListRequestInput.setOperateUserId(operateUserId);
			extras.getString("searchSheetId");

			PageInquiryAccperTodoListInfoSrvResponse Response = new PageInquiryAccperTodoListInfoSrvResponse();

			boolean flag = NetworkUtil.isConnectInternet(context); // 判断网络是否连通
			if (flag) {
				try {
					ServiceUtils.initClient();
					// Requests the page after the last one loaded, e.g. page 1 after the first
					// page.
					Response = ServiceUtils
							.getBO(IAccperSheetProvideSrv.class)
							.pageInquiryAccperTodoListInfoSrv(
									MsgHeaderProducer.produce(operateUserId,
											operateUserName, pageSize,
											currentTodoPageIndex + 1),
									faultTodoListRequestInput);
				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if (message.equals("连接超时")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}
			} else {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("没有网络");
			}
			return Response;
		}

		protected void onPostExecute(PageInquiryAccperTodoListInfoSrvResponse result) {
			// Restored before the result is checked, so a failure leaves a usable footer for
			// retrying the same page.
			footerTV.setText("显示下" + pageSize + "条工单");
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					MyAlertDialog dialog = new MyAlertDialog(
							context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时"))
						dialog.setMessage("获取数据超时，请稍后重试！");
					else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else if (result.getServiceMessage().equals("网络异常")) {
							dialog.setMessage("获取数据过程中发生错误，请稍后重试");
						} else {
							dialog.setMessage(result.getServiceMessage());
						}
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				isRequesting = false;
			} else {
				if (footerView != null) {
					plv.removeFooterView(footerView);
					footerView = null;
				}
				if (result.getOutputCollectionList() != null) {
					// undoList is the list the adapter holds through displayList, so
					// notifyDataSetChanged below shows the appended rows.
					undoList.addAll(result.getOutputCollectionList());
				}
				displayList = undoList;
				// The footer returns while rows remain: 45 total with 40 loaded re-adds it, 45
				// loaded does not.
				if (faultTodoNum > displayList.size()) {
					footerView = context
							.getLayoutInflater()
							.inflate(
									R.layout.worksheet_mobileom_ws_list_footview,
									null);
					footerTV = (TextView) footerView
							.findViewById(R.id.mobileom_ws_list_item_title);
					footerTV.setText("显示下" + pageSize + "条工单");
					footerTV.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (wsListState == 0
									&& !isRequesting) {
								new RequestNextTodoTask()
										.execute(new String[0]);
							} else if (wsListState == 1
									&& !isRequesting) {
								new RequestNextFinishTask()
										.execute(new String[0]);

							}
						}
					});

					plv.addFooterView(footerView);
				} else if (faultTodoNum <= displayList.size()) {
					if (footerView != null) {
						plv.removeFooterView(footerView);
					}
				}
				wsListAdapter.notifyDataSetChanged();
				// Advanced only after a successful append.
				currentTodoPageIndex += 1;
			}

			isRequesting = false;
		}
	}

	/**
	 * Loads the first page of to-do worksheets, rebinds the list and shows the total on the badge.
	 */
	private class RequestTodoWsTask extends
			AsyncTask<String, Void, PageInquiryAccperTodoListInfoSrvResponse> {
		protected void onPreExecute() {
			// Marks the request, resets the page index and badge, then binds a one-row placeholder
			// with no dividers.
			isRequesting = true;
			currentTodoPageIndex = 0;
			if (undoNoBadge == null) {
				undoNoBadge = new BadgeView(context, undoNoTargetView);
			}
			undoNoBadge.setBadgeBackgroundColor(getResources().getColor(
					R.color.green));
			undoNoBadge.setText("0");
			undoNoBadge.show();
			if (footerView != null) {
				plv.removeFooterView(footerView);
			}

			displayList = new ArrayList();
			PageInquiryAccperTodoListInfo tempWs = new PageInquiryAccperTodoListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			displayList.add(tempWs);
			wsListAdapter = new WorkSheetListAdapter(context, wsType,
					displayList, wsListState);

			plv.setDividerHeight(0);
			plv.setAdapter(wsListAdapter);
		}

		protected PageInquiryAccperTodoListInfoSrvResponse doInBackground(String[] params) {
			// Empties the cached to-do list, creating it when null. On success the field is
			// replaced by the server's list.
			if (undoList == null) {
				undoList = new ArrayList();
			} else if ((undoList != null) && (undoList.size() > 0)) {
				undoList.clear();
			}

			PageInquiryAccperTodoListInfoSrvRequest faultTodoListRequestInput = new PageInquiryAccperTodoListInfoSrvRequest();
			faultTodoListRequestInput.setOperateUserId(operateUserId);

			PageInquiryAccperTodoListInfoSrvResponse response = new PageInquiryAccperTodoListInfoSrvResponse();

			boolean flag = NetworkUtil.isConnectInternet(context); // 判断网络是否连通
			if (flag) {
				try {
					ServiceUtils.initClient();
					// currentTodoPageIndex is 0 here, set in onPreExecute.
					response = ServiceUtils
							.getBO(IAccperSheetProvideSrv.class)
							.pageInquiryAccperTodoListInfoSrv(
									MsgHeaderProducer.produce(operateUserId,
											operateUserName, pageSize,
											currentTodoPageIndex),
									faultTodoListRequestInput);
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

		protected void onPostExecute(PageInquiryAccperTodoListInfoSrvResponse result) {
			// 下拉刷新取消,去掉底部的加载...
			plv.onRefreshComplete();
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					MyAlertDialog dialog = new MyAlertDialog(
							context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时"))
						dialog.setMessage("获取数据超时，请稍后重试！");
					else {
						if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else if (result.getServiceMessage().equals("网络异常")) {
							dialog.setMessage("获取数据过程中发生错误，请稍后重试");
						} else {
							dialog.setMessage(result.getServiceMessage());
						}
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				isRequesting = false;
			} else {
				// The badge shows the total to-do count from the server rather than the rows on
				// this page.
				faultTodoNum = result.getTotalRecord();
				if (undoNoBadge == null) {
					undoNoBadge = new BadgeView(context, undoNoTargetView);
				}
				undoNoBadge.setBadgeBackgroundColor(getResources().getColor(
						R.color.green));
				undoNoBadge.setText("" + faultTodoNum);
				undoNoBadge.show();
				// undoList now refers to the server's list, which RequestNextTodoTask extends.
				undoList = result.getOutputCollectionList();
				// A null or empty list leaves the placeholder bound and shows the informational
				// dialog below.
				if (undoList != null && undoList.size() > 0) {
					displayList = undoList;

					Log.i("step show value", displayList.size() + " "
							+ displayList.get(0));

					// With faultTodoNum 45 and 20 rows the footer is added; with 20 or fewer total
					// it is not.
					if (faultTodoNum > displayList.size()) {
						footerView = context
								.getLayoutInflater()
								.inflate(
										R.layout.worksheet_mobileom_ws_list_footview,
										null);
						footerTV = (TextView) footerView
								.findViewById(R.id.mobileom_ws_list_item_title);
						footerTV.setText("显示下" + pageSize + "条工单");
						footerTV.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (wsListState == 0
										&& !isRequesting) {
									new RequestNextTodoTask()
											.execute(new String[0]);
								} else if (wsListState == 1
										&& !isRequesting) {
									new RequestNextFinishTask()
											.execute(new String[0]);
								}
							}
						});
						plv.addFooterView(footerView);
					} else if (faultTodoNum <= displayList.size()) {
						if (footerView != null) {
							plv.removeFooterView(footerView);
						}
					}

					wsListAdapter = new WorkSheetListAdapter(context,
							wsType, displayList, wsListState);
					plv.setDividerHeight(2);
					plv.setAdapter(wsListAdapter);
				} else {
					if (isShowing) {
						MyAlertDialog dialog = new MyAlertDialog(
								context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						// The text follows the mode at completion, so switching tabs during the
						// request changes the message.
						if (wsListState == 0)
							dialog.setMessage("暂时没有待办工单信息！");
						else {
							dialog.setMessage("暂时没有已办工单信息！");
						}
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}

			}

			// Cleared on every path, so the list accepts taps and refreshes again.
			isRequesting = false;
		}
	}
}
