/*
 * Provides two shared executors: a cached pool of daemon threads named push-sdk that grows on
 * demand, and a main-thread executor created on first request.
 */
package push;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors: primary is a pool of background threads for tasks and binder calls (a task
 * that awaits a binder call never blocks that call), secondary the main thread.
 */
public final class TaskExecutors {
    private static final Executor PRIMARY = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "push-sdk");
        // Daemon threads don't keep the process's JVM alive on their own.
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
            // Posts each runnable to the main looper's queue; it is created lazily under the class
            // lock, so all callers share one Handler.
            secondary = main::post;
        }
        return secondary;
    }
}
