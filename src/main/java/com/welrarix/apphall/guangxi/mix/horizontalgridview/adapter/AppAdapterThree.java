/*
 * Shows one page of at most four app tiles taken from a larger list, and decides what a tap or
 * long press on a tile does. A tap goes to runApp. It first checks the download manager, then the
 * local install and update records, and from these it installs a finished download, opens the
 * download manager, prompts for an update, launches the installed app, or offers to fetch the
 * app's details and queue a download. A long press on a removable tile starts DelAppTask, which
 * calls a remote delete. On success it removes the entry from the cached "allDatas" response and
 * has the home fragment rebuild. Both background tasks share one static single-thread executor,
 * the isRequesting flag and the sweetAlertDialog field.
 */
package com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.welrarix.apphall.guangxi.mix.fragment.HomeFragmentThree;
import com.welrarix.apphall.guangxi.mix.gridforadd.ManagerAppsForAdd;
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
import com.welrarix.bmdp.shanxijiakuan.pojo.AddAppUserRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance covers one page of the shared list. Running tasks hold the Activity and the
 * fragment, so callers should call cancel() when the page goes away.
 */
public class AppAdapterThree extends BaseAdapter {

    /**
     * Opened from DownLoadUtil in the constructor. runApp uses it to find InstallInfo and
     * Updatelnfo rows by appId column.
     */
    private DbUtils dbUtils;
    private Activity mContext;
    /**
     * The page slice copied from mImages in the constructor. getCount, getItem and getView all
     * index into this list, not mImages.
     */
    private List<JiaKuanAuthInfo> mList;
    /**
     * The full list the page was cut from. A tap on the add tile passes it whole to
     * ManagerAppsForAdd.
     */
    private List<JiaKuanAuthInfo> mImages;
    private PackageManager pm;
    /**
     * Tiles per page. Page n covers indices n*4 through n*4+3 of the full list.
     */
    public static final int APP_PAGE_SIZE = 4;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * One field serves both tasks' progress dialogs and the optional-update prompt. Whichever code
     * assigned it last owns it, and each task's onPostExecute dismisses whatever it holds.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Set in each task's onPreExecute. The confirm handlers check it and start no new task while
     * it is true.
     */
    private boolean isRequesting = false;
    private RequestAppIntroTask rait;
    private DelAppTask delAppTask;
    /**
     * Static, so tasks from every adapter instance and page queue on one thread and run one after
     * another.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * DelAppTask takes no parameters. The long-press confirm stores the chosen id here, and both
     * doInBackground and onPostExecute read it.
     */
    private String delAppId;
    private HomeFragmentThree homeFragment;
    /**
     * Kept as a field because the optional-update cancel listener reads it after runApp has
     * returned. Each runApp call that finds no active download overwrites it.
     */
    private InstallInfo installInfo = null;
    private DownloadManager mDownloadManager;

    /**
     * The page argument selects the slice. With 10 items and page 2, i starts at 8, iEnd is 12,
     * and the loop stops when i reaches size 10, so the page holds items 8 and 9. A page past the
     * end leaves the adapter empty.
     */
    public AppAdapterThree(Activity context, List<JiaKuanAuthInfo> mImages,
                           int page, HomeFragmentThree homeFragment) {
        mContext = context;
        pm = context.getPackageManager();

        options = ImagViewUtil.getDispalyImageOptions();
        mList = new ArrayList<JiaKuanAuthInfo>();

        dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
        mDownloadManager = DownloadService.getDownloadManager(mContext);

        this.mImages = mImages;
        this.homeFragment = homeFragment;

        // If page times four exceeds the int range, i overflows. Otherwise the loop bound keeps
        // every index within both the list and the page.
        int i = page * APP_PAGE_SIZE;
        int iEnd = i + APP_PAGE_SIZE;
        while ((i < mImages.size()) && (i < iEnd)) {
            mList.add(mImages.get(i));
            i++;
        }
    }

    /**
     * Between zero and APP_PAGE_SIZE, set once in the constructor.
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * The position doubles as the id, so ids are only unique within this page.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles convertView. Only a freshly inflated view stores the name's default color list,
     * which is later restored so that a tint from an earlier tile does not carry over.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.app_item, parent, false);
            TextView nameView = (TextView) convertView.findViewById(R.id.tvAppName);
            // Stored under the view's own id as the key, so it cannot clash with other tags on the
            // same view.
            nameView.setTag(R.id.tvAppName, nameView.getTextColors());
        }
        final JiaKuanAuthInfo appInfo = mList.get(position);
        ImageView appicon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
        TextView appname = (TextView) convertView.findViewById(R.id.tvAppName);
        // Applied before any per-tile coloring. A recycled view that showed a moduleStatus 2 tile
        // goes back to the default color, and only a new moduleStatus 2 tile tints it again.
        appname.setTextColor((ColorStateList) appname.getTag(R.id.tvAppName));
        RelativeLayout buttom_content = (RelativeLayout) convertView.findViewById(R.id.buttom_content);
        convertView.findViewById(R.id.left_view);
        ImageView del = (ImageView) convertView.findViewById(R.id.del);
        // Base server URL. Each remote tile's relative imgUrl is appended to it.
        String url = ConfigFile.getBmdpAppsServerUrl();
        // The tile whose appId is "-999" is drawn from a local resource: its imgUrl holds a
        // drawable id as decimal text, and parseInt throws NumberFormatException if it is not
        // numeric. The tile shows no name, bottom bar or delete badge.
        if (appInfo.getAppId() != null && !"".equals(appInfo.getAppId())
                && appInfo.getAppId().equals("-999")) {// 添加图标
            appname.setVisibility(View.GONE);
            appicon.setVisibility(View.VISIBLE);
            buttom_content.setVisibility(View.GONE);
            appicon.setImageResource(Integer.parseInt(appInfo.getImgUrl()));
            del.setVisibility(View.GONE);
        } else {
            buttom_content.setVisibility(View.VISIBLE);
            appname.setVisibility(View.VISIBLE);
            appicon.setVisibility(View.VISIBLE);
            // isDelete 0 marks a tile without a delete badge. Only this branch applies the
            // moduleStatus 2 tint.
            if (appInfo.getIsDelete() == 0) {
                del.setVisibility(View.GONE);
                appname.setText(appInfo.getAppName());
                if (appInfo.getModuleStatus() == 2) {
                    appname.setTextColor(mContext.getResources().getColor(R.color.app_tab_line));
                }
                // Universal Image Loader fetches and caches the icon off the main thread, and the
                // listener animates its first display.
                url = url + appInfo.getImgUrl();
                ImageLoader.getInstance().displayImage(url, appicon, options, animateFirstListener);
            } else if (appInfo.getIsDelete() == 1) {
                del.setVisibility(View.VISIBLE);
                appname.setText(appInfo.getAppName());
                url = url + appInfo.getImgUrl();
                ImageLoader.getInstance().displayImage(url, appicon, options, animateFirstListener);
            }
        }
        // The listener captures the final appInfo of this position, so every bind replaces the
        // listener on a recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap is logged with the app name before any branch runs, including taps on
                // the add tile.
                OpLogs opLogs = new OpLogs();
                opLogs.writeLogs("", appInfo.getAppName(), appInfo.getAppName(), mContext, "");
                if (appInfo.getAppId() != null && !"".equals(appInfo.getAppId())
                        && appInfo.getAppId().equals("-999")) {// 添加图标
                    Bundle bundle = new Bundle();
                    // Passes the whole list, not this page's slice. The cast throws
                    // ClassCastException if the list handed to the constructor is not
                    // Serializable. "list1" is the same key DelAppTask uses in the cached data
                    // map.
                    bundle.putSerializable("selectedImages", (Serializable) mImages);
                    bundle.putString("list_key", "list1");
                    Intent intent = new Intent(mContext,
                            ManagerAppsForAdd.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (appInfo.getIsDelete() == 1) {// 已经添加了 再次执行直接进入相应的应用
                    // Both isDelete values lead to runApp. Any other value makes the tap do
                    // nothing beyond the log entry.
                    runApp(appInfo);
                } else if (appInfo.getIsDelete() == 0) {
                    runApp(appInfo);
                }
            }
        });
        // Only tiles with isDelete 1 offer deletion. Every tile consumes the long press, so the
        // click handler does not run on release.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (appInfo.getIsDelete() == 1) {
                    SweetAlertDialog exitDialog = new SweetAlertDialog(
                            mContext);
                    exitDialog.setTitleText("提示");
                    exitDialog.setCancelable(true);
                    exitDialog.setCanceledOnTouchOutside(false);
                    exitDialog.setContentText("是否删除添加的应用?");
                    exitDialog.setCancelText("     否     ");
                    exitDialog.setConfirmText("     是     ");
                    exitDialog
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                // The dialog is dismissed first, then the id is recorded for the
                                // task.
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    delAppId = appInfo.getAppId();
                                    // If a task is already in flight, no new task is started, but
                                    // delAppId has still been overwritten above.
                                    if (!isRequesting) {
                                        delAppTask = new DelAppTask();
                                        delAppTask.executeOnExecutor(exec);
                                    }
                                }
                            });
                    exitDialog.show();
                    return true;
                }

                return true;
            }
        });

        return convertView;
    }

    /**
     * Cancels whichever task is still pending or running. cancel(true) may interrupt the worker
     * thread. Each doInBackground checks isCancelled only once, on entry, so a remote call already
     * under way is not stopped by the check. A cancelled task gets onCancelled instead of
     * onPostExecute.
     */
    public void cancel() {
        if (rait != null
                && rait.getStatus() != AsyncTask.Status.FINISHED) {
            rait.cancel(true);
        }
        if (delAppTask != null
                && delAppTask.getStatus() != AsyncTask.Status.FINISHED) {
            delAppTask.cancel(true);
        }
    }

    /**
     * 启动app的方法
     */
    public void runApp(final JiaKuanAuthInfo appInfo) {
        // An entry in the download manager, keyed by appId, takes priority. The install and update
        // tables are consulted only when no download is known. Downloads queued by this class use
        // the same appId, so later taps land in the else branch at the end.
        DownloadInfo downloadInfosub = mDownloadManager.getDownloadInfo(appInfo.getAppId());
        if (downloadInfosub == null) {
            try {
                // A database error is treated the same as having no install row, which leads to
                // the download offer.
                installInfo = dbUtils.findFirst(Selector
                        .from(InstallInfo.class).where("appId", "=",
                                appInfo.getAppId()));
            } catch (DbException e1) {
                installInfo = null;
                e1.printStackTrace();
            }

            if (installInfo != null) {
                try {
                    // isUpdate compares the install record with this update row. When it returns
                    // false, or this lookup throws DbException, control falls through to the
                    // launch code below.
                    final Updatelnfo updatelnfosub = dbUtils
                            .findFirst(Selector.from(Updatelnfo.class).where(
                                    "appId", "=", appInfo.getAppId()));

                    // 判断是否需要更新
                    if (Utility.isUpdate(installInfo, updatelnfosub)) {
                        // "2" forces an update and "1" offers one. Any other value reaches the
                        // return after this if-chain, so the tap shows nothing and launches
                        // nothing.
                        final String updateState = updatelnfosub
                                .getUpdateState();
                        if (updateState.equals("2")) {// 强制更新
                            // Showing a dialog on a finishing Activity can fail because its window
                            // is going away, so the prompt is skipped. The return still follows,
                            // so nothing launches.
                            if (!mContext.isFinishing()) {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
                                        mContext);
                                sweetAlertDialog.setTitleText("强制更新");
                                sweetAlertDialog.setContentText("必须更新后才能使用!");
                                sweetAlertDialog.setCancelText("      否      ");
                                sweetAlertDialog.setConfirmText("      是      ");
                                sweetAlertDialog.showCancelButton(true);
                                sweetAlertDialog
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(
                                                    SweetAlertDialog sDialog) {
                                                // Declining a forced update only closes the dialog.
                                                // The app is not launched.
                                                sDialog.dismiss();
                                            }
                                        });
                                sweetAlertDialog
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(
                                                    SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                Toast toast = Toast
                                                        .makeText(mContext,
                                                                "开始下载,请到下载管理中查看",
                                                                Toast.LENGTH_LONG);
                                                toast.show();
                                                // Target path is the download directory, then the
                                                // current milliseconds, then the file name. For
                                                // example, with millis 12345 and file a.apk it ends
                                                // in "12345a.apk", which keeps repeated downloads of
                                                // the same file from sharing a path.
                                                String target = FileUtitlies
                                                        .getDownloadDir()
                                                        + System
                                                        .currentTimeMillis()
                                                        + updatelnfosub
                                                        .getFileName();
                                                String urlStr;
                                                try {
                                                    // The update row's URL goes through rewriteUrl and
                                                    // then replaceBlank before queuing. The appId passed
                                                    // here is what getDownloadInfo finds on the next
                                                    // tap.
                                                    urlStr = Utility
                                                            .replaceBlank(Utility
                                                                    .rewriteUrl(
                                                                            mContext,
                                                                            updatelnfosub
                                                                                    .getAppDownUrl()));
                                                    mDownloadManager.addNewDownload(
                                                            urlStr,
                                                            updatelnfosub.getAppId(),
                                                            updatelnfosub.getFileName(),
                                                            target, true, true,
                                                            new DownloadRequestCallBack(),
                                                            updatelnfosub
                                                                    .getAppName(),
                                                            updatelnfosub
                                                                    .getAppDownNum(),
                                                            updatelnfosub
                                                                    .getAppIcoPng(),
                                                            updatelnfosub
                                                                    .getAppPackageName(),
                                                            updatelnfosub
                                                                    .getAppTypeName(),
                                                            updatelnfosub
                                                                    .getAppVersion(),
                                                            updatelnfosub.getAppVersionCode(),
                                                            updatelnfosub
                                                                    .getCommentsStore(),
                                                            updatelnfosub.getKeySn(),
                                                            updatelnfosub.getGroupId());

                                                } catch (DbException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
                                                }

                                            }
                                        });
                                sweetAlertDialog.show();
                            }

                            // Returning here whether or not a dialog appeared means an app flagged
                            // for a forced update is never launched from this path.
                            return;
                        } else if (updateState.equals("1")) {
                            if (!mContext.isFinishing()) {
                                // Unlike the forced branch, this one assigns the shared field. The
                                // cancel listener below dismisses through the field rather than
                                // its sDialog argument.
                                sweetAlertDialog = new SweetAlertDialog(
                                        mContext);
                                sweetAlertDialog.setTitleText("提示");
                                sweetAlertDialog.setContentText("是否需要更新?");
                                sweetAlertDialog.setCancelText("      否      ");
                                sweetAlertDialog.setConfirmText("      是      ");
                                sweetAlertDialog.showCancelButton(true);
                                sweetAlertDialog
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(
                                                    SweetAlertDialog sDialog) {
                                                // Declining an optional update launches the
                                                // installed version with the same logic as the
                                                // direct launch further down.
                                                sweetAlertDialog.dismiss();
                                                String packageName = installInfo
                                                        .getAppPackagename();
                                                // Falls back to an empty string when no mobile
                                                // number is stored.
                                                String mobile = "";
                                                if (Share
                                                        .getString("mobile") != null) {
                                                    mobile = Share
                                                            .getString("mobile");
                                                }
                                                LoginUserInfo loginUserInfo = (LoginUserInfo) Share
                                                        .getObject("userInfos");
                                                // Picks the user's account for the app's group. A
                                                // null result calls checkPermission with the update
                                                // row's type name instead of launching.
                                                AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo, installInfo
                                                        .getGroupId());
                                                if (currentAppInfo != null) {
                                                    Utility.runApkByKeysn(mContext,
                                                            packageName,
                                                            currentAppInfo.getAppName(),// 应用用户名
                                                            currentAppInfo
                                                                    .getAppUserId(),
                                                            "",
                                                            installInfo.getAppId(),
                                                            installInfo.getAppName(),
                                                            installInfo.getKeySn(),
                                                            mobile,
                                                            installInfo
                                                                    .getAppVersionName());
                                                } else {
                                                    Utility.checkPermission(mContext, updatelnfosub.getAppTypeName());
                                                }


                                            }
                                        });
                                sweetAlertDialog
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(
                                                    SweetAlertDialog sDialog) {
                                                // Accepting queues the new version exactly as the
                                                // forced branch does.
                                                sDialog.dismiss();
                                                Toast toast = Toast
                                                        .makeText(mContext,
                                                                "开始下载,请到下载管理中查看",
                                                                Toast.LENGTH_LONG);
                                                toast.show();
                                                String target = FileUtitlies
                                                        .getDownloadDir()
                                                        + System
                                                        .currentTimeMillis()
                                                        + updatelnfosub
                                                        .getFileName();
                                                String urlStr;
                                                try {
                                                    urlStr = Utility
                                                            .replaceBlank(Utility
                                                                    .rewriteUrl(
                                                                            mContext,
                                                                            updatelnfosub
                                                                                    .getAppDownUrl()));
                                                    mDownloadManager.addNewDownload(
                                                            urlStr,
                                                            updatelnfosub.getAppId(),
                                                            updatelnfosub.getFileName(),
                                                            target, true, true,
                                                            new DownloadRequestCallBack(),
                                                            updatelnfosub
                                                                    .getAppName(),
                                                            updatelnfosub
                                                                    .getAppDownNum(),
                                                            updatelnfosub
                                                                    .getAppIcoPng(),
                                                            updatelnfosub
                                                                    .getAppPackageName(),
                                                            updatelnfosub
                                                                    .getAppTypeName(),
                                                            updatelnfosub
                                                                    .getAppVersion(),
                                                            updatelnfosub.getAppVersionCode(),
                                                            updatelnfosub
                                                                    .getCommentsStore(),
                                                            updatelnfosub.getKeySn(),
                                                            updatelnfosub.getGroupId());
                                                } catch (DbException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });
                                sweetAlertDialog.show();
                            }
                        }
                        // Reached after either prompt is set up, so launching happens only from
                        // the dialog's cancel button.
                        return;
                    }
                } catch (DbException e1) {
                    e1.printStackTrace();
                }

                // 启动Apk
                String packageName = installInfo.getAppPackagename();
                String mobile = "";
                if (Share.getString("mobile") != null) {
                    mobile = Share.getString("mobile");
                }
                LoginUserInfo loginUserInfo = (LoginUserInfo) Share
                        .getObject("userInfos");
                // The account for the app's group comes from the cached login info. Without one,
                // checkPermission is called with the install row's type name and nothing is
                // launched.
                AppInfo appInfos = Utility.getUserInfo(loginUserInfo, installInfo
                        .getGroupId());
                if (appInfos != null) {
                    Utility.runApkByKeysn(mContext, packageName, appInfos
                                    .getAppName(), appInfos.getAppUserId(), "",
                            installInfo.getAppId(), installInfo.getAppName(),
                            installInfo.getKeySn(), mobile, installInfo
                                    .getAppVersionName());
                } else {
                    Utility.checkPermission(mContext, installInfo.getAppTypeName());
                }

            } else {
                // No install row: the user is asked whether to download. Confirming starts
                // RequestAppIntroTask with this appId, unless a task is already running.
                if (!mContext.isFinishing()) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
                            mContext);
                    sweetAlertDialog.setTitleText("提示");
                    sweetAlertDialog.setContentText("是否需要下载安装应用?");
                    sweetAlertDialog.setCancelText("      否      ");
                    sweetAlertDialog.setConfirmText("      是      ");
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();

                                }
                            });
                    sweetAlertDialog
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    if (!isRequesting) {
                                        rait = new RequestAppIntroTask();
                                        rait.executeOnExecutor(exec,
                                                appInfo.getAppId());
                                    }

                                }
                            });
                    sweetAlertDialog.show();
                }
            }

        } else {
            // A finished download is handed straight to the installer from its saved path. Any
            // other state, such as running, paused or failed, opens the download manager instead.
            HttpHandler.State downloadState = downloadInfosub.getState();
            if (downloadState == HttpHandler.State.SUCCESS) {
                String filePath = downloadInfosub.getFileSavePath();
                Utility.installApk(mContext, filePath);
            } else {
                Intent intent = new Intent(mContext,
                        AppDownManagerFragmentActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 请求应用的介绍协议类
     */
    private class RequestAppIntroTask extends
            AsyncTask<String, Void, CommMsgResponse> {

        /**
         * Marks a request in flight and shows a progress dialog that cannot be cancelled, stored
         * in the shared field so onPostExecute can dismiss it.
         */
        protected void onPreExecute() {
            isRequesting = true;
            sweetAlertDialog = new SweetAlertDialog(mContext,
                    SweetAlertDialog.PROGRESS_TYPE).setTitleText("准备下载中,请稍后...");
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        /**
         * Fetches the app's details for the id given to execute. The response is created before
         * the call so that every failure path returns it with the flag false and a message,
         * instead of null.
         */
        protected CommMsgResponse doInBackground(String... params) {
            CommMsgResponse response;
            // Checked only on entry. A task cancelled before it started returns null.
            if (isCancelled()) {
                response = null;
            } else {
                AppRequest appRequest = new AppRequest();
                appRequest.setAppId(params[0]);
                appRequest.setSysType("2");
                response = new CommMsgResponse();
                // With no connection, no remote call is made and the message "没有网络" is returned.
                boolean isConnect = NetworkUtil.isConnectInternet(mContext);
                if (isConnect) {
                    try {
                        ServiceUtils.initClient();
                        // The remote call replaces the preset response. Exceptions thrown inside
                        // it are handled below.
                        response = ServiceUtils.getBO(IAppOperationService.class,300000).getApp(appRequest);
                    }
                    //捕获异常
                    catch(UndeclaredThrowableException e){
                        String msg =e.getCause().getMessage();
                        if("连接超时".equals(msg)){
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        }else if("服务器异常".equals(msg)){
                            response.setServiceFlag(false);
                            response.setServiceMessage("服务器异常");
                        }else{
                            response.setServiceFlag(false);
                            response.setServiceMessage("网络异常");
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }

                } else {
                    response.setServiceFlag(false);
                    response.setServiceMessage("没有网络");
                }
            }

            return response;
        }

        /**
         * Treats a null result, or one with the service flag set, as success and uses the first
         * AppResponse. checkPermission decides whether the download is queued. The failure branch
         * shows an error dialog, but only while the Activity is not finishing.
         */
        protected void onPostExecute(CommMsgResponse result) {

            if (result == null || result.isServiceFlag()) {
                isRequesting = false;
                sweetAlertDialog.dismissWithAnimation();
                List<AppResponse> returnList = (ArrayList<AppResponse>) result
                        .getDataList();
                // An empty or missing data list leaves nothing further to do after the dialog
                // closes.
                if (returnList != null && returnList.size() > 0) {
                    AppResponse appResponse = returnList.get(0);
                    if (Utility.checkPermission(appResponse, mContext)) {// 下载应用
                        Toast toast = Toast.makeText(mContext,
                                "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
                        toast.show();
                        String target = FileUtitlies.getDownloadDir()
                                + System.currentTimeMillis()
                                + appResponse.getFileName();
                        String urlStr;
                        try {
                            urlStr = Utility.replaceBlank(Utility.rewriteUrl(
                                    mContext, appResponse.getAppDownUrl()));
                            // The download count is parsed with null or empty treated as "0", so
                            // "" gives 0 and "15" gives 15, while non-numeric text throws. A null
                            // commentsStore becomes 0.0. idKey and sysId fill the places that the
                            // update path fills with keySn and groupId.
                            mDownloadManager.addNewDownload(
                                    urlStr,
                                    appResponse.getAppId(),
                                    appResponse.getFileName(),
                                    target, true, true,
                                    new DownloadRequestCallBack(),
                                    appResponse.getAppName(),
                                    Integer.parseInt((appResponse
                                            .getDownloadNum() == null || ""
                                            .equals(appResponse.getDownloadNum())) ? "0"
                                            : appResponse.getDownloadNum()),
                                    appResponse.getAppIconPng(), appResponse
                                    .getAppPackageName(), appResponse
                                    .getAppTypeName(), appResponse.getAppVersionName(),
                                    appResponse
                                            .getAppVersionCode(), appResponse
                                    .getCommentsStore() != null ? appResponse
                                    .getCommentsStore().doubleValue() : 0D, appResponse.getIdKey(),appResponse.getSysId());
                        } catch (DbException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
                        }

                    }
                }

            } else {
                // Clears the flag before the Activity check, so later requests are allowed even
                // when no dialog is shown.
                isRequesting = false;
                if (!mContext.isFinishing()) {
                    sweetAlertDialog.dismissWithAnimation();
                    OpUtil.showErrorDialog(sweetAlertDialog, mContext, "应用下载失败!");
                }
            }
        }

    }

    /**
     * 删除已添加应用协议类
     */
    private class DelAppTask extends
            AsyncTask<Void, Void, CommMsgResponse> {

        /**
         * Same progress-dialog setup as the intro task, stored in the shared field so
         * onPostExecute can dismiss it.
         */
        protected void onPreExecute() {
            isRequesting = true;
            sweetAlertDialog = new SweetAlertDialog(mContext,
                    SweetAlertDialog.PROGRESS_TYPE).setTitleText("数据删除中,请稍后...");
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        /**
         * Builds the delete request from the stored user id and name, the platform text "android",
         * sysType "2", parentId "0" and the id saved in delAppId. Failure handling matches
         * RequestAppIntroTask.doInBackground.
         */
        protected CommMsgResponse doInBackground(Void... param) {
            CommMsgResponse response;
            if (isCancelled()) {
                response = null;
            } else {
                AddAppUserRequest request = new AddAppUserRequest();
                request.setOpUserId(Share.getString("userId"));
                request.setOpUserName(Share.getString("userName"));
                request.setPhoneSys("android");
                request.setSysType("2");
                request.setAppId(delAppId);
                request.setParentId("0");
                response = new CommMsgResponse();
                boolean isConnect = NetworkUtil.isConnectInternet(mContext);
                if (isConnect) {
                    try {
                        ServiceUtils.initClient();
                        response = ServiceUtils.getBO(IShanXiMenHuService.class,300000).deleteAppSoftware(request);
                    }catch(UndeclaredThrowableException e){
                        String msg =e.getCause().getMessage();
                        if("连接超时".equals(msg)){
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        }else if("服务器异常".equals(msg)){
                            response.setServiceFlag(false);
                            response.setServiceMessage("服务器异常");
                        }else{
                            response.setServiceFlag(false);
                            response.setServiceMessage("网络异常");
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }

                } else {
                    response.setServiceFlag(false);
                    response.setServiceMessage("没有网络");
                }
            }
            return response;
        }

        /**
         * Treats a null result or a set service flag as success. It then edits the cached response
         * and has the home fragment rebuild from it.
         */
        protected void onPostExecute(CommMsgResponse result) {

            if (result == null || result.isServiceFlag()) {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                Toast.makeText(mContext,
                        "删除成功!", Toast.LENGTH_SHORT).show();
                // The cached response is read, changed in place and written back under the same
                // key.
                IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse) Share.getObject("allDatas");
                HashMap<String, List<JiaKuanAuthInfo>> hashMap = (HashMap<String, List<JiaKuanAuthInfo>>) iJiaKuanResponse.getDataMap();

                JiaKuanAuthInfo delJiaKuanAuthInfo = null;
                List<JiaKuanAuthInfo> jiaKuanAuthInfos = hashMap.get("list1");
                // The loop keeps the last entry whose appId matches. If none matches, remove(null)
                // leaves the list unchanged.
                for (JiaKuanAuthInfo jiaKuanAuthInfo : jiaKuanAuthInfos) {
                    if (delAppId.equals(jiaKuanAuthInfo.getAppId())) {
                        delJiaKuanAuthInfo = jiaKuanAuthInfo;
                    }
                }
                jiaKuanAuthInfos.remove(delJiaKuanAuthInfo);
                Share.putObject("allDatas", iJiaKuanResponse);
                // The fragment's image list is emptied, then loadCenterApps, initViews and
                // createHAdapte run in that order on the main thread.
                homeFragment.getmImages().clear();
                homeFragment.loadCenterApps();
                homeFragment.initViews();
                homeFragment.createHAdapte();

            } else {
                isRequesting = false;
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                if (!mContext.isFinishing()) {
                    // The no-network message gets a longer prompt. Other service messages are
                    // shown as they are.
                    if(result.getServiceMessage().equals("没有网络")){
                        Toast.makeText(mContext, "没有网络,请检查网络后,再试!", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mContext, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }
}
