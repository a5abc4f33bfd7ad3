/*
 * Shows the details of a single app and runs the request that loads them. onCreateView builds a
 * list whose adapter reads recAppList, then starts RequestAppIntroTask on a shared single-thread
 * executor. The task sends appId to IAppOperationService.getApp off the main thread, and
 * onPostExecute either fills recAppList and shows the download button, or swaps the list for a
 * ProgressActivity error page whose button runs the request again. The header views and download
 * button are passed in from outside through newInstance, so the caller must set them and appId
 * before the view is created.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.browse.photoview.activity.ImagePagerActivity;
import com.welrarix.apphall.guangxi.mix.apps.view.GalleryAdapter;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppRequest;
import com.welrarix.bmdp.domain.app.AppResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.vlonjatg.progressactivity.ProgressActivity;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * app介绍Fragment
 *
 */
public class IntroAppFragment extends Fragment {

    /**
     * Adapter for the single list; it is created in onCreateView over recAppList, so refilling
     * that list and calling notifyDataSetChanged is enough to redraw.
     */
    private IntroAdapter introadpter;

    /**
     * Set to true once data arrives and the download button is shown, and set back to false on
     * every error page, so other code can read whether the button is visible.
     */
    public boolean isDisplayDownloadBtn=false;

    private ListView plv;

    /**
     * Fragment-wide image URL list that getView clears and refills on each bind before handing it
     * to a new GalleryAdapter.
     */
    List<String>imgs = new ArrayList<String>();

    /**
     * Reassigned from the current row's screenshot string on every getView call.
     */
    private String[] appImgsUrl;

    private ImageView appIV;

    private TextView appNameTV;

    private TextView releaseTime;

    private TextView appSizeTV;

    private ProgressActivity progressActivity;

    /**
     * True from onPreExecute until onPostExecute resets it; onCreateView and the retry button only
     * start a new task while it is false, so at most one request from this fragment is started at
     * a time.
     */
    private boolean isRequesting = false;

    /**
     * Backing list of the adapter; it is cleared and refilled in place, never replaced, because
     * the adapter keeps this same reference.
     */
    private List<AppResponse> recAppList = new ArrayList<AppResponse>();

    private int mContent = 1;

    String appName;

    String appSize;

    private String appId;

    /**
     * Owned by the caller; this fragment only toggles its visibility.
     */
    private AnimDownloadProgressButton downloadBtn;

    private DisplayImageOptions options;

    /**
     * Picture for the "no network" error page; errorDrawable is used for server errors and empty
     * results.
     */
    private Drawable emptyDrawable;
    private Drawable errorDrawable;

    private Activity activityContext;

    /**
     * Rebuilt on every getView call; only the most recent instance is kept here.
     */
    private GalleryAdapter imgAdapter;

    /**
     * Progress dialog created per request in onPreExecute; cancel and onPostExecute dismiss it.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Most recently started task, kept so cancel can stop it.
     */
    private RequestAppIntroTask rait;
    /**
     * Static, so every instance of this fragment shares one worker thread and their requests run
     * one after another instead of in parallel.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();

    /**
     * Builds the fragment around header views and values owned by the caller; getView writes the
     * icon, name, size and release time into these views rather than into the list row.
     */
    public static IntroAppFragment newInstance(int content, ImageView appIV, TextView appNameTV, TextView releaseTime,
                                               TextView appSizeTV, String appName, String appSize, AnimDownloadProgressButton downloadBtn) {
        IntroAppFragment f = new IntroAppFragment();
        f.mContent = content;
        f.appIV = appIV;
        f.appNameTV = appNameTV;
        f.releaseTime = releaseTime;
        f.appSizeTV = appSizeTV;
        f.appName = appName;
        f.appSize = appSize;

        f.downloadBtn = downloadBtn;

        return f;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activityContext is already set here because onAttach runs before onCreateView.
        View layout = inflater.inflate(R.layout.appcenter_intro_list, container, false);
        options = ImagViewUtil.getDispalyImageOptions();

        plv = (ListView) layout.findViewById(com.welrarix.util.R.id.id_stickynavlayout_innerscrollview);

        progressActivity = (ProgressActivity) layout.findViewById(com.welrarix.util.R.id.progress);
        // The list starts visible and the error page hidden; only onPostExecute switches them
        // after a failure.
        plv.setVisibility(View.VISIBLE);
        progressActivity.setVisibility(View.GONE);
        emptyDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_network);
        errorDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_server);

        introadpter = new IntroAdapter(activityContext, recAppList, inflater);
        plv.setAdapter(introadpter);

        // Avoids a second request if one is still running when the view is recreated.
        if (!isRequesting) {
            rait = new RequestAppIntroTask();
            // The task takes no parameters; it reads appId from the fragment.
            rait.executeOnExecutor(exec, new String[0]);
        }

        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the Context for dialogs, drawables, intents and network checks.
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops a pending request before the fragment goes away.
        cancel();
        super.onDestroy();
    }

    /**
     * 取消异步请求
     */
    public void cancel() {
        // A task that has already finished has nothing to stop.
        if (rait != null && rait.getStatus() != AsyncTask.Status.FINISHED) {
            rait.cancel(true);
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the dialog would
            // otherwise never be dismissed.
            if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismiss();
            }
        }
    }
    /**
     * app介绍内容Adapter
     */
    public class IntroAdapter extends BaseAdapter {

        /**
         * Rows are inflated from the fragment's inflater; the Context argument is not stored.
         */
        private LayoutInflater mInflater;
        private List<AppResponse> introInfoList;// RecApp数据

        /**
         * Passed to every icon load so the image animates the first time it is shown.
         */
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public IntroAdapter(Context c, List<AppResponse> introInfoList,LayoutInflater inflater) {
            mInflater = inflater;
            this.introInfoList = introInfoList;
        }

        public int getCount() {
            return introInfoList.size();
        }

        public Object getItem(int position) {
            return introInfoList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row fills its own holder views and also rewrites the fragment's header views and
         * image fields, so the last row bound decides what the header shows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            AppResponse response = introInfoList.get(position);
            // Reuses a recycled row when one is given and reads its holder back from the tag; a
            // new row gets its fields injected by ViewUtils.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.appcenter_intro_info, null);
                holder = new HolderView();
                ViewUtils.inject(holder, convertView);//注入view和事件
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }

            //设置app头像
            String imgUrl = response.getAppIconPng();

            // The icon goes into the shared header ImageView, not into the row.
            ImageLoader.getInstance().displayImage(imgUrl, appIV, options, animateFirstListener);

            releaseTime.setText("发布时间:"+response.getUpdateTime());
            appNameTV.setText(appName);
            appSizeTV.setText("大小:"+appSize);

            // A null use count is shown as 0; any non-null value must be a decimal integer string,
            // or parseInt throws NumberFormatException.
            String useNumStr = "";
            if (response.getUseNum()!=null){
                useNumStr = response.getUseNum();
            }else{
                useNumStr = "0";
            }
            int useNumInt = Integer.parseInt(useNumStr);
            // For example "25000" parses to 25000 and is shown as "2.5万".
            String userNum = getNumFormat(useNumInt);
            holder.appUseTimesTV.setText(userNum);//设置使用次数

            String downloadNumStr = "";
            // Same null-to-zero rule and parse as the use count.
            if (response.getDownloadNum()!=null){
                downloadNumStr = response.getDownloadNum();
            }else{
                downloadNumStr = "0";
            }
            int downloadNumInt = Integer.parseInt(downloadNumStr);
            holder.appDownTimesTV.setText(getNumFormat(downloadNumInt).toString());

            holder.appDetailCategory.setText(response.getAppGroupName());

            holder.appDesc.setText(response.getAppMemo());

            // Joins the update notes with newlines, e.g. {"a","b"} builds "a\nb\n" and is trimmed
            // to "a\nb"; an empty array leaves updateStr as "".
            String[] updateStrs = response.getAppUpdateMemo();
            StringBuffer sb = new StringBuffer();
            String updateStr = "";
            for (int i = 0; i < updateStrs.length; i++) {
                sb.append(updateStrs[i] + "\n");
            }
            if(sb.length()>0){
                // 去掉末尾的换行符
                updateStr = sb.substring(0,sb.length()-1);
            }

            // Screenshot URLs are one semicolon-separated string; "u1;u2;" splits to {"u1","u2"}
            // because split drops trailing empty strings.
            appImgsUrl = response.getAppUsePng().split(";");
            // appImgsUrl is overwritten by every later bind, so the listener captures this row's
            // array through a final local.
            final String[] rowImgsUrl = appImgsUrl;

            int imgNum = appImgsUrl.length;

            imgs.clear();
            for (int i = 0; i < imgNum; i++) {
                imgs.add(appImgsUrl[i]);
            }

            // 设置布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext);
            // Screenshots scroll sideways inside the vertical list.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.itemHorizontalScrollView.setLayoutManager(linearLayoutManager);
            // 设置adapter
            imgAdapter = new GalleryAdapter(activityContext, imgs);
            holder.itemHorizontalScrollView.setAdapter(imgAdapter);

            imgAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener()
            {
                @Override
                public void onItemClick(View view, int position)
                {
                    // The click handler opens the URL array of the row it was bound with.
                    if(rowImgsUrl!=null){
                        Intent intent = new Intent(activityContext, ImagePagerActivity.class);
                        ArrayList<String> urls = new ArrayList<String>();
                        // The pager opens at the tapped screenshot.
                        intent.putExtra("image_index", position);

                        // The extra is the full list of this row's URLs, in their original order.
                        for (int i = 0; i < rowImgsUrl.length; i++) {
                            urls.add(rowImgsUrl[i]);
                            intent.putExtra("image_urls", urls);
                        }

                        activityContext.startActivity(intent);
                    }


                }

            });

            holder.appUpdateDesc.setText(updateStr);

            holder.curVersionTV.setText(response.getAppVersionName());

            holder.holdSystemTV.setText(response.getAppUsesSdk());

            holder.developerTV.setText(response.getAppVendorName());

            return convertView;
        }
    }

    /**
     * 数值格式化: 小于10000 直接显示int (例如：1011)
     * 大于等于10000 以万为单位显示1位小数 (例如：1.0万)
     * @param number
     * @return
     */
    public String getNumFormat(int number)
    {
        // Up to 9999 the plain number is shown; from 10000 it is divided by 10000 and given one
        // decimal place, e.g. 12345 gives 1.2345 and is shown as "1.2万".
        String str;
        if(number<10000){
            str = (number+"").trim();
        }else{
            double n = number / 10000.0;
            DecimalFormat df = new DecimalFormat("0.0");
            str = df.format(n)+"万";
        }

        return str;
    }

    private class HolderView{//adapter中holder,只需要控件id,使用view注入框架，注入控件.
        @ViewInject(R.id.id_recyclerview_horizontal)
        RecyclerView itemHorizontalScrollView;
        @ViewInject(R.id.app_detail_category)
        TextView appDetailCategory;
        @ViewInject(R.id.app_detail_desc)
        TextView appDesc;
        @ViewInject(R.id.app_detail_down_times_img)
        TextView appDownTimesTV;
        @ViewInject(R.id.app_detail_update_desc)
        TextView appUpdateDesc;
        @ViewInject(R.id.app_detail_use_times_img)
        TextView appUseTimesTV;
        @ViewInject(R.id.app_detail_app_type_img)
        TextView appTypeTV;
        @ViewInject(R.id.curversion_title_write)
        TextView curVersionTV;
        @ViewInject(R.id.developer_title_write)
        TextView developerTV;
        @ViewInject(R.id.hold_system_write)
        TextView holdSystemTV;
    }

    /**
     * 请求 App详情 异步请求
     */
    private class RequestAppIntroTask extends AsyncTask<String, Void, CommMsgResponse> {

        /**
         * Runs on the main thread before the request; the dialog is not cancelable, so the user
         * waits until onPostExecute or cancel dismisses it.
         */
        @Override
        protected void onPreExecute() {
            isRequesting = true;
            // 5: 进度框样式
            sweetAlertDialog = new SweetAlertDialog(activityContext, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText("数据加载,请稍后...");
            sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            // Resets the screen in case a previous attempt left the error page showing.
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        @Override
        protected CommMsgResponse doInBackground(String... params) {
            // Returns early without building a request if the task was cancelled before it started
            // running.
            if (isCancelled()) {
                return null;
            }
            AppRequest appRequest = new AppRequest();

            appRequest.setAppId(appId);
            // appId comes from setAppId and must be set before the task runs.
            appRequest.setSysType("2");

            // Starts as an empty response so every failure path below can fill in the flag and a
            // message instead of returning null.
            CommMsgResponse commMsgResponse = new CommMsgResponse();
            // Without a connection no call is made and the message is "没有网络", which onPostExecute
            // treats as its own case.
            boolean flag = NetworkUtil.isConnectInternet(activityContext);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    // The service call runs here on the worker thread; any exception is turned
                    // into a failed response, not thrown.
                    IAppOperationService myBO = ServiceUtils.getBO(IAppOperationService.class, 30 * 10000);
                    commMsgResponse = myBO.getApp(appRequest);
                } catch (UndeclaredThrowableException e) {
                    // The cause's message is matched against two known texts and passed on as is;
                    // any other message becomes "网络异常".
                    String message = e.getCause().getMessage();
                    if ("连接超时".equals(message)) {
                        commMsgResponse.setServiceFlag(false);
                        commMsgResponse.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        commMsgResponse.setServiceFlag(false);
                        commMsgResponse.setServiceMessage("服务器异常");
                    } else {
                        commMsgResponse.setServiceFlag(false);
                        commMsgResponse.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    // Any other exception is reported as a network error as well.
                    e.printStackTrace();
                    commMsgResponse.setServiceFlag(false);
                    commMsgResponse.setServiceMessage("网络异常");
                }

            } else {
                commMsgResponse.setServiceFlag(false);
                commMsgResponse.setServiceMessage("没有网络");
            }
            return commMsgResponse;
        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // A false service flag means failure: the list and download button are hidden and the
            // error page offers a retry.
            if (result != null && !result.isServiceFlag()) {
                isRequesting = false;
                // Views are left alone once the host activity is finishing. In that case only the
                // progress dialog is dismissed.
                if (!activityContext.isFinishing()) {
                    sweetAlertDialog.dismissWithAnimation();
                    OpUtil.showErrorDialog(sweetAlertDialog, activityContext, result);
                    // "没有网络" gets the network picture and a fixed text; other failures show the
                    // service's own message with the server picture.
                    if (result.getServiceMessage().equals("没有网络")) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        downloadBtn.setVisibility(View.GONE);
                        isDisplayDownloadBtn = false;
                        progressActivity.showError(emptyDrawable, "无法连接", "请检查网络后,刷新试试", "刷新试试",
                                errorClickListener);
                    } else {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        downloadBtn.setVisibility(View.GONE);
                        isDisplayDownloadBtn = false;
                        progressActivity.showError(errorDrawable, "提示", result.getServiceMessage(), "刷新试试",
                                errorClickListener);
                    }
                } else {
                    sweetAlertDialog.dismiss();
                }

            } else {
                // Success path: the dialog is closed before the list is filled.
                sweetAlertDialog.dismissWithAnimation();
                List<AppResponse> returnList = (ArrayList<AppResponse>) result.getDataList();
                // Only a non-empty list replaces the data; an empty or null list shows "暂时没有数据" on
                // the error page.
                if (returnList != null && returnList.size() > 0) {
                    recAppList.clear();
                    recAppList.addAll(returnList);
                    isDisplayDownloadBtn = true;
                    downloadBtn.setVisibility(View.VISIBLE);
                    introadpter.notifyDataSetChanged();
                } else {
                    isRequesting = false;
                    if (!activityContext.isFinishing()) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        downloadBtn.setVisibility(View.GONE);
                        isDisplayDownloadBtn = false;
                        progressActivity.showError(errorDrawable, "提示", "暂时没有数据", "刷新试试", errorClickListener);
                    }

                }
                // Cleared on every success path so the retry button and onCreateView can start new
                // requests.
                isRequesting = false;
            }
        }
    }

    /**
     * Retry button on the error page; it runs a new task only when none is in progress.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isRequesting) {
                rait = new RequestAppIntroTask();
                rait.executeOnExecutor(exec, new String[0]);
            }
        }
    };
}
