/*
 * Shows a pull-to-refresh list of cutover notices for the logged-in user, fetched page by page
 * from the local service and filtered by optional time and type values from the launching intent.
 * A pull-to-refresh runs RequestTask, which resets to page 0 and replaces the list. A footer row
 * runs RequestNextTask, which appends the next page to the same list while the server's total
 * exceeds what is shown. Both tasks share the paging fields, the list, the footer views and the
 * isRequesting and isShowing flags. Tapping a row opens the notice details, and the title bar
 * button opens the query screen.
 */
package com.welrarix.gz.cutenotice.list;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfo;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfoSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfoSrvResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.gz.cutenotice.adapter.ListItemAdapter;
import com.welrarix.gz.cutenotice.util.MsgHeaderProducer;
import com.welrarix.gz.cutenotice.util.WSActivityStackManager;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class CutList extends BaseAct {
    private Activity context = this;
    private Intent intent;
    private PullListView plv;//主页面列表
    /**
     * Passed unchanged to every ListItemAdapter. The footer only loads more rows while this is 0,
     * and the shown code assigns it only 0.
     */
    private int wsListState = 0;//列表状态
    /**
     * Passed to every ListItemAdapter as the item type.
     */
    private int wsType = 1;//工单类型

    /**
     * Holds the rows received so far. After a successful load, displayList points to this same
     * list object, so RequestNextTask appends to what the adapter was built with.
     */
    private List undoList;//未处理工单列表
    private TextView footerTV;// 页尾点击显示下一页的textview
    /**
     * Sent in the request header as the page size and also shown in the footer label.
     */
    private int pageSize = 20;
    /**
     * Zero-based index of the last page loaded. RequestNextTask asks for this plus one and
     * increments it only after a successful response.
     */
    private int currentTodoPageIndex = 0;// 未处理工单当前页码，默认为0开始
    /**
     * Total record count reported by the last successful full refresh. Paging compares it with the
     * list size to decide whether a footer is needed.
     */
    private int totalNum;//total of 未处理工单
    private View footerView;//页尾点击显示下一页的view
    private List displayList;//页面显示列表
    private ListItemAdapter wsListAdapter;

    /**
     * True between onResume and onPause. Error and empty-result dialogs are only shown while it is
     * set.
     */
    private boolean isShowing;
    /**
     * Set only when a next-page load starts and cleared when either task finishes, so the footer
     * cannot start overlapping loads.
     */
    private boolean isRequesting;// 用于标识异步任务是否正在执行，是则不执行
    private String operateUserId;//工单页面登陆人代号
    private String operateUserName;
    private Bundle extras;

    /**
     * Taken from the launching intent's extras and sent as reserved1 of every request. It stays
     * null when no extras were passed.
     */
    private String queryTime;//查询的时间
    /**
     * Sent as reserved2 of every request, and likewise null without extras.
     */
    private String queryType;//查询的类型

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_mj_list);

        // Registers this screen with the shared activity stack manager before any other setup.
        WSActivityStackManager.getInstance().pushActivity(context);
        isShowing = true;
        BocoApp2 APP = BocoApp2.getApplication2();
        APP.initContext(this);
        // The user id and name read here go into every request header and request body, and the id
        // is also handed to the detail screen.
        User user = APP.getUser();
        operateUserId = user.getUserId();
        operateUserName = user.getUserName();
        System.out.println(operateUserId);
        extras = context.getIntent().getExtras();
        if (extras != null) {
            queryTime = extras.getString("queryTime");
            queryType = extras.getString("queryType");

        }
        InitActionBar("割接公告列表",R.id.mobileom_gx_mj_list_actionbar);
        // The right-hand title bar action opens CutQueryParam to choose new query values.
        ab.addRightAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {
                Intent intent = new Intent(context, CutQueryParam.class);
                context.startActivity(intent);
            }

            @Override
            public int setDrawable() {
                return R.drawable.ws_search_white_icon;
            }
        });
        plv = (PullListView) findViewById(R.id.mobileom_gx_mj_list);

        displayList = new ArrayList();

        // When undoList is empty, wsListAdapter is not built here. RequestTask.onPreExecute
        // creates it when the refresh starts.
        if (undoList == null || undoList.size() == 0) {
            // 第一次进入自动刷新
            plv.pullToRefresh();
        } else {
            plv.setDividerHeight(2);
            displayList = undoList;
            wsListAdapter = new ListItemAdapter(context, wsType, displayList, wsListState);
        }
        wsListState = 0;

        plv.setAdapter(wsListAdapter);

        // Passes the tapped notice as a Serializable, along with its mainId and the current user
        // id, to CutInfo.
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PageInquiryCutoverNoticeInfo ds = (PageInquiryCutoverNoticeInfo) adapterView.getItemAtPosition(i);
                Bundle extras = new Bundle();
                extras.putSerializable("ds", ds);
                extras.putString("mainId", ds.getMainId());
                extras.putString("userId", operateUserId);
                Intent intent = new Intent(context, CutInfo.class);
                intent.putExtras(extras);
                context.startActivity(intent);


            }
        });
        // Each pull-to-refresh starts a new RequestTask that reloads the list from page 0.
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                new RequestTask().execute();
            }
        });
        plv.pullToRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press finishes the screen. The event is still passed
        // to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 模拟监听返回事件
            context.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

    /**
     * Full reload. It clears the screen on the UI thread, fetches page 0 in the background, and
     * then rebuilds the adapter and footer from the response.
     */
    private class RequestTask extends AsyncTask<String, Void, PageInquiryCutoverNoticeInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            // 恢复到第一页、移除尾页"显示更多"按钮、初始化显示列表和适配器、分隔条高度设为0
            if (footerView != null) {
                // Drops any old "show more" footer, resets to page 0 and installs an empty
                // adapter, so old rows vanish while the reload runs.
                plv.removeFooterView(footerView);
            }
            currentTodoPageIndex = 0;
            displayList = new ArrayList();
            wsListAdapter = new ListItemAdapter(context, wsType, displayList, wsListState);
            plv.setDividerHeight(0);
            plv.setAdapter(wsListAdapter);
            System.out.println("onPreExecute ok!");
        }

        @Override
        protected PageInquiryCutoverNoticeInfoSrvResponse doInBackground(String... inputParams) {
            String parseMsgFlag = "";
            // Makes sure the shared list exists and is empty before the fetch.
            if (undoList == null) {
                undoList = new ArrayList();
            } else if (undoList != null && undoList.size() > 0) {
                undoList.clear();
            }

            PageInquiryCutoverNoticeInfoSrvRequest faultTodoListRequestInput = new PageInquiryCutoverNoticeInfoSrvRequest();
            faultTodoListRequestInput.setOperateUserId(operateUserId);
            // The optional query filters travel in the request's reserved fields.
            faultTodoListRequestInput.setReserved1(queryTime);
            faultTodoListRequestInput.setReserved2(queryType);
            PageInquiryCutoverNoticeInfoSrvResponse output = new PageInquiryCutoverNoticeInfoSrvResponse();

            boolean flag = NetworkUtil.isConnectInternet(context);
            // Without a connection, no call is made and a failure response with the no-network
            // message is returned.
            if (flag) {
                try {
                    // Sets up the service client before the service proxy is fetched. The header
                    // carries the user, the page size and page index 0.
                    ServiceUtils.initClient();
                    output = ServiceUtils.getBO(ILocalGzSrv.class).PageInquiryCutoverNoticeListInfoSrv(MsgHeaderProducer.produce(operateUserId,
                            operateUserName, pageSize, currentTodoPageIndex), faultTodoListRequestInput);
                } catch (UndeclaredThrowableException ex) {
                    // Uses the message of the wrapped cause. String.valueOf turns a null message
                    // into "null", which then falls through to the generic network-error branch.
                    // Only the exact timeout and server-error messages keep their own code.
                    parseMsgFlag = String.valueOf(ex.getCause().getMessage());
                    if (parseMsgFlag.equals("连接超时")) {
                        output.setServiceFlag("FALSE");
                        output.setServiceMessage("连接超时");
                        return output;
                    } else if (parseMsgFlag.equals("服务器异常")) {
                        output.setServiceFlag("FALSE");
                        output.setServiceMessage("服务器异常");
                        return output;
                    } else {
                        output.setServiceFlag("FALSE");
                        output.setServiceMessage("网络异常");
                        return output;
                    }
                } catch (Exception e) {
                    output.setServiceFlag("FALSE");
                    output.setServiceMessage("网络异常");
                    return output;
                }
            } else {
                output.setServiceFlag("FALSE");
                output.setServiceMessage("没有网络");
                return output;
            }
            return output;
        }

        @Override
        protected void onPostExecute(PageInquiryCutoverNoticeInfoSrvResponse result) {
            plv.onRefreshComplete();
            // A FALSE service flag marks a failure. Three known messages are mapped to friendlier
            // text. Any other message, such as the no-network one, is shown as it is.
            if (result != null && result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    MyAlertDialog dialog = new MyAlertDialog(context);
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
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                isRequesting = false;
            } else {
                // On success the server's total is stored and its list becomes the shown list. For
                // example, with 45 records and 20 returned, 45 > 20, so a footer offering the next
                // 20 is added. With 12 returned out of 12, no footer is added.
                totalNum = result.getTotalRecord();
                undoList = result.getOutputCollectionList();
                if (undoList != null && undoList.size() > 0) {
                    displayList = undoList;
                    Log.i("step show value", displayList.size() + " " + displayList.get(0));
                    if (totalNum > displayList.size()) {
                        footerView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_mj_list_footview, null);
                        footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
                        footerTV.setText("显示下" + pageSize + "条记录");
                        footerTV.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Loads more only when the list state is 0 and no next-page load
                                // is running.
                                if (wsListState == 0 && !isRequesting) {
                                    new RequestNextTask().execute();
                                }
                            }
                        });
                        plv.addFooterView(footerView);
                    } else if (totalNum <= displayList.size() && footerView != null) {
                        plv.removeFooterView(footerView);
                    }
                    // A new adapter over the received list. Its divider height is restored from
                    // the 0 set while loading.
                    wsListAdapter = new ListItemAdapter(context, wsType, displayList, wsListState);
                    // 恢复列表分隔高度
                    plv.setDividerHeight(2);
                    plv.setAdapter(wsListAdapter);
                } else if (isShowing) {
                    MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("提示");
                    dialog.setMessage("暂时没有割接公告！");
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                isRequesting = false;
            }
        }

    }

    /**
     * Appends the next page to the current list. It relies on totalNum, undoList, footerTV and
     * wsListAdapter already set by a successful RequestTask.
     */
    private class RequestNextTask extends AsyncTask<String, Void, PageInquiryCutoverNoticeInfoSrvResponse> {
        @Override
        protected void onPreExecute() {
            // The footer shows a loading label, and isRequesting blocks repeat clicks until
            // onPostExecute clears it.
            footerTV.setText("正在加载...");
            isRequesting = true;
        }

        @Override
        protected PageInquiryCutoverNoticeInfoSrvResponse doInBackground(String... inputParams) {
            String parseMsgFlag = "";
            PageInquiryCutoverNoticeInfoSrvRequest faultTodoListRequestInput = new PageInquiryCutoverNoticeInfoSrvRequest();
            faultTodoListRequestInput.setOperateUserId(operateUserId);
            faultTodoListRequestInput.setReserved1(queryTime);
            faultTodoListRequestInput.setReserved2(queryType);

            PageInquiryCutoverNoticeInfoSrvResponse output = new PageInquiryCutoverNoticeInfoSrvResponse();
            // 判断网络是否可用
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    // Requests page currentTodoPageIndex + 1 without changing the index, so a
                    // failed request leaves the index as it was and the next click asks for the
                    // same page.
                    output = ServiceUtils.getBO(ILocalGzSrv.class).PageInquiryCutoverNoticeListInfoSrv(MsgHeaderProducer.produce(operateUserId, operateUserName, pageSize, currentTodoPageIndex + 1), faultTodoListRequestInput);
                } catch (UndeclaredThrowableException ex) {
                    parseMsgFlag = String.valueOf(ex.getCause().getMessage());
                    if (parseMsgFlag.equals("连接超时")) {
                        output.setServiceFlag("FALSE");
                        output.setServiceMessage("连接超时");
                        return output;
                    } else if (parseMsgFlag.equals("服务器异常")) {
                        output.setServiceFlag("FALSE");
                        output.setServiceMessage("服务器异常");
                        return output;
                    } else {
                        output.setServiceFlag("FALSE");
                        output.setServiceMessage("网络异常");
                        return output;
                    }
                } catch (Exception e) {
                    output.setServiceFlag("FALSE");
                    output.setServiceMessage("网络异常");
                    return output;
                }
            } else {
                output.setServiceFlag("FALSE");
                output.setServiceMessage("没有网络");
                return output;
            }
            return output;
        }

        @Override
        protected void onPostExecute(PageInquiryCutoverNoticeInfoSrvResponse result) {
            // Also ends any pull-to-refresh indicator. Failures are mapped to the same messages as
            // a full reload.
            plv.onRefreshComplete();
            if (result != null && result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    MyAlertDialog dialog = new MyAlertDialog(context);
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
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                // Restores the footer label after a failure so the user can tap it again.
                footerTV.setText("显示下" + pageSize + "条记录");
                isRequesting = false;
            } else {
                // The old footer is always removed and cleared first, and it is re-added below
                // only if rows remain. This keeps at most one footer attached.
                if (footerView != null) {
                    plv.removeFooterView(footerView);
                    footerView = null;
                }
                // Appends the new page to the shared list that the adapter was built with, then
                // refreshes the adapter instead of replacing it.
                undoList.addAll(result.getOutputCollectionList());
                displayList = undoList;
                // 对于还有数据未显示显示底部，否则不显示底部
                if (totalNum > displayList.size()) {
                    footerView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_mj_list_footview, null);
                    footerTV = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
                    footerTV.setText("显示下" + pageSize + "条记录");
                    footerTV.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (wsListState == 0 && !isRequesting) {
                                new RequestNextTask().execute();
                            }
                        }
                    });
                    plv.addFooterView(footerView);
                } else if (totalNum <= displayList.size() && footerView != null) {
                    plv.removeFooterView(footerView);
                }
                wsListAdapter.notifyDataSetChanged();
                // currentTodoPageIndex页索引依次增加1
                currentTodoPageIndex++;
                isRequesting = false;
            }
        }
    }
}
