/*
 * Shows a list of DownloadInfo entries as rows with icon, name and download details, and lets the
 * user install a finished download or cancel and delete it. getView reuses a HolderView stored in
 * the row's tag, binds the current item to it, and resets both button listeners on every bind. The
 * delete button asks for confirmation in a SweetAlertDialog before delItem removes the download
 * record, the list entry and the saved file. When the item has a live HttpHandler, its
 * ManagerCallBack gets a weak reference to the holder now showing that item.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.BaseDownloadHolder;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.commonui.numberprogressbar.view.NumberProgressBar;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class AlreadSubAppListAdapter extends BaseAdapter{
	
	private Context mContext ;
	
	private DownloadManager mDownloadManager; 
	private LayoutInflater mInflater ;
	/**
	 * The caller's list itself, not a copy: delItem removes entries from it, so the caller's list
	 * shrinks too.
	 */
	private List<DownloadInfo> mRecAppList ;
	private DisplayImageOptions options;
	/**
	 * One listener instance is shared by all rows' image loads.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	public AlreadSubAppListAdapter(Context context,DownloadManager downloadManager,LayoutInflater inflater,List<DownloadInfo> recAppList ){
		mContext= context ;
		this.mDownloadManager = downloadManager ;
		mInflater = inflater ;
		mRecAppList = recAppList ;
		options = ImagViewUtil.getDispalyImageOptions();
	}
	@Override
	public int getCount() {
		return mRecAppList.size() ;
	}
	@Override
	public Object getItem(int position) {
		return mRecAppList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids of later rows shift down by one after a delete.
		return position;
	}
	@SuppressLint({ "InflateParams", "SdCardPath" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView view ;
		// Read before the holder is bound so the click listeners below can capture this item.
		final DownloadInfo downloadInfo = mRecAppList.get(position);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.appcenter_sublistmain_item, null);
			view = new HolderView();
			ViewUtils.inject(view, convertView);
			convertView.setTag(view);
			view.refresh();
		} else {
			view = (HolderView) convertView.getTag();
		}
		
		String imageUrl = downloadInfo.getAppIcopng();
		ImageLoader.getInstance().displayImage(imageUrl, view.appIcon, options, animateFirstListener);
		
		view.appName.setText(downloadInfo.getAppName());
		view.update(downloadInfo);
		
		// The position travels in the button's tag and is read back in onClick; since the listener
		// is replaced on each bind, tag and captured item come from the same bind.
		view.deleteBtn.setTag(position);
		view.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int position = (Integer) v.getTag();
				SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
		        exitDialog.setTitleText("取消下载");
		        exitDialog.setCancelable(true);
		        exitDialog.setCanceledOnTouchOutside(true);
		        exitDialog.setContentText("取消下载将同时删除已下载的本地文件," + "确定取消?");
		        exitDialog.setCancelText("     否     ");
		        exitDialog.setConfirmText("     是     ");
		        exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
		            @Override
		            public void onClick(SweetAlertDialog sDialog) {
		                sDialog.dismiss();
		                // Removes from the list by index. Position 2 removes the third entry even
		                // if the list changed since this row was bound.
		                delItem(downloadInfo, position);
		            }
		        });
		        
		        exitDialog.show();
			}
		});
		
		final HolderView holderView = view;
		view.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the item from the holder rather than the captured downloadInfo, so the
				// path is that of whatever item the holder currently holds.
				String filePath = holderView.getDownloadInfo().getFileSavePath();
				Utility.installApk(mContext, filePath);
				// Redraws all rows after the install call returns.
				notifyDataSetChanged();
			}
		});
		
		if(downloadInfo != null){
			HttpHandler<File> handler = downloadInfo.getHandler();
			if (handler != null) {
				// The cast requires the handler's callback to be a
				// DownloadManager.ManagerCallBack; any other type throws ClassCastException here.
				DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) handler.getRequestCallBack();
				if (managerCallBack.getBaseCallBack() == null) {
					// A default callback is installed only once; later binds keep whichever
					// callback is already set.
					managerCallBack.setBaseCallBack(new DownloadRequestCallBack());
				}
				// The weak reference lets the recycled row be collected while the download runs.
				// Each rebind overwrites the tag, so only the latest holder is referenced.
				managerCallBack.setUserTag(new WeakReference<HolderView>(view));
			}
		}
		
		return convertView;
	}
	
	//删除下载任务
	private void delItem(DownloadInfo downloadInfo,int position){
		try {
			// The download record is removed before the row leaves the list. If removeDownload
			// throws DbException, the row and the file stay.
			mDownloadManager.removeDownload(downloadInfo) ;
			mRecAppList.remove(position) ;
			// The file is deleted only if it exists, and the result of delete is not checked.
			File file = new File(downloadInfo.getFileSavePath());
			if(file.exists()){
				file.delete();
			}
			notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Holds the injected row views. Each field is filled by ViewUtils.inject from the view id in
	 * its annotation.
	 */
	private class HolderView extends BaseDownloadHolder {
		
		@ViewInject(R.id.recommend_app_list_item_img)
		ImageView appIcon ;
		
		@ViewInject(R.id.recommend_app_list_item_name)
		TextView appName ;
		
		@ViewInject(R.id.recommend_app_list_item_down_times)
		TextView appDownTimes ;
		
		@ViewInject(R.id.recommend_app_list_item_app_size)
		TextView appSize ;
		
		@ViewInject(R.id.recommend_app_list_item_pb)
		LinearLayout downProcess ;
		
		@ViewInject(R.id.recommend_app_list_item_down_info)
		RelativeLayout appDownInfo ;
		
		@ViewInject(R.id.recommend_app_list_item_btn)
		Button btn ;
		
		@ViewInject(R.id.number_progress_bar)
	    NumberProgressBar numberProgress;
	    
		@ViewInject(R.id.recommend_app_list_item_down_remain)
	    TextView remainTV ;
	    
	    @ViewInject(R.id.recommend_app_list_item_down_speed)
	    TextView speedTV ;
	    
	    @ViewInject(R.id.delete)
	    Button deleteBtn;
	    
	    
	    public HolderView() {
			super();
		}
		public HolderView(DownloadInfo downloadInfo) {
			super(downloadInfo);
		}
		
		@Override
		public void refresh() {
			// Only the SUCCESS state changes any view here. With any other state, or a null item,
			// the views keep what they last showed.
			if(downloadInfo != null){
				HttpHandler.State state = downloadInfo.getState() ;
				switch (state) {
				case SUCCESS:
					btn.setText("安装");
					downProcess.setVisibility(View.GONE);
					appDownInfo.setVisibility(View.VISIBLE);
					
					// A non-null, non-empty app type name selects the download count text. Null or
					// "" shows the fixed hall label instead.
					if((!(downloadInfo.getAppTypeName() == null)) && (!"".equals(downloadInfo.getAppTypeName()))){
						appDownTimes.setText("下载次数:"+downloadInfo.getAppDownnum());
					}else{
						appDownTimes.setText("应用大厅");
					}
					
					// The size text is built from getFileLength through Utility.formatAppSize.
					appSize.setText("大小："+Utility.formatAppSize(downloadInfo.getFileLength())) ;
					break;
				case WAITING:
				case STARTED:
				case CANCELLED:
				case FAILURE:
				case LOADING:
					break ;
				default:
					break;
				}
			}
		}
		
	}

}
