/*
 * Shows a pull-to-refresh list of dispatch targets (department users or roles) under a parent id
 * and keeps the user's picks in the shared GlobalWorkSheetToRole store. onCreate reads parentId,
 * wsType, op and popLevel from the intent extras, builds the title-bar actions and then calls
 * pullToRefresh, which runs SelectToRoleTask. The task shows a placeholder row, queries
 * DatabaseService in the background, then hands the rows to refreshView, which ticks the ones
 * already selected. Tapping a user row adds it to or removes it from the shared store, and both
 * right-hand actions read that store before opening the next screen.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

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
import com.welrarix.std.mobileom.worksheet.fault.adapter.FWSToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.util.TWSRoleActivityStackManager;

import java.util.ArrayList;
import java.util.List;

public class FWSToRole  extends BaseAct {

	/**
	 * Alias of this, so the anonymous listeners below can reach the activity; inside them, this
	 * would be the listener itself.
	 */
	private Activity context = this;
	
	private int wsType;
	private PullListView plv;
	private List<WorkSheetToRolePo> displayList;

	private FWSToRoleAdapter wsToRoleAdapter;

	private String parentId;
	private WorkSheetOperatePo op;
	private Bundle extras;
	private String operateUserId;
	private String operateUserName;

	/** 记录部门人员列表 **/
	private List<WorkSheetToRolePo> deptUserList;
	/** 记录角色列表 **/
	private List<WorkSheetToRolePo> roleList;

	/** 标记弹出层数 **/
	private int popLevel = 1;
	/** 0:部门人员 1:角色 **/
	private int toRoleState = 0;
	/** 标记活动状态 **/
	private boolean isShowing;
	/**
	 * Set in onPreExecute and cleared in onPostExecute. While it is true, both right-hand actions
	 * ignore taps, so no screen opens from a half-loaded list.
	 */
	private boolean isRequesting;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TWSRoleActivityStackManager.getInstance().pushActivity(context);
		setContentView(R.layout.worksheet_mobileom_ws_storole);
		isShowing = true;
		extras = getIntent().getExtras();
		parentId = extras.getString("parentId");
		// A missing or empty parentId becomes "-1", and that value is what doInBackground passes
		// to the query.
		if(parentId == null || "".equals(parentId)){
			parentId = "-1";
		}
		wsType = extras.getInt("wsType");
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		// The level comes from the row that opened this screen (absent at the top). It is not
		// handed on with extras, so a screen that reopens a picker from them starts at the top.
		popLevel = extras.getInt("popLevel", 1);
		extras.remove("popLevel");

		InitActionBar(R.id.mobileom_ws_actionbar);
		ab.setTitle("选择派发对象");
		// When popLevel is 1, going back clears every selection and resets the flag before
		// finishing; on a nested level it only closes that level and keeps the choices.
		if (popLevel == 1) {
			ab.addLeftAction(new MyTitleBar.Action() {

				@Override
				public void onClick() {
					GlobalWorkSheetToRole.setSeled(false);
					GlobalWorkSheetToRole.removeAllToRole();
					context.finish();
				}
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
				public int setDrawable() {
					return R.drawable.worksheet_ic_arrow_back;
				}
			});

		}
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				if (!isRequesting) {
					// && binds tighter than ||, so this reads (department picks non-null and
					// non-empty) or (role picks non-null and non-empty). For example, zero
					// department users and one role still opens the view.
					if (GlobalWorkSheetToRole.getSeledDeptUserList() != null
							&& (GlobalWorkSheetToRole.getSeledDeptUserList()
									.size() != 0)
							|| (GlobalWorkSheetToRole.getSeledRoleList() != null && GlobalWorkSheetToRole
									.getSeledRoleList().size() != 0)) {
						Intent intent = new Intent(context, FWSViewSeledRole.class);
						// The extras forwarded here no longer hold popLevel, since it was removed
						// in onCreate.
						intent.putExtras(extras);
						context.startActivity(intent);
					} else {
						// isShowing is false between onPause and onResume, so no dialog is built
						// for a screen that is not in front.
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择派发对象！");
							dialog.setPositiveButton("确定",
									new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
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
					if (GlobalWorkSheetToRole.getSeledDeptUserList() != null
							&& (GlobalWorkSheetToRole.getSeledDeptUserList()
									.size() != 0)
							|| (GlobalWorkSheetToRole.getSeledRoleList() != null && GlobalWorkSheetToRole
									.getSeledRoleList().size() != 0)) {
						// The flag is set before FWSAssign starts. This screen then finishes, so
						// going back from FWSAssign does not return to this list.
						GlobalWorkSheetToRole.setSeled(true);
						Intent intent = new Intent(context, FWSAssign.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
					} else {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择分派对象！");
							dialog.setPositiveButton("确定",
									new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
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
				// Every pull starts a new task. The first one runs from the pullToRefresh call at
				// the end of onCreate.
				new SelectToRoleTask().execute();
			}
		});

		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				WorkSheetToRolePo toRole = (WorkSheetToRolePo) parent
						.getItemAtPosition(position);

				// Rows with an empty name, such as the loading placeholder, ignore taps. So do
				// rows with no id or no type; only rows of type "user" toggle.
				if (toRole.getNeName() != null
						&& !"".equals(toRole.getNeName())) {
					if (toRole.getNeId() == null
							|| "".equals(toRole.getNeId())) {

					} else if (toRole.getNeType() == null
							|| "".equals(toRole.getNeType())) {

					} else if (toRole.getNeType().equals("user")) {
						// The row object itself is flipped and is the object passed to the shared
						// add or remove call, so the list and the store change together.
						toRole.setChecked(!toRole.isChecked());
						wsToRoleAdapter.notifyDataSetChanged();
						if (toRoleState == 0) {
							if (toRole.isChecked()) {// 保存
								GlobalWorkSheetToRole.addDeptUser(toRole);
							} else {// 移除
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
		});
		plv.pullToRefresh();
	}

	/**
	 * <p>Description:刷新当前页面中的列表；</p>
	 */
	private void refreshView() {
		// Each shown row is compared with every stored pick and is ticked on the first pick whose
		// neId, neType and parentId all match. For example, a reloaded row ("7", "user", "-1") is
		// ticked even though it is a new object. Rows with no match keep their current flag.
		if (toRoleState == 0) {
			List<WorkSheetToRolePo> seledDeptUserList = GlobalWorkSheetToRole
					.getSeledDeptUserList();
			for (WorkSheetToRolePo displayDeptUser : deptUserList) {
				for (WorkSheetToRolePo seledDeptUser : seledDeptUserList) {
					// Displayed rows need a non-null neId, neType and parentId here, because
					// equals is called on them.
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
			// The list is ticked in place, so deptUserList and displayList refer to the same
			// objects the adapter shows.
			displayList = deptUserList;
		} else if (toRoleState == 1) {
			List<WorkSheetToRolePo> seledRoleList = GlobalWorkSheetToRole
					.getSeledRoleList();
			for (WorkSheetToRolePo displayRole : roleList) {
				for (WorkSheetToRolePo seledRole : seledRoleList) {
					if (displayRole.getNeId().equals(seledRole.getNeId())
							&& displayRole.getNeType().equals(
									seledRole.getNeType())
							&& displayRole.getParentId().equals(
									seledRole.getParentId())) {
						displayRole.setChecked(true);
						break;
					}
				}
			}
			displayList = roleList;
		}
		// A new adapter is built for every refresh and is given popLevel along with the rows.
		wsToRoleAdapter = new  FWSToRoleAdapter(context, displayList,
				popLevel);
		// The divider goes back to 2 after the placeholder phase set it to 0.
		plv.setDividerHeight(2);
		plv.setAdapter(wsToRoleAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-allows the prompt dialogs once the screen is in front again.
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
			WorkSheetToRolePo tempToRole;
			// A single placeholder row (type "user", empty name) fills the list while loading. The
			// tap handler skips it because its name is empty.
			displayList = new ArrayList<WorkSheetToRolePo>();
			tempToRole = new WorkSheetToRolePo();
			tempToRole.setNeType("user");
			tempToRole
					.setNeName("");
			displayList.add(tempToRole);

			wsToRoleAdapter = new FWSToRoleAdapter(
					context, displayList, popLevel);
			plv.setDividerHeight(0);
			plv.setAdapter(wsToRoleAdapter);
		}

		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... params) {
			// Runs off the UI thread. The query is chosen by toRoleState, and any other value
			// returns null, which onPostExecute treats as empty.
			DatabaseService service = new DatabaseService();
			ArrayList<WorkSheetToRolePo> result = null;
			if (toRoleState == 0) {
				result = service.selectTwsDeptUser(context, parentId);
			} else if (toRoleState == 1) {
				result = service.selectRole(context, parentId);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			// Ends the pull indicator first, so it stops whether or not rows came back.
			plv.onRefreshComplete();

			// On no rows, the placeholder adapter stays in place with no divider, and the stored
			// lists keep whatever they held before.
			if (result == null || result.size() == 0) {

				plv.setDividerHeight(0);
				isRequesting = false;
			} else {
				if (toRoleState == 0) {
					deptUserList = result;
					displayList = deptUserList;
				} else if (toRoleState == 1) {
					roleList = result;
					displayList = roleList;
				}
				// refreshView runs before isRequesting is cleared, so the actions unlock only
				// after the ticks are applied and the new adapter is set.
				refreshView();
				isRequesting = false;
			}
		}
	}
}
