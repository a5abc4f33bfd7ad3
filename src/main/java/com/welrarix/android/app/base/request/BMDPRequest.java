/*
 * Runs one call on a remote business-object interface by reflection. An anonymous BMDPTask
 * subclass supplies doRequest, which looks up the method named serviceMethod on iboClass and
 * invokes it on the object that ServiceUtils.getBO returns for the given timeout. The task is
 * built with the activity, listener and retry settings and executed at once.
 */
package com.welrarix.android.app.base.request;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.listener.IResponseListener;
import com.welrarix.android.app.base.request.task.BMDPTask;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.lang.reflect.Method;

public class BMDPRequest {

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

    public static void request(final BaseActivity activity, final Class<? extends IBusinessObject> iboClass, final String serviceMethod, final Object requestParams, final int timeout, final IResponseListener listener, final boolean isRetry, final SweetAlertDialog.OnSweetClickListener retryListener) {
        new BMDPTask(activity, listener, isRetry, retryListener) {
            // 实现请求方法
            @Override
            public CommMsgResponse doRequest() throws Exception {
                ServiceUtils.initClient();

                Method obj;

                IBusinessObject iboObject = ServiceUtils.getBO(iboClass, timeout);//设置设置超时时长
                CommMsgResponse commMsgResponse; // 执行请求，返回结果

                if (requestParams != null) { // 如果传入的请求参数不为null,则调用有参数的请求方法
                    Class[] parameterTypes = new Class[1];
                    parameterTypes[0] = requestParams.getClass();

                    // getDeclaredMethod matches the argument's runtime class exactly and sees only
                    // methods declared on iboClass itself. A method whose parameter is a supertype
                    // or interface of requestParams, or one inherited from a parent interface,
                    // throws NoSuchMethodException.
                    obj = iboClass.getDeclaredMethod(serviceMethod,
                            parameterTypes);

                    commMsgResponse = (CommMsgResponse) obj.invoke(iboObject,
                            requestParams);
                } else {
                    // With null params only a no-argument method is looked up, so a one-parameter
                    // method can't be called with a null argument this way.
                    obj = iboClass.getDeclaredMethod(serviceMethod);
                    commMsgResponse = (CommMsgResponse) obj.invoke(iboObject);
                }

                return commMsgResponse;
            }
        }.execute();// 执行异步请求
    }

}
