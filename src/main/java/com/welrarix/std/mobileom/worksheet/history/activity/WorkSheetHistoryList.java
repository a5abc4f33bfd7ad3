/*
 * Shows the operation history of one work sheet in a pull-to-refresh list and opens a detail
 * screen for the tapped entry. The sheet kind (`wsType`), `mainId` and `sheetId` come from the
 * launching Intent's extras. Each refresh starts one of three AsyncTasks, chosen by `wsType`. The
 * task first shows a single blank placeholder row, then queries the matching remote sheet service
 * off the UI thread. On success it swaps in the returned rows; on failure it shows an error
 * dialog. The shared `isRequesting` flag blocks item taps while a load is in flight, and
 * `isShowing` (kept by `onResume`/`onPause`) stops dialogs from appearing while the screen is not
 * in the foreground.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.history.adapter.WorkSheetHistoryListAdapter;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity built on BaseAct. The `ab` title bar used in onCreate is set up by BaseAct's
 * `InitActionBar`, so that call must come before `ab` is used.
 */
public class WorkSheetHistoryList extends BaseAct {
    /**
     * Alias of the activity itself, so anonymous listeners and the inner tasks can pass it as a
     * Context without qualifying `this`.
     */
    private Activity context = this;
    /**
     * Sheet kind read from the extras. It picks both the refresh task and the record class the
     * click handler casts list items to. Values other than 1, 2 or 3 match no branch, so nothing
     * loads and taps do nothing.
     */
    private int wsType;
    private String sheetId;
    private String mainId;

    private Bundle extras;
    private PullListView plv;
    /**
     * Raw list backing the current adapter. Each task replaces it twice: with the one-row
     * placeholder list before loading, and with the service's output list on success.
     */
    private List displayList;
    private WorkSheetHistoryListAdapter wsHistoryListAdapter;
    private String operateUserId;
    private String operateUserName;
    /**
     * True from a task's onPreExecute until its onPostExecute. Both run on the UI thread, so the
     * click listener, which also runs there, sees a consistent value.
     */
    private boolean isRequesting;

    /**
     * Whether the activity is between onResume and onPause. A task that finishes while the screen
     * is hidden skips its error dialog.
     */
    private boolean isShowing;

    /**
     * Reads the current user and the sheet identifiers, wires the title bar and list listeners,
     * then triggers the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_ws_history_list);

        // Set before the first pull-to-refresh, so an error from the initial load can show its
        // dialog even before onResume has run.
        isShowing = true;

        // The user's id and name go into every service request and into the message header built
        // by MsgHeaderProducer.
        BocoApp2 APP = BocoApp2.getApplication2();
        User user = APP.getUser();
        this.operateUserId = user.getUserId();
        this.operateUserName = user.getUserName();

        // The same Bundle object is later reused, with an extra entry added, as the extras of each
        // detail Intent. `getInt` yields 0 when "wsType" is absent, which selects no sheet kind.
        this.extras = this.getIntent().getExtras();
        this.wsType = extras.getInt("wsType");
        this.mainId = extras.getString("mainId");
        this.sheetId = extras.getString("sheetId");

        InitActionBar(this.getString(R.string.mobileom_ws_history), R.id.mobileom_ws_history_list_actionbar);

        plv = (PullListView) this.findViewById(R.id.mobile_ws_history_list);

        // Refresh icon on the title bar. Tapping it runs the same path as a manual pull, through
        // the refresh listener below.
        ab.addRightAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {
                plv.pullToRefresh();
            }

            @Override
            public int setDrawable() {
                return R.drawable.ws_refresh_icon;
            }
        });

        // wsType: 1 fault sheet, 2 complaint sheet, 3 task sheet
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            // A new task instance is created on every refresh, because an AsyncTask can only be
            // executed once.
            @Override
            public void onRefresh() {
                if (wsType == 1) {
                    new RequestFWSHistoryListTask().execute();
                } else if (wsType == 2) {
                    new RequestCWSHistoryListTask().execute();
                } else if (wsType == 3) {
                    new RequestTWSHistoryListTask().execute();
                }

            }
        });

        // Opens a detail activity for the tapped history entry. The target class depends on the
        // sheet kind and on the entry's operation type.
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (wsType == 1) {

                    // The cast is valid because the adapter was built by the task of the same
                    // `wsType`, which fills the list with this record class.
                    InquiryFaultHistoryInfo faultHistoryDetail = (InquiryFaultHistoryInfo) parent.getItemAtPosition(position);

                    // Ignores taps while a load is running. It also ignores entries whose
                    // operation type is null or empty, which includes the blank placeholder row
                    // added in onPreExecute.
                    if (!isRequesting && faultHistoryDetail.getOperateType() != null && !"".equals(faultHistoryDetail.getOperateType())) {

                        // `mExtras` is the same Bundle as `extras`, not a copy. Each tap
                        // overwrites its "historyDetail" entry. The detail screen also receives
                        // the wsType, mainId and sheetId passed to this activity.
                        Bundle mExtras = extras;
                        mExtras.putSerializable("historyDetail", faultHistoryDetail);

                        // The raw operation type goes through StringUtil.splitFlag, and only the
                        // result is compared with the labels below. The tests run in order and the
                        // first match wins.
                        String opereateType = StringUtil.splitFlag(faultHistoryDetail.getOperateType());
                        Intent historyDetailIntent = null;

                        // Each operation-type label, or group of labels, maps to a fault-sheet
                        // detail screen. A label not listed falls through to the generic
                        // WorkSheetHistoryDetail.
                        if ("新建派发".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, FWSCreateHistoryDetail.class);

                        } else if ("确认受理".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, FWSAccHistoryDetail.class);

                        } else if ("驳回上一级".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, FWSRejHistoryDetail.class);

                        } else if ("分派".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, FWSAssignHistoryDetail.class);

                        } else if ("处理回复通过".equals(opereateType) ||
                                "处理回复不通过".equals(opereateType) ||
                                "阶段回复".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, FWSProcessHistoryDetail.class);

                        } else if ("分派回复".equals(opereateType) ||
                                "处理完成，提交质检".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, FWSReplyHistoryDetail.class);

                        } else if ("完成T1处理，移交T2".equals(opereateType) ||
                                "完成T2处理，移交T3".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, FWSTHistoryDetail.class);

                        } else if ("延期申请".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, FWSExtensionHistoryDetail.class);

                        } else if ("延期审批通过".equals(opereateType) ||
                                "延期审批不通过".equals(opereateType) ||
                                "延期申请审批".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, FWSApprovalHistoryDetail.class);

                        } else {

                            // Fallback for any operation type not matched above, so a detail
                            // Intent is always built once the guard passes.
                            historyDetailIntent = new Intent(context, WorkSheetHistoryDetail.class);

                        }

                        // The Intent carries the whole shared Bundle, including the serialized
                        // history record just added.
                        historyDetailIntent.putExtras(mExtras);
                        context.startActivity(historyDetailIntent);

                    }
                } else if (wsType == 2) {

                    // Complaint-sheet branch, same flow as the fault branch. Its reply group has
                    // different labels, and quality-check results go to CWSCheckHistoryDetail. The
                    // variable name is reused from the fault branch but holds a complaint record.
                    InquiryComplainHistoryInfo faultHistoryDetail = (InquiryComplainHistoryInfo) parent.getItemAtPosition(position);

                    if (!isRequesting && faultHistoryDetail.getOperateType() != null && !"".equals(faultHistoryDetail.getOperateType())) {

                        Bundle mExtras = extras;
                        mExtras.putSerializable("historyDetail", faultHistoryDetail);

                        String opereateType = StringUtil.splitFlag(faultHistoryDetail.getOperateType());
                        Intent historyDetailIntent = null;

                        if ("新建派发".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, CWSCreateHistoryDetail.class);

                        } else if ("确认受理".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, CWSAccHistoryDetail.class);

                        } else if ("驳回上一级".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, CWSRejHistoryDetail.class);

                        } else if ("分派".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, CWSAssignHistoryDetail.class);

                        } else if ("处理回复通过".equals(opereateType) ||
                                "处理回复不通过".equals(opereateType) ||
                                "阶段回复".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, CWSProcessHistoryDetail.class);

                        } else if ("分派回复".equals(opereateType) ||
                                "处理完成".equals(opereateType) ||
                                "回复建单人".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, CWSReplyHistoryDetail.class);

                        } else if ("完成T1处理，移交T2".equals(opereateType) ||
                                "完成T2处理，移交T3".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, CWSTHistoryDetail.class);

                        } else if ("质检合格".equals(opereateType) ||
                                "质检不合格".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, CWSCheckHistoryDetail.class);

                        } else {

                            historyDetailIntent = new Intent(context, WorkSheetHistoryDetail.class);

                        }

                        historyDetailIntent.putExtras(mExtras);
                        context.startActivity(historyDetailIntent);

                    }
                } else if (wsType == 3) {

                    // Task-sheet branch. It keeps the shared create, accept, reject, assign,
                    // process and T-transfer mappings. It sends dispatch and completion approval
                    // outcomes to TWSCheckHistoryDetail.
                    InquiryTaskHistoryInfo faultHistoryDetail = (InquiryTaskHistoryInfo) parent.getItemAtPosition(position);

                    if (!isRequesting && faultHistoryDetail.getOperateType() != null && !"".equals(faultHistoryDetail.getOperateType())) {

                        Bundle mExtras = extras;
                        mExtras.putSerializable("historyDetail", faultHistoryDetail);

                        String opereateType = StringUtil.splitFlag(faultHistoryDetail.getOperateType());
                        Intent historyDetailIntent = null;

                        if ("新建派发".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, TWSCreateHistoryDetail.class);

                        } else if ("确认受理".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, TWSAccHistoryDetail.class);

                        } else if ("驳回上一级".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, TWSRejHistoryDetail.class);

                        } else if ("分派".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, TWSAssignHistoryDetail.class);

                        } else if ("处理回复通过".equals(opereateType) ||
                                "处理回复不通过".equals(opereateType) ||
                                "阶段回复".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, TWSProcessHistoryDetail.class);

                        } else if ("分派回复".equals(opereateType) ||
                                "执行完成/无需审批".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, TWSReplyHistoryDetail.class);

                        } else if ("完成T1处理，移交T2".equals(opereateType) ||
                                "完成T2处理，移交T3".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, TWSTHistoryDetail.class);

                        } else if ("完成审批不通过".equals(opereateType) ||
                                "完成审批".equals(opereateType) ||
                                "完成审批通过".equals(opereateType) ||
                                "派发审批通过".equals(opereateType) ||
                                "派发审批不通过".equals(opereateType)) {

                            historyDetailIntent = new Intent(context, TWSCheckHistoryDetail.class);

                        } else {

                            historyDetailIntent = new Intent(context, WorkSheetHistoryDetail.class);

                        }

                        historyDetailIntent.putExtras(mExtras);
                        context.startActivity(historyDetailIntent);

                    }
                }
            }
        });

        // Starts the first load programmatically. It comes after setOnRefreshListener, because the
        // refresh callback is what launches the task.
        plv.pullToRefresh();

    }

    /**
     * Loads task-sheet (wsType 3) history. onPreExecute and onPostExecute run on the UI thread;
     * doInBackground performs the network call on a worker thread.
     */
    private class RequestTWSHistoryListTask extends AsyncTask<String, Void, InquiryTaskHistoryInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            // Raised before the placeholder is installed, so taps during loading are ignored until
            // onPostExecute clears it.
            isRequesting = true;

            // One blank record stands in for the list while loading. Its empty operate type also
            // makes the click guard reject it.
            displayList = new ArrayList();
            InquiryTaskHistoryInfo tempHistory = new InquiryTaskHistoryInfo();
            tempHistory.setOperateType("");
            tempHistory.setOperateUserId("");
            tempHistory.setOperateTime(null);
            displayList.add(tempHistory);
            // A fresh adapter is set instead of updating the old one, so the list shows only the
            // placeholder row.
            wsHistoryListAdapter = new WorkSheetHistoryListAdapter(context, wsType, displayList);
            plv.setDividerHeight(0); // 隐藏列表线条
            plv.setAdapter(wsHistoryListAdapter);
        }

        @Override
        protected InquiryTaskHistoryInfoSrvResponse doInBackground(String... params) {

            // The request identifies the sheet by mainId and sheetId and the acting user by id. It
            // reads activity fields, which were set in onCreate and never changed afterwards.
            InquiryTaskHistoryInfoSrvRequest faultHistoryRequest = new InquiryTaskHistoryInfoSrvRequest();
            faultHistoryRequest.setMainId(mainId);
            faultHistoryRequest.setSheetId(sheetId);
            faultHistoryRequest.setOperateUserId(operateUserId);

            // Default response that the failure paths fill in. Every path returns a response whose
            // flag onPostExecute can test.
            InquiryTaskHistoryInfoSrvResponse response = new InquiryTaskHistoryInfoSrvResponse();

            // Skips the remote call when there is no connection and reports a fixed "no network"
            // message instead.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    // The client is initialized before the service proxy is fetched with getBO.
                    ServiceUtils.initClient();
                    ITaskSheetProvideSrv taskSheetProvideSrv = ServiceUtils.getBO(ITaskSheetProvideSrv.class);
                    response = taskSheetProvideSrv.inquiryTaskHistoryInfoSrv(
                            MsgHeaderProducer.produce(operateUserId, operateUserName), faultHistoryRequest);
                    // Logs the service flag and message of a completed call; the other two tasks
                    // do not log.
                    Log.i("历史工单", response.getServiceFlag() + "  " + response.getServiceMessage());
                } catch (UndeclaredThrowableException ex) {
                    // The service proxy wraps failures in UndeclaredThrowableException. The
                    // cause's message is matched against two known texts (timeout, server error);
                    // anything else is reported as a general network error.
                    String message = ex.getCause().getMessage();

                    if ("连接超时".equals(message)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("服务器异常");

                    } else {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("网络异常");
                    }

                } catch (Exception e) {
                    // Any other exception is reported as a general network error with the FALSE
                    // flag.
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
            } else {
                // No connection: the message set here is not one of the three mapped in
                // onPostExecute, so the dialog shows it unchanged.
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");
            }


            return response;
        }

        @Override
        protected void onPostExecute(InquiryTaskHistoryInfoSrvResponse result) {
            // The string "FALSE" marks failure, whether set by the failure paths above or returned
            // by the service. Any other flag value counts as success.
            if (result.getServiceFlag().equals("FALSE")) {
                // Skipped while the activity is paused, so no dialog is shown over another screen.
                // The placeholder row stays in the list either way.
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    // Maps the three internal error markers to user-facing wording. For example, a
                    // cause message equal to the timeout text becomes the "timed out, retry later"
                    // prompt.
                    if (result.getServiceMessage().equals("连接超时")) {
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    } else {
                        // Other messages, such as the no-network text or a message the service
                        // itself returned, are shown as they are.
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
                // On success the service's output list replaces the placeholder, and the divider
                // is restored.
                displayList = result.getOutputCollectionList();
                wsHistoryListAdapter = new WorkSheetHistoryListAdapter(context, wsType, displayList);

                plv.setDividerHeight(2); // 显示列表线条
                plv.setAdapter(wsHistoryListAdapter);
            }

            // Called on both success and failure, so the pull-to-refresh header always leaves its
            // loading state.
            plv.onRefreshComplete();

            // Cleared last, after the new adapter is in place, which re-enables item taps.
            isRequesting = false;
        }

    }

    /**
     * Loads complaint-sheet (wsType 2) history. It follows the same placeholder, request,
     * error-mapping and display steps as the task-sheet loader, using the complaint service and
     * record types.
     */
    private class RequestCWSHistoryListTask extends AsyncTask<String, Void, InquiryComplainHistoryInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            isRequesting = true;

            // Placeholder row with empty fields, rejected by the click guard like the task-sheet
            // one.
            displayList = new ArrayList();
            InquiryComplainHistoryInfo tempHistory = new InquiryComplainHistoryInfo();
            tempHistory.setOperateType("");
            tempHistory.setOperateUserId("");
            tempHistory.setOperateTime(null);
            displayList.add(tempHistory);
            wsHistoryListAdapter = new WorkSheetHistoryListAdapter(context, wsType, displayList);
            plv.setDividerHeight(0); // 隐藏列表线条
            plv.setAdapter(wsHistoryListAdapter);
        }

        @Override
        protected InquiryComplainHistoryInfoSrvResponse doInBackground(String... params) {

            InquiryComplainHistoryInfoSrvRequest faultHistoryRequest = new InquiryComplainHistoryInfoSrvRequest();
            faultHistoryRequest.setMainId(mainId);
            faultHistoryRequest.setSheetId(sheetId);
            faultHistoryRequest.setOperateUserId(operateUserId);

            InquiryComplainHistoryInfoSrvResponse response = new InquiryComplainHistoryInfoSrvResponse();

            // Same connectivity check as the other loaders. Without a connection, the fixed
            // no-network message is returned without contacting the service.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    IComplaintSheetProvideSrv complaintSheetProvideSrv = ServiceUtils.getBO(IComplaintSheetProvideSrv.class);
                    response = complaintSheetProvideSrv.inquiryComplainHistoryInfoSrv(
                            MsgHeaderProducer.produce(operateUserId, operateUserName), faultHistoryRequest);
                } catch (UndeclaredThrowableException ex) {
                    // Same mapping of the wrapped cause's message to timeout, server-error or
                    // general network-error markers.
                    String message = ex.getCause().getMessage();

                    if ("连接超时".equals(message)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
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
        protected void onPostExecute(InquiryComplainHistoryInfoSrvResponse result) {
            // Same failure test and dialog wording as the task-sheet loader.
            if (result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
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
                // The returned rows are InquiryComplainHistoryInfo objects, which the wsType 2
                // click branch casts to.
                displayList = result.getOutputCollectionList();
                wsHistoryListAdapter = new WorkSheetHistoryListAdapter(context, wsType, displayList);

                plv.setDividerHeight(2); // 显示列表线条
                plv.setAdapter(wsHistoryListAdapter);
            }

            // Ends the refresh animation on every outcome.
            plv.onRefreshComplete();

            isRequesting = false;
        }

    }

    /**
     * Loads fault-sheet (wsType 1) history with the fault service and record types. Its steps are
     * the same as the other two loaders.
     */
    private class RequestFWSHistoryListTask extends AsyncTask<String, Void, InquiryFaultHistoryInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            isRequesting = true;

            // Placeholder row, built the same way as in the other loaders.
            displayList = new ArrayList();
            InquiryFaultHistoryInfo tempHistory = new InquiryFaultHistoryInfo();
            tempHistory.setOperateType("");
            tempHistory.setOperateUserId("");
            tempHistory.setOperateTime(null);
            displayList.add(tempHistory);
            wsHistoryListAdapter = new WorkSheetHistoryListAdapter(context, wsType, displayList);
            plv.setDividerHeight(0); // 隐藏列表线条
            plv.setAdapter(wsHistoryListAdapter);
        }

        @Override
        protected InquiryFaultHistoryInfoSrvResponse doInBackground(String... params) {

            InquiryFaultHistoryInfoSrvRequest faultHistoryRequest = new InquiryFaultHistoryInfoSrvRequest();
            faultHistoryRequest.setMainId(mainId);
            // Only the fault request sets this field, to a fixed code passed as is. The other two
            // requests have no such field set.
            faultHistoryRequest.setIsCentralize("1030101");
            faultHistoryRequest.setSheetId(sheetId);
            faultHistoryRequest.setOperateUserId(operateUserId);

            InquiryFaultHistoryInfoSrvResponse response = new InquiryFaultHistoryInfoSrvResponse();

            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    IFaultSheetProvideSrv faultSheetProvideSrv = ServiceUtils.getBO(IFaultSheetProvideSrv.class);
                    response = faultSheetProvideSrv.inquiryFaultHistoryInfoSrv(
                            MsgHeaderProducer.produce(operateUserId, operateUserName), faultHistoryRequest);

                } catch (UndeclaredThrowableException ex) {

                    // Same mapping of the wrapped failure's cause message to one of the three
                    // internal markers.
                    String message = ex.getCause().getMessage();

                    if ("连接超时".equals(message)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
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
        protected void onPostExecute(InquiryFaultHistoryInfoSrvResponse result) {
            // Failure shows the mapped dialog if visible; success installs the returned
            // InquiryFaultHistoryInfo rows.
            if (result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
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
                displayList = result.getOutputCollectionList();
                wsHistoryListAdapter = new WorkSheetHistoryListAdapter(context, wsType, displayList);

                plv.setDividerHeight(2); // 显示列表线条
                plv.setAdapter(wsHistoryListAdapter);
            }

            // Ends the refresh animation on every outcome, as in the other loaders.
            plv.onRefreshComplete();

            // Re-enables taps on the fault-history rows.
            isRequesting = false;
        }

    }

    /**
     * Marks the screen visible again, so later load failures show their dialog.
     */
    @Override
    public void onResume() {
        super.onResume();

        isShowing = true;
    }

    /**
     * Marks the screen hidden. A task finishing after this point still updates the list but shows
     * no dialog.
     */
    @Override
    public void onPause() {
        super.onPause();

        isShowing = false;
    }

}
