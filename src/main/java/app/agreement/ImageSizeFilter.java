/*
 * Flags picker items that are smaller than the width or height limits or whose d value exceeds
 * maxFileSize, returning an error result; b returns null for items that pass or that c excludes.
 */
package app.agreement;

import android.content.Context;
import android.graphics.Point;

import com.shwanxiangsensen.donut.R;

import ih.c_2;
import ih.d_2;

import java.util.HashSet;
import java.util.Set;

public class ImageSizeFilter extends hh.a_2 {
    public int maxWidth;
    public int maxHeight;
    public int maxFileSize;

    public ImageSizeFilter(int width, int height, int size) {
        maxWidth = width;
        maxHeight = height;
        maxFileSize = size;
    }

    @Override
    public c_2 b(Context context, d_2 item) {
        if (!c(context, item)) {
            return null;
        }

        Point size = oh.d_2.a(context.getContentResolver(), item.a());
        // With 320, 320, 5242880, a 300 × 400 item fails on width and a 400 × 400 item with d
        // 6000000 fails on size.
        if (size.x < maxWidth || size.y < maxHeight || item.d > maxFileSize) {
            return new c_2(1, context.getString(R.string.error_gif, maxWidth, String.valueOf(oh.d_2.d(maxFileSize))));
        }
        return null;
    }

    @Override
    public Set<eh.b_2> a() {
        return new HashSet<eh.b_2>() {
            {
                add(eh.b_2.GIF);
            }
        };
    }

}
