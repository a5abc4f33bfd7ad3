/*
 * Shows the details of one alarm record that arrives as a serialized AlarmInfo under the "info"
 * extra of the launching intent. All work happens once in onCreate. It inflates the layout, reads
 * an integer "type" extra, looks up every label, row and separator view, then fills them in one of
 * two ways. Any type other than 2 gets the full set of alarm fields. Type 2 hides the status
 * block, the body, several rows and their separators, and relabels two captions so the remaining
 * rows carry different fields.
 */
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

public class AlarmDetailActivity extends BaseActivity {
    private ActionBar actionBar;
    private PopupWindow mPopupWindow;
    private Context mContext = this;
    private String TAG;
    /**
     * Display mode read from the intent; 2 selects the reduced view, and any other value,
     * including the default 0 when the extra is missing, selects the full view.
     */
    private int type;
    private Intent intentget;
    private Bundle bundle;
    private Context context;
    /**
     * The alarm being shown; assigned once from the extras in onCreate and read by every setText
     * call that follows.
     */
    private AlarmInfo info = null;
    private Button cleanBtn;
    /**
     * Rows that exist only for the full view; the type 2 branch hides all five.
     */
    private RelativeLayout alarmquery_neid_r, alramquery_clean_r, alramquery_counties_r, alramquery_region_r, alramquery_vender_r;
    private TextView alarmquery_title_value, alarmquery_nename_value, alarmquery_netype_value, alarmquery_region_value, alarmquery_city_value,
            alarmquery_vender_value, alarmquery_send_value, alarmquery_work_value, alarmquery_ricket_value, alarmquery_level_value, alarmquery_neid_value, alarmquery_body_value, cleamTimeTv, alarmquery_time_text, alarm_major_name;
    /**
     * Caption views whose text is left as the layout gives it, except in type 2 mode, where both
     * are replaced.
     */
    private TextView alarmquery_major_name_text, alarmquery_netype_text;
    private LinearLayout alarmquery_statue_l;
    private TextView alarmquery_body_text;
    /**
     * Separator views between rows; hidden together with the rows in type 2 mode so no stray
     * dividers remain.
     */
    private View viewGroup1, viewGroup2, viewGroup3, viewGroup4, viewGroup5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup would
        // return null.
        setContentView(R.layout.activity_alarmquery_detail);
        SetBack();
        SetTitle("告警详情");
        // If there is no intent or no "type" extra, type falls back to 0, which means the full
        // view.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        } else {
            type = 0;
        }
        context = this;
        bundle = getIntent().getExtras();
        // The alarm is expected as a Serializable stored under "info"; the cast throws
        // ClassCastException if a different type was stored under that key.
        info = (AlarmInfo) bundle.getSerializable("info");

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
        alarmquery_major_name_text = (TextView) findViewById(R.id.alarmquery_major_name_text);
        alarmquery_netype_text = (TextView) findViewById(R.id.alarmquery_netype_text);
        alarmquery_statue_l = (LinearLayout) findViewById(R.id.alarmquery_statue_l);
        alarmquery_body_text = (TextView) findViewById(R.id.alarmquery_body_text);

        alarmquery_neid_r = (RelativeLayout) findViewById(R.id.alarmquery_neid_r);
        alramquery_region_r = (RelativeLayout) findViewById(R.id.alramquery_region_r);
        alramquery_counties_r = (RelativeLayout) findViewById(R.id.alramquery_counties_r);
        alramquery_vender_r = (RelativeLayout) findViewById(R.id.alramquery_vender_r);
        alramquery_clean_r = (RelativeLayout) findViewById(R.id.alramquery_clean_r);
        viewGroup1 = findViewById(R.id.viewgroup1);
        viewGroup2 = findViewById(R.id.viewgroup2);
        viewGroup3 = findViewById(R.id.viewgroup3);
        viewGroup4 = findViewById(R.id.viewgroup4);
        viewGroup5 = findViewById(R.id.viewgroup5);
        // Type 2 takes the reduced layout; all other values, for example 0 or 1, fill every field.
        if (type != 2) {
            // Each nullable string getter is mapped to "" before display, so a missing value
            // leaves the field blank.
            alarmquery_title_value.setText((info.getTitleText() == null) ? "" : info.getTitleText());
            alarmquery_nename_value.setText((info.getNeLabel() == null) ? "" : info.getNeLabel());
            alarmquery_netype_value.setText(info.getObjectClassName());
            alarmquery_region_value.setText((info.getRegionName() == null) ? "" : info.getRegionName());
            alarmquery_vender_value.setText((info.getVendorName() == null) ? "" : info.getVendorName());
            // String.valueOf turns the severity into its text form, so a severity of 3 is shown as
            // "3".
            alarmquery_level_value.setText(String.valueOf(info.getOrgSeverity()));
            alarmquery_body_value.setText((info.getAlarmText() == null) ? "" : info.getAlarmText());
            alarmquery_neid_value.setText((info.getStandardAlarmId() == null) ? "" : info.getStandardAlarmId());
            alarmquery_time_text.setText((info.getEventTime() == null) ? "" : info.getEventTime());
            alarmquery_city_value.setText((info.getCityName() == null) ? "" : info.getCityName());
            cleamTimeTv.setText((info.getCancelTime() == null) ? "" : info.getCancelTime());
            // Appending "" makes the value a String; a null status name therefore shows the
            // literal text "null" rather than a blank field.
            alarmquery_send_value.setText(info.getSendStatusName() + "");
            alarmquery_work_value.setText(info.getSheetNo());
            alarmquery_ricket_value.setText(info.getSheetStatusName() + "");
            alarm_major_name.setText(info.getProfessionalType() == null ? "" : info.getProfessionalType());
        } else {
            // GONE removes these views from the layout entirely, so the remaining rows close up
            // with no empty space.
            alarmquery_statue_l.setVisibility(View.GONE);
            alarmquery_body_value.setVisibility(View.GONE);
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
            alarmquery_body_text.setVisibility(View.GONE);

            alarmquery_title_value.setText((info.getTitleText() == null) ? "" : info.getTitleText());
            alarmquery_nename_value.setText((info.getNeLabel() == null) ? "" : info.getNeLabel());
            // The caption above the profession value is replaced, so the ProfessionalType value
            // set next is shown under the new caption.
            alarmquery_major_name_text.setText("所在环名称");
            alarm_major_name.setText(info.getProfessionalType() == null ? "" : info.getProfessionalType());
            alarmquery_netype_text.setText("告警发给位置");
            alarmquery_netype_value.setText((info.getObjectClassName() == null) ? "" : info.getObjectClassName());

            // The body row is hidden in this mode, so the alarm text is shown in the level row
            // instead of the severity.
            alarmquery_level_value.setText((info.getAlarmText() == null) ? "" : info.getAlarmText());
            alarmquery_time_text.setText((info.getEventTime() == null) ? "" : info.getEventTime());
        }
        if (type == 1 || type == 2) {
        }

    }

    /**
     * Action-bar action that shows the common back button drawable and finishes this activity when
     * tapped, popping it off the back stack.
     */
    private class GoHomeAction implements ActionBar.Action {

        @Override
        public int getDrawable() {
            return R.drawable.commonui_back_button;
        }

        @Override
        public void performAction(View view) {
            finish();
        }

    }

}
