/*
 * Shows a read-only detail page for one complaint-sheet history record of a reply step, adding the
 * reply's result, contact and measure fields to the common operator fields. onCreate reads the
 * record and an optional sheet detail from the intent extras, binds every TextView by id and fills
 * them in one pass. It keeps no showing flag, and onResume and onPause only defer to the base
 * class.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

public class CWSReplyHistoryDetail extends BaseAct {
	private Activity context = this;
	
	private TextView czrTV, czrbmTV, lxfsTV, czlxTV, pwdxTV, czsjTV;
	
	private InquiryComplainHistoryInfo hs;

	/**
	 * This is an optional second extra; onCreate accepts its absence and uses it only for a log
	 * line.
	 */
	InquiryComplainDetailPerson wsDetail;

	@SuppressLint("SimpleDateFormat")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_cws_reply_history_detail);

		Bundle b = getIntent().getExtras();
		// The "historyDetail" extra is required: hs is dereferenced below without a null check,
		// while wsDetail may be missing.
		hs = (InquiryComplainHistoryInfo) b.getSerializable("historyDetail");

		wsDetail = (InquiryComplainDetailPerson) b.getSerializable("wsDetail");
		if (wsDetail != null)
			Log.i("投诉工单详情 ", "是否为空 " + wsDetail.getComplaintType1());

		InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);
		
		czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
		
		/** 是否引起变更 */
		TextView linkIfInvokeChange  = (TextView)findViewById(R.id.mobileom_ws_ts_ischangeconfig_show);
		TextView linkRingClass  = (TextView)findViewById(R.id.mobileom_ws_ts_reason_show);
		/** 客户实际消除时间 */
		TextView issueEliminatTime  = (TextView)findViewById(R.id.mobileom_ws_ts_cleartime_show);
		/** 处理结果 */
		TextView dealResult  = (TextView)findViewById(R.id.mobileom_ws_ts_result_show);
		/** 联系人、联系电话、解决措施 */
		TextView mobileom_cws_lxr = (TextView)findViewById(R.id.mobileom_cws_lxr_show);
		TextView mobileom_cws_lxdh = (TextView)findViewById(R.id.mobileom_cws_lxdh_show);
		TextView mobileom_cws_jjcs = (TextView)findViewById(R.id.mobileom_cws_jjcs_show);
	
		
		// These values go to setText as returned, without the empty-string fallback applied to the
		// operator fields below.
		linkRingClass.setText(hs.getLinkRingClass()); 
		// A missing elimination time shows as empty; otherwise the formatting is left to
		// DateUtil.datetimesToString.
		issueEliminatTime.setText(hs.getIssueEliminatTime()==null?"":DateUtil.datetimesToString(hs.getIssueEliminatTime().getTime()));
		// Only an exact match of the code "1030101" shows 是; any other value, including null,
		// shows 否, because equals is called on the literal.
		linkIfInvokeChange.setText("1030101".equals(hs.getLinkIfInvokeChange())?"是":"否");
		dealResult.setText(hs.getDealResult());
		
		
		
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs.getOperaterContact());
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil.splitFlag((hs.getOperateType())));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());
		// Unlike the elimination time above, the operate time uses this local pattern, with the
		// device's default locale and time zone and a 24-hour hour field.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText(hs.getOperateTime() == null ? "" : formatter.format(hs.getOperateTime().getTime()));
		
		
		// The three reserved fields feed the contact name, phone and measure views in that order,
		// passed without a null fallback.
		mobileom_cws_lxr.setText(hs.getReserved1());
		mobileom_cws_lxdh.setText(hs.getReserved2());
		mobileom_cws_jjcs.setText(hs.getReserved3());

	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

}
