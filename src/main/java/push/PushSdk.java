/*
 * Process-wide SDK singleton that holds the primary and secondary task executors, the state with
 * its context, and some helpers. getContext fails unless state has been set, so callers such as
 * TurnOffPushTask need the SDK initialized first. await blocks a background thread on a task for
 * up to ten seconds and turns the outcome into a return value or an ExecutionException.
 * isAvailable reports whether the availability check passes.
 */
package push;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PushSdk {
    public static final PushSdk instance = new PushSdk();

    public SdkState state;

    public final ExecutorConfig executors;

    public PushSdk() {
        Executor primary = TaskExecutors.primaryExecutor();
        Executor secondary = TaskExecutors.secondaryExecutor();
        ExecutorConfig config = new ExecutorConfig();
        config.primaryExecutor = primary;
        config.secondaryExecutor = secondary;
        this.executors = config;
    }

    public Context getContext() {
        SdkState st;
        synchronized(instance) {
            st = this.state;
            if (st != null) {
                return st.context;
            }

            Logger.error("verifySdkInitialized sdk not initialized");
            // A null state means the SDK was never initialized, so no context can be returned.
            throw new RuntimeException(StatusCode.ERROR_NOT_INITIALIZED.getMessage());
        }
    }

    public static Object await(PushSdk sdk, Task task) throws InterruptedException, ExecutionException, TimeoutException {

        // 10000 ms, so a task still pending after 10 seconds raises TimeoutException.
        long timeout = 10000;
        TimeUnit unit = TimeUnit.MILLISECONDS;

        // Blocking on the latch here would freeze the UI thread, so calls on the main looper are
        // refused.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        } else {
            boolean isComplete = false;
            synchronized (task.lock) {
                isComplete = task.complete;
            }
            // A task that is already complete skips the latch and is read at once.
            if (!isComplete) {
                LatchListener latchListener = new LatchListener();
                // The forwarding listener counts the latch down from whichever thread completes
                // the task.
                task.addListener(new ForwardingListener<>(latchListener));
                if (!latchListener.latch.await(timeout, unit)) {
                    throw new TimeoutException("Timed out waiting for Task");
                }
            }

            if (task.isSuccessful()) {
                return task.getResult();
            } else {
                Exception exception = null;
                synchronized (task.lock) {
                    exception = task.exception;
                }
                // The task's stored exception is wrapped as the cause.
                throw new ExecutionException(exception);
            }
        }
    }

    public boolean isAvailable(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null.");
        } else {
            AvailabilityResult result = Availability.queryAvailability(context);
            int ret = Availability.checkAvailability(context, result);
            // Only a check result of 0 counts as available.
            return ret == 0;
        }
    }
}
