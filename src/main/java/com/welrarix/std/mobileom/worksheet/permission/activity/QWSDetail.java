package com.welrarix.std.mobileom.worksheet.permission.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperdetailinfosrv.InquiryAccperDetailInfo;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperdetailinfosrv.InquiryAccperDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperdetailinfosrv.InquiryAccperDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccperfinishlistinfosrv.PageInquiryAccperFinishListInfo;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfo;
import com.welrarix.bmdp.eoms.service.accpersheet.IAccperSheetProvideSrv;
import com.welrarix.commonui.actionsheet.view.ActionSheet;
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
import com.welrarix.std.mobileom.worksheet.history.activity.QWS_HistoryList;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class QWSDetail extends BaseAct {

	/**************** Common*******************/
	private RelativeLayout parentLayout ;
	/**
	 * This activity itself, used by the inner listeners and the task to start screens, build views
	 * and show dialogs.
	 */
	private Activity context;
	private PullListView pullListView;
	private ListView listView;
	/**
	 * Replaced by a one-item placeholder list (empty title, null limit) before each request and on
	 * failure, and by the service's output list on success.
	 */
	private List displayList;
	/**
	 * Rebuilt on every press of the operation button; onPause and the back arrow dismiss it so the
	 * popup does not stay over the screen.
	 */
	private ActionSheet actionSheet;
	/**
	 * Bundle from the launching intent, reused as-is: the history and operation screens receive
	 * the original keys plus the ones added here, and keys added for one screen remain for the
	 * next.
	 */
	private Bundle extras;
	
	private boolean isShowing; // 当前容器是否在最顶层显示
	/**
	 * Set in onPreExecute and cleared in onPostExecute; while true the reload and history buttons
	 * ignore clicks.
	 */
	private boolean isRequesting ;//是否正在请求后台
	/**************** operator information *******************/
	private String operateUserId;
	private String operateUserName;
	
	/**************** fault data structure *******************/
	private int wsState; // 工单状态 ==0:待办故障工单 ==1:已办故障工单 ==2:查询故障工单
	private PageInquiryAccperTodoListInfo todoFault; // 待办故障工单详情
	private PageInquiryAccperFinishListInfo finishFault; // 已办故障工单详情
	private PageInquiryAccperTodoListInfo inquiryFault; // 查询类的故障工单详情
	private InquiryAccperDetailInfo wsDetail; // 故障工单详情
	
	/**
	 * Chooses what "back" does: false finishes this screen, true starts QWSList with isSearch set
	 * to false.
	 */
	private boolean isAccBac;
	private String mainId;
	private String sheetId;
	private String taskId;
	
	/**
	 * Null until the first successful load, so pressing the operation button before then shows no
	 * menu.
	 */
	private String operateTypeStrs; // 操作步骤ID字符串 用“,”分隔
	
	/**
	 * Builds the screen and starts the first load; the ids must be set before the refresh at the
	 * end because the task reads them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		if (getIntent().getExtras() != null) {
			extras = getIntent().getExtras();
			wsState = extras.getInt("wsState");
			isAccBac = extras.getBoolean("isAccBac");
			// The current user's id and name go into every service request and are passed on to
			// the operation screens.
			BocoApp2 APP = BocoApp2.getApplication2() ;
			User user = APP.getUser() ;
			operateUserId = user.getUserId();
			operateUserName = user.getUserName();
			if (wsState == 0) {
				todoFault = (PageInquiryAccperTodoListInfo) extras
						.getSerializable("ws");
				mainId  	= todoFault.getMainId();
				sheetId 	= todoFault.getSheetId();
				taskId  	= todoFault.getTaskId();
			} else if (wsState == 1) {
				finishFault = (PageInquiryAccperFinishListInfo) extras
						.getSerializable("ws");
				mainId  	= finishFault.getMainId();
				sheetId 	= finishFault.getSheetId();
				taskId  	= finishFault.getTaskId();
			} else if(wsState == 2){
				inquiryFault = (PageInquiryAccperTodoListInfo) extras
						.getSerializable("ws");
				mainId  	= inquiryFault.getMainId();
				sheetId 	= inquiryFault.getSheetId();
				taskId  	= inquiryFault.getTaskId();
				
			}
		}
		setContentView(R.layout.worksheet_mobileom_ws_detail);
		parentLayout = (RelativeLayout) findViewById(R.id.mobileom_ws_detail_parent) ;
		InitActionBar(R.id.mobileom_ws_list_actionbar);
		ab.setTitle(getString(R.string.mobileom_ws_detail));
		// The back arrow mirrors the hardware back key in onKeyDown, after first closing any open
		// operation sheet.
		ab.addLeftAction(new MyTitleBar.Action() {
			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
			@Override
			public void onClick() {
				if (actionSheet != null) {
					actionSheet.dismiss();
				}
				if (!isAccBac) {
					context.finish();
				} else {
					Bundle extras1 = new Bundle();
					extras1.putBoolean("isSearch", false);
					Intent intent = new Intent(context, QWSList.class);
					intent.putExtras(extras1);
					context.startActivity(intent);
				}
			}
		});
		
		Button reloadBtn = (Button) findViewById(R.id.mobileom_ws_detail_reload) ;
		reloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isRequesting) {
					return ;
				} else {
					// A previous successful load left a ListView in place of the pull list; it is
					// removed so the pull list can show the refresh spinner again.
					if(listView != null ) {
						parentLayout.removeView(listView);
					} 
					// 请求失败时下拉列表仍在布局中，不能重复添加
					if (pullListView.getParent() == null) {
						parentLayout.addView(pullListView);
					}
					// Triggers the refresh listener below, which starts a new request if the
					// network is up.
					pullListView.pullToRefresh();
				}
			}
		});
		Button historyBtn = (Button) findViewById(R.id.mobileom_ws_detail_history) ;
		historyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isRequesting) {
					return ;
				} else {
					// The history screen gets the sheet's mainId and sheetId on top of the
					// original extras.
					extras.putString("mainId", mainId);
					extras.putString("sheetId", sheetId);
					Intent intent = new Intent(context, QWS_HistoryList.class);
					intent.putExtras(extras);
					context.startActivity(intent);
				}
			}
		});
		
		// Built once per screen; getActionMaping_z maps an operation id to the name shown in the
		// menu and carried in WorkSheetOperatePo.
		final OperateMapping otem = new OperateMapping();
		otem.initActionMapping();
		Button opBtn = (Button) findViewById(R.id.mobileom_ws_detail_action);
		opBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 添加操作菜单
				actionSheet = new ActionSheet(context);
				actionSheet.setTitle("操作");

				// With no operations listed, the button does nothing and no sheet is shown.
				if (operateTypeStrs != null
						&& !operateTypeStrs.equals("")) {
					// For example "1,13" gives two menu items, ids 1 and 13, named from the
					// mapping; each entry goes through Integer.parseInt, so it must be a plain
					// integer with no spaces.
					String[] operates = operateTypeStrs.split(",");
					
					for (int i = 0; i < operates.length; i++) {
						// Final so each item's listener captures its own operation id rather than
						// the loop index.
						final int num = Integer.parseInt(operates[i]);
						actionSheet.addMenuItem(context, otem.getActionMaping_z().get(num), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								WorkSheetOperatePo operate = new WorkSheetOperatePo(
										num, otem.getActionMaping_z().get(num));
								Intent intent = null;
								// 根据操作类型跳转到对应的处理页面
								switch (operate.getOperateId()) {
								case 1:
									extras.putSerializable("op",
											operate);
									extras.putSerializable(
											"wsDetail", wsDetail);
									extras.putString("operateUserId",
											operateUserId);
									extras.putString("operateUserName",
											operateUserName);
									intent = new Intent(
											context, QWSAccRej.class);
									intent.putExtras(extras);
									context.startActivity(intent);
									break;
								case 13:
									extras.putSerializable("op",
											operate);
									extras.putSerializable(
											"wsDetail", wsDetail);
									extras.putString("operateUserId",
											operateUserId);
									extras.putString("operateUserName",
											operateUserName);
									intent = new Intent(
											context, QWSDistribute.class);
									intent.putExtras(extras);
									context.startActivity(intent);
									break;
								case 2:
									extras.putSerializable("op",
											operate);
									extras.putSerializable(
											"wsDetail", wsDetail);
									extras.putString("operateUserId",
											operateUserId);
									extras.putString("operateUserName",
											operateUserName);
									intent = new Intent(
											context, QWSAccRej.class);
									intent.putExtras(extras);
									context.startActivity(intent);
									break;
								case 17:
									extras.putSerializable("op",
											operate);
									extras.putSerializable(
											"wsDetail", wsDetail);
									extras.putString("operateUserId",
											operateUserId);
									extras.putString("operateUserName",
											operateUserName);

									intent = new Intent(
											context, QWSExamine.class);
									intent.putExtras(extras);
									context.startActivity(intent);
									break;
								case 18:
									extras.putSerializable("op",
											operate);
									extras.putSerializable(
											"wsDetail", wsDetail);
									extras.putString(
											"operateUserId", operateUserId);
									extras.putString(
											"operateUserName",
											operateUserName);
									intent = new Intent(
											context, QWSExamine.class);
									intent.putExtras(extras);
									context.startActivity(intent);
									break;
								default:
									break;
								}// end switch
							}
						});// end addMenuItem map action
					}// end for operates
					// 显示 popwindows
					actionSheet.showAtLocation(parentLayout,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} // end if exists operate 
			}
		}); // end opBtn set click event
		
		// Created in code with the same placement as the success ListView: between the action bar
		// and the toolbar, with 10 px side and 20 px top and bottom margins.
		pullListView = new PullListView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.setMargins(10, 20, 10, 20);
		params.addRule(RelativeLayout.BELOW, R.id.mobileom_ws_list_actionbar);
		params.addRule(RelativeLayout.ABOVE, R.id.mobileom_ws_detail_toolbar);
		pullListView.setLayoutParams(params);
		pullListView.setDividerHeight(0);
		pullListView.setCacheColorHint(0);
		pullListView.setAlwaysDrawnWithCacheEnabled(true);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Offline: the spinner is stopped and the placeholder list is set without any
				// request, and the error dialog appears only while this screen is in front.
				boolean flag = NetworkUtil.isConnectInternet(context);
				if (flag) {
					new RequestWsDetailTask().execute();
				} else {
					pullListView.onRefreshComplete();
					displayList = new ArrayList();
					InquiryAccperDetailInfo tempWs = new InquiryAccperDetailInfo();
					tempWs.setTitle("");
					tempWs.setSheetCompleteLimit(null);
					displayList.add(tempWs);
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("错误");
						dialog.setMessage("无网络，请先打开网络");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				} // end else NetworkUtil ...
			}
		}); 
		// Added and refreshed at once, so the detail loads as soon as the screen opens.
		parentLayout.addView(pullListView);
		pullListView.pullToRefresh();
	}

	/**
	 * On the first back press (repeat count 0) this behaves like the title-bar arrow; in both
	 * cases the event is still passed on to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			if (!isAccBac) {
				context.finish();
			} else {
				Bundle extras = new Bundle();
				extras.putBoolean("isSearch", false);
				Intent intent = new Intent(context, QWSList.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Clearing isShowing makes results that arrive while the screen is hidden skip their dialogs.
	 */
	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
		if (actionSheet != null) {
			actionSheet.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}
	/**
	 * Fetches the sheet detail: onPreExecute marks the request and resets the list on the main
	 * thread, doInBackground calls the service, and onPostExecute updates the views.
	 */
	private class RequestWsDetailTask extends 
			AsyncTask<String, Void, InquiryAccperDetailInfoSrvResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true ;
			displayList = new ArrayList();
			InquiryAccperDetailInfo tempWs = new InquiryAccperDetailInfo();
			tempWs.setTitle("");
			tempWs.setSheetCompleteLimit(null);
			displayList.add(tempWs);
		}
		@Override
		protected InquiryAccperDetailInfoSrvResponse doInBackground(String... params) {
			InquiryAccperDetailInfoSrvRequest faultDetailRequest = new InquiryAccperDetailInfoSrvRequest();
			faultDetailRequest.setOperateUserId(operateUserId);
			faultDetailRequest.setMainId(mainId);
			faultDetailRequest.setSheetId(sheetId);
			faultDetailRequest.setTaskId(taskId);
			System.out.println(mainId+" "+sheetId+" "+taskId);
			InquiryAccperDetailInfoSrvResponse faultDetailResponse = new InquiryAccperDetailInfoSrvResponse();
			try {
				// The client is initialised before every call and before getBO looks up the
				// service.
				ServiceUtils.initClient();
				faultDetailResponse = ServiceUtils.getBO(IAccperSheetProvideSrv.class).inquiryAccperDetailInfoSrv(
								MsgHeaderProducer.produce(operateUserId, operateUserName),
								faultDetailRequest);
			} catch (UndeclaredThrowableException ex) {
				// The proxy wraps checked failures in UndeclaredThrowableException; the cause's
				// message picks one of three fixed messages, and any unrecognised text becomes the
				// general network message.
				String message = ex.getCause().getMessage();
				if (message.equals("连接超时")) {
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("连接超时");
				} else if (message.equals("服务器异常")) {
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("服务器异常");
				} else {
					faultDetailResponse.setServiceFlag("FALSE");
					faultDetailResponse.setServiceMessage("网络异常");
				}
			} catch (Exception e) {
				faultDetailResponse.setServiceFlag("FALSE");
				faultDetailResponse.setServiceMessage("网络异常");
			}

			// Always non-null: on failure the response built above carries the error flag and
			// message.
			return faultDetailResponse;
		}

		/**
		 * Runs on the main thread. A "FALSE" flag resets the placeholder and, if the screen is in
		 * front, shows a dialog: the three fixed messages become friendlier text, and any other
		 * service message is shown as-is. Otherwise the pull list is replaced by a plain ListView
		 * and the loaded detail is stored.
		 */
		@Override
		protected void onPostExecute(
				final InquiryAccperDetailInfoSrvResponse result) {
			isRequesting = false ;
			pullListView.onRefreshComplete();
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				displayList = new ArrayList();
				InquiryAccperDetailInfo tempWs = new InquiryAccperDetailInfo();
				tempWs.setTitle("");
				tempWs.setSheetCompleteLimit(null);
				displayList.add(tempWs);
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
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
			} else {
				if(pullListView!=null){
					parentLayout.removeView(pullListView);
				}
				listView = new ListView(context);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				params.setMargins(10, 20, 10, 20);
				params.addRule(RelativeLayout.BELOW, R.id.mobileom_ws_list_actionbar);
				params.addRule(RelativeLayout.ABOVE, R.id.mobileom_ws_detail_toolbar);
				listView.setLayoutParams(params);
				listView.setDividerHeight(0);
				listView.setCacheColorHint(0);
				listView.setAlwaysDrawnWithCacheEnabled(true);
				parentLayout.addView(listView);
				displayList = result.getOutputCollectionList();
				// The first entry of the output list is taken as the sheet's detail.
				wsDetail = result.getOutputCollectionList().get(0);
				// Comma-separated operation ids read by the operation button's menu builder.
				operateTypeStrs = wsDetail.getOperateTypeList();
			}
		}
	}
	/**
	 * Adapter showing one row per operation, with its name as the row title; item ids are list
	 * positions.
	 */
	public class OperateMenuAdapter extends BaseAdapter {
		private List<WorkSheetOperatePo> operateList;
		public OperateMenuAdapter(List<WorkSheetOperatePo> operateList) {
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
			View view = context.getLayoutInflater().inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);

			WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			// Clicking a row's title closes the operation sheet if one is open.
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (actionSheet != null) {
						actionSheet.dismiss();
					}
					WorkSheetOperatePo po = operateList.get(position);
				}
			});
			return view;
		}
	}
}
