/*
 * Checks Share, the static key-value store bound to the application by init, and calling init
 * again here stands for a process restart. Plain values and Serializable objects survive a
 * re-init, and objects come back as the same instance until then. After a re-init a Serializable
 * object comes back as a new object with the same fields, while a non-serializable one is lost.
 * remove deletes a key from memory and from storage, and missing keys give the default, which is
 * "" for getString.
 */
package com.welrarix.android.app.base.utils.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The HashMap field is Serializable too, so the whole object can be written and read back.
     */
    static class Region implements Serializable {
        String id;
        Map<String, String> names = new HashMap<String, String>();
    }

    /** Screens keep live objects here (adapters, listeners): they come back as the same instance. */
    static class NotSerializable {
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test binds Share to its own fresh application.
        Share.init(app);
    }

    @Test
    public void objectsComeBackAsStoredAndSerializableOnesSurviveARestart() {
        Region region = new Region();
        region.id = "520100";
        region.names.put("520100", "贵阳");
        Object live = new NotSerializable();
        Share.putObject("regionInfo", region);
        Share.putObject("live", live);
        // Before a restart getObject returns the stored instance, including objects that are not
        // serializable.
        assertSame(region, Share.getObject("regionInfo"));
        assertSame(live, Share.getObject("live"));

        // A new process starts with an empty memory: init again.
        Share.init(app);
        // After a re-init the object is read back from storage: a new instance with the same id
        // and map.
        Region restored = (Region) Share.getObject("regionInfo");
        assertEquals("520100", restored.id);
        assertEquals("贵阳", restored.names.get("520100"));
        // An object that cannot be serialized is kept only in memory, so a re-init drops it.
        assertNull(Share.getObject("live"));

        // Re-initialising after remove shows that the stored copy is deleted too, not just the one
        // in memory.
        Share.remove("regionInfo");
        assertNull(Share.getObject("regionInfo"));
        Share.init(app);
        assertNull(Share.getObject("regionInfo"));
    }

    @Test
    public void valuesHaveDefaultsUntilWrittenAndRemoveClearsThem() {
        // getString without a default gives "" for a key never written.
        assertEquals("", Share.getString("boco_userId"));
        assertFalse(Share.getBoolean("boco_isInstrued", false));
        assertEquals(0, Share.getInt("lastVerCode", 0));
        Share.putString("userId", "u1");
        Share.putBoolean("boco_isInstrued", true);
        Share.putInt("lastVerCode", 5);
        Share.putLong("boco_leaveTime", 42L);
        // Re-initialising between writes and reads shows that strings, booleans, ints and longs
        // all persist.
        Share.init(app);
        assertEquals("u1", Share.getString("userId"));
        assertTrue(Share.getBoolean("boco_isInstrued", false));
        assertEquals(5, Share.getInt("lastVerCode", 0));
        assertEquals(42L, Share.getLong("boco_leaveTime", 0));
        Share.remove("userId");
        // After remove the string getter falls back to "" again.
        assertEquals("", Share.getString("userId"));
    }
}
