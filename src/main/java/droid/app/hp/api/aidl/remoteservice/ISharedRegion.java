/*
 * Declares a three-call Binder interface for reading and writing named string variables and for
 * asking whether a package is running, together with both ends of each call. Stub is extended by
 * the side that implements the calls: onTransact unpacks each incoming Parcel in a fixed argument
 * order, calls the matching method and writes the result. Proxy is what a client gets from
 * asInterface for a remote Binder: each method writes the interface token and the arguments in
 * that same order, sends them and blocks until the answer comes back. Both sides must agree on the
 * descriptor, the transaction codes and the argument order.
 */
package droid.app.hp.api.aidl.remoteservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Shared variable region of the platform app (package droid.app.hp).
 * Written by hand in the form the aidl tool generates: a Stub for the side that implements it and
 * a Proxy that marshals calls over a Binder.
 */
public interface ISharedRegion extends IInterface {

    /**
     * The Stub passes back whatever string the implementation returns, so a null result reaches
     * the Proxy's caller as null.
     */
    String getSharedVar(String packageNameBy, String packageNameFrom, String varName) throws RemoteException;

    boolean setSharedVar(String packageNameBy, String varName, String varValue) throws RemoteException;

    boolean isRunning(String pkgName) throws RemoteException;

    abstract class Stub extends Binder implements ISharedRegion {

        /**
         * Written as the interface token with every call and checked by enforceInterface on the
         * receiving side, so it must be the same string in both processes or the call is rejected.
         */
        private static final String DESCRIPTOR = "droid.app.hp.api.aidl.remoteservice.ISharedRegion";

        /**
         * Codes are fixed offsets from FIRST_CALL_TRANSACTION and are all that tells the three
         * calls apart, so renumbering them on one side makes a peer built with the old numbers run
         * the wrong method.
         */
        static final int TRANSACTION_getSharedVar = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setSharedVar = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isRunning = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface can find it through
            // queryLocalInterface in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISharedRegion asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the Binder is this Stub itself and is returned directly, so
            // calls skip marshalling; otherwise a Proxy wraps the remote Binder.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISharedRegion) {
                return (ISharedRegion) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query and is answered before the
            // switch, without an interface token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getSharedVar: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageNameBy = data.readString();
                    String packageNameFrom = data.readString();
                    String varName = data.readString();
                    String result = this.getSharedVar(packageNameBy, packageNameFrom, varName);
                    reply.writeNoException();
                    // Written after the no-exception marker, which is the order Proxy.getSharedVar
                    // reads them in.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setSharedVar: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageNameBy = data.readString();
                    String varName = data.readString();
                    String varValue = data.readString();
                    boolean result = this.setSharedVar(packageNameBy, varName, varValue);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the Proxy treats any
                    // non-zero int as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    String pkgName = data.readString();
                    boolean result = this.isRunning(pkgName);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISharedRegion {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getSharedVar(String packageNameBy, String packageNameFrom, String varName) throws RemoteException {
                // Both Parcels come from the framework pool and are recycled in finally, even when
                // transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageNameBy);
                    data.writeString(packageNameFrom);
                    data.writeString(varName);
                    // Flag 0 makes this a blocking two-way call: the thread waits until the remote
                    // onTransact has written the reply.
                    mRemote.transact(Stub.TRANSACTION_getSharedVar, data, reply, 0);
                    // Rethrows an exception that the service side wrote into the reply; on a
                    // normal answer it consumes the no-exception marker so the next read gets the
                    // value.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setSharedVar(String packageNameBy, String varName, String varValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageNameBy);
                    data.writeString(varName);
                    data.writeString(varValue);
                    mRemote.transact(Stub.TRANSACTION_setSharedVar, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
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
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
