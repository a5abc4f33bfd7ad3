package com.chinamobile.gz.mobileom;

import android.app.DownloadManager;
import android.os.Build;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * Host (Robolectric) part, named in robolectric.properties: DownloadManager.Request as Android
 * treats an app by the targetSdkVersion of its manifest. Robolectric's own shadow refuses a
 * public folder that is not one of the standard directories whenever the device runs API 29 or
 * later; Android refuses it only to apps that target 29 or later (scoped storage). An app that
 * targets an older level keeps its legacy external storage, and the folder is made as it asks.
 */
@Implements(DownloadManager.Request.class)
public class ShadowLegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    DownloadManager.Request request;

    @Override
    @Implementation
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            return super.setDestinationInExternalPublicDir(dirType, subPath);
        }
        // as Android builds a public folder: the type under the external storage root (Robolectric
        // resolves a type that starts with "/" from the file system's root)
        File file = new File(Environment.getExternalStorageDirectory(), dirType);
        if (file.exists() ? !file.isDirectory() : !file.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + file.getAbsolutePath());
        }
        setDestinationFromBase(file, subPath);
        return request;
    }
}
