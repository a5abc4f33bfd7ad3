/*
 * Loads one statistics table on demand and shows it under two levels of headers. The tab bundle
 * supplies the table descriptor, which is read before the views are built, plus the search time,
 * area name and area type. lazyLoad sends these to the alarm service while a progress indicator is
 * shown. On success, showDataView flattens the first- and second-level headers into an ordered
 * column list, builds each row by reading column values in that order, measures column widths and
 * hands everything to the table view. tableInfo must be set before lazyLoad runs, because the
 * request reads its table id.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.tab.fragment.BocoBmdpHSBaseTabFragment;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.DataInfo;
import com.welrarix.bmdp.alarmIntegration.entity.GetExcelListDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetExcelListDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.TableInfo;
import com.welrarix.bmdp.alarmIntegration.entity.TitleInfo;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.util.DisplayUtil;
import com.welrarix.table.view.FixedMultipleHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.LittleTimesAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LittleTimesFragment extends BocoBmdpHSBaseTabFragment {

    @BindView(R.id.tableView)
    FixedMultipleHeaderTableView tableView;
    /**
     * Table descriptor read from the tab bundle; its table id picks which table the server
     * returns.
     */
    private TableInfo tableInfo;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    /**
     * One TableData per row, each holding its cell values in the flattened sub-header order built
     * in showDataView.
     */
    private List<TableData> resultList;
    /**
     * Widths passed to the table for horizontal scrolling, one per sub-column of every header
     * group except the first.
     */
    private int[] cellWidths;

    @Override
    protected void lazyLoad() {
        // The fetch happens when the tab's lazy-load hook fires rather than when the view is
        // created.
        requestData();
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_little_times;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // This must run before lazyLoad, since requestData dereferences tableInfo without a null
        // check.
        tableInfo = (TableInfo) tabBundle.getSerializable(Constant.INDICATOR_GROUP);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The binding is kept in mUnbinder for the base class; tableView and parentLayout stay
        // null until this line runs.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    protected void requestData() {
        ((BaseBmdpActivity) getActivity()).showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);

        GetExcelListDetailRequest request = new GetExcelListDetailRequest();
        // Missing bundle entries fall back to an empty string, and area type falls back to 1.
        request.setSearchTime(tabBundle.getString(Constant.STATISTICS_TIME, ""));
        request.setTableId(tableInfo.getTableId());
        request.setAreaName(tabBundle.getString(Constant.AREA_NAME,""));
        request.setAreaType(tabBundle.getInt(Constant.AREA_TYPE,1));

        Class<IGuizhouAlarmService> c = IGuizhouAlarmService.class;
        // The activity is wrapped in a WeakReference, and both the request helper and the listener
        // receive that reference.
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>((BaseActivity) getActivity());
        // The service method is invoked by its name string with the shared timeout; the result
        // arrives in onSuccess or onFail below.
        BMDPRxRequest.rxRequest(mWeakActivity, c, "getExcelListDetail", request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse commMsgResponse) {
                ((BaseBmdpActivity) getActivity()).dismissProgress();
                // A null response counts as no data: an alert with one confirm button is shown
                // instead of the table.
                if (commMsgResponse != null) {
                    GetExcelListDetailResponse response = (GetExcelListDetailResponse) commMsgResponse;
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
                // The progress indicator is dismissed before the base listener handles the failure
                // message.
                super.onFail(msg, isAtOnce, l);

            }
        }, false, null);
    }

    /**
     * Builds the header lists, row data and column widths from one response, then installs a new
     * adapter and refreshes the table.
     */
    private void showDataView(GetExcelListDetailResponse response) {
        // The top-level groups come in display order, and headerList takes their names at the same
        // indexes as titleInfoList.
        List<TitleInfo> titleInfoList = response.getHeadList1();
        List<String> headerList = new ArrayList<>();
        for (int i = 0; i < titleInfoList.size(); i++) {
            headerList.add(titleInfoList.get(i).getTitleName());
        }

        // The second-level headers are keyed by the parent group's title id; the empty map created
        // here is replaced at once.
        Map<String, List<TitleInfo>> viceHeaderMap = new HashMap<>();
        viceHeaderMap = response.getHeadList2();
        List<TitleInfo> viceHeaderList = new ArrayList<>();
        Map<String, List<String>> viceHeaders = new HashMap<>();
        List<Integer> cellWidthList = new ArrayList<>();
        for (int i = 0; i < titleInfoList.size(); i++) {
            List<TitleInfo> viceTitleInfos =new ArrayList<>();
            viceTitleInfos=viceHeaderMap.get(titleInfoList.get(i).getTitleId());
            // viceHeaderList collects every sub-header across all groups in group order, and that
            // order is the column order used for row cells.
            viceHeaderList.addAll(viceTitleInfos);
            List<String> viceList = new ArrayList<>();
            for (int j = 0; j < viceTitleInfos.size(); j++) {
                viceList.add(viceTitleInfos.get(j).getTitleName());
                //第一组表头之外的列才计算单元格宽度
                 if (i > 0) {
                    TextView childTv = new TextView(getActivity());
                    // Each sub-header is measured at 12sp converted to pixels.
                    childTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) DisplayUtil.sp2px(getActivity(), 12));
                    TextPaint textPaint = childTv.getPaint();
                    int wdith = (int) textPaint.measureText(viceTitleInfos.get(j).getTitleName());
                    int ss = viceTitleInfos.get(j).getTitleLength();
                    // The width is the server's title length unless the measured text is wider, in
                    // which case it is at least table_fixed_min_width. For example, with a min of
                    // 100 and a length of 80, measured 120 gives 120 and measured 90 gives 100;
                    // with a length of 150 the value stays 150.
                    if (ss < wdith) {
                        if(wdith / 1<getResources().getDimension(R.dimen.table_fixed_min_width)){
                            ss = (int)getResources().getDimension(R.dimen.table_fixed_min_width);
                        }else{
                            ss = wdith / 1;
                        }
                    }
                    cellWidthList.add(ss);
                }
            }
            // Keyed by group name, so two groups sharing a name leave only the later one's
            // sub-headers.
            viceHeaders.put(headerList.get(i), viceList);
        }
        Map<String, List<DataInfo>> colValueMap = new HashMap<>();
        colValueMap = response.getValueMap();
        // With no values the method returns before any adapter is set, so whatever the table
        // showed before stays and resultList is not replaced.
        if (colValueMap == null || colValueMap.size() == 0) {

            return;
        }
        resultList = new ArrayList<>();
        List<DataInfo> colValueList = new ArrayList<>();
        // The row count is taken from the first sub-header's value list.
        colValueList = colValueMap.get(viceHeaderList.get(0).getTitleId());
        if (colValueList != null) {
            for (int i = 0; i < colValueList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                for (int j = 0; j < viceHeaderList.size(); j++){
                    // Cell (row i, column j) is entry i of column j's value list, so every column
                    // needs at least as many entries as the first.
                    tableDataList.add(colValueMap.get(viceHeaderList.get(j).getTitleId()).get(i).getValue());
                }
                tableData.setDataList(tableDataList);
                resultList.add(tableData);
            }
        }
        // The adapter receives the group names, each group's sub-header names and the rows.
        LittleTimesAdapter littleTimeAdapter = new LittleTimesAdapter(getActivity(), headerList, viceHeaders, resultList);
        tableView.setAdapter(littleTimeAdapter);
        cellWidths = new int[cellWidthList.size()];
        for (int x = 0; x < cellWidths.length; x++) {
            cellWidths[x] = cellWidthList.get(x);
        }
        // The first group's columns have no entry in cellWidths, so the widths cover only the
        // later groups.
        tableView.setTransverseScroll(true, cellWidths);
        tableView.refreshTable();
    }
}
