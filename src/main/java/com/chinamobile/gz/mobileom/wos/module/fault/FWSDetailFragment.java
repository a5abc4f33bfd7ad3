/*
 * Shows the detail of one fault work sheet as a list of titled rows and sends taps on its
 * navigation rows to other screens. initDataBeforeView reads the sheet entry from the fragment
 * arguments into mainId, sheetId and taskId. initAction then wires pull-to-refresh and item
 * clicks, and triggers an automatic refresh. Each refresh runs RequestWsDetailTask, which queries
 * the fault sheet service off the main thread and, on success, stores wsDetail and alarmList and
 * rebuilds wsDetailList through getDetailList. The click handler indexes that same wsDetailList by
 * position and reads wsDetail and alarmList, so it depends on a finished load.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.ViewPagerBaseFragment;
import com.chinamobile.gz.mobileom.wos.module.alarm.FWSAlarmDetail;
import com.chinamobile.gz.mobileom.wos.module.alarm.FWSAlarmList;
import com.chinamobile.gz.mobileom.wos.module.alarm.FWSBaike;
import com.chinamobile.gz.mobileom.wos.module.alarm.RoomDeviceListActivity;
import com.chinamobile.gz.mobileom.wos.module.alarm.WorkSheetSupervision;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FWSDetailFragment extends ViewPagerBaseFragment {
    private PageInquiryFaultTodoListInfo todoFault;
    private PageInquiryFaultFinishListInfo finishFault;
    /**
     * Rows currently shown, each a JSONObject with "title" and "value"; replaced on every
     * successful load and indexed by list position in the click handler.
     */
    private JSONArray wsDetailList = new JSONArray();
    /**
     * Identifiers of the sheet, copied from the argument entry and sent unchanged in every detail
     * request; they stay empty strings if no entry is read.
     */
    private String mainId = "";
    private String sheetId = "";
    private String taskId = "";
    /**
     * Starts empty, so the alarm-detail row does nothing before a load; on success it is replaced
     * by the list taken from wsDetail, which may be null, hence the null checks wherever it is
     * read.
     */
    private List<AlarmInfo> alarmList = new ArrayList<AlarmInfo>();
    /**
     * Detail returned by the last successful request; null until then.
     */
    private InquiryFaultDetailInfo wsDetail;
    private Bundle extras;
    private int wsState;
    private boolean isAccBac;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Kept in a field because the supervision click later adds to this same Bundle and passes
        // it on.
        extras = getArguments();
        if (extras != null) {
            wsState = extras.getInt("wsState");
            isAccBac = extras.getBoolean("isAccBac");
            wsState = extras.getInt("wsState");
            if (extras.getSerializable("ws") instanceof PageInquiryFaultTodoListInfo) {
                todoFault = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
                mainId = todoFault.getMainId();
                sheetId = todoFault.getSheetId();
                taskId = todoFault.getTaskId();
            }

            if (wsState == (0)) {
                todoFault = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
                mainId = todoFault.getMainId();
                sheetId = todoFault.getSheetId();
                taskId = todoFault.getTaskId();
            } else if (wsState == (1)) {
                finishFault = (PageInquiryFaultFinishListInfo) extras.getSerializable("ws");
                mainId = finishFault.getMainId();
                sheetId = finishFault.getSheetId();
                taskId = finishFault.getTaskId();
            }


        }

    }

    @Override
    protected void initAction() {

        super.initAction();
        // Pull-to-refresh starts a new detail request; isRequesting, set in onPreExecute and
        // cleared in onPostExecute, keeps two requests from running at once.
        mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isRequesting) {
                    new RequestWsDetailTask().execute();
                }
            }
        });
        // Rows are recognised by their title text rather than by position, because the number of
        // rows before them varies with the sheet state and alarm count (see getDetailList).
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject item = wsDetailList.getJSONObject(position);
                if (item != null && item.getString("title") != null && item.getString("title").equals("查看告警详情")) {

                    // One alarm opens its detail screen directly, two or more open the alarm list;
                    // nothing happens while a request runs or when the sheet has no alarms.
                    if (!isRequesting && alarmList != null && alarmList.size() > 0) {
                        Bundle extras = new Bundle();
                        if (alarmList.size() == 1) {
                            extras.putSerializable("ws", todoFault);
                            extras.putSerializable("wsDetail", wsDetail);
                            extras.putSerializable("alarmDetail", (Serializable) alarmList.get(0));
                            Intent intent = new Intent(context, FWSAlarmDetail.class);
                            intent.putExtras(extras);
                            context.startActivity(intent);
                        } else if (alarmList.size() > 1) {
                            // Copied into an ArrayList because putSerializable needs a
                            // Serializable, and alarmList is only typed as List.
                            ArrayList<AlarmInfo> alarmTempList = new ArrayList<AlarmInfo>();
                            for (int i = 0; i < alarmList.size(); i++) {
                                alarmTempList.add(alarmList.get(i));
                            }
                            extras.putSerializable("ws", todoFault);
                            extras.putSerializable("wsDetail", wsDetail);
                            extras.putSerializable("alarmList", alarmTempList);
                            Intent intent = new Intent(context, FWSAlarmList.class);
                            intent.putExtras(extras);
                            context.startActivity(intent);
                        }
                    }
                } else if (item != null && item.getString("title") != null && item.getString("title").equals("查看告警百科")) {

                    // The encyclopedia screen receives only the sheet id and the operator, so the
                    // tap is ignored when sheetId is empty.
                    if (!isRequesting && sheetId.isEmpty() == false) {
                        Intent intent = new Intent(context, FWSBaike.class);
                        intent.putExtra("operateUserId", user.getUserId());
                        intent.putExtra("operateUserName", user.getUserName());
                        intent.putExtra("sheetId", sheetId);
                        context.startActivity(intent);
                    }
                } else if (item != null && item.getString("title") != null && item.getString("title").equals("同设备告警")) {

                    // The same-device, same-room and same-time-and-district rows differ only in
                    // the type extra (2, 1, 3). They exist only when alarmList had an element at
                    // load time, so get(0) has an element here.
                    if (!isRequesting) {
                        Intent intent = new Intent(context, RoomDeviceListActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("neLabel", alarmList.get(0).getMainNetName() == null ? "" : alarmList.get(0).getMainNetName());
                        intent.putExtra("createTimeLabel", wsDetail.getSendTime() == null ? "" : DateUtil.datetimesToString(wsDetail.getSendTime().getTime()));
                        context.startActivity(intent);
                    }
                } else if (item != null && item.getString("title") != null && item.getString("title").equals("同机房告警")) {

                    if (!isRequesting) {
                        Intent intent = new Intent(context, RoomDeviceListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("neLabel", alarmList.get(0).getMainNetName() == null ? "" : alarmList.get(0).getMainNetName());
                        intent.putExtra("createTimeLabel", wsDetail.getSendTime() == null ? "" : DateUtil.datetimesToString(wsDetail.getSendTime().getTime()));
                        context.startActivity(intent);
                    }
                } else if (item != null && item.getString("title") != null && item.getString("title").equals("督办")) {

                    if (!isRequesting) {
                        // Unlike the alarm rows, this puts into the fragment's own arguments
                        // Bundle (the field extras), so the supervision screen also receives the
                        // original "ws" entry and wsState alongside the operation and detail.
                        WorkSheetOperatePo op = new WorkSheetOperatePo(7, "督办");
                        extras.putSerializable("op", op);
                        extras.putSerializable("wsDetail", wsDetail);
                        Intent intent = new Intent(context, WorkSheetSupervision.class);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    }
                } else if (item != null && item.getString("title") != null && item.getString("title").equals("同时刻同区县告警")) {

                    if (!isRequesting) {
                        Intent intent = new Intent(context, RoomDeviceListActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("neLabel", alarmList.get(0).getMainNetName() == null ? "" : alarmList.get(0).getMainNetName());
                        intent.putExtra("createTimeLabel", wsDetail.getSendTime() == null ? "" : DateUtil.datetimesToString(wsDetail.getSendTime().getTime()));
                        context.startActivity(intent);
                    }
                }

            }
        });

        // Starts the first load once both handlers are in place; the refresh callback above is
        // what runs the task.
        mClassicPtrLayout.autoRefresh();

    }

    /*
       * AsyncTask访问网络，数据封装，解析，更新ui
       */
    private class RequestWsDetailTask
                      extends
                      AsyncTask<String, Void, InquiryFaultDetailInfoSrvResponse> { // 任务列表的工单详细信息
            /**
             * Marks the request as running and removes the adapter, so the list has no rows to tap
             * until onPostExecute installs a new one.
             */
            @Override
            protected void onPreExecute() {
                isRequesting = true;
                InquiryFaultDetailInfo tempWs = new InquiryFaultDetailInfo();
                AlarmInfo tempAlarm = new AlarmInfo();
                tempAlarm.setAlarmLevel("");
                tempAlarm.setMainEquipmentFactory("");
                tempAlarm.setMainAlarmDesc("");

                tempWs.setTitle("");
                tempWs.setSheetCompleteLimit(null);
                List<AlarmInfo> tempList = new ArrayList<AlarmInfo>();
                tempList.add(tempAlarm);

                tempWs.setAlarmInfoList(tempList);
                mListView.setAdapter(null);
            }
            /**
             * Builds the request from the stored ids and the current user, then calls the service.
             * Every failure becomes a response with serviceFlag "FALSE" and a message, so this
             * method never returns null.
             */
            protected InquiryFaultDetailInfoSrvResponse doInBackground(String... params) {
                InquiryFaultDetailInfoSrvRequest faultDetailRequest = new InquiryFaultDetailInfoSrvRequest();
                faultDetailRequest.setOperateUserId(user.getUserId());
                faultDetailRequest.setMainId(mainId);
                faultDetailRequest.setSheetId(sheetId);
                faultDetailRequest.setTaskId(taskId);
                faultDetailRequest.setIsCentralize("1030101");
                System.out.println(mainId + " " + sheetId + " " + taskId);

                InquiryFaultDetailInfoSrvResponse faultDetailResponse = new InquiryFaultDetailInfoSrvResponse();
                // Without a connection no call is made and "没有网络" is returned; onPostExecute shows
                // it unchanged because it matches none of its named cases.
                boolean flag = NetworkUtil.isConnectInternet(context);
                if (flag) {
                    try {
                        ServiceUtils.initClient();
                        faultDetailResponse = ServiceUtils.getBO(IFaultSheetProvideSrv.class).inquiryFaultDetailInfoSrv(
                                MsgHeaderProducer.produce(user.getUserId(), user.getUserName()),
                                faultDetailRequest);
                    } catch (UndeclaredThrowableException ex) {
                        // The cause's message selects one of three fixed messages that
                        // onPostExecute maps to dialog texts; any other message collapses to
                        // "网络异常".
                        String message = ex.getCause().getMessage();
                        if ("连接超时".equals(message)) {
                            faultDetailResponse.setServiceFlag("FALSE");
                            faultDetailResponse.setServiceMessage("连接超时");

                        } else if ("服务器异常".equals(message)) {
                            faultDetailResponse.setServiceFlag("FALSE");
                            faultDetailResponse.setServiceMessage("服务器异常");
                        } else {
                            faultDetailResponse.setServiceFlag("FALSE");
                            faultDetailResponse.setServiceMessage("网络异常");

                        }
                    } catch (Exception e) {

                        faultDetailResponse.setServiceFlag("FALSE");
                        faultDetailResponse.setServiceMessage("网络异常");
                    }

                } else {

                    faultDetailResponse.setServiceFlag("FALSE");
                    faultDetailResponse.setServiceMessage("没有网络");

                }
                return faultDetailResponse;
            }

            /**
             * Success is any response whose serviceFlag is not "FALSE", and only the first element
             * of the output collection is used.
             */
            protected void onPostExecute(InquiryFaultDetailInfoSrvResponse result) {

                isRequesting = false;
                mClassicPtrLayout.refreshComplete();
                if (result != null && result.getServiceFlag().equals("FALSE") == false) {
                    wsDetail = result.getOutputCollectionList().get(0);
                    alarmList = wsDetail.getAlarmInfoList();
                    // wsDetail and alarmList must be set before this call, because getDetailList
                    // reads both to build the rows.
                    wsDetailList = getDetailList();
                    // The adapter gets a fresh list parsed from wsDetailList's JSON text in the
                    // same order, so a clicked position still indexes wsDetailList correctly.
                    Adapter<JSONObject> adapter = new Adapter<JSONObject>(context,
                            JSONObject.parseArray(wsDetailList.toString(), JSONObject.class), new int[]{R.layout.boco_item_wos_fault_detail}) {
                        @Override
                        protected void convert(AdapterHelper helper, JSONObject item) {
                            // The title list below must stay in step with the click handler's
                            // titles, or a row would show an arrow and do nothing when tapped.
                            helper.setText(R.id.wos_fault_detail_itme_label, item.getString("title"));
                            // 可点击跳转的选项显示箭头
                            if (item.getString("title") != null && (item.getString("title").equals("查看告警详情") || item.getString("title").equals("查看告警百科") || item.getString("title").equals("同设备告警") || item.getString("title").equals("同机房告警") || item.getString("title").equals("督办") || item.getString("title").equals("同时刻同区县告警"))) {
                                helper.getView(R.id.wos_fault_detail_next).setVisibility(View.VISIBLE);
                                helper.setText(R.id.wos_fault_detail_itme, item.getString(""));
                            }
                            // 普通选项显示对应的值
                            else {
                                helper.getView(R.id.wos_fault_detail_next).setVisibility(View.GONE);
                                helper.setText(R.id.wos_fault_detail_itme, item.getString("value"));
                            }
                        }
                    };
                    mListView.setAdapter(adapter);

                } else {
                    // Errors are shown only while isShowing is true. The timeout and server
                    // messages get their own texts and "网络异常" gets the generic text. Anything
                    // else, including a message supplied by the server, is shown unchanged.
                    if (isShowing) {
                        if (result == null) {
                            DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", false, 1);
                        } else if (result.getServiceMessage().equals("连接超时")) {
                            DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                                    "获取数据超时，请稍后重试！",
                                    false, 1);
                        } else if (result.getServiceMessage().equals("服务器异常")) {
                            DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                                    "服务器连接失败，请稍后重试",
                                    false, 1);
                        } else if (result.getServiceMessage().equals("网络异常")) {

                            DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", false, 1);
                        } else {
                            DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                                    result.getServiceMessage(), false, 1);

                        }
                    }

                }

            }

        }


    private JSONArray getDetailList() {
        JSONArray detailList = new JSONArray();
        // One formatter, 24-hour with seconds, is shared by all date rows; a null date becomes an
        // empty value.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        detailList.add(new JSONObject() {
            {
                put("title", "告警标题:");
                put("value", wsDetail.getTitle() == null ? "" : wsDetail.getTitle());
            }

        });
        detailList.add(new JSONObject() {
            {
                put("title", "故障发生时间:");
                // Rows drawn from alarms use the first alarm only, and fall back to an empty value
                // when there are no alarms.
                if (alarmList != null && alarmList.size() > 0) {
                    put("value", alarmList.get(0).getAlarmOccurTime() == null ? "" : formatter.format(alarmList.get(0).getAlarmOccurTime().getTime()));
                } else {
                    put("value", "");
                }

            }

        });
        detailList.add(new JSONObject() {
            {
                put("title", "网络分类:");
                if (alarmList != null && alarmList.size() > 0) {
                    // The three levels go on separate lines, and a null first level gives an empty
                    // value. The third level keeps only the text before its first comma, so "A,B"
                    // shows "A".
                    put("value", alarmList.get(0).getNetType1() == null ? "" : "一级分类：" + alarmList.get(0).getNetType1() + "\n二级分类：" + alarmList.get(0).getNetType2() + "\n三级分类：" + alarmList.get(0).getNetType3().split(",", -1)[0]);
                } else {
                    put("value", "");
                }
            }

        });
        detailList.add(new JSONObject() {
            {
                put("title", "受理时限:");
                put("value", wsDetail.getSheetAcceptLimit() == null ? "" : formatter.format(wsDetail.getSheetAcceptLimit().getTime()));
            }

        });
        detailList.add(new JSONObject() {
            {
                put("title", "处理时限:");
                put("value", wsDetail.getSheetCompleteLimit() == null ? "" : formatter.format(wsDetail.getSheetCompleteLimit().getTime()));
            }

        });
        detailList.add(new JSONObject() {
            {

                put("title", "告警地市:");
                if (alarmList != null && alarmList.size() > 0) {
                    put("value", alarmList.get(0).getAlarmCity() == null ? "" : alarmList.get(0).getAlarmCity());
                } else {
                    put("value", "");
                }
            }

        });
        detailList.add(new JSONObject() {
            {
                put("title", "告警区县:");
                if (alarmList != null && alarmList.size() > 0) {
                    put("value", alarmList.get(0).getAlarmArea() == null ? "" : alarmList.get(0).getAlarmArea());
                } else {
                    put("value", "");
                }
            }

        });

        if (todoFault != null && todoFault.getTaskStatus() != null && todoFault.getTaskStatus().equals("故障T2处理") || finishFault != null) {
            detailList.add(new JSONObject() {
                {
                    put("title", "故障初步处理情况:");
                    put("value", wsDetail.getReserved5() == null ? "" : wsDetail.getReserved5());
                }

            });
            detailList.add(new JSONObject() {
                {
                    put("title", "故障描述:");
                    put("value", wsDetail.getReserved6() == null ? "" : wsDetail.getReserved6());
                }

            });
        }
        // The last rows are navigation entries with an empty value. Their titles are what the
        // click handler matches on; the same-device/room/time rows read the first alarm.
        detailList.add(new JSONObject() {
            {
                put("title", "查看告警详情");
                put("value", "");
            }

        });
        List<String> alarmRows = new ArrayList<String>();
        alarmRows.add("查看告警百科");
        // Guarding these rows on a non-empty alarmList is what keeps get(0) in the click handler
        // in range.
        if (alarmList != null && alarmList.size() > 0) {
            alarmRows.addAll(java.util.Arrays.asList("同设备告警", "同机房告警", "同时刻同区县告警"));
        }
        for (String title : alarmRows) {
            JSONObject row = new JSONObject();
            row.put("title", title);
            row.put("value", "");
            detailList.add(row);
        }
        // Added unconditionally and last, so supervision is offered whatever the task status or
        // alarm count.
        detailList.add(new JSONObject() {
            {
                put("title", "督办");
                put("value", "");
            }
        });
        return detailList;
    }

}
