/*
 * Shows a list of maps as rows with neName, cityName and neType text and a visible checkbox whose
 * state is kept under each map's cb key. Tapping either the row or the box writes the box's state
 * back into that same map, so the caller's list always holds the current choices. Each getView
 * call inflates a new row rather than reusing convertView.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.std.mobileom.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述 站点列表适配器
 */
public class SiteAdapter extends BaseAdapter {

	private Context context;
	private int type;
	private List<Map<String, Object>> mListItems;

	/**
	 * Keeps the caller's list by reference, so checkbox changes are written straight into it.
	 */
	public SiteAdapter(Context context, List<Map<String, Object>> mListItem, int type) {
		this.context = context;
		this.mListItems = mListItem;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<Map<String, Object>> getmListItems() {
		return mListItems;
	}

	/**
	 * Replacing the list does not refresh the view by itself; getCount and getView read whichever
	 * list is set when they next run.
	 */
	public void setmListItems(List<Map<String, Object>> mListItems) {
		this.mListItems = mListItems;
	}

	public int getCount() {
		return mListItems.size();
	}

	public Object getItem(int item) {
		return mListItems.get(item);
	}

	public long getItemId(int id) {
		return id;
	}

	/**
	 * Each map must hold CharSequence values under neName, cityName and neType and a Boolean under
	 * cb, matching the casts below.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.worksheet_activity_alarmquery_list_item, parent, false);

		TextView tv_title = (TextView) view.findViewById(R.id.alarmquery_list_item_title);
		TextView tv_time = (TextView) view.findViewById(R.id.alarmquery_list_item_time);
		TextView tv_no = (TextView) view.findViewById(R.id.alarmquery_list_item_no);
		final CheckBox site_cb = (CheckBox) view.findViewById(R.id.checkbox_site);
		ImageView view1 = (ImageView) view.findViewById(R.id.alarmquery_list_item_identifier);

		tv_title.setText((CharSequence) mListItems.get(position).get("neName"));
		tv_time.setText((CharSequence) mListItems.get(position).get("cityName"));
		tv_no.setText((CharSequence) mListItems.get(position).get("neType"));

		site_cb.setVisibility(View.VISIBLE);
		// The box is set from the map before its listener is attached, so restoring the state does
		// not trigger a write back.
		site_cb.setChecked((Boolean) mListItems.get(position).get("cb"));
		site_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// position is captured as final, so the write always goes to the map this row was
				// built for.
				mListItems.get(position).put("cb", site_cb.isChecked());

			}
		});

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// toggle also fires the change listener above, which writes the new state; this
				// put then stores the same value again.
				site_cb.toggle();
				mListItems.get(position).put("cb", site_cb.isChecked());

			}
		});

		return view;
	}

	/**
	 * Static, so one map is shared by every adapter and lasts beyond any single list.
	 */
	private static HashMap<Integer, Boolean> isSelected;

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		SiteAdapter.isSelected = isSelected;
	}

}
