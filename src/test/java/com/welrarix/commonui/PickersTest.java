/*
 * Checks the wheel date/time picker and the bottom action sheet. The wheel is set with initDate,
 * whose month is zero-based. Its wheels are moved from code, and positiveClick commits the pick
 * while negativeClick restores the last committed one. In Monday-only mode the day wheel lists
 * just the Mondays of the month. The action sheet is shown as a popup window, and its buttons are
 * found in that popup's content view.
 */
package com.welrarix.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welrarix.commonui.actionsheet.view.ActionSheet;
import com.welrarix.commonui.wheelview.view.TimeWheelUI;
import com.welrarix.commonui.wheelview.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The date/time wheel picker and the bottom action sheet of the work-sheet screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void timeWheelKeepsTheDayValidAcrossMonthsAndConfirmsOrRevertsThePick() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TimeWheelUI wheel = new TimeWheelUI(activity, null); // as inflated from a layout
        // Month 0 is January, so this starts on 31 January 2024 at 08:05.
        wheel.initDate(2024, 0, 31, 8, 5, 0);
        WheelView month = (WheelView) wheel.findViewById(R.id.commonui_wheelview_month);
        WheelView day = (WheelView) wheel.findViewById(R.id.commonui_wheelview_day);
        WheelView minute = (WheelView) wheel.findViewById(R.id.commonui_wheelview_minute);

        month.setCurrentItem(1); // February 2024 has 29 days
        // Moving from January 31 to February makes the day wheel list 29 days, since 2024 is a
        // leap year.
        assertEquals(29, day.getAdapter().getItemsCount());
        // Minute item 30 reads "30", so the minute items start at 00.
        minute.setCurrentItem(30);
        wheel.positiveClick();
        assertEquals("2024", wheel.getYearString());
        assertEquals("02", wheel.getMonthString());
        assertEquals("30", wheel.getMinuteString());

        month.setCurrentItem(5);
        // The month moved to item 5 is not committed. negativeClick puts it back to February, item
        // 1, which was committed by the earlier positiveClick, and the minute stays at 30.
        wheel.negativeClick();
        assertEquals(1, month.getCurrentItem());
        assertEquals("30", minute.getAdapter().getItem(minute.getCurrentItem()));
    }

    @Test
    public void mondayOnlyWheelOffersTheMondaysOfTheMonth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TimeWheelUI wheel = new TimeWheelUI(activity, null); // as inflated from a layout
        // The flag is set before initDate, which builds the day wheel.
        wheel.isOnlyDisplayMonday = true;
        // 2024-07-10 is a Wednesday: the picker steps back to Monday the 8th
        wheel.initDate(2024, 6, 10, 0, 0, 0);
        WheelView day = (WheelView) wheel.findViewById(R.id.commonui_wheelview_day);
        assertEquals(5, day.getAdapter().getItemsCount()); // 1, 8, 15, 22, 29
        assertEquals("8", day.getAdapter().getItem(day.getCurrentItem()));
        // Day items are the Mondays 1, 8, 15, 22 and 29, so item 3 is 22.
        day.setCurrentItem(3);
        wheel.positiveClick();
        assertEquals("22", wheel.getDayString());
    }

    @Test
    public void actionSheetRunsItemsAndCancelCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<String> calls = new ArrayList<String>();
        // The menu item's listener dismisses the sheet itself, which is why the popup is closed
        // after that click.
        final ActionSheet sheet = new ActionSheet(activity);
        sheet.setTitle("操作");
        sheet.addMenuItem(activity, "回单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("回单");
                sheet.dismiss();
            }
        });
        sheet.setCancelListening(new ActionSheet.OnCancelListening() {
            @Override
            public void cancelListening() {
                calls.add("cancel");
            }
        });
        sheet.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Idling the main looper lets the popup finish showing before it is looked up.
        ShadowLooper.idleMainLooper();

        List<Button> buttons = new ArrayList<Button>();
        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LinearLayout layout = (LinearLayout) popup.getContentView().findViewById(R.id.commonui_actionsheet_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            buttons.add((Button) layout.getChildAt(i));
        }
        // The layout lists the cancel button first and the added menu items after it.
        assertEquals("取消", buttons.get(0).getText().toString());
        assertEquals("回单", buttons.get(1).getText().toString());
        buttons.get(1).performClick();
        assertEquals(1, calls.size());

        assertFalse(popup.isShowing());

        sheet.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The buttons found on the first show are clicked again here. This relies on the sheet
        // reusing the same button views when it is shown again.
        buttons.get(0).performClick();
        assertEquals("cancel", calls.get(1));
        assertFalse(popup.isShowing());
    }
}
