/*
 * Shows the history detail for a finish step of a task sheet. onCreate pulls an
 * InquiryTaskHistoryInfo out of the Intent extras. It binds six TextViews to the operator,
 * department, contact, operate type, target organisation and operate time. A null field is written
 * as empty text. isShowing is raised in onCreate and onResume and dropped in onPause.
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

public class TWSFinishHistoryDetail extends BaseAct {
	private Activity context = this;

	private TextView czrTV;
	private TextView czrbmTV;
	private TextView lxfsTV;
	private TextView czlxTV;
	private TextView pwdxTV;
	private TextView czsjTV;
	/**
	 * Tracks whether the activity is between onResume and onPause; starts true in onCreate.
	 */
	private boolean isShowing;
	private InquiryTaskHistoryInfo hs;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.worksheet_mobileom_tws_finish_history_detail);
		isShowing = true;
		// Expects the Intent to carry a serializable InquiryTaskHistoryInfo under the key
		// historyDetail; anything else fails the cast.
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

		// Every row substitutes an empty string for a null value before calling setText.
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs
				.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs
				.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs
				.getOperaterContact());
		// The operate type goes through StringUtil.splitFlag before it is displayed.
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil
				.splitFlag(hs.getOperateType()));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());

		// The pattern yields a two-digit month and day and a 24-hour clock, so 7:30 pm shows as
		// 19:30:00, in the default time zone.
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
