/*
 * Client side of a binder interface with one call, invokePush, which sends a named request with
 * header and body bundles and an optional callback binder to a remote service. Proxy wraps the
 * remote IBinder and writes the arguments into a parcel in a fixed order, and the receiving side
 * must read them in that same order.
 */
package push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PushInvoke extends IInterface {

    void invokePush(InvokeRequest request, InvokeCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements PushInvoke {
        private static final int TRANSACTION_invokePush = IBinder.FIRST_CALL_TRANSACTION;

        public static class Proxy implements PushInvoke {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void invokePush(InvokeRequest request, InvokeCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The interface token lets the receiving side check which interface the call
                    // is for.
                    data.writeInterfaceToken("com.hihonor.push.framework.aidl.IPushInvoke");
                    // Written before the request's fields, so the receiver reads this int first.
                    data.writeInt(1);
                    data.writeString(request.name);
                    data.writeBundle(request.header);
                    data.writeBundle(request.body);
                    // A null callback is sent as a null binder.
                    data.writeStrongBinder(callback != null ? (InvokeCallback.Listener)callback : null);
                    // Flags 0 make this a blocking two-way call, so the reply is filled once
                    // transact returns.
                    this.remote.transact(TRANSACTION_invokePush, data, reply, 0);

                    // Rethrows on this thread any exception that the remote side wrote into the
                    // reply.
                    reply.readException();

                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
