/*
 * Adds the single plugin, NoopEnginePlugin, to the given engine's plugin registry. An exception
 * while adding it is logged under the class tag and not rethrown, so engine setup carries on.
 */
package io.flutter.plugins;

import android.util.Log;

import app.plugin.NoopEnginePlugin;

/**
 * Registers the app's Flutter plugins with an engine.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(io.flutter.embedding.engine.a_2 flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new NoopEnginePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin NoopEnginePlugin", e);
        }
    }
}
