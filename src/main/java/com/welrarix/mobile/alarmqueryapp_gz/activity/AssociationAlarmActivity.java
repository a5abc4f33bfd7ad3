/*
 * Shows outage-related alarms as a two-level expandable list. A network-element name typed into
 * the text box fetches main alarms in the background and appends them as groups. Tapping a group's
 * indicator image fetches that group's secondary alarms once and then expands the group. gorupinfo
 * and childinfo are shared by reference with the adapter, so they must stay the same length and be
 * changed before notifyDataSetChanged. Tapping a group row, or a child row in the adapter, opens
 * the detail screen with the alarm's fields in a serializable map.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.MsgHeader;
import com.welrarix.bmdp.gz.local.service.po.outofservice.InquirySecondaryOutOfSiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.outofservice.InquirySecondaryOutOfSiteSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.outofservice.OutAlarmInfo;
import com.welrarix.bmdp.gz.local.service.po.outofservice.PageInquiryMainOutOfSiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.outofservice.PageInquiryMainOutOfSiteSrvResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.mobile.alarmqueryapp_gz.util.po.MsgHeaderProducer;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssociationAlarmActivity extends BaseAct {

	/**
	 * Group rows, one per main alarm; index i here pairs with index i in childinfo.
	 */
	private List<OutAlarmInfo> gorupinfo;
	/**
	 * One child list per group. An empty list means the secondary alarms are not loaded yet, and
	 * childdownload uses that to decide whether to fetch.
	 */
	private List<List<OutAlarmInfo>> childinfo;
	private ExpandableListviewAdapteer adapter;
	private ExpandableListView lv;
	private Button btn_ne;
	private EditText et_ne;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_assoction_alarm);
		lv = (ExpandableListView) findViewById(R.id.Explistview);
		et_ne = (EditText)findViewById(R.id.et_ne);
		btn_ne = (Button)findViewById(R.id.btn_ne);
		this.InitActionBar("退服关联告警",
				R.id.outof_actionbar);
		btn_ne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MainDownload(et_ne.getText().toString());
				
			}
		});
		gorupinfo = new ArrayList<OutAlarmInfo>();
		childinfo = new ArrayList<List<OutAlarmInfo>>();
		// The adapter keeps these same list instances, so later add and set calls show up after
		// notifyDataSetChanged; assigning new lists to these fields would leave the adapter on the
		// old ones.
		adapter = new ExpandableListviewAdapteer(this, gorupinfo, childinfo);
		lv.setAdapter(adapter);

		// Returning true consumes the tap, so touching a group row opens its detail instead of
		// toggling it. Expanding a group goes through the indicator image and childdownload.
		lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView arg0, View arg1,
					int position, long arg3) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("vendor", gorupinfo.get(position).getVendor_name());
				item.put("neName", gorupinfo.get(position).getNe_name());
				item.put("alarmTitle", gorupinfo.get(position).getAlarm_title());
				item.put("eventTime", gorupinfo.get(position).getEvent_time());
				item.put("regionName", gorupinfo.get(position).getRegion_name());
				item.put("neType", gorupinfo.get(position).getNe_type());
				item.put("alarmLevel", gorupinfo.get(position).getAlarm_level());
				item.put("alarmText", gorupinfo.get(position).getAlarm_text());
				item.put("major_name", gorupinfo.get(position).getReserved1());
				// The two values are joined with one space; for example, NE1 and LinkDown give
				// "NE1 LinkDown".
				item.put("neName_alarmTitle", gorupinfo.get(position).getNe_name()+" "+gorupinfo.get(position).getAlarm_title());

				Bundle bundle = new Bundle();
				bundle.putSerializable("info", (Serializable) item);
				Intent intent = new Intent(AssociationAlarmActivity.this,
						AlarmQueryDetailActuvity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				return true;
			}
		});

		lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Keeps at most one group open: expanding group 2 of 5 collapses groups 0, 1, 3
				// and 4.
				int count = lv.getExpandableListAdapter().getGroupCount();
				for (int m = 0; m < count; m++) {
					if (groupPosition != m) {
						lv.collapseGroup(m); // 关闭指定的二级条目
					}

				}
			}
		});

	}
	
	/**
	 * Fetches main alarms for neName in an AsyncTask. The progress dialog shown in onPreExecute is
	 * dismissed in onPostExecute on both the success path and the error path.
	 */
	private void MainDownload(final String neName) {
		new AsyncTask<String, Void, PageInquiryMainOutOfSiteSrvResponse>() {

			@Override
			protected void onPreExecute() {
				DialogUtil.getInstance().showProgressAlert(getContext(),
						"加载数据中...", false);

			}

			@Override
			protected PageInquiryMainOutOfSiteSrvResponse doInBackground(
					String... params) {
				PageInquiryMainOutOfSiteSrvRequest request = new PageInquiryMainOutOfSiteSrvRequest();
				request.setNeName(neName);
				PageInquiryMainOutOfSiteSrvResponse Response = new PageInquiryMainOutOfSiteSrvResponse();
				MsgHeader mhr = MsgHeaderProducer
						.produce("", "", 50, 0);
				try {
					ServiceUtils.initClient();
					Response = ServiceUtils.getBO(ILocalGzSrv.class, 120000)
							.PageInquiryMainOutOfSiteSrv(mhr, request);
				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if (message.equals("连接超时")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}
				return Response;
			}

			@Override
			protected void onPostExecute(
					PageInquiryMainOutOfSiteSrvResponse result) {
				DialogUtil.getInstance().dismissProgressAlert();
				// A FALSE flag shows an error dialog. The three known service messages get fixed
				// retry texts, and any other message is shown as it came.
				if (result.getServiceFlag().equals("FALSE")) {
					final MyAlertDialog dialog = new MyAlertDialog(
							AssociationAlarmActivity.this);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							dialog.dismiss();
						}
					});
					dialog.show();
				} else {
					// Results are appended after any groups from earlier searches. The raw list is
					// cast to OutAlarmInfo one element at a time.
					List list = result.getOutputCollectionList();
					for (int i = 0; i < list.size(); i++) {
						gorupinfo.add((OutAlarmInfo) list.get(i));
					}
					// Gives each newly added group an empty child list. Empty means "not fetched
					// yet", which childdownload relies on.
					for (int k = childinfo.size(); k < gorupinfo.size(); k++) {
						List<OutAlarmInfo> listitm = new ArrayList<OutAlarmInfo>();
						childinfo.add(k, listitm);
					}
					// Refreshed only after childinfo has caught up, so getChildrenCount never sees
					// a group without its child list.
					adapter.notifyDataSetChanged();
				}
			}
		}.execute();
	}

	/**
	 * Loads the secondary alarms of the group at position, keyed by fp04. It uses the same error
	 * mapping and dialog as MainDownload.
	 */
	private void Download(final String fp04, final int position) {
		new AsyncTask<String, Void, InquirySecondaryOutOfSiteSrvResponse>() {

			@Override
			protected void onPreExecute() {
				DialogUtil.getInstance().showProgressAlert(getContext(),
						"加载数据中...", false);

			}

			@Override
			protected InquirySecondaryOutOfSiteSrvResponse doInBackground(
					String... params) {
				InquirySecondaryOutOfSiteSrvRequest request = new InquirySecondaryOutOfSiteSrvRequest();
				request.setFp0_4(fp04);
				InquirySecondaryOutOfSiteSrvResponse Response = new InquirySecondaryOutOfSiteSrvResponse();
				MsgHeader mhr = MsgHeaderProducer
						.produce("", "", 50, 0);
				try {
					ServiceUtils.initClient();
					Response = ServiceUtils.getBO(ILocalGzSrv.class, 120000)
							.InquirySecondaryOutOfSiteSrv(mhr, request);
				} catch (UndeclaredThrowableException ex) {
					String message = ex.getCause().getMessage();
					if (message.equals("连接超时")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("连接超时");
					} else if (message.equals("服务器异常")) {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag("FALSE");
						Response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					Response.setServiceFlag("FALSE");
					Response.setServiceMessage("网络异常");
				}
				return Response;
			}

			@Override
			protected void onPostExecute(
					InquirySecondaryOutOfSiteSrvResponse result) {
				DialogUtil.getInstance().dismissProgressAlert();
				if (result.getServiceFlag().equals("FALSE")) {
					final MyAlertDialog dialog = new MyAlertDialog(
							AssociationAlarmActivity.this);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							dialog.dismiss();
						}
					});
					dialog.show();
				} else {
					List list = result.getOutputCollectionList();
					List<OutAlarmInfo> listitm = new ArrayList<OutAlarmInfo>();
					for (int i = 0; i < list.size(); i++) {
						listitm.add((OutAlarmInfo) list.get(i));
					}
					// replace the empty placeholder list of this group
					childinfo.set(position, listitm);
					adapter.notifyDataSetChanged();
					// Expands the group here, once its children have arrived, not when the image
					// is tapped. If the server returns no children, the stored list stays empty
					// and the group still looks unfetched, so the next tap requests it again.
					lv.expandGroup(position);
				}
			}
		}.execute();
	}

	/**
	 * Called by the adapter's group image. isCheck is the group's expanded state when that row was
	 * drawn. A collapsed group with loaded children just expands, a collapsed group with none
	 * triggers Download, and an expanded group collapses.
	 */
	public void childdownload(String fp04, int position, Boolean isCheck) {
		if (!isCheck) {
			if (childinfo.get(position).size() != 0) {
				lv.expandGroup(position);	
			} else {
				Download(fp04, position);
			}
		} else {
			lv.collapseGroup(position);
		}
	}
}
