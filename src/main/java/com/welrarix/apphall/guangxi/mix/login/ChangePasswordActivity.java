/*
 * Lets a user change their password. The old, new and confirmed passwords are read and checked on
 * the UI thread, and then a background task sends them to the remote updatePwd service. The
 * isRequesting flag and the password fields are shared between submit() and the task, and together
 * they keep one request running at a time. On success the new password is stored in Share, isLogin
 * is set, the main page is opened and this screen closes. On failure a toast shows the service
 * message.
 */
package com.welrarix.apphall.guangxi.mix.login;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.UpdatePwdRequest;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity {
	
	private Button backBtn;
	private EditText oldPswdEt;
	private EditText newPswdEt;
	private EditText confirmNewPswdEt;

	private SweetAlertDialog progressDialog;

	/**
	 * Written by submit() on the UI thread and read by the background task, so they must stay
	 * unchanged while a request is in progress.
	 */
	private String oldPassword;
	private String newPassword;
	private String newConfirmPassword;
	
	private Context mContext;
	
	// 接口调用中标志
	private boolean isRequesting = false;
	/**
	 * Read once at creation and sent as the operator id of the update request.
	 */
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pswd);
		
		mContext = this;
		userId = Share.getString("userId");
		
		backBtn = (Button) findViewById(R.id.appcenter_cancel_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		oldPswdEt = (EditText) findViewById(R.id.et_old_password);
		newPswdEt = (EditText) findViewById(R.id.et_new_password);
		confirmNewPswdEt = (EditText) findViewById(R.id.et_confirm_new_password);
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				submit();
			}
		});
		
	}
	
	/**
	 * 提交修改密码请求
	 */
	private void submit() {
		// Ignores repeated taps while a request is in progress, and the flag is cleared only in
		// onPostExecute.
		if (isRequesting) {
			return;
		}
		
		oldPassword = oldPswdEt.getText().toString();
		newPassword = newPswdEt.getText().toString();
		newConfirmPassword = confirmNewPswdEt.getText().toString();
		
		
		// The checks run in order and the first failure shows its toast and returns, so the user
		// sees only one message per tap.
		if (TextUtils.isEmpty(oldPassword)) {
			showShortToast("请输入旧密码");
			return;
		}
		if (TextUtils.isEmpty(newPassword)) {
			showShortToast("请输入新密码");
			return;
		}
		if (TextUtils.isEmpty(newConfirmPassword)) {
			showShortToast("请确认新密码");
			return;
		}
		// The comparison is exact, so case and any spaces must match.
		if (!(newPassword.equals(newConfirmPassword))) {
			showShortToast("两次密码输入不一致");
			return;
		}
		
		// 正则表达式验证密码格式
		Pattern p = Pattern.compile("^[0-9A-Za-z_]{6,18}$");
		// The pattern needs 6 to 18 characters of ASCII letters, digits or underscore. For
		// example, "abc_12" passes, while "abc12" (too short) and "abc-123" (contains a hyphen)
		// fail. Only the new password is checked.
		Matcher matcher = p.matcher(newPassword);
		if (!matcher.matches()) {
			showShortToast("密码格式不正确(正确的密码由6-18位数字字符和下划线组成)");
			return;
		}
		
		
		// execute() runs onPreExecute on this thread before returning, so isRequesting is already
		// true when the next tap reaches submit().
		new ChangePasswordTast().execute();
		
	}
	
	@Override
	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * Runs the update off the UI thread and turns every failure into a CommMsgResponse with
	 * serviceFlag false, so that onPostExecute handles one result shape.
	 */
	private class ChangePasswordTast extends AsyncTask<Void, Void, CommMsgResponse>{

		@Override
		protected void onPreExecute() {
			// 5: progress dialog type
			progressDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在加载...");
			progressDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			// Not cancelable, so the user cannot close the dialog while the flag is set.
			progressDialog.setCancelable(false);
			progressDialog.show();
			isRequesting = true;
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			CommMsgResponse commMsgResponse = new CommMsgResponse();
			// Without a connection, the task returns a failure result before any service call is
			// made.
			boolean isNetConnection = NetworkUtil.isConnectInternet(mContext);
			if (!isNetConnection) {
				commMsgResponse.setServiceFlag(false);
				commMsgResponse.setServiceMessage("没有网络");
				return commMsgResponse;
			}
			
			try {
				// The client is initialised before getBO obtains the service proxy.
				ServiceUtils.initClient();
				UpdatePwdRequest request = new UpdatePwdRequest();
				request.setOpUserId(userId);
				request.setCallerPwd(oldPassword);
				request.setPwdNew(newPassword);
				request.setSysType("2");
				
				IShanXiMenHuService shanXiMenHuService = ServiceUtils.getBO(IShanXiMenHuService.class);
				commMsgResponse = shanXiMenHuService.updatePwd(request);
			} catch (UndeclaredThrowableException e) {
				String errorMsg = e.getCause().getMessage();
				if ("连接超时".equals(errorMsg)) {
					commMsgResponse.setServiceFlag(false);
					commMsgResponse.setServiceMessage("连接超时");
				} else if ("服务器异常".equals(errorMsg)) {
					commMsgResponse.setServiceFlag(false);
					commMsgResponse.setServiceMessage("服务器异常");
				} else {
					commMsgResponse.setServiceFlag(false);
					commMsgResponse.setServiceMessage("网络异常");
				}
			} catch (Exception e) {
				// Any other exception also becomes a generic network error, and its stack trace is
				// only printed.
				e.printStackTrace();
				commMsgResponse.setServiceFlag(false);
				commMsgResponse.setServiceMessage("网络异常");
			}
			
			return commMsgResponse;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// The dialog is dismissed and the flag is cleared before the result is checked, so
			// either outcome allows another submit.
			progressDialog.dismiss();
			isRequesting = false;
			if (result.isServiceFlag()) {
				showShortToast("密码修改成功");
				// Saves the new password under the same key the login screen reads, and marks the
				// user as logged in before the main page opens.
				Share.putString("password_et", newPassword);
				Share.putBoolean("isLogin", true);
				Intent intent = new Intent(mContext, MainPageActivity.class);
				startActivity(intent);
				finish();
			} else {
				// Adds the service's message after the failure text.
				showShortToast("密码修改失败  "+result.getServiceMessage());
			}
			
		}
		
	}

}
