/*
 * Binds collaboration targets to list rows. Departments and sub-roles get a drill-down row; any
 * other element gets a plain row. Each row shows a tick when its element is marked checked. The
 * drill-down arrow opens another TWSToRole screen for that element's children. It passes on the
 * current screen's extras, with the element id as parentId and a nesting level one deeper than
 * this adapter's popLevel.
 */
package com.welrarix.std.mobileom.worksheet.task.adapter;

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
import com.welrarix.std.mobileom.worksheet.task.activity.TWSToRole;

import java.util.List;

/**
 * <li>协同网络元素Adapter</li>
 */
public class TWSToRoleAdapter extends BaseAdapter {
	/** <li>上下文Acitivity */
	private Activity context;

	/** <li>协同网络元素列表 */
	private List<WorkSheetToRolePo> toRoleList;

	/** <li>启动Activity的请求码 */
	private static final int REQUEST_CODE = 0;

	/** <li>弹出级别 */
	private int popLevel;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文Acitivity
	 * @param toRoleList
	 *            协同网络元素列表
	 * @param popLevel
	 *            弹出级别
	 */
	public TWSToRoleAdapter(Activity context, List<WorkSheetToRolePo> toRoleList, int popLevel) {
		this.context = context;
		this.toRoleList = toRoleList;
		// popLevel is the nesting depth of the screen that owns this adapter. Drilling down always
		// passes popLevel + 1, e.g. 0 at the top gives 1, then 2 on the next level.
		this.popLevel = popLevel;
	}

	@Override
	public int getCount() {
		// Row count follows the list passed in; the list must be non-null.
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
		// neType must be non-null, because equalsIgnoreCase is called on it.
		boolean checked = role.isChecked();
		// Only "dept" and "subrole" elements get the row with a drill-down arrow. Every other
		// element, such as "user" or "role" in any case, gets the plain row.
		if (neType.equalsIgnoreCase("dept") || neType.equalsIgnoreCase("subrole")) {
			view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_todept_item, null);
			ImageView disclosureIV = (ImageView) view.findViewById(R.id.mobileom_ws_torole_goto);
			disclosureIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String neId = role.getNeId();
					// Starting from the current screen's extras keeps every value this screen was
					// started with and overrides only parentId and popLevel. The current intent
					// must carry extras: getExtras() returns null otherwise, and putString would
					// then throw.
					Bundle extras = context.getIntent().getExtras();
					extras.putString("parentId", neId);
					extras.putInt("popLevel", popLevel + 1);
					Intent intent = new Intent(context, TWSToRole.class);
					intent.putExtras(extras);
					context.startActivity(intent);
				}
			});
		} else {
			view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_touser_item, null);
		}
		TextView titleTV = (TextView) view.findViewById(R.id.mobileom_ws_torole_name);
		titleTV.setText(role.getNeName());
		ImageView tickIV = (ImageView) view.findViewById(R.id.mobileom_ws_torole_check);
		if (checked) {
			// Checked rows show the tick drawable; unchecked rows get a transparent background, so
			// no tick appears.
			tickIV.setBackgroundResource(R.drawable.commonui_tick);
		} else {
			tickIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
		}
		return view;
	}
}
