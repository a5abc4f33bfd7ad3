/*
 * Shows a grid of module tiles with unread-count badges and handles taps on them. A tap either
 * opens an in-app screen chosen by module id or goes to runApp, which decides whether to launch an
 * installed external app, offer an update, resume or install a download, or fetch download details
 * and queue a new download. getView binds each JiaKuanAuthInfo to a recycled Holder and attaches
 * the click listener. runApp reads the download manager first, then the local database of
 * installed apps and update records. The nested RequestAppIntroTask asks the app service for
 * download details on a shared single-thread executor, and its UI callbacks share the isRequesting
 * flag and the sweetAlertDialog field with the dialogs built in runApp.
 */
package com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.welrarix.apphall.guangxi.mix.bulletin.activity.SubjectListActivity;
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
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.RemainNumInfo;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.start.activity.Start;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.util.bdageview.Badge;
import com.welrarix.util.bdageview.QBadgeView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.subject.BusinessNewActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.DWViewActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.NetWorkActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.ResourceActivity;
import com.chinamobile.gz.mobileom.statistics.activity.LogStatisticsActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppFourBubbAdapter extends BaseAdapter {
    public static final int APP_PAGE_SIZE = 4;
    /**
     * Items shown by the grid, one tile per entry; getCount and getItem read it directly, so a
     * position must be below its size.
     */
    private List<JiaKuanAuthInfo> mList;
    private Activity mContext;
    private PackageManager pm;
    /**
     * Per-module remaining counts used for the badges; it is matched to tiles by moduleId on every
     * getView call.
     */
    private List<RemainNumInfo> remainNumInfoList;
    private DisplayImageOptions options;
    /**
     * Static, so every adapter instance shares one worker thread and app-detail requests run one
     * after another, never in parallel.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * Most recent detail request; it is replaced each time a new download is confirmed.
     */
    private RequestAppIntroTask rait;
    /**
     * Set on the UI thread in onPreExecute and cleared in onPostExecute, so a confirm tap while a
     * request is pending starts no second task.
     */
    private boolean isRequesting = false;
    /**
     * Database handle for the InstallInfo and Updatelnfo lookups in runApp.
     */
    private DbUtils dbUtils;
    private DownloadManager mDownloadManager;
    /**
     * Result of the last install lookup, kept in a field because the optional-update dialog's
     * cancel handler reads it after runApp has returned.
     */
    private InstallInfo installInfo = null;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private String moduleId = "";
    private String moduleName = "";
    /**
     * Shared by the optional-update dialog and the progress dialog of RequestAppIntroTask; each
     * assignment replaces the dialog the other code would dismiss.
     */
    private SweetAlertDialog sweetAlertDialog;

    /**
     * Both lists are stored by reference, so later changes to them show up once the grid is
     * refreshed; the download manager and database handle are fetched once here and reused by
     * every tap.
     */
    public AppFourBubbAdapter(Activity context, List<JiaKuanAuthInfo> mImages, List<RemainNumInfo> remainNumInfoList) {
        this.mContext = context;
        pm = context.getPackageManager();
        options = ImagViewUtil.getDispalyImageOptions();
        mList = mImages;
        dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
        mDownloadManager = DownloadService.getDownloadManager(mContext);
        this.remainNumInfoList = remainNumInfoList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Captured as final so the click listener made below keeps the item for this binding, not
        // for whatever the recycled view shows later.
        final JiaKuanAuthInfo appInfo = mList.get(position);

        Holder holder;
        // A new view is inflated only when none is recycled; the badge is bound once here and then
        // reused through the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = (View) LayoutInflater.from(mContext).inflate(R.layout.app_fouritem, parent, false);
            holder.appicon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
            holder.appname = (TextView) convertView.findViewById(R.id.tvAppName);
            holder.badge = new QBadgeView(mContext).bindTarget(convertView.findViewById(R.id.bubbling));
            holder.badge.setBadgeTextSize(6, true)
                    .setShowShadow(false)
                    .setBadgeGravity(Gravity.END | Gravity.TOP);
            convertView.setTag(holder);
        } else {
            // A recycled view keeps its Holder, so every field bound below must be reset for the
            // new item.
            holder = (Holder) convertView.getTag();
        }

        holder.appname.setText(appInfo.getAppName());

        // Reset first because the view may be recycled from a tile with a count; without a match
        // the badge stays at 0.
        holder.badge.setBadgeNumber(0);
        // Scans all counts; if several entries share the module id the last one wins, e.g. entries
        // "3" then "5" for the same id leave the badge at 5.
        for (int i = 0; i < remainNumInfoList.size(); i++) {
            RemainNumInfo remain = remainNumInfoList.get(i);
            if (remain.getModuleId().equals(appInfo.getModuleId())) {
                holder.badge.setBadgeNumber(Integer.valueOf(remain.getRemainNum()));
            }
        }

        // The icon path from the item is appended to the server base URL, so the item's path must
        // be relative to that base.
        String url = ConfigFile.getBmdpAppsServerUrl();
        url += appInfo.getImgUrl();
        ImageLoader.getInstance().displayImage(url, holder.appicon, this.options, this.animateFirstListener);
        // A new listener is set on each bind, replacing the one from the view's previous item.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OpLogs opLogs = new OpLogs();
                // Every tap is logged first, even for modules whose status lets the tap do nothing
                // else.
                opLogs.writeLogs("", appInfo.getAppName(), appInfo.getAppName(), mContext, "");

                // Only modules with status 1 react to a tap beyond the log entry.
                if (appInfo.getModuleStatus() == 1) {
                    // Module "510" opens the subject list with an empty bundle.
                    if (appInfo.getModuleId().equals("510")) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, SubjectListActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (appInfo.getModuleId().equals("508")) {

                    } else {

                        // The cached response stored under "allDatas" supplies the user id passed
                        // to each in-app screen below.
                        IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse) Share.getObject("allDatas");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Ids 201 to 306 all open Start and differ only in the index string, e.g.
                        // 201 passes "3", 301 passes "1" and 306 passes "7".
                        if (appInfo.getModuleId().equals("201")) {
                            intent.setClass(mContext, Start.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "3");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId().equals("202")) {
                            intent.setClass(mContext, Start.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "6");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId().equals("301")) {
                            intent.setClass(mContext, Start.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "1");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId().equals("302")) {
                            intent.setClass(mContext, Start.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "2");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId().equals("303")) {
                            intent.setClass(mContext, Start.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "5");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId().equals("304")) {
                            intent.setClass(mContext, Start.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "4");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId().equals("305")) {
                            intent.setClass(mContext, Start.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "8");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId().equals("306")) {
                            intent.setClass(mContext, Start.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "7");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("205")) {
                            intent.setClass(mContext, BusinessNewActivity.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "7");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("206")) {
                            intent.setClass(mContext, NetWorkActivity.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "7");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("207")) {
                            intent.setClass(mContext, ResourceActivity.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "7");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("208")) {
                            intent.setClass(mContext, DWViewActivity.class);
                            bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                            bundle.putString("index", "7");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("307")) {
                            // Id "307" opens the statistics screen with no extras.
                            intent.setClass(mContext, LogStatisticsActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // Any other id with status 1 is treated as an external app and handled
                            // by runApp.
                            runApp(appInfo);
                        }
                    }
                }
            }
        });


        return convertView;
    }

    /**
     * View cache stored as the row tag so getView skips findViewById on recycled rows.
     */
    class Holder {
        TextView appname;
        ImageView appicon;
        Badge badge;
    }

    /**
     * Decides what a tap on an external app does, checking sources in order: an existing download
     * entry, then the install record, then the update record.
     */
    public void runApp(JiaKuanAuthInfo appInfo) {

        // A download entry for this app id takes priority over any install record.
        final DownloadInfo downloadInfosub = mDownloadManager.getDownloadInfo(appInfo.getAppId());

        if (downloadInfosub == null) {
            try {
                //根据appid查询数据库是否安装过
                installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", appInfo.getAppId()));
            } catch (DbException e1) {
                // A failed lookup is treated like "never installed", which leads to the download
                // prompt.
                installInfo = null;
                e1.printStackTrace();
            }

            // The app has an install record, so it is either launched or offered an update.
            if (installInfo != null) {//安装过
                // 判断服务器版本和数据库版本
                try {
                    // The update record for the same app id; Utility.isUpdate compares it with the
                    // install record.
                    final Updatelnfo updatelnfosub = dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", appInfo.getAppId()));
                    boolean isUpda = Utility.isUpdate(installInfo, updatelnfosub);
                    if (isUpda) {
                        String updateState = updatelnfosub.getUpdateState();
                        // Update state "2" allows no launch: cancel only closes the dialog,
                        // confirm queues the new version.
                        if (updateState.equals("2")) {
                            // Dialogs are only shown while the activity is alive; on a finishing
                            // activity the tap does nothing.
                            if (!mContext.isFinishing()) {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
                                sweetAlertDialog.setTitleText("强制更新");
                                sweetAlertDialog.setContentText(
                                        "必须更新后才能使用!"
                                );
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

                                        Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
                                        toast.show();
                                        // The download dir, the current time in milliseconds and
                                        // the file name are concatenated, e.g. dir + "12345" +
                                        // "a.apk", so repeated downloads of the same file do not
                                        // collide.
                                        String target = FileUtitlies.getDownloadDir() + System.currentTimeMillis() + updatelnfosub.getFileName();
                                        try {
                                            // The server URL is rewritten through Utility and then
                                            // has blanks removed before it is queued.
                                            String urlStr = Utility.rewriteUrl(mContext, updatelnfosub.getAppDownUrl());
                                            urlStr = Utility.replaceBlank(urlStr);
                                            // The entry is queued under the app id, which is how
                                            // runApp finds it on the next tap.
                                            mDownloadManager.addNewDownload(
                                                    urlStr,
                                                    updatelnfosub.getAppId(),
                                                    updatelnfosub.getFileName(),
                                                    target,
                                                    true,
                                                    true,
                                                    new DownloadRequestCallBack(),
                                                    updatelnfosub.getAppName(),
                                                    updatelnfosub.getAppDownNum(),
                                                    updatelnfosub.getAppIcoPng(),
                                                    updatelnfosub.getAppPackageName(),
                                                    updatelnfosub.getAppTypeName(),
                                                    updatelnfosub.getAppVersion(),
                                                    updatelnfosub.getAppVersionCode(),
                                                    updatelnfosub.getCommentsStore(),
                                                    updatelnfosub.getKeySn(),
                                                    updatelnfosub.getGroupId()
                                            );
                                        } catch (DbException e) {
                                            // Queue failures only show a toast; nothing is
                                            // retried.
                                            e.printStackTrace();
                                            Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                sweetAlertDialog.show();
                            }
                        } else if (updateState.equals("1")) {
                            // Update state "1" is optional: cancel launches the installed version,
                            // confirm queues the update.
                            if (!mContext.isFinishing()) {
                                // Assigned to the field, not a local, because the cancel handler
                                // below dismisses it through the field.
                                sweetAlertDialog = new SweetAlertDialog(mContext);
                                sweetAlertDialog.setTitleText("提示");
                                sweetAlertDialog.setContentText(
                                        "是否需要更新?"
                                );
                                sweetAlertDialog.setCancelText("      否      ");
                                sweetAlertDialog.setConfirmText("      是      ");
                                sweetAlertDialog.showCancelButton(true);
                                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Declining the update still launches the app, using the
                                        // same launch steps as the no-update path.
                                        sweetAlertDialog.dismiss();
                                        String packageName = installInfo.getAppPackagename();
                                        String mobile;
                                        // A missing stored mobile number becomes an empty string
                                        // before it is passed on.
                                        if (Share.getString("mobile") != null) {
                                            mobile = Share.getString("mobile");
                                        } else {
                                            mobile = "";
                                        }
                                        LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
                                        // Looks up the login entry for this app's group; without
                                        // one the app is opened through Utility.checkPermission
                                        // with its type name.
                                        AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo, installInfo.getGroupId());
                                        if (currentAppInfo != null) {
                                            Utility.runApkByKeysn(mContext, packageName, currentAppInfo.getAppName(), currentAppInfo.getAppUserId(), "",
                                                    installInfo.getAppId(), installInfo.getAppName(), installInfo.getKeySn(), mobile, installInfo.getAppVersionName());
                                        } else {
                                            Utility.checkPermission(mContext, updatelnfosub.getAppTypeName());//用于打开应用
                                        }
                                    }
                                });
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
                                        toast.show();
                                        String target = FileUtitlies.getDownloadDir() + System.currentTimeMillis() + updatelnfosub.getFileName();
                                        try {
                                            String urlStr = Utility.rewriteUrl(mContext, updatelnfosub.getAppDownUrl());
                                            urlStr = Utility.replaceBlank(urlStr);
                                            mDownloadManager.addNewDownload(
                                                    urlStr,
                                                    updatelnfosub.getAppId(),
                                                    updatelnfosub.getFileName(),
                                                    target,
                                                    true,
                                                    true,
                                                    new DownloadRequestCallBack(),
                                                    updatelnfosub.getAppName(),
                                                    updatelnfosub.getAppDownNum(),
                                                    updatelnfosub.getAppIcoPng(),
                                                    updatelnfosub.getAppPackageName(),
                                                    updatelnfosub.getAppTypeName(),
                                                    updatelnfosub.getAppVersion(),
                                                    updatelnfosub.getAppVersionCode(),
                                                    updatelnfosub.getCommentsStore(),
                                                    updatelnfosub.getKeySn(),
                                                    updatelnfosub.getGroupId()
                                            );
                                        } catch (DbException e) {
                                            e.printStackTrace();
                                            Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                sweetAlertDialog.show();
                            }
                        }
                        // Any update need returns here, including states other than "1" and "2",
                        // which show nothing and do not launch the app.
                        return;
                    }
                } catch (DbException e) {
                    // If the update lookup fails, the code falls through and launches the
                    // installed app.
                    e.printStackTrace();
                }
                // Reached when no update is needed or the update check failed; the installed
                // record supplies package, id, name, key and version for the launch.
                String packageName = installInfo.getAppPackagename();
                String mobile;
                if (Share.getString("mobile") != null) {
                    mobile = Share.getString("mobile");
                } else {
                    mobile = "";
                }
                LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
                AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo, installInfo.getGroupId());
                // Login info for the app's group is used when present; otherwise
                // Utility.checkPermission opens the app by its type name.
                if (currentAppInfo != null) {
                    Utility.runApkByKeysn(mContext, packageName, currentAppInfo.getAppName(), currentAppInfo.getAppUserId(), "",
                            installInfo.getAppId(), installInfo.getAppName(), installInfo.getKeySn(), mobile, installInfo.getAppVersionName());
                } else {
                    Utility.checkPermission(mContext, installInfo.getAppTypeName());//用于打开应用
                }
            } else {//没有安装过
                // No install record: confirming the prompt fetches the download details from the
                // server.
                if (!mContext.isFinishing()) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
                    sweetAlertDialog.setTitleText("提示");
                    sweetAlertDialog.setContentText(
                            "是否需要下载安装应用?"
                    );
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
                            // Guards against a second request while one is already running.
                            if (!isRequesting) {
                                rait = new RequestAppIntroTask();
                                rait.executeOnExecutor(exec, new String[]{appInfo.getAppId()});
                            }
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        } else {
            // An existing download entry that has not finished sends the user to the download
            // manager screen.
            final HttpHandler.State state = downloadInfosub.getState();
            if (state != HttpHandler.State.SUCCESS) {
                Intent intent = new Intent(mContext, AppDownManagerFragmentActivity.class);
                mContext.startActivity(intent);
            } else {
                // A finished download is installed from its saved file path instead of being
                // downloaded again.
                String filePath = downloadInfosub.getFileSavePath();
                Utility.installApk(mContext, filePath);
            }
        }
    }

    /**
     * Fetches the download details for one app id on the shared executor and queues the download
     * on success; params[0] must be the app id.
     */
    private class RequestAppIntroTask extends AsyncTask<String, Void, CommMsgResponse> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work, so the flag is already set when
            // the confirm handler returns.
            isRequesting = true;
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("准备下载中,请稍后...");
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            // The progress dialog cannot be dismissed by the user; only onPostExecute closes it.
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        @Override
        protected CommMsgResponse doInBackground(String... params) {
            // A task cancelled before it starts returns no response.
            if (isCancelled()) {
                return null;
            } else {
                AppRequest appRequest = new AppRequest();
                appRequest.setAppId(params[0]);
                // The request carries the app id and a fixed system type "2".
                appRequest.setSysType("2");
                CommMsgResponse resp = new CommMsgResponse();
                // Without connectivity no call is made and a failed response is returned with its
                // own message.
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if (flag) {
                    try {
                        ServiceUtils.initClient();
                        // The client is initialised before each call, and 300000 is passed to
                        // getBO with the service type.
                        IAppOperationService srv = ServiceUtils.getBO(IAppOperationService.class, 300000);
                        resp = srv.getApp(appRequest);
                    } catch (UndeclaredThrowableException e) {
                        // Failures wrapped by the service proxy are sorted by the cause message;
                        // two exact messages are kept as they are, and anything else, including a
                        // null message, becomes the generic network-error message.
                        Throwable cause = e.getCause();
                        String causeStr = cause.getMessage() != null ? cause.getMessage() : "";
                        if (causeStr.equals("连接超时")) {
                            resp.setServiceFlag(false);
                            resp.setServiceMessage("连接超时");
                        } else if (causeStr.equals("服务器异常")) {
                            resp.setServiceFlag(false);
                            resp.setServiceMessage("服务器异常");
                        } else {
                            resp.setServiceFlag(false);
                            resp.setServiceMessage("网络异常");
                        }
                    } catch (Exception e) {
                        // Any other exception also becomes a failed response, so onPostExecute
                        // always receives a response object after a real call.
                        e.printStackTrace();
                        resp.setServiceFlag(false);
                        resp.setServiceMessage("网络异常");
                    }
                } else {
                    resp.setServiceFlag(false);
                    resp.setServiceMessage("没有网络");
                }
                // Failures are returned as data rather than thrown, so all reporting happens on
                // the UI thread.
                return resp;
            }
        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // A response flagged as failed clears the busy flag and replaces the progress dialog
            // with an error dialog, unless the activity is finishing.
            if (result != null && result.isServiceFlag() == false) {
                //数据请求失败
                isRequesting = false;
                if (!mContext.isFinishing()) {
                    sweetAlertDialog.dismissWithAnimation();
                    OpUtil.showErrorDialog(sweetAlertDialog, mContext, "应用下载失败!");
                }
            } else {
                // The flag is cleared before the result is checked, so a tap that comes after this
                // point can start a new request.
                isRequesting = false;
                sweetAlertDialog.dismissWithAnimation();
                // Only the first returned app is used; an empty or missing list ends the task
                // silently.
                ArrayList<AppResponse> returnList = (ArrayList<AppResponse>) result.getDataList();
                if (returnList != null && returnList.size() > 0) {
                    AppResponse appResponse = returnList.get(0);
                    // The download is queued only if Utility.checkPermission accepts the returned
                    // app.
                    if (Utility.checkPermission(appResponse, mContext)) {
                        Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
                        toast.show();
                        // Same naming as the update path: download dir, current milliseconds, then
                        // the server's file name.
                        String target = FileUtitlies.getDownloadDir() + System.currentTimeMillis() + appResponse.getFileName();
                        try {
                            String urlStr = Utility.rewriteUrl(mContext, appResponse.getAppDownUrl());
                            urlStr = Utility.replaceBlank(urlStr);
                            // The server response supplies the fields; a null or empty download
                            // count becomes 0 (e.g. "42" becomes 42), and a null rating becomes 0.
                            mDownloadManager.addNewDownload(
                                    urlStr,
                                    appResponse.getAppId(),
                                    appResponse.getFileName(),
                                    target,
                                    true,
                                    true,
                                    new DownloadRequestCallBack(),
                                    appResponse.getAppName(),
                                    (appResponse.getDownloadNum() != null && !"".equals(appResponse.getDownloadNum())) ?
                                            Integer.parseInt(appResponse.getDownloadNum()) : 0,
                                    appResponse.getAppIconPng(),
                                    appResponse.getAppPackageName(),
                                    appResponse.getAppTypeName(),
                                    appResponse.getAppVersionName(),
                                    appResponse.getAppVersionCode(),
                                    (appResponse.getCommentsStore() != null) ? appResponse.getCommentsStore().doubleValue() : 0,
                                    appResponse.getIdKey(),
                                    appResponse.getSysId());
                        } catch (DbException e) {
                            // A queue failure is shown as a toast; the busy flag is already clear,
                            // so the user can tap again.
                            e.printStackTrace();
                            Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

}
