// Stand-in for the platform services library's object wrapper: wraps a value and hands it back.
package wrapper;

public final class Wrapping implements WrappedObject {
    private final Object value;

    private Wrapping(Object value) {
        this.value = value;
    }

    public static WrappedObject wrap(Object value) {
        return new Wrapping(value);
    }

    public static Object unwrap(WrappedObject wrapped) {
        return ((Wrapping) wrapped).value;
    }
}
