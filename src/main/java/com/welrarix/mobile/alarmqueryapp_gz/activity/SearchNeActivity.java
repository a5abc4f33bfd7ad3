/*
 * Searches NeInfo records by name, filtered by the city, region, type and major extras of the
 * launching intent, and adds the checked ones through ILocalGzSrv. PullToRefreshDataTask fetches
 * page 0 and replaces mListItems. LoadMoreDataTask appends the page at currentPageIndex, bounded
 * by totalPage. Typing in the name field restarts a 60 ms timer, and its handler starts a refresh
 * after 20 ticks; the download field keeps this from overlapping a refresh already running. The
 * add request in NewSite sends the mhr header built by the most recent inquiry task, then opens
 * NeCustomizeActivity on success.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.MsgHeader;
import com.welrarix.bmdp.gz.local.service.po.NeInfo;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryNeSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryNeSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.UpdateMyNeSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.UpdateMyNeSrvResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullAndLoadListView;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullToRefreshListView;
import com.welrarix.mobile.alarmqueryapp_gz.util.po.MsgHeaderProducer;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 网元搜索
 */

public class SearchNeActivity extends BaseAct {

    private PullAndLoadListView listView;               //网元选择
    /**
     * Built with mListItems in onCreate, and refreshed with setmListItems plus
     * notifyDataSetChanged after every inquiry task. Its own list is where the checked state
     * ("cb") is read when adding.
     */
    private SiteAdapter adapter;
    /**
     * Each entry is a map with keys neId, neName, neType, cityName and a Boolean "cb" that starts
     * false.
     */
    private List<Map<String, Object>> mListItems;       //集合，用于存放listview中的数据
    private EditText site_nename;                       //网元名称
    /**
     * Despite its name, it is filled with each checked row's "neName" value while the selection is
     * being built.
     */
    private String neId;
    /**
     * Written by each inquiry task in doInBackground and read again by NewSite, so the add request
     * carries the header of the last search.
     */
    private MsgHeader mhr = null;
    private int pageSize = 20;                          //每页数据条数
    /**
     * Zero-based page last requested. It is reset to 0 by a successful refresh, raised by load
     * more before its request, and lowered again if that request fails.
     */
    private int currentPageIndex = 0;
    /**
     * Taken from each successful response. The load-more check compares currentPageIndex + 1
     * against it.
     */
    private int totalPage = 1;
    private int totalRecord = 0;
    private boolean isRequesting;
    /**
     * True between onResume and onPause. NewSite and LoadMoreDataTask show their error dialogs
     * only while it is set.
     */
    private boolean isShowing;
    private Toast toast;
    /**
     * Passed unchanged (0) to the SiteAdapter constructor.
     */
    private int type = 0;
    /**
     * Comma-terminated list of the checked names, for example "A,B,". NewSite strips the final
     * comma before sending.
     */
    private String FinalneId = "";
    private Intent intent;

    /**
     * Non-null only while typing-triggered timing is active. Startime creates it only when it is
     * null, so at most one timer runs.
     */
    private Timer timer = null;
    private TimerTask task = null;
    private long Count = 0;                             // 计时计数器
    private long TimerNuit = 60;                        // 定时器时间单位
    private Handler handler = null;                     // 处理器事件
    private Message msg = null;                         // 消息
    private int SETTING_100MILLISECOND_ID = 0;
    /**
     * Always equal to SETTING_100MILLISECOND_ID in this class, so the tick arithmetic in the
     * handler always runs.
     */
    private int settingTimerNuit = SETTING_100MILLISECOND_ID;
    /**
     * Count of checked rows from the last press of the right-hand action. The dialog text and its
     * confirm button both test it against 50.
     */
    private int k = 0;
    /**
     * 0 until the first text change, then 1 for good. It decides whether the watcher only starts
     * the timer or resets it first.
     */
    private int timelog = 0;
    /**
     * Refresh coordination state: 0 idle, 1 set by PullToRefreshDataTask.onPreExecute, 2 set by
     * the timer when the text changed during that refresh. The refresh's onPostExecute either
     * starts another refresh (2) or returns to 0.
     */
    private int download = 0;

    /**
     * Sets up the tick handler, title bar action, list listeners and text watcher, then starts the
     * first refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_activity_searchsite);
        // 处理器
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Only what == 1, sent by the TimerTask in Startime, is handled. Other messages
                // fall through to the superclass.
                switch (msg.what) {
                    case 1: {
                        Count++;
                        int totalSec = 0;
                        int yunshu = 0;
                        if (settingTimerNuit == SETTING_100MILLISECOND_ID) {
                            // Count is treated as tenths: Count 20 gives totalSec 2 with yunshu 0.
                            // With ticks every 60 ms, that point is reached about 1.2 s after the
                            // timer starts.
                            totalSec = (int) (Count / 10);
                            yunshu = (int) (Count % 10);
                        }
                        int i = totalSec / 60;
                        int sec = totalSec % 60;

                        try {
                            // The trigger fires when totalSec is 2 modulo 60 on an exact multiple
                            // of ten ticks, which is Count 20, 620, 1220 and so on.
                            if (settingTimerNuit == SETTING_100MILLISECOND_ID && sec == 2 && yunshu == 0) {
                                // A refresh is running, so the timer is stopped and download is
                                // set to 2. That refresh's onPostExecute then starts one more
                                // refresh with the newer text.
                                if (download == 1) {
                                    Resettime();
                                    download = 2;
                                } else if (download == 2) {
                                    // A follow-up refresh is already queued. The timer is left
                                    // running and super.handleMessage is skipped for this tick.
                                    return;
                                } else {
                                    // No refresh is running. The timer is stopped before the task
                                    // starts, so only one refresh comes from this pause in typing.
                                    Resettime();
                                    new PullToRefreshDataTask().execute();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    }

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // The title bar field ab is used below, so it must be set up here before addRightAction.
        InitActionBar("站点选择", R.id.seaechsite_actionbar);
        //网元列表
        listView = (PullAndLoadListView) findViewById(R.id.searchsite_list);
        site_nename = (EditText) findViewById(R.id.site_nename);

        intent = getIntent();
        // Set before the TextWatcher is added, so the prefilled name does not start the typing
        // timer. The first refresh in onCreate picks it up.
        site_nename.setText(intent.getStringExtra("neName"));

        mListItems = new ArrayList<>();

        // Collects the checked rows into k and FinalneId. It then confirms with a dialog, or shows
        // a toast when nothing is checked.
        ab.addRightAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {
                k = 0;
                FinalneId = "";
                neId = "";
                // The loop runs over mListItems' size but reads the checked flag from the
                // adapter's list and the name from mListItems at the same index.
                for (int i = 0; i < mListItems.size(); i++) {
                    if ((Boolean) ((Map) adapter.getmListItems().get(i)).get("cb")) {
                        k++;
                        neId = (String) mListItems.get(i).get("neName");
                        FinalneId = FinalneId + neId + ",";
                    }
                }
                // FinalneId is non-empty only if at least one name was appended, so it always
                // holds a comma when NewSite calls lastIndexOf(",").
                if (!FinalneId.equals("")) {
                    final MyAlertDialog dialog = new MyAlertDialog(SearchNeActivity.this);
                    dialog.setCancelable(true);
                    dialog.setTitle("提示");
                    // For more than 50 selections the dialog only asks for fewer, and its confirm
                    // button just closes. 51 checked rows never reach NewSite.
                    if (k > 50) {
                        dialog.setMessage("请选择50条以下数据");
                    } else {
                        dialog.setMessage("确定要添加" + k + "条数据？");
                    }
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (k > 50) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                NewSite(FinalneId);
                            }
                        }
                    });
                    dialog.setMyNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else {
                    Toast.makeText(SearchNeActivity.this, "请选择添加项目", 3).show();
                }
            }

            @Override
            public String setText() {
                return getString(R.string.sitecustomize_new);
            }
        });

        // The adapter gets the same mListItems instance that the tasks later clear and fill.
        adapter = new SiteAdapter(SearchNeActivity.this, mListItems, type);
        listView.setAdapter(adapter);

        //下拉刷新
        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new PullToRefreshDataTask().execute();
            }
        });
        //加载更多
        listView.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // currentPageIndex starts at 0 and is raised before the request. With totalPage 3,
                // load more requests pages 1 and 2 and then stops.
                if (currentPageIndex + 1 < totalPage) {
                    //请求下页数据
                    currentPageIndex += 1;
                    //Toast提示目前加载信息
                    toast = Toast.makeText(getApplicationContext(), ("获取" + (currentPageIndex + 1)
                            + "页/共" + totalPage + "页"), Toast.LENGTH_LONG);
                    // The toast shows a one-based page number: after currentPageIndex becomes 1
                    // with totalPage 3, it reads page 2 of 3.
                    toast.setGravity(Gravity.RIGHT, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();

                    // The page to fetch is passed through currentPageIndex, which LoadMoreDataTask
                    // reads when building its header.
                    new LoadMoreDataTask().execute();
                } else {
                    // Reached when no page remains. It shows the zero-based currentPageIndex next
                    // to totalPage and totalRecord.
                    listView.onLoadMoreCompleteOver("当前" + currentPageIndex
                            + "页;共" + totalPage + "页;总记录" + totalRecord);
                }
            }
        });

        // The first search runs at once with the intent's neName. It also builds mhr, which the
        // add action later depends on.
        new PullToRefreshDataTask().execute();


        // 输入变化后重新计时，停顿后自动刷新
        site_nename.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The first edit only starts the timer. Later edits cancel it and zero Count, so
                // the 20-tick countdown restarts from each keystroke.
                if (timelog == 0) {
                    timelog = 1;
                    Startime();
                } else if (timelog == 1) {
                    Resettime();
                    Startime();
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(final Editable s) {

            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
    }

    @Override
    protected void onPause() {
        isShowing = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its TimerTask no longer posts to the handler after the activity is
        // gone.
        Resettime();
        super.onDestroy();
    }

    /**
     * Sends the selected names as an update with operate type 1. On success it returns to
     * NeCustomizeActivity; on failure it shows an error dialog.
     */
    private void NewSite(final String FinalneId) {

        new AsyncTask<String, Void, UpdateMyNeSrvResponse>() {

            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected UpdateMyNeSrvResponse doInBackground(
                    String... params) {
                UpdateMyNeSrvRequest request = new UpdateMyNeSrvRequest();
                // Drops the trailing comma: "A,B," becomes "A,B". This relies on the caller
                // passing a non-empty, comma-terminated string.
                request.setNeIdList(FinalneId.substring(0, FinalneId.lastIndexOf(",")));
                SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
                String userInfo = sp.getString("userInfo", "");
                request.setUserid(userInfo);
                request.setOperateType(1);
                // The major comes from the "Majior" intent extra, the same key the inquiry tasks
                // use.
                request.setMajor(intent.getStringExtra("Majior"));

                UpdateMyNeSrvResponse Response = new UpdateMyNeSrvResponse();
                try {
                    // 初始化服务客户端
                    ServiceUtils.initClient();
                    // 获取业务对象
                    ILocalGzSrv ap = ServiceUtils.getBO(ILocalGzSrv.class, 120000);
                    // Uses the shared mhr header, so it carries the user and paging values of the
                    // last inquiry, not fresh ones.
                    Response = ap.UpdateNeInfoSrv(mhr, request);

                } catch (UndeclaredThrowableException ex) {
                    // Service proxy failures arrive wrapped. The cause's message is matched
                    // against the two known texts, and anything else becomes "网络异常".
                    String message = ex.getCause().getMessage();
                    if ("连接超时".equals(message)) {
                        Response.setServiceFlag("FALSE");
                        Response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        Response.setServiceFlag("FALSE");
                        Response.setServiceMessage("服务器异常");
                    } else {
                        Response.setServiceFlag("FALSE");
                        Response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    Response.setServiceFlag("FALSE");
                    Response.setServiceMessage("网络异常");
                }
                return Response;
            }


            protected void onPostExecute(final UpdateMyNeSrvResponse result) {
                super.onPostExecute(result);
                // Failures are signalled by the literal flag "FALSE", set either by the catches
                // above or by the service.
                if (result.getServiceFlag().equals("FALSE")) {
                    // No dialog is built while the activity is paused, so a failure in the
                    // background is dropped silently.
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(SearchNeActivity.this);
                        dialog.setCancelable(true);
                        dialog.setTitle("错误");
                        if (result.getServiceMessage().equals("连接超时")) {
                            dialog.setMessage("获取数据超时，请稍后重试！");
                        } else if (result.getServiceMessage().equals("服务器异常")) {
                            dialog.setMessage("服务器连接失败，请稍后重试");
                        } else if (result.getServiceMessage().equals("网络异常")) {
                            dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                        } else {
                            dialog.setMessage(result.getServiceMessage());
                        }
                        dialog.setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });

                        dialog.show();
                    }
                } else {
                    //成功
                    Toast.makeText(SearchNeActivity.this, "添加成功", 3).show();
                    // CLEAR_TOP brings back an existing NeCustomizeActivity and removes the
                    // screens above it. The "type" extra "site" is passed along, and this screen
                    // then finishes.
                    Intent intent = new Intent(SearchNeActivity.this, NeCustomizeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("type", "site");
                    startActivity(intent);
                    finish();

                }
            }
        }.execute();
    }

    /**
     * 下拉刷新
     */
    private class PullToRefreshDataTask extends AsyncTask<String, Void, PageInquiryNeSrvResponse> {
        /**
         * Disables the list and marks a refresh in progress (download 1), so timer ticks during
         * the request defer to this task.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequesting = true;
            listView.setClickable(false);
            listView.setEnabled(false);
            download = 1;
        }

        @Override
        protected PageInquiryNeSrvResponse doInBackground(String... params) {
            PageInquiryNeSrvRequest request = new PageInquiryNeSrvRequest();
            request.setCityId(intent.getStringExtra("cityId"));
            request.setRegionId(intent.getStringExtra("regionId"));
            request.setNeType(intent.getStringExtra("neType"));
            request.setMajor(intent.getStringExtra("Majior"));
            request.setNeName(site_nename.getText().toString().trim());
            SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
            String userInfo = sp.getString("userInfo", "");
            // Always asks for page 0 with 20 rows, whatever currentPageIndex holds. It stores the
            // header in mhr for later use by NewSite.
            mhr = MsgHeaderProducer.produce(userInfo, "", 20, 0);
            PageInquiryNeSrvResponse Response = new PageInquiryNeSrvResponse();
            try {
                // 初始化服务客户端
                ServiceUtils.initClient();
                // 获取业务对象
                ILocalGzSrv ap = ServiceUtils.getBO(ILocalGzSrv.class, 120000);
                // Runs off the UI thread, but reads the EditText and writes shared fields. The
                // caller's onPostExecute is the only place results touch the list.
                Response = ap.PageInquiryNeInfoSrv(mhr, request);

            } catch (UndeclaredThrowableException ex) {
                String message = ex.getCause().getMessage();
                if ("连接超时".equals(message)) {
                    Response.setServiceFlag("FALSE");
                    Response.setServiceMessage("连接超时");
                } else if ("服务器异常".equals(message)) {
                    Response.setServiceFlag("FALSE");
                    Response.setServiceMessage("服务器异常");
                } else {
                    Response.setServiceFlag("FALSE");
                    Response.setServiceMessage("网络异常");
                }
            } catch (Exception e) {
                Response.setServiceFlag("FALSE");
                Response.setServiceMessage("网络异常");
            }
            return Response;
        }

        @Override
        protected void onPostExecute(PageInquiryNeSrvResponse result) {
            super.onPostExecute(result);
            // Unlike the other tasks, this error dialog is shown whether or not the activity is
            // visible. The previous rows stay in place.
            if (result.getServiceFlag().equals("FALSE")) {
                final MyAlertDialog dialog = new MyAlertDialog(SearchNeActivity.this);
                dialog.setCancelable(true);
                dialog.setTitle("错误");
                if (result.getServiceMessage().equals("连接超时")) {
                    dialog.setMessage("获取数据超时，请稍后重试！");
                } else if (result.getServiceMessage().equals("服务器异常")) {
                    dialog.setMessage("服务器连接失败，请稍后重试");
                } else if (result.getServiceMessage().equals("网络异常")) {
                    dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                } else {
                    dialog.setMessage(result.getServiceMessage());
                }
                dialog.setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            } else {
                List list = result.getOutputCollectionList();
                totalPage = result.getTotalPage();
                totalRecord = result.getTotalRecord();
                // A new search restarts paging, so the next load more asks for page 1.
                currentPageIndex = 0;
                // Replaces the list instead of appending. Earlier checked states are lost because
                // every new row starts with "cb" false.
                mListItems.clear();
                for (int i = 0; i < list.size(); i++) {
                    final NeInfo mysiteinfo = (NeInfo) list.get(i);
                    Map<String, Object> item = new HashMap<String, Object>();
                    item.put("neId", mysiteinfo.getNeID());
                    item.put("neName", mysiteinfo.getNeName());
                    item.put("neType", mysiteinfo.getNeType());
                    item.put("cityName", mysiteinfo.getCityName());
                    item.put("cb", false);
                    mListItems.add(item);
                }
            }
            // Runs for both success and failure, so the list and its header and footer text update
            // even after an error.
            adapter.setmListItems(mListItems);
            adapter.notifyDataSetChanged();

            // Both the refresh header and the load-more footer are closed with the response's own
            // page counters.
            listView.onRefreshComplete("当前" + result.getCurrentPage() + "页;"
                    + "共" + result.getTotalPage() + "页;" + "总记录" + result.getTotalRecord());
            listView.onLoadMoreCompleteOver("当前" + result.getCurrentPage() + "页;"
                    + "共" + result.getTotalPage() + "页;" + "总记录" + result.getTotalRecord());
            isRequesting = false;
            listView.setClickable(true);
            listView.setEnabled(true);

            // 请求期间输入有变化，再刷新一次
            if (download == 2) {
                // Chaining from here, after the list is re-enabled, keeps only one refresh in
                // flight. The new task sets download back to 1 in onPreExecute.
                new PullToRefreshDataTask().execute();

            } else {
                // Marks the refresh as idle, so the next timer trigger starts a fresh task.
                download = 0;
            }

        }

        @Override
        protected void onCancelled() {
            // The refresh view is closed with the load-more completion call.
            listView.onLoadMoreComplete();
        }


    }

    /**
     * 加载更多
     */
    private class LoadMoreDataTask extends AsyncTask<String, Void, PageInquiryNeSrvResponse> {

        /**
         * Disables the list for the request, but leaves download alone, so typing-triggered
         * refreshes are not deferred by a load more.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequesting = true;
            listView.setClickable(false);
            listView.setEnabled(false);
        }

        @Override
        protected PageInquiryNeSrvResponse doInBackground(String... params) {
            PageInquiryNeSrvRequest request = new PageInquiryNeSrvRequest();
            request.setCityId(intent.getStringExtra("cityId"));
            request.setRegionId(intent.getStringExtra("regionId"));
            request.setNeType(intent.getStringExtra("neType"));
            request.setMajor(intent.getStringExtra("Majior"));
            // Filters by the text currently in the field, as the refresh does.
            request.setNeName(site_nename.getText().toString().trim());

            SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
            String userInfo = sp.getString("userInfo", "");
            // Uses the currentPageIndex already raised by onLoadMore with pageSize rows, for
            // example page 1 of size 20 for the second batch.
            mhr = MsgHeaderProducer.produce(userInfo, "", pageSize, currentPageIndex);
            System.out.println(currentPageIndex + "kraer----------------");
            PageInquiryNeSrvResponse Response = new PageInquiryNeSrvResponse();
            try {
                // 初始化服务客户端
                ServiceUtils.initClient();
                // 获取业务对象
                ILocalGzSrv ap = ServiceUtils.getBO(ILocalGzSrv.class, 120000);
                Response = ap.PageInquiryNeInfoSrv(mhr, request);

            } catch (UndeclaredThrowableException ex) {
                String message = ex.getCause().getMessage();
                if ("连接超时".equals(message)) {
                    Response.setServiceFlag("FALSE");
                    Response.setServiceMessage("连接超时");
                } else if ("服务器异常".equals(message)) {
                    Response.setServiceFlag("FALSE");
                    Response.setServiceMessage("服务器异常");
                } else {
                    Response.setServiceFlag("FALSE");
                    Response.setServiceMessage("网络异常");
                }
            } catch (Exception e) {
                Response.setServiceFlag("FALSE");
                Response.setServiceMessage("网络异常");
            }
            return Response;
        }

        @Override
        protected void onPostExecute(PageInquiryNeSrvResponse result) {
            super.onPostExecute(result);
            if (result.getServiceFlag().equals("FALSE")) {
                // The error dialog is shown only while the activity is visible.
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(SearchNeActivity.this);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时")) {
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    } else {
                        dialog.setMessage(result.getServiceMessage());
                    }
                    dialog.setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });

                    dialog.show();
                }
                // Undoes the increment made in onLoadMore, so the next load more asks for the same
                // page again.
                currentPageIndex -= 1;
                isRequesting = false;
            } else {
                List list = result.getOutputCollectionList();
                totalPage = result.getTotalPage();
                totalRecord = result.getTotalRecord();
                // Appends below the existing rows, and each new row starts unchecked.
                for (int i = 0; i < list.size(); i++) {
                    final NeInfo mysiteinfo = (NeInfo) list.get(i);
                    Map<String, Object> item = new HashMap<String, Object>();
                    item.put("neId", mysiteinfo.getNeID());
                    item.put("neName", mysiteinfo.getNeName());
                    item.put("neType", mysiteinfo.getNeType());
                    item.put("cityName", mysiteinfo.getCityName());
                    item.put("cb", false);
                    mListItems.add(item);
                }
            }


            adapter.setmListItems(mListItems);
            adapter.notifyDataSetChanged();
            // The footer shows the page counters from this response even when the request failed.
            listView.onLoadMoreComplete("当前" + result.getCurrentPage() + "页;"
                    + "共" + result.getTotalPage() + "页;" + "总记录" + result.getTotalRecord());
            isRequesting = false;
            listView.setClickable(true);
            listView.setEnabled(true);
        }

        @Override
        protected void onCancelled() {
            listView.onLoadMoreComplete();
        }
    }

    /**
     * Starts periodic ticks only when no timer exists. Repeated calls while it runs leave the
     * existing timer and Count untouched.
     */
    private void Startime() {
        // 创建一个计时器
        if (timer == null) {
            // The task is kept between calls. Resettime nulls both task and timer together, so a
            // new task is created whenever a new timer is.
            if (task == null) {
                task = new TimerTask() {
                    public void run() {
                        // 需要做的事:发送消息

                        if (msg == null) {
                            msg = new Message();
                        } else {
                            msg = Message.obtain();
                        }
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                };
            }

            // A daemon Timer thread, so it does not keep the process alive.
            timer = new Timer(true);
            // First tick after TimerNuit ms, then one every TimerNuit ms (60 ms), which is what
            // the handler's tick counting is based on.
            timer.schedule(task, TimerNuit, TimerNuit);
        }
    }

    /**
     * Stops the timer if one was started and always zeroes Count, so the next Startime counts from
     * the beginning.
     */
    private void Resettime() {

        try {
            // Only task is checked. The timer is cancelled in the same block because Startime
            // always creates both together.
            if (task != null) {
                task.cancel();
                task = null;
                timer.cancel(); // 退出计时器
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zeroed even when no timer was running, so the handler's 20-tick trigger is measured from
        // this reset.
        Count = 0;
        if (settingTimerNuit == SETTING_100MILLISECOND_ID) {

        }
    }
}
