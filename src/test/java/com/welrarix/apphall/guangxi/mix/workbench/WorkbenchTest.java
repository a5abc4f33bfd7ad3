package com.welrarix.apphall.guangxi.mix.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.service.GetBubbleService;
import com.welrarix.apphall.guangxi.mix.bulletin.activity.ContentActivity;
import com.welrarix.apphall.guangxi.mix.bulletin.activity.ResponceContentActivity;
import com.welrarix.apphall.guangxi.mix.bulletin.activity.SubjectListActivity;
import com.welrarix.apphall.guangxi.mix.fragment.HomeFragmentThree;
import com.welrarix.apphall.guangxi.mix.fragment.HomeFragmentTwo;
import com.welrarix.apphall.guangxi.mix.gridforadd.ManagerAppsForAdd;
import com.welrarix.apphall.guangxi.mix.jk.DepartmentView;
import com.welrarix.apphall.guangxi.mix.jk.Department_JK_View;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.RemainNumInfo;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Workbench jobs of the app hall: adding apps with the "+" tile, the bulletin board (tile 510). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WorkbenchTest {

	@Rule
	public StandInBackend backend = new StandInBackend("backend/apphall");

	@Before
	public void setUp() {
		// Each test starts from a logged-in session, before any screen or service is built.
		AppHallTestSupport.logIn();
	}

	/** "+" tile: the apps not yet on the workbench; the chosen one is sent to the server and added to the cached tiles. */
	@Test
	public void addChosenAppToTheWorkbench() throws Exception {
		// The workbench starts with a single tile, app 102, in list1. The same list is passed to
		// the screen as "selectedImages", so the screen can leave that app out of what it offers.
		ArrayList<JiaKuanAuthInfo> tiles = new ArrayList<JiaKuanAuthInfo>();
		JiaKuanAuthInfo resource = new JiaKuanAuthInfo();
		resource.setAppId("102");
		resource.setAppName("资源查询");
		tiles.add(resource);
		HashMap<String, List> dataMap = new HashMap<String, List>();
		dataMap.put("list1", tiles);
		IJiaKuanResponse login = new IJiaKuanResponse();
		login.setDataMap(dataMap);
		// ManagerAppsForAdd reads and rewrites the cache under this key, which is why the result
		// is read back from Share below.
		Share.putObject("allDatas", login);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerAppsForAdd.class);
		intent.putExtra("selectedImages", tiles);
		intent.putExtra("list_key", "list1");
		// The candidate apps arrive from the backend after setup, so the grid is polled until it
		// holds the one app not already on the workbench.
		final ManagerAppsForAdd screen = Robolectric.buildActivity(ManagerAppsForAdd.class, intent).setup().get();
		final GridView grid = (GridView) screen.findViewById(R.id.gridViewMain);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getAdapter().getCount() == 1;
			}
		});
		// 资源查询 is already a tile, so only 网络巡检 is offered.
		grid.performItemClick(null, 0, 0);
		// Confirming sends addAppSoftware and closes the screen. Waiting for isFinishing makes
		// sure both the request and the cache update are done before the checks.
		screen.findViewById(R.id.confirm).performClick();
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertTrue(backend.requestLog().contains("IShanXiMenHuService.addAppSoftware"));
		// Worked example: list1 held [102]. After adding the offered app it holds [102, 101], with
		// the new tile appended at the end.
		List<JiaKuanAuthInfo> now = (List<JiaKuanAuthInfo>) ((IJiaKuanResponse) Share.getObject("allDatas")).getDataMap().get("list1");
		assertEquals(2, now.size());
		assertEquals("101", now.get(1).getAppId());
	}

	/** The hall's home (HomeFragmentTwo): 家客 and 集客 open their screens; 集团考核, 省内考核 and 春节保障 are apps not installed here, so each asks to download. */
	@Test
	public void homeEntriesOpenTheirScreens() throws Exception {
		// Each of the five lists the home reads is present but empty, so no user-added tiles
		// appear.
		HashMap<String, List> dataMap = new HashMap<String, List>();
		for (String key : new String[] {"list1", "list4", "list5", "list6", "list7"}) {
			dataMap.put(key, new ArrayList<JiaKuanAuthInfo>());
		}
		IJiaKuanResponse login = new IJiaKuanResponse();
		login.setDataMap(dataMap);
		Share.putObject("allDatas", login);
		AppHallTestSupport.HostActivity host = AppHallTestSupport.host(new HomeFragmentTwo());
		View home = host.getWindow().getDecorView();
		Screens.tap(AppHallTestSupport.shown(home, "家客"));
		// getNextStartedActivity takes intents off the queue in order, so each check sees the
		// activity started by the tap just before it.
		assertEquals(DepartmentView.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		Screens.tap(AppHallTestSupport.shown(home, "集客"));
		assertEquals(Department_JK_View.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		for (String app : new String[] {"集团考核", "省内考核", "春节保障"}) {
			Screens.tap(AppHallTestSupport.shown(home, app));
			Dialog asked = ShadowDialog.getLatestDialog();
			assertTrue(asked.isShowing() && Screens.texts(asked.getWindow().getDecorView()).contains("是否需要下载安装应用?"));
			// The dialog is dismissed before the next tap, so that getLatestDialog in the next
			// round refers to the dialog that tap opened.
			asked.dismiss();
		}
	}

	/** 工作台 (HomeFragmentThree): a long press on an app the user added, on the top pages and in a section, asks only whether to delete it; lifting the finger does not also open the app or offer its download. */
	@Test
	public void longPressOnAnAddedAppOnlyAsksToDeleteIt() throws Exception {
		// One added app is placed in list1, the top pages, and one in list6, a section. Both are
		// marked deletable with isDelete 1, so the long press on each is the case under test.
		HashMap<String, List> dataMap = new HashMap<String, List>();
		for (String key : new String[] {"list1", "list4", "list5", "list6", "list7"}) {
			dataMap.put(key, new ArrayList<JiaKuanAuthInfo>());
		}
		String[][] added = {{"list1", "901", "光缆巡检"}, {"list6", "902", "机房核查"}};
		for (String[] app : added) {
			JiaKuanAuthInfo info = new JiaKuanAuthInfo();
			info.setAppId(app[1]);
			info.setAppName(app[2]);
			info.setIsDelete(1);
			info.setImgUrl("/png/appicon/" + app[1] + ".png");
			dataMap.get(app[0]).add(info);
		}
		IJiaKuanResponse login = new IJiaKuanResponse();
		login.setDataMap(dataMap);
		Share.putObject("allDatas", login);
		AppHallTestSupport.HostActivity host = AppHallTestSupport.host(new HomeFragmentThree());
		View home = host.getWindow().getDecorView();
		for (String[] app : added) {
			longPress(AppHallTestSupport.shown(home, app[2]));
			Dialog asked = ShadowDialog.getLatestDialog();
			// The app name is the assert message, so a failure shows which of the two tiles
			// misbehaved.
			assertTrue(app[2], asked.isShowing() && Screens.texts(asked.getWindow().getDecorView()).contains("是否删除添加的应用?"));
			asked.dismiss();
		}
	}

	/** A finger held on the view past the long-press time and then lifted, where Screens.tap would tap. */
	private static void longPress(View view) {
		// The centre of the view's visible rectangle is where the finger lands. The assert makes
		// sure the view is on screen and that the rectangle was filled.
		Rect shown = new Rect();
		assertTrue(view.isShown() && view.getGlobalVisibleRect(shown));
		View root = view.getRootView();
		long t = SystemClock.uptimeMillis();
		// The events go to the root view rather than to the target, so they pass through the view
		// hierarchy the way a real touch does.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
		// With the looper paused, nothing fires until time is advanced. Idling past the tap
		// timeout plus the long-press timeout, with 50 ms to spare, lets the long-press callback
		// run while the finger is still down.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 50));
		// The UP event keeps the DOWN time t, so both belong to one gesture.
		root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
		// Idling past the pressed-state duration lets anything the UP posts run. A click that
		// opened the app or a download prompt would then become the latest dialog and fail the
		// check.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 50));
	}

	/** Bulletin board: a month's bulletin opens; a reply is added to the replies. */
	@Test
	public void bulletinOpensAndTakesReplies() throws Exception {
		// The subject list shows twelve rows. Position 8 is the ninth row, and it opens the
		// 2015年9月 bulletin checked below.
		SubjectListActivity subjects = Robolectric.buildActivity(SubjectListActivity.class).setup().get();
		ListView list = (ListView) subjects.findViewById(R.id.subject_list);
		assertEquals(12, list.getAdapter().getCount());
		list.performItemClick(null, 8, 8);
		Intent open = Shadows.shadowOf(subjects).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), open.getComponent().getClassName());

		ContentActivity content = Robolectric.buildActivity(ContentActivity.class, open).setup().get();
		assertEquals("2015年9月通报", ((TextView) content.findViewById(R.id.notice_title_content)).getText().toString());
		((EditText) content.findViewById(R.id.edit_responce)).setText("收到");
		content.findViewById(R.id.edit_content_send).performClick();
		// The reply button's label carries the reply count. It must read 11 once the sent reply
		// has been added.
		assertEquals("回复(11)", ((TextView) content.findViewById(R.id.btn_response)).getText().toString());

		content.findViewById(R.id.btn_response).performClick();
		Intent replies = Shadows.shadowOf(content).getNextStartedActivity();
		ResponceContentActivity replyScreen = Robolectric.buildActivity(ResponceContentActivity.class, replies).setup().get();
		ListView replyList = (ListView) replyScreen.findViewById(R.id.responce_list);
		boolean found = false;
		// The position of the new reply among the rows is not fixed, so every row is scanned for
		// its text.
		for (Object row : AppHallTestSupport.rows(replyList)) {
			found |= "收到".equals(((ResponceContentActivity.Node) row).content);
		}
		assertTrue(found);
	}

	/** Bubbles: the service fetches the waiting counts of the modules and tells the workbench to redraw them. */
	@Test
	public void bubbleServiceFetchesCountsAndTellsTheWorkbench() throws Exception {
		// Only create() is called. The test then waits for the bubble broadcast, which the service
		// sends once the counts are fetched.
		Robolectric.buildService(GetBubbleService.class).create();
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
					if ("com.welrarix.apphall.guangxi.mix.service.bubble".equals(sent.getAction())) {
						return true;
					}
				}
				return false;
			}
		});
		// The counts are cached in Share under KEY_REMAIN_NUM, with the module id and the count
		// both kept as strings, such as "303" and "2".
		List<RemainNumInfo> counts = (List<RemainNumInfo>) Share.getObject(GetBubbleService.KEY_REMAIN_NUM);
		assertEquals("303", counts.get(0).getModuleId());
		assertEquals("2", counts.get(0).getRemainNum());
	}
}
