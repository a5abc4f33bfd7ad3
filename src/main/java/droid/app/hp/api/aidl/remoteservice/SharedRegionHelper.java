package droid.app.hp.api.aidl.remoteservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * <p>
 * Title: 共享区控制单利
 * </p>
 * 
 * <p>
 * Description: 本单利用于对客户端应用与共享区服务端的交互沟通
 * </p>
 *
 */
public class SharedRegionHelper {
      
	/**
	 * The no-argument constructor leaves mContext null, so init() on such an instance returns
	 * false without binding.
	 */
	private SharedRegionHelper(){}
	
	/*
	 * 上下文
	 */
    private Context mContext;
    
    /*
     * 调用者包名
     */
    private String mPackageNameBy;
    
    /*
     * 是否绑定成功
     */
    private boolean isBinded = false;
    
    /**
     * 共享区服务端AIDL
     */
    private ISharedRegion mISharedRegion = null;
    
    /**
     * 单利
     */
    private static SharedRegionHelper single = null;
   
    /**
     * 
     * <p>
     * Description: 将上下文赋值
     * </p>
     *
     * @param context
     */
    private SharedRegionHelper(Context context) {  // 构造函数
    	mContext = context.getApplicationContext();
    	mPackageNameBy = context.getPackageName();
    }
  
    /**
     * 
     * <p>
     * Title: getInstance
     * </p>
     * 
     * <p>
     * Description: 获取单利,请通过此方法获取单利...
     * </p>
     * 
     *
     * @param context
     */
    synchronized public static SharedRegionHelper getInstance(Context context) {
        // The first caller's application context is kept for the process lifetime, and later calls ignore
        // their argument. The method is synchronized so two first calls cannot create two
        // instances.
        if (single == null) { // 判断是否第一次调用
            single = new SharedRegionHelper(context);
        }
        return single;
    }
    
    /**
     * 
     * <p>
     * Title: init
     * </p>
     * 
     * <p>
     * Description: 初始化调用共享区服务端
     * </p>
     * 
     */
    public boolean init() {
    	boolean bind = false;
    	if (mContext == null){
            return false;
        }
        // The action is paired with an explicit package because newer Android versions reject
        // implicit intents passed to bindService.
        Intent server = new Intent(
                "droid.app.hp.api.aidl.remoteservice.ISharedRegion");
        server.setPackage("droid.app.hp");
        // A true result only means the bind request was accepted. The proxy arrives later in
        // onServiceConnected, so calls made right after init still throw the restart message.
        bind = mContext.bindService(server, mConnection, Context.BIND_AUTO_CREATE);
        if (bind) isBinded = true;
    	
    	return bind;
    }
    
    /**
     * 
     * <p>
     * Description: 释放共享区
     * </p>
     *
     * @return
     */
    public boolean stop(){
    	// Unbinding is skipped unless a bind request was accepted. The result is always
    	// true.
    	if (isBinded){
    		mContext.unbindService(mConnection);
    		isBinded = false;
    	}
    	
    	return true;
    }
    
    /**
     * 
     * <p>
     * Title: getSharedVar
     * </p>
     * 
     * <p>
     * Description: 获取某个共享区变量
     * </p>
     *
     * @param packageNameFrom
     * @param varName
     * @return
     * @throws Exception
     */
    public String getSharedVar(String packageNameFrom,String varName)
			throws Exception {

		if(null == packageNameFrom || "".equals(packageNameFrom) || null == varName 
				|| "".equals(varName))
		{
			throw new Exception("参数不能为空！");
		}

		// The proxy is null both before the connection arrives and after a disconnect, and both
		// cases raise the same message.
		if(mISharedRegion == null ){
			throw new Exception("无法获取共享区，请重启后再试！");
		}else{
			try {
				// The caller's own package is sent as the requester, and packageNameFrom names the
				// owner whose variable is read.
				return mISharedRegion.getSharedVar(mPackageNameBy, packageNameFrom,varName);
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new Exception("分组共享区已关闭,请重新打开分组！");
			}
		}	
	}
    
    /**
     * <p>
     * Title: setSharedVar
     * </p>
     * 
     * <p>
     * Description: 设置共享区变量
     * </p>
     *
     * @param varName
     * @param varValue
     * @throws Exception
     */
    public boolean setSharedVar(String varName,String varValue)
			throws Exception {

		if(null == varName || "".equals(varName)||null == varName || "".equals(varName))
		{
			throw new Exception("参数不能为空！");
		}

		if(mISharedRegion == null ){
			throw new Exception("无法获取共享区，请重启后再试！");
		}else{
			try {
				// Writes are always made under the caller's own package name.
				return mISharedRegion.setSharedVar(mPackageNameBy, varName, varValue);
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new Exception("分组共享区已关闭,请重新打开分组！");
			}
		}	
	}
    
    public boolean isRunning(String pkgName) throws Exception  {
    	if(mISharedRegion == null ){
    		throw new Exception("无法获取共享区，请重启后再试！");
    	}
    	return mISharedRegion.isRunning(pkgName);
    }
    
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // 返回服务端的IBinder
            mISharedRegion = ISharedRegion.Stub.asInterface(service);
            Log.d("mConnection", "------------" + String.valueOf(mISharedRegion));
            if (mISharedRegion != null){
            	isBinded = true;
            }
            
        }

        public void onServiceDisconnected(ComponentName className) {
            // Clearing the proxy makes later get and set calls throw instead of using a dead
            // binder. isBinded stays true, so stop() still unbinds.
            mISharedRegion = null;
        }
    };
}
