/*
 * Shows a quality-check form for one complaint work sheet and either submits the check or switches
 * to another operation on that sheet. onCreate reads the operate, sheet and sheet-detail objects
 * from the intent extras and fills the handler fields from the logged-in user. The submit action
 * asks for confirmation, then runs SubmitTask, which builds an ImportComplainCheckInfoSrvRequest
 * from op, ws, wsDetail, user and the two text inputs, calls the service off the UI thread, and
 * opens the success screen when WorkSheetSendParam accepts the result. Picking another operation
 * from the popup forwards the same extras bundle, with a new "op", to another activity and
 * finishes this one; operations 10 and 12 instead change op in place. isShowing, set in onCreate
 * and onResume and cleared in onPause, stops dialogs from being built while the screen is paused.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplaincheckinfosrv.ImportComplainCheckInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉工单：质检
 */
public class CWSCheckOperate<T> extends BaseAct {

    /*
     * 接口需要
     */
    private WorkSheetOperatePo op;
    /**
     * Sheet entry from the extras; the submit request takes mainId and taskId from it.
     */
    private PageInquiryComplainTodoListInfo ws;
    /**
     * Sheet detail from the extras; it supplies sheetId for the title and the request, and the
     * comma-separated operate type list for the popup.
     */
    private InquiryComplainDetailPerson wsDetail;

    /*
     * 用户request header
     */
    private User user;
    /**
     * Copied from user in onCreate; the id goes into both the message header and the request, and
     * the name goes only into the header.
     */
    private String operateUserId, operateUserName;

    /**
     * Not a real spinner: its text shows the current op name, and its click handler builds the
     * operation popup.
     */
    private SpinnerView mobileom_fs_operator_show_spinnper;
    private TextView mobileom_fs_zhdx; //给谁回复

    /**
     * The check description input, sent as checkDesc.
     */
    EditText mobileom_fs_measures_input = null;
    /**
     * The check result input; it must be non-empty before the confirm dialog appears, and its text
     * is sent as checkResult.
     */
    EditText mobileom_cws_check_result_edit = null;

    OperateMapping om;

    /**
     * Set by openSubmitView in onPreExecute and dismissed in onPostExecute if it is still showing.
     */
    private ProgressHUD submitingWindow;
    /** 等待框取消时的回调 */
    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        // Passed to ProgressHUD.show; the body is empty, so a cancel runs no extra step here.
        public void onCancel(DialogInterface dialog) {
        }
    };

    /**
     * The same object as this, kept so the inner classes and listeners can reach the activity as
     * an Activity.
     */
    private Activity context = this; // 当前Activity上下文环境
    /**
     * Built once in onCreate from the user's id and name, then reused by every SubmitTask.
     */
    private MsgHeader mhr = null;
    /**
     * The intent's own bundle, kept and changed in place: "op" is replaced when the operation
     * changes and "sheetId" is added before the success screen, so every forwarded intent also
     * carries the original ws and wsDetail.
     */
    private Bundle extras = null;
    /**
     * True from onCreate or onResume until onPause; both submit dialogs are built only while it is
     * true.
     */
    private boolean isShowing = false;
    /**
     * Set true in onPreExecute and back to false in doInBackground, but only on the path where the
     * network was found connected.
     */
    private boolean isSubmitting = false;

    /** 线程完成前显示界面 */
    private void openSubmitView(String message) {
        // Keeps the HUD handle so onPostExecute can dismiss it after the background call.
        submitingWindow = ProgressHUD.show(context, message, true, false,
                onCancelListener);
    }

    /**
     * Setup order matters: the activity is pushed onto the stack manager, extras and user are
     * read, the header is built, and only then are the title, spinner and listeners wired. The
     * intent must carry extras with "op" and "wsDetail", because the title setup and the popup
     * read them without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 执行父类初始化操作
        super.onCreate(savedInstanceState);
        // 设置当前Activity正文视图
        setContentView(R.layout.worksheet_mobileom_cws_check);

        // 将当前Activity加入管理队列
        WSActivityStackManager.getInstance().pushActivity(context);
        isShowing = true;

        // getExtras returns null when the intent has no extras, and the next line would then fail,
        // so callers must always attach the bundle.
        extras = this.getIntent().getExtras();

        op = (WorkSheetOperatePo) extras.getSerializable("op");
        ws = (PageInquiryComplainTodoListInfo) extras
                .getSerializable("ws");
        wsDetail = (InquiryComplainDetailPerson) extras
                .getSerializable("wsDetail");

        // Every handler field on screen and every user id in the request comes from this
        // application-level user.
        BocoApp2 APP = BocoApp2.getApplication2();
        user = APP.getUser();
        operateUserId = user.getUserId();
        operateUserName = user.getUserName();

        // Label textview object
        TextView mobileom_fs_proces_label = (TextView) this
                .findViewById(R.id.mobileom_fs_proces_label);
        // 使标签触发一次获得焦点
        mobileom_fs_proces_label.setFocusable(true);
        mobileom_fs_proces_label.setFocusableInTouchMode(true);
        // 请求获得焦点
        mobileom_fs_proces_label.requestFocus();
        mobileom_fs_proces_label.requestFocusFromTouch();

        /*-----获取用户根据用户名返回的用户信息-----*/
        // 经办人Name
        TextView mobielom_fws_assign_opuser_text = (TextView) this
                .findViewById(R.id.mobielom_fws_assign_opuser_text);
        String opusername = user.getUserName();
        mobielom_fws_assign_opuser_text.setText(opusername);
        // 经办部门
        TextView mobielom_fws_accrej_department_text = (TextView) this
                .findViewById(R.id.mobielom_fws_accrej_department_text);
        String departmentname = user.getDeptName();
        mobielom_fws_accrej_department_text.setText(departmentname);
        // 经办人联系方式
        TextView mobielom_fws_assign_contact_text = (TextView) this
                .findViewById(R.id.mobielom_fws_assign_contact_text);
        String opusercontact = user.getContact();
        mobielom_fws_assign_contact_text.setText(opusercontact);

        // These checks only log. The block below runs only when op is non-null, and it also reads
        // ws and wsDetail without checking them.
        if (op == null) {
            Log.i("从工单详细传递参数：operate", "null");
        }
        if (ws == null) {
            Log.i("从工单详细传递参数：ws", "null");
        }
        if (wsDetail == null) {
            Log.i("从工单详细传递参数：wsDetail", "null");
        }

        if (op != null) {
            Log.i("从工单详细传递参数：operate", op.getOperateName());
            Log.i("从工单详细传递参数：ws", ws.getMainId());
            Log.i("从工单详细传递参数：wsDetail", wsDetail.getOperateTypeList());
        }

        /*-----填写request Header中内容-----*/
        mhr = MsgHeaderProducer.produce(
                operateUserId,
                operateUserName);

        // The mapping is created and initialised once per screen.
        om = new OperateMapping();
        om.initActionMapping();

        // operate not full page header
        TextView mobielom_fws_reply_title = (TextView) this
                .findViewById(R.id.mobielom_fws_process_title);
        // 使标题触发一次获得焦点
        mobielom_fws_reply_title.setFocusable(true);
        mobielom_fws_reply_title.setFocusableInTouchMode(true);
        // 请求获得焦点
        mobielom_fws_reply_title.requestFocus();
        mobielom_fws_reply_title.requestFocusFromTouch();

        // 操作选择
        mobileom_fs_operator_show_spinnper = (SpinnerView) this
                .findViewById(R.id.mobileom_cws_proces_show_spinnper);
        // 给谁回复
        mobileom_fs_zhdx = (TextView) this.findViewById(R.id.mobileom_fs_zhdx);

        // 质检描述
        mobileom_fs_measures_input = (EditText) this
                .findViewById(R.id.mobileom_fs_proces_desc_input);
        // 质检结果
        mobileom_cws_check_result_edit = (EditText) this
                .findViewById(R.id.mobileom_cws_check_result_edit);

        // titleBar
        this.InitActionBar(op.getOperateName(), R.id.mobileom_fws_process_actionbar);
        // operate not full page header
        mobielom_fws_reply_title.setText(wsDetail.getSheetId());

        mobileom_fs_operator_show_spinnper.setText(op
                .getOperateName());

        // 右上角的提交按钮
        this.ab.addRightAction(new MyTitleBar.Action() {
            public void onClick() {
                // 判断质检结果是否为空
                if (mobileom_cws_check_result_edit.getText().toString() != null
                        && !mobileom_cws_check_result_edit.getText().toString()
                                .equals("")) {
                    // The dialog is built only while the activity is in the foreground, so a tap
                    // that arrives after onPause does nothing.
                    if (isShowing) {
                        // 对话框提示
                        final MyAlertDialog dialog = new MyAlertDialog(
                                CWSCheckOperate.this.context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("确定提交操作？");
                        dialog.setPositiveButton(
                                "确定",
                                new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // 发送request，获取response
                                        SubmitTask STK = new SubmitTask();
                                        STK.execute();
                                    }
                                });
                        dialog.setMyNegativeButton("取消",
                                new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    }
                } else {
                    if (isShowing) {
                        // 对话框提示
                        final MyAlertDialog dialog = new MyAlertDialog(
                                CWSCheckOperate.this.context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请填写质检结果！");
                        dialog.setPositiveButton(
                                "确定",
                                new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    }
                }
            }

            @Override
            public int setDrawable() {
                // Icon shown for the right-hand submit action.
                return R.drawable.ws_confirm_white;
            }
        });

        // operate spinner show
        mobileom_fs_operator_show_spinnper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] ss = new String[] { "2", "3","6"};
                // Example: "2,3,10" splits into three ids, and the popup offers 驳回, 分派 and 质检合格.
                // split never returns null, and an empty list string splits to one empty element,
                // so the popup still opens, with no rows. Ids with surrounding spaces, or ids not
                // in the chain below, add nothing.
                String[] operateLists = wsDetail.getOperateTypeList().split(
                        ",");

                if (operateLists != null && operateLists.length > 0) {
                    // 利用layoutInflater获得View
                    // operate popup list
                    LayoutInflater inflater_relation = CWSCheckOperate.this.context
                            .getLayoutInflater();
                    View relation_view = inflater_relation.inflate(
                            R.layout.worksheet_mobileom_ws_popup_menu, null);
                    ListView lv = (ListView) relation_view
                            .findViewById(R.id.mobileom_popup_menu_list);
                    // Only ids matched below become entries, each paired with its fixed label; the
                    // ids are the ones the adapter's switch acts on.
                    List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
                    for (String operateId : operateLists) {
                        if (operateId.equals("1")) {
                            operateList.add(new WorkSheetOperatePo(1, "接单（确认受理）"));
                        } else if (operateId.equals("2")) {
                            operateList.add(new WorkSheetOperatePo(2, "驳回"));
                        } else if (operateId.equals("3")) {
                            operateList.add(new WorkSheetOperatePo(3, "分派"));
                        } else if (operateId.equals("4")) {
                            operateList.add(new WorkSheetOperatePo(4, "处理回复通过"));
                        } else if (operateId.equals("5")) {
                            operateList.add(new WorkSheetOperatePo(5, "处理回复不通过"));
                        } else if (operateId.equals("6")) {
                            operateList.add(new WorkSheetOperatePo(6, "阶段回复"));
                        } else if (operateId.equals("7")) {
                            operateList.add(new WorkSheetOperatePo(7, "分派回复"));
                        } else if (operateId.equals("8")) {
                            operateList.add(new WorkSheetOperatePo(8, "回复建单人"));
                        } else if (operateId.equals("11")) {
                            operateList.add(new WorkSheetOperatePo(11, "处理完成"));
                        } else if (operateId.equals("9")) {
                            operateList.add(new WorkSheetOperatePo(9, "审核"));
                        } else if (operateId.equals("10")) {
                            operateList.add(new WorkSheetOperatePo(10, "质检合格"));
                        } else if (operateId.equals("12")) {
                            operateList.add(new WorkSheetOperatePo(12, "质检不合格"));
                        }
                    }

                    OperateMenuAdapter adapter = new OperateMenuAdapter(operateList);
                    lv.setAdapter(adapter);
                    // The popup is as wide as the spinner view and opens just below it. A
                    // background drawable is set so the focusable popup closes on an outside touch
                    // or the back key.
                    menuWindow = new PopupWindow(relation_view,
                            v.getWidth(), LayoutParams.WRAP_CONTENT, true);

                    menuWindow.setFocusable(true);
                    menuWindow.setBackgroundDrawable(new BitmapDrawable());
                    menuWindow.showAsDropDown(v);
                }

            }
        });

    }

    /**
     * Shared between the spinner's click handler, which creates it, and the adapter rows, which
     * dismiss it on selection.
     */
    private PopupWindow menuWindow;

    /*
     * 处理Spinner Popup 选择事件
     * --------------------------- OperateMenuAdapter-----------------------------
     */
    public class OperateMenuAdapter extends BaseAdapter {
        private List<WorkSheetOperatePo> operateList;

        public OperateMenuAdapter(List<WorkSheetOperatePo> operateList) {
            this.operateList = operateList;
        }

        @Override
        public int getCount() {
            return operateList.size();
        }

        @Override
        public Object getItem(int position) {
            return operateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the row position.
            return position;
        }

        /**
         * A new row view is inflated on every call and convertView is not reused. The click
         * listener captures position to find the chosen operation.
         */
        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            LayoutInflater inflater_relation = CWSCheckOperate.this.context
                    .getLayoutInflater();
            View relation_view = inflater_relation.inflate(
                    R.layout.worksheet_mobileom_ws_operate_menu_item,
                    null);

            WorkSheetOperatePo opDetail = operateList.get(position);
            TextView opTitleTV = (TextView) relation_view
                    .findViewById(R.id.mobileom_ws_operate_title);
            opTitleTV.setText(opDetail.getOperateName());
            opTitleTV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The popup is closed first so it does not stay attached to a window that may
                    // be finishing.
                    if (menuWindow != null && menuWindow.isShowing()) {
                        menuWindow.dismiss();
                    }
                    WorkSheetOperatePo operate = operateList.get(position);
                    // Routing by id: 1 and 2 go to CWSAccRej, 3 to CWSAssign, 4, 5 and 6 to
                    // CWSOperate, and 7 and 11 to CWSReply, each finishing this screen. 10 and 12
                    // stay here. 8 and 9 can appear in the list but fall to default, so tapping
                    // them only closes the popup.
                    switch (operate.getOperateId()) {
                        case 1:
                            // 接单（确认受理）
                            op = new WorkSheetOperatePo(1, "接单（确认受理）");
                            // 将operate po及ws po 传至下一个页面
                            extras.putSerializable("op", op);

                            Intent intent_accept = new Intent(
                                    CWSCheckOperate.this.context, CWSAccRej.class);
                            intent_accept.putExtras(extras);
                            CWSCheckOperate.this.context.startActivity(intent_accept);
                            // Finishing here means going back from the next screen skips this one.
                            CWSCheckOperate.this.context.finish();
                            break;
                        case 2:
                            // 驳回
                            op = new WorkSheetOperatePo(2, "驳回");
                            // 将operate po及ws po 传至下一个页面
                            extras.putSerializable("op", op);

                            Intent intent_reject = new Intent(
                                    context, CWSAccRej.class);
                            intent_reject.putExtras(extras);
                            CWSCheckOperate.this.context.startActivity(intent_reject);
                            CWSCheckOperate.this.context.finish();
                            break;
                        case 3:
                            // 分派
                            op = new WorkSheetOperatePo(3, "分派");
                            // 将operate po及ws po 传至下一个页面
                            extras.putSerializable("op", op);

                            Intent intent_assign = new Intent(
                                    CWSCheckOperate.this.context, CWSAssign.class);
                            intent_assign.putExtras(extras);
                            CWSCheckOperate.this.context.startActivity(intent_assign);
                            CWSCheckOperate.this.context.finish();
                            break;
                        case 4:
                            // 处理回复通过 
                            op = new WorkSheetOperatePo(4, "处理回复通过");
                            extras.putSerializable("op", op);

                            Intent intent_opOperate = new Intent(
                                    CWSCheckOperate.this.context, CWSOperate.class);
                            intent_opOperate.putExtras(extras);
                            CWSCheckOperate.this.context.startActivity(intent_opOperate);
                            CWSCheckOperate.this.context.finish();
                            break;

                        case 5:
                            // 处理回复不通过                                  
                            op = new WorkSheetOperatePo(5, "处理回复不通过");
                            extras.putSerializable("op", op);

                            Intent intent_opOperate1 = new Intent(
                                    CWSCheckOperate.this.context, CWSOperate.class);
                            intent_opOperate1.putExtras(extras);
                            CWSCheckOperate.this.context.startActivity(intent_opOperate1);
                            CWSCheckOperate.this.context.finish();
                            break;
                        case 6:
                            // 阶段回复
                            op = new WorkSheetOperatePo(6, "阶段回复");
                            extras.putSerializable("op", op);

                            Intent intent_cws = new Intent(
                                    CWSCheckOperate.this.context, CWSOperate.class);
                            intent_cws.putExtras(extras);
                            CWSCheckOperate.this.context.startActivity(intent_cws);
                            CWSCheckOperate.this.context.finish();
                            break;
                        case 7:
                            // 分派回复
                            op = new WorkSheetOperatePo(7, "分派回复");
                            // 将operate po及ws po 传至下一个页面
                            extras.putSerializable("op", op);

                            Intent intent_reply = new Intent(
                                    CWSCheckOperate.this.context, CWSReply.class);
                            intent_reply.putExtras(extras);
                            CWSCheckOperate.this.context.startActivity(intent_reply);
                            CWSCheckOperate.this.context.finish();
                            break;

                        // 10 and 12 stay on this screen. Only op (also in extras), the spinner text
                        // and the title change, and the next submit sends the new id.
                        case 10:
                            // 质检合格
                            op = new WorkSheetOperatePo(10, "质检合格");
                            extras.putSerializable("op", op);
                            mobileom_fs_operator_show_spinnper.setText(op
                                    .getOperateName());
                            // 设置Title
                            CWSCheckOperate.this.ab.setTitle(op.getOperateName());                         
                            break;

                        case 12:

                            // 质检不合格
                            op = new WorkSheetOperatePo(12, "质检不合格");
                            extras.putSerializable("op", op);
                            mobileom_fs_operator_show_spinnper.setText(op
                                    .getOperateName());
                            // 设置Title
                            CWSCheckOperate.this.ab.setTitle(op.getOperateName());          
                            break;
                        case 11:

                            // 处理完成
                            op = new WorkSheetOperatePo(11, "处理完成");
                            // 将operate po及ws po 传至下一个页面
                            extras.putSerializable("op", op);

                            // 清空已选的回复对象
                            GlobalWorkSheetToRole.setSeled(false);
                            // Any previously selected reply targets are cleared before the reply
                            // screen opens for the completion step.
                            GlobalWorkSheetToRole.removeAllToRole();

                            Intent intent_completed = new Intent(
                                    CWSCheckOperate.this.context, CWSReply.class);
                            intent_completed.putExtras(extras);
                            CWSCheckOperate.this.context.startActivity(intent_completed);
                            CWSCheckOperate.this.context.finish();
                            break;

                        default:
                            break;
                    }
                }
            });
            return relation_view;
        }
    }

    /**
     ****************************************************************** 构造进程处理程序
     */
    private class SubmitTask extends
            AsyncTask<Void, Void, CommonSheetResponse> {

        /**
         * Runs on the UI thread before doInBackground, so the waiting HUD is visible for the whole
         * call.
         */
        protected void onPreExecute() {
            isSubmitting = true;
            // 启动等待框
            openSubmitView("正在提交...");
        }

        /**
         * Always returns a response, never null. Each failure is reported through serviceFlag
         * "FALSE" and a message instead of an exception: no network gives 没有网络, a timeout or
         * server-error cause is copied through, and any other error gives 网络异常.
         */
        protected CommonSheetResponse doInBackground(Void... params) {
            CommonSheetResponse response = new CommonSheetResponse();
            boolean flag = NetworkUtil.isConnectInternet(CWSCheckOperate.this.context);
            if (flag) {
                try {
                    // 初始化服务客户端
                    ServiceUtils.initClient();

                    ImportComplainCheckInfoSrvRequest input = new ImportComplainCheckInfoSrvRequest();

                    // The operate type is whatever op holds at submit time, so picking 10 or 12 in
                    // the popup changes the id sent here.
                    input.setOperateType(op.getOperateId());
                    input.setSheetId(wsDetail.getSheetId());
                    input.setMainId(ws.getMainId());
                    input.setTaskId(ws.getTaskId());
                    input.setOperateUserId(operateUserId);
                    input.setOperateDeptId(user.getDeptId());
                    // A missing contact is sent as an empty string, not null.
                    input.setOperaterContact(user.getContact() == null ? "" : user.getContact());
                    input.setCheckDesc(mobileom_fs_measures_input.getText().toString());
                    input.setCheckResult(mobileom_cws_check_result_edit.getText().toString());

                    Log.i("Test Data 质检通过 getMainId ", input.getMainId());
                    Log.i("Test Data 质检通过 getSheetId ", input.getSheetId());
                    Log.i("Test Data 质检通过 getTaskId ", input.getTaskId() + "");
                    Log.i("Test Data 质检通过 getOperateUserId ", input.getOperateUserId());
                    Log.i("Test Data 质检通过 getOperateDeptId ", input.getOperateDeptId() + "");
                    Log.i("Test Data 质检通过 getOperateType ", input.getOperateType() + "");
                    Log.i("Test Data 质检通过 getCheckDesc ", input.getCheckDesc());
                    Log.i("Test Data 质检通过 getCheckResult ", input.getCheckResult());

                    // 提交
                    response = ServiceUtils.getBO(
                            IComplaintSheetProvideSrv.class)
                            .importComplainCheckInfoSrv(mhr, input);

                    Log.i("调用接口后 response finish ", response.getServiceFlag() + "  "
                            + response.getServiceMessage());
                } catch (UndeclaredThrowableException ex) {
                    // The proxy wraps the remote failure, so the real reason is in the cause's
                    // message. The equals calls are made on the literals, so a null message simply
                    // falls through to the general network error.
                    String msg = ex.getCause().getMessage();
                    if ("连接超时".equals(msg)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(msg)) {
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

                // Reached after both a successful and a failed call, but not on the no-network
                // branch.
                isSubmitting = false;
            } else {
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        /**
         * Runs on the UI thread. The HUD is closed first, then WorkSheetSendParam decides from the
         * result whether to move on; when it returns false this screen stays open with its inputs
         * intact.
         */
        protected void onPostExecute(CommonSheetResponse result) {
            if (null != submitingWindow && submitingWindow.isShowing()) {
                submitingWindow.dismiss();
            }
            if (WorkSheetSendParam.getIsShowView(result,
                    CWSCheckOperate.this.context)) {
                // 重新设置否是回复CWS，回复的CWS工单，这三个集合
                GlobalWorkSheetToRole.setNotified(false);
                // Global reply and notify role state is reset so the next work-sheet operation
                // starts with no roles left over from this one.
                GlobalWorkSheetToRole.removeAllReplyRole();
                GlobalWorkSheetToRole.removeAllCWSNotifyRole();

                Intent intent = new Intent(
                        CWSCheckOperate.this.context,
                        WorkSheetOperateSuccess.class);
                extras.putString("sheetId", "");
                intent.putExtras(extras);
                CWSCheckOperate.this.context.startActivity(intent);
                // Finishing removes the check form, so going back from the success screen does not
                // return to an already submitted form.
                CWSCheckOperate.this.context.finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

    /**
     * Only stops new dialogs from being built; a SubmitTask already running still reaches
     * onPostExecute and may start the success screen.
     */
    public void onPause() {
        super.onPause();
        isShowing = false;
    }
}
