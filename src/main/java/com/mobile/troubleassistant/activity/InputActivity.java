/*
 * Shows a paged list of network elements, filtered by the city and county ids saved in the
 * "citycontry" preferences and by a name typed in the search bar. The search button reloads those
 * ids and starts PullToRefreshDataTask, which fetches page 0 and replaces the list. Pull-down does
 * the same but does not reload the ids. Scrolling to the end runs LoadMoreDataTask, which fetches
 * the next page and appends it. Both tasks share currentPageIndex, totalPage and the adapter's
 * backing list, and show error dialogs only while isShowing is set. Tapping a row opens
 * SiteAssiatantActivity with that row's map.
 */
package com.mobile.troubleassistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class InputActivity extends BaseAct {

	private Activity context = this;

	/**
	 * Backing list of the adapter, where each row is a map with keys intId, userLabel, objClass,
	 * vendor and vendor_id; the tasks change it in place and then call notifyDataSetChanged.
	 */
	private LinkedList<Map<String, String>> mListItems_input;
	private PullAndLoadListView listView_input;
	private SimpleAdapter simpleAdapter;

	/**
	 * Request header that each task rebuilds before every call from the user id, the page size and
	 * the current page index.
	 */
	private MsgHeader mhr = null;
	private String operateUserId;
	private String operateUserName;
	/**
	 * True between onResume and onPause; error dialogs are skipped while it is false, so none is
	 * shown on a paused activity.
	 */
	private boolean isShowing;
	private boolean isRequesting;
	private Toast toast;

	/**
	 * Both ids default to empty, and a search is refused while both are empty; getCityContry fills
	 * them from preferences.
	 */
	private String city_id = "";
	private String contorl_id = "";

	private EditText editText;
	private Button searchButton;

	// 下拉刷新向下加载相关，数据每页20条
	private int pageSize = 20;
	private int currentPageIndex = 0;
	/**
	 * Starts at 1, so before the first successful response a load-more sees 0 + 1 < 1 as false and
	 * only shows the summary.
	 */
	private int totalPage = 1;
	/**
	 * Set only by LoadMoreDataTask, so the end-of-list summary shows 0 until a load-more succeeds.
	 */
	private int totalRecord = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_input);

		isShowing = true;

		// Read once here; a missing value stays null and is still sent as the operator id in every
		// request.
		operateUserId = getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getString("userId", null);
		listView_input = (PullAndLoadListView) this
				.findViewById(R.id.mobileom_pretratment_list);
		mListItems_input = new LinkedList<Map<String, String>>();

		// 添加并且显示
		simpleAdapter = new SimpleAdapter(context, mListItems_input,
				R.layout.worksheet_mobileom_preprocessing_search_list_item,
				new String[] { "userLabel", "vendor" }, new int[] {
						R.id.mobileom_ws_list_item_title,
						R.id.mobileom_ws_list_item_no });

		// Only userLabel and vendor are drawn, into the title and number views; the other keys are
		// carried along to the detail screen.
		listView_input.setAdapter(simpleAdapter);
		listView_input
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pull-down reuses the ids loaded by the last search, because it does not
						// call getCityContry.
						if (city_id.equals("") && contorl_id.equals("")) {
							Toast.makeText(context, "请选择地市", Toast.LENGTH_SHORT)
									.show();
						} else {
							new PullToRefreshDataTask().execute();
						}
					}
				});

		listView_input
				.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						// The index is incremented before the task starts, and LoadMoreDataTask
						// reads it when it builds the request. With currentPageIndex 0 and
						// totalPage 3, two load-mores request pages 1 and 2. The third takes
						// the else branch and shows the final summary.
						if (currentPageIndex + 1 < totalPage) {
							currentPageIndex++;
							toast = Toast.makeText(getApplicationContext(),
									"获取" + currentPageIndex + "页/共" + totalPage
											+ "页", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.RIGHT, 0, 0);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.show();

							if (city_id.equals("") && contorl_id.equals("")) {
								Toast.makeText(context, "请选择地市",
										Toast.LENGTH_SHORT).show();
							} else {
								new LoadMoreDataTask().execute();
							}
						} else {
							// No more pages: the list is refreshed and the footer is marked
							// finished with the current summary.
							simpleAdapter.notifyDataSetChanged();
							listView_input.onLoadMoreCompleteOver("当前"
									+ currentPageIndex + "页;共" + totalPage
									+ "页;总记录" + totalRecord);
						}
					}
				});

		listView_input.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// SimpleAdapter returns the row's HashMap, which is Serializable, so the whole row
				// is passed to SiteAssiatantActivity under the key info.
				if (arg0.getAdapter().getCount() > 0) {
					Bundle bundle = new Bundle();
					Serializable info = (Serializable) arg0.getAdapter()
							.getItem(arg2);
					bundle.putSerializable("info", info);
					Intent intent = new Intent(context,
							SiteAssiatantActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});

		editText = (EditText) findViewById(R.id.mobileom_searchbar);
		editText.setHint("输入网元名称进行模糊查询");
		searchButton = (Button) findViewById(R.id.mobileom_pretreatment_search);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ids are reloaded on each search, so a city chosen elsewhere since the last
				// search is used.
				getCityContry();
				if (city_id.equals("") && contorl_id.equals("")) {
					Toast.makeText(context, "请选择地市", Toast.LENGTH_SHORT).show();
				} else {
					new PullToRefreshDataTask().execute();
				}
			}
		});
	}

	/**
	 * Reads city_id and contorl_id from the citycontry preferences and defaults each to an empty
	 * string; the exit prompt here and NeSearchActivity's back action remove these keys.
	 */
	private void getCityContry() {
		SharedPreferences sharedata = getSharedPreferences("citycontry",
				Context.MODE_PRIVATE);
		city_id = sharedata.getString("city_id", "");
		contorl_id = sharedata.getString("contorl_id", "");
	}

	/**
	 * Fetches page 0 for the current filters and replaces the list; both the search button and
	 * pull-down use it.
	 */
	private class PullToRefreshDataTask extends
			AsyncTask<String, Void, DataResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			// The list is disabled while the request runs, so rows cannot be tapped while the list
			// is being updated.
			listView_input.setClickable(false);
			listView_input.setEnabled(false);
		}

		@Override
		protected DataResponse doInBackground(String... params) {
			// 网络提取数据时还是得从第 0 页开始
			currentPageIndex = 0;
			// Because the index is reset here, a later load-more asks for page 1.
			mhr = MsgHeaderProducer.produce(operateUserId, operateUserName,
					pageSize, currentPageIndex);
			StationListInfoSrvRequest request = new StationListInfoSrvRequest();
			request.setOperateUserId(operateUserId);
			request.setReserved1(city_id);
			request.setReserved2(contorl_id);
			request.setReserved3("3");// 传入网元类型码
			request.setStationName(editText.getText().toString());
			// Starts as an empty response, so every failure path returns a flagged object rather
			// than null.
			DataResponse Response = new DataResponse();
			try {
				ServiceUtils.initClient();
				Response = ServiceUtils
						.getBO(IStationEntrySrv.class).StationListInfoSrv(
								mhr, request);
			} catch (UndeclaredThrowableException e) {
				// The remote call goes through a proxy that wraps checked failures; the cause's
				// message selects one of three codes, and any other message becomes the network
				// error code.
				String message = e.getCause().getMessage();
				Response.setServiceFlag("FALSE");
				if ("连接超时".equals(message)) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("连接超时");
				} else if ("服务器异常".equals(message)) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("服务器异常");
				} else {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}
			} catch (Exception ex) {
				// Any other exception is reported as a network error.
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");
			}
			return Response;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(DataResponse result) {
			super.onPostExecute(result);

			// FALSE marks a failure; the code set in doInBackground chooses the dialog text, and
			// any other message from the server is shown unchanged.
			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}

					dialog.setPositiveButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				isRequesting = false;
			} else {
				List<StationListInfo> outList = result
						.getOutputCollectionList();
				// totalPage is taken from this response, so onLoadMore knows how many pages exist.
				totalPage = result.getTotalPage();
				mListItems_input.clear();
				for (int i = 0; i < outList.size(); i++) {
					StationListInfo info = outList.get(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("intId",
							info.getIntId() == null ? "" : info.getIntId());
					map.put("userLabel", info.getUserLabel() == null ? "" : info
							.getUserLabel());
					map.put("objClass",
							info.getObjClass() == null ? "" : info
									.getObjClass());
					map.put("vendor",
							info.getReserved3() == null ? "" : info
									.getReserved3());
					// vendor_id is stored even when it is null, unlike the other keys, which fall
					// back to empty strings.
					map.put("vendor_id", info.getReserved2());
					// Each row is appended after the clear above, so a refresh shows the
					// response in order and replaces all previous rows.
					mListItems_input.add(map);
				}
			}
			simpleAdapter.notifyDataSetChanged();
			// Both calls run on success and on failure: the refresh header closes, and the
			// load-more footer gets the summary from this response.
			listView_input.onRefreshComplete("当前" + result.getCurrentPage()
					+ "页;共" + result.getTotalPage() + "页;总记录"
					+ result.getTotalRecord());
			listView_input.onLoadMoreCompleteOver("当前" + result.getCurrentPage()
					+ "页;共" + result.getTotalPage() + "页;总记录"
					+ result.getTotalRecord());
			isRequesting = false;
			listView_input.setClickable(true);
			listView_input.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			// Cancellation skips onPostExecute, so only the footer is reset here.
			listView_input.onLoadMoreComplete();
		}
	}

	/**
	 * Fetches the page at currentPageIndex, which onLoadMore has already advanced, and appends its
	 * rows to the list.
	 */
	private class LoadMoreDataTask extends
			AsyncTask<String, Void, DataResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			listView_input.setClickable(false);
			listView_input.setEnabled(false);
		}

		@Override
		protected DataResponse doInBackground(String... params) {
			// Unlike the refresh task, this task does not reset the index, so the header asks for
			// the page that onLoadMore chose.
			mhr = MsgHeaderProducer.produce(operateUserId, operateUserName,
					pageSize, currentPageIndex);
			StationListInfoSrvRequest request = new StationListInfoSrvRequest();
			request.setOperateUserId(operateUserId);
			request.setStationName(editText.getText().toString());
			request.setReserved1(city_id);
			request.setReserved2(contorl_id);
			request.setReserved3("3");// 传入网元类型码
			DataResponse Response = new DataResponse();
			try {
				ServiceUtils.initClient();
				Response = ServiceUtils
						.getBO(IStationEntrySrv.class).StationListInfoSrv(
								mhr, request);
			} catch (UndeclaredThrowableException e) {
				String message = e.getCause().getMessage();
				Response.setServiceFlag("FALSE");
				if ("连接超时".equals(message)) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("连接超时");
				} else if ("服务器异常".equals(message)) {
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

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(DataResponse result) {
			super.onPostExecute(result);

			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}

					dialog.setPositiveButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				// Rolls back the index so the next load-more retries the same page; for example, a
				// failed request for page 2 leaves the index at 1, and the next attempt asks for
				// page 2 again.
				currentPageIndex--;
				isRequesting = false;
			} else {
				List<StationListInfo> outList = result
						.getOutputCollectionList();
				totalPage = result.getTotalPage();
				totalRecord = result.getTotalRecord();
				// Rows are appended without clearing, after the rows of earlier pages.
				for (int i = 0; i < outList.size(); i++) {
					StationListInfo info = outList.get(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("intId",
							info.getIntId() == null ? "" : info.getIntId());
					map.put("userLabel", info.getUserLabel() == null ? "" : info
							.getUserLabel());
					map.put("objClass",
							info.getObjClass() == null ? "" : info
									.getObjClass());
					map.put("vendor",
							info.getReserved3() == null ? "" : info
									.getReserved3());
					map.put("vendor_id", info.getReserved2());
					mListItems_input.add(map);
				}
			}
			simpleAdapter.notifyDataSetChanged();
			// Ends the footer's loading state with the summary from this response.
			listView_input.onLoadMoreComplete("当前" + result.getCurrentPage()
					+ "页;共" + result.getTotalPage() + "页;总记录"
					+ result.getTotalRecord());
			isRequesting = false;
			listView_input.setClickable(true);
			listView_input.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			listView_input.onLoadMoreComplete();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back while the activity is shown opens the exit prompt; repeated
		// presses and other keys fall through.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& isShowing) {
			final MyAlertDialog dialog = new MyAlertDialog(context);
			dialog.setCancelable(true);
			dialog.setTitle("提示");
			dialog.setMessage("确定要退出？");
			dialog.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clears the chosen city and county before leaving, so the next visit starts
					// with no selection.
					SharedPreferences sharedata = getSharedPreferences(
							"citycontry", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedata.edit();
					editor.remove("city_id");
					editor.remove("contorl_id");
					editor.commit();
					dialog.dismiss();
					finish();
				}
			});

			dialog.setMyNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			// Returning true consumes the key, so the activity is not closed before the user
			// confirms.
			return true;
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
}
