/*
 * Loads the province-wide table of ONUs affected by PON port faults lasting over 24 hours and
 * shows one row per region. After the views are bound, initDataAfterView calls getData, which
 * shows a progress dialog and sends an empty GetONUnumRequest to the getONUnum method of
 * IGuizhouAlarmService through BMDPRxRequest. Both callbacks dismiss the progress dialog first. A
 * non-null result goes to showData, which turns each ONUnum into a four-cell row and installs the
 * rows in a FixedHeaderTableView adapter.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetONUnumRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetONUnumResponse;
import com.welrarix.bmdp.alarmIntegration.entity.ONUnum;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.FamilyGuestFaultTableAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description: 全省因PON口故障影响的ONU数(超24小时)，按地市列表展示
 */
public class FamilyGuestFaultActivity extends BaseBmdpActivity {
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.tableView)
    FixedHeaderTableView tableView;
    @Override
    protected int setMainView() {
        return R.layout.boco_layout_family_guest_fault;
    }
    @Override
    protected void initView() {
        super.initView();
        // The returned Unbinder is stored in the inherited mUnbinder field, and tableView stays
        // null until this runs, so showData must not be reached before binding.
        mUnbinder = ButterKnife.bind(this);
    }
    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("全省因PON口故障影响的ONU数(超24小时)");
    }
    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }
    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        getData();
    }
    @Override
    protected void initAction() {
        super.initAction();
    }
    /***
     *
     * @description: 请求数据
     */
    public void getData(){
        showProgress(R.drawable.boco_animation_mobileprogress,"正在加载...",false);
        Class<IGuizhouAlarmService> serviceClass = IGuizhouAlarmService.class;
        GetONUnumRequest request = new GetONUnumRequest();
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<>(this);
        // Calls the remote method by its name, "getONUnum", on the service interface with the
        // shared timeout constant. The outcome comes back to the listener below.
        BMDPRxRequest.rxRequest(mWeakActivity,serviceClass,"getONUnum",
                request,Constant.TIMEOUT_MILILISECONDS,new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        dismissProgress();
                        // A null result is treated as no data: the user gets an alert whose only
                        // button closes it, and the table is left as it was.
                        if(result != null){
                            // The cast assumes the service answers this method with a
                            // GetONUnumResponse.
                            GetONUnumResponse response= (GetONUnumResponse) result;
                            showData(response);
                        }else{
                            showAlert(FamilyGuestFaultActivity.this,0,"提示",
                                    "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    },false);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isRetry,
                                       SweetAlertDialog.OnSweetClickListener retryLisener) {
                        // Progress is dismissed before delegating, so the dialog does not stay on
                        // screen during the base class's failure handling, which gets the message,
                        // retry flag and listener unchanged.
                        dismissProgress();
                        super.onFail(msg, isRetry, retryLisener);
                    }
                }, false,null);
    }
    /***
     *
     * @description: 接口请求完成后，展示数据并适配控件
     */
    private void showData(GetONUnumResponse response) {
        // Header order must match the order the cells are added below: region, PON fault count,
        // affected ONU count, affected user count.
        final String[] headers = new String[]{"地市名称", "PON口故障数", "影响ONU数", "影响用户数"};
        List<ONUnum> mList = response.getDataList();
        // A null list leaves the table untouched. An empty list still installs an adapter with
        // headers and no rows.
        if (mList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                ONUnum info = mList.get(i);
                tableDataList.add(info.getRegionName());
                tableDataList.add(info.getPonNum());
                tableDataList.add(info.getOnuNum());
                tableDataList.add(info.getUserNum());
                // The region name is stored a second time in reserved1, so the row carries it
                // apart from its display cells.
                tableData.setReserved1(info.getRegionName());
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }
            FamilyGuestFaultTableAdapter mAdapter = new FamilyGuestFaultTableAdapter(this, headers, tableList);
            tableView.setAdapter(mAdapter);
            // Called after setAdapter so the view is drawn again from the new adapter's rows.
            tableView.refreshTable();
        }
    }
}
