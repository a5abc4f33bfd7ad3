/*
 * Loads and shows the processing history of one complaint work order as a timeline list. The
 * fragment arguments supply the order state and the order itself, from which the ids used by the
 * request are taken. Setting up the actions registers a pull-to-refresh handler and then triggers
 * an automatic refresh. Each refresh runs RequestCWSHistoryListTask, which calls the complaint
 * sheet service off the main thread and either shows an error dialog or binds the returned entries
 * to the list. Tapping an entry opens CWSHistoryDetail with that entry added to the same argument
 * bundle.
 */
package com.chinamobile.gz.mobileom.wos.module.complain;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv.PageInquiryComplainFinishListInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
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

public class CWSHistoryFragment extends ViewPagerBaseFragment {
    /**
     * The ids start as empty strings, so they are still sent, empty, when the arguments are
     * missing or wsState is neither 0 nor 1.
     */
    private String mainId = "";
    private String sheetId = "";
    private String taskId = "";
    /**
     * This is the fragment's own argument bundle, kept so item clicks can add to it and forward
     * everything to the detail screen.
     */
    private Bundle extras;
    private int wsState; // 工单状态，0待办，1已办
    private boolean isAccBac;

    private PageInquiryComplainTodoListInfo todoFault;
    private PageInquiryComplainFinishListInfo finishFault;

    private List historyList = new ArrayList();

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // The arguments must hold "ws" of the class that matches wsState; a missing or different
        // object fails at the cast or at the getter calls below.
        extras = getArguments();
        if (extras != null) {
            wsState = extras.getInt("wsState");
            isAccBac = extras.getBoolean("isAccBac");
            // Both branches copy the same three ids; only the entity class differs between pending
            // (0) and finished (1) orders.
            if (wsState == 0) {
                todoFault = (PageInquiryComplainTodoListInfo) extras.getSerializable("ws");
                mainId = todoFault.getMainId();
                sheetId = todoFault.getSheetId();
                taskId = todoFault.getTaskId();
            } else if (wsState == 1) {
                finishFault = (PageInquiryComplainFinishListInfo) extras.getSerializable("ws");
                mainId = finishFault.getMainId();
                sheetId = finishFault.getSheetId();
                taskId = finishFault.getTaskId();
            }
        }
    }

    @Override
    protected void initAction() {
        super.initAction();
        // The handler is set before autoRefresh at the end of this method, so the first load goes
        // through the same isRequesting guard as a manual pull.
        mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isRequesting) {
                    new RequestCWSHistoryListTask().execute();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Clicks are ignored during a request because onPreExecute has already cleared the
                // adapter while historyList still holds the previous result.
                if (!isRequesting) {
                    Intent intent = new Intent(context, CWSHistoryDetail.class);
                    // The entry is stored in the shared extras, so the detail activity also
                    // receives wsState, isAccBac and "ws". The key is overwritten on each click.
                    extras.putSerializable("historyInfo",
                            (InquiryComplainHistoryInfo) historyList.get(position));
                    intent.putExtras(extras);
                    context.startActivity(intent);
                }
            }
        });

        mClassicPtrLayout.autoRefresh();
    }

    private class RequestCWSHistoryListTask extends AsyncTask<String, Void, InquiryComplainHistoryInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            // The flag is raised here and lowered only in onPostExecute. Until then, refresh pulls
            // and item clicks do nothing.
            isRequesting = true;
            // Removing the adapter empties the list for the whole request, and it stays empty if
            // the request fails.
            mListView.setAdapter(null);
            mListView.setDividerHeight(0);
        }

        @Override
        protected InquiryComplainHistoryInfoSrvResponse doInBackground(String... params) {
            InquiryComplainHistoryInfoSrvRequest faultHistoryRequest = new InquiryComplainHistoryInfoSrvRequest();
            faultHistoryRequest.setMainId(mainId);
            faultHistoryRequest.setSheetId(sheetId);
            faultHistoryRequest.setOperateUserId(user.getUserId());

            // The response is created up front so every failure path can mark it with serviceFlag
            // "FALSE" and a message instead of returning null.
            InquiryComplainHistoryInfoSrvResponse response = new InquiryComplainHistoryInfoSrvResponse();
            boolean flag = NetworkUtil.isConnectInternet(context);

            // Without a connection no service call is made, and the no-network message is returned
            // straight away.
            if (flag) {
                try {
                    // The client is initialised before each call, then getBO gives the service
                    // interface for the remote call.
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IComplaintSheetProvideSrv.class).inquiryComplainHistoryInfoSrv(
                            MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), faultHistoryRequest);
                } catch (UndeclaredThrowableException ex) {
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
            // The flag is reset and the pull-to-refresh header is closed before the result is
            // checked, so this also happens on errors.
            isRequesting = false;
            mClassicPtrLayout.refreshComplete();
            // Only an explicit "FALSE" counts as failure. A null flag or any other value, such as
            // "TRUE", goes on to the list path.
            if (result != null && result.getServiceFlag() != null && result.getServiceFlag().equals("FALSE")) {
                // The dialog appears only while isShowing is true, so a failed load on a page that
                // is not in view stays silent.
                if (isShowing) {
                    if (result.getServiceMessage().equals("连接超时")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", true, 1);
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试", true, 1);
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", true, 1);
                    } else {
                        // Messages without a mapped wording, including the no-network message, are
                        // shown to the user as they are.
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", result.getServiceMessage(), true, 1);
                    }
                }
                return;
            }
            // historyList is replaced with the service's collection, which click handling indexes
            // by row position afterwards.
            historyList = result.getOutputCollectionList();
            // A null or empty collection leaves the list empty and shows the "no flow information
            // yet" prompt instead.
            if (historyList != null && historyList.size() > 0) {
                Adapter<InquiryComplainHistoryInfo> adapter = new Adapter<InquiryComplainHistoryInfo>(context,
                        historyList, new int[]{R.layout.boco_item_wos_fws_history_list}) {
                    @Override
                    protected void convert(AdapterHelper helper, InquiryComplainHistoryInfo item) {
                        // The row position decides the styling below. Row 0 is the first entry
                        // returned and is drawn as the highlighted head of the timeline.
                        int position = helper.getPosition();
                        // Entries without an operate type get all three texts cleared. They still
                        // receive the row styling below.
                        if (item.getOperateType() != null && !"".equals(item.getOperateType())) {
                            // splitFlag processes the raw operate type, and the result is shown
                            // wrapped in 【】 brackets.
                            helper.setText(R.id.common_history_operate_type, "【"
                                    + DialogUtil.getInstance().splitFlag((item.getOperateType())) + "】");
                            helper.setText(R.id.common_history_operate_user,
                                    item.getOperateUserId() == null ? "处理人:" :
                                            "处理人:" + item.getOperateUserId());
                            // The operate time is formatted from its epoch milliseconds. A null
                            // time shows only the label.
                            helper.setText(R.id.common_history_operate_time,
                                    item.getOperateTime() == null ? "操作时间:" :
                                            "操作时间:" + DateUtil.datetimesToString(item
                                                    .getOperateTime().getTime()));
                        } else {
                            helper.setText(R.id.common_history_operate_type, "");
                            helper.setText(R.id.common_history_operate_user, "");
                            helper.setText(R.id.common_history_operate_time, "");
                        }

                        // Row 0 hides the connecting line above its circle and uses the light
                        // circle with the title-bar colour. Every other row uses the grey circle
                        // and dark grey text.
                        if (position == 0) {
                            helper.setVisible(R.id.common_history_head_line, View.INVISIBLE);
                            helper.setImageResource(R.id.common_history_circle,
                                    R.drawable.boco_wos_fws_history_light_circle);
                            helper.setTextColor(R.id.common_history_operate_type,
                                    context.getResources().getColor(R.color.boco_back_titlebar));
                            helper.setTextColor(R.id.common_history_operate_user,
                                    context.getResources().getColor(R.color.boco_back_titlebar));
                            helper.setTextColor(R.id.common_history_operate_dept,
                                    context.getResources().getColor(R.color.boco_back_titlebar));
                            helper.setTextColor(R.id.common_history_operate_time,
                                    context.getResources().getColor(R.color.boco_back_titlebar));
                        } else {
                            // The else branch sets every view again, line visibility included,
                            // because a row view styled as row 0 can be reused for a later
                            // position.
                            helper.setVisible(R.id.common_history_line_rl, View.VISIBLE);
                            helper.setVisible(R.id.common_history_head_line, View.VISIBLE);
                            helper.setImageResource(R.id.common_history_circle,
                                    R.drawable.boco_wos_fws_history_grey_circle);
                            helper.setTextColor(R.id.common_history_operate_type,
                                    context.getResources().getColor(R.color.wos_dark_gray));
                            helper.setTextColor(R.id.common_history_operate_user,
                                    context.getResources().getColor(R.color.wos_dark_gray));
                            helper.setTextColor(R.id.common_history_operate_dept,
                                    context.getResources().getColor(R.color.wos_dark_gray));
                            helper.setTextColor(R.id.common_history_operate_time,
                                    context.getResources().getColor(R.color.wos_dark_gray));
                        }
                    }
                };
                mListView.setAdapter(adapter);
                // The divider height is set to zero again after the adapter is attached, so rows
                // are joined only by the timeline lines drawn in each item.
                mListView.setDividerHeight(0);
            } else {
                DialogUtil.getInstance().showAlertConfirm(activity, "提示", "暂时没有流转信息！", true, 3);
            }

        }
    }

}
