package com.welrarix.apphall.guangxi.mix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.RecommendAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.notification.AppReceiver;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.standin.backend.StandInBackend;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.HttpHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Download from a store row, hand-over to the package installer, install record; download state rules. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadTest {

	/**
	 * The backend rule serves this folder, and setUp writes its page answer into the same folder,
	 * so both must name one resource path.
	 */
	private static final String DATA = "backend/apphall-download";

	@Rule
	public StandInBackend backend = new StandInBackend(DATA);

	private File pageAppFile;
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppHallTestSupport.logIn();
		app = RuntimeEnvironment.getApplication();
		Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The store lists one app whose download URL is on the running stand-in.
		String base = backend.getServiceUrl().replace("/bmdp/service", "/bmdp/");
		// The answer file is resolved through the class loader, so it lands in the folder named by
		// DATA.
		pageAppFile = new File(new File(getClass().getClassLoader().getResource(DATA).toURI()),
				"IAppOperationService.getPageApp.json");
		String json = "{\"serviceFlag\":true,\"totalRecord\":1,\"dataList\":[{\"@type\":\"com.welrarix.bmdp.domain.app.PageAppResponse\","
				+ "\"appId\":\"101\",\"appName\":\"网络巡检\",\"appPackageName\":\"com.example.inspect\",\"appTypeName\":\"运维\","
				+ "\"sysId\":\"7\",\"idKey\":\"K101\",\"appVersion\":\"1.2\",\"appVersionCode\":\"12\",\"appAttchSize\":1360,"
				+ "\"appDownNum\":35,\"fileName\":\"inspect.apk\",\"appIcoPng\":\"\",\"commentsStore\":4.5,"
				+ "\"appDownUrl\":\"" + base + "apk/inspect.apk?userId=\"}]}";
		// The JSON is written as UTF-8 so that the Chinese names survive.
		FileOutputStream out = new FileOutputStream(pageAppFile);
		out.write(json.getBytes(Charset.forName("UTF-8")));
		out.close();
	}

	@After
	public void tearDown() {
		// Removes the generated answer after each test, leaving only the folder's own data files.
		pageAppFile.delete();
	}

	/** The button of the store's first row, as the list shows it. */
	private View firstRowButton() throws Exception {
		RecommendAppFragment page = RecommendAppFragment.newInstance(0);
		AppHallTestSupport.host(page);
		final ListView list = (ListView) page.getView().findViewById(R.id.appcenter_listmain);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The page shows exactly one row once the single-record answer from setUp has been
				// loaded.
				return AppHallTestSupport.rows(list).size() == 1;
			}
		});
		return AppHallTestSupport.inShownRow(list, "网络巡检", R.id.recommend_app_list_item_btn);
	}

	/**
	 * A missing record counts the same as a wrong state, so the poll keeps going until the record
	 * appears. The info is then looked up again so the caller gets the manager's current object.
	 */
	private DownloadInfo waitForState(final String appId, final HttpHandler.State state) throws Exception {
		final DownloadManager manager = DownloadService.getDownloadManager(app);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				DownloadInfo info = manager.getDownloadInfo(appId);
				return info != null && info.getState() == state;
			}
		});
		return manager.getDownloadInfo(appId);
	}

	/** 下载: the row's button downloads the APK over HTTP, opens the installer; the install is then recorded. */
	@Test
	public void downloadInstallsAndRecordsTheApp() throws Exception {
		Screens.tap(firstRowButton());
		DownloadInfo info = waitForState("101", HttpHandler.State.SUCCESS);

		File apk = new File(info.getFileSavePath());
		File served = new File(new File(getClass().getClassLoader().getResource(DATA).toURI()), "apk/inspect.apk");
		// The saved file must match the served APK byte for byte.
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(served.toPath()), Files.readAllBytes(apk.toPath())));
		// This takes the installer intent off the queue of started activities.
		Intent installer = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());

		// The system reports the new package to the hall's receiver (Robolectric does not match the
		// manifest filter's data scheme, so the broadcast is handed over as the system would).
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.inspect"));
		new AppReceiver().onReceive(app, added);
		InstallInfo installed = DownLoadUtil.createDbUtilsForCall(app, 0)
				.findFirst(Selector.from(InstallInfo.class).where("appId", "=", "101"));
		assertNotNull(installed);
		assertEquals("com.example.inspect", installed.getAppPackagename());
		assertEquals("7", installed.getGroupId());
		// Once the package is recorded as installed, its download record is dropped and the APK
		// file is deleted.
		assertNull(DownloadService.getDownloadManager(app).getDownloadInfo("101"));
		assertTrue(!apk.exists());
	}

	/** A stopped download resumes from the row and completes; a finished one opens the installer again. */
	@Test
	public void stoppedDownloadResumesAndFinishedOneInstalls() throws Exception {
		View button = firstRowButton();
		Screens.tap(button);
		DownloadInfo info = waitForState("101", HttpHandler.State.SUCCESS);
		DownloadManager manager = DownloadService.getDownloadManager(app);
		// Stopping a download that has already finished leaves it CANCELLED, which is the state
		// the resume path starts from.
		manager.stopDownload(info);
		assertEquals(HttpHandler.State.CANCELLED, manager.getDownloadInfo("101").getState());
		// Clearing the queue makes the next check see only the installer opened by the resumed
		// download.
		Shadows.shadowOf(app).clearNextStartedActivities();

		Screens.tap(button);
		waitForState("101", HttpHandler.State.SUCCESS);
		assertNotNull(Shadows.shadowOf(app).getNextStartedActivity());

		// A third tap on the finished row starts no new download and opens the installer again.
		Screens.tap(button);
		Intent again = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, again.getAction());
	}

	/** A download that finished in this session is still finished, in the list and the stored record, once the download service stops. */
	@Test
	public void finishedDownloadStaysFinishedWhenTheServiceStops() throws Exception {
		Screens.tap(firstRowButton());
		waitForState("101", HttpHandler.State.SUCCESS);

		// Creating and destroying the service runs its shutdown path. The finished state must
		// survive it both in the manager's memory and in the DownloadInfo table.
		Robolectric.buildService(DownloadService.class).create().destroy();
		assertEquals(HttpHandler.State.SUCCESS, DownloadService.getDownloadManager(app).getDownloadInfo("101").getState());
		DownloadInfo stored = DownLoadUtil.createDbUtilsForCall(app, 0)
				.findFirst(Selector.from(DownloadInfo.class).where("appId", "=", "101"));
		assertEquals(HttpHandler.State.SUCCESS, stored.getState());
	}
}
