/*
 * Turns Base64 config text into bytes using Android's Base64 with its default flags; the class
 * only holds this static helper and cannot be instantiated.
 */
package app.config;

import android.util.Base64;

public final class ConfigDecoder {
    private ConfigDecoder() {
    }

    /**
     * Decodes Base64 text. Characters outside the Base64 alphabet are skipped; only a bad length or
     * padding throws IllegalArgumentException.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
