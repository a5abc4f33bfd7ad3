/*
 * Shows the commands that may be run against one alarmed network element passed in through the
 * intent, and runs the one the user picks. On creation GetCommandTask fetches the command list in
 * the background by vendor and object class. On success init() lays the commands out as pages of
 * four-column GridViews in a ViewPager with a page indicator. Tapping a command asks for
 * confirmation and checks connectivity, then ExecuteTask sends it with element and user details
 * and shows the processed result and the raw message in two WebViews. The item map, the chosen
 * cmdType and the current page index carry state between these steps, and isShowing keeps error
 * dialogs from opening while the activity is paused.
 */
package com.mobile.troubleassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrarix.bmdp.alarmpreprocessing.po.AlarmPreprocessingSrvRequest;
import com.welrarix.bmdp.alarmpreprocessing.po.AlarmPreprocessingSrvResponse;
import com.welrarix.bmdp.alarmpreprocessing.po.MsgHeader;
import com.welrarix.bmdp.alarmpreprocessing.po.ParseInfo;
import com.welrarix.bmdp.alarmpreprocessing.service.IAlarmPreprocessingSrv;
import com.welrarix.bmdp.local.service.ILocalServer;
import com.welrarix.bmdp.local.service.po.AlarmCmdInfo;
import com.welrarix.bmdp.local.service.po.AlarmInfo;
import com.welrarix.bmdp.local.service.po.DataResponse;
import com.welrarix.bmdp.local.service.po.MobileAlarmCmdRequest;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.indicator.view.CustomIndicator;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.mobile.troubleassistant.activity.adapter.MyGridViewAdapter;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.MyViewPagerAdapter;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警局站智能排障
 */
public class SiteAssiatantActivity extends BaseAct {
	/**
	 * Reassigned for every page in init, so after init it refers to the GridView of the last page;
	 * ExecuteTask disables and re-enables this one view.
	 */
	private GridView gv;
	/**
	 * True from onCreate or onResume until onPause; both tasks show their error dialog only while
	 * it is true.
	 */
	private boolean isShowing;
	private MyViewPagerAdapter adapter;
	private ViewPager mViewPager;
	private CustomIndicator mCustomIndicator;
	private ScrollView scrollView;
	/**
	 * One GridView per ViewPager page, indexed by page number; the page listener reads the current
	 * page's adapter from here.
	 */
	private List<GridView> mLists;

	private Button mobileom_pretreatment_command_result;
	private Button mobileom_pretreatment_message_result;

	private WebView mobileom_pretreatment_command_result_textare;
	private WebView mobileom_pretreatment_command_message_result_textare;

	private Context context = this;

	private boolean isRequesting;

	/**
	 * Command type of the last confirmed grid item, written on the UI thread before ExecuteTask
	 * starts and read by its background request.
	 */
	private String cmdType;

	private String sheetId;
	private String operateUserId;
	private String operateUserName;
	private ListView listView;
	private MsgHeader mhr = null;
	/**
	 * Commands returned by GetCommandTask; null until that task succeeds, and grid positions are
	 * turned into offsets into this list.
	 */
	private List<AlarmCmdInfo> mCommandLists;
	private TextView textView;
	private TextView alarmBTSEditText;

	/**
	 * Element attributes from the intent's info extra; the code reads userLabel, tag, vendor_id,
	 * objClass, intId and operateUserId from it.
	 */
	private Map<String, String> item = new HashMap<String, String>();
	
	private AlarmInfo alarmInfo;// 告警上传对象
	/**
	 * Zero-based number of the page last selected in the ViewPager, used to turn a page-local grid
	 * position into a list position.
	 */
	private int index = 0;

	/**
	 * Reads the element map and the stored user id, wires the views, then starts the command fetch
	 * last so its result arrives after the pager views exist; the layout must be set before any
	 * findViewById call.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		isShowing = true;

		Intent i = getIntent();
		Bundle bundle = i.getExtras();
		// The info extra is cast unchecked to a string map, and every later attribute lookup reads
		// from this map.
		item = (Map<String, String>) bundle.getSerializable("info");

		// Default operator id when the map carries no operateUserId; null if the userinfo
		// preferences hold none.
		operateUserId = getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getString("userId", null);

		setContentView(R.layout.worksheet_mobileom_preprocessing_search);

		// 初始化ViewPager相关的组建
		mViewPager = (ViewPager) findViewById(R.id.mobileom_commamd_viewpager);
		mCustomIndicator = (CustomIndicator) findViewById(R.id.mobileom_indicator);
		scrollView = (ScrollView) findViewById(R.id.mobile_preprocessing_search_scrollview);

		alarmBTSEditText = (TextView) findViewById(R.id.mobileom_pretreatment_alarmBTS_title);
		alarmBTSEditText.setText(item.get("userLabel"));

		InitActionBar(getString(R.string.mobileom_preproccess),
				R.id.mobielom_actionbar);

		// The search action is added only when the map has a tag entry; it opens SiteListActivity
		// and finishes this screen so it is not left behind it.
		if (item.get("tag") != null) {
			// 如果是局站智能排障进来的
			ab.addRightAction(new MyTitleBar.Action() {

				@Override
				public void onClick() {
					Intent intent = new Intent(SiteAssiatantActivity.this,
							SiteListActivity.class);
					startActivity(intent);
					finish();
				}

				@Override
				public int setDrawable() {
					return R.drawable.ws_search_white_icon;

				}
			});
		}
		mobileom_pretreatment_command_result_textare = (WebView) findViewById(R.id.mobileom_pretreatment_command_result_textare);
		WebSettings s = mobileom_pretreatment_command_result_textare
				.getSettings();
		// Zoom controls let long command output be enlarged; the message WebView gets the same
		// setting below.
		s.setBuiltInZoomControls(true);

		mobileom_pretreatment_command_message_result_textare = (WebView) findViewById(R.id.mobileom_pretreatment_command_message_textare);

		WebSettings t = mobileom_pretreatment_command_message_result_textare
				.getSettings();
		t.setBuiltInZoomControls(true);

		mobileom_pretreatment_command_result = (Button) findViewById(R.id.mobileom_pretreatment_command_result);// 命令执行结果
		mobileom_pretreatment_message_result = (Button) findViewById(R.id.mobileom_pretreatment_message_result);// 网管上传消息
		// The two buttons act as tabs: each shows its own WebView and hides the other, so one
		// result view is visible at a time.
		mobileom_pretreatment_command_result
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						mobileom_pretreatment_command_result_textare
								.setVisibility(View.VISIBLE);
						mobileom_pretreatment_command_message_result_textare
								.setVisibility(View.GONE);
					}
				});

		mobileom_pretreatment_message_result
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						mobileom_pretreatment_command_result_textare
								.setVisibility(View.GONE);
						mobileom_pretreatment_command_message_result_textare
								.setVisibility(View.VISIBLE);
					}
				});

		new GetCommandTask().execute();
	}

	// 初始化ViewPager
	public void init() {
		// 算出要显示的页数,ceil为向上取整
		int PageCount = (int) Math.ceil(mCommandLists.size() / 8.0f);
		// The page count assumes eight commands per page: 10 commands give 10 / 8.0 = 1.25,
		// rounded up to 2 pages, and an empty list gives 0 pages and no grids.
		mLists = new ArrayList<GridView>();

		for (int i = 0; i < PageCount; i++) {
			// 每个页面都是一个GridView

			gv = new GridView(context);

			// The adapter gets the full list plus the page number i, so it picks that page's slice
			// itself.
			MyGridViewAdapter mGridViewAdapter = new MyGridViewAdapter(context, mCommandLists, i);

			gv.setAdapter(mGridViewAdapter);
			gv.setGravity(Gravity.CENTER);
			gv.setClickable(true);
			gv.setFocusable(true);
			gv.setNumColumns(4);
			gv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// arg2 is the position within the tapped page, so the list index is index *
					// PAGE_SIZE + arg2; for example, position 2 on page 1 is item PAGE_SIZE + 2.
					// The same index supplies the command name in the confirmation text.
					cmdType = mCommandLists.get(index * MyGridViewAdapter.PAGE_SIZE + arg2)
							.getCmd_type().toString();
					final MyAlertDialog myAlertDialog = new MyAlertDialog(
							context);
					myAlertDialog.setCancelable(true);
					myAlertDialog.setTitle("提示");
					myAlertDialog.setMessage("确定执行命令:"
							+ mCommandLists.get(index * MyGridViewAdapter.PAGE_SIZE + arg2)
									.getCmd_name().toString());
					myAlertDialog.setPositiveButton("确定", new OnClickListener() {

						@Override
						public void onClick(View v) {

							// With a connection the grid is disabled so no second command can
							// start until ExecuteTask's onPostExecute enables it again.
							new NetworkUtil(context);
							boolean flag = NetworkUtil
									.isConnectInternet(context);
							if (flag) {
								gv.setClickable(false);
								gv.setEnabled(false);
								new ExecuteTask().execute();

							} else {
								// Without a connection nothing is sent and the grid stays enabled;
								// this error dialog exists only inside the else branch.
								final MyAlertDialog myAlertDialog = new MyAlertDialog(
										context);
								myAlertDialog.setCancelable(true);
								myAlertDialog.setTitle("错误");
								myAlertDialog.setMessage("手机无网络，请先打开网络连接");
								myAlertDialog.setPositiveButton("确定",
										new OnClickListener() {

											@Override
											public void onClick(View v) {

												myAlertDialog.dismiss();
											}
										});
								myAlertDialog.show();

							}
							// Refers to the outer confirmation dialog, which is closed whether or
							// not the command was sent.
							myAlertDialog.dismiss();

						}
					});
					myAlertDialog.setMyNegativeButton("取消",
							new OnClickListener() {

								@Override
								public void onClick(View v) {

									myAlertDialog.dismiss();
								}
							});
					myAlertDialog.show();

				}
			});
			mLists.add(gv);
		}
		// The pager shows the GridViews in list order and the indicator follows it from page 0;
		// onPageSelected keeps index in step as the user swipes.
		adapter = new MyViewPagerAdapter(context, mLists);
		mViewPager.setAdapter(adapter);
		mCustomIndicator.setViewPager(mViewPager);
		mCustomIndicator.setOnPageChangeListener(new MyOnPageChanger());
		mCustomIndicator.setCurrentItem(0);
		mCustomIndicator.setFillColor(Color.GRAY);

	}

	/**
	 * 滚动监听器
	 */
	class MyOnPageChanger implements OnPageChangeListener {

		/**
		 * Marks the current page's adapter busy only while the pager settles after a drag, clears
		 * the flag when idle or dragging, then refreshes that adapter so it redraws with the new
		 * flag.
		 */
		@Override
		public void onPageScrollStateChanged(int scrollState) {
			// 页卡状态改变时
			MyGridViewAdapter mGridViewAdapter = (MyGridViewAdapter) mLists.get(mViewPager.getCurrentItem()).getAdapter();
			switch (scrollState) {
			case ViewPager.SCROLL_STATE_IDLE:
				// 空闲状态
				mGridViewAdapter.setFlagBusy(false);
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				// 拖动状态
				mGridViewAdapter.setFlagBusy(false);
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				// 拖拽后滚动到位
				mGridViewAdapter.setFlagBusy(true);
				break;
			}
			mGridViewAdapter.notifyDataSetChanged();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// 页卡滚动时
		}

		/**
		 * Called once the pager lands on a page; arg0 is the zero-based page number stored into
		 * index.
		 */
		@Override
		public void onPageSelected(int arg0) {
			// 页卡切换并处于正常时
			index = arg0;
		}
	}

	/**
	 * 获取命令任务
	 */
	private class GetCommandTask extends
			AsyncTask<String, Void, DataResponse> {
		/**
		 * Runs on the UI thread before the fetch and shows a progress dialog that onPostExecute
		 * dismisses.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			DialogUtil.getInstance().showProgressAlert(getContext(),
					"加载数据中...", false);
		}

		@Override
		protected DataResponse doInBackground(String... params) {
			// The request is keyed by vendor_id and objClass from the map, so the command list
			// depends on the element's vendor and type.
			MobileAlarmCmdRequest request = new MobileAlarmCmdRequest();
			request.setVendor(item.get("vendor_id"));
			request.setNe_type(item.get("objClass"));

			// Created up front so the catch branches can fill in a failure flag and message
			// instead of returning null.
			DataResponse Response = new DataResponse();
			try {
				ServiceUtils.initClient();

				Response = ServiceUtils.getBO(ILocalServer.class)
						.getMobileCmdList(request);
			} catch (UndeclaredThrowableException ex) {
				// The wrapped cause's message decides which of three failure codes is stored;
				// String.valueOf turns a null message into the text null, which falls to the
				// generic network error.
				String message = String.valueOf(ex.getCause().getMessage());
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
				// Any other exception is reported as a network error.
				Response.setServiceFlag("FALSE");
				Response.setServiceMessage("网络异常");
			}
			return Response;
		}

		@Override
		protected void onPostExecute(DataResponse result) {
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();
			// A FALSE flag means failure: the three known codes map to fixed user messages and any
			// other text is shown as is, but only while the screen is not paused.
			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog myAlertDialog = new MyAlertDialog(
							context);
					myAlertDialog.setCancelable(true);
					myAlertDialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						myAlertDialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						myAlertDialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						myAlertDialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						myAlertDialog.setMessage(result.getServiceMessage());
					}
					myAlertDialog.setPositiveButton("确定",
							new OnClickListener() {

								@Override
								public void onClick(View v) {

									myAlertDialog.dismiss();

								}
							});
					myAlertDialog.show();
				}

				isRequesting = false;
			} else {
				// The list must be stored before init(), which reads it to build the pages.
				mCommandLists = result.getOutputCollectionList();
				init();
			}
			isRequesting = false;
		}
	}

	/**
	 * 与远程服务器连接的task
	 * 下发网管命令
	 */
	private class ExecuteTask extends
			AsyncTask<String, Void, AlarmPreprocessingSrvResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Same progress handling as the command fetch; the grid was already disabled by the
			// confirm handler.
			isRequesting = true;
			DialogUtil.getInstance().showProgressAlert(getContext(),
					"加载数据中...", false);

		}

		@Override
		protected AlarmPreprocessingSrvResponse doInBackground(
				String... params) {
			AlarmPreprocessingSrvRequest request = new AlarmPreprocessingSrvRequest();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			final Calendar cal = Calendar.getInstance();
			// An operateUserId in the map overrides the one from preferences.
			if (item.get("operateUserId") != null) {
				// 如果是在局站智能排障界面过来的查询，需要进行操作人id的参数重置
				request.setOperateUserId(item.get("operateUserId"));
			} else {
				request.setOperateUserId(operateUserId);
			}
			request.setCmdType(cmdType);
			// getDeviceId reads the device IMEI and needs the phone-state permission.
			request.setImei(tm.getDeviceId());
			request.setNeId(item.get("intId"));
			request.setNeName(item.get("userLabel"));
			request.setNeType(item.get("objClass"));
			// The sheet id is the preferences user id joined to the current time in milliseconds
			// as text: user 42 at 1000 ms gives 421000. It uses the preferences value even when
			// the map overrides the operator.
			request.setSheetId(operateUserId + cal.getTimeInMillis());
			request.setVerdor(item.get("vendor_id"));

			AlarmPreprocessingSrvResponse Response = new AlarmPreprocessingSrvResponse();
			try {
				ServiceUtils.initClient();

				Response = ServiceUtils.getBO(IAlarmPreprocessingSrv.class)
						.AlarmPreprocessingSrv(request);

			} catch (UndeclaredThrowableException ex) {
				String message = String.valueOf(ex.getCause().getMessage());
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
		protected void onPostExecute(AlarmPreprocessingSrvResponse result) {
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();
			if (result.getServiceFlag().equals("FALSE")) {
				if (isShowing) {
					final MyAlertDialog myAlertDialog = new MyAlertDialog(
							context);
					myAlertDialog.setCancelable(true);
					myAlertDialog.setTitle("错误");
					if (result.getServiceMessage().equals("连接超时")) {
						myAlertDialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						myAlertDialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						myAlertDialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						myAlertDialog.setMessage(result.getServiceMessage());
					}
					myAlertDialog.setPositiveButton("确定",
							new OnClickListener() {

								@Override
								public void onClick(View v) {

									myAlertDialog.dismiss();

								}
							});
					myAlertDialog.show();
				}

				isRequesting = false;
			} else {
				// Only the first ParseInfo is shown: the processed message goes to the command
				// result view and the source message to the uploaded message view.
				ParseInfo parseInfo = result.getParseInfoList().get(0);
				// Wrapping the text in pre keeps its line breaks and spacing when rendered as
				// HTML.
				String x = "<pre>" + parseInfo.getProcMessage() + "</pre>";
				mobileom_pretreatment_command_result_textare.loadDataWithBaseURL(null, x, "text/html", "UTF-8",
						null);
				String s = "<pre>" + parseInfo.getSourceMessage() + "</pre>";
				mobileom_pretreatment_command_message_result_textare.loadDataWithBaseURL(null, s, "text/html", "UTF-8",
						null);
			}
			// Reached after both the success and failure branches, so the grid can take a new
			// command again either way.
			isRequesting = false;
			gv.setClickable(true);
			gv.setEnabled(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared so a task that finishes while the screen is paused opens no dialog.
		isShowing = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}
}
