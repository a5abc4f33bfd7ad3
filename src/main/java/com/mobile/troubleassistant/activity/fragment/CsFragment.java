/*
 * Implements a screen with three related searches (EMS, network element name and port) that share
 * one pull-to-refresh list. Each search button resets its own page index to 0 and starts an
 * AsyncTask. The task reads the search bar text on the UI thread, sends a paged request to
 * QuertyOpticalPowerSrv in the background, then either shows an error dialog and rolls back the
 * page, or fills the list and records the shown kind in isCurrentTask. Refresh and load-more use
 * isCurrentTask to re-run the matching task. Tapping an EMS or network row copies its labels into
 * the bars and into Ems/NetName, so later requests send those as exact values; tapping a port row
 * opens GgAssiatantActivity.
 */
package com.mobile.troubleassistant.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.welrarix.bmdp.opticalpower.client.entity.EmsListInfo;
import com.welrarix.bmdp.opticalpower.client.entity.EmsListInfoSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.EmsListInfoSrvResponse;
import com.welrarix.bmdp.opticalpower.client.entity.FrameListInfo;
import com.welrarix.bmdp.opticalpower.client.entity.MsgHeader;
import com.welrarix.bmdp.opticalpower.client.entity.NetNameListInfo;
import com.welrarix.bmdp.opticalpower.client.entity.NetNameListInfoSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.NetNameListInfoSrvResponse;
import com.welrarix.bmdp.opticalpower.client.entity.PortListInfoSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.PortListInfoSrvResponse;
import com.welrarix.bmdp.opticalpower.client.service.QuertyOpticalPowerSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView.OnLoadMoreListener;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView.OnRefreshListener;
import com.welrarix.commonui.searchbar.view.SearchBar;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.mobile.troubleassistant.activity.GgAssiatantActivity;
import com.mobile.troubleassistant.activity.NeSearchActivity;
import com.mobile.troubleassistant.activity.adapter.EMSAdapter;
import com.mobile.troubleassistant.activity.adapter.Netdapter;
import com.mobile.troubleassistant.activity.adapter.Portdapter;
import com.mobile.troubleassistant.activity.util.OpticalPowerMsgHeadler;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;

/**
 * 端口搜索
 */
public class CsFragment extends Fragment implements OnClickListener {
	/**
	 * 当前fragment的视图
	 */
	private View view;
	/**
	 * Ems搜索框
	 */
	private SearchBar ems_searchbar = null;
	/**
	 * 网元名称搜索框
	 */
	private SearchBar name_searchbar = null;
	/**
	 * 端口搜索框
	 */
	private SearchBar port_searchbar = null;
	/**
	 * 端口搜索按钮
	 */
	private Button search_all = null;
	/**
	 * Ems搜索按钮
	 */
	private Button search_ems = null;
	/**
	 * 网元名称搜索按钮
	 */
	private Button search_name = null;
	/**
	 * 列表
	 */
	private PullAndLoadMoreListView listview = null;
	/**
	 * 网管查询助手
	 */
	private NeSearchActivity begin = null;
	/**
	 * 保存搜索的Ems条件
	 */
	private String Ems = "";
	/**
	 * 保存搜索的网元名称条件
	 */
	private String NetName = "";
	/**
	 * Saved port condition that isPortFunction compares against the port search bar before a port
	 * request.
	 */
	private String Port = "";
	/**
	 * 判断Ems搜索框内容是否与保存的条件一致
	 */
	private boolean isEms = false;
	/**
	 * 判断网元名称搜索框内容是否与保存的条件一致
	 */
	private boolean isNetName = false;

	/**
	 * Holds the result of the last isPortFunction call.
	 */
	private boolean isPort = false;
	/**
	 * 判断是否正在请求
	 */
	private boolean isRequesting = false;
	/**
	 * 判断当前界面是否显示
	 */
	private boolean isShowing = false;
	/**
	 * 消息头
	 */
	private MsgHeader mpr = null;
	/**
	 * 告知服务器当前用户
	 */

	private String operateUserId;
	/**
	 * 告知服务器当前用户名称
	 */
	private String operateUserName;
	/**
	 * 每页数据量
	 */
	private int pageSize = 20;
	/**
	 * 当前加载的页数
	 */
	private int ems_currentPageIndex = 0;
	/**
	 * Page indexes are zero-based and kept per list kind, so switching between EMS, network and
	 * port results does not disturb the other kinds' paging; a new search or refresh sets one to 0
	 * and load-more increments it.
	 */
	private int net_currentPageIndex = 0;
	private int port_currentPageIndex = 0;
	/**
	 * 总页数
	 */
	private long ems_totalPage = 1;
	/**
	 * Each total is replaced by getTotalPage from that kind's last successful response and bounds
	 * the load-more check index < total.
	 */
	private long net_totalPage = 1;
	private long port_totalPage = 1;
	/**
	 * 当前列表显示的数据类型，刷新和加载更多时据此决定执行哪个AsyncTask
	 */
	private int isCurrentTask = 0;

	/**
	 * Backing list for the EMS adapter; a click at list position p reads element p - 1.
	 */
	private ArrayList<EmsListInfo> ems_arr = null;

	/**
	 * Backing list for the network element adapter, indexed the same way as ems_arr on click.
	 */
	private ArrayList<NetNameListInfo> net_arr = null;

	/**
	 * Backing list for the port adapter; its FrameListInfo rows supply the extras sent to
	 * GgAssiatantActivity.
	 */
	private ArrayList<FrameListInfo> port_arr = null;

	/**
	 * Adapters are rebuilt on every successful load of their kind, and the newest one is set on
	 * the list.
	 */
	private EMSAdapter emsadapter = null;

	private Netdapter netadapter = null;

	private Portdapter portadapter = null;

	/**
	 * Activity used for toasts, dialogs, preferences and starting activities; it comes from the
	 * one-argument constructor or, if that was not used, from getActivity in onCreateView.
	 */
	private Activity context;

	/**
	 * Stores the given activity so context is usable even before onCreateView runs.
	 */
	public CsFragment(Activity activity) {
		this.context = activity;
	}

	/**
	 * Leaves context null; onCreateView fills it from getActivity.
	 */
	public CsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.worksheet_mobileom_preprocessing_search_list_cs, null);
		// The cast throws ClassCastException unless the hosting activity is a NeSearchActivity.
		begin = (NeSearchActivity) getActivity();
		if (context == null) {
			context = getActivity();
		}
		// Stays true until onDestroyView; tasks that finish later check it before showing error
		// dialogs.
		isShowing = true;

		// The user id comes from the private "userinfo" preferences (null if the key is absent)
		// and goes into every request body and message header.
		SharedPreferences sharepreference=context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        operateUserId=sharepreference.getString("userId", null);

		port_searchbar = (SearchBar) view.findViewById(R.id.mobileom_searchbar_poxt);
		name_searchbar = (SearchBar) view.findViewById(R.id.mobileom_searchbar_name);
		ems_searchbar = (SearchBar) view.findViewById(R.id.mobileom_searchbar_ems);

		search_all = (Button) view.findViewById(R.id.mobileom_pretreatment_search_cs);
		search_all.setOnClickListener(this);
		
		search_ems = (Button) view.findViewById(R.id.mobileom_pretreatment_ems_search_cs);
		search_ems.setOnClickListener(this);
		
		search_name = (Button) view.findViewById(R.id.mobileom_pretreatment_wangyuan_search_cs);
		search_name.setOnClickListener(this);
		
		listview = (PullAndLoadMoreListView) view.findViewById(R.id.mobileom_pretratment_list_cs);
		// A pull-down refresh reloads only the kind currently shown, starting again from page 0.
		listview.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				switch (isCurrentTask) {
				// Nothing has loaded yet, so the spinner is stopped and the user is told there is
				// nothing to refresh.
				case 0:
					listview.onRefreshComplete();
					Toast.makeText(context, "未进行任何操作不能刷新数据！", Toast.LENGTH_LONG)
							.show();
					break;
				case 1:
					// Setting the index to 0 makes onPostExecute drop the old rows instead of
					// appending to them.
					ems_currentPageIndex = 0;
					new GetEMSTask().execute();
					break;
				case 2:
					net_currentPageIndex = 0;
					new GetNetTask().execute();
					break;
				case 3:
					port_currentPageIndex = 0;
					new GetPortTask().execute();
					break;
				}
			}

		});
		// Load-more fetches the next page while the zero-based index is below the total; for
		// example index 0 with total 3 becomes 1, the toast shows page 1 of 3, and GetEMSTask
		// requests page 1.
		listview.setOnLoadListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				Toast toast;
				switch (isCurrentTask) {
				case 1:
					if (ems_currentPageIndex < ems_totalPage) {
						ems_currentPageIndex++;
						toast = Toast.makeText(context.getApplicationContext(),
								"获取" + ems_currentPageIndex + "页/共"
										+ ems_totalPage + "页", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.RIGHT, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
						new GetEMSTask().execute();
					} else {
						// No more pages: the adapter is refreshed and the loading footer is closed
						// without a request.
						emsadapter.notifyDataSetChanged();
						listview.onLoadMoreComplete();
					}
					break;
				case 2:
					if (net_currentPageIndex < net_totalPage) {
						net_currentPageIndex++;
						toast = Toast.makeText(context.getApplicationContext(),
								"获取" + net_currentPageIndex + "页/共" + net_totalPage
										+ "页", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.RIGHT, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
						new GetNetTask().execute();
					} else {
						netadapter.notifyDataSetChanged();
						listview.onLoadMoreComplete();
					}
					break;
				case 3:
					if (port_currentPageIndex < port_totalPage) {
						port_currentPageIndex++;
						toast = Toast.makeText(context.getApplicationContext(),
								"获取" + port_currentPageIndex + "页/共" + port_totalPage
										+ "页", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.RIGHT, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
						new GetPortTask().execute();
					} else {
						portadapter.notifyDataSetChanged();
						listview.onLoadMoreComplete();
					}
					break;
				}

			}

		});
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The click position is one greater than the backing list index, so position 1
				// reads element 0.
				switch (isCurrentTask) {
				case 1:
					// Filling both the bar and Ems makes isEmsFunction match on the next request,
					// so that label is sent as an exact EMS rather than as typed text.
					ems_searchbar.setText(ems_arr.get(arg2 - 1).getEmsLabel());
					Ems = ems_arr.get(arg2 - 1).getEmsLabel();
					break;
				case 2:
					// A network row fixes both its EMS and its network element name as exact
					// conditions for later requests.
					ems_searchbar.setText(net_arr.get(arg2 - 1).getEmsLabel());
					Ems = net_arr.get(arg2 - 1).getEmsLabel();
					name_searchbar.setText(net_arr.get(arg2 - 1).getNetLabel());
					NetName = net_arr.get(arg2 - 1).getNetLabel();
					break;
				case 3:
					// A port row opens GgAssiatantActivity with the row's EMS, network, port,
					// factory, rack, shelf, slot, net type and port id, bundled under the "info"
					// extra.
					Intent intent = new Intent(context,
							GgAssiatantActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("EMS", port_arr.get(arg2 - 1).getEmsLabel());
					bundle.putString("NET", port_arr.get(arg2 - 1).getNetLabel());
					bundle.putString("PORT", port_arr.get(arg2 - 1)
							.getPortLabel());
					bundle.putString("FACTORY", port_arr.get(arg2 - 1)
							.getFactory());
					bundle.putString("RackId", port_arr.get(arg2 - 1)
							.getRackId());
					bundle.putString("ShelfId", port_arr.get(arg2 - 1)
							.getShelfId());
					bundle.putString("SlotId", port_arr.get(arg2 - 1)
							.getSlotId());
					bundle.putString("NetType", port_arr.get(arg2 - 1)
							.getNetType());
					bundle.putString("PortId", port_arr.get(arg2 - 1)
							.getPortId());
					intent.putExtra("info", bundle);
					context.startActivity(intent);
					break;
				}
			}

		});
		return view;
	}

	@Override
	public void onDestroyView() {
		// Cleared so tasks that complete after the view is gone skip their error dialog.
		isShowing = false;
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// Each button starts its own kind at page 0, so the results replace that kind's list.
		if (v.getId() == R.id.mobileom_pretreatment_search_cs) {
			port_currentPageIndex = 0;
			new GetPortTask().execute();
		} else if (v.getId() == R.id.mobileom_pretreatment_ems_search_cs) {
			ems_currentPageIndex = 0;
			new GetEMSTask().execute();
		} else if (v.getId() == R.id.mobileom_pretreatment_wangyuan_search_cs) {
			net_currentPageIndex = 0;
			new GetNetTask().execute();
		}
	}

	/**
	 * @Title: isEmsFunction
	 * @Description: 判断Ems搜索框内容是否与给定条件一致
	 * @param ems
	 * @return boolean
	 */
	private boolean isEmsFunction(String ems) {
		// The bar text is compared untrimmed with the saved value. For example, after tapping a
		// row with EMS label "A", the bar reads "A" and this returns true; editing the bar to "AB"
		// makes it false, so the typed text is sent instead.
		String ems_bar = ems_searchbar.getText().toString();
		if (ems_bar.equals(ems)) {
			isEms = true;
		} else {
			isEms = false;
		}
		return isEms;
	}

	/**
	 * @Title: isNetNameFunction
	 * @Description: 判断网元名称搜索框内容是否与给定条件一致
	 * @param netname
	 * @return boolean
	 */
	private boolean isNetNameFunction(String netname) {
		// Same rule as isEmsFunction, applied to the network element bar and the saved name.
		String net_bar = name_searchbar.getText().toString();
		if (net_bar.equals(netname)) {
			isNetName = true;
		} else {
			isNetName = false;
		}
		return isNetName;
	}

	/**
	 * @Title: isPortFunction
	 * @Description: 判断端口搜索框内容是否与给定条件一致
	 * @param port
	 * @return boolean
	 */
	private boolean isPortFunction(String port) {
		// Same rule as isEmsFunction, applied to the port bar and the saved port.
		String port_bar = port_searchbar.getText().toString();
		if (port_bar.equals(port)) {
			isPort = true;
		} else {
			isPort = false;
		}
		return isPort;
	}

	/**
	 * 异步获取网元名称
	 */
	private class GetNetTask extends
			AsyncTask<String, Void, NetNameListInfoSrvResponse> {

		/**
		 * Trimmed bar text captured on the UI thread in onPreExecute, then used by doInBackground.
		 */
		String ems;
		String neName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The list is disabled while the request runs so rows cannot be tapped against data
			// that is about to change.
			isRequesting = true;
			listview.setClickable(false);
			listview.setEnabled(false);
			// Closes any pending load-more footer before the progress dialog is shown.
			listview.onLoadMoreComplete();
			ems = ems_searchbar.getText().toString().trim();
			neName = name_searchbar.getText().toString().trim();
			DialogUtil.getInstance().showProgressAlert(context, "查询时间长，请等待。", false);
		}

		@Override
		protected NetNameListInfoSrvResponse doInBackground(String... params) {
			// The shared mpr header is rebuilt with the page size of 20 and the current network
			// page index before each request.
			mpr = OpticalPowerMsgHeadler.produce(operateUserId, operateUserName, pageSize, net_currentPageIndex);
			NetNameListInfoSrvResponse pesponse = new NetNameListInfoSrvResponse();
			NetNameListInfoSrvRequest request = new NetNameListInfoSrvRequest();
			request.setOperateUserId(operateUserId);
			// An exact EMS is sent only when one was picked from a row and the bar still shows it
			// unchanged; otherwise the typed text goes in EmsStr and Ems is sent empty.
			if (isEmsFunction(Ems) && !Ems.equals("")) {
				request.setEms(Ems);
				request.setEmsStr("");
			} else {
				request.setEmsStr(ems);
				request.setEms("");
			}
			// The network name follows the same choice: the exact picked name, or the typed text
			// in NetNameStr.
			if (isNetNameFunction(NetName) && !NetName.equals("")) {
				request.setNetName(NetName);
				request.setNetNameStr("");
			} else {
				request.setNetNameStr(neName);
				request.setNetName("");
			}
			try {
				ServiceUtils.initClient();
				// The client is initialised first, then the service proxy is obtained with 120000
				// as its second argument.
				pesponse = ServiceUtils.getBO(QuertyOpticalPowerSrv.class, 120000).netNameListInfoSrv(mpr, request);
			} catch (UndeclaredThrowableException ex) {
				// String.valueOf turns a null cause message into "null", which matches neither
				// fixed text and is reported as the network error code.
				String message = String.valueOf(ex.getCause().getMessage());
				if (message.equals("连接超时")) {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("连接超时");
				} else if (message.equals("服务器异常")) {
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
		protected void onPostExecute(NetNameListInfoSrvResponse result) {
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();
			listview.onRefreshComplete();
			// The total page count is read only from a successful response.
			if (!result.getServiceFlag()) {
				// A failed page is rolled back, so the next load-more asks for the same page
				// again; for example a failure at index 2 leaves 1, and load-more retries 2.
				if (net_currentPageIndex > 0) {
					net_currentPageIndex--;
				}
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");
					// The three known codes are replaced with user-facing messages, and any other
					// service message is shown as it is.
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					} else {
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定",
							new android.view.View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				isRequesting = false;
			} else {
				// Only a successful response changes which kind refresh and load-more act on.
				isCurrentTask = 2;
				net_totalPage = result.getTotalPage();
				// Old rows are dropped only when page 0 is loaded.
				if (net_currentPageIndex == 0 && net_arr != null && net_arr.size() > 0)
					net_arr.clear();
				// On the first page the list is replaced by the response's list, cast to
				// ArrayList; later pages are appended. A new adapter is bound to it.
				if (net_currentPageIndex > 0 && net_arr != null)
					net_arr.addAll(result.getNetNameListInfo());
				else
					net_arr = (ArrayList<NetNameListInfo>) result.getNetNameListInfo();
				netadapter = new Netdapter(context, net_arr);
				listview.setAdapter(netadapter);
				// With zero-based pages, the last page is total - 1; for example index 2 with
				// total 3 turns load-more off.
				if (net_currentPageIndex == result.getTotalPage() - 1) {
					listview.setCanLoadMore(false);
				} else {
					listview.setCanLoadMore(true);
				}
			}
			// The list is enabled again after both success and failure.
			isRequesting = false;
			listview.setClickable(true);
			listview.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			// Closes the load-more footer so the list does not stay in its loading state.
			listview.onLoadMoreComplete();
		}
	}

	/**
	 * 异步获取Ems
	 */
	public class GetEMSTask extends
			AsyncTask<String, Void, EmsListInfoSrvResponse> {

		String ems;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			listview.setClickable(false);
			listview.setEnabled(false);
			// Only the EMS bar is captured, because the EMS request carries no network or port
			// condition.
			ems = ems_searchbar.getText().toString().trim();
			DialogUtil.getInstance().showProgressAlert(context, "查询时间长，请等待。", false);
		}

		@Override
		protected EmsListInfoSrvResponse doInBackground(String... params) {
			mpr = OpticalPowerMsgHeadler.produce(operateUserId, operateUserName, pageSize, ems_currentPageIndex);
			EmsListInfoSrvResponse pesponse = new EmsListInfoSrvResponse();
			EmsListInfoSrvRequest request = new EmsListInfoSrvRequest();
			request.setOperateUserId(operateUserId);
			// Same exact-or-typed EMS choice as in GetNetTask.
			if (isEmsFunction(Ems) && !Ems.equals("")) {
				request.setEms(Ems);
				request.setEmsStr("");
			} else {
				request.setEmsStr(ems);
				request.setEms("");
			}
			try {
				ServiceUtils.initClient();
				pesponse = ServiceUtils.getBO(QuertyOpticalPowerSrv.class, 120000).emsListInfoSrv(mpr,request);
			} catch (UndeclaredThrowableException ex) {
				String message = String.valueOf(ex.getCause().getMessage());
				if (message.equals("连接超时")) {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("连接超时");
				} else if (message.equals("服务器异常")) {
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
		protected void onPostExecute(EmsListInfoSrvResponse result) {
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();
			listview.onRefreshComplete();
			// Unlike the network task, this task closes the load-more footer here, after the
			// response arrives.
			listview.onLoadMoreComplete();
			if (!result.getServiceFlag()) {
				if (ems_currentPageIndex > 0) {
					ems_currentPageIndex--;
				}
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
					dialog.setPositiveButton("确定",
							new android.view.View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				isRequesting = false;
			} else {
				isCurrentTask = 1;
				ems_totalPage = result.getTotalPage();
				// On page 0 the existing list is cleared, or created if it does not exist yet;
				// rows are then always appended, so ems_arr stays the same list object across
				// pages.
				if (ems_currentPageIndex == 0 && ems_arr != null && ems_arr.size() > 0)
					ems_arr.clear();
				else if (ems_arr == null) {
					ems_arr = new ArrayList<EmsListInfo>();
				}
				ems_arr.addAll((ArrayList<EmsListInfo>) result.getEmsListInfo());
				emsadapter = new EMSAdapter(context, ems_arr);
				listview.setAdapter(emsadapter);
				// The same last-page check as for network results, using total - 1.
				if (ems_currentPageIndex == result.getTotalPage() - 1) {
					listview.setCanLoadMore(false);
				} else {
					listview.setCanLoadMore(true);
				}
			}
			isRequesting = false;
			listview.setClickable(true);
			listview.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			listview.onLoadMoreComplete();
		}
	}

	/**
	 * 异步获取端口
	 */
	class GetPortTask extends
			AsyncTask<String, Void, PortListInfoSrvResponse> {

		/**
		 * All three bars are captured because a port query can be narrowed by EMS, network element
		 * name and port.
		 */
		String ems;
		String neName;
		String port;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequesting = true;
			listview.setClickable(false);
			listview.setEnabled(false);
			ems = ems_searchbar.getText().toString().trim();
			neName = name_searchbar.getText().toString().trim();
			port = port_searchbar.getText().toString().trim();
			DialogUtil.getInstance().showProgressAlert(context, "查询时间长，请等待。", false);
		}

		@Override
		protected PortListInfoSrvResponse doInBackground(String... params) {
			// The header carries the port page index, so load-more pages through the port results.
			mpr = OpticalPowerMsgHeadler.produce(operateUserId, operateUserName, pageSize, port_currentPageIndex);
			PortListInfoSrvResponse pesponse = new PortListInfoSrvResponse();
			PortListInfoSrvRequest request = new PortListInfoSrvRequest();
			request.setOperateUserId(operateUserId);
			if (isEmsFunction(Ems) && !Ems.equals("")) {
				request.setEms(Ems);
				request.setEmsStr("");
			} else {
				request.setEmsStr(ems);
				request.setEms("");
			}
			if (isNetNameFunction(NetName) && !NetName.equals("")) {
				request.setNetName(NetName);
				request.setNetNameStr("");
			} else {
				request.setNetNameStr(neName);
				request.setNetName("");
			}
			// The port id sent is always the trimmed port bar text captured in onPreExecute.
			if (isPortFunction(Port) && !Port.equals("")) {
				request.setPortId(port);
			}else{
			    request.setPortId(port);
			}
			try {
				ServiceUtils.initClient();
				// Port rows arrive as FrameListInfo entries from portListInfoSrv.
				pesponse = ServiceUtils.getBO(QuertyOpticalPowerSrv.class, 120000).portListInfoSrv(mpr, request);
			} catch (UndeclaredThrowableException ex) {
				String message = String.valueOf(ex.getCause().getMessage());
				if (message.equals("连接超时")) {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("连接超时");
				} else if (message.equals("服务器异常")) {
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
			listview.onRefreshComplete();
			listview.onLoadMoreComplete();
			if (!result.getServiceFlag()) {
				// Rolls back a failed port page the same way the network task does.
				if (port_currentPageIndex > 0) {
					port_currentPageIndex--;
				}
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
					dialog.setPositiveButton("确定",
							new android.view.View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				isRequesting = false;
			} else {
				// Marks the port list as shown, so refresh and load-more now re-run GetPortTask.
				isCurrentTask = 3;
				port_totalPage = result.getTotalPage();
				if (port_currentPageIndex == 0 && port_arr != null && port_arr.size() > 0)
					port_arr.clear();
				// Later pages are appended to port_arr; page 0 or a null list takes the response's
				// list directly, cast to ArrayList.
				if (port_currentPageIndex > 0 && port_arr != null)
					port_arr.addAll(result.getFrameListInfo());
				else
					port_arr = (ArrayList<FrameListInfo>) result.getFrameListInfo();
				portadapter = new Portdapter(context, port_arr);
				listview.setAdapter(portadapter);
				// Turns load-more off on the last zero-based page.
				if (port_currentPageIndex == result.getTotalPage() - 1) {
					listview.setCanLoadMore(false);
				} else {
					listview.setCanLoadMore(true);
				}
			}
			isRequesting = false;
			listview.setClickable(true);
			listview.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			// Closes the load-more footer if the port task is cancelled.
			listview.onLoadMoreComplete();
		}
	}
}
