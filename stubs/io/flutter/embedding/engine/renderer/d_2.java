// Stand-in for Flutter's FlutterUiDisplayListener: d() first frame shown, c() no longer shown.
package io.flutter.embedding.engine.renderer;

public interface d_2 {
    void c();

    void d();
}
