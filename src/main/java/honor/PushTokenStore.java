package honor;

import android.content.Context;

import pushapi.PushProvider;

/**
 * The Honor provider: Honor push hands its token to HonorMyPushReceiver, which stores it here.
 * Nothing else is asked of the Honor service.
 */
public final class PushTokenStore implements PushProvider {
    public static final Companion Companion = new Companion();
    private static String token;

    public static final class Companion {
        public final void updateToken(String value) {
            token = value;
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void register(Context context, String appKey, String secret, String extra) {
    }

    @Override
    public String getRegisterId() {
        return token;
    }

    @Override
    public String getBrand() {
        return "honor";
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void clearNotification(Context context) {
    }

    @Override
    public void unregister(Context context) {
    }
}
