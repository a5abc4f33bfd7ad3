/*
 * Shows a read-only detail page for one fault-sheet history record: the common operator fields
 * plus the deal content. onCreate reads the record from the intent, sets the action bar title,
 * binds the views and fills them, mapping null strings to empty text and formatting the operate
 * time. onResume and onPause keep isShowing true only while the screen is in the foreground.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

/**
 * 故障分派历史详情
 */
public class FWSAssignHistoryDetail extends BaseAct {
	private Activity context = this;
	private TextView czrTV, czrbmTV, lxfsTV, czlxTV, pwdxTV, czmsTV, czsjTV, slsxTV, clsxTV;
	private InquiryFaultHistoryInfo hs;

	// 当前界面是否正在显示
	private boolean isShowing = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_fws_assign_history_detail);

		isShowing = true;

		Bundle b = getIntent().getExtras();
		// This extra is required: every setText below dereferences hs without a null check.
		hs = (InquiryFaultHistoryInfo) b.getSerializable("historyDetail");

		InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);
		ab.setTitle(getString(R.string.mobileom_ws_czxq));

		
		czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
		czmsTV = (TextView) findViewById(R.id.mobielom_fws_his_detail_desc);
		czrTV.setText(hs.getOperateUserId() == null ? "" : hs.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs.getOperaterContact());
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil.splitFlag((hs.getOperateType())));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());
		// The formatter uses the device's default locale and time zone; HH is the 24-hour field.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText(hs.getOperateTime() == null ? "" : formatter.format(hs.getOperateTime().getTime()));

		// Null deal content shows as empty text in the description view.
		czmsTV.setText(hs.getDealContent() == null ? "" : hs.getDealContent());

	}

	public void onResume() {
		super.onResume();

		// The flag is set again on return to the foreground, mirroring the reset in onPause.
		isShowing = true;
	}

	public void onPause() {
		super.onPause();

		isShowing = false;
	}

}
