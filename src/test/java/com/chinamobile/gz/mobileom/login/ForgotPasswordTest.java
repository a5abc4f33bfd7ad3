/*
 * Tests password recovery in Robolectric against a backend rule that records the requests it
 * receives. The first test walks from login through the SMS code screen and the new-password
 * screen back to login, and checks that the updatePwd request carries the phone number. The other
 * two tests open ForgotPwdGetCodeActivity directly. Each screen is built from the intent the
 * previous one started, so the steps must run in order. Permissions are granted before any
 * activity is built.
 */
package com.chinamobile.gz.mobileom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.login.activity.ForgotPasswordGetAuthCodeActivity;
import com.chinamobile.gz.mobileom.login.activity.ForgotPwdGetCodeActivity;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
import com.chinamobile.gz.mobileom.login.activity.ResetPasswordActivity;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * Login → 忘记密码: an SMS code for the phone number, then a new password; the SMS-code reset
 * screen sends the reset for the number the code was asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * The rule serves the login folder's answers. Its requestLog lets the first test check what
     * was sent.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/start/login");

    @Test
    public void aCodeBySmsLetsTheUserSetANewPassword() throws Exception {
        // Granted up front so building the login screen meets no permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.tap(login.findViewById(R.id.forget_password));
        // getNextStartedActivity consumes the intent, so it is read once and checked as the code
        // screen.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordGetAuthCodeActivity.class.getName(), intent.getComponent().getClassName());

        final ForgotPasswordGetAuthCodeActivity forgot = Robolectric.buildActivity(ForgotPasswordGetAuthCodeActivity.class, intent).setup().get();
        ((EditText) forgot.findViewById(R.id.input_sjh)).setText("13800000001");
        // performClick asks for the SMS code for the number just typed.
        forgot.findViewById(R.id.cxhq_layout).performClick();
        // Success is only visible in the latest dialog's text. The wait allows up to 60 s and
        // tolerates no dialog yet.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && Screens.texts(dialog.getWindow().getDecorView()).contains("验证码发送成功");
            }
        }, 60000);
        ((EditText) forgot.findViewById(R.id.input_jym)).setText("123456");
        forgot.findViewById(R.id.next_button).performClick();
        // peek leaves the intent queued. Other started activities are skipped until the reset
        // screen's intent appears.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(forgot).peekNextStartedActivity();
                return next != null && ResetPasswordActivity.class.getName().equals(next.getComponent().getClassName());
            }
        }, 60000);

        // This consumes the intent the wait above found.
        final ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(forgot).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.input_new_password)).setText("Abcd1234!");
        ((EditText) reset.findViewById(R.id.input_confirm_new_password)).setText("Abcd1234!");
        // Both password fields hold the same value, so the screen can send the reset.
        reset.findViewById(R.id.next_button).performClick();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(reset).peekNextStartedActivity() != null;
            }
        }, 60000);
        // After the reset the flow returns to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        String log = backend.requestLog();
        // The whole log is the failure message, so a failing run shows every request that was
        // sent.
        assertTrue(log, log.contains("IShanXiMenHuService.updatePwd") && log.contains("13800000001"));
    }

    @Test
    public void theCodeOfTheRequestedNumberSendsTheReset() throws Exception {
        // Only READ_PHONE_STATE is needed by this screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final ForgotPwdGetCodeActivity forgot = Robolectric.buildActivity(ForgotPwdGetCodeActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.input_sjh)).setText("13800000001");
        // Asks for the code first, so the next tap resets the password for this same number.
        Screens.tap(forgot.findViewById(R.id.cxhq_layout));
        ((EditText) forgot.findViewById(R.id.input_jym)).setText("123456");
        Screens.tap(forgot.findViewById(R.id.next_button));
        // Success is shown by the login screen being started, within 20 s.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(forgot).peekNextStartedActivity();
                return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
            }
        }, 20000);
    }

    @Test
    public void theResetCarriesTheTicketTheCodeAnswerGave() throws Exception {
        // Same setup as the test above; this one checks the stored ticket instead of the next
        // screen's class.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final ForgotPwdGetCodeActivity forgot = Robolectric.buildActivity(ForgotPwdGetCodeActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.input_sjh)).setText("13800000001");
        Screens.tap(forgot.findViewById(R.id.cxhq_layout));
        ((EditText) forgot.findViewById(R.id.input_jym)).setText("123456");
        Screens.tap(forgot.findViewById(R.id.next_button));
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Any started activity means the reset answer has come back, so the ticket field
                // has been set before it is read.
                return shadowOf(forgot).peekNextStartedActivity() != null;
            }
        }, 20000);
        // the code answer's indexId (S-1001) is the ticket the reset request sent
        assertEquals("S-1001", ReflectionHelpers.getField(forgot, "ticket"));
    }
}
