/*
 * Runnable that calls a callable and completes the task source with its return value, or with any
 * exception it throws instead.
 */
package push;

import java.util.concurrent.Callable;

public final class TaskRunner implements Runnable {
    public final TaskSource source;
    public final Callable callable;

    public TaskRunner(TaskSource source, Callable callable) {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            source.setResult(this.callable.call());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
