/*
 * Shows a pull-to-refresh list of statistics work orders for the area and county passed in the
 * launching intent, with its title and detail screen chosen by the "woListType" extra ("fault",
 * "task" or "complain"). Each refresh, including the automatic one at the end of onCreate, runs
 * FaultWOListTask, which sends the intent's statistics type and area/county to the statistics
 * service off the main thread and turns network or service failures into a response flagged
 * "FALSE". Back on the main thread the task either shows an error dialog or stores the returned
 * rows in faultWOList and attaches a new WOListAdapter that renders them. Tapping a row builds a
 * lightweight sheet object from that row's keys and opens the matching detail screen with the same
 * area context.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.app.base.utils.display.DisplayUtil;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsNewFaultListInfoSrv.StatisticsNewFaultListInfo;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsNewFaultListInfoSrv.StatisticsNewFaultListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsNewFaultListInfoSrv.StatisticsNewFaultListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsNewFaultListInfoSrv.StatisticsTabListInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.bmdp.eoms.service.statisticssheet.IStatisticsSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.module.complain.CWSDetailTab;
import com.chinamobile.gz.mobileom.wos.module.task.TWSDetailTab;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

// 统计工单列表（故障、任务、投诉）
public class FaultWOlist extends WosBaseActivity {

	private ListView listView;
	/**
	 * Rows of the last successful load; the adapter and the row click handler both read this field
	 * directly, so each new load replaced here is what they index by position.
	 */
	private List<StatisticsNewFaultListInfo> faultWOList;
	protected PtrClassicFrameLayout ptrClassicFrameLayout;
	private RadioGroup segmentRg;
	private List<StatisticsTabListInfo> tabList;

	
	
	private String netSortOneId = new String();
	private String netSortOneName = new String();
	/**
	 * Starts true and is cleared at the start of every refresh, so the segment listener ignores a
	 * check of button 0 only before the first load begins.
	 */
	private boolean initTable = true;
	/**
	 * Taken from the launching intent and used unchanged both in every service request and in the
	 * extras passed to detail screens.
	 */
	private String statisticsListType;
	private String areaId;
	private String areaName;
	private String countyId;
	private String countyName;
	/**
	 * The "" default is overwritten in onCreate by getStringExtra, which yields null when the
	 * extra is absent; that is why every comparison below checks for null first.
	 */
	private String listType = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.boco_activity_wos_fault_wo_list);

		Intent intent = getIntent();
		// Each missing extra becomes null and is forwarded as null to the request and to the
		// detail screen bundles.
		statisticsListType = intent.getStringExtra("statisticsListType");
		areaId = intent.getStringExtra("areaId");
		areaName = intent.getStringExtra("areaName");
		countyId = intent.getStringExtra("countyId");
		countyName = intent.getStringExtra("countyName");
		
		listType = intent.getStringExtra("woListType");
		
		segmentRg = (RadioGroup) findViewById(R.id.rg_segment);
		segmentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == 0 && initTable) {
					return;
				}

				netSortOneId = tabList.get(checkedId).getTabId();
				netSortOneName = tabList.get(checkedId).getTabName();

				ptrClassicFrameLayout.autoRefresh();
			}
		});
		segmentRg.setVisibility(View.GONE);
		
		// Only the three known list types set a title; for null or any other value the title bar
		// is left as the layout defines it.
		if(listType!=null&&listType.equals("fault")){
			InitTitleBar("故障工单列表");
		}else if(listType!=null&&listType.equals("task")){
			InitTitleBar("任务工单列表");
		}else if(listType!=null&&listType.equals("complain")){
			InitTitleBar("投诉工单列表");
		}
		
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_wos_layout_ptrclassic);
		// The progress drawable comes from the base library's resources, not this app's R class.
		ptrClassicFrameLayout.setCustomHeaderProgressView(getResources().getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));

		listView = (ListView) findViewById(R.id.pull_list_view);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position maps straight into faultWOList because the adapter's getItem and
				// getView use the same list and index.
				StatisticsNewFaultListInfo selectedWO = faultWOList.get(position);
				Bundle bundle = new Bundle();
				Intent intent = null;
				// The three branches differ only in the sheet class and the target activity; all
				// put the same extras, so a detail screen receives this screen's statistics type
				// and area/county scope.
				if(listType!=null&&listType.equals("fault")){
					// Only the main id (from the row's sheet key) and the sheet id are filled in;
					// the detail screen gets no other row data from here.
					PageInquiryFaultTodoListInfo ws = new PageInquiryFaultTodoListInfo();
					ws.setMainId(selectedWO.getSheetKey());
					ws.setSheetId(selectedWO.getSheetId());
					bundle.putInt("wsState", 0);
					bundle.putSerializable("ws", ws);
					bundle.putInt("wsType", 4);
					bundle.putBoolean("isAccBac", false);
					bundle.putInt("anotherType", 4);
					bundle.putString("statisticsListType", statisticsListType);
					bundle.putString("areaId", areaId);
					bundle.putString("areaName", areaName);
					bundle.putString("countyId", countyId);
					bundle.putString("countyName", countyName);
					
					intent = new Intent(context, FWSDetailHistory.class);
					intent.putExtras(bundle);
				}else if(listType!=null&&listType.equals("task")){
					PageInquiryTaskTodoListInfo ws = new PageInquiryTaskTodoListInfo();
					ws.setMainId(selectedWO.getSheetKey());
					ws.setSheetId(selectedWO.getSheetId());
					bundle.putInt("wsState", 0);
					bundle.putSerializable("ws", ws);
					bundle.putInt("wsType", 4);
					bundle.putBoolean("isAccBac", false);
					bundle.putInt("anotherType", 4);
					bundle.putString("statisticsListType", statisticsListType);
					bundle.putString("areaId", areaId);
					bundle.putString("areaName", areaName);
					bundle.putString("countyId", countyId);
					bundle.putString("countyName", countyName);
					
					intent = new Intent(context, TWSDetailTab.class);
					intent.putExtras(bundle);
				}else if(listType!=null&&listType.equals("complain")){
					PageInquiryComplainTodoListInfo ws = new PageInquiryComplainTodoListInfo();
					ws.setMainId(selectedWO.getSheetKey());
					ws.setSheetId(selectedWO.getSheetId());
					bundle.putInt("wsState", 0);
					bundle.putSerializable("ws", ws);
					bundle.putInt("wsType", 4);
					bundle.putBoolean("isAccBac", false);
					bundle.putInt("anotherType", 4);
					bundle.putString("statisticsListType", statisticsListType);
					bundle.putString("areaId", areaId);
					bundle.putString("areaName", areaName);
					bundle.putString("countyId", countyId);
					bundle.putString("countyName", countyName);
					
					intent = new Intent(context, CWSDetailTab.class);
					intent.putExtras(bundle);
				}
				
				
				startActivity(intent);
			}
		});

		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Cleared before the task starts so later segment changes always trigger a reload.
				initTable = false;
				new FaultWOListTask().execute();
			}
		});

		// Called after the handler is installed, so this first refresh runs onRefreshBegin and
		// loads the list without a user pull.
		ptrClassicFrameLayout.autoRefresh();

	}

	private void initTabs() {
		if (tabList == null || tabList.size() == 0) {
			findViewById(R.id.tv_empty_txt).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_container).setVisibility(View.GONE);
			return;
		} else {
			findViewById(R.id.tv_empty_txt).setVisibility(View.GONE);
			findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
		}

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int defaultWidth = DisplayUtil.dip2px(context, 105);
		if (width / tabList.size() > defaultWidth) {
			defaultWidth = width / tabList.size();
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < tabList.size(); i++) {
			StatisticsTabListInfo tabInfo = tabList.get(i);
			RadioButton btn = (RadioButton) inflater.inflate(R.layout.boco_item_wos_segment, null);
			btn.setText(tabInfo.getTabName()+"("+tabInfo.getTotalNum()+")");

			RadioGroup.LayoutParams rl = new RadioGroup.LayoutParams(defaultWidth, RadioGroup.LayoutParams.MATCH_PARENT);
			rl.gravity = Gravity.CENTER;
			btn.setId(i);
			segmentRg.addView(btn, rl);
		}

		segmentRg.check(0);
	}

	private class WOListAdapter extends BaseAdapter {
		public int getCount() {
			return faultWOList.size();
		}

		public Object getItem(int position) {
			return faultWOList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {

			// A new row view is inflated on every call and the passed view is not reused.
			view = View.inflate(context, R.layout.boco_item_wos_fault_list, null);

			TextView taskIdTv = (TextView) view.findViewById(R.id.tv_task_id);
			TextView neNameTv = (TextView) view.findViewById(R.id.tv_ne_name);
			TextView occurrenceTimeTv = (TextView) view.findViewById(R.id.tv_occurrence_time);
			TextView dealTimeTv = (TextView) view.findViewById(R.id.tv_dispose_time);
			TextView taskTitle = (TextView) view.findViewById(R.id.tv_task_title);

			StatisticsNewFaultListInfo faultWo = faultWOList.get(position);
			
			taskIdTv.setText("工单流水号："+(faultWo.getSheetId() == null ? "" : faultWo.getSheetId()));
			
			
			// Only fault sheets show the network element name; task and complain rows hide that
			// line.
			if (listType!=null&&listType.equals("fault")) {
				neNameTv.setText("网元名称："+(faultWo.getNetName() == null ? "" : faultWo.getNetName()));
			} else {
				neNameTv.setVisibility(View.GONE);
			}
			// Null dates show as an empty value; otherwise the Date is formatted from its
			// millisecond time, and the title is appended as is, so a null title shows as "null".
			occurrenceTimeTv.setText("发生时间："+(faultWo.getAlarmOccurTime() == null ? "" : DateUtil
					.datetimesToString(faultWo.getAlarmOccurTime().getTime())));
			dealTimeTv.setText("处理时限："+(faultWo.getDealTime2() == null ? "" : DateUtil.datetimesToString(faultWo.getDealTime2().getTime())));
			taskTitle.setText("工单主题："+faultWo.getTitle());

			return view;
		}
	}

	private class FaultWOListTask extends AsyncTask<Void, Void, StatisticsNewFaultListInfoSrvResponse> {

		@Override
		protected void onPreExecute() {
			// Marks a load in progress until onPostExecute clears it at its very end.
			isRequesting = true;
		}

		@Override
		protected StatisticsNewFaultListInfoSrvResponse doInBackground(Void... params) {
			StatisticsNewFaultListInfoSrvRequest request = new StatisticsNewFaultListInfoSrvRequest();
			request.setStatisticsListType(statisticsListType);
			request.setAreaId(areaId);
			request.setAreaName(areaName);
			// The county values go into the request's "Country" setters under those names.
			request.setCountryId(countyId);
			request.setCountryName(countyName);

			// Without a connection no call is made and the response is flagged "FALSE" with the
			// no-network message.
			boolean isConnectInternet = NetworkUtil.isConnectInternet(context);
			// Created before the call so every failure branch can flag the same object, and
			// doInBackground returns a response object on every failure path.
			StatisticsNewFaultListInfoSrvResponse resp = new StatisticsNewFaultListInfoSrvResponse();
			if (isConnectInternet) {
				try {
					// The client is initialised before the service proxy is obtained on every
					// load.
					ServiceUtils.initClient();
					MsgHeader msgheader = MsgHeaderProducer.produce(user.getUserId(), user.getUserName());
					resp = ServiceUtils.getBO(IStatisticsSheetProvideSrv.class)
							.statisticsNewFaultListInfoSrv(msgheader, request);
				} catch (UndeclaredThrowableException e) {
					e.printStackTrace();
					// String.valueOf turns a null cause message into "null", which matches neither
					// known text and falls to the generic network error; e.g. a cause message
					// "连接超时" keeps that exact message for onPostExecute to map.
					String faultString = String.valueOf(e.getCause().getMessage());
					if (faultString.equals("连接超时")) {
						resp.setServiceFlag("FALSE");
						resp.setServiceMessage("连接超时");
					} else if (faultString.equals("服务器异常")) {
						resp.setServiceFlag("FALSE");
						resp.setServiceMessage("服务器异常");
					} else {
						resp.setServiceFlag("FALSE");
						resp.setServiceMessage("网络异常");
					}

				} catch (Exception e) {
					e.printStackTrace();
					resp.setServiceFlag("FALSE");
					resp.setServiceMessage("网络异常");
				}
			} else {
				resp.setServiceFlag("FALSE");
				resp.setServiceMessage("没有网络");
			}
			return resp;
		}

		@Override
		protected void onPostExecute(StatisticsNewFaultListInfoSrvResponse resp) {
			// Run first so the pull-down header closes whether the load succeeded or failed.
			ptrClassicFrameLayout.refreshComplete();
			// Only an explicit "FALSE" counts as failure; a null or any other flag takes the
			// success branch and uses the returned list.
			if (resp.getServiceFlag() != null && resp.getServiceFlag().equals("FALSE")) {
				// Error dialogs are shown only while isShowing is true; otherwise the failure is
				// silent and the previous list stays on screen.
				if (isShowing) {
					// A null or empty message is replaced with a generic back-end error text,
					// which then falls through to the last branch and is shown verbatim.
					if (resp.getServiceMessage() == null || resp.getServiceMessage().equalsIgnoreCase("")) {
						resp.setServiceMessage("后台处理数据发生错误，请联系管理员");
					}
					if (resp.getServiceMessage().equals("连接超时")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！", true,
								1);
					} else if (resp.getServiceMessage().equals("服务器异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试",
								true, 1);
					} else if (resp.getServiceMessage().equals("网络异常")) {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试",
								true, 1);
					} else {
						DialogUtil.getInstance().showAlertConfirm(activity, "错误",
								resp.getServiceMessage(), true, 1);
					}
				}
			} else {
				
				
				// Replaces the previous rows even when the new value is null or empty, so later
				// row clicks only see the new result.
				faultWOList = resp.getStatisticsNewFaultListInfo();
				
				
				// A new adapter is set only when the returned list has at least one item;
				// otherwise the adapter is removed and a notice is shown.
				if (faultWOList != null && faultWOList.size() > 0) {
					listView.setAdapter(new WOListAdapter());
					
				} else {
					listView.setAdapter(null);
					DialogUtil.getInstance().showAlertConfirm(activity, "提示", "暂时没有工单信息！", true,
							3);
				}
			}
			// Cleared on both success and failure paths, after any dialog has been requested.
			isRequesting = false;
		}
	}

}
