/*
 * Completion handler that calls the wrapped listener directly on the completing thread, holding
 * its lock so that a listener set to null is skipped.
 */
package push;

public final class ForwardingListener<TResult> implements CompletionHandler<TResult> {
    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;

    public ForwardingListener(OnCompleteListener<TResult> listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener.onComplete(task);
            }
        }
    }
}
