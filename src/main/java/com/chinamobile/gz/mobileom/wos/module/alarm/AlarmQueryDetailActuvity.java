/*
 * Shows every field of one alarm on a read-only detail screen. The alarm arrives as a Serializable
 * PageInquiryAlarmInfo under the extra key info, so the launching intent must carry that extra.
 * After the layout is set, each label is bound by id and filled from the matching getter.
 * InitTitleBar runs last, once the layout holding the title bar exists.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.os.Bundle;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.wnms.entity.PageInquiryAlarmInfo;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.wos.mobileom.R;

/**
 * 告警查询的详细信息Activity
 * 
 */
public class AlarmQueryDetailActuvity extends WosBaseActivity {

	private PopupWindow mPopupWindow;
	private TextView cleamTimeTv;

	private TextView alarmquery_title_value, alarmquery_nename_value, alarmquery_netype_value, alarmquery_region_value, alarmquery_city_value, alarmquery_vender_value, alarmquery_send_value,
			alarmquery_work_value, alarmquery_ricket_value, alarmquery_level_value, alarmquery_neid_value, alarmquery_time_text, alarmquery_body_value, alarm_major_name;

	private String TAG;
	private Button cleanBtn;
	private Bundle bundle;
	private PageInquiryAlarmInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById calls and before InitTitleBar, which
		// also looks up its view in this layout.
		setContentView(R.layout.boco_activity_wos_alarmquery_detail);
		context = this;
		bundle = getIntent().getExtras();
		TAG = "AlarmQueryDetailActuvity";
		// If the intent has no extras, bundle is null and this line throws, so callers must always
		// pass the info extra.
		info = (PageInquiryAlarmInfo) bundle.getSerializable("info");
		alarmquery_title_value = (TextView) findViewById(R.id.alarmquery_title_value);
		alarmquery_nename_value = (TextView) findViewById(R.id.alarmquery_nename_value);
		alarmquery_netype_value = (TextView) findViewById(R.id.alarmquery_netype_value);
		alarmquery_region_value = (TextView) findViewById(R.id.alarmquery_region_value);
		alarmquery_city_value = (TextView) findViewById(R.id.alarmquery_city_value);
		alarmquery_vender_value = (TextView) findViewById(R.id.alarmquery_vender_value);
		alarmquery_send_value = (TextView) findViewById(R.id.alarmquery_send_value);
		alarmquery_work_value = (TextView) findViewById(R.id.alarmquery_work_value);
		alarmquery_ricket_value = (TextView) findViewById(R.id.alarmquery_ricket_value);
		alarmquery_level_value = (TextView) findViewById(R.id.alarmquery_level_value);
		alarmquery_neid_value = (TextView) findViewById(R.id.alarmquery_neid_value);
		alarmquery_body_value = (TextView) findViewById(R.id.alarmquery_body_value);
		cleamTimeTv = (TextView) findViewById(R.id.alarmquery_cleam_time_value);
		alarmquery_time_text = (TextView) findViewById(R.id.alarmquery_time_value);
		alarm_major_name = (TextView) findViewById(R.id.alarmquery_major_name_value);

		// A null getter result is swapped for an empty string, so a missing field leaves the label
		// blank instead of showing text from the layout.
		alarmquery_title_value.setText(info.getTitleText() == null ? "" : info.getTitleText());
		alarmquery_nename_value.setText(info.getNeLabel() == null ? "" : info.getNeLabel());
		// The type, sheet number and sheet status below are passed straight through without the
		// null-to-empty guard the other fields use.
		alarmquery_netype_value.setText(info.getObjectClassName());
		alarmquery_region_value.setText(info.getRegionName() == null ? "" : info.getRegionName());
		alarmquery_vender_value.setText(info.getVendorName() == null ? "" : info.getVendorName());
		// The severity is shown as its raw number, so a severity of 2 displays "2"; the list
		// screen turns the same value into an icon instead.
		alarmquery_level_value.setText(String.valueOf(info.getOrgSeverity()));
		alarmquery_body_value.setText(info.getAlarmText() == null ? "" : info.getAlarmText());
		alarmquery_neid_value.setText(info.getStandardAlarmId() == null ? "" : info.getStandardAlarmId());
		alarmquery_time_text.setText(info.getEventTime() == null ? "" : info.getEventTime());
		alarmquery_city_value.setText(info.getCityName() == null ? "" : info.getCityName());
		cleamTimeTv.setText(info.getCancelTime() == null ? "" : info.getCancelTime());
		// String.valueOf turns the send status into text whatever its value, so this field needs
		// no null guard.
		alarmquery_send_value.setText(String.valueOf(info.getSendStatus()));
		alarmquery_work_value.setText(info.getSheetNo());
		alarmquery_ricket_value.setText(info.getSheetStatus());
		alarm_major_name.setText(info.getProfessionalType() == null ? "" : info.getProfessionalType());
		
		// The title bar text is fixed to the alarm-detail caption.
		InitTitleBar("告警详情");
	}

}
