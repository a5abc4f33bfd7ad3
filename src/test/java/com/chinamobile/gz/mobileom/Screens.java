package com.chinamobile.gz.mobileom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * What the tests and the start runner need from a screen under Robolectric: wait for the app's
 * background work (AsyncTasks, Rx requests to the stand-in backend) while running the main looper,
 * and read the texts a screen shows.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Runs the main looper, its clock moving on with the real time (so delayed messages come due),
     * until the condition holds; fails after timeoutMs.
     */
    public static void waitFor(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the activity shows the text (see texts). */
    public static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(activity).contains(text);
            }
        }, 60000);
    }

    /**
     * Runs what the main looper holds, then waits until the AsyncTasks queued on AsyncTask's serial
     * executor (execute()) have ended: one queued after them ends after them.
     */
    public static void waitForQueuedTasks() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        final AsyncTask<Void, Void, Void> last = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return last.getStatus() == AsyncTask.Status.FINISHED;
            }
        }, 60000);
    }

    /**
     * Holds AsyncTask's serial executor: tasks queued after this call start only once the returned
     * latch is counted down.
     */
    public static CountDownLatch holdQueuedTasks() {
        final CountDownLatch release = new CountDownLatch(1);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        }.execute();
        return release;
    }

    /**
     * Waits until the AsyncTasks queued so far on the serial executor have done their background
     * work; their answers stay unrun on the main looper.
     */
    public static void waitForQueuedBackgroundWork() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                done.countDown();
                return null;
            }
        }.execute();
        done.await();
    }

    /**
     * Waits until the work the main page starts has ended: its app-hall update check (on an
     * executor of its own) and its tabs' tasks queued on the serial executor.
     */
    public static void waitForMainPageWork(final MainPageActivity main) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AsyncTask<?, ?, ?> check = ReflectionHelpers.getField(main, "checkUpdateAppTask");
                return check != null && check.getStatus() == AsyncTask.Status.FINISHED;
            }
        }, 60000);
        waitForQueuedTasks();
    }

    /**
     * A finger tap where the user looks: a down and an up MotionEvent at the centre of the shown part
     * of the view, dispatched to its window's root as the screen hands them on; then the main looper
     * runs past the pressed-state delay, after which a list performs its item click. Fails when no part
     * of the view shows.
     */
    public static void tap(View view) {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            throw new AssertionError("not shown on the screen: " + view);
        }
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 50));
    }

    /** The view, its scrolling parents moved as the user's finger would until it shows. */
    public static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** The permissions the login screen asks for before it signs in. */
    public static final String[] LOGIN_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Grants the login's permissions, signs in through LoginActivity as user gzuser01 and waits for
     * the login to finish; returns the intent of the screen it opens.
     */
    public static Intent signIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOGIN_PERMISSIONS);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.boco_et_user)).setText("gzuser01");
        ((EditText) login.findViewById(R.id.boco_et_pass)).setText("secret");
        login.findViewById(R.id.boco_btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        }, 60000);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The texts of the shown TextViews (buttons and fields too) of the activity, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
