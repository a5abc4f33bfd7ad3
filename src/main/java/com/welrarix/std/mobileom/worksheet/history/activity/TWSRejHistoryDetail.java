/*
 * Shows the history record of a rejection step. onCreate reads the InquiryTaskHistoryInfo from the
 * Intent extras and fills the common operator, department, contact, operate type, target and time
 * rows, blank when null. It then always captions the description row as the rejection reason and
 * fills it from the record's reject description. onResume and onPause update isShowing.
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

public class TWSRejHistoryDetail extends BaseAct {
	private Activity context = this;

	private TextView czrTV;
	private TextView czrbmTV;
	private TextView lxfsTV;
	private TextView czlxTV;
	private TextView pwdxTV;
	private TextView czsjTV;
	private TextView bhlyTV;
	private TextView slsxTV;
	private TextView clsxTV;
	/**
	 * True once onCreate or onResume has run, false after onPause.
	 */
	private boolean isShowing;
	private InquiryTaskHistoryInfo hs;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.worksheet_mobileom_tws_rej_history_detail);
		isShowing = true;
		// The caller must pass a serializable InquiryTaskHistoryInfo in the extras under
		// historyDetail.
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
		// The description view is reused here for the rejection reason; its label is looked up
		// next as a local because only onCreate touches it.
		bhlyTV = (TextView) findViewById(R.id.mobielom_fws_his_detail_desc);
		TextView labelbhlyTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmmain_label);
		// Null getter results become empty strings so absent data leaves rows blank.
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs
				.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs
				.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs
				.getOperaterContact());
		// The operate type is displayed as returned by StringUtil.splitFlag.
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil
				.splitFlag(hs.getOperateType()));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());

		// Uses a 24-hour clock and the default time zone, so 11:40 pm prints as 23:40:00.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText(hs.getOperateTime() == null ? "" : formatter.format(hs
				.getOperateTime().getTime()));

		// The label is always set, whatever the operate type. A null reject description leaves the
		// text empty under it.
		labelbhlyTV.setText("驳回理由:");
		bhlyTV.setText(hs.getRejectDesc() == null ? "" : hs.getRejectDesc());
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
