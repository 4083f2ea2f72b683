/*
 * Completes its Task through finish; both setters return false and change nothing once the task is
 * already complete.
 */
package push;

/** The producer side of a Task: the first result or exception set completes it. */
public class TaskSource {
    public final Task task = new Task();

    public boolean setResult(Object result) {
        return task.finish(result, null);
    }

    public boolean setException(Exception exception) {
        return task.finish(null, exception);
    }
}
