/*
 * Startup screen that reads a user id and a target index from the launching intent, copies a
 * bundled SQLite database into app storage on first run or after a version change, and then opens
 * a worksheet screen. If the shared application object already reports a non-empty user name after
 * the id is set on it, the upload service starts and the chosen screen opens at once. Otherwise
 * InitializationTask fetches the user's details from a remote service, stores them on the
 * application object and then does the same routing. A failed fetch shows an error dialog and
 * leaves this screen open.
 */
package com.welrarix.std.mobileom.start.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfo;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.commonsheet.ICommonSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.progressview.view.ProgressView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.gz.cutenotice.list.CutList;
import com.welrarix.mobile.alarmqueryapp_gz.StartActivity;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.UploadService;
import com.welrarix.std.mobileom.util.po.Config;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSISuperviseList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSList;
import com.welrarix.std.mobileom.wstype.activity.WorkSheetTypeList;
import com.welrarix.std.mobileom.wstype.activity.WorkSheetTypeList2;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.UndeclaredThrowableException;

public class Start extends BaseAct {

	private static Integer INIT_SUCCESS = 1;
	private static Integer INIT_FAILED = 2;
	private ProgressView pv;
	private String userid;
	/**
	 * Picks WorkSheetTypeList2 instead of WorkSheetTypeList as the default destination, used when
	 * index matches none of "1" to "8"; both onCreate and InitializationTask read this field.
	 */
	boolean flag = false;
	private Activity context = this;
	/**
	 * Value of the "index" extra; "1" to "8" select a specific list screen, and any other value,
	 * null included, keeps the default worksheet type list.
	 */
	private String index;
	/**
	 * Copy of the intent's user id made in onCreate, read by InitializationTask as the request's
	 * operating user id and as the id of the stored User.
	 */
	private String Userid = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BocoApp2.getApplication2().initContext(this);
		setContentView(R.layout.worksheet_mobileom_start);

		String Username = "";
		String Pwd = "";
		Bundle bundle = this.getIntent().getExtras();
		// Publishes the launch extras on BocoApp so other screens can read them; the value is null
		// when the intent carried no extras.
		BocoApp.bundle = bundle;
		if (null != bundle) {
			userid = bundle.getString("userid");
			index = bundle.getString("index");
		}

		// Saves the user id under "userId" in the "userinfo" preferences; with no extras userid is
		// null, and putString with null removes the key instead.
		SharedPreferences names = context.getSharedPreferences("userinfo", MODE_PRIVATE);
		SharedPreferences.Editor ed = names.edit();
		ed.putString("userId", userid);
		ed.commit();

		pv = (ProgressView) this.findViewById(R.id.mobileom_start_progress);
		pv.setText(this.getString(R.string.mobileom_start_progress));
		// 初始化操作表信息
		SharedPreferences iscreatesqlite = context.getSharedPreferences(
				"iscreatesqlite", MODE_PRIVATE);
		iscreatesqlite.getString("iscreate", "");

		SharedPreferences andriodcode = context.getSharedPreferences(
				"andriodcode", MODE_PRIVATE);
		int versionCode = 0;
		// versionCode stays 0 if the package lookup fails, so the comparison below still runs.
		try {
			versionCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// A stored code of -1 means no version has been recorded yet, which is treated as a first
		// run.
		int ancode = andriodcode.getInt("code", -1);

		// Both branches copy the database and record the installed code; e.g. stored 12 and
		// installed 13 copies and stores 13, while stored 13 skips the copy. CheckDBFile runs
		// before the editors, so if it throws nothing is recorded and the copy is retried on the
		// next launch.
		if (ancode == -1) {
			try {
				CheckDBFile();
				SharedPreferences.Editor e = iscreatesqlite.edit();
				e.putString("iscreate", "ok");
				e.commit();
				SharedPreferences.Editor editor = andriodcode.edit();

				editor.putInt("code", versionCode);
				editor.commit();
				Bundle extras = new Bundle();
				extras.putBoolean("isSearch", false);
			} catch (Exception e) {
			}
		} else if (ancode != versionCode) {
			try {
				CheckDBFile();
				SharedPreferences.Editor e = iscreatesqlite.edit();
				e.putString("iscreate", "ok");
				e.commit();
				SharedPreferences.Editor editor = andriodcode.edit();
				editor.putInt("code", versionCode);
				editor.commit();
				Bundle extras = new Bundle();
				extras.putBoolean("isSearch", false);
			} catch (Exception e) {
			}
		}

		BocoApp2 APP = BocoApp2.getApplication2();
		Username = userid;
		Userid = Username;
		APP.setUser(Username);
		// A non-empty user name on the application object skips the remote lookup entirely.
		if (null != APP.getUser().getUserName()
				&& !APP.getUser().getUserName().equalsIgnoreCase("")) {
			Bundle bundle1 = new Bundle();
			bundle1.putBoolean("isSearch", false);
			Intent intent = null;
			// 使是否进行过滤切换view
			if (flag) {
				intent = new Intent(context, WorkSheetTypeList2.class);
			} else {
				intent = new Intent(context, WorkSheetTypeList.class);
			}
			// Each known index replaces the default intent with its own target and a fresh bundle
			// holding isSearch=false.
			if ("1".equals(index)) {
				bundle1 = new Bundle();
				bundle1.putBoolean("isSearch", false);
				intent = new Intent(context, FWSList.class);
				intent.putExtras(bundle1);
			} else if ("2".equals(index)) {
				bundle1 = new Bundle();
				bundle1.putBoolean("isSearch", false);
				intent = new Intent(context, CWSList.class);
				intent.putExtras(bundle1);
			}else if("3".equals(index)){
				bundle1 = new Bundle();
				bundle1.putBoolean("isSearch", false);
				intent = new Intent(context,
						StartActivity.class);
				intent.putExtras(bundle1);
			}else if("4".equals(index)){

				bundle1 = new Bundle();
				bundle1.putBoolean("isSearch", false);
				intent = new Intent(context,
						CutList.class);
				intent.putExtras(bundle1);
			}else if("5".equals(index)){
				bundle1 = new Bundle();
				bundle1.putBoolean("isSearch", false);
				intent = new Intent(context,
						TWSList.class);
				intent.putExtras(bundle1);
			}else if("6".equals(index)){
				bundle1 = new Bundle();
				bundle1.putBoolean("isSearch", false);
				intent = new Intent(context,
						com.mobile.troubleassistant.StartActivity.class);
				intent.putExtras(bundle1);
			}else if("7".equals(index)){
				bundle1 = new Bundle();
				bundle1.putBoolean("isSearch", false);
				// "7" and "8" open the same supervise list, telling it apart only by
				// supervisorType 1 or 2.
				bundle1.putInt("supervisorType", 1);
				intent = new Intent(context,
						FWSISuperviseList.class);
				intent.putExtras(bundle1);
			}else if("8".equals(index)){
				bundle1 = new Bundle();
				bundle1.putBoolean("isSearch", false);
				bundle1.putInt("supervisorType", 2);
				intent = new Intent(context,
						FWSISuperviseList.class);
				intent.putExtras(bundle1);
			}
			// The upload service is started on every successful path before leaving this screen.
			Intent mintent = new Intent(Start.this, UploadService.class);
			startService(mintent);
			// For the default destination this is the only place the isSearch bundle is attached;
			// the index branches already attached the same bundle.
			intent.putExtras(bundle1);
			context.startActivity(intent);
			// Finishing removes this screen from the back stack, so pressing back does not rerun
			// the startup logic.
			context.finish();
		} else {
			InitializationTask initTask = new InitializationTask();
			initTask.execute();
		}

		Log.e("aaaa", Username + "--" + Pwd);

	}

	/**
	 * Fetches the user's details off the main thread, then on the main thread either shows an
	 * error dialog or stores the user and routes exactly as onCreate does.
	 */
	private class InitializationTask extends
			AsyncTask<String, Void, InquiryAllUserInfoSrvResponse> {
		@Override
		protected void onPreExecute() {
			pv.setText(getString(R.string.mobileom_start_progress));
		}

		@Override
		protected InquiryAllUserInfoSrvResponse doInBackground(String... arg0) {
			/***** 获取用户信息 *******/

			InquiryAllUserInfoSrvResponse response = new InquiryAllUserInfoSrvResponse();
			InquiryAllUserInfoSrvRequest request = new InquiryAllUserInfoSrvRequest();
			request.setOperateUserId(Userid);
			// This local flag shadows the field and only means that a connection exists.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {

				try {
					// The client is initialised before the service proxy is requested from
					// ServiceUtils.
					ServiceUtils.initClient();
					ICommonSheetProvideSrv IBo = ServiceUtils
							.getBO(ICommonSheetProvideSrv.class);
					response = IBo.inquiryAllUserInfoSrv(
							MsgHeaderProducer.produce("", ""), request);
				} catch (UndeclaredThrowableException ex) {
					// The cause's message is kept only when it is one of the two recognised texts;
					// any other failure, including the generic catch below, is reported as "网络异常".
					String s = ex.getCause().getMessage();
					if ("连接超时".equals(s)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(s)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception ex) {
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
			} else {
				// With no connection no request is sent, and "没有网络" is reported.
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}

			return response;
		}

		@SuppressWarnings("unchecked")
		protected void onPostExecute(
				InquiryAllUserInfoSrvResponse inquiryAllUserInfoSrvResponse) {

			// Only a flag of exactly "FALSE" counts as failure; a null flag goes down the success
			// path.
			if (inquiryAllUserInfoSrvResponse.getServiceFlag() != null
					&& inquiryAllUserInfoSrvResponse.getServiceFlag().equals(
							"FALSE")) {
				final MyAlertDialog dialog = new MyAlertDialog(context);
				dialog.setCancelable(true);
				dialog.setTitle("错误");
				// dialog 的显示内容
				if (inquiryAllUserInfoSrvResponse.getServiceMessage() == null
						|| inquiryAllUserInfoSrvResponse.getServiceMessage()
								.equalsIgnoreCase("")) {
					// An empty or missing message is replaced by a fixed fallback, so the
					// comparisons below never see null.
					inquiryAllUserInfoSrvResponse.setServiceMessage("后台处理数据发生错误，请联系管理员");
				}
				// The three internal codes map to user-facing texts; any other message, such as
				// "没有网络", is shown as it stands.
				if (inquiryAllUserInfoSrvResponse.getServiceMessage().equals(
						"连接超时")) {
					dialog.setMessage("获取数据超时，请稍后重试！");
				} else if (inquiryAllUserInfoSrvResponse.getServiceMessage()
						.equals("服务器异常")) {
					dialog.setMessage("服务器连接失败，请稍后重试");
				} else if (inquiryAllUserInfoSrvResponse.getServiceMessage()
						.equals("网络异常")) {
					dialog.setMessage("获取数据过程中发生错误，请稍后重试");
				} else {
					dialog.setMessage(inquiryAllUserInfoSrvResponse
							.getServiceMessage());
				}

				// The button only dismisses the dialog; there is no retry, and the activity stays
				// on the progress screen.
				dialog.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			} else {

				// Only the first record is used. When the list is null or empty no user is stored,
				// but routing still goes ahead.
				if (inquiryAllUserInfoSrvResponse.getOutputCollectionList() != null
						&& inquiryAllUserInfoSrvResponse
								.getOutputCollectionList().size() > 0) {
					InquiryAllUserInfo rest = inquiryAllUserInfoSrvResponse
							.getOutputCollectionList().get(0);
					User user = new User();
					user.setUserId(Userid);
					user.setDeptId(rest.getDeptId());
					user.setDeptName(rest.getDeptName());
					user.setRegionId("");
					user.setUserName(rest.getUserName());
					user.setPhone(rest.getMobile());
					// The mobile number fills both phone and contact, and the region is left
					// empty.
					user.setContact(rest.getMobile());

					BocoApp2 APP = BocoApp2.getApplication2();
					APP.setUser(user);

				}
				Bundle bundle1 = new Bundle();
				bundle1.putBoolean("isSearch", false);
				Intent intent = null;
				// 使是否进行过滤切换view
				if (flag) {
					intent = new Intent(context, WorkSheetTypeList2.class);
				} else {
					intent = new Intent(context, WorkSheetTypeList.class);
				}
				if ("1".equals(index)) {
					bundle1 = new Bundle();
					bundle1.putBoolean("isSearch", false);
					intent = new Intent(context,
							FWSList.class);
					intent.putExtras(bundle1);
				} else if ("2".equals(index)) {
					bundle1 = new Bundle();
					bundle1.putBoolean("isSearch", false);
					intent = new Intent(context,
							CWSList.class);
					intent.putExtras(bundle1);
				}else if("3".equals(index)){
					bundle1 = new Bundle();
					bundle1.putBoolean("isSearch", false);
					intent = new Intent(context,
							StartActivity.class);
					intent.putExtras(bundle1);
				}else if("4".equals(index)){
					bundle1 = new Bundle();
					bundle1.putBoolean("isSearch", false);
					intent = new Intent(context,
							CutList.class);
					intent.putExtras(bundle1);
				}else if("5".equals(index)){
					bundle1 = new Bundle();
					bundle1.putBoolean("isSearch", false);
					intent = new Intent(context,
							TWSList.class);
					intent.putExtras(bundle1);
				}else if("6".equals(index)){
					bundle1 = new Bundle();
					bundle1.putBoolean("isSearch", false);
					intent = new Intent(context,
							com.mobile.troubleassistant.StartActivity.class);
					intent.putExtras(bundle1);
				}else if("7".equals(index)){
					bundle1 = new Bundle();
					bundle1.putBoolean("isSearch", false);
					bundle1.putInt("supervisorType", 1);
					intent = new Intent(context,
							FWSISuperviseList.class);
					intent.putExtras(bundle1);
				}else if("8".equals(index)){
					bundle1 = new Bundle();
					bundle1.putBoolean("isSearch", false);
					bundle1.putInt("supervisorType", 2);
					intent = new Intent(context,
							FWSISuperviseList.class);
					intent.putExtras(bundle1);
				}

				// Same ending as onCreate: start the upload service, attach the bundle, open the
				// target and finish.
				Intent mintent = new Intent(Start.this, UploadService.class);
				startService(mintent);
				intent.putExtras(bundle1);
				context.startActivity(intent);
				context.finish();
				

			}

		}
	}

	/**
	 * 复制数据库文件
	 * 
	 */
	private void CheckDBFile() throws IOException {
		// Config.DB_PATH is read right after initPath is called with this context; the file name
		// is appended to it directly, so the path must end with a separator.
		Config.initPath(this);
		try {
			File f = new File(Config.DB_PATH);

			// mkdir creates only the last directory level and its result is not checked; a missing
			// parent makes the FileOutputStream below fail.
			if (!f.exists()) {
				f.mkdir();
			}
			System.out.println(getBaseContext().getAssets().toString());
			InputStream is = getBaseContext().getAssets().open(
					"data_sqlite3.db");
			try {
				// FileOutputStream without the append flag overwrites any existing database file
				// with the bundled copy.
				OutputStream os = new FileOutputStream(Config.DB_PATH
						+ "data_sqlite3.db");
				try {
					byte[] buffer = new byte[1024];
					int length;
					// Copies in 1 KB chunks until read returns -1 at end of stream; the last chunk
					// may be shorter, which is why length bounds the write.
					while ((length = is.read(buffer)) > 0) {
						os.write(buffer, 0, length);
					}

					os.flush();
				} finally {
					// The nested finally blocks close both streams even when the copy fails
					// partway.
					os.close();
				}
			} finally {
				is.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			// Rethrowing lets onCreate skip recording the version code, so a failed copy is
			// attempted again on the next start.
			throw e;
		}
	}

}
