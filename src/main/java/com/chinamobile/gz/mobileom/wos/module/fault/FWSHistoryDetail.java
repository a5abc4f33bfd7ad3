/*
 * Shows one history record of a fault work order as a scrolling list of label and value rows.
 * onCreate sets the layout and title, then initDataBeforeView reads the serialized record from the
 * intent extras under "historyInfo", and only then does initAction build the rows and attach them
 * to the ListView. getHistoryDetailList turns the record into a JSONArray of title/value objects:
 * seven common rows first, then extra rows chosen by the operation type text. initAction converts
 * that array into a list of JSONObject for the adapter, whose convert step writes each row's title
 * and value into the item layout.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfo;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.wos.mobileom.R;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;

import java.text.SimpleDateFormat;

public class FWSHistoryDetail extends WosBaseActivity {
    /**
     * The activity itself, kept as the context handed to the list adapter.
     */
    private Context context = this;
    private Bundle extras;
    private ListView mListView;
    /**
     * Set only when the intent carries extras; otherwise it stays null.
     */
    private InquiryFaultHistoryInfo historyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_wos_history_detail);
        mListView = (ListView) findViewById(R.id.mobile_ws_history);
        this.InitTitleBar("流转详细信息");
        // Must run before initAction, because building the rows in initAction reads historyInfo.
        initDataBeforeView();
        initAction();
    }

    protected void initDataBeforeView() {
        extras = getIntent().getExtras();
        if (extras != null) {
            historyInfo = (InquiryFaultHistoryInfo) extras.getSerializable("historyInfo");
        }
    }

    protected void initAction() {
        // The array is serialized to a string and parsed back as a List of JSONObject, the typed
        // list the adapter needs; every row uses the same single item layout.
        Adapter<JSONObject> mListViewAdapter = new Adapter<JSONObject>(this.context, JSONObject.parseArray(this.getHistoryDetailList().toString(), JSONObject.class), new int[]{R.layout.boco_item_wos_fault_detail}) {
            @Override
            protected void convert(AdapterHelper helper, JSONObject historyDetail) {
                // Rows with a null or empty title leave the item views unfilled, and a null value
                // is shown as empty text.
                if (historyDetail.getString("title") != null && !"".equals(historyDetail.getString("title"))) {
                    helper.setText(R.id.wos_fault_detail_itme_label, historyDetail.getString("title"));
                    helper.setText(R.id.wos_fault_detail_itme, historyDetail.getString("value") == null ? "" : historyDetail.getString("value"));
                }
            }
        };
        mListView.setAdapter(mListViewAdapter);
        // ListView divider height is given in pixels.
        mListView.setDividerHeight(2);
    }

    /**
     * 获取流转详细信息
     */
    private JSONArray getHistoryDetailList() {
        // Each entry is a JSONObject with a "title" label and a "value" to display, and the order
        // of additions is the order shown on screen.
        JSONArray detailList = new JSONArray();
        // One formatter is shared by every timestamp row: zero-padded fields and a 24-hour clock,
        // so half past two in the afternoon shows as 14:30:00. It is effectively final so the
        // anonymous initializers below can capture it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null operation type becomes the empty string; otherwise the value passes through
        // splitFlag, and the result both selects the branch below and is shown as the operation
        // type row.
        String operateType = historyInfo.getOperateType() == null ? "" : DialogUtil.getInstance().splitFlag(historyInfo.getOperateType());
        if (operateType != null) {
            // Each row uses double-brace initialization: an anonymous JSONObject subclass whose
            // instance initializer puts the title and value, reading historyInfo and formatter
            // from the enclosing scope.
            detailList.add(new JSONObject() {{
                this.put("title", "操作人:");
                this.put("value", historyInfo.getOperateUserId() == null ? "" : historyInfo.getOperateUserId());
            }});
            detailList.add(new JSONObject() {{
                this.put("title", "操作人角色:");
                this.put("value", historyInfo.getReserved5() == null ? "" : historyInfo.getReserved5());
            }});
            detailList.add(new JSONObject() {{
                this.put("title", "操作人部门:");
                this.put("value", historyInfo.getOperateDeptId() == null ? "" : historyInfo.getOperateDeptId());
            }});
            detailList.add(new JSONObject() {{
                this.put("title", "操作人联系方式:");
                this.put("value", historyInfo.getOperaterContact() == null ? "" : historyInfo.getOperaterContact());
            }});
            detailList.add(new JSONObject() {{
                this.put("title", "操作类型:");
                // Same expression as operateType above, evaluated again for display.
                this.put("value", historyInfo.getOperateType() == null ? "" : DialogUtil.getInstance().splitFlag(historyInfo.getOperateType()));
            }});
            detailList.add(new JSONObject() {{
                this.put("title", "派往对象:");
                this.put("value", historyInfo.getToOrgName() == null ? "" : historyInfo.getToOrgName());
            }});
            detailList.add(new JSONObject() {{
                this.put("title", "操作时间:");
                // Null times give an empty value; otherwise the time is rendered with the shared
                // pattern.
                this.put("value", historyInfo.getOperateTime() == null ? "" : formatter.format(historyInfo.getOperateTime().getTime()));
            }});
            // The branches compare the exact operation text, so any type not listed, including the
            // empty string from a null type, falls through to the final else.
            if (operateType.equals("新建派发")) {
                // A new dispatch adds the acceptance deadline and the completion deadline.
                detailList.add(new JSONObject() {{
                    this.put("title", "受理时限:");
                    this.put("value", historyInfo.getNodeAcceptLimit() == null ? "" : formatter.format(historyInfo.getNodeAcceptLimit().getTime()));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "处理时限:");
                    this.put("value", historyInfo.getNodeCompleteLimit() == null ? "" : formatter.format(historyInfo.getNodeCompleteLimit().getTime()));
                }});

            } else if (operateType.equals("确认受理") || operateType.equals("归档")) {
                // no extra fields for these operations

            } else if (operateType.equals("驳回上一级")) {
                // A rejection to the previous level shows the acceptance deadline plus the reject
                // reason.
                detailList.add(new JSONObject() {{
                    this.put("title", "受理时限:");
                    this.put("value", historyInfo.getNodeAcceptLimit() == null ? "" : formatter.format(historyInfo.getNodeAcceptLimit().getTime()));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "驳回理由:");
                    this.put("value", historyInfo.getRejectDesc() == null ? "" : historyInfo.getRejectDesc());
                }});
            } else if (operateType.equals("分派")) {
                // An assignment shows the deal content as its operation description.
                detailList.add(new JSONObject() {{
                    this.put("title", "操作描述:");
                    this.put("value", historyInfo.getDealContent() == null ? "" : historyInfo.getDealContent());
                }});

            } else if (operateType.equals("处理回复通过") || operateType.equals("处理回复不通过") || operateType.equals("阶段回复")) {
                // Reply outcomes and stage replies take their description from the perform
                // description field instead of the deal content.
                detailList.add(new JSONObject() {{
                    this.put("title", "操作描述:");
                    this.put("value", historyInfo.getDealPerformDesc() == null ? "" : historyInfo.getDealPerformDesc());
                }});
            } else if (operateType.equals("分派回复") || operateType.equals("处理完成，提交质检") || operateType.equals("处理完成，提交归档")) {
                // Assignment replies and completed handling add the full closure set: yes/no
                // flags, fault cause classification at three levels, clear and recovery times,
                // result, affected duration and handling steps.
                detailList.add(new JSONObject() {{
                    this.put("title", "是否实施网络变更:");
                    this.put("value", historyInfo.getLinkIfExcuteNetChange() == null ? "" : historyInfo.getLinkIfExcuteNetChange());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "是否申请入案例库:");
                    this.put("value", historyInfo.getLinkIfAddCaseDataBase() == null ? "" : historyInfo.getLinkIfAddCaseDataBase());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "是否最终解决方案:");
                    this.put("value", historyInfo.getLinkIfFinallySolveProject() == null ? "" : historyInfo.getLinkIfFinallySolveProject());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "是否重大故障:");
                    this.put("value", historyInfo.getLinkIfGreatFault() == null ? "" : historyInfo.getLinkIfGreatFault());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "故障原因分类:");
                    this.put("value", historyInfo.getLinkFaultReasonSort() == null ? "" : historyInfo.getLinkFaultReasonSort());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "故障原因细分二:");
                    this.put("value", historyInfo.getLinkFaultReasonSubsection() == null ? "" : historyInfo.getLinkFaultReasonSubsection());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "故障原因细分三:");
                    this.put("value", historyInfo.getReserved9() == null ? "" : historyInfo.getReserved9());
                }});
                // suffix telling whether the fault clear time was recorded automatically or manually
                String reserved10 = "";
                // Both checks guard against null first; "interface" marks the time as automatic,
                // "manal" or "manalCheck" as manual, and any other value adds no suffix.
                if (historyInfo.getReserved10() != null && historyInfo.getReserved10().equals("interface")) {
                    reserved10 = "(自动)";
                } else if (historyInfo.getReserved10() != null && (historyInfo.getReserved10().equals("manal") || historyInfo.getReserved10().equals("manalCheck"))) {
                    reserved10 = "(手动)";
                }
                // Copied into an effectively final local so the anonymous initializer below can
                // capture it.
                String tempReserved10 = reserved10;
                detailList.add(new JSONObject() {{
                    this.put("title", "故障消除时间:");
                    // The suffix is appended only when a clear time exists, e.g. a time ending
                    // 14:30:00 with reserved10 "interface" shows as 14:30:00(自动).
                    this.put("value", historyInfo.getLinkFaultAvoidTime() == null ? "" : formatter.format(historyInfo.getLinkFaultAvoidTime().getTime()) + tempReserved10);
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "业务恢复时间:");
                    this.put("value", historyInfo.getLinkOperRenewTime() == null ? "" : formatter.format(historyInfo.getLinkOperRenewTime().getTime()));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "故障处理结果:");
                    this.put("value", historyInfo.getLinkFaultDealResult() == null ? "" : historyInfo.getLinkFaultDealResult());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "影响业务时长:");
                    // This row is converted with String.valueOf and has no empty-string fallback
                    // like the other rows.
                    this.put("value", String.valueOf(historyInfo.getLinkAffectTimeLength()));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "处理措施:");
                    // Handling steps are trimmed of surrounding whitespace before display.
                    this.put("value", historyInfo.getLinkDealStep() == null ? "" : historyInfo.getLinkDealStep().trim());
                }});
            } else if (operateType.equals("完成T1处理，移交T2") || operateType.equals("完成T2处理，移交T3")) {
                // Handovers between T1, T2 and T3 show both deadlines, the interconnection and
                // safety flags, the initial handling and alarm preprocessing notes, and the fault
                // description.
                detailList.add(new JSONObject() {{
                    this.put("title", "受理时限:");
                    this.put("value", historyInfo.getNodeAcceptLimit() == null ? "" : formatter.format(historyInfo.getNodeAcceptLimit().getTime()));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "处理时限:");
                    this.put("value", historyInfo.getNodeCompleteLimit() == null ? "" : formatter.format(historyInfo.getNodeCompleteLimit().getTime()));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "是否涉及互联互通:");
                    this.put("value", historyInfo.getLinkIfContact() == null ? "" : historyInfo.getLinkIfContact());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "是否涉及安全:");
                    this.put("value", historyInfo.getLinkIfSafe() == null ? "" : historyInfo.getLinkIfSafe());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "故障初步处理情况:");
                    this.put("value", historyInfo.getFaultDealDesc() == null ? "" : historyInfo.getFaultDealDesc());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "告警预处理信息:");
                    this.put("value", historyInfo.getReserved8() == null ? "" : historyInfo.getReserved8());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "故障描述:");
                    this.put("value", historyInfo.getDealContent() == null ? "" : historyInfo.getDealContent());
                }});
            } else if (operateType.equals("延期申请审批") || operateType.equals("延期审批通过") || operateType.equals("延期审批不通过")) {
                detailList.add(new JSONObject() {{
                    this.put("title", "审批是否通过:");
                    // Two fixed codes map to the pass and not-pass labels; any other non-null code
                    // shows an empty value.
                    this.put("value", historyInfo.getReserved11() == null ? "" : (historyInfo.getReserved11().equals("101490501") ? "通过" : (historyInfo.getReserved11().equals("101490502") ? "不通过" : "")));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "延期申请审批内容:");
                    this.put("value", historyInfo.getReserved12() == null ? "" : historyInfo.getReserved12());
                }});
            } else if (operateType.equals("延期申请")) {
                detailList.add(new JSONObject() {{
                    this.put("title", "延期时限:");
                    // A postponement request shows the requested time limit as stored text,
                    // without date formatting.
                    this.put("value", historyInfo.getReserved1() == null ? "" : historyInfo.getReserved1());
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "申请内容:");
                    this.put("value", historyInfo.getReserved2() == null ? "" : historyInfo.getReserved2().trim());
                }});
            } else if (operateType.equals("质检合格") || operateType.equals("质检不合格") || operateType.equals("工单质检不通过") || operateType.equals("工单质检通过")) {
                detailList.add(new JSONObject() {{
                    this.put("title", "质检结果:");
                    // Same mapping pattern as the approval row: one code maps to qualified,
                    // another to unqualified, and anything else shows empty.
                    this.put("value", historyInfo.getReserved4() == null ? "" : (historyInfo.getReserved4().equals("101490401") ? "合格" : (historyInfo.getReserved4().equals("101490402") ? "不合格" : "")));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "质检概述:");
                    // The quality summary holds HTML markup, so it is parsed with Html.fromHtml
                    // instead of being shown as raw tags.
                    this.put("value", historyInfo.getReserved3() == null ? "" : Html.fromHtml(historyInfo.getReserved3()));
                }});
            } else {
                // Fallback for every other operation type: both deadlines and the deal content as
                // the description.
                detailList.add(new JSONObject() {{
                    this.put("title", "受理时限:");
                    this.put("value", historyInfo.getNodeAcceptLimit() == null ? "" : formatter.format(historyInfo.getNodeAcceptLimit().getTime()));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "处理时限:");
                    this.put("value", historyInfo.getNodeCompleteLimit() == null ? "" : formatter.format(historyInfo.getNodeCompleteLimit().getTime()));
                }});
                detailList.add(new JSONObject() {{
                    this.put("title", "操作描述:");
                    this.put("value", historyInfo.getDealContent() == null ? "" : historyInfo.getDealContent());
                }});
            }
        }
        // An array holding only the seven common rows results when the type matches the confirm or
        // archive branch.
        return detailList;
    }
}
