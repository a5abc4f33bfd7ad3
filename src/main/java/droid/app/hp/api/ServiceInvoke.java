/*
 * Posts a service request to the open platform on a new thread. It then delivers either the result
 * or the exception to a callback on the calling thread through a Handler.
 */
package droid.app.hp.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用开放平台JSONWebservice接口
 * 
 */
public class ServiceInvoke {
	// 调用opendate服务接口
	public static void invokeOpenWebService(final String baseurl,
			final String area, final String serviceName, final String openid,
			final String openkey, final String reqXML,
			final InvokeCallBack callback) {
		// Created on the calling thread, so that thread needs a Looper. The callbacks run there,
		// with what 1 meaning success and 0 meaning failure.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1)
					callback.onSuccess(serviceName, (String) msg.obj);
				else if (msg.what == 0)
					callback.onFail(serviceName, (Exception) msg.obj);
			}
		};
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				Map<String, String> paramters = new HashMap<String, String>();
				paramters.put("openid", openid);
				paramters.put("area", area);
				paramters.put("openkey", openkey);
				paramters.put("serviceName", serviceName);
				paramters.put("param", reqXML);
				try {
					String result = NetTool.doPost(baseurl
							+ "rest/rout/invokeWebServiceWithXml", paramters);
					// Drops the first 14 characters and the last one. A response shorter than 15
					// characters throws here and is reported through onFail.
					result = result.substring(14, result.length() - 1);
					Log.d("result", "result=" + result);
					if ("-1".equals(result)) {
						throw new Exception("服务未成功调用，请确认服务存在并已授权！");

					}
					msg.obj = result;
					msg.what = 1;
				} catch (Exception e) {
					msg.what = 0;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 调用开放平台open服务回调接口
	 * 
	 */
	public interface InvokeCallBack {
		public void onSuccess(String serviceName, String result);

		public void onFail(String serviceName, Exception e);
	}
}
