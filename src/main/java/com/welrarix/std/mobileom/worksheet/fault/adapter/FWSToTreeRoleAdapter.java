/*
 * Builds the rows of a tree-style list of possible receivers, one row per WorkSheetToRolePo in the
 * given list. getView picks one of two layouts from the entry's neType: dept, area, profession and
 * subrole entries get an arrow image, and tapping it opens another FWSToTreeRole screen one level
 * deeper with this entry's neId as parentId. Every other entry gets a plain row. Each row shows
 * the entry's name and a tick when the entry is checked. The adapter keeps a reference to the
 * caller's list, so count and rows follow that list's current contents.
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
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSToTreeRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.List;

/**
 * 
 * Title: FWSToTreeRoleAdapter
 * 
 * Description: 接单人列表，树形结构显示
 * 
 */

public class FWSToTreeRoleAdapter extends BaseAdapter {

	/**
	 * Activity used to inflate rows, to read its own launch extras and to start the next level.
	 */
	private Activity context;
	private List<WorkSheetToRolePo> toRoleList;
	/**
	 * Depth of the screen this adapter serves; the arrow passes this value plus one to the next
	 * screen.
	 */
	private int popLevel; // 级数

	public FWSToTreeRoleAdapter(Activity context,
			List<WorkSheetToRolePo> toRoleList,int popLevel) {
		this.context = context;
		this.toRoleList = toRoleList;
		this.popLevel=popLevel;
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
		// Row ids are list positions, so an entry's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Final so the arrow's click listener below can read this row's entry.
		final WorkSheetToRolePo role = toRoleList.get(position);
		String neType = role.getNeType();
		boolean checked = role.isChecked();
		// Only these four types count as branches and get the drill-down arrow. They match in any
		// letter case; any other row (user, role in any case) gets the plain row.
		if (neType.equalsIgnoreCase("dept") || neType.equalsIgnoreCase("area")
				|| neType.equalsIgnoreCase("profession")
				|| neType.equalsIgnoreCase("subrole")) {
			// Branch rows use the layout that holds the drill-down arrow image.
			view = context.getLayoutInflater().inflate(
					R.layout.worksheet_mobileom_todept_item, null);
			ImageView disclosureIV = (ImageView) view
					.findViewById(R.id.mobileom_ws_torole_goto);
			// Only the arrow image opens the next level; the listener is set on that image, not on
			// the whole row.
			disclosureIV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String neId = role.getNeId();
					// Starts from this screen's own launch extras, so every other value passed in
					// reaches the child screen, with parentId and popLevel overwritten. Example:
					// an arrow tapped on a screen at popLevel 1 opens the child with popLevel 2.
					Bundle bundle = context.getIntent().getExtras();
					bundle.putString("parentId", neId);
					//进入层数
					bundle.putInt("popLevel", popLevel+1);
					System.out.println("parentId   "+neId);
					Intent intent = new Intent(context, FWSToTreeRole.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		} else {
			view = context.getLayoutInflater().inflate(
					R.layout.worksheet_mobileom_touser_item, null);
		}

		TextView titleTV = (TextView) view
				.findViewById(R.id.mobileom_ws_torole_name);
		titleTV.setText(role.getNeName());
		ImageView tickIV = (ImageView) view
				.findViewById(R.id.mobileom_ws_torole_check);

		// Checked rows get the tick drawable as background; unchecked rows get a transparent
		// background colour instead, which replaces any tick drawable.
		if (checked == true) {
			tickIV.setBackgroundResource(R.drawable.commonui_tick);
		} else {
			tickIV.setBackgroundColor(context.getResources().getColor(
					R.color.commonui_transparent));
		}
		return view;
	}

}
