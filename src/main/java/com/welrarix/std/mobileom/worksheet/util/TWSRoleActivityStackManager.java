package com.welrarix.std.mobileom.worksheet.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the role and department pickers that were opened (tree levels and the review of the
 * picked roles) so that confirming a choice can close all of them at once with popAllActivity.
 */
public class TWSRoleActivityStackManager {
	private static TWSRoleActivityStackManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private TWSRoleActivityStackManager() {
	}

	public static synchronized TWSRoleActivityStackManager getInstance() {
		if (instance == null) {
			instance = new TWSRoleActivityStackManager();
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
