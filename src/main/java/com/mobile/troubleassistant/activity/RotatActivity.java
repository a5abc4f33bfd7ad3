/*
 * Shows a searchable, paged list of station records of type "4", filtered by a city and district
 * read from shared preferences, and opens a detail screen for a tapped row. The search button and
 * pull-to-refresh both start PullToRefreshDataTask, which fetches page 0 and replaces the list.
 * Pulling up past the end starts LoadMoreDataTask, which fetches the next page and appends it.
 * Both tasks share the paging fields, the city, district and network filters, and the search box
 * text, and they show an error dialog only while the activity is in the foreground. The back key
 * clears the stored city and district before closing.
 */
package com.mobile.troubleassistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.welrarix.bmdp.stationentry.service.IStationEntrySrv;
import com.welrarix.bmdp.stationentry.service.po.DataResponse;
import com.welrarix.bmdp.stationentry.service.po.MsgHeader;
import com.welrarix.bmdp.stationentry.service.po.StationListInfo;
import com.welrarix.bmdp.stationentry.service.po.StationListInfoSrvRequest;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullAndLoadListView;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullToRefreshListView;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.mobile.util.MsgHeaderProducer;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RotatActivity extends BaseAct {
    /**
     * Kept so the anonymous listeners and inner task classes can pass the activity wherever a
     * Context is needed.
     */
    private Activity context = this;
    private boolean isRequesting;
    /**
     * 维护数据的操作用户ID
     */
    private String operateUserId;
    /**
     * 维护数据的操作用户名
     */
    private String operateUserName;
    /**
     * Backing list for simpleAdapter. Each map is one station row keyed intId, userLabel,
     * objClass, vendor and vendor_id, and only userLabel and vendor are displayed. It is changed
     * only in the tasks' onPostExecute on the UI thread, and each change is followed by
     * notifyDataSetChanged.
     */
    private LinkedList<Map<String, String>> mListItems_rotat;
    private SimpleAdapter simpleAdapter;
    private PullAndLoadListView listView;
    private EditText editText;
    private Button searchButton;
    private Toast toast;
    /**
     * True between onResume and onPause. Error dialogs are built only while it holds, so no dialog
     * is opened on a paused activity.
     */
    private boolean isShowing;
    /**
     * Rebuilt by each task just before its request, carrying the user, the page size and the page
     * index for that call.
     */
    private MsgHeader mhr = null;
    /**
     * 地市ID
     */
    private String city_id = "";
    /**
     * 区县ID
     */
    private String contorl_id = "";
    /**
     * 网络类型
     */
    String net;
    /**
     * 分页参数：每页条数
     */
    private int pageSize = 20;
    /**
     * 分页参数：取第几页
     */
    private int currentPageIndex = 0;
    /**
     * 分页参数：总页数
     */
    private int totalPage = 1;
    /**
     * 分页参数：总记录数
     */
    private int totalRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.worksheet_rotat);

        isShowing = true;
        // The stored user ID goes into every request header and request body; it is null when the
        // key was never saved.
        SharedPreferences myprefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        operateUserId = myprefs.getString("userId", null);
        listView = (PullAndLoadListView) this.findViewById(R.id.mobileom_pretratment_list_rotat);
        mListItems_rotat = new LinkedList<Map<String, String>>();
        // The adapter binds each row's userLabel to the title view and vendor to the second view.
        // The other keys stay in the map so the click handler can forward them.
        simpleAdapter = new SimpleAdapter(this.context, mListItems_rotat,
                R.layout.worksheet_mobileom_preprocessing_search_list_item_wlan, new String[]{"userLabel", "vendor"},
                new int[]{R.id.mobileom_ws_list_item_title_wlan,
                        R.id.mobileom_ws_list_item_no_wlan});

        listView.setAdapter(simpleAdapter);


        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // City and district are re-read from preferences before each search, so the
                // request uses whatever was last stored. A search runs when at least one of the
                // two is non-empty; only both empty triggers the prompt.
                getCityContry();
                if (city_id.equals("") && contorl_id.equals("")) {
                    Toast.makeText(context, "请选择地市", Toast.LENGTH_SHORT).show();
                } else {
                    new PullToRefreshDataTask().execute();
                }

            }
        });

        listView.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // currentPageIndex is zero-based and totalPage starts at 1. Before any successful
                // refresh, 0 + 1 < 1 fails, so the end message is shown and no request is made.
                if (currentPageIndex + 1 < totalPage) {
                    // The index is raised before the request, and LoadMoreDataTask reads it as is.
                    // With totalPage 3, successive pulls from 0 ask for pages 1 and 2; at 2 the
                    // else branch shows the end message instead.
                    currentPageIndex = currentPageIndex + 1;
                    toast = Toast.makeText(getApplicationContext(), "获取" + currentPageIndex + "页/" + "共"
                            + totalPage + "页", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.RIGHT, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                    if (city_id.equals("") && contorl_id.equals("")) {
                        Toast.makeText(context, "请选择地市", Toast.LENGTH_SHORT).show();
                    } else {
                        new LoadMoreDataTask().execute();
                    }
                } else {
                    // On the last page no request is made. The footer is put into its finished
                    // state using the counts kept from earlier responses.
                    simpleAdapter.notifyDataSetChanged();
                    listView.onLoadMoreCompleteOver("当前" + currentPageIndex + "页;" + "共"
                            + totalPage + "页;" + "总记录" + totalRecord);
                }
            }
        });

        /**
         * 点击Item-直接进入
         */

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's map is passed whole as the "info" extra. The cast holds because
                // each row is a HashMap, which is Serializable.
                if (parent.getAdapter().getCount() > 0) {
                    Bundle bundle = new Bundle();
                    Serializable info = (Serializable) parent.getAdapter().getItem(position);
                    bundle.putSerializable("info", info);
                    Intent intent = new Intent(context, SiteAssiatantActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        editText = (EditText) this.findViewById(R.id.mobileom_searchbar_rotat);
        editText.setHint("输入机房进行模糊查询");
        searchButton = (Button) this.findViewById(R.id.mobileom_pretreatment_search_rotat);


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCityContry();
                if (city_id.equals("") && contorl_id.equals("")) {
                    Toast.makeText(context, "请选择地市", Toast.LENGTH_SHORT).show();
                } else {
                    new PullToRefreshDataTask().execute();
                }

            }
        });

    }

    /**
     * 公用方法
     */
    private void getCityContry() {
        // net defaults to "0", which both tasks treat as no network-type filter by leaving
        // reserved4 unset.
        SharedPreferences sharedata = getSharedPreferences("citycontry", Context.MODE_PRIVATE);
        city_id = sharedata.getString("city_id", "");
        contorl_id = sharedata.getString("contorl_id", "");
        net = sharedata.getString("net", "0");
    }

    /**
     * 响应开始响应“返回键" 清空地市信息
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first back press (repeat count 0) clears the filters; net is left in place.
            // commit writes synchronously, so the keys are gone before the activity finishes.
            SharedPreferences sharedata = getSharedPreferences("citycontry", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedata.edit();
            editor.remove("city_id");
            editor.remove("contorl_id");
            editor.commit();
            this.finish();
        }
        // The event is still passed to the superclass after finish, so its default back handling
        // runs too.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 下拉刷新异步接口
     */
    private class PullToRefreshDataTask extends AsyncTask<String, Void, DataResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is disabled for the whole request. onPostExecute re-enables it at its end
            // on both success and failure.
            isRequesting = true;
            listView.setClickable(false);
            listView.setEnabled(false);
        }

        @Override
        protected void onCancelled() {
            // When the task is cancelled, this ends the footer's loading state instead of
            // onPostExecute running.
            listView.onLoadMoreComplete();
        }

        @Override
        protected DataResponse doInBackground(String... params) {
            // A refresh always restarts paging at page 0, so the next load-more asks for page 1.
            currentPageIndex = 0;
            mhr = MsgHeaderProducer.produce(operateUserId, operateUserName,
                    pageSize, currentPageIndex);
            StationListInfoSrvRequest request = new StationListInfoSrvRequest();
            request.setOperateUserId(operateUserId);
            // City, district and the fixed type "4" travel in the request's reserved fields.
            // reserved4 carries net only when net is not "0".
            request.setReserved1(city_id);
            request.setReserved2(contorl_id);
            request.setReserved3("4");//机房
            if (!"0".equals(net)) {
                request.setReserved4(net);
            }
            // The search text is read when the task runs, and load-more reads it again. Editing
            // the box between pages therefore changes the name filter for later pages.
            request.setStationName(editText.getText().toString());
            DataResponse Response = new DataResponse();
            try {
                // UndeclaredThrowableException is what a java.lang.reflect proxy throws for an
                // undeclared checked exception, so its cause's message is inspected. The two known
                // texts are kept, and anything else becomes "网络异常".
                ServiceUtils.initClient();
                Response = ServiceUtils.getBO(IStationEntrySrv.class).StationListInfoSrv(mhr, request);
            } catch (UndeclaredThrowableException ex) {
                String message = ex.getCause().getMessage();
                Response.setServiceFlag("FALSE");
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
            // onPostExecute calls equals on the flag, and on failure on the message. A response
            // returned by the service is therefore expected to have its service flag set.
            return Response;
        }

        @Override
        protected void onPostExecute(DataResponse result) {
            super.onPostExecute(result);
            // The three known codes get fixed user-facing texts, and any other service message is
            // shown verbatim. On failure the list rows are left untouched, and the dialog is
            // skipped while the activity is paused.
            if (result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(
                            context);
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
                isRequesting = false;
            } else {
                // totalPage from this response decides whether later load-more pulls fetch
                // anything. totalRecord is stored only by load-more; the footer text here reads
                // the counts straight from the response.
                List list = result.getOutputCollectionList();
                totalPage = result.getTotalPage();
                // Clearing before filling makes a refresh replace every row, including pages
                // appended by earlier load-more pulls.
                mListItems_rotat.clear();
                for (int i = 0; i < list.size(); i++) {
                    StationListInfo neInfo = (StationListInfo) list.get(i);
                    Map<String, String> item = new HashMap<String, String>();
                    // Null strings become "" so the adapter never binds null. vendor_id is stored
                    // without that check, and vendor comes from the record's reserved3.
                    item.put("intId", neInfo.getIntId() == null ? "" : neInfo.getIntId());
                    item.put("userLabel", neInfo.getUserLabel() == null ? "" : neInfo.getUserLabel());
                    item.put("objClass", neInfo.getObjClass() == null ? "" : neInfo.getObjClass());
                    item.put("vendor", neInfo.getReserved3() == null ? "" : neInfo.getReserved3());
                    item.put("vendor_id", neInfo.getReserved2());
                    // Rows are appended in server order, as load-more does at 413.
                    mListItems_rotat.add(item);
                }
            }
            simpleAdapter.notifyDataSetChanged();
            // Header and footer are both reset after either outcome. Their text shows the current
            // page, total pages and total records from this result.
            listView.onRefreshComplete("当前" + result.getCurrentPage() + "页;"
                    + "共" + result.getTotalPage() + "页;" + "总记录"
                    + result.getTotalRecord());
            listView.onLoadMoreCompleteOver("当前" + result.getCurrentPage() + "页;"
                    + "共" + result.getTotalPage() + "页;" + "总记录"
                    + result.getTotalRecord());
            isRequesting = false;
            listView.setClickable(true);
            listView.setEnabled(true);

        }
    }

    /**
     * 上拉加载更多异步接口
     */
    private class LoadMoreDataTask extends AsyncTask<String, Void, DataResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequesting = true;
            listView.setClickable(false);
            listView.setEnabled(false);
        }

        @Override
        protected void onCancelled() {
            listView.onLoadMoreComplete();
        }

        @Override
        protected DataResponse doInBackground(String... params) {
            // onLoadMore has already advanced currentPageIndex, so this asks for that page. It
            // uses the same page size and filters as the refresh.
            mhr = MsgHeaderProducer.produce(operateUserId, operateUserName,
                    pageSize, currentPageIndex);
            StationListInfoSrvRequest request = new StationListInfoSrvRequest();
            request.setOperateUserId(operateUserId);
            request.setStationName(editText.getText().toString());
            request.setReserved1(city_id);
            request.setReserved2(contorl_id);
            request.setReserved3("4");//机房
            if (!"0".equals(net)) {
                request.setReserved4(net);
            }

            DataResponse Response = new DataResponse();
            try {
                ServiceUtils.initClient();
                Response = ServiceUtils.getBO(IStationEntrySrv.class).StationListInfoSrv(mhr, request);
            } catch (UndeclaredThrowableException ex) {
                String message = ex.getCause().getMessage();
                Response.setServiceFlag("FALSE");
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
        protected void onPostExecute(DataResponse result) {
            super.onPostExecute(result);
            if (result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(
                            context);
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
                // Stepping the index back undoes onLoadMore's increment, so the next pull retries
                // the same page. For example, a failed fetch of page 2 returns the index to 1, and
                // the next pull asks for page 2 again.
                currentPageIndex = currentPageIndex - 1;
                isRequesting = false;
            } else {
                List list = result.getOutputCollectionList();
                // Both totals are taken from this response, so the end-of-list message in
                // onLoadMore shows the latest counts.
                totalPage = result.getTotalPage();
                totalRecord = result.getTotalRecord();
                for (int i = 0; i < list.size(); i++) {
                    StationListInfo neInfo = (StationListInfo) list.get(i);
                    Map<String, String> item = new HashMap<String, String>();
                    item.put("intId", neInfo.getIntId() == null ? "" : neInfo.getIntId());
                    item.put("userLabel", neInfo.getUserLabel() == null ? "" : neInfo.getUserLabel());
                    item.put("objClass", neInfo.getObjClass() == null ? "" : neInfo.getObjClass());
                    item.put("vendor", neInfo.getReserved3() == null ? "" : neInfo.getReserved3());
                    item.put("vendor_id", neInfo.getReserved2());
                    mListItems_rotat.add(item);
                }
            }
            simpleAdapter.notifyDataSetChanged();
            // Only the footer's loading state is ended here; load-more does not touch the
            // pull-to-refresh header.
            listView.onLoadMoreComplete("当前" + result.getCurrentPage() + "页;"
                    + "共" + result.getTotalPage() + "页;" + "总记录"
                    + result.getTotalRecord());
            isRequesting = false;
            listView.setClickable(true);
            listView.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until onResume, failed requests skip their error dialog but still re-enable
        // the list.
        isShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }
}
