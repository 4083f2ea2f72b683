// Stand-in for Flutter's GeneratedPluginRegister: registers the app's generated plugins.
package mi;

import io.flutter.plugins.GeneratedPluginRegistrant;

public final class a_2 {
    public static void a(io.flutter.embedding.engine.a_2 engine) {
        // Direct call; Flutter's register finds it by reflection and only logs failures.
        GeneratedPluginRegistrant.registerWith(engine);
    }
}
