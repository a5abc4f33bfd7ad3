/*
 * Fills a read-only detail screen for one assignment history record. It does this once in
 * onCreate. The record arrives as a serialized InquiryTaskHistoryInfo in the launching Intent.
 * Each of its operator, department, contact, operate type, target organisation and time fields is
 * copied into its own TextView. The lifecycle callbacks only track foreground state in isShowing.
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

public class TWSAssignHistoryDetail extends BaseAct {

	private Activity context = this;

	private TextView slsxTV;
	private TextView clsxTV;
	private TextView czrTV;
	private TextView czrbmTV;
	private TextView lxfsTV;
	private TextView czlxTV;
	private TextView pwdxTV;
	private TextView czsjTV;
	private TextView czmsTV;
	/**
	 * True from onCreate or onResume until onPause runs.
	 */
	private boolean isShowing;
	private InquiryTaskHistoryInfo hs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.worksheet_mobileom_tws_assign_history_detail);
		isShowing = true;
		// Requires extras carrying an InquiryTaskHistoryInfo under historyDetail. A different
		// serializable type there throws ClassCastException.
		hs = (InquiryTaskHistoryInfo) this.getIntent().getExtras()
				.getSerializable("historyDetail");
		InitActionBar(getString(R.string.mobileom_ws_czxq),
				R.id.mobileom_ws_actionbar);
		ab.setTitle(getString(R.string.mobileom_ws_czxq));

		czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);

		// Null fields become empty strings, so the matching row shows nothing rather than stale
		// layout text.
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs
				.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs
				.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs
				.getOperaterContact());
		// The operate type is not shown as stored: it is first passed through
		// StringUtil.splitFlag.
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil
				.splitFlag(hs.getOperateType()));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());

		// The format yyyy-MM-dd HH:mm:ss gives a two-digit 24-hour hour, so 9:07:03 pm becomes
		// 21:07:03. It follows the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText(hs.getOperateTime() == null ? "" : formatter.format(hs
				.getOperateTime().getTime()));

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
