/*
 * InvokeRequest reads body: a Bundle is copied entry by entry, and any other value goes as its
 * string.
 */
package push;

/** A request with an optional body (a Bundle, or a value sent as its string). */
public class PushMessage extends PushRequest {
    public final Object body;

    public PushMessage(String name, Object body) {
        super(name);
        this.body = body;
    }
}
