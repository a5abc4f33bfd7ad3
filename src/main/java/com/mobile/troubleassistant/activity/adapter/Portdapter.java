/*
 * Lists FrameListInfo entries in an Android list, one row per entry in port_adapter_layout. Each
 * row has four text views, filled from the entry's EMS label, net label, factory and port label. A
 * row passed in as convertView is reused and only a missing one is inflated, so each call must set
 * every text to avoid showing the previous entry's values.
 */
package com.mobile.troubleassistant.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.opticalpower.client.entity.FrameListInfo;
import com.welrarix.std.mobileom.R;

import java.util.ArrayList;

/**
 * 端口适配器
 */
public class Portdapter extends BaseAdapter {
	private ArrayList<FrameListInfo> port_arr = null;
	private LayoutInflater inflater = null;
	
	public Portdapter(Context context, ArrayList<FrameListInfo> ems_arr) {
		inflater = LayoutInflater.from(context); 
		// Stores the caller's list under the constructor parameter name ems_arr, and the adapter
		// reads it directly for count, items and rows.
		port_arr = ems_arr;	
	}
	@Override
	public int getCount() {
		return port_arr.size();
	}

	@Override
	public Object getItem(int position) {
		return port_arr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.port_adapter_layout, null);
		}
		TextView ems = (TextView)convertView.findViewById(R.id.ems_adapter_txt);		
		ems.setText(port_arr.get(position).getEmsLabel());
		
		TextView net_name = (TextView)convertView.findViewById(R.id.netname_adapter_txt);		
		net_name.setText(port_arr.get(position).getNetLabel());
		
		TextView factory = (TextView)convertView.findViewById(R.id.factory_adapter_txt);		
		factory.setText(port_arr.get(position).getFactory());
		
		TextView port = (TextView)convertView.findViewById(R.id.port_adapter_txt);		
		port.setText(port_arr.get(position).getPortLabel());
		
		return convertView;
	}

}
