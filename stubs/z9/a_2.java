// Stand-in for the Douyin open SDK's API, with Douyin (a host app) behind it: it keeps every
// request it was sent; it takes them once the SDK was given a config. It answers a sign-in by
// starting the caller's default entry activity (<callerPackage>.douyinapi.DouYinEntryActivity)
// with a code it issues for that request; handleIntent reads that answer back.
package z9;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import y9.b_2;

public class a_2 {
    /** Requests Douyin was sent, oldest first. */
    public static final List<Object> sent = new ArrayList<>();
    /** Sign-in codes issued, oldest first. */
    public static final List<String> issued = new ArrayList<>();
    private final y9.a_2 config;
    private final Activity activity;

    public a_2(y9.a_2 config, Activity activity) {
        this.config = config;
        this.activity = activity;
    }

    /** Whether Douyin can take a share. */
    public boolean a() {
        // The real SDK checks for installed Douyin; this stub only checks the config.
        return config != null;
    }

    public boolean b(Authorization.Request req) {
        if (config == null || !sent.add(req)) {
            return false;
        }
        // Unlike Douyin, no consent screen appears; the stub issues a random code at once.
        String code = UUID.randomUUID().toString();
        issued.add(code);
        activity.startActivity(new Intent()
                .setClassName(req.callerPackage, req.callerPackage + ".douyinapi.DouYinEntryActivity")
                .putExtra("_douyin_error_code", 0)
                .putExtra("_douyin_auth_code", code));
        return true;
    }

    public boolean f(b_2 req) {
        // Only recorded here; no Douyin share screen opens.
        return config != null && sent.add(req);
    }

    /** Hands Douyin's answer in the intent to the handler; false when the intent holds none. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent == null || !intent.hasExtra("_douyin_auth_code")) {
            return false;
        }
        Authorization.Response resp = new Authorization.Response();
        resp.errorCode = intent.getIntExtra("_douyin_error_code", 0);
        resp.authCode = intent.getStringExtra("_douyin_auth_code");
        handler.onResp(resp);
        return true;
    }
}
