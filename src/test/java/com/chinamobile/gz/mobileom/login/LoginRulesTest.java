/*
 * Checks three outcomes of a login against a local BmdpStandInServer: a forced password change, a
 * role without the 首页 tab, and the permission request. The server's login answer is the start data
 * with one piece of text replaced. Each test calls serve first. serve copies the answer files into
 * a fresh temporary folder, edits the login answer, starts the server and publishes its URL under
 * ServiceUtils.SERVER_PROPERTY. The @After method stop shuts the server and clears the property,
 * so the next test does not send calls to a server that has been stopped.
 */
package com.chinamobile.gz.mobileom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
import com.chinamobile.gz.mobileom.login.activity.PermissionActivity;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.login.ChangePasswordActivity;
import com.welrarix.standin.backend.BmdpStandInServer;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

/** What the login answer decides: forced password change, the role's tabs; and the permission request. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    /**
     * The same charset is used to read and write each answer, so the Chinese text in the copied
     * files passes through unchanged.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set only by serve; it stays null if a test fails before serve starts a server, and stop
     * checks for that case.
     */
    private BmdpStandInServer server;

    /** A stand-in whose login answer is the start example with one field changed. */
    private void serve(String from, String to) throws Exception {
        File data = folder.newFolder();
        File source = new File(getClass().getClassLoader().getResource("backend/start/login").toURI());
        for (File f : source.listFiles()) {
            String json = new String(Files.readAllBytes(f.toPath()), UTF8);
            if (f.getName().equals("IShanXiMenHuService.jiaKuanLogin.json")) {
                // Guards the replace: if the login answer lacks the exact text, including its
                // spacing, replace would change nothing and the test would quietly run on the
                // unedited answer.
                assertTrue(json.contains(from));
                json = json.replace(from, to);
            }
            Files.write(new File(data, f.getName()).toPath(), json.getBytes(UTF8));
        }
        server = new BmdpStandInServer(data, 0);
        server.start();
        // Publishing the URL under ServiceUtils.SERVER_PROPERTY is how the test points the app's
        // service calls at this server.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, server.getServiceUrl());
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // Cleared even when no server was started, so a value from this test never reaches the
        // next one.
        System.clearProperty(ServiceUtils.SERVER_PROPERTY);
    }

    @Test
    public void aPasswordDueForChangeOpensTheChangeScreen() throws Exception {
        // Changing isUpdatePwd from 1 to 0 must stop sign-in at ChangePasswordActivity, with the
        // isLogin flag still false.
        serve("\"isUpdatePwd\": 1", "\"isUpdatePwd\": 0");
        assertEquals(ChangePasswordActivity.class.getName(), Screens.signIn().getComponent().getClassName());
        assertFalse(Share.getBoolean("isLogin", false));
    }

    @Test
    public void anotherRoleHasNo首页AndOpensOnTheWorkbench() throws Exception {
        // With roleType 2 the main page hides the 首页 button and starts with 工作台 (boco_rb_wt)
        // checked.
        serve("\"roleType\": 1", "\"roleType\": 2");
        Intent intent = Screens.signIn();
        assertEquals(MainPageActivity.class.getName(), intent.getComponent().getClassName());
        final MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
        assertFalse(main.findViewById(R.id.boco_rb_mainpage).isShown());
        assertEquals(R.id.boco_rb_wt, ((RadioGroup) main.findViewById(R.id.boco_rg_mainpage)).getCheckedRadioButtonId());
        Screens.waitForText(main, "故障工单");
        Screens.waitForMainPageWork(main);
    }

    @Test
    public void missingPermissionsAreAskedFor() throws Exception {
        // Replacing the text with itself leaves the answer unchanged but still checks that the
        // field exists and starts the server. No permissions are granted in this test, so
        // LoginActivity's first start is PermissionActivity.
        serve("\"roleType\": 1", "\"roleType\": 1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        // containsAll passes if the request holds extra permissions, and it ignores their order.
        assertTrue(Arrays.asList(intent.getStringArrayExtra("com.chinamobile.gz.mobileom.permission.extra_permission"))
                .containsAll(Arrays.asList(Screens.LOGIN_PERMISSIONS)));
    }
}
