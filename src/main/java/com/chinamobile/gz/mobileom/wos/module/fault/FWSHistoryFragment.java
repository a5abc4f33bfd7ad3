/*
 * Loads the processing history of one fault work order and shows it as a timeline list. The
 * arguments bundle supplies the order's ids. initAction wires pull-to-refresh and starts a
 * refresh, which runs an AsyncTask that calls the fault sheet service off the main thread and
 * builds the list adapter when it finishes. The isRequesting flag is set and cleared by the task
 * and blocks both new refreshes and row clicks while a request is in flight. Tapping a row opens a
 * detail screen with the same bundle plus the chosen history entry.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.ViewPagerBaseFragment;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class FWSHistoryFragment extends ViewPagerBaseFragment {
    /**
     * The ids start empty, so the request is sent with empty ids when no arguments or no matching
     * "ws" item were given.
     */
    private String mainId = "";
    private String sheetId = "";
    private String taskId = "";
    private int wsState;
    private boolean isAccBac;
    private PageInquiryFaultTodoListInfo todoFault;
    private PageInquiryFaultFinishListInfo finishFault;
    /**
     * The arguments bundle is kept and later passed as the detail intent's extras, so
     * "historyInfo" is written into this fragment's own arguments.
     */
    private Bundle extras;
    /**
     * Replaced by each successful response's output list; row clicks index into it by list
     * position.
     */
    private List historyList = new ArrayList();

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        extras = getArguments();
        if (extras != null) {
            wsState = extras.getInt("wsState");
            isAccBac = extras.getBoolean("isAccBac");
            if (extras.getSerializable("ws") instanceof PageInquiryFaultTodoListInfo) {
                todoFault = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
                mainId = todoFault.getMainId();
                sheetId = todoFault.getSheetId();
                taskId = todoFault.getTaskId();
            }
            if (wsState == 0) {
                todoFault = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
                mainId = todoFault.getMainId();
                sheetId = todoFault.getSheetId();
                taskId = todoFault.getTaskId();
            } else if (wsState == 1) {
                finishFault = (PageInquiryFaultFinishListInfo) extras.getSerializable("ws");
                mainId = finishFault.getMainId();
                sheetId = finishFault.getSheetId();
                taskId = finishFault.getTaskId();
            }
        }

    }

    @Override
    protected void initAction() {
        super.initAction();
        // A pull is ignored while a request is running, so only one task runs at a time.
        mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isRequesting) {
                    new RequestFWSHistoryListTask().execute();
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clicks are ignored during a request, because onPreExecute has already cleared
                // the adapter while historyList still holds the previous rows.
                if (!isRequesting) {
                    Intent intent = new Intent(context, FWSHistoryDetail.class);
                    // The position maps straight to historyList, which is the same list the
                    // current adapter was built from.
                    extras.putSerializable("historyInfo", (InquiryFaultHistoryInfo) historyList.get(position));
                    intent.putExtras(extras);
                    context.startActivity(intent);
                }
            }
        });
        // Runs after the handler and click listener are set, so the refresh started on entry finds
        // both in place.
        mClassicPtrLayout.autoRefresh();
    }

    /**
     * @desc 故障工单流转信息
     */
    private class RequestFWSHistoryListTask extends AsyncTask<String, Void, InquiryFaultHistoryInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            // Set on the UI thread before the background work starts, so the refresh and click
            // guards take effect at once.
            isRequesting = true;
            // Clears the old rows so stale history is not shown while loading.
            mListView.setAdapter(null);
            mListView.setDividerHeight(0);
        }

        @Override
        protected InquiryFaultHistoryInfoSrvResponse doInBackground(String... arg0) {
            // Builds the request from the ids read in initDataBeforeView and the logged-in user's
            // id. The centralize field is always sent as a fixed value.
            InquiryFaultHistoryInfoSrvRequest faultHistoryRequest = new InquiryFaultHistoryInfoSrvRequest();
            faultHistoryRequest.setMainId(mainId);
            faultHistoryRequest.setIsCentralize("1030101");
            faultHistoryRequest.setSheetId(sheetId);
            faultHistoryRequest.setOperateUserId(user.getUserId());
            // Starts as an empty response, so every failure path can set a flag and message on it.
            // A non-null response is always returned.
            InquiryFaultHistoryInfoSrvResponse response = new InquiryFaultHistoryInfoSrvResponse();

            // With no connection the service is not called at all.
            boolean flagNetwork = NetworkUtil.isConnectInternet(context);
            if (flagNetwork) {
                String message = "";
                try {
                    // The client is initialised on every request, before the service proxy is
                    // fetched.
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).inquiryFaultHistoryInfoSrv(MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), faultHistoryRequest);
                } catch (UndeclaredThrowableException e) {
                    // The cause's message selects which of the timeout, server-error or general
                    // network keys is stored. onPostExecute turns each key into its dialog text.
                    message = e.getCause().getMessage();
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
                    // Any other failure is reported with the general network key.
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag("FALSE");
                // This key matches none of the cases in onPostExecute, so its text is shown in the
                // dialog as it is.
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(InquiryFaultHistoryInfoSrvResponse response) {
            // The flag is cleared and the refresh indicator stopped before the result is checked,
            // so the user can pull again even after an error.
            isRequesting = false;
            mClassicPtrLayout.refreshComplete();
            // Only a flag equal to "FALSE" counts as failure. A null or any other flag takes the
            // success path.
            if (response != null && response.getServiceFlag() != null && response.getServiceFlag().equals("FALSE")) {
                // Error dialogs appear only while the page is showing. The empty-list notice below
                // has no such check.
                if (isShowing) {
                    if (response.getServiceMessage().equals("连接超时")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", true, 1);
                    } else if (response.getServiceMessage().equals("服务器异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试", true, 1);
                    } else if (response.getServiceMessage().equals("网络异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", true, 1);
                    } else {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", response.getServiceMessage(), true, 1);
                    }
                }
            } else {
                // historyList is replaced here, so later clicks index the new rows.
                historyList = response.getOutputCollectionList();
                // On a null or empty list the adapter stays cleared from onPreExecute and a notice
                // is shown instead.
                if (null != historyList && historyList.size() > 0) {
                    Adapter<InquiryFaultHistoryInfo> adapter = new Adapter<InquiryFaultHistoryInfo>(context, historyList, new
                            int[]{R.layout.boco_item_wos_fws_history_list}) {

                        @Override
                        protected void convert(AdapterHelper helper, InquiryFaultHistoryInfo item) {
                            // The position decides the styling: row 0 is drawn as the latest step
                            // of the timeline.
                            int position = helper.getPosition();
                            // Row texts are filled only when the operate type is non-empty, and
                            // cleared otherwise. A null user or time shows just its label.
                            if (item.getOperateType() != null && !"".equals(item.getOperateType())) {
                                helper.setText(R.id.common_history_operate_type, "【" + DialogUtil.getInstance().splitFlag(
                                        item.getOperateType()
                                ) + "】");
                                helper.setText(R.id.common_history_operate_user, item.getOperateUserId() == null ? "处理人:" : "处理人:" + item
                                        .getOperateUserId());
                                helper.setText(R.id.common_history_operate_time, item.getOperateTime() == null ? "操作时间:" : "操作时间:" +
                                        DateUtil.datetimesToString(item.getOperateTime().getTime()));
                            } else {
                                helper.setText(R.id.common_history_operate_type, "");
                                helper.setText(R.id.common_history_operate_user, "");
                                helper.setText(R.id.common_history_operate_time, "");
                            }

                            // Row 0 hides the line above its circle and uses the light circle and
                            // title-bar colour. Every other row shows the line and uses the grey
                            // circle and dark grey text. Both branches set the same text views, so
                            // recycled rows never keep the other style.
                            if (position == 0) {
                                helper.setVisible(R.id.common_history_head_line, View.INVISIBLE);
                                helper.setImageResource(R.id.common_history_circle, R.drawable.boco_wos_fws_history_light_circle);
                                helper.setTextColor(R.id.common_history_operate_type, context.getResources().getColor(R.color.boco_back_titlebar));
                                helper.setTextColor(R.id.common_history_operate_user, context.getResources().getColor(R.color.boco_back_titlebar));
                                helper.setTextColor(R.id.common_history_operate_dept, context.getResources().getColor(R.color.boco_back_titlebar));
                                helper.setTextColor(R.id.common_history_operate_time, context.getResources().getColor(R.color.boco_back_titlebar));
                            } else {
                                // The line container is made visible only in this branch. Row 0
                                // leaves it as the layout or recycled view has it.
                                helper.setVisible(R.id.common_history_line_rl, View.VISIBLE);
                                helper.setVisible(R.id.common_history_head_line, View.VISIBLE);
                                helper.setImageResource(R.id.common_history_circle, R.drawable.boco_wos_fws_history_grey_circle);
                                helper.setTextColor(R.id.common_history_operate_type, context.getResources().getColor(R.color.wos_dark_gray));
                                helper.setTextColor(R.id.common_history_operate_user, context.getResources().getColor(R.color.wos_dark_gray));
                                helper.setTextColor(R.id.common_history_operate_dept, context.getResources().getColor(R.color.wos_dark_gray));
                                helper.setTextColor(R.id.common_history_operate_time, context.getResources().getColor(R.color.wos_dark_gray));
                            }
                        }
                    };

                    mListView.setAdapter(adapter);
                    // The divider is set to zero again after the adapter is attached, matching
                    // onPreExecute.
                    mListView.setDividerHeight(0);
                } else {
                    // Shown whether or not the page is visible, unlike the error dialogs above.
                    DialogUtil.getInstance().showAlertConfirm(activity, "提示", "暂时没有流转信息！", true, 3);
                }
            }
        }
    }
}
