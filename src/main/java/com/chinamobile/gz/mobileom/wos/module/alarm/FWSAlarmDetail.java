/*
 * Shows the details of one alarm on a fault sheet. onCreate reads the alarm, the sheet detail and
 * a list entry from the intent extras. It uses wsState to decide which list-entry class the "ws"
 * extra is, and takes mainId and sheetId from that entry. It then fills the text views, and for
 * two network categories it also shows an extra section. Two AsyncTask inner classes query the
 * fault-sheet service with those ids and a header built from the current user: one asks for the
 * alarm clear time, the other for resource info. Both keep isSubmitting true while they run, so
 * the back key is held, and they show error dialogs only while isShowing is true.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryAlarmClearTimeInfoSrv.PageInquiryAlarmClearTimeInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryAlarmClearTimeInfoSrv.PageInquiryAlarmClearTimeInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultHoldListInfoSrv.PageInquiryFaultHoldListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultResourceInfoSrv.PageInquiryFaultResourceInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultResourceInfoSrv.PageInquiryFaultResourceInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultSameTeamListInfoSrv.PageInquiryFaultSameTeamListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultlistinfosrv.PageInquiryFaultListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquirysubfaultsheetinfosrv.PageInquirySubFaultSheetInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.po.Constant;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;

/**
 *
 * @类名: FWSAlarmDetail
 * @功能描述: 故障派单-告警基本信息
 *
 */
public class FWSAlarmDetail extends WosBaseActivity {

    /**
     * Only reserved6 of this detail is read here, to label the clear time as automatic or manual.
     */
    private InquiryFaultDetailInfo wsDetail = null;// 故障单详情Object
    /**
     * The source of every displayed field, and of the alarmId sent by the clear-time request.
     */
    private AlarmInfo alarm = null;// 告警Object
    /**
     * Decides which list-entry class the "ws" extra is cast to. Bundle.getInt gives 0 when the key
     * is absent, so a missing state is treated like a to-do entry.
     */
    private int wsState = 0;// 故障单状态
    private PageInquiryFaultTodoListInfo todoFault = null;// 待办工单
    private PageInquiryFaultListInfo inquiryFault = null;// 工单查询
    private PageInquiryFaultFinishListInfo finishFault = null;// 已/待归档
    private PageInquirySubFaultSheetInfo inquirySubFault = null;// 子故障单
    private PageInquiryFaultSameTeamListInfo groupFault = null;// 组内工单
    private PageInquiryFaultHoldListInfo archiveFault = null;// 回单故障单

    /**
     * True between onResume and onPause (and from onCreate). The tasks' onPostExecute shows
     * failure dialogs only when it is set.
     */
    private boolean isShowing = false;// 当前界面是否处于顶层
    /**
     * Set in each task's onPreExecute and cleared in onPostExecute. While it is true, onKeyDown
     * swallows the first back press.
     */
    private boolean isSubmitting = false;
    private String operateUserId;// 当前用户ID
    private String operateUserName;// 当前用户名称
    private Bundle extras = null;
    /**
     * mainId and sheetId are both sent in the clear-time request and the resource request, so they
     * must be set in onCreate before either task runs.
     */
    private String mainId;// 主工单ID
    private String sheetId;// 故障单ID

    /**
     * Kept as a field because RequestResourceTask writes the server's message into it after
     * onCreate has returned.
     */
    private TextView mobielom_fws_main_alarm_detail_zyxx = null;// 资源信息
    /**
     * Kept as a field so RequestAlarmClearTimeTask can attach the fetched clear time to it as a
     * tag.
     */
    private TextView mobielom_fws_main_alarm_detail_gjqcsj = null;// 告警清除时间
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isShowing = true;
        // Both objects are cast straight from the extras, with no null check, and are read
        // unconditionally further down.
        alarm = (AlarmInfo) getIntent().getExtras().getSerializable("alarmDetail");
        wsDetail = (InquiryFaultDetailInfo) getIntent().getExtras().getSerializable("wsDetail");
        extras = getIntent().getExtras();
        if (extras != null) {
            wsState = extras.getInt("wsState");
        }
        setContentView(R.layout.boco_item_wos_fws_main_alarm_detail);
        InitTitleBar("告警详情");
        // The logged-in user's id and name go into every request header built by
        // MsgHeaderProducer.
        user = Constant.getInstance().getUser();
        operateUserId = user.getUserId();
        operateUserName = user.getUserName();

        // Maps the state to the entry type: 0 or 2 is a to-do entry, 1 is a finished entry, 4 a
        // query result, 3 a sub-sheet, 5 a same-team entry and 6 a hold entry. Any other value
        // leaves mainId and sheetId null.
        if (wsState == 0 || wsState == 2) {
            todoFault = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
            mainId = todoFault.getMainId();
            sheetId = todoFault.getSheetId();
        } else if (wsState == 1) {
            finishFault = (PageInquiryFaultFinishListInfo) extras
                    .getSerializable("ws");
            mainId = finishFault.getMainId();
            sheetId = finishFault.getSheetId();
        } else if (wsState == 4) {
            inquiryFault = (PageInquiryFaultListInfo) extras
                    .getSerializable("ws");
            mainId = inquiryFault.getMainId();
            sheetId = inquiryFault.getSheetId();
        } else if (wsState == 3) {
            inquirySubFault = (PageInquirySubFaultSheetInfo) extras
                    .getSerializable("ws");
            mainId = inquirySubFault.getMainId();
            sheetId = inquirySubFault.getSheetId();
        } else if (wsState == 5) {
            groupFault = (PageInquiryFaultSameTeamListInfo) extras
                    .getSerializable("ws");
            mainId = groupFault.getMainId();
            sheetId = groupFault.getSheetId();
        } else if (wsState == 6) {
            archiveFault = (PageInquiryFaultHoldListInfo) extras
                    .getSerializable("ws");
            mainId = archiveFault.getMainId();
            sheetId = archiveFault.getSheetId();
        }

        // One formatter, with a 24-hour pattern, is shared by the occurrence time and the clear
        // time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        TextView mobielom_fws_main_alarm_detail_gzfssj = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_gzfssj);
        // The occurrence time is written only when present. Otherwise the view keeps whatever text
        // the layout gave it.
        if (alarm.getAlarmOccurTime() != null) {
            mobielom_fws_main_alarm_detail_gzfssj
                    .setText(formatter.format(alarm.getAlarmOccurTime()
                            .getTime()));
        }

        mobielom_fws_main_alarm_detail_gjqcsj = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_gjqcsj);
        if (alarm.getAlarmClearTime() != null) {
            String gjqc_type = "";
            // The suffix comes from reserved6. "interface" appends (自动), "manal" or "manalCheck"
            // appends (手动), and null or any other value appends nothing. So a cleared alarm with
            // reserved6 "manalCheck" shows the formatted time followed by (手动).
            if (wsDetail.getReserved6() != null&& wsDetail.getReserved6().equals("interface")) {
                gjqc_type = "(自动)";
            } else if (wsDetail.getReserved6() != null
                    && (wsDetail.getReserved6().equals("manal")|| wsDetail.getReserved6().equals("manalCheck"))) {
                gjqc_type = "(手动)";
            } else {
                gjqc_type = "";
            }
            mobielom_fws_main_alarm_detail_gjqcsj
                    .setText(formatter
                            .format(alarm.getAlarmClearTime().getTime())
                            + gjqc_type);
        }

        TextView mobielom_fws_main_alarm_detail_gjjb = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_gjjb);// 告警级别
        mobielom_fws_main_alarm_detail_gjjb.setText(alarm.getAlarmLevel());

        TextView mobielom_fws_main_alarm_detail_bzjb = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_bzjb);// 保障级别
        mobielom_fws_main_alarm_detail_bzjb.setText(alarm.getReserved1());

        TextView mobielom_fws_main_alarm_detail_ysgjh = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_ysgjh);// 源所告警号
        mobielom_fws_main_alarm_detail_ysgjh.setText(alarm.getReserved11());

        TextView mobielom_fws_main_alarm_detail_gjdw = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_gjdw);// 告警定位
        mobielom_fws_main_alarm_detail_gjdw.setText(alarm.getReserved12());

        TextView mobielom_fws_main_alarm_detail_gzsbcs = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_gzsbcs);// 故障设备厂商
        mobielom_fws_main_alarm_detail_gzsbcs.setText(alarm.getMainEquipmentFactory());

        TextView mobielom_fws_main_alarm_detail_wymc = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_wymc);// 网元名称
        mobielom_fws_main_alarm_detail_wymc.setText(alarm.getMainNetName());

        TextView mobielom_fws_main_alarm_detail_wylx = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_wylx);// 网元类型
        // The type reads category/subcategory/first item of netType3. For example, netType3 "A,B"
        // gives "A"; "," or "" gives an empty third part; ",B" also gives "" because the split
        // with limit -1 keeps the empty first element.
        mobielom_fws_main_alarm_detail_wylx.setText(alarm.getNetType1() + "/"
                + alarm.getNetType2() + "/"// 故障网元小类
                + (alarm.getNetType3()==null || alarm.getNetType3().equals("")||alarm.getNetType3().equals(",")  ? "" : alarm.getNetType3().split(",", -1)[0]));

        TextView mobielom_fws_main_alarm_detail_sfyycl = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_sfyycl);// 是否预处理
        mobielom_fws_main_alarm_detail_sfyycl.setText(alarm.getIsPretreat());

        TextView mobielom_fws_main_alarm_detail_gjzncl = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_gjzncl);// 告警智能处理
        // Html.fromHtml renders markup held in the intelligent-handling text, the manual-handling
        // advice and the description, instead of showing the tags as plain text.
        mobielom_fws_main_alarm_detail_gjzncl.setText(Html.fromHtml(alarm.getAlarmIntelDeal()));

        TextView mobielom_fws_main_alarm_detail_rgyclyj = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_rgyclyj);// 人工处理建议
        mobielom_fws_main_alarm_detail_rgyclyj.setText(Html.fromHtml(alarm.getReserved3()));

        TextView mobielom_fws_main_alarm_detail_gjms = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_gjms);// 告警描述
        mobielom_fws_main_alarm_detail_gjms.setText(Html.fromHtml(alarm.getMainAlarmDesc()));

        mobielom_fws_main_alarm_detail_zyxx = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_zyxx);// 资源详细信息

        // Selects the extra section by network category. Only 无线 and 传输网 make a section visible
        // and fill it. 数据网 and 动力设备 do nothing, and any other value matches no branch.
        if (alarm.getNetType1().equals("无线")) {
            LinearLayout mobileom_fws_main_alarm_detail_wxzy_item = (LinearLayout) findViewById(R.id.mobileom_fws_main_alarm_detail_wxzy_item);
            mobileom_fws_main_alarm_detail_wxzy_item.setVisibility(View.VISIBLE);

            TextView mobielom_fws_main_alarm_detail_jzbh = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_jzbh);// 基站编号
            // For wireless alarms, reserved14 is shown as the base-station number and reserved4 as
            // its alias.
            mobielom_fws_main_alarm_detail_jzbh.setText(alarm.getReserved14());

            TextView mobielom_fws_main_alarm_detail_jzbcfh = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_jzbcfh);// 基站别称/翻译
            mobielom_fws_main_alarm_detail_jzbcfh.setText(alarm.getReserved4());
        } else if (alarm.getNetType1().equals("数据网")) {

        } else if (alarm.getNetType1().equals("传输网")) {
            LinearLayout mobileom_fws_main_alarm_detail_cszy_item = (LinearLayout) findViewById(R.id.mobileom_fws_main_alarm_detail_cszy_item);
            mobileom_fws_main_alarm_detail_cszy_item.setVisibility(View.VISIBLE);

            TextView mobielom_fws_main_alarm_detail_cstpmc = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_cstpmc);// 传输拓扑名称
            // For transmission alarms, reserved9, 15, 16 and 10 fill topology name, port/timeslot,
            // EMS system name and device type.
            mobielom_fws_main_alarm_detail_cstpmc.setText(alarm.getReserved9());

            TextView mobielom_fws_main_alarm_detail_csdksl = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_csdksl);// 传输电口(timeslot)
            mobielom_fws_main_alarm_detail_csdksl.setText(alarm.getReserved15());

            TextView mobielom_fws_main_alarm_detail_emsxtmc = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_emsxtmc);// ems系统名称
            mobielom_fws_main_alarm_detail_emsxtmc.setText(alarm.getReserved16());

            TextView mobielom_fws_main_alarm_detail_csgjsblx = (TextView) findViewById(R.id.mobielom_fws_main_alarm_detail_csgjsblx);// 传输告警设备类型
            mobielom_fws_main_alarm_detail_csgjsblx.setText(alarm.getReserved10());
        } else if (alarm.getNetType1().equals("动力设备")) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 提交过程中屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isSubmitting) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *
     * @类名: RequestAlarmClearTimeTask
     * @功能描述: 请求告警清除时间
     *
     */
    private class RequestAlarmClearTimeTask
            extends
            AsyncTask<String, Void, PageInquiryAlarmClearTimeInfoSrvResponse> {
        /**
         * Runs on the UI thread before doInBackground. It shows a non-cancelable progress dialog
         * and marks the screen as submitting.
         */
        @Override
        protected void onPreExecute() {
            DialogUtil.getInstance().showProgressAlert(activity, "正在获取...",
                    false);
            isSubmitting = true;
        }

        @Override
        protected PageInquiryAlarmClearTimeInfoSrvResponse doInBackground(
                String... params) {
            PageInquiryAlarmClearTimeInfoSrvRequest alarmClearTimeRequest = new PageInquiryAlarmClearTimeInfoSrvRequest();
            alarmClearTimeRequest.setMainId(mainId);
            alarmClearTimeRequest.setSheetId(sheetId);
            // The same literal is sent as the centralize value by the resource request.
            alarmClearTimeRequest
                    .setIsCentralize("1030101");
            alarmClearTimeRequest.setAlarmId(alarm.getAlarmId());
            // Created up front so the catch blocks have an object to mark as failed when the call
            // throws.
            PageInquiryAlarmClearTimeInfoSrvResponse alarmClearTimeResponse = new PageInquiryAlarmClearTimeInfoSrvResponse();
            try {
                // The client is initialised before each lookup of the service object.
                ServiceUtils.initClient();
                alarmClearTimeResponse = ServiceUtils.getBO(IFaultSheetProvideSrv.class)
                        .pageInquiryAlarmClearTimeInfoSrv( MsgHeaderProducer.produce(operateUserId, operateUserName), alarmClearTimeRequest);
            } catch (UndeclaredThrowableException ex) {
                // The cause's message is matched against two known texts. A connection timeout
                // becomes 连接超时, a server error becomes 服务器异常, and anything else becomes 网络异常.
                // onPostExecute maps these three codes to their own dialog texts.
                String errorMessage = ex.getCause().getMessage();
                if ("连接超时".equals(errorMessage)) {
                    alarmClearTimeResponse.setServiceFlag("FALSE");
                    alarmClearTimeResponse.setServiceMessage("连接超时");
                } else if ("服务器异常".equals(errorMessage)) {
                    alarmClearTimeResponse.setServiceFlag("FALSE");
                    alarmClearTimeResponse.setServiceMessage("服务器异常");
                } else {
                    alarmClearTimeResponse.setServiceFlag("FALSE");
                    alarmClearTimeResponse.setServiceMessage("网络异常");
                }
                isSubmitting = false;
            } catch (Exception ex2) {
                alarmClearTimeResponse.setServiceFlag("FALSE");
                alarmClearTimeResponse.setServiceMessage("网络异常");
            }
            return alarmClearTimeResponse;
        }

        @Override
        protected void onPostExecute(
                PageInquiryAlarmClearTimeInfoSrvResponse result) {
            DialogUtil.getInstance().dismissProgressAlert();
            isSubmitting = false;
            // A flag of "FALSE" means failure. A known code picks a fixed dialog text, and any
            // other message from the server is shown as it stands. No dialog appears if the screen
            // is not showing.
            if (result != null && result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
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
            } else {
                // On success, only the first output entry is used. Its clear time is formatted, or
                // an empty string is used when the time is null, and the result is stored as the
                // view's tag. The visible text set in onCreate is not changed.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (result.getOutputCollectionList().size() > 0) {
                    mobielom_fws_main_alarm_detail_gjqcsj.setTag(result.getOutputCollectionList().get(0).getAlarmClearTime() == null ? "" : formatter.format(result.getOutputCollectionList().get(0).getAlarmClearTime().getTime()));
                }
            }
        }

    }

    /**
     * 请求资源信息
     */
    private class RequestResourceTask extends
            AsyncTask<String, Void, PageInquiryFaultResourceInfoSrvResponse> {
        /**
         * Marks the screen busy and shows a non-cancelable loading dialog before the background
         * call starts.
         */
        @Override
        protected void onPreExecute() {
            isSubmitting = true;
            DialogUtil.getInstance().showProgressAlert(activity, "正在加载...",
                    false);
        }

        @Override
        protected PageInquiryFaultResourceInfoSrvResponse doInBackground(
                String... params) {
            PageInquiryFaultResourceInfoSrvRequest resourceRequest = new PageInquiryFaultResourceInfoSrvRequest();
            resourceRequest.setMainId(mainId);
            resourceRequest.setSheetId(sheetId);
            resourceRequest.setIsCentralize("1030101");
            PageInquiryFaultResourceInfoSrvResponse faultResourceResponse = new PageInquiryFaultResourceInfoSrvResponse();
            try {
                ServiceUtils.initClient();
                faultResourceResponse = ServiceUtils.getBO(IFaultSheetProvideSrv.class)
                        .pageInquiryFaultResourceInfoSrv( MsgHeaderProducer.produce(operateUserId, operateUserName), resourceRequest);
            } catch (UndeclaredThrowableException ex) {
                // Uses the same message-to-code mapping as the clear-time task, so both tasks
                // produce the same three failure codes.
                String errorMessage = ex.getCause().getMessage();
                if ("连接超时".equals(errorMessage)) {
                    faultResourceResponse.setServiceFlag("FALSE");
                    faultResourceResponse.setServiceMessage("连接超时");
                } else if ("服务器异常".equals(errorMessage)) {
                    faultResourceResponse.setServiceFlag("FALSE");
                    faultResourceResponse.setServiceMessage("服务器异常");
                } else {
                    faultResourceResponse.setServiceFlag("FALSE");
                    faultResourceResponse.setServiceMessage("网络异常");
                }
                isSubmitting = false;
            } catch (Exception ex2) {
                faultResourceResponse.setServiceFlag("FALSE");
                faultResourceResponse.setServiceMessage("网络异常");
            }
            return faultResourceResponse;

        }

        @Override
        protected void onPostExecute(
                PageInquiryFaultResourceInfoSrvResponse result) {
            DialogUtil.getInstance().dismissProgressAlert();
            isSubmitting = false;
            if (result != null && result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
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
            } else {
                // The message is treated as HTML and rendered into the resource view, replacing
                // its previous text.
                mobielom_fws_main_alarm_detail_zyxx.setText(Html.fromHtml(result.getServiceMessage()));
            }
        }
    }
}
