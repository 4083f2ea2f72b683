/*
 * Ties a Flutter engine to a GameActivity and its Lifecycle. setUpPlatformIntegration registers
 * this host with the engine, builds the platform plugin and subscribes to lifecycle events; from
 * then on onStateChanged maps resume, pause and stop onto engine calls, and destroy onto teardown.
 * The forward methods pass activity results, new intents, permission results, user-leave hints and
 * memory trims to the engine, most of them only while both the view and the activity are attached.
 * detachGameActivity tears down when a view is attached and then clears both references, so a
 * later attach runs setup again.
 */
package app.agreement;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.epicgames.unreal.GameActivity;

import io.flutter.embedding.engine.renderer.d_2;
import io.flutter.plugin.platform.g_2;

/**
 * Runs a Flutter engine inside GameActivity. Platform setup needs both flutterView and
 * gameActivity, so whichever of the two attaches second triggers it.
 */
public class FlutterEngineHost implements LifecycleEventObserver, ai.b_2<Activity>, g_2.d_2 {

    public final io.flutter.embedding.engine.a_2 flutterEngine;
    /**
     * Set to true only by firstFrameListener.d and never reset here; it gates the extra release in
     * forwardTrimMemory.
     */
    public boolean firstFrameRendered;
    public GameActivity gameActivity;
    public ai.o_2 flutterView;
    public g_2 platformPlugin;
    public Lifecycle lifecycle;

    // listener
    public final d_2 firstFrameListener = new d_2() {
        @Override
        public void c() {
        }

        @Override
        public void d() {
            firstFrameRendered = true;
        }
    };

    public FlutterEngineHost(io.flutter.embedding.engine.a_2 engine) {
        flutterEngine = engine;
    }

    public void attachFlutterView(ai.o_2 view) {
        flutterView = view;
        // The listener is added as soon as the view attaches, even before the activity;
        // handleDestroy removes it again through y.
        flutterView.l(firstFrameListener);
        if (gameActivity != null) {
            setUpPlatformIntegration();
        }
    }

    public void attachGameActivity(GameActivity activity, Lifecycle lifecycle) {
        gameActivity = activity;
        this.lifecycle = lifecycle;
        if (flutterView != null) {
            setUpPlatformIntegration();
        }
    }

    public void detachGameActivity() {
        // handleDestroy uses flutterView and platformPlugin, so it runs only when a view is
        // attached.
        if (flutterView != null) {
            handleDestroy();
        }

        gameActivity = null;
        flutterView = null;
    }

    public hi.b_2 getPluginRegistry() {
        return flutterEngine.i();
    }

    @Override
    public Activity z() {
        // Returns null once detachGameActivity has cleared the reference.
        return gameActivity;
    }

    @Override
    public void e(boolean isInPip) {
        g_2.d_2.super.e(isInPip);
    }

    public final void setUpPlatformIntegration() {
        if (gameActivity != null && flutterView != null) {
            flutterEngine.i().f(this, lifecycle);

            platformPlugin = new g_2(gameActivity, flutterEngine.p(), this);
            // Registers this host for the lifecycle events handled in onStateChanged.
            lifecycle.addObserver(this);

            mi.a_2.a(flutterEngine);
            flutterView.n(flutterEngine);
        }
    }

    @Override
    public void a() {
        // do nothing
    }

    @Override
    public boolean b() {
        return false;
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent intent) {
        if (gameActivity != null && flutterView != null) {
            flutterEngine.i().onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void stopRendering() {
        if (flutterEngine != null) {
            flutterEngine.o().a();
        }
    }

    public void forwardNewIntent(Intent intent) {
        if (flutterEngine != null) {
            getPluginRegistry().onNewIntent(intent);
        }
    }

    public void forwardPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (gameActivity != null && flutterView != null) {
            flutterEngine.i().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void saveState(Bundle bundle) {
        yh.b_2.f("FlutterViewEngine", "onSaveInstanceState. Giving framework and plugins an opportunity to save state.");
        if (bundle != null) {
            Bundle pluginState = new Bundle();
            // Plugin state is stored under the key "plugins"; a null bundle saves nothing.
            flutterEngine.i().b(pluginState);
            bundle.putBundle("plugins", pluginState);
        }
    }

    public void forwardTrimMemory(int level) {
        if (flutterEngine != null) {
            // The extra calls run only after the first frame has rendered and only for levels of
            // TRIM_MEMORY_RUNNING_LOW (10) or more. The level itself is always forwarded.
            boolean trimMemoryLevelComplete = firstFrameRendered && level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW;
            if (trimMemoryLevelComplete) {
                flutterEngine.k().o();
                flutterEngine.x().a();
            }

            flutterEngine.t().p(level);
        }
    }

    public void forwardUserLeaveHint() {
        if (gameActivity != null && flutterView != null) {
            flutterEngine.i().c();
        }
    }

    public final void handlePause() {
        if (gameActivity != null) {
            flutterEngine.l().c();
        }
    }

    public final void handleResume() {
        if (gameActivity != null) {
            flutterEngine.l().e();
        }

        platformPlugin.E();
    }

    public final void handleStop() {
        if (gameActivity != null) {
            flutterEngine.l().d();
        }
    }

    /**
     * The lifecycle observer is removed first, so no further events reach this host while teardown
     * runs. platformPlugin is set to null afterwards.
     */
    public final void handleDestroy() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }

        flutterEngine.i().d();

        platformPlugin.q();
        platformPlugin = null;

        flutterEngine.l().b();

        flutterView.y(firstFrameListener);
        flutterView.s();
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                handleResume();
                break;
            case ON_PAUSE:
                handlePause();
                break;
            case ON_STOP:
                handleStop();
                break;
            case ON_DESTROY:
                // ON_DESTROY runs the whole detach, including teardown when a view is attached;
                // ON_CREATE, ON_START and the rest are ignored.
                detachGameActivity();
                break;
            default:
                break;
        }
    }
}
