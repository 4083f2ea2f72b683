// Stand-in for the NetEase IM SDK's logger: errors go to the Android log.
package com.netease.nimlib.log.core.wrapper;

import android.util.Log;

public final class NimLogger {
    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
