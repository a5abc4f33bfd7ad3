/*
 * Builds the alarm-query condition form: a chain of spinners fed by SQLite dictionary queries,
 * plus time pickers and free-text fields. The chain runs from region to county, then to major and
 * second-level major, then to network-element type. The region spinner is filled from fixed
 * name/id arrays held in mListItems, and each other spinner is a cursor over MOBILE_DICTIONARY.
 * Each selection listener re-queries the level below and swaps in a new cursor adapter. The search
 * action packs the current choices into an AlarmQueryRequest serialized as JSON under
 * "conditionBean" and opens the alarm list. The element button sends a similar request to the
 * element picker and reads the picked element back in onActivityResult. Spinner positions persist
 * in the "default_spinner" preferences, and the update action downloads fresh SQL in
 * InitializationTask and restarts this screen.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welrarix.bmdp.local.service.ILocalServer;
import com.welrarix.bmdp.local.service.po.AlarmQueryRequest;
import com.welrarix.bmdp.local.service.po.DataResponse;
import com.welrarix.bmdp.local.service.po.alarm.InitRequest;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.wheelview.view.TimeWheelUI;
import com.welrarix.mobile.alarmqueryapp_gz.util.DatabaseUtility;
import com.welrarix.mobile.alarmqueryapp_gz.util.History_neDao;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps five DatabaseUtility handles (db, db2, db3, db4, db6) open for the life of the screen, and
 * onDestroy closes them after the cursors that were read through them.
 */
public class AlarmQueryConditionActivity extends BaseAct {
	private Button history_ne;
	private Button clean_ne;
	private Spinner regionSpinner;
	private Spinner citySpinner;
	private Spinner majorSpinner;
	private Spinner netypeSpinner;
	private Spinner venderSpinner;
	private Spinner alarmLevelSpinner;
	private Spinner level2majorSpinner;
	private TextView alarmquery_begin_time;
	private TextView alarmquery_end_time;
	private Button neButton;
	private EditText neNameEditText;
	private AutoCompleteTextView alarmTitleEditText;
	/**
	 * Cursors behind the spinners: c1 holds region dictionary rows, c11 counties, c2 majors, c7
	 * second-level majors, c3 element types and c6 alarm levels; in every query column 0 is the
	 * name, column 1 the value, and _id comes from row.
	 */
	private Cursor c1, c2, c3, c4, c5, c6, c7, c11;
	private SimpleAdapter sc1;
	/**
	 * Adapters currently attached to the spinners; releaseReplacedCursor reads the old adapter's
	 * cursor from these fields before they are overwritten with a new adapter.
	 */
	private SimpleCursorAdapter sc2, sc3, sc4, sc5, sc6, sc7, sc11;
	// 判断spinner默认选中参数
	private int regionSpinnerDefault = 0;
	private int citySpinnerDefault = 0;
	private int majorSpinnerDefault = 0;
	private int netypeSpinnerDefault = 0;
	private int venderSpinnerDefault = 0;
	private int alarmTypeSpinnerDefault = 0;
	private int alarmLevelSpinnerDefault = 0;
	private View contentView;
	/**
	 * Set when InitializationTask starts and cleared when its result is handled, on both the
	 * failure and the success path.
	 */
	private boolean isRequesting;
	/**
	 * True from onCreate and between onResume and onPause; InitializationTask only pops its error
	 * dialog while this is true.
	 */
	private boolean isShowing;

	/**
	 * Current time as yyyy-MM-dd HH:mm, taken once in onCreate, used as the fallback starting
	 * point for the time wheel when the clicked field has no text.
	 */
	private String dateStr;
	/**
	 * The time-wheel popup most recently opened; its cancel and confirm buttons dismiss it through
	 * this field.
	 */
	private PopupWindow actionSheet;
	private DatabaseUtility db;
	/**
	 * The activity itself, used as the Context inside anonymous listeners and the inner task,
	 * where this would mean the inner object.
	 */
	private Context context = this;
	/**
	 * Holds the element chosen from NeListActivity or the history popup; only its reserved3 is
	 * copied into the next search request, and the clean button and an open-ended search reset it
	 * to null.
	 */
	private AlarmQueryRequest requestNew;
	/**
	 * History popup, built once by popAwindow and then reused; onActivityResult nulls it so the
	 * next opening rebuilds its list.
	 */
	private PopupWindow window;
	private SimpleAdapter adapter;
	/**
	 * History rows as maps with "ne_name" for display and "ne_id" for the element id.
	 */
	private List<Map<String, String>> listitem;
	/**
	 * Separate handles per level: db2 serves element types, db3 counties, db4 majors and db6
	 * second-level majors.
	 */
	private DatabaseUtility db2, db3, db4, db5, db6;
	/**
	 * Eleven region rows, each a map with "city" for display and "cityid"; the region spinner's
	 * selected id indexes this list directly.
	 */
	private List<Map<String, Object>> mListItems;

	/**
	 * Builds the form level by level: restore saved positions, set the times, wire the title bar,
	 * then fill region, county, major, second-level and type spinners, where each level's first
	 * query reads the selection just restored on the level above.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_alarmquery_condition);
		contentView = findViewById(R.id.alarmquery_condition);
		// Marked visible before any asynchronous work can try to report an error.
		isShowing = true;
		initDefaultSpinner();
		Date date = new Date();
		// This pattern is the shape openTimeWheelView slices by character position and the search
		// handlers extend with ":00".
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		dateStr = formater.format(date);
		// 默认开始时间为三小时前
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, -3);
		Date date1 = c.getTime();
		String dateStrbegin = formater.format(date1);
		alarmquery_begin_time = (TextView) findViewById(R.id.alarmquery_begin_time);
		alarmquery_begin_time.setText(dateStrbegin);
		RelativeLayout alarmquery_begin_time_layout = (RelativeLayout) findViewById(R.id.alarmquery_begin_time_layout);
		// Tapping the whole row, not only the text, opens the wheel for the begin time.
		alarmquery_begin_time_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTimeWheelView(alarmquery_begin_time, context);
			}
		});
		alarmquery_end_time = (TextView) findViewById(R.id.alarmquery_end_time);
		// The end time starts blank, meaning no upper bound; onResume blanks it again each time
		// the screen returns.
		alarmquery_end_time.setText("");
		RelativeLayout alarmquery_end_time_layout = (RelativeLayout) findViewById(R.id.alarmquery_end_time_layout);
		alarmquery_end_time_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTimeWheelView(alarmquery_end_time, context);
			}
		});
		// 行政区域
		regionSpinner = (Spinner) findViewById(R.id.Spinner01);
		// 地市
		citySpinner = (Spinner) findViewById(R.id.Spinner011);
		// 专业
		majorSpinner = (Spinner) findViewById(R.id.Spinner02);
		// 网元类型
		netypeSpinner = (Spinner) findViewById(R.id.Spinner03);
		// 厂商
		venderSpinner = (Spinner) findViewById(R.id.Spinner04);
		// 告警等级
		alarmLevelSpinner = (Spinner) findViewById(R.id.Spinner06);
		level2majorSpinner = (Spinner) findViewById(R.id.Spinner2major);
		// 网元名称
		neNameEditText = (EditText) findViewById(R.id.alarmquery_search_name_text);
		// 告警名称
		alarmTitleEditText = (AutoCompleteTextView) findViewById(R.id.alarmquery_search_title_text);
		// 定制工具栏
		super.InitActionBar(R.id.alarmquery_actionbar);
		ab.setTitle(R.string.alarmquery_app);
		// Left title action opens the side menu built in showMenu.
		ab.addLeftAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				showMenu();
			}

			@Override
			public String setText() {
				return "菜单";
			}
		});

		// Search action: reads both times, records the current spinner positions, builds an
		// AlarmQueryRequest and opens AlarmQueryListActivity with it.
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				// Seconds are appended so the text fits the yyyy-MM-dd HH:mm:00 pattern below;
				// text shaped yyyy-MM-dd HH:mm becomes yyyy-MM-dd HH:mm:00.
				String beginTimeString = alarmquery_begin_time.getText().toString() + ":00";
				String endTimeString;
				if (alarmquery_end_time.getText() == "") {
					endTimeString = "";
				} else {
					endTimeString = alarmquery_end_time.getText().toString() + ":00";
				}
				// The trailing 00 is literal text in the pattern, so parsing requires ":00" at the
				// end and formatting always writes it.
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
				Date d1;
				Date d2;
				AlarmQueryRequest request = new AlarmQueryRequest();
				// Positions are captured and then persisted by setSpinnerPosition so the next
				// visit reopens on the same choices; the vendor and alarm-type defaults are
				// written back as they were loaded.
				regionSpinnerDefault = regionSpinner.getSelectedItemPosition();
				citySpinnerDefault = citySpinner.getSelectedItemPosition();
				majorSpinnerDefault = majorSpinner.getSelectedItemPosition();
				netypeSpinnerDefault = netypeSpinner.getSelectedItemPosition();
				alarmLevelSpinnerDefault = alarmLevelSpinner.getSelectedItemPosition();

				setSpinnerPosition();
				// Open-ended branch, taken when endTimeString was set to the empty literal above:
				// only the begin time is sent and reserved1 is empty.
				if (endTimeString == "") {
					try {
						df.parse(beginTimeString);
						request.setEvent_time(df.format(df.parse(beginTimeString)));
						request.setReserved1("");
						// getSelectedItemId on a SimpleAdapter is the row position, so it indexes
						// mListItems directly; selecting the third entry gives id 2 and that
						// entry's cityid.
						request.setRegion_id((String) mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid"));
						// The cursor-backed spinners send column 1, the value, here, while
						// reserved8 below takes column 0, the name, of the second-level row.
						request.setMajor(((Cursor) majorSpinner.getSelectedItem()).getString(1));
						request.setNe_type(((Cursor) netypeSpinner.getSelectedItem()).getString(1));
						request.setOrg_severity(((Cursor) alarmLevelSpinner.getSelectedItem()).getString(1));
						request.setNe_name(neNameEditText.getText().toString().trim());
						request.setReserved2(((Cursor) citySpinner.getSelectedItem()).getString(1));
						request.setReserved6(alarmTitleEditText.getText().toString().trim());
						// 二级专业对应
						request.setReserved8(((Cursor) level2majorSpinner.getSelectedItem()).getString(0));
						// Carries the element id picked from NeListActivity or the history popup,
						// when there is one.
						if (requestNew != null) {
							request.setReserved3(requestNew.getReserved3());
						}
						Bundle bundle = new Bundle();
						// The whole request travels as one JSON string; NeListActivity hands its
						// result back under the same "conditionBean" key.
						bundle.putString("conditionBean", JSON.toJSONString(request));
						Intent intent = new Intent(context, AlarmQueryListActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						// After an open-ended search the picked element id is dropped, so a later
						// search sends it only if an element is picked again.
						requestNew = null;
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else if (beginTimeString != endTimeString) {
					try {
						d1 = df.parse(beginTimeString);
						d2 = df.parse(endTimeString);
						// A begin later than the end only shows a warning and sends nothing; equal
						// times are accepted.
						if (d1.getTime() > d2.getTime()) {
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("开始时间大于结束时间");
							dialog.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						} else {

							request.setEvent_time(df.format(df.parse(beginTimeString)));
							request.setReserved1(df.format(df.parse(endTimeString)));
							request.setRegion_id((String) mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid"));
							request.setMajor(((Cursor) majorSpinner.getSelectedItem()).getString(1));
							request.setNe_type(((Cursor) netypeSpinner.getSelectedItem()).getString(1));
							request.setOrg_severity(((Cursor) alarmLevelSpinner.getSelectedItem()).getString(1));
							request.setNe_name(neNameEditText.getText().toString().trim());
							request.setReserved2(((Cursor) citySpinner.getSelectedItem()).getString(1));
							request.setReserved6(alarmTitleEditText.getText().toString().trim());
							// 二级专业对应
							request.setReserved8(((Cursor) level2majorSpinner.getSelectedItem()).getString(0));
							if (requestNew != null) {
								request.setReserved3(requestNew.getReserved3());
							}
							Bundle bundle = new Bundle();
							bundle.putString("conditionBean", JSON.toJSONString(request));
							Intent intent = new Intent(context, AlarmQueryListActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_search_white_icon;
			}
		});

		// Second right action asks for confirmation and then runs InitializationTask to refresh
		// the local dictionary tables.
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				final MyAlertDialog dialog = new MyAlertDialog(context);
				dialog.setCancelable(true);
				dialog.setTitle("提示");
				dialog.setMessage("确定更新查询条件？");
				dialog.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// A new task object is made for each confirmation, since an AsyncTask
						// instance can be executed only once.
						InitializationTask initTask = new InitializationTask();
						initTask.execute();
					}
				});
				dialog.setMyNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}

			@Override
			public String setText() {
				return getString(R.string.alarmquery_update);
			}
		});

		// 区域
		db = new DatabaseUtility(this);
		// db stays open for the region and alarm-level queries, and InitializationTask later runs
		// the downloaded statements through it.
		db.open();
		c1 = db
				.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='100000' " + "and ne_type in(10000,10003) ");
		// city and cityid are parallel arrays: the name at index i pairs with the id at the same
		// index, and index 0, the whole-province entry (全省), has an empty id.
		String city[] = { "全省", "贵阳", "遵义", "安顺", "都匀", "凯里", "铜仁", "毕节", "六盘水", "兴义", "贵安" };
		String cityid[] = { "", "-1759012897", "-800535492", "-1775419272", "1429628303", "640247354", "1119410190", "-1637807379",
				"-1428884639", "-2098121042", "156789014" };

		mListItems = new ArrayList<Map<String, Object>>();

		// The bound 11 equals the length of both arrays; a new region needs an entry in each of
		// them and in rc inside the region listener.
		for (int i = 0; i < 11; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("city", city[i]);
			item.put("cityid", cityid[i]);
			mListItems.add(item);
		}
		sc1 = new SimpleAdapter(context, mListItems, android.R.layout.simple_spinner_item, new String[] { "city", "cityid" }, new int[] {
				android.R.id.text1, android.R.id.text2 });
		sc1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 适配器
		regionSpinner.setAdapter(sc1);
		// Restores the region saved by the last search; the county query just below depends on
		// this selection.
		regionSpinner.setSelection(regionSpinnerDefault, true);
		System.out.println(mListItems.get((int) regionSpinner.getSelectedItemId()).get("city"));
		db3 = new DatabaseUtility(context);
		db3.open();
		// For the whole-province entry only counties with PROVINCE_ID 0 are listed; for a specific
		// region, rows with PROVINCE_ID 0 or that region's id.
		if (mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
			c11 = db3
					.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='100000' and ne_type = 10004 and PROVINCE_ID =0 ORDER BY row");
		} else {
			c11 = db3
					.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='100000' and ne_type = 10004 and PROVINCE_ID "
							+ "in (0,'" + mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid") + "')" + " ORDER BY row");
		}
		// SimpleCursorAdapter needs an _id column, which is why each dictionary query aliases row
		// as _id.
		sc11 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c11, new String[] { "NAME", "VALUE" }, new int[] {
				android.R.id.text1, android.R.id.text2 });
		sc11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 适配器
		citySpinner.setAdapter(sc11);
		citySpinner.setSelection(citySpinnerDefault, true);

		// County changes re-query majors into c2 and second-level majors into c7; this listener
		// uses db4 and db6, which are opened further down in onCreate.
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Moves the shared c11 cursor to the picked row so getString(1) reads that
				// county's value.
				c11.moveToPosition(position);
				// 全区域 而且全得选全部
				if (c11.getString(1).equals("全区县") && mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
					// Whole province with whole county (全区县): both lists are read without any
					// region filter.
					c2 = db4.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='400000' ORDER BY row");
					c7 = db6.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='800000' ORDER BY row");
				}
				// 全区域 而且不全得选全部
				if (c11.getString(1).equals("全区县") && !mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
					// Region chosen with whole county: majors are limited to those whose element
					// types appear in region_ne_type for that region, and the OR keeps the
					// all-majors row (全专业).
					c2 = db4.select("SELECT name,value,row as _id from MOBILE_DICTIONARY where "
							+ " type = '400000' and name in( Select DISTINCT(major) as name from MOBILE_DICTIONARY where "
							+ "type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
							+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid") + "' " + "))" + "or name = '全专业' "
							+ "ORDER BY row");
					// 全二级对应网元类型
					c7 = db6.select("SELECT name,value,row as _id from MOBILE_DICTIONARY where "
							+ " type = '800000' and name in( Select DISTINCT(ne_type) as name from MOBILE_DICTIONARY where "
							+ "type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
							+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid") + "' "
							+ "))"
							+ "or name = '全专业' "
							+ "ORDER BY row");
				}
				// 非全区域 而且不全得选全部
				if ((!c11.getString(1).equals("全区县") && !mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省"))) {
					// Region and county both chosen: region_ne_type is filtered by city_id as
					// well; a specific county under the whole-province entry matches none of the
					// three branches, so c2 and c7 keep their previous cursors.
					c2 = db4.select("SELECT name,value,row as _id from MOBILE_DICTIONARY where "
							+ " type = '400000' and name in( Select DISTINCT(major) as name from MOBILE_DICTIONARY where "
							+ "type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
							+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid") + "' and city_id ='"
							+ c11.getString(1) + "' " + ") ) or name = '全专业' ORDER BY row");
					// 全二级对应网元类型
					c7 = db6.select("SELECT name,value,row as _id from MOBILE_DICTIONARY where "
							+ " type = '800000' and name in( Select DISTINCT(ne_type) as name from MOBILE_DICTIONARY where "
							+ "type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
							+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid") + "' and city_id ='"
							+ c11.getString(1) + "' "
							+ ") ) "
							+ "or name = '全专业' "
							+ "ORDER BY row");
				}
				// The old cursor is closed only when the query produced a different one; when
				// every branch was skipped the same cursor is reused and stays open.
				releaseReplacedCursor(sc2, c2);
				releaseReplacedCursor(sc7, c7);
				sc2 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c2,
						new String[] { "NAME", "VALUE" }, new int[] { android.R.id.text1, android.R.id.text2 });
				sc2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				sc7 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c7, new String[] { "NAME", "VALUE" },
						new int[] { android.R.id.text1, android.R.id.text2 });
				sc7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// The new adapters replace the lists under the major and second-level spinners
				// with the fresh cursors.
				majorSpinner.setAdapter(sc2);
				level2majorSpinner.setAdapter(sc7);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The initial major list uses the same three region/county cases as the county listener,
		// read from the restored spinner selections.
		db4 = new DatabaseUtility(context);
		db4.open();
		// 全区域 而且全得选全部
		if (((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")
				&& mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
			c2 = db4.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='400000' ORDER BY row");
		}
		// 全区域 而且不全得选全部
		if (((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")
				&& !mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
			c2 = db4.select("SELECT name,value,row as _id from MOBILE_DICTIONARY where "
					+ " type = '400000' and name in( Select DISTINCT(major) as name from MOBILE_DICTIONARY where "
					+ "type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
					+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid") + "' " + "))"
					+ "or name = '全专业' ORDER BY row");
		}
		// 非全区域 而且不全得选全部
		if (!((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")
				&& !mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
			c2 = db4.select("SELECT name,value,row as _id from MOBILE_DICTIONARY where "
					+ " type = '400000' and name in( Select DISTINCT(major) as name from MOBILE_DICTIONARY where "
					+ "type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
					+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid") + "' and city_id ='"
					+ ((Cursor) citySpinner.getSelectedItem()).getString(1) + "' " + ") ) or name = '全专业' ORDER BY row");
		}
		sc2 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c2, new String[] { "NAME", "VALUE" }, new int[] {
				android.R.id.text1, android.R.id.text2 });
		sc2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		majorSpinner.setAdapter(sc2);
		majorSpinner.setSelection(majorSpinnerDefault, true);

		db6 = new DatabaseUtility(context);
		db6.open();
		// 全区域 而且全得选全部
		if (((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")
				&& mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
			c7 = db6.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='800000' ORDER BY row");
		}
		// 全区域 而且不全得选全部
		if (((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")
				&& !mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
			c7 = db6.select("SELECT name,value,row as _id from MOBILE_DICTIONARY where "
					+ " type = '800000' and name in( Select DISTINCT(ne_type) as name from MOBILE_DICTIONARY where "
					+ "type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
					+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid") + "' " + "))"
					+ "or name = '全专业' ORDER BY row");
		}
		// 非全区域 而且不全得选全部
		if (!((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")
				&& !mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
			c7 = db6.select("SELECT name,value,row as _id from MOBILE_DICTIONARY where "
					+ " type = '800000' and name in( Select DISTINCT(ne_type) as name from MOBILE_DICTIONARY where "
					+ "type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
					+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid") + "' and city_id ='"
					+ ((Cursor) citySpinner.getSelectedItem()).getString(1) + "' " + ") ) or name = '全专业' ORDER BY row");
		}
		sc7 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c7, new String[] { "NAME", "VALUE" }, new int[] {
				android.R.id.text1, android.R.id.text2 });
		sc7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		level2majorSpinner.setAdapter(sc7);
		level2majorSpinner.setSelection(majorSpinnerDefault, true);

		// Initial element types: the all-majors choice lists every type 500000 row; otherwise the
		// list is narrowed by region, county and the selected major's value, and the OR keeps the
		// all-types row (全类型).
		db2 = new DatabaseUtility(context);
		db2.open();
		if (((Cursor) majorSpinner.getSelectedItem()).getString(1).equals("全专业")) {
			c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='500000' ORDER BY row");
		} else {
			if (!mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")
					&& ((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")) {
				c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
						+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid")
						+ "') and MAJOR = '"
						+ ((Cursor) majorSpinner.getSelectedItem()).getString(1)
						+ "' or name ='全类型' ORDER BY row");
			}
			if (!mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")
					&& !((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")) {
				c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
						+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid")
						+ "' and city_id ='"
						+ ((Cursor) citySpinner.getSelectedItem()).getString(1)
						+ "') and MAJOR = '"
						+ ((Cursor) majorSpinner.getSelectedItem()).getString(1)
						+ "' or name ='全类型' ORDER BY row");
			}
			// Whole province with whole county narrows by major only.
			if (mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")
					&& ((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")) {
				c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '500000' " + " and MAJOR = '"
						+ ((Cursor) majorSpinner.getSelectedItem()).getString(1) + "' or name ='全类型' ORDER BY row");
			}
		}

		sc3 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c3, new String[] { "NAME", "VALUE" }, new int[] {
				android.R.id.text1, android.R.id.text2 });
		sc3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 为网元类型适配器添加数据
		netypeSpinner.setAdapter(sc3);
		netypeSpinner.setSelection(netypeSpinnerDefault, true);

		// Region changes rebuild only the county list; rc repeats the cityid array by position, so
		// the two must stay in the same order.
		regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// c1 is moved and printed for logging only; the county query uses mListItems and
				// rc.
				c1.moveToPosition(position);
				String rc[] = { "", "-1759012897", "-800535492", "-1775419272", "1429628303", "640247354", "1119410190", "-1637807379",
						"-1428884639", "-2098121042", "156789014" };
				System.out.println(c1.getString(1));
				// Same PROVINCE_ID rule as the initial county query, keyed by the picked position.
				if (mListItems.get(position).get("city").equals("全省")) {
					c11 = db3
							.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='100000' and ne_type = 10004 and PROVINCE_ID =0 ORDER BY row");
				} else {
					c11 = db3
							.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='100000' and ne_type = 10004 and PROVINCE_ID "
									+ "in (0,'" + rc[position] + "')" + " ORDER BY row");
				}
				// Closes the previous county cursor before the adapter that holds it is replaced.
				releaseReplacedCursor(sc11, c11);
				sc11 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c11, new String[] { "NAME", "VALUE" },
						new int[] { android.R.id.text1, android.R.id.text2 });
				sc11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// 适配器
				citySpinner.setAdapter(sc11);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Major changes re-query element types into c3 and second-level majors into c7; picking
		// the all-majors row lists every row of both types without a region filter.
		majorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				c2.moveToPosition(position);
				if (c2.getString(1).equals("全专业")) {
					c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='500000' ORDER BY row");
					c7 = db6.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='800000' ORDER BY row");
				} else {
					// Second-level rows are matched on DESCRIBE equal to the major's value and on
					// major2 listed for the region, and the OR keeps the all-second-level row
					// (全二级专业).
					if (!mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")
							&& ((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")) {
						c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
								+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid")
								+ "') and MAJOR = '"
								+ c2.getString(1) + "' or name ='全类型' ORDER BY row");
						c7 = db6.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '800000' and value in(select major2 from region_ne_type where region_id = '"
								+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid")
								+ "') and DESCRIBE = '"
								+ c2.getString(1) + "' or name ='全二级专业' ORDER BY row");
	
					}
					if (!mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")
							&& !((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")) {
						c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
								+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid")
								+ "' and city_id ='"
								+ ((Cursor) citySpinner.getSelectedItem()).getString(1)
								+ "') and MAJOR = '" + c2.getString(1) + "' or name ='全类型' ORDER BY row");
						c7 = db6.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '800000' and value in(select major2 from region_ne_type where region_id = '"
								+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid")
								+ "' and city_id ='"
								+ ((Cursor) citySpinner.getSelectedItem()).getString(1)
								+ "') and DESCRIBE = '" + c2.getString(1) + "' or name ='全二级专业' ORDER BY row");
					}
					// Whole province with a specific county matches none of these branches, so c3
					// and c7 stay as they were.
					if (mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")
							&& ((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")) {
						c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '500000' " + " and MAJOR = '"
								+ c2.getString(1) + "' or name ='全类型' ORDER BY row");
						c7 = db6.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '800000' " + " and DESCRIBE = '"
						+ c2.getString(1) + "' or name ='全二级专业' ORDER BY row");
					}
				}
				// Same replacement rule as elsewhere: a cursor is closed only if the new query
				// returned a different object.
				releaseReplacedCursor(sc3, c3);
				releaseReplacedCursor(sc7, c7);
				sc3 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c3, new String[] { "NAME", "VALUE" },
						new int[] { android.R.id.text1, android.R.id.text2 });
				sc3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
				sc7 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c7, new String[] { "NAME", "VALUE" },
						new int[] { android.R.id.text1, android.R.id.text2 });
				sc7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				netypeSpinner.setAdapter(sc3);
				level2majorSpinner.setAdapter(sc7);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// Second-level changes narrow only the element-type list, matching NE_TYPE to the picked
		// row's value; the unfiltered list is used when that value equals 全类型.
		level2majorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				c7.moveToPosition(position);
				if (c7.getString(1).equals("全类型")) {
					c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='500000' ORDER BY row");
				} else {
					if (!mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")
							&& ((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")) {
						c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
								+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid")
								+ "') and NE_TYPE = '" + c7.getString(1) + "' or name ='全类型' ORDER BY row");
					}
					if (!mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")
							&& !((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")) {
						c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '500000' and value in(select NE_TYPE from region_ne_type where region_id = '"
								+ mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid")
								+ "' and city_id ='"
								+ ((Cursor) citySpinner.getSelectedItem()).getString(1)
								+ "') and NE_TYPE = '"
								+ c7.getString(1) + "' or name ='全类型' ORDER BY row");
					}
					if (mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")
							&& ((Cursor) citySpinner.getSelectedItem()).getString(1).equals("全区县")) {
						c3 = db2.select("Select name,value,row as _id from MOBILE_DICTIONARY where type = '500000' " + " and NE_TYPE = '"
								+ c7.getString(1) + "' or name ='全类型' ORDER BY row");
					}
				}
				// Releases the old type cursor before its adapter is swapped out.
				releaseReplacedCursor(sc3, c3);
				sc3 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c3, new String[] { "NAME", "VALUE" },
						new int[] { android.R.id.text1, android.R.id.text2 });
				sc3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				netypeSpinner.setAdapter(sc3);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// 告警等级
		c6 = db.select("Select name,value,row as _id from MOBILE_DICTIONARY where type ='600000'and value<>4");
		sc6 = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c6, new String[] { "NAME", "VALUE" }, new int[] {
				android.R.id.text1, android.R.id.text2 });
		sc6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 适配器
		alarmLevelSpinner.setAdapter(sc6);
		// Position 0 is already the spinner's starting selection, so it is only set for a nonzero
		// saved value.
		if (alarmLevelSpinnerDefault != 0) {
			alarmLevelSpinner.setSelection(alarmLevelSpinnerDefault, true);
		}
		neButton = (Button) findViewById(R.id.alarmquery_ne_query);
		history_ne = (Button) findViewById(R.id.history_ne);
		// Shows past element picks as a drop-down under the element-name field.
		history_ne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popAwindow(neNameEditText);
			}
		});
		clean_ne = (Button) findViewById(R.id.clean_ne);
		clean_ne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the field also drops the stored element id so it is not sent with the
				// next search.
				requestNew = null;
				neNameEditText.setText("");
			}
		});
		// Element lookup: needs a specific region and a specific major, then sends the same
		// conditions, without reserved8 or a picked element id, to NeListActivity with request
		// code 1.
		neButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole-province check runs first, so when both blocking conditions hold only
				// this warning appears.
				if (mListItems.get((int) regionSpinner.getSelectedItemId()).get("city").equals("全省")) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("查询网元请勿选择全省!");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				} else if (((Cursor) majorSpinner.getSelectedItem()).getString(1).equals("全专业")) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("提示");
					dialog.setMessage("查询网元请勿选择全专业!");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				} else {
					// Time handling mirrors the search action: ":00" is appended, an empty end
					// gives an open-ended request, and a begin after the end is rejected.
					String beginTimeString = alarmquery_begin_time.getText().toString() + ":00";
					String endTimeString;
					if (alarmquery_end_time.getText() == "") {
						endTimeString = "";
					} else {
						endTimeString = alarmquery_end_time.getText().toString() + ":00";
					}
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
					Date d1;
					Date d2;
					AlarmQueryRequest request = new AlarmQueryRequest();
					if (endTimeString == "") {
						try {
							df.parse(beginTimeString);
							request.setEvent_time(df.format(df.parse(beginTimeString)));
							request.setReserved1("");
							request.setRegion_id((String) mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid"));
							request.setMajor(((Cursor) majorSpinner.getSelectedItem()).getString(1));
							request.setNe_type(((Cursor) netypeSpinner.getSelectedItem()).getString(1));
							request.setOrg_severity(((Cursor) alarmLevelSpinner.getSelectedItem()).getString(1));
							request.setNe_name(neNameEditText.getText().toString().trim());
							request.setReserved2(((Cursor) citySpinner.getSelectedItem()).getString(1));
							request.setReserved6(alarmTitleEditText.getText().toString().trim());

							Bundle bundle = new Bundle();
							bundle.putString("conditionBean", JSON.toJSONString(request));
							Intent intent = new Intent(context, NeListActivity.class);
							intent.putExtras(bundle);
							// Request code 1 is the one onActivityResult handles.
							startActivityForResult(intent, 1);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} else if (beginTimeString != endTimeString) {
						try {
							d1 = df.parse(beginTimeString);
							d2 = df.parse(endTimeString);
							if (d1.getTime() > d2.getTime()) {
								final MyAlertDialog dialog = new MyAlertDialog(context);
								dialog.setCancelable(true);
								dialog.setTitle("提示");
								dialog.setMessage("开始时间大于结束时间");
								dialog.setPositiveButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.show();
							} else {
								request.setRegion_id((String) mListItems.get((int) regionSpinner.getSelectedItemId()).get("cityid"));
								request.setMajor(((Cursor) majorSpinner.getSelectedItem()).getString(1));
								request.setNe_type(((Cursor) netypeSpinner.getSelectedItem()).getString(1));
								request.setOrg_severity(((Cursor) alarmLevelSpinner.getSelectedItem()).getString(1));
								request.setNe_name(neNameEditText.getText().toString());
								request.setReserved2(((Cursor) citySpinner.getSelectedItem()).getString(1));
								request.setEvent_time(df.format(df.parse(beginTimeString)));
								request.setReserved1(df.format(df.parse(endTimeString)));
								request.setReserved6(alarmTitleEditText.getText().toString().trim());
								Bundle bundle = new Bundle();
								bundle.putString("conditionBean", JSON.toJSONString(request));
								Intent intent = new Intent(context, NeListActivity.class);
								intent.putExtras(bundle);
								startActivityForResult(intent, 1);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}


	/**
	 * Handles the element picked in NeListActivity: decodes the returned request, records the
	 * element in the history table and fills the name field.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case RESULT_OK:
				// data is read only on RESULT_OK, and it must carry the same "conditionBean" JSON
				// shape that was sent.
				String json = data.getStringExtra("conditionBean");
				requestNew = JSON.parseObject(json, AlarmQueryRequest.class);
				History_neDao dao = new History_neDao(context);
				// History is capped at 30: when count() equals 30, delete() runs before the new
				// entry is added; both branches then add the same name and reserved3.
				if (dao.count() == 30) {
					dao.delete();
					dao.addNe(requestNew.getNe_name(), requestNew.getReserved3());
				} else {
					dao.addNe(requestNew.getNe_name(), requestNew.getReserved3());
				}
				neNameEditText.setText(requestNew.getNe_name());
				// Dropping the cached popup makes popAwindow build a new list that includes the
				// entry just added.
				window = null;
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens a bottom popup wheel started from the field's current text and writes the confirmed
	 * value back in the yyyy-MM-dd HH:mm shape the search handlers read.
	 */
	private void openTimeWheelView(final TextView textView, final Context contexts) {
		LayoutInflater inflater = (LayoutInflater) contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timeView = inflater.inflate(R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView.findViewById(R.id.commonui_wheelview_timewheelview);
		// A blank field falls back to dateStr, the time this screen was created.
		String dateStr1 = (String) textView.getText();
		if (dateStr1 == "") {
			dateStr1 = dateStr;
		}
		// Fixed offsets assume yyyy-MM-dd HH:mm: characters 0–3 give the year, 5–6 the month, 8–9
		// the day, 11–12 the hour and 14–15 the minute; shorter text throws here.
		String yearStr = dateStr1.substring(0, 4);
		String monthStr = dateStr1.substring(5, 7);
		String dayStr = dateStr1.substring(8, 10);
		String hourStr = dateStr1.substring(11, 13);
		String minStr = dateStr1.substring(14, 16);

		int year = Integer.valueOf(yearStr);
		// The month passed to initDate is one less than in the text, so a month of 03 is passed as
		// 2.
		int month = Integer.valueOf(monthStr) - 1;
		int day = Integer.valueOf(dayStr);
		int hour = Integer.valueOf(hourStr);
		int minute = Integer.valueOf(minStr);
		timeWheelUI.initDate(year, month, day, hour, minute, 0);
		Button cancelButton = (Button) timeView.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});
		Button confirmButton = (Button) timeView.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel is told the choice was confirmed before its parts are read back.
				timeWheelUI.positiveClick();
				actionSheet.dismiss();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				String hour = timeWheelUI.getHourString();
				String minute = timeWheelUI.getMinuteString();
				// Builds the text without seconds, since the search handlers append ":00"
				// themselves.
				String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
				textView.setText(timeStr);
			}
		});
		// The final true makes the popup focusable so the wheel receives touches.
		actionSheet = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout parentLayout = (LinearLayout) findViewById(R.id.alarmquery_condition);
		actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		// Anchored to the bottom of the form and centred horizontally.
		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Callers check for null first, as both releaseReplacedCursor and onDestroy do.
	 */
	private void safeReleaseCursor(Cursor cursor) {
		cursor.close();
	}

	/**
	 * Called only from onDestroy, which skips null handles.
	 */
	private void safeReleaseDatabase(DatabaseUtility dbUtil) {
		dbUtil.close();
	}

	/**
	 * Closes the cursor of an adapter about to be replaced unless it is the very cursor the new
	 * adapter will use; a null adapter or null cursor is skipped.
	 */
	private void releaseReplacedCursor(SimpleCursorAdapter oldAdapter, Cursor newCursor) {
		if (oldAdapter != null && oldAdapter.getCursor() != null && oldAdapter.getCursor() != newCursor) {
			safeReleaseCursor(oldAdapter.getCursor());
		}
	}

	/**
	 * Cursors are closed before the database handles they were read through.
	 */
	@Override
	protected void onDestroy() {
		for (Cursor cursor : new Cursor[] { c1, c2, c3, c6, c7, c11 }) {
			if (cursor != null) {
				safeReleaseCursor(cursor);
			}
		}
		for (DatabaseUtility dbUtil : new DatabaseUtility[] { db, db2, db3, db4, db6 }) {
			if (dbUtil != null) {
				safeReleaseDatabase(dbUtil);
			}
		}
		super.onDestroy();
	}

	/**
	 * Stops InitializationTask from showing its error dialog while the screen is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	/**
	 * Each return to the screen blanks the end time and saves the current default positions.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
		alarmquery_end_time.setText("");
		setSpinnerPosition();
	}

	/**
	 * Persists the stored positions again when the screen comes back from being stopped.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		setSpinnerPosition();
	}

	/**
	 * Fills an auto-complete field from the comma-separated "history" string in the "network_url"
	 * preferences, showing at most ten entries and opening the list when the field gains focus.
	 */
	private void initAutoComplete(final String field, AutoCompleteTextView autoEdit) {
		// 历史纪录
		SharedPreferences settings = getSharedPreferences("network_url", Context.MODE_PRIVATE);
		String history = settings.getString("history", "");
		// An empty stored string splits into a single empty entry, so the array is never empty.
		String[] historyArray = history.split(",");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.worksheet_activity_alarmquery_search_item,
				R.id.SearchTextView01, historyArray);
		// With more than ten entries, for example 12, only indexes 0–9 are copied into a
		// replacement adapter.
		if (historyArray.length > 10) {
			String[] newhis = new String[10];
			System.arraycopy(historyArray, 0, newhis, 0, 10);
			adapter = new ArrayAdapter<String>(this, R.layout.worksheet_activity_alarmquery_search_item, R.id.SearchTextView01, newhis);
		}
		autoEdit.setAdapter(adapter);
		autoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				AutoCompleteTextView view = (AutoCompleteTextView) v;
				if (hasFocus) {
					view.showDropDown();
				}
			}
		});
	}

	/**
	 * Loads the saved spinner positions; a key not yet stored gives 0, the first row.
	 */
	private void initDefaultSpinner() {
		SharedPreferences sp = getSharedPreferences("default_spinner", MODE_PRIVATE);
		regionSpinnerDefault = sp.getInt("rpd", 0);
		citySpinnerDefault = sp.getInt("cpd", 0);
		majorSpinnerDefault = sp.getInt("mpd", 0);
		netypeSpinnerDefault = sp.getInt("npd", 0);
		venderSpinnerDefault = sp.getInt("vpd", 0);
		alarmTypeSpinnerDefault = sp.getInt("apd", 0);
		alarmLevelSpinnerDefault = sp.getInt("alpd", 0);
	}

	/**
	 * commit writes synchronously, so the seven positions are stored before the search screen
	 * opens.
	 */
	private void setSpinnerPosition() {
		SharedPreferences sp = getSharedPreferences("default_spinner", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("rpd", regionSpinnerDefault);
		editor.putInt("cpd", citySpinnerDefault);
		editor.putInt("mpd", majorSpinnerDefault);
		editor.putInt("npd", netypeSpinnerDefault);
		editor.putInt("vpd", venderSpinnerDefault);
		editor.putInt("apd", alarmTypeSpinnerDefault);
		editor.putInt("alpd", alarmLevelSpinnerDefault);
		editor.commit();
	}

	/**
	 * 显示弹出菜单
	 */
	private void showMenu() {
		// The menu spans the full height of the form and 60% of its width, for example 1080 pixels
		// wide gives 648.
		final int height = contentView.getHeight();
		final int width = (int) (contentView.getWidth() * 0.6f);
		final MenuDialog dialog = new MenuDialog(width, height);
		// Item 0 is this screen, so it has no case and choosing it only closes the menu.
		String[] items = { "告警查询", "网元定制", "我的告警", "关联告警" };
		dialog.setMenuItems(this, items);
		dialog.setOnItemSelectedListener(new MenuDialog.OnItemSelectedListener() {

			@Override
			public void onSelected(int position) {
				switch (position) {
				case 1:
					Intent intent1 = new Intent(AlarmQueryConditionActivity.this, NeCustomizeActivity.class);
					intent1.putExtra("type", "site");
					startActivity(intent1);
					break;

				case 2:
					Intent intent2 = new Intent(AlarmQueryConditionActivity.this, MyAlarmQuetyActivity.class);
					intent2.putExtra("type", "alarm");
					startActivity(intent2);
					break;
				case 3:
					Intent intent = new Intent(AlarmQueryConditionActivity.this, AssociationAlarmActivity.class);
					startActivity(intent);
					break;
				default:
					break;

				}
				// The menu closes after any choice, including one that opens another screen.
				dialog.dismiss();
			}
		});

		dialog.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 数据初始化加载类
	 * 
	 */
	private class InitializationTask extends AsyncTask<Void, Void, DataResponse> {

		/**
		 * Shows a progress dialog and marks the request as running before the background call
		 * starts.
		 */
		@Override
		protected void onPreExecute() {
			isRequesting = true;
			DialogUtil.getInstance().showProgressAlert(getContext(), "加载数据中...", false);
		}

		/**
		 * Runs off the main thread; failures are not thrown on but turned into a response whose
		 * service flag is FALSE with a message key.
		 */
		@Override
		protected DataResponse doInBackground(Void... params) {
			InitRequest request = new InitRequest();
			DataResponse Response = new DataResponse();
			try {
				// The client is initialised before the ILocalServer proxy is fetched and called.
				ServiceUtils.initClient();
				Response = ServiceUtils.getBO(ILocalServer.class).getAlarmQueryInitSql_sx(request);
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

		/**
		 * On failure, shows a message matched to the error key and clears the "iscreate"
		 * preference; on success, replays the returned SQL and restarts this screen.
		 */
		@Override
		protected void onPostExecute(final DataResponse result) {
			DialogUtil.getInstance().dismissProgressAlert();
			if (result.getServiceFlag().equals("FALSE")) {
				// No dialog appears while the screen is paused, but the preference below is still
				// cleared.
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
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// Closing the error dialog also finishes this screen.
							finish();
						}
					});
					dialog.show();
				}
				SharedPreferences iscreatesqlite = context.getSharedPreferences("iscreatesqlite", MODE_PRIVATE);
				SharedPreferences.Editor editor = iscreatesqlite.edit();
				editor.putString("iscreate", "");
				editor.commit();
				isRequesting = false;
			} else {
				// Each list element is a SQL statement, run through executeSQL as its string form.
				List list = result.getOutputCollectionList();
				db.open();
				// The downloaded statements run inside one transaction on db, marked successful
				// only after the loop has finished.
				db.beginTransaction();
				for (int i = 0; i < list.size(); i++) {
					db.executeSQL(list.get(i).toString());
				}
				db.setTransactionSuccessful();
				db.endTransaction();
				db.close();
				isRequesting = false;
				// The screen restarts itself so every spinner is rebuilt from the refreshed
				// tables.
				finish();
				Intent intent = new Intent(context, AlarmQueryConditionActivity.class);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Shows the stored element history under the anchor; picking a row puts its ne_id into
	 * reserved3 of a fresh requestNew and its ne_name into the name field.
	 */
	private void popAwindow(View parent) {
		History_neDao dao = new History_neDao(context);
		listitem = new ArrayList<Map<String, String>>();
		// The list is re-read on every call, while the adapter showing it is built only together
		// with a new popup.
		listitem = dao.Nelist();
		// Built once and cached in window until onActivityResult clears it.
		if (window == null) {
			// 整个popwindow显示的内容
			LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = lay.inflate(R.layout.worksheet_pop, null);

			ListView list = (ListView) v.findViewById(R.id.pop_list);
			adapter = new SimpleAdapter(this, listitem, R.layout.worksheet_pop_list_item, new String[] { "ne_name" }, new int[] { R.id.title });
			list.setAdapter(adapter);
			list.setItemsCanFocus(false);
			list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int poistion, long id) {
					if (window != null) {
						requestNew = new AlarmQueryRequest();
						requestNew.setReserved3(listitem.get(poistion).get("ne_id"));
						neNameEditText.setText(listitem.get(poistion).get("ne_name"));
						window.dismiss();
					}
				}
			});
			// Fixed width of 350 pixels, with the height following the list content.
			window = new PopupWindow(v, 350, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// 需要设置一下此参数，点击外边可消失
		window.setBackgroundDrawable(new BitmapDrawable());
		// 设置此参数获得焦点，否则无法点击
		window.setFocusable(true);
		window.setOutsideTouchable(false);
		// 更新popupwindow的状态
		window.update();
		// 以下拉的方式显示，并且可以设置显示的位置
		window.showAsDropDown(parent, 10, 10);
	}

}
