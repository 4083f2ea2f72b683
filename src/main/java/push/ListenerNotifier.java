/*
 * Runnable queued by ExecutorListener; on the executor's thread it calls the holder's listener
 * under the holder's lock, and does nothing if the listener is null.
 */
package push;

public class ListenerNotifier implements Runnable {
    public final ExecutorListener listenerHolder;
    public final Task task;

    public ListenerNotifier(ExecutorListener listenerHolder, Task task) {
        this.listenerHolder = listenerHolder;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (this.listenerHolder.lock) {
            if (this.listenerHolder.listener != null) {
                this.listenerHolder.listener.onComplete(this.task);
            }
        }
    }
}
