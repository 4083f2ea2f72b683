// Stand-in for the Douyin open SDK's factory: b(config) initialises, a(activity) makes the API.
package y9;

import android.app.Activity;

public final class d_2 {
    private static a_2 config;

    /** True when the config holds a client key. */
    public static boolean b(a_2 c) {
        config = c;
        return c.a != null && !c.a.isEmpty();
    }

    public static z9.a_2 a(Activity activity) {
        return new z9.a_2(config, activity);
    }
}
