/*
 * Drives one page of an app grid: up to four app tiles cut from a shared list, each of which can
 * start, update, download, install or remove an app. The constructor cuts the page out of the full
 * list, and getView binds each tile. A tap on a tile either opens the add screen with the full
 * list or calls runApp. A long press on a removable tile asks for confirmation and then starts
 * DelAppTask. runApp checks, in order, the download manager, the local install record and the
 * local update record, then launches the app, offers an update, or starts RequestAppIntroTask to
 * fetch the app's details and queue a download. Both tasks run on one static single-thread
 * executor and share the isRequesting flag and the sweetAlertDialog field. cancel() stops
 * whichever task is still unfinished.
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
import com.welrarix.apphall.guangxi.mix.fragment.HomeFragmentTwo;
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

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance holds one page of tiles. The full list is kept as well, because the add screen
 * needs all of it.
 */
public class AppAdapterTwo extends BaseAdapter {
	/**
	 * Number of tiles per page. The constructor multiplies the page index by this value to find
	 * the first item of its slice.
	 */
	public static final int APP_PAGE_SIZE = 4;
	/**
	 * Full list across all pages. It is handed whole to the add screen, not just this page's
	 * slice.
	 */
	private List<JiaKuanAuthInfo> mImages;
	/**
	 * This page's slice of mImages. getCount, getItem and getView all read this list.
	 */
	private List<JiaKuanAuthInfo> mList;
	private Activity mContext;
	private PackageManager pm;
	private DbUtils dbUtils;

	private DisplayImageOptions options;
	
		
	private DownloadManager mDownloadManager; 
	
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Set to true in each task's onPreExecute and back to false in its onPostExecute. The delete
	 * confirmation and the download confirmation both check it before starting a new task.
	 */
	private boolean isRequesting = false;
	/**
	 * Written by each runApp lookup. The cancel button of the optional-update dialog reads it
	 * later, so it holds the record from the most recent lookup.
	 */
	private InstallInfo installInfo = null;
    private HomeFragmentTwo homeFragment;

	public AppAdapterTwo(Activity context, List<JiaKuanAuthInfo> mImages,
			int page,HomeFragmentTwo homeFragment) {

		mContext = context;

		pm = context.getPackageManager();
		options = ImagViewUtil.getDispalyImageOptions();

		mList = new ArrayList<JiaKuanAuthInfo>();
		dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
		mDownloadManager = DownloadService.getDownloadManager(mContext);
		this.mImages = mImages;
		this.homeFragment=homeFragment;
		// The slice covers indexes st up to ed - 1, clipped to the list's end. For page 2, st is 8
		// and ed is 12; with 10 items, only items 8 and 9 are added. A page past the end gives an
		// empty slice.
		int st = page * APP_PAGE_SIZE;
		int ed = st + APP_PAGE_SIZE;
		for (int i = st; i < mImages.size(); i++) {
			if (i < ed) {
				mList.add(mImages.get(i));
			}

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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.app_item, parent, false);
			TextView nameView = (TextView) convertView.findViewById(R.id.tvAppName);
			// The default text colors are stored on the view under its own id. A recycled view can
			// then get them back after an earlier tile turned its name gray.
			nameView.setTag(R.id.tvAppName, nameView.getTextColors());
		}
		final JiaKuanAuthInfo appInfo = mList.get(position);

		ImageView appicon = (ImageView) convertView
				.findViewById(R.id.ivAppIcon);
		TextView appname = (TextView) convertView.findViewById(R.id.tvAppName);
		// The default colors are restored on every bind, so a color set for one tile does not
		// carry over to the next tile that reuses this view.
		appname.setTextColor((ColorStateList) appname.getTag(R.id.tvAppName));
		RelativeLayout buttom_content = (RelativeLayout) convertView
				.findViewById(R.id.buttom_content);
		convertView.findViewById(R.id.left_view);
		ImageView del = (ImageView) convertView.findViewById(R.id.del);
		// Base server address; the tile's image path is appended to it below.
		String url = ConfigFile.getBmdpAppsServerUrl();

		// Any id other than "-999" counts as a regular tile, including a null or empty id.
		if (appInfo.getAppId() == null || "".equals(appInfo.getAppId())||!appInfo.getAppId().equals("-999")) {
			buttom_content.setVisibility(View.VISIBLE);
			appname.setVisibility(View.VISIBLE);
			appicon.setVisibility(View.VISIBLE);
			// isDelete 0 marks a fixed app. Its name takes the app_tab_line color when
			// moduleStatus is 2.
			if(appInfo.getIsDelete()==0){
				del.setVisibility(View.GONE);
				appname.setText(appInfo.getAppName());
				if (appInfo.getModuleStatus() == 2) {
					appname.setTextColor(mContext.getResources().getColor(
							R.color.app_tab_line));
				}
				
				url += appInfo.getImgUrl();
				ImageLoader.getInstance().displayImage(url, appicon, options,
						animateFirstListener);
			}else if (appInfo.getIsDelete()==1){
				del.setVisibility(View.VISIBLE);
				appname.setText(appInfo.getAppName());
				url += appInfo.getImgUrl();
				ImageLoader.getInstance().displayImage(url, appicon, options,
						animateFirstListener);
			}
		
			
		} else {
			// "-999" is the "add app" tile; its image is a local resource id
			buttom_content.setVisibility(View.GONE);
			appname.setVisibility(View.GONE);
			appicon.setVisibility(View.VISIBLE); 
			appicon.setImageResource(Integer.parseInt(appInfo.getImgUrl()));
			del.setVisibility(View.GONE);
		}
	
		
		
		// Every tap first writes an operation log with the module name. It then opens the add
		// screen for the "-999" tile, or calls runApp for tiles whose isDelete is 0 or 1. Tiles
		// with any other isDelete value do nothing further.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                OpLogs opLogs=new OpLogs();
                opLogs.writeLogs("", "掌上运维平台", appInfo.getModuleName(), mContext, "");
                

                
				if(appInfo.getAppId()!=null&&!"".equals(appInfo.getAppId())&&appInfo.getAppId().equals("-999")){
					
					 Bundle bundle = new Bundle();  
	 
                     // The cast needs the runtime list to be Serializable, such as an ArrayList.
                     // Any other list type throws ClassCastException here.
                     bundle.putSerializable("mImages", (Serializable) mImages);

					Intent intent = new Intent(mContext, ManagerAppsForAdd.class);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
					
				}else if (appInfo.getIsDelete() == 1) {
					runApp(appInfo);
				}else if(appInfo.getIsDelete() == 0){ 
					runApp(appInfo);
				}
			}
		});
		// Only tiles with isDelete 1 react to a long press. Every long press is consumed, so no
		// click follows it.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (appInfo.getIsDelete() == 1) {
					SweetAlertDialog exitDialog=new SweetAlertDialog(mContext);
					
					
					exitDialog.setTitleText("提示");
					exitDialog.setCancelable(true);
					exitDialog.setCanceledOnTouchOutside(false);
					

                         exitDialog.setContentText("是否删除添加的应用?");
                         exitDialog.setCancelText("     否     ");
                         exitDialog.setConfirmText("     是     ");
                         // On confirm, the app id is saved in the delAppId field before the task
                         // starts, because DelAppTask reads that field instead of a parameter. If
                         // a request is already running, the id is still saved but no task starts.
                         exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
					    @Override
					    public void onClick(SweetAlertDialog sDialog) {
						    sDialog.dismiss();
						    delAppId = appInfo.getAppId();
							if (!isRequesting) {
								 dat = new DelAppTask();
								dat.executeOnExecutor(exec);
							}
					    }
                        });
						exitDialog.show();	 
						return true;
				} else {
					return true;
				}
			}
		});
	
		
	
		
		return convertView;
	}
	
	/**
	 * Static, so all adapter instances share it. Download and delete tasks run one at a time, in
	 * the order they were submitted.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	private RequestAppIntroTask rait;
	private DelAppTask dat;
	private String delAppId;
	private SweetAlertDialog sweetAlertDialog;
	/**
	 * Cancels any task that has not finished. Under AsyncTask rules, a cancelled task gets
	 * onCancelled instead of onPostExecute, so no dialog update, download or list refresh follows
	 * it.
	 */
	public void cancel() {
		if (rait != null && rait.getStatus() != (AsyncTask.Status.FINISHED)) {
			rait.cancel(true);
		}
		if (dat != null && dat.getStatus() != (AsyncTask.Status.FINISHED)) {
			dat.cancel(true);
		}
	}
	/**
	 * An existing download record comes first. Otherwise the code looks up the local install
	 * record: an installed app goes through the update check, and a missing one leads to a
	 * download prompt.
	 */
	public void runApp(final JiaKuanAuthInfo appInfo) {
		
		final DownloadInfo downloadInfosub = mDownloadManager.getDownloadInfo(appInfo.getAppId());
		if (downloadInfosub == null) {
			try {
				// A database error is treated the same as a missing record, which leads to the
				// download prompt.
				installInfo = dbUtils.findFirst(Selector.from(
						InstallInfo.class).where("appId", "=", appInfo.getAppId()));
			} catch (DbException e1) {
				e1.printStackTrace();
				installInfo = null;
			}
			
			if (installInfo != null) {
				try {
					final Updatelnfo updatelnfosub = dbUtils.findFirst(Selector.from(
							Updatelnfo.class).where("appId", "=", appInfo.getAppId()));
					// When Utility.isUpdate reports an update, the method always returns after
					// this block. It shows a dialog for state "2" or "1"; for any other state, or
					// while the activity is finishing, it does nothing.
					if (Utility.isUpdate(installInfo, updatelnfosub)) {
						String updateState = updatelnfosub
								.getUpdateState();
						// In state "2", cancel only closes the dialog, so the installed version is
						// never launched from here. The only way forward is to download.
						if (updateState.equals("2")) {
                        	if(!mContext.isFinishing()){
								SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(mContext);
								
								
								sweetAlertDialog.setTitleText("强制更新");
								sweetAlertDialog.setContentText("必须更新后才能使用!");
								sweetAlertDialog.setCancelText("      否      ");
								sweetAlertDialog.setConfirmText("      是      ");
								sweetAlertDialog.showCancelButton(true);
								sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener(){

									@Override
									public void onClick(
											SweetAlertDialog sDialog) {
										sDialog.dismiss();
									}
								});
								sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){

									@Override
									public void onClick(
											SweetAlertDialog sDialog) {
										sDialog.dismiss();
										Toast toast = Toast
												.makeText(
														mContext,
														"开始下载,请到下载管理中查看",
														Toast.LENGTH_LONG);
										toast.show();
		
										// The download target is the download folder, then the
										// current milliseconds, then the file name. Repeated
										// downloads of the same file therefore get different
										// paths; for example, "/d/" with 1234 and "a.apk" gives
										// "/d/1234a.apk".
										String target = FileUtitlies
												.getDownloadDir()
												+ System.currentTimeMillis()
												+ updatelnfosub
														.getFileName();
		
										try {
		
											String urlStr = Utility
													.rewriteUrl(
															mContext,
															updatelnfosub
																	.getAppDownUrl());
											String url = Utility
													.replaceBlank(urlStr);
											mDownloadManager
													.addNewDownload(
															url,
															updatelnfosub
																	.getAppId(),
															updatelnfosub
																	.getFileName(),
															target,
															true,
															true,
															new DownloadRequestCallBack(),
															updatelnfosub
																	.getAppName(),
															updatelnfosub
																	.getAppDownNum(),
															updatelnfosub
																	.getAppIcoPng(),
															updatelnfosub
																	.getAppPackageName(),
															updatelnfosub
																	.getAppTypeName(),
															updatelnfosub
																	.getAppVersion(),
															updatelnfosub
																	.getAppVersionCode(),
															updatelnfosub
																	.getCommentsStore(),
															updatelnfosub
																	.getKeySn(),
															updatelnfosub
																	.getGroupId());
		
										} catch (DbException e) {
											e.printStackTrace();
											// If queueing the download fails with a database
											// error, the user gets a failure toast and nothing
											// else happens.
											Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
										}
									}});
								sweetAlertDialog.show();
						}

						} else if (updateState.equals("1")) {
							if(!mContext.isFinishing()){
							    // This dialog is stored in the shared field rather than a local
							    // variable. Its cancel listener closes it through that field, not
							    // through its parameter.
							    sweetAlertDialog=new SweetAlertDialog(mContext);
                            
                            
                            sweetAlertDialog.setTitleText("提示");
                                sweetAlertDialog.setContentText("是否需要更新?");
                                sweetAlertDialog.setCancelText("      否      ");
                                sweetAlertDialog.setConfirmText("      是      ");
                                sweetAlertDialog.showCancelButton(true);
                                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener(){

								@Override
								public void onClick(
										SweetAlertDialog sDialog) {
									 sweetAlertDialog.dismiss();
										// This repeats the launch steps used when there is no
										// update. It reads the logged-in mobile number, or an
										// empty string if none is stored, and then the cached user
										// info.
										String packageName = installInfo
												.getAppPackagename();
		
										String loginName = "";
										if (Share.getString("mobile") != null) {
											loginName = Share.getString("mobile");
										}
		
										LoginUserInfo loginUserInfo = (LoginUserInfo) Share
												.getObject("userInfos");
										AppInfo currentAppInfo = null;

									
											currentAppInfo = Utility
													.getUserInfo(
															loginUserInfo,
															installInfo
																	.getGroupId());
	
										// If the user has no account for the app's group,
										// checkPermission runs instead of a launch. It uses the
										// type name from the update record.
										if (currentAppInfo != null) {
											Utility.runApkByKeysn(
													mContext,
													packageName,
													currentAppInfo.getAppName(),
													currentAppInfo.getAppUserId(),
													"",
													installInfo.getAppId(),
													installInfo.getAppName(),
													installInfo.getKeySn(),
													loginName,
													installInfo
															.getAppVersionName());

										} else {
											Utility.checkPermission(
													mContext,
													updatelnfosub.getAppTypeName());
										}
								
								
								}});
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){

								@Override
								public void onClick(
										SweetAlertDialog sDialog) {
									sDialog.dismiss();
									Toast toast = Toast.makeText(mContext,
											"开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
									toast.show();
		
									String target = FileUtitlies.getDownloadDir()
											+ System.currentTimeMillis()
											+ updatelnfosub.getFileName();
		
									try {
		
										String urlStr = Utility.rewriteUrl(mContext,
												updatelnfosub.getAppDownUrl());
										String url = Utility.replaceBlank(urlStr);
										mDownloadManager.addNewDownload(url,
												updatelnfosub.getAppId(),
												updatelnfosub.getFileName(), target,
												true, true,
												new DownloadRequestCallBack(),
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
								}});
                                sweetAlertDialog.show();	
                            }}
						return;
					}
				} catch (DbException e1) {
					e1.printStackTrace();
				}

				// No update is pending, so the installed app is launched with the user's account
				// for its group, looked up through the install record's group id.
				String packageName = installInfo.getAppPackagename();

				String loginName = "";
				if (Share.getString("mobile") != null) {
					loginName = Share.getString("mobile");
				}

				LoginUserInfo loginUserInfo = (LoginUserInfo) Share
						.getObject("userInfos");
				AppInfo currentAppInfo = null;

							currentAppInfo = Utility.getUserInfo(
									loginUserInfo,
									installInfo.getGroupId());						
				if (currentAppInfo != null) {
					Utility.runApkByKeysn(mContext, packageName,
							currentAppInfo.getAppName(),
							currentAppInfo.getAppUserId(), "",
							installInfo.getAppId(),
							installInfo.getAppName(),
							installInfo.getKeySn(), loginName,
							installInfo.getAppVersionName());

				} else {
					// No account for the group: checkPermission runs with the install record's
					// type name instead of launching.
					Utility.checkPermission(mContext,
							installInfo.getAppTypeName());
				}
			} else {
				// Not installed and not downloading: the user is asked whether to download. On
				// confirm, RequestAppIntroTask fetches the app's details, unless a request is
				// already running.
				if(!mContext.isFinishing()){
				    SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(mContext);
					
					
					sweetAlertDialog.setTitleText("提示");
                    sweetAlertDialog.setContentText("是否需要下载安装应用?");
                    sweetAlertDialog.setCancelText("      否      ");
                    sweetAlertDialog.setConfirmText("      是      ");
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener(){

				    @Override
				    public void onClick(
						    SweetAlertDialog sDialog) {
					      sDialog.dismiss();
				    }});
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){

				@Override
				public void onClick(
						SweetAlertDialog sDialog) {
					sDialog.dismiss();
					if (!isRequesting) {
						rait = new RequestAppIntroTask();
						rait.executeOnExecutor(exec, appInfo.getAppId());
					}	
				}});
				    sweetAlertDialog.show();
				}
			}
		}else{
			// Any state other than SUCCESS, including a failed download, opens the download
			// manager screen. A finished download installs straight from its saved path.
			HttpHandler.State state = downloadInfosub.getState();
			if (state != HttpHandler.State.SUCCESS) {
				Intent intent = new Intent(mContext,
						AppDownManagerFragmentActivity.class);
				mContext.startActivity(intent);
			} else {
				String filePath = downloadInfosub.getFileSavePath();
				Utility.installApk(mContext, filePath);
			}
		}
	}

	/**
	 * Takes an app id, asks the server for that app's details, and on success checks permission
	 * and queues its download.
	 */
	private class RequestAppIntroTask extends
			AsyncTask<String, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {
			// The flag and the progress dialog are set on the UI thread before the background work
			// begins. The progress dialog cannot be cancelled by the user.
			isRequesting = true;

		   sweetAlertDialog = new SweetAlertDialog(
					    mContext, SweetAlertDialog.PROGRESS_TYPE)
					    .setTitleText("准备下载中,请稍后...");

			sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.show();
			
		}

		@Override
		protected CommMsgResponse doInBackground(String... arg0) {
			// isCancelled is checked only here, so a cancel that arrives after this point still
			// lets the network call run.
			if (isCancelled()) {
				return null;
			}
			AppRequest request = new AppRequest();
			request.setAppId(arg0[0]);
			request.setSysType("2");

			CommMsgResponse rs = new CommMsgResponse();
			// With no connection, no call is made and the response carries a failure flag and
			// message.
			boolean flag = NetworkUtil.isConnectInternet(mContext);
			if (flag) {
				try {
					ServiceUtils.initClient();
					IAppOperationService readService = ServiceUtils
							.getBO(IAppOperationService.class, 300 * 1000);
					rs = readService.getApp(request);
				} catch (UndeclaredThrowableException ex) {
					String msg = String.valueOf(ex.getCause().getMessage());
					if (msg.equals("连接超时")) {
						rs.setServiceFlag(false);
						rs.setServiceMessage("连接超时");
					} else if (msg.equals("服务器异常")) {
						rs.setServiceFlag(false);
						rs.setServiceMessage("服务器异常");
					} else {
						rs.setServiceFlag(false);
						rs.setServiceMessage("网络异常");
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					rs.setServiceFlag(false);
					rs.setServiceMessage("网络异常");
				}
			} else {
				rs.setServiceFlag(false);
				rs.setServiceMessage("没有网络");

			}
			return rs;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {

			// On failure, the progress dialog is replaced by an error dialog, unless the activity
			// is finishing.
			if (result!=null&&!result.isServiceFlag()) {
				isRequesting = false;
				if(!mContext.isFinishing()){
					sweetAlertDialog.dismissWithAnimation();
					OpUtil.showErrorDialog(sweetAlertDialog, mContext, "应用下载失败!");
				}

			} else {
				isRequesting = false;
				sweetAlertDialog.dismissWithAnimation();
				// On success, only the first returned app is used. An empty or null list ends the
				// task quietly.
				List<AppResponse> returnList = (ArrayList<AppResponse>) result
						.getDataList();
				if (returnList != null && returnList.size() > 0) {

					AppResponse response = returnList.get(0);
					// The download is queued only if Utility.checkPermission accepts the response.
					if (Utility.checkPermission(response, mContext)) {

						Toast toast = Toast.makeText(mContext,
								"开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
						toast.show();

						String target = FileUtitlies.getDownloadDir()
								+ System.currentTimeMillis()
								+ response.getFileName();

						try {

							String urlStr = Utility.rewriteUrl(mContext,
									response.getAppDownUrl());
							String url = Utility.replaceBlank(urlStr);
							mDownloadManager.addNewDownload(url,
									response.getAppId(), response.getFileName(),
									target, true, true,
									new DownloadRequestCallBack(),
									response.getAppName(),
									Integer.parseInt((response.getDownloadNum() == null || ""
											.equals(response.getDownloadNum())) ? "0"
											: response.getDownloadNum()),
									response.getAppIconPng(),
									response.getAppPackageName(),
									response.getAppTypeName(),
									response.getAppVersionName(),
									response.getAppVersionCode(),
								 response.getCommentsStore()==null?0:response.getCommentsStore(),
									response.getIdKey(), response.getSysId());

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
	 * Deletes the app whose id is in delAppId from the user's added apps on the server, then
	 * updates the local cache and the home screen.
	 */
	private class DelAppTask extends AsyncTask<Void, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;

		   sweetAlertDialog = new SweetAlertDialog(
					mContext, SweetAlertDialog.PROGRESS_TYPE)
					.setTitleText("数据删除中,请稍后...");

			sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.show();
			
		}

		@Override
		protected CommMsgResponse doInBackground(Void... arg0) {
			if (isCancelled()) {
				return null;
			}
			AddAppUserRequest request = new AddAppUserRequest();
			// The request is built from the stored user id and user name, the app id saved by the
			// long-press confirmation, and a parent id of "0".
			request.setOpUserId(Share.getString("userId"));
			request.setOpUserName(Share.getString("userName"));
			request.setPhoneSys("android");
			request.setSysType("2");
			request.setAppId(delAppId);
			request.setParentId("0");

			CommMsgResponse rs = new CommMsgResponse();
			boolean flag = NetworkUtil.isConnectInternet(mContext);
			if (flag) {
				try {
					ServiceUtils.initClient();
					IShanXiMenHuService readService = ServiceUtils
							.getBO(IShanXiMenHuService.class, 300 * 1000);

					rs = (CommMsgResponse) readService.deleteAppSoftware(request);
				} catch (UndeclaredThrowableException ex) {
					String msg = String.valueOf(ex.getCause().getMessage());
					if (msg.equals("连接超时")) {
						rs.setServiceFlag(false);
						rs.setServiceMessage("连接超时");
					} else if (msg.equals("服务器异常")) {
						rs.setServiceFlag(false);
						rs.setServiceMessage("服务器异常");
					} else {
						rs.setServiceFlag(false);
						rs.setServiceMessage("网络异常");
					}

				} catch (Exception ex) {
					ex.printStackTrace();
					rs.setServiceFlag(false);
					rs.setServiceMessage("网络异常");
				}
			} else {
				rs.setServiceFlag(false);
				rs.setServiceMessage("没有网络");

			}
			return rs;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {

			// On failure, the "没有网络" message becomes a longer toast asking the user to check the
			// network. Any other message is shown as received. Toasts are skipped if the activity
			// is finishing.
			if (result!=null&&!result.isServiceFlag()) {
				isRequesting = false;
				sweetAlertDialog.dismissWithAnimation();
				sweetAlertDialog.dismiss();
				if(!mContext.isFinishing()){
				if(result.getServiceMessage().equals("没有网络")){
					Toast.makeText(mContext, "没有网络,请检查网络后,再试!", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(mContext, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
				}}

			} else {
				sweetAlertDialog.dismissWithAnimation();
				sweetAlertDialog.dismiss();
				Toast.makeText(mContext, "删除成功!", Toast.LENGTH_SHORT).show();
               
				
				// On success, the deleted app is removed from the "list1" entry of the cached
				// "allDatas" response, which is then stored again.
				IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse)Share.getObject("allDatas");
				List<JiaKuanAuthInfo> jiaKuanAuthInfos = (List<JiaKuanAuthInfo>) ((HashMap<String, Object>)iJiaKuanResponse.getDataMap()).get("list1");
				JiaKuanAuthInfo jiaKuanAuthInfo = null;
				// The loop does not stop early, so the last entry with a matching id is the one
				// removed. If nothing matches, remove receives null.
				for(JiaKuanAuthInfo appJiaki : jiaKuanAuthInfos){
					if(delAppId.equals(appJiaki.getAppId())){
						jiaKuanAuthInfo= appJiaki;
					}
				}
				jiaKuanAuthInfos.remove(jiaKuanAuthInfo);
				Share.putObject("allDatas", iJiaKuanResponse);
				// The fragment's image list is cleared first. Then its load, view-setup and
				// adapter-creation methods run in that order.
				homeFragment.getmImages().clear();
				homeFragment.loadCenterApps();
				homeFragment.initViews();
			    homeFragment.createHAdapte();
			}
		}
	}
}
