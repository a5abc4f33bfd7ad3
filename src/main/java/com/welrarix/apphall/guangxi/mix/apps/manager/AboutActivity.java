package com.welrarix.apphall.guangxi.mix.apps.manager;

import com.welrarix.android.app.base.activity.BaseAboutActivity;

/**
 * 我的 → 版本信息: the app's name and version.
 */
public class AboutActivity extends BaseAboutActivity {
}
