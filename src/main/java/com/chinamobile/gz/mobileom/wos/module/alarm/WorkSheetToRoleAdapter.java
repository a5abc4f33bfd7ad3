/*
 * List adapter for work-sheet roles that draws each role's name with a tick when it is checked,
 * and narrows the list by a search text. The first filter run snapshots the current list; every
 * later run matches against that snapshot and publishResults swaps the shown list, so typing more
 * narrows it and deleting widens it again. Filtered lists hold the same role objects as the
 * snapshot, so checked state set on a shown item survives a filter change.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.chinamobile.wos.mobileom.R;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetToRoleAdapter extends BaseAdapter implements Filterable{
	private List<WorkSheetToRolePo> toRoleList;
	private Activity context;
	private int popLevel;
	private static final int REQUEST_CODE =0;
	
	private MyFilter myFilter;
	private final Object mLock = new Object();
	/**
	 * Copy of the full list taken on the first filter run; null until then and not refreshed
	 * afterwards, so roles added to the passed list later are not searchable.
	 */
	private ArrayList<WorkSheetToRolePo> mOriginalValues;
	
	public WorkSheetToRoleAdapter(Activity context,List<WorkSheetToRolePo> toRole,int popLevel){
		this.context = context;
		this.toRoleList = toRole;
		this.popLevel = popLevel;
	}

	
	@Override
	public Filter getFilter() {
		if (myFilter == null) {
			myFilter = new MyFilter();
		}
		return myFilter;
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
		final WorkSheetToRolePo role = toRoleList.get(position);
		role.getNeType();
		// A fresh row is inflated on every call; the tick image gets the check drawable or a
		// transparent background.
		boolean isChecked = role.isChecked();
		
		View view = context.getLayoutInflater().inflate(R.layout.boco_item_wos_fws_notify_role_item, null);

		TextView titleTV = (TextView)view.findViewById(R.id.mobileom_ws_torole_name);
		titleTV.setText(role.getNeName());
		
		ImageView tickIV = (ImageView) view.findViewById(R.id.mobileom_ws_torole_check);
		if(isChecked){
			tickIV.setBackgroundResource(R.drawable.boco_ic_check_gzmom);
		}else{
			tickIV.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
		return view;
	}
	
	class MyFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// 保存原始值
			if (mOriginalValues == null) {
				// performFiltering runs on the Filter's worker thread, so the snapshot is copied
				// and read under mLock.
				synchronized (mLock) {
					mOriginalValues = new ArrayList<WorkSheetToRolePo>(
							toRoleList);
				}
			}

			// A null or empty text returns a copy of the whole snapshot.
			if (prefix == null || prefix.length() == 0) {
				// 当传入字符串为空时，返回此原始数据
				synchronized (mLock) {
					List<WorkSheetToRolePo> list = new ArrayList<WorkSheetToRolePo>(
							mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			} else {
				// Substring match, case-sensitive: with names "Core A" and "Edge B", the text "A"
				// keeps only "Core A".
				String prefixString = prefix.toString();

				ArrayList<WorkSheetToRolePo> values = mOriginalValues;
				int count = values.size();

				ArrayList<WorkSheetToRolePo> newValues = new ArrayList<WorkSheetToRolePo>(
						count);

				for (int i = 0; i < count; i++) {
					WorkSheetToRolePo valueText = values.get(i);

					// 去匹配它的名字
					String linkarea= valueText.getNeName();

					// 查找所有包含的信息
					if (linkarea.contains(prefixString)) {
						newValues.add(valueText);
					}

				}

				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Both branches above set a list, so toRoleList is never left null; an empty result
			// invalidates the view instead of only notifying a change.
			toRoleList = (List<WorkSheetToRolePo>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
