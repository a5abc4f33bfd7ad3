/*
 * Lets the user pick apps from the server's catalogue and add them to one list of the locally
 * cached app data. onCreate sets up the grid, a pull-to-refresh header and the cancel and confirm
 * buttons, then starts a header refresh whose listener runs RequestRecommendAppTask. That task
 * fetches one page of up to 1000 apps, drops those already in the passed-in selection and shows
 * the rest. Taps toggle a grid position in list and the matching app in mList2. Confirm runs
 * SaveAppTask, which sends the chosen apps to the server and, on success, appends them to the
 * cached data under listKey before finishing. Both tasks run on one shared single-thread executor
 * and are guarded by the isRequesting flag.
 */
package com.welrarix.apphall.guangxi.mix.gridforadd;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.PageAppRequest;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.bmdp.shanxijiakuan.pojo.AddAppUserRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.AppInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.util.control.miloisbadboy.view.PullToRefreshView;
import com.chinamobile.gz.mobileom.R;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 选择并添加应用
 */
public class ManagerAppsForAdd extends BaseActivity {

    // 线程池
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    GridView mGridView;
    private PullToRefreshView plv;// 自定义刷新控件
    private ProgressActivity progressActivity;
    private Activity mContext = this;
    /**
     * Apps shown in the grid; it is handed to MyAdapter and refilled in place on each successful
     * load, after apps already present in selectmList are removed.
     */
    private List<PageAppResponse> recAppList;// 应用数据集合

    /**
     * Set true in each task's onPreExecute on the UI thread and checked by the confirm and refresh
     * handlers, so a second task is not queued while one is pending; the fetch resets it when
     * done, and a failed save resets it so the user can retry.
     */
    private boolean isRequesting = false;// 是否正在请求网络（默认false没在请求）;

    /**
     * Built in SaveAppTask's background step from mList2 and read again in its onPostExecute to
     * update the cached data.
     */
    private List<AppInfo> appInfoList;

    /**
     * Apps the caller reports as already added, read from the selectedImages extra; any catalogue
     * app with an equal appId is hidden from the grid.
     */
    private List<JiaKuanAuthInfo> selectmList;

    /**
     * Always set to 1 before a fetch, so only the first page of up to pageSize apps is requested
     * and load-more stays disabled.
     */
    private int recAppPageIndex;// 当前页
    private int pageSize = 1000;
    private long totalRecord; // 总条数

    private Drawable emptyDrawable;
    private Drawable errorDrawable;// 错误布局图片（2种情况，没网络，服务器错误或无数据）
    /**
     * Grid positions currently selected; it grows and shrinks together with mList2, one entry per
     * selected app.
     */
    private ArrayList<Integer> list;
    /**
     * Apps chosen for saving; when empty, confirm just closes the screen.
     */
    private ArrayList<PageAppResponse> mList2;
    private MyAdapter recAppListAdapter;// adapter


    // 网络动画
    private SweetAlertDialog sweetAlertDialog;
    // 请求线程（查询，保存）
    private RequestRecommendAppTask rrat;
    private SaveAppTask sat;

    /**
     * Key of the list inside the cached data map that newly added apps are appended to after a
     * successful save.
     */
    private String listKey;

    // 点击错误页，重新请求
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Ending any current header refresh first, then calling headerRefreshing, triggers the
            // header refresh whose listener set in onCreate starts RequestRecommendAppTask when no
            // task is pending.
            plv.onHeaderRefreshComplete();
            plv.headerRefreshing();// 请求

        }

    };

    /**
     * Returns the part of path after the first "bmdp/", or an empty string for null or empty
     * input; for example "x/bmdp/icons/a.png" has "bmdp/" at index 2, so begin is 7 and the result
     * is "icons/a.png".
     */
    private static String getConvertStr(String path) {
        String currentStr = "";
        if (path != null && !("").equals(path)) {
            currentStr = path;
            int begin = currentStr.indexOf("bmdp/") + "bmdp/".length();
            currentStr = currentStr.substring(begin, currentStr.length());

        }


        return currentStr;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_apps_foradd);

        // Both selection lists must exist before MyAdapter is built, since the adapter is given
        // list and the click handler mutates both.
        list = new ArrayList<Integer>();
        mList2 = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        // The unchecked cast assumes the caller put a List of JiaKuanAuthInfo under this key; the
        // fetch iterates it, so it must be present.
        selectmList = (List<JiaKuanAuthInfo>) getIntent().getSerializableExtra("selectedImages");

        // getExtras is dereferenced directly, so the starting intent must carry extras including
        // list_key.
        listKey = bundle.getString("list_key");

        plv = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mGridView = (GridView) findViewById(R.id.gridViewMain);
        progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);
        // The grid is shown first and the ProgressActivity error view stays hidden until a fetch
        // fails or yields nothing.
        plv.setVisibility(View.VISIBLE);
        progressActivity.setVisibility(View.GONE);

        emptyDrawable = ContextCompat.getDrawable(mContext,
                R.drawable.error_network);// 没网络时的图片
        errorDrawable = ContextCompat.getDrawable(mContext,
                R.drawable.error_server);// 服务器错误或无数据时的图片

        recAppList = new ArrayList<PageAppResponse>();
        // The adapter receives the same list objects that the handlers mutate in place, which is
        // why each change is followed by notifyDataSetChanged.
        recAppListAdapter = new MyAdapter(mContext, recAppList, list);
        mGridView.setAdapter(recAppListAdapter);

        TextView title = (TextView) this.findViewById(R.id.appcenter_ab_title);
        title.setText(getString(R.string.addapps));
        Button cancel = (Button) this.findViewById(R.id.appcenter_cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContext.finish();

            }
        });
        TextView confirmTitle = (TextView) this.findViewById(R.id.confirm);
        confirmTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing selected, confirm only closes the screen; otherwise a save is
                // queued unless a task is still pending.
                if (mList2.size() <= 0) {
                    mContext.finish();
                } else {
                    // 保存
                    if (!isRequesting) {

                        sat = new SaveAppTask();
                        // The executor is static and single-threaded, so this task runs only after
                        // any earlier task from any instance of this screen has finished.
                        sat.executeOnExecutor(exec, (Void) null);

                    }
                }

            }
        });

        plv.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                if (!isRequesting) {

                    rrat = new RequestRecommendAppTask();
                    rrat.executeOnExecutor(exec, (Void) null);

                }

            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The app is taken from the adapter by position, so the position also serves as
                // the selection key stored in list.
                final PageAppResponse recApp = (PageAppResponse) parent
                        .getAdapter()
                        .getItem(position);

                    // Tapping a selected position unselects it: list.remove(int) removes by index
                    // i, not by value, and mList2 drops the same app; otherwise both lists gain
                    // the tap. For example tapping 3, then 5, then 3 leaves list as [5].
                    if (list.contains(position)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == list.get(i)) {
                                list.remove(i);
                                mList2.remove(recApp);
                            }
                        }
                    } else {
                        list.add(position);
                        mList2.add(recApp);

                    }

                    recAppListAdapter.notifyDataSetChanged();
                }


        });
        // Footer load-more is disabled because only one page is fetched; the complete-then-refresh
        // pair starts the first load the same way the error view's button does.
        plv.setEnablePullLoadMoreDataStatus(false);
        plv.onHeaderRefreshComplete();
        plv.headerRefreshing();// 请求
    }

    @Override
    public void onDestroy() {
        // 页面关闭时取消请求
        this.cancel();
        super.onDestroy();
    }

    public void cancel() {
        // Only unfinished tasks are cancelled; a cancelled AsyncTask calls onCancelled instead of
        // onPostExecute, so its result handling, including finishing the screen after a save, is
        // skipped.
        if (rrat != null && rrat.getStatus() != AsyncTask.Status.FINISHED) {
            rrat.cancel(true);
        }

        if (sat != null && sat.getStatus() != AsyncTask.Status.FINISHED) {
            sat.cancel(true);
        }

    }

    private class SaveAppTask extends AsyncTask<Void, Void, CommMsgResponse> {

        @Override
        protected void onPreExecute() {
            // Set before the background step so taps on confirm or refresh during the save are
            // ignored.
            isRequesting = true;

            // 5: 进度框
            sweetAlertDialog = new SweetAlertDialog(mContext,
                    SweetAlertDialog.PROGRESS_TYPE).setTitleText("数据添加中,请稍后...");
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            // The user cannot dismiss the dialog, so the screen stays blocked until onPostExecute
            // closes it.
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        @Override
        protected CommMsgResponse doInBackground(Void... params) {
            // A null result comes only from this check, when the task was cancelled before its
            // background step ran.
            if (isCancelled()) {
                return null;
            } else {

                // 添加软件的请求
                AddAppUserRequest request = new AddAppUserRequest();
                request.setOpUserId(Share.getString("userId"));
                request.setOpUserName(Share.getString("userName"));
                request.setPhoneSys("android");
                request.setSysType("2");
                appInfoList = new ArrayList<AppInfo>();
                for (int i = 0; i < mList2.size(); i++) {
                    AppInfo appInfo = new AppInfo();
                    PageAppResponse pageAppResponse = mList2.get(i);
                    appInfo.setAppId(pageAppResponse.getAppId());
                    appInfo.setAppName(pageAppResponse.getAppName());
                    appInfo.setPackageName(pageAppResponse.getAppPackageName());
                    // Only the first of the semicolon-separated icon paths is used, cut by
                    // getConvertStr to the part after bmdp/; for "x/bmdp/a.png;x/bmdp/b.png" the
                    // stored URL is "a.png". getAppIcoPng must not return null here.
                    String imageUrl = pageAppResponse.getAppIcoPng().split(";")[0];
                    appInfo.setImgUrl(getConvertStr(imageUrl));
                    appInfoList.add(appInfo);
                }
                request.setAppInfoList(appInfoList);
                request.setParentId("200");
                // A fresh response is the fallback: if the service call throws, the catch blocks
                // mark this object failed with a message, and without a network it carries the
                // no-network message that onPostExecute checks for.
                CommMsgResponse response = new CommMsgResponse();
                if (NetworkUtil.isConnectInternet(mContext)) {

                    try {
                        ServiceUtils.initClient();
                        IShanXiMenHuService ui = ServiceUtils.getBO(
                                IShanXiMenHuService.class, 300000);


                        response = ui.addAppSoftware(request);
                    } catch (UndeclaredThrowableException pe) {

                        // Service failures arrive wrapped in UndeclaredThrowableException; the
                        // cause's message picks the text shown, and anything other than the two
                        // known messages is reported as a network error.
                        String errorMessage = pe.getCause().getMessage();

                        if ("连接超时".equals(errorMessage)) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        } else if ("服务器异常".equals(errorMessage)) {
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

        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {

            // 请求失败
            if (result != null && !result.isServiceFlag()) {

                isRequesting = false;
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                // The toast is skipped if the activity is already finishing; the no-network
                // message gets its own longer hint, and other messages are shown as returned.
                if (!mContext.isFinishing()) {
                    if (result.getServiceMessage().equals(
                            "没有网络")) {
                        Toast.makeText(mContext, "没有网络,请检查网络后,再试!", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mContext, result.getServiceMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
                Toast.makeText(mContext, "添加成功!", Toast.LENGTH_SHORT).show();

                // The response cached under allDatas is read, the list under listKey in its data
                // map gets one JiaKuanAuthInfo per saved app, and the object is stored again under
                // the same key.
                if (appInfoList.size() > 0) {
                    IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse) Share.getObject("allDatas");
                    HashMap<String, List> maps = (HashMap<String, List>) iJiaKuanResponse.getDataMap();
                    List<JiaKuanAuthInfo> jiaKuanAuthInfos = maps.get(listKey);
                    for (int i = 0; i < appInfoList.size(); i++) {
                        AppInfo appInfo = appInfoList.get(i);
                        JiaKuanAuthInfo jiaKuanAuthInfo = new JiaKuanAuthInfo();
                        // Each added entry has empty module and group fields, a parent module id
                        // of "0" and an isDelete value of 1, with app id, name, package and image
                        // URL copied from the request data.
                        jiaKuanAuthInfo.setModuleId("");
                        jiaKuanAuthInfo.setModuleName("");
                        jiaKuanAuthInfo.setParentModuleId("0");
                        jiaKuanAuthInfo.setParentModuleName("");
                        jiaKuanAuthInfo.setAppId(appInfo.getAppId());
                        jiaKuanAuthInfo.setAppName(appInfo.getAppName());
                        jiaKuanAuthInfo.setPackageName(appInfo.getPackageName());
                        jiaKuanAuthInfo.setGroupId("");
                        jiaKuanAuthInfo.setIsDelete(1);
                        jiaKuanAuthInfo.setImgUrl(appInfo.getImgUrl());
                        jiaKuanAuthInfos.add(jiaKuanAuthInfo);
                    }
                    Share.putObject("allDatas", iJiaKuanResponse);
                }

            }

            // Both outcomes close the screen, so a failed save also returns to the caller after
            // its toast.
            mContext.finish();
        }

    }

    /**
     * 请求应用数据
     */
    private class RequestRecommendAppTask extends
            AsyncTask<Void, Void, CommMsgResponse> {

        @Override
        protected void onPreExecute() {
            // Each fetch restarts from page 1 and shows the grid again, hiding any earlier error
            // view.
            isRequesting = true;
            recAppPageIndex = 1;
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        @Override
        protected CommMsgResponse doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            } else {

                // 分页请求
                PageAppRequest request = new PageAppRequest();
                request.setOpUserId(Share.getString("userId"));
                request.setOpUserName(Share.getString("userName"));
                request.setPageSize(pageSize);
                request.setPhoneSys("android");
                request.setCurrentPageIndex(recAppPageIndex);
                request.setSearchType(4);
                request.setSysType("2");

                CommMsgResponse response = new CommMsgResponse();
                if (NetworkUtil.isConnectInternet(mContext)) {

                    try {
                        ServiceUtils.initClient();
                        IAppOperationService ui = ServiceUtils.getBO(
                                IAppOperationService.class, 300000);


                        response = ui.getPageApp(request);
                    } catch (UndeclaredThrowableException pe) {

                        String errorMessage = pe.getCause().getMessage();

                        if ("连接超时".equals(errorMessage)) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        } else if ("服务器异常".equals(errorMessage)) {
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

        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {

            // 请求失败
            if (result != null && !result.isServiceFlag()) {

                // On failure the header spinner stops and the error view replaces the grid, with a
                // network hint when there is no connection and the server's message otherwise; its
                // button restarts the load through errorClickListener.
                plv.onHeaderRefreshComplete();// 结束刷新
                plv.setEnablePullLoadMoreDataStatus(false);
                isRequesting = false;
                if (!mContext.isFinishing()) {
                    if (result.getServiceMessage().equals(
                            "没有网络")) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(emptyDrawable, "无法连接",
                                "请检查网络后,刷新试试", "刷新试试", errorClickListener);
                    } else {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        // 服务器返回的错误信息
                        progressActivity.showError(errorDrawable, "提示",
                                result.getServiceMessage(), "刷新试试",
                                errorClickListener);

                    }
                }

            } else {
                // 获取成功

                @SuppressWarnings("unchecked")
                List<PageAppResponse> returnList = result == null ? null : (ArrayList<PageAppResponse>) result
                        .getDataList();

                // 有数据
                if (returnList != null && returnList.size() > 0) {

                    // A non-empty list replaces the previous contents; list and mList2 are cleared
                    // too, because the stored positions index into recAppList and would point at
                    // different apps after the reload.
                    totalRecord = result.getTotalRecord();

                    recAppList.clear();
                    list.clear();
                    mList2.clear();
                    recAppList.addAll(returnList);

                    // 剔除已经添加了的
                    List<PageAppResponse> tempRrecAppList = new ArrayList<>();
                    // Every catalogue app whose appId equals that of any entry in selectmList is
                    // collected and then removed; for example, with apps A, B and C and
                    // selectmList holding B, the grid shows A and C.
                    for (int i = 0; i < recAppList.size(); i++) {
                        PageAppResponse pageAppResponse = recAppList.get(i);
                        for (int a = 0; a < selectmList.size(); a++) {
                            JiaKuanAuthInfo appInfo = selectmList.get(a);
                            if (appInfo.getAppId().equals(pageAppResponse.getAppId())) {
                                tempRrecAppList.add(pageAppResponse);
                            }
                        }
                    }
                    recAppList.removeAll(tempRrecAppList);

                    if (recAppList.size() < totalRecord) {
                        plv.setEnablePullLoadMoreDataStatus(false);
                    } else {
                        plv.setEnablePullLoadMoreDataStatus(false);
                    }
                    recAppListAdapter.notifyDataSetChanged();
                    plv.onHeaderRefreshComplete();
                    // If filtering removed every app, the same empty message is shown as when the
                    // server returned none.
                    if (recAppList.size() <= 0) {

                        if (!mContext.isFinishing()) {
                            progressActivity.setVisibility(View.VISIBLE);
                            plv.setVisibility(View.GONE);
                            progressActivity.showError(errorDrawable, "提示",
                                    "暂时没有数据", "刷新试试", errorClickListener);
                        }

                    }

                } else {
                    // 没有数据
                    plv.onFooterRefreshComplete();
                    // A missing or empty data list is treated as no data rather than as an error.
                    plv.onHeaderRefreshComplete();
                    isRequesting = false;

                    if (!mContext.isFinishing()) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(errorDrawable, "提示",
                                "暂时没有数据", "刷新试试", errorClickListener);
                    }
                }

                // Cleared for both the empty and filled cases so that a later refresh or save can
                // start.
                isRequesting = false;
            }

        }

    }
}
