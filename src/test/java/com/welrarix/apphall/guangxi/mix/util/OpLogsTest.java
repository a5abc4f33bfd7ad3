package com.welrarix.apphall.guangxi.mix.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpLogsTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/apphall");

    @Test
    public void openingAnAppIsLoggedWithTheUser() throws Exception {
        AppHallTestSupport.logIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        new OpLogs().writeLogs("a1", "工单", "打开", app, "1.0");

        // The request may reach the backend after writeLogs returns, so the log is re-read every
        // 50 ms for up to 30 seconds; on timeout the assert fails with the whole log as its
        // message.
        long end = System.currentTimeMillis() + 30000;
        String log = backend.requestLog();
        while (!log.contains("saveAppOperationLog") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            log = backend.requestLog();
        }
        // The request must carry both the app id given to writeLogs and the expected opUserId.
        assertTrue(log, log.contains("IAppOperationService.saveAppOperationLog")
                && log.contains("\"appId\":\"a1\"") && log.contains("\"opUserId\":\"13800000000\""));
    }
}
