/*
 * Lists NetNameListInfo entries in an Android list, each row showing the entry's EMS label, net
 * label and factory in three text views of net_adapter_layout. A row handed back by the list is
 * reused, and only a missing row is inflated. Every call rewrites all three texts, so a reused row
 * never keeps the previous entry's values.
 */
package com.mobile.troubleassistant.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.opticalpower.client.entity.NetNameListInfo;
import com.welrarix.std.mobileom.R;

import java.util.ArrayList;

/**
 * 网元适配器
 */
public class Netdapter extends BaseAdapter {
	/**
	 * The caller's list is kept by reference, and any position passed in must lie within it.
	 */
	private ArrayList<NetNameListInfo> net_arr = null;
	private LayoutInflater inflater = null;
	
	public Netdapter(Context context, ArrayList<NetNameListInfo> ems_arr) {
		inflater = LayoutInflater.from(context); 
		net_arr = ems_arr;	
	}
	@Override
	public int getCount() {
		return net_arr.size();
	}

	@Override
	public Object getItem(int position) {
		return net_arr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.net_adapter_layout, null);
		}
		// The first text view uses the same id, ems_adapter_txt, as the row in the EMS adapter.
		TextView ems = (TextView)convertView.findViewById(R.id.ems_adapter_txt);		
		ems.setText(net_arr.get(position).getEmsLabel());
		
		TextView net_name = (TextView)convertView.findViewById(R.id.netname_adapter_txt);		
		net_name.setText(net_arr.get(position).getNetLabel());
		
		TextView factory = (TextView)convertView.findViewById(R.id.factory_adapter_txt);		
		factory.setText(net_arr.get(position).getFactory());
		
		return convertView;
	}

}
