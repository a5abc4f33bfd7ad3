/*
 * Binds a list of module entries to grid cells showing an icon, a name and a badge, and turns a
 * tap on an active entry into navigation. Cells for a known module id open a screen directly;
 * every other active entry goes through runApp. runApp checks the download manager, the install
 * database and the update database in turn, then launches, installs, offers an update or offers a
 * download. A fresh download first fetches app details through RequestAppIntroTask before the
 * download is queued. runApp sets installInfo, moduleId and moduleName before building the dialogs
 * that read them, and the task uses sweetAlertDialog and isRequesting across its callbacks.
 */
package com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.welrarix.apphall.guangxi.mix.bulletin.activity.SubjectListActivity;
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
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.start.activity.Start;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.util.bdageview.Badge;
import com.welrarix.util.bdageview.QBadgeView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.subject.BusinessNewActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.DWViewActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.NetWorkActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.ResourceActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppFourAdapter extends BaseAdapter
{

	public static final int APP_PAGE_SIZE = 4;

	/**
	 * View holder stored as the tag of each inflated cell, so recycled cells skip findViewById.
	 * defaultColor keeps the layout's original name color, so a recycled cell can be reset after
	 * showing a status-2 entry.
	 */
	class Holder
	{
		ImageView appicon;
		TextView appname;
		Badge badge;
		ColorStateList defaultColor;
	}

	private PackageManager pm;

	private DisplayImageOptions options;

	private Activity mContext;

	/**
	 * Backing list passed in by the caller and used as is; count, items and click handling all
	 * read it by position.
	 */
	private List<JiaKuanAuthInfo> mList;

	private RequestAppIntroTask rait;

	/**
	 * Static single-thread executor shared by every adapter instance, so app-detail requests from
	 * any grid run one after another, never in parallel.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	/**
	 * Holds the current dialog: the progress dialog between onPreExecute and onPostExecute, or the
	 * optional-update prompt built in runApp, whose cancel button dismisses it through this field.
	 */
	private SweetAlertDialog sweetAlertDialog;

	/**
	 * True from onPreExecute until onPostExecute runs. The download confirm button checks it so a
	 * second detail request is not started while one is pending. It is read and written from
	 * main-thread callbacks and click listeners.
	 */
	private boolean isRequesting = false;
    
	/**
	 * Install record for the app last handled by runApp when that app had no download entry; null
	 * means the database had no record or the lookup failed.
	 */
	private InstallInfo installInfo = null;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DbUtils dbUtils;
	private DownloadManager mDownloadManager;
	
	
	/**
	 * Set by runApp and passed to Utility.runApkByKeysn when an installed app is launched.
	 */
	private String moduleId = "";
	private String moduleName= "";

	public AppFourAdapter(Activity context, List<JiaKuanAuthInfo> mImages)
	{
		mContext = context;
		pm = context.getPackageManager();
		options = ImagViewUtil.getDispalyImageOptions();
		mList = mImages;
		// Database handle used to look up InstallInfo and Updatelnfo rows by appId; the download
		// manager below is used by runApp and by the task to read and queue downloads.
		dbUtils=DownLoadUtil.createDbUtilsForCall(mContext, 0);
		mDownloadManager = DownloadService.getDownloadManager(mContext);
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Reuses the cell's Holder when convertView is recycled, otherwise inflates and prepares one.
	 * It then sets the name, the name color by module status, the icon, and a new click listener
	 * bound to this position's entry, which replaces the listener left from the cell's previous
	 * position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		final JiaKuanAuthInfo appInfo = mList.get(position);

		Holder holder ;
	    
		if (convertView == null)
		{
			holder=new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.app_fouritem, parent, false);
			holder.appicon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
			holder.appname = (TextView) convertView.findViewById(R.id.tvAppName);
			// Captured only at inflate time, before any color change, so it is the layout's own
			// color.
			holder.defaultColor = holder.appname.getTextColors();
			// The badge is created once per inflated cell and bound to the bubbling view; recycled
			// cells keep it.
			holder.badge = new QBadgeView(mContext).bindTarget(convertView.findViewById(R.id.bubbling));
			holder.badge.setBadgeTextSize(6, true).setShowShadow(false).setBadgeGravity(Gravity.END | Gravity.TOP);
			convertView.setTag(holder);
		}else{
			 holder = (Holder)convertView.getTag();
		}

		holder.appname.setText(appInfo.getAppName());

		

		// Status 2 entries get the app_tab_line color; any other status restores the saved
		// default, needed because a recycled cell may still carry the status-2 color.
		if (appInfo.getModuleStatus() == 2)
		{
			holder.appname.setTextColor(mContext.getResources().getColor(R.color.app_tab_line));
		}
		else
		{
			holder.appname.setTextColor(holder.defaultColor);
		}

		// Plain string concatenation of the configured server base and the entry's relative image
		// path; no separator is added between them.
		String url = ConfigFile.getBmdpAppsServerUrl();
		url += appInfo.getImgUrl();

		ImageLoader.getInstance().displayImage(url, holder.appicon, options, animateFirstListener);

		convertView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Every tap is logged with the app name, whatever the status; only status 1
				// entries go on to open anything.
				OpLogs opLogs = new OpLogs();
				opLogs.writeLogs("", appInfo.getAppName(), appInfo.getAppName(), mContext, "");

				if (appInfo.getModuleStatus() == 1)
				{
					// The module id must be non-null here, since equals is called on it directly.
					// Module 510 opens the subject list with an empty bundle.
					if(appInfo.getModuleId().equals("510")){
						Bundle bundle = new Bundle();
						Intent intent = new Intent(mContext,SubjectListActivity.class);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}else if(appInfo.getModuleId().equals("508")){
						
					}else
					{
						// The object cached under allDatas supplies the operator user id put into
						// every Start and subject-screen intent below; it is assumed to be
						// present.
						IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse)Share.getObject("allDatas");
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// Modules 201 to 306 all open Start and differ only in the index extra;
						// for example, module 301 sends index "1" and module 305 sends index "8".
						if (appInfo.getModuleId().equals("201"))
						{
							intent.setClass(mContext,Start.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "3");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId().equals("202"))
						{
							intent.setClass(mContext,Start.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "6");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId().equals("301"))
						{
							intent.setClass(mContext,Start.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "1");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId().equals("302"))
						{
							intent.setClass(mContext,Start.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "2");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId().equals("303"))
						{
							intent.setClass(mContext,Start.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "5");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId().equals("304"))
						{
							intent.setClass(mContext,Start.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "4");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId().equals("305"))
						{
							intent.setClass(mContext,Start.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "8");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId().equals("306"))
						{
							intent.setClass(mContext,Start.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "7");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("205"))
						{
							intent.setClass(mContext,BusinessNewActivity.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "7");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("206"))
						{
							intent.setClass(mContext,NetWorkActivity.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "7");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("207"))
						{
							intent.setClass(mContext,ResourceActivity.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "7");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("208"))
						{
							intent.setClass(mContext,DWViewActivity.class);
							bundle.putString("userid", iJiaKuanResponse.getOpUserId());
						    bundle.putString("index", "7");
						    intent.putExtras(bundle);
							mContext.startActivity(intent);
						}else
						{
							// Any other active module is treated as an external app and resolved
							// by runApp.
							runApp(appInfo);
						}

					}

				}
			}
		});
		return convertView;
	}

	/**
	 * Strips directories from a server file name, e.g. "x/y/app.apk" becomes "app.apk"; null stays
	 * null. The result ends each download target path built below.
	 */
	private static String baseFileName(String fileName)
	{
		return fileName == null ? null : new File(fileName).getName();
	}

	/**
	 * Decides what a tap on an external app does. A download in progress opens the download list,
	 * and a finished download installs its file. An installed app is updated or launched, and an
	 * unknown app is offered for download.
	 */
	public void runApp(JiaKuanAuthInfo appInfo)
	{
		// A download-manager entry takes priority over any install record, so an app queued for
		// download is never launched from here.
		DownloadInfo downloadInfosub = mDownloadManager.getDownloadInfo(appInfo.getAppId());
		
		moduleName = appInfo.getAppName();
		// App 2761 uses its module id as moduleId; every other app uses its group id.
		if(appInfo.getAppId().equals("2761")){
			moduleId = appInfo.getModuleId();
		}else{
			moduleId = appInfo.getGroupId();
		}
		

		if (downloadInfosub == null)
		{
			try
			{
				 // A DbException is handled as if no install record existed, which leads to the
				 // download prompt.
				 installInfo = dbUtils.findFirst(
						Selector.from(InstallInfo.class).where("appId", "=", appInfo.getAppId()));
			}
			catch (DbException e)
			{
				e.printStackTrace();
				installInfo = null;
			}
			if (installInfo != null)
			{
				try
				{
					final Updatelnfo updatelnfosub =
							(Updatelnfo) dbUtils.findFirst(
									Selector.from(Updatelnfo.class).where("appId", "=", appInfo.getAppId()));

					// When an update is due, the method returns after this block in every case.
					// The app is then not launched directly, even if the permission check fails or
					// updateState is neither "1" nor "2".
					if (Utility.isUpdate(installInfo, updatelnfosub))
					{// 判断是否需要升级
					   if(Utility.checkPermission(updatelnfosub, mContext)){
						String updateState = updatelnfosub.getUpdateState();
						// State "2" offers only update or dismiss, so cancelling leaves the app
						// unopened; state "1" lets the user skip the update and launch the
						// installed version.
						if (updateState.equals("2"))
						{
							// Dialogs are built and shown only while the activity is not
							// finishing.
							if (!mContext.isFinishing())
							{
								SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
								sweetAlertDialog.setTitleText("强制更新");
								sweetAlertDialog.setContentText("必须更新后才能使用!");
								sweetAlertDialog.setCancelText("      否      ");
								sweetAlertDialog.setConfirmText("      是      ");
								sweetAlertDialog.showCancelButton(true);
								final Updatelnfo updatelnfosub2 = updatelnfosub;
								sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
								{
									@Override
									public void onClick(SweetAlertDialog sDialog)
									{
										sDialog.dismiss();
									}
								});
								sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
								{
									@Override
									public void onClick(SweetAlertDialog sDialog)
									{
										sDialog.dismiss();
										Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
										toast.show();
										// The target path is the download dir, the current time in
										// milliseconds and the base file name. For example, millis
										// 123 and file name "d/app.apk" give dir + "123app.apk",
										// so repeated downloads of the same file get different
										// paths.
										String target =
												FileUtitlies.getDownloadDir() + System.currentTimeMillis()
														+ baseFileName(updatelnfosub2.getFileName());
										try
										{
											String urlStr = Utility.rewriteUrl(mContext, updatelnfosub2.getAppDownUrl());
											urlStr = Utility.replaceBlank(urlStr);
											mDownloadManager.addNewDownload(
													urlStr,
													updatelnfosub2.getAppId(),
													updatelnfosub2.getFileName(),
													target,
													true, // 如果目标文件存在，继续下载？
													true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名？
													new DownloadRequestCallBack(), updatelnfosub2.getAppName(),
													updatelnfosub2.getAppDownNum(),
													updatelnfosub2.getAppIcoPng(),
													updatelnfosub2.getAppPackageName(),
													updatelnfosub2.getAppTypeName(),
													updatelnfosub2.getAppVersion(),
													updatelnfosub2.getAppVersionCode(),
													updatelnfosub2.getCommentsStore(),
													updatelnfosub2.getKeySn(),updatelnfosub2.getGroupId());
										}
										catch (DbException e)
										{
											e.printStackTrace();
											Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
										}
									}
								});
								sweetAlertDialog.show();
							}
						}
						else if (updateState.equals("1"))
						{
							if (!mContext.isFinishing())
							{
								// Stored in the shared field rather than a local, because the
								// cancel listener below dismisses it through that field.
								sweetAlertDialog = new SweetAlertDialog(mContext);
								sweetAlertDialog.setTitleText("提示");
								sweetAlertDialog.setContentText("是否需要更新?");
								sweetAlertDialog.setCancelText("      否      ");
								sweetAlertDialog.setConfirmText("      是      ");
								sweetAlertDialog.showCancelButton(true);
								final Updatelnfo updatelnfosub2 = updatelnfosub;
								sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
								{
									@Override
									public void onClick(SweetAlertDialog sDialog)
									{
										sweetAlertDialog.dismiss();

										// Cancelling the optional update launches the installed
										// version, using installInfo as it stands when the button
										// is pressed.
										String packageName = installInfo.getAppPackagename();
										String mobile;
										// Phone number from shared storage, or an empty string
										// when none is stored.
										if (Share.getString("mobile") != null)
										{
											mobile = Share.getString("mobile");
										}
										else
										{
											mobile = "";
										}
										LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
										// The login info's entry for this app's group supplies the
										// user name and user id for the launch. With no entry, the
										// permission helper is called with the app type name
										// instead of launching.
										AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo,installInfo.getGroupId());
										if (currentAppInfo != null)
										{
											Utility.runApkByKeysn(mContext, packageName, currentAppInfo.getAppName(),
													currentAppInfo.getAppUserId(), "", installInfo.getAppId(), installInfo.getAppName(),
													installInfo.getKeySn(), mobile,moduleId,moduleName,installInfo.getAppVersionName());            
										}
										else
										{
											Utility.checkPermission(mContext, updatelnfosub2.getAppTypeName());
										}

									}
								});
								sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
								{
									@Override
									public void onClick(SweetAlertDialog sDialog)
									{
										sDialog.dismiss();
										Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
										toast.show();
										String target =
												FileUtitlies.getDownloadDir() + System.currentTimeMillis()
														+ baseFileName(updatelnfosub2.getFileName());
										try
										{
											String urlStr = Utility.rewriteUrl(mContext, updatelnfosub2.getAppDownUrl());
											urlStr = Utility.replaceBlank(urlStr);
											mDownloadManager.addNewDownload(
													urlStr,
													updatelnfosub2.getAppId(),
													updatelnfosub2.getFileName(),
													target,
													true, // 如果目标文件存在，继续下载？
													true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名？
													new DownloadRequestCallBack(), updatelnfosub2.getAppName(),
													updatelnfosub2.getAppDownNum(),
													updatelnfosub2.getAppIcoPng(),
													updatelnfosub2.getAppPackageName(),
													updatelnfosub2.getAppTypeName(),
													updatelnfosub2.getAppVersion(),
													updatelnfosub2.getAppVersionCode(),
													updatelnfosub2.getCommentsStore(),
													updatelnfosub2.getKeySn(),updatelnfosub2.getGroupId());
										}
										catch (DbException e)
										{
											e.printStackTrace();
											Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
										}
									}
								});
								sweetAlertDialog.show();
							}
						}
					   }
					   return;
					}
				}
				catch (DbException e)
				{
					// If reading the update record fails, control falls through and launches the
					// installed app as if no update were due.
					e.printStackTrace();
				}

				// 直接打开目标程序
				String packageName = installInfo.getAppPackagename();
				String mobile;
				if (Share.getString("mobile") != null)
				{
					mobile = Share.getString("mobile");
				}
				else
				{
					mobile = "";
				}
				// Same launch steps as the skipped-update case above, here taken when no update is
				// due or the update lookup failed.
				LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
				AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo,installInfo.getGroupId());
				if (currentAppInfo != null)
				{
					Utility.runApkByKeysn(mContext, packageName, currentAppInfo.getAppName(),
							currentAppInfo.getAppUserId(), "", installInfo.getAppId(), installInfo.getAppName(),
							installInfo.getKeySn(), mobile, moduleId,moduleName,installInfo.getAppVersionName());
				}
				else
				{
					Utility.checkPermission(mContext, installInfo.getAppTypeName());
				}
			}
			else
			{
				// Not installed and not downloading: the user is asked first, and the task then
				// fetches the details the download needs.
				if (!mContext.isFinishing())
				{
					final JiaKuanAuthInfo appInfoFinal = appInfo;
					SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
					sweetAlertDialog.setTitleText("提示");
					sweetAlertDialog.setContentText("是否需要下载安装应用?");
					sweetAlertDialog.setCancelText("      否      ");
					sweetAlertDialog.setConfirmText("      是      ");
					sweetAlertDialog.showCancelButton(true);
					sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
					{
						@Override
						public void onClick(SweetAlertDialog sDialog)
						{
							sDialog.dismiss();

						}
					});
					sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
					{
						@Override
						public void onClick(SweetAlertDialog sDialog)
						{
							sDialog.dismiss();
							// Skipped while a detail request is still pending, so repeated
							// confirms do not queue duplicate requests on the executor.
							if (!isRequesting)
							{
								
								rait = new RequestAppIntroTask();
								// Runs on the shared single-thread executor with the app id as its
								// only parameter.
								rait.executeOnExecutor(exec, new String[]
								{ appInfoFinal.getAppId() });
							}
						}
					});
					sweetAlertDialog.show();
				}
			}
		}
		else
		{
			// A download entry in any state other than SUCCESS sends the user to the download
			// manager screen; a finished one installs the saved file directly.
			HttpHandler.State state1 = downloadInfosub.getState();

			if (state1 != HttpHandler.State.SUCCESS)
			{
				Intent intent = new Intent(mContext, AppDownManagerFragmentActivity.class);
				mContext.startActivity(intent);
			}
			else
			{
				String filePath = downloadInfosub.getFileSavePath();
				Utility.installApk(mContext, filePath);
			}

		}
	}

	/**
	 * Fetches one app's download details on the shared executor and, on success, queues the
	 * download. The progress dialog, error handling and isRequesting are managed on the main
	 * thread in onPreExecute and onPostExecute.
	 */
	private class RequestAppIntroTask extends AsyncTask<String, Void, CommMsgResponse>
	{
		@Override
		protected void onPreExecute()
		{
			// Set before the background work starts, which closes the window in which a second
			// confirm could start another request.
			isRequesting = true;
			sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
			sweetAlertDialog.setTitleText("准备下载中,请稍后...");
			// Non-cancelable, so the user cannot dismiss it while the request runs; onPostExecute
			// closes it.
			sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.show();
		}

		@Override
		protected CommMsgResponse doInBackground(String... params)
		{
			// Null is returned only when the task was cancelled before this point; every other
			// path returns a response object.
			if (isCancelled())
			{
				return null;
			}

			AppRequest request = new AppRequest();
			request.setAppId(params[0]);
			request.setSysType("2");

			// Starts as an empty response, so each failure branch below can mark it with
			// serviceFlag false and a message instead of returning null.
			CommMsgResponse response = new CommMsgResponse();

			// With no connection the service is not called at all.
			boolean islink = NetworkUtil.isConnectInternet(mContext);
			if (islink)
			{
				try
				{
					ServiceUtils.initClient();
					// The client is initialised on every call, just before the remote service
					// proxy is obtained with a timeout value of 300000.
					IAppOperationService SchemeBO =
							ServiceUtils.getBO(IAppOperationService.class, 300000);
					response = SchemeBO.getApp(request);
				}
				catch (UndeclaredThrowableException ute)
				{
					// Remote failures arrive wrapped. The cause message is kept when it matches
					// one of the two known messages, and anything else gets the same fallback
					// message as the general catch below.
					String stes = ute.getCause().getMessage();
					if ("连接超时".equals(stes))
					{
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					}
					else if ("服务器异常".equals(stes))
					{
						response.setServiceFlag(false);
						response.setServiceMessage("服务器异常");
					}
					else
					{
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					response.setServiceFlag(false);
					response.setServiceMessage("网络异常");
				}
			}
			else
			{
				response.setServiceFlag(false);
				response.setServiceMessage("没有网络");
			}

			return response;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result)
		{
			// A failed response closes the progress dialog and shows the error dialog, unless the
			// activity is finishing. isRequesting is reset on both branches, so a later confirm
			// can start a new request.
			if ((result != null) && !result.isServiceFlag())
			{
				isRequesting = false;
				if (!mContext.isFinishing())
				{
					sweetAlertDialog.dismissWithAnimation();
					OpUtil.showErrorDialog(sweetAlertDialog, mContext, "应用下载失败!");
				}
			}
			else
			{
				isRequesting = false;
				sweetAlertDialog.dismissWithAnimation();
				// Only the first AppResponse in the data list is used; a null or empty list ends
				// the task with no download and no message.
				List<AppResponse> returnList = (ArrayList<AppResponse>) result.getDataList();
				if ((returnList != null) && (returnList.size() > 0))
				{
					AppResponse appLoadResponse = returnList.get(0);

					// Permission is checked against the fetched details before anything is queued.
					if (Utility.checkPermission(appLoadResponse, mContext))
					{
						Toast toast =
								Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
						toast.show();
						String target =
								FileUtitlies.getDownloadDir() + System.currentTimeMillis()
										+ baseFileName(appLoadResponse.getFileName());
						try
						{
							String urlStr = Utility.rewriteUrl(mContext, appLoadResponse.getAppDownUrl());
							urlStr = Utility.replaceBlank(urlStr);
							// A null or empty download count is sent as 0 and otherwise parsed,
							// e.g. "15" becomes 15, and a null comments score becomes 0. The id
							// key and sys id go in the last two positions, where the update path
							// passes the key sn and group id.
							mDownloadManager.addNewDownload(
									urlStr,
									appLoadResponse.getAppId(),
									appLoadResponse.getFileName(),
									target,
									true, // 如果目标文件存在，继续下载？
									true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名？
									new DownloadRequestCallBack(),
									appLoadResponse.getAppName(),
									Integer.parseInt((appLoadResponse.getDownloadNum() == null || "".equals(appLoadResponse
											.getDownloadNum()) ? "0" : appLoadResponse
											.getDownloadNum())),
									appLoadResponse.getAppIconPng(),
									appLoadResponse.getAppPackageName(),
									appLoadResponse.getAppTypeName(),
									appLoadResponse.getAppVersionName(),
									appLoadResponse.getAppVersionCode(),
									appLoadResponse.getCommentsStore() == null ? 0 : appLoadResponse
											.getCommentsStore().doubleValue(),appLoadResponse.getIdKey(),appLoadResponse.getSysId());
						}
						catch (DbException e)
						{
							e.printStackTrace();
							Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
	}
}
