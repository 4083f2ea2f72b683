// Stand-in for Matisse's MimeType: the image types the picker can list.
package eh;

import java.util.EnumSet;
import java.util.Set;

public enum b_2 {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp");

    public final String mime;

    b_2(String mime) {
        this.mime = mime;
    }

    /** All image types. */
    public static Set<b_2> h() {
        return EnumSet.allOf(b_2.class);
    }
}
