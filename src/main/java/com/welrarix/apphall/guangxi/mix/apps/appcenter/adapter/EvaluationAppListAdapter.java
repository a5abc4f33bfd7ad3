/*
 * Binds a list of recommended apps to rows with an icon, name, rating, size and one action button,
 * and drives that button through download, pause, resume, update, install and launch. Each getView
 * call asks the shared DownloadManager whether the app has a download task. If it has, the
 * HolderView draws the task's state and progress. If not, refh checks the local install and update
 * tables to label the row. The click handler repeats the same lookups at click time, so it acts on
 * the current state rather than the state the row was drawn with, and it calls
 * notifyDataSetChanged after each download action so rows are redrawn.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.BaseDownloadHolder;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.commonui.numberprogressbar.view.NumberProgressBar;
import com.welrarix.commonutil.network.NetworkUtil;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class EvaluationAppListAdapter extends BaseAdapter {
	/**
	 * Shared download registry, looked up by app id both when binding a row and when its button is
	 * clicked.
	 */
	private DownloadManager mDownloadManager;
	private Activity mContext;
	private LayoutInflater mInflater;
	/**
	 * Backing list held by reference, not copied; getCount, getItem and getView all index into it
	 * directly.
	 */
	private List<PageAppResponse> mRecAppList;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Local database holding the InstallInfo and Updatelnfo records that decide whether a row
	 * shows installed, update or not-installed.
	 */
	private DbUtils dbUtils;
	private DisplayImageOptions options;
	public EvaluationAppListAdapter(Activity context,
			DownloadManager downloadManager, LayoutInflater inflater,
			List<PageAppResponse> mRecAppList) {
		super();
		this.mContext = context;
		this.mDownloadManager = downloadManager;
		this.mInflater = inflater;
		this.mRecAppList = mRecAppList;
		// Opened once per adapter and reused for every row lookup and click.
		this.dbUtils = DownLoadUtil.createDbUtilsForCall(context, 0);
		this.options = ImagViewUtil.getDispalyImageOptions();
	}

	@Override
	public int getCount() {
		return mRecAppList.size();
	}

	@Override
	public Object getItem(int position) {
		return mRecAppList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are only stable while the list order does not
		// change.
		return position;
	}

	@SuppressLint({ "InflateParams", "SdCardPath" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PageAppResponse recAppData = mRecAppList.get(position);
		HolderView holder;
		// A new row is inflated and injected once, then reused through its tag; recycled rows keep
		// their old holder, so every field below must be reset on each bind.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.appcenter_recommend_app_list_item, null);
			holder = new HolderView();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
			holder.refresh();
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final DownloadInfo downloadInfo = this.mDownloadManager
				.getDownloadInfo(recAppData.getAppId());
		
		// The icon field may carry several paths joined by semicolons; only the first is shown,
		// for example "a.png;b.png" displays "a.png", and a value without a semicolon is used
		// whole.
		String[] imgPngs = recAppData.getAppIcoPng().split(";");
		ImageLoader.getInstance()
				.displayImage(imgPngs[0], holder.appIcon, this.options, animateFirstListener);
		holder.appName.setText(recAppData.getAppName());
		// With a task present the holder takes its state from the task; otherwise its download
		// info is cleared so a recycled holder does not keep showing another app's progress.
		if (downloadInfo != null) {
			holder.update(downloadInfo,recAppData);
		} else {
			holder.setDownloadInfo(null);
			refh(holder,recAppData);
		}
		// Final copy so the anonymous click listener can hand this row's holder to the download
		// helpers.
		final HolderView view = holder;
		holder.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 判断是否有可用网络连接，没有，提示用户
				boolean flag_netinfo = NetworkUtil
						.isConnectInternet(mContext);
				if(!flag_netinfo){
					Toast result_toast = Toast
							.makeText(
									mContext,
									"无可用网络连接,请检查你的网络环境",
									Toast.LENGTH_SHORT);
					result_toast.show();
				}else{
					// Looked up again here instead of reusing downloadInfo, because the task may
					// have been created or removed since the row was bound.
					final DownloadInfo downloadInfosub = mDownloadManager
							.getDownloadInfo(recAppData.getAppId());
					if (downloadInfosub == null) {//有可能没有下载完成，也有可能没有下载任务
						InstallInfo appInstallInfo = null;
						try {
							appInstallInfo = dbUtils.findFirst(
									Selector.from(InstallInfo.class).where("appId", "=", recAppData.getAppId()));
						} catch (DbException e) {
							e.printStackTrace();
						}
						// An install record means the app is already on the device, so the choice
						// is between offering an update and launching it.
						if(appInstallInfo != null){
							//说明本地已经存在
							try {
								final Updatelnfo updatelnfosub = dbUtils.findFirst(
										Selector.from(Updatelnfo.class).where("appId", "=", recAppData.getAppId()));
								// Uses the same install and update records as refh, so the dialog
								// offered here matches the "更新" label shown on the row.
								boolean hasDownload = Utility.isUpdate(appInstallInfo, updatelnfosub);
								if(hasDownload){//本地已安装且有可用更新
									String updateState =updatelnfosub.getUpdateState();
									// With an update available but no permission, nothing is shown
									// and the return below still runs, so the app is not launched
									// either.
									if(Utility.checkPermission(recAppData,mContext)){//是否有权限
										// Update state "2" gets a forced-update dialog and "1" a
										// normal prompt; any other value shows no dialog but still
										// returns without launching.
										if(updateState.equals("2")){//判断是否强制更新
										    // Skips the dialog when the activity is finishing,
										    // since it cannot be shown on a closing window.
										    if(!mContext.isFinishing()){//防止报错
												SweetAlertDialog sweetAlertDialog = 
											    		new SweetAlertDialog(mContext);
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
												   // Starts the update download with the update record,
												   // not the list entry, as its source.
												   DownLoadUtil.newDownLoad(view,downloadInfosub,updatelnfosub,mContext,mDownloadManager);
											   	}
											    });
											    sweetAlertDialog.show();
										   }
										}else{
											if(updateState.equals("1")){//普通更新
											   if(!mContext.isFinishing()){//防止报错
												   SweetAlertDialog sweetAlertDialog = 
												    		new SweetAlertDialog(mContext);
												   sweetAlertDialog.setTitleText("提示");
												   sweetAlertDialog.setContentText("是否需要更新?");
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
													   DownLoadUtil.newDownLoad(view,downloadInfosub,updatelnfosub,mContext,mDownloadManager);
												   }
											     });
											      sweetAlertDialog.show();
											   }
											}
										}
									}
									// Leaves before the launch code below, so an app with a
									// pending update is never started from this click.
									return;
								}
							} catch (DbException e) {
								e.printStackTrace();
							}
							//无需更新，启动已安装的应用
							String packageName = appInstallInfo.getAppPackagename();
							String mobile = "";
							// Falls back to an empty mobile number when none is stored.
							if(Share.getString("mobile") != null){
								mobile = Share.getString("mobile");
							}
							LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
							// Looks up the logged-in user's account for this app's system id; the
							// app is launched only when such an account exists.
							AppInfo tempAppInfo = Utility.getUserInfo(loginUserInfo,
									recAppData.getSysId());
							if(tempAppInfo != null){//当前用户有该应用的账号信息
								Utility.runApkByKeysn(mContext, packageName, tempAppInfo.getAppName(), tempAppInfo.getAppUserId(),
										"", appInstallInfo.getAppId(), appInstallInfo.getAppName(), appInstallInfo.getKeySn(),
										mobile, appInstallInfo.getAppVersionName());
							}else{
								// Without an account the permission check is called for its own
								// effects and its result is not used.
								Utility.checkPermission(recAppData,mContext);
							}
						}else{
							// Not installed and no task: a fresh download starts from the list
							// entry once permission passes.
							if(Utility.checkPermission(recAppData,mContext)){
								DownLoadUtil.newDownLoad(view, downloadInfosub,
									recAppData, mContext, mDownloadManager);
							}
						}
					} else {
						// Each task state maps to the action named by the label refresh put on the
						// button: resume for "继续" and "重试", pause for "暂停" and "等待", install for
						// "安装".
						HttpHandler.State state = downloadInfosub.getState();
						switch (state) {
						case CANCELLED:
							try {
								mDownloadManager
										.resumeDownload(downloadInfosub,new DownloadRequestCallBack());
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
							// Redraws the list so the row label and progress reflect the new task
							// state.
							notifyDataSetChanged();
							break;
						case LOADING:// 下载中的任务，暂停
							try {
								mDownloadManager.stopDownload(downloadInfosub);
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
							notifyDataSetChanged();
							break;
						case FAILURE:
							try {
								mDownloadManager
										.resumeDownload(downloadInfosub,new DownloadRequestCallBack());
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
							notifyDataSetChanged();
							break;
						case WAITING:
							try {
								mDownloadManager.stopDownload(downloadInfosub);
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
							notifyDataSetChanged();
							break;
						case STARTED:
							// A started task without a handler is not running, so it is resumed;
							// with a handler it is paused, matching the "继续" and "暂停" labels
							// refresh picks for these two cases.
							if (downloadInfosub.getHandler() == null) {
								try {
									mDownloadManager.resumeDownload(
											downloadInfosub,new DownloadRequestCallBack());
								} catch (DbException e) {
									LogUtils.e(e.getMessage(), e);
								}
								notifyDataSetChanged();
							}else{
								try {
									mDownloadManager.stopDownload(downloadInfosub);
								} catch (DbException e) {
									LogUtils.e(e.getMessage(), e);
								}
								notifyDataSetChanged();
							}
							break;
						case SUCCESS:
							// 安装
							String filePath = downloadInfosub
									.getFileSavePath();
							// Installs from the path the finished download was saved to.
							Utility.installApk(mContext, filePath);// 执行安装操作
							notifyDataSetChanged();
							break;
						default:
							break;
						}
					}
				}
			}
		});


		// For a running task, the callback behind its handler is pointed at this row's holder so
		// progress events update these views; the weak reference lets a discarded row be collected
		// while the download continues.
		if (downloadInfo != null) {
			HttpHandler<File> handler = downloadInfo.getHandler();
			if (handler != null) {
				DownloadManager.ManagerCallBack callBack = (DownloadManager.ManagerCallBack) handler
						.getRequestCallBack();
				// A default callback is attached only if none is set, so an existing one is never
				// replaced.
				if (callBack.getBaseCallBack() == null) {
					callBack.setBaseCallBack(new DownloadRequestCallBack());
				}
				callBack.setUserTag(new WeakReference<HolderView>(holder));
			}
		}
		return convertView;
	}

	/**
	 * Labels a row that has no download task, using the install and update tables: "更新" if
	 * installed with an update available, "已安装" if installed and current, "未安装" if no install
	 * record exists. Every branch hides the progress area and shows the rating and the listed app
	 * size, undoing any progress view left on a recycled row.
	 */
	private void refh(final HolderView holder,PageAppResponse recAppData) {
		InstallInfo appInstallInfo = null;
		// A failed read is only printed and the app is then treated as not installed.
		try {
			appInstallInfo = dbUtils.findFirst(
					Selector.from(InstallInfo.class).where("appId", "=", recAppData.getAppId()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(appInstallInfo != null){
			//说明本地已经存在
			Updatelnfo updatelnfo = null;
			// A failed read leaves the update record null, and the result is then decided by
			// Utility.isUpdate with that null.
			try {
				updatelnfo = dbUtils.findFirst(
						Selector.from(Updatelnfo.class).where("appId", "=", recAppData.getAppId()));
			} catch (DbException e) {
				e.printStackTrace();
			}
			boolean isUpdate =Utility.isUpdate(appInstallInfo, updatelnfo);
			if(isUpdate){
				holder.btn.setText("更新");
				holder.downProcess.setVisibility(View.GONE);
				holder.appDownInfo.setVisibility(View.VISIBLE);
				holder.appDownTimes.setText("评论平均分:"+recAppData.getCommentsStore());
				holder.appSize
				.setText("大小："
						+ Utility.formatAppSize(recAppData
						.getAppAttchSize()));
			}else{
				holder.btn.setText("已安装");
				holder.downProcess.setVisibility(View.GONE);
				holder.appDownInfo.setVisibility(View.VISIBLE);
				holder.appDownTimes.setText("评论平均分:"+recAppData.getCommentsStore());
				holder.appSize
				.setText("大小："
						+ Utility.formatAppSize(recAppData
						.getAppAttchSize()));
			}
		}else{
			holder.downProcess.setVisibility(View.GONE);
			holder.appDownInfo.setVisibility(View.VISIBLE);
			holder.appDownTimes.setText("评论平均分:"+recAppData.getCommentsStore());
			holder.appSize
				.setText("大小："
						+ Utility.formatAppSize(recAppData
						.getAppAttchSize()));
			holder.btn.setText("未安装");
		}
	}


	/**
	 * Row view holder whose fields are filled by view injection from the item layout; refresh
	 * redraws them from the download info held in the base holder.
	 */
	private class HolderView extends BaseDownloadHolder {
		@ViewInject(R.id.recommend_app_list_item_btn)
		Button btn;
		@ViewInject(R.id.recommend_app_list_item_down_speed)
		TextView speedTV;
		@ViewInject(R.id.recommend_app_list_item_down_remain)
		TextView remainTV;
		@ViewInject(R.id.recommend_app_list_item_img)
		ImageView appIcon;
		@ViewInject(R.id.recommend_app_list_item_name)
		TextView appName;
		@ViewInject(R.id.recommend_app_list_item_down_times)
		TextView appDownTimes;
		@ViewInject(R.id.recommend_app_list_item_app_size)
		TextView appSize;
		@ViewInject(R.id.recommend_app_list_item_pb)
		LinearLayout downProcess;
		@ViewInject(R.id.recommend_app_list_item_down_info)
		RelativeLayout appDownInfo;
		@ViewInject(R.id.number_progress_bar)
		NumberProgressBar numberProgress;

		public HolderView() {
			super();
		}

		public HolderView(DownloadInfo downloadInfo) {
			super(downloadInfo);
		}

		@Override
		public void refresh() {
			// Without a task nothing is redrawn; rows with no task are labelled by refh instead.
			if (this.downloadInfo != null) {
				HttpHandler.State state = this.downloadInfo.getState();
				switch (state) {
				case CANCELLED:
					btn.setText("继续");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					// The bar takes the file length as its max and the bytes received as its
					// progress, both cast to int.
					numberProgress.setMax((int)this.downloadInfo.getFileLength());
					numberProgress.setProgress((int)this.downloadInfo.getProgress());
					// Guards the division when the length is still zero, in which case the percent
					// text is left as it was.
					if(this.downloadInfo.getFileLength() > 0){
						// Multiplies before dividing so integer division keeps the percent, for
						// example 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 =
						// 25, shown as "25%".
						int progess = (int) (this.downloadInfo
								.getProgress() * 100 / this.downloadInfo
								.getFileLength());
						speedTV.setText(progess + "%");
					}
					// Shows received and total size, both formatted by Utility.formatAppSize.
					remainTV
					.setText(Utility.formatAppSize(this.downloadInfo
							.getProgress())
							+ "/"
							+ Utility.formatAppSize(this.downloadInfo
									.getFileLength()));
					break;
				case LOADING:// 下载中的任务
					// Same progress layout as the cancelled case; only the label differs, and it
					// matches the pause action the click handler takes for this state.
					btn.setText("暂停");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int)this.downloadInfo.getFileLength());
					numberProgress.setProgress((int)this.downloadInfo.getProgress());
					if(this.downloadInfo.getFileLength() > 0){
						int progess = (int) (this.downloadInfo
								.getProgress() * 100 / this.downloadInfo
								.getFileLength());
						speedTV.setText(progess + "%");
					}
					remainTV
					.setText(Utility.formatAppSize(this.downloadInfo
							.getProgress())
							+ "/"
							+ Utility.formatAppSize(this.downloadInfo
									.getFileLength()));
					break;
				case FAILURE:
					// Failed tasks keep their partial progress on screen and offer a retry, which
					// the click handler performs as a resume.
					btn.setText("重试");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int)this.downloadInfo.getFileLength());
					numberProgress.setProgress((int)this.downloadInfo.getProgress());
					if(this.downloadInfo.getFileLength() > 0){
						int progess = (int) (this.downloadInfo
								.getProgress() * 100 / this.downloadInfo
								.getFileLength());
						speedTV.setText(progess + "%");
					}
					remainTV
					.setText(Utility.formatAppSize(this.downloadInfo
							.getProgress())
							+ "/"
							+ Utility.formatAppSize(this.downloadInfo
									.getFileLength()));
					break;
				case WAITING:
					// Queued tasks show progress too; a click on them stops the task.
					btn.setText("等待");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int)this.downloadInfo.getFileLength());
					numberProgress.setProgress((int)this.downloadInfo.getProgress());
					if(this.downloadInfo.getFileLength() > 0){
						int progess = (int) (this.downloadInfo
								.getProgress() * 100 / this.downloadInfo
								.getFileLength());
						speedTV.setText(progess + "%");
					}
					remainTV
					.setText(Utility.formatAppSize(this.downloadInfo
							.getProgress())
							+ "/"
							+ Utility.formatAppSize(this.downloadInfo
									.getFileLength()));
					break;
				case STARTED:
					// A started task without a handler is not actually running, so it is labelled
					// for resuming, like a cancelled one.
					if (this.downloadInfo.getHandler() == null) {
						btn.setText("继续");
						appDownInfo.setVisibility(View.GONE);
						downProcess.setVisibility(View.VISIBLE);
						numberProgress.setVisibility(View.VISIBLE);
						numberProgress.setMax((int)this.downloadInfo.getFileLength());
						numberProgress.setProgress((int)this.downloadInfo.getProgress());
						if(this.downloadInfo.getFileLength() > 0){
							int progess = (int) (this.downloadInfo
									.getProgress() * 100 / this.downloadInfo
									.getFileLength());
							speedTV.setText(progess + "%");
						}
						remainTV
						.setText(Utility.formatAppSize(this.downloadInfo
								.getProgress())
								+ "/"
								+ Utility.formatAppSize(this.downloadInfo
										.getFileLength()));
					}else{
						btn.setText("暂停");
						appDownInfo.setVisibility(View.GONE);
						downProcess.setVisibility(View.VISIBLE);
						numberProgress.setVisibility(View.VISIBLE);
						numberProgress.setMax((int)this.downloadInfo.getFileLength());
						numberProgress.setProgress((int)this.downloadInfo.getProgress());
						if(this.downloadInfo.getFileLength() > 0){
							int progess = (int) (this.downloadInfo
									.getProgress() * 100 / this.downloadInfo
									.getFileLength());
							speedTV.setText(progess + "%");
						}
						remainTV
						.setText(Utility.formatAppSize(this.downloadInfo
								.getProgress())
								+ "/"
								+ Utility.formatAppSize(this.downloadInfo
										.getFileLength()));
					}
					break;
				case SUCCESS:
					// A finished download hides the progress area and shows the rating and the
					// downloaded file's length in place of the listed size.
					btn.setText("安装");
					downProcess.setVisibility(View.GONE);
					appDownInfo.setVisibility(View.VISIBLE);
					// The rating comes from the list entry held by the base holder, not from the
					// download info.
					appDownTimes.setText("评论平均分:"+pageAppResponse.getCommentsStore());
					appSize
					.setText("大小："
							+ Utility.formatAppSize(this.downloadInfo
									.getFileLength()));
					break;
				default:
					break;
				}
			}
		}
	}

}
