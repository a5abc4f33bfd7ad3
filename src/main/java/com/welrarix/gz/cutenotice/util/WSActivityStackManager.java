package com.welrarix.gz.cutenotice.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the cut-over notice screens that were opened (list, detail, feedback) so that the result
 * page can close the whole flow at once with popAllActivity.
 */
public class WSActivityStackManager {
	private static WSActivityStackManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();
	private boolean destroyCallbacksRegistered;

	private WSActivityStackManager() {
	}

	public static synchronized WSActivityStackManager getInstance() {
		if (instance == null) {
			instance = new WSActivityStackManager();
		}
		return instance;
	}

	/**
	 * Adds the activity on top of the stack; an activity already held is not added twice.
	 */
	public void pushActivity(Activity activity) {
		if (activity != null && !activityStack.contains(activity)) {
			registerDestroyCallbacks(activity);
			activityStack.push(activity);
		}
	}

	private void registerDestroyCallbacks(Activity activity) {
		if (destroyCallbacksRegistered) {
			return;
		}
		destroyCallbacksRegistered = true;
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity a, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityResumed(Activity a) {
			}

			@Override
			public void onActivityPaused(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity a) {
				activityStack.remove(a);
			}
		});
	}

	/**
	 * Finishes every pushed activity that is still open, from the top down, and empties the stack.
	 */
	public void popAllActivity() {
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
