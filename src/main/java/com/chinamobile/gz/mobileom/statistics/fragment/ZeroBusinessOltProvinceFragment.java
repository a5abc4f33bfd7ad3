/*
 * Shows a two-column table of per-city counts fetched from the alarm service when the tab loads.
 * lazyLoad calls requestData, which shows a progress dialog and makes a named remote call holding
 * only a weak reference to the host activity; the listener dismisses the dialog whatever the
 * outcome. A non-null response goes to showDataView, which turns each entry into a table row and
 * hands the rows to a new adapter on tableView, while a null result raises an alert. The response
 * path relies on initView having already bound tableView.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.tab.fragment.BocoBmdpHSBaseTabFragment;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetRegionOvertimeRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetRegionOvertimeResponse;
import com.welrarix.bmdp.alarmIntegration.entity.RegionOvertime;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.OltAlarmTableAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 零业务OLT
 */
public class ZeroBusinessOltProvinceFragment extends BocoBmdpHSBaseTabFragment {
    @BindView(R.id.tableView)
    FixedHeaderTableView tableView;

    /**
     * Each call sends a new request, so repeated calls rebuild the table from scratch.
     */
    @Override
    protected void lazyLoad() {
        requestData();
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_olt_alarm;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    /**
     * 根据子view id将view 绑定到目标object
     */
    @Override
    protected void initView(View view) {
        // Keeps the unbinder in the inherited mUnbinder field; binding fills tableView and throws
        // if the layout has no R.id.tableView of the expected type.
        super.initView(view);
        //为fragment绑定target
        mUnbinder = ButterKnife.bind(this, view);
    }


    /**
     * Casts getActivity() to BaseBmdpActivity, so the fragment only works inside that activity
     * type. The service is chosen by its interface class and the method name "getRegionOvertime",
     * with an empty request and the shared 30000 ms timeout.
     */
    protected void requestData() {
        ((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
        Class serviceClass = IGuizhouAlarmService.class;
        GetRegionOvertimeRequest request = new GetRegionOvertimeRequest();
        // The weak reference lets the request and its listener hold the activity without keeping
        // it alive.
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<>((BaseActivity) getActivity());
        BMDPRxRequest.rxRequest(mWeakActivity,serviceClass,"getRegionOvertime", request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                ((BaseBmdpActivity) getActivity()).dismissProgress();
                // A null result means no data, so the user gets a dismissable alert and the table
                // is left untouched.
                if (result != null) {
                    // The cast assumes this method's result comes back as
                    // GetRegionOvertimeResponse; any other subtype throws ClassCastException.
                    GetRegionOvertimeResponse response = (GetRegionOvertimeResponse) result;
                    showDataView(response);
                } else {
                    ((BaseBmdpActivity) getActivity()).showAlert((BaseActivity) getActivity(), 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, false);
                }
            }

            @Override
            public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                ((BaseBmdpActivity) getActivity()).dismissProgress();
                // The progress dialog is closed first, then the base listener handles the message
                // and the retry option.
                super.onFail(msg, isRetry, retryLisener);
            }
        },false,null);
    }

    /**
     * Builds one TableData per RegionOvertime, holding [region name, count] in the same order as
     * titles; for example, three regions give three rows of two cells. A null list leaves the
     * current table as it is, while an empty list still installs an adapter with no rows.
     */
    private void showDataView(GetRegionOvertimeResponse response) {
        String[] titles = new String[]{"地市", "全省零业务OLT统计数量"};
        List<RegionOvertime> colValueList = response.getDataList();
        if (colValueList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int j = 0; j < colValueList.size(); j++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                tableDataList.add(colValueList.get(j).getRegionName());
                tableDataList.add(colValueList.get(j).getNum());
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }
            // A new adapter replaces whatever the table showed before, and refreshTable redraws it
            // with the new rows.
            OltAlarmTableAdapter oltAlarmTableAdapter = new OltAlarmTableAdapter(getActivity(), titles, tableList);
            tableView.setAdapter(oltAlarmTableAdapter);
            tableView.refreshTable();
        }
    }
}
