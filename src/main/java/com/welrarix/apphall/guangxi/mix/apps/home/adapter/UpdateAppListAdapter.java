/*
 * Fills a list of apps that have updates, and shows each row either as an update summary or as the
 * live state of its download. getView reuses row holders and looks up the current DownloadInfo by
 * appId. If a download exists the holder redraws from it; otherwise refh shows the old-to-new
 * version line, reading the old version from the local InstallInfo table. The row button starts a
 * new download through newDownLoad after a confirm dialog chosen by the update type, or, for an
 * existing download, stops, resumes or installs it. The callback of each running download is
 * pointed at its row holder through a WeakReference, so progress events redraw that row.
 */
package com.welrarix.apphall.guangxi.mix.apps.home.adapter;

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

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.BaseDownloadHolder;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.FileUtitlies;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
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

public class UpdateAppListAdapter extends BaseAdapter {

	// 下载管理器
	private DownloadManager mDownloadManager;
	// listview中item的数据
	private List<Updatelnfo> mRecAppList;
	// Activity上下文
	private Activity mContext;
	// 布局inflate
	private LayoutInflater mInflater;
	/**
	 * These image options from ImagViewUtil are shared by every row's icon, together with
	 * animateFirstListener.
	 */
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	// 对话框
	private SweetAlertDialog sweetAlertDialog;
	// 数据库管理器
	private DbUtils dbUtils;

	/**
	 * The list is stored by reference, so whoever changes it must call notifyDataSetChanged for
	 * the rows to follow.
	 */
	public UpdateAppListAdapter(Activity mContext, DownloadManager mDownloadManager, LayoutInflater mInflater,
			List<Updatelnfo> appList, DbUtils dbUtils) {
		this.mContext = mContext;
		this.mDownloadManager = mDownloadManager;
		this.mInflater = mInflater;
		this.mRecAppList = appList;
		this.options = ImagViewUtil.getDispalyImageOptions();
		this.dbUtils = dbUtils;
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

		// The position serves as the id, so an id does not stay with an app when the list changes.
		return position;
	}

	@SuppressLint({ "InflateParams", "SdCardPath" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Updatelnfo recAppData = mRecAppList.get(position);
		final HolderView holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.appcenter_recommend_app_list_item, null);
			holder = new HolderView();
			ViewUtils.inject(holder, convertView);
			// The holder is kept as the view's tag, so a recycled view reuses its injected fields
			// and skips inflation.
			convertView.setTag(holder);
			holder.refresh();
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The download is looked up by appId on every bind, so a row also shows downloads started
		// from other screens.
		DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(recAppData.getAppId());
		// The icon field can hold several URLs separated by semicolons, and only the first is
		// shown; for example, "a.png;b.png" shows a.png.
		String iconUrl = recAppData.getAppIcoPng().split(";")[0];
		// 加载icon图标
		ImageLoader.getInstance().displayImage(iconUrl, holder.appIcon, options, animateFirstListener);
		holder.appName.setText(recAppData.getAppName());
		if (null != downloadInfo) {
			holder.update(downloadInfo);
		} else {
			// Setting the holder's download to null before refh draws the summary drops any
			// download left from a row this view showed earlier.
			holder.setDownloadInfo(null);
			refh(holder, recAppData);
		}

		// 应用下载
		final HolderView view = holder;
		holder.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 判断手机是否处于联网状态
				boolean isConnectInternet = NetworkUtil.isConnectInternet(mContext);
				if (!isConnectInternet) {
					Toast toast = Toast.makeText(mContext, "无可用网络连接,请检查你的网络环境", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					// The download is looked up again when clicked, because it may have been
					// created or removed since the row was bound.
					final DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(recAppData.getAppId());
					if (downloadInfo == null) {
						// Update type "2" opens the forced-update dialog and "1" the optional one,
						// and each starts the download only on confirm. Any other value, or a
						// failed permission check, leaves the click with no effect.
						String updateType = recAppData.getUpdateState();
						boolean flag = Utility.checkPermission(recAppData, mContext);
						if (flag) {
							if (updateType.equals("2")) {
								if (!mContext.isFinishing()) {
									sweetAlertDialog = new SweetAlertDialog(mContext);
									sweetAlertDialog.setTitleText("强制更新");
									sweetAlertDialog.setContentText("必须更新后才能使用!");
									sweetAlertDialog.setCancelText("      否      ");
									sweetAlertDialog.setConfirmText("      是      ");
									sweetAlertDialog.showCancelButton(true);
									sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sweetAlertDialog.dismiss();
										}
									});
									sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sweetAlertDialog.dismiss();
											// downloadInfo is always null on this path, and
											// newDownLoad creates the download record itself.
											newDownLoad(view, downloadInfo, recAppData);
										}
									});
									sweetAlertDialog.show();
								}

							} else if (updateType.equals("1")) {
								if (!mContext.isFinishing()) {
									sweetAlertDialog = new SweetAlertDialog(mContext);
									sweetAlertDialog.setTitleText("提示");
									sweetAlertDialog.setContentText("是否需要更新?");
									sweetAlertDialog.setCancelText("      否      ");
									sweetAlertDialog.setConfirmText("      是      ");
									sweetAlertDialog.showCancelButton(true);
									sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sweetAlertDialog.dismiss();
										}
									});
									sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sweetAlertDialog.dismiss();
											newDownLoad(view, downloadInfo, recAppData);

										}
									});
									sweetAlertDialog.show();
								}
							}

						}

					} else {
						// The button acts on the current state: waiting or running downloads are
						// stopped, cancelled or failed ones are resumed, and finished ones are
						// installed. Each action ends by redrawing the list.
						HttpHandler.State state = downloadInfo.getState();
						switch (state) {
						case WAITING:
							try {
								mDownloadManager.stopDownload(downloadInfo);
							} catch (DbException ex) {
								LogUtils.e(ex.getMessage(), ex);
							}
							notifyDataSetChanged();
							break;
						// A STARTED download with no handler has no running task and is resumed;
						// with a handler it falls through to LOADING and is stopped.
						case STARTED:
							// 已开始但没有下载任务在运行时恢复下载
							if (downloadInfo.getHandler() == null) {
								try {
									mDownloadManager.resumeDownload(downloadInfo, new DownloadRequestCallBack());
								} catch (DbException ex) {
									LogUtils.e(ex.getMessage(), ex);
								}
								notifyDataSetChanged();
								break;
							}
						case LOADING:
							try {
								mDownloadManager.stopDownload(downloadInfo);
							} catch (DbException ex) {
								LogUtils.e(ex.getMessage(), ex);
							}
							notifyDataSetChanged();
							break;
						case CANCELLED:
						case FAILURE:
							try {
								mDownloadManager.resumeDownload(downloadInfo, new DownloadRequestCallBack());
							} catch (DbException ex) {
								LogUtils.e(ex.getMessage(), ex);
							}
							notifyDataSetChanged();
							break;
						case SUCCESS:
							// The path comes from the download record looked up at click time, the
							// APK saved when the download finished.
							String filePath = downloadInfo.getFileSavePath();
							Utility.installApk(mContext, filePath);
							notifyDataSetChanged();
							break;
						default:
							break;
						}
					}
				}
			}
		});

		// 重新设置下载回调
		if (downloadInfo != null) {
			// Only a download that has a handler is rewired. Its ManagerCallBack gets a default
			// base callback if it has none, and its user tag is pointed at this row's holder, so
			// progress reaches the view now showing this app. The WeakReference keeps the callback
			// from holding a discarded row in memory.
			HttpHandler<File> handler = downloadInfo.getHandler();
			if (handler != null) {
				DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) handler
						.getRequestCallBack();
				if (managerCallBack.getBaseCallBack() == null) {
					managerCallBack.setBaseCallBack(new DownloadRequestCallBack());
				}
				managerCallBack.setUserTag(new WeakReference<HolderView>(holder));
			}
		}
		return convertView;
	}

	private void newDownLoad(final HolderView view, DownloadInfo downloadInfo, final Updatelnfo recAppData) {
		// The directory string and the file name are joined as they are; no separator is added
		// here.
		String target = FileUtitlies.getDownloadDir() + recAppData.getFileName();
		try {
			// The download URL goes through Utility.rewriteUrl and then replaceBlank before it is
			// queued.
			String replaceBlank = Utility.replaceBlank(Utility.rewriteUrl(mContext, recAppData.getAppDownUrl()));
			mDownloadManager.addNewDownload(replaceBlank, recAppData.getAppId(), recAppData.getFileName(), target,
					true, true, new DownloadRequestCallBack(), recAppData.getAppName(), recAppData.getAppDownNum(),
					recAppData.getAppIcoPng(), recAppData.getAppPackageName(), recAppData.getAppTypeName(),
					recAppData.getAppVersion(), recAppData.getAppVersionCode(), recAppData.getCommentsStore(),recAppData.getKeySn(), recAppData.getGroupId());
			// The new record is read back by appId and attached to the row holder, so the row
			// switches from the summary to download state.
			DownloadInfo downInfo = mDownloadManager.getDownloadInfo(recAppData.getAppId());
			view.setDownloadInfo(downInfo);

			HttpHandler<File> handler = downInfo.getHandler();
			// This is the same callback wiring as in getView, so progress shows on this row
			// without waiting for the next bind.
			if (handler != null) {
				DownloadManager.ManagerCallBack requestCallBack = (DownloadManager.ManagerCallBack) handler
						.getRequestCallBack();
				if (requestCallBack.getBaseCallBack() == null) {
					requestCallBack.setBaseCallBack(new DownloadRequestCallBack());
				}
				requestCallBack.setUserTag(new WeakReference<HolderView>(view));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	private void refh(final HolderView holder, final Updatelnfo recAppData) {
		// This stays empty when there is no install record or the query fails. With a record of
		// 1.0 and a new version of 2.0 the line reads "版本:1.0 → 2.0"; without a record it reads
		// "版本: → 2.0".
		String appVersionName = "";
		try {
			InstallInfo installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", recAppData.getAppId()));
			if (null != installInfo) {
				appVersionName = installInfo.getAppVersionName();
			}
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		// Hides the progress block and shows the info block, which holds the version line, the
		// size and the 更新 button text.
		holder.downProcess.setVisibility(View.GONE);
		holder.appDownInfo.setVisibility(View.VISIBLE);
		holder.appDownTimes.setText("版本:" + appVersionName + " → " + recAppData.getAppVersionName());
		holder.appSize.setText("大小:" + Utility.formatAppSize(recAppData.getAppAttchSize()));
		holder.btn.setText("更新");
	}

	/**
	 * Holds the row views bound by ViewInject, and refresh, which redraws the row from the state
	 * of the holder's downloadInfo.
	 */
	private class HolderView extends BaseDownloadHolder {
		@ViewInject(R.id.number_progress_bar)
		NumberProgressBar numberProgress;

		@ViewInject(R.id.recommend_app_list_item_img)
		ImageView appIcon;

		@ViewInject(R.id.recommend_app_list_item_name)
		TextView appName;

		@ViewInject(R.id.recommend_app_list_item_pb)
		LinearLayout downProcess;

		@ViewInject(R.id.recommend_app_list_item_down_times)
		TextView appDownTimes;

		@ViewInject(R.id.recommend_app_list_item_down_info)
		RelativeLayout appDownInfo;

		@ViewInject(R.id.recommend_app_list_item_btn)
		Button btn;

		@ViewInject(R.id.recommend_app_list_item_app_size)
		TextView appSize;

		@ViewInject(R.id.recommend_app_list_item_down_speed)
		TextView speedTV;

		@ViewInject(R.id.recommend_app_list_item_down_remain)
		TextView remainTV;

		public HolderView() {
		}

		public HolderView(DownloadInfo downloadInfo) {
			super(downloadInfo);
		}

		@Override
		public void refresh() {
			// Does nothing when no download is attached. Every state except SUCCESS shows the
			// progress block with the bar's maximum set to the file length, a percentage and
			// done/total sizes; the states differ only in the button text.
			if (downloadInfo != null) {

				HttpHandler.State state = downloadInfo.getState();
				switch (state) {
				case WAITING:
					btn.setText("等待");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int) downloadInfo.getFileLength());
					numberProgress.setProgress((int) downloadInfo.getProgress());
					// The percentage is set only when the length is above zero, which avoids
					// dividing by zero; otherwise the old text stays. Integer division truncates,
					// so 3,000,000 of 12,000,000 bytes gives 25%.
					if (downloadInfo.getFileLength() > 0) {
						int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
						speedTV.setText(pec + "%");
					}
					remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
							+ Utility.formatAppSize(downloadInfo.getFileLength()));
					break;
				case STARTED:
					// A STARTED download with no handler is shown as paused, with 继续; one with a
					// handler falls through and is drawn as LOADING.
					if (downloadInfo.getHandler() == null) {
						btn.setText("继续");
						appDownInfo.setVisibility(View.GONE);
						downProcess.setVisibility(View.VISIBLE);
						numberProgress.setVisibility(View.VISIBLE);
						numberProgress.setMax((int) downloadInfo.getFileLength());
						numberProgress.setProgress((int) downloadInfo.getProgress());
						if (downloadInfo.getFileLength() > 0) {
							int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
							speedTV.setText(pec + "%");
						}
						remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
								+ Utility.formatAppSize(downloadInfo.getFileLength()));
						break;
					}
				case LOADING:
					btn.setText("暂停");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int) downloadInfo.getFileLength());
					numberProgress.setProgress((int) downloadInfo.getProgress());
					if (downloadInfo.getFileLength() > 0) {
						int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
						speedTV.setText(pec + "%");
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
					if (downloadInfo.getFileLength() > 0) {
						int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
						speedTV.setText(pec + "%");
					}
					remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
							+ Utility.formatAppSize(downloadInfo.getFileLength()));
					break;
				case FAILURE:
					btn.setText("重试");
					appDownInfo.setVisibility(View.GONE);
					downProcess.setVisibility(View.VISIBLE);
					numberProgress.setVisibility(View.VISIBLE);
					numberProgress.setMax((int) downloadInfo.getFileLength());
					numberProgress.setProgress((int) downloadInfo.getProgress());
					if (downloadInfo.getFileLength() > 0) {
						int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
						speedTV.setText(pec + "%");
					}
					remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
							+ Utility.formatAppSize(downloadInfo.getFileLength()));
					break;
				// A finished download goes back to the info block, showing the download count and
				// the file size, then falls through to default, which does nothing.
				case SUCCESS:
					btn.setText("安装");
					downProcess.setVisibility(View.GONE);
					appDownInfo.setVisibility(View.VISIBLE);
					String dt = downloadInfo.getAppDownnum();
					appDownTimes.setText("下载次数：" + dt);
					appSize.setText("大小：" + Utility.formatAppSize(downloadInfo.getFileLength()));
				default:
					break;
				}
			}
		}
	}

}
