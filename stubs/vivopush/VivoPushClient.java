// Stand-in for the vivo push service client: one per app; turning push on after initialize makes the app's register id, which a query hands back while push is on.
package vivopush;

import android.content.Context;

import java.util.UUID;

import pushcore.PushSdkException;

import vivocallback.QueryCallback;
import vivocallback.StateListener;

public final class VivoPushClient {
    public static final int ERROR_NOT_INITIALIZED = 101;
    public static final int ERROR_PUSH_OFF = 102;

    private static VivoPushClient instance;

    public final Context context;
    public VivoPushConfig config;
    public boolean pushOn;
    public String regId;

    private VivoPushClient(Context context) {
        this.context = context;
    }

    public static synchronized VivoPushClient getInstance(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new VivoPushClient(app);
        }
        return instance;
    }

    public void initialize(VivoPushConfig config) throws PushSdkException {
        if (config == null) {
            throw new PushSdkException("config is null");
        }
        this.config = config;
    }

    public void turnOn(StateListener listener) {
        if (config == null) {
            listener.onStateChanged(ERROR_NOT_INITIALIZED);
            return;
        }
        pushOn = true;
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        listener.onStateChanged(0);
    }

    public void turnOff(StateListener listener) {
        pushOn = false;
        listener.onStateChanged(0);
    }

    public void queryRegId(QueryCallback callback) {
        if (pushOn) {
            callback.onSuccess(regId);
        } else {
            callback.onFail(config == null ? ERROR_NOT_INITIALIZED : ERROR_PUSH_OFF);
        }
    }
}
