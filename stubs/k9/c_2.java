// Stand-in for Glide's custom target: d cleared, e resource ready, g load failed (no-op here).
package k9;

import android.graphics.drawable.Drawable;

public abstract class c_2<T> {
    public abstract void d(Drawable placeholder);

    public abstract void e(T resource, l9.b_2<? super T> transition);

    public void g(Drawable errorDrawable) {
    }
}
