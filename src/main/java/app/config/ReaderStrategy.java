/*
 * Picks how configuration values for a key are read: a decoded "crypto" entry for that key selects
 * an encrypted source, otherwise a plain one. The choice is made once in the constructor and kept
 * in strategy, and resolve hands every lookup to it.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import configreader.ValueSource;

import java.io.UnsupportedEncodingException;

public class ReaderStrategy {
    public final ValueSource strategy;

    public ReaderStrategy(Context context, String key) {
        String crypto = readCryptoConfig(context, key);
        // isEmpty covers both a null from readCryptoConfig and an empty decoded string, so any
        // read or decode failure falls back to the plain source.
        if (TextUtils.isEmpty(crypto)) {
            this.strategy = new PlainValueSource(context, key);
        } else {
            this.strategy = new EncryptedValueSource(context, key);
        }
    }

    public final String readCryptoConfig(Context context, String key) {
        String encoded = ConfigResources.readValue(context, key, "agc_plugin_", "crypto");
        if (encoded == null) {
            return null;
        }
        try {
            return new String(ConfigDecoder.decode(encoded), "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.getMessage());
            return null;
        }
    }

    public String resolve(String key, String defaultValue) {
        return this.strategy.get(key, defaultValue);
    }
}
