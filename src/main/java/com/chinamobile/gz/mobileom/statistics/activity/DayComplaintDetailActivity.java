/*
 * Shows the daily complaint breakdown for one date in a single collapsible table. The date comes
 * from the intent extra stored under Constant.STATISTICS_TIME. getData sends that date in a
 * "getDailyDrill" request. On success, showData reveals parentLayout and fills the table with one
 * nine-column row per DailyDrill. Tapping the header layout shows or hides the table and swaps the
 * icon. The views are bound in initView, and the click handler and showData read them.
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
import com.welrarix.bmdp.alarmIntegration.entity.DailyDrill;
import com.welrarix.bmdp.alarmIntegration.entity.GetDailyDrillRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetDailyDrillResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.DayComplaintTableAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DayComplaintDetailActivity extends BaseBmdpActivity {
    @BindView(R.id.day_complaint_img)
    ImageView dayComplaintImg;
    @BindView(R.id.day_complaint_layout)
    RelativeLayout dayComplaintLayout;
    @BindView(R.id.day_complaint_tableView)
    FixedHeaderTableView dayComplaintTableView;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    private DayComplaintTableAdapter mmsAdapter;
    /**
     * Stays null when there are no extras or no value under the key, and is then sent as the
     * request date as it is.
     */
    private String statisticsTime;

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_day_complaint_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("本周全省日均投诉量情况");
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            statisticsTime = bundle.getString(Constant.STATISTICS_TIME);
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        getData();
    }

    @Override
    protected void initAction() {
        super.initAction();
        dayComplaintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE counts as hidden. The icon is boco_ic_open while
                // the table is hidden and boco_ic_stop while it is shown.
                if (dayComplaintTableView.getVisibility() == View.VISIBLE) {
                    dayComplaintTableView.setVisibility(View.GONE);
                    dayComplaintImg.setBackgroundResource(R.drawable.boco_ic_open);
                } else {
                    dayComplaintTableView.setVisibility(View.VISIBLE);
                    dayComplaintImg.setBackgroundResource(R.drawable.boco_ic_stop);
                }
            }
        });
    }

    /**
     * 获取日均投诉数
     */
    public void getData() {
        // This screen shows a progress indicator before the request. Both the success path and the
        // failure path dismiss it.
        showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
        GetDailyDrillRequest request = new GetDailyDrillRequest();
        // The date string is the only value sent with the request.
        request.setDate(statisticsTime);
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(this);
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, "getDailyDrill", request,
                Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        dismissProgress();
                        // A null result shows the "未获取到数据！" alert. Any other result is cast to
                        // GetDailyDrillResponse.
                        if (result != null) {
                            GetDailyDrillResponse response = (GetDailyDrillResponse) result;
                            showData(response);
                        } else {
                            showAlert(DayComplaintDetailActivity.this, 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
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

    private void showData(GetDailyDrillResponse response) {
        // parentLayout becomes visible before the list is checked, so it shows even when the
        // response carries no list.
        parentLayout.setVisibility(View.VISIBLE);
        String[] headers = new String[]{"日期", "地市", "话音基本类", "互联网类", "消息类", "话音增值", "其他基础通信", "集客业务", "总量"};
        List<DailyDrill> mList = response.getDataList();
        if (mList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                DailyDrill info = mList.get(i);
                // The cells follow the nine headers in order: date, region, then six category
                // counts, then the total. Two DailyDrill entries, for example, give a table of two
                // rows and nine cells each.
                tableDataList.add(info.getDate());
                tableDataList.add(info.getRegion());
                tableDataList.add(info.getVoiceBasic());
                tableDataList.add(info.getInternet());
                tableDataList.add(info.getNews());
                tableDataList.add(info.getVoiceAppreciation());
                tableDataList.add(info.getBasicCommunication());
                tableDataList.add(info.getSetOff());
                tableDataList.add(info.getTotal());
                // No reserved fields are set here.
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }
            // The adapter gets neither the intent extras nor setDrill here, unlike the two tables
            // on the weekly screen.
            mmsAdapter = new DayComplaintTableAdapter(this, headers, tableList);
            dayComplaintTableView.setAdapter(mmsAdapter);
            dayComplaintTableView.setCustomTextColor(true, ",");
            dayComplaintTableView.setTransverseScroll(true);
            dayComplaintTableView.refreshTable();
        }
    }
}
