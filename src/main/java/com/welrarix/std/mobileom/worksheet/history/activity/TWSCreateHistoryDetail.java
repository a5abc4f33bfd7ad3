/*
 * Displays the history entry for a task sheet's creation step. onCreate takes the
 * InquiryTaskHistoryInfo from the Intent and fills the common operator, department, contact,
 * operate type, target and time rows. It also fills two deadline rows, for the accept limit and
 * the complete limit. Every row is blank when its source field is null. isShowing tracks
 * visibility across onResume and onPause.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

public class TWSCreateHistoryDetail extends BaseAct {
	private Activity context = this;

	private TextView czrTV;
	private TextView czrbmTV;
	private TextView lxfsTV;
	private TextView czlxTV;
	private TextView pwdxTV;
	private TextView czsjTV;
	private TextView slsxTV;
	private TextView clsxTV;
	/**
	 * True after onCreate or onResume, false after onPause.
	 */
	private boolean isShowing;
	private InquiryTaskHistoryInfo hs;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Layout must be set before findViewById, since every view lookup below depends on it.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.worksheet_mobileom_tws_create_history_detail);
		isShowing = true;
		// The launching Intent must supply the record as a serializable InquiryTaskHistoryInfo
		// keyed historyDetail.
		hs = (InquiryTaskHistoryInfo) this.getIntent().getExtras()
				.getSerializable("historyDetail");
		InitActionBar(getString(R.string.mobileom_ws_czxq),
				R.id.mobileom_ws_actionbar);

		czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
		// These two views exist only in the create layout and hold the accept and complete
		// deadlines.
		slsxTV = (TextView) findViewById(R.id.mobielom_fws_detail_slsx);
		clsxTV = (TextView) findViewById(R.id.mobielom_fws_detail_firm);

		// Each field is null-checked and replaced by an empty string, so missing data shows as a
		// blank row.
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs
				.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs
				.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs
				.getOperaterContact());
		// The operate type is rendered through StringUtil.splitFlag rather than verbatim.
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil
				.splitFlag(hs.getOperateType()));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText(hs.getOperateTime() == null ? "" : formatter.format(hs
				.getOperateTime().getTime()));

		// Both deadlines reuse the formatter built for the operate time, so all three timestamps
		// share one pattern, such as 13:05:00 for 1:05 pm. A null deadline stays blank.
		slsxTV.setText(hs.getNodeAcceptLimit() == null ? "" : formatter
				.format(hs.getNodeAcceptLimit().getTime()));
		clsxTV.setText(hs.getNodeCompleteLimit() == null ? "" : formatter
				.format(hs.getNodeCompleteLimit().getTime()));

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
