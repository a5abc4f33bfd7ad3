/*
 * Shows the zero-business OLT alarm details in a fixed-header table that scrolls sideways.
 * lazyLoad runs requestData, which sends an empty getOvertimeDetail request. A non-null response
 * goes to showDataView, a null one to an alert, and a failure to the base listener once the
 * progress indicator is dismissed. showDataView turns each record into a seven-cell row. It then
 * measures the header and cell texts to set a pixel width for each column after the first, before
 * handing the table to the view.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.tab.fragment.BocoBmdpHSBaseTabFragment;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetOvertimeDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOvertimeDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.OvertimeDetail;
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
 * @ClassName:ZeroBusinessOltDetailFragment
 * @Description: 零业务OLT告警明细
 */
public class ZeroBusinessOltDetailFragment extends BocoBmdpHSBaseTabFragment {
    @BindView(R.id.tableView)
    FixedHeaderTableView tableView;

    @Override
    protected void lazyLoad() {
        // Each call reloads the data; the base tab fragment decides when to call it.
        requestData();
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_olt_alarm_detail;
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
        GetOvertimeDetailRequest body = new GetOvertimeDetailRequest();
        WeakReference<BaseActivity> mWeakActivity = new WeakReference((BaseActivity) getActivity());
        BMDPRxRequest.rxRequest(mWeakActivity, c, "getOvertimeDetail", body,
                Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        ((BaseBmdpActivity) ZeroBusinessOltDetailFragment.this.getActivity()).dismissProgress();
                        if (result != null) {
                            // The cast relies on the service returning a GetOvertimeDetailResponse
                            // for this method.
                            GetOvertimeDetailResponse response = (GetOvertimeDetailResponse) result;
                            showDataView(response);
                        } else {
                            ((BaseBmdpActivity) ZeroBusinessOltDetailFragment.this.getActivity()).showAlert((BaseActivity) ZeroBusinessOltDetailFragment.this.getActivity(), 0, "提示", "未获取到数据！", "确定",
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
                        ((BaseBmdpActivity) ZeroBusinessOltDetailFragment.this.getActivity()).dismissProgress();
                        super.onFail(msg, isRetry, retryLisener);
                    }
                }, false, null);
    }

    /**
     * 显示数据视图
     *
     * @param response
     */
    private void showDataView(GetOvertimeDetailResponse response) {
        // Seven headers; each row below fills its cells in this order.
        String[] tableTitles = {"地市", "区县", "网元名称", "设备厂商", "告警发生时间", "持续时间（小时）", "告警标题"};
        //全省零业务OLT告警详细信息
        List<OvertimeDetail> colValueList = response.getDataList();
        // A null list leaves the table as it was, with no widths applied.
        if (colValueList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int i = 0; i < colValueList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                tableDataList.add(colValueList.get(i).getRegionName());
                tableDataList.add(colValueList.get(i).getCityName());
                tableDataList.add(colValueList.get(i).getNeLabel());
                tableDataList.add(colValueList.get(i).getVendorName());
                tableDataList.add(colValueList.get(i).getEventTime());
                tableDataList.add(colValueList.get(i).getLasttime());
                tableDataList.add(colValueList.get(i).getAlarmTitleText());
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }
            // color holds one width in pixels for each column after the first, so entry i matches
            // header and cell index i + 1. For example, seven headers give six widths.
            int[] color = new int[tableTitles.length - 1];
            for (int i = 0; i < color.length; i++) {
                //比较标题文字长度
                int dpWdith = 0;
                String titleStr = tableTitles[i + 1];
                TextView childTv = new TextView(getActivity());
                // The TextView is never shown. It only supplies a paint set to the table's data
                // text size, given in pixels, so measured widths are in pixels.
                childTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.table_text_data_size));
                TextPaint textPaint = childTv.getPaint();
                int wdith = (int) textPaint.measureText(titleStr);
                // The title width (divided by 1, so unchanged) is used when it exceeds the minimum
                // column width; otherwise the minimum is used.
                dpWdith = (wdith / 1) > getResources().getDimension(R.dimen.table_fixed_min_width) ? wdith / 1 : (int) getResources().getDimension(R.dimen.table_fixed_min_width);
                color[i] = dpWdith;
            }

            for (int i = 0; i < color.length; i++) {
                //比较文字长度
                int maxDpWdith = 0;
                for (int j = 0; j < tableList.size(); j++) {
                    // Every row's cell in column i + 1 is measured to find the widest one.
                    String textStr = tableList.get(j).getDataList().get(i + 1);
                    TextView childTv = new TextView(getActivity());
                    childTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.table_text_data_size));
                    TextPaint textPaint = childTv.getPaint();
                    int wdith = (int) textPaint.measureText(textStr);
                    // A cell counts at half its measured width, with the minimum as a floor.
                    // Example: with a minimum of 100 px, a title of 80 px gives 100, and a longest
                    // cell of 300 px gives 150.
                    int dpWdith = (wdith / 2) > getResources().getDimension(R.dimen.table_fixed_min_width) ? wdith / 2 : (int) getResources().getDimension(R.dimen.table_fixed_min_width);
                    if (dpWdith > maxDpWdith) {
                        maxDpWdith = dpWdith;
                    }
                }
                // The column keeps the larger of the title width and the widest cell, so 150
                // replaces 100 in the example.
                if (maxDpWdith > color[i]) {
                    color[i] = maxDpWdith;
                }
            }

            for (int i = 0; i < color.length; i++) {
                //列宽留出余量
                color[i] = color[i] + 10;
            }
            OltAlarmTableAdapter oltAlarmTableAdapter = new OltAlarmTableAdapter(getActivity(), tableTitles, tableList);

            tableView.setAdapter(oltAlarmTableAdapter);
            // Turns on horizontal scrolling with the computed widths before the table is
            // refreshed.
            tableView.setTransverseScroll(true, color);
            tableView.refreshTable();
        }
    }
}
