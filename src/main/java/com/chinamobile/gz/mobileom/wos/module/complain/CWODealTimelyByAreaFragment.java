/*
 * Loads complaint work-order timeliness figures per area for the period from the first of the
 * current month until now, and shows them as a column chart and a table. Each pull-down, and the
 * automatic refresh when the view is created, starts FaultTypeByCountyTask. The task calls the
 * statistics service in the background and turns every failure into a FALSE flag with a message.
 * On success the area rows are charted, a summary row is appended, and the adapter draws all rows;
 * the count cells of area rows open a work-order list. areaInfoList, startTime and endTime are
 * shared by the task, the adapter and the time label, and each refresh rewrites them.
 */
package com.chinamobile.gz.mobileom.wos.module.complain;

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
 * mView, listView, ptrClassicFrameLayout, head, timeTv, regionTv, context, activity, user, log,
 * isShowing and isRequesting are not declared here, so they come from FaultBaseFragment; this
 * class sets or reads them.
 */
public class CWODealTimelyByAreaFragment extends FaultBaseFragment {

    /**
     * Created on the first non-empty result and reused after that; later results only call
     * notifyDataSetChanged on it.
     */
    private DealTimelyByCountyAdapter adapter = null;
    /**
     * Null until the first successful response; then it holds the service's own list, and once
     * charted the summary row is appended, so the adapter treats the last position as the total.
     */
    private List<StatisticsFaultDealRateByAreaSrvInfo> areaInfoList;
    private WebView chartWv;
    /**
     * Both are rebuilt by computTime at the start of every request and read afterwards by
     * refreshTime for the label.
     */
    private Calendar startTime;
    private Calendar endTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.boco_fragment_wos_task_deal_timely_new, null);

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);

        ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
        listView = (ListView) findViewById(R.id.pull_list_view);

        // Each pull starts a new task instance, since an AsyncTask can be executed only once.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new FaultTypeByCountyTask().execute();
            }
        });

        // JavaScript is enabled here before onPostExecute loads the generated chart page into this
        // view.
        chartWv = (WebView) findViewById(R.id.wv_pie_chart);
        chartWv.clearCache(true);
        chartWv.getSettings().setJavaScriptEnabled(true);

        head = (CHScrollView) findViewById(R.id.chs_head);
        // The header scroll view goes to the inherited addView, as each row's scroll view does in
        // getView.
        addView(head);

        timeTv = (TextView) findViewById(R.id.tv_statistics_time);
        regionTv = (TextView) findViewById(R.id.tv_region);
        regionTv.setText("地市");

        // Fires onRefreshBegin right away, so data loads when the fragment is first shown without
        // a manual pull.
        ptrClassicFrameLayout.autoRefresh();
        return mView;
    }

    /**
     * Example: at 14:05:30 on the 17th, startTime becomes the 1st of that month at 00:00:00 and
     * endTime stays at the 17th, 14:05:30.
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
     * Call once per fresh list: getTotal runs before the loop, so the chart columns cover only the
     * areas, while the list then ends with the summary row. A second call would add another total
     * and include the first one in its sums. The caller ensures the list is non-empty, which keeps
     * getTotal's division by size away from zero.
     */
    private List<ColumnChartData> parseStatisticsDatas() {
        List<ColumnChartData> chartDataList = new LinkedList<>();

        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMaximumIntegerDigits(3);
        format.setMaximumFractionDigits(2);

        StatisticsFaultDealRateByAreaSrvInfo total = getTotal();
        for (StatisticsFaultDealRateByAreaSrvInfo srvInfo : areaInfoList) {
            ColumnChartData column = new ColumnChartData();
            column.setLabel(srvInfo.getAreaName());
            // Double.valueOf throws on text that is not a plain number, so reserved2 must arrive
            // as digits without a percent sign.
            column.setValue(Double.valueOf(srvInfo.getReserved2()));
            chartDataList.add(column);
        }
        areaInfoList.add(total);
        return chartDataList;
    }

    /**
     * Counts are summed, and the two percentage strings are parsed and averaged without weighting.
     * Example: two areas with reserved2 "90.5" and "80" give 170.5 / 2 = 85.25, stored as "85.25"
     * whatever each area's totalNum is.
     */
    private StatisticsFaultDealRateByAreaSrvInfo getTotal() {
        int totalNum = 0;
        int tranacceptOverTimeNum = 0;
        float acceptTimelyPercent = 0;
        int tranDealOverTimeNum = 0;
        float dealTimelyPercent = 0;
        // The pattern keeps at least one integer digit and exactly two decimals, so 5 is written
        // as "5.00".
        DecimalFormat df = new DecimalFormat("##0.00");



        for (StatisticsFaultDealRateByAreaSrvInfo srvInfo : areaInfoList) {
            totalNum += srvInfo.getTotalNum();
            tranacceptOverTimeNum += srvInfo.getAcceptOverTimeNum();
            acceptTimelyPercent += Float.parseFloat(srvInfo.getReserved1());
            tranDealOverTimeNum += srvInfo.getDealOverTimeNum();
            dealTimelyPercent += Float.parseFloat(srvInfo.getReserved2());
        }

        StatisticsFaultDealRateByAreaSrvInfo info = new StatisticsFaultDealRateByAreaSrvInfo();

        // This label marks the summary row; the adapter finds that row by its last position, not
        // by this name.
        info.setAreaName("总计");
        info.setTotalNum(totalNum);
        info.setAcceptOverTimeNum(tranacceptOverTimeNum);
        info.setReserved1(df.format(acceptTimelyPercent / areaInfoList.size()));
        info.setDealOverTimeNum(tranDealOverTimeNum);
        info.setReserved2(df.format(dealTimelyPercent / areaInfoList.size()));

        return info;
    }

    private float parse(String str) {
        return Float.parseFloat(str.replace("%", "")) / 100;
    }

    /**
     * The limit is strict: a count of 100 opens the list, and 101 shows the toast instead. The
     * type code and area identify which orders the list screen should show.
     */
    private void go2FaultList(String statisticsListType, StatisticsFaultDealRateByAreaSrvInfo info,
                              int dataCount) {
        if (dataCount > 100) {
            DialogUtil.getInstance().infoToast(context, "由于工单数较多请到PC端查看", Toast.LENGTH_SHORT, true);
        } else {
            Intent intent = new Intent(context, FaultWOlist.class);
            intent.putExtra("statisticsListType", statisticsListType);
            intent.putExtra("areaId", info.getAreaId());
            intent.putExtra("areaName", info.getAreaName());
            // The county extras are left empty because this screen groups by area only.
            intent.putExtra("countyId", "");
            intent.putExtra("countyName", "");
            intent.putExtra("woListType","complain");
            startActivity(intent);
        }
    }

    /**
     * Caches the six cell views of a row so recycled rows skip findViewById.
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
     * Reads areaInfoList directly, so the row count includes the appended summary row.
     */
    private class DealTimelyByCountyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return areaInfoList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Views are inflated only when nothing is recycled; a recycled view brings its holder
            // back through its tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.boco_item_wos_falut_deal_timely_by_county_new, null);
                holder = new ViewHolder();

                holder.regionNameTv = (TextView) convertView.findViewById(R.id.tv_region_name);
                holder.totalNumTv = (TextView) convertView.findViewById(R.id.tv_total);
                holder.acceptTimeoutNumTv = (TextView) convertView.findViewById(R.id.tv_accept_timeout_num);
                holder.acceptTimelyPercentTv = (TextView) convertView.findViewById(R.id.tv_accept_timely_percent);
                holder.timeoutNumTv = (TextView) convertView.findViewById(R.id.tv_timeout_num);
                holder.dealTimelyTv = (TextView) convertView.findViewById(R.id.tv_deal_timely_percent);

                // Each row's scroll view is passed to addView only when the row is inflated, so a
                // recycled view is not added twice.
                CHScrollView item = (CHScrollView) convertView.findViewById(R.id.chs_item);
                addView(item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final StatisticsFaultDealRateByAreaSrvInfo areaInfo = areaInfoList.get(position);

            // Even positions get the grey selector and odd positions the white one, for example
            // rows 0, 2 and 4 are grey.
            convertView.setBackgroundResource(position % 2 == 0 ?
                    R.drawable.boco_wos_selector_list_item_gay : R.drawable.boco_wos_selector_list_item_white);

            holder.regionNameTv.setText(areaInfo.getAreaName());
            holder.totalNumTv.setText(String.valueOf(areaInfo.getTotalNum()));
            holder.acceptTimeoutNumTv.setText(String.valueOf(areaInfo.getAcceptOverTimeNum()));
            holder.acceptTimelyPercentTv.setText(areaInfo.getReserved1());
            holder.timeoutNumTv.setText(String.valueOf(areaInfo.getDealOverTimeNum()));
            holder.dealTimelyTv.setText(areaInfo.getReserved2());

            // Only area rows are clickable. Each cell passes its own list type code and its own
            // count, so the 100-order limit is checked against the number that was tapped.
            if (position < areaInfoList.size() - 1) {
                holder.totalNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        go2FaultList("51", areaInfo, areaInfo.getTotalNum());
                    }
                });

                holder.acceptTimeoutNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        go2FaultList("52", areaInfo, areaInfo.getAcceptOverTimeNum());
                    }
                });

                holder.timeoutNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        go2FaultList("53", areaInfo, areaInfo.getDealOverTimeNum());
                    }
                });
            } else {
                // Listeners must be cleared here because a recycled view from an area row would
                // otherwise keep that area's click handlers on the summary row.
                holder.totalNumTv.setOnClickListener(null);
                holder.acceptTimeoutNumTv.setOnClickListener(null);
                holder.timeoutNumTv.setOnClickListener(null);
            }

            // The clickable count cells repeat the row's alternating selector, and the summary
            // cells are made transparent because a recycled view may still carry a selector.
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
            } else { // 汇总
                holder.totalNumTv.setBackgroundColor(Color.TRANSPARENT);
                holder.acceptTimeoutNumTv.setBackgroundColor(Color.TRANSPARENT);
                holder.timeoutNumTv.setBackgroundColor(Color.TRANSPARENT);
            }
            return convertView;
        }
    }

    /**
     * Runs one statistics request. It sets isRequesting before starting and clears it after the
     * result has been handled.
     */
    private class FaultTypeByCountyTask extends AsyncTask<Void, Void, StatisticsFaultDealRateByAreaSrvResponse> {
        @Override
        protected void onPreExecute() {
            isRequesting = true;
        }

        @Override
        protected StatisticsFaultDealRateByAreaSrvResponse doInBackground(Void... params) {
            StatisticsFaultDealRateByAreaSrvRequest request = new StatisticsFaultDealRateByAreaSrvRequest();
            StatisticsFaultDealRateByAreaSrvResponse response = new StatisticsFaultDealRateByAreaSrvResponse();
            // The statistics type is a fixed code; the time range is recomputed on every run, so
            // each refresh covers the month up to that moment.
            request.setStatisticsType("37");
            computTime();
            request.setStartTime(startTime);
            request.setEndTime(endTime);

            // Without a connection the service is not called and the response carries the
            // no-network message.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IStatisticsSheetProvideSrv.class).
                            statisticsFaultDealRateByAreaSrv(MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), request);
                } catch (UndeclaredThrowableException e) {
                    e.printStackTrace();
                    // The cause's message is compared with two known texts, and anything else
                    // becomes the generic network message; onPostExecute maps each of the three to
                    // its own dialog.
                    String errMsg = e.getCause().getMessage();
                    if ("连接超时".equals(errMsg)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(errMsg)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(StatisticsFaultDealRateByAreaSrvResponse result) {
            // Runs first so that the pull header closes whatever the outcome.
            ptrClassicFrameLayout.refreshComplete();
            if ("TRUE".equalsIgnoreCase(result.getServiceFlag())) {
                refreshTime();

                // The service's list replaces the previous data; on the non-empty path the summary
                // row is appended to this same list.
                areaInfoList = result.getStatisticsFaultDealRateByAreaSrvInfo();

                // An empty or null result leaves a non-null empty list, so the adapter's getCount
                // still works and old rows disappear. The chart is not reloaded on this path.
                if (areaInfoList == null || areaInfoList.size() == 0) {
                    if (areaInfoList == null) {
                        areaInfoList = new LinkedList<>();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Messages are shown only while isShowing is true; otherwise the refresh ends
                    // quietly.
                    if (isShowing) {
                        DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!", Toast.LENGTH_SHORT, true);
                    }
                } else {
                    // parseStatisticsDatas has to run before the adapter refresh because it
                    // appends the summary row that the table shows last.
                    String resutl = FusionChartsUtil.getColumnChartHtml(parseStatisticsDatas());
                    log.i(resutl);
                    chartWv.loadDataWithBaseURL("about:blank", resutl, "text/html", "utf-8", null);

                    if (adapter == null) {
                        listView.setAdapter(adapter = new DealTimelyByCountyAdapter());
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (isShowing) {
                    // A missing or empty message is replaced with a default text so the dialog
                    // below always has something to show.
                    if (result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase("")) {
                        result.setServiceMessage("后台处理数据发生错误，请联系管理员");
                    }

                    // The three texts set in doInBackground are turned into fuller messages; any
                    // other server message is shown as it came.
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
            // Cleared on both paths so a later request can start.
            isRequesting = false;
        }
    }

    @Override
    protected void refreshTime() {
        timeTv.setText(DateUtil.datetimeToString(startTime.getTime()) + " 至 " +
                DateUtil.datetimeToString(endTime.getTime()));
        timeTv.setVisibility(View.VISIBLE);
    }
}
