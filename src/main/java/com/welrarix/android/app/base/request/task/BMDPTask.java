/*
 * Runs a subclass's request off the main thread and reports the outcome to a listener as success
 * or failure. onPreExecute marks the activity busy. doInBackground checks connectivity, sets up
 * the service client, then calls doRequest, turning any thrown exception into a failed response
 * with a user-facing message so nothing escapes the task. onPostExecute is final, clears the busy
 * flag and routes the response to the listener.
 */
package com.welrarix.android.app.base.request.task;

import android.os.AsyncTask;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.listener.IResponseListener;
import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;

public abstract class BMDPTask extends AsyncTask<Void, Void, CommMsgResponse> {
    private BaseActivity mActivity;
    private IResponseListener mListener;
    private boolean mIsRetry;
    private SweetAlertDialog.OnSweetClickListener mRetryListener;

    public BMDPTask(BaseActivity activity, IResponseListener listener, boolean isRetry,
                    SweetAlertDialog.OnSweetClickListener retryListener) {
        mActivity = activity;
        mListener = listener;
        mIsRetry = isRetry;
        mRetryListener = retryListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mActivity.setRequesting(true);
    }

    @Override
    protected CommMsgResponse doInBackground(Void... params) {
        // If doRequest throws, this fresh response is the one returned, with the failure fields
        // set by the catch blocks.
        CommMsgResponse response = new CommMsgResponse();
        if (NetworkUtil.isConnectInternet(mActivity.getApplicationContext())) {
            try {
                ServiceUtils.initClient();
                // A null return from doRequest passes straight to onPostExecute, which reports a
                // fixed failure message.
                response = doRequest();
            } catch (UndeclaredThrowableException e) {
                e.printStackTrace();
                Throwable cause = e.getCause();
                String message = cause != null ? cause.getMessage() : null;
                if ("连接超时".equals(message)) {
                    response.setServiceFlag(false);
                    response.setServiceMessage("当前网速较慢，请稍后重试");
                } else if ("服务器异常，请稍后重试".equals(message)) {
                    response.setServiceFlag(false);
                    response.setServiceMessage("服务器连接失败，请稍后重试");
                } else {
                    response.setServiceFlag(false);
                    response.setServiceMessage("获取数据过程中发生错误，请稍后重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
                response.setServiceFlag(false);
                response.setServiceMessage("获取数据过程中发生错误，请稍后重试");
            }
        } else {
            // With no connectivity, the client is not set up and doRequest is never called.
            response.setServiceFlag(false);
            response.setServiceMessage("网络连接不可用,请检查网络设置或稍后重试");
        }
        return response;
    }

    @Override
    protected final void onPostExecute(CommMsgResponse result) {
        super.onPostExecute(result);
        // The busy flag is cleared before the listener runs, so a request it starts stays marked.
        mActivity.setRequesting(false);
        // Once the activity is finishing, or with no listener, nothing is reported.
        if (mListener != null && !mActivity.isFinishing()) {
            if (result == null) {
                mListener.onFail("没有获取到返回数据，请联系管理员", mIsRetry, mRetryListener);
            } else if (result.getServiceFlag()) {
                mListener.onSuccess(result);
            } else {
                mListener.onFail(result.getServiceMessage(), mIsRetry, mRetryListener);
            }
        }
    }

    /**
     * Runs on the background thread; returning normally with the service flag false still reaches
     * onFail, with that response's message.
     */
    public abstract CommMsgResponse doRequest() throws Exception;
}
