/*
 * Shows a bottom pop-up time picker for a date-time text field and writes the picked value back
 * into that field. openTimeWheelView reads the text as "yyyy-MM-dd HH:mm" and uses it to set the
 * wheel's starting position. It then wires cancel and confirm buttons and shows the pop-up
 * anchored to a layout of this activity. The picker is held in the shared actionSheet field, which
 * both button handlers dismiss.
 */
package com.welrarix.gz.cutenotice.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.wheelview.view.TimeWheelUI;
import com.welrarix.std.mobileom.R;

public class CutHistoryQuery extends BaseAct {

	/**
	 * The current time-picker pop-up; each call to openTimeWheelView replaces it, and the button
	 * handlers dismiss whatever the field holds when they are clicked.
	 */
	private PopupWindow actionSheet;

	// 上下文
	private Activity context = CutHistoryQuery.this;

	// 打开时间选择器
	private void openTimeWheelView(final TextView textView, Context contexts) {
		LayoutInflater inflater = (LayoutInflater) contexts
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timeParamView = inflater.inflate(
				R.layout.commonui_wheelview_timeparam_layout, null);

		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeParamView
				.findViewById(R.id.commonui_wheelview_timewheelview);

		// 文本格式为 yyyy-MM-dd HH:mm
		String curTime = (String) textView.getText();
		// Fixed offsets assume at least 16 characters: 0-4 year, 5-7 month, 8-10 day, 11-13 hour,
		// 14-16 minute; a shorter text throws StringIndexOutOfBoundsException.
		String year = curTime.substring(0, 4);
		String month = curTime.substring(5, 7);
		String day = curTime.substring(8, 10);
		String hour = curTime.substring(11, 13);
		String minute = curTime.substring(14, 16);
		// The month is passed one lower than shown, so a text month "01" reaches initDate as 0;
		// seconds are fixed at 0.
		timeWheelUI.initDate(Integer.valueOf(year),
				Integer.valueOf(month) - 1, Integer.valueOf(day),
				Integer.valueOf(hour), Integer.valueOf(minute), 0);
		
		Button cancelBtn = (Button) timeParamView.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				actionSheet.dismiss();
			}
		});
		Button confirmBtn = (Button) timeParamView.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				timeWheelUI.positiveClick();
				actionSheet.dismiss();
				String time_year = timeWheelUI.getYearString();
				String time_month = timeWheelUI.getMonthString();
				String time_day = timeWheelUI.getDayString();
				String time_hour = timeWheelUI.getHourString();
				String time_minute = timeWheelUI.getMinuteString();
				// Rebuilds the text from the wheel's strings in the same "year-month-day
				// hour:minute" shape that the parsing above expects, so the field can be reopened.
				String switchTimeetTime = time_year + "-" + time_month + "-"
						+ time_day + " " + time_hour + ":" + time_minute;
				textView.setText(switchTimeetTime);
			}
		});
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the pop-up
		// focusable.
		actionSheet = new PopupWindow(timeParamView, -1, -2, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		// Looked up on this activity, so the activity's content view must already contain this id
		// or showAtLocation gets a null parent.
		final RelativeLayout parentLayout = (RelativeLayout) context
				.findViewById(R.id.mobileom_fws_reply_parentLayout);
		actionSheet
				.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout,
				Gravity.BOTTOM | Gravity.CENTER, 0, 0);

	}
}
