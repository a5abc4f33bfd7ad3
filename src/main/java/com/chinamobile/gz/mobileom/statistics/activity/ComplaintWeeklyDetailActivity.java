/*
 * Shows a weekly complaint report with two collapsible tables, both filled from remote calls keyed
 * by the link condition of the WeeklyList passed in the launching intent. initDataBeforeView reads
 * that WeeklyList from the "mode_intent" extra. getProvinceComplaintData and getDayComplaintData
 * then each send their own request through BMDPRxRequest. Each success handler turns its response
 * list into TableData rows and gives them to its own adapter and FixedHeaderTableView. Tapping
 * either header layout shows or hides the matching table and swaps its icon. The view fields are
 * bound in initView, and the click handlers and table fillers read them.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.ComplaintsInfo;
import com.welrarix.bmdp.alarmIntegration.entity.DayComplaints;
import com.welrarix.bmdp.alarmIntegration.entity.GetComplaintsInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetComplaintsInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetDayComplaintsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetDayComplaintsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.WeeklyList;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.DayComplaintTableAdapter;
import com.chinamobile.gz.mobileom.statistics.adapter.ProvinceComplaintTableAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ComplaintWeeklyDetailActivity extends BaseBmdpActivity {
    @BindView(R.id.qstslqk_img)
    ImageView qstslqkImg;
    @BindView(R.id.qstslqk_layout)
    RelativeLayout qstslqkLayout;
    @BindView(R.id.qstslqk_tableView)
    FixedHeaderTableView qstslqkTableView;
    @BindView(R.id.rjtslqk_img)
    ImageView rjtslqkImg;
    @BindView(R.id.rjtslqk_layout)
    RelativeLayout rjtslqkLayout;
    @BindView(R.id.rjtslqk_tableView)
    FixedHeaderTableView rjtslqkTableView;


    /**
     * Both request methods read its link condition directly, so it has to be present when they
     * run.
     */
    private WeeklyList weeklyListInfo;//全省基础通信投诉数据
    /**
     * Holds only the first table's adapter; the second table's adapter exists only as a local in
     * showDayComplaintData.
     */
    private ProvinceComplaintTableAdapter mmsAdapter;

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_complaint_weekly_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills the six @BindView fields and stores the Unbinder in the inherited mUnbinder. The
        // view fields stay null until this runs.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("全网基础通信投诉分析周报");
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Extras may be absent, and weeklyListInfo then stays null. The "mode_intent" value is
        // cast to WeeklyList, so any other Serializable under that key fails with
        // ClassCastException.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            weeklyListInfo = (WeeklyList) bundle.getSerializable("mode_intent");
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // The two requests start back to back without waiting for each other, so the two tables
        // can fill in either order.
        getProvinceComplaintData();
        getDayComplaintData();
    }

    @Override
    protected void initAction() {
        super.initAction();
        qstslqkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, including INVISIBLE, counts as hidden and is
                // switched to VISIBLE. The icon is boco_ic_open while the table is hidden and
                // boco_ic_stop while it is shown.
                if (qstslqkTableView.getVisibility() == View.VISIBLE) {
                    qstslqkTableView.setVisibility(View.GONE);
                    qstslqkImg.setBackgroundResource(R.drawable.boco_ic_open);
                } else {
                    qstslqkTableView.setVisibility(View.VISIBLE);
                    qstslqkImg.setBackgroundResource(R.drawable.boco_ic_stop);
                }
            }
        });

        // Same toggle as above, applied to the second table and its icon.
        rjtslqkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rjtslqkTableView.getVisibility() == View.VISIBLE) {
                    rjtslqkTableView.setVisibility(View.GONE);
                    rjtslqkImg.setBackgroundResource(R.drawable.boco_ic_open);
                } else {
                    rjtslqkTableView.setVisibility(View.VISIBLE);
                    rjtslqkImg.setBackgroundResource(R.drawable.boco_ic_stop);
                }
            }
        });
    }

    /**
     * 获取全省基础通信投诉数
     */
    public void getProvinceComplaintData() {
        GetComplaintsInfoRequest request = new GetComplaintsInfoRequest();
        // The request carries only the WeeklyList's link condition.
        request.setLinkCondition(weeklyListInfo.getLinkCondition());
        // The request helper and listener get a weak reference, so a pending request does not hold
        // a strong reference to this activity.
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(this);
        // Calls the service method named "getComplaintsInfo" on IGuizhouAlarmService with
        // Constant.TIMEOUT_MILILISECONDS. The outcome arrives in onSuccess or onFail below.
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, "getComplaintsInfo", request,
                Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        dismissProgress();
                        // A null result shows a one-button "未获取到数据！" alert instead of a table. A
                        // non-null result is cast to GetComplaintsInfoResponse, so the service
                        // must return that type for this method name.
                        if (result != null) {
                            GetComplaintsInfoResponse response = (GetComplaintsInfoResponse) result;
                            showProvinceComplaintData(response);
                        } else {
                            showAlert(ComplaintWeeklyDetailActivity.this, 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }, false);
                        }

                    }

                    @Override
                    public void onFail(String msg, boolean showRetry, SweetAlertDialog.OnSweetClickListener retryLiener) {
                        dismissProgress();
                        // Dismisses progress first and then runs the base listener's own failure
                        // handling with the same message and retry arguments.
                        super.onFail(msg, showRetry, retryLiener);
                    }

                }, false, null);
    }

    /**
     * Builds one TableData per ComplaintsInfo, in list order. The four visible cells follow the
     * header order: business type, last week, this week, ratio. Alongside them, reserved1 and
     * reserved2 carry the business type and link condition. For example, a list of two items gives
     * a table of two rows and four columns.
     */
    private void showProvinceComplaintData(GetComplaintsInfoResponse response) {
        String[] headers = new String[]{"全量业务分类", "上周", "本周", "环比"};
        List<ComplaintsInfo> mList = response.getDataList();
        // A null list leaves the table as it was. An empty list still installs an adapter, just
        // with no rows.
        if (mList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                ComplaintsInfo info = mList.get(i);
                tableDataList.add(info.getBusinessType());
                tableDataList.add(info.getLastWeek());
                tableDataList.add(info.getThisWeek());
                tableDataList.add(info.getRatio());

                tableData.setReserved1(info.getBusinessType());
                tableData.setReserved2(info.getLinkCondition());
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }
            mmsAdapter = new ProvinceComplaintTableAdapter(this, headers, tableList);
            // The adapter receives the same extras this activity was started with, and drill is
            // switched on.
            mmsAdapter.setExtras(getIntent().getExtras());
            mmsAdapter.setDrill(true);
            qstslqkTableView.setAdapter(mmsAdapter);
            qstslqkTableView.setCustomTextColor(true, ",");
            qstslqkTableView.setTransverseScroll(true);
            // Runs after the adapter and options are set, so the redraw uses all of them.
            qstslqkTableView.refreshTable();
        }
    }


    /**
     * 获取日均投诉数
     */
    public void getDayComplaintData() {
        GetDayComplaintsRequest request = new GetDayComplaintsRequest();
        // Uses the same link condition as the province request, so both tables come from the same
        // WeeklyList.
        request.setLinkCondition(weeklyListInfo.getLinkCondition());
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(this);
        // Same request pattern as above, but for the service method named "getDayComplaints".
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, "getDayComplaints", request,
                Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        dismissProgress();
                        // Same null handling as the province request: alert on null, otherwise
                        // cast to GetDayComplaintsResponse.
                        if (result != null) {
                            GetDayComplaintsResponse response = (GetDayComplaintsResponse) result;
                            showDayComplaintData(response);
                        } else {
                            showAlert(ComplaintWeeklyDetailActivity.this, 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }, false);
                        }

                    }

                    @Override
                    public void onFail(String msg, boolean showRetry, SweetAlertDialog.OnSweetClickListener retryLiener) {
                        dismissProgress();
                        super.onFail(msg, showRetry, retryLiener);
                    }

                }, false, null);
    }

    /**
     * One row per DayComplaints entry, with cells in header order: date, complaint count, change
     * against this month's daily mean, change against last month's. Only reserved1 is set, to the
     * date. Seven entries, for example, give seven rows of four cells. A null list leaves the
     * table untouched.
     */
    private void showDayComplaintData(GetDayComplaintsResponse response) {
        String[] headers = new String[]{"日期", "投诉量", "较本月日均增长情况", "较上月日均增长情况"};
        List<DayComplaints> mList = response.getDataList();
        if (mList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                DayComplaints info = mList.get(i);
                tableDataList.add(info.getDate());
                tableDataList.add(info.getComplaints());
                tableDataList.add(info.getThisMonth());
                tableDataList.add(info.getLastMonth());

                tableData.setReserved1(info.getDate());
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }
            // The adapter is kept only in this local variable. Like the province table, it gets
            // the intent extras and has drill switched on.
            DayComplaintTableAdapter dayComplaintAdapter = new DayComplaintTableAdapter(this, headers, tableList);
            dayComplaintAdapter.setExtras(getIntent().getExtras());
            dayComplaintAdapter.setDrill(true);
            rjtslqkTableView.setAdapter(dayComplaintAdapter);
            rjtslqkTableView.setCustomTextColor(true, ",");
            rjtslqkTableView.setTransverseScroll(true);
            rjtslqkTableView.refreshTable();
        }
    }
}
