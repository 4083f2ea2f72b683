/*
 * Feeds text to HeaderReader through an okio Buffer and checks that readHeaders stops at a blank
 * line and charges all lines to one byte budget.
 */
package app.http;

import static org.junit.Assert.*;

import java.io.EOFException;

import okio.Buffer;
import org.junit.Test;

public class HeaderReaderTest {
    private static HeaderReader reader(String text) {
        return new HeaderReader(new Buffer().writeUtf8(text));
    }

    @Test
    public void readsHeaderLinesUpToBlankLine() throws Exception {
        HeaderReader reader = reader("Host: a\r\nX-N: 1\r\n\r\n");
        var headers = reader.readHeaders();
        assertEquals("a", headers.get("host"));
        assertEquals("1", headers.get("X-N"));
        // 262144 less 7 for "Host: a" and 6 for "X-N: 1" leaves 262131, so line ends are not
        // charged.
        assertEquals(262144 - 7 - 6, reader.remaining);
    }

    @Test
    public void linesShareOneBudgetAndNeedTheBlankLine() throws Exception {
        // Each line holds 3 + 131069 = 131072 characters, so two of them use all 262144 and any
        // third line overflows.
        String half = "A: " + "x".repeat(131069) + "\n";
        assertEquals(2, reader(half + half + "\n").readHeaders().size());
        assertThrows(EOFException.class, () -> reader(half + half + "B\n\n").readHeaders());
        assertThrows(EOFException.class, () -> reader("Host: a\n").readHeaders());
    }
}
