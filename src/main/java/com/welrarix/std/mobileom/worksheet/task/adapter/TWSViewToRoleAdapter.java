/*
 * Lists collaboration targets read-only. Every element, whatever its type, gets the plain row with
 * its name and a tick when checked, and no row has a drill-down arrow or click handler.
 */
package com.welrarix.std.mobileom.worksheet.task.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.List;

/**
 * <li>协同网络元素Adapter</li>
 */
public class TWSViewToRoleAdapter extends BaseAdapter {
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
	public TWSViewToRoleAdapter(Activity context, List<WorkSheetToRolePo> toRoleList, int popLevel) {
		this.context = context;
		this.toRoleList = toRoleList;
		this.popLevel = popLevel;
	}

	@Override
	public int getCount() {
		// Row count follows the list passed in; the list must be non-null, and an empty list
		// yields no rows.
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
		WorkSheetToRolePo role = toRoleList.get(position);
		role.getNeType();
		boolean checked = role.isChecked();
		// The plain user row is used for every element, so departments and sub-roles cannot be
		// opened from this list.
		View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_touser_item, null);

		TextView titleTV = (TextView) view.findViewById(R.id.mobileom_ws_torole_name);
		titleTV.setText(role.getNeName());
		ImageView tickIV = (ImageView) view.findViewById(R.id.mobileom_ws_torole_check);
		// A checked element shows the tick drawable; otherwise the background is made transparent,
		// which hides the tick.
		if (checked) {
			tickIV.setBackgroundResource(R.drawable.commonui_tick);
		} else {
			tickIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
		}
		return view;
	}
}
