// Stand-in for Matisse's PhotoMetadataUtils: image bounds and sizes.
package oh;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.InputStream;

public final class d_2 {
    /** Width and height of the image, (0, 0) when it can't be read. */
    public static Point a(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return new Point(0, 0);
        }
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /** Bytes in MB, one decimal. */
    public static float d(long bytes) {
        return Math.round(bytes * 10 / 1048576.0) / 10f;
    }
}
