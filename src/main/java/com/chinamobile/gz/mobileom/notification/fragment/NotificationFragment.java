/*
 * Shows a notification dashboard with up to four server-backed sections: fault notices, a report
 * list, a complaint weekly list and cutover notices. It also shows a locally built list of recent
 * hourly-report dates. On resume, a background AsyncTask is started for each section whose list
 * field is still null. Each task turns any failure into a response carrying a flag and a message.
 * On the UI thread, the task stores the list in its field and renders at most showMessageCount
 * rows into that section's container. The list fields are the shared state: onResume reads them to
 * decide what to fetch, the show methods render them, and MyOnClickListener hands them to list and
 * detail activities. Tapping a row opens the detail screen for that item, and tapping a section
 * header opens a list or target screen.
 */
package com.chinamobile.gz.mobileom.notification.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.std.mobileom.util.BocoApp;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKNoticeChanger;
import com.welrarix.apphall.guangxi.mix.message.service.modify.appNoticeVo;
import com.welrarix.bmdp.alarmIntegration.entity.CutoverInfonotice;
import com.welrarix.bmdp.alarmIntegration.entity.FaultInfonotice;
import com.welrarix.bmdp.alarmIntegration.entity.GetInfonoticeResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetReportListResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetWeeklyListResponse;
import com.welrarix.bmdp.alarmIntegration.entity.ReportList;
import com.welrarix.bmdp.alarmIntegration.entity.WeeklyList;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfo;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfoSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfoSrvResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.gz.cutenotice.list.CutInfo;
import com.welrarix.gz.cutenotice.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.start.activity.Start;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.notification.activity.ComplaintWeeklyListActivity;
import com.chinamobile.gz.mobileom.notification.activity.NotificatioCXListActivity;
import com.chinamobile.gz.mobileom.notification.activity.NotificatioDetailListActivity;
import com.chinamobile.gz.mobileom.notification.activity.NotificatioListActivity;
import com.chinamobile.gz.mobileom.notification.activity.NotificationXSBListActivity;
import com.chinamobile.gz.mobileom.statistics.activity.ComplaintWeeklyDetailActivity;
import com.chinamobile.gz.mobileom.statistics.activity.FamilyGuestFaultActivity;
import com.chinamobile.gz.mobileom.statistics.activity.MMSDailyDetailActivity;
import com.chinamobile.gz.mobileom.statistics.activity.OltAlarmActivity;
import com.chinamobile.gz.mobileom.statistics.activity.ZeroBusinessOltActivity;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：通知
 */
public class NotificationFragment extends BaseBmdpFragment {
    /**
     * Filled by gzTask or setGZListInfo. The header click passes it whole under "mode_intent", and
     * the c1/c2 cases read items 0 and 1.
     */
    private List<FaultInfonotice> faultInfonoticeList;// 故障通知
    /**
     * Filled only by getComplaintWeeklyTask on success. The header click passes it to
     * ComplaintWeeklyListActivity under "mode_intent".
     */
    private List<WeeklyList> complaintWeeklyList;// 集团专区→投诉分析专报
    /**
     * Filled by cxTask or setCXListInfo. onResume tests it before starting cxTask.
     */
    private List<ReportList> reportListList;// 春晓
    
    /**
     * Written only by qgTask's onPostExecute.
     */
    private List<CutoverInfonotice> cutoverInfonoticeList;// 割接列表
    /**
     * Built locally by createData rather than fetched. The hourly header click reads element 0, so
     * the list must hold at least one entry by the time that header is tapped.
     */
    private List<String> hourReportList;
    /**
     * Cutover notices from GJTask. The cutover row clicks and the qg c1/c2 cases read items from
     * it.
     */
    private List<PageInquiryCutoverNoticeInfo> undoList;// 割接
    
    /**
     * createData builds the date list only while this is null or empty. The loop variable in
     * showXSBMessage has the same name and shadows it inside that loop.
     */
    private String date;//小时报日期
    
    @BindView(R.id.notify_xsb_ll_c)                        LinearLayout notifyXSBLLC1;       //小时报
    @BindView(R.id.notify_gz_ll_c1)                        LinearLayout gzLayoutc1;          //故障通知
    @BindView(R.id.notify_gz_ll_c2)                        LinearLayout gzLayoutc2;
    @BindView(R.id.notify_cx_ll_c1)                        LinearLayout cxLayout;            //春晓
    @BindView(R.id.notify_qg_ll_c1)                        LinearLayout qgLayoutc1;          //割接
    @BindView(R.id.notify_qg_ll_c2)                        LinearLayout qgLayoutc2;
    @BindView(R.id.notify_tsfxzb_ll_list)                  LinearLayout notifyTsfxzbLlList;  //投诉分析专报
 
    /**
     * Header views: initView attaches MyOnClickListener to these, and its switch opens the
     * matching list or target screen.
     */
    @BindView(R.id.notify_gz_ll)                           LinearLayout gzLayout;
    @BindView(R.id.notify_qg_ll)                           LinearLayout qgLayout;            //割接
    @BindView(R.id.notify_gz_time2)                        TextView gzTime2;
    @BindView(R.id.notify_gz_text2)                        TextView gzText2;
    @BindView(R.id.notify_qg_time2)                        TextView qgTime2;
    @BindView(R.id.notify_qg_text2)                        TextView qgText2;
    
    @BindView(R.id.notify_tsfxzb_ll)                       LinearLayout notifyTsfxzbLl;      //投诉分析专报     
    @BindView(R.id.noitfy_cx_ll)                           LinearLayout notifyCXLL;          //春晓
    @BindView(R.id.notify_xsb_ll)                          LinearLayout notifyXSBLL;         //小时报
    
    /**
     * Shortcut rows whose clicks only start an activity, passing no extras.
     */
    @BindView(R.id.olt_alarm)                              LinearLayout oltAlarm;            //烽火OLT视图
    @BindView(R.id.jk_fault)                               LinearLayout jkFault;             //家庭宽带故障
    @BindView(R.id.lyw_olt)                                LinearLayout lywOlt;              //0业务用户OLT
    
    /**
     * Created on the first showToast call and reused after that.
     */
    private Toast mToast;
    protected SweetAlertDialog mSweetAlert;
    private static final int HOWE_MESSAGE_SIZE = 5;
    /**
     * Caps the rows each fetched section renders and sets how many hourly-report dates createData
     * produces: 3.
     */
    private int showMessageCount = 3;// 每种最多展示三条
    @Override
    protected int setMainView() {
        return R.layout.boco_layout_notification_gzmom;
    }

    
    
    @Override
    protected void initView(View rootView) {
        // Binding must run before any bound view is used, because every setOnClickListener below
        // dereferences a view field that bind fills in.
        super.initView(rootView);
        mUnbinder = ButterKnife.bind(this, rootView);
        gzLayout.setOnClickListener(new MyOnClickListener());
        qgLayout.setOnClickListener(new MyOnClickListener());
        
        
        // Reads the stored object under "allDatas" twice and casts it to IJiaKuanResponse. A
        // stored object of another type would throw ClassCastException here.
        if (Share.getObject("allDatas") != null) {
            IJiaKuanResponse result =(IJiaKuanResponse)Share.getObject("allDatas");
            // Only role type 1 makes the report and hourly headers visible. For other roles, those
            // headers keep the visibility the layout gives them.
            if (result.getRoleType()==1) {
                notifyCXLL.setVisibility(View.VISIBLE);
                notifyXSBLL.setVisibility(View.VISIBLE);
            }
        }
        
        // Listeners are attached whatever the visibility, so the header views respond whenever
        // they are shown.
        notifyCXLL.setOnClickListener(new MyOnClickListener());
        notifyXSBLL.setOnClickListener(new MyOnClickListener());
        notifyTsfxzbLl.setOnClickListener(new MyOnClickListener());
        oltAlarm.setOnClickListener(new MyOnClickListener());
        jkFault.setOnClickListener(new MyOnClickListener());
        lywOlt.setOnClickListener(new MyOnClickListener());
        
    }

    /**
     * Each section is fetched only while its list field is still null. A failed request leaves the
     * field null, so the next resume retries it. A successful one stores a non-null list, even an
     * empty one, which stops further fetches for this fragment instance. A result that arrives
     * after the view is gone (the user has left) is dropped, leaving the field null as well.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (reportListList == null) {
        }
        // The tasks run independently and may finish in any order. Each one writes only its own
        // field and container, so their completion order does not matter.
        if (faultInfonoticeList == null) {
            new  gzTask().execute();
        }
        
        if (reportListList == null) {
            new cxTask().execute();
        }
        if (complaintWeeklyList == null) {
            new getComplaintWeeklyTask().execute();
        }
        if (undoList == null) {
            new GJTask().execute();
        }


            // The hourly dates need no network, so they are built and rendered right away. Once
            // the list is non-null, later resumes keep the dates computed on the first resume for
            // the life of this instance.
            if (hourReportList == null) {
                createData();
                showXSBMessage(hourReportList);
            }
        
    }

    /**
     * 生成最近几天的小时报日期
     */
    private void createData() {
        // Each call replaces the list with a new one. If date holds text, the list is left empty.
        hourReportList = new ArrayList<String>();
        if (date == null || date.equals("")) {
           // The "yyyy-MM-dd" pattern gives ten characters per date and uses the default locale.
           SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
           Calendar c = Calendar.getInstance();

           // Trace with showMessageCount = 3: i=0 adds today, i=1 yesterday, i=2 the day before,
           // so the newest date comes first. Calendar.add rolls across month and year boundaries,
           // so the 1st of a month is followed by the last day of the previous month.
           for (int i = 0; i < showMessageCount; i++) {
               hourReportList.add(sf.format(c.getTime()));
               c.add(Calendar.DAY_OF_MONTH, -1);
           }
        }       
    }
    


    /**
     * Formats the date, then keeps the first ten characters. With "yyyy-MM-dd" that is the whole
     * string; with "yyyy-MM-dd HH:mm" the time is dropped. Output shorter than ten characters
     * makes substring throw StringIndexOutOfBoundsException.
     */
    private String Date2Str(SimpleDateFormat formatter, Date curDate) {
        return formatter.format(curDate).substring(0, 10);
    }
    
    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    /**
     * 故障通知
     */
    public void setGZListInfo(List<FaultInfonotice> list) {
        this.faultInfonoticeList = list;
        if (faultInfonoticeList.size() > 0) {
            showGZMessage(faultInfonoticeList);
            gzLayoutc1.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 
     * 春晓
     */

    public void setCXListInfo(List<ReportList> list) {
        this.reportListList = list;
        if (reportListList.size() > 0) {
            showCXMessage(reportListList);
            cxLayout.setVisibility(View.VISIBLE);
            
        }
    }

    public void showToast(String text) {
        // The first call creates and shows the toast. Later calls only change the existing toast's
        // text, appending offset, which is 0, and do not call show again.
        int offset = 0;
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
            mToast.show();
        } else {
            mToast.setText(text + (offset));
        }
    }

    /**
     * 故障
     */
    private void showGZMessage(List<FaultInfonotice> mList) {
        // Null input renders nothing and leaves the existing rows in place.
        if (mList != null) {
            // Clearing first keeps repeated calls from stacking duplicate rows.
            gzLayoutc1.removeAllViews();
            int showSize = 0;// 展示集合与容量数
            // showSize is the smaller of the list size and showMessageCount. A list of 5 gives 3
            // rows, a list of 2 gives 2 rows, and an empty list gives none.
            if (mList.size() > showMessageCount) {
                showSize = showMessageCount;
            } else {
                showSize = mList.size();
            }
            for (int i = 0; i < showSize; i++) {
                // Declared final so the click listener below captures this particular item.
                final FaultInfonotice faultInfonotice = mList.get(i);
                // Inflating with a null parent leaves the row unattached, so the layout params are
                // supplied on addView. Every section reuses this row layout and its notify_qg_*
                // ids.
                View view =
                        View.inflate(getActivity(), R.layout.item_frage_notify_message,
                                null);
                TextView text =
                        (TextView) view.findViewById(R.id.notify_qg_text);
                TextView time =
                        (TextView) view.findViewById(R.id.notify_qg_time);
                LinearLayout ll =
                        (LinearLayout) view.findViewById(R.id.notify_qg_list);
                // A null title or time is shown as "-".
                text.setText(faultInfonotice.getTitle() == null ? "-"
                        : faultInfonotice.getTitle());
                time.setText(faultInfonotice.getDatetime() == null ? "-"
                        : faultInfonotice.getDatetime());
                gzLayoutc1.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                // The listener sits on the inner notify_qg_list view, not on the row root. Because
                // putSerializable takes a Serializable, this compiles only if FaultInfonotice
                // implements it.
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), NotificatioDetailListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("intent_content", faultInfonotice);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                });
            }
        }
    }

    /**
     * 春晓
     */
    private void showCXMessage(List<ReportList> mList) {
        // Same pattern as showGZMessage, but it reads getTime for the time column and opens
        // MMSDailyDetailActivity with the item under "intent_content".
        if (mList != null) {
            // cxLayout serves as both the row container and the view whose visibility the callers
            // switch on.
            cxLayout.removeAllViews();
            int showSize = 0;// 展示集合与容量数
            if (mList.size() > showMessageCount) {
                showSize = showMessageCount;
            } else {
                showSize = mList.size();
            }
            for (int i = 0; i < showSize; i++) {
                final ReportList reportList = mList.get(i);
                View view =
                        View.inflate(getActivity(), R.layout.item_frage_notify_message,
                                null);
                TextView text =
                        (TextView) view.findViewById(R.id.notify_qg_text);
                TextView time =
                        (TextView) view.findViewById(R.id.notify_qg_time);
                LinearLayout ll =
                        (LinearLayout) view.findViewById(R.id.notify_qg_list);
                text.setText(reportList.getTitle() == null ? "-"
                        : reportList.getTitle());
                time.setText(reportList.getTime() == null ? "-"
                        : reportList.getTime());
                cxLayout.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MMSDailyDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("intent_content", reportList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                });
            }
        }
    }
    
    /**
     * 投诉分析专报
     */
    private void showComplaintWeeklyMessage(List<WeeklyList> mList) {
        // Same pattern as showGZMessage, but getTheme supplies the row text.
        if (mList != null) {
            notifyTsfxzbLlList.removeAllViews();
            int showSize = 0;// 展示集合与容量数
            if (mList.size() > showMessageCount) {
                showSize = showMessageCount;
            } else {
                showSize = mList.size();
            }
            for (int i = 0; i < showSize; i++) {
                final WeeklyList info = mList.get(i);
                View view =
                        View.inflate(getActivity(), R.layout.item_frage_notify_message,
                                null);
                TextView text =
                        (TextView) view.findViewById(R.id.notify_qg_text);
                TextView time =
                        (TextView) view.findViewById(R.id.notify_qg_time);
                LinearLayout ll =
                        (LinearLayout) view.findViewById(R.id.notify_qg_list);
                text.setText(info.getTheme() == null ? "-"
                        : info.getTheme());
                time.setText(info.getTime() == null ? "-"
                        : info.getTime());
                notifyTsfxzbLlList.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ComplaintWeeklyDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen receives the item under "mode_intent", not
                        // "intent_content" as the fault and report rows use.
                        bundle.putSerializable("mode_intent", info);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                });
            }
        }
    }

    /**
     * 割接
     */
    private void showGJMessage(List<PageInquiryCutoverNoticeInfo> mList) {
        // Same pattern as showGZMessage, but getPublishTime fills the time column and rows go into
        // qgLayoutc1.
        if (mList != null) {
            qgLayoutc1.removeAllViews();
            int showSize = 0;// 展示集合与容量数
            if (mList.size() > showMessageCount) {
                showSize = showMessageCount;
            } else {
                showSize = mList.size();
            }
            for (int i = 0; i < showSize; i++) {
                final PageInquiryCutoverNoticeInfo pageInquiryCutoverNoticeInfo = mList.get(i);
                View view =
                        View.inflate(getActivity(), R.layout.item_frage_notify_message,
                                null);
                TextView text =
                        (TextView) view.findViewById(R.id.notify_qg_text);
                TextView time =
                        (TextView) view.findViewById(R.id.notify_qg_time);
                LinearLayout ll =
                        (LinearLayout) view.findViewById(R.id.notify_qg_list);
                text.setText(pageInquiryCutoverNoticeInfo.getTitle() == null ? "-"
                        : pageInquiryCutoverNoticeInfo.getTitle());
                time.setText(pageInquiryCutoverNoticeInfo.getPublishTime() == null ? "-"
                        : pageInquiryCutoverNoticeInfo.getPublishTime());
                qgLayoutc1.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CutInfo.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ds", pageInquiryCutoverNoticeInfo);
                        // A null mainId is sent as an empty string, so the extra is always
                        // present.
                        bundle.putString("mainId", pageInquiryCutoverNoticeInfo.getMainId() == null ? "" : pageInquiryCutoverNoticeInfo.getMainId());
                        
                        // The user id is read from Share when the row is clicked, not when the row
                        // is built.
                        bundle.putString("userId", Share.getString("userId"));
                        
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                });
            }
        }
    }
    
    /**
     * 小时报
     */
    public void showXSBMessage(List<String> mList) {
        // Unlike the other show methods, this renders every entry with no cap, so the caller
        // decides the count. It never sets the time TextView.
        if (mList != null) {
            notifyXSBLLC1.removeAllViews();
            // The final loop variable lets each row's listener capture its own date.
            for (final String date : mList) {
                View view =
                        View.inflate(getActivity(), R.layout.item_frage_notify_message,
                                null);
                TextView text =
                        (TextView) view.findViewById(R.id.notify_qg_text);
                TextView time =
                        (TextView) view.findViewById(R.id.notify_qg_time);
                LinearLayout ll =
                        (LinearLayout) view.findViewById(R.id.notify_qg_list);
                // A null entry shows "-"; otherwise the label is the date followed by a fixed
                // suffix.
                text.setText(date == null ? "-"
                        : date + "的小时报");
                notifyXSBLLC1.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), NotificationXSBListActivity.class);
                        Bundle bundle = new Bundle();
                        // The raw date string is passed, not the row label.
                        bundle.putString("selectdate", date);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                });
            }
            
        }
    }

    
    
    /******************************************************************************************************************
     * 请求割接通知（数据显示在主页面） 参数：用户ID 返回：割接列表
     *****************************************************************************************************************/
    private class GJTask
            extends
            AsyncTask<String, Void, PageInquiryCutoverNoticeInfoSrvResponse> {
        @Override
        protected void onPreExecute() {
            // Writes only to standard output and touches no view.
            System.out.println("onPreExecute ok!");
        }

        @Override
        protected PageInquiryCutoverNoticeInfoSrvResponse doInBackground(
                String... params) {
            // The user id is read from Share on the background thread. The same id goes into both
            // the request body and the message header.
            String operateUserId = Share.getString("userId");
            PageInquiryCutoverNoticeInfoSrvRequest faultTodoListRequestInput = new PageInquiryCutoverNoticeInfoSrvRequest();
            faultTodoListRequestInput.setOperateUserId(operateUserId);
            // Both reserved fields are sent as empty strings.
            faultTodoListRequestInput.setReserved1("");
            faultTodoListRequestInput.setReserved2("");

            // This preset means every failure path below returns a non-null response. On success,
            // the server's response replaces it.
            PageInquiryCutoverNoticeInfoSrvResponse response =
                    new PageInquiryCutoverNoticeInfoSrvResponse();
            // Connectivity is checked before any call. When offline, the task returns the
            // no-network message without contacting the server.
            boolean flag =
                    NetworkUtil.isConnectInternet(BocoApp.getAppContext());
            if (flag) {
                try {
                    // Every task calls initClient before each getBO call.
                    ServiceUtils.initClient();
                    // The header is built from the user id plus the fixed arguments "", 10 and 0.
                    // Unlike the getBO calls in the three tasks after this one, this one passes no
                    // second argument.
                    response =
                            ServiceUtils.getBO(
                                    ILocalGzSrv.class).PageInquiryCutoverNoticeListInfoSrv(MsgHeaderProducer.produce(operateUserId,"", 10, 0),
                                            faultTodoListRequestInput);
                } catch (UndeclaredThrowableException ex) {
                    // The cause's message must match one of two texts exactly to be kept. Any
                    // other message becomes the network-error text.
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
                } catch (Exception e) {
                    // Any other exception also becomes the network-error text.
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
        protected void onPostExecute(PageInquiryCutoverNoticeInfoSrvResponse result) {
            if (getView() == null) {
                return;
            }
            // This service signals failure with the string flag "FALSE", where the other tasks use
            // a boolean. On failure undoList is left null, so the next resume fetches again.
            if (result != null && result.getServiceFlag().equals("FALSE")) {
                MyAlertDialog dialog =
                        new MyAlertDialog(getActivity());
                dialog.setCancelable(true);
                dialog.setTitle("错误");
                if (result.getServiceMessage().equals("连接超时")) {
                } else if (result.getServiceMessage().equals("服务器异常")) {
                } else if (result.getServiceMessage().equals("网络异常")) {
                }
            } else {
                // The list is stored even when empty. Rows are rendered and the container is shown
                // only when it has items.
                undoList = result.getOutputCollectionList();
                if (undoList != null && undoList.size() > 0) {
                    showGJMessage(undoList);
                    qgLayoutc1.setVisibility(View.VISIBLE);
                    
                }
            }
        }

    }
    
    
    /**
     * 集团专区投诉分析专报
     */
    private class getComplaintWeeklyTask extends
    AsyncTask<String, Void, GetWeeklyListResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
        }

        @Override
        protected GetWeeklyListResponse doInBackground(String... params) {
            // The preset response guarantees a non-null result for every failure path.
            GetWeeklyListResponse response = new GetWeeklyListResponse();
            // The request is sent empty, so it carries no user id.
            CommMsgRequest request = new CommMsgRequest();

            boolean flag =
                    NetworkUtil.isConnectInternet(BocoApp.getAppContext());
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    // Passes 20*1000 as the second argument to getBO; GJTask and qgTask call getBO
                    // without it.
                    response =
                            ServiceUtils.getBO(IGuizhouAlarmService.class,20*1000).getWeeklyList(
                                    request);
                } catch (UndeclaredThrowableException e) {
                    // The cause's message is matched exactly against two known texts. Any other
                    // message falls back to the network-error text.
                    String message = e.getCause().getMessage();
                    if ("连接超时".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    // The stack trace is printed before the failure is mapped to the network-error
                    // text.
                    e.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(GetWeeklyListResponse result) {
            super.onPostExecute(result);
            if (getView() == null) {
                return;
            }
            // A false flag means failure, and complaintWeeklyList keeps its current value.
            if (result != null && !result.isServiceFlag()) {
                if (result.getServiceMessage().equals("连接超时")) {
                } else if (result.getServiceMessage().equals("服务器异常")) {
                } else if (result.getServiceMessage().equals("网络异常")) {
                } else {
                    result.getServiceMessage();
                }
            } else {
                // A success that carries a null data list also leaves the field unchanged, so
                // onResume fetches again next time.
                if (result != null && result.getDataList() != null) {
                    complaintWeeklyList = result.getDataList();
                    if (complaintWeeklyList.size() > 0) {
                        
                        showComplaintWeeklyMessage(complaintWeeklyList);
                        notifyTsfxzbLlList.setVisibility(View.VISIBLE);
                    }
                } 
            }

        }

    }
    
    
    
    /**
     * 获取春晓信息
     */
    private class cxTask extends
    AsyncTask<String, Void, GetReportListResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
        }

        @Override
        protected GetReportListResponse doInBackground(String... params) {
            // Mirrors getComplaintWeeklyTask but calls getReportList and writes reportListList.
            GetReportListResponse response = new GetReportListResponse();
            CommMsgRequest request = new CommMsgRequest();

            boolean flag =
                    NetworkUtil.isConnectInternet(BocoApp.getAppContext());
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    // Passes the same 20*1000 second argument to getBO as the weekly task.
                    response =
                            ServiceUtils.getBO(IGuizhouAlarmService.class,20*1000).getReportList(
                                    request);
                } catch (UndeclaredThrowableException e) {
                    String message = e.getCause().getMessage();
                    if ("连接超时".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(GetReportListResponse result) {
            super.onPostExecute(result);
            if (getView() == null) {
                return;
            }
            // On failure reportListList keeps its current value, and both onResume checks on that
            // field stay true.
            if (result != null && !result.isServiceFlag()) {
                if (result.getServiceMessage().equals("连接超时")) {
                } else if (result.getServiceMessage().equals("服务器异常")) {
                } else if (result.getServiceMessage().equals("网络异常")) {
                } else {
                    result.getServiceMessage();
                }
            } else {
                if (result != null && result.getDataList() != null) {
                    // Stored whenever the server returns a non-null list, even an empty one.
                    reportListList = result.getDataList();
                    if (reportListList.size() > 0) {
                        
                        showCXMessage(reportListList);
                        cxLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

    }

    /**
     * 故障通知
     */
    private class gzTask extends AsyncTask<String, Void, GetInfonoticeResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        protected GetInfonoticeResponse doInBackground(String... params) {
            // Mirrors cxTask but calls getFaultInfonotice and writes faultInfonoticeList.
            GetInfonoticeResponse response = new GetInfonoticeResponse();
            CommMsgRequest request = new CommMsgRequest();
            boolean flag =
                    NetworkUtil.isConnectInternet(BocoApp.getAppContext());
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    response =
                            ServiceUtils.getBO(IGuizhouAlarmService.class,20*1000).getFaultInfonotice(
                                    request);
                } catch (UndeclaredThrowableException e) {
                    String message = e.getCause().getMessage();
                    if ("连接超时".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(GetInfonoticeResponse result) {
            super.onPostExecute(result);
            if (getView() == null) {
                return;
            }
            // On failure faultInfonoticeList keeps its current value, so gzTask runs again on the
            // next resume.
            if (result != null && !result.isServiceFlag()) {
                if (result.getServiceMessage().equals("连接超时")) {
                } else if (result.getServiceMessage().equals("服务器异常")) {
                } else if (result.getServiceMessage().equals("网络异常")) {
                } else {
                    result.getServiceMessage();
                }
            } else {
                if (result != null && result.getDataList() != null) {
                    faultInfonoticeList = result.getDataList();
                    if (faultInfonoticeList.size() > 0) {
                        
                        // Renders at most showMessageCount rows into gzLayoutc1, then makes that
                        // container visible.
                        showGZMessage(faultInfonoticeList);
                        gzLayoutc1.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

    }

    /**
     * 割接通知
     */
    private class qgTask extends
        AsyncTask<String, Void, GetInfonoticeResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetInfonoticeResponse doInBackground(String... params) {
            // Follows the same failure-mapping pattern as the other tasks and calls
            // getCutoverInfonotice.
            GetInfonoticeResponse response = new GetInfonoticeResponse();
            CommMsgRequest request = new CommMsgRequest();

            // The connectivity check uses the activity as its context, where the other tasks use
            // the application context.
            boolean flag =
                    NetworkUtil.isConnectInternet(getActivity());
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    // getBO is called with the service class alone, with no second argument.
                    response =
                            ServiceUtils.getBO(IGuizhouAlarmService.class).getCutoverInfonotice(
                                    request);
                } catch (UndeclaredThrowableException e) {
                    String message = e.getCause().getMessage();
                    if ("连接超时".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(GetInfonoticeResponse result) {
            super.onPostExecute(result);
            // Failure leaves cutoverInfonoticeList unchanged.
            if (result != null && !result.isServiceFlag()) {
                if (result.getServiceMessage().equals("连接超时")) {
                } else if (result.getServiceMessage().equals("服务器异常")) {
                } else if (result.getServiceMessage().equals("网络异常")) {
                } else {
                    result.getServiceMessage();
                }
            } else {
                if (result != null && result.getDataList() != null) {
                    // Stores any non-null list the server returns, including an empty one.
                    cutoverInfonoticeList = result.getDataList();
                    if (cutoverInfonoticeList.size() == 1) {        
                    } else if (cutoverInfonoticeList.size() > 1) {
                    }
                }
            }

        }

    }

    // 点击事件类
    class MyOnClickListener implements View.OnClickListener {
        /**
         * Shared by all the header and shortcut views. The view id selects the target screen, and
         * ids with no case fall through to default and do nothing more.
         */
        @Override
        public void onClick(View view) {
            //去除通知显示 
            appNoticeVo an =new appNoticeVo();
            // Before the switch, every click stores an appNoticeVo with id -999 under
            // "pushAppNoticeVo" and then notifies APKNoticeChanger. This happens even for ids the
            // switch does not handle.
            an.setId(-999L);
            Share.putObject("pushAppNoticeVo", an);
            APKNoticeChanger.getInstance().notifyDownloadDataChange();
            
            switch (view.getId()) {
                case R.id.jk_fault:        //家客故障
                    Intent intent00 = new Intent(getActivity(), FamilyGuestFaultActivity.class);             
                    startActivity(intent00);
                    break;        
                case R.id.lyw_olt:        //0业务用户OLT
                    Intent intent0 = new Intent(getActivity(), ZeroBusinessOltActivity.class);             
                    startActivity(intent0);
                    break;
                case R.id.olt_alarm:      //烽火OLT视图
                    Intent intent = new Intent(getActivity(), OltAlarmActivity.class);             
                    startActivity(intent);
                    break;
           
                // The fault list is passed whole when loaded; before that, no "mode_intent" extra
                // is added. "mode_type" is always set to MODE_FAULT.
                case R.id.notify_gz_ll:        //故障
                    Intent gzIntent = new Intent(getActivity(), NotificatioListActivity.class);
                    Bundle bundle1 = new Bundle();
                    if (faultInfonoticeList != null) {
                        bundle1.putSerializable("mode_intent", (Serializable) faultInfonoticeList);   
                    }
                    bundle1.putInt("mode_type", NotificatioListActivity.MODE_FAULT);
                    gzIntent.putExtras(bundle1);
                    startActivity(gzIntent);
                    break;
                // Passes the first fault notice, when present, along with intent_mode 2. The
                // activity starts even when no item is available.
                case R.id.notify_gz_ll_c1:        //故障
                    Intent gzIntent1 = new Intent(getActivity(), NotificatioDetailListActivity.class);
                    Bundle gzbundle1 = new Bundle();
                    if (faultInfonoticeList != null && faultInfonoticeList.size() > 0 && faultInfonoticeList.get(0) != null) {
                        gzbundle1.putSerializable("intent_content", (Serializable) faultInfonoticeList.get(0));   
                    }
                    gzbundle1.putInt("intent_mode", 2);
                    gzIntent1.putExtras(gzbundle1);
                    startActivity(gzIntent1);
                    break;
                // Same as the c1 case, but it needs at least two loaded items to include the
                // second one.
                case R.id.notify_gz_ll_c2:        //故障
                    Intent gzIntent2 = new Intent(getActivity(), NotificatioDetailListActivity.class);
                    Bundle gzbundle2 = new Bundle();
                    if (faultInfonoticeList != null 
                            && faultInfonoticeList.size() > 1 
                            && faultInfonoticeList.get(1) != null) {
                        gzbundle2.putSerializable("intent_content", (Serializable) faultInfonoticeList.get(1));   
                    }
                    gzbundle2.putInt("intent_mode", 2);
                    gzIntent2.putExtras(gzbundle2);
                    startActivity(gzIntent2);
                    break;
                // Opens Start with "userid" (lowercase i) and index "4", where CutInfo receives
                // the id under "userId".
                case R.id.notify_qg_ll:        //割接
                    Intent qgIntent = new Intent(getActivity(), Start.class);
                    Bundle qgbundle = new Bundle();
                    qgbundle.putString("userid", Share.getString("userId"));
                    qgbundle.putString("index", "4");
                    qgIntent.putExtras(qgbundle);
                    startActivity(qgIntent);
                    break;
                // Sends the first cutover notice under "ds" and its mainId, with null mapped to
                // "". userId is added even when no notice is loaded.
                case R.id.notify_qg_ll_c1:        //割接 
                    Intent qgIntent1 = new Intent(getActivity(), CutInfo.class);
                    Bundle qgbundle1 = new Bundle();
                    if (undoList != null && undoList.size() > 0 && undoList.get(0) != null) {
                        qgbundle1.putSerializable("ds", (Serializable) undoList.get(0));   
                        qgbundle1.putString("mainId", undoList.get(0).getMainId() == null ? "" : undoList.get(0).getMainId());
                    }
                    qgbundle1.putString("userId", Share.getString("userId"));
                    qgIntent1.putExtras(qgbundle1);
                    startActivity(qgIntent1);
                    break;
                // Same as the c1 case, for the second cutover notice. It needs undoList to hold
                // more than one entry.
                case R.id.notify_qg_ll_c2:        //割接
                    Intent qgIntent2 = new Intent(getActivity(), CutInfo.class);
                    Bundle qgbundle2 = new Bundle();
                    if (undoList != null 
                            && undoList.size() > 1
                            && undoList.get(1) != null) {
                        qgbundle2.putSerializable("ds", (Serializable) undoList.get(1));   
                        qgbundle2.putString("mainId", undoList.get(1).getMainId() == null ? "" : undoList.get(1).getMainId());
                    }
                    qgbundle2.putString("userId", Share.getString("userId"));
                    qgIntent2.putExtras(qgbundle2);
                    startActivity(qgIntent2);
                    break;
                // The complaint list is passed only when loaded; otherwise the activity starts
                // with an empty bundle.
                case R.id.notify_tsfxzb_ll:     //投诉分析专报
                    Intent tsfxzbIntent = new Intent(getActivity(), ComplaintWeeklyListActivity.class);
                    Bundle ts = new Bundle();
                    if (complaintWeeklyList != null) {
                        ts.putSerializable("mode_intent", (Serializable) complaintWeeklyList);   
                    }
                    tsfxzbIntent.putExtras(ts);
                    startActivity(tsfxzbIntent);
                    break;
                // The report list is passed only when loaded; otherwise the activity receives no
                // "mode_intent" extra.
                case R.id.noitfy_cx_ll:         //春晓
                    Intent cxIntent = new Intent(getActivity(), NotificatioCXListActivity.class);
                    Bundle bcx= new Bundle();
                    if (reportListList != null) {
                        bcx.putSerializable("mode_intent", (Serializable) reportListList);   
                    }
                    cxIntent.putExtras(bcx);
                    startActivity(cxIntent);
                    break;
                case R.id.notify_xsb_ll:               //小时报
                    Intent xsbIntent = new Intent(getActivity(), NotificationXSBListActivity.class);
                    Bundle xbcx= new Bundle();
                    // Always sends the newest date, element 0. This relies on onResume having
                    // built a non-empty hourReportList: a null list throws NullPointerException
                    // and an empty one throws IndexOutOfBoundsException.
                    xbcx.putString("selectdate", hourReportList.get(0));   //默认第一天的
                    xsbIntent.putExtras(xbcx);
                    startActivity(xsbIntent);
                    break;
                default:
                    break;
            }
        }
    }
    
}
