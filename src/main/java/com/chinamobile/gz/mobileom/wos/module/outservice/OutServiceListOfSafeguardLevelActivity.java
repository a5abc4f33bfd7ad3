/*
 * Shows a pull-to-refresh table of out-of-service work orders for the rowId and columnId cell
 * passed in the launching intent. A pull, or the autoRefresh at startup, runs DetailListTask,
 * whose result returns through onRequestComplate. That method either shows an error dialog or
 * binds the rows through the inner adapter. The header and each inflated row register their
 * CHScrollView in the shared mHScrollViews list (the header first) so they scroll sideways
 * together. Tapping a row opens FWSDetailHistory for that sheet.
 */
package com.chinamobile.gz.mobileom.wos.module.outservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.ynstat.po.YnDetailPo;
import com.welrarix.bmdp.ynstat.po.YnDetailResponse;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.module.common.DetailListTask;
import com.chinamobile.gz.mobileom.wos.module.common.OnResponseListener;
import com.chinamobile.gz.mobileom.wos.module.fault.FWSDetailHistory;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.chinamobile.gz.mobileom.wos.widget.InterceptView;
import com.chinamobile.wos.mobileom.R;

import java.util.List;

/**
 * Implements OnResponseListener so that DetailListTask can hand its response back through
 * onRequestComplate.
 */
public class OutServiceListOfSafeguardLevelActivity extends WosBaseActivity implements
        OnResponseListener {
    /**
     * Must get refreshComplete after every response, on success or failure, or the pull header
     * keeps spinning.
     */
    protected PtrClassicFrameLayout ptrClassicFrameLayout;

    private ListView listView;

    /**
     * Rows from the last successful response, read by position in both the adapter and
     * onItemClicked, so it is replaced just before a matching new adapter is set.
     */
    private List<YnDetailPo> resultList;

    /**
     * Read from the launching intent, so they are null when the extras are absent, and passed
     * unchanged to every DetailListTask.
     */
    private String rowId;
    private String columnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_wos_statistics_list_of_out_service);
        Intent intent = getIntent();
        rowId = intent.getStringExtra("rowId");
        columnId = intent.getStringExtra("columnId");

        InitTitleBar("退服工单列表(保障等级)");

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
        ptrClassicFrameLayout.setCustomHeaderProgressView(getResources()
                .getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
        listView = (ListView) findViewById(R.id.pull_list_view);

        // The inherited isRequesting flag stops a second task starting while one is in flight;
        // onRequestComplate clears it.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isRequesting) {
                    isRequesting = true;
                    new DetailListTask(context, "2", rowId, columnId,
                            OutServiceListOfSafeguardLevelActivity.this).execute();
                }
            }
        });

        // The header is registered before any row, so it sits at index 0 of mHScrollViews, which
        // the trimming in onRequestComplate relies on.
        CHScrollView head = (CHScrollView) findViewById(R.id.chs_head);
        addView(head);
        // Calls onRefreshBegin so the first load starts without a user pull.
        ptrClassicFrameLayout.autoRefresh();
    }

    @Override
    public void addView(final CHScrollView sView) {
        sView.setActivity(this);
        if (!mHScrollViews.isEmpty()) {
            int size = mHScrollViews.size();
            CHScrollView scrollView = mHScrollViews.get(size - 1);
            final int scrollX = scrollView.getScrollX();
            if (scrollX != 0) {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        sView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        mHScrollViews.add(sView);
    }

    /**
     * The position indexes resultList directly. Only the id and sheet number are copied into the
     * sheet object, and wsState 0, wsType 4 and isAccBac false are fixed extras for the detail
     * screen.
     */
    private void onItemClicked(int position) {
        YnDetailPo info = resultList.get(position);
        Bundle bundle = new Bundle();
        PageInquiryFaultTodoListInfo serviceSheetInfo = new PageInquiryFaultTodoListInfo();
        serviceSheetInfo.setMainId(info.getId());
        serviceSheetInfo.setSheetId(info.getSheetno());

        bundle.putInt("wsState", 0);
        bundle.putSerializable("ws", serviceSheetInfo);
        bundle.putInt("wsType", 4);
        bundle.putBoolean("isAccBac", false);

        Intent intent = new Intent(context, FWSDetailHistory.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRequestComplate(Object object) {
        ptrClassicFrameLayout.refreshComplete();
        YnDetailResponse result = (YnDetailResponse) object;

        if ("FALSE".equalsIgnoreCase(result.getServiceFlag())) {
            // Dialogs appear only while the inherited isShowing flag is set, but the pull header
            // is still completed and the request flag cleared.
            if (isShowing) {
                // A null or empty message becomes a default text, so the equals calls below never
                // see null.
                if (result.getServiceMessage() == null
                        || result.getServiceMessage().equalsIgnoreCase("")) {
                    result.setServiceMessage("后台处理数据发生错误，请联系管理员");
                }
                // Three known messages are mapped to retry hints, and any other message is shown
                // as it came.
                if (result.getServiceMessage().equals("连接超时")) {

                    DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！",
                            false, 1);
                } else if (result.getServiceMessage().equals("服务器异常")) {

                    DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试",
                            false, 1);
                } else if (result.getServiceMessage().equals("网络异常")) {

                    DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试",
                            false, 1);
                } else {

                    DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                            result.getServiceMessage(), false, 1);
                }
            }
        } else {
            resultList = result.getResult();
            // Scrollers of rows from the previous adapter are dropped, keeping only the header.
            if (mHScrollViews.size() > 1) {
                mHScrollViews.subList(1, mHScrollViews.size()).clear();
            }
            if (resultList == null || resultList.size() == 0) {
                listView.setAdapter(null);
                if (isShowing) {
                    DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!",
                            Toast.LENGTH_SHORT, true);
                }
            } else {
                // A new adapter is set only when there are rows. An empty result clears the list
                // and shows a toast instead.
                OutServiceListAdapter outServiceListAdapter = new OutServiceListAdapter();
                listView.setAdapter(outServiceListAdapter);
            }
        }
        // Cleared on both the error and success paths, so the next pull can start a new request.
        isRequesting = false;
    }

    /**
     * Caches each row's TextViews in the view tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView areaTv, countyTv, stationIdTv, stationNameTv, stationLevelTv, faultTypeTv,
                outServiceNumTv, faultLastTv, faultReasonTv, dealLimintTv, sheetIdTv;
    }

    /**
     * Reads resultList live and identifies rows only by position, so getItem and getItemId are not
     * relied on.
     */
    private class OutServiceListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A view is inflated and its scroller registered only when convertView is null, so
            // mHScrollViews grows with inflated views rather than with the row count.
            InterceptView view = (InterceptView) convertView;
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = (InterceptView) View.inflate(getApplicationContext(),
                        R.layout.boco_item_wos_out_service_list, null);
                CHScrollView scrollView = (CHScrollView) view.findViewById(R.id.chs_content);
                // 与表头同步横向滚动
                addView(scrollView);
                holder.areaTv = (TextView) view.findViewById(R.id.tv_area_name);
                holder.countyTv = (TextView) view.findViewById(R.id.tv_county_name);
                holder.stationIdTv = (TextView) view.findViewById(R.id.tv_station_id);
                holder.stationNameTv = (TextView) view.findViewById(R.id.tv_station_name);
                holder.stationLevelTv = (TextView) view.findViewById(R.id.tv_station_level);
                holder.faultTypeTv = (TextView) view.findViewById(R.id.tv_fault_type);
                holder.outServiceNumTv = (TextView) view.findViewById(R.id.tv_out_service_num);
                holder.faultLastTv = (TextView) view.findViewById(R.id.tv_fault_last);
                holder.faultReasonTv = (TextView) view.findViewById(R.id.tv_fault_reason);
                holder.dealLimintTv = (TextView) view.findViewById(R.id.tv_deal_limint);
                holder.sheetIdTv = (TextView) view.findViewById(R.id.tv_sheet_id);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Most fields are shown as an empty string when null, while city, county and last time
            // are passed to setText as returned.
            YnDetailPo serviceSheet = resultList.get(position);
            holder.areaTv.setText(serviceSheet.getCity());
            holder.countyTv.setText(serviceSheet.getCounty());
            holder.stationIdTv
                    .setText(serviceSheet.getSiteno() == null ? "" : serviceSheet.getSiteno());
            holder.stationNameTv.setText(serviceSheet.getNetcellname() == null ? "" : serviceSheet
                    .getNetcellname());
            holder.stationLevelTv
                    .setText(serviceSheet.getSitelevel() == null ? "" : serviceSheet.getSitelevel());
            holder.faultTypeTv.setText(serviceSheet.getFaulttype() == null ? "" : serviceSheet
                    .getFaulttype());
            holder.faultLastTv.setText(serviceSheet.getLasttime());
            holder.dealLimintTv
                    .setText(serviceSheet.getDeallimit() == null ? "" : serviceSheet.getDeallimit());
            holder.sheetIdTv.setText(serviceSheet.getSheetno() == null ? "" : serviceSheet
                    .getSheetno());

            // Even positions get the _gay selector and odd ones the _white one; for example,
            // position 3 is white.
            view.setBackgroundResource((position % 2 == 0) ? R.drawable.boco_wos_selector_list_item_gay
                    : R.drawable.boco_wos_selector_list_item_white);
            // The listener is set on every bind, so a recycled view opens the row at its current
            // position, not the one it was first built for.
            view.setOnInterceptClickListener(new InterceptView.OnClickListener() {
                @Override
                public void onClick(View child) {
                    onItemClicked(position);
                }
            });
            return view;
        }
    }
}
