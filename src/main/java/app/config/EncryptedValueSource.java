/*
 * A ValueSource that ignores its context and package name and answers every get with the caller's
 * default, so no key ever yields a stored value.
 */
package app.config;

import android.content.Context;

import configreader.ValueSource;

/**
 * Chosen when the app ships a crypto entry. Its values are encrypted and stay hidden: nothing is
 * decoded here, so every key answers its default.
 */
public final class EncryptedValueSource implements ValueSource {
    public EncryptedValueSource(Context context, String packageName) {
    }

    @Override
    public String get(String key, String defaultValue) {
        return defaultValue;
    }
}
