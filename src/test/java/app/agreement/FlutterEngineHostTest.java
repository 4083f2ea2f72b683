/*
 * Robolectric tests of FlutterEngineHost. The host wires an engine, a view and the activity
 * together only once both view and activity are attached, in either order. It relays activity
 * lifecycle to Dart as lifecycle messages and undoes every link on destroy. It also forwards
 * trim-memory levels and saves plugin state under one bundle key.
 */
package app.agreement;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;

import com.epicgames.unreal.GameActivity;

import io.flutter.embedding.engine.a_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.plugin.NoopEnginePlugin;

@RunWith(RobolectricTestRunner.class)
public class FlutterEngineHostTest {
    /**
     * setup() resumes the activity before any test runs, so lifecycle recording starts from the
     * resumed state.
     */
    private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
    private final GameActivity activity = controller.get();
    private final List<String> toDart = new ArrayList<>();

    @Test
    public void setsUpWhenBothAttachInEitherOrder() {
        // Runs the same checks for both attach orders, with a fresh engine, host and view each
        // time.
        for (boolean viewFirst : new boolean[] {true, false}) {
            a_2 engine = new a_2(activity);
            FlutterEngineHost host = new FlutterEngineHost(engine);
            ai.o_2 view = new ai.o_2(activity);
            if (viewFirst) {
                host.attachFlutterView(view);
            } else {
                host.attachGameActivity(activity, activity.lifecycle);
            }
            // After only one attach, platformPlugin is still null, so setup waits for the second
            // attach.
            assertNull(host.platformPlugin);
            if (viewFirst) {
                host.attachGameActivity(activity, activity.lifecycle);
            } else {
                host.attachFlutterView(view);
            }
            // The second attach completes setup: the plugin exists, engine.i() references the
            // activity, the view holds the engine, and NoopEnginePlugin is registered.
            assertNotNull(host.platformPlugin);
            assertSame(activity, engine.i().activity);
            assertSame(engine, view.engine);
            assertTrue(engine.getPlugins().has(NoopEnginePlugin.class));
        }
    }

    @Test
    public void lifecycleReachesDartAndDestroyDetaches() {
        // Records each message as channel plus method, so the whole lifecycle sequence compares as
        // strings.
        activity.engine.k().dartListener = (channel, call) -> toDart.add(channel + " " + call.a);
        // The listener was set after the activity had resumed, so the recorded sequence starts
        // with this pause.
        controller.pause().stop().restart().start().resume();
        // After resuming, the decor view's system UI flags are exactly layout-stable plus
        // layout-fullscreen.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        controller.pause().stop().destroy();
        // pause maps to inactive and stop to paused; restart and start send nothing, resume sends
        // resumed, and destroy sends detached.
        assertEquals(List.of("flutter/lifecycle AppLifecycleState.inactive", "flutter/lifecycle AppLifecycleState.paused",
                "flutter/lifecycle AppLifecycleState.resumed", "flutter/lifecycle AppLifecycleState.inactive",
                "flutter/lifecycle AppLifecycleState.paused", "flutter/lifecycle AppLifecycleState.detached"), toDart);
        // Destroy clears every link the attach made: engine to activity, view to engine, and the
        // host's activity and plugin.
        assertNull(activity.engine.i().activity);
        assertNull(activity.flutterView.engine);
        assertNull(activity.engineHost.gameActivity);
        assertNull(activity.engineHost.platformPlugin);
    }

    @Test
    public void trimMemoryWarnsOnlyAfterFirstFrame() {
        // A separate engine and host, attached to no activity or view.
        a_2 engine = new a_2(activity);
        FlutterEngineHost host = new FlutterEngineHost(engine);
        engine.k().dartListener = (channel, call) -> toDart.add(call.a);
        // Level 15 reaches this engine's trimLevel but sends no low-memory warning.
        host.forwardTrimMemory(15);
        assertEquals(15, engine.t().trimLevel);
        // Sharing the recording listener puts messages from either engine in one list.
        activity.engine.k().dartListener = engine.k().dartListener;
        // On the activity, level 5 also only updates trimLevel, so both warning counters are still
        // 0.
        activity.onTrimMemory(5);
        assertEquals(5, activity.engine.t().trimLevel);
        assertEquals(0, engine.k().lowMemoryWarnings + activity.engine.k().lowMemoryWarnings);
        // Level 10 counts one warning and sends memoryPressure to Dart once, the only message
        // recorded in the whole test.
        activity.onTrimMemory(10);
        assertEquals(1, activity.engine.k().lowMemoryWarnings);
        assertEquals(List.of("memoryPressure"), toDart);
    }

    @Test
    public void savesPluginStateUnderPlugins() {
        Bundle state = new Bundle();
        // Saving instance state puts the plugins' state in a nested bundle under the key plugins.
        controller.saveInstanceState(state);
        assertNotNull(state.getBundle("plugins"));
    }
}
