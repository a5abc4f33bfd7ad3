/*
 * Fetches per-area status counts for the period from the first of the current month to now, and
 * shows them as a pie chart in a WebView and as a table in a ListView. Pull-to-refresh, which also
 * fires once when the view is created, starts a FaultStatusByAreaTask. That task sets start and
 * end through refreshTime, calls the statistics service off the main thread, and then shows either
 * an error dialog or the new data. On success the area list feeds parseStatisticsDatas, which
 * builds the pie slices and then appends a summed total row. The adapter draws that total row as
 * the non-clickable last row, and tapping an area cell opens FaultWOlist for that area.
 */
package com.chinamobile.gz.mobileom.wos.module.complain;

import android.content.Intent;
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
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv.StatisticsFaultStatusByAreaSrvInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv.StatisticsFaultStatusByAreaSrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultStatusByAreaSrv.StatisticsFaultStatusByAreaSrvResponse;
import com.welrarix.bmdp.eoms.service.statisticssheet.IStatisticsSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.FaultBaseFragment;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultWOlist;
import com.chinamobile.gz.mobileom.wos.po.PieChartData;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.FusionChartsUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class CWOStatusByAreaFragment extends FaultBaseFragment {
    /**
     * Replaced on every successful response and set to an empty list when the response has none.
     * After parseStatisticsDatas it holds the area rows followed by one appended total row, and
     * the adapter relies on that order.
     */
    private List<StatisticsFaultStatusByAreaSrvInfo> areaInfoList;

    private WebView chartWv;
    /**
     * Created on the first non-empty result and attached to listView, then reused through
     * notifyDataSetChanged on later loads.
     */
    private TaskWOByCountyAdapter adapter = null;
    /**
     * Written by refreshTime inside doInBackground and read again in onPostExecute to build the
     * period label.
     */
    private Calendar start;
    private Calendar end;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(com.chinamobile.wos.mobileom.R.layout.boco_fragment_twos_status_new, null);
        head = (CHScrollView) findViewById(R.id.chs_head);
        // The header scroll view goes through the same addView call that getView later uses for
        // each new row's CHScrollView.
        addView(head);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
        ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
        listView = (ListView) findViewById(R.id.pull_list_view);
        // A fresh task is built on every refresh because an AsyncTask instance can be executed
        // only once.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                new FaultStatusByAreaTask().execute();
            }
        });
        // Receives the chart HTML in onPostExecute, or a blank page when the result is empty.
        chartWv = (WebView) findViewById(R.id.wv_pie_chart);
        chartWv.clearCache(true);
        chartWv.getSettings().setJavaScriptEnabled(true);
        timeTv = (TextView) findViewById(R.id.tv_statistics_time);
        regionTv = (TextView) findViewById(R.id.tv_region);
        regionTv.setText("地市");
        // Starts the refresh through the handler above, so the first load needs no pull from the
        // user.
        ptrClassicFrameLayout.autoRefresh();

        return mView;
    }


    /**
     * Builds one slice per area, labelled "name:percent", where percent is the area's total
     * divided by the grand total. For example, 37 of 120 gives 0.30833, which the percent
     * formatter scales and prints as "30.83%". As a side effect it appends the total row to
     * areaInfoList, so it must run once per new list and before the adapter draws it. A second
     * call would add another total and count the first one as an area.
     */
    private List<PieChartData> parseStatisticsDatas() {
        List<PieChartData> pieChartDatas = new LinkedList<>();
        PieChartData pieChartData = null;
        // A percent instance multiplies by 100 and adds the percent sign. Three integer digits are
        // enough to show 100%.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumIntegerDigits(3);//百分比整数部分最大字数
        nf.setMaximumFractionDigits(2);//百分比小数部分最大字数
        // Computed before the loop, while areaInfoList still holds only area rows.
        StatisticsFaultStatusByAreaSrvInfo total = getTotal();
        for (StatisticsFaultStatusByAreaSrvInfo info : areaInfoList) {
            pieChartData = new PieChartData();
            // Adding 0.0f forces float division; with integer division every area below the grand
            // total would show 0%. A grand total of zero gives 0/0 = NaN, which the formatter
            // prints as its NaN symbol.
            pieChartData.setLabel(info.getAreaName() + ":" + nf.format((info.getTotalNum() + 0.0f) / total.getTotalNum()));
            pieChartData.setValue(info.getTotalNum());
            pieChartDatas.add(pieChartData);
        }
        // Appended after the loop so the total never becomes a slice of its own.
        areaInfoList.add(total);
        return pieChartDatas;
    }

    /**
     * Sums each of the nine counters over the current areaInfoList into a new row named "总计" whose
     * area id is left unset. An empty list yields all zeros. This must run before the total is
     * appended, or the total would be counted twice.
     */
    private StatisticsFaultStatusByAreaSrvInfo getTotal() {
        int woTotal = 0;
        int unAccept = 0;
        int unAcceptUnTimeout = 0;
        int toTimeoutUnAccept = 0;
        int unAcceptTimeout = 0;
        int acceptTotal = 0;
        int acceptUnreply = 0;
        int acceptUntimeout = 0;
        int acceptTimeout = 0;

        for (StatisticsFaultStatusByAreaSrvInfo info : areaInfoList) {
            woTotal += info.getTotalNum();
            unAccept += info.getUnAcceptCnt();
            unAcceptUnTimeout += info.getUnOverAcceptCnt();
            toTimeoutUnAccept += info.getToOverAcceptTimeCnt();
            unAcceptTimeout += info.getOverAcceptCnt();
            acceptTotal += info.getAcceptCnt();
            acceptUnreply += info.getUnOverReplyCnt();
            acceptUntimeout += info.getToOverReplyTimeCnt();
            acceptTimeout += info.getOverReplyCnt();
        }
        StatisticsFaultStatusByAreaSrvInfo totalInfo = new StatisticsFaultStatusByAreaSrvInfo();
        totalInfo.setAreaName("总计");
        totalInfo.setTotalNum(woTotal);
        totalInfo.setUnAcceptCnt(unAccept);
        totalInfo.setUnOverAcceptCnt(unAcceptUnTimeout);
        totalInfo.setToOverAcceptTimeCnt(toTimeoutUnAccept);
        totalInfo.setOverAcceptCnt(unAcceptTimeout);
        totalInfo.setAcceptCnt(acceptTotal);
        totalInfo.setUnOverReplyCnt(acceptUnreply);
        totalInfo.setToOverReplyTimeCnt(acceptUntimeout);
        totalInfo.setOverReplyCnt(acceptTimeout);
        return totalInfo;
    }

    /**
     * Opens the work-order list filtered by a statistics list type code and the tapped area. The
     * county id and name are passed as empty strings because these rows are areas, not counties.
     */
    private void go2FaultList(String statisticsListType, StatisticsFaultStatusByAreaSrvInfo areaInfo) {
        Intent faultWOListIntent = new Intent(context, FaultWOlist.class);
        faultWOListIntent.putExtra("statisticsListType", statisticsListType);
        faultWOListIntent.putExtra("areaId", areaInfo.getAreaId());
        faultWOListIntent.putExtra("areaName", areaInfo.getAreaName());
        faultWOListIntent.putExtra("countyId", "");
        faultWOListIntent.putExtra("countyName", "");
        faultWOListIntent.putExtra("woListType", "complain");
        startActivity(faultWOListIntent);
    }

    /**
     * Caches the six row cells so that a recycled row view skips the findViewById lookups.
     */
    class ViewHolder {
        TextView regionNameTv, totalNumTv, toOverAcceptTimeTv, lessOverAcceptTotalTv, toOverReplyTimeTotalTv, lessOverReplyTotalTv;
    }

    /**
     * Its count includes the appended total row. Clicks are handled by listeners on the individual
     * cells, not through getItem or getItemId.
     */
    private class TaskWOByCountyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return areaInfoList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Only newly inflated rows register their CHScrollView through addView, so each row
            // view is registered once even though it is recycled many times.
            if (contentView == null) {
                contentView = View.inflate(context, R.layout.boco_item_wos_falut_wo_status_by_county_new, null);
                holder = new ViewHolder();
                holder.regionNameTv = (TextView) contentView.findViewById(R.id.tv_region_name);
                holder.totalNumTv = (TextView) contentView.findViewById(R.id.tv_total);
                holder.toOverAcceptTimeTv = (TextView) contentView.findViewById(R.id.tv_unaccept_will_timeout);
                holder.lessOverAcceptTotalTv = (TextView) contentView.findViewById(R.id.tv_unaccept_timeout_less);
                holder.toOverReplyTimeTotalTv = (TextView) contentView.findViewById(R.id.tv_accetp_will_timeout);
                holder.lessOverReplyTotalTv = (TextView) contentView.findViewById(R.id.tv_accept_timeout_less);
                addView((CHScrollView) contentView.findViewById(R.id.chs_item));
                contentView.setTag(holder);
            } else
                holder = (ViewHolder) contentView.getTag();
            // Declared final so the click listeners below can capture the row they belong to.
            final StatisticsFaultStatusByAreaSrvInfo countyInfo = areaInfoList.get(position);
            // Rows alternate between the two selector backgrounds by position parity: 0 uses the
            // first, 1 the second, and so on.
            contentView.setBackgroundResource(position % 2 == 0 ?
                    R.drawable.boco_wos_selector_list_item_gay : R.drawable.boco_wos_selector_list_item_white);
            holder.regionNameTv.setText(countyInfo.getAreaName());
            holder.totalNumTv.setText(String.valueOf(countyInfo.getTotalNum()));
            holder.toOverAcceptTimeTv.setText(String.valueOf(countyInfo.getToOverAcceptTimeCnt()));
            holder.lessOverAcceptTotalTv.setText(String.valueOf(countyInfo.getOverAcceptCnt()));
            holder.toOverReplyTimeTotalTv.setText(String.valueOf(countyInfo.getAcceptCnt()));
            holder.lessOverReplyTotalTv.setText(String.valueOf(countyInfo.getToOverReplyTimeCnt()));

            // the last row is the total row and is not clickable
            if (position < areaInfoList.size() - 1) {
                // Each count cell passes its own list type code to go2FaultList together with this
                // row's area.
                holder.totalNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        go2FaultList("46", countyInfo);
                    }
                });
                holder.toOverAcceptTimeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        go2FaultList("48", countyInfo);
                    }
                });
                holder.lessOverAcceptTotalTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        go2FaultList("47", countyInfo);
                    }
                });
                holder.toOverReplyTimeTotalTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        go2FaultList("50", countyInfo);
                    }
                });
                holder.lessOverReplyTotalTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        go2FaultList("49", countyInfo);
                    }
                });
            } else {
                // Clearing is needed because a view recycled from an area row can land at the
                // total position, where it would still carry listeners pointing at another area.
                holder.totalNumTv.setOnClickListener(null);
                holder.toOverAcceptTimeTv.setOnClickListener(null);
                holder.lessOverAcceptTotalTv.setOnClickListener(null);
                holder.toOverReplyTimeTotalTv.setOnClickListener(null);
                holder.lessOverReplyTotalTv.setOnClickListener(null);
            }
            // Cell backgrounds follow the same parity as the row, so a pressed area cell shows the
            // same selector as its row.
            if (position < areaInfoList.size() - 1) {
                if (position % 2 == 0) {
                    holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                    holder.toOverAcceptTimeTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                    holder.lessOverAcceptTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                    holder.toOverReplyTimeTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                    holder.lessOverReplyTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_gay);
                } else {
                    holder.totalNumTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                    holder.toOverAcceptTimeTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                    holder.lessOverAcceptTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                    holder.toOverReplyTimeTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                    holder.lessOverReplyTotalTv.setBackgroundResource(R.drawable.boco_wos_selector_list_item_white);
                }
            } else {
                // A colour of 0 is transparent. It replaces any selector that a recycled area row
                // left behind, so the total row's cells give no pressed feedback.
                holder.totalNumTv.setBackgroundColor(0);
                holder.toOverAcceptTimeTv.setBackgroundColor(0);
                holder.lessOverAcceptTotalTv.setBackgroundColor(0);
                holder.toOverReplyTimeTotalTv.setBackgroundColor(0);
                holder.lessOverReplyTotalTv.setBackgroundColor(0);
            }
            return contentView;
        }
    }

    private class FaultStatusByAreaTask extends AsyncTask<Void, Void, StatisticsFaultStatusByAreaSrvResponse> {

        @Override
        protected void onPreExecute() {
            // Cleared at the end of onPostExecute on both the failure and the success path.
            isRequesting = true;
        }

        @Override
        protected StatisticsFaultStatusByAreaSrvResponse doInBackground(Void... voids) {
            StatisticsFaultStatusByAreaSrvRequest statisticsFaultStatusByAreaSrvRequest = new StatisticsFaultStatusByAreaSrvRequest();
            StatisticsFaultStatusByAreaSrvResponse response = new StatisticsFaultStatusByAreaSrvResponse();
            statisticsFaultStatusByAreaSrvRequest.setStatisticsType("35");
            // Runs on the worker thread. onPostExecute later reads the same start and end values
            // for the label.
            refreshTime();
            statisticsFaultStatusByAreaSrvRequest.setStartTime(start);
            statisticsFaultStatusByAreaSrvRequest.setEndTime(end);
            // When offline the service is never called; the default response is marked FALSE with
            // the no-network message.
            boolean networkCheck = NetworkUtil.isConnectInternet(context);
            if (networkCheck) {
                try {
                    // The client is initialised before getBO is asked for the service proxy.
                    ServiceUtils.initClient();
                    IStatisticsSheetProvideSrv service = ServiceUtils.getBO(IStatisticsSheetProvideSrv.class);
                    response = service.statisticsFaultStatusByAreaSrv(MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), statisticsFaultStatusByAreaSrvRequest);

                } catch (UndeclaredThrowableException e) {
                    e.printStackTrace();
                    String errormessage = String.valueOf(e.getCause().getMessage());
                    if (errormessage.equals("连接超时")) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if (errormessage.equals("服务器异常")) {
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
        protected void onPostExecute(StatisticsFaultStatusByAreaSrvResponse statisticsWOByCountySrvResponse) {
            // Done first so the pull-to-refresh spinner stops whatever the outcome.
            ptrClassicFrameLayout.refreshComplete();
            // Only an explicit "FALSE" counts as failure. A null flag is handled on the success
            // path.
            if (statisticsWOByCountySrvResponse.getServiceFlag() != null
                    && statisticsWOByCountySrvResponse.getServiceFlag().equals("FALSE")) {
                // Error dialogs are shown only while isShowing is set; otherwise the failure is
                // dropped without any message.
                if (isShowing) {
                    // A null or empty message is replaced so the dialog below never shows a blank
                    // text.
                    if (statisticsWOByCountySrvResponse.getServiceMessage() == null
                            || statisticsWOByCountySrvResponse.getServiceMessage().equalsIgnoreCase("")) {
                        statisticsWOByCountySrvResponse
                                .setServiceMessage("后台处理数据发生错误，请联系管理员");
                    }
                    // The three fixed messages set in doInBackground map to fixed user texts. Any
                    // other message, which may come from the server, is shown as it is.
                    if (statisticsWOByCountySrvResponse.getServiceMessage().equals("连接超时")) {
                        DialogUtil.getInstance()
                                .showAlertConfirm(activity,
                                        "错误", "获取数据超时，请稍后重试！", false,
                                        1);
                    } else if (statisticsWOByCountySrvResponse.getServiceMessage().equals("服务器异常")) {
                        DialogUtil.getInstance()
                                .showAlertConfirm(activity,
                                        "错误", "服务器连接失败，请稍后重试"
                                        , false, 1);
                    } else if (statisticsWOByCountySrvResponse.getServiceMessage().equals("网络异常")) {
                        DialogUtil.getInstance()
                                .showAlertConfirm(activity,
                                        "错误", "获取数据过程中发生错误，请稍后重试"
                                        , false, 1);
                    } else {
                        DialogUtil.getInstance()
                                .showAlertConfirm(activity,
                                        "错误", statisticsWOByCountySrvResponse
                                                .getServiceMessage(), false, 1);
                    }
                }
            } else {

                // The label is built from the period the request actually used, for example the
                // 1st at 00:00:00 to the time of the call.
                timeTv.setText(DateUtil.datetimeToString(start.getTime()) +
                        " 至 " + DateUtil.datetimeToString(end.getTime()));
                timeTv.setVisibility(View.VISIBLE);
                areaInfoList = statisticsWOByCountySrvResponse
                        .getStatisticsFaultStatusByAreaSrvInfo();
                // A null list becomes an empty one so getCount returns 0 instead of failing. The
                // chart page is blanked and any existing table is emptied.
                if (areaInfoList == null || areaInfoList.size() == 0) {
                    if (areaInfoList == null) {
                        areaInfoList = new LinkedList<>();
                    }
                    chartWv.loadUrl("about:blank");
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (isShowing) {
                        DialogUtil.getInstance()
                                .infoToast(context, "暂时没有统计数据!", Toast.LENGTH_SHORT, true);
                    }
                } else {

                    // This call appends the total row before the adapter is attached or notified,
                    // which makes the total the last row of the table.
                    String resutl = FusionChartsUtil.getPieChartHtml(parseStatisticsDatas());
                    log.i(resutl);
                    chartWv.loadDataWithBaseURL("about:blank", resutl, "text/html", "utf-8", null);

                    // The adapter is created only when there is data. Later loads reuse it, and it
                    // picks up the reassigned areaInfoList because it reads the field directly.
                    if (adapter == null) {
                        listView.setAdapter(adapter = new TaskWOByCountyAdapter());
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }


            }
            // Reset on every path, including failures.
            isRequesting = false;
        }


    }

    @Override
    protected void refreshTime() {
        start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);//从这个月的1号统计
        start.set(Calendar.HOUR_OF_DAY, 0);//从0点开始
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        end = Calendar.getInstance();
    }
}
