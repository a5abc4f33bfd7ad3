/*
 * Runs a runtime permission request for a caller and reports the result through setResult. The
 * static starter stores the permissions as an extra, and onCreate refuses any other launch.
 * onResume either shows the system request, when checkPermission.permissionSet returns true, or
 * finishes at once with RESULT_OK. onRequestPermissionsResult then finishes with RESULT_OK only
 * when every result is granted, otherwise with RESULT_CANCELED.
 */
package com.chinamobile.gz.mobileom.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.chinamobile.gz.mobileom.util.CheckPermission;

/**
 * 权限请求页: asks for the permissions it is started with and finishes with RESULT_OK when all
 * of them are granted, RESULT_CANCELED otherwise.
 */
public class PermissionActivity extends AppCompatActivity {
    private static final String EXTRA_PERMISSIONS = "com.chinamobile.gz.mobileom.permission.extra_permission";
    /**
     * Passed to requestPermissions and checked again in onRequestPermissionsResult; it is separate
     * from the caller's own requestCode.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    private CheckPermission checkPermission;
    private boolean isRequireCheck;

    /**
     * The varargs arrive as a String[] extra, read back by getPermissions; the result goes to the
     * given activity under requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch without the extra fails here.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionActivity需要使用静态startActivityForResult方法启动!");
        }
        checkPermission = new CheckPermission(this);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A false flag skips the check for this one resume and re-arms it for the next.
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            if (checkPermission.permissionSet(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void allPermissionsGranted() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needs the matching request code and no denial among the results.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty array, as delivered when the request is interrupted, counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
