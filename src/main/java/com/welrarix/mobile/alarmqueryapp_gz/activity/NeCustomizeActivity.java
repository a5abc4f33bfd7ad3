/*
 * Shows a paged list of the user's network elements for the selected specialty, fetched from
 * ILocalGzSrv, in one of two modes chosen by the "type" intent extra. PullToRefreshDataTask
 * reloads page 0 and replaces mListItems, and LoadMoreDataTask appends the next page. Both share
 * currentPageIndex, totalPage, mhr and Ne_type_name with the activity. In "site" mode the title
 * bar deletes the checked rows through DeleteSite, which calls UpdateNeInfoSrv and then refreshes,
 * or opens NewNeActivity; in "alarm" mode the checked rows' neId values are passed to
 * MyAlarmQuetyActivity. Service failures become a "FALSE" flag that is shown in a dialog only
 * while the activity is resumed.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.MsgHeader;
import com.welrarix.bmdp.gz.local.service.po.MyNeInfo;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryMyNeSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryMyNeSrvResponse;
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

/**
 * Each list row is a map with the keys neId, neName, neType, cityName and cb, where cb is the
 * row's checkbox state. The ab title bar used in onCreate is not declared here but inherited from
 * BaseAct, and InitActionBar is called before any ab call.
 */
public class NeCustomizeActivity extends BaseAct{
    private Intent intent;
    /**
     * The selection loops read cb from adapter.getmListItems() but read ids from mListItems at the
     * same index, so both lists must stay aligned. Each task hands mListItems back through
     * setmListItems before notifying the adapter.
     */
    private SiteAdapter adapter;
    /**
     * Static reference set in onCreate and cleared in onDestroy.
     */
    static NeCustomizeActivity site = null;
    private RadioGroup RG;
    private PullAndLoadListView listView;
    /**
     * Created once in onCreate and then only cleared or extended in place, so the adapter and the
     * tasks keep working on the same list object.
     */
    private List<Map<String, Object>> mListItems;
    /**
     * True from onPreExecute to onPostExecute of either paging task, while the list view is
     * disabled.
     */
    private boolean isRequesting;
    /**
     * Index of the last page requested. A refresh resets it to 0, and each load-more increments
     * it; a failed load-more steps it back.
     */
    private int currentPageIndex = 0;
    /**
     * Set only by a successful refresh. Load-more proceeds only while currentPageIndex + 1 is
     * below it: with totalPage 3, index 1 may load page 2, but index 2 stops.
     */
    private int totalPage = 1;
    /**
     * Total row count from the last successful refresh, shown only in the load-more footer text.
     */
    private int totalRecord = 0;
    private Toast toast;
    private String targetType;// 页面模式："site" 或 "alarm"
    /**
     * Paging header rebuilt by each paging task from pageSize and currentPageIndex. DeleteSite
     * reuses whichever header was built last.
     */
    private MsgHeader mhr = null;
    private com.welrarix.bmdp.eoms.entity.base.MsgHeader mhr1 = null;
    /**
     * Rows requested per page. It is sent in every paging header.
     */
    private int pageSize = 20;
    /**
     * Follows the resume/pause lifecycle. Error dialogs from the tasks are skipped while it is
     * false, and it starts out false before the first onResume.
     */
    private boolean isShowing;
    /**
     * Passed to the SiteAdapter constructor. No shown code assigns it, so it stays 0.
     */
    private int type = 0;
    private String neId;
    /**
     * Comma-terminated list built from the checked rows; for example, checking rows A and B gives
     * "A,B,".
     */
    private String FinalneId = "";
    /**
     * Sent as the major of every list and delete request and passed to NewNeActivity. The radio
     * group replaces it with one of four fixed values.
     */
    private String Ne_type_name = "传输网"; // 判断专业
    /**
     * Count of checked rows from the last delete click. The confirm dialog and its positive button
     * both test it against 50.
     */
    private int selectedCount = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.worksheet_activity_sitecustomize);
        intent = getIntent();
        // targetType picks the title and right-hand actions below. The list loads the same way in
        // both modes; only the initial cb values differ.
        targetType = intent.getStringExtra("type");
        // Static handle to the running instance. onDestroy clears it only if it still points here.
        site = this;
        InitActionBar(R.id.sitecustomize_actionbar);
        listView = (PullAndLoadListView) this.findViewById(R.id.sitecustomize_list);
        RG = (RadioGroup) this.findViewById(R.id.RG);
        // Each radio button sets a specialty and starts a new refresh from page 0, so the list
        // always shows only the selected specialty.
        RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.rb1) {
                    Ne_type_name = "传输网";
                    new PullToRefreshDataTask().execute();
                } else if (group.getCheckedRadioButtonId() == R.id.rb2) {
                    Ne_type_name = "动环";
                    new PullToRefreshDataTask().execute();
                } else if (group.getCheckedRadioButtonId() == R.id.rb3) {
                    Ne_type_name = "交换核心网";
                    new PullToRefreshDataTask().execute();
                } else if (group.getCheckedRadioButtonId() == R.id.rb4) {
                    Ne_type_name = "无线网";
                    new PullToRefreshDataTask().execute();
                }
            }

        });
        ab.addLeftAction(new MyTitleBar.Action() {

            @Override
            public void onClick() {
                NeCustomizeActivity.this.finish();
            }

            @Override
            public int setDrawable() {
                return R.drawable.worksheet_ic_arrow_back;
            }
        });
        // "site" mode gets two actions, delete and new, and "alarm" mode gets one search action.
        if (targetType.equals("site")) {
            ab.setTitle("网元定制");
            ab.addRightAction(new MyTitleBar.Action() {

                @Override
                public void onClick() {
                    FinalneId = "";
                    neId = "";
                    selectedCount = 0;
                    // Counts the checked rows and joins their neName values. For example, with
                    // rows "X" and "Y" checked, selectedCount is 2 and FinalneId becomes "X,Y,".
                    for (int i = 0; i < mListItems.size(); i++) {
                        if ((Boolean) ((adapter.getmListItems()).get(i).get("cb"))) {
                            selectedCount = selectedCount + 1;
                            neId = (String) ((mListItems.get(i)).get("neName"));
                            FinalneId += neId + ",";
                        }
                    }
                    if (!FinalneId.equals("")) {
                        final MyAlertDialog dialog = new MyAlertDialog(NeCustomizeActivity.this);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        // With more than 50 rows checked, the dialog only asks for a smaller
                        // selection, and its positive button just dismisses it without deleting.
                        if (selectedCount > 50) {
                            dialog.setMessage("请选择50条以下数据");
                        } else {
                            dialog.setMessage("确定要删除" + selectedCount + "条数据？");
                        }
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectedCount > 50) {
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                    DeleteSite(FinalneId);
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

                    } else Toast.makeText(NeCustomizeActivity.this, "请选择删除项目", 3).show();
                }

                @Override
                public String setText() {
                    return getString(R.string.sitecustomize_delete);
                }
            });

            // Opens NewNeActivity for the specialty currently selected, passed as the
            // "Ne_Type_Name" extra.
            ab.addRightAction(new MyTitleBar.Action() {

                @Override
                public void onClick() {
                    Intent intent = new Intent(NeCustomizeActivity.this, NewNeActivity.class);
                    intent.putExtra("Ne_Type_Name", Ne_type_name);
                    startActivity(intent);
                }

                @Override
                public String setText() {
                    return getString(R.string.sitecustomize_new);
                }
            });
        } else if (targetType.equals("alarm")) {
            ab.setTitle("我的告警");
            // In alarm mode the only right action is a search icon that runs alarmquire on the
            // current selection.
            ab.addRightAction(new MyTitleBar.Action() {

                @Override
                public void onClick() {
                    alarmquire();
                }

                @Override
                public int setDrawable() {
                    return R.drawable.ws_search_white_icon;
                }
            });
        }


        // The list is created before the adapter so that the adapter and every later task share
        // this one object.
        mListItems = new ArrayList<Map<String, Object>>();
        adapter = new SiteAdapter(this, mListItems, type);
        listView.setAdapter(adapter);
        // 设置监听器
        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新需要执行的操作，一般为执行一个AsyncTask
                new PullToRefreshDataTask().execute();
            }
        });

        listView.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // 上拉加载需要执行的操作,一般为执行一个AsyncTask
                if (currentPageIndex + 1 < totalPage) {
                    // The index is raised before the task starts because LoadMoreDataTask reads it
                    // when it builds the request header.
                    currentPageIndex = currentPageIndex + 1;
                    toast = Toast.makeText(getApplicationContext(), "获取" + (currentPageIndex + 1) + "页/共" + totalPage + "页",
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.RIGHT, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                    new LoadMoreDataTask().execute();
                } else {
                    listView.onLoadMoreCompleteOver("当前" + currentPageIndex
                            + "页;共" + totalPage + "页;总记录" + totalRecord);
                }

            }

        });
        // First load of page 0 for the default specialty "传输网".
        new PullToRefreshDataTask().execute();

    }

    /**
     * Sends the checked rows to UpdateNeInfoSrv with operateType 2 and the current specialty as
     * major. It then clears the list and refreshes whatever the outcome.
     */
    private void DeleteSite(final String FinalneId) {
        AsyncTask<String, Void, UpdateMyNeSrvResponse> asyncTask = new AsyncTask<String, Void, UpdateMyNeSrvResponse>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected UpdateMyNeSrvResponse doInBackground(String... params) {
                UpdateMyNeSrvRequest request = new UpdateMyNeSrvRequest();
                // Drops the trailing comma, so "X,Y," becomes "X,Y". The caller only gets here
                // when FinalneId is non-empty, so a comma is always present.
                request.setNeIdList(FinalneId.substring(0, FinalneId.lastIndexOf(",")));
                // The user id comes from the "userInfo" entry of the private "userinfo"
                // preferences and defaults to an empty string.
                SharedPreferences msp = NeCustomizeActivity.this.getSharedPreferences("userinfo", MODE_PRIVATE);
                String userInfo = msp.getString("userInfo", "");
                request.setUserid(userInfo);
                request.setOperateType(2);
                request.setMajor(Ne_type_name);
                // Created ahead of the call so the catch blocks have an object on which to set the
                // failure flag and message.
                UpdateMyNeSrvResponse Response = new UpdateMyNeSrvResponse();
                try {
                    // initClient is called before each getBO. This call uses the getBO overload
                    // without a timeout, unlike the paging tasks.
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(ILocalGzSrv.class).UpdateNeInfoSrv(mhr, request);
                } catch (java.lang.reflect.UndeclaredThrowableException ex) {
                    String message = ex.getCause().getMessage();
                    if (message.equals("连接超时")) {
                        Response.setServiceFlag("FALSE");
                        Response.setServiceMessage("连接超时");
                    } else if (message.equals("服务器异常")) {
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

            protected void onPostExecute(UpdateMyNeSrvResponse result) {
                super.onPostExecute(result);
                // Each failure text maps to a user-facing retry message. Any other service message
                // is shown unchanged.
                if (result.getServiceFlag().equals("FALSE")) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(NeCustomizeActivity.this);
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
                    Toast.makeText(NeCustomizeActivity.this, "删除成功", 3).show();
                }
                // Runs on both success and failure, so the list is emptied and reloaded from page
                // 0 after every delete attempt.
                mListItems.clear();
                adapter.notifyDataSetChanged();
                new PullToRefreshDataTask().execute();
            }

        };
        asyncTask.execute();
    }

    /**
     * Joins the neId values, not the names, of the checked rows and passes them with their
     * trailing comma kept, such as "101,205,". With nothing checked, it shows a toast instead of
     * opening MyAlarmQuetyActivity.
     */
    private void alarmquire() {
        FinalneId = "";
        neId = "";
        for (int i = 0; i < mListItems.size(); i++) {
            if ((Boolean) ((adapter.getmListItems()).get(i).get("cb"))) {
                neId = (String) ((mListItems.get(i)).get("neId"));
                FinalneId += neId + ",";
            }
        }

        if (!FinalneId.equals("")) {
            Intent intent = new Intent(NeCustomizeActivity.this, MyAlarmQuetyActivity.class);
            intent.putExtra("neId", FinalneId);
            startActivity(intent);
        } else {
            Toast.makeText(NeCustomizeActivity.this, "请选择要查询的基站", 3).show();
        }
    }


    public void onPause() {
        super.onPause();
        // Set to false so that tasks finishing in the background do not open dialogs on a paused
        // screen.
        isShowing = false;
    }

    public void onResume() {
        super.onResume();
        isShowing = true;
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static reference, so only the reference
        // to this instance is cleared.
        if (site == this) {
            site = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches page currentPageIndex and appends its rows to mListItems. totalPage and totalRecord
     * stay as the last refresh left them.
     */
    private class LoadMoreDataTask extends AsyncTask<String, Void, PageInquiryMyNeSrvResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequesting = true;
            // The list is disabled during the request so that rows cannot be used while mListItems
            // is changing.
            listView.setClickable(false);
            listView.setEnabled(false);

        }

        @Override
        protected PageInquiryMyNeSrvResponse doInBackground(String... params) {
            PageInquiryMyNeSrvRequest request = new PageInquiryMyNeSrvRequest();
            SharedPreferences msp = NeCustomizeActivity.this.getSharedPreferences("userinfo", MODE_PRIVATE);
            String userInfo = msp.getString("userInfo", "");
            request.setNeName("");
            request.setUserId(userInfo);
            request.setMajor(Ne_type_name);
            // The header carries the index the load-more listener has already raised, so this
            // requests the next page.
            mhr = MsgHeaderProducer.produce("", "", pageSize, currentPageIndex);
            PageInquiryMyNeSrvResponse Response = new PageInquiryMyNeSrvResponse();
            try {
                ServiceUtils.initClient();
                // This overload passes a 120000 timeout value, the same as the refresh task.
                Response = ServiceUtils.getBO(ILocalGzSrv.class, 120000).PageInquiryMyNeInfoSrv(mhr,
                        request);
            } catch (java.lang.reflect.UndeclaredThrowableException ex) {
                String message = ex.getCause().getMessage();
                if (message.equals("连接超时")) {
                    Response.setServiceFlag("FALSE");
                    Response.setServiceMessage("连接超时");
                } else if (message.equals("服务器异常")) {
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
        protected void onPostExecute(PageInquiryMyNeSrvResponse result) {
            super.onPostExecute(result);
            if (result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(NeCustomizeActivity.this);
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
                // Steps the index back after a failure so that the next pull asks for the same
                // page again: 0 raised to 1, fails, back to 0, and the next pull requests 1 again.
                currentPageIndex = currentPageIndex - 1;
                isRequesting = false;
            } else {
                List list = result.getOutputCollectionList();
                MyNeInfo mysiteinfo = null;
                for (int i = 0; i < list.size(); i++) {
                    mysiteinfo = (MyNeInfo) list.get(i);
                    Map<String, Object> item = new HashMap<String, Object>();
                    item.put("neId", mysiteinfo.getNeID());
                    item.put("neName", mysiteinfo.getNeName());
                    item.put("neType", mysiteinfo.getNeType());
                    item.put("cityName", mysiteinfo.getCityName());
                    // In alarm mode the initial check state comes from Reserved1, where "0" means
                    // unchecked and "1" means checked. Site mode always starts unchecked.
                    if (targetType.equals("alarm")) {
                        if (mysiteinfo.getReserved1().equals("0")) {
                            item.put("cb", false);
                        } else if (mysiteinfo.getReserved1().equals("1")) {
                            item.put("cb", true);
                        }
                    } else {
                        item.put("cb", false);
                    }
                    mListItems.add(item);
                }
            }
            // Runs after both success and failure, so the footer is updated and the list is always
            // enabled again.
            adapter.setmListItems(mListItems);
            adapter.notifyDataSetChanged();
            listView.onLoadMoreComplete("当前" + result.getCurrentPage() + "页;" + "共" + result.getTotalPage() + "页;" + "总记录"
                    + result.getTotalRecord());
            isRequesting = false;
            listView.setClickable(true);
            listView.setEnabled(true);
        }
    }

    private class PullToRefreshDataTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequesting = true;
            listView.setClickable(false);
            listView.setEnabled(false);
        }

        @Override
        protected Object doInBackground(Void... params) {
            // Same request as load-more, but it always starts from page 0.
            PageInquiryMyNeSrvRequest request = new PageInquiryMyNeSrvRequest();
            request.setNeName("");
            request.setMajor(Ne_type_name);
            SharedPreferences msp = NeCustomizeActivity.this.getSharedPreferences("userinfo", MODE_PRIVATE);
            String userInfo = msp.getString("userInfo", "");
            request.setUserId(userInfo);
            // Resets the shared index in doInBackground before building the header, so a refresh
            // always asks for page 0.
            currentPageIndex = 0;
            mhr = MsgHeaderProducer.produce("", "", pageSize, currentPageIndex);
            PageInquiryMyNeSrvResponse Response = new PageInquiryMyNeSrvResponse();
            try {
                ServiceUtils.initClient();
                Response = ServiceUtils.getBO(ILocalGzSrv.class, 120000).PageInquiryMyNeInfoSrv(mhr,
                        request);
            } catch (java.lang.reflect.UndeclaredThrowableException ex) {
                String message = ex.getCause().getMessage();
                if (message.equals("连接超时")) {
                    Response.setServiceFlag("FALSE");
                    Response.setServiceMessage("连接超时");
                } else if (message.equals("服务器异常")) {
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
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // doInBackground is declared to return Object, so the response is cast back here. The
            // cast matches what doInBackground actually returns.
            PageInquiryMyNeSrvResponse pageresponse = (PageInquiryMyNeSrvResponse) result;
            if (pageresponse.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(NeCustomizeActivity.this);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (pageresponse.getServiceMessage().equals("连接超时")) {
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    } else if (pageresponse.getServiceMessage().equals("服务器异常")) {
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    } else if (pageresponse.getServiceMessage().equals("网络异常")) {
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    } else {
                        dialog.setMessage(pageresponse.getServiceMessage());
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
                List list = pageresponse.getOutputCollectionList();
                // Page totals are refreshed only on success. A failed refresh keeps the old totals
                // and the old rows.
                totalPage = pageresponse.getTotalPage();
                totalRecord = pageresponse.getTotalRecord();
                // Clears the old rows first so that a refresh replaces the list instead of
                // appending to it.
                mListItems.clear();
                MyNeInfo mysiteinfo = null;
                for (int i = 0; i < list.size(); i++) {
                    mysiteinfo = (MyNeInfo) list.get(i);
                    Map<String, Object> item = new HashMap<String, Object>();
                    item.put("neId", mysiteinfo.getNeID());
                    item.put("neName", mysiteinfo.getNeName());
                    item.put("neType", mysiteinfo.getNeType());
                    item.put("cityName", mysiteinfo.getCityName());
                    if (targetType.equals("alarm")) {
                        if (mysiteinfo.getReserved1().equals("0")) {
                            item.put("cb", false);
                        } else if (mysiteinfo.getReserved1().equals("1")) {
                            item.put("cb", true);
                        }
                    } else {
                        item.put("cb", false);
                    }
                    mListItems.add(item);
                }
            }
            adapter.setmListItems(mListItems);
            adapter.notifyDataSetChanged();
            // Completes both the pull-down header and the load-more footer with the new page
            // counts.
            listView.onRefreshComplete("当前" + pageresponse.getCurrentPage() + "页;" + "共" + pageresponse.getTotalPage()
                    + "页;" + "总记录" + pageresponse.getTotalRecord());
            listView.onLoadMoreCompleteOver("当前" + pageresponse.getCurrentPage() + "页;" + "共"
                    + pageresponse.getTotalPage() + "页;" + "总记录" + pageresponse.getTotalRecord());
            isRequesting = false;
            listView.setClickable(true);
            listView.setEnabled(true);
        }

        @Override
        protected void onCancelled() {
            listView.onLoadMoreComplete();
        }

    }

}
