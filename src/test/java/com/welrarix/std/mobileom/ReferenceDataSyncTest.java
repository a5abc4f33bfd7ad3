package com.welrarix.std.mobileom;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.settings.activity.AppSettings;
import com.welrarix.std.mobileom.util.po.Dictionary;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Reloading the dictionary from the backend (设置, 加载数据字典) into a local database the app created itself. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceDataSyncTest {

    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/sync");

    @Test
    public void dictionarySyncStoresTheEntriesWithTheirCodes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppSettings settings = Robolectric.buildActivity(AppSettings.class).setup().get();
        Screens.tap(((ViewGroup) settings.findViewById(R.id.mobileom_dictionary_item)).getChildAt(0));
        // Waits, for at most 60000 ms, until the latest toast carries the success text, so the
        // database is written before it is read below.
        Screens.waitFor(() -> "数据字典更新成功".equals(ShadowToast.getTextOfLatestToast()), 60000);
        ArrayList<Dictionary> netTypes = new OperateMapping().initActionMappingData(app, "1010104");
        assertEquals(2, netTypes.size());
        assertEquals("5G", netTypes.get(1).getDictName());
    }

    @Test
    public void departPersonSyncReportsARefusedDepartmentCall() throws Exception {
        // no department data file: the stand-in answers that call with serviceFlag FALSE
        AppSettings settings = Robolectric.buildActivity(AppSettings.class).setup().get();
        Screens.tap(((ViewGroup) settings.findViewById(R.id.mobileom_settings_reload_depart_person_item)).getChildAt(0));
        // Any toast ends this wait, so the assertion below is what tells the refusal message apart
        // from any other toast.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 60000);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
