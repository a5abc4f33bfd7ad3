package com.welrarix.std.mobileom.settings.activity;

import com.welrarix.android.app.base.activity.BaseAboutActivity;

/**
 * The "关于" screen of the work-sheet settings: the app's about page with its version.
 */
public class About extends BaseAboutActivity {
}
