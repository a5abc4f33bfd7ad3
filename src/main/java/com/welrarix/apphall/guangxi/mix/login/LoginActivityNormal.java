/*
 * Shows a username and password login screen, fills it from values saved in Share, and runs one
 * background request that sends the credentials plus a random verification string to a remote
 * login service. A reply is accepted only when its session id matches the locally held random
 * string. It then writes region, branch and user data to Share and opens either a password-change
 * screen or the main screen before finishing. The needAlarm flag is shared by lifecycle callbacks,
 * key handling, a broadcast receiver and the task: onResume sets it, expected navigation clears
 * it, and onPause raises a warning while it is still set.
 */
package com.welrarix.apphall.guangxi.mix.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 普通登陆界面
 */
public class LoginActivityNormal extends Activity {
    private Activity mContext = this;
    private CheckLoginDataTask checkLoginDataTask;
    private MaterialEditText userNameET, passWordET;
    private CheckBox rememberPwd;
    private Button loginBtn;
    private String username;
    private String password;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Static, so one single thread serves every instance of this screen; login tasks run one after
     * another, even across a recreated activity.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * Set in onPreExecute, which runs synchronously inside executeOnExecutor on the UI thread, and
     * cleared in onPostExecute; a second tap before the reply therefore starts nothing.
     */
    private boolean isRequesting = false;    //是否正在请求过程中
    /**
     * True means the next onPause is unexpected and should show the covered-screen warning and
     * start AlarmService.
     */
    private boolean needAlarm = true;
    /**
     * Null until the first onResume; a new instance replaces it on every resume.
     */
    private InnerRecevier mHomeKeyReceiver = null;//用于监听HOME键的事件


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_login_normal);
        userNameET = (MaterialEditText) findViewById(R.id.username);
        userNameET.addValidator(new CustomValidator1("手机号不能为空!"));
        passWordET = (MaterialEditText) findViewById(R.id.password);
        passWordET.addValidator(new CustomValidator1("密码不能为空!"));

        rememberPwd = (CheckBox) findViewById(R.id.rememberPwd);//checkbox控件
        loginBtn = (Button) findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && stops at the first failing field, so an empty username leaves the
                // password validator unrun and its error unshown.
                if (userNameET.validate() && passWordET.validate()) {
                    login();
                }
            }
        });
        /***
         * 忘记密码监听器
         */
        findViewById(R.id.forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the forgot-password screen pauses this one; clearing the flag first
                // keeps that pause from counting as the screen being covered.
                needAlarm=false;
                Intent intent = new Intent(mContext, ForgotPasswordGetAuthCodeActivity.class);
                startActivity(intent);
            }
        });
        // Runs after the views are found because it writes into the text fields and the checkbox.
        LoadUserDate();
    }

    /**
     * 登录方法
     */
    private void login() {
        // Copied on the UI thread into fields that doInBackground later reads from the worker
        // thread.
        username = userNameET.getText().toString();
        password = passWordET.getText().toString();
        if (!isRequesting) {
            checkLoginDataTask = new CheckLoginDataTask();
            checkLoginDataTask.executeOnExecutor(exec);
        }
    }

    /*
     * 查询是否保存了用户名或密码
     */
    private void LoadUserDate() {
        // isSave is written only by saveUsernameAndPassword, after a successful login.
        if (Share.getBoolean("isSave", false)) {
            String username = Share.getString("username_et");
            String userpassword = Share.getString("password_et");
            if (!"".equals(username) || "".equals(userpassword)) {

                userNameET.setText(username);
                passWordET.setText(userpassword);
                rememberPwd.setChecked(true);


            }
        } else {

            // Without isSave, only the last username is restored and the checkbox is left
            // unchecked.
            String username = Share.getString("username_et");
            if (!"".equals(username)) {
                userNameET.setText(username);
            }
            rememberPwd.setChecked(false);
        }


    }

    /**
     * 登录成功的情况下，保存用户名密码
     *
     * @param userInfo 用户信息
     */
    private void saveUsernameAndPassword(UserInfo userInfo) {
        // A null userInfo writes nothing, so earlier saved values stay.
        if (userInfo != null) {
            Share.putString("username_et", userNameET.getText().toString());
            Share.putString("userId", userInfo.getUserId());
            Share.putString("userName", userInfo.getUserName());
            // The checkbox state at login time decides the next start: checked sets isSave true,
            // unchecked stores an empty password and isSave false, so LoadUserDate takes its
            // username-only branch.
            if (rememberPwd.isChecked()) {
                // 如果用户选择了记住密码选项，则把isSave设置为true
                Share.putString("password_et", passWordET.getText().toString());
                Share.putBoolean("isSave", true);
            } else {
                Share.putString("password_et", "");
                Share.putBoolean("isSave", false);
            }
        }
    }

    /**
     * 注册首页监听
     *
     * @param context
     */
    private void registerHomeKeyReceiver(Context context) {

        mHomeKeyReceiver = new InnerRecevier();
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS with a reason extra, which InnerRecevier
        // reads to tell home or recents presses from other causes.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);

    }

    /**
     * 移除HOME键监听
     *
     * @param context
     */
    private void unregisterHomeKeyReceiver(Context context) {
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    @Override
    protected void onResume() {
        // Reset on every resume, so any later pause counts as unexpected unless some path clears
        // the flag first.
        needAlarm = true;
        registerHomeKeyReceiver(mContext);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Still true here means none of the back, home, recents or in-app navigation paths cleared
        // the flag, so the screen treats being hidden as being covered by another window.
        if (needAlarm) {
            Toast toast = Toast.makeText(getApplicationContext(), "您的登陆界面被覆盖，请确认登陆环境是否安全(查看是否被钓鱼)", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            Intent intent = new Intent(mContext, AlarmService.class);
            startService(intent);
        }

        // Paired with the registration in onResume, so the receiver is active only while the
        // screen is in the foreground.
        unregisterHomeKeyReceiver(mContext);    //移除home键监听
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving by these keys is expected; the call still goes to super, so default key handling
        // is kept.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            needAlarm = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 应用签名方法
     */
    private void signaTure() {

        /***
         * 实例化签名验证Md5
         */
        String signatureMd5 = EncryptUtil.getMd5(mContext);
        /***
         * 签名码
         */
        String fileSignature = "06:C0:B5:79:82:03:85:B5:B2:92:82:83:26:06:81:D9";

        if (!signatureMd5.equalsIgnoreCase(fileSignature) && !isFinishing()) {
            sweetAlertDialog = new SweetAlertDialog(mContext, 1);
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

    /***
     * 异步检查用户数据
     */
    private class CheckLoginDataTask extends AsyncTask<String, Void, IJiaKuanResponse> {
        /**
         * Runs on the UI thread before the background work; the progress dialog cannot be
         * cancelled, so it stays until onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequesting = true;
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("登录中,请稍后.....");
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        @Override
        protected IJiaKuanResponse doInBackground(String... arg0) {
            if (isCancelled()) {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                return null;
            }
            LoginRequest loginUser = new LoginRequest();
            // Sent as the verification code; onPostExecute accepts a reply only when its session
            // id equals Utility.getCurrentRomdomStr().
            String romStr = Utility.getRandomStr(username, password);
            loginUser.setOpUserId(username);
            loginUser.setCallerPwd(password);
            loginUser.setSysType("2");
            loginUser.setVerificationCode(romStr);
            // Created before the call so each failure branch fills the same object; a null return
            // comes only from the cancel path.
            IJiaKuanResponse bocoResponse = new IJiaKuanResponse();
            boolean flag = NetworkUtil.isConnectInternet(mContext);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    bocoResponse = ServiceUtils.getBO(IShanXiMenHuService.class).jiaKuanLogin(loginUser);
                } catch (UndeclaredThrowableException ut) {
                    // The service proxy wraps the real error, so its cause message selects one of
                    // three fixed texts that onPostExecute maps again, e.g. cause "连接超时" gives
                    // serviceMessage "连接超时" and then the toast "获取数据超时，请稍后重试！".
                    String message = ut.getCause() != null ? ut.getCause().getMessage() : null;
                    if ("连接超时".equals(message)) {
                        bocoResponse.setServiceFlag(false);
                        bocoResponse.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        bocoResponse.setServiceFlag(false);
                        bocoResponse.setServiceMessage("服务器异常");
                    } else {
                        bocoResponse.setServiceFlag(false);
                        bocoResponse.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bocoResponse.setServiceFlag(false);
                    bocoResponse.setServiceMessage("网络异常");
                }
            } else {
                // "没有网络" matches none of the mapped texts in onPostExecute, so it is shown to the
                // user unchanged.
                bocoResponse.setServiceFlag(false);
                bocoResponse.setServiceMessage("没有网络");
            }
            return bocoResponse;
        }

        @Override
        protected void onPostExecute(IJiaKuanResponse result) {
            super.onPostExecute(result);
            // Cleared first, so a new attempt is possible after any failure.
            isRequesting = false;
            // Dismissed only while the activity is alive.
            if (!mContext.isFinishing()) {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
            }
            if (result.isServiceFlag() == false) {
                if (!isFinishing()) {
                    String message;
                    // Known service messages are replaced with user-facing texts; any other
                    // message, such as "没有网络", is shown as received.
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
                // Success from the service is not enough: the session id must also equal the
                // locally held random string, or only a warning toast is shown and the user stays
                // on this screen.
                String sessionId = result.getSessionId();//判断当前登录是否被劫持
                String currentRomdomStr = Utility.getCurrentRomdomStr();
                if (!sessionId.equals(currentRomdomStr)) {
                    Toast toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.hijacking_mes), Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // The response data map carries the region list under "list3" and the branch
                    // list under "list2".
                    HashMap<String, List> maps = (HashMap<String, List>) result.getDataMap();
                    List<RegionInfo> regionInfos = maps.get("list3");
                    // Only the first region is kept; with none, an empty string is stored, which
                    // LogoutActivity checks before casting.
                    if (regionInfos.size() > 0) {
                        RegionInfo regionInfo = regionInfos.get(0);
                        Share.putObject("regionInfo", regionInfo);
                    } else {
                        Share.putObject("regionInfo", "");
                    }
                    Share.putObject("regionId", result.getRegionId() != null ? result.getRegionId() : "");
                    List<JiaKuanMasterBranch> jiaKuanMasterBranchs = maps.get("list2");
                    // Keyed by branch group id; when two branches share an id, the later one wins.
                    Map<String, JiaKuanMasterBranch> mapforJiaKuanMasterBranch = new HashMap<String, JiaKuanMasterBranch>();
                    if (jiaKuanMasterBranchs.size() > 0) {
                        for (JiaKuanMasterBranch jkmb : jiaKuanMasterBranchs) {
                            mapforJiaKuanMasterBranch.put(jkmb.getBranchGroupId(), jkmb);
                        }
                    }
                    Share.putObject("mapforjiakuanmasterbranch", mapforJiaKuanMasterBranch);
                    Share.putObject("allDatas", result);
                    LoginUserInfo loginUserInfo = new LoginUserInfo();
                    List<AppInfo> listsub = new ArrayList<AppInfo>();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserId(result.getOpUserId());
                    userInfo.setUserName(result.getOpUserName());
                    // One AppInfo per branch, keeping user id, user name and group id.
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
                    StringBuffer str = new StringBuffer();
                    StringBuffer strtwo = new StringBuffer();
                    String strb = "";
                    String strbtwo = "";
                    if (listsub != null) {
                        for (int i = 0; i < listsub.size(); i++) {
                            AppInfo appInfo = listsub.get(i);
                            // For group ids 11 and 22, str becomes "'11','22'," and strtwo
                            // "11,22,"; the trimming below drops the trailing comma, giving
                            // "'11','22'" and "11,22". An empty list stores "" for both.
                            str.append("'" + appInfo.getTypeId() + "',");
                            strtwo.append(appInfo.getTypeId() + ",");
                        }
                    }
                    if (str != null && !"".equals(str.toString())) {
                        strb = str.toString();
                        strb = strb.substring(0, str.length() - 1);
                    }
                    if (strtwo != null && !"".equals(strtwo.toString())) {
                        strbtwo = strtwo.toString();
                        strbtwo = strbtwo.substring(0, strtwo.length() - 1);
                    }
                    Share.putString("groupIds", strb);
                    Share.putString("groupIdstwo", strbtwo);
                    Share.putObject("userInfos", loginUserInfo);
                    // Stored empty; LogoutActivity reads this key for the phone field.
                    Share.putString("mobile", "");
                    saveUsernameAndPassword(userInfo);
                    // isUpdatePwd 0 sends the user to the password-change screen; any other value
                    // sets isLogin and opens the main screen. Both clear needAlarm before
                    // startActivity so their own pause raises no warning.
                    if (result.getIsUpdatePwd() == 0) {
                        needAlarm = false;
                        Intent intent = new Intent(mContext, ChangePasswordActivity.class);
                        startActivity(intent);
                    } else {
                        needAlarm = false;
                        Intent intent = new Intent(mContext, MainActivity.class);
                        Share.putBoolean("isLogin", true);
                        startActivity(intent);
                    }
                    // Finishes in both branches, so back from the next screen does not return
                    // here.
                    finish();
                }

            }
        }
    }

    /**
     * Clears needAlarm when the system closes its dialogs because of a home or recents press,
     * since those leave the screen in an expected way.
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
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // The reason extra may be missing; only "homekey" and "recentapps" clear the flag,
                // and other reasons leave it set.
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        needAlarm = false;
                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        needAlarm = false;
                    }
                }
            }

        }
    }
}
