package com.welrarix.std.mobileom.worksheet;

import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickAction;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmLatestDialog;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.dataRows;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.enterModuleAs;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.latestDialogMessage;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.list;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitUntil;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.loadedDetail;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.openDetailFromList;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.operate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetAccSuccess;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAccRej;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDetail;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDone;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSExtendedApproval;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWST3FeedBack;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWST3ObjInfo;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSTranserT3Help;
import com.welrarix.std.mobileom.worksheet.fault.activity.WorkSheetExtension;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Fault sheets: finishing, extension, T3 support and the result page after an operation. */
@RunWith(RobolectricTestRunner.class)
public class FaultSheetOperationsTest {

    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/fault");

    private FWSDetail detail;

    @Before
    public void openTheSheet() throws Exception {
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
        detail = loadedDetail(openDetailFromList());
    }

    @Test
    public void finishFormTakesItsInspectorFromTheReferenceDataAndNeedsTheCause() throws Exception {
        FWSDone done = Robolectric.buildActivity(FWSDone.class, operate(detail, "处理完成")).setup().get();
        assertEquals("贵阳质检组", ((TextView) done.findViewById(R.id.quality_inspector)).getText().toString());

        // "not finally solved" asks for the support sheet number; the switch itself stays shown
        View numberRow = done.findViewById(R.id.mobileom_fws_reply_relativeLayout85);
        View shifou = done.findViewById(R.id.mobileom_fs_is_shifou_switch);
        assertEquals(View.GONE, numberRow.getVisibility());
        shifou.performClick();
        assertEquals(View.VISIBLE, numberRow.getVisibility());
        assertEquals(View.VISIBLE, shifou.getVisibility());
        clickAction(done, R.drawable.ws_confirm_white, null);
        assertEquals("集团技术支援工单号不能为空！", latestDialogMessage());
        confirmLatestDialog();
        shifou.performClick();
        assertEquals(View.GONE, numberRow.getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.mobileom_fws_reply_relativeLayout85_view).getVisibility());
        assertEquals(View.VISIBLE, shifou.getVisibility());

        clickAction(done, R.drawable.ws_confirm_white, null);
        assertEquals("请先选择故障原因分类！", latestDialogMessage());
        assertEquals("", backend.requestLog());
    }

    @Test
    public void extensionRequestNeedsItsApprover() throws Exception {
        WorkSheetExtension extension = Robolectric.buildActivity(WorkSheetExtension.class, operate(detail, "延期申请")).setup().get();
        clickAction(extension, R.drawable.ws_confirm_white, null);
        assertEquals("请先选择审批对象！", latestDialogMessage());
        assertEquals("", backend.requestLog());
    }

    @Test
    public void extensionApprovalIsRecorded() throws Exception {
        FWSExtendedApproval approval = Robolectric.buildActivity(FWSExtendedApproval.class, operate(detail, "延期审批通过")).setup().get();
        clickAction(approval, R.drawable.ws_confirm_white, null);
        assertEquals("请先填写延期申请审批内容！", latestDialogMessage());
        confirmLatestDialog();
        ((EditText) approval.findViewById(R.id.mobileom_fs_measures_input)).setText("同意延期一天");
        clickAction(approval, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(approval);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultDeferAuditInfoSrv"));
        assertTrue(log, log.contains("同意延期一天"));
    }

    @Test
    public void t2AsksAT3GroupForSupportAndT3Answers() throws Exception {
        final FWSTranserT3Help help = Robolectric.buildActivity(FWSTranserT3Help.class, operate(detail, "T2申请T3支撑")).setup().get();
        clickAction(help, R.drawable.ws_confirm_white, null);
        assertEquals("请选择申请对象!", latestDialogMessage());
        confirmLatestDialog();

        help.findViewById(R.id.mobileom_fws_assign_layout).performClick();
        Intent toPicker = shadowOf(help).getNextStartedActivityForResult().intent;
        assertEquals(FWST3ObjInfo.class.getName(), toPicker.getComponent().getClassName());
        final FWST3ObjInfo picker = Robolectric.buildActivity(FWST3ObjInfo.class, toPicker).setup().get();
        final ListView lv = list(picker, R.id.mobile_fws_senobj_list);
        waitUntil("the T3 groups", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 2;
            }
        });
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        assertEquals(65, shadowOf(picker).getResultCode());
        shadowOf(help).receiveResult(toPicker, 65, shadowOf(picker).getResultIntent());
        assertEquals("省T3无线专家组", ((TextView) help.findViewById(R.id.mobielom_fws_assign_t3)).getText().toString());

        ((EditText) help.findViewById(R.id.mobileom_fs_measures_input)).setText("请协助定位");
        clickAction(help, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitUntil("the request recorded", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return backend.requestLog().contains("IFaultSheetProvideSrv.importFaultTranserT3InfoSrv");
            }
        });
        assertTrue(backend.requestLog().contains("T3-01"));

        FWST3FeedBack answer = Robolectric.buildActivity(FWST3FeedBack.class, operate(detail, "T3意见回复")).setup().get();
        clickAction(answer, R.drawable.ws_confirm_white, null);
        assertEquals("请填写回复内容!", latestDialogMessage());
        confirmLatestDialog();
        ((EditText) answer.findViewById(R.id.mobileom_fs_measures_input)).setText("更换板卡");
        clickAction(answer, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitUntil("the answer recorded", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return backend.requestLog().contains("IFaultSheetProvideSrv.importFaultT3FeedBackSrv");
            }
        });
    }

    @Test
    public void resultPageGoesOnWithTheSheetOrBackToTheList() throws Exception {
        FWSAccRej accept = Robolectric.buildActivity(FWSAccRej.class, operate(detail, "接单(确认受理)")).setup().get();
        clickAction(accept, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        Intent toResult = waitForStarted(accept);
        assertEquals(WorkSheetAccSuccess.class.getName(), toResult.getComponent().getClassName());

        WorkSheetAccSuccess result = Robolectric.buildActivity(WorkSheetAccSuccess.class, toResult).setup().get();
        result.findViewById(R.id.mobileom_fws_goon).performClick();
        assertEquals(FWSDetail.class.getName(), waitForStarted(result).getComponent().getClassName());
        result = Robolectric.buildActivity(WorkSheetAccSuccess.class, toResult).setup().get();
        result.findViewById(R.id.mobileom_fws_submit).performClick();
        assertEquals(FWSList.class.getName(), waitForStarted(result).getComponent().getClassName());
    }
}
