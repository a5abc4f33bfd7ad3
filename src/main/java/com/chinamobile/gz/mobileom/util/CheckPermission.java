/*
 * Reports whether any of a set of runtime permissions is still missing.
 */
package com.chinamobile.gz.mobileom.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限
 */
public class CheckPermission {
    private final Context context;

    public CheckPermission(Context context) {
        // Keeping the application context, not the passed one, means this object never holds an
        // activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * @return true when at least one of the permissions is not granted yet
     */
    public boolean permissionSet(String... permissions) {
        for (String permission : permissions) {
            // Stops at the first denied permission; with no arguments the loop is empty and the
            // result is false.
            if (isLackPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean isLackPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
