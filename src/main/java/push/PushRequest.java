/*
 * Base request with a fixed message name and a mutable package name, which InvokeRequest puts in
 * the header.
 */
package push;

public class PushRequest {
    public final String name;
    public String packageName;

    public PushRequest(String name) {
        this.name = name;
    }
}
