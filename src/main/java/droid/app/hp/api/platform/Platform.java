/*
 * Wraps the platform's share AIDL service for client apps: a static getInstance builds a Platform
 * holding a context and one of two callback kinds, bindService connects to the service in a fixed
 * package, and mConnection registers both binder callback stubs once connected. Request methods
 * then send work through mService, and replies or failures come back through the registered stubs
 * to whichever user callback is set. Callers must bind and wait for onServiceConnected before
 * making requests, since most request methods use mService directly. Two static helpers,
 * independent of any instance, fetch launch data over HTTP on a worker thread and start another
 * installed app's activity for a result.
 */
package droid.app.hp.api.platform;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import droid.app.hp.api.AppInvokeInfo;
import droid.app.hp.api.NetTool;
import droid.app.hp.api.StatusEntity;
import droid.app.hp.api.StringUtils;
import droid.app.hp.api.share.IShareCallback;
import droid.app.hp.api.share.IShareCallbackWithAction;
import droid.app.hp.api.share.IShareService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: 与平台交互的AIDL服务简单封装类
 * </p>
 * 
 * Description: 用来封装平台的AIDL的调用,开发者可以通过灵活使用此Helper与平台进行交互
 * 
 * 
 */
public class Platform {

	private static Platform platform = null;

	private static String packageName;

	/**
	 * Each call creates a new Platform and replaces the static reference, since platform is reset
	 * to null before the check. The caller's package name is stored statically and is the one sent
	 * by the getter requests.
	 */
	public static Platform getInstance(Context context,
			PlatformCallback platformCallback) {
		platform = null;
		packageName = context.getPackageName();
		if (platform == null) {
			platform = new Platform();
			platform.setContext(context);
			platform.setPlatformCallback(platformCallback);
		}
		return platform;
	}

	/**
	 * 获取AIDL服务的操作对象
	 * 
	 * @param context
	 * @param platformCallbackWithAction
	 * @return
	 */
	public static Platform getInstance(Context context,
			PlatformCallbackWithAction platformCallbackWithAction) {
		// Same as the PlatformCallback overload, but only the action-aware callback is set, which
		// is the one callService requires.
		platform = null;
		packageName = context.getPackageName();
		if (platform == null) {
			platform = new Platform();
			platform.setContext(context);
			platform.setPlatformCallbackWithAction(platformCallbackWithAction);
		}
		return platform;
	}
	
	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * 平台AIDL远程服务
	 */
	private IShareService mService;

	/**
	 * Intent action that bindService uses to find the service; the package is pinned to
	 * droid.app.hp, so the intent is explicit.
	 */
	private String actionName = "droid.app.hp.api.share.ShareService";

	private PlatformCallback platformCallback = null;
	private PlatformCallbackWithAction platformCallbackWithAction = null;

	/**
	 * 是否绑定服务
	 */
	private boolean isBinded = false;

	/**
	 * Records that bindService was accepted, separately from isBinded, which tracks a live
	 * connection; unbindService relies on this flag.
	 */
	private boolean bindRequested = false;

	/**
	 * Holds the last JSON request built by action.
	 */
	private String request = null;

	private Platform() {
		
	};

	/**
	 * Binder stub that the remote service calls back on; it forwards to platformCallback when one
	 * is set and drops the reply otherwise. Incoming binder calls run on a binder thread, so user
	 * callbacks are not on the main thread.
	 */
	private IShareCallback mCallback = new IShareCallback.Stub() {

		@Override
		public void onSuccess(String response) throws RemoteException {
			if (platformCallback != null) {
				platformCallback.onSuccess(response);
			}
		}

		@Override
		public void onFailure(String response) throws RemoteException {
			if (platformCallback != null) {
				platformCallback.onFailure(response);
			}
		}
	};
	
	/**
	 * Same forwarding for the action-aware callback, passing the action name through so one
	 * listener can tell replies apart.
	 */
	private IShareCallbackWithAction mCallbackWithAction = new IShareCallbackWithAction.Stub() {

		@Override
		public void onSuccess(String action, String response) throws RemoteException {
			if(platformCallbackWithAction != null) {
				platformCallbackWithAction.onSuccess(action, response);
			}
		}

		@Override
		public void onFailure(String action, String response) throws RemoteException {
			if(platformCallbackWithAction != null) {
				platformCallbackWithAction.onFailure(action, response);
			}
		}
	};

	/**
	 * 服务连接
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		// isBinded is set first so the instance reports as bound even if registration below fails. Both
		// callbacks are registered before onServiceConnected is announced, so requests sent from
		// that notification already have a receiver.
		public void onServiceConnected(ComponentName className, IBinder service) {
			// 标记服务已绑定
			isBinded = true;
			// 返回服务端的IBinder
			mService = IShareService.Stub.asInterface(service);
			// A RemoteException while registering is reported to whichever callbacks are set, with
			// "onServiceConnected" as the action for the action-aware one. Any other exception,
			// including one thrown by a user's onServiceConnected, is only printed.
			try{
				mService.registerCallback(mCallback);
				mService.registerWithActionCallback(mCallbackWithAction);
	            if(platformCallback!=null){
	            	platformCallback.onServiceConnected();
	            }
	            if(platformCallbackWithAction != null) {
	            	platformCallbackWithAction.onServiceConnected();
	            }
			}catch(RemoteException e){
				e.printStackTrace();
				if(platformCallback != null) {
					platformCallback.onFailure("服务连接失败");
				}
				if(platformCallbackWithAction != null) {
					platformCallbackWithAction.onFailure("onServiceConnected", "服务连接失败");
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Clearing the flag here marks the service as no longer connected.
		public void onServiceDisconnected(ComponentName className) {
			mService = null;
			isBinded = false;
		}
		
	};
	
	public void callService(String action, String params) {
		// callService reports failures only through PlatformCallbackWithAction, so an instance
		// built with the plain PlatformCallback is rejected with IllegalArgumentException before
		// any remote call.
		if(platformCallbackWithAction == null) {
			throw new IllegalArgumentException("请使用PlatformCallbackWithAction回调初始化Platform！");
		}
		// mService must already be set by onServiceConnected; a RemoteException is turned into
		// onFailure(action, "请求失败").
		try {
			mService.callService(action, params);
		} catch (RemoteException e) {
			e.printStackTrace();
			if(platformCallbackWithAction != null) {
				platformCallbackWithAction.onFailure(action, "请求失败");
			}
		}
	}
	
	/**
	 * 记录第三方软件自定义模块调用日志
	 * 
	 * @param modulename
	 * 	模块名称
	 * @param remark
	 * 	备注（可为空）
	 */
	public void recordModuleUse(String modulename,
			String remark) {
		// Flags 0 asks getPackageInfo for the basic record only. If the own package can't be
		// found, both callbacks are told and nothing is sent.
		final int dips = 0;
		PackageInfo packinfo;
		try {
			packinfo = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), dips);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
			if(platformCallback != null) {
				platformCallback.onFailure("无法获取应用信息");
			}
			if(platformCallbackWithAction != null) {
				platformCallbackWithAction.onFailure("recordModuleUse", "无法获取应用信息");
			}
			return;
		}
		// 应用显示名称
		String sAppName = packinfo.applicationInfo
				.loadLabel(mContext.getPackageManager()).toString();
		// 应用版本
		String sAppVersion = packinfo.versionName;
		Map<String, String> map = new HashMap<String, String>();
		map.put("appname", sAppName);
		map.put("appversion", sAppVersion);
		map.put("modulename", modulename);
		map.put("ostype", "andriod");
		map.put("remark", remark);

		// The JSON is built by hand: JSONObject.quote escapes each value, and String.valueOf first
		// turns a null into the text null, so a null remark is sent as "remark":"null" rather than
		// a JSON null. ostype is always sent as android.
		String data = "{"
				+"\"appname\":"+JSONObject.quote(String.valueOf(sAppName))+","
				+"\"appversion\":"+JSONObject.quote(String.valueOf(sAppVersion))+","
				+"\"modulename\":"+JSONObject.quote(String.valueOf(modulename))+","
				+"\"ostype\":\"android\","
				+"\"remark\":"+JSONObject.quote(String.valueOf(remark))
			+"}";
		// Only a RemoteException is caught here; it is reported to both callbacks with its message
		// appended.
		try {
			mService.recordModuleUse(data);
		} catch (RemoteException e) {
			e.printStackTrace();
			if(platformCallback != null) {
				platformCallback.onFailure("模块使用日志记录失败!" + e.getMessage());
			}
			if(platformCallbackWithAction != null) {
				platformCallbackWithAction.onFailure("recordModuleUse", "模块使用日志记录失败!" + e.getMessage());
			}
		}
	}

	/**
	 * 获取平台AIDL服务回调.
	 * 
	 * Simple description: get Android Platform AIDL service callback.
	 * 
	 * @return
	 */
	public PlatformCallbackWithAction getPlatformCallbackWithAction() {
		return platformCallbackWithAction;
	}

	public void setPlatformCallbackWithAction(
			PlatformCallbackWithAction platformCallbackWithAction) {
		this.platformCallbackWithAction = platformCallbackWithAction;
	}
	
	/**
	 * 绑定平台AIDL服务
	 */
	public boolean bindService() {
		// Binding is asynchronous: a true result only means the request was accepted, and mService
		// stays null until onServiceConnected runs.
		Intent server = new Intent(actionName);
		server.setPackage("droid.app.hp");
		boolean result = mContext.bindService(server, mConnection,
				Context.BIND_AUTO_CREATE);
		if (result) {
			bindRequested = true;
		}
		return result;
	}

	/**
	 * 解绑平台AIDL服务
	 */
	public void unbindService() {
		// Does nothing unless bindService succeeded, so a second call does nothing. Both flags are
		// cleared here because Android does not call onServiceDisconnected for an explicit unbind.
		if (bindRequested) {
			Log.d("Platform", "unbindService");
			mContext.unbindService(mConnection);
			bindRequested = false;
			isBinded = false;
		}
	}

	/**
	 * 服务ip地址
	 * 
	 * @param pkgName
	 *            应用包名.
	 */
	public void getIp(String pkgName) {
		action("getIp", packageName);
	}

	/**
	 * 服务端口
	 * 
	 * @param pkgName
	 *            应用包名.
	 */
	public void getPort(String pkgName) {
		action("getPort", packageName);
	}

	/**
	 * 服务类型
	 * 
	 * @param pkgName
	 *            应用包名.
	 */
	public void getServerType(String pkgName) {
		action("getServerType", packageName);
	}

	/**
	 * 登陆用户名
	 * 
	 * @param pkgName
	 *            应用包名.
	 */
	public void getUserName(String pkgName) {
		action("getUserName", packageName);
	}

	/**
	 * 登陆密码
	 * 
	 * @param pkgName
	 *            应用包名.
	 */
	public void getPassword(String pkgName) {
		action("getPassword", packageName);
	}

	/**
	 * 登陆单位
	 * 
	 * @param pkgName
	 *            应用包名.
	 */
	public void getCompany(String pkgName) {
		action("getCompany", packageName);
	}

	/**
	 * 用户附加信息
	 * 
	 * @param pkgName
	 *            应用包名.
	 */
	public void getUserInfo(String pkgName) {
		action("getUserInfo", packageName);
	}

	/**
	 * 获取服务地址
	 * 
	 * @param pkgName
	 *            应用包名.
	 */
	public void getBaseUrl(String pkgName) {
		action("getBaseUrl", packageName);
	}

	/**
	 * 获取用户ID
	 * 
	 * @param pkgName
	 *            应用包名.
	 */
	public void getUserId(String pkgName) {
		action("getUserId", packageName);
	}

	/**
	 * Builds a request such as {"action":"getUserId","packageName":"<caller package>"} and sends
	 * it through mService.request. Nothing is returned, so any answer has to arrive through the
	 * registered callback stubs. A RemoteException is reported only to platformCallback, and a
	 * JSONException is just printed.
	 */
	private void action(String actionstr, String packageName) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("action", actionstr);
			jo.put("packageName", packageName);
			this.request = jo.toString();
			mService.request(this.request); // call method remote service.
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
			if (platformCallback != null) {
				platformCallback.onFailure("请求失败");
			}
		}
	}

	/**
	 * 上传日志
	 * 
	 * @param appId
	 * @param appType
	 * @param appName
	 * @param appVersion
	 * @param filePath
	 * @throws RemoteException
	 */
	public void uploadLog(String appId, String appType, String appName,
			String appVersion, String filePath) throws RemoteException {
		// Goes straight to mService, so it needs a live connection; a RemoteException reaches the
		// caller.
		mService.uploadLog(appId, appType, appName, appVersion, filePath);
	}

	/**
	 * Record app use.
	 * 
	 * @param appid
	 * @param apptype
	 * @param appname
	 * @param appversion
	 * @throws RemoteException
	 */
	public void recordAppUse(String appid, String apptype, String appname,
			String appversion) throws RemoteException {
		// Unlike uploadLog, this does nothing when the service is not connected yet.
		if (mService != null)
			mService.recordAppUse(appid, apptype, appname, appversion);
	}

	/**
	 * Return isBinded
	 * 
	 * @return
	 */
	public boolean isBinded() {
		// True between onServiceConnected and either onServiceDisconnected or unbindService.
		return isBinded;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * Set callback.
	 * @param platformCallback
	 */
	public void setPlatformCallback(PlatformCallback platformCallback) {
		this.platformCallback = platformCallback;
	}

	/**
	 * Listener variant whose replies carry the action name; callService requires it. Its
	 * onServiceConnected is called after both stubs are registered.
	 */
	public interface PlatformCallbackWithAction {
		/**
		 * 请求成功.
		 * 
		 * Simple description: succeed remote service callback.
		 * 
		 * @param response
		 */
		public void onSuccess(String action, String response);

		/**
		 * 请求失败.
		 * 
		 * Simple description: failure remote service callback.
		 * 
		 * @param response
		 */
		public void onFailure(String action, String response);
		
		/**
		 * 服务连接成功.
		 * 
		 * Simple description: service connected call back.
		 * 
		 */
		public void onServiceConnected();
	}

	/**
	 * Plain listener; replies to the getter requests and their failures arrive here without an
	 * action name.
	 */
	public interface PlatformCallback {
		/**
		 * 请求成功.
		 * 
		 * Simple description: succeed remote service callback.
		 * 
		 * @param response
		 */
		public void onSuccess(String response);

		/**
		 * 请求失败.
		 * 
		 * Simple description: failure remote service callback.
		 * 
		 * @param response
		 */
		public void onFailure(String response);

		/**
		 * 服务连接成功.
		 * 
		 * Simple description: service connected call back.
		 * 
		 */
		public void onServiceConnected();
	}

	/**
	 * Needs a connected service; a RemoteException propagates to the caller.
	 */
	public boolean isRunning(String pkgName) throws RemoteException {
		 return mService.isRunning(pkgName);
	}
	 
	 public static void invokeActivityForResult(final Activity act, final int requestCode, 
			 final String enName, final String pkgName, final String actName) {
		 // The dialog stays up, and can't be closed by touching outside it, until the worker
		 // thread posts its result.
		 final ProgressDialog pd = new ProgressDialog(act);
		 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 pd.setMessage("正在加载,请稍后...");
		 pd.setCanceledOnTouchOutside(false);
		 pd.show();
		 // The Handler is bound to the calling thread's Looper, so this must be called from the UI
		 // thread. The callback dismisses the dialog for every message: what 1 launches the app
		 // with the parsed info, -1 shows a toast with the error text, and any other value only
		 // closes the dialog.
		 final Handler handler = new Handler(new Handler.Callback() {
			 @Override
			 public boolean handleMessage(Message msg) {
				 pd.dismiss();
				switch(msg.what) {
				case 1:
					AppInvokeInfo aii = (AppInvokeInfo)msg.obj;
					startPltAppWithAttr(act, requestCode, pkgName, aii);
	            	break;
	            case -1:
	            	Toast.makeText(act, "调用失败！" + msg.obj, Toast.LENGTH_SHORT).show();
	            	break;
				}
				return false;
			}
		 });
		 new Thread(){
	        @Override
	        public void run(){
	            // msg.what starts at 0. A status-entity reply whose result is not "false" leaves
	            // it at 0, so the handler just closes the dialog; "false" sets -1 with the server
	            // message; any other body is parsed as AppInvokeInfo and sets 1. Network or parse
	            // exceptions become -1 with the exception message.
	            Message msg = handler.obtainMessage();
	            Map<String, String> paramters = new HashMap<String, String>();
	            paramters.put("enName", enName);
	            paramters.put("pkgName", pkgName);
	            paramters.put("src", act.getPackageName());
	            try {
	            	String url = "http://127.0.0.1:8080/api/app/invoke/forresult";
	            	String result = NetTool.doGet(url, paramters);
	            	Log.d("----", "result=" + result);
	            	if(StatusEntity.isStatusEntity(result)) {
	            		StatusEntity se = StatusEntity.parse(result);
	            		if("false".equalsIgnoreCase(se.getResult())) {
	            			msg.what = -1;
	            			msg.obj = se.getMessage();
	            		}
	            	} else {
	                	AppInvokeInfo aii = AppInvokeInfo.parse(result);
	                	msg.what = 1;
	                	msg.obj = aii;
	            	}
	            	
	            } catch(Exception e) {
	            	msg.what = -1;
	            	msg.obj = e.getMessage();
	            	e.printStackTrace();
	            }
	            // Sent once per run, after every branch including the exception path, so the
	            // dialog gets dismissed.
	            handler.sendMessage(msg);
	        }
	    }.start();
	 }

	public static void startPltAppWithAttr(final Activity activity, int reqCode,
			String packageName, AppInvokeInfo aii) {
		// An empty package name skips the lookup and a missing package is only printed, so both
		// leave packageInfo null and end in the not-installed toast.
		PackageInfo packageInfo = null;
		try {
			if(!StringUtils.isEmpty(packageName))
				packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// PackageInfo not found.
			e.printStackTrace();
		}
		if (packageInfo == null) {
			Toast.makeText(activity, "您还未安装此应用,请先至应用仓库获取此应用！",
					Toast.LENGTH_SHORT).show();
		}else{
			// First looks for a MAIN activity with the DEFAULT category in the target package; if
			// none, retries with a second action string; if that also finds nothing, it shows a
			// toast and returns.
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
	        resolveIntent.addCategory(Intent.CATEGORY_DEFAULT);
	        resolveIntent.setPackage(packageInfo.packageName);
	        List<ResolveInfo> resolveInfoList = activity.getPackageManager()
	                    .queryIntentActivities(resolveIntent, 0);
	        if(resolveInfoList.size() <= 0) {
	        	resolveIntent = new Intent("com.inspur.zsyw.APP");
		        resolveIntent.addCategory(Intent.CATEGORY_DEFAULT);
		        resolveIntent.setPackage(packageInfo.packageName);
		        resolveInfoList = activity.getPackageManager().queryIntentActivities(resolveIntent, 0);
		        if(resolveInfoList.size() <= 0) {
		        	Toast.makeText(activity, "您的应用不符合平台规范,请先至应用仓库获取平台应用！", Toast.LENGTH_SHORT).show();
	            	return;
	        	}
	        }
			// When several activities resolve, the first match is taken. The intent is then made
			// explicit and filled with the fields of aii, and the result comes back to activity's
			// onActivityResult with reqCode.
			ResolveInfo resolveInfo = resolveInfoList.iterator().next();
            if (resolveInfo != null) {
                String activityPackageName = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;
                Log.d("------>", "activityPackageName=" + activityPackageName + ",className=" + className);
                ComponentName componentName = new ComponentName(activityPackageName, className);
                resolveIntent.setComponent(componentName);
                resolveIntent.putStringArrayListExtra("data", aii.getData());
                resolveIntent.putExtra("area", aii.getArea());
                resolveIntent.putExtra("account", aii.getAccount());
                resolveIntent.putExtra("attr", aii.getAttr());
                resolveIntent.putExtra("baseUrl", aii.getBaseUrl());
                resolveIntent.putExtra("userinfo", aii.getUserinfo());
                resolveIntent.putExtra("FLAG_USE_4A", aii.isFlagUse4A());
                resolveIntent.putExtra("FLAG_ROAMING_TICKET", aii.getFlagRoamingTicket());
                activity.startActivityForResult(resolveIntent, reqCode);
            }
		}
	}
}
