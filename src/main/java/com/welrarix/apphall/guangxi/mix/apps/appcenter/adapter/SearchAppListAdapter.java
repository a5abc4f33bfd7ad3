/*
 * Adapts a list of app search results to rows that show each app's icon, name, size and download
 * count, plus one button whose label and action follow the app's current state: not installed,
 * installed, has an update, or mid-download. getView reads the live DownloadInfo for the row's
 * appId from the shared DownloadManager. When a download exists, the row shows progress, and the
 * HolderView is stored as a weak user tag on that download's callback. Otherwise refh reads the
 * InstallInfo and Updatelnfo tables through the adapter's DbUtils to pick the label. Each click on
 * the button reads the state again, then downloads, pauses, resumes, installs, updates or launches
 * the app, and calls notifyDataSetChanged so every visible row is redrawn.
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
import com.welrarix.bmdp.domain.app.PageAppByAppNameResponse;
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

public class SearchAppListAdapter extends BaseAdapter {
     
    /**
     * Kept as an Activity rather than a plain Context, because the update dialogs check
     * isFinishing() before showing and need a window to attach to.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Shared with the rest of the app, so download state seen here is the same state changed by
     * other screens and callbacks.
     */
    private DownloadManager mDownloadManager;
    private DisplayImageOptions options; 
    /**
     * One listener instance is shared by every row's image load.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    
    /**
     * Opened once in the constructor and reused for every InstallInfo and Updatelnfo lookup, in
     * both refh and the click handler.
     */
    private DbUtils dbUtils;
    /**
     * 应用信息列表
     */
    private List<PageAppByAppNameResponse> mRecAppList;
    
    /**
     * The list is kept by reference, not copied, so the caller can change it and then call
     * notifyDataSetChanged to show the change.
     */
    public SearchAppListAdapter(Activity context, DownloadManager downloadManager, LayoutInflater inflater, List<PageAppByAppNameResponse> recAppList) {
        this.mContext = context;
        this.mDownloadManager = downloadManager;
        this.mInflater = inflater;
        this.mRecAppList = recAppList;
        dbUtils = DownLoadUtil.createDbUtilsForCall(context, 0);
        options = ImagViewUtil.getDispalyImageOptions();
    }
    
    @Override
    public int getCount() {
        return mRecAppList.size();
    }

    @Override
    public Object getItem(int i) {
        return mRecAppList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the ID, so IDs only hold until the list order changes.
        return i;
    }

    @SuppressLint({ "InflateParams", "SdCardPath" })
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is either created with the freshly inflated view or recovered from the
        // recycled view's tag, so one holder always stays paired with one row view.
        HolderView holderView = null;
        final PageAppByAppNameResponse recAppData = mRecAppList.get(position);
        
        // 根据保存的appId从DownloadMananger读取下载信息
        final DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(recAppData.getAppId());
        
        // A new row's views are injected into the holder's @ViewInject fields before refresh,
        // because refresh writes to those fields.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.appcenter_recommend_app_list_item, null);
            // 获得ViewHolder
            holderView = new HolderView(downloadInfo, recAppData);
            ViewUtils.inject(holderView, convertView);
            convertView.setTag(holderView);
            // 刷新状态
            holderView.refresh();
        } else {
        	holderView = (HolderView) convertView.getTag();
            // A recycled view still carries the previous row's holder, so it is rebound to this
            // position's download and app data.
            holderView.update(downloadInfo, recAppData);
        }
        
        // The icon field can hold several URLs separated by ";"; only the first one is loaded.
        // With no ";" the whole string is used.
        String imageIcon = recAppData.getAppIcoPng().split(";")[0];
		ImageLoader.getInstance().displayImage(imageIcon, holderView.appIcon, options, animateFirstListener);

        holderView.appName.setText(recAppData.getAppName());
        
        // Rows with a download in the manager are drawn from download state; the others are drawn
        // from what the database says about installation.
        if (downloadInfo != null) {
        	holderView.update(downloadInfo, recAppData);
        } else {
            refh(holderView, recAppData);
        }
        
        // A final copy, because the click listener and the dialog listeners capture the holder.
        final HolderView finalHolderView = holderView;

        // 下载按钮
        finalHolderView.btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// Without a connection the click only shows a toast, even for actions that need no
            	// network, such as installing a finished file.
            	boolean flag = NetworkUtil.isConnectInternet(mContext);
            	if (!flag) {
            		Toast toast = Toast.makeText(mContext, "无可用网络连接,请检查你的网络环境", Toast.LENGTH_SHORT);
        			toast.show();
            	} else {
            		// Looked up again at click time instead of reusing the value captured at bind
            		// time, because the download may have been started, finished or removed since
            		// the row was drawn.
            		DownloadInfo downloadInfosub = mDownloadManager.getDownloadInfo(recAppData.getAppId());
            		if (downloadInfosub == null) {
						InstallInfo installInfo = null;
						try {
							installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", recAppData.getAppId()));
						} catch (DbException e) {
							e.printStackTrace();
						}
						// An InstallInfo row means the app is installed. The app is then either
						// updated or launched; with no row, it is downloaded fresh.
						if (installInfo != null) {
							try {
								Updatelnfo updatelnfo = dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", recAppData.getAppId()));
								// For every update case the method returns at the end of this
								// block, whether the permission check fails, a dialog is shown, or
								// the state is neither "2" nor "1". So an app with a pending
								// update is never launched from here.
								if (Utility.isUpdate(installInfo, updatelnfo)) {
									if (Utility.checkPermission(recAppData, mContext)) {
										String isForceUpdata = updatelnfo.getUpdateState();
										// State "2" shows the must-update dialog and state "1" the
										// optional one. Both dialogs act the same: 否 only
										// dismisses, 是 dismisses and starts the download with
										// updatelnfo as its source.
										if (isForceUpdata.equals("2")) {
											// 强制更新,提示是否需要更新,如果是,更新应用
											if (!mContext.isFinishing()) {
												SweetAlertDialog dialog = new SweetAlertDialog(mContext);
												dialog.setTitleText("强制更新");
												dialog.setContentText("必须更新后才能使用!");
												dialog.setCancelText("      否      ");
												dialog.setConfirmText("      是      ");
												dialog.showCancelButton(true);
												dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
													@Override
													public void onClick(SweetAlertDialog sDialog) {
														sDialog.dismiss();
													}
												});
												dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
													@Override
													public void onClick(SweetAlertDialog sDialog) {
														sDialog.dismiss();
														DownLoadUtil.newDownLoad(finalHolderView, downloadInfosub, updatelnfo, mContext, mDownloadManager);
													}
												});
												dialog.show();
											}
										} else if (isForceUpdata.equals("1")) {
											// 非强制更新,提示是否需要更新,如果是,更新应用
											if (!mContext.isFinishing()) {
												SweetAlertDialog dialog = new SweetAlertDialog(mContext);
												dialog.setTitleText("提示");
												dialog.setContentText("是否需要更新?");
												dialog.setCancelText("      否      ");
												dialog.setConfirmText("      是      ");
												dialog.showCancelButton(true);
												dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
													@Override
													public void onClick(SweetAlertDialog sDialog) {
														sDialog.dismiss();
													}
												});
												dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
													@Override
													public void onClick(SweetAlertDialog sDialog) {
														sDialog.dismiss();
														DownLoadUtil.newDownLoad(finalHolderView, downloadInfosub, updatelnfo, mContext, mDownloadManager);
													}
												});
												dialog.show();
											}
										}
									}
									return;
								}
							} catch (DbException e) {
								e.printStackTrace();
							}
							// 直接运行
							String pkgName = installInfo.getAppPackagename();
							// Defaults to "" so the launch call never receives a null mobile when
							// nothing is stored under that key.
							String mobile = "";
							if (Share.getString("mobile") != null) {
								mobile = Share.getString("mobile");
							}
							LoginUserInfo userInfo = (LoginUserInfo) Share.getObject("userInfos");
							// Finds the logged-in user's entry matching this app's sysId. Its app
							// name and user ID are passed with the InstallInfo fields when the
							// installed package is launched.
							AppInfo appInfo = Utility.getUserInfo(userInfo, recAppData.getSysId());
							if (appInfo != null) {
								Utility.runApkByKeysn(mContext, pkgName, appInfo.getAppName(), appInfo.getAppUserId(), "", installInfo.getAppId(), installInfo.getAppName(),
										installInfo.getKeySn(), mobile, installInfo.getAppVersionName());
							} else {
								// With no matching entry the app is not launched; only the
								// permission check runs, and its result is ignored.
								Utility.checkPermission(recAppData, mContext);
							}
						} else {
							if (Utility.checkPermission(recAppData, mContext)) {
								// Fresh install: downloadInfosub is always null on this path, and
								// the app data from the search result is the source.
								DownLoadUtil.newDownLoad(finalHolderView, downloadInfosub, recAppData, mContext, mDownloadManager);
							}
						}
					} else {
						// Each branch performs the action that the label set in HolderView.refresh
						// promises: 等待 and 暂停 stop, 继续 resumes or stops, 重试 resumes, 安装 installs.
						// It then calls notifyDataSetChanged so the labels are recomputed.
						HttpHandler.State state = downloadInfosub.getState();
						switch (state) {
						case WAITING:
							try {
								mDownloadManager.stopDownload(downloadInfosub);
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
							notifyDataSetChanged();
							break;
						case STARTED:
							// In STARTED, a null handler means no request is running, so the click
							// resumes (label 继续). Otherwise the running request is stopped (label
							// 暂停).
							if (downloadInfosub.getHandler() == null) {
								try {
									// A new DownloadRequestCallBack is passed on each resume, as a
									// resumed download starts a new request.
									mDownloadManager.resumeDownload(downloadInfosub, new DownloadRequestCallBack());
								} catch (DbException e) {
									LogUtils.e(e.getMessage(), e);
								}
							} else {
								try {
									mDownloadManager.stopDownload(downloadInfosub);
								} catch (DbException e) {
									LogUtils.e(e.getMessage(), e);
								}
							}
							notifyDataSetChanged();
							break;
						case CANCELLED:
						case FAILURE:
							try {
								mDownloadManager.resumeDownload(downloadInfosub, new DownloadRequestCallBack());
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
							notifyDataSetChanged();
							break;
						case LOADING:
							try {
								mDownloadManager.stopDownload(downloadInfosub);
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
							notifyDataSetChanged();
							break;
						case SUCCESS:  
							// A finished download is installed from its saved file and is not
							// downloaded again.
							String filePath = downloadInfosub.getFileSavePath();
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

        // Done on every bind, not only for new views. A recycled row must take over the callback
        // of the download it now shows, or progress would keep going to the holder of the app that
        // used the view before.
        if (downloadInfo != null) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                DownloadManager.ManagerCallBack callBack = (DownloadManager.ManagerCallBack) handler.getRequestCallBack();
                // Gives the manager's callback a base callback if it has none yet, and leaves an
                // existing one in place.
                if (callBack.getBaseCallBack() == null) {
                    callBack.setBaseCallBack(new DownloadRequestCallBack());
                }
                // 设置tag
                callBack.setUserTag(new WeakReference<HolderView>(holderView));
            }
        }

        return convertView;
    }
    
    /**
     * 初始化时候更新按钮状态
     */
    private void refh(HolderView hv, PageAppByAppNameResponse appInfo) {
    	InstallInfo installInfo = null;
		try {
			installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", appInfo.getAppId()));
		} catch (DbException e) {
			e.printStackTrace();
		}   
		Updatelnfo updatelnfo = null;
		// The update table is only read for installed apps. For an app that is not installed,
		// updatelnfo stays null and isUpdate is never called.
		if (installInfo != null) {
			try {
				updatelnfo = dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", appInfo.getAppId()));
			} catch (DbException e) {
				e.printStackTrace();
			}
			// If the update lookup failed, updatelnfo is still null here and is passed to isUpdate
			// as is.
			if (Utility.isUpdate(installInfo, updatelnfo)) {
				hv.btn.setText("更新");
				//防止第一次显示时，进度条出现
	        	hv.downProcess.setVisibility(View.GONE);
	        	//防止第一次显示时，没有显示下载信息的布局
	        	hv.appDownInfo.setVisibility(View.VISIBLE);
                // In the update case the download count is shown whatever the type name is. In the
                // other two cases it is shown only when the app type name is non-empty, and 应用大厅
                // is shown otherwise.
                hv.appDownTimes.setText("下载次数:"+appInfo.getAppDownNum());
				hv.appSize.setText("大小："+Utility.formatAppSize(appInfo.getAppAttchSize()));		
			} else {
				hv.btn.setText("已安装");
				//防止第一次显示时，进度条出现
	        	hv.downProcess.setVisibility(View.GONE);
	        	//防止第一次显示时，没有显示下载信息的布局
	        	hv.appDownInfo.setVisibility(View.VISIBLE);
				if(appInfo.getAppTypeName()!=null&&!"".equals(appInfo.getAppTypeName())){
					hv.appDownTimes.setText("下载次数:"+appInfo.getAppDownNum());
				}else{
					hv.appDownTimes.setText("应用大厅");
				}	
				hv.appSize.setText("大小："+Utility.formatAppSize(appInfo.getAppAttchSize()));	
			}
		} else {
			//防止第一次显示时，进度条出现
        	hv.downProcess.setVisibility(View.GONE);
        	//防止第一次显示时，没有显示下载信息的布局
        	hv.appDownInfo.setVisibility(View.VISIBLE);
        	if(appInfo.getAppTypeName()!=null&&!"".equals(appInfo.getAppTypeName())){
				hv.appDownTimes.setText("下载次数:"+appInfo.getAppDownNum());
			}else{
				hv.appDownTimes.setText("应用大厅");
			}	
			hv.appSize.setText("大小："+Utility.formatAppSize(appInfo.getAppAttchSize()));			
			hv.btn.setText("未安装");
		}
    }

    /**
     * Extends BaseDownloadHolder, whose downloadInfo and pageAppByAppNameResponse fields refresh
     * reads. Its view fields are filled by ViewUtils.inject in getView, not by these constructors.
     */
    private class HolderView extends BaseDownloadHolder {
    	
    	@ViewInject(R.id.recommend_app_list_item_img)
        private ImageView appIcon;
        @ViewInject(R.id.recommend_app_list_item_name)
        private TextView appName;
        @ViewInject(R.id.recommend_app_list_item_down_times)
        private TextView appDownTimes;
        @ViewInject(R.id.recommend_app_list_item_app_size)
        private TextView appSize;
        @ViewInject(R.id.recommend_app_list_item_btn)
        private Button btn;
        @ViewInject(R.id.recommend_app_list_item_pb)
        private LinearLayout downProcess;
        @ViewInject(R.id.recommend_app_list_item_down_info)
        private RelativeLayout appDownInfo;
        @ViewInject(R.id.number_progress_bar)
        private NumberProgressBar numberProgress;
        @ViewInject(R.id.recommend_app_list_item_down_speed)
        private TextView speedTV;
        @ViewInject(R.id.recommend_app_list_item_down_remain)
        private TextView remainTV;
        
        /**
         * Only the two-argument constructor is called in this file.
         */
        public HolderView() {
            super();
        }

        public HolderView(DownloadInfo downloadInfo) {
            super(downloadInfo);
        }
        
        public HolderView(DownloadInfo downloadInfo, PageAppByAppNameResponse pageAppByAppNameResponse) {
            super(downloadInfo,pageAppByAppNameResponse);
        }

        @Override
        public void refresh() {
            if(downloadInfo != null) {
	        	HttpHandler.State state = downloadInfo.getState();
	            // Every state except SUCCESS swaps the info area for the progress area. SUCCESS
	            // does the reverse and shows the downloaded file's length as the size.
	            switch (state) {
	            case WAITING:
	            	btn.setText("等待");
	            	//防止第一次显示时，下载信息的布局出现
	            	appDownInfo.setVisibility(View.GONE);
	            	downProcess.setVisibility(View.VISIBLE);
	            	numberProgress.setVisibility(View.VISIBLE);
	            	// The bar's max and progress are both byte counts narrowed to int, so the bar
	            	// fills in proportion to the bytes downloaded.
	            	numberProgress.setMax((int)downloadInfo.getFileLength());
	            	numberProgress.setProgress((int)downloadInfo.getProgress());
	            	// Guards against dividing by zero before the length is known. In that case the
	            	// percent text keeps whatever the view showed before. Example: 2,500,000 of
	            	// 10,000,000 bytes gives 2,500,000*100/10,000,000 = 25, shown as "25%".
	            	if(downloadInfo.getFileLength()>0){
		            	int pec = (int)(downloadInfo.getProgress()*100/(downloadInfo.getFileLength()));
		            	speedTV.setText( pec + "%");
	            	}
	            	// Shows downloaded and total size as two formatted sizes separated by "/".
	            	remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) +"/" +  Utility.formatAppSize(downloadInfo.getFileLength()));
	            	break;
	            case STARTED:
	            	// Same test as the click handler: with no handler the label is 继续, which
	            	// resumes; with a handler it is 暂停, which stops.
	            	if (downloadInfo.getHandler() == null) {
	            		btn.setText("继续");
	            		//防止第一次显示时，下载信息的布局出现
	            		appDownInfo.setVisibility(View.GONE);
	            		downProcess.setVisibility(View.VISIBLE);
	            		numberProgress.setVisibility(View.VISIBLE);
	            		numberProgress.setMax((int)downloadInfo.getFileLength());
	    				numberProgress.setProgress((int)downloadInfo.getProgress());
	            		if(downloadInfo.getFileLength()>0){
	                    int pec = (int)(downloadInfo.getProgress()*100/(downloadInfo.getFileLength()));
	    			    speedTV.setText(pec + "%");
		    			}
	                    remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) +"/" +  Utility.formatAppSize(downloadInfo.getFileLength()));
	            	} else {
	            		btn.setText("暂停");
	            		//防止第一次显示时，下载信息的布局出现
	            		appDownInfo.setVisibility(View.GONE);
	            		downProcess.setVisibility(View.VISIBLE);
	            		numberProgress.setVisibility(View.VISIBLE);
	            		numberProgress.setMax((int)downloadInfo.getFileLength());
	    				numberProgress.setProgress((int)downloadInfo.getProgress());
	    			    if(downloadInfo.getFileLength()>0){
	                    int pec = (int)(downloadInfo.getProgress()*100/(downloadInfo.getFileLength()));
	                    speedTV.setText(pec + "%");
	                }
	                    remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) +"/" +  Utility.formatAppSize(downloadInfo.getFileLength()));
	            	}
	            	break;
	            case LOADING:
	            	btn.setText("暂停");
	            	//防止第一次显示时，下载信息的布局出现
	            	appDownInfo.setVisibility(View.GONE);
	            	downProcess.setVisibility(View.VISIBLE);
	            	numberProgress.setVisibility(View.VISIBLE);
	            	numberProgress.setMax((int)downloadInfo.getFileLength());
	            	numberProgress.setProgress((int)downloadInfo.getProgress());
	            	if(downloadInfo.getFileLength()>0){
	                	int pec = (int)(downloadInfo.getProgress()*100/(downloadInfo.getFileLength()));
	                	speedTV.setText(pec + "%");
	            	}
	            	remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) +"/" +  Utility.formatAppSize(downloadInfo.getFileLength()));
	            	break;
	            // A cancelled download keeps its partial progress on screen, and the 继续 label
	            // leads the click handler to resume it.
	            case CANCELLED:
	            	btn.setText("继续");
	            	//防止第一次显示时，下载信息的布局出现
	            	appDownInfo.setVisibility(View.GONE);
	            	downProcess.setVisibility(View.VISIBLE);
	            	numberProgress.setVisibility(View.VISIBLE);
	            	numberProgress.setMax((int)downloadInfo.getFileLength());
	            	numberProgress.setProgress((int)downloadInfo.getProgress());
	            	if(downloadInfo.getFileLength()>0){
	                	int pec = (int)(downloadInfo.getProgress()*100/(downloadInfo.getFileLength()));
	                	speedTV.setText(pec + "%");
	            	}
	            	remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) +"/" +  Utility.formatAppSize(downloadInfo.getFileLength()));
	            	break;
	            case SUCCESS:
	            	btn.setText("安装");
	            	downProcess.setVisibility(View.GONE);
	            	appDownInfo.setVisibility(View.VISIBLE);
	            	// Unlike refh, the type-name test here uses the download record's type name,
	            	// while the count still comes from the search result.
	            	if(downloadInfo.getAppTypeName()!=null&&!"".equals(downloadInfo.getAppTypeName())){
	            		appDownTimes.setText("下载次数:"+pageAppByAppNameResponse.getAppDownNum());
					}else{
						appDownTimes.setText("应用大厅");
					}				
	            	appSize.setText("大小："+Utility.formatAppSize(downloadInfo.getFileLength()));
	            	break;
	            case FAILURE:
	            	// A failed download keeps its partial progress visible; the 重试 label leads the
	            	// click handler to resume it.
	            	btn.setText("重试");
	            	//防止第一次显示时，下载信息的布局出现
	            	appDownInfo.setVisibility(View.GONE);
	            	downProcess.setVisibility(View.VISIBLE);
	            	numberProgress.setVisibility(View.VISIBLE);
	            	numberProgress.setMax((int)downloadInfo.getFileLength());
	            	numberProgress.setProgress((int)downloadInfo.getProgress());
	            	if(downloadInfo.getFileLength()>0){
	                	int pec = (int)(downloadInfo.getProgress()*100/(downloadInfo.getFileLength()));
	                	speedTV.setText(pec + "%");
	            	}
	            	remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) +"/" +  Utility.formatAppSize(downloadInfo.getFileLength()));
	                break;
	            default:
	                break;
	            }
            }
        }
    }

}
