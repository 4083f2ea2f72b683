// Stand-in for the Heytap (OPPO) push service: makes a register id for an app that registers with a key and secret, answers through the callback it was sent, and keeps what it was asked.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public final class HeytapPushManager {
    /** Register answer when init was not called or key/secret are missing. */
    public static final int ERROR_REGISTER = -1;

    public static Context context;
    public static String appKey;
    public static String appSecret;
    public static ICallBackResultService callback;
    public static String registerId;
    public static boolean paused;
    public static int clearCount;

    private HeytapPushManager() {
    }

    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext();
    }

    public static void register(Context ctx, String key, String secret, ICallBackResultService cb) {
        appKey = key;
        appSecret = secret;
        callback = cb;
        if (context == null || key == null || key.isEmpty() || secret == null || secret.isEmpty()) {
            cb.onRegister(ERROR_REGISTER, null, ctx.getPackageName(), null);
            return;
        }
        if (registerId == null) {
            registerId = "OPPO_" + UUID.randomUUID().toString().replace("-", "");
        }
        // Here the register answer arrives at once, inside this call. The real push service
        // answers later, through the callback.
        cb.onRegister(0, registerId, ctx.getPackageName(), null);
    }

    public static String getRegisterID() {
        return registerId;
    }

    public static void resumePush() {
        paused = false;
    }

    public static void pausePush() {
        paused = true;
    }

    public static void clearNotifications() {
        clearCount++;
    }

    public static void unRegister() {
        registerId = null;
        if (callback != null) {
            callback.onUnRegister(0, context.getPackageName(), null);
        }
    }
}
