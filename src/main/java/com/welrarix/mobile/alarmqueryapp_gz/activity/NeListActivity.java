/*
 * Shows a paged list of network elements fetched from the local service for the query condition
 * passed in as JSON under "conditionBean", and sends the chosen element back to the caller in the
 * same form. Two AsyncTasks share the list state: the refresh task reloads page 0 and replaces the
 * rows, and the load-more task fetches the next page and appends to them. Typing in the name field
 * restarts a Timer whose ticks reach a Handler on the UI thread, so a refresh starts only after
 * typing pauses. The download field links that timer to the refresh task, so text typed while a
 * refresh runs leads to one more refresh when it ends.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.local.service.ILocalServer;
import com.welrarix.bmdp.local.service.po.AlarmQueryRequest;
import com.welrarix.bmdp.local.service.po.DataResponse;
import com.welrarix.bmdp.local.service.po.NeInfo;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullAndLoadListView;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullToRefreshListView;
import com.welrarix.mobile.alarmqueryapp_gz.util.MsgHeaderProducer1;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NeListActivity extends BaseAct {

    private Context context = this;
	/**
	 * Condition sent to the server on every request; its ne_name is overwritten by the search
	 * button and by the text watcher.
	 */
	private AlarmQueryRequest request;
	private EditText ne_name,alarmquery_search_name_text;
    private Button add_search_netname;

	private Toast toast;
	/**
	 * Separate object parsed from the same JSON as request; it is filled only on item click and
	 * returned, so only the fields copied there carry over from request.
	 */
	private AlarmQueryRequest requestNew;
	private MsgHeader mhr = null;
	private PullAndLoadListView listView;
	private SimpleAdapter simpleAdapter;
	/**
	 * Backing list of simpleAdapter; each map holds neId, neName, neType and lac_ci. It is changed
	 * in place (clear/add) because the adapter keeps this same list.
	 */
	private List<Map<String, Object>> mListItems;
	private int pageSize = 20;
	/**
	 * Zero-based page index sent in the message header; the refresh task resets it to 0.
	 */
	private int currentPageIndex = 0;
	private int totalPage = 1;
	private int totalRecord = 0;

	private Timer timer = null;
	private TimerTask task = null;
	/**
	 * Timer ticks since the last Resettime; the handler turns it into a delay.
	 */
	private long Count = 0;
	/**
	 * Used by Startime as both the initial delay and the period, in milliseconds as
	 * java.util.Timer takes them.
	 */
	private long TimerNuit = 60L;
	private Handler handler = null; 
	private Message msg = null; 
	private int SETTING_100MILLISECOND_ID = 0;
	/**
	 * Both ints start at 0 and are never reassigned here, so the handler's 100-millisecond
	 * branches are always taken.
	 */
	private int settingTimerNuit = SETTING_100MILLISECOND_ID;
	/**
	 * 0 until the first text change, then 1; it decides whether Startime needs a Resettime first.
	 */
	private int timelog = 0;
	/**
	 * Error dialogs are shown only while this is true, i.e. between onResume and onPause.
	 */
	private boolean isShowing;
	private boolean isRequesting;
	private LinearLayout et_ne;
	/**
	 * 0 means idle, 1 means a refresh is in flight, 2 means a refresh is in flight and one more
	 * was requested by the timer.
	 */
	private int download = 0;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.worksheet_activity_alarmquery_list);

        // 对加载出来的上层布局增加点击事件
        alarmquery_search_name_text = (EditText) findViewById(R.id.alarmquery_search_name_text);
        add_search_netname = (Button) findViewById(R.id.add_search_netname);
        // Reads the separate search field, trimmed, rather than ne_name, and refreshes right away
        // without the timer.
        add_search_netname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取输入的网元名称
                String name = alarmquery_search_name_text.getText().toString().trim();
                request.setNe_name(name);
                new PullToRefreshDataTask().execute();
            }
        });

        // The button's parent row is made visible so the search field and button show.
        View mview = (View) add_search_netname.getParent();
        mview.setVisibility(View.VISIBLE);


		// Created on the UI thread in onCreate, so it handles the timer's messages there and may
		// touch views and start AsyncTasks.
		this.handler = new Handler()
	    {
	        @Override
	        public void handleMessage(Message msg)
	        {
	          switch (msg.what)
	          {
	          // The trigger first holds at Count 20: totalSec = 20 / 10 = 2, yunshu = 20 % 10 = 0,
	          // sec = 2 % 60 = 2. With the 60 ms period that is about 1.2 s after the last
	          // restart; Count 21 gives yunshu 1 and does not match.
	          case 1:
	        	  NeListActivity.this.Count += 1L;
	        	  int totalSec = 0;
	        	  int sec = 0;
	        	  int yunshu = 0;
	        	  if (NeListActivity.this.settingTimerNuit == NeListActivity.this.SETTING_100MILLISECOND_ID)
	        	  {
	        	   totalSec = (int) (NeListActivity.this.Count / 10L);
	        	   yunshu = (int) (NeListActivity.this.Count % 10L);
	        	  }
	        	 int minute = totalSec / 60;
	        	  sec = totalSec % 60;
	        	  try
	        	  {
	        	  if ((NeListActivity.this.settingTimerNuit == NeListActivity.this.SETTING_100MILLISECOND_ID) && 
	    	        	  (sec == 2) && (yunshu == 0))
	        	   {
	        	     // A refresh is running, so the timer stops and download becomes 2; the
	        	     // running task's onPostExecute then starts the extra refresh.
	        	     if (download ==1) {
	        	          NeListActivity.this.Resettime();
	        	    	  download=2;
	        	      }else if (download ==2) {
						  // A follow-up refresh is already queued, so nothing more is started;
						  // this also skips super.handleMessage.
						  return;
					  }else{
					      // Idle: stop the timer so it fires once per pause, then refresh with the
					      // current request.
					      NeListActivity.this.Resettime();
	                      new PullToRefreshDataTask().execute();
					  }
	        	   }
	        	  }catch(Exception e)
	        	  {
	        		  e.printStackTrace();;
	        	  }
	          	}
	        	super.handleMessage(msg);
	          }
	      };  
	      
		isShowing = true;
		
		
		// 根据上一个页面传递过来的参数初始化查询条件
		Bundle bundle = getIntent().getExtras();
		// Both are parsed from the same string, giving two independent objects.
		request = JSON.parseObject(bundle.getString("conditionBean"),
				AlarmQueryRequest.class);
		 requestNew = JSON.parseObject(bundle.getString("conditionBean"),
				AlarmQueryRequest.class);
		 
		ne_name = (EditText) findViewById(R.id.ne_name);
		// Pre-filled before the watcher is added below, so this setText does not start the timer.
		ne_name.setText(request.getNe_name());

		InitActionBar(R.id.alarmquery_actionbar);
		ab.setTitle(getString(R.string.ne_list));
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


		listView = (PullAndLoadListView) findViewById(R.id.alarmquery_list);
		mListItems = new ArrayList<Map<String, Object>>();

		// Only neName, neType and lac_ci are shown; neId stays in the map for the click handler.
		simpleAdapter = new SimpleAdapter(context, mListItems,
				R.layout.worksheet_activity_nequery_list_item, new String[] {
						"neName", "neType", "lac_ci" }, new int[] {
						R.id.alarmquery_list_item_title,
						R.id.alarmquery_list_item_no,
						R.id.alarmquery_list_item_time });

		listView.setAdapter(simpleAdapter);
		ne_name.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Copies the full, untrimmed text on every change, so request always holds what
				// the next refresh will send.
				NeListActivity.this.request.setNe_name(NeListActivity.this.ne_name
						.getText().toString());

				if (NeListActivity.this.timelog ==0) {
					NeListActivity.this.timelog = 1;
					// The first change starts the timer; later changes reset Count and the timer
					// before starting again, so only a 20-tick pause triggers a refresh.
					NeListActivity.this.Startime();
				} else if (NeListActivity.this.timelog ==1) {
					NeListActivity.this.Resettime();
					NeListActivity.this.Startime();
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {

				new PullToRefreshDataTask().execute();
			}
		});

		listView.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// After a refresh the index is 0, so the first load-more asks for page 1. Once
				// currentPageIndex reaches the last page (totalPage - 1) no request is made and the
				// footer just shows the totals.
				if (currentPageIndex + 1 < totalPage) {
					currentPageIndex++;
					toast = Toast.makeText(getApplicationContext(), "获取"
							+ (currentPageIndex + 1) + "页/共" + totalPage + "页",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.RIGHT, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.show();
					new LoadMoreDataTask().execute();
				} else {
					simpleAdapter.notifyDataSetChanged();
					listView.onLoadMoreCompleteOver("当前" + currentPageIndex
							+ "页;共" + totalPage + "页;总记录" + totalRecord);
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Guards against clicks while the list has no rows.
				if (arg0.getAdapter().getCount() > 0) {
					@SuppressWarnings("unchecked")
					Map<String, Object> ne = (Map<String, Object>) arg0
							.getAdapter().getItem(arg2);
					// The element's id goes into reserved3 alongside its name and type.
					requestNew.setNe_name(ne.get("neName").toString());
					requestNew.setNe_type(ne.get("neType").toString());
					requestNew.setReserved3(ne.get("neId").toString());
					
					// These two fields come from request, not from the JSON passed in, so they
					// carry over whatever request holds.
					requestNew.setEvent_time(request.getEvent_time());
					requestNew.setReserved1(request.getReserved1());
					
					Bundle bundle = new Bundle();
					
					bundle.putSerializable("conditionBean",
							JSON.toJSONString(requestNew));
					Intent intent = new Intent();
					intent.putExtras(bundle);

					// The chosen condition goes back as JSON under
					// "conditionBean", the same key this screen reads.
					NeListActivity.this.setResult(RESULT_OK, intent);
					NeListActivity.this.finish();
				}
			}
		});
		// Initial load with the condition from the caller.
		new PullToRefreshDataTask().execute();
	}

	/**
	 * Does nothing while a timer exists. Timer(true) runs on a daemon thread, so the task only
	 * posts a message with what 1 and leaves the work to the handler.
	 */
	private void Startime() {
	  if (this.timer == null) {
		  if (this.task == null) {
		        this.task = new TimerTask() {
		          public void run() {
		            // Each tick sends a fresh Message; the first is constructed, later ones come
		            // from Message.obtain().
		            if (NeListActivity.this.msg == null)
		            {
		              NeListActivity.this.msg = new Message();
		            }
		            else
		            {
		              NeListActivity.this.msg = Message.obtain();
		            }
		            NeListActivity.this.msg.what = 1;
		            NeListActivity.this.handler.sendMessage(NeListActivity.this.msg);
		          }
		        };
		  }
		  this.timer = new Timer(true);
          this.timer.schedule(this.task, this.TimerNuit, this.TimerNuit);
	  }
    }

	/**
	 * Cancels and nulls both the task and the timer so Startime builds new ones, since a cancelled
	 * java.util.Timer cannot be scheduled again. Resetting Count restarts the 20-tick countdown.
	 */
	private void Resettime() {
		  try
		  {
		    if (this.task != null)
		    {
		      this.task.cancel();
		      this.task = null;
		      this.timer.cancel();
		      this.timer.purge();
		      this.timer = null;
		    }
		  }
		  catch (Exception e)
		  {
		    e.printStackTrace();
		  }
		  this.Count = 0L;
	    if (this.settingTimerNuit == this.SETTING_100MILLISECOND_ID);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Later failures in the tasks then skip the error dialog while the screen is not in front.
		this.isShowing = false;
	}

	@Override
	public void onResume() {
		super.onResume();

		this.isShowing = true;
	}

	@Override
	public void onDestroy() {
		// Stops the timer so no ticks are posted after the activity is gone.
		Resettime();
		super.onDestroy();
	}

	/**
	 * Fetches page currentPageIndex, already incremented by onLoadMore, and appends its rows.
	 */
	private class LoadMoreDataTask extends
			AsyncTask<String, Void, DataResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The list is disabled so items cannot be clicked or loaded again while the request
			// runs.
			isRequesting = true;
            DialogUtil.getInstance()
							.showProgressAlert(getContext(), "加载数据中...",false);

			listView.setClickable(false);
			listView.setEnabled(false);
		}

		@Override
		protected DataResponse doInBackground(String... params) {
			// The header carries the page size and zero-based index; the first two arguments are
			// empty strings.
			mhr = MsgHeaderProducer1
					.produce("", "", pageSize, currentPageIndex);
			DataResponse Response = new DataResponse();
			// Failures never throw out of here: the cause message of an
			// UndeclaredThrowableException picks one of two known texts, anything else becomes the
			// generic network error, and flag "FALSE" marks the result as failed for
			// onPostExecute.
			try {
				ServiceUtils.initClient();
				Response = ServiceUtils.getBO(ILocalServer.class).getAlarmNe(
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

			} catch (Exception e) {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");
			}
			return Response;
		}

		@Override
		protected void onPostExecute(final DataResponse result) {
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();

			// Known texts are mapped to user messages; any other server message is shown as is.
			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");

					if (result.getServiceMessage().equals("连接超时"))
						dialog.setMessage("获取数据超时，请稍后重试！");
					else if (result.getServiceMessage().equals("服务器异常"))
						dialog.setMessage("服务器连接失败，请稍后重试");
					else if (result.getServiceMessage().equals("网络异常"))
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					else {
						dialog.setMessage(result.getServiceMessage());
					}

					dialog.setPositiveButton("确定",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				// Undoes the increment from onLoadMore so the next load-more asks for the same
				// page again; failing on index 1 goes back to 0.
				currentPageIndex--;
				isRequesting = false;

			} else {
				// Totals are refreshed from each page so the load-more check uses the server's
				// latest page count.
				List list = result.getOutputCollectionList();
				totalPage = result.getTotalPage();
				totalRecord = result.getTotalRecord();

				for (int i = 0; i < list.size(); i++) {
					NeInfo neInfo = (NeInfo) list.get(i);
					Map<String, Object> item = new HashMap<String, Object>();
					
					item.put("neId", neInfo.getNeId());
					item.put("neName", neInfo.getNeName());
					item.put("neType", neInfo.getNeType());
					item.put("lac_ci", neInfo.getReserved1());
					mListItems.add(item);
				}
			}

			simpleAdapter.notifyDataSetChanged();
			// The footer uses the page numbers the server reported, not currentPageIndex.
			listView.onLoadMoreComplete("当前" + result.getCurrentPage() + "页;共"
					+ result.getTotalPage() + "页;总记录"
					+ result.getTotalRecord());
			isRequesting = false;
			listView.setClickable(true);
			listView.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			listView.onLoadMoreComplete();
		}
	}

	/**
	 * Reloads from page 0 with the current request and replaces all rows; started from the button,
	 * pull-to-refresh, the timer and onCreate.
	 */
	private class PullToRefreshDataTask extends
			AsyncTask<String, Void, DataResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			isRequesting = true;
			DialogUtil.getInstance()
							.showProgressAlert(getContext(), "加载数据中...",false);
			listView.setClickable(false);
			listView.setEnabled(false);
			// Tells the handler a refresh is in flight so a timer trigger is queued instead of
			// starting a parallel request.
			download = 1;
		}

		@Override
		protected DataResponse doInBackground(String... params) {
			// Set before the header is built, so the request is for page 0 and the next load-more
			// asks for page 1.
			currentPageIndex = 0;
			mhr = MsgHeaderProducer1
					.produce("", "", pageSize, currentPageIndex);
			DataResponse Response = new DataResponse();
			try {
				ServiceUtils.initClient();
				Response = ServiceUtils.getBO(ILocalServer.class).getAlarmNe(mhr,request);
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
		protected void onPostExecute(final DataResponse result) {
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();
			// On failure the existing rows and totals stay as they were.
			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					// 错误处理
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时"))
						dialog.setMessage("获取数据超时，请稍后重试！");
					else if (result.getServiceMessage().equals("服务器异常"))
						dialog.setMessage("服务器连接失败，请稍后重试");
					else if (result.getServiceMessage().equals("网络异常"))
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					else {
						dialog.setMessage(result.getServiceMessage());
					}

					dialog.setPositiveButton("确定",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				isRequesting = false;
			} else {
				List list = result.getOutputCollectionList();
				totalPage = result.getTotalPage();
				totalRecord = result.getTotalRecord();
				// Cleared only on success, just before the new rows are added, so the list is
				// replaced.
				mListItems.clear();

				for (int i = 0; i < list.size(); i++) {
					NeInfo neInfo = (NeInfo) list.get(i);
					Map<String, Object> item = new HashMap<String, Object>();

					item.put("neId", neInfo.getNeId());
					item.put("neName", neInfo.getNeName());
					item.put("neType", neInfo.getNeType());
					item.put("lac_ci", neInfo.getReserved1());
					mListItems.add(item);
				}
			}

            simpleAdapter.notifyDataSetChanged();
            listView.onRefreshComplete("当前" + result.getCurrentPage() + "页;共"
                    + result.getTotalPage() + "页;总记录"
                    + result.getTotalRecord());
            // Also closes the load-more footer, which otherwise could still show a loading state.
            listView.onLoadMoreCompleteOver("当前" + result.getCurrentPage() + "页;共"
                    + result.getTotalPage() + "页;总记录" + result.getTotalRecord());
            isRequesting = false;
            listView.setClickable(true);
            listView.setEnabled(true);
            // download 2 means the timer fired during this request, so one more refresh runs with
            // the latest text; its onPreExecute sets download back to 1. Otherwise the state
            // returns to idle.
            if (download ==2)
            {
                new PullToRefreshDataTask().execute();
            } else{
                download= 0;
            }

		}

		@Override
		protected void onCancelled() {
			// Only resets the footer; the progress dialog and disabled list are not restored here.
			listView.onLoadMoreComplete();
		}
	}
}
