/*
 * Decides where the app goes after the splash screen and, for a saved login, logs in again before
 * opening the main page. go2Next either opens InstrumentActivity directly or passes mHandler to
 * Utility.reFreshInstalls; message 1 on that handler starts WelComeTask. WelComeTask shows a
 * progress dialog, waits about a second, then checks the saved "isLogin" flag: without it the user
 * goes to LoginActivity, and with it CheckLoginDataTask sends the stored credentials to the
 * service. A good reply whose session id matches the local random string is cached in Share before
 * the password-change or main page opens; any failure offers a retry or a return to login. The
 * progress dialog and the isRequesting flag are shared across these steps.
 */
package com.chinamobile.gz.mobileom.splash.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrarix.android.app.base.splash.activity.BaseSplashActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.login.ChangePasswordActivity;
import com.welrarix.apphall.guangxi.mix.message.service.modify.appNoticeVo;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanMasterBranch;
import com.welrarix.bmdp.shanxijiakuan.pojo.LoginRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.mobile.hightrailway.entity.LoginResponse;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.instrument.activity.InstrumentActivity;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;
import com.chinamobile.platform.UserInfo;
import com.lidroid.xutils.DbUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashActivity extends BaseSplashActivity {
    // 单线程池
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * Latest login check task, replaced by a new instance whenever a check starts while
     * isRequesting is false.
     */
    private CheckLoginDataTask checkLoginDataTask;
    /**
     * Given to Utility.reFreshInstalls in go2Next; only message 1 is handled, and it starts
     * WelComeTask on the main thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 欢迎
                    new WelComeTask().execute();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Used as the Context for dialogs, intents and the network check, including inside the inner
     * task and listener classes.
     */
    private Activity mContext = this;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Set true in CheckLoginDataTask.onPreExecute and false in its onPostExecute, both on the main
     * thread, so the retry buttons do not start a second check while one is running.
     */
    private boolean isRequesting = false;
    private DbUtils dbUtils;
    @Override
    protected int setMainView() {
        return R.layout.boco_activity_splash_gzmom;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isNoTitle() {
        return true;
    }

    @Override
    protected boolean isTransParentStatusBar() {
        return true;
    }

    @Override
    protected int setSplashBackground() {
        return R.drawable.boco_bg_gzmom;
    }

    @Override
    protected void go2Next() {
        // The result is kept in mIsGo2Instrument, so the inner check below always sees the same
        // value as this outer one.
        mIsGo2Instrument = isGo2Instrument();

        if (mIsGo2Instrument == true) {
            mIntent = setInstrumentIntent();

            if (mIntent != null) {
                if (mDeliveringData != null) {
                    mIntent.putExtras(mDeliveringData);
                }
                SplashActivity.this.startActivity(mIntent);
                SplashActivity.this.finish();

                // The version code from setLastVerCode is saved only after InstrumentActivity has
                // been started.
                Share.putInt("lastVerCode",setLastVerCode());

                if (mIsGo2Instrument) {
                    SplashActivity.this.overridePendingTransition(R.anim.boco_anim_sliderightinfirst, R.anim.boco_anim_slideleftoutfirst);
                }
            }
        }else{
            // A notice with id -999 is saved under "pushAppNoticeVo" before the normal path
            // continues through reFreshInstalls and mHandler.
            appNoticeVo ano=new appNoticeVo();
            ano.setId(-999L);
            Share.putObject("pushAppNoticeVo",ano);
            Utility.reFreshInstalls(mContext,mHandler);
        }


    }

    @Override
    protected Intent setInstrumentIntent() {
        Intent intent = new Intent(SplashActivity.this, InstrumentActivity.class);
        return intent;
    }

    @Override
    protected Intent setIntent() {

        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        setTitle();
    }

    /**
     * On KitKat only a translucent status bar can be requested. From Lollipop that flag is cleared
     * again, and content is laid out behind the bar with a transparent status bar color.
     */
    private void setTitle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 重新加载
     */
    public void retryLoad() {
        // Shown when a login check fails. Retry runs the check again behind a new progress dialog;
        // the cancel button clears the saved login and opens LoginActivity.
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
                // When a check is already in flight, the dialog only closes and that check's
                // result is awaited instead.
                if (isRequesting == false) {
                    sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍后.....");
                    sweetAlertDialog.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();
                    checkLoginDataTask = new CheckLoginDataTask();
                    checkLoginDataTask.executeOnExecutor(exec);
                }
                sDialog.dismiss();
            }

        });
        exitDialog
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Clearing "isLogin" sends the next splash start to LoginActivity instead
                        // of repeating the automatic login.
                        Share.putBoolean("isLogin", false);
                        Bundle extra = new Bundle();
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(extra);
                        startActivity(intent);
                        finish();
                    }
                });
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog from staying attached to a window that no
        // longer exists after the activity is destroyed.
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismissWithAnimation();
            sweetAlertDialog.dismiss();
        }
        super.onDestroy();
    }


    // 启动页短暂停留后按登录状态跳转
    private class WelComeTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // This dialog stays open through the following CheckLoginDataTask; only that task's
            // onPostExecute or the not-logged-in branch below closes it.
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍后.....");
            sweetAlertDialog.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs on the AsyncTask background thread, so the one-second pause keeps the
                // splash visible without blocking the UI.
                Thread.currentThread().sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Bundle extra = new Bundle();
            // Defaults to false, so a device that never saved the flag goes straight to
            // LoginActivity.
            boolean islogin = Share.getBoolean("isLogin",false);
            if(islogin){
                // 检查登录数据
                if (isRequesting == false) {
                    checkLoginDataTask = new CheckLoginDataTask();
                }
                // Runs on the shared single-thread executor rather than the default AsyncTask
                // executor.
                checkLoginDataTask.executeOnExecutor(exec);

            }else{
                // The dialog is closed only on this branch; on the logged-in branch
                // CheckLoginDataTask closes it.
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(extra);
                startActivity(intent);
                finish();
            }



        }
    }

    /**
     * 用已保存的账号重新登录，缓存返回数据后进入主页
     *
     */
    private class CheckLoginDataTask extends AsyncTask<String, Void, IJiaKuanResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set before doInBackground starts, so the retry buttons see the task as running from
            // this point on.
            isRequesting = true;

        }

        @Override
        protected IJiaKuanResponse doInBackground(String... params) {
            IJiaKuanResponse iJiaKuanResponse;
            // A cancelled task returns null here instead of a response.
            if (isCancelled()) {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                iJiaKuanResponse = null;

            } else {
                // The stored username and password are sent again, with sysType "2" and a
                // verification string that Utility.getRandomStr builds from the same two values.
                LoginRequest loginUser=new LoginRequest();
                loginUser.setOpUserId(Share.getString("username_et"));
                loginUser.setCallerPwd(Share.getString("password_et"));
                String romStr= Utility.getRandomStr(Share.getString("username_et"),Share.getString("password_et"));
                loginUser.setSysType("2");
                loginUser.setVerificationCode(romStr);
                // Created before the call so that each failure branch below has an object to mark
                // with serviceFlag false and a short label.
                iJiaKuanResponse = new IJiaKuanResponse();

                // Without a connection, no service call is made and the label "没有网络" is returned.
                boolean flag = NetworkUtil.isConnectInternet(mContext);
                if(flag) {
                    try {
                        ServiceUtils.initClient();
                        iJiaKuanResponse = ServiceUtils.getBO(IShanXiMenHuService.class).jiaKuanLogin(loginUser);
                    } catch (UndeclaredThrowableException e) {
                        String message = e.getCause().getMessage();
                        if (message.equals("连接超时")) {
                            iJiaKuanResponse.setServiceFlag(false);
                            iJiaKuanResponse.setServiceMessage("连接超时");
                        } else if (message.equals("服务器异常")) {
                            iJiaKuanResponse.setServiceFlag(false);
                            iJiaKuanResponse.setServiceMessage("服务器异常");
                        } else {
                            iJiaKuanResponse.setServiceFlag(false);
                            iJiaKuanResponse.setServiceMessage("网络异常");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        iJiaKuanResponse.setServiceFlag(false);
                        iJiaKuanResponse.setServiceMessage("网络异常");
                    }
                }else{
                    iJiaKuanResponse.setServiceFlag(false);
                    iJiaKuanResponse.setServiceMessage("没有网络");
                }

            }
            return iJiaKuanResponse;
        }

        @Override
        protected void onPostExecute(IJiaKuanResponse result) {
            super.onPostExecute(result);
            // Cleared first, so the retry dialog opened below can start a new check.
            isRequesting = false;

            // The dialog is closed only while the activity is not finishing.
            if (!mContext.isFinishing()) {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
            }


            // A failed response is turned into a toast and the retry dialog.
            if (!result.isServiceFlag()) {
                if (!isFinishing()) {
                    // The three labels from doInBackground are replaced by longer user messages;
                    // any other text, such as "没有网络" or a message from the service, is shown
                    // unchanged.
                    String message = "";
                    if (result.getServiceMessage()
                            .equals("连接超时")) {
                        message = "获取数据超时，请稍后重试！";
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        message = "服务器连接失败，请稍后重试";
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        message = "获取数据过程中发生错误，请稍后重试";
                    } else {
                        message=result.getServiceMessage();
                    }
                    Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
                    toast.show();
                    retryLoad();
                }

            } else {
                // A successful reply still counts only if its session id equals the random string
                // Utility last generated; otherwise the warning dialog below is shown and nothing
                // is cached.
                String sessionId=result.getSessionId();
                String currentRomdomStr=Utility.getCurrentRomdomStr();
                if (!sessionId.equals(currentRomdomStr)){

                    final SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
                    exitDialog.setTitleText("提示");
                    // Back is disabled, so the user must choose retry or return to login.
                    exitDialog.setCancelable(false);
                    exitDialog.setCanceledOnTouchOutside(true);
                    exitDialog.setContentText(mContext.getResources().getString(R.string.hijacking_mes));
                    exitDialog.setCancelText("    返回登录    ");
                    exitDialog.setConfirmText("     重试     ");
                    exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Same guard as in retryLoad: a new check starts only when none is
                            // running.
                            if (isRequesting == false) {
                                sweetAlertDialog = new SweetAlertDialog(mContext, 5).setTitleText("请稍后.....");
                                sweetAlertDialog.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();
                                checkLoginDataTask = new CheckLoginDataTask();
                                checkLoginDataTask.executeOnExecutor(exec);
                            }
                            sDialog.dismiss();
                        }

                    });
                    exitDialog
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    Share.putBoolean("isLogin", false);
                                    Bundle extra = new Bundle();
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtras(extra);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    exitDialog.show();

                }else{
                    // dataMap is expected to hold "list3" with region entries and "list2" with
                    // master-branch entries.
                    HashMap<String,List> maps=(HashMap<String,List>)(result.getDataMap());
                    List<RegionInfo> list3=maps.get("list3");
                    // Only the first region is saved; an empty list saves an empty string under
                    // "regionInfo".
                    if(list3.size()>0) {
                        RegionInfo regionInfo=list3.get(0);
                        Share.putObject("regionInfo",regionInfo);
                    }else{
                        Share.putObject("regionInfo","");
                    }
                    // A null region id is saved as an empty string.
                    Share.putObject("regionId",result.getRegionId()!=null?result.getRegionId():"");

                    List<JiaKuanMasterBranch> list2=maps.get("list2");
                    // Branches are keyed by branch group id, so of two branches with the same
                    // group id only the later one is kept.
                    Map<String,JiaKuanMasterBranch> mapforJiaKuanMasterBranch=new HashMap<>();
                    if(list2.size()>0) {
                        for(JiaKuanMasterBranch jkmb:list2){
                            mapforJiaKuanMasterBranch.put(jkmb.getBranchGroupId(),jkmb);
                        }
                    }
                    Share.putObject("mapforjiakuanmasterbranch",mapforJiaKuanMasterBranch);
                    // The whole response is cached under "allDatas" in addition to the separate
                    // pieces.
                    Share.putObject("allDatas",result);
                    LoginUserInfo loginUserInfo=new LoginUserInfo();
                    List<AppInfo> listsub=new ArrayList<>();
                    UserInfo userInfo=new UserInfo();
                    userInfo.setUserId(result.getOpUserId());
                    userInfo.setUserName(result.getOpUserName());
                    // One AppInfo per branch, in list order and without removing duplicates,
                    // unlike the map above; typeId holds the branch group id.
                    if(list2.size()>0) {
                        for(JiaKuanMasterBranch jkmb:list2){
                            AppInfo info=new AppInfo();
                            info.setAppUserId(jkmb.getBranchUserId());
                            info.setAppName(jkmb.getBranchUserName());
                            info.setTypeId(jkmb.getBranchGroupId());
                            listsub.add(info);
                        }
                    }
                    loginUserInfo.setAppInfolist(listsub);
                    loginUserInfo.setUserId(userInfo.getUserId());
                    StringBuffer groupIdBuilder=new StringBuffer();
                    StringBuffer groupIdBuilderTwo=new StringBuffer();
                    String groupIds="";
                    String groupIdsTwo="";
                    if(listsub!=null){
                        for(int i=0;i<listsub.size();i++) {
                            AppInfo appInfo = listsub.get(i);
                            // Each group id is added twice, quoted in the first list and bare in
                            // the second, each followed by a comma.
                            groupIdBuilder.append("'" + appInfo.getTypeId() + "',");
                            groupIdBuilderTwo.append(appInfo.getTypeId() + ",");
                        }
                    }
                    // 去掉末尾的逗号
                    if(groupIdBuilder!=null&&!"".equals(groupIdBuilder.toString())){
                        groupIds = groupIdBuilder.toString();
                        // Cuts the final comma. For group ids g1 and g2, "'g1','g2'," has length
                        // 10 and substring(0, 9) gives "'g1','g2'"; the bare list "g1,g2," becomes
                        // "g1,g2". With no branches both builders are empty and both strings stay
                        // "".
                        groupIds = groupIds.substring(0, groupIdBuilder.length()-1);
                    }
                    if(groupIdBuilderTwo!=null&&!"".equals(groupIdBuilderTwo.toString())){
                        groupIdsTwo = groupIdBuilderTwo.toString();
                        groupIdsTwo = groupIdsTwo.substring(0, groupIdBuilderTwo.length()-1);
                    }
                    // Saved under "groupIds" (quoted) and "groupIdstwo" (bare).
                    Share.putString("groupIds",groupIds);
                    Share.putString("groupIdstwo",groupIdsTwo);
                    Share.putObject("userInfos",loginUserInfo);
                    // reserved1 from the response is saved as the mobile number, both on its own
                    // and in the LoginResponse object.
                    Share.putString("mobile",result.getReserved1());
                    LoginResponse user=new LoginResponse();
                    user.setMobile(result.getReserved1());
                    user.setRoleType(result.getRoleType());
                    Share.putObject("user",user);
                    // An isUpdatePwd value of 0 forces the password change screen; any other value
                    // opens the main page.
                    if(result.getIsUpdatePwd()==0){//0表示需要修改密码
                        Intent intent = new Intent(mContext,
                                ChangePasswordActivity.class);
                        startActivity(intent);

                    }else{
                        Intent intent = new Intent(mContext,MainPageActivity.class);
                        startActivity(intent);

                    }
                    // Both branches close the splash, so back from the next screen does not return
                    // here.
                    finish();

                }

            }


        }
    }
}
