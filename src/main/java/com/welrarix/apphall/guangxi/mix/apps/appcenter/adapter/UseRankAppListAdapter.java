/*
 * Binds a list of app records to rows that show each app's icon and name and one action button
 * whose label and click both follow the app's state. That state comes from a DownloadManager
 * record for the app id when one exists, and otherwise from the local InstallInfo and Updatelnfo
 * tables read through DbUtils. getView reuses rows through HolderView and paints them either from
 * the download record via the holder or from the database via refh. It then wires the button to
 * download, pause, resume, install, update or launch. While a download exists, the row's holder is
 * attached by weak reference to that download's callback so progress can repaint the row, and
 * clearDownloadInfo detaches it when a reused row stops showing that download.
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

public class UseRankAppListAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater mInflater;
    private DownloadManager mDownloadManager;
    /**
     * Kept by reference, not copied, so a caller that changes this list must call
     * notifyDataSetChanged for the rows to follow.
     */
    private List<PageAppResponse> mRecAppList;
    private DbUtils dbUtils;
    private DisplayImageOptions options;
    /**
     * One listener instance is shared by every icon load in the list.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Stores the collaborators as given. The activity is needed later for isFinishing checks,
     * dialogs, toasts and launching apps.
     */
    public UseRankAppListAdapter(Activity context, DownloadManager downloadManager,
                                 LayoutInflater inflater, List<PageAppResponse> recAppList) {
        this.mContext = context;
        this.mDownloadManager = downloadManager;
        this.mInflater = inflater;
        this.mRecAppList = recAppList;
        // This one database handle serves the InstallInfo and Updatelnfo lookups made on every
        // bind and every click.
        dbUtils = DownLoadUtil.createDbUtilsForCall(context,
                0);
        options = ImagViewUtil.getDispalyImageOptions();
    }

    /**
     * Read on each call, so an empty list simply yields no rows.
     */
    public int getCount() {
        return mRecAppList.size();
    }

    public Object getItem(int position) {
        return mRecAppList.get(position);
    }

    /**
     * Ids are positions, so an id does not follow its app when the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each bind runs in this order: take the row record, reuse or create the holder, paint icon
     * and name, paint the state, wire the click, and finally link the holder to any live download
     * callback so progress reaches this row.
     */
    @SuppressLint({"InflateParams", "SdCardPath"})
    public View getView(int position, View convertView, ViewGroup parent) {
        final PageAppResponse recAppData = mRecAppList.get(position);
        final HolderView holder;

        if (convertView == null) {
            // Reached only for a fresh row. Reused rows come back through the tag set below, so
            // inflation and injection happen once per row view.
            convertView = mInflater.inflate(R.layout.appcenter_recommend_app_list_item, null);

            holder = new HolderView();

            // Fills the holder's @ViewInject fields from the inflated layout. This must happen
            // before anything touches them.
            ViewUtils.inject(holder, convertView);

            convertView.setTag(holder);

            // refresh acts only when the holder already has a download record, and paints nothing
            // otherwise.
            holder.refresh();
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Null when the manager holds no download for this app id. That null is what sends the row
        // to the database path below.
        final DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(recAppData
                .getAppId());
        // Only the first entry of a semicolon-separated icon list is shown. For example,
        // "a.png;b.png" loads "a.png", and a value with no semicolon is used whole.
        String imageUrl = recAppData.getAppIcoPng().split(";")[0];
        ImageLoader.getInstance().displayImage(imageUrl, holder.appIcon, options, animateFirstListener);
        holder.appName.setText(recAppData.getAppName());
        // With a record, the holder is handed both the record and the row data to repaint from.
        // Without one, it is first detached from any download left over from a previous app on
        // this reused row, then painted from the database.
        if (downloadInfo != null) {
            holder.update(downloadInfo, recAppData);
        } else {
            holder.clearDownloadInfo();
            refh(holder, recAppData);
        }
        final HolderView view = holder;
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked first, so every action below, including launching an
                // installed app, is blocked offline with a toast.
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if (!flag) {
                    Toast toast = Toast.makeText(mContext,
                            "无可用网络连接,请检查你的网络环境", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

                // Read again at click time instead of reusing the bind-time record, because the
                // download may have started or finished since the row was drawn.
                final DownloadInfo downloadInfosub = mDownloadManager
                        .getDownloadInfo(recAppData.getAppId());
                if (downloadInfosub == null) {
                    InstallInfo installInfo = null;
                    try {
                        // A database error is logged and leaves installInfo null, so the click
                        // then behaves as if the app is not installed.
                        installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where(
                                "appId", "=", recAppData.getAppId()));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    if (installInfo != null) {
                        // 此处判断是否有更新
                        final Updatelnfo updatelnfosub;
                        try {
                            updatelnfosub = dbUtils.findFirst(Selector.from(Updatelnfo.class)
                                    .where("appId", "=", recAppData.getAppId()));
                            // Utility.isUpdate compares the install record with the update record
                            // for the same app id to decide whether an update is offered.
                            boolean isUpdate = Utility.isUpdate(installInfo, updatelnfosub);
                            if (isUpdate) {
                                // Without permission the click returns with nothing else done on
                                // this path.
                                boolean flag1 = Utility.checkPermission(recAppData, mContext);
                                if (!flag1)
                                    return;

                                String updateState = updatelnfosub.getUpdateState();

                                // Update state "2" shows a dialog titled as a forced update, and
                                // "1" shows an optional one. Both start the same download on
                                // confirm, and cancel only dismisses.
                                if (updateState.equals("2")) {

                                    // The dialog is skipped when the activity is finishing, so no
                                    // window is shown for an activity that is going away. The
                                    // click still ends here.
                                    if (!mContext.isFinishing()) {
                                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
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
                                                // downloadInfosub is null on this path, so the
                                                // download is started from the update record rather
                                                // than from an existing download.
                                                DownLoadUtil.newDownLoad(view, downloadInfosub, updatelnfosub, mContext, mDownloadManager);
                                            }
                                        });
                                        sweetAlertDialog.show();
                                    }
                                    return;
                                } else if (updateState.equals("1")) {
                                    if (!mContext.isFinishing()) {
                                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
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
                                                DownLoadUtil.newDownLoad(view, downloadInfosub, updatelnfosub, mContext, mDownloadManager);
                                            }
                                        });
                                        sweetAlertDialog.show();
                                    }
                                    return;
                                }
                                // An update with any state other than "1" or "2" ends the click
                                // with no action.
                                return;
                            }

                        } catch (DbException e) {
                            // If reading the update record fails, the click falls through and
                            // launches the installed version.
                            e.printStackTrace();
                        }

                        // 未更新的
                        String packageName = installInfo.getAppPackagename();
                        String oper;
                        // The stored mobile value is passed along, or an empty string when none is
                        // stored.
                        if (Share.getString("mobile") != null) {
                            oper = Share.getString("mobile");
                        } else {
                            oper = "";
                        }
                        LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");

                        // Looks up, within the logged-in user's info, the account entry matching
                        // this app's sysId. Its app name and app user id go into the launch
                        // together with the install record's id, name, key and version name.
                        AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo, recAppData.getSysId());
                        if (currentAppInfo != null) {
                            Utility.runApkByKeysn(mContext, packageName, currentAppInfo.getAppName(), currentAppInfo.getAppUserId(), "",
                                    installInfo.getAppId(), installInfo.getAppName(), installInfo.getKeySn(), oper, installInfo.getAppVersionName());
                        } else {
                            // With no matching account, the app is not launched. The permission
                            // check runs, and its result is not used.
                            Utility.checkPermission(recAppData, mContext);
                        }
                        return;

                    } else {
                        // Not installed and not downloading: after the permission check, a new
                        // download starts from the row data.
                        boolean flag1 = Utility.checkPermission(recAppData, mContext);
                        if (!flag1)
                            return;
                        DownLoadUtil
                                .newDownLoad(view, downloadInfosub, recAppData, mContext,
                                        mDownloadManager);
                        return;
                    }
                }

                // An existing download is acted on by its state, matching the labels set in
                // refresh. For example, a STARTED record with no handler is labelled "继续" and is
                // resumed, while one with a handler is labelled "暂停" and is stopped.
                HttpHandler.State state = downloadInfosub.getState();
                switch (state) {
                    case WAITING:
                    case STARTED:
                    case LOADING:
                        try {
                            // only a started download without a handler is resumed
                            if (state != HttpHandler.State.STARTED || downloadInfosub.getHandler() != null) {
                                // WAITING and LOADING always land here, as does STARTED with a
                                // live handler.
                                mDownloadManager.stopDownload(downloadInfosub);
                            } else {
                                mDownloadManager.resumeDownload(downloadInfosub,
                                        new DownloadRequestCallBack());
                            }
                        } catch (DbException e) {
                            LogUtils.e(e.getMessage(), e);
                        }
                        // Rebinds every visible row so labels reflect the new state.
                        notifyDataSetChanged();
                        break;

                    case FAILURE:
                    case CANCELLED:
                        try {
                            // A failed or cancelled download is resumed with a fresh callback, and
                            // the row then shows it as waiting or loading.
                            mDownloadManager.resumeDownload(downloadInfosub,
                                    new DownloadRequestCallBack());
                        } catch (DbException e) {
                            LogUtils.e(e.getMessage(), e);
                        }
                        notifyDataSetChanged();
                        break;
                    case SUCCESS:
                        String filePath = downloadInfosub.getFileSavePath();
                        // A finished download is installed from its saved file path. The list is
                        // refreshed so the row is redrawn.
                        Utility.installApk(mContext, filePath);
                        UseRankAppListAdapter.this.notifyDataSetChanged();
                        break;

                    // Any other state makes the click do nothing.
                    default:
                        break;
                }
            }
        });

        if (downloadInfo != null) {
            // Only a running download has a handler. Without one there is no callback to link, and
            // refresh alone paints the row.
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) handler
                        .getRequestCallBack();
                // A base callback is added only when none is set, so an existing one is never
                // replaced.
                if (managerCallBack.getBaseCallBack() == null) {
                    managerCallBack.setBaseCallBack(new DownloadRequestCallBack());
                }
                // The holder is held weakly, so the download callback can repaint this row without
                // keeping the view alive. The next bind or clearDownloadInfo replaces the link
                // when the row is reused.
                managerCallBack.setUserTag(new WeakReference<HolderView>(holder));
            }
        }
        return convertView;
    }

    /**
     * Paints a row that has no download record, from the database alone. An installed app shows
     * "更新" when isUpdate says so and "已安装" otherwise, and a missing or unreadable install record
     * shows "未安装". Every branch hides the progress area and shows the use count and the formatted
     * size from the row data.
     */
    private void refh(HolderView holder, PageAppResponse recAppData) {
        InstallInfo installInfo = null;
        Updatelnfo updatelnfo = null;
        try {
            installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=",
                    recAppData.getAppId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The update record is read only for installed apps. A failed read leaves it null, and
        // that null is passed straight to isUpdate.
        if (installInfo != null) {
            try {
                updatelnfo = dbUtils.findFirst(Selector.from(Updatelnfo.class).where(
                        "appId", "=", recAppData.getAppId()));
            } catch (DbException e) {
                e.printStackTrace();
            }
            boolean isUpdate = Utility.isUpdate(installInfo, updatelnfo);
            if (isUpdate) {
                holder.btn.setText("更新");
                holder.downProcess.setVisibility(View.GONE);
                holder.appDownInfo.setVisibility(View.VISIBLE);
                holder.appDownTimes.setText("使用次数:" + recAppData.getUseNum());
                holder.appSize.setText("大小："
                        + Utility.formatAppSize(recAppData.getAppAttchSize()));
            } else {
                holder.btn.setText("已安装");
                holder.downProcess.setVisibility(View.GONE);
                holder.appDownInfo.setVisibility(View.VISIBLE);
                holder.appDownTimes.setText("使用次数:" + recAppData.getUseNum());
                holder.appSize.setText("大小："
                        + Utility.formatAppSize(recAppData.getAppAttchSize()));
            }
        } else {
            holder.downProcess.setVisibility(View.GONE);
            holder.appDownInfo.setVisibility(View.VISIBLE);
            holder.appDownTimes.setText("使用次数:" + recAppData.getUseNum());
            holder.appSize.setText("大小："
                    + Utility.formatAppSize(recAppData.getAppAttchSize()));
            holder.btn.setText("未安装");
        }
    }

    /**
     * Row holder whose view fields are filled by ViewUtils.inject. The downloadInfo and
     * pageAppResponse fields it uses are inherited from BaseDownloadHolder.
     */
    private class HolderView extends BaseDownloadHolder {
        @ViewInject(R.id.recommend_app_list_item_img)
        ImageView appIcon;
        @ViewInject(R.id.recommend_app_list_item_name)
        TextView appName;
        @ViewInject(R.id.number_progress_bar)
        NumberProgressBar numberProgress;
        @ViewInject(R.id.recommend_app_list_item_down_speed)
        TextView speedTV;
        @ViewInject(R.id.recommend_app_list_item_down_remain)
        TextView remainTV;
        @ViewInject(R.id.recommend_app_list_item_btn)
        Button btn;
        @ViewInject(R.id.recommend_app_list_item_down_info)
        RelativeLayout appDownInfo;
        @ViewInject(R.id.recommend_app_list_item_down_times)
        TextView appDownTimes;
        @ViewInject(R.id.recommend_app_list_item_pb)
        LinearLayout downProcess;
        @ViewInject(R.id.recommend_app_list_item_app_size)
        TextView appSize;

        /**
         * getView uses only the no-argument constructor below, and sets the record later through
         * update.
         */
        public HolderView(DownloadInfo downloadInfo) {
            super(downloadInfo);
        }

        public HolderView() {
        }

        /**
         * Detaches this holder from the download it was showing before the row is repainted for an
         * app with no download. Otherwise progress callbacks from the old download could keep
         * repainting a row that now shows another app.
         */
        private void clearDownloadInfo() {
            if (downloadInfo != null && downloadInfo.getHandler() != null) {
                DownloadManager.ManagerCallBack callBack = (DownloadManager.ManagerCallBack) downloadInfo
                        .getHandler().getRequestCallBack();
                Object tag = callBack.getUserTag();
                // The link is cleared only when the callback still points at this holder. If a
                // newer row has already taken over the callback, that row keeps it.
                if (tag instanceof WeakReference && ((WeakReference<?>) tag).get() == this) {
                    callBack.setUserTag(new WeakReference<HolderView>(null));
                }
            }
            // Always cleared, even when there was no handler, so refresh paints nothing until a
            // new record is set.
            downloadInfo = null;
        }

        /**
         * Maps the download state to a button label and a layout. SUCCESS shows the info area, and
         * every other known state shows the progress area. WAITING is labelled "等待", LOADING "暂停",
         * CANCELLED "继续", FAILURE "重试", and STARTED "暂停" or "继续" depending on whether a handler
         * exists.
         */
        @Override
        public void refresh() {
            if (downloadInfo != null) {

                HttpHandler.State state = downloadInfo.getState();
                switch (state) {
                    case WAITING:
                        btn.setText("等待");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);
                        // Maximum and progress are both cast to int so the bar and the byte counts
                        // stay on the same scale.
                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        // The percentage is skipped while the length is still 0, which avoids a
                        // division by zero. For example, progress 512 of 2048 gives 512*100/2048 =
                        // 25, shown as "25%".
                        if (downloadInfo.getFileLength() > 0) {
                            int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
                                    .getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        // Shows downloaded and total size, both passed through
                        // Utility.formatAppSize.
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
                                + Utility.formatAppSize(downloadInfo.getFileLength()));
                        break;
                    case STARTED:
                        // A STARTED record with no handler is not actually running, so it is
                        // labelled "继续". A click on it then resumes instead of stopping.
                        if (downloadInfo.getHandler() != null) {
                            btn.setText("暂停");
                            appDownInfo.setVisibility(View.GONE);
                            downProcess.setVisibility(View.VISIBLE);
                            numberProgress.setVisibility(View.VISIBLE);
                            numberProgress.setMax((int) downloadInfo.getFileLength());
                            numberProgress.setProgress((int) downloadInfo.getProgress());
                            if (downloadInfo.getFileLength() > 0) {
                                int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
                                        .getFileLength());
                                speedTV.setText(pec + "%");
                            }
                            remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
                                    + Utility.formatAppSize(downloadInfo.getFileLength()));
                        } else {
                            btn.setText("继续");
                            appDownInfo.setVisibility(View.GONE);
                            downProcess.setVisibility(View.VISIBLE);
                            numberProgress.setVisibility(View.VISIBLE);
                            numberProgress.setMax((int) downloadInfo.getFileLength());
                            numberProgress.setProgress((int) downloadInfo.getProgress());
                            if (downloadInfo.getFileLength() > 0) {
                                int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
                                        .getFileLength());
                                speedTV.setText(pec + "%");
                            }
                            remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
                                    + Utility.formatAppSize(downloadInfo.getFileLength()));
                        }
                        break;
                    case LOADING:
                        btn.setText("暂停");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);
                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        if (downloadInfo.getFileLength() > 0) {
                            int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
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
                            int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
                                    .getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/"
                                + Utility.formatAppSize(downloadInfo.getFileLength()));
                        break;
                    // Needs pageAppResponse to have been set for this row, since the use count is
                    // read from it. The size comes from the downloaded file length rather than
                    // from the row data.
                    case SUCCESS:
                        btn.setText("安装");
                        downProcess.setVisibility(View.GONE);
                        appDownInfo.setVisibility(View.VISIBLE);
                        appDownTimes.setText("使用次数:" + pageAppResponse.getUseNum());
                        appSize.setText("大小："
                                + Utility.formatAppSize(downloadInfo.getFileLength()));
                        break;
                    // A failed download keeps its bar and counts visible so the partial progress
                    // is shown beside "重试".
                    case FAILURE:
                        btn.setText("重试");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);
                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        if (downloadInfo.getFileLength() > 0) {
                            int pec = (int) (downloadInfo.getProgress() * 100 / downloadInfo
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
