/*
 * Shows one flow-history entry of a complaint work order as a list of label/value rows. onCreate
 * sets up the view, then initDataBeforeView reads the serialized history record from the intent
 * extras. Then initAction turns that record into rows through getHistoryDetailList and binds them
 * to the ListView. The order matters because the row builder reads historyInfo directly. Six rows
 * are added whenever the operation type does not resolve to null, and further rows depend on which
 * operation type it is.
 */
package com.chinamobile.gz.mobileom.wos.module.complain;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfo;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.wos.mobileom.R;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;

import java.text.SimpleDateFormat;

/**
 * 流转详细信息
 */
public class CWSHistoryDetail extends WosBaseActivity {
	private Context context = this;
	private ListView mListView;
	// 工单流转历史信息
	private InquiryComplainHistoryInfo historyInfo;
	private Bundle extras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_history_detail);
		mListView = (ListView) this.findViewById(R.id.mobile_ws_history);
		InitTitleBar("流转详细信息");
		initDataBeforeView();
		initAction();
	}

	protected void initDataBeforeView() {
		extras = getIntent().getExtras();
		if (extras != null) {
			// The value under "historyInfo" must be an InquiryComplainHistoryInfo, or the cast
			// throws ClassCastException.
			historyInfo = (InquiryComplainHistoryInfo) extras.getSerializable("historyInfo");
		}
	}
	
	protected void initAction() {
		// The rows are serialized to JSON text and parsed back. This gives the adapter a list of
		// plain JSONObject instances instead of the anonymous subclasses built in
		// getHistoryDetailList. Every row uses the same item layout.
		Adapter<JSONObject> adapter = new Adapter<JSONObject>(
				context,
				JSONObject.parseArray(getHistoryDetailList().toString(), JSONObject.class),
				new int[] { R.layout.boco_item_wos_fault_detail }) {
			@Override
			protected void convert(AdapterHelper helper, JSONObject historyDetail) {
				// Rows with a null or empty title are not bound. A null value is shown as an empty
				// string.
				if (historyDetail.getString("title") == null || "".equals(historyDetail.getString("title")))
					return;
				helper.setText(R.id.wos_fault_detail_itme_label, historyDetail.getString("title"));
				helper.setText(R.id.wos_fault_detail_itme,
						historyDetail.getString("value") == null ? "" : historyDetail.getString("value"));
			}
		};
		mListView.setAdapter(adapter);
		// The divider height is given in pixels.
		mListView.setDividerHeight(2);
	}

	/**
	 * Each row is an anonymous JSONObject subclass filled in an instance initializer. These
	 * serializable subclasses declare no serialVersionUID, and that is the warning suppressed
	 * here.
	 */
	@SuppressWarnings("serial")
	private JSONArray getHistoryDetailList() {
		JSONArray detailList = new JSONArray();
		// One formatter is shared by all date rows. Each date field goes through getTime() before
		// formatting, which produces year-month-day with 24-hour time to the second.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A null operate type becomes the empty string. Otherwise the result of splitFlag drives
		// the switch below, and the same call is made again for the operation type row.
		String operateType = (historyInfo.getOperateType() == null ? "" : DialogUtil.getInstance().splitFlag(
				historyInfo.getOperateType()));
		// Switching on a null String throws NullPointerException, so a null result from splitFlag
		// returns an empty list with no rows at all.
		if(operateType == null){
			return detailList;
		}
		// 操作人
		detailList.add(new JSONObject() {
			{
				put("title", "操作人:");
				put("value", (historyInfo.getOperateUserId() == null ? "" : historyInfo.getOperateUserId()));
			}
		});
		// 操作人部门
		detailList.add(new JSONObject() {
			{
				put("title", "操作人部门:");
				put("value", (historyInfo.getOperateDeptId() == null ? "" : historyInfo.getOperateDeptId()));
			}
		});
		// 操作人联系方式
		detailList.add(new JSONObject() {
			{
				put("title", "操作人联系方式:");
				put("value", (historyInfo.getOperaterContact() == null ? "" : historyInfo.getOperaterContact()));
			}
		});

		// 操作类型
		detailList.add(new JSONObject() {
			{
				put("title", "操作类型:");
				put("value", (historyInfo.getOperateType() == null ? "" : DialogUtil.getInstance().splitFlag(
						historyInfo.getOperateType())));
			}
		});

		// 派往对象
		detailList.add(new JSONObject() {
			{
				put("title", "派往对象:");
				put("value", (historyInfo.getToOrgName() == null ? "" : historyInfo.getToOrgName()));
			}
		});

		// 操作时间
		detailList.add(new JSONObject() {
			{
				put("title", "操作时间:");
				put("value",
						(historyInfo.getOperateTime() == null ? "" : formatter.format(historyInfo.getOperateTime()
								.getTime())));
			}
		});
		
		// Rows added here follow the six common ones. For example, 质检合格 gives 6 + 2 = 8 rows, 确认受理
		// gives 6, and an unlisted or empty type gives 6 + 3 = 9.
		switch(operateType){
		case "新建派发":
			// 受理时限
			detailList.add(new JSONObject() {
				{
					put("title", "受理时限:");
					put("value",
							(historyInfo.getNodeAcceptLimit() == null ? "" : formatter.format(historyInfo
									.getNodeAcceptLimit().getTime())));
				}
			});
			
			// 处理时限
			detailList.add(new JSONObject() {
				{
					put("title", "处理时限:");
					put("value",
							(historyInfo.getNodeCompleteLimit() == null ? "" : formatter.format(historyInfo
									.getNodeCompleteLimit().getTime())));
				}
			});
			break;
		// The two labels fall through to one empty branch, so these entries show only the common
		// rows.
		case "确认受理":
		case "归档":
			break;
		case "驳回上一级":
			// 受理时限
			detailList.add(new JSONObject() {
				{
					put("title", "受理时限:");
					put("value",
							(historyInfo.getNodeAcceptLimit() == null ? "" : formatter.format(historyInfo
									.getNodeAcceptLimit().getTime())));
				}
			});
			
			// 驳回理由
			detailList.add(new JSONObject() {
				{
					put("title", "驳回理由:");
					put("value", (historyInfo.getRejectDesc() == null ? "" : historyInfo.getRejectDesc()));
				}
			});
			break;
		case "分派":
			// 操作描述
			detailList.add(new JSONObject() {
				{
					put("title", "操作描述:");
					put("value", (historyInfo.getDealContent() == null ? "" : historyInfo.getDealContent()));
				}
			});
			break;
		// The three reply types share one row built from the perform description. 分派 builds its
		// row from the deal content instead.
		case "处理回复通过":
		case "处理回复不通过":
		case "阶段回复":
			// 操作描述
			detailList.add(new JSONObject() {
				{
					put("title", "操作描述:");
					put("value", (historyInfo.getDealPerformDesc() == null ? "" : historyInfo.getDealPerformDesc()));
				}
			});
			break;
		case "分派回复":
		case "处理完成":
		case "回复建单人":
			// 是否启动变更配置
			detailList.add(new JSONObject() {
				{
					put("title", "是否启动变更配置:");
					// Only the exact code 1030101 displays 是. Any other non-null value displays 否,
					// and null displays an empty string.
					put("value",
							(historyInfo.getLinkIfInvokeChange() == null ? "" : ((historyInfo.getLinkIfInvokeChange()
									.equals("1030101") ? "是" : "否"))));
				}
			});

			// 问题原因
			detailList.add(new JSONObject() {
				{
					put("title", "问题原因:");
					put("value", (historyInfo.getLinkRingClass() == null ? "" : historyInfo.getLinkRingClass()));
				}
			});

			// 问题消除时间
			detailList.add(new JSONObject() {
				{
					put("title", "问题消除时间:");
					put("value",
							(historyInfo.getIssueEliminatTime() == null ? "" : formatter.format(historyInfo
									.getIssueEliminatTime().getTime())));
				}
			});

			// 处理结果
			detailList.add(new JSONObject() {
				{
					put("title", "处理结果:");
					put("value", (historyInfo.getDealResult() == null ? "" : historyInfo.getDealResult()));
				}
			});

			// 联系人
			detailList.add(new JSONObject() {
				{
					put("title", "联系人:");
					put("value", (historyInfo.getReserved1() == null ? "" : historyInfo.getReserved1()));
				}
			});

			// 联系电话
			detailList.add(new JSONObject() {
				{
					put("title", "联系电话:");
					put("value", (historyInfo.getReserved2() == null ? "" : historyInfo.getReserved2()));
				}
			});

			// 解决措施
			detailList.add(new JSONObject() {
				{
					put("title", "解决措施:");
					put("value", (historyInfo.getReserved3() == null ? "" : historyInfo.getReserved3()));
				}
			});
			break;
		// Both transfer types show the two time limits plus four fault rows. Only the last fault
		// row is taken from the record, from the deal content.
		case "完成T1处理，移交T2":
		case "完成T2处理，移交T3":
			// 受理时限
			detailList.add(new JSONObject() {
				{
					put("title", "受理时限:");
					put("value",
							(historyInfo.getNodeAcceptLimit() == null ? "" : formatter.format(historyInfo
									.getNodeAcceptLimit().getTime())));
				}
			});

			// 处理时限
			detailList.add(new JSONObject() {
				{
					put("title", "处理时限:");
					put("value",
							(historyInfo.getNodeCompleteLimit() == null ? "" : formatter.format(historyInfo
									.getNodeCompleteLimit().getTime())));
				}
			});

			// 是否涉及互联互通
			detailList.add(new JSONObject() {
				{
					put("title", "是否涉及互联互通:");
					// These three rows always carry an empty value. Their titles are set, so
					// convert still shows each label with blank text.
					put("value", "");
				}
			});

			// 是否涉及安全
			detailList.add(new JSONObject() {
				{
					put("title", "是否涉及安全:");
					put("value", "");
				}
			});

			// 故障初步处理情况
			detailList.add(new JSONObject() {
				{
					put("title", "故障初步处理情况:");
					put("value", "");
				}
			});

			// 故障描述
			detailList.add(new JSONObject() {
				{
					put("title", "故障描述:");
					put("value", (historyInfo.getDealContent() == null ? "" : historyInfo.getDealContent()));
				}
			});
			break;
		case "质检合格":
		case "质检不合格":
			// 质检结果
			detailList.add(new JSONObject() {
				{
					put("title", "质检结果:");
					put("value", (historyInfo.getCheckResult() == null ? "" : historyInfo.getCheckResult()));
				}
			});
			
			// 质检概述
			detailList.add(new JSONObject() {
				{
					put("title", "质检概述:");
					put("value", (historyInfo.getCheckDesc() == null ? "" : historyInfo.getCheckDesc()));
				}
			});
			break;
		// Any type not listed above ends up here, including the empty string that comes from a
		// null operate type.
		default:
			// 受理时限
			detailList.add(new JSONObject() {
				{
					put("title", "受理时限:");
					put("value",
							(historyInfo.getNodeAcceptLimit() == null ? "" : formatter.format(historyInfo
									.getNodeAcceptLimit().getTime())));
				}
			});
			
			// 处理时限
			detailList.add(new JSONObject() {
				{
					put("title", "处理时限:");
					put("value",
							(historyInfo.getNodeCompleteLimit() == null ? "" : formatter.format(historyInfo
									.getNodeCompleteLimit().getTime())));
				}
			});

			// 操作描述
			detailList.add(new JSONObject() {
				{
					put("title", "操作描述:");
					put("value", (historyInfo.getDealContent() == null ? "" : historyInfo.getDealContent()));
				}
			});
			break;
		}
		// The order of rows in the returned array is the order in which they are displayed in the
		// list.
		return detailList;
	}

}
