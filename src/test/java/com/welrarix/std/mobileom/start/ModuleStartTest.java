package com.welrarix.std.mobileom.start;

import static com.welrarix.std.mobileom.WorkSheetTestSupport.freshProcess;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welrarix.gz.cutenotice.list.CutList;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.start.activity.Start;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.UploadService;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSISuperviseList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Entering the work-order module from a 工作台 tile (or the 消息 tab): who the user is, the local data, where it goes. */
@RunWith(RobolectricTestRunner.class)
public class ModuleStartTest {

    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/start");

    @Before
    public void newProcess() throws Exception {
        freshProcess();
    }

    /** What a tile passes: the login's user id and the tile's index. */
    private static Start start(String userId, String index) {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), Start.class);
        tile.putExtra("userid", userId);
        tile.putExtra("index", index);
        return Robolectric.buildActivity(Start.class, tile).setup().get();
    }

    @Test
    public void aNewUserIsLookedUpAtTheBackendAndTheFaultListOpens() {
        Application app = RuntimeEnvironment.getApplication();
        Start start = start("xiaoming", "1");
        Intent next = waitForStarted(start);
        assertEquals(FWSList.class.getName(), next.getComponent().getClassName());
        assertEquals("肖明", BocoApp2.getApplication2().getUser().getUserName());
        assertEquals("遵义分公司", BocoApp2.getApplication2().getUser().getDeptName());
        assertEquals("xiaoming", app.getSharedPreferences("userinfo", 0).getString("userId", null));
        assertTrue("the shipped reference database is in place", app.getDatabasePath("data_sqlite3.db").length() > 0);
        assertEquals(UploadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachTileIndexOpensItsScreenForAKnownUser() throws Exception {
        Object[][] routes = {
                {"2", CWSList.class, -1}, {"4", CutList.class, -1}, {"5", TWSList.class, -1},
                {"7", FWSISuperviseList.class, 1}, {"8", FWSISuperviseList.class, 2}};
        for (Object[] route : routes) {
            freshProcess();
            // zhangwei is in the shipped reference data, so no backend lookup is needed
            Intent next = waitForStarted(start("zhangwei", (String) route[0]));
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            assertEquals((String) route[0], (int) (Integer) route[2], next.getIntExtra("supervisorType", -1));
            assertEquals("张伟", BocoApp2.getApplication2().getUser().getUserName());
        }
        assertEquals("", backend.requestLog());
    }
}
