/*
 * Collects a title and a sheet id as search terms and opens CWSList with them. onCreate moves
 * focus to a label, binds the two text fields and adds a search action to the title bar. Tapping
 * that action writes isSearch true, searchTitle and searchSheetId into the incoming extras bundle,
 * starts CWSList with it and finishes this screen. onPause dismisses menuWindow when it exists and
 * is showing.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.std.mobileom.R;

/**
 * 查询参数设置界面 　　　
 * 
 */
public class CWSSearchParam extends BaseAct {

	private Activity context = this;

	private RelativeLayout parentLayout;

	private Bundle extras;

	private PopupWindow menuWindow;

	private EditText searchTitleET;
	private EditText searchSheetIdET;

	private String wsSheetId;
	private String wsTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_cws_search);

		this.extras = this.getIntent().getExtras();
		
		parentLayout = (RelativeLayout) this.findViewById(R.id.mobileom_search_parent);
		
		// Focus is moved onto this label, so neither text field holds focus when the screen opens.
		TextView operateLavelTV = (TextView) this
				.findViewById(R.id.mobielom_fws_detail_alarm_label);
		operateLavelTV.setFocusable(true);
		operateLavelTV.setFocusableInTouchMode(true);
		operateLavelTV.requestFocus();
		operateLavelTV.requestFocusFromTouch();

		searchTitleET = (EditText) findViewById(R.id.mobileom_ws_search_title);
		searchSheetIdET = (EditText) findViewById(R.id.mobileom_ws_search_sheetid);

		InitActionBar(this.getString(R.string.mobileom_ws_search), R.id.mobileom_ws_actionbar);
		ab.addRightAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				// Empty fields are sent as empty strings, so CWSList always receives both keys.
				String searchTitle = searchTitleET.getEditableText().toString();
				if (searchTitle == null) {
					searchTitle = "";
				}
				String searchSheetId = searchSheetIdET.getEditableText().toString();
				if (searchSheetId == null) {
					searchSheetId = "";
				}

				// Keys already in the opening intent's extras travel on unchanged, so CWSList gets
				// the same context plus the search terms.
				extras.putBoolean("isSearch", true);
				extras.putString("searchTitle", searchTitle);
				extras.putString("searchSheetId", searchSheetId);

				Intent intent = new Intent(context, CWSList.class);
				intent.putExtras(extras);
				context.startActivity(intent);

				// Finishing means back from the list does not return to this form.
				context.finish();
			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_search_white_icon;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();

		// The window is dismissed only when it exists and is on screen.
		if (menuWindow != null && menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
	}
}
