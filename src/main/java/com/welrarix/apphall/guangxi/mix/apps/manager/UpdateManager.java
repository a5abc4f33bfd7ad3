/*
 * Shows the installed apps that have a newer version on the server, and keeps that list in step
 * with download and install events. Each pull refresh runs RequestUpdateAppListTask on a shared
 * single-thread executor. The task sends the comma-joined ids from getInstallId to the app
 * service. onPostExecute then rewrites the cached Updatelnfo table with every returned entry, but
 * shows only those that getUpdateInfo finds newer than the installed version code. dataRefresh
 * re-filters that cached table without network; it runs when the APK data observer fires and on
 * restart, while the update observer starts a full pull refresh instead.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateAppChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateAppWatcher;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKWatcher;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDetail;
import com.welrarix.apphall.guangxi.mix.apps.home.adapter.UpdateAppListAdapter;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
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

public class UpdateManager extends BaseActivity {
	private List<Updatelnfo> recAppList;
	private UpdateAppListAdapter recAppListAdapter;
	/**
	 * Reset to 1 in onPreExecute before every request; load-more is turned off, so only the first
	 * page is ever asked for.
	 */
	private int recAppPageIndex;
	private Activity mContext = this;
	private long totalRecord;
	/**
	 * Set in onPreExecute and cleared in onPostExecute, so a refresh gesture during a running
	 * request does not start a second task.
	 */
	private boolean isRequesting = false;
	/**
	 * Large enough that the whole update list arrives in the single page that is requested.
	 */
	private int pageSize = 1000;
	private Bundle extras;
	private Intent intent;
	private DownloadManager mDownloadManager;
	private DbUtils dbUtils;
	/**
	 * Kept so cancel() can stop the latest request when the screen is left.
	 */
	private RequestUpdateAppListTask rualt;

	/**
	 * Static, so request tasks from every instance of this screen run one after another on one
	 * background thread.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();

	/**
	 * Fires when download or install data changes; re-filtering the cached table is enough here
	 * and needs no server call.
	 */
	private APKWatcher apkwatcher = new APKWatcher() {
		@Override
		public void ontifyDownloadDataChange() {
			dataRefresh();
		}
	};

	/**
	 * Fires when the set of updatable apps changes; it triggers a pull refresh so the list is
	 * fetched again from the server.
	 */
	private APKUpdateAppWatcher apkupdatewatcher = new APKUpdateAppWatcher() {
		@Override
		public void ontifyDownloadDataChange() {
			plv.pull2RefreshManually();
		}
	};

	private PullAndLoadMoreListView plv;

	private ProgressActivity progressActivity;

	private Drawable emptyDrawable;
	private Drawable errorDrawable;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appupdate_fragmentmain);

		// Both observers are removed again in onDestroy, so the shared changers stop calling into
		// this screen once it is gone.
		APKDataChanger.getInstance().addObserver(apkwatcher);
		APKUpdateAppChanger.getInstance().addObserver(apkupdatewatcher);
		mDownloadManager = DownloadService.getDownloadManager(mContext);
		dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);


		Button cancel = (Button)findViewById(R.id.appcenter_cancel_btn);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.finish();
			}
		});
		plv = (PullAndLoadMoreListView) findViewById(R.id.appcenter_listmain);

		progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);

		plv.setVisibility(View.VISIBLE);

		// The progress view is the error and empty screen; it starts hidden and is shown only by
		// onPostExecute when there is nothing to list.
		progressActivity.setVisibility(View.GONE);
		emptyDrawable = ContextCompat.getDrawable(mContext,R.drawable.error_network);
		errorDrawable = ContextCompat.getDrawable(mContext,R.drawable.error_server);
		recAppList = new ArrayList<Updatelnfo>();

		LayoutInflater inflater = this.getLayoutInflater();
		recAppListAdapter = new UpdateAppListAdapter(
				mContext,mDownloadManager,inflater, recAppList,dbUtils);
		plv.setAdapter(recAppListAdapter);
		plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {// 下拉刷新
		@Override
		public void onRefresh()
		{
			// A refresh that arrives while a request is running is dropped rather than queued.
			if (!isRequesting)
			{
				rualt = new RequestUpdateAppListTask();// 新建线程请求新数据
				rualt.executeOnExecutor(exec);
			}
		}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Updatelnfo recApp = (Updatelnfo) parent.getAdapter().getItem(
						position);
				// Copies the tapped row's fields into extras for AppDetail; the size is formatted
				// with Utility.formatAppSize before it is passed.
				extras = new Bundle();
				extras.putString("AppId", recApp.getAppId());
				extras.putString("PackageName", recApp.getAppPackageName());
				extras.putString("AppName", recApp.getAppName());
				extras.putString("AppSize", Utility.formatAppSize(recApp.getAppAttchSize()));
				extras.putString("AppVersion", recApp.getAppVersion());
				extras.putString("AppVersionCode", recApp.getAppVersionCode());
				extras.putString("FileName", recApp.getFileName());
				extras.putInt("AppDownNum", recApp.getAppDownNum());
				extras.putDouble("CommentsStore", recApp.getCommentsStore());
				extras.putString("AppIcoPng", recApp.getAppIcoPng());
				extras.putString("TypeName", recApp.getAppTypeName());
				extras.putString("AppDownUrl", recApp.getAppDownUrl());
				extras.putString("groupId", recApp.getGroupId());
				extras.putString("keySn", recApp.getKeySn());
				intent = new Intent(mContext, AppDetail.class);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});
		plv.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {// 上拉加载更多（已停用）
		@Override
		public void onLoadMore()
		{
		}
		});
		plv.setAutoLoadMore(false);
		plv.setCanLoadMore(false);
		// Starts the first load as soon as the screen is built.
		plv.pull2RefreshManually();
	}



	/**
	 * Returns the app ids of all install records joined by commas; null or empty ids are skipped.
	 * For example, ids "a", "" and "b" give "a,b" after the trailing comma is cut off. An empty
	 * table or a DbException gives an empty string.
	 */
	public String getInstallId(){

		String str = "";
		List<InstallInfo> installList = null;
		try {
			installList = dbUtils.findAll(InstallInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		StringBuffer strBuffer = new StringBuffer();
		if (installList != null){
			for (int i = 0;i<installList.size();i++){
				String appId =  installList.get(i).getAppId();
				if(appId != null && !"".equals(appId)){
					strBuffer.append(appId);
					strBuffer.append(",");
				}
			}

		}
		if (strBuffer.length() > 0) {
			str = strBuffer.substring(0, strBuffer.length() -1 );
		}
		return str;
		}


	/**
	 * Rebuilds the shown list from the cached Updatelnfo table, keeping only rows whose installed
	 * version is older. If findAll throws, response stays the empty list made above, so the shown
	 * list is cleared. If findAll returns null, the shown list is left as it was.
	 */
	public  void dataRefresh()
	{
		List<Updatelnfo> response = new ArrayList<Updatelnfo>();
		List<Updatelnfo> arrayList = new ArrayList<Updatelnfo>();
		try {
			response = this.dbUtils.findAll(Updatelnfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (response != null) {
			for (int i = 0; i < response.size(); i++) {
				Updatelnfo ul = response.get(i);
				if(getUpdateInfo(ul)){
					arrayList.add(ul);
				}
			}
			recAppList.clear();
			if(arrayList.size() > 0){
				recAppList.addAll(arrayList);
			}

			recAppListAdapter.notifyDataSetChanged();
		}
	}

	//判断是否需要更新
		public boolean getUpdateInfo(AppVersionResponse ar){
			boolean isupdate = false;
			InstallInfo installInfo = null;
			//先检查数据库中已安装的应用
			try {
			installInfo = this.dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=",ar.getAppId()));
			} catch (DbException e) {
				e.printStackTrace();
			}
			if(installInfo != null ){
				int installCode = Integer.parseInt(installInfo.getAppVersionCode());
				int appVersionCode = Integer.parseInt(ar.getAppVersionCode());
				if (installCode < appVersionCode) {
					isupdate = true;
				}
			}
			return isupdate;
		}

	//判断是否需要更新
	public boolean getUpdateInfo(Updatelnfo ar){
		boolean isupdate = false;
		InstallInfo installInfo = null;
		//先检查数据库中已安装的应用
		try {
			installInfo = this.dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=",ar.getAppId()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(installInfo != null ){
			int installCode = Integer.parseInt(installInfo.getAppVersionCode());
			int appVersionCode = Integer.parseInt(ar.getAppVersionCode());
			if (installCode < appVersionCode) {
				isupdate = true;
			}
		}
		return isupdate;
	}


	@Override
	public void onDestroy() {
		APKDataChanger.getInstance().deleteObserver(apkwatcher);
		APKUpdateAppChanger.getInstance().deleteObserver(apkupdatewatcher);
		// Stops a running request, so its result is not applied to a destroyed screen.
		cancel();
		super.onDestroy();
	}
	public void cancel()
	{
		// AsyncTask.cancel(true) interrupts the background thread, and a cancelled task gets
		// onCancelled instead of onPostExecute.
		if (rualt != null && rualt.getStatus() != AsyncTask.Status.FINISHED)
		{
			rualt.cancel(true);
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Cancels the pending request before the default back handling closes the screen.
			cancel();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-filters on return, for example after AppDetail, because install records may have
		// changed while this screen was stopped.
		dataRefresh();
	}
	private class RequestUpdateAppListTask extends
			AsyncTask<Void, Void, CommMsgResponse>
	{
		@Override
		protected void onPreExecute()
		{
			isRequesting = true;
			recAppPageIndex = 1;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}
		@Override
		protected CommMsgResponse doInBackground(Void... params)
		{
			// A task cancelled before it starts returns null and makes no network call.
			if (isCancelled())
			{
				return null;
			}
			// The server is sent the ids of all installed apps, and it returns version entries for
			// them.
			String ids = getInstallId();
			AppVersionRequest request = new AppVersionRequest();
			request.setOpUserId(Share.getString("userId"));
			request.setOpUserName(Share.getString("userName"));
			request.setPageSize(pageSize);
			request.setPhoneSys("android");
			request.setCurrentPageIndex(recAppPageIndex);
			// The "android" and "2" values are fixed request fields and are sent unchanged.
			request.setSysType("2");
			request.setAppId(ids);
			CommMsgResponse response = new CommMsgResponse();
			boolean flag = NetworkUtil.isConnectInternet(mContext);
			if (flag)
			{
				try
				{
					ServiceUtils.initClient();
					IAppOperationService service = ServiceUtils.getBO(IAppOperationService.class , 120000);
					response = service.updateAppVersion(request);
				}
				catch (UndeclaredThrowableException e) {
					String message = e.getCause().getMessage();
					if (message.equals("连接超时")) {
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					}
					else if (message.equals("服务器异常")) {
						response.setServiceFlag(false);
						response.setServiceMessage("服务器异常");
					}
					else {
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					response.setServiceFlag(false);
					response.setServiceMessage("网络异常");
				}
			}
			else
			{
				// onPostExecute matches this exact message to show the network-error drawable
				// instead of the server-error one.
				response.setServiceFlag(false);
				response.setServiceMessage("没有网络");
			}
			return response;
		}
		@Override
		protected void onPostExecute(CommMsgResponse result)
		{
			// Any failure ends the refresh and replaces the list with an error screen, whose
			// button retries through errorClickListener.
			if((result != null) && (result.isServiceFlag() == false)){
				plv.onRefreshComplete();// 刷新完成
				plv.setCanLoadMore(false);// 设置不可上拉加载
				isRequesting = false;
				// The view is skipped if the screen is already closing.
				if (!mContext.isFinishing()) {
					if (result.getServiceMessage().equals("没有网络")){
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(emptyDrawable,"无法连接", "请检查网络后,刷新试试", "刷新试试", errorClickListener);
					}else{
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable, "提示", result.getServiceMessage(), "刷新试试", errorClickListener);
					}
				}

			}else{
				// Success path: a non-empty list is cached and filtered; an empty one clears the
				// cache and shows the no-data screen.
				List<AppVersionResponse> returnList = (ArrayList<AppVersionResponse>) result
						.getDataList();
				if(returnList != null && returnList.size() > 0){
					totalRecord = result.getTotalRecord();// 总共有多少条数据
					List<Updatelnfo> arrayList = new ArrayList<Updatelnfo>();
					List<Updatelnfo> arrayList_db = null;

					try {
						// The old cache is dropped first, so apps the server no longer returns do
						// not linger in what dataRefresh reads later.
						dbUtils.dropTable(Updatelnfo.class);
						arrayList_db = new ArrayList<Updatelnfo>();
						Updatelnfo updateInfo = null;
						for (int i = 0; i < returnList.size(); i++) {
							AppVersionResponse appInfo = returnList.get(i);
							//保存需要更新的应用
							if(getUpdateInfo(appInfo)){
								updateInfo = new Updatelnfo();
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
								arrayList.add(updateInfo);
							}
							//保存所有
							updateInfo = new Updatelnfo();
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
							arrayList_db.add(updateInfo);
						}
						if(arrayList_db.size() > 0){
							dbUtils.saveOrUpdateAll(arrayList_db);
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
					//显示软件更新列表
					recAppList.clear();
					recAppList.addAll(arrayList);
					// The server returned entries, but none is newer than what is installed, so
					// the no-data screen is shown.
					if (recAppList.size() == 0)
					{
						if (!mContext.isFinishing()) {
							progressActivity.setVisibility(View.VISIBLE);
							plv.setVisibility(View.GONE);
							progressActivity.showError(errorDrawable, "提示", "暂时没有数据", "刷新试试", errorClickListener);
						}
					}
					plv.onRefreshComplete();// 刷新完成
					recAppListAdapter.notifyDataSetChanged();
					// Tells other observers that the update list was reloaded.
					APKUpdateDataChanger.getInstance().notifyDownloadDataChange();
				}else{
					// Nothing came back, so the cache is cleared too; a later dataRefresh then
					// shows nothing stale.
					plv.onLoadMoreComplete();
					plv.onRefreshComplete();// 刷新完成
					isRequesting = false;
					try {
						dbUtils.dropTable(Updatelnfo.class);
					} catch (DbException e) {
						e.printStackTrace();
					}
					if (!mContext.isFinishing()) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable, "提示", "暂时没有数据",  "刷新试试", errorClickListener);
					}
				}
				isRequesting = false;
			}
		}
	}


	/**
	 * The retry button on the error screen triggers a pull refresh, which goes through the same
	 * refresh listener as a manual pull.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {//错误界面刷新请求
			plv.pull2RefreshManually();
		}
	};

}
