/*
 * Fills a grid of app tiles from a list of JiaKuanAuthInfo entries and turns taps on them into
 * navigation. Each tile shows a name and a remote icon. The "-999" tile opens the manager screen
 * with the whole list, known module IDs open fixed activities, and every other entry goes through
 * runApp, which opens, updates, installs or downloads the app using the local download and install
 * tables. A long press on a deletable entry asks for confirmation and then runs DelAppTask, which
 * calls the remote delete service, removes the entry from the cached "allDatas" response under
 * listKey and makes the home fragment rebuild. Both background tasks share the isRequesting flag,
 * the sweetAlertDialog field and one static single-thread executor, so their remote calls run one
 * after another.
 */
package com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.welrarix.apphall.guangxi.mix.fragment.HomeFragmentThree;
import com.welrarix.apphall.guangxi.mix.gridforadd.ManagerAppsForAdd;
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
import com.welrarix.bmdp.shanxijiakuan.pojo.AddAppUserRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.start.activity.Start;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.FaultStatisticsActivity1;
import com.chinamobile.gz.mobileom.mainpage.subject.BusinessNewActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.DWViewActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.NetWorkActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.ResourceActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppFourForAddAdapter extends BaseAdapter {

    public static final int APP_PAGE_SIZE = 4;

    /**
     * Set to true in each task's onPreExecute and back to false in its onPostExecute. The delete
     * and download confirm handlers start a new task only while it is false, so a second
     * confirmation during a running request starts nothing.
     */
    private boolean isRequesting = false;

    /**
     * Install record found by the latest runApp lookup. It is a field because the optional-update
     * dialog's cancel handler reads it later, when the user taps, and gets whatever value it holds
     * at that time.
     */
    private InstallInfo installInfo = null;

    /**
     * Listener passed with every displayImage call that loads a tile icon.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private PackageManager pm;

    private DisplayImageOptions options;
    private List<JiaKuanAuthInfo> mList;

    private Activity mContext;

    private String moduleId = "";

    private String moduleName = "";

    /**
     * Static, so every adapter instance queues its tasks on the same single background thread, and
     * tasks run in the order they were submitted.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();

    /**
     * Database handle that runApp queries for InstallInfo and Updatelnfo rows by appId.
     */
    private DbUtils dbUtils;
    /**
     * Download queue. runApp first asks it for an existing download of the tapped appId, and both
     * download paths add new jobs to it.
     */
    private DownloadManager mDownloadManager;
    /**
     * One reference shared by the progress dialog of whichever task is running and by the
     * optional-update prompt in runApp. Each use replaces the previous dialog, and later dismiss
     * calls act on the newest one.
     */
    private SweetAlertDialog sweetAlertDialog;
    private RequestAppIntroTask rait;
    private DelAppTask dat;
    /**
     * Fragment that is told to reload and rebuild its grid after a delete succeeds.
     */
    private HomeFragmentThree homeFragment;
    /**
     * Key of this grid's list inside the cached response's data map. It is handed to the manager
     * screen and used to find the list to remove from after a delete.
     */
    private String listKey;
    /**
     * Keeps the given list itself rather than a copy, so later changes to that list change what
     * getCount and getView return.
     */
    public AppFourForAddAdapter(Activity context, List<JiaKuanAuthInfo> mImages,HomeFragmentThree homeFragment,String listKey) {
        this.mContext = context;
        this.pm = context.getPackageManager();
        this.options = ImagViewUtil.getDispalyImageOptions();
        this.mList = mImages;
        dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
        mDownloadManager = DownloadService.getDownloadManager(mContext);
        this.homeFragment=homeFragment;
        this.listKey=listKey;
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
        return position;
    }

    /**
     * Rows are recycled. A reused row gets its Holder back from the view tag, and every bind
     * resets the text colour, icon background and visibility, because a recycled row may still
     * show the previous entry's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final JiaKuanAuthInfo appInfo = mList.get(position);
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.app_fourforadditem, parent, false);
            holder.appicon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
            holder.appname = (TextView) convertView.findViewById(R.id.tvAppName);
            holder.delImage= (ImageView) convertView.findViewById(R.id.del);
            // The defaults are taken once, right after inflation, so later binds can restore them
            // after a tile has changed them.
            holder.appnameColors = holder.appname.getTextColors();
            holder.appiconBackground = holder.appicon.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.appname.setText(appInfo.getAppName());
        // Restores the default colour, because this view may last have shown a status-2 entry
        // whose name was greyed.
        holder.appname.setTextColor(holder.appnameColors);

        // Icon URL is the server base followed by the relative imgUrl. For the "-999" tile, imgUrl
        // holds a drawable resource ID instead, so this URL is not used there.
        String url = ConfigFile.getBmdpAppsServerUrl();
        url = url + appInfo.getImgUrl();
        // The appId "-999" marks the tile labelled "more" in the click handler below. It is drawn
        // from a local resource and never shows the delete badge.
        if(appInfo.getAppId()!=null&&!"".equals(appInfo.getAppId())&&appInfo.getAppId().equals("-999")){
            holder.appname.setVisibility(View.VISIBLE);
            holder.appicon.setVisibility(View.VISIBLE);
            holder.delImage.setVisibility(View.GONE);
            // Cancels any icon load still queued for this recycled ImageView; otherwise a late
            // remote image could be drawn over the local resource.
            ImageLoader.getInstance().cancelDisplayTask(holder.appicon);
            holder.appicon.setImageDrawable(null);
            // imgUrl must be a numeric resource ID here. If it is not, parseInt throws
            // NumberFormatException and getView fails.
            holder.appicon.setBackgroundResource(Integer.parseInt(appInfo.getImgUrl()));
        }else {
            // Entries with module status 2 get a grey name in the app_tab_line colour, and the
            // click handler ignores taps on them.
            if (appInfo.getModuleStatus() == 2) {
                holder.appname.setTextColor(mContext.getResources().getColor(R.color.app_tab_line));
        }
        // Restores the saved default background, undoing the resource background set when this
        // view last showed the "-999" tile.
        holder.appicon.setBackgroundDrawable(holder.appiconBackground);
        ImageLoader.getInstance().displayImage(url, holder.appicon, options, animateFirstListener);
        holder.appname.setVisibility(View.VISIBLE);
        holder.appicon.setVisibility(View.VISIBLE);
        // isDelete 0 hides the badge and 1 shows it. Any other value leaves the visibility from
        // the previous bind.
        if(appInfo.getIsDelete()==0){
            holder.delImage.setVisibility(View.GONE);
        }else if(appInfo.getIsDelete()==1){
            holder.delImage.setVisibility(View.VISIBLE);
        }

        }
        // Runs after both branches, so the badge ends up hidden whatever isDelete held. Deletion
        // is offered only through the long press below.
        holder.delImage.setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OpLogs opLogs = new OpLogs();
                // Each tap writes an operation log entry carrying the app name before any
                // navigation happens.
                opLogs.writeLogs("", appInfo.getAppName(), appInfo.getAppName(), mContext, "");

                // A status-2 entry other than "-999" does nothing on tap.
                if (!appInfo.getAppId().equals("-999") && appInfo.getModuleStatus() == 2) {
                    return;
                } else {
                    // Sends the whole tile list as a Serializable under "selectedImages", together
                    // with listKey. The cast throws ClassCastException if the list implementation
                    // is not Serializable.
                    if (appInfo.getAppId() != null && !"".equals(appInfo.getAppId()) && appInfo.getAppId().equals("-999")) {    //更多
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectedImages", (Serializable) mList);
                        bundle.putString("list_key",listKey);
                        Intent intent = new Intent(mContext, ManagerAppsForAdd.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("510")) { //布告栏
                            Bundle bundle=new Bundle();
                            Intent intent=new Intent(mContext, SubjectListActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else{
                            // Every fixed-module branch below takes opUserId from the cached
                            // "allDatas" response and passes it as the "userid" extra.
                            IJiaKuanResponse iJiaKuanResponse= (IJiaKuanResponse) Share.getObject("allDatas");
                            Intent intent  = new Intent();
                            Bundle bundle = new Bundle();
                            // Modules 201, 202 and 301 to 306 all open Start and differ only in
                            // the "index" extra: 201 gives "3", 202 "6", 301 "1", 302 "2", 303
                            // "5", 304 "4", 305 "8" and 306 "7".
                            if (appInfo.getModuleId()!=null&&appInfo.getModuleId().equals("201")){
                                intent.setClass(mContext, Start.class);
                                bundle.putString("userid",iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","3");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId()!=null&&appInfo.getModuleId().equals("202")){
                                intent.setClass(mContext,Start.class);
                                bundle.putString("userid",iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","6");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId()!=null&&appInfo.getModuleId().equals("301")) {
                                intent.setClass(mContext, Start.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","1");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId()!=null&&appInfo.getModuleId().equals("302")) {
                                intent.setClass(mContext, Start.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","2");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId()!=null&&appInfo.getModuleId().equals("303")) {
                                intent.setClass(mContext, Start.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","5");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId()!=null&&appInfo.getModuleId().equals("304")) {
                                intent.setClass(mContext, Start.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","4");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId()!=null&&appInfo.getModuleId().equals("305")) {
                                intent.setClass(mContext, Start.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","8");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId()!=null&&appInfo.getModuleId().equals("306")) {
                                intent.setClass(mContext, Start.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","7");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("205")) {  //业务保证
                                intent.setClass(mContext,BusinessNewActivity.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","7");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("206")) {  //网络保证
                                intent.setClass(mContext,NetWorkActivity.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","7");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("207")) {  //资源保障
                                intent.setClass(mContext,ResourceActivity.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","7");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("208")) {  //代维及投诉
                                intent.setClass(mContext,DWViewActivity.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                bundle.putString("index","7");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else if (appInfo.getModuleId() != null && appInfo.getModuleId().equals("209")) {  //告警日报
                                intent.setClass(mContext, FaultStatisticsActivity1.class);
                                bundle.putString("userid", iJiaKuanResponse.getOpUserId());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                        } else {
                            // Any module ID not matched above is treated as an installable app and
                            // handled by runApp.
                            runApp(appInfo);
                        }
                    }
                }
            }
        });

        // Returns true in both paths, consuming the long press even for entries that cannot be
        // deleted, so no click follows it.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(appInfo.getIsDelete()==1){

                    final SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);
                    exitDialog.setTitleText("提示");
                    exitDialog.setCancelable(true);
                    exitDialog.setCanceledOnTouchOutside(false);
                    exitDialog.setContentText("是否删除添加的应用?");
                    exitDialog.setCancelText("     否     ");
                    exitDialog.setConfirmText("     是     ");
                    // Stores the IDs in fields before starting the task, because DelAppTask reads
                    // delAppId both on the worker thread and in onPostExecute. If a request is
                    // already running, the confirmation only closes the dialog.
                    exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            delMouduleId=appInfo.getModuleId();
                            delAppId=appInfo.getAppId();
                            if (!isRequesting) {
                                dat = new DelAppTask();
                                dat.executeOnExecutor(exec);
                            }
                        }
                    });
                    exitDialog.show();

                    return true;
                }
                return true;
            }
        });

        return convertView;
    }

    class Holder {
        ImageView appicon;
        TextView appname;
        ImageView delImage;
        ColorStateList appnameColors;
        Drawable appiconBackground;
    }

    /**
     * Set by the delete confirm handler and read by DelAppTask. A later confirmation overwrites
     * them, so they always describe the most recent delete.
     */
    private String delMouduleId;
    private String delAppId;
    /**
     * Shows a progress dialog that cannot be cancelled, calls deleteAppSoftware on the executor
     * thread, and on the UI thread either reports the error or removes the entry from the cached
     * data and has the fragment rebuild.
     */
    private  class DelAppTask extends AsyncTask<Void,Void,CommMsgResponse>{
        @Override
        protected void onPreExecute() {
            isRequesting = true;
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("数据删除中,请稍后...");
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        @Override
        protected CommMsgResponse doInBackground(Void... voids) {
            CommMsgResponse response;
            // The result is null only when the task was cancelled before its work began.
            if (isCancelled()) {
                response = null;
            } else {
                // Request built from the session's userId and userName stored in Share, with the
                // fixed parentId "200" and sysType "2".
                AddAppUserRequest addAppUserRequest=new AddAppUserRequest();
                addAppUserRequest.setOpUserId(Share.getString("userId"));
                addAppUserRequest.setOpUserName(Share.getString("userName"));
                addAppUserRequest.setPhoneSys("android");
                addAppUserRequest.setSysType("2");
                addAppUserRequest.setAppId(delAppId);
                addAppUserRequest.setParentId("200");
                // Created up front so that every failure path below can set the flag and the
                // message. A successful remote call replaces this object.
                response = new CommMsgResponse();
                boolean result = NetworkUtil
                        .isConnectInternet(mContext);
                if (result) {
                    try {
                        // initClient runs before each lookup, and the service proxy gets 300000 as
                        // its timeout argument.
                        ServiceUtils.initClient();
                        response = ServiceUtils
                                .getBO(IShanXiMenHuService.class,300000)
                                .deleteAppSoftware(addAppUserRequest);
                    } catch (UndeclaredThrowableException e) {
                        // String.valueOf turns a null message into the text "null", so the equals
                        // checks below do not throw on it.
                        String errorMsg = String.valueOf(e.getCause().getMessage());
                        if (errorMsg.equals("连接超时")) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        } else if (errorMsg.equals("服务器异常")) {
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
        protected void onPostExecute(CommMsgResponse e) {
            // Failure path: a non-null response whose flag is false. The toast is shown only while
            // the activity is not finishing.
            if (null != e && !e.isServiceFlag()) {
                isRequesting = false;
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                if (!mContext.isFinishing()) {
                    // The "没有网络" case gets a longer hint telling the user to check the network;
                    // every other message is shown as it came.
                    if (e.getServiceMessage().equals("没有网络")) {
                        Toast.makeText(mContext, "没有网络,请检查网络后,再试!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, e.getServiceMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Any result not flagged as failed, including a null one, reaches this branch and
                // is handled as a successful delete.
                isRequesting = false;
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                Toast.makeText(mContext, "删除成功!",
                        Toast.LENGTH_SHORT).show();

                // Works on the cached list under listKey. It scans every entry and keeps the last
                // one whose appId equals delAppId, so if there are duplicates only that last one
                // is removed.
                IJiaKuanResponse iJiaKuanResponse= (IJiaKuanResponse) Share.getObject("allDatas");
                HashMap<String,List> maps= (HashMap) iJiaKuanResponse.getDataMap();
                List<JiaKuanAuthInfo> jiaKuanAuthInfos=maps.get(listKey);
                JiaKuanAuthInfo delJiaKuanAuthInfo=null;
                for(JiaKuanAuthInfo jiaKuanAuthInfo:jiaKuanAuthInfos){
                    if(delAppId.equals(jiaKuanAuthInfo.getAppId())){
                        delJiaKuanAuthInfo=jiaKuanAuthInfo;
                    }
                }
                jiaKuanAuthInfos.remove(delJiaKuanAuthInfo);
                // Writes the changed response back to Share, so later reads of "allDatas" no
                // longer contain the deleted app.
                Share.putObject("allDatas",iJiaKuanResponse);
                // The fragment rebuilds in this order: clear its image list, reload it from the
                // cache, rebuild its views, then create a new adapter.
                homeFragment.getmImages().clear();
                homeFragment.loadCenterApps();
                homeFragment.initViews();
                homeFragment.createHAdapte();
            }
        }
    }
    /**
     * Fetches the app's details by appId and, if permission checks pass, queues its package
     * download.
     */
    private class RequestAppIntroTask extends AsyncTask<String, Void, CommMsgResponse> {

        @Override
        protected void onPreExecute() {
            isRequesting = true;
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("准备下载中,请稍后...");
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        @Override
        protected CommMsgResponse doInBackground(String... String) {
            CommMsgResponse response;
            if (isCancelled()) {
                response = null;
            } else {
                AppRequest proxyReq = new AppRequest();
                // Only the first argument is used, as the appId.
                proxyReq.setAppId(String[0]);
                proxyReq.setSysType("2");
                response = new CommMsgResponse();
                boolean result = NetworkUtil
                        .isConnectInternet(mContext);
                if (result) {
                    try {
                        ServiceUtils.initClient();
                        response = ServiceUtils
                                .getBO(IAppOperationService.class,300000)
                                .getApp(proxyReq);
                    } catch (UndeclaredThrowableException e) {
                        String errorMsg = e.getCause().getMessage();
                        if (errorMsg.equals("连接超时")) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        } else if (errorMsg.equals("服务器异常")) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("服务器异常");
                        } else {
                            response.setServiceFlag(false);
                            response.setServiceMessage("网络异常");
                        }
                    }catch (Exception e) {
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

        /**
         * On failure, if the activity is still alive, the same dialog starts its dismiss animation
         * and is then handed to showErrorDialog; otherwise it is simply dismissed.
         */
        protected void onPostExecute(CommMsgResponse e) {
            if (null != e && !e.isServiceFlag()) {
                isRequesting = false;
                if (!mContext.isFinishing()) {
                    sweetAlertDialog.dismissWithAnimation();
                    OpUtil.showErrorDialog(sweetAlertDialog, mContext, "应用下载失败!");
                } else {
                    sweetAlertDialog.dismiss();
                }
            } else {

                isRequesting = false;
                sweetAlertDialog.dismissWithAnimation();

                // Only the first AppResponse is used. A null or empty list just closes the
                // progress dialog.
                List<AppResponse> returnList = (ArrayList<AppResponse>) e.getDataList();
                if (returnList != null && returnList.size() > 0) {
                    AppResponse response = returnList.get(0);
                    // The download is queued only if Utility.checkPermission accepts this response
                    // for the current context.
                    if (Utility.checkPermission(response, mContext)) {
                        // The target path is the download directory, then the current time in
                        // milliseconds, then the base file name. For example, with time 12345 and
                        // fileName "pkg\\app.apk", it ends in "12345app.apk", and the timestamp
                        // prefix keeps repeated downloads from sharing a path.
                        String target = FileUtitlies.getDownloadDir() + System.currentTimeMillis() + baseFileName(response.getFileName());

                        try {
                            // The server URL is passed through rewriteUrl and then replaceBlank
                            // before it is queued.
                            String downUrl = Utility.rewriteUrl(mContext, response.getAppDownUrl());
                            downUrl = Utility.replaceBlank(downUrl);
                            // An empty or null download count becomes "0" before parseInt; a
                            // non-numeric value would throw NumberFormatException. A null comments
                            // score is passed as 0.0.
                            mDownloadManager.addNewDownload(downUrl, response.getAppId(), response.getFileName(), target, true,
                                    true, new DownloadRequestCallBack(),
                                    response.getAppName(),
                                    Integer.parseInt((response.getDownloadNum() != null && !"".equals(response.getDownloadNum())) ? response.getDownloadNum() : "0"),
                                    response.getAppIconPng(), response.getAppPackageName(),
                                    response.getAppTypeName(), response.getAppVersionName(),
                                    response.getAppVersionCode(), (response.getCommentsStore() != null) ? response.getCommentsStore().doubleValue() : 0.0,
                                    response.getIdKey(), response.getSysId());
                            Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
                            toast.show();
                        } catch (DbException e1) {
                            e1.printStackTrace();
                            Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        }
    }

    /**
     * Turns backslashes into slashes and keeps the last path element, so "C:\\apps\\x.apk" gives
     * "x.apk". A null name returns null, which string concatenation in the target paths turns into
     * the text "null".
     */
    private static String baseFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        return new File(fileName.replace('\\', '/')).getName();
    }

    /**
     * Handles a tap on a regular app. An existing download record comes first: if it is unfinished
     * the download screen opens, and if it succeeded the saved file is installed. Otherwise the
     * install table decides between launching the app, prompting for an update, or offering to
     * download it.
     */
    public void runApp(final JiaKuanAuthInfo appInfo) {

        DownloadInfo downloadInfosub = mDownloadManager.getDownloadInfo(appInfo.getAppId());
        if (downloadInfosub == null) {
            try {
                // A database error is treated the same as finding no install record, which leads
                // to the download prompt.
                installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appId", "=", appInfo.getAppId()));
            } catch (DbException e1) {
                e1.printStackTrace();
                installInfo = null;
            }
            if (installInfo != null) {
                Updatelnfo updatelnfosub = null;
                try {
                    // A DbException anywhere in this block skips the update check and falls
                    // through to launching the installed app.
                    updatelnfosub = dbUtils.findFirst(Selector.from(Updatelnfo.class).where("appId", "=", appInfo.getAppId()));


                    // An update found by Utility.isUpdate ends in one of the dialogs below, or in
                    // neither, and in every case the method returns without launching the app.
                    if (Utility.isUpdate(installInfo, updatelnfosub)) {  //安装包更新
                        final Updatelnfo updatelnfo = updatelnfosub;
                        String type = updatelnfosub.getUpdateState();
                        // updateState "2" forces the update: choosing no only closes the dialog
                        // and the app does not start, while choosing yes queues the update
                        // package.
                        if (type.equals("2")) { //强制更新
                            if (!mContext.isFinishing()) {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
                                sweetAlertDialog.setTitleText("强制更新");
                                sweetAlertDialog.setContentText("必须更新后才能使用!");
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
                                        // Same target path scheme as the first download:
                                        // directory, current milliseconds, then base file name.
                                        String target = FileUtitlies.getDownloadDir() + System.currentTimeMillis() + baseFileName(updatelnfo.getFileName());
                                        try {
                                            String downUrl = Utility.rewriteUrl(mContext, updatelnfo.getAppDownUrl());
                                            downUrl = Utility.replaceBlank(downUrl);
                                            mDownloadManager.addNewDownload(downUrl, updatelnfo.getAppId(), updatelnfo.getFileName(),
                                                    target, true, true, new DownloadRequestCallBack(), updatelnfo.getAppName(), updatelnfo.getAppDownNum(),
                                                    updatelnfo.getAppIcoPng(), updatelnfo.getAppPackageName(), updatelnfo.getAppTypeName(),
                                                     updatelnfo.getAppVersion(), updatelnfo.getAppVersionCode(),updatelnfo.getCommentsStore(),updatelnfo.getKeySn(),updatelnfo.getGroupId());
                                            Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
                                            toast.show();
                                        } catch (DbException e1) {
                                            e1.printStackTrace();
                                            Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                sweetAlertDialog.show();
                            }
                        } else if (type.equals("1")) { //不强制更新,按钮可选择更新
                            if (!mContext.isFinishing()) {
                                sweetAlertDialog = new SweetAlertDialog(mContext);
                                sweetAlertDialog.setTitleText("提示");
                                sweetAlertDialog.setContentText("是否需要更新?");
                                sweetAlertDialog.setCancelText("      否      ");
                                sweetAlertDialog.setConfirmText("      是      ");
                                sweetAlertDialog.showCancelButton(true);
                                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Dismisses whatever dialog the field holds when the tap
                                        // happens, and reads installInfo at that same moment.
                                        sweetAlertDialog.dismiss();
                                        String packageName = installInfo.getAppPackagename();
                                        String mobile;
                                        if (Share.getString("mobile") != null) {
                                            mobile = Share.getString("mobile");
                                        } else {
                                            mobile = "";
                                        }
                                        LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
                                        AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo,
                                                installInfo.getGroupId());
                                        if (currentAppInfo != null) {
                                            Utility.runApkByKeysn(mContext,
                                                    packageName, currentAppInfo.getAppName(), currentAppInfo.getAppUserId(),
                                                    "", installInfo.getAppId(), installInfo.getAppName(), installInfo.getKeySn(), mobile,installInfo.getAppVersionName());
                                        } else {
                                            Utility.checkPermission(mContext, updatelnfo.getAppTypeName());
                                        }
                                    }
                                });

                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        String target = FileUtitlies.getDownloadDir() + System.currentTimeMillis() + baseFileName(updatelnfo.getFileName());
                                        try {
                                            String downUrl = Utility.rewriteUrl(mContext, updatelnfo.getAppDownUrl());
                                            downUrl = Utility.replaceBlank(downUrl);
                                            mDownloadManager.addNewDownload(downUrl, updatelnfo.getAppId(), updatelnfo.getFileName(),
                                                    target, true, true, new DownloadRequestCallBack(), updatelnfo.getAppName(), updatelnfo.getAppDownNum(),
                                                    updatelnfo.getAppIcoPng(), updatelnfo.getAppPackageName(), updatelnfo.getAppTypeName(),
                                                    updatelnfo.getAppVersion(), updatelnfo.getAppVersionCode(),updatelnfo.getCommentsStore(),updatelnfo.getKeySn(),updatelnfo.getGroupId());
                                            Toast toast = Toast.makeText(mContext, "开始下载,请到下载管理中查看", Toast.LENGTH_LONG);
                                            toast.show();
                                        } catch (DbException e1) {
                                            e1.printStackTrace();
                                            Toast.makeText(mContext, "应用下载失败!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                sweetAlertDialog.show();
                            }

                        }
                        // Also reached for any updateState other than "1" or "2", which then shows
                        // nothing and does not launch.
                        return;
                    }
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
                // Launch path: mobile comes from Share, or is "" if absent. The user's app info is
                // looked up by groupId in the login info; if found, the app starts through
                // runApkByKeysn, and if not, checkPermission is called with the app type name
                // instead.
                String packageName = installInfo.getAppPackagename();
                String mobile;
                if (Share.getString("mobile") != null) {
                    mobile = Share.getString("mobile");
                } else {
                    mobile = "";
                }
                LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
                AppInfo currentAppInfo = Utility.getUserInfo(loginUserInfo, installInfo.getGroupId());
                if (currentAppInfo != null) {
                    Utility.runApkByKeysn(mContext, packageName, currentAppInfo.getAppName(), currentAppInfo.getAppUserId(), "",
                            installInfo.getAppId(), installInfo.getAppName(), installInfo.getKeySn(), mobile,installInfo.getAppVersionName());
                } else {
                    Utility.checkPermission(mContext, installInfo.getAppTypeName());
                }
            } else {

                // No download record and no install record: asks whether to download and install.
                // Choosing yes starts RequestAppIntroTask unless another request is still running.
                if (!mContext.isFinishing()) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
                    sweetAlertDialog.setTitleText("提示");
                    sweetAlertDialog.setContentText("是否需要下载安装应用?");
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
                            if (!isRequesting) {
                                rait = new RequestAppIntroTask();
                                rait.executeOnExecutor(exec, appInfo.getAppId());
                            }
                        }
                    });
                    sweetAlertDialog.show();
                }

            }
        } else {
            // Any state other than SUCCESS opens the download manager screen; a finished download
            // installs the saved file directly.
            HttpHandler.State state = downloadInfosub.getState();
            if (state != HttpHandler.State.SUCCESS) {
                Intent intent = new Intent(mContext, AppDownManagerFragmentActivity.class);
                mContext.startActivity(intent);
            } else {
                String filePath = downloadInfosub.getFileSavePath();
                Utility.installApk(mContext, filePath);
            }
        }
    }
}
