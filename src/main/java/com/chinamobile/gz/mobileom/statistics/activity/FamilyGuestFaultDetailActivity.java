/*
 * Shows, for one region, the PON ports whose faults affect ONUs, with FTTH and FTTHB counts under
 * two-level headers. The region name arrives in the launching Intent extras under
 * Constant.REGION_NAME. initDataBeforeView stores it, configTitleBar puts it in the title, and
 * getData sends it in a GetONUDetailRequest to the getONUDetail service method. On a non-null
 * reply, showData builds seven-cell rows, measures header and cell text to size each scrolling
 * column, and installs a FamilyGuestFaultDetailAdapter on the FixedMultipleHeaderTableView.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetONUDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetONUDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.ONUDetail;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedMultipleHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.FamilyGuestFaultDetailAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 因PON口故障影响的ONU数明细
 */
public class FamilyGuestFaultDetailActivity extends BaseBmdpActivity {
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.tableView)
    FixedMultipleHeaderTableView tableView;
    //地市名称
    private String regionName;

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_family_guest_fault_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        // regionName must already be set by initDataBeforeView. If it is still null, string
        // concatenation puts the word null at the start of the title.
        mTitleBar.setTitle(regionName + "因PON口故障影响的ONU数明细");
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        //接收额外数据
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras, so this activity must be
        // started with a Bundle that holds Constant.REGION_NAME.
        regionName = bundle.getString(Constant.REGION_NAME);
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
    public void getData() {
        showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
        GetONUDetailRequest request = new GetONUDetailRequest();
        // The request is limited to the region received at launch.
        request.setRegionName(regionName);
        Class<IGuizhouAlarmService> serviceClass = IGuizhouAlarmService.class;
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<>(this);
        BMDPRxRequest.rxRequest(mWeakActivity, serviceClass, "getONUDetail",
                request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        dismissProgress();
                        // A null result gets the same dismiss-only alert as on the summary screen,
                        // and the table is not changed.
                        if (result != null) {
                            GetONUDetailResponse response = (GetONUDetailResponse) result;
                            showData(response);
                        } else {
                            showAlert(FamilyGuestFaultDetailActivity.this, 0, "提示",
                                    "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    }, false);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isRetry,
                                       SweetAlertDialog.OnSweetClickListener retryLisener) {
                        // Progress is dismissed before the base class handles the failure, so the
                        // dialog does not stay up behind its message.
                        dismissProgress();
                        super.onFail(msg, isRetry, retryLisener);
                    }
                }, false, null);
    }

    /***
     *
     * @description: 接口请求完成后，展示数据并适配控件
     */
    private void showData(GetONUDetailResponse response) {
        /** 表格头部父标题 */
        List<String> headerList = new ArrayList<>();
        // Top-level headers. The last two have sub-headers defined in viceHeaders, and the other
        // three span one column each.
        headerList.add("地市名称");
        headerList.add("区县名称");
        headerList.add("PON口名称");
        headerList.add("FTTH");
        headerList.add("FTTHB");
        /** 表格头部子标题 */
        Map<String, List<String>> viceHeaders = new HashMap<>();
        List<String> viceStringList = new ArrayList<>();
        viceStringList.add("OUN数量");
        viceStringList.add("用户数");
        // Both group headers share the same sub-title list instance, so changing it would change
        // both groups.
        viceHeaders.put("FTTH", viceStringList);
        viceHeaders.put("FTTHB", viceStringList);

        List<ONUDetail> mList = response.getDataList();
        if (mList != null) {
            List<TableData> tableList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                TableData tableData = new TableData();
                List<String> tableDataList = new ArrayList<>();
                // Seven cells per row, in the order of the flattened titles: region, county, PON
                // port name, then FTTH ONU and user counts, then FTTHB ONU and user counts.
                tableDataList.add(mList.get(i).getRegionName());
                tableDataList.add(mList.get(i).getCityName());
                tableDataList.add(mList.get(i).getPonName());
                tableDataList.add(mList.get(i).getFtthOun());
                tableDataList.add(mList.get(i).getFtthUser());
                tableDataList.add(mList.get(i).getFtthbOun());
                tableDataList.add(mList.get(i).getFtthbUser());
                tableData.setDataList(tableDataList);
                tableList.add(tableData);
            }
            /** 设置列宽 */
            List<String> titles = new ArrayList<>();
            // Flattens the two header levels into one title per column. A header with sub-headers
            // is replaced by them and the others are kept, giving seven titles here: the three
            // plain headers, followed by the two sub-titles twice.
            for (int i = 0; i < headerList.size(); i++) {
                List<String> titleList = viceHeaders.get(headerList.get(i));
                if (titleList != null) {
                    titles.addAll(titleList);
                } else {
                    titles.add(headerList.get(i));
                }
            }
            // One width for every column except the first, so cellWidths[i] belongs to titles[i +
            // 1] and to cell i + 1 of each row. With seven titles this gives six widths, and the
            // first column is not part of the array passed to setTransverseScroll.
            int[] cellWidths = new int[titles.size() - 1];
            for (int i = 0; i < cellWidths.length; i++) {
                /** 标题控件测量 */
                String titleStr = titles.get(i + 1);
                TextView childTv = new TextView(this);
                // A new TextView is given the table's data text size in pixels, so its paint
                // measures text at the size the table draws it.
                childTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.table_text_data_size));
                TextPaint textPaint = childTv.getPaint();
                int wdith = (int) textPaint.measureText(titleStr);
                // Title width is used whole (divided by one) and raised to the fixed minimum
                // width. For example, with a 120 px minimum a 90 px title gets 120 and a 160 px
                // title keeps 160.
                cellWidths[i] = wdith / 1 < getResources().getDimension(R.dimen.table_fixed_min_width) ? (int) getResources().getDimension(R.dimen.table_fixed_min_width) : wdith / 1;
            }
            for (int i = 0; i < cellWidths.length; i++) {
                int maxWidth = 0;
                // With no rows this loop does nothing, maxWidth stays 0, and the title widths
                // stand.
                for (int j = 0; j < tableList.size(); j++) {
                    /* 单元格控件测量 */
                    String textStr = tableList.get(j).getDataList().get(i + 1);
                    TextView childTv = new TextView(this);
                    childTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.table_text_data_size));
                    TextPaint textPaint = childTv.getPaint();
                    int wdith = (int) textPaint.measureText(textStr);
                    // Unlike titles, cell text counts at half its measured width before the
                    // minimum is applied. With a 120 px minimum, a 300 px value becomes 150, and a
                    // 200 px value (100 after halving) becomes 120.
                    if (wdith / 2 < getResources().getDimension(R.dimen.table_fixed_min_width)) {
                        wdith = (int) getResources().getDimension(R.dimen.table_fixed_min_width);
                    } else {
                        wdith = wdith / 2;
                    }
                    if (wdith > maxWidth) {
                        maxWidth = wdith;
                    }
                }
                // Each column takes the larger of its title width and its widest cell.
                if (maxWidth > cellWidths[i]) {
                    cellWidths[i] = maxWidth;
                }
            }
            for (int i = 0; i < cellWidths.length; i++) {
                // Adds 10 px to every column once its width is settled.
                cellWidths[i] = cellWidths[i] + 10;
            }
            FamilyGuestFaultDetailAdapter mAdapter = new FamilyGuestFaultDetailAdapter(this, headerList, viceHeaders, tableList);
            tableView.setAdapter(mAdapter);
            // Enables horizontal scrolling with the computed widths. The adapter itself received
            // the unflattened headers and the sub-header map.
            tableView.setTransverseScroll(true, cellWidths);
            tableView.refreshTable();
        }
    }

}
