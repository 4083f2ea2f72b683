// Stand-in for Matisse's CaptureStrategy: where camera shots would go (the plain picker has no camera).
package ih;

public class b_2 {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public b_2(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
