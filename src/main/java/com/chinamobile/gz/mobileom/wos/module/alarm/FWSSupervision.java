/*
 * Lets the user pick exactly one supervision target for a fault work sheet. On create it reads the
 * work sheet detail and the to-do item from the intent extras, then starts a pull-to-refresh that
 * runs SelectToRoleTask. The task asks the fault-sheet service for the send organizations of the
 * to-do item's main id and flattens them into WorkSheetToRolePo rows. refreshView pre-checks rows
 * already held in the shared GlobalWorkSheetToRole selection and binds them to the list. Item taps
 * toggle rows in that shared selection, and the confirm action returns result 132 only when
 * exactly one entry is selected.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.titlebar.BocoTitleBar;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv.InquiryFaultSendOrgInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv.InquiryFaultSendOrgSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv.InquiryFaultSendOrgSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv.RoleUserListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.po.Constant;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.GlobalWorkSheetToRole;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class FWSSupervision extends WosBaseActivity {
	private ListView plv;
	private WorkSheetToRoleAdapter wsToRoleAdapter;
	protected PtrClassicFrameLayout ptrClassicFrameLayout;
	private InquiryFaultDetailInfo wsDetail;
	/**
	 * Handed to every adapter built in refreshView and never changed here.
	 */
	private int popLevel = 1;
	private Bundle extras;
	/**
	 * True from onPreExecute until onPostExecute finishes handling the result.
	 */
	private boolean isRequesting;
	/**
	 * Set in onCreate and checked before showing the empty-selection alert.
	 */
	private boolean isShowing;

	/**
	 * Replaced by a new empty list before each load and by the task result when that result is
	 * non-empty.
	 */
	private List<WorkSheetToRolePo> displayList;
	private String operateUserId;// 操作员
	private String operateUserName;// 操作员名称

	private void refreshView(){
		// A row counts as already selected only if both its id and its type match a shared entry.
		// For example, a row with id u1 and type user matches only a selected entry with id u1 and
		// type user.
		List<WorkSheetToRolePo> seledQpList = GlobalWorkSheetToRole.getSeledExtRoleList();
		for(WorkSheetToRolePo displayDeptUser : displayList){
			for(WorkSheetToRolePo seledDeptUser : seledQpList){
				if(displayDeptUser.getNeId().equals(seledDeptUser.getNeId()) && displayDeptUser.getNeType().equals(seledDeptUser.getNeType())){
					displayDeptUser.setChecked(true);
					// One match is enough, so the inner scan stops there.
					break;
				}
			}
		}
		// A new adapter is built on every successful load, so the list always shows the latest
		// result.
		wsToRoleAdapter = new WorkSheetToRoleAdapter(activity, displayList, popLevel);
		plv.setDividerHeight(2);
		plv.setAdapter(wsToRoleAdapter);
	}


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_fws_notify_role);
		isShowing = true;
		user = Constant.getInstance().getUser();
		extras = getIntent().getExtras();
		// The extras must be present, because the task also reads the "ws" entry from this same
		// bundle.
		wsDetail = (InquiryFaultDetailInfo)extras.getSerializable("wsDetail");
		InitTitleBar("督办对象选择");
		final EditText editText = (EditText) findViewById(R.id.mobileom_searchbar);
		editText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The adapter stays null until the first non-empty load, so typing before then
				// filters nothing.
				if (wsToRoleAdapter != null && editText != null) {
					wsToRoleAdapter.getFilter().filter(editText.getText().toString());
				}
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		});

		ab.addRightAction(new BocoTitleBar.Action() {
			@Override
			public void onClick() {
				// A null or empty shared selection gets a prompt instead of returning.
				if (GlobalWorkSheetToRole.getSeledExtRoleList() == null
						|| GlobalWorkSheetToRole.getSeledExtRoleList().size() == 0) {
					if(isShowing)
						DialogUtil.getInstance().showAlertConfirm(activity, "提示", "请先选择督办对象！", true, 3);
				} else {
					// The shared list can hold several toggled rows, so the count is checked here
					// rather than when a row is tapped.
					if(GlobalWorkSheetToRole.getSeledExtRoleList().size() > 1){
						DialogUtil.getInstance().showAlertConfirm(activity, "提示", "只能选择一个督办对象！", true, 3);
					}else{
					// Sets the shared flag before returning, so the selection is recorded in
					// GlobalWorkSheetToRole rather than in the intent.
					GlobalWorkSheetToRole.setSeledExtRole(true);
					Intent intent = new Intent(context, WorkSheetSupervision.class);
					// The incoming extras bundle is reused, so the caller gets its own extras back
					// plus assignback 1000.
					extras.putInt("assignback", 1000);
					intent.putExtras(extras);
					setResult(132, intent);
					activity.finish();
					}
				}
			}

			public int setDrawable() {
				return R.drawable.boco_wos_confirm_white;
			}
		});

		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		plv = (ListView) findViewById(R.id.pull_list_view);

		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				new SelectToRoleTask().execute();
			}
		});

		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				WorkSheetToRolePo toRole = (WorkSheetToRolePo) arg0.getItemAtPosition(position);
				// Rows with a null or empty name or id ignore taps and never enter the shared
				// selection.
				if (toRole.getNeName() == null || "".equals(toRole.getNeName()) || toRole.getNeId() == null || "".equals(toRole.getNeId())) {

				} else {
					// The row's own flag is flipped first, so the redraw and the add-or-remove
					// branch both see the new state.
					toRole.setChecked(!toRole.isChecked());
					wsToRoleAdapter.notifyDataSetChanged();
					if (toRole.isChecked()) {
						GlobalWorkSheetToRole.addFWSExtRole(toRole);
					} else {
						GlobalWorkSheetToRole.removeFWSExtRole(toRole);
					}
				}
			}
		});
		// autoRefresh fires onRefreshBegin, so the first load runs without the user pulling the
		// list.
		ptrClassicFrameLayout.autoRefresh();

	}


	/**
	 * 加载可选的督办对象.
	 */
	private class SelectToRoleTask extends AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// Runs on the UI thread before the background request, clearing any earlier rows.
			displayList = new ArrayList<WorkSheetToRolePo>();
		}

		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... args) {
			ArrayList<WorkSheetToRolePo> result = new ArrayList<WorkSheetToRolePo>();
			InquiryFaultSendOrgSrvRequest sendOrgSrvRequest = new InquiryFaultSendOrgSrvRequest();
			sendOrgSrvRequest.setFlowId(55);
			sendOrgSrvRequest.setOperateType(50);
			// The "ws" extra must hold the to-do item, and its main id is sent as reserved2.
			PageInquiryFaultTodoListInfo todoFault = (PageInquiryFaultTodoListInfo)extras.getSerializable("ws");
			sendOrgSrvRequest.setReserved2(todoFault.getMainId());
			// The default response lets each failure branch set the flag to FALSE without a null
			// check.
			InquiryFaultSendOrgSrvResponse Response = new InquiryFaultSendOrgSrvResponse();
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					Response = ServiceUtils
							.getBO(IFaultSheetProvideSrv.class)
							.inquiryFaultSendOrgSrv(
									MsgHeaderProducer.produce(user.getUserId(), user.getUserId(),
											10, 1), sendOrgSrvRequest);
				} catch (UndeclaredThrowableException e) {
					// String.valueOf turns a null cause message into the text "null", which
					// matches neither known message and falls to the generic network-error branch.
					String ExceptionMessage = String.valueOf(e.getCause().getMessage());
					if (ExceptionMessage.equals("连接超时")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("连接超时");
					} else if (ExceptionMessage.equals("服务器异常")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("网络异常");
					}
					e.printStackTrace();
				} catch (Exception e) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
					e.printStackTrace();
				}
			} else {
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("没有网络");
			}
			
			// A response with no flag yields an empty result, the same as any FALSE outcome.
			if (Response.getServiceFlag() == null) {

			} else {
				if (Response.getServiceFlag().equals("TRUE")) {
					//操作成功
					List<InquiryFaultSendOrgInfo> list = new ArrayList<InquiryFaultSendOrgInfo>();
					list = Response.getInquiryFaultSendOrgInfo();
					// Each organization with role users adds one "user" row per user. One with no
					// users adds a single row built from its sub-role fields. For example,
					// organizations with 2 users and 0 users give 3 rows.
					for (int j = 0; j < list.size(); j++) {
						WorkSheetToRolePo toRole = new WorkSheetToRolePo();
						InquiryFaultSendOrgInfo userListInfo = list.get(j);
						if(userListInfo.getRoleUserListInfo() != null && userListInfo.getRoleUserListInfo().size() > 0){
							List<RoleUserListInfo> userList = new ArrayList<RoleUserListInfo>();
							userList = userListInfo.getRoleUserListInfo();
							for(int i=0;i<userList.size();i++){
								WorkSheetToRolePo toRole1 = new WorkSheetToRolePo();
								RoleUserListInfo userInfo = userList.get(i);
								toRole1.setNeName(userInfo.getUserName());
								toRole1.setNeType("user");
								toRole1.setNeId(userInfo.getUserid());
								toRole1.setChecked(false);
								result.add(toRole1);
							}
						}else{
							toRole.setNeName(userListInfo.getSubRoleName());
							toRole.setNeType(userListInfo.getSubRoleType());
							toRole.setNeId(userListInfo.getSubRoleId());
							toRole.setChecked(false);
							result.add(toRole);
						}
					}
				}
			}
			// On any failure the list is empty, and the service message set above is not returned
			// to the UI.
			return result;
		}

		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			// Called first so the refresh header stops whatever the result.
			ptrClassicFrameLayout.refreshComplete();
			if (result == null || result.size() == 0) {
				// On an empty result the previous adapter and rows stay in place; only the divider
				// is removed.
				plv.setDividerHeight(0);
				isRequesting = false;
			} else {
				displayList = result;
				refreshView();
				isRequesting = false;
			}
		}
	}

}
