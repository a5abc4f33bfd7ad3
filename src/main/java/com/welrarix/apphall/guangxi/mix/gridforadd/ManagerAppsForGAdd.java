/*
 * Shows a grid of apps fetched from a remote menu service, hides those whose module id is already
 * in the list passed in as "mImages", and lets the user pick several to add. A pull-down refresh
 * runs RequestRecommendAppTask, tapping a cell toggles it in two parallel selections, and the
 * confirm button runs SaveAppTask, which sends the picks, appends them to the cached "allDatas"
 * object and closes the screen. Both tasks run on one static single-thread executor, so they
 * execute one after another. The isRequesting flag keeps a new load or save from being queued
 * while one is in flight.
 */
package com.welrarix.apphall.guangxi.mix.gridforadd;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.bmdp.adapter4a.entity.nothing.GetUserAuthInfo;
import com.welrarix.bmdp.adapter4a.entity.nothing.GetUserAuthResponse;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.AddAppUserRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.AppInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.GetMenuRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.util.control.miloisbadboy.view.PullToRefreshView;
import com.chinamobile.gz.mobileom.R;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ManagerAppsForGAdd extends BaseActivity {
	// 联网线程池
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	GridView mGridView;
	private Activity mContext = this;
	/**
	 * Backing list of the adapter; it is cleared and refilled in place on each load so the adapter
	 * keeps the same reference.
	 */
	private List<JiaKuanAuthInfo> recAppList;
	/**
	 * Apps already owned, read from the intent; their module ids are filtered out of every loaded
	 * list.
	 */
	private List<GetUserAuthInfo> selectmList;
	private MyforGAdapter recAppListAdapter;
	private List<AppInfo> appInfoList;
	private PullToRefreshView plv;
	private ProgressActivity progressActivity;
	private RequestRecommendAppTask rrat;
	private SaveAppTask sat;

	private Drawable emptyDrawable, errorDrawable;

	/**
	 * Adapter positions of the selected cells, kept in step with mList2 by the item click handler.
	 */
	private ArrayList<Integer> list;

	/**
	 * Selected items themselves; SaveAppTask builds its request from this list, and an empty list
	 * makes confirm just close the screen.
	 */
	private ArrayList<JiaKuanAuthInfo> mList2;

	/**
	 * Set in each task's onPreExecute and cleared in its onPostExecute; while true, refresh and
	 * confirm start nothing.
	 */
	private boolean isRequesting = false;

	private int recAppPageIndex;
	private long totalRecord;

	// 每页加载的数据个数
	private int pageSize = 1000;

	private SweetAlertDialog sweetAlertDialog;

	private static String getConvertStr(String currentStr) {
		if (currentStr == null || "".equals(currentStr)) {
			return "";
		}
		int begin = currentStr.indexOf("bmdp/") + "bmdp/".length();
		currentStr = currentStr.substring(begin, currentStr.length());
		return currentStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_apps_foradd);

		list = new ArrayList<>();
		mList2 = new ArrayList<>();

		// The intent extra is cast to a list of GetUserAuthInfo.
		selectmList = (List<GetUserAuthInfo>) getIntent().getSerializableExtra("mImages");

		plv = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mGridView = (GridView) findViewById(R.id.gridViewMain);
		progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);

		// Start with the grid visible and the error view hidden; the tasks swap these two when
		// showing an error.
		plv.setVisibility(View.VISIBLE);
		progressActivity.setVisibility(View.GONE);

		// emptyDrawable is used only for the offline case, errorDrawable for empty results and
		// server failures.
		emptyDrawable = ContextCompat.getDrawable(mContext, R.drawable.error_network);
		errorDrawable = ContextCompat.getDrawable(mContext, R.drawable.error_server);
		recAppList = new ArrayList<>();

		recAppListAdapter = new MyforGAdapter(mContext, recAppList, list);

		mGridView.setAdapter(recAppListAdapter);

		TextView title = (TextView) findViewById(R.id.appcenter_ab_title);
		title.setText(getString(R.string.addapps));
		Button cancel = (Button) findViewById(R.id.appcenter_cancel_btn);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.finish();
			}
		});

		TextView confirmTitle = (TextView) findViewById(R.id.confirm);
		confirmTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing selected means nothing to save, so the screen closes without a network
				// call.
				if (mList2.size() <= 0) {
					mContext.finish();
				} else {
					if (!isRequesting) {
						sat = new SaveAppTask();
						sat.executeOnExecutor(exec);
					}
				}
			}
		});



		plv.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				if (!isRequesting) {
					rrat = new RequestRecommendAppTask();
					rrat.executeOnExecutor(exec);
				}
			}
		});



		// Tapping a cell toggles it: tapping position 3 adds 3 to list and its item to mList2,
		// tapping 3 again removes both, then the grid is redrawn to show the change.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JiaKuanAuthInfo recApp = (JiaKuanAuthInfo) parent.getAdapter()
						.getItem(position);
				// Positions are only added when absent, so the loop finds at most one match;
				// mList2.remove removes the first item equal to recApp.
				if (list.contains(position)) {
					for (int i = 0; i < list.size(); i++) {
						if (position == list.get(i)) {
							list.remove(i);
							mList2.remove(recApp);
						}
					}
				} else {
					list.add(position);
					mList2.add(recApp);

				}

				recAppListAdapter.notifyDataSetChanged();
			}
		});

		// Load-more is turned off, and the refresh-complete then refreshing pair is the same
		// sequence errorClickListener uses to retry.
		plv.setEnablePullLoadMoreDataStatus(false);
		plv.onHeaderRefreshComplete();
		plv.headerRefreshing();
	}

	/**
	 * Retry action for the error view's button, repeating the header refresh sequence.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			plv.onHeaderRefreshComplete();
			plv.headerRefreshing();
		}
	};

	/**
	 * 获取推荐应用Task
	 */
	private class RequestRecommendAppTask
			extends
			AsyncTask<Void, Void, CommMsgResponse> {

		/**
		 * Marks a request in flight and restores the grid, so a retry from the error view shows
		 * the list area again.
		 */
		@Override protected void onPreExecute() {

			isRequesting = true;
			recAppPageIndex = 1;

			 progressActivity.setVisibility(View.GONE);
			 plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			// A task cancelled before it ran makes no network call.
			if (isCancelled()) {
				return null;
			}
			GetMenuRequest request = new GetMenuRequest();
			// Menu module "300"; SaveAppTask uses the same value as the parent id of added apps.
			request.setModuleId("300");
			CommMsgResponse response = new CommMsgResponse();
			boolean isConnectInternet = NetworkUtil
					.isConnectInternet(mContext);
			if (isConnectInternet) {
				try {
					ServiceUtils.initClient();
					IShanXiMenHuService service = ServiceUtils
							.getBO(IShanXiMenHuService.class,
									300000);

					response = service.getChildMenuById(request);

				} catch (UndeclaredThrowableException e) {
					String info = String.valueOf(e.getCause().getMessage());
					if (info.equals("连接超时")) {
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					} else if (info.equals("服务器异常")) {
						response.setServiceFlag(false);
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					e.printStackTrace();
					response.setServiceFlag(false);
					response.setServiceMessage("网络异常");
				}
			} else {
				// The offline message is matched exactly in onPostExecute to choose the network
				// error view.
				response.setServiceFlag(false);
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// A null result or a true service flag takes the success path; anything else is
			// treated as a failure with a message.
			if (result == null || result.isServiceFlag()) {
				List<JiaKuanAuthInfo> returnList = result == null ? null : (ArrayList<JiaKuanAuthInfo>) result
						.getDataList();

				if (returnList != null && returnList.size() > 0) {
					totalRecord = result.getTotalRecord();
					// Selections are cleared with the data because stored positions would no
					// longer point at the same apps.
					recAppList.clear();
					list.clear();
					mList2.clear();
					recAppList.addAll(returnList);

					/**
					 * 不显示已经添加的App
					 */
					List<JiaKuanAuthInfo> tempRrecAppList = new ArrayList<>();
					for (int i = 0; i < recAppList.size(); i++) {
						JiaKuanAuthInfo pageAppResponse = recAppList.get(i);
						// Filters out owned apps: if the server returns modules A to E and
						// selectmList holds B and D, tempRrecAppList gets B and D and removeAll
						// leaves A, C and E.
						for (int j = 0; j < selectmList.size(); j++) {
							GetUserAuthInfo appInfo = selectmList.get(j);
							if (appInfo.getModuleId().equals(pageAppResponse.getModuleId())) {
								tempRrecAppList.add(pageAppResponse);
							}
						}
					}
					recAppList.removeAll(tempRrecAppList);

					// 判断下一页是否还有数据
					if (recAppList.size() < totalRecord) {
						plv.setEnablePullLoadMoreDataStatus(false);
					} else {
						plv.setEnablePullLoadMoreDataStatus(false);
					}
					recAppListAdapter.notifyDataSetChanged();
					plv.onHeaderRefreshComplete();
					// If every returned app was already owned, the filtered list is empty and the
					// no-data view is shown.
					if (recAppList.size() <= 0) {
						if (!mContext.isFinishing()) {
							progressActivity.setVisibility(View.VISIBLE);
							plv.setVisibility(View.GONE);
							progressActivity.showError(errorDrawable,
									"提示",
									"暂时没有数据",
									"刷新试试", errorClickListener);
						}
					}
				} else {
					// No list came back, so both refresh indicators are stopped and the no-data
					// view is shown.
					plv.onFooterRefreshComplete();
					plv.onHeaderRefreshComplete();
					isRequesting = false;
					if (!mContext.isFinishing()) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity
								.showError(errorDrawable,
										"提示",
										"暂时没有数据",
										"刷新试试", errorClickListener);
					}
				}
				// Cleared after both inner branches, so a successful response always re-enables
				// refresh and confirm.
				isRequesting = false;
			} else {
				// 获取网络数据失败
				plv.onHeaderRefreshComplete();
				plv.setEnablePullLoadMoreDataStatus(false);
				isRequesting = false;
				if (!mContext.isFinishing()) {
					String msg = result.getServiceMessage();
					// The offline case gets emptyDrawable and a check-your-network hint; other
					// failures show the service message as is.
					if (msg.equals("没有网络")) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(emptyDrawable,
								"无法连接",
								"请检查网络后,刷新试试", "刷新试试", errorClickListener);

					} else {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable,
								"提示", result.getServiceMessage(), "刷新试试", errorClickListener);
					}
				}
			}
		}
	}
	@Override
	public void onDestroy() {
		// Cancels running tasks before the activity is torn down.
		cancel();
		super.onDestroy();
	}

	public void cancel() {
		// Only tasks that exist and have not finished are cancelled, with interruption allowed.
		if (rrat != null && rrat.getStatus() != AsyncTask.Status.FINISHED) {
			rrat.cancel(true);
		}
		if (sat != null && sat.getStatus() != AsyncTask.Status.FINISHED) {
			sat.cancel(true);
		}
	}

	/**
	 * 保存应用task
	 */
	private class SaveAppTask extends AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			// The progress dialog cannot be dismissed by the user, so no other action can be taken
			// until the save returns.
			isRequesting = true;
			// 显示提示等待数据
			sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("数据添加中,请稍后...");

			sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.show();
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			if (isCancelled()) {
				return null;
			}

			AddAppUserRequest request = new AddAppUserRequest();
			// Operator id and name come from Share under "userId" and "userName".
			request.setOpUserId(Share.getString("userId"));
			request.setOpUserName(Share.getString("userName"));
			request.setPhoneSys("android");
			request.setSysType("2");
			request.setBusinessType(0);

			// Kept in a field so onPostExecute can copy the same apps into the cached data after a
			// successful save.
			appInfoList = new ArrayList<AppInfo>();
			for (int i = 0; i < mList2.size(); i++) {
				AppInfo appInfo = new AppInfo();
				JiaKuanAuthInfo pageAppResponse = mList2.get(i);
				appInfo.setAppId(pageAppResponse.getAppId());
				appInfo.setAppName(pageAppResponse.getAppName());
				appInfo.setPackageName(pageAppResponse.getPackageName());
				String imgUrl = pageAppResponse.getImgUrl();
				// Only the part before the first ';' is kept: "a.png;b.png" becomes "a.png", and a
				// URL without ';' is kept whole.
				String[] arrayStr = imgUrl.split(";");
				imgUrl = arrayStr[0];
				appInfo.setImgUrl(imgUrl);
				appInfoList.add(appInfo);
			}

			request.setAppInfoList(appInfoList);
			request.setParentId("300");
			CommMsgResponse response = new CommMsgResponse();
			boolean isConnectInternet = NetworkUtil.isConnectInternet(mContext);
			if (isConnectInternet) {
				try {
					ServiceUtils.initClient();
					IShanXiMenHuService service = ServiceUtils.getBO(IShanXiMenHuService.class, 300000);
					response = service.addAppSoftware(request);
				} catch (UndeclaredThrowableException e) {
					String info = String.valueOf(e.getCause().getMessage());
					if (info.equals("连接超时")) {
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					} else if (info.equals("服务器异常")) {
						response.setServiceFlag(false);
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					e.printStackTrace();
					response.setServiceFlag(false);
					response.setServiceMessage("网络异常");
				}
			} else {
				response.setServiceFlag(false);
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// On success the saved apps are appended to the "list5" entry of the cached "allDatas"
			// object, each under parent module "300" with isDelete set to 1, and the object is
			// written back to Share so later reads of that key include them.
			if (result == null || result.isServiceFlag()) {
				sweetAlertDialog.dismissWithAnimation();
				sweetAlertDialog.dismiss();
				Toast.makeText(mContext, "添加成功!",Toast.LENGTH_SHORT).show();

				if (appInfoList.size()>0){
					GetUserAuthResponse iJiaKuanResponse = (GetUserAuthResponse) Share.getObject("allDatas");
					List<GetUserAuthInfo> jiaKuanAuthInfos = (List<GetUserAuthInfo>) ((HashMap) iJiaKuanResponse.getDataMap()).get("list5");

					for (int i=0;i<appInfoList.size();i++){
						AppInfo appInfo = appInfoList.get(i);
						GetUserAuthInfo jiaKuanAuthInfo = new GetUserAuthInfo();
						jiaKuanAuthInfo.setModuleName("");
						jiaKuanAuthInfo.setParentModuleId("300");
						jiaKuanAuthInfo.setParentModuleName("");
						jiaKuanAuthInfo.setAppId(appInfo.getAppId());
						jiaKuanAuthInfo.setAppName(appInfo.getAppName());
						jiaKuanAuthInfo.setPackageName(appInfo.getPackageName());
						jiaKuanAuthInfo.setGroupId("");
						jiaKuanAuthInfo.setIsDelete(1);
						jiaKuanAuthInfo.setImgUrl(appInfo.getImgUrl());
						jiaKuanAuthInfos.add(jiaKuanAuthInfo);
					}
					Share.putObject("allDatas",iJiaKuanResponse);
				}
			} else {
				// On failure the flag is cleared, the dialog dismissed, and the offline case gets
				// its own toast text.
				isRequesting = false;
				sweetAlertDialog.dismissWithAnimation();
				sweetAlertDialog.dismiss();
				if (!mContext.isFinishing()) {
					String msg = result.getServiceMessage();
					if (msg.equals("没有网络")) {
						Toast.makeText(mContext, "没有网络,请检查网络后,再试!",
								Toast.LENGTH_SHORT).show();

					} else {
						Toast.makeText(mContext, result.getServiceMessage(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			// Reached on both success and failure, so the screen always closes once a save attempt
			// returns.
			mContext.finish();
		}
	}
}
