/*
 * Presents the stored details of a single check step from the task history. In onCreate, the
 * InquiryTaskHistoryInfo delivered through the Intent is read. The six detail TextViews are looked
 * up, and each is given one field of the record, blank where that field is null. onResume and
 * onPause set and clear isShowing around the time the activity is visible.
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

public class TWSCheckHistoryDetail extends BaseAct {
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
	 * Foreground marker: set in onCreate and onResume, cleared in onPause.
	 */
	private boolean isShowing;
	private InquiryTaskHistoryInfo hs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.worksheet_mobileom_tws_check_history_detail);
		isShowing = true;
		// The caller must put a serializable InquiryTaskHistoryInfo into the Intent extras under
		// historyDetail before starting this activity.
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

		// A null getter result is swapped for an empty string before setText, so absent data
		// leaves the row empty.
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs
				.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs
				.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs
				.getOperaterContact());
		// What is displayed is the result of StringUtil.splitFlag on the operate type, not the raw
		// value.
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil
				.splitFlag(hs.getOperateType()));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());

		// The format gives year-month-day plus a 24-hour time, using the default locale and time
		// zone; 6 pm reads 18:00:00.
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
