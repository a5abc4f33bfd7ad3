/*
 * Shows one level of the worksheet target tree for the operation passed in "op" and lets the user
 * tick target rows. onCreate reads parentId, wstype and popLevel, builds the title-bar actions and
 * wires the list. Each refresh runs SelectToRoleTask: onPreExecute shows a placeholder row,
 * doInBackground loads the children of parentId from the local database, and onPostExecute hands
 * them to refreshView. refreshView ticks the rows already held in the static
 * GlobalWSToTreeRoleUser selection. Row taps write straight into that shared selection, so every
 * stacked tree screen and the selected-list screen see the same choices.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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
import com.welrarix.std.mobileom.util.DatabaseUtility;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSAssign;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSTurnOver;
import com.welrarix.std.mobileom.worksheet.po.GlobalWSToTreeRoleUser;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.util.TWSRoleActivityStackManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构(角色)树；根查询以下一级的节点为主，递归实现树的维护
 */
public class FWSToTreeRole extends BaseAct {

	private Activity context = this;
	/**
	 * Set while a load runs; both title-bar buttons ignore taps until onPostExecute clears it.
	 */
	private boolean isRequesting; // 避免重复请求标记
	private List<WorkSheetToRolePo> displayList; // 显示的机构(角色)列表
	private List<WorkSheetToRolePo> deptUserList; // 所有的机构(角色)表
	private TWSRoleActivityStackManager mManager;
	private com.welrarix.std.mobileom.worksheet.fault.adapter.FWSToTreeRoleAdapter wsToRoleAdapter;
	private WorkSheetOperatePo op;
	private PullListView plv;
	private int popLevel = 1; // 弹窗显示界面的级别
	private String wstype ="";
	/**
	 * True between onResume and onPause; the prompt dialogs are shown only while it is true, so
	 * none opens on a screen that is not in front.
	 */
	private boolean isShowing;
	private String parentId;
	private Bundle extras;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mManager = TWSRoleActivityStackManager.getInstance();
		// Registered so that the selected-list screen can close every stacked tree level at once
		// through popAllActivity.
		mManager.pushActivity(context);
		setContentView(R.layout.worksheet_mobileom_ws_storole);
		isShowing = true;
		extras = this.getIntent().getExtras();
		parentId = extras.getString("parentId");
		wstype = extras.getString("wstype");
		// The level comes from the tree row that opened this screen (absent at the top). It is
		// not handed on with extras, so a screen that reopens the tree from them starts at the top.
		popLevel = extras.getInt("popLevel", 1);
		extras.remove("popLevel");

		// A missing or empty parentId means the root, which is queried with "-1".
		if (parentId == null || "".equals(parentId)) {
			parentId = "-1";
		}
		System.out.println("parentId  ---- " + parentId);
		// op must be in the extras, because the title, the dialogs and the routing on confirm all
		// read it.
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		InitActionBar(R.id.mobileom_ws_actionbar);
		ab.setTitle(op.getOperateName() + "对象");
		// Back on the top level clears the shared selection; back on a nested level only closes
		// that level and keeps the choices.
		if (popLevel == 1) {
			this.ab.addLeftAction(new MyTitleBar.Action() {
				
				@Override
				public void onClick() {
					GlobalWSToTreeRoleUser.clear();
					context.finish();
				}
				
				@Override
				public int setDrawable() {
					return R.drawable.worksheet_ic_arrow_back;
				}
			});
			
		}else{
			this.ab.addLeftAction(new MyTitleBar.Action() {
				
				@Override
				public void onClick() {
					 finish();
				}
				
				@Override
				public int setDrawable() {
					return R.drawable.worksheet_ic_arrow_back;
				}
			});
			
		}
		
		
		// "查看" opens FWSToTreeRoleSeled with this screen's extras when at least one target is
		// selected; otherwise it prompts the user to choose one first.
		this.ab.addRightAction(new MyTitleBar.Action() {
			
			@Override
			public void onClick() {
				if (!isRequesting) {
					if (GlobalWSToTreeRoleUser.getSeledDeptUserList() != null
							&& GlobalWSToTreeRoleUser.getSeledDeptUserList()
									.size() != 0) {
						
						Intent i = new Intent(context,FWSToTreeRoleSeled.class);
						i.putExtras(extras);
						context.startActivity(i);
						
					} else {
						
						if(isShowing){

								final MyAlertDialog dialog = new MyAlertDialog(context);
								dialog.setCancelable(true);
								dialog.setTitle("提示");
								dialog.setMessage("请先选择" + op.getOperateName() + "对象！");
								dialog.setPositiveButton("确定",
										new View.OnClickListener() {
											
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
			public String setText() {
				return "查看";
			}
		});
		
		// The confirm action checks the shared selection and routes to the operation screen.
		this.ab.addRightAction(new MyTitleBar.Action() {
			
			@Override
			public void onClick() {
				if (!isRequesting) {
					if (GlobalWSToTreeRoleUser
							.getSeledDeptUserList() != null
							&& GlobalWSToTreeRoleUser
									.getSeledDeptUserList().size() != 0) {

						// Operation id 15 accepts exactly one target: with two or more ticked, it
						// warns and stays on this screen.
						if (op.getOperateId() == 15
								&& GlobalWSToTreeRoleUser
										.getSeledDeptUserList().size() > 1) {

							if (isShowing) {

								final MyAlertDialog dialog = new MyAlertDialog(context);
								dialog.setCancelable(true);
								dialog.setTitle("提示");
								dialog.setMessage("只能选择一个移交对象！");
								dialog.setPositiveButton("确定",
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
								dialog.show();

							}

						} else {
							GlobalWSToTreeRoleUser.setSeled(true);
							Intent intent = null;
							// Routing by wstype and op id: for example wstype "11" with op 15
							// opens CWSTurnOver, and "1" with 3 or 15 opens FWSAssign. Any other
							// combination gets an Intent with no target.
							if (wstype.equals("1")
									&& (op.getOperateId() == 3 || op
											.getOperateId() == 15)) {
								intent = new Intent(context,
										FWSAssign.class);
							} else if (wstype.equals("11")
									&& op.getOperateId() == 3) {
								intent = new Intent(context,
										CWSAssign.class);
							} else if (wstype.equals("11")
									&& op.getOperateId() == 15) {
								intent = new Intent(context,
										CWSTurnOver.class);
							}
							else if (wstype.equals("12")
									&& op.getOperateId() == 16) {
								intent = new Intent(context,
										WorkSheetExtension.class);
							} 
							else {
								intent = new Intent();
							}
							intent.putExtras(extras);
							context.startActivity(intent);
							// Only this level finishes here; other tree levels in the stack stay
							// open.
							context.finish();
						}
					} else {
						if(isShowing){
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择" + op.getOperateName() + "对象！");
							dialog.setPositiveButton("确定",
									new View.OnClickListener() {
										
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
		

		plv = (PullListView) findViewById(R.id.mobileom_ws_torole_list);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Each pull starts a new task that reloads the current level from scratch.
				new SelectToRoleTask().execute();
			}

		});

		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int index,
					long rowId) {
				WorkSheetToRolePo toRole = (WorkSheetToRolePo) parent
						.getItemAtPosition(index);
				// Only rows with a non-empty name and id whose type is "subrole" or "user" toggle.
				// The loading placeholder has an empty name, so taps on it do nothing.
				if (toRole.getNeName() != null && !"".equals(toRole.getNeName())
						&& toRole.getNeId() != null
						&& !"".equals(toRole.getNeId())
						&& toRole.getNeType() != null
						&& (toRole.getNeType().equals("subrole") || toRole
								.getNeType().equals("user"))) {
					toRole.setChecked(!toRole.isChecked());
					wsToRoleAdapter.notifyDataSetChanged();
					if (toRole.isChecked()) {
						GlobalWSToTreeRoleUser.addDeptUser(toRole);
					} else {
						GlobalWSToTreeRoleUser.removeDeptUser(toRole);
					}
				}

			}
		});
		plv.pullToRefresh();

	}

	/** 标记已选中的节点并刷新列表 **/
	private void refreshView() {
		// A row counts as selected when its neId, neType and parentId all equal a selected entry.
		// For example, the same neId under two different parents is ticked only under the parent
		// it was chosen from. This pass only sets ticks and never clears them.
		List<WorkSheetToRolePo> seledDeptUserList = GlobalWSToTreeRoleUser
				.getSeledDeptUserList();
		for (WorkSheetToRolePo displayDeptUser : deptUserList) {
			for (WorkSheetToRolePo seledDeptUser : seledDeptUserList) {
				if (displayDeptUser.getNeId().equals(seledDeptUser.getNeId())
						&& displayDeptUser.getNeType().equals(
								seledDeptUser.getNeType())
						&& displayDeptUser.getParentId().equals(
								seledDeptUser.getParentId())) {
					displayDeptUser.setChecked(true);
					break;
				}
			}
		}
		// A new adapter is built on each load, so the current popLevel is passed along with the
		// fresh list.
		displayList = deptUserList;
		wsToRoleAdapter = new com.welrarix.std.mobileom.worksheet.fault.adapter.FWSToTreeRoleAdapter(context,
				displayList, popLevel);
		plv.setDividerHeight(2);
		plv.setAdapter(wsToRoleAdapter);
	}

	/**
	 * Loads one tree level. onPreExecute and onPostExecute run on the UI thread, and
	 * doInBackground reads the local database.
	 */
	private class SelectToRoleTask extends
			AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// While loading, the list shows a single blank "user" row with no dividers.
			displayList = new ArrayList<WorkSheetToRolePo>();
			WorkSheetToRolePo tempToRole = new WorkSheetToRolePo();
			tempToRole.setNeType("user");
			tempToRole.setNeName("");
			displayList.add(tempToRole);
			wsToRoleAdapter = new com.welrarix.std.mobileom.worksheet.fault.adapter.FWSToTreeRoleAdapter(context,
					displayList, popLevel);
			plv.setDividerHeight(0);
			plv.setAdapter(wsToRoleAdapter);

		}

		@SuppressLint("NewApi")
		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... params) {
			ArrayList<WorkSheetToRolePo> result = null;
			DatabaseService  dbs = new DatabaseService();
			
			//查询部门
			if(wstype.equals("11")&& op.getOperateId()==3){
				
				DatabaseUtility dbUtil = new DatabaseUtility(context);
				dbUtil.open();
				String mSelectSql = "select * from mobile_eoms_ts_tree where parentid='"
						+ parentId.replace("'", "''") + "'";
				

				// Two parentId values swap the query. "其他" lists subroles that have an empty
				// deptId for a fixed roleId, and "25" drops rows whose ne_type is 'area'.
				if ("其他".equals(parentId)) {
					mSelectSql = "select subRoleName ne_name, subRoleId ne_id,'subrole' ne_type , deptId parentid from mobile_eoms_subrole where deptId is '' and  roleId = 93907";
				} else if ("25".equals(parentId)) {
					mSelectSql = "select * from mobile_eoms_ts_tree where parentid='"
							+ parentId.replace("'", "''") + "' and ne_type <> 'area'";
				}

				Cursor cursor = dbUtil.select(mSelectSql);
				if (cursor != null) {
					result = new ArrayList<WorkSheetToRolePo>();
					while (cursor.moveToNext()) {
						WorkSheetToRolePo toRole = new WorkSheetToRolePo();
						String neId = cursor.getString(cursor
								.getColumnIndex("ne_id"));
						toRole.setNeId(neId);
						toRole.setNeName(cursor.getString(cursor
								.getColumnIndex("ne_name")));
						toRole.setNeType(cursor.getString(cursor
								.getColumnIndex("ne_type")));
						toRole.setParentId(cursor.getString(cursor
								.getColumnIndex("parentid")));
						toRole.setChecked(false);

						result.add(toRole);
					}
					cursor.close();
				}

				// On the top level, two fixed dept rows are appended after the query rows. The
				// neId "其他" matches the special case above when it is used as a parentId.
				if (1 == popLevel) {
					WorkSheetToRolePo toRole = new WorkSheetToRolePo();
					toRole.setNeId("2514");
					toRole.setNeName("贵安");
					toRole.setNeType("dept");
					toRole.setParentId("贵安");
					toRole.setChecked(false);
					result.add(toRole);
					WorkSheetToRolePo toRole2 = new WorkSheetToRolePo();
					toRole2.setNeId("其他");
					toRole2.setNeName("其他");
					toRole2.setNeType("dept");
					toRole2.setParentId("其他");
					toRole2.setChecked(false);
					result.add(toRole2);
				}

				if (dbUtil != null)
					dbUtil.closeDb();
			}
			else{
				result = dbs
							 .selectTwsTreeRole(context, parentId);
			}
			

			return result;
		}

		@Override
		protected void onPostExecute(final ArrayList<WorkSheetToRolePo> result) {
			// The refresh indicator stops before the result is inspected.
			plv.onRefreshComplete();
			// A null or empty result leaves the placeholder list in place with no dividers.
			// isRequesting is cleared on both paths, so the buttons work again.
			if (result != null && result.size() != 0) {
				deptUserList = result;
				displayList = deptUserList;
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
