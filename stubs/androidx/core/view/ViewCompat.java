// Stand-in for androidx.core's ViewCompat: the window-insets listener, set on the framework's
// View listener (androidx's own listener interface is taken as a BiFunction here).
package androidx.core.view;

import android.view.View;

import java.util.function.BiFunction;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view,
            BiFunction<View, WindowInsetsCompat, WindowInsetsCompat> listener) {
        // A null listener throws once insets arrive in this stub, whereas ViewCompat clears the
        // listener.
        view.setOnApplyWindowInsetsListener(
                (v, insets) -> listener.apply(v, new WindowInsetsCompat(insets)).insets);
    }
}
