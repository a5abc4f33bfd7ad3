package com.welrarix.apphall.guangxi.mix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.standin.backend.StandInBackend;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** The stand-alone app-hall shell: its tabs and the menu on the right. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {

	@Rule
	public StandInBackend backend = new StandInBackend("backend/apphall");

	@Before
	public void setUp() {
		AppHallTestSupport.logIn();
		// What login leaves for the shell: the user and his workbench tiles (list1, list4..list7).
		LoginUserInfo user = new LoginUserInfo();
		user.setUserId("13800000000");
		Share.putObject("userInfos", user);
		HashMap<String, List> dataMap = new HashMap<String, List>();
		for (String key : new String[] {"list1", "list4", "list5", "list6", "list7"}) {
			ArrayList<JiaKuanAuthInfo> tiles = new ArrayList<JiaKuanAuthInfo>();
			JiaKuanAuthInfo tile = new JiaKuanAuthInfo();
			tile.setAppId("102");
			tile.setAppName("资源查询");
			tiles.add(tile);
			dataMap.put(key, tiles);
		}
		IJiaKuanResponse login = new IJiaKuanResponse();
		login.setDataMap(dataMap);
		Share.putObject("allDatas", login);
	}

	/** The shell opens on 首页 with the user's tiles; 添加 opens the menu on the right. */
	@Test
	public void opensOnHomeAndShowsTheRightMenu() throws Exception {
		MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(((RadioButton) shell.findViewById(R.id.rb_home)).isChecked());
		assertTrue(shell.findViewById(R.id.container).getHeight() > 0);
		assertEquals("资源查询", ((TextView) shell.findViewById(R.id.tvAppName)).getText().toString());

		shell.findViewById(R.id.appcenter_add_btn).performClick();
		assertTrue(shell.getSlidingMenu().isMenuShowing());
		assertTrue(shell.findViewById(R.id.id_right_menu_frame).isShown());
		assertEquals("tester", ((TextView) shell.findViewById(R.id.username)).getText().toString());
		// the update check that the shell starts (installed apps, then the hall's version) ends in this test:
		// its dialog closes
		waitForTheUpdateCheck();
	}

	/** Waits until the update check that the shell starts has ended: its "检查更新中..." dialog is closed. */
	private static void waitForTheUpdateCheck() throws Exception {
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains("检查更新中...")) {
						return false;
					}
				}
				return true;
			}
		});
	}

	private static InstallInfo installed(String appId, String packageName) {
		InstallInfo info = new InstallInfo();
		info.setAppId(appId);
		info.setAppPackagename(packageName);
		info.setAppVersionCode("12");
		info.setType(1);
		info.setParentId(-1L);
		return info;
	}

	/** 卸载: the removed app's install record is deleted, also when another package changes before the delete runs. */
	@Test
	public void uninstallDeletesTheRemovedAppsRecord() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DbUtils db = DownLoadUtil.createDbUtilsForCall(app, 0);
		db.saveOrUpdate(installed("101", "com.example.inspect"));
		db.saveOrUpdate(installed("102", "com.example.resource"));
		PackageInfo resource = new PackageInfo();
		resource.packageName = "com.example.resource";
		resource.applicationInfo = new ApplicationInfo();
		resource.applicationInfo.packageName = resource.packageName;
		Shadows.shadowOf(app.getPackageManager()).installPackage(resource);
		Robolectric.buildActivity(MainActivity.class).setup();
		// the update check that the shell starts rewrites the install records; it ends with its dialog
		waitForTheUpdateCheck();

		// The system tells of the removal and then of a change of another package before the delete runs.
		PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.inspect")));
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.resource")));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		tasks.runAll();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertNull(db.findFirst(Selector.from(InstallInfo.class).where("appId", "=", "101")));
		assertNotNull(db.findFirst(Selector.from(InstallInfo.class).where("appId", "=", "102")));
	}
}
