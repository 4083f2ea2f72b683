// Stand-in for the Honor push service (a host app on the phone): answers IPushInvoke calls through the caller's callback binder.
package honorhost;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every call it was sent (name, header, body) and answers status 0 when the header's package
 * is installed on the phone, 1 when it is not.
 */
public class PushHostService extends Service {
    public static final List<Bundle> received = new CopyOnWriteArrayList<>();

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.hihonor.push.framework.aidl.IPushInvoke");
            Bundle call = new Bundle();
            if (data.readInt() == 1) {
                call.putString("name", data.readString());
                call.putBundle("header", data.readBundle(getClassLoader()));
                call.putBundle("body", data.readBundle(getClassLoader()));
            }
            IBinder callback = data.readStrongBinder();
            received.add(call);
            reply.writeNoException();
            if (callback != null) {
                Parcel answer = Parcel.obtain();
                try {
                    answer.writeInterfaceToken("com.hihonor.push.framework.aidl.IPushCallback");
                    answer.writeInt(installed(call) ? 0 : 1);
                    callback.transact(FIRST_CALL_TRANSACTION, answer, null, FLAG_ONEWAY);
                } finally {
                    answer.recycle();
                }
            }
            return true;
        }
    };

    private boolean installed(Bundle call) {
        Bundle header = call.getBundle("header");
        String pkg = header == null ? null : header.getString("package_name");
        try {
            return pkg != null && getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
