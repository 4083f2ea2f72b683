/*
 * Task stores these handlers and calls each added one when it completes.
 */
package push;

/** Something a Task calls once it completes. */
public interface CompletionHandler<TResult> {
    void onComplete(Task task);
}
