/*
 * Lets the user pick quality inspectors from a pull-to-refresh list and keeps the picks in the
 * shared GlobalWorkSheetToRole selection. onCreate wires three things: a confirm action, a refresh
 * listener that runs SelectToRoleTask, and a row click that toggles a row in the shared list. It
 * then puts the list into its refreshing state. SelectToRoleTask shows one placeholder row, loads
 * rows from DatabaseService in the background, and passes a non-empty result to refreshView, which
 * ticks already-selected rows before rebinding. isRequesting is true while a load runs, and during
 * that time the confirm action does nothing.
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
import com.welrarix.std.mobileom.worksheet.adapter.WorkSheetToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉工单Activity］
 * 
 */
public class CWSQp extends BaseAct {

	private Activity context = this;

	private boolean isShowing;
	private boolean isRequesting;
	/**
	 * Handed to every adapter this screen builds; it is not changed after initialisation.
	 */
	private int popLevel = 1;

	private Bundle extras;

	private PullListView plv;

	private String operateUserId;
	private String operateUserName;

	/**
	 * Rows bound to the list: the one-row placeholder list while loading, then the query result if
	 * that result is non-empty.
	 */
	private List<WorkSheetToRolePo> displayList;

	private WorkSheetToRoleAdapter wsToRoleAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_ws_torole);

		isShowing = true;
		extras = this.getIntent().getExtras();
		InitActionBar("质检人选择", R.id.mobileom_ws_actionbar);

		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				// isRequesting runs from onPreExecute to onPostExecute, so taps during a load are
				// ignored.
				if (!isRequesting) {
					if (GlobalWorkSheetToRole.getSeledQpList() != null
							&& GlobalWorkSheetToRole.getSeledQpList().size() != 0) {
						GlobalWorkSheetToRole.setSeledQp(true);
						Intent intent = new Intent(context, CWSReply.class);
						// The incoming extras bundle itself is reused; it gets assignback 1000 and
						// is sent on to CWSReply. Finishing here drops this picker from the back
						// stack.
						extras.putInt("assignback", 1000);
						intent.putExtras(extras);
						context.startActivity(intent);

						context.finish();
					} else {
						// isShowing is set true in onCreate and nowhere else in this class.
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择质检人！");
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
				// A row must have a non-empty name and id to toggle, so taps on the placeholder
				// row from onPreExecute (empty name) are ignored.
				if (toRole.getNeName() != null && !"".equals(toRole.getNeName())
						&& toRole.getNeId() != null && !"".equals(toRole.getNeId())) {
					// Checked state lives on the row object itself. The adapter is notified so the
					// tick redraws, and that same object is added to or removed from the shared
					// list.
					toRole.setChecked(!toRole.isChecked());
					wsToRoleAdapter.notifyDataSetChanged();
					if (toRole.isChecked()) {
						GlobalWorkSheetToRole.addQp(toRole);
					} else {
						GlobalWorkSheetToRole.removeQp(toRole);
					}
				}
			}
		});

		this.plv.pullToRefresh();
	}

	/**
	 * Ticks every displayed row that has an entry in the shared selection with equal neId and
	 * neType, stopping at the first match. For example, a row with neId 7 and type role is ticked
	 * if any selected entry is 7/role. Rows are only set checked here, never cleared. Divider
	 * height 2 restores the separators that were hidden while loading.
	 */
	private void refreshView() {
		List<WorkSheetToRolePo> seledQpList = GlobalWorkSheetToRole.getSeledQpList();
		for (WorkSheetToRolePo deptUser : displayList) {
			for (WorkSheetToRolePo seleDpto : seledQpList) {
				if (deptUser.getNeId().equals(seleDpto.getNeId())
						&& deptUser.getNeType().equals(seleDpto.getNeType())) {
					deptUser.setChecked(true);
					break;
				}
			}
		}
		wsToRoleAdapter = new WorkSheetToRoleAdapter(context, displayList, popLevel);
		plv.setDividerHeight(2);
		plv.setAdapter(wsToRoleAdapter);
	}

	private class SelectToRoleTask extends
			AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>> {

		@Override
		protected void onPreExecute() {
			// Before the query, the list is swapped for a single placeholder (type role, empty
			// name) with dividers hidden.
			isRequesting = true;
			displayList = new ArrayList<WorkSheetToRolePo>();
			WorkSheetToRolePo tempToRole = new WorkSheetToRolePo();
			tempToRole.setNeType("role");
			tempToRole.setNeName("");
			displayList.add(tempToRole);
			wsToRoleAdapter = new WorkSheetToRoleAdapter(context, displayList,
					popLevel);
			plv.setDividerHeight(0);
			plv.setAdapter(wsToRoleAdapter);
		}

		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... params) {
			DatabaseService service = new DatabaseService();
			// Runs off the UI thread and returns the query result unchanged, whether null or
			// empty.
			return service.selectCWSQp(context);
		}

		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			plv.onRefreshComplete();
			// On a null or empty result, the placeholder list stays bound with dividers hidden.
			// isRequesting is cleared on both branches so confirm works again.
			if (result != null && result.size() != 0) {
				displayList = result;
				CWSQp.this.refreshView();
				isRequesting = false;
			} else {
				plv.setDividerHeight(0);
				isRequesting = false;
			}
		}
	}
}
