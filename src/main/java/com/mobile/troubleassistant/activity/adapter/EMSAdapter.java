/*
 * Shows a list of EmsListInfo entries, one text row each, in an Android list widget. The widget
 * asks getCount for the size, then calls getView for each visible position. getView reuses a row
 * it is handed and inflates ems_adapter_layout only when none is given, then writes the entry's
 * EMS label into it.
 */
package com.mobile.troubleassistant.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.opticalpower.client.entity.EmsListInfo;
import com.welrarix.std.mobileom.R;

import java.util.ArrayList;

public class EMSAdapter extends BaseAdapter {
	/**
	 * The caller's list itself is kept, not a copy, so the count and rows follow later changes to
	 * it.
	 */
	private ArrayList<EmsListInfo> ems_arr = null;
	private LayoutInflater inflater = null;
	
	public EMSAdapter(Context context, ArrayList<EmsListInfo> ems_arr) {
		inflater = LayoutInflater.from(context); 
		this.ems_arr = ems_arr;	
	}
	@Override
	public int getCount() {
		return ems_arr.size();
	}

	@Override
	public Object getItem(int position) {
		return ems_arr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.ems_adapter_layout, null);
		}
		TextView ems = (TextView)convertView.findViewById(R.id.ems_adapter_txt);		
		ems.setText(ems_arr.get(position).getEmsLabel());
		
		return convertView;
	}

}
