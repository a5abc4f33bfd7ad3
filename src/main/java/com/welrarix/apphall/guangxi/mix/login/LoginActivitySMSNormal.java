/*
 * Drives an SMS-code login screen where the user enters a phone number and password, requests a
 * verification code, then logs in with that code. Requesting a code starts a 120-second countdown.
 * A Timer posts each tick to a Handler that rewrites the button label, and CheckCodeTask runs on a
 * shared single-thread executor. Login runs GetUserInfoMasterTask to verify the code; on success
 * it chains into CheckLoginDataTask, which performs the account login, checks the returned session
 * id, stores the results through Share and opens the next screen. The lifecycle methods record
 * whether leaving was caused by Back, Home or Recents, and otherwise warn the user and start
 * AlarmService.
 */
package com.welrarix.apphall.guangxi.mix.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.service.AlarmService;
import com.welrarix.apphall.guangxi.mix.home.MainActivity;
import com.welrarix.apphall.guangxi.mix.util.CustomValidator1;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.adapter4a.entity.GetSecurityCodeRequest;
import com.welrarix.bmdp.adapter4a.entity.GetSecurityCodeResponse;
import com.welrarix.bmdp.adapter4a.entity.comm.UserInfoMaster;
import com.welrarix.bmdp.adapter4a.service.ILogin4AAdapterService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanMasterBranch;
import com.welrarix.bmdp.shanxijiakuan.pojo.LoginRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.encrypt.EncryptUtil;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.platform.UserInfo;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginActivitySMSNormal extends Activity {

    private MaterialEditText userNameET;
    private MaterialEditText passWordET;
    private MaterialEditText checkCodeEt;
    private Button loginBtn;
    private Button smsBtn;
    /**
     * Seconds left in the countdown; timeVoid sets it to 120 and the timer thread decrements it
     * once per tick.
     */
    private int timelog;
    /**
     * A new Timer is created by each timeVoid call; it is cancelled when the count reaches zero,
     * when the code request fails, or in onDestroy.
     */
    private Timer timer;
    private SweetAlertDialog sweetAlertDialog;
    private Activity mContext = this;

    private SweetAlertDialog mAlert;

    /**
     * Static single-thread executor, so every task started here runs one at a time in submission
     * order, and a code request and a login never run in parallel.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    private UserInfoMaster userInfoMaster;
    private CheckLoginDataTask checkLoginDataTask;
    /**
     * Set true in each task's onPreExecute and false in its onPostExecute; login() checks it so a
     * second authentication is not started while one is running.
     */
    private boolean isRequesting = false;

    private GetUserInfoMasterTask getUserInfoMasterTask;
    private CheckCodeTask checkCodeTask;

    /**
     * Reset to true in onResume and cleared by Back/Home keys, by the Home/Recents broadcast and
     * before navigating away after login, so onPause warns only when the screen was covered by
     * something else.
     */
    private boolean needAlarm = true;
    /**
     * Holder for the countdown message; the first tick creates it, later ticks take one from the
     * message pool.
     */
    private Message msg = null;

    /**
     * Snapshot of the username and password fields taken when a code request succeeds; the login
     * button requires the current fields to match these, so a code is only used with the
     * credentials it was requested for.
     */
    private String nowUsername = "";
    private String nowPassword = "";
    private String checkCode = "";

    /**
     * Built as a field while the activity is constructed on the UI thread, so the timer thread's
     * messages are applied on the UI thread; what 1 is a tick and what 2 is the end of the
     * countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The prefix before the number is five characters long, so the digits always
                    // start at index 5.
                    smsBtn.setText("重新获取(" + timelog + "s)");
                    //设置验证码的等待时间字体颜色为红色
                    SpannableStringBuilder builder = new SpannableStringBuilder(smsBtn.getText().toString());
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                    // The span covers just the digits, e.g. timelog 7 gives span 5..6 over "7", 45
                    // gives 5..7, and 120 gives 5..8.
                    if (timelog < 10) {
                        builder.setSpan(redSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (timelog >= 10 && timelog < 100) {
                        builder.setSpan(redSpan, 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.setSpan(redSpan, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    smsBtn.setText(builder);
                    break;
                case 2:
                    // Countdown finished: restore the original label and let the user request a
                    // new code.
                    smsBtn.setText("获取验证码");
                    smsBtn.setClickable(true);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private InnerRecevier mHomeKeyReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_login_sms_normal);
        smsBtn = (Button) findViewById(R.id.sms_btn);
        userNameET = (MaterialEditText) findViewById(R.id.username);
        // Each validator carries the message shown when its field is empty; validate() is called
        // later by the button handlers.
        userNameET.addValidator(new CustomValidator1("手机号不能为空!"));
        passWordET = (MaterialEditText) findViewById(R.id.password);
        passWordET.addValidator(new CustomValidator1("密码不能为空!"));
        checkCodeEt = (MaterialEditText) findViewById(R.id.checkcode);
        // Lets the code be typed and shown as plain visible text.
        checkCodeEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        checkCodeEt.addValidator(new CustomValidator1("验证码不能为空!"));

        smsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the username is required to request a code; the button is disabled and the
                // countdown started before the request returns, and CheckCodeTask undoes both if
                // the request fails.
                if (!TextUtils.isEmpty(userNameET.getText())) {
                    smsBtn.setClickable(false);
                    timeVoid();
                    checkCodeTask = new CheckCodeTask();
                    checkCodeTask.executeOnExecutor(exec);
                } else {
                    // Calling validate() on both fields displays their empty-field errors.
                    userNameET.validate();
                    passWordET.validate();
                }

            }
        });
        /**
         * 登录按钮
         */
        loginBtn = (Button) findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a username and a code; the password field is not validated here.
                if (userNameET.validate() && checkCodeEt.validate()) {
                    // This one literal username skips the comparison with the credentials captured
                    // at code request.
                    if (userNameET.getText().toString().equals("ceshi2")) {
                        // 测试账号跳过本地校验
                        login();
                    } else {
                        // Fails if no code was ever requested successfully or if either field was
                        // edited after the request, in which case the user is told to request a
                        // new code.
                        if (nowUsername.equals(userNameET.getText().toString()) && nowPassword.equals(passWordET.getText().toString())) {
                            login();
                        } else {
                            mAlert.setContentText("请重新获取验证码！");
                            mAlert.show();
                        }

                    }
                }
            }
        });

        // Shared warning dialog; callers set its content text before each show, and its only
        // button simply dismisses it.
        mAlert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        mAlert.setTitleText("提示");
        mAlert.setCancelable(false);
        mAlert.setCanceledOnTouchOutside(false);
        mAlert.setConfirmText("确定");
        mAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
    }

    private String username;
    private String password;
    /**
     * Holds the first data-list item returned by a successful SMS authentication.
     */
    private String rootTicket = "";
    /**
     * 登录操作
     */
    private void login() {
        // Copied into fields because the background tasks read username and password from them
        // rather than from the views.
        username = userNameET.getText().toString();
        password = passWordET.getText().toString();
        /**  使用异步任务登陆*/
        if (!isRequesting) {
            getUserInfoMasterTask = new GetUserInfoMasterTask();
            getUserInfoMasterTask.executeOnExecutor(exec);
        }

    }

    /**
     * 加载默认用户
     */
    private void LoadUserDate() {
        // 加载用户
        if (Share.getBoolean("isSave", false)) {
            // With isSave set, the stored username and password are restored and the remember box
            // is ticked.
            String username = Share.getString("username_et");
            String userpassword = Share.getString("password_et");
            if (!"".equals(username) || "".equals(userpassword)) {
                userNameET.setText(username);
                passWordET.setText(userpassword);
                rememberPwd.setChecked(true);
            }
        } else {
            // Without isSave only the stored username is restored, and the remember box is
            // cleared.
            String username = Share.getString("username_et");
            if (!"".equals(username)) {
                userNameET.setText(username);
            }
            rememberPwd.setChecked(false);
        }
    }
    /**
     * 保存用户
     */
    private void saveUsernameAndPassword(UserInfo userInfo) {
        // Writes the typed credentials plus the user id and name from userInfo; the isSave flag
        // follows the remember box and is false when the box is absent.
        if (userInfo != null) {

            Share.putString("username_et", userNameET.getText().toString());
            Share.putString("password_et", passWordET.getText().toString());
            Share.putString("userId", userInfo.getUserId());
            Share.putString("userName", userInfo.getUserName());
            // 保存
            if (rememberPwd != null && rememberPwd.isChecked()) {
                Share.putBoolean("isSave", true);
            } else {
                Share.putBoolean("isSave", false);
            }
        }
    }

    /**
     * 注册HomeKey监听
     *
     * @param context
     */
    private void registerHomeKeyReceiver(Context context) {
        // Registered in onResume and unregistered in onPause, so registration is paired with each
        // visible period.
        mHomeKeyReceiver = new InnerRecevier();
        // The system sends this broadcast with a "reason" extra when, among other cases, the Home
        // or Recents key is pressed.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    /**
     * 取消监听
     *
     * @param context
     */
    private void unregisterHomeKeyReceiver(Context context) {
        // Guards against unregistering before any registration has happened.
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    /**
     * Clears needAlarm when the system reports a Home or Recents press, so the onPause that
     * follows does not raise the covered-screen warning.
     */
    class InnerRecevier extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";

        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";

        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // A missing reason is ignored, and so is "globalactions"; only the Home and
                // Recents reasons disarm the alarm.
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        // 按下Home键时不触发alarm
                        needAlarm = false;
                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        // 按下Recent键
                        needAlarm = false;
                    }
                }
            }
        }

        ;
    }

    @Override
    protected void onResume() {
        // Re-arms before registering the receiver, so each visible period starts assuming any
        // pause is suspicious.
        needAlarm = true;
        registerHomeKeyReceiver(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // By now the key handler or broadcast receiver has had the chance to clear the flag; if
        // still set, the screen was covered, so the user is warned and AlarmService is started.
        if (needAlarm) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "您的登陆界面被覆盖，请确认登陆环境是否安全(查看是否被钓鱼)", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            Intent intent = new Intent(this, AlarmService.class);
            startService(intent);
        }
        unregisterHomeKeyReceiver(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown thread so it no longer posts label updates after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private CheckBox rememberPwd;

    /**
     * 按下返回或Home键时不需要开启Alarm服务
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Leaving through Back or Home is expected, so these keys disarm the covered-screen
        // warning.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            needAlarm = false;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * 校验应用签名的MD5值
     */
    private void signaTure() {

        // Compares the signature MD5 from EncryptUtil against a fixed fingerprint, ignoring case;
        // on mismatch a non-cancellable error dialog is shown whose only button ends the process.
        if (!EncryptUtil.getMd5(mContext).equalsIgnoreCase("06:C0:B5:79:82:03:85:B5:B2:92:82:83:26:06:81:D9")) {
            //应用签名异常及时退出，防止出现应用安全问题
            if (!isFinishing()) {
                sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText("错误");
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setCanceledOnTouchOutside(false);
                sweetAlertDialog.setContentText("应用签名异常");
                sweetAlertDialog.setConfirmText("退出应用");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        System.exit(0);
                    }
                });
                sweetAlertDialog.show();
            }
        }
    }

    /**
     * First login step: sends the username and typed SMS code to masterAccSmsPwdAuth, and on
     * success starts CheckLoginDataTask while leaving the progress dialog open.
     */
    private class GetUserInfoMasterTask extends AsyncTask<String, Void, CommMsgResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequesting = true;
            // The progress dialog is kept in the shared sweetAlertDialog field and closed by
            // whichever later step ends the flow.
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("登录中,请稍后.....");
            // 开启
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.show();
        }

        @Override
        protected CommMsgResponse doInBackground(String... params) {
            CommMsgResponse response;
            if (isCancelled()) {
                // 取消当前的请求和对话框
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                response = null;
            } else {

                // The same request type used to ask for a code also carries the user id and the
                // entered code here.
                GetSecurityCodeRequest loginUser = new GetSecurityCodeRequest();
                // 设置用户名密码环境参数
                loginUser.setUserId(username);
                loginUser.setSmsCode(checkCodeEt.getText().toString());
                // Created before the call so the catch blocks and the offline branch have an
                // object to mark as failed.
                response = new CommMsgResponse();
                // Without a connection no service call is attempted and the result is marked
                // "没有网络".
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if (flag) {
                    try {
                        // The client is initialised before each service lookup.
                        ServiceUtils.initClient();
                        response = ServiceUtils.getBO(ILogin4AAdapterService.class).masterAccSmsPwdAuth(loginUser);

                    } catch (UndeclaredThrowableException e) {
                        // UndeclaredThrowableException wraps a checked exception thrown through a
                        // dynamic proxy; its cause's message selects timeout or server-error, and
                        // any other message becomes network error.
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

                        // Any other exception is also reported as a network error.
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

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            super.onPostExecute(result);
            isRequesting = false;
            // Known service messages are translated into user-facing text; any other message is
            // shown as the server sent it.
            if (!result.isServiceFlag()) {
                if (!isFinishing()) {
                    String message;
                    if (result.getServiceMessage().equals("连接超时")) {
                        message = "获取数据超时，请稍后重试！";
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        message = "服务器连接失败，请稍后重试";
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        message = "获取数据过程中发生错误，请稍后重试";
                    } else {
                        message = result.getServiceMessage();
                    }
                    Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
                    toast.show();
                }
                // 取消当前的请求和对话框
                if (!mContext.isFinishing()) {
                    sweetAlertDialog.dismissWithAnimation();
                    sweetAlertDialog.dismiss();
                }
            } else {
                // A successful response must carry at least one data item, the first of which is
                // taken as the ticket.
                if (result.getDataList().size() > 0) {
                    rootTicket = (String) result.getDataList().get(0);
                    // 请求数据
                    if (!isRequesting) {
                        checkLoginDataTask = new CheckLoginDataTask();
                    }
                    checkLoginDataTask.executeOnExecutor(exec);
                } else {
                    // Success without data is still treated as a failure: show the missing-ticket
                    // message and close the progress dialog.
                    Toast toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.no_user_ticket), Toast.LENGTH_SHORT);
                    toast.show();
                    if (!mContext.isFinishing()) {
                        sweetAlertDialog.dismissWithAnimation();
                        sweetAlertDialog.dismiss();
                    }
                }
            }
        }

    }

    /**
     * Second login step: logs in with username and password, then stores the returned user, region
     * and branch data and opens the next screen.
     */
    private class CheckLoginDataTask extends AsyncTask<String, Void, IJiaKuanResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequesting = true;
        }

        @Override
        protected IJiaKuanResponse doInBackground(String... params) {
            IJiaKuanResponse response;
            if (isCancelled()) {
                // 取消当前的请求和对话框
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                response = null;
            } else {
                LoginRequest loginUser = new LoginRequest();
                /* 生成随机数*/
                String romStr = Utility.getRandomStr(username, password);
                // 设置用户名密码环境参数
                loginUser.setOpUserId(username);
                loginUser.setCallerPwd(password);
                loginUser.setSysType("2");
                loginUser.setVerificationCode(romStr);
                response = new IJiaKuanResponse();
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if (flag) {
                    try {
                        ServiceUtils.initClient();
                        response = ServiceUtils.getBO(IShanXiMenHuService.class).jiaKuanLogin(loginUser);

                    } catch (UndeclaredThrowableException e) {
                        String message = e.getCause().getMessage();
                        // Same error mapping as the first step, so onPostExecute can translate the
                        // messages the same way.
                        if (message.equals("连接超时")) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        } else if (message.equals("服务器异常")) {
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
            }
            return response;
        }

        @Override
        protected void onPostExecute(IJiaKuanResponse result) {
            super.onPostExecute(result);
            isRequesting = false;
            //dismiss Dialog
            if (!mContext.isFinishing()) {
                // 取消当前的请求和对话框
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
            }
            if (!result.isServiceFlag()) {
                if (!isFinishing()) {
                    String message;
                    if (result.getServiceMessage().equals("连接超时")) {
                        message = "获取数据超时，请稍后重试！";
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        message = "服务器连接失败，请稍后重试";
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        message = "获取数据过程中发生错误，请稍后重试";
                    } else {
                        message = result.getServiceMessage();
                    }
                    Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
                    toast.show();

                }
            } else {
                // 成功
                String sessionId = result.getSessionId();
                String currentRomdomStr = Utility.getCurrentRomdomStr();
                // A session id that does not match the locally generated string is rejected with
                // the hijacking message and the user stays on this screen.
                if (!sessionId.equals(currentRomdomStr)) {
                    // 防劫持
                    Toast toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.hijacking_mes), Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // 登陆成功
                    HashMap<String, List> maps = (HashMap<String, List>) result.getDataMap();
                    // The "list3" entry holds region data; only its first element is stored, and
                    // an empty string is stored when the list is empty.
                    List<RegionInfo> regionInfos = maps.get("list3");
                    // 解析位置
                    if (regionInfos.size() > 0) {
                        RegionInfo regionInfo = regionInfos.get(0);
                        Share.putObject("regionInfo", regionInfo);
                    } else {
                        Share.putObject("regionInfo", "");
                    }
                    // An absent region id is stored as an empty string.
                    Share.putObject("regionId", result.getRegionId() != null ? result.getRegionId() : "");
                    List<JiaKuanMasterBranch> jiaKuanMasterBranchs = maps.get("list2");
                    // Branches are keyed by their group id; a later branch with the same group id
                    // replaces an earlier one.
                    Map<String, JiaKuanMasterBranch> mapforJiaKuanMasterBranch = new HashMap<String, JiaKuanMasterBranch>();
                    if (jiaKuanMasterBranchs.size() > 0) {
                        for (JiaKuanMasterBranch jkmb : jiaKuanMasterBranchs) {
                            mapforJiaKuanMasterBranch.put(jkmb.getBranchGroupId(), jkmb);
                        }
                    }
                    Share.putObject("mapforjiakuanmasterbranch", mapforJiaKuanMasterBranch);
                    // The whole response is stored as well, for screens that need more than the
                    // extracted parts.
                    Share.putObject("allDatas", result);
                    LoginUserInfo loginUserInfo = new LoginUserInfo();
                    List<AppInfo> listsub = new ArrayList<>();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserId(result.getOpUserId());
                    userInfo.setUserName(result.getOpUserName());
                    /**
                     * 转换数据
                     */
                    if (jiaKuanMasterBranchs.size() > 0) {
                        for (JiaKuanMasterBranch jkmb : jiaKuanMasterBranchs) {
                            AppInfo info = new AppInfo();
                            info.setAppUserId(jkmb.getBranchUserId());
                            info.setAppName(jkmb.getBranchUserName());
                            info.setTypeId(jkmb.getBranchGroupId());
                            listsub.add(info);

                        }
                    }
                    loginUserInfo.setAppInfolist(listsub);
                    loginUserInfo.setUserId(userInfo.getUserId());
                    /**
                     * 切割筛选 groupid
                     */
                    StringBuffer str = new StringBuffer();
                    StringBuffer strtwo = new StringBuffer();
                    String strb = "";
                    String strbtwo = "";

                    if (listsub != null) {
                        for (int i = 0; i < listsub.size(); i++) {
                            AppInfo appInfo = listsub.get(i);
                            str.append("'" + appInfo.getTypeId() + "',");
                            strtwo.append(appInfo.getTypeId() + ",");
                        }
                    }

                    if (str != null && !"".equals(str.toString())) {
                        strb = str.toString();
                        strb = strb.substring(0, str.length() - 1);
                    }
                    if (strtwo != null && !"".equals(strtwo.toString())) { // groupid拼接成逗号分隔的字符串
                        strbtwo = strtwo.toString();
                        strbtwo = strbtwo.substring(0, strtwo.length() - 1);
                    }
                    // 保存个人所属组织（几家宽特供）
                    Share.putString("groupIds", strb);
                    Share.putString("groupIdstwo", strbtwo);
                    Share.putObject("userInfos", loginUserInfo);
                    Share.putString("mobile", "");
                    // userInfo was just created here, so the credentials and user details are
                    // always saved on this path.
                    saveUsernameAndPassword(userInfo);
                    //0是需要修改密码
                    if (result.getIsUpdatePwd() == 0) {
                        // Disarmed before navigating so the onPause caused by the new activity
                        // does not raise the warning.
                        needAlarm = false;
                        Intent intent = new Intent(mContext, ChangePasswordActivity.class);
                        startActivity(intent);
                    } else {
                        needAlarm = false;
                        Intent intent = new Intent(mContext, MainActivity.class);
                        Share.putBoolean("isLogin", true);
                        startActivity(intent);
                    }
                    // Finishing removes the login screen, so Back from the next screen does not
                    // return here.
                    finish();

                }
            }
        }
    }

    /**
     * Asks the server to send a code for the typed username; on success it captures the
     * credentials that the login button later checks against.
     */
    private class CheckCodeTask extends AsyncTask<String, Void, GetSecurityCodeResponse> {

        @Override
        protected void onPreExecute() {
            isRequesting = true;

        }

        @Override
        protected GetSecurityCodeResponse doInBackground(String... params) {
            GetSecurityCodeResponse response;
            if (isCancelled()) {
                response = null;
            } else {
                response = new GetSecurityCodeResponse();
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if (flag) {
                    GetSecurityCodeRequest request = new GetSecurityCodeRequest();
                    // Reads the username field directly from the background thread at send time.
                    request.setUserId(userNameET.getText().toString());
                    try {
                        ServiceUtils.initClient();
                        response = ServiceUtils.getBO(ILogin4AAdapterService.class).getSecurityCode(request);

                    } catch (UndeclaredThrowableException e) {
                        String message = e.getCause().getMessage();
                        if (message.equals("连接超时")) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        } else if (message.equals("服务器异常")) {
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
            }
            return response;
        }

        @Override
        protected void onPostExecute(GetSecurityCodeResponse result) {
            super.onPostExecute(result);
            isRequesting = false;
            if (result.getServiceFlag()) {
                // The response's mobile value is kept in checkCode, and the current fields become
                // the snapshot the login button compares against.
                checkCode = result.getMobile();
                nowUsername = userNameET.getText().toString();
                nowPassword = passWordET.getText().toString();
            } else {
                // This particular server message is shown in the modal alert; any other failure
                // message appears as a toast.
                if (result.getServiceMessage().equals("用户名密码错误")) {
                    mAlert.setContentText("用户名密码错误");
                    mAlert.show();
                } else {
                    Toast toast = Toast.makeText(mContext, result.getServiceMessage(), Toast.LENGTH_SHORT);
                    toast.show();
                }
                // On failure the countdown is stopped at once and the button restored, instead of
                // waiting out the 120 seconds.
                timer.cancel();
                smsBtn.setText("获取验证码");
                smsBtn.setClickable(true);
            }
        }
    }

    /**
     * Starts the resend countdown: the task runs immediately and then every 1000 ms. The first run
     * turns 120 into 119 and posts a tick, and after 119 more runs the count hits 0, the timer is
     * cancelled and what 2 is posted.
     */
    private void timeVoid() {
        timer = new Timer();
        timelog = 120;
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                //倒计时时开始计时
                timelog--;
                // The first tick uses a new Message; later ticks take one from the pool, since a
                // Message already handed to the handler should not be refilled.
                if (msg == null) {
                    msg = new Message();
                } else {
                    msg = Message.obtain();
                }
                if (timelog == 0) {
                    timer.cancel();
                    msg.what = 2;
                } else {
                    msg.what = 1;
                }
                // 发送
                handler.sendMessage(msg);
            }
        };
        // 开启定时器,每秒执行一次
        timer.schedule(tt, 0, 1000);
    }
}
