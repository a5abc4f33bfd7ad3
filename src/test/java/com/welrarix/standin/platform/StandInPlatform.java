package com.welrarix.standin.platform;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

/**
 * Hands the platform stand-ins ({@link ShareServiceStandIn}, {@link SharedRegionStandIn}) to
 * Robolectric as the bound services of package droid.app.hp, as the installed platform app would
 * serve them. A connection is delivered inside bindService: the cut-over notice's Start stores the
 * user info right after SharedRegionHelper.init().
 * <pre>StandInPlatform.install(new File("stubs/bmdp-data/platform"));</pre>
 */
public final class StandInPlatform {

    public static final String PACKAGE = "droid.app.hp";

    private StandInPlatform() {
    }

    /** dataDir: the share service's data folder ({@code getUserInfo.txt}, records.log). */
    public static void install(File dataDir) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ShareServiceStandIn.ACTION).setPackage(PACKAGE),
                new ComponentName(PACKAGE, ShareServiceStandIn.class.getName()), new ShareServiceStandIn(dataDir));
        app.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(SharedRegionStandIn.ACTION).setPackage(PACKAGE),
                new ComponentName(PACKAGE, SharedRegionStandIn.class.getName()), new SharedRegionStandIn());
        app.setBindServiceCallsOnServiceConnectedDirectly(true);
    }
}
