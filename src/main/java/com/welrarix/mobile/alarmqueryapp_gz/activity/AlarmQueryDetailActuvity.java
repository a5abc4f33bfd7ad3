/*
 * Read-only detail screen for one alarm. onCreate casts the serialized row back to a map, copies
 * nine of its fields into text views and adds a title-bar action; showTools builds a one-cell tool
 * grid inside a dialog and hands the dialog and the row to GridViewAdapter.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.std.mobileom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警详情: the fields of one alarm row (extra "info", a HashMap from the alarm lists). The title
 * action 更多 opens a grid of tools; its 排障助手 cell opens the trouble assistant for the NE.
 */
public class AlarmQueryDetailActuvity extends BaseAct {

	private Map<String, Object> item;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_alarmquery_detail);
		// The starting intent must carry "info" as a serializable Map; keys it lacks simply show
		// as empty text.
		item = (Map<String, Object>) getIntent().getExtras().getSerializable("info");

		setValue(R.id.alarmquery_detail_title, item.get("alarmTitle"));
		setValue(R.id.alarmquery_detail_nename, item.get("neName"));
		setValue(R.id.alarmquery_detail_netype, item.get("neType"));
		setValue(R.id.alarmquery_detail_region, item.get("regionName"));
		setValue(R.id.alarmquery_detail_vendor, item.get("vendor"));
		setValue(R.id.alarmquery_detail_major, item.get("major_name"));
		setValue(R.id.alarmquery_detail_level, item.get("alarmLevel"));
		setValue(R.id.alarmquery_detail_time, item.get("eventTime"));
		setValue(R.id.alarmquery_detail_text, item.get("alarmText"));

		InitActionBar("告警详情", R.id.alarmquery_actionbar);
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				showTools();
			}

			@Override
			public String setText() {
				return "更多";
			}
		});
	}

	/**
	 * Null values show as empty text rather than "null".
	 */
	private void setValue(int id, Object value) {
		((TextView) findViewById(id)).setText(value == null ? "" : value.toString());
	}

	private void showTools() {
		List<Map> cells = new ArrayList<Map>();
		Map<String, Object> assistant = new HashMap<String, Object>();
		// Each cell is a map with the keys "img" (a drawable id) and "title".
		assistant.put("img", R.drawable.ic_launcher1);
		assistant.put("title", "排障助手");
		cells.add(assistant);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("工具").setView(grid).create();
		// The dialog is created before the adapter so that it can be passed in along with the
		// alarm row.
		grid.setAdapter(new GridViewAdapter(this, dialog, cells, item));
		dialog.show();
	}
}
