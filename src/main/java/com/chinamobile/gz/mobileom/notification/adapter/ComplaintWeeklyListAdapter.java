/*
 * Supplies one list row per WeeklyList entry, showing its theme, time and publisher. The
 * constructor keeps the caller's list reference rather than a copy. getCount, getItem and getView
 * therefore all read that same list as it stands when each is called. getView recycles rows
 * through a ViewHolder stored as the row's tag.
 */
package com.chinamobile.gz.mobileom.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.WeeklyList;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class ComplaintWeeklyListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private List<WeeklyList> weeklyList;
	public ComplaintWeeklyListAdapter(List<WeeklyList> weeklyList ,Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.weeklyList = weeklyList;
	}
	@Override
	public int getCount() {
		return weeklyList.size();
	}
	@Override
	public Object getItem(int position) {
		return weeklyList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		WeeklyList info;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With no recycled row to reuse, a new one is inflated and its three text views are
			// cached in the tag, so the findViewById lookups happen once per inflated row.
			convertView = inflater.inflate(R.layout.item_nofity_list, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.notify_theme);
			viewHolder.time = (TextView) convertView.findViewById(R.id.notify_release_time);
			viewHolder.people = (TextView) convertView.findViewById(R.id.notify_release_people);
			convertView.setTag(viewHolder);
		}else {
			// Every row handed back for reuse was built by the branch above, so its tag is always
			// a ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		info = weeklyList.get(position);
		// A null entry skips all three setText calls, so a reused row keeps the texts of whatever
		// position it last showed. A null field shows as "--" instead.
		if(info != null){
			viewHolder.title.setText(info.getTheme() == null ? "--" : info.getTheme());
			viewHolder.time.setText(info.getTime() == null ? "--" : info.getTime());
			viewHolder.people.setText(info.getPublisher() == null ? "--" : info.getPublisher());
		}
		return convertView;
	}
	class ViewHolder{
		TextView title;
		TextView time;
		TextView people;
	}
}
