// Stand-in for Matisse's SelectionCreator: the picker's options; e() starts the picker.
package eh;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class l_2 {
    /** The selection the picker screen is showing (like Matisse's spec singleton). */
    public static l_2 current;
    final a_2 entry;
    final Set<b_2> types;
    public final List<hh.a_2> filters = new ArrayList<>();
    public int maxCount = 1;
    int theme;

    l_2(a_2 entry, Set<b_2> types) {
        this.entry = entry;
        this.types = types;
    }

    public l_2 h(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public l_2 a(hh.a_2 filter) {
        filters.add(filter);
        return this;
    }

    public l_2 m(int theme) {
        this.theme = theme;
        return this;
    }

    // Grid, camera, orientation and thumbnail options: the plain picker list has none of these.
    public l_2 l(boolean countable) { return this; }
    /**
     * Each option setter from the one above to k drops its argument; Matisse's SelectionCreator
     * stores every one in its selection spec.
     */
    public l_2 d(boolean showSingleType) { return this; }
    public l_2 b(boolean capture) { return this; }
    public l_2 c(ih.b_2 strategy) { return this; }
    public l_2 i(boolean original) { return this; }
    public l_2 f(int gridSize) { return this; }
    public l_2 j(int orientation) { return this; }
    public l_2 n(float scale) { return this; }
    public l_2 g(gh.a_2 engine) { return this; }
    public l_2 k(boolean autoHide) { return this; }

    public void e(int requestCode) {
        current = this;
        entry.activity.startActivityForResult(new Intent(entry.activity, PickerActivity.class), requestCode);
    }
}
