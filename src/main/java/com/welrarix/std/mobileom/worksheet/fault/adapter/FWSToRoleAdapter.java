/*
 * Shows one level of a department-and-role tree for choosing assignees, with a tick on entries
 * already checked. Department and sub-role rows have an arrow that opens FWSToRole for that node's
 * children, one level deeper. All other rows are leaves that the hosting activity toggles.
 */
package com.welrarix.std.mobileom.worksheet.fault.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.List;

/**
 * 功能描述：转向权限表（部门角色树）List适配器
 *
 */
public class FWSToRoleAdapter extends BaseAdapter {

	private static final int REQUEST_CODE = 0;
	private Activity context;
	private List<WorkSheetToRolePo> toRoleList;
	/**
	 * Depth of the list being shown; a drill-down passes one more to the next screen.
	 */
	private int popLevel;

	public FWSToRoleAdapter(Activity context, List<WorkSheetToRolePo> toRoleList, int popLevel) {
		this.context = context;
		this.toRoleList = toRoleList;
		this.popLevel = popLevel;
	}

	@Override
	public int getCount() {
		return toRoleList.size();
	}

	@Override
	public Object getItem(int position) {
		return toRoleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		final WorkSheetToRolePo role = toRoleList.get(position);
		String neType = role.getNeType();
		boolean checked = role.isChecked();

		// neType must not be null. "dept" and "subrole" get a drill-down row, while any other
		// type, such as "user" or "role" in any case, gets a leaf row.
		if (neType.equalsIgnoreCase("dept") || neType.equalsIgnoreCase("subrole")) {
			// Both row layouts must contain the name and check views looked up below.
			view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_todept_item, null);
			
			/** 包含查询子部门或角色 */
			ImageView disclosureIV = (ImageView) view.findViewById(R.id.mobileom_ws_torole_goto);
			disclosureIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					String neId = role.getNeId();
					// The hosting activity's extras are reused so that "op" and the other entries
					// carry on to the child screen.
					Bundle extras = context.getIntent().getExtras();
					// parentId tells FWSToRole which node's children to list.
					extras.putString("parentId", neId);
					extras.putInt("popLevel", popLevel + 1);
					Intent intent = new Intent(context,FWSToRole.class);
					intent.putExtras(extras);
					context.startActivity(intent);
				}
			});
		} else {
			view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_touser_item, null);
		}
		
		/** 设置名称 */
		TextView titleTV = (TextView) view.findViewById(R.id.mobileom_ws_torole_name);
		titleTV.setText(role.getNeName());
		
		/** 设置勾选 */
		ImageView tickIV = (ImageView) view.findViewById(R.id.mobileom_ws_torole_check);
		// Checked rows show the tick drawable; unchecked rows clear it with a transparent
		// background.
		if (checked) {
			tickIV.setBackgroundResource(R.drawable.commonui_tick);
		} else {
			tickIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
		}
		return view;
	}
}
