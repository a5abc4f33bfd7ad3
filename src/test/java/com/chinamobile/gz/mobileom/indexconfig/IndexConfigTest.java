package com.chinamobile.gz.mobileom.indexconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.indexconfig.activity.IndexConfigActivity;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页 → 全部指标 → 指标设置: the chosen indicators are shown and can be dragged into another order,
 * and saving sends them to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexConfigTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/start/login");

    private MainPageActivity main;

    private static void touch(Activity activity, int action, long downTime, float x, float y) {
        activity.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** A finger held down on the shown part of a view till it is picked up, moved to the shown part of another, lifted. */
    private static void drag(Activity activity, View from, View to) {
        Rect a = new Rect();
        Rect b = new Rect();
        assertTrue(from.getGlobalVisibleRect(a) && to.getGlobalVisibleRect(b));
        long down = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, down, a.centerX(), a.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
        for (int i = 1; i <= 10; i++) {
            touch(activity, MotionEvent.ACTION_MOVE, down, a.centerX() + (b.centerX() - a.centerX()) * i / 10f,
                    a.centerY() + (b.centerY() - a.centerY()) * i / 10f);
        }
        touch(activity, MotionEvent.ACTION_UP, down, b.centerX(), b.centerY());
    }

    private static boolean shownWhole(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** The titles of a grid's items that show whole on the screen, in order; none while the grid is cut off. */
    private static List<String> shownTitles(ViewGroup grid) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; shownWhole(grid) && i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.boco_tv_indextitle);
            if (shownWhole(title)) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The titles a grid of 已添加 shows whole once the screen is drawn (the pager scrolls as frames are drawn). */
    private static List<String> drawnTitles(Activity activity, int gridId) {
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        return shownTitles((ViewGroup) activity.findViewById(gridId));
    }

    /** 首页 with three indicators → its fourth tile, 全部指标 (in the pager's second row) → 指标设置, on 全部. */
    private IndexConfigActivity open() throws Exception {
        main = Robolectric.buildActivity(MainPageActivity.class, Screens.signIn()).setup().get();
        ((RadioGroup) main.findViewById(R.id.boco_rg_mainpage)).check(R.id.boco_rb_mainpage);
        Screens.waitFor(() -> Screens.texts(main).containsAll(Arrays.asList("切换成功率[%]", "全部指标", "贵阳")), 60000);
        Screens.tap(Views.withText(main, "全部指标"));
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 60000);
        return Robolectric.buildActivity(IndexConfigActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps 确定 in the confirmation that the last tap opened. */
    private static void confirm() {
        Screens.tap(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @After
    public void waitForTheMainPage() throws Exception {
        Screens.waitForMainPageWork(main);
    }

    @Test
    public void savingSendsTheSelectedIndicatorsAndReturnsOk() throws Exception {
        final IndexConfigActivity activity = open();
        // 已添加: each grid shows all its chosen indicators
        Screens.tap(activity.findViewById(R.id.boco_rb_index_added));
        final ViewGroup simple = (ViewGroup) activity.findViewById(R.id.boco_gv_simpleindex);
        Screens.waitFor(() -> drawnTitles(activity, R.id.boco_gv_simpleindex).equals(Arrays.asList("无线接通率", "掉线率", "切换成功率"))
                && drawnTitles(activity, R.id.boco_gv_compareindex).equals(Arrays.asList("传输中断数", "退服基站数")), 60000);
        // a tap on an item's 对比指标 moves it to the other grid
        Screens.tap(simple.getChildAt(1).findViewById(R.id.boco_tv_compareindex));
        Screens.waitFor(() -> drawnTitles(activity, R.id.boco_gv_simpleindex).equals(Arrays.asList("无线接通率", "切换成功率"))
                && drawnTitles(activity, R.id.boco_gv_compareindex).equals(Arrays.asList("传输中断数", "退服基站数", "掉线率")), 60000);
        // a long press picks 无线接通率 up, dropping it on 切换成功率 moves it there
        drag(activity, simple.getChildAt(0), simple.getChildAt(1));
        Screens.waitFor(() -> shownTitles(simple).equals(Arrays.asList("切换成功率", "无线接通率")), 60000);

        Screens.tap(activity.findViewById(R.id.boco_tv_save));
        confirm();
        Screens.waitFor(() -> backend.requestLog().contains("addSelectIndicator"), 60000);
        assertTrue(backend.requestLog().contains("I005"));
        // the selection is stored on the phone too, then the screen says so
        Screens.waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保存设置成功"), 60000);
        // back (handled in onKeyUp) leaves with RESULT_OK once the save has come back
        Screens.waitFor(() -> {
            activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return activity.isFinishing();
        }, 60000);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anIndicatorTakenOutInAllComesBackOnReset() throws Exception {
        final IndexConfigActivity activity = open();
        // 全部: the mark of the added 掉线率 offers 删除, which takes it out of 已添加
        final View all = activity.findViewById(R.id.boco_gv_indexconfig);
        Screens.waitFor(() -> Screens.texts(all).contains("掉线率"), 60000);
        Screens.tap(((View) Views.withText(all, "掉线率").getParent()).findViewById(R.id.boco_iv_addindex));
        final View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.waitFor(() -> menu.isShown(), 60000);
        Screens.tap(Views.withText(menu, "删除"));
        Screens.tap(activity.findViewById(R.id.boco_rb_index_added));
        Screens.waitFor(() -> drawnTitles(activity, R.id.boco_gv_simpleindex).equals(Arrays.asList("无线接通率", "切换成功率")), 60000);

        Screens.tap(activity.findViewById(R.id.boco_tv_reset));
        confirm();
        Screens.waitFor(() -> drawnTitles(activity, R.id.boco_gv_simpleindex).equals(Arrays.asList("无线接通率", "掉线率", "切换成功率")), 60000);
    }

    /** A login without a region (the login stores "" then) opens 首页 and its 指标设置 too. */
    @Test
    public void aLoginWithoutARegionOpensTheSettings() throws Exception {
        Intent signedIn = Screens.signIn();
        Share.putObject("regionInfo", "");
        main = Robolectric.buildActivity(MainPageActivity.class, signedIn).setup().get();
        ((RadioGroup) main.findViewById(R.id.boco_rg_mainpage)).check(R.id.boco_rb_mainpage);
        Screens.waitFor(() -> Screens.texts(main).contains("全部指标"), 60000);
        Screens.tap(Views.withText(main, "全部指标"));
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 60000);
        IndexConfigActivity activity = Robolectric.buildActivity(IndexConfigActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.waitFor(() -> Screens.texts(activity.findViewById(R.id.boco_gv_indexconfig)).contains("掉线率"), 60000);
    }
}
