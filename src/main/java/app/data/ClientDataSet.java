/*
 * Record of six fields filled from a RecordReader in a fixed order; CREATOR lets generic record
 * code build it.
 */
package app.data;

import org.json.JSONException;

import pushcore.ErrorLog;

import records.RecordFactory;
import records.RecordReader;

public final class ClientDataSet {
    public static final RecordFactory<ClientDataSet> CREATOR = new ClientDataSetCreator();

    public String name;
    public int type;
    public long timestamp;
    public int priority;
    public int count;
    public int flags;

    public ClientDataSet(RecordReader reader) {
        // The reads must keep this order: name, type, timestamp, priority, count, flags. If one
        // throws, it is logged, and that field and the later ones keep their Java defaults (null
        // or 0).
        try {
            this.name = reader.readString();
            this.type = reader.readInt();
            this.timestamp = reader.readLong();
            this.priority = reader.readInt();
            this.count = reader.readInt();
            this.flags = reader.readInt();
        } catch (JSONException e) {
            ErrorLog.log("CFToClientDS", e);
        }
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int getType() {
        return this.type;
    }
}
