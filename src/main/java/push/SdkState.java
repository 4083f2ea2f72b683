/*
 * Holds the SDK's context and initialized flag; setInitialized stores the flag and returns it.
 */
package push;

import android.content.Context;

public class SdkState {
    public Context context;
    public boolean initialized;

    public static boolean setInitialized(SdkState state, boolean initialized) {
        state.initialized = initialized;
        return initialized;
    }
}
