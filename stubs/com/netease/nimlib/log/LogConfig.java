// Stand-in for the NetEase IM SDK's log settings: whether debug logging is on.
package com.netease.nimlib.log;

public final class LogConfig {
    private static boolean debugMode;

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean on) {
        debugMode = on;
    }
}
