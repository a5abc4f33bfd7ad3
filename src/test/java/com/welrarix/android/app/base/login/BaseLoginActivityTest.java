/*
 * Checks the layout that BaseLoginActivity builds around the form a subclass supplies: the title
 * bar is hidden, and the form's root view sits directly in the boco_layout_login container with a
 * centre-in-parent rule. The about-app layout serves as the form, and its version text view is the
 * handle used to reach the form's root.
 */
package com.welrarix.android.app.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.RelativeLayout;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.login.activity.BaseLoginActivity;
import com.welrarix.android.app.base.utils.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseLoginActivityTest {

    public static class Login extends BaseLoginActivity {
        @Override
        protected int setLoginView() {
            // Any layout can be the form; the test only needs a known view inside it,
            // boco_tv_version.
            return R.layout.boco_layout_aboutapp;
        }
    }

    @Before
    public void setUp() {
        Share.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginFormIsCentredInTheScrollAreaWithoutTitleBar() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.boco_titlebar).getVisibility());
        View form = login.findViewById(R.id.boco_tv_version);
        // The version view's parent is taken as the form root, so this check only holds if that
        // view sits directly under the layout's root.
        View formRoot = (View) form.getParent();
        RelativeLayout container = (RelativeLayout) login.findViewById(R.id.boco_layout_login);
        // assertSame compares identity: the form root must be a direct child of the container,
        // with no wrapper in between.
        assertSame(container, formRoot.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) formRoot.getLayoutParams();
        // getRules() is indexed by rule verb, and a set boolean rule holds RelativeLayout.TRUE.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
    }
}
