/*
 * Shows one complaint work sheet's details as a scrolling list of label and value rows, loaded
 * from a remote complaint-sheet service. Setup reads the sheet identifiers from the fragment
 * arguments. A pull-to-refresh handler is then installed and fired once straight away, so the
 * first load runs without any user action. Each refresh runs RequestWsDetailTask, which calls the
 * service off the UI thread and turns every failure into a response flagged "FALSE". Back on the
 * UI thread it either shows an error dialog, or stores the returned record in wsDetail and builds
 * the rows with getDetailList. The inherited isRequesting flag stops a second task from starting
 * while one is still running.
 */
package com.chinamobile.gz.mobileom.wos.module.complain;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPersonResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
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

public class CWSDetailFragment extends ViewPagerBaseFragment {
    /**
     * The three identifiers stay "" unless wsState is 0, in which case they come from the "ws"
     * argument; the request sends whatever they hold.
     */
    private String mainId = "";
    private String sheetId = "";
    private String taskId = "";
    /**
     * Only the value 0 makes initDataBeforeView read the to-do item from the arguments.
     */
    private int wsState;
    private PageInquiryComplainTodoListInfo todoFault;
    private Bundle extras;
    /**
     * Null until the first successful response; onPostExecute must assign it before getDetailList
     * reads it.
     */
    private InquiryComplainDetailPerson wsDetail;
    private boolean isAccBac;
    private List<AlarmInfo> alarmList = new ArrayList<>();
    /**
     * Rows backing the list, in display order; list positions index straight into it, because the
     * adapter is built from these same rows in the same order.
     */
    private JSONArray wsDetailList = new JSONArray();

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // With no arguments every field keeps its default, so the request goes out with empty
        // identifiers.
        extras = getArguments();
        if (extras != null) {
            wsState = extras.getInt("wsState");
            isAccBac = extras.getBoolean("isAccBac");
            wsState = extras.getInt("wsState");
            // A caller passing wsState 0 must also put a PageInquiryComplainTodoListInfo under
            // "ws"; if that argument is missing, the getMainId call on the next lines has nothing
            // to read from.
            if (wsState == 0) {
                todoFault = (PageInquiryComplainTodoListInfo) extras.getSerializable("ws");
                mainId = todoFault.getMainId();
                sheetId = todoFault.getSheetId();
                taskId = todoFault.getTaskId();
            }

        }
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Runs on every pull and on the autoRefresh below; the isRequesting check means a pull
        // made during a load does not start a second task.
        mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isRequesting) {
                    new RequestWsDetailTask().execute();
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is usable as an index here, because rows with an empty title still
                // take a slot in the adapter.
                JSONObject jsonObject = wsDetailList.getJSONObject(position);
            }
        });
        // This must come after setPtrHandler, since it is the refresh that calls onRefreshBegin
        // and so starts the first load.
        mClassicPtrLayout.autoRefresh();
    }

    /**
     * The String parameters are never read; the only input is the identifier fields of the
     * enclosing fragment.
     */
    private class RequestWsDetailTask extends AsyncTask<String, Void, InquiryComplainDetailPersonResponse> {
        @Override
        protected void onPreExecute() {
            // Set on the UI thread before the background work starts, and cleared only in
            // onPostExecute, so the guard covers the whole round trip.
            isRequesting = true;

            InquiryFaultDetailInfo tempWs = new InquiryFaultDetailInfo();
            AlarmInfo tempAlarm = new AlarmInfo();
            tempAlarm.setAlarmLevel("");
            tempAlarm.setMainEquipmentFactory("");
            tempAlarm.setMainAlarmDesc("");
            tempWs.setTitle("");
            tempWs.setSheetCompleteLimit(null);

            List<AlarmInfo> tempList = new ArrayList<>();
            tempList.add(tempAlarm);
            tempWs.setAlarmInfoList(tempList);

            // Clears the old rows while loading; if the request fails the list stays empty,
            // because only the success branch sets a new adapter.
            mListView.setAdapter(null);
        }

        @Override
        protected InquiryComplainDetailPersonResponse doInBackground(String... params) {
            // 工单信息查询服务提供方向
            InquiryComplainDetailInfoSrvRequest faultDetailRequest = new InquiryComplainDetailInfoSrvRequest();
            // user comes from the base fragment; its id is also passed to the message header
            // below.
            faultDetailRequest.setOperateUserId(user.getUserId());
            faultDetailRequest.setMainId(mainId);
            faultDetailRequest.setSheetId(sheetId);
            faultDetailRequest.setTaskId(taskId);

            System.out.println(mainId+" "+sheetId+" "+taskId);
            // 工单信息查询服务提供方向 响应消息
            InquiryComplainDetailPersonResponse faultDetailResponse = new InquiryComplainDetailPersonResponse();
            // With no connection the service is never called, and the result carries "没有网络".
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    // The client is initialised before getBO looks up the service proxy.
                    ServiceUtils.initClient();

                    faultDetailResponse = ServiceUtils
                            .getBO(IComplaintSheetProvideSrv.class)
                            .inquiryComplainDetailInfoSrvPerson(MsgHeaderProducer
                                    .produce(user.getUserId(), user
                                            .getUserName()), faultDetailRequest);

                } catch (UndeclaredThrowableException ex) {
                    // A service proxy wraps failures in UndeclaredThrowableException; the cause's
                    // message picks one of two known codes, and any other message, or a null one,
                    // becomes "网络异常".
                    String message = ex.getCause().getMessage() == null ? "" : ex.getCause().getMessage();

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
                    // Any other exception is reported as the same generic network error.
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
        protected void onPostExecute(InquiryComplainDetailPersonResponse result) {

            // The flag is cleared and the refresh spinner stopped before the result is checked, so
            // a failed load still lets the user pull again.
            isRequesting = false;
            mClassicPtrLayout.refreshComplete();
            // A response that is not "FALSE" but has no person records counts as a failure. For
            // example, flag "TRUE" with an empty list is replaced by "FALSE"/"网络异常". A "FALSE"
            // response keeps its own message.
            if (result == null || (!"FALSE".equals(result.getServiceFlag())
                    && (result.getOutputCollectionPersonList() == null || result.getOutputCollectionPersonList().isEmpty()))) {
                result = new InquiryComplainDetailPersonResponse();
                result.setServiceFlag("FALSE");
                result.setServiceMessage("网络异常");
            }
            // "FALSE" marks every failure, whether built in doInBackground or just above; anything
            // else is taken as success.
            if (result.getServiceFlag().equals("FALSE")) {
                // Dialogs appear only while the fragment is showing; otherwise a failure leaves
                // just the empty list.
                if (isShowing) {
                    // The three known codes map to fixed dialog texts. "没有网络" and any message the
                    // service supplied itself reach the last branch and are shown word for word.
                    if (result.getServiceMessage().equals("连接超时")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！",false,1);
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试",false,1);
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试",false,1);
                    } else {
                        DialogUtil.getInstance().showAlertConfirm(activity, "错误",
                                result.getServiceMessage(),false,1);
                    }
                }

            } else {
                // 赋值
                wsDetail = result.getOutputCollectionPersonList().get(0);
                // wsDetail has to be set on the line above, because getDetailList reads it
                // directly.
                wsDetailList = getDetailList();

                // The adapter gets a fresh List of JSONObject, made by serialising and re-parsing
                // the rows, and every row uses the same item layout.
                Adapter<JSONObject> adapter = new Adapter<JSONObject>(context, JSONObject.parseArray(wsDetailList.toString(),JSONObject.class), new int[]{R.layout.boco_item_wos_fault_detail}) {
                    @Override
                    protected void convert(AdapterHelper helper, JSONObject item) {
                        // A row whose title is null or empty keeps the layout's text. Each row
                        // from getDetailList has a non-empty title, so all of them are filled.
                        if (item.getString("title") != null && !"".equals(item.getString("title"))) {
                            helper.setText(R.id.wos_fault_detail_itme_label, item.getString("title"));
                            helper.setText(R.id.wos_fault_detail_itme, item.getString("value"));
                        }
                    }
                };
                mListView.setAdapter(adapter);
            }
        }
    }

    /**
     * Builds the 40 display rows in a fixed order, each a JSONObject with "title" and "value".
     * Null text fields become "", null date fields become "", and other dates pass through
     * getTime() and the formatter. wsDetail must be non-null before this is called.
     */
    private JSONArray getDetailList() {
        JSONArray detailList = new JSONArray();

        // The pattern gives a four-digit year and a 24-hour time with seconds. The formatter is
        // final so that the anonymous row initialisers below can capture it.
        final SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        //工单流水号
        detailList.add(new JSONObject() {{
            put("title", "工单流水号:");
            put("value", wsDetail.getSheetId() == null ? "" : wsDetail.getSheetId());
        }});

        //主题
        detailList.add(new JSONObject() {{
            put("title", "主题:");
            put("value", wsDetail.getTitle() == null ? "" : wsDetail.getTitle());
        }});

        //紧急程度
        detailList.add(new JSONObject() {{
            put("title", "紧急程度:");
            put("value", wsDetail.getUrgentDegree() == null ? "" : wsDetail.getUrgentDegree());
        }});

        //受理时限
        detailList.add(new JSONObject() {{
            put("title", "受理时限:");
            // Example: a null accept limit shows as an empty value, not as a formatted time.
            put("value", wsDetail.getSheetAcceptLimit() == null ? "" : formatter.format(wsDetail.getSheetAcceptLimit().getTime()));
        }});

        //处理时限
        detailList.add(new JSONObject() {{
            put("title", "处理时限:");
            put("value", wsDetail.getSheetCompleteLimit() == null ? "" : formatter.format(wsDetail.getSheetCompleteLimit().getTime()));
        }});

        //绿网工单号
        detailList.add(new JSONObject() {{
            put("title", "绿网工单号:");
            put("value", wsDetail.getParentCorrelation() == null ? "" : wsDetail.getParentCorrelation());
        }});

        //绿网转派时限
        detailList.add(new JSONObject() {{
            put("title", "绿网转派时限:");
            put("value", wsDetail.getMainKFTransmitLimit() == null ? "" : formatter.format(wsDetail.getMainKFTransmitLimit().getTime()));
        }});

        //绿网处理时限
        detailList.add(new JSONObject() {{
            put("title", "绿网处理时限:");
            put("value", wsDetail.getMainKFDealLimit() == null ? "" : formatter.format(wsDetail.getMainKFDealLimit().getTime()));
        }});

        //操作时间
        detailList.add(new JSONObject() {{
            put("title", "操作时间:");
            put("value", wsDetail.getSendTime() == null ? "" : formatter.format(wsDetail.getSendTime().getTime()));
        }});

        //投诉分类一级类别
        detailList.add(new JSONObject() {{
            put("title", "投诉分类一级类别:");
            put("value", wsDetail.getComplaintType1() == null ? "" : wsDetail.getComplaintType1());
        }});

        //投诉分类二级类别:
        detailList.add(new JSONObject() {{
            put("title", "投诉分类二级类别:");
            put("value", wsDetail.getComplaintType2() == null ? "" : wsDetail.getComplaintType2());
        }});

        //投诉分类三级类别
        detailList.add(new JSONObject() {{
            put("title", "投诉分类三级类别:");
            put("value", wsDetail.getComplaintType3() == null ? "" : wsDetail.getComplaintType3());
        }});

        //投诉分类四级类别
        detailList.add(new JSONObject() {{
            put("title", "投诉分类四级类别:");
            put("value", wsDetail.getComplaintType4() == null ? "" : wsDetail.getComplaintType4());
        }});

        //投诉分类五级类别:
        detailList.add(new JSONObject() {{
            put("title", "投诉分类五级类别:");
            put("value", wsDetail.getComplaintType5() == null ? "" : wsDetail.getComplaintType5());
        }});

        //投诉分类六级类别:
        detailList.add(new JSONObject() {{
            put("title", "投诉分类六级类别:");
            put("value", wsDetail.getComplaintType6() == null ? "" : wsDetail.getComplaintType6());
        }});

        //投诉分类七级类别:
        detailList.add(new JSONObject() {{
            put("title", "投诉分类七级类别:");
            put("value", wsDetail.getComplaintType7() == null ? "" : wsDetail.getComplaintType7());
        }});

        //投诉分类八级类别:
        detailList.add(new JSONObject() {{
            put("title", "投诉分类八级类别:");
            put("value", wsDetail.getComplaintType8() == null ? "" : wsDetail.getComplaintType8());
        }});

        //派单方式
        detailList.add(new JSONObject() {{
            put("title", "派单方式:");
            put("value", wsDetail.getMainInterfaceSheetType() == null ? "" : wsDetail.getMainInterfaceSheetType());
        }});

        //投诉来源
        detailList.add(new JSONObject() {{
            put("title", "投诉来源:");
            put("value", wsDetail.getComplaintSource() == null ? "" : wsDetail.getComplaintSource());
        }});

        //用户查询次数
        detailList.add(new JSONObject() {{
            put("title", "用户查询次数:");
            // No null check here: the count is joined with "次", so 3 gives "3次".
            put("value", wsDetail.getMainSearchTimes() + "次");
        }});

        //派发联系人
        detailList.add(new JSONObject() {{
            put("title", "派发联系人:");
            put("value", wsDetail.getBtype1() == null ? "" : wsDetail.getBtype1());
        }});

        //派发联系人电话
        detailList.add(new JSONObject() {{
            put("title", "派发联系人电话:");
            put("value", wsDetail.getBdeptContact() == null ? "" : wsDetail.getBdeptContact());
        }});

        //是否大面积投诉
        detailList.add(new JSONObject() {{
            put("title", "是否大面积投诉:");
            put("value", wsDetail.getBdeptContactPhone() == null ? "" : wsDetail.getBdeptContactPhone());
        }});

        //重复投诉次数
        detailList.add(new JSONObject() {{
            put("title", "重复投诉次数:");
            // Same pattern as the query count: the number is joined with "次" without a null check.
            put("value", wsDetail.getRepeatComplaintTimes() + "次");
        }});

        //客户姓名
        detailList.add(new JSONObject() {{
            put("title", "客户姓名:");
            put("value", wsDetail.getCustomerName() == null ? "" : wsDetail.getCustomerName());
        }});

        //客户电话
        detailList.add(new JSONObject() {{
            put("title", "客户电话:");
            put("value", wsDetail.getCustomPhone() == null ? "" : wsDetail.getCustomPhone());
        }});

        //客户级别
        detailList.add(new JSONObject() {{
            put("title", "客户级别:");
            put("value", wsDetail.getCustomLevel() == null ? "" : wsDetail.getCustomLevel());
        }});

        //客户品牌
        detailList.add(new JSONObject() {{
            put("title", "客户品牌:");
            put("value", wsDetail.getCustomBrand() == null ? "" : wsDetail.getCustomBrand());
        }});

        //投诉受理省份
        detailList.add(new JSONObject() {{
            put("title", "投诉受理省份:");
            put("value", wsDetail.getToDeptId() == null ? "" : wsDetail.getToDeptId());
        }});

        //用户归属地
        detailList.add(new JSONObject() {{
            put("title", "用户归属地:");
            put("value", wsDetail.getCustomAttribution() == null ? "" : wsDetail.getCustomAttribution());
        }});

        //投诉时间
        detailList.add(new JSONObject() {{
            put("title", "投诉时间:");
            // Complaint and fault times use the same shared formatter as the limits above.
            put("value", wsDetail.getComplaintTime() == null ? "" : formatter.format(wsDetail.getComplaintTime().getTime()));
        }});

        //故障时间
        detailList.add(new JSONObject() {{
            put("title", "故障时间:");
            put("value", wsDetail.getFaultTime() == null ? "" : formatter.format(wsDetail.getFaultTime().getTime()));
        }});

        //故障号码
        detailList.add(new JSONObject() {{
            put("title", "故障号码:");
            put("value", wsDetail.getComplaintNum() == null ? "" : wsDetail.getComplaintNum());
        }});

        //故障地点
        detailList.add(new JSONObject() {{
            put("title", "故障地点:");
            put("value", wsDetail.getFaultSite() == null ? "" : wsDetail.getFaultSite());
        }});

        //终端描述
        detailList.add(new JSONObject() {{
            put("title", "终端描述:");
            put("value", wsDetail.getTerminalType() == null ? "" : wsDetail.getTerminalType());
        }});

        //投诉内容
        detailList.add(new JSONObject() {{
            put("title", "投诉内容:");
            put("value", wsDetail.getComplaintDesc() == null ? "" : wsDetail.getComplaintDesc());
        }});

        //预处理情况
        detailList.add(new JSONObject() {{
            put("title", "预处理情况:");
            put("value", wsDetail.getPreDealResult() == null ? "" : wsDetail.getPreDealResult());
        }});

        //添加备注信息的人员
        detailList.add(new JSONObject() {{
            put("title", "添加备注信息的人员:");
            put("value", wsDetail.getRemarker() == null ? "" : wsDetail.getRemarker());
        }});

        //添加备注信息的时间
        detailList.add(new JSONObject() {{
            put("title", "添加备注信息的时间:");
            // The remark time follows the same null-to-empty rule as the other dates.
            put("value", wsDetail.getRemarkTime() == null ? "" : formatter.format(wsDetail.getRemarkTime().getTime()));
        }});

        //备注信息
        detailList.add(new JSONObject() {{
            put("title", "备注信息:");
            put("value", wsDetail.getRemark() == null ? "" : wsDetail.getRemark());
        }});

        // The row order here is the display order and the order that click positions index into.
        return detailList;
    }
}
