// Stand-in for android-crop's Crop: a crop request of source into output, started for result 6709.
package zg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public final class a_2 {
    static final String SQUARE = "zg.square", MAX_W = "zg.max_w", MAX_H = "zg.max_h";
    private final Intent intent = new Intent();

    private a_2(Uri source, Uri output) {
        intent.setData(source).putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    public static a_2 d(Uri source, Uri output) {
        return new a_2(source, output);
    }

    public a_2 a() {
        intent.putExtra(SQUARE, true);
        return this;
    }

    public a_2 g(int width, int height) {
        intent.putExtra(MAX_W, width).putExtra(MAX_H, height);
        return this;
    }

    public void e(Activity activity) {
        activity.startActivityForResult(new Intent(intent).setClass(activity, CropActivity.class), 6709);
    }

    /** The cropped image, or null. */
    public static Uri c(Intent result) {
        // A null result gives null in this stub, unlike android-crop's Crop, which reads the extra
        // directly and so throws.
        return result == null ? null : result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
