/*
 * Adapts a list of AlarmInfo to ListView rows and reuses the history-list item layout. Its title
 * view shows the alarm description, its number view the alarm level and its time view the
 * formatted occurrence time.
 */
package com.welrarix.std.mobileom.worksheet.fault.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.std.mobileom.R;

import java.util.List;

/**
 * Rows of the alarms of a fault sheet: the main alarm description, the alarm level and the time
 * the alarm occurred. getItem returns the AlarmInfo of the row.
 */
public class FWSAlarmListAdapter extends BaseAdapter {
	private Activity context;
	private List<AlarmInfo> alarmList;

	public FWSAlarmListAdapter(Activity context, List<AlarmInfo> alarmList) {
		this.context = context;
		this.alarmList = alarmList;
	}

	public int getCount() {
		// A null list shows as empty. getItem and getView use the list directly, so they are only
		// reached when the count is positive.
		return alarmList == null ? 0 : alarmList.size();
	}

	public Object getItem(int position) {
		return alarmList.get(position);
	}

	public long getItemId(int position) {
		// The row position doubles as the id, so ids change when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflates only when no recycled row is supplied. Passing parent with attachToRoot
			// false takes the parent's layout params without adding the view to it.
			view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_history_list_item, parent, false);
		}
		AlarmInfo alarm = alarmList.get(position);
		TextView titleTV = (TextView) view.findViewById(R.id.mobileom_ws_list_item_title);
		TextView levelTV = (TextView) view.findViewById(R.id.mobileom_ws_list_item_no);
		TextView timeTV = (TextView) view.findViewById(R.id.mobileom_ws_list_item_time);
		titleTV.setText(alarm.getMainAlarmDesc());
		levelTV.setText(alarm.getAlarmLevel());
		// A missing occurrence time shows as an empty string; otherwise its getTime() value is
		// formatted by DateUtil.datetimeToString.
		timeTV.setText(alarm.getAlarmOccurTime() == null ? "" : DateUtil.datetimeToString(alarm.getAlarmOccurTime().getTime()));
		return view;
	}
}
