/*
 * Declares a two-method Binder callback that reports an action name together with a response
 * string, through onSuccess or onFailure. Stub is extended by the receiving process and dispatches
 * incoming transactions by code; Proxy, obtained from asInterface for a remote Binder, writes the
 * interface token, the action and the response, then blocks until the receiver replies. Neither
 * call returns a value, so the reply carries only the exception marker.
 */
package droid.app.hp.api.share;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the platform app's share service calls with the action name and the answer.
 * Written by hand in the form the aidl tool generates: a Stub for the side that implements it and
 * a Proxy that marshals calls over a Binder.
 */
public interface IShareCallbackWithAction extends IInterface {

    void onSuccess(String action, String response) throws RemoteException;

    void onFailure(String action, String response) throws RemoteException;

    abstract class Stub extends Binder implements IShareCallbackWithAction {

        /**
         * Differs from the IShareCallback token, so a Binder of one type used as the other fails
         * enforceInterface instead of being misread.
         */
        private static final String DESCRIPTOR = "droid.app.hp.api.share.IShareCallbackWithAction";

        /**
         * These codes alone select onSuccess or onFailure in onTransact and must match the
         * numbering the peer uses.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IShareCallbackWithAction asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Only a Binder attached under this exact descriptor in the local process is returned
            // as it is; anything else is treated as remote.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IShareCallbackWithAction) {
                return (IShareCallbackWithAction) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // Action is read before response, the order the Proxy writes them; reversing
                    // one side would silently swap the two strings.
                    String action = data.readString();
                    String response = data.readString();
                    this.onSuccess(action, response);
                    // The no-exception marker is written after the callback returns, so the
                    // Proxy's blocking call ends only then.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailure: {
                    data.enforceInterface(DESCRIPTOR);
                    String action = data.readString();
                    String response = data.readString();
                    this.onFailure(action, response);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IShareCallbackWithAction {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(String action, String response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeString(response);
                    // The transact with flag 0 waits for the reply; readException then rethrows
                    // any exception the receiver reported.
                    mRemote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(String action, String response) throws RemoteException {
                // Parcels are taken from the pool and given back in finally whether or not the
                // transaction throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeString(response);
                    mRemote.transact(Stub.TRANSACTION_onFailure, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
