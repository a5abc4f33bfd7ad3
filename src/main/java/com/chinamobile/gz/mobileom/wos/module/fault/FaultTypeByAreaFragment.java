/*
 * Shows fault counts per category for each area, from the start of the current month up to now, as
 * a scrollable table plus a pie chart. A pull-to-refresh, also fired once when the view is built,
 * starts FaultTypeByAreaTask. That task sets the time range, calls the statistics service off the
 * main thread, and turns any failure into a FALSE flag with a short message. On success the rows
 * may be narrowed to the user's own area, a summed total row is appended, the chart HTML is loaded
 * into the WebView and the adapter redraws the table. Tapping any row except that last total row
 * opens the county breakdown for it.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByAreaSrv.StatisticsFaultTypeByAreaSrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByAreaSrv.StatisticsFaultTypeByAreaSrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultTypeByAreaSrv.StatisticsFaultTypeByAreaSrvResponse;
import com.welrarix.bmdp.eoms.service.statisticssheet.IStatisticsSheetProvideSrv;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.FaultBaseFragment;
import com.chinamobile.gz.mobileom.wos.po.PieChartData;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.FusionChartsUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.chinamobile.gz.mobileom.wos.widget.InterceptView;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 故障类型地市统计
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class FaultTypeByAreaFragment extends FaultBaseFragment
{

    /**
     * Rows the table and chart use: the server rows, possibly narrowed to one area, with the total
     * row from parseStatisticsDatas appended last. Assigned from each successful response, so it
     * may be null.
     */
    private List<StatisticsFaultTypeByAreaSrvInfo> areaInfoList;
    /**
     * Created on the first non-empty result; later results only call notifyDataSetChanged. The
     * empty-result branch checks it to know whether a table is already on screen.
     */
    private FalutTypeByAreaAdapter adapter;
    /**
     * Query range written by refreshTime inside the background task and read again in
     * onPostExecute to label the shown period.
     */
    private Calendar start, end;
    private WebView chartWv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        mView = inflater.inflate(R.layout.boco_fragment_wos_fault_type_new, null);
        // The header scroll view goes through addView, the same call each row's scroll view goes
        // through in getView.
        head = (CHScrollView) findViewById(R.id.chs_head);
        addView(head);
        ptrClassicFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.boco_wos_layout_ptrclassic);
        ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
        listView = (ListView) findViewById(R.id.pull_list_view);
        // Both this list listener and the InterceptView listener set in getView route clicks to
        // onItemClicked.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                onItemClicked(position);
            }
        });
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame){
                // isRequesting is set in onPreExecute and cleared at the end of onPostExecute, so
                // a pull while a task runs starts no second task.
                if(!isRequesting)
                    new FaultTypeByAreaTask().execute();
            }
        });

        chartWv = (WebView) findViewById(R.id.wv_pie_chart);
        chartWv.clearCache(true);
        // JavaScript is enabled for the chart HTML that FusionChartsUtil builds and onPostExecute
        // loads.
        chartWv.getSettings().setJavaScriptEnabled(true);
        timeTv = (TextView) findViewById(R.id.tv_statistics_time);
        regionTv = (TextView) findViewById(R.id.tv_region);
        regionTv.setText("地市");
        // Fires the refresh handler above once, so data loads without a manual pull.
        ptrClassicFrameLayout.autoRefresh();
        return mView;
    }

    /**
     * The bound position < size - 1 leaves out the last row, which is the appended total. With 9
     * areas plus the total, size is 10: positions 0 to 8 open FaultTypeByCountyActivity with that
     * row's info as an extra, and position 9 does nothing.
     */
    private void onItemClicked(int position){
        if(position < areaInfoList.size() - 1){
            Intent intent = new Intent(context, FaultTypeByCountyActivity.class);
            intent.putExtra("faultTypeAreaInfo", areaInfoList.get(position));
            startActivity(intent);
        }
    }

    /**
     * Builds one pie slice per fault category from the summed totals. Each label is the category
     * share of the grand total, e.g. 1 of 3 gives "33.33%" because the percent format keeps at
     * most two fraction digits. A grand total of zero is divided as one, so the shares show as 0%.
     */
    private List<PieChartData> parseStatisticsDatas(){

        List<PieChartData> pieChartDatas = new LinkedList<PieChartData>();
        NumberFormat format = NumberFormat.getPercentInstance();
        // Three integer digits are enough for a share of 100%.
        format.setMaximumIntegerDigits(3);
        format.setMaximumFractionDigits(2);
        // The returned total is appended to areaInfoList at the end of this method, so running it
        // twice on one list would count the first total again.
        StatisticsFaultTypeByAreaSrvInfo total = getTotal();
        float sum = total.getTotalNum() == 0 ? 1F : (float) total.getTotalNum();
        PieChartData pieChartData = new PieChartData();
        pieChartData.setLabel("无线网:"
                + format.format((total.getWxTotalNum() + 0.0F) / sum));
        pieChartData.setValue(total.getWxTotalNum());
        pieChartDatas.add(pieChartData);
        pieChartData = new PieChartData();
        pieChartData.setLabel("交换网:"
                + format.format((total.getDhTotalNum() + 0.0F) / sum));
        pieChartData.setValue(total.getDhTotalNum());
        pieChartDatas.add(pieChartData);
        pieChartData = new PieChartData();
        pieChartData.setLabel("数据网:"
                + format.format((total.getCsTotalNum() + 0.0F) / sum));
        pieChartData.setValue(total.getCsTotalNum());
        pieChartDatas.add(pieChartData);
        pieChartData = new PieChartData();
        // The reserved counts are strings parsed with Integer.valueOf, which throws
        // NumberFormatException for null or non-numeric text.
        pieChartData.setLabel("动环:"
                + format.format((Integer.valueOf(total.getReserved1()) + 0.0F)
                / sum));
        pieChartData.setValue(Integer.valueOf(total.getReserved1()));
        pieChartDatas.add(pieChartData);
        pieChartData = new PieChartData();
        pieChartData.setLabel("传输网:"
                + format.format((total.getWlanTotalNum() + 0.0F) / sum));
        pieChartData.setValue(total.getWlanTotalNum());
        pieChartDatas.add(pieChartData);
        pieChartData = new PieChartData();
        pieChartData.setLabel("全业务:"
                + format.format((Integer.valueOf(total.getReserved2()) + 0.0F)
                        / sum));
        pieChartData.setValue(Integer.valueOf(total.getReserved2()));
        pieChartDatas.add(pieChartData);
        pieChartData = new PieChartData();
        pieChartData.setLabel("其他:"
                + format.format((Integer.valueOf(total.getReserved3()) + 0.0F)
                        / sum));
        pieChartData.setValue(Integer.valueOf(total.getReserved3()));
        pieChartDatas.add(pieChartData);
        // The total becomes the table's last row, the row onItemClicked skips.
        areaInfoList.add(total);
        return pieChartDatas;
    }

    /**
     * Sums every count over areaInfoList into a new row named 总计. An empty list gives all zeros.
     * Despite the local names, each setter gets the sum of its same-named getter; for example,
     * setDhTotalNum receives jh, which sums getDhTotalNum. The locals follow the column names used
     * in ViewHolder.
     */
    private StatisticsFaultTypeByAreaSrvInfo getTotal(){
        int total = 0;
        int wx = 0;
        int dh = 0;
        int cs = 0;
        int jh = 0;
        int sj = 0;
        int jr = 0;
        int jtzx = 0;
        for(StatisticsFaultTypeByAreaSrvInfo info : areaInfoList){
            total += info.getTotalNum();
            wx += info.getWxTotalNum();
            dh += Integer.valueOf(info.getReserved1());
            cs += info.getWlanTotalNum();
            jh += info.getDhTotalNum();
            sj += info.getCsTotalNum();
            jr += Integer.valueOf(info.getReserved2());
            jtzx += Integer.valueOf(info.getReserved3());
        }
        StatisticsFaultTypeByAreaSrvInfo totoalInfo = new StatisticsFaultTypeByAreaSrvInfo();
        totoalInfo.setAreaName("总计");
        totoalInfo.setTotalNum(total);
        totoalInfo.setWxTotalNum(wx);
        totoalInfo.setDhTotalNum(jh);
        totoalInfo.setCsTotalNum(sj);
        totoalInfo.setWlanTotalNum(cs);
        totoalInfo.setReserved1("" + dh);
        totoalInfo.setReserved2("" + jr);
        totoalInfo.setReserved3("" + jtzx);
        return totoalInfo;
    }

    /**
     * Runs one fetch per refresh. Service failures never escape doInBackground; they come back as
     * a response flagged FALSE, so onPostExecute handles every outcome.
     */
    private class FaultTypeByAreaTask extends AsyncTask<Void, Void, StatisticsFaultTypeByAreaSrvResponse>
    {

        @Override
        protected void onPreExecute(){

            isRequesting = true;
        }

        @Override
        protected StatisticsFaultTypeByAreaSrvResponse doInBackground(Void... params){

            StatisticsFaultTypeByAreaSrvRequest request = new StatisticsFaultTypeByAreaSrvRequest();
            request.setStatisticsType("29");
            // Runs on the worker thread for each fetch, so the range always ends at the moment of
            // the request.
            refreshTime();
            request.setStartTime(start);
            request.setEndTime(end);
            StatisticsFaultTypeByAreaSrvResponse response = new StatisticsFaultTypeByAreaSrvResponse();
            // Without a connection the service is not called, and the message 没有网络 reaches
            // onPostExecute, which shows it unchanged through its last branch.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if(flag){
                try{
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IStatisticsSheetProvideSrv.class).statisticsFaultTypeByAreaSrv(
                            MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), request);
                }catch(UndeclaredThrowableException ex){
                    ex.printStackTrace();
                    String message = String.valueOf(ex.getCause().getMessage());
                    if(message.equals("连接超时")){
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    }else if(message.equals("服务器异常")){
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("服务器异常");
                    }else{
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("网络异常");
                    }

                }catch(Exception ex){
                    ex.printStackTrace();
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
            }else{
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(StatisticsFaultTypeByAreaSrvResponse result){
            // Runs first on every outcome, so the pull header always closes.
            ptrClassicFrameLayout.refreshComplete();
            // A null flag counts as success; only FALSE takes the error path.
            if(result.getServiceFlag() != null && result.getServiceFlag().equals("FALSE")){
                // Errors are shown only while isShowing is true; otherwise this branch changes
                // nothing on screen.
                if(isShowing){
                    // A null or empty message is replaced by a generic text, so the comparisons
                    // below never see null.
                    if(result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase("")){
                        result.setServiceMessage("后台处理数据发生错误，请联系管理员");
                    }

                    // The three messages set in doInBackground are turned into user-facing texts.
                    // Any other message, such as 没有网络 or one from the server, is shown as
                    // received.
                    if(result.getServiceMessage().equals("连接超时")){
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", false,
                                1);
                    }else if(result.getServiceMessage().equals("服务器异常")){
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试",
                                false, 1);
                    }else if(result.getServiceMessage().equals("网络异常")){
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                                "获取数据过程中发生错误，请稍后重试", false, 1);
                    }else{
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", result.getServiceMessage(), false,
                                1);
                    }
                }
            }
            else{
                timeTv.setText(DateUtil.datetimeToString(start.getTime()) + " 至 "
                        + DateUtil.datetimeToString(end.getTime()));
                timeTv.setVisibility(TextView.VISIBLE);
                areaInfoList = result.getStatisticsFaultTypeByAreaSrvInfo();
                if(areaInfoList != null && areaInfoList.size() != 0){
                    String areaId = "";
                    // The stored region is mapped to an area id through regionToArea; a null
                    // region id is looked up as "".
                    if(Share.getObject("regionInfo") instanceof RegionInfo){
                        RegionInfo regionInfo = (RegionInfo) Share.getObject("regionInfo");
                        areaId = regionToArea
                                .get(regionInfo.getRegionId() == null ? "" : regionInfo.getRegionId());
                    }
                    // When an area id is found and is not "2513", only that area's row is kept. If
                    // no row matches, or the id is null or empty, every row stays.
                    if(areaId != null && !areaId.equals("") && !areaId.equals("2513")){
                        for(StatisticsFaultTypeByAreaSrvInfo areaInfo : areaInfoList){
                            if(areaInfo.getAreaId() != null && areaInfo.getAreaId().equals(areaId)){
                                List<StatisticsFaultTypeByAreaSrvInfo> areaListTemp = new ArrayList<StatisticsFaultTypeByAreaSrvInfo>();
                                areaListTemp.add(areaInfo);
                                areaInfoList = areaListTemp;
                                break;
                            }
                        }
                    }
                    // parseStatisticsDatas also appends the total row, so the chart and the table
                    // share one list. With a single kept area, the total equals that area.
                    String resutl = FusionChartsUtil.getPieChartHtml(parseStatisticsDatas());
                    log.i(resutl);
                    chartWv.loadDataWithBaseURL("about:blank", resutl, "text/html", "utf-8", null);
                    // The adapter reads areaInfoList directly, so reassigning the field above only
                    // needs a redraw.
                    if(adapter == null){
                        listView.setAdapter(adapter = new FalutTypeByAreaAdapter());
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // With no rows, a table already on screen is emptied and the chart blanked.
                    // Before the first successful load there is nothing to clear.
                    if(adapter != null){
                        areaInfoList = new ArrayList<StatisticsFaultTypeByAreaSrvInfo>();
                        adapter.notifyDataSetChanged();
                        chartWv.loadDataWithBaseURL("about:blank", "", "text/html", "utf-8", null);
                    }
                    if(isShowing){
                        DialogUtil.getInstance().infoToast(context, "暂时没有统计数据!", Toast.LENGTH_SHORT,
                                true);
                    }
                }
            }
            // Reached on every path, errors included, so the next pull can start a new task.
            isRequesting = false;
        }
    }

    /**
     * Reads areaInfoList directly, so every reassignment of that field needs setAdapter or
     * notifyDataSetChanged, as onPostExecute does.
     */
    private class FalutTypeByAreaAdapter extends BaseAdapter
    {

        @Override
        public int getCount(){

            return areaInfoList.size();
        }

        @Override
        public Object getItem(int position){

            return null;
        }

        @Override
        public long getItemId(int position){

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent){

            // Row views are InterceptView. A recycled convertView carries its ViewHolder in the
            // tag, so the view lookups run only when a row is inflated.
            InterceptView view = (InterceptView) convertView;
            ViewHolder holder;
            if(view == null){
                view = (InterceptView) View
                        .inflate(context, R.layout.boco_item_wos_falut_type_by_area_new, null);
                holder = new ViewHolder();
                holder.regionNameTv = (TextView) view.findViewById(R.id.tv_region_name);
                holder.totalNumTv = (TextView) view.findViewById(R.id.tv_total);
                holder.wxTv = (TextView) view.findViewById(R.id.tv_wx);
                holder.dhTv = (TextView) view.findViewById(R.id.tv_dh);
                holder.csTv = (TextView) view.findViewById(R.id.tv_cs);
                holder.jhTv = (TextView) view.findViewById(R.id.tv_jh);
                holder.sjTv = (TextView) view.findViewById(R.id.tv_sj);
                holder.jrTv = (TextView) view.findViewById(R.id.tv_jr);
                holder.jtzxTv = (TextView) view.findViewById(R.id.tv_jtzx);
                // Each newly inflated row's scroll view is passed to addView, like the header.
                // This happens only on inflation, so recycled rows are not added twice.
                CHScrollView headView = (CHScrollView) view.findViewById(R.id.chs_item);
                addView(headView);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }

            StatisticsFaultTypeByAreaSrvInfo areaInfo = areaInfoList.get(position);

            holder.regionNameTv.setText(areaInfo.getAreaName());
            holder.totalNumTv.setText(String.valueOf(areaInfo.getTotalNum()));
            holder.wxTv.setText(String.valueOf(areaInfo.getWxTotalNum()));
            // Column binding: dhTv shows Reserved1, csTv shows WlanTotalNum, jhTv shows DhTotalNum
            // and sjTv shows CsTotalNum, the same pairing as the locals in getTotal.
            holder.dhTv.setText(String.valueOf(areaInfo.getReserved1()));
            holder.csTv.setText(String.valueOf(areaInfo.getWlanTotalNum()));
            holder.jhTv.setText(String.valueOf(areaInfo.getDhTotalNum()));
            holder.sjTv.setText(String.valueOf(areaInfo.getCsTotalNum()));
            holder.jrTv.setText(String.valueOf(areaInfo.getReserved2()));
            holder.jtzxTv.setText(String.valueOf(areaInfo.getReserved3()));
            // Rows alternate by position: position 0 gets the gray selector, 1 the white one, 2
            // gray again.
            view.setBackgroundResource(position % 2 == 0 ? R.drawable.boco_wos_selector_list_item_gay
                    : R.drawable.boco_wos_selector_list_item_white);

            // The listener is replaced on every bind, so a recycled row opens the position it now
            // shows.
            view.setOnInterceptClickListener(new InterceptView.OnClickListener() {

                @Override
                public void onClick(View view){
                    onItemClicked(position);
                }
            });

            return view;
        }

    }

    /**
     * Caches one row's text views so getView fills recycled rows without new lookups.
     */
    class ViewHolder
    {
        TextView regionNameTv;
        TextView totalNumTv;
        TextView wxTv;
        TextView jhTv;
        TextView dhTv;
        TextView csTv;
        TextView sjTv;
        TextView jrTv;
        TextView jtzxTv;
    }

    /**
     * Sets start to the first day of the current month at 00:00:00 and end to now. If called on
     * the 17th at 14:05:30, the range runs from the 1st at 00:00:00 to the 17th at 14:05:30.
     */
    @Override
    protected void refreshTime(){

        start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        end = Calendar.getInstance();
    }

}
