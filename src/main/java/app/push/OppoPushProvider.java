/*
 * PushProvider for OPPO devices that maps each lifecycle call onto a static HeytapPushManager
 * method; several of them ignore the Context they receive. register wires the SDK's result
 * listener back to this instance, so a completed registration reaches pushCallback.
 */
package app.push;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;

import pushapi.PushProvider;

public final class OppoPushProvider implements PushProvider {

    public final void pushCallback(String registerId) {
    }

    /**
     * Static bridge that RegisterCallbackAdapter calls with its receiver cast back to
     * OppoPushProvider.
     */
    public static final void forwardRegisterId(OppoPushProvider oppoPushProvider, String registerId) {
        oppoPushProvider.pushCallback(registerId);
    }

    @Override
    public void init(Context context) {
        HeytapPushManager.init(context, true);
    }

    @Override
    public void resume(Context context) {
        HeytapPushManager.resumePush();
    }

    @Override
    public String getRegisterId() {
        return HeytapPushManager.getRegisterID();
    }

    @Override
    public void clearNotification(Context context) {
        HeytapPushManager.clearNotifications();
    }

    @Override
    public String getBrand() {
        return "oppo";
    }

    @Override
    public void pause(Context context) {
        HeytapPushManager.pausePush();
    }

    @Override
    public void unregister(Context context) {
        HeytapPushManager.unRegister();
    }

    @Override
    public void register(Context context, String appKey, String secret, String extra) {
        // The chain runs from the SDK to OppoPushCallback.onRegister, then
        // RegisterCallbackAdapter.invoke, then forwardRegisterId, and finally pushCallback on this
        // instance.
        HeytapPushManager.register(context, appKey, secret, new OppoPushCallback(new RegisterCallbackAdapter(this)));
    }
}
