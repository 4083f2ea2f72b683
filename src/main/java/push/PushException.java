/*
 * PushMessenger builds these from a nonzero service status, or from a status code when the
 * connection fails.
 */
package push;

/** A failed push call with the status code that the SDK or the push service gave. */
public class PushException extends Exception {
    public final int code;

    public PushException(int code, String message) {
        super(message);
        this.code = code;
    }
}
