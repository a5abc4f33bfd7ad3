/*
 * Walks the app's launch path on the host and prints what each screen shows, without asserting
 * anything. It starts a BmdpStandInServer on a data folder, points ServiceUtils.SERVER_PROPERTY at
 * the server's URL and installs the platform data from the folder's platform subfolder. It then
 * goes through the splash, the optional guide, the login and each shown main-page tab. Each screen
 * is built from the intent the previous one started, so the walk follows whatever the app
 * launches. show and settle run the main looper for a while so that background answers land before
 * texts are read, and the finally block stops the server however the walk ends.
 */
package com.chinamobile.gz.mobileom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.chinamobile.gz.mobileom.instrument.activity.InstrumentActivity;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;
import com.chinamobile.gz.mobileom.splash.activity.SplashActivity;
import com.welrarix.standin.backend.BmdpStandInServer;
import com.welrarix.standin.platform.StandInPlatform;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start of the app on its host here (Robolectric): starts the stand-in backend with a data
 * folder, hands the platform stand-ins to Robolectric (their data: its platform/ subfolder),
 * launches the launcher activity and goes on as the app does (guide, login, main page and
 * its tabs), printing what each screen shows. Not a test of the suite (its name matches no
 * surefire pattern); run it with
 * <pre>mvn -B test -Dtest=StartApp [-Dstart.data=stubs/bmdp-data] [-Dstart.user=gzuser01] [-Dstart.password=...]</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // With no start.data property, the folder is stubs/bmdp-data, resolved against the working
        // directory.
        File data = new File(System.getProperty("start.data", "stubs/bmdp-data"));
        // Port 0 lets the server pick a free port. The URL is therefore read from getServiceUrl
        // only after start, on the next lines.
        BmdpStandInServer server = new BmdpStandInServer(data, 0);
        server.start();
        // Set before any activity is built, so every request the app makes goes to this server.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, server.getServiceUrl());
        System.out.println("stand-in backend: " + server.getServiceUrl());
        StandInPlatform.install(new File(data, "platform"));
        System.out.println("stand-in platform droid.app.hp: " + new File(data, "platform"));
        // The same five permissions as Screens.LOGIN_PERMISSIONS, granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show("启动页 SplashActivity", splash);
            // Runs two seconds of the splash's delayed messages. The activity the splash starts in
            // that time is read on the next line.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();

            // The guide comes only on some launches. When next names another activity, that intent
            // goes straight to LoginActivity.
            if (next != null && InstrumentActivity.class.getName().equals(next.getComponent().getClassName())) {
                InstrumentActivity guide = Robolectric.buildActivity(InstrumentActivity.class, next).setup().get();
                show("引导页 InstrumentActivity", guide);
                // enterApp is called directly rather than paging through the guide. The intent it
                // starts replaces next.
                guide.enterApp();
                next = shadowOf(guide).getNextStartedActivity();
            }

            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            // Waits up to 15 s, without failing, for boco_ll_mcontact1 to show. The screen is
            // printed then, or when the time runs out.
            waitQuietly(new Callable<Boolean>() {
                public Boolean call() {
                    return login.findViewById(R.id.boco_ll_mcontact1).isShown();
                }
            });
            show("登录 LoginActivity", login);
            ((EditText) login.findViewById(R.id.boco_et_user)).setText(System.getProperty("start.user", "gzuser01"));
            ((EditText) login.findViewById(R.id.boco_et_pass)).setText(System.getProperty("start.password", "123456"));
            // Only the user is printed, never the password.
            System.out.println("-> 登录 as " + System.getProperty("start.user", "gzuser01"));
            // The click starts the login request. The activity finishing, which the next wait
            // polls, marks a completed login.
            login.findViewById(R.id.boco_btn_login).performClick();
            waitQuietly(new Callable<Boolean>() {
                public Boolean call() {
                    return login.isFinishing();
                }
            });
            // When no activity was started, or it is not the main page, the login screen and the
            // latest toast's texts are printed instead and the walk ends. The finally block still
            // stops the server.
            next = shadowOf(login).getNextStartedActivity();
            if (next == null || !MainPageActivity.class.getName().equals(next.getComponent().getClassName())) {
                show("登录 LoginActivity (still open)", login);
                if (ShadowToast.getLatestToast() != null) {
                    // The toast's texts are read from its view, since a toast is not part of the
                    // activity's window.
                    System.out.println("toast: " + Screens.texts(ShadowToast.getLatestToast().getView()));
                }
                return;
            }

            final MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class, next).setup().get();
            // tabs and names run in step: names[i] labels tab i in the output.
            int[] tabs = {R.id.boco_rb_mainpage, R.id.boco_rb_wt, R.id.boco_rb_app, R.id.boco_rb_noti, R.id.boco_rb_mine};
            String[] names = {"首页", "工作台", "应用中心", "消息", "我的"};
            for (int i = 0; i < tabs.length; i++) {
                // A tab that is not shown is reported and skipped rather than checked.
                if (!main.findViewById(tabs[i]).isShown()) {
                    System.out.println("== 主页 MainPageActivity: tab " + names[i] + " hidden for this user");
                    continue;
                }
                ((RadioGroup) main.findViewById(R.id.boco_rg_mainpage)).check(tabs[i]);
                settle(3000);
                show("主页 MainPageActivity: tab " + names[i], main);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Settles 300 ms first, so the texts include answers that have just arrived. Newlines are
     * flattened, so each view prints on one line.
     */
    private static void show(String title, Activity activity) {
        settle(300);
        System.out.println("== " + title);
        List<String> texts = Screens.texts(activity);
        for (String text : texts) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        // An empty list means no visible TextView with non-blank text.
        if (texts.isEmpty()) {
            System.out.println("   (no text: a full-screen picture)");
        }
        // The latest dialog may have been dismissed earlier; isShowing keeps such a dialog out of
        // the output.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   [dialog] " + Screens.texts(dialog.getWindow().getDecorView()));
        }
    }

    /** Lets background requests finish while the main looper runs. */
    private static void settle(long ms) {
        // The condition never holds, so waitFor runs the looper for the whole time and then
        // throws. Catching that error turns the wait into a fixed pause of ms.
        try {
            Screens.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return false;
                }
            }, ms);
        } catch (Throwable timedOut) {
            // the time is up: what has arrived is shown
        }
    }

    /**
     * A timeout only prints a note, and the walk goes on from where it is.
     */
    private static void waitQuietly(Callable<Boolean> condition) {
        try {
            Screens.waitFor(condition, 15000);
        } catch (Throwable timedOut) {
            System.out.println("(still waiting after 15 s)");
        }
    }
}
