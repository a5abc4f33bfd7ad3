/*
 * Shows the fault work orders behind one cell of a safeguard-level statistics table, picked by the
 * reportId, rowId and columnId extras it is opened with. onCreate wires a pull-to-refresh layout
 * and starts a refresh at once. The refresh runs a DetailListTask, which reports back through
 * onRequestComplate with a YnDetailResponse. That callback either shows an error dialog or fills
 * the list through WOListAdapter. Tapping a row opens FWSDetailHistory for that order. The shared
 * isRequesting flag keeps a second task from starting while one is in flight.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.ynstat.po.YnDetailPo;
import com.welrarix.bmdp.ynstat.po.YnDetailResponse;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.module.common.DetailListTask;
import com.chinamobile.gz.mobileom.wos.module.common.OnResponseListener;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.wos.mobileom.R;

import java.util.List;

/**
 * Implements OnResponseListener so that DetailListTask can hand its result back through
 * onRequestComplate.
 */
public class FaultWOlistOfSafeguardLevel extends WosBaseActivity implements
		OnResponseListener {
	private ListView listView;
	/**
	 * Rows from the latest successful response, replaced on each refresh. The click handler and
	 * the adapter both read it, so a list position indexes the same row in each.
	 */
	private List<YnDetailPo> resultList;
	/**
	 * These three extras are passed unchanged to DetailListTask on every refresh, and each is null
	 * if the caller did not supply it.
	 */
	private String reportId;
	private String rowId;
	private String columnId;

	protected PtrClassicFrameLayout ptrClassicFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_safeguard_level_list);
		Intent intent = getIntent();
		reportId = intent.getStringExtra("reportId");
		rowId = intent.getStringExtra("rowId");
		columnId = intent.getStringExtra("columnId");
		InitTitleBar("故障工单列表-保障等级");

		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources()
				.getDrawable(
						com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		listView = (ListView) findViewById(R.id.pull_list_view);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Only the row's id and sheet number carry over into the
				// PageInquiryFaultTodoListInfo; the other bundle values are fixed for every row.
				YnDetailPo info = resultList.get(position);
				Bundle bundle = new Bundle();
				PageInquiryFaultTodoListInfo ws = new PageInquiryFaultTodoListInfo();
				ws.setMainId(info.getId());
				ws.setSheetId(info.getSheetno());
				bundle.putInt("wsState", 0);
				bundle.putSerializable("ws", ws);
				bundle.putInt("wsType", 4);
				bundle.putBoolean("isAccBac", false);
				bundle.putInt("anotherType", 4);
				Intent intent = new Intent(context, FWSDetailHistory.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@SuppressWarnings("unchecked")
			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				// The flag is set here and cleared only at the end of onRequestComplate, so a pull
				// made while a request is running starts nothing.
				if (!isRequesting) {
					isRequesting = true;
					new DetailListTask(context, reportId, rowId, columnId,
							FaultWOlistOfSafeguardLevel.this).execute();
				}
			}

		});
		// Fires onRefreshBegin immediately, so the first load needs no pull from the user.
		ptrClassicFrameLayout.autoRefresh();
	}

	@Override
	public void onRequestComplate(Object object) {
		// Stopping the refresh header before branching means it stops on both the error path and
		// the success path.
		ptrClassicFrameLayout.refreshComplete();
		YnDetailResponse result = (YnDetailResponse) object;
		if ("FALSE".equalsIgnoreCase(result.getServiceFlag())) {
			if (isShowing) {
				// A null or empty message is replaced with a generic back-end error text before
				// the matching below, so the equals calls never see null.
				if (result.getServiceMessage() == null
						|| result.getServiceMessage().equalsIgnoreCase("")) {
					result.setServiceMessage("后台处理数据发生错误，请联系管理员");
				}
				// Three known transport messages (timeout, server fault, network fault) are
				// swapped for retry hints; any other message is shown as it came.
				if (result.getServiceMessage().equals("连接超时")) {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误",
							"获取数据超时，请稍后重试！", false, 1);
				} else if (result.getServiceMessage().equals("服务器异常")) {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误",
							"服务器连接失败，请稍后重试", false, 1);
				} else if (result.getServiceMessage().equals("网络异常")) {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误",
							"获取数据过程中发生错误，请稍后重试", false, 1);
				} else {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误",
							result.getServiceMessage(), false, 1);
				}
			}
		} else {
			resultList = result.getResult();
			// A null or empty result clears the list and shows a toast only while isShowing is
			// set. Otherwise a WOListAdapter is installed, and its getCount returns 0 for a null
			// list.
			if ((resultList == null || resultList.size() == 0) && isShowing) {
				listView.setAdapter(null);
				DialogUtil.getInstance().infoToast(context, "暂时没有数据!", Toast.LENGTH_SHORT, true);

			} else {
				listView.setAdapter(new WOListAdapter());
			}
		}
		// Reset on both branches so that the next pull can start a new task.
		this.isRequesting = false;
	}

	private class WOListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return resultList == null ? 0 : resultList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call and convertView is not reused, so no row
			// state carries over between positions.
			convertView = View.inflate(context,
					R.layout.boco_item_wos_fault_list, null);
			TextView taskIdTv = (TextView) convertView
					.findViewById(R.id.tv_task_id);
			TextView neNameTv = (TextView) convertView
					.findViewById(R.id.tv_ne_name);
			TextView occurrenceTimeTv = (TextView) convertView
					.findViewById(R.id.tv_occurrence_time);
			TextView dealTimeTv = (TextView) convertView
					.findViewById(R.id.tv_dispose_time);
			TextView taskTitle = (TextView) convertView
					.findViewById(R.id.tv_task_title);
			YnDetailPo detailPo = resultList.get(position);
			// Each field is shown after a fixed label; a null field prints as the text "null"
			// through string concatenation.
			taskIdTv.setText("工单流水号：" + detailPo.getSheetno());
			neNameTv.setText("网元名称：" + detailPo.getNetcellname());
			occurrenceTimeTv.setText("发生时间：" + detailPo.getOccurtime());
			dealTimeTv.setText("处理时限：" + detailPo.getDeallimit());
			taskTitle.setText("工单主题：" + detailPo.getTitle());
			return convertView;
		}

	}
}
