/*
 * Loads a tree of notice categories from a remote service and shows its top-level entries, each
 * with an image, a name and a possible "new" badge. A pull-to-refresh starts an AsyncTask on a
 * shared single-thread executor. The task's result replaces the flat list of all categories, and
 * the adapter is rebuilt from the entries whose parent id is the root id. Tapping a row clears the
 * stored push marker and opens either a screen of that category's children or its message list,
 * based on a scan of the full flat list. Failed or empty results swap the list for a
 * ProgressActivity error view whose button starts a new refresh.
 */
package com.welrarix.apphall.guangxi.mix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKNoticeChanger;
import com.welrarix.apphall.guangxi.mix.message.MessageListActivity;
import com.welrarix.apphall.guangxi.mix.message.NoticeClassifyActivity;
import com.welrarix.apphall.guangxi.mix.message.dao.NoticeDao;
import com.welrarix.apphall.guangxi.mix.message.pojo.Notice;
import com.welrarix.apphall.guangxi.mix.message.service.modify.appNoticeVo;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ConfigFile;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeClassify;
import com.welrarix.bmdp.shanxi.notice.service.IShanXiNoticeService;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.util.bdageview.QBadgeView;
import com.chinamobile.gz.mobileom.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("SimpleDateFormat")
public class MessageMixFrgment extends BaseBmdpFragment {

    /**
     * Static, so every instance of this fragment queues its fetches on the one thread, and a
     * second request waits until the first ends.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    private Activity mActivity;
    /**
     * Takes the list's place to show empty, no-network and server-error states; onPreExecute hides
     * it again on each new fetch.
     */
    private ProgressActivity progressActivity;
    private Drawable emptyDrawable;
    private Drawable errorDrawable;
    private PullAndLoadMoreListView plv;
    /**
     * Holds every category from the last successful response across all levels, not just the rows
     * on screen; the click lookups scan it.
     */
    private ArrayList<NoticeClassify> recAppList;
    private MessageMixAdapter recAppListAdapter;
    private NoticeDao noticeDao;
    /**
     * Categories whose parent id equals this value are the top level the adapter shows.
     */
    private static final String DEFAULT_ROOT_ID = "0";

    private List<Notice> noticeList;
    private NotificationManager notificationManager;
    private int recAppPageIndex;
    private long lastRefresh = 0;
    private boolean isRefresh = false;
    /**
     * Latest task started, kept so cancel can stop it when the fragment is destroyed.
     */
    private RequestNoticeListAppTask rclat;
    /**
     * True from onPreExecute until onPostExecute, so pulls that arrive during a fetch do not start
     * a second task.
     */
    private boolean isRequesting = false;

    /**
     * Lets other code start a reload; it uses the same pull path, so the isRequesting guard still
     * applies.
     */
    public void refreshData() {
        plv.pull2RefreshManually();
    }


    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    protected int setMainView() {
        return 0;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated against the container without attaching, so the container's layout params apply
        // while the fragment manager does the adding.
        View view = inflater.inflate(R.layout.new_mixfragment, container, false);

        progressActivity = (ProgressActivity) view.findViewById(com.welrarix.util.R.id.progress);

        plv = (PullAndLoadMoreListView) view.findViewById(R.id.appcenter_listmain);
        plv.setVisibility(View.VISIBLE);
        progressActivity.setVisibility(View.GONE);
        // The network drawable marks the no-connection error; the server drawable marks empty data
        // and every other failure.
        emptyDrawable = ContextCompat.getDrawable(mActivity,R.drawable.error_network);
        errorDrawable = ContextCompat.getDrawable(mActivity, R.drawable.error_server);
        recAppList = new ArrayList<>();
        // An adapter over an empty list is set at once so the list can draw before the first
        // response replaces it.
        recAppListAdapter = new MessageMixFrgment.MessageMixAdapter(mActivity, recAppList);
        plv.setAdapter(recAppListAdapter);
        plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRequesting) {
                    rclat = new RequestNoticeListAppTask();
                    // Runs on the shared serial executor rather than AsyncTask's default one.
                    rclat.executeOnExecutor(exec);
                }
            }
        });
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                    NoticeClassify classify = (NoticeClassify) parent.getItemAtPosition(position);
                    appNoticeVo an=(appNoticeVo)Share.getObject("pushAppNoticeVo");
                    if(an != null && classify.getClassifyParentId().equals(an.getNoticeClassifyId())){
                    }
                    // Clear the pending push marker so the "new" badges disappear
                    appNoticeVo an2=new appNoticeVo();
                    an2.setId(-999L);
                    Share.putObject("pushAppNoticeVo",an2);
                    // Called after the -999 marker is saved, so anything it triggers that reads
                    // pushAppNoticeVo sees the cleared value.
                    APKNoticeChanger.getInstance().notifyDownloadDataChange();
                    // Example: with A (id 1, parent 0) and B (id 5, parent 1), tapping A opens the
                    // child screen with [B], and tapping B opens its message list because no entry
                    // names 5 as parent.
                    if (hasChildClassify(classify.getClassifyId())) {
                        Intent intent = new Intent(mActivity, NoticeClassifyActivity.class);
                        intent.putExtra("classifyList", getChildClassify(classify.getClassifyId()));
                        intent.putExtra("parentClassif", classify);
                        // The full flat list is passed along with the direct children and the
                        // tapped parent.
                        intent.putExtra(NoticeClassifyActivity.KEY_ALL_CLASSIFY_LIST, recAppList);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, MessageListActivity.class);
                        intent.putExtra("classify", classify);
                        startActivity(intent);
                    }

            }
        });
        // Paging is turned off both ways; the whole tree arrives in one response.
        plv.setAutoLoadMore(false);
        plv.setCanLoadMore(false);
        plv.pull2RefreshManually();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running fetch so it does not report back to a destroyed fragment.
        cancel();
    }

    public void cancel() {
        // A finished task is left alone; cancel(true) may interrupt the executor thread while the
        // request is in flight.
        if (rclat != null && rclat.getStatus() != AsyncTask.Status.FINISHED) {
            rclat.cancel(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
                // Unlike the hour check in MessageFragment, this refreshes on every show;
                // isRequesting still drops the pull if a fetch is running.
                plv.pull2RefreshManually();
        }
    }

    private class RequestNoticeListAppTask extends AsyncTask<Void, Void, CommMsgResponse> {

        RequestNoticeListAppTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the flag is set before any second
            // pull can check it.
            isRequesting = true;
            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        @Override
        protected CommMsgResponse doInBackground(Void... params) {
            CommMsgResponse response = null;
            // Cancellation is checked only here; once the request starts it runs to completion or
            // error.
            if (isCancelled()) {
                return response;
            } else {
                CommMsgRequest request = new CommMsgRequest();
                request.setPhoneSys("android");
                request.setSysType("2");
                // Created before the network call so the error branches have an object to mark as
                // failed with a message.
                response = new CommMsgResponse();
                // Without a connection the service is never called, and the task returns the
                // no-network message that onPostExecute looks for.
                boolean flag = NetworkUtil.isConnectInternet(mActivity);
                if (flag) {
                    try {
                        ServiceUtils.initClient();
                        IShanXiNoticeService service = ServiceUtils.getBO(IShanXiNoticeService.class,
                                300000);
                        response = service.getNoticeClassify(request);
                    } catch (UndeclaredThrowableException e) {
                        String exceptionMsg = e.getCause().getMessage();
                        if ("连接超时".equals(exceptionMsg)) {
                            response.setServiceFlag(false);
                            response.setServiceMessage("连接超时");
                        } else if ("服务器异常".equals(exceptionMsg)) {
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
            if (result != null && result.isServiceFlag()) {
                // The data list is cast unchecked to ArrayList, so it must be an ArrayList of
                // NoticeClassify at runtime.
                ArrayList<NoticeClassify> returnList = (ArrayList<NoticeClassify>) result.getDataList();
                // Stored before the empty check, so an empty response also replaces the list that
                // hasChildClassify and getChildClassify scan.
                recAppList = returnList;
                if (returnList != null && returnList.size() > 0) {
                    plv.onRefreshComplete();
                    // Only root-level entries become rows; e.g. parents "0", "0" and "7" give a
                    // two-row adapter while all three stay in recAppList.
                    recAppListAdapter = new MessageMixAdapter(mActivity, getChildClassify(DEFAULT_ROOT_ID, recAppList));
                    plv.setAdapter(recAppListAdapter);
                    recAppListAdapter.notifyDataSetChanged();
                } else {
                    plv.onRefreshComplete();
                    isRequesting = false;
                    // The error view is not touched once the host activity is closing.
                    if (!mActivity.isFinishing()) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(errorDrawable,
                                "提示", "暂时没有数据", "刷新试试",
                                errorClickListener);
                    }
                }
                isRequesting = false;
            } else {
                plv.onRefreshComplete();
                plv.setCanLoadMore(false);
                isRequesting = false;
                if (!mActivity.isFinishing()) {
                    // The no-network text chosen in doInBackground selects the network drawable; a
                    // null result or any other message uses the server drawable, with a fixed
                    // server-error text when the result is null.
                    if (result != null && "没有网络".equals(result.getServiceMessage())) {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(emptyDrawable,
                                "无法连接", "请检查网络后,刷新试试~", "刷新试试",
                                errorClickListener);
                    } else {
                        progressActivity.setVisibility(View.VISIBLE);
                        plv.setVisibility(View.GONE);
                        progressActivity.showError(errorDrawable,
                                "提示", result != null ? result.getServiceMessage() : "服务器异常", "刷新试试",
                                errorClickListener);
                    }
                }
            }
        }
    }



    /**
     * The retry button reuses the pull path, which also hides the error view again in
     * onPreExecute.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            plv.pull2RefreshManually();
        }
    };

    public class MessageMixAdapter extends BaseAdapter {

        private Context context;
        /**
         * Keeps the passed list itself, not a copy, so its size and order drive getCount and
         * getItem.
         */
        private ArrayList<NoticeClassify> arrayList = null;
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        private DisplayImageOptions options;
        /**
         * Holds the badge of the row drawn last; each getView call works on its own row's badge
         * through it.
         */
        private QBadgeView btMesBadge;


        public MessageMixAdapter(Context context,
                                 ArrayList<NoticeClassify> arrayList) {
            super();

            this.context = context;
            this.arrayList = arrayList;
            options = ImagViewUtil.getDispalyImageOptions();
        }

        @Override
        public int getCount() {

            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {

            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Views are looked up and the badge is created and bound only when a row is first
            // inflated, then kept in the tag for recycled rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.message_mixadapter, null);
                viewHolder = new ViewHolder();
                viewHolder.img = (ImageView) convertView.findViewById(R.id.message_adpter_img);
                viewHolder.title = (TextView) convertView.findViewById(R.id.message_adapter_title);
                viewHolder.flag_new = convertView.findViewById(R.id.message_adapter_flag_new);
                viewHolder.badge = new QBadgeView(context);
                viewHolder.badge.bindTarget(viewHolder.flag_new);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            NoticeClassify recAppData = arrayList.get(position);
            String serverUrl = ConfigFile.getBmdpAppsServerUrl();
            // The category's image path is appended to the configured server base URL with no
            // separator added.
            String imageUrl = serverUrl + recAppData.getClassifyImage();
            ImageLoader.getInstance().displayImage(imageUrl, viewHolder.img, options, animateFirstListener);

            viewHolder.title.setText(recAppData.getClassifyName());
            // Read once per row draw, so a marker saved by a click shows on the next redraw.
            appNoticeVo an = (appNoticeVo) Share.getObject("pushAppNoticeVo");
            // One badge is bound to flag_new per row view and reused when the row is recycled.
            btMesBadge = viewHolder.badge;
            btMesBadge.setBadgeTextSize(6, true).setShowShadow(false).setBadgeGravity(Gravity.CENTER);
            btMesBadge.setBadgeBackgroundColor(0xfff24040);
            btMesBadge.setBadgeTextColor(0xffffffff);
            // An id of -999 marks that the pushed notice has already been seen
            btMesBadge.setBadgeNumber(0);
            if (an != null) {
                // With no stored marker, or with the -999 marker, the badge stays cleared.
                if (an.getId() != -999) {
                    // Both ids are turned into Integer values before comparing, so a non-numeric
                    // classify id throws NumberFormatException, and "07" matches 7.
                    if (Integer.valueOf(recAppData.getClassifyId()).equals(Integer.valueOf(an.getNoticeClassifyId()))) {
                        btMesBadge.setBadgeText("new");
                    } else {
                        btMesBadge.setBadgeNumber(0);
                    }
                }
            }
            return convertView;

        }

        class ViewHolder {
            private ImageView img;
            private TextView title;
            private View flag_new;
            private QBadgeView badge;
        }

    }

    /**
     * Returns true on the first entry whose parent id equals classifyId; classifyId must be
     * non-null as equals is called on it.
     */
    private boolean hasChildClassify(String classifyId) {
        for (NoticeClassify classify : recAppList) {
            if (classifyId.equals(classify.getClassifyParentId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects direct children only, one level deep, in the order they appear in recAppList.
     */
    private ArrayList<NoticeClassify> getChildClassify(String classifyId) {
        ArrayList<NoticeClassify> childClassifyList = new ArrayList<NoticeClassify>();
        for (NoticeClassify classify : recAppList) {
            if (classifyId.equals(classify.getClassifyParentId())) {
                childClassifyList.add(classify);
            }
        }
        return childClassifyList;
    }

    /**
     * Same filter over a list that is passed in, used to build the root rows from a response's
     * list.
     */
    private ArrayList<NoticeClassify> getChildClassify(String classifyId, ArrayList<NoticeClassify> recAppList) {
        ArrayList<NoticeClassify> childClassifyList = new ArrayList<NoticeClassify>();
        for (NoticeClassify classify : recAppList) {
            if (classifyId.equals(classify.getClassifyParentId())) {
                childClassifyList.add(classify);
            }
        }
        return childClassifyList;
    }
}
