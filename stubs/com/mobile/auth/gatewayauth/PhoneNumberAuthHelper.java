// Stand-in for the number-auth SDK's helper, with the sign-in service (a host) behind it: it keeps
// the page settings and answers each token request, on the main thread, with a token it issues.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class PhoneNumberAuthHelper {
    /** Tokens issued, oldest first. */
    public static final List<String> issued = new ArrayList<>();
    public AuthUIConfig uiConfig;
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /**
     * timeoutMs is ignored and no sign-in page is shown. A token is posted to the listener right
     * away, and no request ever fails, unlike the real helper, which shows its login page first.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        String token = UUID.randomUUID().toString();
        issued.add(token);
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenSuccess(token));
    }
}
