/*
 * Collects the two filters for a cut-notice list query: a send date, which starts as today and is
 * picked from a wheel popup at the bottom of the screen, and a network type, which is picked from
 * a dropdown menu under its button. Both choices live only as the text of their two TextViews. The
 * title bar's confirm action reads those texts, passes them to CutList as the extras "queryTime"
 * and "queryType", and closes this screen. The menu popup is kept in a field so that its item rows
 * and onPause can dismiss it.
 */
package com.welrarix.gz.cutenotice.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonui.wheelview.view.TimeWheelUI;
import com.welrarix.gz.cutenotice.util.po.MenuItem;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CutQueryParam extends BaseAct {

	private Activity context;
	private RelativeLayout parentLayout;
	private String wsSheetId, wsTitle, queryTime, queryType;
	private EditText searchSheetIdET, searchTitleET;
	private SpinnerView spinArea;
	private TextView cutnotice_sendtime_query_button,
			cutnotice_major_query_button, menuItemId;
	private PopupWindow actionSheet, menuWindow;
	private Bundle extras;
	private ProgressHUD pHd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_cutnotice_query);
		context = this;
		extras = getIntent().getExtras();
		InitActionBar("割接公告查询", R.id.cutnotice_query_actionbar);
		// The confirm action reads the current view text rather than any field, so it sends
		// whatever the last popup wrote, or the initial values if no popup was used. Finishing
		// here takes this screen off the back stack after CutList starts.
		ab.addRightAction(new MyTitleBar.Action() {

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}

			@Override
			public void onClick() {
				Bundle bundle = new Bundle();
				Intent intent = new Intent(context, CutList.class);
				queryTime = ((TextView) findViewById(R.id.cutnotice_sendtime_query_button))
						.getText().toString();
				queryType = ((TextView) findViewById(R.id.cutnotice_major_query_button))
						.getText().toString();
				bundle.putString("queryTime", queryTime);
				bundle.putString("queryType", queryType);
				intent.putExtras(bundle);
				context.startActivity(intent);
				context.finish();

			}
		});
		// Today's date is formatted as yyyy-MM-dd. openTimeWheelView slices this text at fixed
		// positions, so this format must stay in step with it.
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		Date preDate = cal.getTime();
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = formater.format(preDate);
		cutnotice_sendtime_query_button = (TextView) findViewById(R.id.cutnotice_sendtime_query_button);
		cutnotice_sendtime_query_button.setText(dateStr);
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.cutnotice_query_body1);
		cutnotice_sendtime_query_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openTimeWheelView(
						(TextView) findViewById(R.id.cutnotice_sendtime_query_button),
						context);
			}
		});
		cutnotice_major_query_button = (TextView) findViewById(R.id.cutnotice_major_query_button);
		cutnotice_major_query_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The menu view, its list and its PopupWindow are rebuilt on every tap, and
				// menuWindow is replaced with the newest popup.
				View menuView = context.getLayoutInflater().inflate(
						R.layout.worksheet_mobileom_popup_menu, null);
				ListView lv = (ListView) menuView
						.findViewById(R.id.mobileom_popup_menu_list);
				List<MenuItem> menuList = new ArrayList<MenuItem>();
				// The entry with empty text lets the user clear the type; choosing it sends an
				// empty queryType.
				menuList.add(new MenuItem(0, ""));
				menuList.add(new MenuItem(1, "交换网"));
				menuList.add(new MenuItem(2, "传输网"));
				menuList.add(new MenuItem(3, "无线网"));
				menuList.add(new MenuItem(4, "数据网"));
				menuList.add(new MenuItem(5, "配套网"));
				menuList.add(new MenuItem(6, "支撑网"));
				MenuAdapter adapter = new MenuAdapter(menuList);
				lv.setAdapter(adapter);
				// The popup width matches the button it drops down from, and the popup is
				// focusable so it takes the touch and key input while shown.
				menuWindow = new PopupWindow(menuView, v.getWidth(),
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				menuWindow.setFocusable(true);
				menuWindow.setBackgroundDrawable(new BitmapDrawable());
				menuWindow.showAsDropDown(v);
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes an open menu when the activity pauses, so the popup does not stay attached to a
		// screen that is leaving.
		if (menuWindow != null) {
			if (menuWindow.isShowing()) {
				menuWindow.dismiss();
			}
		}
	}

	private void openTimeWheelView(final TextView textView, Context c) {
		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View timeView = inflater.inflate(
				R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView
				.findViewById(R.id.commonui_wheelview_timewheelview);
		// Parses the shown date by fixed offsets: the year is characters 0–4, the month 5–7 and
		// the day 8–10. The month is reduced by one because Calendar months count from zero, so
		// "03" becomes 2.
		String dateStr = (String) textView.getText();
		String yearStr = dateStr.substring(0, 4);
		String monthStr = dateStr.substring(5, 7);
		String dayStr = dateStr.substring(8, 10);
		int year = Integer.valueOf(yearStr);
		int month = Integer.valueOf(monthStr) - 1;
		int day = Integer.valueOf(dayStr);
		// The time parts start at zero and their wheels are hidden, so only a date can be chosen.
		timeWheelUI.initDate(year, month, day, 0, 0, 0);
		timeWheelUI.hideMitues();
		timeWheelUI.hideHours();
		Button cancelButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});
		final Button confirmButton = (Button) timeView
				.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The result is written back as year-month-day. The next opening parses this text
				// at fixed offsets, so it relies on the wheel strings keeping four, two and two
				// digits.
				timeWheelUI.positiveClick();
				actionSheet.dismiss();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				String timeStr = year + "-" + month + "-" + day;
				textView.setText(timeStr);
			}
		});
		// 拿到传入进来的view，还有window在这个上面show出来和消失回去
		actionSheet = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 设置这个窗口是能够获取焦点的
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		// The sheet is anchored to the layout found by this id and shown centred at the bottom
		// with the wheel's slide animation.
		RelativeLayout parentLayout = (RelativeLayout) context
				.findViewById(R.id.mobileom_search_parent);
		actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Shows a progress HUD with the given message and keeps it in pHd. The HUD uses
	 * onCancelListener.
	 */
	private void openSubmitView(String str) {
		pHd = ProgressHUD.show(context, str, true, false, onCancelListener);
	}

	/**
	 * Adapter for the type dropdown. Its items keep their list order, and a row's id is its
	 * position.
	 */
	public class MenuAdapter extends BaseAdapter {
		private List<MenuItem> menuItemList;

		public MenuAdapter(List<MenuItem> menuItemList) {
			this.menuItemList = menuItemList;
		}

		@Override
		public int getCount() {
			return menuItemList.size();
		}

		@Override
		public Object getItem(int position) {
			return menuItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each row is inflated again and ignores convertView. The click is bound to the title
			// TextView, so a tap must land on the text.
			View view = context.getLayoutInflater().inflate(
					R.layout.worksheet_mobileom_menu_item, null);
			MenuItem opDetail = menuItemList.get(position);
			TextView opTitleTV = (TextView) view
					.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getMenuText());
			opTitleTV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The menu is dismissed first, then the chosen item's text is written into the
					// type button. Only this text reaches the query; the item's number is never
					// used.
					if (menuWindow != null) {
						if (menuWindow.isShowing()) {
							menuWindow.dismiss();
						}
					}
					MenuItem menuItem = menuItemList.get(position);
					TextView textView = (TextView) findViewById(R.id.cutnotice_major_query_button);
					textView.setText(menuItem.getMenuText());

				}
			});
			return view;
		}
	}

	/**
	 * Cancelling the progress HUD runs no further action.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {

		}
	};

}
