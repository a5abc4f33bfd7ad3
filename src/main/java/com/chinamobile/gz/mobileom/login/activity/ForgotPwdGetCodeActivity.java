/*
 * Runs a password-reset screen: the user enters a phone number, asks a backend SMS service to send
 * a verification code, then submits the typed code together with a ticket taken from the send
 * response. The code button starts a 60-second TimeCount that keeps it disabled, and the phone
 * field's text watcher re-enables it on edits only while no countdown is running. Both network
 * calls run as AsyncTasks on one shared single-thread executor, so a reset queued after a send
 * runs after it and sees the ticket that the send stored. nowName holds the number a code was last
 * requested for, and a submit is refused when the field no longer matches it.
 */
package com.chinamobile.gz.mobileom.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.adapter4a.entity.FindPasswdBySmsCodeRequest;
import com.welrarix.bmdp.adapter4a.entity.GetSecurityCodeResponse;
import com.welrarix.bmdp.adapter4a.service.ILogin4AAdapterService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.sms.pojo.SmsCheckInfoRequest;
import com.welrarix.bmdp.sms.service.IVarifySmsService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 忘记密码
 */
public class ForgotPwdGetCodeActivity extends Activity {
    /**
     * Static, so every instance of this screen shares it; one thread runs SendSmsCode and
     * FindPasswdBySmsCode tasks one at a time, in the order they were submitted.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    private Activity mContext = this;
    private Button next_button;
    private RelativeLayout countdown_layout;
    private TextView countdown_text;
    private EditText input_phone_nubmer;
    private EditText input_codes;
    private SweetAlertDialog mAlert;
    private TimeCount time;
    /**
     * True from the first tick until onFinish; the text watcher reads it to decide whether editing
     * the phone number may re-enable the code button.
     */
    private boolean isCountdown;
    private SendSmsCode sendSmsCode;
    private FindPasswdBySmsCode findPass;
    private String checkCode = "";
    /**
     * Starts empty, so a submit with any non-empty phone number is refused until a code has been
     * requested for that exact number.
     */
    private String nowName = "";
    /**
     * Null until a successful send stores the first data entry's indexId; a reset sent before that
     * carries a null ticket.
     */
    private String ticket;
    /**
     * Progress dialog for the reset request, created anew in each onPreExecute and dismissed in
     * onPostExecute.
     */
    private SweetAlertDialog sweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        next_button = (Button) findViewById(R.id.next_button);
        findViewById(R.id.appcenter_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPwdGetCodeActivity.this.finish();
            }
        });
        input_phone_nubmer = (EditText) findViewById(R.id.input_sjh);
        input_phone_nubmer.addTextChangedListener(phone_nubmerTextWatcher);
        input_codes = (EditText) findViewById(R.id.input_jym);
        input_codes.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        /*检测验证码倒计时模块*/
        countdown_text = (TextView) findViewById(R.id.cxhq_text);
        countdown_layout = (RelativeLayout) findViewById(R.id.cxhq_layout);
        // The code button starts disabled and grey; the first edit of the phone field enables it
        // through the text watcher while no countdown runs.
        countdown_layout.setEnabled(false);//默认设置成不可点击
        countdown_text.setTextColor(Color.rgb(216, 219, 212));
        // 60000 ms total with 1000 ms ticks, so the label counts down from about 60 seconds to 1
        // before onFinish re-enables the button.
        time = new TimeCount(60000, 1000);
        countdown_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_number = input_phone_nubmer.getText().toString();
                if (phone_number == null || phone_number.equals("")) {
                    mAlert.setContentText("账号不能为空！");
                    mAlert.show();
                } else {
                    // The timer starts before the request is queued, so the button is locked at
                    // once even if the send later fails; nowName records which number this code
                    // belongs to.
                    time.start();
                    nowName = phone_number;
                    sendSmsCode = new SendSmsCode();
                    sendSmsCode.executeOnExecutor(exec, new String[]{phone_number});
                }
            }
        });
        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_number = input_phone_nubmer.getText().toString();
                String codes_number = input_codes.getText().toString();
                if (TextUtils.isEmpty(phone_number)) {
                    mAlert.setContentText("账号不能为空！");
                    mAlert.show();
                } else if (TextUtils.isEmpty(codes_number)) {
                    mAlert.setContentText("请输入验证码");
                    mAlert.show();
                } else if (!nowName.equals(input_phone_nubmer.getText().toString())) {
                    mAlert.setContentText("请重新获取当前账号验证码");
                    mAlert.show();
                } else {
                    String inputCodes = input_codes.getText().toString();
                    findPass = new FindPasswdBySmsCode();
                    // Only the code is passed; doInBackground reads the ticket field, which any
                    // earlier queued send has already set by the time this task runs.
                    findPass.executeOnExecutor(exec, new String[]{inputCodes});
                }
            }
        });

        // Built at the end of onCreate, but before any click can arrive, so both listeners above
        // can use it; one warning dialog is reused with new content text each time.
        mAlert = new SweetAlertDialog(ForgotPwdGetCodeActivity.this, SweetAlertDialog.WARNING_TYPE);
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

    /**
     * Drives the resend countdown on the code button and keeps isCountdown in step with it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Countdown over: the button becomes clickable and blue again so a new code can be
            // requested.
            isCountdown = false;
            countdown_text.setText("重新获取");
            countdown_text.setTextColor(Color.rgb(0, 137, 221));
            countdown_layout.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isCountdown = true;
            countdown_layout.setEnabled(false);
            // Whole seconds left, truncated: 42500 ms remaining shows 42.
            countdown_text.setText((millisUntilFinished / 1000) + "秒后重发");
            countdown_text.setTextColor(Color.rgb(216, 219, 212));
        }
    }

    private TextWatcher phone_nubmerTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // While a countdown runs, edits keep the button disabled; otherwise any edit, even one
            // that empties the field, enables it, and the click handler then checks for an empty
            // number.
            if (!isCountdown) {
                countdown_layout.setEnabled(true);
                countdown_text.setTextColor(Color.rgb(0, 137, 221));
            } else {
                countdown_layout.setEnabled(false);
                countdown_text.setTextColor(Color.rgb(216, 219, 212));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Submits the SMS code and stored ticket to the login adapter service, showing a blocking
     * progress dialog while the request runs.
     */
    private class FindPasswdBySmsCode extends AsyncTask<String, Void, GetSecurityCodeResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sweetAlertDialog = new SweetAlertDialog(mContext,
                    SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在加载,请稍后.....");
            sweetAlertDialog.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }

        @Override
        protected GetSecurityCodeResponse doInBackground(String... params) {
            // This fresh object is returned when offline or when the call throws; its flag and
            // message carry the failure to onPostExecute.
            GetSecurityCodeResponse response = new GetSecurityCodeResponse();

            FindPasswdBySmsCodeRequest request = new FindPasswdBySmsCodeRequest();
            request.setTicket(ticket);
            request.setSmsCode(params[0]);
            boolean flag = NetworkUtil.isConnectInternet(mContext);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(ILogin4AAdapterService.class).findPasswdBySmsCode(request);
                } catch (UndeclaredThrowableException e) {//容错处理
                    String message = e.getCause().getMessage();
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
                } catch (Exception e) {
                    e.printStackTrace();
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
        protected void onPostExecute(GetSecurityCodeResponse result) {
            super.onPostExecute(result);
            // Dismissed before branching, so the dialog closes on success and on failure alike.
            sweetAlertDialog.dismiss();
            if (result != null && result.isServiceFlag()) {
                List list = result.getSmsList();
                // Only the first entry of the SMS list is read; a "result" value of "1" leads to
                // the login screen, and any other value leads to the failure toast.
                if (((String) ((Map) list.get(0)).get("result")).equals("1")) {
                    Toast.makeText(mContext, "密码已发送到手机", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the back stack, so Back from the login
                    // screen does not return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "密码发送失败", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, result.getServiceMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests a verification code for the given phone number and, on success, stores the returned
     * ticket for the later reset request.
     */
    private class SendSmsCode extends AsyncTask<String, Void, CommMsgResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected CommMsgResponse doInBackground(String... params) {
            CommMsgResponse response = new CommMsgResponse();

            SmsCheckInfoRequest request = new SmsCheckInfoRequest();
            // Operation type "1" is sent with every code request from this screen.
            request.setOptType("1");
            request.setPhone(params[0]);
            boolean flag = NetworkUtil.isConnectInternet(mContext);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IVarifySmsService.class).smsCheck(request);
                    // The answer's indexId is the ticket the reset request sends; set here, on the
                    // executor thread, so a reset queued right after the send reads it.
                    if (response.isServiceFlag()) {
                        ticket = (String) ((Map) response.getDataList().get(0)).get("indexId");
                    }
                } catch (UndeclaredThrowableException e) {//容错处理
                    String message = e.getCause().getMessage();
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
                } catch (Exception e) {
                    e.printStackTrace();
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
            super.onPostExecute(result);
            // Only failures are reported; a successful send stays silent because the countdown
            // already shows progress.
            if (result == null || !result.isServiceFlag()) {
                Toast.makeText(mContext, result.getServiceMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
