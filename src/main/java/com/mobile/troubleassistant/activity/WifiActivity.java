/*
 * Shows a paged, searchable list of stations fetched from the station-list service, filtered by
 * the city and control ids stored in the "citycontry" preferences. The search button and pull-down
 * both run PullToRefreshDataTask, which restarts at page 0 and replaces the list. Scrolling to the
 * end runs LoadMoreDataTask, which requests the next page and appends its rows. Both tasks share
 * the paging fields, the adapter's backing list and the filter fields, and getCityContry must fill
 * those filters before a request is built. Tapping a row opens SiteAssiatantActivity with that
 * row's map, and pressing Back removes the stored city and control ids.
 */
package com.mobile.troubleassistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.welrarix.bmdp.stationentry.service.IStationEntrySrv;
import com.welrarix.bmdp.stationentry.service.po.DataResponse;
import com.welrarix.bmdp.stationentry.service.po.MsgHeader;
import com.welrarix.bmdp.stationentry.service.po.StationListInfo;
import com.welrarix.bmdp.stationentry.service.po.StationListInfoSrvRequest;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullAndLoadListView;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullToRefreshListView;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.mobile.util.MsgHeaderProducer;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WifiActivity extends BaseAct {

	/**
	 * Alias for the activity, so the anonymous listeners and inner tasks can pass it where a
	 * Context or Activity is needed.
	 */
	private Activity context = this;

	private PullAndLoadListView listView_wifi;
	private SimpleAdapter simpleAdapter;
	/**
	 * Rebuilt by each task just before its request, from the user, page size and current page
	 * index.
	 */
	private MsgHeader mhr = null;
	// 搜索框
	private EditText editText;
	private Button searchButton;
	// 地市 小区
	private String city_id = "";
	private String contorl_id = "";
	/**
	 * Rows requested per page, passed to MsgHeaderProducer together with the page index.
	 */
	private int pageSize = 20;
	/**
	 * Zero-based index of the last page requested: refresh sets it to 0, and load-more advances it
	 * and rolls it back on failure.
	 */
	private int currentPageIndex = 0;
	/**
	 * Page count reported by the server, which both tasks overwrite on success; it starts at 1, so
	 * load-more is refused until a refresh reports more pages.
	 */
	private int totalPage = 1;
	/**
	 * Only LoadMoreDataTask updates this value; the refresh path reads its total straight from the
	 * response.
	 */
	private int totalRecord = 0;
	/**
	 * Backing list of simpleAdapter, which the tasks change only in onPostExecute, on the UI
	 * thread, before calling notifyDataSetChanged.
	 */
	private LinkedList<Map<String, String>> mListItems_wifi;
	/**
	 * Network filter from preferences, where "0" (the default) means it is left out of the
	 * request.
	 */
	String net; 
	
	private Toast toast;
	/**
	 * Set to true in each task's onPreExecute and back to false when the result is handled.
	 */
	private boolean isRequesting;

	private String operateUserId;

	private String operateUserName;

	/**
	 * Lets a task's error dialog appear only while the activity is between onResume and onPause.
	 */
	private boolean isShowing;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_wifi);
		isShowing=true;
		SharedPreferences sharedPre = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// Read once at creation, and null when no user id has been stored.
		operateUserId = sharedPre.getString("userId", null);
		
		listView_wifi = (PullAndLoadListView) findViewById(R.id.mobileom_pretratment_list_wifi);

		mListItems_wifi = new LinkedList<Map<String, String>>();
		// Only the "userLabel" and "vendor" keys are shown, in the title and number views; the
		// other keys in each row map are carried along for the item click.
		simpleAdapter = new SimpleAdapter(context, mListItems_wifi,
				R.layout.worksheet_mobileom_preprocessing_search_list_item,
				new String[] { "userLabel", "vendor" },
				new int[] { R.id.mobileom_ws_list_item_title,
						R.id.mobileom_ws_list_item_no });
		listView_wifi.setAdapter(simpleAdapter);
		// 设置下拉刷新监听器
		listView_wifi.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
					// The filters are re-read on every refresh, so choices saved elsewhere take
					// effect; when both ids are empty, no request is sent.
					getCityContry();
					if (city_id.equals("")&&contorl_id.equals("")) {
					 Toast.makeText(context, "请选择地市", Toast.LENGTH_SHORT).show();
					}else{
					new PullToRefreshDataTask().execute();	
					}
			 
			}
		});

		// 设置加载更多监听器
		listView_wifi.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// 数据是否加载完毕
				if (currentPageIndex + 1 < totalPage) {
					// The index is advanced before LoadMoreDataTask reads it. With totalPage 3
					// after a refresh, successive loads request indexes 1 and 2, and the next
					// attempt falls to the else branch.
					++currentPageIndex;
					// Shows the index just advanced, so with totalPage 3 the first load reads
					// "获取1页/共3页".
					toast = Toast.makeText(getApplicationContext(), "获取"
							+ currentPageIndex + "页/共" + totalPage + "页", 1);
					toast.setGravity(Gravity.RIGHT, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.show();

					if (city_id.equals("")&&contorl_id.equals("")) {
						Toast.makeText(context, "请选择地市", Toast.LENGTH_SHORT).show();
					}else{
					new LoadMoreDataTask().execute();	
					}
					
				} else {
					// Reached once every page has been requested; it ends the footer with a
					// summary instead of loading.
					simpleAdapter.notifyDataSetChanged();
					listView_wifi.onLoadMoreCompleteOver("当前"+currentPageIndex+"页;共"+totalPage+"页;总记录"+totalRecord);
				}
			}
		});

		listView_wifi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each row is the HashMap built by a task, and HashMap is Serializable, so it
				// travels whole under the key "info".
				if (arg0.getAdapter().getCount() > 0) {
					Bundle bundle = new Bundle();
					Serializable seri = (Serializable) arg0.getAdapter().getItem(arg2);
					bundle.putSerializable("info", seri);
					Intent intent = new Intent(context, SiteAssiatantActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});
		
		// The hint asks for a fuzzy search by station name or number; the text is read inside each
		// task's doInBackground.
		editText = (EditText) findViewById(R.id.mobileom_searchbar_wifi);
		editText.setHint("输入站名或站号进行模糊查询");
		searchButton = (Button) findViewById(R.id.mobileom_pretreatment_search_wifi);
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getCityContry();
				if (city_id.equals("")&&contorl_id.equals("")) {
					Toast.makeText(context, "请选择地市", Toast.LENGTH_SHORT).show();
				}else{
				new PullToRefreshDataTask().execute();
				}
			}
		});
 
	}

	private class PullToRefreshDataTask extends
			AsyncTask<String, Void, DataResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The list is disabled while the request runs, so taps and scroll-triggered loads on
			// it wait for the result.
			isRequesting = true;
			listView_wifi.setClickable(false);
			listView_wifi.setEnabled(false);
		}

		@Override
		protected DataResponse doInBackground(String... params) {
			// A refresh always starts from the first page, whatever load-more had reached.
			currentPageIndex = 0;
			mhr = MsgHeaderProducer.produce(operateUserId, operateUserName,
					pageSize, currentPageIndex);// 0代表取第一页

			StationListInfoSrvRequest stationListInfoSrvRequest = new StationListInfoSrvRequest();

			stationListInfoSrvRequest.setOperateUserId(operateUserId);

			// City and control ids go in the first two reserved fields and a fixed "1" in the
			// third; net goes in the fourth unless it equals "0".
			stationListInfoSrvRequest.setReserved1(city_id);
			stationListInfoSrvRequest.setReserved2(contorl_id);
			stationListInfoSrvRequest.setReserved3("1");
			if(!"0".equals(net))
			{
				Log.i("", "-----------net----"+net);
				stationListInfoSrvRequest.setReserved4(net);	
			}
			stationListInfoSrvRequest.setStationName(editText.getText().toString());
			DataResponse Response = new DataResponse();

			try {
				ServiceUtils.initClient();
				// The service is called through ServiceUtils after initClient, on the background
				// thread.
				Response = ServiceUtils.getBO(IStationEntrySrv.class)
						.StationListInfoSrv(mhr, stationListInfoSrvRequest);
			} catch (UndeclaredThrowableException ex) {
				String errorMsg=ex.getCause().getMessage();
				Response.setServiceFlag("FALSE");
				if ("连接超时".equals(errorMsg)) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("连接超时");
				}else if ("服务器异常".equals(errorMsg)) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("服务器异常");
				} else {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}

			} catch (Exception e) {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");
			}
			return Response;
		}

		@Override
		protected void onPostExecute(final DataResponse result) {
			super.onPostExecute(result);
			
			// Runs on the UI thread: each known failure code picks a friendlier dialog text, and
			// any other message is shown as received.
			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					}else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",
							new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				
				isRequesting = false;

			} else {
				List outputCollectionList = result.getOutputCollectionList();
				// Only totalPage is updated here; the footer summary uses the response's own
				// values.
				totalPage = result.getTotalPage();
				// The list is replaced, not merged. Rows are added in server order.
				mListItems_wifi.clear();
				for (int i = 0; i < outputCollectionList.size(); i++) {
					StationListInfo stationListInfo = (StationListInfo) outputCollectionList
							.get(i);
					Map<String, String> map = new HashMap<String, String>();
		            // Null fields become empty strings so the row views show blanks, while
		            // vendor_id is stored as received.
		            map.put("intId", stationListInfo.getIntId()==null?"":stationListInfo.getIntId());
		            map.put("userLabel", stationListInfo.getUserLabel()==null?"":stationListInfo.getUserLabel());
		            map.put("objClass", stationListInfo.getObjClass()==null?"":stationListInfo.getObjClass());
		            map.put("vendor", stationListInfo.getReserved3()==null?"":stationListInfo.getReserved3());
		            map.put("vendor_id", stationListInfo.getReserved2());
					// 按服务器顺序添加数据
					mListItems_wifi.add(map);
				}
			}
			simpleAdapter.notifyDataSetChanged();
			// Both the refresh header and the load-more footer are closed with the same page
			// summary.
			listView_wifi.onRefreshComplete("当前"+result.getCurrentPage()+"页;共"+result.getTotalPage()+"页;总记录"+result.getTotalRecord());
			listView_wifi.onLoadMoreCompleteOver("当前"+result.getCurrentPage()+"页;共"+result.getTotalPage()+"页;总记录"+result.getTotalRecord());
			isRequesting = false;
			listView_wifi.setClickable(true);
			listView_wifi.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			// Cancellation only closes the load-more footer, leaving the list as it was.
			listView_wifi.onLoadMoreComplete();
		}
	}

	private class LoadMoreDataTask extends
			AsyncTask<String, Void, DataResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			listView_wifi.setClickable(false);
			listView_wifi.setEnabled(false);	
		}

		@Override
		protected DataResponse doInBackground(String... params) {
			// Uses the index that onLoadMore advanced before starting this task.
			mhr = MsgHeaderProducer.produce(operateUserId, operateUserName,
					pageSize, currentPageIndex);
			StationListInfoSrvRequest stationListInfoSrvRequest = new StationListInfoSrvRequest();

			stationListInfoSrvRequest.setOperateUserId(operateUserId);

			stationListInfoSrvRequest.setReserved1(city_id);
			stationListInfoSrvRequest.setReserved2(contorl_id);
			stationListInfoSrvRequest.setReserved3("1");
			if(!"0".equals(net))
			{
				Log.i("", "-----------net----"+net);
				stationListInfoSrvRequest.setReserved4(net);	
			}
			stationListInfoSrvRequest.setStationName(editText.getText().toString());
			DataResponse Response = new DataResponse();

			try {
				ServiceUtils.initClient();
				Response = ServiceUtils.getBO(IStationEntrySrv.class)
						.StationListInfoSrv(mhr, stationListInfoSrvRequest);
			} catch (UndeclaredThrowableException ex) {
				String errorMsg=ex.getCause().getMessage();
				Response.setServiceFlag("FALSE");
				if ("连接超时".equals(errorMsg)) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("连接超时");
				}else if ("服务器异常".equals(errorMsg)) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("服务器异常");
				} else {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}

			} catch (Exception e) {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");
			}
			return Response;
		
		}
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		protected void onPostExecute(final DataResponse result) {
			super.onPostExecute(result);
			
			// Same mapping of failure codes to dialog texts as the refresh task.
			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					}else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",
							new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				// Rolls back the index so the next load-more asks for the same page again: a
				// failed request for page 1 returns the index to 0, and the next scroll requests 1
				// again.
				currentPageIndex--;
				isRequesting = false;

			} else {
				List outputCollectionList = result.getOutputCollectionList();
				totalPage = result.getTotalPage();
				// Unlike refresh, load-more keeps totalRecord so the "all loaded" footer can show
				// the record count.
				totalRecord = result.getTotalRecord();
				for (int i = 0; i < outputCollectionList.size(); i++) {
					StationListInfo stationListInfo = (StationListInfo) outputCollectionList
							.get(i);
					Map<String, String> map = new HashMap<String, String>();
		            map.put("intId", stationListInfo.getIntId()==null?"":stationListInfo.getIntId());
		            map.put("userLabel", stationListInfo.getUserLabel()==null?"":stationListInfo.getUserLabel());
		            map.put("objClass", stationListInfo.getObjClass()==null?"":stationListInfo.getObjClass());
		            map.put("vendor", stationListInfo.getReserved3()==null?"":stationListInfo.getReserved3());
		            map.put("vendor_id", stationListInfo.getReserved2());
					// Load-more appends in server order, after the first page's rows.
					mListItems_wifi.add(map);
				}
			}
			simpleAdapter.notifyDataSetChanged();
			// Ends the footer with the server's summary, so further scrolling can trigger the next
			// page.
			listView_wifi.onLoadMoreComplete("当前"+result.getCurrentPage()+"页;共"+result.getTotalPage()+"页;总记录"+result.getTotalRecord());
			isRequesting = false;
			listView_wifi.setClickable(true);
			listView_wifi.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			listView_wifi.onLoadMoreComplete();
		}
	}

	/**
	 * Missing preferences give empty ids, which block requests, and a net value of "0", which
	 * leaves net out of the request.
	 */
	private void getCityContry() {
		SharedPreferences sharedata = getSharedPreferences("citycontry", Context.MODE_PRIVATE);
		city_id = sharedata.getString("city_id", "");
		contorl_id = sharedata.getString("contorl_id", "");
		net=sharedata.getString("net", "0");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 keeps a held Back key from acting more than once; only the two ids
		// are removed, so net survives, and commit writes them out before finish.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			SharedPreferences sharedata = getSharedPreferences("citycontry", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedata.edit();
			editor.remove("city_id");
			editor.remove("contorl_id");
			editor.commit();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Cleared so that a task finishing in the background shows no dialog over another screen.
		isShowing = false;
	}
	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}
}
