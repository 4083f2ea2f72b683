// Stand-in for Flutter's Log: verbose log lines.
package yh;

import android.util.Log;

public final class b_2 {
    public static void f(String tag, String message) {
        Log.v(tag, message);
    }
}
