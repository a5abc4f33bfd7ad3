/*
 * Binds a list of server app entries to rows showing icon, name, version and one action button
 * whose label comes from local database records and a group check. getView looks up the
 * InstallInfo and Updatelnfo rows for the app id and labels the button update or installed; with
 * no install record it shows the locally installed package's version instead. A failed group check
 * then forces the mount label. Tapping the button either launches the installed app with the
 * stored user's account, or, after confirmation, saves an install record on a worker thread and
 * posts message 1 to mHandler. The handler clears any finished download for that app, refreshes
 * the pull list, toasts and notifies download listeners.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;

public class APPMountListAdapter extends BaseAdapter {


    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current list
     * contents.
     */
    private List<PageAppResponse> mRecAppList;
    /**
     * Used only by mHandler, which triggers its manual pull-to-refresh after a mount completes.
     */
    private PullAndLoadMoreListView mPlv;
    private Activity mContext;
    private LayoutInflater mInflater;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private DisplayImageOptions options;
    /**
     * Replaced by a new dialog on every tap; both dialog listeners dismiss whatever this field
     * holds when they run, not the sDialog argument.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Local database of InstallInfo and Updatelnfo rows, read synchronously in getView and written
     * from the mount worker thread.
     */
    private DbUtils dbUtils;

    public APPMountListAdapter(final Activity context, LayoutInflater inflater, List<PageAppResponse> recAppList, DbUtils dbUtils, PullAndLoadMoreListView plv) {
        mContext = context;
        mInflater = inflater;
        mRecAppList = recAppList;
        this.dbUtils = dbUtils;
        this.mPlv = plv;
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
        // The position doubles as the id, so an id refers to a slot in the list, not to a
        // particular app.
        return position;
    }

    /**
     * Cached in the row's tag so a recycled row skips view lookups; ViewUtils.inject fills each
     * field from its layout id.
     */
    private class HolderView {
        @ViewInject(R.id.app_uninstall_list_item_img)
        ImageView appIcon;
        @ViewInject(R.id.app_uninstall_item_name)
        TextView appName;
        @ViewInject(R.id.app_uninstall_item_version)
        TextView appVersion;
        @ViewInject(R.id.app_uninstall_list_item_btn)
        Button btn;
        @ViewInject(R.id.app_oldinstall_item_version)
        TextView appMountVersion;
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the adapter; the mount thread posts here so the toast and list refresh stay off the worker
     * thread.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj carries the app id set by the mount thread, used as the download
                    // manager key.
                    DownloadInfo downloadInfo = DownloadService.getDownloadManager(mContext).getDownloadInfo((String) msg.obj);
                    if (downloadInfo != null) {
                        // Only a download in SUCCESS state is removed from the manager and has its
                        // saved file deleted; downloads in any other state are left as they are.
                        if (downloadInfo.getState() == HttpHandler.State.SUCCESS) {
                            try {
                                DownloadService.getDownloadManager(mContext).removeDownload(downloadInfo);
                                File file = new File(downloadInfo.getFileSavePath());
                                if(file.exists()){
                                    file.delete();
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs whether or not a download record was found, so every mount that reaches
                    // the handler refreshes the list and shows the toast.
                    mPlv.pull2RefreshManually();
                    Toast toast = Toast.makeText(mContext, "应用挂载成功", Toast.LENGTH_SHORT);
                    toast.show();
                    APKDataChanger.getInstance().notifyDownloadDataChange();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @SuppressLint({"InflateParams", "SdCardPath"})
    public View getView(int position, View convertView, ViewGroup parent) {

        final PageAppResponse recAppData = mRecAppList.get(position);
        HolderView holder = null;
        // A null convertView means a fresh row: inflate, inject the holder and store it in the
        // tag; otherwise reuse the holder kept with the row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.app_mount_list_item, null);
            holder = new HolderView();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        final HolderView view = holder;
        // The icon field may hold several URIs separated by semicolons and only the first is
        // loaded; for example "a.png;b.png" gives "a.png", and a value with no semicolon is used
        // whole.
        String imageUri = recAppData.getAppIcoPng().split(";")[0];
        ImageLoader.getInstance().displayImage(imageUri, holder.appIcon, options, animateFirstListener);
        //加载网络图片
        holder.appName.setText(recAppData.getAppName());

        // Default text for rows with no install record; the install branch below overwrites it
        // with the installed version.
        holder.appVersion.setText("当前版本:" + recAppData.getAppVersion());
        Updatelnfo updatelnfo = null;
        InstallInfo installInfo = null;
        try {
            // A database error is only logged and leaves installInfo null, so the row is then
            // treated as having no install record.
            installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", recAppData.getAppId()));
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        if(installInfo != null){
            try {
                // Can stay null when no update record exists or the query fails; Utility.isUpdate
                // receives it either way.
                updatelnfo = dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", recAppData.getAppId()));
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Both outcomes show the installed version name and clear the mount version; only the
            // button label differs, and that label later decides what a tap does.
            if (Utility.isUpdate(installInfo, updatelnfo)) {
                holder.btn.setText("更新");
                holder.appVersion.setText("版本:" + installInfo.getAppVersionName());
                holder.appMountVersion.setText("");
            }else{
                holder.btn.setText("已安装");
                holder.appVersion.setText("版本:" + installInfo.getAppVersionName());
                holder.appMountVersion.setText("");
            }
        }else {
            // With no install record the row shows the version of the package actually on the
            // device, or just the prefix with an empty version when it is not installed.
            PackageInfo packageInfo = Utility.getInstalledAppsforPackageName(mContext, recAppData.getAppPackageName());
            holder.appMountVersion.setText("挂载版本:" + (packageInfo != null ? packageInfo.versionName : ""));
        }

        // Checked after the labels above, so a failed group check overrides update or installed
        // with mount and sends the tap to the mount dialog.
        boolean isPass = Utility.isPassforGroup(recAppData);
        if(!isPass){
            holder.btn.setText("挂载");
        }

        // A new listener is set on every bind because rows are recycled; it captures this
        // position's recAppData and holder, so the tap acts on the entry currently shown.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断安全策略
                if (Utility.checkPermission(recAppData, mContext)) {
            // The button label set during binding picks the action: installed launches the app,
            // update does nothing in this listener, and any other label opens the mount dialog.
            if (view.btn.getText().equals("已安装")) {
                String encoderStr = "";
                String mobile = "";
                // Falls back to an empty mobile number when none is stored.
                if(Share.getString("mobile")!=null){
                    mobile = Share.getString("mobile");
                }else{
                    mobile = "";
                }
                LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
                // Finds the stored login user's account entry for this app's system id; encoderStr
                // is passed to the launcher as an empty string.
                AppInfo mAppInfo = Utility.getUserInfo(loginUserInfo, recAppData.getSysId());

                    if(mAppInfo != null){
                        String userNamestr = mAppInfo.getAppName();
                        Utility.runApkByKeysn(mContext, recAppData.getAppPackageName(),
                                userNamestr, mAppInfo.getAppUserId(), encoderStr, recAppData.getAppId(), recAppData.getAppName(), recAppData.getIdKey(), mobile, recAppData.getAppVersion());

                    }else{
                        //判断安全策略
                        Utility.checkPermission(recAppData, mContext);
                    }
            } else if (!view.btn.getText().equals("更新")) {
                //弹出确认挂载窗口
                sweetAlertDialog = new SweetAlertDialog(mContext);
                sweetAlertDialog.setTitleText("提示");
                sweetAlertDialog.setContentText("是否需要挂载?");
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
                        //挂载
                        sweetAlertDialog.dismiss();

                        // Package lookup and database writes run on a new thread; the result
                        // reaches the UI only through mHandler.
                        Thread thread = new Thread(new Runnable() {

                            @Override
                            public void run() {

                                // When the package is not on the device the record gets version
                                // code "0" and an empty version name.
                                PackageInfo packageInfo = Utility.getInstalledAppsforPackageName(mContext,recAppData.getAppPackageName());
                                InstallInfo installInfo = new InstallInfo();
                                installInfo.setAppId(recAppData.getAppId());
                                installInfo.setAppName(recAppData.getAppName());
                                installInfo.setAppIcon(recAppData.getAppIcoPng());
                                installInfo.setAppPackagename(recAppData.getAppPackageName());

                                installInfo.setAppVersionCode(String.valueOf(packageInfo!=null?packageInfo.versionCode:0));
                                installInfo.setAppVersionName(packageInfo!=null?packageInfo.versionName:"");

                                installInfo.setOrderIndex(0);
                                installInfo.setParentId(-1);
                                installInfo.setType(1);
                                installInfo.setAppUrlScheme("");
                                installInfo.setKeySn(recAppData.getIdKey());
                                installInfo.setGroupId(recAppData.getSysId());
                                installInfo.setAppTypeName(recAppData.getAppTypeName());

                                try {
                                    // If this save fails the thread returns without posting, so
                                    // there is no toast, no list refresh and no download cleanup.
                                    dbUtils.saveOrUpdate(installInfo);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                    return;
                                }

                                // Compares the version code just saved with the server's; for
                                // example local "3" against server "5" is true and an update
                                // record is written, while "5" against "5" is false.
                                boolean isUpdate = isUpdate(installInfo, recAppData);
                                if(isUpdate){
                                    try {
                                        // Any earlier update record for this app is deleted first
                                        // so one remains; if that fails it is only logged and the
                                        // new record is still saved.
                                        Updatelnfo updatelnfo1 = dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", recAppData.getAppId()));
                                        if(updatelnfo1 != null){
                                            dbUtils.delete(updatelnfo1);
                                        }
                                    } catch (DbException e1) {
                                        e1.printStackTrace();
                                    }
                                    Updatelnfo updateInfo = new Updatelnfo();
                                    updateInfo.setAppId(recAppData.getAppId());
                                    updateInfo.setAppName(recAppData.getAppName());
                                    updateInfo.setAppPackageName(recAppData.getAppPackageName());
                                    updateInfo.setAppVersionCode(recAppData.getAppVersionCode());
                                    updateInfo.setAppVersionName(recAppData.getAppVersion());
                                    updateInfo.setAppAttchSize(recAppData.getAppAttchSize());
                                    updateInfo.setAppDownNum(recAppData.getAppDownNum());
                                    updateInfo.setAppDownUrl(recAppData.getAppDownUrl());
                                    updateInfo.setAppFileName(recAppData.getAppFileName());
                                    updateInfo.setFileName(recAppData.getFileName());
                                    updateInfo.setAppIcoPng(recAppData.getAppIcoPng());
                                    updateInfo.setAppTypeName(recAppData.getAppTypeName());
                                    updateInfo.setCommentsStore(recAppData.getCommentsStore());
                                    updateInfo.setUpdateState(recAppData.getUpdateState());
                                    updateInfo.setKeySn(recAppData.getIdKey());
                                    updateInfo.setGroupId(recAppData.getSysId());
                                    try {
                                        dbUtils.saveOrUpdate(updateInfo);
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Posted even when the update-record writes above failed, so the
                                // success toast does not confirm that state.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = recAppData.getAppId();
                                mHandler.sendMessage(msg);
                            }
                        });
                        thread.start();
                    }
                });
                sweetAlertDialog.show();
            }
        }
            }
        });
        return convertView;
    }


    /**
     * Returns true only when both arguments are non-null and the installed version code is
     * strictly below the server's; equal or higher gives false. Integer.parseInt throws
     * NumberFormatException on a null or non-numeric code, and nothing here catches it.
     */
    public boolean isUpdate(InstallInfo installInfo1,
                            PageAppResponse updatelnfo) {

        InstallInfo installInfo = installInfo1;
        boolean isupdate = false;
        if(installInfo!=null && updatelnfo != null){
            int installCode = Integer.parseInt(installInfo.getAppVersionCode());
            int appVersionCode1 = Integer.parseInt(updatelnfo.getAppVersionCode());
            if (installCode < appVersionCode1) {
                isupdate = true;
            }
        }
        return isupdate;
    }

}
