package com.chinamobile.gz.mobileom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.BusinessNewActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.ResourceActivity;
import com.chinamobile.gz.mobileom.notification.fragment.NotificationFragment;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.gz.cutenotice.list.CutList;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.WorkSheetTestSupport;
import com.welrarix.std.mobileom.start.activity.Start;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** After the login, each of the five tabs of the main page opens with its data. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTabsTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/start/login");

    private MainPageActivity main;

    @Before
    public void logIn() throws Exception {
        Intent intent = Screens.signIn();
        assertEquals(MainPageActivity.class.getName(), intent.getComponent().getClassName());
        main = Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
    }

    @After
    public void waitForItsWork() throws Exception {
        Screens.waitForMainPageWork(main);
    }

    private void open(int tab, final String shown) throws Exception {
        ((RadioGroup) main.findViewById(R.id.boco_rg_mainpage)).check(tab);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.texts(main).toString().contains(shown);
            }
        }, 60000);
    }

    @Test
    public void eachTabOpensWithItsData() throws Exception {
        // roleType 1 opens on 首页: the 2G/4G out-of-service counts of the user's region
        open(R.id.boco_rb_mainpage, "无线接通率");
        open(R.id.boco_rb_wt, "故障工单");
        // its recommended and ranking pages have loaded (the start data holds no apps: each offers 刷新试试)
        open(R.id.boco_rb_app, "刷新试试, 下载排行, 使用排行, 评价排行, 提示");
        open(R.id.boco_rb_noti, "贵阳南明区光缆中断");
        open(R.id.boco_rb_mine, "我的");
    }

    /** 首页's 网络 topic, picked by touch: a bar's value shows whole, above the bar's name and below the topic bar. */
    @Test
    public void theNetworkTopicShowsItsBarsBelowTheTopicBar() throws Exception {
        Screens.tap(main.findViewById(R.id.boco_rb_mp_networks));
        Screens.waitForText(main, "97.3");
        TextView value = (TextView) main.findViewById(R.id.boco_tv_n1_1current);
        TextView name = (TextView) main.findViewById(R.id.boco_tv_n1_1time);
        assertEquals("无线接通率", name.getText().toString());
        Views.assertWhole(value);
        View topicBar = main.findViewById(R.id.boco_layout_topic_mp);
        assertTrue("the value stands below the topic bar", Views.top(value) >= Views.top(topicBar) + topicBar.getHeight());
        assertTrue("the value stands above its name", Views.top(value) + value.getHeight() <= Views.top(name));
    }

    /** 通知: the user leaves while the notices load; their answers, arriving after, crash nothing. */
    @Test
    public void noticesArrivingAfterTheUserLeftCrashNothing() throws Exception {
        ActivityController<AppHallTestSupport.HostActivity> host = Robolectric.buildActivity(AppHallTestSupport.HostActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, new NotificationFragment()).commitNow();
        Screens.waitForQueuedBackgroundWork();
        host.pause().stop().destroy();
        Screens.waitForQueuedTasks();
    }

    /** 通知: the user leaves before the notices' turn on the background queue comes; their fetches crash nothing. */
    @Test
    public void noticesFetchedAfterTheUserLeftCrashNothing() throws Exception {
        CountDownLatch queue = Screens.holdQueuedTasks();
        final List<Throwable> crashes = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable e) {
                crashes.add(e);
            }
        });
        try {
            try {
                ActivityController<AppHallTestSupport.HostActivity> host = Robolectric.buildActivity(AppHallTestSupport.HostActivity.class).setup();
                host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, new NotificationFragment()).commitNow();
                host.pause().stop().destroy();
            } finally {
                queue.countDown();
            }
            Screens.waitForQueuedTasks();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** 通知 on the main page: the user leaves before the page's own notice fetches answer; their answers crash nothing. */
    @Test
    public void theMainPagesNoticesArrivingAfterTheUserLeftCrashNothing() throws Exception {
        Screens.waitForMainPageWork(main);
        CountDownLatch queue = Screens.holdQueuedTasks();
        ActivityController<MainPageActivity> left = Robolectric.buildActivity(MainPageActivity.class, main.getIntent()).setup();
        left.get().finish();
        left.pause().stop().destroy();
        queue.countDown();
        Screens.waitForMainPageWork(left.get());
    }

    /** 工作台: a tap on each module tile of the login data opens the screen its name says (through the module start). */
    @Test
    public void eachWorkbenchTileOpensTheScreenItsNameSays() throws Exception {
        open(R.id.boco_rb_wt, "割接通知");
        Object[][] tiles = {{"故障工单", FWSList.class}, {"投诉工单", CWSList.class}, {"割接通知", CutList.class}, {"任务工单", TWSList.class},
                {"资源专题", ResourceActivity.class}, {"全业务专题", BusinessNewActivity.class}};
        for (Object[] tile : tiles) {
            ArrayList<View> found = new ArrayList<View>();
            main.getWindow().getDecorView().findViewsWithText(found, (String) tile[0], View.FIND_VIEWS_WITH_TEXT);
            View label = found.get(0);
            // the user scrolls the 工作台 until the tile shows
            Screens.tap(Screens.scrolledTo(label));
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            if (Start.class.getName().equals(next.getComponent().getClassName())) {
                WorkSheetTestSupport.freshProcess();
                next = WorkSheetTestSupport.waitForStarted(Robolectric.buildActivity(Start.class, next).setup().get());
            }
            assertEquals((String) tile[0], ((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
        }
    }
}
