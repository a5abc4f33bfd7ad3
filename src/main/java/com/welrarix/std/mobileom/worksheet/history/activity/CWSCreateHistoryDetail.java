/*
 * Shows one complaint-sheet creation history record, read from the "historyDetail" extra of the
 * launching intent. Besides the common operator, department, contact, operation type, target
 * organisation and operation time fields, it shows the node acceptance limit and the node
 * completion limit. It formats all three times with one pattern. Any null field is shown as an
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

public class CWSCreateHistoryDetail extends BaseAct {
	private Activity context;
	private InquiryComplainHistoryInfo hs;
	private TextView czrTV, czrbmTV, lxfsTV, czlxTV, pwdxTV, slsxTV, clsxTV,
			czsjTV;
	private boolean isShowing;

	public CWSCreateHistoryDetail() {
		context = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_cws_create_history_detail);
		// Set here and in onResume, cleared in onPause.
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
		// Only this creation screen binds the two limit views.
		slsxTV = (TextView) findViewById(R.id.mobielom_fws_detail_slsx);
		clsxTV = (TextView) findViewById(R.id.mobielom_fws_detail_firm);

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

		// One formatter serves the operation time and both limits, so all three show the same
		// 24-hour, zero-padded layout, such as 09:05:07.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText((hs.getOperateTime() == null ? "" : formatter
				.format(hs.getOperateTime().getTime())));

		// Acceptance limit from getNodeAcceptLimit().getTime(), formatted the same way; a null
		// limit shows as empty.
		slsxTV.setText((hs.getNodeAcceptLimit() == null ? "" : formatter
				.format(hs.getNodeAcceptLimit().getTime())));

		// Completion limit from getNodeCompleteLimit().getTime(); a null limit shows as empty.
		clsxTV.setText((hs.getNodeCompleteLimit() == null ? "" : formatter
				.format(hs.getNodeCompleteLimit().getTime())));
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
