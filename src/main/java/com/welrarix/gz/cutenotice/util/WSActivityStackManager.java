package com.welrarix.gz.cutenotice.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the cut-over notice screens that were opened (list, detail, feedback) so that the result
 * page can close the whole flow at once with popAllActivity.
 */
public class WSActivityStackManager {
	private static WSActivityStackManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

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
			activityStack.push(activity);
		}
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
