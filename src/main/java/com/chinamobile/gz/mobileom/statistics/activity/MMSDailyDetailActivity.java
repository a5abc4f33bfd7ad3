/*
 * Shows a daily report detail screen made of five collapsible tables, all filled from one remote
 * call. The report entry passed in the launching intent supplies the date. getData sends that date
 * through BMDPRxRequest while a progress indicator is up, and on success hands the response to
 * showData. showData splits the SMS rows into four regional tables by their report type, puts the
 * network rows into a fifth two-column table, and then reveals the parent layout. Each header row
 * set up in initAction toggles its own table and swaps the header icon.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetReportDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetReportDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.NetsmsReport;
import com.welrarix.bmdp.alarmIntegration.entity.ReportList;
import com.welrarix.bmdp.alarmIntegration.entity.SmsReport;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.MMSDailyFiveTableAdapter;
import com.chinamobile.gz.mobileom.statistics.adapter.MMSDailyTableAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MMSDailyDetailActivity extends BaseBmdpActivity {
	@BindView(R.id.wlyxqk_img)
	ImageView wlyxqkImg;
	@BindView(R.id.wlyxqk_layout)
	RelativeLayout wlyxqkLayout;
	@BindView(R.id.wlyxqk_tableView)
	FixedHeaderTableView wlyxqkTableView;
	@BindView(R.id.ywql_img)
	ImageView ywqlImg;
	@BindView(R.id.ywql_layout)
	RelativeLayout ywqlLayout;
	@BindView(R.id.ywqk_tableView)
	FixedHeaderTableView ywqkTableView;
	@BindView(R.id.wlcznl_img)
	ImageView wlcznlImg;
	@BindView(R.id.wlcznl_layout)
	RelativeLayout wlcznlLayout;
	@BindView(R.id.wlcznl_tableView)
	FixedHeaderTableView wlcznlTableView;
	@BindView(R.id.wlkh_kpi_img)
	ImageView wlkhKpiImg;
	@BindView(R.id.wlkh_kpi_layout)
	RelativeLayout wlkhKpiLayout;
	@BindView(R.id.wlkh_kpi_tableView)
	FixedHeaderTableView wlkhKpiTableView;
	@BindView(R.id.hlwckdk_fzlyl_img)
	ImageView hlwckdkFzlylImg;
	@BindView(R.id.hlwckdk_fzlyl_layout)
	RelativeLayout hlwckdkFzlylLayout;
	@BindView(R.id.hlwckdk_fzlyl_tableView)
	FixedHeaderTableView hlwckdkFzlylTableView;
	@BindView(R.id.parent_layout)
	LinearLayout parentLayout;
	/**
	 * Reassigned for each of the four regional tables, so after showData it refers only to the
	 * adapter of the wlkhKpi table.
	 */
	private MMSDailyTableAdapter mmsAdapter;
	/**
	 * Report entry read from the "intent_content" extra; it stays null when the intent has no
	 * extras, and the request is then sent with an empty date.
	 */
	private ReportList reportInfo;
	@Override
	protected int setMainView() {
		return R.layout.boco_layout_mms_daily;
	}

	@Override
	protected void initView() {
		super.initView();
		// Fills every @BindView field from the inflated layout; the click listeners in initAction
		// and the table setup in showData dereference these fields.
		mUnbinder = ButterKnife.bind(this);
	}

	@Override
	protected void configTitleBar() {
		super.configTitleBar();
		mTitleBar.setTitle("彩信日报");
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// The extra must be a ReportList; any other Serializable stored under this key fails
			// the cast with a ClassCastException.
			reportInfo = (ReportList) bundle.getSerializable("intent_content");
		}
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
		// The request is sent only here, after the views exist, because its success path writes
		// into the bound tables and parentLayout.
		getData();
	}

	@Override
	protected void initAction() {
		super.initAction();
		// All five listeners follow one pattern: a visible table is hidden and its icon set to
		// boco_ic_open, otherwise the table is shown and the icon set to boco_ic_stop; the ywql
		// header controls the ywqk table.
		ywqlLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ywqkTableView.getVisibility() == View.VISIBLE){
					ywqkTableView.setVisibility(View.GONE);
					ywqlImg.setBackgroundResource(R.drawable.boco_ic_open);
				}else{
					ywqkTableView.setVisibility(View.VISIBLE);
					ywqlImg.setBackgroundResource(R.drawable.boco_ic_stop);
				}
			}
		});

		wlyxqkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(wlyxqkTableView.getVisibility() == View.VISIBLE){
					wlyxqkTableView.setVisibility(View.GONE);
					wlyxqkImg.setBackgroundResource(R.drawable.boco_ic_open);
				}else{
					wlyxqkTableView.setVisibility(View.VISIBLE);
					wlyxqkImg.setBackgroundResource(R.drawable.boco_ic_stop);
				}
			}
		});

		wlcznlLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(wlcznlTableView.getVisibility() == View.VISIBLE){
					wlcznlTableView.setVisibility(View.GONE);
					wlcznlImg.setBackgroundResource(R.drawable.boco_ic_open);
				}else{
					wlcznlTableView.setVisibility(View.VISIBLE);
					wlcznlImg.setBackgroundResource(R.drawable.boco_ic_stop);
				}
			}
		});

		wlkhKpiLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(wlkhKpiTableView.getVisibility() == View.VISIBLE){
					wlkhKpiTableView.setVisibility(View.GONE);
					wlkhKpiImg.setBackgroundResource(R.drawable.boco_ic_open);
				}else{
					wlkhKpiTableView.setVisibility(View.VISIBLE);
					wlkhKpiImg.setBackgroundResource(R.drawable.boco_ic_stop);
				}
			}
		});

		hlwckdkFzlylLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(hlwckdkFzlylTableView.getVisibility() == View.VISIBLE){
					hlwckdkFzlylTableView.setVisibility(View.GONE);
					hlwckdkFzlylImg.setBackgroundResource(R.drawable.boco_ic_open);
				}else{
					hlwckdkFzlylTableView.setVisibility(View.VISIBLE);
					hlwckdkFzlylImg.setBackgroundResource(R.drawable.boco_ic_stop);
				}
			}
		});
	}
	/**
	 * Requests the report detail from the getReportDetail operation of IGuizhouAlarmService; the
	 * progress shown first is dismissed on both the success and the failure path.
	 */
	public void getData(){
		showProgress(R.drawable.boco_animation_mobileprogress,"正在加载...",false);
		GetReportDetailRequest request = new GetReportDetailRequest();
		request.setDate(reportInfo == null ? "":reportInfo.getDate());
		// The call and its listener hold the activity only through this WeakReference, so the
		// pending request does not keep the screen strongly reachable after it closes.
		WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(MMSDailyDetailActivity.this);
		BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, "getReportDetail", request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
			@Override
			public void onSuccess(CommMsgResponse result) {
				dismissProgress();
				// A null result shows a one-button alert and leaves the tables unfilled; any
				// non-null result is cast, so the service must reply with a
				// GetReportDetailResponse.
				if(result != null){
					GetReportDetailResponse response = (GetReportDetailResponse)result;
					showData(response);
				}else{
					showAlert(MMSDailyDetailActivity.this,0,
							"提示",
							"未获取到数据！", "确定",
							new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									sweetAlertDialog.dismiss();
								}
							}, false);
				}
			}

			@Override
			public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
				dismissProgress();
				// Progress is dismissed before the base listener's failure handling runs with the
				// message and retry listener.
				super.onFail(msg, isRetry, retryLisener);
			}
		},false,null);
	}

	private void showData(GetReportDetailResponse response){
		parentLayout.setVisibility(View.VISIBLE);
		// Thirteen columns: metric name and category, followed by eleven place columns; the same
		// array is passed to all four regional adapters.
		String[] headers = new String[]{ "指标名称", "类别", "贵州", "贵阳", "遵义", "安顺",
				"黔南", "黔东南", "铜仁", "毕节", "六盘水", "黔西南", "贵安" };
		List<SmsReport> mList = response.getSmsList();
		List<SmsReport> ywqkList = new ArrayList<>();
		List<SmsReport> wlyxqkList = new ArrayList<>();
		List<SmsReport> wlcznlList = new ArrayList<>();
		List<SmsReport> wlkh_kpiList = new ArrayList<>();
		// Rows are bucketed by repType: "1" to ywqk, "2" to wlyxqk, "3" to wlcznl and "4" to
		// wlkh_kpi; any other value, including null, is dropped. For example, types 1, 4, 9, 1
		// give ywqk two rows and wlkh_kpi one, and the row of type 9 appears in no table.
		for(int i=0;i<mList.size();i++){
			SmsReport info = mList.get(i);
			if("1".equals(info.getRepType())){
				ywqkList.add(info);
			}else if("2".equals(info.getRepType())){
				wlyxqkList.add(info);
			}else if("3".equals(info.getRepType())){
				wlcznlList.add(info);
			}else if("4".equals(info.getRepType())){
				wlkh_kpiList.add(info);
			}
		}
		mmsAdapter = new MMSDailyTableAdapter(this, headers,ywqkList);
		ywqkTableView.setAdapter(mmsAdapter);
		ywqkTableView.setCustomTextColor(true, ",");
		ywqkTableView.setTransverseScroll(true);
		// refreshTable comes last in each block, so the table redraws with the new adapter and
		// settings; the four blocks differ only in the view and the list.
		ywqkTableView.refreshTable();

		mmsAdapter = new MMSDailyTableAdapter(this, headers,wlyxqkList);
		wlyxqkTableView.setAdapter(mmsAdapter);
		wlyxqkTableView.setCustomTextColor(true, ",");
		wlyxqkTableView.setTransverseScroll(true);
		wlyxqkTableView.refreshTable();

		mmsAdapter = new MMSDailyTableAdapter(this, headers,wlcznlList);
		wlcznlTableView.setAdapter(mmsAdapter);
		wlcznlTableView.setCustomTextColor(true, ",");
		wlcznlTableView.setTransverseScroll(true);
		wlcznlTableView.refreshTable();

		mmsAdapter = new MMSDailyTableAdapter(this, headers,wlkh_kpiList);
		wlkhKpiTableView.setAdapter(mmsAdapter);
		wlkhKpiTableView.setCustomTextColor(true, ",");
		wlkhKpiTableView.setTransverseScroll(true);
		wlkhKpiTableView.refreshTable();

		// The fifth table takes the network list as it comes, with two columns (metric name and
		// value) and its own adapter type.
		String[] fiveHeaders = new String[]{"指标名称","指标值"};
		List<NetsmsReport> netList = response.getNetSmsList();
		MMSDailyFiveTableAdapter mAdapter = new MMSDailyFiveTableAdapter(this, fiveHeaders,netList);
		hlwckdkFzlylTableView.setAdapter(mAdapter);
		hlwckdkFzlylTableView.setCustomTextColor(true, ",");
		hlwckdkFzlylTableView.setTransverseScroll(true);
		hlwckdkFzlylTableView.refreshTable();
	}

}
