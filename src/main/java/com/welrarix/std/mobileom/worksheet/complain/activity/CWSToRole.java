/*
 * Lets the user choose recipients for dispatching a work sheet, one level per screen, and keeps
 * the choices in the shared GlobalWorkSheetToRole lists. parentId from extras (defaulting to "-1")
 * scopes what SelectToRoleTask loads, and toRoleState picks between department users and roles.
 * refreshView ticks rows that match the shared selection and binds CWSToRoleAdapter. Row taps
 * toggle only rows of type user. Two title-bar actions need a non-empty selection and no running
 * load: one opens CWSViewSeledRole, the other sets the selected flag and opens CWSAssign or
 * CWSTurnOver according to op.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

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
import com.welrarix.std.mobileom.worksheet.complain.adapter.CWSToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.util.TWSRoleActivityStackManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉工单Activity］
 * 
 */
public class CWSToRole extends BaseAct {

	private Activity context = this;

	/**
	 * True between onResume and onPause, so hint dialogs are only shown while this screen is in
	 * the foreground.
	 */
	private boolean isShowing;
	private boolean isRequesting;
	private int popLevel = 1;
	/**
	 * This value picks both the query the task runs and the shared list that a row tap writes to.
	 */
	private int toRoleState = 0; // 0当前部门人员 1他部门角色

	private Bundle extras;

	private PullListView plv;

	/**
	 * Its operateId decides the confirm target: 3 opens CWSAssign, 15 opens CWSTurnOver.
	 */
	private WorkSheetOperatePo op;

	private String parentId;

	private List<WorkSheetToRolePo> deptUserList;
	private List<WorkSheetToRolePo> roleList;
	private List<WorkSheetToRolePo> displayList;

	private CWSToRoleAdapter wsToRoleAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TWSRoleActivityStackManager.getInstance().pushActivity(context);
		setContentView(R.layout.worksheet_mobileom_ws_torole);

		isShowing = true;
		extras = this.getIntent().getExtras();
		parentId = extras.getString("parentId");
		// A missing or empty parentId falls back to "-1", the parent used for the top-level load.
		if (parentId == null || "".equals(parentId)) {
			parentId = "-1";
		}
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		// The level comes from the row that opened this screen (absent at the top). It is not
		// handed on with extras, so a screen that reopens a picker from them starts at the top.
		popLevel = extras.getInt("popLevel", 1);
		extras.remove("popLevel");

		InitActionBar(R.id.mobileom_ws_actionbar);
		ab.setTitle("选择派发对象");

		// On the top level (popLevel 1), back clears the global selection and its flag before
		// closing. On a nested level it only closes and keeps the choices.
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
			public void onClick() {
			}
		});

		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				if (!isRequesting) {
					// Either list being non-empty is enough; for example, two department users and
					// no roles passes.
					if ((GlobalWorkSheetToRole.getSeledDeptUserList() != null && GlobalWorkSheetToRole
							.getSeledDeptUserList().size() != 0)
							|| (GlobalWorkSheetToRole.getSeledRoleList() != null && GlobalWorkSheetToRole
									.getSeledRoleList().size() != 0)) {
						
						Intent intent = new Intent(context, CWSViewSeledRole.class);
						// extras no longer holds popLevel because it was removed in onCreate, so
						// the next screen sees only the remaining keys.
						intent.putExtras(extras);
						context.startActivity(intent);
					} else {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择派发对象！");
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

			@Override
			public String setText() {
				return "查看";
			}
		});

		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				if (!isRequesting) {
					if ((GlobalWorkSheetToRole.getSeledDeptUserList() != null && GlobalWorkSheetToRole
							.getSeledDeptUserList().size() != 0)
							|| (GlobalWorkSheetToRole.getSeledRoleList() != null && GlobalWorkSheetToRole
									.getSeledRoleList().size() != 0)) {
						
						
						// The selected flag is set before leaving so the next screen can tell a
						// selection was confirmed. The top-level back action clears it again.
						GlobalWorkSheetToRole.setSeled(true);
						Intent intent = null;
						if (op.getOperateId() == 3) {
							intent = new Intent(context, CWSAssign.class);
						} else if (op.getOperateId() == 15) {
							intent = new Intent(context, CWSTurnOver.class);
						}
						intent.putExtras(extras);
						context.startActivity(intent);

						// Confirming finishes this picker, while the view action above leaves it
						// open so the user can come back and keep choosing.
						context.finish();
					} else {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择分派对象！");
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

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});

		this.plv = (PullListView) this.findViewById(R.id.mobileom_ws_torole_list);
		this.plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new SelectToRoleTask().execute();
			}
		});
		this.plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WorkSheetToRolePo toRole = (WorkSheetToRolePo) parent.getItemAtPosition(position);
				// The placeholder row has an empty name, so taps on it are ignored.
				if (toRole.getNeName() != null && !"".equals(toRole.getNeName())
						&& toRole.getNeId() != null && !"".equals(toRole.getNeId())) {
					// Rows whose type is not user, including a null type, return without toggling.
					// For example, a role-type row cannot be ticked here.
					if (!(toRole.getNeType() != null && toRole.getNeType().equals("user"))) {
						return;
					}
					toRole.setChecked(!toRole.isChecked());
					wsToRoleAdapter.notifyDataSetChanged();
					// toRoleState 0 updates the shared department-user list and 1 updates the
					// shared role list.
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
		});

		this.plv.pullToRefresh();
	}

	/**
	 * Matching also compares parentId, so an entry is ticked only under its own parent. If user 12
	 * under parent 5 is selected, a row for user 12 under parent 8 stays unticked. Matches only
	 * set rows checked, and divider height 2 brings back the separators hidden while loading.
	 */
	private void refreshView() {
		if (toRoleState == 0) {
			List<WorkSheetToRolePo> seledDeptUsList = GlobalWorkSheetToRole
					.getSeledDeptUserList();
			for (WorkSheetToRolePo deptUser : deptUserList) {
				for (WorkSheetToRolePo seleDpto : seledDeptUsList) {
					if (deptUser.getNeId().equals(seleDpto.getNeId())
							&& deptUser.getNeType().equals(seleDpto.getNeType())
							&& deptUser.getParentId().equals(seleDpto.getParentId())) {
						deptUser.setChecked(true);
						break;
					}
				}
			}
			displayList = deptUserList;
		} else if (toRoleState == 1) {
			List<WorkSheetToRolePo> seledRoleList = GlobalWorkSheetToRole
					.getSeledRoleList();
			for (WorkSheetToRolePo role : roleList) {
				for (WorkSheetToRolePo seleRole : seledRoleList) {
					if (role.getNeId().equals(seleRole.getNeId())
							&& role.getNeType().equals(seleRole.getNeType())
							&& role.getParentId().equals(seleRole.getParentId())) {
						role.setChecked(true);
						break;
					}
				}
			}
			displayList = roleList;
		}
		wsToRoleAdapter = new CWSToRoleAdapter(context, displayList, popLevel);
		plv.setDividerHeight(2);
		plv.setAdapter(wsToRoleAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set again on resume so the dialogs work after the screen returns from CWSViewSeledRole.
		isShowing = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	private class SelectToRoleTask extends
			AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
			displayList = new ArrayList<WorkSheetToRolePo>();
			WorkSheetToRolePo tempToRole = new WorkSheetToRolePo();
			// The placeholder has type user but an empty name, so the row-click guard still
			// ignores it.
			tempToRole.setNeType("user");
			tempToRole.setNeName("");
			displayList.add(tempToRole);
			wsToRoleAdapter = new CWSToRoleAdapter(context, displayList, popLevel);
			plv.setDividerHeight(0);
			plv.setAdapter(wsToRoleAdapter);
		}

		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... params) {
			ArrayList<WorkSheetToRolePo> result = null;
			DatabaseService service = new DatabaseService();
			// Both queries are scoped to parentId. If toRoleState is neither 0 nor 1, result stays
			// null and onPostExecute takes the empty branch.
			if (toRoleState == 0) {
				result = service.selectTwsDeptUser(context, parentId);
			} else if (toRoleState == 1) {
				result = service.selectRole(context, parentId);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			plv.onRefreshComplete();
			// The loaded list is stored per state so refreshView can reapply ticks from the
			// matching shared list. A null or empty result leaves the placeholder bound, and
			// isRequesting is cleared on both branches.
			if (result != null && result.size() != 0) {
				if (toRoleState == 0) {
					deptUserList = result;
					displayList = deptUserList;
				} else if (toRoleState == 1) {
					roleList = result;
					displayList = roleList;
				}
				CWSToRole.this.refreshView();
				isRequesting = false;
			} else {
				plv.setDividerHeight(0);
				isRequesting = false;
			}
		}
	}
}
