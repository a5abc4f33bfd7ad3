/*
 * Shows one fault-sheet history record, read from the launching Intent's extras under
 * "historyDetail", as a read-only screen. onCreate inflates the layout, loads the record, looks up
 * each TextView and fills it from one field of the record. Any null field is shown as an empty
 * string. The three time fields share one date pattern. onResume and onPause switch isShowing on
 * and off to follow whether the screen is in the foreground.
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

public class FWSTHistoryDetail extends BaseAct {
	private Activity context = this;
	private TextView czrTV, czrbmTV, lxfsTV, czlxTV, pwdxTV, czsjTV, slsxTV, clsxTV, sfsjhlhtTV, sfsjaqTV, gzcbclqkTV,
			gzmsTV;
	private InquiryFaultHistoryInfo hs;
	private boolean isShowing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_fws_t_history_detail);
		isShowing = true;

		// Precondition: the Intent must carry extras holding a serializable record under
		// "historyDetail". Every setText below reads fields of this record directly.
		this.hs = (InquiryFaultHistoryInfo) this.getIntent().getExtras().getSerializable("historyDetail");

		InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);

		czrTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_alarm);
		lxfsTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_alarmdesc);
		czlxTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_czlx);
		pwdxTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_time);
		slsxTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_slsx);
		clsxTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_firm);
		sfsjhlhtTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_sfsqwlbg);
		sfsjaqTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_sfsqrkal);
		gzcbclqkTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_sfzzjjfa);
		gzmsTV = (TextView) this.findViewById(R.id.mobielom_fws_his_detail_desc);

		czrTV.setText(hs.getOperateUserId() == null ? "" : hs.getOperateUserId());
		czrbmTV.setText(hs.getOperateDeptId() == null ? "" : hs.getOperateDeptId());
		lxfsTV.setText(hs.getOperaterContact() == null ? "" : hs.getOperaterContact());
		// Unlike the other text fields, the operate type is passed through StringUtil.splitFlag
		// rather than shown as stored.
		czlxTV.setText(hs.getOperateType() == null ? "" : StringUtil.splitFlag(hs.getOperateType()));
		pwdxTV.setText(hs.getToOrgName() == null ? "" : hs.getToOrgName());

		// One formatter serves all three time fields. The pattern is 24-hour with seconds, so a
		// time of 9:05:07 PM renders its time part as "21:05:07".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		czsjTV.setText(hs.getOperateTime() == null ? "" : formatter.format(hs.getOperateTime().getTime()));

		// Accept and complete limits use the same null-to-empty rule as the operate time, so a
		// missing limit leaves its row blank rather than hidden.
		slsxTV.setText(hs.getNodeAcceptLimit() == null ? "" : formatter.format(hs.getNodeAcceptLimit().getTime()));
		clsxTV.setText(hs.getNodeCompleteLimit() == null ? "" : formatter.format(hs.getNodeCompleteLimit().getTime()));

		sfsjhlhtTV.setText(hs.getLinkIfContact() == null ? "" : hs.getLinkIfContact());
		sfsjaqTV.setText(hs.getLinkIfSafe() == null ? "" : hs.getLinkIfSafe());
		// Only the fault handling description is trimmed, so leading or trailing whitespace in it
		// does not show.
		gzcbclqkTV.setText(hs.getFaultDealDesc() == null ? "" : hs.getFaultDealDesc().trim());
		gzmsTV.setText(hs.getDealContent()==null?"":hs.getDealContent());
	}

	/**
	 * Marks the screen as in the foreground again after it returns from a pause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.isShowing = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		this.isShowing = false;
	}

}
