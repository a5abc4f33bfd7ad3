/*
 * Runs BaseBmdpActivity's request path against the backend rule, from the hooks a screen fills in
 * to the listener it gets back. IndexActivity returns the service class, method and parameter from
 * fields the test sets, and its listener records either the answer or the failure message. The
 * request helper starts a call, then sleeps and drains the main looper until one of those fields
 * is set, because the answer comes back on the main looper from the background. The tests cover a
 * normal answer, a failed service call with its dialog, an unknown method, a server that never
 * replies, the direct BMDPRequest.request form, the busy flag, and a device with no network.
 */
package com.welrarix.android.app.base.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.entity.BMDPResponseState;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.request.listener.IResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfoRequest;
import com.welrarix.bmdp.indicator.pojo.IndicatorRequest;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class BMDPRxRequestTest {

    /**
     * The rule wraps every test; each test expects the indicator service calls to be answered from
     * the "backend/libsbase" data.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/libsbase");

    /** A screen that asks the indicator service through the requestBmdpData hooks. */
    public static class IndexActivity extends BaseBmdpActivity {
        /**
         * method and request are set by the test before send(); success and failure are written by
         * the listener, and while both are null the call is still pending.
         */
        String method;
        CommMsgRequest request;
        CommMsgResponse success;
        String failure;

        @Override
        protected int setMainView() {
            return R.layout.boco_layout_aboutapp;
        }

        void send() {
            requestBmdpData();
        }

        void setTimeout(int ms) {
            // This writes the base class's timeout field; the slow-server test sets it to 300 ms
            // so the timeout is reached quickly.
            mTimeoutMiSeconds = ms;
        }

        @Override
        protected Class<? extends IBusinessObject> setIboClass() {
            return IindicatorService.class;
        }

        @Override
        protected String setRequestMethod() {
            return method;
        }

        @Override
        protected CommMsgRequest setRequestParam() {
            return request;
        }

        @Override
        protected BMDPBaseResponseListener setResponseListener() {
            // The listener is built on the activity's weak reference, as the base class provides
            // it.
            return new BMDPBaseResponseListener(mWeakActivity) {
                @Override
                public void onSuccess(CommMsgResponse result) {
                    success = result;
                }

                @Override
                public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                    failure = msg;
                    // Calling super lets the base listener show its failure dialog, whose text the
                    // failure test reads back.
                    super.onFail(msg, canRetry, retryListener);
                }
            };
        }
    }

    @Before
    public void setUp() {
        Share.init(RuntimeEnvironment.getApplication());
    }

    private IndexActivity request(String method, CommMsgRequest request) throws InterruptedException {
        // The default timeout of 30000 ms is well inside the polling limit of the helper.
        return request(method, request, 30000);
    }

    private IndexActivity request(String method, CommMsgRequest request, int timeout) throws InterruptedException {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.setTimeout(timeout);
        activity.method = method;
        activity.request = request;
        activity.send();
        // Polls at most 6000 times, sleeping 10 ms each time, so about 60 s at most; each idle()
        // delivers whatever the background thread has posted, and the loop stops at the first
        // callback.
        for (int i = 0; i < 6000 && activity.success == null && activity.failure == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void answerOfTheServiceReachesOnSuccess() throws Exception {
        IndexActivity activity = request("getIndicatorName", new IndicatorRequest());
        assertNull(activity.failure);
        // The success message and the two data rows come from the backend's data for
        // getIndicatorName.
        assertEquals("查询成功", activity.success.getServiceMessage());
        assertEquals(2, activity.success.getDataList().size());
    }

    @Test
    public void failedCallReachesOnFailAndShowsItsMessage() throws Exception {
        // The stand-in has no answer for this call: it replies serviceFlag false with a message.
        IndexActivity activity = request("getIndicatorGroup", new IndicatorInfoRequest());
        assertNull(activity.success);
        // Passing the message as the assertion text shows the actual failure if the check fails.
        assertTrue(activity.failure, activity.failure.contains("IindicatorService.getIndicatorGroup"));
        // getLatestDialog is the dialog the base listener opened in onFail; its content view must
        // show the same message.
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.boco_sweet_content);
        assertEquals(activity.failure, content.getText().toString());
    }

    @Test
    public void aMethodTheServiceLacksIsReportedAsAServerError() throws Exception {
        IndexActivity activity = request("getIndicatorNames", new IndicatorRequest());
        assertNull(activity.success);
        // When the service has no such method, the failure message is the SERVER_ERR constant
        // itself.
        assertEquals(BMDPResponseState.SERVER_ERR, activity.failure);
    }

    @Test
    public void aServerThatDoesNotAnswerInTimeIsReportedAsSlow() throws Exception {
        // Accepts connections (the backlog) but never answers.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        try {
            // The server property sends the client to the silent socket instead of the backend
            // rule.
            System.setProperty(ServiceUtils.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/bmdp/service");
            IndexActivity activity = request("getIndicatorName", new IndicatorRequest(), 300);
            assertNull(activity.success);
            assertEquals(BMDPResponseState.PROMPT_CONNETION_TIME_OUT, activity.failure);
        } finally {
            // The socket is closed in finally so it is released even when an assertion fails.
            silent.close();
        }
    }

    @Test
    public void asyncTaskFormDeliversTheSameWay() throws Exception {
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // One-element arrays let the anonymous listener write results back, since it may capture
        // only final locals.
        final CommMsgResponse[] answer = new CommMsgResponse[1];
        final String[] failure = new String[1];
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onSuccess(CommMsgResponse result) {
                answer[0] = result;
            }

            @Override
            public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                failure[0] = msg;
            }
        };
        // This calls the request entry point directly with a 30000 ms timeout and this test's own
        // listener, bypassing requestBmdpData.
        BMDPRequest.request(activity, IindicatorService.class, "getIndicatorName", new IndicatorRequest(), 30000, listener, false, null);
        // This is the same 60 s polling as in the helper, keyed on the local arrays.
        for (int i = 0; i < 6000 && answer[0] == null && failure[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(failure[0]);
        assertEquals("查询成功", answer[0].getServiceMessage());
    }

    @Test
    public void theScreenIsNoLongerBusyOnceTheAnswerArrives() throws Exception {
        IndexActivity activity = request("getIndicatorName", new IndicatorRequest());
        assertEquals("查询成功", activity.success.getServiceMessage());
        // After the answer has arrived, the screen must no longer report itself busy.
        assertFalse(activity.isRequesting());

        final IndexActivity other = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // other.setResponseListener() returns a listener that writes other.success, so a direct
        // call still lands in that activity's fields.
        BMDPRequest.request(other, IindicatorService.class, "getIndicatorName", new IndicatorRequest(), 30000, other.setResponseListener(), false, null);
        // This loop waits only for success, so a failure would let it run the full 60 s before the
        // assertion below fails.
        for (int i = 0; i < 6000 && other.success == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("查询成功", other.success.getServiceMessage());
        assertFalse(other.isRequesting());
    }

    @Test
    public void withoutANetworkNoCallIsMade() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees itself offline and reports NO_NETWORKS without
        // a reply from the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        IndexActivity activity = request("getIndicatorName", new IndicatorRequest());
        assertNull(activity.success);
        assertEquals(BMDPResponseState.NO_NETWORKS, activity.failure);
    }
}
