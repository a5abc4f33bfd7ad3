/*
 * Loads and lists the alarms that share a room, a device, or a moment with one chosen alarm,
 * picking the query from the "type" extra of the starting intent. initData builds the request from
 * the "neLabel" and "createTimeLabel" extras, and initView wires up the pull-to-refresh list and
 * starts the first load. PullToRefreshDataTask calls the matching remote alarm service off the UI
 * thread and turns any exception into a "FALSE" service flag with a message. onPostExecute then
 * shows an error dialog or binds a copied alarm list to a new adapter. The shared flags
 * isRequesting and isShowing control item clicks and failure dialogs.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.wnms.entity.IdenticalAlarmRequest;
import com.welrarix.wnms.entity.IdenticalAlarmResponse;
import com.welrarix.wnms.entity.MsgHeader;
import com.welrarix.wnms.entity.PageInquiryAlarmInfo;
import com.welrarix.wnms.service.IInquiryAlarmSrv;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.wos.mobileom.R;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class RoomDeviceListActivity extends WosBaseActivity {
    /* 0 初始化状态 1 按机房排列 2, 按设备排列3 按同时刻分类 */
    private int type=0;
    /**
     * These constants are the accepted values of the "type" extra; any other value, including the
     * default 0, sends no request and only shows a toast.
     */
    private static final int TYPE_ROOM=1;
    private static final int TYPE_DEVICE=2;
    private static final int TYPE_TIME=3;
    /* 标识页面是否在显示 */
    private boolean isShowing;
    /* 请求入参 */
    private IdenticalAlarmRequest request;
    /* 标识正在请求数据 */
    private boolean isRequesting;
    private ListView listView;
    protected PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Replaced on every completed request, and item clicks index it by list position, so it must
     * stay the same list the adapter was given.
     */
    private List<PageInquiryAlarmInfo> infoList;
    private AlarmQueryListActivityAdapter adapter;
    /**
     * Stays empty when the labels that the chosen type needs are missing.
     */
    private String titleStr="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_wos_room_device_list);
        initData();
        initView();
    }
    private void initData() {
        Intent intent = this.getIntent();
        // Defaults to 0 when the extra is absent, which initView treats as an unknown type.
        type = intent.getIntExtra("type", 0);
        String neLabel = intent.getStringExtra("neLabel");
        String createTimeLabel = intent.getStringExtra("createTimeLabel");
        request=new IdenticalAlarmRequest();
        switch (type) {
            case TYPE_ROOM:
                // When the label is null or empty, nothing is set on the request, but initView
                // still sends it because the type is valid.
                if(neLabel!=null&&!neLabel.equals("")){
                    request.setNeLabel(neLabel);
                    titleStr="同机房";
                }
                break;
            case TYPE_DEVICE:
                if(neLabel!=null&&!neLabel.equals("")){
                    request.setNeLabel(neLabel);
                    titleStr="同设备";
                }
                break;
            case TYPE_TIME:
                // The same-moment query needs both labels; if either is missing, neither is copied
                // into the request.
                if(neLabel!=null&&!neLabel.equals("")&&createTimeLabel!=null&&!createTimeLabel.equals("")){
                    request.setNeLabel(neLabel);
                    request.setCreateTime(createTimeLabel);
                    titleStr="同时刻";
                }
                break;
        }
    }
    /**
     * 初始化View
     */
    private void initView() {

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
        ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(
                com.welrarix.android.app.base.R.drawable.boco_animation_progress));
        listView = (ListView) findViewById(R.id.pull_list_view);

        /*设置刷新监听*/
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new PullToRefreshDataTask().execute();
            }
        });
        /*listView的item单击事件*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                // Clicks are ignored while a request is running or the list is empty, and the
                // clicked position is used directly as the index into infoList.
                if (!isRequesting && infoList.size() > 0) {
                    Bundle extras = new Bundle();
                    Serializable info = (Serializable) infoList.get(position);
                    extras.putSerializable("info", info);
                    Intent intent = new Intent(RoomDeviceListActivity.this.context, AlarmQueryDetailActuvity.class);
                    intent.putExtras(extras);
                    RoomDeviceListActivity.this.context.startActivity(intent);
                }
            }
        });
        // Only the three known types trigger the first load.
        if(type==TYPE_ROOM||type==TYPE_DEVICE||type==TYPE_TIME)
        {
            new PullToRefreshDataTask().execute();
        }else{
            DialogUtil.getInstance().infoToast(context, "未获取到告警类型!", Toast.LENGTH_SHORT, true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so that a request finishing in the background does not raise failure
        // dialogs from the FALSE branch.
        isShowing=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again when the page returns, so later failures can show their dialogs.
        isShowing=true;
    }

    /***********************************数据刷新************************************/
    private class PullToRefreshDataTask extends AsyncTask<String, Void, IdenticalAlarmResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This flag and the disabled list stop item clicks from reading infoList while it is
            // about to be replaced.
            isRequesting=true;
            listView.setClickable(false);
            listView.setEnabled(false);
        }

        @Override
        protected IdenticalAlarmResponse doInBackground(String... params) {
            // Created before the call so the catch blocks have an object to mark as failed; if no
            // case matches, this empty response is returned.
            IdenticalAlarmResponse result = new IdenticalAlarmResponse();
            try {
                // The client is initialised on every run, before the service proxy is fetched.
                ServiceUtils.initClient();
                switch (type) {
                    case TYPE_ROOM:
                        result = ServiceUtils.getBO(IInquiryAlarmSrv.class,120000).getIdenticalMachineRoomAlarm(new MsgHeader(), request);
                        break;
                    case TYPE_DEVICE:
                        result = ServiceUtils.getBO(IInquiryAlarmSrv.class,120000).getIdenticalEquipmentAlarm(new MsgHeader(), request);
                        break;
                    case TYPE_TIME:
                        result = ServiceUtils.getBO(IInquiryAlarmSrv.class,120000).getIdenticalTimeAndCityAlarm(new MsgHeader(), request);
                        break;

                }
            } catch (UndeclaredThrowableException ex) {
                String reaSon = ex.getCause().getMessage();
                if ("连接超时".equals(reaSon)) {
                    result.setServiceFlag("FALSE");
                    result.setServiceMessage("连接超时");
                } else if ("服务器异常".equals(reaSon)) {
                    result.setServiceFlag("FALSE");
                    result.setServiceMessage("服务器异常");
                } else {
                    result.setServiceFlag("FALSE");
                    result.setServiceMessage("网络异常");
                }
            } catch (Exception e) {
                result.setServiceFlag("FALSE");
                result.setServiceMessage("网络异常");
            }
            return result;
        }

        @Override
        protected void onPostExecute(IdenticalAlarmResponse result) {
            super.onPostExecute(result);
            isRequesting=false;
            listView.setClickable(true);
            listView.setEnabled(true);
            // Ends the pull-to-refresh header animation whatever the outcome.
            ptrClassicFrameLayout.refreshComplete();
            // The list is reset before the outcome is checked, so a failed request leaves infoList
            // empty.
            infoList = new ArrayList<PageInquiryAlarmInfo>();
            PageInquiryAlarmInfo alarmInfo = new PageInquiryAlarmInfo();
            List<PageInquiryAlarmInfo> sheetList = result.getIdenticalEquipmentAlarmInfo();

            // An exact "FALSE" flag means the request failed. Known messages are mapped to
            // friendlier dialog texts, and an unknown message is shown as it is. Dialogs here
            // appear only while the page is showing.
            if (result.getServiceFlag().equals("FALSE")) {
                if(isShowing)
                {
                    if ("连接超时".equals(result.getServiceMessage())) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", false, 1);
                    } else if ("服务器异常".equals(result.getServiceMessage())) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试", false, 1);
                    } else if ("网络异常".equals(result.getServiceMessage())) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", false, 1);
                    } else {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", result.getServiceMessage(), false, 1);
                    }
                }
            } else {
                // This branch also handles a null or empty result list. Unlike the branch above,
                // it shows its dialog whether or not the page is visible, using the service
                // message.
                if (result.getServiceFlag().equals("false") || sheetList == null || sheetList.size() == 0) {
                    if ("连接超时".equals(result.getServiceMessage())) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", false, 1);
                    } else if ("服务器异常".equals(result.getServiceMessage())) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试", false, 1);
                    } else if ("网络异常".equals(result.getServiceMessage())) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", false, 1);
                    } else {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", result.getServiceMessage(), false, 1);
                    }
                } else {
                    // Each alarm is copied field by field into a new object, so any field not
                    // listed here does not reach the list or the detail page.
                    for (int i = 0; i < sheetList.size(); i++) {
                        alarmInfo = new PageInquiryAlarmInfo();
                        alarmInfo.setTitleText(sheetList.get(i).getTitleText());
                        alarmInfo.setSheetStatus(sheetList.get(i).getSheetStatus());
                        alarmInfo.setSendStatus(sheetList.get(i).getSendStatus());
                        alarmInfo.setVendorName(sheetList.get(i).getVendorName());
                        alarmInfo.setEventTime(sheetList.get(i).getEventTime());
                        alarmInfo.setOrgSeverity(sheetList.get(i).getOrgSeverity());
                        alarmInfo.setAlarmTitleTrans(sheetList.get(i).getAlarmTitleTrans());
                        alarmInfo.setNeLabel(sheetList.get(i).getNeLabel());
                        alarmInfo.setObjectClassName(sheetList.get(i).getObjectClassName());
                        alarmInfo.setRegionName(sheetList.get(i).getRegionName());
                        alarmInfo.setAlarmText(sheetList.get(i).getAlarmText());
                        alarmInfo.setCancelTime(sheetList.get(i).getCancelTime());
                        alarmInfo.setProfessionalType(sheetList.get(i).getProfessionalType());
                        alarmInfo.setStandardAlarmId(sheetList.get(i).getStandardAlarmId());
                        alarmInfo.setCityName(sheetList.get(i).getCityName());
                        alarmInfo.setSheetNo(sheetList.get(i).getSheetNo());
                        alarmInfo.setObjectClass(sheetList.get(i).getObjectClass());
                        alarmInfo.setEqpIntId(sheetList.get(i).getEqpIntId());
                        infoList.add(alarmInfo);
                    }

                    // A new adapter is built for every successful load, so the list view always
                    // shows the newest infoList.
                    adapter = new AlarmQueryListActivityAdapter(getApplicationContext(), infoList,1);
                    listView.setAdapter(adapter);
                }
            }
        }
    }


}
