/*
 * Shows one history record and hides the rows and groups whose values are empty, instead of
 * showing blank text. Only wsType 4 is handled: the record is read from extras under
 * "historyDetail". For each field that is null or "", the row and its divider are hidden;
 * otherwise its TextView gets the value. Each of the three grouping layouts is hidden as a whole
 * when all of its fields are empty. Limit and operate times are formatted by
 * DateUtil.datetimesToString. For any other wsType the views are left as the layout defines them.
 * onResume and onPause keep isShowing in step with foreground state.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperhistoryinfosrv.InquiryAccperHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.std.mobileom.R;

public class QWS_HistoryDetail extends BaseAct {
	private Activity context = this;
	private TextView czrTV, czrbmTV, czrlxfsTV, czlxTV, pwdxTV, czsjTV, slsxTV, clsxTV, wcqkTV;
	private InquiryAccperHistoryInfo qwsHistoryDetail;
	private RelativeLayout czrLayout,deptLayout,contactLayout,czlxLayout,pwdxLayout,czsjLayout,slsxLayout,clsxLayout,wcqkLayout;
	private LinearLayout ll01,ll02,ll03;
	private View divider01,divider02,divider03,divider04,divider05;
	private boolean isShowing;
	private int wsType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_ws_history_detail);
		isShowing = true;

		// Bundle.getInt returns 0 when the key is absent, so a missing "wsType" skips all binding
		// below.
		this.wsType = this.getIntent().getExtras().getInt("wsType");

		InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);
		
		// The first group holds the operator, department and contact rows, with divider01 and
		// divider02 between them.
		ll01 = (LinearLayout) findViewById(R.id.ll01);
		czrLayout = (RelativeLayout) findViewById(R.id.mobileom_ws_his_detail_operator_item);
		divider01 = findViewById(R.id.mobileom_ws_his_detail_divider01);
		deptLayout = (RelativeLayout) findViewById(R.id.mobileom_ws_his_detail_dept_item);
		divider02 = findViewById(R.id.mobileom_ws_his_detail_divider02);
		contactLayout =(RelativeLayout) findViewById(R.id.mobileom_ws_his_detail_contact_item);
		
		// The second group holds the target org, operate time and operate type rows, separated by
		// divider03 and divider04.
		ll02 = (LinearLayout) findViewById(R.id.ll02);
		pwdxLayout =(RelativeLayout) findViewById(R.id.mobileom_ws_his_detail_torole_item);
		divider03 = findViewById(R.id.mobileom_ws_his_detail_divider03);
		czsjLayout =(RelativeLayout) findViewById(R.id.mobileom_ws_his_detail_czsj_item);
		divider04 = findViewById(R.id.mobileom_ws_his_detail_divider04);
		czlxLayout =(RelativeLayout) findViewById(R.id.mobileom_ws_his_detail_czlx_item);
		
		// The third group holds the accept and complete limit rows split by divider05. The
		// completion-situation row has no divider.
		ll03 = (LinearLayout) findViewById(R.id.ll03);
		slsxLayout =(RelativeLayout) findViewById(R.id.mobileom_ws_his_detail_slsx_item);
		divider05 = findViewById(R.id.mobileom_ws_his_detail_divider05);
		clsxLayout =(RelativeLayout) findViewById(R.id.mobileom_ws_his_detail_clsx_item);
		wcqkLayout =(RelativeLayout) findViewById(R.id.mobileom_ws_his_detail_wcqk_item);
		
		
		czrTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_alarm);
		czrlxfsTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_alarmdesc);
		pwdxTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_time);
		czlxTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_level);		
		slsxTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_slsx);
		clsxTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_firm);
		wcqkTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_alarmmain);
		
		ab.setTitle(getString(R.string.mobileom_ws_czxq));

		// Value 4 is the only sheet type this screen binds. The list screen also starts requests
		// and opens details only for 4.
		if (this.wsType == 4) {
			this.qwsHistoryDetail = (InquiryAccperHistoryInfo) this.getIntent().getExtras()
					.getSerializable("historyDetail");
			
			// The group check runs before the per-row checks. It hides ll01 only when all three
			// operator fields are empty. For example, with user id empty, dept "X" and contact
			// empty, ll01 stays and only the user and contact rows are hidden.
			if((qwsHistoryDetail.getOperateUserId() == null || "".equals(qwsHistoryDetail.getOperateUserId())) &&
			   (qwsHistoryDetail.getOperateDeptId() == null || "".equals(qwsHistoryDetail.getOperateDeptId())) &&
			   (qwsHistoryDetail.getOperaterContact() == null || "".equals(qwsHistoryDetail.getOperaterContact())))
				ll01.setVisibility(View.GONE);
			
			// Hiding divider01 along with the row keeps a line from showing above the department
			// row.
			if(qwsHistoryDetail.getOperateUserId() == null || "".equals(qwsHistoryDetail.getOperateUserId())){
				czrLayout.setVisibility(View.GONE);
				divider01.setVisibility(View.GONE);
			}else{
				czrTV.setText(qwsHistoryDetail.getOperateUserId());
			}
				
			if(qwsHistoryDetail.getOperateDeptId() == null || "".equals(qwsHistoryDetail.getOperateDeptId())){
				deptLayout.setVisibility(View.GONE);
				divider02.setVisibility(View.GONE);
			}else{
				czrbmTV.setText(qwsHistoryDetail.getOperateDeptId());
			}
				
			// The contact row shares divider02 with the department row, so either field being
			// empty hides that divider.
			if(qwsHistoryDetail.getOperaterContact() == null || "".equals(qwsHistoryDetail.getOperaterContact())){
				contactLayout.setVisibility(View.GONE);
				divider02.setVisibility(View.GONE);
			}else{
				czrlxfsTV.setText(qwsHistoryDetail.getOperaterContact());
			}
			
			// ll02 is hidden only when target org, operate time and operate type are all empty.
			// Otherwise the per-row checks below decide each row.
			if((qwsHistoryDetail.getToOrgName() == null || "".equals(qwsHistoryDetail.getToOrgName())) &&
					   (qwsHistoryDetail.getOperateTime() == null || "".equals(qwsHistoryDetail.getOperateTime())) &&
					   (qwsHistoryDetail.getOperateType() == null || "".equals(qwsHistoryDetail.getOperateType())))
							ll02.setVisibility(View.GONE);
			
			if(qwsHistoryDetail.getToOrgName() == null || "".equals(qwsHistoryDetail.getToOrgName())){
				pwdxLayout.setVisibility(View.GONE);
				divider03.setVisibility(View.GONE);
			}else{
				pwdxTV.setText(qwsHistoryDetail.getToOrgName());
			}
				
			if(qwsHistoryDetail.getOperateTime() == null || "".equals(qwsHistoryDetail.getOperateTime())){
				czsjLayout.setVisibility(View.GONE);
				divider04.setVisibility(View.GONE);
			}else{
				czsjTV.setText(DateUtil.datetimesToString(qwsHistoryDetail.getOperateTime().getTime()));
			}
			
			// The operate type row shares divider04 with the operate time row, so either being
			// empty removes it.
			if(qwsHistoryDetail.getOperateType() == null || "".equals(qwsHistoryDetail.getOperateType())){
				czlxLayout.setVisibility(View.GONE);
				divider04.setVisibility(View.GONE);
			}else{
				czlxTV.setText(qwsHistoryDetail.getOperateType());
			}
			
			// ll03 is hidden when both limits are empty. The completion-situation row is handled
			// separately below.
			if((qwsHistoryDetail.getNodeAcceptLimit() == null || "".equals(qwsHistoryDetail.getNodeAcceptLimit())) &&
			   (qwsHistoryDetail.getNodeCompleteLimit() == null || "".equals(qwsHistoryDetail.getNodeCompleteLimit())))
							ll03.setVisibility(View.GONE);
			
			if(qwsHistoryDetail.getNodeAcceptLimit() == null || "".equals(qwsHistoryDetail.getNodeAcceptLimit())){
				slsxLayout.setVisibility(View.GONE);
				divider05.setVisibility(View.GONE);
			}else{
				slsxTV.setText(DateUtil.datetimesToString(qwsHistoryDetail.getNodeAcceptLimit().getTime()));
			}
				
			if(qwsHistoryDetail.getNodeCompleteLimit() == null || "".equals(qwsHistoryDetail.getNodeCompleteLimit())){
				clsxLayout.setVisibility(View.GONE);
				divider05.setVisibility(View.GONE);
			}else{
				clsxTV.setText(DateUtil.datetimesToString(qwsHistoryDetail.getNodeCompleteLimit().getTime()));
			}
			
			// The completion-situation row has no paired divider, so only the row itself is
			// hidden.
			if(qwsHistoryDetail.getDealContent() == null || "".equals(qwsHistoryDetail.getDealContent()))
				wcqkLayout.setVisibility(View.GONE);
			else
				wcqkTV.setText(qwsHistoryDetail.getDealContent());

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.isShowing = true;
	}

	/**
	 * Cleared while paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		this.isShowing = false;
	}

}
