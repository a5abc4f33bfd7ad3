/*
 * Loads and shows the details of one task work sheet as a list of label/value rows inside a
 * pull-to-refresh list. The ids that identify the sheet are read from the fragment arguments
 * before the view is built. initAction connects pull-to-refresh to RequestWsDetailTask and starts
 * a refresh at once. The task queries the task-sheet service in the background and turns every
 * failure into a response flagged "FALSE" with a message. On the UI thread it then shows an error
 * dialog or builds the rows from the first returned item through getDetailList. The inherited
 * isRequesting flag is set before each request and cleared after it, so a pull made while a
 * request is running starts no second task.
 */
package com.chinamobile.gz.mobileom.wos.module.task;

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
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.ViewPagerBaseFragment;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TWSDetailFragment extends ViewPagerBaseFragment {
    private Bundle extras;
    private String mainId = "";
    private String sheetId = "";
    private String taskId = "";
    private List<AlarmInfo> alarmList = new ArrayList<AlarmInfo>();
    private PageInquiryTaskTodoListInfo todoFault;
    private InquiryTaskDetailInfo wsDetail;
    /**
     * Rows bound to the list; replaced after each successful load, and its indexes match the list
     * positions.
     */
    private JSONArray wsDetailList = new JSONArray();
    /**
     * Only state 0 fills the ids below; for any other state mainId, sheetId and taskId stay empty
     * strings and are sent that way.
     */
    private int wsState;
    private boolean isAccBac;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        extras = getArguments();
        if (extras != null) {
            wsState = extras.getInt("wsState");
            isAccBac = extras.getBoolean("isAccBac");
            wsState = extras.getInt("wsState", 0);
            // Precondition: in state 0 the "ws" argument must hold a PageInquiryTaskTodoListInfo,
            // because its getters are called without a null check.
            if (wsState == 0) {
                todoFault = (PageInquiryTaskTodoListInfo) extras.getSerializable("ws");
                mainId = todoFault.getMainId();
                sheetId = todoFault.getSheetId();
                taskId = todoFault.getTaskId();
            }
        }
    }

    @Override
    protected void initAction() {
        super.initAction();
        mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // isRequesting is set in onPreExecute, which runs on the UI thread inside
                // execute(), so a second pull made before the first result arrives is ignored.
                if (!isRequesting) {
                    new RequestWsDetailTask().execute();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                wsDetailList.getJSONObject(position);
            }
        });

        // Triggers onRefreshBegin programmatically, so the detail loads as soon as the fragment
        // sets up its actions, without a manual pull.
        mClassicPtrLayout.autoRefresh();
    }

    /**
     * Builds nine rows in fixed display order, each a JSONObject with "title" and "value". It must
     * only be called after wsDetail is set. Null text fields become "", and a null title gives the
     * row value "". The two time limits are formatted through their getTime() value, or left ""
     * when absent.
     */
    private JSONArray getDetailList() {
        JSONArray detailList = new JSONArray();
        // Final so the anonymous row initializers below can capture it; it is local to one call.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each row uses an anonymous JSONObject subclass whose instance initializer fills both
        // keys.
        detailList.add(new JSONObject() {
            {
                put("title", "工单流水号:");
                // The serial number comes from the arguments, not from the service response.
                put("value", sheetId);
            }
        });
        detailList.add(new JSONObject() {
            {
                put("title", "主题:");
                put("value", wsDetail.getTitle() == null ? "" : wsDetail.getTitle());
            }
        });
        detailList.add(new JSONObject() {
            {
                put("title", "接收时限:");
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
                put("title", "网络分类一级类别:");
                put("value", wsDetail.getNetType1() == null ? "" : wsDetail.getNetType1());
            }
        });
        detailList.add(new JSONObject() {
            {
                put("title", "网络分类二级类别:");
                put("value", wsDetail.getNetType2() == null ? "" : wsDetail.getNetType2());
            }
        });
        detailList.add(new JSONObject() {
            {
                put("title", "网络分类三级类别:");
                put("value", wsDetail.getNetType3() == null ? "" : wsDetail.getNetType3());
            }
        });
        detailList.add(new JSONObject() {
            {
                put("title", "任务类型:");
                put("value", wsDetail.getTaskType() == null ? "" : wsDetail.getTaskType());
            }
        });
        detailList.add(new JSONObject() {
            {
                put("title", "任务描述:");
                put("value", wsDetail.getTaskContent() == null ? "" : wsDetail.getTaskContent());
            }
        });
        return detailList;
    }

    /**
     * Runs one detail request: onPreExecute marks the request and empties the list, doInBackground
     * calls the service, and onPostExecute shows either an error or the rows.
     */
    private class RequestWsDetailTask extends AsyncTask<String, Void, InquiryTaskDetailInfoSrvResponse> {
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
            // Removes the old rows while the new request runs.
            mListView.setAdapter(null);
        }

        @Override
        protected InquiryTaskDetailInfoSrvResponse doInBackground(String... params) {


            // The request carries the ids captured in initDataBeforeView and the current user id.
            InquiryTaskDetailInfoSrvRequest faultDetailRequest = new InquiryTaskDetailInfoSrvRequest();
            faultDetailRequest.setOperateUserId(user.getUserId());
            faultDetailRequest.setMainId(mainId);
            faultDetailRequest.setSheetId(sheetId);
            faultDetailRequest.setTaskId(taskId);
            System.out.println(mainId + " " + sheetId + " " + taskId);
            InquiryTaskDetailInfoSrvResponse faultDetailResponse = new InquiryTaskDetailInfoSrvResponse();
            // Without connectivity the service is never called; a local response flagged "FALSE"
            // with the no-network message is returned instead.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag == true) {
                try {
                    // The client is initialized before each lookup of the service proxy.
                    ServiceUtils.initClient();
                    faultDetailResponse = ServiceUtils.getBO(ITaskSheetProvideSrv.class).inquiryTaskDetailInfoSrv(MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), faultDetailRequest);
                } catch (UndeclaredThrowableException ex) {
                    String message = ex.getCause() == null || ex.getCause().getMessage() == null ? "" : ex.getCause().getMessage();
                    if (message.equals("连接超时")) {
                        faultDetailResponse.setServiceFlag("FALSE");
                        faultDetailResponse.setServiceMessage("连接超时");
                    } else if (message.equals("服务器异常")) {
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

        @Override
        protected void onPostExecute(InquiryTaskDetailInfoSrvResponse result) {
            // The flag is cleared and the refresh indicator stopped first, so every outcome lets
            // the user pull again.
            isRequesting = false;
            mClassicPtrLayout.refreshComplete();
            // Dialogs appear only while isShowing holds. The three locally set messages map to
            // fixed user texts, and any other "FALSE" message from the server is shown as it
            // stands.
            if (result != null && (result.getServiceFlag().equals("FALSE"))) {
                if (isShowing) {
                    if (result.getServiceMessage().equals("连接超时")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", true, 1);
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试", true, 1);
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", true, 1);
                    } else {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", result.getServiceMessage(), true, 1);
                    }
                }
            } else if (result.getOutputCollectionList() == null || result.getOutputCollectionList().isEmpty()) {
                // A success response with a missing or empty output collection counts as an error.
                if (isShowing) {
                    DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试", true, 1);
                }
            } else {
                // Only the first returned item is displayed; further items are ignored.
                wsDetail = result.getOutputCollectionList().get(0);
                wsDetailList = getDetailList();
                // The adapter receives a new list parsed from the rows' JSON text and uses a
                // single item layout for every row.
                Adapter<JSONObject> adapter = new Adapter<JSONObject>(context, JSONObject.parseArray(wsDetailList.toString(), JSONObject.class), new int[]{R.layout.boco_item_wos_fault_detail}) {
                    @Override
                    protected void convert(AdapterHelper helper, JSONObject item) {
                        // Rows with a null or empty title return before their texts are set.
                        if (item.getString("title") == null || "".equals(item.getString("title")))
                            return;
                        helper.setText(R.id.wos_fault_detail_itme_label, item.getString("title"));
                        helper.setText(R.id.wos_fault_detail_itme, item.getString("value"));
                    }
                };
                mListView.setAdapter(adapter);


            }
        }
    }


}
