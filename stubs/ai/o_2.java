// Stand-in for Flutter's FlutterView. The engine can't draw here: once attached to an engine and
// shown, the view reports its first frame to its listeners; while attached it takes every touch.
package ai;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.renderer.d_2;

public class o_2 extends FrameLayout {
    private final List<d_2> listeners = new ArrayList<>();
    public io.flutter.embedding.engine.a_2 engine;

    public o_2(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stub consumes the touch without passing it to the engine, whereas FlutterView hands
        // it to the engine's touch processor.
        return engine != null || super.onTouchEvent(event);
    }

    public void l(d_2 listener) {
        listeners.add(listener);
    }

    public void y(d_2 listener) {
        listeners.remove(listener);
    }

    /** Attaches to the engine; the first frame is reported when the view is in its window. */
    public void n(io.flutter.embedding.engine.a_2 flutterEngine) {
        engine = flutterEngine;
        flutterEngine.t().startRendering();
        post(() -> {
            if (engine == flutterEngine) {
                for (d_2 listener : new ArrayList<>(listeners)) {
                    listener.d();
                }
            }
        });
    }

    public void s() {
        if (engine != null) {
            engine.o().a();
            engine = null;
            for (d_2 listener : new ArrayList<>(listeners)) {
                listener.c();
            }
        }
    }
}
