/*
 * Lets the user either accept (operation 1) or reject (operation 2) a sheet from a pending list,
 * and submits that choice to the task-sheet service. onCreate reads the chosen operation and the
 * sheet from the intent extras, fills in the operator fields, and wires the title-bar confirm
 * action and the operation dropdown. The dropdown's rows, built by OperateMenuAdapter, replace op
 * and relabel the description field. Confirming shows a dialog and then runs SubmitTask, which
 * calls the accept or reject service off the UI thread and opens a success screen. The isShowing
 * and isSubmitting flags link the lifecycle callbacks, the dialogs and the back key.
 */
package com.welrarix.std.mobileom.worksheet.permission.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfo;
import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskrecinfosrv.ImportTaskRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskrejectinfosrv.ImportTaskRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfo;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetAccSuccess;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class QWSAccRej extends BaseAct {
    /**
     * Alias of this, used inside the anonymous listeners, the adapter and the AsyncTask, where
     * this would refer to the inner object instead.
     */
    private Activity context = this;
    private WorkSheetOperatePo op;
    private int operateId;
    /**
     * Set true in onCreate and onResume and false in onPause. Each confirm dialog is built only
     * while it is true, so a confirm tap that arrives while the activity is paused shows nothing.
     */
    private boolean isShowing = false;
    /**
     * True from SubmitTask.onPreExecute until onPostExecute; onKeyDown reads it to hold the screen
     * while a request is in flight.
     */
    private boolean isSubmitting = false;
    private RelativeLayout parentLayout;
    private TextView titleTV;
    private SpinnerView operateSpinner;
    private TextView operatorTV;
    private TextView deptTV;
    private TextView phoneTV;
    private TextView czsjTV;
    private EditText descET;
    private TextView descLabelTV;
    private TextView descHintTV;
    private PopupWindow menuWindow;
    private Bundle extras;
    private PageInquiryAccperTodoListInfo ws;
    private InquiryTaskDetailInfo wsDetail;
    private String operateUserId;
    private String operateUserName;
    private User user;
    private MsgHeader mhr;
    private ProgressHUD submitingWindow;
    /**
     * Handed to ProgressHUD.show as its cancel listener; its body does nothing.
     */
    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};
    
    /**
     * 打开提交的遮蔽窗口.
     */
    private void openSubmitView(final String message) {
    	// The HUD is kept in a field so SubmitTask.onPostExecute can dismiss it; each call
    	// replaces the previous reference.
    	submitingWindow = ProgressHUD.show(context, message, true, false,
				onCancelListener);
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_per_accrej);
		WSActivityStackManager.getInstance().pushActivity(context);
		isShowing = true;
		// Giving the label focus means the description EditText is not the focused view when the
		// screen opens.
		TextView operateLavelTV = (TextView) findViewById(R.id.mobielom_per_accrej_label);
		operateLavelTV.setFocusable(true);
		operateLavelTV.setFocusableInTouchMode(true);
		operateLavelTV.requestFocus();
		operateLavelTV.requestFocusFromTouch();
		
		extras = getIntent().getExtras();
		// The launching intent must carry a WorkSheetOperatePo under "op". Without it this line
		// throws before the screen is set up. "ws" is the sheet the submission is for.
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		ws = (PageInquiryAccperTodoListInfo) extras.getSerializable("ws");
		// operateId keeps the value from the intent. Picking another entry in the dropdown
		// replaces op but not this field, so the confirm action below branches on op's
		// current id.
		operateId = op.getOperateId();
		// User details are read once here. SubmitTask later sends operateUserId and
		// operateUserName in the message header, and the user's dept id and contact in the
		// request.
		BocoApp2 APP = BocoApp2.getApplication2();
		user = APP.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		System.out.println("line555555");
		
		parentLayout = (RelativeLayout) findViewById(R.id.mobileom_per_accrej_parent);
		titleTV = (TextView) findViewById(R.id.mobielom_per_title);
		titleTV.setText("账号申请");
		System.out.println("line222222222");
		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_per_operate_spinner);
		operatorTV = (TextView) findViewById(R.id.mobielom_per_accrej_name);
		deptTV = (TextView) findViewById(R.id.mobielom_per_accrej_department_text);
		phoneTV = (TextView) findViewById(R.id.mobielom_per_time_text);
		czsjTV = (TextView) findViewById(R.id.mobielom_per_czsj_text);
		descET = (EditText) findViewById(R.id.mobileom_per_detail_regectreson);
		
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText("deptname");
		phoneTV.setText("contact");
		czsjTV.setText("");
		
		descLabelTV = (TextView) findViewById(R.id.mobielom_per_detail_desc_label);
		descHintTV = (TextView) findViewById(R.id.mobileom_per_detail_desc_hint);
		
		System.out.println("line45678 id"+operateId);
		// For 1 the field is an optional operation description and the asterisk is hidden; for 2
		// it becomes the rejection reason with the asterisk shown. Any other id keeps the layout's
		// defaults.
		if(operateId == 1) {
			descLabelTV.setText("操作描述:");
			descHintTV.setVisibility(View.GONE);
			descET.setHint("请填写操作描述");
		} else if(operateId == 2) {
			descLabelTV.setText("驳回理由:");
			descHintTV.setVisibility(View.VISIBLE);
			descHintTV.setText("*");
			descET.setHint("请填写驳回理由");
		}
		
		InitActionBar(op.getOperateName() , R.id.mobileom_per_actionbar);
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				// Accept needs no description text, so it goes straight to the yes/no confirmation
				// before submitting.
				if(op.getOperateId() == 1) {
					if (isShowing) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						dialog.setMessage("确定提交操作？");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The dialog is dismissed before the task starts, so the progress
								// HUD from onPreExecute is the only thing left over the form.
								dialog.dismiss();
								new SubmitTask().execute();
							}
						});
						dialog.setMyNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				} else if(op.getOperateId() == 2) {
					// Reject requires a reason. Only an exactly empty string is refused: a reason
					// of "  " passes and is submitted. Refusal shows an OK-only dialog and never
					// starts SubmitTask.
					if(descET.getText().toString() == null || "".equals(descET.getText().toString())) {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先填写驳回理由");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					} else {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("确定提交操作？");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									new SubmitTask().execute();
								}
							});
							dialog.setMyNegativeButton("取消", new View.OnClickListener() {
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

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});
		operateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ids come from this fixed string, so the loop below yields two entries,
				// accept then reject; the other mapped ids are produced only if the string lists
				// them.
				String operateStr = "1,2";
				final String[] operateLists = operateStr.split(",");

				if (operateLists != null && operateLists.length > 0) {
					View menuView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);

					ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);

					List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
					// Each id string maps to a WorkSheetOperatePo with its label, and unmatched
					// strings are skipped. This loop variable hides the operateId field inside the
					// loop.
					for (String operateId : operateLists) {
						if (operateId.equals("1")) {
							operateList.add(new WorkSheetOperatePo(1,
									"接单（确认受理）"));
						} else if (operateId.equals("2")) {
							operateList.add(new WorkSheetOperatePo(2,
									"驳回"));
						} else if (operateId.equals("3")) {
							operateList
									.add(new WorkSheetOperatePo(3, "分派"));
						} else if (operateId.equals("4")) {
							operateList.add(new WorkSheetOperatePo(4,
									"处理回复通过"));
						} else if (operateId.equals("5")) {
							operateList.add(new WorkSheetOperatePo(5,
									"处理回复不通过"));
						} else if (operateId.equals("6")) {
							operateList.add(new WorkSheetOperatePo(6,
									"阶段回复"));
						} else if (operateId.equals("7")) {
							operateList.add(new WorkSheetOperatePo(7,
									"分派回复"));
						} else if (operateId.equals("8")) {
							operateList.add(new WorkSheetOperatePo(8,
									"回复建单人"));
						} else if (operateId.equals("9")) {
							operateList
									.add(new WorkSheetOperatePo(9, "审核"));
						} else if (operateId.equals("10")) {
							operateList
									.add(new WorkSheetOperatePo(10, "质检"));
						} else if (operateId.equals("14")) {
							operateList
									.add(new WorkSheetOperatePo(14, "回复"));
						}

					}

					OperateMenuAdapter adapter = new OperateMenuAdapter(operateList);
					lv.setAdapter(adapter);

					// The popup is as wide as the spinner view and as tall as its content. On
					// PopupWindow, setting a background drawable is what lets an outside touch or
					// the back key close it.
					menuWindow = new PopupWindow(menuView, v.getWidth(),
							ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a submission runs, the first back press is consumed so the activity is not closed
		// under the task. Otherwise the default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (isSubmitting) {
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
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

    /**
	 * 操作项适配器.
	 * 
	 */
	public class OperateMenuAdapter extends BaseAdapter {
		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(List<WorkSheetOperatePo> operateList) {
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
			// Row ids are just positions; the operation id comes from the item itself.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = context.getLayoutInflater().inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);

			WorkSheetOperatePo opDetail = operateList.get(position);

			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup is closed before the choice is applied, and is only dismissed when
					// it is still on screen.
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					switch (operate.getOperateId()) {
					case 1:// 接单（确认受理）
						// op is replaced and written back into extras under "op". onPostExecute
						// forwards extras to the success screen, so that screen sees the operation
						// chosen here. The relabelling mirrors the id 1 branch in onCreate.
						op = new WorkSheetOperatePo(1, "接单（确认受理）");
						extras.putSerializable("op", op);
						operateSpinner.setText(op.getOperateName());
						ab.setTitle(op.getOperateName());
						descLabelTV.setText("操作描述:");
						descHintTV.setVisibility(View.GONE);
						descET.setHint("请填写操作描述");
						break;
						
					// Same pattern as case 1, with the reason marked required by the visible
					// asterisk.
					case 2:// 驳回
						op = new WorkSheetOperatePo(2, "驳回");
						extras.putSerializable("op", op);
						operateSpinner.setText(op.getOperateName());
						ab.setTitle(op.getOperateName());
						descLabelTV.setText("驳回理由:");
						descHintTV.setVisibility(View.VISIBLE);
						descHintTV.setText("*");
						descET.setHint("请填写驳回理由");
						break;
					// Ids other than 1 and 2 leave op and the form unchanged.
					default:
						break;
					}
				}
			});
			return view;
		}
	}
	
	/**
	 * Runs one submission: onPreExecute on the UI thread raises the HUD, doInBackground builds and
	 * sends the request, and onPostExecute on the UI thread tears down and navigates. Every
	 * failure path returns a response with flag "FALSE" instead of throwing.
	 */
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> {
		
		@Override
		protected void onPreExecute() {
			isSubmitting = true;
			openSubmitView("正在提交...");
		}
		
		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			// Starts as an empty response. If op's id is neither 1 nor 2, this object is returned
			// with no flag or message set.
			CommonSheetResponse output = new CommonSheetResponse();
			// With no connection, no request is built and the result carries the no-network
			// message.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					if(op.getOperateId() == 1) {
						ImportTaskRecInfoSrvRequest request= new ImportTaskRecInfoSrvRequest();
						// The accept request hard-codes type 1, while the reject request below
						// takes op's id, which is 2 on that path. Both carry the sheet, main and
						// task ids from ws plus the user's id, dept, contact and typed
						// description.
						request.setOperateType(1);
						request.setSheetId(ws.getSheetId());
						request.setMainId(ws.getMainId());
						request.setTaskId(ws.getTaskId());
						request.setOperateUserId(operateUserId);
						request.setOperateDeptId(user.getDeptId());
						request.setOperaterContact(user.getContact());
						request.setDealDesc(descET.getText().toString());
						// initClient runs before each getBO call, and a header is produced from
						// the user's id and name for every call.
						ServiceUtils.initClient();
						output = ServiceUtils.getBO(ITaskSheetProvideSrv.class).importTaskRecInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName) ,request);
					} else if(op.getOperateId() == 2) {
						ImportTaskRejectInfoSrvRequest request = new ImportTaskRejectInfoSrvRequest();
						request.setOperateType(op.getOperateId());
						request.setSheetId(ws.getSheetId());
						request.setMainId(ws.getMainId());
						request.setTaskId(ws.getTaskId());
						request.setOperateUserId(operateUserId);
						request.setOperateDeptId(user.getDeptId());
						request.setOperaterContact(user.getContact());
						request.setDealDesc(descET.getText().toString());
						ServiceUtils.initClient();
						output = ServiceUtils.getBO(ITaskSheetProvideSrv.class).importTaskRejectInfoSrv(MsgHeaderProducer.produce(operateUserId,operateUserName) ,request);
					}
					
				} catch (UndeclaredThrowableException ex) {
					// The cause's message is compared with two known texts, connection timeout and
					// server error, and copied into the response. Any other cause is reported as a
					// generic network error.
					String message = ex.getCause().getMessage();
					if ("连接超时".equals(message)) {
						output.setServiceFlag("FALSE");
						output.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(message)) {
						output.setServiceFlag("FALSE");
						output.setServiceMessage("服务器异常");
					} else {
						output.setServiceFlag("FALSE");
						output.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					output.setServiceFlag("FALSE");
					output.setServiceMessage("网络异常");
				}
			} else {
				output.setServiceFlag("FALSE");
				output.setServiceMessage("没有网络");
			}
			return output;
		}
		
		@Override
		protected void onPostExecute(CommonSheetResponse result) {
			// The HUD is dismissed and the flag cleared before the result is judged, so the back
			// key works again even when the request failed.
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;
			// A success screen is opened only when WorkSheetSendParam.getIsShowView returns true
			// for this result; otherwise the form stays as it was.
			if (WorkSheetSendParam.getIsShowView(result, context)) {
				Intent intent = null;
				// Accept leads to WorkSheetAccSuccess, and any other id to
				// WorkSheetOperateSuccess. Both receive extras, which hold op, ws and a sheetId
				// entry.
				if(op.getOperateId() == 1) {
					intent = new Intent(context,WorkSheetAccSuccess.class);
					extras.putString("sheetId", "");
					intent.putExtras(extras);
				} else {
					intent = new Intent(context,WorkSheetOperateSuccess.class);
					extras.putString("sheetId", "");
					intent.putExtras(extras);
				}
				context.startActivity(intent);
				// Finishing removes this form from the back stack once the success screen is
				// started.
				context.finish();
			}
		}
	}
	
}
