package com.welrarix.apphall.guangxi.mix.login;

import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.widget.EditText;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** Sign-in with a text-message code: the code is checked first, then the user signs in to the portal service. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/sms-login");

    /**
     * Reads the named AsyncTask field by reflection on every poll, so the field name must match
     * the screen's exactly.
     */
    private static void waitForTask(final LoginActivitySMSNormal screen, final String field) throws Exception {
        AppHallTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(screen, field);
                // A null field counts as not done, so the wait may begin before the tap has
                // created the task.
                return task != null && task.getStatus() == AsyncTask.Status.FINISHED;
            }
        });
    }

    @Test
    public void thePortalSignInCarriesTheTypedPassword() throws Exception {
        // This class skips AppHallTestSupport.logIn, so Share is initialised here before the
        // screen or the final read uses it.
        Share.init(RuntimeEnvironment.getApplication());
        ActivityController<LoginActivitySMSNormal> controller = Robolectric.buildActivity(LoginActivitySMSNormal.class).setup();
        LoginActivitySMSNormal screen = controller.get();
        ((EditText) screen.findViewById(R.id.username)).setText("gzuser01");
        ((EditText) screen.findViewById(R.id.password)).setText("secret9");
        Screens.tap(screen.findViewById(R.id.sms_btn));
        waitForTask(screen, "checkCodeTask");
        ((EditText) screen.findViewById(R.id.checkcode)).setText("123456");
        Screens.tap(screen.findViewById(R.id.login_btn));
        waitForTask(screen, "checkLoginDataTask");
        // Finishing shows the screen closed itself once sign-in was done.
        assertTrue(screen.isFinishing());
        // the stand-in answers with the request's verification code, which names the user and the password sent
        String sent = ((IJiaKuanResponse) Share.getObject("allDatas")).getSessionId();
        // The value is passed as the message, so a failure prints the whole session id, not just
        // false.
        assertTrue(sent, sent.startsWith("gzuser01_secret9_"));
        controller.destroy();
    }
}
