/*
 * Tests the 我的 tab and the screens it opens. setUp signs in and stores in Share the login flag, a
 * mobile number, a region (网络部, 贵阳) and login data whose reserved3 is 运维人员. Tests host
 * ManagerFragment through AppHallTestSupport.host, find entries by name with position and build
 * each next screen from the intent the host or screen started. They cover the profile, logging
 * out, password change with a missing old password, and both forms of 安全设置.
 */
package com.welrarix.apphall.guangxi.mix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.home.fragment.ManagerFragment;
import com.welrarix.apphall.guangxi.mix.apps.home.view.ManagerInfo;
import com.welrarix.apphall.guangxi.mix.login.ChangePasswordActivity;
import com.welrarix.apphall.guangxi.mix.login.LogoutActivity;
import com.welrarix.apphall.guangxi.mix.login.SecuritySettingActicity;
import com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.util.ui.GestureLockActivity;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** The 我的 tab: its menu, the profile and logging out. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineTest {

	@Rule
	public StandInBackend backend = new StandInBackend("backend/apphall");

	@Before
	public void setUp() {
		AppHallTestSupport.logIn();
		// Stored as true so the logout test can prove the tap changed it.
		Share.putBoolean("isLogin", true);
		Share.putString("mobile", "13800000000");
		RegionInfo region = new RegionInfo();
		region.setDepartName("网络部");
		region.setRegionName("贵阳");
		// The profile reads the department from this record.
		Share.putObject("regionInfo", region);
		IJiaKuanResponse login = new IJiaKuanResponse();
		login.setReserved2("负责网络运维");
		// The profile's role field is expected to show this reserved3 value.
		login.setReserved3("运维人员");
		Share.putObject("allDatas", login);
	}

	/**
	 * Linear search returning the first row whose ManagerInfo name matches; every row must be a
	 * ManagerInfo or the cast throws.
	 */
	private static int position(ListView list, String name) {
		List<Object> rows = AppHallTestSupport.rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (name.equals(((ManagerInfo) rows.get(i)).getName())) {
				return i;
			}
		}
		// Fails the test naming the entry, instead of returning a position that would click the
		// wrong row.
		throw new AssertionError("no entry " + name);
	}

	/** 我的 → 个人信息 opens the profile with the data of the login. */
	@Test
	public void profileShowsTheLoggedInUser() {
		ManagerFragment mine = new ManagerFragment();
		AppHallTestSupport.HostActivity host = AppHallTestSupport.host(mine);
		ListView list = (ListView) mine.getView().findViewById(R.id.appcenter_listmain);
		int person = position(list, "个人信息");
		// The row index is used as position and id alike.
		list.performItemClick(null, person, person);
		Intent open = Shadows.shadowOf(host).getNextStartedActivity();
		assertEquals(LogoutActivity.class.getName(), open.getComponent().getClassName());

		// Built from the started intent, so the profile gets whatever extras the 我的 tab put on it.
		LogoutActivity profile = Robolectric.buildActivity(LogoutActivity.class, open).setup().get();
		// No code in this class stores "tester", so the name comes from the shared login step.
		assertEquals("tester", ((TextView) profile.findViewById(R.id.userName)).getText().toString());
		assertEquals("网络部", ((TextView) profile.findViewById(R.id.departName)).getText().toString());
		assertEquals("运维人员", ((TextView) profile.findViewById(R.id.roleStr)).getText().toString());
	}

	/** The profile of a login whose region and login data are not stored (or no longer read back): it opens with the user. */
	@Test
	public void profileOpensWithoutStoredLoginData() {
		Share.remove("regionInfo");
		Share.remove("allDatas");
		// No intent is given: the profile must open from Share alone.
		LogoutActivity profile = Robolectric.buildActivity(LogoutActivity.class).setup().get();
		assertEquals("tester", ((TextView) profile.findViewById(R.id.userName)).getText().toString());
		// With the region removed, the department shows empty instead of failing.
		assertEquals("", ((TextView) profile.findViewById(R.id.departName)).getText().toString());
	}

	/** 我的 → 退出登录, confirmed: the login is forgotten and the login screen opens. */
	@Test
	public void logOutReturnsToTheLoginScreen() {
		ManagerFragment mine = new ManagerFragment();
		AppHallTestSupport.HostActivity host = AppHallTestSupport.host(mine);
		ListView list = (ListView) mine.getView().findViewById(R.id.appcenter_listmain);
		int exit = position(list, "退出登录");
		list.performItemClick(null, exit, exit);
		// The confirm button of the newest dialog stands in for the user's 确认.
		ShadowDialog.getLatestDialog().findViewById(R.id.boco_sweet_confirm).performClick();
		// The default passed is true, so false proves a stored false, not a missing key.
		assertFalse(Share.getBoolean("isLogin", true));
		Intent login = Shadows.shadowOf(host).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	/** 我的 → 修改密码, typed into the fields: an empty old password is refused; a valid change is sent to the server. */
	@Test
	public void changePasswordIsSent() throws Exception {
		ManagerFragment mine = new ManagerFragment();
		AppHallTestSupport.HostActivity host = AppHallTestSupport.host(mine);
		Screens.tap(AppHallTestSupport.shown(mine.getView().findViewById(R.id.appcenter_listmain), "修改密码"));
		ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
				Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
		// New and confirm values match, so the only fault at the first submit is the empty old
		// password.
		type(screen, R.id.et_new_password, "New_pass2");
		type(screen, R.id.et_confirm_new_password, "New_pass2");
		Screens.tap(screen.findViewById(R.id.btn_submit));
		assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.et_old_password, "Old_pass1");
		Screens.tap(screen.findViewById(R.id.btn_submit));
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// The update request is sent asynchronously, so the test waits until the log names
				// the method.
				return backend.requestLog().contains("IShanXiMenHuService.updatePwd");
			}
		});
		// The whole log is the failure message; both JSON fields must appear somewhere in it.
		assertTrue(backend.requestLog(), backend.requestLog().contains("\"callerPwd\":\"Old_pass1\"")
				&& backend.requestLog().contains("\"pwdNew\":\"New_pass2\""));
	}

	/** Types into the field as the keyboard does: after what it holds. */
	private static void type(ChangePasswordActivity screen, int id, String typed) {
		EditText field = (EditText) screen.findViewById(id);
		// The tap gives the field focus; append keeps any text already there, which setText would
		// replace.
		Screens.tap(field);
		field.append(typed);
	}

	/** 安全设置 for the logged-in user, as the right menu's 账号安全设置 opens it. */
	private static SecuritySettingActicity securitySetting() {
		LoginUserInfo user = new LoginUserInfo();
		user.setUserId("13800000000");
		// The user id must equal the one passed to GestureLockUtil.setGesture, or the stored
		// gesture is not found for this user.
		Share.putObject("userInfos", user);
		return Robolectric.buildActivity(SecuritySettingActicity.class).setup().get();
	}

	/** 安全设置 with no gesture: 修改手势密码 is hidden, 修改密码 opens the login password change; the switch sits beside 手势密码. */
	@Test
	public void securitySettingWithoutGestureChangesTheLoginPassword() {
		SecuritySettingActicity screen = securitySetting();
		assertFalse(screen.findViewById(R.id.tv_change_pswd).isShown());
		View toggle = screen.findViewById(R.id.sv_security);
		// The label is taken as the first child of the switch's parent, so the two share a row
		// container.
		TextView word = (TextView) ((ViewGroup) toggle.getParent()).getChildAt(0);
		assertEquals("手势密码", word.getText().toString());
		int[] at = new int[2];
		int[] wordAt = new int[2];
		toggle.getLocationOnScreen(at);
		word.getLocationOnScreen(wordAt);
		// Turns dp into pixels: at density 2 the 64 dp width limit is 128 pixels.
		float dp = screen.getResources().getDisplayMetrics().density;
		// A switch-sized box: at most 64 dp wide and between 20 and 32 dp high.
		assertTrue("a switch's size", toggle.getWidth() <= 64 * dp && toggle.getHeight() <= 32 * dp && toggle.getHeight() >= 20 * dp);
		// The switch's left edge is at or past the label's right edge, and their vertical spans
		// overlap.
		assertTrue("right of its word, on its row", at[0] >= wordAt[0] + word.getWidth()
				&& at[1] < wordAt[1] + word.getHeight() && wordAt[1] < at[1] + toggle.getHeight());
		// With no gesture, the 修改密码 row opens the login password change.
		Screens.tap(screen.findViewById(R.id.vg_change_pswd));
		assertEquals(ChangePasswordActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** 安全设置 with a gesture set: 修改手势密码 shows and opens the gesture check. */
	@Test
	public void securitySettingWithGestureChangesTheGesture() {
		// Stored for the same id securitySetting puts in userInfos, so the screen sees a gesture.
		GestureLockUtil.setGesture("13800000000", "0124");
		SecuritySettingActicity screen = securitySetting();
		Screens.tap(screen.findViewById(R.id.tv_change_pswd));
		Intent check = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(GestureLockActivity.class.getName(), check.getComponent().getClassName());
		// The default 0 is returned when the extra is missing, so a screen that omits gestureModel
		// fails here.
		assertEquals(4, check.getIntExtra("gestureModel", 0));
	}
}
