/*
 * Keeps a single shared logger that writes a tag, message and optional stack trace to the Android
 * log at a chosen priority.
 */
package pushapi;

import android.util.Log;

/**
 * Writes the push providers' log lines to the Android log.
 */
public final class PushLogger {
    public static final PushLogger INSTANCE = new PushLogger();

    private PushLogger() {
    }

    public void log(String tag, String message, Throwable error, int priority) {
        // With an error, the message and its stack trace go out as one entry, separated by a
        // newline.
        Log.println(priority, tag, error == null ? message : message + '\n' + Log.getStackTraceString(error));
    }

    /**
     * Default-argument form: mask bit 4 leaves error null, bit 8 logs at DEBUG.
     */
    public static void log$default(PushLogger logger, String tag, String message, Throwable error, int priority, int mask, Object marker) {
        // Bits in mask mark arguments that took their defaults: for example, mask 12 logs with no
        // error at DEBUG, whatever error and priority were passed.
        if ((mask & 4) != 0) {
            error = null;
        }
        if ((mask & 8) != 0) {
            priority = Log.DEBUG;
        }
        logger.log(tag, message, error, priority);
    }
}
