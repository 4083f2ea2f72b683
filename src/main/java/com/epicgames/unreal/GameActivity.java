/*
 * Builds everything in onCreate in a fixed order. The engine comes first, then the channel helper
 * bound to this activity and registered on the engine, then the views, then FlutterEngineHost with
 * the engine, this activity's registry and the Flutter view. The activity drives that registry
 * itself: create, start and resume are reported after the framework callback, and pause, stop and
 * destroy before it. Activity results and new intents go on to both the channel helper and the
 * host after the superclass call; the remaining callbacks go to the host alone.
 */
package com.epicgames.unreal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.mapapi.map.MapView;

import app.agreement.AgreementDialogFragment;
import app.agreement.AgreementListener;
import app.agreement.FlutterChannelHelper;
import app.agreement.FlutterEngineHost;
import app.ui.BaiduMapHelper;
import app.ui.InsetsFrameLayout;

/**
 * The app's activity. The game's native engine is not part of this code: the activity joins the
 * Flutter UI (engine, channels, view over the map) and forwards its events to them.
 */
public class GameActivity extends Activity implements LifecycleOwner {
    /**
     * The only driver of this registry is the activity's own callbacks, because the plain
     * framework Activity reports no lifecycle of its own.
     */
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /**
     * Public, so code outside the class, such as StartApp, can reach the engine and the helpers.
     */
    public io.flutter.embedding.engine.a_2 engine;
    public FlutterChannelHelper channelHelper;
    public FlutterEngineHost engineHost;
    public ai.o_2 flutterView;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new io.flutter.embedding.engine.a_2(this);
        channelHelper = new FlutterChannelHelper();
        channelHelper.attach(this);
        channelHelper.registerChannels(engine);

        // The map lies under the overlay, which passes it the touches outside its bands.
        MapView mapView = new MapView(this);
        // The process-wide helper keeps this view until another activity sets its own view.
        BaiduMapHelper.Companion.getInstance().setMapView(mapView);
        InsetsFrameLayout overlay = new InsetsFrameLayout(this);
        flutterView = new ai.o_2(this);
        overlay.addView(flutterView);
        FrameLayout root = new FrameLayout(this);
        // Added before the overlay, so the map is drawn underneath it and the overlay receives
        // touches first.
        root.addView(mapView);
        root.addView(overlay);
        setContentView(root);

        engineHost = new FlutterEngineHost(engine);
        engineHost.attachGameActivity(this, lifecycle);
        engineHost.attachFlutterView(flutterView);
        // Moves the registry to CREATED once everything is wired; ON_START and ON_RESUME follow
        // from onStart and onResume.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        AgreementListener agreementListener = new AgreementListener() {
            @Override
            public void onCancel() {
                // Declining the agreement closes the activity.
                finish();
            }

            @Override
            public void onAgree() {
            }
        };
        // A new fragment is built on every call, partly just to read its TAG, and is shown only on
        // a first start.
        AgreementDialogFragment dialog = new AgreementDialogFragment();
        // After recreation Android restores a dialog still showing, without its listener.
        AgreementDialogFragment restored = (AgreementDialogFragment) getFragmentManager().findFragmentByTag(dialog.TAG);
        // There are three cases. A restored dialog gets the listener back. A first start shows a
        // fresh dialog. A recreation whose dialog was already dismissed shows nothing, so the
        // agreement is not asked for again.
        if (restored != null) {
            restored.setListener(agreementListener);
        } else if (savedInstanceState == null) {
            dialog.setListener(agreementListener);
            dialog.show(getFragmentManager(), dialog.TAG);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Reported before the framework's onPause, the mirror of the order used for the upward
        // events.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // The channel helper is released after ON_DESTROY has been reported and before the
        // framework tears the activity down.
        channelHelper.release(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        channelHelper.handleActivityResult(requestCode, resultCode, data);
        engineHost.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent, before the helper and the host
        // handle it.
        setIntent(intent);
        channelHelper.handleIntentResult(intent);
        engineHost.forwardNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        engineHost.forwardPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        engineHost.forwardTrimMemory(level);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        engineHost.forwardUserLeaveHint();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The host adds its state to the bundle after the framework has written its own.
        engineHost.saveState(outState);
    }
}
