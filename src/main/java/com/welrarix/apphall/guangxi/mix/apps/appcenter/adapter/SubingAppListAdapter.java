/*
 * Shows the app downloads held in a shared list as rows, each with an icon, name, progress, a
 * pause/resume button and a delete button. getView binds a row's DownloadInfo to a recycled
 * HolderView, and HolderView.refresh draws the row from the download's state. The row buttons call
 * the DownloadManager to resume, stop or remove a download, then rebind the list. When a download
 * has a live handler, the row's holder is stored, through a weak reference, as the user tag on the
 * handler's ManagerCallBack.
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
import android.widget.Toast;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.BaseDownloadHolder;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.commonui.numberprogressbar.view.NumberProgressBar;
import com.welrarix.commonutil.network.NetworkUtil;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.ViewUtils;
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

/**
 * @说明 下载中应用列表适配器类
 */
public class SubingAppListAdapter extends BaseAdapter {
    /**
     * Starts, stops and removes downloads for the row buttons, and supplies each running handler's
     * callback.
     */
    private DownloadManager mDownloadManager;
    /**
     * Backing list shared with the caller; delItem removes entries from it directly, so the caller
     * sees the removal too.
     */
    private List<DownloadInfo> mRecAppList;
    private LayoutInflater mInflater;
    private Context mContext;
    private DisplayImageOptions options;
    /**
     * One listener instance is shared by every row's image load.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public SubingAppListAdapter(Context context, DownloadManager downloadManager, LayoutInflater inflater,
                                List<DownloadInfo> recAppList) {
        mContext = context;
        mDownloadManager = downloadManager;
        mInflater = inflater;
        mRecAppList = recAppList;
        options = ImagViewUtil.getDispalyImageOptions();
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
        // The id is just the position, so after a delete the ids of the rows below shift down by
        // one.
        return position;
    }

    @SuppressLint({"InflateParams", "SdCardPath"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Bound before the listeners below are created so that both click handlers capture the
        // DownloadInfo of this bind, not of a row the view showed earlier.
        final DownloadInfo downloadInfo = mRecAppList.get(position);
        HolderView holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.appcenter_sublistmain_item, null);
            holder = new HolderView();
            // Fills the holder's @ViewInject fields from the inflated row by their resource ids;
            // the holder is kept in the view tag so recycled rows skip inflation and lookup.
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
            holder.refresh();
        } else {
            holder = (HolderView) convertView.getTag();
        }

        final String imageUrl = downloadInfo.getAppIcopng();
        ImageLoader.getInstance().displayImage(imageUrl, holder.appIcon, options,
                animateFirstListener);

        holder.appName.setText(downloadInfo.getAppName());
        // Hands this row's DownloadInfo to the holder; refresh reads it back from the inherited
        // downloadInfo field to choose the button text and progress views.
        holder.update(downloadInfo);

        // The position is kept on the button and read back at click time; the listener is replaced
        // on every bind, so the tag and the captured downloadInfo always come from the same bind.
        holder.deleteBtn.setTag(position);
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Asks before deleting, because delItem removes the local file as well as the
                // download record.
                SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
                exitDialog.setTitleText("取消下载");
                exitDialog.setCancelable(true);
                exitDialog.setCanceledOnTouchOutside(false);
                exitDialog.setContentText("取消下载将同时删除已下载的本地文件,确定取消?");
                exitDialog.setCancelText("     否     ");
                exitDialog.setConfirmText("     是     ");
                exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        delItem(downloadInfo, position);
                    }
                });
                exitDialog.show();

            }
        });

        holder.btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no connection the click only shows a toast and the download state is left
                // as it is.
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if (!flag) {
                    Toast toast = Toast.makeText(mContext, "无可用网络连接,请检查你的网络环境", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // 按下载状态继续或暂停下载
                    HttpHandler.State state = downloadInfo.getState();
                    // The cases fall through on purpose: WAITING or STARTED with no handler means
                    // nothing is transferring, so the click resumes; with a handler they drop into
                    // LOADING and the click stops the download. CANCELLED and FAILURE resume, and
                    // SUCCESS goes to default, where nothing happens.
                    switch (state) {
                        case WAITING:
                        case STARTED:
                            if (downloadInfo.getHandler() == null) {
                                try {
                                    mDownloadManager.resumeDownload(downloadInfo,
                                            new DownloadRequestCallBack());
                                } catch (DbException e) {
                                    LogUtils.e(e.getMessage(), e);
                                }
                                // Rebinding lets getView reach the block below and put this row's
                                // holder on the callback of the handler the resume created.
                                notifyDataSetChanged();
                                break;
                            }
                        case LOADING:
                            try {
                                mDownloadManager.stopDownload(downloadInfo);
                            } catch (DbException e) {
                                LogUtils.e(e.getMessage(), e);
                            }
                            break;
                        case CANCELLED:
                        case FAILURE:
                            try {
                                mDownloadManager.resumeDownload(downloadInfo,
                                        new DownloadRequestCallBack());
                            } catch (DbException e) {
                                LogUtils.e(e.getMessage(), e);
                            }
                            notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Links a running download back to its row: the handler's callback is cast to
        // ManagerCallBack, given a DownloadRequestCallBack when it has no base callback, and
        // tagged with this holder.
        if (downloadInfo != null) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) handler
                        .getRequestCallBack();
                if (managerCallBack.getBaseCallBack() == null) {
                    managerCallBack.setBaseCallBack(new DownloadRequestCallBack());
                }
                // A weak reference, so the callback does not keep a recycled or detached row
                // alive; rebinding a view to another download retags that download's callback with
                // the same holder.
                managerCallBack.setUserTag(new WeakReference<Object>(holder));
            }
        }
        return convertView;
    }

    /**
     * The download is stopped before its record is removed and its file deleted, so the transfer
     * is not still writing while the file is deleted. A DbException is only printed, and the steps
     * after the throwing call are skipped.
     */
    private void delItem(final DownloadInfo downloadInfo, final int position) {
        try {
            mDownloadManager.stopDownload(downloadInfo);
            // Removes by the position stored on the delete button at bind time, which matches the
            // list as long as it has not changed since that bind.
            mRecAppList.remove(position);
            mDownloadManager.removeDownload(downloadInfo);
            // Deletes the partly downloaded file at its save path; if the file is missing, nothing
            // is deleted.
            File file = new File(downloadInfo.getFileSavePath());
            if (file.exists()) {
                file.delete();
            }
            SubingAppListAdapter.this.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Row views injected by ViewUtils; refresh is the per-state drawing called from getView and on
     * the new row.
     */
    private class HolderView extends BaseDownloadHolder {
        @ViewInject(R.id.recommend_app_list_item_img)
        ImageView appIcon;

        @ViewInject(R.id.recommend_app_list_item_name)
        TextView appName;

        @ViewInject(R.id.recommend_app_list_item_pb)
        LinearLayout downProcess;

        @ViewInject(R.id.recommend_app_list_item_btn)
        Button btn;

        @ViewInject(R.id.recommend_app_list_item_down_speed)
        TextView speedTV;

        @ViewInject(R.id.recommend_app_list_item_down_remain)
        TextView remainTV;

        @ViewInject(R.id.recommend_app_list_item_app_size)
        TextView appSize;

        @ViewInject(R.id.recommend_app_list_item_down_times)
        TextView appDownTimes;

        @ViewInject(R.id.recommend_app_list_item_down_info)
        RelativeLayout appDownInfo;

        @ViewInject(R.id.delete)
        Button deleteBtn;

        @ViewInject(R.id.number_progress_bar)
        NumberProgressBar numberProgress;

        public HolderView() {
        }

        public HolderView(DownloadInfo downloadInfo) {
            super(downloadInfo);
        }

        @Override
        public void refresh() {
            // Until the holder has a DownloadInfo, refresh leaves the views untouched.
            if (downloadInfo != null) {
                HttpHandler.State state = downloadInfo.getState();

                switch (state) {
                    case WAITING:
                        btn.setText("等待");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);
                        // Byte counts are cast to int for the bar, so the max and progress are the
                        // int values of the file length and progress.
                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        // Guards the division when the length is not yet known (zero); speedTV
                        // then keeps whatever text it had. Example: progress 512 of length 2048
                        // gives 512*100/2048 = 25, shown as "25%".
                        if (downloadInfo.getFileLength() > 0) {
                            int pec = (int) ((downloadInfo.getProgress() * 100) / downloadInfo
                                    .getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
                                + Utility.formatAppSize(downloadInfo.getFileLength()));

                        break;
                    case STARTED:
                        // A STARTED download with no handler is not transferring, so it is drawn
                        // as paused with "继续", matching the resume branch of the click handler.
                        if (downloadInfo.getHandler() == null) {
                            btn.setText("继续");
                            appDownInfo.setVisibility(View.GONE);
                            downProcess.setVisibility(View.VISIBLE);
                            numberProgress.setVisibility(View.VISIBLE);
                            numberProgress.setMax((int) downloadInfo.getFileLength());
                            numberProgress.setProgress((int) downloadInfo.getProgress());
                            if (downloadInfo.getFileLength() > 0) {
                                int pec = (int) ((downloadInfo.getProgress() * 100) / downloadInfo
                                        .getFileLength());
                                speedTV.setText(pec + "%");
                            }
                            remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
                                    + Utility.formatAppSize(downloadInfo.getFileLength()));

                            break;
                        }
                    // STARTED with a handler falls through here and is drawn the same as LOADING,
                    // with "暂停".
                    case LOADING:
                        btn.setText("暂停");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);
                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        if (downloadInfo.getFileLength() > 0) {
                            int pec = (int) ((downloadInfo.getProgress() * 100) / downloadInfo
                                    .getFileLength());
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
                            int pec = (int) ((downloadInfo.getProgress() * 100) / downloadInfo
                                    .getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
                                + Utility.formatAppSize(downloadInfo.getFileLength()));

                        break;
                    // A finished download hides the progress views and shows its download count
                    // and file size instead.
                    case SUCCESS:
                        btn.setText("安装");
                        downProcess.setVisibility(View.GONE);
                        appDownInfo.setVisibility(View.VISIBLE);
                        appDownTimes.setText("下载次数:" + downloadInfo.getAppDownnum());
                        appSize.setText("大小：" + Utility.formatAppSize(downloadInfo.getFileLength()));
                        break;
                    // Drawn like CANCELLED but labelled "重试"; the click handler resumes both
                    // states the same way.
                    case FAILURE:
                        btn.setText("重试");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);
                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        if (downloadInfo.getFileLength() > 0) {
                            int pec = (int) ((downloadInfo.getProgress() * 100) / downloadInfo
                                    .getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
                                + Utility.formatAppSize(downloadInfo.getFileLength()));

                        break;
                    default:
                        break;
                }
            }
        }
    }
}
