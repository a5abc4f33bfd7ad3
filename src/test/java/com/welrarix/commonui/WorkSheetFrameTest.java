/*
 * Robolectric tests for the shared screen widgets: a BaseAct subclass that carries a MyTitleBar
 * with one right-hand action, the MyAlertDialog, ProgressHUD, BadgeView and the DialogUtil
 * singleton. Each test builds a SheetActivity through Robolectric and drives a widget by clicking
 * views it finds. Where a dismissal or cancel callback is posted rather than run at once, the test
 * runs the main looper before asserting. The recursive collect helper finds views by class
 * anywhere in a view tree, so the tests need no layout ids inside the widgets. The DialogUtil
 * tests clear its mSweetAlert field first, because the singleton keeps that field from one test to
 * the next.
 */
package com.welrarix.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.commonui.badge.view.BadgeView;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The work-sheet screen frame: BaseAct with its MyTitleBar, and the MyAlertDialog the screens
 * confirm with.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetFrameTest {

    /**
     * Minimal screen: a freshly built MyTitleBar is the whole content view, and the recorded list
     * clicked lets tests count how often the right action's onClick ran.
     */
    public static class SheetActivity extends BaseAct {
        final List<String> clicked = new ArrayList<String>();
        int barId;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MyTitleBar bar = new MyTitleBar(this);
            // A generated id keeps this bar apart from any id in the layouts, so findViewById in
            // the tests resolves to this bar and nothing else.
            barId = View.generateViewId();
            bar.setId(barId);
            setContentView(bar);
            // InitActionBar is given the id of a bar that is already in the content view, so it
            // has to run after setContentView; the right action is added only after it.
            InitActionBar("故障工单", bar.getId());
            ab.addRightAction(new MyTitleBar.Action() {
                @Override
                public void onClick() {
                    clicked.add("查询");
                }

                @Override
                public String setText() {
                    return "查询";
                }
            });
        }
    }

    /**
     * Depth-first walk: the view itself is added before its descendants, so out keeps tree order.
     * A view that is not a ViewGroup ends that branch.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void titleBarShowsTitleAndItsActionsWork() {
        SheetActivity activity = Robolectric.setupActivity(SheetActivity.class);
        MyTitleBar bar = (MyTitleBar) activity.findViewById(activity.barId);

        // The title is found by its text among all TextViews in the bar, not by an id.
        List<View> texts = new ArrayList<View>();
        collect(bar, TextView.class, texts);
        List<String> shown = new ArrayList<String>();
        for (View v : texts) {
            shown.add(((TextView) v).getText().toString());
        }
        assertTrue(shown.contains("故障工单"));
        assertTrue(bar.getBackground() instanceof ColorDrawable);

        // Every TextView labelled with the action's text is clicked. The count of one below fails
        // if that label shows on two views.
        for (View v : texts) {
            if ("查询".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        assertEquals(1, activity.clicked.size());

        List<View> images = new ArrayList<View>();
        collect(bar, ImageView.class, images);
        // The bar must hold exactly one ImageView, and a click on it must finish the activity.
        assertEquals("the back arrow", 1, images.size());
        assertFalse(activity.isFinishing());
        images.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alertDialogShowsOnlyLabelledButtonsAndCallsTheirListeners() {
        SheetActivity activity = Robolectric.setupActivity(SheetActivity.class);
        final List<String> calls = new ArrayList<String>();
        final MyAlertDialog dialog = new MyAlertDialog(activity);
        dialog.setTitle("提示");
        dialog.setMessage("确定提交工单?");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("ok");
                dialog.dismiss();
            }
        });
        // The negative label is only spaces. The assertions below expect that button to stay GONE,
        // like the OK button, which is never set.
        dialog.setMyNegativeButton("  ", null);
        dialog.show();
        // Runs the work that show posted before any button is looked up.
        ShadowLooper.idleMainLooper();

        assertEquals("确定提交工单?", dialog.getView().getText().toString());
        Button positive = (Button) dialog.findViewById(R.id.commonui_alterdialog_buttonPositive);
        Button negative = (Button) dialog.findViewById(R.id.commonui_alterdialog_buttonNegative);
        Button ok = (Button) dialog.findViewById(R.id.commonui_alterdialog_buttonOK);
        assertNotNull(positive);
        assertEquals(View.GONE, negative.getVisibility());
        assertEquals(View.GONE, ok.getVisibility());
        // The panel stays visible because one button, the positive one, has a label.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.commonui_alterdialog_buttonPanel).getVisibility());

        // The listener dismisses the dialog itself, so isShowing turns false without a looper run.
        positive.performClick();
        assertEquals(1, calls.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressHudShowsItsMessageAndReportsCancel() {
        SheetActivity activity = Robolectric.setupActivity(SheetActivity.class);
        final List<String> cancelled = new ArrayList<String>();
        ProgressHUD hud = ProgressHUD.show(activity, "正在提交...", true, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelled.add("cancel");
                    }
                });
        assertTrue(hud.isShowing());
        List<View> texts = new ArrayList<View>();
        // The first TextView in the window's decor view is taken as the message. The assertion
        // holds only if no other TextView comes before it in tree order.
        collect(hud.getWindow().getDecorView(), TextView.class, texts);
        assertEquals("正在提交...", ((TextView) texts.get(0)).getText().toString());
        // Dialog.cancel sends its cancel message through a handler, so the looper must run before
        // the listener call can be counted.
        hud.cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(hud.isShowing());
        assertEquals(1, cancelled.size());
    }

    @Test
    public void badgeSitsOnItsTargetInTheTargetsPlace() {
        SheetActivity activity = Robolectric.setupActivity(SheetActivity.class);
        LinearLayout row = new LinearLayout(activity);
        TextView first = new TextView(activity);
        TextView target = new TextView(activity);
        row.addView(first);
        row.addView(target);
        // Built with a target, BadgeView puts a holder in the target's place in its parent. The
        // holder contains the target first and then the badge, which the assertions below check at
        // index 1.
        BadgeView badge = new BadgeView(activity, target);
        badge.setBadgeBackgroundColor(0xFF43A047);
        badge.setText("12");
        // Setting the colour and the text does not show the badge. It stays GONE until show is
        // called.
        assertEquals(View.GONE, badge.getVisibility());
        badge.show();

        assertEquals(2, row.getChildCount());
        ViewGroup holder = (ViewGroup) row.getChildAt(1);
        assertEquals(target, holder.getChildAt(0));
        assertEquals(badge, holder.getChildAt(1));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void dialogUtilShowsAndClosesItsProgressAlert() {
        SheetActivity activity = Robolectric.setupActivity(SheetActivity.class);
        DialogUtil util = DialogUtil.getInstance();
        // the singleton outlives the test's process: a dialog an earlier test left belongs to a gone activity
        util.mSweetAlert = null;
        util.showProgressAlert(activity, "查询中...", false);
        // The first dialog is kept here, because later calls replace mSweetAlert.
        SweetAlertDialog shown = util.mSweetAlert;
        assertTrue(shown.isShowing());
        util.dismissAlert();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());

        util.showProgressAlert(activity, "查询中...", false);
        // After dismissAlert, the next showProgressAlert must build a new dialog rather than
        // reopen the closed one.
        assertTrue("a closed dialog is not reused", util.mSweetAlert != shown);
        util.dismissProgressAlert();
        ShadowLooper.idleMainLooper();
        // dismissProgressAlert closes the dialog and also clears the field.
        assertEquals(null, util.mSweetAlert);
    }

    @Test
    public void dialogUtilClosesTheProgressAlertOfQueriesStartedTogether() {
        SheetActivity activity = Robolectric.setupActivity(SheetActivity.class);
        DialogUtil util = DialogUtil.getInstance();
        util.mSweetAlert = null;
        // two queries of a screen start at once, each showing the progress alert
        util.showProgressAlert(activity, "查询时间长，请等待。", false);
        // The second call comes before any dismissal, while the first call's dialog may still be
        // showing.
        util.showProgressAlert(activity, "查询时间长，请等待。", false);
        ShadowLooper.idleMainLooper();
        util.dismissProgressAlert();
        ShadowLooper.idleMainLooper();
        // Every dialog shown during this test must be closed after one dismissProgressAlert. So a
        // dialog opened by either call fails the test if it stays on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
