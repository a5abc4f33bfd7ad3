/*
 * Hosts the app's main screen with a bottom radio-group navigation bar. The activity adds five
 * fragments to one container once and keeps them hidden, and the radio-group listener hides the
 * shown fragment, shows the chosen one and resets the top bar, badges and container margins.
 * loadView starts two background services, registers broadcast receivers and data-changer
 * observers that recount the pending-download and update badges, and starts a thread that copies
 * server group data onto the stored install records. When that thread ends it posts message 1 to
 * mHandler, which runs CheckUpdateAppTask to offer a newer build of this app. gzTask and cxTask
 * fetch fault notices and reports for the notification fragment, and onDestroy removes the
 * observers, receivers and services that loadView set up.
 */
package com.chinamobile.gz.mobileom.mainpage.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.android.sweetalert.SweetSubTitleAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKNoticeChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKNoticeWatcher;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKUpdateWatcher;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppCenterSearch;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDownManagerFragmentActivity;
import com.welrarix.apphall.guangxi.mix.apps.home.fragment.AppCenterFragment;
import com.welrarix.apphall.guangxi.mix.apps.home.fragment.ManagerFragment;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.service.GetBubbleService;
import com.welrarix.apphall.guangxi.mix.apps.service.UpdateAppService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DataChanger;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.Watcher;
import com.welrarix.apphall.guangxi.mix.fragment.HomeFragmentThree;
import com.welrarix.apphall.guangxi.mix.message.service.modify.PushService_Mq;
import com.welrarix.apphall.guangxi.mix.util.ApplicationActivityStackManager;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.FileUtitlies;
import com.welrarix.apphall.guangxi.mix.util.OpLogs;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.alarmIntegration.entity.FaultInfonotice;
import com.welrarix.bmdp.alarmIntegration.entity.GetInfonoticeResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetReportListResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppHallVersionResponse;
import com.welrarix.bmdp.domain.app.AppVersionResponse;
import com.welrarix.bmdp.domain.app.PageAppRequest;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.commonutil.dimconvertor.DimConvertor;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.util.bdageview.QBadgeView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.fragment.MainPageFragment;
import com.chinamobile.gz.mobileom.notification.fragment.NotificationFragment;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述：首页Activity
 * 备注：这个Activity实现了底部导航栏， 所有的Fragment都是在这里实现
 */

public class MainPageActivity extends BaseBmdpActivity{

    /**
     * Request code matched in onActivityResult: a RESULT_OK result carrying this code makes the
     * main page fragment reload its data, but only while it is the fragment currently shown.
     */
    public static final int RQCODE_CONFIGINDEX = 1;

    @BindView(R.id.boco_layout_appbar)
    FrameLayout mAppbarLayout;
    @BindView(R.id.boco_layout_fragment)
    FrameLayout mLayoutFragment;
    /**
     * Checking a button in this group is the only path that switches the visible fragment; see the
     * listener set in initAction.
     */
    @BindView(R.id.boco_rg_mainpage)
    RadioGroup mRgMainPage;// 底部导航栏布局
    /**
     * Top bar above the fragment container. The home page tab hides it and every other tab shows
     * it, which is why those tabs add a 45dp top margin to the container.
     */
    @BindView(R.id.appcenter_ab)
    RelativeLayout appcenter_ab;
    /**
     * Bound as a plain Button. initView hides it when the stored role type is not 1, and
     * initAction then checks the workbench tab instead.
     */
    @BindView(R.id.boco_rb_mainpage)
    Button mRbMainPage;// 首页
    @BindView(R.id.boco_rb_app)
    RadioButton mRbApp;// 应用中心
    @BindView(R.id.boco_rb_mine)
    RadioButton mRbMine;// 我的
    /**
     * Tab that shows homeFragment. initAction checks it by default when the role data is missing
     * or its role type is not 1.
     */
    @BindView(R.id.boco_rb_wt)
    RadioButton mRbWs;
    @BindView(R.id.boco_rb_noti)
    RadioButton mRbNoti;// 通知

    /**
     * Support fragment manager, taken in initDataBeforeView before any transaction is built.
     */
    private FragmentManager mFm;
    /**
     * Always a MainPageFragment instance. The home page branch and onActivityResult cast it back
     * to that type.
     */
    private BaseBmdpFragment mMpFg;// 首页
    /**
     * Fragment currently shown. The tab listener hides it before switching, so exactly one of the
     * five added fragments is visible after each committed switch; it stays null until the first
     * tab is checked.
     */
    private BaseBmdpFragment mCtFg;// 当前显示的Fragment
    private Fragment current;

    private Button searchBtn;
    private Button downBtn;
    private Button menu;
    private ImageView log;
    private RelativeLayout leftlayout;
    /**
     * Download database handle created in loadView. updateBadge, UpdateDbTask, getInstallId,
     * getUpdateInfo, updateHallApp and the version check all read or write through it, so none of
     * them may run before loadView.
     */
    private DbUtils dbUtils;
    /**
     * True while a CheckUpdateAppTask is pending or running. mHandler starts a new check only
     * while it is false, and every finishing path of the task and of the group refresh thread sets
     * it back to false.
     */
    private boolean isRequesting = false;
    /**
     * Last fault notice list received by gzTask, kept after it is handed to messageFragment.
     */
    private List<FaultInfonotice> faultInfonoticeList;
    private List<String> mMpTopicList;
    private ImageView pendant;
    /**
     * Workbench fragment created in initDataBeforeView. The bubble receiver and onRestart call
     * into it directly.
     */
    private HomeFragmentThree homeFragment = null;
    /**
     * Registered in loadView for the bubble action only. The null check on homeFragment lets a
     * broadcast that arrives before the fragments exist pass without effect.
     */
    BroadcastReceiver updateBubreceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored. The action is trimmed before the exact string
            // comparison.
            if(intent!= null && intent.getAction() != null){
                String action = intent.getAction().toString().trim();
                if("com.welrarix.apphall.guangxi.mix.service.bubble".equals(action)) {
                    if (homeFragment != null) {
                        homeFragment.playBubble();
                    }
                }
            }
        }
    };
    /**
     * Badge bound to the message button in initViewTwo, with the same style as the other two
     * badges.
     */
    QBadgeView btMesBadge;
    private AppCenterFragment appCenterFragment = null;
    private ManagerFragment managerFragment = null;
    private NotificationFragment messageFragment = null;
    /**
     * Alias of this activity, used both as a Context and for finish() and isFinishing() in the
     * tasks and dialogs.
     */
    protected Activity mContext = this;
    private int recAppPageIndex;
    /**
     * Obtained in loadView; dataRefresh fetches it again if it is still null, so dataRefresh can
     * run before loadView has reached that line.
     */
    private DownloadManager mDownloadManager;
    /**
     * Count of unfinished downloads. It is bound to leftlayout rather than to the download button
     * and is made visible only on the app center tab.
     */
    private QBadgeView downbadge;
    /**
     * Count of installed apps with a newer version, bound to the update button and written only by
     * updateBadge.
     */
    private QBadgeView badge;
    /**
     * Second handle to the same download database, created in reFreshGroupInstalls. safeDelete
     * deletes through it and the group refresh thread queries through it.
     */
    private DbUtils mDbUtils;
    /**
     * Last task started by the package removal receiver; each uninstall replaces the reference
     * with a new task.
     */
    private UpdateDbTask updateDbTask;
    private String userId;
    private String userName;
    /**
     * Becomes true the first time the workbench tab is selected; this class never sets it back to
     * false.
     */
    private boolean clickWork = false;
    private TextView title;

    // 应用更新广播
    BroadcastReceiver updatereceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!= null && intent.getAction() != null){
                String action = intent.getAction().toString().trim();
                if("com.welrarix.apphall.guangxi.mix.service.allupdate".equals(action)) {
                    if (appCenterFragment != null) {
                        appCenterFragment.dataRefresh();
                    }
                    // The adapter is checked separately because the manager fragment can exist
                    // before its list adapter does.
                    if (managerFragment != null && managerFragment.getRecAppListAdapter() != null) {
                        managerFragment.getRecAppListAdapter().notifyDataSetChanged();
                    }
                    updateBadge();
                }
            }
        }
    };
    /**
     * Both service intents are kept as fields so that onDestroy stops the same services that
     * loadView started.
     */
    private Intent serviceBubIntent;
    private Intent serviceIntent;
    /**
     * Static single-thread executor shared by every instance of this activity. UpdateDbTask and
     * CheckUpdateAppTask run on it one at a time, in the order they were submitted.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    private CheckUpdateAppTask checkUpdateAppTask;
    /**
     * Handler created during field initialisation on the main thread, so handleMessage runs there
     * even though message 1 is posted from the group refresh thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Starts a version check only when none is in flight. The flag itself is
                    // raised in the task's onPreExecute, which runs before executeOnExecutor
                    // returns.
                    if (!isRequesting) {
                        checkUpdateAppTask = new CheckUpdateAppTask();
                        checkUpdateAppTask.executeOnExecutor(exec);
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    private int pageSize = 1000;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Observer on the update-data changer, added in loadView. Every notification recounts the
     * update badge, including the one UpdateDbTask sends after an uninstall.
     */
    private APKUpdateWatcher apkupdatewatcher = new APKUpdateWatcher(){
        @Override
        public void ontifyDownloadDataChange() {
            updateBadge();
        }
    };

    /**
     * Observer on the download changer, added in loadView. Every download state change recounts
     * the pending-download badge through dataRefresh.
     */
    private Watcher watcher = new  Watcher(){
        @Override
        public void ontifyDownloadDataChange() {
            dataRefresh();
        }
    };

    /**
     * Added to the notice changer in loadView and removed in onDestroy.
     */
    private APKNoticeWatcher noticeWatcherOb = new  APKNoticeWatcher(){
        @Override
        public void  ontifyDownloadDataChange() {
        }
    };

    /**
     * Registered in registerReceivers for package removed and changed broadcasts. Only a removal
     * that is not part of a reinstall starts UpdateDbTask; changed events reach this method but
     * start nothing.
     */
    private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Package broadcasts carry a package URI, so the scheme-specific part is the bare
            // package name, which becomes params[0] of the task.
            String packageName = intent.getData().getSchemeSpecificPart().trim();
            Log.d("=======================", packageName);
            // EXTRA_REPLACING is true when the removal is the first half of an upgrade. Skipping
            // that case keeps the install record of an app that is only being updated.
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                updateDbTask = new UpdateDbTask();
                updateDbTask.executeOnExecutor(exec, packageName);
            }
        }
    };

    /**
     * Deletes the stored install record of an uninstalled package on the shared executor. If that
     * record belongs to a group, the group record is deleted as well once this was its last
     * member.
     */
    private class UpdateDbTask extends AsyncTask<Object,Void,CommMsgResponse> {

        @Override
        protected void onPreExecute() {
        }
        @Override
        protected CommMsgResponse doInBackground(Object... params) {
            CommMsgResponse response = new CommMsgResponse();
            try {
                // 按包名查找被卸载应用的安装记录
                InstallInfo installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appPackagename", "=", (String) params[0]));
                if (installInfo != null) {
                    // A parentId of -1 means the record has no parent. Only records that have a
                    // parent and type 1 reach the group check.
                    long parentId = installInfo.getParentId();
                    int type = installInfo.getType();
                    if (parentId != -1 && type == 1) {
                        List<InstallInfo> selectList = dbUtils.findAll(Selector.from(InstallInfo.class).where("parentId", "=", installInfo.getParentId()));
                        // The query still includes the record being removed, because it is deleted
                        // only afterwards. A size of 1 therefore means it is the group's last
                        // member: for a parent id of 7 with a single child row, size 1 is below 2
                        // and row 7 is deleted.
                        if (selectList.size() < 2) {
                            InstallInfo installGroupInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("id", "=", installInfo.getParentId()));
                            // safeDelete deletes a record only when its package is no longer
                            // installed, so a group record whose package is still present is kept.
                            safeDelete(installGroupInfo);
                        }
                    }
                    if (installInfo != null) {
                        safeDelete(installInfo);
                    }
                }
            } catch (DbException e) {
                // A database error marks the response as failed. onPostExecute does not read the
                // response, so observers are notified either way.
                response.setServiceFlag(false);
            }

            return response;
        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // Notifies both changers on the main thread. apkupdatewatcher is one of the observers,
            // so the update badge is recounted after every uninstall.
            APKDataChanger.getInstance().notifyDownloadDataChange();
            APKUpdateDataChanger.getInstance().notifyDownloadDataChange();
        }
    }
    /**
     * Reads the device ID from TelephonyManager. The call needs the phone-state permission at
     * runtime and can return null on devices without telephony.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm =(TelephonyManager)context.getSystemService(TELEPHONY_SERVICE);
        String IMEI = tm.getDeviceId();
        return IMEI;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the content resolver; the value differs between
     * apps and users on newer Android releases.
     */
    public static String getAndroidID(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
    }

    public static String getSimSerialNumber(Context context) {
        TelephonyManager tm =(TelephonyManager)context.getSystemService(TELEPHONY_SERVICE);
        String SimSerialNumber = tm.getSimSerialNumber();
        return SimSerialNumber;
    }

    /**
     * Combines three device values into a UUID string. All three must be non-null, because
     * hashCode is called on each of them.
     */
    public static String getUniqueNumber(Context context){
        String AndroidID = getAndroidID(context);
        String IMEI = getIMEI(context);
        String SimSerialNumber = getSimSerialNumber(context);
        // The most significant 64 bits are the sign-extended Android ID hash. The least
        // significant bits put the IMEI hash in the upper half and OR in the SIM hash: IMEI hash 2
        // and SIM hash 5 give 0x0000000200000005.
        UUID uuid = new UUID(AndroidID.hashCode(),
                ((long) IMEI.hashCode() << 32) | SimSerialNumber.hashCode());
        String UniqueNumber = uuid.toString();
        return UniqueNumber;
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_activity_mainpage_gzmom;
    }
    /**
     * Returns false, so the base class does not treat this screen as one with a back action.
     */
    @Override
    protected boolean isCanBack() {
        return false;
    }
    @Override
    protected boolean isFullScreen() {
        return false;
    }
    @Override
    protected boolean isNoTitle() {
        return false;
    }

    /**
     * Hides the base title bar. The visible header is appcenter_ab, whose content the tab listener
     * changes per tab.
     */
    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isTransParentStatusBar() {
        return false;
    }
    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    /**
     * Creates the fragment manager and all five fragments before the views are set up, because
     * initView adds every one of them in a single transaction.
     */
    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
       mFm = getSupportFragmentManager();

        homeFragment = new HomeFragmentThree();
        messageFragment = new NotificationFragment();
        mMpFg = new MainPageFragment();
        appCenterFragment = new AppCenterFragment();
        managerFragment = new ManagerFragment();

    }
    /**
     * Runs loadView first, which starts the services, registers the receivers and finds the
     * top-bar views by id. Only after that does ButterKnife bind the annotated fields that the
     * role check and the fragment transaction use.
     */
    @Override
    protected void initView() {
        super.initView();
        loadView();
        OpLogs opLogs = new OpLogs();
        // Writes an operation log entry for opening this screen before any other view work is
        // done.
        opLogs.writeLogs("","掌上运维平台","掌上运维平台",this,"");
        mUnbinder = ButterKnife.bind(this);

        IJiaKuanResponse iJiaKuanResponse =(IJiaKuanResponse) Share.getObject("allDatas");
        // Stored role data decides whether the home page button is shown; any role type other than
        // 1 hides it.
        if (iJiaKuanResponse.getRoleType()  != 1) {
            mRbMainPage.setVisibility(View.GONE);
        }
        // All five fragments go into the same container and are hidden in one transaction.
        // Switching tabs afterwards only hides and shows them and never recreates them, so each
        // fragment keeps its state between switches.
        FragmentTransaction ft = mFm.beginTransaction();
        ft.add(R.id.boco_layout_fragment,homeFragment);
        ft.hide(homeFragment);

        ft.add(R.id.boco_layout_fragment,messageFragment);
        ft.hide(messageFragment);

        ft.add(R.id.boco_layout_fragment, mMpFg);
        ft.hide(mMpFg);

        ft.add(R.id.boco_layout_fragment, appCenterFragment);
        ft.hide(appCenterFragment);

        ft.add(R.id.boco_layout_fragment, managerFragment);
        ft.hide(managerFragment);

        // commit only schedules the transaction. It runs before the tab transaction that
        // initAction commits later, because the fragment manager executes committed transactions
        // in order.
        ft.commit();

        // Both fetches start as soon as the fragments are added. Their results are delivered to
        // messageFragment, which already exists from initDataBeforeView.
        runGZTask();
        runCXTask();
    }
    /**
     * Saves the device ID under the key deviceID in private preferences, then applies the stored
     * isOpen switch for the push service.
     */
    private void initservice() {
        //获取设备ID
        TelephonyManager telephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
        String deviceId = telephonyManager.getDeviceId();
        SharedPreferences spf = mContext.getSharedPreferences("DemoPushService", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("deviceID", deviceId);
        editor.commit();

        // For isOpen "1" the push service is started and for "0" it is stopped; any other
        // non-empty value does nothing. A missing or empty flag is stored as "1" and the service
        // is started.
        if (Share.getString("isOpen") != null && !"".equals(Share.getString("isOpen"))) {
            String isOpen = Share.getString("isOpen");
            if (isOpen.equals("1")) {
                PushService_Mq.actionStart(mContext.getApplicationContext());
            } else if (isOpen.equals("0")) {
                PushService_Mq.actionStop(mContext.getApplicationContext());
            }
        } else {
            Share.putString("isOpen", "1");
            PushService_Mq.actionStart(mContext.getApplicationContext());
        }
    }

    /**
     * Sets up the services, receivers, observers and database handles on which the rest of the
     * screen depends. initViewTwo must run before dataRefresh so that the download badge exists
     * when the count is written.
     */
    public void loadView() {
        DataChanger.getInstance().addObserver(watcher);
        APKNoticeChanger.getInstance().addObserver(noticeWatcherOb);

        // The update service receives the stored user id and name as intent extras.
        serviceIntent = new Intent(mContext, UpdateAppService.class);
        serviceIntent.putExtra("userId", Share.getString("userId"));
        serviceIntent.putExtra("userName",Share.getString("userName"));
        startService(serviceIntent);
        // Registered on the main thread in the same call that starts the service, and unregistered
        // in onDestroy.
        IntentFilter it = new IntentFilter();
        it.addAction("com.welrarix.apphall.guangxi.mix.service.allupdate");
        registerReceiver(updatereceiver, it);

        // The bubble service is started without extras. Its broadcasts reach updateBubreceiver,
        // which is registered just below.
        serviceBubIntent = new Intent(mContext, GetBubbleService.class);
        startService(serviceBubIntent);
        IntentFilter itBub = new IntentFilter();
        itBub.addAction("com.welrarix.apphall.guangxi.mix.service.bubble");
        registerReceiver(updateBubreceiver, itBub);
        initservice();
        // Pushes this activity onto the app-wide activity stack that the utility class keeps.
        ApplicationActivityStackManager.getInstance().pushActivity(mContext);
        // On API levels above 9 the main thread's StrictMode policy allows every operation, so
        // disk and network calls made on it are not reported.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Caches the stored user id and name in fields; the background tasks read them from Share
        // again when they build their requests.
        userId  = Share.getString("userId");
        userName = Share.getString("userName");
        IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse) Share.getObject("allDatas");
        if (!"1".equals(iJiaKuanResponse.getRoleType())) {
        }

        // The download manager and dbUtils must be ready before reFreshGroupInstalls, whose thread
        // writes through dbUtils and whose message leads to the version check.
        mDownloadManager = DownloadService.getDownloadManager(mContext);
        dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
        APKUpdateDataChanger.getInstance().addObserver(apkupdatewatcher);
        // Starts the background group refresh. Once it ends, the thread posts message 1 and
        // mHandler starts CheckUpdateAppTask.
        reFreshGroupInstalls(mContext, mHandler);
        registerReceivers();
        initViewTwo();
        dataRefresh();
    }

    /**
     * Finds the top-bar views by id, wires the search and download buttons to their activities,
     * and attaches the three badges with the same size, shadow, corner and offset settings.
     */
    private void initViewTwo() {
        log = (ImageView) findViewById(R.id.log);
        title = (TextView) findViewById(R.id.title);
        searchBtn = (Button) findViewById(R.id.appcenter_search_btn);
        downBtn = (Button) findViewById(R.id.appcenter_downcount_btn);
        menu = (Button) findViewById(R.id.appcenter_add_btn);
        leftlayout = (RelativeLayout) findViewById(R.id.leftlayout);
        pendant = (ImageView) findViewById(R.id.pendant);
        Button btMes = (Button) findViewById(R.id.btMes);
        Button updateBtn = (Button) findViewById(R.id.btUpdate);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppCenterSearch.class);
                startActivity(intent);

            }
        });
// 下载事件
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppDownManagerFragmentActivity.class);
                startActivity(intent);
            }
        });

        // The download badge targets leftlayout, so the whole left area carries the count. The tab
        // listener shows or hides it together with that area.
        downbadge = (QBadgeView) new QBadgeView(mContext).bindTarget(leftlayout);
        downbadge.setBadgeTextSize(6, true)
                .setShowShadow(false)
                .setBadgeGravity(Gravity.END|Gravity.TOP);
        downbadge.setGravityOffset(16, 0, true);

        badge = (QBadgeView) new QBadgeView(mContext).bindTarget(updateBtn);
        badge.setBadgeTextSize(6, true)
                .setShowShadow(false)
                .setBadgeGravity(Gravity.END|Gravity.TOP);
        badge.setGravityOffset(16, 0, true);

        btMesBadge = (QBadgeView) new QBadgeView(mContext).bindTarget(btMes);
        btMesBadge.setBadgeTextSize(6, true)
                .setShowShadow(false)
                .setBadgeGravity(Gravity.END|Gravity.TOP);
        btMesBadge.setGravityOffset(16, 0, true);
    }

    /**
     * Reloads the main page data only when the result carries RQCODE_CONFIGINDEX with RESULT_OK
     * and the main page fragment is the one showing; every other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RQCODE_CONFIGINDEX && resultCode == RESULT_OK && mCtFg != null
                && mCtFg instanceof MainPageFragment) {
            ((MainPageFragment) mCtFg).reRequestData();
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();

    }

    /**
     * Sets the tab listener first and then checks the default tab. RadioGroup.check fires the
     * listener, so the first fragment is shown through the same path as a user tap.
     */
    @Override
    protected void initAction() {
        super.initAction();
        mRgMainPage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Each change opens a new transaction, queues a hide of the current fragment and
                // lets the chosen branch queue a show before committing.
                FragmentTransaction ft = mFm.beginTransaction();
                if (mCtFg != null) {
                    ft.hide(mCtFg);
                }
                switch (checkedId) {
                    // The home page tab hides the top bar and the download badge and sets only a
                    // 48dp bottom margin, which leaves room for the navigation bar.
                    // requestDataIfNeeded runs right after commit, before the scheduled
                    // transaction has been executed.
                    case R.id.boco_rb_mainpage: {// 首页按钮
                        if (mTitleBar != null) {
                            mTitleBar.setStatusBarBackground(R.color.boco_back_titlebar);
                        }
                        mCtFg = mMpFg;
                        if (mCtFg != null) {
                            ft.show(mCtFg);
                        }
                        downbadge.setVisibility(View.GONE);
                        appcenter_ab.setVisibility(View.GONE);
                        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp3.setMargins(0,0,0, DimConvertor.dip2Pix(mContext, 48));
                        mLayoutFragment.setLayoutParams(lp3);

                        ft.commit();

                        ((MainPageFragment) mCtFg).requestDataIfNeeded();

                    }
                    break;
                    // The app center tab shows the top bar, the left area and the download badge,
                    // titles the bar and recounts pending downloads. The container gets a 45dp top
                    // and a 48dp bottom margin.
                    case R.id.boco_rb_app: {// 应用中心按钮
                        if (mTitleBar != null) {
                            mTitleBar.setStatusBarBackground(R.color.white);
                        }
                        mCtFg = appCenterFragment;
                        leftlayout.setVisibility(View.VISIBLE);
                        pendant.setVisibility(View.GONE);
                        if (mCtFg != null) {
                            ft.show(mCtFg);
                        }
                        downbadge.setVisibility(View.VISIBLE);
                        appcenter_ab.setVisibility(View.VISIBLE);
                        log.setVisibility(View.GONE);
                        title.setText("应用中心");
                        dataRefresh();
                        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp4.setMargins(0,DimConvertor.dip2Pix(mContext, 45),0,DimConvertor.dip2Pix(mContext, 48));
                        mLayoutFragment.setLayoutParams(lp4);

                        ft.commit();

                    }
                    break;
                    // The workbench tab shows the top bar with an empty title and hides the left
                    // area and the download badge. It also sets clickWork.
                    case R.id.boco_rb_wt: {
                        if (mTitleBar != null) {
                            mTitleBar.setStatusBarBackground(R.color.white);
                        }
                        leftlayout.setVisibility(View.GONE);
                        pendant.setVisibility(View.GONE);
                        mCtFg = homeFragment;
                        if (mCtFg != null) {
                            ft.show(mCtFg);
                        }
                        log.setVisibility(View.GONE);
                        downbadge.setVisibility(View.GONE);

                        appcenter_ab.setVisibility(View.VISIBLE);
                        title.setText("");
                        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp1.setMargins(0, DimConvertor.dip2Pix(mContext, 45), 0, DimConvertor.dip2Pix(mContext, 48));
                        mLayoutFragment.setLayoutParams(lp1);
                        clickWork = true;
                        ft.commit();
                    }
                    break;
                    // The "mine" tab shows managerFragment under the top bar with the same 45dp
                    // and 48dp margins and hides the left area and the download badge.
                    case R.id.boco_rb_mine: {
                        if (mTitleBar != null) {
                            mTitleBar.setStatusBarBackground(R.color.white);
                        }
                        mCtFg = managerFragment;
                        leftlayout.setVisibility(View.GONE);
                        pendant.setVisibility(View.GONE);
                        if (mCtFg != null) {
                            ft.show(mCtFg);
                        }
                        downbadge.setVisibility(View.GONE);
                        appcenter_ab.setVisibility(View.VISIBLE);
                        log.setVisibility(View.GONE);
                        title.setText("我的");
                        FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp5.setMargins(0,DimConvertor.dip2Pix(mContext, 45),0,DimConvertor.dip2Pix(mContext, 48));
                        mLayoutFragment.setLayoutParams(lp5);
                        ft.commit();
                    }
                    break;
                    // The notification tab shows messageFragment, which also receives the fault
                    // and report lists from gzTask and cxTask.
                    case R.id.boco_rb_noti: {// 通知里面调用消息和任务的list
                        if (mTitleBar != null) {
                            mTitleBar.setStatusBarBackground(R.color.white);
                        }
                        leftlayout.setVisibility(View.GONE);
                        pendant.setVisibility(View.GONE);
                        mCtFg = messageFragment;
                        if (mCtFg != null) {
                            ft.show(mCtFg);
                        }
                        log.setVisibility(View.GONE);
                        title.setText("消息");
                        downbadge.setVisibility(View.GONE);
                        appcenter_ab.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp2.setMargins(0,DimConvertor.dip2Pix(mContext, 45),0,DimConvertor.dip2Pix(mContext, 48));
                        mLayoutFragment.setLayoutParams(lp2);

                        ft.commit();
                    }
                    break;
                    // Any other id only resets the status bar and hides the left area and the
                    // download badge. No transaction is committed, so mCtFg and the visible
                    // fragment stay as they were.
                    default: {

                        if (mTitleBar != null) {
                            mTitleBar.setStatusBarBackground(R.color.white);
                        }
                        downbadge.setVisibility(View.GONE);
                        leftlayout.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        });

        // 角色类型为1时默认选中首页，否则选中工作台
        IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse)Share.getObject("allDatas");
        if (iJiaKuanResponse != null && iJiaKuanResponse.getRoleType() == 1) {
            mRgMainPage.check(R.id.boco_rb_mainpage);
        } else {
            mRgMainPage.check(R.id.boco_rb_wt);
        }
    }

    /**
     * Package broadcasts carry a package URI, so the filter needs the package data scheme to match
     * them. Unregistered in onDestroy.
     */
    private void registerReceivers() {
        IntentFilter appFilter = new IntentFilter();
        appFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        appFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        appFilter.addDataScheme("package");
        registerReceiver(mInstallReceiver, appFilter);
    }

    /**
     * Counts rows of the update table for which Utility.isUpdate, given the matching install
     * record, returns true. For three rows of which two pass, the badge shows 2.
     */
    public void updateBadge() {
        int downloadCount = 0;
        List<Updatelnfo> updateInfoList = null;
        // If the table cannot be read the list stays null and the badge keeps its old number.
        try {
            updateInfoList = dbUtils.findAll(Updatelnfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (updateInfoList != null) {
            for (int i = 0; i < updateInfoList.size(); i++) {
                Updatelnfo updateInfo = updateInfoList.get(i);
                InstallInfo installInfo = null;
                try {
                    // A failed lookup leaves installInfo null, and that null is still passed to
                    // isUpdate for the row.
                    installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", updateInfo.getAppId()));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (Utility.isUpdate(installInfo, updateInfo)) {
                    downloadCount++;
                }
            }
            if (badge != null) {
                badge.setBadgeNumber(downloadCount);
            }
        }
    }

    /**
     * Deletes the record through mDbUtils unless its package name appears in the installed-apps
     * list. The record's package name must be non-null, because equals is called on it.
     */
    private void safeDelete(InstallInfo installInfo) {
        if (installInfo != null) {
            List<String> mInstallApp = Utility.getAllInstalledApps(mContext);
            List<InstallInfo> allInstalls = new ArrayList();
            List<InstallInfo> existInstall = new ArrayList();
            try {
                // The record is wrapped in a list so that removeAll can drop it when its package
                // is installed; deleteAll then receives either that single record or an empty
                // list.
                allInstalls.add(installInfo);
                if (allInstalls != null && allInstalls.size() > 0) {
                    for (int i = 0; i < allInstalls.size(); i++) {
                        InstallInfo info = allInstalls.get(i);
                        for (String ars : mInstallApp) {
                            if (info.getAppPackagename().equals(ars)) {
                                existInstall.add(info);
                                break;
                            }
                        }
                    }
                    allInstalls.removeAll(existInstall);
                    mDbUtils.deleteAll(allInstalls);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Badge number is the count of download entries in any state other than SUCCESS. Five entries
     * of which two succeeded give a badge of 3, and waiting, loading, failed and cancelled entries
     * are all counted.
     */
    public void dataRefresh() {
        List<DownloadInfo> response = new ArrayList<DownloadInfo>();
        if (mDownloadManager == null) {
            mDownloadManager = DownloadService.getDownloadManager(mContext);
        }
        List<DownloadInfo> downlist = mDownloadManager.getDownloadInfoList();
        for (int i = 0; i < downlist.size(); i++) {
            DownloadInfo info = downlist.get(i);
            if (info.getState() != HttpHandler.State.SUCCESS) {
                response.add(info);
            }
        }
        int i = response.isEmpty() ? 0 : response.size();
        if(downbadge !=null) {
            downbadge.setBadgeNumber(i);
        }
    }

    /**
     * Downloads or installs a new build of this app. Without a network connection it only shows a
     * toast; otherwise it reuses or replaces the existing download record for the same app hall
     * id.
     */
    public void updateHallApp(AppHallVersionResponse recAppData) {
        boolean flag = NetworkUtil.isConnectInternet(mContext);
        if (!flag) {
            Toast toast = Toast.makeText(mContext, "无可用网络连接,请检查你的网络环境", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(recAppData.getAppHallId());
            if (downloadInfo != null) {
                // Both version codes must be numeric strings, otherwise parseInt throws. A stored
                // code of 5 against a remote code of 6 discards the old file and record and starts
                // a fresh download.
                int remoteVersionCode = Integer.parseInt(recAppData.getAppVersionCode());
                int currentVersionCode = Integer.parseInt(downloadInfo.getAppVersionCode());
                HttpHandler.State oldState = downloadInfo.getState();
                if (currentVersionCode < remoteVersionCode
                        || oldState == HttpHandler.State.FAILURE
                        || oldState == HttpHandler.State.CANCELLED) {
                    try {
                        File file = new File(downloadInfo.getFileSavePath());
                        if (file.exists()) {
                            file.delete();
                        }
                        dbUtils.delete(downloadInfo);
                        // The record is also removed from the manager's in-memory list, so the
                        // manager and the database agree. downloadInfo is then cleared so that the
                        // new-download branch below runs.
                        mDownloadManager.getDownloadInfoList().remove(downloadInfo);
                        downloadInfo = null;
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A database error while discarding the old record leaves downloadInfo set, and
            // execution falls through to the state switch instead of starting a new download.
            if (downloadInfo == null) {
                Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG).show();
                // Target path is the download dir, then the current time in milliseconds, then the
                // file name. The timestamp gives each attempt its own file.
                String target = FileUtitlies.getDownloadDir() + System.currentTimeMillis() + recAppData.getFileName();
                try {
                    // The download URL is first rewritten through the utility and then has its
                    // blank characters removed before it is passed to the download manager.
                    String urlStr = Utility.replaceBlank(Utility.rewriteUrl(mContext, recAppData.getAppDownUrl()));
                    mDownloadManager.addNewDownload(urlStr, recAppData.getAppHallId(), recAppData.getFileName(), target, true,
                            true, new DownloadRequestCallBack(), recAppData.getAppHallName(), 0, recAppData.getAppIcoPng(),
                            recAppData.getAppPackageName(), "", recAppData.getAppVersion(), recAppData.getAppVersionCode(), 0.00,
                            recAppData.getIdKey(),
                            "");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                // A kept record that finished successfully is installed straight from its saved
                // file; records in any other state, such as one still loading, are left alone.
                HttpHandler.State state = downloadInfo.getState();
                switch (state) {
                    case SUCCESS:
                        String filePath = downloadInfo.getFileSavePath();
                        Utility.installApk(mContext, filePath);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Joins the non-empty app ids of all install records with commas and strips the final comma.
     * Records with ids a, an empty id and b give "a,b"; no records or a database error give an
     * empty string.
     */
    public String getInstallId() {
        String str = "";
        List<InstallInfo> installList = null;
        try {
            installList = dbUtils.findAll(InstallInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        StringBuffer strBuffer = new StringBuffer();
        if (installList != null) {
            for (int i = 0; i < installList.size(); i++) {
                String appId = installList.get(i).getAppId();
                if (appId != null && !"".equals(appId)) {
                    strBuffer.append(appId);
                    strBuffer.append(",");
                }
            }
        }
        if (strBuffer.length() > 0) {
            str = strBuffer.substring(0, strBuffer.length() - 1);
        }
        return str;
    }

    /**
     * True only when an install record exists for the app id and its version code is lower than
     * the response's. Installed 3 against remote 4 gives true, and a missing record gives false;
     * both codes must parse as integers.
     */
    public boolean getUpdateInfo(AppVersionResponse ar) {
        boolean isupdate = false;
        InstallInfo installInfo = null;
        try {
            installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", ar.getAppId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (installInfo != null) {
            int installCode = Integer.parseInt(installInfo.getAppVersionCode());
            int appVersionCode = Integer.parseInt(ar.getAppVersionCode());
            if (installCode < appVersionCode) {
                isupdate = true;
            }
        }
        return isupdate;
    }
    /**
     * Creates mDbUtils, then fetches up to 10000 apps of page 1 on a new thread and copies each
     * matching app's system id and type name onto the stored install records. The handler passed
     * in receives message 1 when the thread ends.
     */
    public void reFreshGroupInstalls(Activity context, final Handler mHandler) {
        mDbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PageAppRequest request = new PageAppRequest();
                request.setOpUserId(Share.getString("userId"));
                request.setOpUserName(Share.getString("userName"));
                request.setPageSize(10000);
                request.setPhoneSys("android");
                request.setCurrentPageIndex(1);
                request.setSearchType(4);
                request.setSysType("2");
                CommMsgResponse response = new CommMsgResponse();
                // Without a network connection the request is not sent and the response is marked
                // failed with the no-network text.
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if (flag) {
                    try {
                        ServiceUtils.initClient();
                        response = ServiceUtils.getBO(IAppOperationService.class).getPageApp(request);
                    } catch (UndeclaredThrowableException e) {
                        // The cause message of the wrapped exception selects the timeout text, the
                        // server-error text or the network-error text; every other cause becomes
                        // the network-error text.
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } else {
                    response.setServiceFlag(false);
                    response.setServiceMessage("没有网络");
                }
                // A failed call only clears isRequesting. Message 1 is still posted below, so the
                // version check runs after every refresh, successful or not.
                if (response != null && response.isServiceFlag() == false) {
                    isRequesting = false;
                } else {
                    List<PageAppResponse> returnList = (ArrayList<PageAppResponse>) response.getDataList();
                    if (returnList != null && returnList.size() > 0) {
                        // 用最新应用数据更新已安装应用的分组信息
                        try {
                            // Records whose groupId is -999999 are excluded. Each remaining record
                            // is compared with every returned app, so when two returned apps share
                            // an appId the later one wins.
                            List<InstallInfo> allInstalls = mDbUtils.findAll(
                                    Selector.from(InstallInfo.class).where("groupId", "!=", "-999999"));
                            if (allInstalls != null && allInstalls.size() > 0) {
                                for (int i = 0; i < allInstalls.size(); i++) {
                                    InstallInfo info = allInstalls.get(i);
                                    for (int k = 0; k < returnList.size(); k++) {
                                        PageAppResponse pr = returnList.get(k);
                                        if (pr.getAppId().equals(info.getAppId())) {
                                            info.setGroupId(pr.getSysId());
                                            info.setAppTypeName(pr.getAppTypeName());
                                        }
                                    }
                                }
                                // The updated records are saved through dbUtils, while the query
                                // above read them through mDbUtils.
                                dbUtils.saveOrUpdateAll(allInstalls);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else {
                        isRequesting = false;
                    }
                    isRequesting = false;
                }
                // Posted on every path, so the version check always follows a group refresh.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        thread.start();
    }

    /**
     * On every return from the background the activity refreshes the app center and manager lists,
     * rebuilds the workbench content and recounts both badges.
     */
    protected void onRestart() {
        super.onRestart();
        if (appCenterFragment != null) {
            appCenterFragment.dataRefresh();
        }
        if (managerFragment != null && managerFragment.getRecAppListAdapter() != null) {
            managerFragment.getRecAppListAdapter().notifyDataSetChanged();
        }
        // The workbench images are cleared first, and the apps are loaded again before the views
        // and adapter are rebuilt in that order.
        if(homeFragment!= null){
            homeFragment.getmImages().clear();
            homeFragment.loadCenterApps();
            homeFragment.initViews();
            homeFragment.createHAdapte();
        }
        updateBadge();
        dataRefresh();
    }
    /**
     * Unregisters the three receivers registered in loadView and registerReceivers. Unregistering
     * a receiver that was never registered throws IllegalArgumentException, so this must only run
     * after loadView.
     */
    private void unregisterReceiver() {
        unregisterReceiver(mInstallReceiver);
        unregisterReceiver(updatereceiver);
        unregisterReceiver(updateBubreceiver);
    }
    /**
     * Undoes loadView in order: it removes the observers from the singleton changers, which would
     * otherwise keep calling into this activity, unregisters the receivers, stops both services
     * and cancels a pending version check.
     */
    protected void onDestroy() {
        super.onDestroy();
        APKUpdateDataChanger.getInstance().deleteObserver(apkupdatewatcher);
        DataChanger.getInstance().deleteObserver(watcher);
        APKNoticeChanger.getInstance().deleteObserver(noticeWatcherOb);
        unregisterReceiver();
        stopService(serviceIntent);
        stopService(serviceBubIntent);
        cancel();
    }

    /**
     * Cancels only a task that exists and has not finished. cancel(true) may interrupt the worker
     * thread, and a cancelled task gets onCancelled instead of onPostExecute.
     */
    public void cancel() {
        if (checkUpdateAppTask != null && checkUpdateAppTask.getStatus() != AsyncTask.Status.FINISHED) {
            checkUpdateAppTask.cancel(true);
        }
    }
    // 获取故障通知列表
    public void runGZTask() {
        gzTask task = new gzTask();
        task.execute();
    }
    // 获取报告列表
    public void runCXTask() {
        cxTask task = new cxTask();
        task.execute();
    }
    // 检查应用大厅版本更新
    private class CheckUpdateAppTask extends AsyncTask<Void, Void, CommMsgResponse> {
        /**
         * Runs on the main thread before the background work, so isRequesting is already true by
         * the time executeOnExecutor returns.
         */
        protected void onPreExecute() {
            isRequesting = true;
        }

        protected CommMsgResponse doInBackground(Void... arg) {
            CommMsgResponse response = null;
            // A task cancelled before it starts returns null without contacting the server.
            if (isCancelled()) {
                return response;
            }
            CommMsgRequest request = new CommMsgRequest();
            request.setOpUserId(Share.getString("userId"));
            request.setOpUserName(Share.getString("userName"));
            request.setPhoneSys("android");
            request.setSysType("2");
            response = new CommMsgResponse();
            boolean flag = NetworkUtil.isConnectInternet(mContext);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    // The request carries the stored user id and name, the android platform and
                    // sysType "2".
                    response = ServiceUtils.getBO(IAppOperationService.class).updateAppHallVersion(request);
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
                } catch (Exception e) {
                    e.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        /**
         * A failed result clears the flag and shows the error dialog only while the activity is
         * not finishing. A successful result compares this app's version code with the first
         * returned entry's.
         */
        protected void onPostExecute(CommMsgResponse result) {
            if (result != null && result.isServiceFlag() == false) {
                isRequesting = false;
                // 获取最新版本及应用大厅出错统一处理
                if (!mContext.isFinishing()) {
                    dismissProgress();
                    OpUtil.showErrorDialog(sweetAlertDialog, mContext, result);
                }
            } else {
                // A successful result with no data list only clears the flag and shows nothing.
                final List<AppHallVersionResponse> returnList = (ArrayList<AppHallVersionResponse>) result.getDataList();
                if (returnList != null && returnList.size() > 0) {
                    final AppHallVersionResponse appHall = returnList.get(0);
                    int currentVersionCode = Utility.getVersionCode(mContext);
                    int remoteVersionCode = Integer.parseInt(appHall.getAppVersionCode());
                    // Installed 12 against remote 13 shows an update dialog; remote 12 or lower
                    // instead deletes any stored download of the app, with its file, so no
                    // leftover package remains.
                    if (currentVersionCode < remoteVersionCode) {
                        isRequesting = false;
                        dismissProgress();
                        // Only the first update memo entry is shown as the dialog text.
                        final String signleStr = appHall.getAppHallUpdateMemo()[0];
                        StringBuffer sp = new StringBuffer();
                        sp.append(signleStr);
                        String updateState = appHall.getUpdateState();
                        // State "2" shows a dialog that cannot be cancelled. Confirming starts the
                        // download, finishes this activity and opens the download manager;
                        // cancelling just finishes this activity.
                        if (updateState.equals("2")) {// 强制更新
                            SweetSubTitleAlertDialog exitDialog = new SweetSubTitleAlertDialog(mContext);
                            exitDialog.setTitleText("请更新");
                            exitDialog.showSubTitleText(true);
                            exitDialog.setSubTitleText("版本号 " + appHall.getAppVersion());
                            exitDialog.setCancelable(false);
                            exitDialog.setCanceledOnTouchOutside(false);
                            exitDialog.setContentText(sp.toString());
                            exitDialog.setCancelText("   退出应用   ");
                            exitDialog.setConfirmText("   请更新   ");
                            exitDialog.setConfirmClickListener(new SweetSubTitleAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetSubTitleAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    sDialog.dismiss();
                                    updateHallApp(appHall);
                                    mContext.finish();
                                    Intent intent = new Intent(mContext, AppDownManagerFragmentActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                            exitDialog.setCancelClickListener(new SweetSubTitleAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetSubTitleAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    sDialog.dismiss();
                                    mContext.finish();
                                }
                            });
                            exitDialog.show();
                        } else if (updateState.equals("1")) {// 非强制更新
                            SweetSubTitleAlertDialog exitDialog = new SweetSubTitleAlertDialog(mContext);
                            exitDialog.setTitleText("可选更新");
                            exitDialog.showSubTitleText(true);
                            exitDialog.setSubTitleText("版本号 " + appHall.getAppVersion());
                            exitDialog.setCancelable(true);
                            exitDialog.setCanceledOnTouchOutside(true);
                            exitDialog.setContentText(sp.toString());
                            exitDialog.setCancelText("     取消     ");
                            exitDialog.setConfirmText("     更新     ");
                            exitDialog.setConfirmClickListener(new SweetSubTitleAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetSubTitleAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    updateHallApp(appHall);
                                }
                            });
                            exitDialog.show();
                        }
                    } else {
                        isRequesting = false;
                        // The record is looked up by the app hall id and removed from the
                        // database, the manager's list and the disk.
                        DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(appHall.getAppHallId());
                        if (downloadInfo != null) {
                            Log.d("=======================","替换");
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

                    }
                } else {
                    isRequesting = false;
                }
            }
        }
    }
    // 获取故障通知并交给消息页面
    private class gzTask extends AsyncTask<String, Void, GetInfonoticeResponse> {
        /**
         * gzTask fetches fault notices with an empty request and, on success, passes them to the
         * notification fragment; a failure leaves the fragment unchanged.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetInfonoticeResponse doInBackground(String... params) {
            GetInfonoticeResponse response = new GetInfonoticeResponse();
            CommMsgRequest request = new CommMsgRequest();
            // The exception mapping below matches the one in CheckUpdateAppTask, so failures carry
            // one of the same four texts.
            boolean flag = NetworkUtil.isConnectInternet(MainPageActivity.this);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IGuizhouAlarmService.class, 20000).getFaultInfonotice(request);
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
                } catch (Exception e) {
                    e.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(GetInfonoticeResponse result) {
            super.onPostExecute(result);
            // Failure results change nothing on screen. A successful result with a non-null list
            // reaches messageFragment only while the activity is not finishing.
            if (result != null && result.isServiceFlag() == false) {
                if (result.getServiceMessage().equals("连接超时") || result.getServiceMessage().equals("服务器异常") || result.getServiceMessage().equals("网络异常")) {
                } else {
                    String message = result.getServiceMessage();
                }
            } else if (result != null && !mContext.isFinishing()) {
                if (result.getDataList() != null) {
                    faultInfonoticeList = result.getDataList();
                    messageFragment.setGZListInfo(faultInfonoticeList);
                }
            }
        }
    }
    // 获取报告列表并交给消息页面
    private class cxTask extends AsyncTask<String, Void, GetReportListResponse> {
        /**
         * cxTask fetches the report list with an empty request and passes it to the notification
         * fragment on success.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetReportListResponse doInBackground(String... params) {
            GetReportListResponse response = new GetReportListResponse();
            CommMsgRequest request = new CommMsgRequest();
            boolean flag = NetworkUtil.isConnectInternet(MainPageActivity.this);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IGuizhouAlarmService.class, 20000).getReportList(request);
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
                } catch (Exception e) {
                    e.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(GetReportListResponse result) {
            super.onPostExecute(result);
            // As in gzTask, failures are not shown. A successful non-null list is handed over only
            // while the activity is not finishing.
            if (result != null && result.isServiceFlag() == false) {
                if (result.getServiceMessage().equals("连接超时") || result.getServiceMessage().equals("服务器异常") || result.getServiceMessage().equals("网络异常")) {
                } else {
                    String message = result.getServiceMessage();
                }
            } else if (result != null && !mContext.isFinishing()) {
                if (result.getDataList() != null) {
                    // 处理信息数据
                    messageFragment.setCXListInfo(result.getDataList());
                }
            }
        }
    }

    /**
     * Each time the screen resumes, the alarm data is requested again, but only while the main
     * page fragment is the one shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mCtFg != null && mCtFg instanceof MainPageFragment){
            ((MainPageFragment)mCtFg).reRequestAlarmData();
        }
    }
}
