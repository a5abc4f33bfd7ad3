/*
 * A picker for dispatch targets at one level of a hierarchy, identified by parentId. A background
 * task loads the rows for that level through DatabaseService: department users when toRoleState is
 * 0, roles when it is 1. Tapping a row toggles it and mirrors the change into the static lists of
 * GlobalWorkSheetToRole. Those lists are shared by every picker instance on the stack and by
 * TWSViewSeledRole. Each instance registers with TWSRoleActivityStackManager. One title-bar action
 * opens TWSViewSeledRole, and confirm opens TWSAssign for operate id 3 or TWSVerify for 9 and 19.
 */
package com.welrarix.std.mobileom.worksheet.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.DatabaseService;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.task.adapter.TWSToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.util.TWSRoleActivityStackManager;

import java.util.ArrayList;
import java.util.List;

public class TWSToRole extends BaseAct {

	private Activity context = this;
	private PullListView plv;
	private Bundle extras;

	private int wsType;
	private WorkSheetOperatePo op;
	private List<WorkSheetToRolePo> displayList;
	private TWSToRoleAdapter wsToRoleAdapter;
	
	/**
	 * Set in onPreExecute and cleared in onPostExecute. While it is true, both right-hand
	 * title-bar actions return at once, so the user cannot leave in the middle of a load.
	 */
	private boolean isRequesting;
	/**
	 * True from onResume until onPause. The "nothing selected" alert is shown only while the
	 * screen is in front.
	 */
	private boolean isShowing;
	
	private List<WorkSheetToRolePo> deptUserList;
	private List<WorkSheetToRolePo> roleList;
	
	/**
	 * Passed unchanged to the list adapter; this class never reads it any other way.
	 */
	private int popLevel = 1;

	// 0是部门人员，1是职务
	private int toRoleState = 0;

	private String parentId;// -1初始
	private String operateUserId;
	private String operateUserName;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Registering here lets TWSViewSeledRole close this picker, and every nested one, in a
		// single call once a choice is confirmed.
		TWSRoleActivityStackManager.getInstance().pushActivity(context);
		setContentView(R.layout.worksheet_mobileom_ws_torole2);
		isShowing = true;

		extras = getIntent().getExtras();
		parentId = extras.getString("parentId");

		// A null or empty value becomes "-1". For example, a picker opened without a parentId
		// loads with "-1".
		parentId = (parentId == null || "".equals(parentId)) ? "-1" : parentId;

		wsType = extras.getInt("wsType");
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		// The level comes from the row that opened this screen (absent at the top). It is not
		// handed on with extras, so a screen that reopens the picker from them starts at the top.
		popLevel = extras.getInt("popLevel", 1);
		extras.remove("popLevel");

		InitActionBar(R.id.mobileom_ws_actionbar);
		ab.setTitle("选择派发对象");
		// Back from the top level clears the whole global selection, so the next dispatch starts
		// empty; back on a nested level only closes that level and keeps the choices.
		if (popLevel == 1) {
			ab.addLeftAction(new MyTitleBar.Action() {

				@Override
				public void onClick() {
					GlobalWorkSheetToRole.setSeled(false);
					GlobalWorkSheetToRole.removeAllToRole();
					context.finish();
				}

				@Override
				public int setDrawable() {
					return R.drawable.worksheet_ic_arrow_back;
				}
			});
		} else {
			ab.addLeftAction(new MyTitleBar.Action() {

				@Override
				public void onClick() {
					context.finish();
				}

				@Override
				public int setDrawable() {
					return R.drawable.worksheet_ic_arrow_back;
				}
			});
		}
		ab.addRightAction(new MyTitleBar.Action() {
			
			@Override
			public String setText() {
				return "查看";
			}
			
			@Override
			public void onClick() {
				// A tap during a load is ignored, so navigation never runs against half-loaded
				// state.
				if(isRequesting){
					return;
				}
				
				// Counts as empty only when both global lists are null or empty. For example, one
				// selected role and no department users is enough to continue.
				if((GlobalWorkSheetToRole.getSeledDeptUserList() == null || GlobalWorkSheetToRole.getSeledDeptUserList().size() == 0)
						&& (GlobalWorkSheetToRole.getSeledRoleList() == null || GlobalWorkSheetToRole.getSeledRoleList().size() == 0)){	
					if(isShowing){
					
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("请先选择派发对象！");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
					}
					return;
				}
				
				Intent intent = new Intent(context,	TWSViewSeledRole.class);
				// Passes the same extras on, op and parentId included. popLevel has already been
				// removed.
				intent.putExtras(extras);
				context.startActivity(intent);
				return;
			}
		});
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				if(isRequesting){
					return;
				}
				
				if((GlobalWorkSheetToRole.getSeledDeptUserList() == null || GlobalWorkSheetToRole.getSeledDeptUserList().size() == 0)
						&& (GlobalWorkSheetToRole.getSeledRoleList() == null || GlobalWorkSheetToRole.getSeledRoleList().size() == 0)){	
					if(isShowing){
					
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("请先选择分派对象！");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
					}
					return;
				}
				
				// Marks the global selection as confirmed before leaving. Back at the top level
				// resets this flag.
				GlobalWorkSheetToRole.setSeled(true);
				Intent intent = null;
				// Operate id 3 leads to the assign screen; 9 and 19 lead to the verify screen.
				if(op.getOperateId() == 3){
					intent = new Intent(context,TWSAssign.class);
				}else if(op.getOperateId() == 9 || op.getOperateId() == 19){
					intent = new Intent(context,TWSVerify.class);
				}
				intent.putExtras(extras);
				context.startActivity(intent);
				// Finishes only this picker. Pickers opened earlier stay on the back stack.
				context.finish();
			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});
		plv = (PullListView) findViewById(R.id.mobileom_ws_torole_list);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {

				new SelectToRoleTask().execute();

			}
		});

		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				WorkSheetToRolePo toRole = (WorkSheetToRolePo) parent
						.getItemAtPosition(position);
				// For assign, any row with a non-empty name and id can be toggled. The loading
				// placeholder row has an empty name, so tapping it does nothing.
				if(op.getOperateId() == 3){//分派
					if (toRole.getNeName() != null
							&& !"".equals(toRole.getNeName())
							&& toRole.getNeId() != null
							&& !"".equals(toRole.getNeId())) {
						// 此处取反
						toRole.setChecked(!toRole.isChecked() ? true : false);
						wsToRoleAdapter.notifyDataSetChanged();
	
						// 重构全局model，存入新加入或去掉的
						if (toRoleState == 0) {
							if (toRole.isChecked()) {
								GlobalWorkSheetToRole.addDeptUser(toRole);
	
							} else {
								GlobalWorkSheetToRole.removeDeptUser(toRole);
							}
						} else if (toRoleState == 1) {
							if (toRole.isChecked()) {
								GlobalWorkSheetToRole.addRole(toRole);
							} else {
								GlobalWorkSheetToRole.removeRole(toRole);
							}
						}
					}
				}else if(op.getOperateId() == 9 || op.getOperateId() == 19){//审核、完成
					// 部门显示不能选不是user的类型
					if (toRole.getNeName() != null
							&& !"".equals(toRole.getNeName())
							&& toRole.getNeId() != null
							&& !"".equals(toRole.getNeId())) {
						
						// For verify and complete, only rows whose neType is "user" toggle.
						// Department rows at this level only show, and cannot be picked.
						if(toRole.getNeType() != null && toRole.getNeType().equals("user")){
	
							// 此处取反
							toRole.setChecked(!toRole.isChecked() ? true : false);
							wsToRoleAdapter.notifyDataSetChanged();
		
							// 重构全局model，存入新加入或去掉的
							if (toRoleState == 0) {
								if (toRole.isChecked()) {
									GlobalWorkSheetToRole.addDeptUser(toRole);
		
								} else {
									GlobalWorkSheetToRole.removeDeptUser(toRole);
								}
							} else if (toRoleState == 1) {
								if (toRole.isChecked()) {
									GlobalWorkSheetToRole.addRole(toRole);
								} else {
									GlobalWorkSheetToRole.removeRole(toRole);
								}
							}
						}
					}
				}
			}
		});

		// 加载列表数据
		plv.pullToRefresh();

	}

	/**
	 * Marks as checked each loaded row that equals a global selection entry on neId, neType and
	 * parentId, then installs a new adapter with dividers. This is how choices made earlier show
	 * as ticked when a level is opened again. It only sets rows to checked and never clears them;
	 * the inner loop stops at the first match.
	 */
	private void refreshView() {
		// 重构全局model，数据隔离
		if (toRoleState == 0) {
			List<WorkSheetToRolePo> seledDeptUserList = GlobalWorkSheetToRole.getSeledDeptUserList();
			for (WorkSheetToRolePo displayDeptUser : deptUserList) {
				for (WorkSheetToRolePo seledDeptUser : seledDeptUserList) {
					if (displayDeptUser.getNeId().equals(seledDeptUser.getNeId())
							&& displayDeptUser.getNeType().equals(seledDeptUser.getNeType())
							&& displayDeptUser.getParentId().equals(seledDeptUser.getParentId())) {
						displayDeptUser.setChecked(true);
						break;
					}
				}
			}
			displayList = deptUserList;
		} else if (toRoleState == 1) {
			List<WorkSheetToRolePo> seledRoleList = GlobalWorkSheetToRole.getSeledRoleList();
			for (WorkSheetToRolePo displayRole : roleList) {
				for (WorkSheetToRolePo seledRole : seledRoleList) {
					if (displayRole.getNeId().equals(seledRole.getNeId())
							&& displayRole.getNeType().equals(seledRole.getNeType())
							&& displayRole.getParentId().equals(seledRole.getParentId())) {
						displayRole.setChecked(true);
						break;
					}
				}
			}
			displayList = roleList;
		}

		wsToRoleAdapter = new TWSToRoleAdapter(context, displayList,popLevel);
		plv.setDividerHeight(2);
		plv.setAdapter(wsToRoleAdapter);
	}

	private class SelectToRoleTask extends
			AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// Until results arrive, the list holds one placeholder row with an empty name and type
			// "user", shown without dividers.
			displayList = new ArrayList<WorkSheetToRolePo>();
			WorkSheetToRolePo tempToRole = new WorkSheetToRolePo();
			tempToRole.setNeType("user");
			tempToRole.setNeName("");
			displayList.add(tempToRole);
			wsToRoleAdapter = new TWSToRoleAdapter(context, displayList,popLevel);
			plv.setDividerHeight(0);
			plv.setAdapter(wsToRoleAdapter);
		}

		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... param) {
			ArrayList<WorkSheetToRolePo> tbResult = null;

			DatabaseService service = new DatabaseService();
			if (toRoleState == 0) {
				tbResult = service.selectTwsDeptUser(context, parentId);
			} else if (toRoleState == 1) {
				tbResult = service.selectRole(context, parentId);
			}
			return tbResult;
		}

		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			plv.onRefreshComplete();

			// When the result is null or empty, the placeholder row stays on screen without
			// dividers, and only the request flag is cleared.
			if (result != null && result.size() != 0) {
				if (toRoleState == 0) {
					deptUserList = result;
					displayList = deptUserList;
				} else if (toRoleState == 1) {
					roleList = result;
					displayList = roleList;
				}
				refreshView();
				isRequesting = false;
			} else {
				plv.setDividerHeight(0);
				isRequesting = false;
			}
		}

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

}
