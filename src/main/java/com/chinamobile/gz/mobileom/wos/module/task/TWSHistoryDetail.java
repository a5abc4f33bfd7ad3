/*
 * Shows one task-history entry from the launching intent as a list of label/value rows. onCreate
 * reads the serialized InquiryTaskHistoryInfo from the extras before initAction runs, so the entry
 * is loaded before any row is built. getHistoryDetailList turns that entry into title/value
 * JSONObjects: six rows that every operation type gets, then extra rows chosen by the operation
 * type after splitFlag. initAction wraps those rows in an adapter that fills one item layout per
 * row.
 */
package com.chinamobile.gz.mobileom.wos.module.task;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfo;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.wos.mobileom.R;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;

import java.text.SimpleDateFormat;

public class TWSHistoryDetail extends WosBaseActivity {
	/**
	 * Holds the activity itself so the anonymous adapter in initAction can be built with it as its
	 * context.
	 */
	private Context context = this;
	private Bundle extras;
	/**
	 * Stays null when the intent has no extras, yet getHistoryDetailList reads it directly, so the
	 * launching intent must carry it.
	 */
	private InquiryTaskHistoryInfo historyInfo;
	private ListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_history_detail);
		mListView = (ListView) findViewById(R.id.mobile_ws_history);
		InitTitleBar("流转详细信息");
		// Must run before initAction, which reads historyInfo while building the rows.
		initDataBeforeView();
		initAction();
	}
	
	protected void initDataBeforeView() {
		extras = getIntent().getExtras();
		if (null != extras) {
			// The key matches the one TWSHistoryFragment writes when a history row is tapped.
			this.historyInfo = (InquiryTaskHistoryInfo) extras.getSerializable("historyInfo");
		}
	}
	
	protected void initAction() {
		// The JSONArray is rendered to a JSON string and parsed back into a List<JSONObject> so
		// the typed adapter can take it; each element becomes one row using the single item
		// layout.
		Adapter<JSONObject> adapter = new Adapter<JSONObject>(context,
				JSONObject.parseArray(getHistoryDetailList().toString(), JSONObject.class),
				new int[] { R.layout.boco_item_wos_fault_detail }) {
			@Override
			protected void convert(AdapterHelper helper, JSONObject historyDetail) {
				// Rows with a null or empty title are left unbound, but every row built by
				// getHistoryDetailList has a non-empty title, so each row is filled; a null value
				// shows as an empty string.
				if (historyDetail.getString("title") != null && !"".equals(historyDetail.getString("title"))) {
					helper.setText(R.id.wos_fault_detail_itme_label,
							historyDetail.getString("title"));
					helper.setText(R.id.wos_fault_detail_itme,
							historyDetail.getString("value") == null ? "" : historyDetail.getString("value"));
				}
			}
		};

		mListView.setAdapter(adapter);// 加载数据
		mListView.setDividerHeight(2);
	}
	
	// 根据不同操作类型，分别显示所展示的信息
	private JSONArray getHistoryDetailList() {
		// Rows are added in display order, common ones first. Example: an entry with a null
		// operate type gets operateType "", passes the null check, matches no named case and lands
		// in the final else, giving 9 rows with an empty type value. A "新建派发" entry gets 8 rows, a
		// T1/T2 handoff 12, and the approval types, "确认受理", "分派回复" and "执行完成/无需审批" only the 6
		// common ones.
		final JSONArray detailList = new JSONArray();
		// One formatter shared by every time row, producing yyyy-MM-dd HH:mm:ss text; a null time
		// field becomes "" instead of being formatted.
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String operateType = "";
		
		if (historyInfo.getOperateType() == null) {
			operateType = "";
		} else {
			// The stored type goes through splitFlag first, so the case labels below are matched
			// against its output, not the raw value.
			operateType = DialogUtil.getInstance().splitFlag(historyInfo.getOperateType());
		}
		
		// If splitFlag returns null no rows are added and the screen shows an empty list; an empty
		// string still produces the rows.
		if (operateType != null) {
			detailList.add(new JSONObject() {
				{
					put("title", "操作人:");
					put("value", historyInfo.getOperateUserId() == null ? "" : historyInfo.getOperateUserId());
				}
			});

			detailList.add(new JSONObject() {
				{
					put("title", "操作人部门:");
					put("value", historyInfo.getOperateDeptId() == null ? "": historyInfo.getOperateDeptId());
				}
			});

			detailList.add(new JSONObject() {
				{
					put("title", "操作人联系方式:");
					put("value", historyInfo.getOperaterContact() == null ? "": historyInfo.getOperaterContact());
				}
			});

			// Computes the same split type as operateType again for the displayed value.
			detailList.add(new JSONObject() {
				{
					put("title", "操作类型:");
					String operType = "";
					if (historyInfo.getOperateType() == null) {
						operType = "";
					} else {
						operType = DialogUtil.getInstance().splitFlag(historyInfo.getOperateType());
					}
					put("value", operType);
				}
			});

			detailList.add(new JSONObject() {
				{
					put("title", "派往对象:");
					put("value", historyInfo.getToOrgName() == null ? "" : historyInfo.getToOrgName());
				}
			});

			detailList.add(new JSONObject() {
				{
					put("title", "操作时间:");
					put("value", historyInfo.getOperateTime() == null ? "": formatter.format(historyInfo.getOperateTime().getTime()));
				}
			});
			// equals is called on operateType, which is non-null here because of the check above.
			if (operateType.equals("新建派发")) {
				detailList.add(new JSONObject() {
					{
						put("title", "受理时限:");
						put("value", historyInfo.getNodeAcceptLimit() == null ? "" : formatter.format(historyInfo.getNodeAcceptLimit().getTime()));
					}
				});

				detailList.add(new JSONObject() {
					{
						put("title", "处理时限:");
						put("value", historyInfo.getNodeCompleteLimit() == null ? "" : formatter.format(historyInfo.getNodeCompleteLimit().getTime()));
					}
				});
			} else if (operateType.equals("确认受理")) {
			} else if (operateType.equals("驳回")) {
				detailList.add(new JSONObject() {
					{
						put("title", "受理时限:");
						put("value", historyInfo.getNodeAcceptLimit() == null ? "": formatter.format(historyInfo.getNodeAcceptLimit().getTime()));
					}
				});

				detailList.add(new JSONObject() {
					{
						put("title", "驳回理由:");
						put("value", historyInfo.getRejectDesc() == null ? "": historyInfo.getRejectDesc());
					}
				});
			} else if (operateType.equals("分派")) {
				detailList.add(new JSONObject() {
					{
						put("title", "操作描述:");
						put("value", historyInfo.getDealContent() == null ? "": historyInfo.getDealContent());
					}
				});
			} else if (operateType.equals("处理回复通过") || operateType.equals("处理回复不通过")
					|| operateType.equals("阶段回复")) {
				detailList.add(new JSONObject() {
					{
						put("title", "操作描述:");
						put("value", historyInfo.getDealPerformDesc() == null ? "": historyInfo.getDealPerformDesc());
					}
				});
			} else if (operateType.equals("分派回复")) {
			} else if (operateType.equals("执行完成/无需审批")) {
			} else if (operateType.equals("完成T1处理，移交T2")
					|| operateType.equals("完成T2处理，移交T3")) {
				detailList.add(new JSONObject() {
					{
						put("title", "受理时限:");
						put("value", historyInfo.getNodeAcceptLimit() == null ? "": formatter.format(historyInfo.getNodeAcceptLimit().getTime()));
					}
				});

				detailList.add(new JSONObject() {
					{
						put("title", "处理时限:");
						put("value", historyInfo.getNodeCompleteLimit() == null ? "": formatter.format(historyInfo.getNodeCompleteLimit().getTime()));
					}
				});

				// These three rows are always added with an empty value, so only their labels
				// appear.
				detailList.add(new JSONObject() {
					{
						put("title", "是否涉及互联互通:");
						put("value", "");
					}
				});

				detailList.add(new JSONObject() {
					{
						put("title", "是否涉及安全:");
						put("value", "");
					}
				});

				detailList.add(new JSONObject() {
					{
						put("title", "故障初步处理情况:");
						put("value", "");
					}
				});

				// The fault description row reads dealContent, the same field the default branch
				// shows as the operation description.
				detailList.add(new JSONObject() {
					{
						put("title", "故障描述:");
						put("value", historyInfo.getDealContent() == null ? "": historyInfo.getDealContent());
					}
				});
			} else if (operateType.equals("完成审批不通过")
					|| operateType.equals("完成审批")
					|| operateType.equals("完成审批通过")
					|| operateType.equals("派发审批通过")
					|| operateType.equals("派发审批不通过")) {
			} else {
				// Default for any type not named above, including "" from a null type: both time
				// limits plus dealContent.
				detailList.add(new JSONObject() {
					{
						put("title", "受理时限:");
						put("value", historyInfo.getNodeAcceptLimit() == null ? "": formatter.format(historyInfo.getNodeAcceptLimit().getTime()));
					}
				});

				detailList.add(new JSONObject() {
					{
						put("title", "处理时限:");
						put("value", historyInfo.getNodeCompleteLimit() == null ? "": formatter.format(historyInfo.getNodeCompleteLimit().getTime()));
					}
				});

				detailList.add(new JSONObject() {
					{
						put("title", "操作描述:");
						put("value", historyInfo.getDealContent() == null ? "": historyInfo.getDealContent());
					}
				});
			}
		}
		return detailList;
	}
}
