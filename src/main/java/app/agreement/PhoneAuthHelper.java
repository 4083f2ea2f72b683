package app.agreement;

import android.app.Activity;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.shwanxiangsensen.donut.R;

import dj.o_2;

import qj.l_2;

/**
 * One-tap sign-in with the phone's number: the token the number-auth service issues goes to the
 * callback of the latest request.
 */
public class PhoneAuthHelper {
    private final Activity activity;
    private final PhoneNumberAuthHelper authHelper;
    private l_2<String, o_2> callback;

    public PhoneAuthHelper(Activity activity) {
        this.activity = activity;
        authHelper = PhoneNumberAuthHelper.getInstance(activity, token -> {
            if (callback != null) {
                callback.invoke(token);
            }
        });
    }

    public void configureAuthUi() {
        authHelper.setAuthUIConfig(new AuthUIConfig(activity.getString(R.string.app_name)));
    }

    public void requestLoginToken(int timeoutMs, l_2<String, o_2> callback) {
        this.callback = callback;
        authHelper.getLoginToken(activity, timeoutMs);
    }
}
