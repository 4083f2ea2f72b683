/*
 * Creates ClientDataSet through its CREATOR from a JSON array read by RecordReader, checking that
 * fields are taken by position and that a bad or missing field is logged without throwing.
 */
package app.data;

import static org.junit.Assert.*;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import records.RecordReader;

@RunWith(RobolectricTestRunner.class)
public class ClientDataSetTest {
    private static ClientDataSet create(String fields) throws Exception {
        return ClientDataSet.CREATOR.create(new RecordReader(new JSONArray(fields)));
    }

    @Test
    public void createReadsFieldsInFixedOrder() throws Exception {
        ClientDataSet set = create("[\"n\",1,2,3,4,5]");
        assertEquals("n 1 2 3 4 5", set.name + " " + set.type + " " + set.timestamp + " "
                + set.priority + " " + set.count + " " + set.flags);
    }

    @Test
    public void badOrMissingFieldIsLoggedAndTheRestKeepDefaults() throws Exception {
        // The text "x" where timestamp is read leaves it and every later field at 0, while type,
        // read before it, keeps 1.
        ClientDataSet set = create("[\"n\",1,\"x\",3,4,5]");
        assertEquals("1 0 0", set.type + " " + set.timestamp + " " + set.priority);
        assertEquals(0, create("[\"n\"]").type);
        // One log for each failing create, both under the tag CFToClientDS.
        assertEquals(2, ShadowLog.getLogsForTag("CFToClientDS").size());
    }
}
