/*
 * A ValueSource backed by the package's string resources. It reads them through ConfigResources
 * with an empty prefix, so the key itself is the resource name.
 */
package app.config;

import android.content.Context;

import configreader.ValueSource;

/** Answers a key from the string resource of that name, or the default when there is none. */
public final class PlainValueSource implements ValueSource {
    private final Context context;
    private final String packageName;

    public PlainValueSource(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public String get(String key, String defaultValue) {
        String value = ConfigResources.readValue(context, packageName, "", key);
        // Only a missing resource gives the default; a resource that exists but holds an empty
        // string is returned as it is.
        return value == null ? defaultValue : value;
    }
}
