/*
 * Handles the first step of resetting a forgotten password: the user enters a phone number, asks
 * for an SMS code, types the code, and has it verified. RequestSmsCheckTask runs both server calls
 * in the background: opType "1" sends the code and opType "2" verifies it. The send call stores
 * the returned indexId, which the later verify call needs. TimeCount blocks a resend for 60
 * seconds through the shared isCountdown flag, which the phone-number watcher also reads. A
 * successful verify opens ResetPasswordActivity with the phone number.
 */
package com.welrarix.apphall.guangxi.mix.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.domain.app.CommMsgResponse;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.SmsCheckInfoRequest;
import com.welrarix.bmdp.heilongjiangjiakuan.service.IJiaKuanAuthService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;

/**
 * 忘记密码第一步，获取验证码
 */
public class ForgotPasswordGetAuthCodeActivity extends  Activity{
    /**
     * Used as the source context of the Intent that opens ResetPasswordActivity.
     */
    private Activity mContext = this;
    private EditText input_phone_nubmer;
    private EditText input_codes;
    private TextView countdown_text;
    private RelativeLayout countdown_layout;
    /**
     * Set on every TimeCount tick and cleared when it finishes, so that typing in the phone field
     * cannot re-enable the resend control mid-countdown.
     */
    private boolean isCountdown;
    private Button next_button ;
    private SweetAlertDialog mAlert ;
    /**
     * Stays null until a send succeeds; it is then taken from the first element of the response's
     * data list and passed back with the verify request.
     */
    private  String indexId;         //验证码 id  
    private TimeCount time;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        //初始化界面
        next_button = (Button) findViewById(R.id.next_button);
        // Stays disabled until codesTextWatcher sees a six-character code.
        next_button.setEnabled(false);
        //初始化左上角取消按钮
        View mCancelBtn = findViewById(R.id.appcenter_cancel_btn);
        //为左上角的取消按钮添加事件监听
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //监控输入手机号码
        input_phone_nubmer = (EditText) findViewById(R.id.input_sjh);
        input_phone_nubmer.addTextChangedListener(phone_nubmerTextWatcher);

        //监控验证码的输入
        input_codes = (EditText) findViewById(R.id.input_jym);
        input_codes.addTextChangedListener(codesTextWatcher);

        //手机验证码倒计时文本的设置和监控
        countdown_text = (TextView) findViewById(R.id.cxhq_text);
        countdown_layout = (RelativeLayout) findViewById(R.id.cxhq_layout);
        // Starts disabled and grey; phone_nubmerTextWatcher enables it once 11 characters are
        // entered.
        countdown_layout.setEnabled(false);
        countdown_text.setTextColor(Color.rgb(216, 219, 212));
        // The timer runs 60000 ms and ticks every 1000 ms; onTick shows whole seconds by integer
        // division, so 45300 ms left displays "45秒后重发".
        time = new TimeCount(60000, 1000);
        countdown_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_number = input_phone_nubmer.getText().toString();

                // mAlert is only assigned at the end of onCreate, but clicks can only arrive after
                // onCreate returns, so it is never null here.
                if (phone_number == null || phone_number.equals("")) {
                    mAlert.setContentText("手机号不能为空！");
                    mAlert.show();
                } else if (!phone_number.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(18[0-3,5-9]))\\d{8}$")) {
                    mAlert.setContentText("请输入正确的手机号！");
                    mAlert.show();
                } else {
                    // The countdown starts before the request result is known, so a failed send
                    // still blocks a resend for 60 seconds.
                    time.start();
                    // 请求验证码的异步任务
                    new RequestSmsCheckTask(ForgotPasswordGetAuthCodeActivity.this, "1", phone_number, "","").execute();
                }
            }
        });

        //以上都通过后，进行下一步
        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_number = input_phone_nubmer.getText().toString();

                if (phone_number == null || phone_number.equals("")) {
                    mAlert.setContentText("手机号不能为空！");
                    mAlert.show();
                } else if (!phone_number.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(18[0-3,5-9]))\\d{8}$")) {
                    mAlert.setContentText("请输入正确的手机号！");
                    mAlert.show();
                } else {
                    // 校验验证码的异步任务
                    new RequestSmsCheckTask(ForgotPasswordGetAuthCodeActivity.this, "2", phone_number,input_codes.getText().toString(), indexId).execute();
                }
            }
        });

        //错误提示信息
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
        // Cancelling the timer keeps onTick/onFinish from touching views after the activity is
        // destroyed.
        time.cancel();
        super.onDestroy();
    }

    //文本框的文本改变监听。
    private TextWatcher phone_nubmerTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Only exactly 11 trimmed characters with no countdown running enable the resend
            // control; any other state greys it out.
            if (input_phone_nubmer.getText().toString().trim().length() == 11 && !isCountdown) {
                countdown_layout.setEnabled(true);
                countdown_text.setTextColor(Color.rgb(0, 137, 221));
            }else{
                countdown_layout.setEnabled(false);
                countdown_text.setTextColor(Color.rgb(216, 219, 212));
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    //验证码的输入的文本监听
    private TextWatcher codesTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The next button is enabled only at exactly six trimmed characters, so a seventh
            // character disables it again.
            if (input_codes.getText().toString().trim().length() == 6) {
                next_button.setEnabled(true);
            } else {
                next_button.setEnabled(false);
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    //获取验证码相关请求
    private class RequestSmsCheckTask extends AsyncTask<String, Void, CommMsgResponse>{
        /**
         * The constructor stores the request inputs, so the view contents read at click time are
         * fixed for this task.
         */
        private Activity context;
        private String optType;
        private  SweetAlertDialog pDialog;
        private String phome_number;
        private String checkCode;
        private String id;

        private RequestSmsCheckTask(Activity context, String optType, String phome_number, String checkCode, String indexId) {
            this.context = context;
            this.optType = optType;
            this.phome_number = phome_number;
            this.checkCode = checkCode;
            this.id = indexId;
        }

        protected void onPreExecute() {
            // The title of the progress dialog depends on the operation; any opType other than "1"
            // or "2" leaves pDialog null.
            if(optType.equals("1")){
                 pDialog = new SweetAlertDialog(this.context, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在发送...");
                pDialog.show();
            }else if (optType.equals("2")){
                 pDialog = new SweetAlertDialog(this.context, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在加载...");
                pDialog.show();
            }

        }

        protected CommMsgResponse doInBackground(String... params) {
            //配置手机验证码信息
            SmsCheckInfoRequest input = new SmsCheckInfoRequest();
            // The request also carries the device identifier read from TelephonyManager.
            TelephonyManager telephonemanage = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            input.setOptType(this.optType);
            input.setImei(telephonemanage.getDeviceId());
            input.setPhone(this.phome_number);
            input.setCheckCode(this.checkCode);
            input.setIndexId(this.id);
            CommMsgResponse response = new CommMsgResponse();
            // Connectivity is checked first, so with no network the service is never called and
            // the response reports "没有网络".
            boolean flag = NetworkUtil.isConnectInternet(context);
            if(flag){
                 try{
                     // The client is initialised on every call, before the service proxy is
                     // obtained.
                     ServiceUtils.initClient();
                     response = ServiceUtils.getBO(IJiaKuanAuthService.class).smsCheck(input);
                 } catch (UndeclaredThrowableException e) {
                     String message = e.getCause().getMessage();
                     if("连接超时".equals(message)){
                         response.setServiceFlag(false);
                         response.setServiceMessage("连接超时");
                     }else if("服务器异常".equals(message)){
                         response.setServiceFlag(false);
                         response.setServiceMessage("服务器异常");
                     }else{
                         response.setServiceFlag(false);
                         response.setServiceMessage("网络异常");
                     }
                 }catch (Exception e){
                     e.printStackTrace();
                     response.setServiceFlag(false);
                     response.setServiceMessage("网络异常");
                 }
            }else{
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        protected void onPostExecute(CommMsgResponse result) {
            // On failure the progress dialog closes and the service message appears in the shared
            // warning dialog.
            if(!result.isServiceFlag()){
                pDialog.dismiss();
                String message = result.getServiceMessage();
                mAlert.setContentText(message);
                mAlert.show();
            }else{
                if(optType.equals("1")){
                    // On a successful send the progress dialog becomes a success dialog that the
                    // user confirms, rather than being dismissed.
                    pDialog.setTitleText("验证码发送成功").setConfirmText("确定").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    //接受id 绑定到当前上下文中
                    indexId = (String) result.getDataList().get(0);
                }else if(optType.equals("2")){
                    // A successful verify passes the phone number under the key "phone_number";
                    // this activity is not finished, so pressing back returns here.
                    pDialog.dismiss();
                    Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mContext,ResetPasswordActivity.class);
                    bundle.putString("phone_number", this.phome_number);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    //内部类实现倒计时
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            isCountdown=false;
            countdown_text.setText("重新获取");
            countdown_text.setTextColor(Color.rgb(0, 137, 221));
            countdown_layout.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // isCountdown is set on each tick rather than at start(), so it becomes true on the
            // first tick.
            isCountdown = true;
            countdown_layout.setEnabled(false);
            countdown_text.setText(millisUntilFinished / 1000 + "秒后重发");
            countdown_text.setTextColor(Color.rgb(216, 219, 212));
        }
    }
}
