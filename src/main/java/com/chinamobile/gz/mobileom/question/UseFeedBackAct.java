/*
 * Screen where the user types feedback and submits it. The submit button trims the text, rejects
 * empty input with a toast and otherwise starts AddQuestionTask, which shows a progress dialog,
 * calls the service on a background thread and back on the UI thread either closes the screen on
 * success or toasts the failure message.
 */
package com.chinamobile.gz.mobileom.question;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.alarmIntegration.entity.AddQuestionRequest;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;

/*
 * 用户反馈: the user writes a question and submits it (IGuizhouAlarmService.addQuestion); the list
 * screen reloads when it comes back.
 */
public class UseFeedBackAct extends BaseBmdpActivity {
    private EditText mEditContent;

    @Override
    protected int setMainView() {
        return R.layout.activity_use_feedback;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("问题反馈");
    }

    @Override
    protected void initAction() {
        super.initAction();
        mEditContent = (EditText) findViewById(R.id.edit_feedback_content);
        findViewById(R.id.btn_feedback_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditContent.getText().toString().trim();
                // Because the text is trimmed, whitespace-only input is also rejected.
                if ("".equals(content)) {
                    infoToast("请输入反馈内容", Toast.LENGTH_SHORT, true);
                } else {
                    // Each accepted tap starts a new task instance; an AsyncTask can be executed
                    // only once.
                    new AddQuestionTask().execute(content);
                }
            }
        });
    }

    private class AddQuestionTask extends AsyncTask<String, Void, CommMsgResponse> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background call starts.
            showProgress(R.drawable.boco_animation_mobileprogress, "正在提交", false);
        }

        @Override
        protected CommMsgResponse doInBackground(String... params) {
            // The response starts as a failure, so every early return or caught exception reports
            // serviceFlag false with a message set.
            CommMsgResponse response = new CommMsgResponse();
            response.setServiceFlag(false);
            // Connectivity is checked before any service setup or call.
            if (!NetworkUtil.isConnectInternet(getBaseContext())) {
                response.setServiceMessage("网络连接不可用,请检查网络设置或稍后重试!");
                return response;
            }
            try {
                // The client is initialised before getBO is asked for the service proxy.
                ServiceUtils.initClient();
                AddQuestionRequest request = new AddQuestionRequest();
                // Depends on login having stored the user under "userInfos"; if this yields null,
                // the NullPointerException falls into the generic catch and is reported as a
                // network error.
                LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
                request.setOpUserId(loginUserInfo.getUserId());
                request.setOpUserName(Share.getString("userName"));
                // AddQuestionRequest has no field of its own, so the question text goes in reserved2.
                request.setReserved2(params[0]);
                // On success the service's reply replaces the default response, and its
                // serviceFlag decides the outcome.
                response = ServiceUtils.getBO(IGuizhouAlarmService.class, 30000, true).addQuestion(request);
            } catch (UndeclaredThrowableException ex) {
                String message = ex.getCause() == null ? null : ex.getCause().getMessage();
                if ("连接超时".equals(message) || "服务器异常".equals(message))
                    response.setServiceMessage(message);
                else
                    response.setServiceMessage("网络异常，请检查网络");
            } catch (Exception e) {
                response.setServiceMessage("网络异常，请检查网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            dismissProgress();
            // Only an explicit success flag closes the screen.
            if (result != null && result.isServiceFlag()) {
                infoToast("反馈已提交", Toast.LENGTH_SHORT, true);
                finish();
            } else {
                // Falls back to a fixed failure text when there is no message.
                infoToast(result == null || result.getServiceMessage() == null ? "提交失败" : result.getServiceMessage(), Toast.LENGTH_SHORT, true);
            }
        }
    }
}
