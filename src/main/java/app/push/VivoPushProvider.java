/*
 * PushProvider for Vivo devices built on VivoPushClient. init initializes the client and turns
 * push on; when turnOn reports state 0, a registration ID query starts, and RegIdCallback stores
 * the answer through companion into the static registerId, which getRegisterId returns. Until that
 * answer arrives, getRegisterId returns null.
 */
package app.push;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pushapi.PushProvider;

import pushcore.PushSdkException;

import vivopush.VivoPushClient;
import vivopush.VivoPushConfig;

public final class VivoPushProvider implements PushProvider {

    public static final Companion companion = new Companion(null);
    /**
     * Static, so every instance of this provider reads the same value; it is written through
     * setRegisterId.
     */
    public static String registerId;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Entry point RegIdCallback uses to write the shared registerId.
         */
        public final void updateRegisterId(String regId) {
            VivoPushProvider.setRegisterId(regId);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final void setRegisterId(String regId) {
        registerId = regId;
    }

    public static final void handleTurnOnState(Context context, int state) {
        // Any other state leaves registerId unchanged.
        if (state == 0) {
            VivoPushClient.getInstance(context).queryRegId(new RegIdCallback());
        }
    }

    public static final void handleTurnOffState(int state) {
    }

    @Override
    public void init(Context context) {
        Log.d("VIVOPushImpl", "init:");
        // An initialize failure is only printed, and turnOn still runs afterwards.
        try {
            VivoPushClient.getInstance(context).initialize(new VivoPushConfig.Builder().setFlag(true).build());
        } catch (PushSdkException e) {
            e.printStackTrace();
        }
        VivoPushClient.getInstance(context).turnOn(state -> handleTurnOnState(context, state));
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public String getRegisterId() {
        return registerId;
    }

    @Override
    public void clearNotification(Context context) {
    }

    @Override
    public String getBrand() {
        return "vivo";
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void unregister(Context context) {
        VivoPushClient.getInstance(context).turnOff(state -> handleTurnOffState(state));
    }

    @Override
    public void register(Context context, String appKey, String secret, String extra) {
    }
}
