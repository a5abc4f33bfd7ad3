/*
 * Lists the alarms of a fault worksheet and opens FWSAlarmDetail for the one tapped. The alarm
 * list and the worksheet detail arrive as intent extras. The list feeds an FWSAlarmListAdapter,
 * and the click handler forwards the tapped alarm together with the same worksheet detail.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.fault.adapter.FWSAlarmListAdapter;

import java.util.List;

public class FWSAlarmList extends BaseAct{
	
	private Activity context = this;
	private ListView lv;
	private FWSAlarmListAdapter wsAlarmListAdapter;
	private InquiryFaultDetailInfo wsDetail;
	private List<AlarmInfo> displayList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// This is an unchecked cast, so the extra under "alarmList" must be a serializable List of
		// AlarmInfo; that list is then handed to the adapter.
		displayList = (List<AlarmInfo>)bundle.getSerializable("alarmList");
		wsDetail = (InquiryFaultDetailInfo)bundle.getSerializable("wsDetail");
		setContentView(R.layout.worksheet_mobileom_fws_alarm_list);
    	InitActionBar(getString(R.string.alarm_list),R.id.alarm_list_actionbar);
    	
    	lv = (ListView)findViewById(R.id.alarm_list);
    	lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition asks the adapter for the row's item, so this cast relies on
				// FWSAlarmListAdapter returning AlarmInfo objects.
				AlarmInfo alarm = (AlarmInfo)parent.getItemAtPosition(position);
				System.out.println("position "+position);
				//点击实现
				Bundle bundle = new Bundle();
				// The "alarmDetail" key matches what FWSAlarmDetail reads back, and a new Bundle
				// is built for each click.
				bundle.putSerializable("alarmDetail", alarm);
				bundle.putSerializable("wsDetail", wsDetail);
				Intent intent = new Intent(context,FWSAlarmDetail.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				
			}
    		
    	});
    	
    	// Setting the click listener before the adapter is harmless, because clicks only arrive
    	// once rows are shown.
    	wsAlarmListAdapter = new FWSAlarmListAdapter(context, displayList);
    	lv.setAdapter(wsAlarmListAdapter);
    	
	}

}
