// Stand-in for Matisse's Filter: decides per item whether it may be picked.
package hh;

import android.content.Context;

import java.util.Set;

public abstract class a_2 {
    /** The types this filter checks. */
    protected abstract Set<eh.b_2> a();

    /** Why the item can't be picked, or null. */
    public abstract ih.c_2 b(Context context, ih.d_2 item);

    protected boolean c(Context context, ih.d_2 item) {
        for (eh.b_2 type : a()) {
            // Exact MIME match; Matisse's checkType compares file extensions.
            if (type.mime.equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
