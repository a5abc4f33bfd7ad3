/*
 * Builds the system-management screen as a fixed list of menu rows, each tagged with a ManagerEmum
 * id, and opens the matching screen or dialog when a row is tapped. ManagerListAdapter draws the
 * rows and, for the app-update row only, calls updateBadge, which counts pending updates from the
 * local database into downloadCount; the click handler later reads that count to choose between
 * the update screen and a "nothing to update" dialog. The check-update row runs CheckUpdateAppTask
 * on a shared single-thread executor, and its result may lead to updateHallApp, which reuses,
 * discards or starts a download of the hall app. The fragment relies on onAttach having stored the
 * host activity before onCreateView runs.
 */
package com.welrarix.apphall.guangxi.mix.apps.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.android.sweetalert.SweetSubTitleAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDownManagerFragmentActivity;
import com.welrarix.apphall.guangxi.mix.apps.home.view.ManagerEmum;
import com.welrarix.apphall.guangxi.mix.apps.home.view.ManagerInfo;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.manager.AboutActivity;
import com.welrarix.apphall.guangxi.mix.apps.manager.FriendShareMain;
import com.welrarix.apphall.guangxi.mix.apps.manager.HelpCenter;
import com.welrarix.apphall.guangxi.mix.apps.manager.MesSet;
import com.welrarix.apphall.guangxi.mix.apps.manager.MountManager;
import com.welrarix.apphall.guangxi.mix.apps.manager.MyNewsManager;
import com.welrarix.apphall.guangxi.mix.apps.manager.UninstallManager;
import com.welrarix.apphall.guangxi.mix.apps.manager.UpdateManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.login.ChangePasswordActivity;
import com.welrarix.apphall.guangxi.mix.login.LogoutActivity;
import com.welrarix.apphall.guangxi.mix.util.ApplicationActivityStackManager;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.FileUtitlies;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppHallVersionResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonutil.dimconvertor.DimConvertor;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
import com.chinamobile.gz.mobileom.question.MyQuestionActivity;
import com.chinamobile.gz.mobileom.statistics.activity.LogStatisticsActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 系统管理页面
 */

public class ManagerFragment extends BaseBmdpFragment {
    /**
     * Static, so every instance of this fragment shares one worker thread; check-update tasks
     * started from any instance run one after another, never in parallel.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();

    /**
     * Exposes the adapter so callers can force a redraw, which also recounts the update badge
     * through getView.
     */
    public ManagerListAdapter getRecAppListAdapter() {
        return recAppListAdapter;
    }

    /**
     * Created in onCreateView; onHiddenChanged calls notifyDataSetChanged on it, so it must not be
     * used before the view exists.
     */
    private ManagerListAdapter recAppListAdapter;
    private ListView plv;
    /**
     * Rows in display order; the click handler identifies a row by its ManagerEmum id, not by its
     * position.
     */
    private List<ManagerInfo> recAppList = null;
    /**
     * Host activity saved in onAttach; used for intents, strings, dialogs and the database, so any
     * code here needs the fragment to be attached.
     */
    private Activity activityContext;
    private Intent intent;
    /**
     * Set in CheckUpdateAppTask.onPreExecute and cleared in onPostExecute; the click handler skips
     * starting a new check while it is true, so repeated taps give one request.
     */
    private boolean isRequesting = false;
    private DownloadManager mDownloadManager;
    private DbUtils dbUtils;
    /**
     * Shared by the "no updates" dialog, the check-update progress dialog and the result dialogs;
     * each use overwrites the previous reference.
     */
    private SweetAlertDialog sweetAlertDialog;
    private CheckUpdateAppTask checkUpdateAppTask;
    /**
     * Number of apps found by updateBadge whose stored install info needs an update; starts at 0
     * and changes only when the update row is drawn.
     */
    private int downloadCount = 0;

    @Override
    protected int setMainView() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Layout root is inflated without a parent, so the fragment's container is not used for
        // layout parameters.
        View layout = inflater.inflate(R.layout.manager_fragmentmain, null);
        mDownloadManager = DownloadService.getDownloadManager(this.getActivity().getApplicationContext());
        // Uses activityContext, which is only non-null because onAttach has already run before
        // onCreateView.
        dbUtils = DownLoadUtil.createDbUtilsForCall(activityContext, 0);
        plv = (ListView) layout.findViewById(R.id.appcenter_listmain);
        recAppList = new ArrayList<ManagerInfo>();
        // Each row is built the same way: an id that drives the click switch, an icon resource and
        // a display name, some from string resources and some written inline.
        ManagerInfo personInfo = new ManagerInfo();
        personInfo.setId(ManagerEmum.person);
        personInfo.setIcon(R.drawable.user);
        personInfo.setName(activityContext.getString(R.string.personal_info));
        recAppList.add(personInfo);

        ManagerInfo forgetInfo = new ManagerInfo();
        forgetInfo.setId(ManagerEmum.password);
        forgetInfo.setIcon(R.drawable.ic_password);
        forgetInfo.setName(activityContext.getString(R.string.chance_password));
        recAppList.add(forgetInfo);

        ManagerInfo shareInfo = new ManagerInfo();
        shareInfo.setId(ManagerEmum.share);
        shareInfo.setIcon(R.drawable.app_share);
        shareInfo.setName(activityContext.getString(R.string.friend_share));
        recAppList.add(shareInfo);


        ManagerInfo modityInfo = new ManagerInfo();
        modityInfo.setId(ManagerEmum.messet);
        modityInfo.setIcon(R.drawable.message);
        modityInfo.setName("消息设置");
        recAppList.add(modityInfo);

        // The adapter finds this row by comparing its name with the app_update_title string, so
        // renaming it through another string would stop the badge from showing.
        ManagerInfo updateInfo = new ManagerInfo();
        updateInfo.setId(ManagerEmum.update);
        updateInfo.setIcon(R.drawable.app_update);
        updateInfo.setName(activityContext.getString(R.string.app_update_title));
        recAppList.add(updateInfo);

        ManagerInfo ticklingInfo = new ManagerInfo();
        ticklingInfo.setId(ManagerEmum.tickling);
        ticklingInfo.setIcon(R.mipmap.img_feed_back);
        ticklingInfo.setName("用户反馈");
        recAppList.add(ticklingInfo);

        ManagerInfo uninstallInfo = new ManagerInfo();
        uninstallInfo.setId(ManagerEmum.uninstall);
        uninstallInfo.setIcon(R.drawable.unload_app);
        uninstallInfo.setName(activityContext.getString(R.string.app_uninstall_title));
        recAppList.add(uninstallInfo);

        ManagerInfo mountInfo = new ManagerInfo();
        mountInfo.setId(ManagerEmum.mount);
        mountInfo.setIcon(R.drawable.mount_app);
        mountInfo.setName(activityContext.getString(R.string.app_mount_title));
        recAppList.add(mountInfo);

        ManagerInfo checkupdateInfo = new ManagerInfo();
        checkupdateInfo.setId(ManagerEmum.checkupdate);
        checkupdateInfo.setIcon(R.drawable.update_pressed);
        checkupdateInfo.setName(activityContext.getString(R.string.app_checkupdate_title));
        recAppList.add(checkupdateInfo);

        ManagerInfo aboutInfo = new ManagerInfo();
        aboutInfo.setId(ManagerEmum.about);
        aboutInfo.setIcon(R.drawable.app_about);
        aboutInfo.setName("版本信息");
        recAppList.add(aboutInfo);

        ManagerInfo exitInfo = new ManagerInfo();
        exitInfo.setId(ManagerEmum.exit);
        exitInfo.setIcon(R.drawable.tuichu);
        exitInfo.setName("退出登录");
        recAppList.add(exitInfo);

        // The adapter gets the application context for badge creation and the fragment's inflater
        // for row layouts.
        recAppListAdapter = new ManagerListAdapter(getActivity().getApplicationContext(), inflater, recAppList);
        plv.setAdapter(recAppListAdapter);
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Reads the row from the adapter rather than from recAppList, so the lookup
                // follows whatever list the adapter holds.
                ManagerInfo info = (ManagerInfo) parent.getAdapter().getItem(position);
                ManagerEmum me = info.getId();
                switch (me) {
                case uninstall: //应用卸载
                    intent = new Intent(activityContext, UninstallManager.class);
                    startActivity(intent);
                    break;
                case mount:  ///应用安装
                    intent = new Intent(activityContext, MountManager.class);
                    startActivity(intent);
                    break;
                case password: // 修改密码
                    intent = new Intent(activityContext, ChangePasswordActivity.class);
                    startActivity(intent);
                    break;
                case person: // 个人信息
                    intent = new Intent(activityContext, LogoutActivity.class);
                    startActivity(intent);
                    break;
                case share:
                    intent = new Intent(activityContext, FriendShareMain.class);
                    startActivity(intent);
                    break;
                case messet:
                    intent = new Intent(activityContext, MesSet.class);
                    startActivity(intent);
                    break;
                case help:
                    intent = new Intent(activityContext, HelpCenter.class);
                    startActivity(intent);
                    break;
                // downloadCount was filled by updateBadge when this row was last drawn; with 0
                // pending updates a dialog is shown instead of opening UpdateManager.
                case update:
                    if (downloadCount > 0) {
                        intent = new Intent(activityContext, UpdateManager.class);
                        startActivity(intent);
                    } else {
                        sweetAlertDialog = new SweetAlertDialog(activityContext, SweetAlertDialog.NORMAL_TYPE);
                        sweetAlertDialog.setTitleText(activityContext.getString(R.string.app_update_title));
                        sweetAlertDialog.setCancelable(true);
                        sweetAlertDialog.setCanceledOnTouchOutside(true);
                        sweetAlertDialog.setContentText("没有应用可更新");
                        sweetAlertDialog.setConfirmText("确定");
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        });
                        sweetAlertDialog.show();

                    }
                    break;
                case tickling:
                    intent = new Intent(activityContext, MyQuestionActivity.class);
                    startActivity(intent);
                    break;
                case checkupdate:
                    // While a check is running, taps on this row do nothing; isRequesting is reset
                    // in onPostExecute.
                    if (!isRequesting) {
                        checkUpdateAppTask = new CheckUpdateAppTask();
                        // executeOnExecutor with the static single-thread executor queues the task
                        // behind any other check still running.
                        checkUpdateAppTask.executeOnExecutor(exec);
                    }
                    break;
                case mes:
                    intent = new Intent(activityContext, MyNewsManager.class);
                    startActivity(intent);
                    break;
                case about:
                    intent = new Intent(activityContext, AboutActivity.class);
                    startActivity(intent);
                    break;
                // Logging out asks for confirmation first; the dialog can be cancelled but not by
                // touching outside it.
                case exit:
                    final SweetAlertDialog exitDialog = new SweetAlertDialog(activityContext);
                    exitDialog.setTitleText("提示");
                    exitDialog.setCancelable(true);
                    exitDialog.setCanceledOnTouchOutside(false);
                    exitDialog.setContentText("是否退出登录?");
                    exitDialog.setCancelText("     否     ");
                    exitDialog.setConfirmText("     是     ");
                    exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            // Clears the stored login flag, opens the login screen, then pops
                            // every activity on the app's stack and finishes the host, so pressing
                            // back does not return to the logged-in screens.
                            Share.putBoolean("isLogin", false);
                            Intent intent = new Intent(activityContext,
                                                       LoginActivity.class);
                            startActivity(intent);
                            ApplicationActivityStackManager.getInstance().popAllActivity();
                            activityContext.finish();
                        }
                    });
                    exitDialog.show();
                    break;
                case log:
                	intent = new Intent(activityContext, LogStatisticsActivity.class);
                	startActivity(intent);
                	break;
                }

            }
        });
        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps the host activity for later use; onCreateView depends on this field, so it must be
        // set before the view is built.
        super.onAttach(activity);
        this.activityContext = activity;
    }

    /**
     * Plain list adapter over a caller-supplied list of ManagerInfo; positions double as item ids.
     */
    public class ManagerListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<ManagerInfo> mRecAppList;
        private Context mContext;

        public ManagerListAdapter(Context context, LayoutInflater inflater, List<ManagerInfo> recAppList) {
            mContext = context;
            mInflater = inflater;
            mRecAppList = recAppList;
        }


        public int getCount() {
            return mRecAppList.size();
        }

        public Object getItem(int position) {
            return mRecAppList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through a HolderView stored as the view tag; the badge is created
         * and styled only when a row is inflated, then shown or hidden on every bind.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.manager_list_item, null);
                holder = new HolderView();
                // ViewUtils.inject fills the @ViewInject fields of the holder from the inflated
                // row, so the badge can be attached to badgetx right after.
                ViewUtils.inject(holder, convertView);
                holder.badge = new BadgeView(mContext, holder.badgetx);
                holder.badge.setBadgePosition(5);
                // Badge margins are given in dp (16 horizontal, 1 vertical) and converted to
                // pixels for the current screen density.
                int badgemarginW = DimConvertor.dip2Pix(mContext, 16);
                int badgemarginH = DimConvertor.dip2Pix(mContext, 1);
                holder.badge.setBadgeMargin(badgemarginW, badgemarginH);
                holder.badge.setTextColor(getResources().getColor(com.welrarix.util.R.color.white));
                holder.badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                holder.badge.setBadgeBackgroundColor(getResources().getColor(R.color.badge_color));
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            ManagerInfo recAppData = mRecAppList.get(position);
            holder.appIcon.setBackgroundResource(recAppData.getIcon());
            holder.appName.setText(recAppData.getName());
            // Only the row whose name equals app_update_title gets a recount; other rows hide the
            // badge explicitly, because a recycled view may still show the badge from an update
            // row.
            if (recAppData.getName() != null
                    && activityContext.getString(R.string.app_update_title).equals(recAppData.getName())) {
                updateBadge(holder);
            } else {
                holder.badge.hide();
            }
            return convertView;
        }

        public class HolderView {
            @ViewInject(R.id.manager_list_item_img)
            ImageView appIcon;
            @ViewInject(R.id.manager_list_item_name)
            TextView appName;
            @ViewInject(R.id.badgetx)
            TextView badgetx;
            BadgeView badge;
        }
    }


    /**
     * Handles installing or downloading a newer hall app; with no network it only shows a toast.
     */
    public void updateHallApp(AppHallVersionResponse recAppData) {
        boolean flag = NetworkUtil.isConnectInternet(activityContext);
        if (!flag) {
            Toast toast = Toast.makeText(activityContext, "无可用网络连接,请检查你的网络环境", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // Looks for an earlier download record for the same hall app id in the download
            // manager.
            DownloadInfo downloadInfo = mDownloadManager
                    .getDownloadInfo(recAppData.getAppHallId());
            if (null != downloadInfo) {
                int remoteVersionCode = Integer.parseInt(recAppData.getAppVersionCode());
                int currentVersionCode = Integer.parseInt(downloadInfo.getAppVersionCode());
                HttpHandler.State oldState = downloadInfo.getState();
                // An old record is discarded when its version is older or its download failed or
                // was cancelled; for example a remote code of "12" against a stored "10" gives 10
                // < 12, so the old file, database row and in-memory entry are removed and a new
                // download starts.
                if (currentVersionCode < remoteVersionCode
                        || oldState == HttpHandler.State.FAILURE
                        || oldState == HttpHandler.State.CANCELLED) {
                    try {
                        File file = new File(downloadInfo.getFileSavePath());
                        if (file.exists()) {
                            file.delete();
                        }
                        // Removes the row from the database and from the manager's in-memory list,
                        // so both stay in step with the deleted file.
                        dbUtils.delete(downloadInfo);
                        mDownloadManager.getDownloadInfoList().remove(downloadInfo);
                        downloadInfo = null;
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Reached with null either when no record existed or when the stale one was just
            // cleared.
            if (null == downloadInfo) {
                Toast.makeText(activityContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG).show();
                // Save path is the download directory, the current time in milliseconds and the
                // base name of the file; with a file name "a/b.apk" the path ends in
                // "<millis>b.apk", so repeated downloads do not collide.
                String target = FileUtitlies.getDownloadDir()
                        + System.currentTimeMillis()
                        + new File(String.valueOf(recAppData.getFileName())).getName();
                try {
                    // The download URL is rewritten for this context and then blanks are stripped
                    // before being handed to the download manager.
                    String urlStr = Utility.replaceBlank(Utility.rewriteUrl(activityContext, recAppData.getAppDownUrl()));
                    mDownloadManager.addNewDownload(
                            urlStr,
                            recAppData.getAppHallId(),
                            recAppData.getFileName(),
                            target,
                            true,
                            true,
                            new DownloadRequestCallBack(),
                            recAppData.getAppHallName(),
                            0,
                            recAppData.getAppIcoPng(),
                            recAppData.getAppPackageName(),
                            "",
                            recAppData.getAppVersion(),
                            recAppData.getAppVersionCode(),
                            0.0,
                            recAppData.getIdKey(),
                            ""
                    );
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                // A record that is still present is current and not failed; if it finished, the
                // saved APK is installed, and a download still in progress is left alone.
                HttpHandler.State state = downloadInfo.getState();
                switch (state) {
                case SUCCESS:
                    String filePath = downloadInfo.getFileSavePath();
                    Utility.installApk(activityContext, filePath);
                    break;
                default:

                    break;
                }
            }
        }
    }

    /**
     * Counts apps needing an update by reading every Updatelnfo row and, for each, the first
     * InstallInfo row with the same appId, then passing both to Utility.isUpdate; the count is
     * stored in downloadCount and shown on the badge.
     */
    public void updateBadge(ManagerListAdapter.HolderView holder){
        // 查看数据库中是否有需要进行更新的应用
        List<Updatelnfo> updateInfoList = null;
        try {
            // A database error leaves the list null, which takes the else branch and hides the
            // badge.
            updateInfoList = dbUtils.findAll(Updatelnfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Reset before counting so a second call never adds to an older total.
        downloadCount = 0;
        if (updateInfoList != null) {
            for (int i = 0; i < updateInfoList.size(); i++) {
                // 获取应用信息
                Updatelnfo updateInfo = updateInfoList.get(i);
                // 安装信息
                InstallInfo installInfo = null;
                try {
                    // A database error here leaves installInfo null, and that null is still passed
                    // to Utility.isUpdate.
                    installInfo = dbUtils.findFirst(Selector.from(
                            InstallInfo.class).where("appId", "=",
                                                     updateInfo
                                                             .getAppId()));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (Utility.isUpdate(installInfo, updateInfo)) {
                    downloadCount++;
                }
            }
            // For example three rows that Utility.isUpdate accepts set the badge text to "3"; a
            // count of 0 hides it.
            if (holder.badge != null) {
                if (downloadCount > 0) {
                    holder.badge.setText(String.valueOf(downloadCount));
                    holder.badge.show();
                } else {
                    holder.badge.hide();
                }
            }
        } else{
            if (holder.badge != null) {
                holder.badge.hide();
            }
        }
    }
    /**
     * When the fragment becomes visible again the list is redrawn, which re-runs updateBadge for
     * the update row and refreshes downloadCount.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            recAppListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the server for the latest hall app version, turns any failure into a CommMsgResponse
     * with serviceFlag false and a message, and chooses a dialog from the result on the main
     * thread.
     */
    private class CheckUpdateAppTask extends AsyncTask<Void, Void, CommMsgResponse> {
        @Override
        protected void onPreExecute() {
            // Marks the check as running and shows a progress dialog that cannot be cancelled, so
            // the user waits for the result.
            isRequesting = true;
            sweetAlertDialog = new SweetAlertDialog(activityContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("检查更新中...");
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        protected CommMsgResponse doInBackground(Void... params) {
            // Stays null only when the task was already cancelled before doing any work.
            CommMsgResponse response = null;
            if (isCancelled()) {
            } else {
                // Request identifies the current user from stored preferences and describes the
                // client as Android with system type "2".
                CommMsgRequest request = new CommMsgRequest();
                request.setOpUserId(Share.getString("userId"));
                request.setOpUserName(Share.getString("userName"));
                request.setPhoneSys("android");
                request.setSysType("2");
                response = new CommMsgResponse();
                boolean flag = NetworkUtil.isConnectInternet(activityContext);
                if (flag) {
                    try {
                        ServiceUtils.initClient();
                        // The remote call is made through a service proxy obtained after
                        // initClient, with 300000 passed as a timeout argument.
                        response = ServiceUtils.getBO(IAppOperationService.class, 300000).updateAppHallVersion(request);
                    } catch (UndeclaredThrowableException e) {
                        String temp = e.getCause().getMessage();
                        if ("连接超时".equals(temp)) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        } else if ("服务器异常".equals(temp)) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("服务器异常");
                        } else {
                            response.setServiceFlag(false);
                            response.setServiceMessage("网络异常");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } else {
                    // With no connection no call is made and a "no network" message is returned.
                    response.setServiceFlag(false);
                    response.setServiceMessage("没有网络");
                }
            }
            return response;
        }

        protected void onPostExecute(CommMsgResponse result) {
            // A failed response clears isRequesting and, unless the host is finishing, replaces
            // the progress dialog with an error dialog built from the response.
            if (result != null && !result.isServiceFlag()) {
                isRequesting = false;
                if (!activityContext.isFinishing()) {
                    sweetAlertDialog.dismissWithAnimation();
                    sweetAlertDialog.dismiss();
                    OpUtil.showErrorDialog(sweetAlertDialog, activityContext, result);
                }
            } else {
                isRequesting = false;
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                // On success the server's data list is expected to hold AppHallVersionResponse
                // items, and only the first one is used.
                List<AppHallVersionResponse> returnList = (ArrayList<AppHallVersionResponse>) result.getDataList();
                if (returnList != null && returnList.size() > 0) {
                    final AppHallVersionResponse appHall = returnList.get(0);
                    int currentVersionCode = Utility.getVersionCode(activityContext);
                    int remoteVersionCode = Integer.parseInt(appHall.getAppVersionCode());
                    // The installed app's version code is compared numerically with the server's;
                    // for example local 5 and remote 7 lead to an update dialog, while equal codes
                    // fall through to "already latest".
                    if (currentVersionCode < remoteVersionCode) {
                        // Only the first line of the update memo is shown as the dialog text.
                        String signleStr = appHall.getAppHallUpdateMemo()[0];
                        StringBuffer sp = new StringBuffer();
                        sp.append(signleStr);
                        String updateState = appHall.getUpdateState();
                        // Update state "2" means a forced update and "1" an optional one; any
                        // other state shows no dialog.
                        if (updateState.equals("2")) {
                            SweetSubTitleAlertDialog exitDialog = new SweetSubTitleAlertDialog(activityContext);
                            // The forced-update dialog cannot be dismissed; both buttons finish
                            // the host activity, so the user cannot stay on the old version in
                            // this screen.
                            exitDialog.setTitleText("强制更新");
                            exitDialog.showSubTitleText(true);
                            exitDialog.setSubTitleText("版本号 " + appHall.getAppVersion());
                            exitDialog.setCancelable(false);
                            exitDialog.setCanceledOnTouchOutside(false);
                            exitDialog.setContentText(sp.toString());
                            exitDialog.setCancelText("   退出应用   ");
                            exitDialog.setConfirmText("   强制更新   ");
                            exitDialog
                                    .setConfirmClickListener(new SweetSubTitleAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetSubTitleAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            sDialog.dismiss();
                                            // Starts or installs the new version before finishing
                                            // the host activity.
                                            updateHallApp(appHall);
                                            activityContext.finish();
                                        }
                                    });
                            exitDialog.setCancelClickListener(new SweetSubTitleAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetSubTitleAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    sDialog.dismiss();
                                    // Declining the forced update closes the host and opens the
                                    // download manager screen instead.
                                    activityContext.finish();
                                    Intent intent = new Intent(activityContext, AppDownManagerFragmentActivity.class);
                                    activityContext.startActivity(intent);
                                }
                            });
                            exitDialog.show();
                        } else if (updateState.equals("1")) {
                            SweetSubTitleAlertDialog exitDialog = new SweetSubTitleAlertDialog(activityContext);
                            // The optional-update dialog can be cancelled or dismissed by an
                            // outside touch; confirming starts updateHallApp.
                            exitDialog.setTitleText("可选更新");
                            exitDialog.showSubTitleText(true);
                            exitDialog.setSubTitleText("版本号 " + appHall.getAppVersion());
                            exitDialog.setCancelable(true);
                            exitDialog.setCanceledOnTouchOutside(true);
                            exitDialog.setContentText(sp.toString());
                            exitDialog.setCancelText("     取消     ");
                            exitDialog.setConfirmText("     更新     ");
                            exitDialog
                                    .setConfirmClickListener(new SweetSubTitleAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetSubTitleAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            updateHallApp(appHall);
                                        }
                                    });
                            exitDialog.show();
                        }
                    } else {
                        // When the installed version is current, any leftover download record for
                        // the hall app is removed along with its file, so an old package is not
                        // offered again.
                        DownloadInfo downloadInfo = mDownloadManager
                                .getDownloadInfo(appHall.getAppHallId());
                        if (downloadInfo != null) {
                            try {
                                File file = new File(downloadInfo.getFileSavePath());
                                if (file.exists()) {
                                    file.delete();
                                }
                                dbUtils.delete(downloadInfo);
                                mDownloadManager.getDownloadInfoList().remove(downloadInfo);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }


                        // Tells the user the app is up to date; the same dialog is shown below
                        // when the server returns no version data.
                        sweetAlertDialog = new SweetAlertDialog(activityContext, SweetAlertDialog.NORMAL_TYPE);
                        sweetAlertDialog.setTitleText("检查更新");
                        sweetAlertDialog.setCancelable(true);
                        sweetAlertDialog.setCanceledOnTouchOutside(true);
                        sweetAlertDialog.setContentText("已经是最新版本");
                        sweetAlertDialog.setConfirmText("确定");
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        });
                        sweetAlertDialog.show();
                    }
                } else {
                    // An empty or missing data list is treated as "already the latest version".
                    sweetAlertDialog = new SweetAlertDialog(activityContext, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("检查更新");
                    sweetAlertDialog.setCancelable(true);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.setContentText("已经是最新版本");
                    sweetAlertDialog.setConfirmText("确定");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running update check when the fragment is destroyed, so its result is not
        // delivered to a destroyed screen.
        cancel();
    }
    /**
     * Cancels the check-update task with interruption if it has been created and has not finished;
     * does nothing otherwise.
     */
    public void cancel() {
        if (checkUpdateAppTask != null && checkUpdateAppTask.getStatus() != AsyncTask.Status.FINISHED) {
            checkUpdateAppTask.cancel(true);
        }
    }
}
