/*
 * Shows one complaint-sheet history record, read from the "historyDetail" extra of the launching
 * intent. onCreate fills the operator, department, contact, operation type, target organisation
 * and operation time views once. A null field is shown as an empty string. onResume and onPause
 * keep isShowing in step with whether the screen is in the foreground.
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

public class CWSAccHistoryDetail extends BaseAct {
	private Activity context;
	private InquiryComplainHistoryInfo hs;
	private TextView czrTV,czrbmTV,lxfsTV,czlxTV,pwdxTV,slsxTV,clsxTV,czsjTV;
	/**
	 * Set in onCreate and onResume, cleared in onPause.
	 */
	private boolean isShowing;

	public CWSAccHistoryDetail() {
		context = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which look up views in this layout.
		setContentView(R.layout.worksheet_mobileom_cws_acc_history_detail);
		isShowing = true;
		Intent intent = getIntent();
		// Precondition: the intent carries extras holding an InquiryComplainHistoryInfo under this
		// key; every setText below dereferences hs.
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
		// The raw operation type goes through StringUtil.splitFlag before display; a null type
		// shows as empty without calling it.
		czlxTV.setText((hs.getOperateType() == null ? "" : StringUtil
				.splitFlag(hs.getOperateType())));
		pwdxTV.setText((hs.getToOrgName() == null ? "" : hs.getToOrgName()));

		// Pattern gives a 24-hour, zero-padded time with seconds, such as 09:05:07 for five past
		// nine in the morning. The value formatted is getOperateTime().getTime().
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
