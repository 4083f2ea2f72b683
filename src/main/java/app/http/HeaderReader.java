/*
 * Reads a header block from an okio source into an okhttp Headers object, one line at a time, and
 * stops at the first empty line. All lines draw on one length budget held in remaining.
 */
package app.http;

import java.io.IOException;

import okhttp3.Headers;

import okio.BufferedSource;

/** Reads header lines until an empty line. */
public final class HeaderReader {
  public static final Companion Companion = new Companion();
  public final BufferedSource source;

  /**
   * Starts at 0x40000 (262144) and falls by each line's character count. After lines of 100 and 50
   * characters, 262094 remain as the limit for the next line.
   */
  public long remaining;

  public HeaderReader(BufferedSource source) {
    this.source = source;
    this.remaining = 0x40000L;
  }

  public final Headers readHeaders() throws IOException {
    Headers.Builder headers = new Headers.Builder();
    while (true) {
      String line = readLine();
      // An empty line ends the block, so a block that starts with an empty line yields empty
      // Headers.
      if (line.length() == 0) {
        return headers.build();
      }
      headers.addLenient$okhttp(line);
    }
  }

  public final String readLine() throws IOException {
    // readUtf8LineStrict throws EOFException when no line end appears within the limit or the
    // source runs out.
    String line = source.readUtf8LineStrict(remaining);
    remaining -= line.length();
    return line;
  }

  /**
   * Has no members, so the static Companion instance carries no state.
   */
  public static final class Companion {
    public Companion() {}
  }
}
