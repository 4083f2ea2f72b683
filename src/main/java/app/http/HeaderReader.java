package app.http;

import java.io.IOException;

import lk.u_2;

import zk.f_2;

/** Reads header lines until an empty line. */
public final class HeaderReader {
  public static final Companion Companion = new Companion();
  public final f_2 source;

  public long remaining;

  public HeaderReader(f_2 source) {
    this.source = source;
    // The character budget is shared by all header lines: 0x40000 = 262144.
    this.remaining = 0x40000L;
  }

  public final u_2 readHeaders() throws IOException {
    u_2.a_2 headers = new u_2.a_2();
    while (true) {
      String line = readLine();
      // An empty line ends the header block.
      if (line.length() == 0) {
        return headers.e();
      }
      headers.b(line);
    }
  }

  public final String readLine() throws IOException {
    String request = source.r(remaining);
    // For example, a 20-character line leaves 262124 for the rest.
    remaining -= request.length();
    return request;
  }

  public static final class Companion {
    public Companion() {}
  }
}
