// Stand-in for Flutter's engine connection registry: the plugin registry and the activity
// control surface. No plugin here listens for activity results, intents or state.
package hi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

import oi.BinaryMessenger;

public class b_2 {
    private final Map<Class<?>, gi.a_2> plugins = new LinkedHashMap<>();
    private final gi.a_2.b_2 binding;
    private ai.b_2<Activity> exclusiveActivity;
    public Activity activity;
    public Lifecycle lifecycle;

    public b_2(Context context, BinaryMessenger messenger) {
        binding = new gi.a_2.b_2(context, messenger);
    }

    public void add(gi.a_2 plugin) {
        if (!plugins.containsKey(plugin.getClass())) {
            plugins.put(plugin.getClass(), plugin);
            // No activity is handed to the plugin here, unlike Flutter's registry for
            // activity-aware plugins.
            plugin.onAttachedToEngine(binding);
        }
    }

    public boolean has(Class<? extends gi.a_2> pluginClass) {
        return plugins.containsKey(pluginClass);
    }

    /** Attaches an activity; one that held the engine before is detached first. */
    public void f(ai.b_2<Activity> component, Lifecycle lifecycle) {
        if (exclusiveActivity != null && exclusiveActivity != component) {
            exclusiveActivity.a();
        }
        exclusiveActivity = component;
        activity = component.z();
        this.lifecycle = lifecycle;
    }

    public void d() {
        exclusiveActivity = null;
        activity = null;
        lifecycle = null;
    }

    /**
     * Always false; Flutter's registry passes the result to plugins' listeners and reports whether
     * one handled it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }

    /** Saves plugin state into the bundle. */
    public void b(Bundle bundle) {
    }

    /** User-leave hint. */
    public void c() {
    }
}
