/*
 * Implements PushService on top of MiPushClient, passing the given context through for register,
 * pause, resume, clearing notifications and unregister. The token sits in a static field that all
 * instances share. It stays null until the Xiaomi receiver sees a successful register result and
 * calls Companion.updateToken, which writes it through storeToken. So getToken returns null until
 * registration has completed.
 */
package com.garvidor.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import push.PushService;

public final class XiaomiPushService implements PushService {
    public static String token = null;
    public static final Companion Companion = new Companion(null);

    public static final void storeToken(String value) {
        token = value;
    }

    @Override
    public void init(Context context) {
        // Only checks that context is not null; no SDK setup happens here.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void resumePush(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MiPushClient.resumePush(context, null);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void clearNotification(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MiPushClient.clearNotification(context);
    }

    @Override
    public String getPushType() {
        return "xiaomi";
    }

    @Override
    public void pausePush(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MiPushClient.pausePush(context, null);
    }

    @Override
    public void unregister(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MiPushClient.unregisterPush(context);
    }

    @Override
    public void register(Context context, String appKey, String secret, String appId) {
        // Only context and appKey are null-checked; appId is passed on unchecked.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appKey, "appKey");
        // appId goes in as the app ID and appKey as the key; secret is not used.
        MiPushClient.registerPush(context, appId, appKey);
    }

    public static final class Companion {

        public Companion() {
        }
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Called by the Xiaomi receiver. It overwrites any earlier token, even with null.
         */
        public final void updateToken(String token) {
            XiaomiPushService.storeToken(token);
        }
    }
}
