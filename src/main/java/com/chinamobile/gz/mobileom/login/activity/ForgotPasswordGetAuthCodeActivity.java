/*
 * Runs the first step of resetting a forgotten password: getting an SMS code for a phone number
 * and checking it. Tapping the resend area starts a 60-second countdown and a background request
 * with optType "1". A successful reply stores indexId from its first data entry. Once a code of
 * exactly six characters is typed, the next button sends optType "2" with the phone, the code and
 * indexId, and success opens ResetPasswordActivity. The listeners, the task and the timer share
 * isCountdown, indexId and the single mAlert dialog.
 */
package com.chinamobile.gz.mobileom.login.activity;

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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.sms.pojo.SmsCheckInfoRequest;
import com.welrarix.bmdp.sms.service.IVarifySmsService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;

public class ForgotPasswordGetAuthCodeActivity extends Activity{

	/**
	 * The activity itself, passed to each task for dialogs, the network check and system services.
	 */
	private Activity mContext =this;
	private TimeCount time;
	private TextView countdown_text;
	private RelativeLayout countdown_layout;
	private EditText input_phone_nubmer ; // 电话号码输入框
	private EditText input_codes; // 验证码输入框
	private Button next_button; // 下一步按钮
	/**
	 * True while the timer ticks; the phone watcher reads it so that typing a full number cannot
	 * re-enable resend during a countdown.
	 */
	private boolean isCountdown;
	/**
	 * Stays empty until an optType "1" request succeeds; the next button refuses to verify without
	 * it.
	 */
	private String indexId;
	/**
	 * One reusable warning dialog; each caller sets its content text just before showing it.
	 */
	private SweetAlertDialog mAlert;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_forgot_password);
		
		Button cancelBtn = (Button) findViewById(R.id.appcenter_cancel_btn);
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ForgotPasswordGetAuthCodeActivity.this.finish();
			}
		});
		
		next_button = (Button) findViewById(R.id.next_button);
		// Next stays disabled until codesTextWatcher sees exactly six trimmed characters.
		next_button.setEnabled(false);
		input_phone_nubmer = (EditText) findViewById(R.id.input_sjh);
		input_phone_nubmer.addTextChangedListener(phone_nubmerTextWatcher);
		input_codes = (EditText) findViewById(R.id.input_jym);
		input_codes.addTextChangedListener(codesTextWatcher);
		countdown_text = (TextView) findViewById(R.id.cxhq_text);
		countdown_layout = (RelativeLayout) findViewById(R.id.cxhq_layout);
		// The resend area starts disabled and grey; the phone watcher enables it once an
		// 11-character number is entered.
		countdown_layout.setEnabled(false);
		countdown_text.setTextColor(Color.rgb(216, 219, 212));
		// A 60000 ms total with 1000 ms ticks drives the per-second label in onTick.
		time = new TimeCount(60000, 1000);
		
		countdown_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone_number =input_phone_nubmer.getText().toString();
				if(phone_number ==null||phone_number.equals("")){
					mAlert.setContentText("手机号不能为空！");
					mAlert.show();
				}else if(!phone_number.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(18[0-3,5-9]))\\d{8}$")){
					mAlert.setContentText("请输入正确的手机号！");
					mAlert.show();
				}else{
					// The countdown starts before the request completes, so resend stays locked
					// for 60 seconds even when sending fails.
					time.start();
					// optType "1" asks for a code, so the code and indexId are sent empty.
					new RequestSmsCheckTask(mContext,"1",phone_number,"","").execute();
				}
			}
		});
		
		next_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone_number =input_phone_nubmer.getText().toString();
				if(phone_number ==null||phone_number.equals("")){
					mAlert.setContentText("手机号不能为空！");
					mAlert.show();
					
				}else if(!phone_number.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(18[0-3,5-9]))\\d{8}$")){
					mAlert.setContentText("请输入正确的手机号！");
					mAlert.show();
				}else{
					// Verification needs the indexId returned by an earlier successful send.
					if(indexId==null||"".equals(indexId)){
						mAlert.setContentText("请先获取验证码！");
						mAlert.show();
					}else{
						new RequestSmsCheckTask(mContext,"2",phone_number,input_codes.getText().toString(),indexId).execute();
					}
				}
			}
		});
		
		// Built after the listeners are attached; that works because those listeners only run on
		// clicks, after onCreate has returned.
		mAlert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		mAlert.setTitleText("提示");
		// The dialog cannot be cancelled or closed by touching outside it, so only the confirm
		// button dismisses it.
		mAlert.setCancelable(false);
		mAlert.setCanceledOnTouchOutside(false);
		mAlert.setConfirmText("确定");
		mAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching the views of a destroyed activity.
		time.cancel();
		super.onDestroy();
	}
	
	/**
	 * onPreExecute shows a progress dialog, doInBackground calls the SMS service, and
	 * onPostExecute turns the reply into UI changes or the next screen.
	 */
	private class RequestSmsCheckTask extends AsyncTask<String, Void, CommMsgResponse> {
		private SweetAlertDialog pDialog;
		private Activity context;
		private String optType,phome_number,checkCode,id;
		private RequestSmsCheckTask(Activity context, String optType,String phone_number,String checkCode,String id) {
			this.context = context;
			this.optType=optType;
			this.phome_number = phone_number;
			this.checkCode= checkCode;
			this.id=id;
		}

		@Override
		protected void onPreExecute() {
			// pDialog is only created for optType "1" or "2", and both callers pass one of them;
			// onPostExecute depends on it existing.
			if(optType.equals("1")){
				pDialog = new SweetAlertDialog(this.context, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在发送...");
				pDialog.show();
			}
			else if(optType.equals("2")){
				pDialog = new SweetAlertDialog(this.context, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在加载...");
				pDialog.show();
			}
		}

		@Override
		protected CommMsgResponse doInBackground(String... params) {
			SmsCheckInfoRequest  input = new SmsCheckInfoRequest();
			TelephonyManager telephonemanage = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			input.setOptType(optType);
			input.setImei(telephonemanage.getDeviceId());
			input.setPhone(phome_number);
			input.setCheckCode(checkCode);
			input.setIndexId(id);
			CommMsgResponse response = new CommMsgResponse();
			 
			// With no connection the service is never called, and the reply carries the failure
			// message "没有网络".
			boolean flag = NetworkUtil.isConnectInternet(this.context);
			if(flag){				
				 try {
	 					 // The client is initialised on every run, before the service proxy is
	 					 // fetched.
	 					 ServiceUtils.initClient();
	 					 IVarifySmsService service = ServiceUtils.getBO(IVarifySmsService.class);
	 					 response = service.smsCheck(input);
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
	 				 }catch(Exception e){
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

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// On failure the progress dialog closes and the service message appears in mAlert.
			if(!(result.isServiceFlag())){
				pDialog.dismiss();
				String message = result.getServiceMessage();
				mAlert.setContentText(message);
				mAlert.show();
				
			}else{
				if(optType.equals("1")){
					// After a successful send, the progress dialog turns into a success dialog for
					// the user to confirm, and indexId is read from the "indexId" key of the first
					// data entry.
					pDialog.setTitleText("验证码发送成功").setConfirmText("确定").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
					HashMap mapkey = (HashMap)result.getDataList().get(0);
					indexId = (String) mapkey.get("indexId");
				}else if(optType.equals("2")){
					// After successful verification a toast is shown and the reset screen opens
					// with the phone number as the "phone_number" extra; this activity is not
					// finished.
					pDialog.dismiss();
					Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
					Bundle bundle = new Bundle();
					Intent intent = new Intent(ForgotPasswordGetAuthCodeActivity.this, ResetPasswordActivity.class);
					bundle.putString("phone_number", phome_number);
					intent.putExtras(bundle);
					ForgotPasswordGetAuthCodeActivity.this.startActivity(intent);
				}
			}
		}
	}
	
	/**
	 * 定义一个倒计时的内部类
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {// 计时完毕时触发
			// Resend is re-enabled when the countdown ends, whatever the phone field now contains.
			isCountdown = false;
			countdown_text.setText("重新获取");
			countdown_text.setTextColor(Color.rgb(0, 137, 221));
			countdown_layout.setEnabled(true);
		}
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick keeps resend disabled and grey; e.g. 45000 ms left gives "45秒后重发".
			isCountdown = true;
			countdown_layout.setEnabled(false);
			countdown_text.setText(millisUntilFinished / 1000 + "秒后重发");
			countdown_text.setTextColor(Color.rgb(216, 219, 212));
		}
	}
	 
	private TextWatcher phone_nubmerTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	// Resend is enabled only for exactly 11 trimmed characters outside a countdown; for
        	// example, a 10-character entry leaves it grey.
        	if(input_phone_nubmer.getText().toString().trim().length()==11  && !isCountdown){
				countdown_layout.setEnabled(true);
				countdown_text.setTextColor(Color.rgb(0, 137, 221));
			}else{
				countdown_layout.setEnabled(false);
				countdown_text.setTextColor(Color.rgb(216, 219, 212));
			}
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void afterTextChanged(Editable s) {}
    };
    
    private TextWatcher codesTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	// Exactly six trimmed characters enable next; five or seven disable it.
        	if(input_codes.getText().toString().trim().length()==6){
				next_button.setEnabled(true);
			}else{
				next_button.setEnabled(false);
			}
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void afterTextChanged(Editable s) {}
    };
}
