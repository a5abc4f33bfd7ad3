/*
 * Builds a site search form with three spinners and a text box, and passes the chosen region,
 * district, type and search text to SearchSiteActivity. The regions and the four site types are
 * fixed lists built in code. The districts come from MOBILE_DICTIONARY and are re-queried on each
 * region change, with the replaced cursor and database closed only after the spinner has moved to
 * the new adapter. The cursors and databases opened here are closed in onDestroy.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.mobile.alarmqueryapp_gz.util.DatabaseUtility;
import com.welrarix.std.mobileom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSiteActivity extends BaseAct {

	private List<Map<String, Object>> citys;
	SimpleAdapter sc1;
	private DatabaseUtility db1, db2, db3;
	private Cursor c1, c11, c2, c3;
	private Spinner regionSpinner, citySpinner, netypeSpinner;
	private SimpleCursorAdapter sc2, sc3, sc11;

	private List<Map<String, Object>> mListItems;
	private AutoCompleteTextView search_text;

	/**
	 * Assigned in onCreate and cleared in onDestroy only if it still refers to this instance.
	 */
	static NewSiteActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_newsite);
		instance = this;
		regionSpinner = (Spinner) findViewById(R.id.Spinner01);
		citySpinner = (Spinner) findViewById(R.id.Spinner02);
		netypeSpinner = (Spinner) findViewById(R.id.Spinner03);

		search_text = (AutoCompleteTextView) findViewById(R.id.alarmquery_search_title_text);

		InitActionBar("增加站点", R.id.newsite_actionbar);

		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				sera();

			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_search_white_icon;
			}
		});

		db1 = new DatabaseUtility(this);
		db1.open();
		// Parallel arrays: city[i] goes with cityid[i], and the loop bound of 9 matches their
		// length.
		String[] city = new String[] { "贵阳", "遵义", "安顺", "都匀", "凯里", "铜仁", "毕节", "六盘水", "兴义" };
		String[] cityid = new String[] { "-1759012897", "-800535492", "-1775419272", "1429628303", "640247354", "1119410190", "-1637807379",
				"-1428884639", "-2098121042" };
		citys = new ArrayList<Map<String, Object>>();
		Map<String, Object> map1;
		for (int i = 0; i < 9; i++) {
			map1 = new HashMap<String, Object>();
			map1.put("city", city[i]);
			map1.put("cityid", cityid[i]);
			citys.add(map1);
		}

		sc1 = new SimpleAdapter(this, citys, android.R.layout.simple_spinner_item, new String[] { "city", "cityid" }, new int[] { android.R.id.text1,
				android.R.id.text2 });
		sc1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉列表的风格
		regionSpinner.setAdapter(sc1);
		// Selects the first region before the listener is attached; since a SimpleAdapter's item
		// id equals its position, the query below uses the first city's id.
		regionSpinner.setSelection(0, true);

		db2 = new DatabaseUtility(this);
		db2.open();
		// Loads district rows for the selected region plus those with PROVINCE_ID 0, skipping the
		// row named 全区县; row is aliased to _id as SimpleCursorAdapter requires.
		c2 = db2
				.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='100000' and ne_type = 10004 and name<>'全区县' and PROVINCE_ID in (0,'"
						+ (String) citys.get((int) (regionSpinner.getSelectedItemId())).get("cityid") + "') ORDER BY row ");

		sc2 = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c2, new String[] { "NAME", "VALUE" }, new int[] { android.R.id.text1,
				android.R.id.text2 });
		sc2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉列表的风格
		citySpinner.setAdapter(sc2);
		citySpinner.setSelection(0, true);

		// Labels only; the if chain below assigns each label its type code by index, so the array
		// and the chain must be changed together.
		String[] netype = new String[] { "全部", "2G基站", "3G基站", "4G基站" };
		mListItems = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		for (int i = 0; i < netype.length; i++) {
			map = new HashMap<String, Object>();

			if (i == 0) {
				map.put("neTypename", "全部");
				map.put("neType", "");
			} else if (i == 1) {
				map.put("neTypename", "2G基站");
				map.put("neType", "201");
			} else if (i == 2) {
				map.put("neTypename", "3G基站");
				map.put("neType", "9201");
			} else if (i == 3) {
				map.put("neTypename", "4G基站");
				map.put("neType", "8104");
			}
			mListItems.add(map);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, mListItems, android.R.layout.simple_spinner_item, new String[] { "neTypename", "neType" }, new int[] {
				android.R.id.text1, android.R.id.text2 });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉列表的风格
		// The spinner starts at position 0, so sera always finds a type row to read.
		netypeSpinner.setAdapter(adapter);

		regionSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			// Swaps in a new database and cursor for the chosen region, then closes the previous
			// pair once citySpinner uses the new adapter.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				DatabaseUtility oldDb = db2;
				// Before any region change c11 is null, so the cursor from onCreate is the one
				// retired first.
				Cursor oldCursor = c11 != null ? c11 : c2;
				db2 = new DatabaseUtility(NewSiteActivity.this);
				db2.open();

				c11 = db2
						.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='100000' and ne_type = 10004 and name<>'全区县' and PROVINCE_ID in (0,'"
								+ citys.get(arg2).get("cityid") + "') ORDER BY row ");

				sc11 = new SimpleCursorAdapter(NewSiteActivity.this, android.R.layout.simple_spinner_item, c11, new String[] { "NAME", "VALUE" }, new int[] {
						android.R.id.text1, android.R.id.text2 });
				sc11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉列表的风格
				citySpinner.setAdapter(sc11);
				if (oldCursor != null) {
					oldCursor.close();
				}
				if (oldDb != null) {
					oldDb.close();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		// Cursors are closed first, then the databases that produced them.
		if (c11 != null) {
			c11.close();
		}
		if (c2 != null) {
			c2.close();
		}
		if (db2 != null) {
			db2.close();
		}
		if (db1 != null) {
			db1.close();
		}
		super.onDestroy();
	}

	/**
	 * No load guard is needed here because mListItems is built in onCreate, before the search
	 * action can be tapped.
	 */
	private void sera() {

		Intent intent = new Intent(NewSiteActivity.this, SearchSiteActivity.class);
		intent.putExtra("regionId", (String) citys.get((int) (regionSpinner.getSelectedItemId())).get("cityid"));
		// The selected item of the cursor adapter is the cursor at the chosen row; index 1 is its
		// value column.
		intent.putExtra("cityId", ((Cursor) citySpinner.getSelectedItem()).getString(1));
		// The type spinner's position indexes mListItems, which backs its adapter.
		intent.putExtra("neType", (String) mListItems.get(netypeSpinner.getSelectedItemPosition()).get("neType"));
		intent.putExtra("neName", search_text.getText().toString().trim());
		startActivity(intent);
	}

}
