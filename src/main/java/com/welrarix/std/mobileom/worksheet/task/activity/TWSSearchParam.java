/*
 * A search form for work sheets that collects a title and a sheet id and hands them to TWSList.
 * Initial focus goes to a label rather than either text field. The search action in the title bar
 * writes both texts and a search flag into the extras this screen was started with. It then opens
 * TWSList with those extras and finishes itself.
 */
package com.welrarix.std.mobileom.worksheet.task.activity;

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

public class TWSSearchParam extends BaseAct {

	private Activity context = this;
	private Bundle extras;
	private RelativeLayout parentLayout;

	private EditText searchTitleET;
	private EditText searchSheetIdET;

	private String wsTitle;
	private String wsSheetId;

	private PopupWindow menuWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.worksheet_mobileom_cws_search);

		// Kept as a field because the search action adds its keys to this same Bundle, so every
		// key the caller supplied reaches the list screen as well.
		extras = getIntent().getExtras();
		parentLayout = (RelativeLayout) findViewById(R.id.mobileom_search_parent);

		// mobielom_fws_detail_alarm_label
		final TextView operateLavelTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm_label);
		operateLavelTV.setFocusable(true);
		operateLavelTV.setFocusableInTouchMode(true);
		operateLavelTV.requestFocus();
		operateLavelTV.requestFocusFromTouch();

		searchTitleET = (EditText) findViewById(R.id.mobileom_ws_search_title);
		searchSheetIdET = (EditText) findViewById(R.id.mobileom_ws_search_sheetid);

		
		InitActionBar(getString(R.string.mobileom_ws_search), R.id.mobileom_ws_actionbar);
		
		ab.addRightAction(new MyTitleBar.Action() {
			
			@Override
			public void onClick() {
				
				String searchTitle = searchTitleET.getEditableText().toString();
				searchTitle = (searchTitle == null ? "" : searchTitle);
				String searchSheetId = searchSheetIdET.getEditableText().toString();
				searchSheetId = (searchSheetId == null ? "" : searchSheetId);

				// Any searchTitle or searchSheetId keys already in the Bundle are overwritten. An
				// empty field is sent as an empty string, not left out.
				extras.putBoolean("isSearch", true);
				extras.putString("searchTitle", searchTitle);
				extras.putString("searchSheetId", searchSheetId);
				
				Intent intent = new Intent(context, TWSList.class);
				intent.putExtras(extras);
				context.startActivity(intent);
				// Finishing removes the form from the back stack, so Back from the list skips it.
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
		if (menuWindow != null && menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
	}

}
