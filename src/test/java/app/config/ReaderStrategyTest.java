/*
 * Checks how ReaderStrategy picks its value source: the test app's real resources give
 * PlainValueSource, while a fake resource set that returns one value for every name selects
 * EncryptedValueSource only when that value decodes.
 */
package app.config;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderStrategyTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Every string resource, the crypto entry included, holds value. */
    private ReaderStrategy withCrypto(String value) {
        return new ReaderStrategy(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(app.getAssets(), null, null) {
                    @Override
                    public int getIdentifier(String name, String type, String pkg) {
                        // Returning a nonzero id makes every lookup count as found, since
                        // getIdentifier returns 0 for a missing resource.
                        return 1;
                    }

                    @Override
                    public String getString(int id) {
                        return value;
                    }
                };
            }
        }, app.getPackageName());
    }

    @Test
    public void decodableCryptoEntrySelectsEncryptedSource() {
        ReaderStrategy reader = new ReaderStrategy(app, app.getPackageName());
        assertTrue(reader.strategy instanceof PlainValueSource);
        assertEquals("Donut", reader.resolve("app_name", "d"));
        // A name with no resource falls back to the given default.
        assertEquals("d", reader.resolve("missing", "d"));
        // An empty value and one that does not decode both keep the plain source.
        assertTrue(withCrypto("").strategy instanceof PlainValueSource);
        assertTrue(withCrypto("a").strategy instanceof PlainValueSource);
        reader = withCrypto("b24=");
        assertTrue(reader.strategy instanceof EncryptedValueSource);
        // Under the encrypted source the same lookup yields the default instead of the stored
        // value.
        assertEquals("d", reader.resolve("app_name", "d"));
    }
}
