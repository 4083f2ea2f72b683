/*
 * Receives the platform's bind callbacks for one bind attempt and forwards them to the
 * PushConnectionClient reached through a ClientWrapper. Each callback acts only while that client
 * still holds this connection.
 */
package push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Hands the bound push service to its PushConnectionClient and reports the connection. */
public class ServiceConnector implements ServiceConnection {
    /** Who hears of the connection: a ClientWrapper. */
    public interface Callbacks {
    }

    public final Callbacks callbacks;

    public ServiceConnector(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast assumes a ClientWrapper; any other Callbacks implementation would throw
        // ClassCastException.
        PushConnectionClient client = ((ClientWrapper) callbacks).client;
        if (client.connection != this) {
            return; // unbound meanwhile
        }
        // The binder is wrapped in a proxy before onConnected, so PushMessenger's flush finds
        // client.service set.
        client.setService(new PushInvoke.Stub.Proxy(binder));
        ((PushMessenger.ResultCallback) client.callback).onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        PushConnectionClient client = ((ClientWrapper) callbacks).client;
        // A disconnect from a connection that has been replaced or dropped is ignored.
        if (client.connection == this) {
            client.binderDied();
        }
    }
}
