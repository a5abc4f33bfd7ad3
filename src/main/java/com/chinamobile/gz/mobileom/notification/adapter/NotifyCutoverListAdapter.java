/*
 * Supplies one list row per CutoverInfonotice, showing its title, date-time and publisher in the
 * same row layout used for the other notice lists. The list passed to the constructor is kept by
 * reference and read directly by getCount, getItem and getView. getView reuses rows, caching the
 * three text views in a ViewHolder set as the row's tag.
 */
package com.chinamobile.gz.mobileom.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.CutoverInfonotice;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class NotifyCutoverListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private List<CutoverInfonotice> cutoverInfonoticeList;
	public NotifyCutoverListAdapter(List<CutoverInfonotice> cutoverInfonoticeList ,Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cutoverInfonoticeList = cutoverInfonoticeList;
	}
	@Override
	public int getCount() {
		return cutoverInfonoticeList.size();
	}
	@Override
	public Object getItem(int position) {
		return cutoverInfonoticeList.get(position);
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
			// Builds a fresh row only when none is offered for reuse, and caches its text views so
			// later binds skip findViewById.
			convertView = inflater.inflate(R.layout.item_nofity_list, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.notify_theme);
			viewHolder.time = (TextView) convertView.findViewById(R.id.notify_release_time);
			viewHolder.people = (TextView) convertView.findViewById(R.id.notify_release_people);
			convertView.setTag(viewHolder);
		}else {
			// The tag was set when this row was first inflated, so the cast holds for every row
			// this adapter returns.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CutoverInfonotice cutoverInfonotice = cutoverInfonoticeList.get(position);
		// If the entry is null, none of the texts are set and a reused row keeps the values from
		// its previous position. Each null field becomes "--", for example a notice with no
		// publisher shows "--" in that slot.
		if(cutoverInfonotice != null){
			viewHolder.title.setText(cutoverInfonotice.getTitle() == null ? "--" : cutoverInfonotice.getTitle());
			viewHolder.time.setText(cutoverInfonotice.getDatetime() == null ? "--" : cutoverInfonotice.getDatetime());
			viewHolder.people.setText(cutoverInfonotice.getPublisher() == null ? "--" : cutoverInfonotice.getPublisher());
		}
		return convertView;
	}
	class ViewHolder{
		TextView title;
		TextView time;
		TextView people;
	}
}
