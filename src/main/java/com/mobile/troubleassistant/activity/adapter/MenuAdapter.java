/*
 * Feeds a menu list with one title per row, taken either from a plain string list or from
 * StationEntryListInfo entries. The constructor decides the source: the string constructor fixes
 * type to "net", and the other takes the type name from its caller. getCount and getItem pick the
 * source by which list is non-null. getView picks the text by type: "city" reads getReserved1,
 * "control" reads getReserved3, and "net" uses the string itself.
 */
package com.mobile.troubleassistant.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.stationentry.service.po.StationEntryListInfo;
import com.welrarix.std.mobileom.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    
    List<String> list;
    
    private  List<StationEntryListInfo> operateList;

    private  String type = "";
    public MenuAdapter(LayoutInflater inflater, List<String> showList) {
        this.inflater = inflater;
        this.list = showList;
        this.type="net";
    }

    public MenuAdapter(LayoutInflater inflater, List<StationEntryListInfo> operateList,
                       String typeName) {
        this.inflater = inflater;
    	this.operateList = operateList;
    	this.type =typeName;
    }


    public int getCount() {
    	// The entry list wins when it is set, and with neither list the menu is empty.
    	if(operateList==null&&list!=null){
    		return list.size();
    	}else if(operateList!=null){
    		return operateList.size();
    	}else{
    		return 0;
    	}
    }

	public Object getItem(int position) {
		if(operateList!=null){
			  return operateList.get(position);
		}else{
			return list.get(position);
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
		String opDetail="";		
		// Any other type leaves the row text empty.
		if(type.equals("city")){
			opDetail=operateList.get(position).getReserved1();
		}else if(type.equals("control")){
			opDetail=operateList.get(position).getReserved3();
		}else if("net".equals(type)){
			opDetail=list.get(position);
		}		
		TextView opTitleTV = (TextView) convertView.findViewById(R.id.mobileom_ws_operate_title);
		opTitleTV.setText(opDetail);
		return convertView;
	}
}
