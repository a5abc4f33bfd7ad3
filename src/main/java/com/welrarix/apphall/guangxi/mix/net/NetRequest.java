/*
 * Runs a reflective call on an AsyncTask. call looks up the service method by name and argument
 * type in the background, and onPostExecute passes the response, with the caller's request code,
 * to the listener.
 */
package com.welrarix.apphall.guangxi.mix.net;

import android.content.Context;
import android.os.AsyncTask;

import com.welrarix.apphall.guangxi.mix.util.Constant;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxi.notice.service.IShanXiNoticeService;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;

/**
 * Calls a method of the notice service (IShanXiNoticeService) by name in the background and hands
 * the answer to the listener on the main thread. A failure comes back as a response with
 * serviceFlag false and the message of {@link Constant} that names it.
 */
public class NetRequest {

	/**
	 * requestCode comes back unchanged so that one listener can tell several calls apart. The
	 * result it receives is never null.
	 */
	public interface ResponseListener {
		void onComplate(int requestCode, CommMsgResponse result);
	}

	public static void bocoSer(Context context, final int requestCode, final ResponseListener listener,
			final String methodName, final CommMsgRequest request) {
		new AsyncTask<Void, Void, CommMsgResponse>() {
			@Override
			protected CommMsgResponse doInBackground(Void... params) {
				return call(methodName, request);
			}

			@Override
			protected void onPostExecute(CommMsgResponse result) {
				// A null listener is allowed; the call still runs and its answer is dropped.
				if (listener != null) {
					listener.onComplate(requestCode, result);
				}
			}
		}.execute();
	}

	private static CommMsgResponse call(String methodName, CommMsgRequest request) {
		CommMsgResponse response = new CommMsgResponse();
		try {
			IShanXiNoticeService service = ServiceUtils.getBO(IShanXiNoticeService.class);
			for (Method method : IShanXiNoticeService.class.getMethods()) {
				// Invokes the first public method that has this name, one parameter, and a
				// parameter type the request is an instance of. Among overloads that all fit, the
				// order of getMethods decides.
				if (method.getName().equals(methodName) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(request)) {
					CommMsgResponse result = (CommMsgResponse) method.invoke(service, request);
					// A null answer from the service is replaced by the empty response created
					// above.
					return result != null ? result : response;
				}
			}
			response.setServiceFlag(false);
			response.setServiceMessage("no method " + methodName);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// One level of UndeclaredThrowableException is unwrapped, so the message compared
			// below is the one from the underlying exception.
			if (cause instanceof UndeclaredThrowableException) {
				cause = cause.getCause();
			}
			String message = cause == null ? null : cause.getMessage();
			response.setServiceFlag(false);
			if (Constant.CONNETION_TIME_OUT.equals(message)) {
				response.setServiceMessage(Constant.PROMPT_CONNETION_TIME_OUT);
			} else if (Constant.SERVER_ERR.equals(message)) {
				response.setServiceMessage(Constant.PROMPT_SERVER_ERR);
			} else {
				response.setServiceMessage(Constant.PROMPT_NET_ERR);
			}
		} catch (Exception e) {
			response.setServiceFlag(false);
			response.setServiceMessage(Constant.PROMPT_NET_ERR);
		}
		return response;
	}
}
