/*
 * Shows the home menu of four tiles: fault work orders, complaint work orders, alarm query and
 * cutover notices. Each tile starts its own list activity with an "isSearch" extra set to false.
 * The title bar's right action opens AppSettings. A Platform instance is created with empty
 * callbacks and bound at the end of onCreate. The isShowing flag is set in onCreate and onResume
 * and cleared in onPause, and it decides whether the back key asks for confirmation before the
 * activity closes.
 */
package com.welrarix.std.mobileom.wstype.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.gz.cutenotice.list.CutList;
import com.welrarix.mobile.alarmqueryapp_gz.StartActivity;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.settings.activity.AppSettings;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;

import droid.app.hp.api.platform.Platform;

/**
 * 工单 界面
 */
@SuppressWarnings("deprecation")
public class WorkSheetTypeView extends BaseAct {
	/**
	 * Holds the activity itself, so the anonymous listeners below can pass it to Intent and dialog
	 * constructors without writing WorkSheetTypeView.this.
	 */
	private Context context = this;
	private RelativeLayout faultWorksheetRL;// 故障工单
	private RelativeLayout complainWorksheetRL;// 投诉工单
	private RelativeLayout alarmQueryRL;// 告警查询
	private RelativeLayout cutoverNoticeRL;// 割接通知单
	/**
	 * True between onResume and onPause, and also from onCreate onward. onKeyDown only shows the
	 * exit dialog while it is true.
	 */
	private boolean isShowing;
	private Platform platform;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_ws_type_view);
		// Set here as well as in onResume, so the flag is already true before the first resume.
		isShowing = true;
		InitActionBar("集中故障管理支撑", R.id.mobileom_ws_actionbar);
		this.ab.setTitle("集中故障管理支撑");
		// The title bar's right-hand button opens the settings screen. setDrawable supplies the
		// icon that the button shows.
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				Intent intent = new Intent(context, AppSettings.class);
				startActivity(intent);
			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});
		faultWorksheetRL = (RelativeLayout) findViewById(R.id.fault_worksheet_layout);
		complainWorksheetRL = (RelativeLayout) findViewById(R.id.complain_worksheet_layout);
		alarmQueryRL = (RelativeLayout) findViewById(R.id.alarm_query_layout);
		cutoverNoticeRL = (RelativeLayout) findViewById(R.id.cutover_notice_layout);
		// Every callback body is empty, so this screen ignores the service connection and all
		// success and failure results.
		platform = Platform.getInstance(context,
				new Platform.PlatformCallbackWithAction() {

					@Override
					public void onServiceConnected() {

					}

					@Override
					public void onSuccess(String action, String uri) {
					}

					@Override
					public void onFailure(String action, String uri) {
					}
				});

		faultWorksheetRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// All four tiles send the same bundle with isSearch false. A target screen that
				// reads this key therefore opens in its non-search mode.
				bundle.putBoolean("isSearch", false);
				Intent intent = new Intent(context, FWSList.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		complainWorksheetRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isSearch", false);
				Intent intent = new Intent(context, CWSList.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		alarmQueryRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isSearch", false);
				Intent intent = new Intent(context, StartActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		cutoverNoticeRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isSearch", false);
				Intent intent = new Intent(context, CutList.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Binding is the last step of onCreate, after the Platform instance exists and every
		// listener is attached.
		platform.bindService();
	}

	// 返回键响应
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 matches only the first key-down, so holding Back does not stack
		// several dialogs. If isShowing is false, or the key is not Back, the event goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 && isShowing) {
			final MyAlertDialog dialog = new MyAlertDialog(context);
			dialog.setCancelable(true);
			dialog.setTitle("提示");
			dialog.setMessage("确定要退出？");
			dialog.setPositiveButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The activity closes only through this positive button. Cancel, or dismissing
					// the cancelable dialog, keeps the activity open.
					finish();
				}
			});
			dialog.setMyNegativeButton("取消", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			// Returning true consumes the event, so the default Back behaviour does not finish the
			// activity before the user confirms.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}
}
