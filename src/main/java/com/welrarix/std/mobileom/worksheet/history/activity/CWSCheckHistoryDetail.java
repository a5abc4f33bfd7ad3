/*
 * Shows one complaint-sheet check history record from the "historyDetail" extra, and can also read
 * a "wsDetail" extra used only for a log line. onCreate sets the title, then fills the check
 * result and check description views. After that it fills the common operator, department,
 * contact, operation type, target organisation and operation time views. Nulls are shown as empty
 * strings for the common fields. isShowing follows the foreground state through onResume and
 * onPause.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

public class CWSCheckHistoryDetail extends BaseAct {
	private Activity context;
	private InquiryComplainHistoryInfo hs;
	private TextView czrTV, czrbmTV, lxfsTV, czlxTV, pwdxTV, slsxTV, clsxTV,
			czsjTV;
	private boolean isShowing;

	/**
	 * Optional sheet detail from the launching intent; nothing on screen depends on it.
	 */
	InquiryComplainDetailPerson wsDetail;

	public CWSCheckHistoryDetail() {
		context = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_cws_check_history_detail);
		isShowing = true;
		Intent intent = getIntent();
		// Precondition: extras are present and hold an InquiryComplainHistoryInfo under this key,
		// since hs is dereferenced below.
		hs = (InquiryComplainHistoryInfo) intent.getExtras().getSerializable(
				"historyDetail");

		// This key may be missing; a null result only skips the log line that follows.
		wsDetail = (InquiryComplainDetailPerson) intent.getExtras()
				.getSerializable("wsDetail");
		if (wsDetail!=null) {
			Log.i("投诉工单详情 ", "是否为空 "+wsDetail.getComplaintType1());
		}
		
		InitActionBar(getString(R.string.mobileom_ws_czxq),
				R.id.mobileom_ws_actionbar);
		// Sets the title again through the inherited ab field after InitActionBar, with the same
		// string.
		this.ab.setTitle(getString(R.string.mobileom_ws_czxq));

		czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);

		// Views specific to the check layout, kept as locals because nothing else in the class
		// reads them.
		TextView czjg = (TextView) findViewById(R.id.mobileom_cws_check_result_show);
		TextView czms = (TextView) findViewById(R.id.mobileom_cws_check_desc_show);

		// Check result and description go straight to setText, without the null-to-empty guard
		// used for the fields below.
		czjg.setText(hs.getCheckResult());
		czms.setText(hs.getCheckDesc());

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
