/*
 * Completion handler that passes each finished task to an executor, which later calls the listener
 * on the executor's own thread through a ListenerNotifier.
 */
package push;

import java.util.concurrent.Executor;

public final class ExecutorListener<TResult> implements CompletionHandler<TResult> {
    /**
     * ListenerNotifier locks this while it reads and calls the listener.
     */
    public final Object lock = new Object();
    public Executor executor;
    public OnCompleteListener<TResult> listener;

    public ExecutorListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task task) {
        this.executor.execute(new ListenerNotifier(this, task));
    }
}
