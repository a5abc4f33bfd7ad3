/*
 * Walks a new user through the start of the app under Robolectric, using the login answers in
 * backend/start/login. The tests cover the splash handing over to the version guide and then to
 * login, a successful login, the three failure messages, a remembered password reused by the
 * splash, and the maintenance contacts on the login screen. Permissions are granted before each
 * test, so login does not stop at a permission screen. The helper login types the credentials and
 * taps the button without waiting. next reads the following started activity, and waitForToast
 * polls for up to 60 seconds until a toast appears.
 */
package com.chinamobile.gz.mobileom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.instrument.activity.InstrumentActivity;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;
import com.chinamobile.gz.mobileom.splash.activity.SplashActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.standin.backend.BmdpStandInServer;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Splash → version guide → login → main page, as a new user meets them. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Holds the answer folder of the refusing server in aFailedLoginShowsTheAppsMessage.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Serves backend/start/login for every test. A test that starts its own server replaces the
     * server property to send calls there instead.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/start/login");

    @Before
    public void grantPermissions() {
        // These five runtime permissions are the ones a login needs here. Without them
        // LoginActivity opens PermissionActivity, as LoginRulesTest shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call looks
        // at the start after it. If nothing was started, intent is null and the next line throws a
        // NullPointerException rather than failing an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static LoginActivity login(String user, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.boco_et_user)).setText(user);
        ((EditText) login.findViewById(R.id.boco_et_pass)).setText(password);
        // The tap only sends the request; callers wait for the activity to finish or for a toast.
        Screens.tap(login.findViewById(R.id.boco_btn_login));
        return login;
    }

    private static String waitForToast() throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // ShadowToast keeps the latest toast until it is reset. A stale toast would
                // satisfy this at once, so callers that need a second toast reset it before trying
                // again.
                return ShadowToast.getLatestToast() != null;
            }
        }, 60000);
        Toast toast = ShadowToast.getLatestToast();
        // The result is the toast's texts joined by List.toString, so callers test it with
        // contains on a substring.
        return Screens.texts(toast.getView()).toString();
    }

    @Test
    public void firstRunShowsTheGuideThenTheLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by two seconds, so the splash's delayed work runs.
        // Without this the splash would not yet have started the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        InstrumentActivity guide = Robolectric.buildActivity(InstrumentActivity.class, next(splash, InstrumentActivity.class)).setup().get();
        // enterApp is called directly instead of tapping a view, and it must start LoginActivity.
        guide.enterApp();
        next(guide, LoginActivity.class);
    }

    @Test
    public void aLoginLandsOnTheMainPage() throws Exception {
        final LoginActivity login = login("gzuser01", "secret");
        // The login activity finishes after it starts the main page, so waiting for isFinishing
        // waits for the whole server round trip.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        }, 60000);
        next(login, MainPageActivity.class);
        assertTrue(Share.getBoolean("isLogin", false));
        // Share holds the whole login answer under allDatas; its user id must equal the one typed.
        assertEquals("gzuser01", ((IJiaKuanResponse) Share.getObject("allDatas")).getOpUserId());
        // the maintenance contacts came from the server too
        assertTrue(Screens.texts(login).contains("李工"));
    }

    @Test
    public void aFailedLoginShowsTheAppsMessage() throws Exception {
        // empty field
        login("gzuser01", "");
        // An empty password is rejected before any request is made, so this toast comes from the
        // app and not from the server.
        assertTrue(waitForToast().contains("用户名/密码,不能为空"));

        // the server refuses the password
        File refused = folder.newFolder("refused");
        FileOutputStream out = new FileOutputStream(new File(refused, "IShanXiMenHuService.jiaKuanLogin.json"));
        // The smallest refusing answer: serviceFlag false and a serviceMessage that the app must
        // show as it is.
        out.write("{\"serviceFlag\":false,\"serviceMessage\":\"用户名或密码错误\"}".getBytes("UTF-8"));
        out.close();
        BmdpStandInServer server = new BmdpStandInServer(refused, 0);
        server.start();
        // Replaces the URL set by the backend rule, so this attempt reaches the refusing server.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, server.getServiceUrl());
        ShadowToast.reset();
        LoginActivity wrong = login("gzuser01", "wrong");
        assertTrue(waitForToast().contains("用户名或密码错误"));
        // A refused login keeps the login screen open.
        assertTrue(!wrong.isFinishing());

        // no server
        server.stop();
        ShadowToast.reset();
        login("gzuser01", "secret");
        String shown = waitForToast();
        // Once the server is stopped, either of the app's two error messages is accepted. The
        // message text is passed to assertTrue so a failure shows what was actually displayed.
        assertTrue(shown, shown.contains("服务器连接失败，请稍后重试") || shown.contains("获取数据过程中发生错误，请稍后重试"));
    }

    @Test
    public void aRememberedPasswordIsFilledInAndLogsInAgainAtStart() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.boco_et_user)).setText("gzuser01");
        ((EditText) login.findViewById(R.id.boco_et_pass)).setText("secret");
        // Tapping the remember-password row before logging in is what makes the password be stored
        // for the next LoginActivity.
        Screens.tap(login.findViewById(R.id.boco_layout_rempass_gzmom));
        Screens.tap(login.findViewById(R.id.boco_btn_login));
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        }, 60000);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new LoginActivity fills in the stored password without any typing.
        assertEquals("secret", ((EditText) again.findViewById(R.id.boco_et_pass)).getText().toString());

        // the guide was seen: the splash logs in with the saved account and opens the main page
        Share.putBoolean("boco_isInstrued", true);
        // With these two keys set, the splash does not open InstrumentActivity as in
        // firstRunShowsTheGuideThenTheLogin. It logs in with the saved account instead.
        Share.putInt("lastVerCode", 1);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return splash.isFinishing();
            }
        }, 60000);
        next(splash, MainPageActivity.class);
    }

    @Test
    public void theSecondContactsNumberCallsAndMoreListsTheOthers() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The contacts come from the server, so the test waits until the second contact's number
        // is shown before tapping it.
        Screens.waitForText(login, "13800000003");
        Screens.tap(login.findViewById(R.id.boco_tv_phone_mc2));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Tapping the number only asks for confirmation; no call is started until the confirm
        // button is tapped.
        assertEquals("呼叫13800000003?", ((TextView) ask.findViewById(R.id.boco_sweet_content)).getText().toString());
        Screens.tap(ask.findViewById(R.id.boco_sweet_confirm));
        Intent call = shadowOf(login).getNextStartedActivity();
        // ACTION_CALL dials directly and needs CALL_PHONE, which @Before grants.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());

        // 更多 lists the contacts after the two shown
        Screens.tap(login.findViewById(R.id.boco_tv_more_login));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The login data holds three contacts. Two are shown on the screen, so the 更多 popup's list
        // holds exactly one.
        assertEquals(1, ((ListView) more.getContentView().findViewById(R.id.boco_lv_mc)).getAdapter().getCount());
    }
}
