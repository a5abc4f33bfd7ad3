/*
 * Shows a splash screen and decides where the user goes next: the login screen, or an automatic
 * re-login with stored credentials followed by the password-change or main screen. The flow waits
 * for Utility.reFreshInstalls to post message 1 to mHandler. WelComeTask then shows a progress
 * dialog, waits about a second and checks the stored "isLogin" flag. CheckLoginDataTask calls the
 * remote login service off the UI thread and checks the returned session id against the locally
 * generated random string. On success it writes region, branch and user data to Share. The tasks
 * and the retry dialogs share sweetAlertDialog, checkLoginDataTask and the isRequesting flag.
 */
package com.welrarix.apphall.guangxi.mix.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.home.MainActivity;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanMasterBranch;
import com.welrarix.bmdp.shanxijiakuan.pojo.LoginRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.platform.UserInfo;
import com.lidroid.xutils.DbUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WelcomActivity extends Activity {
    /**
     * Static single-thread executor: every CheckLoginDataTask runs on it, so a retry queues behind
     * any running request instead of running in parallel, and the queue is shared by all instances
     * of this activity.
     */
    private static ExecutorService exec = Executors
            .newSingleThreadExecutor();
    private DbUtils dbUtils;
    /**
     * Progress dialog currently shown; a new one is created before each request, and
     * CheckLoginDataTask.onPostExecute dismisses whichever one this field holds at that moment.
     */
    private SweetAlertDialog sweetAlertDialog;
    private CheckLoginDataTask checkLoginDataTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The welcome flow does not start here; it starts only when reFreshInstalls reports back
        // through mHandler with what == 1.
        setContentView(R.layout.app_welcom);
        Utility.reFreshInstalls(mContext, mHandler);
    }

    /**
     * 已安装应用刷新完成后（what == 1）启动欢迎页任务
     */
    public Handler mHandler = new Handler() {
        // 覆写这个方法，接收并处理消息。
        @Override
        public void handleMessage(Message msg) {
            // Other message codes start nothing and only reach the base handler.
            switch (msg.what) {
                case 1:
                    new WelComeTask().execute();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shown after a failed check: confirm starts a fresh request behind a new progress dialog,
     * cancel drops the saved login state and returns to the login screen.
     */
    public void retryLoad() {
        final SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
        exitDialog.setTitleText("提示");
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.setContentText("获取数据失败");
        exitDialog.setCancelText("    返回登录    ");
        exitDialog.setConfirmText("     重试     ");
        exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // The isRequesting guard keeps a second request from starting while one is in
                // flight; the prompt is dismissed in either case.
                if (isRequesting == false) {
                    sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
                            .setTitleText("请稍后.....");
                    sweetAlertDialog
                            .setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();
                    // An AsyncTask instance can execute only once, so each retry needs a new
                    // CheckLoginDataTask.
                    checkLoginDataTask = new CheckLoginDataTask() ;
                    checkLoginDataTask.executeOnExecutor(exec, new String[0]);
                }
                sDialog.dismiss();
            }
        });
        exitDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                // Clearing "isLogin" makes the next WelComeTask send the user straight to the
                // login screen instead of attempting automatic login.
                Share.putBoolean("isLogin", false);
                Bundle extra = new Bundle();
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivityNormal.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(extra);
                startActivity(intent);
                WelcomActivity.this.finish();
            }
        });
        exitDialog.show();
    }

    /**
     * Field initialisers run at construction, so mContext already refers to this activity when
     * onCreate and mHandler use it.
     */
    private Activity mContext = this;

    /**
     * Runs once per launch: shows the progress dialog on the UI thread, sleeps about one second in
     * the background, then branches on the stored login flag.
     */
    private class WelComeTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText("请稍后.....");
            sweetAlertDialog
                    .setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }


        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // A fixed delay that keeps the splash screen and progress dialog visible for at
                // least about a second.
                Thread.currentThread().sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Bundle extra = new Bundle();
            boolean islogin = Share.getBoolean("isLogin", false);
            // Logged in: the progress dialog stays open while the check runs on the shared
            // executor, and CheckLoginDataTask.onPostExecute dismisses it.
            if (islogin == true) {
                if (isRequesting == false)
                    checkLoginDataTask = new CheckLoginDataTask() ;
                checkLoginDataTask.executeOnExecutor(exec, new String[0]);
            } else {
                // Not logged in: no network request is made; the dialog closes and the login
                // screen replaces this activity.
                sweetAlertDialog.dismissWithAnimation();
                Intent intent = new Intent();
                intent.setClass(WelcomActivity.this, LoginActivityNormal.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(extra);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * True from a check task's onPreExecute until its onPostExecute; the retry handlers read it on
     * the UI thread.
     */
    private boolean isRequesting = false;
    /**
     * Re-logs in with the stored credentials and turns the result into either saved session data
     * and navigation, or an error toast with a retry prompt.
     */
    private class CheckLoginDataTask extends
            AsyncTask<String, Void, IJiaKuanResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequesting = true;
        }

        @Override
        protected IJiaKuanResponse doInBackground(String... arg0) {
            // A cancelled task returns null; AsyncTask then calls onCancelled instead of
            // onPostExecute, so a null result never reaches the result handling.
            if (isCancelled()) {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                return null;
            }
            LoginRequest loginUser = new LoginRequest();

            // Credentials are read from the values stored under "username_et" and "password_et".
            loginUser.setOpUserId(Share.getString("username_et"));
            loginUser.setCallerPwd(Share.getString("password_et"));
            // The random string built from the credentials is sent as the verification code, and
            // onPostExecute later compares the returned session id with
            // Utility.getCurrentRomdomStr().
            String romStr = Utility.getRandomStr(
                    Share.getString("username_et"),
                    Share.getString("password_et"));
            loginUser.setSysType("2");
            loginUser.setVerificationCode(romStr);
            // The response starts as an empty object so that each failure path only has to set the
            // flag and message before it is returned.
            IJiaKuanResponse response = new IJiaKuanResponse();
            boolean flag = NetworkUtil.isConnectInternet(mContext);
            // With no connection the service is never called and the message is "没有网络";
            // onPostExecute maps no text for it, so it is shown as is.
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    response = ServiceUtils
                            .getBO(IShanXiMenHuService.class)
                            .jiaKuanLogin(loginUser);
                } catch (UndeclaredThrowableException e) {
                    String message = String.valueOf(e.getCause().getMessage());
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
            return response;
        }

        @Override
        protected void onPostExecute(final IJiaKuanResponse result) {
            super.onPostExecute(result);
            // The flag is cleared before any retry prompt is built, so that prompt's confirm
            // button can start a new request.
            isRequesting = false;
            // Dismissal is skipped once the activity is finishing.
            if(!mContext.isFinishing()){
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
            }
            // Known failure texts are replaced with user-facing messages. For example, "连接超时"
            // becomes the timeout toast, and the retry prompt follows. Nothing is shown if the
            // activity is finishing.
            if (result.isServiceFlag() == false) {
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
                    Toast toast = Toast.makeText(mContext, message,
                            Toast.LENGTH_SHORT);
                    toast.show();
                    retryLoad();
                }
            } else {
                String sessionId = result.getSessionId();
                //-----------------------------sessionID判断是否是最新的------------------------
                String currentRomdomStr = Utility.getCurrentRomdomStr();
                //请求返回的sessionId是数据包原样返回，而本地最新的sessionId其实是正确的。如果却返回数据中的sessionId与本地最新的不一致，说明是之前的数据，可能被劫持返回了。则判断无效。
                if (!sessionId.equals(currentRomdomStr)) {
                    final SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
                    exitDialog.setTitleText("提示");
                    exitDialog.setCancelable(true);
                    exitDialog.setCanceledOnTouchOutside(true);
                    exitDialog.setContentText(mContext.getResources().getString(R.string.hijacking_mes));
                    exitDialog.setCancelText("    返回登录    ");
                    exitDialog.setConfirmText("     重试     ");
                    exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            if (isRequesting == false) {
                                sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
                                        .setTitleText("请稍后.....");
                                sweetAlertDialog
                                        .setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();
                                checkLoginDataTask = new CheckLoginDataTask() ;
                                checkLoginDataTask.executeOnExecutor(exec, new String[0]);
                            }
                            sDialog.dismiss();
                        }
                    });
                    exitDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            Share.putBoolean("isLogin", false);
                            Bundle extra = new Bundle();
                            Intent intent = new Intent();
                            intent.setClass(mContext, LoginActivityNormal.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(extra);
                            startActivity(intent);
                            WelcomActivity.this.finish();
                        }
                    });
                    exitDialog.show();

                } else {
                    // The data map holds region records under "list3" and branch records under
                    // "list2". Only the first region is kept, and an empty list stores "" instead.
                    HashMap<String, List> maps = (HashMap<String, List>) result.getDataMap();
                    List<RegionInfo> regionInfos = maps.get("list3");
                    if (regionInfos.size() > 0) {
                        RegionInfo regionInfo = regionInfos.get(0);
                        Share.putObject("regionInfo", regionInfo);
                    } else {
                        Share.putObject("regionInfo", "");
                    }
                    Share.putObject("regionId", result.getRegionId() != null ? result.getRegionId() : "");
                    List<JiaKuanMasterBranch> jiaKuanMasterBranchs = maps.get("list2");
                    // Branches are indexed by group id; if two share a group id, the later one
                    // replaces the earlier.
                    Map<String, JiaKuanMasterBranch> mapforJiaKuanMasterBranch = new HashMap<String, JiaKuanMasterBranch>();
                    if (jiaKuanMasterBranchs.size() > 0) {
                        for (JiaKuanMasterBranch jkmb : jiaKuanMasterBranchs) {
                            mapforJiaKuanMasterBranch.put(jkmb.getBranchGroupId(), jkmb);
                        }
                    }
                    Share.putObject("mapforjiakuanmasterbranch", mapforJiaKuanMasterBranch);
                    Share.putObject("allDatas", result);
                    LoginUserInfo loginUserInfo = new LoginUserInfo();
                    List<AppInfo> listsub = new ArrayList<>();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserId(result.getOpUserId());
                    userInfo.setUserName(result.getOpUserName());
                    if (jiaKuanMasterBranchs.size() > 0) {
                        for (JiaKuanMasterBranch jkmb : jiaKuanMasterBranchs) {
                            // Each branch becomes an AppInfo: branch user id, branch user name,
                            // and the group id as its type id.
                            AppInfo info = new AppInfo();
                            info.setAppUserId(jkmb.getBranchUserId());
                            info.setAppName(jkmb.getBranchUserName());
                            info.setTypeId(jkmb.getBranchGroupId());
                            listsub.add(info);
                        }
                    }
                    loginUserInfo.setAppInfolist(listsub);
                    loginUserInfo.setUserId(userInfo.getUserId());
                    // Builds two comma-separated lists of group ids, one quoted and one plain. For
                    // ids A and B the loop gives "'A','B'," and "A,B,", and the substring drops
                    // the trailing comma. An empty branch list leaves both as "".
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
                    if (strtwo != null && !"".equals(strtwo.toString())) {
                        strbtwo = strtwo.toString();
                        strbtwo = strbtwo.substring(0, strtwo.length() - 1);
                    }
                    Share.putString("groupIds", strb);
                    Share.putString("groupIdstwo", strbtwo);
                    Share.putObject("userInfos", loginUserInfo);
                    Share.putString("mobile", "");
                    if (result.getIsUpdatePwd() == 0) {
                        // isUpdatePwd 为 0 时需先修改密码
                        Intent intent = new Intent(WelcomActivity.this,
                                ChangePasswordActivity.class);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(WelcomActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    // Both destinations replace the splash screen, so Back does not return to it.
                    WelcomActivity.this.finish();
                }
            }

        }
    }
}
