/*
 * Shows the department users held in the global selection as a list whose rows can be unticked and
 * ticked again. Confirm rebuilds the global selection from the rows still ticked. It then opens
 * TWSAssign for operate id 3 or TWSVerify for 9 and 19, and asks TWSRoleActivityStackManager to
 * pop every picker screen registered with it, this one included.
 */
package com.welrarix.std.mobileom.worksheet.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.task.adapter.TWSViewToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.util.TWSRoleActivityStackManager;

import java.util.ArrayList;
import java.util.List;

public class TWSViewSeledRole extends BaseAct {

	private Activity context = this;
	private ListView lv;
	private Bundle extras;

	private WorkSheetOperatePo op;
	private List<WorkSheetToRolePo> displayList;
	private TWSViewToRoleAdapter wsToRoleAdapter;
	
	private boolean isShowing;

	// 0是部门人员，1是职务
	private int toRoleState = 0;
	
	/**
	 * Never changed here; it only passes level 1 to the adapter.
	 */
	private int popLevel=1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		TWSRoleActivityStackManager.getInstance().pushActivity(context);
		setContentView(R.layout.worksheet_mobileom_tws_view_torole);
		isShowing = true;
		
		extras = getIntent().getExtras();
		op = (WorkSheetOperatePo) extras.getSerializable("op");


		InitActionBar("分派对象", R.id.mobileom_ws_actionbar);		
		
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				
				// The selection is cleared first and rebuilt from ticked rows. The flag turns true
				// only if at least one row stays ticked. For example, with three rows shown and
				// one unticked, two are added back.
				GlobalWorkSheetToRole.setSeled(false);
				GlobalWorkSheetToRole.removeAllToRole();
				
				for(int i=0; i<displayList.size(); i++){
					WorkSheetToRolePo toRole = displayList.get(i);
					if(toRole.isChecked()){
						GlobalWorkSheetToRole.setSeled(true);
						GlobalWorkSheetToRole.addDeptUser(toRole);
					}
				}
				
				Intent intent = null;
				if(op.getOperateId() == 3){
					intent = new Intent(context,TWSAssign.class);
				}else if(op.getOperateId() == 9 || op.getOperateId() == 19){
					intent = new Intent(context,TWSVerify.class);
				}
				intent.putExtras(extras);
				context.startActivity(intent);
				// Runs after the next screen has started, so closing the registered picker chain
				// does not leave the user with nothing on screen.
				TWSRoleActivityStackManager.getInstance().popAllActivity();
			}
			
			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});

		// Only the department-user selection is listed here. Confirm reads the ticked state from
		// these rows.
		displayList = new ArrayList<WorkSheetToRolePo>();
		for(int i=0;i<GlobalWorkSheetToRole.getSeledDeptUserList().size();i++){
			displayList.add(GlobalWorkSheetToRole.getSeledDeptUserList().get(i));
		}
		//lv查看所有被选择的意向
		lv = (ListView) findViewById(R.id.mobileom_ws_torole_list);

		wsToRoleAdapter = new TWSViewToRoleAdapter(context, displayList,popLevel);
		lv.setAdapter(wsToRoleAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				WorkSheetToRolePo toRole = (WorkSheetToRolePo) parent
						.getItemAtPosition(position);
				// Rows without a name or id cannot be toggled. Toggling changes only the row and
				// redraws; the global model is updated on confirm.
				if (toRole.getNeName() != null
						&& !"".equals(toRole.getNeName())
						&& toRole.getNeId() != null
						&& !"".equals(toRole.getNeId())) {
					// 此处取反
					toRole.setChecked(!toRole.isChecked() ? true : false);
					wsToRoleAdapter.notifyDataSetChanged();
				}

			}
		});

	}

}
