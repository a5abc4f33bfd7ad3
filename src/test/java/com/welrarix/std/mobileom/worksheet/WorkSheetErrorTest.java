/*
 * Robolectric tests of the fault work-sheet list (FWSList) when its data call fails. In one test a
 * StandInBackend data folder refuses the list; in the other the address is a loopback port where
 * nothing listens. Each test enters the module as the same user and starts FWSList with the
 * isSearch extra. It then polls with waitUntil until a dialog message exists and checks that
 * message; the first test also counts the sheet rows left in the list.
 */
package com.welrarix.std.mobileom.worksheet;

import static com.welrarix.std.mobileom.WorkSheetTestSupport.enterModuleAs;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.latestDialogMessage;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.list;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** A list call the backend refuses: the screen shows the backend's message and no sheets. */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetErrorTest {

    // a data folder without the fault list: the stand-in answers serviceFlag FALSE naming the file
    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/cutover");

    @Test
    public void refusedListShowsTheBackendsMessage() throws Exception {
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FWSList.class).putExtra("isSearch", false);
        FWSList fwsList = Robolectric.buildActivity(FWSList.class, start).setup().get();
        waitUntil("the error dialog", new Callable<Boolean>() {
            public Boolean call() {
                return latestDialogMessage() != null;
            }
        });
        // The message is also the assertion text, so a failure prints what the dialog said; it
        // must name the answer file the backend reported missing.
        assertTrue(latestDialogMessage(), latestDialogMessage().contains("IFaultSheetProvideSrv.pageInquiryFaultTodoListInfoSrv.json"));
        ListView lv = list(fwsList, R.id.mobile_ws_list);
        int rows = 0;
        // Only adapter positions between the header views and the footer views hold data, so the
        // loop runs from getHeaderViewsCount up to the count minus getFooterViewsCount.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            // the loading placeholder row has an empty sheet id
            if (item != null && !"".equals(((PageInquiryFaultTodoListInfo) item).getSheetId())) {
                rows++;
            }
        }
        assertEquals(0, rows);
    }

    @Test
    public void aSearchTheServerCannotAnswerShowsAnError() throws Exception {
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
        // Binding port 0 lets the system pick a free port; closing it at once leaves an address
        // where connections are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        // Points the service address at that closed port before the activity starts its request.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/bmdp/service");
        Robolectric.buildActivity(FWSList.class, new Intent(RuntimeEnvironment.getApplication(), FWSList.class).putExtra("isSearch", true)).setup();
        waitUntil("the error dialog", () -> latestDialogMessage() != null);
        // A connection failure reaches the user as the app's general retry-later message.
        assertEquals("获取数据过程中发生错误，请稍后重试", latestDialogMessage());
    }
}
