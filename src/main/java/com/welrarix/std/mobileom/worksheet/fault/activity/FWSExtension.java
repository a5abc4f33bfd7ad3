/*
 * Lets the user pick exactly one approval target for a fault work sheet, then passes control to
 * WorkSheetExtension. On start, SelectToRoleTask loads the list from DatabaseService using the
 * logged-in user's department and the net type of the sheet's first alarm. The search button
 * reloads the list through SearchToRoleTask with the typed text, while typing only filters the
 * current adapter. Tapping a row toggles its check and mirrors it into the shared
 * GlobalWorkSheetToRole selection, and refreshView re-checks rows already in that selection
 * whenever a list arrives. The confirm action reads that shared selection and does nothing while
 * either task has isRequesting set.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.DatabaseService;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.adapter.WorkSheetToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.ArrayList;
import java.util.List;

/*
 * 审批对象选择页面，展示可选的审批对象列表，只能选择一个
 * */

public class FWSExtension extends BaseAct {

	/**
	 * Activity reference used by the anonymous listeners and tasks, where this would refer to the
	 * inner object instead.
	 */
	private Activity context = this;

	// 接收传值bundle
	private Bundle extras;

	/**
	 * Work sheet from the "wsDetail" extra; SelectToRoleTask takes the query's net type from its
	 * first alarm.
	 */
	private InquiryFaultDetailInfo wsDetail;
	private WorkSheetToRoleAdapter wsToRoleAdapter;
	private PullListView plv;

	// 当前操作级别
	private int popLevel = 1;

	// 当前布尔值，判断此时是否可以弹出提示框
	private boolean isShowing;
	// 当前List
	private List<WorkSheetToRolePo> displayList;
	// 当前布尔值，判断此时此刻请求是否正在进行
	private boolean isRequesting;

	// 设置adapter的选择数据管理方法
	private void refreshView() {
		// A row is checked when the shared selection holds an entry with the same neId and neType:
		// a selected entry "A"/"role" checks a loaded row "A"/"role" but not "A" with another
		// type. Rows are never unchecked here. The adapter is rebuilt because each load assigns a
		// new displayList.
		List<WorkSheetToRolePo> seledQpList = GlobalWorkSheetToRole
				.getSeledExtRoleList();
		for (WorkSheetToRolePo displayDeptUser : displayList) {
			for (WorkSheetToRolePo seledDeptUser : seledQpList) {
				if (displayDeptUser.getNeId().equals(seledDeptUser.getNeId())
						&& displayDeptUser.getNeType().equals(
								seledDeptUser.getNeType())) {
					displayDeptUser.setChecked(true);
					break;
				}
			}
		}
		wsToRoleAdapter = new WorkSheetToRoleAdapter(context, displayList,
				popLevel);
		// Real rows get a divider of 2; the placeholder and empty results set it to 0.
		plv.setDividerHeight(2);
		plv.setAdapter(wsToRoleAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置页面框架
		setContentView(R.layout.worksheet_mobileom_ws_torole);
		// Dialogs from the confirm action are shown only while this is true.
		isShowing = true;
		// 接收传来的值
		extras = getIntent().getExtras();
		// The same extras bundle is later forwarded to WorkSheetExtension, with "assignback"
		// added.
		wsDetail = (InquiryFaultDetailInfo) extras
				.getSerializable("wsDetail");

		// 自定义标题栏
		InitActionBar("审批对象选择", R.id.mobileom_ws_actionbar);

		// 输入框 点击、搜索事件
		final EditText editText = (EditText) findViewById(R.id.mobileom_searchbar); // 输入框
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Typing filters only the rows already in the adapter; a new database query needs
				// the search button. The null check covers text typed before any list has loaded.
				if (wsToRoleAdapter != null) {
					wsToRoleAdapter.getFilter().filter(editText.getText().toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				System.out.println("检测。。。。 信息");
			}
		});

		Button searchButton = (Button) findViewById(R.id.mobileom_pretreatment_search);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 按输入内容搜索审批对象
				SearchToRoleTask selectParentTask = new SearchToRoleTask();
				selectParentTask.execute(editText.getText().toString());
			}
		});

		// 标题栏操作
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {

				// Confirm does nothing while either task is loading.
				if (!isRequesting) {
					// 确定当前已选择的工单流转对象
					if (GlobalWorkSheetToRole.getSeledExtRoleList() == null
							|| GlobalWorkSheetToRole.getSeledExtRoleList()
									.size() == 0) {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择审批对象！");
							dialog.setPositiveButton("确定",
									new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialog.dismiss();
										}
									});
							dialog.show();
						}
					} else {
						// Exactly one selected entry is needed to continue; zero or more than one
						// only shows a dialog and stays on this page.
						if (GlobalWorkSheetToRole.getSeledExtRoleList().size() > 1) {
							if (isShowing) {
								final MyAlertDialog dialog = new MyAlertDialog(
										context);
								dialog.setCancelable(true);
								dialog.setTitle("提示");
								dialog.setMessage("只能选择一个审批对象！");
								dialog.setPositiveButton("确定",
										new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												dialog.dismiss();
											}
										});
								dialog.show();
							}
						} else {
							// Sets the shared flag, forwards the incoming extras with "assignback"
							// = 1000, and finishes this page so it leaves the back stack.
							GlobalWorkSheetToRole.setSeledExtRole(true);
							Intent intent = new Intent(context,
									WorkSheetExtension.class);
							extras.putInt("assignback", 1000);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
						}
					}
				}
			}

			@Override
			public int setDrawable() {

				return R.drawable.ws_confirm_white;
			}
		});

		plv = (PullListView) findViewById(R.id.mobileom_ws_torole_list);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Every pull-to-refresh reloads the default department list, not the last search.
				SelectToRoleTask selectParentTask = new SelectToRoleTask();
				selectParentTask.execute();
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				WorkSheetToRolePo toRole = (WorkSheetToRolePo) parent
						.getItemAtPosition(position);

				// Rows with no name or id can't be selected; this also covers the blank
				// placeholder row that SearchToRoleTask shows.
				if (toRole.getNeName() == null
						|| "".equals(toRole.getNeName())
						|| toRole.getNeId() == null
						|| "".equals(toRole.getNeId())) {
					return;
				}

				// The row's check and the shared selection stay in step: the row flips first, then
				// is added to or removed from GlobalWorkSheetToRole.
				toRole.setChecked(!toRole.isChecked());
				wsToRoleAdapter.notifyDataSetChanged();

				if (toRole.isChecked()) {
					GlobalWorkSheetToRole.addFWSExtRole(toRole);
				} else {
					GlobalWorkSheetToRole.removeFWSExtRole(toRole);
				}
			}
		});
		// Called only after the refresh listener is attached, so any refresh it starts runs
		// SelectToRoleTask.
		plv.pullToRefresh();
	}

	private class SearchToRoleTask extends
			AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// While the search runs, the list shows a single blank row of type "role" with no
			// divider; its empty name makes it unclickable.
			displayList = new ArrayList<WorkSheetToRolePo>();
			WorkSheetToRolePo tempToRole = new WorkSheetToRolePo();
			tempToRole.setNeType("role");
			tempToRole.setNeName("");

			displayList.add(tempToRole);
			wsToRoleAdapter = new WorkSheetToRoleAdapter(context, displayList,
					popLevel);
			plv.setDividerHeight(0);
			plv.setAdapter(wsToRoleAdapter);
		}

		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... params) {
			DatabaseService service = new DatabaseService();
			return service.selectExtensionRole(context, params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			plv.onRefreshComplete();
			// On a null or empty result the placeholder row stays and the adapter is not rebuilt.
			if (result == null || result.size() == 0) {
				plv.setDividerHeight(0);
				isRequesting = false;
			} else {

				displayList = result;
				refreshView();
				isRequesting = false;

			}
		}
	}

	private class SelectToRoleTask extends
			AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>> {
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// displayList is replaced, but the adapter is not rebuilt until a non-empty result
			// arrives.
			displayList = new ArrayList<WorkSheetToRolePo>();
		}

		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... params) {
			DatabaseService service = new DatabaseService();
			BocoApp2 app = BocoApp2.getApplication2();
			User user = app.getUser();
			// Runs on a background thread and needs the work sheet to hold at least one alarm,
			// whose first net type becomes the dictionary name for the query.
			String dictName = wsDetail.getAlarmInfoList().get(0).getNetType1();

			
			Log.i("选择审核======","dictName "+dictName+"    getDeptId "+user.getDeptId());
			
			return service.selectExtensionRole(context, user.getDeptId(),
					dictName);
		}

		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			plv.onRefreshComplete();
			// On a null or empty result the current adapter stays on screen; isRequesting is
			// cleared in both branches so that confirm works again.
			if (result == null || result.size() == 0) {
				plv.setDividerHeight(0);
				isRequesting = false;
			} else {

				displayList = result;
				refreshView();
				isRequesting = false;

			}
		}
	}

}
