/*
 * Defines the callback binder that the push service calls back on with one int status; Listener
 * decodes that single transaction and passes the status to onResult.
 */
package push;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/** Receives the push service's answer to one invokePush call: a status code, 0 on success. */
public interface InvokeCallback {
    String DESCRIPTOR = "com.hihonor.push.framework.aidl.IPushCallback";

    void onResult(int status);

    /** The binder handed to the service, which answers with one transaction: token, status. */
    abstract class Listener extends Binder implements InvokeCallback {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other transaction code falls back to Binder's own handling.
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checks that the interface token the caller wrote first equals DESCRIPTOR; on a
            // mismatch it throws SecurityException before the status is read.
            data.enforceInterface(DESCRIPTOR);
            onResult(data.readInt());
            // reply can be null, so the no-exception marker is written only when there is a reply
            // parcel.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
