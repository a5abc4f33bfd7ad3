/*
 * Supplies one list row per ReportList entry, showing its title, time and publisher in the shared
 * notification row layout. The caller's list is kept by reference, so every count, item and
 * binding call sees that list's current contents. Rows are recycled, with their text views cached
 * in a ViewHolder tag.
 */
package com.chinamobile.gz.mobileom.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.ReportList;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class NotifyCXListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private List<ReportList> reportListList;
	public NotifyCXListAdapter(List<ReportList> reportListList ,Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.reportListList = reportListList;
	}
	@Override
	public int getCount() {
		return reportListList.size();
	}
	@Override
	public Object getItem(int position) {
		return reportListList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Runs only when the list has no spare row to recycle: the layout is inflated and its
			// three views are found once, then attached as the tag.
			convertView = inflater.inflate(R.layout.item_nofity_list, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.notify_theme);
			viewHolder.time = (TextView) convertView.findViewById(R.id.notify_release_time);
			viewHolder.people = (TextView) convertView.findViewById(R.id.notify_release_people);
			convertView.setTag(viewHolder);
		}else {
			// Reused rows already carry the holder set when they were inflated, which avoids
			// repeating the view lookups on every scroll.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ReportList reportList = reportListList.get(position);
		// A null report leaves the recycled row's old texts in place. Within a report, each
		// missing title, time or publisher is replaced by "--".
		if(reportList != null){
			viewHolder.title.setText(reportList.getTitle() == null ? "--" : reportList.getTitle());
			viewHolder.time.setText(reportList.getTime() == null ? "--" : reportList.getTime());
			viewHolder.people.setText(reportList.getPublisher() == null ? "--" : reportList.getPublisher());
		}
		return convertView;
	}
	class ViewHolder{
		TextView title;
		TextView time;
		TextView people;
	}
}
