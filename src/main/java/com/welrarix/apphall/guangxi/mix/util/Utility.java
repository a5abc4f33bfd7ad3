/*
 * Static helpers for an app-hall client: launching, installing, uninstalling and listing installed
 * apps, checking the signed-in user's stored group ids against an app, formatting sizes, and
 * reversible string encoding. The isPassforGroup overloads read the comma-separated "groupIds"
 * value from Share, and the checkPermission overloads wrap that test with a warning dialog. Launch
 * helpers build a UserInfo, store it in Share, encrypt it with the caller's key and pass it as
 * intent extras, writing an OpLogs entry before starting the activity. getRandomStr and
 * getCurrentRomdomStr share one static field. reFreshInstalls prunes the local install table on a
 * worker thread and reports back through a Handler.
 */
package com.welrarix.apphall.guangxi.mix.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.bmdp.common.util.SecurityUtil;
import com.welrarix.bmdp.domain.app.AppResponse;
import com.welrarix.bmdp.domain.app.PageAppByAppNameResponse;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.domain.app.PageAppTypeResponse;
import com.welrarix.bmdp.login4A.service.po.AppInfo;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.util.bdageview.Badge;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.platform.UserInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description:APP功能的具体实现
 */

public class Utility {
    /**
     * Last string built by getRandomStr, read back by getCurrentRomdomStr; it is process-wide
     * static state, so it holds whichever call ran last and stays empty until the first call.
     */
    private static String currentRomdomStr = "";

    public static void changeBadge(Badge badge) {
        // Applies one fixed badge style: no shadow, anchored to the top and end edges of its
        // target view.
        badge.setBadgeTextSize(13, true).setBadgeTextSize(6, true)
                .setShowShadow(false).setBadgeGravity(Gravity.TOP | Gravity.END);
    }

    /**
     * 将Drawable转换为Bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Keeps an alpha channel (ARGB_8888) unless the drawable reports itself opaque, in which
        // case the smaller RGB_565 format is enough. The drawable must have a positive intrinsic
        // width and height, since createBitmap rejects sizes of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into whatever bounds it
        // had before and may leave the bitmap blank or cropped.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 在下载链接后拼接用户与设备参数
     *
     * @param context
     * @param appDownUrl
     * @return
     */
    public static String rewriteUrl(Context context, String appDownUrl) {
        String phoneType = Build.MODEL;
        String phoneSoftware = Build.VERSION.RELEASE;
        String phoneSys = "android";
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Activity.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        // The stored user id is appended directly after appDownUrl with no separator, so the
        // caller's URL must already end with the parameter name and "=". The device id comes from
        // TelephonyManager, which needs the phone-state permission on the device.
        return appDownUrl + Share.getString("userId") + "&phoneType="
                + phoneType + "&phoneSoftware=" + phoneSoftware
                + "&phoneSystem=" + phoneSys + "&imei=" + imei;
    }

    /**
     * Returns the telephony device id; same permission requirement as rewriteUrl.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Activity.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        return imei;
    }

    /**
     * 去除换行符合空格
     *
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The "\\s*" branch already covers tabs, carriage returns and newlines, so every
            // whitespace run is removed; for example "a b\nc" becomes "abc". A null input yields
            // an empty string rather than null.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 格式化大小
     *
     * @param size
     * @return
     */
    public static String formatAppSize(long size) {
        DecimalFormat d = new DecimalFormat("0.00");
        String appSize;
        // Units step by 1024 and use two decimals above bytes: 1023 gives "1023B", 1536 gives
        // "1.50K", 1048576 gives "1.00M". Negative sizes fall into the bytes branch.
        if (size < 1024) {
            appSize = size + "B";
        } else if (size < 1024 * 1024) {
            appSize = d.format(size / 1024.0) + "K";
        } else {
            appSize = d.format(size / 1024.0 / 1024.0) + "M";
        }
        return appSize;
    }

    /**
     * 安装apk的通用方法
     *
     * @param context  上下文
     * @param filePath 文件地址
     */
    public static void installApk(Context context, String filePath) {
        // A null or empty path returns silently; only a non-empty path that does not exist on disk
        // shows the toast.
        if (TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (file.exists()) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        context, "com.chinamobile.gz.mobileom.guizhou.fileprovider", new File(filePath));
                intent.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getString(R.string.install_fail_file_not_exist), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 根据包名来运行app
     *
     * @param mContext
     * @param packageName
     * @param userName
     * @param userId
     * @param password
     * @param appId
     * @param appName
     * @param keySn
     * @param mobile
     */
    public static void runApkByKeysn(Context mContext, String packageName, String userName, String userId, String password,
                                     String appId, String appName, String keySn, String mobile, String appVersionName) {
        PackageManager packageManager = mContext.getPackageManager();
        // Null when the package is not installed or has no launcher activity; that case is handled
        // by the fallback branch at the end.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName); // 筛选出相应包名的intent

        // Null or empty credentials are normalized to "" so the UserInfo, its JSON and each
        // encryptKey call always receive a non-null value.
        if (userId == null || "".equals(userId)) {
            userId = "";
        }
        if (userName == null || "".equals(userName)) {
            userName = "";
        }

        if (password == null || "".equals(password)) {
            password = "";
        }
        if (mobile == null || "".equals(mobile)) {
            mobile = "";
        }
        String resultJson;
        // The return value is discarded; only regionId below is used.
        Share.getString("userId");
        String regionid = Share.getString("regionId");

        UserInfo lui = new UserInfo();
        lui.setUserId(userId);
        lui.setUserName(userName);
        lui.setMobileNum(mobile);
        lui.setPassWord(password);
        lui.setMainCount(regionid);
        // The UserInfo is persisted in Share before launch, so it stays stored even if the launch
        // later fails.
        Share.putObject("userInfo", lui);
        resultJson = JSON.toJSONString(lui);
        String loginInfoMes = "";
        // Encrypted with the caller-supplied keySn; the launched app receives the encrypted JSON
        // plus separately encrypted name, password and mobile extras.
        if (resultJson != null && !"".equals(resultJson))
            loginInfoMes = SecurityUtil.encryptKey(resultJson, keySn);

        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", loginInfoMes);
        bundle.putString("security_login_name", SecurityUtil.encryptKey(userId, keySn));
        bundle.putString("security_login_passwd", SecurityUtil.encryptKey(password, keySn));
        bundle.putString("mobile", SecurityUtil.encryptKey(mobile, keySn));
        if (intent != null) {
            try {
                intent.putExtras(bundle);
                intent.setAction(Intent.ACTION_MAIN);
                // 记录打开app的日志
                OpLogs opLogs = new OpLogs();
                // The open-app log entry is written before startActivity, so a launch that throws
                // still leaves a log record, followed by the failure toast.
                opLogs.writeLogs(appId, appName, "", mContext, appVersionName);
                mContext.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(mContext, mContext.getString(R.string.download_run_fail), Toast.LENGTH_LONG).show();
            }

        } else {

            try {
                Intent intentNew = new Intent();
                intentNew.setPackage(packageName);
                intentNew.setAction(Intent.ACTION_MAIN);
                try {
                    // The ComponentName constructor rejects a null class name by throwing, which
                    // this catch swallows, so the intent stays addressed by package name and
                    // ACTION_MAIN alone.
                    intentNew.setComponent(new ComponentName(packageName, null));
                } catch (Exception e) {

                }
                intentNew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentNew.putExtras(bundle);
                OpLogs opLogs = new OpLogs();
                opLogs.writeLogs(appId, appName, "", mContext, appVersionName);
                // Started through the application context, which is why NEW_TASK is added to this
                // intent.
                mContext.getApplicationContext().startActivity(intentNew);

            } catch (Exception e) {
                Toast.makeText(mContext, mContext.getString(R.string.download_run_fail), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * 根据包名来运行app
     *
     * @param mContext
     * @param packageName
     * @param userName
     * @param userId
     * @param password
     * @param appId
     * @param appName
     * @param keySn
     * @param mobile
     * @param moduleId
     */
    public static void runApkByKeysn(Context mContext, String packageName, String userName, String userId, String password,
                                     String appId, String appName, String keySn, String mobile, String moduleId, String moduleName, String appVersionName) {
        // Same flow as the shorter overload, with two additions: region details and module id/name
        // are copied into the UserInfo reserved fields, and module ids "213" and "212" open fixed
        // activities instead of the target package.
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName); // 筛选出相应包名的intent

        if (userId == null || "".equals(userId)) {
            userId = "";
        }
        if (userName == null || "".equals(userName)) {
            userName = "";
        }

        if (password == null || "".equals(password)) {
            password = "";
        }
        if (mobile == null || "".equals(mobile)) {
            mobile = "";
        }
        String resultJson;
        Share.getString("userId");
        RegionInfo rInfo = null;
        // Share.getObject evidently yields "" when nothing is stored, so the cast is attempted
        // only for a non-empty stored value; rInfo stays null otherwise and the region reserved
        // fields are left unset.
        if (!"".equals(Share.getObject("regionInfo"))) {
            rInfo = (RegionInfo) Share.getObject("regionInfo");
        }
        String regionid = Share.getString("regionId");

        UserInfo lui = new UserInfo();
        lui.setUserId(userId);
        lui.setUserName(userName);
        lui.setMobileNum(mobile);
        lui.setPassWord(password);
        lui.setMainCount(regionid);
        if (rInfo != null) {
            lui.setReserved1(rInfo.getRegionId());
            lui.setReserved2(rInfo.getRegionName());
            lui.setReserved3(String.valueOf(rInfo.getDimRegion()));
        }
        // moduleId and moduleName are stored even when null, unlike the credentials, which were
        // normalized above.
        lui.setReserved4(moduleId);
        lui.setReserved5(moduleName);
        Share.putObject("userInfo", lui);
        resultJson = JSON.toJSONString(lui);
        String loginInfoMes = "";
        if (resultJson != null && !"".equals(resultJson))
            loginInfoMes = SecurityUtil.encryptKey(resultJson, keySn);

        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", loginInfoMes);
        bundle.putString("security_login_name", SecurityUtil.encryptKey(userId, keySn));
        bundle.putString("security_login_passwd", SecurityUtil.encryptKey(password, keySn));
        bundle.putString("mobile", SecurityUtil.encryptKey(mobile, keySn));
        try {
            // Both special module ids start a fixed activity in another package without the bundle
            // and without an OpLogs entry, then return before the normal launch path; any other
            // moduleId, or an empty one, continues below.
            if (null != moduleId && !"".equals(moduleId)) {
                if (moduleId.equals("213")) {

                    ComponentName componentName = new ComponentName("com.welrarix.bwno",
                            "com.welrarix.mobile.bwno.tt.activity.TeleTestingFragmentActivity");
                    Intent intentNew = new Intent();
                    intentNew.setComponent(componentName);
                    // CLEAR_TOP with RESET_TASK_IF_NEEDED brings an existing task of that app to
                    // the front with the requested activity on top, rather than stacking another
                    // copy.
                    intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    mContext.getApplicationContext().startActivity(intentNew);
                    return;
                } else if (moduleId.equals("212")) {

                    ComponentName componentName = new ComponentName("com.welrarix.bwno",
                            "com.welrarix.mobile.bwno.activity.map.lbs.LBSMapActivity");
                    Intent intentNew = new Intent();
                    intentNew.setComponent(componentName);
                    intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    mContext.getApplicationContext().startActivity(intentNew);
                    return;
                }
            }
            // One try block covers every branch here, so any launch failure, including a missing
            // special activity, ends in the same toast.
            if (intent != null) {

                intent.putExtras(bundle);
                intent.setAction(Intent.ACTION_MAIN);
                // 记录打开app的日志
                OpLogs opLogs = new OpLogs();
                opLogs.writeLogs(appId, appName, "", mContext, appVersionName);
                mContext.startActivity(intent);

            } else {

                Intent intentNew = new Intent();
                intentNew.setPackage(packageName);
                intentNew.setAction(Intent.ACTION_MAIN);
                try {
                    intentNew.setComponent(new ComponentName(packageName, null));
                } catch (Exception e) {

                }
                intentNew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentNew.putExtras(bundle);
                OpLogs opLogs = new OpLogs();
                opLogs.writeLogs(appId, appName, "", mContext, appVersionName);
                mContext.getApplicationContext().startActivity(intentNew);

            }
        } catch (Exception e) {
            Toast.makeText(mContext, mContext.getString(R.string.download_run_fail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取第三方安装应用
     *
     * @param context
     * @return
     */
    public static List<String> getAllInstalledApps(Context context) {
        // Flag 0 asks for basic package data only; the loop keeps the package names of apps
        // without FLAG_SYSTEM. Updated system apps still carry that flag and are excluded as well.
        List<PackageInfo> pack = context.getPackageManager()
                .getInstalledPackages(0);

        List<String> paks = new ArrayList<>();

        PackageInfo p;
        for (int i = 0; i < pack.size(); i++) {
            p = pack.get(i);
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                paks.add(p.packageName);
            }
        }
        return paks;
    }

    /**
     * 获取第三方安装应用通过包名
     *
     * @param context
     * @return
     */
    public static PackageInfo getInstalledAppsforPackageName(
            Context context, String packagename) {
        // Scans the whole list without breaking and keeps the last match; because package names
        // are unique, the result is the single non-system match or null when the package is absent
        // or is a system app.
        List<PackageInfo> pack = context.getPackageManager()
                .getInstalledPackages(0);
        PackageInfo apps = null;
        PackageInfo p;
        for (int i = 0; i < pack.size(); i++) {
            p = pack.get(i);
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && p.packageName.equals(packagename)) {
                apps = p;
            }
        }
        return apps;
    }

    public static void uninstallApk(Context context, String pkgName) {
        // ACTION_DELETE with a "package:" URI opens the system uninstall confirmation; the
        // uninstall itself happens only if the user confirms.
        Uri packageURI = Uri.parse("package:" + pkgName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(uninstallIntent);
    }

    /**
     * 获取本地软件版本号
     *
     * @param ctx
     * @return
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        PackageManager pm = ctx.getPackageManager();
        try {
            // Reads this app's own package, so NameNotFoundException is not expected in practice;
            // if it occurs the method returns 0.
            versionCode = pm.getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取本地软件版本号名称
     *
     * @param ctx
     * @return
     */
    public static String getVersionName(Context ctx) {
        String versionName = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            // Falls back to "" when the package lookup fails.
            versionName = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 检查该公版应用的下一个界面是否有某分组的所有权限
     *
     * @param recAppData PageAppResponse
     * @return
     */
    public static boolean isPassforGroup(PageAppResponse recAppData) {
        boolean isPass = false;
        // Expected format is comma-separated tokens, each wrapped in one character on either side;
        // for example the token "[12]" is reduced to "12" before comparison. Every token must be
        // at least two characters long, because substring(1, length - 1) throws on an empty token.
        String groupIds = Share.getString("groupIds");
        String[] groups = null;
        if (groupIds != null) {
            groups = groupIds.split(",");
        }
        // An empty stored value returns false without splitting; the loop does not stop at the
        // first match but only reports whether any token matched. A null sysId never matches,
        // since equals on null returns false.
        if (!"".equals(groupIds) && groups != null) {
            for (String arg : groups) {
                String groupId = arg.substring(1, arg.length() - 1);
                if (groupId.equals(recAppData.getSysId())) {
                    isPass = true;
                }
            }
        }
        return isPass;
    }

    /**
     * Same group test as above, applied to an AppResponse's sysId.
     */
    public static boolean isPassforGroup(AppResponse recAppData) {
        boolean isPass = false;
        String groupIds = Share.getString("groupIds");
        String[] groups = null;
        if (groupIds != null) {
            groups = groupIds.split(",");
        }
        if (!"".equals(groupIds) && groups != null) {
            for (String arg : groups) {
                String groupId = arg.substring(1, arg.length() - 1);
                if (groupId.equals(recAppData.getSysId())) {
                    isPass = true;
                }
            }
        }
        return isPass;
    }

    /**
     * 检查该公版应用的下一个界面是否有某分组的所有权限
     *
     * @param recAppData
     * @return
     */
    public static boolean isPassforGroup(Updatelnfo recAppData) {
        // Same group test, but compares against the record's groupId rather than a sysId.
        boolean isPass = false;
        String groupIds = Share.getString("groupIds");
        String[] groups = null;
        if (groupIds != null) {
            groups = groupIds.split(",");
        }
        if (!"".equals(groupIds) && groups != null) {
            for (String arg : groups) {
                String groupId = arg.substring(1, arg.length() - 1);
                if (groupId.equals(recAppData.getGroupId())) {
                    isPass = true;
                }
            }
        }
        return isPass;
    }

    /**
     * Same group test for a PageAppTypeResponse's sysId.
     */
    public static boolean isPassforGroup(PageAppTypeResponse recAppData) {
        boolean isPass = false;
        String groupIds = Share.getString("groupIds");
        String[] groups = null;
        if (groupIds != null) {
            groups = groupIds.split(",");
        }
        if (!"".equals(groupIds) && groups != null) {
            for (String arg : groups) {
                String groupId = arg.substring(1, arg.length() - 1);
                if (groupId.equals(recAppData.getSysId())) {
                    isPass = true;
                }
            }
        }
        return isPass;
    }

    /**
     * Same group test for a PageAppByAppNameResponse's sysId.
     */
    public static boolean isPassforGroup(PageAppByAppNameResponse recAppData) {
        boolean isPass = false;
        String groupIds = Share.getString("groupIds");
        String[] groups = null;
        if (groupIds != null) {
            groups = groupIds.split(",");
        }
        if (!"".equals(groupIds) && groups != null) {
            for (String arg : groups) {
                String groupId = arg.substring(1, arg.length() - 1);
                if (groupId.equals(recAppData.getSysId())) {
                    isPass = true;
                }
            }
        }
        return isPass;
    }

    /**
     * 检查该公版应用的下一个界面是否有某分组的所有权限
     */
    public static boolean isPassforGroup(String groupIdStr) {
        // Same group test against a raw group id string; a null argument always yields false.
        boolean isPass = false;
        String groupIds = Share.getString("groupIds");
        String[] groups = null;
        if (groupIds != null) {
            groups = groupIds.split(",");
        }
        if (!"".equals(groupIds) && groups != null) {
            for (String arg : groups) {
                String groupId = arg.substring(1, arg.length() - 1);
                if (groupId.equals(groupIdStr)) {
                    isPass = true;
                }
            }
        }
        return isPass;
    }

    /**
     * 取得加密用到的随机数，将userName、passWord以及时间，一个随机数
     *
     * @param userName
     * @param passWord
     * @return String
     */
    public static String getRandomStr(String userName, String passWord) {
        // Result has the form userName_passWord_time_random, for example "u_p_1700000000000_4821".
        // The random part comes from SecureRandom and lies in 0 to 99999. The same string is also
        // kept in currentRomdomStr for getCurrentRomdomStr.
        StringBuffer randomStr = new StringBuffer();
        long currentTime = System.currentTimeMillis();
        Random random = new SecureRandom();
        int randint = (int) Math.floor(random.nextDouble() * 100000);

        randomStr.append(userName);
        randomStr.append("_");
        randomStr.append(passWord);
        randomStr.append("_");
        randomStr.append(currentTime);
        randomStr.append("_");
        randomStr.append(randint);
        currentRomdomStr = randomStr.toString();
        return randomStr.toString();
    }

    /**
     * Shows the missing-permission dialog unconditionally; unlike the other overloads it performs
     * no group check and returns nothing.
     */
    public static void checkPermission(Activity mContext, String appTypeName) {
        SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
        exitDialog.setTitleText("提示");
        exitDialog.setCancelable(true);
        exitDialog.showCancelButton(false);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.setContentText("无" + appTypeName + "权限,请在" + appTypeName + "中增加权限后再使用！");
        exitDialog.setConfirmText("     确定     ");
        exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // dismissWithAnimation plays the exit animation; the following dismiss closes the
                // dialog directly as well.
                sDialog.dismissWithAnimation();
                sDialog.dismiss();
            }
        });
        exitDialog.show();
    }


    /**
     * 检查该公版应用的下一个界面是否有某分组的所有权限
     *
     * @param recAppData PageAppResponse
     * @return
     */
    public static boolean checkPermission(PageAppResponse recAppData, Activity mContext) {
        // Returns false and shows a dialog when the user's stored groups do not include the app's
        // sysId, true otherwise. The dialog is non-blocking, so the method returns before the user
        // responds.
        boolean ischeck;

        if (!isPassforGroup(recAppData)) {
            SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
            exitDialog.setTitleText("提示");
            exitDialog.setCancelable(true);
            exitDialog.showCancelButton(false);
            exitDialog.setCanceledOnTouchOutside(true);
            // The message names the app type twice: missing permission for it, and a prompt to add
            // the permission there.
            exitDialog.setContentText("无" + recAppData.getAppTypeName() + "权限,请在" + recAppData.getAppTypeName() + "中增加权限后再使用！");
            exitDialog.setConfirmText("     确定     ");
            exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    sDialog.dismiss();
                }
            });
            exitDialog.show();
            ischeck = false;
        } else {
            ischeck = true;
        }
        return ischeck;
    }

    /**
     * 检查该公版应用的下一个界面是否有某分组的所有权限
     *
     * @param recAppData AppResponse
     * @return
     */
    public static boolean checkPermission(AppResponse recAppData, Activity mContext) {
        // Same behaviour as the PageAppResponse overload, for an AppResponse.
        boolean ischeck;

        if (!isPassforGroup(recAppData)) {
            SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
            exitDialog.setTitleText("提示");
            exitDialog.setCancelable(true);
            exitDialog.showCancelButton(false);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentText("无" + recAppData.getAppTypeName() + "权限,请在" + recAppData.getAppTypeName() + "中增加权限后再使用！");
            exitDialog.setConfirmText("     确定     ");
            exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    sDialog.dismiss();
                }
            });
            exitDialog.show();
            ischeck = false;
        } else {
            ischeck = true;
        }
        return ischeck;
    }

    /**
     * 检查该公版应用的下一个界面是否有某分组的所有权限
     *
     * @param recAppData Updatelnfo
     * @return
     */
    public static boolean checkPermission(Updatelnfo recAppData, Activity mContext) {
        // Same behaviour, but the group test uses the Updatelnfo's groupId.
        boolean ischeck;

        if (!isPassforGroup(recAppData)) {
            SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
            exitDialog.setTitleText("提示");
            exitDialog.setCancelable(true);
            exitDialog.showCancelButton(false);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentText("无" + recAppData.getAppTypeName() + "权限,请在" + recAppData.getAppTypeName() + "中增加权限后再使用！");
            exitDialog.setConfirmText("     确定     ");
            exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    sDialog.dismiss();
                }
            });
            exitDialog.show();
            ischeck = false;
        } else {
            ischeck = true;
        }
        return ischeck;
    }

    /**
     * Same check as the PageAppResponse overload, but the dialog shows the caller's own text
     * instead of the built message.
     */
    public static boolean checkPermission(PageAppResponse recAppData, Activity mContext, String contentText) {
        boolean ischeck;

        if (!isPassforGroup(recAppData)) {
            SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
            exitDialog.setTitleText("提示");
            exitDialog.setCancelable(true);
            exitDialog.showCancelButton(false);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentText(contentText);
            exitDialog.setConfirmText("     确定     ");
            exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    sDialog.dismiss();
                }
            });
            exitDialog.show();
            ischeck = false;
        } else {
            ischeck = true;
        }
        return ischeck;
    }

    /**
     * 检查该公版应用的下一个界面是否有某分组的所有权限
     *
     * @param recAppData PageAppByAppNameResponse
     * @return
     */
    public static boolean checkPermission(PageAppByAppNameResponse recAppData, Activity mContext) {
        // Same behaviour for a PageAppByAppNameResponse.
        boolean ischeck;

        if (!isPassforGroup(recAppData)) {
            SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
            exitDialog.setTitleText("提示");
            exitDialog.setCancelable(true);
            exitDialog.showCancelButton(false);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentText("无" + recAppData.getAppTypeName() + "权限,请在" + recAppData.getAppTypeName() + "中增加权限后再使用！");
            exitDialog.setConfirmText("     确定     ");
            exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    sDialog.dismiss();
                }
            });
            exitDialog.show();
            ischeck = false;
        } else {
            ischeck = true;
        }
        return ischeck;
    }

    /**
     * 检查该公版应用的下一个界面是否有某分组的所有权限
     *
     * @param recAppData PageAppTypeResponse
     * @return
     */
    public static boolean checkPermission(PageAppTypeResponse recAppData, Activity mContext) {
        // Same behaviour for a PageAppTypeResponse.
        boolean ischeck;

        if (!isPassforGroup(recAppData)) {
            SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
            exitDialog.setTitleText("提示");
            exitDialog.setCancelable(true);
            exitDialog.showCancelButton(false);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentText("无" + recAppData.getAppTypeName() + "权限,请在" + recAppData.getAppTypeName() + "中增加权限后再使用！");
            exitDialog.setConfirmText("     确定     ");
            exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    sDialog.dismiss();
                }
            });
            exitDialog.show();
            ischeck = false;
        } else {
            ischeck = true;
        }
        return ischeck;
    }

    /**
     * 检查该公版应用的下一个界面是否有某分组的所有权限
     */
    public static boolean checkPermission(String groupId, Activity mContext, String appTypeName) {
        // Checks a raw group id and uses the given type name in the message; a null groupId always
        // shows the dialog.
        boolean ischeck;
        if (!isPassforGroup(groupId)) {
            SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
            exitDialog.setTitleText("提示");
            exitDialog.setCancelable(true);
            exitDialog.showCancelButton(false);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentText("无" + appTypeName + "权限,请在" + appTypeName + "中增加权限后再使用！");
            exitDialog.setConfirmText("     确定     ");
            exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    sDialog.dismiss();
                }
            });
            exitDialog.show();
            ischeck = false;
        } else {
            ischeck = true;
        }
        return ischeck;
    }

    /**
     * 得到登录用户对该分组的所有权限信息
     *
     * @return userList
     */
    public static AppInfo getUserInfo(LoginUserInfo loginUserInfo, String group) {
        List<AppInfo> userInfoList;
        AppInfo appInfo;
        AppInfo currentAppInfo = null;
        // Returns the first AppInfo whose typeId equals group, or null when the user info, its
        // list or group is null or empty, or when nothing matches.
        if (loginUserInfo != null) {
            userInfoList = loginUserInfo.getAppInfolist();
            if (group != null && !"".equals(group)) {
                if (userInfoList != null) {
                    for (int i = 0; i < userInfoList.size(); i++) {
                        appInfo = userInfoList.get(i);
                        if (!"".equals(appInfo.getTypeId()) && group.equals(appInfo.getTypeId())) {
                            currentAppInfo = appInfo;
                            break;
                        }
                    }
                }
            }
        }
        return currentAppInfo;
    }


    /**
     * 判断应用是否要升级
     *
     * @param install
     * @param info
     * @return
     */
    public static boolean isUpdate(InstallInfo install,
                                   Updatelnfo info) {
        boolean isupdate = false;
        // Missing local or server data means no upgrade.
        if (install == null || info == null)
            return isupdate;// 如果安装对象为空或网络返回没有记录。默认就是不升级的。
        // Both version codes must be decimal integer strings; Integer.parseInt throws
        // NumberFormatException otherwise, or on null, and nothing here catches it. Example:
        // installed "3" against offered "5" returns true, while equal codes return false.
        int installCode = Integer.parseInt(install.getAppVersionCode());
        int appVersionCode = Integer.parseInt(info.getAppVersionCode());
        if (installCode < appVersionCode) {
            isupdate = true;
        }
        return isupdate;
    }


    /**
     * 清理数据库中已不在系统中安装的app记录，完成后通知handler
     *
     * @param context
     * @param mHandler
     */
    public static void reFreshInstalls(Activity context, Handler mHandler) {
        // The DbUtils handle is created on the calling thread and then used only inside the worker
        // thread below.
        final DbUtils mDbUtils = DownLoadUtil.createDbUtilsForCall(context, 0);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                List<String> mInstallApp = Utility
                        .getAllInstalledApps(context);
                List<InstallInfo> existInstall = new ArrayList<InstallInfo>();
                // 查询安装表所有数据
                try {
                    // Loads every install record except those with the excluded groupId value,
                    // which are neither checked nor deleted.
                    List<InstallInfo> allInstalls = mDbUtils.findAll(Selector.from(InstallInfo.class).where("groupId", "!=", "-999999"));

                    if (null != allInstalls && allInstalls.size() > 0) {
                        /* 筛选app数据库中与系统安装app交集数据 */
                        for (int i = 0; i < allInstalls.size(); i++) {
                            InstallInfo info = allInstalls.get(i);
                            for (String ars : mInstallApp) {
                                if (info.getAppPackagename().equals(ars)) {
                                    existInstall.add(info);
                                    break;
                                }
                            }
                        }
                        /* 删除app数据库中不在系统安装app中的数据 */
                        allInstalls.removeAll(existInstall);
                        // existInstall holds the same instances taken from allInstalls, so after
                        // removeAll only records of apps no longer installed remain to be deleted.
                        mDbUtils.deleteAll(allInstalls);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Message what = 1 is sent even when the database work failed, so the handler
                // cannot tell success from failure; the handler runs it on its own looper thread.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        thread.start();
    }

    /**
     * 获取最近一次生成的随机串
     *
     * @return
     */
    public static String getCurrentRomdomStr() {
        // Returns "" until getRandomStr has run once in this process.
        return currentRomdomStr;
    }

    /**
     * 解密
     *
     * @param p 加密字符
     * @return 解密字符
     */
    public static String decrypt(String p) {
        try {
            String s = new String();
            // Reverses encrypt: each "%"-separated number minus 27 becomes one char, so "92%"
            // yields "A". A null or non-numeric input is caught and yields null.
            StringTokenizer st = new StringTokenizer(p, "%");
            while (st.hasMoreElements()) {
                int asc = Integer.parseInt((String) st.nextElement()) - 27;
                s += (char) asc;
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 加密
     *
     * @param p 待加密字符
     * @return 已加密字符
     */
    public static String encrypt(String p) {
        try {
            // Each byte of the ISO-8859-1 form is shifted by 27 and written as a decimal number
            // followed by "%", so "A" (65) becomes "92%". A null input throws inside the try and
            // yields null.
            byte[] b = p.getBytes("ISO-8859-1");
            String s = new String();
            for (int i = 0; i < b.length; i++) {
                int asc = b[i];
                b[i] = (byte) (asc + 27);
                s += (asc + 27) + "%";
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
