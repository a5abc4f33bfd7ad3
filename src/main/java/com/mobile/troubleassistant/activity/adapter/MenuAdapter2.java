/*
 * Builds menu rows from either a string list or StationEntryListInfo entries, each row a single
 * title in worksheet_mobileom_ws_operate_menu_item2. The string constructor sets type to "net",
 * and the entry constructor takes type from its caller. Count and item lookup follow whichever
 * list is non-null, checking entries first. getView chooses the title by type: "city" gives
 * getReserved1, "control" gives getReserved3, and "net" gives the string.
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

public class MenuAdapter2 extends BaseAdapter{
    private LayoutInflater inflater;
    
    List<String> list;
    
    private  List<StationEntryListInfo> operateList;

    private  String type = "";
    public MenuAdapter2(LayoutInflater inflater, List<String> showList) {
        this.inflater = inflater;
        this.list = showList;
        this.type="net";
    }

    public MenuAdapter2(LayoutInflater inflater, List<StationEntryListInfo> operateList,
                       String typeName) {
        this.inflater = inflater;
    	this.operateList = operateList;
    	this.type =typeName;
    }


    public int getCount() {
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
		// A new row is inflated on each call, and convertView is not reused.
		convertView = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item2, null);
		String opDetail="";		
		// For a type matching none of the three names, opDetail stays the empty string, so the row
		// shows no text.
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
