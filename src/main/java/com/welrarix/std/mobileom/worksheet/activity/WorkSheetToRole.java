/*
 * Picker for assignment targets with two tabs, department users (toRoleState 0) and roles
 * (toRoleState 1). Each tab loads through SelectToRoleTask, which queries DatabaseService with
 * parentId on a worker thread. The result is cached in deptUserList or roleList, so switching back
 * to a loaded tab reuses it without a query. Tapping a row toggles its checked flag and adds it to
 * or removes it from the static GlobalWorkSheetToRole selection. The confirm action opens
 * FWSAssign or CWSAssign once either selection list is non-empty, and the home action clears the
 * selection. isRequesting blocks tab switches and confirm while a load is running.
 */
package com.welrarix.std.mobileom.worksheet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welrarix.commonui.actionbar.view.ActionBar;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.DatabaseService;
import com.welrarix.std.mobileom.worksheet.adapter.WorkSheetToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSAssign;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAssign;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetToRole extends BaseAct {
	
	private Activity context=this;
	private Bundle extras;
	private ActionBar titleBar;
	private PullListView plv;

	private String parentId;
	/**
	 * 0 shows department users and 1 shows roles; it starts at 0, so the first load fetches
	 * department users.
	 */
	private int toRoleState;
	private int wsType;

	private boolean isRequesting;

	/**
	 * Passed unchanged to every WorkSheetToRoleAdapter this screen builds.
	 */
	private int popLevel=1;
	
	private String operateUserId;
	private String operateUserName;
	
	private WorkSheetToRoleAdapter wsToRoleAdapter;
	
	private List<WorkSheetToRolePo> deptUserList;
	private List<WorkSheetToRolePo> roleList;
	private List<WorkSheetToRolePo> displayList;
	
	/**
	 * True only between onResume and onPause, so the warning dialog is shown only while the screen
	 * is in the foreground.
	 */
	private boolean isShowing;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_ws_torole3); 
        isShowing=true;
        
        extras = getIntent().getExtras();
        parentId = extras.getString("parentId");
        // A null or empty parentId becomes "-1" before it is used in either DatabaseService query.
        if(parentId==null||"".equals(parentId)){
        	parentId="-1";
        }
        wsType=extras.getInt("wsType");
        Log.i("传值。。。。 ", "parentId   "+parentId);
        
        titleBar=(ActionBar)findViewById(R.id.mobileom_ws_actionbar);
        titleBar.setSegmentedRadioGroupVisibility(View.VISIBLE);
        titleBar.setRadionLeftButtonText(getString(R.string.mobileom_ws_deptuser));
        titleBar.setRadionRightButtonText(getString(R.string.mobileom_ws_role));
        
        titleBar.setOnRadionLeftButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only when the tab actually changes and no load is running. An uncached tab
				// triggers pullToRefresh, which starts a task that reads the new toRoleState; a
				// cached tab just rebuilds the adapter from the stored list.
				if(toRoleState!=0&&!isRequesting){
					toRoleState=0;
					if(deptUserList==null){
						plv.pullToRefresh();
					}else{
						displayList=deptUserList;
						wsToRoleAdapter=new WorkSheetToRoleAdapter(context, displayList,popLevel);
			        	plv.setAdapter(wsToRoleAdapter);
					}
				}
			}
		});
        
        titleBar.setOnRadionRightButtonClickListenter(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(toRoleState!=1&&!isRequesting){
					toRoleState=1;
					if(roleList==null){
						plv.pullToRefresh();
					}else{
						displayList=roleList;
						wsToRoleAdapter=new WorkSheetToRoleAdapter(context, displayList,popLevel);
			        	plv.setAdapter(wsToRoleAdapter);
					}
				} 
			}
		});
        
        titleBar.setHomeAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View view) {
				// Backing out discards the whole global selection and resets the seled flag before
				// finishing.
				GlobalWorkSheetToRole.setSeled(false);
				GlobalWorkSheetToRole.removeAllToRole();
				context.finish();
			}
			
			@Override
			public int getDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
		});
        
        titleBar.addAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View view) {
				if(!isRequesting){
					// Department users are checked first, then roles. If both lists are null or
					// empty, the user is warned instead of moving on; if either has an entry, the
					// code proceeds to the assign screen.
					if(GlobalWorkSheetToRole.getSeledDeptUserList()==null||GlobalWorkSheetToRole.getSeledDeptUserList().size()==0){
						if(GlobalWorkSheetToRole.getSeledRoleList()==null||GlobalWorkSheetToRole.getSeledRoleList().size()==0){
				        	if(isShowing){
				        		final MyAlertDialog dialog = new MyAlertDialog(context);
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
						}else{
							// seled=true marks the selection as confirmed. The stored extras are
							// forwarded with assignback=1000, wsType 1 picks FWSAssign and 2 picks
							// CWSAssign, and this screen finishes.
							GlobalWorkSheetToRole.setSeled(true);
							Intent intent=null;
							
							if(wsType==1){
								intent=new Intent(context,FWSAssign.class);
							}else if(wsType==2){
								intent=new Intent(context,CWSAssign.class);
							}
							extras.putInt("assignback", 1000);
							
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
						}
					}else{
						GlobalWorkSheetToRole.setSeled(true);
						Intent intent=null;
						
						if(wsType==1){
							intent=new Intent(context,FWSAssign.class);
						}else if(wsType==2){
							intent=new Intent(context,CWSAssign.class);
						}
						extras.putInt("assignback", 1000);
						
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
					}
					
				}
				
			}
			
			@Override
			public int getDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});
		
        plv=(PullListView)findViewById(R.id.mobileom_ws_torole_list);
        // Each pull starts a new SelectToRoleTask; which list it loads depends on toRoleState at
        // that moment.
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				new SelectToRoleTask().execute();
			}
		}) ;

        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				WorkSheetToRolePo toRole=(WorkSheetToRolePo)parent.getItemAtPosition(position);
				// Rows with an empty or null name or id are ignored; for example, the loading
				// placeholder has neName "", so tapping it does nothing.
				if(toRole.getNeName()!=null&&!"".equals(toRole.getNeName())
						&&toRole.getNeId()!=null&&!"".equals(toRole.getNeId())){
					
					toRole.setChecked(!toRole.isChecked());
					wsToRoleAdapter.notifyDataSetChanged();
					
					// The change goes to the global list of the current tab, so a checked
					// department user is never added to the role selection.
					if(toRoleState==0){
						if(toRole.isChecked()){
							GlobalWorkSheetToRole.addDeptUser(toRole);
						}else{
							GlobalWorkSheetToRole.removeDeptUser(toRole);
						}
					}else if(toRoleState==1){
						if(toRole.isChecked()){
							GlobalWorkSheetToRole.addRole(toRole);
						}else{
							GlobalWorkSheetToRole.removeRole(toRole);
						}
					}
				}
			}

		});
    	// Initial load; toRoleState is still 0, so department users are fetched.
    	plv.pullToRefresh();
	}

	private class SelectToRoleTask extends AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>>{

		@Override
		protected void onPreExecute() {
			// Set on the UI thread before the background query starts, so the tab buttons and
			// confirm are blocked from this point on.
			isRequesting=true;
			
			// Show a single empty placeholder row while loading
			displayList=new ArrayList<WorkSheetToRolePo>();
        	WorkSheetToRolePo tempToRole=new WorkSheetToRolePo();
        	tempToRole.setNeType("user");
        	tempToRole.setNeName("");
        	displayList.add(tempToRole);
			wsToRoleAdapter=new WorkSheetToRoleAdapter(context, displayList,popLevel);
			// Divider height 0 hides separators around the lone placeholder; refreshView sets it
			// back to 2.
			plv.setDividerHeight(0);
        	plv.setAdapter(wsToRoleAdapter);
		}
		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... params) {
			// toRoleState is read on the worker thread, and the tab buttons cannot change it
			// during the load because isRequesting is set; any other state would return null.
			ArrayList<WorkSheetToRolePo> result=null;
			
			DatabaseService service=new DatabaseService();
			if(toRoleState==0){
				result=service.selectDeptUser(context,parentId);
			}else if(toRoleState==1){
				result=service.selectRole(context, parentId);
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			// Ends the pull animation whether or not data came back.
			plv.onRefreshComplete();
			
			// On a null or empty result neither cache is set, so the placeholder stays visible and
			// switching to this tab again will query again; isRequesting is cleared in both
			// branches.
			if(result!=null&&result.size()!=0){
				
				if(toRoleState==0){
					deptUserList=result;
					displayList=deptUserList;
				}else if(toRoleState==1){
					roleList=result;
					displayList=roleList;
				}
				
				refreshView();
				
				isRequesting=false;
			}else{
				plv.setDividerHeight(0);
				isRequesting=false;
			}
		}
		
	}
	
	// Marks entries that are already in the global selection as checked
	private void refreshView(){
		// Matches each loaded row against the global selection on neId, neType and parentId all
		// being equal. For example, a selected entry with id "7", type "user" and parent "-1"
		// checks the reloaded row with the same three values. Rows with no match keep whatever
		// checked value they already had.
		if(toRoleState==0){
			List<WorkSheetToRolePo> seledDeptUserList=GlobalWorkSheetToRole.getSeledDeptUserList();
        	for(WorkSheetToRolePo displayDeptUser : deptUserList){
        		for(WorkSheetToRolePo seledDeptUser : seledDeptUserList){
        			if(displayDeptUser.getNeId().equals(seledDeptUser.getNeId())&&displayDeptUser.getNeType().equals(seledDeptUser.getNeType())&&displayDeptUser.getParentId().equals(seledDeptUser.getParentId())){
        				displayDeptUser.setChecked(true);
        				break;
        			}
        		}
        	}
        	
        	displayList=deptUserList;
		}else if(toRoleState==1){
			List<WorkSheetToRolePo> seledRoleList=GlobalWorkSheetToRole.getSeledRoleList();
        	for(WorkSheetToRolePo displayRole : roleList){
        		for(WorkSheetToRolePo seledRole : seledRoleList){
        			if(displayRole.getNeId().equals(seledRole.getNeId())&&displayRole.getNeType().equals(seledRole.getNeType())&&displayRole.getParentId().equals(seledRole.getParentId())){
        				displayRole.setChecked(true);
        				break;
        			}
        		}
        	}
        	
        	displayList=roleList;
		}
		
		// Divider height 2 restores the separators that were hidden during loading.
		wsToRoleAdapter=new WorkSheetToRoleAdapter(context, displayList,popLevel);
		plv.setDividerHeight(2);
    	plv.setAdapter(wsToRoleAdapter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isShowing=true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		isShowing=false;
	}
	
}
