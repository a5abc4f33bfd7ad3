package com.chinamobile.gz.mobileom.mainpage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.mainpage.subject.ResourceActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** 工作台 tile 207 → 资源全局视图: base stations, cells and sites of the user's region. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTopicTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/start/topic");

    @Test
    public void theTopicShowsTheRegionsResources() throws Exception {
        RegionInfo region = new RegionInfo();
        region.setRegionId("-1759012897");
        region.setRegionName("贵阳");
        Share.putObject("regionInfo", region);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceActivity.class);
        intent.putExtra("userid", "gzuser01");
        intent.putExtra("index", "7");
        final ResourceActivity activity = Robolectric.buildActivity(ResourceActivity.class, intent).setup().get();
        Screens.waitForText(activity, "4G基站-120");
        List<String> shown = Screens.texts(activity);
        assertTrue(shown.toString(), shown.contains("BSC-30") && shown.contains("RNC-10") && shown.contains("500"));
    }
}
