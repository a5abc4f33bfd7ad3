package com.welrarix.apphall.guangxi.mix;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the app-hall tests share: a logged-in user in Share, a host for fragments, waiting for the background tasks. */
public final class AppHallTestSupport {

	private AppHallTestSupport() {
	}

	/** A host activity for one fragment, as MainPageActivity hosts its tabs. */
	public static class HostActivity extends FragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setTheme(com.chinamobile.gz.mobileom.R.style.AppTheme); // the main page's theme
			super.onCreate(savedInstanceState);
			FrameLayout frame = new FrameLayout(this);
			frame.setId(android.R.id.content + 1);
			setContentView(frame);
		}
	}

	/** The user after login: id, name and the app groups (sysIds 7 and 8) he may use. */
	public static void logIn() {
		// FileProvider keeps the roots of the first test's storage in a static cache.
		try {
			java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
			cache.setAccessible(true);
			((java.util.Map<?, ?>) cache.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		Share.init(RuntimeEnvironment.getApplication());
		try {
			ServiceUtils.initClient();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		Share.putString("userId", "13800000000");
		Share.putString("userName", "tester");
		Share.putString("groupIds", "'7','8'");
	}

	public static HostActivity host(Fragment fragment) {
		HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
		return activity;
	}

	/** The data rows of a list (without the pull-to-refresh header and the load-more footer). */
	public static List<Object> rows(ListView list) {
		List<Object> rows = new ArrayList<Object>();
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i));
		}
		return rows;
	}

	/** The view under root that says the text, once it shows on the screen (a list lays out its rows after their data). */
	public static View shown(final View root, final String text) throws Exception {
		final ArrayList<View> found = new ArrayList<View>();
		Screens.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				found.clear();
				root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
				return !found.isEmpty() && found.get(0).isShown() && found.get(0).getHeight() > 0;
			}
		}, 60000);
		return found.get(0);
	}

	/** The view with the id in the list's shown row that says the text. */
	public static View inShownRow(ListView list, String text, int id) throws Exception {
		View row = shown(list, text);
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		return row.findViewById(id);
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it), at most 60 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("condition not met within 60 s");
	}
}
