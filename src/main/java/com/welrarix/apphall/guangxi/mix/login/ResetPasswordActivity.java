/*
 * Lets the user pick a new password, checks it on the device, then sends it with a phone number to
 * a remote password-update service and shows the outcome. The click handler runs three checks in
 * order and starts the background task only if all pass; the phone number comes from the launching
 * intent's extras. The task shows a progress dialog, makes the remote call off the UI thread, and
 * turns every failure into a response with its flag set to false. Both the click handler and the
 * task's failure path report through one shared warning dialog, mAlert.
 */
package com.welrarix.apphall.guangxi.mix.login;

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
import com.welrarix.bmdp.domain.app.CommMsgResponse;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.UpdatePwdRequest;
import com.welrarix.bmdp.heilongjiangjiakuan.service.IJiaKuanAuthService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;

public class ResetPasswordActivity extends Activity {
	private EditText input_new_password;
	private EditText input_confirm_new_password;
	private Button next_button;
	/**
	 * A single warning dialog serves the validation checks and the task's failure path. Only its
	 * content text changes between uses.
	 */
	private SweetAlertDialog mAlert;
	private Activity mContext = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		next_button = (Button) findViewById(R.id.next_button);
		input_new_password = (EditText) findViewById(R.id.input_new_password);
		input_confirm_new_password = (EditText) findViewById(R.id.input_confirm_new_password);
		next_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String new_password = input_new_password.getText().toString().trim();
				String confirm_new_password = input_confirm_new_password.getText().toString().trim();
				// The checks run in order and the first one that fails sets the message. For
				// example, a 5-character entry hits the length branch even if it also differs from
				// the confirmation. Both fields are trimmed first, so leading and trailing spaces
				// never count toward the length.
				if (new_password.length() < 6){
					mAlert.setContentText("密码长度不能低于8位！");
					mAlert.show();
				}else if (!EditTextUtil.verifyPassword(new_password)) {
					mAlert.setContentText("密码格式不正确，密码由8-18位数字、字符和“_”组成，且必须包含大小写字母和数字！");
					mAlert.show();
				} else if (!new_password.equals(confirm_new_password)){
					mAlert.setContentText("两次密码输入不一致！");
					mAlert.show();
				} else {
					// If the activity was started without extras, an empty string is passed as the
					// phone number. If extras exist but hold no phone_number key, getString
					// returns null and that null is passed on.
					new RequestUpdatePwdTask(ResetPasswordActivity.this,getIntent().getExtras()==null?"":getIntent().getExtras().getString("phone_number"), new_password).execute();
				}
			}
		});
		// The dialog is built after the listener is registered. Clicks are only delivered after
		// onCreate returns, and by then mAlert is already set.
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

	/**
	 * The task ignores its execute parameters and takes all its inputs through the constructor.
	 * Because it is an inner class, it can reach the activity's mAlert and startActivity.
	 */
	private class RequestUpdatePwdTask extends AsyncTask<String, Void, CommMsgResponse> {
		private Activity context;
		private SweetAlertDialog pDialog;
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
			input.setOpType("2");
			input.setOpUserId(phome_number);
			input.setPwdNew(new_password);
			CommMsgResponse response = new CommMsgResponse();// 返回值
			// With no connectivity the remote call is skipped. The response built here is returned
			// with its flag false and a no-network message.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					// initClient is called before each lookup of the service proxy, on every run
					// of the task.
					response = ServiceUtils.getBO(IJiaKuanAuthService.class).updatePwd(input);
				} catch (UndeclaredThrowableException errorMsg) {

					// Failures from the service proxy arrive wrapped in
					// UndeclaredThrowableException. If the cause's message is one of the two known
					// texts, that text is passed through unchanged. Any other message, including
					// the one from a null cause, becomes the generic network error.
					Throwable cause = errorMsg.getCause();
					String message = cause == null ? null : cause.getMessage();// 错异常信息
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
				} catch (Exception errorMsg) {
					errorMsg.printStackTrace();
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
			// Runs on the UI thread. The progress dialog is closed before either the error dialog
			// or the success toast appears.
			pDialog.dismiss();
			if (!result.isServiceFlag()) {
				String message = result.getServiceMessage();
				mAlert.setContentText(message);
				mAlert.show();
			} else {
				Toast.makeText(context, "重置密码成功", Toast.LENGTH_SHORT).show();
				// On success this opens the login screen without finishing this activity, so this
				// screen stays on the back stack.
				Intent intent = new Intent(mContext, LoginActivityNormal.class);
				startActivity(intent);
			}
		}
	}
}
