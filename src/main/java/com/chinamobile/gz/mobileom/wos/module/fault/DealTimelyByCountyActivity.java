/*
 * Shows the fault tickets of one area, taken from the launching intent, as a per-county table and
 * a column chart of their handling-timeliness rates. A pull-to-refresh (also started automatically
 * on create) runs FaultTypeByCountyTask. Its background step sets the month-to-date range through
 * computTime and calls the statistics service. Its UI step shows a dialog on failure, or builds
 * the chart and fills the list. parseStatisticsDatas appends a computed total row to
 * countyInfoList, and the adapter treats the last row as that total: not clickable and not tinted.
 * Tapping a count on a county row opens FaultWOlist, unless the count is over 100.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByCountrySrv.StatisticsFaultDealRateByCountrySrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByCountrySrv.StatisticsFaultDealRateByCountrySrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultDealRateByCountrySrv.StatisticsFaultDealRateByCountrySrvResponse;
import com.welrarix.bmdp.eoms.service.statisticssheet.IStatisticsSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.FaultBaseActivity;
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
 * ---故障工单----统计----处理及时率----区县
 *
 */
public class DealTimelyByCountyActivity extends FaultBaseActivity{

    /**
     * Area whose counties are listed; read once from the intent and used in every request and in
     * the extras passed to FaultWOlist.
     */
    private StatisticsFaultDealRateByAreaSrvInfo        areaInfo;
    /**
     * Statistics range, rebuilt by computTime on each request and read by refreshTime to show the
     * period.
     */
    private Calendar                                    endTime,startTime;
    /**
     * Rows from the last successful response; after parseStatisticsDatas its last element is the
     * computed total row.
     */
    private List<StatisticsFaultDealRateByCountrySrvInfo> countyInfoList;
    /**
     * Created on the first non-empty result and only notified afterwards, so the ListView keeps
     * one adapter.
     */
    private DealTimelyByCountyAdapter  adapter = null;
    private WebView                    chartWv;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_wos_deal_timely_new);
        // The launching intent must carry an area info under this key; its name is used at once in
        // the title.
        areaInfo      = (StatisticsFaultDealRateByAreaSrvInfo)getIntent().getSerializableExtra("dealTimelyAreaInfo");
        InitTitleBar("故障工单统计(处理及时率-"+areaInfo.getAreaName()+")");
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
        ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
        listView = (ListView)findViewById(R.id.pull_list_view);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull starts a new task.
                new FaultTypeByCountyTask().execute();
            }
        });
        chartWv = (WebView)findViewById(R.id.wv_pie_chart);
        chartWv.clearCache(true);
        // The chart page from FusionChartsUtil is drawn by script, so JavaScript must be on; the
        // annotation on onCreate silences the lint warning this raises.
        chartWv.getSettings().setJavaScriptEnabled(true);
        head    = (CHScrollView)findViewById(R.id.chs_head);
        // The header scroll view is registered through addView, as every row's scroll view is in
        // getView.
        addView(head);
        timeTv   = (TextView)findViewById(R.id.tv_statistics_time);
        regionTv = (TextView)findViewById(R.id.tv_region);
        regionTv.setText("区县");
        // Triggers onRefreshBegin, so the first load runs without a user pull.
        ptrClassicFrameLayout.autoRefresh();
    }

    /**
     * Start is the first day of the current month at 00:00:00 and end is the current moment.
     * Milliseconds are not reset, so the start keeps the current millisecond.
     */
    private void computTime() {
        startTime = Calendar.getInstance();
        endTime   = Calendar.getInstance();
        startTime.set(Calendar.DAY_OF_MONTH,1);
        startTime.set(Calendar.HOUR_OF_DAY,0);
        startTime.set(Calendar.MINUTE,0);
        startTime.set(Calendar.SECOND,0);
    }

    private class FaultTypeByCountyTask extends AsyncTask<Void, Void,StatisticsFaultDealRateByCountrySrvResponse>{
        @Override
        protected void onPreExecute() {
            // isRequesting stays true until onPostExecute finishes, on success and on failure
            // alike.
            isRequesting = true;
        }

        @Override
        protected StatisticsFaultDealRateByCountrySrvResponse doInBackground(Void... args) {
            StatisticsFaultDealRateByCountrySrvRequest request = new StatisticsFaultDealRateByCountrySrvRequest();
            // The same area fields and fresh time range are sent on every refresh.
            request.setStatisticsType("32");
            request.setAreaId(areaInfo.getAreaId());
            request.setAreaName(areaInfo.getAreaName());
            // Must run before the times are read below; refreshTime later shows this same range.
            computTime();
            request.setStartTime(startTime);
            request.setEndTime(endTime);
            // Created up front so each failure branch can fill in a flag and message; a successful
            // call replaces it.
            StatisticsFaultDealRateByCountrySrvResponse response = new StatisticsFaultDealRateByCountrySrvResponse();
            // With no connection the service is not called at all, and the result carries the "no
            // network" message.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if(flag){
                try{
                    ServiceUtils.initClient();
                    response =
                            ServiceUtils.getBO(IStatisticsSheetProvideSrv.class).statisticsFaultDealRateByCountrySrv(MsgHeaderProducer.produce(user.getUserId(),user.getUserName()),request);
                }catch (UndeclaredThrowableException ex){
                    ex.printStackTrace();
                    // An empty cause gives "". A cause with a null message becomes the string
                    // "null" through String.valueOf and falls to the generic network branch.
                    String message = ex.getCause() == null ? "" : String.valueOf(ex.getCause().getMessage());
                    // These three markers are matched again in onPostExecute to pick the
                    // user-facing dialog text.
                    if(message.equals("连接超时")){
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if(message.equals("服务器异常")){
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("网络异常");
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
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
        protected void onPostExecute(StatisticsFaultDealRateByCountrySrvResponse result) {
            // Stops the refresh animation before any result handling, so it ends even when an
            // error dialog follows.
            ptrClassicFrameLayout.refreshComplete();
            // Only a "TRUE" flag, in any case, counts as success; every local failure path sets
            // "FALSE".
            if ("TRUE".equalsIgnoreCase(result.getServiceFlag())) {
                refreshTime();
                // Replaces the previous list wholesale, so the total row appended on the last
                // refresh is dropped with it.
                countyInfoList = result.getStatisticsFaultDealRateByCountrySrvInfo();
                if (countyInfoList != null && countyInfoList.size() != 0) {
                    // Must run before the adapter is set or notified, because it appends the total
                    // row the table shows last.
                    String resutl = FusionChartsUtil.getColumnChartHtml(parseStatisticsDatas());
                    log.i(resutl);
                    chartWv.loadDataWithBaseURL("about:blank",resutl,"text/html","utf-8",null);
                    if(adapter == null)
                        listView.setAdapter(adapter = new DealTimelyByCountyAdapter());
                    else
                        adapter.notifyDataSetChanged();
                } else {
                    // countyInfoList is now null or empty, so getCount returns 0 and the table is
                    // cleared.
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    if (isShowing)
                        DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!", Toast.LENGTH_SHORT, true);
                }
            } else if (isShowing){
                // A null or empty message is replaced first, so the equals calls below never run
                // on null.
                if(result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase("")){
                    result.setServiceMessage("后台处理数据发生错误，请联系管理员");
                }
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
            isRequesting = false;
        }
    }

    /**
     * Reads rows straight from countyInfoList by position; getItem and getItemId return
     * placeholders because nothing here uses them.
     */
    private class DealTimelyByCountyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return countyInfoList == null ? 0 : countyInfoList.size();
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup arg2) {
            View view   = convertView;
            ViewHolder holder = null;
            // New rows are inflated once, with their text views cached in a ViewHolder tag;
            // recycled rows reuse the tag.
            if(view == null){
                view   = View.inflate(context, R.layout.boco_item_wos_falut_deal_timely_by_county_new,null);
                holder = new ViewHolder();
                holder.regionNameTv          = (TextView)view.findViewById(R.id.tv_region_name);
                holder.totalNumTv            = (TextView)view.findViewById(R.id.tv_total);
                holder.acceptTimeoutNumTv    = (TextView)view.findViewById(R.id.tv_accept_timeout_num);
                holder.acceptTimelyPercentTv = (TextView)view.findViewById(R.id.tv_accept_timely_percent);
                holder.timeoutNumTv          = (TextView)view.findViewById(R.id.tv_timeout_num);
                holder.dealTimelyTv          = (TextView)view.findViewById(R.id.tv_deal_timely_percent);
                CHScrollView scrollView      = (CHScrollView)view.findViewById(R.id.chs_item);
                // Each new row's scroll view is registered like the header's in onCreate.
                addView(scrollView);
                view.setTag(holder);
            }
            else {
                holder = (ViewHolder)view.getTag();
            }
            // Final so the click listeners below capture this row's data.
            final StatisticsFaultDealRateByCountrySrvInfo countyInfo = countyInfoList.get(index);
            // Rows alternate: even indexes get the grey selector and odd ones the white one.
            view.setBackgroundResource(
                    index%2 == 0 ? R.drawable.boco_wos_selector_list_item_gay:R.drawable.boco_wos_selector_list_item_white
            );
            holder.regionNameTv.setText(countyInfo.getCountryName());
            holder.totalNumTv.setText(String.valueOf(countyInfo.getTotalNum()));
            holder.acceptTimeoutNumTv.setText(String.valueOf(countyInfo.getAcceptOverTimeNum()));
            holder.acceptTimelyPercentTv.setText(countyInfo.getReserved1());
            holder.timeoutNumTv.setText(String.valueOf(countyInfo.getDealOverTimeNum()));
            holder.dealTimelyTv.setText(countyInfo.getReserved2());
            // The last row is the total row from getTotal, so only rows before it get click
            // listeners.
            if(index < countyInfoList.size()-1) {
                holder.totalNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The codes "35", "36" and "37" select the ticket list for all tickets,
                        // accept-overtime tickets and deal-overtime tickets. The matching count is
                        // passed for the size check in go2FaultList.
                        go2FaultList("35", countyInfo,countyInfo.getTotalNum());
                    }
                });
                holder.acceptTimeoutNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        go2FaultList("36",countyInfo,countyInfo.getAcceptOverTimeNum());
                    }
                });
                holder.timeoutNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        go2FaultList("37", countyInfo,countyInfo.getDealOverTimeNum());
                    }
                });
            } else {
                // Listeners are cleared explicitly because a recycled view may still carry those
                // of a county row.
                holder.totalNumTv.setOnClickListener(null);
                holder.acceptTimeoutNumTv.setOnClickListener(null);
                holder.timeoutNumTv.setOnClickListener(null);
            }
            if(index < countyInfoList.size()-1){
                if(index%2 == 0){
                    holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                    holder.acceptTimeoutNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                    holder.timeoutNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                }
                else {
                    holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                    holder.acceptTimeoutNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                    holder.timeoutNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                }
            } else {
                // The total row's cells are made transparent, replacing any clickable selector
                // left from a recycled county row.
                holder.totalNumTv.setBackgroundColor(Color.TRANSPARENT);
                holder.acceptTimeoutNumTv.setBackgroundColor(Color.TRANSPARENT);
                holder.timeoutNumTv.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }
    }

    class ViewHolder {
        TextView     regionNameTv;
        TextView     totalNumTv;           //总数
        TextView     acceptTimeoutNumTv;   //受理超时(个)
        TextView     acceptTimelyPercentTv;//受理及时率(%)
        TextView     timeoutNumTv;         //超时(个)
        TextView     dealTimelyTv;         //处理及时率
    }

    /**
     * Builds one chart bar per server row, labelled with the county name and valued at its
     * reserved2 rate.
     */
    private List<ColumnChartData> parseStatisticsDatas() {
        List<ColumnChartData> columnChartDatas = new LinkedList<ColumnChartData>();
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumIntegerDigits(3);
        numberFormat.setMaximumFractionDigits(2);
        // The total is computed before the loop and appended after it, so it covers only server
        // rows and never appears in the chart.
        StatisticsFaultDealRateByCountrySrvInfo total = getTotal();
        for (StatisticsFaultDealRateByCountrySrvInfo info : countyInfoList) {
            ColumnChartData data = new ColumnChartData();
            data.setLabel(info.getCountryName());
            // reserved2 must be a plain numeric string; Double.valueOf throws otherwise.
            data.setValue(Double.valueOf(info.getReserved2()));//处理及时率
            columnChartDatas.add(data);
        }
        // Side effect: the list now holds the total as its last element, which getView relies on.
        countyInfoList.add(total);
        return columnChartDatas;
    }

    /**
     * Sums the three counts over all rows and averages the two rate strings with equal weight per
     * county. For example, rates "90" and "80" give "85.00", whatever each county's ticket count.
     * It is called only when the list is non-empty, so the division never has a zero divisor.
     */
    private StatisticsFaultDealRateByCountrySrvInfo getTotal() {
        int   totalFaultNum         = 0;
        int   acceptTimeoutNum      = 0;
        float acceptTimelyPercent   = 0f;
        int   timeoutNum            = 0;
        float dealTimelyPercent     = 0f;
        // The pattern always gives two decimals and at least one integer digit: 85 becomes "85.00"
        // and 0.5 becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        for(StatisticsFaultDealRateByCountrySrvInfo info : countyInfoList){
            totalFaultNum       += info.getTotalNum();
            acceptTimeoutNum    += info.getAcceptOverTimeNum();
            // Every row's reserved1 and reserved2 must parse as floats, or the whole result
            // handling throws here.
            acceptTimelyPercent += Float.parseFloat(info.getReserved1());
            timeoutNum          += info.getDealOverTimeNum();
            dealTimelyPercent   += Float.parseFloat(info.getReserved2());
        }
        StatisticsFaultDealRateByCountrySrvInfo total = new StatisticsFaultDealRateByCountrySrvInfo();
        // The counts are plain sums, unlike the two rate fields below, which are averages.
        total.setCountryName("总计");
        total.setTotalNum(totalFaultNum);
        total.setAcceptOverTimeNum(acceptTimeoutNum);
        total.setReserved1(decimalFormat.format(acceptTimelyPercent/countyInfoList.size()));
        total.setDealOverTimeNum(timeoutNum);
        total.setReserved2(decimalFormat.format(dealTimelyPercent / countyInfoList.size()));
        return total;
    }

    /**
     * Removes any percent sign and scales to a fraction, e.g. "85.5%" becomes 0.855.
     */
    private float parse(String str) {
        str = str.replace("%", "");
        float f = Float.parseFloat(str) / 100;
        return f;
    }

    /**
     * Counts over 100 only show a toast asking the user to view them on the PC side. For example,
     * 101 is refused and 100 opens the list.
     */
    private void go2FaultList(String statisticsListType,StatisticsFaultDealRateByCountrySrvInfo countyInfo, int total) {
        if(total > 100) {
            DialogUtil.getInstance().infoToast(context,"由于工单数较多请到PC端查看",Toast.LENGTH_SHORT,true);
        } else {
            // FaultWOlist gets the list type code plus both the area and the county, so it can
            // query the same slice of tickets.
            Intent intent = new Intent(context, FaultWOlist.class);
            intent.putExtra("statisticsListType", statisticsListType);
            intent.putExtra("areaId",         areaInfo.getAreaId());
            intent.putExtra("areaName",       areaInfo.getAreaName());
            intent.putExtra("countyId",       countyInfo.getCountryId());
            intent.putExtra("countyName",     countyInfo.getCountryName());
            intent.putExtra("woListType",    "fault");
            startActivity(intent);
        }
    }

    @Override
    protected void refreshTime() {
        // Relies on computTime having run; it is called only from onPostExecute, after
        // doInBackground has set both times.
        timeTv.setText(DateUtil.datetimeToString(startTime.getTime()) + " 至 " + DateUtil.datetimeToString(endTime.getTime()));
        timeTv.setVisibility(View.VISIBLE);
    }
}
