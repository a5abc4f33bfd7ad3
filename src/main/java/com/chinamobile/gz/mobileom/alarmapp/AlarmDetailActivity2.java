package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.core.pojo.alarm.AlarmInfo;
import com.welrarix.commonui.actionbar.view.ActionBar;
import com.chinamobile.gz.mobileom.R;

/**
 * Shows one AlarmInfo passed in the "info" extra. The int extra "type" chooses between the full
 * detail layout and a reduced one for type 2.
 */
public class AlarmDetailActivity2 extends BaseActivity {
    private Context mContext = this;
    private String TAG;
    private ActionBar actionBar;
    private LinearLayout alarmquery_statue_l;
    private RelativeLayout alarmquery_neid_r;
    private View viewGroup1;
    private PopupWindow mPopupWindow;
    private int type;
    private Context context;
    private Bundle bundle;
    private Intent intentget;
    private AlarmInfo info = null;
    private Button cleanBtn;
    private TextView alarmquery_nename_value;
    private TextView alarmquery_netype_value;
    private TextView alarmquery_region_value;
    private TextView alarmquery_city_value;
    private TextView alarmquery_vender_value;
    private TextView alarmquery_level_value;
    private TextView alarmquery_send_value;
    private TextView alarmquery_ricket_value;
    private TextView alarmquery_neid_value;
    private TextView alarmquery_body_value;
    private TextView alarmquery_title_value;
    private TextView alarmquery_work_value;
    private TextView alarm_major_name;
    private RelativeLayout alramquery_region_r;
    private RelativeLayout alramquery_counties_r;
    private RelativeLayout alramquery_vender_r;
    private RelativeLayout alramquery_clean_r;
    private TextView alarmquery_time_text;
    private TextView alarmquery_body_text;
    private TextView alarmquery_netype_text;
    private TextView alarmquery_major_name_text;
    private View viewGroup2;
    private View viewGroup3;
    private View viewGroup4;
    private View viewGroup5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmquery_detail2);
        // SetBack and SetTitle look up title bar views, so they must run after setContentView has
        // installed the layout.
        SetBack();
        SetTitle("告警详情");
        // A missing "type" extra reads as 0, which takes the full detail branch below.
        if (getIntent()!=null){
            type = getIntent().getIntExtra("type",0);
        }else {
            type = 0;
        }


        context = this;
        bundle = getIntent().getExtras();
        // Both branches below read info without a null check, so the caller must put an AlarmInfo
        // under the "info" key.
        info = (AlarmInfo) bundle.getSerializable("info");
        alarmquery_title_value = (TextView)findViewById(R.id.alarmquery_title_value);
        alarmquery_nename_value = (TextView)findViewById(R.id.alarmquery_nename_value);
        alarmquery_netype_value = (TextView)findViewById(R.id.alarmquery_netype_value);
        alarmquery_region_value = (TextView) findViewById(R.id.alarmquery_region_value);
        alarmquery_city_value = (TextView)findViewById(R.id.alarmquery_city_value);
        alarmquery_vender_value = (TextView)findViewById(R.id.alarmquery_vender_value);
        alarmquery_work_value = (TextView)findViewById(R.id.alarmquery_work_value);
        alarmquery_level_value = (TextView)findViewById(R.id.alarmquery_level_value);
        alarmquery_neid_value = (TextView)findViewById(R.id.alarmquery_neid_value);
        alarmquery_body_value = (TextView)findViewById(R.id.alarmquery_body_value);
        alarmquery_time_text = (TextView)findViewById(R.id.alarmquery_time_value);
        alarm_major_name = (TextView) findViewById(R.id.alarmquery_major_name_value);
        alarmquery_major_name_text = (TextView) findViewById(R.id.alarmquery_major_name_text);
        alarmquery_netype_text = (TextView) findViewById(R.id.alarmquery_netype_text);
        alarmquery_statue_l = (LinearLayout) findViewById(R.id.alarmquery_statue_l);
        alarmquery_body_text = (TextView) findViewById(R.id.alarmquery_body_text);
        alarmquery_neid_r = (RelativeLayout)findViewById(R.id.alarmquery_neid_r);
        alramquery_region_r = (RelativeLayout)findViewById(R.id.alramquery_region_r);
        alramquery_counties_r = (RelativeLayout)findViewById(R.id.alramquery_counties_r);
        alramquery_vender_r = (RelativeLayout)findViewById(R.id.alramquery_vender_r);
        alramquery_clean_r = (RelativeLayout)findViewById(R.id.alramquery_clean_r);
        viewGroup1 = findViewById(R.id.viewgroup1);
        viewGroup2 = findViewById(R.id.viewgroup2);
        viewGroup3 = findViewById(R.id.viewgroup3);
        viewGroup4 = findViewById(R.id.viewgroup4);
        viewGroup5 = findViewById(R.id.viewgroup5);
        // Every type except 2, including the default 0, fills all fields straight from the
        // AlarmInfo getters.
        if (type != 2) {
            alarmquery_title_value.setText(info.getTitleText());
            alarmquery_nename_value.setText(info.getEqpLabel());
            alarmquery_netype_value.setText(info.getEqpObjectClass());
            alarmquery_neid_value.setText(info.getStandardAlarmId());
            alarmquery_region_value.setText(info.getRegionName());
            alarmquery_city_value.setText(info.getCityName());
            alarmquery_vender_value.setText(info.getVendorName());
            // The level row shows the raw severity string, not an icon or label.
            alarmquery_level_value.setText(info.getOrgSeverity());
            alarmquery_time_text.setText(info.getEventTime());
            alarmquery_work_value.setText(info.getSheetNo());
            alarmquery_body_value.setText(info.getAlarmText());
        } else {

            // Type 2 hides the status, id, region, counties, vendor and clean rows plus the five
            // view groups, so only title, name, major, type, level, time and body remain.
            alarmquery_statue_l.setVisibility(View.GONE);
            alarmquery_neid_r.setVisibility(View.GONE);
            alramquery_region_r.setVisibility(View.GONE);
            alramquery_counties_r.setVisibility(View.GONE);
            alramquery_vender_r.setVisibility(View.GONE);
            alramquery_clean_r.setVisibility(View.GONE);
            viewGroup1.setVisibility(View.GONE);
            viewGroup2.setVisibility(View.GONE);
            viewGroup3.setVisibility(View.GONE);
            viewGroup4.setVisibility(View.GONE);
            viewGroup5.setVisibility(View.GONE);
            // In this branch each null getter result is shown as an empty string.
            alarmquery_title_value.setText(info.getTitleText()==null?"":info.getTitleText());
            alarmquery_nename_value.setText(info.getEqpLabel()==null?"":info.getEqpLabel());
            // Two rows get new labels for type 2, so the same layout carries different meanings
            // per type.
            alarmquery_major_name_text.setText("所在环名称");
            alarm_major_name.setText(info.getProfessionalType()==null?"":info.getProfessionalType());
            alarmquery_netype_text.setText("告警发给位置");
            alarmquery_netype_value.setText(info.getEqpObjectClass()==null?"":info.getEqpObjectClass());
            // For type 2 the level row holds the alarm text, the same value as the body row.
            alarmquery_level_value.setText(info.getAlarmText()==null?"":info.getAlarmText());
            alarmquery_time_text.setText(info.getEventTime()==null?"":info.getEventTime());
            alarmquery_body_value.setText(info.getAlarmText()==null?"":info.getAlarmText());

        }
        if (type==1 || type==2) {

        }
    }

    /**
     * ActionBar action whose tap finishes this activity. This is the same effect as the title bar
     * back button set up by SetBack.
     */
    private class GoHomeAction implements ActionBar.Action{
        @Override
        public int getDrawable() {
            return R.drawable.commonui_back_button;
        }
        @Override
        public void performAction(View view) {
            AlarmDetailActivity2.this.finish();

        }
    }
}
