// Stand-in for androidx.core's WindowInsetsCompat: wraps the framework's WindowInsets (API 30+).
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * Returns the framework Insets, whereas androidx returns its own Insets type.
     */
    public Insets getInsets(int typeMask) {
        return insets.getInsets(typeMask);
    }

    public static final class Type {
        private Type() {
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }
    }
}
