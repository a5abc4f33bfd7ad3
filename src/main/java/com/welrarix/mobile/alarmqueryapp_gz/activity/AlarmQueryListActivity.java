/*
 * Shows a paged list of alarm query results. The query condition arrives as JSON in the
 * "conditionBean" extra and is parsed once into request. Two AsyncTasks call the remote
 * getAlarmQuery service with that request: PullToRefreshDataTask resets to page index 0 and
 * replaces the rows, and LoadMoreDataTask fetches the page index already advanced by the load-more
 * listener and appends rows. Both tasks share currentPageIndex, totalPage, totalRecord and mhr,
 * turn each AlarmInfo into a map for the SimpleAdapter, and disable the list while a request runs.
 * Error dialogs appear only between onResume and onPause, and tapping a row hands its map to the
 * detail screen.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.local.service.ILocalServer;
import com.welrarix.bmdp.local.service.po.AlarmInfo;
import com.welrarix.bmdp.local.service.po.AlarmQueryRequest;
import com.welrarix.bmdp.local.service.po.DataResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullAndLoadListView;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullToRefreshListView;
import com.welrarix.mobile.alarmqueryapp_gz.util.MsgHeaderProducer1;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警查询列表
 */
public class AlarmQueryListActivity extends BaseAct{
	
	/**
	 * Kept as a field so the anonymous listeners and inner tasks can reach the activity.
	 */
	private Context context = this;
	private RadioGroup RG;
	/**
	 * Backing list that the SimpleAdapter reads directly, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	private List<Map<String, Object>> mListItems;
	private PullAndLoadListView listView;
	private SimpleAdapter simpleAdapter;
	private AlarmQueryRequest request;
	private Toast toast;
	/**
	 * isRequesting is set true when a task starts and false once a response is handled; isShowing
	 * is true between onResume and onPause and gates the error dialogs.
	 */
	private boolean isRequesting,isShowing;
	private LinearLayout et;
	
	/**
	 * Rebuilt in each doInBackground call from pageSize and currentPageIndex.
	 */
	private MsgHeader mhr = null;
	private int pageSize = 20; // 每页显示大小
	/**
	 * Zero-based, so user messages add 1: index 0 is shown as page 1.
	 */
	private int currentPageIndex = 0; // 当前页
	/**
	 * Starts at 1 until the first response arrives. Each successful response replaces it.
	 */
	private int totalPage = 1;
	/**
	 * Taken from the last successful response and shown in the end-of-list message.
	 */
	private int totalRecord = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_alarmquery_list);
		et=(LinearLayout)findViewById(R.id.et_ne);
		et.setVisibility(View.GONE);
		isShowing = true;
		// The extras must be present and hold the serialized AlarmQueryRequest; fastjson
		// deserializes it into the shared request.
		String bean=getIntent().getExtras().getString("conditionBean");
		request=JSON.parseObject(bean, AlarmQueryRequest.class);
		InitActionBar(getString(R.string.alarmquery_list), R.id.alarmquery_actionbar);
		
		listView = (PullAndLoadListView) findViewById(R.id.alarmquery_list);
		mListItems = new ArrayList<Map<String, Object>>();
		// Binds four map keys to four views in order: neName_alarmTitle to the title, eventTime to
		// the time, alarmLevelImage to the identifier image, and vendor to the no field. The other
		// keys are not displayed but stay in each row's map.
		simpleAdapter=new SimpleAdapter(
				context, 
				mListItems,
				R.layout.worksheet_activity_alarmquery_list_item,
				new String[]{"neName_alarmTitle","eventTime","alarmLevelImage","vendor"}, 
				new int[]{R.id.alarmquery_list_item_title,R.id.alarmquery_list_item_time,R.id.alarmquery_list_item_identifier,R.id.alarmquery_list_item_no});
		listView.setAdapter(simpleAdapter);
		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A fresh task is created on each refresh because an AsyncTask instance can run
				// only once.
				new PullToRefreshDataTask().execute();
			}
		});
		
		// 加载更多时处理的事件方法
		listView.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Example: with index 0 and totalPage 3, 1 < 3 holds, so the index becomes 1 and
				// the toast reads "获取2页/共3页". At index 2, 3 < 3 fails and the footer gets the
				// final-page text instead.
				if (currentPageIndex + 1 < totalPage) {
					currentPageIndex = currentPageIndex + 1;
					toast = Toast.makeText(
							getApplicationContext(), "获取" + (currentPageIndex + 1)
									+ "页/共" + totalPage + "页",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.RIGHT, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.show();
					// The index is advanced before the task runs so its doInBackground reads the
					// new page; the task rolls it back if the request fails.
					new LoadMoreDataTask().execute();
				} else {
					simpleAdapter.notifyDataSetChanged();
					listView.onLoadMoreCompleteOver("当前" + (currentPageIndex + 1)
							+ "页;共" + totalPage + "页;总记录" + totalRecord);
				}
			}

		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, 
					long id) {

				// For rows built here, getItem returns the HashMap created in onPostExecute, and
				// HashMap is Serializable, so the cast holds.
				if (parent.getAdapter().getCount() > 0) {					
					Bundle bundle = new Bundle();
					Serializable info = (Serializable) parent.getAdapter().getItem(position);
					bundle.putSerializable("info", info);
					Intent intent = new Intent(context,AlarmQueryDetailActuvity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});

		// Loads the first page as soon as the screen is created.
		new PullToRefreshDataTask().execute(); 
	}
	
	
	/**
	 * Fetches page index 0 and replaces the whole list. It is used for the initial load and for
	 * pull-to-refresh.
	 */
	private class PullToRefreshDataTask extends AsyncTask<String, Void, DataResponse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			// Blocks taps and scrolling input while the request is in flight; onPostExecute
			// re-enables the list in every outcome.
			listView.setClickable(false);
			listView.setEnabled(false);
		}

		@Override
		protected DataResponse doInBackground(String... params) {

			// Runs on the background thread, so a refresh always asks for the first page
			// regardless of how far load-more has advanced.
			currentPageIndex = 0;
			mhr = MsgHeaderProducer1.produce("", "",
					pageSize, currentPageIndex);
			
			// Pre-created so the catch branches have an object to mark as failed. If the service
			// call itself returns null, that null reaches onPostExecute.
			DataResponse Response =new DataResponse() ;
			try {
				ServiceUtils.initClient();
				Response= ServiceUtils.getBO(ILocalServer.class,
						120000).getAlarmQuery(mhr, request);
			} catch (UndeclaredThrowableException ex) {
				String error = ex.getCause().getMessage();
				if (error.equals("连接超时")) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("连接超时");
				}else if (error.equals("服务器异常")) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("服务器异常");	
				}else {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");		
				}
            }catch (Exception e) {
            	Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");		
			} 
			return Response;
		}
		@Override
		protected void onPostExecute(DataResponse result) {
			super.onPostExecute(result);
			// A null response shows a dialog whose button also finishes the activity.
			if (result == null) {
				final MyAlertDialog errorDialog=new MyAlertDialog(context);
				errorDialog.setCancelable(true);
				errorDialog.setTitle("错误");
				errorDialog.setMessage("服务器错误！");
				errorDialog.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						errorDialog.dismiss();
						finish();
					}
				});
				errorDialog.show();
			} else {
				// On a FALSE flag the three known messages are mapped to user-facing texts, and
				// any other message is shown verbatim. Existing rows are left untouched.
				if (result.getServiceFlag().equals("FALSE")) {
					if (isShowing) {
						final MyAlertDialog dialog=new MyAlertDialog(context);  
						dialog.setCancelable(true);      			
						dialog.setTitle("错误");
						if (result.getServiceMessage().equals("连接超时")) {
							dialog.setMessage("获取数据超时，请稍后重试！"); 
						} else if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试"); 
						} else if (result.getServiceMessage().equals("网络异常")) {
							dialog.setMessage("获取数据过程中发生错误，请稍后重试"); 
						} else{
							dialog.setMessage(result.getServiceMessage()); 
						}
						dialog.setPositiveButton("确定",new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
					isRequesting = false;
				} else {
					// On success the totals are replaced and the list is cleared before refilling,
					// so a refresh never keeps rows from earlier pages.
					List<?> list = result.getOutputCollectionList();
					totalPage = result.getTotalPage();
					totalRecord = result.getTotalRecord();
					mListItems.clear();
						for (int i = 0; i < list.size(); i++) {
							AlarmInfo alarmInfo = (AlarmInfo) list.get(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("vendor", alarmInfo.getVendor_name());
							map.put("neName", alarmInfo.getNe_name());
							map.put("alarmTitle", alarmInfo.getAlarm_title());
							map.put("eventTime", alarmInfo.getEvent_time());
							map.put("regionName", alarmInfo.getRegion_name());
							map.put("neType", alarmInfo.getNe_type());
							map.put("alarmLevel", alarmInfo.getAlarm_level());
							map.put("alarmText", alarmInfo.getAlarm_text());
							map.put("major_name", alarmInfo.getReserved1());
							map.put("objclass", alarmInfo.getReserved2());
							map.put("neId", alarmInfo.getReserved3());
							map.put("vendorId",alarmInfo.getReserved4());
							// Joins the NE name and alarm title with a space; for example "NE1"
							// and "LinkDown" become "NE1 LinkDown".
							map.put("neName_alarmTitle",alarmInfo.getNe_name() + " " + alarmInfo.getAlarm_title());
							// The level string is parsed as an integer; levels 1 to 4 select a
							// drawable, and any other value puts no alarmLevelImage entry into the
							// map.
							switch (Integer.valueOf(alarmInfo.getAlarm_level())) {
							case 1:
								map.put("alarmLevelImage", R.drawable.level1);
								break;
							case 2:
								map.put("alarmLevelImage", R.drawable.level2);
								break;
							case 3:
								map.put("alarmLevelImage", R.drawable.level3);
								break;
							case 4:
								map.put("alarmLevelImage", R.drawable.level4);
								break;
							}
							mListItems.add(map);
						}
					}
					// These lines run for both FALSE and successful responses, since they sit
					// outside the inner branches but inside the non-null case.
					simpleAdapter.notifyDataSetChanged();
					// The status text uses the page number reported by the server, not
					// currentPageIndex.
					listView.onRefreshComplete("当前"+(result.getCurrentPage())+"页;共"+result.getTotalPage()+ "页;总记录"+result.getTotalRecord());
					// The load-more footer gets the same status text, so both ends of the list
					// show it after a refresh.
					listView.onLoadMoreCompleteOver("当前"+(result.getCurrentPage())+"页;共"+result.getTotalPage()+ "页;总记录"+result.getTotalRecord());
					 isRequesting = false;
			}
			// Reached for null, failed and successful results alike, so the list is always
			// re-enabled.
			listView.setClickable(true);
			listView.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			listView.onLoadMoreComplete();
		}
	}
	
	/**
	 * 上拉加载更多
	 *
	 */
	private class LoadMoreDataTask extends AsyncTask<String, Void, DataResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			listView.setClickable(false);
			listView.setEnabled(false);
		}

		@Override
		protected DataResponse doInBackground(String... params) {
			// Reads the currentPageIndex that onLoadMore has already incremented.
			mhr = MsgHeaderProducer1.produce("", "",
					pageSize, currentPageIndex);
			DataResponse Response =new DataResponse() ;
			try {
				ServiceUtils.initClient();
				Response= ServiceUtils.getBO(ILocalServer.class,120000).getAlarmQuery(mhr, request);
			} catch (UndeclaredThrowableException ex) {
				String error = ex.getCause().getMessage();
				if (error.equals("连接超时")) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("连接超时");
				}else if (error.equals("服务器异常")) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("服务器异常");	
				}else {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");		
				}
            }catch (Exception e) {
            	 Response.setServiceFlag("FALSE");
 				Response.setServiceMessage("网络异常");	 
 			} 
			return Response;
		}

		@Override
		protected void onPostExecute(DataResponse result) {
			super.onPostExecute(result);
			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog=new MyAlertDialog(context);  
					dialog.setCancelable(true);      			
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时") ) {
						dialog.setMessage("获取数据超时，请稍后重试！"); 
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试"); 
					} else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试"); 
					} else{
						dialog.setMessage(result.getServiceMessage()); 
					} 
					dialog.setPositiveButton("确定",new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				// Rolls back the advance made in onLoadMore so the next load-more retries the same
				// page. For example, a failure at index 1 returns it to 0, and the next attempt
				// asks for index 1 again.
				currentPageIndex = currentPageIndex - 1;
				isRequesting = false;
			} else {
				// Rows are appended without clearing, so earlier pages stay in place.
				List<?> list = result.getOutputCollectionList();
				totalPage = result.getTotalPage();
				totalRecord = result.getTotalRecord();
					for (int i = 0; i < list.size(); i++) {
						AlarmInfo alarmInfo = (AlarmInfo) list.get(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("vendor", alarmInfo.getVendor_name());
						map.put("neName", alarmInfo.getNe_name());
						map.put("alarmTitle", alarmInfo.getAlarm_title());
						map.put("eventTime", alarmInfo.getEvent_time());
						map.put("regionName", alarmInfo.getRegion_name());
						map.put("neType", alarmInfo.getNe_type());
						map.put("alarmLevel", alarmInfo.getAlarm_level());
						map.put("alarmText", alarmInfo.getAlarm_text());
						map.put("major_name", alarmInfo.getReserved1());
						map.put("objclass", alarmInfo.getReserved2());
						map.put("neId", alarmInfo.getReserved3());
						map.put("vendorId",alarmInfo.getReserved4());
						map.put("neName_alarmTitle",alarmInfo.getNe_name() + " " + alarmInfo.getAlarm_title());
						switch (Integer.valueOf(alarmInfo.getAlarm_level())) {
						case 1:
							map.put("alarmLevelImage", R.drawable.level1);
							break;
						case 2:
							map.put("alarmLevelImage", R.drawable.level2);
							break;
						case 3:
							map.put("alarmLevelImage", R.drawable.level3);
							break;
						case 4:
							map.put("alarmLevelImage", R.drawable.level4);
							break;
						}
						mListItems.add(map);							
					}
				}
				// This runs after both failure and success, because the branch closes just above.
				simpleAdapter.notifyDataSetChanged();
				// The footer text uses the page and totals reported by the server.
				listView.onLoadMoreComplete("当前"+result.getCurrentPage()+"页;共"+result.getTotalPage()+ "页;总记录"+result.getTotalRecord());
				isRequesting = false;
				listView.setClickable(true);
				listView.setEnabled(true);
		}	
		
		@Override
		protected void onCancelled() {
			listView.onLoadMoreComplete();
		}		 
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the tasks from opening dialogs while the activity is paused.
		isShowing = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Allows error dialogs again once the activity is back in the foreground.
		isShowing = true;
	}
}
