// Stand-in for android-crop's CropImageActivity: crops a centred square (when asked) within the max size, saves JPEG.
package zg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropActivity extends Activity {
    @Override
    protected void onCreate(Bundle state) {
        // Unlike android-crop's CropImageActivity, which shows a crop box for the user to move and
        // confirm, this stub crops and saves at once, with no screen.
        super.onCreate(state);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Bitmap image = crop(in.getData(), in.getBooleanExtra(a_2.SQUARE, false),
                    in.getIntExtra(a_2.MAX_W, Integer.MAX_VALUE), in.getIntExtra(a_2.MAX_H, Integer.MAX_VALUE));
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output)) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    Bitmap crop(Uri source, boolean square, int maxW, int maxH) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(source, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        float fit = square ? Math.min(maxW, maxH) / (float) Math.min(o.outWidth, o.outHeight)
                : Math.min(maxW / (float) o.outWidth, maxH / (float) o.outHeight);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.inSampleSize * 2 * fit <= 1) {
            o.inSampleSize *= 2; // decode no larger than needed
        }
        Bitmap image = decode(source, o);
        int w = image.getWidth(), h = image.getHeight();
        if (square) {
            int side = Math.min(w, h);
            image = Bitmap.createBitmap(image, (w - side) / 2, (h - side) / 2, side, side);
            w = h = side;
        }
        float scale = Math.min(1f, Math.min(maxW / (float) w, maxH / (float) h));
        if (scale < 1f) {
            image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        return image;
    }

    Bitmap decode(Uri source, BitmapFactory.Options o) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, o);
        }
    }
}
