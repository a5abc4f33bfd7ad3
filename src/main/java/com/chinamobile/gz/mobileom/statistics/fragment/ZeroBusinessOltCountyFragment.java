/*
 * Lists the zero-business OLT count for each city and county in a fixed-header table. The tab base
 * class calls lazyLoad, which runs requestData. requestData sends an empty getCityOvertime
 * request, and on a non-null response showDataView turns each record into a three-cell row. A null
 * response shows an alert instead. A failure is left to the base listener after the progress
 * indicator is dismissed. ButterKnife fills tableView in initView, and showDataView needs that
 * binding.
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
import com.welrarix.bmdp.alarmIntegration.entity.CityOvertime;
import com.welrarix.bmdp.alarmIntegration.entity.GetCityOvertimeRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetCityOvertimeResponse;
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
 * @ClassName:ZeroBusinessOltCountyFragment
 * @Description: 全省零业务OLT按区县分类统计
 */
public class ZeroBusinessOltCountyFragment extends BocoBmdpHSBaseTabFragment {

    @BindView(R.id.tableView)
    FixedHeaderTableView tableView;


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

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The unbinder is kept in the inherited mUnbinder so the bindings can be released later.
        mUnbinder = ButterKnife.bind(this, view);
    }


    /**
     * 请求数据
     */
    protected void requestData() {
        ((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
        Class<IGuizhouAlarmService> c = IGuizhouAlarmService.class;
        // The request is sent with no fields set.
        GetCityOvertimeRequest body = new GetCityOvertimeRequest();
        WeakReference<BaseActivity> mWeakActivity = new WeakReference((BaseActivity) getActivity());
        BMDPRxRequest.rxRequest(mWeakActivity, c, "getCityOvertime", body,
                Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        ((BaseBmdpActivity) ZeroBusinessOltCountyFragment.this.getActivity()).dismissProgress();
                        if (result != null) {
                            // The cast relies on the service returning a GetCityOvertimeResponse
                            // for this method.
                            GetCityOvertimeResponse response = (GetCityOvertimeResponse) result;
                            showDataView(response);
                        } else {
                            ((BaseBmdpActivity) ZeroBusinessOltCountyFragment.this.getActivity()).showAlert((BaseActivity) ZeroBusinessOltCountyFragment.this.getActivity(), 0, "提示", "未获取到数据！", "确定",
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
                        ((BaseBmdpActivity) ZeroBusinessOltCountyFragment.this.getActivity()).dismissProgress();
                        // Nothing is hidden on failure, so a table from an earlier load stays
                        // visible.
                        super.onFail(msg, isRetry, retryLisener);

                    }
                }, false, null);
    }

    /**
     * 显示数据视图
     *
     * @param response
     */
    private void showDataView(GetCityOvertimeResponse response) {
        // Three headers; each row below fills its cells in the same order.
        String[] tableTitles = {"地市", "区县", "全省零业务OLT统计数量"};

        //全省零业务OLT统计数量
        List<CityOvertime> colValueList = response.getDataList();
        // A null list leaves the table as it was, and an empty list gives a table with no rows.
        if (colValueList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int i = 0; i < colValueList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                // The first column takes getRegionName and the second getCityName, in header
                // order; getNum already yields the string for the count cell.
                tableDataList.add(colValueList.get(i).getRegionName());
                tableDataList.add(colValueList.get(i).getCityName());
                tableDataList.add(colValueList.get(i).getNum());
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }

            OltAlarmTableAdapter oltAlarmTableAdapter = new OltAlarmTableAdapter(getActivity(), tableTitles, tableList);

            tableView.setAdapter(oltAlarmTableAdapter);
            tableView.refreshTable();
        }
    }
}
