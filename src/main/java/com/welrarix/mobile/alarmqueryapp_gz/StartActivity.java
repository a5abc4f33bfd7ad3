/*
 * Start screen that either opens the query at once or first downloads the dictionary. onCreate
 * stores the user id, then counts the local rows; if there are any, the query screen opens,
 * otherwise InitializationTask fetches SQL statements off the UI thread and runs them in
 * onPostExecute before opening it. Every path finishes this activity, so Back never returns here.
 */
package com.welrarix.mobile.alarmqueryapp_gz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.welrarix.bmdp.local.service.ILocalServer;
import com.welrarix.bmdp.local.service.po.DataResponse;
import com.welrarix.bmdp.local.service.po.alarm.InitRequest;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.progressview.view.ProgressView;
import com.welrarix.mobile.alarmqueryapp_gz.activity.AlarmQueryConditionActivity;
import com.welrarix.mobile.alarmqueryapp_gz.util.DatabaseUtility;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.util.List;

/**
 * Entry of 告警查询: saves the user for the "my" lists, fills the query dictionary
 * (MOBILE_DICTIONARY) from getAlarmQueryInitSql_sx when it is empty, then opens the query screen.
 */
public class StartActivity extends BaseAct {

	/**
	 * Progress indicator shown while the check and the download run.
	 */
	private ProgressView pv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_start);
		pv = (ProgressView) findViewById(R.id.alarmquery_start_progress);
		pv.setText("正在初始化...");

		SharedPreferences userinfo = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userinfo.edit();
		editor.putString("userInfo", BocoApp2.getApplication2().getUser().getUserId());
		// commit() writes synchronously, so the id is stored before the next screen can read it.
		editor.commit();

		if (dictionaryFilled()) {
			openQuery();
		} else {
			new InitializationTask().execute();
		}
	}

	private boolean dictionaryFilled() {
		DatabaseUtility db = new DatabaseUtility(this);
		db.open();
		Cursor c = db.select("select count(*) from MOBILE_DICTIONARY");
		// An empty cursor and a zero count both mean not filled, so either one triggers the
		// download.
		boolean filled = c.moveToFirst() && c.getInt(0) > 0;
		c.close();
		db.close();
		return filled;
	}

	private void openQuery() {
		startActivity(new Intent(this, AlarmQueryConditionActivity.class));
		finish();
	}

	private class InitializationTask extends AsyncTask<Void, Void, DataResponse> {

		@Override
		protected DataResponse doInBackground(Void... params) {
			DataResponse response = new DataResponse();
			try {
				ServiceUtils.initClient();
				response = ServiceUtils.getBO(ILocalServer.class).getAlarmQueryInitSql_sx(new InitRequest());
			} catch (Exception e) {
				// Any exception, network or not, becomes the same FALSE response, so onPostExecute
				// needs a single failure test.
				response.setServiceFlag("FALSE");
				response.setServiceMessage("网络异常");
			}
			return response;
		}

		@Override
		protected void onPostExecute(DataResponse result) {
			SharedPreferences.Editor editor = getSharedPreferences("iscreatesqlite", MODE_PRIVATE).edit();
			if ("FALSE".equals(result.getServiceFlag()) || result.getOutputCollectionList() == null) {
				// Clearing iscreate records that the dictionary is not ready.
				editor.putString("iscreate", "");
				editor.commit();
				Toast.makeText(StartActivity.this, "初始化数据失败，请稍后重试", Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			List list = result.getOutputCollectionList();
			DatabaseUtility db = new DatabaseUtility(StartActivity.this);
			db.open();
			// All statements run in one transaction; setTransactionSuccessful before
			// endTransaction commits them together.
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				// Each element is one SQL statement as text, run in list order.
				db.executeSQL(list.get(i).toString());
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
			editor.putString("iscreate", "ok");
			editor.commit();
			openQuery();
		}
	}
}
