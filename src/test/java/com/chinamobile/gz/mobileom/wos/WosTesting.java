package com.chinamobile.gz.mobileom.wos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.utils.share.Share;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** What the wos tests share: the logged-in user, waiting for a list, following started screens. */
final class WosTesting {
    private WosTesting() {
    }

    static void logIn() {
        // the dialog a former test left open belongs to an activity that is gone
        com.chinamobile.gz.mobileom.wos.util.DialogUtil.getInstance().mSweetAlert = null;
        Share.init(RuntimeEnvironment.getApplication());
        Share.putString("username_et", "ligong");
        Share.putString("userName", "李工");
        Share.putString("mobile", "13800000000");
    }

    /** Waits until the list has at least n rows and the screen has laid out the ones it shows. */
    static ListView waitForRows(final ListView list, final int n) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() >= n
                        && list.getChildCount() > 0 && !list.isLayoutRequested();
            }
        }, 60000);
        return list;
    }

    /** Waits until the sheet's second tab, its history, has loaded too, so that its task ends in this test. */
    static void waitForHistory(FragmentActivity sheet) throws Exception {
        waitForRows(listOf(sheet.getSupportFragmentManager().getFragments().get(1), com.chinamobile.wos.mobileom.R.id.pull_list_view), 1);
    }

    static ListView listOf(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    static ListView listOf(Fragment fragment, int id) {
        return (ListView) fragment.getView().findViewById(id);
    }

    /** The activity the given one started last, checked by class and created. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static Intent nextIntent(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
