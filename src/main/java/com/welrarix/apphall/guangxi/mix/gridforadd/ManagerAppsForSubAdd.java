/*
 * Lets the user pick apps to add under a parent module. On start it fetches one large page of apps
 * from the app service, hides those already present in the list passed in through the intent, and
 * shows the rest in a grid. Taps toggle an app in two parallel selections: grid positions and the
 * app objects themselves. Confirming sends the chosen apps to the add service, appends them to the
 * shared "allDatas" cache and closes the screen. Both network calls are AsyncTasks on one static
 * single-thread executor, and they share the isRequesting flag so a second one is not started
 * while one is pending.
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
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.PageAppRequest;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.bmdp.shanxijiakuan.pojo.AddAppUserRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.AppInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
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

public class ManagerAppsForSubAdd extends BaseActivity {
	private SweetAlertDialog sweetAlertDialog;
	private Drawable errorDrawable;
	private Drawable emptyDrawable;
	/**
	 * The activity itself, used by the tasks to check isFinishing, show dialogs and toasts, and
	 * close the screen.
	 */
	private Activity mContext = this;
	private RequestRecommendAppTask rrat;
	/**
	 * Set true in each task's onPreExecute and cleared when a load ends or a save fails; the
	 * refresh listener and the confirm button both check it before starting a task.
	 */
	private boolean isRequesting = false;
	// 启动线程池
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	private PullToRefreshView plv;
	private ProgressActivity progressActivity;
	/**
	 * Asks for up to 1000 apps in a single page, and every refresh requests page 1.
	 */
	private int pageSize = 1000;
	private List<PageAppResponse> recAppList;
	private MyAdapter recAppListAdapter;
	private int recAppPageIndex;
	GridView mGridView;
	private long totalRecord;
	/**
	 * Retry action for every error page: it completes and then restarts the header refresh, the
	 * same pair of calls onCreate uses to trigger the first load.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			plv.onHeaderRefreshComplete();
			plv.headerRefreshing();
		}
	};
	/**
	 * Grid positions currently selected, handed to the adapter and kept in step with mList2.
	 */
	private ArrayList<Integer> list;
	private String parentModuleId;
	private int businessType;
	/**
	 * Apps the caller already has, from the "mImages" extra; the load task trims this list in
	 * place.
	 */
	private List<JiaKuanAuthInfo> selectmList;
	/**
	 * Selected app objects in tap order; this is what the save task sends.
	 */
	private ArrayList<PageAppResponse> mList2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_apps_foradd);
		list=new ArrayList<Integer>();
		mList2=new ArrayList<PageAppResponse>();
		selectmList = (List<JiaKuanAuthInfo>) getIntent().getSerializableExtra("mImages");
		// With an empty list parentModuleId stays null, and that value is still sent as the parent
		// id on save.
		if (selectmList.size()>0) {
		parentModuleId = selectmList.get(0).getParentModuleId();
		}
		// Chooses which cached list the save updates: 1 selects "list2" and 2 selects "list1".
		businessType = getIntent().getExtras().getInt("businessType");
		
		plv = (PullToRefreshView) this.findViewById(R.id.main_pull_refresh_view);
		mGridView = (GridView) findViewById(R.id.gridViewMain);
		progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);
		plv.setVisibility(View.VISIBLE);
		progressActivity.setVisibility(View.GONE);
		emptyDrawable = ContextCompat.getDrawable(mContext, R.drawable.error_network);
		errorDrawable = ContextCompat.getDrawable(mContext,R.drawable.error_server);
		recAppList = new ArrayList<PageAppResponse>();
		recAppListAdapter = new MyAdapter(mContext, recAppList,list);
		mGridView.setAdapter(recAppListAdapter);
		
		TextView title=(TextView) findViewById(R.id.appcenter_ab_title);
		title.setText(getString(R.string.addapps));
		Button cancel=(Button) findViewById(R.id.appcenter_cancel_btn);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mContext.finish();
			}
		});
		TextView confirmTitle=(TextView) findViewById(R.id.confirm);
		confirmTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With nothing selected the screen closes without a network call.
				if (mList2.size()<=0) {
					mContext.finish();
				}else{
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
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Taken from the adapter so the object matches what the grid shows at this
				// position.
				PageAppResponse recApp = (PageAppResponse) parent.getAdapter().getItem(position);
				
				// Toggle. list.remove(i) is the int overload and removes by index, which is why
				// the loop searches for the index; mList2.remove(recApp) removes by equality.
				// Tapping position 3 twice first adds 3 and its app, then finds 3 and removes
				// both.
				if (list.contains(position)) {
					//如果item已被选中，则把此item对应在list的值移除掉，同时从已选应用中移除
					for (int i = 0; i < list.size(); i++) {
						if (position==list.get(i)) {
							list.remove(i);
							mList2.remove(recApp);
						}
					}
				}else{
					list.add(position);
					mList2.add(recApp);
				}
				recAppListAdapter.notifyDataSetChanged();
			}
		});
		// Enables load-more, then completes and restarts the header so the first load runs as soon
		// as the screen opens.
		plv.setEnablePullLoadMoreDataStatus(true);
		plv.onHeaderRefreshComplete();
		plv.headerRefreshing();

	}

	@Override
	public void onDestroy() {
		// Cancels pending tasks before teardown; once cancelled, AsyncTask calls onCancelled
		// instead of onPostExecute, so the views are not touched after destroy.
		cancel();
		super.onDestroy();
	}

	public void cancel() {
		if (rrat != null && rrat.getStatus() != AsyncTask.Status.FINISHED) {
			// Passing true allows the running background thread to be interrupted.
			rrat.cancel(true);
		}
		if (sat != null && sat.getStatus() != AsyncTask.Status.FINISHED) {
			sat.cancel(true);
		}
	}

	private class RequestRecommendAppTask extends AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// Resets to the first page and shows the grid in place of any earlier error page.
			recAppPageIndex = 1;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			if (isCancelled()) {
				return null;
			}
			PageAppRequest request = new PageAppRequest();
			request.setOpUserId(Share.getString("userId"));
			request.setOpUserName(Share.getString("userName"));
			request.setPageSize(pageSize);
			request.setPhoneSys("android");
			request.setCurrentPageIndex(recAppPageIndex);
			request.setSearchType(4);
			request.setSysType("2");
			// Pre-built so that every failure path below fills in the flag and message instead of
			// returning null.
			CommMsgResponse response = new CommMsgResponse();
			// Being offline is decided before any call and yields the no-network message, which
			// onPostExecute matches to pick the network drawable.
			boolean isNetworkConnected = NetworkUtil.isConnectInternet(mContext);
			if (isNetworkConnected) {
				try {
					ServiceUtils.initClient();
					IAppOperationService client = ServiceUtils
							.getBO(IAppOperationService.class, 5 * 60 * 1000);
					response = client.getPageApp(request);
				} catch (UndeclaredThrowableException e) {
					String errorMsg = e.getCause().getMessage();
					if ("连接超时".equals(errorMsg)) {
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(errorMsg)) {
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
			// A failed load shows an error page and disables load-more.
			if (result != null && !result.isServiceFlag()) {
				plv.onHeaderRefreshComplete();
				plv.setEnablePullLoadMoreDataStatus(false);
				isRequesting = false;
				if (!mContext.isFinishing()) {
					// The no-network text shows emptyDrawable (error_network); any other failure
					// shows errorDrawable with the server's message.
					if (result.getServiceMessage().equals("没有网络")) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(emptyDrawable, "无法连接", "请检查网络后,刷新试试", "刷新试试",
								errorClickListener);
					} else {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable, "提示", result.getServiceMessage(), "刷新试试",
								errorClickListener);
					}
				}
			} else {
				// A null result also reaches this branch and is handled like an empty list.
				List<PageAppResponse> returnList = result == null ? null : (ArrayList<PageAppResponse>) result.getDataList();
				if (returnList != null && returnList.size() > 0) {
					totalRecord = result.getTotalRecord();
					 // A reload replaces the data and drops the selection, because the stored
					 // positions refer to the old order.
					 recAppList.clear();
					list.clear();
					mList2.clear();
					recAppList.addAll(returnList);
					//把已选的从recAppList中移除
					List<JiaKuanAuthInfo> tempSelectmList = new ArrayList<JiaKuanAuthInfo>();
					for (int i = 0; i < selectmList.size(); i++) {
						JiaKuanAuthInfo appInfo = selectmList.get(i);
						if (appInfo.getIsDelete()!=1) {
						tempSelectmList.add(appInfo);
						}
					}
					selectmList.removeAll(tempSelectmList);
					// Drops every returned app whose appId matches a remaining selectmList entry.
					// With selectmList A(isDelete 1), B(isDelete 0) and a server reply of A, B, C,
					// selectmList becomes A and the grid shows B and C.
					List<PageAppResponse> tempRrecAppList = new ArrayList<PageAppResponse>();
					for (int i = 0; i < recAppList.size(); i++) {
						PageAppResponse pageAppResponse = recAppList.get(i);
						for (int a = 0; a < selectmList.size(); a++) {
							JiaKuanAuthInfo appInfo = selectmList.get(a);
							if (appInfo.getAppId().equals(pageAppResponse.getAppId())) {
								tempRrecAppList.add(pageAppResponse);
							}
						}
					}
				recAppList.removeAll(tempRrecAppList);
					// Compares the count left after filtering with the server's total.
					if (recAppList.size() < totalRecord) {
						plv.setEnablePullLoadMoreDataStatus(true);
					} else {
						plv.setEnablePullLoadMoreDataStatus(false);
					}
					recAppListAdapter.notifyDataSetChanged();
					plv.onHeaderRefreshComplete();
					// If every returned app was filtered out, the no-data page is shown instead of
					// an empty grid.
					if (recAppList.size() <= 0) {
						if (!mContext.isFinishing()) {
							progressActivity.setVisibility(View.VISIBLE);
							plv.setVisibility(View.GONE);
							progressActivity.showError(errorDrawable, "提示", "暂时没有数据", "刷新试试",
									errorClickListener);
						}
					}

				} else {
					// The server returned an empty or null list.
					plv.onFooterRefreshComplete();
					plv.onHeaderRefreshComplete();
					isRequesting = false;
					if (!mContext.isFinishing()) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);

						progressActivity.showError(errorDrawable, "提示", "暂时没有数据", "刷新试试", errorClickListener);
					}
				}

				// Cleared on every non-failure path, after the list has been updated.
				isRequesting = false;
			}
		}
	}
	/**
	 * Filled in doInBackground and read in onPostExecute, which AsyncTask runs after the
	 * background work completes.
	 */
	private List<AppInfo> appInfoList;
	private class SaveAppTask extends AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
			sweetAlertDialog.setTitleText("数据添加中,请稍后...");
			sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			// The dialog cannot be cancelled and stays up until onPostExecute dismisses it.
			sweetAlertDialog.setCancelable(false);

			sweetAlertDialog.show();
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			if (isCancelled()) {
				return null;
			}
			CommMsgResponse response;
			AddAppUserRequest request = new AddAppUserRequest();
			request.setOpUserId(Share.getString("userId"));
			request.setOpUserName(Share.getString("userName"));
			request.setPhoneSys("android");
			request.setSysType("2");
			request.setBusinessType(businessType);
			request.setParentId(parentModuleId);
			appInfoList = new ArrayList<AppInfo>();
			for (int i = 0; i < mList2.size(); i++) {
				AppInfo appInfo = new AppInfo();
				PageAppResponse pageAppResponse = mList2.get(i);
				appInfo.setAppId(pageAppResponse.getAppId());
				appInfo.setAppName(pageAppResponse.getAppName());
				appInfo.setPackageName(pageAppResponse.getAppPackageName());
				// The icon field may hold several paths separated by ";". Only the first is kept
				// and then trimmed, so "a/bmdp/icons/x.png;b.png" becomes "icons/x.png".
				String imageUrl = pageAppResponse.getAppIcoPng().split(";")[0];
				appInfo.setImgUrl(getConvertStr(imageUrl));
				appInfoList.add(appInfo);
			}
			request.setAppInfoList(appInfoList);
			response = new CommMsgResponse();
			boolean isNetworkConnected = NetworkUtil.isConnectInternet(mContext);
			if (isNetworkConnected) {
				try {
					ServiceUtils.initClient();
					IShanXiMenHuService client = ServiceUtils.getBO(IShanXiMenHuService.class, 5 * 60 * 1000);
					response = client.addAppSoftware(request);
				} catch (UndeclaredThrowableException e) {
					String errorMsg = e.getCause().getMessage();
					if ("连接超时".equals(errorMsg)) {
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(errorMsg)) {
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

		// 去掉路径中"bmdp/"及其之前的部分
		private String getConvertStr(String imageUrl) {
			String currentStr = "";
			// A null or empty path gives back an empty string instead of being trimmed.
			if (imageUrl != null && !"".equals(imageUrl)) {
				currentStr = imageUrl;
				// begin points just past the marker: in "a/bmdp/x.png", "bmdp/" starts at 2, so
				// begin is 7 and the result is "x.png".
				int begin = currentStr.indexOf("bmdp/") + "bmdp/".length();
				currentStr = currentStr.substring(begin, currentStr.length());
			}
			return currentStr;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// On failure the flag is reset, the dialog is closed and a toast is shown; the screen
			// still closes at the end.
			if (result != null && !result.isServiceFlag()) {
				isRequesting = false;
				sweetAlertDialog.dismissWithAnimation();
				sweetAlertDialog.dismiss();
				if (!mContext.isFinishing()) {
					if (result.getServiceMessage().equals("没有网络")) {
						Toast.makeText(mContext, "没有网络,请检查网络后,再试!", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}else {
				// A successful or null result reports success and updates the local cache.
				sweetAlertDialog.dismissWithAnimation();
				sweetAlertDialog.dismiss();
				Toast.makeText(mContext, "添加成功!", Toast.LENGTH_SHORT).show();
			if (appInfoList.size()>0) {
				// The cached "allDatas" object holds a map of lists, and businessType chooses
				// which of them receives the new entries.
				IJiaKuanResponse resData = (IJiaKuanResponse) Share.getObject("allDatas");
				HashMap<String, List> dataMap2 = (HashMap<String, List>) resData.getDataMap();
				List<JiaKuanAuthInfo> mDatas1 = null ;
				if (businessType==1) {
					mDatas1 = dataMap2.get("list2");
				}else if (businessType==2) {
					mDatas1 = dataMap2.get("list1");
				}
				
				JiaKuanAuthInfo info = null;
				for (int i = 0; i < appInfoList.size(); i++) {
					AppInfo appInfo = appInfoList.get(i);
					info = new JiaKuanAuthInfo();
					info.setModuleId("");
					info.setModuleName("");
					info.setParentModuleId(parentModuleId);
					info.setParentModuleName("");
					info.setAppId(appInfo.getAppId());
					info.setAppName(appInfo.getAppName());
					info.setPackageName(appInfo.getPackageName());
					info.setGroupId("");
					// Each new entry gets parentModuleId and isDelete 1, the value the load task
					// keeps as already present when it filters.
					info.setIsDelete(1);
					info.setImgUrl(appInfo.getImgUrl());
					mDatas1.add(info);
				}
				// Writes the mutated object back under the same key so that other readers of the
				// cache see the added apps.
				Share.putObject("allDatas", resData);
			}	
			
			}
			// The screen closes after every outcome, including a failed save.
			mContext.finish();
		}
	}
	/**
	 * 应用保存任务
	 */
	private SaveAppTask sat;

}
