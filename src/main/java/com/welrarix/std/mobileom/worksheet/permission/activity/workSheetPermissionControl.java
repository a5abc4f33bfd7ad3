/*
 * An empty support-library Fragment with no members of its own.
 */
package com.welrarix.std.mobileom.worksheet.permission.activity;

import android.support.v4.app.Fragment;

public class workSheetPermissionControl extends Fragment {
}
