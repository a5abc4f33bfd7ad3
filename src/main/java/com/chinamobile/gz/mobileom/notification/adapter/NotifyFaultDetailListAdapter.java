/*
 * Supplies one detailed list row per FaultInfonotice, showing title, date-time, publisher, status
 * and content, using a layout with five text views. Only the inflater is kept from the context.
 * The list reference passed in is read directly for the count, items and bindings. getView
 * recycles rows through a ViewHolder tag holding all five views, then fills them from the entry at
 * the given position.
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

public class NotifyFaultDetailListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<FaultInfonotice> faultInfonoticeList;
	public NotifyFaultDetailListAdapter(List<FaultInfonotice> faultInfonoticeList,Context context) {
		this.faultInfonoticeList = faultInfonoticeList;
		inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// A row is inflated only when none can be reused, and all five text views are looked
			// up once and stored in the holder tag.
			convertView = inflater.inflate(R.layout.item_notify_detail_list, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.notify_theme);
			viewHolder.time = (TextView) convertView.findViewById(R.id.notify_release_time);
			viewHolder.people = (TextView) convertView.findViewById(R.id.notify_release_people);
			viewHolder.content = (TextView) convertView.findViewById(R.id.notify_notice_content);
			viewHolder.statue = (TextView) convertView.findViewById(R.id.notify_statue);
			convertView.setTag(viewHolder);
		}else {
			// A reused row already holds its five views in the tag, so binding is just a cast and
			// five setText calls.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FaultInfonotice faultInfonotice = faultInfonoticeList.get(position);
		// Each of the five fields that is null is shown as "--". A null entry skips binding
		// entirely, so a recycled row keeps its earlier texts.
		if(faultInfonotice != null){
			viewHolder.title.setText(faultInfonotice.getTitle() == null ? "--" : faultInfonotice.getTitle());
			viewHolder.time.setText(faultInfonotice.getDatetime() == null ? "--" : faultInfonotice.getDatetime());
			viewHolder.people.setText(faultInfonotice.getPublisher() == null ? "--" : faultInfonotice.getPublisher());
			viewHolder.statue.setText(faultInfonotice.getStatus() == null ? "--" : faultInfonotice.getStatus());
			viewHolder.content.setText(faultInfonotice.getContent() == null ? "--" : faultInfonotice.getContent());
		}
		return convertView;
	}
	/**
	 * The five views are cached here so rebinding skips findViewById.
	 */
	class ViewHolder{
		TextView title;
		TextView time;
		TextView people;
		TextView statue;
		TextView content;
	}
}
