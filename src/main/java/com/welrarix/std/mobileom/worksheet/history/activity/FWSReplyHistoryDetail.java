/*
 * Shows the fullest read-only history record, built from the InquiryFaultHistoryInfo passed under
 * "historyDetail". onCreate binds twenty text views held in fields and two looked up locally, then
 * fills each from one record field. Most string fields follow the null-to-empty rule. Three
 * timestamps share one date pattern. The three classification views are always blanked, and one
 * view turns a reserved code into a yes/no label. onResume and onPause only update isShowing.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

public class FWSReplyHistoryDetail extends BaseAct
{

	private Activity context = FWSReplyHistoryDetail.this;

	private boolean isShowing; // 当前页面是否显示

	private TextView czrTV;

	private TextView czrbmTV;

	private TextView lxfsTV;

	private TextView czlxTV;

	private TextView pwdxTV;

	private TextView czsjTV;

	private TextView slsxTV;

	private TextView clsxTV;

	private TextView wlbgTV;

	private TextView rkalTV;

	private TextView zzjjfaTV;

	private TextView zdgzTV;

	private TextView gzyylbTV;

	private TextView yyxfyjTV;

	private TextView gzxcsjTV;

	private TextView ywhfsjTV;

	private TextView gzcljgTV;

	private TextView yxywscTV;

	/**
	 * The three classification views are bound, but onCreate always sets them to empty text and
	 * never reads the record for them.
	 */
	private TextView primaryClassify;

	private TextView secondaryClassify;

	private TextView threeStageClassify;

	private TextView clcsTV;

	private InquiryFaultHistoryInfo hs;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.worksheet_mobileom_fws_reply_history_detail);
		isShowing = true;

		Bundle extras = getIntent().getExtras();
		// Precondition: extras with a serializable InquiryFaultHistoryInfo under "historyDetail".
		// Null extras or a wrong type fail here, before any view is filled.
		hs = (InquiryFaultHistoryInfo) extras.getSerializable("historyDetail");

		InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);

		czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
		wlbgTV = (TextView) findViewById(R.id.mobielom_fws_detail_sfsqwlbg);
		rkalTV = (TextView) findViewById(R.id.mobielom_fws_detail_sfsqrkal);
		zzjjfaTV = (TextView) findViewById(R.id.mobielom_fws_detail_sfzzjjfa);
		zdgzTV = (TextView) findViewById(R.id.mobielom_fws_detail_sfzdgz);
		gzyylbTV = (TextView) findViewById(R.id.mobielom_fws_detail_gzyylb);
		yyxfyjTV = (TextView) findViewById(R.id.mobielom_fws_detail_gzyyxf);
		gzxcsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_gzxcsj);
		ywhfsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_ywfhsj);
		gzcljgTV = (TextView) findViewById(R.id.mobielom_fws_detail_gzcljg);
		yxywscTV = (TextView) findViewById(R.id.mobielom_fws_detail_yxywsc);
		primaryClassify = (TextView) findViewById(R.id.reason_primary_classification);
		secondaryClassify = (TextView) findViewById(R.id.reason_secondary_classification);
		threeStageClassify = (TextView) findViewById(R.id.reason_threestage_classification);
		clcsTV = (TextView) findViewById(R.id.mobielom_fws_his_detail_desc);

		// A null string field shows as ""; any other value is shown unchanged. The exceptions
		// below are yxywscTV and the reserved2 view.
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs.getOperaterContact());
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil.splitFlag(hs.getOperateType()));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());
		// One formatter serves three timestamps: the operate time, the fault-avoid time and the
		// operation-renew time. Each is formatted as year-month-day and 24-hour time with seconds,
		// in the default time zone and locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText(hs.getOperateTime() == null ? "" : formatter.format(hs.getOperateTime().getTime()));
		wlbgTV.setText(hs.getLinkIfExcuteNetChange() == null ? "" : hs.getLinkIfExcuteNetChange());
		rkalTV.setText(hs.getLinkIfAddCaseDataBase() == null ? "" : hs.getLinkIfAddCaseDataBase());
		zzjjfaTV.setText(hs.getLinkIfFinallySolveProject() == null ? "" : hs.getLinkIfFinallySolveProject());
		zdgzTV.setText(hs.getLinkIfGreatFault() == null ? "" : hs.getLinkIfGreatFault());
		gzyylbTV.setText(hs.getLinkFaultReasonSort() == null ? "" : hs.getLinkFaultReasonSort());
		yyxfyjTV.setText(hs.getLinkFaultReasonSubsection() == null ? "" : hs.getLinkFaultReasonSubsection());
		// Either timestamp can be null independently; that one view stays blank while the other is
		// still formatted.
		gzxcsjTV.setText(hs.getLinkFaultAvoidTime() == null ? "" : formatter.format(hs.getLinkFaultAvoidTime().getTime()));
		ywhfsjTV.setText(hs.getLinkOperRenewTime() == null ? "" : formatter.format(hs.getLinkOperRenewTime().getTime()));
		gzcljgTV.setText(hs.getLinkFaultDealResult() == null ? "" : hs.getLinkFaultDealResult());
		// This value goes through String.valueOf with no empty-string fallback, unlike the fields
		// around it.
		yxywscTV.setText(String.valueOf(hs.getLinkAffectTimeLength()));
		primaryClassify.setText("");
		secondaryClassify.setText("");
		threeStageClassify.setText("");
		// The deal-step text is trimmed, so surrounding whitespace is dropped before display.
		clcsTV.setText(hs.getLinkDealStep() == null ? "" : hs.getLinkDealStep().trim());

		// txt1 and txt2 are looked up after the main views and are not kept in fields, so only
		// this method touches them.
		TextView txt1 = (TextView) findViewById(R.id.mobielom_fws_detail_shifou);
		// The comparison ignores case and only an exact match to "1030101" shows "是". A null
		// reserved1 makes equalsIgnoreCase return false, so it shows "否".
		txt1.setText("1030101".equalsIgnoreCase(hs.getReserved1()) ? "是" : "否");
		TextView txt2 = (TextView) findViewById(R.id.mobielom_fws_detail_danhao);
		// reserved2 is handed to setText directly, without the "" fallback used elsewhere.
		txt2.setText(hs.getReserved2());

	}

	/**
	 * isShowing becomes true here and in onCreate, and false in onPause.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		isShowing = true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		isShowing = false;
	}

}
