/*
 * Fetches a list of regions from the getOLTRegion service and shows it as a two-column table of
 * each region's name and outNum value. When the tab is lazily loaded, requestData shows a progress
 * dialog and sends an empty GetOLTRegionRequest. The listener then closes the dialog and does one
 * of three things: it hands the response to showDataView, raises an alert when the result is null,
 * or passes a failure on to the base listener. showDataView turns each OLTRegion into one row and
 * installs a new OltAlarmTableAdapter on the bound table view.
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
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTRegionRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTRegionResponse;
import com.welrarix.bmdp.alarmIntegration.entity.OLTRegion;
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

public class OltAlarmProvinceFragment extends BocoBmdpHSBaseTabFragment {

    /**
     * Assigned by ButterKnife.bind in initView and set back to null by unbind, so showDataView can
     * only reach it between those two calls.
     */
    @BindView(R.id.tableView)
    FixedHeaderTableView tableView;

    @Override
    protected void lazyLoad() {
        // Each lazy load starts a new request, and the table is rebuilt from scratch when the
        // response arrives.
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

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The returned Unbinder is kept in mUnbinder; calling its unbind nulls tableView again.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    protected void requestData() {
        ((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);

        // The request and its listener hold the activity only through this weak reference.
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<>((BaseActivity) getActivity());
        // The listener casts the result to GetOLTRegionResponse, so getOLTRegion must answer with
        // that type.
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, "getOLTRegion", new GetOLTRegionRequest(), Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                ((BaseBmdpActivity) OltAlarmProvinceFragment.this.getActivity()).dismissProgress();
                // A null result only shows a one-button alert; the table keeps whatever it showed
                // before.
                if (result != null) {
                    GetOLTRegionResponse response = (GetOLTRegionResponse) result;
                    showDataView(response);
                } else {
                    ((BaseBmdpActivity) OltAlarmProvinceFragment.this.getActivity()).showAlert((BaseActivity) OltAlarmProvinceFragment.this.getActivity(), 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, false);
                }
            }

            @Override
            public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                ((BaseBmdpActivity) OltAlarmProvinceFragment.this.getActivity()).dismissProgress();
                // The progress dialog is dismissed first, then the base listener deals with msg
                // and the retry option.
                super.onFail(msg, isRetry, retryLisener);
            }
        }, false, null);
    }

    private void showDataView(GetOLTRegionResponse response) {
        String[] titles = {"地市", "OLT脱管超24小时数量"};
        List<OLTRegion> colValueList = response.getDataList();
        // A null list leaves the table untouched, while an empty list installs an adapter with
        // headers and no rows.
        if (colValueList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int j = 0; j < colValueList.size(); j++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                // Cells follow the titles order; e.g. a region named "A" with outNum "3" becomes
                // the row ["A", "3"].
                tableDataList.add(colValueList.get(j).getRegionName());
                tableDataList.add(colValueList.get(j).getOutNum());
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }

            // Each load replaces the previous adapter with a new one, and refreshTable redraws the
            // table with it.
            OltAlarmTableAdapter oltAlarmTableAdapter = new OltAlarmTableAdapter(getActivity(), titles, tableList);
            tableView.setAdapter(oltAlarmTableAdapter);
            tableView.refreshTable();
        }
    }
}
