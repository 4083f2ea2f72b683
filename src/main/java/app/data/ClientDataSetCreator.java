/*
 * RecordFactory that builds each ClientDataSet by reading it straight from the given RecordReader.
 */
package app.data;

import records.RecordFactory;
import records.RecordReader;

public final class ClientDataSetCreator implements RecordFactory {
    @Override
    public final Object create(RecordReader reader) {
        return new ClientDataSet(reader);
    }
}
