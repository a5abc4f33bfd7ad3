/*
 * Shows a processing-step history record. Its description row changes with the kind of operation.
 * onCreate reads the InquiryTaskHistoryInfo from the Intent and fills the common detail rows with
 * blanks for null fields. It then compares the splitFlag form of the operate type against fixed
 * labels to decide which caption and which record field go into the description row. isShowing is
 * maintained by onResume and onPause.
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

public class TWSProcessHistoryDetail extends BaseAct {
	private Activity context = this;

	private TextView czrTV;
	private TextView czrbmTV;
	private TextView lxfsTV;
	private TextView czlxTV;
	private TextView pwdxTV;
	private TextView czsjTV;
	private TextView czmsTV;
	/**
	 * Set in onCreate and onResume, cleared in onPause.
	 */
	private boolean isShowing;
	private InquiryTaskHistoryInfo hs;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.worksheet_mobileom_tws_process_history_detail);
		isShowing = true;
		// The Intent extras must contain a serializable InquiryTaskHistoryInfo keyed
		// historyDetail.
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
		// This view and the label below it form the description row, which is filled only for
		// specific operate types.
		czmsTV = (TextView) findViewById(R.id.mobielom_fws_his_detail_desc);
		TextView labelczmsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmmain_label);

		// A null field is shown as an empty string so its row stays blank.
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs
				.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs
				.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs
				.getOperaterContact());
		// The operate type is displayed after StringUtil.splitFlag, and the same converted value
		// drives the branch below.
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil
				.splitFlag(hs.getOperateType()));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());

		// Formats with a 24-hour clock in the default time zone; 2:15 pm becomes 14:15:00.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText(hs.getOperateTime() == null ? "" : formatter.format(hs
				.getOperateTime().getTime()));

		// A processing reply, passed or not passed, captions the row as a suggestion and shows
		// reserved4. A stage reply captions it as a stage-reply opinion and shows the deal-perform
		// description. For any other type, the label and text keep the layout's defaults.
		if (StringUtil.splitFlag(hs.getOperateType()).equals("处理回复通过")
				|| StringUtil.splitFlag(hs.getOperateType()).equals("处理回复不通过")) {
			labelczmsTV.setText("建议:");
			czmsTV.setText(hs.getReserved4() == null ? "" : hs
					.getReserved4());
		} else if (StringUtil.splitFlag(hs.getOperateType()).equals("阶段回复")) {
			labelczmsTV.setText("阶段回复意见:");
			czmsTV.setText(hs.getDealPerformDesc() == null ? "" : hs
					.getDealPerformDesc());
		}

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
