/*
 * A Throwable carrying a string code, a message and an arbitrary details object; getMessage
 * returns the message field rather than Throwable's own.
 */
package app.pigeon;

public final class PigeonError extends Throwable {
    public String code;
    public String message;
    public Object details;

    public final String getCode() {
        return code;
    }

    public final Object getDetails() {
        return details;
    }

    public String getMessage() {
        return message;
    }
}
