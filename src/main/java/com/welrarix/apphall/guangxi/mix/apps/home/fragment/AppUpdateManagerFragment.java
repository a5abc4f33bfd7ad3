/*
 * Shows the installed apps that have a newer version on the server. A pull-to-refresh runs
 * RequestUpdateAppListTask on a shared single-thread executor. The task sends the comma-joined ids
 * from the local InstallInfo table to the app service. Back on the UI thread it rewrites the
 * Updatelnfo table with every returned app, then lists only those whose server version code is
 * higher than the installed one. dataRefresh reloads the list straight from the Updatelnfo table;
 * it runs when the fragment is shown again or when APKDataChanger notifies the watcher registered
 * in onCreate. Failures and empty results swap the list for a ProgressActivity error view whose
 * button pulls to refresh again.
 */
package com.welrarix.apphall.guangxi.mix.apps.home.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKWatcher;
import com.welrarix.apphall.guangxi.mix.apps.home.adapter.UpdateAppListAdapter;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppVersionRequest;
import com.welrarix.bmdp.domain.app.AppVersionResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用更新界面
 */
public class AppUpdateManagerFragment extends Fragment {

	/**
	 * Set in onAttach and used as the context for drawables, the database, the adapter and the
	 * network check, so onAttach must run before onCreateView.
	 */
	private Activity activityContext;
	private PullAndLoadMoreListView plv;
	private ProgressActivity progressActivity;
	/**
	 * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
	 * the same reference.
	 */
	private List<Updatelnfo> recAppList;
	private UpdateAppListAdapter recAppListAdapter;
	private SweetAlertDialog sweetAlertDialog;
	/**
	 * Most recent refresh task, kept so that cancel and onDestroy can stop it while it is
	 * unfinished.
	 */
	private RequestUpdateAppListTask rualt;
	private DownloadManager mDownloadManager;
	/**
	 * Static, so refresh tasks from every instance of this fragment run one after another on a
	 * single thread.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	private boolean isRequesting = false;
	/**
	 * Only ever set to 1, in onPreExecute, and with pageSize 1000 each refresh asks for one page
	 * of up to 1000 apps.
	 */
	private int recAppPageIndex;
	private int pageSize = 1000;
	private long totalRecord;
	private DbUtils dbUtils;
	private Drawable emptyDrawable, errorDrawable;
	/**
	 * Added as an observer in onCreate and removed in onDestroy; each notification reloads the
	 * list from the database.
	 */
	private APKWatcher apkwatcher = new APKWatcher() {

		@Override
		public void ontifyDownloadDataChange() {
			dataRefresh();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		APKDataChanger.getInstance().addObserver(apkwatcher);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.appupdate_fragmentmain, container, false);
		mDownloadManager = DownloadService.getDownloadManager(this.getActivity()
                .getApplicationContext());
		// The same database handle serves the adapter, getInstallId, getUpdateInfo and
		// dataRefresh.
		dbUtils = DownLoadUtil.createDbUtilsForCall(activityContext, 0);
		plv = (PullAndLoadMoreListView) layout.findViewById(R.id.appcenter_listmain);
		progressActivity = (ProgressActivity)layout.findViewById(com.welrarix.util.R.id.progress);
		// The list starts visible and the error view hidden; the task brings up the error view
		// only on failure or when there is no data.
		plv.setVisibility(View.VISIBLE);
		progressActivity.setVisibility(View.GONE);
		emptyDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_network);
		errorDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_server);
		recAppList = new ArrayList<Updatelnfo>();
		recAppListAdapter = new UpdateAppListAdapter(activityContext, mDownloadManager, inflater, recAppList, dbUtils);
		plv.setAdapter(recAppListAdapter);
		plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// isRequesting is set in onPreExecute and cleared in onPostExecute or cancel, so a
				// pull during a running request starts no second task.
				if (!isRequesting) {
					rualt = new RequestUpdateAppListTask();
					rualt.executeOnExecutor(exec);
				}
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		plv.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
			}
		});
		// Load-more stays off until onPostExecute sees fewer rows than the server total; the
		// load-more listener itself does nothing.
		plv.setAutoLoadMore(false);
		plv.setCanLoadMore(false);
		// Triggers the list's pull-to-refresh from code once the view is built.
		plv.pull2RefreshManually();
		return layout;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		activityContext = activity;
	}

	/**
	 * Joins the non-null, non-empty app ids from InstallInfo with commas. For ids "a", "" and "b"
	 * the buffer holds "a,b," and the trailing comma is cut, giving "a,b". Returns an empty string
	 * when there are no usable ids or the query throws, because a DbException is only printed.
	 */
	public String getInstallId() {
		String result = "";
		List<InstallInfo> installList = null;
		try {
			installList = dbUtils.findAll(InstallInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		StringBuffer strBuffer = new StringBuffer();
		if(installList != null) {
			for (int i = 0;i < installList.size();i++) {
				String appId = installList.get(i).getAppId();
				if(appId != null && !"".equals(appId)) {
					strBuffer.append(appId);
					strBuffer.append(",");
				}
			}
		}
		if(strBuffer.length() > 0) {
			result = strBuffer.substring(0, strBuffer.length() - 1);
		}
		return result;
	}

	/**
	 * True only when the app is in InstallInfo with a lower stored version code: installed "3"
	 * against server "5" gives true, while equal codes or an app that is not installed give false.
	 * Both codes go through Integer.parseInt, so a non-numeric code throws NumberFormatException
	 * to the caller.
	 */
	public boolean getUpdateInfo(AppVersionResponse appVersionResponse) {
		InstallInfo installInfo = null;
		boolean isupdate = false;
		try {
			installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", appVersionResponse.getAppId()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(installInfo != null) {
			int installCode = Integer.parseInt(installInfo.getAppVersionCode());
			int appVersionCode = Integer.parseInt(appVersionResponse.getAppVersionCode());
			if(installCode < appVersionCode) {
				isupdate = true;
			}
		}
		return isupdate;
	}

	@Override
	public void onDestroy() {
		APKDataChanger.getInstance().deleteObserver(apkwatcher);
		// Cancels an unfinished refresh, so its onPostExecute does not run against the views of a
		// destroyed fragment.
		if (rualt != null && rualt.getStatus() != AsyncTask.Status.FINISHED) {
			rualt.cancel(true);
		}
		super.onDestroy();
	}

	public void cancel() {
		if (rualt != null && rualt.getStatus() != AsyncTask.Status.FINISHED) {
			rualt.cancel(true);
			// A cancelled AsyncTask never reaches onPostExecute, so the flag is cleared here;
			// otherwise no later pull could start a task.
			isRequesting = false;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads from the database when the fragment becomes visible again, picking up changes
		// made while it was hidden.
		if (!hidden) {
			dataRefresh();
		}
	}

	/**
	 * Replaces the list with every row of the Updatelnfo table, which after a refresh holds every
	 * app the server returned. If the query throws, the empty default list is used and the screen
	 * is cleared. Only a null result from findAll leaves the current list untouched.
	 */
	public void dataRefresh(){

		List<Updatelnfo>response = new ArrayList<Updatelnfo>();
		try {
			response = dbUtils.findAll(Updatelnfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (response != null) {
			recAppList.clear();
			recAppList.addAll(response);
			recAppListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 更新应用列表
	 */
	private class RequestUpdateAppListTask extends AsyncTask<Void, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// Every refresh restarts at the first page.
			recAppPageIndex = 1;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			// A task cancelled before it starts skips the request; its null result goes to
			// onCancelled, not to onPostExecute.
			if (isCancelled()) {
				return null;
			}
			String ids = getInstallId();
			AppVersionRequest request = new AppVersionRequest();
			request.setOpUserId(Share.getString("userId"));
			request.setOpUserName(Share.getString("userName"));
			request.setPageSize(pageSize);
			request.setPhoneSys("android");
			request.setCurrentPageIndex(recAppPageIndex);
			request.setSysType("2");
			request.setAppId(ids);
			CommMsgResponse response = new CommMsgResponse();
			// Without connectivity no service call is made, and the response carries the fixed
			// no-network message that onPostExecute checks for.
			boolean flag = NetworkUtil.isConnectInternet(activityContext);
			if (flag) {
				try {
					ServiceUtils.initClient();
					IAppOperationService iAppOpS = ServiceUtils.getBO(IAppOperationService.class, 120000);
					response = iAppOpS.updateAppVersion(request);
				} catch (UndeclaredThrowableException e) {
					String message = String.valueOf(e.getCause().getMessage());
					if(message.equals("连接超时")) {
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					}else if(message.equals("服务器异常")) {
						response.setServiceFlag(false);
						response.setServiceMessage("服务器异常");
					}else {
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
			// A failure ends the refresh and swaps the list for the error view. The no-network
			// message gets the network image and a fixed hint; any other message is shown as the
			// text with the server-error image. Views are touched only while the activity is not
			// finishing.
			if (result != null && result.isServiceFlag() == false) {
				plv.onRefreshComplete();
				plv.setCanLoadMore(false);
				isRequesting = false;
				if (!activityContext.isFinishing()) {
					if(result.getServiceMessage().equals("没有网络")) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(emptyDrawable,"无法连接","请检查网络后,刷新试试","刷新试试", errorClickListener);
					}else {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable, "提示",result.getServiceMessage(),"刷新试试", errorClickListener);
					}
				}
				return;
			}
			// The data list is cast to ArrayList, so the service must return an ArrayList of
			// AppVersionResponse here.
			List<AppVersionResponse> returnList = (ArrayList<AppVersionResponse>)result.getDataList();
			if (returnList != null && returnList.size() > 0) {
				totalRecord = result.getTotalRecord();
				List<Updatelnfo> updateList = new ArrayList<Updatelnfo>();
				try {
					// Dropping the table first makes the cache hold exactly this response, and
					// saveOrUpdateAll then writes dbList. A DbException part way through is only
					// printed, and the screen still shows whatever updateList holds by then.
					dbUtils.dropTable(Updatelnfo.class);
					List<Updatelnfo> dbList = new ArrayList<Updatelnfo>();
					// Only apps with a newer version are listed; every returned app is cached in the db
					for(int i = 0;i < returnList.size();i++) {
						AppVersionResponse appInfo = returnList.get(i);
						// Each returned app costs one InstallInfo query, run here on the UI
						// thread.
						if(getUpdateInfo(appInfo)) {
							Updatelnfo updateInfo = new Updatelnfo();
							updateInfo.setAppId(appInfo.getAppId());
							updateInfo.setAppName(appInfo.getAppName());
							updateInfo.setAppPackageName(appInfo.getAppPackageName());
							updateInfo.setAppVersionCode(appInfo.getAppVersionCode());
							updateInfo.setAppVersionName(appInfo.getAppVersion());
							updateInfo.setAppAttchSize(appInfo.getAppAttchSize());
							updateInfo.setAppDownNum(appInfo.getAppDownNum());
							updateInfo.setAppDownUrl(appInfo.getAppDownUrl());
							updateInfo.setAppFileName(appInfo.getAppFileName());
							updateInfo.setFileName(appInfo.getFileName());
							updateInfo.setAppIcoPng(appInfo.getAppIcoPng());
							updateInfo.setAppTypeName(appInfo.getAppTypeName());
							updateInfo.setCommentsStore(appInfo.getCommentsStore());
							updateInfo.setUpdateState(appInfo.getUpdateState());
							updateInfo.setKeySn(appInfo.getIdKey());
							updateInfo.setGroupId(appInfo.getSysId());
							updateList.add(updateInfo);
						}
						// This second copy is built for every returned app, whatever its version,
						// and it is what dataRefresh later shows.
						Updatelnfo updateInfo = new Updatelnfo();
						updateInfo.setAppId(appInfo.getAppId());
						updateInfo.setAppName(appInfo.getAppName());
						updateInfo.setAppPackageName(appInfo.getAppPackageName());
						updateInfo.setAppVersionCode(appInfo.getAppVersionCode());
						updateInfo.setAppVersionName(appInfo.getAppVersion());
						updateInfo.setAppAttchSize(appInfo.getAppAttchSize());
						updateInfo.setAppDownNum(appInfo.getAppDownNum());
						updateInfo.setAppDownUrl(appInfo.getAppDownUrl());
						updateInfo.setAppFileName(appInfo.getAppFileName());
						updateInfo.setFileName(appInfo.getFileName());
						updateInfo.setAppIcoPng(appInfo.getAppIcoPng());
						updateInfo.setAppTypeName(appInfo.getAppTypeName());
						updateInfo.setCommentsStore(appInfo.getCommentsStore());
						updateInfo.setUpdateState(appInfo.getUpdateState());
						updateInfo.setKeySn(appInfo.getIdKey());
						updateInfo.setGroupId(appInfo.getSysId());
						dbList.add(updateInfo);
					}
					if(dbList.size()>0){
						dbUtils.saveOrUpdateAll(dbList);
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
				recAppList.clear();
				recAppList.addAll(updateList);
				// Load-more is enabled only while the server returned fewer rows than its total. An
				// empty result shows the no-data view instead.
				if (returnList.size() < totalRecord && recAppList.size() > 0) {
					plv.setCanLoadMore(true);
					plv.setAutoLoadMore(true);
				} else {
					plv.setCanLoadMore(false);
					if (recAppList.size() == 0 && !activityContext.isFinishing()) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable, "提示", "暂时没有数据","刷新试试",errorClickListener);
					}
				}
				recAppListAdapter.notifyDataSetChanged();
				plv.onRefreshComplete();
				// Observers of APKUpdateDataChanger are told only after both the list and the
				// cache have been rewritten.
				APKUpdateDataChanger.getInstance().notifyDownloadDataChange();

			} else {
				// A missing or empty data list counts as no data, not as an error.
				plv.onLoadMoreComplete();
				plv.onRefreshComplete();
				isRequesting = false;
				if (!activityContext.isFinishing()) {
					progressActivity.setVisibility(View.VISIBLE);
					plv.setVisibility(View.GONE);
					progressActivity.showError(errorDrawable, "提示", "暂时没有数据","刷新试试",errorClickListener);
				}
			}
			// Cleared on the success path too, so the next pull can start a task.
			isRequesting = false;
		}
	}

	/**
	 * Retry button on every error view; it triggers the same pull-to-refresh that onCreateView
	 * triggers when the view is created.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			plv.pull2RefreshManually();
		}
	};

}
