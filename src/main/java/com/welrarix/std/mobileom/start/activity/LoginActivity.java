/*
 * Runs the login screen: it takes a user name and password, sends them together with an identifier
 * from PublicUtil.getIMSI to a background task that calls the login service, and reacts to the
 * answer. On failure it shows an error dialog. On success it saves the session id, recopies the
 * bundled database when the installed version code differs from the stored one, records the user
 * in BocoApp2 and opens WorkSheetTypeList. Two flags shared with the task keep order: isRequesting
 * blocks a second request while one runs, and isShowing limits dialogs to when the activity is in
 * the foreground.
 */
package com.welrarix.std.mobileom.start.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrarix.bmdp.loginfj.entity.UserInfo;
import com.welrarix.bmdp.loginfj.entity.UserLoginSrvResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.loginfj.service.ILoginFJSrv;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.PublicUtil;
import com.welrarix.std.mobileom.util.po.Config;
import com.welrarix.std.mobileom.wstype.activity.WorkSheetTypeList;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.UndeclaredThrowableException;

public class LoginActivity extends BaseAct {

	/**
	 * The activity itself, kept in a field so the anonymous listeners and the inner task can reach
	 * it.
	 */
	private Activity context = this;

	/**
	 * Private preferences file whose "sessionId" key is written after a successful login.
	 */
	private SharedPreferences sessionId;

	/**
	 * True from onPreExecute until the end of onPostExecute; while it is set, the click handler
	 * starts no new task, so a double tap sends one login.
	 */
	private boolean isRequesting;
	private String iMSI;

	/**
	 * True between onResume and onPause; error and exit dialogs are only built while it is true.
	 */
	private boolean isShowing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobileom_activity_login);

		iMSI = PublicUtil.getIMSI(context);
		// The identifier is stored only after PublicUtil.Encode, and this encoded form is what
		// reaches getUserLoginSrv.
		iMSI = PublicUtil.Encode(iMSI);
		isShowing = true;

		sessionId = context.getSharedPreferences("sessionId", MODE_PRIVATE);
		final EditText userNameEditText = (EditText) context
				.findViewById(R.id.editText1);
		final EditText passwordEditText = (EditText) context
				.findViewById(R.id.editText2);
		userNameEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Whichever field has focus shows its prompt hint and the other field's hint is
				// cleared.
				if (userNameEditText.isFocused()) {
					userNameEditText.setHint("请输入用户名");
					passwordEditText.setHint("");
				}
			}
		});
		passwordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (passwordEditText.isFocused()) {
					userNameEditText.setHint("");
					passwordEditText.setHint("请输入密码");
				}
			}
		});
		final Button loginButton = (Button) context.findViewById(R.id.button1);

		loginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String userName = userNameEditText.getText().toString();
				String password = passwordEditText.getText().toString();
				// An empty field shows a toast instead of starting a request.
				if (userName != null && !userName.equalsIgnoreCase("")
						&& password != null && !password.equalsIgnoreCase("")) {
					CheckUserTask task = new CheckUserTask();
					// The password goes through PublicUtil.GetPsdE with a fixed long before it is
					// handed to the task, so the raw text is never passed on.
					password = PublicUtil.GetPsdE(password,
							Long.parseLong("2661603123"));
					// A new task object is made on every valid click, but it is executed only when
					// no request is already running.
					if (!isRequesting) {
						task.execute(new String[] { userName, password });
					}
				} else {
					Toast message = Toast.makeText(context, "请输入用户名或密码",
							Toast.LENGTH_LONG);
					message.setGravity(Gravity.BOTTOM,
							message.getXOffset() / 2, message.getYOffset() / 2);
					message.show();
				}
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press (repeat count 0) while the screen is showing opens a confirm dialog
		// and consumes the key; any other case falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(isShowing){
				final MyAlertDialog dialog = new MyAlertDialog(context);
				dialog.setCancelable(true);
				dialog.setTitle("提示");
				dialog.setMessage("确定要退出？");
				dialog.setPositiveButton("确定", new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						context.finish();
					}
				});
				dialog.setMyNegativeButton("取消", new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}

	private class CheckUserTask extends
			AsyncTask<String, Void, UserLoginSrvResponse> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work, so the flag is set before any
			// second click can be handled.
			isRequesting = true;
			RelativeLayout loginPbLayout = (RelativeLayout) context
					.findViewById(R.id.relativeLayout2);
			loginPbLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected UserLoginSrvResponse doInBackground(String... params) {
			
			// Created up front so every failure path returns a non-null object with flag "false"
			// and a message key that onPostExecute maps to a dialog text.
			UserLoginSrvResponse Response = new UserLoginSrvResponse();
			boolean flag= NetworkUtil.isConnectInternet(context);
			if(flag){
				try{
					// The client is initialised before the service proxy is fetched.
					ServiceUtils.initClient();
					Response = ServiceUtils.getBO(
							ILoginFJSrv.class).getUserLoginSrv(0, iMSI,
							params[0], params[1]);
					Log.i(" Response ", Response.getServiceFlag()+" "+Response.getServiceMessage());
				}catch(UndeclaredThrowableException ex)
				{	
					// Wrapped exceptions from the proxy are sorted by their cause's message: the
					// two known texts are kept as the message key, and anything else becomes the
					// generic network key.
					String message=ex.getCause().getMessage();
					if("连接超时".equals(message)){
						Response.setServiceFlag("false");
						Response.setServiceMessage("连接超时");
					}else if("服务器异常".equals(message)){
						Response.setServiceFlag("false");
						Response.setServiceMessage("服务器异常");
					}else{
						Response.setServiceFlag("false");
						Response.setServiceMessage("网络异常");
					}
				}
				catch (Exception e) {
					Response.setServiceFlag("false");
					Response.setServiceMessage("网络异常");
				}
			}else{
				Response.setServiceFlag("false");
				Response.setServiceMessage("没有网络");
			}
			return (Response);
		}

		@Override
		protected void onPostExecute(UserLoginSrvResponse result) {
			RelativeLayout loginPbLayout = (RelativeLayout) context
					.findViewById(R.id.relativeLayout2);
			loginPbLayout.setVisibility(View.GONE);
			// Flag "false" means failure. The three known keys are turned into longer retry
			// messages, and any other message is shown as received.
			if (result != null && result.getServiceFlag().equals("false")) {
				if(isShowing){
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if(result.getServiceMessage().equals("连接超时")){
						dialog.setMessage("获取数据超时，请稍后重试！");
					}else if(result.getServiceMessage().equals("服务器异常")){
						dialog.setMessage("服务器连接失败，请稍后重试");
					}else if(result.getServiceMessage().equals("网络异常")){
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("错误", new OnClickListener() {
	
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				isRequesting=false;
			} else {
				UserInfo userInfo = result.getUserInfo();
				if(userInfo==null){
					Toast.makeText(context,"没有获取到登录的信息",
							Toast.LENGTH_SHORT).show();
					isRequesting = false;
					return;
				}
				String username = userInfo.getUserName();
				String password = userInfo.getUserPassword();
				// With an empty user name the screen stays open and only a toast is shown.
				if (username.equalsIgnoreCase("")) {
					Toast.makeText(context,"用户为空",
							Toast.LENGTH_SHORT).show();
				} else {
					Editor editor = sessionId.edit();
					// The session id comes from getReserved1 and is committed synchronously before
					// navigation.
					editor.putString("sessionId", userInfo.getReserved1());
					String vitsseion = userInfo.getReserved2();
					editor.commit();
					// The progress layout is shown again while the database copy runs on the UI
					// thread.
					loginPbLayout.setVisibility(View.VISIBLE);

					SharedPreferences andriodcode = context
							.getSharedPreferences("andriodcode",
									Context.MODE_PRIVATE);
					// The version code stays 0 if the package lookup fails.
					int versionCode = 0;
					try {
						versionCode = context.getPackageManager()
								.getPackageInfo(context.getPackageName(), 0).versionCode;
					} catch (NameNotFoundException e) {
						e.printStackTrace();
					}
					// Copy the bundled database again whenever the installed version changes
					int andriodCodeId = andriodcode.getInt("code", -1);
					// -1 means no code has been stored yet. For example, a stored 3 with an
					// installed 4 triggers a copy and then stores 4. The code is stored only after
					// CheckDBFile returns without throwing, so a failed copy is retried at the
					// next login.
					if (andriodCodeId == -1
							|| (andriodCodeId != versionCode)) {
						try {
							CheckDBFile();
							Editor editor2 = andriodcode.edit();
							editor2.putInt("code", versionCode);
							editor2.commit();
							Bundle extras = new Bundle();
							extras.putBoolean("isSearch", false);
						} catch (Exception e) {

						}
					}

					// The user name is recorded before WorkSheetTypeList opens, and finish removes
					// the login screen from the back stack.
					BocoApp2.getApplication2().setUser(username);
					Bundle extras = new Bundle();
					extras.putBoolean("isSearch", false);
					Intent intent = new Intent(context,
							WorkSheetTypeList.class);
					context.startActivity(intent);
					context.finish();
				}
			}
			isRequesting = false;
		}
	}

	/**
	 * Creates the directory Config.DB_PATH if it is missing, then copies the asset data_sqlite3.db
	 * into it and overwrites any existing file. The file name is appended to DB_PATH directly, so
	 * DB_PATH must end with a separator. An IOException is printed and rethrown to the caller.
	 */
	private void CheckDBFile() throws IOException {
		try {
			// 如果目标文件所在的目录不存在，则创建该目录
			File f = new File(Config.DB_PATH);
			if (!f.exists()) {
				f.mkdir();
			}

			System.out.println(this.getBaseContext().getAssets().toString());
			// 得到数据库文件的读取流
			InputStream is = this.getBaseContext().getAssets()
					.open("data_sqlite3.db");

			try {
				// 得到数据库文件的写入流
				OutputStream os = new FileOutputStream(Config.DB_PATH
						+ "data_sqlite3.db");
				try {
					// 将数据库文件写入到目标目录中
					byte[] buffer = new byte[1024];
					int length;
					// read returns -1 at end of stream, and the loop stops as soon as no bytes
					// come back.
					while ((length = is.read(buffer)) > 0) {
						os.write(buffer, 0, length);
					}

					os.flush();
				} finally {
					// The nested finally blocks close the output and then the input even when a
					// write fails.
					os.close();
				}
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
}
