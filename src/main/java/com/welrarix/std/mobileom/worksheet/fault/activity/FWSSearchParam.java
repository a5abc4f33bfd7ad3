/*
 * Collects search criteria for the fault worksheet list: a type picked from a popup list, a title
 * and a sheet id. onCreate starts a background task that loads the type dictionary. When the task
 * finishes it stores a list headed by a 全部 entry, and the spinner opens the popup only after that
 * list exists and no load is running. Picking an item replaces typeDict and the spinner text. The
 * title-bar search action copies the type id, title and sheet id into the incoming extras with
 * isSearch set to true, starts FWSList and closes this screen.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.PublicUtil;
import com.welrarix.std.mobileom.util.po.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class FWSSearchParam extends BaseAct {
	private Activity context = this;
	/**
	 * Currently selected search type. It starts as an entry named 全部 with an empty id, so the
	 * search action has a type to send even if the popup is never opened.
	 */
	private Dictionary typeDict;
	private RelativeLayout parentLayout;// 所有控件的父控件
	private EditText searchTitleET;// 工单标题编辑框
	private EditText searchSheetIdET;// 工单编号编辑框
	private String wsType;// 工单类型
	private String wsTitle;// 工单标题
	private String wsSheetId;// 工单编号
	/**
	 * Null until SelectSearchTypesTask finishes; after that it holds the 全部 entry first, followed
	 * by every loaded dictionary entry.
	 */
	private List searchTypes;// 工单类型list
	/**
	 * Set for as long as the dictionary task runs, so the spinner click cannot open a popup on a
	 * list that is not ready.
	 */
	private boolean isRequesting;// 是否正在请求数据
	private SpinnerView operateSpinner;// 工单操作
	private PopupWindow menuWindow;
	private Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_fws_search);
		// The caller's extras are kept and extended by the search action, so whatever the caller
		// passed in also reaches FWSList.
		extras = getIntent().getExtras();

		typeDict = new Dictionary();
		typeDict.setDictId("");
		typeDict.setDictName("全部");
		new SelectSearchTypesTask().execute();

		parentLayout = (RelativeLayout) this.findViewById(R.id.mobileom_search_parent);
		// Focus is moved onto this label so that neither edit box holds focus when the screen
		// opens.
		TextView operateLavelTV = (TextView) this.findViewById(R.id.mobielom_fws_detail_subject_label);
		operateLavelTV.setFocusable(true);
		operateLavelTV.setFocusableInTouchMode(true);
		operateLavelTV.requestFocus();
		operateLavelTV.requestFocusFromTouch();
		searchTitleET = (EditText) this.findViewById(R.id.mobileom_ws_search_title);
		searchSheetIdET = (EditText) this.findViewById(R.id.mobileom_ws_search_sheetid);

		InitActionBar(getString(R.string.mobileom_ws_search), R.id.mobileom_ws_actionbar);

		operateSpinner = (SpinnerView) this.findViewById(R.id.mobileom_ws_operate_spinner);
		operateSpinner.setText("全部");

		ab.setTitle(getString(R.string.mobileom_ws_search));
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				String searchType = typeDict.getDictId();
				String searchTitle = searchTitleET.getEditableText().toString();
				if (searchTitle == null) {
					searchTitle = "";
				}
				String searchSheetId = searchSheetIdET.getEditableText().toString();
				if (searchSheetId == null) {
					searchSheetId = "";
				}
				// The receiving list reads these four keys; the type id comes from whichever
				// Dictionary was picked last, or the initial 全部 entry.
				extras.putBoolean("isSearch", true);
				extras.putString("searchType", searchType);
				extras.putString("searchTitle", searchTitle);
				extras.putString("searchSheetId", searchSheetId);
				Intent intent = new Intent(context, FWSList.class);
				intent.putExtras(extras);
				context.startActivity(intent);
				// Finishing here means the back button from FWSList does not return to this form.
				context.finish();
			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_search_white_icon;
			}
		});

		operateSpinner.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(final View parent) {
				// All three conditions must hold; otherwise a tap during loading, or after an
				// empty load, does nothing.
				if (!isRequesting && searchTypes != null && searchTypes.size() > 0) {
					View menuView = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
					ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
							// The item is the Dictionary returned by OperateMenuAdapter.getItem,
							// so the popup order matches searchTypes.
							typeDict = (Dictionary) parentView.getItemAtPosition(position);
							operateSpinner.setText(typeDict.getDictName());
							menuWindow.dismiss();
						}
					});
					OperateMenuAdapter adapter = new OperateMenuAdapter(searchTypes);
					lv.setAdapter(adapter);

					// The popup is as wide as the spinner and drops down below it; the window is
					// stored in a field so that item clicks and onPause can dismiss it.
					menuWindow = new PopupWindow(menuView, parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menuWindow.setFocusable(true);
					menuWindow.setBackgroundDrawable(new BitmapDrawable());
					menuWindow.showAsDropDown(parent);
				}

			}
		});
	}

	/**
	 * Adapts the raw list of Dictionary items, showing each item's name. It inflates a new row on
	 * every getView call and uses the position as the item id.
	 */
	public class OperateMenuAdapter extends BaseAdapter {

		private List operateList;

		public OperateMenuAdapter(List operateList) {
			this.operateList = operateList;
		}

		@Override
		public int getCount() {

			return operateList.size();
		}

		@Override
		public Object getItem(int position) {

			return operateList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			Dictionary opDetail = (Dictionary) operateList.get(position);
			TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getDictName());

			return view;
		}

	}

	/**
	 * Loads the search types for the code given to PublicUtil.getDictionary off the main thread.
	 * onPreExecute and onPostExecute run on the main thread, so isRequesting and searchTypes only
	 * change there.
	 */
	private class SelectSearchTypesTask extends AsyncTask<String, Void, List> {

		@Override
		protected void onPreExecute() {
			isRequesting = true;
		}

		@Override
		protected List doInBackground(String... params) {
			List searchTypes = new ArrayList();
			searchTypes = PublicUtil.getDictionary(context, "1010104");
			return searchTypes;
		}

		@Override
		protected void onPostExecute(List result) {
			isRequesting = false;
			// A fresh list is built each time, so the 全部 entry appears exactly once, ahead of the
			// loaded entries.
			searchTypes = new ArrayList();
			Dictionary dict = new Dictionary();
			dict.setDictId("");
			dict.setDictName("全部");
			searchTypes.add(dict);
			searchTypes.addAll(result);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes an open popup when the activity pauses, so the window does not stay attached to a
		// screen that is leaving.
		if (menuWindow != null && menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
	}
}
