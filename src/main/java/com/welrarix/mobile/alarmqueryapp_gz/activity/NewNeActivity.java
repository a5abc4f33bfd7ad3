/*
 * Builds a search form of three spinners and a text box that collects a region, a district and an
 * element type, then opens SearchNeActivity with them. The regions are a fixed list in code. The
 * districts are read from MOBILE_DICTIONARY through a DatabaseUtility and re-queried each time the
 * region changes. The type list arrives later from a remote service call made in a background task
 * and is picked by the major name passed in the starting intent. The title-bar search action reads
 * all three selections and the trimmed search text, and does nothing until the type list has
 * loaded.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import com.welrarix.bmdp.gz.local.service.ILocalGzSrv;
import com.welrarix.bmdp.gz.local.service.po.GetMajorNeTypeSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.MajorNeTypeInfo;
import com.welrarix.bmdp.gz.local.service.po.MsgHeader;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.mobile.alarmqueryapp_gz.util.DatabaseUtility;
import com.welrarix.mobile.alarmqueryapp_gz.util.po.MsgHeaderProducer;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewNeActivity extends BaseAct {

	private List<Map<String, Object>> citys;
	SimpleAdapter sc1;
	private DatabaseUtility db1, db2, db3;
	private Cursor c1, c11, c2, c3;
	private Spinner regionSpinner, citySpinner, netypeSpinner;
	private SimpleCursorAdapter sc2, sc3, sc11;

	private List<Map<String, Object>> mListItems;
	private AutoCompleteTextView search_text;

	/**
	 * Set to the running activity in onCreate and cleared in onDestroy only while it still points
	 * to this object, so an older instance's teardown cannot clear a newer one.
	 */
	static NewNeActivity instance;

	private String ne_type_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_newsite);
		instance = this;
		regionSpinner = (Spinner) findViewById(R.id.Spinner01);
		citySpinner = (Spinner) findViewById(R.id.Spinner02);
		netypeSpinner = (Spinner) findViewById(R.id.Spinner03);

		search_text = (AutoCompleteTextView) findViewById(R.id.alarmquery_search_title_text);

		Intent intent = getIntent();
		// Read before dowanload is called because onPostExecute uses it to look up the type list;
		// it is also forwarded as the Majior extra.
		ne_type_name = intent.getStringExtra("Ne_Type_Name");

		// The load runs off the main thread, so mListItems stays null and the type spinner stays
		// empty until onPostExecute runs.
		dowanload();

		InitActionBar("增加网元", R.id.newsite_actionbar);

		// Search action; a tap runs sera with whatever is selected at that moment.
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
		// The two arrays are parallel, with city[i] paired with cityid[i], and the loop below
		// assumes exactly nine entries in each.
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

		// Each region row shows the city name in text1 and its id in text2; the id is also what
		// the district query filters on.
		sc1 = new SimpleAdapter(this, citys, android.R.layout.simple_spinner_item, new String[] { "city", "cityid" }, new int[] { android.R.id.text1,
				android.R.id.text2 });
		sc1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉列表的风格
		regionSpinner.setAdapter(sc1);
		// Position 0 is selected before the listener is attached; a SimpleAdapter's item id is its
		// position, so the index used in the query below is 0, the first city.
		regionSpinner.setSelection(0, true);

		db2 = new DatabaseUtility(this);
		db2.open();
		// Selects district rows whose PROVINCE_ID is 0 or the region's id, leaving out the row
		// named 全区县, in row order; row is aliased to _id because SimpleCursorAdapter needs an _id
		// column.
		c2 = db2
				.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='100000' and ne_type = 10004 and name<>'全区县' and PROVINCE_ID in (0,'"
						+ (String) citys.get((int) (regionSpinner.getSelectedItemId())).get("cityid") + "') ORDER BY row ");

		sc2 = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c2, new String[] { "NAME", "VALUE" }, new int[] { android.R.id.text1,
				android.R.id.text2 });
		sc2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉列表的风格
		citySpinner.setAdapter(sc2);
		citySpinner.setSelection(0, true);

		// On each region pick, a fresh DatabaseUtility and cursor replace the current ones, and
		// the district spinner gets a new adapter over them.
		regionSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				DatabaseUtility oldDb = db2;
				// c11 is null until the first region change, so the first swap retires the cursor
				// from onCreate and each later swap retires the previous c11.
				Cursor oldCursor = c11 != null ? c11 : c2;
				db2 = new DatabaseUtility(NewNeActivity.this);
				db2.open();

				c11 = db2
						.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='100000' and ne_type = 10004 and name<>'全区县' and PROVINCE_ID in (0,'"
								+ citys.get(arg2).get("cityid") + "') ORDER BY row ");

				sc11 = new SimpleCursorAdapter(NewNeActivity.this, android.R.layout.simple_spinner_item, c11, new String[] { "NAME", "VALUE" }, new int[] {
						android.R.id.text1, android.R.id.text2 });
				sc11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉列表的风格
				citySpinner.setAdapter(sc11);
				// The old cursor and database are closed only after citySpinner holds the new
				// adapter, so the spinner is never left bound to a closed cursor.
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
		// Cursors are closed before the databases they came from.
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
	 * 根据专业获取网元类型
	 */
	private void dowanload() {
		new AsyncTask<String, Void, GetMajorNeTypeSrvResponse>() {

			@Override
			protected GetMajorNeTypeSrvResponse doInBackground(String... arg0) {
				// Created up front so that if the call throws, this empty response is returned and
				// onPostExecute still receives an object.
				GetMajorNeTypeSrvResponse Response = new GetMajorNeTypeSrvResponse();
				MsgHeader mhr = MsgHeaderProducer.produce("", "", 20, 0);
				try {
					ServiceUtils.initClient();
					ILocalGzSrv callSrv = ServiceUtils.getBO(ILocalGzSrv.class, 120000);
					Response = callSrv.getMajorNeTypeSrv(mhr);
					return Response;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return Response;
			};

			@Override
			protected void onPostExecute(GetMajorNeTypeSrvResponse result) {

				// A response without a map, such as the empty one returned after an exception,
				// leaves mListItems null and the type spinner empty.
				Map<String, List<MajorNeTypeInfo>> map = result.getOutMap();
				if (map == null) {
					return;
				}
				// Each entry for the current major becomes a map with the display name shown in
				// text1 and the type code in text2.
				List<MajorNeTypeInfo> infolist = map.get(ne_type_name);

				mListItems = new ArrayList<Map<String, Object>>();
				Map<String, Object> map2;
				for (int i = 0; i < infolist.size(); i++) {
					MajorNeTypeInfo info = infolist.get(i);
					map2 = new HashMap<String, Object>();
					map2.put("neTypename", info.getNe_type_name());
					map2.put("neType", info.getNe_type());
					mListItems.add(map2);
				}

				SimpleAdapter simpleadapter = new SimpleAdapter(NewNeActivity.this, mListItems, android.R.layout.simple_spinner_item, new String[] {
						"neTypename", "neType" }, new int[] { android.R.id.text1, android.R.id.text2 });
				simpleadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉列表的风格
				netypeSpinner.setAdapter(simpleadapter);

			};

		}.execute();

	}

	private void sera() {

		// Returns without navigating when the types have not loaded yet or no type is selected.
		int nePos = netypeSpinner.getSelectedItemPosition();
		if (mListItems == null || nePos < 0) {
			return;
		}
		Intent intent = new Intent(NewNeActivity.this, SearchNeActivity.class);
		intent.putExtra("regionId", (String) citys.get((int) (regionSpinner.getSelectedItemId())).get("cityid"));
		// For a cursor adapter, the selected item is the cursor moved to the selected row; column
		// 1 is value from the district query.
		intent.putExtra("cityId", ((Cursor) citySpinner.getSelectedItem()).getString(1));
		// The position in the type spinner indexes mListItems directly, because both were built
		// from the same list.
		intent.putExtra("neType", (String) mListItems.get(nePos).get("neType"));
		intent.putExtra("neName", search_text.getText().toString().trim());
		intent.putExtra("Majior", ne_type_name);
		startActivity(intent);
	}

}
