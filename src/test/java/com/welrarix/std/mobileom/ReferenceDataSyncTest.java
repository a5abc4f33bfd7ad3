package com.welrarix.std.mobileom;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.util.InitServer;
import com.welrarix.std.mobileom.util.po.Dictionary;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Reloading the dictionary from the backend into a local database the app created itself. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceDataSyncTest {

    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/sync");

    @Test
    public void dictionarySyncStoresTheEntriesWithTheirCodes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("TRUE", new InitServer().updateDicData(app).getServiceFlag());
        ArrayList<Dictionary> netTypes = new OperateMapping().initActionMappingData(app, "1010104");
        assertEquals(2, netTypes.size());
        assertEquals("5G", netTypes.get(1).getDictName());
    }
}
