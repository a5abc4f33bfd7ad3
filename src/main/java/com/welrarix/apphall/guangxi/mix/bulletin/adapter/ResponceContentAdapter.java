/*
 * Adapts a list of reply nodes to rows, filling name, date and content text views from each node.
 */
package com.welrarix.apphall.guangxi.mix.bulletin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.bulletin.activity.ResponceContentActivity;

import java.util.ArrayList;

/**
 * The replies to a bulletin: sender, time and text of each.
 */
public class ResponceContentAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * The caller's list is held as given; after the caller changes it, notifyDataSetChanged makes
	 * the list show the change.
	 */
	private final ArrayList<ResponceContentActivity.Node> nodes;

	public ResponceContentAdapter(Context context, ArrayList<ResponceContentActivity.Node> nodes) {
		this.inflater = LayoutInflater.from(context);
		this.nodes = nodes;
	}

	@Override
	public int getCount() {
		return nodes.size();
	}

	@Override
	public Object getItem(int position) {
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are stable only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; every text field is set below, so nothing from its
		// earlier row is left.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.apphall_responce_item, parent, false);
		}
		ResponceContentActivity.Node node = nodes.get(position);
		((TextView) convertView.findViewById(R.id.responce_name)).setText(node.name);
		((TextView) convertView.findViewById(R.id.responce_date)).setText(node.date);
		((TextView) convertView.findViewById(R.id.responce_content)).setText(node.content);
		return convertView;
	}
}
