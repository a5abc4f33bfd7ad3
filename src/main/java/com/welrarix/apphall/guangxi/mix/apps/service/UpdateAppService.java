/*
 * Runs a background check for newer versions of apps recorded as installed, and keeps a local
 * table of those updates. onCreate opens the database, takes a partial wake lock and starts a
 * timer task every scheduleTiem minutes. Each run with a stored userId and no request in flight
 * gathers the installed app ids, asks the remote operation service for versions, and replaces the
 * Updatelnfo table with the answer. After every run, fetched or not, a message reaches the
 * handler, which broadcasts the allupdate action so listeners can reread that table. onDestroy
 * stops the timer and releases the lock.
 */
package com.welrarix.apphall.guangxi.mix.apps.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppVersionRequest;
import com.welrarix.bmdp.domain.app.AppVersionResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateAppService extends Service {

    private DbUtils dbUtils;
    /**
     * Minutes between timer runs: 1000 * 60 * 30 gives a period of 1,800,000 ms.
     */
    private static final int scheduleTiem = 30;
    private PowerManager.WakeLock wakeLock;
    /**
     * Copied from the server response on each non-empty reply.
     */
    private long totalRecord;// 推荐应用总记录数
    /**
     * Sent as the current page index of every version request.
     */
    private int recAppPageIndex;// 分页号
    private static ExecutorService exec = Executors.newSingleThreadExecutor();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which is
     * the main thread, so the broadcast goes out from there and not from the timer thread.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 发广播通知更新状态
                    Intent intent = new Intent();
                    intent.setAction("com.welrarix.apphall.guangxi.mix.service.allupdate");
                    sendBroadcast(intent);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    Timer timer = new Timer();
    /**
     * Assigning this in a field initializer is valid because only the reference is stored, and no
     * Context method runs here.
     */
    private Context mContext = this;
    /**
     * Set while getDatas works and checked by the timer task so that a new fetch does not start
     * while this flag is set.
     */
    private boolean isRequesting = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the timer is scheduled, because the task starts with zero delay and its
        // first run reads dbUtils.
        dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
        // Acquired without a timeout, so the CPU stays awake until onDestroy releases it.
        wakeLock.acquire();
        // Delay 0 runs the first check at once, and later runs follow at a fixed delay of
        // 1,800,000 ms on the Timer's own thread, so the network call in getDatas stays off the
        // main thread.
        timer.schedule(task, 0, 1000 * 60 * scheduleTiem);
    }

    @Deprecated
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * 1000 rows per page lets one request cover the update list.
     */
    private int pageSize = 1000;

    TimerTask task = new TimerTask() {
        public void run() {
            // Without a userId, or with the flag set, the fetch is skipped, but the broadcast
            // below is still sent.
            if (!isRequesting && (null != Share.getString("userId"))) {
                getDatas();
            }
            Message message = new Message();
            // Must match case 1 in the handler, or no broadcast is sent.
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    public void onDestroy() {
        // Cancelling first stops any further runs before the wake lock is let go.
        timer.cancel();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        super.onDestroy();
    }

    /**
     * Joins the non-empty appIds of all InstallInfo rows with commas; for ids "12", "" and "7" it
     * returns "12,7", and with no rows or a database error it returns "".
     */
    public String getInstallId() {
        String allId = "";
        List<InstallInfo> list = null;
        // 获取已安装的应用
        try {
            list = dbUtils.findAll(InstallInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        StringBuffer sbs = new StringBuffer();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String id = list.get(i).getAppId();
                if (id != null && !"".equals(id)) {
                    sbs.append(id);
                    sbs.append(",");
                }
            }
        }
        // Drops the trailing comma left by the loop.
        int leng = sbs.length();
        if (leng > 0) {
            allId = sbs.substring(0, leng - 1);
        }
        return allId;
    }

    /**
     * Returns true only when an InstallInfo row with the same appId exists and the server's
     * version code is numerically greater; installed "5" against server "7" gives true, "7"
     * against "7" gives false, and no row gives false.
     */
    public boolean getUpdateInfo(AppVersionResponse appVersion) {
        boolean isupdate = false;
        InstallInfo installInfo = null;
        try {
            installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", appVersion.getAppId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (installInfo != null) {
            int codea = Integer.parseInt(installInfo.getAppVersionCode());
            int codeb = Integer.parseInt(appVersion.getAppVersionCode());
            if (codeb > codea) {// 说明要更新
                isupdate = true;
            }
        }
        return isupdate;
    }

    /**
     * Builds a version request from the stored user and installed ids, calls the server, and on
     * success rebuilds the Updatelnfo table; it clears isRequesting on every path that returns
     * normally.
     */
    public void getDatas() {
        isRequesting = true;//表示在请求服务并尚未反回数据
        boolean connectInternet = false;// 是否有网络
        // Made up front so each failure branch can mark it failed and set a message.
        CommMsgResponse response = new CommMsgResponse();
        String allId = "";
        allId = getInstallId();
        AppVersionRequest request = new AppVersionRequest();
        request.setOpUserId(Share.getString("userId"));
        request.setOpUserName(Share.getString("userName"));
        request.setPageSize(pageSize);
        request.setPhoneSys("android");
        request.setCurrentPageIndex(recAppPageIndex);
        request.setSysType("2");
        request.setAppId(allId);
        // With no connection the server is not called, and the response is marked failed with the
        // no-network message.
        connectInternet = NetworkUtil.isConnectInternet(mContext);
        if (connectInternet) {
            try {
                ServiceUtils.initClient();
                IAppOperationService operationService = ServiceUtils.getBO(IAppOperationService.class, 120000);
                response = operationService.updateAppVersion(request);
            } catch (UndeclaredThrowableException e) {
                String message = e.getCause().getMessage();
                if ("连接超时".equals(message)) {
                    response.setServiceFlag(false);
                    response.setServiceMessage("连接超时");
                } else if ("服务器异常".equals(message)) {
                    response.setServiceFlag(false);
                    response.setServiceMessage("服务器异常");
                } else {
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                response.setServiceFlag(false);
                response.setServiceMessage("网络异常");
            }
        } else {
            response.setServiceFlag(false);
            response.setServiceMessage("没有网络");
        }

        // On failure the table is left alone, so the previous update list stays.
        if (null != response && !response.isServiceFlag()) {
            isRequesting = false;
        } else {
            List<AppVersionResponse> returnList = null;
            returnList = (ArrayList<AppVersionResponse>) response.getDataList();
            if (returnList != null && returnList.size() > 0) {
                totalRecord = response.getTotalRecord();
                try {
                    // The old rows are dropped first, so apps missing from the new reply do not
                    // stay in the table.
                    dbUtils.dropTable(Updatelnfo.class);
                    List<Updatelnfo> append = new ArrayList<Updatelnfo>();
                    for (int i = 0; i < returnList.size(); i++) {
                        AppVersionResponse appInfo = returnList.get(i);
                        Updatelnfo updateInfo = new Updatelnfo();
                        updateInfo.setAppId(appInfo.getAppId());
                        updateInfo.setAppName(appInfo.getAppName());
                        updateInfo.setAppPackageName(appInfo.getAppPackageName());
                        updateInfo.setAppVersionCode(appInfo.getAppVersionCode());
                        updateInfo.setAppVersionName(appInfo.getAppVersion());
                        updateInfo.setAppVersion(appInfo.getAppVersion());
                        updateInfo.setAppAttchSize(appInfo.getAppAttchSize());
                        updateInfo.setAppDownNum(appInfo.getAppDownNum());
                        updateInfo.setAppDownUrl(appInfo.getAppDownUrl());
                        updateInfo.setAppFileName(appInfo.getAppFileName());
                        updateInfo.setFileName(appInfo.getFileName());
                        updateInfo.setAppIcoPng(appInfo.getAppIcoPng());
                        updateInfo.setAppTypeName(appInfo.getAppTypeName());
                        updateInfo.setCommentsStore(appInfo.getCommentsStore());
                        updateInfo.setUpdateState(appInfo.getUpdateState());
                        // The server's idKey is stored as keySn and its sysId as groupId, and
                        // appVersion fills both the version name and the version.
                        updateInfo.setKeySn(appInfo.getIdKey());
                        updateInfo.setGroupId(appInfo.getSysId());
                        append.add(updateInfo);
                    }
                    if (append.size() > 0) {
                        dbUtils.saveOrUpdateAll(append);
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // An empty reply clears the table, leaving no pending updates.
                    dbUtils.dropTable(Updatelnfo.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                isRequesting = false;
            }
            // Also reached after a DbException, so one failed save still lets the next timer run
            // fetch again.
            isRequesting=false;
        }
    }
}
