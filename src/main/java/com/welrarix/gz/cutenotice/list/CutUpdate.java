/*
 * Drives a screen for filing feedback on one cut-over notice: it shows the notice passed in the
 * intent extras and sends a yes/no answer, finish status, finish time and reasons to a remote
 * service. The feedback dropdown decides whether the finish-status row is shown. The finish-status
 * dropdown then reveals the finish-time row and, for "否" (no), the unfinished-reason box. The
 * title-bar confirm action checks these choices and starts SubmitTask, which sends the request off
 * the UI thread. On success it forwards the same extras bundle to OperateSuccess; on failure it
 * shows an alert. Both dropdown popups share the menuWindow field, and the time picker uses
 * actionSheet.
 */
package com.welrarix.gz.cutenotice.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.CommonSheetResponse;
import com.welrarix.bmdp.gz.local.service.po.ImportCutoverNoticeFeedbackInfoSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.InquiryCutoverNoticeDetailInfo;
import com.welrarix.bmdp.gz.local.service.po.MsgHeader;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonui.wheelview.view.TimeWheelUI;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.gz.cutenotice.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.gz.cutenotice.util.po.OperateSuccess;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import droid.app.hp.api.aidl.remoteservice.SharedRegionHelper;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CutUpdate extends BaseAct {
	private LinearLayout unfinishLinearLayout;
	private LinearLayout unfeedbackLinearLayout;
	/**
	 * Popup holding the time wheel; its buttons dismiss it through this field, so it must be
	 * assigned before either button can be tapped.
	 */
	private PopupWindow actionSheet;
	/**
	 * Holds whichever dropdown popup was opened last; each menu row click dismisses it through
	 * this field.
	 */
	private PopupWindow menuWindow;
	private TextView btscityTv, btsIdTv, btsnumTv, btsregionTv, btsnameTv;
	long totalTime = 0;
	private CountDownTimer timer;
	private ProgressHUD submitingWindow;
	private boolean isSubmitting;
	/**
	 * Does nothing when the progress window is cancelled; nothing here stops a running SubmitTask.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};
	/**
	 * Kept as an Activity so inner listeners and the task can call findViewById, startActivity and
	 * finish on it.
	 */
	private Activity context = this;
	/**
	 * Only the value 1 makes the unfeedback-reason section appear when feedback is set to "是"
	 * (yes).
	 */
	private int isOutTime = 0;
	Button startButton;
	Button endButton;
	private TextView finishTimeText;
	private SpinnerView l1_spinner;
	private SpinnerView l2_spinner;
	private EditText unfinishReason;
	private EditText unfeedbackReason;
	private RelativeLayout finishRelativeLayout;
	private MsgHeader mhr;
	private String operateUserId;
	private InquiryCutoverNoticeDetailInfo nd;
	private String mainId;
	private RelativeLayout finishTimeRelativeLayout;
	private Bundle extras;
	private String operateUserName;

	/**
	 * Keeps the shown progress window in submitingWindow so onPostExecute can dismiss it.
	 */
	private void openSubmitView(String msg) {
		submitingWindow = ProgressHUD.show(context, msg, true, false, onCancelListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_notice_update);

		// Registers this screen with the shared activity stack.
		WSActivityStackManager.getInstance().pushActivity(context);
		String title = "割接公告反馈";
		InitActionBar(title, R.id.mobileom_cutover_notice_update_actionbar);

		l1_spinner = (SpinnerView) findViewById(R.id.notice_feedback_spinnper);
		// Opens a dropdown under the feedback field offering "否" (id 0) and "是" (id 1); picking a
		// row updates the field and the sections below it through FeedbackMenuAdapter.
		l1_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = context.getLayoutInflater();
				View menuView = inflater.inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
				ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);

				List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
				operateList.add(new WorkSheetOperatePo(0, "否"));
				operateList.add(new WorkSheetOperatePo(1, "是"));
				FeedbackMenuAdapter adapter = new FeedbackMenuAdapter(context.getLayoutInflater(), operateList);
				lv.setAdapter(adapter);

				// The popup width matches the tapped field, and its height wraps the two rows.
				menuWindow = new PopupWindow(menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
				menuWindow.setFocusable(true);
				// A background drawable is set so that touching outside the popup dismisses it.
				menuWindow.setBackgroundDrawable(new BitmapDrawable());
				menuWindow.showAsDropDown(v);
			}

		});

		l2_spinner = (SpinnerView) findViewById(R.id.notice_finish_statues_spinnper);
		// Same dropdown as above, but its rows go through FinishMenuAdapter and set the
		// finish-status field instead.
		l2_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = context.getLayoutInflater();
				View menuView = inflater.inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
				ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);

				List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
				operateList.add(new WorkSheetOperatePo(0, "否"));
				operateList.add(new WorkSheetOperatePo(1, "是"));
				FinishMenuAdapter adapter = new FinishMenuAdapter(context.getLayoutInflater(), operateList);
				lv.setAdapter(adapter);

				menuWindow = new PopupWindow(menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
				menuWindow.setFocusable(true);
				menuWindow.setBackgroundDrawable(new BitmapDrawable());
				menuWindow.showAsDropDown(v);
			}

		});

		unfinishReason = (EditText) findViewById(R.id.notice_unfinish_reason_input);
		this.unfeedbackReason = (EditText) findViewById(R.id.notice_unfeedback_reason_input);

		// All optional sections start hidden; only the dropdown choices make them visible.
		finishRelativeLayout = (RelativeLayout) findViewById(R.id.notice_finish_statues_relativeLayout);
		finishRelativeLayout.setVisibility(View.GONE);

		unfinishLinearLayout = (LinearLayout) findViewById(R.id.notice_unfinish_linearlayout);
		unfinishLinearLayout.setVisibility(View.GONE);

		unfeedbackLinearLayout = (LinearLayout) findViewById(R.id.notice_unfeedback_linearlayout);
		unfeedbackLinearLayout.setVisibility(View.GONE);

		finishTimeRelativeLayout = (RelativeLayout) findViewById(R.id.notice_finishtime_layout);
		finishTimeRelativeLayout.setVisibility(View.GONE);

		finishTimeText = (TextView) findViewById(R.id.notice_update_finish_time_text);
		Date date = new Date();
		// The time text starts as the current time in "yyyy-MM-dd HH:mm". openTimeWheelView reads
		// it back by fixed character positions, so this layout must not change.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		final String dateStr = formater.format(date);
		finishTimeText.setText(dateStr);

		finishTimeRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTimeWheelView(finishTimeText, context);
			}
		});

		// Confirm button: nothing happens unless feedback is "是". With "是", a "否" finish status
		// and an empty reason raises an alert asking for the reason. An empty finish status raises
		// an alert asking for it. Any other state submits, including "否" with a reason filled in.
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}

			@Override
			public void onClick() {
				if (l1_spinner.getText().toString().equals("是")) {
					if (l2_spinner.getText().toString().equals("否")
							&& (unfinishReason.getText().toString() == null || "".equals(unfinishReason.getText().toString()))) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请填写未完成原因！");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					} else if (l2_spinner.getText().toString().equals("") || l2_spinner.getText().toString() == null) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请选择完成情况！");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					} else {
						// A new task is created on each confirm, since an AsyncTask instance can
						// be executed only once.
						new SubmitTask().execute();
					}
				}
			}
		});

		// Placeholder detail object, kept when the intent carries no extras; it is replaced by the
		// "nd" extra otherwise.
		nd = new InquiryCutoverNoticeDetailInfo();
		extras = getIntent().getExtras();

		SharedRegionHelper instance = SharedRegionHelper.getInstance(context);
		try {

			// If reading the shared user info fails, operateUserId is the "userId" extra that
			// CutInfo hands on. The cut-over Start stores it under the app's own package, which this
			// module now shares (it was com.welrarix.gz.cutenotice as an app of its own).
			this.operateUserId = instance.getSharedVar(context.getPackageName(), "userInfo");
		} catch (Exception e) {
			e.printStackTrace();
			this.operateUserId = getIntent().getStringExtra("userId");
		}
		System.out.println("userId=" + operateUserId);

		if (extras != null) {
			// The "nd" extra must hold an InquiryCutoverNoticeDetailInfo; its fields fill the
			// read-only notice texts, and its cut end time is sent again on submit.
			nd = (InquiryCutoverNoticeDetailInfo) extras.getSerializable("nd");

			TextView notice_title = (TextView) findViewById(R.id.notice_title);
			notice_title.setText(nd.getTitle());

			TextView notice_cut_starttime = (TextView) findViewById(R.id.notice_cut_starttime_text);
			notice_cut_starttime.setText(nd.getCutStartTime());

			TextView notice_cut_endtime = (TextView) findViewById(R.id.notice_cut_endtime_text);
			notice_cut_endtime.setText(nd.getCutEndTime());

			TextView notice_content = (TextView) findViewById(R.id.notice_content_text);
			notice_content.setText(nd.getContent());

			TextView notice_incidence = (TextView) findViewById(R.id.notice_incidence_text);
			notice_incidence.setText(nd.getIncidence());

			TextView notice_incidence_usernum = (TextView) findViewById(R.id.notice_incidence_usernum_text);
			notice_incidence_usernum.setText(nd.getIncidenceUserNum());

			TextView noticeLinkmanText = (TextView) findViewById(R.id.notice_linkman_text);

			// mainId names the notice in the submitted request.
			mainId = extras.getString("mainId");

		}
	}

	/**
	 * Shows a bottom-sheet time wheel preset from textView and writes the confirmed time back into
	 * it. It is preset by parsing the text at fixed positions: 0-4 year, 5-7 month, 8-10 day,
	 * 11-13 hour, 14-16 minute.
	 */
	@SuppressWarnings("deprecation")
	private void openTimeWheelView(final TextView textView, final Context hostContext) {
		LayoutInflater inflater = (LayoutInflater) hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View timeView = inflater.inflate(R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView.findViewById(R.id.commonui_wheelview_timewheelview);

		String dateStr = (String) textView.getText();
		String yearStr = dateStr.substring(0, 4);
		String monthStr = dateStr.substring(5, 7);
		String dayStr = dateStr.substring(8, 10);
		String hourStr = dateStr.substring(11, 13);
		String minStr = dateStr.substring(14, 16);

		int year = Integer.valueOf(yearStr);
		// The wheel gets a month one less than the text shows, so month text "03" becomes 2.
		int month = Integer.valueOf(monthStr) - 1;
		int day = Integer.valueOf(dayStr);
		int hour = Integer.valueOf(hourStr);
		int minute = Integer.valueOf(minStr);
		// Time "14:30" yields hour 14 and minute 30; seconds are passed as 0.
		timeWheelUI.initDate(year, month, day, hour, minute, 0);

		Button cancelButton = (Button) timeView.findViewById(R.id.commonui_wheelview_cancelbutton);
		// Cancel leaves textView unchanged.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});

		Button confirmButton = (Button) timeView.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeWheelUI.positiveClick();
				actionSheet.dismiss();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				String hour = timeWheelUI.getHourString();
				String minute = timeWheelUI.getMinuteString();

				// Rebuilds the text as "year-month-day hour:minute". The next opening parses it by
				// fixed positions, so the wheel strings must be zero-padded to keep that layout.
				String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
				textView.setText(timeStr);
			}
		});

		// Full-width, content-height sheet anchored to the bottom centre of the screen's parent
		// layout.
		actionSheet = new PopupWindow(timeView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout parentLayout = (RelativeLayout) context.findViewById(R.id.notice_update_parent);
		actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Rows for the finish-status dropdown; a tapped row sets l2_spinner and shows or hides the
	 * related sections.
	 */
	public class FinishMenuAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;

		public FinishMenuAdapter(LayoutInflater inflater, List<WorkSheetOperatePo> operateList) {
			this.inflater = inflater;
			this.operateList = operateList;
		}

		@Override
		public int getCount() {
			return operateList.size();
		}

		@Override
		public Object getItem(int position) {
			return operateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row for every position; the two-item list holds ids 0 and 1.
			View view = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());

			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes the dropdown before applying the choice.
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					// Either choice shows the finish-time row. Only id 0 ("否") also shows the
					// unfinished-reason box, and id 1 hides it again.
					if (operate.getOperateId() == 0) {
						l2_spinner.setText("否");
						finishTimeRelativeLayout.setVisibility(View.VISIBLE);
						unfinishLinearLayout.setVisibility(View.VISIBLE);
					} else if (operate.getOperateId() == 1) {
						l2_spinner.setText("是");
						finishTimeRelativeLayout.setVisibility(View.VISIBLE);
						unfinishLinearLayout.setVisibility(View.GONE);
					}
				}
			});

			return view;
		}

	}

	/**
	 * Rows for the feedback dropdown; a tapped row sets l1_spinner and shows or hides the
	 * finish-status part of the form.
	 */
	public class FeedbackMenuAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;

		public FeedbackMenuAdapter(LayoutInflater inflater, List<WorkSheetOperatePo> operateList) {
			this.inflater = inflater;
			this.operateList = operateList;
		}

		@Override
		public int getCount() {
			return operateList.size();
		}

		@Override
		public Object getItem(int position) {
			return operateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());

			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					// Choosing "否" hides every finish section and clears the finish status, so the
					// form returns to its initial state and confirm does nothing.
					if (operate.getOperateId() == 0) {
						l1_spinner.setText("否");
						finishRelativeLayout.setVisibility(View.GONE);
						finishTimeRelativeLayout.setVisibility(View.GONE);
						unfinishLinearLayout.setVisibility(View.GONE);
						l2_spinner.setText("");
					} else if (operate.getOperateId() == 1) {
						l1_spinner.setText("是");
						finishRelativeLayout.setVisibility(View.VISIBLE);
						// With "是", the unfeedback-reason box appears only when isOutTime is 1.
						if (isOutTime == 1) {
							unfeedbackLinearLayout.setVisibility(View.VISIBLE);
						}
					}
				}
			});

			return view;
		}

	}

	/**
	 * Sends the feedback in the background and, back on the UI thread, either opens the success
	 * screen or shows the error message.
	 */
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> {
		@Override
		protected void onPreExecute() {
			// Marks a submission in progress and shows the progress window before the background
			// work starts.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		/**
		 * Builds the request from the current field values and calls the service. Each failure is
		 * turned into a FALSE flag with a message, so an exception never escapes. Without a
		 * connection, the response is returned with no flag set here.
		 */
		@Override
		protected CommonSheetResponse doInBackground(Void... params) {

			ImportCutoverNoticeFeedbackInfoSrvRequest input = new ImportCutoverNoticeFeedbackInfoSrvRequest();
			input.setMainId(mainId);
			// Feedback is always "1", because the confirm action only submits when feedback is
			// "是".
			input.setFeedback("1");
			// Finish status is "1" only for "是"; any other text, including empty, sends "0".
			if (l2_spinner.getText().toString().equals("是")) {
				input.setFinishStatus("1");
			} else {
				input.setFinishStatus("0");
			}
			// Appends seconds so the sent time reads "yyyy-MM-dd HH:mm:ss", e.g. "… 14:30" becomes
			// "… 14:30:00".
			input.setFinishTime(finishTimeText.getText().toString() + ":00");
			input.setUnfinishReason(unfinishReason.getText().toString());
			input.setOperateUserId(operateUserId);
			// The unfeedback reason travels in reserved1, and the notice's cut end time travels in
			// reserved5.
			input.setReserved1(unfeedbackReason.getText().toString());
			input.setReserved5(nd.getCutEndTime());

			CommonSheetResponse result = new CommonSheetResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					result = new CommonSheetResponse();
					result.setServiceFlag("TRUE");
					// The service's response replaces result, so the "TRUE" set just above
					// survives only if the call itself returns nothing different.
					ServiceUtils.initClient();
					result = ServiceUtils.getBO(ILocalGzSrv.class).ImportCutoverNoticeFeedbackInfoSrv(mhr,
							input);

					Log.i("调用接口后 response finish ", result.getServiceFlag() + "  " + result);
					Log.i("调用接口后 response ", result.getServiceFlag() + "  " + result.getServiceMessage());

				} catch (UndeclaredThrowableException e) {
					String message = e.getCause().getMessage();
					if (message != null && message.equals("连接超时")) {
						result.setServiceFlag("FALSE");
						result.setServiceMessage("连接超时");
					} else if (message != null && message.equals("服务器异常")) {
						result.setServiceFlag("FALSE");
						result.setServiceMessage("服务器异常");
					} else {
						result.setServiceFlag("FALSE");
						result.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					result.setServiceFlag("FALSE");
					result.setServiceMessage("网络异常");
				}

			}

			return result;
		}

		@Override
		protected void onPostExecute(CommonSheetResponse result) {
			if (null != submitingWindow && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;
			// The flag is compared case-insensitively, so "TRUE" and "true" both count as success.
			if ("true".equalsIgnoreCase(result.getServiceFlag())) {
				Intent intent = new Intent(context, OperateSuccess.class);
				// Reuses the incoming extras, still holding nd and mainId, and adds type 0 and the
				// user id before finishing this screen.
				extras.putInt("type", 0);
				extras.putString("userId", operateUserId);
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			} else if (!context.isFinishing()) {
				final MyAlertDialog dialog = new MyAlertDialog(context);
				dialog.setCancelable(true);
				dialog.setTitle("提示");
				// A response with no message, such as the no-connection case, falls back to the
				// network-error text.
				dialog.setMessage(result.getServiceMessage() != null ? result.getServiceMessage() : "网络异常");
				dialog.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}

	}

}
