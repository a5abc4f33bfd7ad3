/*
 * Screen that lists server-published apps which are installed on the device but have no local
 * install record. onCreate wires the pull-to-refresh listener and triggers the first refresh,
 * which runs RequestMountAppListTask on a shared single-thread executor. The task builds a
 * one-page request, calls the remote app service, and turns a missing network, a timeout or a
 * server error into a failed CommMsgResponse. onPostExecute either shows a ProgressActivity error
 * panel or filters the result against installed packages and the InstallInfo table before
 * refreshing the adapter. The isRequesting flag is set in onPreExecute and cleared in
 * onPostExecute, so a second pull does not start a request while one is in flight.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.manager.adapter.APPMountListAdapter;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.PageAppRequest;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MountManager extends BaseActivity {
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Static, so every instance of this screen shares one background thread and their requests run
     * one after another.
     */
    static private ExecutorService exec = Executors.newSingleThreadExecutor();
    private PullAndLoadMoreListView plv;

    private List<PageAppResponse> recAppList;//可挂载应用对象

    private APPMountListAdapter recAppListAdapter;//挂载应用适配器


    private RequestMountAppListTask rmalt;//挂载应用网络请求异步任务

    /**
     * Checked in onRefresh, so repeated pulls during a request are ignored.
     */
    private boolean isRequesting = false;//是否正在网络请求中

    private int recAppPageIndex;//应用当前加载分页数

    private Activity mContext = this;//上下文
    /**
     * Combined with a page index fixed at 1 and load-more turned off, a single request fetches at
     * most 1000 apps.
     */
    private int pageSize = 1000;//分页默认大小

    private DbUtils dbUtils;

    private ProgressActivity progressActivity;

    private Drawable emptyDrawable;
    private Drawable errorDrawable;

    /**
     * Attached to every error panel; it requests a manual pull-to-refresh, which goes through the
     * same isRequesting check.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            plv.pull2RefreshManually();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_uninstall_list_main);
        // Shared by the adapter and by the install-record lookups in onPostExecute.
        dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);
        LayoutInflater inflater = getLayoutInflater();
        plv = (PullAndLoadMoreListView) findViewById(R.id.appcenter_listmain);
        TextView title = (TextView) findViewById(R.id.appcenter_ab_title);
        //异常提示样式ID
        progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);
        // Starts with the list visible and the error panel hidden; each failure path swaps them.
        plv.setVisibility(View.VISIBLE);
        progressActivity.setVisibility(View.GONE);
        //无网络显示样式
        emptyDrawable = ContextCompat.getDrawable(this, R.drawable.error_network);
        errorDrawable = ContextCompat.getDrawable(this, R.drawable.error_server);
        title.setText(getString(R.string.app_mount_title));
        Button cancel = (Button) findViewById(R.id.appcenter_cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
            }
        });
        recAppList = new ArrayList<PageAppResponse>();


        recAppListAdapter = new APPMountListAdapter(mContext, inflater,
                recAppList, dbUtils, plv);

        plv.setAdapter(recAppListAdapter);
        plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRequesting) {
                    rmalt = new RequestMountAppListTask();
                    // Runs on the shared serial executor, not on the default AsyncTask pool.
                    rmalt.executeOnExecutor(exec);
                }
            }
        });
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        plv.setAutoLoadMore(false);
        plv.setCanLoadMore(false);
        // Triggers the first load as soon as the screen opens.
        plv.pull2RefreshManually();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // cancel(true) can interrupt the background call, and a cancelled AsyncTask skips
        // onPostExecute, so no views are touched after the screen is gone.
        if (rmalt != null && rmalt.getStatus() != AsyncTask.Status.FINISHED) {
            rmalt.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * 后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back cancels a request that is still running before the default back handling closes
            // the screen.
            if (rmalt != null && rmalt.getStatus() != AsyncTask.Status.FINISHED) {
                rmalt.cancel(true);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 恢复
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * 挂载应用网络请求异步任务
     */
    private class RequestMountAppListTask extends AsyncTask<Void, Void, CommMsgResponse> {

        @Override
        protected void onPreExecute() {
            isRequesting = true;
            // Every refresh reloads page 1 and hides a panel left over from an earlier failure.
            recAppPageIndex = 1;
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);

        }

        @Override
        protected CommMsgResponse doInBackground(Void... params) {
            // Exits early if the task was cancelled before it started; onPostExecute does not run
            // for a cancelled task.
            if (isCancelled()) {
                return null;
            }

            PageAppRequest para = new PageAppRequest();
            para.setOpUserId(Share.getString("userId"));
            para.setOpUserName(Share.getString("userName"));
            para.setPageSize(pageSize);
            para.setPhoneSys("android");
            para.setCurrentPageIndex(recAppPageIndex);
            para.setSearchType(5);
            para.setSysType("2");
            // A blank response that the error branches fill in; a successful call replaces it with
            // the server's response.
            CommMsgResponse sms = new CommMsgResponse();
            // With no connection the server is never called, and the exact message "没有网络" is what
            // onPostExecute matches to pick the no-network panel.
            boolean serverFlag = NetworkUtil.isConnectInternet(mContext);
            if (serverFlag) {
                try {
                    ServiceUtils.initClient();
                    IAppOperationService rweb = ServiceUtils
                            .getBO(IAppOperationService.class, 60000);
                    sms = rweb.getPageApp(para);
                } catch (UndeclaredThrowableException e) {
                    String errorCause = e.getCause().getMessage();
                    if ("连接超时".equals(errorCause)) {
                        sms.setServiceFlag(false);
                        sms.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(errorCause)) {
                        sms.setServiceFlag(false);
                        sms.setServiceMessage("服务器异常");
                    } else {
                        sms.setServiceFlag(false);
                        sms.setServiceMessage("网络异常");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    sms.setServiceFlag(false);
                    sms.setServiceMessage("网络异常");
                }
            } else {
                sms.setServiceFlag(false);
                sms.setServiceMessage("没有网络");
            }
            return sms;
        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // Failure path: the refresh spinner stops and the flag is cleared, and a finishing
            // activity gets no panel.
            if (result != null && result.isServiceFlag() == false) {
                plv.onRefreshComplete();
                plv.setCanLoadMore(false);
                isRequesting = false;
                if (!mContext.isFinishing()) {
                    if (result.getServiceMessage().equals("没有网络")) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(emptyDrawable, "无法连接", "请检查网络后,刷新试试", "刷新试试", errorClickListener);
                    } else {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(errorDrawable, "提示", result.getServiceMessage(), "刷新试试", errorClickListener);
                    }
                }
            } else {
                // The server's list is cast to ArrayList; a null list falls through to the
                // empty-data panel below.
                List<PageAppResponse> returnList = (ArrayList<PageAppResponse>) result.getDataList();


                // 仅保留已安装且本地安装记录中没有的应用
                List<PageAppResponse> counverreturnList = new ArrayList<>();
                if (returnList != null && returnList.size() > 0) {

                    List<String> allInstalledAppsStrs = Utility.getAllInstalledApps(mContext);
                    // For each installed package, every returned app is scanned, and an app is
                    // kept when its package matches and no InstallInfo row has it. For example,
                    // installed [a, b] and returned [b, c], with no row for b, gives [b]; c is
                    // dropped because it is not installed. The result follows installed-app order,
                    // and each match costs one database query.
                    for (String ars : allInstalledAppsStrs) {
                        for (PageAppResponse par : returnList) {
                            String parPackageName = par.getAppPackageName();
                            if (ars.equals(parPackageName)) {
                                InstallInfo installInfo = null;
                                try {
                                    installInfo = dbUtils.findFirst(Selector.from(InstallInfo.class).where("appPackagename", "=", parPackageName));
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                if (installInfo == null) {
                                    counverreturnList.add(par);
                                }
                            }
                        }
                    }

                    // The list is refilled in place because the adapter holds this same list
                    // object.
                    recAppList.clear();
                    recAppList.addAll(counverreturnList);
                    plv.onRefreshComplete();
                    recAppListAdapter.notifyDataSetChanged();

                    // If every app was filtered out, the same empty-data panel is shown as for an
                    // empty server reply.
                    if (recAppList.size() <= 0) {
                        if (!mContext.isFinishing()) {
                            progressActivity.setVisibility(View.VISIBLE);
                            plv.setVisibility(View.GONE);
                            progressActivity.showError(errorDrawable, "提示", "暂时没有数据", "刷新试试", errorClickListener);
                        }
                    }
                } else {
                    // The server returned no apps at all.
                    plv.onRefreshComplete();
                    isRequesting = false;
                    if (!mContext.isFinishing()) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(errorDrawable, "提示", "暂时没有数据", "刷新试试", errorClickListener);
                    }
                }
                // Clears the flag for the success path, so the next pull can start a new request.
                isRequesting = false;
            }
        }

    }
}
