/*
 * Shows one history entry of a work sheet as a detail screen. onCreate reads an int wsType and a
 * serialized "historyDetail" record from the launching intent's extras. For wsType 1, 2 or 3 it
 * casts the record to the fault, complaint or task history type and copies the record's fields
 * into text views. A row is hidden when its field is null or empty, and a whole group is hidden
 * when all of its fields are empty. The isShowing flag follows the lifecycle: it is true from
 * onCreate and onResume, and false after onPause.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

/**
 * The three branches in onCreate repeat the same row logic, each calling the same getter names on
 * its own record type. A change to one branch's show/hide rules usually needs the same change in
 * the other two.
 */
public class WorkSheetHistoryDetail extends BaseAct {
	
	/**
	 * Holds this activity itself; it is assigned once at construction and not reassigned in the
	 * shown code.
	 */
	private Activity context = this;
	
	/**
	 * Foreground flag: set true in onCreate and onResume, and false in onPause, so it is false
	 * between a pause and the next resume.
	 */
	private boolean isShowing;
	
	/***************** 控件 ******************/
	private TextView czrTV;  // 操作人
	private TextView czrbmTV;  // 操作人部门
	private TextView czrlxfsTV;  // 操作人联系方式
	private TextView pwdxTV;  // 派往对象
	private TextView czsjTV;  // 操作时间
	private TextView czlxTV;  // 操作类型
	private TextView slsxTV;  // 受理时限
	private TextView clsxTV;  // 处理时限
	private TextView wcqkTV;  // 完成情况
	/**
	 * onCreate hides ll01 only when operator, department and contact are all empty, ll02 only when
	 * target, time and type are all empty, and ll03 only when both limits are empty.
	 */
	private LinearLayout ll01;
	private LinearLayout ll02;
	private LinearLayout ll03;
	private RelativeLayout czrLayout;  // 操作人
	/**
	 * divider01 is hidden only with the operator row and divider03 only with the target row.
	 * divider02 is hidden when either department or contact is empty, divider04 when either time
	 * or type is empty, and divider05 when either limit is empty.
	 */
	private View divider01;
	private RelativeLayout deptLayout;  // 部门
	private View divider02;
	private RelativeLayout contactLayout;  // 联系方式
	private RelativeLayout pwdxLayout;  // 派往对象
	private View divider03;
	private RelativeLayout czsjLayout;  // 操作时间
	private View divider04;
	private RelativeLayout czlxLayout;  // 操作类型
	private RelativeLayout slsxLayout;  // 受理时限
	private View divider05;
	private RelativeLayout clsxLayout;  // 处理时限
	private RelativeLayout wcqkLayout;  // 完成情况
	
	/**************传递的参数、历史记录详情******/
	private InquiryFaultHistoryInfo faultHistoryDetail;
	private InquiryComplainHistoryInfo complainHistoryDetail;
	private InquiryTaskHistoryInfo taskHistoryDetail;
	/**
	 * 1 selects the fault record, 2 the complaint record and 3 the task record. Any other value,
	 * including the 0 that getInt returns for a missing key, runs none of the branches, so every
	 * row keeps its layout default and no history field is read.
	 */
	private int wsType;
	
	/**
	 * Visibility is only ever set to GONE in this method, never back to VISIBLE. That is
	 * sufficient because each activity instance inflates a fresh layout, so rows hidden for one
	 * record do not carry over to another.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they cannot find the ids.
		this.setContentView(R.layout.worksheet_mobileom_ws_history_detail);
		// Both wsType and historyDetail are read from getIntent().getExtras(), so the launching
		// intent must carry an extras bundle, or the wsType read throws NullPointerException.
		isShowing = true;
		
		// 获取传递的工单类型
		wsType = getIntent().getExtras().getInt("wsType");
		
		// Container, row and divider views are looked up first so that each branch can hide them;
		// the text views that receive values follow.
		ll01 = (LinearLayout)findViewById(R.id.ll01);
		czrLayout = (RelativeLayout)findViewById(R.id.mobileom_ws_his_detail_operator_item);
		divider01 = findViewById(R.id.mobileom_ws_his_detail_divider01);
		deptLayout = (RelativeLayout)findViewById(R.id.mobileom_ws_his_detail_dept_item);
		divider02 = findViewById(R.id.mobileom_ws_his_detail_divider02);
		contactLayout = (RelativeLayout)findViewById(R.id.mobileom_ws_his_detail_contact_item);
		ll02 = (LinearLayout)findViewById(R.id.ll02);
		pwdxLayout = (RelativeLayout)findViewById(R.id.mobileom_ws_his_detail_torole_item);
		divider03 = findViewById(R.id.mobileom_ws_his_detail_divider03);
		czsjLayout = (RelativeLayout)findViewById(R.id.mobileom_ws_his_detail_czsj_item);
		divider04 = findViewById(R.id.mobileom_ws_his_detail_divider04);
		czlxLayout = (RelativeLayout)findViewById(R.id.mobileom_ws_his_detail_czlx_item);
		ll03 = (LinearLayout)findViewById(R.id.ll03);
		slsxLayout = (RelativeLayout)findViewById(R.id.mobileom_ws_his_detail_slsx_item);
		divider05 = findViewById(R.id.mobileom_ws_his_detail_divider05);
		clsxLayout = (RelativeLayout)findViewById(R.id.mobileom_ws_his_detail_clsx_item);
		wcqkLayout = (RelativeLayout)findViewById(R.id.mobileom_ws_his_detail_wcqk_item);
		
		// The text view ids do not follow the field names (for example, czrbmTV uses
		// mobielom_fws_detail_alarm and clsxTV uses mobielom_fws_detail_firm); this pairing alone
		// decides where each value appears on screen.
		czrTV = (TextView)findViewById(R.id.mobielom_fws_detail_czr);
		czrbmTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarm);
		czrlxfsTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarmdesc);
		pwdxTV = (TextView)findViewById(R.id.mobielom_fws_detail_subject);
		czsjTV = (TextView)findViewById(R.id.mobielom_fws_detail_time);
		czlxTV = (TextView)findViewById(R.id.mobielom_fws_detail_level);
		slsxTV = (TextView)findViewById(R.id.mobielom_fws_detail_slsx);
		clsxTV = (TextView)findViewById(R.id.mobielom_fws_detail_firm);
		wcqkTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarmmain);
		
		// The title is passed to InitActionBar and then set again on ab with the same string
		// resource.
		InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);
		ab.setTitle(getString(R.string.mobileom_ws_czxq));
		
		if (wsType == 1) {
			// When wsType is 1, "historyDetail" must hold an InquiryFaultHistoryInfo; any other
			// type throws ClassCastException. A missing key yields null, and the first getter call
			// below then throws NullPointerException.
			faultHistoryDetail = (InquiryFaultHistoryInfo) getIntent()
					.getExtras().getSerializable("historyDetail");
			// ll01 is hidden only when all three operator fields are null or empty; otherwise it
			// stays and the per-field checks below hide single rows. Example: user "u1", no
			// department, contact "138": ll01 stays, deptLayout and divider02 go, and divider01
			// stays.
			if( (faultHistoryDetail.getOperateUserId() == null || "".equals(faultHistoryDetail.getOperateUserId())) &&
				(faultHistoryDetail.getOperateDeptId() == null || "".equals(faultHistoryDetail.getOperateDeptId())) &&
				(faultHistoryDetail.getOperaterContact() == null || "".equals(faultHistoryDetail.getOperaterContact())) )
				ll01.setVisibility(View.GONE);
			if(faultHistoryDetail.getOperateUserId() != null && !"".equals(faultHistoryDetail.getOperateUserId()))
				czrTV.setText(faultHistoryDetail.getOperateUserId());
			else {
				czrLayout.setVisibility(View.GONE);
				divider01.setVisibility(View.GONE);
			}
			if(faultHistoryDetail.getOperateDeptId() != null && !"".equals(faultHistoryDetail.getOperateDeptId()))
				czrbmTV.setText(faultHistoryDetail.getOperateDeptId());
			else {
				deptLayout.setVisibility(View.GONE);
				divider02.setVisibility(View.GONE);
			}
			// An empty contact hides divider02 as well, so divider02 disappears when either the
			// department or the contact is missing.
			if(faultHistoryDetail.getOperaterContact() != null && !"".equals(faultHistoryDetail.getOperaterContact()))
				czrlxfsTV.setText(faultHistoryDetail.getOperaterContact());
			else {
				contactLayout.setVisibility(View.GONE);
				divider02.setVisibility(View.GONE);
			}
			
			if( (faultHistoryDetail.getToOrgName() == null || "".equals(faultHistoryDetail.getToOrgName())) &&
				(faultHistoryDetail.getOperateTime() == null || "".equals(faultHistoryDetail.getOperateTime())) &&
				(faultHistoryDetail.getOperateType() == null || "".equals(faultHistoryDetail.getOperateType())) )
				ll02.setVisibility(View.GONE);
			// divider03 goes only with the target row, so a record with a target but no time still
			// shows divider03.
			if(faultHistoryDetail.getToOrgName() != null && !"".equals(faultHistoryDetail.getToOrgName()))
				pwdxTV.setText(faultHistoryDetail.getToOrgName());
			else {
				pwdxLayout.setVisibility(View.GONE);
				divider03.setVisibility(View.GONE);
			}
			// The time is displayed by passing getTime() of the value to
			// DateUtil.datetimesToString; the two node limits below use the same conversion.
			if(faultHistoryDetail.getOperateTime() != null && !"".equals(faultHistoryDetail.getOperateTime()))
				czsjTV.setText(DateUtil.datetimesToString(faultHistoryDetail.getOperateTime().getTime()));
			else {
				czsjLayout.setVisibility(View.GONE);
				divider04.setVisibility(View.GONE);
			}
			// The operation type is passed through StringUtil.splitFlag before display rather than
			// shown as stored.
			if(faultHistoryDetail.getOperateType() != null && !"".equals(faultHistoryDetail.getOperateType()))
				czlxTV.setText(StringUtil.splitFlag(faultHistoryDetail.getOperateType()));
			else {
				czlxLayout.setVisibility(View.GONE);
				divider04.setVisibility(View.GONE);
			}
			
			// If only one limit is set, ll03 stays and that limit's row shows, but divider05 is
			// hidden by the other limit's empty check.
			if( (faultHistoryDetail.getNodeAcceptLimit() == null || "".equals(faultHistoryDetail.getNodeAcceptLimit())) &&
				(faultHistoryDetail.getNodeCompleteLimit() == null || "".equals(faultHistoryDetail.getNodeCompleteLimit())) )
				ll03.setVisibility(View.GONE);
			if(faultHistoryDetail.getNodeAcceptLimit() != null && !"".equals(faultHistoryDetail.getNodeAcceptLimit()))
				slsxTV.setText(DateUtil.datetimesToString(faultHistoryDetail.getNodeAcceptLimit().getTime()));
			else {
				slsxLayout.setVisibility(View.GONE);
				divider05.setVisibility(View.GONE);
			}
			if(faultHistoryDetail.getNodeCompleteLimit() != null && !"".equals(faultHistoryDetail.getNodeCompleteLimit()))
				clsxTV.setText(DateUtil.datetimesToString(faultHistoryDetail.getNodeCompleteLimit().getTime()));
			else {
				clsxLayout.setVisibility(View.GONE);
				divider05.setVisibility(View.GONE);
			}
			
			// The completion row has no divider and no group check; an empty getDealContent hides
			// only wcqkLayout.
			if(faultHistoryDetail.getDealContent() != null && !"".equals(faultHistoryDetail.getDealContent()))
				wcqkTV.setText(faultHistoryDetail.getDealContent());
			else
				wcqkLayout.setVisibility(View.GONE);
			
			// Only the fault branch has this section: ll04 shows when Reserved1 or Reserved2 is
			// non-empty and is hidden otherwise. The complaint and task branches never touch ll04,
			// so there its visibility is whatever the layout declares.
			if( (faultHistoryDetail.getReserved1() != null && !faultHistoryDetail.getReserved1().isEmpty()) ||
				(faultHistoryDetail.getReserved2() != null && !faultHistoryDetail.getReserved2().isEmpty()) ) {
				TextView txt01 = (TextView)findViewById(R.id.mobielom_fws_detail_shifou);
				// Reserved1 is compared with "1030101", ignoring case. A match shows "是"; anything
				// else, including a null or empty Reserved1 when only Reserved2 is set, shows "否".
				txt01.setText("1030101".equalsIgnoreCase(faultHistoryDetail.getReserved1()) ? "是" : "否");
				TextView txt02 = (TextView)findViewById(R.id.mobielom_fws_detail_danhao);
				txt02.setText(faultHistoryDetail.getReserved2());
			} else {
				findViewById(R.id.ll04).setVisibility(View.GONE);
			}

		} else if ( wsType == 2 ) {
			// When wsType is 2, the same cast rule applies with InquiryComplainHistoryInfo; from
			// here to the end of the branch the row rules match the fault branch, without the ll04
			// section.
			complainHistoryDetail = (InquiryComplainHistoryInfo) getIntent()
					.getExtras().getSerializable("historyDetail");
			if( (complainHistoryDetail.getOperateUserId() == null || "".equals(complainHistoryDetail.getOperateUserId())) &&
				(complainHistoryDetail.getOperateDeptId() == null || "".equals(complainHistoryDetail.getOperateDeptId())) &&
				(complainHistoryDetail.getOperaterContact() == null || "".equals(complainHistoryDetail.getOperaterContact())) )
				ll01.setVisibility(View.GONE);
			if(complainHistoryDetail.getOperateUserId() != null && !"".equals(complainHistoryDetail.getOperateUserId()))
				czrTV.setText(complainHistoryDetail.getOperateUserId());
			else {
				czrLayout.setVisibility(View.GONE);
				divider01.setVisibility(View.GONE);
			}
			if(complainHistoryDetail.getOperateDeptId() != null && !"".equals(complainHistoryDetail.getOperateDeptId()))
				czrbmTV.setText(complainHistoryDetail.getOperateDeptId());
			else {
				deptLayout.setVisibility(View.GONE);
				divider02.setVisibility(View.GONE);
			}
			if(complainHistoryDetail.getOperaterContact() != null && !"".equals(complainHistoryDetail.getOperaterContact()))
				czrlxfsTV.setText(complainHistoryDetail.getOperaterContact());
			else {
				contactLayout.setVisibility(View.GONE);
				divider02.setVisibility(View.GONE);
			}
			
			if( (complainHistoryDetail.getToOrgName() == null || "".equals(complainHistoryDetail.getToOrgName())) &&
				(complainHistoryDetail.getOperateTime() == null || "".equals(complainHistoryDetail.getOperateTime())) &&
				(complainHistoryDetail.getOperateType() == null || "".equals(complainHistoryDetail.getOperateType())) )
				ll02.setVisibility(View.GONE);
			if(complainHistoryDetail.getToOrgName() != null && !"".equals(complainHistoryDetail.getToOrgName()))
				pwdxTV.setText(complainHistoryDetail.getToOrgName());
			else {
				pwdxLayout.setVisibility(View.GONE);
				divider03.setVisibility(View.GONE);
			}
			if(complainHistoryDetail.getOperateTime() != null && !"".equals(complainHistoryDetail.getOperateTime()))
				czsjTV.setText(DateUtil.datetimesToString(complainHistoryDetail.getOperateTime().getTime()));
			else {
				czsjLayout.setVisibility(View.GONE);
				divider04.setVisibility(View.GONE);
			}
			if(complainHistoryDetail.getOperateType() != null && !"".equals(complainHistoryDetail.getOperateType()))
				czlxTV.setText(StringUtil.splitFlag(complainHistoryDetail.getOperateType()));
			else {
				czlxLayout.setVisibility(View.GONE);
				divider04.setVisibility(View.GONE);
			}
			
			if( (complainHistoryDetail.getNodeAcceptLimit() == null || "".equals(complainHistoryDetail.getNodeAcceptLimit())) &&
				(complainHistoryDetail.getNodeCompleteLimit() == null || "".equals(complainHistoryDetail.getNodeCompleteLimit())) )
				ll03.setVisibility(View.GONE);
			if(complainHistoryDetail.getNodeAcceptLimit() != null && !"".equals(complainHistoryDetail.getNodeAcceptLimit()))
				slsxTV.setText(DateUtil.datetimesToString(complainHistoryDetail.getNodeAcceptLimit().getTime()));
			else {
				slsxLayout.setVisibility(View.GONE);
				divider05.setVisibility(View.GONE);
			}
			if(complainHistoryDetail.getNodeCompleteLimit() != null && !"".equals(complainHistoryDetail.getNodeCompleteLimit()))
				clsxTV.setText(DateUtil.datetimesToString(complainHistoryDetail.getNodeCompleteLimit().getTime()));
			else {
				clsxLayout.setVisibility(View.GONE);
				divider05.setVisibility(View.GONE);
			}
			
			if(complainHistoryDetail.getDealContent() != null && !"".equals(complainHistoryDetail.getDealContent()))
				wcqkTV.setText(complainHistoryDetail.getDealContent());
			else
				wcqkLayout.setVisibility(View.GONE);
		} else if ( wsType == 3 ) {
			// When wsType is 3, the same cast rule applies with InquiryTaskHistoryInfo, and the
			// rules again match the complaint branch.
			taskHistoryDetail = (InquiryTaskHistoryInfo) getIntent()
					.getExtras().getSerializable("historyDetail");
			if( (taskHistoryDetail.getOperateUserId() == null || "".equals(taskHistoryDetail.getOperateUserId())) &&
				(taskHistoryDetail.getOperateDeptId() == null || "".equals(taskHistoryDetail.getOperateDeptId())) &&
				(taskHistoryDetail.getOperaterContact() == null || "".equals(taskHistoryDetail.getOperaterContact())) )
				ll01.setVisibility(View.GONE);
			if(taskHistoryDetail.getOperateUserId() != null && !"".equals(taskHistoryDetail.getOperateUserId()))
				czrTV.setText(taskHistoryDetail.getOperateUserId());
			else {
				czrLayout.setVisibility(View.GONE);
				divider01.setVisibility(View.GONE);
			}
			if(taskHistoryDetail.getOperateDeptId() != null && !"".equals(taskHistoryDetail.getOperateDeptId()))
				czrbmTV.setText(taskHistoryDetail.getOperateDeptId());
			else {
				deptLayout.setVisibility(View.GONE);
				divider02.setVisibility(View.GONE);
			}
			if(taskHistoryDetail.getOperaterContact() != null && !"".equals(taskHistoryDetail.getOperaterContact()))
				czrlxfsTV.setText(taskHistoryDetail.getOperaterContact());
			else {
				contactLayout.setVisibility(View.GONE);
				divider02.setVisibility(View.GONE);
			}
			
			if( (taskHistoryDetail.getToOrgName() == null || "".equals(taskHistoryDetail.getToOrgName())) &&
				(taskHistoryDetail.getOperateTime() == null || "".equals(taskHistoryDetail.getOperateTime())) &&
				(taskHistoryDetail.getOperateType() == null || "".equals(taskHistoryDetail.getOperateType())) )
				ll02.setVisibility(View.GONE);
			if(taskHistoryDetail.getToOrgName() != null && !"".equals(taskHistoryDetail.getToOrgName()))
				pwdxTV.setText(taskHistoryDetail.getToOrgName());
			else {
				pwdxLayout.setVisibility(View.GONE);
				divider03.setVisibility(View.GONE);
			}
			if(taskHistoryDetail.getOperateTime() != null && !"".equals(taskHistoryDetail.getOperateTime()))
				czsjTV.setText(DateUtil.datetimesToString(taskHistoryDetail.getOperateTime().getTime()));
			else {
				czsjLayout.setVisibility(View.GONE);
				divider04.setVisibility(View.GONE);
			}
			if(taskHistoryDetail.getOperateType() != null && !"".equals(taskHistoryDetail.getOperateType()))
				czlxTV.setText(StringUtil.splitFlag(taskHistoryDetail.getOperateType()));
			else {
				czlxLayout.setVisibility(View.GONE);
				divider04.setVisibility(View.GONE);
			}
			
			if( (taskHistoryDetail.getNodeAcceptLimit() == null || "".equals(taskHistoryDetail.getNodeAcceptLimit())) &&
				(taskHistoryDetail.getNodeCompleteLimit() == null || "".equals(taskHistoryDetail.getNodeCompleteLimit())) )
				ll03.setVisibility(View.GONE);
			if(taskHistoryDetail.getNodeAcceptLimit() != null && !"".equals(taskHistoryDetail.getNodeAcceptLimit()))
				slsxTV.setText(DateUtil.datetimesToString(taskHistoryDetail.getNodeAcceptLimit().getTime()));
			else {
				slsxLayout.setVisibility(View.GONE);
				divider05.setVisibility(View.GONE);
			}
			if(taskHistoryDetail.getNodeCompleteLimit() != null && !"".equals(taskHistoryDetail.getNodeCompleteLimit()))
				clsxTV.setText(DateUtil.datetimesToString(taskHistoryDetail.getNodeCompleteLimit().getTime()));
			else {
				clsxLayout.setVisibility(View.GONE);
				divider05.setVisibility(View.GONE);
			}
			
			if(taskHistoryDetail.getDealContent() != null && !"".equals(taskHistoryDetail.getDealContent()))
				wcqkTV.setText(taskHistoryDetail.getDealContent());
			else
				wcqkLayout.setVisibility(View.GONE);
		}
				
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Sets the flag back to true after onPause cleared it.
		isShowing = true;
	}
	@Override
	public void onPause(){
		super.onPause();
		// Cleared on every pause, including the one that precedes the activity finishing.
		isShowing = false;
	}
}
