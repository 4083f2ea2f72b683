package app.config;

import android.util.Base64;

public final class ConfigDecoder {
    private ConfigDecoder() {
    }

    /** Decodes Base64 text; bad input throws IllegalArgumentException. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
