/*
 * Supplies one page of an app grid and runs what the user taps. The constructor copies at most
 * eight entries from the shared list into this page, and getView binds each one to an icon, a name
 * and a delete badge; an entry with app id "-999" is the add tile. A tap on the add tile opens the
 * add screen with the whole list. A tap on any other tile goes to runApp, which checks the
 * download manager first and then the install and update records in the local database. From there
 * it launches the app, offers an update, installs a finished download, or starts
 * RequestAppIntroTask to fetch a download address. A long press on a custom app asks for
 * confirmation and then runs DelAppTask, which deletes the app on the server, removes it from the
 * cached data and has the HomeFragment rebuild. Both tasks share the isRequesting flag, the
 * progress dialog field and one static single-thread executor, and cancel() stops whichever task
 * is still running.
 */
package com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDownManagerFragmentActivity;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.fragment.HomeFragment;
import com.welrarix.apphall.guangxi.mix.gridforadd.ManagerAppsForAdd;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ConfigFile;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.FileUtitlies;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.apphall.guangxi.mix.util.OpLogs;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppRequest;
import com.welrarix.bmdp.domain.app.AppResponse;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.bmdp.shanxijiakuan.pojo.AddAppUserRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppAdapter extends BaseAdapter {
	
	/**
	 * Page size used by the constructor's slicing: page 2 covers indexes 16 to 23 of the full
	 * list.
	 */
	public static final int APP_PAGE_SIZE = 8 ;
	private DisplayImageOptions  options;
	private PackageManager pm;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DownloadManager mDownloadManager;
	private DbUtils dbUtils;
	/**
	 * Set by runApp's database lookup and read again by the optional-update dialog's cancel
	 * listener, so it holds the record from the most recent runApp call.
	 */
	private InstallInfo  installInfo = null;
	private DelAppTask dat;
	/**
	 * Written by the delete confirm handler before DelAppTask starts; doInBackground sends it and
	 * onPostExecute matches against it, so a later confirm overwrites it.
	 */
	private String delAppId;
	/**
	 * Set true in onPreExecute of either task; while it is true, the confirm handlers start no new
	 * task.
	 */
	private boolean isRequesting = false;
	//app下载
	private RequestAppIntroTask rait;
	//异步任务线程池
	private static ExecutorService exec = Executors.newSingleThreadExecutor() ;
	private Activity mContext;
	/**
	 * Progress dialog of whichever task ran last; runApp's optional-update branch also assigns it,
	 * and that dialog's cancel listener dismisses it through this field.
	 */
	private SweetAlertDialog sweetAlertDialog;
	/**
	 * This page's slice; getCount, getItem and getView index into it, so positions run from 0 to
	 * at most 7.
	 */
	private List<JiaKuanAuthInfo> mList;
	/**
	 * The full list as passed in; the add tile hands it whole to the add screen.
	 */
	private List<JiaKuanAuthInfo> mImages;
	private HomeFragment homeFragment;
	
	public AppAdapter(Activity context, List<JiaKuanAuthInfo> mImages, int page, HomeFragment homeFragment) {
		mContext = context;
		pm = mContext.getPackageManager();
		options = ImagViewUtil.getDispalyImageOptions();
		mList = new ArrayList<JiaKuanAuthInfo>();
		// Local database that holds the InstallInfo and Updatelnfo records runApp queries by app
		// id.
		dbUtils = DownLoadUtil.createDbUtilsForCall(mContext,0);
		mDownloadManager = DownloadService.getDownloadManager(mContext);
		this.mImages = mImages ;
		this.homeFragment = homeFragment ;
		//分页处理，每页8个app
		int i = page*APP_PAGE_SIZE ;
		// Worked example: with 11 items and page 1, i starts at 8 and iEnd is 16, and the loop
		// stops at size 11, giving indexes 8 to 10. A page past the end gives an empty list and
		// getCount returns 0.
		int iEnd = i+APP_PAGE_SIZE ;
		while((i<mImages.size()) && (i<iEnd)){
			mList.add(mImages.get(i));
			i++ ;
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a newly inflated view saves the name's default color list, tagged under the
			// name view's own id.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.app_item, parent, false);
			TextView nameView = (TextView) convertView.findViewById(R.id.tvAppName);
			nameView.setTag(R.id.tvAppName, nameView.getTextColors());
		}
		final JiaKuanAuthInfo appInfo = mList.get(position);
		final ImageView appicon = ((ImageView)convertView.findViewById(R.id.ivAppIcon));
		final TextView appname = ((TextView)convertView.findViewById(R.id.tvAppName));	
		// Restores the saved default color before binding, because a recycled view may still carry
		// the status-2 tint from an earlier row.
		appname.setTextColor((ColorStateList) appname.getTag(R.id.tvAppName));
		RelativeLayout buttom_content = (RelativeLayout)convertView.findViewById(R.id.buttom_content);
		View  left_view = convertView.findViewById(R.id.left_view);
		ImageView del = (ImageView) convertView.findViewById(R.id.del);
		//获取图片
		String url = ConfigFile.getBmdpAppsServerUrl();
		//添加
		if(appInfo.getAppId()!=null&&!"".equals(appInfo.getAppId())&&appInfo.getAppId().equals("-999")){
			appname.setVisibility(View.GONE);
			appicon.setVisibility(View.VISIBLE);
			buttom_content.setVisibility(View.GONE);
			appicon.setImageResource(Integer.parseInt(appInfo.getImgUrl()));
			del.setVisibility(View.GONE);
		}else {
			//显示
			buttom_content.setVisibility(View.VISIBLE);
			appname.setVisibility(View.VISIBLE);
			appicon.setVisibility(View.VISIBLE);
			// isDelete 0 marks a built-in app with no delete badge, and 1 marks a custom app that
			// shows one. Any other value sets neither the text nor the icon, so a recycled row
			// keeps the previous row's content.
			if(appInfo.getIsDelete()==0){
				//非自定义应用
				del.setVisibility(View.GONE);
				appname.setText(appInfo.getAppName());
				// Status 2 only tints the name.
				if (appInfo.getModuleStatus()==2) {
					appname.setTextColor(mContext.getResources().getColor(R.color.app_tab_line));
				}
				// The icon address is the configured server base followed by the entry's relative
				// imgUrl.
				url=url+appInfo.getImgUrl();
				ImageLoader.getInstance().displayImage(url, appicon,options,animateFirstListener);
			}else  if (appInfo.getIsDelete()==1) {
				//自定义应用
				del.setVisibility(View.VISIBLE);
				appname.setText(appInfo.getAppName());
				url=url+appInfo.getImgUrl();
				ImageLoader.getInstance().displayImage(url, appicon,options,animateFirstListener);
			}
		}
			
		// Rebinding replaces both listeners, so each one captures the appInfo of the row currently
		// shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpLogs opLogs = new OpLogs();
				// The operation log is written on every tap, including taps on the add tile.
				opLogs.writeLogs("", "掌上运维平台", appInfo.getModuleName(), mContext,"");//运维平台中运行的应用
				if(appInfo.getAppId()!=null&&!"".equals(appInfo.getAppId())&&appInfo.getAppId().equals("-999")){
					Bundle bundle = new Bundle();
					// The full list is passed, not just this page. The cast throws
					// ClassCastException at runtime if the list's class does not implement
					// Serializable.
					bundle.putSerializable("mImages", (Serializable)mImages);
					Intent rIntent = new Intent(mContext,ManagerAppsForAdd.class);
					rIntent.putExtras(bundle);
					mContext.startActivity(rIntent);
				}else if (appInfo.getIsDelete()==1) {
					//自定义应用跳转
					runApp(appInfo);
				}else if(appInfo.getIsDelete()==0){
					//非自定义应用跳转
					runApp(appInfo);
				}
				
			}
		});
		
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Only custom apps (isDelete 1) can be deleted. Every long press is consumed, so
				// the click does not follow it.
				if(appInfo.getIsDelete()==1){
					SweetAlertDialog exitDialog  = new SweetAlertDialog(mContext);
					exitDialog.setTitleText("提示");
					exitDialog.setCancelable(true);
					exitDialog.setCanceledOnTouchOutside(false);
					exitDialog.setContentText("是否删除添加的应用?");
					exitDialog.setCancelText("     否     ");
					exitDialog.setConfirmText("     是     ");
					//是
					exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismiss(); 
							// The id is stored before the running check, so even when no task
							// starts, delAppId already holds this app.
							delAppId = appInfo.getAppId();
							if (!isRequesting) {
								//调用接口
								dat = new DelAppTask();
								// Queued on the shared single-thread executor, so it waits behind
								// any task already running from any adapter.
								dat.executeOnExecutor(exec);
							}
						}
					});
					exitDialog.show();
					return true;
				}else{
					return true;
				}
			}
		});
		return convertView;
	}
	/**
	 * 停止网络请求
	 */
	public void cancel() {
		//取消应用下载
		if (rait != null && rait.getStatus() != AsyncTask.Status.FINISHED) {
			rait.cancel(true);
		}
		//取消删除应用
		if (dat != null && dat.getStatus() != AsyncTask.Status.FINISHED) {
			dat.cancel(true);
		}
	}
	
	/**
	 * 取文件名中不含目录的部分
	 */
	private static String baseFileName(String fileName) {
		// Example: "/a/b/app.apk" gives "app.apk". A null stays null, and string concatenation in
		// the callers then appends the text "null" to the target path.
		return fileName == null ? null : new File(fileName).getName();
	}
	
	/**
	 * 运行应用，未安装时提示下载
	 */
	public void runApp(final JiaKuanAuthInfo appInfo) {
		DownloadInfo  downloadInfosub = mDownloadManager.getDownloadInfo(appInfo.getAppId());
		if (downloadInfosub==null) {
			try {
				// A database error is treated as not installed, so the user is offered a download
				// instead of a launch.
				installInfo  = (InstallInfo)dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", appInfo.getAppId()));
			} catch (DbException e1) {
				e1.printStackTrace();
				installInfo = null;
			}
			if (installInfo!=null) { //已经安装了
					//判断是否需要更新
					try {
						final Updatelnfo updatelnfosub = (Updatelnfo)dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", appInfo.getAppId()));
						// When Utility.isUpdate reports an update, state "2" forces it: declining
						// only closes the dialog. State "1" makes it optional: declining launches
						// the installed version. Any other state shows nothing, and the return
						// below still skips the launch.
						if (Utility.isUpdate(installInfo,updatelnfosub)) {
							String updateState = updatelnfosub.getUpdateState();
							if (updateState.equals("2")) {
								if (!mContext.isFinishing()) {
									SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
									sweetAlertDialog.setTitleText("强制更新");
									sweetAlertDialog.setContentText("必须更新后才能使用!");
									sweetAlertDialog.setCancelText("      否      ");
									sweetAlertDialog.setConfirmText("      是      ");
									sweetAlertDialog.showCancelButton(true);
									sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
										}
									});
									sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
											Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
											toast.show();
											//应用下载路径
											String target = FileUtitlies.getDownloadDir()+System.currentTimeMillis()+baseFileName(updatelnfosub.getFileName());
											try {
												String urlStr = Utility.replaceBlank(Utility.rewriteUrl(mContext,updatelnfosub.getAppDownUrl()));
												// A DbException from queueing shows a failure toast
												// right after the start toast has already appeared.
												mDownloadManager.addNewDownload(urlStr, 
														updatelnfosub.getAppId(), 
														updatelnfosub.getFileName(), 
														target, true, true, new DownloadRequestCallBack(),
														updatelnfosub.getAppName(),
														updatelnfosub.getAppDownNum(),
														updatelnfosub.getAppIcoPng(),
														updatelnfosub.getAppPackageName(),
														updatelnfosub.getAppTypeName(),
														updatelnfosub.getAppVersion(),
														updatelnfosub.getAppVersionCode(),
							    						updatelnfosub.getCommentsStore(),
							    						updatelnfosub.getKeySn(),
							    						updatelnfosub.getGroupId());
												
											} catch (DbException e) {
												e.printStackTrace();
												Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
											}
										}
									});
									sweetAlertDialog.show();
								}
							}else if (updateState.equals("1")) {
								if (!mContext.isFinishing()) {
									// Unlike the forced branch, this assigns the shared field, and
									// its cancel listener dismisses through that field rather than
									// through sDialog.
									sweetAlertDialog = new SweetAlertDialog(mContext);
									sweetAlertDialog.setTitleText("提示");
									sweetAlertDialog.setContentText("是否需要更新?");
									sweetAlertDialog.setCancelText("      否      ");
									sweetAlertDialog.setConfirmText("      是      ");
									sweetAlertDialog.showCancelButton(true);
									sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
										
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											// Declining the optional update launches the current
											// installed version through the same account lookup as
											// the no-update path below.
											sweetAlertDialog.dismiss();
											//登录接口
											String packageName = installInfo.getAppPackagename();
											String mobile = "";
											if(Share.getString("mobile")!=null){
												mobile = Share.getString("mobile");
											}
											LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");

											// Utility.getUserInfo matches the logged-in user's
											// accounts by the install record's group id; with no
											// match, checkPermission runs instead of a launch.
											AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo,installInfo.getGroupId());
											if (currentAppInfo!=null) {

												Utility.runApkByKeysn(mContext,packageName,currentAppInfo.getAppName(),currentAppInfo.getAppUserId(),"",
														installInfo.getAppId(),installInfo.getAppName(),installInfo.getKeySn(),mobile,installInfo.getAppVersionName());
											}else {
												Utility.checkPermission(mContext,updatelnfosub.getAppTypeName());
											}
										}
									});
									sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
											Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
											toast.show();
											//应用下载路径
											String target = FileUtitlies.getDownloadDir()+System.currentTimeMillis()+baseFileName(updatelnfosub.getFileName());
											try {
												String urlStr = Utility.replaceBlank(Utility.rewriteUrl(mContext,updatelnfosub.getAppDownUrl()));
												mDownloadManager.addNewDownload(urlStr, 
														updatelnfosub.getAppId(), 
														updatelnfosub.getFileName(), 
														target, true, true, new DownloadRequestCallBack(),
														updatelnfosub.getAppName(),
														updatelnfosub.getAppDownNum(),
														updatelnfosub.getAppIcoPng(),
														updatelnfosub.getAppPackageName(),
														updatelnfosub.getAppTypeName(),
														updatelnfosub.getAppVersion(),
														updatelnfosub.getAppVersionCode(),
							    						updatelnfosub.getCommentsStore(),
							    						updatelnfosub.getKeySn(),
							    						updatelnfosub.getGroupId());
												
											} catch (DbException e) {
												e.printStackTrace();
												Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
											}
										}
									});
									sweetAlertDialog.show();
								}
							}
							return;
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
					
					//登录函数
					String packageName = installInfo.getAppPackagename();
					//mobile
					String mobile = "";
					// The mobile number defaults to an empty string when none is stored.
					if(Share.getString("mobile")!=null){
						mobile = Share.getString("mobile");
					}
					LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
					AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo,installInfo.getGroupId());
					if (currentAppInfo!=null) {
						Utility.runApkByKeysn(mContext,packageName,currentAppInfo.getAppName(),currentAppInfo.getAppUserId(),"",
								installInfo.getAppId(),installInfo.getAppName(),installInfo.getKeySn(),mobile,installInfo.getAppVersionName());
					}else {
						Utility.checkPermission(mContext,installInfo.getAppTypeName());
					}
			}else {
				// Skipped when the activity is finishing, since showing a dialog on a dying window
				// fails.
				if (!mContext.isFinishing()) {
					SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
					sweetAlertDialog.setTitleText("提示");
					sweetAlertDialog.setContentText("是否需要下载安装应用?");
					sweetAlertDialog.setCancelText("      否      ");
					sweetAlertDialog.setConfirmText("      是      ");
					sweetAlertDialog.showCancelButton(true);
					sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismiss();
						}
					});
					sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismiss();
							// If a task is already running, confirming starts nothing and the user
							// must tap again later.
							if (!isRequesting) {
								//应用下载操作
								rait = new RequestAppIntroTask(); 
								// The app id is the only parameter; doInBackground reads it as
								// params[0].
								rait.executeOnExecutor(exec, appInfo.getAppId());
							}
						}
					});
					sweetAlertDialog.show();
				}
			}
		}else {//下载管理中检测是否下载
			HttpHandler.State state = downloadInfosub.getState();
			// Any state other than SUCCESS, whether queued, running or failed, sends the user to
			// the download manager. SUCCESS installs the saved file directly.
			if (state!=HttpHandler.State.SUCCESS) {
				//转下载管理界面
				Intent intent = new Intent(mContext, AppDownManagerFragmentActivity.class);
				mContext.startActivity(intent);
			}else {
				String filePath = downloadInfosub.getFileSavePath();
				Utility.installApk(mContext,filePath);
			}
		}
	}
	
	
	/**
	 * 描述：异步获取应用下载路径
	 */
	private class RequestAppIntroTask extends AsyncTask<String, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
			sweetAlertDialog.setTitleText("准备下载中,请稍后...");
			sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.show();
		}
		@Override
		protected CommMsgResponse doInBackground(String... params) {
			CommMsgResponse response = null;
			// Returns null only when the task was cancelled before it started; every other path
			// returns a response object.
			if (isCancelled()) {
				return response;
			}
			AppRequest appRequest=new AppRequest();
			appRequest.setAppId(params[0]);
			appRequest.setSysType("2");
			response = new CommMsgResponse();
			//请求前检查下网络状态
			boolean flag = NetworkUtil.isConnectInternet(mContext);
			if(flag){
				try {
					ServiceUtils.initClient();
					IAppOperationService service1 = ServiceUtils.getBO(IAppOperationService.class,300000);
					response=service1.getApp(appRequest);
				}catch (UndeclaredThrowableException e) {
					String str = e.getCause().getMessage();
					if ("连接超时".equals(str)) {//连接超时
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					}else if ("服务器异常".equals(str)) {
						response.setServiceFlag(false);
						response.setServiceMessage("服务器异常");
					}else{
						//其他情况提示 - 网络异常
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				}catch(Exception e){
					e.printStackTrace();
					response.setServiceFlag(false);
					response.setServiceMessage("网络异常");
				}
			}else{
				//无网络
				response.setServiceFlag(false);
				response.setServiceMessage("没有网络");
			}
			return response ;
			
		}

		@Override
		protected void onPostExecute(CommMsgResponse resultStatus) {
			// On failure, the progress dialog is dismissed and an error dialog is shown, unless
			// the activity is finishing. Otherwise the first AppResponse supplies the download
			// data.
			if ( resultStatus!=null&&(!resultStatus.isServiceFlag())){
				isRequesting = false;
				if(!mContext.isFinishing()){
					sweetAlertDialog.dismissWithAnimation();
					OpUtil.showErrorDialog(sweetAlertDialog, mContext, "应用下载失败!");
				}
			} else {
				// 查询操作成功
				isRequesting = false;
				sweetAlertDialog.dismissWithAnimation();
				// 获取应用下载路径
				List<AppResponse> returnList = (List<AppResponse>) resultStatus
						.getDataList();
				if (returnList != null && returnList.size() > 0) {
					AppResponse appResponse = returnList.get(0);
					// Utility.checkPermission on the response gates the download; when it returns
					// false, nothing more happens here.
					boolean isPermission = Utility.checkPermission(appResponse,mContext);
					if (isPermission) {
						// 开始下载
						Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看",
								Toast.LENGTH_LONG);
						toast.show();
						// 应用下载路径
						String target = FileUtitlies.getDownloadDir()
								+ System.currentTimeMillis()
								+ baseFileName(appResponse.getFileName());
						try {
							String urlStr = Utility.replaceBlank(Utility.rewriteUrl(mContext,appResponse.getAppDownUrl()));
							mDownloadManager.addNewDownload(urlStr,
									appResponse.getAppId(),
									appResponse.getFileName(), target, true,
									true, new DownloadRequestCallBack(),
									appResponse.getAppName(),
									Integer.parseInt(appResponse.getDownloadNum()!=null&&!"".equals(appResponse.getDownloadNum())?appResponse.getDownloadNum():"0"),
									appResponse.getAppIconPng(),
									appResponse.getAppPackageName(),
									appResponse.getAppTypeName(),
									appResponse.getAppVersionName(),
									appResponse.getAppVersionCode(),
									appResponse.getCommentsStore()!=null?appResponse.getCommentsStore():0,
									appResponse.getIdKey(),
									appResponse.getSysId());
						} catch (DbException e) {
							e.printStackTrace();
							Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
						}
					}
				}

			}
		}
	}
	
	/**
	 * 	删除app
	 */
	private class DelAppTask extends AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			// Same busy flag and shared dialog field as the download task, so only one of the two
			// shows progress at a time.
			isRequesting = true;
			sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
			sweetAlertDialog.setTitleText("数据删除中,请稍后...");
			sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.show();
		}
		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			CommMsgResponse response = null;
			if (isCancelled()) {
				return response;
			}
			//删除接口
			AddAppUserRequest request = new AddAppUserRequest();
			request.setOpUserId(Share.getString("userId"));
			request.setOpUserName(Share.getString("userName"));
			request.setPhoneSys("android");
			request.setSysType("2");
			request.setAppId(delAppId);
			request.setParentId("0");
			response = new CommMsgResponse();
			// Same network check and error mapping as the download task: no connectivity skips the
			// service call.
			boolean flag = NetworkUtil.isConnectInternet(mContext);
			if(flag){
				try {
					ServiceUtils.initClient();
					IShanXiMenHuService service1 = ServiceUtils.getBO(IShanXiMenHuService.class, 300000);
					response=service1.deleteAppSoftware(request);
				}catch (UndeclaredThrowableException e) {
					String str = e.getCause().getMessage();
					if (str.equals("连接超时")) {//连接超时
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					}else if (str.equals("服务器异常")) {
						response.setServiceFlag(false);
						response.setServiceMessage("服务器异常");
					}else{
						//其他情况提示 - 网络异常
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				}catch(Exception e){
					e.printStackTrace();
					response.setServiceFlag(false);
					response.setServiceMessage("网络异常");
				}
			}else{
				//无网络
				response.setServiceFlag(false);
				response.setServiceMessage("没有网络");
			}
			return response ;
			
		}

		@Override
		protected void onPostExecute(CommMsgResponse resultStatus) {
			// Failure closes the progress dialog and toasts the message. The "no network" message
			// gets a longer hint to check the network; other messages are shown as they are.
			if ( resultStatus!=null&&(!resultStatus.isServiceFlag())){
				isRequesting = false;
				sweetAlertDialog.dismissWithAnimation();
				sweetAlertDialog.dismiss();
				if(!mContext.isFinishing()){
					if (resultStatus.getServiceMessage().equals("没有网络")) {
						Toast.makeText(mContext, "没有网络,请检查网络后,再试!", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(mContext, resultStatus.getServiceMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// 删除操作成功
				sweetAlertDialog.dismissWithAnimation();
				sweetAlertDialog.dismiss();
				Toast.makeText(mContext, "删除成功!", Toast.LENGTH_SHORT).show();
				//删除缓存中数据
				IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse) Share.getObject("allDatas");
				HashMap<String,List<JiaKuanAuthInfo>> allDatas = (HashMap<String, List<JiaKuanAuthInfo>>) iJiaKuanResponse.getDataMap();
				List<JiaKuanAuthInfo> jiaKuanAuthInfos  =  allDatas.get("list1");
				JiaKuanAuthInfo delJiaKuanAuthInfo = null;
				for (JiaKuanAuthInfo jiaKuanAuthInfo : jiaKuanAuthInfos) {
					if (delAppId.equals(jiaKuanAuthInfo.getAppId())) {
						delJiaKuanAuthInfo = jiaKuanAuthInfo;
					}
				}
				jiaKuanAuthInfos.remove(delJiaKuanAuthInfo);
				Share.putObject("allDatas", iJiaKuanResponse);
				
				//刷新数据
				homeFragment.getmImages().clear();
				homeFragment.loadCenterApps();
				homeFragment.initViews();
				homeFragment.createHAdapte();//创建适配器
				
			}
		}
	}

}
