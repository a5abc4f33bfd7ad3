/*
 * Shows the network-element records supplied by OutServiceActivity as a list, lets the user filter
 * them by name, and opens a detail screen or moves the map to a row. showlist must run after
 * onCreateView has found the ListView, and serch relies on the list and adapter that showlist
 * creates. A search filters the activity's fixed list by the activity's type and by a name
 * substring, then writes the result back to the activity. Rows whose latitude or longitude is zero
 * get the centre coordinates of the area named in the launching intent.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.welrarix.bmdp.core.pojo.resouce.NeInfo;
import com.chinamobile.gz.mobileom.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OutServiceListFragment extends Fragment{
	
	private ListView listview;
	private ListAdapter adapter;
	private OutServiceActivity activity;
	/**
	 * The same list instance the adapter wraps, so serch can clear and refill it and then just
	 * notify the adapter.
	 */
	private List<NeInfo> listinfos;
	private EditText et_serch;
	private Button btn_serch;
	/**
	 * 资源缺失地区暂时默认中心经纬度
	 */
	private String areaName;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_alarm, container, false);
		activity = (OutServiceActivity) getActivity();
		areaName = activity.getIntent().getStringExtra("areaName");
		listview = (ListView) view.findViewById(R.id.lv_alarm);
		et_serch = (EditText) view.findViewById(R.id.et_serch);
		btn_serch = (Button) view.findViewById(R.id.btn_serch);
		btn_serch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Searching only happens once the activity holds a non-empty fixed list, so
					// the adapter from showlist already exists.
					if(activity.getFixedneinfolist()!=null&&activity.getFixedneinfolist().size()>0){
						serch(et_serch.getText().toString());
					}
					
				
				
			}
		});
		return view;
	}
	
	/**
	 * Copies the given records into a fresh list, so later searches clear this copy and not the
	 * caller's list.
	 */
	public void showlist(List<NeInfo> infos){
		listinfos = new ArrayList<NeInfo>();
		listinfos.addAll(infos);
		adapter = new ListAdapter(listinfos);
		listview.setAdapter(adapter);
	}
	/**
	 * Type 0 keeps every record; types 1 and 2 keep only records whose object name matches the one
	 * picked from the intent's "type" extra (1 or 5). Any other extra leaves the name empty, so
	 * only records whose object name equals "" pass. An empty search text matches every remaining
	 * record, because contains("") is true.
	 */
	private void serch(String Nename){
		listinfos.clear();
		List<NeInfo> Neinfos = new ArrayList<NeInfo>();;
		if(activity.getType()==0){
			Neinfos = activity.getFixedneinfolist();
				
		}else if(activity.getType()==1){
			List<NeInfo> listNeinfo = activity.getFixedneinfolist();
			String objectName = "";
			if(getActivity().getIntent().getIntExtra("type", 0)==1){
				objectName = "BTS";
			}else if(getActivity().getIntent().getIntExtra("type", 0)==5){
				objectName = "2G小区";
			}
			for(int i=0;i<listNeinfo.size();i++){
				if(objectName.equals(listNeinfo.get(i).getObjectName()))
					Neinfos.add(listNeinfo.get(i));
			}
		}else if(activity.getType()==2){
			List<NeInfo> listNeinfo = activity.getFixedneinfolist();
			String objectName = "";
			if(getActivity().getIntent().getIntExtra("type", 0)==1){
				objectName = "ENodeB";
			}else if(getActivity().getIntent().getIntExtra("type", 0)==5){
				objectName = "4G小区";
			}
			for(int i=0;i<listNeinfo.size();i++){
				if(objectName.equals(listNeinfo.get(i).getObjectName()))
					Neinfos.add(listNeinfo.get(i));
			}
		}
		for(int i=0;i<Neinfos.size();i++){
			// A null element name is treated as "", so such a record is shown only when the search
			// text is empty.
			if((Neinfos.get(i).getNeName()==null?"":Neinfos.get(i).getNeName()).contains(Nename)){
				listinfos.add(Neinfos.get(i));
			}
		}
		// Hands the filtered list back to the activity, so it works from the same records the list
		// shows.
		activity.setNeinfolist(listinfos);
		adapter.notifyDataSetChanged();
	}
	/**
	 * Maps an area name to {longitude, latitude}, with index 0 read as longitude and index 1 as
	 * latitude in getView. Several cities appear both with and without the 市 suffix, so either
	 * spelling of areaName finds the same pair.
	 */
	private HashMap<String, double[]> getAera(){
		HashMap<String, double[]> map = new HashMap<String, double[]>();
		double zy[] = new double[]{106.918678,27.720106};
		double lps[] = new double[]{104.831314,26.595895};
		double gy[] = new double[]{106.627579,26.647459};
		double bj[] = new double[]{105.27008,27.298571};
		map.put("毕节", bj);
		map.put("遵义市", zy);
		map.put("遵义", zy);
		map.put("六盘水市", lps);
		map.put("六盘水", lps);
		map.put("贵阳市", gy);
		map.put("贵阳", gy);
		map.put("铜仁", new double[]{108.500061,27.931327});
		map.put("安顺", new double[]{106.028824,26.199806});
		map.put("黔南", new double[]{107.499389,26.263862});
		map.put("黔西南", new double[]{105.471039,25.22482});
		map.put("黔东南", new double[]{107.989197,26.57379});
		map.put("贵安", new double[]{106.627579,26.647459});
		
		return map;
		
	}
	
	/**
	 * Inflates a new row on every call without reusing convertView, and writes fallback
	 * coordinates into the NeInfo objects themselves.
	 */
	class ListAdapter extends BaseAdapter {
		private List<NeInfo> listinfo;

		public ListAdapter(List<NeInfo> listinfo) {
			this.listinfo = listinfo;
			
		}

		@Override
		public int getCount() {
			return listinfo.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.staticlist_item, parent, false);	
		    TextView tv_title = (TextView)itemView.findViewById(R.id.static_title);
		    TextView tv_id = (TextView)itemView.findViewById(R.id.static_id);
		    TextView tv_region = (TextView)itemView.findViewById(R.id.static_region);
		    TextView tv_vende = (TextView)itemView.findViewById(R.id.static_vender);
		    TextView tv_alarm_title = (TextView)itemView.findViewById(R.id.tv_alarm_title);
		    TextView tv_time = (TextView)itemView.findViewById(R.id.static_time);
		    ImageView img_location = (ImageView) itemView.findViewById(R.id.img_location);
		    LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.linear2);
		    // If either raw coordinate is zero, the area centre is stored as the Baidu coordinates
		    // and the title turns red. For example, areaName "贵阳" stores latitude 26.647459 and
		    // longitude 106.627579.
		    if(listinfo.get(position).getLatitude()==0||listinfo.get(position).getLongitude()==0){
		    	listinfo.get(position).setBaiduLatitude(getAera().get(areaName)[1]);
		    	listinfo.get(position).setBaiduLongitude(getAera().get(areaName)[0]);
		    	  tv_title.setTextColor(Color.parseColor("#CD232E"));
		    }
		   if(listinfo.get(position).getNeIdCar()==1){
		    	tv_alarm_title.setVisibility(View.VISIBLE);
		    	tv_alarm_title.setText("告警标题:"+listinfo.get(position).getNeNameCar());
		    }
		    String NeName;
		    String cityname;
		    String ObjectName;
		    String vendername;
		    String alarmTitle;
		    String alarmTime;
		    String alarmProviceTitle;
		    // Each text below falls back to "资源缺失" when its getter returns null or "". The
		    // variable names do not follow their sources: alarmTitle holds getProviceId, alarmTime
		    // holds getProviceName and alarmProviceTitle holds getDistance.
		    if(listinfo.get(position).getNeName()==null||
		    		listinfo.get(position).getNeName().equals("")){
		    	NeName = "资源缺失"; 
		    }else{
		    	NeName =  listinfo.get(position).getNeName();  
		    }
		    if(listinfo.get(position).getCityName()==null||
		    		listinfo.get(position).getCityName().equals("")){
		    	cityname = "资源缺失"; 
		    }else{
		    	cityname =  listinfo.get(position).getCityName();  
		    }
		    if(listinfo.get(position).getObjectName()==null||
		    		listinfo.get(position).getObjectName().equals("")){
		    	ObjectName = "资源缺失"; 
		    }else{
		    	ObjectName =  listinfo.get(position).getObjectName();  
		    }
		    if(listinfo.get(position).getVendorName()==null||
		    		listinfo.get(position).getVendorName().equals("")){
		    	vendername = "资源缺失"; 
		    }else{
		    	vendername =  listinfo.get(position).getVendorName();  
		    }
		    if(listinfo.get(position).getProviceId()==null||
		    		listinfo.get(position).getProviceId().equals("")){
		    	alarmTitle = "资源缺失"; 
		    }else{
		    	alarmTitle =  listinfo.get(position).getProviceId(); 
		    }
		    if(listinfo.get(position).getProviceName()==null||
		    		listinfo.get(position).getProviceName().equals("")){
		    	alarmTime = "资源缺失"; 
		    }else{
		    	alarmTime = listinfo.get(position).getProviceName(); 
		    }
		    if(listinfo.get(position).getDistance()==null||
		    		listinfo.get(position).getDistance().equals("")){
		    	alarmProviceTitle= "资源缺失"; 
		    }else{
		    	alarmProviceTitle =  listinfo.get(position).getDistance(); 
		    }
		    
		    // The layout depends on the launching intent's "type" extra: 1 for 基站, 2 and 6 for 机房,
		    // 5 for 小区, 3 for 设备. Any other value leaves the inflated texts unchanged.
		    switch (getActivity().getIntent().getIntExtra("type", 0)) {
		    case 1://基站
		    	tv_title.setText("基站名称:"+NeName);
		    	tv_region.setText("网元类型:"+ObjectName);
		    	tv_vende.setText(alarmProviceTitle);
		    	tv_alarm_title.setText("告警标题:"+alarmTitle+"\t\t"+alarmProviceTitle);
		    	tv_id.setText(alarmTime);
		    	break;
		    	
			case 2://机房
		    	tv_title.setText("机房名称:"+NeName);
		    	tv_id.setText(alarmTitle);
		    	tv_alarm_title.setText("告警标题:"+alarmProviceTitle);
		    	// ObjectClass values 1 to 4 map to fixed type labels; any other value leaves
		    	// tv_region as inflated.
		    	if(listinfo.get(position).getObjectClass()==1){
		    		tv_region.setText("网元类型:移动节点站");
		    	}else if(listinfo.get(position).getObjectClass()==2){
		    		tv_region.setText("网元类型:移动普通站");
		    	}else if(listinfo.get(position).getObjectClass()==3){
		    		tv_region.setText("网元类型:铁塔普通站");
		    	}else if(listinfo.get(position).getObjectClass()==4){
		    		tv_region.setText("网元类型:核心机楼");
		    	}
		    	tv_vende.setVisibility(View.GONE);
		    	
		    	break;
		    case 5://小区
		    	tv_title.setText("小区名称:"+NeName);
		    	tv_region.setText("网元类型:"+ObjectName);
		    	tv_id.setText(alarmTime);
		    	tv_alarm_title.setText("告警标题:"+alarmTitle);
		    	break;
		    case 6://机房
		    	tv_title.setText("机房名称:"+NeName);
		    	tv_id.setText(alarmTitle);
		    	tv_alarm_title.setText("告警标题:"+alarmProviceTitle);
		    	// Unlike case 2, ObjectClass 4 gets no label here.
		    	if(listinfo.get(position).getObjectClass()==1){
		    		tv_region.setText("网元类型:移动节点站");
		    	}else if(listinfo.get(position).getObjectClass()==2){
		    		tv_region.setText("网元类型:移动普通站");
		    	}else if(listinfo.get(position).getObjectClass()==3){
		    		tv_region.setText("网元类型:铁塔普通站");
		    	}
		    	tv_vende.setVisibility(View.GONE);
		    	break;
		    case 3://设备
		    	// Reads the getters directly instead of the fallback strings built above.
		    	tv_title.setText("设备名称:"+listinfo.get(position).getNeName());
		    	tv_id.setText("区县:"+listinfo.get(position).getCityName());
		    	tv_region.setText("网元类型:"+listinfo.get(position).getObjectName());
		    	tv_vende.setVisibility(View.GONE);
		    	break;
		    	
		    default:
		    	break;
		    	
		    }
		    itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),NetWorkDetailActivity.class);
					// isError uses the same zero-coordinate test as the red title, so the detail
					// screen knows the position is a fallback.
					if(listinfo.get(position).getLatitude()==0||listinfo.get(position).getLongitude()==0){
						intent.putExtra("isError", true);
					}else{
						intent.putExtra("isError", false);

					}
					// The record is passed as a Serializable, together with the launching intent's
					// "type" and "cellid" extras.
					intent.putExtra("NeInfo", (Serializable) listinfo.get(position));
					intent.putExtra("Type", getActivity().getIntent().getIntExtra("type", 0));
					intent.putExtra("CellId", getActivity().getIntent().getStringExtra("cellid"));
					getActivity().startActivity(intent);
				}
			});
		    // Moves the activity's map to the Baidu coordinates; for rows without coordinates
		    // these are the area centre stored above.
		    img_location.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((OutServiceActivity)getActivity()).check(new LatLng(listinfo.get(position).getBaiduLatitude(), listinfo.get(position).getBaiduLongitude()));
					
				}
			});
		    
			return itemView;
		}
	}
	/**
	 * Only empties the search box; the list keeps its last filtered contents until the next search
	 * or showlist call.
	 */
	public void clearText(){
		et_serch.setText("");
	}
}
