/*
 * Fills a list of recommended apps, one row per PageAppResponse, showing each app's icon and name
 * plus either download progress or install status. The row button can start, pause, resume,
 * install, update or launch the app. getView reuses rows through HolderView and looks up the app's
 * DownloadInfo by app id in the shared DownloadManager. If a download exists, the holder draws it;
 * otherwise refh reads InstallInfo and Updatelnfo from the local database. A running download's
 * callback is pointed at the holder now showing it, and the previous download's link to a reused
 * holder is cleared, so progress updates reach only the row that currently shows that app.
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

public class RecommendAppListAdapter extends BaseAdapter {

	/**
	 * Supplied by the caller and queried by app id both when a row is bound and again when its
	 * button is clicked.
	 */
	private DownloadManager mDownloadManager;
	private LayoutInflater mInflater;
	/**
	 * Backs getCount and getItem directly; the list is kept as given, so the caller must call
	 * notifyDataSetChanged after changing it.
	 */
	private List<PageAppResponse> mRecAppList;
	private Activity mContext;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Opened once in the constructor and shared by refh and the click handler, which both look
	 * rows up by the "appId" column.
	 */
	private DbUtils dbUtils;

	private DisplayImageOptions options;

	public RecommendAppListAdapter(Activity context,
			DownloadManager downloadManager, LayoutInflater inflater,
			List<PageAppResponse> recAppList) {
		mContext=context;
		mDownloadManager = downloadManager;
		mInflater = inflater;
		mRecAppList = recAppList;
		dbUtils=DownLoadUtil.createDbUtilsForCall(mContext, 0);
		options=ImagViewUtil.getDispalyImageOptions();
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
		// The position doubles as the id, so ids follow list order rather than the app.
		return position;
	}

	@SuppressLint({ "InflateParams", "SdCardPath" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PageAppResponse recAppData = mRecAppList.get(position);

		HolderView holder = null;
		if (convertView == null) {
			// Inflated with a null parent, which is why the InflateParams lint warning is
			// suppressed.
			convertView = mInflater.inflate(
					R.layout.appcenter_recommend_app_list_item, null);
			holder = new HolderView();
			// Injection must come before refresh, because refresh writes to the injected view
			// fields.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
			holder.refresh();
		} else {
			holder = (HolderView) convertView.getTag();
		}

		DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(recAppData.getAppId());
		// A reused holder is detached from the download it showed before, so that download's
		// callback no longer draws into this row.
		DownloadInfo oldDownloadInfo = holder.getDownloadInfo();
		// The tag is cleared only while it still points at this holder, since another row may
		// already have claimed that callback for itself.
		if (oldDownloadInfo != null && oldDownloadInfo.getHandler() != null) {
			DownloadManager.ManagerCallBack oldCallBack = (DownloadManager.ManagerCallBack) oldDownloadInfo.getHandler().getRequestCallBack();
			Object oldTag = oldCallBack.getUserTag();
			if (oldTag instanceof WeakReference && ((WeakReference<?>) oldTag).get() == holder) {
				oldCallBack.setUserTag(new WeakReference<HolderView>(null));
			}
		}
		
			// Only the first entry of the semicolon-separated icon field is loaded, e.g.
			// "a.png;b.png" gives "a.png".
			String imageUrl=recAppData.getAppIcoPng().split(";")[0];
			ImageLoader.getInstance().displayImage(imageUrl, holder.appIcon, options,animateFirstListener);
			holder.appName.setText(recAppData.getAppName());
			if (downloadInfo != null ) {
				holder.update(downloadInfo,recAppData);
			} else {
				
				refh(holder, recAppData);
			}

			// A final copy is needed so the anonymous click listener can capture the holder.
			final HolderView view = holder;
			holder.btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					boolean flag = NetworkUtil.isConnectInternet(mContext);
					if (flag) {
						// The download is looked up again at click time, because it may have
						// started, failed or finished since the row was bound.
						final DownloadInfo downloadInfosub = mDownloadManager.getDownloadInfo(recAppData.getAppId());
						if (downloadInfosub == null) {
							InstallInfo installInfo = null;
							try {
								installInfo = (InstallInfo) dbUtils.findFirst(Selector.from(InstallInfo.class).where(
										"appId", "=", recAppData.getAppId()));
							} catch (DbException e) {
								e.printStackTrace();
							}
							// No install record means the app is not installed; downloadInfosub is
							// null on this path, so newDownLoad receives no existing download.
							if (installInfo == null) {
								// 开始下载
								boolean checkFlag = Utility.checkPermission(recAppData,mContext);
								if(checkFlag) {
									//下载应用
									DownLoadUtil.newDownLoad(view, downloadInfosub, recAppData,mContext,mDownloadManager);
								} 
								
							} else {
								// 打开应用
								try {
									Updatelnfo updatelnfosub = (Updatelnfo) dbUtils.findFirst(Selector
											.from(Updatelnfo.class).where("appId", "=",
													recAppData.getAppId()));
									// When an update is available the method returns afterwards,
									// so the app is never launched on this path. That holds even
									// if the permission check fails or the update state is neither
									// "2" nor "1".
									if (Utility.isUpdate(installInfo, updatelnfosub)) {
										boolean checkFlag = Utility.checkPermission(recAppData,mContext);
										if(checkFlag) {
											final Updatelnfo updatelnfo = updatelnfosub;
											String state = updatelnfo.getUpdateState();
											// State "2" shows a dialog titled as a forced update
											// and "1" one that asks whether to update; in both,
											// only the confirm button starts the download with the
											// Updatelnfo.
											if (state.equals("2")) {
												// The dialog is skipped while the Activity is
												// finishing, since showing it on a closing window is
												// not possible.
												if (!mContext.isFinishing()) {
													SweetAlertDialog sDialog = new SweetAlertDialog(
															mContext);
													sDialog.setTitleText("强制更新");
													sDialog.setContentText("必须更新后才能使用!");
													sDialog.setCancelText("      否      ");
													sDialog.setConfirmText("      是      " );
													sDialog.showCancelButton(true);
													sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(SweetAlertDialog sDialog) {
															sDialog.dismiss();
														}
													});
													sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(SweetAlertDialog sDialog) {
															sDialog.dismiss();
															//下载应用
															DownLoadUtil.newDownLoad(view, downloadInfosub, updatelnfo,mContext,mDownloadManager);
														}
													});
													sDialog.show();
												}
											} else if (state.equals("1")) {
												if (!mContext.isFinishing()) {
													SweetAlertDialog sDialog = new SweetAlertDialog(
															mContext);
													sDialog.setTitleText("提示");
													sDialog.setContentText("是否需要更新?");
													sDialog.setCancelText("      否      ");
													sDialog.setConfirmText("      是      ");
													sDialog.showCancelButton(true);
													sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(SweetAlertDialog sDialog) {
															sDialog.dismiss();
														}
													});
													sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(SweetAlertDialog sDialog) {
															sDialog.dismiss();
															//下载应用
															DownLoadUtil.newDownLoad(view, downloadInfosub, updatelnfo,mContext,mDownloadManager);
														}
													});
													sDialog.show();
												}
											}
										} 
										return;
									}
								} catch (DbException e) {
									e.printStackTrace();
								}
								//run Apk
								String packageName = installInfo.getAppPackagename();
								// Falls back to an empty string when no mobile number is stored.
								String MobileCode = "";
								if(Share.getString("mobile") !=null) {
									MobileCode = Share.getString("mobile");
								}
								LoginUserInfo loginUserInfo = (LoginUserInfo) Share
										.getObject("userInfos");
								
								// Looks up the logged-in user's account for this app's sysId;
								// without one the app is not launched, and checkPermission is
								// called with its result ignored.
								AppInfo appInfo = Utility.getUserInfo(loginUserInfo, recAppData.getSysId());
								if (appInfo != null) {
									Utility.runApkByKeysn(mContext, packageName,
											appInfo.getAppName(), appInfo.getAppUserId(),
											"", installInfo.getAppId(),
											installInfo.getAppName(), installInfo.getKeySn(),
											MobileCode, installInfo.getAppVersionName());
								} else {
									Utility.checkPermission(recAppData,mContext);
								}
							}
						} else {
							switch (downloadInfosub.getState()) {
							case WAITING:
							case STARTED:
							case LOADING:
								// only a started download without a running handler is resumed
								if (downloadInfosub.getState() != HttpHandler.State.STARTED
										|| downloadInfosub.getHandler() != null ) {
									try {
										mDownloadManager.stopDownload(downloadInfosub);
									} catch (DbException e) {
										LogUtils.e(e.getMessage(), e);
									}
									// Rebinding every row makes getView redraw the new state and
									// re-attach the callback to the right holder.
									notifyDataSetChanged();
								} else {
									try {
										mDownloadManager.resumeDownload(downloadInfosub,
												new DownloadRequestCallBack());
									} catch (DbException e) {
										LogUtils.e(e.getMessage(), e);
									}
									notifyDataSetChanged();
									}
								break;
							// Cancelled and failed downloads both resume with a fresh callback, in
							// line with the continue and retry labels refresh gives them.
							case CANCELLED:
							case FAILURE:
								try {
									mDownloadManager.resumeDownload(downloadInfosub,
											new DownloadRequestCallBack());
								} catch (DbException e) {
									LogUtils.e(e.getMessage(), e);
								}
								notifyDataSetChanged();
								break;
							case SUCCESS:
								// A finished download is installed from its saved file path, not
								// downloaded again.
								String filePath = downloadInfosub.getFileSavePath();
								Utility.installApk(mContext, filePath);
								
								notifyDataSetChanged();
								break;
							default:
								break;
							}
						}
					} else {
						// Without a network connection every action, even opening an installed
						// app, ends with this toast.
						Toast toast = Toast.makeText(mContext, "无可用网络连接,请检查你的网络环境", Toast.LENGTH_SHORT);
						toast.show();
					}
				}
			});
		

		// This runs after the row is drawn, so the holder receives further progress through the
		// callback.
		if (downloadInfo != null) {
			HttpHandler<File> handler = downloadInfo.getHandler();
			if (handler != null) {
				DownloadManager.ManagerCallBack requestCallBack = (DownloadManager.ManagerCallBack) handler.getRequestCallBack();
				// A base callback is added only when none is set, so an existing one is kept.
				if (requestCallBack.getBaseCallBack() == null) {
					requestCallBack.setBaseCallBack(new DownloadRequestCallBack());
				}
				// A weak reference lets the holder and its row be collected while the download
				// keeps running; the clearing step at the top of getView compares against this
				// reference.
				requestCallBack.setUserTag(new WeakReference<>(holder));
			}
		}

		return convertView;
	}

	/**
	 * Draws a row that has no download. It reads the install record and, only if one exists, the
	 * update record, then labels the button as update, installed or not installed. All three cases
	 * hide the progress area and show the download count and size.
	 */
	private void refh(HolderView holder, final PageAppResponse recAppData) {
	
	
		InstallInfo installInfo = null;
		Updatelnfo updatelnfo = null;
		try {
			installInfo = (InstallInfo) dbUtils.findFirst(Selector
					.from(InstallInfo.class).where("appId", "=",
							recAppData.getAppId()));
		} catch (DbException e) {
			// A database error leaves installInfo null, so the row is shown as not installed.
			e.printStackTrace();
		}
		
		if (installInfo != null) {
			
			try {
				updatelnfo = (Updatelnfo) dbUtils.findFirst(Selector
						.from(Updatelnfo.class).where("appId", "=",
								recAppData.getAppId()));
			} catch (DbException e) {
				e.printStackTrace();
			}

			if (Utility.isUpdate(installInfo, updatelnfo)) {
				holder.btn.setText("更新");
				holder.downProcess.setVisibility(View.GONE);
				holder.appDownInfo.setVisibility(View.VISIBLE);
				holder.appDownTimes.setText("下载次数:" + recAppData.getAppDownNum());
				holder.appSize.setText("大小：" + Utility.formatAppSize(recAppData.getAppAttchSize()));
			} else {

				holder.btn.setText("已安装");
				holder.downProcess.setVisibility(View.GONE);
				holder.appDownInfo.setVisibility(View.VISIBLE);
				holder.appDownTimes.setText("下载次数:" + recAppData.getAppDownNum());
				holder.appSize.setText("大小：" + Utility.formatAppSize(recAppData.getAppAttchSize()));
			}

		} else {
				holder.downProcess.setVisibility(View.GONE);
				holder.appDownInfo.setVisibility(View.VISIBLE);
				holder.appDownTimes.setText("下载次数:" + recAppData.getAppDownNum());
				holder.appSize.setText("大小：" + Utility.formatAppSize(recAppData.getAppAttchSize()));
				holder.btn.setText("未安装");
		}

}
	
	/**
	 * Row views are bound by ViewUtils.inject from the item layout's ids; refresh redraws them
	 * from the current download state held by the base class.
	 */
	private class HolderView extends BaseDownloadHolder {
		@ViewInject(R.id.recommend_app_list_item_pb)
		LinearLayout downProcess;
		@ViewInject(R.id.number_progress_bar)
		NumberProgressBar numberProgress;
		@ViewInject(R.id.recommend_app_list_item_down_speed)
		TextView speedTV;
		@ViewInject(R.id.recommend_app_list_item_down_remain)
		TextView remainTV;
		
		@ViewInject(R.id.recommend_app_list_item_img)
		ImageView appIcon;
		@ViewInject(R.id.recommend_app_list_item_name)
		TextView appName;
		@ViewInject(R.id.recommend_app_list_item_app_size)
		TextView appSize;
		@ViewInject(R.id.recommend_app_list_item_down_info)
		RelativeLayout appDownInfo;
		@ViewInject(R.id.recommend_app_list_item_down_times)
		TextView appDownTimes;
		@ViewInject(R.id.recommend_app_list_item_btn)
		Button btn;
		
		public HolderView() {
		}

		public HolderView(final DownloadInfo downloadInfo) {
			super(downloadInfo);
		}

		@Override
		public void refresh() {
			// With no download attached, refresh leaves the views as they are, which is the case
			// for a freshly built holder.
			if (downloadInfo != null) {
				switch (downloadInfo.getState()) {
				case WAITING:
					btn.setText("等待");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int) downloadInfo.getFileLength());
					numberProgress.setProgress((int) downloadInfo.getProgress());
						long temp = 0;
						// The percentage is computed only for a positive length, e.g. progress
						// 2,500,000 of 10,000,000 bytes gives 2,500,000*100/10,000,000 = 25, shown
						// as "25%". Otherwise speedTV keeps its earlier text.
						if (downloadInfo.getFileLength() > 0) {
							temp = (downloadInfo.getProgress()*100 / downloadInfo.getFileLength());
							speedTV.setText((int)temp + "%");
						}
					// Shows the downloaded and total sizes, both formatted by
					// Utility.formatAppSize.
					remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
							+ Utility.formatAppSize(downloadInfo.getFileLength()));
					break;
				case STARTED:
					// A STARTED download without a handler is shown as paused with a continue
					// label, and the case stops here.
					if (downloadInfo.getHandler() == null) {
						btn.setText("继续");
						appDownInfo.setVisibility(View.GONE);
						downProcess.setVisibility(View.VISIBLE);
						numberProgress.setVisibility(View.VISIBLE);
						numberProgress.setMax((int) downloadInfo.getFileLength());
						numberProgress.setProgress((int) downloadInfo.getProgress());
						long temp0 = 0;
						if (downloadInfo.getFileLength() > 0) {
							temp0 = (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
							speedTV.setText((int)temp0 + "%");
						}
						remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
								+ Utility.formatAppSize(downloadInfo.getFileLength()));
						break;
					}
					// a running handler is shown like LOADING
				case LOADING:
					btn.setText("暂停");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int) downloadInfo.getFileLength());
					numberProgress.setProgress((int) downloadInfo.getProgress());
					long temp1 = 0;
					if (downloadInfo.getFileLength() > 0) {
						temp1 = (downloadInfo.getProgress()*100 / downloadInfo.getFileLength());
						speedTV.setText((int)temp1 + "%");
					}
					remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
							+ Utility.formatAppSize(downloadInfo.getFileLength()));
					break;
				case CANCELLED:
					btn.setText("继续");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int) downloadInfo.getFileLength());
					numberProgress.setProgress((int) downloadInfo.getProgress());
					long temp2 = 0;
					if (downloadInfo.getFileLength() > 0) {
						temp2 = (downloadInfo.getProgress()*100 / downloadInfo.getFileLength());
						speedTV.setText((int)temp2 + "%");
					}
					remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
							+ Utility.formatAppSize(downloadInfo.getFileLength()));
					break;
				// The download count comes from pageAppResponse held by the base class, while the
				// size shown is the downloaded file's length.
				case SUCCESS:
					btn.setText("安装");
					downProcess.setVisibility(View.GONE);
					appDownInfo.setVisibility(View.VISIBLE);
					appDownTimes.setText("下载次数:" + pageAppResponse.getAppDownNum());
					appSize.setText("大小：" + Utility.formatAppSize(downloadInfo.getFileLength()));
					break;
				// A failed download keeps its partial progress on screen, so retrying visibly
				// resumes from that point.
				case FAILURE:
					btn.setText("重试");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int) downloadInfo.getFileLength());
					numberProgress.setProgress((int) downloadInfo.getProgress());
					long temp3 = 0;
					if (downloadInfo.getFileLength() > 0) {
						temp3 = (downloadInfo.getProgress()*100/ downloadInfo.getFileLength());
						speedTV.setText((int)temp3 + "%");
					}
					remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
							+ Utility.formatAppSize(downloadInfo.getFileLength()));
					break;
				// Any other state leaves the row exactly as it was last drawn.
				default:
					break;
				}
			}
		}


	}

}
