/*
 * Maps SDK statuses to int codes; PushMessenger compares the service's status with SUCCESS.code
 * and reports a failed bindService as ERROR_SERVICE_MISSING.
 */
package push;

public enum StatusCode {
    SUCCESS(0, "success"),
    ERROR_NOT_INITIALIZED(8001001, "push sdk not initialized"),
    ERROR_SERVICE_MISSING(8002001, "push service not available");

    public final int code;
    private final String message;

    StatusCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
