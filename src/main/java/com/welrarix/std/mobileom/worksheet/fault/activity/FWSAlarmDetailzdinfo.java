/*
 * Shows a fuller detail view of one alarm read from the launch intent. onCreate binds a set of
 * TextViews from the layout and sets the action bar. It then copies the alarm's text fields into
 * those views and formats its clear and occur times with one fixed pattern. A last group of views
 * is looked up and filled inline at the end.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

public class FWSAlarmDetailzdinfo extends BaseAct{
	private Activity context = this;
	private LayoutInflater inflater;
	private boolean isShowing;
	private TextView qcztTV;
	// 告警级别
	private TextView gjjbTV;
	private TextView t2sxTV;
	// 告警主要描述
	private TextView gjzwTV;
	private TextView t3sxTV;
	private TextView sft1clTV;
	private TextView slsxTV;
	// 告警来源
	private TextView gjlyTV;
	// 告警逻辑分类
	private TextView gjljflTV;
	// 告警流水号
	private TextView wlgjlshTV;
	private TextView clsxTV;
	// 告警发生时间
	private TextView gzfssjTV;
	private TextView gjznclTV;
	private TextView wyidTV;
	// 告警清除时间
	private TextView gjqcsjTV;
	// 网元名称
	private TextView wymcTV;
	private TextView sbmcTV;
	// 设备类型
	private TextView sblxTV;
	private TextView gjdwTV;
	private TextView ywyxsmTV;
	private TextView sbcjTV;
	// 告警逻辑子分类
	private TextView ljzflTV;
	private TextView t1sxTV;
	
	private InquiryFaultDetailInfo wsDetail;
	private AlarmInfo alarm;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		alarm = (AlarmInfo)bundle.getSerializable("alarmDetail");
		// The casts need the extras under these keys to hold an AlarmInfo and an
		// InquiryFaultDetailInfo.
		wsDetail = (InquiryFaultDetailInfo)bundle.getSerializable("wsDetail");
		// The content view has to be set before any findViewById below, since lookups search this
		// layout.
		setContentView(R.layout.worksheet_mobileom_fws_alarm_detailzdinfo);
    	wlgjlshTV=  (TextView)findViewById(R.id.mobileom_ws_alarm_detail_gjlsh);
    	gjlyTV=  (TextView)findViewById(R.id.mobileom_ws_alarm_detail_gjly);
    	gjljflTV = (TextView)findViewById(R.id.mobileom_ws_gjljfl);
    	// Fields and layout ids are paired exactly as written here. ljzflTV fills the view whose
    	// id ends in gjqcsj, gjqcsjTV the one ending in gjxcsj, and sblxTV the one ending in sbxh,
    	// so check the layout before renaming either side.
    	ljzflTV = (TextView)findViewById(R.id.mobileom_ws_alarm_detail_gjqcsj);
    	gjjbTV=  (TextView)findViewById(R.id.mobileom_ws_alarm_detail_level);
    	gjqcsjTV=  (TextView)findViewById(R.id.mobileom_ws_alarm_detail_gjxcsj);
    	wymcTV=  (TextView)findViewById(R.id.mobileom_ws_alarm_detail_wymc);
    	gzfssjTV=  (TextView)findViewById(R.id.mobileom_ws_alarm_detail_gzfssj);
    	sblxTV=  (TextView)findViewById(R.id.mobileom_ws_alarm_detail_sbxh);
    		
    	InitActionBar(getString(R.string.mobileom_ws_gjxq),R.id.mobileom_ws_actionbar);
    	
    	
    	// One formatter serves both times, with a 24-hour clock and zero-padded fields, so 3:07:09
    	// pm prints its time part as 15:07:09.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
    	
    	wlgjlshTV.setText(alarm.getAlarmSheetId());//告警流水号
    	gjlyTV.setText(alarm.getAlarmOrigin());
    	gjljflTV.setText(alarm.getAlarmLogicType());
   	 	ljzflTV.setText( alarm.getAlarmSubLogicType());
   	 	gjjbTV.setText( alarm.getAlarmLevel());//告警级别
   	 	// Without a clear time the view is left untouched and keeps whatever text the layout gives
   	 	// it.
   	 	if (alarm.getAlarmClearTime() != null) {
			gjqcsjTV.setText(formatter.format(alarm.getAlarmClearTime().getTime()));
		}
   	 	wymcTV.setText(alarm.getMainNetName());
   	 	sblxTV.setText(alarm.getAlarmUnitType());
   	 	// Unlike the clear time, a missing occur time explicitly blanks the view.
   	 	if (alarm.getAlarmOccurTime() != null && !"".equals(alarm.getAlarmOccurTime())) {
   	 	 gzfssjTV.setText(formatter.format(alarm.getAlarmOccurTime().getTime()));
		 }else{
			 gzfssjTV.setText("");
		 }
    		// These views are looked up only where they are filled, and only gjzwTV is kept in a
    		// field.
    		gjzwTV = (TextView)findViewById(R.id.mobileom_ws_alarm_detail_main);
    		gjzwTV.setText(alarm.getMainAlarmDesc());
    		TextView gzfxfsView= (TextView)findViewById(R.id.mobileom_fws_gzfxfs_show);
    		gzfxfsView.setText(alarm.getAlarmFandWay());
    		
    		TextView gzclxyjbView= (TextView)findViewById(R.id.mobileom_fws_gzclxyjb_show);
    		gzclxyjbView.setText(alarm.getAlarmDealLevel());
    		
    		TextView xgtsclgdhView= (TextView)findViewById(R.id.mobileom_fws_xgtsclgdh_show);
    		xgtsclgdhView.setText(alarm.getComplainSheetId());
	}

}
