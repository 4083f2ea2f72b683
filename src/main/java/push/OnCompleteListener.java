/*
 * Declares a completion callback that takes the finished Task, shaped like CompletionHandler.
 */
package push;

public interface OnCompleteListener<TResult> {
    void onComplete(Task task);
}
