/*
 * Wraps the number-auth helper with one token listener that lives as long as the helper. Each
 * requestLoginToken stores its callback before asking for a token, so a token reaches whichever
 * callback was stored last. configureAuthUi builds the auth screen's config from the app name
 * string.
 */
package app.agreement;

import android.app.Activity;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.shwanxiangsensen.donut.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * One-tap sign-in with the phone's number: the token the number-auth service issues goes to the
 * callback of the latest request.
 */
public class PhoneAuthHelper {
    private final Activity activity;
    private final PhoneNumberAuthHelper authHelper;
    private Function1<String, Unit> callback;

    public PhoneAuthHelper(Activity activity) {
        this.activity = activity;
        // A token that arrives before any request is dropped, because callback is still null then.
        authHelper = PhoneNumberAuthHelper.getInstance(activity, token -> {
            if (callback != null) {
                callback.invoke(token);
            }
        });
    }

    public void configureAuthUi() {
        authHelper.setAuthUIConfig(new AuthUIConfig(activity.getString(R.string.app_name)));
    }

    public void requestLoginToken(int timeoutMs, Function1<String, Unit> callback) {
        // Replaces any earlier callback, so a late token for an earlier request reaches this one
        // instead.
        this.callback = callback;
        authHelper.getLoginToken(activity, timeoutMs);
    }
}
