/*
 * Displays one alarm handed over by the alarm list: the AlarmInfo is taken from the launch intent,
 * the layout is set, and each TextView is filled from it, with times formatted by DateUtil and
 * city and county codes passed through PublicUtil.getAreaName.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.PublicUtil;

public class FWSAlarmDetail extends BaseAct{
	
	private Activity context = this;
	private AlarmInfo alarm;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// FWSAlarmList stores the tapped alarm under "alarmDetail", so this key has to stay in
		// step with that screen.
		alarm = (AlarmInfo)bundle.getSerializable("alarmDetail");
		// The layout must be set before InitActionBar and the findViewById calls, which look up
		// views inside it.
		setContentView(R.layout.worksheet_mobileom_fws_alarm_detail);
    	InitActionBar(getString(R.string.alarm_detail),R.id.alarm_detail_actionbar);
    	TextView tv = null;
    	
    	tv = (TextView)findViewById(R.id.original_alarm_number);
    	tv.setText(alarm.getReserved1());
    	
    	tv = (TextView)findViewById(R.id.alarm_level);
    	tv.setText(alarm.getAlarmLevel());
    	
    	tv = (TextView)findViewById(R.id.alarm_clear_status);
    	tv.setText(alarm.getReserved3());

    	tv = (TextView)findViewById(R.id.alarm_clear_time);
    	// A missing clear time shows as an empty string instead of being formatted.
    	tv.setText(alarm.getAlarmClearTime() == null ? "" : DateUtil.datetimeToString(alarm.getAlarmClearTime().getTime()));
    	
    	tv = (TextView)findViewById(R.id.alarm_description);
    	tv.setText(alarm.getMainAlarmDesc());
    	
    	tv = (TextView)findViewById(R.id.alarm_occur_time);
    	// Unlike the clear time, the occur time is formatted with no null check, so the alarm
    	// passed in has to carry one.
    	tv.setText(DateUtil.datetimeToString(alarm.getAlarmOccurTime().getTime()));
    	
    	tv = (TextView)findViewById(R.id.alarm_city);
    	tv.setText(PublicUtil.getAreaName(context, alarm.getAlarmCity()));
    	
    	tv = (TextView)findViewById(R.id.alarm_county);
    	tv.setText(PublicUtil.getAreaName(context, alarm.getAlarmArea()));
	}
}
