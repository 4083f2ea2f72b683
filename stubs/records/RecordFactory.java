// Stand-in for the record library's factory: builds one object from a RecordReader.
package records;

public interface RecordFactory<T> {
    T create(RecordReader reader);
}
