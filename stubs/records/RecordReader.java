// Stand-in for the record library's reader: hands out a record's fields in order from a JSON array.
package records;

import org.json.JSONArray;
import org.json.JSONException;

public class RecordReader {
    private final JSONArray fields;
    private int next;

    public RecordReader(JSONArray fields) {
        this.fields = fields;
    }

    public String readString() throws JSONException {
        return fields.getString(next++);
    }

    public int readInt() throws JSONException {
        return fields.getInt(next++);
    }

    public long readLong() throws JSONException {
        return fields.getLong(next++);
    }
}
