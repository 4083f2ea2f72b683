// Stand-in for androidx ResourcesCompat: d() is a colour resource's value.
package l0;

import android.content.res.Resources;

public final class h_2 {
    public static int d(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }
}
