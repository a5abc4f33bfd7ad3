/*
 * Robolectric tests of the service client against StandInBackend and against unreachable
 * addresses. ServiceUtils.getBO returns an object implementing the service interface, and its
 * calls go to the address in the ServiceUtils.SERVER_PROPERTY system property. Each direct call
 * path runs ServiceUtils.initClient before getBO. The last test goes through BMDPRxRequest instead
 * and reads the outcome from its listener callbacks.
 */
package com.welrarix.transnms.server.bo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.entity.BMDPResponseState;
import com.welrarix.android.app.base.request.listener.IResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.Attach;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionDetailResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/client");

    @Test
    public void callReturnsTheAnswerDecodedIntoTheAppsClasses() throws Exception {
        QuestionDetailRequest request = new QuestionDetailRequest();
        request.setQuestionId("q1");
        ServiceUtils.initClient();
        QuestionDetailResponse response = ServiceUtils.getBO(IGuizhouAlarmService.class, 30000, true)
                .getQuestionDetail(request);

        assertTrue(response.getServiceFlag());
        assertEquals("OLT down", response.getQuestionContent());
        assertEquals("fixed", response.getReplyList().get(0).getDealContent());
        // an untyped list element comes back as the class its "@type" names
        assertEquals("upload/a.png", ((Attach) response.getDataList().get(0)).getAttachURL());
    }

    @Test
    public void timeoutAndServerFailureReachCallersAsTheTextsTheyCompare() throws Exception {
        // This socket never accepts, so the connection is queued but no answer is sent, and the
        // 300 ms call times out instead of being refused.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try {
            System.setProperty(ServiceUtils.SERVER_PROPERTY,
                    "http://127.0.0.1:" + silent.getLocalPort() + "/bmdp/service");
            assertEquals("连接超时", causeOfFailedCall(300));
        } finally {
            // Closed in finally, so the port is freed even when the assertion fails.
            silent.close();
        }
        // an HTTP error status (here 404 from the stand-in)
        System.setProperty(ServiceUtils.SERVER_PROPERTY,
                backend.getServiceUrl().replace("/bmdp/service", "/bmdp/no-such-service"));
        assertEquals("服务器异常", causeOfFailedCall(30000));
    }

    /**
     * The failure arrives wrapped in UndeclaredThrowableException, the wrapper Java proxies use
     * for checked exceptions a method does not declare; its cause holds the text. fail throws an
     * AssertionError, which this catch does not take, and the return null after it only satisfies
     * the compiler.
     */
    private static String causeOfFailedCall(int timeout) throws Exception {
        ServiceUtils.initClient();
        try {
            ServiceUtils.getBO(IGuizhouAlarmService.class, timeout).getQuestionDetail(new QuestionDetailRequest());
            fail("call succeeded");
            return null;
        } catch (UndeclaredThrowableException ex) {
            return ex.getCause().getMessage();
        }
    }

    @Test
    public void withoutNetworkTheRequestFailsWithTheAppsMessage() throws Exception {
        Share.init(RuntimeEnvironment.getApplication());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app sees no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A one-slot array lets the anonymous listener store the outcome the test reads.
        final String[] failure = new String[1];
        BMDPRxRequest.rxRequest(new WeakReference<BaseActivity>(host), IGuizhouAlarmService.class,
                "getQuestionDetail", new QuestionDetailRequest(), 30000, new IResponseListener() {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        failure[0] = "success";
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener l) {
                        failure[0] = msg;
                    }
                }, false, null);
        // Polls for up to 6000 × 10 ms = 60 s and idles the main looper each time so callbacks
        // posted to it run; it stops at the first callback.
        for (int i = 0; i < 6000 && failure[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // onSuccess would store "success" and fail this equality too.
        assertEquals(BMDPResponseState.NO_NETWORKS, failure[0]);
    }

    /**
     * A minimal BaseActivity to host the request, with a framework layout as its view; it is
     * public static so Robolectric can create it.
     */
    public static class Host extends BaseActivity {
        @Override
        protected int setMainView() {
            return android.R.layout.simple_list_item_1;
        }
    }
}
