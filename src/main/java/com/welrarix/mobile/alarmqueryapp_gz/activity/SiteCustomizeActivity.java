/*
 * Shows the user's sites in a paged pull-to-refresh list fetched from ILocalGzSrv by background
 * AsyncTasks, with title-bar actions picked by the "type" extra. In "site" mode checked rows can
 * be deleted or a new site added; in "alarm" mode the checked site ids are passed to an alarm
 * query screen. A refresh reloads page 0 and replaces the rows and page totals, load-more appends
 * the next page, and a delete sends the checked ids and then refreshes. All tasks share
 * mListItems, currentPageIndex and msgHeader. Service failures come back as a response flagged
 * "FALSE" and are shown as a dialog only while the activity is resumed.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.MsgHeader;
import com.welrarix.bmdp.gz.local.service.po.MySiteInfo;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryMySiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryMySiteSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.UpdateMySiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.UpdateMySiteSrvResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullAndLoadListView;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullToRefreshListView;
import com.welrarix.mobile.alarmqueryapp_gz.util.po.MsgHeaderProducer;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteCustomizeActivity extends BaseAct{
	/**
	 * Disabled and unclickable while a refresh or load-more task runs, then re-enabled in its
	 * onPostExecute.
	 */
	private PullAndLoadListView listView;
	private SiteAdapter adapter;
	/**
	 * One map per site with keys neId, neName, neType, cityName, Vip and cb (checkbox state); the
	 * same instance is cleared and refilled, and handed to the adapter after each load.
	 */
	private List<Map<String, Object>> mListItems;
	/**
	 * Zero-based index of the last page requested; refresh sets it to 0, load-more increments it
	 * before the request and decrements it again on failure.
	 */
	private int currentPageIndex = 0;
	/**
	 * Starts at 1 and is overwritten only by a successful refresh, which caps how far load-more
	 * can go.
	 */
	private int totalPage = 1;
	private int totalRecord = 0;
	private boolean isRequesting;// 当前正在请求网络
	/**
	 * Rebuilt by each list task from pageSize and currentPageIndex; DeleteSite sends whichever
	 * header the latest list request built.
	 */
	private MsgHeader msgHeader = null;
	private com.welrarix.bmdp.eoms.entity.base.MsgHeader eomsMsgHeader = null;
	/**
	 * Records per page, passed into the message header of every list request.
	 */
	private int pageSize = 20;
	/**
	 * Read from the "type" extra; onCreate and both list tasks compare it against "site" and
	 * "alarm", and any other value gets neither set of title-bar actions.
	 */
	private String intentType;
	private Intent intent;
	/**
	 * Passed to the adapter constructor and never changed here, so it stays 0.
	 */
	private int type = 0;
	/**
	 * True between onResume and onPause; error dialogs are only built while it is true, so
	 * failures arriving in the background are dropped silently.
	 */
	private boolean isShowing;
	static SiteCustomizeActivity site;// SearchSiteActivity finishes it after an addition; cleared in onDestroy
	/**
	 * Comma-terminated list of checked neIds, e.g. rows A and B checked give "A,B,".
	 */
	private	 String FinalneId = "";
	private String neId;
	private Toast toast;
	/**
	 * Each radio button only shows a toast with its own number; nothing else reads the selection.
	 */
	private RadioGroup RG;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_sitecustomize);
		intent = getIntent();
		intentType = intent.getStringExtra("type");
		site = this;
		InitActionBar("",(R.id.sitecustomize_actionbar));
		listView = (PullAndLoadListView) findViewById(R.id.sitecustomize_list);
		RG = (RadioGroup) this.findViewById(R.id.RG);
		RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (group.getCheckedRadioButtonId() == R.id.rb1) {
					Toast.makeText(SiteCustomizeActivity.this, "1", 3).show();
				} else if (group.getCheckedRadioButtonId() == R.id.rb2) {
					Toast.makeText(SiteCustomizeActivity.this, "2", 3).show();
				} else if (group.getCheckedRadioButtonId() == R.id.rb3) {
					Toast.makeText(SiteCustomizeActivity.this, "3", 3).show();
				} else if (group.getCheckedRadioButtonId() == R.id.rb4) {
					Toast.makeText(SiteCustomizeActivity.this, "4", 3).show();
				}
			}
		});
		ab.addLeftAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				finish();
			}
			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
		});
		// "site" gets delete and add actions, "alarm" a search action; both reuse the same list
		// and loading tasks.
		if(intentType.equals("site")) {
			ab.setTitle("站点定制");
			ab.addRightAction(new MyTitleBar.Action() {
				@Override
				public void onClick() {
					// k counts the checked rows for the confirmation text. The loop is bounded by
					// mListItems but reads cb from adapter.getmListItems() at the same index,
					// relying on the list tasks passing mListItems to the adapter through
					// setmListItems.
					int k=0;
					FinalneId = "";
					neId = "";
					for (int i = 0; i < mListItems.size(); i++) {
						if ((Boolean) ((Map) adapter.getmListItems().get(i)).get("cb")) {
							k++;
							neId = (String) mListItems.get(i).get("neId");
							FinalneId = FinalneId + neId + ",";
						}
					}
					// With rows A and B checked, FinalneId is "A,B," and the dialog asks to delete
					// 2 items; with none checked it stays empty and only the prompt toast appears.
					if(!FinalneId.equals("")) {
						final MyAlertDialog dialog = new MyAlertDialog(SiteCustomizeActivity.this);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("确定要删除" + k + "条数据？");
						dialog.setPositiveButton("确定", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// Reads the field when OK is pressed, i.e. the ids collected by
								// the most recent click on the delete action.
								DeleteSite(FinalneId);
							}
						});
						dialog.setMyNegativeButton("取消", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}else {
						Toast.makeText(SiteCustomizeActivity.this,"请选择删除项目",3).show();
					}
				}
				@Override
				public String setText() {
					return "删除";
				}
			});
			ab.addRightAction(new MyTitleBar.Action() {
				@Override
				public void onClick() {
					Intent intent = new Intent(SiteCustomizeActivity.this,NewSiteActivity.class);
					startActivity(intent);
				}
				@Override
				public String setText() {
					return "增加";
				}
			});
		}else  if(intentType.equals("alarm")) {
			ab.setTitle("我的告警");
			ab.addRightAction(new MyTitleBar.Action() {
				@Override
				public void onClick() {
					alarmquire();
				}

				@Override
				public int setDrawable() {
					return R.drawable.ws_search_white_icon;
				}
			});
		}
		// Created after the action handlers are registered, which is fine because the handlers
		// only read mListItems and adapter when clicked.
		mListItems = new ArrayList<Map<String, Object>>();
		adapter = new SiteAdapter(this, mListItems,type);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			// 注意，此方法是在主线程中调用的，无法在此直接进行网络请求等操作
			@Override
			public void onRefresh() {
				new PullToRefreshDataTask().execute();
			}
		});
		listView.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// totalPage is only updated by a successful refresh; before that it stays 1, so
				// no further page can be requested.
				if (currentPageIndex + 1 < totalPage) {
					// Advanced before the task starts because LoadMoreDataTask reads this index in
					// the background. The toast is one-based: moving from index 0 to 1 with 3
					// pages shows page 2 of 3.
					currentPageIndex++;
					toast = Toast
							.makeText(
									getApplicationContext(),
									"获取" + (currentPageIndex + 1) + "页/"
											+ "共" + totalPage + "页",
									Toast.LENGTH_LONG);
					toast.setGravity(Gravity.RIGHT, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.show();
					new LoadMoreDataTask().execute();
				} else {
					// Already on the last page (or totals not loaded yet), so only the footer
					// summary is updated and no request is sent.
					listView.onLoadMoreCompleteOver("当前" + currentPageIndex
							+ "页;共" + totalPage + "页;总记录" + totalRecord);
				}
			}
		});
		// Initial load; the same task is used by pull-to-refresh and after a delete.
		new PullToRefreshDataTask().execute();//更新
	}
	private void DeleteSite(final String FinalneId){
		// Runs the delete off the main thread with a non-cancellable progress dialog, then
		// refreshes the list whatever the outcome.
		new AsyncTask<String, Void, UpdateMySiteSrvResponse>() {
			@Override
			protected void onPreExecute() {
				DialogUtil.getInstance().showProgressAlert(getContext(),
						"加载数据中...", false);
				super.onPreExecute();
			}

			@Override
			protected UpdateMySiteSrvResponse doInBackground(String... params) {
				UpdateMySiteSrvRequest request = new UpdateMySiteSrvRequest();
				// Drops the trailing comma, so "A,B," is sent as "A,B"; the caller only gets here
				// with a non-empty FinalneId, so lastIndexOf finds a comma.
				request.setNeIdList(FinalneId.substring(0, FinalneId.lastIndexOf(",")));
				// The user id is whatever is stored under "userInfo" in the private "userinfo"
				// preferences, or an empty string if nothing is stored.
				SharedPreferences sharedPreferences = getSharedPreferences("userinfo", SiteCustomizeActivity.this.MODE_PRIVATE);
				String userInfo = sharedPreferences.getString("userInfo", "");
				request.setUserid(userInfo);
				request.setOperateType(2);   //2:删除
				UpdateMySiteSrvResponse Response = new UpdateMySiteSrvResponse();
				try {
					ServiceUtils.initClient();
					// Uses the msgHeader built by the last list request, so its page fields are
					// those of the page loaded most recently.
					Response = ServiceUtils.getBO(ILocalGzSrv.class).UpdateSiteInfoSrv(msgHeader, request);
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
				} catch (Exception e) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}
				return Response;
			}

			@Override
			protected void onPostExecute(UpdateMySiteSrvResponse result) {
				super.onPostExecute(result);
				DialogUtil.getInstance().dismissProgressAlert();
				// A "FALSE" flag covers both local exceptions and a failure reported by the
				// server; server text is shown as-is when it matches none of the three codes.
				if (result.getServiceFlag().equals("FALSE")) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(SiteCustomizeActivity.this);
						dialog.setCancelable(true);
						dialog.setTitle("错误");
						if (result.getServiceMessage().equals("连接超时")) {
							dialog.setMessage("获取数据超时，请稍后重试！");
						} else if (result.getServiceMessage().equals("服务器异常")) {
							dialog.setMessage("服务器连接失败，请稍后重试");
						} else if (result.getServiceMessage().equals("网络异常")) {
							dialog.setMessage("获取数据过程中发生错误，请稍后重试");
						}else{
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
				} else {
					Toast.makeText(SiteCustomizeActivity.this, "删除成功", 3).show();
				}
				// Rows are cleared at once and reloaded from page 0, so the list reflects the
				// server state after the delete even if it failed.
				mListItems.clear();
				adapter.notifyDataSetChanged();
				new PullToRefreshDataTask().execute();//更新
			}
		}.execute();
	}

	/**
	 * Collects checked neIds the same way as the delete action and passes them, trailing comma
	 * included, as the "neId" extra; in alarm mode the initial checks come from the server's
	 * Reserved1 field.
	 */
	private void alarmquire(){
		FinalneId = "";
		neId = "";
		for (int i = 0; i < mListItems.size(); i++) {
			if ((Boolean) ((Map) adapter.getmListItems().get(i)).get("cb")) {
				neId = (String) mListItems.get(i).get("neId");
				FinalneId = FinalneId + neId + ",";
			}
		}
		if(!FinalneId.equals("")) {
			Intent intent = new Intent(SiteCustomizeActivity.this,MyAlarmQuetyActivity.class);
			intent.putExtra("neId",FinalneId);
			startActivity(intent);
		}else {
			Toast.makeText(SiteCustomizeActivity.this,"请选择要查询的基站",3).show();
		}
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

	/**
	 * Clears the static only if it still points to this instance, so destroying an older instance
	 * does not clear a newer one's reference.
	 */
	@Override
	protected void onDestroy() {
		if (site == this) {
			site = null;
		}
		super.onDestroy();
	}

	/**
	 * Fetches page currentPageIndex and appends its rows to mListItems; on failure it rolls the
	 * index back so the same page is requested next time.
	 */
	private class LoadMoreDataTask extends
			AsyncTask<String, Void, PageInquiryMySiteSrvResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			DialogUtil.getInstance().showProgressAlert(getContext(),
					"加载数据中...", false);
			listView.setClickable(false);
			listView.setEnabled(false);
		}

		@Override
		protected PageInquiryMySiteSrvResponse doInBackground(String... params) {
			PageInquiryMySiteSrvRequest request = new PageInquiryMySiteSrvRequest();
			SharedPreferences sharedPreferences = getSharedPreferences("userinfo", SiteCustomizeActivity.this.MODE_PRIVATE);
			String userInfo = sharedPreferences.getString("userInfo", "");
			request.setNeName("");
			request.setUserId(userInfo);
			// Built on the background thread from the index already advanced by onLoadMore, and
			// stored in the shared field that DeleteSite later reuses.
			msgHeader = MsgHeaderProducer.produce("", "", pageSize,
					currentPageIndex);
			PageInquiryMySiteSrvResponse Response = new PageInquiryMySiteSrvResponse();
			try {
				ServiceUtils.initClient();
				Response = ServiceUtils.getBO(ILocalGzSrv.class,120000).PageInquiryMySiteInfoSrv(msgHeader, request);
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
			} catch (Exception e) {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");
			}
			return Response;
		}

		@Override
		protected void onPostExecute(PageInquiryMySiteSrvResponse result) {
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();
			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(
							SiteCustomizeActivity.this);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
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
				// Undoes the increment made in onLoadMore, so index 1 goes back to 0 and the next
				// load-more asks for page 1 again.
				currentPageIndex--;
				isRequesting = false;
			} else {
				List<MySiteInfo> list = result.getOutputCollectionList();
				for (int i = 0; i < list.size(); i++) {
					MySiteInfo mysiteinfo = list.get(i);
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("neId",mysiteinfo.getNeID());
					item.put("neName",mysiteinfo.getNeName());
					item.put("neType",mysiteinfo.getNeType());
					item.put("cityName",mysiteinfo.getCityName());
					item.put("Vip",mysiteinfo.getVipFlag());
					// In alarm mode Reserved1 "1" pre-checks the row and "0" leaves it unchecked;
					// in site mode every row starts unchecked.
					if(intentType.equals("alarm")) {
						if(mysiteinfo.getReserved1().equals("0")) {
							item.put("cb",false);
						}else if(mysiteinfo.getReserved1().equals("1")){
							item.put("cb",true);
						}
					}else {
						item.put("cb",false);
					}
					mListItems.add(item);
				}
			}
			// Runs on success and failure alike, so the list view and its footer are always
			// released from the loading state.
			adapter.setmListItems(mListItems);
			adapter.notifyDataSetChanged();
			// Footer text comes from the response itself, not from currentPageIndex or totalPage.
			listView.onLoadMoreComplete("当前" + result.getCurrentPage()
					+ "页;共" + result.getTotalPage() + "页;总记录"
					+ result.getTotalRecord());
			isRequesting = false;
			listView.setClickable(true);
			listView.setEnabled(true);
		}
	}

	/**
	 * Reloads page 0 and, on success, replaces all rows and the page totals that drive load-more.
	 */
	private class PullToRefreshDataTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			DialogUtil.getInstance().showProgressAlert(getContext(),
					"加载数据中...", false);
			listView.setClickable(false);
			listView.setEnabled(false);
		}

		@Override
		protected Object doInBackground(Void... params) {
			PageInquiryMySiteSrvRequest request = new PageInquiryMySiteSrvRequest();
			request.setNeName("");
			SharedPreferences sharedPreferences = getSharedPreferences("userinfo", SiteCustomizeActivity.this.MODE_PRIVATE);
			String userInfo = sharedPreferences.getString("userInfo", "");
			request.setUserId(userInfo);
			// Reset on the background thread before building the header, so a pull-to-refresh
			// always starts over from the first page.
			currentPageIndex = 0;
			msgHeader = MsgHeaderProducer.produce("", "", pageSize,
					currentPageIndex);
			PageInquiryMySiteSrvResponse Response = new PageInquiryMySiteSrvResponse();
			try {
				ServiceUtils.initClient();
				Response = ServiceUtils.getBO(ILocalGzSrv.class,120000).PageInquiryMySiteInfoSrv(msgHeader, request);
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
			} catch (Exception e) {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");
			}
			return Response;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// doInBackground only ever returns a PageInquiryMySiteSrvResponse, so this cast holds.
			PageInquiryMySiteSrvResponse pageresponse = (PageInquiryMySiteSrvResponse) result;
			DialogUtil.getInstance().dismissProgressAlert();
			if (pageresponse.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(
							SiteCustomizeActivity.this);
					dialog.setCancelable(true);
					dialog.setTitle("错误");

					if (pageresponse.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (pageresponse.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (pageresponse.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
						dialog.setMessage(pageresponse.getServiceMessage());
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
				List<MySiteInfo> list = pageresponse.getOutputCollectionList();
				// Totals change only on success; after a failed refresh load-more keeps using the
				// previous values.
				totalPage = pageresponse.getTotalPage();
				totalRecord = pageresponse.getTotalRecord();
				// Cleared only inside the success branch, so a failed refresh leaves the previous
				// rows on screen (except after a delete, which clears them itself).
				mListItems.clear();
				for (int i = 0; i < list.size(); i++) {
					MySiteInfo mysiteinfo = list.get(i);
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("neId", mysiteinfo.getNeID());
					item.put("neName", mysiteinfo.getNeName());
					item.put("neType", mysiteinfo.getNeType());
					item.put("cityName", mysiteinfo.getCityName());
					item.put("Vip",mysiteinfo.getVipFlag());
					if(intentType.equals("alarm")) {
						if(mysiteinfo.getReserved1().equals("0")) {
							item.put("cb",false);
						}else if(mysiteinfo.getReserved1().equals("1")){
							item.put("cb",true);
						}
					}else {
						item.put("cb",false);
					}
					mListItems.add(item);
				}
			}
			adapter.setmListItems(mListItems);
			adapter.notifyDataSetChanged();
			// Both the refresh header and the load-more footer are reset with the same summary
			// from this response.
			listView.onRefreshComplete("当前" + pageresponse.getCurrentPage()
					+ "页;共" + pageresponse.getTotalPage() + "页;总记录"
					+ pageresponse.getTotalRecord());
			listView.onLoadMoreCompleteOver("当前"
					+ pageresponse.getCurrentPage() + "页;共"
					+ pageresponse.getTotalPage() + "页;总记录"
					+ pageresponse.getTotalRecord());

			isRequesting = false;
			listView.setClickable(true);
			listView.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			// 取消加载后将动作重新复位
			listView.onLoadMoreComplete();
		}

	}
}
