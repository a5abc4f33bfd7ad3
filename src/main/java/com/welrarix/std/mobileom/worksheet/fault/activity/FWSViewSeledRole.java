/*
 * Lists the assignees already chosen, held in GlobalWorkSheetToRole, as checkable rows and lets
 * the user tick or untick user rows. On confirm, it rebuilds the global selection from the ticked
 * rows, opens FWSAssign with the same extras, and closes every screen on the role activity stack.
 * Row ticks change the shared WorkSheetToRolePo objects, because displayList holds the same
 * references as the global list.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.fault.adapter.FWSToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.util.TWSRoleActivityStackManager;

import java.util.ArrayList;
import java.util.List;

public class FWSViewSeledRole extends BaseAct {

	/**
	 * The activity itself, kept so the inner listeners can use it for the stack, the adapter and
	 * the intents.
	 */
	private Activity context = this;
	private Bundle extras;
	private ListView lv;
	private FWSToRoleAdapter wsToRoleAdapter;
	private WorkSheetOperatePo op;
	private List<WorkSheetToRolePo> displayList;
	private int toRoleState = 0;
	/**
	 * Level 1 is passed to the adapter, so a drill-down from a department row opens FWSToRole at
	 * level 2.
	 */
	private int popLevel = 1;
	private boolean isShowing;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //加入栈
      	TWSRoleActivityStackManager.getInstance().pushActivity(context);
		setContentView(R.layout.worksheet_mobileom_tws_view_torole);
		isShowing = true;
    	extras = getIntent().getExtras();
        // The launching intent must carry extras with an "op" entry; the same extras are later
        // forwarded unchanged to FWSAssign.
        op = (WorkSheetOperatePo) extras.getSerializable("op");
        InitActionBar("分派对象", R.id.mobileom_ws_actionbar);
        
        ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				// Clearing first means a confirm with nothing ticked leaves an empty selection
				// with the flag false; the flag turns true once any ticked row is added.
				GlobalWorkSheetToRole.setSeled(false);
				GlobalWorkSheetToRole.removeAllToRole();
				for (int i=0; i<displayList.size(); i++) {
					WorkSheetToRolePo toRole = displayList.get(i);
					if (toRole.isChecked()) {
						GlobalWorkSheetToRole.setSeled(true);
						GlobalWorkSheetToRole.addDeptUser(toRole);
					}
				}
				Intent intent = new Intent(context, FWSAssign.class);
				intent.putExtras(extras);
				context.startActivity(intent);
				// Runs after FWSAssign is started, so the picker screens, this one included, close
				// behind it.
				TWSRoleActivityStackManager.getInstance().popAllActivity();
			}
			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});

        // The confirm handler reads displayList only when clicked, by which time this list is
        // filled.
        displayList = new ArrayList<WorkSheetToRolePo>();
		for (int i=0; i<GlobalWorkSheetToRole.getSeledDeptUserList().size(); i++) {
			displayList.add(GlobalWorkSheetToRole.getSeledDeptUserList().get(i));
		}
        
    	lv = (ListView) findViewById(R.id.mobileom_ws_torole_list);
    	wsToRoleAdapter = new FWSToRoleAdapter(context, displayList, popLevel);
    	lv.setAdapter(wsToRoleAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WorkSheetToRolePo toRole = (WorkSheetToRolePo)parent.getItemAtPosition(position);
				
				// Only rows with a non-empty name and id and a type of exactly "user"
				// (case-sensitive) toggle; any other row ignores the click.
				if(toRole.getNeName() == null || "".equals(toRole.getNeName()) ||
				   toRole.getNeId() == null || "".equals(toRole.getNeId()) ||
				   toRole.getNeType() == null ||
				   !toRole.getNeType().equals("user")) {
					//输入信息有误！
				} else {
					// Flips the shared object and redraws so the adapter shows or hides the tick.
					toRole.setChecked(!toRole.isChecked());
					wsToRoleAdapter.notifyDataSetChanged();
				}
			}
		});
	}
}
