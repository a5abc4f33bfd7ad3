/*
 * Adapts the activity's group and child alarm lists to the ExpandableListView, reading them by
 * reference so the activity's changes appear after notifyDataSetChanged. Both kinds of row inflate
 * the same list-item layout and fill the same title, time, vendor, level and type fields. A group
 * row adds an expand or collapse image, and tapping it calls back into
 * AssociationAlarmActivity.childdownload. A child row opens the alarm detail screen when tapped.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.gz.local.service.po.outofservice.OutAlarmInfo;
import com.welrarix.std.mobileom.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandableListviewAdapteer extends BaseExpandableListAdapter {

	/**
	 * Held as the concrete activity type so group taps can call childdownload and child taps can
	 * start the detail screen.
	 */
	private AssociationAlarmActivity context;
	private List<OutAlarmInfo> gorupinfo;
	private List<List<OutAlarmInfo>> childinfo;

	public ExpandableListviewAdapteer(AssociationAlarmActivity context,
			List<OutAlarmInfo> gorupinfo, List<List<OutAlarmInfo>> childinfo) {

		this.context = context;
		this.gorupinfo = gorupinfo;
		this.childinfo = childinfo;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Relies on childinfo having an entry for every group, which the activity keeps by
		// appending an empty list for each new group.
		return childinfo.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions, and hasStableIds returns true, so the list treats the same position
		// as the same item across data changes.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupposition, final int childposition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is not reused, so each row's
		// listener captures its own positions.
		View view = LayoutInflater.from(context).inflate(
				R.layout.worksheet_activity_alarmquery_list_item, parent, false);

		TextView title = (TextView) view
				.findViewById(R.id.alarmquery_list_item_title);

		TextView time = (TextView) view
				.findViewById(R.id.alarmquery_list_item_time);

		TextView vendor = (TextView) view
				.findViewById(R.id.alarmquery_list_item_no);

		TextView level = (TextView) view
				.findViewById(R.id.alarmquery_list_item_level);

		TextView netype = (TextView) view
				.findViewById(R.id.alarmquery_list_item_netype);

		ImageView img = (ImageView) view
				.findViewById(R.id.alarmquery_list_item_identifier);
		RelativeLayout rl = (RelativeLayout) view
				.findViewById(R.id.alarmquery_relativelayout1);
		rl.setVisibility(View.VISIBLE);
		title.setText(childinfo.get(groupposition).get(childposition).getAlarm_title());
		time.setText(childinfo.get(groupposition).get(childposition).getEvent_time());
		vendor.setText(childinfo.get(groupposition).get(childposition).getVendor_name());
		// The level is shown with a fixed suffix; for example, a level of 2 renders as "2"
		// followed by that suffix.
		level.setText(childinfo.get(groupposition).get(childposition).getAlarm_level()
				+ "级告警");
		netype.setText(childinfo.get(groupposition).get(childposition).getNe_type());
		// Child rows show the fixed lianjie image with no click handler on it; the whole row
		// handles taps instead.
		img.setBackgroundResource(R.drawable.lianjie);
		// Builds the same map keys as the activity's group click, so the detail screen gets one
		// format from both paths.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("vendor", childinfo.get(groupposition).get(childposition).getVendor_name());
				item.put("neName", childinfo.get(groupposition).get(childposition).getNe_name());
				item.put("alarmTitle", childinfo.get(groupposition)
						.get(childposition).getAlarm_title());
				item.put("eventTime", childinfo.get(groupposition)
						.get(childposition).getEvent_time());
				item.put("regionName", childinfo.get(groupposition)
						.get(childposition).getRegion_name());
				item.put("neType", childinfo.get(groupposition).get(childposition).getNe_type());
				item.put("alarmLevel", childinfo.get(groupposition).get(childposition).getAlarm_level());
				item.put("alarmText", childinfo.get(groupposition).get(childposition).getAlarm_text());
				item.put("major_name", childinfo.get(groupposition).get(childposition).getReserved1());
				item.put("neName_alarmTitle", childinfo.get(groupposition).get(childposition).getNe_name()+" "+childinfo.get(groupposition).get(childposition).getAlarm_title());

				Bundle bundle = new Bundle();
				bundle.putSerializable("info", (Serializable) item);
				Intent intent = new Intent(context,
						AlarmQueryDetailActuvity.class);
						intent.putExtras(bundle);
						context.startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero while a group's children are not loaded, so a group that is expanded but not loaded
		// shows no rows.
		return childinfo.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return gorupinfo.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return gorupinfo.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int position, final boolean isCheck,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.worksheet_activity_alarmquery_list_item, parent, false);

		TextView title = (TextView) view
				.findViewById(R.id.alarmquery_list_item_title);

		TextView time = (TextView) view
				.findViewById(R.id.alarmquery_list_item_time);

		TextView vendor = (TextView) view
				.findViewById(R.id.alarmquery_list_item_no);

		TextView level = (TextView) view
				.findViewById(R.id.alarmquery_list_item_level);

		TextView netype = (TextView) view
				.findViewById(R.id.alarmquery_list_item_netype);

		ImageView img = (ImageView) view
				.findViewById(R.id.alarmquery_list_item_identifier);
		RelativeLayout rl = (RelativeLayout) view
				.findViewById(R.id.alarmquery_relativelayout1);
		rl.setVisibility(View.VISIBLE);
		title.setText(gorupinfo.get(position).getAlarm_title());
		time.setText(gorupinfo.get(position).getEvent_time());
		vendor.setText(gorupinfo.get(position).getVendor_name());
		level.setText(gorupinfo.get(position).getAlarm_level() + "级告警");
		netype.setText(gorupinfo.get(position).getNe_type());

		// isCheck is the expanded state: collapsed rows show the expand image and expanded ones
		// the collapse image.
		if (!isCheck)
			img.setBackgroundResource(R.drawable.expand);
		else {
			img.setBackgroundResource(R.drawable.collapse);
		}
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Passes reserved5 as the fp04 key for the secondary query, along with the isCheck
				// captured at draw time, so childdownload knows whether to collapse the group or
				// to load and expand it.
				context.childdownload(gorupinfo.get(position).getReserved5(),
						position, isCheck);
			}
		});
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// The list itself does not treat children as selectable; their taps go to the listener set
		// in getChildView.
		return false;
	}

}
