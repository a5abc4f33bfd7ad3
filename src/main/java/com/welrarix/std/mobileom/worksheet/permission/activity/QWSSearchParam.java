/*
 * Search form with title and sheet-id fields; its title-bar action passes the entered values to
 * QWSList. The action reuses the incoming extras bundle, adds isSearch=true plus searchTitle and
 * searchSheetId, starts QWSList with it and finishes this screen. onPause closes menuWindow if it
 * is open.
 */
package com.welrarix.std.mobileom.worksheet.permission.activity;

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

public class QWSSearchParam extends BaseAct {

	/** 当前Activity */
	private Activity context = this;
	
	private PopupWindow menuWindow;
	
	private RelativeLayout parentLayout;
	
	private EditText searchTitleET;
	
	private EditText searchSheetIdET;
	
	private String wsTitle;
	
	private String wsSheetId;
	
	private Bundle extras;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_cws_search);
		
		extras = getIntent().getExtras();
		
		parentLayout = (RelativeLayout) findViewById(R.id.mobileom_search_parent);
		
		// Giving focus to the label keeps the edit texts from taking focus when the screen first
		// opens.
		TextView operateLavelTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm_label);
		operateLavelTV.setFocusable(true);  
		operateLavelTV.setFocusableInTouchMode(true);  
		operateLavelTV.requestFocus();
		operateLavelTV.requestFocusFromTouch();
		
		searchTitleET = (EditText) findViewById(R.id.mobileom_ws_search_title);
		searchSheetIdET = (EditText) findViewById(R.id.mobileom_ws_search_sheetid);
		
		// InitActionBar is called first because the calls that follow go through ab.
		InitActionBar(getString(R.string.mobileom_ws_search), R.id.mobileom_ws_actionbar);
		ab.setTitle(getString(R.string.mobileom_ws_search));
		
		ab.addRightAction(new MyTitleBar.Action() {	
			@Override
			public void onClick() {
				// If the text comes back null, both values fall back to an empty string, so the
				// list screen never receives a null search string.
				String title = searchTitleET.getEditableText().toString();
				if(title == null)
					title = "";

				String sheetId = searchSheetIdET.getEditableText().toString();
				if(sheetId == null)
					sheetId = "";
				
				extras.putBoolean("isSearch", true);
				extras.putString("searchTitle", title);
				extras.putString("searchSheetId", sheetId);
				
				Intent intent = new Intent(context, QWSList.class);
				intent.putExtras(extras);
				
				context.startActivity(intent);
				
				// Finishing here means Back from the list skips this search form.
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

		// Dismissing in onPause keeps the popup from staying open after the activity leaves the
		// screen.
		if (menuWindow != null && menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
	} 
}
