/*
 * Submits an appraisal for a fault worksheet. The operation, ids and sheet detail come from the
 * launching intent, and the current user's name, department and contact come from BocoApp2. The
 * title-bar action requires non-empty appraisal text, then asks for confirmation before it runs
 * ImportFaultT2AppraiseT3Task. That task sends an ImportFaultT3FeedBackSrvRequest through
 * IFaultSheetProvideSrv. Connection or service failures come back as a response flagged "FALSE"
 * with a message, which onPostExecute turns into an error dialog. Otherwise
 * WorkSheetSendParam.getIsShowView decides whether to open WorkSheetOperateSuccess and finish.
 * isRequest blocks a second submission while one is running.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultT3FeedBackSrv.ImportFaultT3FeedBackSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.SwitchView;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;

/**
 * 故障工单T2评价T3
 * 
 */
public class FWST2AppraiseT3 extends BaseAct {
    private boolean isShowing;
    /**
     * True from the task's onPreExecute until its onPostExecute; the confirm button starts a task
     * only while this is false, so repeated taps send one request.
     */
    private boolean isRequest;
    /**
     * Operation supplied by the caller. Its name is used as the title and the spinner text, and
     * its id is sent as the request's operate type.
     */
    private WorkSheetOperatePo op;
    private InquiryFaultDetailInfo detail;
    /**
     * These three ids are read from the extras and copied into the request unchanged; any key the
     * caller omitted leaves null here.
     */
    private String mainId;
    private String sheetId;
    private String taskId;
    private User user;
    private Context context = this;
    private ProgressHUD mProgressHUD;
    private SpinnerView spinnerView;
    private TextView opuser;
    private TextView opdept;
    private TextView opcontact;
    private SwitchView switch1;
    private EditText requestcontent;
    /**
     * Incoming extras, reused when the success screen is launched after a submission.
     */
    Bundle extras;

    /*
     * (non-Javadoc)
     * @see
     * android.app.Activity#onCreate(android.os.Bundle)
     */
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_t2appraise_t3);
        extras = getIntent().getExtras();
        detail = (InquiryFaultDetailInfo) extras
                .getSerializable("wsDetail");
        op = (WorkSheetOperatePo) extras.getSerializable("op");
        BocoApp2 app = BocoApp2.getApplication2();
        user = app.getUser();
        WSActivityStackManager wSActivityStackManager = WSActivityStackManager.getInstance();
        // This activity is added to the shared stack held by WSActivityStackManager.
        wSActivityStackManager.pushActivity(this);
        switch1 = (SwitchView) findViewById(R.id.mobileom_fs_is_big_switch);
        switch1.setChecked(true);
        mainId = extras.getString("mainId");
        sheetId = extras.getString("sheetId");
        taskId = extras.getString("taskId");

        InitActionBar(op.getOperateName(),
                R.id.mobileom_fws_reply_actionbar);

        ab.setTitle(op.getOperateName());
        ab.addRightAction(new MyTitleBar.Action() {

            @Override
            public void onClick() {
                check();
            }

            // The text is trimmed first, so input made only of spaces, such as "   ", counts as
            // empty and shows the prompt instead of the confirmation.
            private void check() {
                String rcontent = requestcontent.getText().toString().trim();
                if (rcontent.isEmpty()) {
                    show("请填写评价内容!");

                } else {
                    showConfirm("确认提交");

                }
            }

            // Two-button dialog. The positive button dismisses the dialog, then starts the upload
            // only when no request is already running.
            private void showConfirm(String message) {
                final MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setCancelable(true);
                dialog.setTitle("提示");
                dialog.setMessage(message);
                dialog.setPositiveButton("确定",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (isRequest == false) {
                                    new ImportFaultT2AppraiseT3Task().execute();
                                }
                            }
                        });
                dialog.setMyNegativeButton("取消",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();

            }

            // Single-button notice used for the validation message.
            private void show(String message) {
                final MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setCancelable(true);
                dialog.setTitle("提示");
                dialog.setMessage(message);
                dialog.setPositiveButton("确定",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();

            }

            @Override
            public int setDrawable() {

                return R.drawable.ws_confirm_white;
            }
        });
        spinnerView = (SpinnerView) this
                .findViewById(R.id.mobileom_fs_operator_show_spinnper);
        spinnerView.setText(op.getOperateName());

        opuser = (TextView) this
                .findViewById(R.id.mobielom_fws_assign_opuser_text);
        opuser.setText(user.getUserName());
        opdept = (TextView) this
                .findViewById(R.id.mobielom_fws_accrej_department_text);
        opdept.setText(user.getDeptName());
        opcontact = (TextView) this
                .findViewById(R.id.mobielom_fws_assign_contact_text);
        opcontact.setText(user.getContact());
        // Assigned after the title action is registered; this works because the action reads the
        // field only on click, once onCreate has returned.
        requestcontent = (EditText) this
                .findViewById(R.id.mobileom_fs_measures_input);
    }

    /**
     * Runs the appraisal upload. The pre and post steps run on the main thread and manage
     * isRequest and the progress HUD. doInBackground never throws; it returns a response
     * describing either the service reply or the failure.
     */
    private class ImportFaultT2AppraiseT3Task extends
            AsyncTask<Void, Void, CommonSheetResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequest = true;

            // The HUD stays up until onPostExecute cancels it; its cancel listener does nothing.
            mProgressHUD = ProgressHUD.show(context, "提交回复中...", true,
                    false, new DialogInterface.OnCancelListener() {

                        public void onCancel(DialogInterface dialog) {
                        }
                    });
        }

        @Override
        protected CommonSheetResponse doInBackground(Void... params) {
            ImportFaultT3FeedBackSrvRequest request = new ImportFaultT3FeedBackSrvRequest();
            request.setMainId(mainId);
            request.setSheetId(sheetId);
            request.setOperateUserId(user.getUserId());
            // 用户角色标识
            request.setOperateRoleId("");
            // 用户所在部门
            request.setOperateDeptId(user.getDeptId());
            // 联系方式
            request.setOperaterContact(user.getContact());
            // 任务标识
            request.setTaskId(taskId);
            request.setOperateType(op.getOperateId());

            // Default response with no flag set; a successful call replaces it with the service's
            // own response object.
            CommonSheetResponse response = new CommonSheetResponse();
            // Connectivity is checked before any call. Without a connection no request is made and
            // the result is flagged "FALSE" with 没有网络.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                // 执行请求获得数据
                try {
                    // The client is initialised before the service proxy is fetched.
                    ServiceUtils.initClient();
                    IFaultSheetProvideSrv service = ServiceUtils
                            .getBO(IFaultSheetProvideSrv.class);

                    response = service.importFaultT3FeedBackSrv(
                            MsgHeaderProducer.produce(user.getUserId(),
                                    user.getUserName()), request);
                } catch (UndeclaredThrowableException ex) {
                    // A dynamic proxy wraps checked exceptions in UndeclaredThrowableException, so
                    // the cause's message is compared. 连接超时 and 服务器异常 are passed through, and
                    // anything else, including a missing cause, becomes 网络异常.
                    String msg = ex.getCause() == null ? null : ex.getCause().getMessage();
                    if ("连接超时".equals(msg))
                    {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    }
                    else if ("服务器异常".equals(msg))
                    {
                        response.setServiceFlag("FALSE");

                        response.setServiceMessage("服务器异常");
                    }
                    else
                    {
                        response.setServiceFlag("FALSE");

                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
        protected void onPostExecute(CommonSheetResponse result) {
            super.onPostExecute(result);
            // Cleared before any dialog appears, so the user can submit again after an error.
            isRequest = false;
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.cancel();
            }
            // Only a flag equal to exactly "FALSE" takes the error path; any other flag, or a null
            // one, goes on to getIsShowView.
            if (result != null
                    && null != result.getServiceFlag() && result
                            .getServiceFlag().equals("FALSE")) {

                final MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setCancelable(true);
                dialog.setTitle("错误");
                // A missing or empty message is replaced with a generic one before the mapping
                // below, so the dialog never shows blank text.
                if (result.getServiceMessage() == null
                        || result.getServiceMessage().equalsIgnoreCase("")) {
                    result.setServiceMessage("后台处理数据发生错误，请联系管理员");
                }

                // The three failure messages set in doInBackground are mapped to user-facing text.
                // For example, 连接超时 becomes the timeout retry prompt, while 没有网络 matches none of
                // them and is shown as it is.
                if (result.getServiceMessage().equals("连接超时"))
                {
                    dialog.setMessage("获取数据超时，请稍后重试！");
                }
                else if (result.getServiceMessage().equals("服务器异常"))
                {
                    dialog.setMessage("服务器连接失败，请稍后重试");
                }
                else if (result.getServiceMessage().equals("网络异常"))
                {
                    dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                }
                else
                {
                    dialog.setMessage(result.getServiceMessage());
                }
                dialog.setPositiveButton(
                        "确定", new View.OnClickListener() {
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        });
                dialog.show();
                // Returning here keeps a failed submission away from the success screen.
                return;

            }

            // Navigation happens only when getIsShowView returns true for this response and
            // activity; otherwise the screen stays open.
            if (WorkSheetSendParam.getIsShowView(result,
                    (Activity) context)) {
                Intent intent = new Intent(context,
                        WorkSheetOperateSuccess.class);
                // sheetId is blanked in the forwarded extras, while every other key from the
                // caller passes through to WorkSheetOperateSuccess.
                extras.putString("sheetId", "");
                intent.putExtras(extras);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        }
    }
}
