/*
 * Drives the feedback screens under Robolectric against a StandInBackend rule built on the
 * question fixture path, with a logged-in user written into Share before each test. One test
 * checks the question list, and another opens a question's reply screen and posts a comment. The
 * third fills and commits the new-question form, waits for that activity to finish, and checks
 * that the addQuestion request carried the content and the user id.
 */
package com.chinamobile.gz.mobileom.question;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** 我的 → 用户反馈: the user's questions from the server, and a new question. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The rule is a public field so JUnit applies it around each test; the send tests read its
     * requestLog() to see which calls were made.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/start/question");

    /**
     * Runs before each test, ahead of any activity being built, so the user id stored under
     * "userInfos" is the one the addQuestion test later looks for in the log.
     */
    @Before
    public void loggedIn() {
        LoginUserInfo user = new LoginUserInfo();
        user.setUserId("gzuser01");
        Share.putObject("userInfos", user);
        Share.putString("userName", "张工");
    }

    @Test
    public void theListShowsTheUsersQuestions() throws Exception {
        // setup() takes the activity through create, start and resume, but the list data arrives
        // afterwards, so the test waits for the question title before reading the screen's texts.
        final MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        Screens.waitForText(activity, "工单列表打不开");
        assertTrue(Screens.texts(activity).contains("张工"));
    }

    @Test
    public void aCommentIsSentFromTheQuestionsReplyScreen() throws Exception {
        final MyQuestionActivity list = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        Screens.waitForText(list, "工单列表打不开");
        Screens.tap(Views.withText(list, "工单列表打不开"));
        // Robolectric only records the intent the tap tried to start, so the reply screen is built
        // from that intent and receives whatever extras the list put into it.
        final MyQuestionResAct reply = Robolectric.buildActivity(MyQuestionResAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Screens.waitForText(reply, "已重启服务");
        ((EditText) reply.findViewById(R.id.edit_comment)).setText("已恢复，谢谢");
        // The comment text is set before the tap, and the test then waits for it to appear on the
        // reply screen before checking the log for replyQuestion.
        Screens.tap(Views.withText(reply, "评论"));
        Screens.waitForText(reply, "已恢复，谢谢");
        assertTrue(backend.requestLog().contains("IGuizhouAlarmService.replyQuestion"));
    }

    @Test
    public void aNewQuestionIsSubmitted() throws Exception {
        final UseFeedBackAct activity = Robolectric.buildActivity(UseFeedBackAct.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_feedback_content)).setText("告警页面加载慢");
        activity.findViewById(R.id.btn_feedback_commit).performClick();
        // The activity finishing is the only sign that the commit went through, so the test polls
        // it, with 60000 as the limit.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 60000);
        String log = backend.requestLog();
        // The whole log is the assertion message, so a failure shows what was actually sent.
        assertTrue(log, log.contains("IGuizhouAlarmService.addQuestion") && log.contains("告警页面加载慢") && log.contains("gzuser01"));
    }
}
