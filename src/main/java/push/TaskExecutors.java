package push;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared executors: primary is one background thread for binder calls, secondary the main thread. */
public final class TaskExecutors {
    private static final Executor PRIMARY = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "push-sdk");
        t.setDaemon(true);
        return t;
    });
    private static Executor secondary;

    public static Executor primaryExecutor() {
        return PRIMARY;
    }

    public static synchronized Executor secondaryExecutor() {
        if (secondary == null) {
            Handler main = new Handler(Looper.getMainLooper());
            secondary = main::post;
        }
        return secondary;
    }
}
