package com.welrarix.apphall.guangxi.mix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.AppDetail;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.CommentAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.IntroAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** App details: the description, the comments with their score, writing a comment with a rating. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppDetailTest {

	@Rule
	public StandInBackend backend = new StandInBackend("backend/apphall");

	private AppDetail detail;
	private ActivityController<AppDetail> controller;

	@Before
	public void setUp() throws Exception {
		AppHallTestSupport.logIn();
		// The user has installed the app (only then he may comment).
		InstallInfo installed = new InstallInfo();
		installed.setAppId("101");
		installed.setAppVersionCode("12");
		installed.setParentId(-1L);
		DownLoadUtil.createDbUtilsForCall(RuntimeEnvironment.getApplication(), 0).saveOrUpdate(installed);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetail.class);
		intent.putExtra("AppId", "101");
		intent.putExtra("PackageName", "com.example.inspect");
		intent.putExtra("AppName", "网络巡检");
		intent.putExtra("AppVersion", "1.2");
		intent.putExtra("AppVersionCode", "12");
		intent.putExtra("FileName", "inspect.apk");
		intent.putExtra("AppIcoPng", "");
		intent.putExtra("TypeName", "运维");
		intent.putExtra("groupId", "7");
		intent.putExtra("keySn", "K101");
		controller = Robolectric.buildActivity(AppDetail.class, intent).setup();
		detail = controller.get();
	}

	/** The row of a store list opens the details: name, description, and on the second page the comments and their score. */
	@Test
	public void detailShowsDescriptionCommentsAndScore() throws Exception {
		ListView intro = intro();
		assertEquals("网络巡检", ((TextView) detail.findViewById(R.id.app_detail_app_name)).getText().toString());
		// The description is on screen, not only in the adapter.
		assertTrue(intro.isShown() && intro.getHeight() > 0);

		ListView comments = openComments();
		assertTrue(comments.isShown() && comments.getHeight() > 0);
	}

	/** Turned on its side the details are built anew: the description loads again and the pages still turn to the comments. */
	@Test
	public void rotatedDetailStillTurnsToItsComments() throws Exception {
		intro();
		detail = controller.recreate().get();
		intro();
		openComments();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.commentBtn).getVisibility());
	}

	/** The description page's list, once the server's description is in. */
	private ListView intro() throws Exception {
		final ListView intro = pageList(IntroAppFragment.class);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				if (intro.getAdapter() == null || intro.getAdapter().getCount() == 0) {
					return false;
				}
				View row = intro.getAdapter().getView(0, null, intro);
				return "巡检网络设备".contentEquals(((TextView) row.findViewById(R.id.app_detail_desc)).getText());
			}
		});
		return intro;
	}

	/** The user turns to the comments page; returns its list once the score and the comment are in. */
	private ListView openComments() throws Exception {
		((ViewPager) detail.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1);
		final ListView comments = pageList(CommentAppFragment.class);
		final TextView total = (TextView) ((View) comments.getParent()).findViewById(R.id.app_totalPerson_title);
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "1人评论".contentEquals(total.getText()) && AppHallTestSupport.rows(comments).size() == 1;
			}
		});
		return comments;
	}

	private ListView pageList(Class<? extends Fragment> type) throws Exception {
		final Fragment[] page = new Fragment[1];
		for (int i = 0; i < 100 && page[0] == null; i++) {
			AppHallTestSupport.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return true;
				}
			});
			for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
				if (type.isInstance(f) && f.getView() != null) {
					page[0] = f;
				}
			}
		}
		return (ListView) page[0].getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
	}

	/** 评论: a rated comment of at least five characters is sent with its star count. */
	@Test
	public void ratedCommentIsSubmitted() throws Exception {
		// the comment button is the comments page's
		openComments();
		detail.findViewById(R.id.commentBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RatingBar) dialog.findViewById(R.id.boco_sweet_rating)).setRating(4f);
		((EditText) dialog.findViewById(R.id.boco_sweet_comment)).setText("巡检很方便好用");
		dialog.findViewById(R.id.boco_sweet_confirm).performClick();
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return backend.requestLog().contains("saveAppComments");
			}
		});
		// the comments page reloads (its score, then its list) once the comment has come back
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "评论成功".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		String log = backend.requestLog();
		assertTrue(log, log.contains("巡检很方便好用"));
		assertTrue(log, log.contains("\"commentsStore\":4"));
	}

	/** A comment without stars, or shorter than five characters, is not sent. */
	@Test
	public void commentNeedsStarsAndFiveCharacters() throws Exception {
		detail.findViewById(R.id.commentBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.boco_sweet_comment)).setText("巡检很方便好用");
		dialog.findViewById(R.id.boco_sweet_confirm).performClick();
		assertEquals("请给予星评", ShadowToast.getTextOfLatestToast());

		((RatingBar) dialog.findViewById(R.id.boco_sweet_rating)).setRating(5f);
		((EditText) dialog.findViewById(R.id.boco_sweet_comment)).setText("好用");
		dialog.findViewById(R.id.boco_sweet_confirm).performClick();
		assertEquals("评论要多于4个字,再写点", ShadowToast.getTextOfLatestToast());
		// the description loaded meanwhile: its task ends in this test
		intro();
		assertFalse(backend.requestLog().contains("saveAppComments"));
	}
}
