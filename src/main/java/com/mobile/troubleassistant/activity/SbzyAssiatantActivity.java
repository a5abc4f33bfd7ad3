/*
 * Shows the port name passed in the launching intent and loads that port's frame list in the
 * background as soon as the screen opens. A paged grid offers commands (here only the optical
 * power query); after a confirmation dialog and a network check, a second background task queries
 * optical power for the first frame entry and writes the input and output readings into the result
 * text view. The two tasks share state: the port load sets firstPort, which the power query reads,
 * and the grid is disabled during a query and re-enabled when it ends. isShowing gates error
 * dialogs so that results arriving after the screen closes open none.
 */
package com.mobile.troubleassistant.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.welrarix.bmdp.local.service.po.AlarmCmdInfo;
import com.welrarix.bmdp.opticalpower.client.entity.FrameListInfo;
import com.welrarix.bmdp.opticalpower.client.entity.MsgHeader;
import com.welrarix.bmdp.opticalpower.client.entity.OpticalPowerInfo;
import com.welrarix.bmdp.opticalpower.client.entity.PortListInfoSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.PortListInfoSrvResponse;
import com.welrarix.bmdp.opticalpower.client.entity.QuertyOpticalPowerSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.QuertyOpticalPowerSrvResponse;
import com.welrarix.bmdp.opticalpower.client.service.QuertyOpticalPowerSrv;
import com.welrarix.commonui.actionbar.view.ActionBar;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.indicator.view.CustomIndicator;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.mobile.troubleassistant.activity.adapter.MyGridViewAdapter;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.MyViewPagerAdapter;
import com.mobile.troubleassistant.activity.util.OpticalPowerMsgHeadler;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SbzyAssiatantActivity extends Activity {
	private String cmdType;// 命令类型
	private TextView poxt_name = null;// 端口名称
	private TextView reslutvluse = null;// 执行结果内容
	/**
	 * Alias used inside anonymous listeners and inner tasks, where this would refer to the inner
	 * object instead of the activity.
	 */
	private Activity context = this;
	/**
	 * Current pager page, updated by onPageSelected and used to turn a grid position into an index
	 * into mCommandLists.
	 */
	private int index = 0;// 第几页Viewpage
	/**
	 * Set true in each task's onPreExecute and cleared in its onPostExecute.
	 */
	private boolean isRequesting = false;// 是否正在请求
	/**
	 * Rebuilt by each task's doInBackground just before its service call.
	 */
	private MsgHeader mpr = null;// 请求响应消息头部
	private GridView gv;
	private MyViewPagerAdapter adapter;
	private MyGridViewAdapter mGridViewAdapter;
	private List<AlarmCmdInfo> mCommandLists;
	private List<GridView> mLists;
	private CustomIndicator mCustomIndicator;
	private ViewPager mViewPager;
	private MyTitleBar ab;
	/**
	 * True from onCreate until onDestroy or GoHomeAction runs; error dialogs are only shown while
	 * it is true, so a result arriving after the activity is gone opens no dialog.
	 */
	private boolean isShowing = false;// 控制请求处理后，显示提示对话框
	// 请求属性
	private String operateUserId;
	private String operateUserName;
	/**
	 * Passed to the header producer on every request; nothing in this class changes them.
	 */
	private int pageSize = 20;
	private int currentPageIndex = 0;
	private int totalPage = 1;
	private int totalRecord = 0;

	// 端口操作参数
	private ArrayList<FrameListInfo> port_arr = null;
	private String port;
	private String portId;
	/**
	 * The only frame entry the power query uses; stays null until GetPortTask returns a non-empty
	 * list.
	 */
	private FrameListInfo firstPort;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isShowing = true;
		setContentView(R.layout.mobileom_preprocessing_search_gg);
		// Must run before the ab calls below, since ab is null until InitActionBar assigns it.
		InitActionBar(R.id.mobielom_actionbar_cs);
		ab.setTitle("维护网元列表");
		ab.addLeftAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				finish();
			}

			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
		});
		poxt_name = (TextView) findViewById(R.id.mobileom_pretreatment_vender_text_cs);
		// The launching intent must carry an "info" bundle; without it bundle is null and the
		// getString calls throw.
		Bundle bundle = getIntent().getBundleExtra("info");
		port = bundle.getString("PORT");
		portId = bundle.getString("PortId");
		poxt_name.setText(port);

		// 默认执行结果区域
		reslutvluse = (TextView) findViewById(R.id.mobileom_pretreatment_command_result_textare_cs);

		mCustomIndicator = (CustomIndicator) findViewById(R.id.mobileom_indicator_cs);
		mViewPager = (ViewPager) findViewById(R.id.mobileom_commamd_viewpager_cs);
		// Builds the command pages before the port query starts; the grid can be tapped while that
		// query is still running.
		init();
		// Its result supplies firstPort, which the power query needs.
		new GetPortTask().execute();

	}

	protected void InitActionBar(int id) {
		ab = (MyTitleBar) findViewById(id);
		ab.setBackgroundResource(R.color.common_titlebar);
		ab.setTitleSize(20);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isShowing = false;
	}

	public void init() {
		// The command list is built only once, with a single optical power query entry.
		if (mCommandLists == null) {
			mCommandLists = new ArrayList<AlarmCmdInfo>();
			AlarmCmdInfo ac = new AlarmCmdInfo();
			ac.setCmd_name("光功率查询");
			mCommandLists.add(ac);
		}
		// One page per eight commands, rounded up: one command gives ceil(1 / 8.0) = 1 page, nine
		// would give 2.
		int PageCount = (int) Math.ceil(mCommandLists.size() / 8.0f);
		mLists = new ArrayList<GridView>();
		for (int i = 0; i < PageCount; i++) {
			// gv and mGridViewAdapter are overwritten on each pass, so after the loop they refer
			// to the last page; the enable and disable calls in the tasks act on that grid.
			gv = new GridView(context);
			mGridViewAdapter = new MyGridViewAdapter(context, mCommandLists, i);
			gv.setAdapter(mGridViewAdapter);
			gv.setGravity(Gravity.CENTER);
			gv.setClickable(true);
			gv.setFocusable(true);
			gv.setNumColumns(4);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					// The tapped command is found as index times the adapter's PAGE_SIZE plus
					// position; on page 0, position 0 is the first command.
					dialog.setMessage("确定执行命令:"
							+ mCommandLists.get(index * MyGridViewAdapter.PAGE_SIZE + position)
									.getCmd_name().toString());
					dialog.setPositiveButton("确定",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									NetworkUtil networkUtil = new NetworkUtil(
											context);
									// Without a connection only an error dialog appears; with one,
									// the grid is disabled first so repeated taps cannot start a
									// second query before onPostExecute re-enables it.
									boolean isConnected = networkUtil
											.isConnectInternet(context);
									if (isConnected) {
										gv.setClickable(false);
										gv.setEnabled(false);
										new TransmissionLuminousPowerTask()
												.execute();

									} else {
										final MyAlertDialog dialog1 = new MyAlertDialog(
												context);
										dialog1.setCancelable(true);
										dialog1.setTitle("错误");
										dialog1.setMessage("手机无网络，请先打开网络连接");
										dialog1.setPositiveButton("确定",
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														dialog1.dismiss();
													}
												});

										dialog1.show();
									}
									// The confirmation dialog is closed on both branches.
									dialog.dismiss();
								}
							});

					dialog.setMyNegativeButton("取消",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

					dialog.show();
				}
			});
			mLists.add(gv);
		}
		adapter = new MyViewPagerAdapter(context, mLists);
		mViewPager.setAdapter(adapter);
		// The indicator wraps the pager, so the page-change listener is attached through the
		// indicator rather than the pager.
		mCustomIndicator.setViewPager(mViewPager);
		mCustomIndicator.setOnPageChangeListener(new MyOnPageChanger());
		mCustomIndicator.setCurrentItem(0);
		mCustomIndicator.setFillColor(Color.GRAY);
	}

	// 实现viewpage翻页事件
	class MyOnPageChanger implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Only the settling state marks the adapter busy; idle and dragging clear it, and the
			// adapter is refreshed after every state change.
			switch (arg0) {
			case 0:
				// SCROLL_STATE_IDLE
				mGridViewAdapter.setFlagBusy(false);
				break;
			case 1:
				// SCROLL_STATE_DRAGGING
				mGridViewAdapter.setFlagBusy(false);
				break;
			case 2:
				// SCROLL_STATE_SETTLING
				mGridViewAdapter.setFlagBusy(true);
				break;
			}
			mGridViewAdapter.notifyDataSetChanged();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			index = arg0;
		}
	}

	// 获取端口信息
	class GetPortTask extends AsyncTask<String, Void, PortListInfoSrvResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			DialogUtil.getInstance().showProgressAlert(context, "查询时间长，请等待。",
					false);

		}

		@Override
		protected PortListInfoSrvResponse doInBackground(String... params) {
			mpr = OpticalPowerMsgHeadler.produce(operateUserId, operateUserName,
					pageSize, currentPageIndex);
			PortListInfoSrvResponse pesponse = new PortListInfoSrvResponse();
			PortListInfoSrvRequest request = new PortListInfoSrvRequest();
			request.setOperateUserId(operateUserId);
			// The port filter is sent only when a non-empty port name arrived in the intent.
			if (port != null && !port.equals("")) {
				request.setPort(port);
				request.setPortId(portId);
			}
			try {
				ServiceUtils.initClient();
				pesponse = ServiceUtils.getBO(
						QuertyOpticalPowerSrv.class, 120000).portListInfoSrv(
						mpr, request);
			} catch (UndeclaredThrowableException ex) {
				String message = ex.getCause().getMessage();
				if ("连接超时".equals(message)) {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("连接超时");
				} else if ("服务器异常".equals(message)) {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("服务器异常");
				} else {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("网络异常");
				}
			} catch (Exception e) {
				pesponse.setServiceFlag(false);
				pesponse.setServiceMessage("网络异常");
			}
			return pesponse;
		}

		@Override
		protected void onPostExecute(PortListInfoSrvResponse result) {
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();

			if (!result.getServiceFlag()) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					// Each of the three known failure texts is mapped to a friendlier retry
					// message; any other service message is shown unchanged.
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
						public void onClick(View v) {
							dialog.dismiss();
							// Closing the error also closes the activity, since without a port
							// list there is nothing to query.
							finish();
						}
					});
					dialog.show();
				}
				isRequesting = false;
			} else {

				// Empties the previous list before the reference is replaced with the new
				// response's list.
				if (port_arr != null && port_arr.size() > 0) {
					port_arr.clear();
				}
				port_arr = (ArrayList<FrameListInfo>) result.getFrameListInfo();
				if (port_arr != null && !port_arr.isEmpty()) {
					// Only the first frame entry is kept for the power query.
					firstPort = port_arr.get(0);
				}

			}
			isRequesting = false;
		}
	}

	class TransmissionLuminousPowerTask extends
			AsyncTask<String, Void, QuertyOpticalPowerSrvResponse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			DialogUtil.getInstance().showProgressAlert(getContext(),
					"查询时间长，请等待。", false);

		}

		@Override
		protected QuertyOpticalPowerSrvResponse doInBackground(String... params) {
			mpr = OpticalPowerMsgHeadler.produce(operateUserId, operateUserName,
					pageSize, currentPageIndex);
			QuertyOpticalPowerSrvResponse pesponse = new QuertyOpticalPowerSrvResponse();
			QuertyOpticalPowerSrvRequest request = new QuertyOpticalPowerSrvRequest();
			// If the port load failed or returned no entries, the query is not sent and the
			// network-error response is returned at once.
			if (firstPort == null) {
				pesponse.setServiceFlag(false);
				pesponse.setServiceMessage("网络异常");
				return pesponse;
			}
			// Only non-null fields of the frame entry are copied, leaving the others unset on the
			// request.
			if (firstPort.getEmsLabel() != null) {
				request.setEms(firstPort.getEmsLabel());
			}
			if (firstPort.getNetLabel() != null) {
				request.setNetName(firstPort.getNetLabel());
			}
			if (firstPort.getPortId() != null) {
				request.setPortId(firstPort.getPortId());
			}
			if (firstPort.getRackId() != null) {
				request.setRackId(firstPort.getRackId());
			}
			if (firstPort.getFactory() != null) {
				request.setFactory(firstPort.getFactory());
			}
			if (firstPort.getShelfId() != null) {
				request.setShelfId(firstPort.getShelfId());
			}
			if (firstPort.getSlotId() != null) {
				request.setSlotId(firstPort.getSlotId());
			}
			if (firstPort.getNetType() != null) {
				request.setNetType(firstPort.getNetType());
			}
			try {
				ServiceUtils.initClient();
				pesponse = ServiceUtils.getBO(
						QuertyOpticalPowerSrv.class, 120000)
						.getOpticalPowerExeResult(mpr, request);
			} catch (UndeclaredThrowableException ex) {
				String message = ex.getCause().getMessage();
				if ("连接超时".equals(message)) {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("连接超时");
				} else if ("服务器异常".equals(message)) {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("服务器异常");
				} else {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("网络异常");
				}
			} catch (Exception e) {
				pesponse.setServiceFlag(false);
				pesponse.setServiceMessage("网络异常");
			}
			return pesponse;
		}

		@Override
		protected void onPostExecute(QuertyOpticalPowerSrvResponse result) {
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();
			if (!result.getServiceFlag()) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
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

					// Unlike the port load, a failed query only dismisses its dialog and keeps the
					// screen open.
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				isRequesting = false;
			} else {
				result.getOpticalPowerInfoList();
				new HashMap<String, String>();
				// 存放结果
				String totalString = "";
				// 输入光功率
				String inString = "输入光功率:\n\n";
				// 输出光功率
				String outString = "输出光功率:\n\n";
				// An empty list offers a retry; choosing yes disables the grid again and starts a
				// new query.
				if (result.getOpticalPowerInfoList().size() == 0) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setTitle("错误");
					dialog.setMessage("未找到该光功率信息，是否再次查询?");
					dialog.setPositiveButton("是", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							gv.setClickable(false);
							gv.setEnabled(false);
							new TransmissionLuminousPowerTask().execute();
							dialog.dismiss();
						}
					});
					dialog.setMyNegativeButton("否", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				// Entries are split by inFlag: 0 goes under the input heading, 1 under the output
				// heading, any other value is skipped; timeFlag 0 marks a current value, anything
				// else a historical one. For example, one input entry with timeFlag 0 and one
				// output entry with timeFlag 1 give the input heading, that value marked current,
				// then the output heading with its value marked historical.
				for (int i = 0; i < result.getOpticalPowerInfoList().size(); i++) {
					OpticalPowerInfo obj = result
							.getOpticalPowerInfoList().get(i);
					if (obj.getInFlag() == 0) {
						inString += obj.getIndexValue();
						if (obj.getTimeFlag() == 0) {
							inString += "       当前值\n";
						} else {
							inString += "       历史值\n";
						}
					} else if (obj.getInFlag() == 1) {
						outString += obj.getIndexValue();
						if (obj.getTimeFlag() == 0) {
							outString += "       当前值\n";
						} else {
							outString += "       历史值\n";
						}
					}
				}
				// With no entries the result area is set to the empty string, clearing any earlier
				// reading.
				if (result.getOpticalPowerInfoList().size() > 0) {
					totalString = inString + outString;
				}
				reslutvluse.setText(totalString);
			}
			// Reached on success, failure and the empty case alike, so the grid is always
			// re-enabled; in the empty case a "yes" in the retry dialog disables it again.
			isRequesting = false;
			gv.setClickable(true);
			gv.setEnabled(true);
		}
	}

	/**
	 * Gives the activity itself as the progress dialog's context.
	 */
	protected Activity getContext() {
		return this;
	}

	/**
	 * Clears isShowing before finishing, so results arriving later open no error dialog.
	 */
	private class GoHomeAction implements ActionBar.Action {

		@Override
		public int getDrawable() {
			return R.drawable.mobileom_backbar_white_drawable_image;
		}

		@Override
		public void performAction(View view) {
			isShowing = false;
			finish();
		}
	}
}
