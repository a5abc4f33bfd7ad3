/*
 * Screen for sending a supervision request on a fault work sheet. It shows the sheet id and the
 * operator's own details, lets the user pick supervisors through FWSSupervision, and submits that
 * choice plus a free-text content to the fault-sheet service. The picked roles come back through
 * the static GlobalWorkSheetToRole store when request 112 returns with result 132, and become a
 * display string and the comma-separated sendOwner. The title-bar confirm action checks both
 * fields, asks for confirmation and runs SubmitTask, which calls the service off the UI thread and
 * reports the outcome in dialogs. The shared selection is cleared on success or on a back press,
 * and isSubmitting blocks back while a request is in flight.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.android.titlebar.BocoTitleBar;
import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultSuperviseInfoSrv.ImportFaultSuperviseInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.po.Constant;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.GlobalWorkSheetToRole;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

//工单-督办即时发送页面
public class WorkSheetSupervision  extends  WosBaseActivity  {
	//需要传递带下一个页面的参数（工单，工单角色，工单明细）
	private PageInquiryFaultTodoListInfo ws;
	private InquiryFaultDetailInfo wsDetail;
	private Bundle extras;
	
	private WorkSheetOperatePo op;//这里反没用到
	
	/**
	 * Both are assigned twice in onCreate: first both get the user id, later the id and the
	 * display name.
	 */
	private String operateUserId,operateUserName;
	private MsgHeader msgHeader;
	
	private TextView titleTV,deptTV,operatorTV,toZjrTV,phoneTV;
	private RelativeLayout toZjrLayout;
	private EditText descET;
	/**
	 * sendOwner holds the comma-joined ids of the picked supervisors and is set only in
	 * onActivityResult; detail is copied from the input box just before each submit.
	 */
	private String sendOwner,detail="";
	
	
	/**
	 * isShowing is true only between onResume and onPause and gates every dialog the title action
	 * opens; isSubmitting spans SubmitTask from onPreExecute to onPostExecute.
	 */
	private boolean isShowing;
	private boolean isSubmitting;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_fws_supervision);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		isShowing = true;
		extras = this.getIntent().getExtras();
		if(extras!= null){
			ws = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
			wsDetail = (InquiryFaultDetailInfo)extras.getSerializable("wsDetail");
		}
		
		user = Constant.getInstance().getUser();
		operateUserId = user.getUserId();
		// At this point both fields hold the user id, so the message header built next carries the
		// id as the operator name; the real name is read only further down, after the header
		// already exists.
		operateUserName = user.getUserId();
		//初始化消息头
		msgHeader = MsgHeaderProducer.produce(operateUserId,operateUserName,0,1);
		
		InitTitleBar("督办");
		
		titleTV = (TextView) this.findViewById(R.id.mobielom_fws_reply_title);
		operatorTV = (TextView) this.findViewById(R.id.mobielom_fws_assign_opuser_text);
		deptTV = (TextView) this.findViewById(R.id.mobielom_fws_accrej_department_text);
		phoneTV = (TextView) this.findViewById(R.id.mobielom_fws_assign_contact_text);
		descET = (EditText) this.findViewById(R.id.mobileom_fs_measures_input);
		toZjrLayout = (RelativeLayout)this.findViewById(R.id.mobileom_cws_reply_zjr_layout);
		toZjrTV = (TextView)this.findViewById(R.id.mobielom_fws_assign);

		
		toZjrLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reuses the incoming extras bundle, so the picker also receives ws and wsDetail
				// along with these keys; its reply arrives in onActivityResult under request code
				// 112.
				extras.putString("taskId", ws.getTaskId());
				extras.putString("mainId", ws.getMainId());
				extras.putString("sheetId", wsDetail.getSheetId());
				extras.putInt("wsType", 4);
				extras.putInt("toRoleType", 1);
				Intent i = new Intent(context,FWSSupervision.class);
				i.putExtras(extras);
				startActivityForResult(i, 112);
			}
		});
		
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		// wsDetail must have come in the intent extras, since its sheet id is read here and again
		// on click and submit.
		titleTV.setText(wsDetail.getSheetId());
		operatorTV.setText(operateUserName);
		deptTV.setText(user.getDeptName());
		phoneTV.setText(user.getContact());
		this.findViewById(R.id.dept_showview).setVisibility(View.GONE);
		this.findViewById(R.id.dept_show).setVisibility(View.GONE);
		
		ab.addRightAction(new BocoTitleBar.Action() {
			
			@Override
			public void onClick() {
				// Checks run in order: a supervisor must be picked before the content is checked,
				// and each warning is shown only while the screen is in the foreground.
				if(toZjrTV.getText().toString() == null || "".equals(toZjrTV.getText().toString())){
					if(isShowing){
						DialogUtil.getInstance().showAlertConfirm(activity, "提示", "请先选择督办人员！", false, 3);
					}
				}else if(descET.getText().toString() == null || "".equals(descET.getText().toString())){
					if(isShowing){
						DialogUtil.getInstance().showAlertConfirm(activity, "提示", "请先填写督办内容！", false, 3);
					}
				}else{
					if(isShowing){
						DialogUtil.getInstance().showAlert(activity, 3, "提示", "确定提交操作？",
								"确定", new SweetAlertDialog.OnSweetClickListener() {
									
									@Override
									public void onClick(SweetAlertDialog sweetAlertDialog) {
										// The task starts only when the inherited isRequesting
										// flag is false; otherwise the confirm dialog stays open.
										if(!isRequesting){
											sweetAlertDialog.dismiss();
											new SubmitTask().execute();
										}
									}
								}, "取消", new SweetAlertDialog.OnSweetClickListener() {
									
									@Override
									public void onClick(SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismiss();
									}
								}, false);
					}
				}
			}
			
			@Override
			public int setDrawable() {
				return R.drawable.boco_wos_confirm_white;
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 112){//接收选择的督办人员
			// Any other result code leaves the current selection and sendOwner untouched.
			if(resultCode == 132){
				// Used only when the shared store says an extended role was picked and holds at
				// least one entry; otherwise a return with 132 resets the field and sendOwner, so
				// an empty pick clears the earlier choice.
				if(GlobalWorkSheetToRole.isSeledExtRole() && GlobalWorkSheetToRole.getSeledExtRoleList() != null && GlobalWorkSheetToRole.getSeledExtRoleList().size()>=1){
					List<WorkSheetToRolePo> seledRoleList = GlobalWorkSheetToRole.getSeledExtRoleList();
					StringBuilder sb = new StringBuilder();
					StringBuilder sb2 = new StringBuilder();
					StringBuilder sb3 = new StringBuilder();
					for(int i=0;i<seledRoleList.size();i++){
						WorkSheetToRolePo wpo = seledRoleList.get(i);
						// Every entry but the last gets a trailing comma. A null name or id adds
						// nothing, not even a comma, so [name A id 1, name B id 2] gives "A,B" and
						// "1,2", while a null-named first entry gives just "B".
						if(i != seledRoleList.size()-1){
							sb.append(wpo.getNeName() == null ? "" : wpo.getNeName()+",");
							sb2.append(wpo.getNeId() == null ? "" : wpo.getNeId()+",");
							sb3.append(wpo.getNeType() == null ? "" : wpo.getNeType()+",");
						}else{
							sb.append(wpo.getNeName() == null ? "" : wpo.getNeName()+"");
							sb2.append(wpo.getNeId() == null ? "" : wpo.getNeId()+"");
							sb3.append(wpo.getNeType() == null ? "" : wpo.getNeType()+"");
						}
					}
					this.toZjrTV.setText(sb.toString());
					// Only the ids go to the service; the names are for display.
					sendOwner = sb2.toString();
				}else{
					toZjrTV.setText("");
					sendOwner = "";
				}
			}
		}
	}
	
	//提交督办信息
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse>{
		@Override
		protected void onPreExecute() {
			isSubmitting = true;
			DialogUtil.getInstance().showProgressAlert(activity, "正在提交...", false);
			// Read here on the UI thread so doInBackground never touches the EditText.
			detail = descET.getText().toString();
		}

		@SuppressLint("SdCardPath")
		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			// Without a connection the service is not called; onPostExecute shows this message
			// unchanged, since it matches none of the mapped texts.
			boolean isConnect = NetworkUtil.isConnectInternet(context);
			CommonSheetResponse response = new CommonSheetResponse();
			if (!isConnect) {//没打开网络
				response.setServiceFlag("FALSE");
				response.setServiceMessage("无网络，请先打开网络");
			} else {
				ImportFaultSuperviseInfoSrvRequest input = new ImportFaultSuperviseInfoSrvRequest();
				input.setMainId(ws.getMainId());
				input.setSheetId(wsDetail.getSheetId());
				input.setIsCentralize("1030101");//是否集中派单
				input.setOperateUserId(operateUserId);
				input.setOperateDeptId(user.getDeptId());
				input.setOperaterContact(user.getContact());
				input.setOperateType("50");//操作类型，50:督办
				input.setToSuperviseUser(sendOwner);//需要派发督办的角色，多个用逗号分隔
				input.setSuperviseContent(detail);//督办内容
				
				// Connectivity is checked a second time; if it drops between the two checks the
				// message is 没有网络 instead.
				boolean flag = NetworkUtil.isConnectInternet(context);
				if (flag) {
					try {
						response.setServiceFlag("TRUE");

						// 调用接口前要初始化client
						ServiceUtils.initClient();
						// The returned object replaces the local response entirely, so on success
						// its flag and message come from the server.
						response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).importFaultSuperviseInfoSrv(msgHeader, input);
						Log.i("调用接口后 response ", response.getServiceFlag() + "  "+ response.getServiceMessage());
					} catch (UndeclaredThrowableException e) {
						String errmessage = e.getCause().getMessage();
						if (errmessage != null && errmessage.equals("连接超时")) {
							response.setServiceFlag("FALSE");
							response.setServiceMessage("连接超时");
						} else if (errmessage != null
								&& errmessage.equals("服务器异常")) {
							response.setServiceFlag("FALSE");
							response.setServiceMessage("服务器异常");
						} else {
							response.setServiceFlag("FALSE");
							response.setServiceMessage("网络异常");
						}
					} catch (Exception e) {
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
			isSubmitting = false;
			DialogUtil.getInstance().dismissAlert();
			// Only an exact "FALSE" flag counts as failure; any other flag, or a null result or
			// flag, takes the success branch. The three known messages map to friendlier texts and
			// any other message is shown as is.
			if (result != null && result.getServiceFlag() != null && result.getServiceFlag().equals("FALSE")) {
				if ("连接超时".equals(result.getServiceMessage())) {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", false, 1);
				} else if ("服务器异常".equals(result.getServiceMessage())) {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试", false, 1);
				} else if ("网络异常".equals(result.getServiceMessage())) {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", false, 1);
				} else {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误", result.getServiceMessage(), false, 1);
				}
			} else {
				// Clearing the global selection (the picked supervisor too) on success means the next supervision screen
				// starts with no recipients.
				GlobalWorkSheetToRole.setSeledExtRole(false);
				GlobalWorkSheetToRole.removeAllFWSNotifyRole();
				GlobalWorkSheetToRole.removeAllFWSExtRole();
				DialogUtil.getInstance().showAlert(activity, 2, "提示", "提交成功！", "确定",
						new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								// Closing the screen after success waits for the same isRequesting
								// check as the confirm dialog.
								if (!isRequesting) {
									sweetAlertDialog.dismiss();
									finish();
								}
							}
						}, false);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back-key event; held-key repeats go to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			// Back is consumed while a submit runs, so the screen is not closed mid-request.
			if(isSubmitting){
				return true;
			}else{
				// Same cleanup as a successful submit, so backing out also discards the picked
				// supervisors.
				GlobalWorkSheetToRole.setSeledExtRole(false);
				GlobalWorkSheetToRole.removeAllFWSNotifyRole();
				GlobalWorkSheetToRole.removeAllFWSExtRole();
				return super.onKeyDown(keyCode, event);
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Dialogs opened by the title action and the result handler check this flag, so none are
        // shown while paused.
        isShowing = true;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }
}
