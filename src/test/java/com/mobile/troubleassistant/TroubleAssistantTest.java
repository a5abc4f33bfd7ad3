package com.mobile.troubleassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.Screens;
import com.mobile.troubleassistant.activity.GgAssiatantActivity;
import com.mobile.troubleassistant.activity.InputActivity;
import com.mobile.troubleassistant.activity.NeSearchActivity;
import com.mobile.troubleassistant.activity.SiteAssiatantActivity;
import com.mobile.troubleassistant.activity.SiteListActivity;
import com.mobile.troubleassistant.activity.WifiActivity;
import com.mobile.troubleassistant.activity.fragment.CsFragment;
import android.widget.RadioGroup;
import com.welrarix.commonui.searchbar.view.SearchBar;
import com.mobile.troubleassistant.activity.fragment.WxFragment;
import com.welrarix.mobile.alarmqueryapp_gz.AlarmQueryTest;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.opticalpower.client.entity.MsgHeader;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.start.activity.Start;

import org.junit.Before;
import org.junit.Rule;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.concurrent.Callable;

/** 排障助手 from the 工作台 tile (module 202): site picker, station list, smart troubleshooting, optical power. */
@RunWith(RobolectricTestRunner.class)
public class TroubleAssistantTest {

    /**
     * Serves the screens' requests from the canned replies under the "backend/troubleassistant"
     * resource folder.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/troubleassistant");

    /** The progress dialog singleton outlives a test's activities: start each test without one. */
    @Before
    public void forgetTheLastProgressDialog() {
        DialogUtil.getInstance().mSweetAlert = null;
    }

    /**
     * Fails with "no " plus the text when nothing under root shows exactly that text, so a missing
     * button reports its label instead of a NullPointerException.
     */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no " + text);
        }
        v.performClick();
    }

    /**
     * Depth-first search that checks a node before its children, and the children in index order,
     * then returns the first TextView whose whole text equals the argument, or null. Buttons count
     * because they extend TextView, and the match is exact: "确定" does not match "确定(1)".
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Waits until the site search's city picker holds the stand-in's one city. */
    private static void waitForCities(Fragment shown) throws Exception {
        // Polls until the spinner has an adapter with exactly one entry, so a reply with two
        // cities never satisfies the check and the wait runs to its 60000 ms limit.
        final Spinner city = (Spinner) shown.getView().findViewById(R.id.wx_city_spinner);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return city.getAdapter() != null && city.getAdapter().getCount() == 1;
            }
        }, 60000);
    }

    /** Taps the first command of the pager and confirms it. */
    private static void runFirstCommand(Activity activity, int pagerId) throws Exception {
        // The pager's pages are filled asynchronously, so this waits for at least one page before
        // looking for the grid inside it.
        final ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
            }
        }, 60000);
        // An explicit exact 1080 by 600 measure and layout of the pager and then the grid makes
        // the grid create its item views, because performItemClick below needs getChildAt(0) to
        // exist.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
        GridView grid = AlarmQueryTest.findGrid(pager);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        // Position 0 is the first command. The click opens a confirmation dialog, which is then
        // picked up as the latest dialog shown.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Pressing the dialog's "确定" button sends the command whose result the callers then wait
        // for.
        clickText(confirm.getWindow().getDecorView(), "确定");
    }

    @Test
    public void tilePicksACityAndListsItsStations() throws Exception {
        Context app = RuntimeEnvironment.getApplication();

        // The extras carry a user id and index "6" for Start, and the test then expects
        // StartActivity and NeSearchActivity to be started in turn.
        Intent tile = new Intent(app, Start.class).putExtra("userid", "ligong").putExtra("index", "6");
        Start start = Robolectric.buildActivity(Start.class, tile).setup().get();
        StartActivity assistantStart = AlarmQueryTest.next(start, StartActivity.class);
        NeSearchActivity search = AlarmQueryTest.next(assistantStart, NeSearchActivity.class);
        Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The content frame must open on the site tab.
        assertTrue(shown instanceof WxFragment);

        waitForCities(shown);
        // Runs tasks queued on the main looper, such as the spinner's selection callback, before
        // the search click reads the chosen values.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shown.getView().findViewById(R.id.wx_search).performClick();
        // The click is checked through the value it saves: "520102" under "contorl_id" in the
        // "citycontry" preferences.
        assertEquals("520102", app.getSharedPreferences("citycontry", Context.MODE_PRIVATE).getString("contorl_id", null));

        InputActivity stations = AlarmQueryTest.next(search, InputActivity.class);
        stations.findViewById(R.id.mobileom_pretreatment_search).performClick();
        // Returns the list once waitForRows sees the given count of 3.
        ListView rows = AlarmQueryTest.waitForRows((ListView) stations.findViewById(R.id.mobileom_pretratment_list), 3);
        // Each item is appended through its toString, so the check matches the key=value form a
        // map prints, as in "userLabel=南明花果园基站".
        String items = "";
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            items += rows.getAdapter().getItem(i);
        }
        assertTrue(items, items.contains("userLabel=南明花果园基站"));
    }

    @Test
    public void assistantRunsACommandOnTheSiteWithThePhoneIdentity() throws Exception {
        // Granted before the activity starts, since the command is sent with the phone's identity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The "info" extra is a HashMap describing the site. Its "tag" key decides where the
        // search action leads further down.
        HashMap<String, String> site = new HashMap<String, String>();
        site.put("intId", "S1");
        site.put("userLabel", "南明花果园基站");
        site.put("objClass", "BTS");
        site.put("vendor", "华为");
        site.put("vendor_id", "V01");
        site.put("tag", "tag");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteAssiatantActivity.class).putExtra("info", site);
        SiteAssiatantActivity assistant = Robolectric.buildActivity(SiteAssiatantActivity.class, intent).setup().get();

        runFirstCommand(assistant, R.id.mobileom_commamd_viewpager);
        // The result is a WebView, so its text is read back from the shadow's last
        // loadDataWithBaseURL call, where the reply arrives wrapped in a pre element.
        final WebView result = (WebView) assistant.findViewById(R.id.mobileom_pretreatment_command_result_textare);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(result).getLastLoadDataWithBaseURL() != null;
            }
        }, 60000);
        assertEquals("<pre>小区状态正常</pre>", shadowOf(result).getLastLoadDataWithBaseURL().data);

        // opened from 局站智能排障 (tag set): the search action goes back to the site list
        AlarmQueryTest.clickAction(assistant.getWindow().getDecorView(), R.drawable.ws_search_white_icon);
        SiteListActivity sites = AlarmQueryTest.next(assistant, SiteListActivity.class);
        Fragment shown = sites.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(shown instanceof WxFragment);
        // the list's city picker loads: its task ends in this test
        waitForCities(shown);
    }

    @Test
    public void portOpticalPowerShowsInputAndOutputReadings() throws Exception {
        // The port Bundle names the EMS, the network element, the port and its id.
        Bundle port = new Bundle();
        port.putString("EMS", "EMS1");
        port.putString("NET", "NE-A");
        port.putString("PORT", "1-1-3-1");
        port.putString("PortId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GgAssiatantActivity.class).putExtra("info", port);
        final GgAssiatantActivity gg = Robolectric.buildActivity(GgAssiatantActivity.class, intent).setup().get();

        runFirstCommand(gg, R.id.mobileom_commamd_viewpager_cs);
        final TextView result = (TextView) gg.findViewById(R.id.mobileom_pretreatment_command_result_textare_cs);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result.getText().length() > 0;
            }
        }, 60000);
        // The runs of spaces matter: contains fails if the padding between a reading and its label
        // changes.
        assertTrue(result.getText().toString(), result.getText().toString().contains("-3.2       当前值"));
        assertTrue(result.getText().toString(), result.getText().toString().contains("-5.1       历史值"));
    }

    @Test
    public void theOpticalPowerQueryNamesTheSignedInUser() throws Exception {
        // Stored in Share before the activity is built, so the header the activity fills can carry
        // both values.
        Share.putString("userId", "ligong");
        Share.putString("userName", "李工");
        Bundle port = new Bundle();
        // Only PORT is set, because this test checks the header and not the readings.
        port.putString("PORT", "1-1-3-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GgAssiatantActivity.class).putExtra("info", port);
        final GgAssiatantActivity gg = Robolectric.buildActivity(GgAssiatantActivity.class, intent).setup().get();

        runFirstCommand(gg, R.id.mobileom_commamd_viewpager_cs);
        final TextView result = (TextView) gg.findViewById(R.id.mobileom_pretreatment_command_result_textare_cs);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result.getText().length() > 0;
            }
        }, 60000);
        // Reads the activity's private field "mpr" by reflection, so renaming that field breaks
        // this test when it runs, not when it compiles.
        MsgHeader header = ReflectionHelpers.getField(gg, "mpr");
        assertEquals("ligong", header.getOpUserId());
        assertEquals("李工", header.getOpUserName());
    }

    @Test
    public void transmissionTabFindsAPortAndOpensItsOpticalPower() throws Exception {
        NeSearchActivity search = Robolectric.buildActivity(NeSearchActivity.class).setup().get();
        ((RadioGroup) search.findViewById(R.id.rg_segment)).check(R.id.rb_cs);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment cs = search.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The fragment found by id may not be the transmission one, so the loop takes the
        // CsFragment from the manager's list.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof CsFragment) {
                cs = f;
            }
        }
        View view = cs.getView();
        ((SearchBar) view.findViewById(R.id.mobileom_searchbar_poxt)).setText("1-1-3");
        view.findViewById(R.id.mobileom_pretreatment_search_cs).performClick();
        ListView rows = AlarmQueryTest.waitForRows((ListView) view.findViewById(R.id.mobileom_pretratment_list_cs), 2);
        // Clicking the second row opens the port that the search for "1-1-3" returned.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // The next started activity is read from the shadow without running it. Its Bundle must
        // carry the full port name "1-1-3-1" and SlotId "3".
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GgAssiatantActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-1-3-1", next.getBundleExtra("info").getString("PORT"));
        assertEquals("3", next.getBundleExtra("info").getString("SlotId"));
    }

    @Test
    public void stationsShowInServerOrderAndTheLastPageAsksForNoMore() throws Exception {
        // Writes the preferences a city search would leave before WifiActivity is built, so the
        // station search runs without the picker.
        RuntimeEnvironment.getApplication().getSharedPreferences("citycontry", Context.MODE_PRIVATE).edit()
                .putString("city_id", "-1759012897").putString("contorl_id", "520102").commit();
        WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class).setup().get();
        Screens.tap(wifi.findViewById(R.id.mobileom_pretreatment_search_wifi));
        final ListView list = (ListView) wifi.findViewById(R.id.mobileom_pretratment_list_wifi);
        AlarmQueryTest.waitForRows(list, 4);
        final int rows = list.getAdapter().getCount();
        // Rows 1 and 2 must keep the order the server sent them in.
        assertEquals("南明花果园基站", ((java.util.Map<?, ?>) list.getAdapter().getItem(1)).get("userLabel"));
        assertEquals("南明市西基站", ((java.util.Map<?, ?>) list.getAdapter().getItem(2)).get("userLabel"));

        // the one page (totalPage 1) is shown: the footer asks for no page after it
        Screens.tap(list.getChildAt(list.getChildCount() - 1));
        // Lets any load started by the footer tap finish, so an extra page would show up in the
        // count compared below.
        Screens.waitForQueuedTasks();
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void theTransmissionTabSurvivesRecreationWithOneFragmentPerTab() throws Exception {
        // setup runs the activity through resume. Tapping rb_cs adds the transmission fragment,
        // and recreate tears the activity down and rebuilds it from its saved state.
        ActivityController<NeSearchActivity> controller = Robolectric.buildActivity(NeSearchActivity.class).setup();
        Screens.tap(controller.get().findViewById(R.id.rb_cs));
        controller.recreate();
        // Counting each tab's fragments catches duplicates: a rebuild that restored the saved
        // fragments and also added fresh ones would leave a count of 2.
        int wx = 0;
        int cs = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            wx += f instanceof WxFragment ? 1 : 0;
            cs += f instanceof CsFragment ? 1 : 0;
        }
        assertEquals(1, wx);
        assertEquals(1, cs);
    }
}
