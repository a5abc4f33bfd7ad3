/*
 * Lets the user set a new password. The next button checks the two entered passwords on the UI
 * thread, then starts RequestUpdatePwdTask. That task shows a progress dialog and sends the new
 * password, with the phone number from the launching intent, to a remote service off the UI
 * thread. A failure is shown in the shared warning dialog mAlert, and success opens LoginActivity.
 * mAlert is built once in onCreate and reused for both local checks and server messages, and
 * onDestroy stops an unfinished task.
 */
package com.chinamobile.gz.mobileom.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.util.EditTextUtil;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.UpdatePwdRequest;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;

public class ResetPasswordActivity extends Activity {
    private Activity mContext = ResetPasswordActivity.this;
    private Button next_button;
    private EditText input_new_password, input_confirm_new_password;
    private SweetAlertDialog mAlert;
    /**
     * The most recently started update task, kept so onDestroy can cancel it; each tap that passes
     * every check replaces it with a new task.
     */
    private RequestUpdatePwdTask mTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_reset_password);

        Button cancelBtn = (Button) findViewById(R.id.appcenter_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ResetPasswordActivity.this.finish();
            }
        });

        next_button = (Button) findViewById(R.id.next_button);
        input_new_password = (EditText) findViewById(R.id.input_new_password);
        input_confirm_new_password = (EditText) findViewById(R.id.input_confirm_new_password);
        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String new_password = input_new_password.getText().toString().trim();
                String confirm_new_password = input_confirm_new_password.getText().toString().trim();

                // The checks run in order and stop at the first failure, so one message is shown
                // per tap: length under 8, then the EditTextUtil.check format rule, then equality
                // of both fields. Both values are trimmed first, so leading and trailing spaces
                // are neither counted nor sent.
                if (new_password.length() < 8) {
                    mAlert.setContentText("密码长度不能低于8位！");
                    mAlert.show();
                } else if (!EditTextUtil.check(new_password)) {
                    mAlert.setContentText("密码格式不正确，密码由8-18位数字、字符和特殊字符组成，且必须包含大小写字母和数字！");
                    mAlert.show();
                } else if (!new_password.equals(confirm_new_password)) {
                    mAlert.setContentText("两次密码输入不一致！");
                    mAlert.show();
                } else {
                    // With no extras in the intent, the user id is an empty string; with extras,
                    // the phone_number value is passed as read.
                    mTask = new RequestUpdatePwdTask(ResetPasswordActivity.this, getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("phone_number"), new_password);
                    mTask.execute();
                }
            }
        });

        // This is built after the listeners are set, which works because they only read mAlert
        // when clicked, after onCreate has returned. Back and outside taps can't close it; its
        // confirm button does.
        mAlert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        mAlert.setTitleText("提示");
        mAlert.setCancelable(false);
        mAlert.setCanceledOnTouchOutside(false);
        mAlert.setConfirmText("确定");
        mAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(false) lets a running call finish but makes AsyncTask skip onPostExecute, so
            // the progress dialog is dismissed here because nothing else would close it.
            mTask.cancel(false);
            if (mTask.pDialog != null) {
                mTask.pDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    private class RequestUpdatePwdTask extends AsyncTask<String, Void, CommMsgResponse> {
        private SweetAlertDialog pDialog;
        private Activity context;
        private String phome_number;
        private String new_password;

        private RequestUpdatePwdTask(Activity context, String phome_number, String new_password) {
            this.context = context;
            this.phome_number = phome_number;
            this.new_password = new_password;
        }

        @Override
        protected void onPreExecute() {
            pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍后...");
            pDialog.show();
        }

        @Override
        protected CommMsgResponse doInBackground(String... params) {
            UpdatePwdRequest input = new UpdatePwdRequest();
            input.setOpUserId(phome_number);
            input.setPwdNew(new_password);

            // Starts as an empty response, so each failure path below can set a false service flag
            // and a message; only a successful service call replaces it.
            CommMsgResponse response = new CommMsgResponse();
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    IShanXiMenHuService iShanXiMenHuService = ServiceUtils.getBO(IShanXiMenHuService.class);
                    response = iShanXiMenHuService.updatePwd(input);
                } catch (UndeclaredThrowableException ex) {
                    Throwable cause = ex.getCause();
                    String message = cause == null ? null : cause.getMessage();
                    if ("连接超时".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // Runs on the UI thread. A false service flag shows the message in mAlert and leaves
            // the screen open for another try; otherwise a toast appears and LoginActivity is
            // started on top of this screen.
            pDialog.dismiss();

            if (!result.isServiceFlag()) {
                String message = result.getServiceMessage();
                mAlert.setContentText(message);
                mAlert.show();
            } else {
                Toast.makeText(context, "重置密码成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }

        }
    }
}
