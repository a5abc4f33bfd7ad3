/*
 * Loads one cut-over notice's details from the service and fills this screen's text fields with
 * them. onCreate reads mainId, wsState and userId from the intent extras and starts
 * RequestWsDetailTask. That task calls ILocalGzSrv off the UI thread and turns every exception
 * into a response flagged "FALSE". On the UI thread it then shows an error dialog or binds the
 * first returned row. The title-bar action opens CutUpdate with that row only when the row's
 * reserved1 is "1"; otherwise it shows an error and reloads. isShowing, set by the lifecycle
 * methods, decides whether a failure dialog may be shown.
 */
package com.welrarix.gz.cutenotice.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.InquiryCutoverNoticeDetailInfo;
import com.welrarix.bmdp.gz.local.service.po.InquiryCutoverNoticeDetailInfoSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.InquiryCutoverNoticeDetailInfoSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfo;
import com.welrarix.commonui.actionsheet.view.ActionSheet;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.gz.cutenotice.util.MsgHeaderProducer;
import com.welrarix.gz.cutenotice.util.WSActivityStackManager;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:割接详细信息界面
 **/
public class CutInfo extends BaseAct {
	// 上下文
	private Activity context = CutInfo.this;

	// 当前界面跳转意图信息
	private Intent intent;

	// 操作菜单
	private ActionSheet actionSheet;

	// 当前界面是否处于显示状态
	private boolean isShowing;

	// 判断是否正在请求服务器数据
	private boolean isRequesting;

	// root布局
	private LinearLayout parentLayout;
	// 存放割接详细信息列表，只用到一行记录
	private List displayList;
	/**
	 * The first row of the last non-empty successful response; it is handed to CutUpdate under the
	 * key "nd".
	 */
	private InquiryCutoverNoticeDetailInfo noticeDetail;
	// 显示割接详细信息列表
	private ListView listView;
	// 气泡
	private ProgressHUD progressHud;
	private String operateUserId;
	private String operateUserName;
	// bundle等
	private Bundle extras;
	// 传递过来的工单模块状态
	private int wsState;
	// 工单编号
	private String sheetId;
	// 割接工单任务编号
	private String taskId;
	// 传递过来的主键ID
	private String mainId;
	// 工单详细信息响应对象
	private PageInquiryCutoverNoticeInfo wsDetail;
	// 反馈信息是否可以反馈--1可以
	private int isCanFeedback = 0;

	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};

	/**
	 * @Description:显示气泡
	 **/
	private void openSubmitView(String message) {
		// Each call replaces progressHud, so onPostExecute only dismisses the most recently shown
		// bubble.
		progressHud = ProgressHUD.show(context, message, true, false,
				onCancelListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.worksheet_mobileom_notice_info);
		// 将Activity堆入栈
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		// Without extras, wsState stays 0 and mainId and the operator id stay null. The request
		// still goes out with a null mainId.
		if (getIntent().getExtras() != null) {
			extras = getIntent().getExtras();
			wsState = extras.getInt("wsState");
			mainId = extras.getString("mainId");
			operateUserId = extras.getString("userId");
		}
		parentLayout = (LinearLayout) findViewById(R.id.mobileom_cutover_notice_linearLayout);

		this.InitActionBar(getString(R.string.mobileom_notice_title),
				R.id.mobileom_cutover_notice_actionbar);

		// The right title-bar button either opens the feedback screen or explains why it cannot,
		// depending on isCanFeedback.
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}

			@Override
			public void onClick() {
				// isCanFeedback only becomes 1 after a row has been bound, so noticeDetail is
				// non-null whenever this branch runs.
				if(isCanFeedback==1){
					intent = new Intent(context, CutUpdate.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("nd", noticeDetail);
					bundle.putString("userId", operateUserId);
					bundle.putString("mainId", mainId);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
				else{
					final MyAlertDialog myAlertDialog = new MyAlertDialog(context);
					myAlertDialog.setCancelable(true);
					myAlertDialog.setTitle("错误");
					myAlertDialog.setMessage("目前不能进行反馈！");
					myAlertDialog.setPositiveButton("确定",
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									myAlertDialog.dismiss();
									// After the error is acknowledged, the details are requested
									// again, so a changed reserved1 on the server can enable
									// feedback.
									new RequestWsDetailTask().execute();
									
								}
							});
					myAlertDialog.show();
				}
			}
		});

		// The first load starts only after the title bar and parentLayout are set up, because
		// onPostExecute adds its ListView to parentLayout.
		new RequestWsDetailTask().execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes the activity, and the event is still passed to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			context.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// While paused, a finishing request still dismisses its bubble but skips the failure
		// dialog, because that dialog is shown only when isShowing is true.
		isShowing = false;
		if (actionSheet != null) {
			actionSheet.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}

	// 获取割接通告详细信息
	private class RequestWsDetailTask extends
			AsyncTask<String, Void, InquiryCutoverNoticeDetailInfoSrvResponse> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, marking a request in flight and
			// clearing the previous list.
			isRequesting = true;
			displayList = new ArrayList<InquiryCutoverNoticeDetailInfoSrvResponse>();
			openSubmitView("正在获取数据...");
		}

		@Override
		protected InquiryCutoverNoticeDetailInfoSrvResponse doInBackground(
				String... params) {

			InquiryCutoverNoticeDetailInfoSrvRequest CutoverDetailRequest = new InquiryCutoverNoticeDetailInfoSrvRequest();

			// 操作人Id
			CutoverDetailRequest.setOperateUserId(operateUserId);
			// 主键ID
			CutoverDetailRequest.setMainId(mainId);
			InquiryCutoverNoticeDetailInfoSrvResponse CutoverDetailResponse = new InquiryCutoverNoticeDetailInfoSrvResponse();

			// Both catch blocks fill the pre-built response instead of returning null, so
			// onPostExecute always receives a response object.
			try {
				// 初始化客户端
				ServiceUtils.initClient();
				// 调用割接通告详细信息服务
				CutoverDetailResponse = ServiceUtils
						.getBO(ILocalGzSrv.class).InquiryCutoverNoticeDetailInfoSrv(MsgHeaderProducer.produce(operateUserId, operateUserName), CutoverDetailRequest);

			} catch (UndeclaredThrowableException e) {
				// String.valueOf turns a missing cause or message into the text "null", so the
				// equals checks below never meet a null and fall through to "网络异常".
				String errormsg = String.valueOf(e.getCause() == null ? null : e.getCause().getMessage());
				if (errormsg.equals("连接超时")) {
					CutoverDetailResponse.setServiceFlag("FALSE");
					CutoverDetailResponse.setServiceMessage("连接超时");
				} else if (errormsg.equals("服务器异常")) {
					CutoverDetailResponse.setServiceFlag("FALSE");
					CutoverDetailResponse.setServiceMessage("服务器异常");
				} else {
					CutoverDetailResponse.setServiceFlag("FALSE");
					CutoverDetailResponse.setServiceMessage("网络异常");
				}
			}

			catch (Exception e) {
				CutoverDetailResponse.setServiceFlag("FALSE");
				CutoverDetailResponse.setServiceMessage("网络异常");
			}

			return CutoverDetailResponse;
		}

		@Override
		protected void onPostExecute(
				InquiryCutoverNoticeDetailInfoSrvResponse result) {
			isRequesting = false;
			if (progressHud != null) {
				if (progressHud.isShowing()) {
					progressHud.dismiss();
				}
			}

			// A "FALSE" flag may also come from the server itself; the final else shows such a
			// server message unchanged.
			if (result != null && result.getServiceFlag().equals("FALSE")) {
				displayList = new ArrayList<InquiryCutoverNoticeDetailInfo>();
				if (isShowing) {
					final MyAlertDialog myAlertDialog = new MyAlertDialog(context);
					myAlertDialog.setCancelable(true);
					myAlertDialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						myAlertDialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						myAlertDialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						myAlertDialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						myAlertDialog.setMessage(result.getServiceMessage());
					}
					myAlertDialog.setPositiveButton("确定",
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									myAlertDialog.dismiss();
								}
							});
					myAlertDialog.show();
				}
			} else {

				// 显示割接详细信息的listView
				if (listView != null) {
					// The earlier ListView is removed first, so repeated loads keep a single one
					// in parentLayout.
					parentLayout.removeView(listView);
				}
				listView = new ListView(context);
				// 设置文本列表所占空间
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// 设置外边框
				lp.setMargins(10, 20, 10, 20);
				// Each successful load replaces the previous ListView in parentLayout.
				listView.setLayoutParams(lp);
				// 设置分割线的宽度
				listView.setDividerHeight(0);
				// 设置缓存背景色为透明
				listView.setCacheColorHint(0);
				listView.setAlwaysDrawnWithCacheEnabled(true);
				parentLayout.addView(listView);

				// Only the first row is used. An empty collection leaves the fields as they are.
				displayList = result.getOutputCollectionList();
				// An empty collection leaves the text fields, noticeDetail and isCanFeedback as
				// they were from any earlier load.
				if (displayList.isEmpty()) {
					return;
				}
				// The new instance is replaced at once by the cast of row 0; the cast fails if the
				// collection holds another type.
				noticeDetail = new InquiryCutoverNoticeDetailInfo();
				noticeDetail = (InquiryCutoverNoticeDetailInfo) displayList
						.get(0);

				// 标题
				TextView notice_title = (TextView) findViewById(R.id.notice_title);
				notice_title.setBackgroundDrawable(null);
				notice_title.setText(noticeDetail.getTitle());

				// 专业
				TextView notice_major = (TextView) findViewById(R.id.notice_major_text);
				notice_major.setText(noticeDetail.getTypeName());

				// 区域
				TextView notice_region = (TextView) findViewById(R.id.notice_region_text);
				notice_region.setText(noticeDetail.getRegionName());

				// 发送时间
				TextView notice_send_time = (TextView) findViewById(R.id.notice_send_time_text);
				notice_send_time.setText(noticeDetail.getSendTime());

				// 发布人
				TextView notice_publish_person = (TextView) findViewById(R.id.notice_publish_person_text);
				notice_publish_person.setText(noticeDetail.getPublishPerson());

				// 割接开始时间
				TextView notice_cut_starttime = (TextView) findViewById(R.id.notice_cut_starttime_text);
				notice_cut_starttime.setText(noticeDetail.getCutStartTime());

				// 割接结束时间
				TextView notice_cut_endtime = (TextView) findViewById(R.id.notice_cut_endtime_text);
				notice_cut_endtime.setText(noticeDetail.getCutEndTime());

				// 割接内容
				TextView notice_content = (TextView) findViewById(R.id.notice_content_text);
				notice_content.setText(noticeDetail.getContent());

				// 割接影响业务
				TextView notice_incidence = (TextView) findViewById(R.id.notice_incidence_text);
				notice_incidence.setText(noticeDetail.getIncidence());

				// 影响用户数
				TextView notice_incidence_usernum = (TextView) findViewById(R.id.notice_incidence_usernum_text);
				notice_incidence_usernum.setText(noticeDetail
						.getIncidenceUserNum());

				// 联系人
				TextView notice_linkman = (TextView) findViewById(R.id.notice_linkman_text);
				notice_linkman.setText(noticeDetail.getLinkman());

				// 联系电话
				TextView notice_linkman_tel = (TextView) findViewById(R.id.notice_linkman_tel_text);
				notice_linkman_tel.setText(noticeDetail.getLinkmanTel());

				// 是否需要反馈
				TextView notice_feedback = (TextView) findViewById(R.id.notice_feedback_text);
				// A feedback value of 1 shows "否" and 0 shows "是"; any other value leaves the
				// label's existing text.
				if (noticeDetail.getFeedback() == 1) {
					notice_feedback.setText("否");
				} else if (noticeDetail.getFeedback() == 0) {
					notice_feedback.setText("是");
				}
				// 割接完成情况
				TextView notice_finish_statues = (TextView) findViewById(R.id.notice_finish_statues_text);
				// A finish status of 0 shows "否" and 1 shows "是"; any other value leaves the label
				// unchanged.
				if (noticeDetail.getFinishStatus() == 0) {
					notice_finish_statues.setText("否");
				} else if (noticeDetail.getFinishStatus() == 1) {
					notice_finish_statues.setText("是");
				}
				
				TextView notice_finish_time = (TextView) findViewById(R.id.notice_finish_time_text);
				notice_finish_time.setText(noticeDetail.getFinishTime());

				// 未完成原因
				TextView notice_unfinish_reason = (TextView) findViewById(R.id.notice_unfinish_reason_text);
				notice_unfinish_reason.setText(noticeDetail.getUnfinishReason());

				// 未反馈原因
				TextView notice_unfeedback_reason = (TextView) findViewById(R.id.notice_unfeedback_reason_text);
				notice_unfeedback_reason.setText(noticeDetail.getUnfeedbackReason());

				// Only a reserved1 of exactly "1" enables feedback; the flag is never set back to
				// 0 here, so a later load cannot disable it.
				if(noticeDetail.getReserved1() != null&&noticeDetail.getReserved1().equals("1")){
					isCanFeedback = 1;
				}
				
			}
		}
	}
}
