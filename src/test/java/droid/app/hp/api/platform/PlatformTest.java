/*
 * Robolectric test that Platform, with StandInPlatform installed, binds its service, reports the
 * connection, and then delivers a getUserInfo answer to the same callback. events records the
 * callbacks in order. The one-slot platform array lets onServiceConnected reach the instance that
 * getInstance returns.
 */
package droid.app.hp.api.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welrarix.standin.platform.StandInPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void userInfoRequestGoesThroughTheBoundServiceToTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        // the platform stand-in answers getUserInfo from src/test/resources/platform/getUserInfo.txt
        StandInPlatform.install(new File("src/test/resources/platform"));
        final List<String> events = new ArrayList<String>();
        final Platform[] platform = new Platform[1];
        platform[0] = Platform.getInstance(app, new Platform.PlatformCallback() {
            @Override
            public void onSuccess(String response) {
                events.add("success " + response);
            }

            @Override
            public void onFailure(String response) {
                events.add("failure " + response);
            }

            @Override
            public void onServiceConnected() {
                events.add("connected");
                // Asked from inside onServiceConnected, so the answer can only follow "connected".
                platform[0].getUserInfo(null);
            }
        });
        assertTrue(platform[0].bindService());
        // Idling the main looper delivers the connection and then the answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("connected", events.get(0));
        assertEquals("success liqiang02", events.get(1));
        assertTrue(platform[0].isBinded());
        // Releases the connection made by bindService.
        platform[0].unbindService();
    }
}
