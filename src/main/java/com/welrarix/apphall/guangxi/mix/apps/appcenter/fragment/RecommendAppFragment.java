/*
 * A fragment that shows a paged list of recommended apps and opens a detail screen for the tapped
 * entry. Two AsyncTasks on one shared single-thread executor fetch pages from
 * IAppOperationService. The refresh task replaces the list with page 1, and the next-page task
 * appends page recAppPageIndex + 1. Both tasks read and write isRequesting, recAppPageIndex,
 * totalRecord and recAppList on the fields of this fragment. A download-data observer is
 * registered in onCreate and removed in onDestroy, and it refreshes the adapter whenever download
 * data changes.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKWatcher;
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

public class RecommendAppFragment extends Fragment {

    /**
     * Number of the last page merged into recAppList. The refresh task sets it to 1, and the
     * next-page task increments it only after a non-empty page arrives, so a failed or empty next
     * page will request the same page number again.
     */
    private int recAppPageIndex;
    /**
     * Server-reported record count. After each merge it is compared with recAppList.size() to
     * decide whether load-more stays enabled.
     */
    private long totalRecord;
    /**
     * Created in onCreateView and passed to the adapter. The refresh task clears and refills it,
     * the next-page task appends to it, and both then call notifyDataSetChanged.
     */
    private List<PageAppResponse> recAppList;
    private PullAndLoadMoreListView plv;
    private RecommendAppListAdapter recAppListAdapter;
    /**
     * Kept so that onDestroy and cancel() can cancel a task that has not finished.
     */
    private RequestRecommendAppTask rrat;
    private RequestRecommendNextAppTask rratnext;
    /**
     * Set in onPreExecute and cleared in every onPostExecute branch and in cancel; the refresh and load-more
     * listeners start no new task while it is true.
     */
    private boolean isRequesting = false;

    private Activity activityContext;
    private Bundle extras;
    private Intent intent;

    private LayoutInflater mInflater;
    private DownloadManager mDownloadManager;

    /**
     * Static, so all instances of this fragment share one worker thread and their tasks run one at
     * a time in submission order.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();

    private SweetAlertDialog sweetAlertDialog;
    private ProgressActivity progressActivity;
    private Drawable emptyDrawable;
    private Drawable errorDrawable;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment. A message with what == 1 refreshes the adapter if the view has
     * already created it.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (recAppListAdapter != null) {
                        recAppListAdapter.notifyDataSetChanged();
                    }
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };


    private int mContent = 1;
    /**
     * Example: with 7 per page and totalRecord 20, the list grows 7, 14, 20, and load-more turns
     * off after the third page.
     */
    private int pageSize = 7; //加载数

    public static RecommendAppFragment newInstance(int content) {
        RecommendAppFragment fragment = new RecommendAppFragment();
        fragment.mContent = content;
        return fragment;
    }

    public RecommendAppListAdapter getRecAppListAdapter() {
        return this.recAppListAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching deleteObserver is in onDestroy. The watcher checks the adapter for null
        // because notifications can arrive before onCreateView has created it.
        APKDataChanger.getInstance().addObserver(apkwatcher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.appcenter_listmain, container,
                false);
        mInflater = inflater;
        // Obtained through the application context rather than the activity.
        mDownloadManager = DownloadService
                .getDownloadManager(this.getActivity().getApplicationContext());

        plv = (PullAndLoadMoreListView) layout
                .findViewById(R.id.appcenter_listmain);

        progressActivity = (ProgressActivity) layout.findViewById(com.welrarix.util.R.id.progress);
        // The list starts visible and the error panel hidden. Each task's onPreExecute restores
        // this state, and a failed refresh reverses it.
        plv.setVisibility(View.VISIBLE);
        progressActivity.setVisibility(View.GONE);
        // activityContext is assigned in onAttach, which runs before onCreateView in the fragment
        // lifecycle, so it is set by this point.
        emptyDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_network);
        errorDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_server);
        // A fresh list and adapter are built every time the view is created, so earlier data is
        // not carried into a recreated view.
        recAppList = new ArrayList<PageAppResponse>();
        recAppListAdapter = new RecommendAppListAdapter(activityContext, mDownloadManager, inflater, recAppList);
        plv.setAdapter(recAppListAdapter);

        plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The guard stops a refresh from starting while any request is in flight. Without
                // it, a refresh and a load-more could both be queued and then overwrite recAppList
                // and recAppPageIndex out of order.
                if (!isRequesting) {
                    rrat = new RequestRecommendAppTask();
                    rrat.executeOnExecutor(exec);
                }
            }
        });
        // 设置item的单击事件
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The item is read from the parent's adapter, not from recAppList, so the lookup
                // follows whatever adapter the list view reports for this position.
                PageAppResponse recApp = (PageAppResponse) parent
                        .getAdapter().getItem(position);
                extras = new Bundle();
                extras.putString("AppId", recApp.getAppId());
                extras.putString("PackageName", recApp.getAppPackageName());// APP包名
                extras.putString("AppName", recApp.getAppName());
                // The raw attachment size is passed through Utility.formatAppSize, so the detail
                // screen receives a formatted string rather than the number.
                extras.putString("AppSize", Utility.formatAppSize(recApp.getAppAttchSize()));// APP大小
                extras.putString("AppVersion", recApp.getAppVersion());// APP版本
                extras.putString("AppVersionCode", recApp.getAppVersionCode());// APP版本
                extras.putString("FileName", recApp.getFileName());
                extras.putInt("AppDownNum", recApp.getAppDownNum());// APP下载次数
                extras.putDouble("CommentsStore", recApp.getCommentsStore());// APP评分
                extras.putString("AppIcoPng", recApp.getAppIcoPng());
                extras.putString("TypeName", recApp.getAppTypeName());//APP类型
                extras.putString("AppDownUrl", recApp.getAppDownUrl());// APP下载链接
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
                if (!isRequesting) {
                    rratnext = new RequestRecommendNextAppTask();
                    rratnext.executeOnExecutor(exec);
                }
            }
        });
        // Load-more starts disabled and is only switched on by a successful page whose size is
        // below totalRecord.
        plv.setAutoLoadMore(false);
        plv.setCanLoadMore(false);

        // Starts the first load through the list's manual pull-to-refresh path, which is the path
        // the refresh listener above handles.
        plv.pull2RefreshManually();

        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for use by both tasks, the adapter and the error panel.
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
        // Removing the observer here pairs with its registration in onCreate.
        APKDataChanger.getInstance().deleteObserver(apkwatcher);
        if (rrat != null) {
            if (!rrat.getStatus().equals(RequestRecommendAppTask.Status.FINISHED)) {
                rrat.cancel(true);
            }
        }

        if (rratnext != null) {
            if (!rratnext.getStatus().equals(
                    RequestRecommendNextAppTask.Status.FINISHED)) {
                rratnext.cancel(true);
            }
        }
        super.onDestroy();
    }

    /**
     * Cancels any unfinished task, and also clears isRequesting, unlike onDestroy. Without the
     * reset, the listeners would refuse new requests after a task has been cancelled.
     */
    public void cancel() {
        if (rrat != null) {
            if (!rrat.getStatus().equals(RequestRecommendAppTask.Status.FINISHED)) {
                rrat.cancel(true);
            }
        }

        if (rratnext != null) {
            if (!rratnext.getStatus().equals(
                    RequestRecommendNextAppTask.Status.FINISHED)) {
                rratnext.cancel(true);
            }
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
     * 加载推荐应用列表数据的方法
     */
    private class RequestRecommendAppTask extends
            AsyncTask<Void, Void, CommMsgResponse> {
        @Override
        protected void onPreExecute() {
            // 在执行后台任务之前进行初始化/或显示进度条
            isRequesting = true;
            // A refresh always restarts paging from page 1, whatever was loaded before.
            recAppPageIndex = 1;
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        protected CommMsgResponse doInBackground(Void... params) {
            CommMsgResponse result = null;
            // Returns early if the task was cancelled before the background work began.
            if (this.isCancelled()) {
                return null;
            }
            // 后台任务
            // 用户信息
            PageAppRequest request = new PageAppRequest();
            request.setOpUserId(Share.getString("userId"));
            request.setOpUserName(Share.getString("userName"));
            request.setPageSize(pageSize);
            request.setPhoneSys("android");
            request.setCurrentPageIndex(recAppPageIndex);
            request.setSearchType(4);
            request.setSysType("2");
            // 发送请求
            result = new CommMsgResponse();
            boolean network = NetworkUtil
                    .isConnectInternet(activityContext);
            if (network) {
                try {
                    ServiceUtils.initClient();
                    result = ServiceUtils.getBO(
                            IAppOperationService.class,
                            300000).getPageApp(request);
                } catch (UndeclaredThrowableException e) {
                    // The service proxy wraps checked failures, so the cause's message is mapped
                    // onto one of three user-facing messages. Comparing with the literal first
                    // means a null message falls through to the generic network error.
                    String errMessage = e.getCause().getMessage();
                    if ("连接超时".equals(errMessage)) {
                        result.setServiceFlag(false);
                        result.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(errMessage)) {
                        result.setServiceFlag(false);
                        result.setServiceMessage("服务器异常");
                    } else {
                        result.setServiceFlag(false);
                        result.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    // This catch must follow the UndeclaredThrowableException catch, because that
                    // exception is a RuntimeException and would otherwise be unreachable.
                    e.printStackTrace();
                    result.setServiceFlag(false);
                    result.setServiceMessage("网络异常");
                }
            } else {
                // When there is no connection, no request is sent. The "没有网络" message chosen here
                // selects the network-error panel in onPostExecute.
                result.setServiceFlag(false);
                result.setServiceMessage("没有网络");
            }
            return result;
        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // 在执行完后台任务后 更新UI,显示结果
            // 显示当前页数据
            if (result == null || result.isServiceFlag() == true) {
                // A null result reaches this branch and is handled the same way as a successful
                // response with no data.
                List<PageAppResponse> returnList = result == null ? null : (ArrayList<PageAppResponse>) result
                        .getDataList();
                if (returnList != null && returnList.size() > 0) {
                    // Example: 7 items returned with totalRecord 20 gives 7 < 20, so both
                    // load-more and auto load-more are turned on.
                    totalRecord = result.getTotalRecord();
                    recAppList.clear();
                    recAppList.addAll(returnList);
                    if (recAppList.size() < totalRecord) {
                        plv.setCanLoadMore(true);
                        plv.setAutoLoadMore(true);
                    } else {
                        plv.setCanLoadMore(false);
                    }
                    recAppListAdapter.notifyDataSetChanged();
                    plv.onRefreshComplete();
                } else {
                    // An empty first page ends both list animations and swaps the list for an
                    // error panel with a retry button.
                    plv.onLoadMoreComplete();
                    plv.onRefreshComplete();
                    isRequesting = false;
                    // The UI is only touched while the host activity is not finishing.
                    if (!activityContext.isFinishing()) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(errorDrawable, "提示", "暂时没有数据", "刷新试试", errorClickListener);
                    }
                }
                // isRequesting is reset on every success path so that the listeners accept the
                // next request.
                isRequesting = false;
            } else {
                // On failure, load-more is disabled, so only a refresh, whether by pulling or by
                // the retry button, can reload.
                plv.onRefreshComplete();
                plv.setCanLoadMore(false);
                isRequesting = false;
                if (!activityContext.isFinishing()) {
                    // The missing-network case shows the network drawable and connection text, and
                    // any other failure shows the service's own message.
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
     * 加载推荐应用下一页列表数据的方法
     */
    private class RequestRecommendNextAppTask extends
            AsyncTask<Void, Void, CommMsgResponse> {
        @Override
        protected void onPreExecute() {
            // 在执行后台任务之前进行初始化/或显示进度条
            isRequesting = true;
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        protected CommMsgResponse doInBackground(Void... params) {
            CommMsgResponse result = null;
            if (this.isCancelled()) {
                return null;
            }
            // 后台任务
            // 用户信息
            PageAppRequest request = new PageAppRequest();
            request.setOpUserId(Share.getString("userId"));
            request.setOpUserName(Share.getString("userName"));
            request.setPageSize(pageSize);
            request.setPhoneSys("android");
            request.setCurrentPageIndex(recAppPageIndex + 1);
            request.setSearchType(4);
            request.setSysType("2");
            // 发送请求
            result = new CommMsgResponse();
            boolean network = NetworkUtil
                    .isConnectInternet(activityContext);
            if (network) {
                try {
                    ServiceUtils.initClient();
                    result = ServiceUtils.getBO(
                            IAppOperationService.class).getPageApp(
                            request);
                } catch (UndeclaredThrowableException e) {
                    String errMessage = e.getCause().getMessage();
                    if (errMessage.equals("连接超时")) {
                        result.setServiceFlag(false);
                        result.setServiceMessage("连接超时");
                    } else if (errMessage.equals("服务器异常")) {
                        result.setServiceFlag(false);
                        result.setServiceMessage("服务器异常");
                    } else {
                        result.setServiceFlag(false);
                        result.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setServiceFlag(false);
                    result.setServiceMessage("网络异常");
                }
            } else {
                result.setServiceFlag(false);
                result.setServiceMessage("没有网络");
            }
            return result;
        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // A null result is treated as a success with no data, which leads to the "暂时没有数据"
            // toast below.
            if (result == null || result.isServiceFlag() == true) {
                // 在执行完后台任务后 更新UI,显示结果
                // 显示当前页数据
                if (result != null) {
                    // totalRecord is updated from every non-null successful response, even one
                    // whose data list turns out to be empty.
                    totalRecord = result.getTotalRecord();
                }
                ArrayList<PageAppResponse> returnList = result == null ? null : (ArrayList<PageAppResponse>) result
                        .getDataList();
                // Example: the list holds 14 of 20, and page 3 returns 6 items, making 20 of 20,
                // so load-more is switched off and recAppPageIndex becomes 3.
                if (returnList != null && returnList.size() > 0) {
                    recAppList.addAll(returnList);
                    if (recAppList.size() < totalRecord) {
                        plv.setCanLoadMore(true);
                        plv.setAutoLoadMore(true);
                    } else {
                        plv.setCanLoadMore(false);
                    }
                    recAppListAdapter.notifyDataSetChanged();
                    // The index advances only after a page has actually been merged, which keeps
                    // the next request pointing at the first missing page.
                    recAppPageIndex++;
                    plv.onLoadMoreComplete();
                    isRequesting = false;
                } else {
                    // An empty page leaves the list and the page index unchanged and shows only a
                    // toast.
                    plv.onLoadMoreComplete();
                    isRequesting = false;
                    if (!activityContext.isFinishing()) {
                        Toast.makeText(activityContext, "暂时没有数据", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                // A failed next page keeps the rows already shown and reports the error through a
                // dialog instead of replacing the list with the error panel.
                plv.onLoadMoreComplete();
                isRequesting = false;
                if (!activityContext.isFinishing()) {
                    // OpUtil builds the error dialog from the response's flag and message.
                    OpUtil.showErrorDialog(sweetAlertDialog, activityContext, result);
                }
            }
        }
    }

    /**
     * Attached to the error panel's retry button. It starts the same manual refresh that
     * onCreateView triggers.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The refresh listener still checks isRequesting, so a tap while a request is in
            // flight starts nothing.
            plv.pull2RefreshManually();
        }
    };

    /**
     * Registered with APKDataChanger for the fragment's lifetime, and redraws the list rows when
     * download data changes.
     */
    private APKWatcher apkwatcher = new APKWatcher() {
        @Override
        public void ontifyDownloadDataChange() {
            // Notifications can arrive before onCreateView has created the adapter, hence the null
            // check.
            if (recAppListAdapter != null) {
                recAppListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Lets callers outside the fragment redraw the rows. It does nothing before the view, and
     * therefore the adapter, has been created.
     */
    public void refreshAdapter() {
        if (recAppListAdapter != null) {
            recAppListAdapter.notifyDataSetChanged();
        }
    }

}
