/*
 * Binds to a platform service when the screen is created and, once the service reports a
 * connection, asks it for the user info of this package. On success the returned string is stored
 * as the shared variable "userInfo" and the activity hands over to CutList and finishes. On
 * failure an error dialog is shown if the activity is in the foreground, and confirming it closes
 * the activity. The binding made in onCreate is released in onDestroy.
 */
package com.welrarix.gz.cutenotice.start.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.progressview.view.ProgressView;
import com.welrarix.gz.cutenotice.list.CutList;
import com.welrarix.std.mobileom.R;

import droid.app.hp.api.aidl.remoteservice.SharedRegionHelper;
import droid.app.hp.api.platform.Platform;

public class Start extends BaseAct {
	String username = "";
	private static Integer INIT_SUCCESS = 1;
	private static Integer INIT_FAILED = 2;
	private Activity context = this;
	private String packageName = "com.welrarix.gz.cutenotice";
	private Platform platform;
	private ProgressView pv;	
	/**
	 * Receives the service events: onServiceConnected sends the request, and the reply arrives
	 * through onSuccess or onFailure.
	 */
	Platform.PlatformCallback callback = new Platform.PlatformCallback() {
		@Override
		public void onSuccess(String res) {
			final String userInfo = res;
			SharedRegionHelper sharedRegionHelper = SharedRegionHelper.getInstance(context); 
			sharedRegionHelper.init();
			try {
				// A failure to store the user info is only printed, and CutList is still opened.
				sharedRegionHelper.setSharedVar("userInfo", userInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
			final Intent intent = new Intent(context, CutList.class);
			context.startActivity(intent);
			// Finishing removes this screen, so going back from CutList does not return here.
			context.finish();
		}

		@Override
		public void onFailure(String message) {
			// Only show the dialog while the activity is in the foreground
			if(isShowing){
				final MyAlertDialog dialog = new MyAlertDialog(context);
				dialog.setCancelable(true);
				dialog.setTitle("获取用户信息失败");
				dialog.setMessage(message);
				dialog.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();		
						// Confirming the dialog closes the activity, so a failed lookup ends this
						// screen.
						context.finish();
					}
				});		
				dialog.show();
			}
		}

		@Override
		public void onServiceConnected() {
			// The request is sent only here, after the bind started in onCreate has connected.
			platform.getUserInfo(packageName);
		}
	};
	
	/**
	 * Sets the progress text, waits about 100 ms in the background, and always yields
	 * INIT_SUCCESS; onPostExecute ignores the result and opens CutList.
	 */
	private class InitializationTask extends AsyncTask<Void, Void, Integer>{	
		@Override
		protected void onPreExecute(){
			pv.setText(getString(R.string.mobileom_start_progress));
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return INIT_SUCCESS;
		}
		
		@Override
		protected void onPostExecute(Integer result){
			final Intent intent = new Intent(context, CutList.class);
			context.startActivity(intent);
			context.finish();
		}
		
	}

	/**
	 * Set to true in onCreate and onResume and to false in onPause; onFailure reads it.
	 */
	private boolean isShowing;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.worksheet_mobileom_start);
		
		isShowing = true;
		pv = (ProgressView) findViewById(R.id.mobileom_start_progress);	
		// The callback is registered before bindService, so the connection event has a receiver.
		platform = Platform.getInstance(context, callback);
		platform.bindService();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		isShowing = false;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		isShowing = true;
	}
	
	@Override
	protected void onDestroy() {
		// platform is null only if onCreate did not reach getInstance.
		if(platform != null){
			platform.unbindService();
		}
		super.onDestroy();
	}
}
