/*
 * Adapter for one level of the target tree. Each row shows the item name, plus a tick image when
 * the item is checked. Dept, area, profession and subrole rows also get an arrow that opens
 * FWSToTreeRole one level deeper. The list is held by reference, so callers change items or
 * checked flags and then call notifyDataSetChanged to redraw.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.List;

public class FWSToTreeRoleAdapter extends BaseAdapter {
	private Activity context;
	private List<WorkSheetToRolePo> toRoleList;
	/**
	 * Level of the screen that uses this adapter; the arrow opens level popLevel + 1.
	 */
	private int popLevel;

	public FWSToTreeRoleAdapter(Activity context,
			List<WorkSheetToRolePo> roleList, int popLevel) {
		this.context = context;
		this.toRoleList = roleList;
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

	/**
	 * Dept, area, profession and subrole rows get an arrow that opens a nested tree. Any other
	 * row (user, role in any case) uses the plain item layout. neType must be non-null.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, so convertView is not reused.
		View view = null;
		final WorkSheetToRolePo role = toRoleList.get(position);
		String neType = role.getNeType();
		boolean checked = role.isChecked();

		if (neType.equalsIgnoreCase("dept") || neType.equalsIgnoreCase("area")
				|| neType.equalsIgnoreCase("profession")
				|| neType.equalsIgnoreCase("subrole")) {
			view = context.getLayoutInflater().inflate(
					R.layout.worksheet_mobileom_todept_item, null);
			ImageView disclosureIV = (ImageView) view
					.findViewById(R.id.mobileom_ws_torole_goto);
			disclosureIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String neId = role.getNeId();
					// Reuses the hosting screen's extras so that wstype and op carry over, and
					// overwrites parentId with the row's neId and popLevel with the next level.
					// For example, a dept row on level 1 opens level 2 with that dept as parent.
					Bundle extras = context.getIntent().getExtras();
					extras.putString("parentId", neId);
					
					extras.putInt("popLevel", popLevel + 1);
					System.out.println("parentId   "+neId);
					Intent intent = new Intent(context, FWSToTreeRole.class);
					intent.putExtras(extras);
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
		// colour, which clears the tick.
		if (checked) {
			tickIV.setBackgroundResource(R.drawable.commonui_tick);
		} else {
			tickIV.setBackgroundColor(context.getResources().getColor(
					R.color.commonui_transparent));
		}
		return view;
	}

}
