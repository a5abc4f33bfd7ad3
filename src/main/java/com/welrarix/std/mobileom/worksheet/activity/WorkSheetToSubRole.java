/*
 * Shows the users under one role. The roleId extra is used as parentId for a single
 * SelectToRoleTask started in onCreate; the task calls DatabaseService.selectRoleUser on a worker
 * thread and binds the result to a plain ListView through WorkSheetToRoleAdapter. The list has no
 * refresh and no item click handling.
 */
package com.welrarix.std.mobileom.worksheet.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.DatabaseService;
import com.welrarix.std.mobileom.worksheet.adapter.WorkSheetToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetToSubRole extends BaseAct {

	private Activity context=this;
	private Bundle extras;
	private ListView lv;
	
	private String parentId;
	private int toRoleState;

	private boolean isRequesting;

	/**
	 * Never assigned, so the adapter receives the int default 0, unlike the 1 used by
	 * WorkSheetToRole.
	 */
	private int popLevel;
	
	private String operateUserId;
	private String operateUserName;
	private WorkSheetToRoleAdapter wsToRoleAdapter;
	private List<WorkSheetToRolePo> displayList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_ws_tosubrole);
        
        parentId=getIntent().getExtras().getString("roleId");
        
        InitActionBar(getString(R.string.mobileom_ws_rylb), R.id.mobileom_ws_actionbar);
        
        lv=(ListView)findViewById(R.id.mobileom_ws_tosubrole_list);
        
        
        // Runs once per creation; there is no pull-to-refresh, so the list reloads only when the
        // screen is created again.
        new SelectToRoleTask().execute();
	}
	
	private class SelectToRoleTask extends AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>>{
		@Override
		protected void onPreExecute() {
			isRequesting=true;
		}
		
		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... params) {
			DatabaseService service=new DatabaseService();
			// Runs on the worker thread; a null result is handled in onPostExecute.
			return service.selectRoleUser(context, parentId);
		}
		
		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			
			// No data: show a single empty placeholder row
			if(result==null){
				// Only a null result gets the placeholder; an empty list is bound as is, with
				// dividers left at their default height.
				result=new ArrayList<WorkSheetToRolePo>();
				WorkSheetToRolePo temp = new WorkSheetToRolePo();
				temp.setNeName("");
				temp.setNeType("user");
				result.add(temp);
				lv.setDividerHeight(0);
			}
			
			displayList=result;
			
			wsToRoleAdapter=new WorkSheetToRoleAdapter(context, displayList, popLevel);
			// A new adapter replaces whatever the list showed before.
			lv.setAdapter(wsToRoleAdapter);

			isRequesting=false;
		}
	}

}
