/*
 * Shows a paged, pull-to-refresh list of app categories fetched from a remote service, and opens a
 * category's app list when a row is tapped. The first time the fragment is visible to the user,
 * setUserVisibleHint builds a fresh list and adapter and triggers the list's manual
 * pull-to-refresh; the refresh listener runs RequestCategoryListAppTask to load page 1, and the
 * load-more listener runs RequestNextCategoryListAppTask to append the next page. Both tasks run
 * on one static single-thread executor and share recAppList, recAppPageIndex, totalRecord and the
 * isRequesting flag. Missing network and service exceptions are turned into a CommMsgResponse
 * whose service flag is false. A failed or empty first load replaces the list with an error view
 * whose button pulls to refresh again.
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
import com.welrarix.apphall.guangxi.mix.apps.appcenter.CategoryAppListActivity;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter.CategoryAppListAdapter;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppTypeRequest;
import com.welrarix.bmdp.domain.app.AppTypeResponse;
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

public class CategoryAppFragment extends Fragment {

    // get the executor service to execute AsyncTask.
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * 下拉刷新对象
     */
    private PullAndLoadMoreListView plv;

    /**
     * 总记录
     */
    private long totalRecord;
    /**
     * 是否开启线程
     */
    private boolean isRequesting = false;


    /**
     * 每页的条数
     */
    private int pageSize = 7;

    /**
     * 按下拉刷新记录当前页数
     */
    private int recAppPageIndex;
    /**
     * 按下拉刷新记录返回对象
     */
    private List<AppTypeResponse> recAppList;
    /**
     * 按下拉刷新对应的适配器
     */
    private CategoryAppListAdapter recAppListAdapter;
    private ProgressActivity progressActivity;
    /**
     * Only the most recently started task of each kind is kept, so cancel() and onDestroy can
     * reach it.
     */
    private RequestCategoryListAppTask rclat;
    private RequestNextCategoryListAppTask rclatnext;
    private LayoutInflater mInflater;

    /**
     * Stays 0 until the first visible setUserVisibleHint, which sets it to 1 so the initial load
     * happens at most once per fragment instance.
     */
    private int loadcount = 0;

    private SweetAlertDialog sweetAlertDialog;

    /**
     * Set in onAttach, which runs before onCreateView, so the drawables, network checks, toasts,
     * dialogs and Intents below can rely on it.
     */
    private Activity activityContext;


    /**
     * emptyDrawable goes with the "没有网络" error; errorDrawable goes with service errors and empty
     * results.
     */
    private Drawable emptyDrawable;
    private Drawable errorDrawable;


    /**
     * Builds a fragment whose mContent is the given value instead of the default 1.
     */
    public static CategoryAppFragment newInstance(int content) {
        CategoryAppFragment fragment = new CategoryAppFragment();
        fragment.mContent = content;
        return fragment;
    }

    /**
     * Returns whichever adapter is current; setUserVisibleHint replaces it on the first visible
     * load, so a reference taken before then refers to the old adapter.
     */
    public CategoryAppListAdapter getRecAppListAdapter() {
        return recAppListAdapter;
    }

    public CategoryAppFragment() {
    }

    private int mContent = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The list starts visible and the progress/error view hidden; the tasks swap them when a
        // load fails or comes back empty.
        View layout = inflater.inflate(R.layout.appcenter_listmain, container,
                false);
        mInflater = inflater;
        plv = (PullAndLoadMoreListView) layout
                .findViewById(R.id.appcenter_listmain);
        progressActivity = (ProgressActivity) layout
                .findViewById(com.welrarix.util.R.id.progress);
        plv.setVisibility(View.VISIBLE);
        progressActivity.setVisibility(View.GONE);

        emptyDrawable = ContextCompat.getDrawable(activityContext,
                R.drawable.error_network);
        errorDrawable = ContextCompat.getDrawable(activityContext,
                R.drawable.error_server);

        // This list and adapter are not set on plv here; the first visible setUserVisibleHint
        // replaces both and attaches the new adapter.
        recAppList = new ArrayList<AppTypeResponse>();
        // adapter
        recAppListAdapter = new CategoryAppListAdapter(getActivity()
                .getApplicationContext(), inflater, recAppList);
        plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onPreExecute runs synchronously inside executeOnExecutor and sets isRequesting,
                // so a second pull before the first finishes starts nothing.
                if (!isRequesting) {
                    // 调用异步任务
                    rclat = new RequestCategoryListAppTask();
                    rclat.executeOnExecutor(exec);
                }
            }
        });

        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Passes the tapped row's category name and group id to CategoryAppListActivity
                // under the keys "appTypeName" and "groupId".
                AppTypeResponse atr = (AppTypeResponse) (parent.getAdapter()
                        .getItem(position));
                String appTypeName = atr.getAppTypeName();
                String groupId = atr.getGroupId();
                Bundle bundle = new Bundle();
                bundle.putString("appTypeName", appTypeName);
                bundle.putString("groupId", groupId);
                Intent intent = new Intent(activityContext,
                        CategoryAppListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        plv.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The same isRequesting guard keeps a load-more from starting while a refresh or
                // another page is still in flight.
                if (!isRequesting) {
                    // 调用异步任务
                    rclatnext = new RequestNextCategoryListAppTask();
                    rclatnext.executeOnExecutor(exec);
                }

            }
        });
        return layout;
    }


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
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so cancelling here
        // keeps late results from touching views of a destroyed fragment.
        if (rclat != null && rclat.getStatus() != AsyncTask.Status.FINISHED) {
            rclat.cancel(true);
        }
        if (rclatnext != null
                && rclatnext.getStatus() != AsyncTask.Status.FINISHED) {
            rclatnext.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * 取消AsyncTask对象
     */
    public void cancel() {
        // Same cancellation as onDestroy; setUserVisibleHint calls it just before starting the
        // first load.
        if (rclat != null && rclat.getStatus() != AsyncTask.Status.FINISHED) {
            rclat.cancel(true);
        }
        if (rclatnext != null
                && rclatnext.getStatus() != AsyncTask.Status.FINISHED) {
            rclatnext.cancel(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        // Redraws the current rows each time the fragment starts, without fetching new data.
        if (recAppListAdapter != null) {
            recAppListAdapter.notifyDataSetChanged();
        }
        super.onStart();
    }

    public void refreshAdapter() {
        if (recAppListAdapter != null) {
            recAppListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * isVisible() is false until the fragment is added, shown and has its view attached, so calls
     * made before then do nothing and leave the first load for a later call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisible()) {
            if (isVisibleToUser) {
                if (0 == loadcount) {
                    loadcount++;
                    // New list and adapter replace those from onCreateView; load-more stays off
                    // until the first page shows that more records exist.
                    recAppList = new ArrayList<AppTypeResponse>();
                    // 初始化适配器
                    recAppListAdapter = new CategoryAppListAdapter(
                            getActivity().getApplicationContext(), mInflater,
                            recAppList);
                    // 配置
                    plv.setAdapter(recAppListAdapter);
                    plv.setAutoLoadMore(false);
                    plv.setCanLoadMore(false);
                    cancel();
                    plv.pull2RefreshManually();
                }


            }

        }
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * 获取下页App信息的AsyncTask
     */
    private class RequestNextCategoryListAppTask extends
            AsyncTask<Void, Void, CommMsgResponse> {
        @Override
        protected void onPreExecute() {
            isRequesting = true;
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        @Override
        protected CommMsgResponse doInBackground(Void... params) {
            // 封装参数
            AppTypeRequest request = new AppTypeRequest();
            request.setOpUserId(Share.getString("userId"));
            request.setOpUserName(Share.getString("userName"));
            request.setPageSize(pageSize);
            request.setPhoneSys("android");
            // Asks for the page after recAppPageIndex; the index only advances on a non-empty
            // success, so a failed or empty page is asked for again on the next load-more.
            // Example: after a refresh the index is 1, this requests page 2, and success moves it
            // to 2.
            request.setCurrentPageIndex(recAppPageIndex + 1);
            request.setFunctionModel("AppCenter");
            request.setSysType("2");
            // 定义返回结构 commMsgResponse
            CommMsgResponse response = new CommMsgResponse();
            // Without a connection the service is not called and the response carries the "没有网络"
            // message with the flag false.
            boolean flag = NetworkUtil.isConnectInternet(activityContext);
            // 有网络连接,向服务器发出请求
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    IAppOperationService iaos = ServiceUtils.getBO(
                            IAppOperationService.class, 300000);
                    response = iaos.getAppType(request);
                } catch (UndeclaredThrowableException e) {
                    // The service proxy wraps checked failures in UndeclaredThrowableException;
                    // String.valueOf turns a null cause message into "null", so equals cannot
                    // throw and that case falls through to the generic network message.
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
                    // Any other exception is reported with the same generic network message as an
                    // unmatched proxy failure.
                    e.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            // 返回查询后结果集
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // 可进行后续收尾处理
            if (result != null && !result.isServiceFlag()) {
                // On failure the rows already loaded stay as they are, the load-more footer is
                // closed and the flag cleared; the dialog is skipped if the activity is finishing.
                plv.onLoadMoreComplete();
                isRequesting = false;
                if (!activityContext.isFinishing()){
                    OpUtil.showErrorDialog(sweetAlertDialog,activityContext,result);
                }
            } else {
                totalRecord = result.getTotalRecord();
                List<AppTypeResponse> returnList;
                // Unchecked cast: the data list is assumed to be an ArrayList of AppTypeResponse
                // items.
                returnList = (ArrayList<AppTypeResponse>) result.getDataList();
                if (returnList != null && returnList.size() > 0) {
                    recAppList.addAll(returnList);
                    // 通知适配器数据发生变化
                    if (recAppList.size() < totalRecord){
                        plv.setCanLoadMore(true);// 分页查询
                        plv.setAutoLoadMore(true);
                    }else {
                        plv.setCanLoadMore(false);// 分页查询
                    }
                    recAppListAdapter.notifyDataSetChanged();// 刷新列表中的数据
                    // 成功
                    recAppPageIndex = recAppPageIndex + 1;
                    plv.onLoadMoreComplete();
                    isRequesting = false;
                } else {
                    // An empty page leaves recAppPageIndex unchanged and only shows a short toast.
                    plv.onLoadMoreComplete();
                    isRequesting = false;
                    if (!activityContext.isFinishing()) {
                        Toast.makeText(activityContext, "暂时没有数据", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }

        }
    }

    /**
     * 按申请信息查询的AsyncTask-请求PageSize个应用信息
     */
    private class RequestCategoryListAppTask extends
            AsyncTask<Void, Void, CommMsgResponse> {

        @Override
        protected void onPreExecute() {
            isRequesting = true;
            // A refresh always restarts at page 1, so the next load-more asks for page 2.
            recAppPageIndex = 1;
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        @Override
        protected CommMsgResponse doInBackground(Void... params) {
            CommMsgResponse response;
            // A task cancelled before it starts skips the network call; its null result is never
            // delivered, since onPostExecute does not run for cancelled tasks.
            if (isCancelled()) {
                return null;
            }
            // 封装参数
            AppTypeRequest request = new AppTypeRequest();
            request.setOpUserId(Share.getString("userId"));
            request.setOpUserName(Share.getString("userName"));
            request.setPageSize(pageSize);
            request.setPhoneSys("android");
            request.setFunctionModel("AppCenter");
            request.setCurrentPageIndex(recAppPageIndex);
            request.setSysType("2");
            // 定义返回结构 commMsgResponse
            response = new CommMsgResponse();
            boolean flag = NetworkUtil.isConnectInternet(activityContext);
            // 有网络连接,向服务器发出请求
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    IAppOperationService iaos = ServiceUtils.getBO(
                            IAppOperationService.class, 300000);
                    response = iaos.getAppType(request);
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
            // 返回查询后结果集
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // On failure load-more is turned off and the error view replaces the list; the rows in
            // recAppList are kept, only hidden.
            if (result != null && !result.isServiceFlag()) {
                plv.onRefreshComplete();
                plv.setCanLoadMore(false);// 分页查询
                isRequesting = false;
                if (!activityContext.isFinishing()) {
                    // "没有网络" picks the network drawable and fixed texts; any other failure shows
                    // errorDrawable with the service's own message.
                    if (result.getServiceMessage().equals("没有网络")) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(emptyDrawable, "无法连接",
                                "请检查网络后,刷新试试~", "刷新试试", errorClickListener);
                    } else {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(errorDrawable, "提示",
                                result.getServiceMessage(), "刷新试试", errorClickListener);
                    }

                }
            } else {
                List<AppTypeResponse> returnList;
                returnList = (ArrayList<AppTypeResponse>) result.getDataList();
                if (returnList != null && returnList.size() > 0) {
                    // totalRecord is only updated when the page has rows, unlike the load-more
                    // task, which updates it on every success.
                    totalRecord = result.getTotalRecord();
                    // Clearing before adding replaces everything, so a refresh after several pages
                    // drops back to just page 1's rows.
                    recAppList.clear();
                    recAppList.addAll(returnList);

                    // 通知适配器数据发生变化
                    if (recAppList.size() < totalRecord){
                        plv.setCanLoadMore(true);// 分页查询
                        plv.setAutoLoadMore(true);
                    }else {
                        plv.setCanLoadMore(false);// 分页查询
                    }
                    recAppListAdapter.notifyDataSetChanged();// 刷新列表中的数据
                    // 成功
                    plv.onRefreshComplete();
                } else {
                    // Both the footer and the header are closed because either may be showing; the
                    // previous rows stay in recAppList behind the error view.
                    plv.onLoadMoreComplete();
                    plv.onRefreshComplete();
                    isRequesting = false;
                    if (!activityContext.isFinishing()) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(errorDrawable, "提示",
                                "暂时没有数据", "刷新试试", errorClickListener);
                    }

                }
                // Clears the flag on both success branches, so the next pull or load-more can
                // start.
                isRequesting = false;
            }

        }

    }

    /**
     * The error button pulls to refresh again; isRequesting is already false by then, and
     * onPreExecute hides the error view and shows the list.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            plv.pull2RefreshManually();
        }
    };

}
