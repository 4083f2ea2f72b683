/*
 * Looks up a string resource by a name built at run time from a prefix and a name, instead of
 * through a compiled resource id.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;

/** Reads config entries kept as string resources. */
public final class ConfigResources {
    private ConfigResources() {
    }

    /** The string resource named prefix + name in packageName, or null when there is none. */
    public static String readValue(Context context, String packageName, String prefix, String name) {
        Resources resources = context.getResources();
        // getIdentifier answers 0 when no string of that name exists in the package; prefix cfg_
        // and name host would look up cfg_host.
        int id = resources.getIdentifier(prefix + name, "string", packageName);
        return id == 0 ? null : resources.getString(id);
    }
}
