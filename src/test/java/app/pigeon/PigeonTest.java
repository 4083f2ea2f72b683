/*
 * Checks that SharedPrefsOptions encodes to a one-element list and back through its factory, that
 * equality and hash follow the file key, that fromList lets bad lists fail with plain runtime
 * exceptions, and how PigeonError prints.
 */
package app.pigeon;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class PigeonTest {
    private final SharedPrefsOptions.OptionsFactory factory = SharedPrefsOptions.factory;

    @Test
    public void optionsRoundTripAndCompareByFileKey() {
        SharedPrefsOptions options = new SharedPrefsOptions("prefs");
        assertEquals(List.of("prefs"), options.toList());
        assertEquals(options, factory.fromList(options.toList()));
        assertEquals("prefs".hashCode(), options.hashCode());
        assertNotEquals(options, new SharedPrefsOptions());
    }

    @Test
    public void fromListRejectsBadLists() {
        // Empty, wrongly typed and null lists fail with the index, cast and null-pointer errors
        // that the list access itself raises.
        assertThrows(IndexOutOfBoundsException.class, () -> factory.fromList(List.of()));
        assertThrows(ClassCastException.class, () -> factory.fromList(List.of(1)));
        assertThrows(NullPointerException.class, () -> factory.fromList(null));
    }

    @Test
    public void pigeonErrorShowsItsOwnMessage() {
        PigeonError error = new PigeonError();
        error.message = "m";
        assertEquals("app.pigeon.PigeonError: m", error.toString());
    }
}
