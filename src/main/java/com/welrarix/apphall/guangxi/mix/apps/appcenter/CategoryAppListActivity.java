/*
 * Shows the apps of one category as a list fetched from the app service in pages of pageSize
 * items; the category is passed in as a group id and a title. Pull-to-refresh runs
 * RequestRecommendAppListTask, which reloads page 1 and replaces the rows. Load-more runs
 * RequestNextRecommendAppListTask, which asks for the page after recAppPageIndex and appends it;
 * load-more stays on only while fewer rows than totalRecord are held. The isRequesting flag makes
 * both list callbacks ignore new requests while one is running. A badge on the action bar counts
 * unfinished downloads and is recounted by dataRefresh. Each observer and receiver registered in
 * onCreate is removed in onDestroy.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKWatcher;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter.CategorySubAppListAdapter;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DataChanger;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.Watcher;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.PageAppTypeRequest;
import com.welrarix.bmdp.domain.app.PageAppTypeResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.commonutil.dimconvertor.DimConvertor;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.http.HttpHandler;
import com.readystatesoftware.viewbadger.BadgeView;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 某一分类下的应用列表
 */

public class CategoryAppListActivity extends BaseActivity {

	/**
	 * The activity itself, used as the Context for the adapter, download manager, dialogs and
	 * toasts, and finished by the cancel button.
	 */
	private Activity mContext;
	/**
	 * 当前查询应用的页码
	 */

	private int recAppPageIndex;

	/**
	 * 每页显示的应用数目
	 */
	private int pageSize = 7;

	/**
	 * 总记录数
	 */
	private long totalRecord;

	

	/**
	 * Pull-to-refresh list; the refresh and load-more callbacks set on it in onCreate are what
	 * start the two request tasks.
	 */
	private PullAndLoadMoreListView plv;

	private SweetAlertDialog sweetAlertDialog;
    
    private Intent intent;
	
	private Bundle extras ;

	
	/**
	 * The same list object is handed to the adapter in onCreate, so the tasks change it in place
	 * and then call notifyDataSetChanged instead of replacing it.
	 */
	private List<PageAppTypeResponse> recAppList;
	
	private CategorySubAppListAdapter recAppListAdapter;
	
    private BadgeView badge;
	
	/**
	 * Source of the download list that dataRefresh counts; it is also passed to the adapter.
	 */
	private DownloadManager mDownloadManager;

	/**
	 * Set in a task's onPreExecute and cleared in its onPostExecute; while it is true the refresh
	 * and load-more listeners return early, so pulling during a load starts no second request.
	 */
	private boolean isRequesting = false;

	/**
	 * 列表加载后台任务
	 */
	private RequestRecommendAppListTask rralt;
	private RequestNextRecommendAppListTask rraltnext;
	/**
	 * Category id sent with every page request; it becomes an empty string when the caller passes
	 * none.
	 */
	private String groupId;
	/**
	 * Static, so every instance of this activity shares it; both task types queue on its single
	 * thread and run one after another.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	/**
	 * Placeholder shown instead of the list when a refresh fails or returns nothing; each task
	 * hides it again in onPreExecute.
	 */
	private ProgressActivity progressActivity;
	/**
	 * Image for the no-network case; errorDrawable is used for service errors and for an empty
	 * result.
	 */
	private Drawable emptyDrawable;
	private Drawable errorDrawable;
	/**
	 * 接收应用更新广播，刷新列表
	 */
	BroadcastReceiver updatereceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || intent.getAction() == null) {
				return;
			}
			String action = intent.getAction().toString().trim();
			// Only the full-update action is handled; the adapter re-reads the rows it already
			// holds, so they are redrawn without a new request.
			if ("com.welrarix.apphall.guangxi.mix.service.allupdate".equals(action)) {
				if (recAppListAdapter != null)
					recAppListAdapter.notifyDataSetChanged();
			}
		}
	};
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message what 1 redraws the rows and recounts the download badge; any other what
			// value gets only the default handling.
			switch (msg.what) {
			case 1:
				if (recAppListAdapter != null)
					recAppListAdapter.notifyDataSetChanged();
				dataRefresh();
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 下载数据变化
	 */
	private Watcher watcher = new Watcher() {
		@Override
		public void ontifyDownloadDataChange() {
			// A download changed, so only the unfinished-download badge is recounted; the rows are
			// not redrawn here.
			dataRefresh();
		}
	};
	/**
	 * 下载数据变化 apk安装
	 */
	private APKWatcher apkwatcher = new APKWatcher() {

		@Override
		public void ontifyDownloadDataChange() {
			// An APK install changed, so the rows are redrawn from the data already held, with no
			// reload.
			if (recAppListAdapter != null)
				recAppListAdapter.notifyDataSetChanged();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("RecommendAppFragment onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appcenter_category_list_main);
		// Each registration here is paired with a removal in onDestroy, and both happen before or
		// after any request can run.
		DataChanger.getInstance().addObserver(watcher);
		APKDataChanger.getInstance().addObserver(apkwatcher);
		IntentFilter it = new IntentFilter();
		it.addAction("com.welrarix.apphall.guangxi.mix.service.allupdate");
		registerReceiver(updatereceiver, it);
		mContext = this;
        //获取从外部传入的应用类别和ID
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		String appTypeName=bundle.getString("appTypeName");
		groupId=bundle.getString("groupId");
		// A missing group id or title becomes an empty string, so the request sends an empty group
		// id and the title shows blank text instead of null.
		if(groupId==null){
			groupId="";
		}
		LayoutInflater inflater = getLayoutInflater();
		TextView title = (TextView) findViewById(R.id.appcenter_ab_title);
		if(appTypeName==null){
			appTypeName="";
		}
		title.setText(appTypeName);
		// The download manager must exist before the adapter is built below and before dataRefresh
		// reads its list.
		mDownloadManager = DownloadService.getDownloadManager(mContext);
		Button cancel = (Button) findViewById(R.id.appcenter_cancel_btn);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unfinished tasks are cancelled before finishing; a cancelled AsyncTask does not
				// get its onPostExecute called.
				cancel();
				mContext.finish();
			}
		});
		Button downCountBtn = (Button) findViewById(R.id.appcenter_downcount_btn);
		RelativeLayout abar = (RelativeLayout) findViewById(R.id.appcenter_ab);
		
		downCountBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,
						AppDownManagerFragmentActivity.class);
				startActivity(intent);
			}
		});
		
		badge=new BadgeView(this, abar);
        badge.setBadgePosition(2);
        badge.setBadgeMargin(DimConvertor.dip2Pix(mContext, 11), DimConvertor.dip2Pix(mContext, 5));
        badge.setTextColor(getResources().getColor(com.welrarix.util.R.color.white));
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.badge_color));
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
		
		
		plv = (PullAndLoadMoreListView) findViewById(R.id.appcenter_listmain);
		progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);
		plv.setVisibility(View.VISIBLE);
		progressActivity.setVisibility(View.GONE);
		emptyDrawable = ContextCompat.getDrawable(mContext, R.drawable.error_network);
		errorDrawable = ContextCompat.getDrawable(mContext, R.drawable.error_server);
		recAppList = new ArrayList<PageAppTypeResponse>();
		recAppListAdapter = new CategorySubAppListAdapter(mContext, mDownloadManager,
				inflater, recAppList);
		plv.setAdapter(recAppListAdapter);
		plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
			public void onRefresh() {
				if (isRequesting == true)
					return;
				// A new task object is made on each pull because an AsyncTask can be executed only
				// once.
				rralt = new RequestRecommendAppListTask();
				rralt.executeOnExecutor(exec);
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is read through the list view's own adapter, so the item matches the
				// position the list view reports.
				PageAppTypeResponse recApp=(PageAppTypeResponse) parent.getAdapter().getItem(position);
				extras=new Bundle();
				extras.putString("AppId", recApp.getAppId());
				extras.putString("PackageName", recApp.getAppPackageName());
				extras.putString("AppName",recApp.getAppName());
				// The raw attachment size is turned into display text here, before it is passed to
				// the detail screen.
				extras.putString("AppSize",Utility.formatAppSize(recApp.getAppAttchSize()));
				extras.putString("AppVersion", recApp.getAppVersion());
				extras.putString("AppVersionCode", recApp.getAppVersionCode());
				extras.putString("FileName", recApp.getFileName());
				extras.putInt("AppDownNum", recApp.getAppDownNum());
				extras.putDouble("CommentsStore", recApp.getCommentsStore());
				extras.putString("AppIcoPng", recApp.getAppIcoPng());
				extras.putString("TypeName", recApp.getAppTypeName());
				extras.putString("AppDownUrl",recApp.getAppDownUrl());
				// The detail screen's "groupId" key gets the item's sys id, not this screen's
				// groupId field.
				extras.putString("groupId",recApp.getSysId());
				extras.putString("keySn", recApp.getIdKey());
				CategoryAppListActivity.this.intent=new Intent(mContext,AppDetail.class);
				CategoryAppListActivity.this.intent.putExtras(extras);
				startActivity(CategoryAppListActivity.this.intent);
			}
			
		});
		plv.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {
			public void onLoadMore() {
				if (isRequesting == true)
					return;
				rraltnext = new RequestNextRecommendAppListTask();
				rraltnext.executeOnExecutor(exec);
			}
		});
		// Load-more stays off until a refresh reports that more records exist than it returned;
		// pull2RefreshManually then starts the first load through the refresh listener.
		plv.setAutoLoadMore(false);
		plv.setCanLoadMore(false);
		plv.pull2RefreshManually();
	}

	@Override
	public void onDestroy() {
		DataChanger.getInstance().deleteObserver(watcher);
		APKDataChanger.getInstance().deleteObserver(apkwatcher);
		unregisterReceiver(updatereceiver);
		// Only tasks that have not finished are cancelled, so onPostExecute is not called against
		// views of a destroyed activity.
		if(rralt !=null &&  rralt.getStatus()!= AsyncTask.Status.FINISHED)
        	rralt.cancel(true);
		if(rraltnext !=null &&  rraltnext.getStatus()!= AsyncTask.Status.FINISHED)
        	rraltnext.cancel(true);
		super.onDestroy();
	}
	
	/**
	 * Used by both the cancel button and the back key before the screen closes.
	 */
	public void cancel() {
		if(rralt !=null &&  rralt.getStatus()!= AsyncTask.Status.FINISHED)
        	rralt.cancel(true);
		if(rraltnext !=null &&  rraltnext.getStatus()!= AsyncTask.Status.FINISHED)
        	rraltnext.cancel(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
    protected void onRestart() {
        super.onRestart();
        // When this screen comes back to the front, for example from the detail or download
        // screens it starts, it recounts the badge and redraws the rows so that download and
        // install changes made there show up.
        dataRefresh();
        if(recAppListAdapter!=null){
			recAppListAdapter.notifyDataSetChanged();
		}
        Log.d("MainActivity", "onRestart");
    }
	
	
	/**
	 * Counts every download whose state is anything other than SUCCESS. For example, three
	 * downloads with one finished show a badge of 2, and a count of zero hides the badge.
	 */
	public void dataRefresh(){
		List<DownloadInfo> response = new ArrayList<DownloadInfo>();
		List<DownloadInfo> downlist = mDownloadManager.getDownloadInfoList();
		for (int i = 0; i < downlist.size(); i++) {
			DownloadInfo info = downlist.get(i);
			if (info.getState() != HttpHandler.State.SUCCESS) {
				response.add(info);
			}
		}
		int downloadCount;
		if(response.isEmpty()){
			downloadCount=0;
		}else{
			downloadCount=response.size();
		}
		    if(downloadCount>0){
		    	badge.setText(String.valueOf(downloadCount));
		        badge.show();
		    }else{
		    	badge.hide();
		    }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    // Back cancels any pending tasks and then lets the default key handling run.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	cancel();
	    } 
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 下一页查询任务(每页pageSize个)
	 *
	 */
	private class RequestNextRecommendAppListTask extends
			AsyncTask<Void, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread, so the flag is set before the background request begins.
			isRequesting = true;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			PageAppTypeRequest appRequestHead = new PageAppTypeRequest();
			appRequestHead.setOpUserId(Share.getString("userId"));
			appRequestHead.setOpUserName(Share.getString("userName"));
			appRequestHead.setPhoneSys("android");
			appRequestHead.setPageSize(pageSize);
			// Asks for the page after the last one loaded: right after a refresh recAppPageIndex
			// is 1, so this requests page 2, and the index only moves on in onPostExecute when
			// that page returns rows.
			appRequestHead.setCurrentPageIndex(recAppPageIndex + 1);
			appRequestHead.setGroupId(groupId);
			appRequestHead.setSysType("2");
			CommMsgResponse msgResponse = new CommMsgResponse();
			// Without a connection no call is made; a failed response carrying the no-network
			// message is returned instead.
			boolean flag=NetworkUtil.isConnectInternet(mContext);
			if(flag){
				try {
					ServiceUtils.initClient();
					msgResponse = ServiceUtils.getBO(IAppOperationService.class)
							.getPageAppType(appRequestHead);
				} catch (UndeclaredThrowableException u) {
					// Errors from the service proxy arrive wrapped. The cause's message is matched
					// against the two known texts and passed on, and any other message becomes the
					// general network-error text.
					String errormessage = u.getCause().getMessage();
					if ("连接超时".equals(errormessage)) {
						msgResponse.setServiceFlag(false);
						msgResponse.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(errormessage)) {
						msgResponse.setServiceFlag(false);
						msgResponse.setServiceMessage("服务器异常");
					} else {
						msgResponse.setServiceFlag(false);
						msgResponse.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msgResponse.setServiceFlag(false);
					msgResponse.setServiceMessage("网络异常");
				}
			}else{
				msgResponse.setServiceFlag(false);
				msgResponse.setServiceMessage("没有网络");
			}
			
			return msgResponse;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// A failed response ends the load-more spinner and shows an error dialog, but keeps
			// the rows and the page index, so loading more can be tried again.
			if (result != null && result.isServiceFlag() == false) {
				// 显示请求服务器错误信息
				plv.onLoadMoreComplete();
				isRequesting = false;
				if (!mContext.isFinishing())
					OpUtil.showErrorDialog(sweetAlertDialog, mContext, result);
				return;
			}
			totalRecord = result.getTotalRecord();
			List<PageAppTypeResponse> returnList =(ArrayList) result.getDataList();
			// 返回结果不为空
			if (returnList != null && returnList.size() > 0) {
				// With pageSize 7 and totalRecord 20: after a refresh there are 7 rows; page 2
				// makes 14 and keeps load-more on; page 3 adds 6 to make 20, which is not below
				// 20, so load-more turns off.
				recAppList.addAll(returnList);
				// 判断总条数是不是大于应用列表的条数
				if (recAppList.size() < totalRecord) {
					plv.setCanLoadMore(true);
					plv.setAutoLoadMore(true);
				} else {
					plv.setCanLoadMore(false);
				}
				recAppListAdapter.notifyDataSetChanged();
				// The page index moves forward only after rows were appended, so an empty or
				// failed page is requested again on the next load-more.
				recAppPageIndex++;
				plv.onLoadMoreComplete();
				isRequesting = false;
			} else {
				// 没有更多数据
				plv.onLoadMoreComplete();
				isRequesting = false;
				if (!mContext.isFinishing())
					Toast.makeText(mContext, "暂时没有数据", Toast.LENGTH_SHORT)
							.show();
			}
		}
	}

	/**
	 * 刷新获取数据
	 *
	 */
	private class RequestRecommendAppListTask extends
			AsyncTask<Void, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// A refresh always starts again at page 1, and later load-more requests count forward
			// from it.
			recAppPageIndex = 1;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			// Returns at once if the task was cancelled before its background work began.
			if (isCancelled()) {
				return null;
			}
			PageAppTypeRequest appRequestHead = new PageAppTypeRequest();
			appRequestHead.setOpUserId(Share.getString("userId"));
			appRequestHead.setOpUserName(Share.getString("userName"));
			appRequestHead.setPageSize(pageSize);
			appRequestHead.setPhoneSys("android");
			appRequestHead.setCurrentPageIndex(recAppPageIndex);
			appRequestHead.setGroupId(groupId);
			appRequestHead.setSysType("2");
			CommMsgResponse msgResponse = new CommMsgResponse();
			boolean flag=NetworkUtil.isConnectInternet(mContext);
			if(flag){
				try {
					ServiceUtils.initClient();
					msgResponse = ServiceUtils.getBO(
							IAppOperationService.class, 300000)
							.getPageAppType(appRequestHead);
				} catch (UndeclaredThrowableException u) {
					String errormessage = u.getCause().getMessage();
					// Same mapping of wrapped service errors as in the load-more task.
					if (errormessage.equals("连接超时")) {
						msgResponse.setServiceFlag(false);
						msgResponse.setServiceMessage("连接超时");
					} else if (errormessage.equals("服务器异常")) {
						msgResponse.setServiceFlag(false);
						msgResponse.setServiceMessage("服务器异常");
					} else {
						msgResponse.setServiceFlag(false);
						msgResponse.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msgResponse.setServiceFlag(false);
					msgResponse.setServiceMessage("网络异常");
				}
			}else{
				msgResponse.setServiceFlag(false);
				msgResponse.setServiceMessage("没有网络");
			}
			return msgResponse;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// On failure, load-more is turned off and the list is swapped for the placeholder. The
			// no-network case gets its own image and text, every other failure shows the service's
			// message, and the retry button starts a new refresh.
			if (result != null && result.isServiceFlag() == false) {
				// 显示请求服务器错误信息
				plv.onRefreshComplete();
				plv.setCanLoadMore(false);
				isRequesting = false;
				if (!mContext.isFinishing()) {
					OpUtil.showErrorDialog(sweetAlertDialog, mContext, result);
					if (result.getServiceMessage().equals("没有网络")) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(emptyDrawable,
								"无法连接",
								"请检查网络后,刷新试试",
								"刷新试试", errorClickListener);
					} else {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable,
								"提示",
								result.getServiceMessage(),
								"刷新试试", errorClickListener);

					}
				}
				return;
			}
			List<PageAppTypeResponse> returnList = (ArrayList) result.getDataList();
			// 返回结果不为空
			if (returnList != null && returnList.size() > 0) {
				// A non-empty result replaces the current rows instead of appending, and
				// totalRecord is taken from this response.
				totalRecord = result.getTotalRecord();
				recAppList.clear();
				recAppList.addAll(returnList);
				// 判断总条数是不是大于应用列表的条数
				if (recAppList.size() < totalRecord) {
					plv.setCanLoadMore(true);
					plv.setAutoLoadMore(true);
				} else {
					plv.setCanLoadMore(false);
				}
				recAppListAdapter.notifyDataSetChanged();
				plv.onRefreshComplete();
			} else {
				// An empty result ends both spinners and shows the no-data placeholder, but the
				// old rows stay in recAppList.
				plv.onLoadMoreComplete();
				plv.onRefreshComplete();
				isRequesting = false;
				if (!mContext.isFinishing()) {
					progressActivity.setVisibility(View.VISIBLE);
					plv.setVisibility(View.GONE);
					progressActivity.showError(errorDrawable,
							"提示",
							"暂时没有数据",
							"刷新试试", errorClickListener);
				}
			}
			// The badge is recounted after every refresh that gets past the failure branch,
			// including an empty one.
			isRequesting = false;
			dataRefresh();
		}
	}

	/**
	 * Retry on the placeholder starts a refresh the same way onCreate does, so it passes through
	 * the isRequesting check in the refresh listener.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			plv.pull2RefreshManually();
		}
	};
}
