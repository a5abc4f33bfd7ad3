/*
 * Sets up the window chrome and a shared title-bar layout, runs a fixed chain of initialization
 * hooks, and can guard the screen with a gesture lock plus optional fingerprint unlock. onCreate
 * applies window flags, inflates the base layout, then calls initDataBeforeView, initView,
 * initDataAfterView and initAction in that order. onResume uses per-user values read through Share
 * to decide whether to offer gesture setup or show the lock dialog, and onStop records leaving the
 * app so the elapsed time can be checked on return. The lock dialog's Lock9View callback drives
 * the STATUSES_LOCK state, and the dialog's dismiss listener persists the outcome for the user.
 * One shared SweetAlertDialog backs all the alert and progress helpers.
 */
package com.welrarix.android.app.base.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.ui.swipeback.SwipeBackActivity;
import com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.android.titlebar.BocoTitleBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.takwolf.android.lock9.Lock9View;

import es.dmoral.toasty.Toasty;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses must supply setMainView. The protected boolean hooks and empty methods are defaults
 * meant to be overridden, and permission results come back through
 * EasyPermissions.PermissionCallbacks.
 */
public abstract class BaseActivity extends SwipeBackActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = BaseActivity.class.getSimpleName();

    //SweetAlert
    protected SweetAlertDialog mSweetAlert;

    /**
     * Only stored by setRequesting and returned by isRequesting; nothing else in this class reads
     * it.
     */
    protected boolean mIsRequesting;
    /**
     * States of the gesture lock. They are persisted by ordinal under "boco_lockstatus_" plus the
     * user id, so reordering or inserting constants changes the meaning of values already stored.
     */
    public enum STATUSES_LOCK{

        INITIAL_KEY,//set the key

        REINPUT_KEY,//reinput the key

        /**
         * Used as the default when no status is stored for the user, and it means no lock is
         * pending.
         */
        NONEED_VERIFY,

        VERIFY_KEY,//verify the key

        LOCK_PASS,//unlock is correct

        VERIFY_UNPASS//unlock is wrong
    }
    /**
     * The Lock9View callback switches on this value, and the lock dialog's dismiss listener reads
     * it to decide whether the user passed.
     */
    protected STATUSES_LOCK mLockStatus;
    /**
     * Holds the first gesture entered during setup until the REINPUT_KEY step compares the second
     * entry with it.
     */
    protected String mTempPassword;
    /**
     * Read once, when the activity object is constructed. A null or empty id turns off every lock
     * check in onResume and the per-user reads in showLockView.
     */
    protected String mUserId = Share.getString("boco_userId");//may be empty
    /**
     * Assigned by a field initializer, so an override of setVerifyIntervalTime runs during
     * base-class construction, before the subclass's own fields are set, and must not depend on
     * them.
     */
    protected long mVerifyIntervalTime = setVerifyIntervalTime();//后台长时间后重新验证间隔时间，ms
    /**
     * Limits only mismatched re-entries during setup; the unlock path compares mUnlockTimes with a
     * literal 3 instead.
     */
    protected static final int MAX_RELOCLTIMES = 3;//三次输入错误
    /**
     * Reset to 0 when the two setup entries match or when the limit sends setup back to
     * INITIAL_KEY.
     */
    protected int mRelockTimes = 0;//错误的次数
    /**
     * A 1-based attempt number, loaded in showLockView from "boco_ultimes_" plus the user id and
     * saved back when the lock dialog is dismissed, so a wrong count survives closing the dialog.
     */
    protected int mUnlockTimes = 1;
    /**
     * Created lazily in showLockView and then reused. onStop and onDestroy dismiss it when it is
     * showing.
     */
    protected Dialog mLockDialog;

    //数据
    protected Bundle mDeliveringData;

    //ViewFactory
    protected Unbinder mUnbinder;
    /**
     * The container in the base layout that receives the subclass view in initView.
     */
    protected LinearLayout mMainLayout;
    protected BocoTitleBar mTitleBar;
    /**
     * The subclass root view inflated from setMainView(). If inflation returns null, nothing is
     * added to mMainLayout.
     */
    protected View mMainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be applied before content is set. Because isFullScreen and
        // isNoTitle both request FEATURE_NO_TITLE, either one removes the window title.
        if (isFullScreen()) {
            //requestWindowFeature必须在super.onCreate(savedInstanceState)之前调用
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (isNoTitle()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // On Lollipop and later the window draws the bars itself with color 0, which makes them
        // fully transparent and lets content lay out beneath them. On KitKat SystemBarTintManager
        // tints them instead, and below KitKat nothing changes.
        if (isTransParentStatusBar()) {
            //状态栏透明
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                //清除半透明状态栏和导航栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                //拓展view到状态栏和导航栏
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                //全透明实现
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //全透明状态栏
                getWindow().setStatusBarColor(0);
                //全透明导航栏
                getWindow().setNavigationBarColor(0);
            }else if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(true);
                // 使用颜色资源
                tintManager.setTintColor(getResources().getColor(R.color.transparent));
            }
        }
        // The base layout holds both the title bar and the main container, so it must be set
        // before initView looks them up. The hooks then run in order: intent extras are read
        // before views are built, and initDataAfterView and initAction can rely on mMainView and
        // mTitleBar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_basewithtitle);
        initDataBeforeView();
        initView();
        initDataAfterView();
        initAction();
    }

    /**
     * The reverification interval in ms. The default is 1000*10 = 10000 ms.
     */
    protected long setVerifyIntervalTime() {
        return 1000*10;
    }

    @Override
    protected void onResume() {
        // Checks run only when a subclass returns true from needVerifyLock and a non-empty user id
        // was read at construction.
        super.onResume();
        //验证是否需要判断验证
        if (needVerifyLock() && mUserId != null && !"".equals(mUserId)) {
            // Setup is offered when the per-user enabled flag is set (it counts as true when never
            // stored) and no gesture is saved. Cancelling stores false, so later resumes skip the
            // prompt and take the else branch, which shows nothing while no pattern exists.
            if (Share.getBoolean("boco_is9lockEnabled_"+mUserId, true) && (GestureLockUtil.getGesturePattern(mUserId) == null || "".equals(GestureLockUtil.getGesturePattern(mUserId)))) {//未启用手势密码,自动询问
                // Set before showing the lock, so showLockView skips fingerprint and the lock
                // callback starts in the setup path.
                mLockStatus = STATUSES_LOCK.valueOf(STATUSES_LOCK.INITIAL_KEY.toString());
                showCustomImageAlert(BaseActivity.this, R.drawable.boco_ic_fingerprint, "提示","是否启用手势密码?", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Share.putBoolean("boco_is9lockEnabled_"+mUserId, true);
                        sweetAlertDialog.dismiss();
                        showLockView();
                    }
                }, "取消", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Share.putBoolean("boco_is9lockEnabled_"+mUserId, false);
                        sweetAlertDialog.dismiss();
                    }
                }, false);
            }else {//已经启用
                // The stored ordinal defaults to NONEED_VERIFY when absent. A stored
                // VERIFY_UNPASS, written when the dialog was closed without passing, brings the
                // lock back at once.
                mLockStatus = STATUSES_LOCK.values()[Share.getInt("boco_lockstatus_"+mUserId, STATUSES_LOCK.NONEED_VERIFY.ordinal())];
                if (mLockStatus != STATUSES_LOCK.NONEED_VERIFY) {
                    showLockView();
                }else if (GestureLockUtil.isLeaved() && GestureLockUtil.getGesturePattern(mUserId) != null && System.currentTimeMillis() - GestureLockUtil.getLeaveTime() > mVerifyIntervalTime) {//前后台间隔大于验证间隔时间
                    showLockView();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop caused by leaving the app, meaning another package's activity is on top, counts
        // as a departure.
        if (!isAppInTop()) {
            GestureLockUtil.setLeave();
            // Setting VERIFY_KEY before dismissing makes the dismiss listener take its failing
            // branch, so a lock dialog open at this point stores VERIFY_UNPASS and finishes the
            // activity.
            mLockStatus = STATUSES_LOCK.valueOf(STATUSES_LOCK.VERIFY_KEY.toString());
            stopFpListenning();
            if (mLockDialog != null && mLockDialog.isShowing()) {
                mLockDialog.dismiss();
            }
        }else {
            // Any other stop is a move between this app's own screens, so
            // GestureLockUtil.setUseNow is called instead of setLeave.
            GestureLockUtil.setUseNow();
        }
    }

    //应用是否在最前端
    protected boolean isAppInTop() {
        // Compares this package with the package of the top activity in the first task from
        // getRunningTasks(100). An empty or null list, or an empty package name, counts as not on
        // top.
        String appPackage = getPackageName();
        final ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(100);
        if (tasksInfo != null && tasksInfo.size() > 0) {
            String topActivity = tasksInfo.get(0).topActivity.getPackageName();
            if (topActivity != null && !"".equals(topActivity)) {
                if (appPackage.equals(topActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Defaults to false, so the lock logic in onResume stays off unless a subclass opts in.
     */
    protected boolean needVerifyLock(){
        return false;
    }

    protected void initDataBeforeView() {
        // Intent.getExtras returns null when the intent has no extras, so subclasses must check
        // mDeliveringData for null.
        mDeliveringData = getIntent().getExtras();
    }

    /**
     * Returns the layout resource id that initView inflates into mMainLayout.
     */
    protected abstract int setMainView();

    /**
     * 是否可以滑动退出
     */
    protected  boolean isSwipeBackEnable() {
        return true;
    }

    protected boolean isCanBack() {
        return true;
    }

    /**
     * Swipe-back is enabled from the hook first. The title bar is then configured, and only after
     * that is the subclass view added under it.
     */
    protected void initView() {
        //swipe back
        setSwipeBackEnable(isSwipeBackEnable());

        mMainLayout = (LinearLayout) findViewById(R.id.boco_layout_main);
        mTitleBar = (BocoTitleBar) findViewById(R.id.boco_titlebar);
        configTitleBar();

        // Inflating with a null parent drops the root's layout params, so the MATCH_PARENT params
        // below decide how the view fills the container.
        mMainView = LayoutInflater.from(this).inflate(setMainView(), null);
        if (mMainView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mMainLayout.addView(mMainView, params);
        }
    }

    protected void initDataAfterView() {

    }

    protected void initAction() {

    }


    /**
     * Hides the title bar when isNoTitle is true. Otherwise it applies colors and sizes from
     * resources and, if isCanBack allows it, adds a back arrow that calls finish().
     */
    protected void configTitleBar() {
        if (isNoTitle()) {
            if (mTitleBar != null) {
                mTitleBar.setVisibility(View.GONE);
            }
        }else {
            if (mTitleBar != null) {
                if (isTransParentStatusBar()) {
                    // The window draws under the status bar in this mode, so the title bar is
                    // switched to immersive mode to match.
                    mTitleBar.setImmersive(this, true);
                }
                mTitleBar.setBackgroundColor(getResources().getColor(R.color.boco_back_titlebar));
                mTitleBar.setTitleBarHeight(getResources().getInteger(R.integer.boco_height_titlebar));
                mTitleBar.setTitleSizeDimens(R.dimen.boco_fontsize_title);
                if (isCanBack()) {
                    mTitleBar.addLeftAction(new BocoTitleBar.Action() {
                        @Override
                        public int setDrawable() {
                            return R.drawable.boco_ic_arrow_back;
                        }
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * 手势密码
     */
    protected @TargetApi(Build.VERSION_CODES.M)
    void showLockView() {
        // Restores the attempt count persisted by the dismiss listener, defaulting to 1.
        if (mUserId != null && !mUserId.equals("")) {
            mUnlockTimes = Share.getInt("boco_ultimes_"+mUserId, 1);//已尝试解锁的次数
        }
        //set up the dialog
        if (mLockDialog == null) {
            // Built once, so config9LockDialog runs only here. Whether the Lock9View callback is
            // attached therefore depends on mLockStatus being non-null on this first call.
            mLockDialog = new Dialog(this, R.style.boco_lockdialog);
            mLockDialog.setContentView(R.layout.boco_layout_9lock);
            config9LockDialog();
        }
        // The fingerprint prompt is attempted only when the lock dialog is actually being shown
        // now.
        if (!isFinishing() && mLockDialog != null && !mLockDialog.isShowing()) {//show lock
            mLockDialog.show();
            // Fingerprint needs the global support flag and the per-user allowed flag, both
            // defaulting to false, and is skipped while a gesture is being set up for the first
            // time.
            if (Share.getBoolean("boco_isFPSupport", false) && Share.getBoolean("boco_isFpAllowed_"+mUserId, false) && (mLockStatus == null || mLockStatus != STATUSES_LOCK.INITIAL_KEY)) {//设备支持并允许指纹，且不是首次设置手势密码
                mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                if (mKeyguardManager.isKeyguardSecure()) {
                    mFingerprintManager = getSystemService(FingerprintManager.class);
                    if (mFingerprintManager.hasEnrolledFingerprints()) {
                        if (mFpAlert == null) {
                            // The fingerprint alert is separate from mSweetAlert, so it can sit
                            // alongside the shared alert.
                            mFpAlert = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
                        }else {
                            mFpAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
                        }
                        mFpAlert.setCustomTitleImage(R.drawable.boco_ic_fingerprint);
                        mFpAlert.setTitleText("指纹验证");
                        mFpAlert.setContentText("通过验证指纹进行登录");
                        mFpAlert.setCancelable(false);
                        mFpAlert.setConfirmText("取消");
                        mFpAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                stopFpListenning();
                                sweetAlertDialog.dismiss();
                            }
                        });
                        mFpAlert.showCancelButton(false);
                        // Clearing the field on dismiss means the next showLockView builds a fresh
                        // alert instead of reusing a dismissed one.
                        mFpAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                mFpAlert = null;
                            }
                        });
                        if (!isFinishing()) {
                            mFpAlert.show();
                        }
                        // Listening starts even if the alert was not shown because the activity is
                        // finishing. The alert's button stops it through stopFpListenning.
                        startFpListenning();
                    }
                }
            }
        }
    }

    /**
     * Created with the activity. It is set to null after a success or a stop, and
     * startFpListenning makes a new one, since a cancelled signal is not reused.
     */
    @RequiresApi(23)
    protected CancellationSignal mCancellationSignal = new CancellationSignal();

    /**
     * EasyPermissions calls onPermissionsGranted or onPermissionsDenied on this activity once it
     * has processed the results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty by default; subclasses override it to act on granted permissions.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Empty by default; subclasses override it to handle denials.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Uses mFingerprintManager, which showLockView has already assigned. A successful scan passes
     * the lock the same way a correct gesture does.
     */
    protected @TargetApi(Build.VERSION_CODES.M)void startFpListenning() {
        //上次验证结束后信号已被置空，需要重新创建
        if (mCancellationSignal == null) {
            mCancellationSignal = new CancellationSignal();
        }
        FingerprintManager.AuthenticationCallback fpCallback = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                if (mFpAlert != null && mFpAlert.isShowing()) {
                    mFpAlert.dismiss();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                GestureLockUtil.setUseNow();
                if (mFpAlert != null && mFpAlert.isShowing()) {
                    mFpAlert.dismiss();
                }
                // The signal is cancelled and cleared so that the next startFpListenning creates a
                // new one.
                mCancellationSignal.cancel();
                mCancellationSignal = null;
                mLockStatus = STATUSES_LOCK.valueOf(STATUSES_LOCK.LOCK_PASS.toString());
                // Because mLockStatus is LOCK_PASS, this dismissal makes the dismiss listener
                // remove the stored status instead of finishing.
                mLockDialog.dismiss();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A rejected finger only shows a toast; authentication keeps listening until it
                // succeeds, errors or is cancelled.
                infoToast("验证失败，请重试", Toast.LENGTH_SHORT, true);
            }
        };
        // No crypto object and flags 0. Cancelling mCancellationSignal ends this session.
        mFingerprintManager.authenticate(null, mCancellationSignal, 0, fpCallback, null);
    }

    /**
     * Safe to call repeatedly: the null check makes a second call do nothing.
     */
    protected @TargetApi(Build.VERSION_CODES.M)void stopFpListenning() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    protected void config9LockDialog() {
        // Not cancelable, so back or outside touches cannot close the lock. The close icon is the
        // only way out besides passing.
        mLockDialog.setCancelable(false);
        mLockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Saves the attempt count on every dismissal so that showLockView restores it next
                // time.
                Share.putIntAsync("boco_ultimes_"+mUserId, mUnlockTimes, null);
                // Any state other than passed or mid-setup counts as giving up. The status is
                // stored as VERIFY_UNPASS so that onResume locks again, and the activity closes.
                if (mLockStatus != STATUSES_LOCK.LOCK_PASS && mLockStatus != STATUSES_LOCK.INITIAL_KEY && mLockStatus != STATUSES_LOCK.REINPUT_KEY) {
                    Share.putInt("boco_lockstatus_"+mUserId, STATUSES_LOCK.VERIFY_UNPASS.ordinal());
                    finish();
                }else {
                    Share.remove("boco_lockstatus_"+mUserId);
                }
            }
        });
        // Closing without passing goes through the failing branch of the dismiss listener and
        // finishes the activity.
        ImageView closeIv = (ImageView) mLockDialog.findViewById(R.id.boco_lock_close);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLockDialog != null && mLockDialog.isShowing()) {
                    mLockDialog.dismiss();
                }
            }
        });
        TextView userIdTv = (TextView) mLockDialog.findViewById(R.id.boco_tv_user);
        if (userIdTv != null) {
            userIdTv.setText(mUserId != null ? mUserId : "");
        }
        Lock9View lock = (Lock9View) mLockDialog.findViewById(R.id.boco_9lock);
        // The switch below dispatches on mLockStatus, so the callback is attached only when a
        // state was set before the dialog was built.
        if (lock != null && mLockStatus != null) {
            lock.setCallBack(new Lock9View.CallBack() {
                @Override
                public void onFinish(String password) {//check whether the password is correct
                    switch (mLockStatus) {
                        case REINPUT_KEY:
                            // Setup step two: the new entry must equal the first entry held in
                            // mTempPassword.
                            if (password != null && mTempPassword != null && password.equals(mTempPassword)) {
                                // With no user id nothing is saved, and the state stays
                                // REINPUT_KEY.
                                if (mUserId == null || mUserId.equals("")) {
                                    break;
                                }
                                GestureLockUtil.setGesture(mUserId, password);
                                GestureLockUtil.setUseNow();
                                infoToast("手势密码设置成功", Toast.LENGTH_SHORT, true);
                                mLockStatus = STATUSES_LOCK.valueOf(STATUSES_LOCK.LOCK_PASS.toString());
                                mRelockTimes = 0;
                                //验证是否支持指纹
                                if (Share.getBoolean("boco_isFPSupport", false) && !Share.getBoolean("boco_isFpAllowed_"+mUserId, false)) {
                                    // The lock dialog stays open while the fingerprint offer runs;
                                    // that flow dismisses it.
                                    showEnableFpAlert();
                                }else {
                                    if (mLockDialog != null && mLockDialog.isShowing()) {
                                        mLockDialog.dismiss();
                                    }
                                }
                            }else {
                                // Example: the first and second mismatches reach counts 1 and 2
                                // and show the retry toast. The third reaches 3, equal to
                                // MAX_RELOCLTIMES, so setup restarts at INITIAL_KEY with the count
                                // reset.
                                mRelockTimes++;
                                if (mRelockTimes >= MAX_RELOCLTIMES) {
                                    //超过3次输入错误
                                    infoToast("您已错误输入3次，请重新设置手势密码", Toast.LENGTH_SHORT, true);
                                    mLockStatus = STATUSES_LOCK.valueOf(STATUSES_LOCK.INITIAL_KEY.toString());
                                    mRelockTimes = 0;
                                }else {
                                    infoToast("两次输入不一致，请重新输入", Toast.LENGTH_SHORT, true);
                                }
                            }
                            break;
                        case INITIAL_KEY:
                            // The password string must be at least 5 characters long; shorter or
                            // null entries leave the state unchanged.
                            if (password != null && password.length() >= 5) {
                                mTempPassword = password;
                                mLockStatus = STATUSES_LOCK.valueOf(STATUSES_LOCK.REINPUT_KEY.toString());
                                infoToast("请再次设置手势密码", Toast.LENGTH_SHORT, true);
                            }else {
                                infoToast("请至少连接5个点", Toast.LENGTH_SHORT, true);
                            }
                            break;
                        // Input after passing is ignored.
                        case LOCK_PASS:
                            break;
                        // All verify states share one check against the saved pattern. A null or
                        // empty entry or saved pattern counts as a mismatch.
                        case VERIFY_KEY:
                        case VERIFY_UNPASS:
                        case NONEED_VERIFY:
                            if (mUserId != null && !mUserId.equals("")) {
                                String userPassword = GestureLockUtil.getGesturePattern(mUserId);
                                // On attempt 3 a wrong entry raises the count to 4 and shows the
                                // final warning. Example: wrong entries at counts 1, 2 and 3 move
                                // it to 2, 3 and then 4.
                                if (mUnlockTimes == 3) {
                                    if (password == null || userPassword == null || "".equals(password) || "".equals(userPassword) || !password.equals(userPassword)) {
                                        mUnlockTimes++;
                                        infoToast("您已错误输入3次，请更换登录方式或切换用户",Toast.LENGTH_SHORT, true);
                                    }else {
                                        mLockStatus = STATUSES_LOCK.valueOf(STATUSES_LOCK.LOCK_PASS.toString());
                                        GestureLockUtil.setUseNow();
                                        mUnlockTimes = 1;
                                        mLockDialog.dismiss();
                                    }
                                }else if (mUnlockTimes > 3){
                                    infoToast("您已错误输入超过3次，请更换登录方式或切换用户", Toast.LENGTH_SHORT, true);
                                }else {
                                    if (password == null || userPassword == null || "".equals(password) || "".equals(userPassword) || !password.equals(userPassword)) {
                                        infoToast("手势密码不正确，请重试", Toast.LENGTH_SHORT, true);
                                        mUnlockTimes++;
                                    }else {
                                        mLockStatus = STATUSES_LOCK.valueOf(STATUSES_LOCK.LOCK_PASS.toString());
                                        GestureLockUtil.setUseNow();
                                        mUnlockTimes = 1;
                                        mLockDialog.dismiss();
                                    }
                                }
                            }
                            break;
                    }
                }
            });
        }
        // The switch-user link calls go2Login, which does nothing unless overridden.
        TextView loginTv = (TextView) mLockDialog.findViewById(R.id.boco_tv_switchloginuser);
        if (loginTv != null) {
            loginTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    go2Login();
                }
            });
        }
    }

    /**
     * Empty hook that subclasses override to open their login screen.
     */
    protected void go2Login() {
    }

    /**
     * Assigned in showLockView or showEnableFpAlert before startFpListenning uses
     * mFingerprintManager.
     */
    protected KeyguardManager mKeyguardManager;
    protected FingerprintManager mFingerprintManager;

    /**
     * 询问是否启用指纹解锁
     */
    protected @TargetApi(Build.VERSION_CODES.M)
    void showEnableFpAlert() {
        // Offered after a new gesture is saved. Each branch ends by dismissing the lock dialog or
        // rebuilding it; cancelling stores false, so the per-user allowed flag blocks later
        // fingerprint prompts.
        showCustomImageAlert(BaseActivity.this, R.drawable.boco_ic_fingerprint, null, "是否启用指纹解锁？", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                // The shared alert is shown only when it is not already showing, so it is
                // dismissed first and then reused here with new text and listeners.
                if (!mKeyguardManager.isKeyguardSecure()) {//未设置锁屏密码
                    showCustomImageAlert(BaseActivity.this, R.drawable.boco_ic_fingerprint, "", getResources().getString(R.string.boco_str_hint_enablefp), "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            if (mLockDialog != null && mLockStatus != STATUSES_LOCK.LOCK_PASS) {//未通过验证，重新显示手势锁
                                // setContentView replaces the lock layout with a fresh inflation,
                                // so config9LockDialog must run again to rewire the close button,
                                // the user label and the Lock9View callback.
                                mLockDialog.setContentView(R.layout.boco_layout_9lock);
                                config9LockDialog();
                            }else {//已通过验证，关闭手势锁
                                mLockDialog.dismiss();
                            }
                        }
                    }, false);
                }else {
                    mFingerprintManager = getSystemService(FingerprintManager.class);
                    if (!mFingerprintManager.hasEnrolledFingerprints()) {//未录入指纹
                        showCustomImageAlert(BaseActivity.this, R.drawable.boco_ic_fingerprint, "", getResources().getString(R.string.boco_str_hint_nofp), "确定", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                if (mLockDialog != null && mLockStatus != STATUSES_LOCK.LOCK_PASS) {//未通过验证，重新显示手势锁
                                    mLockDialog.setContentView(R.layout.boco_layout_9lock);
                                    config9LockDialog();
                                }else {//已通过验证，关闭手势锁
                                    mLockDialog.dismiss();
                                }
                            }
                        }, false);
                    }else {
                        // The lock is secure and a fingerprint is enrolled, so fingerprint unlock
                        // is allowed for this user from now on.
                        Share.putBoolean("boco_isFpAllowed_"+mUserId, true);
                        mLockDialog.dismiss();
                    }
                }
            }
        }, "取消", new SweetAlertDialog.OnSweetClickListener() {  //不允许指纹验证
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Stores false so that showLockView will not start fingerprint listening for this
                // user.
                Share.putBoolean("boco_isFpAllowed_"+mUserId, false);
                mLockDialog.dismiss();
            }
        }, false);//提示是否需要启用指纹
    }

    /**
     * The fingerprint prompt created in showLockView; its dismiss listener sets this field back to
     * null.
     */
    protected SweetAlertDialog mFpAlert;

    /**
     * Builds an info toast with the library's info icon, white text and the app's toast background
     * color, passed in that order to Toasty.custom.
     */
    public void infoToast(String message, int duration, boolean withIcon) {
        Drawable icon = getResources().getDrawable(es.dmoral.toasty.R.drawable.ic_info_outline_white_48dp);
        Toasty.custom(this, message,icon, getResources().getColor(R.color.white), getResources().getColor(R.color.boco_back_toast),duration, withIcon, true).show();
    }

    /**
     * The remaining toast helpers pass straight through to the matching Toasty style.
     */
    public void errorToast(String message, int duration, boolean withIcon) {
        Toasty.error(this,message, duration, withIcon).show();
    }

    public void warningToast(String message, int duration, boolean withIcon) {
        Toasty.warning(this,message, duration, withIcon).show();
    }

    public void successToast(String message, int duration, boolean withIcon) {
        Toasty.success(this,message, duration, withIcon).show();
    }

    public void normalToast(String message, int duration) {
        Toasty.normal(this,message, duration).show();
    }

    public void normalToast(String message, int duration, Drawable icon) {
        Toasty.normal(this,message, duration, icon).show();
    }

    /**
     * Dismisses but keeps the instance, so the next helper call reconfigures the same dialog.
     */
    public void dismissProgressAlert() {
        if (mSweetAlert != null) {
            mSweetAlert.dismiss();
        }
    }

    public void setRequesting(boolean isRequesting) {
        this.mIsRequesting = isRequesting;
    }

    /**
     * Also clears the field, so the next helper call creates a new dialog.
     */
    public void dismissAlert() {
        if (mSweetAlert != null) {
            mSweetAlert.dismiss();
        }
        mSweetAlert = null;
    }

    /**
     * Every alert helper reuses mSweetAlert, switching its type if needed. Only one such alert
     * exists at a time, and a call made while it is showing just updates its content and listeners
     * without showing it again.
     */
    public void showAlert(BaseActivity activity, int alertType, String title, String msg, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, boolean cancelable) {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(activity, alertType);
        } else {
            mSweetAlert.changeAlertType(alertType);
        }
        mSweetAlert.setTitleText(title);
        mSweetAlert.setContentText(msg);
        mSweetAlert.setCancelable(cancelable);
        mSweetAlert.showCancelButton(false);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }

    /**
     * Two-button form: same reuse rules, with the cancel button turned on and wired to
     * cancelListener.
     */
    public void showAlert(BaseActivity activity, int alertType, String title, String msg, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener, boolean cancelable) {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(activity, alertType);
        } else {
            mSweetAlert.changeAlertType(alertType);
        }
        mSweetAlert.showCancelButton(true);
        mSweetAlert.setTitleText(title);
        mSweetAlert.setContentText(msg);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.setCancelable(cancelable);
        mSweetAlert.showCancelButton(true);
        mSweetAlert.setCancelText(cancelText);
        mSweetAlert.setCancelClickListener(cancelListener);
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }

    /**
     * Single-button alert with a drawable resource as the title image; the cancel button is
     * hidden.
     */
    public void showCustomImageAlert(BaseActivity activity, int drawableId, String title, String msg, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, boolean cancelable) {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        }
        mSweetAlert.setCustomTitleImage(drawableId);
        mSweetAlert.setTitleText(title);
        mSweetAlert.setContentText(msg);
        mSweetAlert.setCancelable(cancelable);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.showCancelButton(false);
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }

    /**
     * Same as the resource-id form but takes a Drawable object.
     */
    public void showCustomImageAlert(BaseActivity activity, Drawable drawable, String title, String msg, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, boolean cancelable) {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        }
        mSweetAlert.setCustomTitleImage(drawable);
        mSweetAlert.setTitleText(title);
        mSweetAlert.setContentText(msg);
        mSweetAlert.setCancelable(cancelable);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.showCancelButton(false);
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }

    /**
     * Two-button alert with a drawable resource as the title image.
     */
    public void showCustomImageAlert(BaseActivity activity, int drawableId, String title, String msg, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener, boolean cancelable) {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        }
        mSweetAlert.setCustomTitleImage(drawableId);
        mSweetAlert.setTitleText(title);
        mSweetAlert.setContentText(msg);
        mSweetAlert.setCancelable(cancelable);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.setCancelable(cancelable);
        mSweetAlert.showCancelButton(true);
        mSweetAlert.setCancelText(cancelText);
        mSweetAlert.setCancelClickListener(cancelListener);
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }

    /**
     * Two-button alert that takes a Drawable object for the title image.
     */
    public void showCustomImageAlert(BaseActivity activity, Drawable drawable, String title, String msg, String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener, boolean cancelable) {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.CUSTOM_TITLE_IMAGE_TYPE);
        }
        mSweetAlert.setCustomTitleImage(drawable);
        mSweetAlert.setTitleText(title);
        mSweetAlert.setContentText(msg);
        mSweetAlert.setCancelable(cancelable);
        mSweetAlert.setConfirmText(confirmText);
        mSweetAlert.setConfirmClickListener(confirmListener);
        mSweetAlert.setCancelable(cancelable);
        mSweetAlert.showCancelButton(true);
        mSweetAlert.setCancelText(cancelText);
        mSweetAlert.setCancelClickListener(cancelListener);
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }

    /**
     * Read in onCreate before super.onCreate, so the answer cannot depend on state set later.
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Read both when setting window features and in configTitleBar, so the title bar is hidden
     * whenever the window title is.
     */
    protected boolean isNoTitle() {
        return false;
    }

    /**
     * Defaults to true, so every subclass gets transparent system bars and an immersive title bar
     * unless it overrides this.
     */
    protected boolean isTransParentStatusBar() {
        return true;
    }

    public boolean isRequesting() {
        return mIsRequesting;
    }

    /**
     * Dialogs still showing when an activity is destroyed leak their windows, so all three are
     * dismissed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mLockDialog != null && mLockDialog.isShowing()) {
            mLockDialog.dismiss();
        }
        if (mFpAlert != null && mFpAlert.isShowing()) {
            mFpAlert.dismiss();
        }
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
        }
        super.onDestroy();
        // mUnbinder is never set in this class; it is unbound only when a subclass has stored its
        // ButterKnife binding there.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    private PopupWindow mProgressWindow;
    private View mProgressView;

    /**
     * Reuses mSweetAlert as a progress dialog: msg becomes the title, the content is cleared, and
     * a custom progress drawable is set.
     */
    public void showProgress(int progressDrawableId, String msg, boolean cancelable) {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText(msg);
        mSweetAlert.setContentText(null);
        mSweetAlert.setCancelable(cancelable);
        mSweetAlert.setmCustomProgressDrawableId(progressDrawableId);
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }

    /**
     * Keeps the instance, like dismissProgressAlert, so later alerts reuse it.
     */
    public void dismissProgress() {
        if (mSweetAlert != null) {
            mSweetAlert.dismiss();
        }
    }
}
