/*
 * Checks the base screen classes through small subclasses: FrameActivity supplies a layout and a
 * title, PageFragment a page layout, and BottomTabs two tabs. The tests cover the title bar and
 * its back arrow, the left-edge swipe that closes a screen, the shared dialog in its button and
 * progress forms, and a bottom-tab screen showing one page after recreation. setUp initialises
 * Share with the application first, so it is ready before any activity is built.
 */
package com.welrarix.android.app.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.welrarix.android.app.base.entity.BaseTabEntity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseBmdpActivityTest {

    public static class FrameActivity extends BaseBmdpActivity {
        @Override
        protected int setMainView() {
            return R.layout.boco_layout_aboutapp;
        }

        @Override
        protected void configTitleBar() {
            // Calls super first so the base title bar setup runs, then replaces the title the test
            // checks.
            super.configTitleBar();
            mTitleBar.setTitle("工单");
        }
    }

    public static class PageFragment extends BaseBmdpFragment {
        @Override
        protected int setMainView() {
            return R.layout.boco_layout_aboutapp;
        }
    }

    public static class BottomTabs extends BaseBmdpBottomTabActivity {
        @Override
        protected List<BaseTabEntity> initTabList() {
            // Two tabs with the same fragment type let the recreation test see a duplicate page if
            // one were added.
            return Arrays.asList(new BaseTabEntity(0, "首页", new PageFragment()), new BaseTabEntity(0, "我的", new PageFragment()));
        }
    }

    @Before
    public void setUp() {
        Share.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void screenShowsItsViewUnderTheTitleBarAndTheBackArrowCloses() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // boco_tv_version comes from the subclass layout, so finding it shows that setMainView's
        // layout was added.
        assertNotNull("subclass view is added under the title bar", activity.findViewById(R.id.boco_tv_version));
        TextView title = (TextView) activity.findViewById(R.id.boco_titlebar_title);
        assertEquals("工单", title.getText().toString());
        ViewGroup left = (ViewGroup) activity.findViewById(R.id.boco_titlebar_left);
        // The left part of the title bar must hold exactly one child, the back arrow, and clicking
        // it must finish the activity.
        assertEquals(1, left.getChildCount());
        left.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipingFromTheLeftEdgeClosesTheScreen() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Gives the decor view an exact 480 by 800 size so the swipe coordinates fall inside it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // A swipe from x 200 to 260 starts mid-screen and must leave the screen open. The one from
        // x 2 to 400 starts at the left edge and must close it once the looper has run a second of
        // simulated time.
        swipe(decor, 200, 260);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("a swipe from the middle does nothing", activity.isFinishing());
        swipe(decor, 2, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a down at fromX, then ten moves stepping evenly to toX 10 ms apart, then an up at 120
     * ms, all at y 300. Example: from 2 to 400 the moves land at 41.8, 81.6 and so on up to 400.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 300, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void alertShowsItsTextsAndCallsTheChosenButton() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        final int[] clicks = new int[2];
        // The confirm listener dismisses the dialog itself, while the cancel listener only counts
        // its click.
        activity.showAlert(activity, SweetAlertDialog.WARNING_TYPE, "提示", "确定删除?", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                clicks[0]++;
                sweetAlertDialog.dismiss();
            }
        }, "取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                clicks[1]++;
            }
        }, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.boco_sweet_title)).getText().toString());
        assertEquals("确定删除?", ((TextView) dialog.findViewById(R.id.boco_sweet_content)).getText().toString());
        View cancel = dialog.findViewById(R.id.boco_sweet_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // Cancel is clicked first and does not dismiss, so the confirm button is still there to
        // click.
        cancel.performClick();
        dialog.findViewById(R.id.boco_sweet_confirm).performClick();
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
        assertFalse(dialog.isShowing());

        // The progress form reuses the same dialog: no buttons, a spinner.
        activity.showProgress(R.drawable.boco_animation_progress, "加载中", false);
        // dialog still refers to the alert from above, so its showing again proves the progress
        // form reuses that instance.
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.boco_sweet_confirm).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.boco_sweet_progress).getVisibility());
        activity.dismissProgress();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBottomTabScreenRecreatedAfterRotationShowsOnePage() {
        ActivityController<BottomTabs> controller = Robolectric.buildActivity(BottomTabs.class).setup();
        controller.recreate();
        // Runs fragment work queued during recreation before the visible pages are counted.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Null entries are skipped, since the manager's list can hold them.
            if (fragment != null && fragment.isVisible()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
