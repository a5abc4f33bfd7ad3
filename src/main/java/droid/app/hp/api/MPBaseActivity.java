/*
 * Base activity that counts idle time on a background thread and shows a toast after ten seconds
 * without user interaction while resumed. It also stores an appid passed in the launching intent
 * into the shared preferences named setting. onPause, onResume, onUserInteraction and the timer
 * thread share recodeTime under the activity's lock. The volatile flag tells the thread whether to
 * keep looping.
 */
package droid.app.hp.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

/**
 * activity基类
 */
public class MPBaseActivity extends ActionBarActivity {
	
    private volatile boolean flag = true;
	private  float recodeTime=0;
	private double menuTime;
	@Override
	protected void onPause() {
		super.onPause();
		synchronized (this) {
			recodeTime = 0;
		}
		// Clearing flag makes the timer loop exit once its current one-second sleep ends.
		flag = false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		flag = true;
		// 计时线程已结束时才新建并启动，线程不能重复启动
		if (mThread == null || !mThread.isAlive()) {
			mThread = new Thread(menuTimeTask);
			mThread.start();
		}
	}
	private Thread mThread;
	private Runnable menuTimeTask = new Runnable() {

		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
                      Toast.makeText(MPBaseActivity.this, "It's time!", Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}
			}
		};

		@Override
		public void run() {
			while (flag) {
				try {
					Thread.sleep(1000);
					synchronized (MPBaseActivity.this) {
						// Each pass adds 1000 ms, so ten passes without a reset reach the 10 000
						// ms limit, and any user interaction sets the count back to zero.
						recodeTime+=1000;
						if (recodeTime>=10*1000) {
							flag = false;;
							// The thread stops itself and posts message 1. The handler was created
							// along with the activity, on the main thread, so the toast is shown
							// there.
							handler.sendEmptyMessage(1);
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
		}
	};
	/**
	 * 重写该方法为了在用户有操作给activity的时候防止会话超时
	 */
	public void onUserInteraction() {
		super.onUserInteraction();
		synchronized (this) {
			recodeTime = 0;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			if (getIntent() != null && getIntent().hasExtra("appid")) {
				String appid = getIntent().getStringExtra("appid");
				insertPreference("appid", appid);
			}

	}

	private final void insertPreference(String key, String value) {
		SharedPreferences perference;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			perference = getSharedPreferences("setting", Context.MODE_MULTI_PROCESS);
		} else {
			perference = getSharedPreferences("setting", Context.MODE_PRIVATE);
		}
		perference.edit().putString(key, value).commit();
	}

	private final String getValue(String key, String def) {
		SharedPreferences perference;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			perference = getSharedPreferences("setting", Context.MODE_MULTI_PROCESS);
		} else {
			perference = getSharedPreferences("setting", Context.MODE_PRIVATE);
		}
		return perference.getString(key, def);
	}
}
