/*
 * Shows per-area timeliness statistics for the current month as a column chart plus a table. A
 * pull-to-refresh, or the automatic refresh at startup, starts a background task that fixes the
 * date range, queries the statistics service and returns a response that is never left null. On
 * success the UI thread stores the area rows, builds the chart from each row's deal value, and
 * appends a computed summary row that the table shows last and keeps from being clicked. The
 * fields areaInfoList, startTime and endTime are shared between the task, the adapter and the time
 * label. Tapping a count opens the matching work-order list unless the count is over 100.
 */
package com.chinamobile.gz.mobileom.wos.module.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByAreaSrv.StatisticsFaultDealRateByAreaSrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByAreaSrv.StatisticsFaultDealRateByAreaSrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByAreaSrv.StatisticsFaultDealRateByAreaSrvResponse;
import com.welrarix.bmdp.eoms.service.statisticssheet.IStatisticsSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.FaultBaseFragment;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultWOlist;
import com.chinamobile.gz.mobileom.wos.po.ColumnChartData;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.FusionChartsUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * The fragment ties one refresh cycle to three views: the chart WebView, the list built from
 * areaInfoList, and the label showing the period.
 */
public class TWODealTimelyByAreaFragment extends FaultBaseFragment {

    private WebView chartWv;

    /**
     * Stays null until the first non-empty result arrives. After that the same instance is only
     * notified of changes.
     */
    private DealTimelyByCountyAdapter adapter = null;

    /**
     * Replaced by each successful response. Once parseStatisticsDatas has run, its last element is
     * the summary row, and the adapter reads this list directly.
     */
    private List<StatisticsFaultDealRateByAreaSrvInfo> areaInfoList;

    /**
     * Written by computTime on the background thread and read later by refreshTime on the UI
     * thread.
     */
    private Calendar startTime, endTime;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.boco_fragment_wos_task_deal_timely_new, null);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
        ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
        listView = (ListView) findViewById(R.id.pull_list_view);
        // Every refresh gesture starts a fresh task instance, because an AsyncTask can only be
        // executed once.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                new FaultTypeByCountyTask().execute();
            }
        });
        chartWv = (WebView) findViewById(R.id.wv_pie_chart);
        // The cache is cleared before any chart page is loaded into this view.
        chartWv.clearCache(true);
        chartWv.getSettings().setJavaScriptEnabled(true);
        head = (CHScrollView) findViewById(R.id.chs_head);
        addView(head);
        timeTv = (TextView) findViewById(R.id.tv_statistics_time);
        regionTv = (TextView) findViewById(R.id.tv_region);
        regionTv.setText("地市");
        // This starts the refresh handler above, so the first load happens without the user
        // pulling the list.
        ptrClassicFrameLayout.autoRefresh();

        return mView;
    }


    /**
     * Sets the range from the start of the current month to now. For example, a call on the 15th
     * at 14:30 gives the 1st at 00:00:00 as the start and the 15th at 14:30 as the end.
     * Milliseconds are not reset.
     */
    private void computTime() {
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        startTime.set(Calendar.DAY_OF_MONTH, 1);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
    }


    /**
     * Makes one chart column per area from Reserved2, which is parsed as a Double and throws
     * NumberFormatException if it is not a plain number. It then appends the summary row to
     * areaInfoList as a side effect, so it must run exactly once per response, before the adapter
     * is notified.
     */
    private List<ColumnChartData> parseStatisticsDatas() {
        List<ColumnChartData> chartDatas = new LinkedList<>();
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMaximumIntegerDigits(3);
        format.setMaximumFractionDigits(2);

        // The summary is computed before the loop and appended after it. This keeps it out of the
        // chart columns and stops it from counting itself in the averages.
        StatisticsFaultDealRateByAreaSrvInfo total = getTotal();
        for (StatisticsFaultDealRateByAreaSrvInfo info : areaInfoList) {
            ColumnChartData chartData = new ColumnChartData();
            chartData.setLabel(info.getAreaName());
            chartData.setValue(Double.valueOf(info.getReserved2()));
            chartDatas.add(chartData);
        }
        areaInfoList.add(total);
        return chartDatas;
    }

    /**
     * Sums the three counts over all rows. The two percentages are averaged without weighting and
     * formatted to two decimals. Callers pass a non-empty list; with an empty list the division
     * gives NaN.
     */
    private StatisticsFaultDealRateByAreaSrvInfo getTotal() {
        int total = 0;
        int acceptTimeout = 0;
        float acceptTimelyPercent = 0;
        int dealTimeout = 0;
        float dealTimelyPercent = 0;
        DecimalFormat format = new DecimalFormat("##0.00");

        for (StatisticsFaultDealRateByAreaSrvInfo info : areaInfoList) {
            total += info.getTotalNum();
            acceptTimeout += info.getAcceptOverTimeNum();
            // Reserved1 and Reserved2 must be bare numbers without a "%" sign, or parseFloat
            // throws.
            acceptTimelyPercent += Float.parseFloat(info.getReserved1());
            dealTimeout += info.getDealOverTimeNum();
            dealTimelyPercent += Float.parseFloat(info.getReserved2());
        }
        StatisticsFaultDealRateByAreaSrvInfo totalInfo = new StatisticsFaultDealRateByAreaSrvInfo();
        totalInfo.setAreaName("总计");
        totalInfo.setTotalNum(total);
        totalInfo.setAcceptOverTimeNum(acceptTimeout);
        // Each area counts equally regardless of its volume. With areas at 90 and 80, the result
        // is "85.00" even if one area has far more orders.
        totalInfo.setReserved1(format.format(acceptTimelyPercent / areaInfoList.size()));
        totalInfo.setDealOverTimeNum(dealTimeout);
        totalInfo.setReserved2(format.format(dealTimelyPercent / areaInfoList.size()));
        return totalInfo;
    }

    /**
     * Strips any "%" and scales to a fraction. For example, "87.5%" gives 0.875.
     */
    private float parse(String percent_str) {
        percent_str = percent_str.replace("%", "");
        float num = Float.parseFloat(percent_str) / 100;
        return num;
    }

    /**
     * Runs the service call off the UI thread. onPostExecute then updates the chart, the list and
     * any error dialog.
     */
    private class FaultTypeByCountyTask extends AsyncTask<Void, Void, StatisticsFaultDealRateByAreaSrvResponse> {

        @Override
        protected void onPreExecute() {
            // Cleared again at the end of onPostExecute, on both the success and the failure
            // paths.
            isRequesting = true;
        }

        @Override
        protected StatisticsFaultDealRateByAreaSrvResponse doInBackground(Void... params) {
            StatisticsFaultDealRateByAreaSrvRequest request = new StatisticsFaultDealRateByAreaSrvRequest();
            StatisticsFaultDealRateByAreaSrvResponse response = new StatisticsFaultDealRateByAreaSrvResponse();
            request.setStatisticsType("34");
            // The range is recomputed on each refresh, so the label set later by refreshTime
            // matches the range that was sent.
            computTime();
            request.setStartTime(startTime);
            request.setEndTime(endTime);
            // Without a connection the service is never called, and the response carries only a
            // failure flag and message.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    // The client is initialised before the service object is fetched from
                    // ServiceUtils.
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IStatisticsSheetProvideSrv.class).statisticsFaultDealRateByAreaSrv(MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), request);
                } catch (UndeclaredThrowableException ex) {
                    ex.printStackTrace();
                    String message = ex.getCause().getMessage();

                    if ("连接超时".equals(message)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("网络异常");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");
            }
            // On every failure path this is the locally created response with flag FALSE.
            return response;
        }

        @Override
        protected void onPostExecute(StatisticsFaultDealRateByAreaSrvResponse result) {
            // The refresh header is closed first, whatever the outcome.
            ptrClassicFrameLayout.refreshComplete();
            // Only a flag equal to TRUE, ignoring case, counts as success. A null flag falls to
            // the error branch.
            if ("TRUE".equalsIgnoreCase(result.getServiceFlag())) {
                refreshTime();
                areaInfoList = result.getStatisticsFaultDealRateByAreaSrvInfo();
                // A missing list becomes an empty one, so the adapter's getCount never reads null.
                if (areaInfoList == null)
                    areaInfoList = new LinkedList<>();
                if (areaInfoList.size() != 0) {

                    // This call also appends the summary row, which the adapter then renders as
                    // its last row.
                    String resutl = FusionChartsUtil.getColumnChartHtml(parseStatisticsDatas());
                    log.i(resutl);
                    chartWv.loadDataWithBaseURL("about:blank", resutl, "text/html", "utf-8", null);

                    if (adapter == null)
                        listView.setAdapter(adapter = new DealTimelyByCountyAdapter());
                    else
                        adapter.notifyDataSetChanged();
                } else {
                    // On an empty result an existing adapter is notified, so rows from the
                    // previous load disappear. The toast appears only while the fragment is
                    // showing.
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    if (isShowing)
                        DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!", Toast.LENGTH_SHORT, true);
                }
            } else {
                if (isShowing) {
                    // A missing or blank message is replaced with a generic admin-contact text
                    // before being matched.
                    if (result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase("")) {
                        result.setServiceMessage("后台处理数据发生错误，请联系管理员");
                    }
                    // The three known messages map to fixed dialog texts. Any other service
                    // message is shown verbatim.
                    if (result.getServiceMessage().equals("连接超时")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", false, 1);
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试", false, 1);
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", false, 1);
                    } else {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", result.getServiceMessage(), false, 1);
                    }
                }
            }
            isRequesting = false;
        }
    }

    /**
     * Reads areaInfoList directly and treats its last position as the summary row.
     */
    private class DealTimelyByCountyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return areaInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read straight from areaInfoList in getView, so getItem and getItemId are
            // never relied on here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // New rows are inflated and their views cached in a ViewHolder. Recycled rows reuse
            // the holder stored in the tag.
            if (view == null) {
                view = View.inflate(context, R.layout.boco_item_wos_falut_deal_timely_by_county_new, null);
                holder = new ViewHolder();
                holder.regionNameTv = (TextView) view.findViewById(R.id.tv_region_name);
                holder.totalNumTv = (TextView) view.findViewById(R.id.tv_total);
                holder.acceptTimeoutNumTv = (TextView) view.findViewById(R.id.tv_accept_timeout_num);
                holder.acceptTimelyPercentTv = (TextView) view.findViewById(R.id.tv_accept_timely_percent);
                holder.timeoutNumTv = (TextView) view.findViewById(R.id.tv_timeout_num);
                holder.dealTimelyTv = (TextView) view.findViewById(R.id.tv_deal_timely_percent);

                CHScrollView scrollView = (CHScrollView) view.findViewById(R.id.chs_item);
                // Only freshly inflated rows reach this call, so each row's scroll view is passed
                // to addView once.
                addView(scrollView);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final StatisticsFaultDealRateByAreaSrvInfo areaInfo = areaInfoList.get(position);

            // Alternates the row background by even and odd position.
            view.setBackgroundResource(position % 2 == 0 ? R.drawable.boco_wos_selector_list_item_gay : R.drawable.boco_wos_selector_list_item_white);

            holder.regionNameTv.setText(areaInfo.getAreaName());
            holder.totalNumTv.setText(String.valueOf(areaInfo.getTotalNum()));
            holder.acceptTimeoutNumTv.setText(String.valueOf(areaInfo.getAcceptOverTimeNum()));
            holder.acceptTimelyPercentTv.setText(areaInfo.getReserved1());
            holder.timeoutNumTv.setText(String.valueOf(areaInfo.getDealOverTimeNum()));
            holder.dealTimelyTv.setText(areaInfo.getReserved2());


            // Every row except the last gets click handlers. Handlers are cleared explicitly on
            // the summary row, because a recycled view may still carry listeners from an area row.
            if (position < areaInfoList.size() - 1) {
                holder.totalNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each count cell passes its own list type together with its own count,
                        // and go2FaultList uses that count for the size check.
                        String statisticsListType = "43";
                        go2FaultList(statisticsListType, areaInfo, areaInfo.getTotalNum());
                    }
                });

                holder.acceptTimeoutNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String statisticsListType = "44";
                        go2FaultList(statisticsListType, areaInfo, areaInfo.getAcceptOverTimeNum());
                    }
                });

                holder.timeoutNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String statisticsListType = "45";
                        go2FaultList(statisticsListType, areaInfo, areaInfo.getDealOverTimeNum());
                    }
                });
            } else {
                holder.totalNumTv.setOnClickListener(null);
                holder.acceptTimeoutNumTv.setOnClickListener(null);
                holder.timeoutNumTv.setOnClickListener(null);
            }

            // Area rows get clickable selector backgrounds that match their parity. The summary
            // row's count cells are made transparent.
            if (position < areaInfoList.size() - 1) {
                if (position % 2 == 0) {
                    holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                    holder.acceptTimeoutNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                    holder.timeoutNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                } else {
                    holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                    holder.acceptTimeoutNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                    holder.timeoutNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                }
            } else {
                holder.totalNumTv.setBackgroundColor(Color.TRANSPARENT);
                holder.acceptTimeoutNumTv.setBackgroundColor(Color.TRANSPARENT);
                holder.timeoutNumTv.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }
    }

    /**
     * Opens the work-order list for one area and list type when the count is 100 or less; for
     * example, 100 opens the list and 101 shows a toast instead. The county extras are sent empty
     * because this screen is at area level.
     */
    private void go2FaultList(String statisticsListType, StatisticsFaultDealRateByAreaSrvInfo areaInfo, int total) {
        if (total > 100) {
            DialogUtil.getInstance().infoToast(context, "由于工单数较多请到PC端查看", Toast.LENGTH_SHORT, true);
        } else {
            Intent intent = new Intent(context, FaultWOlist.class);
            intent.putExtra("statisticsListType", statisticsListType);
            intent.putExtra("areaId", areaInfo.getAreaId());
            intent.putExtra("areaName", areaInfo.getAreaName());
            intent.putExtra("countyId", "");
            intent.putExtra("countyName", "");
            intent.putExtra("woListType", "task");
            startActivity(intent);
        }
    }

    /**
     * Caches one row's text views so recycled rows skip repeated findViewById calls.
     */
    class ViewHolder {
        TextView regionNameTv;
        TextView totalNumTv;
        TextView acceptTimeoutNumTv;
        TextView acceptTimelyPercentTv;
        TextView timeoutNumTv;
        TextView dealTimelyTv;
    }

    /**
     * Depends on startTime and endTime having been set by the task. It is called only after a
     * successful response.
     */
    @Override
    protected void refreshTime() {
        timeTv.setText(DateUtil.datetimeToString(startTime.getTime()) + " 至 " + DateUtil.datetimeToString(endTime.getTime()));
        timeTv.setVisibility(View.VISIBLE);
    }
}
