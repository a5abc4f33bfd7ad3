/*
 * Shows a form for answering an extension request on a fault worksheet, and sends the answer to
 * the remote fault-sheet service. onCreate reads the operation, the to-do entry and the sheet
 * detail from the intent extras, fills the form from the logged-in user, and wires three controls:
 * an operation menu, a two-choice approval-result menu and a confirm button in the title bar. The
 * confirm button checks the inputs, asks for confirmation and runs SubmitTask, which opens the
 * success screen when the reply is accepted. isShowing keeps dialogs from opening while the screen
 * is paused, isSubmitting blocks the back key during a submit, and extras is changed and passed on
 * to whichever screen opens next.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultfeedbackinfosrv.ImportFaultFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.Dictionary;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.adapter.CommLOperateMenuAdapter;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class FWSReply extends BaseAct {

	/**
	 * Held as a field so the anonymous listeners and inner classes can use the activity directly.
	 */
	private Activity context = this;
	/**
	 * The operation being performed; picking operation 7 or 8 in the menu replaces it, and its id
	 * is sent as the operate type on submit.
	 */
	private WorkSheetOperatePo op;
	private PageInquiryFaultTodoListInfo ws;
	private InquiryFaultDetailInfo wsDetail;
	private PopupWindow menuWindow;
	private EditText approvalContentText;// 审批内容
	/**
	 * Set only by the approval menu's selectItem callback and sent as reserved field 18; stays
	 * null until the user picks an option.
	 */
	private String approvalResult;// 审批结果
	private SpinnerView approvalResultSpinner;
	private TextView titleTV, wsTitle, operatorTV, deptTV, phoneTV;
	private SpinnerView operateSpinner;
	private String operateUserId;
	private String operateUserName;
	private User user;
	/**
	 * Built once in onCreate from the user's id and name and reused for the service call in
	 * SubmitTask.
	 */
	private MsgHeader mhr;
	private ProgressHUD submitingWindow;
	/**
	 * True from SubmitTask.onPreExecute until onPostExecute, so onKeyDown swallows the back key
	 * for the whole request.
	 */
	private boolean isSubmitting;
	/**
	 * True between onResume and onPause (and from onCreate on); every dialog is created only while
	 * it is true, so none is shown on a paused screen.
	 */
	private boolean isShowing;
	/**
	 * The incoming extras bundle, kept so the same data can be forwarded; operation switches and
	 * the success screen both write into it before passing it on.
	 */
	private Bundle extras;
	private OperateMapping om;

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_fws_reply);
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		// The launching intent must carry "op", "ws" and "wsDetail", because op and wsDetail are
		// read unchecked further down and ws is read in SubmitTask.
		extras = getIntent().getExtras();
		if (extras != null) {
			op = (WorkSheetOperatePo) extras.getSerializable("op");
			ws = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
			wsDetail = (InquiryFaultDetailInfo) extras.getSerializable("wsDetail");
		}
		// 获取登录用户信息
		BocoApp2 APP = BocoApp2.getApplication2();
		user = APP.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		// Header built from the user's id and name plus two fixed arguments; it goes with every
		// request this screen sends.
		mhr = MsgHeaderProducer.produce(operateUserId, operateUserName, 0, 1);
		InitActionBar(op.getOperateName(), R.id.mobileom_fws_reply_actionbar);
		ab.setTitle(op.getOperateName());
		// 初始化控件
		titleTV = (TextView) findViewById(R.id.mobileom_fws_reply_title);
		wsTitle = (TextView) findViewById(R.id.mobileom_fws_reply_sheetid);
		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_fws_reply_operate_spinnper);
		operatorTV = (TextView) findViewById(R.id.mobileom_fws_reply_opuser_text);
		deptTV = (TextView) findViewById(R.id.mobielom_fws_reply_department_text);
		phoneTV = (TextView) findViewById(R.id.mobileom_fws_reply_contact_text);
		approvalResultSpinner = (SpinnerView) findViewById(R.id.mobileom_fws_reply_extension_result_spinnper);
		approvalContentText = (EditText) findViewById(R.id.mobileom_fws_reply_approval_content);
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		// Putting focus on the label keeps it off the approval EditText when the screen opens.
		TextView opLabelTV = (TextView) findViewById(R.id.mobileom_fws_reply_operate_spinnper_label);
		opLabelTV.setFocusable(true);
		opLabelTV.setFocusableInTouchMode(true);
		opLabelTV.requestFocus();
		opLabelTV.requestFocusFromTouch();
		// 初始化数据
		titleTV.setText(wsDetail.getTitle());// 标题
		wsTitle.setText(wsDetail.getSheetId());
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText(user.getDeptName());
		phoneTV.setText(user.getContact());
		om = new OperateMapping();
		om.initActionMapping();
		om.initResourceMapping();
		
		// 标题栏右侧处理按钮
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				// "请选择..." is the placeholder set on this spinner below, so finding it here means
				// no approval result has been chosen yet.
				if (approvalResultSpinner.getText().toString().equals("请选择...")) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写延期申请审批结果！");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
					return;
				}
				// Only an empty string is refused; content made of spaces passes this check.
				if ("".equals(approvalContentText.getText().toString())) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("请先填写延期申请审批内容！");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
					return;
				}
				
				// SubmitTask starts only from the confirm button; cancelling or dismissing the
				// dialog leaves the form unchanged.
				if(isShowing){
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("确定提交操作？");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(final View v) {
							dialog.dismiss();
							new SubmitTask().execute();
						}
					});
					dialog.setMyNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				
			}
			
			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});

		operateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final View menuView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
				final ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);
				// String.split never returns null, and an empty list string gives one empty
				// element, so the menu opens in that case too.
				String[] operateLists = wsDetail.getOperateTypeList().split(",");
				if (operateLists != null && operateLists.length > 0) {
					// Builds the menu entries from the current operation id and the sheet's
					// operation type codes.
					List<WorkSheetOperatePo> operateList = OperatorList.getOperatorList(op.getOperateId(), operateLists);
					final OperateMenuAdapter adapter = new OperateMenuAdapter(context.getLayoutInflater(), operateList);
					lv.setAdapter(adapter);
					// The popup is as wide as the tapped spinner; the non-null background lets
					// touches outside it close the popup.
					menuWindow = new PopupWindow(menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);
				}
			}
		});

		// This placeholder text is what the confirm button checks for to tell that no result was
		// picked.
		approvalResultSpinner.setText("请选择...");
		approvalResultSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				// A new popup is built on every tap and stored in menuWindow, replacing any
				// earlier reference.
				final View menuView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
				final ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);
				menuWindow = new PopupWindow(menuView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
				menuWindow.setFocusable(true);
				menuWindow.setBackgroundDrawable(new BitmapDrawable());
				menuWindow.showAsDropDown(v);
				// The two fixed choices, each a dictionary id paired with a display name: 同意
				// (agree) and 不同意 (disagree).
				Dictionary dict1 = new Dictionary();
				dict1.setDictId("101200501");
				dict1.setDictName("同意");
				Dictionary dict2 = new Dictionary();
				dict2.setDictId("101200502");
				dict2.setDictName("不同意");
				ArrayList<Dictionary> diclist = new ArrayList<Dictionary>();
				diclist.add(dict1);
				diclist.add(dict2);
				final CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(), diclist, approvalResultSpinner,
						menuWindow);
				lv.setAdapter(adapter);
				// The adapter reports the chosen item through this callback, which is the only
				// place approvalResult is set.
				adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {
					@Override
					public void selectItem(final String select) {
						approvalResult= select;
					}
				});
			}
		});
	}

	/** 提交中禁用系统回退 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Only the first key event of a back press is handled; while a submit runs it is consumed,
		// so the screen cannot be left mid-request.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isSubmitting) return true;
			else return super.onKeyDown(keyCode, event);
		}
		else return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	// 操作类型列表适配器
	public class OperateMenuAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(final LayoutInflater inflater, final List<WorkSheetOperatePo> operateList) {
			this.inflater = inflater;
			this.operateList = operateList;
		}

		/**
		 * 获取item数量.
		 */
		@Override
		public int getCount() {
			return operateList.size();
		}

		@Override
		public Object getItem(final int position) {
			return operateList.get(position);
		}

		@Override
		public long getItemId(final int position) {
			// Row ids are just list positions.
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			// Each call inflates a new row, and the click listener captures position to look up
			// the chosen operation.
			final View view = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			final WorkSheetOperatePo opDetail = operateList.get(position);
			final TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The popup is closed before any navigation so it is not left attached to a
					// finishing activity.
					if ((menuWindow != null) && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					
					final WorkSheetOperatePo operate = operateList.get(position);
					// Choosing the operation already in use does nothing beyond closing the menu.
					if (operate.getOperateId() != op.getOperateId()) {
						// Most cases build a new op, store it in extras, start the matching screen
						// with the same extras and finish this one; for example id 3 stores op (3,
						// "分派") and opens FWSAssign. Ids with no case leave the screen as it is.
						switch (operate.getOperateId()) {
							case 1:// 接单
								op = new WorkSheetOperatePo(1, "接单（确认受理）");
								extras.putSerializable("op", op);
								Intent oneIntent = new Intent(context, FWSAccRej.class);
								oneIntent.putExtras(extras);
								context.startActivity(oneIntent);
								context.finish();
								break;
							case 2:// 驳回
								op = new WorkSheetOperatePo(2, "驳回");
								extras.putSerializable("op", op);
								Intent oneIntent2 = new Intent(context, FWSAccRej.class);
								oneIntent2.putExtras(extras);
								context.startActivity(oneIntent2);
								context.finish();
								break;
							case 3:// 分派
								op = new WorkSheetOperatePo(3, "分派");
								extras.putSerializable("op", op);
								Intent twoIntent = new Intent(context, FWSAssign.class);
								twoIntent.putExtras(extras);
								context.startActivity(twoIntent);
								context.finish();
								break;
							case 4:// 处理回复通过
								op = new WorkSheetOperatePo(4, "处理回复通过");
								extras.putSerializable("op", op);
								Intent thiIntent = new Intent(context, FWSOperate.class);
								thiIntent.putExtras(extras);
								context.startActivity(thiIntent);
								context.finish();
								break;
							case 5:// 处理回复不通过
								op = new WorkSheetOperatePo(5, "处理回复不通过");
								extras.putSerializable("op", op);
								Intent thouIntent = new Intent(context, FWSOperate.class);
								thouIntent.putExtras(extras);
								context.startActivity(thouIntent);
								context.finish();
								break;
							case 6:// 阶段回复
								op = new WorkSheetOperatePo(6, "阶段回复");
								extras.putSerializable("op", op);
								Intent foIntent = new Intent(context, FWSOperate.class);
								foIntent.putExtras(extras);
								context.startActivity(foIntent);
								context.finish();
								break;
							case 7:// 分派回复
								// Cases 7 and 8 do not leave this screen. They relabel the spinner
								// and title and store the new op in extras, and the new op id is
								// what SubmitTask later sends as the operate type.
								op = new WorkSheetOperatePo(7, "分派回复");
								extras.putSerializable("op", op);
								operateSpinner.setText(op.getOperateName());
								ab.setTitle(op.getOperateName());
								break;
							case 8:// 回复建单人
								op = new WorkSheetOperatePo(8, "回复建单人");
								extras.putSerializable("op", op);
								operateSpinner.setText(op.getOperateName());
								ab.setTitle(op.getOperateName());
								break;
							case 11:// 处理完成
								op = new WorkSheetOperatePo(11, "处理完成");
								extras.putSerializable("op", op);
								Intent fiveIntent = new Intent(context, FWSDone.class);
								fiveIntent.putExtras(extras);
								context.startActivity(fiveIntent);
								context.finish();
								break;
							case 16:// 延迟申请
								op = new WorkSheetOperatePo(16, "延迟申请");
								extras.putSerializable("op", op);
								Intent sixIntent = new Intent(context, WorkSheetExtension.class);
								sixIntent.putExtras(extras);
								context.startActivity(sixIntent);
								context.finish();
								break;
							case 27:// 延期申请审批通过
								op = new WorkSheetOperatePo(27, "延期审批通过");
								extras.putSerializable("op", op);
								Intent sevenIntent = new Intent(context, FWSExtendedApproval.class);
								sevenIntent.putExtras(extras);
								context.startActivity(sevenIntent);
								context.finish();
								break;
							case 28:// 延期申请审批不通过
								op = new WorkSheetOperatePo(28, "延期审批不通过");
								extras.putSerializable("op", op);
								Intent eightIntent = new Intent(context, FWSExtendedApproval.class);
								eightIntent.putExtras(extras);
								context.startActivity(eightIntent);
								context.finish();
								break;
							case 52:// T2申请T3支撑
								op = new WorkSheetOperatePo(52, "T2申请T3支撑");
								extras.putSerializable("op", op);
								Intent nineIntent = new Intent(context, FWSTranserT3Help.class);
								nineIntent.putExtras(extras);
								context.startActivity(nineIntent);
								context.finish();
								break;
							case 15:// 移交
								op = new WorkSheetOperatePo(15, "移交");
								extras.putSerializable("op", op);
								Intent tenIntent = new Intent(context, FWSAssign.class);
								tenIntent.putExtras(extras);
								context.startActivity(tenIntent);
								context.finish();
								break;
							case 53:// T3意见回复
								op = new WorkSheetOperatePo(53, "T3意见回复");
								extras.putSerializable("op", op);
								Intent elevenIntent = new Intent(context, FWST3FeedBack.class);
								elevenIntent.putExtras(extras);
								context.startActivity(elevenIntent);
								context.finish();
								break;
						}
					}
				}
			});
			return view;
		}
	}

	

	/**
	 * Runs the feedback request on a background thread and turns every outcome into a
	 * CommonSheetResponse, so onPostExecute always gets a result with a service flag and message
	 * set.
	 */
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> {
		@Override
		protected void onPreExecute() {
			// Set before the progress window opens so the back key is blocked from the start of
			// the request.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		@Override
		protected CommonSheetResponse doInBackground(final Void... unused) {
			// The request carries the current op id, sheet, main and task ids from the detail and
			// to-do entry, the user's id, department and contact, the approval result as reserved
			// field 18 and the approval text as reserved field 19.
			ImportFaultFeedbackInfoSrvRequest input = new ImportFaultFeedbackInfoSrvRequest();
			input.setOperateType(op.getOperateId());
			input.setSheetId(wsDetail.getSheetId());
			input.setMainId(ws.getMainId());
			input.setTaskId(ws.getTaskId());
			input.setIsCentralize("1030101");
			input.setOperateUserId(operateUserId);
			input.setOperateDeptId(user.getDeptId());
			input.setOperaterContact(user.getContact());
			input.setReserved18(approvalResult);
			input.setReserved19(approvalContentText.getText().toString());
			// Created before the call so the catch branches and the no-network branch have an
			// object to fill in.
			CommonSheetResponse response = new CommonSheetResponse();
			// With no connection the service is not called and the result is FALSE with "没有网络" (no
			// network).
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag == true) {
				try {
					response = new CommonSheetResponse();
					response.setServiceFlag("TRUE");
					ServiceUtils.initClient();
					// On success the response returned by the service replaces the local one, flag
					// and message included.
					response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).importFaultFeedbackInfoSrv(mhr, input);
					Log.i("调用接口后 response finish ", response.getServiceFlag() + "  " + response);
					Log.i("调用接口后 response ", response.getServiceFlag() + "  " + response.getServiceMessage());
				}
				catch (UndeclaredThrowableException e) {
					String message = e.getCause().getMessage();
					if ((message != null) && message.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					}
					else if ((message != null) && message.equals("服务器异常")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					}
					else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				}
				catch (Exception e) {
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
			}
			else {
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		@Override
		protected void onPostExecute(final CommonSheetResponse result) {
			// The progress window is closed before the result is checked, whatever the outcome.
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;
			// Only when this check on the result returns true does the success screen open and
			// this activity finish; otherwise the form stays open with its inputs intact.
			boolean flag = WorkSheetSendParam.getIsShowView(result, context);
			if (flag) {
				Intent intent = new Intent(context, WorkSheetOperateSuccess.class);
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			}
		}
	}

	/**
	 * Passed to the progress window; its empty body means a cancel triggers no extra action here.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(final DialogInterface dialog) {
		}
	};

	/**
	 * Keeps the progress window in submitingWindow so onPostExecute can close it.
	 */
	private void openSubmitView(final String message) {
		submitingWindow = ProgressHUD.show(context, message, true, false,onCancelListener);
	}
}
