/*
 * Tracks the binder of a connected push service, watches it for death and reports failure to the
 * callback. setService swaps the binder and moves the death link from the old binder to the new
 * one. notifyFailed clears the service, sets state to 1 and forwards the result code. unbind
 * releases the service connection through the SDK's context.
 */
package push;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class PushConnectionClient implements ConnectionListener, IBinder.DeathRecipient {

    private static final String TAG = "PushConnectionClient";
    public PushInvoke service;
    public ServiceConnector connection;
    public ConnectionListener.Listener callback;

    /**
     * Starts at 0; notifyFailed sets it to 1.
     */
    public final AtomicInteger state = new AtomicInteger(0);

    public PushConnectionClient(ConnectionListener.Listener callback) {
        this.callback = callback;
    }

    public void unbind() {
        Log.i(TAG, "enter unbind");

        if (this.connection == null) {
            return;
        }
        try {
            Log.i("AIDLSrvConnection", "trying to unbind service.");
            PushSdk.instance.getContext().unbindService(this.connection);
        } catch (Exception e) {
            Log.e("AIDLSrvConnection", "on unBind service exception:" + e.getMessage());
        }

        // Cleared even when unbinding threw, so a second unbind returns at once.
        this.connection = null;
    }

    public final void notifyFailed(int result) {
        Log.i(TAG, "notifyFailed result: " + result);
        this.setService(null);
        this.state.set(1);
        if (callback != null) {
            ((PushMessenger.ResultCallback)callback).onConnectionFailed(result);
        }

    }

    @Override
    public void binderDied() {
        Log.i(TAG, "binder died.");
        this.setService(null);
        // Reports the death to the callback with a fixed failure code.
        this.notifyFailed(8002002);
    }

    public final synchronized void setService(PushInvoke service) {
        IInterface current = this.service;
        if (current != null) {
            // Unlinking first keeps a replaced binder from calling binderDied on this client
            // later.
            current.asBinder().unlinkToDeath(this, 0);
        }

        if (service != null) {
            IBinder binder = service.asBinder();

            try {
                // A failed link is only logged, so the service is still stored, but its death will
                // not reach binderDied.
                binder.linkToDeath(this, 0);
            } catch (RemoteException e) {
                Log.e(TAG, "link to death fail.");
            }
        }

        this.service = service;
    }
}
