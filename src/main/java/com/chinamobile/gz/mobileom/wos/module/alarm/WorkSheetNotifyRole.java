/*
 * Lets the user pick which fault-sheet handlers to notify. onCreate reads the sheet ids from the
 * launching intent's extras and auto-refreshes a pull-to-refresh list, and each refresh starts
 * RequestFWSNotifyRoleTask to fetch candidates over the network. Tapping a row toggles its isCheck
 * flag and adds it to or removes it from the shared GlobalWorkSheetToRole selection. refreshView
 * reads that selection back, so earlier picks stay checked after a reload. The confirm action
 * opens WorkSheetSupervision with the same extras only when the selection is non-empty, and the
 * back action clears the selection and the notified flag.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.titlebar.BocoTitleBar;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.po.Constant;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.GlobalWorkSheetToRole;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class WorkSheetNotifyRole extends WosBaseActivity{
    private WorkSheetNotifyRoleAdapter adapter;
    private int wsType;
    private int toRoleType;
    /**
     * Holds the single placeholder row while a request runs, then the fetched list once one
     * arrives.
     */
    private List displayList;
    /**
     * Set in onPreExecute and cleared in onPostExecute, both on the main thread, so a pull while a
     * request is in flight starts no second task.
     */
    private boolean isRequesting;
    /**
     * True from onCreate or onResume until onPause; every dialog in this class is shown only while
     * it is true.
     */
    private boolean isShowing;

    private List<InquiryFaultAnswerObjInfo> fwsNotifyList;
    private List<InquiryComplainAnswerObjInfo> cwsNotifyList;
    private List<InquiryTaskAnswerObjInfo> twsNotifyList;
    private List<InquiryReplyObjInfo> replyList;
    private Bundle extras;

    private String operateUserId;
    private String operateUserName;

    protected PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView plv;
    String mainid = "";
    String taskid = "";

    String sheetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_wos_fws_notify_role);
        isShowing = true;

        // The logged-in user from Constant supplies the operator id and name sent with each
        // request.
        user = Constant.getInstance().getUser();

        operateUserId = user.getUserId();
        operateUserName = user.getUserName();

        // The bundle is kept whole so the confirm action can forward exactly these extras to
        // WorkSheetSupervision.
        this.extras = getIntent().getExtras();
        WorkSheetOperatePo op = (WorkSheetOperatePo)extras
                .getSerializable("op");
        wsType = extras.getInt("wsType");
        toRoleType = extras.getInt("toRoleType");
        mainid = extras.getString("mainId");
        taskid = extras.getString("taskId")   ;
        sheetId = extras.getString("sheetId");

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
        ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));

        plv = (ListView) findViewById(R.id.pull_list_view);

        // Every pull lands here, including the autoRefresh at the end of onCreate.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (!isRequesting) {
                    new RequestFWSNotifyRoleTask().execute();
                }
            }
        });

        //初始化标题栏
        InitTitleBar("选择督办对象");
        //添加点击事件
        ab.removeAllLeftActions();
        //返回
        ab.addLeftAction(new BocoTitleBar.Action() {

            @Override
            public void onClick() {
                // Leaving without confirming drops any picks made here and marks the selection as
                // not notified.
                GlobalWorkSheetToRole.setNotified(false);
                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                finish();
            }

            @Override
            public int setDrawable() {
                return R.drawable.boco_ic_arrow_back;
            }
        });
        //选中
        ab.addRightAction(new BocoTitleBar.Action() {
            @Override
            public void onClick() {
                // Confirm only proceeds when the shared selection holds at least one role;
                // otherwise it prompts the user to choose one first.
                if (GlobalWorkSheetToRole.getSeledFWSNotifyObjList() != null && GlobalWorkSheetToRole.getSeledFWSNotifyObjList().size() != 0) {
                    GlobalWorkSheetToRole.setNotified(true);
                    Intent intent = new Intent(context,
                            WorkSheetSupervision.class);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                    finish();
                } else {
                    if(isShowing){
                        DialogUtil.getInstance().showAlertConfirm(activity, "提示",
                                "请先选择督办对象！", false ,
                                3);
                    }
                }
            }

            @Override
            public int setDrawable() {
                return R.drawable.boco_wos_confirm_white;
            }
        });

        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the placeholder row and fetched rows are InquiryFaultAnswerObjInfo, so this
                // cast holds while loading too.
                InquiryFaultAnswerObjInfo toRole = (InquiryFaultAnswerObjInfo) parent.getItemAtPosition(position);

                // Only rows with a non-empty performer name and id can be toggled; the placeholder
                // has an empty name, so taps on it change nothing.
                if(toRole.getDealPerformerName() != null && !"".equals(toRole.getDealPerformerName()) && toRole.getDealPerformerId() != null && !"".equals(toRole.getDealPerformerId())){
                    // 1 means selected and any other value counts as unselected. A first tap sets
                    // 1 and adds the role to the shared list, and a second tap sets 0 and removes
                    // it.
                    if (toRole.getIsCheck() != 1) {
                        toRole.setIsCheck(1);
                        GlobalWorkSheetToRole.addFWSNotifyRole(toRole);
                    } else {
                        toRole.setIsCheck(0);
                        GlobalWorkSheetToRole.removeFWSNotifyRole(toRole);
                    }
                }
                // Redraws the rows to show the new flag; this runs even when the tapped row could
                // not be toggled.
                adapter.notifyDataSetChanged();

            }

        });

        // Triggers onRefreshBegin, which starts the first load without a manual pull.
        ptrClassicFrameLayout.autoRefresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }

    /**
     * Fetches the notify candidates for the sheet in the background and turns every failure into a
     * response with serviceFlag "FALSE" and a short message, which onPostExecute maps to a dialog.
     */
    private class RequestFWSNotifyRoleTask extends AsyncTask<String, Void, InquiryFaultAnswerObjInfoSrvResponse> {
        @Override
        protected void onPreExecute() {
            isRequesting = true;
            // While loading, the list shows one empty placeholder row with no divider, set through
            // a fresh adapter because displayList is a new list.
            displayList = new ArrayList<InquiryFaultAnswerObjInfo>();
            InquiryFaultAnswerObjInfo tempWs = new InquiryFaultAnswerObjInfo();
            tempWs.setDealPerformerName("");
            tempWs.setDealPerformerType("");

            displayList.add(tempWs);

            adapter = new WorkSheetNotifyRoleAdapter(activity, wsType, toRoleType, displayList);
            plv.setDividerHeight(0);
            plv.setAdapter(adapter);
        }

        @Override
        protected InquiryFaultAnswerObjInfoSrvResponse doInBackground(String... params) {

            // The request carries the operator id, the fixed centralize code, and the main and
            // sheet ids taken from the extras.
            InquiryFaultAnswerObjInfoSrvRequest faultTodoNumRequestInput = new InquiryFaultAnswerObjInfoSrvRequest();

            faultTodoNumRequestInput.setOperateUserId(operateUserId);
            faultTodoNumRequestInput.setIsCentralize("1030101");

            faultTodoNumRequestInput.setMainId(mainid);
            faultTodoNumRequestInput.setSheetId(sheetId);
            Log.i("getMainId ---调用", " getMainId " + faultTodoNumRequestInput.getMainId());
            Log.i("sheetId ---调用", " sheetId " + faultTodoNumRequestInput.getSheetId());
            Log.i("operateUserId ---调用", " operateUserId " + faultTodoNumRequestInput.getOperateUserId());

            // Created up front so that each failure path below fills in a flag and message instead
            // of returning null, since onPostExecute reads them without null checks.
            InquiryFaultAnswerObjInfoSrvResponse  faultTodoNumResponse = new InquiryFaultAnswerObjInfoSrvResponse();

            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    faultTodoNumResponse = ServiceUtils.getBO(IFaultSheetProvideSrv.class).inquiryFaultAnswerObjInfoSrv(
                            MsgHeaderProducer.produce(operateUserId, operateUserName), faultTodoNumRequestInput);
                    Log.i("setOperateUserId ---调用", faultTodoNumResponse.getServiceFlag() + " "+faultTodoNumResponse.getServiceMessage());
                } catch (UndeclaredThrowableException ex){
                    String message = ex.getCause().getMessage();
                    if("连接超时".equals(message)){
                        faultTodoNumResponse.setServiceFlag("FALSE");
                        faultTodoNumResponse.setServiceMessage("连接超时");
                    }else if("服务器异常".equals(message)){
                        faultTodoNumResponse.setServiceFlag("FALSE");
                        faultTodoNumResponse.setServiceMessage("服务器异常");
                    }else {
                        faultTodoNumResponse.setServiceFlag("FALSE");
                        faultTodoNumResponse.setServiceMessage("网络异常");
                    }
                } catch (Exception e){
                    faultTodoNumResponse.setServiceFlag("FALSE");
                    faultTodoNumResponse.setServiceMessage("网络异常");
                }
            } else {
                // With no connection no call is made. This message matches none of the mapped
                // texts, so onPostExecute shows it verbatim through its last branch.
                faultTodoNumResponse.setServiceFlag("FALSE");
                faultTodoNumResponse.setServiceMessage("没有网络");
            }

            return faultTodoNumResponse;
        }

        @Override
        protected void onPostExecute(InquiryFaultAnswerObjInfoSrvResponse result) {
            // Clearing the flag and ending the refresh animation come before any dialog, so every
            // outcome allows a new pull.
            isRequesting = false;
            ptrClassicFrameLayout.refreshComplete();
            // On failure the placeholder list stays. Each of the three mapped messages is replaced
            // by a longer text for the user, and any other message, such as the no-network text or
            // one from the server, is shown as it is.
            if (result.getServiceFlag().equals("FALSE")) {
                if(isShowing){
                    if(result.getServiceMessage().equals("连接超时")){
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                                "获取数据超时，请稍后重试！", false ,
                                1);
                    }else if(result.getServiceMessage().equals("服务器异常")){
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                                "服务器连接失败，请稍后重试" , false ,
                                1);
                    }else if(result.getServiceMessage().equals("网络异常")){
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                                "获取数据过程中发生错误，请稍后重试", false ,
                                1);
                    }else {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                                result.getServiceMessage() , false ,
                                1);
                    }
                }
            } else {
                List<InquiryFaultAnswerObjInfo> notifyToRoleList = result.getOutputCollectionList();
                // A null or empty result also leaves the placeholder in place and only shows a
                // notice.
                if (notifyToRoleList == null || notifyToRoleList.size() == 0) {
                    if(isShowing){
                        DialogUtil.getInstance().showAlertConfirm(activity, "提示",
                                "没有知会对象信息！", false ,
                                3);
                    }
                } else {
                    // Stored so refreshView can mark prior selections on these rows.
                    fwsNotifyList = notifyToRoleList;
                    refreshView();
                }
            }
        }
    }

    private void refreshView() {
        // For each fetched row, the selection is scanned for a role with the same performer id; a
        // match sets isCheck to 1. Rows with no match keep the isCheck value the service returned.
        List<InquiryFaultAnswerObjInfo> seledRoleList = GlobalWorkSheetToRole.getSeledFWSNotifyObjList();
        for (InquiryFaultAnswerObjInfo displayRole : fwsNotifyList) {
            for (InquiryFaultAnswerObjInfo seledRole : seledRoleList) {
                if (displayRole.getDealPerformerId().equals(seledRole.getDealPerformerId())) {
                    displayRole.setIsCheck(1);
                    break;
                }
            }
        }
        // The fetched list replaces the placeholder and is shown through a new adapter with
        // dividers of height 2.
        displayList = fwsNotifyList;

        adapter = new WorkSheetNotifyRoleAdapter(activity, wsType, toRoleType, displayList);
        plv.setDividerHeight(2);
        plv.setAdapter(adapter);
    }

}
