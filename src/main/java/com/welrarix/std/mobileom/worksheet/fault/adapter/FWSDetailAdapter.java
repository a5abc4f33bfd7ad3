/*
 * Fills each row of a fault work sheet's detail list: sheet fields, deadlines, and the first
 * alarm's network, device and area data. The row is also wired to open the alarm detail or alarm
 * list, and to hand the send-check action to the hosting FWSDetail. A send-check view is shown
 * only for some sheet states. The most recent send-check view is kept in a field so that
 * hidSendCheck can hide it later.
 */
package com.welrarix.std.mobileom.worksheet.fault.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.PublicUtil;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAlarmDetail;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAlarmList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDetail;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class FWSDetailAdapter extends BaseAdapter {

	private Activity context;
	private List<InquiryFaultDetailInfo> wsList;
	/**
	 * While true, taps on the alarm section are ignored.
	 */
	private boolean isRequesting;

	/**
	 * Overwritten on every getView, so it refers to the send-check view of the most recently
	 * rendered row.
	 */
	View sendcheck;
	private String wsstate;

	public FWSDetailAdapter(Activity context, List<InquiryFaultDetailInfo> wsList, boolean isRequesting, String wsstate) {
		this.context = context;
		this.wsList = wsList;
		this.isRequesting = isRequesting;
		this.wsstate = wsstate;
	}

	/**
	 * Leaves wsstate null.
	 */
	public FWSDetailAdapter(Activity context, List<InquiryFaultDetailInfo> wsList, boolean isRequesting) {
		this.context = context;
		this.wsList = wsList;
		this.isRequesting = isRequesting;
	}

	@Override
	public int getCount() {
		return wsList.size();
	}

	@Override
	public Object getItem(int position) {
		return wsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so every row gets its own views
		// and listeners.
		View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_fws_detail_item, null);

		final InquiryFaultDetailInfo wsDetail = wsList.get(position);

		TextView sheetIdTV = (TextView) view.findViewById(R.id.mobielom_fws_detail_sheet_id);
		sheetIdTV.setText(wsDetail.getSheetId());

		TextView orderStatusTV = (TextView) view.findViewById(R.id.mobileom_fws_detail_order_status);
		// A null Reserved1 shows as an empty status instead of the text "null".
		String orderStatus = wsDetail.getReserved1() != null ? wsDetail.getReserved1() : "";
		System.out.println("orderStatus:"+wsDetail.getReserved1());
		orderStatusTV.setText(orderStatus);

		TextView subjectTV = (TextView) view.findViewById(R.id.mobielom_fws_detail_subject);
		subjectTV.setText(wsDetail.getTitle());

		TextView operatorTV = (TextView) view.findViewById(R.id.mobileom_fws_detail_operator);
		operatorTV.setText(wsDetail.getReserved2());

		TextView operatorDeptTV = (TextView) view.findViewById(R.id.mobileom_fws_detail_dept);
		operatorDeptTV.setText(wsDetail.getReserved3());

		TextView operatorContactTV = (TextView) view.findViewById(R.id.mobileom_fws_detail_contact);
		operatorContactTV.setText(wsDetail.getReserved4());

		TextView operateTimeTV = (TextView) view.findViewById(R.id.mobileom_fws_detail_operate_time);
		// Null dates show blank; otherwise the millisecond value is formatted by DateUtil, and the
		// same pattern applies to the three deadlines below.
		operateTimeTV.setText(wsDetail.getSendTime() == null ? "" : DateUtil.datetimeToString(wsDetail.getSendTime().getTime()));

		TextView acceptLimitTV = (TextView) view.findViewById(R.id.mobileom_fws_detail_accept_limit);
		acceptLimitTV.setText(wsDetail.getSheetAcceptLimit() == null ? "" : DateUtil.datetimeToString(wsDetail.getSheetAcceptLimit()
				.getTime()));

		TextView completeLimitTV = (TextView) view.findViewById(R.id.mobileom_fws_detail_complete_time);
		completeLimitTV.setText(wsDetail.getSheetCompleteLimit() == null ? "" : DateUtil.datetimeToString(wsDetail.getSheetCompleteLimit()
				.getTime()));

		TextView t2CompleteLimitTV = (TextView) view.findViewById(R.id.mobileom_fws_detail_t2_time);
		t2CompleteLimitTV.setText(wsDetail.getDealTime2() == null ? "" : DateUtil.datetimeToString(wsDetail.getDealTime2()
				.getTime()));

		// getAlarmInfoList must not be null. Copying into an ArrayList lets the list be passed as
		// a Serializable extra when several alarms exist. Each row's click handler keeps its own list.
		final ArrayList<AlarmInfo> alarmList = new ArrayList<AlarmInfo>();
		List<AlarmInfo> list = wsDetail.getAlarmInfoList();
		for (int i = 0; i < list.size(); i++) {
			alarmList.add(list.get(i));
		}

		// Only the first alarm fills the network and device fields, and only when netType1 is
		// non-empty; otherwise those views keep the layout's defaults.
		if (alarmList.size() > 0) {
			AlarmInfo alarm = alarmList.get(0);

			String type1 = alarm.getNetType1();

			if (type1 != null && !"".equals(type1)) {
				OperateMapping om = new OperateMapping();
				om.initResourceMapping();

				TextView netTypeTV1 = (TextView) view.findViewById(R.id.mobileom_fws_detail_nettype1);
				netTypeTV1.setText(alarm.getNetType1());
				TextView netTypeTV2 = (TextView) view.findViewById(R.id.mobileom_fws_detail_nettype2);
				netTypeTV2.setText(alarm.getNetType2());
				TextView netTypeTV3 = (TextView) view.findViewById(R.id.mobileom_fws_detail_nettype3);
				// Shows the text before the first comma, so "A,B" gives "A" and ",B" gives "";
				// null or a lone "," gives blank.
				if (alarm.getNetType3() != null && !alarm.getNetType3().equals(",")) {
					netTypeTV3.setText(alarm.getNetType3().split(",", -1)[0]);
				} else {
					netTypeTV3.setText("");
				}
				
				TextView deviceName = (TextView) view.findViewById(R.id.mobileom_fws_detail_device_name);
				deviceName.setText(alarm.getDeviceName());

				TextView deviceFactory = (TextView) view.findViewById(R.id.mobileom_fws_detail_device_factory);
				deviceFactory.setText(alarm.getMainEquipmentFactory());

				TextView deviceType = (TextView) view.findViewById(R.id.mobileom_fws_detail_device_type);
				deviceType.setText(alarm.getAlarmUnitType());

				TextView isCollectCustoms = (TextView) view.findViewById(R.id.mobileom_fws_detail_collect_customs);
				// Reserved2 is compared with the codes mapped to "是" and "否"; if it matches
				// neither, the view keeps its layout text.
				if (om.getResoure_d().get("是").equals(alarm.getReserved2())) {
					isCollectCustoms.setText("是");
				} else if (om.getResoure_d().get("否").equals(alarm.getReserved2())) {
					isCollectCustoms.setText("否");
				}

				TextView bizAffectIns = (TextView) view.findViewById(R.id.mobileom_fws_detail_business_affect);
				bizAffectIns.setText(alarm.getBusAffactIns());

				TextView maintainObject = (TextView) view.findViewById(R.id.mobileom_fws_detail_maintain_object);
				maintainObject.setText(alarm.getReserved4());

				TextView maintainObjectLevel = (TextView) view.findViewById(R.id.mobileom_fws_detail_maintain_object_level);
				maintainObjectLevel.setText(alarm.getReserved5());

				TextView cityName = (TextView) view.findViewById(R.id.mobileom_fws_detail_city_name);
				// The alarm's city and county codes are turned into names through PublicUtil using
				// the activity context.
				cityName.setText(com.welrarix.std.mobileom.util.PublicUtil.getAreaName(context,alarm.getAlarmCity()));

				TextView countyName = (TextView) view.findViewById(R.id.mobileom_fws_detail_county_name);
				countyName.setText(com.welrarix.std.mobileom.util.PublicUtil.getAreaName(context,alarm.getAlarmArea()));

				TextView isFromDaiwei = (TextView) view.findViewById(R.id.mobileom_fws_detail_isfrom_daiwei);
				isFromDaiwei.setText(alarm.getReserved8());

				TextView stagnationPointName = (TextView) view.findViewById(R.id.mobileom_fws_detail_stagnation_point);
				stagnationPointName.setText(alarm.getReserved9());

				TextView relatedMSCName = (TextView) view.findViewById(R.id.mobileom_fws_detail_msc_name);
				relatedMSCName.setText(alarm.getReserved10());
				TextView relatedBSCName = (TextView) view.findViewById(R.id.mobileom_fws_detail_bsc_name);
				relatedBSCName.setText(alarm.getReserved11());
				TextView lac = (TextView) view.findViewById(R.id.mobileom_fws_detail_lac);
				lac.setText(alarm.getReserved12());
				TextView ci = (TextView) view.findViewById(R.id.mobileom_fws_detail_ci);
				ci.setText(alarm.getReserved13());

			}
		}

		RelativeLayout toAlarmDetail = (RelativeLayout) view.findViewById(R.id.mobileom_fws_detail_to_alarm_detail_layout);
		toAlarmDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One alarm opens FWSAlarmDetail directly, while several open FWSAlarmList with
				// the whole ArrayList; with no alarms, or while a request is running, nothing
				// happens.
				if (!isRequesting && alarmList != null && alarmList.size() > 0) {
					Bundle extras = new Bundle();
					Intent intent = null;
					if (alarmList.size() == 1) {
						extras.putSerializable("wsDetail", wsDetail);
						extras.putSerializable("alarmDetail", (Serializable) alarmList.get(0));
						intent = new Intent(context, FWSAlarmDetail.class);
						intent.putExtras(extras);
						context.startActivity(intent);
					} else if (alarmList.size() > 1) {
						extras.putSerializable("wsDetail", wsDetail);
						extras.putSerializable("alarmList", alarmList);
						intent = new Intent(context, FWSAlarmList.class);
						intent.putExtras(extras);
						context.startActivity(intent);
					}
				}
			}
		});

		sendcheck = view.findViewById(R.id.mobileom_fws_detail_sendcheck_layout);
		sendcheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tap only acts when the adapter is hosted by FWSDetail, which performs the
				// send check itself.
				if (context instanceof FWSDetail) {
					FWSDetail sheetDetail = (FWSDetail) context;
					sheetDetail.sendCheck();
				}
			}
		});

		Log.i("", "----------getReserved6-----------" + wsDetail.getReserved6() + "---wsDetail.getReserved5()------" + wsDetail.getReserved5());
		// Shown only when Reserved6 is "1" in any case and Reserved5 is null, then hidden again if
		// the comma-separated operate types contain "1"; for example, "3,1" hides it and "3,4"
		// keeps it.
		if ("1".equalsIgnoreCase(wsDetail.getReserved6()) && wsDetail.getReserved5() == null) {
			sendcheck.setVisibility(View.VISIBLE);
			String operateTypeStrs = wsDetail.getOperateTypeList();
			if (operateTypeStrs != null && !"".equals(operateTypeStrs)) {
				String[] operates = operateTypeStrs.split(",");
				for (String string : operates) {
					if ("1".equalsIgnoreCase(string)) {
						sendcheck.setVisibility(View.GONE);
						break;
					}
				}
			}
		} else {
			sendcheck.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Only the send-check view of the last rendered row is hidden, and the call does nothing
	 * before any row is drawn.
	 */
	public void hidSendCheck() {
		if (sendcheck != null) {
			sendcheck.setVisibility(View.GONE);
		}
	}
}
