/*
 * Turns a Bitmap into a small JPEG thumbnail: a 200x200 scaled copy is encoded at quality 100,
 * then re-encoded at lower quality while it is too large.
 */
package app.wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageCompressor {

    public static byte[] compressJpeg(Bitmap bitmap, boolean recycle) {
        bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        // Integer division makes "too large" mean at least 33,792 bytes. Quality steps down 90, 80
        // and so on to 10, and the last attempt is kept even if it is still over the limit.
        while (baos.toByteArray().length / 1024 > 32 && options > 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        if (recycle) {
            bitmap.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
