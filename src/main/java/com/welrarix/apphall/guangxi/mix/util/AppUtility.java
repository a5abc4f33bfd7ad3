/*
 * Decides, for one app chosen by the user, whether to show its download, install it, offer an
 * update, launch it or fetch it for download, all on behalf of one Activity. runApp first asks the
 * download manager for a record by app id. If there is none, it reads the local InstallInfo and
 * Updatelnfo tables and then prompts about an update, launches the installed app with the
 * logged-in user's credentials, or offers a download. Accepting that download starts
 * RequestAppIntroTask, which fetches the app's details from the server and enqueues the file.
 * installInfo, sweetAlertDialog, isRequesting, moduleId and moduleName are shared by runApp, its
 * dialog callbacks and the task.
 */
package com.welrarix.apphall.guangxi.mix.util;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppRequest;
import com.welrarix.bmdp.domain.app.AppResponse;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.util.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppUtility {

	/**
	 * 异步请求应用简介
	 */
	private RequestAppIntroTask rait;
	/**
	 * 使用一条线程,执行异步操作
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	
	/**
	 * {@link InstallInfo}的引用
	 */
	private InstallInfo installInfo = null;

	/**
	 * 上下文引用
	 */
	private Activity mContext;
	/**
	 * Database handle opened in the constructor with flag 0; runApp reads InstallInfo and
	 * Updatelnfo rows through it by appId.
	 */
	private DbUtils dbUtils;
	/**
	 * Obtained from DownloadService in the constructor; runApp checks it for an existing download,
	 * and every download path enqueues through addNewDownload.
	 */
	private DownloadManager mDownloadManager;
	/**
	 * 用于提示运行应用
	 */
	private SweetAlertDialog sweetAlertDialog;

	/**
	 * 指示是否正在请求应用信息
	 */
	private boolean isRequesting = false;

	// region 构造函数

	public AppUtility(Activity context) {
		this.mContext = context;
		mDownloadManager = DownloadService.getDownloadManager(mContext);
		dbUtils = DownLoadUtil.createDbUtilsForCall(mContext,0);
	}

	// endregion

	// region 成员方法
	private String moduleId="";
	/**
	 * moduleId and moduleName are overwritten on every runApp call and passed to runApkByKeysn
	 * when the app is launched, including from dialog callbacks that fire later.
	 */
	private String moduleName="";
	/**
	 * 运行应用
	 * 
	 * @param appInfo
	 *            应用授权信息
	 */
	public void runApp(final JiaKuanAuthInfo appInfo) {
		
		// An existing download record for the app id takes priority over any installed-app or
		// update check.
		DownloadInfo downloadInfosub;
			downloadInfosub = mDownloadManager.getDownloadInfo(
					appInfo.getAppId());
		moduleName=appInfo.getAppName();
		moduleId=appInfo.getModuleId();
			if (downloadInfosub != null) {
				HttpHandler.State state = downloadInfosub.getState();
				// Any state other than SUCCESS, such as a download still loading or one that
				// failed, opens the download manager screen; a finished download installs the APK
				// from its saved path instead.
				if (state != HttpHandler.State.SUCCESS) {
					Intent intent = new Intent(mContext,
							AppDownManagerFragmentActivity.class);
					mContext.startActivity(intent);
				} else {
					String filePath = downloadInfosub.getFileSavePath();
					Utility.installApk(mContext, filePath);
				}
			} else {
				try {
					// installInfo is a field. On a DbException it is cleared so no earlier
					// record is used.
					installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", appInfo.getAppId()));
				} catch (DbException e) {
					installInfo = null;
					e.printStackTrace();
				}
				// Installed: an update found for this app stops the launch and shows a prompt
				// instead.
				if (installInfo != null) {
					try {
						//检查网络更新
						final Updatelnfo updatelnfosub = dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", appInfo.getAppId()));
					
						// When Utility.isUpdate reports an update, every branch below returns
						// before the launch code; a failed permission check returns without any
						// prompt.
						if(Utility.isUpdate(installInfo, updatelnfosub)){
							if(!Utility.checkPermission(updatelnfosub, mContext)){
								return;
							}
							String updateState = updatelnfosub.getUpdateState();
							// updateState "2" is a forced update: cancelling only closes the
							// dialog, so the app is not launched.
							if(updateState.equals("2")){
								//强制更新
								if (!mContext.isFinishing()) {
									// A local dialog, not the sweetAlertDialog field, so cancel()
									// does not dismiss it.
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
											Toast toast = Toast.makeText(mContext, Constant.PROMPT_UPDATE_CHECK, Toast.LENGTH_LONG);
											toast.show();
											// The current time in milliseconds goes before the
											// file name so each download gets its own path, e.g.
											// download dir + 1234567 + app.apk.
											String target = FileUtitlies
													.getDownloadDir() + System.currentTimeMillis()+updatelnfosub.getFileName();
											// 3、增加控件下载到控件关联表
											try {
												String urlStr = Utility.replaceBlank(Utility.rewriteUrl(mContext,updatelnfosub.getAppDownUrl()));
												mDownloadManager.addNewDownload(urlStr,
														updatelnfosub.getAppId(), updatelnfosub.getFileName(), target,
														true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
														true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
														new DownloadRequestCallBack(),updatelnfosub.getAppName(),updatelnfosub.getAppDownNum(),updatelnfosub.getAppIcoPng(),updatelnfosub.getAppPackageName(),updatelnfosub.getAppTypeName(),updatelnfosub.getAppVersion(),updatelnfosub.getAppVersionCode(),updatelnfosub.getCommentsStore(),updatelnfosub.getKeySn(),updatelnfosub.getGroupId());
											} catch (DbException e) {
												e.printStackTrace();
											}
										}
									});
									sweetAlertDialog.show();
								}
								return;
							}else if(updateState.equals("1")){
								//增量更新
								if (!mContext.isFinishing()) {
									// updateState "1" is an optional update; this dialog goes into
									// the field, where cancel() or a later RequestAppIntroTask may
									// dismiss or replace it.
									sweetAlertDialog = new SweetAlertDialog(mContext);
									sweetAlertDialog.setTitleText("提示");
									sweetAlertDialog.setContentText("是否需要更新?");
									sweetAlertDialog.setCancelText("      否      ");
									sweetAlertDialog.setConfirmText("      是      ");
									sweetAlertDialog.showCancelButton(true);
									sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {

												// Declining the optional update launches the
												// installed version with the same steps as the
												// no-update path below.
												sweetAlertDialog.dismiss();

												// 3、登录应用
												String packageName = installInfo
														.getAppPackagename();
												String mobile = "";
												if (Share.getString("mobile") != null) {
													mobile = Share.getString("mobile");
												}
												// 获取该应用所需要的keySn值
												LoginUserInfo loginUserInfo = (LoginUserInfo) Share
														.getObject(Constant.KEY_USER_INFO);
												// With no AppInfo for installInfo's group id the app
												// is not launched; checkPermission runs with the
												// update record's type name instead.
												AppInfo appInfo = Utility.getUserInfo(loginUserInfo,
														installInfo.getGroupId());
												if (appInfo != null) {
													Utility.runApkByKeysn(mContext, packageName, appInfo.getAppName(), appInfo.getAppUserId(), "", installInfo.getAppId(),
															installInfo.getAppName(), installInfo.getKeySn(), mobile, moduleId,
															moduleName,
															installInfo.getAppVersionName());
												} else {
													Utility.checkPermission(mContext,updatelnfosub.getAppTypeName());
												}
										}
									});
									sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
											Toast toast = Toast.makeText(mContext, Constant.PROMPT_UPDATE_CHECK, Toast.LENGTH_LONG);
											toast.show();
											String target = FileUtitlies
													.getDownloadDir() + System.currentTimeMillis()+updatelnfosub.getFileName();
											// 3、增加控件下载到控件关联表
											try {
												String urlStr = Utility.replaceBlank(Utility.rewriteUrl(mContext,updatelnfosub.getAppDownUrl()));
												mDownloadManager.addNewDownload(urlStr,
														updatelnfosub.getAppId(), updatelnfosub.getFileName(), target,
														true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
														true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
														new DownloadRequestCallBack(),updatelnfosub.getAppName(),updatelnfosub.getAppDownNum(),updatelnfosub.getAppIcoPng(),updatelnfosub.getAppPackageName(),updatelnfosub.getAppTypeName(),updatelnfosub.getAppVersion(),updatelnfosub.getAppVersionCode(),updatelnfosub.getCommentsStore(),updatelnfosub.getKeySn(),updatelnfosub.getGroupId());
											} catch (DbException e) {
												e.printStackTrace();
											}
										}
									});
									sweetAlertDialog.show();
								}
							}
							// Reached for any detected update; an updateState other than "1" or
							// "2" shows nothing and still skips the launch.
							return;
						}
						
					} catch (DbException e) {
						// If reading the update record fails, the error is printed and the app
						// launches as if no update existed.
						e.printStackTrace();
					}
					//无更新
					// 3、登录应用
					String packageName = installInfo.getAppPackagename();
					String mobile = "";
					if (Share.getString("mobile") != null) {
						mobile = Share.getString("mobile");
					}
					// 获取该应用所需要的keySn值
					LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject(Constant.KEY_USER_INFO);
					AppInfo MappInfo = Utility.getUserInfo(loginUserInfo,installInfo.getGroupId());
					// Without a matching AppInfo the app is not launched and checkPermission runs
					// with the installed type name.
					if (MappInfo != null) {
						Utility.runApkByKeysn(mContext, packageName, MappInfo.getAppName(), MappInfo.getAppUserId(), "", installInfo.getAppId(),
								installInfo.getAppName(), installInfo.getKeySn(), mobile, moduleId,
								moduleName,
								installInfo.getAppVersionName());
					} else {
						Utility.checkPermission(mContext,installInfo.getAppTypeName());
					}
				} else {// 未安装

					// Not installed: when the activity is finishing no dialog is shown and nothing
					// happens.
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
								// isRequesting is set in onPreExecute, which executeOnExecutor
								// runs synchronously on this thread, so a second tap cannot start
								// another fetch until the first ends or is cancelled.
								if (!isRequesting) {
									// 执行异步操作
									rait = new RequestAppIntroTask();
									// The executor is static with one thread, so fetches from all
									// AppUtility instances run one at a time.
									rait.executeOnExecutor(exec, new String[] {
											appInfo.getAppId() });
								}
							}
						});
						sweetAlertDialog.show();
					}

				}
			}
	}

	

	// region 其他

	/**
	 * 请求应用简介(异步操作)
	 * 
	 */
	private class RequestAppIntroTask extends
			AsyncTask<String, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the fetch: marks a request as running and shows a
			// progress dialog the user cannot dismiss, stored in the shared field that
			// onPostExecute and cancel() close.
			isRequesting = true;
			// 5: 进度样式
			sweetAlertDialog = new SweetAlertDialog(mContext,
					SweetAlertDialog.PROGRESS_TYPE).setTitleText("准备下载中,请稍后...");
			sweetAlertDialog
					.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.show();
		}

		@Override
		protected CommMsgResponse doInBackground(String... params) {
			// A task cancelled before it starts skips the network call; AsyncTask then calls
			// onCancelled, not onPostExecute.
			if (isCancelled()) {
				return null;
			}

			AppRequest request = new AppRequest();
			// 应用标识
			request.setAppId(params[0]);
			// 应用平台分类1IOS 2ANDROID
			request.setSysType("2");

			// Each failure path fills this fresh response with serviceFlag false and a message, so
			// onPostExecute shows the error dialog.
			CommMsgResponse returnCM = new CommMsgResponse();
			boolean isNetwork = NetworkUtil.isConnectInternet(mContext);
			if (isNetwork) {// 判断网络是否正常
				try {
					ServiceUtils.initClient();
					IAppOperationService service = ServiceUtils.getBO(
							IAppOperationService.class, 300000);
					returnCM = service.getApp(request);
				} catch (UndeclaredThrowableException e) {
					// Remote failures arrive wrapped; the cause's message picks the stored text:
					// the timeout or server-error text is kept as is, and anything else becomes
					// NET_ERR.
					String errorMsg = e.getCause().getMessage();
					if (Constant.CONNETION_TIME_OUT.equals(errorMsg)) {
						returnCM.setServiceFlag(false);
						returnCM.setServiceMessage(Constant.CONNETION_TIME_OUT);
					} else if (Constant.SERVER_ERR.equals(errorMsg)) {
						returnCM.setServiceFlag(false);
						returnCM.setServiceMessage(Constant.SERVER_ERR);
					} else {
						returnCM.setServiceFlag(false);
						returnCM.setServiceMessage(Constant.NET_ERR);
					}
				} catch (Exception e) {
					e.printStackTrace();
					returnCM.setServiceFlag(false);
					returnCM.setServiceMessage(Constant.NET_ERR);
				}
			} else {
				returnCM.setServiceFlag(false);
				returnCM.setServiceMessage("没有网络");
			}
			return returnCM;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// Success needs a non-null result with serviceFlag true; only the first AppResponse in
			// the list is used, and an empty list ends quietly after the progress dialog closes.
			if (result != null && result.isServiceFlag()) {
				isRequesting = false;
				sweetAlertDialog.dismissWithAnimation();
				List<AppResponse> resultData = (ArrayList<AppResponse>) result
						.getDataList();
				if (resultData != null && resultData.size() > 0) {
					AppResponse vo = resultData.get(0);
					// A failed permission check stops before the toast and the download.
					if (!Utility.checkPermission(vo, mContext)) {
						return;
					}
					Toast toast = Toast.makeText(mContext,
							Constant.PROMPT_UPDATE_CHECK, Toast.LENGTH_LONG);
					toast.show();
					String target = FileUtitlies
							.getDownloadDir() + System.currentTimeMillis()+vo.getFileName();
					// 3、增加控件下载到控件关联表
					try {
						String urlStr = Utility.replaceBlank(Utility.rewriteUrl(mContext,vo.getAppDownUrl()));
						// A null or empty download count becomes 0 before parseInt, e.g. "" gives
						// 0 and "15" gives 15; a null commentsStore becomes 0.0.
						mDownloadManager.addNewDownload(urlStr,
								vo.getAppId(), vo.getFileName(), target,
								true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
								true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
								new DownloadRequestCallBack(),vo.getAppName(),Integer.parseInt(vo.getDownloadNum()==null||"".equals(vo.getDownloadNum())?"0":vo.getDownloadNum()),vo.getAppIconPng(),vo.getAppPackageName(),vo.getAppTypeName(),vo.getAppVersionName(),vo.getAppVersionCode(),vo.getCommentsStore()==null?0.0:vo.getCommentsStore().doubleValue(),vo.getIdKey(),vo.getSysId());
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			} else {// 后台线程与服务器连接异常
				// The flag is cleared first so the user can retry; the error dialog is shown only
				// while the activity is not finishing.
				isRequesting = false;
				if (!mContext.isFinishing()) {
					sweetAlertDialog.dismissWithAnimation();
					OpUtil.showErrorDialog(sweetAlertDialog, mContext,
							"应用下载失败!");
				}
			}
		}

		@Override
		protected void onCancelled(CommMsgResponse result) {
			// Clearing the flag lets a later runApp start a new fetch; the progress dialog is
			// closed by cancel(), not here.
			isRequesting = false;
		}
	}

	/**
	 * Cancels a pending or running fetch with interruption and closes its progress dialog here,
	 * while the caller's window still stands; a finished task is left alone.
	 */
	public void cancel() {
		// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so the dialog
		// must be dismissed here.
		if (rait != null && rait.getStatus() != AsyncTask.Status.FINISHED) {
			rait.cancel(true);
			sweetAlertDialog.dismiss();
		}
	}

	// endregion
}
