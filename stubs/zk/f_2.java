// Stand-in for okio's BufferedSource under the letter name the code uses; hands on to okio.
package zk;

import java.io.IOException;

import okio.BufferedSource;

public final class f_2 {
    private final BufferedSource source;

    public f_2(BufferedSource source) {
        this.source = source;
    }

    /** One line without its line break; EOFException when no line ends within limit bytes. */
    public String r(long limit) throws IOException {
        return source.readUtf8LineStrict(limit);
    }
}
