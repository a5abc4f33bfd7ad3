package com.welrarix.std.mobileom.worksheet;

import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickAction;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickFooter;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmLatestDialog;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.dataRows;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.enterModuleAs;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.latestDialogMessage;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.list;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.pickInLatestPopup;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAccRej;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDetail;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Fault sheets: the list, the detail with its operations, and each operation the stand-in records. */
@RunWith(RobolectricTestRunner.class)
public class FaultSheetTest {

    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/fault");

    @Before
    public void enterModule() throws Exception {
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
    }

    /** The list as Start opens it for the 故障工单 tile, and the detail of its first row. */
    static Intent openDetailFromList() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FWSList.class).putExtra("isSearch", false);
        FWSList fwsList = Robolectric.buildActivity(FWSList.class, start).setup().get();
        final ListView lv = list(fwsList, R.id.mobile_ws_list);
        waitUntil("the to-do sheets", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 2;
            }
        });
        lv.performItemClick(lv.getChildAt(lv.getHeaderViewsCount()), lv.getHeaderViewsCount(), 0);
        return waitForStarted(fwsList);
    }

    static FWSDetail loadedDetail(Intent intent) {
        final FWSDetail detail = Robolectric.buildActivity(FWSDetail.class, intent).setup().get();
        waitUntil("the sheet detail", new Callable<Boolean>() {
            public Boolean call() {
                TextView sheetId = (TextView) detail.findViewById(R.id.mobielom_fws_detail_sheet_id);
                return sheetId != null && sheetId.getText().toString().contains("GZ-FAULT-001");
            }
        });
        return detail;
    }

    /** Opens the operation with the given label from the detail's 操作 sheet. */
    static Intent operate(Activity detail, String label) {
        detail.findViewById(R.id.mobileom_ws_detail_action).performClick();
        pickInLatestPopup(label);
        return waitForStarted(detail);
    }

    @Test
    public void listPagesAndOpensTheSheetDetail() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FWSList.class).putExtra("isSearch", false);
        FWSList fwsList = Robolectric.buildActivity(FWSList.class, start).setup().get();
        final ListView lv = list(fwsList, R.id.mobile_ws_list);
        waitUntil("the first page", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 2;
            }
        });
        clickFooter(lv);
        waitUntil("the second page appended", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 4;
            }
        });
        lv.performItemClick(lv.getChildAt(lv.getHeaderViewsCount()), lv.getHeaderViewsCount(), 0);
        Intent toDetail = waitForStarted(fwsList);
        assertEquals(FWSDetail.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(1, toDetail.getIntExtra("wsType", 0));
        loadedDetail(toDetail);
    }

    @Test
    public void acceptingTheSheetIsRecorded() throws Exception {
        FWSDetail detail = loadedDetail(openDetailFromList());
        Intent toAccept = operate(detail, "接单(确认受理)");
        assertEquals(FWSAccRej.class.getName(), toAccept.getComponent().getClassName());
        assertEquals(1, ((WorkSheetOperatePo) toAccept.getSerializableExtra("op")).getOperateId());

        FWSAccRej accept = Robolectric.buildActivity(FWSAccRej.class, toAccept).setup().get();
        clickAction(accept, R.drawable.ws_confirm_white, null);
        assertEquals("确定提交操作？", latestDialogMessage());
        confirmLatestDialog();
        waitForStarted(accept);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultRecInfoSrv"));
        assertTrue(log, log.contains("GZ-FAULT-001"));
        assertTrue(log, log.contains("zhangwei"));
    }
}
