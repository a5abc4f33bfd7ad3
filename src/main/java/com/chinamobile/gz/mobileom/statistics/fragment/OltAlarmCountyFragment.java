/*
 * Shows a three-column table of OLT counts per area, fetched on demand from the alarm service.
 * lazyLoad calls requestData, which shows a progress indicator, sends a parameterless request to
 * "getOLTCity" and, on success, passes the response to showDataView. showDataView turns each
 * returned record into a row of region name, city name and count that matches the fixed titles,
 * then installs it in a fixed-header table. The views bound in initView must exist before a
 * response arrives, because showDataView writes to tableView.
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
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTCityRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTCityResponse;
import com.welrarix.bmdp.alarmIntegration.entity.OLTCity;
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

public class OltAlarmCountyFragment extends BocoBmdpHSBaseTabFragment {

    @BindView(R.id.tableView)
    FixedHeaderTableView tableView;

    @Override
    protected void lazyLoad() {
        requestData();
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_olt_alarm;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The binding is kept in mUnbinder for the base class; tableView stays null until this
        // line runs.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    protected void requestData() {
        ((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);

        Class<IGuizhouAlarmService> c = IGuizhouAlarmService.class;
        // No fields are set on the request, so the server decides the full scope of the result.
        GetOLTCityRequest request = new GetOLTCityRequest();

        WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>((BaseActivity) getActivity());
        // The service method is invoked by its name string with the shared timeout; the result
        // arrives in onSuccess or onFail below.
        BMDPRxRequest.rxRequest(mWeakActivity, c, "getOLTCity", request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse commMsgResponse) {
                ((BaseBmdpActivity) getActivity()).dismissProgress();
                // A null response counts as no data and produces an alert with one confirm button
                // instead of a table.
                if (commMsgResponse != null) {
                    GetOLTCityResponse response = (GetOLTCityResponse) commMsgResponse;
                    showDataView(response);

                } else {
                    ((BaseBmdpActivity) getActivity()).showAlert((BaseActivity) getActivity(), 0, "提示",
                            "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }, false);
                }
            }

            @Override
            public void onFail(String msg, boolean isAtOnce, SweetAlertDialog.OnSweetClickListener l) {
                ((BaseBmdpActivity) getActivity()).dismissProgress();
                // The progress indicator is dismissed before the base listener reports the
                // failure.
                super.onFail(msg, isAtOnce, l);

            }
        }, false, null);
    }

    private void showDataView(GetOLTCityResponse response) {
        // The order of the titles must match the order in which cells are added to each row below.
        String[] titles={"地市","区县","OLT脱管超24小时数量"};

        List<OLTCity> colValueList = new ArrayList<>();
        colValueList=response.getDataList();
        // A null data list leaves the table untouched and shows no alert.
        if(colValueList!=null){
            List<TableData> tableList=new ArrayList<>();
            for (int i = 0; i < colValueList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                // Each row holds exactly three cells: region name, city name and out number, in
                // title order.
                tableDataList.add(colValueList.get(i).getRegionName());
                tableDataList.add(colValueList.get(i).getCityName());
                tableDataList.add(colValueList.get(i).getOutNum());
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }
            OltAlarmTableAdapter oltAlarmTableAdapter = new OltAlarmTableAdapter(getActivity(), titles, tableList);
            tableView.setAdapter(oltAlarmTableAdapter);
            // A new adapter is installed on every response, and the refresh redraws the table with
            // it.
            tableView.refreshTable();
        }
    }

}
