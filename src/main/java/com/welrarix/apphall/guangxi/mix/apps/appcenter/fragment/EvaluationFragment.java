/*
 * Shows a paged list of apps fetched from a remote app service, with pull-to-refresh and load-more
 * on a PullAndLoadMoreListView. A refresh task fetches page 1 and replaces the list. A load-more
 * task fetches the next page and appends it. Both tasks run on one shared single-thread executor
 * and fill the same recAppList that the adapter renders. The isRequesting flag stops a new request
 * from starting while one is in flight. Failures are shown on a ProgressActivity error view after
 * a refresh, or in a dialog after a load-more. Tapping a row opens AppDetail with that app's
 * fields.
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
import com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter.EvaluationAppListAdapter;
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

public class EvaluationFragment extends Fragment {

	// 线程池
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	/**
	 * Set in onAttach, which runs before onCreateView, so the drawables and the adapter built
	 * there can use it.
	 */
	private Activity activityContext;
	private LayoutInflater mInflater;
	private DownloadManager mDownloadManager;

	private EvaluationAppListAdapter recAppListAdapter;

	/**
	 * Set true in either task's onPreExecute and cleared in its onPostExecute; the refresh and
	 * load-more listeners do nothing while it is true.
	 */
	private boolean isRequesting = false;

	/**
	 * Number of the last page loaded: refresh resets it to 1, and load-more asks for this value
	 * plus one.
	 */
	private int recAppPageIndex;

	private PullAndLoadMoreListView plv;

	private ProgressActivity progressActivity;
	
	private Drawable emptyDrawable;
	private Drawable errorDrawable;
	/**
	 * Retry button on the error view; it re-runs the refresh path, which reloads page 1.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			plv.pull2RefreshManually();
		}
	};
	
	/**
	 * Example: with totalRecord 20, pages bring 7, 7 and 6 rows; after the third page the list
	 * holds 20, which is not below 20, so load-more is turned off.
	 */
	private int pageSize = 7;
	private long totalRecord;
	/**
	 * The same list object is handed to the adapter and never reassigned, so the tasks change it
	 * in place and then call notifyDataSetChanged.
	 */
	private List<PageAppResponse> recAppList = new ArrayList<PageAppResponse>();

	/**
	 * Kept so cancel and onDestroy can stop unfinished tasks.
	 */
	private RequestRankingAppListTask rralt;
	private RequestNextRankingAppListTask rraltnext;

	private Intent intent;
	private Bundle extras;

	private SweetAlertDialog sweetAlertDialog;

	public EvaluationAppListAdapter getRecAppListAdapter() {
		return recAppListAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View layout = inflater.inflate(R.layout.appcenter_listmain, container,
				false);

		mInflater = inflater;

		// Uses the application context, so the manager is not tied to this activity.
		mDownloadManager = DownloadService
				.getDownloadManager(getActivity().getApplicationContext());

		plv = (PullAndLoadMoreListView) layout
				.findViewById(R.id.appcenter_listmain);
		progressActivity = (ProgressActivity)layout.findViewById(com.welrarix.util.R.id.progress);
		// The list starts visible; the error view is shown only after a failed or empty refresh.
		plv.setVisibility(View.VISIBLE);
		progressActivity.setVisibility(View.GONE);
		// emptyDrawable is used for the no-network screen, errorDrawable for server errors and
		// empty results.
		emptyDrawable = ContextCompat.getDrawable(activityContext,R.drawable.error_network);
		errorDrawable = ContextCompat.getDrawable(activityContext,R.drawable.error_server);
		plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// 防止多次点击刷新
				if (isRequesting == false) {// 如果不是加载中
					rralt = new RequestRankingAppListTask();
					rralt.executeOnExecutor(exec);
				}
			}
		});

		// Copies the tapped app's fields into a Bundle under fixed keys; the size is formatted
		// with Utility.formatAppSize before it is stored.
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				PageAppResponse recApp = (PageAppResponse) parent.getAdapter()
						.getItem(position);

				extras = new Bundle();
				extras.putString("AppId", recApp.getAppId());// 应用ID
				extras.putString("PackageName", recApp.getAppPackageName());// 应用包名
				extras.putString("AppName", recApp.getAppName());// 应用名
				extras.putString("AppSize",Utility.formatAppSize(recApp.getAppAttchSize()));// 应用大小
				extras.putString("AppVersion", recApp.getAppVersion());// App版本
				extras.putString("AppVersionCode", recApp.getAppVersionCode());// App版本号
				extras.putString("FileName", recApp.getFileName());// 文件名
				extras.putInt("AppDownNum", recApp.getAppDownNum());// 应用下载量
				extras.putDouble("CommentsStore", recApp.getCommentsStore());// 应用评分

				extras.putString("AppIcoPng", recApp.getAppIcoPng());// 应用图标
				extras.putString("TypeName", recApp.getAppTypeName());// 应用类型
				extras.putString("AppDownUrl", recApp.getAppDownUrl());// 下载地址
				extras.putString("groupId", recApp.getSysId());
				extras.putString("keySn", recApp.getIdKey());
				intent = new Intent(activityContext, AppDetail.class);
				intent.putExtras(extras);
				startActivity(intent);
			}

		});

		plv.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// 防止多次点击刷新
				if (!isRequesting) {
					rraltnext = new RequestNextRankingAppListTask();
					rraltnext.executeOnExecutor(exec);
				}

			}

		});

		// Load-more starts disabled and is enabled only after a page shows that totalRecord
		// exceeds the rows held.
		recAppListAdapter = new EvaluationAppListAdapter(activityContext,
				mDownloadManager, mInflater, recAppList);
		plv.setAdapter(recAppListAdapter);
		plv.setAutoLoadMore(false);
		plv.setCanLoadMore(false);
		// Stops any task left from an earlier view and clears the flag, so the manual pull below
		// is not ignored; that pull starts the first load.
		cancel();
		isRequesting = false;
		plv.pull2RefreshManually();
		return layout;
	}

	@Override
	public void onAttach(Activity activity) {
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

	/**
	 * cancel(true) makes AsyncTask skip onPostExecute, so a cancelled task does not touch views
	 * after destruction; doInBackground checks isCancelled only once, at its start.
	 */
	@Override
	public void onDestroy() {
		if (rralt != null && rralt.getStatus() != AsyncTask.Status.FINISHED) {
			rralt.cancel(true);
		}
		if (rraltnext != null
				&& rraltnext.getStatus() != AsyncTask.Status.FINISHED) {
			rraltnext.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * Same cancellation as onDestroy, for callers that need to stop loading without destroying the
	 * fragment.
	 */
	public void cancel() {
		if (rralt != null && rralt.getStatus() != AsyncTask.Status.FINISHED) {
			rralt.cancel(true);
		}
		if (rraltnext != null
				&& rraltnext.getStatus() != AsyncTask.Status.FINISHED) {
			rraltnext.cancel(true);
		}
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
	 * Redraws the rows from the current list without a network call; before onCreateView the
	 * adapter is null and nothing happens.
	 */
	public void refreshAdapter() {
		if (recAppListAdapter != null) {
			recAppListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载下一页
	 */
	private class RequestNextRankingAppListTask extends
			AsyncTask<Void, Void, CommMsgResponse> {
		/**
		 * Only sets up the views; the page number is read in doInBackground.
		 */
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			if (isCancelled()) {
				return null;
			}
			PageAppRequest recAppRequest = new PageAppRequest();
			recAppRequest.setOpUserId(Share.getString("userId"));
			recAppRequest.setOpUserName(Share.getString("userName"));
			recAppRequest.setPhoneSys("android");
			recAppRequest.setPageSize(pageSize);
			// The index advances only after a non-empty page arrives, so a failed load-more asks
			// for the same page again.
			recAppRequest.setCurrentPageIndex(recAppPageIndex + 1);
			recAppRequest.setSearchType(3);
			recAppRequest.setSysType("2");
			CommMsgResponse response = new CommMsgResponse();
			boolean isConnectInternet = NetworkUtil
					.isConnectInternet(activityContext);
			if (isConnectInternet) {
				IAppOperationService appService = null;
				try {
					ServiceUtils.initClient();
					appService = ServiceUtils
							.getBO(IAppOperationService.class);
					response = appService.getPageApp(recAppRequest);
				} catch (UndeclaredThrowableException e) {
					String message = e.getCause().getMessage();
					if ("连接超时".equals(message)) {
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(message)) {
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
				// With no connection the service is never called, and the no-network text is
				// returned.
				response.setServiceFlag(false);
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {

			// A failed load-more keeps the rows already loaded and shows the error in a dialog;
			// the dialog is skipped if the activity is finishing.
			if (result != null && !result.isServiceFlag()) {
				plv.onLoadMoreComplete();
				isRequesting = false;
				if (!activityContext.isFinishing()) {
					OpUtil.showErrorDialog(sweetAlertDialog, activityContext,
							result);
				}
			} else {
				totalRecord = result.getTotalRecord();
				ArrayList<PageAppResponse> returnList = (ArrayList<PageAppResponse>) result
						.getDataList();
				if (returnList != null && returnList.size() > 0) {
					// Appends the new page and compares the new size with the server's total to
					// decide whether more pages remain.
					recAppList.addAll(returnList);
					if (recAppList.size() < totalRecord) {
						plv.setCanLoadMore(true);
						plv.setAutoLoadMore(true);
					} else {
						plv.setCanLoadMore(false);
					}
					recAppListAdapter.notifyDataSetChanged();
					recAppPageIndex++;
					plv.onLoadMoreComplete();
					isRequesting = false;
				} else {
					plv.onLoadMoreComplete();
					isRequesting = false;
					if (!activityContext.isFinishing()) {
						Toast.makeText(activityContext, "暂时没有数据",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	private class RequestRankingAppListTask extends
			AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// Resets the page before doInBackground runs, so the request below always asks for
			// page 1.
			recAppPageIndex = 1;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			if (isCancelled()) {
				return null;
			}
			PageAppRequest recAppRequest = new PageAppRequest();
			recAppRequest.setOpUserId(Share.getString("userId"));
			recAppRequest.setOpUserName(Share.getString("userName"));
			recAppRequest.setPageSize(pageSize);
			recAppRequest.setPhoneSys("android");
			recAppRequest.setCurrentPageIndex(recAppPageIndex);
			recAppRequest.setSearchType(3);
			recAppRequest.setSysType("2");
			CommMsgResponse response = new CommMsgResponse();
			boolean isConnectInternet = NetworkUtil
					.isConnectInternet(activityContext);
			if (isConnectInternet) {
				IAppOperationService appService = null;
				try {
					ServiceUtils.initClient();
					appService = ServiceUtils.getBO(IAppOperationService.class,
							300000);
					response = appService.getPageApp(recAppRequest);
				} catch (UndeclaredThrowableException e) {
					String message = e.getCause().getMessage();
					if ("连接超时".equals(message)) {
						response.setServiceFlag(false);
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(message)) {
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

		@Override
		protected void onPostExecute(CommMsgResponse result) {

			if (result != null && !result.isServiceFlag()) {
				plv.onRefreshComplete();
				// Load-more is turned off after a failed refresh until a later refresh succeeds.
				plv.setCanLoadMore(false);
				isRequesting = false;
				if (!activityContext.isFinishing()) {
					// The no-network text selects the connection screen with emptyDrawable; any
					// other failure shows the server's message with errorDrawable.
					if  (result.getServiceMessage().equals("没有网络")){
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(emptyDrawable,"无法连接","请检查网络后,刷新试试", "刷新试试", errorClickListener);
					}else {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable,"提示",result.getServiceMessage(), "刷新试试", errorClickListener);
					}
				}
			} else {
				ArrayList<PageAppResponse> returnList = (ArrayList<PageAppResponse>) result
						.getDataList();
				if (returnList != null && returnList.size() > 0) {
					totalRecord = result.getTotalRecord();
					// Clearing first makes a refresh replace the list instead of appending to it.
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
					plv.onLoadMoreComplete();
					plv.onRefreshComplete();
					isRequesting = false;
					if (!activityContext.isFinishing()) {
						progressActivity.setVisibility(View.VISIBLE);
						plv.setVisibility(View.GONE);
						progressActivity.showError(errorDrawable,"提示","暂时没有数据", "刷新试试", errorClickListener);
					}

				}
				// Also clears the flag on the success path, which does not clear it inside its own
				// branch.
				isRequesting = false;
			}
		}
	}
}
