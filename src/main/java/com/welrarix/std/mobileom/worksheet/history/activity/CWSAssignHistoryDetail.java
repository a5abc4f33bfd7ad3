/*
 * Shows one complaint-sheet assignment history record, taken from the "historyDetail" extra of the
 * launching intent. onCreate sets the title, then fills operator, department, contact, operation
 * type, target organisation, operation time and deal content views. A null field is shown as an
 * empty string. isShowing follows the foreground state through onResume and onPause.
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

public class CWSAssignHistoryDetail extends BaseAct {
	private Activity context;
	private InquiryComplainHistoryInfo hs;
	private TextView czrTV, czrbmTV, lxfsTV, czlxTV, pwdxTV, slsxTV, clsxTV,
			czsjTV, czmsTV;
	private boolean isShowing;

	public CWSAssignHistoryDetail() {
		context = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_cws_assign_history_detail);
		// Set here and in onResume, cleared in onPause.
		isShowing = true;
		Intent intent = getIntent();
		// Precondition: the intent carries extras holding an InquiryComplainHistoryInfo under this
		// key; every setText below dereferences hs.
		hs = (InquiryComplainHistoryInfo) intent.getExtras().getSerializable(
				"historyDetail");

		InitActionBar(getString(R.string.mobileom_ws_czxq),
				R.id.mobileom_ws_actionbar);
		// Sets the title again through the ab field inherited from BaseAct, using the same string
		// given to InitActionBar; it is placed after that call.
		this.ab.setTitle(getString(R.string.mobileom_ws_czxq));

		czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
		czmsTV = (TextView) findViewById(R.id.mobielom_fws_his_detail_desc);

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

		// 24-hour, zero-padded pattern with seconds; the value formatted is
		// getOperateTime().getTime().
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText((hs.getOperateTime() == null ? "" : formatter
				.format(hs.getOperateTime().getTime())));

		// Deal content fills the description view that only this assignment screen and the process
		// screen bind.
		czmsTV.setText((hs.getDealContent() == null ? "" : hs.getDealContent()));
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
