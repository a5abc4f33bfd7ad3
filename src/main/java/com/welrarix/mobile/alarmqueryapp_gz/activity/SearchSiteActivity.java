/*
 * Lets the user search for sites by name, page through the results, tick several and send them to
 * the server as additions to the user's site list. The city, region and element type come from the
 * launching intent. Each query runs in an AsyncTask that builds a PageInquirySiteSrvRequest and a
 * paging header, calls ILocalGzSrv, and turns each SiteInfo into a map row with an unchecked "cb"
 * flag for SiteAdapter. Typing in the name box is debounced by a Timer whose ticks are posted to a
 * main-thread Handler; once the text stays unchanged for twenty ticks, a fresh first-page query
 * starts. The download field links that timer to queries in flight, so edits made during a refresh
 * lead to one follow-up refresh.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.MsgHeader;
import com.welrarix.bmdp.gz.local.service.po.PageInquirySiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquirySiteSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.SiteInfo;
import com.welrarix.bmdp.gz.local.service.po.UpdateMySiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.UpdateMySiteSrvResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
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
import java.util.Timer;
import java.util.TimerTask;

public class SearchSiteActivity extends BaseAct {
	private PullAndLoadListView listView;
	/**
	 * Message header of the most recent page query; NewSite reuses it for the add request instead
	 * of building its own.
	 */
	private MsgHeader mhr = null;
	private int pageSize = 20;
	/**
	 * Zero-based index of the last page loaded; a successful refresh resets it to 0, onLoadMore
	 * advances it before loading, and a failed load steps it back.
	 */
	private int currentPageIndex = 0;
	/**
	 * Totals as last reported by the server; onLoadMore compares currentPageIndex + 1 with
	 * totalPage to decide whether another page exists.
	 */
	private int totalPage = 1;
	private int totalRecord = 0;
	private Intent intent;
	/**
	 * True only between onResume and onPause; error dialogs are shown only while it holds.
	 */
	private boolean isShowing;
	private boolean isRequesting;
	/**
	 * Row maps shared with SiteAdapter, keyed neId, neName, neType, cityName, Vip and the checkbox
	 * flag cb.
	 */
	private List<Map<String,Object>> mListItems;
	private int type=0;
	/**
	 * Ids of the checked rows, each followed by a comma, for example "a,b,"; rebuilt on every
	 * press of the add action.
	 */
	private String FinalneId="";
	private EditText site_nename;
	private String neId;
	private Timer timer = null;  
    private TimerTask task = null;
    /**
     * Ticks since the timer last started; Resettime sets it back to 0.
     */
    private long Count = 0;
    /**
     * Used as both the delay and the period, in milliseconds, passed to timer.schedule.
     */
    private long TimerNuit = 60;	//定时的时间（毫秒）
	private Handler handler = null;  
	private Message msg = null;  
	/**
	 * Both this and settingTimerNuit are 0, and settingTimerNuit is never changed in this class,
	 * so every comparison between them is true.
	 */
	private int SETTING_100MILLISECOND_ID = 0;
	private int settingTimerNuit = SETTING_100MILLISECOND_ID;
	/**
	 * 0 until the first text change, then 1, so that each later change restarts the timer.
	 */
	private int timelog=0;
	private SiteAdapter adapter;
	private Toast toast;
	/**
	 * 0 when no refresh is running, 1 while a refresh is in flight, 2 when the debounce fired
	 * during a refresh and one more refresh must follow it.
	 */
	private int download=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_searchsite);
		// Runs on the main thread and receives what=1 from the timer task on each tick, so
		// counting and starting tasks happen off the timer thread.
		handler = new Handler() {
	          @Override  
	          public void handleMessage(Message msg) {  
	              switch (msg.what) {  
				            case 1: {  
				            	int totalSec = 0;  
				                int yunshu = 0;  
				                Count++;  
				                if (settingTimerNuit == SETTING_100MILLISECOND_ID){
				                // Ten ticks make one unit of totalSec, so at Count = 20, totalSec
				                // is 2 and yunshu is 0.
				                totalSec = (int) (Count / 10);//秒  
				                yunshu = (int) (Count % 10) ;//秒以下余数  
				                } 
				                
				                int i = totalSec / 60;  //分
				                int sec =totalSec % 60;  //秒
				              
				                try {
				                	if(settingTimerNuit == SETTING_100MILLISECOND_ID){
					                	// Matches at Count == 20, about 1.2 seconds after the
					                	// timer starts with a 60 ms period, provided the text has
					                	// not changed since; later matches such as Count == 620
					                	// come only if the timer keeps running.
					                	if(sec==2 && yunshu == 0){
					                		// A refresh is already in flight: stop the timer and
					                		// set download to 2 so that refresh's onPostExecute
					                		// starts another one with the latest text.
					                		if(download==1){
					                			Resettime();
					                			download=2;
					                		}else{
					                			// When idle, stop the timer and query page one with
					                			// the current text; when a follow-up is already
					                			// queued (2), do nothing and leave the timer
					                			// running.
					                			if(download != 2){
					                				 Resettime();
						                			new PullToRefreshDataTask().execute();
					                			}else{
					                				return;
					                			}
					                		}
					                	}
				                	}
								} catch (Exception e) {
									e.printStackTrace();
								}
				                break;  
				            }  
	              }  
	              super.handleMessage(msg);  
	          }  
        };
		//设置标题
        InitActionBar("站点选择", R.id.seaechsite_actionbar);
		listView = (PullAndLoadListView) findViewById(R.id.searchsite_list);
		site_nename = (EditText) findViewById(R.id.site_nename);
		intent = getIntent();
		// Set before the TextWatcher is attached, so the initial text does not start the debounce
		// timer.
		site_nename.setText(intent.getStringExtra("neName"));
		mListItems = new ArrayList<Map<String,Object>>();
		// The add action counts the checked rows in k, joins their ids and asks for confirmation
		// before calling NewSite.
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick()
			{
				//确定添加
				int k=0;
				FinalneId="";
				neId="";
				for (int i = 0; i < mListItems.size(); i++) {
					// Reads the flag through the adapter's list, which is the same mListItems
					// object once setmListItems has been called; every row is created with cb
					// false.
					if ((Boolean) adapter.getmListItems().get(i).get("cb") == true) {
						k++;
						neId=(String) mListItems.get(i).get("neId");
						FinalneId=FinalneId+neId+",";
					}
				}
				// An empty string means nothing was checked, and then only a toast is shown.
				if (!FinalneId.equals("")) {
					final MyAlertDialog dialog = new MyAlertDialog(SearchSiteActivity.this);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("确定要添加" + k + "条数据？");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							NewSite(FinalneId);
						}
					});
					dialog.setMyNegativeButton("取消",new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				} else {
					Toast.makeText(SearchSiteActivity.this, "请选择添加项目", 3)
							.show();
				}
			}		
			@Override
			public String setText()
			{
				return getString(R.string.sitecustomize_new);
			}
		});
		adapter = new SiteAdapter(this, mListItems,type);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new PullToRefreshDataTask().execute();
			}

		});
		listView.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// With totalPage 3 and index 0, the index becomes 1 and the toast reads page 2 of
				// 3; at index 2 the test fails and the footer reports the end instead.
				if (currentPageIndex + 1 < totalPage){
					currentPageIndex++;
					toast = Toast.makeText(getApplicationContext(), "获取" + (currentPageIndex + 1) + "页/"
							+ "共" + totalPage + "页", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.RIGHT, 0, 0);
					// Keeps the LENGTH_LONG duration given above.
					toast.setDuration(Toast.LENGTH_LONG);
					toast.show();
					new LoadMoreDataTask().execute();
				} else {
					listView.onLoadMoreCompleteOver("当前" + currentPageIndex
							+ "页;共" + totalPage + "页;总记录" + totalRecord);
				}
			}
		});
		// Loads page one on open, filtered by the name passed in, without waiting for the timer.
		new PullToRefreshDataTask().execute();
		site_nename.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {			
				// The first change starts the timer; every later change cancels it and starts a
				// new one, so the query waits until typing pauses.
				if (timelog==0) {
					timelog = 1;
					Startime();
				}else if (timelog == 1) {
					Resettime();
					Startime();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	
			}		
			@Override
			public void afterTextChanged(Editable s) {				
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		isShowing = true;
	}

	@Override
	protected void onPause() {
		isShowing = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so no more ticks reach the handler once the activity is gone.
		Resettime();
		super.onDestroy();
	}

	// 带给服务器，让其添加站点
	private void NewSite(final String FinalneId){
		new AsyncTask<String, Void, UpdateMySiteSrvResponse>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected UpdateMySiteSrvResponse doInBackground(String... params) {
				UpdateMySiteSrvRequest request = new UpdateMySiteSrvRequest();
				// Drops the trailing comma, so "a,b," becomes "a,b"; the add action calls this
				// only with a non-empty string ending in a comma, so lastIndexOf does not return
				// -1 here.
				request.setNeIdList(FinalneId.substring(0,FinalneId.lastIndexOf(",")));	
				SharedPreferences preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
				String userInfo = preferences.getString("userInfo", "");
				
				request.setUserid(userInfo);
				request.setOperateType(1);//标识添加类型
				// Created up front so that a failure still returns an object with flag "FALSE" and
				// a message naming the failure.
				UpdateMySiteSrvResponse Response = new UpdateMySiteSrvResponse();
				try
				{
					ServiceUtils.initClient();
					Response = ServiceUtils.getBO(ILocalGzSrv.class,120*1000).UpdateSiteInfoSrv(mhr, request);
					
				}catch (UndeclaredThrowableException ex) {
					// The service proxy wraps its error, so the cause message is matched against
					// the two known texts, and anything else is reported as a network error.
					String message= ex.getCause().getMessage();
					if(message.equals("连接超时")){
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("连接超时");
					}else if(message.equals("服务器异常")){
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("服务器异常");
					}else{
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
				// A FALSE result shows a dialog that maps the three stored messages to user-facing
				// texts, or shows the server's own message otherwise.
				if (result.getServiceFlag().equals("FALSE")) {
					if (isShowing) {
						// 提示错误
						final MyAlertDialog dialog = new MyAlertDialog(SearchSiteActivity.this);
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
				} else {
					Toast.makeText(SearchSiteActivity.this, "添加成功", 3)
							.show();
					// On success, the static instances of NewSiteActivity and
					// SiteCustomizeActivity are finished and a new SiteCustomizeActivity is
					// started with type "site"; this activity then finishes too.
					NewSiteActivity.instance.finish();
					SiteCustomizeActivity.site.finish();
					Intent intent = new Intent(SearchSiteActivity.this,SiteCustomizeActivity.class);
					intent.putExtra("type", "site");
					startActivity(intent);
					finish();
				}

			}
		}.execute();
	}

	private void Startime() {
		if (timer == null) {    //timer为空时才启动(timer和task应同时为null)  
            if (task == null) {    //初始化TimerTask  
                task = new TimerTask() {    //抽象类TimerTask实现Runnable接口,task多态  
                    @Override  
                    public void run() {    //必须对run（）进行覆盖  
                        //需要定时执行的代码  
                        if (msg == null) {    //new Message并且重新填充内容  
                            msg = new Message();  
                        } else {  
                            msg = Message.obtain();    //从全局池中返回一个新的Message实例，避免多次分配对象  
                        } 
                        msg.what = 1;  
			            handler.sendMessage(msg);  
                    }  
                };    
            }    
            /* 
             * task.run()延迟TimerNuit毫秒开始，之后每隔TimerNuit毫秒定时执行 
             * 调用timer.cancel()或task.cancel()停止task 
             * 但timer.cancel()停止后，无法重启 
             * **/  
            timer = new Timer(true);    
            timer.schedule(task, TimerNuit, TimerNuit);   
        }
	}
	private void Resettime() {
		/* 
         * 如果task不为空则取消，并取消、清除Timer 
         * */  
		try {
            // The timer is touched only when task is set, relying on Startime creating the two
            // together.
            if (task != null) {    
                task.cancel();    
                task = null;  
                timer.cancel();    
                timer.purge();    
                timer = null;  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        } 
        // Count restarts from 0 so the next debounce again waits the full twenty ticks.
        Count = 0;  
        if (settingTimerNuit == SETTING_100MILLISECOND_ID) {
        }
	}

	/**
	 * Reloads page one with the current filter and replaces the list; it also drives the download
	 * handshake with the timer.
	 */
	private class PullToRefreshDataTask extends AsyncTask<String, Void, PageInquirySiteSrvResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			listView.setClickable(false);
			listView.setEnabled(false);
			// Marks a refresh as in flight, so a debounce firing now defers instead of starting a
			// parallel query.
			download=1;
		}

		@Override
		protected PageInquirySiteSrvResponse doInBackground(String... params) {
			PageInquirySiteSrvRequest request = new PageInquirySiteSrvRequest();
			request.setCityId(intent.getStringExtra("cityId"));
			request.setRegionId(intent.getStringExtra("regionId"));
			request.setNeType(intent.getStringExtra("neType"));
			request.setNeName(site_nename.getText().toString().trim());

			SharedPreferences preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
			String userInfo = preferences.getString("userInfo", "");
			// The header is fixed at 20 rows and page 0, in line with pageSize and with the reset
			// of currentPageIndex on success.
			mhr = MsgHeaderProducer.produce(userInfo, "", 20,0);
			PageInquirySiteSrvResponse Response = new PageInquirySiteSrvResponse();
			try
			{
				ServiceUtils.initClient();
				Response = ServiceUtils.getBO(ILocalGzSrv.class,120*1000).PageInquirySiteInfoSrv(mhr, request);
				
			}catch (UndeclaredThrowableException ex) {
			String message= ex.getCause().getMessage();
			if(message.equals("连接超时")){
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("连接超时");
			}else if(message.equals("服务器异常")){
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("服务器异常");
			}else{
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
		protected void onPostExecute(final PageInquirySiteSrvResponse result) {
			super.onPostExecute(result);

			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					// 提示错误
					final MyAlertDialog dialog = new MyAlertDialog(SearchSiteActivity.this);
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
				List<SiteInfo> list = result.getOutputCollectionList();
				totalPage = result.getTotalPage();
				totalRecord = result.getTotalRecord();
				currentPageIndex = 0;
				// On success the list is cleared and rebuilt, so every previous check mark is
				// lost; on failure the old rows stay.
				mListItems.clear();
				for (int i = 0; i < list.size(); i++) {
					SiteInfo mysiteinfo = list.get(i);
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("neId", mysiteinfo.getNeID());
					item.put("neName", mysiteinfo.getNeName());
					item.put("neType", mysiteinfo.getNeType());
					item.put("cityName", mysiteinfo.getCityName());
					item.put("Vip", mysiteinfo.getVipFlag());
					item.put("cb", false);
					mListItems.add(item);
				}
			}
			adapter.setmListItems(mListItems);
			adapter.notifyDataSetChanged();
			// 下拉刷新
			listView.onRefreshComplete("当前" + result.getCurrentPage() + "页;共"
					+ result.getTotalPage() + "页;" + "总记录" + result.getTotalRecord());

			// A refresh updates both the pull header and the load-more footer with the same page
			// summary.
			listView.onLoadMoreCompleteOver("当前" + result.getCurrentPage() + "页;共"
					+ result.getTotalPage() + "页;" + "总记录" + result.getTotalRecord());
			isRequesting = false;
			listView.setClickable(true);
			listView.setEnabled(true);
			
			// A debounce fired during this request, so one more refresh starts (setting download
			// back to 1) to query the latest text; otherwise download returns to idle.
			if (download==2) {
				new PullToRefreshDataTask().execute();
			}else {
				download=0;
			}
		}

		@Override
		protected void onCancelled() {
			listView.onLoadMoreComplete();
		}
	}

	/**
	 * Fetches the page at currentPageIndex, which onLoadMore has already advanced, and appends it
	 * to the list.
	 */
	private class LoadMoreDataTask extends AsyncTask<String, Void, PageInquirySiteSrvResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			listView.setClickable(false);
			listView.setEnabled(false);
		}

		@Override
		protected PageInquirySiteSrvResponse doInBackground(String... params) {
			PageInquirySiteSrvRequest request = new PageInquirySiteSrvRequest();
			request.setCityId(intent.getStringExtra("cityId"));
			request.setRegionId(intent.getStringExtra("regionId"));
			request.setNeType(intent.getStringExtra("neType"));
			// Filters by the text currently in the box, as the refresh does, and requests page
			// currentPageIndex with pageSize rows.
			request.setNeName(site_nename.getText().toString().trim());

			SharedPreferences preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
			String userInfo = preferences.getString("userInfo", "");
			mhr = MsgHeaderProducer.produce(userInfo, "", pageSize,currentPageIndex);
			System.out.println(currentPageIndex + "kraer----------------");
			PageInquirySiteSrvResponse Response = new PageInquirySiteSrvResponse();
			try
			{
				ServiceUtils.initClient();
				Response = ServiceUtils.getBO(ILocalGzSrv.class,120*1000).PageInquirySiteInfoSrv(mhr, request);
				
			}catch (UndeclaredThrowableException ex) {
				String message= ex.getCause().getMessage();
				if(message.equals("连接超时")){
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("连接超时");
				}else if(message.equals("服务器异常")){
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("服务器异常");
				}else{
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
		protected void onPostExecute(final PageInquirySiteSrvResponse result) {
			super.onPostExecute(result);

			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					// 提示错误
					final MyAlertDialog dialog = new MyAlertDialog(SearchSiteActivity.this);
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
					dialog.setPositiveButton("确定",new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				// Rolls back the index that onLoadMore advanced, so the next load-more requests
				// the same page again.
				currentPageIndex--;
				isRequesting = false;
			} else {
				List<SiteInfo> list = result.getOutputCollectionList();
				totalPage = result.getTotalPage();
				totalRecord = result.getTotalRecord();
				// Rows are appended after the existing ones, so check marks made on earlier pages
				// are kept.
				for (int i = 0; i < list.size(); i++) {
					SiteInfo mysiteinfo = list.get(i);
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("neId", mysiteinfo.getNeID());
					item.put("neName", mysiteinfo.getNeName());
					item.put("neType", mysiteinfo.getNeType());
					item.put("cityName", mysiteinfo.getCityName());
					item.put("Vip", mysiteinfo.getVipFlag());
					item.put("cb", false);
					mListItems.add(item);
				}
			}

			adapter.setmListItems(mListItems);
			adapter.notifyDataSetChanged();
			// 加载更多
			listView.onLoadMoreComplete("当前" + result.getCurrentPage() + "页;共"
					+ result.getTotalPage() + "页;" + "总记录" + result.getTotalRecord());
			isRequesting = false;
			listView.setClickable(true);
			listView.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			listView.onLoadMoreComplete();
		}
	}
}
