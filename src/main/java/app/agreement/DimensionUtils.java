/*
 * Multiplies dp by the display density and rounds to the nearest pixel: 10 dp at density 2.75
 * gives 27.5, which rounds to 28.
 */
package app.agreement;

import android.content.Context;

/** Converts density-independent pixels to whole screen pixels. */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPxInt(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
