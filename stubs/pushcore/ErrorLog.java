// Stand-in for the push core SDK's error log: writes the tag and the exception to the Android log.
package pushcore;

import android.util.Log;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
