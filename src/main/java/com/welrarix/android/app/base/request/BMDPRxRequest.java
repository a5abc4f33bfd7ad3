/*
 * Makes the same reflective business-object call as BMDPRequest, but through an RxJava 1
 * Observable. The work checks connectivity, invokes the method and turns each caught failure into
 * a CommMsgResponse with serviceFlag false and a message. The response is delivered on the Android
 * main thread, where the activity's requesting flag is cleared and the listener gets onSuccess or
 * onFail. The activity is reached through the WeakReference each time it is needed, and the chain
 * is composed with its bindToLifecycle transformer.
 */
package com.welrarix.android.app.base.request;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.entity.BMDPResponseState;
import com.welrarix.android.app.base.request.listener.IResponseListener;
import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends BMDPRequest, so both the task-based request and rxRequest can be reached through this
 * class.
 */
public class BMDPRxRequest extends BMDPRequest {
    /*
   * @param activity 请求所在的activity
   * @param iboClass 接口类类名
   * @param serviceMethod 要请求的接口方法名
   * @param requestParams 要请求传入的请求参数
   * @param timeout 请求service的超时时间
   * @param listener 请求回调
   * @param isRetry 请求失败是否弹窗提示重试
   * @param retryListener 调起重试请求调用的接口
   * */
    public static void rxRequest(final WeakReference<BaseActivity> activity, final Class<? extends IBusinessObject> iboClass, final String serviceMethod, final Object requestParams, final int timeout, final IResponseListener listener, final boolean isRetry, final SweetAlertDialog.OnSweetClickListener retryListener) {
        // Because of subscribeOn below, this body runs on the io scheduler, which keeps reflection
        // and network work off the main thread.
        Observable.create(new Observable.OnSubscribe<CommMsgResponse>() {
            @Override
            public void call(Subscriber<? super CommMsgResponse> subscriber) {
                // Set on the io thread when work starts. Both the no-network and caught-error
                // paths still emit a response, so onNext clears the flag on those paths too.
                activity.get().setRequesting(true);
                // Kept as the result when there is no network or an exception is thrown before
                // assignment; the error branches only set its flag and message. If the service
                // method returns null, this becomes null and onNext reports PROMPT_NO_RESPONSE.
                CommMsgResponse commMsgResponse = new CommMsgResponse();
                boolean networkFlag = NetworkUtil.isConnectInternet(activity.get().getApplication());
                if (networkFlag) {
                    try {
                        ServiceUtils.initClient();

                        Method obj;

                        IBusinessObject iboObject = ServiceUtils.getBO(iboClass, timeout);//设置设置超时时长

                        if (requestParams != null) { // 如果传入的请求参数不为null,则调用有参数的请求方法
                            Class[] parameterTypes = new Class[1];
                            parameterTypes[0] = requestParams.getClass();

                            // A lookup mismatch throws NoSuchMethodException, which is caught by
                            // the generic catch below and reported as SERVER_ERR.
                            obj = iboClass.getDeclaredMethod(serviceMethod,
                                    parameterTypes);

                            commMsgResponse = (CommMsgResponse) obj.invoke(iboObject,
                                    requestParams);
                        } else {
                            obj = iboClass.getDeclaredMethod(serviceMethod);
                            commMsgResponse = (CommMsgResponse) obj.invoke(iboObject);
                        }
                    } catch (UndeclaredThrowableException utEx) {
                        // Only the direct cause's message is checked, by exact equality. A message
                        // equal to CONNETION_TIME_OUT becomes PROMPT_CONNETION_TIME_OUT; anything
                        // else becomes SERVER_ERR.
                        String str = utEx.getCause().getMessage();
                        if (BMDPResponseState.CONNETION_TIME_OUT.equals(str)) {
                            commMsgResponse.setServiceFlag(false);
                            commMsgResponse.setServiceMessage(BMDPResponseState.PROMPT_CONNETION_TIME_OUT);
                        } else if (BMDPResponseState.SERVER_ERR.equals(str)) {
                            commMsgResponse.setServiceFlag(false);
                            commMsgResponse.setServiceMessage(BMDPResponseState.SERVER_ERR);
                        } else {
                            commMsgResponse.setServiceFlag(false);
                            commMsgResponse.setServiceMessage(BMDPResponseState.SERVER_ERR);
                        }
                    }
                    catch (Exception ex) {
                        // SERVER_ERR is set first, so a missing cause or an unmatched message
                        // leaves it in place. Reflection wraps an exception thrown by the service
                        // method in InvocationTargetException, so getCause here returns the
                        // service's own exception.
                        commMsgResponse.setServiceFlag(false);
                        commMsgResponse.setServiceMessage(BMDPResponseState.SERVER_ERR);
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            String str = cause.getMessage();
                            if (str != null && str.length() > 0) {
                                if (str.equals(BMDPResponseState.CONNETION_TIME_OUT)) {
                                    commMsgResponse.setServiceFlag(false);
                                    commMsgResponse.setServiceMessage(BMDPResponseState.PROMPT_CONNETION_TIME_OUT);
                                } else if (str.equals(BMDPResponseState.SERVER_ERR)) {
                                    commMsgResponse.setServiceFlag(false);
                                    commMsgResponse.setServiceMessage(BMDPResponseState.SERVER_ERR);
                                } else {
                                    commMsgResponse.setServiceFlag(false);
                                    commMsgResponse.setServiceMessage(BMDPResponseState.SERVER_ERR);
                                }
                            } else {
                                // Reached only when the first cause has an empty or null message;
                                // one more level is inspected. If that level has no message
                                // either, the server error set above is kept.
                                Throwable cause1 = cause.getCause();
                                if (cause1 != null) {
                                    String str1 = cause1.getMessage();
                                    if (str1 != null && str1.length() > 0) {
                                        if (str1.equals(BMDPResponseState.CONNETION_TIME_OUT)) {
                                            commMsgResponse.setServiceFlag(false);
                                            commMsgResponse.setServiceMessage(BMDPResponseState.PROMPT_CONNETION_TIME_OUT);
                                        } else if (str1.equals(BMDPResponseState.SERVER_ERR)) {
                                            commMsgResponse.setServiceFlag(false);
                                            commMsgResponse.setServiceMessage(BMDPResponseState.SERVER_ERR);
                                        } else {
                                            commMsgResponse.setServiceFlag(false);
                                            commMsgResponse.setServiceMessage(BMDPResponseState.SERVER_ERR);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Example: with no connection, onNext receives serviceFlag false with
                    // NO_NETWORKS, and onFail gets that text with the caller's retry settings.
                    commMsgResponse.setServiceFlag(false);
                    commMsgResponse.setServiceMessage(BMDPResponseState.NO_NETWORKS);
                }
                // One value followed by completion is emitted on each path through this block, so
                // caught failures never reach onError.
                subscriber.onNext(commMsgResponse);
                subscriber.onCompleted();
            }
        })
                .compose(activity.get().<CommMsgResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommMsgResponse>() {
                    // Caught failures are already encoded in the emitted response, so these
                    // handlers do nothing.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(CommMsgResponse result) {
                        // The requesting flag is cleared before the listener runs, so a request
                        // it starts stays marked.
                        activity.get().setRequesting(false);
                        // The result is dropped when there is no listener or the activity is
                        // finishing.
                        if (listener != null && !activity.get().isFinishing()) {
                            if (result == null) {
                                listener.onFail(BMDPResponseState.PROMPT_NO_RESPONSE, isRetry, retryListener);
                            } else {
                                // Example: after a timeout, serviceFlag is false and onFail
                                // receives PROMPT_CONNETION_TIME_OUT.
                                if (result.getServiceFlag()) {
                                    listener.onSuccess(result);
                                } else {
                                    listener.onFail(result.getServiceMessage(), isRetry, retryListener);
                                }
                            }
                        }
                    }
                });
    }
}
