/*
 * Shows a pull-to-refresh, paged list of supervised fault work sheets, with the supervision kind
 * taken from the "supervisorType" intent extra. onCreate wires the title bar, refresh, load-more
 * and item-click listeners, then calls autoRefresh, which runs RequestTodoWsTask to fetch the
 * first page into undoList. Load-more runs RequestNextTodoTask, which appends the next page to
 * undoList, and displayList then points at that same list for the adapter. The isRequesting flag,
 * raised in each task's onPreExecute and cleared in onPostExecute, keeps requests from overlapping
 * and blocks item clicks while one is running. isShowing is flipped by onResume and onPause, and
 * error or empty dialogs are shown only while it is true.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.cptr.loadmore.OnLoadMoreListener;
import com.welrarix.android.titlebar.BocoTitleBar;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:我（领导）督办的工单列表
 */
public class FWSISuperviseList extends Activity{
	private Activity activity = this;
	private Context context = this;
	public BocoTitleBar ab;

	private int wsType = 1;
	private ListView plv;

	private List displayList; // 展示列表
	private TextView footerTV; // 加载更多

	private int pageSize = 20; // 每页显示个数
	private int currentTodoPageIndex = 0; // 当前第多少页

	/**
	 * Every listener below acts only while this is 0, and nothing in this class assigns it another
	 * value.
	 */
	private int wsListState = 0; // 当前列表的状态（0：普通）
	private int wsListStateType = 1;
	/**
	 * Set on the UI thread in onPreExecute and cleared in onPostExecute, so a second refresh or
	 * load-more is refused until the first one finishes.
	 */
	private boolean isRequesting;
	private SuperviserListAdapter wsListAdapter;
	private List undoList; // 未处理工单列表
	/**
	 * Total record count reported by the last successful refresh. Load-more stays enabled only
	 * while this is greater than the number of rows already held.
	 */
	private int faultTodoNum;
	private View footerView;
	private Bundle extras;

	/**
	 * Gates every dialog, so a task that finishes while the activity is paused shows no alert.
	 */
	private boolean isShowing;

	private String operateUserId;
	private String operateUserName;
    /**type=1：我督办的，type=2：领导督办的*/
    private int type;

    /**
     * Gives both the pull-down refresh header and the load-more footer for plv.
     */
    protected PtrClassicFrameLayout ptrClassicFrameLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_supervise_list);
		isShowing = true;

		ab = (BocoTitleBar) findViewById(R.id.ab_title);
        if(ab!=null) {
            ab.setImmersive(activity, true);
            ab.addLeftAction(new BocoTitleBar.Action() {
                @Override
                public int setDrawable() {
                    return R.drawable.boco_ic_arrow_back;
                }

                @Override
                public int setDrawableSize() {
                    return 22;
                }

                @Override
                public void onClick() {
                    FWSISuperviseList.this.finish();
                }
            });

            ab.setTitleSize(18);
        }

		// A missing "supervisorType" key reads as 0. The title then stays unset, and the requests
		// send no Reserved3 value.
		extras = this.getIntent().getExtras();
		type = extras.getInt("supervisorType");
		if(type == 1){
			ab.setTitle("我督办的工单列表");
		}else if(type == 2){
			ab.setTitle("领导督办的工单列表");
		}
		// 登陆人信息
		BocoApp2 APP = BocoApp2.getApplication2();
		User user = APP.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		// 工单列表
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources()
				.getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		plv = (ListView) findViewById(R.id.pull_list_view);
		ptrClassicFrameLayout
				.setPtrHandler(new PtrDefaultHandler() {

					@Override
					public void onRefreshBegin(PtrFrameLayout frame) {
						// If a request is already running, the header is closed at once so it does
						// not keep spinning with no task behind it.
						if (!FWSISuperviseList.this.isRequesting) {
							if (FWSISuperviseList.this.wsListState == 0) {
								if (!FWSISuperviseList.this.isRequesting) {
									// Load-more is switched off during a refresh.
									// RequestTodoWsTask turns it back on only when the server
									// total is larger than the first page.
									ptrClassicFrameLayout.setLoadMoreEnable(false);
									new RequestTodoWsTask().execute();
								}
							}
						} else {
							ptrClassicFrameLayout.refreshComplete();
						}
					}
				});
		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				if (FWSISuperviseList.this.wsListState == 0) {
					if (!FWSISuperviseList.this.isRequesting) {
						new RequestNextTodoTask().execute();
					}
				}
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!FWSISuperviseList.this.isRequesting) {
					if (FWSISuperviseList.this.wsListState == 0) {
						// The row object is the server item set by the adapter. Rows with an empty
						// title, such as the placeholder built in RequestTodoWsTask, open nothing.
						PageInquiryFaultTodoListInfo ws = (PageInquiryFaultTodoListInfo) parent.getItemAtPosition(position);
						String title = ws.getTitle();
						if (title != null && !"".equals(title)) {
							// The extras bundle received by this activity is reused and extended,
							// so FWSDetail gets the original extras plus the selected sheet and
							// these fixed flags.
							FWSISuperviseList.this.extras.putInt(
									"wsType",
									FWSISuperviseList.this.wsType);
							FWSISuperviseList.this.extras.putInt(
									"wsState",
									0);
							FWSISuperviseList.this.extras.putSerializable(
									"ws", ws);
							FWSISuperviseList.this.extras.putBoolean(
									"isAccBac", false);
							FWSISuperviseList.this.extras.putInt(
									"supervisorType", type);
							Intent intent = new Intent(FWSISuperviseList.this.context,
									FWSDetail.class);
							intent.putExtras(FWSISuperviseList.this.extras);
							FWSISuperviseList.this.context.startActivity(intent);
						}
					}
				}
			}
		});
		// Starts the first load through onRefreshBegin, so the list fills without the user
		// pulling.
		ptrClassicFrameLayout.autoRefresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
		}
		// Every key, including a first back press, falls through to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}
	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}

	/**
	 * 督办工单列表适配器
	 */
	private class SuperviserListAdapter extends BaseAdapter {

		/**
		 * Reads displayList at each call. After a successful load, that is the same list object as
		 * undoList, so appending to undoList and calling notifyDataSetChanged is enough to show
		 * the new rows.
		 */
		@Override
		public int getCount() {
			return FWSISuperviseList.this.displayList.size();
		}

		@Override
		public Object getItem(int position) {
			return FWSISuperviseList.this.displayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated for every position, so nothing from a recycled row
			// carries over.
			View item = View.inflate(FWSISuperviseList.this.context,
					R.layout.boco_item_wos_superviser_list, null);
			ImageView identifierIV = (ImageView) item
					.findViewById(R.id.mobielom_ws_list_item_identifier);
			TextView titleTV = (TextView) item
					.findViewById(R.id.mobileom_ws_list_item_title);
			TextView noTV = (TextView) item
					.findViewById(R.id.mobileom_ws_list_item_no);
			TextView timeTV = (TextView) item
					.findViewById(R.id.mobileom_ws_list_item_time);
			ImageView gotoIV = (ImageView) item
					.findViewById(R.id.mobielom_ws_list_item_goto);
			PageInquiryFaultTodoListInfo ws = (PageInquiryFaultTodoListInfo) FWSISuperviseList.this.displayList
					.get(position);
			if(ws.getTitle()!=null && !ws.getTitle().equals("")){
				// Reserved1 chooses the icon set ("2" or "8"), and overTimeStatus chooses the icon
				// inside it (0, 1 or 2). Any other value leaves the icon unset. For example,
				// Reserved1 "8" with status 1 gives the yet-timeout icon.
				String title = ws.getReserved1() == null ? "" : ws
						.getReserved1();
				int timeoutStatus = ws.getOverTimeStatus();
				if (title != null
						&& title.equals("2")) {
					if (timeoutStatus == 0) {
						identifierIV
								.setBackgroundResource(R.drawable.mobileom_ws_ok);
					} else if (timeoutStatus == 1) {
						identifierIV
								.setBackgroundResource(R.drawable.mobiom_ws_timeout);
					} else if (timeoutStatus == 2) {
						identifierIV
								.setBackgroundResource(R.drawable.mobileom_ws_warning);
					}
				} else if (title != null
						&& title.equals("8")) {
					if (timeoutStatus == 0) {
						identifierIV
								.setBackgroundResource(R.drawable.mobileom_ws_yet_ok);
					} else if (timeoutStatus == 1) {
						identifierIV
								.setBackgroundResource(R.drawable.mobiom_ws_yet_timeout);
					} else if (timeoutStatus == 2) {
						identifierIV
								.setBackgroundResource(R.drawable.mobileom_ws_yet_warning);
					}
				}
				// Reserved4-用来标记是否是驳回或退回的工单
				if (ws.getReserved4() != null
						&& ws.getReserved4().equals(
								"4")) {
					titleTV.setText("（驳回）" + ws.getTitle());
				} else if (ws.getReserved4() != null
						&& ws.getReserved4().equals(
								"55")) {
					titleTV.setText("（退回）" + ws.getTitle());
				} else {
					titleTV.setText(ws.getTitle());
				}
				noTV.setText(ws.getSheetId());
				// The limit is shown through DateUtil using its millisecond value. With no limit,
				// the text is cleared.
				if (ws.getReplyTimeLimit() != null) {
					SimpleDateFormat timeFormaterTotimeStemp = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					timeTV.setText("时限:"
							+ DateUtil.datetimeToString(ws
									.getReplyTimeLimit().getTime()));
				} else {
					timeTV.setText("");
				}
			}else{
				// Entries with an empty or null title are treated as placeholders: both icons are
				// hidden and the text views are left empty.
				identifierIV.setVisibility(View.GONE);
				gotoIV.setVisibility(View.GONE);
			}
			return item;
		}
	}
	/**
	 * 刷新待处理
	 */
	private class RequestTodoWsTask extends
			AsyncTask<String, Void, PageInquiryFaultTodoListInfoSrvResponse> {
		/**
		 * Resets paging to the first page and replaces displayList with a single empty placeholder
		 * entry. The list adapter is detached and the divider set to 0 until results arrive.
		 */
		protected void onPreExecute() {
			FWSISuperviseList.this.isRequesting = true;
			FWSISuperviseList.this.currentTodoPageIndex = 0;
			FWSISuperviseList.this.displayList = new ArrayList();
			PageInquiryFaultTodoListInfo tempWs = new PageInquiryFaultTodoListInfo();
			tempWs.setTitle("");
			tempWs.setSheetId("");
			FWSISuperviseList.this.displayList.add(tempWs);
			FWSISuperviseList.this.plv.setDividerHeight(0);
			FWSISuperviseList.this.plv.setAdapter(null);
		}

		/**
		 * Runs off the UI thread. It empties undoList, builds the request for the current
		 * supervision type, and calls the fault-sheet service for page currentTodoPageIndex (0
		 * here), pageSize (20) rows at a time.
		 */
		protected PageInquiryFaultTodoListInfoSrvResponse doInBackground(
				String[] params) {
			// 待处理
			if (FWSISuperviseList.this.undoList == null)
				FWSISuperviseList.this.undoList = new ArrayList();
			else if (FWSISuperviseList.this.undoList != null
					&& FWSISuperviseList.this.undoList.size() > 0) {
				FWSISuperviseList.this.undoList.clear();
			}
			PageInquiryFaultTodoListInfoSrvRequest faultTodoListRequestInput = new PageInquiryFaultTodoListInfoSrvRequest();
			faultTodoListRequestInput
					.setOperateUserId(FWSISuperviseList.this.operateUserId);
			faultTodoListRequestInput
					.setIsCentralize("1030101");
			// Type 1 sends Reserved3 "3" and type 2 sends "2". Any other type sends no Reserved3
			// value.
			if(type==1){
	            faultTodoListRequestInput.setReserved3("3");
			}else if(type==2){
                faultTodoListRequestInput.setReserved3("2");
			}
			// Starts as an empty response, so every failure branch below can just mark it with
			// flag "FALSE" and a message that onPostExecute maps to a dialog text.
			PageInquiryFaultTodoListInfoSrvResponse Response = new PageInquiryFaultTodoListInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(FWSISuperviseList.this.context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					Response = ServiceUtils
							.getBO(IFaultSheetProvideSrv.class)
							.pageInquiryFaultTodoListInfoSrv(
									MsgHeaderProducer
											.produce(
													FWSISuperviseList.this.operateUserId,
													FWSISuperviseList.this.operateUserName,
													FWSISuperviseList.this.pageSize,
													FWSISuperviseList.this.currentTodoPageIndex),
									faultTodoListRequestInput);
				} catch (UndeclaredThrowableException ex) {
					// The service proxy wraps remote errors in UndeclaredThrowableException. The
					// cause's message is matched against the two known texts, and any other text
					// becomes a generic network error.
					String message = ex.getCause().getMessage();
					if ("连接超时".equals(message)) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(message)) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("网络异常");
					}
					ex.printStackTrace();
				} catch (Exception ex) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
					ex.printStackTrace();
				}
			} else {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("没有网络");
			}
			return Response;
		}

		protected void onPostExecute(
				PageInquiryFaultTodoListInfoSrvResponse result) {
			ptrClassicFrameLayout.refreshComplete();
			FWSISuperviseList.this.isRequesting = false;
			// "没有网络" and any other unmatched message fall to the last branch and are shown
			// unchanged.
			if ((result != null)&&(result.getServiceFlag().equals("FALSE"))) {
				if (FWSISuperviseList.this.isShowing) {
					if (result.getServiceMessage().equals("连接超时")) {
						DialogUtil.getInstance().showAlertConfirm(
								FWSISuperviseList.this.activity, "错误", "获取数据超时，请稍后重试！",
								true, 1);
					} else if (result.getServiceMessage().equals("服务器异常")) {
						DialogUtil.getInstance().showAlertConfirm(
								FWSISuperviseList.this.activity, "错误",
								"服务器连接失败，请稍后重试", true, 1);
					} else if (result.getServiceMessage().equals("网络异常")) {
						DialogUtil.getInstance().showAlertConfirm(
								FWSISuperviseList.this.activity, "错误",
								"获取数据过程中发生错误，请稍后重试", true, 1);
					} else {
						DialogUtil.getInstance().showAlertConfirm(
								FWSISuperviseList.this.activity, "错误",
								result.getServiceMessage(), true, 1);
					}
				}
			} else {
				// Example: with pageSize 20 and a server total of 45, the first page brings 20
				// rows. Since 45 > 20, load-more is enabled.
				FWSISuperviseList.this.faultTodoNum = result.getTotalRecord();
				FWSISuperviseList.this.undoList = result
						.getOutputCollectionList();

				if (FWSISuperviseList.this.undoList != null && FWSISuperviseList.this.undoList.size() > 0) {
					// displayList now shares the server's list object with undoList, so later
					// appends through undoList also change what the adapter shows.
					FWSISuperviseList.this.displayList = FWSISuperviseList.this.undoList;
					if(FWSISuperviseList.this.faultTodoNum > FWSISuperviseList.this.displayList.size()){
						ptrClassicFrameLayout.setLoadMoreEnable(true);
					}else if(faultTodoNum <= FWSISuperviseList.this.displayList.size()){
						if(FWSISuperviseList.this.footerView!=null) {
							ptrClassicFrameLayout.setLoadMoreEnable(false);
						}
					}
	                // A new adapter is attached only when rows exist. On an empty result the list
	                // keeps no adapter, and only the notice dialog is shown.
	                wsListAdapter = new SuperviserListAdapter();
	                plv.setDividerHeight(2);
	                plv.setAdapter(wsListAdapter);
				} else {
					if (FWSISuperviseList.this.isShowing) {
						if(type == 1){
							DialogUtil.getInstance().showAlertConfirm(FWSISuperviseList.this.activity,"提示","暂时没有我督办的工单信息！", true, 3);
						}else if(type == 2){
							DialogUtil.getInstance().showAlertConfirm(FWSISuperviseList.this.activity,"提示","暂时没有领导督办的工单信息！", true, 3);
						}
					}
				}
			}
			isRequesting = false;
		}
	}
	/**
	 * 请求下一页待处理
	 */
	private class RequestNextTodoTask extends
			AsyncTask<String, Void, PageInquiryFaultTodoListInfoSrvResponse> {
		/**
		 * footerTV shows the loading text only if a footer text view has been set.
		 */
		protected void onPreExecute() {
			if (footerTV != null) {
				footerTV.setText("正在加载...");
			}
			FWSISuperviseList.this.isRequesting = true;
		}

		/**
		 * Uses the same request fields as the first-page load but asks for page
		 * currentTodoPageIndex + 1. The index is only advanced in onPostExecute after success, so
		 * a failed load asks for the same page next time.
		 */
		protected PageInquiryFaultTodoListInfoSrvResponse doInBackground(
				String[] params) {
			PageInquiryFaultTodoListInfoSrvRequest faultTodoListRequestInput = new PageInquiryFaultTodoListInfoSrvRequest();
			faultTodoListRequestInput
					.setOperateUserId(FWSISuperviseList.this.operateUserId);
			faultTodoListRequestInput
					.setIsCentralize("1030101");
			// 与首页请求相同的督办类型
			if(type==1){
	            faultTodoListRequestInput.setReserved3("3");
			}else if(type==2){
                faultTodoListRequestInput.setReserved3("2");
			}
			PageInquiryFaultTodoListInfoSrvResponse Response = new PageInquiryFaultTodoListInfoSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(FWSISuperviseList.this.context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					Response = ServiceUtils
							.getBO(IFaultSheetProvideSrv.class)
							.pageInquiryFaultTodoListInfoSrv(
									MsgHeaderProducer
											.produce(
													FWSISuperviseList.this.operateUserId,
													FWSISuperviseList.this.operateUserName,
													FWSISuperviseList.this.pageSize,
													FWSISuperviseList.this.currentTodoPageIndex + 1),
									faultTodoListRequestInput);
				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if ("连接超时".equals(message)) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(message)) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("网络异常");
					}
				} catch (Exception ex) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}
			} else {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("没有网络");
			}
			return Response;
		}

		protected void onPostExecute(
				PageInquiryFaultTodoListInfoSrvResponse result) {
			// Passing true leaves further load-more possible. The enable state is set again below
			// from the record count.
			ptrClassicFrameLayout.loadMoreComplete(true);
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				if (FWSISuperviseList.this.isShowing) {
					if (result.getServiceMessage().equals("连接超时")) {
						DialogUtil.getInstance().showAlertConfirm(
								FWSISuperviseList.this.activity, "错误",
								"获取数据超时，请稍后重试！", true, 1);
					} else if (result.getServiceMessage().equals("服务器异常")) {
						DialogUtil.getInstance().showAlertConfirm(
								FWSISuperviseList.this.activity, "错误",
								"服务器连接失败，请稍后重试", true, 1);
					} else if (result.getServiceMessage().equals("网络异常")) {
						DialogUtil.getInstance().showAlertConfirm(
								FWSISuperviseList.this.activity, "错误",
								"获取数据过程中发生错误，请稍后重试", true, 1);
					} else {
						DialogUtil.getInstance().showAlertConfirm(
								FWSISuperviseList.this.activity, "错误",
								result.getServiceMessage(), true, 1);
					}
				}
				FWSISuperviseList.this.isRequesting = false;
			} else {
				// Appends into undoList, which is the list the adapter already reads. A null page
				// adds nothing, but the page index still advances.
				if (result.getOutputCollectionList() != null) {
					FWSISuperviseList.this.undoList.addAll(result
							.getOutputCollectionList());
				}
				FWSISuperviseList.this.displayList = FWSISuperviseList.this.undoList;
				// Continuing the example with a total of 45: the second page brings the count to
				// 40, still below 45, so load-more stays on and the index becomes 1. The third
				// page (index 2) adds 5 rows, reaching 45, and load-more is turned off.
				if (faultTodoNum > FWSISuperviseList.this.displayList
						.size()) {
					ptrClassicFrameLayout.setLoadMoreEnable(true);
				} else if (faultTodoNum <= FWSISuperviseList.this.displayList
						.size()) {
					ptrClassicFrameLayout.setLoadMoreEnable(false);
				}
				wsListAdapter.notifyDataSetChanged();
				// Advanced only after a successful append, so the index always names the last page
				// that was merged.
				FWSISuperviseList.this.currentTodoPageIndex++;
			}
			FWSISuperviseList.this.isRequesting = false;
		}
	}
}
