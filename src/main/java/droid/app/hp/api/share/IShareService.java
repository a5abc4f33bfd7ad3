/*
 * Declares the Binder interface of a share service with eight calls: registering one of two
 * callback kinds, sending an action with parameters or a raw request, recording module and app
 * use, uploading a log by file path, and asking whether a package is running. Proxy marshals each
 * call into a Parcel in argument order and blocks on transact; Stub's onTransact reads the same
 * order and invokes the implementation. Only isRunning returns data directly; the two register
 * calls hand over callback Binders that the service side can later call through IShareCallback or
 * IShareCallbackWithAction.
 */
package droid.app.hp.api.share;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Share service of the platform app (package droid.app.hp, action droid.app.hp.api.share.ShareService).
 * Written by hand in the form the aidl tool generates: a Stub for the side that implements it and
 * a Proxy that marshals calls over a Binder.
 */
public interface IShareService extends IInterface {

    void registerCallback(IShareCallback callback) throws RemoteException;

    void registerWithActionCallback(IShareCallbackWithAction callback) throws RemoteException;

    /**
     * Carries an action name and its parameters as two plain strings; their content is left to the
     * implementation.
     */
    void callService(String action, String params) throws RemoteException;

    void recordModuleUse(String moduleData) throws RemoteException;

    void request(String request) throws RemoteException;

    void uploadLog(String appId, String appType, String appName, String appVersion, String filePath) throws RemoteException;

    void recordAppUse(String appid, String apptype, String appname, String appversion) throws RemoteException;

    /**
     * Same question as ISharedRegion.isRunning, but asked on this service's own Binder and
     * transaction code.
     */
    boolean isRunning(String pkgName) throws RemoteException;

    abstract class Stub extends Binder implements IShareService {

        /**
         * Sent as the interface token of each call and checked by enforceInterface in onTransact;
         * client and service must use the identical string.
         */
        private static final String DESCRIPTOR = "droid.app.hp.api.share.IShareService";

        /**
         * Eight consecutive codes from FIRST_CALL_TRANSACTION; the switch in onTransact and each
         * Proxy method must use the same code for a call, and the numbering must match the peer
         * process.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_registerWithActionCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_callService = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_recordModuleUse = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_uploadLog = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_recordAppUse = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isRunning = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null Binder, the local Stub when the service runs in this process,
         * and a Proxy for a remote Binder.
         */
        public static IShareService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IShareService) {
                return (IShareService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Descriptor query from the framework, answered before any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder yields the caller's callback Binder; asInterface wraps it
                    // in an IShareCallback Proxy, returns the local Stub if the callback lives in
                    // this process, and passes null through when the client sent none.
                    IShareCallback callback = IShareCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerWithActionCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same unwrapping but through IShareCallbackWithAction, so the Binder must
                    // come from that interface's Stub for later calls on it to pass the token
                    // check.
                    IShareCallbackWithAction callback = IShareCallbackWithAction.Stub.asInterface(data.readStrongBinder());
                    this.registerWithActionCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_callService: {
                    data.enforceInterface(DESCRIPTOR);
                    // Action then params, the order callService's Proxy writes them.
                    String action = data.readString();
                    String params = data.readString();
                    this.callService(action, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_recordModuleUse: {
                    data.enforceInterface(DESCRIPTOR);
                    String moduleData = data.readString();
                    this.recordModuleUse(moduleData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_request: {
                    data.enforceInterface(DESCRIPTOR);
                    String request = data.readString();
                    this.request(request);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadLog: {
                    data.enforceInterface(DESCRIPTOR);
                    // Five strings read in the exact order the Proxy writes them; since all are
                    // strings, a changed order on one side would pass unnoticed with the fields
                    // mixed up.
                    String appId = data.readString();
                    String appType = data.readString();
                    String appName = data.readString();
                    String appVersion = data.readString();
                    String filePath = data.readString();
                    this.uploadLog(appId, appType, appName, appVersion, filePath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_recordAppUse: {
                    data.enforceInterface(DESCRIPTOR);
                    // Four strings in the same order as the first four of uploadLog.
                    String appid = data.readString();
                    String apptype = data.readString();
                    String appname = data.readString();
                    String appversion = data.readString();
                    this.recordAppUse(appid, apptype, appname, appversion);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    String pkgName = data.readString();
                    boolean result = this.isRunning(pkgName);
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0 after the no-exception marker.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Unknown codes fall to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IShareService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(IShareCallback callback) throws RemoteException {
                // Both Parcels come from the framework pool and are recycled in finally, even if
                // transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null Binder and reaches registerCallback as
                    // null; otherwise the callback's Binder is sent so the service can call back
                    // into this process.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Blocks until the service's registerCallback has returned.
                    mRemote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerWithActionCallback(IShareCallbackWithAction callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerWithActionCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void callService(String action, String params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeString(params);
                    // callService returns nothing; the reply is read only to rethrow an exception
                    // the service reported.
                    mRemote.transact(Stub.TRANSACTION_callService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void recordModuleUse(String moduleData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(moduleData);
                    // Sends moduleData as one string, with the same blocking call and exception
                    // handling as the other void calls.
                    mRemote.transact(Stub.TRANSACTION_recordModuleUse, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void request(String request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(request);
                    mRemote.transact(Stub.TRANSACTION_request, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void uploadLog(String appId, String appType, String appName, String appVersion, String filePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeString(appType);
                    data.writeString(appName);
                    data.writeString(appVersion);
                    data.writeString(filePath);
                    // Only the path string crosses the process boundary, not the file's contents.
                    mRemote.transact(Stub.TRANSACTION_uploadLog, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void recordAppUse(String appid, String apptype, String appname, String appversion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appid);
                    data.writeString(apptype);
                    data.writeString(appname);
                    data.writeString(appversion);
                    mRemote.transact(Stub.TRANSACTION_recordAppUse, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    mRemote.transact(Stub.TRANSACTION_isRunning, data, reply, 0);
                    reply.readException();
                    // Any non-zero int counts as true, matching the 1 or 0 the Stub writes.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
