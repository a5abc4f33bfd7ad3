package droid.app.hp.api.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.RemoteException;

import droid.app.hp.api.share.IShareCallback;
import droid.app.hp.api.share.IShareCallbackWithAction;
import droid.app.hp.api.share.IShareService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    /** The platform app's share service as a test double: it answers getUserInfo requests. */
    static class ShareService extends IShareService.Stub {
        IShareCallback callback;

        @Override
        public void registerCallback(IShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void registerWithActionCallback(IShareCallbackWithAction callback) {
        }

        @Override
        public void callService(String action, String params) {
        }

        @Override
        public void recordModuleUse(String moduleData) {
        }

        @Override
        public void request(String request) throws RemoteException {
            try {
                JSONObject jo = new JSONObject(request);
                callback.onSuccess(jo.getString("action") + ":" + jo.getString("packageName"));
            } catch (Exception e) {
                callback.onFailure(e.getMessage());
            }
        }

        @Override
        public void uploadLog(String appId, String appType, String appName, String appVersion, String filePath) {
        }

        @Override
        public void recordAppUse(String appid, String apptype, String appname, String appversion) {
        }

        @Override
        public boolean isRunning(String pkgName) {
            return true;
        }
    }

    @Test
    public void userInfoRequestGoesThroughTheBoundServiceToTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("droid.app.hp", "droid.app.hp.ShareService"), new ShareService());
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
                platform[0].getUserInfo(null);
            }
        });
        assertTrue(platform[0].bindService());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("connected", events.get(0));
        assertEquals("success getUserInfo:" + app.getPackageName(), events.get(1));
        assertTrue(platform[0].isBinded());
        platform[0].unbindService();
    }
}
