/*
 * Lets the user approve or reject a fault sheet's extension request, or switch to another
 * worksheet operation. onCreate reads the operation, to-do item and sheet detail from the intent
 * extras, and reads the signed-in user from the application. It fills the header views and wires
 * two controls: the title-bar confirm action and the operation spinner. The confirm action checks
 * the description, asks for confirmation and runs SubmitTask, which sends an
 * ImportFaultDeferAuditInfoSrvRequest in the background and opens the success screen. The
 * spinner's popup either swaps op between approve and reject in place or forwards the same extras
 * to another operation's activity and finishes this one.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultDeferAuditInfoSrv.ImportFaultDeferAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.commonui.actionsheet.view.ActionSheet;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonui.wheelview.view.TimeWheelUI;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.Dictionary;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 故障延期申请审批
 */
public class FWSExtendedApproval extends BaseAct {
	/**
	 * Popup listing the other operations; each adapter row closes it before acting, and it is
	 * replaced on every spinner tap.
	 */
	private PopupWindow menuWindow;
	private User user;
	/**
	 * Current operation. Its id is left out of the spinner menu, sent as OperateType and, for 27
	 * or 28, picks the Reserved1 value.
	 */
	private WorkSheetOperatePo op;
	private PageInquiryFaultTodoListInfo ws;
	private InquiryFaultDetailInfo wsDetail;
	/**
	 * True between onResume and onPause; dialogs are only built while it is true, so taps that
	 * arrive while the screen is paused show nothing.
	 */
	private boolean isShowing;
	/**
	 * Intent bundle kept for the whole screen; it is updated with the new op or an empty sheetId
	 * and then handed to the next activity.
	 */
	private Bundle extras;
	/**
	 * Time-picker popup, recreated by each openTimeWheelView call; its cancel and confirm buttons
	 * close whichever instance is current.
	 */
	private PopupWindow actionSheet;
	private TextView wsTitle, titleTV, operatorTV, deptTV, phoneTV;
	private SpinnerView operateSpinner;
	private EditText descET;

	private GridView gridView;
	private ArrayList<Dictionary> diclist1;
	private MsgHeader mhr;
	private String operateUserId, operateUserName;
	/**
	 * Set from SubmitTask.onPreExecute until onPostExecute; while true, onKeyDown swallows the
	 * back key.
	 */
	private boolean isSubmitting;
	private ActionSheet sheet;
	private String theLarge;
	private OperateMapping om;
	private ProgressHUD submitingWindow;
	private String sendOwner;
	private String sendOwnerType = "role";
	private RelativeLayout parentLayout;
	private Activity context = this;
	private AlarmInfo alarm = null;

	/**
	 * Keeps the HUD in submitingWindow so SubmitTask.onPostExecute can dismiss it.
	 */
	private void openSubmitView(String message) {
		submitingWindow = ProgressHUD.show(context, message, true, false,
				onCancelListener);
	}

	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_fws_extendedapproval);
		WSActivityStackManager.getInstance().pushActivity(context);
		parentLayout = (RelativeLayout) context
				.findViewById(R.id.mobileom_fws_reply_parentLayout);
		isShowing = true;
		extras = this.getIntent().getExtras();
		// When extras are present, the code after this block uses op and wsDetail without null
		// checks, so callers must supply "op", "ws" and "wsDetail".
		if (extras != null) {
			op = (WorkSheetOperatePo) extras.getSerializable("op");
			ws = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
			wsDetail = (InquiryFaultDetailInfo) extras
					.getSerializable("wsDetail");
			// get(0) needs at least one alarm in the detail's alarm list; an empty list throws
			// here.
			alarm = wsDetail.getAlarmInfoList().get(0);
		}
		BocoApp2 app = BocoApp2.getApplication2();
		user = app.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		// The header is built once from the signed-in user and reused by every SubmitTask run.
		mhr = MsgHeaderProducer.produce(operateUserId, operateUserName, 0, 1);
		InitActionBar(op.getOperateName(), R.id.mobileom_fws_reply_actionbar);
		titleTV = (TextView) findViewById(R.id.mobielom_fws_reply_title);
		wsTitle = (TextView) findViewById(R.id.fws_extendedapproval_title);
		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_fs_operator_show_spinnper);
		operatorTV = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
		deptTV = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
		phoneTV = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);

		descET = (EditText) findViewById(R.id.mobileom_fs_measures_input);
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		// Moving focus onto the label at startup keeps it off descET.
		TextView opLabelTV = (TextView) findViewById(R.id.mobileom_fs_operator_label);
		opLabelTV.setFocusable(true);
		opLabelTV.setFocusableInTouchMode(true);
		opLabelTV.requestFocus();
		opLabelTV.requestFocusFromTouch();
		//初始化界面
		titleTV.setText(wsDetail.getSheetId());
		wsTitle.setText(wsDetail.getTitle());
		operateSpinner.setText(op.getOperateName());
		operatorTV.setText(operateUserName);
		deptTV.setText(user.getDeptName());
		phoneTV.setText(user.getContact());
		om = new OperateMapping();
		om.initActionMapping();
		om.initResourceMapping(); 

		// Right-hand title-bar action. An empty description gets a reminder; otherwise a confirm
		// dialog is shown, and its positive button is the only place that starts SubmitTask.
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				
				// Only a zero-length description is rejected; text made only of spaces passes and
				// is sent as is.
				if (descET.getText().toString()==null||"".equals(descET.getText().toString())){
					//dialog show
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
				
				// Dismissing the dialog before execute() keeps it from staying on screen behind
				// the progress HUD.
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

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});

		// Builds the operation menu afresh on each tap from the sheet's comma-separated operation
		// ids.
		operateSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = context.getLayoutInflater();
				View menuView = inflater.inflate(
						R.layout.worksheet_mobileom_ws_popup_menu, null);
				ListView lv = (ListView) menuView
						.findViewById(R.id.mobileom_popup_menu_list);
				// Each entry must be a plain integer. A space around a comma or a blank entry
				// makes Integer.parseInt throw inside this click handler.
				String operateLists = wsDetail.getOperateTypeList();
				String[] operates = operateLists.split(",");
				if (operates != null && operates.length > 0) {
					List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
					for (String operateId : operates) {
						// The current operation is left out. For example, "1,27,28" with op 27
						// gives two rows: 接单（确认受理） and 延期审批不通过.
						if (Integer.parseInt(operateId) != op.getOperateId()) {
							// Ids with no branch here add no row, so the menu can be shorter than
							// the id list.
							if (operateId.equals("1")) {
								operateList.add(new WorkSheetOperatePo(1, "接单（确认受理）"));
							} else if (operateId.equals("2")) {
								operateList.add(new WorkSheetOperatePo(2, "驳回"));
							} else if (operateId.equals("3")) {
								operateList.add(new WorkSheetOperatePo(3, "分派"));
							} else if (operateId.equals("4")) {
								operateList.add(new WorkSheetOperatePo(4, "处理回复通过"));
							} else if (operateId.equals("5")) {
								operateList
										.add(new WorkSheetOperatePo(5, "处理回复不通过"));
							} else if (operateId.equals("6")) {
								operateList.add(new WorkSheetOperatePo(6, "阶段回复"));
							} else if (operateId.equals("7")) {
								operateList.add(new WorkSheetOperatePo(7, "分派回复"));
							} else if (operateId.equals("8")) {
								operateList.add(new WorkSheetOperatePo(8, "回复建单人"));
							} else if (operateId.equals("9")) {
								operateList.add(new WorkSheetOperatePo(9, "审核"));
							} else if (operateId.equals("10")) {
								operateList.add(new WorkSheetOperatePo(10, "质检"));
							} else if (operateId.equals("11")) {
								operateList.add(new WorkSheetOperatePo(11, "处理完成"));
							} else if (operateId.equals("15")) {
								operateList.add(new WorkSheetOperatePo(15, "移交"));
							} else if (operateId.equals("52")) {
								operateList
										.add(new WorkSheetOperatePo(52, "T2申请T3支撑"));
							} else if (operateId.equals("16")) {//延期申请
								operateList
										.add(new WorkSheetOperatePo(16, "延期申请"));
							}else if (operateId.equals("27")) {//延期审批通过
										operateList
												.add(new WorkSheetOperatePo(27, "延期审批通过"));
							}else if (operateId.equals("28")) {//延期审批不通过
									operateList
												.add(new WorkSheetOperatePo(28, "延期审批不通过"));
							}
						}
					}
					// 弹出操作菜单
					OperateMenuAdapter adapter = new OperateMenuAdapter(context
							.getLayoutInflater(), operateList);
					lv.setAdapter(adapter);
					// The popup is as wide as the spinner, sized to its content and focusable, so
					// it takes key and touch input until it is dismissed.
					menuWindow = new PopupWindow(menuView, v.getWidth(),
							ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					// Giving the popup a background lets a touch outside it or the back key close
					// it.
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(v);
				}
			}
		});
	}
    
	
	/**
	 * 提交延期审批
	 */
	private class SubmitTask extends
			AsyncTask<Void, Void, CommonSheetResponse> {
		/**
		 * Runs on the UI thread before the request, so the back key is blocked and the HUD shows
		 * before any network work starts.
		 */
		@Override
		protected void onPreExecute() {
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		@SuppressLint("SdCardPath")
		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			// With no connection the request is never built and a FALSE response carrying the
			// no-network message is returned.
			boolean isConnect = NetworkUtil.isConnectInternet(context);
			CommonSheetResponse response = new CommonSheetResponse();
			if (!isConnect) {
				response.setServiceFlag("FALSE");
				response.setServiceMessage("无网络，请先打开网络");
			} else {
				ImportFaultDeferAuditInfoSrvRequest input = new ImportFaultDeferAuditInfoSrvRequest();
				// The operation id decides what the server records; together with Reserved1 below
				// it tells approval from rejection.
				input.setOperateType(op.getOperateId());
				input.setSheetId(wsDetail.getSheetId());
				input.setMainId(ws.getMainId());
				input.setTaskId(ws.getTaskId());
				input.setIsCentralize("1030101");
				input.setOperateUserId(operateUserId);
				input.setOperateDeptId(user.getDeptId());
				input.setOperaterContact(user.getContact());
				// The text typed on screen travels as the extension content of the request.
				input.setDeferAppContent(descET.getText().toString());
				
				//设置值传递到后台 101200501为审批通过,101200502为审批不通过
				if (op.getOperateId()==27){
					input.setReserved1("101200501");
				}else if (op.getOperateId()==28){
					input.setReserved1("101200502");
				}

				// A second connectivity check just before the call; losing the network between the
				// two checks gives the "没有网络" message.
				boolean flag = NetworkUtil.isConnectInternet(context);
				if (flag) {
					try {
						// 如果有网络
						response.setServiceFlag("TRUE");
						ServiceUtils.initClient();
					
						
						// The server's response object replaces the local one, so its flag and
						// message are what onPostExecute sees.
						response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).importFaultDeferAuditInfoSrv(mhr,input);	
						Log.i("调用接口后 response finish ", response.getServiceFlag() + "  "
								+ response);
						Log.i("调用接口后 response ", response.getServiceFlag() + "  "
								+ response.getServiceMessage());

					

					} catch (UndeclaredThrowableException ex) {
						// The wrapped cause's message picks the user text: "连接超时" and "服务器异常" pass
						// through, anything else becomes "网络异常".
						String cause = ex.getCause().getMessage();
						if (cause != null && cause.equals("连接超时")) {
							response.setServiceFlag("FALSE");
							response.setServiceMessage("连接超时");
						} else if (cause != null && cause.equals("服务器异常")) {
							response.setServiceFlag("FALSE");
							response.setServiceMessage("服务器异常");
						} else {
							response.setServiceFlag("FALSE");
							response.setServiceMessage("网络异常");
						}
					} catch (Exception ex) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} else {
					response.setServiceFlag("FALSE");
					response.setServiceMessage("没有网络");
				}

			}

			return response;
		}

		@Override
		protected void onPostExecute(CommonSheetResponse result) {
			// The HUD is closed and isSubmitting cleared whatever the result, so the back key
			// works again after a failed submission.
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;
			// WorkSheetSendParam.getIsShowView judges the response; only a true result clears the
			// global role selection and moves on.
			boolean flag = WorkSheetSendParam.getIsShowView(result, context);
			if (flag) {
				GlobalWorkSheetToRole.setSeledExtRole(false);
				GlobalWorkSheetToRole.removeAllFWSExtRole();
				Intent i = new Intent(context, WorkSheetOperateSuccess.class);
				// The success screen receives the same extras with sheetId set to an empty string.
				extras.putString("sheetId", "");
				i.putExtras(extras);
				context.startActivity(i);
				context.finish();
			}
		}
	}

	/**
	 * 初始化菜单项
	 * 
	 */
	public class OperateMenuAdapter extends BaseAdapter {
		/**
		 * Shared inflater used for menu rows.
		 */
		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(LayoutInflater inflater,
				List<WorkSheetOperatePo> operateList) {
			this.inflater = inflater;
			// Keeps the list passed in; positions given to getItem and the click handler index
			// into it.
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
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each row wires its own click listener, which captures the row position to look up
			// the chosen operation.
			View view = inflater.inflate(
					R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			WorkSheetOperatePo opDetail = operateList.get(position);
			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu closes before the switch, so choices with no case below still close
					// it.
					if (menuWindow != null && menuWindow.isShowing()) {
						menuWindow.dismiss();
					}
					WorkSheetOperatePo operate = operateList.get(position);
					// Picking the current operation again does nothing more.
					if (operate.getOperateId() != op.getOperateId()) {
						// Most cases store the new op in extras, clear the global role selection,
						// start that operation's screen and finish this one. Cases 27 and 28 stay
						// on this screen. Ids without a case, such as 9 and 10, only close the
						// menu.
						switch (operate.getOperateId()) {
						case 1:
							op = new WorkSheetOperatePo(1, "接单（确认受理）");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i = new Intent(context, FWSAccRej.class);
							i.putExtras(extras);
							context.startActivity(i);
							context.finish();
							break;
						case 2:
							op = new WorkSheetOperatePo(2, "驳回");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i2 = new Intent(context, FWSAccRej.class);
							i2.putExtras(extras);
							context.startActivity(i2);
							context.finish();
							break;
						case 3:
							op = new WorkSheetOperatePo(3, "分派");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i3 = new Intent(context, FWSAssign.class);
							i3.putExtras(extras);
							context.startActivity(i3);
							context.finish();
							break;
						case 4:
							op = new WorkSheetOperatePo(4, "处理回复通过");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i4 = new Intent(context, FWSOperate.class);
							i4.putExtras(extras);
							context.startActivity(i4);
							context.finish();
							break;
						case 5:
							op = new WorkSheetOperatePo(5, "处理回复不通过");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i5 = new Intent(context, FWSOperate.class);
							i5.putExtras(extras);
							context.startActivity(i5);
							context.finish();
							break;
						case 6:
							op = new WorkSheetOperatePo(6, "阶段回复");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i6 = new Intent(context, FWSOperate.class);
							i6.putExtras(extras);
							context.startActivity(i6);
							context.finish();
							break;
						case 7:
							op = new WorkSheetOperatePo(7, "分派回复");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i7 = new Intent(context, FWSReply.class);
							i7.putExtras(extras);
							context.startActivity(i7);
							context.finish();
							break;
						case 8:
							op = new WorkSheetOperatePo(8, "回复建单人");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i8 = new Intent(context, FWSReply.class);
							i8.putExtras(extras);
							context.startActivity(i8);
							context.finish();
							break;
						case 52:
							op = new WorkSheetOperatePo(52, "T2申请T3支撑");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i52 = new Intent(context,
									FWSTranserT3Help.class);
							i52.putExtras(extras);
							context.startActivity(i52);
							context.finish();
							break;
						case 11:
							op = new WorkSheetOperatePo(11, "处理完成");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i11 = new Intent(context, FWSDone.class);
							i11.putExtras(extras);
							context.startActivity(i11);
							context.finish();
							break;
						case 15:
							op = new WorkSheetOperatePo(15, "移交");
							extras.putSerializable("op", op); 
							Intent i15 = new Intent(context, FWSAssign.class);
							i15.putExtras(extras);
							context.startActivity(i15);
							context.finish();
							break;
						case 16:
							op = new WorkSheetOperatePo(16, "延迟申请");
							extras.putSerializable("op", op);
							GlobalWorkSheetToRole.setSeledExtRole(false);
							GlobalWorkSheetToRole.removeAllFWSExtRole();
							Intent i16 = new Intent(context,WorkSheetExtension.class);
							i16.putExtras(extras);
							context.startActivity(i16);
							context.finish();
							break;
						// Switching between approve and reject replaces op, also in extras; SubmitTask
						// reads op when it runs, so the reserved value sent follows the last choice.
						case 27:
							op = new WorkSheetOperatePo(27, "延期审批通过");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							break;
						case 28:
							op = new WorkSheetOperatePo(28, "延期审批不通过");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							ab.setTitle(op.getOperateName());
							break;
						}
					}

				}
			});
			return view;
		}

	}

	/**
	 * Shows a bottom time-wheel popup seeded from textView's text and writes the picked time back
	 * into textView on confirm.
	 */
	private void openTimeWheelView(final TextView textView, final Context ctx) {

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timeView = inflater.inflate(
				R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView
				.findViewById(R.id.commonui_wheelview_timewheelview);
		String dateStr = (String) textView.getText();
		// Empty text falls back to the current time in "yyyy-MM-dd HH:mm:ss" form, so the fixed
		// offsets below always find their fields.
		if (dateStr == null || "".equals(dateStr)) {
			Date date = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String dateString = formatter.format(date);
			dateStr = dateString;
		}
		// Fields are read at fixed offsets (0-4, 5-7, 8-10, 11-13, 14-16), so the text needs at
		// least 16 characters laid out as "yyyy-MM-dd HH:mm". Seconds are ignored.
		String yearStr = dateStr.substring(0, 4);
		String monthStr = dateStr.substring(5, 7);
		String dayStr = dateStr.substring(8, 10);
		String hourStr = dateStr.substring(11, 13);
		String minStr = dateStr.substring(14, 16);
		int year = Integer.valueOf(yearStr);
		// The month passed to initDate is one lower than its text: "05" becomes 4.
		int month = Integer.valueOf(monthStr) - 1;
		int day = Integer.valueOf(dayStr);
		int hour = Integer.valueOf(hourStr);
		int minute = Integer.valueOf(minStr);
		timeWheelUI.initDate(year, month, day, hour, minute, 0);
		Button cancelButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});
		Button confirmButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_confirmbutton);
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
				// Confirm writes "year-month-day hour:minute" with no seconds. Those 16 characters
				// still match the offsets above if the picker is reopened on the same view.
				String timeStr = year + "-" + month + "-" + day + " " + hour
						+ ":" + minute;
				textView.setText(timeStr);
			}
		});

		// The popup spans the full width and is anchored to the bottom of parentLayout, with no
		// offset.
		actionSheet = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout parentLayout = (RelativeLayout) context
				.findViewById(R.id.mobileom_fws_reply_parentLayout);
		actionSheet
				.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	// 将默认照片删除
	private void clearCamera_Default(ArrayList<String> list) {
		// Removes "camera_default" entries met while scanning, then appends one at the end.
		for (int i = 0; i < list.size(); i++) {
			if ("camera_default".equals(list.get(i)))
				list.remove(i);
		}

		// The marker is re-added only when seven or fewer entries remain: seven photos become
		// eight entries, while eight photos get none.
		if (list.size() <= 7)
			list.add("camera_default");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press is handled here; repeats and other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			boolean isClose = true;
			// While a submission runs, the back key is consumed and the screen stays open until
			// SubmitTask finishes.
			if (isSubmitting) {
				isClose = true;
			} else {
				// Leaving normally clears the global role selection, as the other exits from this
				// screen do.
				GlobalWorkSheetToRole.setSeledExtRole(false);
				GlobalWorkSheetToRole.removeAllFWSExtRole();
				isClose = super.onKeyDown(keyCode, event);
			}
			return isClose;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Dialogs may be shown again once the screen is back in front.
		this.isShowing = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing stops new dialogs and dismisses the action sheet if one was set.
		this.isShowing = false;
		if (sheet != null)
			sheet.dismiss();
	}

}
