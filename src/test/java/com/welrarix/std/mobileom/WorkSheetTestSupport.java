package com.welrarix.std.mobileom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.po.User;

import droid.app.hp.api.aidl.remoteservice.SharedRegionHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives the work-sheet screens in tests: waits for their AsyncTasks, clicks bar actions, menus and dialogs. */
public final class WorkSheetTestSupport {

    /** A server that nobody answers (connection refused). */
    public static final String DOWN = "http://127.0.0.1:1/bmdp/service";

    private WorkSheetTestSupport() {
    }

    /**
     * What the module start does for the user the login hands on (Start: the shipped reference
     * database copied in, the "userinfo" preferences, BocoApp2 holding the user found by the
     * backend's user inquiry).
     */
    public static User enterModuleAs(String userId, String userName, String deptId, String deptName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File db = app.getDatabasePath("data_sqlite3.db");
        db.getParentFile().mkdirs();
        InputStream in = app.getAssets().open("data_sqlite3.db");
        OutputStream out = new FileOutputStream(db);
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
        Field instance = BocoApp2.class.getDeclaredField("instace");
        instance.setAccessible(true);
        instance.set(null, null);
        BocoApp2.getApplication2().initContext(app);
        User user = new User();
        user.setUserId(userId);
        user.setUserName(userName);
        user.setDeptId(deptId);
        user.setDeptName(deptName);
        user.setPhone("13800000001");
        user.setContact("13800000001");
        user.setRegionId("");
        BocoApp2.getApplication2().setUser(user);
        return user;
    }

    /** Forgets the module's user holder and the platform's shared region, as a new app process would. */
    public static void freshProcess() throws Exception {
        Field instance = BocoApp2.class.getDeclaredField("instace");
        instance.setAccessible(true);
        instance.set(null, null);
        Field region = SharedRegionHelper.class.getDeclaredField("single");
        region.setAccessible(true);
        region.set(null, null);
    }

    /** Runs the main looper until the condition holds (the screens' AsyncTasks run on real threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the screen started, waiting for it. */
    public static Intent waitForStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitUntil("a started activity", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Clicks the title-bar action showing the given drawable (or text when drawable is 0). */
    public static void clickAction(Activity activity, int drawable, String text) {
        List<View> views = new ArrayList<View>();
        collect(activity.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v.getTag() instanceof MyTitleBar.Action) {
                MyTitleBar.Action action = (MyTitleBar.Action) v.getTag();
                if ((drawable != 0 && action.setDrawable() == drawable)
                        || (text != null && text.equals(action.setText()))) {
                    v.performClick();
                    return;
                }
            }
        }
        fail("no title bar action " + (text != null ? text : drawable));
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The message of the latest dialog shown (MyAlertDialog), or null. */
    public static String latestDialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof MyAlertDialog && d.isShowing()) {
            return ((MyAlertDialog) d).getView().getText().toString();
        }
        return null;
    }

    /** Clicks the positive button of the latest MyAlertDialog. */
    public static void confirmLatestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        Button b = (Button) d.findViewById(com.welrarix.commonui.R.id.commonui_alterdialog_buttonPositive);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item with the given label in the latest popup (an action sheet button or a drop-down row). */
    public static void pickInLatestPopup(String label) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup menu", popup);
        List<View> all = new ArrayList<View>();
        collect(popup.getContentView(), all);
        for (View v : all) {
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        ListView lv = findList(popup.getContentView());
        Adapter adapter = lv.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            List<View> views = new ArrayList<View>();
            collect(row, views);
            for (View v : views) {
                if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                    if (v.hasOnClickListeners()) {
                        v.performClick();
                    } else {
                        lv.performItemClick(row, i, i);
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        fail("no popup item " + label);
    }

    private static ListView findList(View view) {
        List<View> views = new ArrayList<View>();
        collect(view, views);
        for (View v : views) {
            if (v instanceof ListView) {
                return (ListView) v;
            }
        }
        fail("no list in popup");
        return null;
    }

    /** Confirms the time picker popup (commonui_wheelview_timeparam_layout) with the time it shows. */
    public static void confirmTimePicker() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the time picker", popup);
        popup.getContentView().findViewById(R.id.commonui_wheelview_confirmbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ListView of a list id: a plain ListView or the one inside a PullListView. */
    public static ListView list(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v instanceof PullListView) {
            return ((PullListView) v).getRefreshableView();
        }
        return (ListView) v;
    }

    /** Clicks the list's footer ("显示下N条..."), which loads the next page. */
    public static void clickFooter(ListView lv) {
        assertTrue("a footer", lv.getFooterViewsCount() > 0);
        Adapter a = lv.getAdapter();
        View footer = a.getView(a.getCount() - 1, null, lv);
        TextView label = (TextView) footer.findViewById(R.id.mobileom_ws_list_item_title);
        label.performClick();
    }

    /** Rows of a list (adapter items, header/footer excluded). */
    public static int dataRows(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        if (a == null) {
            return 0;
        }
        int n = 0;
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) != null) {
                n++;
            }
        }
        return n;
    }
}
