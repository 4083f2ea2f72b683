/*
 * Robolectric tests of ImageSizeFilter with limits of 320 pixels and 5242880 bytes. A GIF smaller
 * than 320 on a side or over the byte limit is rejected with the error_gif message. In-range GIFs
 * and other types pass with a null result.
 */
package app.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import com.shwanxiangsensen.donut.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageSizeFilterTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * 5242880 bytes is 5 × 1024 × 1024, which the message shows as 5.0.
     */
    final ImageSizeFilter filter = new ImageSizeFilter(320, 320, 5242880);

    /**
     * Writes a real blank image of the given type and size to a temp file; the byte size is passed
     * separately, so it need not match the file.
     */
    ih.d_2 item(String type, int width, int height, long size) throws Exception {
        File file = File.createTempFile("image", "." + type);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), type, file);
        return new ih.d_2(Uri.fromFile(file), "image/" + type, size, file.getPath());
    }

    @Test
    public void gifsOutsideLimitsAreRejected() throws Exception {
        String message = context.getString(R.string.error_gif, 320, "5.0");
        // A 320x100 GIF of 1000 bytes fails on its 100-pixel height; the result's mode is 1 and
        // its message names 320 and 5.0.
        ih.c_2 small = filter.b(context, item("gif", 320, 100, 1000));
        assertEquals(1, small.mode);
        assertEquals(message, small.message);
        // 400x400 is within the pixel limits, so only the one byte over 5242880 rejects it, with
        // the same message.
        assertEquals(message, filter.b(context, item("gif", 400, 400, 5242881)).message);
    }

    @Test
    public void goodGifAndOtherTypesPass() throws Exception {
        // Exactly 5242880 bytes still passes, and a 10x10 PNG of 9999999 bytes passes because PNGs
        // aren't held to these limits.
        assertNull(filter.b(context, item("gif", 320, 400, 5242880)));
        assertNull(filter.b(context, item("png", 10, 10, 9999999)));
    }
}
