/*
 * Searches the app catalogue by name and shows the matches as a paged list with pull-to-refresh
 * and load-more. Pressing the search button stores the typed text, clears the list and starts a
 * refresh, which runs RequestSearchAppListTask for the first page. Reaching the list's end runs
 * RequestNextSearchAppListTask for each following page. Both tasks share searchText,
 * recAppPageIndex, totalRecord, recAppList and the isRequesting flag, and they queue on a
 * single-thread executor. The download-state observer, the update broadcast and the handler only
 * redraw the list, and tapping a row opens AppDetail with that row's fields.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKWatcher;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter.SearchAppListAdapter;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.PageAppByAppNameRequest;
import com.welrarix.bmdp.domain.app.PageAppByAppNameResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppCenterSearch extends BaseActivity {

	/**
	 * Static and single-threaded, so search tasks from every instance of this screen run one after
	 * another, never in parallel.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	private Intent intent;
	private Bundle extras;

	private Activity mContext = this;
	private LayoutInflater mInflater;

	/**
	 * Set true in each task's onPreExecute and cleared once its result is handled. While it is
	 * true, the refresh and load-more listeners start no new task, so the two kinds of request are
	 * not stacked on each other.
	 */
	private boolean isRequesting = false;

	private SearchAppListAdapter recAppListAdapter;
	private List<PageAppByAppNameResponse> recAppList;
	private RequestNextSearchAppListTask rsaltnext;
	private RequestSearchAppListTask rsalt;
	private PullAndLoadMoreListView plv;
	/**
	 * Last page index loaded. The first-page task resets it to 1. The next-page task asks for
	 * index + 1 and advances it only after a non-empty page arrives.
	 */
	private int recAppPageIndex;

	/**
	 * Record count reported by the server. Load-more stays enabled while recAppList holds fewer
	 * entries than this.
	 */
	private long totalRecord;
	private TextView blank_page;
	private DownloadManager mDownloadManager;
	// 显示进度的Activity
	private ProgressActivity progressActivity;
	// 空的页面的背景
	private Drawable emptyDrawable;
	// 出错时候的图片的背景
	private Drawable errorDrawable;
	/**
	 * Number of apps asked for per page by both tasks.
	 */
	private int pageSize = 7;
	private SweetAlertDialog sweetAlertDialog;
	
	private ImageView ivDeleteText;
	private EditText etSearch;
	
	/**
	 * 应用更新的广播
	 */
	BroadcastReceiver updatereceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this one action is registered in onCreate, but it is still checked, so any
			// other intent is ignored.
			if (intent != null && intent.getAction() != null) {
				String action = intent.getAction().toString().trim();
	            if ("com.welrarix.apphall.guangxi.mix.service.allupdate".equals(action)) {
	            	if(recAppListAdapter!=null){
	        			recAppListAdapter.notifyDataSetChanged();
	        		}
	            }
			}
		}
	};
	
	/**
	 * 收到消息时刷新列表
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 redraws the list; any other code just falls through to the base
			// handler.
			switch (msg.what) {
			case 1:
				if (recAppListAdapter != null) {
					recAppListAdapter.notifyDataSetChanged();
				}
				break;
			}

			super.handleMessage(msg);
		}
	};
	
	/**
	 * Read from the edit box only when the search button is pressed, so typing alone does not
	 * change what the tasks search for. It starts empty.
	 */
	private String searchText="";
	
	// 下载状态的改变
	private APKWatcher apkwatcher = new APKWatcher() {
		@Override
		public void ontifyDownloadDataChange() {
			if (recAppListAdapter != null) {
				recAppListAdapter.notifyDataSetChanged();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appcenter_search);
		
		IntentFilter it = new IntentFilter();
		it.addAction("com.welrarix.apphall.guangxi.mix.service.allupdate");
		// Must stay paired with the unregisterReceiver call in onDestroy.
		registerReceiver(updatereceiver, it);

		// 添加状态观察者
		APKDataChanger.getInstance().addObserver(apkwatcher);
		
		mInflater = getLayoutInflater();
		blank_page = (TextView) findViewById(R.id.blank_page);
		TextView search_btn = (TextView) findViewById(R.id.appcenter_search_btn);
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchText = etSearch.getText().toString();
				// A running load-more would append a page of the old query to the new results. So
				// it is cancelled, and its footer and busy flag are reset before the list is
				// cleared.
				if (rsaltnext != null && rsaltnext.getStatus() != AsyncTask.Status.FINISHED) {
					rsaltnext.cancel(true);
					plv.onLoadMoreComplete();
					isRequesting = false;
				}
				recAppList.clear();
				recAppListAdapter.notifyDataSetChanged();
				// The error screen's retry button uses this same call to start a new first-page
				// search.
				plv.pull2RefreshManually();
			}
		});
		Button cancel = (Button) findViewById(R.id.appcenter_cancel_btn);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pending tasks are cancelled first; a cancelled AsyncTask gets onCancelled
				// instead of onPostExecute, so its result never reaches the closing screen.
				cancel();
				mContext.finish();
			}
		});
		
		
		ivDeleteText = (ImageView) findViewById(R.id.ivDeleteText);
		etSearch = (EditText) findViewById(R.id.etSearch);
		
		ivDeleteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearch.setText("");
			}
		});
		
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The delete icon shows only while the box holds text.
				if (s.length() == 0) {
					ivDeleteText.setVisibility(View.GONE);
				} else {
					ivDeleteText.setVisibility(View.VISIBLE);
				}
			}
		});

		this.mDownloadManager = DownloadService.getDownloadManager(mContext);

		plv = (PullAndLoadMoreListView) findViewById(R.id.appcenter_listmain);
		progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);
		// At start the list is shown and the error view is hidden; the tasks swap these two views
		// on failure and on retry.
		plv.setVisibility(View.VISIBLE);
		progressActivity.setVisibility(View.GONE);
		// 加载图标
		emptyDrawable = ContextCompat.getDrawable(mContext,
				R.drawable.error_network);

		// emptyDrawable is used only for the no-network case. errorDrawable is used for every
		// other failure and for an empty first page.
		errorDrawable = ContextCompat.getDrawable(mContext,
				R.drawable.error_server);

		recAppList = new ArrayList<PageAppByAppNameResponse>();
		// The adapter is built on recAppList itself, so the tasks change that list in place and
		// then call notifyDataSetChanged.
		recAppListAdapter = new SearchAppListAdapter(mContext,
				this.mDownloadManager, mInflater, recAppList);
		plv.setAdapter(recAppListAdapter);
		plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
			public void onRefresh() {
				// Does nothing while another task is in flight.
				if (!isRequesting) {
					rsalt = new RequestSearchAppListTask();
					rsalt.executeOnExecutor(exec);
				}
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PageAppByAppNameResponse recApp = (PageAppByAppNameResponse) parent
						.getAdapter().getItem(position);
				// Every field of the tapped row is copied into the bundle for AppDetail. The size
				// is preformatted by Utility.formatAppSize, the download count is an int and the
				// score is a double.
				extras = new Bundle();
				extras.putString("AppId", recApp.getAppId());
				extras.putString("PackageName", recApp.getAppPackageName());
				extras.putString("AppName", recApp.getAppName());
				extras.putString("AppSize",
						Utility.formatAppSize(recApp.getAppAttchSize()));
				extras.putString("AppVersion", recApp.getAppVersion());
				extras.putString("AppVersionCode", recApp.getAppVersionCode());
				extras.putString("FileName", recApp.getFileName());
				extras.putInt("AppDownNum", recApp.getAppDownNum());
				extras.putDouble("CommentsStore", recApp.getCommentsStore());
				extras.putString("AppIcoPng", recApp.getAppIcoPng());
				extras.putString("TypeName", recApp.getAppTypeName());
				extras.putString("AppDownUrl", recApp.getAppDownUrl());
				extras.putString("groupId", recApp.getSysId());
				extras.putString("keySn", recApp.getIdKey());
				intent = new Intent(mContext, AppDetail.class);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});
		plv.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {
			public void onLoadMore() {
				if (!isRequesting) {
					rsaltnext = new RequestNextSearchAppListTask();
					rsaltnext.executeOnExecutor(exec);
				}
			}
		});
		// Load-more stays off until a first page shows that more records remain.
		plv.setAutoLoadMore(false);
		plv.setCanLoadMore(false);
	}

	

   /**
	 * 取消异步请求
	 */
   public  void  cancel(){
		// cancel(true) may interrupt a running request. doInBackground checks isCancelled only
		// before it builds the request, so a call already sent is not stopped by that check.
		if (this.rsalt != null && this.rsalt.getStatus() != AsyncTask.Status.FINISHED) {
			this.rsalt.cancel(true);
		}
		if (this.rsaltnext != null && this.rsaltnext.getStatus() != AsyncTask.Status.FINISHED) {
			this.rsaltnext.cancel(true);
		}
   }

	@Override
	protected void onDestroy() {
		// 删除状态观察者
		APKDataChanger.getInstance().deleteObserver(apkwatcher);
		// Undoes the receiver and observer registrations made in onCreate.
		unregisterReceiver(updatereceiver);
		cancel();
		super.onDestroy();
	}

	protected void onRestart() {
		super.onRestart();
		// Redraws the rows on return, so download states that changed while the screen was stopped
		// are shown.
		if(recAppListAdapter!=null){
			recAppListAdapter.notifyDataSetChanged();
		}
	}

	protected void onResume() {
		super.onResume();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Tasks are cancelled before the default back handling runs.
			cancel();
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * 搜索应用加载下一页的异步任务
	 */
	private class RequestNextSearchAppListTask extends
			AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			// A task cancelled before it starts returns null without contacting the server.
			if (isCancelled()) {
				return null;
			} else {
				PageAppByAppNameRequest request = new PageAppByAppNameRequest();
				// 获取当前登录占的OpUserId
				request.setOpUserId(Share.getString("userId"));
				// 获取当前登录占的name
				request.setOpUserName(Share.getString("userName"));
				request.setPhoneSys("android");
				request.setPageSize(pageSize);
				// Asks for the page after the last one loaded; after the first page (index 1) this
				// requests page 2.
				request.setCurrentPageIndex(recAppPageIndex + 1);
				request.setSysType("2");
				request.setSearchAppName(searchText);
				CommMsgResponse response = new CommMsgResponse();
				boolean isNetwork = NetworkUtil.isConnectInternet(mContext);
				if (isNetwork) {
					try {
						ServiceUtils.initClient();
						response = ServiceUtils.getBO(
								IAppOperationService.class).getPageAppByAppName(
								request);
					} catch (UndeclaredThrowableException e) {
						// Failures from the service proxy arrive wrapped. The cause's message is
						// passed on only if it matches one of the two known texts, and anything
						// else, including a missing cause, becomes the generic network message.
						// Every failure path sets serviceFlag false, which onPostExecute treats as
						// an error.
						String msg = e.getCause() != null ? e.getCause().getMessage() : null;
						if ("连接超时".equals(msg)) {
							response.setServiceFlag(false);
							response.setServiceMessage("连接超时");
						} else if ("服务器异常".equals(msg)) {
							response.setServiceFlag(false);
							response.setServiceMessage("服务器异常");
						} else {
							response.setServiceFlag(false);
							response.setServiceMessage("网络异常");
						}
					} catch (Exception e) {
						e.printStackTrace();
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				} else {
					response.setServiceFlag(false);
					// With no connectivity the server is not called, and the failure is reported
					// through the same response fields.
					response.setServiceMessage("没有网络");
				}
				return response;
			}
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// On failure the footer is reset and the busy flag cleared. The error dialog is shown
			// only while the activity is not finishing, so nothing is shown on a closing window.
			if (result != null && !result.isServiceFlag()) {
				plv.onLoadMoreComplete();
				isRequesting = false;
				if (!mContext.isFinishing()) {
					OpUtil.showErrorDialog(sweetAlertDialog, mContext, result);
				}
			} else {
				totalRecord = result.getTotalRecord();
				@SuppressWarnings("unchecked")
				List<PageAppByAppNameResponse> returnList = (ArrayList<PageAppByAppNameResponse>) result
						.getDataList();
				if (returnList != null && returnList.size() > 0) {
					recAppList.addAll(returnList);
					// With totalRecord 20 and seven items per page, the list holds 7 and then 14
					// entries, both under 20, so load-more stays on. After a six-item third page
					// it holds 20, which is not under 20, so load-more turns off.
					if (recAppList.size() < totalRecord) {
						plv.setCanLoadMore(true);
						plv.setAutoLoadMore(true);
					} else {
						plv.setCanLoadMore(false);
					}
					recAppListAdapter.notifyDataSetChanged();
					// Advanced only for a non-empty page, so after an empty page the next
					// load-more asks for the same index again.
					recAppPageIndex += 1;
					plv.onLoadMoreComplete();
					isRequesting = false;
				} else {
					// An empty page leaves the load-more settings as they were and only shows a
					// short toast.
					plv.onLoadMoreComplete();
					isRequesting = false;
					if (!mContext.isFinishing()) {
						Toast.makeText(mContext, "暂时没有数据", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		}
	}

	/**
	 * 搜索应用异步任务
	 */
	private class RequestSearchAppListTask extends
			AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// Every first-page search starts again from page 1. blank_page stays visible while the
			// request runs and is hidden when the result is handled.
			recAppPageIndex = 1;
			blank_page.setVisibility(View.VISIBLE);
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			if (isCancelled()) {
				return null;
			} else {
				PageAppByAppNameRequest request = new PageAppByAppNameRequest();
				// 获取当前登录占的OpUserId
				request.setOpUserId(Share.getString("userId"));
				// 获取当前登录占的name
				request.setOpUserName(Share.getString("userName"));
				request.setPageSize(pageSize);
				request.setPhoneSys("android");
				request.setCurrentPageIndex(recAppPageIndex);
				request.setSysType("2");
				request.setSearchAppName(searchText);
				CommMsgResponse response = new CommMsgResponse();
				boolean isNetwork = NetworkUtil.isConnectInternet(mContext);
				if (isNetwork) {
					try {
						ServiceUtils.initClient();
						response = ServiceUtils
								.getBO(IAppOperationService.class,
										300000)
								.getPageAppByAppName(request);
					} catch (UndeclaredThrowableException e) {
						String msg = e.getCause() != null ? e.getCause().getMessage() : null;
						if ("连接超时".equals(msg)) {
							response.setServiceFlag(false);
							response.setServiceMessage("连接超时");
						} else if ("服务器异常".equals(msg)) {
							response.setServiceFlag(false);
							response.setServiceMessage("服务器异常");
						} else {
							response.setServiceFlag(false);
							response.setServiceMessage("网络异常");
						}
					} catch (Exception e) {
						e.printStackTrace();
						response.setServiceFlag(false);
						response.setServiceMessage("网络异常");
					}
				} else {
					response.setServiceFlag(false);
					response.setServiceMessage("没有网络");
				}
				return response;
			}
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			blank_page.setVisibility(View.GONE);
			if (result != null && !result.isServiceFlag()) {
				plv.onRefreshComplete();
				// Load-more is turned off after a failed search so the footer cannot request page
				// 2 of it.
				plv.setCanLoadMore(false);
				isRequesting = false;
				if (!mContext.isFinishing()) {
					// 显示空白的图片
					if (result.getServiceMessage().equals("没有网络")) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(emptyDrawable, "无法连接",
								"请检查网络后,刷新试试", "刷新试试", errorClickListener);
					} else {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable, "提示",
								result.getServiceMessage(), "刷新试试",
								errorClickListener);
					}
				}
			} else {
				@SuppressWarnings("unchecked")
				List<PageAppByAppNameResponse> returnList = (ArrayList<PageAppByAppNameResponse>) result
						.getDataList();
				if (returnList != null && returnList.size() > 0) {
					totalRecord = result.getTotalRecord();
					// Old results are replaced only when new ones arrive.
					recAppList.clear();
					recAppList.addAll(returnList);
					if (recAppList.size() < totalRecord) {
						plv.setCanLoadMore(true);
						plv.setAutoLoadMore(true);
					} else {
						plv.setCanLoadMore(false);
					}
					recAppListAdapter.notifyDataSetChanged();
					plv.onRefreshComplete();
				} else {
					// This path does not clear the list; on the search-button path it was already
					// emptied before the request started.
					plv.onLoadMoreComplete();
					plv.onRefreshComplete();
					isRequesting = false;
					if (!mContext.isFinishing()) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable, "提示",
								"暂时没有数据", "刷新试试", errorClickListener);
					}
				}
				// Clears the busy flag for both the results branch and the empty branch.
				isRequesting = false;
			}
		}
	}

	// 错误界面的事件
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Re-runs the first-page search with the stored searchText, without reading the edit
			// box again. The task's onPreExecute hides the error view and shows the list.
			plv.pull2RefreshManually();
		}
	};
}
