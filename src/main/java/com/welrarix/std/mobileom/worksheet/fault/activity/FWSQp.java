/*
 * Shows a quality-inspector picker whose rows come from DatabaseService.selectQp and whose
 * selection is kept in the static GlobalWorkSheetToRole list, so ticks survive reloads and carry
 * over to the next screen. Pull-to-refresh runs SelectToRoleTask, the search button runs
 * SearchToRoleTask with the typed text, and both end in refreshView, which rebuilds the adapter.
 * Typing only filters the current adapter in memory. The confirm action in the title bar needs at
 * least one selected inspector, then opens FWSDone with this screen's extras and closes itself.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.DatabaseService;
import com.welrarix.std.mobileom.worksheet.adapter.WorkSheetToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.ArrayList;
import java.util.List;

public class FWSQp extends BaseAct {
	private Activity context = this;
	private PullListView plv;
	private List<WorkSheetToRolePo> displayList;
	/**
	 * Passed unchanged to every WorkSheetToRoleAdapter this screen builds, and never changed here.
	 */
	private int popLevel = 1;
	private WorkSheetToRoleAdapter wsToRoleAdapter;
	/**
	 * Set in each task's onPreExecute and cleared in its onPostExecute, so the confirm action is
	 * ignored while a load or search is running.
	 */
	private boolean isRequesting;
	private Bundle extras;
	/**
	 * Set only in onCreate, and checked before the confirm action shows its prompt dialog.
	 */
	private boolean isShowing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_ws_torole);
		isShowing = true;
		// 获取上一活动传入的参数
		extras = getIntent().getExtras();
		// 初始化标题栏
		InitActionBar("质检人选择", R.id.mobileom_ws_actionbar);

		final EditText editText = (EditText) findViewById(R.id.mobileom_searchbar);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 列表尚未加载时没有适配器
				if (wsToRoleAdapter != null) {
					// Filters whichever adapter is current, so after a reload or search the filter
					// applies to the new rows.
					wsToRoleAdapter.getFilter().filter(
							editText.getText().toString());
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

		// 焦点改变监听
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				System.out.println("检测。。。。 信息");
			}
		});

		// 搜索按钮
		Button searchButton = (Button) findViewById(R.id.mobileom_pretreatment_search);
		// 监听点击事件
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the text watcher, this queries the database again with the typed keyword
				// and replaces the whole list.
				new SearchToRoleTask().execute(editText.getText().toString());
			}
		});

		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {

				// A confirm tap while a task is running does nothing, not even the prompt.
				if (!isRequesting) {
					// 确定
					if (GlobalWorkSheetToRole.getSeledQpList() == null
							|| GlobalWorkSheetToRole.getSeledQpList().size() == 0) {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(
									context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("请先选择质检人！");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
							dialog.show();
						}
					} else {
						// The flag is set before the next activity starts. The incoming extras are
						// forwarded, and finish removes this picker from the back stack.
						GlobalWorkSheetToRole.setSeledQp(true);
						Intent intent = new Intent(context, FWSDone.class);
						intent.putExtras(extras);
						context.startActivity(intent);
						context.finish();
					}
				}
			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}

		});

		plv = (PullListView) findViewById(R.id.mobileom_ws_torole_list);
		// 元件下拉更新监听
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				new SelectToRoleTask().execute();
			}

		});

		// 列表点击监听
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				WorkSheetToRolePo toRole = (WorkSheetToRolePo) adapterView
						.getItemAtPosition(position);

				// Rows with an empty or null name or id cannot be toggled. This includes the
				// placeholder row that SearchToRoleTask inserts with an empty name.
				if (toRole.getNeName() == null
						|| "".equals(toRole.getNeName())
						|| toRole.getNeId() == null
						|| "".equals(toRole.getNeId())) {

				} else {
					// The row's checked state and the global selection are changed together, so
					// later refreshView calls can re-tick the row from the global list.
					toRole.setChecked(!toRole.isChecked());
					wsToRoleAdapter.notifyDataSetChanged();

					if (toRole.isChecked()) {
						// 如果选中，则加入加入选择列表
						GlobalWorkSheetToRole.addQp(toRole);
					} else {
						// 如果未选中，则从选择列表中移除
						GlobalWorkSheetToRole.removeQp(toRole);
					}
				}
			}

		});

		// 自动显示加载状态提示
		plv.pullToRefresh();
	}

	/**
	 * 加载质检人列表
	 */
	private class SelectToRoleTask extends
			AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// The list is reset before the query, but the old adapter stays attached until results
			// arrive.
			displayList = new ArrayList<WorkSheetToRolePo>();
		}

		@Override
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... param) {
			DatabaseService sqLiteService = new DatabaseService();
			return sqLiteService.selectQp(context);
		}

		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			// 设置加载完成
			plv.onRefreshComplete();

			// When nothing is returned, the previous adapter stays in place and only the dividers
			// are hidden.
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

	/**
	 * 搜索质检人
	 */
	private class SearchToRoleTask extends
			AsyncTask<String, Void, ArrayList<WorkSheetToRolePo>> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
			// 清空列表显示信息
			displayList = new ArrayList<WorkSheetToRolePo>();
			// A single placeholder row, with type "role" and an empty name, replaces the visible
			// list while the search runs in the background.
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
		protected ArrayList<WorkSheetToRolePo> doInBackground(String... param) {
			DatabaseService dbService = new DatabaseService();
			// This overload takes the search keyword, which is the button-time text passed to
			// execute.
			return dbService.selectQp(context, param[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<WorkSheetToRolePo> result) {
			// 设置加载完成
			plv.onRefreshComplete();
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

	/**
	 * 刷新列表
	 */
	private void refreshView() {
		// Re-ticks rows already in the global selection. A row matches only when both neId and
		// neType are equal. For example, id "7"/"role" matches a selected "7"/"role" but not
		// "7"/"dept". The inner loop stops at the first match.
		List<WorkSheetToRolePo> seledQpList = GlobalWorkSheetToRole
				.getSeledQpList();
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

		// A fresh adapter is built from displayList, and the divider height of 2 restores the
		// dividers that were set to 0 for empty results and for the placeholder.
		wsToRoleAdapter = new WorkSheetToRoleAdapter(context, displayList,
				popLevel);
		plv.setDividerHeight(2);
		plv.setAdapter(wsToRoleAdapter);
	}
}
