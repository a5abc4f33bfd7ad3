package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultT3FeedBackSrv.ImportFaultT3FeedBackSrvRequest;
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
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.GlobalWSToTreeRoleUser;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

public class FWST3FeedBack extends BaseAct {
	// t3回复。处理更新
	private Activity context = this;
	
	/**
	 * The operation currently chosen: its name titles the screen and the spinner, and its id is
	 * sent as the request's operate type and compared against menu picks.
	 */
	private WorkSheetOperatePo op;
	/**
	 * Held as a field so that the adapter's item click handler can dismiss the popup before
	 * switching screens.
	 */
	private PopupWindow menuWindow;

	private TextView opuser;// 处理人
	private TextView opdept;// 处理部门
	private TextView opcontact;// 处理人电话
	private EditText requestcontent;// 意见

	private String mainId, sheetId, taskId;

	/**
	 * Only its comma-separated operate type list is used here, to build the operation menu.
	 */
	private InquiryFaultDetailInfo detail;
	
	private SpinnerView spinnerView;

	private User user;

	private ProgressHUD mProgressHUD;
	
	/**
	 * The bundle this screen was started with; it is changed in place ("op", "sheetId") and
	 * forwarded as-is to whichever screen opens next.
	 */
	Bundle extras;
	
	/**
	 * True from the task's onPreExecute until its onPostExecute; while true the confirm dialog
	 * does not start another submission.
	 */
	private boolean isRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_t3_feedback);
		// The extras must carry "wsDetail", "op" and "ws"; op and ws are dereferenced below
		// without null checks, so a missing entry ends onCreate with a NullPointerException.
		extras = this.getIntent().getExtras();
		this.detail = (InquiryFaultDetailInfo) extras.getSerializable("wsDetail");
		this.op = (WorkSheetOperatePo) extras.getSerializable("op");
		BocoApp2 app = BocoApp2.getApplication2();
		this.user = app.getUser();
		// 将当前的activity 入栈
		WSActivityStackManager.getInstance().pushActivity(this);
		mainId = extras.getString("mainId");
		sheetId = extras.getString("sheetId");
		taskId = extras.getString("taskId");
		PageInquiryFaultTodoListInfo ws = (PageInquiryFaultTodoListInfo)extras.getSerializable("ws");
		mainId = ws.getMainId() ;
		sheetId =ws.getSheetId();
		taskId =ws.getTaskId();

		InitActionBar(op.getOperateName(), R.id.mobileom_fws_reply_actionbar);

		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}

			@Override
			public void onClick() {
				check();
			}

			private void check() {
				// Trimming means text made only of spaces counts as empty and gets the "fill in
				// reply" prompt instead of the confirmation.
				String reason = requestcontent.getText().toString().trim();
				if (reason.isEmpty()) {
					show("请填写回复内容!");
				} else {
					showConfirm("确认提交");
				}
			}

			private void showConfirm(String msg) {
				final MyAlertDialog dialog = new MyAlertDialog(context);
				dialog.setCancelable(true);
				dialog.setTitle("提示");
				dialog.setMessage(msg);
				dialog.setPositiveButton("确定",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// Checked at click time so a second confirmation while a
								// submission is in flight is ignored rather than sending a
								// duplicate request.
								if (!isRequest) {
									new ImportFaultT3FeedBackTask().execute();
								}
							}
						});
				dialog.setMyNegativeButton("取消",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
				dialog.show();
			}

			private void show(String msg) {
				final MyAlertDialog dialog = new MyAlertDialog(context);
				dialog.setCancelable(true);
				dialog.setTitle("提示");
				dialog.setMessage(msg);
				dialog.setPositiveButton("确定",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
				dialog.show();
			}
		});

		this.spinnerView = (SpinnerView) findViewById(R.id.mobileom_fs_operator_show_spinnper);
		this.spinnerView.setText(this.op.getOperateName());
		this.spinnerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// String.split never returns null and yields at least one element, so the popup
				// opens whenever the list itself is non-null; for example "1,3,7" gives three
				// entries that are handed, with the current operation id, to
				// OperatorList.getOperatorList.
				String[] operateLists = detail.getOperateTypeList().split(",");
				if (operateLists != null && operateLists.length > 0) {
					// 一个自定义的布局，作为显示的内容
					View menuView = View.inflate(context,
							R.layout.worksheet_mobileom_ws_popup_menu, null);

					ListView lv = (ListView) menuView
							.findViewById(R.id.mobileom_popup_menu_list);

					List<WorkSheetOperatePo> operateList = OperatorList
							.getOperatorList(op.getOperateId(), operateLists);

					OperateMenuAdapter adapter = new OperateMenuAdapter(
							operateList);
					lv.setAdapter(adapter);

					// The popup is as wide as the spinner view that was tapped and is shown
					// directly below it.
					menuWindow = new PopupWindow(menuView, v.getWidth(),
							ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());

					menuWindow.showAsDropDown(v);
				}

			}
		});

		// The operator name, department and contact shown here come from the same User whose ids
		// and contact are put into the request.
		this.opuser = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
		opuser.setText(user.getUserName());
		this.opdept = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
		opdept.setText(user.getDeptName());
		this.opcontact = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);
		opcontact.setText(user.getContact());

		this.requestcontent = (EditText) findViewById(R.id.mobileom_fs_measures_input);

	}

	/**
	 * Submits the feedback: marks a request as running and shows a progress HUD, calls the service
	 * on a worker thread, then clears the flag and reacts to the response on the main thread.
	 */
	private class ImportFaultT3FeedBackTask extends
			AsyncTask<Void, Void, CommonSheetResponse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set before the HUD appears so the guard in the confirm dialog holds for the whole
			// request.
			isRequest = true;
			mProgressHUD = ProgressHUD.show(context, "提交回复中...", true,
					false, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
						}
					});
		}

		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			// The role id is always sent as an empty string; everything else comes from the
			// current user, the sheet ids, the chosen operation and the trimmed feedback text.
			ImportFaultT3FeedBackSrvRequest request = new ImportFaultT3FeedBackSrvRequest();
			request.setMainId(mainId);
			request.setSheetId(sheetId);
			request.setOperateUserId(user.getUserId());
			request.setOperateRoleId("");
			request.setOperateDeptId(user.getDeptId());
			request.setOperaterContact(user.getContact());
			request.setTaskId(taskId);
			request.setOperateType(op.getOperateId());
			request.setDealDesc(requestcontent.getText().toString().trim());

			// This default object is returned whenever the service is not reached, so the method
			// always returns non-null and signals failure only through a "FALSE" service flag plus
			// a message.
			CommonSheetResponse commomSheetResponse = new CommonSheetResponse();
			final boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					IFaultSheetProvideSrv client = ServiceUtils
							.getBO(IFaultSheetProvideSrv.class);
					commomSheetResponse = client.importFaultT3FeedBackSrv(
							MsgHeaderProducer.produce(user.getUserId(),
									user.getUserName()), request);
				} catch (UndeclaredThrowableException ex) {
					String exMsg = ex.getCause().getMessage();
					if ("连接超时".equals(exMsg)) {
						commomSheetResponse.setServiceFlag("FALSE");
						commomSheetResponse.setServiceMessage(exMsg);
					} else if ("服务器异常".equals(exMsg)) {
						commomSheetResponse.setServiceFlag("FALSE");
						commomSheetResponse.setServiceMessage(exMsg);
					} else {
						commomSheetResponse.setServiceFlag("FALSE");
						commomSheetResponse.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					// Any other exception is logged and reported with the same generic
					// network-error text.
					e.printStackTrace();
					commomSheetResponse.setServiceFlag("FALSE");
					commomSheetResponse.setServiceMessage("网络异常");
				}
			} else {
				// With no connection the service is never called and the "no network" text is
				// shown to the user verbatim, since onPostExecute does not map it.
				commomSheetResponse.setServiceFlag("FALSE");
				commomSheetResponse.setServiceMessage("没有网络");
			}

			return commomSheetResponse;
		}

		@Override
		protected void onPostExecute(CommonSheetResponse result) {
			super.onPostExecute(result);
			isRequest = false;
			// The HUD is closed before any result dialog or screen change, whatever the outcome.
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.cancel();
			}

			// Only the exact flag "FALSE" is treated as failure; a null or any other flag falls
			// through to the success check below.
			if (result != null && result.getServiceFlag() != null
					&& result.getServiceFlag().equals("FALSE")) {
				final MyAlertDialog dialog = new MyAlertDialog(context);
				dialog.setCancelable(true);
				dialog.setTitle("错误");
				// An empty or null message is replaced with a default text so the equals checks
				// below always have a value to compare.
				if(result.getServiceMessage()==null||result.getServiceMessage().equalsIgnoreCase("")){
					result.setServiceMessage("后台处理数据发生错误，请联系管理员");
				}
				// The three internal markers (timeout, server error, generic network error) are
				// mapped to user-facing retry messages; any other server message is shown as
				// received.
				if (result.getServiceMessage().equals("连接超时")) {
					dialog.setMessage("获取数据超时，请稍后重试！");
				} else if (result.getServiceMessage().equals("服务器异常")) {
					dialog.setMessage("服务器连接失败，请稍后重试");
				} else if (result.getServiceMessage().equals("网络异常")) {
					dialog.setMessage("获取数据过程中发生错误，请稍后重试");
				} else {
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
			} else if (WorkSheetSendParam.getIsShowView(result,context)) {
				Intent intent = new Intent(context,
						WorkSheetOperateSuccess.class);
				// sheetId is blanked in the forwarded bundle before the success screen reads it;
				// the other extras pass through unchanged.
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			}
		}
	}

	/**
	 * Backs the operation popup: one row per operation, and tapping a row's title switches this
	 * worksheet to that operation's screen.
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
			// The list position doubles as the item id, since operations have no separate stable
			// id here.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh row view is inflated on every call and convertView is not reused.
			View view = context.getLayoutInflater().inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			final WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup is closed first so it does not stay attached to an activity that
					// is about to finish.
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					// Picking the operation already in use does nothing beyond closing the popup.
					if (operate.getOperateId() != op.getOperateId()) {
						// Each case builds a new op with a fixed id and name, stores it in extras
						// under "op" so the next screen reads it the same way onCreate did, starts
						// that screen and finishes this one; for example id 3 opens FWSAssign with
						// op (3, "分派"), and id 15 opens the same FWSAssign with op 15.
						switch (operate.getOperateId()) {
						case 1:
							// Ids 1 and 2 both open FWSAccRej, which receives the chosen id
							// through "op"; both also clear the GlobalWSToTreeRoleUser selection
							// before starting it.
							op = new WorkSheetOperatePo(1, "接单（确认受理）");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent fwAccRejActivity = new Intent(context,
									FWSAccRej.class);
							fwAccRejActivity.putExtras(extras);
							context.startActivity(fwAccRejActivity);
							context.finish();
							break;
						case 2:
							op = new WorkSheetOperatePo(2, "驳回");
							extras.putSerializable("op", op);
							GlobalWSToTreeRoleUser.setSeled(false);
							GlobalWSToTreeRoleUser.removeAllToRole();
							Intent intentFWSReject = new Intent(context,
									FWSAccRej.class);
							intentFWSReject.putExtras(extras);
							context.startActivity(intentFWSReject);
							context.finish();
							break;
						case 3:
							op = new WorkSheetOperatePo(3, "分派");
							extras.putSerializable("op", op);
							Intent intentFWSAssign = new Intent(context,
									FWSAssign.class);
							intentFWSAssign.putExtras(extras);
							context.startActivity(intentFWSAssign);
							context.finish();
							break;
						case 4:
							// Ids 4, 5 and 6 all open FWSOperate and differ only in the op placed
							// in extras.
							op = new WorkSheetOperatePo(4, "处理回复通过");
							extras.putSerializable("op", op);
							Intent intentFWSOperate1 = new Intent(context,
									FWSOperate.class);
							intentFWSOperate1.putExtras(extras);
							context.startActivity(intentFWSOperate1);
							context.finish();
							break;
						case 5:
							op = new WorkSheetOperatePo(5, "处理回复不通过");
							extras.putSerializable("op", op);
							Intent intentFWSOperate2 = new Intent(context,
									FWSOperate.class);
							intentFWSOperate2.putExtras(extras);
							context.startActivity(intentFWSOperate2);
							context.finish();
							break;
						case 6:
							op = new WorkSheetOperatePo(6, "阶段回复");
							extras.putSerializable("op", op);
							Intent intentFWSOperate3 = new Intent(context,
									FWSOperate.class);
							intentFWSOperate3.putExtras(extras);
							context.startActivity(intentFWSOperate3);
							context.finish();
							break;
						case 7:
							// Ids 7 and 8 both open FWSReply; likewise 27 and 28 below both open
							// FWSExtendedApproval.
							op = new WorkSheetOperatePo(7, "分派回复");
							extras.putSerializable("op", op);
							Intent intentFWSReply1 = new Intent(context,
									FWSReply.class);
							intentFWSReply1.putExtras(extras);
							context.startActivity(intentFWSReply1);
							context.finish();
							break;
						case 8:
							op = new WorkSheetOperatePo(8, "回复建单人");
							extras.putSerializable("op", op);
							Intent intentFWSReply2 = new Intent(context,
									FWSReply.class);
							intentFWSReply2.putExtras(extras);
							context.startActivity(intentFWSReply2);
							context.finish();
							break;
						case 11:
							op = new WorkSheetOperatePo(11, "处理完成");
							extras.putSerializable("op", op);
							Intent intentFWSDone = new Intent(context,
									com.welrarix.std.mobileom.worksheet.fault.activity.FWSDone.class);
							intentFWSDone.putExtras(extras);
							context.startActivity(intentFWSDone);
							context.finish();
							break;
						case 16:
							op = new WorkSheetOperatePo(16, "延迟申请");
							extras.putSerializable("op", op);
							Intent intentFWSExtension = new Intent(context,
									WorkSheetExtension.class);
							intentFWSExtension.putExtras(extras);
							context.startActivity(intentFWSExtension);
							context.finish();
							break;
						case 27:
							op = new WorkSheetOperatePo(27, "延期审批通过");
							extras.putSerializable("op", op);
							Intent intentFWSExtensionApproval1 = new Intent(
									context,
									FWSExtendedApproval.class);
							intentFWSExtensionApproval1.putExtras(extras);
							context.startActivity(intentFWSExtensionApproval1);
							context.finish();
							break;
						case 28:
							op = new WorkSheetOperatePo(28, "延期审批不通过");
							extras.putSerializable("op", op);
							Intent intentFWSExtensionApproval2 = new Intent(
									context,
									FWSExtendedApproval.class);
							intentFWSExtensionApproval2.putExtras(extras);
							context.startActivity(intentFWSExtensionApproval2);
							context.finish();
							break;
						case 15:
							op = new WorkSheetOperatePo(15, "移交");
							extras.putSerializable("op", op);
							Intent intentFWSTransfer = new Intent(context,
									FWSAssign.class);
							intentFWSTransfer.putExtras(extras);
							context.startActivity(intentFWSTransfer);
							context.finish();
							break;
						case 52:
							op = new WorkSheetOperatePo(52, "T2申请T3支撑");
							extras.putSerializable("op", op);
							Intent intentFWSTranserT3Help = new Intent(context,
									FWSTranserT3Help.class);
							intentFWSTranserT3Help.putExtras(extras);
							context.startActivity(intentFWSTranserT3Help);
							context.finish();
							break;
						// Ids not listed here leave this screen open with its current operation
						// unchanged.
						default:
							break;
						}
					}
				}
			});
			return view;
		}
	}

}
