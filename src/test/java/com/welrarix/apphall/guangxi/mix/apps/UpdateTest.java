package com.welrarix.apphall.guangxi.mix.apps;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.manager.UpdateManager;
import com.welrarix.apphall.guangxi.mix.apps.service.UpdateAppService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.welrarix.standin.backend.StandInBackend;
import com.lidroid.xutils.DbUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

/** Sub-app updates: the update check of UpdateAppService, the 应用更新 list, the version rule. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateTest {

	@Rule
	public StandInBackend backend = new StandInBackend("backend/apphall");

	private DbUtils db;

	@Before
	public void setUp() throws Exception {
		AppHallTestSupport.logIn();
		Application app = RuntimeEnvironment.getApplication();
		// Both records must reach the database the service reads, since the request log is later
		// expected to carry both ids, "101,102".
		db = DownLoadUtil.createDbUtilsForCall(app, 0);
		db.saveOrUpdate(installed("101", "12"));
		db.saveOrUpdate(installed("102", "20"));
	}

	/**
	 * Version name is "v" plus the code, so "12" gives "v12".
	 */
	private static InstallInfo installed(String appId, String versionCode) {
		InstallInfo info = new InstallInfo();
		info.setAppId(appId);
		info.setAppVersionCode(versionCode);
		info.setAppVersionName("v" + versionCode);
		info.setParentId(-1L);
		return info;
	}

	/** The service asks for the versions of the installed apps; 应用更新 then lists the app with a newer version only. */
	@Test
	public void updateCheckListsTheAppsWithANewerVersion() throws Exception {
		// Only create() is driven and startCommand is never called, yet the allupdate broadcast is
		// awaited, so the check must begin from creation.
		ServiceController<UpdateAppService> service = Robolectric.buildService(UpdateAppService.class).create();
		// The check's broadcast leaves after the table is refilled, so the whole check is over then.
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Any broadcast with the action ends the wait, including one sent before this
				// condition first runs.
				for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
					if ("com.welrarix.apphall.guangxi.mix.service.allupdate".equals(sent.getAction())) {
						return true;
					}
				}
				return false;
			}
		});
		service.destroy();
		// Two rows, one per installed app, the not-newer one included, so the table alone does not
		// decide what 应用更新 shows.
		assertEquals(2, db.findAll(Updatelnfo.class).size());
		// Counts occurrences by splitting: one mention in the middle of the log gives two pieces,
		// minus one is one.
		assertEquals(1, backend.requestLog().split("IAppOperationService.updateAppVersion").length - 1);
		// The installed app ids went with the request.
		assertEquals(true, backend.requestLog().contains("101,102"));

		UpdateManager screen = Robolectric.buildActivity(UpdateManager.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.appcenter_listmain);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHallTestSupport.rows(list).size() == 1;
			}
		});
		// Rows are Updatelnfo items, so 101 is the one whose offered code beats 12.
		assertEquals("101", ((Updatelnfo) AppHallTestSupport.rows(list).get(0)).getAppId());
	}

	/** An update is offered only for a higher version code than the installed one. */
	@Test
	public void updateNeedsAHigherVersionCode() {
		Updatelnfo offered = new Updatelnfo();
		offered.setAppVersionCode("13");
		assertEquals(true, Utility.isUpdate(installed("101", "12"), offered));
		// Equal codes are not an update.
		assertEquals(false, Utility.isUpdate(installed("101", "13"), offered));
		// As strings "100" sorts before "13", so expecting false shows the codes are compared as
		// numbers.
		assertEquals(false, Utility.isUpdate(installed("101", "100"), offered));
		// No install record means no update, not an exception.
		assertEquals(false, Utility.isUpdate(null, offered));
	}
}
