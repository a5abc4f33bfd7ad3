/*
 * Shows a seven-column OLT alarm detail table fetched on demand, with column widths fitted to its
 * content. lazyLoad calls requestData, which shows a progress indicator, sends a parameterless
 * request to "getOLTDetail" and passes a successful response to showDataView. showDataView builds
 * one seven-cell row per record in title order. It then sizes every column except the first from
 * the wider of the measured header text and the widest halved data text, adds padding, and enables
 * horizontal scrolling with those widths.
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
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTDetailyResponse;
import com.welrarix.bmdp.alarmIntegration.entity.OLTDetail;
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

public class OltAlarmDetailFragment extends BocoBmdpHSBaseTabFragment {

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
        GetOLTDetailRequest request = new GetOLTDetailRequest();

        WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>((BaseActivity) getActivity());
        // The service method is invoked by its name string with the shared timeout; the result
        // arrives in onSuccess or onFail below.
        BMDPRxRequest.rxRequest(mWeakActivity, c, "getOLTDetail", request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse commMsgResponse) {
                ((BaseBmdpActivity) getActivity()).dismissProgress();
                // A null response counts as no data and produces an alert instead of a table.
                if (commMsgResponse != null) {
                    GetOLTDetailyResponse response = (GetOLTDetailyResponse) commMsgResponse;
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

    private void showDataView(GetOLTDetailyResponse response) {
        // The title order must match the seven cells added to each row below; widths are indexed
        // from the second title on.
        String[] titles={"地市","区县","网元名称","设备厂商","告警发生时间","持续时间（小时）","告警标题"};

        List<OLTDetail> colValueList = new ArrayList<>();
        colValueList=response.getDataList();
        // A null data list leaves the table untouched and shows no alert.
        if(colValueList!=null){
            List<TableData> tableList=new ArrayList<>();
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

            // There are six widths, one per column after the first, so index j refers to
            // titles[j+1].
            int[] cellWidths=new int[titles.length-1];
            for (int j = 0; j < cellWidths.length; j++) {
                String titleStr =titles[j+1];
                TextView childTv=new TextView(getActivity());
                // Text is measured at the table's data text size, the same size used for the data
                // pass below.
                childTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.table_text_data_size));
                TextPaint textPaint=childTv.getPaint();
                int wdith=(int)textPaint.measureText(titleStr);
                // Header widths are used unhalved and raised to the minimum; with a min of 100, a
                // title measured at 140 gives 140 and one measured at 70 gives 100.
                if(wdith/1<getResources().getDimension(R.dimen.table_fixed_min_width)){
                    cellWidths[j] = (int)getResources().getDimension(R.dimen.table_fixed_min_width);
                }else{
                    cellWidths[j]=wdith/1;
                }
            }
            // For each column, the widest data cell is found and replaces the header width if it
            // is larger.
            for (int i = 0; i < cellWidths.length; i++) {
                int ss=0;
                for (int j = 0; j < tableList.size(); j++) {
                    // The offset i+1 skips the first cell, matching the header indexing; every row
                    // has seven cells, so this stays within bounds.
                    String textStr = tableList.get(j).getDataList().get(i+1);
                    TextView childTv=new TextView(getActivity());
                    childTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.table_text_data_size));
                    TextPaint textPaint=childTv.getPaint();
                    int wdith=(int)textPaint.measureText(textStr);
                    // Data widths are halved before the minimum is applied; with a min of 100,
                    // text measured at 300 gives 150 and text measured at 160 gives 100.
                    if(wdith/2<getResources().getDimension(R.dimen.table_fixed_min_width)){
                        wdith = (int)getResources().getDimension(R.dimen.table_fixed_min_width);
                    }else{
                        wdith=wdith/2;
                    }
                    if(wdith>ss){
                        ss=wdith;
                    }
                }
                if(ss>cellWidths[i]){
                    cellWidths[i]=ss;
                }
            }
            for (int i = 0; i < cellWidths.length; i++) {
                // Each column gets 10 extra pixels of padding after the maximum is found.
                cellWidths[i]=cellWidths[i]+10;
            }
            OltAlarmTableAdapter oltAlarmTableAdapter = new OltAlarmTableAdapter(getActivity(), titles, tableList);
            tableView.setAdapter(oltAlarmTableAdapter);
            // The first column has no entry here, so cellWidths covers only columns two to seven.
            tableView.setTransverseScroll(true,cellWidths);
            tableView.refreshTable();
        }
    }

}
