/*
 * Fills a read-only detail screen from one InquiryFaultHistoryInfo passed in the intent under
 * "historyDetail". onCreate binds eight text views and copies one record field into each. Only the
 * operate time goes through a date pattern. The slsxTV and clsxTV slots show reserved text fields
 * as they come. onResume and onPause only toggle isShowing.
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

public class FWSExtensionHistoryDetail extends BaseAct
{

	private Activity context = FWSExtensionHistoryDetail.this;

	private boolean isShowing; // 当前页面是否显示

	private TextView czrTV;

	private TextView czrbmTV;

	private TextView lxfsTV;

	private TextView czlxTV;

	private TextView pwdxTV;

	private TextView czsjTV;

	private TextView slsxTV;

	private TextView bhlyTV;

	private TextView clsxTV;

	private InquiryFaultHistoryInfo hs;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.worksheet_mobileom_fws_ext_history_detail);
		isShowing = true;

		Bundle extras = getIntent().getExtras();
		// Requires extras holding an InquiryFaultHistoryInfo under "historyDetail"; null extras
		// fail here, before any view is touched.
		hs = (InquiryFaultHistoryInfo) extras.getSerializable("historyDetail");

		InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);

		czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
		slsxTV = (TextView) findViewById(R.id.mobielom_fws_detail_slsx);
		clsxTV = (TextView) findViewById(R.id.mobielom_fws_detail_firm);

		// Null string fields are shown as ""; non-null ones are shown unchanged.
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs.getOperaterContact());
		// The operate type is the only value passed through StringUtil.splitFlag before display.
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil.splitFlag(hs.getOperateType()));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText(hs.getOperateTime() == null ? "" : formatter.format(hs.getOperateTime().getTime()));
		// Unlike the create screen, these slots hold raw strings with no date formatting.
		// reserved11 is also trimmed, so "  x " displays as "x".
		slsxTV.setText(hs.getReserved16() == null ? "" : hs.getReserved16());
		clsxTV.setText(hs.getReserved11() == null ? "" : hs.getReserved11().trim());

	}

	/**
	 * isShowing is true from onCreate or onResume until onPause sets it false.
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
