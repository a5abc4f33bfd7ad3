/*
 * Shows one complaint-sheet finish history record, taken from the "historyDetail" extra of the
 * launching intent. onCreate fills the operator, department, contact, operation type, target
 * organisation and operation time views once. A null field is shown as an empty string. The screen
 * has no fields beyond these common ones. isShowing follows the foreground state through onResume
 * and onPause.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

public class CWSFinishHistoryDetail extends BaseAct {
	private Activity context;
	private InquiryComplainHistoryInfo hs;
	private TextView czrTV, czrbmTV, lxfsTV, czlxTV, pwdxTV,  czsjTV;
	/**
	 * Set in onCreate and onResume, cleared in onPause.
	 */
	private boolean isShowing;

	public CWSFinishHistoryDetail() {
		context = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which look up views in this layout.
		setContentView(R.layout.worksheet_mobileom_cws_finish_history_detail);
		isShowing = true;
		Intent intent = getIntent();
		// Precondition: extras are present and hold an InquiryComplainHistoryInfo under this key;
		// each setText below dereferences hs.
		hs = (InquiryComplainHistoryInfo) intent.getExtras().getSerializable(
				"historyDetail");
		InitActionBar(getString(R.string.mobileom_ws_czxq),
				R.id.mobileom_ws_actionbar);
		czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
		

		czrTV.setText((hs.getOperateUserId() == null ? "" : hs
				.getOperateUserId()));
		czrbmTV.setText((hs.getOperateDeptId() == null ? "" : hs
				.getOperateDeptId()));
		lxfsTV.setText((hs.getOperaterContact() == null ? "" : hs
				.getOperaterContact()));
		// A null operation type shows as empty; otherwise the text goes through
		// StringUtil.splitFlag.
		czlxTV.setText((hs.getOperateType() == null ? "" : StringUtil
				.splitFlag(hs.getOperateType())));
		pwdxTV.setText((hs.getToOrgName() == null ? "" : hs.getToOrgName()));

		// 24-hour, zero-padded pattern with seconds, such as 09:05:07; the value formatted is
		// getOperateTime().getTime().
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText((hs.getOperateTime() == null ? "" : formatter
				.format(hs.getOperateTime().getTime())));

		
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;

	}

	@Override
	public void onPause() {
		super.onPause();

		isShowing = false;
	}
}
