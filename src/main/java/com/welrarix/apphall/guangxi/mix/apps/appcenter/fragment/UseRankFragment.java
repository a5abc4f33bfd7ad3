/*
 * Shows a paged ranking list of apps fetched from a remote app-operation service. Pull-to-refresh
 * starts a task that loads page 1 and replaces the list, and load-more starts a second task that
 * fetches the page after recAppPageIndex and appends it. Both tasks go to one static single-thread
 * executor, so they run one at a time in submission order. isRequesting, set in onPreExecute and
 * cleared in onPostExecute, keeps the listeners from queuing another request while one is pending.
 * Refresh failures show in the ProgressActivity overlay and load-more failures in a dialog.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDetail;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter.UseRankAppListAdapter;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.PageAppRequest;
import com.welrarix.bmdp.domain.app.PageAppResponse;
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

public class UseRankFragment extends Fragment {
	/**
	 * Static, so every instance of this fragment shares one background thread and its tasks queue
	 * behind each other instead of running in parallel.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	/**
	 * Written only on the main thread, in the tasks' onPreExecute and onPostExecute, and read by
	 * the refresh and load-more listeners.
	 */
	private boolean isRequesting = false;
	private PullAndLoadMoreListView plv;
	private UseRankAppListAdapter recAppListAdapter;
	private Activity activityContext; // 上下文
	private Intent intent;
	private DownloadManager mDownloadManager;
	private LayoutInflater mInflater;
	private RequestRankingAppListTask rralt; // 排行榜应用异步请求
	private RequestNextRankingAppListTask rraltnext; // 排行榜应用更多异步请求
	private ProgressActivity progressActivity;
	private Drawable emptyDrawable;
	private Drawable errorDrawable;
	private SweetAlertDialog sweetAlertDialog;
	/**
	 * Last page loaded, counted from 1: a refresh sets it to 1 and each non-empty next page adds
	 * one, so after a refresh load-more asks for page 2 and, if it gets rows, this becomes 2.
	 */
	private int recAppPageIndex; // 排行榜页码
	/**
	 * Total reported by the service, compared with recAppList.size() to decide whether load-more
	 * stays on; with pageSize 7 and a total of 20, pages of 7, 7 and 6 give sizes 7, 14 and 20,
	 * and only the last is not below 20.
	 */
	private long totalRecord; // 总记录数
	private int pageSize = 7; // 每页条数
	/**
	 * The adapter is given this same instance, so it is changed in place with clear and addAll
	 * rather than reassigned.
	 */
	private List<PageAppResponse> recAppList = new ArrayList<PageAppResponse>(); // 排行榜列表
	private Bundle extras;

	/**
	 * Null until onCreateView has run.
	 */
	public UseRankAppListAdapter getRecAppListAdapter() {
		return recAppListAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.appcenter_listmain, container, false);
		mInflater = inflater;
		mDownloadManager = DownloadService
				.getDownloadManager(getActivity().getApplicationContext());
		plv = (PullAndLoadMoreListView) layout
				.findViewById(R.id.appcenter_listmain);//下拉刷新控件
		progressActivity = (ProgressActivity) layout
				.findViewById(com.welrarix.util.R.id.progress);//提示view

		plv.setVisibility(View.VISIBLE);
		progressActivity.setVisibility(View.GONE);

		// 无网络图标
		emptyDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_network);

		// 服务器异常图标
		errorDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_server);

		//下拉刷新时调用
		plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
			@Override
			public void onRefresh() {// 下拉刷新
				// While a request is pending the refresh indicator is closed at once rather than
				// queuing a second first-page request.
				if (!isRequesting) {	
					rralt = new RequestRankingAppListTask();
					rralt.executeOnExecutor(exec, new Void[0]);
				} else {
					plv.onRefreshComplete();
				}
			}
		});
		//单条应用点击，进入详情页
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The clicked row is read through the list view's adapter by position, then copied
				// field by field into a new Bundle for the detail activity.
				PageAppResponse recApp = (PageAppResponse) parent.getAdapter()
						.getItem(position);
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
				intent = new Intent(activityContext,
						AppDetail.class);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});

		//上拉加载更多
		plv.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {// 上拉加载更多
				// Unlike refresh, a load-more while busy is simply ignored, with no completion
				// call.
				if (!isRequesting) {
					rraltnext = new RequestNextRankingAppListTask();
					rraltnext.executeOnExecutor(exec, new Void[0]);
				}
			}
		});

		// Load-more starts disabled and is turned on only after a first page shows fewer rows than
		// totalRecord.
		recAppListAdapter = new UseRankAppListAdapter(activityContext,
				mDownloadManager,mInflater, recAppList);
		plv.setAdapter(recAppListAdapter);
		plv.setAutoLoadMore(false); // 禁止自动加载更多,仅手动
		plv.setCanLoadMore(false); // 禁止自动加载更多的显示
		// Stops tasks left from an earlier view of this fragment before a new refresh begins.
		cancel();//取消刷新
		// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the flag those tasks
		// would have cleared is reset here.
		isRequesting = false;
		// Fires the refresh listener, which starts the first-page task.
		plv.pull2RefreshManually();//刷新

		return layout;
	}

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		activityContext = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// cancel(true) also interrupts the background thread, and a cancelled task skips
		// onPostExecute, so neither task touches the views after destroy.
		if (rralt != null && rralt.getStatus() != AsyncTask.Status.FINISHED)
			rralt.cancel(true);

		if (rraltnext != null && rraltnext.getStatus() != AsyncTask.Status.FINISHED)
			rraltnext.cancel(true);
		super.onDestroy();
	}

	/**
	 * Same checks as onDestroy; a task that is already FINISHED or never created is left alone.
	 */
	public void cancel() {

		if (rralt != null && rralt.getStatus() != AsyncTask.Status.FINISHED)
			rralt.cancel(true);

		if (rraltnext != null && rraltnext.getStatus() != AsyncTask.Status.FINISHED)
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

	/**
	 * Does nothing before onCreateView, while the adapter is still null.
	 */
	public void refreshAdapter() {
		if (recAppListAdapter != null)
			recAppListAdapter.notifyDataSetChanged();
	}

	//请求下一页数据
	private class RequestNextRankingAppListTask extends
			AsyncTask<Void, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {
			// Set on the main thread before the request runs, so a second scroll to the bottom
			// sees it.
			isRequesting = true;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		/**
		 * 获取服务请求
		 * <pre>
		 * 注意：请求是异步的
		 * </pre>
		 * 
		 * @param params 未使用
		 * @return 服务响应，任务已取消时为null
		 */
		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			// Returns null only when cancelled before starting; otherwise the service's response,
			// or a fresh response with the flag false and a message.
			CommMsgResponse responseObj = null;
			if (isCancelled()) {
				responseObj = null;
			} else {
				PageAppRequest pageAppRequest = new PageAppRequest();
				pageAppRequest.setOpUserId(Share.getString("userId"));
				pageAppRequest.setOpUserName(Share.getString("userName"));
				pageAppRequest.setPhoneSys("android");
				pageAppRequest.setPageSize(pageSize);
				// Requests the page after the last one loaded; the index advances only in
				// onPostExecute after a non-empty page, so a failed or empty request asks for the
				// same page again next time.
				pageAppRequest.setCurrentPageIndex(recAppPageIndex + 1);
				pageAppRequest.setSearchType(1);
				pageAppRequest.setSysType("2");

				responseObj = new CommMsgResponse();
				// Without connectivity the service is not called and the no-network message is
				// returned.
				boolean isNetWork = NetworkUtil
						.isConnectInternet(activityContext);
				if (isNetWork) {
					try {
						ServiceUtils.initClient();
						IAppOperationService iAppOperationService = ServiceUtils
								.getBO(IAppOperationService.class);
						responseObj = iAppOperationService
								.getPageApp(pageAppRequest);

					} catch (UndeclaredThrowableException e) {
						// Causes of proxied calls arrive wrapped in UndeclaredThrowableException;
						// String.valueOf turns a missing cause or message into the text "null", so
						// equals never throws and such cases get the generic network message.
						String mes = String.valueOf(e.getCause() == null ? null : e.getCause().getMessage());
						if (mes.equals("连接超时")) {
							responseObj.setServiceFlag(false);
							responseObj.setServiceMessage("连接超时");
						} else if (mes.equals("服务器异常")) {
							responseObj.setServiceFlag(false);
							responseObj.setServiceMessage("服务器异常");
						} else {
							responseObj.setServiceFlag(false);
							responseObj.setServiceMessage("网络异常");
						}
					} catch (Exception e) {
						e.printStackTrace();
						responseObj.setServiceFlag(false);
						responseObj.setServiceMessage("网络异常");
					}
				} else {
					responseObj.setServiceFlag(false);
					responseObj.setServiceMessage("没有网络");
				}
			}
			return responseObj;
		}

		/**
		 * 请求后的回调，追加下一页数据
		 * 
		 * @param result
		 */
		@Override
		protected void onPostExecute(CommMsgResponse result) {

			// On success the new page is appended; otherwise the else branch shows an error
			// dialog.
			if (result == null || result.isServiceFlag() == true) {
				totalRecord = result.getTotalRecord();
				List<PageAppResponse> thePageAppList = (ArrayList) result
						.getDataList();
				if (thePageAppList != null && thePageAppList.size() > 0) { // 取的下一页数据
					recAppList.addAll(thePageAppList); // 添加到原集合
					// Load-more stays on only while fewer rows are held than the service's total.
					if (recAppList.size() < totalRecord) {
						plv.setCanLoadMore(true); // 允许加载更多（显示加载更多的View）
						plv.setAutoLoadMore(true); // 允许自动加载更多（即，到达底部后加载数据，而不需要点击）
					} else {
						plv.setCanLoadMore(false); // 不允许加载更多（不显示加载更多的View）
					}
					recAppListAdapter.notifyDataSetChanged();
					// Advanced only here, after rows were appended.
					recAppPageIndex++;
					plv.onLoadMoreComplete();
					isRequesting = false;
				} else {
					// An empty page leaves the index and load-more settings as they were and only
					// shows a toast.
					plv.onLoadMoreComplete();
					isRequesting = false;
					// Skips UI feedback when the activity is already finishing.
					if (!activityContext.isFinishing()) {
						Toast.makeText(
								activityContext,
								"暂时没有数据",
								Toast.LENGTH_SHORT).show();
					}

				}
			} else {
				plv.onLoadMoreComplete();
				isRequesting = false;
				if (!activityContext.isFinishing()) {
					// The dialog is built from the failed response's message.
					OpUtil.showErrorDialog(sweetAlertDialog,
							activityContext, result);
				}
			}
		}// end onPostExecute

	}// end RequestNextRankingAppListTask

	/**
	 * 获取排行榜应用
	 * <pre>
	 * 注意：请求的异步线程
	 * </pre>
	 * 
	 */
	private class RequestRankingAppListTask extends
			AsyncTask<Void, Void, CommMsgResponse> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// Reset on the main thread before doInBackground reads it, so a refresh always
			// requests page 1.
			recAppPageIndex = 1;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		/**
		 * 获取服务请求
		 * <pre>
		 * 注意：请求是异步的
		 * </pre>
		 * 
		 * @param params 未使用
		 * @return 服务响应，任务已取消时为null
		 */
		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			CommMsgResponse responseObj = null;
			if (isCancelled()) {
				responseObj = null;
			} else {
				PageAppRequest pageAppRequest = new PageAppRequest();
				pageAppRequest.setOpUserId(Share.getString("userId"));
				pageAppRequest.setOpUserName(Share.getString("userName"));
				pageAppRequest.setPageSize(pageSize);
				pageAppRequest.setPhoneSys("android");
				pageAppRequest.setCurrentPageIndex(recAppPageIndex);
				pageAppRequest.setSearchType(1);
				pageAppRequest.setSysType("2");
				responseObj = new CommMsgResponse();
				boolean isNetWork = NetworkUtil
						.isConnectInternet(activityContext);
				if (isNetWork) {
					try {
						ServiceUtils.initClient();
						IAppOperationService iAppOperationService = ServiceUtils
								.getBO(IAppOperationService.class, 300000);
						responseObj = iAppOperationService
								.getPageApp(pageAppRequest);

					} catch (UndeclaredThrowableException e) {
						String mes = String.valueOf(e.getCause() == null ? null : e.getCause().getMessage());
						if (mes.equals("连接超时")) {
							responseObj.setServiceFlag(false);
							responseObj.setServiceMessage("连接超时");
						} else if (mes.equals("服务器异常")) {
							responseObj.setServiceFlag(false);
							responseObj.setServiceMessage("服务器异常");
						} else {
							responseObj.setServiceFlag(false);
							responseObj.setServiceMessage("网络异常");
						}
					} catch (Exception e) {
						e.printStackTrace();
						responseObj.setServiceFlag(false);
						responseObj.setServiceMessage("网络异常");
					}

				} else {
					responseObj.setServiceFlag(false);
					responseObj.setServiceMessage("没有网络");
				}
			}
			return responseObj;
		}

		/**
		 * 请求后的回调，刷新第一页数据
		 * 
		 * @param result
		 */
		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// The no-network case is picked by matching the exact message set in doInBackground
			// and gets the network icon; any other message is shown as is with the server icon.
			if (result != null && !result.isServiceFlag()) { // 调用失败或服务器异常
				plv.onRefreshComplete();
				plv.setCanLoadMore(false);
				isRequesting = false;
				if (!activityContext.isFinishing()) {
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
				// Success path: a non-empty page replaces the list, an empty one shows the
				// overlay.
				List<PageAppResponse> thePageAppList = (ArrayList) result
						.getDataList();

				if (thePageAppList != null && thePageAppList.size() > 0) {
					// totalRecord is updated only when the page has rows.
					totalRecord = result.getTotalRecord();
					// clear then addAll swaps the contents in place, keeping the adapter bound to
					// the same list.
					recAppList.clear();
					recAppList.addAll(thePageAppList);
					if (recAppList.size() < totalRecord) {
						plv.setCanLoadMore(true); // 允许加载更多（显示加载更多的View）
						plv.setAutoLoadMore(true); // 允许自动加载更多（即，到达底部后加载数据，而不需要点击）
					} else {
						plv.setCanLoadMore(false); // 不允许加载更多（不显示加载更多的View）
					}
					recAppListAdapter.notifyDataSetChanged();

					plv.onRefreshComplete();
				} else {
					// Both indicators are closed, since the empty result may follow either
					// gesture, and the list is hidden behind the overlay.
					plv.onLoadMoreComplete();
					plv.onRefreshComplete();
					isRequesting = false;
					if (!activityContext.isFinishing()) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable, "提示",
								"暂时没有数据", "刷新试试", errorClickListener);
					}
				}
				// Clears the flag on both the non-empty and empty paths.
				isRequesting = false;
			}
		}// end onPostExecute

	}// end RequestRankingAppListTask

	/**
	 * The retry button pulls to refresh again; the new task's onPreExecute hides the overlay and
	 * shows the list before loading page 1.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			plv.pull2RefreshManually();
		}
	};

}
