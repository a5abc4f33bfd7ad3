/*
 * Shows a paged list of apps fetched from a remote app service, loading the first page on
 * pull-to-refresh and appending later pages on load-more. Both loads run as AsyncTasks on one
 * static single-thread executor, so requests from every instance of this fragment run one at a
 * time. The isRequesting flag stops a second request from starting while one is in flight. The
 * tasks fill the shared recAppList in place and then notify the adapter. Tapping a row opens
 * AppDetail with the row's fields as extras. Failures appear as a full-screen error view with a
 * retry button, a toast, or a dialog.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDetail;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter.RecommendAppListAdapter;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.PageAppRequest;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SubscribeRankFragment extends Fragment {

    /**
     * The list both tasks drive; its refresh and load-more callbacks are what start the tasks.
     */
    private PullAndLoadMoreListView plv;
    private LayoutInflater mInflater;
    private Intent intent;
    private Bundle extras;
    /**
     * Set in onAttach, which runs before onCreateView, where initViews and the adapter constructor
     * already use it.
     */
    private Activity activityContext;
    private DownloadManager mDownloadManager;

    // 排行的部分
    private boolean isRequesting = false;
    /**
     * Only the most recently started task of each kind is kept, so cancel and onDestroy can stop
     * only that one.
     */
    private RequestRankingAppListTask rankingTask;
    private RequestNextRankingAppListTask nextRankingTask;
    /**
     * Sent as the page size by both tasks; together with totalRecord it decides whether more pages
     * remain.
     */
    private int pageSize = 7;
    private RecommendAppListAdapter recAppListAdapter;
    /**
     * The same list instance is handed to the adapter, so the tasks must clear and add to it
     * rather than assign a new list, or the adapter would keep showing the old one.
     */
    private List<PageAppResponse> recAppList = new ArrayList<PageAppResponse>();
    /**
     * Total count reported by the server. Load-more stays on while recAppList.size() <
     * totalRecord: with 7 of 20 loaded it stays on, and with 21 of 20 loaded it turns off.
     */
    private long totalRecord;
    /**
     * Last page loaded successfully. Refresh resets it to 1, and load-more asks for this value +
     * 1, raising it only when that page comes back non-empty. After a refresh it is 1, so
     * load-more asks for page 2 and it becomes 2. An empty or failed reply leaves it at 1, so the
     * next try asks for page 2 again.
     */
    private int recAppPageIndex;
    /**
     * Static, so it is shared by every instance of the fragment; tasks queue behind each other in
     * submission order.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();

    /**
     * Passed as it stands to OpUtil.showErrorDialog when a load-more request fails.
     */
    private SweetAlertDialog sweetAlertDialog;

    /**
     * Returns null until onCreateView has built the adapter.
     */
    public RecommendAppListAdapter getRecAppListAdapter() {
        return recAppListAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.appcenter_listmain, container, false);
        mInflater = inflater;
        // Takes the download manager from the application context and hands it to the adapter.
        mDownloadManager = DownloadService.getDownloadManager(getActivity().getApplicationContext());
        // Must run before the listeners below are set, because it assigns plv.
        initViews(layout);
        plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the refresh while another request is running, so at most one task writes
                // to recAppList at a time.
                if (!isRequesting) { // 判断是否有请求进行
                    rankingTask = new RequestRankingAppListTask();
                    rankingTask.executeOnExecutor(exec);
                }
            }
        });

        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item from the adapter the list view exposes for this position, rather
                // than indexing recAppList directly.
                PageAppResponse recApp = (PageAppResponse) parent.getAdapter().getItem(position);
                extras = new Bundle();
                extras.putString("AppId", recApp.getAppId());
                extras.putString("PackageName", recApp.getAppPackageName());
                extras.putString("AppName", recApp.getAppName());
                // The size is sent already formatted by Utility.formatAppSize, as a string rather
                // than the raw value.
                extras.putString("AppSize", Utility.formatAppSize(recApp.getAppAttchSize()));
                extras.putString("AppVersion", recApp.getAppVersion());
                extras.putString("AppVersionCode", recApp.getAppVersionCode());
                extras.putString("FileName", recApp.getFileName());
                extras.putInt("AppDownNum", recApp.getAppDownNum());
                extras.putDouble("CommentsStore", recApp.getCommentsStore());
                extras.putString("AppIcoPng", recApp.getAppIcoPng());
                extras.putString("TypeName", recApp.getAppTypeName());
                extras.putString("AppDownUrl", recApp.getAppDownUrl());
                extras.putString("groupId", recApp.getSysId());
                extras.putString("keySn", recApp.getIdKey());
                intent = new Intent(activityContext, AppDetail.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        plv.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Same guard as refresh; if a request is in flight, this load-more is dropped, not
                // queued.
                if (!isRequesting) { // 判断是否有请求进行
                    nextRankingTask = new RequestNextRankingAppListTask();
                    nextRankingTask.executeOnExecutor(exec);
                }
            }
        });

        // Built on recAppList, so the in-place changes made by the tasks show up after
        // notifyDataSetChanged.
        recAppListAdapter = new RecommendAppListAdapter(activityContext, mDownloadManager, mInflater, recAppList);
        plv.setAdapter(recAppListAdapter);
        plv.setAutoLoadMore(false);
        // Load-more stays off until a first page reports fewer items than totalRecord.
        plv.setCanLoadMore(false);
        // Resets isRequesting as well as cancelling old tasks, so the guarded refresh below is not
        // blocked by a flag left set by an earlier view of this fragment.
        cancel();
        // Starts the first load as the view is created; the error screen's retry button makes the
        // same call.
        plv.pull2RefreshManually();
        return layout;
    }

    private ProgressActivity progressActivity;
    private View.OnClickListener errorClickListener;

    /**
     * 初始化组件
     *
     * @param v
     */
    @SuppressWarnings("deprecation")
    private void initViews(View v) {
        plv = (PullAndLoadMoreListView) v.findViewById(R.id.appcenter_listmain);
        progressActivity = (ProgressActivity) v.findViewById(com.welrarix.util.R.id.progress);
        plv.setVisibility(View.VISIBLE);
        // The list starts visible and the error view hidden; the tasks swap the two when a load
        // fails.
        progressActivity.setVisibility(View.GONE);
        errorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plv.pull2RefreshManually();
            }
        };
        // emptyDrawable is used only when no connection was detected; errorDrawable covers server
        // errors and empty results.
        emptyDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_network);
        errorDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_server);
    }

    private Drawable emptyDrawable;
    private Drawable errorDrawable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityContext = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so a request
        // that is already running does not update views after destruction.
        if (rankingTask != null && rankingTask.getStatus() != AsyncTask.Status.FINISHED)
            rankingTask.cancel(true);
        if (nextRankingTask != null && nextRankingTask.getStatus() != AsyncTask.Status.FINISHED) {
            nextRankingTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Unlike onDestroy, also clears isRequesting. A cancelled task never reaches onPostExecute,
     * where the flag is normally cleared, so without this reset refresh and load-more would stay
     * blocked.
     */
    public void cancel() {
        if (rankingTask != null && rankingTask.getStatus() != AsyncTask.Status.FINISHED) {
            rankingTask.cancel(true);
        }
        if (nextRankingTask != null && nextRankingTask.getStatus() != AsyncTask.Status.FINISHED) {
            nextRankingTask.cancel(true);
        }
        isRequesting = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Safe to call before onCreateView; it does nothing while the adapter is null.
     */
    public void refreshAdapter() {
        if (recAppListAdapter != null) {
            recAppListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 异步任务获取排行应用列表
     */
    private class RequestRankingAppListTask extends AsyncTask<Void, Void, CommMsgResponse> {
        @Override
        protected void onPreExecute() {
            // Set on the UI thread before the background work starts, so a second gesture is
            // refused right away.
            isRequesting = true;
            // A refresh always restarts paging from page 1.
            recAppPageIndex = 1;
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        @Override
        protected CommMsgResponse doInBackground(Void... params) {
            CommMsgResponse msgResponse;
            // If the task was cancelled before it ran, it returns null without building or sending
            // a request.
            if (this.isCancelled()) {
                msgResponse = null;
            } else {
                PageAppRequest paqe = new PageAppRequest();
                paqe.setOpUserId(Share.getString("userId"));
                paqe.setOpUserName(Share.getString("userName"));
                paqe.setPageSize(pageSize);
                paqe.setPhoneSys("android");
                paqe.setCurrentPageIndex(recAppPageIndex);
                // searchType and sysType match the load-more task's, so both tasks page through
                // the same listing.
                paqe.setSearchType(2);
                paqe.setSysType("2");
                msgResponse = new CommMsgResponse();
                // Checks connectivity first. With no connection the service is not called, and the
                // failure message set below is the exact text onPostExecute compares to pick the
                // network-error screen.
                boolean flag = NetworkUtil.isConnectInternet(activityContext);
                if (flag) {
                    try {
                        ServiceUtils.initClient();
                        // This first-page call passes 300000 as an extra argument to getBO; the
                        // load-more task uses the one-argument form.
                        msgResponse = ServiceUtils.getBO(
                                IAppOperationService.class, 300000)
                                .getPageApp(paqe);
                    } catch (UndeclaredThrowableException e) {
                        // Service errors reach here wrapped in UndeclaredThrowableException, so
                        // the cause's message is checked. Two known messages are passed through as
                        // they are, and any other message becomes the generic network-error text.
                        String mess = e.getCause().getMessage();
                        if ("连接超时".equals(mess)) {
                            msgResponse.setServiceFlag(false);
                            msgResponse.setServiceMessage("连接超时");
                        } else if ("服务器异常".equals(mess)) {
                            msgResponse.setServiceFlag(false);
                            msgResponse.setServiceMessage("服务器异常");
                        } else {
                            msgResponse.setServiceFlag(false);
                            msgResponse.setServiceMessage("网络异常");
                        }
                    } catch (Exception exc) {
                        // Any other exception is reported with the same generic network-error
                        // message.
                        exc.printStackTrace();
                        msgResponse.setServiceFlag(false);
                        msgResponse.setServiceMessage("网络异常");
                    }
                } else {
                    msgResponse.setServiceFlag(false);
                    msgResponse.setServiceMessage("没有网络");
                }
            }
            return msgResponse;
        }

        @Override
        protected void onPostExecute(final CommMsgResponse result) {
            if (result == null || result.isServiceFlag()) { // 请求成功
                List<PageAppResponse> returnList = (ArrayList<PageAppResponse>) result.getDataList();
                // A non-empty first page replaces the whole list. An empty page shows the
                // full-screen error view with a retry button instead.
                if (returnList != null && returnList.size() > 0) {
                    totalRecord = result.getTotalRecord();// 总记录
                    recAppList.clear();
                    recAppList.addAll(returnList);
                    // Example with pageSize 7: 7 items and totalRecord 15 turns on load-more and
                    // auto-load; 7 items and totalRecord 7 turns load-more off.
                    if (recAppList.size() < totalRecord) {
                        plv.setCanLoadMore(true);
                        plv.setAutoLoadMore(true);
                    } else {
                        plv.setCanLoadMore(false);
                    }
                    recAppListAdapter.notifyDataSetChanged();
                    plv.onRefreshComplete();
                } else {
                    plv.onLoadMoreComplete();
                    plv.onRefreshComplete();
                    isRequesting = false;
                    // Views are only swapped while the activity is not finishing.
                    if (!activityContext.isFinishing()) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(errorDrawable, "提示", "暂时没有数据", "刷新试试", errorClickListener);
                    }
                }
                isRequesting = false;
            } else { // 请求失败
                plv.onRefreshComplete();
                // After a failed refresh, load-more stays off until a refresh succeeds.
                plv.setCanLoadMore(false);
                isRequesting = false;
                if (!activityContext.isFinishing()) {
                    // Compares against the message set when no connection was detected. That case
                    // gets the network drawable and its own text; any other failure shows
                    // errorDrawable with the server's message.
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
            }
        }

    }

    /**
     * 异步任务加载下一页排行应用列表
     */
    private class RequestNextRankingAppListTask extends AsyncTask<Void, Void, CommMsgResponse> {
        @Override
        protected void onPreExecute() {
            // Unlike refresh, this leaves recAppPageIndex alone; the request uses the next index
            // and the counter moves only on success.
            isRequesting = true;
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        @Override
        protected CommMsgResponse doInBackground(Void... params) {
            CommMsgResponse msgResponse;
            if (this.isCancelled()) {
                msgResponse = null;
            } else {
                PageAppRequest paqe = new PageAppRequest();
                paqe.setOpUserId(Share.getString("userId"));
                paqe.setOpUserName(Share.getString("userName"));
                paqe.setPhoneSys("android");
                paqe.setPageSize(pageSize);
                paqe.setCurrentPageIndex(recAppPageIndex + 1);
                paqe.setSearchType(2);
                paqe.setSysType("2");
                msgResponse = new CommMsgResponse();
                boolean flag = NetworkUtil.isConnectInternet(activityContext);
                if (flag) {
                    try {
                        ServiceUtils.initClient();
                        msgResponse = ServiceUtils.getBO(IAppOperationService.class)
                                .getPageApp(paqe);
                    } catch (UndeclaredThrowableException e) {
                        String mess = e.getCause().getMessage();
                        if ("连接超时".equals(mess)) {
                            msgResponse.setServiceFlag(false);
                            msgResponse.setServiceMessage("连接超时");
                        } else if ("服务器异常".equals(mess)) {
                            msgResponse.setServiceFlag(false);
                            msgResponse.setServiceMessage("服务器异常");
                        } else {
                            msgResponse.setServiceFlag(false);
                            msgResponse.setServiceMessage("网络异常");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        msgResponse.setServiceFlag(false);
                        msgResponse.setServiceMessage("网络异常");
                    }
                } else {
                    msgResponse.setServiceFlag(false);
                    msgResponse.setServiceMessage("没有网络");
                }
            }
            return msgResponse;
        }

        @Override
        protected void onPostExecute(final CommMsgResponse result) {
            if (result == null || result.isServiceFlag()) { // 请求成功
                // totalRecord is updated from the reply even when the page comes back empty.
                totalRecord = result.getTotalRecord();// 总记录
                List<PageAppResponse> returnList = (ArrayList<PageAppResponse>) result.getDataList();
                if (returnList != null && returnList.size() > 0) {
                    // Appends to the rows already shown instead of replacing them.
                    recAppList.addAll(returnList);
                    if (recAppList.size() < totalRecord) {
                        plv.setCanLoadMore(true);
                        plv.setAutoLoadMore(true);
                    } else {
                        plv.setCanLoadMore(false);
                    }
                    recAppListAdapter.notifyDataSetChanged();
                    // Raised only after a non-empty page has been appended, so a failed or empty
                    // reply retries the same page next time.
                    recAppPageIndex += 1;
                    plv.onLoadMoreComplete();
                    isRequesting = false;
                } else {
                    plv.onLoadMoreComplete();
                    isRequesting = false;
                    // A toast rather than the error screen, because the rows already loaded stay
                    // on screen.
                    if (!activityContext.isFinishing())
                        Toast.makeText(activityContext, "暂时没有数据", Toast.LENGTH_SHORT).show();
                }
            } else { // 请求失败
                plv.onLoadMoreComplete();
                isRequesting = false;
                if (!activityContext.isFinishing()) {
                    // A failed load-more shows a dialog over the list and keeps the rows already
                    // loaded, unlike a failed refresh, which replaces the list with the error
                    // view.
                    OpUtil.showErrorDialog(sweetAlertDialog, activityContext, result);
                }
            }
        }

    }

}
