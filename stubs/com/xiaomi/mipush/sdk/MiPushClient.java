// Stand-in for the Xiaomi push service: a register makes the app's register id (given an app id and key) and sends its command result as a broadcast to the app's receiver; keeps what it was asked.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "key_message";
    public static final String COMMAND_REGISTER = "register";
    /** Register result code when the app id or key is missing. */
    public static final long ERROR_INVALID_APP = 70000001L;

    public static String appId;
    public static String appKey;
    public static String regId;
    public static boolean paused;
    public static int clearCount;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
        MiPushCommandMessage result;
        if (id == null || id.isEmpty() || key == null || key.isEmpty()) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.emptyList(), ERROR_INVALID_APP, "invalid app id or key");
        } else {
            if (regId == null) {
                regId = UUID.randomUUID().toString().replace("-", "");
            }
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0, null);
        }
        // The result is broadcast at once, from this call. The real client receives it later, from
        // the Xiaomi push service.
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_MESSAGE, result));
    }

    public static void resumePush(Context context, String category) {
        paused = false;
    }

    public static void pausePush(Context context, String category) {
        paused = true;
    }

    public static void clearNotification(Context context) {
        clearCount++;
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }
}
