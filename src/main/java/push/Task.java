/*
 * Holds one outcome of an async call, and its pending handlers, behind a single lock. TaskSource
 * completes it through finish, which takes effect only once. addListener either stores a handler
 * for that moment or runs it at once.
 */
package push;

import java.util.ArrayList;
import java.util.List;

/** The outcome of an asynchronous call; completed once, through its TaskSource. */
public class Task {
    public final Object lock = new Object();
    /**
     * Written only inside finish under lock; reading these fields without the lock may see stale
     * values.
     */
    public boolean complete;
    public Exception exception;
    Object result;
    private final List<CompletionHandler> handlers = new ArrayList<>();

    public boolean isSuccessful() {
        synchronized (lock) {
            // A task that is still pending or that failed with an exception reports false.
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    /** Calls the handler on completion, or at once when the task is already complete. */
    public void addListener(CompletionHandler handler) {
        synchronized (lock) {
            // The check and the add share the lock with finish, so a handler added during
            // completion is either in the copied list or called directly, never lost or run twice.
            if (!complete) {
                handlers.add(handler);
                return;
            }
        }
        // Runs outside the lock, on the caller's thread.
        handler.onComplete(this);
    }

    /** Returns false when the task was already complete. */
    boolean finish(Object result, Exception exception) {
        List<CompletionHandler> toCall;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            // Handlers are copied and cleared under the lock and run after it is released, so each
            // runs once and none holds the lock while running.
            toCall = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (CompletionHandler handler : toCall) {
            handler.onComplete(this);
        }
        return true;
    }
}
