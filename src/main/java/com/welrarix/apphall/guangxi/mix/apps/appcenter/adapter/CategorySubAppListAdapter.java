/*
 * Shows a list of apps as rows with an icon, a name and one action button whose label and
 * behaviour follow the app's download, install and update state. getView asks the DownloadManager
 * for the row's DownloadInfo by appId. If one exists, HolderView.refresh draws progress from its
 * HttpHandler state. Otherwise refh reads the InstallInfo and Updatelnfo records from the local
 * database to label the row. A button tap reads the download record again and then pauses,
 * resumes, installs, offers an update, launches the installed app or starts a new download. A row
 * with a live handler is set as the download callback's user tag through a WeakReference.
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
import com.welrarix.bmdp.domain.app.PageAppTypeResponse;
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

public class CategorySubAppListAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in, not copied, so the caller's later changes to this list show
     * up on the next redraw; it must be non-null for getCount.
     */
    private List<PageAppTypeResponse> mRecAppList;
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Source of the per-row DownloadInfo, looked up by appId both when a row is bound and again
     * when its button is tapped.
     */
    private DownloadManager mDownloadManager;

    private DisplayImageOptions options;                          // DisplayImageOptions是用于设置图片显示的类
    /**
     * One listener instance is shared by every row's icon load.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Opened once here and reused for the InstallInfo and Updatelnfo queries on each bind without
     * a download record and on each button tap.
     */
    private DbUtils dbUtils;

    public CategorySubAppListAdapter(Activity context, DownloadManager downloadManager,
                                     LayoutInflater inflater, List<PageAppTypeResponse> recAppList) {
        this.mContext = context;
        this.mDownloadManager = downloadManager;
        this.mInflater = inflater;
        this.mRecAppList = recAppList;
        this.dbUtils = DownLoadUtil.createDbUtilsForCall(context, 0);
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
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @SuppressLint({"InflateParams", "SdCardPath"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PageAppTypeResponse recAppData = mRecAppList.get(position);
        // Null when the app has no download record, which sends the row to refh below instead of
        // the holder's progress view.
        final DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(recAppData.getAppId());   //通过appId获得downloadInfo对象
        HolderView holder;
        // For a new row, injection must run before refresh, because refresh writes to btn, the
        // layouts and the progress views that ViewUtils.inject fills from the @ViewInject fields.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.appcenter_recommend_app_list_item, null);  //根据ID获得布局对象
            holder = new HolderView(downloadInfo,recAppData);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
            holder.refresh();
        } else {
            // A recycled row keeps its holder in the tag; update points it at this position's
            // download record and app data.
            holder = (HolderView) convertView.getTag();
            holder.update(downloadInfo,recAppData);
        }

        String imageUrl = recAppData.getAppIcoPng();   //获得APP的图标地址
        // The icon field may hold several URLs separated by semicolons, and only the first is
        // shown, e.g. "a.png;b.png" gives "a.png". The field must be non-null.
        String[] urls = imageUrl.split(";");
        imageUrl = urls[0];

        ImageLoader.getInstance().displayImage(imageUrl, holder.appIcon, options, animateFirstListener); //用imageLoader下载图片
        holder.appName.setText(recAppData.getAppName());  //设置appName

        // With a download record, the holder draws the progress state. Without one, the label
        // comes from the install and update records in the database.
        if(downloadInfo !=null){
            holder.update(downloadInfo, recAppData);
        }else {
            refh(holder, recAppData); //通过downloadInfo为null来获得状态
        }

        // This final copy lets the anonymous listener pass the holder to DownLoadUtil.newDownLoad.
        final HolderView view =holder;

        // The listener is replaced on every bind, so a recycled row's button acts on the app now
        // shown, not on the one it showed before.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With no network the tap only shows a toast, and none of the branches below run.
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if(flag == false){
                    Toast toast = Toast.makeText(mContext, "无可用网络连接,请检查你的网络环境", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                // This is read again at tap time rather than reusing the bind-time downloadInfo,
                // because a download may have started or changed state since the row was drawn.
                final DownloadInfo downloadInfosub = mDownloadManager.getDownloadInfo(recAppData.getAppId());   //通过appId获得downloadInfo对象

                if (downloadInfosub == null) {
                    InstallInfo installInfo = null;
                    try {
                        // A DbException is printed and leaves installInfo null, so the tap is
                        // handled as for an app that is not installed.
                        installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", recAppData.getAppId()));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    if (installInfo != null) {   //installInfo不为空 app已安装
                        final Updatelnfo updatelnfosub;   //创建更新对象
                        try {
                            updatelnfosub = dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", recAppData.getAppId()));
                            // When an update exists, the return below ends the tap whatever the
                            // permission check or update state gives. Only state "2" (forced) and
                            // state "1" (optional) open a dialog; any other state does nothing.
                            // The installed app is never launched on this path.
                            if (Utility.isUpdate(installInfo, updatelnfosub)) {  //判断有无更新
                                if (Utility.checkPermission(recAppData, mContext)) {   //检查权限
                                    String updateState = updatelnfosub.getUpdateState();
                                    if (updateState.equals("2")) {    //检查更新状态 更细状态为2 强制更新
                                        // The dialog is skipped while the activity is finishing,
                                        // since it could not be attached to a closing window.
                                        if (!mContext.isFinishing()) {   //创建更新对话框
                                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
                                            sweetAlertDialog.setTitleText("强制更新");
                                            sweetAlertDialog.setContentText("必须更新后才能使用!");
                                            sweetAlertDialog.setCancelText("      否      ");
                                            sweetAlertDialog.setConfirmText("      是      ");
                                            sweetAlertDialog.showCancelButton(true);
                                            // Cancelling only dismisses the dialog; nothing is
                                            // downloaded or launched on this tap.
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
                                                    // downloadInfosub is always null on this branch, so
                                                    // the update record is what is passed along with the
                                                    // holder.
                                                    DownLoadUtil.newDownLoad(view, downloadInfosub, updatelnfosub, mContext, mDownloadManager); //下载

                                                }
                                            });
                                            sweetAlertDialog.show();
                                        }
                                    } else if (updateState.equals("1")) {   //更新类型为1 选择性更新
                                        if (!mContext.isFinishing()) {  //创建下载对话框
                                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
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
                                                    DownLoadUtil.newDownLoad(view, downloadInfosub, updatelnfosub, mContext, mDownloadManager);
                                                }
                                            });
                                            sweetAlertDialog.show();
                                        }
                                    }
                                }
                                return;
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        //无更新 启动
                        String packageName = installInfo.getAppPackagename();
                        String permission = "";
                        String mobile="";
                        // mobile stays empty when nothing is stored under "mobile".
                        if (Share.getString("mobile") != null) {
                            mobile = Share.getString("mobile");
                        }
                        LoginUserInfo userInfo = (LoginUserInfo) Share.getObject("userInfos");
                        // The app entry is picked from the stored login info by this app's sysId.
                        AppInfo appInfo = Utility.getUserInfo(userInfo,recAppData.getSysId());  //获得当前用户的应用信息
                        // With no matching app entry the app is not launched; checkPermission is
                        // called only for its own effect, and its result is not used.
                        if (appInfo != null) {
                            Utility.runApkByKeysn(mContext, packageName, appInfo.getAppName(),
                                    appInfo.getAppUserId(), permission, installInfo.getAppId(), installInfo.getAppName(), installInfo.getKeySn(),
                                     mobile, installInfo.getAppVersionName());
                        } else {
                            Utility.checkPermission(recAppData, mContext);
                        }
                    } else {                  //installInfo为空 app没有安装 则先检查权限 充许 则下载启动
                        // An app that is not installed is downloaded only if the permission check
                        // passes.
                        if (Utility.checkPermission(recAppData, mContext)) {
                            DownLoadUtil.newDownLoad(view, downloadInfosub, recAppData, mContext, mDownloadManager);
                        }
                    }
                } else {    //downloadinfo不为空 app已经下载过
                    // Each state's action matches the label refresh shows. WAITING and LOADING
                    // stop the download. STARTED stops it if a handler is live and resumes it if
                    // not. CANCELLED and FAILURE resume it. SUCCESS installs the saved file.
                    HttpHandler.State state = downloadInfosub.getState();  //获得HttpHandler状态 不同的状态按钮要做不同的动作
                    switch (state) {
                        case WAITING:    //等待 暂停
                            try {
                                mDownloadManager.stopDownload(downloadInfosub);
                            } catch (DbException e) {
                                LogUtils.e(e.getMessage(), e);
                            }
                            // Each branch calls notifyDataSetChanged, so the row is redrawn and
                            // refresh shows the label for the new state.
                            notifyDataSetChanged();
                            break;
                        case STARTED:     // 开始 没有handler则继续 否则暂停
                            // STARTED with no handler means no request is running; refresh labels
                            // this case "继续", so a tap resumes it.
                            if (downloadInfosub.getHandler() == null) {
                                try {
                                    mDownloadManager.resumeDownload(downloadInfosub, new DownloadRequestCallBack());
                                } catch (DbException e) {
                                    LogUtils.e(e.getMessage(), e);
                                }
                                notifyDataSetChanged();
                                // Breaking here keeps the resume path from falling into the
                                // stopDownload call below.
                                break;
                            }
                            try {
                                mDownloadManager.stopDownload(downloadInfosub);
                            } catch (DbException e) {
                                LogUtils.e(e.getMessage(), e);
                            }
                            notifyDataSetChanged();
                            break;
                        case LOADING: //加载 暂停
                            try {
                                mDownloadManager.stopDownload(downloadInfosub);
                            } catch (DbException e) {
                                LogUtils.e(e.getMessage(), e);
                            }
                            notifyDataSetChanged();
                            break;
                        case CANCELLED:    //取消 重试
                            try {
                                mDownloadManager.resumeDownload(downloadInfosub, new DownloadRequestCallBack());
                            } catch (DbException e) {
                                LogUtils.e(e.getMessage(), e);
                            }
                            notifyDataSetChanged();
                            break;
                        case SUCCESS: {      //成功 安装
                            String filePath = downloadInfosub.getFileSavePath();
                            // The APK is installed from the path where the finished download was
                            // saved.
                            Utility.installApk(mContext, filePath);
                            notifyDataSetChanged();
                        }
                        break;
                        case FAILURE:     //失败 重试
                            try {
                                mDownloadManager.resumeDownload(downloadInfosub, new DownloadRequestCallBack());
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

        // For a running download, the request callback is pointed at this row's holder so that
        // later progress reaches the row now showing this app.
        if (downloadInfo != null) {   // 如果下载状态不为空的情况下
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                // The cast requires the handler's request callback to be a
                // DownloadManager.ManagerCallBack.
                DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) handler.getRequestCallBack();
                // A base callback is set only when none exists, so one set earlier is kept.
                if (managerCallBack.getBaseCallBack() == null) {
                    managerCallBack.setBaseCallBack(new DownloadRequestCallBack());
                }
                // The user tag is replaced on every bind. A recycled view therefore stops
                // receiving another app's progress, and the WeakReference does not keep a
                // discarded row alive.
                managerCallBack.setUserTag(new WeakReference<BaseDownloadHolder>(holder));
            }
        }
        return convertView;
    }


    /**
     * Holds the row's injected views. It also holds the download record and app data kept by
     * BaseDownloadHolder, which refresh reads to draw the row.
     */
    private class HolderView extends BaseDownloadHolder{
        @ViewInject(R.id.recommend_app_list_item_img)
        ImageView appIcon;   //app图标

        @ViewInject(R.id.recommend_app_list_item_down_times)      //appdown下载次数
        TextView appDownTimes;

        @ViewInject(R.id.recommend_app_list_item_app_size)
        TextView appSize;

        @ViewInject(R.id.recommend_app_list_item_name)
        TextView appName;     //app名字

        @ViewInject(R.id.recommend_app_list_item_down_info)
        RelativeLayout appDownInfo;  //包含下载需要用的资料 所以用相对布局

        @ViewInject(R.id.recommend_app_list_item_pb)
        LinearLayout downProcess;  //包含下载进度条需要的资料所以用线性布局

        @ViewInject(R.id.recommend_app_list_item_btn)
        Button btn;        //下载按钮

        @ViewInject(R.id.recommend_app_list_item_down_speed)
        TextView speedTV;    //下载进度百分比

        @ViewInject(R.id.recommend_app_list_item_down_remain)
        TextView remainTV;    //下载进度的大小

        @ViewInject(R.id.number_progress_bar)
        NumberProgressBar numberProgress;   //下载进度条组件

        public HolderView(){};
        public HolderView(DownloadInfo downloadInfo){
            super(downloadInfo);
        }
        /**
         * Sets the downloadInfo and pageAppTypeResponse that refresh reads; getView creates
         * holders only through this constructor.
         */
        public HolderView(DownloadInfo downloadInfo,PageAppTypeResponse pageAppTypeResponse){
            super(downloadInfo,pageAppTypeResponse);

        }

        @Override
        public void refresh() {
            // With no download record the views are left as they are; getView labels that case
            // through refh.
            if(downloadInfo != null){
                HttpHandler.State state = downloadInfo.getState();
                switch (state) {
                    case WAITING:
                        btn.setText("等待");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);

                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        // The percentage is computed only for a positive length, which avoids
                        // division by zero. Multiplying before dividing keeps integer precision,
                        // e.g. progress 2,500,000 of 10,000,000 gives 250,000,000 / 10,000,000 =
                        // 25%.
                        if(downloadInfo.getFileLength() >0){
                            int pec = (int)(downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        // Shows the downloaded size over the total size, both formatted by
                        // Utility.formatAppSize.
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/" + Utility.formatAppSize(downloadInfo.getFileLength()));

                        break;
                    case STARTED:
                        btn.setText("暂停");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);

                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        if(downloadInfo.getFileLength() >0){
                            int pec = (int)(downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/" + Utility.formatAppSize(downloadInfo.getFileLength()));
                        // STARTED with no live handler overrides the label set above with "继续",
                        // matching the click branch that resumes in this case.
                        if (downloadInfo.getHandler() == null) {
                            btn.setText("继续");
                            appDownInfo.setVisibility(View.GONE);
                            downProcess.setVisibility(View.VISIBLE);
                            numberProgress.setVisibility(View.VISIBLE);

                            numberProgress.setMax((int) downloadInfo.getFileLength());
                            numberProgress.setProgress((int) downloadInfo.getProgress());
                            if(downloadInfo.getFileLength() >0){
                                int pec = (int)(downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
                                speedTV.setText(pec + "%");
                            }
                            remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/" + Utility.formatAppSize(downloadInfo.getFileLength()));
                        }
                        break;
                    case LOADING:
                        btn.setText("暂停");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);

                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        if(downloadInfo.getFileLength() >0){
                            int pec = (int)(downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/" + Utility.formatAppSize(downloadInfo.getFileLength()));
                        break;
                    case CANCELLED:
                        btn.setText("继续");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);

                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        if(downloadInfo.getFileLength() >0){
                            int pec = (int)(downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/" + Utility.formatAppSize(downloadInfo.getFileLength()));
                        break;
                    // A finished download hides the progress views and shows the download count,
                    // with the size taken from the downloaded file's length rather than the
                    // listing.
                    case SUCCESS:
                        btn.setText("安装");
                        downProcess.setVisibility(View.GONE);
                        appDownInfo.setVisibility(View.VISIBLE);
                        appDownTimes.setText("下载次数:" + pageAppTypeResponse.getAppDownNum());
                        appSize.setText("大小：" + Utility.formatAppSize(downloadInfo.getFileLength()));
                        break;
                    // A failed download keeps its partial progress on screen and labels the button
                    // "重试"; a tap resumes it.
                    case FAILURE:
                        btn.setText("重试");
                        appDownInfo.setVisibility(View.GONE);
                        downProcess.setVisibility(View.VISIBLE);
                        numberProgress.setVisibility(View.VISIBLE);

                        numberProgress.setMax((int) downloadInfo.getFileLength());
                        numberProgress.setProgress((int) downloadInfo.getProgress());
                        if(downloadInfo.getFileLength() >0){
                            int pec = (int)(downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
                            speedTV.setText(pec + "%");
                        }
                        remainTV.setText(Utility.formatAppSize(downloadInfo.getProgress()) + "/" + Utility.formatAppSize(downloadInfo.getFileLength()));
                        break;
                    default:
                        break;
                }

            }
        };
    }

    // 根据安装与更新记录设置按钮状态
    private void refh(HolderView holder,PageAppTypeResponse recAppData){
        // Called only for rows with no download record. It labels the button "更新", "已安装" or "未安装",
        // and every branch shows the download count and the listing's size.
        InstallInfo installInfo =null;
        try {
            // A DbException is printed and leaves installInfo null, so the row is labelled "未安装".
            installInfo =(InstallInfo) dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", recAppData.getAppId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if(installInfo !=null){
            Updatelnfo updatelnfo =null;
            try {
                updatelnfo = (Updatelnfo) dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", recAppData.getAppId()));
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Utility.isUpdate compares the install record with the update record; the update
            // record may be null here if its lookup failed.
            boolean flag = Utility.isUpdate(installInfo,updatelnfo);
            if (flag) {
                holder.btn.setText("更新");
                holder.downProcess.setVisibility(View.GONE);
                holder.appDownInfo.setVisibility(View.VISIBLE);
                holder.appDownTimes.setText("下载次数:" + recAppData.getAppDownNum());
                holder.appSize.setText("大小："+Utility.formatAppSize(recAppData.getAppAttchSize()));

            } else {
                holder.btn.setText("已安装");
                holder.downProcess.setVisibility(View.GONE);
                holder.appDownInfo.setVisibility(View.VISIBLE);
                holder.appDownTimes.setText("下载次数:" + recAppData.getAppDownNum());
                holder.appSize.setText("大小："+Utility.formatAppSize(recAppData.getAppAttchSize()));

            }
        } else {
            // An app with no install record shows the same count and size details as an installed
            // one; only the button label differs.
            holder.downProcess.setVisibility(View.GONE);
            holder.appDownInfo.setVisibility(View.VISIBLE);
            holder.appDownTimes.setText("下载次数:" + recAppData.getAppDownNum());
            holder.appSize.setText("大小："+Utility.formatAppSize(recAppData.getAppAttchSize()));
            holder.btn.setText("未安装");

        }

    }
}
