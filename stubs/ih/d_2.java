// Stand-in for Matisse's Item: one image of the media store.
package ih;

import android.net.Uri;

public class d_2 {
    public final Uri uri;
    public final String mimeType;
    public final long d;
    public final String path;

    public d_2(Uri uri, String mimeType, long size, String path) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.d = size;
        this.path = path;
    }

    public Uri a() {
        return uri;
    }
}
