/*
 * Shows a paged list of alarms fetched from a remote service, filtered by the network type picked
 * in a radio group. onCreate wires the radio group, pull-to-refresh, load-more and item-click
 * listeners, then starts a PullToRefreshDataTask. That task resets the page index to 0 and
 * replaces the list. LoadMoreDataTask appends the page whose index onLoadMore has just raised, and
 * lowers the index again if the call fails. Both tasks share the paging counters, the selected
 * type, mListItems and the adapter, and they show an error dialog only while isShowing says the
 * screen is in the foreground.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.local.service.ILocalServer;
import com.welrarix.bmdp.local.service.po.AlarmInfo;
import com.welrarix.bmdp.local.service.po.AlarmQueryRequest;
import com.welrarix.bmdp.local.service.po.DataResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullAndLoadListView;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullAndLoadListView.OnLoadMoreListener;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullToRefreshListView.OnRefreshListener;
import com.welrarix.mobile.alarmqueryapp_gz.util.MsgHeaderProducer1;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAlarmQuetyActivity extends BaseAct {
	private Context context = this;
	private Intent intent;
	private AlarmQueryRequest request;
	private MsgHeader mhr = null;

	/**
	 * Page size and zero-based page index are passed into the message header that each task
	 * builds, so each request asks for up to 20 records of page currentPageIndex.
	 */
	private int pageSize = 20;
	private int currentPageIndex = 0;
	/**
	 * Starts at 1 so that a load-more before any response arrives gives 0 + 1 < 1, which is false,
	 * and no page request is sent.
	 */
	private int totalPage = 1;
	private int totalRecord = 0;

	private SimpleAdapter simpleAdapter;
	private List<Map<String, Object>> mListItems;
	private boolean isRequesting;
	private PullAndLoadListView listView;
	private Toast toast;
	/**
	 * Set in onResume and onPause; error dialogs are built only while this is true, so a failure
	 * that arrives after the screen is paused is not shown as a dialog.
	 */
	private boolean isShowing;

	private RadioGroup RG;
	/**
	 * The network type sent as the request's major; it starts with the same value that choosing
	 * rb1 sets, and the radio listener replaces it before each refresh.
	 */
	private String Ne_type_name = "传输网";
	private LinearLayout neTypeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_alarmquery_list2);
		neTypeLayout = (LinearLayout) findViewById(R.id.et_ne);
		// The network-type row is hidden; the radio group is the only way to choose the type here.
		neTypeLayout.setVisibility(View.GONE);
		isShowing = true;
		intent = getIntent();
		RG = (RadioGroup) findViewById(R.id.RG);
		RG.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (group.getCheckedRadioButtonId() == R.id.rb1) {
					Ne_type_name = "传输网";
					new PullToRefreshDataTask().execute();
				} else if (group.getCheckedRadioButtonId() == R.id.rb2) {
					Ne_type_name = "动环";
					new PullToRefreshDataTask().execute();
				} else if (group.getCheckedRadioButtonId() == R.id.rb3) {
					Ne_type_name = "交换核心网";
					new PullToRefreshDataTask().execute();
				} else if (group.getCheckedRadioButtonId() == R.id.rb4) {
					Ne_type_name = "无线网";
					new PullToRefreshDataTask().execute();
				}

			}

		});

		
		InitActionBar(getString(R.string.alarmquery_list), R.id.alarmquery_actionbar);

		listView = (PullAndLoadListView) findViewById(R.id.alarmquery_list);
		mListItems = new ArrayList<Map<String, Object>>();
		// Only four of the keys that each row map gets in onPostExecute are bound to views; the
		// other keys stay in the map and travel to the detail screen when the item is clicked.
		simpleAdapter = new SimpleAdapter(context, mListItems,
				R.layout.worksheet_activity_alarmquery_list_item,
				new String[] { "neName_alarmTitle", "eventTime","alarmLevelImage",
						"vendor" }, new int[] {R.id.alarmquery_list_item_title,R.id.alarmquery_list_item_time,
						R.id.alarmquery_list_item_identifier,
						R.id.alarmquery_list_item_no });
		listView.setAdapter(simpleAdapter);

		listView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				new PullToRefreshDataTask().execute();
			}
		});
		listView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The index is raised before the task starts, and the task sends the raised value.
				// With totalPage 3, successive load-mores request 1 and 2, and the next one
				// falls to the else branch.
				if (currentPageIndex + 1 < totalPage) {
					currentPageIndex++;
					toast = Toast.makeText(getApplicationContext(), "获取" + (currentPageIndex + 1)
							+ "页/共" + totalPage + "页", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.RIGHT, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.show();
					new LoadMoreDataTask().execute();
				} else {
					simpleAdapter.notifyDataSetChanged();
					// Called when no further page exists, so the footer text uses the counters
					// from the last successful response.
					listView.onLoadMoreCompleteOver("当前" + currentPageIndex + "页;共"
							+ totalPage + "页;总记录" + totalRecord);
				}

			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Checks that the list has rows; the clicked item is a row HashMap, which is
				// Serializable, so the whole map goes to the detail activity under the key info.
				if (parent.getAdapter().getCount() > 0) {
					Bundle b = new Bundle();

					Serializable s;
					s = (Serializable) parent.getAdapter().getItem(position);
					b.putSerializable("info", s);
					Intent it = new Intent(context,
							AlarmQueryDetailActuvity.class);
					it.putExtras(b);
					context.startActivity(it);
				}

			}

		});

		// First load when the screen opens, using the default network type.
		new PullToRefreshDataTask().execute();
	}

	/** 下拉刷新数据加载任务 */
	private class PullToRefreshDataTask extends
			AsyncTask<String, Void, DataResponse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is not cancelable, and the list is disabled until onPostExecute
			// turns it back on, so the user can't start a second request from the list meanwhile.
			isRequesting = true;
			DialogUtil.getInstance().showProgressAlert(getContext(), "加载数据中...",
					false);
			listView.setClickable(false);
			listView.setEnabled(false);
		}

		@Override
		protected DataResponse doInBackground(String... args) {
			// Runs on the worker thread and resets the shared index before the header is built, so
			// a refresh always asks for page 0, even after several load-mores.
			currentPageIndex = 0;

			AlarmQueryRequest request = new AlarmQueryRequest();
			SharedPreferences sp = getSharedPreferences("userinfo",
					MODE_PRIVATE);
			// The stored user info goes both into the header and into the request's reserved7
			// field; if nothing is stored, an empty string is sent.
			String userinfo = sp.getString("userInfo", "");
			mhr = MsgHeaderProducer1.produce(userinfo, "", pageSize, currentPageIndex);

			request.setReserved7(userinfo);
			request.setMajor(Ne_type_name);

			DataResponse Response = new DataResponse();

			try {
				ServiceUtils.initClient();
				// The refresh passes 60000 to getBO, while LoadMoreDataTask uses the overload
				// without this argument.
				Response = ServiceUtils.getBO(ILocalServer.class, 60000)
						.getAlarmQuery(mhr, request);

			} catch (UndeclaredThrowableException ex) {
				String message = ex.getCause().getMessage();
				if (message.equals("连接超时")) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("连接超时");
				} else if (message.equals("服务器异常")) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("服务器异常");
				} else {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}
			} catch (Exception ex) {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");
			}

			return Response;
		}

		@Override
		protected void onPostExecute(DataResponse Response) {
			super.onPostExecute(Response);
			DialogUtil.getInstance().dismissProgressAlert();
			// A FALSE flag means failure: the fixed messages get user-facing text, and any other
			// message from the service is shown as it is.
			if (Response.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (Response.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (Response.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (Response.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(Response.getServiceMessage());
					}
					dialog.setPositiveButton("确定", new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				isRequesting = false;
			} else {
				List<?> list = Response.getOutputCollectionList();
				// Both totalPage and totalRecord are taken here, so the footer text at the end of
				// paging shows the current query's values.
				totalPage = Response.getTotalPage();
				totalRecord = Response.getTotalRecord();
				// A successful refresh replaces the rows; load-more appends instead.
				mListItems.clear();
				for (int i = 0; i < list.size(); i++) {
					AlarmInfo info = (AlarmInfo) list.get(i);
					Map<String, Object> mapItem = new HashMap<String, Object>();
					mapItem.put("vendor", info.getVendor_name());
			 
					mapItem.put("neName", info.getNe_name());
					mapItem.put("alarmTitle", info.getAlarm_title());
					mapItem.put("eventTime", info.getEvent_time());
					mapItem.put("regionName", info.getRegion_name());
					mapItem.put("neType", info.getNe_type());
					mapItem.put("alarmLevel", info.getAlarm_level());
					mapItem.put("alarmText", info.getAlarm_text());
					mapItem.put("major_name", info.getReserved1());
					// Combined key bound to the title view, so each row shows the network element
					// name and the alarm title separated by a space.
					mapItem.put("neName_alarmTitle", info.getNe_name()+" "+ info.getAlarm_title());
					// Levels 1 to 4 map to drawables; any other level leaves alarmLevelImage out
					// of the map, so the adapter has nothing to bind to the level icon.
					switch (Integer.valueOf(info.getAlarm_level())) 
					{
					case 1: 
						mapItem.put("alarmLevelImage",R.drawable.level1);
						break;
					case 2: 
						mapItem.put("alarmLevelImage",R.drawable.level2);
						break;
					case 3: 
						mapItem.put("alarmLevelImage",R.drawable.level3);
						break;
					case 4: 
						mapItem.put("alarmLevelImage",R.drawable.level4);
						break;
					}
					mListItems.add(mapItem);
				}
			}
			simpleAdapter.notifyDataSetChanged();
			// Both footer calls run after success and after failure and use the response's own
			// counters; after a failure these come from the DataResponse made in doInBackground.
			listView.onRefreshComplete("当前" + Response.getCurrentPage() + "页;共"
					+ Response.getTotalPage() + "页;总记录"
					+ Response.getTotalRecord());
			listView.onLoadMoreCompleteOver("当前" + Response.getCurrentPage()
					+ "页;共" + Response.getTotalPage() + "页;总记录"
					+ Response.getTotalRecord());
			isRequesting = false;
			listView.setClickable(true);
			listView.setEnabled(true);
		}
	}

	/** 加载更多数据加载任务 */
	private class LoadMoreDataTask extends
			AsyncTask<String, Void, DataResponse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Same locking of the list as in the refresh task, which keeps a refresh and a
			// load-more from both running from list gestures.
			isRequesting = true;
			DialogUtil.getInstance().showProgressAlert(getContext(), "加载数据中...",
					false);
			listView.setClickable(false);
			listView.setEnabled(false);
		}

		@Override
		protected DataResponse doInBackground(String... args) {
			AlarmQueryRequest request = new AlarmQueryRequest();
			SharedPreferences sp = getSharedPreferences("userinfo",
					MODE_PRIVATE);
			String userinfo = sp.getString("userInfo", "");
			// currentPageIndex was already raised in onLoadMore on the UI thread, so this header
			// asks for the next page; on failure onPostExecute lowers the index again.
			mhr = MsgHeaderProducer1.produce(userinfo, "", pageSize, currentPageIndex);
			request.setReserved7(userinfo);
			request.setMajor(Ne_type_name);
			DataResponse Response = new DataResponse();

			try {
				ServiceUtils.initClient();
				// Uses the getBO overload without a second argument.
				Response = ServiceUtils.getBO(ILocalServer.class).getAlarmQuery(
						mhr, request);
			} catch (UndeclaredThrowableException ex) {
				String message = ex.getCause().getMessage();
				if (message.equals("连接超时")) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("连接超时");
				} else if (message.equals("服务器异常")) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("服务器异常");
				} else {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}
			} catch (Exception ex) {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");
			}

			return Response;
		}

		@Override
		protected void onPostExecute(DataResponse Response) {
			super.onPostExecute(Response);
			DialogUtil.getInstance().dismissProgressAlert();
			if (Response.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (Response.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (Response.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (Response.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(Response.getServiceMessage());
					}
					dialog.setPositiveButton("确定", new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				// Undoes the raise made in onLoadMore, so the next load-more asks for the same
				// page again; for example, index 2 fails and goes back to 1, and the next attempt
				// again requests 2.
				currentPageIndex--;
				isRequesting = false;
			} else {
				List<?> list = Response.getOutputCollectionList();
				// Totals are refreshed from each page, so a change on the server between pages
				// affects when onLoadMore stops.
				totalPage = Response.getTotalPage();
				totalRecord = Response.getTotalRecord();
				// Rows are built the same way as in the refresh task but appended after the
				// existing ones; the levels are mapped to icons in the same way.
				for (int i = 0; i < list.size(); i++) {
					AlarmInfo info = (AlarmInfo) list.get(i);
					Map<String, Object> mapItem = new HashMap<String, Object>();
					mapItem.put("vendor", info.getVendor_name());
					mapItem.put("neName", info.getNe_name());
					mapItem.put("alarmTitle", info.getAlarm_title());
					mapItem.put("eventTime", info.getEvent_time());
					mapItem.put("regionName", info.getRegion_name());
					mapItem.put("neType", info.getNe_type());
					mapItem.put("alarmLevel", info.getAlarm_level());
					mapItem.put("alarmText", info.getAlarm_text());
					mapItem.put("major_name", info.getReserved1());
					mapItem.put("neName_alarmTitle", info.getNe_name()+" "+ info.getAlarm_title());
					switch (Integer.valueOf(info.getAlarm_level())) 
					{
					case 1: 
						mapItem.put("alarmLevelImage",R.drawable.level1);
						break;
					case 2: 
						mapItem.put("alarmLevelImage",R.drawable.level2);
						break;
					case 3: 
						mapItem.put("alarmLevelImage",R.drawable.level3);
						break;
					case 4: 
						mapItem.put("alarmLevelImage",R.drawable.level4);
						break;
					}
					mListItems.add(mapItem);
				}
			}
			simpleAdapter.notifyDataSetChanged();
			// Uses onLoadMoreComplete rather than the Over variant, so the list can still ask for
			// more; onLoadMore decides when to stop.
			listView.onLoadMoreComplete("当前" + Response.getCurrentPage() + "页;共"
					+ Response.getTotalPage() + "页;总记录"
					+ Response.getTotalRecord());
			isRequesting = false;
			listView.setClickable(true);
			listView.setEnabled(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Marks the screen as in the background so that task results arriving now show no dialog.
		isShowing = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Allows error dialogs again once the screen is back in the foreground.
		isShowing = true;
	}
}
