// Stand-in for Glide (entry, request manager and Bitmap request builder in one): loads the URL
// (http(s), file: or a path) into a Bitmap off the main thread; the target gets it, or g(null), on
// the main thread.
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public final class b_2 {
    private String url;

    public static b_2 t(Activity activity) {
        // Ignores the activity: the load is not tied to its lifecycle, so a target still gets its
        // result after the activity is destroyed, unlike Glide.
        return new b_2();
    }

    /** Asks for a Bitmap. */
    public b_2 k() {
        return this;
    }

    public b_2 E0(String url) {
        this.url = url;
        return this;
    }

    /** The disk-cache strategy: this loader keeps no cache. */
    public b_2 f(t8.j_2 strategy) {
        return this;
    }

    public <Y extends k9.c_2<Bitmap>> Y x0(Y target) {
        Handler main = new Handler(Looper.getMainLooper());
        String source = url;
        new Thread(() -> {
            Bitmap bitmap = load(source);
            main.post(() -> {
                if (bitmap != null) {
                    target.e(bitmap, null);
                } else {
                    target.g(null);
                }
            });
        }).start();
        return target;
    }

    private static Bitmap load(String source) {
        try (InputStream in = source.startsWith("/") ? new FileInputStream(source) : new URL(source).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
