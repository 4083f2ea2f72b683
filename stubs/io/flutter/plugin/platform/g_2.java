// Stand-in for Flutter's PlatformPlugin: serves the platform channel for one activity.
package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.View;

import io.flutter.embedding.engine.a_2;

public class g_2 {
    private final Activity activity;
    private final a_2.PlatformChannel channel;
    private final d_2 delegate;

    public g_2(Activity activity, a_2.PlatformChannel channel, d_2 delegate) {
        this.activity = activity;
        this.channel = channel;
        this.delegate = delegate;
        channel.messenger().setMethodHandler(channel.name, (call, result) -> {
            if ("SystemNavigator.pop".equals(call.a)) {
                // The delegate may handle the pop; otherwise the activity closes.
                if (!delegate.b()) {
                    activity.finish();
                }
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    /** Re-applies the system UI overlays Flutter asked for (default: layout behind the bars). */
    public void E() {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public void q() {
        channel.messenger().setMethodHandler(channel.name, null);
    }

    public interface d_2 {
        /** Pops the system navigator; true when handled. */
        boolean b();

        default void e(boolean frameworkHandlesBack) {
        }
    }
}
