/*
 * Declares a push service's lifecycle, from init and register through token and type queries to
 * pause, resume and unregister; every call except the getters takes a Context.
 */
package push;

import android.content.Context;

/**
 * A push service reached through the NetEase mixpush receivers (Xiaomi); PushHelper drives it.
 */
public interface PushService {

    void init(Context context);

    void register(Context context, String appKey, String secret, String appId);

    String getToken();

    String getPushType();

    void resumePush(Context context);

    void pausePush(Context context);

    void clearNotification(Context context);

    void unregister(Context context);
}
