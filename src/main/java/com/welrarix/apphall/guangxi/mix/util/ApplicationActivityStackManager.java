package com.welrarix.apphall.guangxi.mix.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's main screens, so that logging out can close them all with popAllActivity.
 */
public class ApplicationActivityStackManager {
	private static ApplicationActivityStackManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ApplicationActivityStackManager() {
	}

	public static synchronized ApplicationActivityStackManager getInstance() {
		if (instance == null) {
			instance = new ApplicationActivityStackManager();
		}
		return instance;
	}

	/** Adds the activity on top; one already held is not added twice. */
	public void pushActivity(Activity activity) {
		if (activity != null && !activityStack.contains(activity)) {
			activityStack.push(activity);
		}
	}

	/** Finishes every pushed activity that is still open, from the top down, and empties the stack. */
	public void popAllActivity() {
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
