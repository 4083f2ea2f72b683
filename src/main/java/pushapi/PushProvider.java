/*
 * Every lifecycle call takes a Context, and registration adds an app key, a secret and an extra
 * string; getRegisterId and getBrand take no arguments.
 */
package pushapi;

import android.content.Context;

/**
 * One maker's push service as PushHelper drives it.
 */
public interface PushProvider {

    void init(Context context);

    void register(Context context, String appKey, String secret, String extra);

    String getRegisterId();

    String getBrand();

    void resume(Context context);

    void pause(Context context);

    void clearNotification(Context context);

    void unregister(Context context);
}
