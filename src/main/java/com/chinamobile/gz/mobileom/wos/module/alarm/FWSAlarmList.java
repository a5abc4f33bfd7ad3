/*
 * Shows a list of alarms passed in through the launching intent, and opens a detail screen for the
 * tapped alarm. onCreate reads the list from the extras, sets up the pull-to-refresh layout and
 * click listener, then hands the list to the adapter; this screen makes no network request. The
 * extras bundle from the caller is reused for every detail launch, so everything the caller passed
 * travels on to the detail screen along with the chosen alarm.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.welrarix.std.mobileom.worksheet.fault.adapter.FWSAlarmListAdapter;
import com.chinamobile.wos.mobileom.R;

import java.util.List;

public class FWSAlarmList extends WosBaseActivity{

	private Bundle extras;
	private String mainId;
	private String sheetId;
	/**请求 标识*/
	private boolean isRequesting;
	private boolean isShowing; 
	protected ListView listView;
	protected PtrClassicFrameLayout ptrClassicFrameLayout;
	private List<AlarmInfo> displayList;

	private FWSAlarmListAdapter wsAlarmListAdapter;
	private Activity context = this;
    private LayoutInflater inflater;
    private String operateUserId;
    private String operateUserName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		// The list is taken as is from the serialized extra "alarmList"; the cast is unchecked, so
		// the adapter receives whatever list the caller stored there.
		displayList=(List<AlarmInfo>)getIntent().getExtras().getSerializable("alarmList");
		setContentView(R.layout.boco_activity_wos_fws_alarm_list);
		 ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		 ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		listView = (ListView) findViewById(R.id.pull_list_view);
		InitTitleBar("告警列表");
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AlarmInfo alarm = (AlarmInfo)parent.getItemAtPosition(position);
				// Writes into the shared extras bundle, so each tap overwrites the previous
				// "alarmDetail" entry rather than adding another.
				extras.putSerializable("alarmDetail", alarm);
				Intent intent = new Intent(context,FWSAlarmDetail.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		});
		wsAlarmListAdapter = new FWSAlarmListAdapter(context, displayList);
		listView.setAdapter(wsAlarmListAdapter);

	}

}
