/*
 * Lists network elements of one alarm category chosen by the intent's "type" extra, in a list
 * fragment and a map fragment, with a popup filter for all, 2G or 4G. download fetches the
 * elements once. On success it keeps them in fixedneinfolist as the unfiltered master list and in
 * neinfolist as the subset currently shown. Each filter click rebuilds neinfolist from
 * fixedneinfolist and pushes it to whichever fragment ispath marks as active. check lets a caller
 * open the map tab with a position kept in latlng, while switching tabs by hand clears it.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmNeinfoListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmNeinfoListResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.resouce.NeInfo;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class OutServiceActivity extends BaseFragmentActivity{
	private RadioGroup radiogroup_network;
	private List<Fragment> listframent;
	private RadioButton rb_alarm,rb_resources;
	private List<NeInfo> neinfolist;
	private PopupWindow mPullDownMenuWindow;
	private LinearLayout linear_right;
    private View view1,view2;
    /**
     * Master list from the last successful download; the filters read it but never modify it.
     */
    private List<NeInfo> fixedneinfolist;

    public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}
	/**
	 * Current filter choice: 0 for all, 1 for 2G, 2 for 4G. It is set only by the popup items.
	 */
	private int Type=0;
	/**
	 * Set by check so that the next switch to the map tab keeps latlng; the tab listener resets
	 * it.
	 */
	private boolean ischeck=false;
	private LatLng latlng;
	

	public List<NeInfo> getFixedneinfolist() {
		return fixedneinfolist;
	}

	public void setFixedneinfolist(List<NeInfo> fixedneinfolist) {
		this.fixedneinfolist = fixedneinfolist;
	}

	public LatLng getLatlng() {
		return latlng;
	}

	public void setLatlng(LatLng latlng) {
		this.latlng = latlng;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outservice);
		SetBack();
		SetRight("全部", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopwindow();
			}
		});
		rb_alarm= (RadioButton)findViewById(R.id.rb_alarm);
		rb_resources=(RadioButton)findViewById(R.id.rb_resources);
		linear_right=(LinearLayout)findViewById(R.id.linear_right);
		// Note the lowercase "type" key. Values other than 1, 2, 3, 5 and 6 leave the title and
		// first tab label unchanged.
		switch(getIntent().getIntExtra("type", 0)){
		case 1:
			SetTitle("退服基站列表");
			rb_resources.setText("退服基站");
			break;
		case 3:
			SetTitle("停电机房列表");
			rb_resources.setText("停电机房");
			break;
		case 5:
			SetTitle("退服小区列表");
			rb_resources.setText("退服小区");
			break;
		case 6:
			SetTitle("高温站点列表");
			rb_resources.setText("高温站点");
			break;
		case 2:
			SetTitle("停电站点列表");
			rb_resources.setText("停电站点");
			break;
		}
		radiogroup_network=(RadioGroup)findViewById(R.id.radiogroup_network);
		view1=findViewById(R.id.view1);
		view2=findViewById(R.id.view2);
		listframent=new ArrayList<Fragment>();
		// Index 0 must stay the list and index 1 the map, because later code casts listframent
		// entries by these positions.
		listframent.add(new OutServiceListFragment());
		listframent.add(new GisFragment());
		setFragments(listframent);
		changeFragment(0);
		radiogroup_network.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.rb_resources:
					ispath=false;
					view1.setVisibility(View.VISIBLE);
					view2.setVisibility(View.INVISIBLE);
					changeFragment(0);
					break;
				case R.id.rb_alarm:
					ispath=true;
					view1.setVisibility(View.INVISIBLE);
					view2.setVisibility(View.VISIBLE);
		            // A manual tab switch clears latlng, while one triggered by check keeps it. If
		            // rb_alarm is already checked, setChecked(true) fires no change, so ischeck
		            // stays true until the next switch to the map tab.
		            if(ischeck==false){
		            	latlng=null;
		            }
		            ischeck=false;
					changeFragment(1);
					break;
				}
				 
			}
		});
		download();
	}
	
	private void download(){
		AsyncTask<Void, String,GetAlarmNeinfoListResponse> task=new AsyncTask<Void, String, GetAlarmNeinfoListResponse>(){

			@Override
			protected void onPreExecute() {
				progresssbar();
			}

			@Override
			protected GetAlarmNeinfoListResponse doInBackground(Void... params) {
				GetAlarmNeinfoListResponse Response=new GetAlarmNeinfoListResponse();
				GetAlarmNeinfoListRequest request=new GetAlarmNeinfoListRequest();
				// The "cityId" extra goes into regionId and the "regionId" extra into reserved2;
				// wireless defaults to 0 when absent.
				request.setType(getIntent().getIntExtra("type", 0));
				request.setRegionId(getIntent().getStringExtra("cityId"));
				request.setReserved2(getIntent().getStringExtra("regionId"));
				request.setCellId(getIntent().getStringExtra("cellid"));
				request.setWireLess(getIntent().getIntExtra("wireless", 0));
				try {
					ServiceUtils.initClient();
					Response = ServiceUtils
							.getBO(IGuizhouAlarmService.class).getAlarmNeinfoList(request);

				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if ("连接超时".equals(message)) {
						Response.setServiceFlag(false);
						Response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(message)) {
						Response.setServiceFlag(false);
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag(false);
						Response.setServiceMessage("网络异常");
					}
				} catch (Exception ex) {
					Response.setServiceFlag(false);
					Response.setServiceMessage("网络异常");
				}
				return Response;
			}
			@Override
			protected void onPostExecute(GetAlarmNeinfoListResponse result) {
				progresssbarStop();
				if(result.getServiceFlag()){
					// Both fields now point to the same list until a 2G or 4G filter replaces
					// neinfolist with a new one.
					fixedneinfolist=result.getDataList();
					setNeinfolist(fixedneinfolist);
	            	((OutServiceListFragment) listframent.get(0)).showlist(fixedneinfolist);
				}
				else{
					Toast.makeText(OutServiceActivity.this, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			
		};
		task.execute();
	}

	public List<NeInfo> getNeinfolist() {
		return neinfolist;
	}

	public void setNeinfolist(List<NeInfo> neinfolist) {
		this.neinfolist = neinfolist;
	}
	/**
	 * True while the map tab is selected, so filters redraw the map overlay instead of the list.
	 */
	private boolean ispath=false;
	/**
	 * Sets ischeck before checking the button because the group listener reads it when the checked
	 * state changes.
	 */
	public void check(LatLng lat){
		ischeck=true;
		latlng=lat;
		rb_alarm.setChecked(true);
	}
	
	/**
	 * Each call inflates a new view and builds a new popup, and mPullDownMenuWindow always points
	 * to the latest one.
	 */
	private void showPopwindow(){
		View view=LayoutInflater.from(this).inflate(R.layout.layout_index_popwindow_layout, null);
		TextView tv_all=(TextView)view.findViewById(R.id.tv_all);
		TextView tv_2g=(TextView)view.findViewById(R.id.tv_2g);
		TextView tv_4g=(TextView)view.findViewById(R.id.tv_4g);
		tv_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Type=0;
				setRightText("全部");
				((OutServiceListFragment) listframent.get(0)).clearText();
            	List<NeInfo> listNeinfo=getFixedneinfolist();
            	// With no data loaded, or an empty list, only the label and Type change and the
            	// popup closes; the shown data is not touched.
            	if(listNeinfo!=null&&listNeinfo.size()>0){
            		setNeinfolist(listNeinfo);
            		if(ispath==true){
                        ((GisFragment) listframent.get(1)).addOverlay(getNeinfolist());
            		}
            		else{
                        ((OutServiceListFragment) listframent.get(0)).showlist(getNeinfolist());	
            		}
            	}
				mPullDownMenuWindow.dismiss();
			}
		});
		
		tv_2g.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Type=1;
				setRightText("2G");
				((OutServiceListFragment) listframent.get(0)).clearText();
            	List<NeInfo> listNeinfo=getFixedneinfolist();
            	if(listNeinfo!=null&&listNeinfo.size()>0){
            		List<NeInfo> Neinfos=new ArrayList<NeInfo>();
            		// objectName stays empty for types other than 1 and 5, so only elements whose
            		// objectName equals "" match. For example, type 1 keeps the "BTS" elements,
            		// and type 3 usually yields an empty list.
            		String objectName="";
            		if(getIntent().getIntExtra("type", 0)==1){
            			objectName="BTS";
            		}
            		else if(getIntent().getIntExtra("type", 0)==5){
            			objectName="2G小区";
            		}
            		// The filter builds a new list in the master list's order and leaves
            		// fixedneinfolist unchanged.
            		for(int i1=0;i1<listNeinfo.size();i1++){
            			if(listNeinfo.get(i1).getObjectName().equals(objectName)){
            				Neinfos.add(listNeinfo.get(i1));
            			}
            		}
            		setNeinfolist(Neinfos);
            		if(ispath==true){
                        ((GisFragment) listframent.get(1)).addOverlay(getNeinfolist());
            		}
            		else{
                        ((OutServiceListFragment) listframent.get(0)).showlist(getNeinfolist());
            		}
            	}
				mPullDownMenuWindow.dismiss();
			}
		});
		
		tv_4g.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Type=2;
				setRightText("4G");
				((OutServiceListFragment) listframent.get(0)).clearText();
            	List<NeInfo> listNeinfo=getFixedneinfolist();
            	if(listNeinfo!=null&&listNeinfo.size()>0){
            		List<NeInfo> Neinfos=new ArrayList<NeInfo>();
            		String objectName="";
            		if(getIntent().getIntExtra("type", 0)==1){
            			// Same filter as the 2G item, matching "ENodeB" for type 1 and the 4G cell
            			// name for type 5.
            			objectName="ENodeB";
            		}
            		else if(getIntent().getIntExtra("type", 0)==5){
            			objectName="4G小区";
            		}
            		for(int i1=0;i1<listNeinfo.size();i1++){
            			if(listNeinfo.get(i1).getObjectName().equals(objectName)){
            				Neinfos.add(listNeinfo.get(i1));
            			}
            		}
            		setNeinfolist(Neinfos);
            		if(ispath==true){
                        ((GisFragment) listframent.get(1)).addOverlay(getNeinfolist());
            		}
            		else{
                        ((OutServiceListFragment) listframent.get(0)).showlist(getNeinfolist());
            		}
            	}
				mPullDownMenuWindow.dismiss();
			}
		});
		
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup is one third of the screen width, for example 360 pixels on a 1080-pixel-wide
        // display, and wraps its height.
        mPullDownMenuWindow = new PopupWindow(
                view,
                dm.widthPixels/3, ViewGroup.LayoutParams.WRAP_CONTENT);
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        mPullDownMenuWindow.setFocusable(true);

        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        mPullDownMenuWindow.setBackgroundDrawable(dw);
        // Anchored below the right-hand title area that holds the filter label.
        mPullDownMenuWindow.showAsDropDown(linear_right);
	}
}
