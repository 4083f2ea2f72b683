// Stand-in for the Flutter engine (FlutterEngine): Dart and the engine's native code can't run
// here. It holds the parts the app reaches; its Dart executor lets a run play the Dart side.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import oi.BinaryMessenger;
import oi.i_2;
import oi.j_2;

public class a_2 {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    private final PlatformChannel platformChannel = new PlatformChannel();
    private final SystemChannel systemChannel = new SystemChannel();
    private final hi.b_2 plugins;

    public a_2(Context context) {
        plugins = new hi.b_2(context.getApplicationContext(), dartExecutor);
    }

    /** The activity control surface, which is also the plugin registry. */
    public hi.b_2 i() {
        return plugins;
    }

    public hi.b_2 getPlugins() {
        return plugins;
    }

    public DartExecutor k() {
        return dartExecutor;
    }

    public LifecycleChannel l() {
        return lifecycleChannel;
    }

    public FlutterRenderer o() {
        return renderer;
    }

    public PlatformChannel p() {
        return platformChannel;
    }

    public FlutterRenderer t() {
        return renderer;
    }

    public SystemChannel x() {
        return systemChannel;
    }

    /** Runs Dart; here the Dart side is whoever calls invoke and listens to what Java sends. */
    public static final class DartExecutor implements BinaryMessenger {
        private final Map<String, j_2.MethodCallHandler> handlers = new HashMap<>();
        /** Gets every call Java sends to Dart: channel name and call. */
        public BiConsumer<String, i_2> dartListener;
        public int lowMemoryWarnings;

        public BinaryMessenger m() {
            return this;
        }

        /** Notifies Dart of low memory. */
        public void o() {
            // Only counts; Flutter's executor passes the warning to the engine.
            lowMemoryWarnings++;
        }

        @Override
        public void setMethodHandler(String channel, j_2.MethodCallHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }

        @Override
        public void send(String channel, String method, Object arguments) {
            // Dropped without a listener; Flutter's messenger always passes it to the engine.
            if (dartListener != null) {
                dartListener.accept(channel, new i_2(method, arguments));
            }
        }

        /**
         * Plays Dart: calls a channel's Java handler and returns the reply it gives. A handler that
         * throws is answered as Flutter's method channel does: error "error" with the message.
         */
        public Reply invoke(String channel, String method, Object arguments) {
            Reply reply = new Reply();
            j_2.MethodCallHandler handler = handlers.get(channel);
            if (handler == null) {
                reply.notImplemented();
            } else {
                try {
                    handler.onMethodCall(new i_2(method, arguments), reply);
                } catch (RuntimeException e) {
                    reply.error("error", e.getMessage(), null);
                }
            }
            return reply;
        }
    }

    /** What Dart gets back from one call; a reply may come later, from another thread. */
    public static final class Reply implements j_2.d_2 {
        public volatile String kind;
        /** The result, or the error code. */
        public volatile Object value;
        public volatile String errorMessage;

        @Override
        public void success(Object result) {
            // A later reply overwrites this one here; Flutter's reply throws IllegalStateException
            // once one was submitted.
            value = result;
            kind = "success";
        }

        @Override
        public void error(String errorCode, String message, Object errorDetails) {
            value = errorCode;
            errorMessage = message;
            kind = "error";
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
        }

        @Override
        public String toString() {
            return kind == null ? "(no reply yet)" : kind + (value == null ? "" : " " + value)
                    + (errorMessage == null ? "" : " " + errorMessage);
        }
    }

    /** Tells Dart the app's lifecycle state on "flutter/lifecycle". */
    public final class LifecycleChannel {
        private void send(String state) {
            // Sent as a method name; Flutter sends the state as a plain string message on this
            // channel.
            dartExecutor.send("flutter/lifecycle", "AppLifecycleState." + state, null);
        }

        public void b() {
            send("detached");
        }

        public void c() {
            send("inactive");
        }

        public void d() {
            send("paused");
        }

        public void e() {
            send("resumed");
        }
    }

    /** The "flutter/platform" channel the platform plugin serves. */
    public final class PlatformChannel {
        public final String name = "flutter/platform";

        public BinaryMessenger messenger() {
            return dartExecutor;
        }
    }

    /** Sends system messages to Dart on "flutter/system". */
    public final class SystemChannel {
        public void a() {
            // Sent as a method call; Flutter sends a JSON message with type memoryPressure.
            dartExecutor.send("flutter/system", "memoryPressure", null);
        }
    }

    /** Draws Flutter's frames into the view's surface. */
    public static final class FlutterRenderer {
        public boolean rendering;
        public int trimLevel = -1;

        public void startRendering() {
            // Only sets a flag; Flutter's renderer gives the engine a surface to draw into.
            rendering = true;
        }

        public void a() {
            rendering = false;
        }

        public void p(int level) {
            trimLevel = level;
        }
    }
}
