/*
 * Supplies one short list row per FaultInfonotice, showing only title, date-time and publisher,
 * unlike the detailed fault adapter's five fields. The caller's list reference is kept and read on
 * every count, item and binding call. getView either inflates a new row and caches its three text
 * views in a ViewHolder tag, or reuses a recycled row through that tag.
 */
package com.chinamobile.gz.mobileom.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.FaultInfonotice;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class NotifyFaultListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private List<FaultInfonotice> faultInfonoticeList;
	public NotifyFaultListAdapter(List<FaultInfonotice> faultInfonoticeList ,Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.faultInfonoticeList = faultInfonoticeList;
	}
	@Override
	public int getCount() {
		return faultInfonoticeList.size();
	}
	@Override
	public Object getItem(int position) {
		return faultInfonoticeList.get(position);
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
			// Inflates the shared notification row only when nothing can be recycled, and caches
			// its views so this lookup is paid once per row.
			convertView = inflater.inflate(R.layout.item_nofity_list, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.notify_theme);
			viewHolder.time = (TextView) convertView.findViewById(R.id.notify_release_time);
			viewHolder.people = (TextView) convertView.findViewById(R.id.notify_release_people);
			convertView.setTag(viewHolder);
		}else {
			// The row was inflated above at some earlier call, so its tag is a ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FaultInfonotice faultInfonotice = faultInfonoticeList.get(position);
		// A null notice writes nothing, leaving a recycled row's earlier texts visible. Any null
		// title, date-time or publisher is shown as "--".
		if(faultInfonotice != null){
			viewHolder.title.setText(faultInfonotice.getTitle() == null ? "--" : faultInfonotice.getTitle());
			viewHolder.time.setText(faultInfonotice.getDatetime() == null ? "--" : faultInfonotice.getDatetime());
			viewHolder.people.setText(faultInfonotice.getPublisher() == null ? "--" : faultInfonotice.getPublisher());
		}
		return convertView;
	}
	class ViewHolder{
		TextView title;
		TextView time;
		TextView people;
	}
}
