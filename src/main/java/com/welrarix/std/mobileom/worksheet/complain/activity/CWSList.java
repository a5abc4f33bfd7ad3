/*
 * Shows the logged-in user's complaint work orders in one pull-to-refresh list with three states
 * held in wsListState: pending, finished and search results. onCreate picks the state from the
 * isSearch extra, wires the two tab segments and the list's refresh listener, then starts a pull
 * refresh. The refresh listener launches the first-page task for the current state, and the footer
 * row launches the matching next-page task. Each AsyncTask calls the complaint sheet service off
 * the UI thread, turns failures into a FALSE flag with a short code, and on the UI thread either
 * shows an error dialog or replaces the rows, totals and footer. All tasks share the list fields,
 * page indexes and the isRequesting flag, which stops a second load from starting while one runs.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv.PageInquiryComplainFinishListInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv.PageInquiryComplainFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv.PageInquiryComplainFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
import com.welrarix.commonui.badge.view.BadgeView;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.adapter.WorkSheetListAdapter;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉工单列表.
 */
public class CWSList extends BaseAct {

    /**
     * 投诉工单列表-》待办工单列表.
     */
    private static final int WS_LIST_TODO = 0;

    /**
     * 投诉工单列表-》已办工单列表.
     */
    private static final int WS_LIST_FINISH = 1;

    /**
     * 投诉工单搜索查询 -》查询结果.
     */
    private static final int WS_LIST_INQUIRY = 2;

    /**
     * 投诉工单列表Activity.
     */
    private Activity context = this;

    //------------------------------------------复用界面-----------------------
    // 工单类型
    private int wsType = 2;

    /**
     * 分页获取数据的每页的数量.
     */
    private int pageSize = 20;

    //---------------------------------------------UI界面--------------------------
    private Bundle extras;

    /**
     * 是否正在请求数据.
     */
    private boolean isRequesting;

    /**
     * Footer row that offers the next page. It is inflated only while the server total exceeds the
     * rows held. Every path that adds a new footer first removes the previous one, so the list
     * never collects stale copies.
     */
    private View footerView;
    /**
     * Clickable label inside footerView. The next-page tasks switch it to a loading label in
     * onPreExecute and back to the "next pageSize" label in onPostExecute. Those tasks therefore
     * depend on a footer having been created by an earlier load.
     */
    private TextView footerTV;

    /**
     * The single list view shared by all three states. Every task and tab listener replaces its
     * adapter, divider height and footer, so only one state's rows are shown at a time.
     */
    private PullListView plv;

    /**
     * Markers under the pending and finished segments. In the two list states exactly one of them
     * is visible; in search state onCreate hides both.
     */
    private View unDoIdentifer;
    private View doneIdentifier;
    /**
     * Anchor view for the count badge. After a pending load the badge shows the pending total, and
     * after a search it shows the number of matches.
     */
    private View undoNoTargetView;
    /**
     * Created lazily by whichever task first needs it; every use checks for null first, so the
     * order in which tasks run does not matter.
     */
    private BadgeView undoNoBadge;

    /**
     * 未办分割线布局.
     */
    private RelativeLayout unDoSeg;
    /**
     * 已办分割线布局.
     */
    private RelativeLayout doneSeg;

    /**
     * 投诉工单列表 适配器.
     */
    private WorkSheetListAdapter wsListAdapter;

    /**
     * Display width, read once in onCreate and handed to every WorkSheetListAdapter built in this
     * class.
     */
    private int screenWidth;

    /**
     * 当前Activity 是否处于显示状态.
     */
    private boolean isShowing;

    //----------------------------------- UI 界面 END------------------------------

    //----------------------------------投诉工单列表界面-------------\\
    // 当前页面的运行参数，工单列表状态 0：未处理，1：已处理，2：查询列表
    private int wsListState = WS_LIST_TODO;//0未办 1已办   2搜索
    /**
     * 待办 投诉工单 查询列表.
     */
    private List undoList;
    /**
     * 已办 投诉工单 查询列表.
     */
    private List doneList;
    /**
     * 存取某一种状态的投诉工单.
     */
    private List displayList;
    /**
     * Logged-in user's id, set in onCreate from the application's User object. Every request body
     * and every message header built here uses it.
     */
    private String operateUserId;

    // 工单总数.
    private int faultTodoNum;
    /**
     * Server-reported totals for the pending list (faultTodoNum) and the finished list
     * (faultFinishNum). Each is compared with the rows held to decide whether to show the footer.
     * Example: total 45 with 20 rows held shows the footer; total 20 with 20 rows held removes it.
     */
    private int faultFinishNum;

    // 当前 待办 投诉工单 页数.
    private int currentTodoPageIndex = 0;
    // 当前 已办 投诉工单 页数.
    private int currentFinishPageIndex = 0;

    /**
     * Total number of matches reported for the current search. It is compared with displayList's
     * size to decide whether the search footer appears.
     */
    private int searchNum;
    /**
     * Holds only the most recently received search page. The accumulated search rows live in
     * displayList.
     */
    private List searchList;
    /**
     * Index of the last search page loaded. The first-page search task resets it to 0, and it
     * advances only after a next page arrives successfully, so a failed fetch asks for the same
     * page again. The pending and finished indexes above follow the same rule.
     */
    private int currentInquiryPageIndex = 0;
    //----------------------------------投诉工单列表界面 END--------------------------***
    private String operateUserName;

    /**
     * 待办 View 点击事件.
     */
    private View.OnClickListener undoViewLitener = new View.OnClickListener() {
        // 未办点击
        @Override
        public void onClick(View v) {
            // wsListState 非处于 待办工单列表状态
            if (wsListState != WS_LIST_TODO && !isRequesting) {
                // Looks up the same list view again before changing its footer and adapter.
                plv = (PullListView) findViewById(R.id.mobile_ws_list);
                // View 显示状态设置
                if (footerView != null) {
                    // The finished or search footer is dropped first, so it cannot stay on the
                    // pending rows.
                    plv.removeFooterView(footerView);
                }
                unDoIdentifer.setVisibility(View.VISIBLE);
                doneIdentifier.setVisibility(View.GONE);
                // The state must change before the refresh below, because the refresh listener
                // chooses its task from wsListState.
                wsListState = WS_LIST_TODO;

                {//  将上一次加载的工单列表内容进行显示

                    // An empty or never-loaded cache starts a pull refresh, which runs
                    // RequestTodoWsTask. Otherwise the cached pending rows are shown again without
                    // any network call.
                    if (undoList == null || undoList.size() == 0) {
                        plv.pullToRefresh();
                    } else {
                        // Divider height 2 is used for real rows; the loading placeholder uses 0.
                        plv.setDividerHeight(2);
                        displayList = undoList;
                        // A footer is added only when more rows exist on the server than are
                        // cached. For example, 45 total with 40 cached shows the footer.
                        if (faultTodoNum > displayList.size()) {
                            footerView = context.getLayoutInflater().inflate(
                                    R.layout.worksheet_mobileom_ws_list_footview, null);
                            footerTV = (TextView) footerView
                                    .findViewById(R.id.mobileom_ws_list_item_title);
                            footerTV.setText("显示下" + pageSize + "条工单");
                            // The handler checks wsListState at click time, so the same footer
                            // serves either list tab. In search state it does nothing.
                            footerTV.setOnClickListener    (new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (wsListState == WS_LIST_TODO && !isRequesting) {
                                        new RequestNextTodoTask().execute();
                                    } else if (wsListState == WS_LIST_FINISH && !isRequesting) {
                                        new RequestNextFinishTask().execute();
                                    }
                                }
                            });
                            plv.addFooterView(footerView);
                        }
                        // A new adapter is built from the cached list and the new state, so rows
                        // render as pending items.
                        wsListAdapter = new WorkSheetListAdapter(CWSList.this.context
                                , wsType, displayList, wsListState, screenWidth);
                        plv.setAdapter(wsListAdapter);
                    }
                }
            }

        }
    };
    private View.OnClickListener doneListViewLitener = new View.OnClickListener() {
        // 已办列表
        @Override
        public void onClick(View v) {
            // Mirrors the pending listener for the finished tab. Taps are ignored while a load
            // runs or when this tab is already shown.
            if (isRequesting == false) {
                if (wsListState != WS_LIST_FINISH) {
                    plv = (PullListView) findViewById(R.id.mobile_ws_list);
                    // View显示
                    if (footerView != null) {
                        plv.removeFooterView(footerView);
                    }
                    // Marks the finished tab and sets the state before any refresh, so the
                    // listener picks RequestFinishWsTask.
                    unDoIdentifer.setVisibility(View.GONE);
                    doneIdentifier.setVisibility(View.VISIBLE);
                    wsListState = WS_LIST_FINISH;

                    // 将上一次加载的工单列表内容进行显示

                    if (doneList == null || doneList.size() == 0) {
                        // An empty or never-loaded finished cache starts a pull refresh instead of
                        // showing an empty list.
                        plv.pullToRefresh();
                    }
                    else {
                        plv.setDividerHeight(2);
                        displayList = doneList;
                        // Example: 30 finished in total with 20 cached adds the footer; 20 with 20
                        // cached does not.
                        if (faultFinishNum > displayList.size()) {
                            footerView = context.getLayoutInflater().inflate(
                                    R.layout.worksheet_mobileom_ws_list_footview, null);
                            footerTV = (TextView) footerView
                                    .findViewById(R.id.mobileom_ws_list_item_title);
                            footerTV.setText("显示下" + pageSize + "条工单");
                            // This handler also dispatches on wsListState when clicked, so it
                            // matches the other footers built in this class.
                            footerTV.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (wsListState == WS_LIST_TODO && !isRequesting) {
                                        new RequestNextTodoTask().execute();
                                    }
                                    else if (wsListState == WS_LIST_FINISH && !isRequesting) {
                                        new RequestNextFinishTask().execute();
                                    }
                                }
                            });
                            plv.addFooterView(footerView);
                        }
                        // The adapter is rebuilt with WS_LIST_FINISH, so rows are drawn as
                        // finished items.
                        wsListAdapter = new WorkSheetListAdapter(CWSList.this.context, wsType, displayList, wsListState, screenWidth);
                        plv.setAdapter(wsListAdapter);
                    }
                }
            }

        }
    };
    /**
     * Opens CWSDetail for the tapped row. Taps are ignored while any load is running, which also
     * covers the placeholder shown during loads.
     */
    private AdapterView.OnItemClickListener ItemLitener = new AdapterView.OnItemClickListener() {
        // 列表项选择
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (!isRequesting) {
                // Search results come from the pending-list service, so their rows are cast to the
                // pending row type.
                if (wsListState == WS_LIST_INQUIRY) { // 查询状态
                    PageInquiryComplainTodoListInfo ws = (PageInquiryComplainTodoListInfo) parent
                            .getItemAtPosition(position);
                    String title = ws.getTitle();
                    // The loading placeholder has an empty title, so this empty statement skips
                    // taps on it and on any row without a title.
                    if (title == null || "".equals(title));
                    else {
                        // The shared extras Bundle is changed in place. Keys such as searchTitle
                        // from the starting intent therefore go to the detail screen as well, and
                        // each tap overwrites the previous tap's values.
                        extras.putInt("wsType", wsType);
                        // wsState 2 tells the detail screen the row came from search results.
                        extras.putInt("wsState", 2);//code=2说明是在查询结果中选了某条记录。
                        extras.putBoolean("isAccBac", false);
                        extras.putSerializable("ws", ws);
                        Intent intent = new Intent(context, CWSDetail.class);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    }

                } else if (wsListState == WS_LIST_TODO) { // 待办列表
                    PageInquiryComplainTodoListInfo ws = (PageInquiryComplainTodoListInfo) parent
                            .getItemAtPosition(position);
                    String title = ws.getTitle();
                    if (title == null || "".equals(title));
                    else {
                        extras.putInt("wsType", wsType);
                        // wsState 0 marks a row from the pending list.
                        extras.putInt("wsState", 0);
                        extras.putBoolean("isAccBac", false);
                        extras.putSerializable("ws", ws);
                        // Logs the title, main id and sheet id of the row being opened.
                        Log.i("指向 工单详情", title + " " + ws.getMainId() + " " + ws.getSheetId());
                        Intent intent = new Intent(context, CWSDetail.class);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    }
                } else if (wsListState == WS_LIST_FINISH) { // 已办列表
                    // Finished rows have their own type, so this branch uses a different cast from
                    // the other two.
                    PageInquiryComplainFinishListInfo ws = (PageInquiryComplainFinishListInfo) parent
                            .getItemAtPosition(position);
                    String title = ws.getTitle();
                    if (title == null || "".equals(title));
                    else {
                        extras.putInt("wsType", wsType);
                        // wsState 1 marks a row from the finished list.
                        extras.putInt("wsState", 1);
                        extras.putBoolean("isAccBac", false);
                        extras.putSerializable("ws", ws);
                        Intent intent = new Intent(context, CWSDetail.class);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    }
                }

            }
        }


    };


    // 投诉工单查询 Task
    private class InquiryComplainWsTask extends
            AsyncTask<String, Void, PageInquiryComplainTodoListInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            // The badge is reset to 0 while the search runs, so no earlier pending count stays
            // next to the search results.
            if (undoNoBadge == null) {
                undoNoBadge = new BadgeView(context, undoNoTargetView);
            }
            undoNoBadge.setBadgeBackgroundColor(getResources().getColor(
                    R.color.green));
            undoNoBadge.setText("0");
            undoNoBadge.show();

            // A new search always starts again from page 0.
            currentInquiryPageIndex = 0;
            // Set on the UI thread before the background call, so tab switches, item taps,
            // refreshes and footer clicks all see the load as running.
            isRequesting = true;
            if (footerView != null) {
                plv.removeFooterView(footerView);
            }
            // A one-row list with an empty title and sheet id is shown while loading. It uses
            // divider height 0, and the item listener skips it because its title is empty.
            displayList = new ArrayList();
            PageInquiryComplainTodoListInfo tempWs = new PageInquiryComplainTodoListInfo();
            tempWs.setTitle("");
            tempWs.setSheetId("");
            displayList.add(tempWs);
            wsListAdapter = new WorkSheetListAdapter(context, wsType,
                    displayList, wsListState, screenWidth);
            plv.setDividerHeight(0);
            plv.setAdapter(wsListAdapter);

        }

        @Override
        protected PageInquiryComplainTodoListInfoSrvResponse doInBackground(
                String... params) {

            // Builds the search request from the user id plus the searchTitle and searchSheetId
            // extras. getString returns null for a key that is absent.
            PageInquiryComplainTodoListInfoSrvRequest searchFaultRequest = new PageInquiryComplainTodoListInfoSrvRequest();
            searchFaultRequest.setOperateUserId(operateUserId);
            String title = extras.getString("searchTitle");
            String sheetId = extras.getString("searchSheetId");

            searchFaultRequest.setTitle(title);
            searchFaultRequest.setSheetId(sheetId);

            // A blank response is created first, so every failure path can mark it and return it
            // instead of returning null.
            PageInquiryComplainTodoListInfoSrvResponse searchFaulResponse = new PageInquiryComplainTodoListInfoSrvResponse();

            // With no connection, no call is made and the code "没有网络" is returned. onPostExecute
            // shows that text unchanged, because it matches none of the codes it maps.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {

                try {
                    ServiceUtils.initClient();
                    // The header carries pageSize (20) and currentInquiryPageIndex, which
                    // onPreExecute has just set to 0.
                    searchFaulResponse = ServiceUtils.getBO(IComplaintSheetProvideSrv.class).pageInquiryComplainTodoListInfoSrv(//查询投诉工单
                            MsgHeaderProducer.produce(operateUserId, operateUserName,
                                    pageSize, currentInquiryPageIndex),
                            searchFaultRequest);
                } catch (UndeclaredThrowableException ex) {
                    // A wrapped failure is sorted by its cause's message. The timeout text is kept
                    // as its own code, and anything else becomes the network-error code.
                    searchFaulResponse.setServiceFlag("FALSE");
                    if (ex.getCause().getMessage().equals("连接超时"))
                        searchFaulResponse.setServiceMessage("连接超时");
                    else searchFaulResponse.setServiceMessage("网络异常");
                } catch (Exception e) {
                    // Any other exception is reported as a network error.
                    searchFaulResponse.setServiceFlag("FALSE");
                    searchFaulResponse.setServiceMessage("网络异常");
                }
            } else {
                searchFaulResponse.setServiceFlag("FALSE");
                searchFaulResponse.setServiceMessage("没有网络");

            }

            return searchFaulResponse;
        }

        @Override
        protected void onPostExecute(
                final PageInquiryComplainTodoListInfoSrvResponse result) {
            // The pull indicator is closed first, so it stops on both the success and the failure
            // path.
            plv.onRefreshComplete();
            // Only the exact flag "FALSE" counts as failure; any other flag value goes to the
            // success branch.
            if (result != null && result.getServiceFlag().equals("FALSE")) {
                // Dialogs are shown only while the activity is in front. isShowing tracks this
                // through onResume and onPause.
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    // Maps the short codes to user messages. An unmapped code, such as the
                    // no-network code, is shown exactly as received.
                    if (result.getServiceMessage().equals("连接超时"))
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    else if (result.getServiceMessage().equals("服务器异常"))
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    else if (result.getServiceMessage().equals("网络异常"))
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    else dialog.setMessage(result.getServiceMessage());
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }


            } else {
                Log.i("搜索 数据 ", "else");

                // Stores the total number of matches and this first page of results.
                searchNum = result.getTotalRecord();
                searchList = result.getOutputCollectionList();
                if (undoNoBadge == null) {
                    undoNoBadge = new BadgeView(context, undoNoTargetView);
                }
                undoNoBadge.setBadgeBackgroundColor(getResources().getColor(
                        R.color.green));
                // On success the badge shows the search total rather than the pending total.
                undoNoBadge.setText("" + searchNum);
                undoNoBadge.show();
                // If the page is empty, the loading placeholder stays in the list and a no-match
                // dialog is shown.
                if (searchList != null && searchList.size() > 0){
                    displayList = searchList;
                    // 添加 footer
                    if (searchNum > displayList.size()) {
                        // Example: 45 matches with 20 shown adds the footer. Its handler acts only
                        // while the screen is in search state.
                        footerView = context.getLayoutInflater().inflate(
                                R.layout.worksheet_mobileom_ws_list_footview, null);
                        footerTV = (TextView) footerView
                                .findViewById(R.id.mobileom_ws_list_item_title);
                        footerTV.setText("显示下" + pageSize + "条工单");
                        footerTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (wsListState == WS_LIST_INQUIRY && !isRequesting) {
                                    new InquiryNextComplainWsTask().execute();
                                }
                            }
                        });
                        plv.addFooterView(footerView);
                    } else if (searchNum <= displayList.size() && footerView != null) {
                        plv.removeFooterView(footerView);
                    }
                    // The results become displayList, and the divider goes back to 2 for real
                    // rows.
                    wsListAdapter = new WorkSheetListAdapter(context, wsType,
                            displayList, wsListState, screenWidth);
                    plv.setDividerHeight(2);
                    plv.setAdapter(wsListAdapter);

                }else {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("暂时没有符合查询条件的工单信息！");
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }


            }


            // Cleared on both outcomes, so the next refresh or page request can start.
            isRequesting = false;
        }

    }

    // 已办投诉工单查询Task
    private class RequestFinishWsTask extends
            AsyncTask<String, Void, PageInquiryComplainFinishListInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            // Drops any footer left from an earlier load before the placeholder goes in.
            if (footerView != null) {
                plv.removeFooterView(footerView);
            }
            isRequesting = true;
            // A refresh of the finished list restarts paging at page 0.
            currentFinishPageIndex = 0;
            displayList = new ArrayList();
            // Placeholder row of the finished type, with an empty title, so item taps skip it.
            PageInquiryComplainFinishListInfo tempWs = new PageInquiryComplainFinishListInfo();
            tempWs.setTitle("");
            tempWs.setSheetId("");
            displayList.add(tempWs);
            wsListAdapter = new WorkSheetListAdapter(context, wsType,
                    displayList, wsListState, screenWidth);
            plv.setDividerHeight(0);
            plv.setAdapter(wsListAdapter);
        }

        @Override
        protected PageInquiryComplainFinishListInfoSrvResponse doInBackground(
                String... params) {
            // Empties the cached finished list before the call. If the call fails, the list stays
            // empty, so a later switch back to the finished tab starts a new load instead of
            // showing old rows.
            if (doneList == null)
                doneList = new ArrayList();
            else if (doneList != null && doneList.size() > 0)
                doneList.clear();

            // The finished-list request carries only the user id; paging goes in the message
            // header.
            PageInquiryComplainFinishListInfoSrvRequest faultFinishListRequestInput = new PageInquiryComplainFinishListInfoSrvRequest();
            faultFinishListRequestInput.setOperateUserId(operateUserId);
            Log.i("历史记录 ", operateUserId);

            PageInquiryComplainFinishListInfoSrvResponse Response = new PageInquiryComplainFinishListInfoSrvResponse();

            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {

                try {
                    ServiceUtils.initClient();
                    // Requests page currentFinishPageIndex, which was just reset to 0, with
                    // pageSize rows.
                    Response = ServiceUtils.getBO(IComplaintSheetProvideSrv.class)
                            .pageInquiryComplainFinishListInfoSrv(
                                    MsgHeaderProducer.produce(operateUserId, operateUserName, pageSize,
                                            currentFinishPageIndex),
                                    faultFinishListRequestInput);

                } catch (UndeclaredThrowableException ex) {
                    // Unlike the search tasks, the list tasks keep a separate server-error code as
                    // well as the timeout code.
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
            } else {
                Response.setServiceFlag("FALSE");
                Response.setServiceMessage("没有网络");
            }
            return Response;
        }

        @Override
        protected void onPostExecute(
                PageInquiryComplainFinishListInfoSrvResponse result) {
            // Closes the pull indicator before handling the result, whatever the outcome.
            plv.onRefreshComplete();
            if (result != null && result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时"))
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    else if (result.getServiceMessage().equals("服务器异常"))
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    else if (result.getServiceMessage().equals("网络异常"))
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    else dialog.setMessage(result.getServiceMessage());
                    dialog.setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                // Cleared before the early return, because the return skips the final reset at the
                // end of the method.
                isRequesting = false;
                return;
            } else {
                // Replaces the total and the cached list with the response, so doneList now holds
                // only the first page.
                faultFinishNum = result.getTotalRecord();
                doneList = result.getOutputCollectionList();
                if (doneList != null && doneList.size() > 0){
                    displayList = doneList;
                    // This branch runs only for a non-empty list, so get(0) always has a row to
                    // log.
                    Log.i("step show value", displayList.size() + " " + String.valueOf(displayList.get(0)));
                    //根据情况,显示或不显示更多信息
                    if (faultFinishNum > displayList.size()) {
                        // A footer is created only when the server total is larger than the rows
                        // received.
                        footerView = context.getLayoutInflater().inflate(
                                R.layout.worksheet_mobileom_ws_list_footview, null);
                        footerTV = (TextView) footerView
                                .findViewById(R.id.mobileom_ws_list_item_title);
                        footerTV.setText("显示下" + pageSize + "条工单");
                        // Decides at click time between the pending and finished next-page tasks,
                        // so the footer stays valid whichever list tab is shown.
                        footerTV.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (wsListState == WS_LIST_TODO && !isRequesting) {
                                    new RequestNextTodoTask().execute();
                                } else if (wsListState == WS_LIST_FINISH && !isRequesting) {
                                    new RequestNextFinishTask().execute();
                                }
                            }
                        });
                        plv.addFooterView(footerView);
                    } else if (faultFinishNum <= displayList.size() && footerView != null) {
                        // Removes a footer that an earlier path might have added, when everything
                        // already fits.
                        plv.removeFooterView(footerView);
                    }
                    // The adapter is rebuilt because displayList now refers to the new doneList.
                    wsListAdapter = new WorkSheetListAdapter(CWSList.this.context, wsType, displayList, wsListState, screenWidth);
                    plv.setDividerHeight(2);
                    plv.setAdapter(wsListAdapter);
                }
                else {
                    // An empty result leaves the placeholder in place. The dialog text follows
                    // wsListState, which cannot change during the load because the tab listeners
                    // check isRequesting.
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        if (wsListState == WS_LIST_TODO) {
                            dialog.setMessage("暂时没有待办工单信息！");
                        } else {
                            dialog.setMessage("暂时没有已办工单信息！");
                        }
                        dialog.setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();

                    }
                }

            }
            // Success path reset of the flag, so later loads are allowed.
            isRequesting = false;
        }

    }


    // 投诉工单待办信息请求Task
    private class RequestTodoWsTask extends
            AsyncTask<String, Void, PageInquiryComplainTodoListInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            // Marked as running before any UI change, so taps during the placeholder phase are
            // ignored.
            isRequesting = true;
            // A refresh of the pending list restarts paging at page 0.
            currentTodoPageIndex = 0;
            if (undoNoBadge == null) {
                undoNoBadge = new BadgeView(context, undoNoTargetView);
            }
            undoNoBadge.setBadgeBackgroundColor(getResources().getColor(
                    R.color.green));
            // The badge reads 0 during the load. On success it is set to faultTodoNum; on failure
            // it stays at 0.
            undoNoBadge.setText("0");
            undoNoBadge.show();
            if (footerView != null) {
                plv.removeFooterView(footerView);
            }
            displayList = new ArrayList();
            PageInquiryComplainTodoListInfo tempWs = new PageInquiryComplainTodoListInfo();
            tempWs.setTitle("");
            tempWs.setSheetId("");
            displayList.add(tempWs);
            wsListAdapter = new WorkSheetListAdapter(context, wsType,
                    displayList, wsListState, screenWidth);
            plv.setDividerHeight(0);
            plv.setAdapter(wsListAdapter);
        }

        @Override
        protected PageInquiryComplainTodoListInfoSrvResponse doInBackground(
                String... params) {
            // Empties the cached pending list before the call. If the call fails, it stays empty,
            // so switching back to the pending tab triggers a new load.
            if (undoList == null) {
                undoList = new ArrayList();
            } else if (undoList != null && undoList.size() > 0)

                undoList.clear();

            // The pending-list request carries only the user id; paging goes in the message
            // header.
            PageInquiryComplainTodoListInfoSrvRequest faultTodoListRequestInput = new PageInquiryComplainTodoListInfoSrvRequest();
            faultTodoListRequestInput.setOperateUserId(operateUserId);

            // 请求Service，并取回数据
            PageInquiryComplainTodoListInfoSrvResponse response = new PageInquiryComplainTodoListInfoSrvResponse();

            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {

                try {
                    ServiceUtils.initClient();
                    // Requests page 0 with pageSize rows, using the index that onPreExecute reset.
                    response = ServiceUtils.getBO(IComplaintSheetProvideSrv.class)
                            .pageInquiryComplainTodoListInfoSrv(
                                    MsgHeaderProducer.produce(operateUserId, operateUserName, pageSize,
                                            currentTodoPageIndex),
                                    faultTodoListRequestInput);

                } catch (UndeclaredThrowableException ex) {
                    // Turns the wrapped cause's message into one of three codes: timeout, server
                    // error, or network error for anything else.
                    String message = ex.getCause().getMessage();
                    if (message.equals("连接超时")) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if (message.equals("服务器异常")) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");

            }

            return response;
        }

        @Override
        protected void onPostExecute(
                final PageInquiryComplainTodoListInfoSrvResponse result) {
            // Closes the pull indicator before the result is checked.
            plv.onRefreshComplete();

            if (result != null && result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时"))
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    else if (result.getServiceMessage().equals("服务器异常"))
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    else if (result.getServiceMessage().equals("网络异常"))
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    else dialog.setMessage(result.getServiceMessage());
                    dialog.setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

                // Cleared here and again at the end of the method; both leave the flag false.
                isRequesting = false;
            } else {
                // The total comes from the server, not from the rows received.
                faultTodoNum = result.getTotalRecord();
                if (undoNoBadge == null) {
                    undoNoBadge = new BadgeView(context, undoNoTargetView);
                }
                undoNoBadge.setBadgeBackgroundColor(getResources().getColor(
                        R.color.green));
                // The badge shows the full pending total, for example 45 even while only 20 rows
                // are listed.
                undoNoBadge.setText(faultTodoNum + "");
                undoNoBadge.show();
                // The cached pending list is replaced by this first page.
                undoList = result.getOutputCollectionList();
                if (undoList != null && undoList.size() > 0) {

                    displayList = undoList;
                    Log.i("step show value", displayList.size() + " " + String.valueOf(displayList.get(0)));
                    // Worked case: total 45 and a page of 20 gives 45 > 20, so a footer is added.
                    if (faultTodoNum > displayList.size()) {
                        footerView = context.getLayoutInflater().inflate(
                                R.layout.worksheet_mobileom_ws_list_footview, null);
                        footerTV = (TextView) footerView
                                .findViewById(R.id.mobileom_ws_list_item_title);
                        footerTV.setText("显示下" + pageSize + "条工单");
                        // Dispatches on wsListState at click time, like the other list footers.
                        footerTV.setOnClickListener    (new View.OnClickListener() {
                            public void onClick(View view) {
                                if (wsListState == WS_LIST_TODO && !isRequesting) {
                                    new RequestNextTodoTask().execute();
                                } else if (wsListState == WS_LIST_FINISH && !isRequesting) {
                                    new RequestNextFinishTask().execute();
                                }
                            }
                        });

                        plv.addFooterView(footerView);
                    } else if (faultTodoNum <= displayList.size()
                            && footerView != null) {
                        // Removes any remaining footer when the first page already holds every
                        // row.
                        plv.removeFooterView(footerView);
                    }
                    // Builds the adapter for the new rows and restores divider height 2.
                    wsListAdapter = new WorkSheetListAdapter(context, wsType,
                            displayList, wsListState, screenWidth);
                    plv.setDividerHeight(2);
                    plv.setAdapter(wsListAdapter);
                } else {
                    // An empty pending result keeps the placeholder and shows an empty-list
                    // notice.
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        if (wsListState == WS_LIST_TODO) {
                            dialog.setMessage("暂时没有待办工单信息！");
                        } else {
                            dialog.setMessage("暂时没有已办工单信息！");
                        }
                        dialog.setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();

                    }

                }
            }
            // Final reset, so the next refresh or footer click is accepted.
            isRequesting = false;
        }
    }

    // 投诉工单待办拉取下一页Task
    private class RequestNextTodoTask extends
            AsyncTask<String, Void, PageInquiryComplainTodoListInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            // Needs footerTV from an earlier first-page load. Every launch of this task in this
            // class comes from a footer click, so the footer exists whenever it runs.
            footerTV.setText("正在加载...");
            // Blocks further footer clicks, tab switches and refreshes until this page arrives.
            isRequesting = true;
        }

        @Override
        protected PageInquiryComplainTodoListInfoSrvResponse doInBackground(
                String... params) {

            // Uses the same request body as the first page; only the page index in the header
            // differs.
            PageInquiryComplainTodoListInfoSrvRequest faultTodoListRequestInput = new PageInquiryComplainTodoListInfoSrvRequest();
            faultTodoListRequestInput.setOperateUserId(operateUserId);

            // 请求Service，并取回数据
            PageInquiryComplainTodoListInfoSrvResponse Response = new PageInquiryComplainTodoListInfoSrvResponse();

            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {

                try {
                    ServiceUtils.initClient();
                    // Asks for the page after currentTodoPageIndex without changing the index yet.
                    // The index moves only after success, so a failed fetch asks for the same page
                    // on retry.
                    Response = ServiceUtils.getBO(IComplaintSheetProvideSrv.class)
                            .pageInquiryComplainTodoListInfoSrv(
                                    MsgHeaderProducer.produce(operateUserId, operateUserName, pageSize,
                                            currentTodoPageIndex + 1),
                                    faultTodoListRequestInput);

                } catch (UndeclaredThrowableException ex) {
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
            } else {
                Response.setServiceFlag("FALSE");
                Response.setServiceMessage("没有网络");
            }
            return Response;
        }

        @Override
        protected void onPostExecute(
                PageInquiryComplainTodoListInfoSrvResponse result) {
            // The label is restored first, so it reads correctly whether the footer stays or is
            // replaced below.
            footerTV.setText("显示下" + pageSize + "条工单");
            if (result != null
                    && result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时"))
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    else if (result.getServiceMessage().equals("服务器异常"))
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    else if (result.getServiceMessage().equals("网络异常"))
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    else dialog.setMessage(result.getServiceMessage());
                    dialog.setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

                // On failure the footer stays in place with its label restored, so the user can
                // tap it again.
                isRequesting = false;
                return;
            } else {
                // 去掉底部对象，
                if (footerView != null) {
                    // The footer is removed and set to null, so the else-if removal further down
                    // finds nothing to remove on this path.
                    plv.removeFooterView(footerView);
                    footerView = null;
                }

                // 保存查询结果
                if (result.getOutputCollectionList() != null) {
                    // Appends the new page to undoList, which displayList points to after a
                    // first-page load, so rows build up page by page.
                    undoList.addAll(result.getOutputCollectionList());
                }

                // 显示下一页
                displayList = undoList;

                // 基于前面的显示动作，添加或删除foot
                if (faultTodoNum > displayList.size()) {
                    // Worked case with pageSize 20 and total 45: after the second page there are
                    // 40 rows, so a new footer is added; after the third page there are 45, so
                    // none is added.
                    footerView = context.getLayoutInflater().inflate(
                            R.layout.worksheet_mobileom_ws_list_footview, null);
                    footerTV = (TextView) footerView
                            .findViewById(R.id.mobileom_ws_list_item_title);
                    footerTV.setText("显示下" + pageSize + "条工单");
                    footerTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wsListState == WS_LIST_TODO && !isRequesting) {
                                new RequestNextTodoTask().execute();
                            } else if (wsListState == WS_LIST_FINISH
                                    && !isRequesting) {
                                new RequestNextFinishTask().execute();
                            }
                        }
                    });
                    plv.addFooterView(footerView);
                } else if (faultTodoNum <= displayList.size()
                        && footerView != null) {
                    plv.removeFooterView(footerView);
                }

                // 刷新视图
                wsListAdapter.notifyDataSetChanged();
                // 累加器自增
                currentTodoPageIndex++;
            }
            // Success path reset; the index has already moved to the page just loaded.
            isRequesting = false;
        }
    }

    // 已办投诉工单拉取下一页Task
    private class RequestNextFinishTask extends
            AsyncTask<String, Void, PageInquiryComplainFinishListInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            // Shows the loading label and blocks other loads, like the pending next-page task.
            footerTV.setText("正在加载...");
            isRequesting = true;
        }

        @Override
        protected PageInquiryComplainFinishListInfoSrvResponse doInBackground(
                String... params) {
            PageInquiryComplainFinishListInfoSrvRequest faultFinishListRequestInput = new PageInquiryComplainFinishListInfoSrvRequest();
            faultFinishListRequestInput.setOperateUserId(operateUserId);

            PageInquiryComplainFinishListInfoSrvResponse Response = new PageInquiryComplainFinishListInfoSrvResponse();

            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {

                try {
                    ServiceUtils.initClient();
                    // Requests the finished page after currentFinishPageIndex; the index advances
                    // only if this succeeds.
                    Response = ServiceUtils.getBO(IComplaintSheetProvideSrv.class)
                            .pageInquiryComplainFinishListInfoSrv(
                                    MsgHeaderProducer.produce(operateUserId, operateUserName, pageSize,
                                            currentFinishPageIndex + 1),
                                    faultFinishListRequestInput);

                } catch (UndeclaredThrowableException ex) {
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
            } else {
                Response.setServiceFlag("FALSE");
                Response.setServiceMessage("没有网络");
            }

            return Response;
        }

        @Override
        protected void onPostExecute(
                PageInquiryComplainFinishListInfoSrvResponse result) {
            // The label is restored before the result is checked, so a failed fetch leaves a
            // clickable footer for retrying.
            footerTV.setText("显示下" + pageSize + "条工单");
            if (result != null && result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时"))
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    else if (result.getServiceMessage().equals("服务器异常"))
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    else if (result.getServiceMessage().equals("网络异常"))
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    else dialog.setMessage(result.getServiceMessage());
                    dialog.setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                isRequesting = false;
                return;
            } else {
                // 去掉底部对象，
                if (footerView != null) {
                    // Clears the footer reference, so the removal branch below has no effect on
                    // this path.
                    plv.removeFooterView(footerView);
                    footerView = null;
                }

                // 保存查询结果
                if (result.getOutputCollectionList() != null) {
                    // Appends to doneList, which displayList refers to after a successful first
                    // finished load.
                    doneList.addAll(result.getOutputCollectionList());
                }

                // 显示下一页
                displayList = doneList;

                // 基于前面的显示动作，添加或删除foot
                if (faultFinishNum > displayList.size()) {
                    // A new footer is added while the finished total still exceeds the accumulated
                    // rows.
                    footerView = context.getLayoutInflater().inflate(
                            R.layout.worksheet_mobileom_ws_list_footview, null);
                    footerTV = (TextView) footerView
                            .findViewById(R.id.mobileom_ws_list_item_title);
                    footerTV.setText("显示下" + pageSize + "条工单");
                    footerTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wsListState == WS_LIST_TODO && !isRequesting) {
                                new RequestNextTodoTask().execute();
                            } else if (wsListState == WS_LIST_FINISH
                                    && !isRequesting) {
                                new RequestNextFinishTask().execute();
                            }
                        }
                    });
                    plv.addFooterView(footerView);
                } else if (faultFinishNum <= displayList.size()
                        && footerView != null) {
                    plv.removeFooterView(footerView);
                }

                // 刷新视图
                wsListAdapter.notifyDataSetChanged();
                // 累加器自增
                currentFinishPageIndex++;
            }
            // Reset for the success path; the failure path clears the flag before it returns.
            isRequesting = false;
        }

    }

    // 搜索 投诉工单 翻页
    private class InquiryNextComplainWsTask extends
            AsyncTask<String, Void, PageInquiryComplainTodoListInfoSrvResponse> {
        @Override
        protected void onPreExecute() {
            // Started only from the search footer, so footerTV exists when this runs.
            footerTV.setText("正在加载...");
            isRequesting = true;

        }

        @Override
        protected PageInquiryComplainTodoListInfoSrvResponse doInBackground(
                String... params) {

            PageInquiryComplainTodoListInfoSrvRequest searchFaultRequest = new PageInquiryComplainTodoListInfoSrvRequest();
            searchFaultRequest.setOperateUserId(operateUserId);
            // Reads the same criteria keys as the first search, so each page follows the same
            // query.
            String title = extras.getString("searchTitle");
            String sheetId = extras.getString("searchSheetId");

            searchFaultRequest.setTitle(title);
            searchFaultRequest.setSheetId(sheetId);

            PageInquiryComplainTodoListInfoSrvResponse searchFaulResponse = new PageInquiryComplainTodoListInfoSrvResponse();

            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {

                try {
                    ServiceUtils.initClient();
                    // Requests the page after currentInquiryPageIndex with pageSize rows.
                    searchFaulResponse = ServiceUtils.getBO(IComplaintSheetProvideSrv.class).pageInquiryComplainTodoListInfoSrv(//查询投诉工单
                            MsgHeaderProducer.produce(operateUserId, operateUserName,
                                    pageSize, currentInquiryPageIndex + 1),
                            searchFaultRequest);
                } catch (UndeclaredThrowableException ex) {
                    // As in the first search task, only the timeout message gets its own code; any
                    // other wrapped failure is reported as a network error.
                    searchFaulResponse.setServiceFlag("FALSE");
                    if (ex.getCause().getMessage().equals("连接超时"))
                        searchFaulResponse.setServiceMessage("连接超时");
                    else searchFaulResponse.setServiceMessage("网络异常");
                } catch (Exception e) {
                    searchFaulResponse.setServiceFlag("FALSE");
                    searchFaulResponse.setServiceMessage("网络异常");
                }
            } else {
                searchFaulResponse.setServiceFlag("FALSE");
                searchFaulResponse.setServiceMessage("没有网络");

            }

            return searchFaulResponse;
        }

        @Override
        protected void onPostExecute(
                final PageInquiryComplainTodoListInfoSrvResponse result) {
            plv.onRefreshComplete();
            // The label is restored before branching, so a failed page leaves a working retry
            // footer.
            footerTV.setText("显示下" + pageSize + "条工单");

            if (result != null && result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时"))
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    else if (result.getServiceMessage().equals("服务器异常"))
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    else if (result.getServiceMessage().equals("网络异常"))
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    else dialog.setMessage(result.getServiceMessage());
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            } else {
                Log.i("搜索 数据 ", "else");

                // 去掉底部对象，
                if (footerView != null) {
                    // The old footer is dropped and set to null before deciding whether another
                    // one is needed.
                    plv.removeFooterView(footerView);
                    footerView = null;
                }

                // The total is refreshed from this page's response.
                searchNum = result.getTotalRecord();
                searchList = result.getOutputCollectionList();
                // searchList now holds only this page. It is appended to displayList, which still
                // refers to the first search page's list, so the pages build up there.
                if (searchList != null) displayList.addAll(searchList);

                // The footer is updated and the adapter refreshed only when there are rows; the
                // page index also advances only in this branch.
                if (displayList != null && displayList.size() > 0){
                    // 更新FooterView 相关情况
                    if (searchNum > displayList.size()) {

                        footerView = context.getLayoutInflater().inflate(
                                R.layout.worksheet_mobileom_ws_list_footview, null);
                        footerTV = (TextView) footerView
                                .findViewById(R.id.mobileom_ws_list_item_title);
                        footerTV.setText("显示下" + pageSize + "条工单");
                        footerTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (wsListState == WS_LIST_INQUIRY && !isRequesting) {
                                    new InquiryNextComplainWsTask().execute();
                                }
                            }
                        });
                        // Example: 45 matches with 40 now shown adds one more footer; 45 shown
                        // adds none.
                        plv.addFooterView(footerView);
                    } else if (searchNum <= displayList.size()
                            && footerView != null) {
                        plv.removeFooterView(footerView);
                    }

                    // The adapter is notified rather than rebuilt, since the rows were appended to
                    // displayList.
                    wsListAdapter.notifyDataSetChanged();
                    currentInquiryPageIndex++;

                } else {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("暂时没有符合查询条件的工单信息！");
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }

            }
            // Cleared after both outcomes, so the next search page or refresh can start.
            isRequesting = false;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_ws_list);
        // Registers this screen in the shared activity stack, which the back-key handler later
        // empties.
        WSActivityStackManager.getInstance().pushActivity(context);

        // Width is read once here and passed to every adapter built later.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // Marks the screen as in front, so dialogs from the first load can appear.
        isShowing = true;


        // Sets up the title bar; this call comes before ab is used below.
        InitActionBar(R.id.mobileom_ws_list_actionbar);


        unDoSeg = (RelativeLayout) findViewById(R.id.mobileom_ws_list_unseg);
        doneSeg = (RelativeLayout) findViewById(R.id.mobileom_ws_list_seged);
        undoNoTargetView = findViewById(R.id.mobile_ws_list_unseg_image);
        unDoIdentifer = findViewById(R.id.mobile_ws_list_unseg_identifier);
        doneIdentifier = findViewById(R.id.mobile_ws_list_seged_identifier);
        // Collects the segment views, badge anchor, tab markers and list before any listener or
        // task uses them.
        plv = (PullListView) findViewById(R.id.mobile_ws_list);


        ab.setTitle("投诉工单列表");


        // The search action opens CWSSearchParam with the current extras. It reads the extras
        // field when tapped, and onCreate has set that field by then.
        ab.addLeftAction(new MyTitleBar.Action() {

            @Override
            public int setDrawable() {

                return R.drawable.ws_search_white_icon;
            }

            @Override
            public void onClick() {
                Intent intent = new Intent(context, CWSSearchParam.class);
                intent.putExtras(extras);
                context.startActivity(intent);

            }
        });
        // The refresh action goes through a pull refresh, so the isRequesting check in the refresh
        // listener also applies here.
        ab.addRightAction(new MyTitleBar.Action() {

            @Override
            public int setDrawable() {

                return R.drawable.ws_refresh_icon;
            }

            @Override
            public void onClick() {
                // 页面视图刷新
                plv.pullToRefresh();

            }
        });

        // 获取Bundle参数包
        extras = getIntent().getExtras();
        // 获取工单列表请求状态
        boolean isS = extras.getBoolean("isSearch", false);

        // isSearch true switches the screen to search results; otherwise it stays on the pending
        // list, the field's initial state.
        if (true == isS) {
            wsListState = WS_LIST_INQUIRY;
        }
        // 得到操作人登陆账号
        BocoApp2 APP = BocoApp2.getApplication2();
        // User id and name are taken before any task runs, because every request reads them.
        User user = APP.getUser();
        operateUserId = user.getUserId();
        operateUserName = user.getUserName();

        // 工单列表视图初始化
        if (wsListState == WS_LIST_INQUIRY) {
            // Search state hides both tab markers, since neither list is shown.
            unDoIdentifer.setVisibility(View.GONE);
            doneIdentifier.setVisibility(View.GONE);
        } else if (wsListState == WS_LIST_TODO) {
            unDoIdentifer.setVisibility(View.VISIBLE);
            doneIdentifier.setVisibility(View.GONE);
        } else if (wsListState == WS_LIST_FINISH) {
            unDoIdentifer.setVisibility(View.GONE);
            doneIdentifier.setVisibility(View.VISIBLE);
        }
        //监听 待办和已办 工单列表
        unDoSeg.setOnClickListener(undoViewLitener);
        // Both tab segments get listeners. In search state, tapping either one leaves search mode
        // and shows that list.
        doneSeg.setOnClickListener(doneListViewLitener);

        // Central dispatch: each refresh starts the first-page task that matches the current
        // state.
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {// 下拉刷新监听
            @Override
            public void onRefresh() {
                if (!isRequesting) {
                    if (wsListState == WS_LIST_INQUIRY) {
                        new InquiryComplainWsTask().execute();
                    } else if (wsListState == WS_LIST_TODO) {
                        new RequestTodoWsTask().execute();

                    } else if (wsListState == WS_LIST_FINISH) {

                        new RequestFinishWsTask().execute();

                    }
                } else {
                    // A refresh that arrives while a load is running is closed at once, so the
                    // pull indicator does not stay open and no second task starts.
                    plv.onRefreshComplete();
                }
            }
        });


        // Row taps go to ItemLitener, which sends the row and its state to the detail screen.
        plv.setOnItemClickListener(ItemLitener);
        // 触发下拉刷新以加载数据
        plv.pullToRefresh();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) empties the shared activity stack; the
        // event is still passed on to the default handler afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            WSActivityStackManager.getInstance().popAllActivity();
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // While paused, finishing tasks still update the list but show no dialogs.
        isShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialogs are allowed again once the screen is back in front.
        isShowing = true;
    }

}
