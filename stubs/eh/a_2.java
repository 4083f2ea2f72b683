// Stand-in for Matisse (image picker entry): starts a selection and reads its result.
package eh;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class a_2 {
    public static final String EXTRA_PATHS = "eh.selection_paths";
    final Activity activity;

    private a_2(Activity activity) {
        this.activity = activity;
    }

    public static a_2 c(Activity activity) {
        return new a_2(activity);
    }

    public l_2 a(Set<b_2> types) {
        return new l_2(this, types);
    }

    public static List<String> f(Intent data) {
        return g(data);
    }

    /** Paths of the picked images. */
    public static List<String> g(Intent data) {
        // Null intent or missing extra gives empty list; Matisse would throw or return null.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_PATHS);
        return paths == null ? new ArrayList<>() : paths;
    }
}
