/*
 * Lists the targets currently held in the shared GlobalWSToTreeRoleUser selection and lets the
 * user untick some before confirming. onCreate copies the selection into displayList. Taps on a
 * row flip only its checked flag; the shared selection is rebuilt from the checked rows only when
 * confirm is pressed. Confirm then enforces the single-target rule for operation 15 and opens the
 * screen chosen by wstype and op id. It also closes this screen and the tree screens registered
 * with TWSRoleActivityStackManager.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSAssign;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSTurnOver;
import com.welrarix.std.mobileom.worksheet.po.GlobalWSToTreeRoleUser;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.util.TWSRoleActivityStackManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选机构(角色)列表，确认后进入对应的操作界面
 */
public class FWSToTreeRoleSeled extends BaseAct {

	private ListView lv;
	private Activity context = this;
	private List<WorkSheetToRolePo> displayList; // 显示的机构(角色)列表
	private TWSRoleActivityStackManager mManager;
	private com.welrarix.std.mobileom.worksheet.fault.adapter.FWSToTreeRoleAdapter wsToRoleAdapter;
	private WorkSheetOperatePo op;
	/**
	 * Never changed here, so the adapter always gets level 1.
	 */
	private int popLevel = 1; // 弹窗显示界面的级别
	private Bundle extras;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mManager = TWSRoleActivityStackManager.getInstance();
		mManager.pushActivity(context);
		setContentView(R.layout.worksheet_mobileom_tws_view_torole);
		extras = this.getIntent().getExtras();
		op = (WorkSheetOperatePo) extras.getSerializable("op");
		final String wstype = extras.getString("wstype");
		InitActionBar(op
				.getOperateName()
				+ "对象", R.id.mobileom_ws_actionbar);
		ab.setTitle(op.getOperateName() + "对象");
		this.ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				// The selection is cleared and refilled with the rows that are still checked, so
				// unticked rows drop out. For example, with three rows shown and one unticked, two
				// remain selected.
				GlobalWSToTreeRoleUser.clear();
				for (int i = 0; i < displayList.size(); i++) {
					WorkSheetToRolePo toRole = displayList.get(i);
					if (toRole.isChecked()) {
						GlobalWSToTreeRoleUser.setSeled(true);
						GlobalWSToTreeRoleUser.addDeptUser(toRole);
					}
				}
				if (GlobalWSToTreeRoleUser.getSeledDeptUserList() != null
						&& GlobalWSToTreeRoleUser.getSeledDeptUserList().size() != 0) {
					// As on the tree screen, operation 15 allows only one target; with more, a
					// warning is shown and nothing is opened.
					if (op.getOperateId() == 15
							&& GlobalWSToTreeRoleUser.getSeledDeptUserList()
									.size() > 1) {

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

					} else {
						GlobalWSToTreeRoleUser.setSeled(true);
						Intent intent = null;
						// Same routing table as the tree screen's confirm action, with an empty
						// Intent for combinations that are not listed.
						if (wstype.equals("1")
								&& (op.getOperateId() == 3 || op
										.getOperateId() == 15)) {
							intent = new Intent(context, FWSAssign.class);
						} else if (wstype.equals("11")
								&& op.getOperateId() == 3) {
							intent = new Intent(context, CWSAssign.class);
						} else if (wstype.equals("11")
								&& op.getOperateId() == 15) {
							intent = new Intent(context, CWSTurnOver.class);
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
						context.finish();
						// After starting the next screen, every registered screen is popped, so
						// the tree levels beneath also close.
						mManager.popAllActivity();
					}

				} else {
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

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});

		// The new list holds the same item objects as the shared selection. Flipping a flag here
		// therefore also changes those objects until confirm rebuilds the selection. The loop
		// assumes the selection list is non-null, which the tree screen checks before opening this
		// one.
		displayList = new ArrayList<WorkSheetToRolePo>();
		for (int i = 0; i < GlobalWSToTreeRoleUser.getSeledDeptUserList().size(); i++) {
			displayList.add(GlobalWSToTreeRoleUser.getSeledDeptUserList()
					.get(i));
		}
		lv = (ListView) findViewById(R.id.mobileom_ws_torole_list);
		wsToRoleAdapter = new com.welrarix.std.mobileom.worksheet.fault.adapter.FWSToTreeRoleAdapter(context,
				displayList, popLevel);
		lv.setAdapter(wsToRoleAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int index,
					long rowId) {
				WorkSheetToRolePo toRole = (WorkSheetToRolePo) parent
						.getItemAtPosition(index);
				// Only "user" or "subrole" rows with a non-empty name and id toggle. The shared
				// selection is not touched until confirm.
				if (toRole.getNeName() != null && !"".equals(toRole.getNeName())
						&& toRole.getNeId() != null
						&& !"".equals(toRole.getNeId())
						&& toRole.getNeType() != null
						&& (toRole.getNeType().equals("user") ||
						toRole.getNeType().equals("subrole"))) {
					toRole.setChecked(!toRole.isChecked());
					wsToRoleAdapter.notifyDataSetChanged();
				}

			}
		});

	}

}
