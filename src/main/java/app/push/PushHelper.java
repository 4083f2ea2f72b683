/*
 * Keeps one push backend for the whole process in a singleton. initSdk matches the lowercased
 * maker name and keeps either a PushProvider or, for Xiaomi, a PushService. Every later method
 * goes to whichever one is set, trying the provider first. Each initSdk clears both fields first,
 * so at most one is set afterwards. Before initSdk, or on a maker with no case, the action methods
 * do nothing and the getters answer null.
 */
package app.push;

import android.content.Context;
import android.os.Build;

import com.garvidor.push.XiaomiPushService;

import honor.PushTokenStore;

import java.util.Locale;

import push.PushService;

import pushapi.PushProvider;

/**
 * Picks the device maker's push service on initSdk, inits and registers it, and hands every later
 * call on to it. Other makers get no push: name and token stay null.
 */
public final class PushHelper {
    public static final PushHelper instance = new PushHelper();

    private PushProvider provider;
    private PushService service;

    private PushHelper() {
    }

    public void initSdk(Context context) {
        // Cleared on every call, so a repeated initSdk never keeps the backend from an earlier
        // run, even when the new maker has no case.
        provider = null;
        service = null;
        String appKey = null;
        String secret = null;
        // Locale.ROOT keeps the lowercasing independent of the device language, so a maker
        // reported as Xiaomi or XIAOMI still matches its case.
        switch (Build.MANUFACTURER.toLowerCase(Locale.ROOT)) {
            case "oppo":
                provider = new OppoPushProvider();
                appKey = "YOUR_OPPO_APP_KEY";
                secret = "YOUR_OPPO_APP_SECRET";
                break;
            case "vivo":
                provider = new VivoPushProvider();
                // Vivo and Honor leave the key and secret null, so register receives nulls for
                // them.
                break;
            case "honor":
                provider = new PushTokenStore();
                break;
            case "xiaomi":
                // Xiaomi goes through the PushService interface, so it is initialized and
                // registered here and returns before the provider steps below.
                service = new XiaomiPushService();
                service.init(context);
                service.register(context, "YOUR_XIAOMI_APP_KEY", null, "YOUR_XIAOMI_APP_ID");
                return;
            default:
                return;
        }
        // Reached only from the oppo, vivo and honor cases, each of which has set provider.
        provider.init(context);
        provider.register(context, appKey, secret, null);
    }

    public String getPushName() {
        return provider != null ? provider.getBrand() : service != null ? service.getPushType() : null;
    }

    public String getPushToken() {
        return provider != null ? provider.getRegisterId() : service != null ? service.getToken() : null;
    }

    public void resumePush(Context context) {
        if (provider != null) {
            provider.resume(context);
        } else if (service != null) {
            service.resumePush(context);
        }
    }

    public void pausePush(Context context) {
        if (provider != null) {
            provider.pause(context);
        } else if (service != null) {
            service.pausePush(context);
        }
    }

    public void clearNotifications(Context context) {
        if (provider != null) {
            provider.clearNotification(context);
        } else if (service != null) {
            service.clearNotification(context);
        }
    }

    public void unregisterPush(Context context) {
        if (provider != null) {
            provider.unregister(context);
        } else if (service != null) {
            service.unregister(context);
        }
    }
}
