/*
 * Shows an app's rating summary and a paged list of its comments, loading both from
 * IAppOperationService through AsyncTasks that all run on one shared single-thread executor. The
 * first time the page becomes visible, or on refreshData or the error view's retry button,
 * RequestGradeAppTask fetches the score breakdown, fills the five star bars, the score text and
 * the rating bar, and on success starts RequestCommentAppListTask for page 1. Reaching the end of
 * the list runs RequestNextCommentAppListTask, which appends the following page. The isRequesting
 * flag, set in each task's onPreExecute and cleared in its onPostExecute, makes the listeners
 * ignore new triggers while a task is active, and recAppPageIndex with totalRecord track paging.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment;

import tornetra.flexibleratingbar.FlexibleRatingBar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter.CommentAppListAdapter;
import com.welrarix.apphall.guangxi.mix.util.OpUtil;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppCommentScoreRequest;
import com.welrarix.bmdp.domain.app.AppCommentScoreResponse;
import com.welrarix.bmdp.domain.app.PageAppCommentsRequest;
import com.welrarix.bmdp.domain.app.PageAppCommentsResponse;
import com.welrarix.bmdp.service.IAppOperationService;
import com.welrarix.commonui.numberprogressbar.view.NumberProgressBar;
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

public class CommentAppFragment extends Fragment {
	private LinearLayout comment_layout;
	private NumberProgressBar  numberProgressBarFive;
	private NumberProgressBar  numberProgressBarFour;
	private NumberProgressBar  numberProgressBarThree;
	private NumberProgressBar  numberProgressBarTwo;
	private NumberProgressBar  numberProgressBarOne;
	private TextView fiveStarPct;
	private TextView fourStarPct;
	private TextView threeStarPct;
	private TextView twoStarPct;
	private TextView oneStarPct;
	private Button commentBtn;
	private TextView appTotalGgradeTitle;
	private FlexibleRatingBar commentsRatingBar;
	private TextView appTotalPersonTitle;
	/**
	 * Public mirror of commentBtn's visibility: set true when a first comment page loads and false
	 * when either the score or the first-page load fails while the activity is not finishing.
	 */
	public boolean isDisplayCommentBtn=false;

	private String appId;
	private boolean isRequesting = false;
	private LayoutInflater mInflater;
    /**
     * Comments per page sent with every request; with 7 and a total of 20, the pages hold 7, 7 and
     * 6 items.
     */
    private int pageSize=7;
	private CommentAppListAdapter recAppListAdapter;
	private SweetAlertDialog sweetAlertDialog;
	private PullAndLoadMoreListView plv;
	private Activity activityContext;
	/**
	 * Last comment page merged into recAppList; reset to 1 by the first-page and score tasks and
	 * advanced only after a non-empty next page.
	 */
	private int recAppPageIndex;
	/**
	 * Total comment count reported by the server; load more stays enabled while recAppList holds
	 * fewer items than this.
	 */
	private long totalRecord;
	/**
	 * Backing list handed to the adapter, so tasks change it in place and then call
	 * notifyDataSetChanged instead of replacing it.
	 */
	private List<PageAppCommentsResponse> recAppList = new ArrayList<PageAppCommentsResponse>();
	/**
	 * Counts first-time setup in setUserVisibleHint so the adapter is built and the first load
	 * started only once.
	 */
	private int loadcount = 0;
	private int mContent = 1;
	private RequestGradeAppTask rgat;
	private RequestCommentAppListTask rcalt;
	private RequestNextCommentAppListTask rcaltnext;
	private   ProgressActivity progressActivity;
	private   Drawable emptyDrawable;
	private   Drawable errorDrawable;
	/**
	 * Static, so every instance of this fragment queues its tasks on the same single background
	 * thread and they run one after another in submission order.
	 */
	private static ExecutorService exec = Executors.newSingleThreadExecutor();
	 /**
	  * Keeps the button passed in, which the host owns; this fragment only toggles its visibility.
	  */
	 public static CommentAppFragment newInstance(int content,Button commentBtn) {
		 
		 CommentAppFragment fragment = new CommentAppFragment();
		 fragment.mContent = content;
		 fragment.commentBtn=commentBtn;
	      return fragment;
	   }

	public PullAndLoadMoreListView getPlv() {
		return plv;
	}

	public String getAppId() {
		return appId;
	}

	/**
	 * appId is read in each task's doInBackground, so it must be set before the first load starts.
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	public CommentAppFragment(){}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.appcenter_commentlistmain, container, false);
	    mInflater = inflater;
        comment_layout=(LinearLayout)layout.findViewById(R.id.comment_layout);
	    numberProgressBarFive=(NumberProgressBar)layout.findViewById(R.id.number_progress_bar_five);
	    numberProgressBarFour   =(NumberProgressBar)layout.findViewById(R.id.number_progress_bar_four);
	    numberProgressBarThree   =(NumberProgressBar)layout.findViewById(R.id.number_progress_bar_three);
	    numberProgressBarTwo   =(NumberProgressBar)layout.findViewById(R.id.number_progress_bar_two);
	    numberProgressBarOne   =(NumberProgressBar)layout.findViewById(R.id.number_progress_bar_one);
	    fiveStarPct=(TextView)layout.findViewById(R.id.fiveStarPct);
	    fourStarPct=(TextView)layout.findViewById(R.id.fourStarPct);
	    threeStarPct=(TextView)layout.findViewById(R.id.threeStarPct);
	    twoStarPct=(TextView)layout.findViewById(R.id.twoStarPct);
	    oneStarPct=(TextView)layout.findViewById(R.id.oneStarPct);
	    appTotalGgradeTitle=(TextView)layout.findViewById(R.id.app_totalgrade_title);
	    commentsRatingBar=(FlexibleRatingBar)layout.findViewById(R.id.commentsRatingBar);
	    appTotalPersonTitle=(TextView)layout.findViewById(R.id.app_totalPerson_title);
		plv = (PullAndLoadMoreListView)layout.findViewById(com.welrarix.util.R.id.id_stickynavlayout_innerscrollview);
		progressActivity = (ProgressActivity)layout.findViewById(com.welrarix.util.R.id.progress);
		// Starts with the list shown and the error view hidden; the tasks swap the two when a load
		// fails.
		plv.setVisibility(View.VISIBLE);
		progressActivity.setVisibility(View.GONE);
		// activityContext is set in onAttach, which the fragment lifecycle runs before
		// onCreateView, so it can be used here.
		emptyDrawable=ContextCompat.getDrawable(activityContext, R.drawable.error_network);
		errorDrawable=ContextCompat.getDrawable(activityContext, R.drawable.error_server);

		plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Skipped while a task is in flight, since overlapping loads would both write
				// recAppList and recAppPageIndex.
				if(!isRequesting){
					rcalt = new RequestCommentAppListTask();
					// Runs on the shared exec, so the task waits behind any earlier task from any
					// instance.
					rcalt.executeOnExecutor(exec);
				}
				
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
        });
		plv.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				   // Same guard as refresh: a load-more request is dropped while another task is
				   // active.
				   if(!isRequesting){
					   rcaltnext = new RequestNextCommentAppListTask();
					   rcaltnext.executeOnExecutor(exec);
				   }
				
			}
		});
		return layout;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// isVisible() is false until the view is added and shown, so setup waits until the page is
		// both created and visible; loadcount then stops later calls from repeating it.
		if (isVisible() && isVisibleToUser && loadcount==0) {
			loadcount++;
			 // This is where you put your refresh code.
			recAppListAdapter = new CommentAppListAdapter(activityContext,mInflater,recAppList);
			plv.setAdapter(recAppListAdapter);
			// Paging and pull-to-refresh start disabled; load more is turned on only when a load
			// leaves recAppList shorter than totalRecord.
			plv.setAutoLoadMore(false);
			plv.setCanLoadMore(false);
			plv.setCanRefresh(false);
			if(!isRequesting){
				rgat = new RequestGradeAppTask();
				rgat.executeOnExecutor(exec);
			}
			
		 }
		 super.setUserVisibleHint(isVisibleToUser);
	}
	
	/**
	 * 在onAttach绑定activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activityContext = activity;
	}
	
	/**
	 * Restarts the full reload: the score request first, which on success chains the first comment
	 * page.
	 */
	public void refreshData(){
		if(!isRequesting){
			rgat = new RequestGradeAppTask();
			rgat.executeOnExecutor(exec);
		}
	}
	
	/**
	 * onDestroy()销毁时执行的操作 子类如果需要可覆写
	 */
	@Override
	public void onDestroy() {
		// Stops pending tasks and closes the loading dialog before the fragment goes away.
		cancel();
		super.onDestroy();
	}

	/**
	 * cancel(true) asks each unfinished task to stop, and a task that sees isCancelled in
	 * doInBackground returns null without building its request.
	 */
	public void cancel() {
		// A cancelled AsyncTask never reaches onPostExecute, so the state set in its onPreExecute
		// is left in place; only its loading dialog is dismissed here.
		if (rgat != null && rgat.getStatus() != AsyncTask.Status.FINISHED) {
			this.rgat.cancel(true);
		}
		if (rcalt != null && rcalt.getStatus() != AsyncTask.Status.FINISHED) {
			rcalt.cancel(true);
		}
		if (rcaltnext != null && rcaltnext.getStatus() != AsyncTask.Status.FINISHED) {
			rcaltnext.cancel(true);
		}
		if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
			sweetAlertDialog.dismiss();
		}
	}
	
	/**
	 * 加载更多
	 * 
	 * */
	private class RequestNextCommentAppListTask extends AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			// isRequesting blocks further refresh and load-more triggers until onPostExecute
			// clears it.
			isRequesting = true;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			CommMsgResponse cmsg = null;
			if(isCancelled()){
			}else{
				PageAppCommentsRequest pageAppCommentsRequest = new PageAppCommentsRequest();
				pageAppCommentsRequest.setOpUserId(Share.getString("userId"));
				pageAppCommentsRequest.setOpUserName(Share.getString("userName"));
				pageAppCommentsRequest.setPhoneSys("android");
				pageAppCommentsRequest.setPageSize(pageSize);
				// Asks for the page after the last one merged; with recAppPageIndex at 1 after the
				// first load, this requests page 2.
				pageAppCommentsRequest.setCurrentPageIndex(recAppPageIndex+1);
				pageAppCommentsRequest.setSysType("2");
				pageAppCommentsRequest.setAppId(appId);
				cmsg = new CommMsgResponse();
					 // Without a connection no call is made and the response carries the
					 // no-network message, which the UI then handles like any other failure.
					 boolean flag = NetworkUtil.isConnectInternet(activityContext);
						if (flag) {
							try {
								ServiceUtils.initClient();
								cmsg = ServiceUtils.getBO(IAppOperationService.class).getPageAppComments(pageAppCommentsRequest);
							} catch (UndeclaredThrowableException e) {
								// String.valueOf turns a missing cause or message into the text
								// "null", so the equals checks below cannot throw; any message
								// other than the two recognised ones is reported as the generic
								// network error text.
								String errorMessage = String.valueOf(e.getCause() != null ? e.getCause().getMessage() : null);
								if(errorMessage.equals("连接超时")){
									cmsg.setServiceFlag(false);
									cmsg.setServiceMessage("连接超时");
								}else if(errorMessage.equals("服务器异常")){
									cmsg.setServiceFlag(false);
									cmsg.setServiceMessage("服务器异常");
								}else{
									cmsg.setServiceFlag(false);
									cmsg.setServiceMessage("网络异常");
								}
							} catch (Exception e) {
								e.printStackTrace();
								cmsg.setServiceFlag(false);
								cmsg.setServiceMessage("网络异常");
							}
						} else {
							cmsg.setServiceFlag(false);
							cmsg.setServiceMessage("没有网络");
						}
			}
			
			return cmsg;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			// result is null only when doInBackground saw the task cancelled; nothing is updated
			// then.
			if(result!=null){
				// On failure the load-more footer is closed and isRequesting cleared before the
				// error dialog, and recAppPageIndex is left unchanged, so the next attempt asks
				// for the same page.
				if(!result.isServiceFlag()){
					plv.onLoadMoreComplete();
					isRequesting = false;
					if (!activityContext.isFinishing()) {
						OpUtil.showErrorDialog(sweetAlertDialog, activityContext, result);
					}
				}else{
					// Example: with pageSize 7 and a totalRecord of 20, this second page brings
					// recAppList to 14, so load more stays on; a third page brings it to 20 and
					// switches it off.
					totalRecord=	result.getTotalRecord();
					List<PageAppCommentsResponse> returnList = (ArrayList<PageAppCommentsResponse>)result.getDataList();
					if(returnList!=null&&returnList.size()>0){
						recAppList.addAll(returnList);
						if(recAppList.size()<totalRecord){
							plv.setCanLoadMore(true);	
							plv.setAutoLoadMore(true);
						} else {
							plv.setCanLoadMore(false);
						}	
						recAppListAdapter.notifyDataSetChanged();
						// The index advances only after a non-empty page is merged, so an empty or
						// failed page is requested again next time.
						recAppPageIndex++;
						plv.onLoadMoreComplete();
						isRequesting = false;
					}else {
						plv.onLoadMoreComplete();
						isRequesting = false;
						if (!activityContext.isFinishing()) {
							Toast.makeText(activityContext, "暂时没有数据", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}
	
	/**
	 * 首次进来加载数据
	 * 
	 * 
	 * */
	private class RequestCommentAppListTask extends AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
		    // A first-page load always restarts paging at page 1.
		    recAppPageIndex=1;
		    progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			CommMsgResponse cmsg = null;
			if(isCancelled()){
			}else{
				PageAppCommentsRequest pageAppCommentsRequest = new PageAppCommentsRequest();
				pageAppCommentsRequest.setOpUserId(Share.getString("userId"));
				pageAppCommentsRequest.setOpUserName(Share.getString("userName"));
				pageAppCommentsRequest.setPageSize(pageSize);
				pageAppCommentsRequest.setPhoneSys("android");
				pageAppCommentsRequest.setCurrentPageIndex(recAppPageIndex);
				pageAppCommentsRequest.setSysType("2");
				pageAppCommentsRequest.setAppId(appId);
				cmsg = new CommMsgResponse();
					 boolean flag = NetworkUtil.isConnectInternet(activityContext);
						if (flag) {
							try {
								ServiceUtils.initClient();
								cmsg = ServiceUtils.getBO(IAppOperationService.class, 300000).getPageAppComments(pageAppCommentsRequest);
							} catch (UndeclaredThrowableException e) {
								String errorMessage = String.valueOf(e.getCause() != null ? e.getCause().getMessage() : null);
								if(errorMessage.equals("连接超时")){
									cmsg.setServiceFlag(false);
									cmsg.setServiceMessage("连接超时");
								}else if(errorMessage.equals("服务器异常")){
									cmsg.setServiceFlag(false);
									cmsg.setServiceMessage("服务器异常");
								}else{
									cmsg.setServiceFlag(false);
									cmsg.setServiceMessage("网络异常");
								}
							} catch (Exception e) {
								e.printStackTrace();
								cmsg.setServiceFlag(false);
								cmsg.setServiceMessage("网络异常");
							}
						} else {
							cmsg.setServiceFlag(false);
							cmsg.setServiceMessage("没有网络");
						}
			}
			
			return cmsg;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			if(result!=null){
				// On failure the list is hidden behind the ProgressActivity error view, whose
				// retry button runs errorClickListener and so restarts from the score request; the
				// comment area and button are hidden too.
				if(!result.isServiceFlag()){
					plv.onRefreshComplete();
					plv.setCanLoadMore(false);
					isRequesting = false;
					if (!activityContext.isFinishing()) {
						// Closes the loading dialog opened by RequestGradeAppTask, which stays up
						// across the chained first-page request.
						sweetAlertDialog.dismissWithAnimation();
						// The no-network message set in doInBackground gets its own connection
						// prompt and the network drawable; any other failure shows its service
						// message with the server drawable.
						if(result.getServiceMessage().equals("没有网络")){
							progressActivity.setVisibility(View.VISIBLE);
							plv.setVisibility(View.GONE);
							progressActivity.showError(emptyDrawable, "无法连接", "请检查网络后,刷新试试", "刷新试试", errorClickListener);
						}else{
							progressActivity.setVisibility(View.VISIBLE);
							plv.setVisibility(View.GONE);
							progressActivity.showError(errorDrawable, "提示",result.getServiceMessage(), "刷新试试",errorClickListener);
						}
						 commentBtn.setVisibility(View.GONE);
						 comment_layout.setVisibility(View.GONE);
						 isDisplayCommentBtn=false;
					}
				}else{
					// Any successful reply, even an empty one, reveals the comment area and button
					// and closes the loading dialog.
					comment_layout.setVisibility(View.VISIBLE);
				    commentBtn.setVisibility(View.VISIBLE);
				    isDisplayCommentBtn=true;
					progressActivity.setVisibility(View.GONE);
					plv.setVisibility(View.VISIBLE);
					sweetAlertDialog.dismissWithAnimation();
					List<PageAppCommentsResponse> returnList = (ArrayList<PageAppCommentsResponse>)result.getDataList();
					if(returnList!=null&&returnList.size()>0){
						comment_layout.setVisibility(View.VISIBLE);
					    commentBtn.setVisibility(View.VISIBLE);
					    isDisplayCommentBtn=true;
						comment_layout.setVisibility(View.VISIBLE);
					    commentBtn.setVisibility(View.VISIBLE);
						totalRecord=result.getTotalRecord();
						// Clearing before addAll replaces the whole list, so a reload does not
						// duplicate the first page.
						recAppList.clear();
						recAppList.addAll(returnList);
						if(recAppList.size()<totalRecord){
							plv.setCanLoadMore(true);
							plv.setAutoLoadMore(true);
						} else {
							plv.setCanLoadMore(false);
						}	
						recAppListAdapter.notifyDataSetChanged();
						plv.onRefreshComplete();
					}else{
						plv.onLoadMoreComplete();
						plv.onRefreshComplete();
						isRequesting = false;
						if (!activityContext.isFinishing()) {
						}
					}
					// Cleared on both success paths, so later refresh or load-more triggers are
					// accepted.
					isRequesting = false;
				}
			}
		}
	}
	
	private class RequestGradeAppTask extends AsyncTask<Void, Void, CommMsgResponse> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
		    recAppPageIndex=1;
			progressActivity.setVisibility(View.GONE);
			plv.setVisibility(View.VISIBLE);
			// The user cannot dismiss this dialog; it is closed by this task's failure branch or
			// by the chained RequestCommentAppListTask.
			sweetAlertDialog = new SweetAlertDialog(activityContext, SweetAlertDialog.PROGRESS_TYPE);
			sweetAlertDialog.setTitleText("数据加载,请稍后...");
			sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
			sweetAlertDialog.setCancelable(false);
			sweetAlertDialog.show();
		}

		@Override
		protected CommMsgResponse doInBackground(Void... params) {
			CommMsgResponse cmsg = null;
			if(isCancelled()){
			}else{
				AppCommentScoreRequest appCommentScoreRequest = new AppCommentScoreRequest();
				appCommentScoreRequest.setOpUserId(Share.getString("userId"));
				appCommentScoreRequest.setOpUserName(Share.getString("userName"));
				appCommentScoreRequest.setPageSize(pageSize);
				appCommentScoreRequest.setPhoneSys("android");
				// The score request carries the same paging fields as the list request, with
				// recAppPageIndex just reset to 1.
				appCommentScoreRequest.setCurrentPageIndex(recAppPageIndex);
				appCommentScoreRequest.setSysType("2");
				appCommentScoreRequest.setAppId(appId);
				cmsg = new CommMsgResponse();
					 boolean flag = NetworkUtil.isConnectInternet(activityContext);
						if (flag) {
							try {
								ServiceUtils.initClient();
								cmsg = ServiceUtils.getBO(IAppOperationService.class).getAppCommentScore(appCommentScoreRequest);
							} catch (UndeclaredThrowableException e) {
								String errorMessage = String.valueOf(e.getCause() != null ? e.getCause().getMessage() : null);
								if(errorMessage.equals("连接超时")){
									cmsg.setServiceFlag(false);
									cmsg.setServiceMessage("连接超时");
								}else if(errorMessage.equals("服务器异常")){
									cmsg.setServiceFlag(false);
									cmsg.setServiceMessage("服务器异常");
								}else{
									cmsg.setServiceFlag(false);
									cmsg.setServiceMessage("网络异常");
								}
							} catch (Exception e) {
								e.printStackTrace();
								cmsg.setServiceFlag(false);
								cmsg.setServiceMessage("网络异常");
							}
						} else {
							cmsg.setServiceFlag(false);
							cmsg.setServiceMessage("没有网络");
						}
			}
			return cmsg;
		}

		@Override
		protected void onPostExecute(CommMsgResponse result) {
			if(result!=null){
				// A failed score request does not start the comment list; the error view's retry
				// restarts from this task.
				if(!result.isServiceFlag()){
					plv.onRefreshComplete();
					plv.setCanLoadMore(false);
					isRequesting = false;
					if (!activityContext.isFinishing()) {
						sweetAlertDialog.dismissWithAnimation();
						if(result.getServiceMessage().equals("没有网络")){
							progressActivity.setVisibility(View.VISIBLE);
							plv.setVisibility(View.GONE);
							progressActivity.showError(emptyDrawable, "无法连接", "请检查网络后,刷新试试", "刷新试试", errorClickListener);
						}else{
							progressActivity.setVisibility(View.VISIBLE);
							plv.setVisibility(View.GONE);
							progressActivity.showError(errorDrawable, "提示",result.getServiceMessage(), "刷新试试",errorClickListener);
						}
					    comment_layout.setVisibility(View.GONE);
					    commentBtn.setVisibility(View.GONE);
					    isDisplayCommentBtn=false;
					}
				}else{
					// Cleared before the chaining check below so that check passes and the first
					// comment page is requested right after the score.
					isRequesting = false;
					List<AppCommentScoreResponse> returnList = (ArrayList<AppCommentScoreResponse>)result.getDataList();
					if(returnList!=null&&returnList.size()>0){
					    // Only the first element of the returned list is read.
					    AppCommentScoreResponse appCommentScoreResponse=	returnList.get(0);
					    if(appCommentScoreResponse!=null){
					    	//star_5
						    numberProgressBarFive.setMax(100);
						    String comment_5=appCommentScoreResponse.getCommentFive();
						    int star_5 = 0;
						    // The value is expected as an integer followed by one trailing
						    // character: "40%" loses its last character to "40" and sets the bar
						    // to 40. A null or empty value leaves the bar at 0 and shows "0%";
						    // text parseInt cannot read after the cut throws
						    // NumberFormatException.
						    if(comment_5!=null&&!"".equals(comment_5)){
						    	String comment_5_=comment_5.substring(0, comment_5.length()-1);
							    star_5=Integer.parseInt(comment_5_);
						    }
						    numberProgressBarFive.setProgress(star_5);
						    fiveStarPct.setText(comment_5==null||"".equals(comment_5)?"0%":comment_5);
						    //star_4
						    
						    numberProgressBarFour.setMax(100);
						    String comment_4=appCommentScoreResponse.getCommentFour();
						    int star_4= 0;
						    if(comment_4!=null&&!"".equals(comment_4)){
						    	String comment_4_=comment_4.substring(0, comment_4.length()-1);
						    	star_4=Integer.parseInt(comment_4_);
						    }
						    numberProgressBarFour.setProgress(star_4);
						    fourStarPct.setText(comment_4==null||"".equals(comment_4)?"0%":comment_4);
						    //star_3
						    numberProgressBarThree.setMax(100);
						    // The three-, two- and one-star rows repeat the same cut-and-parse
						    // steps with their own getter, bar and label.
						    String comment_3=appCommentScoreResponse.getCommentThree();
						    int star_3 = 0;
						    if(comment_3!=null&&!"".equals(comment_3)){
						    	String comment_3_=comment_3.substring(0, comment_3.length()-1);
						    	star_3=Integer.parseInt(comment_3_);
						    }
						    numberProgressBarThree.setProgress(star_3);
						    threeStarPct.setText(comment_3==null||"".equals(comment_3)?"0%":comment_3);
						    //star_2
						    numberProgressBarTwo.setMax(100);
						    String comment_2=appCommentScoreResponse.getCommentTwo();
						    int star_2 = 0;
						    if(comment_2!=null&&!"".equals(comment_2)){
						    	String comment_2_=comment_2.substring(0, comment_2.length()-1);
						    	star_2=Integer.parseInt(comment_2_);
						    }
						    numberProgressBarTwo.setProgress(star_2);
						    twoStarPct.setText(comment_2==null||"".equals(comment_2)?"0%":comment_2);
						    //star_1
						    numberProgressBarOne.setMax(100);
						    String comment_1=appCommentScoreResponse.getCommentOne();
						    int star_1 = 0;
						    if(comment_1!=null&&!"".equals(comment_1)){
						    	String comment_1_=comment_1.substring(0, comment_1.length()-1);
						    	star_1=Integer.parseInt(comment_1_);
						    }
						    numberProgressBarOne.setProgress(star_1);
						    oneStarPct.setText(comment_1==null||"".equals(comment_1)?"0%":comment_1);
						    
						    // The score string is shown as given with a suffix appended, so "4.5"
						    // is shown with 4.5; a null or empty score shows the zero label.
						    appTotalGgradeTitle.setText(appCommentScoreResponse.getCommentScore()==null||"".equals(appCommentScoreResponse.getCommentScore())  ? "0分":appCommentScoreResponse.getCommentScore()+"分");
						    
						    
						    
						    String commentsRatingBarStr=appCommentScoreResponse.getCommentScore();
						    // Float.valueOf parses the same score string for the rating bar, so
						    // "4.5" sets 4.5; a non-numeric score throws NumberFormatException.
						    commentsRatingBar.setRating(commentsRatingBarStr!=null&&!"".equals(commentsRatingBarStr)?Float.valueOf(commentsRatingBarStr):0f);
						    // A null or empty count falls back to the zero label; otherwise the
						    // count text is shown with the same suffix appended.
						    appTotalPersonTitle.setText(appCommentScoreResponse.getCommentCount()==null||"".equals(appCommentScoreResponse.getCommentCount())?"0人评论":appCommentScoreResponse.getCommentCount()+"人评论");
					    }
					}
					 // Runs on every successful reply, even when the score list was empty or its
					 // first element null, so the comment list is requested after any successful
					 // score load.
					 if(!isRequesting){
						 rcalt = new RequestCommentAppListTask();
						 rcalt.executeOnExecutor(exec);
					   }
				}
			}
		}
	}
	
	 /**
	  * Retry action for the error view: it reruns the score request, which on success chains the
	  * first comment page, rather than retrying only the request that failed.
	  */
	 private View.OnClickListener errorClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isRequesting){
					rgat = new RequestGradeAppTask();
					rgat.executeOnExecutor(exec);
				}
			}
			
		};
}
