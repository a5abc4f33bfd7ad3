package com.welrarix.apphall.guangxi.mix.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.message.service.modify.PushService_Mq;
import com.welrarix.apphall.guangxi.mix.message.service.modify.appNoticeVo;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeClassify;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeListInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Notices: the list of a classification (through NetRequest) and the push of a new notice. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoticeTest {

	@Rule
	public StandInBackend backend = new StandInBackend("backend/apphall");

	private Application app;

	@Before
	public void setUp() {
		AppHallTestSupport.logIn();
		app = RuntimeEnvironment.getApplication();
	}

	/** A classification lists its notices; a notice opens its detail. */
	@Test
	public void classificationListsItsNotices() throws Exception {
		NoticeClassify classify = new NoticeClassify();
		classify.setClassifyId("2");
		classify.setClassifyName("网络运行");
		Intent intent = new Intent(app, MessageListActivity.class);
		// The classification, id "2", travels as the KEY_CLASSIFY extra, the only input the list
		// screen gets here.
		intent.putExtra(MessageListActivity.KEY_CLASSIFY, classify);
		MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.appcenter_listmain);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHallTestSupport.rows(list).size() == 1;
			}
		});
		// The single row is clicked at position 1, not 0.
		list.performItemClick(null, 1, 1);
		Intent detail = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals("31", ((NoticeListInfo) detail.getSerializableExtra(NoticeDetailActivity.KEY_NOTICE)).getNoticeId());
	}

	/** Push on: a notice not seen before is kept as the pushed notice and shown as a notification. */
	@Test
	public void pushServiceAnnouncesANewNotice() throws Exception {
		PushService_Mq.actionStart(app);
		// Robolectric does not run a service from startService, so the queued intent is taken back
		// and the service built from it by hand.
		Intent start = Shadows.shadowOf(app).getNextStartedService();
		// Flags 0 and start id 1 stand for the first start.
		Robolectric.buildService(PushService_Mq.class, start).create().startCommand(0, 1);
		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !Shadows.shadowOf(manager).getAllNotifications().isEmpty();
			}
		});
		// Besides the notification, the new notice is saved under "pushAppNoticeVo", id 31.
		assertEquals(31L, ((appNoticeVo) Share.getObject("pushAppNoticeVo")).getId());
		assertEquals(1, Shadows.shadowOf(manager).getAllNotifications().size());
		// The notification must carry a content intent, so tapping it opens something.
		assertNotNull(Shadows.shadowOf(manager).getAllNotifications().get(0).contentIntent);
	}

	private static NoticeClassify classify(String id, String parentId, String name) {
		NoticeClassify classify = new NoticeClassify();
		classify.setClassifyId(id);
		classify.setClassifyParentId(parentId);
		classify.setClassifyName(name);
		return classify;
	}

	/** A tree four levels deep: an entry with children opens the next level, down to the last, not the message list. */
	@SuppressWarnings("unchecked")
	@Test
	public void classifyWithChildrenOpensItsLevel() throws Exception {
		// Each child names the previous id as its parent: 2, then 21, then 211, then 2111.
		NoticeClassify net = classify("2", "0", "网络运行");
		NoticeClassify wireless = classify("21", "2", "无线网");
		NoticeClassify station = classify("211", "21", "基站");
		NoticeClassify outage = classify("2111", "211", "退服");
		// As the messages tab opens the level of 网络运行: its children and the whole tree.
		Intent intent = new Intent(app, NoticeClassifyActivity.class);
		// Only 网络运行's direct child is passed as the level's list; the whole tree goes in the next
		// extra.
		intent.putExtra(NoticeClassifyActivity.KEY_CLASSIFY_LIST, new ArrayList<NoticeClassify>(Arrays.asList(wireless)));
		intent.putExtra(NoticeClassifyActivity.KEY_ALL_CLASSIFY_LIST, new ArrayList<NoticeClassify>(Arrays.asList(net, wireless, station, outage)));
		intent.putExtra(NoticeClassifyActivity.KEY_PARENT_CLASSIFY, net);
		// Each pass builds a level from the intent the previous tap started, so 基站's level and
		// then 退服's level are built by the screen, not the test.
		for (String name : new String[] {"无线网", "基站"}) {
			NoticeClassifyActivity level = Robolectric.buildActivity(NoticeClassifyActivity.class, intent).setup().get();
			Screens.tap(AppHallTestSupport.shown(level.findViewById(R.id.message_list), name));
			intent = Shadows.shadowOf(level).getNextStartedActivity();
			// Each tap must open another classification level, not the message list.
			assertEquals(NoticeClassifyActivity.class.getName(), intent.getComponent().getClassName());
		}
		// After tapping 基站, the list handed on holds its child 退服.
		List<NoticeClassify> last = (List<NoticeClassify>) intent.getSerializableExtra(NoticeClassifyActivity.KEY_CLASSIFY_LIST);
		assertEquals("退服", last.get(0).getClassifyName());
	}

	/** A notice in HTML: its detail loads the markup as sent into the page view. */
	@Test
	public void htmlNoticeShowsItsMarkup() throws Exception {
		NoticeListInfo notice = new NoticeListInfo();
		notice.setNoticeId("31");
		Intent intent = new Intent(app, NoticeDetailActivity.class);
		intent.putExtra(NoticeDetailActivity.KEY_NOTICE, notice);
		NoticeDetailActivity screen = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.plv_message_list);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The HTML view is found inside the list only once the detail has loaded, hence
				// the wait.
				return list.findViewById(R.id.wv_detail_html) != null;
			}
		});
		WebView page = (WebView) list.findViewById(R.id.wv_detail_html);
		// The markup reaches the page exactly as sent, neither escaped nor stripped.
		assertEquals("<p>本月<b>退服</b>基站 3 个</p>", Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data);
	}
}
