package com.chinamobile.gz.mobileom.indexconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.indexconfig.activity.IndexConfigActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** 首页 → 指标配置: the configured indicators are shown and saving sends them to the server. */
@RunWith(RobolectricTestRunner.class)
public class IndexConfigTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/indicator");

    private static IndicatorInfo indicator(String id, String name, String viewType, String order) {
        IndicatorInfo info = new IndicatorInfo();
        info.setIndId(id);
        info.setIndName(name);
        info.setIndViewType(viewType);
        info.setSelOrderid(order);
        info.setParId("P1");
        info.setParName("网络");
        info.setGroupId("G1");
        info.setGroupName("无线");
        info.setCurVal("1");
        return info;
    }

    @Test
    public void savingSendsTheSelectedIndicatorsAndReturnsOk() throws Exception {
        Share.putString("userId", "zhangwei");
        RegionInfo region = new RegionInfo();
        region.setRegionId("185858522");
        Share.putObject("regionInfo", region);
        ArrayList<IndicatorInfo> all = new ArrayList<IndicatorInfo>();
        all.add(indicator("IND1", "掉话率", "1", "1"));
        all.add(indicator("IND2", "接通率", "2", "1"));
        all.add(indicator("IND3", "流量", "0", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexConfigActivity.class);
        intent.putExtra("allIndexList", all);
        final IndexConfigActivity activity = Robolectric.buildActivity(IndexConfigActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(activity).contains("接通率"));

        activity.findViewById(R.id.boco_layout_save).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        Views.withText(alert.getWindow().getDecorView(), "确定").performClick();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return backend.requestLog().contains("addSelectIndicator");
            }
        }, 60000);
        assertTrue(backend.requestLog().contains("IND2"));
        // the selection is stored on the phone too, then the screen says so
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                return Screens.texts(shown.getWindow().getDecorView()).contains("保存设置成功");
            }
        }, 60000);
        // back (handled in onKeyUp) leaves with RESULT_OK once the save has come back
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return activity.isFinishing();
            }
        }, 60000);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
