// Stand-in for the Douyin open SDK's API, with Douyin (a host app) behind it: it keeps every
// request it was sent; it takes them once the SDK was given a config.
package z9;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

import java.util.ArrayList;
import java.util.List;

import y9.b_2;

public class a_2 {
    /** Requests Douyin was sent, oldest first. */
    public static final List<Object> sent = new ArrayList<>();
    private final y9.a_2 config;

    public a_2(y9.a_2 config) {
        this.config = config;
    }

    /** Whether Douyin can take a share. */
    public boolean a() {
        return config != null;
    }

    public boolean b(Authorization.Request req) {
        return config != null && sent.add(req);
    }

    public boolean f(b_2 req) {
        return config != null && sent.add(req);
    }
}
